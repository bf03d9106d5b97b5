/*
 * Stand-in base for the graph bean's text components (titles, legend text,
 * tick labels, marker text, slice labels): text, visibility, alignment,
 * rotation and a GraphFont.
 */
package oracle.dss.graph;

import java.awt.Font;

import javax.swing.SwingConstants;

public class GraphText
{
  private String m_text = "";
  private boolean m_visible = true;
  private int m_horizontalAlignment = SwingConstants.CENTER;
  private int m_textRotation = 0;
  private final GraphFont m_graphFont;

  public GraphText(int fontSize)
  {
    m_graphFont = new GraphFont("Dialog", 0, fontSize);
  }

  /** The text as set, with tokens in their stored form. */
  public String getUnParseText() { return m_text; }
  public String getText() { return m_text; }
  public void setText(String text) { m_text = text == null ? "" : text; }

  public boolean isVisible() { return m_visible; }
  public void setVisible(boolean visible) { m_visible = visible; }

  /** A SwingConstants value: CENTER, LEFT, RIGHT, LEADING or TRAILING. */
  public int getHorizontalAlignment() { return m_horizontalAlignment; }
  public void setHorizontalAlignment(int alignment) { m_horizontalAlignment = alignment; }

  /** Degrees: 0, 90 or 270. */
  public int getTextRotation() { return m_textRotation; }
  public void setTextRotation(int rotation) { m_textRotation = rotation; }

  public GraphFont getGraphFont() { return m_graphFont; }
  public Font getFont() { return m_graphFont.getFont(); }
}
