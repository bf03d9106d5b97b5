/*
 * Stand-in for the BI beans' SliceOutOfRangeException: a slice index that an
 * edge of the data does not have.
 */
package oracle.dss.util;

public class SliceOutOfRangeException extends Exception
{
  public SliceOutOfRangeException(int slice, int sliceCount)
  {
    super("slice " + slice + " out of range 0.." + (sliceCount - 1));
  }
}
