package oracle.adfdtinternal.model.dvt.util.gui.layout;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.Enumeration;

import javax.swing.JPanel;
import javax.swing.JScrollBar;

import oracle.bali.ewt.LWComponent;
import oracle.bali.ewt.border.UIBorderFactory;
import oracle.bali.ewt.grid.Grid;
import oracle.bali.ewt.painter.Painter;
import oracle.bali.ewt.pivot.PivotEvent;
import oracle.bali.ewt.pivot.PivotHeader;
import oracle.bali.ewt.pivot.PivotListener;
import oracle.bali.share.event.ListenerManager;

/**
 * Panel that lays out a column header, a row header and a data point grid, each in its own
 * CrosstabScrollPane, plus a painted corner. It keeps at most one of the three selected and turns
 * internal pivot and swap requests into PivotEvents for registered PivotListeners.
 */
public class Crosstab extends JPanel
{
  public static final String PROPERTY_SELECTION = "selection";

  /**
   * Constructor, sets up the headers and such
   */
  public Crosstab()
  {
    //
    // create the children and connect them to the model
    //
    _columnHeader = new ColumnHeader(this, 0);
    _columnHeader.setName("CrosstabColumnHeader");
    _rowHeader = new RowHeader(this, 1);
    _rowHeader.setName("CrosstabRowHeader");
    _grid = new DataPointGrid(this, -1);
    _scrollPane = new CrosstabScrollPane(_grid);
    _columnScrollPane = new CrosstabScrollPane(_columnHeader);
    // The row header pane passes false, so its drop feedback is drawn in the vertical position.
    _rowScrollPane = new CrosstabScrollPane(_rowHeader, false);
    _corner = new Corner();

    //
    // remove the borders, which we paint ourself
    //
    _columnHeader.setBorder(null);
    _rowHeader.setBorder(null);
    _scrollPane.setBorder(null);
    _columnScrollPane.setBorder(null);
    _rowScrollPane.setBorder(null);

    //
    // set up our layout manager
    //
    _layout = new Layout();
    setLayout(_layout);
    setBorder(UIBorderFactory.getLoweredBevelBorder());

    //
    // add our children to the scroll pane
    //
    add(_columnScrollPane);
    add(_rowScrollPane);
    add(_scrollPane);
    add(_corner);
  }

  /**
   * Get the column header component
   * @return the column header
   */
  public ColumnHeader getColumnHeader()
  {
    return _columnHeader;
  }

  /**
   * Get the row header component
   * @return the row header
   */
  public RowHeader getRowHeader()
  {
    return _rowHeader;
  }

  /**
   * Get the data point grid component
   * @return the data point grid
   */
  public DataPointGrid getDataPointGrid()
  {
    return _grid;
  }

  /**
   * See if something, anything, is selected in the crosstab
   * @return true if anything is selected
   */
  public boolean isSomethingSelected()
  {
    int index = _columnHeader.getSelectedIndex();
    if(index != -1)
      return true;

    index = _rowHeader.getSelectedIndex();
    if(index != -1)
      return true;

    index = _grid.getSelectedIndex();
    if(index != -1)
      return true;

    return false;
  }

  /**
   * Get the axis that is selected, if any
   * @return the selected axis
   */
  public LayoutComponent getSelectedAxis()
  {
    // Checked in the order column, row, grid. The selection-changed handlers clear the other two,
    // so normally only one of them can hold a selection.
    int index = _columnHeader.getSelectedIndex();
    if(index != -1)
      return _columnHeader;

    index = _rowHeader.getSelectedIndex();
    if(index != -1)
      return _rowHeader;

    index = _grid.getSelectedIndex();
    if(index != -1)
      return _grid;

    return null;
  }

  ///////////////////////////////////////////////////////////////////////////
  // Overrides of superclass
  ///////////////////////////////////////////////////////////////////////////

  public void addNotify()
  {
    // Borders are cleared again after super.addNotify(), so any border installed since
    // construction is gone before the first paint.
    super.addNotify();

    //
    // remove the borders AGAIN, which we paint ourself
    //
    _columnHeader.setBorder(null);
    _rowHeader.setBorder(null);
    _scrollPane.setBorder(null);
    _columnScrollPane.setBorder(null);
    _rowScrollPane.setBorder(null);

    //
    // set up drop on the grid for the crosstab
    //
    _mainScrollDrop = new ScrollPaneDropAdapter(_scrollPane,  this);
    _columnScrollDrop = new ScrollPaneDropAdapter(_columnScrollPane,  this);
    _rowScrollDrop = new ScrollPaneDropAdapter(_rowScrollPane,  this);
  }

  ///////////////////////////////////////////////////////////////////////////
  // Public methods
  ///////////////////////////////////////////////////////////////////////////

  /**
   * Clear the selection
   */
  public void clearSelection()
  {
    _columnHeader.clearSelection();
    _rowHeader.clearSelection();
    _grid.clearSelection();
  }

  /**
   * Add a pivot listener to a crosstab
   * @param listener the listener
   */
  public synchronized void addPivotListener(PivotListener listener)
  {
    // if needed, create our listener manager
    if(_pivotListeners == null)
      _pivotListeners = new ListenerManager();

    // add the listener
    _pivotListeners.addListener(listener);
  }

  /**
   * Remove a pivot listener from a crosstab
   * @param listener the listener
   */
  public synchronized void removePivotListener(PivotListener listener)
  {
    // remove the listener
    if(_pivotListeners != null)
      _pivotListeners.removeListener(listener);
  }

  /**
   * Get the data point grid orientation
   * @return orientation
   */
  public int getDataPointOrientation()
  {
    return _grid.getOrientation();
  }

  /**
   * Set the orientation of the data point grid.
   * @param o the orientation
   */
  public void setDataPointOrientation(int o)
  {
    _grid.setOrientation(o);
    // This panel is a validate root, so invalidation stops here and the new orientation is laid
    // out on the next validate.
    invalidate();
  }

  /**
   * Set the popup manager on the column and row axis.
   * @param pm the popup manager
   */
  public void setPopupManager(oracle.adfdtinternal.model.dvt.util.gui.layout.Layout.PopupManager pm)
  {
    if(_columnHeader != null)
    {
      _columnHeader.setPopupManager(pm);
      if(pm != null)
        pm.setColumnLayoutComponent(_columnHeader);
    }
    if(_rowHeader != null)
    {
      _rowHeader.setPopupManager(pm);
      if(pm != null)
        pm.setRowLayoutComponent(_rowHeader);
    }
  }

  /**
   * Set the popup manager on the grid
   * @param pm the popup manager
   */
  public void setGridPopupManager(oracle.adfdtinternal.model.dvt.util.gui.layout.Layout.PopupManager pm)
  {
    if(_grid != null)
    {
      _grid.setPopupManager(pm);
      if(pm != null)
        pm.setMeasureLayoutComponent(_grid);
    }
  }

  /**
   * Clean up the row, column header, marker panel
   */
  public void cleanup()
  {
    //
    // empty out the header lists
    //
    _columnHeader.cleanup();
    _rowHeader.cleanup();
    _grid.cleanup();

    //remove the scroller drops
    if(_mainScrollDrop != null)
    {
      _mainScrollDrop.cleanup();
      _rowScrollDrop.cleanup();
      _columnScrollDrop.cleanup();
    }

    //
    // kill off the containers
    //
    BorderLayout layout = (BorderLayout) this.getParent().getLayout();
    layout.removeLayoutComponent(this);
    removeAll();
    setLayout(null);
    _columnScrollPane.removeAll();
    _rowScrollPane.removeAll();
    _scrollPane.removeAll();

    //
    // kill off the children and listeners
    //
    _layout = null;
    _columnHeader = null;
    _columnScrollPane = null;
    _corner = null;
    _grid = null;
    _pivotListeners = null;
    _rowHeader = null;
    _rowScrollPane = null;
    _scrollPane = null;
    _mainScrollDrop = null;
    _rowScrollDrop = null;
    _columnScrollDrop = null;
  }

  ///////////////////////////////////////////////////////////////////////////
  // Repackaging of an event
  ///////////////////////////////////////////////////////////////////////////

  /**
   * Fire an internal pivot event to a crosstab
   * @param oSource the source of the pivot
   * @param sourceIndex the index in the source
   * @param oDestination the destination of the pivot
   * @param destIndex the index in the destination
   */
  public void firePivotEvent(Object oSource, int sourceIndex,
                             Object oDestination, int destIndex)
  {
    // make a new pivot event
    PivotEvent evt = new PivotEvent(oSource, 2001, oDestination,
                                    sourceIndex, destIndex);

    // fire it to the pivot listeners
    processEvent(evt);
  }

  /**
   * Fire an internal swap event to a crosstab
   * @param oSource the source of the swap
   * @param sourceIndex the index in the source
   * @param oDestination the destination of the swap
   * @param destIndex the index in the destination
   */
  public void fireSwapEvent(Object oSource, int sourceIndex,
                            Object oDestination, int destIndex)
  {
    // make a new swap event
    PivotEvent evt = new PivotEvent(oSource, 2002, oDestination,
                                    sourceIndex, destIndex);

    // fire it to the pivot listeners
    processEvent(evt);
  }

  ///////////////////////////////////////////////////////////////////////////
  // Overrides of JComponent
  ///////////////////////////////////////////////////////////////////////////

  /**
   * Is the root of the component creating the paint area. Return true
   * since we are not interested in knowing validate has been called
   * @return true
   */
  public boolean isValidateRoot()
  {
      // The scroll panes return false, so revalidate requests from the headers and grid climb to
      // this panel and the whole crosstab is laid out together.
      return true;
  }

  ///////////////////////////////////////////////////////////////////////////
  // Overrides of Component
  ///////////////////////////////////////////////////////////////////////////

  /**
   * Get the preferred size, adjusted for the header rows unless a
   * preferred size has been set.
   */
  public Dimension getPreferredSize()
  {
  	Dimension d = super.getPreferredSize();

    // An explicitly set preferred size wins over the row-based adjustment.
    if(isPreferredSizeSet())
      return d;
    else
      return adjustedPreferredSize();
  }

  /**
   * Try and keep the crosstab from being too big when it is just
   * sized to the size of the contents.
   */
  protected Dimension adjustedPreferredSize()
  {
    // Example: base height 200, row header grid 3 rows, column header grid 2 rows, column pane
    // currently 40 high gives 200 + 5 * 5 + 40 = 265. Width is unchanged. The column pane's
    // current size is 0 until the first layout.
    Dimension crosstab = super.getPreferredSize();

    // count the rows of the row and column headers
    int adjustedHeight = 0;
    RowHeader rh = this.getRowHeader();
    if(rh != null) {
        Grid grid = rh.getGrid();
        if(grid != null)
            adjustedHeight += grid.getRowCount();
    }

    ColumnHeader ch = this.getColumnHeader();
    if(ch != null) {
        Grid grid = ch.getGrid();
        if(grid != null)
            adjustedHeight += grid.getRowCount();
    }


    // determine the preferred size
    int width, height;
    width = (int)crosstab.getWidth();
    height = (int)crosstab.getHeight() +
        (adjustedHeight * ADJUST_EACH_ROW);
    if(_columnScrollPane != null) {
        Dimension sz = _columnScrollPane.getSize();
        height += (int)sz.getHeight();
    }

    crosstab = new Dimension(width, height);

    return crosstab;
  }


  /**
   * Override to dispatch pivot events to the pivot listeners
   * @param e the event
   */
   protected void processEvent(AWTEvent e)
   {
     if(e instanceof PivotEvent)
     {
       PivotEvent pe = (PivotEvent) e;
       // Pivot events are handled right away on the calling thread; they are not posted to the
       // event queue.
       processPivotEvent(pe);
     }
     else
     {
       // its not ours, pass it on
       super.processEvent(e);
     }
   }

  ///////////////////////////////////////////////////////////////////////////
  // Protected methods
  ///////////////////////////////////////////////////////////////////////////

   protected void processPivotEvent(PivotEvent evt)
   {
     // make sure we have listeners
     if(_pivotListeners == null)
       return;

     // if none bail
     Enumeration e = _pivotListeners.getListeners();
     // Event IDs other than the two below are ignored.
     if(e == null)
       return;

     // handle the event thru the appropriate business methods
     switch(evt.getID())
     {
       // 2001 is the ID used by firePivotEvent and 2002 the one used by fireSwapEvent; these cases
       // must match them.
       case 2001:
         for(; e.hasMoreElements(); )
         {
           PivotListener l = (PivotListener) e.nextElement();
           l.pivot(evt);
         }
         break;

       case 2002:
         for(; e.hasMoreElements(); )
         {
           PivotListener l = (PivotListener) e.nextElement();
           l.swap(evt);
         }
         break;
     }
   }

  ///////////////////////////////////////////////////////////////////////////
  // Inner classes
  ///////////////////////////////////////////////////////////////////////////

  private class Corner extends LWComponent
  {
    /**
     * Paint the corner
     * @param g the graphics context
    */
    public void paintComponent(Graphics g)
    {
      Painter p = CornerPainter.getPainter();
      p.paint(this.getPaintContext(), g, 0, 0, this.getWidth(), this.getHeight());
    }

    /**
     * Override to return correct data about row and column headers
     * @param key the key to look for
     */
    public Object getPaintData(Object key)
    {
      // TRUE only when the row header grid has at least one column; KEY_VERTICAL is TRUE only when
      // the column header grid has at least one row.
      if(KEY_HORIZONTAL.equals(key))
        return (_rowHeader.getGrid().getColumnCount() == 0) ? Boolean.FALSE :
                                                          Boolean.TRUE;

      if(KEY_VERTICAL.equals(key))
        return (_columnHeader.getGrid().getRowCount() == 0) ? Boolean.FALSE :
                                                          Boolean.TRUE;

      return super.getPaintData(key);
    }
  }

  /**
   * Places the corner top left, the row header below it, the column header to its right and the
   * grid below that. The add and remove callbacks do nothing because the children are fixed
   * fields.
   */
  private class Layout implements LayoutManager
  {
    ///////////////////////////////////////////////////////////////////////////
    // Interface implementations
    ///////////////////////////////////////////////////////////////////////////

    public void addLayoutComponent(String name, Component component)
    {
    }

    public void removeLayoutComponent(Component component)
    {
    }

    /**
     * Layout the crosstab
     * @param target the target component
     */
    public void layoutContainer(Container target)
    {
      // get container bounds
      Dimension container = target.getSize();
      int nScrollBarWidth = 0;

      // get insets so we can adjust accordingly
      Insets in = Crosstab.this.getInsets();
      if(in != null)
      {
        // From here on the container size is the area inside the insets.
        container.width -= (in.left + in.right);
        container.height -= (in.top + in.bottom);
      }

      // get the sizes of the various components
      Dimension row = _rowHeader.getPreferredScrollableViewportSize();
      Dimension column = _columnHeader.getPreferredScrollableViewportSize();
      _grid.getPreferredScrollableViewportSize();

      // if the column or row viewports are not set, use the header sizes
      if(column.height == 0)
        column.height = _columnHeader.getPreferredSize().height;

      // correct for a scroll bar if necessary
      if((_grid != null) && (_grid.getColumnCount() <= 1))
      {
        JScrollBar jScrollbar = new JScrollBar();
        nScrollBarWidth = jScrollbar.getPreferredSize().width;
        jScrollbar = null;
      }

      //preferred size is 0 if all wrapped
      if(row.width == 0)
        row.width = _rowHeader.getPreferredSize().width;

      // if the preferred size is larger than what's available try to resize
      // the container into only half the space if necessary
      if((column.height + row.height) > container.height)
      {
        int maxheight = container.height / 2;
        if(column.height > maxheight)
          column.height = maxheight;
        if(row.height > maxheight)
          row.height = maxheight;
      }
      if((column.width + row.width) > container.width)
      {
        int maxwidth = container.width / 2;
        if(column.width > maxwidth)
          column.width = maxwidth;
        if(row.width > maxwidth)
          row.width = maxwidth;
      }

      // get the row header nested rows width
      int nowidth = _columnHeader.getRowHeaderWidth();

      // compute locations and sizes for placing items
      int xadjustment = 0;
      int yadjustment = 0;
      if(in != null)
      {
        xadjustment = in.left;
        yadjustment = in.top;
      }

      _corner.setBounds(xadjustment,
                        yadjustment,
                        row.width,
                        column.height);
      _rowScrollPane.setBounds(xadjustment,
                               yadjustment + column.height,
                               row.width,
                               container.height - column.height);
      // Example: width 500, row header 120 and scroll bar 17 give 363 for the column header. With
      // nowidth 10 the grid columns get 353, and the grid pane gets 353 + 10 + 1 = 364.
      int gridwidth = container.width - row.width;
      if(nScrollBarWidth > 0)
        gridwidth = gridwidth - nScrollBarWidth;
      _columnHeader.setColumnWidth(gridwidth);
      _columnScrollPane.setBounds(xadjustment + row.width,
                                  yadjustment,
                                  gridwidth,
                                  column.height);

      gridwidth = gridwidth - nowidth;
      _grid.setColumnWidth(gridwidth);

      if(nScrollBarWidth > 0)
        gridwidth = gridwidth + nowidth + 1;

      _scrollPane.setBounds(row.width + nowidth,
                            column.height + nowidth,
                            gridwidth,
                            container.height - column.height - nowidth + 1);
    }

    /**
     * The crosstab never reports a minimum below its preferred size.
     */
    public Dimension minimumLayoutSize(Container target)
    {
      return preferredLayoutSize(target);
    }

    /**
     * Example: row width 120, nested width 10, column width 300 and grid width 280 give 120 + 10 +
     * 300 = 430. The nested width is also added to the height. Insets are not included.
     */
    public Dimension preferredLayoutSize(Container container)
    {
      // get the sizes of the various components
      Dimension row = _rowHeader.getPreferredScrollableViewportSize();
      Dimension column = _columnHeader.getPreferredScrollableViewportSize();
      Dimension grid = _grid.getPreferredScrollableViewportSize();

      // if the column or row viewports are not set, use the header sizes
      if(column.height == 0)
        column.height = _columnHeader.getPreferredSize().height;
      if(row.width == 0)
        row.width = _rowHeader.getPreferredSize().width;

      // get the row header nested rows width
      int nRowHeaderWidth = _columnHeader.getRowHeaderWidth();

      // compute the preferred size of the crosstab
      int width = row.width + nRowHeaderWidth +
                   Math.max(column.width, grid.width);
      int height = column.height  + nRowHeaderWidth +
                    Math.max(row.height, grid.height);

      return new Dimension(width, height);
    }
  }

  ///////////////////////////////////////////////////////////////////////////
  // Selection notifications
  ///////////////////////////////////////////////////////////////////////////

  void columnSelectionChanged()
  {
    // Keeps the selection exclusive. Because both values are null the property change always
    // fires, so listeners must read the current selection themselves.
    _rowHeader.clearSelection();
    _grid.clearSelection();

    firePropertyChange(PROPERTY_SELECTION, null, null);
  }

  void rowSelectionChanged()
  {
    _columnHeader.clearSelection();
    _grid.clearSelection();

    firePropertyChange(PROPERTY_SELECTION, null, null);
  }

  void gridSelectionChanged()
  {
    _rowHeader.clearSelection();
    _columnHeader.clearSelection();

    firePropertyChange(PROPERTY_SELECTION, null, null);
  }

  ///////////////////////////////////////////////////////////////////////////
  // Package methods
  ///////////////////////////////////////////////////////////////////////////

  void axisItemToDataPoint(PivotHeader axisHeader, int dataIndex)
  {
    // pivot from axis item header to grid
    firePivotEvent(axisHeader, dataIndex, _grid, 0);
  }

  /**
   * The destination index equals the item count, so the item goes after the last column header
   * item.
   */
  void dataPointToAxisItem(int dataIndex)
  {
    // pivot from grid to axis items header
    int itemCount = _columnHeader.getItemCount();
    firePivotEvent(_grid, dataIndex, _columnHeader, itemCount);
  }

  ///////////////////////////////////////////////////////////////////////////
  // Data members
  ///////////////////////////////////////////////////////////////////////////

  ColumnHeader _columnHeader;
  RowHeader _rowHeader;
  DataPointGrid _grid;
  CrosstabScrollPane _scrollPane;
  CrosstabScrollPane _columnScrollPane;
  CrosstabScrollPane _rowScrollPane;
  LWComponent _corner;
  Layout _layout;
  ScrollPaneDropAdapter _mainScrollDrop;
  ScrollPaneDropAdapter _rowScrollDrop;
  ScrollPaneDropAdapter _columnScrollDrop;
  /**
   * Created on the first addPivotListener call; while null, pivot events reach no one.
   */
  private ListenerManager _pivotListeners;

  ///////////////////////////////////////////////////////////////////////////
  // Constants
  ///////////////////////////////////////////////////////////////////////////

  static final Object KEY_HORIZONTAL = "crosstablayout.horizontal";
  static final Object KEY_VERTICAL = "crosstablayout.vertical";

  // padding added to adjusted preferred size per row
  protected static final int ADJUST_EACH_ROW = 5;
}
