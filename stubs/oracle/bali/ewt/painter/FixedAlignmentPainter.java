/*
 * Stand-in for the EWT toolkit's FixedAlignmentPainter: paints another painter
 * at its preferred size, placed in the rectangle by fixed alignments (0..1).
 */
package oracle.bali.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;

public class FixedAlignmentPainter extends AbstractPainter
{
  private final Painter m_painter;
  private final float m_alignmentX;
  private final float m_alignmentY;

  public FixedAlignmentPainter(Painter painter, float alignmentX, float alignmentY)
  {
    m_painter = painter;
    m_alignmentX = alignmentX;
    m_alignmentY = alignmentY;
  }

  public Dimension getMinimumSize(PaintContext context)
  {
    return m_painter.getMinimumSize(context);
  }

  public Dimension getPreferredSize(PaintContext context)
  {
    return m_painter.getPreferredSize(context);
  }

  public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
  {
    Dimension d = m_painter.getSize(context, width, height);
    m_painter.paint(context, g, x + (int) ((width - d.width) * m_alignmentX),
                    y + (int) ((height - d.height) * m_alignmentY), d.width, d.height);
  }
}
