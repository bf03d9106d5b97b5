/*
 * Stand-in for the BI beans' DataDirector: pivots the layers of a layout
 * access and tells its listeners the new data. Pivot flags: 1 swap with
 * toLayer, 2 before toLayer, 3 after it, 4 into an empty edge; toEdge 4 hides.
 */
package oracle.dss.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

public class DataDirector
{
  private final LayoutAccess m_layoutAccess;
  private final Vector<DataDirectorListener> m_listeners = new Vector<DataDirectorListener>();

  DataDirector(LayoutAccess layoutAccess)
  {
    m_layoutAccess = layoutAccess;
  }

  /** Adds a listener and hands it the current data at once. */
  public void addDataDirectorListener(DataDirectorListener l)
  {
    m_listeners.addElement(l);
    l.viewDataAvailable(new DataAvailableEvent(this, _getDataAccess()));
  }

  public void removeDataDirectorListener(DataDirectorListener l)
  {
    m_listeners.removeElement(l);
  }

  public LayerMetadataMap getSupportedLayerMetadataMap()
  {
    return new LayerMetadataMap("layerName", "layerLabel", "dimMediumName", "dimShortName",
                                "dimCanPivot");
  }

  public boolean pivotOK(int fromEdge, int toEdge, int fromLayer, int toLayer, int flags)
  {
    String[][] layout = m_layoutAccess.m_layout;
    if (fromEdge < 0 || fromEdge >= layout.length || toEdge < 0 || toEdge >= layout.length ||
        fromLayer < 0 || fromLayer >= layout[fromEdge].length)
      return false;
    if (flags == 4)
      return layout[toEdge].length == 0;
    return flags >= 1 && flags <= 3 && toLayer >= 0 && toLayer < layout[toEdge].length;
  }

  public boolean pivot(int fromEdge, int toEdge, int fromLayer, int toLayer, int flags)
  {
    if (!pivotOK(fromEdge, toEdge, fromLayer, toLayer, flags))
      return false;

    String[][] layout = m_layoutAccess.m_layout;
    List<List<String>> edges = new ArrayList<List<String>>();
    for (String[] names : layout)
      edges.add(new ArrayList<String>(Arrays.asList(names)));

    List<String> from = edges.get(fromEdge);
    List<String> to = edges.get(toEdge);
    String moved = from.get(fromLayer);
    if (flags == 1)
    {
      from.set(fromLayer, to.get(toLayer));
      to.set(toLayer, moved);
    }
    else if (flags == 4)
    {
      from.remove(fromLayer);
      to.add(moved);
    }
    else
    {
      // place it before or after the layer that was at toLayer
      String reference = to.get(toLayer);
      from.remove(fromLayer);
      if (!reference.equals(moved))
        to.add(to.indexOf(reference) + (flags == 3 ? 1 : 0), moved);
      else
        from.add(fromLayer, moved);
    }

    for (int edge = 0; edge < layout.length; edge++)
      layout[edge] = edges.get(edge).toArray(new String[0]);

    DataChangedEvent e = new DataChangedEvent(this, _getDataAccess());
    for (DataDirectorListener l : new ArrayList<DataDirectorListener>(m_listeners))
      l.viewDataChanged(e);
    return true;
  }

  private DataAccess _getDataAccess()
  {
    return new DataAccess(m_layoutAccess.getLayout());
  }
}
