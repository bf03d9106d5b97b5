/*
 * Stand-in for the graph bean's GraphUtils: predicates computed from the graph
 * type code (codes as listed in GraphTypeConverterAdapter).
 */
package oracle.dss.graph;

public class GraphUtils
{
  // ---- value axes, format dialog (issue 5) -------------------------------
  /** Whether the type plots its X values on a value axis: scatter 61-64 and bubble 89-92. */
  public static boolean isScatterGraph(int graphType)
  {
    return (graphType >= 61 && graphType <= 64) || (graphType >= 89 && graphType <= 92);
  }

  // ---- series (issue 6) --------------------------------------------------

  // ---- graph style (issue 7) ---------------------------------------------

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
