package oracle.adfdtinternal.model.dvt.util.gui.layout;

/**
 * A PageItem that carries a name in addition to its label.
 */
public class LayoutPageItem extends PageItem {

  /** The name of the CrosstabItem. This is used to identify which CrosstabItem
   *  is represented by this LayoutPageItem.
   */
  private String m_strName = null;

  /** Basic constructor. */
  public LayoutPageItem(String strName, String strLabel) {
    super(strLabel);
    // Set the name after calling the super constructor.
    setName(strName);
  }

  /** 
   * Return the label String associated with this item. 
   * @return the label.
   */
  public String getLabel() {
    // The label is stored as the inherited text, so setText and setLabel change the same value.
    return getText();
  }

  /**
   * Sets the label of this item.
   */
  public void setLabel(String strLabel) {
    setText(strLabel);
  }

  /**
   * Returns the name of the Item.
   */
  public String getName() {
    return m_strName;
  }

  /**
   * Sets the name of the Item.
   * @param strName The name of the Item.
   */
  public void setName(String strName) {
    m_strName = strName;
  }
  
  /**
   * Returns a new LayoutPageItem with the same name and label.
   */
  public Object clone() throws CloneNotSupportedException {
    // Builds a fresh instance through the constructor, so only name and label are carried over,
    // and the result is always a LayoutPageItem, even for subclasses.
    LayoutPageItem layoutPageItem = new LayoutPageItem(getName(), getLabel());
    return layoutPageItem;
  }
}
