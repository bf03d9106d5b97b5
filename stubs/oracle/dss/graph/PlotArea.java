/*
 * Stand-in for the graph bean's plot area, also the frame behind pies and
 * funnels: fill and border colours, each of which may be transparent, and
 * the fill effects.
 */
package oracle.dss.graph;

import java.awt.Color;

public class PlotArea
{
  private Color m_fillColor;
  private boolean m_fillTransparent;
  private Color m_borderColor = Color.black;
  private boolean m_borderTransparent;
  private final SFX m_sfx = new SFX();

  public PlotArea(Color fillColor, boolean transparent)
  {
    m_fillColor = fillColor;
    m_fillTransparent = transparent;
    m_borderTransparent = transparent;
  }

  public Color getFillColor() { return m_fillColor; }
  public void setFillColor(Color color) { m_fillColor = color; }
  public boolean isFillTransparent() { return m_fillTransparent; }
  public void setFillTransparent(boolean transparent) { m_fillTransparent = transparent; }

  public Color getBorderColor() { return m_borderColor; }
  public void setBorderColor(Color color) { m_borderColor = color; }
  public boolean isBorderTransparent() { return m_borderTransparent; }
  public void setBorderTransparent(boolean transparent) { m_borderTransparent = transparent; }

  public SFX getSFX() { return m_sfx; }
}
