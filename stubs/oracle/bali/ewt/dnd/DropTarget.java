/*
 * Stand-in for the EWT toolkit's dnd DropTarget: a java.awt.dnd.DropTarget
 * on a component that hands the drags and drops it gets to one EWT listener.
 * It is recorded on a JComponent for JFCSupport.getEWTDropTarget.
 */
package oracle.bali.ewt.dnd;

import java.awt.Component;
import java.awt.dnd.DnDConstants;

import javax.swing.JComponent;

public class DropTarget extends java.awt.dnd.DropTarget
{
  private DropTargetListener m_listener;

  public DropTarget(Component c, DropTargetListener listener)
  {
    super(c, DnDConstants.ACTION_COPY_OR_MOVE, null);
    m_listener = listener;
    try
    {
      super.addDropTargetListener(new Adapter());
    }
    catch (java.util.TooManyListenersException e)
    {
      throw new IllegalStateException(e);
    }
    if (c instanceof JComponent)
      JFCSupport.setEWTDropTarget((JComponent) c, this);
  }

  public void removeDropTargetListener(DropTargetListener listener)
  {
    if (m_listener == listener)
      m_listener = null;
  }

  // hands the AWT events on as EWT events
  private class Adapter implements java.awt.dnd.DropTargetListener
  {
    public void dragEnter(java.awt.dnd.DropTargetDragEvent e)
    {
      if (m_listener != null)
        m_listener.dragEnter(new DropTargetDragEvent(DropTarget.this, e));
    }

    public void dragOver(java.awt.dnd.DropTargetDragEvent e)
    {
      if (m_listener != null)
        m_listener.dragOver(new DropTargetDragEvent(DropTarget.this, e));
    }

    public void dropActionChanged(java.awt.dnd.DropTargetDragEvent e)
    {
      if (m_listener != null)
        m_listener.dropActionChanged(new DropTargetDragEvent(DropTarget.this, e));
    }

    public void dragExit(java.awt.dnd.DropTargetEvent e)
    {
      if (m_listener != null)
        m_listener.dragExit(new DropTargetEvent(DropTarget.this, e));
    }

    public void drop(java.awt.dnd.DropTargetDropEvent e)
    {
      if (m_listener != null)
        m_listener.drop(new DropTargetDropEvent(DropTarget.this, e));
      else
        e.rejectDrop();
    }
  }
}
