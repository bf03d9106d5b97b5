/*
 * Stand-in for the EWT toolkit's Appearance: the colours, fonts, insets and
 * justification an item is drawn with (justify 0 default, 1 left/centre,
 * 2 right/bottom, 3 centre).
 */
package oracle.bali.ewt.graphics;

import java.awt.Color;
import java.awt.Font;

import oracle.bali.ewt.util.ImmInsets;

public class Appearance implements Cloneable
{
  private ImmInsets m_insets;
  private Font m_font;
  private Color m_foreground;
  private Color m_background;
  private Color m_selectForeground;
  private Color m_selectBackground;
  private int m_horizontalJustify;
  private int m_verticalJustify;

  public Appearance(Font font, Color foreground, Color background,
                    Color selectForeground, Color selectBackground, ImmInsets insets)
  {
    m_font = font;
    m_foreground = foreground;
    m_background = background;
    m_selectForeground = selectForeground;
    m_selectBackground = selectBackground;
    m_insets = insets;
  }

  public Appearance copy()
  {
    try
    {
      return (Appearance) clone();
    }
    catch (CloneNotSupportedException e)
    {
      throw new IllegalStateException(e);
    }
  }

  public ImmInsets getInsets() { return m_insets; }
  public Font getFont() { return m_font; }
  /** No font of its own when selected: the item's font. */
  public Font getSelectFont() { return null; }
  public Color getForeground() { return m_foreground; }
  public void setForeground(Color c) { m_foreground = c; }
  public Color getBackground() { return m_background; }
  public void setBackground(Color c) { m_background = c; }
  public Color getSelectForeground() { return m_selectForeground; }
  public void setSelectForeground(Color c) { m_selectForeground = c; }
  public Color getSelectBackground() { return m_selectBackground; }
  public void setSelectBackground(Color c) { m_selectBackground = c; }
  public int getHorizontalJustify() { return m_horizontalJustify; }
  public void setHorizontalJustify(int justify) { m_horizontalJustify = justify; }
  public int getVerticalJustify() { return m_verticalJustify; }
  public void setVerticalJustify(int justify) { m_verticalJustify = justify; }
  /** No reading direction of its own (0): the locale's. */
  public int getReadingDirection() { return 0; }
}
