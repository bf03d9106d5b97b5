/*
 * Stand-in for the EWT toolkit's PivotHeader: a grid with a row header on its
 * left and a column header on top (sized by setRowHeaderWidth and
 * setColumnHeaderHeight), horizontal (0) or vertical (1), over a TwoDModel
 * of pivot header cells; its items are the grid's rows. Each
 * AbstractPivotHeaderCell is drawn once across its span, indented by its
 * indent in columns. A row is dragged as a PivotTransfer of (this, row);
 * over a drop it asks isSwap and getDropIndex, paints paintDropFeedback, and
 * a drop calls firePivotEvent or fireSwapEvent. The grid's "selection"
 * property is fired again by the header.
 */
package oracle.bali.ewt.pivot;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;

import javax.swing.Scrollable;

import oracle.bali.ewt.LWComponent;
import oracle.bali.ewt.dnd.DragGestureEvent;
import oracle.bali.ewt.dnd.DragGestureListener;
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
import oracle.bali.ewt.grid.Grid;
import oracle.bali.ewt.grid.SingleAppearanceManager;
import oracle.bali.ewt.header.GeometryManager;
import oracle.bali.ewt.header.Header;
import oracle.bali.ewt.model.NullTwoDModel;
import oracle.bali.ewt.model.TwoDModel;
import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.share.datatransfer.TransferUtils;

public class PivotHeader extends LWComponent implements Scrollable
{
  private int m_orientation;
  private Grid m_grid;
  private Header m_rowHeader;
  private Header m_columnHeader;
  private int m_rowHeaderWidth;
  private int m_columnHeaderHeight;
  private boolean m_outline;
  private EWTPivotHeaderUI m_ui = new EWTPivotHeaderUI();
  private int m_dropIndex = -1;
  private boolean m_swap;

  public PivotHeader()
  {
    this(NullTwoDModel.getTwoDModel(), 0);
  }

  public PivotHeader(TwoDModel model, int orientation)
  {
    m_orientation = orientation;
    m_grid = new PivotGrid(model);
    m_grid.setDefaultInputHandler(new PivotHeaderInputHandler());
    m_rowHeader = new Header(null, 1);
    m_rowHeader.setGeometryManager(m_grid.getRowGeometryManager());
    m_columnHeader = new Header(null, 0);
    m_columnHeader.setGeometryManager(m_grid.getColumnGeometryManager());
    add(m_grid);
    add(m_rowHeader);
    add(m_columnHeader);
    m_grid.addPropertyChangeListener("selection",
      e -> firePropertyChange("selection", e.getOldValue(), e.getNewValue()));

    DragDrop dragDrop = new DragDrop();
    DragSource.getDefaultDragSource().createDefaultDragGestureRecognizer(
      m_grid, DnDConstants.ACTION_MOVE, dragDrop);
    new DropTarget(this, dragDrop);
  }

  public TwoDModel getModel()
  {
    return m_grid.getModel();
  }

  public void setModel(TwoDModel model)
  {
    m_grid.setModel(model);
    revalidate();
  }

  public int getOrientation()
  {
    return m_orientation;
  }

  public Grid getGrid()
  {
    return m_grid;
  }

  public Header getRowHeader()
  {
    return m_rowHeader;
  }

  public Header getColumnHeader()
  {
    return m_columnHeader;
  }

  public int getRowHeaderWidth()
  {
    return m_rowHeaderWidth;
  }

  public void setRowHeaderWidth(int width)
  {
    m_rowHeaderWidth = width;
    revalidate();
  }

  public void setColumnHeaderHeight(int height)
  {
    m_columnHeaderHeight = height;
    revalidate();
  }

  /** in outline form a cell's border starts at its indent */
  public void setOutline(boolean outline)
  {
    m_outline = outline;
    repaint();
  }

  public void setGridFocusTraversable(boolean focusable)
  {
    m_grid.setFocusable(focusable);
  }

  public void setInputHandler(PivotHeaderInputHandler handler)
  {
    m_grid.setDefaultInputHandler(handler);
  }

  public SingleAppearanceManager getAppearanceManager()
  {
    return m_grid.getAppearanceManager();
  }

  public EWTPivotHeaderUI getPivotHeaderUI()
  {
    return m_ui;
  }

  public GeometryManager getRowGeometryManager()
  {
    return m_grid.getRowGeometryManager();
  }

  public int getRowHeight(int row)
  {
    return m_grid.getRowHeight(row);
  }

  public int getDefaultColumnWidth()
  {
    return m_grid.getDefaultColumnWidth();
  }

  public void setDefaultColumnWidth(int width)
  {
    m_grid.setDefaultColumnWidth(width);
    revalidate();
  }

  public void setColumnWidth(int column, int width)
  {
    m_grid.setColumnWidth(column, width);
    revalidate();
  }

  //
  // pivoting, overridden by the users of the header (who pass the events on)
  //
  protected void firePivotEvent(Object source, int sourceIndex,
                                Object destination, int destinationIndex)
  {
  }

  protected void fireSwapEvent(Object source, int sourceIndex,
                               Object destination, int destinationIndex)
  {
  }

  /** whether a drop at a point of the grid (or of a header) swaps; never here */
  protected boolean isSwap(Point p, boolean inHeader)
  {
    return false;
  }

  /**
   * The row a drop at a point of the grid (or of a header) goes to: the row
   * under it for a swap, else the row before which the item is put.
   */
  protected int getDropIndex(Point p, boolean inHeader, boolean isSwap)
  {
    Point c = inHeader ? p : m_grid.convertOuterToCanvas(p.x, p.y);
    int row = m_grid.getRowAt(c.y);
    if (isSwap)
      return row;
    if (row == -1)
      return (c.y < 0) ? 0 : m_grid.getRowCount();
    return (c.y > m_grid.getRowPosition(row) + m_grid.getRowHeight(row) / 2) ? row + 1 : row;
  }

  /** paints, on the grid's canvas, the row a drop swaps with or the line it goes to */
  protected void paintDropFeedback(Graphics g, int dropIndex, boolean isSwap)
  {
    int width = m_grid.getCanvasSize().width;
    Color old = g.getColor();
    if (isSwap)
    {
      g.setColor(m_ui.getSwapBackgroundColor(this, getAppearanceManager().getAppearance()));
      int y = m_grid.getRowPosition(dropIndex);
      int height = m_grid.getRowHeight(dropIndex);
      g.drawRect(0, y, width - 1, height - 1);
      g.drawRect(1, y + 1, width - 3, height - 3);
    }
    else
    {
      g.setColor(Color.black);
      g.fillRect(0, m_grid.getRowPosition(dropIndex) - 2, width, 4);
    }
    g.setColor(old);
  }

  //
  // layout
  //
  public void doLayout()
  {
    int width = getWidth();
    int height = getHeight();
    m_columnHeader.setBounds(m_rowHeaderWidth, 0, width - m_rowHeaderWidth, m_columnHeaderHeight);
    m_rowHeader.setBounds(0, m_columnHeaderHeight, m_rowHeaderWidth, height - m_columnHeaderHeight);
    m_grid.setBounds(m_rowHeaderWidth, m_columnHeaderHeight,
                     width - m_rowHeaderWidth, height - m_columnHeaderHeight);
  }

  public Dimension getPreferredSize()
  {
    if (isPreferredSizeSet())
      return super.getPreferredSize();
    Dimension d = m_grid.getPreferredSize();
    return new Dimension(d.width + m_rowHeaderWidth, d.height + m_columnHeaderHeight);
  }

  public Dimension getPreferredScrollableViewportSize()
  {
    return getPreferredSize();
  }

  public int getScrollableUnitIncrement(Rectangle visible, int orientation, int direction)
  {
    return m_grid.getDefaultRowHeight();
  }

  public int getScrollableBlockIncrement(Rectangle visible, int orientation, int direction)
  {
    return (orientation == 0) ? visible.width : visible.height;
  }

  public boolean getScrollableTracksViewportWidth()
  {
    return false;
  }

  public boolean getScrollableTracksViewportHeight()
  {
    return false;
  }

  // the grid, painting each pivot header cell once across its span
  private class PivotGrid extends Grid
  {
    PivotGrid(TwoDModel model)
    {
      super(model);
    }

    public void paintCanvasInterior(Graphics g)
    {
      for (int row = 0; row < getRowCount(); row++)
      {
        for (int column = 0; column < getColumnCount(); column++)
        {
          Object data = getModel().getData(column, row);
          if (!(data instanceof AbstractPivotHeaderCell))
            continue;
          AbstractPivotHeaderCell cell = (AbstractPivotHeaderCell)data;
          if (cell.getColumn() != column || cell.getRow() != row)
            continue;
          _paintCell(g, cell);
        }
      }
      if (m_dropIndex != -1)
        paintDropFeedback(g, m_dropIndex, m_swap);
    }

    private void _paintCell(Graphics g, AbstractPivotHeaderCell cell)
    {
      int column = cell.getColumn();
      int lastColumn = column + cell.getColumnCount();
      int row = cell.getRow();
      // the context of a selected column of the span, if any
      int contextColumn = column;
      for (int c = column; c < lastColumn; c++)
        if (getSelection().contains(c, row))
          contextColumn = c;
      PaintContext context = getCellPaintContext(contextColumn, row);

      int x = getColumnPosition(column + (m_outline ? cell.getIndent() : 0));
      int y = getRowPosition(row);
      int width = getColumnPosition(lastColumn) - x;
      int height = getRowPosition(row + cell.getRowCount()) - y;
      int textX = getColumnPosition(column + cell.getIndent());
      g.setColor(context.getPaintBackground());
      g.fillRect(x, y, width, height);
      getDefaultPainter().paint(context, g, textX + 2, y, x + width - textX - 4, height);
      g.setColor(Color.gray);
      g.drawRect(x, y, width - 1, height - 1);
    }
  }

  // drags the grid's rows and takes drops of pivot transfers
  private class DragDrop implements DragGestureListener, DragSourceListener, DropTargetListener
  {
    public void dragGestureRecognized(DragGestureEvent e)
    {
      Point p = m_grid.convertOuterToCanvas(e.getDragOrigin().x, e.getDragOrigin().y);
      int row = m_grid.getRowAt(p.y);
      if (row == -1 || m_grid.getColumnAt(p.x) == -1)
        return;
      e.startDrag(null, null, new Point(),
                  PivotTransfer.createTransferable(PivotHeader.this, row), this);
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

    public void dragDropEnd(DragSourceDropEvent e)
    {
    }

    public void dragEnter(DropTargetDragEvent e)
    {
    }

    public void dragOver(DropTargetDragEvent e)
    {
      if (!_accept(e.getCurrentDataFlavors()))
      {
        e.rejectDrag();
        _setDrop(-1, false);
        return;
      }
      boolean inHeader = _inHeader(e.getLocation());
      Point p = _convert(e.getLocation());
      boolean swap = isSwap(p, inHeader);
      _setDrop(getDropIndex(p, inHeader, swap), swap);
    }

    public void dragScroll(DropTargetDragEvent e)
    {
    }

    public void dragExit(DropTargetEvent e)
    {
      _setDrop(-1, false);
    }

    public void dropActionChanged(DropTargetDragEvent e)
    {
    }

    public void drop(DropTargetDropEvent e)
    {
      e.acceptDrop(DnDConstants.ACTION_COPY);
      _setDrop(-1, false);
      Object data = null;
      try
      {
        data = e.getTransferable().getTransferData(PivotTransfer.DATA_FLAVOR);
      }
      catch (Exception ex)
      {
        data = null;
      }
      if (data instanceof PivotTransfer)
      {
        PivotTransfer transfer = (PivotTransfer)data;
        Object source = transfer.getSource();
        int sourceIndex = transfer.getIndex();
        boolean inHeader = _inHeader(e.getLocation());
        Point p = _convert(e.getLocation());
        boolean swap = isSwap(p, inHeader);
        int index = getDropIndex(p, inHeader, swap);
        if (!swap && source == PivotHeader.this && index > sourceIndex)
          index--;
        boolean moves = index != -1 && (source != PivotHeader.this || index != sourceIndex);
        if (moves && swap)
          fireSwapEvent(source, sourceIndex, PivotHeader.this, index);
        else if (moves)
          firePivotEvent(source, sourceIndex, PivotHeader.this, index);
      }
      e.dropComplete(data != null);
    }

    private boolean _accept(DataFlavor[] flavors)
    {
      for (int i = 0; flavors != null && i < flavors.length; i++)
        if (TransferUtils.supportsDataFlavor(flavors[i], PivotTransfer.DATA_FLAVOR))
          return true;
      return false;
    }

    private boolean _inHeader(Point p)
    {
      return m_rowHeader.getBounds().contains(p) || m_columnHeader.getBounds().contains(p);
    }

    // a point of this header in the coordinates of the part under it
    private Point _convert(Point p)
    {
      Point origin = m_grid.getLocation();
      if (m_rowHeader.getBounds().contains(p))
        origin = m_rowHeader.getLocation();
      else if (m_columnHeader.getBounds().contains(p))
        origin = m_columnHeader.getLocation();
      return new Point(p.x - origin.x, p.y - origin.y);
    }

    private void _setDrop(int index, boolean swap)
    {
      if (index != m_dropIndex || swap != m_swap)
      {
        m_dropIndex = index;
        m_swap = swap;
        m_grid.repaint();
      }
    }
  }
}
