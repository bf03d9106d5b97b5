/*
 * Stand-in for the EWT toolkit's WindowUtils.
 */
package oracle.bali.ewt.util;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.Window;

import javax.swing.SwingUtilities;

public class WindowUtils
{
  public static final int DIALOG_MAXIMUM_WIDTH = 800;
  public static final int DIALOG_MAXIMUM_HEIGHT = 600;

  public static Window getWindow(Component c)
  {
    if (c instanceof Window)
      return (Window)c;
    return c == null ? null : SwingUtilities.getWindowAncestor(c);
  }

  public static Frame parentFrame(Component c)
  {
    for (Component p = c; p != null; p = p.getParent())
      if (p instanceof Frame)
        return (Frame)p;
    return null;
  }

  public static void centerWindow(Window w)
  {
    Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension size = w.getSize();
    w.setLocation((screen.width - size.width) / 2, (screen.height - size.height) / 2);
  }
}
