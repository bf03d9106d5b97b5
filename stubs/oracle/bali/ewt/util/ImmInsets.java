/*
 * Stand-in for the EWT toolkit's ImmInsets: immutable insets.
 */
package oracle.bali.ewt.util;

public class ImmInsets
{
  public final int top;
  public final int left;
  public final int bottom;
  public final int right;

  public ImmInsets(int top, int left, int bottom, int right)
  {
    this.top = top;
    this.left = left;
    this.bottom = bottom;
    this.right = right;
  }
}
