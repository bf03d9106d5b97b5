/*
 * Stand-in for the EWT toolkit's Painter: draws into a rectangle from what
 * its PaintContext gives.
 */
package oracle.bali.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;

public interface Painter
{
  Dimension getPreferredSize(PaintContext context);

  Dimension getMinimumSize(PaintContext context);

  void paint(PaintContext context, Graphics g, int x, int y, int width, int height);

  /** The size painted within at most maxWidth x maxHeight: the preferred size, cut to fit. */
  default Dimension getSize(PaintContext context, int maxWidth, int maxHeight)
  {
    Dimension d = getPreferredSize(context);
    return new Dimension(Math.min(d.width, maxWidth), Math.min(d.height, maxHeight));
  }
}
