/*
 * Stand-in for the EWT toolkit's Cell: a column and row of a grid.
 */
package oracle.bali.ewt.selection;

public class Cell
{
  public final int column;
  public final int row;

  public Cell(int column, int row)
  {
    this.column = column;
    this.row = row;
  }
}
