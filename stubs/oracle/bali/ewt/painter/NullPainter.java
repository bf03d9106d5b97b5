/*
 * Stand-in for the EWT toolkit's NullPainter: a painter of no size that paints
 * nothing.
 */
package oracle.bali.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;

public class NullPainter implements Painter
{
  public Dimension getPreferredSize(PaintContext context)
  {
    return new Dimension(0, 0);
  }

  public Dimension getMinimumSize(PaintContext context)
  {
    return new Dimension(0, 0);
  }

  public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
  {
  }
}
