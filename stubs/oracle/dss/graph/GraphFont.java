/*
 * Stand-in for the graph bean's GraphFont: typeface, size, colour and the
 * style bits 1 bold, 2 italic, 4 underline of a text component.
 */
package oracle.dss.graph;

import java.awt.Color;
import java.awt.Font;

public class GraphFont
{
  public static final int BOLD = 1;
  public static final int ITALIC = 2;
  public static final int UNDERLINE = 4;

  private String m_typeface;
  private int m_size;
  private int m_style;
  private Color m_color = Color.black;

  public GraphFont(String typeface, int style, int size)
  {
    m_typeface = typeface;
    m_style = style;
    m_size = size;
  }

  public String getGraphFontTypeface() { return m_typeface; }
  public void setGraphFontTypeface(String typeface) { m_typeface = typeface; }

  public int getGraphFontSize() { return m_size; }
  public void setGraphFontSize(int size) { m_size = size; }

  public int getGraphFontStyle() { return m_style; }

  public Color getGraphFontColor() { return m_color; }
  public void setGraphFontColor(Color color) { m_color = color; }

  public void setFontBold(boolean b) { setBit(BOLD, b); }
  public void setFontItalic(boolean b) { setBit(ITALIC, b); }
  public void setUnderline(boolean b) { setBit(UNDERLINE, b); }

  private void setBit(int bit, boolean on)
  {
    m_style = on ? (m_style | bit) : (m_style & ~bit);
  }

  /** The AWT font: only the bold and italic bits carry over. */
  public Font getFont()
  {
    return new Font(m_typeface, m_style & (Font.BOLD | Font.ITALIC), m_size);
  }
}
