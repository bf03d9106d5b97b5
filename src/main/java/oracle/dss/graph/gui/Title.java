/*
 * Builds and runs a settings panel that edits three text elements of a graph: the title, the
 * subtitle and the footnote. Each element gets a show checkbox, a token insert button, a font
 * button and a length-limited text field, and the three are wired in the same way. The constructor
 * reads the graph into fields and components; after that, user actions only update panel state and
 * set per-element change flags. Font dialog events are held as pending old/new values until the
 * dialog reports whether it was cancelled. apply() then writes back to the graph only the
 * properties whose flags are set, and setGraph reloads everything and clears the flags.
 */
package oracle.dss.graph.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

import oracle.adfdtinternal.model.dvt.util.gui.FontButton;
import oracle.adfdtinternal.model.dvt.util.gui.InsertButton;
import oracle.adfdtinternal.model.dvt.util.gui.LimitedTextDocument;
import oracle.adfdtinternal.model.dvt.util.gui.ViewTextField;
import oracle.adfdtinternal.model.dvt.util.help.HelpContext;
import oracle.bali.ewt.help.HelpProvider;
import oracle.bali.share.nls.StringUtils;
import oracle.dss.dataView.TokenSubstitution;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.graph.Graph;
import oracle.dss.graph.GraphFootnote;
import oracle.dss.graph.GraphSubtitle;
import oracle.dss.graph.GraphTitle;

// panel for editing the graph's title, subtitle and footnote
public class Title extends BasePanel implements ActionListener, ItemListener, PropertyChangeListener, CaretListener, HelpContext {
    /**
     * Names of the visibility events fired by itemStateChanged; their old and new values are
     * always the boolean pair false/true or true/false, matching the checkbox's new state.
     */
    public static final String PROPERTY_TITLE_VISIBLE = "Title Visible";
    public static final String PROPERTY_SUBTITLE_VISIBLE = "Subtitle Visible";
    public static final String PROPERTY_FOOTNOTE_VISIBLE = "Footnote Visible";
    /**
     * Names of the text events fired by caretUpdate and actionPerformed, carrying the previous
     * text and the edited text of the matching field.
     */
    public static final String PROPERTY_TITLE_TEXT = "Title Text";
    public static final String PROPERTY_SUBTITLE_TEXT = "Subtitle Text";
    public static final String PROPERTY_FOOTNOTE_TEXT = "Footnote Text";

    // constructor
    public Title(Graph graphView) {
        super(graphView);
        // Lets setLocale tell a call made while the superclass constructor is still running, when
        // no components exist yet, from a later locale change that must update the components.
        m_bSuperCalled = true; // Later BasePanel should call updateResourceBundle via setLocale(...)
        m_graph = graphView;
        // Order matters: the bundle must be loaded before init, because init reads accessible
        // names from it, and init must run before constructPanel, which reads the text fields,
        // fonts and token substitution that init sets up.
        updateResourceBundle(m_graph.getLocale());
        init();
        constructPanel();
    }
    
    /**
     * Reloads checkboxes, texts, fonts and rotations from the new graph, then resetValues clears
     * every change flag, including any set by item or caret events raised while initFromGraph
     * pushed the new values into the components.
     */
    public void setGraph(Graph graphView) {
        super.setGraph(graphView);
        initFromGraph();
        resetValues();
    }
    
    /**
     * Each of the three font buttons gets the same palette, which is why the getter only asks the
     * title button.
     */
    public void setColorPalette(Color[][] colors) {
        m_TitleFontButton.setColorPalette(colors);
        m_SubtitleFontButton.setColorPalette(colors);
        m_FootnoteFontButton.setColorPalette(colors);
    }
    public Color[][] getColorPalette() {
        return m_TitleFontButton.getColorPalette();
    }
    
    /**
     * Has an empty body; nothing is released.
     */
    public void cleanUp() {
    }

    /**
     * Runs once from the constructor, before any component exists: it seeds the visibility state,
     * builds the token array and creates the three text fields with their fonts.
     */
    private void init() {
        // init the check box status
        m_showTitle = m_graph.getTitle().isVisible();
        m_showSubtitle = m_graph.getSubtitle().isVisible();
        m_showFootnote = m_graph.getFootnote().isVisible();
        
        // Use the graph's token substitution for token insertion
        m_token = m_graph.getTokenSubstitution();
        if(m_token != null) {
            // Each list item is replaced in place by its token, so tokenArray ends up holding
            // tokens rather than list names, and the text field documents built in initTitle and
            // its siblings get this array. With no token substitution the array stays null.
            tokenArray = m_token.getListItems();
            for(int i=0; i<tokenArray.length; i++) {
                tokenArray[i] = m_token.getToken(tokenArray[i]);
            }
        }
        
        // Each of these creates a new text field for its element and caches that element's font
        // from the graph.
        initTitle();
        initSubtitle();
        initFootnote();
    }

    /**
     * Unlike init, this refreshes components that already exist and creates no new text fields, so
     * each field keeps the document, and with it the token array, built in init.
     */
    private void initFromGraph() {
        // init the check box status
        m_showTitle = m_graph.getTitle().isVisible();
        m_showSubtitle = m_graph.getSubtitle().isVisible();
        m_showFootnote = m_graph.getFootnote().isVisible();

        // Use the graph's token substitution for token insertion
        m_token = m_graph.getTokenSubstitution();
        
        // The cached fonts are the working copies that propertyChange edits and apply reads bold,
        // italic, size and family from.
        m_TitleFont = m_graph.getTitle().getFont();
        m_SubtitleFont = m_graph.getSubtitle().getFont();
        m_FootnoteFont = m_graph.getFootnote().getFont();
        
        // detach the insert button listeners while the components are refreshed
        m_InsertTitle.removeActionListener(this);
        m_InsertSubtitle.removeActionListener(this);
        m_InsertFootnote.removeActionListener(this);

        // Each insert button gets a fresh model built from the current token substitution's list
        // items; the subtitle and footnote blocks below follow the same steps as this title block.
        m_InsertTitle.setModel(new DefaultComboBoxModel(m_token.getListItems()));
        m_shTitleCBox.setSelected(m_showTitle);
        // getTokenString turns the stored unparsed text into the display form; apply reverses this
        // with getKeyString before writing the text back.
        m_TitleTxt.setText(m_token.getTokenString(m_graph.getTitle().getUnParseText()));
        // Only the name and style come from the graph's font; the size stays the field's own, so
        // the field previews the face and style but not the size.
        m_TitleTxt.setFont(new Font(m_TitleFont.getName(), m_TitleFont.getStyle(),
            m_TitleTxt.getFont().getSize()));
        m_TitleTxt.setHorizontalAlignment(m_graph.getTitle().getHorizontalAlignment());
        m_TitleTxt.setForeground(((GraphTitle)m_graph.getTitle()).getGraphFont().getGraphFontColor());
        // Moving the caret to the end lets typing continue after the existing text.
        if(m_TitleTxt.getText() != null)
            m_TitleTxt.setCaretPosition(m_TitleTxt.getText().length());
        m_TitleFontButton.setComponentFont(m_TitleFont);
        // A style value of 4 or more counts as underlined, the same 4 bit that propertyChange
        // tests; for example style 5 gives underline on, style 3 gives underline off.
        if( ((GraphTitle)m_graph.getTitle()).getGraphFont().getGraphFontStyle() >= 4) {
            m_TitleFontButton.setUnderlineStyle(true);
            m_TitleTxt.setUnderline(true);
        }
        else {
            m_TitleFontButton.setUnderlineStyle(false);
            m_TitleTxt.setUnderline(false);
        }
        // The pane alignment is copied from the text field, which was set from the graph a few
        // lines above.
        m_TitleFontButton.setPaneHorizontalAlignment(m_TitleTxt.getHorizontalAlignment());
        m_TitleFontButton.setComponentForeground(((GraphTitle)m_graph.getTitle()).getGraphFont().getGraphFontColor());
        m_TitleFontButton.setCustomColorsEnabled(m_graph.isCustomColorsEnabled());

        m_InsertSubtitle.setModel(new DefaultComboBoxModel( m_token.getListItems()));
        m_shSubtitleCBox.setSelected(m_showSubtitle);
        m_SubtitleTxt.setText(m_token.getTokenString(m_graph.getSubtitle().getUnParseText()));
        m_SubtitleTxt.setFont(new Font(m_SubtitleFont.getName(), m_SubtitleFont.getStyle(),
            m_SubtitleTxt.getFont().getSize()));
        m_SubtitleTxt.setHorizontalAlignment(m_graph.getSubtitle().getHorizontalAlignment());
        m_SubtitleTxt.setForeground(((GraphSubtitle)m_graph.getSubtitle()).getGraphFont().getGraphFontColor());
        if(m_SubtitleTxt.getText() != null)
            m_SubtitleTxt.setCaretPosition(m_SubtitleTxt.getText().length());
        m_SubtitleFontButton.setComponentFont(m_SubtitleFont);
        if( ((GraphSubtitle)m_graph.getSubtitle()).getGraphFont().getGraphFontStyle() >= 4) {
            m_SubtitleFontButton.setUnderlineStyle(true);
            m_SubtitleTxt.setUnderline(true);
        }
        else {
            m_SubtitleFontButton.setUnderlineStyle(false);
            m_SubtitleTxt.setUnderline(false);
        }
        m_SubtitleFontButton.setPaneHorizontalAlignment(m_SubtitleTxt.getHorizontalAlignment());
        m_SubtitleFontButton.setComponentForeground(((GraphSubtitle)m_graph.getSubtitle()).getGraphFont().getGraphFontColor());
        m_SubtitleFontButton.setCustomColorsEnabled(m_graph.isCustomColorsEnabled());

        m_InsertFootnote.setModel(new DefaultComboBoxModel( m_token.getListItems()));
        m_shFootnoteCBox.setSelected(m_showFootnote);
        m_FootnoteTxt.setText(m_token.getTokenString(m_graph.getFootnote().getUnParseText()));
        m_FootnoteTxt.setFont(new Font(m_FootnoteFont.getName(), m_FootnoteFont.getStyle(),
            m_FootnoteTxt.getFont().getSize()));
        m_FootnoteTxt.setHorizontalAlignment(m_graph.getFootnote().getHorizontalAlignment());
        m_FootnoteTxt.setForeground(((GraphFootnote)m_graph.getFootnote()).getGraphFont().getGraphFontColor());
        if(m_FootnoteTxt.getText() != null)
            m_FootnoteTxt.setCaretPosition(m_FootnoteTxt.getText().length());
        m_FootnoteFontButton.setComponentFont(m_FootnoteFont);
        if( ((GraphFootnote)m_graph.getFootnote()).getGraphFont().getGraphFontStyle() >= 4) {
            m_FootnoteFontButton.setUnderlineStyle(true);
            m_FootnoteTxt.setUnderline(true);
        }
        else {
            m_FootnoteFontButton.setUnderlineStyle(false);
            m_FootnoteTxt.setUnderline(false);
        }
        m_FootnoteFontButton.setPaneHorizontalAlignment(m_FootnoteTxt.getHorizontalAlignment());
        m_FootnoteFontButton.setComponentForeground(((GraphFootnote)m_graph.getFootnote()).getGraphFont().getGraphFontColor());
        m_FootnoteFontButton.setCustomColorsEnabled(m_graph.isCustomColorsEnabled());
        
        // Degree values are mapped to the font button's codes; any angle other than 0, 90 or 270
        // maps to -1.
        m_TitleFontButton.setTextRotation( convertToFontButtonConstants(((GraphTitle)m_graph.getTitle()).getTextRotation()) );
        m_SubtitleFontButton.setTextRotation( convertToFontButtonConstants(((GraphSubtitle)m_graph.getSubtitle()).getTextRotation()) );
        m_FootnoteFontButton.setTextRotation( convertToFontButtonConstants(((GraphFootnote)m_graph.getFootnote()).getTextRotation()) );

        // now, re-enable the ActionListeners
        m_InsertTitle.addActionListener(this);
        m_InsertSubtitle.addActionListener(this);
        m_InsertFootnote.addActionListener(this);
    }

    // construct and layout panel
    private void constructPanel() {
        // All three font buttons get the same style, alignment and rotation masks.
        int sbutton=    7;
        int abutton=    30;

        // Turn off the text rotation buttons if auto-layout is enabled
        int rbutton=    14;
        // Any non-zero auto-layout value zeroes the rotation mask for all three buttons.
        if ( m_graph.getAutoLayout() != 0 ) rbutton = 0;
        
        // The localized heading is set as the panel's title text.
        String aboutPanelStr = rBundle.getString("titles text");
        setTitleText(aboutPanelStr);

        // The title, subtitle and footnote rows, with their text fields, stack vertically in
        // m_mainPanel.
        m_mainPanel.setLayout(new BoxLayout(m_mainPanel, BoxLayout.Y_AXIS));

        // title area
        titlePanel = new JPanel();
        titlePanel.setLayout(new BoxLayout(titlePanel, BoxLayout.X_AXIS));
        String translatedText = rBundle.getString("Show Title");
        // stripMnemonic removes the mnemonic marker from the label and getMnemonicKeyCode takes
        // the key from the same string; every localized label below is handled this way.
        m_shTitleCBox = new JCheckBox(StringUtils.stripMnemonic(translatedText));
        m_shTitleCBox.setName("ShowTitle");
        // An alignment of 1.0 lines up the bottoms of the children in the horizontal box, so the
        // checkbox and the buttons share a baseline edge.
        m_shTitleCBox.setAlignmentY(1.0f);
        m_shTitleCBox.setMnemonic(StringUtils.getMnemonicKeyCode(translatedText));
        // Listeners are not attached yet, so setting the initial state here fires no handler.
        m_shTitleCBox.setSelected(m_showTitle);
        titlePanel.add(m_shTitleCBox);

        // sub panel for the insert and font buttons
        JPanel subPanel1 = new JPanel();
        subPanel1.setLayout(new BoxLayout(subPanel1, BoxLayout.X_AXIS));
        subPanel1.setAlignmentY(1.0f);

        // The insert button lists the substitution's list items, while tokenArray holds the
        // matching tokens that actionPerformed inserts.
        m_InsertTitle = new InsertButton(m_token.getListItems());

        m_InsertTitle.setName("InsertTitleButton");
        m_InsertTitle.setAlignmentY(1.0f);
        m_InsertTitle.setLocale(m_graph.getLocale());
        // The three insert buttons get types 0, 1 and 2 for title, subtitle and footnote.
        m_InsertTitle.setType(0);

        translatedText = rBundle.getString("Title Font");
        m_TitleFontButton = new FontButton(StringUtils.stripMnemonic(translatedText));
        m_TitleFontButton.setName("TitleFontButton");
        m_TitleFontButton.setCustomColorsEnabled(m_graph.isCustomColorsEnabled());
        m_TitleFontButton.setAlignmentY(1.0f);
        m_TitleFontButton.setMnemonic(StringUtils.getMnemonicKeyCode(translatedText));
        translatedText = rBundle.getString("Title Font For FontButton");
        m_TitleFontButton.setDialogTitle(translatedText);
        m_TitleFontButton.setPaneLocale(m_graph.getLocale());
        // m_TitleFont was cached by initTitle during init.
        m_TitleFontButton.setComponentFont(m_TitleFont);
        // Only the underlined case is set here; nothing is cleared, whereas initFromGraph sets
        // underline both ways.
        if (((GraphTitle)m_graph.getTitle()).getGraphFont().getGraphFontStyle() >= 4) {
            m_TitleFontButton.setUnderlineStyle(true);
            // m_TitleTxt already exists because init ran initTitle before constructPanel.
            m_TitleTxt.setUnderline(true);
        }
        // The text field's alignment was taken from the graph in initTitle, so the font pane opens
        // with the element's current alignment.
        int scAlign = m_TitleTxt.getHorizontalAlignment();
        m_TitleFontButton.setPaneHorizontalAlignment(scAlign);
        m_TitleFontButton.setStyleButtonMask(sbutton);
        m_TitleFontButton.setAlignmentButtonMask(abutton);
        m_TitleFontButton.setRotationButtonMask(rbutton);
        m_TitleFontButton.setColorComponentMask(1);
        m_TitleFontButton.setComponentForeground(((GraphTitle)m_graph.getTitle()).getGraphFont().getGraphFontColor());
        
        subPanel1.add(m_InsertTitle);
        subPanel1.add(Box.createHorizontalStrut(10));
        subPanel1.add(m_TitleFontButton);
        
        // A right-aligned FlowLayout with zero gaps pushes the insert and font buttons to the
        // right end of the row.
        JPanel flowPanel1 = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0,0));
        flowPanel1.setAlignmentY(1.0f);
        flowPanel1.add(subPanel1);
        titlePanel.add(flowPanel1);

        // set maximum preferred and minimum sizes to prevent resizing
        int pWidth = m_shTitleCBox.getPreferredSize().width + subPanel1.getPreferredSize().width;
        int pHeight = Math.max(subPanel1.getPreferredSize().height, m_shTitleCBox.getPreferredSize().height);
        titlePanel.setPreferredSize(new Dimension(pWidth, pHeight));
        titlePanel.setMinimumSize(titlePanel.getPreferredSize());
        // The maximum width uses the screen width as a bound large enough for any layout.
        titlePanel.setMaximumSize(new Dimension(getToolkit().getScreenSize().width, pHeight));
        
        // subtitle area
        subtitlePanel = new JPanel();
        subtitlePanel.setLayout(new BoxLayout(subtitlePanel, BoxLayout.X_AXIS));
        translatedText = rBundle.getString("Show Subtitle");
        m_shSubtitleCBox = new JCheckBox(StringUtils.stripMnemonic(translatedText));
        m_shSubtitleCBox.setName("ShowSubtitle");
        m_shSubtitleCBox.setAlignmentY(1.0f);
        m_shSubtitleCBox.setMnemonic(StringUtils.getMnemonicKeyCode(translatedText));
        m_shSubtitleCBox.setSelected(m_showSubtitle);
        subtitlePanel.add(m_shSubtitleCBox);

        // sub panel for the insert and font buttons
        JPanel subPanel2 = new JPanel();
        subPanel2.setLayout(new BoxLayout(subPanel2, BoxLayout.X_AXIS));
        subPanel2.setAlignmentY(1.0f);

        m_InsertSubtitle = new InsertButton(m_token.getListItems());

        m_InsertSubtitle.setName("InsertSubtitleButton");
        m_InsertSubtitle.setAlignmentY(1.0f);
        m_InsertSubtitle.setLocale(m_graph.getLocale());
        m_InsertSubtitle.setType(1);

        translatedText = rBundle.getString("Subtitle Font");
        m_SubtitleFontButton = new FontButton(StringUtils.stripMnemonic(translatedText));
        m_SubtitleFontButton.setName("SubtitleFontButton");
        m_SubtitleFontButton.setCustomColorsEnabled(m_graph.isCustomColorsEnabled());
        m_SubtitleFontButton.setAlignmentY(1.0f);
        m_SubtitleFontButton.setMnemonic(StringUtils.getMnemonicKeyCode(translatedText));
        translatedText = rBundle.getString("Subtitle Font For FontButton");
        m_SubtitleFontButton.setDialogTitle(translatedText);
        m_SubtitleFontButton.setPaneLocale(m_graph.getLocale());
        m_SubtitleFontButton.setComponentFont(m_SubtitleFont);
        // Same underline rule as the title: style 4 or more marks the button and the field as
        // underlined.
        if (((GraphSubtitle)m_graph.getSubtitle()).getGraphFont().getGraphFontStyle() >= 4) {
            m_SubtitleFontButton.setUnderlineStyle(true);
            m_SubtitleTxt.setUnderline(true);
        }
        scAlign = m_SubtitleTxt.getHorizontalAlignment();
        m_SubtitleFontButton.setPaneHorizontalAlignment(scAlign);
        m_SubtitleFontButton.setStyleButtonMask(sbutton);
        m_SubtitleFontButton.setAlignmentButtonMask(abutton);
        m_SubtitleFontButton.setRotationButtonMask(rbutton);
        m_SubtitleFontButton.setColorComponentMask(1);
        m_SubtitleFontButton.setComponentForeground(((GraphSubtitle)m_graph.getSubtitle()).getGraphFont().getGraphFontColor());
        
        subPanel2.add(m_InsertSubtitle);
        subPanel2.add(Box.createHorizontalStrut(10));
        subPanel2.add(m_SubtitleFontButton);
        
        JPanel flowPanel2 = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0,0));
        flowPanel2.setAlignmentY(1.0f);
        flowPanel2.add(subPanel2);
        subtitlePanel.add(flowPanel2);

        // set maximum preferred and minimum sizes to prevent resizing
        pWidth = m_shSubtitleCBox.getPreferredSize().width + subPanel2.getPreferredSize().width;
        pHeight = Math.max(subPanel2.getPreferredSize().height, m_shSubtitleCBox.getPreferredSize().height);
        subtitlePanel.setPreferredSize(new Dimension(pWidth, pHeight));
        subtitlePanel.setMinimumSize(subtitlePanel.getPreferredSize());
        subtitlePanel.setMaximumSize(new Dimension(getToolkit().getScreenSize().width, pHeight));
        
        // footnote area
        footnotePanel = new JPanel();
        footnotePanel.setLayout(new BoxLayout(footnotePanel, BoxLayout.X_AXIS));
        translatedText = rBundle.getString("Show Footnote");
        m_shFootnoteCBox = new JCheckBox(StringUtils.stripMnemonic(translatedText));
        m_shFootnoteCBox.setName("ShowFootnote");
        m_shFootnoteCBox.setAlignmentY(1.0f);
        m_shFootnoteCBox.setMnemonic(StringUtils.getMnemonicKeyCode(translatedText));
        m_shFootnoteCBox.setSelected(m_showFootnote);
        footnotePanel.add(m_shFootnoteCBox);

        // sub panel for the insert and font buttons
        JPanel subPanel3 = new JPanel();
        subPanel3.setLayout(new BoxLayout(subPanel3, BoxLayout.X_AXIS));
        subPanel3.setAlignmentY(1.0f);

        m_InsertFootnote = new InsertButton(m_token.getListItems());

        m_InsertFootnote.setName("InsertFootnoteButton");
        m_InsertFootnote.setAlignmentY(1.0f);
        m_InsertFootnote.setLocale(m_graph.getLocale());
        m_InsertFootnote.setType(2);

        translatedText = rBundle.getString("Footnote Font");
        m_FootnoteFontButton = new FontButton(StringUtils.stripMnemonic(translatedText));
        m_FootnoteFontButton.setName("FootnoteFontButton");
        m_FootnoteFontButton.setCustomColorsEnabled(m_graph.isCustomColorsEnabled());
        m_FootnoteFontButton.setAlignmentY(1.0f);
        m_FootnoteFontButton.setMnemonic(StringUtils.getMnemonicKeyCode(translatedText));
        translatedText = rBundle.getString("Footnote Font For FontButton");
        m_FootnoteFontButton.setDialogTitle(translatedText);
        m_FootnoteFontButton.setPaneLocale(m_graph.getLocale());
        m_FootnoteFontButton.setComponentFont(m_FootnoteFont);
        // Same underline rule as the title and subtitle blocks.
        if (((GraphFootnote)m_graph.getFootnote()).getGraphFont().getGraphFontStyle() >= 4) {
            m_FootnoteFontButton.setUnderlineStyle(true);
            m_FootnoteTxt.setUnderline(true);
        }
        scAlign = m_FootnoteTxt.getHorizontalAlignment();
        m_FootnoteFontButton.setPaneHorizontalAlignment(scAlign);
        m_FootnoteFontButton.setStyleButtonMask(sbutton);
        m_FootnoteFontButton.setAlignmentButtonMask(abutton);
        m_FootnoteFontButton.setRotationButtonMask(rbutton);
        m_FootnoteFontButton.setColorComponentMask(1);
        m_FootnoteFontButton.setComponentForeground(((GraphFootnote)m_graph.getFootnote()).getGraphFont().getGraphFontColor());
        
        // Rotations are set once all three font buttons exist, then read back into the per-element
        // fields so propertyChange starts from the values the buttons hold.
        m_TitleFontButton.setTextRotation( convertToFontButtonConstants(((GraphTitle)m_graph.getTitle()).getTextRotation()) );
        m_SubtitleFontButton.setTextRotation( convertToFontButtonConstants(((GraphSubtitle)m_graph.getSubtitle()).getTextRotation()) );
        m_FootnoteFontButton.setTextRotation( convertToFontButtonConstants(((GraphFootnote)m_graph.getFootnote()).getTextRotation()) );
        
        // These per-element values are swapped into m_textRotation by propertyChange and read by
        // apply.
        m_TitleTextRotation = m_TitleFontButton.getTextRotation();
        m_SubtitleTextRotation = m_SubtitleFontButton.getTextRotation();
        m_FootnoteTextRotation = m_FootnoteFontButton.getTextRotation();
        
        subPanel3.add(m_InsertFootnote);
        subPanel3.add(Box.createHorizontalStrut(10));
        subPanel3.add(m_FootnoteFontButton);

        JPanel flowPanel3 = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0,0));
        flowPanel3.setAlignmentY(1.0f);
        flowPanel3.add(subPanel3);
        footnotePanel.add(flowPanel3);

        // set maximum preferred and minimum sizes to prevent resizing
        pWidth = m_shFootnoteCBox.getPreferredSize().width + subPanel3.getPreferredSize().width;
        pHeight = Math.max(subPanel3.getPreferredSize().height, m_shFootnoteCBox.getPreferredSize().height);
        footnotePanel.setPreferredSize(new Dimension(pWidth, pHeight));
        footnotePanel.setMinimumSize(footnotePanel.getPreferredSize());
        footnotePanel.setMaximumSize(new Dimension(getToolkit().getScreenSize().width, pHeight));

        // Equalize the sizes of the font buttons
        int TitleFontWidth      = m_TitleFontButton.getPreferredSize().width;
        int SubtitleFontWidth   = m_SubtitleFontButton.getPreferredSize().width;
        int FootnoteFontWidth   = m_FootnoteFontButton.getPreferredSize().width;
        int width = TitleFontWidth;
        if(SubtitleFontWidth > width)
            width = SubtitleFontWidth;
        if(FootnoteFontWidth > width)
            width = FootnoteFontWidth;
        
        // The title button takes the widest width with its own height; the other two copy its
        // size, and equal minimum, preferred and maximum sizes stop the layout from resizing any
        // of them.
        m_TitleFontButton.setPreferredSize(new Dimension( width,
                               m_TitleFontButton.getPreferredSize().height));
        m_TitleFontButton.setMinimumSize(m_TitleFontButton.getPreferredSize());
        m_TitleFontButton.setMaximumSize(m_TitleFontButton.getPreferredSize());
        
        m_SubtitleFontButton.setPreferredSize(m_TitleFontButton.getPreferredSize());
        m_SubtitleFontButton.setMinimumSize(m_TitleFontButton.getPreferredSize());
        m_SubtitleFontButton.setMaximumSize(m_TitleFontButton.getPreferredSize());
        
        m_FootnoteFontButton.setPreferredSize(m_TitleFontButton.getPreferredSize());
        m_FootnoteFontButton.setMinimumSize(m_TitleFontButton.getPreferredSize());
        m_FootnoteFontButton.setMaximumSize(m_TitleFontButton.getPreferredSize());
        
        // add panels to m_mainPanel
        m_mainPanel.add(titlePanel);
        m_mainPanel.add(Box.createVerticalStrut(5));
        m_mainPanel.add(m_TitleTxt);
        m_mainPanel.add(Box.createVerticalStrut(15));

        m_mainPanel.add(subtitlePanel);
        m_mainPanel.add(Box.createVerticalStrut(5));
        m_mainPanel.add(m_SubtitleTxt);
        m_mainPanel.add(Box.createVerticalStrut(15));

        m_mainPanel.add(footnotePanel);
        m_mainPanel.add(Box.createVerticalStrut(5));
        m_mainPanel.add(m_FootnoteTxt);

        // Must run after every component is added, because it reads their preferred sizes,
        // including the height of m_mainPanel.
        calculatePreferredSize();

        // add listeners
        m_shTitleCBox.addItemListener(this);
        m_shSubtitleCBox.addItemListener(this);
        m_shFootnoteCBox.addItemListener(this);

        m_InsertTitle.addActionListener(this);
        m_InsertSubtitle.addActionListener(this);
        m_InsertFootnote.addActionListener(this);
        
        m_TitleFontButton.addPropertyChangeListener(this);
        m_SubtitleFontButton.addPropertyChangeListener(this);
        m_FootnoteFontButton.addPropertyChangeListener(this);
        
        // Starts with every change flag false, so apply changes nothing until the user edits
        // something.
        resetValues();
    }

    private void updateResourceBundle(Locale loc) {
        // A null locale makes the bundle lookup fall back to the default locale.
        if(loc != null)
            rBundle = ResourceBundle.getBundle("oracle.dss.graph.gui.resource.GraphGUIBundle", loc);
        else
            rBundle = ResourceBundle.getBundle("oracle.dss.graph.gui.resource.GraphGUIBundle");
    }
    
    // init title components
    public void initTitle() {
        // length-limited text field that knows the tokens
        LimitedTextDocument ltd = new LimitedTextDocument(1024, tokenArray);
        String text = m_token.getTokenString(m_graph.getTitle().getUnParseText());
        m_TitleTxt = new ViewTextField(ltd, text, 0);
        m_TitleTxt.setName("TitleText");
        // The field follows the panel's orientation.
        m_TitleTxt.setComponentOrientation(this.getOrientation());

        // set accessible name
        m_TitleTxt.getAccessibleContext().setAccessibleName(rBundle.getString("Title TextField"));
        // A fixed 25-pixel height with a screen-wide maximum lets the field stretch across but
        // never grow taller.
        m_TitleTxt.setPreferredSize(new Dimension(400, 25));
        m_TitleTxt.setMinimumSize(m_TitleTxt.getPreferredSize());
        m_TitleTxt.setMaximumSize(new Dimension(getToolkit().getScreenSize().width, m_TitleTxt.getPreferredSize().height));
        m_TitleFont = m_graph.getTitle().getFont();
        m_TitleTxt.setFont(new Font(m_TitleFont.getName(), m_TitleFont.getStyle(),
            m_TitleTxt.getFont().getSize()));
        m_TitleTxt.setHorizontalAlignment(m_graph.getTitle().getHorizontalAlignment());
        m_TitleTxt.setForeground(((GraphTitle)m_graph.getTitle()).getGraphFont().getGraphFontColor());
        // The caret listener drives caretUpdate, which sets the text-changed flag and the checkbox
        // for this element.
        m_TitleTxt.addCaretListener(this);
    }
    
    // init subtitle components
    public void initSubtitle() {
        // length-limited text field that knows the tokens
        LimitedTextDocument ltd = new LimitedTextDocument(1024, tokenArray);
        // Same construction as the title field, for the subtitle element.
        String text = m_token.getTokenString(m_graph.getSubtitle().getUnParseText());
        m_SubtitleTxt = new ViewTextField(ltd, text, 0);
        m_SubtitleTxt.setName("SubtitleText");
        m_SubtitleTxt.setComponentOrientation(this.getOrientation());

        // set accessible name
        m_SubtitleTxt.getAccessibleContext().setAccessibleName(rBundle.getString("Subtitle TextField"));
        m_SubtitleTxt.setPreferredSize(new Dimension(400, 25));
        m_SubtitleTxt.setMinimumSize(m_SubtitleTxt.getPreferredSize());
        m_SubtitleTxt.setMaximumSize(new Dimension(getToolkit().getScreenSize().width, m_SubtitleTxt.getPreferredSize().height));
        m_SubtitleFont = m_graph.getSubtitle().getFont();
        m_SubtitleTxt.setFont(new Font(m_SubtitleFont.getName(), m_SubtitleFont.getStyle(),
            m_SubtitleTxt.getFont().getSize()));
        m_SubtitleTxt.setHorizontalAlignment(m_graph.getSubtitle().getHorizontalAlignment());
        m_SubtitleTxt.setForeground(((GraphSubtitle)m_graph.getSubtitle()).getGraphFont().getGraphFontColor());
        m_SubtitleTxt.addCaretListener(this);
    }


    // init footnote components
    public void initFootnote() {
        // length-limited text field that knows the tokens
        LimitedTextDocument ltd = new LimitedTextDocument(1024, tokenArray);
        // Same construction as the title field, for the footnote element.
        String text = m_token.getTokenString(m_graph.getFootnote().getUnParseText());
        m_FootnoteTxt = new ViewTextField(ltd, text, 0);
        m_FootnoteTxt.setName("FootnoteText");
        m_FootnoteTxt.setComponentOrientation(this.getOrientation());

        // set accessible name
        m_FootnoteTxt.getAccessibleContext().setAccessibleName(rBundle.getString("Footnote TextField"));
        m_FootnoteTxt.setPreferredSize(new Dimension(400, 25));
        m_FootnoteTxt.setMinimumSize(m_FootnoteTxt.getPreferredSize());
        m_FootnoteTxt.setMaximumSize(new Dimension(getToolkit().getScreenSize().width, m_FootnoteTxt.getPreferredSize().height));
        m_FootnoteFont = m_graph.getFootnote().getFont();
        m_FootnoteTxt.setFont(new Font(m_FootnoteFont.getName(), m_FootnoteFont.getStyle(),
            m_FootnoteTxt.getFont().getSize()));
        m_FootnoteTxt.setHorizontalAlignment(m_graph.getFootnote().getHorizontalAlignment());
        m_FootnoteTxt.setForeground(((GraphFootnote)m_graph.getFootnote()).getGraphFont().getGraphFontColor());
        m_FootnoteTxt.addCaretListener(this);
    }


    // handle Title text change events
    public void caretUpdate(CaretEvent e) {
       // Runs on every caret move, including ones that leave the text unchanged, so any caret
       // movement in a field marks its text as changed for apply. Non-empty text turns the
       // element's checkbox on and empty text turns it off; because setSelected raises an
       // ItemEvent when the state actually changes, itemStateChanged then also records the
       // visibility change.
       if (e.getSource() == m_TitleTxt) {
           String newText = m_TitleTxt.getText();
           if(newText.length() > 0) {
               m_oldTitle = newText;
               if( !m_showTitle ) {
                   m_showTitle = true;
                   m_shTitleCBox.setSelected(m_showTitle);
                   firePropertyChange(PROPERTY_TITLE_TEXT, m_oldTitle, newText);
               }
               m_bTitleTextChanged = true;
           }
           else {
               // Clearing the field hides the element and fires the text event with the last
               // non-empty text as the old value and the empty string as the new one.
               m_showTitle = false;
               m_shTitleCBox.setSelected(m_showTitle);
               firePropertyChange(PROPERTY_TITLE_TEXT, m_oldTitle, newText);
               m_bTitleTextChanged = true;
           }
       }
       else if (e.getSource() == m_SubtitleTxt) {
           String newText = m_SubtitleTxt.getText();
           if(newText.length() > 0) {
                m_oldSubtitle = newText;
               if( !m_showSubtitle ) {
                   m_showSubtitle = true;
                   m_shSubtitleCBox.setSelected(m_showSubtitle);
                   firePropertyChange(PROPERTY_SUBTITLE_TEXT, m_oldSubtitle, newText);
               }
               m_bSubtitleTextChanged = true;
           }
           else {
               // Same as the title branch: an emptied subtitle field hides the subtitle.
               m_showSubtitle = false;
               m_shSubtitleCBox.setSelected(m_showSubtitle);
               firePropertyChange(PROPERTY_SUBTITLE_TEXT, m_oldSubtitle, newText);
               m_bSubtitleTextChanged = true;
           }
       }
       else if (e.getSource() == m_FootnoteTxt) {
           String newText = m_FootnoteTxt.getText();
           if(newText.length() > 0) {
               m_oldFootnote = newText;
               if( !m_showFootnote ) {
                   m_showFootnote = true;
                   m_shFootnoteCBox.setSelected(m_showFootnote);
                   firePropertyChange(PROPERTY_FOOTNOTE_TEXT, m_oldFootnote, newText);
               }
               m_bFootnoteTextChanged = true;
           }
           else {
               // Same as the title branch: an emptied footnote field hides the footnote.
               m_showFootnote = false;
               m_shFootnoteCBox.setSelected(m_showFootnote);
               firePropertyChange(PROPERTY_FOOTNOTE_TEXT, m_oldFootnote, newText);
               m_bFootnoteTextChanged = true;
           }
       }
    }

    // handle locale change events
    public void setLocale(Locale loc) {
        // The superclass is updated first, whether or not this panel's components exist yet.
        super.setLocale(loc);
        
        // Handle possible initialization caused by superclass
        if(!m_bSuperCalled)
            return;
            
        // The bundle is reloaded for the new locale before the accessible names below read from
        // it.
        updateResourceBundle(loc);
        
        // update components for locale change
        m_InsertTitle.setLocale(loc);
        m_InsertSubtitle.setLocale(loc);
        m_InsertFootnote.setLocale(loc);

        // update the accessible names
        m_TitleTxt.getAccessibleContext().setAccessibleName(rBundle.getString("Title TextField"));
        m_SubtitleTxt.getAccessibleContext().setAccessibleName(rBundle.getString("Subtitle TextField"));
        m_FootnoteTxt.getAccessibleContext().setAccessibleName(rBundle.getString("Footnote TextField"));
    }

    /**
     * Works as a two-stage protocol with the font buttons. Property events named fontName,
     * fontStyle, fontSize, fontColor, fontHorizontalAlignment and textRotation only record pending
     * old/new values and set pending flags. A later fontDialogCancelled event then either commits
     * every pending change to the working font, the text field and the per-element flags, or drops
     * them. Throughout, the working fields m_TextArea, m_Font and m_textRotation are loaded from
     * the source button's element at the top and written back to it at the bottom.
     */
    public void propertyChange(PropertyChangeEvent e)
    {
        // Selects the working set for the button that fired; an event from any other source leaves
        // the previous working set in place.
        if (e.getSource() == m_TitleFontButton)  {
            m_TextArea = m_TitleTxt;
            m_Font = m_TitleFont;
            m_textRotation = m_TitleTextRotation;
        }
        
        else if (e.getSource() == m_SubtitleFontButton)  {
            m_TextArea = m_SubtitleTxt;
            m_Font = m_SubtitleFont;
            m_textRotation = m_SubtitleTextRotation;
        }
        
        else if (e.getSource() == m_FootnoteFontButton)  {
            m_TextArea = m_FootnoteTxt;
            m_Font = m_FootnoteFont;
            m_textRotation = m_FootnoteTextRotation;
        }

        String name = e.getPropertyName();

        // A false value means the dialog was accepted, so each pending change is committed; a true
        // value means cancelled, so the pending flags are cleared and nothing is applied.
        if (name == "fontDialogCancelled") {
            Boolean b = (Boolean)e.getNewValue();
            boolean cancelled = b.booleanValue();
            if (!cancelled) {
                if (m_bFontNameChange) {
                    firePropertyChange("fontName", m_oldFontName, m_newFontName);
                    // The per-element flag is chosen by which text field is the working one;
                    // anything other than the title or subtitle field counts as the footnote.
                    if (m_TextArea==m_TitleTxt) m_bTitleFontNameChanged = true;
                    else if (m_TextArea==m_SubtitleTxt) m_bSubtitleFontNameChanged = true;
                    else  m_bFootnoteFontNameChanged = true;
                    // The working font takes the new name and keeps its style and size, while the
                    // text field keeps its own display size.
                    m_Font = new java.awt.Font(m_newFontName, m_Font.getStyle(), m_Font.getSize());
                    m_TextArea.setFont(new java.awt.Font(m_newFontName, m_Font.getStyle(), m_TextArea.getFont().getSize()));
                    m_bFontNameChange = false;
                }
                if (m_bFontStyleChange) {
                    firePropertyChange("fontStyle", m_oldFontStyle, m_newFontStyle);

                    // Bit 4 of the dialog's style is underline, and the text field shows it
                    // directly.
                    if(m_newFontStyle >= 4)
                        m_TextArea.setUnderline(true);
                    else
                        m_TextArea.setUnderline(false);

                    //now convert from GraphFont to Font styles
                    boolean bold = false;
                    // Bit 1 is bold and bit 2 is italic; ViewStyle.fontStyle turns the two
                    // booleans into the style used to build the AWT font.
                    boolean italic = false;
                    if ((m_newFontStyle & 1) != 0)
                        bold = true;
                    if ((m_newFontStyle & 2) != 0)
                        italic = true;

                    m_Font = new Font(m_Font.getName(), ViewStyle.fontStyle(bold,italic), m_Font.getSize());
                    m_TextArea.setFont(new Font(m_Font.getName(),
                        ViewStyle.fontStyle(bold,italic), m_TextArea.getFont().getSize()));

                    // XOR marks the bits that differ between the first old style and the last new
                    // style. Example: old 1 (bold) and new 6 (italic and underline) give 7, so
                    // bold, italic and underline are all flagged for apply.
                    int style = m_oldFontStyle ^ m_newFontStyle;
                    if ((style & 1) != 0) {
                        if (m_TextArea==m_TitleTxt) m_bTitleFontBoldChanged = true;
                        else if (m_TextArea==m_SubtitleTxt) m_bSubtitleFontBoldChanged = true;
                        else  m_bFootnoteFontBoldChanged = true;
                    }
                    if ((style & 2) != 0) {
                        if (m_TextArea==m_TitleTxt) m_bTitleFontItalicChanged = true;
                        else if (m_TextArea==m_SubtitleTxt) m_bSubtitleFontItalicChanged = true;
                        else  m_bFootnoteFontItalicChanged = true;
                    }
                    if ((style & 4) != 0) {
                        if (m_TextArea==m_TitleTxt) m_bTitleFontUnderlineChanged = true;
                        else if (m_TextArea==m_SubtitleTxt) m_bSubtitleFontUnderlineChanged = true;
                        else  m_bFootnoteFontUnderlineChanged = true;
                    }
                    m_bFontStyleChange = false;
                }
                if (m_bFontSizeChange) {
                    firePropertyChange("fontSize", m_oldFontSize, m_newFontSize);
                    if (m_TextArea==m_TitleTxt) m_bTitleFontSizeChanged = true;
                    else if (m_TextArea==m_SubtitleTxt) m_bSubtitleFontSizeChanged = true;
                    else  m_bFootnoteFontSizeChanged = true;
                    // Only the working font gets the new size; the text field keeps its own size,
                    // and apply reads the size from the stored font.
                    m_Font = new java.awt.Font(m_Font.getName(),
                        m_Font.getStyle(), m_newFontSize);
                    m_bFontSizeChange = false;
                }
                if (m_bHorizontalAlignmentChange) {
                    firePropertyChange("fontHorizontalAlignment", m_oldHAlignment, m_newHAlignment);
                    // The field shows the new alignment, and apply later copies it from the field
                    // to the graph.
                    m_TextArea.setHorizontalAlignment(m_newHAlignment);
                    m_bHorizontalAlignmentChange = false;
                    if (m_TextArea==m_TitleTxt) m_bTitleAlignmentChanged = true;
                    else if (m_TextArea==m_SubtitleTxt) m_bSubtitleAlignmentChanged = true;
                    else  m_bFootnoteAlignmentChanged = true;
                }
                if (m_bFontColorChange) {
                    firePropertyChange("fontColor", m_oldFontColor, m_newFontColor);
                    // The field's foreground is where apply reads the committed color from.
                    m_TextArea.setForeground(m_newFontColor);
                    m_bFontColorChange = false;
                    if (m_TextArea==m_TitleTxt) m_bTitleFontColorChanged = true;
                    else if (m_TextArea==m_SubtitleTxt) m_bSubtitleFontColorChanged = true;
                    else  m_bFootnoteFontColorChanged = true;
                }
                
                if (m_bTextRotationChange) {
                    firePropertyChange("textRotation", m_oldRotation, m_newRotation);
                    // The new rotation code goes into m_textRotation, which the write-back at the
                    // end of this method copies to the element's rotation field.
                    m_textRotation = m_newRotation;
                    m_bTextRotationChange = false;
                    if (m_TextArea==m_TitleTxt) m_bTitleRotationChanged = true;
                    else if (m_TextArea==m_SubtitleTxt) m_bSubtitleRotationChanged = true;
                    else  m_bFootnoteRotationChanged = true;
                }
                
                // Repaints the field once after all committed changes.
                m_TextArea.repaint();
            }
            else {
                // Pending old and new values are left as they are, but with their flags false the
                // next event overwrites the old values.
                m_bFontNameChange = m_bFontStyleChange = m_bFontSizeChange = false;
                m_bHorizontalAlignmentChange = m_bFontColorChange = m_bTextRotationChange = false;
            }
        }

        // The first event of a batch fixes the old value and later events only update the new one.
        // Example: 2 to 0 and then 0 to 4 keeps old 2 and new 4 with the flag set; the flag is set
        // only when the event's own old and new values differ.
        if (name == "fontHorizontalAlignment") {
            Integer oldAli = (Integer)e.getOldValue();
            Integer newAli = (Integer)e.getNewValue();
            if (!m_bHorizontalAlignmentChange) {
                m_oldHAlignment = oldAli.intValue();
            }
            m_newHAlignment = newAli.intValue();
            if (oldAli.intValue() != m_newHAlignment) {
                m_bHorizontalAlignmentChange = true;
            }
        }
        
        // Rotation events follow the same pattern as alignment, with the font button's rotation
        // codes.
        if (name == "textRotation") {
            Integer oldRotation = (Integer)e.getOldValue();
            Integer newRotation = (Integer)e.getNewValue();
            if (!m_bTextRotationChange) {
                m_oldRotation = oldRotation.intValue();
            }
            m_newRotation = newRotation.intValue();
            if (oldRotation.intValue() != m_newRotation) {
                m_bTextRotationChange = true;
            }
        }

        // Colors are compared with != on the object references, so two distinct Color objects with
        // the same value also set the flag.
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
        
        // Font names are compared with != on the String references, as colors are compared above.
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
        // Style events record the whole style value with its bold, italic and underline bits; the
        // commit step splits them apart.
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
        // Size events record point sizes; the first old size of a batch is kept until the commit
        // or the cancel.
        if (name == "fontSize") {
            Integer oldFontSize = (Integer)e.getOldValue();
            if (!m_bFontSizeChange) {
                m_oldFontSize = oldFontSize.intValue();
            }
            Integer newIntSize = (Integer)e.getNewValue();
            m_newFontSize = newIntSize.intValue();
            if (oldFontSize.intValue() != m_newFontSize) {
                m_bFontSizeChange = true;
            }
        }

        // update the font for the correct font button panel
        if (e.getSource() == m_TitleFontButton) {
            m_TitleFont = m_Font;
            m_TitleTextRotation = m_textRotation;
        }
        else if (e.getSource() == m_SubtitleFontButton) {
            m_SubtitleFont = m_Font;
            m_SubtitleTextRotation = m_textRotation;
        }
        else if (e.getSource() == m_FootnoteFontButton) {
            m_FootnoteFont = m_Font;
            m_FootnoteTextRotation = m_textRotation;
        }
    }
    
    // apply property settings to graph
    public void apply() {
        // Starts at -1, the value convertFromFontButtonConstants returns for an unknown code;
        // properties are written only when their flag is set, and this method clears no flags, so
        // a later apply writes the same properties again until resetValues runs.
        int style = 0;
        int rotation = -1;
        // getKeyString converts the displayed tokens back to the stored key form, the reverse of
        // getTokenString used when the text was loaded.
        if(m_bTitleTextChanged)
            m_graph.getTitle().setText( m_token.getKeyString(m_TitleTxt.getText()));
        if(m_bTitleVisibleChanged)
            m_graph.getTitle().setVisible(m_showTitle);
        // The graph receives the family of the working font rather than the font name the dialog
        // reported.
        if (m_bTitleFontNameChanged) {
            ((GraphTitle)m_graph.getTitle()).getGraphFont().
                setGraphFontTypeface(m_TitleFont.getFamily());
        }
        if (m_bTitleFontBoldChanged) {
            ((GraphTitle)m_graph.getTitle()).getGraphFont().
                setFontBold(m_TitleFont.isBold());
        }
        if (m_bTitleFontItalicChanged) {
            ((GraphTitle)m_graph.getTitle()).getGraphFont().
                setFontItalic(m_TitleFont.isItalic());
        }
        // Underline is read from the text field, whose state propertyChange set from bit 4 of the
        // style.
        if (m_bTitleFontUnderlineChanged) {
            ((GraphTitle)m_graph.getTitle()).getGraphFont().
                setUnderline(m_TitleTxt.isUnderline());
        }
        if (m_bTitleFontSizeChanged) {
            ((GraphTitle)m_graph.getTitle()).getGraphFont().
                setGraphFontSize(m_TitleFont.getSize());
        }

        // Alignment and color come from the text field, where propertyChange applied them on
        // commit.
        if (m_bTitleAlignmentChanged) {
            ((GraphTitle)m_graph.getTitle()).setHorizontalAlignment(m_TitleTxt.getHorizontalAlignment());
        }
        if (m_bTitleFontColorChanged) {
            ((GraphTitle)m_graph.getTitle()).getGraphFont().
                setGraphFontColor(m_TitleTxt.getForeground());
        }
        
       if ( m_bTitleRotationChanged ) {
            // The stored button code is turned back into degrees; -1 means an unknown code, and
            // then the graph's rotation is left unchanged.
            rotation = convertFromFontButtonConstants(m_TitleTextRotation);
            if ( rotation != - 1 ) ( (GraphTitle) m_graph.getTitle()).setTextRotation(rotation);
       }
        
        // The subtitle block repeats the title block's rules, using the subtitle's text field,
        // font and rotation.
        if(m_bSubtitleTextChanged)
            m_graph.getSubtitle().setText( m_token.getKeyString(m_SubtitleTxt.getText()));
        if(m_bSubtitleVisibleChanged)
            m_graph.getSubtitle().setVisible(m_showSubtitle);
        if (m_bSubtitleFontNameChanged) {
            ((GraphSubtitle)m_graph.getSubtitle()).getGraphFont().
                setGraphFontTypeface(m_SubtitleFont.getFamily());
        }
        if (m_bSubtitleFontBoldChanged) {
            ((GraphSubtitle)m_graph.getSubtitle()).getGraphFont().
                setFontBold(m_SubtitleFont.isBold());
        }
        if (m_bSubtitleFontItalicChanged) {
            ((GraphSubtitle)m_graph.getSubtitle()).getGraphFont().
                setFontItalic(m_SubtitleFont.isItalic());
        }
        if (m_bSubtitleFontUnderlineChanged) {
            ((GraphSubtitle)m_graph.getSubtitle()).getGraphFont().
                setUnderline(m_SubtitleTxt.isUnderline());
        }
        if (m_bSubtitleFontSizeChanged) {
            ((GraphSubtitle)m_graph.getSubtitle()).getGraphFont().
                setGraphFontSize(m_SubtitleFont.getSize());
        }
        // Alignment comes from the subtitle text field, as for the title.
        if (m_bSubtitleAlignmentChanged) {
            m_graph.getSubtitle().
                setHorizontalAlignment(m_SubtitleTxt.getHorizontalAlignment());
        }
        if (m_bSubtitleFontColorChanged) {
            ((GraphSubtitle)m_graph.getSubtitle()).getGraphFont().
                setGraphFontColor(m_SubtitleTxt.getForeground());
        }
        
        if ( m_bSubtitleRotationChanged ) {
            // An unknown rotation code gives -1, and the subtitle's rotation is left unchanged.
            rotation = convertFromFontButtonConstants(m_SubtitleTextRotation);
            if ( rotation != - 1 ) ( (GraphSubtitle) m_graph.getSubtitle()).setTextRotation(rotation);
       }
        
        // The footnote block repeats the title block's rules, using the footnote's text field,
        // font and rotation.
        if(m_bFootnoteTextChanged)
            m_graph.getFootnote().setText( m_token.getKeyString(m_FootnoteTxt.getText()));
        if(m_bFootnoteVisibleChanged)
            m_graph.getFootnote().setVisible(m_showFootnote);
        if (m_bFootnoteFontNameChanged) {
            ((GraphFootnote)m_graph.getFootnote()).getGraphFont().
                setGraphFontTypeface(m_FootnoteFont.getFamily());
        }
        if (m_bFootnoteFontBoldChanged) {
            ((GraphFootnote)m_graph.getFootnote()).getGraphFont().
                setFontBold(m_FootnoteFont.isBold());
        }
        if (m_bFootnoteFontItalicChanged) {
            ((GraphFootnote)m_graph.getFootnote()).getGraphFont().
                setFontItalic(m_FootnoteFont.isItalic());
        }
        if (m_bFootnoteFontUnderlineChanged) {
            ((GraphFootnote)m_graph.getFootnote()).getGraphFont().
                setUnderline(m_FootnoteTxt.isUnderline());
        }
        if (m_bFootnoteFontSizeChanged) {
            ((GraphFootnote)m_graph.getFootnote()).getGraphFont().
                setGraphFontSize(m_FootnoteFont.getSize());
        }
        // Alignment comes from the footnote text field, as for the title.
        if (m_bFootnoteAlignmentChanged) {
            m_graph.getFootnote().
                setHorizontalAlignment(m_FootnoteTxt.getHorizontalAlignment());
        }
        if (m_bFootnoteFontColorChanged) {
            ((GraphFootnote)m_graph.getFootnote()).getGraphFont().
                setGraphFontColor(m_FootnoteTxt.getForeground());
        }
        
        if ( m_bFootnoteRotationChanged )
        {
            // An unknown rotation code gives -1, and the footnote's rotation is left unchanged.
            rotation = convertFromFontButtonConstants(m_FootnoteTextRotation);
            if ( rotation != - 1 ) ( (GraphFootnote) m_graph.getFootnote()).setTextRotation(rotation);
       }
    }

    private int getUnderlineStyle(Font f) {
        int rtnStyle = 0;

        switch(f.getStyle()) {
            case 0:
                rtnStyle = 4;
                break;
            case 1:
                rtnStyle = 6;
                break;
            case 2:
                rtnStyle = 5;
                break;
            case 4:
                rtnStyle = 4;
                break;
            case 5:
                rtnStyle = 6;
                break;
            case 6:
                rtnStyle = 5;
                break;
            case 7:
                rtnStyle = 7;
                break;
        default:

            break;
        }

        return rtnStyle;
    }
    
    // Handle command button actions
    public void actionPerformed(ActionEvent e) {

        // pick the text field and insert button that belong to the event source
        if (e.getSource() == m_InsertTitle) {
            // The source decides which text field and insert button the insertion below uses.
            m_TextArea = m_TitleTxt;
            m_Insert = m_InsertTitle;
        }
        else if (e.getSource() == m_InsertSubtitle) {
            m_TextArea = m_SubtitleTxt;
            m_Insert = m_InsertSubtitle;
        }
        else if(e.getSource() == m_InsertFootnote ) {
            m_TextArea = m_FootnoteTxt;
            m_Insert = m_InsertFootnote;
        }

        // Inserts the chosen item's token at the caret. Example: the text "ab" with the caret at 1
        // and a three-character token T gives "a" + T + "b". No selection leaves the text
        // unchanged.
        String insertStr = m_Insert.getSelectedItem();
        if(insertStr != null) {
            String originalStr = m_TextArea.getText();
            String newStr = 
                originalStr.substring(0, m_TextArea.getCaretPosition()) +
                m_token.getToken(insertStr) +
                originalStr.substring(m_TextArea.getCaretPosition(), originalStr.length());

            // Any source other than the subtitle or footnote button reports as a title text
            // change.
            firePropertyChange(e.getSource() == m_InsertSubtitle ? Title.PROPERTY_SUBTITLE_TEXT :
                (e.getSource() == m_InsertFootnote ? Title.PROPERTY_FOOTNOTE_TEXT : Title.PROPERTY_TITLE_TEXT),
                originalStr, newStr);
            // Inserting a token makes its element visible; setSelected raises an ItemEvent if the
            // checkbox was off, so the visibility flag is recorded too.
            if(e.getSource() == m_InsertTitle) {
                m_showTitle = true;
                m_shTitleCBox.setSelected(m_showTitle);
            }
            else if(e.getSource() == m_InsertSubtitle) {
                m_showSubtitle = true;
                m_shSubtitleCBox.setSelected(m_showSubtitle);
            }
            else if (e.getSource() == m_InsertFootnote ) {
                m_showFootnote = true;
                m_shFootnoteCBox.setSelected(m_showFootnote);
            }

            // posStr is the text up to the end of the inserted token, so its length is the caret
            // position after the insertion: 4 in the example above.
            String posStr = originalStr.substring(0, m_TextArea.getCaretPosition()) +
                m_token.getToken(insertStr);
            // setText causes caret updates, and caretUpdate then marks the element's text as
            // changed for apply.
            m_TextArea.setText(newStr);
            m_TextArea.requestFocus();
            // The documents hold at most 1024 characters, so when the target position lies beyond
            // that limit the caret goes to the end of whatever text the field holds.
            if(posStr.length() > 1024)
                m_TextArea.setCaretPosition(m_TextArea.getText().length());
            else
                m_TextArea.setCaretPosition(posStr.length());
        }
    }

    // handle checkbox state changes
    public void itemStateChanged(ItemEvent e) {
        // The checked flags are independent, so each event is matched against all three
        // checkboxes; checking or unchecking fires the visibility event and marks the element's
        // visibility for apply.
        if (e.getSource()==m_shTitleCBox) {
            if (e.getStateChange()==ItemEvent.SELECTED) {
                firePropertyChange(Title.PROPERTY_TITLE_VISIBLE, false, true);
                m_showTitle = true;
            }
            else {
                firePropertyChange(Title.PROPERTY_TITLE_VISIBLE, true, false);
                m_showTitle = false;
            }
            m_bTitleVisibleChanged = true;
        }
        // Same handling for the subtitle checkbox.
        if (e.getSource()==m_shSubtitleCBox) {
            if (e.getStateChange()==ItemEvent.SELECTED) {
                firePropertyChange(Title.PROPERTY_SUBTITLE_VISIBLE, false, true);
                m_showSubtitle = true;
            }
            else {
                firePropertyChange(Title.PROPERTY_SUBTITLE_VISIBLE, true, false);
                m_showSubtitle = false;
            }
            m_bSubtitleVisibleChanged = true;
        }
        // Same handling for the footnote checkbox.
        if (e.getSource()==m_shFootnoteCBox) {
            if (e.getStateChange()==ItemEvent.SELECTED) {
                firePropertyChange(Title.PROPERTY_FOOTNOTE_VISIBLE, false, true);
                m_showFootnote = true;
            }
            else {
                firePropertyChange(Title.PROPERTY_FOOTNOTE_VISIBLE, true, false);
                m_showFootnote = false;
            }
            m_bFootnoteVisibleChanged = true;
        }
    }

    // ********************************
    // UI attribute methods
    // ********************************
    public Dimension getPreferredSize() {
        // Returns the cached size, which is null until constructPanel has called
        // calculatePreferredSize.
        return prefSize;
    }
    private void calculatePreferredSize() {
        // add up the individual subcomponent's preferred sizes
        int maxWidth = 0;
        // The width is the widest of the three rows and three text fields, because they stack
        // vertically.
        int pWidth = titlePanel.getPreferredSize().width;
        if(maxWidth < pWidth)
            maxWidth = pWidth;
        pWidth = m_TitleTxt.getPreferredSize().width;
        if(maxWidth < pWidth)
            maxWidth = pWidth;
        pWidth = subtitlePanel.getPreferredSize().width;
        if(maxWidth < pWidth)
            maxWidth = pWidth;
        pWidth = m_SubtitleTxt.getPreferredSize().width;
        if(maxWidth < pWidth)
            maxWidth = pWidth;
        pWidth = footnotePanel.getPreferredSize().width;
        if(maxWidth < pWidth)
            maxWidth = pWidth;
        pWidth = m_FootnoteTxt.getPreferredSize().width;
        if(maxWidth < pWidth)
            maxWidth = pWidth;
        
        // Example: a widest part of 400 gives 400 + 10 + 10 = 420.
        pWidth = maxWidth
               + 10 + 10;   // Left/Right insets
        
        // The height is the main panel plus the heading label m_label plus 35 pixels: 10 for each
        // of the top and bottom insets and 15 for the gap.
        int pHeight = m_mainPanel.getPreferredSize().height + m_label.getPreferredSize().height
               + 10 + 10   // Top/Bottom insets
               + 15;        // Space between m_label and m_mainPanel
        
        prefSize = new Dimension( pWidth, pHeight );
    }
    
    public Dimension getMinimumSize() {
        // The minimum equals the cached preferred size, so the panel is not laid out smaller than
        // its computed size.
        return getPreferredSize();
    }

    // ********************************
    // help methods
    // ********************************

    public String getHelpContextID() {
        // Returns the runtime class's fully qualified name, so a subclass reports its own name;
        // the ID stored by the setter is not read here.
        return getClass().getName();
    }

    public void setHelpContextID(String strHelpContextID) {
        m_strHelpContextID = strHelpContextID;
    }

    public void setHelpProvider(HelpProvider helpProvider) {
        // The provider is also passed on to all three font buttons, so their dialogs share it.
        m_helpProvider = helpProvider;
        m_TitleFontButton.setHelpProvider(helpProvider);
        m_SubtitleFontButton.setHelpProvider(helpProvider);
        m_FootnoteFontButton.setHelpProvider(helpProvider);
    }

    public HelpProvider getHelpProvider() {
        return m_helpProvider;
    }

    public void setHelpEnabled(boolean bValue) {
        m_bHelpEnabled = bValue;
    }

    public boolean isHelpEnabled() {
        return m_bHelpEnabled;
    }

    /**
     * Sets the InsertButton to visible.  
     */
    public void setInsertButtonVisible(boolean visible) {
        // One flag controls all three insert buttons together.
        m_InsertTitle.setVisible(visible);
        m_InsertSubtitle.setVisible(visible);
        m_InsertFootnote.setVisible(visible);
        insertButtonVisible = visible;
    }
    
    /**
     * Gets whether or not the InsertButton is visible.  
     */
    public boolean isInsertButtonVisible() {
        return insertButtonVisible;
    }

    /**
     * Maps degrees to the font button's codes: 0 gives 1, 90 gives 2, 270 gives 3, and any other
     * angle, such as 180, gives -1.
     */
    protected int convertToFontButtonConstants(int beanConstant) {
        int fontConstant;
        
        switch ( beanConstant ) {
        case 0: {
            fontConstant = 1;
            break;
        }

        case 90: {
            fontConstant = 2;
            break;
        }

        case 270: {
            fontConstant = 3;
            break;
        }

        default:
            fontConstant = -1;
        }

        return fontConstant;
    }

    /**
     * The reverse of convertToFontButtonConstants: 1 gives 0, 2 gives 90 and 3 gives 270, while
     * any other code gives -1, which apply treats as leave unchanged.
     */
    protected int convertFromFontButtonConstants(int fontConstant) {
        int beanConstant;
        
        switch ( fontConstant ) {
        case 1: {
            beanConstant = 0;
            break;
        }

        case 2: {
            beanConstant = 90;
            break;
        }

        case 3: {
            beanConstant = 270;
            break;
        }

        default:
            beanConstant = -1;
        }

        return beanConstant;
    }

    /**
     * Clears only the per-element flags that apply reads; the pending font-dialog flags and the
     * working values are left alone.
     */
    private void resetValues() {
        // reset all to unchanged.
        m_bTitleFontNameChanged = false;
        m_bTitleFontBoldChanged = false;
        m_bTitleFontItalicChanged = false;
        m_bTitleFontUnderlineChanged = false;
        m_bTitleFontSizeChanged = false;

        m_bTitleAlignmentChanged = false;
        m_bTitleFontColorChanged = false;

        m_bTitleVisibleChanged = false;
        
        m_bSubtitleFontNameChanged = false;
        m_bSubtitleFontBoldChanged = false;
        m_bSubtitleFontItalicChanged = false;
        m_bSubtitleFontUnderlineChanged = false;
        m_bSubtitleFontSizeChanged = false;
        
        m_bSubtitleAlignmentChanged = false;
        m_bSubtitleFontColorChanged = false;
        
        m_bSubtitleVisibleChanged = false;
        
        m_bFootnoteFontNameChanged = false;
        m_bFootnoteFontBoldChanged = false;
        m_bFootnoteFontItalicChanged = false;
        m_bFootnoteFontUnderlineChanged = false;
        m_bFootnoteFontSizeChanged = false;
        
        m_bFootnoteAlignmentChanged = false;
        m_bFootnoteFontColorChanged = false;
        
        m_bFootnoteVisibleChanged = false;
        
        m_bTitleTextChanged = false;
        m_bSubtitleTextChanged = false;
        m_bFootnoteTextChanged = false;
        
        m_bTitleRotationChanged = false;
        m_bSubtitleRotationChanged = false;
        m_bFootnoteRotationChanged = false;
    }
    
    // **********************************
    //  Member data
    // **********************************

    // data
    protected boolean m_showTitle;
    /**
     * Visibility state for each element, set from the graph and kept in step with the checkboxes;
     * apply writes it to the graph only when the matching visible-changed flag is set.
     */
    protected boolean m_showSubtitle;
    protected boolean m_showFootnote;

    // components
    protected JCheckBox m_shTitleCBox;
    protected JCheckBox m_shSubtitleCBox;
    protected JCheckBox m_shFootnoteCBox;

    protected ViewTextField m_TitleTxt;
    protected ViewTextField m_SubtitleTxt;
    protected ViewTextField m_FootnoteTxt;
    
    /**
     * The text field of the element most recently handled by propertyChange or actionPerformed.
     */
    protected ViewTextField m_TextArea;
    
    protected java.awt.Font m_TitleFont;
    protected java.awt.Font m_SubtitleFont;
    protected java.awt.Font m_FootnoteFont;
    /**
     * The working font for the element whose font button fired last; propertyChange copies it back
     * into that element's font field.
     */
    protected java.awt.Font m_Font;
    
    /**
     * Working rotation, in the font button's codes rather than degrees, swapped in and out like
     * m_Font.
     */
    protected int m_textRotation;
    /**
     * Per-element rotations in font button codes; apply converts them back to degrees.
     */
    protected int m_TitleTextRotation;
    protected int m_SubtitleTextRotation;
    protected int m_FootnoteTextRotation;
    
    protected FontButton m_TitleFontButton;
    protected FontButton m_SubtitleFontButton;
    protected FontButton m_FootnoteFontButton;

    protected InsertButton m_InsertTitle;
    protected InsertButton m_InsertSubtitle;
    protected InsertButton m_InsertFootnote;

    /**
     * The insert button that fired in actionPerformed.
     */
    protected InsertButton m_Insert;

    /**
     * Converts between stored key text and displayed token text, and supplies the insert buttons'
     * list items.
     */
    protected TokenSubstitution m_token;
    
    // pending changes reported by the font dialog
    protected boolean m_bFontNameChange = false;
    /**
     * Pending flags are set by individual font button events and cleared when the dialog commits
     * or cancels.
     */
    protected boolean m_bFontStyleChange = false;
    protected boolean m_bFontSizeChange = false;
    protected boolean m_bHorizontalAlignmentChange = false;
    protected boolean m_bFontColorChange= false;
    protected boolean m_bTextRotationChange = false;
    
    /**
     * Returned by isHelpEnabled.
     */
    protected boolean m_bHelpEnabled;

    // separate flags for the title, subtitle, and footnote font panels
    protected boolean m_bTitleFontNameChanged = false;
    protected boolean m_bTitleFontBoldChanged = false;
    protected boolean m_bTitleFontItalicChanged = false;
    protected boolean m_bTitleFontUnderlineChanged = false;
    protected boolean m_bTitleFontSizeChanged = false;
    protected boolean m_bTitleAlignmentChanged = false;
    protected boolean m_bTitleFontColorChanged = false;
    protected boolean m_bTitleVisibleChanged = false;
    protected boolean m_bTitleRotationChanged = false;
    
    protected boolean m_bSubtitleFontNameChanged = false;
    protected boolean m_bSubtitleFontBoldChanged = false;
    protected boolean m_bSubtitleFontItalicChanged = false;
    protected boolean m_bSubtitleFontUnderlineChanged = false;
    protected boolean m_bSubtitleFontSizeChanged = false;
    protected boolean m_bSubtitleAlignmentChanged = false;
    protected boolean m_bSubtitleFontColorChanged = false;
    protected boolean m_bSubtitleVisibleChanged = false;
    protected boolean m_bSubtitleRotationChanged = false;
    
    protected boolean m_bFootnoteFontNameChanged = false;
    protected boolean m_bFootnoteFontBoldChanged = false;
    protected boolean m_bFootnoteFontItalicChanged = false;
    protected boolean m_bFootnoteFontUnderlineChanged = false;
    protected boolean m_bFootnoteFontSizeChanged = false;
    protected boolean m_bFootnoteAlignmentChanged = false;
    protected boolean m_bFootnoteFontColorChanged = false;
    protected boolean m_bFootnoteVisibleChanged = false;
    protected boolean m_bFootnoteRotationChanged = false;
    
    // Flags used to signify any text change
    protected boolean m_bTitleTextChanged = false;
    protected boolean m_bSubtitleTextChanged = false;
    protected boolean m_bFootnoteTextChanged = false;
    
    /**
     * Pending old and new values from the font dialog; each old value is fixed by the first event
     * of a batch, and the new value tracks the latest event.
     */
    protected String m_oldFontName;
    protected String m_newFontName;
    protected int m_oldFontStyle;
    protected int m_newFontStyle;
    protected int m_oldFontSize;
    protected int m_newFontSize;
    protected int m_oldHAlignment;
    protected int m_newHAlignment;
    protected int m_oldRotation;
    protected int m_newRotation;
    protected Color m_oldFontColor;
    protected Color m_newFontColor;
    protected Color m_oldFontBackgroundColor;
    protected Color m_newFontBackgroundColor;

    /**
     * The last non-empty text caretUpdate saw for each element, used as the old value when the
     * field is emptied.
     */
    protected String m_oldTitle = null;
    protected String m_oldSubtitle = null;
    protected String m_oldFootnote = null;


    protected HelpProvider m_helpProvider;
    protected String m_strHelpContextID;

    /**
     * Filled in by calculatePreferredSize and returned by getPreferredSize and getMinimumSize.
     */
    protected Dimension prefSize;
    
    /**
     * Mirrors the last visibility given to setInsertButtonVisible.
     */
    protected boolean insertButtonVisible = true;
    
    
    // *******************************
    // Private data
    private ResourceBundle rBundle = null;      // Our localized formating resource bundle
    private boolean m_bSuperCalled = false;         // Set once the superclass constructor has returned
    
    /**
     * The three element rows, kept so calculatePreferredSize can read their preferred widths.
     */
    private JPanel titlePanel = null;
    private JPanel subtitlePanel = null;
    private JPanel footnotePanel = null;
    
    /**
     * Holds tokens rather than list names after init converts them, and stays null when the graph
     * has no token substitution.
     */
    private String[] tokenArray = null; // Array of tokens shared by all the text areas
}
