/*
 * Stand-in for the BI beans' LayerOutOfRangeException: a layer index that an
 * edge does not have.
 */
package oracle.dss.util;

public class LayerOutOfRangeException extends Exception
{
  public LayerOutOfRangeException(int layer, int layerCount)
  {
    super("layer " + layer + " out of range 0.." + (layerCount - 1));
  }
}
