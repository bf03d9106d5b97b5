/*
 * Builds a Swing panel that subclasses extend with their own axis options. It lays out an
 * axis-title area (show checkbox, token insert button, font button, text field), a line-thickness
 * and line-color row, and an options label area, stacked top to bottom in m_mainPanel. The panel
 * listens to its own controls and re-fires their edits as property change events. It also sets a
 * per-property "changed" flag for each edit, and setGraph resets these flags. Font edits from a
 * font button are held in old/new pairs while its dialog is open. They are fired only when a
 * "fontDialogCancelled" event carries false, and are dropped when it carries true.
 */
package oracle.dss.graph.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

import oracle.adfdtinternal.model.dvt.util.gui.BIColorChoice;
import oracle.adfdtinternal.model.dvt.util.gui.FontButton;
import oracle.adfdtinternal.model.dvt.util.gui.InsertButton;
import oracle.adfdtinternal.model.dvt.util.gui.LimitedTextDocument;
import oracle.adfdtinternal.model.dvt.util.gui.ViewTextField;
import oracle.bali.ewt.model.ArrayTwoDModel;
import oracle.bali.share.nls.StringUtils;
import oracle.dss.dataView.TokenSubstitution;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.graph.Graph;
import oracle.dss.util.ErrorHandler;

//abstract class meant to be extended to customize axis options
public abstract class BaseAxis extends BasePanel implements PropertyChangeListener, ItemListener, ActionListener, CaretListener {

	/**
	 * Loaded by updateResourceBundle from the graph's locale; the constructor reads the "Line
	 * thickness", "Line color" and "Graph" entries from it.
	 */
	protected ResourceBundle rBundle = null;
    /**
     * Becomes true only once super(g) has returned, so a setLocale call that arrives earlier stops
     * after the superclass handling instead of touching rBundle or m_insert.
     */
    private boolean m_bSuperCalled = false;
    /**
     * Token forms of the insert list items, handed to LimitedTextDocument so the title document
     * knows them.
     */
    private String []tokenArray = null;
    protected JCheckBox m_showAxis;
    protected InsertButton m_insert;
    protected FontButton m_fontButton;
    protected ViewTextField m_axisTitle;
    protected JPanel m_axisTitlePanel;
    protected JPanel m_axisLinePanel;
    protected JLabel m_lineLabel;
    protected JLabel m_optionsLabel;
    protected JLabel m_axisLineLabel1; //("Line thickness"
    protected LineWidth m_lineWidth;
	protected JPanel m_lineWidthPanel=null;
    protected BIColorChoice m_colorButton;
    protected int m_alignment;
    protected Font m_font;
    /**
     * Last values sent as the old value of the next firePropertyChange for color, title and width;
     * they start as null and 0.
     */
    protected Color m_oldAxisColor;
    protected String m_oldAxisTitle;
    protected int m_oldLineWidth;
    protected JLabel m_axisLineLabel2;//("Line color"
    /**
     * Pending edits from an open font dialog, one per property: set by the matching branch in
     * propertyChange and cleared when the dialog closes, whether committed or cancelled.
     */
    protected boolean m_bFontNameChange=false;
    protected boolean m_bFontStyleChange=false;
    protected boolean m_bFontSizeChange=false;
    protected boolean m_bHorizontalAlignmentChange=false;
    protected boolean m_bFontColorChange=false;
    protected boolean m_bFontBackgroundColorChange=false;
    protected boolean m_bTextRotationChange=false;
    /**
     * True only while setColorPalette was last given a non-null array; it decides whether the line
     * color is added to the palette or snapped to its closest color.
     */
    protected boolean m_bColorPaletteSet=false;
	protected JPanel axisLinePanel=null;
	protected JPanel m_optionsLabelPanel=null;
	protected JPanel m_axisLineSeparatorPanel=null;
	protected JPanel m_optionSeparatorPanel=null;
	protected ArrayTwoDModel m_colorPalette=null;
    /**
     * Each old/new pair is filled as follows: the old value is caught at the first edit of a
     * dialog session, the new value is overwritten by every later edit, and the commit fires old
     * against new.
     */
    protected String m_oldFontName;
    protected String m_newFontName;
    protected String m_applicationName;
    protected int m_oldFontStyle;
    protected int m_newFontStyle;
    protected int m_oldFontSize;
    protected int m_newFontSize;
    protected int m_oldHAlignment;
    protected int m_newHAlignment;
    protected int m_oldRotation;
    protected int m_newRotation;
    /**
     * Stored and returned through setErrorTypes/getErrorTypes; it holds the bit masks declared at
     * the end of the class.
     */
    protected int m_errorTypes=ALL_ERRORS_AND_WARNINGS;
    protected ErrorHandler m_eh = null;

    protected Color m_oldFontColor;
    protected Color m_newFontColor;
    protected Color m_oldFontBackgroundColor;
    protected Color m_newFontBackgroundColor;
    /**
     * Line color read by setColorPalette; nothing in this class assigns it.
     */
    protected Color m_lColor;

	protected TokenSubstitution m_token;
	/**
	 * Locale number format fixed by updateResourceBundle to exactly two fraction digits.
	 */
	protected NumberFormat m_numFormat;

	//property change updates
    protected boolean m_bLineWidthChanged=false;
    protected boolean m_bLineColorChanged=false;
	protected boolean m_bTitleVisibleChanged=false;

	/**
	 * Set on commit when the edits came from m_fontButton.
	 */
	protected boolean m_bTitleFontNameChanged=false;
	protected boolean m_bTitleFontBoldChanged=false;
	protected boolean m_bTitleFontItalicChanged=false;
	protected boolean m_bTitleFontUnderlineChanged=false;
	protected boolean m_bTitleFontSizeChanged=false;
	protected boolean m_bTitleAlignmentChanged=false;
	protected boolean m_bTitleFontColorChanged=false;
	protected boolean m_bTitleRotationChanged=false;
	protected boolean m_bTitleTextChanged=false;

	/**
	 * Set on commit when the font edits came from any source other than m_fontButton or
	 * m_colorButton.
	 */
	protected boolean m_bLabelFontNameChanged=false;
	protected boolean m_bLabelFontBoldChanged=false;
	protected boolean m_bLabelFontItalicChanged=false;
	protected boolean m_bLabelFontUnderlineChanged=false;
	protected boolean m_bLabelFontSizeChanged=false;
	protected boolean m_bLabelAlignmentChanged=false;
	protected boolean m_bLabelFontColorChanged=false;
	protected boolean m_bLabelRotationChanged=false;



    /**
     * Computed once at the end of the constructor and returned by both getPreferredSize and
     * getMinimumSize.
     */
    protected Dimension prefSize;
    protected boolean insertButtonVisible=true;

    /**
     * Builds every control, lays them out in m_mainPanel, computes prefSize, then registers this
     * panel as listener on its controls.
     */
    public BaseAxis(Graph g) {
        super(g);
        m_bSuperCalled=true;
        updateResourceBundle(g.getLocale());
        m_mainPanel.setLayout(new BoxLayout(m_mainPanel, BoxLayout.Y_AXIS));

        m_showAxis = new JCheckBox();
        m_showAxis.setName("ShowAxisTitle"); // NOTRANS
        m_showAxis.setAlignmentY(BOTTOM_ALIGNMENT);

        // The insert button is filled with the display names of the token list items.
        m_token = g.getTokenSubstitution();
        m_insert = new InsertButton(m_token.getListItems());
        m_insert.setName("AxisInsert"); // NOTRANS
        if (m_token != null) {
          // Replaces each list item with its token string, so the array passed to the document
          // holds tokens, not display names.
          tokenArray= m_token.getListItems();
          for(int i=0; i<tokenArray.length;i++){
        	tokenArray[i]= m_token.getToken(tokenArray[i]);
          }
        }

        m_insert.setAlignmentY(BOTTOM_ALIGNMENT);

        m_fontButton = new FontButton();
        m_fontButton.setName("AxisTitleFont"); // NOTRANS
        m_fontButton.setCustomColorsEnabled(g.isCustomColorsEnabled());
        m_fontButton.setAlignmentY(BOTTOM_ALIGNMENT);
        // The alignment buttons shown depend on the graph type of the graph passed in.
        initTitleFontButton(m_fontButton);


        m_fontButton.setPaneLocale(g.getLocale());
        m_insert.setLocale(g.getLocale());
        m_insert.setType(0);

        // The new controls take the foreground color of the inherited m_label.
        m_showAxis.setForeground(m_label.getForeground());
        m_insert.setForeground(m_label.getForeground());
        m_fontButton.setForeground(m_label.getForeground());

        JPanel axisTitlePanel = new JPanel();
        axisTitlePanel.setLayout(new BoxLayout(axisTitlePanel, BoxLayout.X_AXIS));
        axisTitlePanel.add(m_showAxis);

		JPanel axisTitlePropPanel = new JPanel();
		axisTitlePropPanel.setLayout(new BoxLayout(axisTitlePropPanel, BoxLayout.X_AXIS));
		axisTitlePropPanel.setAlignmentY(BOTTOM_ALIGNMENT);
		axisTitlePropPanel.add(m_insert);
		axisTitlePropPanel.add(Box.createHorizontalStrut(10));
		axisTitlePropPanel.add(m_fontButton);


		JPanel flowPanel=new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
        flowPanel.setAlignmentY(BOTTOM_ALIGNMENT);
		flowPanel.add(axisTitlePropPanel);
		axisTitlePanel.add(flowPanel);

        // The row width is the checkbox width plus the insert/font group width, and its height is
        // the taller of the two. For example, a checkbox 20 high and a group 24 high give 24. The
        // maximum width is the screen width, so BoxLayout may stretch the row sideways but never
        // vertically.
        int pWidth = m_showAxis.getPreferredSize().width + axisTitlePropPanel.getPreferredSize().width;
        int pHeight = Math.max(axisTitlePropPanel.getPreferredSize().height, m_showAxis.getPreferredSize().height);
        axisTitlePanel.setPreferredSize(new Dimension(pWidth, pHeight));
        axisTitlePanel.setMinimumSize(axisTitlePanel.getPreferredSize());
        axisTitlePanel.setMaximumSize(new Dimension(getToolkit().getScreenSize().width, pHeight));

        // The title text is limited to 1024 characters; actionPerformed uses the same figure when
        // placing the caret.
        int cols=1024;
        LimitedTextDocument ltd=new LimitedTextDocument(cols, tokenArray);

        // The initial text is the graph footnote's unparsed text run through getTokenString.
        String text = m_token.getTokenString(m_graph.getFootnote().getUnParseText());
        m_axisTitle = new ViewTextField(ltd, text, 0);
        m_axisTitle.setName("AxisTitleText"); // NOTRANS
        m_axisTitle.setComponentOrientation(getOrientation());
        // The field's preferred size is fixed at 400 by 25; only its width may grow, up to the
        // screen width.
        m_axisTitle.setPreferredSize(new Dimension(400, 25));
        m_axisTitle.setMinimumSize(m_axisTitle.getPreferredSize());
        m_axisTitle.setMaximumSize(
            new Dimension(getToolkit().getScreenSize().width, m_axisTitle.getPreferredSize().height));

        m_axisTitlePanel = new JPanel();
        m_axisTitlePanel.setLayout(new BoxLayout(m_axisTitlePanel, BoxLayout.Y_AXIS));
        m_axisTitlePanel.add(axisTitlePanel);
        m_axisTitlePanel.add(Box.createVerticalStrut(5));
        m_axisTitlePanel.add(m_axisTitle);
        pWidth = Math.max(axisTitlePanel.getPreferredSize().width, m_axisTitle.getPreferredSize().width);
        // The height is the checkbox row, plus the 5-pixel strut, plus the text field.
        pHeight = axisTitlePanel.getPreferredSize().height + 5 + m_axisTitle.getPreferredSize().height;
        m_axisTitlePanel.setPreferredSize(new Dimension(pWidth, pHeight));
        m_axisTitlePanel.setMinimumSize(m_axisTitlePanel.getPreferredSize());
        m_axisTitlePanel.setMaximumSize(new Dimension(getToolkit().getScreenSize().width, pHeight));

        m_axisLinePanel = new JPanel();
        m_axisLinePanel.setLayout(new BoxLayout(m_axisLinePanel, BoxLayout.Y_AXIS));
        m_lineLabel = new JLabel();
        m_optionsLabel = new JLabel();
		m_optionsLabelPanel = new JPanel();
		m_optionsLabelPanel.setLayout(new BoxLayout(m_optionsLabelPanel, BoxLayout.Y_AXIS));
        m_optionsLabelPanel.add(m_optionsLabel);
        m_optionsLabelPanel.add(Box.createVerticalStrut(5));

        axisLinePanel=new JPanel();
		axisLinePanel.setLayout(new BoxLayout(axisLinePanel, BoxLayout.X_AXIS));
        // The bundle entry carries a mnemonic marker: it is stripped for the label text and turned
        // into a separate displayed mnemonic key.
        m_axisLineLabel1 = new JLabel(StringUtils.stripMnemonic(rBundle.getString("Line thickness"))); // NOTRANS
        m_axisLineLabel1.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(rBundle.getString("Line thickness"))); // NOTRANS

        m_lineWidth = new LineWidth();
        m_lineWidth.setName("AxisWidth"); // NOTRANS
        m_lineWidth.setForeground(m_label.getForeground());
        m_axisLineLabel1.setLabelFor(m_lineWidth);

		m_lineWidthPanel = new JPanel();
		m_lineWidthPanel.setLayout(new BoxLayout(m_lineWidthPanel, BoxLayout.X_AXIS));
		m_lineWidthPanel.add(m_axisLineLabel1);
		m_lineWidthPanel.add(Box.createHorizontalStrut(12));
		m_lineWidthPanel.add(m_lineWidth);
        // The 24-pixel gap separates the thickness control from the "Line color" label that
        // follows on the same row.
        m_lineWidthPanel.add(Box.createHorizontalStrut(24));

		axisLinePanel.add(m_lineWidthPanel);

        m_axisLineLabel2 = new JLabel(StringUtils.stripMnemonic(rBundle.getString("Line color"))); // NOTRANS
        m_axisLineLabel2.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(rBundle.getString("Line color")));// NOTRANS

		axisLinePanel.add(m_axisLineLabel2);
		axisLinePanel.add(Box.createHorizontalStrut(12));

        m_colorButton = new BIColorChoice();
        m_colorButton.setName("AxisLineColor"); // NOTRANS
        m_colorButton.setCustomColorsEnabled(g.isCustomColorsEnabled());
        m_axisLineLabel2.setLabelFor(m_colorButton);

		axisLinePanel.add(m_colorButton);

        // m_lineLabel sits above the thickness/color row; this class creates it empty.
        m_axisLinePanel.add(m_lineLabel);
        m_axisLinePanel.add(Box.createVerticalStrut(5));
		 m_axisLinePanel.add(axisLinePanel);

		// Stacking order in m_mainPanel: title area, 15-pixel spacer, line area, 15-pixel spacer,
		// options label panel.
		m_mainPanel.add(m_axisTitlePanel);

		m_axisLineSeparatorPanel=new JPanel();
		m_axisLineSeparatorPanel.setLayout(new BoxLayout(m_axisLineSeparatorPanel, BoxLayout.Y_AXIS));
		m_axisLineSeparatorPanel.add(Box.createVerticalStrut(15));
		m_mainPanel.add(m_axisLineSeparatorPanel);
		m_mainPanel.add(m_axisLinePanel);

		m_optionSeparatorPanel=new JPanel();
		m_optionSeparatorPanel.setLayout(new BoxLayout(m_optionSeparatorPanel, BoxLayout.Y_AXIS));
		m_optionSeparatorPanel.add(Box.createVerticalStrut(15));
		m_mainPanel.add(m_optionSeparatorPanel);

        m_mainPanel.add(m_optionsLabelPanel);

        // Left alignment on each child keeps their left edges lined up inside the vertical
        // BoxLayouts.
        axisTitlePanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        m_axisTitle.setAlignmentX(Component.LEFT_ALIGNMENT);
        m_lineLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
        axisLinePanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        m_optionsLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
        m_optionsLabelPanel.setAlignmentX(Component.LEFT_ALIGNMENT);

        // maxWidth ends as the widest of the three section panels.
        int maxWidth = 0;
        pWidth = m_axisTitlePanel.getPreferredSize().width;
        if (maxWidth < pWidth)
            maxWidth = pWidth;
        pWidth = m_axisLinePanel.getPreferredSize().width;
        if (maxWidth < pWidth)
            maxWidth = pWidth;
        pWidth = m_optionsLabelPanel.getPreferredSize().width;
        if (maxWidth < pWidth)
            maxWidth = pWidth;

        // add both border width gaps to overall height and width
        pWidth = maxWidth + 10 + 10;
        pHeight =
            m_mainPanel.getPreferredSize().height
                + m_label.getPreferredSize().height
                + 10 + 10 + 15;

        prefSize = new Dimension(pWidth, pHeight);
		// Listeners are attached only after every control is built and configured, so the setup
		// calls above reach none of the handlers below.
		m_fontButton.addPropertyChangeListener(this);
		m_colorButton.addPropertyChangeListener(this);
		m_lineWidth.addItemListener(this);
		m_showAxis.addItemListener(this);
		m_axisTitle.addCaretListener(this);
		m_insert.addActionListener(this);

		// Default application name taken from the bundle's "Graph" entry.
		m_applicationName = rBundle.getString("Graph"); // NOTRANS
    }

	   /**
	    * Rebinds the panel to another graph: the insert list is reloaded from the new graph's
	    * tokens, the title font button masks are recomputed, and every changed flag is reset.
	    */
	   public void setGraph(Graph graph) {
		 super.setGraph(graph);

		m_token = graph.getTokenSubstitution();
		// The listener is detached while the model is swapped, so any action event the swap raises
		// is not handled as a token insert.
		m_insert.removeActionListener(this);
		m_insert.setModel(new DefaultComboBoxModel<>(m_token.getListItems()));
		m_insert.addActionListener(this);
		initTitleFontButton(m_fontButton);

		//property change updates
		m_bLineWidthChanged=false;
		m_bLineColorChanged=false;
		m_bTitleVisibleChanged=false;

		m_bTitleFontNameChanged=false;
		m_bTitleFontBoldChanged=false;
		m_bTitleFontItalicChanged=false;
		m_bTitleFontUnderlineChanged=false;
		m_bTitleFontSizeChanged=false;
		m_bTitleAlignmentChanged=false;
		m_bTitleFontColorChanged=false;
		m_bTitleRotationChanged=false;
		m_bTitleTextChanged=false;

		m_bLabelFontNameChanged=false;
		m_bLabelFontBoldChanged=false;
		m_bLabelFontItalicChanged=false;
		m_bLabelFontUnderlineChanged=false;
		m_bLabelFontSizeChanged=false;
		m_bLabelAlignmentChanged=false;
		m_bLabelFontColorChanged=false;
		m_bLabelRotationChanged=false;
		m_colorButton.setCustomColorsEnabled(graph.isCustomColorsEnabled());

    }



    /**
     * A non-null array becomes the palette model; null clears it. The font button always receives
     * the result.
     */
    public void setColorPalette(Color[][] colors){

			if (colors != null){
				m_colorPalette = FontButton.getArrayTwoDModel(colors);
				m_bColorPaletteSet = true;
			}
			else {
				m_bColorPaletteSet = false;
				m_colorPalette=null;
			}

			m_fontButton.setColorPalette(m_colorPalette);
			// Only when a line color is known: the first cell of the current palette is selected
			// before the new palette goes in. Then, with no palette supplied, m_lColor is added to
			// the palette if missing and selected. With a supplied palette, the closest palette
			// color is selected instead.
			if (m_lColor != null) {
				m_colorButton.setSelectedColor((Color)m_colorButton.getColorPalette().getData(0,0));
				m_colorButton.setColorPalette(m_colorPalette);
				if (!m_bColorPaletteSet){
					if (!BIColorChoice.isColorInPalette(
						m_colorButton.getColorPalette(), m_lColor)){
					  m_colorButton.setColorPalette(FontButton.getNewColorPalette(
							m_colorButton.getColorPalette(), m_lColor, m_bColorPaletteSet));
					}
				  m_colorButton.setSelectedColor(m_lColor);
				}
			  else {
				  m_colorButton.setSelectedColor(m_colorButton.getClosestColor(m_lColor));
			  }
		  }
			// The palette is installed again after the branch, so the color button ends with
			// m_colorPalette whether or not m_lColor was set.
			m_colorButton.setColorPalette(m_colorPalette);
    }

	/**
	 * Converts the color button's current palette model back to a color array.
	 */
	public Color[][] getColorPalette(){
		return (FontButton.getColorArray(m_colorButton.getColorPalette()));
	}

    public void setApplicationName(String name){
    	m_applicationName=name;
    }

    public String getApplicationName(){
		return m_applicationName;
	}

	public void setErrorHandler(ErrorHandler eh){
	  m_eh =eh;
	}

	/**
	 * The flag is recorded as well, because isInsertButtonVisible reports it rather than asking
	 * the button.
	 */
	public void setInsertButtonVisible(boolean visible){
		m_insert.setVisible(visible);
		insertButtonVisible = visible;
	}

	public boolean isInsertButtonVisible(){
		return insertButtonVisible;

	}

    public ErrorHandler getErrorHandler(){
		return m_eh;
	}
    /**
     * With a null locale, the default-locale bundle and number format are used. In both cases the
     * format is then pinned to two decimals, so 3 is shown with two fraction digits.
     */
    protected void updateResourceBundle(java.util.Locale loc) {
		if (loc != null) {
			rBundle = ResourceBundle.getBundle("oracle.dss.graph.gui.resource.GraphGUIBundle", loc); // NOTRANS
			m_numFormat = NumberFormat.getNumberInstance(loc);
		  }
		else {
			rBundle = ResourceBundle.getBundle("oracle.dss.graph.gui.resource.GraphGUIBundle"); // NOTRANS
			m_numFormat = NumberFormat.getNumberInstance();
		 }
		 m_numFormat.setMinimumFractionDigits(2);
		 m_numFormat.setMaximumFractionDigits(2);
    }

	// Lets derived classes know whether the graph type is drawn horizontally.
	protected boolean isGraphHorizontal(){
		// Returns true only for the graph type codes listed; any other code gives false.
		switch(m_graph.getGraphType()) {
		  case 24:
		  case 25:
		  case 26:
		  case 27:
		  case 28:
		  case 29:
		  case 30:
		  case 36:
		  case 37:
		  case 38:
		  case 39:
		  case 40:
		  case 48:
		  case 49:
		  case 50:
		  case 51:
		  case 52:
		  case 53:
		  case 54:
			return  true;
		  default:
			return false;

		}

	}

    /**
     * Sets the style, color and alignment masks on a title font button. The alignment mask of 30
     * applies only to graph types above 14; all other types get an alignment mask of 0.
     */
    protected void initTitleFontButton(FontButton f) {
       	int sbutton = 7;
       	int cbutton = 1;
        if (m_graph.getGraphType() > 14) {
              int abutton = 30;
              f.setAlignmentButtonMask(abutton);
        }
        else {
          f.setAlignmentButtonMask(0);
        }
        f.setStyleButtonMask(sbutton);
        f.setColorComponentMask(cbutton);
    }
	 /**
	  * Same style and color masks as the title button, but with alignment turned off and a
	  * rotation mask of 14.
	  */
	 protected void initFontButton(FormatButtonDialog f){
		 int sbutton = 7;
		 int cbutton = 1;
		 int rbutton = 14;
		 f.setStyleButtonMask(sbutton);
		 f.setAlignmentButtonMask(0);
		 f.setColorComponentMask(cbutton);
		 f.setRotationButtonMask(rbutton);
	 }
	 /**
	  * Maps the bean values 0, 90 and 270 to 1, 2 and 3. Any other value maps to 0; for example,
	  * 180 gives 0.
	  */
	 protected int convertToFontButtonConstants(int beanConstant){
		int fontConstant=0;
		switch (beanConstant){
			case 0:
				fontConstant=1;
				break;
			case 90:
				fontConstant=2;
				break;
			case 270:
				fontConstant=3;
				break;
			default:
				fontConstant=0;
				break;


		}

		return fontConstant;
	}
	   /**
	    * Inverse of convertToFontButtonConstants: 1, 2 and 3 map back to 0, 90 and 270, and
	    * anything else gives -1. So 90 round-trips (90 → 2 → 90), while 180 comes back as -1.
	    */
	   protected int convertFromFontButtonConstants(int fontConstant){
		int beanConstant=-1;
        switch (fontConstant){
			case 1:
				beanConstant=0;
				break;
			case 2:
				beanConstant=90;
				break;
			case 3:
				beanConstant=270;
				break;
			default:
				beanConstant=-1;
				break;


		}
		return beanConstant;
	}


	/**
	 * After the superclass has taken the locale, the bundle, number format and insert button are
	 * refreshed. This happens only once the constructor has passed super(g).
	 */
	public void setLocale(Locale loc) {
	   super.setLocale(loc);
	   if (m_bSuperCalled == false) return;
	   updateResourceBundle(loc);
	   m_insert.setLocale(loc);
    }

    /**
     * Returns the size fixed in the constructor; later layout changes do not alter it.
     */
    public Dimension getPreferredSize() {
        return prefSize;
    }

    public Dimension getMinimumSize() {
       return getPreferredSize();
    }

	/**
	 * Runs on every caret update, including caret moves that leave the text unchanged. Non-empty
	 * text ticks the show checkbox and empty text unticks it. When that actually changes the box's
	 * state, itemStateChanged fires PROPERTY_AXIS_VISIBLE.
	 */
	public void caretUpdate(CaretEvent e) {
         if (e.getSource() == m_axisTitle) {
          String newText=m_axisTitle.getText();
          if (newText.length() > 0) {
            m_showAxis.setSelected(true);
            firePropertyChange(PROPERTY_AXIS_TITLE, m_oldAxisTitle, newText);
			m_oldAxisTitle = newText;
			m_bTitleTextChanged = true;
          }
          else {
            m_showAxis.setSelected(false);
			// For empty text, m_oldAxisTitle is left as it was, so the next event's old value is
			// the last non-empty title.
			firePropertyChange(PROPERTY_AXIS_TITLE, m_oldAxisTitle, newText);
			m_bTitleTextChanged = true;
          }
        }
     }

     /**
      * A selected checkbox fires visibility false→true. A newly selected thickness fires its index
      * as the new line width. Deselecting the checkbox fires visibility true→false, while deselect
      * events from the thickness control are ignored.
      */
     public void itemStateChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) {
			if (e.getSource() == m_showAxis) {
				firePropertyChange(PROPERTY_AXIS_VISIBLE, false, true);
				m_bTitleVisibleChanged = true;
			}
			else if (e.getSource() == m_lineWidth) {
				int newLineWidth = m_lineWidth.getSelectedIndex();
				firePropertyChange(PROPERTY_LINE_WIDTH, m_oldLineWidth, newLineWidth);
				m_oldLineWidth = newLineWidth;
				m_bLineWidthChanged = true;
			}
        }
        else if (e.getStateChange() == ItemEvent.DESELECTED && e.getSource() == m_showAxis) {
             firePropertyChange(PROPERTY_AXIS_VISIBLE, true, false);
             m_bTitleVisibleChanged = true;
        }
     }

	/**
	 * Color button events are handled first and then return, so they never reach the font logic
	 * below. Every other source goes through the font commit and buffering steps, and isTitle
	 * records whether that source was m_fontButton.
	 */
	public void propertyChange(PropertyChangeEvent e) {
	   boolean isTitle =false;
       if (e.getSource() == m_colorButton) {
	            // A new line color is also passed to the thickness control's cells before the
	            // change is fired.
	            if (e.getPropertyName().equals("selectedColor")) {
	               Color newColor = m_colorButton.getSelectedColor();
	               m_lineWidth.setCellColor(newColor);
	               firePropertyChange(PROPERTY_AXIS_COLOR, m_oldAxisColor, newColor);
	               m_oldAxisColor = newColor;
				   m_bLineColorChanged = true;
            }
         return;
       }

       else if (e.getSource()==m_fontButton)
       	 isTitle = true;
		String name = e.getPropertyName();

		//commit the pending font changes when the font dialog closes

   	if (name == "fontDialogCancelled") {
			boolean cancelled = ((Boolean)e.getNewValue()).booleanValue();
			if (!cancelled) {
			  if (m_bFontNameChange) {
				firePropertyChange("fontName", m_oldFontName, m_newFontName);
				if (isTitle){
                    // m_font keeps the title's style and takes the field's current size.
                    m_font =  new Font(m_newFontName, m_font.getStyle(), m_axisTitle.getFont().getSize());
                    m_axisTitle.setFont(m_font);
				    m_bTitleFontNameChanged=true;
				 }
				 else
				 	m_bLabelFontNameChanged=true;
				m_bFontNameChange = false;
			  }
			  if (m_bFontStyleChange) {
				firePropertyChange("fontStyle", m_oldFontStyle, m_newFontStyle);
				// The XOR leaves the bits that differ between old and new style. For example, old
				// 1 and new 6 give 7, so the bold, italic and underline flags are all set.
				int style = m_oldFontStyle ^ m_newFontStyle;
				if(isTitle){
					// A style value of 4 or more turns on underline in the field. For example, 5
					// gives underline and bold without italic.
					if (m_newFontStyle >= 4) {
						m_axisTitle.setUnderline(true);
					}
					else {
						m_axisTitle.setUnderline(false);
					}
					boolean bold = false;
					boolean italic = false;
					if ((m_newFontStyle & 1) != 0) {
						bold = true;
					}

					if ((m_newFontStyle & 2) != 0) {
						italic = true;
					}

					m_font = new Font(m_font.getName(), m_newFontStyle, m_axisTitle.getFont().getSize());
					// The field's Font carries only bold and italic, while m_font keeps the full
					// style value including the underline bit; underline is drawn through
					// setUnderline instead.
					m_axisTitle.setFont(new Font(m_font.getName(), ViewStyle.fontStyle(bold, italic), m_axisTitle.getFont().getSize()));

					if((style & 1) !=0){
						m_bTitleFontBoldChanged=true;
					}
					if((style & 2) !=0){
						m_bTitleFontItalicChanged=true;
					}
					if((style & 4) !=0){
						m_bTitleFontUnderlineChanged=true;
					}
				}
				else{
					if((style & 1) !=0){
							m_bLabelFontBoldChanged=true;
					}
					if((style & 2) !=0){
						m_bLabelFontItalicChanged=true;
					}
					if((style & 4) !=0){
						m_bLabelFontUnderlineChanged=true;
					}
				}
				m_bFontStyleChange = false;
			  }
			  if (m_bFontSizeChange) {
				firePropertyChange("fontSize", m_oldFontSize, m_newFontSize);
				m_bFontSizeChange = false;
				if (isTitle)
					m_bTitleFontSizeChanged=true;
				else
					m_bLabelFontSizeChanged=true;
			  }

			  if (m_bHorizontalAlignmentChange) {
				  firePropertyChange("fontHorizontalAlignment", m_oldHAlignment, m_newHAlignment);
				  if (isTitle){
					  m_axisTitle.setHorizontalAlignment(m_newHAlignment);
					  m_bTitleAlignmentChanged=true;
				   }
				   else
				   m_bLabelAlignmentChanged=true;
				  m_bHorizontalAlignmentChange = false;
			  }

			    if (m_bFontColorChange) {
					firePropertyChange("fontColor", m_oldFontColor, m_newFontColor);
					if (isTitle){
						m_axisTitle.setForeground(m_newFontColor);
						m_bTitleFontColorChanged=true;
					}
					else
					 	m_bLabelFontColorChanged=true;
				 m_bFontColorChange = false;
			   }
			    if (m_bFontBackgroundColorChange) {
					firePropertyChange("fontBackgroundColor", m_oldFontBackgroundColor, m_newFontBackgroundColor);
					// The background color is applied to the title field but sets no changed flag
					// for either title or label.
					if (isTitle)
						m_axisTitle.setBackground(m_newFontBackgroundColor);
				 m_bFontBackgroundColorChange = false;

			   }

				if (m_bTextRotationChange) {
				   firePropertyChange("textRotation", m_oldRotation, m_newRotation);
				   m_bTextRotationChange = false;
				   if (isTitle)
				   	m_bTitleRotationChanged=true;
				   else
				   	m_bLabelRotationChanged=true;

				 }
			   m_axisTitle.repaint();
          }
			else {
				// On cancel, every pending flag is cleared and nothing is fired. The stale old/new
				// values are replaced at the next edit because the flags are false again.
				m_bFontNameChange = m_bFontStyleChange = m_bFontSizeChange = m_bHorizontalAlignmentChange = false;
				m_bFontColorChange = m_bFontBackgroundColorChange = m_bTextRotationChange = false;
			}
   }

		// Each branch from here on buffers one font property while the dialog is open. The first
		// edit captures the old value, every edit updates the new value, and the pending flag is
		// set when an event's old and new differ. For example, size edits 10→12 then 12→14 commit
		// as a single 10→14 event.
		if (name == "fontHorizontalAlignment") {

			Integer oldAli=(Integer)e.getOldValue();
			Integer newAli=(Integer)e.getNewValue();

			if (!m_bHorizontalAlignmentChange) {
				m_oldHAlignment = oldAli.intValue();
			  }
			  m_newHAlignment = newAli.intValue();
			  if(oldAli.intValue()!=m_newHAlignment){

				  m_bHorizontalAlignmentChange = true;
			  }
		}
		if (name == "fontColor") {
					  if (!m_bFontColorChange) {
						  m_oldFontColor = (Color)e.getOldValue();
					  }
					  m_newFontColor = (Color)e.getNewValue();
					  if((Color)e.getOldValue()!=m_newFontColor){
					   m_bFontColorChange = true;
					  }
		}
		if (name == "fontBackgroundColor") {
					  if (!m_bFontBackgroundColorChange) {
						  m_oldFontBackgroundColor = (Color)e.getOldValue();
					  }
					  m_newFontBackgroundColor = (Color)e.getNewValue();
					  if((Color)e.getOldValue()!=m_newFontBackgroundColor){
					   m_bFontBackgroundColorChange = true;
					  }
		}
		if (name == "fontName") {
					String oldName=(String)e.getOldValue();
					  if (!m_bFontNameChange) {
						  m_oldFontName = oldName;
					  }
					  m_newFontName = (String)e.getNewValue();
					  if (oldName != m_newFontName) {
							   m_bFontNameChange = true;
					  }
		  }
		 if (name == "fontStyle") {
			 Integer oldIntStyle=(Integer)e.getOldValue();
					  if (!m_bFontStyleChange) {
						   m_oldFontStyle = oldIntStyle.intValue();
					  }
					  Integer newIntStyle=(Integer)e.getNewValue();
					  m_newFontStyle = newIntStyle.intValue();
					  if (oldIntStyle.intValue() != m_newFontStyle) {
							  m_bFontStyleChange = true;
					   }
		  }
		  if (name == "fontSize") {
			  Integer oldIntSize=(Integer)e.getOldValue();

					  if (!m_bFontSizeChange) {
						  m_oldFontSize = oldIntSize.intValue();
					  }
					  Integer newIntSize=(Integer)e.getNewValue();
					  m_newFontSize = newIntSize.intValue();
					  if (oldIntSize.intValue() != m_newFontSize) {
							  m_bFontSizeChange = true;
					  }
		   }
		   if (name == "textRotation") {

			   Integer oldRotation=(Integer)e.getOldValue();
			   Integer newRotation=(Integer)e.getNewValue();

			   if (!m_bTextRotationChange) {
				m_oldRotation = oldRotation.intValue();
			   }
		   	   m_newRotation = newRotation.intValue();
		   	   if(oldRotation.intValue()!=m_newRotation){
				 m_bTextRotationChange = true;
			   }
		   }

	}
   /**
    * Only stores the mask; it is combined from the constants at the end of the class.
    */
   public void setErrorTypes(int types){
     m_errorTypes=types;
   }
   public int getErrorTypes(){
      return m_errorTypes;
   }

   /**
    * Inserts the token form of the selected item at the caret and fires the title change with the
    * whole old and new strings. For example, text "ab" with the caret at 1 and a 3-character token
    * becomes "a" + token + "b", and the caret moves to 4.
    */
   public void actionPerformed(ActionEvent e) {
	   if (e.getSource() == m_insert) {
		  String insertStr = m_insert.getSelectedItem();
		  if (insertStr != null) {
				String originalStr = m_axisTitle.getText();
				String newStr = originalStr.substring(0, m_axisTitle.getCaretPosition())
					 + m_token.getToken(insertStr)
					 + originalStr.substring(m_axisTitle.getCaretPosition(), originalStr.length());
				firePropertyChange(PROPERTY_AXIS_TITLE, originalStr, newStr);
				String posStr = originalStr.substring(0, m_axisTitle.getCaretPosition())
					 + m_token.getToken(insertStr);
				// setText updates caretUpdate too, which fires PROPERTY_AXIS_TITLE again for the
				// new text.
				m_axisTitle.setText(newStr);
				m_axisTitle.requestFocus();
				// If the text up to the insert point is longer than the 1024-character document
				// limit, the caret is placed at the end of the stored text instead.
				if (posStr.length() > 1024) {
				   m_axisTitle.setCaretPosition(m_axisTitle.getText().length());
				}
				else {
				   m_axisTitle.setCaretPosition(posStr.length());
				}

		  }
	   }
	}


	/**
	 * Detaches the thickness control and every listener added in the constructor, drops the
	 * superclass component listener, then lets the superclass clean up. Afterwards m_lineWidth is
	 * null, so the color and item handlers that use it must not run.
	 */
	public void cleanUp() {
		m_axisLineLabel1.setLabelFor(null);
		axisLinePanel.remove(m_lineWidth);
		m_lineWidth.removeItemListener(this);
		m_lineWidth.cleanUp();
		m_lineWidth = null;
		m_fontButton.removePropertyChangeListener(this);
		m_colorButton.removePropertyChangeListener(this);
		m_showAxis.removeItemListener(this);
		m_axisTitle.removeCaretListener(this);
		m_insert.removeActionListener(this);
		m_mainPanel.removeComponentListener(m_componentListener);
		m_componentListener = null;
		super.cleanUp();
	}

	/**
	 * Property names this panel passes to firePropertyChange for line width, line color, title
	 * text and title visibility.
	 */
	public static final String PROPERTY_LINE_WIDTH          = "LineWidth";
    public static final String PROPERTY_AXIS_COLOR              = "AxisColor";
    public static final String PROPERTY_AXIS_TITLE              = "AxisTitle";
    public static final String PROPERTY_AXIS_VISIBLE            = "AxisVisible";
     /**
      * Error-type masks for setErrorTypes. 0xFFFF sets all of the low 16 bits, so it contains 1, 2
      * and 4.
      */
     public static final int ALL_ERRORS_AND_WARNINGS = 0xFFFF;
	 public static final int NONE = 0;
     public static final int ALL_ERRORS = 1;
     public static final int WARNINGS = 2;
     public static final int NON_DATA_ERRORS = 4;

}
