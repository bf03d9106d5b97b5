/*
 * Stand-in for the graph bean's axis titles (X1, Y1, Y2 title).
 */
package oracle.dss.graph;

public class AxisTitle extends GraphText
{
  public AxisTitle(int textRotation)
  {
    super(12);
    setTextRotation(textRotation);
  }
}
