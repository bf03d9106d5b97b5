/*
 * Stand-in for the EWT toolkit's array-backed TwoDModel, addressed column first.
 */
package oracle.bali.ewt.model;

public class ArrayTwoDModel implements TwoDModel
{
  private Object[][] m_data;

  public ArrayTwoDModel(int columns, int rows)
  {
    m_data = new Object[columns][rows];
  }

  public int getColumnCount()
  {
    return m_data.length;
  }

  public int getRowCount()
  {
    return m_data.length == 0 ? 0 : m_data[0].length;
  }

  public Object getData(int column, int row)
  {
    return m_data[column][row];
  }

  public void setData(int column, int row, Object data)
  {
    m_data[column][row] = data;
  }
}
