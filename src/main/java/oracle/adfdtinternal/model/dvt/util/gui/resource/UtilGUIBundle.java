/*
 * Serves UI strings as a ListResourceBundle: getContents hands back a static table of key/value
 * pairs, and ResourceBundle.getBundle with this class's name looks keys up through it, for example
 * Row, Column, Measures and crosstabLayoutDesc in the crosstab window. Values with {0} or {1} take
 * arguments from the caller in MessageFormat style, such as "{0} of {1}".
 */
package oracle.adfdtinternal.model.dvt.util.gui.resource;

import java.util.ListResourceBundle;

public class UtilGUIBundle extends ListResourceBundle {

  /**
   * The static array itself is returned, and ListResourceBundle reads it once into its lookup
   * table.
   */
  public Object[][] getContents() {
    return _resources;
  }

  /**
   * Each row is {key, value}; a null key or value makes loading the bundle throw
   * NullPointerException.
   */
  static final Object[][] _resources = {
  
    {"Insert",         "&Insert"},
    {"Insert-S",       "In&sert"},
    {"Insert-R",       "Inse&rt"},
    {"ellipses",       "{0}..."},
    {"Orientation",    "Orientation"},
    {"Automatic",      "Automatic"},
    {"0 degree",       "0 degrees"},
    {"90 degree",      "90 degrees"},
    {"270 degree",     "270 degrees"},

    {"Show Page Items",  "&Show Page Items"},
    {"Page items:",      "&Page items:"},
    {"Move to",       "Move to {0}"},
    {"Move above",    "Move Above"},
    {"Move below",    "Move Below"},
    {"Move left",     "Move to Left of"},
    {"Move right",    "Move to Right of"},
    {"Swap with",     "Swap With"},
    {"Hide",             "Hide"},
    {"Page",             "Page"},
    {"Before",           "Before {0}"},
    {"Last",             "Last"},
    {"Data Labels",    "Data Labels"},

    {"crosstabLayoutDesc",
"To change the layout of the items in the crosstab, click and drag them to the desired position."},
    {"Row", "Row"},
    {"Column", "Column"},
    {"Measures", "Measures"},
    {"Hide Duplicate Rows", "Hide Duplicate &Rows"},
    {"Show Details", "Show &Details"},
    {"Hide Details", "Hide &Details"},
    {"Help",     "&Help"},
    {"Save",     "&Save"},
    {"OK",       "&OK"},

    {"An application error has occured", "An application error has occurred"},
// Error messages
    {"Exception chain",  "&Exception chain:"},
    {"Stack trace",  "&Stack trace:"},
    {"BIException Dialog", "BIException Dialog"},
    {"XofY",  "{0} of {1}"},

  };

}
