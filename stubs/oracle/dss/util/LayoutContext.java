/*
 * Stand-in for the BI beans' LayoutContext of a data provider: a small
 * in-memory cube whose current layout is the dimension names by edge
 * (0 columns/groups, 1 rows/series, 2 page, 3 unused, 4 hidden). Layout
 * accesses are working copies of it; applying one makes its layout current.
 */
package oracle.dss.util;

public class LayoutContext
{
  private String[][] m_layout;
  private final String m_measureDimension;
  private final String m_timeDimension;
  private final String[] m_measures;

  public LayoutContext(String[][] layout, String measureDimension, String timeDimension,
                       String[] measures)
  {
    m_layout = LayoutAccess.copy(layout);
    m_measureDimension = measureDimension;
    m_timeDimension = timeDimension;
    m_measures = measures;
  }

  public LayoutAccess createCubeLayoutAccess()
  {
    return new LayoutAccess(m_layout, m_measureDimension, m_timeDimension, m_measures);
  }

  /** Takes the layout of the access over as the current one. */
  public boolean applyLayoutAccess(LayoutAccess layoutAccess, boolean notify)
  {
    m_layout = layoutAccess.getLayout();
    return true;
  }

  /** The current dimension names by edge. */
  public String[][] getLayout()
  {
    return LayoutAccess.copy(m_layout);
  }
}
