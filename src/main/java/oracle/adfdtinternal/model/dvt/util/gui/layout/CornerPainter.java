/*
 * Paints the crosstab's corner panel. It fills the area with the UI "control" color, then draws
 * the right and bottom edges in "normalIntensity" only when the paint data under
 * Crosstab.KEY_VERTICAL or KEY_HORIZONTAL is Boolean.TRUE. One shared instance is made on first
 * request and handed out by getPainter.
 */
package oracle.adfdtinternal.model.dvt.util.gui.layout;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.UIDefaults;

import oracle.bali.ewt.painter.AbstractPainter;
import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.painter.Painter;
import oracle.javatools.mt.annotation.CodeSharingSafe;

public class CornerPainter extends AbstractPainter
{
  // Singleton instance
  @CodeSharingSafe("StaticField")
  private static Painter _sPainter;
   
  private CornerPainter()
  {
  }

  //////////////////////////////////////////////////////////////////////////
  //  Static methods                                                      //
  //////////////////////////////////////////////////////////////////////////
  public static Painter getPainter()
  {
    // Built on the first call; every later call returns that same instance.
    if (_sPainter == null)
    {
      _sPainter = new CornerPainter();
    }
    
    return _sPainter;
  }

  //////////////////////////////////////////////////////////////////////////
  //  Overrides                                                           //
  //////////////////////////////////////////////////////////////////////////
  public Dimension getMinimumSize(PaintContext context)
  {
    // The corner asks for no space of its own.
    return new Dimension(0, 0);
  }

  public int getRepaintFlags(PaintContext context)
  {
    return 128;
  }

  public void paint(PaintContext context, Graphics g,
                    int x, int y, int width, int height)
  {
    Color savedColor = g.getColor();
    UIDefaults defaults = context.getPaintUIDefaults();

    // convert from width/height to right/bottom (inclusive)
    int bottom = y + height - 1;
    // Example: x = 0 with width 20 gives right = 19, the last pixel column inside the area.
    int right = x + width - 1;

    // get the UI colors for the various elements we need to draw
    Color control    = defaults.getColor("control");
    Color shadow     = defaults.getColor("normalIntensity");

    Object h = context.getPaintData(Crosstab.KEY_HORIZONTAL);
    // Boolean.TRUE.equals treats missing or null paint data as false, so that edge is not drawn.
    boolean horizontal = Boolean.TRUE.equals(h);
    Object v = context.getPaintData(Crosstab.KEY_VERTICAL);
    boolean vertical = Boolean.TRUE.equals(v);

    // fill in the background of the corner panel
    g.setColor(control);
    g.fillRect(x, y, width, height);

    // draw the right and bottom border (only for non-joining perimeters)
    g.setColor(shadow);
    if (vertical)
      g.drawLine(right, y, right, bottom);
    if (horizontal)
      g.drawLine(x, bottom, right, bottom);

    // restore state
    if (savedColor != null)
    {
      // If the graphics had no color to begin with, it keeps the shadow color.
      g.setColor(savedColor);
    }
  }
}
