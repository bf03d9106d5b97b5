/*
 * A lightweight Swing component that shows a label beside a selected value and lets the user
 * choose that value from a one-dimensional model, either through a popup menu under the value or,
 * when the popup would not fit on screen, through a modal list dialog. The selected index is the
 * central state: setSelectedIndex validates it through vetoable listeners and then fires property
 * and accessibility events, while DSListen shifts or resets the same field directly as model items
 * are added, removed or invalidated. LabelComponent and ValueComponent paint through
 * ItemPaintContext, which turns the appearances and the selected, swapping and dragging flags into
 * colors, fonts and alignment. Keyboard bindings, the lazily built popup menu and the lazily built
 * dialog are all released by dispose, which can be called more than once.
 */
package oracle.adfdtinternal.model.dvt.util.gui.layout;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.PrintGraphics;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.print.PrinterGraphics;
import java.beans.PropertyVetoException;
import java.text.MessageFormat;
import java.util.Dictionary;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleAction;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListDataListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import oracle.bali.ewt.LWComponent;
import oracle.bali.ewt.border.GrayPane;
import oracle.bali.ewt.button.DialogButtonBar;
import oracle.bali.ewt.elaf.EWTPageItemUI;
import oracle.bali.ewt.graphics.Appearance;
import oracle.bali.ewt.graphics.ColorUtils;
import oracle.bali.ewt.graphics.SpacingIcon;
import oracle.bali.ewt.model.OneDModel;
import oracle.bali.ewt.model.OneDModelEvent;
import oracle.bali.ewt.model.OneDModelListener;
import oracle.bali.ewt.painter.AbstractPainter;
import oracle.bali.ewt.painter.FixedAlignmentPainter;
import oracle.bali.ewt.painter.FixedIconPainter;
import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.painter.PaintContextProxy;
import oracle.bali.ewt.painter.Painter;
import oracle.bali.ewt.painter.TextPainter;
import oracle.bali.ewt.util.ImmInsets;
import oracle.bali.ewt.util.LocaleUtils;
import oracle.bali.ewt.util.MenuUtils;
import oracle.bali.ewt.util.WindowUtils;
import oracle.bali.share.nls.StringUtils;
import oracle.bali.share.util.IntegerUtils;

public class PageItem extends LWComponent
                      implements Accessible
{
  /**
   * Paint-data key for the selected value: getPaintData answers it with getSelectedValue, and the
   * default value painter is built with this key, so the value component draws the current
   * selection's string.
   */
  public static final String KEY_SELECTED_VALUE = "pageItem.selectedValue";

  /**
   * The "selected index" property.
   */
  public static final String PROPERTY_SELECTED_INDEX = "selectedIndex";

  /** Column/row insets */
  private static final int _HINSET = 3;
  /**
   * Added once to the preferred height of both subcomponents; _HINSET, above it, is both the left
   * text padding used while painting and extra preferred width.
   */
  private static final int _VINSET = 4;

  /**
   * Bundle used only for the accessible action description of the value component.
   */
  private static final String _ACCESS_RESOURCE_BUNDLE =
                                "oracle.bali.ewt.resource.AccessibilityBundle";
  /**
   * Bundle for the dialog title, the dialog prompt and the OK and Cancel button texts, looked up
   * in the component's locale by _getTranslatedString.
   */
  private static final String _RESOURCE_BUNDLE =
                                "oracle.bali.ewt.resource.JEWTBundle";

  /**
   * Action commands registered with the keystrokes in _registerKeyboardActions and matched again
   * in KeyListen.
   */
  private static final String _COMMAND_UP = "up";
  private static final String _COMMAND_DOWN = "down";
  private static final String _COMMAND_SHOW_DIALOG = "showdialog";

  /**
   * Key into the accessibility bundle for the single action ICAccessible exposes.
   */
  private static final String _TOGGLE_DROP_DOWN_KEY = "TOGGLE_DROP_DOWN";

  /**
   * Serves both as a resource key and as the button's action command; DialogListen compares the
   * command against this key to decide whether to apply the list selection.
   */
  private static final String _OK_KEY = "OK";
  private static final String _CANCEL_KEY = "CANCEL";

  /**
   * The text under this key is used as a MessageFormat pattern whose argument is getDialogText().
   */
  private static final String _SELECT_LABEL_KEY = "PAGEITEM.SELECT_LABEL";
  private static final String _TITLE_KEY = "PAGEITEM.SELECT_DIALOG_TITLE";

  /**
   * Index into the current model, or -1 for no selection. setSelectedIndex changes it with events;
   * DSListen rewrites it directly when the model changes.
   */
  private int _selectedIndex;

  /**
   * Highlight flags read by ItemPaintContext when choosing colors; each package-private setter
   * repaints the interior only when the flag actually changes.
   */
  private boolean _dragging;
  private boolean _swapping;
  private boolean _selected;

  /**
   * Current data source; setModel moves _dsListener from the old model to this one.
   */
  private OneDModel _model;

  /**
   * Created once in the constructor before setModel registers it, and cleared by dispose after
   * setModel(null) has detached it.
   */
  private OneDModelListener _dsListener;

  /**
   * Combined with enabled state and drop-down visibility by isDragEnabled.
   */
  private boolean _dragEnabled;

  /**
   * Created on first use by _getMenu and refilled each time the drop-down opens; _popupListener is
   * attached to the menu and to every item.
   */
  private JPopupMenu               _menu;
  private PopupListen              _popupListener;

  private LabelComponent           _labelComponent;
  private ValueComponent           _valueComponent;

  /**
   * The dialog and all its parts are built together by _createDialog and released together by
   * _cleanupDialog; they are null whenever no dialog exists.
   */
  private JDialog                  _dialog;
  private JLabel                   _dialogLabel;
  private JList                    _dialogList;
  private JScrollPane              _scrollPane;
  private DialogListen             _dialogListener;

  private JButton                  _ok;
  private JButton                  _cancel;

  /**
   * Raw editable flag; isEditable additionally requires a model with at least one item.
   */
  private boolean                  _editable;

  /**
   * Null means defaults: _getAppearance fills the label appearance from UIManager on demand, and
   * the value appearance falls back to the label appearance.
   */
  private Appearance               _labelAppearance;
  private Appearance               _valueAppearance;

  /**
   * Null means the getters create a TextPainter on their next call.
   */
  private Painter                  _valuePainter;
  private Painter                  _labelPainter;

  private String                   _label;

  /**
   * Constructs a <code>PageItem</code> that doesn't display a label.
   */
  public PageItem()
  {
    this(null);
  }

  /**
   * Constructs a <code>PageItem</code> that displays the specified label and no
   * drop-down list of values.
   */
  public PageItem(
    String label)
  {
    this(label, null);
  }

  /**
   * Constructs a <code>PageItem</code> that displays the specified label and
   * allows the user to choose a value from the specified drop-down list.
   */
  public PageItem(
    String     label,
    OneDModel   model)
  {
    // Create label & value components - two to account for sub-classing
    _labelComponent = (getLabelComponent() != null) ? getLabelComponent() : 
                                                      new LabelComponent();
    // The getters let a subclass hand in its own components; the base getters return these
    // still-null fields during construction, so the defaults are built here.
    _valueComponent = (getValueComponent() != null) ? getValueComponent() :
                                                      new ValueComponent();

    _labelComponent.setName(_LABEL_NAME);
    _valueComponent.setName(_VALUE_NAME);

    // West and east regions each get their preferred widths, so the label sits at the left edge
    // and the value at the right edge.
    setLayout(new BorderLayout());
    add(BorderLayout.WEST, _labelComponent);
    add(BorderLayout.EAST, _valueComponent);

    // Starting at -1 makes setModel's setSelectedIndex(0) on a non-empty model a real change that
    // fires events.
    _selectedIndex = -1;

    _dragEnabled = true;

    // Must exist before setModel, which registers it with the model.
    _dsListener = new DSListen();

    setText(label);
    setModel(model);

    // setModel has already set editability from the item count; this repeats it with a null test,
    // so a non-null empty model leaves _editable true while isEditable still reports false because
    // the count is zero.
    setEditable(model != null);

    // insure that the current UI is installed
    updateUI();

    // Binds Up, Down, Alt+Down and Space while this component has focus.
    _registerKeyboardActions();
  }

  /**
   * Frees native graphics resources used by this component. Following this
   * call, it is an error to layout or paint this component. Failure to call
   * this method will result in native graphics resources not being freed until
   * the program is finished running.
   */
  public void dispose()
  {
    //protect against calling dispose more than once
    if (_labelComponent == null)
    {
      // dispose nulls _labelComponent, so a second call returns here without touching released
      // state.
      return;
    }

    // Keystrokes and the model listener are detached first; setModel(null) also resets the
    // selection to -1 and fires the usual events.
    _unregisterKeyboardActions();

    setModel(null);
    _dsListener = null;

    removeAll();

    _labelComponent = null;
    _valueComponent = null;

    if (_menu != null)
    {
      // Item listeners are removed before the items are discarded, and the invoker is cleared so
      // the menu holds no reference back to this component.
      _menu.removePopupMenuListener(_popupListener);
      _removeActionListeners(_menu, _popupListener);
      _menu.removeAll();
      _menu.setInvoker(null);
    }

    _menu = null;
    _popupListener = null;

    // Does nothing if the dialog was never created.
    _cleanupDialog();

    _valueAppearance = null;
    _labelAppearance = null;
    _labelPainter = null;
    _valuePainter = null;
  }

  public void setText(
    String label)
  {
    // Compares references, not contents, so an equal but distinct string still counts as a change
    // and revalidates.
    if (_label != label)
    {
      // The accessible name is captured before the change because AccessiblePageItem builds it
      // from the label child, whose name is this text.
      String oldAccessibleName = null;

      if (accessibleContext != null)
      {
        oldAccessibleName = accessibleContext.getAccessibleName();
      }

      // The accessible event is fired only if a context exists and its name object differs from
      // the one captured before.
      _label = label;

      AccessibleContext ac = accessibleContext;

      if (ac != null &&
          ac.getAccessibleName() != oldAccessibleName)
      {
            ac.firePropertyChange
              (AccessibleContext.ACCESSIBLE_NAME_PROPERTY,
                oldAccessibleName,
                ac.getAccessibleName());
            _fireFakeSelectionEvent(ac);
      }

      revalidate();
      repaint();
    }
  }

  

  public String getText()
  {
    return _label;
  }

  /**
   * Changes the model for this <code>PageItem</code>.
   */
  public void setModel(
    OneDModel model)
  {
    // The old model must be detached first, or it would keep notifying this item.
    if (_model != null)
    {
      _model.removeModelListener(_dsListener);
    }

    _model = model;

    if (_model != null)
    {
      _model.addModelListener(_dsListener);
    }

    // Null or empty models select -1; any other model selects its first item, e.g. a model with
    // three items selects index 0.
    boolean empty = (model == null || model.getItemCount() == 0);

    int index = (empty) ? -1 : 0;

    setSelectedIndex(index);

    // Editability follows emptiness, which also toggles the value component's drop-down icon.
    setEditable(!empty);

    revalidate();
    repaint();
  }

  /**
   * Returns the one-dimensional model for this <code>PageItem</code>.
   */
  public OneDModel getModel()
  {
    return _model;
  }

  /**
   * Returns the currently selected value in this <code>PageItem</code>, or null
   * if no value is currently selected.
   */
  public final String getSelectedValue()
  {
    // An index of -1 yields null without touching the model; any other index requires a non-null
    // model.
    int index = getSelectedIndex();

    if (index == -1)
    {
      return null;
    }

    Object data = getModel().getData(index);

    // Null entries in the model read as no value; anything else is shown through toString.
    return (data == null) ? null : data.toString();
  }

  /**
   * Returns the index of the currently selected value in this
   * <code>PageItem</code>, or -1 if no value is currently selected.
   */
  public int getSelectedIndex()
  {
    return _selectedIndex;
  }

  /**
   * Changes the currently selected value of this <code>PageItem</code> to
   * be the value at the specified index in the data model.  If the specified
   * index is -1, no item will be selected.
   */
  public void setSelectedIndex(
    int idx)
  {
    // Setting the current index again is a no-op. No range check is made, so callers pass -1 or a
    // valid model index.
    if (_selectedIndex != idx)
    {
      String oldAccessibleName = null;

      if (accessibleContext != null)
      {
        oldAccessibleName = accessibleContext.getAccessibleName();
      }

      Integer oldIndex = IntegerUtils.getInteger(_selectedIndex);
      Integer newIndex = IntegerUtils.getInteger(idx);

      try
      {
        // A vetoable listener can reject the change; then nothing is stored and no event fires.
        fireVetoableChange(PROPERTY_SELECTED_INDEX, oldIndex, newIndex);
      }
      catch (PropertyVetoException e)
      {
        // don't change the property
        return;
      }

      // After the field is set, listeners receive the property change, then an accessible
      // visible-data change carrying the model values for both indices, then an accessible name
      // change.
      _selectedIndex = idx;

      firePropertyChange(PROPERTY_SELECTED_INDEX, oldIndex, newIndex);
      _fireSelectedIndexChanged(oldIndex, newIndex);

      AccessibleContext ac = accessibleContext;

      if (ac != null &&
          ac.getAccessibleName() != oldAccessibleName)
      {
          ac.firePropertyChange
            (AccessibleContext.ACCESSIBLE_NAME_PROPERTY,
              oldAccessibleName,
              ac.getAccessibleName());
          _fireFakeSelectionEvent(ac);
      }

      revalidate();
      repaint();
    }
  }

  /**
   * Sets the visibility of the <code>PageItem</code> drop down.
   */
  public void setDropDownVisible(
    boolean visible)
  {
    // Opening or closing something already in that state does nothing.
    if (isDropDownVisible() != visible)
    {
      if (visible)
      {
        // Not editable, including a null or empty model, means the drop-down never opens.
        if (isEditable())
        {
          OneDModel ds = getModel();
          int count = ds.getItemCount();
          // A blank item is measured only to estimate one row's height for the fit test below.
          JMenuItem menuItem = new JMenuItem(" ");

          Dimension boundingSize = MenuUtils.getBoundingSize(this);
          Point p = getLocationOnScreen();

          p.y += getHeight();

          // Example: the item's bottom edge sits at screen y 720 and 30 rows of 20 pixels need 600
          // more, so 1320 exceeds a bounding height of 1024 and the dialog is used instead of the
          // popup.
          if ((p.y + (menuItem.getPreferredSize().height * count)) >
               boundingSize.height)
          {
            // The highlight is turned off while the dialog is shown; _createDialog requests a
            // modal dialog, so with the default createDialog this call blocks until the dialog
            // closes and the highlight is then restored.
            setSelected(false);
            setSelectDialogVisible(true);
            setSelected(true);
          }
          else
          {
            EWTPageItemUI ui = getEWTPageItemUI();

            int x = _valueComponent.getX();

            PaintContext context = getPaintContext();

            // The menu is reused, so listeners are stripped from the old items before they are
            // removed and new ones added.
            JPopupMenu                menu = _getMenu();
            _removeActionListeners(menu, _popupListener);
            menu.removeAll();

            Icon visibleIcon = ui.getSelectedIcon(this);
            // Rows other than the selected one get a SpacingIcon built with the selected icon's
            // width and height, so every row reserves the same icon space.
            SpacingIcon icon = ((visibleIcon == null)
                                ? null
                                : new SpacingIcon(visibleIcon.getIconWidth(),
                                                  visibleIcon.getIconHeight()));

            int index = getSelectedIndex();

            for (int i = 0; i < count; i++)
            {
              Object o = ((i == index) ? visibleIcon
                                       : icon);
              Object data = ds.getData(i);
              String string = (data == null) ? null : data.toString();

              menuItem = new JMenuItem(string, (Icon) o);
              menuItem.setSelected(i == index);
              // Each item's action command is its row index as a string, which PopupListen parses
              // back into a selection.
              menuItem.setActionCommand(IntegerUtils.getString(i));
              menuItem.addActionListener(_popupListener);
              menuItem.setBackground(_dropDownBackground);

              menu.add(menuItem);
            }

            // A second fit test uses the fully built menu; if it still does not fit, the dialog
            // takes over.
            if (MenuUtils.willPopupFit(menu, this))
            {
              // The popup opens directly under the component, aligned with the value component's
              // left edge.
              MenuUtils.showPopupMenu(menu, this, x, getHeight());
            }
            else
            {
              setSelected(false);
              setSelectDialogVisible(true);
              setSelected(true);
            }
          }
        }
      }
      else
      {
        // Closing hides both the popup and the dialog, whichever is showing.
        _getMenu().setVisible(false);
        setSelectDialogVisible(false);
      }
    }
  }

  /**
   * Tests if the <code>PageItem</code>'s drop down is currently visible.
   */
  public boolean isDropDownVisible()
  {
    // Calling _getMenu here means even a query creates the popup menu.
    return _getMenu().isVisible() || isSelectDialogVisible();
  }

  /**
   * Changes the editability of the current component.
   */
  public void setEditable(
    boolean editable)
  {
    if (_editable != editable)
    {
      _editable = editable;

      if (_valueComponent != null)
      {
        _valueComponent.setDropDownIconVisible(editable);
      }

      revalidate();
      repaint();
    }
  }

  /**
   * Tests if the <code>PageItem</code> is editable. To be editable it by
   * definition needs a model with data.
   */
  public boolean isEditable()
  {
    // Both the flag and a non-empty model are needed.
    return _editable && (_getItemCount() != 0 );
  }

  /**
   * Tests if the the <code>PageItem</code> is draggable.
   */
  public boolean isDragEnabled()
  {
    // Dragging is refused while disabled, while turned off, or while the popup or dialog is open.
    return ( isEnabled() && _dragEnabled && ! isDropDownVisible() );
  }

  /**
   * Sets whether or not the <code>PageItem</code> can be dragged.
   */
  public void setDragEnabled(
    boolean dragEnabled)
  {
    // Hiding the grippy also changes the label component's preferred width, since that width
    // includes the grippy.
    _labelComponent.setGrippyVisible(dragEnabled);
    _dragEnabled = dragEnabled;
  }

  /**
   * Sets the appearance attributes for the label component. If you wish to reset
   * this to the defaults, set the <code>appearance</code> to null.
   */
  public void setAppearance(
    Appearance appearance)
  {
    // Null clears the override so _getAppearance falls back to the UIManager default.
    if (appearance == null)
    {
      _labelAppearance = null;
    }
    else
    {
      _labelAppearance = appearance.copy();
    }

    revalidate();
    repaint();
  }

  /**
   * The appearance attributes for the label component.  If no appearance
   * attributes have been set, this method will return an appearance
   * representing the defaults.
   */
  public Appearance getAppearance()
  {
    // Returns copy() of the effective appearance, which falls back to the default when none was
    // set.
    return _getAppearance().copy();
  }

  /**
   * Sets the appearance for the selected value component. If you wish to reset
   * this to the defaults, set the <code>appearance</code> to null.
   */
  public void setSelectedValueAppearance(
    Appearance appearance)
  {
    // Null makes the value component fall back to the label appearance.
    if (appearance == null)
    {
      _valueAppearance = null;
    }
    else
    {
      _valueAppearance = appearance.copy();
    }

    revalidate();
    repaint();
  }

  /**
   * Returns the appearance for the selected value component. If no
   * appearance attributes have been set, this method will return an appearance
   * representing the defaults.
   */
  public Appearance getSelectedValueAppearance()
  {
    return _getSelectedValueAppearance().copy();
  }

  /**
   * Changes the label painter.  If the painter is set to null, this
   * resets it to the default TextPainter.
   */
  public void setPainter(
    Painter painter)
  {
    if (_labelPainter != painter)
    {
      _labelPainter = painter;

      revalidate();
      repaint();
    }
  }

  /**
   * Returns the painter that renders the text of the label.
   */
  public Painter getPainter()
  {
    // A null painter is replaced here, so setPainter(null) restores a default TextPainter on the
    // next call.
    if (_labelPainter == null)
      _labelPainter = new TextPainter();

    return _labelPainter;
  }

  /**
   * Changes the value painter.  If the painter is set to null, this
   * resets it to the default TextPainter.
   */
  public void setSelectedValuePainter(
    Painter painter)
  {
    if (_valuePainter != painter)
    {
      _valuePainter = painter;

      revalidate();
      repaint();
    }
  }

  /**
   * Returns the painter that renders the text of the value.
   */
  public Painter getSelectedValuePainter()
  {
    // The default is keyed with KEY_SELECTED_VALUE, which getPaintData answers with the selected
    // string.
    if (_valuePainter == null)
      _valuePainter = new TextPainter(KEY_SELECTED_VALUE );

    return _valuePainter;
  }

  /**
   * Changes the whether the drawn raised.
   */
  public void setDrawRaised(
    boolean drawRaised)
  {
    // Only repaints; the flag reaches the look and feel through getPaintData under the
    // "PageItem.drawRaised" key.
    if (_drawRaised != drawRaised)
    {
      _drawRaised = drawRaised;

      repaint();
    }
  }

  /**
   * Returns if drawn raised.
   */
  public boolean isDrawRaised()
  {
    return _drawRaised;
  }

  /**
   * Returns the icon used by the component.
   */
  public Icon getIcon()
  {
    return m_icon;
  }

  /**
    * Sets the icon for the header
    */
  public void setIcon(
    Icon icon)
  {
    // Stored only; LabelComponent reads it when it next paints and measures, where it shifts the
    // label text right and widens the preferred size.
    m_icon = icon;
  }

  /**
   * Checks if this component can receive the input focus.
   */
  @Override
  public boolean isFocusTraversable()
  {
      return true;
  }


  /**
   * Returns a name to identify which look and feel class will be used to draw
   * this <code>PageItem</code>.
   */
  @Override
  public String getUIClassID()
  {
    return "EWTPageItemUI";
  }

  /**
   * Returns the appropriate data for the specified key as defined in
   * {@link oracle.bali.ewt.painter.PaintContext}.
   */
  @Override
  public Object getPaintData(
    Object key)
  {
    Object data = null;

    // Three keys are answered here; a key whose answer is null, such as the selected value with
    // nothing selected, falls through to the superclass.
    if (KEY_SELECTED_VALUE.equals(key))
    {
      data = getSelectedValue();
    }
    else if (PaintContext.LABEL_KEY.equals(key))
    {
      data = _label;
    }
    else if ("PageItem.drawRaised".equals(key))
    {
      data = (isDrawRaised()) ? Boolean.TRUE : Boolean.FALSE;
    }

    return (data == null) ? super.getPaintData(key) : data;
  }

  /**
   * Prints the page using the specified paint context and properties.  If no
   * paint context is specified, one will be automatically generated based on
   * the specified graphics surface.
   */
  @Override
  public void printPage(
    PaintContext context,
    Dictionary   printProperties,
    Graphics     g)
  {
    // Repaints are frozen because the drop-down icon, highlight and grippy are switched off for
    // printing and restored afterwards.
    freezeRepaints();
    try
    {
      // The icon is restored from _editable rather than from the icon's state before printing.
      boolean oldVisible = _editable;
      boolean oldSelected = isSelected();
      boolean oldGrippy = _labelComponent.isGrippyVisible();

      _valueComponent.setDropDownIconVisible(false);
      setSelected(false);
      _labelComponent.setGrippyVisible(false);

      // With no context given, one is built for the supplied graphics.
      if (context == null)
        context = getPrintPaintContext(g);

      super.printPage(context, printProperties, g);

      _valueComponent.setDropDownIconVisible(oldVisible);
      setSelected(oldSelected);
      _labelComponent.setGrippyVisible(oldGrippy);
    }
    finally
    { unfreezeRepaints();
    }
  }

  /**
   * Returns the document size for this document.
   *
   */
  @Override
  public Dimension getDocumentSize(
    PaintContext context,
    Dictionary   printProperties)
  {
    freezeRepaints();
    // The superclass result is replaced by the preferred size measured while the drop-down icon is
    // hidden.
    Dimension size = super.getDocumentSize(context, printProperties);

    try
    {
      boolean oldVisible = _editable;

      _valueComponent.setDropDownIconVisible(false);
      size = getPreferredSize();
      _valueComponent.setDropDownIconVisible(oldVisible);
    }
    finally
    { unfreezeRepaints();
    }

    return size;
  }

  /**
   * Return the accessible context.
   */
  @Override
  public AccessibleContext getAccessibleContext()
  {
    if (accessibleContext == null)
    {
      // Created on first request; the accessibility event code elsewhere checks this field for
      // null, so nothing is fired before a client asks for it.
      accessibleContext = new AccessiblePageItem();
    }
    return accessibleContext;
  }

  /**
   * Reloads the look and feel delegate for this component.
   */
  @Override
  public void updateUI()
  {
    // The value component's icon comes from the UI delegate, so it is rebuilt after the delegate
    // changes; on the constructor's call the value component already exists.
    setUI((EWTPageItemUI) UIManager.getUI(this));
    if (_valueComponent != null)
      _valueComponent.updateIcon();

    // The popup background is read on every UI update and pushed to an existing menu; new items
    // pick it up in setDropDownVisible.
    _dropDownBackground =
      UIManager.getColor("PivotPopupMenu.background");

    if (_menu != null)
    {
      _menu.setBackground(_dropDownBackground);
    }
  }

  /**
   * Removes the component's peer and disposes the select dialog.
   */
  @Override
  public void removeNotify()
  {
    super.removeNotify();

    // The dialog is discarded when the item leaves its hierarchy and is rebuilt on the next show,
    // under whatever window then owns the item.
    _cleanupDialog();
  }

  /**
   * Enables or disables the component.
   */
  @Override
  public void setEnabled(
    boolean enabled)
  {
    // Both children mirror the enabled state so their painting and mouse handling follow it.
    super.setEnabled(enabled);

    _labelComponent.setEnabled(enabled);
    _valueComponent.setEnabled(enabled);
  }


  /**
   * Returns the component used to draw the PageItem's label.
   */
  protected LabelComponent getLabelComponent()
  {
    // Returns null while the constructor runs, which is why the constructor builds defaults when
    // this returns null.
    return _labelComponent;
  }

  /**
   * Returns the component used to draw the PageItem's value.
   */
  public ValueComponent getValueComponent()
  {
    return _valueComponent;
  }
  
  /**
   * Sets the visibility of the drop down icon of this <code>PageItem</code>.
   */
  public void setDropDownIconVisible(boolean visible)
  {
    if (_valueComponent != null)
    {
      _valueComponent.setDropDownIconVisible(visible);
    }
  }  

  /**
   * Returns the text to be displayed in the dialog showed when a
   * user wants to select a value from this <code>PageItem</code>.
   */
  protected String getDialogText()
  {
    // Supplies the argument of the dialog prompt pattern; subclasses can override it.
    return getText();
  }

  /**
   * Shows the appropriate select dialog used to select which value to display
   * in this <code>PageItem</code>.
   */
  protected void setSelectDialogVisible(
    boolean visible)
  {
    // Already in the requested state means no change.
    if (isSelectDialogVisible() != visible)
    {
      if (visible)
      {
        if (_dialog == null)
          _createDialog();

        // Any mnemonic marker in the formatted prompt is turned into the label's mnemonic and
        // stripped from the visible text.
        String text = _getTranslatedString(_SELECT_LABEL_KEY);

        MessageFormat form = new MessageFormat(text);
       
        Object [] args = new Object[]{getDialogText()};
        text = form.format(args);

        _dialogLabel.setDisplayedMnemonic(
          StringUtils.getMnemonicKeyCode(text));
        _dialogLabel.setText(StringUtils.stripMnemonic(text));

        int index = getSelectedIndex();
        OneDModel model = getModel();

        // A fresh adapter is installed on each show, so the list reflects the model as it is when
        // the dialog opens.
        _dialogList.setModel(new OneDModelAdapter(model));
        // Asking for as many visible rows as items makes the first pack try to show every row
        // without scrolling.
        _dialogList.setVisibleRowCount(model.getItemCount());

        _dialog.pack();

        int width = _dialog.getWidth();
        int height = _dialog.getHeight();

        boolean sizeExceeds = false;
        // Example: 200 items pack taller than DIALOG_MAXIMUM_HEIGHT, so the vertical bar is forced
        // on, the dialog is repacked to include the bar's width, the policy returns to as-needed
        // and the height is clipped to the maximum.
        if (width > WindowUtils.DIALOG_MAXIMUM_WIDTH)
        {
          _scrollPane.setHorizontalScrollBarPolicy(
            ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
          sizeExceeds = true;
        }
        if (height > WindowUtils.DIALOG_MAXIMUM_HEIGHT)
        {
          _scrollPane.setVerticalScrollBarPolicy(
            ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
          sizeExceeds = true;
        }

        if (sizeExceeds)
        {
          _dialog.pack();

          width = _dialog.getWidth();
          height = _dialog.getHeight();
          
          _scrollPane.setVerticalScrollBarPolicy(
            ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
          _scrollPane.setHorizontalScrollBarPolicy(
            ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);

          if (width > WindowUtils.DIALOG_MAXIMUM_WIDTH)
          {
            width = WindowUtils.DIALOG_MAXIMUM_WIDTH;
          }

          if (height > WindowUtils.DIALOG_MAXIMUM_HEIGHT)
          {
            height = WindowUtils.DIALOG_MAXIMUM_HEIGHT;
          }

          _dialog.setSize(width, height);
        }

        // An index of -1 clears the list selection; a valid index is also scrolled into view.
        _dialogList.setSelectedIndex(index);
        if (index != -1)
        {
          _dialogList.ensureIndexIsVisible(index);
        }
        _dialogList.requestFocus();

        // Placement runs after sizing because it depends on the dialog's final width and height.
        _setWindowLocation(_dialog, this);
      }

      if (visible)
      {
        // The size at opening becomes the minimum that DialogListen.componentResized enforces; -1
        // switches that check off.
        _minWidth = _dialog.getWidth();
        _minHeight = _dialog.getHeight();
      }
      else
      {
        _minWidth = -1;
        _minHeight = -1;
      }

      // The dialog may never have been created when hiding.
      if (_dialog != null)
        _dialog.setVisible(visible);
    }
  }

  // helper method to position a Window relative to a PageItem
  private static void _setWindowLocation(
    Window   window,
    PageItem item)
  {
    // Order of tries: below with left edges aligned, below with right edges aligned, above with
    // left edges aligned, above with right edges aligned, else centered. Example: screen
    // 1280x1024, item at (1200,100) sized 80x20, window 300x400: it fits below, 1500 exceeds 1280,
    // so it goes to (980,120).
    Point p = item.getLocationOnScreen();
    Dimension itemSize = item.getSize();
    Dimension windowSize = window.getSize();
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

    // fit under the PageItem, if you can.
    if (p.y +  itemSize.height + windowSize.height <= screenSize.height)
    {
      // If the window fits below but neither horizontal choice works, the above positions are not
      // tried and the window is centered.
      if (p.x + windowSize.width <= screenSize.width)
      {
        window.setLocation(p.x, p.y + itemSize.height);
        return;
      }

      if (p.x + itemSize.width - windowSize.width >= 0)
      {
        window.setLocation(p.x + itemSize.width - windowSize.width,
                           p.y + itemSize.height);
        return;
      }
    }

    // try right above PageItem
    else if (p.y - windowSize.height >= 0)
    {
      if (p.x + windowSize.width <= screenSize.width)
      {
        window.setLocation(p.x, p.y - windowSize.height);
        return;
      }

      if (p.x + itemSize.width - windowSize.width >= 0)
      {
        window.setLocation(p.x + itemSize.width - windowSize.width,
                           p.y - windowSize.height);
        return;
      }
    }

    WindowUtils.centerWindow(window);
  }

  /**
   * Tests whether the select dialog for this <code>PageItem</code> is
   * currently visible.
   */
  protected boolean isSelectDialogVisible()
  {
    // No dialog yet means not visible.
    return (_dialog == null) ? false
                             : _dialog.isVisible();
  }

  /**
   * Create a JDialog that is parented by the provided <code>Frame</code>.
   */
  protected JDialog createDialog(
    Frame   frame,
    String title,
    boolean modal)
  {
    // Hook for subclasses that need another dialog type; _createDialog always requests a modal
    // dialog.
    return new JDialog(frame, title, modal);
  }

  /**
   * Create a JDialog that is parented by the provided <code>Dialog</code>.
   */
  protected JDialog createDialog(
    Dialog dialog,
    String title,
    boolean modal)
  {
    return new JDialog(dialog, title, modal);
  }

  /**
   * Changes the label component.
   */
  protected void setLabelComponent(
    LabelComponent comp)
  {
    // Only replaces the field; the component is not added to the layout here.
    _labelComponent = comp;
  }

  /**
   * Changes the value component.
   */
  protected void setValueComponent(
    ValueComponent comp)
  {
    _valueComponent = comp;
  }

  /**
   * The selection highlight, shown as paint state 0x20 by ItemPaintContext; it is painted through
   * paintImmediateInterior instead of a queued repaint.
   */
  void setSelected(
    boolean selected)
  {
    if (isSelected() != selected)
    {
      _selected = selected;

      paintImmediateInterior();
    }
  }

  boolean isSelected()
  {
    return _selected;
  }

  void setDragging(
    boolean dragging)
  {
    if (isDragging() != dragging)
    {
      _dragging = dragging;

      paintImmediateInterior();
    }
  }

  boolean isDragging()
  {
    return _dragging;
  }

  void setSwapping(
    boolean swapping)
  {
    if (isSwapping() != swapping)
    {
      _swapping = swapping;

      paintImmediateInterior();
    }
  }

  boolean isSwapping()
  {
    return _swapping;
  }

  /**
   * Builds an image holding only the grippy plus five pixels of padding, as tall as the whole
   * item, filled with the label background and border.
   */
  Image getDragImage()
  {
    // add a little padding between the paintable grippy and the edge
    final int right = 5;

    Painter grippy =
      getEWTPageItemUI().getGrippyPainter(this);


    PaintContext context = getPaintContext();

    int width = getWidth();
    int height = getHeight();


    Dimension grippySize = grippy.getSize(context, width, height);


    width = grippySize.width + right;

    // createImage can return null, as AWT does when the component isn't displayable; then null is
    // returned.
    Image image = createImage(width, height);

    if (image != null)
    {
      Graphics g = image.getGraphics();

      // paint the correct background color
      g.setColor(_getAppearance().getBackground());
      g.fillRect(0, 0, width, height);

      // paint the border if there is one
      Border b = getBorder();


      int x = 0;
      int y = 0;



      if (b != null)
      {
        b.paintBorder(this, g, x, y, width, height);

        // The grippy is painted inside the border insets.
        Insets insets = b.getBorderInsets(this);


        if (insets != null)
        {
          x += insets.left;
          y += insets.top;

          width -= insets.left + insets.right;
          height -= insets.top + insets.bottom;
        }
      }


      // paint ONLY the grippy
      grippy.paint(context, g, x, y, width, height);
    }

    return image;
  }

  // remove a particular action listener from all of the menu items in a menu
  private static void _removeActionListeners(
    JPopupMenu     menu,
    ActionListener listener)
  {
    // Only menu items are touched; other child components in the menu are skipped.
    for (int i = 0; i < menu.getComponentCount(); i++)
    {
      Component c = menu.getComponent(i);

      if (c instanceof JMenuItem)
      {
        ((JMenuItem) c).removeActionListener(listener);
      }
    }
  }

  private void _createDialog()
  {
    _dialogListener = new DialogListen();

    // The dialog's owner must be a Frame or Dialog; any other window, or no window, raises
    // IllegalStateException.
    Window w = WindowUtils.getWindow(this);
    String title = _getTranslatedString(_TITLE_KEY);
    JDialog d = null;

    if (w instanceof Frame)
    {
      d = createDialog((Frame) w, title, true);
    }
    else if (w instanceof Dialog)
    {
      d = createDialog((Dialog) w, title, true);
    }
    else
    {
      throw new IllegalStateException
        ("PageItem must be in a Frame or Dialog");
    }

    // One listener handles resizing, closing, both buttons and double clicks.
    d.addComponentListener(_dialogListener);
    d.addWindowListener(_dialogListener);

    // use the look and feel's dialog background color
    d.setBackground(UIManager.getColor("EWTDialog.background"));
    d.getContentPane().setBackground(
      UIManager.getColor("EWTDialog.background"));



    DialogButtonBar buttonBar = new DialogButtonBar();

    // The resource text may carry a mnemonic marker: it is stripped for the label and converted
    // into the button's mnemonic key.
    String text = _getTranslatedString(_OK_KEY);
    JButton ok = new JButton(StringUtils.stripMnemonic(text));

    ok.setDefaultCapable(true);
    ok.setMnemonic(StringUtils.getMnemonicKeyCode(text));

    ok.setActionCommand(_OK_KEY);
    ok.addActionListener(_dialogListener);
    ok.setName(_OK_NAME);
    buttonBar.add(ok, DialogButtonBar.CONSTRAINT_YES);
    _ok = ok;

    text = _getTranslatedString(_CANCEL_KEY);
    JButton cancel = new JButton(StringUtils.stripMnemonic(text));

    cancel.setMnemonic(StringUtils.getMnemonicKeyCode(text));

    cancel.setActionCommand(_CANCEL_KEY);
    cancel.addActionListener(_dialogListener);
    cancel.setName(_CANCEL_NAME);
    _cancel = cancel;

    KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);

    // Escape fires the cancel command from anywhere in the dialog window, closing it without
    // applying the selection.
    cancel.registerKeyboardAction(_dialogListener, _CANCEL_KEY, stroke,
                                      JComponent.WHEN_IN_FOCUSED_WINDOW);

    buttonBar.add(cancel, DialogButtonBar.CONSTRAINT_CANCEL);

    _dialogList = new JList();
    _dialogList.setName(_LIST_NAME);
    _dialogList.addMouseListener(_dialogListener);
    // Initial row count only; setSelectDialogVisible resets it to the item count on each show.
    _dialogList.setVisibleRowCount(10);
    _dialogList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    _dialogLabel = new JLabel(" ");
    _dialogLabel.setLabelFor(_dialogList);

    JPanel middlePanel = new JPanel();
    middlePanel.setLayout(new BorderLayout(2, 2));
    middlePanel.setBorder(new EmptyBorder(5, 5, 5, 5));
    middlePanel.add(BorderLayout.NORTH, _dialogLabel);

    _scrollPane = new JScrollPane(_dialogList);
    middlePanel.add(BorderLayout.CENTER, _scrollPane);


    GrayPane pane = new GrayPane();
    pane.setLayout(new BorderLayout());
    pane.add(BorderLayout.CENTER, middlePanel);

    JPanel panel = new JPanel();
    panel.setBorder(new EmptyBorder(8, 8, 8, 8));
    panel.setLayout(new BorderLayout(8, 8));
    panel.add(BorderLayout.CENTER, pane);
    panel.add(BorderLayout.SOUTH, buttonBar);

    Container c = d.getContentPane();

    c.setLayout(new BorderLayout());
    c.add(BorderLayout.CENTER, panel);

    // Enter triggers OK.
    d.getRootPane().setDefaultButton(ok);

    _dialog = d;
  }

  private void _cleanupDialog()
  {
    if (_dialog == null)
    {
      return;
    }

    // Undoes everything _createDialog attached; the list model is swapped for an empty one so the
    // list no longer refers to the item's model.
    _dialog.removeComponentListener(_dialogListener);
    _dialog.removeWindowListener(_dialogListener);

    _ok.removeActionListener(_dialogListener);
    _cancel.removeActionListener(_dialogListener);
    _dialogList.removeMouseListener(_dialogListener);

    _dialogList.setModel(new DefaultListModel());

    KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);

    _cancel.unregisterKeyboardAction(stroke);
    _dialogLabel.setLabelFor(null);

    _dialog.dispose();

    _ok = null;
    _cancel = null;
    _dialogListener = null;
    _dialogList = null;
    _dialogLabel = null;
    _dialog = null;
  }

  // returns the message with the corresponding key from our resource bundle.
  private String _getTranslatedString(
    String key)
  {
    // The bundle is looked up on each call using the component's locale; a missing key makes
    // getString throw MissingResourceException.
    ResourceBundle b = ResourceBundle.getBundle(_RESOURCE_BUNDLE, getLocale());

    return b.getString(key);
  }

  // returns the number of items in the model
  private int _getItemCount()
  {
    // A null model counts as zero items.
    return (_model == null) ? 0 : _model.getItemCount();
  }

  // returns our UI delegate
  EWTPageItemUI getEWTPageItemUI()
  {
    return (EWTPageItemUI)ui;
  }

  // lazily creates & returns the popup menu that will drop down
  // when the drop down icon is pressed.
  private JPopupMenu _getMenu()
  {
    // Created on first call and kept until dispose; the listener is made here because it is shared
    // with every item added later.
    if (_menu == null)
    {
      _menu = new JPopupMenu();
      _menu.setName(_MENU_NAME);

      _popupListener = new PopupListen();

      _menu.addPopupMenuListener(_popupListener);
      _menu.setBackground(_dropDownBackground);
    }

    return _menu;
  }

  private Appearance _getSelectedValueAppearance()
  {
    // Without its own appearance the value uses the label's.
    if (_valueAppearance == null)
    {
      return _getAppearance();
    }

    return _valueAppearance;
  }

  // returns the appearance to use for interior padding & spacing around the
  // label.
  private Appearance _getAppearance()
  {
    if (_labelAppearance == null)
    {
      // The UIManager default is cached in the field, so later calls and getAppearance's copy use
      // the same object until setAppearance replaces it.
      _labelAppearance = (Appearance) UIManager.get("PageItem.DefaultAppearance");
    }
    return _labelAppearance;
  }

  private final void _fireFakeSelectionEvent(
    AccessibleContext ac)
  {
    Accessible parent = ac.getAccessibleParent();
    if (parent instanceof PagingComponent)
    {
      // no selection event is fired for a paging component parent
    }
  }

  /**
   * Converts indices to model values, mapping -1 or a missing model to null, and passes them on as
   * accessible visible-data changes.
   */
  private final void _fireSelectedIndexChanged(
    int oldIndex,
    int newIndex)
  {
    OneDModel model = getModel();
    Object old = (oldIndex == -1) ? null
                                  : (model == null) ? null
                                                    : model.getData(oldIndex);

    Object newValue = (newIndex == -1) ? null
                                       : (model == null) ? null
                                                         : model.getData(newIndex);

    _fireSelectedStringChanged(old, newValue);
  }

  private void _fireSelectedStringChanged(
    Object oldValue,
    Object newValue)
  {
    // Fires only when an accessible context has been created.
    AccessibleContext ac = accessibleContext;
    if (ac != null)
    {
      ac.firePropertyChange(AccessibleContext.ACCESSIBLE_VISIBLE_DATA_PROPERTY,
                            oldValue, newValue);
    }
  }

  private void _registerKeyboardActions()
  {
    // One listener serves all four keys; Alt+Down and Space both open the drop-down.
    KeyListen listener = new KeyListen();
    KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0);

    registerKeyboardAction(listener, _COMMAND_UP, stroke, WHEN_FOCUSED);

    stroke = KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0);
    registerKeyboardAction(listener, _COMMAND_DOWN, stroke, WHEN_FOCUSED);

    stroke = KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, Event.ALT_MASK);
    registerKeyboardAction(listener, _COMMAND_SHOW_DIALOG, stroke, WHEN_FOCUSED);
    
    stroke = KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0);
    registerKeyboardAction(listener, _COMMAND_SHOW_DIALOG, stroke, WHEN_FOCUSED);    
  }

  private void _unregisterKeyboardActions()
  {
    // Each keystroke bound in _registerKeyboardActions is unbound here.
    KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0);

    unregisterKeyboardAction(stroke);

    stroke = KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0);
    unregisterKeyboardAction(stroke);

    stroke = KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, Event.ALT_MASK);
    unregisterKeyboardAction(stroke);
    
    stroke = KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0);
    unregisterKeyboardAction(stroke);    
  }

  /** Value component */
  protected class ValueComponent
                  extends LWComponent
                  implements Accessible
  {
    /**
     * Built on first use from the UI delegate's drop-down icon and rebuilt by updateIcon.
     */
    private Painter _iconPainter;

    /**
     * Starts hidden; setEditable turns it on for editable items.
     */
    private boolean _dropDownIconVisible;

    public ValueComponent()
    {
      setOpaque(true);

      _dropDownIconVisible = false;

      // Enabling mouse events lets processMouseEvent see presses without a registered listener.
      enableEvents(AWTEvent.MOUSE_EVENT_MASK);
    }

    /**
     * Method which determines if the ValueComponent draws the drop down icon.
     */
    public void setDropDownIconVisible(
      boolean visible)
    {
      // Does not repaint or revalidate; the PageItem methods that call it do so themselves.
      _dropDownIconVisible = visible;
    }

    @Override
    public void paintComponent(
      Graphics g)
    {
      // Wraps the PageItem's paint context with the value appearance so colors and fonts follow
      // the item's selected, swapping and dragging state.
      PaintContext context = new ItemPaintContext(PageItem.this.getPaintContext(),
                                                  _getSelectedValueAppearance());

      __paintInterior(context, g);
    }

    @Override
    protected void processMouseEvent(
      MouseEvent e)
    {
      super.processMouseEvent(e);

      // Only unconsumed left-button presses on an enabled component act; releases are ignored.
      if (e.isConsumed() == false && isEnabled() &&
          SwingUtilities.isLeftMouseButton(e))
      {
        switch(e.getID())
        {
          case MouseEvent.MOUSE_PRESSED:
            e.consume();
            // Focus is requested first so that when the popup closes, PopupListen finds the item
            // focused and restores the highlight.
            PageItem.this.requestFocus();
            PageItem.this.setDropDownVisible(true);
            break;

          case MouseEvent.MOUSE_RELEASED:
            break;
        }
      }
    }

    private Painter _getIconPainter()
    {
      if (_iconPainter == null)
      {
        updateIcon();
      }

      return _iconPainter;
    }

    protected Dimension paintDropDownIcon(
      PaintContext context,
      Graphics     graphics,
      int          nX,
      int          nY,
      int          nWidth,
      int          nHeight,
      boolean      bStyleJDEVADF)
    {
      Dimension iconSize;


      Painter iconPainter = _getIconPainter();



      // Find out how much room the dropDown icon will take up
      iconSize = iconPainter.getSize(context, nWidth, nHeight);


      // Normally the icon sits at the right edge: width 100 with a 12 pixel icon gives iconX 88.
      int iconX = nX + nWidth - iconSize.width;
      if (bStyleJDEVADF == true)
      {
        // With this style a light gray line is drawn four pixels in from the left, from four
        // pixels below the top to four above the bottom, and the icon starts at that line, e.g.
        // iconX 4.
        Insets insets = new Insets(0, 0, 4, 4 );

        // Instead of a gap between label component and drop down icon,
        // draw a line and put the drop down icon up against it
        graphics.setColor(Color.LIGHT_GRAY );
        graphics.drawLine(
          (nX + insets.right),
          (nY + insets.bottom),
          (nX + insets.right),
          (nY + nHeight - insets.bottom));


        iconX = nX + insets.right;
        iconPainter.paint(context, graphics, iconX, nY, iconSize.width, nHeight);
      }

      else
      {
        iconPainter.paint(context, graphics, iconX, nY, iconSize.width, nHeight);
      }

      // The icon size lets the caller move the text past the icon.
      return iconSize;
    }

    void __paintInterior(
      PaintContext context,
      Graphics     g)
    {
      final int MAGIC_OFFSET = 0;

      // Insets come from the value appearance, which falls back to the label appearance.
      Dimension size = getSize();
      Appearance a = _getSelectedValueAppearance();
      ImmInsets insets = a.getInsets();


      // The whole area is filled first so nothing from earlier painting shows through.
      g.setColor(context.getPaintBackground());

      g.fillRect(MAGIC_OFFSET, MAGIC_OFFSET, size.width, size.height);
      g.setFont(context.getPaintFont());
      int x = 0;
      int y = 0;
      int width = size.width;
      int height = size.height;

      if (_dropDownIconVisible)
      {
        // The icon is always drawn in the left-side style here, so the text starts after it.
        // Example: width 120, icon 12, insets 2 on each side: x = 12 + 2 + 3 = 17 and width = 120
        // - 12 - 4 - 3 = 101.
        Dimension iconSize =
          paintDropDownIcon(context, g, x, y, width, height, true);

        x += iconSize.width;
        width -= iconSize.width;
      }

      if (insets != null)
      {
        x += insets.left;
        y += insets.top;

        width -= insets.left + insets.right;
        height -= insets.top + insets.bottom;
      }

      // add 3 pixels of padding to the left side of the text.
      x += _HINSET;
      width -= _HINSET;

      g.setColor(context.getPaintForeground());

      Painter p = getSelectedValuePainter();

      p.paint(context, g, x, y, width, height);
    }

    public boolean isDropDownIconPressed()
    {
      boolean bDropDownIconPressed = false;

      if (_dropDownIconVisible)
      {
        Dimension size = getSize();
        int x = 0;
        int y = 0;
        int width = size.width;
        int height = size.height;

        Painter iconPainter = _getIconPainter();

        PaintContext context = getPaintContext();
        Dimension iconSize =
          iconPainter.getSize(context, width, height);

        int iconX = x + width - iconSize.width;


        width -= iconSize.width;
      }


      return (bDropDownIconPressed);
    }

    @Override
    public Dimension getPreferredSize()
    {
      // Example: text 60x14, icon 12x16, insets 2 on each side: height 14 + 4 = 18, which is above
      // 16, then 22; width 60 + 12 + 4 + 3 = 79.
      Painter p = getSelectedValuePainter();
      PaintContext context = new ItemPaintContext(PageItem.this.getPaintContext(),
                                                  _getSelectedValueAppearance());
      Dimension d = p.getPreferredSize(context);

      d.height += _VINSET;

      Painter iconPainter = _getIconPainter();

      // The icon's width is added whether or not the icon is currently shown.
      Dimension size = iconPainter.getPreferredSize(context);

      d.width += size.width;

      if (d.height < size.height)
      {
        d.height = size.height;
      }

      // Padding here comes from the label appearance, while painting uses the value appearance.
      Appearance a = PageItem.this._getAppearance();
      ImmInsets insets = a.getInsets();

      if (insets != null)
      {
        d.width += insets.left + insets.right;
        d.height += insets.top + insets.bottom;
      }

      d.width += _HINSET;

      return d;
    }

    @Override
    public Dimension getMinimumSize()
    {
      // Minimum equals preferred, so layout does not shrink the value below its content.
      return getPreferredSize();
    }

    /**
     * updates the icon
     *
     */
    public void updateIcon(boolean bIsVisible)
    {
      // The icon is fetched from the UI delegate and centered on both axes within whatever area
      // the painter is given.
      Icon icon = getEWTPageItemUI().getDropDownIcon(PageItem.this );

      _iconPainter =
        new FixedAlignmentPainter(new FixedIconPainter(icon), 0.5f, 0.5f );
    }

    /**
     * updates the icon
     *
     */
    public void updateIcon()
    {
      updateIcon(true);
    }

    /**
     * Return the accessible context.
     */
    @Override
    public AccessibleContext getAccessibleContext()
    {
      if (accessibleContext == null)
      {
        accessibleContext = new ICAccessible();
      }
      return accessibleContext;
    }

    /**
     * Exposes the value as a combo box with one toggle action; index 1 matches the child
     * AccessiblePageItem reads as the selected value.
     */
    private class ICAccessible
               extends JComponent.AccessibleJComponent
               implements AccessibleAction
    {
      private ICAccessible()
      {}

      @Override
      public int getAccessibleChildrenCount()
      {
        return 0;
      }

      @Override
      public Accessible getAccessibleChild(
        int i)
      {
        return null;
      }

      @Override
      public Accessible getAccessibleParent()
      {
        return PageItem.this;
      }

      @Override
      public int getAccessibleIndexInParent()
      {
        return 1;
      }

      @Override
      public String getAccessibleName()
      {
        // The name is the selected value's string; with no model, no selection or a null entry the
        // superclass name is used.
        if (getModel() == null)
        {
          return super.getAccessibleName();
        }

        String label = getSelectedValue();

        if (label == null)
        {
          label = super.getAccessibleName();
        }
        return label;
      }

      @Override
      public AccessibleRole getAccessibleRole()
      {
        return AccessibleRole.COMBO_BOX;
      }

      @Override
      public AccessibleAction getAccessibleAction()
      {
        return this;
      }

      @Override
      public String getAccessibleActionDescription(
        int i)
      {
        // Only action 0 has a description; any other index returns null.
        Locale l = LocaleUtils.getDefaultableLocale(PageItem.this);
        ResourceBundle b = ResourceBundle.getBundle(_ACCESS_RESOURCE_BUNDLE, l);
        if (i == 0)
        {
          return b.getString(_TOGGLE_DROP_DOWN_KEY);
        }
        return null;
      }

      @Override
      public int getAccessibleActionCount()
      {
        return 1;
      }

      @Override
      public boolean doAccessibleAction(
        int i)
      {
        // Toggles the drop-down for action 0 on an editable item; otherwise reports that nothing
        // was done.
        if (i == 0 && PageItem.this.isEditable())
        {
          PageItem.this.setDropDownVisible(!PageItem.this.isDropDownVisible());
          return true;
        }

        return false;
      }

    }
  }

  /** Label Component */
  protected class LabelComponent
                  extends LWComponent
                  implements Accessible
  {
    /**
     * Visible by default; setGrippyVisible revalidates because the preferred width includes the
     * grippy.
     */
    private boolean _grippyVisible;

    public LabelComponent()
    {
      setOpaque(true);

      _grippyVisible = true;

      enableEvents(AWTEvent.MOUSE_EVENT_MASK);
    }

    /**
     * Method which determines if the LabelComponent draws the grippy before
     * the text.
     */
    public void setGrippyVisible(
      boolean visible)
    {
      _grippyVisible = visible;

      revalidate();
    }

    public boolean isGrippyVisible()
    {
      return _grippyVisible;
    }

    @Override
    public void paintComponent(
      Graphics g)
    {
      // Same wrapping as the value component, but with the label appearance.
      PaintContext context = new ItemPaintContext(PageItem.this.getPaintContext(),
                                                  _getAppearance());

      __paintInterior(context, g);
    }

    @Override
    protected void processMouseEvent(
      MouseEvent e)
    {
      super.processMouseEvent(e);

      // A left press only requests focus and leaves the event unconsumed.
      if (e.isConsumed() == false && isEnabled() &&
          SwingUtilities.isLeftMouseButton(e))
      {
        switch(e.getID())
        {
          case MouseEvent.MOUSE_PRESSED:
            PageItem.this.requestFocus();
            break;

          case MouseEvent.MOUSE_RELEASED:
            break;
        }
      }
    }

    public class ADFPainter
      extends AbstractPainter
    {      
      /**
       * getSize clamps to at most 6x4: maxWidth 40 and maxHeight 20 give 6x4, while maxWidth 3
       * gives 3x4.
       */
      private static final int _GRIPPY_SIZE = 2;
      private static final int _GRIPPY_GAP = -1;
      private static final int _GRIPPY_STRIDE = 1;
      private static final int _MIN_GRIPPIES = 3;
      private static final int _MIN_PERP_GRIPPY_SIZE = 6;
      private static final int _MIN_ORIENT_GRIPPY_SIZE = 4;

       /**
       * Returns the minimum size for this painter.
       * <p>
       * @param context the context information with which to render this
       * painter
       */
      public Dimension getMinimumSize(
        PaintContext context)
      {
        return new Dimension(_MIN_PERP_GRIPPY_SIZE, _MIN_ORIENT_GRIPPY_SIZE);
      }

      @Override
      public Dimension getSize(
        PaintContext context,
        int          maxWidth,
        int          maxHeight)
      {
        if (maxWidth > _MIN_PERP_GRIPPY_SIZE)
        {
          maxWidth = _MIN_PERP_GRIPPY_SIZE;
        }

        if (maxHeight > _MIN_ORIENT_GRIPPY_SIZE)
        {
          maxHeight = _MIN_ORIENT_GRIPPY_SIZE;
        }


        return new Dimension(maxWidth, maxHeight);
      }

      @Override
      public void paint(
        PaintContext context,
        Graphics     g,
        int          x,
        int          y,
        int          width,
        int          height)
      {
        Color savedColor = g.getColor();

        // Both the AWT and java.awt.print graphics types count as printing.
        boolean printing =
          (g instanceof PrintGraphics ||
           g instanceof PrinterGraphics);

        if (! printing)
        {
          Color grippyColor = UIManager.getColor("EWTPivotPivotGrippy.background");
          g.setColor(grippyColor);

          grippyColor = UIManager.getColor("EWTPivotPivotGrippy.border");
          g.setColor(grippyColor);          
        }

        // Nothing is drawn when printing or disabled; the saved color is restored in every case.
        int state = context.getPaintState();
        // bit 0x1 marks the disabled state
        boolean enabled = ((state & 1) == 0);
        boolean paint = (printing) ? false : enabled;

        if (paint)
        {     
          int numGrippies = _MIN_GRIPPIES;
          // With three grippies of size 2 and a gap of -1 the column is 3*2 + 2*(-1) = 4 pixels
          // tall and 2 wide, centered in the area: width 6 and height 20 at x 0 give grippyX 2 and
          // grippyY 8.
          int grippySize = numGrippies * _GRIPPY_SIZE +
                          (numGrippies - 1) * _GRIPPY_GAP;

          int grippyWidth = _GRIPPY_SIZE;
          int grippyHeight = grippySize;                      
          int yOffset = _GRIPPY_STRIDE;
          
          int grippyX = x + (width - grippyWidth) / 2;
          int grippyY = y + (height - grippyHeight) / 2;
          
          int topRightCornerX = grippyX + grippyWidth - 1;
          int topRightCornerY = grippyY;
          
          int bottomLeftCornerX = grippyX;
          int bottomLeftCornerY = grippyY + grippyHeight - 1;
          
          int numTopRightCornerDots =  1;
          int numBottomLeftCornerDots = 1;
          
          UIDefaults defaults = context.getPaintUIDefaults();
          Color highlight = Color.white;
          // The dark color comes from the paint context's UI defaults; the highlight is fixed
          // white.
          Color dark = defaults.getColor("PivotTable.darkGrippy"); 
          // bit 0x2 marks the armed state
          boolean isArmed = ((state & 2) != 0);         

          // The first grippy is drawn at grippyY and each loop pass draws one a stride lower, so
          // three grippies land at offsets 0, 1 and 2.
          LabelComponent.this.__drawGrippys(g,
                                            grippyX, grippyY,
                                            _GRIPPY_SIZE,
                                            highlight,
                                            dark,
                                            isArmed);
          numGrippies--;
          
          while (numGrippies > 0)
          {
            LabelComponent.this.__drawGrippys(g,
                                              grippyX, grippyY + yOffset,
                                              _GRIPPY_SIZE,
                                              highlight,
                                              dark,
                                              isArmed);
                                              
            grippyY += yOffset;
            numGrippies--;
          }
        }
        
        g.setColor(savedColor);
      }
    }




    /**
     * Draws three dots down the left side, sized from the clip height: a clip 24 tall gives dots
     * of 3 pixels every 6, at y 6, 12 and 18 and x 2; a clip under 8 tall gives zero-sized dots. A
     * null graphics or clip draws nothing.
     */
    protected void drawGrippy(
      Graphics graphics,
      boolean  bFill )
    {
      if ( graphics != null )
      {
        graphics.setColor( Color.LIGHT_GRAY );



        Rectangle rectangle = graphics.getClipBounds();
        if ( rectangle != null )
        {
          int nHeight = (int) rectangle.getHeight();
          int nDotSize = nHeight / 8;
          int nIncrement = nDotSize * 2;
          int nIndent = 2;
          int nX = nIndent;
          int nY = nIncrement;

          if ( bFill )
          {
            graphics.fillOval( nX, nY, nDotSize, nDotSize );
            nY += nIncrement;
            graphics.fillOval( nX, nY, nDotSize, nDotSize );
            nY += nIncrement;
            graphics.fillOval( nX, nY, nDotSize, nDotSize );
          }
          else
          {
            graphics.drawOval( nX, nY, nDotSize, nDotSize );
            nY += nIncrement;
            graphics.drawOval( nX, nY, nDotSize, nDotSize );
            nY += nIncrement;
            graphics.drawOval( nX, nY, nDotSize, nDotSize );
          }
        }
      }
    }


    void __drawGrippys(
      Graphics g,
      int      x,
      int      y,
      int      length,
      Color    highlight,
      Color    dark,
      boolean  isArmed)
    {
      // darkDots is length halved and rounded up, whiteDots the rest: a length of 2 gives one of
      // each, 3 gives two and one.
      int darkDots= 0;
      if( length % 2 == 0)
        darkDots= length / 2;
      else
        darkDots= (length +1) / 2;

      int whiteDots= length - darkDots;



      // When armed, points step diagonally by two pixels: darkDots of them in the highlight color
      // from (x,y), then whiteDots in the dark color starting one pixel down and right. Otherwise
      // the clip-based dots of drawGrippy are drawn and x and y are not used.
      if (isArmed)
      {
        g.setColor(highlight);
        int tempX= x;
        int tempY= y;
        for (int i= 0; i < darkDots; i++)
        {
          g.drawLine(tempX, tempY, tempX, tempY);
          tempX= tempX + 2;
          tempY= tempY + 2;
        }
        g.setColor(dark);
        x++;
        y++;
        for (int i= 0; i < whiteDots; i++)
        {
          g.drawLine(x, y, x, y);
          x= x + 2;
          y= y + 2;
        }

      }
      else
      {
        drawGrippy( g, true );
      }
    }

    protected Painter paintGrippy(
      PaintContext context,
      Graphics     g,
      int          x,
      int          y,
      int          width,
      int          height)
    {
      Painter grippy =
        getEWTPageItemUI().getGrippyPainter(PageItem.this);


      // The painter obtained from the UI is replaced by an ADFPainter, which is what gets painted
      // and returned so the caller can measure it.
      grippy = new ADFPainter();

      // draw the grippy
      Dimension grippySize = grippy.getSize(context, width, height);

      grippy.paint(context, g, x, y, grippySize.width, height);


      // adjust how much space is left after the grippy
      x += grippySize.width;
      width -= grippySize.width;

      return grippy;
    }

    void __paintInterior(
      PaintContext context,
      Graphics     g)
    {
      Dimension size = getSize();
      Appearance a = PageItem.this._getAppearance();
      ImmInsets insets = a.getInsets();


      g.setColor(context.getPaintBackground());

      g.fillRect(0, 0, size.width, size.height);
      g.setFont(context.getPaintFont());
      int x = 0;
      int y = 0;
      int width = size.width;
      int height = size.height;

        if (_grippyVisible)
      {
        // The text is moved right by twice the grippy width, once for the grippy and once as a
        // gap.
        Painter grippy = paintGrippy(context, g, x, y, width, height);
        Dimension grippySize = grippy.getSize(context, width, height);

        x += grippySize.width;
        width -= grippySize.width;
        // add a bit of extra gap
        x += grippySize.width;
        width -= grippySize.width;
      }
      // draw the custom icon, if any, and offset the label by its width
      Icon icon = PageItem.this.getIcon();
      if (icon != null )
      {
        // The icon is centered vertically and shifts x but not width. Example: width 100, height
        // 20, grippy 6, icon 16, left inset 2: x goes 12, 28, 30, then 33; width goes 88, then 84
        // with 2-pixel insets on each side, then 81.
        int nY = ( size.height - icon.getIconHeight() ) / 2;
        icon.paintIcon( null, g, x, nY );

	x += icon.getIconWidth();
      }

      if (insets != null)
      {
        x += insets.left;
        y += insets.top;

        width -= insets.left + insets.right;
        height -= insets.top + insets.bottom;
      }

      // add 3 pixels of padding to the left side of the text.
      x += _HINSET;
      width -= _HINSET;

      g.setColor(context.getPaintForeground());

      Painter p = PageItem.this.getPainter();

      p.paint(context, g, x, y, width, height);
    }

    @Override
    public Dimension getPreferredSize()
    {
      // Preferred size is measured with the UI's grippy painter, whereas painting uses
      // ADFPainter's clamped size.
      Painter p = PageItem.this.getPainter();
      PaintContext context = new ItemPaintContext(PageItem.this.getPaintContext(),
                                                  _getAppearance());
      Dimension d = p.getPreferredSize(context);

      d.height += _VINSET;

      if (_grippyVisible)
      {
        Painter grippy =
          getEWTPageItemUI().getGrippyPainter(PageItem.this);

        Dimension size = grippy.getPreferredSize(context);

        d.width += size.width;

        if (d.height < size.height)
        {
          d.height = size.height;
        }
      }

      Appearance a = PageItem.this._getAppearance();
      ImmInsets insets = a.getInsets();

      if (insets != null)
      {
        d.width += insets.left + insets.right;
        d.height += insets.top + insets.bottom;
      }

      // add a bit of padding
      d.width += _HINSET;
      // The icon costs its width plus another _HINSET of padding.
      if ( PageItem.this.getIcon() != null )
        d.width += PageItem.this.getIcon().getIconWidth() + _HINSET;
      return d;
    }

    @Override
    public Dimension getMinimumSize()
    {
      return getPreferredSize();
    }

    /**
     * Return the accessible context.
     */
    @Override
    public AccessibleContext getAccessibleContext()
    {
      if (accessibleContext == null)
      {
        accessibleContext = new LCAccessible();
      }
      return accessibleContext;
    }

    /**
     * Index 0 and the label role match the child AccessiblePageItem reads as the label.
     */
    private class LCAccessible
                 extends JComponent.AccessibleJComponent
    {
      private LCAccessible()
      {}

      @Override
      public Accessible getAccessibleParent()
      {
        return PageItem.this;
      }

      @Override
      public int getAccessibleIndexInParent()
      {
        return 0;
      }

      @Override
      public int getAccessibleChildrenCount()
      {
        return 0;
      }

      @Override
      public Accessible getAccessibleChild(
        int i)
      {
        return null;
      }

      @Override
      public String getAccessibleName()
      {
        // Falls back to the superclass name when no text is set.
        String label = PageItem.this.getText();
        if (label == null)
        {
          label = super.getAccessibleName();
        }
        return label;
      }

      @Override
      public AccessibleRole getAccessibleRole()
      {
        return AccessibleRole.LABEL;
      }
    }

  }

  // listens for window messages & button presses on the select dialog.
  private class DialogListen
                extends WindowAdapter
                implements ActionListener,
                           MouseListener,
                           ComponentListener
  {
    @Override
    public void windowClosing(
      WindowEvent e)
    {
      // Closing the window behaves like Cancel.
      setSelectDialogVisible(false);
    }

    public void actionPerformed(
      ActionEvent e)
    {
      // OK applies the list's selection if there is one; OK, Cancel and Escape all close the
      // dialog.
      if (_OK_KEY.equals(e.getActionCommand()))
      {
        int index = PageItem.this._dialogList.getSelectedIndex();

        if (index != -1)
        {
          PageItem.this.setSelectedIndex(index);
        }
      }

      setSelectDialogVisible(false);
    }

    public void mouseClicked(
      MouseEvent e)
    {
      // A double click selects the row under the pointer and closes; locationToIndex gives -1 for
      // an empty list, in which case the selection is kept.
      if (e.getClickCount() == 2)
      {
        int index = PageItem.this._dialogList.locationToIndex(e.getPoint());

        if (index != -1)
        {
          PageItem.this.setSelectedIndex(index);
        }

        setSelectDialogVisible(false);
      }
    }

    public void mousePressed(
      MouseEvent e)
    {
    }

    public void mouseReleased(
      MouseEvent e)
    {
    }

    public void mouseEntered(
      MouseEvent e)
    {
    }

    public void mouseExited(
      MouseEvent e)
    {
    }

    public void componentResized(
      ComponentEvent e)
    {
      // While the dialog is open, a resize below the size it opened at is pushed back: minimum
      // 300x400 and a drag to 250x500 becomes 300x500.
      if (_minWidth != -1)
      {
        int width = _dialog.getWidth();
        int height = _dialog.getHeight();
        boolean set = false;

        if (width < _minWidth)
        {
          width = _minWidth;
          set = true;
        }

        if (height < _minHeight)
        {
          height = _minHeight;
          set = true;
        }

        if (set)
        {
          _dialog.setSize(width, height);
        }
      }
    }

    public void componentHidden(
      ComponentEvent e)
    {
    }

    public void componentShown(
      ComponentEvent e)
    {
    }

    public void componentMoved(
      ComponentEvent e)
    { }
  }

  // listens for actions on the popup menu displayed when the value component
  // is pressed.
  private class PopupListen
                implements ActionListener,
                           PopupMenuListener
  {
    public void actionPerformed(
      ActionEvent e)
    {
      try
      {
        String cmd = e.getActionCommand();
        // The command is the row index set in setDropDownVisible; a command that doesn't parse is
        // ignored.
        int index = Integer.valueOf(cmd).intValue();

        PageItem.this.setSelectedIndex(index);
      }
      catch (NumberFormatException e1)
      { }
    }

    public void popupMenuWillBecomeVisible(
      PopupMenuEvent e)
    {
      // The highlight is off while the menu is open; the current row is preselected so keyboard
      // navigation starts from it, which relies on the menu rows following model order.
      PageItem.this.setSelected(false);

      int index = PageItem.this.getSelectedIndex();

      if (index != -1)
      {
        JPopupMenu menu = (JPopupMenu) e.getSource();
        MenuElement[] me = new MenuElement[2];

        me[0] = menu;
        me[1] = menu.getSubElements()[index];

        MenuSelectionManager.defaultManager().setSelectedPath(me);
      }
    }

    public void popupMenuWillBecomeInvisible(
      PopupMenuEvent e)
    {
      // The highlight returns only if focus is still on the item.
      if (PageItem.this.hasFocus())
      {
        PageItem.this.setSelected(true);
      }
    }

    public void popupMenuCanceled(
      PopupMenuEvent e)
    { }
  }

  // listens for changes to the data source in this
  // <code>PageItem</code> so the text can be kept in sync.
  private class DSListen
                implements OneDModelListener
  {
    public void itemsAdded(
      OneDModelEvent e)
    {
      // Insertions at or before the selection shift it without events or repaint: selected 4 with
      // two items inserted at 3 becomes 6.
      int index = e.getStartIndex();
      int  count = e.getItemCount();

      if (_selectedIndex >= index)
      {
        _selectedIndex += count;
      }
    }

    public void itemsRemoved(
      OneDModelEvent e)
    {
      int index = e.getStartIndex();
      int  count = e.getItemCount();

      // Removing the selected item resets the selection to 0, or to -1 when the model is now
      // empty, and fires a visible-data change; removals wholly before it shift it down, e.g.
      // selected 5 with indices 2 to 4 removed becomes 2.
      if (_selectedIndex >= index && _selectedIndex < index + count)
      {
        Object newValue = null;

        if (getModel().getItemCount() == 0)
        {
          _selectedIndex = -1;
        }
        else
        {
          _selectedIndex = 0;
          newValue = getModel().getData(_selectedIndex);
        }

        _fireSelectedStringChanged(null, newValue);

        revalidate();
        repaint();
      }
      else if (_selectedIndex >= index + count)
      {
        _selectedIndex -= count;
      }
    }

    public void invalidateItems(
      OneDModelEvent e)
    {
      int index = e.getStartIndex();
      int  count = e.getItemCount();

      // The range test includes index + count: a start of 2 and count of 3 covers selections 2
      // through 5. A hit re-reports the value and repaints; -1 never matches.
      if (_selectedIndex >= index && _selectedIndex <= index + count)
      {
        Object newValue = getModel().getData(_selectedIndex);

        _fireSelectedStringChanged(null, newValue);

        revalidate();
        repaint();
      }
    }
  }

  // listens for keyboard actions on the <code>PageItem</code>.
  private class KeyListen
                implements ActionListener
  {
    public void actionPerformed(
      ActionEvent e)
    {
      String cmd = e.getActionCommand();

      // Up stops at index 0 and does nothing with no selection; Down from -1 selects 0 and stops
      // at the last item. Both go through setSelectedIndex, so vetoes apply.
      if (_COMMAND_UP.equals(cmd))
      {
        int i = getSelectedIndex();

        if (i >= 1)
        {
          i -= 1;
          setSelectedIndex(i);
        }
      }
      else if (_COMMAND_DOWN.equals(cmd))
      {
        int i = getSelectedIndex();
        int count = _getItemCount();

        if (i < count - 1)
        {
          i += 1;
          setSelectedIndex(i);
        }
      }
      else if (_COMMAND_SHOW_DIALOG.equals(cmd))
      {
        setDropDownVisible(true);
      }
    }
  }

  protected class AccessiblePageItem
    extends JComponent.AccessibleJComponent
  {
    protected AccessiblePageItem()
    {
      super();
    }

    @Override
    public String getAccessibleName()
    {
      String label = null;
      String labelName = null;
      String selectedName = null;
      int childCount = 0;

      // The children are read under the tree lock; whenever any exists, children 0 and 1 are taken
      // as the label and value components.
      synchronized (getTreeLock())
      {
        childCount = getAccessibleChildrenCount();

        if (childCount > 0)
        {
          labelName =
            getAccessibleChild(0).getAccessibleContext().getAccessibleName();

          selectedName =
            getAccessibleChild(1).getAccessibleContext().getAccessibleName();
        }
      }

      // Label "Region" and value "West" give "Region West"; either part alone is used if the other
      // is null, and a PagingComponent parent's name is prefixed. With no children the name is
      // null.
      if (childCount > 0)
      {
        if (labelName != null)
        {
          if (selectedName != null)
          {
            label = labelName + " " + selectedName;
          }
          else
          {
            label = labelName;
          }
        }
        else if (selectedName != null)
        {
          label = selectedName;
        }

        if (label != null)
        {
          // prefix the name of a paging component parent
          Accessible parent = getAccessibleParent();
          if (parent instanceof PagingComponent)
          {
            String parentName =
              parent.getAccessibleContext().getAccessibleName();

            if (parentName != null)
            {
              label = parentName + " " + label;
            }
          }
        }
      }

      return label;
    }

    @Override
    public int getAccessibleIndexInParent()
    {
      Accessible parent = getAccessibleParent();
      if (parent instanceof PagingComponent)
      {

      }
      return super.getAccessibleIndexInParent();
    }

    /**
     * Returns the state set for this component.
     */
    @Override
    public AccessibleStateSet getAccessibleStateSet()
    {
      AccessibleStateSet states = super.getAccessibleStateSet();

      // EDITABLE needs a non-empty model, the editable flag and the enabled state; SELECTABLE is
      // always added and SELECTED follows the highlight flag.
      if (getModel() != null &&
          getModel().getItemCount() != 0 &&
          isEditable() &&
          states.contains(AccessibleState.ENABLED))
      {
        states.add(AccessibleState.EDITABLE);
      }

      states.add(AccessibleState.SELECTABLE);

      if (isSelected())
      {
        states.add(AccessibleState.SELECTED);
      }

      return states;
    }
  }

  // a simple ListModel that adapts a one dimensional model
  private static class OneDModelAdapter
                        implements ListModel
  {
    /**
     * Reads the wrapped model on every call; listener registration does nothing, so the list is
     * not notified of later model changes.
     */
    private OneDModel _toAdapt;

    public OneDModelAdapter(
      OneDModel toAdapt)
    {
      _toAdapt = toAdapt;
    }

    public int getSize()
    {
      return _toAdapt.getItemCount();
    }

    public Object getElementAt(int index)
    {
      return _toAdapt.getData(index);
    }

    public void addListDataListener(ListDataListener l)
    {

    }

    public void removeListDataListener(ListDataListener l)
    {

    }
  }

  // ItemPaintContext provides a proxy paint context that makes
  // certain decisions on selection transperency and appearances
  private class ItemPaintContext
                extends PaintContextProxy
  {
    /**
     * Snapshot of the state taken at construction; a new context is built for each paint and size
     * request, so the snapshot stays current.
     */
    private int _paintState;

    private PaintContext _context;
    private Appearance _appearance;

    public ItemPaintContext(
      PaintContext context,
      Appearance   a)
    {
      _context = context;
      _appearance = a;

      // compute _paintState after _context and _appearance are set,
      //  because _getPaintState() calls our getAppearance() and
      //  _isSelectionTransparent() methods
      //
      _paintState = _getPaintState();
    }

    /**
     * Return the PaintContext which we are proxying.
     */
    protected PaintContext getPaintContext()
    {
      return _context;
    }

    /**
     * Returns the paint state computed when this context was created.
     */
    @Override
    public int getPaintState()
    {
      return _paintState;
    }

      // adds the selected state (0x20) to the proxied paint state
      private int _getPaintState()
      {
      // Example: a base state of 0 on an enabled, highlighted item becomes 0x20.
      int state= super.getPaintState();
      if (isEnabled() && isSelected())
        {
          state |= 0x20;
        }
      return state;
    }

    /**
     * Return the foreground color to be used when painting.
     */
    @Override
    public Color getPaintForeground()
    {
      int state = getPaintState();
      Color c = null;

      // Swapping without dragging takes the UI's swap color first; otherwise a highlighted item
      // uses the select foreground unless selection is transparent, and anything else uses the
      // plain foreground.
      if (isSwapping() == true &&
          isDragging() == false)
      {
        c = getEWTPageItemUI().getSwapForegroundColor(PageItem.this,
                                                      getAppearance());
      }
      else if ((state & 0x20) != 0 &&
               ! _isSelectionTransparent())
      {
        c = getAppearance().getSelectForeground();
      }
      else
      {
        c = getAppearance().getForeground();
      }

      return c;
    }

    /**
     * Return the font to be used when painting.
     */
    @Override
    public Font getPaintFont()
    {
      int state = getPaintState();
      Font font = null;

      // Falls back from the select font to the appearance font to the proxied context's font.
      if ((state & 0x20) != 0 &&
          ! _isSelectionTransparent())
      {
        font = getAppearance().getSelectFont();
      }

      if (font == null)
      {
        font = getAppearance().getFont();
      }

      if (font == null)
      {
        font = super.getPaintFont();
      }

      return font;
    }

    @Override
    public Color getPaintBackground()
    {
      return getUsefulPaintBackground();
    }

    /**
     * Return the background color to be used when painting.
     */
    Color getUsefulPaintBackground()
    {
      int state = getPaintState();
      Color color = null;
      boolean selected = (state & 0x20) != 0;
      boolean active = (state & 4) == 0;
      boolean disabled = (state & 1) != 0;

      // Priority: swap color, then the disabled background, then for a highlighted item either the
      // select background or, when bit 4 is set, the inactive selected color; null results fall
      // back to the appearance background and then the proxied one.
      if (isSwapping() == true &&
          isDragging() == false)
      {
        return getEWTPageItemUI().getSwapBackgroundColor(PageItem.this,
                                                         getAppearance());
      }
      else if (isEnabled() == false)
      {
       return UIManager.getColor("PageItem.disabledBackground");
      }
      else if (selected)
      {
        if (active)
        {
          color = getAppearance().getSelectBackground();

          if (_isSelectionTransparent() && color != null)
          {
            Color base = getAppearance().getBackground();

            if (base == null)
            {
              base = super.getPaintBackground();
            }

            if (base != null)
            {
              // Transparent selection blends the select background over the base color using
              // _ALPHA.
              color = ColorUtils.getTransparentColor(base, color, _ALPHA);
            }
          }
        }
        else
        {
          color = UIManager.getColor("PageItem.inactiveSelectedBackground");
        }
      }

      if (color == null)
      {
        color = getAppearance().getBackground();
      }

      if (color == null)
      {
        color = super.getPaintBackground();
      }

      return color;
    }

    /**
     * Return the horizontal alignment.
     */
    @Override
    public float getInteriorAlignmentX()
    {
      Appearance a = getAppearance();
      int hJustify = a.getHorizontalJustify();

      // A justification of 0 defers to the reading direction, and a direction of 0 defers to the
      // proxied context. Afterwards 2 maps to 1.0, 3 to 0.5 and every other value to 0.0.
      if (hJustify == 0)
      {
        int direction = a.getReadingDirection();

        switch (direction)
        {
          case 0:
          {
            return super.getInteriorAlignmentX();
          }
          default:
            hJustify = LocaleUtils.getAlignmentForReadingDirection(direction);
            break;
          }
      }

      float align;

      switch (hJustify)
      {
        default:
          align = 0.0f;
          break;

        case 2:
          align = 1.0f;
          break;

        case 3:
          align = 0.5f;
          break;
      }

      return align;
    }

    /**
     * Return the vertical alignment.
     */
    public float getInteriorAlignmentY()
    {
      // 0 maps to 0.0, 1 to 0.5 and 2 to 1.0; any other value stays 0.0.
      int hJustify = getAppearance().getVerticalJustify();
      float align = 0.0f;

      switch (hJustify)
      {
        case 0:
          align = 0.0f;
          break;

        case 1:
          align = 0.5f;
          break;

        case 2:
          align = 1.0f;
          break;

        default:
          break;
       }

      return align;
    }

    /**
     * Return the reading direction.
     */
    @Override
    public int getReadingDirection()
    {
      // A direction of 0 defers to the proxied context.
      int direction = getAppearance().getReadingDirection();

      if (direction == 0)
      {
        direction = super.getReadingDirection();
      }

      return direction;
    }

    /**
     * Return the paint data for the specified key.
     */
    @Override
    public Object getPaintData(
      Object key)
    {
      // Do not support mnemonics in the page item label
      if (key == PaintContext.MNEMONIC_INDEX_KEY)
      {
        return null;
      }

      return super.getPaintData(key);
    }

    public Appearance getAppearance()
    {
      return _appearance;
    }

    // returns whether we should use transparent selection painting. To
    // do this, we turn on transparent selection when our parent is a PagingComponent
    // that has transparent selection turned on.
    private boolean _isSelectionTransparent()
    {
      // Only a direct PagingComponent parent with transparent selection turned on enables
      // transparency.
      Component parent = PageItem.this.getParent();

      if ((Object) parent instanceof PagingComponent &&
          ((PagingComponent)(Object)parent).isSelectionTransparent())
      {
        return true;
      }

      return false;
    }
  }

  // should we paint our component with a drop shadow? true, by default.
  private boolean _drawRaised = true;

  /**
   * Size of the select dialog when it opened, enforced as its minimum while open; -1 means no
   * minimum.
   */
  private int _minWidth = -1;
  private int _minHeight = -1;
  
  /**
   * Read from UIManager in updateUI and applied to the menu and each item it shows.
   */
  private Color _dropDownBackground;
  
  /**
   * Optional icon painted between the grippy and the label text.
   */
  private Icon m_icon = null;

  /**
   * Blend value passed to ColorUtils.getTransparentColor for transparent selection backgrounds.
   */
  private static final int _ALPHA = 60;

  /**
   * Component names given to the dialog parts, the menu and the two subcomponents.
   */
  private static final String _OK_NAME = "OK_Button";
  private static final String _CANCEL_NAME = "Cancel_Name";
  private static final String _LIST_NAME = "Values_List";
  private static final String _VALUE_NAME = "Value_Component";
  private static final String _MENU_NAME = "Values_Menu";
  private static final String _LABEL_NAME = "Label_Component";
}
