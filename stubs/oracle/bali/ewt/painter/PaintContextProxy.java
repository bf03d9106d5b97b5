/*
 * Stand-in for the EWT toolkit's PaintContextProxy: a PaintContext that hands
 * every call on to the context that getPaintContext() gives.
 */
package oracle.bali.ewt.painter;

import java.awt.Color;
import java.awt.Font;

import javax.swing.UIDefaults;

public abstract class PaintContextProxy implements PaintContext
{
  protected abstract PaintContext getPaintContext();

  public int getPaintState() { return getPaintContext().getPaintState(); }
  public Object getPaintData(Object key) { return getPaintContext().getPaintData(key); }
  public Color getPaintForeground() { return getPaintContext().getPaintForeground(); }
  public Color getPaintBackground() { return getPaintContext().getPaintBackground(); }
  public Font getPaintFont() { return getPaintContext().getPaintFont(); }
  public UIDefaults getPaintUIDefaults() { return getPaintContext().getPaintUIDefaults(); }
  public float getInteriorAlignmentX() { return getPaintContext().getInteriorAlignmentX(); }
  public float getInteriorAlignmentY() { return getPaintContext().getInteriorAlignmentY(); }
  public int getReadingDirection() { return getPaintContext().getReadingDirection(); }
}
