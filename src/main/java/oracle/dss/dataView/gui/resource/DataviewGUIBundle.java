/*
 * Serves the labels and messages of the number format panel and its preview area as a
 * ListResourceBundle, whose getContents returns the static key/value table. Some values are sizes
 * held as strings, such as the panel's width "360" and height "300" and the preview height "40",
 * so a caller must parse them to numbers. Entries such as "Sho&w {0} for thousands" take the
 * suffix as argument {0}.
 */
package oracle.dss.dataView.gui.resource;

import java.util.ListResourceBundle;

public class DataviewGUIBundle extends ListResourceBundle {

  /**
   * The shared static array is returned as is, and ListResourceBundle loads it once into its
   * lookup table.
   */
  public Object[][] getContents() {
    return _resources;
  }

  /**
   * Keys are looked up exactly, so single characters such as ".", "$", "0" or "D" are keys in
   * their own right. Each names a format token whose description is the value.
   */
  static final Object[][] _resources = {

    // NumberFormatPanel
    {"NumberFormatPanelWidth", "360"},
    {"NumberFormatPanelHeight", "300"},
    {"NumberCategories", "&Category:"},
    {"NotSpecified", "Not specified"},
    {"None", "None"},
    {"Default", "Default"},
    {"Number", "Number"},
    {"Currency", "Currency"},
    {"Percent", "Percent"},
    {"Custom", "Custom"},
    {"NumberNotSpecifiedDesc", "The number format is not specified: the graph keeps its current format."},
    {"NumberNotSpecifiedDescTable", "The number format is not specified: the table keeps its current format."},
    {"Number Nono description", "Numbers are shown without any formatting."},
    {"Number Default description", "Numbers are shown in the default format "},
    {"Decimal Places:", "&Decimal places:"},
    {"Separator", "&Use 1000 separator "},
    {"Use currency symbol", "Use c&urrency symbol"},
    {"Scale", "&Scale to:"},
    {"Thousands", "Thousands"},
    {"Millions", "Millions"},
    {"Billions", "Billions"},
    {"Trillions", "Trillions"},
    {"Quadrillions", "Quadrillions"},
    {"Show 'K' for thousands", "Sho&w {0} for thousands"},
    {"Show 'M' for millions", "Sho&w {0} for millions"},
    {"Show 'B' for billions", "Sho&w {0} for billions"},
    {"Show 'T' for trillions", "Sho&w {0} for trillions"},
    {"Show 'Q' for quadrillions", "Sho&w {0} for quadrillions"},
    {"Negative", "&Negative numbers:"},
    {"NumberType", "&Type:"},
    {"Delete", "De&lete"},
    {"Edit Type", "&Edit type:"},
    {"Insert", "&Insert"},
    {"comma", ", (comma) group separator"},
    {".", ". (period) decimal point"},
    {"$", "$ dollar sign"},
    {"0", "0 digit, leading zeros shown"},
    {"9", "9 digit"},
    {"D", "D decimal separator"},
    {"S", "S sign"},
    {"G", "G group separator"},
    {"C", "C ISO currency symbol"},
    {"L", "L local currency symbol"},
    {"U", "U dual currency symbol"},
    {"Add", "&Add"},
    {"NumberFormatError", "The number format is not valid."},

    // FormatPreviewArea
    {"FormatPreviewPanelHeight", "40"},
  };
}
