package oracle.adfdtinternal.model.dvt.util.gui.layout;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.io.IOException;

import javax.swing.SwingConstants;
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
import oracle.bali.ewt.grid.CellInputHandler;
import oracle.bali.ewt.grid.Grid;
import oracle.bali.ewt.grid.SingleAppearanceManager;
import oracle.bali.ewt.model.AbstractTwoDModel;
import oracle.bali.ewt.model.ArrayOneDModel;
import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.painter.Painter;
import oracle.bali.ewt.pivot.PivotTransfer;
import oracle.bali.ewt.selection.Cell;
import oracle.bali.ewt.selection.TwoDSelection;
import oracle.bali.ewt.util.ImmInsets;
import oracle.bali.share.datatransfer.TransferUtils;

/**
 * DataPointGrid is a grid containing a series or group list for the data points in a Crosstab. The 
 * components items respond to drag gestures and drop areas in the same way the CrosstabItems do. 
 * Right-clicking an item launches a popup through the PopupManager, if one is set.
 */
public class DataPointGrid extends Grid implements LayoutComponent {
  
  // The default width and height of this grid.
  private static final int _DEFAULT_WIDTH = 20;
  private static final int _DEFAULT_HEIGHT = 20;

  // Size of the feedback line, used when painting item drop feedback.
  private static final int _DROP_FEEDBACK_SIZE = 4;
  
  // What axis this grid component represents in the crosstab.
  private int _edge;
  
  // Which item is being dragged.
  private int _dragIndex = -1;

  // Where an item is being dropped.
  private int _dropIndex = -1;
  
  // Parent component.
  private Crosstab _crosstab;
  
  // The DS for the grid. 
  private GridDS _model;

  // The PopupManager for this grid.
  private Layout.PopupManager _popupManager;

  /** The text to be displayed if the Grid is empty. */
  private String _backgroundText = null;

  // Listener for selection changes.
  private GridListener _listener;

  // Drag and drop support. 
  private GridDragDropAdapter _dragDrop;

  public DataPointGrid(Crosstab parent, int edge) {
    super();
    
    _crosstab = parent;
    _edge = edge;
    
    _model = new GridDS();
    setModel(_model);
    setDefaultInputHandler(new GridInputHandler());

    _listener = new GridListener();
    addPropertyChangeListener(_listener);

    // Handle focus events in this grid.
    enableEvents(AWTEvent.FOCUS_EVENT_MASK);

    // Support dragging and dropping.
    _dragDrop = new GridDragDropAdapter(this);
  }
  
  /**
   * Clients must call this method to set the items of the grid. This also resets the size 
   * of all the items.
   */
  public void setItems(String[] items) {
    _model.setItems(items);
    _setSizes();
  }
  
  /**
   * Returns the item at the given index. 
   */
  public String getItem(int index) {
    return _model.getElement(index);
  }
  
  /**
   * Returns a list of the components items.
   */
  public String[] getItems() {
    int count;
    if (getOrientation() == SwingConstants.HORIZONTAL) {
      count = _model.getColumnCount();
    }
    else {
      count = _model.getRowCount();
    }
    String[] items = new String[count];
    for (int i = 0; i < count; i++) {
      items[i] = getItem(i);
    }
    return items;
  }
  
  /**
   * Returns the axis this grid represents.
   */
  public int getEdge() {
    return _edge;
  }
  
  /**
   * Sets the axis this grid represents.
   */
  public void setEdge(int edge) {
    _edge = edge;
  }
  
  /**
   * Returns the index of the selected item, or -1 if there is no selected item. This grid
   * cannot have multiple selected items, so this will return the current selected index. 
   */
  public int getSelectedIndex() {
    return _getSelectedIndex();
  }
  
  /**
   * Removes any selected items from this grid.
   */
  public void clearSelection() {
    try {
      deselectAll();
    } catch (PropertyVetoException e) {
      // Swallow silently. This should never occur. 
    }
  }
  
  /**
   * Returns the orientation of this grid. 
   */
  public int getOrientation() {
    return _model.getOrientation();
  }
  
  /**
   * Sets the orientation of this grid.
   */
  public void setOrientation(int orientation) {
    // Change the orientation. This fires events to update the screen, but we need to first 
    // take care of some things.
    _model.setOrientation(orientation);
    
    // Make sure the column sizes are right if we change to vertical orientation. 
    if (orientation == SwingConstants.VERTICAL && getColumnCount() != 0) {
      setColumnWidth(0, -1);             
    }

    // In a vertical grid, we set the columns on screen, in a horizontal grid the rows.  
    if (orientation == SwingConstants.VERTICAL) {
      // The axis that holds the items asks for three on screen; the other axis gets 0.
      setPreferredColumnsOnScreen(0);
      setPreferredRowsOnScreen(3);
    }
    else {
      setPreferredColumnsOnScreen(3);
      setPreferredRowsOnScreen(0);
    }
    
    // Reset the items, because their sizes have changed.
    _setSizes();            
  }
  
  /**
   * Sets the width of the single column in a vertical orientation. In a horizontal 
   * orientation, this does nothing. 
   */
  public void setColumnWidth(int width) {
    if (getOrientation() == SwingConstants.VERTICAL) {
      setDefaultColumnWidth(width - 4);
    }
  }

  /**
   * Sets the PopupManager in charge of launching the right menus when a grid item is clicked on. 
   */
  public void setPopupManager(Layout.PopupManager popupManager) {
    _popupManager = popupManager;
  }
  
  /**
   * Returns true only if this grid has columns and can therefore be focused.
   */
  public boolean isFocusTraversable() {
    // As in dragGestureRecognized, zero columns means the grid holds no items, whatever the
    // orientation.
    if (getColumnCount() == 0) {
      return false;
    }
    else {
      return true;
    }
  }

  /**
   * Turns off autoscrolling by returning a zero sized insets.
   */
  public Insets getAutoscrollInsets() {
    return new Insets(0, 0, 0, 0);
  }
  
  /**
   * Paints drop feedback, if needed.
   */
  public void paintCanvasInterior(Graphics g) {
    super.paintCanvasInterior(g);
    
    // _dragIndex is set only by a drag gesture that starts in this grid, so drags arriving from
    // other components update _dropIndex but paint no feedback here.
    if (_dragIndex != -1 && _dropIndex != -1) {
      _paintDropFeedback(g);
    }
  }

  /**
   * Cleans up this GridComponent.
   */
  public void cleanup() {
    // After cleanup, _crosstab and _model are null, so pivots, selection callbacks and item access
    // on this grid would throw.
    setModel(null);
    setDefaultInputHandler(null);
    removePropertyChangeListener(_listener);
    
    if (_dragDrop != null) {
      _dragDrop.cleanup();
    }
    
    _crosstab = null;
    _model = null;
  }

  /**
   * Sets the text that will be painted as the background in this DataPointGrid when the list is
   * empty. The text is centered and painted in the lightGray color.
   * 
   * @param strText The desired background text.
   */
  public void setBackgroundText(String strText) {
    _backgroundText = strText;
  }
  
  /**
   * Returns the background text to be painted when this Grid is empty of drop items, or null if there
   * isn't one to show. 
   */
  private String getBackgroundText() {
    if (_backgroundText != null && _backgroundText.length() > 0) {
      // If we have background text then only return it if we are empty, otherwise return null.
      String[] items = this.getItems();
      // Background text shows only when it is non-empty and the grid has no items.
      return items == null || items.length == 0 ? _backgroundText : null;
    }
    else {
      return null;
    }
  }

  /**
   * Add painting the optional background text to the inherited version of this function.
   */
  public void paintComponent(Graphics g) {
    String strText = getBackgroundText();
    if (strText == null) {
      super.paintComponent(g);
    }
    else {
      // A non-opaque grid skips base painting and draws only the text.
      if (isOpaque()) {
        super.paintComponent(g);
      }
      
      // Get the font metrics of the current font.
      Font curFont = g.getFont();
      g.setColor(Color.lightGray);
      int textWidth = SwingUtilities.computeStringWidth(getFontMetrics(curFont), strText);

      FontMetrics fm = g.getFontMetrics();
      int ascent = fm.getMaxAscent();
      int descent = fm.getMaxDescent();
      // Centers the text box vertically. For example, height 100, max ascent 12 and max descent 4
      // give baseline 50 - 2 + 6 = 54.
      int baseline = (getSize().height / 2) - (descent / 2) + (ascent / 2);

      // Center the text by calculating the positions. 
      g.drawString(strText, (getWidth() - textWidth) / 2, baseline);
    }
  }
  
  /**
   * Determines if the given drop event should be accepted.
   */
  public static boolean acceptDrag(DropTargetEvent dropTargetEvent) {
    // Assume we will accept the drag.
    boolean bAcceptDrag = true;
    
    // Check to see if we should disallow dragging because a component is disabled.
    if (dropTargetEvent != null) {
      // Returns true unless the source is a DropTarget whose component is disabled; a null event
      // is accepted.
      Object objSource = dropTargetEvent.getSource();
      if (objSource instanceof DropTarget) {
        Component component = ((DropTarget)objSource).getComponent();

        // Do not accept drag events when the drop component is disabled. 
        if (component != null && !component.isEnabled()) {
          bAcceptDrag = false;
        }
      }
    }
    
    return bAcceptDrag;
  }

  /**
   * Pivots the item from the source object, source index to the
   * destination object and destination index. Clients of the crosstab will be
   * notified of this drop if something is actually moved.
   */
  void firePivotEvent(Object source, int sourceIndex, Object destination, int destinationIndex) {
    // Moving an item onto its own position in the same component is dropped without notifying the
    // crosstab.
    if (source == destination && sourceIndex == destinationIndex) {
      return;
    }

    _crosstab.firePivotEvent(source, sourceIndex, destination, destinationIndex);
  }
  
  /**
   * Returns the only valid selected index, or -1 if there isn't one. 
   */
  private int _getSelectedIndex() {
    int index = -1;
    // Returns -1 unless the selection yields a single cell; the item index is the column or row,
    // by orientation.
    Cell cell = getSelection().getSingleCell();
    if (cell != null) {
      if (getOrientation() == SwingConstants.HORIZONTAL) {
        index = cell.column;
      }
      else {
        index = cell.row;
      }
    }
    return index;
  }
  
  /**
   * Paints drop feedback based on the drop location and the drag being under way. 
   */
  private void _paintDropFeedback(Graphics g) {
    // Check to see if we are dragging over a no-drop region.
    if (_dropIndex == _dragIndex) {
      return;
    }
    
    Rectangle rect = getInnerBounds();
    getCanvasSize();
    Color oldColor = g.getColor();
    g.setColor(Color.black);
    
    if (getOrientation() == SwingConstants.HORIZONTAL) {
      // Where are we going to draw the drop line?
      int count = getColumnCount();
      int position;
      if (_dropIndex < count) {
        position = getColumnPosition(_dropIndex);
      } else if (_dropIndex == count && count != 0) {
        // Draw the drop line after the last item.
        position = getColumnPosition(_dropIndex - 1) + getColumnWidth(_dropIndex - 1);
      } else {
        position = 0;
      }

      // Calculate the actual drop feedback location, making sure we keep the feedback
      // in horizontal bounds.
      int x = position - 2;
      // The clamp bounds are shifted by the negated canvas origin so the bar stays within the
      // visible area when scrolled.
      int origin = -getCanvasOriginX();
      if (x < (rect.x + origin)) {
        x = (rect.x + origin);
      }
      if ((x + _DROP_FEEDBACK_SIZE) > (rect.width + origin)) {
        x = (rect.width + origin) - _DROP_FEEDBACK_SIZE;
      }

      // Paint the drop feedback.
      g.fillRect(x, 0, _DROP_FEEDBACK_SIZE, rect.height);
    }
    else {
      // Where are we going to draw the drop line?
      int count = getRowCount();
      int position;
      if (_dropIndex < count) {
        position = getRowPosition(_dropIndex);
      } else if (_dropIndex == count && count != 0) {
        // Draw the drop line after the last item.
        position = getRowPosition(_dropIndex - 1) + getRowHeight(_dropIndex - 1);
      } else {
        position = 0;
      }

      // Calculate the actual drop feedback location, making sure we keep the feedback   
      // in vertical bounds.
      int y = position - 2;
      int origin = -getCanvasOriginY();
      if (y < (rect.y + origin)) {
        y = (rect.y + origin);
      }
      if ((y + _DROP_FEEDBACK_SIZE) > (rect.height + origin)) {
        y = (rect.height + origin) - _DROP_FEEDBACK_SIZE;
      }

      // Paint the drop feedback at the current drop location.
      g.fillRect(0, y, rect.width, _DROP_FEEDBACK_SIZE);
    }
    
    if (oldColor != null) {
      g.setColor(oldColor);
    }
  }

  /**
   * Sets the preferred widths of the items in this grid.
   */
  private void _setSizes() {
    Painter p = getDefaultPainter();
    PaintContext context = getPaintContext();

    SingleAppearanceManager am = (SingleAppearanceManager)getAppearanceManager();
    ImmInsets insets = am.getAppearance().getInsets();
    // Take into account the insets, plus a little extra for the boxes
    // drawn on the sides of the selected item.
    int extra = insets.left + insets.right + 4;
    
    int max;
    int width;
    // Horizontal grids size each column to its widest cell. Vertical grids have at most one column
    // and set the default width instead. An empty grid sets nothing.
    for (int i = 0; i < getColumnCount(); i++) {
      max = 0;
      for (int j = 0; j < getRowCount(); j++) {
        context = getCellPaintContext(i, j);
        width = p.getPreferredSize(context).width;
        if (width > max) { 
          max = width;
        }
      }
      
      if (getOrientation() == SwingConstants.HORIZONTAL) {
        setColumnWidth(i, max + extra);
      }
      else {
        setDefaultColumnWidth(max + extra);
      }
    }
    
    validate();
    repaint();
  }
  
  /**
   * Sets the item being dragged. 
   */
  void setDragItem(int item) {
    _dragIndex = item;
  }
  
  /**
   * Sets the drop location. 
   */
  void setDropLocation(int drop) {
    // The only things we need to do here are set the drop location and 
    // paint the drop feedback if our index changed. 
    if (_dropIndex != drop) {
      _dropIndex = drop;
      
      // Paint the drop feedback.
      paintImmediateInterior();
    }
  } 
  
  
  /**
   * This GridDS provides a DS for the various group or series items being held by this grid.
   * The items may be displayed horizontally or vertically, and the orientation of the 
   * contents may be changed on the fly. 
   */
  private class GridDS extends AbstractTwoDModel {

    /** What direction the items are displayed in. */
    private int _orientation;

    /** The number of items on the other axis. */
    private int _otherAxisCount;

    /** The items. */
    private ArrayOneDModel _itemStore;

    public GridDS() {
      super();
      _itemStore = new ArrayOneDModel(0);
      // Starts vertical with no items and no extra axis, so both counts are 0.
      _orientation = SwingConstants.VERTICAL;
    }

    /**
     * Sets the orientation of this component. 
     */
    public void setOrientation(int orientation) {
      if (_orientation != orientation) {
        int columnCount = getColumnCount();
        int rowCount = getRowCount();
        // Row and column counts both derive from _orientation, so switching swaps their roles. For
        // example, with 5 vertical items and one extra column (1x5), going horizontal gives 5x1:
        // columns-added for 4, then rows-removed for 4. Column events always fire before row
        // events.
        _orientation = orientation;
        int newColumnCount = getColumnCount();
        int newRowCount = getRowCount();

        // Because an item might be selected, we cannot just blow away the old items, set the
        // new ones and fire a single added event; the selection would become inconsistent.
        // Also, the grid may already be holding some items and is being resized, so new items
        // are added first and only then are the old ones removed.
        int diff = newColumnCount - columnCount;
        int id;
        
        // More columns now.
        if (diff > 0) {
          id = 2001; // columns added
          fireModelEvent(id, 0, diff);
        }
        // Less columns now.
        else if (diff < 0) {
          id = 2002; // columns removed
          fireModelEvent(id, 0, -diff);
        }
        
        // Check rows now.
        diff = newRowCount - rowCount;
        
        // More rows now.
        if (diff > 0) {
          id = 2004; // rows added
          fireModelEvent(id, 0, diff);
        }
        // Less rows now.
        else if (diff < 0) {
          id = 2005; // rows removed
          fireModelEvent(id, 0, -diff);
        }
      }
    }
    
    /**
     * Returns the orientation of the items.
     */
    public int getOrientation() {
      return _orientation;
    }

    /**
     * Returns the group string at the given index.
     */
    public String getElement(int item) {
      // Items must be Strings. setItems accepts any Object[], but every read casts to String.
      return (String)_itemStore.getData(item);
    }

    /**
     * Sets the group items in this DS. Will fire the appropriate row or column
     * changed events. This method does not fire any cell changed events. 
     */
    public void setItems(Object[] items) {
      // The old count is captured before clearing, and events are fired once for the net change.
      // For example, 3 items replaced by 5 fire one added event for 2; replacing 3 with 3 fires no
      // added or removed event.
      int count = _itemStore.getItemCount();
      _itemStore.removeItems(0, count);

      // A null array is treated the same as an empty one.
      int newCount = (items == null ? 0 : items.length);
      if (newCount != 0) {
        _itemStore.addItems(0, items);
      }
      _fireEvents(count, newCount);
    }
    
    /**
     * Returns the number of columns in this DS.
     */
    public int getColumnCount() {
      if (_orientation == SwingConstants.HORIZONTAL) {
        return _itemStore.getItemCount();
      }
      else {
        return _otherAxisCount;
      }
    }
    
    /**
     * Returns the number of rows in this DS.
     */
    public int getRowCount() {
      if (_orientation == SwingConstants.VERTICAL) {
        return _itemStore.getItemCount();
      }
      else {
        return _otherAxisCount;
      }
    }
    
    /**
     * Returns whatever data has been set at the specified location.
     */
    public Object getData(int column, int row) {
      // The other coordinate is ignored, since that axis holds at most one entry.
      int index = (_orientation == SwingConstants.HORIZONTAL ? column : row);
      return getElement(index);
    }

    /**
     * This method is not supported and does nothing if called. 
     */
    public void setData(int column, int row, Object data) {
      // Does nothing. 
    }
    
    // This method fires the appropriate row or column added or removed events
    // (2001 columns added, 2002 columns removed, 2004 rows added, 2005 rows removed).
    private void _fireEvents(int oldCount, int newCount) {
      int diff = newCount - oldCount;
      int id;
      
      // More items now.
      if (diff > 0) {    
        id = (_orientation == SwingConstants.HORIZONTAL ? 2001 : 2004);
        fireModelEvent(id, 0, diff);
      }
      // Less items now.
      else if (diff < 0) {
        id = (_orientation == SwingConstants.HORIZONTAL ? 2002 : 2005);

        // The first visible column or row is moved back to the last remaining index before the
        // removed event. For example, shrinking from 10 to 4 with index 6 first on screen sets it
        // to 3. When the list becomes empty, it is left as is.
        if (id == 2002 && 
            getFirstColumnOnScreen() >= newCount && newCount > 0) {
          setFirstColumnOnScreen(newCount - 1);
        } else if (id == 2005 &&
                   getFirstRowOnScreen() >= newCount && newCount > 0) {
          setFirstRowOnScreen(newCount - 1);
        }
        
        fireModelEvent(id, 0, -diff);
      }
      
      // Do we need to show/hide an extra row/column?
      if (newCount != 0 && _otherAxisCount == 0) {
        // Show the extra column/row, because otherwise the grid doesn't fill up it's client area.
        // This needs to be 1 wide in width or height so that the grid to lays out correctly. 
        
        id = (_orientation == SwingConstants.HORIZONTAL ? 2004 : 2001);
        _otherAxisCount = 1;
        fireModelEvent(id, 0, 1);
      }
      else if (newCount == 0 && _otherAxisCount != 0) {
        // Hide the extra column/row, because we don't want a column of gray space.
        id = (_orientation == SwingConstants.HORIZONTAL ? 2005 : 2002);
        _otherAxisCount = 0;
        fireModelEvent(id, 0, 1);
      }
    }
  }
  
  /**
   * This PropertyChangeListener on this grid passes selection changes to the crosstab.
   * Selections that are empty are ignored.
   */
  private class GridListener implements PropertyChangeListener {
    public GridListener() {
      super();
    }

    /**
     * Informs the crosstab of a grid selection change if the event
     * corresponds to a non-empty selection. 
     */
    public void propertyChange(PropertyChangeEvent e) {
      // Deselections are skipped, so the crosstab is told only when something is selected.
      if ("selection".equals(e.getPropertyName()) && !TwoDSelection.getEmptySelection().equals(e.getNewValue())) {
        _crosstab.gridSelectionChanged();
      }
    }
  }

  /**
   * This input handler listens for mouse clicks on the items in the component and starts menu 
   * processes when they occur. One line of text represents a CrosstabItem in this component.
   * Double-left-clicking moves the item to an axis. Right-clicking creates a context menu. 
   */
  private class GridInputHandler extends CellInputHandler {
    /**
     * Handles mouse press events on cells in the grid. A double left click moves the item
     * to an axis; a right click launches a popup and selects the clicked cell.
     */
    public void mousePressed(MouseEvent e, Grid grid, int column, int row) {
      boolean left = SwingUtilities.isLeftMouseButton(e);
      if (left && e.getClickCount() == 2) {
        int index = (getOrientation() == SwingConstants.HORIZONTAL ? column : row);
        _crosstab.dataPointToAxisItem(index);
        e.consume();
      }
      else if (SwingUtilities.isRightMouseButton(e)) {
        e.consume();
        
        // Get the item being clicked on. 
        String currentItem = (String)getModel().getData(column, row);

        
        // Find the proposed location of the PopupMenu to be displayed. We now get the upper
        // left location of the item, and then we add the x and y values of the mouse event.
        int offsetX = 0;
        int offsetY = 0;
        int i;
        // The popup point is the sum of the sizes of the preceding columns and rows plus the mouse
        // offset within the cell. For example, columns 50 and 60 wide with a click at x=5 in
        // column 2 give x=115.
        for (i = 0; i < column; i++) {
          offsetX += getColumnWidth(i);  
        }
        for (i = 0; i < row; i++) {
          offsetY += getRowHeight(i);
        }
        Point p = new Point(offsetX + e.getX(), offsetY + e.getY());

        // The structure is going to handle the actual launching of the menu.
        if (_popupManager != null) {
          _popupManager.createPopup(DataPointGrid.this, currentItem, DataPointGrid.this, p);
        }
        
        // Focus this grid and set the selected index. We require this info for
        // handling the keyboard later.
        requestFocus(column, row, null);
        try {
          // Right-clicking also selects the clicked cell, so the keyboard popup and
          // getSelectedIndex refer to the same item.
          TwoDSelection s = new TwoDSelection(column, row);
          setSelection(s);
        } catch (PropertyVetoException vpe) {
          // Swallow, this will never occur.
        }
      }
      // The base handler runs for every press, including consumed ones.
      super.mousePressed(e, grid, column, row);
    }

    /** 
     * Add special key press handling for Shift-F10 keystrokes. This method creates a pop-up 
     * menu with some basic items the user can operate on.
     */ 
    public void keyPressed(KeyEvent e, Grid grid, int column, int row) {
      if (e.isShiftDown() && e.getKeyCode() == KeyEvent.VK_F10) {
        e.consume();
        
        // Determine the position this pop-up should appear, below the item.
        Point p = new Point();
        p.x = getColumnWidth(0) * column;
        // Places the popup one row below the item. For example, row 2 with a first-row height of
        // 18 gives y=54.
        p.y = getRowHeight(0) * (row + 1);
        
        String currentItem = (String)getModel().getData(column, row);
        if (_popupManager != null) {
          _popupManager.createPopup(DataPointGrid.this, currentItem, DataPointGrid.this, p);
        }
      }
      super.keyPressed(e, grid, column, row);
    }
  }
  
  /**
   * This adapter takes care of DND between objects of the current CrosstabComponent
   * and other objects in this Crosstab. 
   */
  private class GridDragDropAdapter implements DropTargetListener, 
                                               DragSourceListener, 
                                               DragGestureListener {

    // The DataPointGrid we are listening to.
    private DataPointGrid _grid;

    // The DropTarget for the grid.
    private DropTarget _gridTarget;

    // DND support 
    private DragGestureRecognizer _recognizer;

    public GridDragDropAdapter(DataPointGrid grid) {
      super();

      _grid = grid;
      
      // Start listening for drag and drop operations.
      _recognizer = DragSource.getDefaultDragSource().createDefaultDragGestureRecognizer(grid, DnDConstants.ACTION_MOVE, this);
      _gridTarget = new DropTarget(grid, this);
    }
    
    /**
     * Unhooks the drag and drop support between the grid and this adapter.
     */
    public void cleanup() {
      // The target is deactivated before being detached from the grid, then the gesture listener
      // is removed.
      _gridTarget.setActive(false);
      _gridTarget.setComponent(null);
      _recognizer.removeDragGestureListener(this);

      // Release the references.
      _recognizer = null;
      _gridTarget = null;
      _grid = null;
    }

    //
    //
    // DropTarget methods
    //
    //

    /**
     * No logic needed for this method.
     */
    public void dragEnter(DropTargetDragEvent dtde) {
      // No logic necessary.
    }


    /**
     * No situations in this DND system where there will be a drop region in the dead space of the
     * CrosstabComponent, so whenever we are dragging we check for drops. 
     */
    public void dragOver(DropTargetDragEvent dtde) {
      // See if we are dragging the right kind of object.
      if (!_acceptDrag(dtde)) {
        dtde.rejectDrag();
        return;
      }
      
      // If we are, draw the feedback line in the right place.
      int index = _getIndex(dtde.getLocation());
      _setDropLocation(index);
    }

    /**
     * This method is implemented but has no logic behind it.
     */
    public void dragScroll(DropTargetDragEvent dtde) {
      // No implementation.
    }
    

    /**
     * When we exit the drop of this grid, we need to reset the drop location that we are tracking.
     */
    public void dragExit(DropTargetEvent dte) {
      // Resetting to -1 stops paintCanvasInterior from drawing the drop line after the pointer
      // leaves.
      _setDropLocation(-1);
    }

    /**
     * No logic needed for this method.
     */
    public void dropActionChanged(DropTargetDragEvent dtde) {
      // No implementation.
    }
    
    /**
     * Called by Java Drag and Drop when an object is dropped on the grid. If the drop
     * component is enabled, the drop is accepted, the target location is found and a pivot
     * event is fired for a pivot transfer.
     */
    public void drop(DropTargetDropEvent dtde) {
      // First check if the target is disabled, and if so, return without doing anything.
      if (!DataPointGrid.acceptDrag(dtde)) {
        return;
      }
      dtde.acceptDrop(DnDConstants.ACTION_COPY);
      
      // Remove any drop feedback lines because of a dropped item.
      _setDropLocation(-1);
      
      // Get the pivot data from the transfer.
      Transferable transfer = dtde.getTransferable();
      Object data = null;
      try {
        data = transfer.getTransferData(PivotTransfer.DATA_FLAVOR);
      } catch (UnsupportedFlavorException ufe) {
        data = null;
      } catch (IOException ioe) {
        data = null;
      }
      
      // Extract the payload and fire some events.
      if (data != null && data instanceof PivotTransfer) {
        // The grid only has one active index. If it can be found, then drive some pivot events. 
        int index = _getIndex(dtde.getLocation());
        if (index != -1) {
          PivotTransfer layoutTransfer = (PivotTransfer)data;
          Object source = layoutTransfer.getSource();
          int sourceIndex = layoutTransfer.getIndex();

          Object destination = _grid;
          int destinationIndex = index;
          
          // Shift destination one to the left if we are coming from the same component
          // but to a higher index..
          if (source == destination && destinationIndex > sourceIndex) {
            // Drop indexes count positions with the dragged item still in place, so moving it
            // later in the same grid shifts the target down by one. For example, item 1 dropped
            // before item 4 becomes destination 3; item 2 dropped at 3 becomes 2 and fires
            // nothing.
            destinationIndex--;
          }

          _grid.firePivotEvent(source, sourceIndex, destination, destinationIndex);
        }
      }

      // Success is reported whenever pivot data could be read, even if no pivot event was fired.
      dtde.dropComplete(data != null);
    }
    
    //
    //  
    // DragGestureListener interface
    //

    /**
     * Called by Java Drag and Drop when a gesture of interest happens
     * on the grid. If the gesture is on an item, a drag of that item is started.
     */
    public void dragGestureRecognized(DragGestureEvent dragGestureEvent) {
      // Column count is 0 only when there are no items, in either orientation: vertical grids have
      // columns only through the extra axis, which exists only while items do.
      if (_grid.getColumnCount() == 0) {
        return;
      }
      
      // Find the point of the event in terms of the canvas grid.
      Point p = dragGestureEvent.getDragOrigin();
      p = _grid.convertOuterToCanvas(p.x, p.y);
      
      int column = _grid.getColumnAt(p.x);
      int row = _grid.getRowAt(p.y);
      if (column == -1 || row == -1) {
        // Trying to drag on dead space of the grid. 
        return;
      }
      int index = (_grid.getOrientation() == SwingConstants.HORIZONTAL ? column : row);
      
      // No drag image is used.
      Image dragImage = null;

      // Record the drag item.
      _grid.setDragItem(index);

      // Begin the DND operation.
      dragGestureEvent.startDrag(null, dragImage, p,
                                 PivotTransfer.createTransferable(_grid, index), 
                                 this);
    }

    //
    //  DragSourceListener interface
    //

    /**
     * No logic needed for this method.
     */
    public void dragEnter(DragSourceDragEvent dsde) {
      // No implementation.
    }


    /**
     * No logic needed for this method.
     */
    public void dragOver(DragSourceDragEvent dsde) {
      // No implementation.
    }


    /**
     * No logic needed for this method.
     */
    public void dropActionChanged(DragSourceDragEvent dsde) {
      // No implementation.
    }
    
    /**
     * No logic needed for this method.
     */
    public void dragExit(DragSourceEvent dse) {
      // No implementation.
    }

    /**
     * Called by Java Drag and Drop when a current drag ends. Clears the drag item.
     */
    public void dragDropEnd(DragSourceDropEvent dsde) {
      // Runs whether or not the drop succeeded, so feedback painting stops once the drag ends.
      _grid.setDragItem(-1);
    }

    //
    // The following methods are utility methods.
    //
    
    /**
     * Verifies that the current DragEvent contains the pivot data flavor and that 
     * the drop target is enabled.
     */
    private boolean _acceptDrag(DropTargetDragEvent dtde) {
      DataFlavor[] flavors = dtde.getCurrentDataFlavors();
      // Null flavors reject the drag. Otherwise the target must be enabled and at least one flavor
      // must support the pivot flavor.
      if (flavors == null) {
        return false;
      }
      

      // Check to see if we should disallow dragging because a component is disabled.
      boolean bAcceptDrag = DataPointGrid.acceptDrag(dtde);
      if (!bAcceptDrag) {
        return bAcceptDrag;
      }

      for (int i = 0; i < flavors.length; i++) {
        if (TransferUtils.supportsDataFlavor(flavors[i], PivotTransfer.DATA_FLAVOR)) {
          // Accept a drag on a valid drop target. 
          return true;
        }
      }
      
      // Otherwise reject the drag. 
      return false;
    }
    
    /**
     * Sets the location of the drop on the grid.
     */
    void _setDropLocation(int index) {
      _grid.setDropLocation(index);
    }
    
    
    /**
     * Takes a point that corresponds to a place on the grid, and 
     * determines which index it corresponds to.  
     */
    private int _getIndex(Point p) {
      // Returns an insertion index in the range 0 to count, where count means after the last item.
      // An empty grid gives 0. A point past the items starts from the last one and may then move
      // to count.
      int index = -1;
      // First translate to our canvas coordinates.
      p = _grid.convertOuterToCanvas(p.x, p.y);
      
      if (_grid.getOrientation() == SwingConstants.HORIZONTAL) {
        // Index is X location.
        int count = _grid.getColumnCount();
        if (count == 0) {
          index = 0;
        }
        else {
          index = _grid.getColumnAt(p.x);
          if (index == -1) {
            // If the location isn't known, then always put it at the last possible location.
            index = count - 1;
          }
          
          // If the drop location is on the right hand side of the dropped item, move the 
          // drop index one to the right.
          int position = _grid.getColumnPosition(index);
          int size = _grid.getColumnWidth(index);
          // For example, a column at 40 that is 30 wide has its midpoint at 55, so x=60 inserts
          // after it and x=50 inserts before it.
          if (p.x > position + (size / 2)) {
            index++;
          }
        }
      } 
      else {
        // Index is the Y location.
        int count = _grid.getRowCount();
        if (count == 0) {
          index = 0;
        } else {
          index = _grid.getRowAt(p.y);
          if (index == -1) {
            // If the location isn't known, then always put it at the last possible location.
            index = count - 1;
          }

          // If the drop location is on the bottom of the dropped item, move the 
          // drop index one down.
          int position = _grid.getRowPosition(index);
          int size = _grid.getRowHeight(index);
          if (p.y > position + (size / 2)) {
            index++;
          }
        }
      }
      
      return index;
    }
  }
}
