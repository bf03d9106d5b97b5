/*
 * Stand-in for the EWT toolkit's BorderPainter: a line border of given insets
 * in the context's foreground.
 */
package oracle.bali.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;

import oracle.bali.ewt.util.ImmInsets;

public class BorderPainter extends AbstractPainter
{
  private final ImmInsets m_insets;

  public BorderPainter(ImmInsets insets)
  {
    m_insets = insets;
  }

  public ImmInsets getInsets(PaintContext context)
  {
    return m_insets;
  }

  public Dimension getMinimumSize(PaintContext context)
  {
    return new Dimension(m_insets.left + m_insets.right, m_insets.top + m_insets.bottom);
  }

  public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
  {
    g.setColor(context.getPaintForeground());
    g.fillRect(x, y, width, m_insets.top);
    g.fillRect(x, y + height - m_insets.bottom, width, m_insets.bottom);
    g.fillRect(x, y, m_insets.left, height);
    g.fillRect(x + width - m_insets.right, y, m_insets.right, height);
  }
}
