/*
 * Stand-in for the graph bean's special fill effects of an area: the fill
 * type (1 a plain colour).
 */
package oracle.dss.graph;

public class SFX
{
  private int m_fillType = 1;

  public void setFillType(int fillType) { m_fillType = fillType; }
}
