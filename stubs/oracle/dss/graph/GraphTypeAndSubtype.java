/*
 * Stand-in for the graph bean's GraphTypeAndSubtype: a type id and a subtype id.
 */
package oracle.dss.graph;

public class GraphTypeAndSubtype
{
  public int type;
  public int subtype;

  public GraphTypeAndSubtype(int type, int subtype)
  {
    this.type = type;
    this.subtype = subtype;
  }
}
