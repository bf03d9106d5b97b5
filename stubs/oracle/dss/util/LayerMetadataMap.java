/*
 * Stand-in for the BI beans' LayerMetadataMap: the layer metadata keys a data
 * provider supports.
 */
package oracle.dss.util;

import java.util.Arrays;
import java.util.HashSet;

public class LayerMetadataMap extends HashSet<String>
{
  public LayerMetadataMap(String... keys)
  {
    super(Arrays.asList(keys));
  }
}
