/*
 * Stand-in for the EWT toolkit's GeneralGridSelectionManager: what a click on
 * a cell selects, the cell or its whole row.
 */
package oracle.bali.ewt.grid;

import oracle.bali.ewt.selection.TwoDSelection;

public class GeneralGridSelectionManager
{
  private boolean m_rows;

  GeneralGridSelectionManager(boolean rows)
  {
    m_rows = rows;
  }

  public static GeneralGridSelectionManager createSingleRowSelectionManager()
  {
    return new GeneralGridSelectionManager(true);
  }

  TwoDSelection getSelection(int column, int row)
  {
    return m_rows ? new TwoDSelection(row, true) : new TwoDSelection(column, row);
  }
}
