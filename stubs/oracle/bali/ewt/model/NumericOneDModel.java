/*
 * Stand-in for the EWT toolkit's NumericOneDModel: items numbered from 1.
 */
package oracle.bali.ewt.model;

public class NumericOneDModel extends ArrayOneDModel
{
  public NumericOneDModel(int count)
  {
    super(count);
  }

  public Object getData(int index)
  {
    return Integer.valueOf(index + 1);
  }
}
