package oracle.adfdtinternal.model.dvt.util.gui;

/**
 * Names used by components in this package.
 */
public class UtilGUINames
{

  /** Name of the Show Page Items checkbox. */
  public static final String SHOWPAGEITEMS_CHECKBOX = "ShowPageItems";

  /** Name of the PagingComponent used in the List for Paging. */
  public static final String PAGEITEMS_PAGINGCOMPONENT = "PageItems";

  /**
   * Set as the component name of InsertButton's combo box. Anything that finds that component by
   * name depends on this string.
   */
  public static final String INSERT_COMBO = "InsertCombo";

  /**
   * Set as the component name of InsertButton's popup.
   */
  public static final String INSERT_COMBOPOPUP = "InsertComboPopup";

  /** Name of the FontAutomaticToggleButton Button. */
  public static final String FONTAUTOMATIC_TOGGLEBUTTON = "FontAutomaticToggleButton";

  /** Name of the FontRotate0ToggleButton Button. */
  public static final String FONTROTATE0_TOGGLEBUTTON = "FontRotate0ToggleButton";

  /** Name of the FontRotate90ToggleButton Button. */
  public static final String FONTROTATE90_TOGGLEBUTTON = "FontRotate90ToggleButton";

  /** Name of the FontRotate270ToggleButton Button. */
  public static final String FONTROTATE270_TOGGLEBUTTON = "FontRotate270ToggleButton";

  /** Name of the Crosstab Column Header.*/
  public static final String CROSSTAB_COLUMNHEADER = "CrosstabColumnHeader";

  /** Name of the Crosstab Row Header.*/
  public static final String CROSSTAB_ROWHEADER = "CrosstabRowHeader";

}
