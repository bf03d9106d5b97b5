package oracle.adfdtinternal.model.dvt.util.gui.layout;

import java.awt.AWTEvent;
import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.util.Dictionary;
import java.util.Enumeration;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleSelection;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPopupMenu;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.Scrollable;
import javax.swing.SwingConstants;
import javax.swing.UIDefaults;
import javax.swing.UIManager;

import oracle.bali.ewt.LWComponent;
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
import oracle.bali.ewt.dnd.JFCSupport;
import oracle.bali.ewt.elaf.EWTPagingComponentUI;
import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.pivot.PagingPivotEvent;
import oracle.bali.ewt.pivot.PagingPivotListener;
import oracle.bali.ewt.pivot.PivotTransfer;
import oracle.bali.ewt.print.PrinterUtils;
import oracle.bali.ewt.util.ImmInsets;
import oracle.bali.share.datatransfer.TransferUtils;
import oracle.bali.share.event.ListenerManager;
import oracle.javatools.mt.annotation.CodeSharingSafe;

/**
 * PagingComponent allows end-users to pivot the data that they see, by switching which column acts as the control data.
 *
 * <p>
 * If the window is too small to display all of the components, you may turn on scrolling.
 * Call the {@link #setScrollingEnabled} method with 'true' to allow for scrolling.
 * All of the components may appear in a row within a boundary, if you call
 * the {@link #setScrollingEnabled} method with 'false'.
 * </p>
 * 
 * <p>
 * To turn on or off whether the current selection is transparent, use the
 * method {@link #setSelectionTransparent}.
 * </p>
 * 
 * <p>
 * PagingComponent supports the concept of Pivoting as well as Swapping.
 * Pivoting allows you to drag and drop one PageItem into a slot in between any other PageItems.
 * Swapping allows you to drag and drop, directly on top of another PageItem in order to swap
 * their positions.
 * </p>
 * 
 * <p>
 * The {@link #setSwapAllowed} method is available to enable Swapping. By default, Swapping is
 * turned off. Note that Swapping only occurs when the cursor is over the middle of a PageItem,
 * away from its edges.
 * </p>
 * 
 * <p>
 * PagingComponent monitors events and updates it's display appropriately. In order to be notified
 * of these events, use the {@link #addPivotListener} method. A PagingPivotEvent will fire when a Pivot or
 * a Swap occurs. In order to determine which, use the PagingPivotEvent method 
 * {@link PagingPivotEvent#isPivot} for Pivot, and {@link PagingPivotEvent#isSwap} for Swap.
 * </p>
 * 
 * <p>
 * To programmatically control which PageItem is selected, use the {@link #setSelectedItem} method.
 * To listen for the selection changing, register a PropertyChangeListener for the "selectedIndex"
 * property with the PagingComponent. Note that this event does not signify that the object has been "pivoted".
 * It signifies that the display has changed.
 * </p>
 * 
 * @see PageItem
 */
public class PagingComponent extends LWComponent implements Scrollable, Accessible
{
  /**
   * Print property that, if set to true, can be used to 
   * print the PageItems in a raised style.
   */
  public static final Object PRINT_RAISED = "pagingComponent.printRaised"; 

  /**
   * Property which is used to register a PropertyChangeListener for the selected item.
   * @see JComponent#addPropertyChangeListener
   */
  public static final String PROPERTY_SELECTION = "selectedIndex";

  /** The color of the hint text. */
  public static final Color HINT_TEXT = new Color(90, 90, 90);


  /**
   * Default constructor for PagingComponent.
   * Creates a PagingComponent object with initialPivots = null and scrolling enabled.
   */
  public PagingComponent()
  {
    this(null);
  }

  /**
   * Creates a PagingComponent object with the given PageItems and scrolling enabled.
   * @param initialPivots array of PageItems that you would like to initialize the PagingComponent with
   */
  public PagingComponent(
    PageItem[] initialPivots)
  {
    this(initialPivots, true);
  }

  /**
   * Creates a PagingComponent object with the given PageItems and scrolling property.
   * @param initialPivots array of PageItems that you would like to initialize the PagingComponent with
   * @param scrollable If true, enable scrolling for the component
   */  
  public PagingComponent(
    PageItem[] initialPivots,
    boolean scrollable)
  {
    // With no layout manager, doLayout alone positions the children.
    setLayout(null);
    setScrollingEnabled(scrollable);
    // The listeners must exist before the initial items are added, because addImpl registers
    // _listener, _droppy and _draggy on each child.
    _listener = new UIListener();
    _droppy = new Droppy();
    _draggy = new Draggy();

    // Mouse events are enabled so processMouseEvent sees presses on the background even when no
    // mouse listener is registered.
    enableEvents(AWTEvent.MOUSE_EVENT_MASK);

    if (initialPivots != null)
    {
      for (int i = 0; i < initialPivots.length; i++)
        add(initialPivots[i]);
    }

    _dropTarget = new DropTarget(this, _droppy);

    // updateUI runs last so the UI is installed once the children and the drop target are in
    // place.
    updateUI();
  }

  public static JFrame getFrameForComponent(Component c)
  {
    JFrame frame = null;

    // The walk follows a popup menu's invoker rather than its parent, so components inside popups
    // find their owner's frame. It returns null when no JFrame is found.
    while (c != null)
    {
      if (c instanceof JFrame)
      {
        frame = (JFrame)c;
        break;
      }

      if (c instanceof JPopupMenu)
        c = ((JPopupMenu)c).getInvoker();
      else
        c = c.getParent();
    }

    return frame;
  }

  public void dispose()
  {
    // A second call does nothing, because _dropTarget is already null.
    if (_dropTarget == null)
      return;

    Component[] comps = getComponents();
    int count = comps == null ? 0 : comps.length;
    for (int i = 0; i < count; i++)
    {
      // Each child goes through remove, so its listeners, drop targets and key strokes are
      // detached before the item is disposed.
      remove(comps[i]);

      if (comps[i] instanceof PageItem)
        ((PageItem)comps[i]).dispose();
    }

    _dropTarget.setComponent(null);
    _dropTarget.removeDropTargetListener(_droppy);
    _dropTarget = null;
    _listener = null;
    _droppy = null;
    _draggy = null;
    _dragComponent = null;
    _selectedItem = null;
    _pivotListeners = null;
  }
  
  /**
   * Sets whether to allow scrolling.
   *
   * @param bScrollingEnabled If true, enable scrolling.
   */
   public void setScrollingEnabled(boolean bScrollingEnabled)
   {
     m_bScrollingEnabled = bScrollingEnabled;
   }

  /**
   * Returns a boolean flag that indicates whether scrolling is allowed.
   * @return true if scrolling is allowed; false otherwise.
   *
   */
  public boolean isScrollingEnabled()
  {
    return m_bScrollingEnabled;
  }

  /**
   * Sets the hint text that will appear in the LAF of this component
   * in the case that there is nothing in the component currently.
   *
   * @param strInstructionText : The hint text.
   */
  public void setInstructionText(String strInstructionText)
  {
    m_strInstructionText = strInstructionText;
  }

  /**
   * Gets the instruction text.
   *
   * @return the instruction text.
   */
  public String getInstructionText()
  {
    return m_strInstructionText;
  }

  /**
   * Returns the PageItem at a particular index.
   * @return the PageItem at the given index.
   */
  public PageItem getItem(int index)
  {
    // Returns null for a child that is not a PageItem. An index out of range throws, as
    // Container.getComponent does.
    Component c = getComponent(index);

    return c instanceof PageItem ? (PageItem)c : null;  
  }

  /**
   * Returns the index of a particular PageItem.
   * @return the index of the given PageItem.
   */
  public int getIndex(PageItem item)
  {
    return _getIndex(item);
  }

  /**
   * This method sets the selected (focused) PageItem, using the PageItem object itself.
   * If null is passed in, no PageItem will be selected.
   * <p>
   * This function simply adds a "Selected" property to the PageItem, unless the PageItem is
   * removed from the PagingComponent, in which case null is returned when and if an attempt
   * is made to access the selected PageItem.
   * </p>
   * @param item PageItem which PagingComponent will mark as selected (focused)
   */
  public void setSelectedItem(PageItem item)
  {
    if (_selectedItem != item)
    {
      PageItem old = _selectedItem;

      // The old item is deselected before the new one is marked, so at most one item is flagged.
      // Selecting the current item again fires nothing.
      if (_selectedItem != null)
        _selectedItem.setSelected(false);

      _selectedItem = item;

      if (_selectedItem != null)
      {
        _selectedItem.setSelected(true);
        // scrollRectToVisible only has an effect when an ancestor such as a viewport can scroll.
        _ensureVisible(_selectedItem);
      }

      firePropertyChange(PROPERTY_SELECTION, old, _selectedItem);
      repaint();
    }
  }

  /**
   * Returns the PageItem which is highlighted as selected (focused).
   */
  public PageItem getSelectedItem()
  {
    return _selectedItem;
  }

  /**
   * This method controls whether the currently selected (focused) item is "transparent".
   * By default, the selection is not transparent.
   * If the selection is transparent, then a very light rectangle is painted over the
   * selected (focused) PageItem.
   * @param transparent If set to true, enables transparency for selection rendering
   */
  public void setSelectionTransparent(boolean transparent)
  {
    if (transparent != _selectionTransparent)
    {
      _selectionTransparent = transparent;

      // Repaint the selection.
      PageItem selected = getSelectedItem();
      if (selected != null)
        selected.repaint();
    }
  }

  /**
   * Returns a boolean flag that indicates whether selection transparency is allowed.
   * @return true if selection transparency is allowed; false otherwise.
   */
  public boolean isSelectionTransparent()
  {
    return _selectionTransparent;
  }

  /**
   * Allow items to be swapped
   */
  public void setSwapAllowed(boolean allowSwap)
  {
    _allowSwap = allowSwap;
  }

  /**
   * Returns a boolean flag that is true if swapping is allowed.
   */
  public boolean isSwapAllowed()
  {
    return _allowSwap;
  }

  // --- Listener methods ---------------------------------------------------

  /**
   * Adds a PagingPivotListener in order to listen for Pivots and Swaps on the object.
   * @param listener PagingPivotListener to be added to the PagingComponent.
   */
  public synchronized void addPivotListener(PagingPivotListener listener)
  {
    // The manager is created on the first registration. Until then, processPivotEvent returns
    // early.
    if (_pivotListeners == null)
      _pivotListeners = new ListenerManager();

    _pivotListeners.addListener(listener);
  }

  /**
   * Removes the listener from the object.
   * @param listener PagingPivotListener to be removed from the PagingComponent.
   */
  public synchronized void removePivotListener(PagingPivotListener listener)
  {
    if (_pivotListeners != null)
      _pivotListeners.removeListener(listener);
  }


  /**
   * For Scrollable interface.
   */
  public Dimension getPreferredScrollableViewportSize()
  {
    return getPreferredSize();
  }

  /**
   * For Scrollable interface.
   */
  public int getScrollableUnitIncrement(Rectangle r, int orientation, int direction)
  {
    int unit = 0;
    if (SwingConstants.VERTICAL == orientation)
    {
      // No scrolling in the vertical direction.
      return unit;
    }

    // The first thing to do is figure out the current index component. To
    // get the visible rectangle, as is passed in, just shift right by the
    // left border.
    ImmInsets borderInsets = getBorderInsets();
    r.x += borderInsets.left;

    // The probe is taken at the left visible edge, at mid-height. When it hits no child, or hits
    // the component itself, the increment is 0.
    Component c = getComponentAt(r.x, getHeight() / 2);

    // If we got something insane, just return.
    if (c == null || c == this)
      return unit;

    // Get the index of the component.
    int index = _getIndex(c);

    if (direction < 0)
    {
      // Scrolling towards the left. If we're past the first component,
      // then things are easy, just return the size of the last element.
      // If we are still on the first component, then return the position
      // of the component.
      int temp = r.x - c.getLocation().x;

      if (index == 0)
      {
        // This is a special case. Just return the current difference between
        // the shown rectangle and the current origin.
        if (temp > r.width)
          unit = r.width;
        else
          unit = temp;
      }
      else
      {
        // When the view is already aligned to an item, the scroll moves back by the whole previous
        // item. That width is capped at the view width only when the previous item is the first.
        if (temp == 0)
        {
          // Get the previous component.
          c = getComponent(index - 1);

          // If this size was greater than the shown component, just make
          // it the first component.
          int tempWidth = c.getSize().width;

          unit = tempWidth;

          if (index == 1 && tempWidth > r.width)
          {
            unit = r.width;
          }
        }
        else
          unit = temp;
      }
    }
    else
    {
      // Scrolling to the right. So, if we're not yet at the last element,
      // then we can just return the size of the current component. If we
      // are at the last element, then we must calculate the difference
      // between the offset of the last element, and the current position.
      if (index != getComponentCount() - 1)
        unit = c.getSize().width;
      else
      {
        // Get the current hidden part of the component.
        int hiddenWidth = r.x - c.getLocation().x;

        // Get the non-hidden part.
        int extraWidth = c.getSize().width - hiddenWidth;

        // If it's bigger than the shown rectangle,
        // just make it the same as the visible rectangle.
        if (extraWidth > r.width)
          unit = r.width;
        else
          unit = extraWidth;
      }
    }
    return unit;
  }

  /**
   * For Scrollable interface.
   */
  public int getScrollableBlockIncrement(Rectangle r, int orientation, int direction)
  {
    // A block scroll moves by the same one item as a unit scroll.
    return getScrollableUnitIncrement(r, orientation, direction);
  }

  /**
   * For Scrollable interface.
   */
  public boolean getScrollableTracksViewportWidth()
  {
    int preferredWidth =  getPreferredSize().width;

    int parentWidth;
    if (getParent() instanceof JViewport)
    {
      JViewport vp = (JViewport)getParent();
      parentWidth = vp.getExtentSize().width;
    }
    else
    {
      parentWidth = preferredWidth;
    }

    // The component stretches to the viewport only when the viewport is wider than its preferred
    // width. Otherwise it keeps its preferred width and the viewport scrolls. Outside a viewport
    // this returns false.
    return (parentWidth > preferredWidth);
  }

  /**
   * For Scrollable interface.
   */
  public boolean getScrollableTracksViewportHeight()
  {
    // The component always takes the viewport height, which is why the vertical increment is 0.
    return true;
  }

  /**
   * Implemented from PrintablePage interface.
   */
  public void printPage(
    PaintContext paintContext,
    Dictionary   printProperties,
    Graphics     graphics)
  {
    // If no paint context is specified, create one which is based on
    // the specified graphics object.
    if (paintContext == null)
      paintContext = getPrintPaintContext(graphics);

    Shape oldClip;
    Rectangle clipRect;

    oldClip = graphics.getClip();
    clipRect = graphics.getClipBounds();

    // Repaints are frozen because toggling each item's raised style below would otherwise schedule
    // repaints. The item's own setting is restored straight after it is printed.
    freezeRepaints();
    try
    {
      // Check whether the caller wants the PageItems rendered in
      // a raised style, instead of the regular style used on the component.
      boolean newRaised = PrinterUtils.getPrinterProperty(
        printProperties, PRINT_RAISED, false);
    
      final int count = getComponentCount();
      int x = 0;
      int y = 0;
      Component c;

      // Adjust height to account for the border insets.
      ImmInsets insets = getBorderInsets();
      final int height = getPreferredSize().height -
        (insets.top + insets.bottom);

      UIDefaults defaults = paintContext.getPaintUIDefaults();
      Color dark = defaults.getColor("darkIntensity");
  
      for (int i = 0; i < count; i++)
      {
        c = getComponent(i);
        if (c instanceof PageItem)
        {
          PageItem item = (PageItem) c;
          Dimension size = item.getDocumentSize(paintContext, printProperties);
          // Check if we need to wrap the text.
          if ((x + size.width) > clipRect.width)
          {
            // Now paint the divider for this section.
            graphics.translate(0, y);
            graphics.setClip(0, 0, 2, height);
            graphics.setColor(dark);
            graphics.drawLine(0, 0, 0, height);
            graphics.translate(0, -y);

            // This section is full, move to the next one.
            y += height - 1;
            x = 0;
          }
          // Each translate is undone after drawing, so the origin is back at the start for the
          // next item.
          graphics.translate(x, y);
          graphics.setClip(0, 0, size.width, height);

          boolean oldRaised = item.isDrawRaised();
          item.setDrawRaised(newRaised);
          item.printPage(paintContext, printProperties, graphics);
          item.setDrawRaised(oldRaised);        
          graphics.translate(-x, -y);
          x += size.width;
        }
      }
  
      // Now paint the last divider.
      graphics.translate(0, y);
      graphics.setClip(0, 0, 2, height - 1);
      graphics.setColor(dark);      
      graphics.drawLine(0, 0, 0, height - 1);
      graphics.translate(0, -y);
    }
    finally
    {
      unfreezeRepaints();
    }
    graphics.setClip(oldClip);
  }

  public Dimension getDocumentSize(PaintContext paintContext,
                                   Dictionary printProperties)
  {
    return getPreferredSize();
  }

  public Rectangle getPageBounds(PaintContext paintContext,
                                 Dictionary   printProperties,
                                 int pageXOrigin, int pageYOrigin,
                                 int pageWidth, int pageHeight)
  {
    Dimension prefSize = getPreferredSize();
    ImmInsets insets = getBorderInsets();
    // The row height excludes the border insets and one more pixel, which matches the shared pixel
    // line between printed rows.
    final int height = prefSize.height-(insets.top + insets.bottom +1);

    // Only wrap content if we don't fit on a page.
    if (prefSize.width >= pageWidth)
    {
      int maxWidth = 0;

      final int itemCount = getComponentCount();
      int x = 0;
      int sectionCount = 1;

      Component c;

      for(int i=0; i<itemCount; i++)
      {
        c = getComponent(i);
 
        if (c instanceof PageItem)
        {
          PageItem item = (PageItem)c;
          Dimension size =
            item.getDocumentSize(paintContext, printProperties);

          // Check if we need to wrap the text.
          if ((x+size.width) > pageWidth)
          {
            // This section is full, create a new one.
            sectionCount++;
            x = 0;
          }

          x += size.width;
          if (x > maxWidth)
            maxWidth = x;
        }
      }

      pageWidth = maxWidth;
      pageHeight = sectionCount*height;
      pageXOrigin = prefSize.width;
    }
    else
    {
      pageXOrigin = pageWidth;
      pageHeight = prefSize.height;      
    }

    return new Rectangle(pageXOrigin, pageHeight, pageWidth, pageHeight);
  }

  


  // --- Accessibility support ----------------------------------------------

  public AccessibleContext getAccessibleContext()
  {
    if (accessibleContext == null)
      accessibleContext = new AccessiblePagingComponent();

    return accessibleContext;
  }

  protected class AccessiblePagingComponent extends AccessibleJComponent
    implements AccessibleSelection
  {
    protected AccessiblePagingComponent()
    {
      super();
    }

    public AccessibleSelection getAccessibleSelection()
    {
      return this;
    }

    public int getAccessibleSelectionCount()
    {
      return getSelectedItem() == null ? 0 : 1;
    }

    public Accessible getAccessibleSelection(
      int i)
    {
      return i >= getAccessibleSelectionCount()
        ? null
        : getSelectedItem();
    }

    public boolean isAccessibleChildSelected(int i)
    {
      // A non-PageItem child at i is never reported as selected. An index out of range throws, as
      // Container.getComponent does.
      return getSelectedItem() == getComponent(i);
    }

    public void addAccessibleSelection(int i)
    {
      // An index that refers to a non-PageItem child clears the selection, because getItem returns
      // null.
      setSelectedItem(getItem(i));
    }

    public void removeAccessibleSelection(int i)
    {
      if (getSelectedItem() == getComponent(i))
        setSelectedItem(null);
    }

    public void clearAccessibleSelection()
    {
      setSelectedItem(null);
    }

    /**
     * Only single selection is supported, so a request to select all is ignored.
     */
    public void selectAllAccessibleSelection()
    {
      // Throw away attempt to select all elements
    }

    public AccessibleStateSet getAccessibleStateSet()
    {
      AccessibleStateSet states = super.getAccessibleStateSet();

      // EDITABLE is reported only when there are items to rearrange and the component is enabled.
      if (getComponentCount() != 0 && states.contains(AccessibleState.ENABLED))
        states.add(AccessibleState.EDITABLE);

      // If we have the focus - we need to tell the SR about it
      if (hasFocus())
        states.add(AccessibleState.FOCUSED);

      return states;
    }
  }


  // --- UI support ---------------------------------------------------------

  /**
   * Get the name of the ComponentUI class that provides the look and feel
   * for PagingComponent.
   */
  public String getUIClassID()
  {
    return "EWTPagingComponentUI";
  }

  /**
   * Reloads the UI.
   */
  public void updateUI()
  {
    // The cast requires UIManager to map "EWTPagingComponentUI" to an EWTPagingComponentUI. Any
    // other mapping throws ClassCastException here.
    setUI((EWTPagingComponentUI)UIManager.getUI(this));
  }

  /**
   * Does the layout of the component.
   * We try and set the absolute best layout. This layout depends on the
   * the scrolling property. This property restricts or does not restrict
   * the appearance of a horizontal scrollbar.
   */
  public void doLayout()
  {
    // Get the height that we have to work with.
    ImmInsets immInsets = getBorderInsets();
    int nHeight = getHeight() - (immInsets.top + immInsets.bottom);

    // Get the components.
    Component[] components = getComponents();
    int nCount = components == null ? 0 : components.length;

    // The total width of all the Pivots. Useful in seeing if we
    // have to shrink the items when we have no scrolling.
    int nX = immInsets.left;
    int nTotalWidth = NO_RESIZING_NEEDED;
    Dimension sizePagingComponent = getSize();

    if (! isScrollingEnabled())
      nTotalWidth = isResizingNeeded(this);

    for (int i = 0; i < nCount; i++)
    {
      Component component = components[i];
      Dimension sizeComponent = component.getPreferredSize();

      // See if we should resize components based on the total available
      // size versus the pivots' total space requirements.
      if (! isScrollingEnabled() && nTotalWidth != NO_RESIZING_NEEDED)
        sizeComponent.width = getScaledWidth(sizeComponent.width, nTotalWidth,
                                             (int) sizePagingComponent.getWidth());

      // Items are placed left to right from the left inset, and each one gets the full inner
      // height.
      component.setBounds(nX, immInsets.top, sizeComponent.width, nHeight);
      nX += sizeComponent.width;
    }
  }

  /**
   * This scales the paging component's width based on the total width it has
   * currently compared to what its width should be.
   *
   * @param nCurrent The component's current width.
   * @param nTotal The paging component's width needed for the components within it.
   * @param nAvailable The available width that the paging component should really be.
   * @return The new scaled value for the component's width.
   */
  protected int getScaledWidth(int nCurrent, int nTotal,
                               int nAvailable)
  {
    // Try and prevent bad logic when passing in values that have no sensible
    // scaling behavior.
    int nScaledValue = nCurrent;

    // Zero or negative inputs leave the width unchanged. Multiplying before dividing keeps
    // precision. For example, 100 * 300 / 400 gives 75. Truncation can leave the scaled widths a
    // few pixels short of the available width.
    if (nCurrent > 0 && nTotal > 0 && nAvailable > 0)
      nScaledValue = nCurrent * nAvailable / nTotal;

    return nScaledValue;
  }

  /**
   * Checks to see whether the child components added within the passed in
   * container can fit and determines the total width needed by all the children
   * compared to the enclosing container's width.
   *
   * @param container The container (usually a paging component)
   * @return The total width needed for the container's children if resizing is
   *   needed, or NO_RESIZING_NEEDED if resizing is not needed.
   */
  protected int isResizingNeeded(Container container)
  {
    int nTotalWidth = NO_RESIZING_NEEDED;

    if (container != null)
    {
      Component[] components = container.getComponents();

      // If there are no components to check, then just return.
      if (components != null && components.length > 0)
      {
        int nLength = components.length;
        int nWidth = 0;

        // Obtain the total size needed for each of the pivots in the paging
        // component.
        for (int nIndex = 0; nIndex < nLength; nIndex++)
        {
          // The double width is truncated on each += because of the compound assignment to an int.
          nWidth += components[nIndex].getPreferredSize().getWidth();
        }

        Dimension sizeContainer = container.getSize();

        // If the container's size is less than the total for the pivots, then
        // simply just return the total for now.
        if (sizeContainer.getWidth() < nWidth)
          nTotalWidth = nWidth;
      }
    }

    return nTotalWidth;
  }

  /**
   * This method overrides the default behavior so that if you call the setPreferredSize
   * method, you will supercede all sizing codes within the PagingComponent itself.
   */
  public void setPreferredSize(Dimension d)
  {
    super.setPreferredSize(d);

    // The flag is never cleared, so after any call the computed size below is no longer used.
    _prefSizeSet = true;
  }

  public Dimension getPreferredSize()
  {
    // If we've explicitly set the preferred size, go with it:
    if (_prefSizeSet)
      return super.getPreferredSize();

    // The 5 pixels of padding are always added, even when there are no children.
    int width = 5; // start with a bit of padding
    int height = -1;

    // Figure out the preferred size
    Component[] comps = getComponents();
    int count = comps == null ? 0 : comps.length;
    for (int i = 0; i < count; i++)
    {
      Component c = comps[i];
      Dimension d = c.getPreferredSize();

      // If the preferred size is too large, no problem - we'll scroll.
      width += d.width;
      if (d.height > height)
        height = d.height;
    }

    // Set some arbitrary size if we have nothing
    if (height == -1)
    {
      Font f = getFont();
      if (f != null)
        height = getFontMetrics(f).getHeight() + 10;
    }

    // Add border insets:
    ImmInsets insets = getBorderInsets();
    width += insets.left + insets.right;
    height += insets.top + insets.bottom;

    return new Dimension(width, height);
  }

  protected void addImpl(
    Component comp,
    Object    constraints,
    int       index)
  {
    // Drop targets and drag recognizers are installed on the whole subtree, so a gesture over any
    // nested part of an item is seen. Mouse, focus and property listeners go only on the direct
    // child.
    super.addImpl(comp, constraints, index);

    // Add the droppy to all these components.
    _addDropTarget(comp);

    if (comp instanceof PageItem)
    {
      // Add the drag gesture listeners.
      _addDragListener((PageItem)comp);
    }

    // Add the listeners:
    comp.addMouseListener(_listener);
    comp.addFocusListener(_listener);

    if (comp instanceof JComponent)
    {
      JComponent jComp = (JComponent)comp;
      jComp.addPropertyChangeListener(_listener);
      // The arrow keys are registered WHEN_FOCUSED on every child, so they move the selection
      // while any item has focus.
      _registerKeyStrokes(jComp);
    }

    // The accessible parent is set only once an accessible context exists. Before that, there is
    // no accessibility listener to notify.
    if ((comp instanceof Accessible) && (accessibleContext != null))
    {
      ((Accessible)comp).getAccessibleContext().setAccessibleParent(this);
      accessibleContext.firePropertyChange(
        AccessibleContext.ACCESSIBLE_CHILD_PROPERTY,
        null, comp);
    }

    // ... and update layout/paint
    revalidate();
    repaint();
  }

  public void remove(int index)
  {
    Component c = getComponent(index);

    // The component is fetched before super.remove, because the index no longer refers to it
    // afterwards.
    super.remove(index);

    // Remove the droppy from all these components.
    _removeDropTarget(c);

    if (c instanceof PageItem)
    {
      // Remove the drag gesture listeners.
      _removeDragListener(c);
    }

    // Remove the listeners:
    c.removeMouseListener(_listener);
    c.removeFocusListener(_listener);

    if (c instanceof JComponent)
    {
      JComponent jComp = (JComponent)c;
      jComp.removePropertyChangeListener(_listener);
      _unregisterKeyStrokes(jComp);
    }

    // If the removed component is the selection
    // then we must remove selection.
    if (_selectedItem == c)
      setSelectedItem(null);

    AccessibleContext ac = accessibleContext;
    if ((ac != null) && (c instanceof Accessible))
    {
      ac.firePropertyChange(AccessibleContext.ACCESSIBLE_CHILD_PROPERTY,
                            c, null);
    }

    // ... and update layout/paint
    revalidate();
    repaint();
  }

  public void removeAll()
  {
    // The count is taken once and index 0 is removed each time, since later children shift down
    // after every removal.
    int count = getComponentCount();

    // Always remove the first element, since the rest shift down
    for (int i = 0; i < count; i++)
      remove(0);

    setSelectedItem(null);

    revalidate();
    repaint();
  }

  public void addNotify()
  {
    super.addNotify();

    Component parent = getParent();

    // The viewport gets its own drop target on _droppy. This lets a drop onto viewport space
    // beyond the last item still be handled; getIndex treats that space as the end.
    if (parent instanceof JViewport)
    {
      // Install our Droppy on the viewport, overriding anyone else's
      // Droppy.
      new DropTarget(parent, _droppy);
    }
  }

  public void removeNotify()
  {
    super.removeNotify();

    Component parent = getParent();

    // JViewport is a JComponent, so the cast holds. Clearing the target undoes the one installed
    // in addNotify.
    if (parent instanceof JViewport)
    {
      // Remove the drop target from the viewport.
      JFCSupport.setEWTDropTarget((JComponent)parent, null);
    }
  }

  /**
   * Fills the background with TextArea.background if opaque, lets the UI
   * paint, and then draws the instruction text.
   */
  protected void paintComponent(Graphics g)
  {
    // Fill our rect with TextArea.background if we're opaque.
    if (isOpaque() && (g != null))
    {
      // The graphics are already translated
      Rectangle r = g.getClipBounds();
      if (r != null)
      {
        Color c = UIManager.getColor("TextArea.background");
        Color oldColor = g.getColor();
        g.setColor(c);
        g.fillRect(0, 0,
                   (int)r.getWidth(), (int)r.getHeight());
        g.setColor(oldColor);
      }
    }

    // Let the UI paint (will paint border if required)
    super.paintComponent(g);

    drawInstructionText(g);
  }

  /**
   * Paints the instruction or hint text
   * if there aren't any components added in the component.
   *
   * @param g For painting the hint text.
   */
  protected void drawInstructionText(Graphics g)
  {
    String strText = getInstructionText();

    if (strText != null && strText.length() != 0)
    {
      Component[] components = getComponents();

      // The hint appears only when the text is non-empty and there are no children. The string's
      // bounds height is used as the baseline.
      if (components == null || components.length == 0)
      {
        g.setColor(HINT_TEXT);

        int xPadding = INSTR_TEXT_PADDING_LEFT;

        FontMetrics metrics = g.getFontMetrics();
        Rectangle2D bounds = metrics.getStringBounds(strText, g);

        g.drawString(strText, (int)bounds.getX() + xPadding, (int)bounds.getHeight());
      }
    }
  }
  
  /**
   * The default behavior for this method is is to draw the Pivot/Swap separator.
   */
  protected void paintOverChildren(Graphics g)
  {
    // No divider is drawn while swapping, because the target item shows its own highlight through
    // setSwapping. No divider is drawn when there is no drop location either.
    if (_swapping || _dropIndex == -1)
      return;

    // If the dragged component is already in this location, do nothing:
    if (_dragComponent != null)
    {
      int temp = _getIndex(_dragComponent);
      // A drop into the gap just before or just after the dragged item would leave it where it is.
      // For example, with the dragged item at index 2, drop indexes 2 and 3 draw nothing.
      if (temp == _dropIndex || temp + 1 == _dropIndex)
        return;
    }

    // Otherwise, find the location to draw the divider:
    int position;

    int count = getComponentCount();
    // An index equal to the child count is the gap after the last item, so the divider goes at
    // that item's right edge.
    if (_dropIndex == count)
    {
      if (count == 0)
        position = 0;
      else
      {
        Component c = getComponent(count - 1);

        // Can't use doLayout info since it needs to work when
        // scrolling is off:
        position = c.getLocation().x + c.getSize().width;
      }
    }
    else
    {
      position = getComponent(_dropIndex).getLocation().x;
    }

    // This independent divider could change based on the LAF. If
    // that occurs, this method would have to change.
    Color oldColor = g.getColor();
    g.setColor(Color.BLUE);

    ImmInsets insets = getBorderInsets();

    Rectangle rect = new Rectangle(insets.left, insets.top,
      getWidth() - (insets.left + insets.right),
      getHeight() - (insets.top + insets.bottom));

    // Make sure the drop line is not off the component
    int x = position - 2;
    if (x < rect.x)
    {
      x = rect.x;
    }
    if ((x + _FEEDBACK_SIZE) > rect.width)
    {
      x = rect.width - _FEEDBACK_SIZE;
    }

    g.fillRect(x,
               rect.y,
               2,
               rect.height);

    if (oldColor != null)
      g.setColor(oldColor);
  }

  protected void processEventImpl(AWTEvent e)
  {
    if (e instanceof PagingPivotEvent)
      processPivotEvent((PagingPivotEvent)e);
    else
      super.processEventImpl(e);
  }

  protected void processPivotEvent(PagingPivotEvent e)
  {
    if (_pivotListeners == null)
      return;

    Enumeration enumeration = _pivotListeners.getListeners();
    if (enumeration == null)
      return;

    PagingPivotListener listener;
    switch (e.getID())
    {
    // These ids must match the ones created in firePivotEvent and fireSwapEvent. Events with any
    // other id are dropped.
    case 2001: // pivot
      while (enumeration.hasMoreElements())
      {
        listener = (PagingPivotListener)enumeration.nextElement();
        listener.pivot(e);
      }
      break;
    case 2002: // swap
      while (enumeration.hasMoreElements())
      {
        listener = (PagingPivotListener)enumeration.nextElement();
        listener.swap(e);
      }
      break;
    }
  }

  protected void processMouseEvent(MouseEvent e)
  {
    super.processMouseEvent(e);
    // Clear selection if mouse pressed within PagingComponent, but outside of items:
    if (!e.isConsumed() && isEnabled())
    {
      if (e.getID() == MouseEvent.MOUSE_PRESSED)
      {
        setSelectedItem(null);
      }
    }
  }

  public EWTPagingComponentUI getUI()
  {
    return (EWTPagingComponentUI)ui;
  }

  // --- Package methods ----------------------------------------------------

  // Returns the drag image for a particular inner component.
  Image getDragImage(int index)
  {
    PageItem i = getItem(index);
    return i == null ? null : i.getDragImage();
  }

  // Generates a PIVOT event.
  final void firePivotEvent(Object source,
                            int sourceIndex,
                            Object destination,
                            int destinationIndex)
  {
    PagingPivotEvent e = new PagingPivotEvent(source,
                                              2001,
                                              destination,
                                              sourceIndex,
                                              destinationIndex);
    // Events go through processEvent synchronously, so listeners run before the drop completes.
    processEvent(e);
  }

  // Generates a SWAP event.
  final void fireSwapEvent(Object source,
                           int sourceIndex,
                           Object destination,
                           int destinationIndex)
  {
    PagingPivotEvent e = new PagingPivotEvent(source,
                                              2002,
                                              destination,
                                              sourceIndex,
                                              destinationIndex);
    processEvent(e);
  }

  // Given a mouse point, including the bounds, return if a swap was
  // occuring on the PIVOT/SWAP divider.
  boolean isSwap(Component c,
                 Point p)
  {
    boolean swap = false;

    // A swap needs swapping to be enabled, a real item under the pointer, and the pointer at least
    // _PIVOT_SIZE pixels in from both item edges. For a 100-pixel item, x from 6 to 94 swaps and
    // the edges pivot. The point must be in the item's own coordinates.
    if (isSwapAllowed() && c != PagingComponent.this && c != getParent())
      swap = (p.x >= _PIVOT_SIZE && p.x <= c.getSize().width - _PIVOT_SIZE);

    return swap;
  }

  // Takes a point within a particular component, converts it
  // to PagingComponent coordinates, and finds the PageItem.
  private PageItem _convertPointAndFindPageItem(Component c,
                                          Point p)
  {
    if (c instanceof PageItem)
      return (PageItem)c;

    if (c == null)
      return null;

    // Each step adds the child's location, so p is moved from c's coordinates into the coordinates
    // of the enclosing PageItem. The caller's point is changed in place.
    Point temp = c.getLocation();
    p.x += temp.x;
    p.y += temp.y;
    return _convertPointAndFindPageItem(c.getParent(), p);
  }

  // Returns the index taking into account the swapping
  // as well.
  int getIndex(Component c,
               Point p,
               boolean swap)
  {
    // The component itself, and its viewport parent, stand for the empty area past the items, so a
    // drop there appends at the end.
    if (c == this || c == getParent())
      return getComponentCount();

    int index = _getIndex(c);

    if (!swap)
    {
      // In pivot mode, a pointer over the right half of an item targets the gap after it. For
      // example, width 80 and x 50 give index + 1.
      if (p.x > c.getSize().width / 2)
        index++;
    }

    return index;
  }

  // Sets the current drop location ahead of time. This is so that a repaint
  // can be done for the divider. If the integer is '-1', then remove the
  // divider.
  void setDropLocation(int index,
                       boolean swapping)
  {
    // Nothing is repainted when neither the index nor the mode has changed, which keeps the
    // repeated dragOver calls cheap.
    if (_dropIndex != index || swapping != _swapping)
    {
      // The old item's swap highlight is cleared before the index changes. Index -1 and index ==
      // count name no item, so they are skipped.
      if (_dropIndex != -1 && _dropIndex < getComponentCount())
      {
        PageItem item = getItem(_dropIndex);
        if (item != null)
          item.setSwapping(false);
      }

      _dropIndex = index;
      _swapping = swapping;

      if (_dropIndex != -1 && _dropIndex < getComponentCount())
      {
        PageItem item = getItem(_dropIndex);
        if (item != null)
          item.setSwapping(swapping);
      }

      repaint();
    }
  }

  // If the drag event can be accepted by this class.
  boolean acceptDrag(DropTargetDragEvent e)
  {
    if (!isEnabled())
      return false;

    DataFlavor[] flavors = e.getCurrentDataFlavors();
    if (flavors == null)
      return false;

    for (int i = 0; i < flavors.length; i++)
    {
      if (TransferUtils.supportsDataFlavor(flavors[i], PivotTransfer.DATA_FLAVOR))
        return true;
    }

    return  false;
  }

  // Moves one position to the right.
  void moveRight()
  {
    int count = getComponentCount();
    if (count == 0)
      return;

    int index = _selectedItem == null
                ? 0
                : _getIndex(_selectedItem);

    // The selection is clamped at the last item and does not wrap. With no selection, the start
    // index is 0 before the step.
    if (++index > count - 1)
      index = count - 1;

    PageItem item = getItem(index);
    setSelectedItem(item);
    if (item != null)
      item.requestFocus();
  }

  // Moves one position to the left.
  void moveLeft()
  {
    int count = getComponentCount();
    if (count == 0)
      return;

    int index = _selectedItem == null
                ? 0
                : _getIndex(_selectedItem);

    // The selection is clamped at the first item and does not wrap.
    if (--index < 0)
      index = 0;

    PageItem item = getItem(index);
    setSelectedItem(item);
    if (item != null)
      item.requestFocus();
  }


  // --- Private methods ----------------------------------------------------

  // Makes the selected item visible (requires scrolling enabled).
  private void _ensureVisible(PageItem item)
  {
    scrollRectToVisible(item.getBounds());
  }

  // Slow, brute-force search for the component. This makes the access
  // methods n^2.
  private int _getIndex(Component c)
  {
    int index = -1;

    int count = getComponentCount();
    for (int i = 0; i < count; i++)
    {
      if (getComponent(i) == c)
      {
        index = i;
        break;
      }
    }

    // Returns -1 when c is not a direct child.
    return index;
  }

  // Takes care of adding the drop targets
  private void _addDropTarget(Component c)
  {
    new DropTarget(c, _droppy);

    if (c instanceof Container)
    {
      Container cont = (Container)c;
      int count = cont.getComponentCount();
      for (int i = 0; i < count; i++)
        _addDropTarget(cont.getComponent(i));
    }
  }

  // Takes care of adding the drag listeners
  private void _addDragListener(Component comp)
  {
    // Make sure that we keep a hard reference to the
    // dragGestureRecognizer until we remove the gesture listener
    // itself:
    DragGestureRecognizer recognizer = DragSource.getDefaultDragSource()
      .createDefaultDragGestureRecognizer(comp,
                                          DnDConstants.ACTION_MOVE,
                                          _draggy);
    // The recognizer is stored under _DRAG_GESTURE_RECOGNIZER so that _removeDragListener can
    // detach it later.
    if (comp instanceof JComponent)
    {
      ((JComponent)comp).putClientProperty(_DRAG_GESTURE_RECOGNIZER,
                                           recognizer);
    }

    if (comp instanceof Container)
    {
      Container cont = (Container)comp;
      int count = cont.getComponentCount();
      for (int i = 0; i < count; i++)
        _addDragListener(cont.getComponent(i));
    }
  }

  // Takes care of removing the drag listeners
  private void _removeDragListener(Component comp)
  {
    if (comp instanceof JComponent)
    {
      JComponent jcomp = (JComponent)comp;

      Object o = jcomp.getClientProperty(_DRAG_GESTURE_RECOGNIZER);
      if (o instanceof DragGestureRecognizer)
      {
        DragGestureRecognizer r = (DragGestureRecognizer)o;
        r.setComponent(null);
        r.removeDragGestureListener(_draggy);
      }
      jcomp.putClientProperty(_DRAG_GESTURE_RECOGNIZER, null);
    }

    if (comp instanceof Container)
    {
      Container cont = (Container)comp;
      int count = cont.getComponentCount();
      for (int i = 0; i < count; i++)
        _removeDragListener(cont.getComponent(i));
    }
  }

  // Takes care of removing all the drop targets.
  private void _removeDropTarget(Component c)
  {
    // Only JComponents are looked up here, since the drop target is found through JFCSupport on a
    // JComponent.
    if (!(c instanceof JComponent))
      return;

    JComponent comp = (JComponent)c;

    DropTarget target = JFCSupport.getEWTDropTarget(comp);
    if (target != null)
    {
      target.setComponent(null);
      target.removeDropTargetListener(_droppy);
    }

    JFCSupport.setEWTDropTarget(comp, null);
    int count = comp.getComponentCount();
    for (int i = 0; i < count; i++)
    {
      _removeDropTarget(comp.getComponent(i));
    }
  }

  // Register key strokes for left and right.
  private void _registerKeyStrokes(JComponent jComp)
  {
    ActionListener listener = _listener;

    jComp.registerKeyboardAction(listener, COMMAND_LEFT, _KEY_STROKE_LEFT, WHEN_FOCUSED);
    jComp.registerKeyboardAction(listener, COMMAND_RIGHT, _KEY_STROKE_RIGHT, WHEN_FOCUSED);
  }

  // Unregister the key strokes
  private void _unregisterKeyStrokes(JComponent jComp)
  {
    jComp.unregisterKeyboardAction(_KEY_STROKE_LEFT);
    jComp.unregisterKeyboardAction(_KEY_STROKE_RIGHT);
  }


  // --- Inner class UIListener ---------------------------------------------

  // Listens to the child components for selection, focus and key actions.
  private class UIListener
    extends MouseAdapter
    implements PropertyChangeListener,
               ActionListener,
               FocusListener
  {
    public void propertyChange(PropertyChangeEvent e)
    {
      // A child's "selectedIndex" change can alter its size, so the layout is redone.
      if (PROPERTY_SELECTION.equals(e.getPropertyName()))
      {
        revalidate();
        repaint();
      }
    }

    // Moves the selection to the left or right.
    public void actionPerformed(ActionEvent e)
    {
      if (COMMAND_LEFT.equals(e.getActionCommand()))
        moveLeft();
      else if (COMMAND_RIGHT.equals(e.getActionCommand()))
        moveRight();
    }

    public void mousePressed(MouseEvent e)
    {
      if (e.getComponent() instanceof PageItem)
        setSelectedItem((PageItem)e.getComponent());
    }

    // Every time something gets focus, we mark that as the selected item:
    public void focusGained(FocusEvent e)
    {
      // Focus on a child that is not a PageItem clears the selection.
      PageItem selectedItem = (e.getComponent())instanceof PageItem ?
        (PageItem)e.getComponent() : null;

      setSelectedItem(selectedItem);
    }

  // If something loses focus permanently outside of a drag, we unmark the selected item.
    public void focusLost(FocusEvent e)
    {
      PageItem selectedItem = null;

      // A temporary focus loss, or one during a drag, keeps the current selection. A permanent
      // loss clears it.
      if (e.isTemporary() || _dragComponent != null)
        selectedItem = _selectedItem;

      setSelectedItem(selectedItem);
    }
  }


  // --- Inner class Draggy -------------------------------------------------

  // Drag source listeners.
  private class Draggy
    implements DragGestureListener,
               DragSourceListener
  {
    // Starts the drag operation.
    public void dragGestureRecognized(DragGestureEvent e)
    {
      Point origin = e.getDragOrigin();
      Component c = e.getComponent();
      PageItem item = _getPageItem(c);

      if (item != null && item.isDragEnabled())
      {
        int index = _getIndex(item);

        // Create a semi-transparent image of the component.
        Float floatTransparency = 0.3f;

        // The image shows only the component where the gesture started, which may be a nested
        // child. It is painted at 30% opacity.
        BufferedImage dragImage = new BufferedImage(c.getWidth(),
                                                    c.getHeight(),
                                                    BufferedImage.TYPE_INT_ARGB_PRE);
        Graphics graphics = dragImage.getGraphics();
        ((Graphics2D) graphics).setComposite(
          AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                                     floatTransparency.floatValue()));
        c.paint(graphics);
  
        Cursor cursor = Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR);        

        // Set up variables that will help throughout the drag and
        // drop process.
        _dragComponent = item;
        _dragIndex = index;

        // Make sure the PageItem is drawn differently for drag.
        _dragComponent.setDragging(true);

        // Make the data transfer.
        Transferable t = PivotTransfer.createTransferable(PagingComponent.this, index);

          e.startDrag(cursor,
                      dragImage,
                      new Point(_FEEDBACK_SIZE, -origin.y),
                      t, this);
        
      }
    }

    // This source is called right after the drop occurs. This is where
    // the focus could occur. Remove the feedback dragging.
    public void dragDropEnd(DragSourceDropEvent e)
    {
      if (_dragComponent != null)
      {
        // If the dragged PageItem is still showing, give it focus.
        // Otherwise, we decide to give it focus our own way.  We
        // don't scan to see if anything else has focus.
        if (_dragComponent.isShowing())
        {
          _dragComponent.requestFocus();
        }
        else if (_dragIndex != -1)
        {
          // If there are any items left, focus the one before the
          // old drag position.
          int count = getComponentCount();
          if (count != 0)
          {
            // Make sure that what we choose will be within the given
            // index bounds.
            int index = _dragIndex - 1;
            if (index < 0)
              index = 0;
            if (index >= count)
              index = count - 1;

            Component lostFocus = getComponent(index);
            lostFocus.requestFocus();
          }
        }

        _dragComponent.setDragging(false);
        _dragComponent = null;
        _dragIndex = -1;
      }

      // Always repaint the PagingComponent
      repaint();
    }

    // Empty implementation of abstract interface.
    public void dragEnter(DragSourceDragEvent e)
    {
    }

    // Empty implementation of abstract interface.
    public void dragOver(DragSourceDragEvent e)
    {
    }

    // Empty implementation of abstract interface.
    public void dropActionChanged(DragSourceDragEvent e)
    {
    }

    // Empty implementation of abstract interface.
    public void dragExit(DragSourceEvent e)
    {
    }

    // Finds the correct PageItem.
    private PageItem _getPageItem(Component c)
    {
      if (c == null)
        return null;

      if (c instanceof PageItem)
        return (PageItem)c;

      return _getPageItem(c.getParent());
    }
  }


  // --- Inner class Droppy -------------------------------------------------

  // Drop target listeners.
  private class Droppy
    implements DropTargetListener
  {
    public void dragEnter(DropTargetDragEvent e)
    {
      if (!acceptDrag(e))
      {
        e.rejectDrag();
        return;
      }

      Component c = e.getDropTargetContext().getComponent();
      Point p = e.getLocation();

      // A drop over a nested child is mapped to its PageItem, and the point is converted to that
      // item's coordinates. The component and its viewport are left as they are.
      if (c != PagingComponent.this && c != getParent())
        c = _convertPointAndFindPageItem(c, p);

      boolean swap = isSwap(c, p);
      int index = getIndex(c, p, swap);

      setDropLocation(index, swap);
    }

    public void dragOver(DropTargetDragEvent e)
    {
      if (!acceptDrag(e))
      {
        e.rejectDrag();
        return;
      }

      Component c = e.getDropTargetContext().getComponent();
      Point p = e.getLocation();

      if (c != PagingComponent.this && c != getParent())
        c = _convertPointAndFindPageItem(c, p);

      boolean swap = isSwap(c, p);
      int index = getIndex(c, p, swap);

      setDropLocation(index, swap);
    }

    public void dragExit(DropTargetEvent e)
    {
      setDropLocation(-1, false);
    }

    public void drop(DropTargetDropEvent e)
    {
      // If we drop it on top of itself, reject the drop operation.
      if (_dragComponent != null && _dropIndex != -1 &&
          _getIndex(_dragComponent) == _dropIndex)
      {
        e.rejectDrop();
        setDropLocation(-1, false);
        repaint();
        return;
      }

      // The drop index and swap flag are copied here because setDropLocation(-1, false) below
      // resets both fields before the event is fired.
      int index = _dropIndex;
      boolean swap = _swapping;

      // Reset all drop variables.
      setDropLocation(-1, false);
      repaint();

      Transferable transfer = e.getTransferable();
      Object data = null;
      try
      {
        // A transfer that cannot be read, or that is not a PivotTransfer, ends with
        // dropComplete(false) and fires no event.
        data = transfer.getTransferData(PivotTransfer.DATA_FLAVOR);
      }
      catch (IOException ioexcp)
      {
        data = null;
      }
      catch (UnsupportedFlavorException ufexcp)
      {
        data = null;
      }

      boolean success = false;

      if (data != null && data instanceof PivotTransfer)
      {
        PivotTransfer pivot = (PivotTransfer)data;
        Object source = pivot.getSource();
        int sourceIndex = pivot.getIndex();

        // Pivot drops name a gap, not an item. For example, moving item 1 into gap 4 (just before
        // item 4) fires destination 3, because the item leaves its old slot first. Sources from
        // another component keep the gap index unchanged.
        if (!swap)
        {
          // If the item is moved within this component from a lower index,
          // removing it first shifts the destination down by 1. For
          // this reason, we decrement the index.
          if ((source == PagingComponent.this || source == getParent()) && sourceIndex < index)
            index--;

          // Create and process the event.
          firePivotEvent(source, sourceIndex, PagingComponent.this, index);
        }
        else
        {
          fireSwapEvent(source, sourceIndex, PagingComponent.this, index);
        }

        success = true;
      }

      // Report whether the transferred data could be used.
      e.dropComplete(success);
    }

    public void dropActionChanged(DropTargetDragEvent e)
    {
    }
  }


  // --- Private members ----------------------------------------------------

  private static final int NO_RESIZING_NEEDED = -1;

  protected static final int INSTR_TEXT_PADDING_LEFT = 10;

  private PageItem _dragComponent;
  private int _dragIndex = -1;
  private int _dropIndex = -1;
  private PageItem _selectedItem;
  private boolean _allowSwap;
  private boolean _swapping;
  private DragGestureListener _draggy;
  private DropTargetListener _droppy;
  private ListenerManager _pivotListeners;
  private UIListener _listener;
  private boolean _prefSizeSet;
  private DropTarget _dropTarget;
  private boolean _selectionTransparent;
  private boolean m_bScrollingEnabled = true;
  private String m_strInstructionText = null;

  static final String COMMAND_LEFT = "LEFT";
  static final String COMMAND_RIGHT = "RIGHT";

  @CodeSharingSafe("StaticField")
  private static final KeyStroke _KEY_STROKE_LEFT = KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0);
  @CodeSharingSafe("StaticField")
  private static final KeyStroke _KEY_STROKE_RIGHT = KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0);
  private static final String _DRAG_GESTURE_RECOGNIZER = "oracle.bali.ewt.pivot.PagingComponent.DRAG_GESTURE_RECOGNIZER";

  // Size, in pixels, used for the drop divider bounds and the drag image offset.
  private static final int _FEEDBACK_SIZE = 5;

  // Width, in pixels, of the item edges where a drop pivots instead of swapping.
  private static final int _PIVOT_SIZE = 6;

}
