/*
 * Stand-in for the graph bean's SliceLabel: the labels of pie slices and their
 * number format.
 */
package oracle.dss.graph;

import oracle.dss.dataView.managers.ViewFormat;

public class SliceLabel extends GraphText
{
  private ViewFormat m_viewFormat = new ViewFormat();

  public SliceLabel()
  {
    super(10);
  }

  public ViewFormat getViewFormat() { return m_viewFormat; }
  public void setViewFormat(ViewFormat viewFormat) { m_viewFormat = viewFormat; }
}
