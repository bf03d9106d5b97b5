/*
 * Stand-in for the graph bean's Y1/Y2 baseline: the value bars and areas grow from.
 */
package oracle.dss.graph;

public class BaseLine
{
  private double m_value = 0;

  public double getValue() { return m_value; }
  public void setValue(double value) { m_value = value; }
}
