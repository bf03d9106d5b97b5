/*
 * Stand-in for the EWT toolkit's SpacingIcon: an empty icon that takes room.
 */
package oracle.bali.ewt.graphics;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

public class SpacingIcon implements Icon
{
  private final int m_width;
  private final int m_height;

  public SpacingIcon(int width, int height)
  {
    m_width = width;
    m_height = height;
  }

  public int getIconWidth() { return m_width; }
  public int getIconHeight() { return m_height; }
  public void paintIcon(Component c, Graphics g, int x, int y) { }
}
