/*
 * Stand-in for the graph bean's GraphUtils: predicates computed from the graph
 * type code (codes as listed in GraphTypeConverterAdapter).
 */
package oracle.dss.graph;

public class GraphUtils
{
  // ---- value axes, format dialog -----------------------------------------
  /** Whether the type plots its X values on a value axis: scatter 61-64 and bubble 89-92. */
  public static boolean isScatterGraph(int graphType)
  {
    return (graphType >= 61 && graphType <= 64) || (graphType >= 89 && graphType <= 92);
  }

  // ---- series ------------------------------------------------------------
  /** Whether the series table has an All Series row: all types but Pareto (96), whose two series are a bar and a line. */
  public static boolean isAllSeriesSupported(int graphType)
  {
    return graphType != 96;
  }

  /**
   * Whether each series may be drawn as bar, line or area: the vertical bar,
   * area and line types but the percent ones (17-22, 31-34, 41-46) and the
   * combinations (97-98).
   */
  public static boolean isMarkerTypeSupported(int graphType)
  {
    return (graphType >= 17 && graphType <= 22) || (graphType >= 31 && graphType <= 34)
        || (graphType >= 41 && graphType <= 46) || graphType == 97 || graphType == 98;
  }

  /** Whether series have lines: lines (41-54), polar (65-66), radar lines (67, 69), Pareto, line select point and the types whose series may be lines. */
  public static boolean isLineSupported(Graph graph)
  {
    return hasLines(graph.getGraphType());
  }

  private static boolean hasLines(int type)
  {
    return isMarkerTypeSupported(type) || (type >= 41 && type <= 54) || type == 65 || type == 66
        || type == 67 || type == 69 || type == 96 || type == 99;
  }

  /** Whether series have marker shapes: the types with lines, and scatter (61-64). */
  public static boolean isMarkerShapeSupported(int graphType)
  {
    return hasLines(graphType) || (graphType >= 61 && graphType <= 64);
  }

  /** Whether series have fit lines: scatter (61-64). */
  public static boolean isFitlineSupported(int graphType)
  {
    return graphType >= 61 && graphType <= 64;
  }

  /** Whether a series may be assigned to the Y2 axis: the dual-Y types. */
  public static boolean isAssignedToY2Supported(int graphType)
  {
    switch (graphType)
    {
      case 19: case 20: case 21: case 22: case 26: case 27: case 28: case 29:
      case 33: case 34: case 38: case 39: case 43: case 44: case 45: case 46:
      case 50: case 51: case 52: case 53: case 62: case 64: case 66: case 69:
      case 74: case 75: case 77: case 78: case 80: case 81: case 91: case 92: case 98:
        return true;
      default:
        return false;
    }
  }

  /** Whether the markers are the only mark of a series (scatter 61-64, polar 65-66), so "none" is not offered. */
  public static boolean isDotType(int graphType)
  {
    return graphType >= 61 && graphType <= 66;
  }

  /** The number of series: two for Pareto (bar and line), else the data rows, or columns when they are the series. */
  public static int getSeriesCount(Graph graph)
  {
    if (graph.getGraphType() == 96)
      return 2;
    return (graph.isDataRowShownAsASeries() ? graph.getSeriesLabels() : graph.getGroupLabels()).length;
  }


  // ---- graph style -------------------------------------------------------

  /**
   * Whether the gradient series effect does not apply: graphs with no filled
   * markers (lines 41-54, scatter 61-64, polar 65-66, radar lines 67 and 69,
   * line select point 99).
   */
  public static boolean isGradientDisabled(Graph graph)
  {
    int type = graph.getGraphType();
    return (type >= 41 && type <= 54) || (type >= 61 && type <= 67) || type == 69 || type == 99;
  }

}
