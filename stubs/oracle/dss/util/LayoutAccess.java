/*
 * Stand-in for the BI beans' LayoutAccess: a working copy of a cube's layout
 * (dimension names by edge, edge 4 hidden) with its measure and time
 * dimensions; it is also the data source whose directors pivot it.
 */
package oracle.dss.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LayoutAccess implements DataSource
{
  static final int EDGE_COUNT = 5;

  String[][] m_layout;
  private final String m_measureDimension;
  private final String m_timeDimension;
  private final String[] m_measures;

  LayoutAccess(String[][] layout, String measureDimension, String timeDimension, String[] measures)
  {
    m_layout = copy(layout);
    m_measureDimension = measureDimension;
    m_timeDimension = timeDimension;
    m_measures = measures;
  }

  /** A copy of a layout with all five edges, none null. */
  static String[][] copy(String[][] layout)
  {
    String[][] copy = new String[EDGE_COUNT][];
    for (int edge = 0; edge < EDGE_COUNT; edge++)
    {
      String[] names = edge < layout.length ? layout[edge] : null;
      copy[edge] = names == null ? new String[0] : names.clone();
    }
    return copy;
  }

  public DataSource getDataSource()
  {
    return this;
  }

  public DataDirector createCubeDataDirector()
  {
    return new DataDirector(this);
  }

  /** Sets the names by edge; a dimension named on no edge is hidden. */
  public void setLayout(String[][] layout)
  {
    String[][] newLayout = copy(layout);
    List<String> listed = new ArrayList<String>();
    for (String[] names : newLayout)
      listed.addAll(Arrays.asList(names));
    List<String> hidden = new ArrayList<String>(Arrays.asList(newLayout[4]));
    for (String[] names : m_layout)
      for (String name : names)
        if (!listed.contains(name))
          hidden.add(name);
    newLayout[4] = hidden.toArray(new String[hidden.size()]);
    m_layout = newLayout;
  }

  public String[][] getLayout()
  {
    return copy(m_layout);
  }

  public int getMeasureEdge()
  {
    return _find(m_measureDimension)[0];
  }

  public int getMeasureLayer()
  {
    return _find(m_measureDimension)[1];
  }

  /** Whether the layer is the "measure" or the "time" dimension. */
  public boolean isSpecialDimension(int edge, int layer, String type)
  {
    if (edge < 0 || edge >= EDGE_COUNT || layer < 0 || layer >= m_layout[edge].length)
      return false;
    String special = "measure".equals(type) ? m_measureDimension
                     : "time".equals(type) ? m_timeDimension : null;
    return m_layout[edge][layer].equals(special);
  }

  /** The measures' labels (the in-memory cube has one label of each type). */
  public String[] getMeasures(String labelType)
  {
    return m_measures == null ? new String[0] : m_measures.clone();
  }

  /** Nothing to free for in-memory data. */
  public void release()
  {
  }

  /** In-memory data has no cursors to evaluate. */
  public void setCursorEvaluation(boolean evaluate)
  {
  }

  // edge and layer of a dimension, -1 if it is on no edge
  private int[] _find(String name)
  {
    for (int edge = 0; edge < EDGE_COUNT; edge++)
    {
      int layer = Arrays.asList(m_layout[edge]).indexOf(name);
      if (layer != -1)
        return new int[] { edge, layer };
    }
    return new int[] { -1, -1 };
  }
}
