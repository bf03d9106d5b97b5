/*
 * Stand-in for the EWT toolkit's dnd DropTargetDropEvent. Unlike AWT, a drop
 * is accepted when its data is first asked for, so a listener need not call
 * acceptDrop.
 */
package oracle.bali.ewt.dnd;

import java.awt.Point;
import java.awt.datatransfer.Transferable;

public class DropTargetDropEvent extends DropTargetEvent
{
  private final java.awt.dnd.DropTargetDropEvent m_event;
  private boolean m_accepted;

  DropTargetDropEvent(DropTarget source, java.awt.dnd.DropTargetDropEvent event)
  {
    super(source, event);
    m_event = event;
  }

  public Point getLocation() { return m_event.getLocation(); }

  public void acceptDrop(int dropAction)
  {
    m_accepted = true;
    m_event.acceptDrop(dropAction);
  }

  public void rejectDrop() { m_event.rejectDrop(); }

  public Transferable getTransferable()
  {
    if (!m_accepted)
      acceptDrop(m_event.getDropAction());
    return m_event.getTransferable();
  }

  public void dropComplete(boolean success) { m_event.dropComplete(success); }
}
