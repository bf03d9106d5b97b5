/*
 * Shows and edits the plot area settings of a Graph: background and border colors, two grid line
 * rows, data labels, data tips and a series table. _initialize builds the rows and then _init
 * reads the graph, taking its values from the 3D floor for types 0–14, from the funnel or pie
 * frame for those types, and otherwise from the plot area and the major tick marks. The listener
 * methods fire the PROPERTY_ named change events and set the m_b...Changed flags, and apply writes
 * the flagged settings back, plus a few that it writes on every call. The DataLabel and DataTip
 * panels open in modal PanelDialogs, which snapshot their state so Cancel can restore it. setGraph
 * resets the controls and flags for another graph.
 */
package oracle.dss.graph.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

import oracle.adfdtinternal.model.dvt.util.gui.BIColorChoice;
import oracle.adfdtinternal.model.dvt.util.gui.FontButton;
import oracle.adfdtinternal.model.dvt.util.help.HelpContext;
import oracle.bali.ewt.border.GrayPane;
import oracle.bali.ewt.button.DialogButtonBar;
import oracle.bali.ewt.help.HelpProvider;
import oracle.bali.ewt.help.HelpUnavailableException;
import oracle.bali.ewt.help.HelpUtils;
import oracle.bali.ewt.model.ArrayTwoDModel;
import oracle.bali.ewt.olaf.BrowserLookAndFeel;
import oracle.bali.ewt.olaf.ColorScheme;
import oracle.bali.ewt.olaf.OracleLookAndFeel;
import oracle.bali.ewt.text.MultiLineLabel;
import oracle.bali.ewt.text.WordWrapper;
import oracle.bali.ewt.util.WindowUtils;
import oracle.bali.share.nls.StringUtils;
import oracle.dss.graph.Graph;
import oracle.dss.util.ErrorHandler;
import oracle.javatools.mt.annotation.CodeSharingSafe;

/**
 * <p>The <code>PlotArea</code> panel manages the plot area options of a
 * graph: background and border colors, grid lines, data labels, data tips
 * and the series options.  This class extends <code>BasePanel</code>.
 *
 * @see oracle.dss.graph.gui.BasePanel
 */
public class PlotArea extends BasePanel implements ActionListener,
    ItemListener, PropertyChangeListener, HelpContext
{

    /**
     * Constructs a Panel object.
     *
     * @param graph  a <code>Graph</code> object.
     */
    public PlotArea(Graph graph)
    {
        super(graph);
        
        // A mask of 0 sets no bit, so the series table hides none of the columns that the second
        // constructor's mask can name.
        _initialize(graph, 0);

    }
    
    /**
     * Constructs a Panel object.
     *
     * @param graph  a <code>Graph</code> object.
     * @param excludeColumns  a bit mask that contains the columns
     * that should not be shown on the series panel.  Valid values
     * are: COLOR_COLUMN, LINE_COLUMN, MARKER_SHAPE_COLUMN,
     * YAXIS_COLUMN, MARKER_TYPE_COLUMN, FITLINE_COLUMN.
     */
    public PlotArea(Graph graph, int excludeColumns)
    {
        super(graph);
        
        // The mask goes unchanged to the Series table built in _initialize. Combine the *_COLUMN
        // constants with bitwise OR; for example COLOR_COLUMN | LINE_COLUMN gives 0x0003 and hides
        // both of those columns.
        _initialize(graph, excludeColumns);

    }
	
    /**
     * Sets the graph and reinitializes the panel from it.
     * @param graph the <code>Graph</code> being handled by the panel
     */
  	@Override
    public void setGraph(Graph graph)
  	{
  	    super.setGraph(graph);
  	    
  	    // Everything after the base call reads m_graph. The graph type and tooltip type are cached
  	    // again because the captions, row visibility, label options and the tips check box all
  	    // depend on them.
  	    m_currentType = m_graph.getGraphType();
  	    
        m_tooltipType = m_graph.getMarkerTooltipType();
  	    
  	    // Reset the defaults before reading the new graph.
  	    
        m_backgroundLabel.setEnabled(true);
        // Each color choice is enabled again and given the new graph's locale and custom color
        // setting, because _init may have disabled it for the previous graph, for example for
        // types 35 and 40.
        m_backgroundColor.setEnabled(true);
        m_backgroundColor.setLocale(graph.getLocale());
        m_backgroundColor.setCustomColorsEnabled(
            m_graph.isCustomColorsEnabled());
        
        m_borderLabel.setEnabled(true);
        m_borderColor.setEnabled(true);
        m_borderColor.setLocale(graph.getLocale());
        m_borderColor.setCustomColorsEnabled(m_graph.isCustomColorsEnabled());
        
        // Both grid boxes start checked and enabled. _init then sets them from the tick styles and
        // disables the width, label and color of any unchecked row.
        m_horzBox.setSelected(true);
        m_horzBox.setEnabled(true);
        m_horzLineWidth.setEnabled(true);
        m_horzColor.setEnabled(true);
        m_horzColor.setLocale(graph.getLocale());
        m_horzColor.setCustomColorsEnabled(m_graph.isCustomColorsEnabled());
        m_vertBox.setSelected(true);
        m_vertBox.setEnabled(true);
        m_vertLineWidth.setEnabled(true);
        m_vertColor.setEnabled(true);
        m_vertColor.setLocale(graph.getLocale());
        m_vertColor.setCustomColorsEnabled(m_graph.isCustomColorsEnabled());
        m_vertLabel.setEnabled(true);
        m_horzLabel.setEnabled(true);
        
        // gridpanels are made visible again, since the 3D code hides them
        
        m_horzGridLinesPanel.setVisible(true);
        m_vertGridLinesPanel.setVisible(true);
        // The pie, funnel and 3D branches of _init also hide the data label row and the width
        // combos, so all of them are shown again before _init decides for the new graph.
        m_dataLabelsPanel.setVisible(true);
        m_vertLineWidth.setVisible(true);
        m_horzLineWidth.setVisible(true);
        // The 10-pixel spacer above the data label row is hidden together with the grid rows, so
        // it has to be shown again here as well.
        m_tmpPanel.setVisible(true);
        
        // Checked by default. _init overrides it from the slice label position or the marker text
        // visibility, but its 3D branch never touches it.
        m_dataLabelBox.setSelected(true);
        
        String translatedText;
        m_dataLabelBox.setEnabled(true);
        // The wording depends on whether the type supports centered labels. The {0} slot gets the
        // plural noun from _getDataLabelString; for type 0 this is the text under the "bars" key.
        if (!_isDataLabelInTheCenterSupported()) {
          translatedText = MessageFormat.format(
              rBundle.getString("PlotArea Show uneditable labels"),
              new String[] {_getDataLabelString()});
        } else {
          translatedText = MessageFormat.format(
              rBundle.getString("PlotArea Show labels"),
              new String[] {_getDataLabelString()});
        }
        // The same translated string gives the displayed text and the mnemonic key, so both stay
        // in step when the bundle changes.
        m_dataLabelBox.setText(StringUtils.stripMnemonic(translatedText));
        m_dataLabelBox.setMnemonic(
                  StringUtils.getMnemonicKeyCode(translatedText));

        // Rebuilds the data label row so that the new graph type can swap the Options button for a
        // Format Labels button, or the reverse. The previous button object and its listener are
        // dropped.
        setDataLabelOptions();
        
        // The tips caption takes the same noun as the label caption, so a graph type change
        // updates both.
        translatedText = MessageFormat.format(
                                          rBundle.getString("Show tips"), 
                                          new String[] {_getDataLabelString()});
        m_dataTipsBox.setText(StringUtils.stripMnemonic(translatedText));
        m_dataTipsBox.setMnemonic(
                        StringUtils.getMnemonicKeyCode(translatedText));  
        
        // Types 65 and 67 use the "Cg"/"Rg" caption keys and every other type uses "Hg"/"Vg".
        // _initialize makes the same choice when the panel is built.
        if(m_currentType != 65 &&
            m_currentType != 67)
            translatedText = rBundle.getString("Show Hg lines");
        else
            translatedText = rBundle.getString("Show Cg lines");
        m_horzBox.setText(StringUtils.stripMnemonic(translatedText));
        m_horzBox.setMnemonic(StringUtils.getMnemonicKeyCode(translatedText));
        
        if(m_currentType != 65 &&
            m_currentType != 67)
            translatedText = rBundle.getString("Show Vg lines");
        else
            translatedText = rBundle.getString("Show Rg lines");
        m_vertBox.setText(StringUtils.stripMnemonic(translatedText));
        m_vertBox.setMnemonic(StringUtils.getMnemonicKeyCode(translatedText));
        
        // The captions have changed, so the column widths are measured again before _init loads
        // the values.
        sizeComponents();
        
        // Loads colors, grid state and label state from the new graph and records the old values
        // that later change events report.
        _init();
        boolean bShowSeries = false;
        // Types 12, 70, 71, 72 and 84 get no series table; _initialize uses the same list. For
        // every other type the table is hidden, pointed at the new graph, capped at its new
        // preferred size and shown again.
        if((graph.getGraphType() == 12) ||
           (graph.getGraphType() == 70) ||
           (graph.getGraphType() == 71) ||
           (graph.getGraphType() == 72) ||  
           (graph.getGraphType() == 84))   
        {
            bShowSeries = false;
        } else
        {
            bShowSeries = true;
        }
        if (bShowSeries) {
            m_seriesLabel.setVisible(true);
            m_series.setVisible(false);
            m_series.setGraph(graph);
            // Pinning the maximum to the preferred size keeps the vertical BoxLayout from
            // stretching the table past what the new graph needs.
            m_series.setMaximumSize(m_series.getPreferredSize());
            m_series.setVisible(true);
        } else {
            m_seriesLabel.setVisible(false);
            m_series.setVisible(false);
        }
        // Option panels built for the previous graph are dropped. The next button press creates
        // fresh ones that read the new graph type.
        m_dataLabel = null;
        m_dataTip = null;
        
        // All flags are cleared so that apply writes nothing to the new graph until the user edits
        // something. The programmatic selections made in _init fire the listeners and set some of
        // these flags; _init clears only the grid and color flags, so the data label and tip
        // visibility flags must be cleared here.
        m_bBackgroundChanged = false;
        m_bBorderColorChanged = false;
        m_bHorzVisibleChanged = false;
        m_bHorzColorChanged = false;
        m_bHorzWidthChanged = false;
        m_bVertVisibleChanged = false;
        m_bVertColorChanged = false;
        m_bVertWidthChanged = false;
        m_bDataLabelVisibleChanged = false;
        m_bDataTipVisibleChanged = false;
        m_bDataLabelPositionChanged = false;
        m_bDataLabelTextTypeChanged = false;
        m_bDataTipTypeChanged = false;
        m_bDataLabelFontColorChanged = false;
        m_bDataLabelFontNameChanged = false;
        m_bDataLabelFontSizeChanged = false;
        m_bDataLabelFontBoldChanged = false;
        m_bDataLabelFontItalicChanged = false;
        m_bDataLabelFontUnderlineChanged = false;
        m_bDataMarkerVisibleChanged = false;
  	}
  	
  	/**
  	 * Sets the <code>ErrorHandler</code> used to log errors of this panel.
  	 * @param eh The <code>ErrorHandler</code> to be used.
  	 */
  	public void setErrorHandler(ErrorHandler eh) {
  	    // PanelDialog logs a failure to build its content through this handler; when none is set
  	    // it prints the stack trace instead.
  	    m_eh = eh;
  	}

    /**
     * Sets the selected series for the Panel.  Use when the Panel is
     * to contain a reflection of a selected series in another UI component.
	 * @param series The series that is selected.
     */
    public void setSelectedSeries(int series) {
        // The series table is null after cleanUp, and the call is then ignored.
        if (m_series != null) {
            m_series.setSelectedSeries(series);
        }
    }

    /**
     * Gets the selected series.  Use when the Panel is
     * to contain a reflection of a selected series in another UI component.
	 * @return The series that is selected (or -1 if unknown).
     */
    public int getSelectedSeries() {
        // Returns -1 once cleanUp has released the series table.
        if (m_series != null) {
            return m_series.getSelectedSeries();
        } else {
            return -1;
        }
    }

  	/**
  	 * Gets the <code>ErrorHandler</code> being used.
  	 * @return The <code>ErrorHandler</code> assigned to this panel, or
  	 * <code>null</code> if none has been assigned.
  	 */
  	public ErrorHandler getErrorHandler() {
  	    return m_eh;
  	}
  	
  	/**
  	 * Sets the colorPalette based upon the passed in parameter.
  	 * @param colors  given color palette, or <code>null</code> to use
  	 * the default palette.
  	 */
  	public void setColorPalette(Color[][] colors) {
  	    // A non-null palette becomes the two-dimensional model used by the color choices and marks
  	    // the palette as set by the caller. After that, colors read from the graph are snapped to
  	    // their closest palette entry instead of being added. Null returns to the default palette
  	    // and to the add-if-missing behavior.
  	    if (colors != null) {
            m_colorPalette = FontButton.getArrayTwoDModel(colors);
            m_bColorPaletteSet = true;
        } else {
            m_colorPalette = null;
            m_bColorPaletteSet = false;
        }
  	    // The listener is removed while the background selection and palette change, so these
  	    // programmatic changes do not reach propertyChange and set m_bBackgroundChanged.
  	    m_backgroundColor.removePropertyChangeListener(this);
  	    // For each choice that has a remembered color, the selection first moves to cell (0,0) of
  	    // the current palette and then the new palette is installed. The remembered color is
  	    // selected again, added to the palette if missing under the default palette, or replaced
  	    // by its closest entry under a caller palette. A choice with no remembered color only gets
  	    // the new palette.
  	    if (m_bgColor != null) {
  	        m_backgroundColor.setSelectedColor(
  	            (Color) m_backgroundColor.getColorPalette().getData(0, 0));
            m_backgroundColor.setColorPalette(m_colorPalette);
            if (!m_bColorPaletteSet) {
                if (!BIColorChoice.isColorInPalette(
                    m_backgroundColor.getColorPalette(), m_bgColor)) {
                    m_backgroundColor.setColorPalette(
                        FontButton.getNewColorPalette(
                            m_backgroundColor.getColorPalette(),
                            m_bgColor, m_bColorPaletteSet));
                }
                m_backgroundColor.setSelectedColor(m_bgColor);
            } else {
                m_backgroundColor.setSelectedColor(
                    m_backgroundColor.getClosestColor(m_bgColor));
            }
        } else {
            m_backgroundColor.setColorPalette(m_colorPalette);
        }
        m_backgroundColor.addPropertyChangeListener(this);
        // m_bdColor is the border color _init read from the graph, so the graph's border is
        // reselected even if the user picked another one since.
        if (m_bdColor != null) {
            m_borderColor.setSelectedColor((Color)
                m_borderColor.getColorPalette().getData(0, 0));
            m_borderColor.setColorPalette(m_colorPalette);
            if (!m_bColorPaletteSet) {
                if(!BIColorChoice.isColorInPalette(
                    m_borderColor.getColorPalette(), m_bdColor)) {
                    m_borderColor.setColorPalette(
                        FontButton.getNewColorPalette(
                            m_borderColor.getColorPalette(),
                            m_bdColor, m_bColorPaletteSet));
                }
                m_borderColor.setSelectedColor(m_bdColor);
            } else {
                m_borderColor.setSelectedColor(
                    m_borderColor.getClosestColor(m_bdColor));
            }
        } else {
            m_borderColor.setColorPalette(m_colorPalette);
        }
        
        BIColorChoice YAxisColor, OAxisColor;
        // The Y axis row depends on orientation: for a vertical graph the horizontal grid lines
        // belong to the Y axis, and for a horizontal graph the vertical ones. _init and apply use
        // the same mapping.
        if (!m_graph.isHorizontal()) {
            YAxisColor = m_horzColor;
            OAxisColor = m_vertColor;
        } else
        {
            YAxisColor = m_vertColor;
            OAxisColor = m_horzColor;
        }

        // m_yColor and m_oColor are set only in the plot area branch of _init; for 3D, pie and
        // funnel graphs they stay null and only the palette is swapped.
        if (m_yColor != null) {
            YAxisColor.setSelectedColor((Color)
                YAxisColor.getColorPalette().getData(0, 0));
            YAxisColor.setColorPalette(m_colorPalette);
            if (!m_bColorPaletteSet) {
                if (!BIColorChoice.isColorInPalette(
                    YAxisColor.getColorPalette(), m_yColor)) {
                    YAxisColor.setColorPalette(
                        FontButton.getNewColorPalette(
                            YAxisColor.getColorPalette(), m_yColor,
                            m_bColorPaletteSet));
                }
                YAxisColor.setSelectedColor(m_yColor);
            } else {
                YAxisColor.setSelectedColor(
                    YAxisColor.getClosestColor(m_yColor));
            }
        } else {
            YAxisColor.setColorPalette(m_colorPalette);
        }
        if (m_oColor != null) {
            OAxisColor.setSelectedColor((Color)
                OAxisColor.getColorPalette().getData(0, 0));
            OAxisColor.setColorPalette(m_colorPalette);
            if (!m_bColorPaletteSet) {
                if (!BIColorChoice.isColorInPalette(
                    OAxisColor.getColorPalette(), m_oColor)) {
                    OAxisColor.setColorPalette(
                        FontButton.getNewColorPalette(
                            OAxisColor.getColorPalette(), m_oColor,
                            m_bColorPaletteSet));
                }
                OAxisColor.setSelectedColor(m_oColor);
            } else {
                OAxisColor.setSelectedColor(
                    OAxisColor.getClosestColor(m_oColor));
            }
        } else {
            OAxisColor.setColorPalette(m_colorPalette);
        }
        // Needs the series table, which cleanUp releases, so this method must not be called after
        // cleanUp.
        m_series.setColorPalette(m_colorPalette);
        // set the data label font button's palette if it is not null.
        if (m_dataLabel != null && m_dataLabel.getFontButton() != null) {
            m_dataLabel.getFontButton().setColorPalette(m_colorPalette);
        }
        // set the format dialog's palette if it is not null.
        if (m_formatDialog != null) {
            // The row-level format dialog exists only after the Format Labels button has been
            // pressed once.
            m_formatDialog.setColorPalette(m_colorPalette);
        }
  	}

	
	 /**
   	 * Returns the color palette.
   	 * @return  an array of Colors.
   	 */
    public Color[][] getColorPalette() {
  		// The background choice's palette is returned as the panel's palette. Under the default
  		// palette, each choice may have had its own color added, so the other choices can hold one
  		// extra entry.
  		return FontButton.getColorArray(m_backgroundColor.getColorPalette());
  	}

	
/**
   * Releases the components and listeners held by this panel.
   *
   * @see oracle.dss.graph.gui.BasePanel
   */
  @Override
  public void cleanUp()
  {
    // The panel cannot be used afterwards: the series table and both width combos are nulled, and
    // setColorPalette, apply and _init dereference them.
    super.cleanUp();
    
    m_mainPanel.removeComponentListener(m_componentListener);
    m_componentListener = null;
    
    m_mainPanel.remove(m_series);
    m_series.cleanUp();
    m_series = null;
    
    m_dataTip = null;
    m_dataLabel = null;
    
    m_horzGridLinesPanel.remove(m_horzLineWidth);
    m_horzLineWidth.cleanUp();
    m_horzLineWidth = null;
    
    m_vertGridLinesPanel.remove(m_vertLineWidth);
    m_vertLineWidth.cleanUp();
    m_vertLineWidth = null;
    
  } // cleanUp
  
  /**
   * Builds the rows top to bottom, sizes them, attaches the listeners and only then reads the
   * graph through _init, so every control exists before its value is loaded. columnMask goes to
   * the Series table.
   */
  private void _initialize(Graph graph, int columnMask)
  {
    // The bundle must be loaded before any caption is built, because every text below is read from
    // it in the graph's locale.
    updateResourceBundle(graph.getLocale());
      
    this.setTitleText(rBundle.getString("plot area options"));

    m_mainPanel.setLayout(new BoxLayout(m_mainPanel, BoxLayout.Y_AXIS ));
    
    // The cached type drives every type test (_isPie, _isThreeD, the captions and the label
    // options). Only setGraph refreshes it.
    m_currentType = m_graph.getGraphType();
    
    m_tooltipType = m_graph.getMarkerTooltipType();
    // Default slice label position.
    m_labelPosition = 1;
  
    m_backgroundColorPanel = new JPanel();
    m_backgroundColorPanel.setLayout(new BoxLayout(m_backgroundColorPanel, 
      BoxLayout.X_AXIS));
   
    String translatedText = rBundle.getString("PlotArea Bg color");
    m_backgroundLabel = new JLabel(StringUtils.stripMnemonic(translatedText));
    m_backgroundLabel.setDisplayedMnemonic(
      StringUtils.getMnemonicKeyCode(translatedText));
    
    // Each color choice has a fixed component name, which tools can use to find it without relying
    // on the translated caption.
    m_backgroundColor = new BIColorChoice();
    m_backgroundColor.setName("BackgroundColorChoice");
    m_backgroundColor.setCustomColorsEnabled(m_graph.isCustomColorsEnabled());
    m_backgroundColor.setLocale(graph.getLocale());
    // Transparency is allowed for the background and border choices only; the grid color choices
    // do not enable it.
    m_backgroundColor.setTransparentAllowed(true);
    m_backgroundLabel.setLabelFor(m_backgroundColor);

    m_backgroundColorPanel.add(m_backgroundLabel);
    m_backgroundColorPanel.add(m_backgroundColor);

    
    m_borderColorPanel = new JPanel();
    m_borderColorPanel.setLayout(new BoxLayout(m_borderColorPanel, 
      BoxLayout.X_AXIS));

    translatedText = rBundle.getString("PlotArea Br color");
    m_borderLabel = new JLabel(StringUtils.stripMnemonic(translatedText));
    m_borderLabel.setDisplayedMnemonic(
      StringUtils.getMnemonicKeyCode(translatedText));
      
    m_borderColor = new BIColorChoice();
    m_borderColor.setName("BorderColorChoice");
    m_borderColor.setCustomColorsEnabled(m_graph.isCustomColorsEnabled());
    m_borderColor.setLocale(graph.getLocale());
    m_borderColor.setTransparentAllowed(true);
    
    m_borderLabel.setLabelFor(m_borderColor);

    m_borderColorPanel.add(m_borderLabel);
    m_borderColorPanel.add(m_borderColor);
    
    
    m_horzGridLinesPanel = new JPanel();
    m_horzGridLinesPanel.setLayout(new BoxLayout(m_horzGridLinesPanel, 
      BoxLayout.X_AXIS));
    
    // Same caption rule as in setGraph, which repeats it when the graph changes.
    if(m_currentType != 65 &&
        m_currentType != 67)
        translatedText = rBundle.getString("Show Hg lines");
    else
        translatedText = rBundle.getString("Show Cg lines");
    m_horzBox = new JCheckBox(StringUtils.stripMnemonic(translatedText));
    m_horzBox.setName("ShowHorizontalGridLinesCheck");
    m_horzBox.setMnemonic(StringUtils.getMnemonicKeyCode(translatedText));
    // The width combo sits right of the check box. _init and propertyChange keep its sample cell
    // in the color of the row's color choice.
    m_horzLineWidth = new LineWidth();  
    m_horzLineWidth.setName("ShowHorizontalGridLinesCombo");
    m_horzColor = new BIColorChoice();
    m_horzColor.setName("HorizGridLinesColorChoice");
    m_horzColor.setCustomColorsEnabled(m_graph.isCustomColorsEnabled());
    m_horzColor.setLocale(graph.getLocale());
    translatedText = rBundle.getString("Color I");
    m_horzLabel = new JLabel(StringUtils.stripMnemonic(translatedText));
    m_horzLabel.setDisplayedMnemonic(
      StringUtils.getMnemonicKeyCode(translatedText));
    
    m_horzLabel.setLabelFor(m_horzColor);
    m_horzGridLinesPanel.add(m_horzBox);
    m_horzGridLinesPanel.add(m_horzLineWidth);
    // Eight pixels before the Color label and four between the label and the choice; the vertical
    // row uses the same gaps, so the two rows line up.
    m_horzGridLinesPanel.add(Box.createRigidArea(new Dimension(8, 0)));
    m_horzGridLinesPanel.add(m_horzLabel);
    m_horzGridLinesPanel.add(Box.createRigidArea(new Dimension(4, 0)));

    m_horzGridLinesPanel.add(m_horzColor);

    m_vertGridLinesPanel = new JPanel();
    m_vertGridLinesPanel.setLayout(new BoxLayout(m_vertGridLinesPanel, 
      BoxLayout.X_AXIS));

    if(m_currentType != 65 &&
        m_currentType != 67)
        translatedText = rBundle.getString("Show Vg lines");
    else
        translatedText = rBundle.getString("Show Rg lines");
     m_vertBox = new JCheckBox(StringUtils.stripMnemonic(translatedText));
     m_vertBox.setName("ShowVerticalGridLinesCheck");
     m_vertBox.setMnemonic(StringUtils.getMnemonicKeyCode(translatedText));
     m_vertLineWidth = new LineWidth();  
     m_vertLineWidth.setName("ShowVerticalGridLinesCombo");
     m_vertColor = new BIColorChoice();
     m_vertColor.setName("VertGridLinesColorChoice");
     m_vertColor.setCustomColorsEnabled(m_graph.isCustomColorsEnabled());
     m_vertColor.setLocale(graph.getLocale());
     translatedText = rBundle.getString("Color II");
     m_vertLabel = new JLabel(StringUtils.stripMnemonic(translatedText));
     m_vertLabel.setDisplayedMnemonic(
       StringUtils.getMnemonicKeyCode(translatedText));
     
     m_vertLabel.setLabelFor(m_vertColor);
     m_vertGridLinesPanel.add(m_vertBox);
     m_vertGridLinesPanel.add(m_vertLineWidth);
     m_vertGridLinesPanel.add(Box.createRigidArea(new Dimension(8, 0)));
     m_vertGridLinesPanel.add(m_vertLabel);
     m_vertGridLinesPanel.add(Box.createRigidArea(new Dimension(4, 0)));
     m_vertGridLinesPanel.add(m_vertColor);
    

    m_dataLabelsPanel = new JPanel();
    m_dataLabelsPanel.setLayout(new BoxLayout(m_dataLabelsPanel, 
      BoxLayout.X_AXIS));
    // {0} is the series tag, e.g. areas, bars ...
    if (!_isDataLabelInTheCenterSupported()) {
      translatedText = MessageFormat.format(
                           rBundle.getString("PlotArea Show uneditable labels"),
                           new String[] {_getDataLabelString()});
    } else {
      translatedText = MessageFormat.format(
                           rBundle.getString("PlotArea Show labels"),
                           new String[] {_getDataLabelString()});
    }
    // The same check box object is kept for the panel's lifetime; setDataLabelOptions only removes
    // it from the row and adds it back.
    m_dataLabelBox = new JCheckBox(StringUtils.stripMnemonic(translatedText));
    m_dataLabelBox.setName("ShowDataLabelsForBars");
    m_dataLabelBox.setMnemonic(StringUtils.getMnemonicKeyCode(translatedText));
    
    // Needs both m_dataLabelBox and m_dataLabelsPanel, so it runs after they exist. It fills the
    // row with the check box and one button.
    setDataLabelOptions();
    
    m_dataTipsPanel = new JPanel();
    m_dataTipsPanel.setLayout(new BoxLayout(m_dataTipsPanel,
      BoxLayout.X_AXIS));
    translatedText = MessageFormat.format(
              rBundle.getString("Show tips"), 
              new String[] {_getDataLabelString()});
    m_dataTipsBox = new JCheckBox(StringUtils.stripMnemonic(translatedText));
    m_dataTipsBox.setName("ShowDataTipsWhenMouseIsOverBars");

    m_dataTipsBox.setMnemonic(
      StringUtils.getMnemonicKeyCode(translatedText));

    // The tips button uses the "Options II" key and the label button uses "Options I".
    translatedText = rBundle.getString("Options II");
    m_dataTipsOption = new JButton(StringUtils.stripMnemonic(translatedText));
    m_dataTipsOption.setName("DataTipsOptionsButton");

    m_dataTipsOption.setMnemonic(
      StringUtils.getMnemonicKeyCode(translatedText));

    m_dataTipsPanel.add(m_dataTipsBox);
    m_dataTipsPanel.add(Box.createRigidArea(new Dimension(8, 0)));
    m_dataTipsPanel.add(m_dataTipsOption);
    
    translatedText = rBundle.getString("Show data marker");
    translatedText = rBundle.getString("items options");

    // The series caption uses the last text read, the "items options" key; its stripped form is
    // also handed to the Series table.
    m_seriesLabel = new JLabel(StringUtils.stripMnemonic(translatedText));
    m_seriesLabel.setDisplayedMnemonic(
      StringUtils.getMnemonicKeyCode(translatedText));
   
    // Put Series here
    m_series = new Series(graph, columnMask,
        StringUtils.stripMnemonic(translatedText));
	m_seriesLabel.setLabelFor(m_series);
    
    // Check boxes and buttons take the foreground of the inherited m_label, so every caption in
    // the panel uses one color.
    m_horzBox.setForeground(m_label.getForeground());
    m_vertBox.setForeground(m_label.getForeground());
    m_dataLabelBox.setForeground(m_label.getForeground());
    m_dataTipsBox.setForeground(m_label.getForeground());
    m_dataTipsOption.setForeground(m_label.getForeground());
    m_series.setForeground(m_label.getForeground());
    
    // Vertical order: 4-pixel gaps between the color rows, none between the two grid rows, the
    // 10-pixel m_tmpPanel spacer before the data label row, then 4- and 3-pixel gaps before the
    // series parts.
    m_mainPanel.add(m_backgroundColorPanel);
    m_mainPanel.add(Box.createRigidArea(new Dimension(0, 4)));
    m_mainPanel.add(m_borderColorPanel);
    m_mainPanel.add(Box.createRigidArea(new Dimension(0, 4)));
    m_mainPanel.add(m_horzGridLinesPanel);
    m_mainPanel.add(m_vertGridLinesPanel);
    // Kept in a field so that _init can hide it together with the grid rows and setGraph can show
    // it again.
    m_tmpPanel = Box.createRigidArea(new Dimension(0, 10));
    m_mainPanel.add(m_tmpPanel);
    m_mainPanel.add(m_dataLabelsPanel);
    m_mainPanel.add(Box.createRigidArea(new Dimension(0, 4)));
    m_mainPanel.add(m_dataTipsPanel);
    m_mainPanel.add(Box.createRigidArea(new Dimension(0, 4)));
    m_mainPanel.add(m_seriesLabel);
    m_mainPanel.add(Box.createRigidArea(new Dimension(0, 3)));
    
    if (m_series != null)
    {
        m_mainPanel.add(m_series);
    }
    
    // Vertical glue takes any spare height, so the rows keep their pinned heights and stay at the
    // top.
    m_mainPanel.add(Box.createVerticalGlue());
    boolean bShowSeries = false;
    if((graph.getGraphType() == 12) ||
       (graph.getGraphType() == 70) ||
       (graph.getGraphType() == 71) ||
       (graph.getGraphType() == 72) ||
       (graph.getGraphType() == 84))
    {
        // The series options are shown only for graph types that expose
        // their series data, so not for stock graphs or surfaces.
        bShowSeries = false;
    } else
    {
        bShowSeries = true;
    }
    // In the excluded case both the label and the table are hidden. Otherwise the table keeps the
    // visibility it was created with.
    if (bShowSeries) {
        m_seriesLabel.setVisible(true);
    } else {
        m_seriesLabel.setVisible(false);
        m_series.setVisible(false);
    }

    // A vertical BoxLayout aligns its children by alignmentX, so giving every row LEFT_ALIGNMENT
    // puts them all on one left edge.
    m_backgroundColorPanel.setAlignmentX(LEFT_ALIGNMENT);
    m_borderColorPanel.setAlignmentX(LEFT_ALIGNMENT);
    m_horzGridLinesPanel.setAlignmentX(LEFT_ALIGNMENT);
    m_vertGridLinesPanel.setAlignmentX(LEFT_ALIGNMENT);
    m_dataLabelsPanel.setAlignmentX(LEFT_ALIGNMENT);
    m_dataTipsPanel.setAlignmentX(LEFT_ALIGNMENT);
    m_seriesLabel.setAlignmentX(LEFT_ALIGNMENT);
    m_series.setAlignmentX(LEFT_ALIGNMENT);
    
    // Runs once all captions exist and before any listener is attached.
    sizeComponents();
    
    // Listeners are attached before _init, so its programmatic selections fire itemStateChanged
    // and propertyChange. The flags those calls set are cleared at the end of _init and again
    // below.
    m_dataTipsOption.addActionListener(this);
    
    m_backgroundColor.addPropertyChangeListener(this);
    m_borderColor.addPropertyChangeListener(this);
    m_vertColor.addPropertyChangeListener(this);
    m_horzColor.addPropertyChangeListener(this);
    m_horzBox.addItemListener(this);
    m_horzLineWidth.addItemListener(this);
    m_vertBox.addItemListener(this);
    m_vertLineWidth.addItemListener(this);
    m_dataLabelBox.addItemListener(this);
    m_dataTipsBox.addItemListener(this);
    
    _init();
    // No option panel exists yet; each is created on the first press of its button.
    m_dataTip = null;
    m_dataLabel = null;
    
    m_bBackgroundChanged = false;
    m_bBorderColorChanged = false;
    m_bHorzVisibleChanged = false;
    m_bHorzColorChanged = false;
    m_bHorzWidthChanged = false;
    m_bVertVisibleChanged = false;
    m_bVertColorChanged = false;
    m_bVertWidthChanged = false;
    m_bDataLabelVisibleChanged = false;
    m_bDataTipVisibleChanged = false;
    m_bDataLabelPositionChanged = false;
    m_bDataLabelTextTypeChanged = false;
    m_bDataTipTypeChanged = false;
    m_bDataLabelFontColorChanged = false;
    m_bDataLabelFontNameChanged = false;
    m_bDataLabelFontSizeChanged = false;
    m_bDataLabelFontBoldChanged = false;
    m_bDataLabelFontItalicChanged = false;
    m_bDataLabelFontUnderlineChanged = false;
    m_bDataMarkerVisibleChanged = false;
  } // _initialize
  
  private void updateResourceBundle(Locale loc)
  {
    // Without a locale the bundle for the default locale is loaded. setLocale calls this again, so
    // texts already on the controls keep their language until code reads them from the bundle
    // again.
    if (loc != null)
      rBundle = ResourceBundle.getBundle("oracle.dss.graph.gui.resource.GraphGUIBundle", loc);
    else
      rBundle = ResourceBundle.getBundle("oracle.dss.graph.gui.resource.GraphGUIBundle");
  } // updateResourceBundle
  
  /**
   * Maps the cached type to a plural noun key that fills the {0} slot of captions and dialog
   * texts. Several types share a key, for example "bars" for 0, 17–30 and 96, and "markers" for
   * 61, 62, 65, 97 and 98. Types 41–47 choose "lines" or "points" from whether the graph draws its
   * data line. An unlisted type returns an empty string, which leaves {0} blank.
   */
  private String _getDataLabelString() {
    String str = "";
    switch (m_currentType) 
    {
      case 0 :
      case 18 :
      case 20 :
      case 21 :
      case 22 :
      case 23 :
      case 24 :
      case 25 :
      case 26 :
      case 27 :
      case 28 :
      case 29 :
      case 30 :
      case 96 :
        str += rBundle.getString("bars");
        break;
      case 4 :
        str += rBundle.getString("cubes");
        break;
      case 6 :
      case 31 :
      case 32 :
      case 33 :
      case 34 :
      case 35 :
        str += rBundle.getString("areas");
        break;
      case 7 :
        str += rBundle.getString("ribbons");
        break;
      case 12 :
        str += rBundle.getString("surface");
        break;
      case 17 :
      case 19 :
        str += rBundle.getString("bars");
        break;
      case 41 :
      case 42 :
      case 43 :
      case 44 :
      case 45 :
      case 46 :
      case 47 :
        if(m_graph.isLineDataLineDisplayed())
            str +=  rBundle.getString("lines");
        else
            str +=  rBundle.getString("points");
        break;
      case 55 :
      case 57 :
      case 93 :
        str += rBundle.getString("pie slices");
        break;
      case 56 :
      case 58 :
      case 94 :
        str += rBundle.getString("ring slices");
        break;
      case 61 :
      case 62 :
      case 65 :
        str += rBundle.getString("markers");
        break;
      case 67 :
        str += rBundle.getString("lines");
        break;
      case 70 :
      case 71 :
      case 72 :
      case 76 :
      case 79 :
      case 83 :
      case 84 :
      case 88 :
        str += rBundle.getString("stock markers");
        break;
      case 89 :
      case 91 :
        str += rBundle.getString("bubbles");
        break;
      case 97 :
      case 98 :
        str += rBundle.getString("markers");
        break;
      case 100 :
        str += rBundle.getString("funnel slices");
        break;
      default:
        break;
    }
    return str;
  }
  
  /**
   * True for 17–30, the _isPie range 55–60 and 93–94, 70–84, 88, 96 and 100; false for everything
   * else, including 97 and 98. The answer picks the caption wording, the Options or Format Labels
   * button, the width correction in sizeComponents and whether DataLabel's location combo is
   * enabled.
   */
  private boolean _isDataLabelInTheCenterSupported() {
    boolean yesNo = false;
    switch (m_currentType) {
      case 17 :
      case 19 :
        yesNo = true;
        break;
      case 18 :
      case 20 :
      case 21 :
      case 22 :
      case 23 :
      case 24 :
      case 25 :
      case 26 :
      case 27 :
      case 28 :
      case 29 :
      case 30 :
      case 55 :
      case 56 :
      case 57 :
      case 58 :
      case 59 :
      case 60 :
      case 70 :
      case 71 :
      case 72 :
      case 73 :
      case 74 :
      case 75 :
      case 76 :
      case 77 :
      case 78 :
      case 79 :
      case 80 :
      case 81 :
      case 82 :
      case 83 :
      case 84 :
      case 88 :
      case 93 :
      case 94 :
      case 96 :
      case 100 :
        yesNo = true;
        break;
      case 97 :
      case 98 :
        yesNo = false;
        break;
      default:
        yesNo = false;
        break;
    }
    return yesNo;
  }
  
  /**
   * Types 55–60 and 93–94 inclusive. For these types apply writes to the slice label and the pie
   * frame.
   */
  private boolean _isPie() {
    if ((m_currentType >= 55 && m_currentType <= 60) ||
        (m_currentType >= 93 && 
         m_currentType <= 94)) {
      return true;
    }
    return false;
  }  
    
  /**
   * Type 100 only. apply writes the funnel frame for it, and DataLabel hides the location combo.
   */
  private boolean _isFunnel() {
    if (m_currentType == 100) 
    {
      return true;
    }
    return false;
  }
  
  /**
   * The _isPie range plus types 23, 30, 35, 40, 47 and 54. DataTip offers the Percent box, and the
   * tooltip bit 4 it maps to, only for these types.
   */
  private boolean _isPercentGraph() {
    if (_isPie() ||    
        m_currentType == 35 ||
        m_currentType == 23 ||
        m_currentType == 47 ||
        m_currentType == 40 ||
        m_currentType == 30 ||
        m_currentType == 54) {
      return true;
    }
    return false;
  }
  
  /**
   * Types 0–14 inclusive. _init and apply take the 3D floor branch for them, and that branch hides
   * the grid and data label rows.
   */
  private boolean _isThreeD() {
    if ((m_currentType >= 0 && 
         m_currentType <= 14)) {
      return true;
    }
    return false;
  }

  // This method initializes the panel based on the current graph type
  private void _init() {
    // Reads one of three sources: the 3D floor, the funnel or pie frame, or the plot area with its
    // major ticks. Every color read from the graph goes through the same step: under the default
    // palette it is added if missing and then selected exactly, and under a caller palette its
    // closest entry is selected. Afterwards the old values for events are recorded and the
    // controls that depend on unchecked boxes are disabled.
    if (_isThreeD()) 
    {      
            // A transparent floor leaves the background selection as it was and records
            // c_Transparent, which is null, in m_bgColor.
            if (!m_graph.get3DFloor().isFillTransparent()) 
            {
                Color floorColor = m_graph.get3DFloor().getFillColor();
                // Search for the color in the palette, if not add it.
                m_bgColor = floorColor;
                // Exact selection needs the color to be in the palette, so it is added first; a
                // caller palette is never extended.
                if (!m_bColorPaletteSet) 
                {
                    if (!BIColorChoice.isColorInPalette(
                    m_backgroundColor.getColorPalette(), floorColor)) 
                    {
                            m_backgroundColor.setColorPalette(
                                FontButton.getNewColorPalette(
                                m_backgroundColor.getColorPalette(),
                                floorColor, m_bColorPaletteSet));
                    }
                    m_backgroundColor.setSelectedColor(floorColor);
                } else {
                    m_backgroundColor.setSelectedColor(
                        m_backgroundColor.getClosestColor(floorColor));
                }
            }
            else
            {
                m_bgColor = c_Transparent;
            }
            if (!m_graph.get3DFloor().isBorderTransparent()) {
                m_bColor = m_graph.get3DFloor().getBorderColor();
                if (!m_bColorPaletteSet) 
                {
                if (!BIColorChoice.isColorInPalette(
                    m_borderColor.getColorPalette(), m_bColor)) 
                {
                        m_borderColor.setColorPalette(
                            FontButton.getNewColorPalette(
                            m_borderColor.getColorPalette(),
                            m_bColor, 
                            m_bColorPaletteSet));
                    }
                    m_borderColor.setSelectedColor(m_bColor);
                } else {
                    m_borderColor.setSelectedColor(
                        m_borderColor.getClosestColor(m_bColor));
                }
            } else
            {
                m_bColor = c_Transparent;
            } 
      // m_bdColor keeps the border color read from the graph for setColorPalette, while m_bColor
      // is then changed by the user's choices.
      m_bdColor = m_bColor;
      // 3D types show only the colors, the tips and the series table.
      m_horzGridLinesPanel.setVisible(false);
      m_vertGridLinesPanel.setVisible(false);
      m_tmpPanel.setVisible(false);
      
      m_dataLabelsPanel.setVisible(false);
    } else {
      if (_isPie() || (_isFunnel())) {
            // Funnel and pie follow the same steps against different frame objects.
            if (_isFunnel()) {
                // Retrieve Frame
                if (!m_graph.getFunnelFrame().isFillTransparent()) {
                    Color color = m_graph.getFunnelFrame().getFillColor();
                    // Search for the color in the palette, if not add it.
                    m_bgColor = color;
                    if (!m_bColorPaletteSet) {
                        if (!BIColorChoice.isColorInPalette(
                        m_backgroundColor.getColorPalette(), color)) {
                            m_backgroundColor.setColorPalette(
                                FontButton.getNewColorPalette(
                                m_backgroundColor.getColorPalette(),
                                color, m_bColorPaletteSet));
                        }
                        m_backgroundColor.setSelectedColor(color);
                    } else {
                        m_backgroundColor.setSelectedColor(
                            m_backgroundColor.getClosestColor(color));
                    }
                }
                else
                {
                    m_bgColor = null;
                }

                if (!m_graph.getFunnelFrame().isBorderTransparent()) {
                    m_bColor = m_graph.getFunnelFrame().getBorderColor();
                    if (!m_bColorPaletteSet) {
                        if (!BIColorChoice.isColorInPalette(
                        m_borderColor.getColorPalette(), m_bColor)) {
                                m_borderColor.setColorPalette(
                                    FontButton.getNewColorPalette(
                                    m_borderColor.getColorPalette(),
                                    m_bColor, 
                                    m_bColorPaletteSet));
                        }
                        m_borderColor.setSelectedColor(m_bColor);
                    } else {
                        m_borderColor.setSelectedColor(
                            m_borderColor.getClosestColor(m_bColor));
                    }
                } else {
                    m_bColor = c_Transparent;
                }
            }
            else {
                // Retrieve Frame
                if (!m_graph.getPieFrame().isFillTransparent()) {
                    Color color = m_graph.getPieFrame().getFillColor();
                    // Search for the color in the palette, if not add it.
                    m_bgColor = color;
                    if (!m_bColorPaletteSet) {
                        if (!BIColorChoice.isColorInPalette(
                        m_backgroundColor.getColorPalette(), color)) {
                            m_backgroundColor.setColorPalette(
                                FontButton.getNewColorPalette(
                                m_backgroundColor.getColorPalette(),
                                color, m_bColorPaletteSet));
                        }
                        m_backgroundColor.setSelectedColor(color);
                    } else {
                        m_backgroundColor.setSelectedColor(
                            m_backgroundColor.getClosestColor(color));
                    }
                }
                else
                {
                    m_bgColor = null;
                }

                if (!m_graph.getPieFrame().isBorderTransparent()) {
                    m_bColor = m_graph.getPieFrame().getBorderColor();
                    if (!m_bColorPaletteSet) {
                        if (!BIColorChoice.isColorInPalette(
                        m_borderColor.getColorPalette(), m_bColor)) {
                                m_borderColor.setColorPalette(
                                    FontButton.getNewColorPalette(
                                    m_borderColor.getColorPalette(),
                                    m_bColor, 
                                    m_bColorPaletteSet));
                        }
                        m_borderColor.setSelectedColor(m_bColor);
                    } else {
                        m_borderColor.setSelectedColor(
                            m_borderColor.getClosestColor(m_bColor));
                    }
                } else {
                    m_bColor = c_Transparent;
                }
            }
            // As in the 3D branch, the border read from the graph is kept apart from m_bColor,
            // which the user's choices change.
            m_bdColor = m_bColor;

          // Pie and funnel types have no grid rows, but they keep the data label row.
          m_horzGridLinesPanel.setVisible(false);
          m_vertGridLinesPanel.setVisible(false);
          m_tmpPanel.setVisible(false); 
          
          // A slice label position of 0 unchecks the box and any positive position checks it.
          // m_labelPosition is raised from 0 to 1, so DataLabel's combo index (position - 1) is
          // never -1 and checking the box again has a position to apply. For example, stored 0
          // gives an unchecked box, m_labelPosition 1 and combo index 0.
          int textDisplay = m_graph.getSlice().getLabelPosition();
          if (textDisplay > 0) {
            m_dataLabelBox.setSelected(true);
          } else {
            m_dataLabelBox.setSelected(false);
          }
            
          m_labelPosition = m_graph.getSlice().getLabelPosition();
          if (m_labelPosition == 0)
            m_labelPosition++;
      } else {
            // Retrieve Frame
            if (!m_graph.getPlotArea().isFillTransparent()) {
                // Plot area colors follow the same add-or-snap rule as the floor and the frames
                // above.
                Color color = m_graph.getPlotArea().getFillColor();
                // Search for the color in the palette, if not add it.
                m_bgColor = color;
                if (!m_bColorPaletteSet) {
                    if (!BIColorChoice.isColorInPalette(
                    m_backgroundColor.getColorPalette(), color)) {
                        m_backgroundColor.setColorPalette(
                            FontButton.getNewColorPalette(
                            m_backgroundColor.getColorPalette(),
                            color, m_bColorPaletteSet));
                    }
                    m_backgroundColor.setSelectedColor(color);
                } else {
                    m_backgroundColor.setSelectedColor(
                        m_backgroundColor.getClosestColor(color));
                }
            }
            else
            {
                m_bgColor = c_Transparent;
            }

            if (!m_graph.getPlotArea().isBorderTransparent()) {
                m_bColor = m_graph.getPlotArea().getBorderColor();
                if (!m_bColorPaletteSet) {
                    if(!BIColorChoice.isColorInPalette(
                    m_borderColor.getColorPalette(), m_bColor)) {
                        m_borderColor.setColorPalette(
                            FontButton.getNewColorPalette(
                            m_borderColor.getColorPalette(),
                            m_bColor, 
                            m_bColorPaletteSet));
                    }
                    m_borderColor.setSelectedColor(m_bColor);
                } else {
                    m_borderColor.setSelectedColor(
                        m_borderColor.getClosestColor(m_bColor));
                }
            } else {
                m_bColor = c_Transparent;
            }
            m_bdColor = m_bColor;
            
            BIColorChoice YAxisColor, OAxisColor;
            JCheckBox YAxisCheckBox, OAxisCheckBox;
            LineWidth YAxisLineWidth, OAxisLineWidth;

            // Same Y row and other row mapping as in setColorPalette; the Y1 major tick fills the
            // Y row.
            if (!m_graph.isHorizontal()) {
                YAxisCheckBox = m_horzBox;
                OAxisCheckBox = m_vertBox;
                YAxisColor = m_horzColor;
                OAxisColor = m_vertColor;
                YAxisLineWidth = m_horzLineWidth;
                OAxisLineWidth = m_vertLineWidth;
            } else
            {
                YAxisCheckBox = m_vertBox;
                OAxisCheckBox = m_horzBox;
                YAxisColor = m_vertColor;
                OAxisColor = m_horzColor;
                YAxisLineWidth = m_vertLineWidth;
                OAxisLineWidth = m_horzLineWidth;
            }

            // The box is checked unless the Y1 major tick style is 6.
            YAxisCheckBox.setSelected(
            m_graph.getY1MajorTick().getTickStyle() != 6);
            Color color = m_graph.getY1MajorTick().getLineColor();
            if (!m_bColorPaletteSet) {
                if (!BIColorChoice.isColorInPalette(
                YAxisColor.getColorPalette(), color)) {
                    YAxisColor.setColorPalette(
                        FontButton.getNewColorPalette(
                        YAxisColor.getColorPalette(),
                        color, m_bColorPaletteSet));
                }
                YAxisColor.setSelectedColor(color);
            } else {
                YAxisColor.setSelectedColor(
                    YAxisColor.getClosestColor(color));
            }
            // m_yColor keeps the graph's own tick color, not the snapped entry, so a later
            // setColorPalette can snap or add it again against the new palette.
            m_yColor = color;
            // The width combo draws its sample line in the selected color.
            YAxisLineWidth.setCellColor(YAxisColor.getSelectedColor());
            YAxisLineWidth.setLineWidth(
            m_graph.getY1MajorTick().getLineWidth());
          // Scatter, bubble and similar types use the X1 axis ticks
          if ((m_currentType >= 61 && 
               m_currentType <= 64) ||
               (m_currentType >= 89 && 
                m_currentType <= 92) ||
               (m_currentType >= 65 &&
                m_currentType <= 66)) {
            // Types 61–66 and 89–92 read the other row from the X1 tick and all others from the O1
            // tick. For O1, types 67–69 count only style 6 as unchecked, while other types also
            // count style 5; for example type 41 with O1 style 5 gives an unchecked box.
            OAxisCheckBox.setSelected(
                   m_graph.getX1MajorTick().getTickStyle() != 6);
            color = m_graph.getX1MajorTick().getLineColor();
            OAxisLineWidth.setLineWidth(
                   m_graph.getX1MajorTick().getLineWidth());
          } else {
            if (m_graph.getGraphType() == 68 ||
                m_graph.getGraphType() == 67 || 
                m_graph.getGraphType() == 69) 
            {
                OAxisCheckBox.setSelected( m_graph.getO1MajorTick().getTickStyle() != 6);   
            } else
            {
                OAxisCheckBox.setSelected( (m_graph.getO1MajorTick().getTickStyle() != 6) && 
                        (m_graph.getO1MajorTick().getTickStyle() != 5) );   
            }
            color = m_graph.getO1MajorTick().getLineColor();
            OAxisLineWidth.setLineWidth(
                   m_graph.getO1MajorTick().getLineWidth());
          }
          if (!m_bColorPaletteSet) {
            if (!BIColorChoice.isColorInPalette(
                   OAxisColor.getColorPalette(), color)) {
                OAxisColor.setColorPalette(
                     FontButton.getNewColorPalette(
                     OAxisColor.getColorPalette(),
                     color, m_bColorPaletteSet));
            }
            OAxisColor.setSelectedColor(color);
          } else {
            OAxisColor.setSelectedColor(
                   OAxisColor.getClosestColor(color));
          }

          // Kept like m_yColor so that setColorPalette can reselect the graph's own color.
          m_oColor = color;
          OAxisLineWidth.setCellColor(OAxisColor.getSelectedColor());

          // For these graphs the label box follows the marker text visibility.
          m_dataLabelBox.setSelected(m_graph.getMarkerText().isVisible());
      // For types 65–69 the Y row's width combo is hidden and only the other row's combo follows
      // its box. For all other types each combo is enabled by its own box.
      if ((m_currentType >= 67 && 
           m_currentType <= 69) ||
           (m_currentType == 65) ||
           (m_currentType == 66)) {
            YAxisLineWidth.setVisible(false);
            OAxisLineWidth.setEnabled(OAxisCheckBox.isSelected());
      } else {
            YAxisLineWidth.setEnabled(YAxisCheckBox.isSelected());
            OAxisLineWidth.setEnabled(OAxisCheckBox.isSelected());
      }

        // Types 35 and 40 disable the colors and both grid rows entirely. setGraph enables them
        // again for the next graph.
        if (m_graph.getGraphType() == 40 ||
              m_graph.getGraphType() == 35) {
          m_backgroundLabel.setEnabled(false);
          m_backgroundColor.setEnabled(false);
          m_borderLabel.setEnabled(false);
          m_borderColor.setEnabled(false);
          m_horzBox.setEnabled(false);
          m_horzLineWidth.setEnabled(false);
          m_horzColor.setEnabled(false);
          m_vertBox.setEnabled(false);
          m_vertLineWidth.setEnabled(false);
          m_vertColor.setEnabled(false);
          m_vertLabel.setEnabled(false);
          m_horzLabel.setEnabled(false);
        }
      }
    }
     // Any nonzero tooltip type checks the tips box. The value is a bit set that DataTip builds
     // from 1 for value, 4 for percent and 8 for the item or group label.
     if (m_tooltipType > 0) {
        m_dataTipsBox.setSelected(true);
     } else {
        m_dataTipsBox.setSelected(false);
     }
      // These become the old values in later BackgroundColor and grid events; the border event
      // uses m_bColor instead.
      m_oldBackgroundColor = m_backgroundColor.getSelectedColor();
      m_oldHorzColor = m_horzColor.getSelectedColor();
      m_oldHorzLineWidth = m_horzLineWidth.getLineWidth();
      m_oldVertColor = m_vertColor.getSelectedColor();
      m_oldVertLineWidth = m_vertLineWidth.getLineWidth();
    // Loading the colors and boxes above fired the listeners, which set these flags. Clearing them
    // keeps apply from writing values the user never changed.
    m_bBorderColorChanged = false;
    m_bBackgroundChanged = false;
    m_bHorzColorChanged = false;
    m_bVertColorChanged = false;
    m_bHorzWidthChanged = false;
    m_bVertWidthChanged = false;
    m_bHorzVisibleChanged = false;
    m_bVertVisibleChanged = false;
    // setDataLabelOptions creates exactly one of m_dataLabelOption and m_fontButton, so the
    // disable goes to whichever button the row holds.
    if (!m_dataLabelBox.isSelected()) {
      if (m_dataLabelOption != null) {
        m_dataLabelOption.setEnabled(false);
      } else {
        m_fontButton.setEnabled(false);
      }
    } 
    if (!m_dataTipsBox.isSelected()) {
      m_dataTipsOption.setEnabled(false);
    }

    // An unchecked grid row disables its width, label and color; itemStateChanged enables them
    // again when the box is checked.
    if (!m_vertBox.isSelected()) {
        m_vertLineWidth.setEnabled(false);
        m_vertLabel.setEnabled(false);
        m_vertColor.setEnabled(false);
    } 
    
    if (!m_horzBox.isSelected()) {
        m_horzLineWidth.setEnabled(false);
        m_horzLabel.setEnabled(false);
        m_horzColor.setEnabled(false);
    } 
  } // _init
  
  /**
   * Rebuilds the data label row as check box, 8-pixel gap and one button. Types without centered
   * labels get a Format Labels button (m_fontButton) that opens a FormatButtonDialog directly; the
   * others get an Options button (m_dataLabelOption) that opens the DataLabel dialog. The other
   * field stays null, and the listeners use that to tell which button exists.
   */
  private void setDataLabelOptions() {
    // removeAll also removes the reused check box, which is added back first below.
    m_dataLabelsPanel.removeAll();
    m_dataLabelOption = null;
    m_fontButton = null;
    if (!_isDataLabelInTheCenterSupported()) {
      String translatedText = rBundle.getString("Format Labels");
      m_fontButton = new JButton(StringUtils.stripMnemonic(translatedText));
      m_fontButton.setMnemonic(StringUtils.getMnemonicKeyCode(translatedText));

      m_dataLabelsPanel.add(m_dataLabelBox);
      m_dataLabelsPanel.add(Box.createRigidArea(new Dimension(8, 0)));
      m_dataLabelsPanel.add(m_fontButton);
    } else {
      String translatedText = rBundle.getString("Options I");
      m_dataLabelOption = new JButton(StringUtils.stripMnemonic(translatedText));
      m_dataLabelOption.setName("DataLabelOptionsButton");
      m_dataLabelOption.setMnemonic(
        StringUtils.getMnemonicKeyCode(translatedText));

      m_dataLabelsPanel.add(m_dataLabelBox);
      m_dataLabelsPanel.add(Box.createRigidArea(new Dimension(8, 0)));
      m_dataLabelsPanel.add(m_dataLabelOption);
    }
    // The options button also gets the shared caption color; the font button keeps its default.
    if (m_dataLabelOption != null) {
      m_dataLabelOption.addActionListener(this);
      m_dataLabelOption.setForeground(m_label.getForeground());
    } else {
      m_fontButton.addActionListener(this);
    }
  }
  
/**
 * This method sizes the top set of components for this panel.
 */
  protected void sizeComponents()
  {
    
    // An empty check box's preferred width is its icon plus insets, which is added to every
    // measured text width below.
    JCheckBox checkBox = new JCheckBox();
    int iconWidth = checkBox.getPreferredSize().width;
    
    // Fixed heights for the color and grid line rows
    m_backgroundColorPanel.setPreferredSize(
        new Dimension(getToolkit().getScreenSize().width, 35));
    // Each row is as wide as the screen and has a fixed height: 35 pixels for the color rows and
    // 32 for the grid rows. Preferred, minimum and maximum are pinned to the same size, so the
    // vertical BoxLayout never stretches or squeezes a row's height.
    m_backgroundColorPanel.setMinimumSize(
        m_backgroundColorPanel.getPreferredSize());
    m_backgroundColorPanel.setMaximumSize(
        m_backgroundColorPanel.getPreferredSize());
    m_borderColorPanel.setPreferredSize(
        new Dimension(getToolkit().getScreenSize().width, 35));
    m_borderColorPanel.setMinimumSize(
        m_borderColorPanel.getPreferredSize());
    m_borderColorPanel.setMaximumSize(
        m_borderColorPanel.getPreferredSize());
    m_horzGridLinesPanel.setPreferredSize(
        new Dimension(getToolkit().getScreenSize().width, 32));
    m_horzGridLinesPanel.setMinimumSize(
        m_horzGridLinesPanel.getPreferredSize());
    m_horzGridLinesPanel.setMaximumSize(
        m_horzGridLinesPanel.getPreferredSize());
    m_vertGridLinesPanel.setPreferredSize(
        new Dimension(getToolkit().getScreenSize().width, 32));
    m_vertGridLinesPanel.setMinimumSize(
        m_vertGridLinesPanel.getPreferredSize());
    m_vertGridLinesPanel.setMaximumSize(
        m_vertGridLinesPanel.getPreferredSize());

    // Measure the texts of the labelled components
    int horzWidth = getToolkit().getFontMetrics(m_horzBox.getFont()).
      stringWidth(m_horzBox.getText());
    int vertWidth = getToolkit().getFontMetrics(m_vertBox.getFont()).
      stringWidth(m_vertBox.getText());
    int backWidth = getToolkit().getFontMetrics(m_backgroundLabel.getFont()).
      stringWidth(m_backgroundLabel.getText());
    
    // The first column is as wide as the widest of the two grid captions and the background label.
    // For example texts of 120, 140 and 100 pixels with a 20-pixel icon give 140 + 20 + 4 = 164
    // pixels for both boxes and both color labels, so the controls to their right line up.
    int width = horzWidth;
    if (vertWidth > width)
      width = vertWidth;
    if (backWidth > width)
      width = backWidth;
    m_vertBox.setPreferredSize(new Dimension(width + iconWidth + 4, 
                               m_vertBox.getPreferredSize().height));
    m_vertBox.setMinimumSize(m_vertBox.getPreferredSize());
    m_vertBox.setMaximumSize(m_vertBox.getPreferredSize());
    m_horzBox.setPreferredSize(m_vertBox.getPreferredSize());
    m_horzBox.setMinimumSize(m_vertBox.getPreferredSize());
    m_horzBox.setMaximumSize(m_vertBox.getPreferredSize());
    m_backgroundLabel.setPreferredSize(m_vertBox.getPreferredSize());
    m_backgroundLabel.setMinimumSize(m_vertBox.getPreferredSize());
    m_backgroundLabel.setMaximumSize(m_vertBox.getPreferredSize());

    m_borderLabel.setPreferredSize(m_vertBox.getPreferredSize());
    m_borderLabel.setMinimumSize(m_vertBox.getPreferredSize());
    m_borderLabel.setMaximumSize(m_vertBox.getPreferredSize());

    int dataLabelWidth = getToolkit().getFontMetrics(m_dataLabelBox.getFont()).stringWidth(
      m_dataLabelBox.getText());
    int dataTipsWidth = getToolkit().getFontMetrics(m_dataTipsBox.getFont()).stringWidth(
      m_dataTipsBox.getText());
    getToolkit().getFontMetrics(m_horzLabel.getFont()).
      stringWidth(m_horzLabel.getText());

    int secondWidth;
    int gridWidth;
    // Approximates the grid row up to its color label: the width combo plus the first column's
    // text width.
    gridWidth = m_horzLineWidth.getPreferredSize().width + width;
            
    // The data rows use the wider of the two data captions, but never less than gridWidth. For
    // example label 150, tips 170 and gridWidth 200 give secondWidth 200 and labelWidth 200 + icon
    // + 4.
    secondWidth = dataLabelWidth;

    if (dataTipsWidth > secondWidth)
      secondWidth = dataTipsWidth;
    // Keep the data rows at least as wide as the grid line rows
    if (secondWidth < gridWidth)
      secondWidth = gridWidth;
      
    int labelWidth = secondWidth + iconWidth + 4;

    // The data label box shrinks by the extra width of its button
    int adjLabelWidth = labelWidth;
    // When the row holds Format Labels instead of Options, the box shrinks by the difference of
    // the two buttons' widths, so the row keeps the same overall width. For example 110 against 80
    // pixels makes the box 30 pixels narrower; a narrower Format Labels button widens it instead.
    if (!_isDataLabelInTheCenterSupported()) {
      JButton button1 = new JButton(rBundle.getString("Format Labels"));
      JButton button2 = new JButton(rBundle.getString("Options I"));
      adjLabelWidth -= button1.getPreferredSize().width - button2.getPreferredSize().width;
    }
    m_dataLabelBox.setPreferredSize(new Dimension(adjLabelWidth,
      m_dataLabelBox.getPreferredSize().height));
    m_dataLabelBox.setMinimumSize(m_dataLabelBox.getPreferredSize());
    m_dataLabelBox.setMaximumSize(m_dataLabelBox.getPreferredSize());
        
    // The tips box keeps the unadjusted labelWidth because its row always holds an Options button.
    m_dataTipsBox.setPreferredSize(new Dimension(labelWidth,
      m_dataLabelBox.getPreferredSize().height));
    m_dataTipsBox.setMinimumSize(m_dataTipsBox.getPreferredSize());
    m_dataTipsBox.setMaximumSize(m_dataTipsBox.getPreferredSize());
  } // sizeComponents
  
/**
 * Reset the resource bundle to the given Locale.
 *
 * @param loc Locale
 */
  @Override
  public void setLocale(Locale loc)
  {
    super.setLocale(loc);
    
    // Only the bundle is replaced. Captions update when code reads them again, for example in
    // setGraph or when an option panel is built.
    updateResourceBundle(loc);

  } // setLocale
  
/**
 * Applies the current selections to the graph.
 */
  @Override
  public void apply()
  {
    // DataLabel's apply runs first. For pie and funnel graphs it copies its combo into
    // m_labelPosition, which the slice branch below then writes to the graph.
    if (m_dataLabel != null) {
      m_dataLabel.apply();
    }
    
    if (_isThreeD())
    {
        // Shared panel properties are switched on while the floor changes and then restored to the
        // value the graph had.
        boolean bTemp = m_graph.get3DFloor().isSharePanelProperties();
        m_graph.get3DFloor().setSharePanelProperties(true);
        if (m_bBackgroundChanged)
        {
            // m_bgColor holds the last chosen color. If it equals c_Transparent (null) the fill is
            // made transparent instead of getting a color; the fill type is set to 1 in both
            // cases.
            if(m_bgColor != c_Transparent)
            {
                m_graph.get3DFloor().setFillColor(m_backgroundColor.getSelectedColor());
                m_graph.get3DFloor().getSFX().setFillType(1);
                m_graph.get3DFloor().setFillTransparent(false);
            }
            else
            {
                m_graph.get3DFloor().setFillTransparent(true);
                m_graph.get3DFloor().getSFX().setFillType(1);
            }
          }
          if (m_bBorderColorChanged)
          {
              if(m_bColor != c_Transparent)
              {
                  // The border color is written only when it differs from the graph's, and
                  // transparency is switched off either way.
                  if (!m_graph.get3DFloor().getBorderColor().equals(m_bColor))
                  {
                      m_graph.get3DFloor().setBorderColor(m_bColor);
                  }
                  m_graph.get3DFloor().setBorderTransparent(false);
              }
              else
              {
                  m_graph.get3DFloor().setBorderTransparent(true);
              }
          }
          m_graph.get3DFloor().setSharePanelProperties(bTemp);
    } else {
      if (_isPie() || (_isFunnel())) {
        // Font edits from the row's own Format Labels dialog go to the slice label. Each property
        // is written only if its flag was set when the font dialog closed without being cancelled.
        if (m_formatDialog != null) {
          if (m_bDataLabelFontNameChanged) {
            m_graph.getSliceLabel().getGraphFont().setGraphFontTypeface(m_formatDialog.getComponentFont().getFontName());
          }
          if (m_bDataLabelFontSizeChanged) {
            m_graph.getSliceLabel().getGraphFont().setGraphFontSize(m_formatDialog.getComponentFont().getSize());
          }
          if (m_bDataLabelFontBoldChanged) {
            m_graph.getSliceLabel().getGraphFont().setFontBold(m_formatDialog.getComponentFont().isBold());
          }
          if (m_bDataLabelFontItalicChanged) {
            m_graph.getSliceLabel().getGraphFont().setFontItalic(m_formatDialog.getComponentFont().isItalic());
          }
          if (m_bDataLabelFontUnderlineChanged) {
            m_graph.getSliceLabel().getGraphFont().setUnderline(m_formatDialog.isUnderlineStyle());
          }
          if (m_bDataLabelFontColorChanged) {
            m_graph.getSliceLabel().getGraphFont().setGraphFontColor(m_formatDialog.getComponentForeground());
          }
        }
        if (m_bBackgroundChanged) 
        {
            if(m_bgColor != c_Transparent)
            {    
                // The funnel frame and the pie frame take the same writes; _isFunnel picks which
                // one.
                if (_isFunnel()) {
                    m_graph.getFunnelFrame().setFillColor(m_backgroundColor.getSelectedColor());
                    m_graph.getFunnelFrame().getSFX().setFillType(1);
                    m_graph.getFunnelFrame().setFillTransparent(false);
                }
                else {
                    m_graph.getPieFrame().setFillColor(m_backgroundColor.getSelectedColor());
                    m_graph.getPieFrame().getSFX().setFillType(1);
                    m_graph.getPieFrame().setFillTransparent(false);
                }
            }
            else
            {
                if (_isFunnel()) {
                    m_graph.getFunnelFrame().setFillTransparent(true);
                    m_graph.getFunnelFrame().getSFX().setFillType(1);
                }
                else {
                    m_graph.getPieFrame().setFillTransparent(true);
                    m_graph.getPieFrame().getSFX().setFillType(1);
                }
            }
        }

          if (m_bBorderColorChanged) 
          {
              if(m_bColor != c_Transparent)
              {
                  if (_isFunnel()) {
                      if (!m_graph.getFunnelFrame().getBorderColor().equals(m_bColor))
                      {
                          m_graph.getFunnelFrame().setBorderColor(m_bColor);
                      }
                      m_graph.getFunnelFrame().setBorderTransparent(false);
                  }
                  else {
                      if (!m_graph.getPieFrame().getBorderColor().equals(m_bColor))
                      {
                          m_graph.getPieFrame().setBorderColor(m_bColor);
                      }
                      m_graph.getPieFrame().setBorderTransparent(false);
                  }
              }
              else
              {
                  if (_isFunnel()) {
                      m_graph.getFunnelFrame().setBorderTransparent(true);
                  }
                  else {
                      m_graph.getPieFrame().setBorderTransparent(true);
                  }
              }
          }
        // Written on every apply, unlike the colors: the chosen position when labels are shown and
        // 0 when they are not. For example combo index 2 gives m_labelPosition 3.
        if (m_dataLabelBox.isSelected()) {
          m_graph.getSlice().setLabelPosition(m_labelPosition);
        } else {
          m_graph.getSlice().setLabelPosition(0);
        }
      } else {
        // Same per-flag font writes as above, but to the marker text, which the plot area graphs
        // use.
        if (m_formatDialog != null) {
          if (m_bDataLabelFontNameChanged) {
            m_graph.getMarkerText().getGraphFont().setGraphFontTypeface(m_formatDialog.getComponentFont().getFontName());
          }
          if (m_bDataLabelFontSizeChanged) {
            m_graph.getMarkerText().getGraphFont().setGraphFontSize(m_formatDialog.getComponentFont().getSize());
          }
          if (m_bDataLabelFontBoldChanged) {
            m_graph.getMarkerText().getGraphFont().setFontBold(m_formatDialog.getComponentFont().isBold());
          }
          if (m_bDataLabelFontItalicChanged) {
            m_graph.getMarkerText().getGraphFont().setFontItalic(m_formatDialog.getComponentFont().isItalic());
          }
          if (m_bDataLabelFontUnderlineChanged) {
            m_graph.getMarkerText().getGraphFont().setUnderline(m_formatDialog.isUnderlineStyle());
          }
          if (m_bDataLabelFontColorChanged) {
            m_graph.getMarkerText().getGraphFont().setGraphFontColor(m_formatDialog.getComponentForeground());
          }
        }
        // Same fill and border rules as the 3D and frame branches, applied to the plot area.
        if (m_bBackgroundChanged) 
        {
            if(m_bgColor != c_Transparent)
            {    
                m_graph.getPlotArea().setFillColor(m_backgroundColor.getSelectedColor());
                m_graph.getPlotArea().getSFX().setFillType(1);
                m_graph.getPlotArea().setFillTransparent(false);
            }
            else
            {
                m_graph.getPlotArea().setFillTransparent(true);
                m_graph.getPlotArea().getSFX().setFillType(1);
            }
        }

          if (m_bBorderColorChanged) 
          {
              if(m_bColor != c_Transparent)
              {
                  if (!m_graph.getPlotArea().getBorderColor().equals(m_bColor))
                  {
                      m_graph.getPlotArea().setBorderColor(m_bColor);
                  }
                  m_graph.getPlotArea().setBorderTransparent(false);
              }
              else
              {
                  m_graph.getPlotArea().setBorderTransparent(true);
              }
          }
        
          BIColorChoice YAxisColor, OAxisColor;
          JCheckBox YAxisCheckBox, OAxisCheckBox;
          LineWidth YAxisLineWidth, OAxisLineWidth;
          boolean m_horzVisibleChanged, m_vertVisibleChanged;
          boolean m_horzColorChanged, m_vertColorChanged;
          boolean m_horzWidthChanged, m_vertWidthChanged;
           
            // For a vertical graph the flags are swapped: the vertical row's flags drive the
            // locals used for X1 and O1, and the horizontal row's flags drive those for Y1 and Y2.
            // This matches the mapping where the horizontal lines form the Y row.
            if (!m_graph.isHorizontal()) {
               YAxisCheckBox = m_horzBox;
               OAxisCheckBox = m_vertBox;
               YAxisColor = m_horzColor;
               OAxisColor = m_vertColor;
               YAxisLineWidth = m_horzLineWidth;
               OAxisLineWidth = m_vertLineWidth;
               m_horzVisibleChanged = m_bVertVisibleChanged;
               m_vertVisibleChanged = m_bHorzVisibleChanged;
               m_horzColorChanged = m_bVertColorChanged;
               m_vertColorChanged = m_bHorzColorChanged;
               m_horzWidthChanged = m_bVertWidthChanged;
               m_vertWidthChanged = m_bHorzWidthChanged;
            } else
            {
               YAxisCheckBox = m_vertBox;
               OAxisCheckBox = m_horzBox;
               YAxisColor = m_vertColor;
               OAxisColor = m_horzColor;
               YAxisLineWidth = m_vertLineWidth;
               OAxisLineWidth = m_horzLineWidth;
               m_horzVisibleChanged = m_bHorzVisibleChanged;
               m_vertVisibleChanged = m_bVertVisibleChanged;
               m_horzColorChanged = m_bHorzColorChanged;
               m_vertColorChanged = m_bVertColorChanged;
               m_horzWidthChanged = m_bHorzWidthChanged;
               m_vertWidthChanged = m_bVertWidthChanged;
            }
            // A checked box writes tick style 5 and an unchecked one style 6, to both Y1 and Y2,
            // so both value axes follow the one row.
            if (m_vertVisibleChanged) {
              if (YAxisCheckBox.isSelected()) {
                m_graph.getY1MajorTick().setTickStyle(5);
              }
              else {
                m_graph.getY1MajorTick().setTickStyle(6);
              }
            }
            if (m_vertWidthChanged) {
              m_graph.getY1MajorTick().setLineWidth(YAxisLineWidth.getLineWidth());
            }
            if (m_vertColorChanged) {
              m_graph.getY1MajorTick().setLineColor(YAxisColor.getSelectedColor());
            }
            
            if (m_vertVisibleChanged) {
              if (YAxisCheckBox.isSelected()) {
                m_graph.getY2MajorTick().setTickStyle(5);
              }
              else {
                m_graph.getY2MajorTick().setTickStyle(6);
              }
            }
            
            if (m_vertWidthChanged) {
              m_graph.getY2MajorTick().setLineWidth(YAxisLineWidth.getLineWidth());
            }
            if (m_vertColorChanged) {
              m_graph.getY2MajorTick().setLineColor(YAxisColor.getSelectedColor());
            }            
            
            
            // The other row writes X1 with 5/6 and also writes O1. For O1, types 67–69 use 5/6 as
            // well, while all other types use 0 when checked and 5 when unchecked; this matches
            // _init, which counts O1 style 5 or 6 as unchecked for those types.
            if (m_horzVisibleChanged) {
              if (OAxisCheckBox.isSelected()) {
                m_graph.getX1MajorTick().setTickStyle(5);
              }
              else {
                m_graph.getX1MajorTick().setTickStyle(6);
              }
            }
            if (m_horzWidthChanged) {
              m_graph.getX1MajorTick().setLineWidth(OAxisLineWidth.getLineWidth());
            }
            if (m_horzColorChanged) {
              m_graph.getX1MajorTick().setLineColor(OAxisColor.getSelectedColor());
            }            
            
            if (m_horzVisibleChanged) {
              if ((m_graph.getGraphType() != 68) &&
                (m_graph.getGraphType() != 67) &&
                (m_graph.getGraphType() != 69)) {
                if (OAxisCheckBox.isSelected()) {
                  m_graph.getO1MajorTick().setTickStyle(0);
                }
                else {
                  m_graph.getO1MajorTick().setTickStyle(5);
                }
              } else {
                if (OAxisCheckBox.isSelected()) {
                  m_graph.getO1MajorTick().setTickStyle(5);
                }
                else {
                  m_graph.getO1MajorTick().setTickStyle(6);
                }
              }
            }
            if (m_horzWidthChanged) {
              m_graph.getO1MajorTick().setLineWidth(OAxisLineWidth.getLineWidth());
            }
            if (m_horzColorChanged) {
              m_graph.getO1MajorTick().setLineColor(OAxisColor.getSelectedColor());
            }            
            
          // Marker text visibility is written only after the box was toggled.
          if (m_bDataLabelVisibleChanged) {
            m_graph.getMarkerText().setVisible(m_dataLabelBox.isSelected());
          }
      }
    }
    
    // Tips are written when their visibility or type changed. With the box checked, an existing
    // DataTip panel rebuilds m_tooltipType; without one, a type of 0 becomes 1 so that checking
    // the box alone shows values. For example: box checked, dialog never opened, type 0, so the
    // graph gets 1. An unchecked box writes 0.
    if (m_bDataTipVisibleChanged || m_bDataTipTypeChanged) {
        if (m_dataTipsBox.isSelected()) {
            if (m_dataTip != null) {
                m_dataTip.apply();
            } else if (m_tooltipType == 0) {
                m_tooltipType = m_tooltipType | 1;
            }
            m_graph.setMarkerTooltipType(m_tooltipType);
        } else {
            m_graph.setMarkerTooltipType(0);
        }
    }
    
    // The series table applies its own edits. It must still exist, so apply cannot follow cleanUp.
    m_series.apply();
    if (_isDataMarkerSupported()) {
      m_graph.setMarkerDisplayed(m_graph.isMarkerDisplayed());
    }
    
    // The row-level format dialog commits its own view settings last.
    if (m_formatDialog != null) {
      m_formatDialog.applyViewFormat();
    }
  } // apply

/**
 * Returns the preferred size for this component.
 *
 * @return The preferred size for this component.
 */
  @Override
  public Dimension getPreferredSize()
  {
    // Width and height come from the bundle, so each translation can size the panel; a non-numeric
    // entry throws NumberFormatException.
    int width = Integer.parseInt(rBundle.getString("PlotAreaPanelWidth")); 
    int height = Integer.parseInt(rBundle.getString("PlotAreaPanelHeight"));
    
    return new Dimension(width, height);

  } // getPreferredSize
  
/**
 * Returns the minimum size for this component, which is its preferred size.
 *
 * @return The minimum size for this component.
 */
  @Override
  public Dimension getMinimumSize()
  {
    // Returning the preferred size keeps layouts from shrinking the panel below the size set in
    // the bundle.
    return getPreferredSize();
  } // getMinimumSize
  
    /**
     * Set the help provider to use for this panel.  
     * @param helpProvider
     */
    public void setHelpProvider(HelpProvider helpProvider) {
        m_helpProvider = helpProvider;
        // Also forwarded to an existing format dialog. DataLabel and DataTip receive it each time
        // their dialog opens.
        if (m_formatDialog != null) {
            m_formatDialog.setHelpProvider(helpProvider);
        }
    }
    /**
     * Get the help provider used with this panel.
     * @return the object implementing HelpProvider
     */
    public HelpProvider getHelpProvider() {
        return m_helpProvider;
    }

  /**
   * Handles the three row buttons. Option panels are created once and reused, so their selections
   * persist between openings. Each PanelDialog is modal, so show() returns only after OK, Cancel
   * or close, and the dialog is disposed right away. The Format Labels dialog is also created once
   * and kept in m_formatDialog.
   */
  @Override
  public void actionPerformed(ActionEvent e) {
    if (e.getSource() == m_dataLabelOption) {
      if (m_dataLabel == null) {
        // Created lazily so that it reads the graph type current at the first press; setGraph
        // nulls it for the next graph.
        m_dataLabel = new DataLabel();
      }
      m_dataLabel.setHelpProvider(getHelpProvider());
      PanelDialog d = createPanelDialog(rBundle.getString("Data Label Options"),
          true, m_dataLabel, m_bHelpEnabled);
      d.show();
      d.dispose();
      d = null;
    } else if (e.getSource() == m_dataTipsOption) {
      if (m_dataTip == null) {
        m_dataTip = new DataTip();
      }
      m_dataTip.setHelpProvider(getHelpProvider());
      PanelDialog d = createPanelDialog(rBundle.getString("Data Tip Options"),
          true, m_dataTip, m_bHelpEnabled);
      // With no tip type yet, the value is shown by default
      if (m_tooltipType == 0) {
        m_dataTip.value.setSelected(true);
        m_tooltipType |= 1;
      }
      d.show();
      d.dispose();
      d = null;
    } else if (e.getSource() == m_fontButton) {
      if (m_formatDialog == null) {
        // Pie types open the dialog with code 33 and all others with 21; DataLabel's own font
        // button makes the same choice.
        if (_isPie()) {
          m_formatDialog = new FormatButtonDialog(WindowUtils.parentFrame(this),
            m_graph, 33);
        } else {
          m_formatDialog = new FormatButtonDialog(WindowUtils.parentFrame(this),
            m_graph, 21);
        }
        m_formatDialog.setCustomColorsEnabled(m_graph.isCustomColorsEnabled());
        if (m_bColorPaletteSet) {
          m_formatDialog.setColorPalette(m_colorPalette);
        }
        String translatedText = rBundle.getString("Format Data Labels");
        m_formatDialog.setTitle(translatedText);
        // Same mask values as DataLabel's format dialog; alignment buttons are switched off with
        // 0.
        int sbutton = 7;
        int cbutton = 1;
        m_formatDialog.setStyleButtonMask(sbutton);
        m_formatDialog.setAlignmentButtonMask(0);
        m_formatDialog.setColorComponentMask(cbutton);
        m_formatDialog.setHelpProvider(getHelpProvider());
        // The panel listens to the dialog so that font edits reach propertyChange, which commits
        // them when the dialog closes.
        m_formatDialog.addPropertyChangeListener(this);
        m_formatDialog.setForeground(m_label.getForeground());
        // Plain graphs load the marker text font and pie or funnel graphs the slice label font;
        // for a 3D graph neither branch loads a font. A graph font style of 4 or above switches
        // underline on.
        if (!_isPie() && !_isFunnel()) {
          if (!_isThreeD() && m_formatDialog != null) {
            m_formatDialog.setComponentFont(m_graph.getMarkerText().getFont());
            if (m_graph.getMarkerText().getGraphFont().getGraphFontStyle() >= 4) {
              m_formatDialog.setUnderlineStyle(true);
            }
            m_formatDialog.setComponentForeground(
              m_graph.getMarkerText().getGraphFont().getGraphFontColor());
          }
        } else if (m_formatDialog != null) {
          m_formatDialog.setComponentFont(m_graph.getSliceLabel().getFont());
          if (m_graph.getSliceLabel().getGraphFont().getGraphFontStyle() >= 4) {
            m_formatDialog.setUnderlineStyle(true);
          }
          m_formatDialog.setComponentForeground(
            m_graph.getSliceLabel().getGraphFont().getGraphFontColor());
        }
      }
      // Runs before every show, including on reopening, with the dialog's current font settings.
      m_formatDialog.initFontPane();
      m_formatDialog.show();
    }
  }

  /**
   * Each box and width combo event fires the matching PROPERTY_ event, updates the dependent
   * controls and sets the flag that apply reads.
   */
  @Override
  public void itemStateChanged(ItemEvent e) {
    if (e.getStateChange() == ItemEvent.SELECTED) {
      if (e.getSource() == m_horzBox) {
        firePropertyChange("HorizontalGridVisible", false, true);
        // The horizontal width combo is enabled again except for types 65 and 66, and for 67–69 on
        // a vertical graph, matching the combo that _init hides. For example type 68 horizontal
        // gives enabled, and type 68 vertical gives disabled.
        if (m_currentType != 65 && m_currentType != 66 &&
            (m_graph.isHorizontal() || m_currentType < 67 || m_currentType > 69)) {
          m_horzLineWidth.setEnabled(true);
        } else {
          m_horzLineWidth.setEnabled(false);
        }
        m_horzLabel.setEnabled(true);
        m_horzColor.setEnabled(true);
        m_bHorzVisibleChanged = true;
      } else if (e.getSource() == m_vertBox) {
        firePropertyChange("VerticalGridVisible", false, true);
        m_vertLineWidth.setEnabled(true);
        m_vertLabel.setEnabled(true);
        m_vertColor.setEnabled(true);
        m_bVertVisibleChanged = true;
      } else if (e.getSource() == m_horzLineWidth) {
        int newLineWidth = m_horzLineWidth.getLineWidth();
        // The event's old value is the width stored by the previous event, or by _init, which is
        // then updated.
        firePropertyChange("HorizontalGridLineWidth", m_oldHorzLineWidth, newLineWidth);
        m_oldHorzLineWidth = newLineWidth;
        m_bHorzWidthChanged = true;
      } else if (e.getSource() == m_vertLineWidth) {
        int newLineWidth = m_vertLineWidth.getLineWidth();
        firePropertyChange("VerticalGridLineWidth", m_oldVertLineWidth, newLineWidth);
        m_oldVertLineWidth = newLineWidth;
        m_bVertWidthChanged = true;
      } else if (e.getSource() == m_dataLabelBox) {
        firePropertyChange("DataLabelVisible", false, true);
        // Whichever button the row holds follows the box.
        if (m_dataLabelOption != null) {
          m_dataLabelOption.setEnabled(true);
          m_bDataLabelVisibleChanged = true;
        } else {
          m_fontButton.setEnabled(true);
          m_bDataLabelVisibleChanged = true;
        }
      } else if (e.getSource() == m_dataTipsBox) {
        firePropertyChange("DataTipsVisible", false, true);
        // The tips Options button follows the box; DataTip keeps its own selections while the box
        // is off.
        m_dataTipsOption.setEnabled(true);
        m_bDataTipVisibleChanged = true;
      }
    } else if (e.getStateChange() == ItemEvent.DESELECTED) {
      if (e.getSource() == m_horzBox) {
        firePropertyChange("HorizontalGridVisible", true, false);
        m_horzLineWidth.setEnabled(false);
        m_horzLabel.setEnabled(false);
        m_horzColor.setEnabled(false);
        m_bHorzVisibleChanged = true;
      } else if (e.getSource() == m_vertBox) {
        firePropertyChange("VerticalGridVisible", true, false);
        m_vertLineWidth.setEnabled(false);
        m_vertLabel.setEnabled(false);
        m_vertColor.setEnabled(false);
        m_bVertVisibleChanged = true;
      } else if (e.getSource() == m_dataLabelBox) {
        firePropertyChange("DataLabelVisible", true, false);
        if (m_dataLabelOption != null) {
          m_dataLabelOption.setEnabled(false);
          m_bDataLabelVisibleChanged = true;
        } else {
          m_fontButton.setEnabled(false);
          m_bDataLabelVisibleChanged = true;
        }
      } else if (e.getSource() == m_dataTipsBox) {
        firePropertyChange("DataTipsVisible", true, false);
        m_dataTipsOption.setEnabled(false);
        m_bDataTipVisibleChanged = true;
      }
    }
  }

  @Override
  public void propertyChange(PropertyChangeEvent e) {
    // Color choices report "selectedColor". Each fires its public property with the remembered old
    // color, stores the new one and sets its flag.
    if (e.getPropertyName().equals("selectedColor")) {
      if (e.getSource() == m_backgroundColor) {
        Color newColor = m_backgroundColor.getSelectedColor();
        firePropertyChange("BackgroundColor", m_oldBackgroundColor, newColor);
        m_oldBackgroundColor = newColor;
        m_bgColor = newColor;
        m_bBackgroundChanged = true;
      }
      if (e.getSource() == m_borderColor) {
        Color newColor = m_borderColor.getSelectedColor();
        // The border event's old value is m_bColor, which is the value apply later writes back.
        firePropertyChange("BorderColor", m_bColor, newColor);
        m_bColor = newColor;
        m_bBorderColorChanged = true;
      } else if (e.getSource() == m_horzColor) {
        Color newColor = m_horzColor.getSelectedColor();
        // Keeps the width combo's sample in the new grid color.
        m_horzLineWidth.setCellColor(newColor);
        firePropertyChange("HorizontalGridColor", m_oldHorzColor, newColor);
        m_oldHorzColor = newColor;
        m_bHorzColorChanged = true;
      } else if (e.getSource() == m_vertColor) {
        Color newColor = m_vertColor.getSelectedColor();
        m_vertLineWidth.setCellColor(newColor);
        firePropertyChange("VerticalGridColor", m_oldVertColor, newColor);
        m_oldVertColor = newColor;
        m_bVertColorChanged = true;
      }
    }
    // Font events from the row's format dialog are buffered. Each kind keeps the first old value
    // and the latest new value, and only a "fontDialogCancelled" event with false turns them into
    // public events and apply flags. For example sizes 10, 12 and 14 followed by OK fire a single
    // fontSize event from 10 to 14.
    if (m_formatDialog != null) {
      String name = e.getPropertyName();
      // The font changes are only reported once the font dialog is closed
      // without being cancelled.
      if (name == "fontDialogCancelled") {
        Boolean b = (Boolean)e.getNewValue();
        boolean cancelled = b.booleanValue();
        if (!cancelled) {
          if (m_bMainFontNameChange) {
            firePropertyChange("fontName", m_mainOldFontName, m_mainNewFontName);
            m_bMainFontNameChange = false;
            m_bDataLabelFontNameChanged = true;
          }
          if (m_bMainFontStyleChange) {
            firePropertyChange("fontStyle", m_mainOldFontStyle, m_mainNewFontStyle);
            m_bMainFontStyleChange = false;
            // XOR marks exactly the style bits that changed. For example old 1 (bold) and new 2
            // (italic) give 3, which sets the bold and italic flags but not the underline bit 4.
            int style = m_mainOldFontStyle ^ m_mainNewFontStyle;
            if ((style&Font.BOLD)!=0) {
              m_bDataLabelFontBoldChanged = true;
            }
            if ((style&Font.ITALIC)!=0) {
              m_bDataLabelFontItalicChanged = true;
            }
            if ((style&4)!=0) {
              m_bDataLabelFontUnderlineChanged = true;
            }
          }
          if (m_bMainFontSizeChange) {
            firePropertyChange("fontSize", m_mainOldFontSize, m_mainNewFontSize);
            m_bMainFontSizeChange = false;
            m_bDataLabelFontSizeChanged = true;
          }
          if (m_bMainFontColorChange) {
            firePropertyChange("fontColor", m_mainOldFontColor, m_mainNewFontColor);
            m_bMainFontColorChange = false;
            m_bDataLabelFontColorChanged = true;
          }
        }
      }
      if (name == "fontColor") {
        Color oldColor = (Color)e.getOldValue();
        // The first event after a commit records the old value; later events only replace the new
        // one.
        if (!m_bMainFontColorChange) {
          m_mainOldFontColor = oldColor;
        }
        m_mainNewFontColor = (Color)e.getNewValue();
        if (oldColor != m_mainNewFontColor) {
          m_bMainFontColorChange = true;
        }
      }
      if (name == "fontName") {
        String oldName = (String)e.getOldValue();
        if (!m_bMainFontNameChange) {
          m_mainOldFontName = oldName;
        }
        m_mainNewFontName = (String)e.getNewValue();
        if (oldName != m_mainNewFontName) {
          m_bMainFontNameChange = true;
        }
      }
      if (name == "fontStyle") {
        Integer oldIntStyle = (Integer)e.getOldValue();
        if (!m_bMainFontStyleChange) {
          m_mainOldFontStyle = oldIntStyle.intValue();
        }
        Integer newIntStyle = (Integer)e.getNewValue();
        m_mainNewFontStyle = newIntStyle.intValue();
        if (oldIntStyle.intValue() != m_mainNewFontStyle) {
          m_bMainFontStyleChange = true;
        }
      }
      if (name == "fontSize") {
        Integer oldIntSize = (Integer)e.getOldValue();
        if (!m_bMainFontSizeChange) {
          m_mainOldFontSize = oldIntSize.intValue();
        }
        Integer newIntSize = (Integer)e.getNewValue();
        m_mainNewFontSize = newIntSize.intValue();
        if (oldIntSize.intValue() != m_mainNewFontSize) {
          m_bMainFontSizeChange = true;
        }
      }
    }
  }

  @Override
  public String getHelpContextID() {
    // Returns the class name plus a flavor letter chosen by graph type; for example type 62 gives
    // getClass().getName() + "_C". Types 43 and 45 pick F or C from whether the data line is
    // drawn.
    String flavor;
    switch (m_currentType) {
      case 17 :
        flavor = "E";
        break;
      case 19 :
      case 20 :
      case 21 :
      case 26 :
      case 27 :
      case 28 :
      case 33 :
      case 34 :
        flavor = "G";
        break;
      case 41 :
      case 42 :
      case 47 :
        flavor = "D";
        break;
      case 43 :
      case 45 :
        if (m_graph.isLineDataLineDisplayed()) {
          flavor = "F";
          break;
        }
        flavor = "C";
        break;
      case 44 :
        flavor = "F";
        break;
      case 61 :
      case 65 :
      case 67 :
      case 89 :
        flavor = "B";
        break;
      case 62 :
      case 91 :
        flavor = "C";
        break;
      case 96 :
        flavor = "H";
        // falls through to the default flavor
      default :
        flavor = "A";
        break;
    }
    return getClass().getName() + "_" + flavor;
  }

  @Override
  public void setHelpContextID(String strHelpContextID) {
    m_strHelpContextID = strHelpContextID;
  }

  public void setHelpEnabled(boolean bValue) {
    // Passed to each PanelDialog when an option dialog opens, where it decides whether a Help
    // button is added.
    m_bHelpEnabled = bValue;
  }

  public boolean isHelpEnabled() {
    return m_bHelpEnabled;
  }
    
  /**
   * Options panel for data labels. Pie and funnel graphs get four text type radio buttons and,
   * except for funnel, a slice position combo; other graphs get an above or centered combo.
   * Selections stay in the panel until apply. The change flags it sets are the outer panel's
   * fields, which PanelDialog snapshots for Cancel.
   */
  class DataLabel extends JPanel implements 
    ItemListener, PropertyChangeListener, ActionListener {
    MultiLineLabel label;
    JRadioButton value;
    JRadioButton percent;
    JRadioButton item;
    JRadioButton itemPercent;
    JComboBox position;
    JButton fontButton;
    FormatButtonDialog formatDialog;
    /**
     * Last position value reported in a DataLabelPosition event.
     */
    int oldPosition;
    /**
     * Text type 0–3 chosen by the radio buttons; it is written to the slice label when its flag is
     * set.
     */
    int textType;
    int height;
    protected HelpProvider m_helpProvider;
 
    public DataLabel() {
      this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
      this.setBorder(
           BorderFactory.createEmptyBorder(10, 10, 10, 10));
            
      label = new MultiLineLabel();
      label.setTextWrapper(WordWrapper.getTextWrapper());
      String translatedText = rBundle.getString("Value");
      value = new JRadioButton(StringUtils.stripMnemonic(translatedText));
      value.setName("ValueRadioButton");
      value.setMnemonic(StringUtils.getMnemonicKeyCode(translatedText));
       
      translatedText = rBundle.getString("Per_Value");
      percent = new JRadioButton(StringUtils.stripMnemonic(translatedText));
      percent.setName("PercentValueRadioButton");
      percent.setMnemonic(StringUtils.getMnemonicKeyCode(translatedText));
      
      translatedText = rBundle.getString("Item Label");
      item = new JRadioButton(StringUtils.stripMnemonic(translatedText));
      item.setName("SeriesLabelRadionButton");
      item.setMnemonic(StringUtils.getMnemonicKeyCode(translatedText));

      translatedText = rBundle.getString("Item Label and % Value");
      itemPercent = new JRadioButton(StringUtils.stripMnemonic(translatedText));
      itemPercent.setName("SeriesLabelAndPercentValueRadioButton");
      itemPercent.setMnemonic(StringUtils.getMnemonicKeyCode(translatedText));
      
      String[] displayList;
      // Pie types list four slice positions and other types two, Above and Centered, each filled
      // with the data noun. A funnel gets the two-entry list but never shows the combo.
      if (_isPie()) {
        label.setText(MessageFormat.format(
                          rBundle.getString("data labels infomation"), 
                          new String[] {_getDataLabelString()}));
        displayList = new String[] {rBundle.getString("Outside with line"),
                                    rBundle.getString("Outside Pie Slice"),
                                    rBundle.getString("Inside Pie Slice"),
                                    rBundle.getString("Outside Feeler if needed")};
      } else {
        label.setText(MessageFormat.format(
                          rBundle.getString("Display data values"), 
                          new String[] {_getDataLabelString()}));
        displayList = new String[] {MessageFormat.format(
                                        rBundle.getString("Above"),
              new String[] {_getDataLabelString()}),
                                    MessageFormat.format(
                                        rBundle.getString("Centered"),
              new String[] {_getDataLabelString()})};
      }
      // Enough rows for the wrapped description text
      double textwidth =  
        getToolkit().getFontMetrics(label.getFont()).stringWidth(label.getText());
      // The row count is the text width divided by the panel width less 20 pixels of border,
      // rounded up. For example 700 pixels of text in a 300-pixel panel give 700 / 280 = 2.5, so 3
      // rows. Preferred, minimum and maximum rows are all pinned to it.
      int rows = (int) Math.ceil(textwidth/
                                 (Integer.parseInt(rBundle.getString("DataLabelPanelWidth"))-20));
      label.setPreferredRows(rows);
      label.setMinimumRows(rows);
      label.setMaximumRows(rows);
      position = new JComboBox(displayList);
      position.setName("LabelPosition");
      translatedText = rBundle.getString("Format Labels");
      fontButton = new JButton(StringUtils.stripMnemonic(translatedText));
      fontButton.setName("FormatDataLabelsButton");
      fontButton.setMnemonic(StringUtils.getMnemonicKeyCode(translatedText));
      // A right-aligned FlowLayout with no gaps puts the Format Labels button at the right edge.
      JPanel fontPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0 , 0));
      fontPanel.add(fontButton);
      this.add(label);
      this.add(Box.createVerticalStrut(15));
      // Radio buttons are added and grouped only for pie and funnel graphs. For other graphs they
      // exist but are never shown, and _init selects none of them.
      if (_isPie() || (_isFunnel())) {
        this.add(new JLabel(rBundle.getString("Show")));
        this.add(value);
        this.add(percent);
        this.add(item);
        this.add(itemPercent);  
          
        this.add(Box.createRigidArea(new Dimension(0, 6)));

        ButtonGroup buttonGroup = new ButtonGroup();
        buttonGroup.add(value);
        buttonGroup.add(percent);
        buttonGroup.add(item);
        buttonGroup.add(itemPercent);
      }
    
      translatedText =  rBundle.getString("labels location");
      JLabel locationLabel =  new JLabel(StringUtils.stripMnemonic(translatedText));
      locationLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(translatedText));
      locationLabel.setLabelFor(position);
      // Funnels have no label location choice
      if (!_isFunnel()) { 
          this.add(locationLabel);
          this.add(Box.createRigidArea(new Dimension(0, 3)));
          this.add(position);
      }
      this.add(Box.createRigidArea(new Dimension(0, 5)));   
      this.add(fontPanel);
      this.add(Box.createVerticalGlue());
      // The width comes from the bundle. The height is the layout's preferred height, which
      // includes every child only because this runs after the adds.
      setPreferredSize(new Dimension(Integer.parseInt(rBundle.getString("DataLabelPanelWidth")), 
        this.getPreferredSize().height));
      // Without centered support the location is fixed, so the label and combo are disabled and
      // _init selects the first entry.
      if (!_isDataLabelInTheCenterSupported()) {
        locationLabel.setEnabled(false);
        position.setEnabled(false);
      }

      label.setAlignmentX(LEFT_ALIGNMENT);
      value.setAlignmentX(LEFT_ALIGNMENT);
      percent.setAlignmentX(LEFT_ALIGNMENT);
      item.setAlignmentX(LEFT_ALIGNMENT);
      itemPercent.setAlignmentX(LEFT_ALIGNMENT);
      position.setAlignmentX(LEFT_ALIGNMENT);
      fontPanel.setAlignmentX(LEFT_ALIGNMENT);
       
      // Listeners are attached before _init so that its selections fire the normal events. The
      // flags are saved before and restored after, so opening the panel does not itself mark
      // anything as changed.
      position.addItemListener(this);
      fontButton.addActionListener(this);
      value.addItemListener(this);
      percent.addItemListener(this);
      item.addItemListener(this);
      itemPercent.addItemListener(this);
      // Initializing the controls fires item events; keep the change flags
      boolean colorChanged = m_bDataLabelFontColorChanged;
      boolean nameChanged = m_bDataLabelFontNameChanged;
      boolean sizeChanged = m_bDataLabelFontSizeChanged;
      boolean boldChanged = m_bDataLabelFontBoldChanged;
      boolean italicChanged = m_bDataLabelFontItalicChanged;
      boolean underlineChanged = m_bDataLabelFontUnderlineChanged;
      boolean positionChanged = m_bDataLabelPositionChanged;
      boolean textTypeChanged = m_bDataLabelTextTypeChanged;
      // Calls DataLabel's own _init, not the outer panel's.
      _init();
      m_bDataLabelFontColorChanged = colorChanged;
      m_bDataLabelFontNameChanged = nameChanged;
      m_bDataLabelFontSizeChanged = sizeChanged;
      m_bDataLabelFontBoldChanged = boldChanged;
      m_bDataLabelFontItalicChanged = italicChanged; 
      m_bDataLabelFontUnderlineChanged = underlineChanged;
      m_bDataLabelPositionChanged = positionChanged;
      m_bDataLabelTextTypeChanged = textTypeChanged;
    }



    /**
     * For pie and funnel the combo index is the stored slice position minus 1 (position 2 gives
     * index 1), and the radio button follows the slice label text type 0–3. For other graphs
     * oldPosition is the marker text place minus 1; with centered support the combo shows Above
     * only when that is 0, otherwise Centered. For example place 4 gives oldPosition 3, so
     * Centered.
     */
    private void _init() {
      if (_isPie() || (_isFunnel())) {
        oldPosition = m_labelPosition;
        position.setSelectedIndex(oldPosition - 1);
        
        textType = m_graph.getSliceLabel().getTextType();
        // The previous type reported by DataLabelText events starts at the graph's value.
        m_oldTextType = textType;
        switch (textType) {
          case 0 :
            value.setSelected(true);
            break;
          case 1 :
            percent.setSelected(true);
            break;
          case 2 :
            item.setSelected(true);
            break;  
          case 3 :
            itemPercent.setSelected(true);
            break;  
          default :
            break;
        }
      } else {  
        oldPosition = m_graph.getMarkerText().getMarkerTextPlace()-1;

        // Only some graph types support labels in the center.
        if (!_isDataLabelInTheCenterSupported()) {
          position.setSelectedIndex(0);
        } else {
          if (oldPosition == 0)
              position.setSelectedIndex(oldPosition);
          else
              position.setSelectedIndex(1);              
        }
      }
    }
    
    /**
     * The outer apply calls this first. For pie and funnel it only stores the combo as
     * m_labelPosition (index + 1) and writes the text type when flagged; the outer apply then
     * writes the position. For other graphs a flagged place is written as 1 for index 0 and 4
     * otherwise. Font properties come from this panel's own format dialog, each written only when
     * its flag is set.
     */
    public void apply() {
      if (_isPie() || (_isFunnel())) {
        m_labelPosition = position.getSelectedIndex() + 1;
        if (m_bDataLabelTextTypeChanged) {
          m_graph.getSliceLabel().setTextType(textType);
        }
        if (formatDialog != null) {
          if (m_bDataLabelFontNameChanged) {
            m_graph.getSliceLabel().getGraphFont().
              setGraphFontTypeface(
                 formatDialog.getComponentFont().getFontName());
          }
          if (m_bDataLabelFontSizeChanged) {
            m_graph.getSliceLabel().getGraphFont().setGraphFontSize(
             formatDialog.getComponentFont().getSize());
          }
          if (m_bDataLabelFontBoldChanged) {
            m_graph.getSliceLabel().getGraphFont().setFontBold(
             formatDialog.getComponentFont().isBold());
          }
          if (m_bDataLabelFontItalicChanged) {
            m_graph.getSliceLabel().getGraphFont().setFontItalic(
             formatDialog.getComponentFont().isItalic());
          }
          if (m_bDataLabelFontUnderlineChanged) {
            m_graph.getSliceLabel().getGraphFont().setUnderline(
             formatDialog.isUnderlineStyle());
          }
          if (m_bDataLabelFontColorChanged) {
            m_graph.getSliceLabel().getGraphFont().setGraphFontColor(
             formatDialog.getComponentForeground());
          }
        }
      } else {
        if (_isDataLabelInTheCenterSupported()) {
          if (m_bDataLabelPositionChanged) {
              int place = position.getSelectedIndex();
              if (place == 0) {
                m_graph.getMarkerText().setMarkerTextPlace(1);
              } else {
                m_graph.getMarkerText().setMarkerTextPlace(4);
              }
          }
        }
        if (formatDialog != null) {
          if (m_bDataLabelFontNameChanged) {
            m_graph.getMarkerText().getGraphFont().
              setGraphFontTypeface(
                 formatDialog.getComponentFont().getFontName());
          }
          if (m_bDataLabelFontSizeChanged) {
            m_graph.getMarkerText().getGraphFont().setGraphFontSize(
             formatDialog.getComponentFont().getSize());
          }
          if (m_bDataLabelFontBoldChanged) {
            m_graph.getMarkerText().getGraphFont().setFontBold(
             formatDialog.getComponentFont().isBold());
          }
          if (m_bDataLabelFontItalicChanged) {
            m_graph.getMarkerText().getGraphFont().setFontItalic(
             formatDialog.getComponentFont().isItalic());
          }
          if (m_bDataLabelFontUnderlineChanged) {
            m_graph.getMarkerText().getGraphFont().setUnderline(
             formatDialog.isUnderlineStyle());
          }
          if (m_bDataLabelFontColorChanged) {
            m_graph.getMarkerText().getGraphFont().setGraphFontColor(
             formatDialog.getComponentForeground());
          }
        }
      }
      if (formatDialog != null) {
          formatDialog.applyViewFormat();
      }
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
      // Builds this panel's own format dialog on first use with the same codes and masks as the
      // outer Format Labels button.
      if (e.getSource() == fontButton) {
        if (formatDialog == null) {
          if (_isPie()) {
            formatDialog = new FormatButtonDialog(WindowUtils.parentFrame(this),
              m_graph, 33);
          } else {
            formatDialog = new FormatButtonDialog(WindowUtils.parentFrame(this),
              m_graph, 21); 
          }
          formatDialog.setCustomColorsEnabled(m_graph.isCustomColorsEnabled());
          if (m_bColorPaletteSet) {
            formatDialog.setColorPalette(m_colorPalette);
          }
          String translatedText = rBundle.getString("Format Data Labels");
          formatDialog.setTitle(translatedText);
          formatDialog.addPropertyChangeListener(this);
          int sbutton = 7;
          int cbutton = 1;
          formatDialog.setStyleButtonMask(sbutton);
          formatDialog.setAlignmentButtonMask(0);
          formatDialog.setColorComponentMask(cbutton);
          
          // Pie and funnel load the slice label font; every other type, 3D included, loads the
          // marker text font.
          if (_isPie() || (_isFunnel())) {
            formatDialog.setComponentFont(m_graph.getSliceLabel().getFont());
            if (m_graph.getSliceLabel().getGraphFont().getGraphFontStyle()>=4) {
              formatDialog.setUnderlineStyle(true);
            }
            formatDialog.setComponentForeground(
              m_graph.getSliceLabel().getGraphFont().getGraphFontColor());
          } else {
              formatDialog.setComponentFont(m_graph.getMarkerText().getFont());
              if (m_graph.getMarkerText().getGraphFont().getGraphFontStyle()>=4) {
                  formatDialog.setUnderlineStyle(true);
              }
              formatDialog.setComponentForeground(
                m_graph.getMarkerText().getGraphFont().getGraphFontColor());
          }
        }
        formatDialog.initFontPane();
        formatDialog.show();
      }
    }
    
    @Override
    public void itemStateChanged(ItemEvent e) {
      if (e.getStateChange() == ItemEvent.SELECTED) {
        if (e.getSource() == position) {
          // The event value is offset: +2 for marker graphs (Above gives 2, Centered 3) and +1 for
          // pie and funnel, where it equals the slice position. For example pie index 2 gives 3.
          int newPosition = position.getSelectedIndex();
          if (!_isPie() && (!_isFunnel())) {
                newPosition += 2;
          }
          else
          {
                newPosition += 1;
          }
          
          firePropertyChange("DataLabelPosition", oldPosition, newPosition);
          oldPosition = newPosition;
          m_bDataLabelPositionChanged = true;
        } else if (e.getSource() == value) {
          // Each radio button sets textType to its code (0 value, 1 percent, 2 item, 3 item and
          // percent) and fires DataLabelText with the previous type.
          textType = 0;
          firePropertyChange("DataLabelText", m_oldTextType, textType);
          m_oldTextType = textType;
          m_bDataLabelTextTypeChanged = true;
        } else if (e.getSource() == percent) {
          textType = 1;
          firePropertyChange("DataLabelText", m_oldTextType, textType);
          m_oldTextType = textType;
          m_bDataLabelTextTypeChanged = true;
        } else if (e.getSource() == item) {
          textType = 2;
          firePropertyChange("DataLabelText", m_oldTextType, textType);
          m_oldTextType = textType;
          m_bDataLabelTextTypeChanged = true;
        } else if (e.getSource() == itemPercent) {
          textType = 3;
          firePropertyChange("DataLabelText", m_oldTextType, textType);
          m_oldTextType = textType;
          m_bDataLabelTextTypeChanged = true;
        }
      }
    }

    @Override
    public void propertyChange(PropertyChangeEvent e) {
      // Same buffering as the outer propertyChange, but using this panel's own old and new fields
      // and its own formatDialog. A commit sets the shared data label font flags that both apply
      // methods read.
      String name = e.getPropertyName();
      if (name == "fontDialogCancelled") {
        Boolean b = (Boolean)e.getNewValue();
        boolean cancelled = b.booleanValue();
        if (!cancelled) {
          if (m_bFontNameChange) {
            firePropertyChange("fontName", m_oldFontName, m_newFontName);
            m_bFontNameChange = false;
            m_bDataLabelFontNameChanged = true;
          } 
          if (m_bFontStyleChange) {
            firePropertyChange("fontStyle", m_oldFontStyle, m_newFontStyle);
            m_bFontStyleChange = false;
            int style = m_oldFontStyle ^ m_newFontStyle;
            if ((style&Font.BOLD)!=0) {
              m_bDataLabelFontBoldChanged = true;
            }
            if ((style&Font.ITALIC)!=0) {
              m_bDataLabelFontItalicChanged = true;
            }
            if ((style&4)!=0) {
              m_bDataLabelFontUnderlineChanged = true;
            }
          }
          if (m_bFontSizeChange) {
            firePropertyChange("fontSize", m_oldFontSize, m_newFontSize);
            m_bFontSizeChange = false;
            m_bDataLabelFontSizeChanged = true;
          }
          if (m_bFontColorChange) {
            firePropertyChange("fontColor", m_oldFontColor, m_newFontColor);
            m_bFontColorChange = false;
            m_bDataLabelFontColorChanged = true;
          }
        }
      }
      if (name == "fontColor") {
        Color oldColor = (Color)e.getOldValue();
        if (!m_bFontColorChange) {
          m_oldFontColor = oldColor;
        }
        m_newFontColor = (Color)e.getNewValue();
        if (oldColor != m_newFontColor) {
          m_bFontColorChange = true;
        }
      }
      if (name == "fontName") {
        String oldName = (String)e.getOldValue();
        if (!m_bFontNameChange) {
          m_oldFontName = oldName;
        }
        m_newFontName = (String)e.getNewValue();
        if (oldName != m_newFontName) {
          m_bFontNameChange = true;
        }
      }
      if (name == "fontStyle") {
        Integer oldIntStyle = (Integer)e.getOldValue();
          if (!m_bFontStyleChange) {
          m_oldFontStyle = oldIntStyle.intValue();
        }
        Integer newIntStyle = (Integer)e.getNewValue();
          m_newFontStyle = newIntStyle.intValue();
        if (oldIntStyle.intValue() != m_newFontStyle) {
          m_bFontStyleChange = true;
        }
      }
      if (name == "fontSize") {
        Integer oldIntSize = (Integer)e.getOldValue();
        if (!m_bFontSizeChange) {
          m_oldFontSize = oldIntSize.intValue();
        }
        Integer newIntSize = (Integer)e.getNewValue();
        m_newFontSize = newIntSize.intValue();
        if (oldIntSize.intValue() != m_newFontSize) {
          m_bFontSizeChange = true;
        }
      }
    }
    
    @Override
    public Dimension getMinimumSize()
    {
      return getPreferredSize();
    }

    public FontButton getFontButton() {
      // This panel uses a JButton, not a FontButton
      return null;
    }
    
    /**
     * Set the help provider to use for this panel.  
     * @param helpProvider
     */
    public void setHelpProvider(HelpProvider helpProvider) {
        // Forwarded to an existing format dialog so its help follows the same provider.
        m_helpProvider = helpProvider;
        if (formatDialog != null) {
            formatDialog.setHelpProvider(helpProvider);
        }
    }
    /**
     * Get the help provider used with this panel.
     * @return the object implementing HelpProvider
     */
    public HelpProvider getHelpProvider() {
        return m_helpProvider;
    }
    
    /**
     * Buffered edits from this panel's formatDialog, committed by a non-cancelled close in
     * propertyChange.
     */
    protected boolean m_bFontNameChange = false;
    protected boolean m_bFontStyleChange = false;
    protected boolean m_bFontSizeChange = false;
    protected boolean m_bFontColorChange = false;
    protected String m_oldFontName;
    protected String m_newFontName;
    protected int m_oldFontStyle;
    protected int m_newFontStyle;
    protected int m_oldFontSize;
    protected int m_newFontSize;
    protected Color m_oldFontColor;
    protected Color m_newFontColor;
    /**
     * Previous text type reported in DataLabelText events.
     */
    protected int m_oldTextType;
  }
  
  /**
   * Options panel for data tips built from check boxes. In m_tooltipType, bit 1 is value, bit 4 is
   * percent and bit 8 is the item or group label. Which label boxes appear depends on the graph's
   * tooltip support, and Percent appears only for percent graphs.
   */
  class DataTip extends JPanel implements ItemListener {
    MultiLineLabel label;
    JCheckBox value;
    JCheckBox percent;
    JCheckBox item;
    JCheckBox group;
    protected HelpProvider m_helpProvider;
      
    public DataTip() {
      this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
      this.setBorder(
           BorderFactory.createEmptyBorder(10, 10, 10, 10));
      label = new MultiLineLabel();
      label.setTextWrapper(WordWrapper.getTextWrapper());
           
      label.setText(MessageFormat.format(
        rBundle.getString("displayed information"), 
        new String[] {_getDataLabelString()}));
      // Enough rows for the wrapped description text
      double textwidth =  
        getToolkit().getFontMetrics(label.getFont()).stringWidth(label.getText());
      // Same row rule as DataLabel, using the DataTipPanelWidth entry.
      int rows = (int) Math.ceil(textwidth/
                                 (Integer.parseInt(rBundle.getString("DataTipPanelWidth")) -20));
      label.setPreferredRows(rows);
      label.setMinimumRows(rows);
      label.setMaximumRows(rows);

        // Measure the translated "Show" label to indent the check boxes
        JLabel showLabel = new JLabel(rBundle.getString("Show"));
        // Boxes below the first line are indented by the Show label's width plus 12, matching the
        // 12-pixel strut after Show, so they line up under the first box.
        int showLabelWidth = getToolkit().getFontMetrics(
                showLabel.getFont()).stringWidth(showLabel.getText());
        // Set panel for checks, with proper spacing
        JPanel pnlChecks = new JPanel();
        pnlChecks.setLayout(new BoxLayout(pnlChecks, BoxLayout.Y_AXIS));
        pnlChecks.setBorder(BorderFactory.createEmptyBorder(0, showLabelWidth+12, 0, 0));
      
      String translatedText = rBundle.getString("Value");
      value = new JCheckBox(StringUtils.stripMnemonic(translatedText));
      value.setName("ValueCheckBox");
      value.setMnemonic(StringUtils.getMnemonicKeyCode(translatedText));
      
      translatedText = rBundle.getString("Percent");
      percent = new JCheckBox(StringUtils.stripMnemonic(translatedText));
      percent.setName("PercentCheckBox");
      percent.setMnemonic(StringUtils.getMnemonicKeyCode(translatedText));
      
      translatedText = rBundle.getString("Item Label"); 
      item = new JCheckBox(StringUtils.stripMnemonic(translatedText));
      item.setName("SeriesLabelCheckBox");
      item.setMnemonic(StringUtils.getMnemonicKeyCode(translatedText));
       
      translatedText = rBundle.getString("Group Label"); 
      group = new JCheckBox(StringUtils.stripMnemonic(translatedText));
      group.setName("GroupLabelCheckBox");
      group.setMnemonic(StringUtils.getMnemonicKeyCode(translatedText));
       
        // "Show" label with the first check box to its right
        JPanel showLabelPanel = new JPanel();
        showLabelPanel.setLayout(new BoxLayout(showLabelPanel, BoxLayout.X_AXIS));
        showLabelPanel.add(showLabel);
        showLabelPanel.add(Box.createHorizontalStrut(12));

      // The support test is asked with 1 or 0 depending on whether rows are shown as series. If
      // the first call passes, the group box sits beside Show; if only the swapped call passes,
      // the item box does; otherwise item sits beside Show and group goes below. Value is always
      // added.
      boolean series = m_graph.isDataRowShownAsASeries();
      // Offer only the label check boxes the graph supports as tooltips.
      if (m_graph.isGroupSeriesTooltipSupported(series ? 1 : 0))
      {
          showLabelPanel.add(group);
          pnlChecks.add(value);
           if (_isPercentGraph()) {
               pnlChecks.add(percent);
           }
      }
      else if (m_graph.isGroupSeriesTooltipSupported(series ? 0 : 1))
      {          
        showLabelPanel.add(item);
        pnlChecks.add(value);
           if (_isPercentGraph()) {
               pnlChecks.add(percent);
           }
      }
      else 
      {
        showLabelPanel.add(item);
        pnlChecks.add(group);
        pnlChecks.add(value);
           if (_isPercentGraph()) {
               pnlChecks.add(percent);
           }
      }
      this.add(label);
        this.add(Box.createVerticalStrut(15));
        this.add(showLabelPanel);
        this.add(pnlChecks);
      this.add(Box.createVerticalGlue());

      label.setAlignmentX(LEFT_ALIGNMENT);
      showLabelPanel.setAlignmentX(LEFT_ALIGNMENT);
      pnlChecks.setAlignmentX(LEFT_ALIGNMENT);
      // Listeners go on all four boxes, including any box that was not added to the panel.
      value.addItemListener(this);
      percent.addItemListener(this);
      item.addItemListener(this);
      group.addItemListener(this);
      // Initializing the check boxes fires item events; keep the change flag
      boolean tmp = m_bDataTipTypeChanged;
      _init();
      m_bDataTipTypeChanged = tmp;
      // Width from the bundle and height from the layout, after all children are in place.
      setPreferredSize(new Dimension(Integer.parseInt(rBundle.getString("DataTipPanelWidth")), 
        this.getPreferredSize().height));
    }

    
    /**
     * Checks boxes from m_tooltipType: bit 4 (percent graphs only) checks percent, bit 1 checks
     * value, and bit 8 checks item and/or group by the graph's series and group tooltip label
     * types. For example 9 with series label type 1 and group label type 0 checks value and item.
     */
    public void _init() {
      if (_isPercentGraph() && ((4&m_tooltipType) == 4)) {
        percent.setSelected(true);
      }
      if (((1&m_tooltipType) == 1)) {
        value.setSelected(true);
      } 
      // The label bit covers both the series and the group label.
      if (((8&m_tooltipType) == 8)) {
        if (m_graph.getSeriesTooltipLabelType() != 0)
            item.setSelected(true);
        if (m_graph.getGroupTooltipLabelType() != 0)
            group.setSelected(true);      	
      }
    }
    
    public void setHelpProvider(HelpProvider helpProvider) {
        m_helpProvider = helpProvider;
    }
    
    public HelpProvider getHelpProvider() {
        return m_helpProvider;
    }
    
    /**
     * Rebuilds m_tooltipType only when a box changed; a box counts only when enabled and selected.
     * Item and group share bit 8 but set their own label types; for example value and group
     * checked give 1 | 8 = 9, series label type 0 and group label type 1.
     */
    public void apply() {
      if (m_bDataTipTypeChanged) {
        int type = 0;
        if (value.isSelected()) {
           type |= 1;
        }
        if  (percent.isEnabled()) {
           if (percent.isSelected())
            type |= 4;
        }
        if (item.isEnabled() && item.isSelected()) {
            type |= 8;
         	m_graph.setSeriesTooltipLabelType(1);
        }
        else {
        	m_graph.setSeriesTooltipLabelType(0);
        }
        if (group.isEnabled() && group.isSelected()) {
        	type |= 8;
         	m_graph.setGroupTooltipLabelType(1);
        }
        else {
        	m_graph.setGroupTooltipLabelType(0);
        }
        m_tooltipType = type;
        // An empty selection unchecks the outer tips box. Its item event sets
        // m_bDataTipVisibleChanged, so the outer apply writes 0.
        if (m_tooltipType == 0) {
          m_dataTipsBox.setSelected(false);
        }
      }
    }
    
    /**
     * Fires DataTipsText with the box's bit set or cleared against m_tooltipType, which itself
     * changes only in apply. For example type 1 with Percent checked reports 1 then 5.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
      if (e.getStateChange() == ItemEvent.SELECTED) {
        m_bDataTipTypeChanged = true; 
        if (e.getSource() == value) {
          // Setting and clearing value bit.
          int type = m_tooltipType | 1;
          firePropertyChange("DataTipsText", m_tooltipType, type);
        } else if (e.getSource() == percent) {
          int type = m_tooltipType | 4;
          firePropertyChange("DataTipsText", m_tooltipType, type);

        } else if (e.getSource() == item) {
          int type = m_tooltipType | 8;
          firePropertyChange("DataTipsText", m_tooltipType, type);
        } else if (e.getSource() == group) {
          int type = m_tooltipType | 8;
          firePropertyChange("DataTipsText", m_tooltipType, type);
        } 
      }
      if (e.getStateChange() == ItemEvent.DESELECTED) {
        m_bDataTipTypeChanged = true; 
        if (e.getSource() == value) {
          int type = m_tooltipType & ~1;
          firePropertyChange("DataTipsText", m_tooltipType, type);
        } else if (e.getSource() == percent) {
          int type = m_tooltipType & ~4;
          firePropertyChange("DataTipsText", m_tooltipType, type);

        } else if (e.getSource() == item) {
          int type = m_tooltipType & ~8;
          firePropertyChange("DataTipsText", m_tooltipType, type);
        } else if (e.getSource() == group) {
          int type = m_tooltipType & ~8;
          firePropertyChange("DataTipsText", m_tooltipType, type);
        } 
      }
    }
    
    @Override
    public Dimension getMinimumSize()
    {
      return getPreferredSize();
    }
  }
    
  /**
   * Types 41–54, 67–69 and 96–98. apply rewrites the marker display setting only for these.
   */
  private boolean _isDataMarkerSupported() {
    if ( m_graph.getGraphType() == 97 ||
       m_graph.getGraphType() == 98 ||
       m_graph.getGraphType() == 96 ||
       (m_graph.getGraphType() >= 41 && 
        m_graph.getGraphType() <= 54) ||
       (m_graph.getGraphType() >= 67 && 
        m_graph.getGraphType() <= 69)) {
      return true;
    }
    return false;
  }

  // Creates the dialog with the nearest Dialog or Frame ancestor as owner.
  private PanelDialog createPanelDialog(String title, boolean modal, JPanel p, boolean bHelpEnabled) {
    // Walks up the window ancestors from this panel and takes the first Dialog or Frame as owner.
    // If there is none, a null Frame owns the dialog. The dialog is returned without being shown.
    PanelDialog d = null;
    Component owner;
    // getWindowAncestor returns null past the top window, which ends the loop with owner null.
    for (owner = this; owner != null; owner = SwingUtilities.getWindowAncestor(owner)) {
      if (owner instanceof Dialog) {
        d = new PanelDialog((Dialog)owner, title, modal, p, bHelpEnabled);
        break;
      }
      if (owner instanceof Frame) {
        d = new PanelDialog((Frame)owner, title, modal, p, bHelpEnabled);
        break;
      }
    }
    if (owner == null) {
      d = new PanelDialog((Frame)null, title, modal, p, bHelpEnabled);
    }
    return d;
  }
  
  /**
   * Modal dialog around a DataLabel or DataTip panel with OK, Cancel and an optional Help button.
   * On creation it snapshots the panel's selections and the outer change flags. Cancel, Escape and
   * the close button restore them; OK keeps them and applies DataTip at once. Data label edits
   * still reach the graph only through the outer apply.
   */
  class PanelDialog extends JDialog implements ActionListener, HelpContext {
   
    public PanelDialog(Frame parentFrame, String title, boolean modal, JPanel p, boolean bHelpEnabled) {
        super(parentFrame);
        _initDialog(title, modal, p, bHelpEnabled);
    }
    
    public PanelDialog(Dialog parentFrame, String title, boolean modal, JPanel p, boolean bHelpEnabled) {
        super(parentFrame);
        _initDialog(title, modal, p, bHelpEnabled);
    }
    
    private void _initDialog(String title, boolean modal, JPanel p, boolean bHelpEnabled) {
      // Sets the dialog's own help flag, which decides in init whether a Help button exists.
      m_bHelpEnabled = bHelpEnabled;
      this.setTitle(title);
      this.setModal(modal);
      try {
        m_panel = p;
        // Remember the current values so that Cancel can restore them
        if (p instanceof DataTip) {
          // The series field saves the item box.
          value = ((DataTip)p).value.isSelected();
          percent = ((DataTip)p).percent.isSelected();
          series = ((DataTip)p).item.isSelected();
          group = ((DataTip)p).group.isSelected();
          dataTipTypeChanged = m_bDataTipTypeChanged;
        }
        if (p instanceof DataLabel) {
          dataLabelPosition = ((DataLabel)p).position.getSelectedIndex();
          dataLabelTextType = ((DataLabel)p).textType;
          dataLabelFontNameChanged = m_bDataLabelFontNameChanged;
          dataLabelFontBoldChanged = m_bDataLabelFontBoldChanged;
          dataLabelFontItalicChanged = m_bDataLabelFontItalicChanged;
          dataLabelFontUnderlineChanged = m_bDataLabelFontUnderlineChanged;
          dataLabelFontSizeChanged = m_bDataLabelFontSizeChanged;
          dataLabelColorChanged = m_bDataLabelFontColorChanged;
          dataLabelPositionChanged = m_bDataLabelPositionChanged;
          dataLabelTextTypeChanged = m_bDataLabelTextTypeChanged;
          
          if (((DataLabel)p).formatDialog != null) {
            dataLabelcolor = ((DataLabel)p).formatDialog.getComponentForeground();
            dataLabelUnderLine = ((DataLabel)p).formatDialog.isUnderlineStyle();
            // Saved by name, style and size so that Cancel can put the font back.
            dataLabelFont = new Font(
              ((DataLabel)p).formatDialog.getComponentFont().getName(),
              ((DataLabel)p).formatDialog.getComponentFont().getStyle(),
              ((DataLabel)p).formatDialog.getComponentFont().getSize());
          }
        }

        // init resets the stored size to -1 so the resize listener enforces nothing while pack
        // sizes the dialog. The packed size then becomes the minimum.
        init();
        pack();
        m_initialWidth = getWidth();
        m_initialHeight = getHeight();
        // Placed near the button that opened it.
        if (p instanceof DataLabel) {
          if (m_dataLabelOption != null) {
            setLocationRelativeTo(m_dataLabelOption);
          } else {
            setLocationRelativeTo(m_fontButton);
          }
        } else {
          setLocationRelativeTo(m_dataTipsOption);
        }
        // Closing with the title bar acts as Cancel.
        addWindowListener(new WindowAdapter() {
          @Override
          public void windowClosing(WindowEvent we) {
            resetValues();
          }
        });
        p = null;
      } catch(Exception e) {
        // Any failure while building is logged through the error handler if one is set, otherwise
        // its stack trace is printed; the dialog object is still returned.
        if (m_eh != null) {
          m_eh.log("Error initiating panel dialog", getClass().getName(),
              "PanelDialog");
        } else {
          e.printStackTrace();
        }
      }
    }
    
    @Override
    public String getHelpContextID() {
      // Non-pie, non-funnel label panels get the _B ID, pie and funnel the _A ID, tips a fixed ID,
      // and anything else the class name.
      if (m_panel instanceof DataLabel) {
        if (!_isPie() && (!_isFunnel())) {
          return "oracle.dss.graph.gui.PlotArea.DataLabelOptionDialog_B";
        } else {
          return "oracle.dss.graph.gui.PlotArea.DataLabelOptionDialog_A";
        }
      } else if (m_panel instanceof DataTip) {
          return "oracle.dss.graph.gui.PlotArea.DataTipOptionDialog";
      } else {
        return this.getClass().getName();
      }    
    }
    
    @Override
    public void setHelpContextID(String strHelpContextID) {
        m_strHelpContextID = strHelpContextID;
    }
    
    public void setHelpEnabled(boolean bValue) {
        m_bHelpEnabled = bValue;
    }
    public boolean isHelpEnabled() {
        return m_bHelpEnabled;
    }

    /**
     * Content is the option panel in a GrayPane above a button bar. Help, with F1, is added only
     * when help is enabled; OK is the default button, so Enter triggers it, and Escape triggers
     * Cancel.
     */
    private void init() throws Exception {
        m_initialWidth = -1;
        m_initialHeight = -1;
        JComponent content = (JComponent) this.getContentPane();
        content.setLayout(new BoxLayout(content, BoxLayout.Y_AXIS));
        content.setBorder(_sBorder);

        // Match the dialog background to the browser and Oracle
        // look and feels.
        if ((Object) UIManager.getLookAndFeel() instanceof BrowserLookAndFeel) {
            content.setBackground(UIManager.getColor("MenuBar.background"));
        }
        else if ((Object) UIManager.getLookAndFeel() instanceof OracleLookAndFeel) {
            content.setBackground(UIManager.getColor(ColorScheme.DARK_LOOK));
        }

        GrayPane gp = new GrayPane(m_panel);
        content.add(gp);

        DialogButtonBar buttonPanel = new DialogButtonBar();
        buttonPanel.setBorder(_sBorderButtons);
        if (m_bHelpEnabled) {
            String translatedText = rBundle.getString("Help");
            helpButton = new JButton(StringUtils.stripMnemonic(translatedText));
            helpButton.setMnemonic(StringUtils.getMnemonicKeyCode(translatedText));
            buttonPanel.add(helpButton, DialogButtonBar.CONSTRAINT_HELP);
            helpButton.addActionListener(this);      
            helpButton.registerKeyboardAction(this,
                    KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0),
                    JComponent.WHEN_IN_FOCUSED_WINDOW);
        }
        new JPanel();
        // Button order and placement come from the bar's constraints, not from the order of the
        // adds.
        okButton = new JButton(rBundle.getString("OK"));
        buttonPanel.add(okButton, DialogButtonBar.CONSTRAINT_YES);
        okButton.addActionListener(this);        
        getRootPane().setDefaultButton(okButton);

        cancelButton = new JButton(rBundle.getString("Cancel"));
        buttonPanel.add(cancelButton, DialogButtonBar.CONSTRAINT_CANCEL);
        cancelButton.addActionListener(this);
        cancelButton.registerKeyboardAction(this,
                KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                JComponent.WHEN_IN_FOCUSED_WINDOW);
        this.getContentPane().add(buttonPanel);
        this.setResizable(true);
    
        // Resizes below the packed size are undone. For example with a packed size of 300×200,
        // dragging to 250×220 resizes the dialog to 300×220.
        addComponentListener(new ComponentAdapter(){
          @Override
          public void componentResized(ComponentEvent e) {
                int originalWidth = getWidth();
                int width = originalWidth;
                int originalHeight = getHeight();
                int height = originalHeight;
                // Never shrink below the initial size
                if (m_initialWidth != -1) {
                    width = Math.max(m_initialWidth, width);
                }
                if (m_initialHeight != -1) {
                    height = Math.max(m_initialHeight, height);
                }
                if (originalWidth != width || originalHeight != height) {
                    setSize(width, height); 
                }
                validate();
          } 
        });
    }

    @Override
    public void actionPerformed(ActionEvent e) {
      // Cancel hides the dialog and then restores the snapshot. OK hides it and applies DataTip at
      // once so m_tooltipType is current, while DataLabel edits wait for the outer apply. Help
      // asks the panel's provider, then the default one, and ignores unavailable help.
      if (e.getSource() == cancelButton) {
        this.setVisible(false);
        this.getParent().repaint();
        resetValues();
      } else if (e.getSource() == okButton) {
        this.setVisible(false);
        if (m_panel instanceof DataTip) {
            m_dataTip.apply();
        }
      } else if (e.getSource() == helpButton) {
        try {
          if (getHelpProvider() != null)
            getHelpProvider().showHelp(this);
          else if (HelpUtils.getDefaultHelpProvider() != null)
            HelpUtils.getDefaultHelpProvider().showHelp(this);
        } catch (HelpUnavailableException he) {
        }
      }
    }
    
    /**
     * Restoring selections fires item events that set flags and fire property changes, so the
     * saved flags are put back last. For DataTip the four boxes and the type flag are restored;
     * for DataLabel the combo, the format dialog's font, color and underline, the text type radio
     * button and every data label flag.
     */
    public void resetValues() {
      if (m_panel instanceof DataTip) {
        ((DataTip)m_panel).value.setSelected(value);
        ((DataTip)m_panel).percent.setSelected(percent);
        ((DataTip)m_panel).item.setSelected(series);
        ((DataTip)m_panel).group.setSelected(group);
        m_bDataTipTypeChanged = dataTipTypeChanged;
      }
      if (m_panel instanceof DataLabel) {
        ((DataLabel)m_panel).position.setSelectedIndex(dataLabelPosition);
        if (((DataLabel)m_panel).formatDialog != null) {
          ((DataLabel)m_panel).formatDialog.setComponentForeground(
              dataLabelcolor);
          ((DataLabel)m_panel).formatDialog.setUnderlineStyle(
              dataLabelUnderLine);
          ((DataLabel)m_panel).formatDialog.setComponentFont(dataLabelFont);
        }
        if (dataLabelTextType == 0) {
          ((DataLabel)m_panel).value.setSelected(true);
        } else if (dataLabelTextType == 1) {
          ((DataLabel)m_panel).percent.setSelected(true);
        } else if (dataLabelTextType == 2) {
          ((DataLabel)m_panel).item.setSelected(true);
        } else if (dataLabelTextType == 3) {
          ((DataLabel)m_panel).itemPercent.setSelected(true);
        }
      m_bDataLabelFontNameChanged = dataLabelFontNameChanged;
      m_bDataLabelFontBoldChanged = dataLabelFontBoldChanged;
      m_bDataLabelFontItalicChanged = dataLabelFontItalicChanged;
      m_bDataLabelFontUnderlineChanged = dataLabelFontUnderlineChanged;
      m_bDataLabelFontSizeChanged = dataLabelFontSizeChanged;
      m_bDataLabelFontColorChanged = dataLabelColorChanged;
      m_bDataLabelPositionChanged = dataLabelPositionChanged;
      m_bDataLabelTextTypeChanged = dataLabelTextTypeChanged;
      }
    }

    /**
     * Snapshot taken when the dialog opens: the DataTip box states, and the data label combo
     * index, font, color, underline, text type and flags.
     */
    private boolean m_bHelpEnabled = true;   
    private JButton okButton;
    private JButton cancelButton;
    private JButton helpButton;
    protected JPanel m_panel;
    protected String m_strHelpContextID;
    private final Border _sBorder = new EmptyBorder(6, 6, 8, 5);
    private final Border _sBorderButtons = new EmptyBorder(8, 10, 0, 10);
    private boolean value;
    private boolean percent;
    private boolean series;
    private boolean group;
    private int dataLabelPosition;
    private Color dataLabelcolor;
    private boolean dataLabelUnderLine;
    private Font dataLabelFont;
    private int dataLabelTextType;    
    private boolean dataLabelPositionChanged;
    private boolean dataLabelTextTypeChanged;
    private boolean dataLabelColorChanged;
    private boolean dataLabelFontNameChanged;
    private boolean dataLabelFontSizeChanged;
    private boolean dataLabelFontBoldChanged;
    private boolean dataLabelFontItalicChanged;
    private boolean dataLabelFontUnderlineChanged;
    private boolean dataTipTypeChanged;
    
  }

  /**
   * Translated texts. setLocale reloads it, and the option panels read it when they are built.
   */
  private ResourceBundle rBundle = null;  
  /**
   * The spacer above the data label row, kept so that _init can hide it and setGraph can show it
   * again.
   */
  private Component m_tmpPanel = null;
    
  protected HelpProvider m_helpProvider;
    
  //
  // These are used to construct the display.  The make up of these
  // components depends on the graph type.
  //
  protected int m_currentType;
  
  protected JLabel m_backgroundLabel;
  protected JLabel m_borderLabel;
  protected JLabel m_seriesLabel;
  protected JLabel m_horzLabel;
  protected JLabel m_vertLabel;

  protected BIColorChoice m_backgroundColor;
  protected BIColorChoice m_borderColor;
  protected JCheckBox m_horzBox;
  protected JCheckBox m_vertBox;
  protected JCheckBox m_dataLabelBox;
  protected JCheckBox m_dataTipsBox;
  protected LineWidth m_horzLineWidth;
  protected LineWidth m_vertLineWidth;  
  protected BIColorChoice m_horzColor;
  protected BIColorChoice m_vertColor;

  /**
   * After setDataLabelOptions exactly one of these two buttons is non-null.
   */
  protected JButton m_dataLabelOption;
  protected JButton m_fontButton;
  /**
   * Format dialog of the row's Format Labels button, created on its first press and not cleared by
   * setGraph.
   */
  protected FormatButtonDialog m_formatDialog;
  protected JButton m_dataTipsOption;
  protected Series m_series;
  
  // Old values, reported as the old value in property change events.
  protected Color m_oldBackgroundColor;
  
  // b for border, bg for background color
  protected Color m_bColor;
  /**
   * Background color last read or chosen; c_Transparent (null) stands for a transparent fill.
   */
  protected Color m_bgColor;
  /**
   * Grid colors of the Y row and the other row as read from the ticks; setColorPalette uses them
   * to reselect.
   */
  protected Color m_yColor;
  protected Color m_oColor;

  /**
   * Border color read by _init; m_bColor tracks the user's choice.
   */
  protected Color m_bdColor;
  
  protected Color m_oldHorzColor;
  protected int m_oldHorzLineWidth;
  protected Color m_oldVertColor;
  protected int m_oldVertLineWidth;
  
  
  /**
   * Tooltip bit set: 1 value, 4 percent, 8 label. 0 turns tips off.
   */
  protected int m_tooltipType;
  /**
   * Minimum size for the open PanelDialog. -1 turns the check off while the dialog is being built.
   */
  private int m_initialWidth = -1;
  private int m_initialHeight = -1;
  // Slice label position as stored in the graph; the position combo
  // index is one less.
  protected int m_labelPosition;
  /**
   * Option panels created on first use and dropped by setGraph.
   */
  protected DataTip m_dataTip;
  protected DataLabel m_dataLabel;
  protected ComponentAdapter m_componentListener;
  /**
   * Null while the default palette is used; set by setColorPalette.
   */
  protected ArrayTwoDModel m_colorPalette = null;
  /**
   * When true, colors read from the graph are snapped to the palette instead of being added to it.
   */
  protected boolean m_bColorPaletteSet = false;
  /**
   * Passed to each PanelDialog to decide whether it gets a Help button.
   */
  protected boolean m_bHelpEnabled;  
  protected  ErrorHandler m_eh = null;
  protected String m_strHelpContextID;  
  protected JPanel m_backgroundColorPanel;
  protected JPanel m_borderColorPanel;
  protected JPanel m_horzGridLinesPanel;
  protected JPanel m_vertGridLinesPanel;
  protected JPanel m_dataLabelsPanel;
  protected JPanel m_dataTipsPanel;
  
  /**
   * Set by the listeners and read by apply. _initialize and setGraph clear them all, and _init
   * clears the grid and color ones.
   */
  protected boolean m_bBackgroundChanged = false;
  protected boolean m_bBorderColorChanged = false;
  protected boolean m_bHorzVisibleChanged = false;
  protected boolean m_bHorzColorChanged = false;
  protected boolean m_bHorzWidthChanged = false;
  protected boolean m_bVertVisibleChanged = false;
  protected boolean m_bVertColorChanged = false;
  protected boolean m_bVertWidthChanged = false;
  protected boolean m_bDataLabelVisibleChanged = false;
  protected boolean m_bDataTipVisibleChanged = false;
  protected boolean m_bDataLabelPositionChanged = false;
  protected boolean m_bDataLabelTextTypeChanged = false;
  protected boolean m_bDataTipTypeChanged = false;
  protected boolean m_bDataLabelFontColorChanged = false;
  protected boolean m_bDataLabelFontNameChanged = false;
  protected boolean m_bDataLabelFontSizeChanged = false;
  protected boolean m_bDataLabelFontBoldChanged = false;
  protected boolean m_bDataLabelFontItalicChanged = false;
  protected boolean m_bDataLabelFontUnderlineChanged = false;
  protected boolean m_bDataMarkerVisibleChanged = false;
  /**
   * Buffered font edits from m_formatDialog, committed by a non-cancelled close in propertyChange.
   */
  protected boolean m_bMainFontNameChange =  false;
  protected String  m_mainOldFontName;
  protected String  m_mainNewFontName;
  protected boolean m_bMainFontStyleChange  =  false;
  protected int     m_mainOldFontStyle;
  protected int     m_mainNewFontStyle;
  protected boolean m_bMainFontSizeChange  =  false;
  protected int     m_mainOldFontSize;
  protected int     m_mainNewFontSize;
  protected boolean m_bMainFontColorChange  =  false;
  protected Color   m_mainOldFontColor;
  protected Color   m_mainNewFontColor;  
  /**
   * Holds null. Transparent fills and borders are recorded as this value, and apply compares
   * against it.
   */
  @CodeSharingSafe("StaticField")
  private static Color c_Transparent = null;
  // Constant property strings used for property change support
  public static final String PROPERTY_BACKGROUND_COLOR = "BackgroundColor";
  /**
   * Event names fired by the listeners; register a property change listener on the panel and match
   * on these.
   */
  public static final String PROPERTY_BORDER_COLOR = "BorderColor";
  public static final String PROPERTY_HORIZONTAL_GRID_VISIBLE = 
    "HorizontalGridVisible";
  public static final String PROPERTY_HORIZONTAL_GRID_COLOR = 
    "HorizontalGridColor";
  public static final String PROPERTY_HORIZONTAL_GRID_LINE_WIDTH = 
    "HorizontalGridLineWidth";
  public static final String PROPERTY_VERTICAL_GRID_VISIBLE = 
    "VerticalGridVisible";
  public static final String PROPERTY_VERTICAL_GRID_COLOR = 
    "VerticalGridColor";
  public static final String PROPERTY_VERTICAL_GRID_LINE_WIDTH = 
    "VerticalGridLineWidth";
  public static final String PROPERTY_DATA_LABEL_POSITION = 
    "DataLabelPosition";
  public static final String PROPERTY_DATA_LABEL_VISIBLE = 
    "DataLabelVisible";
  public static final String PROPERTY_DATA_LABEL_TEXT = 
    "DataLabelText"; 
  public static final String PROPERTY_DATA_TIPS_VISIBLE = 
    "DataTipsVisible";   
  public static final String PROPERTY_DATA_MARKER_VISIBLE = 
    "DataMarkerVisible";  
  public static final String PROPERTY_DATA_TIPS_TEXT = 
    "DataTipsText";    
  /**
   * Bits of the excludeColumns mask. Combine with |; for example MARKER_SHAPE_COLUMN |
   * YAXIS_COLUMN gives 0x0014.
   */
  public final static int COLOR_COLUMN        = 0x0001;
  public final static int LINE_COLUMN         = 0x0002;
  public final static int MARKER_SHAPE_COLUMN = 0x0004;
  public final static int YAXIS_COLUMN        = 0x0010;
  public final static int MARKER_TYPE_COLUMN  = 0x0020;
  public final static int FITLINE_COLUMN      = 0x0040;
}
