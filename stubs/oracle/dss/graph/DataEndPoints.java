/*
 * Stand-in for the graph bean's DataEndPoints: the smallest and largest data
 * values that an axis plots.
 */
package oracle.dss.graph;

public class DataEndPoints
{
  public double minimum;
  public double maximum;

  public DataEndPoints(double minimum, double maximum)
  {
    this.minimum = minimum;
    this.maximum = maximum;
  }
}
