/*
 * Stand-in for the graph bean (oracle.dss.graph.Graph), a renderer that cannot
 * be had here. It keeps every value that the panels set and gives it back,
 * computes what the panels read from what was set (data end points, series
 * names), and draws nothing more than a plain component.
 */
package oracle.dss.graph;

import javax.swing.JComponent;

public class Graph extends JComponent implements UIGraphType
{
  private int m_graphType = 17;

  public Graph()
  {
  }

  public int getGraphType()
  {
    return m_graphType;
  }

  public void setGraphType(int graphType)
  {
    m_graphType = graphType;
  }

  // ---- data: series of values by group --------------------------------
  private String[] m_seriesLabels = {"Series 1", "Series 2", "Series 3"};
  private String[] m_groupLabels = {"Group 1", "Group 2", "Group 3", "Group 4"};
  private double[][] m_data = {{120, 300, 210, 180}, {90, 160, 240, 310}, {60, 75, 140, 95}};

  /** Sets the graph's data: one row of values a series, one column a group. */
  public void setData(String[] seriesLabels, String[] groupLabels, double[][] data)
  {
    m_seriesLabels = seriesLabels;
    m_groupLabels = groupLabels;
    m_data = data;
  }

  public String[] getSeriesLabels() { return m_seriesLabels; }
  public String[] getGroupLabels() { return m_groupLabels; }
  public double[][] getData() { return m_data; }

  // ---- Title, BasePanel (issue 2) ----------------------------------------

  // ---- Legend, Time axis (issue 4) ---------------------------------------

  // ---- Value axes, reference lines, number formats (issue 5) -------------

  // ---- Plot area, series, data labels and tips (issue 6) -----------------

  // ---- Graph type and style (issue 7) ------------------------------------

  // ---- Layout, paging, data filter (issue 8) -----------------------------

}
