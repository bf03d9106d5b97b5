/*
 * Stand-in for the graph bean's series properties: defaults that apply to
 * every series, and values set on one series by index, which a default set
 * later replaces. An index the graph's data does not have throws.
 */
package oracle.dss.graph;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;

import oracle.dss.graph.pfj.Attr;
import oracle.dss.util.SeriesOutOfRangeException;

public class Series
{
  private final Graph m_graph;
  private Color m_defaultColor = null;          // null: each series its own colour
  private int m_defaultMarkerType = 0;
  private int m_defaultLineWidth = ((Integer)Attr.LineWidth.getDefault()).intValue();
  private int m_defaultMarkerShape = -1;        // -1: each series its looped shape
  private int m_defaultAssignedToY2 = 2;        // 0 Y1, 1 Y2, 2 automatic: the second series on Y2
  private int m_defaultFitlineType = 0;
  private final Map<Integer, Color> m_colors = new HashMap<Integer, Color>();
  private final Map<Integer, Integer> m_markerTypes = new HashMap<Integer, Integer>();
  private final Map<Integer, Integer> m_lineWidths = new HashMap<Integer, Integer>();
  private final Map<Integer, Integer> m_markerShapes = new HashMap<Integer, Integer>();
  private final Map<Integer, Boolean> m_assignedToY2 = new HashMap<Integer, Boolean>();
  private final Map<Integer, Integer> m_fitlineTypes = new HashMap<Integer, Integer>();

  public Series(Graph graph)
  {
    m_graph = graph;
  }

  public Color getDefaultColor() { return m_defaultColor; }
  public void setDefaultColor(Color color) { m_defaultColor = color; m_colors.clear(); }
  public int getDefaultMarkerType() { return m_defaultMarkerType; }
  public void setDefaultMarkerType(int type) { m_defaultMarkerType = type; m_markerTypes.clear(); }
  public int getDefaultLineWidth() { return m_defaultLineWidth; }
  public void setDefaultLineWidth(int width) { m_defaultLineWidth = width; m_lineWidths.clear(); }
  public int getDefaultMarkerShape() { return m_defaultMarkerShape; }
  public void setDefaultMarkerShape(int shape) { m_defaultMarkerShape = shape; m_markerShapes.clear(); }
  public int getDefaultAssignedToY2() { return m_defaultAssignedToY2; }
  public void setDefaultAssignedToY2(int axis) { m_defaultAssignedToY2 = axis; m_assignedToY2.clear(); }
  public int getDefaultFitlineType() { return m_defaultFitlineType; }
  public void setDefaultFitlineType(int type) { m_defaultFitlineType = type; m_fitlineTypes.clear(); }

  public Color getColor(int series) throws SeriesOutOfRangeException
  {
    Color color = m_colors.get(check(series));
    if (color != null)
      return color;
    return m_defaultColor != null ? m_defaultColor : (Color)Attr.SeriesFillColor[series % 30].getDefault();
  }
  public void setColor(Color color, int series) throws SeriesOutOfRangeException { m_colors.put(check(series), color); }

  /** How the series is drawn: one not set reads as its graph type draws it (lines 2, areas 3, bars and the rest 1). */
  public int getMarkerType(int series) throws SeriesOutOfRangeException
  {
    int type = m_markerTypes.getOrDefault(check(series), m_defaultMarkerType);
    int graphType = m_graph.getGraphType();
    if (type != 0)
      return type;
    return graphType >= 41 && graphType <= 54 ? 2 : graphType >= 31 && graphType <= 40 ? 3 : 1;
  }
  public void setMarkerType(int type, int series) throws SeriesOutOfRangeException { m_markerTypes.put(check(series), type); }

  public int getLineWidth(int series) throws SeriesOutOfRangeException
  {
    return m_lineWidths.getOrDefault(check(series), m_defaultLineWidth);
  }
  public void setLineWidth(int width, int series) throws SeriesOutOfRangeException { m_lineWidths.put(check(series), width); }

  public int getMarkerShape(int series) throws SeriesOutOfRangeException
  {
    Integer shape = m_markerShapes.get(check(series));
    if (shape != null)
      return shape;
    return m_defaultMarkerShape != -1 ? m_defaultMarkerShape : m_graph.getPFJ().getLoopedMarkerShape(series);
  }
  public void setMarkerShape(int shape, int series) throws SeriesOutOfRangeException { m_markerShapes.put(check(series), shape); }

  public boolean isAssignedToY2(int series) throws SeriesOutOfRangeException
  {
    Boolean y2 = m_assignedToY2.get(check(series));
    if (y2 != null)
      return y2;
    return m_defaultAssignedToY2 == 1 || (m_defaultAssignedToY2 == 2 && series == 1);
  }
  public void setAssignedToY2(boolean y2, int series) throws SeriesOutOfRangeException { m_assignedToY2.put(check(series), y2); }

  public int getFitlineType(int series) throws SeriesOutOfRangeException
  {
    return m_fitlineTypes.getOrDefault(check(series), m_defaultFitlineType);
  }
  public void setFitlineType(int type, int series) throws SeriesOutOfRangeException { m_fitlineTypes.put(check(series), type); }

  private int check(int series) throws SeriesOutOfRangeException
  {
    int count = m_graph.getSeriesObjectCount();
    if (series < 0 || series >= count)
      throw new SeriesOutOfRangeException(series, count);
    return series;
  }
}
