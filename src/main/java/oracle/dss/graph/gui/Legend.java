/*
 * Builds a Swing panel for editing a graph's legend: whether it shows, where it sits, its border
 * and background colors, and its text font, color, style and horizontal alignment. init copies the
 * legend's current settings from the Graph into fields, constructPanel builds the widgets from
 * those fields, and setGraph re-reads a graph and resyncs the widgets. User edits arrive through
 * itemStateChanged, actionPerformed and propertyChange, which fire this panel's own property
 * change events and set per-property changed flags. apply then writes only the flagged properties
 * back to the graph. Font edits are held as pending until the font dialog reports it was not
 * cancelled, and only then count as changes.
 */
package oracle.dss.graph.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import oracle.adfdtinternal.model.dvt.util.gui.BIColorChoice;
import oracle.adfdtinternal.model.dvt.util.gui.FontButton;
import oracle.adfdtinternal.model.dvt.util.help.HelpContext;
import oracle.bali.ewt.help.HelpProvider;
import oracle.bali.ewt.model.ArrayTwoDModel;
import oracle.bali.share.nls.StringUtils;
import oracle.dss.graph.Graph;
import oracle.javatools.mt.annotation.CodeSharingSafe;

/**
 * The panel listens to its own widgets and fires legend property events to its listeners; the
 * Graph in m_graph is only read, not written, until apply is called.
 */
public class Legend extends BasePanel implements ActionListener, ItemListener, PropertyChangeListener, HelpContext
{
    /**
     * Names of the events fired when the user toggles visibility, picks a location, or selects a
     * border or background color; font edits fire under their own names ("fontName", "fontSize"
     * and so on).
     */
    public static final String PROPERTY_LEGEND_VISIBLE = "Legend Visible";
    public static final String PROPERTY_LEGEND_LOCATION = "Legend Location";
    public static final String PROPERTY_LEGEND_BORDER_COLOR = "Legend Border Color";
    public static final String PROPERTY_LEGEND_BACKGROUND_COLOR = "Legend background color";

    /**
     * Localized entries of the location combo box, rebuilt on each init: five entries with
     * "Automatic" first when m_automaticInList is set, otherwise four in the order Top, Bottom,
     * Right, Left.
     */
    protected String m_locationRes[] = null;
    protected JCheckBox m_shLegendCBox;         // Check box to indicate whether or not to show the legend.
    protected JComboBox m_locationComboBox;
    protected BIColorChoice m_bcbutton;
    protected BIColorChoice m_bgcbutton;
    protected FontButton m_fontbutton;
    protected JPanel m_propertiesPanel;
    /**
     * Horizontal alignment of the legend text as read from the graph; it is replaced by
     * m_newHAlignment when a font dialog is committed, and apply writes it back.
     */
    protected int m_hAlignment;

    /**
     * True when the legend font style counts as underlined, i.e. has bit 4 set; apply writes it
     * only when m_bFontUnderlineChanged is set.
     */
    protected boolean m_bUnderline;

    protected boolean m_showLegend;             // Whether or not the legend is visible in the legend area.
    /**
     * After init this holds a combo box offset, not a graph position;
     * convertComboOffsetToLegendLocation turns it back into a position.
     */
    protected int m_legendLocation;             // The location where the legend is placed in the graph.
    protected JLabel m_locationLabel;           // Label to display "Location".
    protected JLabel m_borderColorLabel;        // Label to display "Border color".
    protected JLabel m_bgroundColorLabel;       // Label to display "Background color".
    /**
     * A null value here, stored as c_Transparent, means the border is transparent; the same rule
     * holds for m_backgroundColor.
     */
    protected Color m_borderColor;              // The color of the border of the legend.
    protected Color m_backgroundColor;          // The color of the background of the legend.

    /**
     * Legend font as last taken from the font button; apply reads the family, size, bold and
     * italic settings from it.
     */
    protected Font m_font;
    /**
     * Legend text color; it is replaced by the staged new color when the font dialog is committed.
     */
    protected Color m_fontColor;

    /**
     * Set by setColorPalette when a caller supplies a palette. While it is set, colors missing
     * from the palette are mapped to the closest palette color instead of being added to the
     * palette.
     */
    protected boolean m_bColorPaletteSet = false;

    // internal flags used to determine which legend property changed
    protected boolean m_bFontColorChange = false;
    protected boolean m_bFontNameChange = false;
    protected boolean m_bFontStyleChange = false;
    protected boolean m_bFontSizeChange = false;
    protected boolean m_bHorizontalAlignmentChange = false;
    /**
     * apply reads these ...Changed flags. Each one is set by a listener method and cleared by
     * setGraph. The five flags above without the final "d" are the font dialog's pending
     * counterparts, promoted to these only when the dialog is not cancelled.
     */
    protected boolean m_bFontColorChanged = false;
    protected boolean m_bFontNameChanged = false;
    protected boolean m_bFontBoldChanged = false;
    protected boolean m_bFontItalicChanged = false;
    protected boolean m_bFontUnderlineChanged = false;
    protected boolean m_bFontSizeChanged = false;
    protected boolean m_bHorizontalAlignmentChanged = false;
    protected boolean m_bShowLegendChanged = false;
    protected boolean m_bLegendLocationChanged = false;
    protected boolean m_bBorderColorChanged = false;
    protected boolean m_bBackgroundColorChanged = false;

    // Help attributes
    protected boolean m_bHelpEnabled = true;
    /**
     * Stored here and forwarded to the font button by setHelpProvider.
     */
    protected HelpProvider m_helpProvider;
    protected String m_strHelpContextID;

    /**
     * Border and background colors captured by init, null when transparent; setColorPalette uses
     * these snapshots, not the current selections, to reselect a color after it swaps palettes.
     */
    protected Color m_bgColor;
    protected Color m_bdColor;
    /**
     * Old and new values staged from the font button's individual property events. The old value
     * is captured only while no change of that kind is pending, so it remains the value from
     * before the current dialog session.
     */
    protected Color m_oldFontColor;
    protected Color m_newFontColor;
    protected String m_oldFontName;
    protected String m_newFontName;
    protected int m_oldFontStyle;
    protected int m_newFontStyle;
    protected int m_oldFontSize;
    protected int m_newFontSize;
    protected int m_oldHAlignment;
    protected int m_newHAlignment;

    // CONSTANTS exclusive to the Legend class
    protected static final int LAP_AUTOMATIC = 4;    // Automatic
    /**
     * True when the graph's auto layout is 1 or 2. In that case offset 0 is the "Automatic" entry
     * and every other offset is one more than the matching position.
     */
    protected boolean m_automaticInList = false;

    /**
     * Bundle for all labels and combo entries; init sets it before constructPanel reads it, and
     * setLocale replaces it.
     */
    private ResourceBundle rBundle = null;
    /**
     * Holds null, so every comparison against it is a null check, and a null color means
     * transparent throughout this class.
     */
    @CodeSharingSafe("StaticField")
    private static Color c_Transparent = null;

    /*******************************************************************************
     *    Constructor for the Legend class.
     *     <p>
     *    @param graphView A Graph object.
     *
     *******************************************************************************/
    public Legend( Graph graphView )
    {
        super( graphView );
        // init reads everything from m_graph, so the graph must be set first. init must also run
        // before constructPanel, which needs rBundle, the location entries and the color and font
        // fields.
        m_graph = graphView;

        // Init class members.
        init();

        // Construct the panel for this view.
        constructPanel();
    }

    /**
     * Method for setting the color palette of a Legend object
     * @param colors a two dimensional array of Colors
     */
    public void setColorPalette(Color colors[][]) 
    {
        // The array is converted into one model that all three buttons receive. A null array
        // clears the custom-palette flag and hands null to each button.
        ArrayTwoDModel m_color;
        if (colors != null)
        {
            m_color = FontButton.getArrayTwoDModel(colors);
            m_bColorPaletteSet = true;
        }
        else
        {
            m_bColorPaletteSet = false;
            m_color = null;
        }
        m_fontbutton.setColorPalette( m_color );
        // For each color button, the old palette's first entry is selected before the swap, and
        // then the initial color from init is reselected. It is added to the default palette if
        // absent, or mapped to the nearest entry of a custom palette; for example, a custom
        // palette lacking the initial background gets its closest entry selected.
        if (m_bgColor != null)
        {
            m_bgcbutton.setSelectedColor( (Color) m_bgcbutton.getColorPalette().getData( 0, 0 ) );
            m_bgcbutton.setColorPalette( m_color );
            if (!m_bColorPaletteSet) 
            {
                if (!BIColorChoice.isColorInPalette(m_bgcbutton.getColorPalette(), m_bgColor))
                    m_bgcbutton.setColorPalette( FontButton.getNewColorPalette(m_bgcbutton.getColorPalette(),m_bgColor,m_bColorPaletteSet) );
                m_bgcbutton.setSelectedColor( m_bgColor );
            }
            else
                m_bgcbutton.setSelectedColor( m_bgcbutton.getClosestColor( m_bgColor ) );
        }
        else
        {
            // With a transparent initial background only the palette is replaced, and no color is
            // reselected.
            m_bgcbutton.setColorPalette( m_color );
        }
        // Same steps for the border button, driven by the border snapshot m_bdColor.
        if (m_bdColor != null)
        {
            m_bcbutton.setSelectedColor( (Color) m_bcbutton.getColorPalette().getData( 0, 0 ) );
            m_bcbutton.setColorPalette( m_color );
        
            if (!m_bColorPaletteSet) 
            {
                if (!BIColorChoice.isColorInPalette(m_bcbutton.getColorPalette(), m_bdColor))
                    m_bcbutton.setColorPalette( FontButton.getNewColorPalette(m_bcbutton.getColorPalette(),m_bdColor,m_bColorPaletteSet) );
                m_bcbutton.setSelectedColor( m_bdColor );
            }
            else
                m_bcbutton.setSelectedColor( m_bcbutton.getClosestColor( m_bdColor ) );
        }
        else
        {
            m_bcbutton.setColorPalette( m_color );
        }
    }

    /**
     * Method for getting the color palette of a Legend object
     * @return a two dimensional array of Colors
     */
    public Color[][] getColorPalette()
    {
        // The palette is read back from the border button alone, since setColorPalette gives every
        // button the same model.
        return FontButton.getColorArray(m_bcbutton.getColorPalette());
    }

    /*******************************************************************************
     * Update the ResourceBundle with the given locale.
     *     <p>
     * @param loc the new locale to update for
     *******************************************************************************/
    private void updateResourceBundle(Locale loc)
    {
        // A null locale falls back to the bundle for the JVM's default locale.
        if(loc != null)
        {
            rBundle = ResourceBundle.getBundle("oracle.dss.graph.gui.resource.GraphGUIBundle", loc);
        }
        else
        {
            rBundle = ResourceBundle.getBundle("oracle.dss.graph.gui.resource.GraphGUIBundle");
        }
    }

    /*******************************************************************************
     * Sets the locale for this object.
     *     <p>
     * @param loc the new locale.
     *******************************************************************************/
    @Override
    public void setLocale(Locale loc)
    {
        // Only the bundle is reloaded here. Labels already built keep their text, while the
        // location entries refresh at the next init, for example through setGraph.
        super.setLocale(loc);
        updateResourceBundle(loc);
    }

    /*******************************************************************************
     * Initializes the panel members from the graph.
     *     <p>
     *
     *******************************************************************************/
    private void init()
    {
        // Get a ResourceBundle object.
        updateResourceBundle(m_graph.getLocale());

        // "Automatic" is offered as a location only for these auto layout modes
        if ( m_graph.getAutoLayout() == 2 || m_graph.getAutoLayout() == 1 )
        {
            m_automaticInList = true;
        }
        else
        {
            m_automaticInList = false;
        }

        // Entries follow position order. Without "Automatic" the combo offset equals the legend
        // position; with it, every position is shifted down by one entry.
        if ( m_automaticInList )
        {
            m_locationRes = new String[ 5 ];
            m_locationRes[ 0 ] = rBundle.getString("Automatic");
            m_locationRes[ 1 ] = rBundle.getString("Top");
            m_locationRes[ 2 ] = rBundle.getString("Bottom");
            m_locationRes[ 3 ] = rBundle.getString("Right");
            m_locationRes[ 4 ] = rBundle.getString("Left");
        }
        else
        {
            m_locationRes = new String[ 4 ];
            m_locationRes[ 0 ] = rBundle.getString("Top");
            m_locationRes[ 1 ] = rBundle.getString("Bottom");
            m_locationRes[ 2 ] = rBundle.getString("Right");
            m_locationRes[ 3 ] = rBundle.getString("Left");
        }

        // During construction the combo box does not exist yet. On later calls from setGraph its
        // model is replaced with the freshly localized entries.
        if ( m_locationComboBox != null )
        {
            m_locationComboBox.setModel
            (
                new DefaultComboBoxModel<>( m_locationRes )
            );
        }

        // For graph type 96 the legend is treated as hidden, whatever the graph reports.
        if ( m_graph.getGraphType() != 96 )
        {
            m_showLegend = m_graph.getLegendArea().isVisible();
        }
        else
        {
            m_showLegend = false;
        }
        // Automatic placement is used only when the combo box offers it; otherwise the stored
        // position is used even if the graph places the legend automatically.
        if ( m_automaticInList && m_graph.getLegendArea().getAutomaticPlacement() == 1 )
        {
            m_legendLocation = 4;
        }
        else
        {
            m_legendLocation = m_graph.getLegendArea().getPosition();
        }
        // Example with "Automatic" listed: position 2 becomes offset 3, which is "Right" in the
        // five-entry list, and automatic placement (4) becomes offset 0.
        m_legendLocation = convertLegendLocationToComboOffset( m_legendLocation );
        // A transparent border or fill is stored as c_Transparent, that is, null.
        if(!m_graph.getLegendArea().isBorderTransparent())
        {
            m_borderColor = m_graph.getLegendArea().getBorderColor();
        }
        else
        {
            m_borderColor = c_Transparent;
        }
        // Snapshot kept for setColorPalette.
        m_bdColor = m_borderColor;
        if(!m_graph.getLegendArea().isFillTransparent())
        {
            m_backgroundColor = m_graph.getLegendArea().getFillColor();
        }
        else
        {
            m_backgroundColor = c_Transparent;
        }
        m_bgColor = m_backgroundColor;
        m_fontColor = m_graph.getLegendText().getGraphFont().getGraphFontColor();
        int fontStyle = m_graph.getLegendText().getGraphFont().getGraphFontStyle();
        // Styles 4 to 7 are the values from 0 to 7 that have bit 4 set, so only they count as
        // underlined here; any other value, including larger ones such as 12, gives false.
        if(( (fontStyle != 7) && ( fontStyle != 6) &&
            ( fontStyle != 5) && ( fontStyle != 4) ) )
        {
            m_bUnderline = false;
        }
        else
        {
            m_bUnderline = true;
        }
        m_hAlignment = m_graph.getLegendText().getHorizontalAlignment();

        m_font = m_graph.getLegendText().getFont();
    }

    /*******************************************************************************
     * Sets the graph and syncs the panel with it.
     *******************************************************************************/
    @Override
    public void setGraph( Graph graphView )
    {
        super.setGraph( graphView );

        // Sync the graph view with panel members.
        init();

        // The legend option is disabled for this graph type
        if ( m_graph.getGraphType() != 96 )
        {
            // For graph type 96 the checkbox is forced off and disabled below, which matches the
            // false m_showLegend that init sets.
            m_shLegendCBox.setSelected( m_showLegend );
            m_shLegendCBox.setEnabled( true );
        }
        else
        {
            m_shLegendCBox.setSelected( false );
            m_shLegendCBox.setEnabled( false );
        }

        // A transparent color leaves the button's previous selection untouched. A non-transparent
        // one is added to the default palette if it is missing, or mapped to the closest entry of
        // a custom palette.
        if (m_backgroundColor != c_Transparent)
        {
            if (!m_bColorPaletteSet) 
            {
                if (!BIColorChoice.isColorInPalette(m_bgcbutton.getColorPalette(), m_backgroundColor))
                    m_bgcbutton.setColorPalette( FontButton.getNewColorPalette(m_bgcbutton.getColorPalette(),m_backgroundColor,m_bColorPaletteSet) );
                m_bgcbutton.setSelectedColor( m_backgroundColor );
            }
            else
                m_bgcbutton.setSelectedColor( ( m_bgcbutton.getClosestColor( m_backgroundColor ) ) );
        }

        // The color, location and font controls stay editable only while the legend is shown.
        m_bgcbutton.setEnabled( m_showLegend );
        m_bgcbutton.setLocale(graphView.getLocale());
        m_bgcbutton.setCustomColorsEnabled( m_graph.isCustomColorsEnabled() );

        if (m_borderColor != c_Transparent)
        {
            if (!m_bColorPaletteSet) 
            {
               if (!BIColorChoice.isColorInPalette(m_bcbutton.getColorPalette(), m_borderColor))
                   m_bcbutton.setColorPalette( FontButton.getNewColorPalette(m_bcbutton.getColorPalette(),
                                                                                m_borderColor,
                                                                                m_bColorPaletteSet) );
               m_bcbutton.setSelectedColor( m_borderColor );
            }
            else
                m_bcbutton.setSelectedColor( ( m_bcbutton.getClosestColor( m_borderColor ) ) );
        }

        m_bcbutton.setEnabled( m_showLegend );
        m_bcbutton.setLocale(graphView.getLocale());
        m_bcbutton.setCustomColorsEnabled( m_graph.isCustomColorsEnabled() );

        m_locationComboBox.setEnabled( m_showLegend );
        // m_legendLocation already holds the combo offset from init, so it indexes the combo box
        // directly.
        m_locationComboBox.setSelectedIndex( m_legendLocation );
        m_fontbutton.setComponentFont( m_font );
        m_fontbutton.setEnabled( m_showLegend );
        m_fontbutton.setCustomColorsEnabled( m_graph.isCustomColorsEnabled() );
        // Bit 4 of the graph font style drives the font button's underline state.
        int iStyle = m_graph.getLegendText().getGraphFont().getGraphFontStyle();
        if((iStyle & 4) == 4)
            m_fontbutton.setUnderlineStyle( true );
        else
            m_fontbutton.setUnderlineStyle( false );
        m_hAlignment = m_graph.getLegendText().getHorizontalAlignment();
        m_fontbutton.setPaneHorizontalAlignment(m_graph.getLegendText().getHorizontalAlignment());
        m_fontbutton.setComponentForeground(m_fontColor);

        // Clearing the flags last discards any change marks raised through the listeners by the
        // programmatic widget updates above, so an apply right after setGraph writes nothing until
        // the user edits something.
        m_bShowLegendChanged = false;
        m_bLegendLocationChanged = false;
        m_bBorderColorChanged = false;
        m_bBackgroundColorChanged = false;
        m_bFontNameChanged = false;
        m_bFontBoldChanged = false;
        m_bFontItalicChanged = false;
        m_bFontUnderlineChanged = false;
        m_bFontSizeChanged = false;
        m_bFontColorChanged = false;
        m_bHorizontalAlignmentChanged = false;
    }

    /*******************************************************************************
     * Construct the panel for this view.
     *     <p>
     *
     *******************************************************************************/
    private void constructPanel()
    {
        // Create a panel_title for this view.
        String aboutPanelStr = rBundle.getString("legend options");
        // rBundle was loaded by init, which the constructor runs first.
        this.setTitleText( aboutPanelStr );

        // Create a properties panel.
        m_mainPanel.setLayout(new BoxLayout( m_mainPanel, BoxLayout.X_AXIS ));
        m_mainPanel.setBorder(BorderFactory.createEmptyBorder( 0, 0, 4, 0 ));
        JPanel propertiesPanel = new JPanel();
        propertiesPanel.setLayout( new BoxLayout( propertiesPanel, BoxLayout.Y_AXIS ) );
        propertiesPanel.setBorder(BorderFactory.createEmptyBorder( 0, 0, 5, 6 ));

        // Create a check box for 'Show legend'.
        String translatedText = rBundle.getString("Show legend");
        // The bundle string carries a mnemonic marker. It is stripped for display and separately
        // turned into the mnemonic key code.
        m_shLegendCBox = new JCheckBox( StringUtils.stripMnemonic(translatedText), m_showLegend );
        m_shLegendCBox.setName("showLegend");
        m_shLegendCBox.setMnemonic( StringUtils.getMnemonicKeyCode(translatedText) );
        // The legend option is disabled for this graph type
        if ( m_graph.getGraphType() == 96 )
        {
            m_shLegendCBox.setEnabled( false );
        }
        else
        {
            m_shLegendCBox.setEnabled( true );
        }
        JPanel legCBoxPanel = new JPanel();
        legCBoxPanel.setLayout(new BoxLayout( legCBoxPanel, BoxLayout.X_AXIS ));
        legCBoxPanel.add( m_shLegendCBox );
        // An X alignment of 0 on every row keeps the vertical BoxLayout column left-aligned.
        m_shLegendCBox.setAlignmentX(0.0F);
        legCBoxPanel.setAlignmentX(0.0F);
        propertiesPanel.setAlignmentX(0.0F);

        // Create a label and a combo box for legend location selection.
       JPanel locationPanel = new JPanel();
        locationPanel.setLayout(new BoxLayout( locationPanel, BoxLayout.X_AXIS ));
        locationPanel.setAlignmentX(0.0F);
        translatedText = rBundle.getString("Location");
        m_locationLabel = new JLabel( StringUtils.stripMnemonic( translatedText ) );
        m_locationLabel.setDisplayedMnemonic( StringUtils.getMnemonicKeyCode( translatedText ) );

        m_locationLabel.setAlignmentX(0.0F);
        // Built from the entries that init has just created; m_legendLocation must be a valid
        // offset into them.
        m_locationComboBox = new JComboBox<>( m_locationRes );
        m_locationComboBox.setName("Location");
        m_locationComboBox.setAlignmentX(0.0F);
        m_locationComboBox.setSelectedIndex( m_legendLocation );
        m_locationComboBox.setEnabled( m_showLegend );
        m_locationLabel.setLabelFor( m_locationComboBox );
        locationPanel.add( m_locationLabel );
        locationPanel.add(Box.createHorizontalStrut(5));
        locationPanel.add( m_locationComboBox );

        // Create a label and a button for border color selection.
        JPanel borderColorPanel = new JPanel();
        borderColorPanel.setLayout( new BoxLayout( borderColorPanel, BoxLayout.X_AXIS ) );
        borderColorPanel.setAlignmentX(0.0F);
        translatedText = rBundle.getString("Border color");
        m_borderColorLabel = new JLabel( StringUtils.stripMnemonic( translatedText ) );
        m_borderColorLabel.setDisplayedMnemonic( StringUtils.getMnemonicKeyCode( translatedText ) );
        m_borderColorLabel.setAlignmentX(0.0F);
        borderColorPanel.add( m_borderColorLabel );

        m_bcbutton = new BIColorChoice();
        m_bcbutton.setName("BorderColor");
        m_bcbutton.setCustomColorsEnabled( m_graph.isCustomColorsEnabled() );
        m_borderColorLabel.setLabelFor( m_bcbutton );
        // Same palette logic as setGraph: a non-transparent color is added to the default palette
        // when absent, or mapped to the closest color of a custom palette.
        if (m_borderColor != c_Transparent)
        {
            if (!m_bColorPaletteSet) 
            {
               if (!BIColorChoice.isColorInPalette(m_bcbutton.getColorPalette(), m_borderColor))
                   m_bcbutton.setColorPalette( FontButton.getNewColorPalette(m_bcbutton.getColorPalette(),
                                                                                m_borderColor,
                                                                                m_bColorPaletteSet) );
               m_bcbutton.setSelectedColor( m_borderColor );
            }
            else
                m_bcbutton.setSelectedColor( ( m_bcbutton.getClosestColor( m_borderColor ) ) );
        }
        m_bcbutton.setEnabled( m_showLegend );
        m_bcbutton.setTransparentAllowed(true);
        m_bcbutton.setLocale(m_graph.getLocale());
        m_bBorderColorChanged = false;
        borderColorPanel.add(Box.createHorizontalStrut(5));
        borderColorPanel.add( m_bcbutton );

        // Create a label and a button for background color selection.
        JPanel backgroundColorPanel = new JPanel();
        backgroundColorPanel.setLayout(new BoxLayout( backgroundColorPanel, BoxLayout.X_AXIS ) );
        translatedText = rBundle.getString("Legend Bg color");
        m_bgroundColorLabel = new JLabel( StringUtils.stripMnemonic( translatedText ) );
        m_bgroundColorLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode( translatedText ) );
        m_bgroundColorLabel.setAlignmentX(0.0F);
        // Needs all three labels, so it runs only after the background label exists; it gives them
        // one common width.
        setPerferLen();
        backgroundColorPanel.add( m_bgroundColorLabel );

        m_bgcbutton = new BIColorChoice();
        m_bgcbutton.setName("BackgroundColor");
        m_bgcbutton.setCustomColorsEnabled( m_graph.isCustomColorsEnabled() );
        m_bgroundColorLabel.setLabelFor( m_bgcbutton );
        if (m_backgroundColor != c_Transparent)
        {
            if (!m_bColorPaletteSet) 
            {
                if (!BIColorChoice.isColorInPalette(m_bgcbutton.getColorPalette(), m_backgroundColor))
                    m_bgcbutton.setColorPalette( FontButton.getNewColorPalette(m_bgcbutton.getColorPalette(),
                                                                                 m_backgroundColor,
                                                                                 m_bColorPaletteSet) );
                m_bgcbutton.setSelectedColor( m_backgroundColor );
            }
            else
                m_bgcbutton.setSelectedColor( ( m_bgcbutton.getClosestColor( m_backgroundColor ) ) );
        }
        m_bgcbutton.setEnabled( m_showLegend );
        m_bgcbutton.setTransparentAllowed(true);
        m_bgcbutton.setLocale(m_graph.getLocale());
        m_bBackgroundColorChanged = false;
        backgroundColorPanel.add(Box.createHorizontalStrut(5));
        backgroundColorPanel.add( m_bgcbutton );
        backgroundColorPanel.setAlignmentX(0.0F);

        // maxPanelWidth becomes the widest of the three label-plus-control rows; for example,
        // widths 180, 210 and 195 give 210. It is raised later for the checkbox row, the font row
        // and the title text.
        Dimension bgcdim = backgroundColorPanel.getPreferredSize();
        Dimension bdrcdim = borderColorPanel.getPreferredSize();
        Dimension locdim = locationPanel.getPreferredSize();
        int maxPanelWidth;

        if( locdim.width >= bdrcdim.width )
        {
            if(locdim.width >= bgcdim.width )
                maxPanelWidth= locdim.width;
            else
                maxPanelWidth= bgcdim.width;
        }
        else
        {
            if(bdrcdim.width >= bgcdim.width)
                maxPanelWidth= bdrcdim.width;
            else
                maxPanelWidth= bgcdim.width;
        }

        JPanel cmbPanel = new JPanel();
        cmbPanel.setLayout(new BoxLayout( cmbPanel, BoxLayout.Y_AXIS ));
        cmbPanel.setAlignmentX(0.0F);
        cmbPanel.add(Box.createVerticalStrut(5));

        cmbPanel.add( legCBoxPanel );
        cmbPanel.add(Box.createVerticalStrut( 10 ));
        cmbPanel.add(locationPanel);
        cmbPanel.add(Box.createVerticalStrut(10));
        cmbPanel.add(backgroundColorPanel);
        cmbPanel.add(Box.createVerticalStrut(10));
        cmbPanel.add(borderColorPanel );
        cmbPanel.add(Box.createVerticalStrut(10));

        if ( maxPanelWidth <  (legCBoxPanel.getPreferredSize()).width )
            maxPanelWidth = (legCBoxPanel.getPreferredSize()).width;

        // Each row is pinned to the common width with equal preferred, minimum and maximum sizes,
        // so the vertical BoxLayout neither stretches nor shrinks it.
        legCBoxPanel.setPreferredSize(new Dimension( maxPanelWidth, ( legCBoxPanel.getPreferredSize()).height ));
        legCBoxPanel.setMaximumSize(legCBoxPanel.getPreferredSize());
        legCBoxPanel.setMinimumSize(legCBoxPanel.getPreferredSize());

        backgroundColorPanel.setPreferredSize(new Dimension( maxPanelWidth,( backgroundColorPanel.getPreferredSize()).height ));
        backgroundColorPanel.setMaximumSize(backgroundColorPanel.getPreferredSize());
        backgroundColorPanel.setMinimumSize(backgroundColorPanel.getPreferredSize());

        borderColorPanel.setPreferredSize(new Dimension( maxPanelWidth,( borderColorPanel.getPreferredSize()).height ));
        borderColorPanel.setMaximumSize(borderColorPanel.getPreferredSize());
        borderColorPanel.setMinimumSize(borderColorPanel.getPreferredSize());

        locationPanel.setPreferredSize(new Dimension( maxPanelWidth,( locationPanel.getPreferredSize()).height ));
        locationPanel.setMaximumSize(locationPanel.getPreferredSize());
        locationPanel.setMinimumSize(locationPanel.getPreferredSize());

        // Create the font button panel.
        JPanel fontPanel = new JPanel();
        fontPanel.setLayout( new BoxLayout( fontPanel, BoxLayout.X_AXIS ) );
        fontPanel.setAlignmentX(0.0F);

        translatedText = rBundle.getString("Legend Font");
        m_fontbutton = new FontButton( StringUtils.stripMnemonic( translatedText ) );
        m_fontbutton.setName("LegendFont");
        m_fontbutton.setCustomColorsEnabled( m_graph.isCustomColorsEnabled() );
        m_fontbutton.setMnemonic(StringUtils.getMnemonicKeyCode(translatedText) );
        translatedText =  rBundle.getString("Legend Font For FontButton");
        m_fontbutton.setDialogTitle( translatedText );
        m_fontbutton.setPaneLocale(m_graph.getLocale());
        m_fontbutton.setAlignmentX(0.0F);
        m_font = m_graph.getLegendText().getFont();
        m_fontbutton.setComponentFont( m_font );
        m_fontbutton.setEnabled( m_showLegend );
        int iStyle = m_graph.getLegendText().getGraphFont().getGraphFontStyle();
        if((iStyle & 4) == 4)
            m_fontbutton.setUnderlineStyle(true);
        Dimension fbdim = (m_fontbutton.getPreferredSize());
        if ( fbdim.width  > maxPanelWidth )
            maxPanelWidth = fbdim.width;
        m_fontbutton.setMaximumSize(m_fontbutton.getPreferredSize());
        m_fontbutton.setMinimumSize(m_fontbutton.getPreferredSize());
        // The strut is the location label width plus the same 5 pixel gap used in the other rows.
        // Because setPerferLen gives all labels one width, the font button lines up under the
        // combo box and the color buttons.
        fontPanel.add(Box.createHorizontalStrut( (m_locationLabel.getPreferredSize()).width + 5));
        fontPanel.add(m_fontbutton );
        fontPanel.setPreferredSize(new Dimension( ((m_locationLabel.getPreferredSize()).width + 5) + (m_fontbutton.getPreferredSize()).width ,( fontPanel.getPreferredSize() ).height ));
        fontPanel.setMaximumSize(fontPanel.getPreferredSize());
        fontPanel.setMinimumSize(fontPanel.getPreferredSize());

        if ((fontPanel.getPreferredSize()).width > maxPanelWidth)
            maxPanelWidth = (fontPanel.getPreferredSize()).width;

        // The title is measured with a throwaway JLabel, so a long localized title also widens the
        // panel.
        String translatedStr = rBundle.getString("legend options");

        JLabel tmpLabel = new JLabel(translatedStr);

        int width = tmpLabel.getPreferredSize().width;

        if(width > maxPanelWidth)
            maxPanelWidth = width ;

        int tmpHeight = 0;
        // Adds the title, each row and the gaps. For example, a title of 16, five rows of 24 and
        // gaps of 5+10+10+10+10 give 16+120+45 = 181; the panel then gets a height of 181+25 = 206
        // and a width of maxPanelWidth+20.
        tmpHeight = (tmpLabel.getPreferredSize()).height + 5 + (legCBoxPanel.getPreferredSize()).height + 10 + (locationPanel.getPreferredSize()).height+ 10+ (borderColorPanel.getPreferredSize()).height + 10 + (backgroundColorPanel.getPreferredSize()).height+10 + (fontPanel.getPreferredSize()).height;

        propertiesPanel.setPreferredSize(new Dimension( (maxPanelWidth + 20) , tmpHeight + 25  ));
        propertiesPanel.setMaximumSize(propertiesPanel.getPreferredSize());
        propertiesPanel.setMinimumSize(propertiesPanel.getPreferredSize());
        boolean drillingEnabled = m_graph.isDrillingEnabled();
        // bold and italic buttons; underline only when drilling is disabled
        int sbutton = 3;
        if( !drillingEnabled)
            sbutton |= 4;
        int abutton = 30;
        m_fontbutton.setStyleButtonMask( sbutton );
        m_fontbutton.setAlignmentButtonMask( abutton );
        m_fontbutton.setColorComponentMask(1);
        m_fontbutton.setComponentForeground(m_fontColor);
        m_hAlignment = m_graph.getLegendText().getHorizontalAlignment();
        m_fontbutton.setPaneHorizontalAlignment(m_hAlignment);
        cmbPanel.add( fontPanel );
        propertiesPanel.add( cmbPanel );

        m_propertiesPanel = propertiesPanel;
        m_mainPanel.add( propertiesPanel );

        // Register the item, action and property change listeners.
        m_shLegendCBox.addItemListener( this );
        // Listeners are registered last, so none of the setup calls above reach the handlers or
        // mark anything changed.
        m_locationComboBox.addActionListener( this );
        m_fontbutton.addPropertyChangeListener(this);
        m_bcbutton.addPropertyChangeListener(this);
        m_bgcbutton.addPropertyChangeListener(this);
    }

    @Override
    public void propertyChange(PropertyChangeEvent e)
    {
        // The border and background buttons take effect at once. The event fires with the
        // previously stored color, then the stored color is updated, so the field always holds the
        // last selection.
        if (e.getSource() == m_bcbutton)
        {
            if (e.getPropertyName().equals("selectedColor"))
            {
                m_bBorderColorChanged = true;
                firePropertyChange(PROPERTY_LEGEND_BORDER_COLOR,m_borderColor,m_bcbutton.getSelectedColor());
                m_borderColor = m_bcbutton.getSelectedColor();
            }
        }
        else if (e.getSource() == m_bgcbutton)
        {
            if (e.getPropertyName().equals("selectedColor"))
            {
                m_bBackgroundColorChanged = true;
                firePropertyChange(PROPERTY_LEGEND_BACKGROUND_COLOR,m_backgroundColor,m_bgcbutton.getSelectedColor());
                m_backgroundColor = m_bgcbutton.getSelectedColor();
            }
        }
        else if (e.getSource() == m_fontbutton)
        {
            String name = e.getPropertyName();
            // The dialog-outcome event settles all staged font edits. If the dialog was not
            // cancelled, each pending kind fires one event from its first old value to its last
            // new value and becomes a ...Changed flag. If it was cancelled, the pending marks are
            // dropped.
            if ( name == "fontDialogCancelled" )
            {
                Boolean b = (Boolean) e.getNewValue();
                boolean cancelled = b.booleanValue();
                if ( !cancelled )
                {
                    // m_font is taken from the button whenever the dialog is not cancelled, even
                    // with no pending flag; apply still reads it only under a flag.
                    m_font = m_fontbutton.getComponentFont();
                    if( m_bFontNameChange )
                    {
                        firePropertyChange("fontName",m_oldFontName,m_newFontName);
                        m_bFontNameChange = false;
                        m_bFontNameChanged = true;
                    }
                    if( m_bFontStyleChange)
                    {
                        firePropertyChange("fontStyle",m_oldFontStyle,m_newFontStyle);
                        // Any new style of 4 or more counts as underlined; for example, 5 sets
                        // m_bUnderline and 3 clears it.
                        if(m_newFontStyle >= 4)
                            m_bUnderline = true;
                        else
                            m_bUnderline = false;
                        // XOR keeps only the bits that differ. Old 1 and new 6 give 7, so bold,
                        // italic and underline are all marked changed; old 2 and new 6 give 4, so
                        // only underline is marked.
                        int style = m_oldFontStyle ^ m_newFontStyle;

                        if( (style & Font.BOLD) != 0)
                            m_bFontBoldChanged = true;
                        if((style & Font.ITALIC) != 0)
                            m_bFontItalicChanged = true;
                        if((style & 4) != 0)
                            m_bFontUnderlineChanged = true;
                        m_bFontStyleChange = false;
                    }
                    if( m_bFontSizeChange)
                    {
                        firePropertyChange("fontSize",m_oldFontSize,m_newFontSize);
                        m_bFontSizeChange = false;
                        m_bFontSizeChanged = true;
                    }
                    if( m_bFontColorChange)
                    {
                        firePropertyChange("fontColor",m_oldFontColor,m_newFontColor);
                        m_fontColor = m_newFontColor;
                        m_bFontColorChange = false;
                        m_bFontColorChanged = true;
                    }
                    if( m_bHorizontalAlignmentChange)
                    {
                        firePropertyChange("fontHorizontalAlignment",m_oldHAlignment,m_newHAlignment);
                        m_hAlignment = m_newHAlignment;
                        m_bHorizontalAlignmentChange = false;
                        m_bHorizontalAlignmentChanged = true;
                    }
                }
                else
                {
                    m_bFontColorChange = false;
                    m_bFontNameChange = false;
                    m_bFontStyleChange = false;
                    m_bFontSizeChange = false;
                    m_bHorizontalAlignmentChange = false;
                }
            }
            // The individual font events below only stage values. Nothing is fired and no Changed
            // flag is set until the dialog-outcome event arrives.
            if ( name == "fontColor" )
            {
                // Only the first event of a session records the old value, so after two color
                // changes the fired event spans from the original color to the latest one.
                if(! m_bFontColorChange )
           {
                    m_oldFontColor = (Color)e.getOldValue();
           }
                m_newFontColor = (Color)e.getNewValue();
                if((Color)e.getOldValue() != m_newFontColor)
                    m_bFontColorChange = true;
            }
            if ( name == "fontName" )
            {
                if(!m_bFontNameChange)
          {
                    m_oldFontName = (String)e.getOldValue();
          }
                m_newFontName = (String)e.getNewValue();
                if((String)e.getOldValue() != m_newFontName)
                    m_bFontNameChange = true;
            }
            if ( name == "fontStyle" )
            {
                // A null old or new value would throw when unboxed into the int fields.
                Integer oldIntStyle =(Integer)e.getOldValue();
                if(!m_bFontStyleChange)
           {
                    m_oldFontStyle = oldIntStyle;
           }
                Integer newIntStyle = (Integer)e.getNewValue();
        m_newFontStyle = newIntStyle;
                // This comparison is by value, because oldIntStyle is unboxed against the int
                // m_newFontStyle.
                if( oldIntStyle != m_newFontStyle )
                    m_bFontStyleChange = true;

            }
            if ( name == "fontSize" )
            {
                Integer oldIntSize = (Integer)e.getOldValue();
          if(!m_bFontSizeChange)
          {
                    m_oldFontSize = oldIntSize;
          }
        Integer newIntSize = (Integer)e.getNewValue();
        m_newFontSize = newIntSize;
        if( oldIntSize != m_newFontSize )
                    m_bFontSizeChange = true;
            }
            if ( name == "fontHorizontalAlignment" )
            {
                Integer oldAli = (Integer)e.getOldValue();
                if(!m_bHorizontalAlignmentChange )
          {
                    m_oldHAlignment = oldAli;
          }
        Integer newAli = (Integer)e.getNewValue();
        m_newHAlignment = newAli;
                if( oldAli != m_newHAlignment )
                    m_bHorizontalAlignmentChange = true;
            }
        }
    }

    /*******************************************************************************
     * When the property values changed on the UI, call this method to capture
     * the changes.
     *     <p>
     * @param e the ItemEvent object.
     *******************************************************************************/
    @Override
    public void itemStateChanged( ItemEvent e )
    {
        // Capture the 'show legend' toggle event.
        if ( e.getSource() == m_shLegendCBox )
        {
            // Marked changed on every toggle, even one that returns to the original state, so
            // apply then rewrites the current visibility.
            m_bShowLegendChanged = true;
            if ( e.getStateChange() == ItemEvent.SELECTED )
            {
                // The old and new values are fixed literals that follow from the new state, not
                // read from m_showLegend.
                firePropertyChange( PROPERTY_LEGEND_VISIBLE, false, true );
                m_showLegend = true;
                m_locationComboBox.setRequestFocusEnabled( true );
                m_bcbutton.setRequestFocusEnabled( true );
                m_bgcbutton.setRequestFocusEnabled( true );
                m_fontbutton.setRequestFocusEnabled( true );
            }
            else
            {
                firePropertyChange( PROPERTY_LEGEND_VISIBLE, true, false );
                m_showLegend = false;
                m_locationComboBox.setRequestFocusEnabled( false );
                m_bcbutton.setRequestFocusEnabled( false );
                m_bgcbutton.setRequestFocusEnabled( false );
                m_fontbutton.setRequestFocusEnabled( false );
            }
            // Every other control follows the checkbox state.
            m_locationComboBox.setEnabled( m_showLegend );
            m_bcbutton.setEnabled( m_showLegend );
            m_bgcbutton.setEnabled( m_showLegend );
            m_fontbutton.setEnabled( m_showLegend );
        }
    }

    /*******************************************************************************
     * When the property values changed on the UI, call this method to capture
     * the changes.
     *     <p>
     * @param e the ActionEvent object.
     *******************************************************************************/
    @Override
    public void actionPerformed( ActionEvent e )
    {
        // Capture the legend location selection event.
        if ( e.getSource() == m_locationComboBox )
        {
            m_bLegendLocationChanged = true;
            // Both values are sent as graph positions, not offsets. With "Automatic" listed,
            // moving from offset 0 to offset 2 fires 4 then 1.
            firePropertyChange( PROPERTY_LEGEND_LOCATION, convertComboOffsetToLegendLocation( m_legendLocation ), convertComboOffsetToLegendLocation( m_locationComboBox.getSelectedIndex() ) );
            // The stored value stays a combo offset for the next event.
            m_legendLocation = m_locationComboBox.getSelectedIndex();
        }
    }

    /*******************************************************************************
     * This is the genesis method where the view acts upon the changes and
     * updates the graph.
     *     <p>
     *
     *******************************************************************************/
    @Override
    public void apply()
    {
        // Legend options are not applied for this graph type.
        if ( m_graph.getGraphType() == 96 )
        {
            // Nothing is written for graph type 96, which matches the disabled checkbox.
            return;
        }

        // The Changed flags are not cleared here, so a second apply rewrites the same properties;
        // setGraph is what clears them.
        if ( m_bShowLegendChanged )
        {
            m_graph.getLegendArea().setVisible( m_showLegend );
        }
        if ( m_bLegendLocationChanged )
        {
            // Reads the combo box directly; after actionPerformed it holds the same offset as
            // m_legendLocation.
            int iTempLoc = convertComboOffsetToLegendLocation( m_locationComboBox.getSelectedIndex() );
            if ( !m_automaticInList )
            {
                if ( iTempLoc != m_graph.getLegendArea().getPosition() )
                {
                    m_graph.getLegendArea().setPosition( iTempLoc );
                }
            }
            else
            {
                // Choosing "Automatic" turns automatic placement on and leaves the stored position
                // as it is. Any other entry turns automatic placement off before setting the
                // position.
                if ( iTempLoc == LAP_AUTOMATIC )
                {
                    m_graph.getLegendArea().setAutomaticPlacement( 1 );
                }
                else
                {
                    m_graph.getLegendArea().setAutomaticPlacement( 0 );
                    m_graph.getLegendArea().setPosition( iTempLoc );
                }
            }
        }
        if ( m_bBorderColorChanged )
        {
            if (m_borderColor != c_Transparent)
            {
                // A non-null color is written only when it differs by equals, and transparency is
                // switched off in either case. A null color makes the border transparent and
                // leaves the graph's stored color unchanged.
                if ( !m_graph.getLegendArea().getBorderColor().equals( m_borderColor ) )
                    m_graph.getLegendArea().setBorderColor( m_borderColor );
                m_graph.getLegendArea().setBorderTransparent(false); 
            }
            else
                m_graph.getLegendArea().setBorderTransparent(true);
        }
        if ( m_bBackgroundColorChanged )
        {
            if (m_backgroundColor != c_Transparent)
            {
                if ( !m_graph.getLegendArea().getFillColor().equals( m_backgroundColor ) )
                    m_graph.getLegendArea().setFillColor( m_backgroundColor );
                m_graph.getLegendArea().setFillTransparent(false);
            }
            else
                m_graph.getLegendArea().setFillTransparent(true);
        }
        // Typeface, size, bold and italic come from m_font as committed by the font dialog; color
        // and alignment come from their own fields.
        if ( m_bFontNameChanged )
        {
            m_graph.getLegendText().getGraphFont().setGraphFontTypeface( m_font.getFamily() );
        }

        if ( m_bFontSizeChanged )
        {
            m_graph.getLegendText().getGraphFont().setGraphFontSize( m_font.getSize() );
        }
        if ( m_bFontColorChanged )
        {
            m_graph.getLegendText().getGraphFont().setGraphFontColor( m_fontColor );
        }
        if ( m_bHorizontalAlignmentChanged )
        {
            m_graph.getLegendText().setHorizontalAlignment( m_hAlignment );
        }


        if ( m_bFontBoldChanged )
        {
            m_graph.getLegendText().getGraphFont().setFontBold( m_font.isBold() );
        }
        if ( m_bFontItalicChanged )
        {
            m_graph.getLegendText().getGraphFont().setFontItalic( m_font.isItalic() );
        }
        if ( m_bFontUnderlineChanged )
        {
            // Underline uses m_bUnderline, which propertyChange derives from the style number
            // rather than from m_font.
            m_graph.getLegendText().getGraphFont().setUnderline( m_bUnderline );
        }


    }

    /*******************************************************************************
    * This method converts an offset into the combo box to the corresponding
    * legend position constant.
    *    <p>
    * @param iLoc the selected offset.
    * @return int position of legend.
    *******************************************************************************/
    private int convertComboOffsetToLegendLocation( int iLoc )
    {
        // Without "Automatic", offsets and positions are equal. With it, offset 0 maps to
        // LAP_AUTOMATIC (4) and offset 3 maps to position 2.
        if ( !m_automaticInList )
            return iLoc;
        else
        {
            iLoc = iLoc == 0 ? LAP_AUTOMATIC : iLoc - 1;
        }
        return iLoc;
    }

    /*******************************************************************************
     * This method converts a legend position constant to a combo offset.
     *    <p>
     * @param iLoc the selected location.
     * @return int offset of the item in the combo box.
     *******************************************************************************/
    private int convertLegendLocationToComboOffset( int iLoc )
    {
        // Inverse of the method above: with "Automatic" listed, position 4 maps to offset 0 and
        // position 1 maps to offset 2.
        if ( !m_automaticInList )
            return iLoc;
        else
        {
            iLoc =  (iLoc == LAP_AUTOMATIC) ? 0 : iLoc + 1;
        }
        return iLoc;
    }

    /*******************************************************************************
     * Returns the underlined graph font style for the style of the given font.
     *    <p>
     *
     * @return the underlined style, or 0 for an unknown style
     *
     *******************************************************************************/
    private int getUnderlineStyle( Font f )
    {
        int rtnStyle = 0;
        switch( f.getStyle() )
        {
        case 0:
            rtnStyle=4;
            break;
        case 1:
            rtnStyle=6;
            break;
        case 2:
            rtnStyle=5;
            break;
        case 4:
            rtnStyle=4;
            break;
        case 5:
            rtnStyle=6;
            break;
        case 6:
            rtnStyle=5;
            break;
        case 7:
            rtnStyle=7;
            break;
        default:
            break;
        }
        return rtnStyle;

    }
    /*******************************************************************************
    * This method set the preferred Length for the main components
    *    <p>
    *
    * @return none
    *
    *******************************************************************************/
    private void setPerferLen()
    {
        // Measures each label's text in its own font; all three labels then get the widest value,
        // for example 50, 80 and 110 give 110 each, so the controls after them start at the same
        // x.
        int locationWidth = this.getToolkit().getFontMetrics(m_locationLabel.getFont()).stringWidth(m_locationLabel.getText());
        int borderWidth = this.getToolkit().getFontMetrics(m_borderColorLabel.getFont()).stringWidth(m_borderColorLabel.getText());
        int backgroundWidth = this.getToolkit().getFontMetrics(m_bgroundColorLabel.getFont()).stringWidth(m_bgroundColorLabel.getText());
        int dataWidth = locationWidth;

        if ( borderWidth > dataWidth)
            dataWidth =  borderWidth;
        if ( dataWidth < backgroundWidth)
            dataWidth =  backgroundWidth;

        // Fixing the minimum and maximum sizes as well keeps BoxLayout from resizing the labels.
        m_locationLabel.setPreferredSize(new Dimension(dataWidth,(m_locationLabel.getPreferredSize() ).height));
        m_locationLabel.setMinimumSize(m_locationLabel.getPreferredSize());
        m_locationLabel.setMaximumSize(m_locationLabel.getPreferredSize());
        m_borderColorLabel.setPreferredSize(new Dimension(dataWidth,(m_borderColorLabel.getPreferredSize() ).height));
        m_borderColorLabel.setMinimumSize(m_borderColorLabel.getPreferredSize());
        m_borderColorLabel.setMaximumSize(m_borderColorLabel.getPreferredSize());
        m_bgroundColorLabel.setPreferredSize(new Dimension(dataWidth,(m_bgroundColorLabel.getPreferredSize() ).height));
        m_bgroundColorLabel.setMinimumSize(m_bgroundColorLabel.getPreferredSize());
        m_bgroundColorLabel.setMaximumSize(m_bgroundColorLabel.getPreferredSize());
    }

    /**
     * Overrides JComponents getPreferredSize
     */
    @Override
    public Dimension getPreferredSize()
    {
        // Reports only the main panel's preferred size, as a new Dimension on each call.
        int height = ((m_mainPanel.getPreferredSize()).height);
        int width = ((m_mainPanel.getPreferredSize()).width);
        return (new Dimension (width, height));
    }

    /**
     * Overrides JComponents getMinimumSize
     */
    @Override
    public Dimension getMinimumSize()
    {
        // Minimum equals preferred, so enclosing layouts cannot shrink the panel below its built
        // size.
        return this.getPreferredSize();
    }

    /**
     * Returns the help context ID
     * @return a handle to the help context ID
     */
    @Override
    public String getHelpContextID()
    {
        return(getClass().getName());
    }

    /**
     * Sets the help context ID
     * @param strHelpContextID the help context ID
     */
    @Override
    public void setHelpContextID(String strHelpContextID)
    {
        m_strHelpContextID = strHelpContextID;
    }

    /**
     * Sets the help provider for the panel.
     * @param helpProvider a handle to a help provider
     */
    public void setHelpProvider(HelpProvider helpProvider)
    {
        m_helpProvider = helpProvider;
        // Forwarded so the font dialog uses the same provider; the font button must already exist,
        // which the constructor guarantees.
        m_fontbutton.setHelpProvider(helpProvider);
    }

    /**
     * Returns the help provider for the panel.
     * @return a handle to the help provider
     */
    public HelpProvider getHelpProvider()
    {
        return(m_helpProvider);
    }

    public void setHelpEnabled(boolean bValue)
    {
        // Only records the flag, which isHelpEnabled returns.
        m_bHelpEnabled = bValue;
    }
    /**
     * Queries help enabled state
     * @return true if help is enabled
     */
    public boolean isHelpEnabled()
    {
        return( m_bHelpEnabled );
    }
    
    @Override
    public void cleanUp()
    {
        // Detaches this panel from the font and color buttons and drops the base panel's component
        // listener, setting the field to null.
        super.cleanUp();
        m_fontbutton.removePropertyChangeListener(this);
        m_bcbutton.removePropertyChangeListener(this);
        m_bgcbutton.removePropertyChangeListener(this);
        m_mainPanel.removeComponentListener(m_componentListener);
        m_componentListener = null;
    }
    
}
