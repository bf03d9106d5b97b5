/*
 * Stand-in for the graph bean's major ticks of an axis, which draw its grid
 * lines: tick style (5 shown, 6 hidden; on the ordinal axis 0 grid lines
 * shown, 5 ticks only), line colour and width.
 */
package oracle.dss.graph;

import java.awt.Color;

public class MajorTick
{
  private int m_tickStyle = 5;
  private Color m_lineColor = Color.lightGray;
  private int m_lineWidth = 1;

  public int getTickStyle() { return m_tickStyle; }
  public void setTickStyle(int tickStyle) { m_tickStyle = tickStyle; }

  public Color getLineColor() { return m_lineColor; }
  public void setLineColor(Color color) { m_lineColor = color; }

  public int getLineWidth() { return m_lineWidth; }
  public void setLineWidth(int lineWidth) { m_lineWidth = lineWidth; }
}
