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

  int getRepaintFlags(PaintContext context);

  void paint(PaintContext context, Graphics g, int x, int y, int width, int height);
}
