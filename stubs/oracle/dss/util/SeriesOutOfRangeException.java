/*
 * Stand-in for the BI beans' SeriesOutOfRangeException: a series index that
 * the graph does not have.
 */
package oracle.dss.util;

public class SeriesOutOfRangeException extends Exception
{
  public SeriesOutOfRangeException(int series, int seriesCount)
  {
    super("series " + series + " out of range 0.." + (seriesCount - 1));
  }
}
