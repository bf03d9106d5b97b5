/*
 * Stand-in for the graph's data filter: which measures, by index into the
 * measure list, play the roles of a graph type (X, Y, size, high, low, ...).
 */
package oracle.dss.graph;

public class DataFilter
{
  private int[] m_measures;

  /** The measure indexes by role, or null when none were chosen. */
  public int[] getMeasures()
  {
    return m_measures;
  }

  public void setMeasures(int[] measures, int measureCount)
  {
    m_measures = measures;
  }
}
