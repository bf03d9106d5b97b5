/*
 * Stand-in for the EWT toolkit's JFCSupport: the EWT drop target recorded on
 * a Swing component.
 */
package oracle.bali.ewt.dnd;

import javax.swing.JComponent;

public class JFCSupport
{
  private static final Object _DROP_TARGET_KEY = "oracle.bali.ewt.dnd.DropTarget";

  public static DropTarget getEWTDropTarget(JComponent c)
  {
    return (DropTarget) c.getClientProperty(_DROP_TARGET_KEY);
  }

  public static void setEWTDropTarget(JComponent c, DropTarget target)
  {
    c.putClientProperty(_DROP_TARGET_KEY, target);
  }
}
