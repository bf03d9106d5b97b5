/*
 * Stand-in for the EWT toolkit's dnd DropTargetDragEvent.
 */
package oracle.bali.ewt.dnd;

import java.awt.Point;
import java.awt.datatransfer.DataFlavor;

public class DropTargetDragEvent extends DropTargetEvent
{
  private final java.awt.dnd.DropTargetDragEvent m_event;

  DropTargetDragEvent(DropTarget source, java.awt.dnd.DropTargetDragEvent event)
  {
    super(source, event);
    m_event = event;
  }

  public Point getLocation() { return m_event.getLocation(); }
  public DataFlavor[] getCurrentDataFlavors() { return m_event.getCurrentDataFlavors(); }
  public void rejectDrag() { m_event.rejectDrag(); }
}
