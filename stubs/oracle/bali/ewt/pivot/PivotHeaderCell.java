/*
 * Stand-in for the EWT toolkit's PivotHeaderCell: a pivot header cell holding
 * its data.
 */
package oracle.bali.ewt.pivot;

public class PivotHeaderCell extends AbstractPivotHeaderCell
{
  private Object m_data;

  public PivotHeaderCell(int column, int columnCount, int row, int rowCount, Object data)
  {
    super(column, columnCount, row, rowCount);
    m_data = data;
  }

  public Object getData()
  {
    return m_data;
  }
}
