/*
 * Displays the crosstab's row layers as an outline header, with one column per item and each label
 * indented by its position. setItems fills the header and then widens the last column with
 * _setSizes. The drop index and drop feedback locate row boundaries from the grid's row positions.
 * Focus loss clears the column-header selection, and selection changes are passed on to the owning
 * Crosstab.
 */
package oracle.adfdtinternal.model.dvt.util.gui.layout;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.beans.PropertyVetoException;

import oracle.bali.ewt.pivot.AbstractPivotHeaderCell;
import oracle.bali.ewt.selection.Cell;
import oracle.bali.ewt.selection.OneDSelection;
import oracle.bali.ewt.selection.TwoDSelection;

public class RowHeader extends AbstractCrosstabHeader
{
  public RowHeader(Crosstab crosstab, int edge)
  {
    // The fixed columns are each as wide as the default width, and each item's label is indented
    // by its index, so the header reads as a stepped outline.
    super(crosstab, 1, edge);

    setDefaultColumnWidth(30);
    getColumnHeader().setCanResizeItems(false);
    setColumnHeaderHeight(10);
    setOutline(true);
  }

  public void setItems(String[] items)
  {
    super.setItems(items);

    _setSizes();
  }

  public int getSelectedIndex()
  {
    // A selected header column is preferred; otherwise the row of the single selected cell is
    // used, and -1 means nothing is selected.
    TwoDSelection s = getGrid().getSelection();
    OneDSelection columns = s.getColumnSelection();

    int index = -1;
    if (!columns.isEmpty())
    {
      index = columns.getSingleItem();
    }
    else
    {
      Cell cell = s.getSingleCell();
      if (cell != null)
        index = cell.row;
    }

    return index;
  }

  protected CrosstabModel createModel()
  {
    return new RowModel();
  }

  protected void selectionChanged()
  {
    getCrosstab().rowSelectionChanged();
  }

  protected TwoDSelection getNewFocusSelection()
  {
    return new TwoDSelection(0, 0);
  }

  protected void focusLost()
  {
    try
    {
      getColumnHeader().deselectAll();
    }
    catch (PropertyVetoException e)
    {
      // a vetoed deselection is ignored
    }
  }

  protected void paintDropFeedback(Graphics g, int dropIndex, boolean isSwap)
  {
    if (isSwap)
    {
      super.paintDropFeedback(g, dropIndex, isSwap);
    }
    else
    {
      // A move is drawn as a 4-pixel black bar at the top edge of the target row, and the caller's
      // color is restored afterwards.
      Color oldColor = g.getColor();
      g.setColor(Color.black);

      int count = getGrid().getRowCount();
      int y;

      // A dropIndex equal to the row count means insertion after the last row, so the bar goes at
      // the total row height, or at 0 when there are no rows.
      if (dropIndex != count)
        y = getGrid().getRowPosition(dropIndex);
      else
        y = count == 0 ? 0 : getRowGeometryManager().getTotalSize();

      g.fillRect(0, y, getWidth(), 4);

      if (oldColor != null)
        g.setColor(oldColor);
    }
  }

  protected int getDropIndex(Point p, boolean inHeader, boolean isSwap)
  {
    if (inHeader)
    {
      return super.getDropIndex(p, inHeader, isSwap);
    }
    else
    {
      // The drop point is converted to canvas coordinates so it can be compared with row
      // positions; for example, with a row at y 40 and a height of 20, a y of 55 is past the
      // midpoint of 50 and gives the next index.
      p = getGrid().convertOuterToCanvas(p.x, p.y);
      int index = getGrid().getRowAt(p.y);

      if (index == -1)
      {
        // A point below every row means an append, while a gap above the total size keeps -1.
        if (p.y > getRowGeometryManager().getTotalSize())
          index = getGrid().getRowCount(); // drop after last row
      }
      else
      {
        int pos = getGrid().getRowPosition(index);
        int size = getGrid().getRowHeight(index);
        if (p.y > (pos + (size / 2)))
          index++;  // put on next row
      }

      return index;
    }
  }

  private void _setSizes()
  {
    int count = getModel().getColumnCount();

    if (count == 0)
      return;

    // size the last column so that every label, less the indent of
    // the columns after it, fits into it

    int item = count - 1;
    // The last column must fit every label once the indent of the columns after it is taken off.
    // With a default width of 30 and label widths of 100, 50 and 40, the candidates are 40,
    // 100-60=40 and 50-30=20, so the width becomes 41.
    int size = _getColumnSize(item);
    for (int i = 0; i < item; i++)
    {
      int extra = (item - i) * getDefaultColumnWidth();
      int temp = _getColumnSize(i) - extra;

      if (temp > size)
        size = temp;
    }

    setColumnWidth(item, size + 1);

    invalidate();
  }

  private int _getColumnSize(int index)
  {
    return getElementWidth(getItem(index));
  }

  private class RowModel extends AbstractCrosstabHeader.CrosstabModel
  {
    public int getColumnCount()
    {
      // The model has as many columns as it has rows, which gives each layer its own column.
      return getRowCount();
    }

    protected AbstractPivotHeaderCell createCell(int index, int count)
    {
      ExtendedCell cell =
        new ExtendedCell(0, count, index, 1, getElement(index));
      cell.setIndent(index);
      return cell;
    }

    protected void fireEvents(int oldCount, int newCount)
    {
      // Growth and shrinkage each fire two model events, and both carry the size of the change as
      // a positive count.
      int diff = newCount - oldCount;
      if (diff > 0)
      {
        fireModelEvent(2001, 0, diff);
        fireModelEvent(2004, 0, diff);
      }
      else if (diff < 0)
      {
        fireModelEvent(2002, 0, -diff);
        fireModelEvent(2005, 0, -diff);
      }
    }
  }
}
