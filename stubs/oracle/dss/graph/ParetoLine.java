/*
 * Stand-in for the graph bean's Pareto line, the cumulative line of a Pareto
 * graph: colour, width and marker shape.
 */
package oracle.dss.graph;

import java.awt.Color;

public class ParetoLine
{
  private Color m_color = Color.black;
  private int m_width = 2;
  private int m_markerShape = 1;

  public Color getColor() { return m_color; }
  public void setColor(Color color) { m_color = color; }

  public int getWidth() { return m_width; }
  public void setWidth(int width) { m_width = width; }

  public int getMarkerShape() { return m_markerShape; }
  public void setMarkerShape(int shape) { m_markerShape = shape; }
}
