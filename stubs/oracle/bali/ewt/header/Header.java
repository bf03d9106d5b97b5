/*
 * Stand-in for the EWT toolkit's Header: a horizontal (0) or vertical (1)
 * row of items over a OneDModel, each painted with its appearance and a
 * border; a click selects an item through the header selection manager (the
 * bound property "selection").
 */
package oracle.bali.ewt.header;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyVetoException;
import java.util.HashMap;

import javax.swing.UIDefaults;
import javax.swing.UIManager;

import oracle.bali.ewt.LWComponent;
import oracle.bali.ewt.graphics.Appearance;
import oracle.bali.ewt.model.OneDModel;
import oracle.bali.ewt.model.OneDModelEvent;
import oracle.bali.ewt.model.OneDModelListener;
import oracle.bali.ewt.painter.BorderPainter;
import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.painter.Painter;
import oracle.bali.ewt.painter.TextPainter;
import oracle.bali.ewt.selection.OneDSelection;
import oracle.bali.ewt.util.ImmInsets;

public class Header extends LWComponent
{
  private OneDModel m_model;
  private int m_orientation;
  private GeometryManager m_geometry;
  private OneDSelection m_selection = new OneDSelection();
  private GeneralHeaderSelectionManager m_selectionManager =
    new GeneralHeaderSelectionManager(1);
  private boolean m_drawSelected;
  private Appearance m_appearance = new Appearance(null, UIManager.getColor("controlText"),
    UIManager.getColor("control"), UIManager.getColor("textHighlightText"),
    UIManager.getColor("textHighlight"), new ImmInsets(1, 2, 1, 2));
  private HashMap<Integer, Appearance> m_itemAppearances = new HashMap<Integer, Appearance>();
  private Painter m_painter = new TextPainter();
  private BorderPainter m_borderPainter = new BorderPainter(new ImmInsets(1, 1, 1, 1));
  private Listener m_listener = new Listener();

  public Header(OneDModel model, int orientation)
  {
    m_orientation = orientation;
    m_geometry = new GeometryManager((orientation == 0) ? 64 : 20, this::_getModelCount);
    setModel(model);
    addMouseListener(m_listener);
  }

  public OneDModel getModel()
  {
    return m_model;
  }

  public void setModel(OneDModel model)
  {
    if (m_model != null)
      m_model.removeModelListener(m_listener);
    m_model = model;
    if (m_model != null)
      m_model.addModelListener(m_listener);
    m_geometry.remove(0, Integer.MAX_VALUE);
    m_selection = new OneDSelection();
    revalidate();
    repaint();
  }

  //
  // items
  //
  public GeometryManager getGeometryManager()
  {
    return m_geometry;
  }

  /** shares the geometry of a grid's columns or rows with this header */
  public void setGeometryManager(GeometryManager geometry)
  {
    m_geometry = geometry;
  }

  public int getItemCount()
  {
    return m_geometry.getCount();
  }

  public int getItemPosition(int item)
  {
    return m_geometry.getPosition(item);
  }

  public int getItemSize(int item)
  {
    return m_geometry.getSize(item);
  }

  public void setItemSize(int item, int size)
  {
    m_geometry.setSize(item, size);
    revalidate();
    repaint();
  }

  /** the item at a canvas point, -1 outside the items */
  public int getItemAt(int x, int y)
  {
    return m_geometry.getIndexAt((m_orientation == 0) ? x : y);
  }

  public Point convertOuterToCanvas(int x, int y)
  {
    Rectangle inner = getInnerBounds();
    return new Point(x - inner.x, y - inner.y);
  }

  public Dimension getCanvasSize()
  {
    return layoutCanvas();
  }

  // items are not resized or moved with the mouse in this stand-in
  public void setCanResizeItems(boolean canResize)
  {
  }

  public void setCanMoveItems(boolean canMove)
  {
  }

  protected void scrollItemIntoView(int item)
  {
    Rectangle r = _getItemBounds(item);
    scrollRectToVisible(r);
  }

  //
  // selection
  //
  public OneDSelection getSelection()
  {
    return m_selection;
  }

  public void setSelection(OneDSelection selection) throws PropertyVetoException
  {
    OneDSelection old = m_selection;
    if (old.equals(selection))
      return;
    fireVetoableChange("selection", old, selection);
    m_selection = selection;
    firePropertyChange("selection", old, selection);
    repaint();
  }

  public void deselectAll() throws PropertyVetoException
  {
    setSelection(new OneDSelection());
  }

  public void setHeaderSelectionManager(GeneralHeaderSelectionManager manager)
  {
    m_selectionManager = manager;
  }

  public void setDrawSelected(boolean drawSelected)
  {
    m_drawSelected = drawSelected;
    repaint();
  }

  //
  // appearance and painting
  //
  public Appearance getAppearance()
  {
    return m_appearance.copy();
  }

  public void setAppearance(Appearance appearance)
  {
    m_appearance = appearance.copy();
    repaint();
  }

  public Appearance getItemAppearance(int item)
  {
    Appearance a = m_itemAppearances.get(item);
    return (a == null) ? getAppearance() : a.copy();
  }

  public void setItemAppearance(int item, Appearance appearance)
  {
    m_itemAppearances.put(item, appearance.copy());
    repaint();
  }

  /** the font, the look and feel's until one is set or inherited */
  public Font getFont()
  {
    Font font = super.getFont();
    return (font == null) ? UIManager.getFont("Label.font") : font;
  }

  public Painter getDefaultPainter()
  {
    return m_painter;
  }

  public BorderPainter getHeaderItemBorderPainter()
  {
    return m_borderPainter;
  }

  public PaintContext getItemPaintContext(int item)
  {
    int state = (m_drawSelected && m_selection.contains(item)) ? PaintContext.STATE_SELECTED : 0;
    return new ItemContext(item, getItemPaintState(state, item));
  }

  /** the paint state of an item; baseState has the selected bit of a selected item */
  protected int getItemPaintState(int baseState, int item)
  {
    return baseState;
  }

  /** the size across the items */
  public int getPreferredHeaderSize()
  {
    ImmInsets in = m_borderPainter.getInsets(null);
    ImmInsets pad = m_appearance.getInsets();
    if (m_orientation == 0)
      return getFontMetrics(getFont()).getHeight() + in.top + in.bottom + pad.top + pad.bottom;
    int width = 0;
    for (int i = 0; i < getItemCount(); i++)
      width = Math.max(width, m_painter.getPreferredSize(getItemPaintContext(i)).width);
    return width + in.left + in.right + pad.left + pad.right;
  }

  protected Dimension layoutCanvas()
  {
    int total = m_geometry.getTotalSize();
    int size = getPreferredHeaderSize();
    return (m_orientation == 0) ? new Dimension(total, size) : new Dimension(size, total);
  }

  public Dimension getPreferredSize()
  {
    return isPreferredSizeSet() ? super.getPreferredSize() : layoutCanvas();
  }

  protected void paintComponent(Graphics g)
  {
    Color back = m_appearance.getBackground();
    g.setColor(back == null ? getBackground() : back);
    g.fillRect(0, 0, getWidth(), getHeight());
    Rectangle inner = getInnerBounds();
    Graphics canvas = g.create(inner.x, inner.y, inner.width, inner.height);
    paintCanvasInterior(canvas);
    canvas.dispose();
  }

  /** paints the items, in canvas coordinates */
  public void paintCanvasInterior(Graphics g)
  {
    for (int i = 0; i < getItemCount(); i++)
    {
      Rectangle r = _getItemBounds(i);
      PaintContext context = getItemPaintContext(i);
      ImmInsets in = m_borderPainter.getInsets(context);
      ImmInsets pad = getItemAppearance(i).getInsets();
      g.setColor(context.getPaintBackground());
      g.fillRect(r.x, r.y, r.width, r.height);
      m_borderPainter.paint(context, g, r.x, r.y, r.width, r.height);
      m_painter.paint(context, g, r.x + in.left + pad.left, r.y + in.top + pad.top,
                      r.width - in.left - in.right - pad.left - pad.right,
                      r.height - in.top - in.bottom - pad.top - pad.bottom);
    }
  }

  private Rectangle _getItemBounds(int item)
  {
    int position = getItemPosition(item);
    int size = getItemSize(item);
    if (m_orientation == 0)
      return new Rectangle(position, 0, size, getHeight());
    return new Rectangle(0, position, getWidth(), size);
  }

  private int _getModelCount()
  {
    return (m_model == null) ? 0 : m_model.getItemCount();
  }

  // the paint context of an item
  private class ItemContext implements PaintContext
  {
    private int m_item;
    private int m_state;

    ItemContext(int item, int state)
    {
      m_item = item;
      m_state = state;
    }

    public int getPaintState()
    {
      return m_state;
    }

    public Object getPaintData(Object key)
    {
      return (LABEL_KEY.equals(key) && m_model != null) ? m_model.getData(m_item) : null;
    }

    public Color getPaintForeground()
    {
      Appearance a = getItemAppearance(m_item);
      return ((m_state & STATE_SELECTED) != 0) ? a.getSelectForeground() : a.getForeground();
    }

    public Color getPaintBackground()
    {
      Appearance a = getItemAppearance(m_item);
      return ((m_state & STATE_SELECTED) != 0) ? a.getSelectBackground() : a.getBackground();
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

  // follows the model and selects the item pressed
  private class Listener extends MouseAdapter implements OneDModelListener
  {
    public void itemsAdded(OneDModelEvent e)
    {
      m_geometry.insert(e.getStartIndex(), e.getItemCount());
      revalidate();
      repaint();
    }

    public void itemsRemoved(OneDModelEvent e)
    {
      m_geometry.remove(e.getStartIndex(), e.getItemCount());
      m_selection = new OneDSelection();
      revalidate();
      repaint();
    }

    public void invalidateItems(OneDModelEvent e)
    {
      repaint();
    }

    public void mousePressed(MouseEvent e)
    {
      Point p = convertOuterToCanvas(e.getX(), e.getY());
      int item = getItemAt(p.x, p.y);
      if (!e.isConsumed() && m_selectionManager != null && item != -1)
      {
        try
        {
          setSelection(new OneDSelection(item));
        }
        catch (PropertyVetoException veto)
        {
          // vetoed, the selection stays
        }
      }
    }
  }
}
