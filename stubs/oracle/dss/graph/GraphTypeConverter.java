/*
 * Stand-in for the graph bean's GraphTypeConverter: maps a graph's type code to
 * the type and subtype shown in the graph type panel, and back.
 */
package oracle.dss.graph;

import java.util.Vector;

public interface GraphTypeConverter
{
  GraphTypeAndSubtype getTypeAndSubtype(UIGraphType g);

  void setTypeAndSubtype(UIGraphType g, GraphTypeAndSubtype types);

  /** The Type objects offered, in order. */
  Vector getTypes();
}
