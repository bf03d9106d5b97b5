/*
 * Stand-in for the EWT toolkit's MenuUtils: shows popup menus and tells
 * whether one fits on the screen.
 */
package oracle.bali.ewt.util;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JPopupMenu;

public class MenuUtils
{
  public static void showPopupMenu(JPopupMenu menu, Component invoker, int x, int y)
  {
    menu.show(invoker, x, y);
  }

  /** The size of the screen that menus of the component must fit in. */
  public static Dimension getBoundingSize(Component c)
  {
    return c.getToolkit().getScreenSize();
  }

  /** Whether the menu fits on the screen below the component. */
  public static boolean willPopupFit(JPopupMenu menu, Component invoker)
  {
    Point p = invoker.getLocationOnScreen();
    return p.y + invoker.getHeight() + menu.getPreferredSize().height <= getBoundingSize(invoker).height;
  }
}
