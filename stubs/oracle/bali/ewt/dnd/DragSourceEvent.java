/*
 * Stand-in for the EWT toolkit's dnd DragSourceEvent.
 */
package oracle.bali.ewt.dnd;

import java.util.EventObject;

public class DragSourceEvent extends EventObject
{
  DragSourceEvent(Object source)
  {
    super(source);
  }
}
