/*
 * Stand-in for the EWT toolkit's NullTwoDModel: the shared empty TwoDModel.
 */
package oracle.bali.ewt.model;

public class NullTwoDModel extends AbstractTwoDModel
{
  private static final TwoDModel _INSTANCE = new NullTwoDModel();

  private NullTwoDModel()
  {
  }

  public static TwoDModel getTwoDModel()
  {
    return _INSTANCE;
  }

  public int getColumnCount()
  {
    return 0;
  }

  public int getRowCount()
  {
    return 0;
  }

  public Object getData(int column, int row)
  {
    return null;
  }

  public void setData(int column, int row, Object data)
  {
  }
}
