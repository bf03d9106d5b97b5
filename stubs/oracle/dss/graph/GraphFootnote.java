/*
 * Stand-in for the graph bean's GraphFootnote: the graph's footnote.
 */
package oracle.dss.graph;

public class GraphFootnote extends GraphText
{
  public GraphFootnote()
  {
    super(10);
  }
}
