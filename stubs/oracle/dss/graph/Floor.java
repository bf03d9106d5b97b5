/*
 * Stand-in for the graph bean's 3-D floor: a plot area that may share its
 * properties with the walls (the other panels) of the 3-D graph.
 */
package oracle.dss.graph;

import java.awt.Color;

public class Floor extends PlotArea
{
  private boolean m_sharePanelProperties = false;

  public Floor()
  {
    super(Color.lightGray, false);
  }

  public boolean isSharePanelProperties() { return m_sharePanelProperties; }
  public void setSharePanelProperties(boolean share) { m_sharePanelProperties = share; }
}
