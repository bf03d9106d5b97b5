/*
 * Stand-in for the EWT toolkit's TwoDSelection: the selection of a grid,
 * empty, a single cell, a whole row or a whole column.
 */
package oracle.bali.ewt.selection;

public class TwoDSelection
{
  private static final TwoDSelection _EMPTY = new TwoDSelection(-1, -1);

  private final int m_column;
  private final int m_row;

  /** a single cell */
  public TwoDSelection(int column, int row)
  {
    m_column = column;
    m_row = row;
  }

  /** a whole row (isRow) or a whole column */
  public TwoDSelection(int index, boolean isRow)
  {
    this(isRow ? -1 : index, isRow ? index : -1);
  }

  public static TwoDSelection getEmptySelection()
  {
    return _EMPTY;
  }

  public OneDSelection getRowSelection()
  {
    return new OneDSelection(m_column < 0 ? m_row : -1);
  }

  public OneDSelection getColumnSelection()
  {
    return new OneDSelection(m_row < 0 ? m_column : -1);
  }

  /** the cell when a single cell is selected, else null */
  public Cell getSingleCell()
  {
    return (m_column >= 0 && m_row >= 0) ? new Cell(m_column, m_row) : null;
  }

  public boolean contains(int column, int row)
  {
    return (m_column == column || m_column < 0) && (m_row == row || m_row < 0) &&
           (m_column >= 0 || m_row >= 0);
  }

  public boolean equals(Object o)
  {
    return (o instanceof TwoDSelection) && ((TwoDSelection)o).m_column == m_column &&
           ((TwoDSelection)o).m_row == m_row;
  }

  public int hashCode()
  {
    return m_column * 31 + m_row;
  }
}
