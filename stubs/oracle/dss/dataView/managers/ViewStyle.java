/*
 * Stand-in for the data view's ViewStyle: turns bold/italic flags into an
 * AWT font style.
 */
package oracle.dss.dataView.managers;

import java.awt.Font;

public class ViewStyle
{
  public static int fontStyle(boolean bold, boolean italic)
  {
    return (bold ? Font.BOLD : 0) | (italic ? Font.ITALIC : 0);
  }
}
