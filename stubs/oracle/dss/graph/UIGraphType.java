/*
 * Stand-in for the graph bean's interface of an object with a graph type code.
 */
package oracle.dss.graph;

public interface UIGraphType
{
  int getGraphType();

  void setGraphType(int graphType);
}
