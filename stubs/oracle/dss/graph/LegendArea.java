/*
 * Stand-in for the graph bean's legend area: visibility, position
 * (0 top, 1 bottom, 2 right, 3 left), automatic placement (1 automatic),
 * border and fill colours, each of which may be transparent.
 */
package oracle.dss.graph;

import java.awt.Color;

public class LegendArea
{
  private boolean m_visible = true;
  private int m_position = 2;
  private int m_automaticPlacement = 1;
  private Color m_borderColor = Color.black;
  private boolean m_borderTransparent = false;
  private Color m_fillColor = Color.white;
  private boolean m_fillTransparent = false;

  public boolean isVisible() { return m_visible; }
  public void setVisible(boolean visible) { m_visible = visible; }

  public int getPosition() { return m_position; }
  public void setPosition(int position) { m_position = position; }

  public int getAutomaticPlacement() { return m_automaticPlacement; }
  public void setAutomaticPlacement(int placement) { m_automaticPlacement = placement; }

  public Color getBorderColor() { return m_borderColor; }
  public void setBorderColor(Color color) { m_borderColor = color; }
  public boolean isBorderTransparent() { return m_borderTransparent; }
  public void setBorderTransparent(boolean transparent) { m_borderTransparent = transparent; }

  public Color getFillColor() { return m_fillColor; }
  public void setFillColor(Color color) { m_fillColor = color; }
  public boolean isFillTransparent() { return m_fillTransparent; }
  public void setFillTransparent(boolean transparent) { m_fillTransparent = transparent; }
}
