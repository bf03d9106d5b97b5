/*
 * Stand-in for the EWT toolkit's FixedIconPainter: paints one icon at its size.
 */
package oracle.bali.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.Icon;

public class FixedIconPainter extends AbstractPainter
{
  private final Icon m_icon;

  public FixedIconPainter(Icon icon)
  {
    m_icon = icon;
  }

  public Dimension getMinimumSize(PaintContext context)
  {
    return m_icon == null ? new Dimension(0, 0)
                          : new Dimension(m_icon.getIconWidth(), m_icon.getIconHeight());
  }

  public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
  {
    if (m_icon != null)
      m_icon.paintIcon(null, g, x, y);
  }
}
