/*
 * Stand-in for the EWT toolkit's dnd DragSourceDragEvent.
 */
package oracle.bali.ewt.dnd;

public class DragSourceDragEvent extends DragSourceEvent
{
  DragSourceDragEvent(Object source)
  {
    super(source);
  }
}
