/*
 * Stand-in for the EWT toolkit's dnd DragSource.
 */
package oracle.bali.ewt.dnd;

import java.awt.Component;

public class DragSource
{
  private static final DragSource _DEFAULT = new DragSource();

  public static DragSource getDefaultDragSource()
  {
    return _DEFAULT;
  }

  public DragGestureRecognizer createDefaultDragGestureRecognizer(Component c, int actions,
                                                                  DragGestureListener listener)
  {
    return new DragGestureRecognizer(c, actions, listener);
  }
}
