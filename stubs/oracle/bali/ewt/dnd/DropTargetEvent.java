/*
 * Stand-in for the EWT toolkit's dnd DropTargetEvent: an AWT drop target event
 * whose source is the EWT DropTarget.
 */
package oracle.bali.ewt.dnd;

import java.awt.dnd.DropTargetContext;
import java.util.EventObject;

public class DropTargetEvent extends EventObject
{
  private final java.awt.dnd.DropTargetEvent m_event;

  DropTargetEvent(DropTarget source, java.awt.dnd.DropTargetEvent event)
  {
    super(source);
    m_event = event;
  }

  public DropTargetContext getDropTargetContext()
  {
    return m_event.getDropTargetContext();
  }
}
