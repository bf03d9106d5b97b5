/*
 * Stand-in for the EWT toolkit's AbstractPainter: a Painter whose preferred
 * size is its minimum size.
 */
package oracle.bali.ewt.painter;

import java.awt.Dimension;

public abstract class AbstractPainter implements Painter
{
  public Dimension getPreferredSize(PaintContext context)
  {
    return getMinimumSize(context);
  }
}
