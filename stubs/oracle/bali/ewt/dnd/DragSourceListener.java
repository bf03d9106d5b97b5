/*
 * Stand-in for the EWT toolkit's dnd DragSourceListener.
 */
package oracle.bali.ewt.dnd;

import java.util.EventListener;

public interface DragSourceListener extends EventListener
{
  void dragEnter(DragSourceDragEvent e);

  void dragOver(DragSourceDragEvent e);

  void dropActionChanged(DragSourceDragEvent e);

  void dragExit(DragSourceEvent e);

  void dragDropEnd(DragSourceDropEvent e);
}
