/*
 * Stand-in for the EWT toolkit's dnd DragGestureEvent: wraps the AWT gesture;
 * startDrag starts the AWT drag and reports its progress to an EWT
 * DragSourceListener.
 */
package oracle.bali.ewt.dnd;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Image;
import java.awt.Point;
import java.awt.datatransfer.Transferable;
import java.util.EventObject;

public class DragGestureEvent extends EventObject
{
  private final java.awt.dnd.DragGestureEvent m_event;

  DragGestureEvent(DragGestureRecognizer source, java.awt.dnd.DragGestureEvent event)
  {
    super(source);
    m_event = event;
  }

  public Point getDragOrigin() { return m_event.getDragOrigin(); }
  public Component getComponent() { return m_event.getComponent(); }

  public void startDrag(Cursor cursor, Image image, Point offset, Transferable transferable,
                        final DragSourceListener listener)
  {
    m_event.startDrag(cursor, image, offset, transferable,
                      new java.awt.dnd.DragSourceListener()
    {
      public void dragEnter(java.awt.dnd.DragSourceDragEvent e)
      {
        listener.dragEnter(new DragSourceDragEvent(e.getSource()));
      }

      public void dragOver(java.awt.dnd.DragSourceDragEvent e)
      {
        listener.dragOver(new DragSourceDragEvent(e.getSource()));
      }

      public void dropActionChanged(java.awt.dnd.DragSourceDragEvent e)
      {
        listener.dropActionChanged(new DragSourceDragEvent(e.getSource()));
      }

      public void dragExit(java.awt.dnd.DragSourceEvent e)
      {
        listener.dragExit(new DragSourceEvent(e.getSource()));
      }

      public void dragDropEnd(java.awt.dnd.DragSourceDropEvent e)
      {
        listener.dragDropEnd(new DragSourceDropEvent(e.getSource()));
      }
    });
  }
}
