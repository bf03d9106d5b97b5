/*
 * Stand-in for the EWT toolkit's dnd DropTargetListener.
 */
package oracle.bali.ewt.dnd;

import java.util.EventListener;

public interface DropTargetListener extends EventListener
{
  void dragEnter(DropTargetDragEvent e);

  void dragOver(DropTargetDragEvent e);

  void dropActionChanged(DropTargetDragEvent e);

  void dragExit(DropTargetEvent e);

  void drop(DropTargetDropEvent e);
}
