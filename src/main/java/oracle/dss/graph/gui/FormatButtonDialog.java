/*
 * Provides a modal dialog that edits a graph element's text font, colors, alignment and rotation,
 * plus its number format, which it picks by an integer component code. The constructor builds a
 * Font tab, number-format tabs and previews for that code, then lays out the button bar. Callers
 * push the current settings through the setters and call initFontPane before showing the dialog.
 * OK copies the font pane back into the fields with applyFontPane, and applyViewFormat writes the
 * number formats to the graph. The color palettes are held in per-tenant static storage, so
 * dialogs in the same tenant share them.
 */
package oracle.dss.graph.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

import oracle.adf.share.mt.util.MultiTenantStorage;
import oracle.adfdtinternal.model.dvt.util.gui.BIFontPane;
import oracle.adfdtinternal.model.dvt.util.gui.FontButton;
import oracle.adfdtinternal.model.dvt.util.help.HelpContext;
import oracle.bali.ewt.border.GrayPane;
import oracle.bali.ewt.button.DialogButtonBar;
import oracle.bali.ewt.chooser.color.ColorChoice;
import oracle.bali.ewt.help.HelpProvider;
import oracle.bali.ewt.help.HelpUnavailableException;
import oracle.bali.ewt.help.HelpUtils;
import oracle.bali.ewt.model.ArrayTwoDModel;
import oracle.bali.ewt.model.TwoDModel;
import oracle.bali.ewt.olaf.BrowserLookAndFeel;
import oracle.bali.ewt.olaf.ColorScheme;
import oracle.bali.ewt.olaf.OracleLookAndFeel;
import oracle.bali.share.nls.StringUtils;
import oracle.dss.dataView.gui.FormatPreviewArea;
import oracle.dss.dataView.gui.NumberFormatPanel;
import oracle.dss.dataView.managers.ViewFormat;
import oracle.dss.graph.Graph;
import oracle.dss.graph.GraphUtils;
import oracle.javatools.mt.annotation.CodeSharingSafe;

public class FormatButtonDialog extends JDialog
  implements ActionListener, PropertyChangeListener, ItemListener,
             HelpContext {
  /**
   * Holds the tab pane, a spacer, the "Sample" label and the previews; GrayPane wraps it in init.
   */
  protected JPanel             m_formatPanel;
  protected BIFontPane         m_fontPane;
  protected NumberFormatPanel  m_numberPanel;
  /**
   * Created only for code 21 on scatter graphs; it edits marker-text format slot 0.
   */
  protected NumberFormatPanel  m_x1NumberPanel;
  /**
   * Created with m_y2CheckBox only for code 21 on dual-Y graphs; it edits marker-text format slot
   * 2.
   */
  protected NumberFormatPanel  m_y2NumberPanel;
  protected JCheckBox          m_y2CheckBox;
  protected JTabbedPane        m_tabbedPane;

  protected FormatPreviewArea  m_preview = null;
  protected FormatPreviewArea  m_y2Preview = null;
  protected FormatPreviewArea  m_x1Preview = null;
  protected Graph              m_graph;
  /**
   * Integer code that selects which graph object's ViewFormat the number panels edit and
   * applyViewFormat writes back; codes other than 21, 51, 41, 46 and 33 give a dialog with only
   * the Font tab.
   */
  protected int                m_component;
 
  protected Color              m_foreground = Color.black;
  protected Color              m_background = Color.white;
  protected Font               m_font = null;
  protected boolean            m_underline = false;
  /**
   * True while the Y2 check box is selected; applyViewFormat then copies the Y1 format into slot 2
   * instead of reading the Y2 panel.
   */
  protected boolean            m_y1SameAsY2 = false;

  protected int                m_horizontalAlignment;
  protected int                m_verticalAlignment;
  protected int                m_textRotation = 0;
  /**
   * Passed to the font pane only inside initFontPane, like the other visibility masks below.
   */
  protected int                m_textRotationMask = 0;
  protected Locale             m_locale = null;

  protected HelpProvider       m_helpProvider;
  protected boolean            m_customColorsEnabled = false;
  /**
   * Name of the property fired when OK or Cancel is pressed; the new value is TRUE for Cancel and
   * FALSE for OK.
   */
  public static final String PROPERTY_CANCELLED = "fontDialogCancelled";

  /**
   * Per-tenant palette that getNewColorPalette grows by one row to hold colors that are not in a
   * choice's palette; cleanUp resets it to null so the next call rebuilds it.
   */
  private static MultiTenantStorage<ArrayTwoDModel> m_colorPalette = new MultiTenantStorage<ArrayTwoDModel>();
  
  @CodeSharingSafe("StaticField")
  private static Color[][] m_defaultColorArray = null;

  /**
   * Per-tenant index of the column in the extra palette row that getNewColorPalette writes next;
   * it starts at 0 for each tenant.
   */
  private static MultiTenantStorage<AtomicInteger> m_currentColumn = new MultiTenantStorage<AtomicInteger>() {
    protected AtomicInteger initialValue() {
      return new AtomicInteger(0);
    }
  };

  private Color[][]            m_colors;
  /**
   * Per-tenant palette supplied through setColorPalette and installed on both color choices by
   * setColorPaletteOnChoices.
   */
  private static MultiTenantStorage<ArrayTwoDModel> m_cPalette = new MultiTenantStorage<ArrayTwoDModel>();
  /**
   * True once a non-null palette has been supplied; when set, colors snap to the closest palette
   * entry instead of extending the palette.
   */
  private boolean              m_bColorPaletteSet = false;
  /**
   * Set only by the OK button; applyViewFormat does nothing unless it is true.
   */
  private boolean              m_isOK = false;
  private boolean              m_bHelpEnabled = true;
  private JButton              okButton;
  private JButton              cancelButton;
  private JButton              helpButton;
  /**
   * Minimum size enforced by the resize listener; -1 means no minimum yet.
   */
  protected int                m_initialWidth;
  protected int                m_initialHeight;

  protected String             m_strHelpContextID;

  /**
   * Bit masks handed unchanged to the font pane's set*Mask methods.
   */
  protected int           m_visibleStyle = 0x0F;
  protected int           m_visibleAlignment = 0x1DF;
  protected int           m_visibleColor = 0x07;

  private final Border _sBorder = new EmptyBorder( 6, 6, 8, 5 );
  private final Border _sBorderButtons = new EmptyBorder( 8, 10, 0, 10 );
  private ResourceBundle rBundle = null;

  /**
   * The resource bundle must be loaded before _initialize, because every tab title and label comes
   * from it. The parent frame's locale wins over the graph's. init resets the minimum size to -1
   * so the resize listener does not clamp while pack runs, and the packed size is then recorded as
   * the minimum.
   */
  public FormatButtonDialog(Frame parentFrame, Graph graph, int component) {
    super(parentFrame);
    m_graph = graph;
    m_component = component;
    if (parentFrame != null) {
      updateResourceBundle(parentFrame.getLocale());
    } else {
      updateResourceBundle(graph.getLocale());
    }
    setModal(true);
    _initialize();
    init();
    pack();
    m_initialWidth = getWidth();
    m_initialHeight = getHeight();
  }

  /**
   * The font pane's own preview is hidden because the FormatPreviewArea objects below render the
   * sample from the font pane together with a number panel.
   */
  private void _initialize() {
    m_formatPanel = new JPanel();
    m_tabbedPane = new JTabbedPane();
    m_fontPane = new BIFontPane();
    m_fontPane.addPropertyChangeListener(this);
    m_fontPane.setPreviewAreaVisible(false);
    m_tabbedPane.add(rBundle.getString("TabFont"),m_fontPane);

    // Only code 46 hands the panel a clone of the graph's ViewFormat; the others pass what the
    // getters return.
    switch (m_component) {
      case 21:
           // Slot 1 is the Y1 format; it gets the plain "Number" tab unless an X1 or Y2 panel also
           // exists.
           m_numberPanel = new NumberFormatPanel(m_graph.getMarkerText().getViewFormat(1));
           if (GraphUtils.isScatterGraph(m_graph.getGraphType()))
             m_x1NumberPanel = new NumberFormatPanel(m_graph.getMarkerText().getViewFormat(0));
           if (m_graph.isDualY())
           {
              m_y2NumberPanel = new NumberFormatPanel(m_graph.getMarkerText().getViewFormat(2));
              m_y2CheckBox = new JCheckBox("Format Labels Same as Y1");
           }
           break;
      case 51:
           m_numberPanel = new NumberFormatPanel(m_graph.getY2Axis().getViewFormat());
           break;
      case 41:
           m_numberPanel = new NumberFormatPanel(m_graph.getX1Axis().getViewFormat());
           break;
      case 46:
           m_numberPanel = new NumberFormatPanel((ViewFormat)m_graph.getY1Axis().getViewFormat().clone());
           break;
      case 33:
           m_numberPanel = new NumberFormatPanel(m_graph.getSliceLabel().getViewFormat());
           break;
      default:
           break;
    }

    // Tabs are added X1, then Y1, then Y2, after the Font tab, so their order is fixed here.
    if (m_x1NumberPanel != null) {
      m_x1NumberPanel.setGraphFormatType();
      String tab = rBundle.getString("TabX1Number");
      m_tabbedPane.add(tab,m_x1NumberPanel);
      m_x1Preview = new FormatPreviewArea(m_fontPane, m_x1NumberPanel);
    }

    if (m_numberPanel != null) {
      m_numberPanel.setGraphFormatType();
      String tab = rBundle.getString("TabNumber");

      // With more than one number panel, the main tab is retitled Y1 so that it can be told apart
      // from the X1 and Y2 tabs.
      if ((m_x1NumberPanel != null) || (m_y2NumberPanel != null))
        tab = rBundle.getString("TabY1Number");

      m_tabbedPane.add(tab, m_numberPanel);
      m_preview = new FormatPreviewArea(m_fontPane, m_numberPanel);
    }

    // The check box sits above the Y2 panel in a vertical box; both are left-aligned so BoxLayout
    // lines them up on the same edge.
    if (m_y2NumberPanel != null) { 
      JPanel y2Panel = new JPanel();
      y2Panel.setLayout(new BoxLayout(y2Panel, BoxLayout.Y_AXIS));
      y2Panel.add(m_y2CheckBox);
      y2Panel.add(m_y2NumberPanel);
      m_y2NumberPanel.setGraphFormatType();
      m_tabbedPane.add(rBundle.getString("TabY2Number"), y2Panel);
      m_y2Preview = new FormatPreviewArea(m_fontPane, m_y2NumberPanel);
      // The listener is added after the Y2 preview exists, because itemStateChanged retargets that
      // preview.
      m_y2CheckBox.addItemListener(this);
      m_y2CheckBox.setAlignmentX(Component.LEFT_ALIGNMENT);
      m_y2NumberPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
    } 

    m_formatPanel.setLayout(new BoxLayout(m_formatPanel, BoxLayout.Y_AXIS));
    m_formatPanel.add(m_tabbedPane);
    m_formatPanel.add(Box.createVerticalStrut(10));

    m_formatPanel.add(new JLabel(rBundle.getString("Sample")));

    // A single preview is shown alone; with X1 or Y2 present the previews sit side by side in the
    // order X1, Y1, Y2. If no number panel exists, only the "Sample" label is added.
    if ((m_y2Preview == null) && (m_x1Preview == null)) {
      if (m_preview != null)
        m_formatPanel.add(m_preview);
    }
    else {
      JPanel previewPanel = new JPanel();
      previewPanel.setLayout(new BoxLayout(previewPanel, BoxLayout.X_AXIS));

      if (m_x1Preview != null)
        previewPanel.add(m_x1Preview);

      previewPanel.add(m_preview);

      if (m_y2Preview != null)
        previewPanel.add(m_y2Preview);

      m_formatPanel.add(previewPanel);
    }

    m_tabbedPane.setAlignmentX(Component.LEFT_ALIGNMENT);
  }

  private void init() {
    m_initialWidth = -1;
    m_initialHeight = -1;

    JComponent content = (JComponent)this.getContentPane();
    content.setLayout(new BoxLayout(content,BoxLayout.Y_AXIS));
    content.setBorder( _sBorder );

    // The content background follows the installed look and feel; other look-and-feels keep the
    // default.
    if( UIManager.getLookAndFeel() instanceof BrowserLookAndFeel) {
      content.setBackground(UIManager.getColor("MenuBar.background"));
    } else if( UIManager.getLookAndFeel() instanceof OracleLookAndFeel) {
      content.setBackground(UIManager.getColor(ColorScheme.DARK_LOOK));
    }

    GrayPane gp = new GrayPane(m_formatPanel);

    content.add(gp);

    DialogButtonBar buttonPanel = new DialogButtonBar();
    buttonPanel.setBorder( _sBorderButtons );

    // The help button takes its label and mnemonic from one bundle string, and F1 triggers it
    // anywhere in the window.
    if( m_bHelpEnabled) {
      String translatedText = rBundle.getString("Help");
      helpButton = new JButton(StringUtils.stripMnemonic(translatedText));
      helpButton.setMnemonic(StringUtils.getMnemonicKeyCode(translatedText));
      buttonPanel.add( helpButton, DialogButtonBar.CONSTRAINT_HELP);
      helpButton.addActionListener(this);
      helpButton.registerKeyboardAction(this, KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0),
                                        JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    JPanel leftButtons = new JPanel();

    okButton = new JButton(rBundle.getString("OK"));
    buttonPanel.add(okButton, DialogButtonBar.CONSTRAINT_YES);
    okButton.addActionListener(this);
    // Enter activates OK, and Escape is bound to Cancel below, so both key paths reach
    // actionPerformed.
    getRootPane().setDefaultButton(okButton);

    cancelButton = new JButton(rBundle.getString("Cancel"));
    buttonPanel.add(cancelButton, DialogButtonBar.CONSTRAINT_CANCEL);
    cancelButton.addActionListener(this);
    cancelButton.registerKeyboardAction(this, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                                        JComponent.WHEN_IN_FOCUSED_WINDOW);

    this.getContentPane().add(buttonPanel);

     this.setResizable(true);
     // keep the dialog from shrinking below its packed size
     addComponentListener(new ComponentAdapter() {
       public void componentResized(ComponentEvent e){  
          int originalWidth = getWidth();
          int width = originalWidth;
          int originalHeight = getHeight();
          int height = originalHeight;
          // Each dimension is clamped separately. For example, with a minimum of 400x300, a drag
          // to 350x320 is reset to 400x320, and setSize is called only when a value changed.
          if (m_initialWidth != -1)
            width = Math.max(m_initialWidth, width);

          if (m_initialHeight != -1)
            height = Math.max(m_initialHeight, height);

          if ((originalWidth != width) || (originalHeight != height))
            setSize(width, height);

          validate(); 
       }
     });
  }

  /**
   * Checking the box makes the Y2 preview render with the Y1 panel's format; unchecking restores
   * the Y2 panel. The Y2 panel keeps its own settings either way.
   */
  public void itemStateChanged(ItemEvent e) {
   if (e.getSource() == m_y2CheckBox) { 
      m_y1SameAsY2 = m_y2CheckBox.isSelected();

      if (m_y1SameAsY2)
        m_y2Preview.setNumberFormatPanel(m_numberPanel);
      else
        m_y2Preview.setNumberFormatPanel(m_y2NumberPanel);
   }
  }

  public void actionPerformed(ActionEvent e) {

    // applyFontPane runs before the flag is set and the dialog is hidden, so the fields hold the
    // edited values by the time a modal setVisible(true) returns to the caller.
    if (e.getSource() == okButton) {
      applyFontPane();
      firePropertyChange(PROPERTY_CANCELLED, Boolean.TRUE, Boolean.FALSE);
      m_isOK = true;
      setVisible(false);
    }
    else if (e.getSource() == cancelButton) {
      firePropertyChange(PROPERTY_CANCELLED, Boolean.FALSE, Boolean.TRUE);
      m_isOK = false;
      setVisible(false);
    }
    else if (e.getSource() == helpButton) {
      // Help is shown for the selected tab's component, using this dialog's provider first and
      // then the default one; if help cannot be shown, nothing happens.
      try {
        Object _selected = m_tabbedPane.getSelectedComponent();

        if (( _selected != null) && (_selected instanceof Component)) {
          if (getHelpProvider() != null)
            getHelpProvider().showHelp( (Component)_selected );
          else if( HelpUtils.getDefaultHelpProvider() != null) {
            HelpUtils.getDefaultHelpProvider().showHelp( (Component)_selected );
          }
        }
      } catch( HelpUnavailableException e1) {
      }
    }

  }

  /**
   * Called by the owner after the dialog closes. It writes each number panel's applied format back
   * to the graph object chosen by m_component, and a cancelled dialog leaves the graph untouched.
   */
  public void applyViewFormat() {

    if (!m_isOK)
      return;

    switch (m_component) {
      case 21:
           ViewFormat vf = m_numberPanel.apply();
           m_graph.getMarkerText().setViewFormat(vf, 1);

           if (m_x1NumberPanel != null)
             m_graph.getMarkerText().setViewFormat(m_x1NumberPanel.apply(), 0);

           if (m_graph.isDualY())
           {
             // When Y2 follows Y1, slot 2 gets a clone of the Y1 format, so slots 1 and 2 do not
             // hold the same object.
             if (m_y1SameAsY2)
               m_graph.getMarkerText().setViewFormat((ViewFormat)vf.clone(), 2);
             else
               m_graph.getMarkerText().setViewFormat(m_y2NumberPanel.apply(), 2);
           }
           break;
      case 51:
           m_graph.getY2Axis().setViewFormat(m_numberPanel.apply());
           break;
      case 41:
           m_graph.getX1Axis().setViewFormat(m_numberPanel.apply());
           break;
      case 46:
           m_graph.getY1Axis().setViewFormat(m_numberPanel.apply());
           break;
      case 33:
           m_graph.getSliceLabel().setViewFormat(m_numberPanel.apply());
           break;
      default:
           break;
    }
  }

  /**
   * Releases the number panels, clears both per-tenant palettes and detaches the listeners.
   * m_fontPane is nulled, so applyFontPane and initFontPane cannot be used afterwards, and the
   * palette setters stop touching the choices.
   */
  public void cleanUp() {

    if (m_numberPanel != null)
       m_numberPanel.cleanUp();

    if (m_x1NumberPanel != null)
       m_x1NumberPanel.cleanUp();

    if (m_y2NumberPanel != null)
       m_y2NumberPanel.cleanUp();

    m_colorPalette.set(null);
    m_cPalette.set(null);

    m_fontPane = null;

    if (m_y2CheckBox != null)
      m_y2CheckBox.removeItemListener(this);

    okButton.removeActionListener(this);
    cancelButton.removeActionListener(this);
    helpButton.removeActionListener(this);
  }

  /*
   * Re-fires the BIFontPane property changes from this dialog, converting
   * the alignment values to their Swing equivalents.
   */
  public void propertyChange(PropertyChangeEvent e)
  {
    // The font pane's alignment values are passed through the convert methods, so listeners on
    // this dialog get the same values that applyFontPane stores; all other properties are
    // forwarded unchanged.
    String propertyName = e.getPropertyName();
    if (propertyName == "fontHorizontalAlignment")
    {
      int oldAlignment = ((Integer)e.getOldValue()).intValue();
      int newAlignment = ((Integer)e.getNewValue()).intValue();
      firePropertyChange(propertyName,
                         Integer.valueOf(convertBaliHAlignmentToSwing(oldAlignment)),
                         Integer.valueOf(convertBaliHAlignmentToSwing(newAlignment)));
    }
    else if (propertyName == "fontVerticalAlignment")
    {
      int oldAlignment = ((Integer)e.getOldValue()).intValue();
      int newAlignment = ((Integer)e.getNewValue()).intValue();
      firePropertyChange(propertyName,
                         Integer.valueOf(convertBaliVAlignmentToSwing(oldAlignment)),
                         Integer.valueOf(convertBaliVAlignmentToSwing(newAlignment)));
    }
    else
    {
      firePropertyChange(propertyName, e.getOldValue(), e.getNewValue());
    }
  }

  public void setCustomColorsEnabled(boolean enabled)
  {
    m_customColorsEnabled = enabled;
  }

  /**
   * Converts the array to a model for the shared per-tenant slot and remembers the array for
   * getColorPalette. A null array clears the slot and turns snapping off. If the font pane already
   * exists, the choices are refreshed at once.
   */
  public void setColorPalette(Color[][] colors)
  {
    m_colors = colors;

    if(m_colors != null)
    {
        m_cPalette.set(getArrayTwoDModel(colors));
        m_bColorPaletteSet = true;
    }
    else
    {
        m_bColorPaletteSet = false;
        m_cPalette.set(null);
    }
    
    if (m_fontPane !=null) 
    {
       setColorPaletteOnChoices();
    }
  }

  /**
   * Prefers the array given to setColorPalette, then the font color choice's current palette, then
   * the default palette.
   */
  public Color[][] getColorPalette()
  {
    if(m_colors != null)
        return m_colors;
    
    if(m_fontPane != null)
        return getColorArray(m_fontPane.getFontColorChoice().getColorPalette());
    else
        return getDefaultColorArray();
  }

  /**
   * Same as the array overload, except getColorPalette keeps returning the array from any earlier
   * array call, because m_colors is not changed here.
   */
  public void setColorPalette(ArrayTwoDModel model)
  {
    if (model == null)
    {
       m_bColorPaletteSet = false;
    }
    else
    {
       m_bColorPaletteSet = true;
    }
    m_cPalette.set(model);

    if (m_fontPane != null) {
      setColorPaletteOnChoices();
    }
  }

  /**
   * Expects a non-empty rectangular array, since the column count comes from the first row. Array
   * indices are [row][column], while the model takes (column, row); a 2x3 array becomes a model
   * with 3 columns and 2 rows.
   */
  public static ArrayTwoDModel getArrayTwoDModel(Color[][] colors)
  {
    int rows = colors.length;
    int columns = colors[0].length;
    ArrayTwoDModel cp = new ArrayTwoDModel(columns, rows);
    for (int j = 0; j < rows; ++j)
    {
      for (int i = 0; i < columns; ++i)
      {
        cp.setData(i,j,(Object)colors[j][i]);
      }
    }
    return cp;
  }

  /**
   * Inverse of getArrayTwoDModel: model cell (column j, row i) goes to colors[i][j].
   */
  public static Color[][] getColorArray(TwoDModel model)
  {
    Color[][] colors = new Color[model.getRowCount()][model.getColumnCount()];
    for (int i = 0 ; i < model.getRowCount() ; ++i)
    {
      for (int j = 0 ; j < model.getColumnCount() ; ++j)
      {
        colors[i][j] = (Color)model.getData(j,i);
      }
    }
    return colors;
  }

  /**
   * The palette is copied from a throwaway ColorChoice, so it is whatever ColorChoice holds by
   * default.
   */
  public static Color[][] getDefaultColorArray()
  {
      if(m_defaultColorArray == null)
      {
          ColorChoice choice = new ColorChoice();
          m_defaultColorArray = getColorArray(choice.getColorPalette());
          choice = null;
      }
      return m_defaultColorArray;
  }

  /**
   * Installs the per-tenant palette on the foreground and background choices. Without a supplied
   * palette, a missing color is added via FontButton.getNewColorPalette; with one, the selection
   * snaps to the closest palette color.
   */
  private void setColorPaletteOnChoices() {
    ColorChoice fChoice = m_fontPane.getFontColorChoice();
    if (m_foreground != null) {

      // select the first color of the current palette, install the
      // shared palette and then see if it contains the foreground
      // color. if it does, select it, if not, put it in a new place
      // in the palette and select it.
      fChoice.setSelectedColor((Color)fChoice.getColorPalette().getData(0, 0));
      fChoice.setColorPalette(m_cPalette.get());
      if(!m_bColorPaletteSet)
      {
        if (!ColorChoice.isColorInPalette(fChoice.getColorPalette(), m_foreground)) {
                fChoice.setColorPalette(FontButton.getNewColorPalette(fChoice.
                                                                   getColorPalette(),
                                                                   m_foreground, 
                                                                   m_bColorPaletteSet));
        }
        fChoice.setSelectedColor(m_foreground);
      }
      else
      {
        fChoice.setSelectedColor(fChoice.getClosestColor(m_foreground));
      }
    }
    else {
      fChoice.setColorPalette(m_cPalette.get());
    }

    // The background choice follows the same steps as the foreground choice above, with its own
    // palette and color.
    ColorChoice bChoice = m_fontPane.getFontBackgroundColorChoice();
    if (m_background != null) {
      // same as above for the background color
      bChoice.setSelectedColor((Color)bChoice.getColorPalette().getData(0, 0));
      bChoice.setColorPalette(m_cPalette.get());
      if(!m_bColorPaletteSet)
      {
        if (!ColorChoice.isColorInPalette(bChoice.getColorPalette(), m_background)) {
                bChoice.setColorPalette(FontButton.getNewColorPalette(bChoice.getColorPalette(), 
                                                                   m_background, 
                                                                   m_bColorPaletteSet));
        }
        bChoice.setSelectedColor(m_background);
      }
      else
      {
        bChoice.setSelectedColor(bChoice.getClosestColor(m_background));
      }

    }
    else {
      bChoice.setColorPalette(m_cPalette.get());
    }
  }

  /**
   * Returns a palette with one extra row, initially white, that holds colors not in the given
   * model. With createNew, a fresh copy is returned with c in column 0 of that row and is not
   * stored. Otherwise the per-tenant copy is built once and reused, c is returned at once if
   * already in the extra row, and it is written at the rotating column. For example, a 3x4 model
   * gives a 4-row palette; with the column counter at 4 it wraps to 0, c goes to column 0 and the
   * counter becomes 1.
   */
  static public TwoDModel getNewColorPalette(TwoDModel model, Color c,
                                     boolean createNew) {
        int rowCount = model.getRowCount();
        int columnCount = model.getColumnCount();
        if (m_colorPalette.get() == null || createNew) {
          ArrayTwoDModel colorPalette = new ArrayTwoDModel(columnCount,
              rowCount + 1);
          for (int j = 0; j < rowCount; j++) {
            for (int i = 0; i < columnCount; i++)
              colorPalette.setData(i, j, model.getData(i, j));
          }
          for (int k = 0; k < columnCount; k++)
            colorPalette.setData(k, rowCount, Color.white);
          if (createNew) {
            colorPalette.setData(0, colorPalette.getRowCount() - 1, c);
            return colorPalette;
          }
          m_colorPalette.set(colorPalette);
        }
        // Only the extra row is searched, since colors in the original rows are already found by
        // the callers' isColorInPalette check.
        for (int j = 0; j < m_colorPalette.get().getColumnCount(); j++) {
          if (c.equals(m_colorPalette.get().getData(j, m_colorPalette.get().getRowCount() - 1)))
            return m_colorPalette.get();
        }
        // A fresh AtomicInteger is stored rather than changing the current one in place; the
        // effect is the same per-tenant counter value.
        if (m_currentColumn.get().get() == columnCount) {
          m_currentColumn.set(new AtomicInteger(0));
        }
        int count = m_currentColumn.get().get();
        m_colorPalette.get().setData(count++, m_colorPalette.get().getRowCount() - 1, c);
        m_currentColumn.set(new AtomicInteger(count));
        return m_colorPalette.get();
  }

  /**
   * Copies the fields into the font pane and must run after the setters and before the dialog is
   * shown. Masks and colors set later reach the pane only through setComponentForeground or
   * setComponentBackground, or by calling this method again.
   */
  public void initFontPane() {
    m_fontPane.setCustomColorsEnabled(m_customColorsEnabled);
    if(m_bColorPaletteSet)
    {
        setColorPaletteOnChoices();
    }

    // Background goes first and foreground second, each either added to the palette and selected
    // as-is or snapped to the closest color of a supplied palette.
    ColorChoice choice = m_fontPane.getFontBackgroundColorChoice();
    if(!m_bColorPaletteSet)
    {

           if (!ColorChoice.isColorInPalette(choice.getColorPalette(), m_background)) {
                choice.setColorPalette(getNewColorPalette(choice.getColorPalette(), 
                                                          m_background, 
                                                          m_bColorPaletteSet));
           }
           choice.setSelectedColor(m_background);
    }
    else
    {
           choice.setSelectedColor(choice.getClosestColor(m_background));
    }

    if(!m_bColorPaletteSet)
    {

           choice  = m_fontPane.getFontColorChoice();
           if (!ColorChoice.isColorInPalette(choice.getColorPalette(), m_foreground)) {
             choice.setColorPalette(getNewColorPalette(choice.getColorPalette(), 
                                                       m_foreground, 
                                                       m_bColorPaletteSet));
           }
           choice.setSelectedColor(m_foreground);
    }
    else
    {
           choice.setSelectedColor(choice.getClosestColor(m_foreground));
    }

    m_fontPane.setStyleButtonMask(m_visibleStyle); 
    m_fontPane.setAlignmentButtonMask(m_visibleAlignment); 
    m_fontPane.setColorComponentMask(m_visibleColor); 
    m_fontPane.setRotationButtonMask(m_textRotationMask); 

    if (m_font != null) {
      // The font pane rejects a name it does not list, so the catch adds the name and selects it
      // again.
      try
      {
        m_fontPane.setFontName(m_font.getName());
      } catch (IllegalArgumentException iae) {
        // the font is not in the pane's list: insert it in sorted order
        String[] oldFontNames = m_fontPane.getFontNames();
        // Merges the name into the list, which is assumed to be sorted, keeping it sorted. For
        // example, with Arial and Serif, Dialog sorts after Arial, so it is placed second: Arial,
        // Dialog, Serif.
        String[] newFontNames = new String[oldFontNames.length + 1];
        int i = 0;
        boolean bDoneSorting = false;
        for (int j = 0; j < newFontNames.length; j++)
        {
          if (bDoneSorting || (i < oldFontNames.length && m_font.getName().compareTo(oldFontNames[i]) > 0) ){
            newFontNames[j] = oldFontNames[i];
            i++;
          } else{
            newFontNames[j] = m_font.getName();
            bDoneSorting = true;
          }
        }
        m_fontPane.setFontNames(newFontNames);
        m_fontPane.setFontName(m_font.getName());
      }
      m_fontPane.setFontStyle(m_font.getStyle());

      // In this dialog, underline is carried as an extra 4 added to the style value, which
      // applyFontPane reads back as a difference.
      if (m_underline)
        m_fontPane.setFontStyle(m_fontPane.getFontStyle() | 4);

      m_fontPane.setFontSize(m_font.getSize());
    }

    if (m_foreground != null)  {
      m_fontPane.setFontColor(m_foreground);
    }
    
    if (m_background != null) {
        m_fontPane.setFontBackgroundColor(m_background);
    }

    int alignment;

    // TRAILING is shown as CENTER, and unknown values also fall back to CENTER, matching
    // convertBaliHAlignmentToSwing.
    switch (m_horizontalAlignment) {
      case SwingConstants.LEADING :
        alignment = SwingConstants.LEADING;
        break;
      case SwingConstants.RIGHT :
        alignment = SwingConstants.RIGHT;
        break;
      case SwingConstants.TRAILING :
        alignment = SwingConstants.CENTER;
        break;
      case SwingConstants.LEFT :
         alignment = SwingConstants.LEFT;
        break;
      case SwingConstants.CENTER :
      default :
        alignment = SwingConstants.CENTER;
        break;
    }

    m_fontPane.setFontHorizontalAlignment(alignment);

    switch (m_verticalAlignment) {
      case SwingConstants.TOP :
        alignment = SwingConstants.TOP;
        break;
      case SwingConstants.BOTTOM :
        alignment = SwingConstants.BOTTOM;
        break;
      case SwingConstants.CENTER :
      default :
        alignment = SwingConstants.CENTER;
        break;
    }

    m_fontPane.setFontVerticalAlignment(alignment);

    m_fontPane.setTextRotation(m_textRotation);
  }

  /**
   * Reads the pane back into the fields; it needs a live font pane and non-null colors. Underline
   * is worked out from the gap between the pane style and the chosen font's style. For example, a
   * font style of 1 with a pane style of 5 gives 4, which sets underline; a gap of 12 also sets
   * it, and any other gap clears it.
   */
  public void applyFontPane() {

    if (!m_foreground.equals(m_fontPane.getFontColor()))
      m_foreground = m_fontPane.getFontColor();

    if (!m_background.equals(m_fontPane.getFontBackgroundColor()))
      m_background = m_fontPane.getFontBackgroundColor();

    if ((m_font == null) || !m_font.equals(m_fontPane.getCurrentFont()))
      m_font = m_fontPane.getCurrentFont();

    if (m_textRotation != m_fontPane.getTextRotation())
        m_textRotation = m_fontPane.getTextRotation();

    m_horizontalAlignment = 
      convertBaliHAlignmentToSwing(m_fontPane.getFontHorizontalAlignment());
    m_verticalAlignment = 
      convertBaliVAlignmentToSwing(m_fontPane.getFontVerticalAlignment());

    if ((m_fontPane.getFontStyle() - m_font.getStyle()) == 4)
      m_underline = true;
    else
      m_underline = false;

      if ((m_fontPane.getFontStyle() - m_font.getStyle()) == 12)
          m_underline = true;
    }

  /**
   * The mask, like the three setters below, is stored only; initFontPane hands it to the pane.
   */
  public void setRotationButtonMask(int buttonMask) {
    m_textRotationMask = buttonMask;
  }

  public void setStyleButtonMask(int style) {
    m_visibleStyle = style;
  }

  public void setAlignmentButtonMask(int alignment) {
    m_visibleAlignment = alignment;
  }

  public void setColorComponentMask(int buttons) {
    m_visibleColor = buttons;
  }


  public boolean isUnderlineStyle() {
    return m_underline;
  }

  public void setUnderlineStyle(boolean yesNo) {
    m_underline = yesNo;
  }

  public int getTextRotation() {
    return m_textRotation;
  }

  public void setTextRotation(int rotation) {
    m_textRotation = rotation;
  }

  public Font getComponentFont() {
    return m_font;
  }

  public void setComponentFont(Font f) {
    m_font = f;
  }

  public int getPaneHorizontalAlignment() {
    return m_horizontalAlignment;
  }

  public void setPaneHorizontalAlignment(int alignment) {
    m_horizontalAlignment = alignment;
  }

  public int getPaneVerticalAlignment() {
    return m_verticalAlignment;
  }

  public void setPaneVerticalAlignment(int alignment) {
    m_verticalAlignment = alignment;
  }

  public Color getComponentForeground() {
    return m_foreground;
  }

  /**
   * Updates the live font color choice when the pane exists, either adding c to the palette or
   * snapping the selection to the closest palette color. The field ends up holding c as passed in
   * both cases.
   */
  public void setComponentForeground(Color c) {
    if (m_fontPane != null) {
      ColorChoice choice = m_fontPane.getFontColorChoice();
      if(!m_bColorPaletteSet)
      {
          if (!ColorChoice.isColorInPalette(choice.getColorPalette(), c)) {
            choice.setColorPalette(getNewColorPalette(choice.getColorPalette(), 
                                                      c, 
                                                      m_bColorPaletteSet));
          }
          choice.setSelectedColor(c);
      }
      else
      {
          m_foreground = choice.getClosestColor(c);
          choice.setSelectedColor(m_foreground);
      }
    }

    m_foreground = c;
  }

  public Color getComponentBackground() {
    return m_background;
  }

  /**
   * Mirrors setComponentForeground for the background color choice.
   */
  public void setComponentBackground(Color c) {
    if (m_fontPane != null) {
      ColorChoice choice = m_fontPane.getFontBackgroundColorChoice();
      if(!m_bColorPaletteSet)
      {
          if (!ColorChoice.isColorInPalette(choice.getColorPalette(), c)) {
            choice.setColorPalette(getNewColorPalette(choice.getColorPalette(), 
                                                      c, 
                                                      m_bColorPaletteSet));
          }
          choice.setSelectedColor(c);
      }
      else
      {
          m_background = choice.getClosestColor(c);
          choice.setSelectedColor(m_background);
      }
    }

    m_background = c;
  }

  /**
   * A null locale loads the bundle for the JVM default locale.
   */
  private void updateResourceBundle(Locale loc) {
    if (loc != null) {
      rBundle = ResourceBundle.getBundle("oracle.dss.graph.gui.resource.GraphGUIBundle", loc);
    } else {
      rBundle = ResourceBundle.getBundle("oracle.dss.graph.gui.resource.GraphGUIBundle");
    }
  }

  public void setHelpProvider( HelpProvider helpProvider) {
    m_helpProvider = helpProvider;
  }

  public HelpProvider getHelpProvider() {
    return m_helpProvider;
  }

  /**
   * The ID is built from the runtime class name, so a subclass reports its own name.
   */
  public String getHelpContextID()
  {
    return getClass().getName();
  }

  public void setHelpContextID(String strHelpContextID)
  {
    m_strHelpContextID = strHelpContextID;
  }

  /**
   * LEFT, RIGHT and LEADING pass through unchanged; any other value, TRAILING included, becomes
   * CENTER.
   */
  protected int convertBaliHAlignmentToSwing(int fPane) {
    int alignment = 0;

    switch(fPane) {
      case SwingConstants.LEFT :
        alignment = SwingConstants.LEFT;
        break;
      case SwingConstants.RIGHT :
        alignment = SwingConstants.RIGHT;
        break;
      case SwingConstants.LEADING :
        alignment = SwingConstants.LEADING;
        break;
      default :
        alignment = SwingConstants.CENTER;
        break;
       
    }
    
    return alignment;
  }

  /**
   * TOP and BOTTOM pass through unchanged; CENTER and any unknown value give CENTER.
   */
  protected int convertBaliVAlignmentToSwing(int fPane) {
    int alignment = 0;

    switch(fPane) {
      case SwingConstants.TOP :
        alignment = SwingConstants.TOP;
        break;
      case SwingConstants.BOTTOM :
        alignment = SwingConstants.BOTTOM;
        break;
      case SwingConstants.CENTER :
        alignment = SwingConstants.CENTER;
        break;
      default :
        alignment = SwingConstants.CENTER;
        break;
       
    }
    
    return alignment;
  }
}
