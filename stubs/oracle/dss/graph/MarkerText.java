/*
 * Stand-in for the graph bean's MarkerText: the data labels of the markers,
 * with a number format for X (0), Y1 (1) and Y2 (2) values.
 */
package oracle.dss.graph;

import oracle.dss.dataView.managers.ViewFormat;

public class MarkerText extends GraphText
{
  private int m_markerTextPlace = 1;
  private final ViewFormat[] m_viewFormats = {new ViewFormat(), new ViewFormat(), new ViewFormat()};

  public MarkerText()
  {
    super(10);
    setVisible(false);
  }

  /** Where a label stands by its marker: 1 above, 4 centred. */
  public int getMarkerTextPlace() { return m_markerTextPlace; }
  public void setMarkerTextPlace(int place) { m_markerTextPlace = place; }

  public ViewFormat getViewFormat(int axis) { return m_viewFormats[axis]; }
  public void setViewFormat(ViewFormat viewFormat, int axis) { m_viewFormats[axis] = viewFormat != null ? viewFormat : new ViewFormat(); }
}
