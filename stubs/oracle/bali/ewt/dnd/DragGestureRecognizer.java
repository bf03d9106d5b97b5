/*
 * Stand-in for the EWT toolkit's dnd DragGestureRecognizer: the AWT mouse
 * drag gesture recognizer of a component, reporting to one EWT listener.
 */
package oracle.bali.ewt.dnd;

import java.awt.Component;

public class DragGestureRecognizer
{
  private final java.awt.dnd.DragGestureRecognizer m_recognizer;
  private DragGestureListener m_listener;

  DragGestureRecognizer(Component c, int actions, DragGestureListener listener)
  {
    m_listener = listener;
    m_recognizer = java.awt.dnd.DragSource.getDefaultDragSource().createDefaultDragGestureRecognizer(
      c, actions, new java.awt.dnd.DragGestureListener()
      {
        public void dragGestureRecognized(java.awt.dnd.DragGestureEvent e)
        {
          if (m_listener != null)
            m_listener.dragGestureRecognized(new DragGestureEvent(DragGestureRecognizer.this, e));
        }
      });
  }

  public void setComponent(Component c)
  {
    if (m_recognizer != null)
      m_recognizer.setComponent(c);
  }

  public void removeDragGestureListener(DragGestureListener listener)
  {
    if (m_listener == listener)
      m_listener = null;
  }
}
