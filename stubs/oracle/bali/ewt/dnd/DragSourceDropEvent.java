/*
 * Stand-in for the EWT toolkit's dnd DragSourceDropEvent.
 */
package oracle.bali.ewt.dnd;

public class DragSourceDropEvent extends DragSourceEvent
{
  DragSourceDropEvent(Object source)
  {
    super(source);
  }
}
