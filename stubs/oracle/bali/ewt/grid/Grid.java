/*
 * Stand-in for the EWT toolkit's Grid: a scrollable component showing a
 * TwoDModel in columns and rows. It paints each cell through its painter and
 * cell paint context, keeps a selection (the bound property "selection") and
 * hands mouse presses and key presses on a cell to its CellInputHandler.
 */
package oracle.bali.ewt.grid;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyVetoException;

import javax.swing.Scrollable;
import javax.swing.UIDefaults;
import javax.swing.UIManager;

import oracle.bali.ewt.LWComponent;
import oracle.bali.ewt.header.GeometryManager;
import oracle.bali.ewt.model.AbstractTwoDModel;
import oracle.bali.ewt.model.TwoDModel;
import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.painter.Painter;
import oracle.bali.ewt.painter.TextPainter;
import oracle.bali.ewt.selection.TwoDSelection;
import oracle.bali.ewt.util.ImmInsets;

public class Grid extends LWComponent implements Scrollable
{
  private TwoDModel m_model;
  private GeometryManager m_columns = new GeometryManager(64, this::getColumnCount);
  private GeometryManager m_rows = new GeometryManager(20, this::getRowCount);
  private TwoDSelection m_selection = TwoDSelection.getEmptySelection();
  private GeneralGridSelectionManager m_selectionManager =
    new GeneralGridSelectionManager(false);
  private CellInputHandler m_inputHandler = new CellInputHandler();
  private SingleAppearanceManager m_appearanceManager = new SingleAppearanceManager();
  private Painter m_painter = new TextPainter();
  private int m_focusColumn = -1;
  private int m_focusRow = -1;
  private int m_firstColumn;
  private int m_firstRow;
  private int m_preferredColumns;
  private int m_preferredRows;
  private Listener m_listener = new Listener();

  public Grid()
  {
    this(null);
  }

  public Grid(TwoDModel model)
  {
    setModel(model);
    setOpaque(true);
    setFocusable(true);
    addMouseListener(m_listener);
    addKeyListener(m_listener);
  }

  public TwoDModel getModel()
  {
    return m_model;
  }

  public void setModel(TwoDModel model)
  {
    if (m_model instanceof AbstractTwoDModel)
      ((AbstractTwoDModel)m_model).removeModelListener(m_listener);
    m_model = model;
    if (m_model instanceof AbstractTwoDModel)
      ((AbstractTwoDModel)m_model).addModelListener(m_listener);
    m_columns.remove(0, Integer.MAX_VALUE);
    m_rows.remove(0, Integer.MAX_VALUE);
    m_selection = TwoDSelection.getEmptySelection();
    revalidate();
    repaint();
  }

  public int getColumnCount()
  {
    return (m_model == null) ? 0 : m_model.getColumnCount();
  }

  public int getRowCount()
  {
    return (m_model == null) ? 0 : m_model.getRowCount();
  }

  //
  // geometry, in canvas coordinates
  //
  public GeometryManager getColumnGeometryManager()
  {
    return m_columns;
  }

  public GeometryManager getRowGeometryManager()
  {
    return m_rows;
  }

  public int getDefaultColumnWidth()
  {
    return m_columns.getDefaultSize();
  }

  public void setDefaultColumnWidth(int width)
  {
    m_columns.setDefaultSize(width);
    revalidate();
    repaint();
  }

  public int getDefaultRowHeight()
  {
    return m_rows.getDefaultSize();
  }

  public int getColumnWidth(int column)
  {
    return m_columns.getSize(column);
  }

  /** a negative width restores the default width */
  public void setColumnWidth(int column, int width)
  {
    m_columns.setSize(column, width);
    revalidate();
    repaint();
  }

  public int getRowHeight(int row)
  {
    return m_rows.getSize(row);
  }

  public int getColumnPosition(int column)
  {
    return m_columns.getPosition(column);
  }

  public int getRowPosition(int row)
  {
    return m_rows.getPosition(row);
  }

  /** the column at a canvas x, -1 outside the columns */
  public int getColumnAt(int x)
  {
    return m_columns.getIndexAt(x);
  }

  /** the row at a canvas y, -1 outside the rows */
  public int getRowAt(int y)
  {
    return m_rows.getIndexAt(y);
  }

  public Dimension getCanvasSize()
  {
    return new Dimension(m_columns.getTotalSize(), m_rows.getTotalSize());
  }

  /** where the canvas origin lies in this component */
  public int getCanvasOriginX()
  {
    return getInnerBounds().x - getColumnPosition(m_firstColumn);
  }

  public int getCanvasOriginY()
  {
    return getInnerBounds().y - getRowPosition(m_firstRow);
  }

  public Point convertOuterToCanvas(int x, int y)
  {
    return new Point(x - getCanvasOriginX(), y - getCanvasOriginY());
  }

  public int getFirstColumnOnScreen()
  {
    return m_firstColumn;
  }

  public void setFirstColumnOnScreen(int column)
  {
    m_firstColumn = Math.max(0, column);
    repaint();
  }

  public int getFirstRowOnScreen()
  {
    return m_firstRow;
  }

  public void setFirstRowOnScreen(int row)
  {
    m_firstRow = Math.max(0, row);
    repaint();
  }

  public void setPreferredColumnsOnScreen(int columns)
  {
    m_preferredColumns = columns;
    revalidate();
  }

  public void setPreferredRowsOnScreen(int rows)
  {
    m_preferredRows = rows;
    revalidate();
  }

  protected void scrollColumnIntoView(int column)
  {
    scrollRectToVisible(new Rectangle(getColumnPosition(column) + getCanvasOriginX(), 0,
                                      getColumnWidth(column), getHeight()));
  }

  //
  // selection, focus and input
  //
  public TwoDSelection getSelection()
  {
    return m_selection;
  }

  public void setSelection(TwoDSelection selection) throws PropertyVetoException
  {
    TwoDSelection old = m_selection;
    if (selection == null)
      selection = TwoDSelection.getEmptySelection();
    if (old.equals(selection))
      return;
    fireVetoableChange("selection", old, selection);
    m_selection = selection;
    firePropertyChange("selection", old, selection);
    repaint();
  }

  public void deselectAll() throws PropertyVetoException
  {
    setSelection(TwoDSelection.getEmptySelection());
  }

  public void setGridSelectionManager(GeneralGridSelectionManager manager)
  {
    m_selectionManager = manager;
  }

  // selects what the selection manager selects for a click on a cell
  void selectCell(int column, int row)
  {
    if (m_selectionManager != null)
    {
      try
      {
        setSelection(m_selectionManager.getSelection(column, row));
      }
      catch (PropertyVetoException e)
      {
        // vetoed, the selection stays
      }
    }
  }

  public void setDefaultInputHandler(CellInputHandler handler)
  {
    m_inputHandler = handler;
  }

  /** makes a cell the focused cell and gives this grid the keyboard focus */
  public void requestFocus(int column, int row, AWTEvent e)
  {
    m_focusColumn = column;
    m_focusRow = row;
    if (!hasFocus())
      requestFocusInWindow((e instanceof MouseEvent) ? FocusEvent.Cause.MOUSE_EVENT
                                                     : FocusEvent.Cause.UNKNOWN);
  }

  /** a focus gained by a click is not reported: the click already chose the cell */
  protected void processFocusEvent(FocusEvent e)
  {
    if (e.getID() != FocusEvent.FOCUS_GAINED || e.getCause() != FocusEvent.Cause.MOUSE_EVENT)
      super.processFocusEvent(e);
  }

  //
  // painting
  //
  public SingleAppearanceManager getAppearanceManager()
  {
    return m_appearanceManager;
  }

  public Painter getDefaultPainter()
  {
    return m_painter;
  }

  /** the font, the look and feel's until one is set or inherited */
  public Font getFont()
  {
    Font font = super.getFont();
    return (font == null) ? UIManager.getFont("Label.font") : font;
  }

  public PaintContext getCellPaintContext(int column, int row)
  {
    return new CellContext(m_model.getData(column, row),
                           m_selection.contains(column, row));
  }

  protected void paintComponent(Graphics g)
  {
    Rectangle inner = getInnerBounds();
    if (isOpaque())
    {
      g.setColor(getBackground() == null ? Color.white : getBackground());
      g.fillRect(0, 0, getWidth(), getHeight());
    }
    Graphics canvas = g.create(inner.x, inner.y, inner.width, inner.height);
    canvas.translate(getCanvasOriginX() - inner.x, getCanvasOriginY() - inner.y);
    paintCanvasInterior(canvas);
    canvas.dispose();
  }

  /** paints the cells, in canvas coordinates */
  public void paintCanvasInterior(Graphics g)
  {
    Painter painter = getDefaultPainter();
    ImmInsets in = m_appearanceManager.getAppearance().getInsets();
    for (int column = 0; column < getColumnCount(); column++)
    {
      for (int row = 0; row < getRowCount(); row++)
      {
        int x = getColumnPosition(column);
        int y = getRowPosition(row);
        int width = getColumnWidth(column);
        int height = getRowHeight(row);
        PaintContext context = getCellPaintContext(column, row);
        g.setColor(context.getPaintBackground());
        g.fillRect(x, y, width, height);
        painter.paint(context, g, x + in.left, y + in.top, width - in.left - in.right,
                      height - in.top - in.bottom);
        g.setColor(Color.lightGray);
        g.drawLine(x + width - 1, y, x + width - 1, y + height - 1);
        g.drawLine(x, y + height - 1, x + width - 1, y + height - 1);
      }
    }
  }

  //
  // sizes
  //
  public Dimension layoutCanvas()
  {
    return getCanvasSize();
  }

  public Dimension getPreferredSize()
  {
    if (isPreferredSizeSet())
      return super.getPreferredSize();
    Dimension d = layoutCanvas();
    Insets in = getInsets();
    return new Dimension(d.width + in.left + in.right, d.height + in.top + in.bottom);
  }

  public Dimension getPreferredScrollableViewportSize()
  {
    Dimension d = getPreferredSize();
    if (m_preferredColumns > 0)
      d.width = getColumnPosition(m_preferredColumns);
    if (m_preferredRows > 0)
      d.height = getRowPosition(m_preferredRows);
    return d;
  }

  public int getScrollableUnitIncrement(Rectangle visible, int orientation, int direction)
  {
    return getDefaultRowHeight();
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

  // the paint context of a cell
  private class CellContext implements PaintContext
  {
    private Object m_data;
    private boolean m_selected;

    CellContext(Object data, boolean selected)
    {
      m_data = data;
      m_selected = selected;
    }

    public int getPaintState()
    {
      return (m_selected ? STATE_SELECTED : 0) | (isEnabled() ? 0 : STATE_DISABLED);
    }

    public Object getPaintData(Object key)
    {
      return LABEL_KEY.equals(key) ? m_data : null;
    }

    public Color getPaintForeground()
    {
      return m_selected ? UIManager.getColor("textHighlightText") : getForeground();
    }

    public Color getPaintBackground()
    {
      Color back = (getBackground() == null) ? Color.white : getBackground();
      return m_selected ? UIManager.getColor("textHighlight") : back;
    }

    public Font getPaintFont()
    {
      return getFont();
    }

    public UIDefaults getPaintUIDefaults()
    {
      return UIManager.getDefaults();
    }
  }

  // hands the model's changes, mouse presses and key presses on
  private class Listener extends MouseAdapter implements AbstractTwoDModel.Listener,
                                                          java.awt.event.KeyListener
  {
    public void modelChanged(int id, int start, int count)
    {
      if (id == 2001)
        m_columns.insert(start, count);
      else if (id == 2002)
        m_columns.remove(start, count);
      else if (id == 2004)
        m_rows.insert(start, count);
      else if (id == 2005)
        m_rows.remove(start, count);
      m_focusColumn = Math.min(m_focusColumn, getColumnCount() - 1);
      m_focusRow = Math.min(m_focusRow, getRowCount() - 1);
      revalidate();
      repaint();
    }

    public void mousePressed(MouseEvent e)
    {
      Point p = convertOuterToCanvas(e.getX(), e.getY());
      int column = getColumnAt(p.x);
      int row = getRowAt(p.y);
      if (m_inputHandler != null && column != -1 && row != -1)
        m_inputHandler.mousePressed(e, Grid.this, column, row);
    }

    public void keyPressed(KeyEvent e)
    {
      if (m_inputHandler != null && getColumnCount() != 0 && getRowCount() != 0)
        m_inputHandler.keyPressed(e, Grid.this, Math.max(m_focusColumn, 0),
                                  Math.max(m_focusRow, 0));
    }

    public void keyReleased(KeyEvent e)
    {
    }

    public void keyTyped(KeyEvent e)
    {
    }
  }
}
