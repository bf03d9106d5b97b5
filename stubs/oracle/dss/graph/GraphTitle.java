/*
 * Stand-in for the graph bean's GraphTitle: the graph's title.
 */
package oracle.dss.graph;

public class GraphTitle extends GraphText
{
  public GraphTitle()
  {
    super(16);
  }
}
