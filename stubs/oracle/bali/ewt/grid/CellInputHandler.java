/*
 * Stand-in for the EWT toolkit's CellInputHandler: gets the mouse presses
 * and key presses on a grid's cells. A left press focuses and selects the
 * cell unless a subclass consumed the event.
 */
package oracle.bali.ewt.grid;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

public class CellInputHandler
{
  public void mousePressed(MouseEvent e, Grid grid, int column, int row)
  {
    if (!e.isConsumed() && SwingUtilities.isLeftMouseButton(e))
    {
      grid.requestFocus(column, row, e);
      grid.selectCell(column, row);
    }
  }

  public void keyPressed(KeyEvent e, Grid grid, int column, int row)
  {
  }
}
