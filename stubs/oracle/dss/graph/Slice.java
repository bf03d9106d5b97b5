/*
 * Stand-in for the graph bean's pie slices: where their labels go (0 none,
 * 1 outside with a line, 2 outside, 3 inside, 4 outside with a feeler if
 * needed).
 */
package oracle.dss.graph;

public class Slice
{
  private int m_labelPosition = 1;

  public int getLabelPosition() { return m_labelPosition; }
  public void setLabelPosition(int position) { m_labelPosition = position; }
}
