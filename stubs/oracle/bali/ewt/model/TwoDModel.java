/*
 * Stand-in for the EWT toolkit's two-dimensional data model, addressed
 * column first.
 */
package oracle.bali.ewt.model;

public interface TwoDModel
{
  int getColumnCount();

  int getRowCount();

  Object getData(int column, int row);

  void setData(int column, int row, Object data);
}
