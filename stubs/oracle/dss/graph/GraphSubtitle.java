/*
 * Stand-in for the graph bean's GraphSubtitle: the graph's subtitle.
 */
package oracle.dss.graph;

public class GraphSubtitle extends GraphText
{
  public GraphSubtitle()
  {
    super(12);
  }
}
