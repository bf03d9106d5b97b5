/*
 * Stand-in for the EWT toolkit's SeparatorBorderPainter: an etched separator
 * line (a shadow line above a highlight line, or left of it when vertical).
 */
package oracle.bali.ewt.painter;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

public class SeparatorBorderPainter implements Painter
{
  private final int m_thickness;
  private final boolean m_vertical;
  private final int m_inset;

  public SeparatorBorderPainter(int thickness, boolean vertical, int inset)
  {
    m_thickness = thickness;
    m_vertical = vertical;
    m_inset = inset;
  }

  public Dimension getPreferredSize(PaintContext context)
  {
    return m_vertical ? new Dimension(2 * m_thickness, 0) : new Dimension(0, 2 * m_thickness);
  }

  public Dimension getMinimumSize(PaintContext context)
  {
    return getPreferredSize(context);
  }

  public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
  {
    Color background = context.getPaintBackground();
    if (background == null)
      background = Color.lightGray;
    for (int i = 0; i < 2 * m_thickness; i++)
    {
      g.setColor(i < m_thickness ? background.darker() : background.brighter());
      if (m_vertical)
        g.drawLine(x + i, y + m_inset, x + i, y + height - 1 - m_inset);
      else
        g.drawLine(x + m_inset, y + i, x + width - 1 - m_inset, y + i);
    }
  }
}
