/*
 * Stand-in for the EWT toolkit's PivotHeaderInputHandler: the input handler
 * of a PivotHeader's grid.
 */
package oracle.bali.ewt.pivot;

import javax.swing.SwingUtilities;

import oracle.bali.ewt.grid.CellInputHandler;
import oracle.bali.ewt.grid.Grid;

public class PivotHeaderInputHandler extends CellInputHandler
{
  /** the PivotHeader a grid belongs to */
  protected PivotHeader getHeader(Grid grid)
  {
    return (PivotHeader)SwingUtilities.getAncestorOfClass(PivotHeader.class, grid);
  }
}
