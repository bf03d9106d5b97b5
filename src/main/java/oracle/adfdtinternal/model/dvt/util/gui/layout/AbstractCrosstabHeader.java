/*
 * A pivot header that shows a list of strings as one-dimensional header cells and passes user
 * actions back to its owning Crosstab. The constructor installs a model built by the subclass
 * through createModel, and one UIListener that serves as input handler, property listener and grid
 * focus listener. setItems fills that model, which keeps the strings and one cell per string made
 * by the subclass's createCell, then reports the count change through fireEvents. Selection and
 * focus changes reach the subclass hooks. Double clicks go to the Crosstab, and right clicks or
 * Shift+F10 go to the popup manager. cleanup undoes the registrations and must be the last call,
 * because the item methods dereference the model it clears.
 */
package oracle.adfdtinternal.model.dvt.util.gui.layout;

import java.awt.Font;
import java.awt.Point;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;

import javax.swing.SwingUtilities;

import oracle.bali.ewt.grid.Grid;
import oracle.bali.ewt.grid.SingleAppearanceManager;
import oracle.bali.ewt.header.Header;
import oracle.bali.ewt.model.AbstractTwoDModel;
import oracle.bali.ewt.model.ArrayOneDModel;
import oracle.bali.ewt.model.NullTwoDModel;
import oracle.bali.ewt.pivot.AbstractPivotHeaderCell;
import oracle.bali.ewt.pivot.PivotHeader;
import oracle.bali.ewt.pivot.PivotHeaderCell;
import oracle.bali.ewt.pivot.PivotHeaderInputHandler;
import oracle.bali.ewt.selection.TwoDSelection;
import oracle.bali.ewt.util.ImmInsets;

abstract class AbstractCrosstabHeader extends PivotHeader implements LayoutComponent
{
  public static final int SELECTOR_SIZE = 10;

  private Crosstab _crosstab;
  private int _edge;
  private CrosstabModel _model;
  private UIListener _listener;
  private Layout.PopupManager _popupManager;

  /**
   * Margin of 6 pixels at each end of a cell, used both to widen measured text and to trim the
   * swap zone in isSwap.
   */
  private static final int _PIVOT_SIZE =
    (5 + // for half the bh shape width
     1); // for half of the 2-width of the pivot shape line

  public AbstractCrosstabHeader(Crosstab parent,
                                int orientation,
                                int edge)
  {
    // A placeholder model is needed because createModel is an instance method and can only run
    // after super() returns.
    super(NullTwoDModel.getTwoDModel(), orientation);
    _crosstab = parent;
    _edge = edge;

    // This runs during construction, before any subclass field initializers, so createModel
    // overrides must not depend on subclass fields.
    _model = createModel();
    setModel(_model);
    setGridFocusTraversable(true);

    // The same instance is removed again in cleanup, so it is kept in a field rather than created
    // inline.
    _listener = new UIListener();
    setInputHandler(_listener);
    addPropertyChangeListener(_listener);
    getGrid().addFocusListener(_listener);
  }

  public abstract int getSelectedIndex();

  public void setItems(String[] items)
  {
    getCrosstabModel().setItems(items);
    // The header's preferred size depends on the item count, so layout must be recomputed.
    invalidate();
  }

  public String getItem(int index)
  {
    return getCrosstabModel().getElement(index);
  }

  public void clearSelection()
  {
    // If a listener vetoes, the selection is left as it was.
    try
    {
      getGrid().deselectAll();
    }
    catch (PropertyVetoException e)
    {
      // veto'ed, but we can't really do anything
    }
  }

  public int getItemCount()
  {
    // After setItems this equals the number of strings, because the model creates one cell per
    // item.
    return getCrosstabModel().getRowCount();
  }

  public void cleanup()
  {
    getGrid().removeFocusListener(_listener);
    removePropertyChangeListener(_listener);
    setModel(NullTwoDModel.getTwoDModel());
    setInputHandler(null);
    _crosstab = null;
    _model = null;
    _listener = null;
  }

  //////////////////////////////////////////////////////////////////////////
  //  LayoutComponent implementation                                      //
  //////////////////////////////////////////////////////////////////////////
  public int getEdge()
  {
    return _edge;
  }

  public void setEdge(int edge)
  {
    _edge = edge;
  }

  public String[] getItems()
  {
    int count = getItemCount();
    // Returns a new array each call; with no items it is empty, not null.
    String[] items = new String[count];
    for (int i = 0; i < count; i++)
    {
      items[i] = getItem(i);
    }
    return items;
  }

  public void setPopupManager(Layout.PopupManager popupManager)
  {
    _popupManager = popupManager;
  }

  //////////////////////////////////////////////////////////////////////////
  //  overrides                                                           //
  //////////////////////////////////////////////////////////////////////////
  public boolean isFocusTraversable()
  {
    // An empty header is skipped during focus traversal.
    return super.isFocusTraversable() && (getItemCount() != 0);
  }

  //////////////////////////////////////////////////////////////////////////
  //  helper methods/classes                                              //
  //////////////////////////////////////////////////////////////////////////
  protected Crosstab getCrosstab()
  {
    return _crosstab;
  }

  protected CrosstabModel getCrosstabModel()
  {
    return _model;
  }

  protected int getElementWidth(String element)
  {
    int width = 0;
    Font font = getFont();
    if (font != null)
    {
      SingleAppearanceManager am =
        (SingleAppearanceManager)getAppearanceManager();
      // Assumes the appearance manager is a SingleAppearanceManager; any other kind fails this
      // cast.
      ImmInsets insets = am.getAppearance().getInsets();
      int extra = insets.left + insets.right + _PIVOT_SIZE;

      // use element
      String text = element;
      if (text != null)
      {
        // Example: a text width of 40 with insets of 2 and 2 gives 40 + 4 + 6 = 50. Without a font
        // or text the width stays 0.
        width = getFontMetrics(font).stringWidth(text) + extra;
      }
    }
    return width;
  }

  /**
   *  Check to see if the point is in the pivot part of a cell.  Note
   *  that is special because of the bisector-like shape.
   */
  protected boolean isSwap(Point p, boolean inHeader)
  {
    // Finds the item under the point, then treats the 6-pixel strips at each end of it as outside
    // the swap zone. Example: an item at position 20 with size 30 returns true only for y from 26
    // to 44.
    int index = -1;
    if (getOrientation() == 0)
    {
      Header header = getRowHeader();
      index = header.getItemAt(p.x, p.y);
      if (index == -1) return false;
      int position = header.getItemPosition(index);
      int size = header.getItemSize(index);

      // Now check for the extra margins that make for the arrow area
      if (p.y < position + _PIVOT_SIZE) return false;
      if (p.y > position + size - _PIVOT_SIZE) return false;
    }
    else
    {
      Header header = getColumnHeader();
      index = header.getItemAt(p.x, p.y);
      if (index == -1) return false;
      int position = header.getItemPosition(index);
      int size = getRowHeight(index);

      // Now check for the extra margins that make for the arrow area
      if (p.y < position + _PIVOT_SIZE) return false;
      if (p.y > position + size - _PIVOT_SIZE) return false;
    }

    return true;
  }

  protected abstract CrosstabModel createModel();
  protected abstract void selectionChanged();
  protected abstract void focusLost();
  protected abstract TwoDSelection getNewFocusSelection();

  protected void firePivotEvent(Object source, int sourceIndex, 
                                Object destination, int destinationIndex)
  {
    // Uses the stored Crosstab, so these calls fail after cleanup has cleared it.
    _crosstab.firePivotEvent(source, sourceIndex, destination, 
                             destinationIndex);
  }

  protected void fireSwapEvent(Object source, int sourceIndex, 
                               Object destination, int destinationIndex)
  {
    _crosstab.fireSwapEvent(source, sourceIndex, destination, 
                            destinationIndex);
  }

  //////////////////////////////////////////////////////////////////////////
  //  inner classes                                                       //
  //////////////////////////////////////////////////////////////////////////
  private class UIListener extends PivotHeaderInputHandler
    implements PropertyChangeListener, FocusListener
  {
    public void propertyChange(PropertyChangeEvent e)
    {
      if ("selection".equals(e.getPropertyName()))
      {
        // Only non-empty selections notify the subclass, so clearing the selection never calls
        // selectionChanged.
        if (!TwoDSelection.getEmptySelection().equals(e.getNewValue()))
          selectionChanged();
      }
    }

    public void mousePressed(MouseEvent e, Grid grid, int column, int row)
    {
      if (SwingUtilities.isLeftMouseButton(e))
      {
        if (e.getClickCount() == 2)
        {
          // A double left click hands the row to the Crosstab and consumes the event.
          _crosstab.axisItemToDataPoint(AbstractCrosstabHeader.this, row);
          e.consume();
        }
      }
      else if (SwingUtilities.isRightMouseButton(e))
      {
        e.consume();

        String currentItem = 
          ((CrosstabModel)getModel()).getElement(row);

        int offsetX = 0;
        int offsetY = 0;

        // Adds the widths of the earlier columns and the heights of the earlier rows to the event
        // coordinates to get the popup point. Example: row 2 with 18-pixel rows and e.getY() of 5
        // gives y = 36 + 5 = 41.
        int i;
        for (i = 0; i < column; i++)
        {
          offsetX += getGrid().getColumnWidth(i);
        }
        for (i = 0; i < row; i++)
        {
          offsetY += getGrid().getRowHeight(i);
        }

        Point p = new Point(offsetX + e.getX(), offsetY + e.getY());
        if (_popupManager != null)
          _popupManager.createPopup(AbstractCrosstabHeader.this, currentItem,
                                    AbstractCrosstabHeader.this, p);

        // Focus and selection then move to the clicked cell; a veto keeps the old selection but
        // the popup is still shown.
        getGrid().requestFocus(column, row, null);

        try
        {
          TwoDSelection s = new TwoDSelection(column, row);
          getGrid().setSelection(s);
        }
        catch (PropertyVetoException e2)
        {
        }
      }

      // The base handler always runs, even for events consumed above.
      super.mousePressed(e, grid, column, row);
    }

    public void keyPressed(KeyEvent e, Grid grid, int column, int row)
    {
      if (e.isShiftDown() && (e.getKeyCode()==KeyEvent.VK_F10))
      {
        e.consume();

        getHeader(grid);
        Point p = new Point();

        p.x = 0;
        // The popup goes just below the focused row, which assumes all rows share row 0's height.
        // Example: row 2 with 18-pixel rows gives y = 18 * 3 = 54.
        p.y = getRowHeight(0) * (row+1);

        String currentItem =
          ((CrosstabModel) getModel()).getElement(row);
        if (_popupManager != null)
          _popupManager.createPopup(AbstractCrosstabHeader.this, currentItem,
                                    AbstractCrosstabHeader.this, p);
      }

      super.keyPressed(e, grid, column, row);
    }

    public void focusGained(FocusEvent e)
    {
      // With no rows nothing is focused or selected; otherwise cell (0, 0) gets focus and the
      // subclass chooses the selection.
      if (getGrid().getRowCount() != 0)
      {
        getGrid().requestFocus(0, 0, e);
        try
        {
          TwoDSelection s = getNewFocusSelection();
          getGrid().setSelection(s);
        }
        catch (PropertyVetoException e2)
        {
          // veto'ed, but we can't do anything about it
        }
      }
    }

    public void focusLost(FocusEvent e)
    {
      // Temporary focus loss keeps the selection. If deselectAll is vetoed, the subclass focusLost
      // hook is skipped too, since both share the try block.
      if (!e.isTemporary())
      {
        try
        {
          getGrid().deselectAll();
          AbstractCrosstabHeader.this.focusLost();
        }
        catch (PropertyVetoException veto)
        {
          // nothing we can really do
        }
      }
    }
  }

  /**
   * Keeps two parallel stores, the item strings and their header cells. The row count is taken
   * from the cell store.
   */
  protected abstract class CrosstabModel extends AbstractTwoDModel
  {
    private ArrayOneDModel _itemStore = new ArrayOneDModel(0);
    private ArrayOneDModel _bigCellStore = new ArrayOneDModel(0);

    public CrosstabModel()
    {
    }

    public abstract int getColumnCount();

    public String getElement(int item)
    {
      return (String)_itemStore.getData(item);
    }

    public void setItems(String[] items)
    {
      // Both stores are cleared by the old string count, so they must always have the same length.
      int count = _itemStore.getItemCount();
      _itemStore.removeItems(0, count);
      _bigCellStore.removeItems(0, count);

      int newCount = (items == null) ? 0 : items.length;
      if (newCount != 0)
      {
        // The strings are stored before the cells are built, so createCell can read them through
        // getElement.
        _itemStore.addItems(0, items);
        _bigCellStore.addItems(0, newCount);
        _updateBigCellStore();
      }

      // This is called on every setItems, even when both counts are zero. Example: replacing 3
      // items with 5 calls fireEvents(3, 5).
      fireEvents(count, newCount);
    }

    public int getRowCount()
    {
      return _bigCellStore.getItemCount();
    }

    public Object getData(int column, int row)
    {
      Object data = null;
      // The column is ignored; a row past the end gives null.
      if (row < _bigCellStore.getItemCount())
      {
        data = _bigCellStore.getData(row);
      }
      return data;
    }

    public void setData(int column, int row, Object data)
    {
      // no-op, read-only
    }

    protected abstract AbstractPivotHeaderCell createCell(int index, int count);
    protected abstract void fireEvents(int oldCount, int newCount);

    private void _updateBigCellStore()
    {
      int count = _itemStore.getItemCount();
      for (int i = 0; i < count; i++)
      {
        // Each cell is told its index and the total count.
        _bigCellStore.setData(i, createCell(i, count));
      }
    }
  }

  protected class ExtendedCell extends PivotHeaderCell
  {
    private String _item;

    public ExtendedCell(int column, int columnCount, int row, int rowCount,
                        String item)
    {
      // Passes null as the cell data; getData below returns the item string instead.
      super(column, columnCount, row, rowCount, null);
      _item = item;
    }

    public Object getData()
    {
      return _item;
    }
  }
}
