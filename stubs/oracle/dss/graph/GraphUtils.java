/*
 * Stand-in for the graph bean's GraphUtils: predicates computed from the graph
 * type code (codes as listed in GraphTypeConverterAdapter).
 */
package oracle.dss.graph;

public class GraphUtils
{
  // ---- value axes, format dialog (issue 5) -------------------------------

  // ---- series (issue 6) --------------------------------------------------

  // ---- graph style (issue 7) ---------------------------------------------

}
