/*
 * Stand-in for the EWT toolkit's BorderAdapter: a Swing Border that lets a
 * Painter draw over the component's bounds, with the component's colours.
 */
package oracle.bali.ewt.border;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.border.Border;

import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.painter.Painter;

public class BorderAdapter implements Border
{
  private final Painter m_painter;

  public BorderAdapter(Painter painter)
  {
    m_painter = painter;
  }

  public void paintBorder(final Component c, Graphics g, int x, int y, int width, int height)
  {
    PaintContext context = new PaintContext()
    {
      public int getPaintState() { return c.isEnabled() ? 0 : STATE_DISABLED; }
      public Object getPaintData(Object key) { return null; }
      public Color getPaintForeground() { return c.getForeground(); }
      public Color getPaintBackground() { return c.getBackground(); }
      public Font getPaintFont() { return c.getFont(); }
      public UIDefaults getPaintUIDefaults() { return UIManager.getDefaults(); }
    };
    m_painter.paint(context, g, x, y, width, height);
  }

  public Insets getBorderInsets(Component c)
  {
    return new Insets(0, 0, 0, 0);
  }

  public boolean isBorderOpaque()
  {
    return false;
  }
}
