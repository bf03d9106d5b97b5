/*
 * A header with orientation 0 that lists items in a single column, with a narrow row-selector bar
 * and single-row selection. setItems sizes the column to the widest item. ColumnModel keeps a
 * column count of 0 or 1 and turns each change in item count into row and column model events, so
 * the grid can follow the items as they are replaced.
 */
package oracle.adfdtinternal.model.dvt.util.gui.layout;

import java.beans.PropertyVetoException;

import oracle.bali.ewt.grid.GeneralGridSelectionManager;
import oracle.bali.ewt.pivot.AbstractPivotHeaderCell;
import oracle.bali.ewt.selection.OneDSelection;
import oracle.bali.ewt.selection.TwoDSelection;

public class ColumnHeader extends AbstractCrosstabHeader
{
  public ColumnHeader(Crosstab crosstab,
                      int edge)
  {
    super(crosstab, 0, edge);

    // the ColumnHeader has a row selector bar
    getRowHeader().setCanResizeItems(false);
    // The selector bar is SELECTOR_SIZE (10) pixels wide and cannot be resized.
    setRowHeaderWidth(SELECTOR_SIZE);

    getGrid().setGridSelectionManager(
          GeneralGridSelectionManager.createSingleRowSelectionManager());
  }

  //////////////////////////////////////////////////////////////////////////
  //  Interface implementation                                            //
  //////////////////////////////////////////////////////////////////////////
  public int getSelectedIndex()
  {
    OneDSelection sel = getGrid().getSelection().getRowSelection();
    if (sel.isEmpty())
    {
      // -1 means no row is selected; otherwise the single-row manager allows at most one row.
      return -1;
    }

    return sel.getSingleItem();
  }

  public void setItems(String[] items)
  {
    super.setItems(items);

    // Widths come from getElementWidth; with no items the column width becomes 0.
    int max = 0;
    int count = (items == null) ? 0 : items.length;
    for (int i = 0; i < count; i++)
    {
      int size = getElementWidth(getItem(i));
      if (size > max) max = size;
    }
    setDefaultColumnWidth(max);
  }

  public void setColumnWidth(int width)
  {
    // Example: a width of 100 with a 10-pixel selector gives 100 - 10 - 2 = 88 for the column.
    setDefaultColumnWidth(width - getRowHeaderWidth() - 2);
  }

  //////////////////////////////////////////////////////////////////////////
  //  overrides from AbstractCrosstabHeader                               //
  //////////////////////////////////////////////////////////////////////////
  protected CrosstabModel createModel()
  {
    return new ColumnModel();
  }

  protected void selectionChanged()
  {
    getCrosstab().columnSelectionChanged();
  }

  protected TwoDSelection getNewFocusSelection()
  {
    return new TwoDSelection(0, true);
  }

  protected void focusLost()
  {
    try
    {
      // Also clears the selector bar's selection; a veto leaves it as it was.
      getRowHeader().deselectAll();
    }
    catch (PropertyVetoException veto)
    {
      // nothing we can really do
    }
  }

  //////////////////////////////////////////////////////////////////////////
  //  helper methods/classes                                              //
  //////////////////////////////////////////////////////////////////////////
  private class ColumnModel extends CrosstabModel
  {
    private int _columnCount;

    public int getColumnCount()
    {
      return _columnCount;
    }

    protected AbstractPivotHeaderCell createCell(int index, int count)
    {
      // get the item from our parent model
      return new ExtendedCell(0, 1, index, 1, getElement(index));
    }

    protected void fireEvents(int oldCount, int newCount)
    {

      // Example: going from 3 to 5 items gives diff 2, so two rows are reported starting at 0.
      int diff = newCount - oldCount;
      if (diff > 0)
      {
        // rows inserted
        fireModelEvent(2004, 0, diff);
      }
      else if (diff < 0)
      {
        // rows deleted
        fireModelEvent(2005, 0, -diff);
      }

      // The single column is only reported when the header changes between empty and non-empty,
      // never on other count changes.
      if ((newCount != 0) && (_columnCount == 0))
      {
        _columnCount = 1;
        // column inserted
        fireModelEvent(2001, 0, 1);
      }
      else if ((newCount == 0) && (_columnCount != 0))
      {
        _columnCount = 0;
        // column deleted
        fireModelEvent(2002, 0, 1);
      }
    }
  }
}
