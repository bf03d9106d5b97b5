/*
 * Stand-in for the EWT toolkit's dnd DragGestureListener.
 */
package oracle.bali.ewt.dnd;

import java.util.EventListener;

public interface DragGestureListener extends EventListener
{
  void dragGestureRecognized(DragGestureEvent e);
}
