/*
 * Stand-in for the BI beans' DataAccess: the layers on each edge of a layout
 * at one moment, with their metadata. Every layer can be pivoted, and its
 * labels are its name.
 */
package oracle.dss.util;

public class DataAccess
{
  private final String[][] m_layout;

  DataAccess(String[][] layout)
  {
    m_layout = layout;
  }

  public int getEdgeCount()
  {
    return m_layout.length;
  }

  public int getLayerCount(int edge) throws EdgeOutOfRangeException
  {
    if (edge < 0 || edge >= m_layout.length)
      throw new EdgeOutOfRangeException(edge, m_layout.length);
    return m_layout[edge].length;
  }

  /** layerName, layerLabel, dimMediumName, dimShortName or dimCanPivot; null for other keys. */
  public Object getLayerMetadata(int edge, int layer, String key)
    throws EdgeOutOfRangeException, LayerOutOfRangeException
  {
    int count = getLayerCount(edge);
    if (layer < 0 || layer >= count)
      throw new LayerOutOfRangeException(layer, count);
    if ("dimCanPivot".equals(key))
      return Integer.valueOf(1);
    if ("layerName".equals(key) || "layerLabel".equals(key) ||
        "dimMediumName".equals(key) || "dimShortName".equals(key))
      return m_layout[edge][layer];
    return null;
  }
}
