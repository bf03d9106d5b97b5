/*
 * Stand-in for the BI beans' EdgeOutOfRangeException: an edge index that the
 * data does not have.
 */
package oracle.dss.util;

public class EdgeOutOfRangeException extends Exception
{
  public EdgeOutOfRangeException(int edge, int edgeCount)
  {
    super("edge " + edge + " out of range 0.." + (edgeCount - 1));
  }
}
