/*
 * A table whose column header shows a list of string items above an empty grid with a numbered row
 * header, used to drag items out and to drop or swap items into place. setItems fills the column
 * model and sizes columns to fit the header text, and setBounds derives the row count from the
 * height. The inner drag-drop adapter watches the header and the grid; during a drag it works out
 * an insert or swap index and passes it to setDropLocation. That method drives the swap highlight
 * and the marker that both the grid and the header paint. On a drop it builds a PivotEvent and
 * passes it through processEvent to the registered PivotListeners. After cleanup the models and
 * the adapter are null, so the table must not be used again.
 */
package oracle.adfdtinternal.model.dvt.util.gui.layout;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyVetoException;
import java.io.IOException;
import java.util.Enumeration;

import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import oracle.bali.ewt.dnd.DragGestureEvent;
import oracle.bali.ewt.dnd.DragGestureListener;
import oracle.bali.ewt.dnd.DragGestureRecognizer;
import oracle.bali.ewt.dnd.DragSource;
import oracle.bali.ewt.dnd.DragSourceDragEvent;
import oracle.bali.ewt.dnd.DragSourceDropEvent;
import oracle.bali.ewt.dnd.DragSourceEvent;
import oracle.bali.ewt.dnd.DragSourceListener;
import oracle.bali.ewt.dnd.DropTarget;
import oracle.bali.ewt.dnd.DropTargetDragEvent;
import oracle.bali.ewt.dnd.DropTargetDropEvent;
import oracle.bali.ewt.dnd.DropTargetEvent;
import oracle.bali.ewt.dnd.DropTargetListener;
import oracle.bali.ewt.elaf.EWTPivotHeaderUI;
import oracle.bali.ewt.graphics.Appearance;
import oracle.bali.ewt.grid.Grid;
import oracle.bali.ewt.header.GeneralHeaderSelectionManager;
import oracle.bali.ewt.header.Header;
import oracle.bali.ewt.model.AbstractTwoDModel;
import oracle.bali.ewt.model.ArrayOneDModel;
import oracle.bali.ewt.model.NumericOneDModel;
import oracle.bali.ewt.model.OneDModel;
import oracle.bali.ewt.model.TwoDModel;
import oracle.bali.ewt.painter.BorderPainter;
import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.painter.Painter;
import oracle.bali.ewt.pivot.PivotEvent;
import oracle.bali.ewt.pivot.PivotHeader;
import oracle.bali.ewt.pivot.PivotListener;
import oracle.bali.ewt.pivot.PivotTransfer;
import oracle.bali.ewt.selection.OneDSelection;
import oracle.bali.ewt.table.SpreadTable;
import oracle.bali.ewt.util.ImmInsets;
import oracle.bali.share.datatransfer.TransferUtils;
import oracle.bali.share.event.ListenerManager;

public class LayoutSpreadTable extends SpreadTable
  implements LayoutComponent
{

  /**
   * The models are created and installed before the drag-drop adapter is built, because the
   * adapter's constructor reads getColumnHeader() and getGrid() to attach its recognizer and drop
   * targets.
   */
  public LayoutSpreadTable()
  {
    _columnHeaderDS = new ColumnDS();
    _gridDS = new EmptyDS();
    _rowHeaderDS = new NumericOneDModel(0);
    setModels(_gridDS, _columnHeaderDS, _rowHeaderDS);
    setRowHeaderWidth(25);
    _dragDrop = new TableDragDropAdapter(this);
    getGrid().setPreferredColumnsOnScreen(5);
    // On each resize the column widths are recomputed from the preferred widths of the header
    // items.
    _componentListener = new ComponentAdapter() {

      public void componentResized(ComponentEvent e)
      {
        _setSizes();
      }

    };
    addComponentListener(_componentListener);
  }

  /**
   * Repaints are frozen on the table, the column header and the grid while the model is replaced;
   * the finally block unfreezes all three even if a model call throws. For example, 3 items set
   * the grid to 3 columns, so the grid always has as many columns as the header has items.
   */
  public void setItems(String items[])
  {
    freezeRepaints();
    getColumnHeader().freezeRepaints();
    getGrid().freezeRepaints();
    try
    {
      // All old items are removed before the new ones are inserted at index 0, so the header holds
      // exactly the given array, in order.
      int oldCount = _columnHeaderDS.getItemCount();
      _columnHeaderDS.removeItems(0, oldCount);
      _columnHeaderDS.addItems(0, items);
      int count = items != null ? items.length : 0;
      _gridDS.setColumnCount(count);
      // Widths are set after the model change so that each new item gets a width.
      _setSizes();
    }
    finally
    {
      unfreezeRepaints();
      getColumnHeader().unfreezeRepaints();
      getGrid().unfreezeRepaints();
    }
    // The layout is invalidated only after repaints are unfrozen, so the next layout pass sees the
    // new column count and widths.
    invalidate();
    getGrid().invalidate();
    getColumnHeader().invalidate();
  }

  public String getItem(int index)
  {
    return _columnHeaderDS.getElement(index);
  }

  public String[] getItems()
  {
    String items[] = new String[_columnHeaderDS.getItemCount()];
    for(int i = 0; i < _columnHeaderDS.getItemCount(); i++)
      items[i] = getItem(i);

    return items;
  }

  public int getEdge()
  {
    return m_edge;
  }

  public void setEdge(int edge)
  {
    m_edge = edge;
  }

  /**
   * Returns the single selected item of the column header. Callers in this class treat -1 as no
   * selection.
   */
  public int getSelectedIndex()
  {
    Header h = getColumnHeader();
    return h.getSelection().getSingleItem();
  }

  /**
   * A vetoed deselection is silently ignored.
   */
  public void clearSelection()
  {
    Header h = getColumnHeader();
    try
    {
      h.deselectAll();
    }
    catch(PropertyVetoException pve) { }
  }

  public void setPopupManager(Layout.PopupManager popupManager)
  {
    _popupManager = popupManager;
  }

  /**
   * The listener manager is created lazily on the first add; both methods are synchronized so that
   * creation and removal do not race.
   */
  public synchronized void addPivotListener(PivotListener listener)
  {
    if(_pivotListeners == null)
      _pivotListeners = new ListenerManager();
    _pivotListeners.addListener(listener);
  }

  public synchronized void removePivotListener(PivotListener listener)
  {
    if(_pivotListeners != null)
      _pivotListeners.removeListener(listener);
  }

  /**
   * Detaches the resize listener, clears the models, tears down the drag-drop adapter and nulls
   * the fields. Methods such as setItems and setBounds dereference these fields, so the table
   * cannot be used afterwards.
   */
  public void cleanup()
  {
    removeComponentListener(_componentListener);
    setModels(null, null, null);
    _dragDrop.cleanup();
    _columnHeaderDS = null;
    _gridDS = null;
    _rowHeaderDS = null;
    _pivotListeners = null;
    _dragDrop = null;
  }

  /**
   * The new bounds are always applied, but only a change in height rebuilds the rows. Example: a
   * height of 130 with a default row height of 25 gives 130/25 = 5 grid rows and a row header
   * rebuilt with 5 items. A default row height of 0 yields 0 rows instead of dividing by zero.
   */
  public void setBounds(int x, int y, int width, int height)
  {
    int oldHeight = getHeight();
    super.setBounds(x, y, width, height);
    if(_ignoreReshape)
      return;
    height = getHeight();
    if(height == oldHeight)
      return;
    // _ignoreReshape stops the model changes below from re-entering this logic if they cause
    // another setBounds call.
    _ignoreReshape = true;
    try
    {
      int defaultHeight = getDefaultRowHeight();
      int rowCount = defaultHeight != 0 ? height / defaultHeight : 0;
      _gridDS.setRowCount(rowCount);
      int oldCount = _rowHeaderDS.getItemCount();
      if(oldCount != rowCount)
      {
        _rowHeaderDS.removeItems(0, oldCount);
        _rowHeaderDS.addItems(0, rowCount);
      }
    }
    finally
    {
      _ignoreReshape = false;
    }
  }

  /**
   * The three create methods install the inner header and grid classes below, which add
   * drop-marker painting, keyboard handling and focus forwarding; later casts to ExtendedGrid and
   * ColumnHeader rely on this.
   */
  public Header createRowHeader(OneDModel ds)
  {
    return new RowHeader(ds);
  }

  public Grid createGrid(TwoDModel ds)
  {
    return new ExtendedGrid(ds);
  }

  public Header createColumnHeader(OneDModel ds)
  {
    return new ColumnHeader(ds);
  }

  /**
   * Builds a PivotEvent with id 2001. processEventImpl below recognizes it and hands it to
   * processPivotEvent, which calls pivot on each listener.
   */
  public void firePivotEvent(Object source, int sourceIndex, Object destination, int destinationIndex)
  {
    PivotEvent e = new PivotEvent(source, 2001, destination, sourceIndex, destinationIndex);
    processEvent(e);
  }

  /**
   * Same as firePivotEvent but with id 2002, which processPivotEvent delivers to swap.
   */
  public void fireSwapEvent(Object source, int sourceIndex, Object destination, int destinationIndex)
  {
    PivotEvent e = new PivotEvent(source, 2002, destination, sourceIndex, destinationIndex);
    processEvent(e);
  }

  /**
   * The table itself never takes focus; requestFocus forwards it to the column header, which
   * handles keyboard navigation.
   */
  public boolean isFocusTraversable()
  {
    return false;
  }

  public void requestFocus()
  {
    getColumnHeader().requestFocus();
  }

  /**
   * When there are no columns, the canvas takes the parent's size minus one pixel of width, so the
   * empty table fills its parent.
   */
  public Dimension layoutCanvas()
  {
    if(getGrid().getColumnCount() == 0 && getParent() != null)
    {
      Dimension d = getParent().getSize();
      d.width--;
      return d;
    } else
    {
      return super.layoutCanvas();
    }
  }

  protected void processEventImpl(AWTEvent e)
  {
    if(e instanceof PivotEvent)
      processPivotEvent((PivotEvent)e);
    else
      super.processEventImpl(e);
  }

  /**
   * Does nothing when no listener was ever added. Id 2001 calls pivot and id 2002 calls swap on
   * every listener; other ids are ignored.
   */
  protected void processPivotEvent(PivotEvent evt)
  {
    if(_pivotListeners == null)
      return;
    Enumeration e = _pivotListeners.getListeners();
    if(e == null)
      return;
    switch(evt.getID())
    {
    case 2001: 
      while(e.hasMoreElements()) 
        ((PivotListener)e.nextElement()).pivot(evt);
      break;

    case 2002: 
      while(e.hasMoreElements()) 
        ((PivotListener)e.nextElement()).swap(evt);
      break;
    }
  }

  /**
   * Scrolls the grid and the header together so that the column and its header item stay aligned.
   */
  void scrollColumnIntoView(int index)
  {
    ((ExtendedGrid)getGrid()).scrollColumnIntoView(index);
    ((ColumnHeader)getColumnHeader()).scrollItemIntoView(index);
  }

  /**
   * Records the index of the item being dragged from this table, or -1 once the drag ends;
   * setDropLocation uses it to suppress markers that would not move anything.
   */
  void setDragItem(int item)
  {
    _dragIndex = item;
    repaint();
  }

  /**
   * An unchanged index and mode return early, which avoids recolouring and repainting on every
   * dragOver.
   */
  void setDropLocation(int index, boolean isSwap)
  {
    if(_dropIndex == index && _swapping == isSwap)
    {
      return;
    } else
    {
      // The highlight goes to the target only when swapping onto a real item other than the
      // dragged one. For example, dragging item 1 over the middle of item 3 highlights 3, while
      // hovering over item 1 itself highlights nothing; -1 restores normal colours on every item.
      int swapItem = isSwap ? index != -1 ? index != _dragIndex ? index : -1 : -1 : -1;
      ((ColumnHeader)getColumnHeader()).setSwapItem(swapItem);
      _swapping = isSwap;
      // For a swap onto the dragged item itself, index equals _dragIndex, so the check below also
      // turns it into -1.
      if(index != -1 && _dragIndex != -1 && (!_swapping || _dragIndex == index))
      {
        // dropping right beside the dragged item would not move it, so show no marker
        if(_dragIndex != -1 && (_dragIndex == index || _dragIndex == index - 1))
          index = -1;
        _dropIndex = index;
      } else
      {
        // Drags from another component (_dragIndex -1) and swaps onto other items keep the index
        // as given.
        _dropIndex = index;
      }
      // Both components are repainted because each one paints the drop marker in its own
      // paintCanvasInterior.
      getColumnHeader().repaint();
      getGrid().repaint();
      return;
    }
  }

  int getElementCount()
  {
    return _columnHeaderDS.getItemCount();
  }

  /**
   * Draws a 4-pixel black bar at the insert position, except during a swap, which shows a
   * highlight instead. The position is the left edge of item _dropIndex, or the right edge of the
   * last item when _dropIndex equals the count, or 0 when empty. Example: an item at 100 gives a
   * bar from 98 to 102, clamped to the visible inner width after allowing for the canvas scroll
   * origin.
   */
  void paintDropFeedback(Graphics g)
  {
    if(_swapping)
      return;
    Rectangle rect = getInnerBounds();
    getColumnHeader().getCanvasSize();
    boolean l2r = getActualReadingDirection() == 1;
    Color oldColor = g.getColor();
    g.setColor(Color.black);
    int position;
    int count = getElementCount();
    if(_dropIndex < count)
      position = getColumnHeader().getItemPosition(_dropIndex);
    else
    if(_dropIndex == count && count != 0)
      position = getColumnHeader().getItemPosition(_dropIndex - 1) + getColumnHeader().getItemSize(_dropIndex - 1);
    else
      position = 0;
    int x = position - 2;
    int originX = -getCanvasOriginX();
    if(x < rect.x + originX)
      x = rect.x + originX;
    if(x + 4 > rect.width + originX)
      x = (rect.width + originX) - 4;
    if(l2r)
      g.fillRect(x, 0, 4, rect.height);
    else
      g.fillRect(x, 0, 4, rect.height);
    // Restores the caller's colour so the rest of the painting is unaffected.
    if(oldColor != null)
      g.setColor(oldColor);
  }

  /**
   * A point counts as a swap only over a pivotable item and at least 10 pixels inside both of its
   * edges. Example: an item at 100 with size 80 swaps for x from 110 to 170; positions nearer the
   * edges mean insert.
   */
  protected boolean isSwap(Point p)
  {
    int index = -1;
    Header header = getColumnHeader();
    index = header.getItemAt(p.x, p.y);
    if(index == -1)
      return false;
    if(!_canPivot(index))
      return false;
    int position = header.getItemPosition(index);
    int size = header.getItemSize(index);
    if(p.x < position + 10)
      return false;
    return p.x <= (position + size) - 10;
  }

  protected void setLayoutPanel(Layout _layout)
  {
    m_layout = _layout;
  }

  protected Layout getLayoutPanel()
  {
    return m_layout;
  }

  /**
   * With no layout set, every index is pivotable; otherwise the layout's answer for this edge and
   * index decides, and 0 means not pivotable.
   */
  private boolean _canPivot(int index)
  {
    boolean bPivotSupported = true;
    if(m_layout != null && m_layout.getCanPivot(getEdge(), index) == 0)
      bPivotSupported = false;
    return bPivotSupported;
  }

  /**
   * Searches downward from index inclusive. Example: with only items 0 and 1 pivotable, index 3
   * yields 1; -1 when none qualifies.
   */
  private int _getPrevPivotableIndex(int index)
  {
    for(int i = index; i >= 0; i--)
      if(_canPivot(i))
        return i;

    return -1;
  }

  /**
   * Each column width is the painter's preferred width for its header item plus the border insets,
   * the appearance insets and 4 pixels. Example: text width 60, border insets 2+2 and appearance
   * insets 1+1 give 70.
   */
  private void _setSizes()
  {
    Header h = getColumnHeader();
    Painter p = h.getDefaultPainter();
    BorderPainter b = h.getHeaderItemBorderPainter();
    ImmInsets insets = b.getInsets(getPaintContext());
    ImmInsets aInsets = h.getAppearance().getInsets();
    int extra = insets.left + insets.right + aInsets.left + aInsets.right + 4;
    int count = _columnHeaderDS.getItemCount();
    for(int i = 0; i < count; i++)
    {
      PaintContext context = h.getItemPaintContext(i);
      int width = p.getPreferredSize(context).width;
      setColumnWidth(i, width + extra);
    }

  }

  private final int _DROP_FEEDBACK_SIZE = 4;
  private final int _PIVOT_SIZE = 10;
  private final int _ROW_HEADER_WIDTH = 25;
  private ColumnDS _columnHeaderDS;
  private EmptyDS _gridDS;
  private NumericOneDModel _rowHeaderDS;
  private TableDragDropAdapter _dragDrop;
  private Layout.PopupManager _popupManager;
  private int m_edge;
  /**
   * Both are -1 when inactive; the grid and the header read _dropIndex while painting to decide
   * whether to draw the marker.
   */
  int _dragIndex = -1;
  int _dropIndex = -1;
  private ListenerManager _pivotListeners;
  /**
   * Set only while setBounds rebuilds the rows, to block re-entry.
   */
  private boolean _ignoreReshape;
  /**
   * True while the current drop location is a swap rather than an insert; paintDropFeedback skips
   * the bar then.
   */
  private boolean _swapping;
  private Layout m_layout;
  private ComponentListener _componentListener;


  /**
   * One object serves as the drop listener for both the header and the grid, the drag source
   * listener, and the gesture listener on the header. Gesture sets the drag item and starts a
   * PivotTransfer drag, dragOver updates the drop location, drop fires the event, and dragDropEnd
   * clears the drag item.
   */
  private class TableDragDropAdapter
    implements DropTargetListener, DragSourceListener, DragGestureListener
  {

    /**
     * Deactivates both drop targets and unhooks the recognizer so that no further events reach the
     * table.
     */
    public void cleanup()
    {
      _headerTarget.setActive(false);
      _headerTarget.setComponent(null);
      _gridTarget.setActive(false);
      _gridTarget.setComponent(null);
      _recognizer.removeDragGestureListener(this);
      _recognizer = null;
      _headerTarget = null;
      _gridTarget = null;
      m_table = null;
    }

    public void dragEnter(DropTargetDragEvent e)
    {
    }

    /**
     * A drag without a supported flavor, or over a disabled table, is rejected before any index is
     * computed.
     */
    public void dragOver(DropTargetDragEvent e)
    {
      if(!_acceptDrag(e))
      {
        e.rejectDrag();
        return;
      }
      boolean isSwap = _isSwap(e.getLocation());
      int index = _getIndex(e.getLocation(), isSwap);
      _setDropLocation(index, isSwap);
    }

    public void dragScroll(DropTargetDragEvent e)
    {
    }

    /**
     * Leaving the component clears both the marker and the swap highlight.
     */
    public void dragExit(DropTargetEvent e)
    {
      _setDropLocation(-1, false);
    }

    public void dropActionChanged(DropTargetDragEvent e)
    {
    }

    /**
     * Feedback is cleared before the data is read. A missing flavor or an I/O failure leaves data
     * null, so no event fires and dropComplete reports failure; any non-null data reports success.
     */
    public void drop(DropTargetDropEvent e)
    {
      e.acceptDrop(1);
      _setDropLocation(-1, false);
      Transferable transfer = e.getTransferable();
      Object data = null;
      try
      {
        data = transfer.getTransferData(PivotTransfer.DATA_FLAVOR);
      }
      catch(UnsupportedFlavorException ufe)
      {
        data = null;
      }
      catch(IOException ioe)
      {
        data = null;
      }
      if(data != null && (data instanceof PivotTransfer))
      {
        boolean isSwap = _isSwap(e.getLocation());
        int index = _getIndex(e.getLocation(), isSwap);
        if(index != -1)
        {
          PivotTransfer layoutTransfer = (PivotTransfer)data;
          Object source = layoutTransfer.getSource();
          int sourceIndex = layoutTransfer.getIndex();
          Object destination = m_table;
          int destinationIndex = index;
          // Moving to the right within the same table shifts the target down by one, since the
          // source is removed first. Example: source 1 inserted at index 4 becomes destination 3.
          // Swaps keep the index unchanged.
          if(!isSwap && source == destination && destinationIndex > sourceIndex)
            destinationIndex--;
          if(!isSwap)
            m_table.firePivotEvent(source, sourceIndex, destination, destinationIndex);
          else
            m_table.fireSwapEvent(source, sourceIndex, destination, destinationIndex);
        }
      }
      e.dropComplete(data != null);
    }

    /**
     * Starts a drag only on a non-empty table and over a pivotable item. The offset is computed
     * with x set to 5 and y set to the item position minus the original y; the drag item is
     * recorded before startDrag so that feedback can recognize it.
     */
    public void dragGestureRecognized(DragGestureEvent e)
    {
      Header header = m_table.getColumnHeader();
      if(m_table.getElementCount() == 0)
        return;
      Point origin = e.getDragOrigin();
      int index = header.getItemAt(origin.x, origin.y);
      if(index == -1)
        return;
      if(!_canPivot(index))
        return;
      origin.x = 5;
      origin.y -= header.getItemPosition(index);
      origin.y = -origin.y;
      Image dragImage = null;
      m_table.setDragItem(index);
      e.startDrag(null, dragImage, origin, PivotTransfer.createTransferable(m_table, index), this);
    }

    public void dragEnter(DragSourceDragEvent e)
    {
    }

    public void dragOver(DragSourceDragEvent e)
    {
    }

    public void dropActionChanged(DragSourceDragEvent e)
    {
    }

    public void dragExit(DragSourceEvent e)
    {
    }

    /**
     * Clears the dragged item whatever the outcome of the drop.
     */
    public void dragDropEnd(DragSourceDropEvent e)
    {
      m_table.setDragItem(-1);
    }

    /**
     * Accepts only when the table is enabled and one of the offered flavors is supported as
     * PivotTransfer.DATA_FLAVOR.
     */
    private boolean _acceptDrag(DropTargetDragEvent dtde)
    {
      if(!m_table.isEnabled())
        return false;
      DataFlavor flavors[] = dtde.getCurrentDataFlavors();
      if(flavors == null)
        return false;
      for(int i = 0; i < flavors.length; i++)
        if(TransferUtils.supportsDataFlavor(flavors[i], PivotTransfer.DATA_FLAVOR))
          return true;

      return false;
    }

    void _setDropLocation(int index, boolean isSwap)
    {
      m_table.setDropLocation(index, isSwap);
    }

    boolean _isSwap(Point p)
    {
      return m_table.isSwap(p);
    }

    /**
     * The point is converted to header canvas coordinates first. In swap mode the result is the
     * item under the point, or -1. In insert mode, a point past the end gives one after the last
     * pivotable item, and other points outside any item give 0. Over an item, the result is the
     * nearest pivotable item at or before it, plus one when the point lies in that item's trailing
     * half.
     */
    private int _getIndex(Point p, boolean isSwap)
    {
      int index = -1;
      Header header = m_table.getColumnHeader();
      boolean l2r = m_table.getActualReadingDirection() == 1;
      p = header.convertOuterToCanvas(p.x, p.y);
      index = header.getItemAt(p.x, p.y);
      if(!isSwap)
        if(index == -1)
        {
          int count = header.getItemCount();
          int size = header.getGeometryManager().getTotalSize();
          if(p.x > size && count != 0)
            index = _getPrevPivotableIndex(count - 1) + 1;
          else
            index = 0;
        } else
        {
          index = _getPrevPivotableIndex(index);
          if(index == -1)
          {
            index = 0;
          } else
          {
            int position = header.getItemPosition(index);
            int size = header.getItemSize(index);
            // Example, left to right: pivotable item 2 at 100 with size 80 and x = 150 > 140 gives
            // 3. In right-to-left reading the left half counts as trailing instead.
            if(l2r)
            {
              if(p.x > position + size / 2)
                index++;
            } else
            if(p.x < position + size / 2)
              index++;
          }
        }
      return index;
    }

    LayoutSpreadTable m_table;
    DropTarget _headerTarget;
    DropTarget _gridTarget;
    DragGestureRecognizer _recognizer;

    /**
     * Gesture recognition is on the column header only, while drops are taken on both the header
     * and the grid; all three report to this adapter.
     */
    public TableDragDropAdapter(LayoutSpreadTable table1)
    {
      m_table = table1;
      Header header = m_table.getColumnHeader();
      _recognizer = DragSource.getDefaultDragSource().createDefaultDragGestureRecognizer(header, 2, this);
      _headerTarget = new DropTarget(header, this);
      _gridTarget = new DropTarget(m_table.getGrid(), this);
    }
  }


  /**
   * Has no selection manager and empty autoscroll insets, forwards focus to the table (and so to
   * the column header), and paints the drop marker over its normal content.
   */
  private class ExtendedGrid extends Grid
  {

    public Dimension layoutCanvas()
    {
      if(getColumnCount() == 0 && getParent() != null)
      {
        Dimension d = getParent().getSize();
        d.width--;
        return d;
      } else
      {
        return super.layoutCanvas();
      }
    }

    public Insets getAutoscrollInsets()
    {
      return new Insets(0, 0, 0, 0);
    }

    public boolean isFocusTraversable()
    {
      return false;
    }

    public void requestFocus()
    {
      LayoutSpreadTable.this.requestFocus();
    }

    public void scrollColumnIntoView(int column)
    {
      super.scrollColumnIntoView(column);
    }

    public void paintCanvasInterior(Graphics g)
    {
      super.paintCanvasInterior(g);
      if(_dropIndex != -1)
        LayoutSpreadTable.this.paintDropFeedback(g);
    }

    public ExtendedGrid(TwoDModel ds)
    {
      super(ds);
      setGridSelectionManager(null);
    }
  }


  /**
   * Row numbers that cannot be moved, resized or selected.
   */
  private class RowHeader extends Header
  {

    public Insets getAutoscrollInsets()
    {
      return new Insets(0, 0, 0, 0);
    }

    /**
     * -3 clears only the bit with value 2 from the paint state, leaving every other flag as it
     * was.
     */
    protected int getItemPaintState(int baseState, int item)
    {
      return baseState &= -3;
    }

    public RowHeader(OneDModel ds)
    {
      super(ds, 1);
      setCanMoveItems(false);
      setCanResizeItems(false);
      setHeaderSelectionManager(null);
    }
  }


  /**
   * Holds the draggable items, with single selection, arrow-key navigation, a keyboard popup
   * command and right-click popups.
   */
  private class ColumnHeader extends Header
    implements ActionListener
  {

    /**
     * With no items, the canvas takes the parent's width minus one pixel and the preferred header
     * height.
     */
    protected Dimension layoutCanvas()
    {
      if(getItemCount() == 0 && getParent() != null)
        return new Dimension(getParent().getSize().width - 1, getPreferredHeaderSize());
      else
        return super.layoutCanvas();
    }

    public void paintCanvasInterior(Graphics g)
    {
      super.paintCanvasInterior(g);
      if(_dropIndex != -1)
        LayoutSpreadTable.this.paintDropFeedback(g);
    }

    /**
     * Recolours every item: the target gets the swap colours from a new PivotHeader's UI, and all
     * others revert to the colours captured in the constructor, so -1 restores them all.
     */
    void setSwapItem(int item)
    {
      for(int i = 0; i < getItemCount(); i++)
      {
        Appearance app = super.getItemAppearance(i);
        if(i == item)
        {
          PivotHeader _pivotHeader = new PivotHeader();
          EWTPivotHeaderUI ui = _pivotHeader.getPivotHeaderUI();
          Color color = ui.getSwapForegroundColor(_pivotHeader, app);
          app.setForeground(color);
          app.setSelectForeground(color);
          color = ui.getSwapBackgroundColor(_pivotHeader, app);
          app.setBackground(color);
          app.setSelectBackground(color);
        } else
        {
          app.setForeground(_foreColor);
          app.setSelectForeground(_selForeColor);
          app.setBackground(_backColor);
          app.setSelectBackground(_selBackColor);
        }
        setItemAppearance(i, app);
      }

    }

    /**
     * Focusable only while there are items.
     */
    public boolean isFocusTraversable()
    {
      return LayoutSpreadTable.this.getElementCount() != 0;
    }

    public Insets getAutoscrollInsets()
    {
      return new Insets(0, 0, 0, 0);
    }

    /**
     * LEFT and RIGHT move the selection and clamp it to the ends. With no selection (-1), LEFT
     * gives -2, clamped to 0, and RIGHT gives 0. With 4 items and item 3 selected, RIGHT stays on
     * 3. SHOW_POPUP opens the popup just below the selected item, if a popup manager is set.
     */
    public void actionPerformed(ActionEvent e)
    {
      int count = LayoutSpreadTable.this.getElementCount();
      if(count == 0)
        return;
      if("LEFT".equals(e.getActionCommand()))
      {
        int index = LayoutSpreadTable.this.getSelectedIndex() - 1;
        if(index < 0)
          index = 0;
        setSelectedIndex(index);
        LayoutSpreadTable.this.scrollColumnIntoView(index);
      } else
      if("RIGHT".equals(e.getActionCommand()))
      {
        int index = LayoutSpreadTable.this.getSelectedIndex() + 1;
        if(index > count - 1)
          index = count - 1;
        setSelectedIndex(index);
        LayoutSpreadTable.this.scrollColumnIntoView(index);
      } else
      if("SHOW_POPUP".equals(e.getActionCommand()))
      {
        int index = LayoutSpreadTable.this.getSelectedIndex();
        if(index > -1 && index < LayoutSpreadTable.this.getElementCount())
        {
          String selectedItem = (String)getModel().getData(index);
          Point p = new Point();
          p.x = getItemPosition(index);
          p.y = getPreferredHeaderSize();
          if(LayoutSpreadTable.this._popupManager != null)
            LayoutSpreadTable.this._popupManager.createPopup(LayoutSpreadTable.this, selectedItem, this, p);
        }
      }
    }

    public void scrollItemIntoView(int item)
    {
      super.scrollItemIntoView(item);
    }

    /**
     * 1004 and 1005 are FOCUS_GAINED and FOCUS_LOST. Gaining focus keeps the current selection or
     * selects item 0; a temporary loss keeps it; a permanent loss clears it.
     */
    protected void processFocusEvent(FocusEvent e)
    {
      super.processFocusEvent(e);
      int id = e.getID();
      int item = -1;
      switch(id)
      {
      case 1004: 
        item = LayoutSpreadTable.this.getSelectedIndex();
        if(item == -1 && LayoutSpreadTable.this.getElementCount() != 0)
          item = 0;
        break;

      case 1005: 
        if(e.isTemporary())
        {
          item = LayoutSpreadTable.this.getSelectedIndex();
          break;
        }
        item = -1;
        break;

      default:
        break;
      }
      setSelectedIndex(item);
    }

    /**
     * 501 is MOUSE_PRESSED. A right press on an item opens its popup and consumes the event,
     * skipping normal processing; any other press first takes focus.
     */
    protected void processMouseEvent(MouseEvent e)
    {
      if(e.getID() == 501 && LayoutSpreadTable.this.getElementCount() != 0)
        if(SwingUtilities.isRightMouseButton(e))
        {
          e.consume();
          int index = getItemAt(e.getX(), e.getY());
          if(index == -1)
            return;
          String selectedItem = (String)getModel().getData(index);
          Point p = new Point(e.getX(), e.getY());
          LayoutSpreadTable.this._popupManager.createPopup(LayoutSpreadTable.this, selectedItem, this, p);
          return;
        } else
        {
          super.requestFocus();
        }
      super.processMouseEvent(e);
    }

    /**
     * -1 deselects everything; a vetoed change is silently ignored.
     */
    void setSelectedIndex(int index)
    {
      try
      {
        if(index == -1)
          LayoutSpreadTable.this.getColumnHeader().deselectAll();
        else
          LayoutSpreadTable.this.getColumnHeader().setSelection(new OneDSelection(index));
      }
      catch(PropertyVetoException pve) { }
    }

    /**
     * The key codes are KeyEvent.VK_LEFT, VK_RIGHT and VK_F10, the modifier 1 is SHIFT_MASK, and
     * condition 0 is JComponent.WHEN_FOCUSED.
     */
    private void _registerKeyStrokes()
    {
      ActionListener listener = this;
      int condition = 0;
      KeyStroke stroke = KeyStroke.getKeyStroke(37, 0);
      registerKeyboardAction(listener, "LEFT", stroke, condition);
      stroke = KeyStroke.getKeyStroke(39, 0);
      registerKeyboardAction(listener, "RIGHT", stroke, condition);
      stroke = KeyStroke.getKeyStroke(121, 1);
      registerKeyboardAction(listener, "SHOW_POPUP", stroke, condition);
    }

    /**
     * The colours captured at construction, which setSwapItem uses to restore items that are not
     * highlighted.
     */
    private Color _foreColor;
    private Color _selForeColor;
    private Color _backColor;
    private Color _selBackColor;
    private final String COMMAND_LEFT = "LEFT";
    private final String COMMAND_RIGHT = "RIGHT";
    private final String COMMAND_POPUP = "SHOW_POPUP";

    /**
     * Focus events are enabled so that processFocusEvent runs. The colours are captured only after
     * the appearance is set.
     */
    public ColumnHeader(OneDModel ds)
    {
      super(ds, 0);
      enableEvents(4L);
      setDrawSelected(true);
      setCanMoveItems(false);
      setCanResizeItems(false);
      Appearance a = getAppearance();
      a.setHorizontalJustify(3);
      a.setVerticalJustify(1);
      setAppearance(a);
      setHeaderSelectionManager(new GeneralHeaderSelectionManager(1));
      _foreColor = a.getForeground();
      _selForeColor = a.getSelectForeground();
      _backColor = a.getBackground();
      _selBackColor = a.getSelectBackground();
      _registerKeyStrokes();
    }
  }


  /**
   * The column model of strings; getData goes through getElement, so a non-String element would
   * raise ClassCastException.
   */
  private class ColumnDS extends ArrayOneDModel
  {

    public String getElement(int item)
    {
      return (String)super.getData(item);
    }

    public Object getData(int item)
    {
      return getElement(item);
    }

    public ColumnDS()
    {
      super(0);
    }
  }


  /**
   * A model that only holds counts: every cell reads null and setData ignores its input.
   */
  private class EmptyDS extends AbstractTwoDModel
  {

    /**
     * Fires one model event starting at index 0 with the absolute difference as its count; the id
     * depends on the sign. Example: 3 to 5 fires id 2001 with count 2, and an unchanged count
     * fires nothing.
     */
    public void setColumnCount(int count)
    {
      int oldCount = _columnCount;
      int diff = count - oldCount;
      _columnCount = count;
      if(diff > 0)
        fireModelEvent(2001, 0, diff);
      else
      if(diff < 0)
        fireModelEvent(2002, 0, -diff);
    }

    public int getColumnCount()
    {
      return _columnCount;
    }

    public void setRowCount(int count)
    {
      int oldCount = _rowCount;
      int diff = count - oldCount;
      _rowCount = count;
      if(diff > 0)
        fireModelEvent(2004, 0, diff);
      else
      if(diff < 0)
        fireModelEvent(2005, 0, -diff);
    }

    public int getRowCount()
    {
      return _rowCount;
    }

    public Object getData(int column, int row)
    {
      return null;
    }

    public void setData(int column, int row, Object data)
    {
    }

    private int _columnCount;
    private int _rowCount;

  }

}
