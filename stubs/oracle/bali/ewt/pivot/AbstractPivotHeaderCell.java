/*
 * Stand-in for the EWT toolkit's AbstractPivotHeaderCell: a cell of a
 * PivotHeader's model that starts at a column and row, spans columns and
 * rows and shows its data indented by a number of columns.
 */
package oracle.bali.ewt.pivot;

public abstract class AbstractPivotHeaderCell
{
  private int m_column;
  private int m_columnCount;
  private int m_row;
  private int m_rowCount;
  private int m_indent;

  protected AbstractPivotHeaderCell(int column, int columnCount, int row, int rowCount)
  {
    m_column = column;
    m_columnCount = columnCount;
    m_row = row;
    m_rowCount = rowCount;
  }

  public abstract Object getData();

  public int getColumn()
  {
    return m_column;
  }

  public int getColumnCount()
  {
    return m_columnCount;
  }

  public int getRow()
  {
    return m_row;
  }

  public int getRowCount()
  {
    return m_rowCount;
  }

  public int getIndent()
  {
    return m_indent;
  }

  /** the number of columns the text is indented by */
  public void setIndent(int indent)
  {
    m_indent = indent;
  }

  /** the text painted for the cell */
  public String toString()
  {
    Object data = getData();
    return (data == null) ? "" : data.toString();
  }
}
