/*
 * Stand-in for the graph bean's SliceLabel: the labels of pie slices and their
 * number format.
 */
package oracle.dss.graph;

import oracle.dss.dataView.managers.ViewFormat;

public class SliceLabel extends GraphText
{
  private int m_textType = 0;
  private ViewFormat m_viewFormat = new ViewFormat();

  public SliceLabel()
  {
    super(10);
  }

  /** 0 value, 1 percent, 2 label, 3 label and percent. */
  public int getTextType() { return m_textType; }
  public void setTextType(int textType) { m_textType = textType; }

  public ViewFormat getViewFormat() { return m_viewFormat; }
  public void setViewFormat(ViewFormat viewFormat) { m_viewFormat = viewFormat != null ? viewFormat : new ViewFormat(); }
}
