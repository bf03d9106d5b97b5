/*
 * Stand-in for the EWT toolkit's PainterComponent: a component that is sized
 * and painted by its Painter, through the component's PaintContext.
 */
package oracle.bali.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.UIManager;

import oracle.bali.ewt.LWComponent;

public class PainterComponent extends LWComponent
{
  private Painter m_painter;

  public PainterComponent(Painter painter)
  {
    m_painter = painter;
    setFont(UIManager.getFont("Label.font"));
    setForeground(UIManager.getColor("Label.foreground"));
  }

  public void setPainter(Painter painter)
  {
    m_painter = painter;
    revalidate();
    repaint();
  }

  public Dimension getPreferredSize()
  {
    if (isPreferredSizeSet())
      return super.getPreferredSize();
    Insets in = getInsets();
    Dimension d = m_painter.getPreferredSize(getPaintContext());
    return new Dimension(d.width + in.left + in.right, d.height + in.top + in.bottom);
  }

  protected void paintComponent(Graphics g)
  {
    Insets in = getInsets();
    m_painter.paint(getPaintContext(), g, in.left, in.top, getWidth() - in.left - in.right,
                    getHeight() - in.top - in.bottom);
  }
}
