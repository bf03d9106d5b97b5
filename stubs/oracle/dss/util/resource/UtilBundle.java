/*
 * Stand-in for the BI beans' UtilBundle: the marks shown after scaled numbers.
 */
package oracle.dss.util.resource;

import java.util.ListResourceBundle;

public class UtilBundle extends ListResourceBundle {

  public Object[][] getContents() {
    return _resources;
  }

  static final Object[][] _resources = {
    {"K", "K"},
    {"M", "M"},
    {"B", "B"},
    {"T", "T"},
    {"Q", "Q"},
  };
}
