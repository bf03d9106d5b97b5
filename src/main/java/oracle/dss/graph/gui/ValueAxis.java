/*
 * Builds the value-axis page of a graph options dialog for one axis, chosen by a component ID (41
 * for X1, 46 for Y1, 51 for Y2), and moves settings between its widgets and the Graph. The
 * constructor lays out rows for minimum, maximum, increment, baseline and logarithmic scale. _init
 * then reads the chosen axis, its title and its tick labels from the graph, shows or hides rows by
 * graph type and fixes the panel's size. While the user edits, caretUpdate and itemStateChanged
 * keep the widgets consistent, fire property-change events and set the m_b…Changed flags.
 * applyAfterCheck runs checkForBadInput, which shows error or yes/no warning dialogs or logs
 * according to m_errorTypes, and only then writes the flagged or compared values back to the
 * graph; the nested DoubleTextField, NumberLocaleDocument and ReferenceDialog supply locale-aware
 * number entry and the reference-line editor.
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
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.Locale;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.CaretEvent;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.PlainDocument;

import oracle.adfdtinternal.model.dvt.util.gui.BIColorChoice;
import oracle.adfdtinternal.model.dvt.util.gui.FontButton;
import oracle.adfdtinternal.model.dvt.util.help.HelpContext;
import oracle.bali.ewt.border.GrayPane;
import oracle.bali.ewt.button.DialogButtonBar;
import oracle.bali.ewt.graphics.ImageUtils;
import oracle.bali.ewt.help.HelpProvider;
import oracle.bali.ewt.help.HelpUnavailableException;
import oracle.bali.ewt.help.HelpUtils;
import oracle.bali.ewt.olaf.BrowserLookAndFeel;
import oracle.bali.ewt.olaf.ColorScheme;
import oracle.bali.ewt.olaf.OracleLookAndFeel;
import oracle.bali.ewt.util.WindowUtils;
import oracle.bali.share.nls.StringUtils;
import oracle.dss.graph.DataEndPoints;
import oracle.dss.graph.Graph;

/**
 * Allows the user to specify labels, value range, and appearance for an Axis component.
 */
public class ValueAxis extends BaseAxis implements HelpContext
{
   /**
    * Row panels, one per horizontal line of the scale section. _init shows and hides them, and
    * calculatePreferredSize measures them. A row hidden in one of these methods has to be
    * subtracted in the other, or the page is sized wrongly.
    */
   protected JPanel minimum, maximum, increment, baseline;
   protected JLabel minimumLabel, maximumLabel, incrementLabel, baselineLabel;
   
   /**
    * Numeric entry fields backed by NumberLocaleDocument. cleanUp sets each of them to null, so no
    * method that reads them may run after cleanUp.
    */
   protected DoubleTextField m_minimumField, m_maximumField, m_incrementField, m_baselineField;
   /**
    * While selected, each Automatic box grays out its field and fills it with the axis's automatic
    * value. Selecting the logarithmic box forces m_incrementBox on and locks it.
    */
   protected JCheckBox m_minimumBox, m_maximumBox, m_incrementBox, m_logarithmicBox;
   protected JButton m_scaleFontButton, m_referenceLineButton;
   protected JPanel m_buttonPanel;
   /**
    * Lists base 2, the natural log and base 10 in that order. itemStateChanged and
    * _setLogChoiceIndex both depend on indices 0, 1 and 2 matching this order.
    */
   protected JComboBox m_logChoice;
   protected JLabel m_base;

   protected JPanel logarithmic;
   
   /**
    * Chooses which axis the page edits: 41 for X1, 46 for Y1, 51 for Y2. Every switch on it
    * ignores other values, so an unknown ID leaves the axis-specific widgets unloaded and applies
    * no axis-specific settings.
    */
   protected  int m_componentID;
   /**
    * Created lazily on the first click of the label-format button and reused after that. setGraph
    * disposes it, so the next click builds a new one for the new graph.
    */
   protected  FormatButtonDialog m_formatDialog;

   /**
    * Each m_old value is the last number sent as the new value of a property-change event, so the
    * next event carries a previous/new pair. m_currentLogBase is the base applyAfterCheck writes
    * when m_bLogarithmicBaseChanged is set.
    */
   protected double m_oldMinimum, m_oldMaximum, m_oldIncrement, m_oldBaseline, m_oldLogBase, m_currentLogBase;

   /**
    * Copied into each ReferenceDialog when it is created, and decides whether that dialog gets a
    * Help button.
    */
   protected boolean m_bHelpEnabled;
   protected HelpProvider m_helpProvider;
   protected String m_strHelpContextID;

  /**
   * Set the Graph for the ValueAxis. X1Axis is component ID 41, Y1Axis is 46 and Y2Axis is 51 (see below).
   * @param graph The Graph for the ValueAxis.
   * @param componentID  The componentID for the axis. (X1Axis is 41, Y1Axis is 46 and Y2Axis is 51).
   */
   public ValueAxis(Graph graph, int componentID)
   {
      super(graph);

      // Loads the resource bundle for the graph's locale before any rBundle lookup below. The
      // number fields are built with this same locale.
      updateResourceBundle(graph.getLocale());
      
      // Only the text of the inherited scale-section header is set here.
      m_optionsLabel.setText(rBundle.getString("axis scale"));

      minimum = new JPanel();
      minimum.setLayout(new BoxLayout(minimum, BoxLayout.X_AXIS));
      // Each bundle entry carries a mnemonic marker. stripMnemonic removes it for display,
      // getMnemonicKeyCode turns it into the key code, and setLabelFor sends that key to the field
      // next to the label.
      minimumLabel = new JLabel(StringUtils.stripMnemonic(rBundle.getString("Minimum")));
      minimumLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(rBundle.getString("Minimum")));
      minimum.add(minimumLabel);
      // The 12- and 5-pixel struts here reappear as literal widths in calculatePanelSizes. A
      // change to a strut must be matched in that method's row-width sum.
      minimum.add(Box.createHorizontalStrut(12));
      // The field formats and parses with the graph's locale until setDecimalSeparator or
      // setGroupingSeparator replaces a symbol.
      m_minimumField = new DoubleTextField(graph.getLocale());
      m_minimumField.setName("AxisMinimumField");
      minimumLabel.setLabelFor(m_minimumField);
      minimumLabel.getAccessibleContext().setAccessibleName(rBundle.getString("Minimum ADA"));     
      minimum.add(m_minimumField);
      minimum.add(Box.createHorizontalStrut(5));
      m_minimumBox = new JCheckBox(StringUtils.stripMnemonic(rBundle.getString("Automatic 1")));
      m_minimumBox.setName("AxisMinimumSetAuto");
      m_minimumBox.setMnemonic(StringUtils.getMnemonicKeyCode(rBundle.getString("Automatic 1")));
      m_minimumBox.getAccessibleContext().setAccessibleName(rBundle.getString("Automatic 1 ADA"));       
      // The checkbox takes the header label's foreground so its text color matches the inherited
      // page text.
      m_minimumBox.setForeground(m_label.getForeground());
      minimum.add(m_minimumBox);
      
      maximum = new JPanel();
      maximum.setLayout(new BoxLayout(maximum, BoxLayout.X_AXIS));
      maximumLabel = new JLabel(StringUtils.stripMnemonic(rBundle.getString("Maximum")));
      maximumLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(rBundle.getString("Maximum")));
      // The maximum, increment, baseline and logarithmic rows each start with a 5-pixel vertical
      // strut. That is why calculatePanelSizes adds 5 to their heights but not to the minimum
      // row's height.
      maximum.add(Box.createVerticalStrut(5));
      maximum.add(maximumLabel);
      maximum.add(Box.createHorizontalStrut(12));
      m_maximumField = new DoubleTextField(graph.getLocale());
      m_maximumField.setName("AxisMaximumField");
      maximumLabel.setLabelFor(m_maximumField);
      maximumLabel.getAccessibleContext().setAccessibleName(rBundle.getString("Maximum ADA"));   
      maximum.add(m_maximumField);
      maximum.add(Box.createHorizontalStrut(5));
      m_maximumBox = new JCheckBox(StringUtils.stripMnemonic(rBundle.getString("Automatic 2")));
      m_maximumBox.setName("AxisMaximumSetAuto");
      m_maximumBox.setMnemonic(StringUtils.getMnemonicKeyCode(rBundle.getString("Automatic 2")));
      m_maximumBox.getAccessibleContext().setAccessibleName(rBundle.getString("Automatic 2 ADA"));     
      m_maximumBox.setForeground(m_label.getForeground());
      maximum.add(m_maximumBox);

      increment = new JPanel();
      increment.setLayout(new BoxLayout(increment, BoxLayout.X_AXIS));
      incrementLabel = new JLabel(StringUtils.stripMnemonic(rBundle.getString("Increment")));
      incrementLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(rBundle.getString("Increment")));
      increment.add(Box.createVerticalStrut(5));
      increment.add(incrementLabel);
      increment.add(Box.createHorizontalStrut(12));
      m_incrementField = new DoubleTextField(graph.getLocale());
      m_incrementField.setName("AxisIncrementField");
      incrementLabel.setLabelFor(m_incrementField);
      incrementLabel.getAccessibleContext().setAccessibleName(rBundle.getString("Increment ADA"));  
      increment.add(m_incrementField);
      increment.add(Box.createHorizontalStrut(5));
      m_incrementBox = new JCheckBox(StringUtils.stripMnemonic(rBundle.getString("Automatic 3")));
      m_incrementBox.setName("AxisIncrementSetAuto");
      m_incrementBox.setMnemonic(StringUtils.getMnemonicKeyCode(rBundle.getString("Automatic 3")));
      m_incrementBox.getAccessibleContext().setAccessibleName(rBundle.getString("Automatic 3 ADA"));    
      m_incrementBox.setForeground(m_label.getForeground());
      increment.add(m_incrementBox);

      // create a panel for the baseline field
      baseline = new JPanel();
      baseline.setLayout(new BoxLayout(baseline, BoxLayout.X_AXIS));
      baselineLabel = new JLabel(StringUtils.stripMnemonic(rBundle.getString("Baseline value")));
      baselineLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(rBundle.getString("Baseline value")));
      baseline.add(Box.createVerticalStrut(5));
      baseline.add(baselineLabel);
      baseline.add(Box.createHorizontalStrut(12));
      m_baselineField = new DoubleTextField(graph.getLocale());
      m_baselineField.setName("AxisBaselineField");
      baselineLabel.setLabelFor(m_baselineField);
      baselineLabel.getAccessibleContext().setAccessibleName(rBundle.getString("Baseline ADA"));    
      baseline.add(m_baselineField);
      // The baseline row has no Automatic box, so its width in calculatePanelSizes is only label
      // plus 12 plus field.
      m_referenceLineButton = new JButton(StringUtils.stripMnemonic(rBundle.getString("ReferenceLines")));
      m_referenceLineButton.setName("AxisReferenceLines");
      m_referenceLineButton.setMnemonic(StringUtils.getMnemonicKeyCode(rBundle.getString("ReferenceLines")));
      m_referenceLineButton.setAlignmentX(Component.LEFT_ALIGNMENT);
      m_scaleFontButton = new JButton();
      m_scaleFontButton.setName("AxisFormatAxis");
      // Right-aligned flow with no gaps, holding the reference-line button and the label-format
      // button with a 10-pixel strut between them.
      m_buttonPanel = new JPanel(new java.awt.FlowLayout(FlowLayout.RIGHT, 0, 0));
      m_buttonPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
      m_buttonPanel.add(m_referenceLineButton);
      m_buttonPanel.add(Box.createHorizontalStrut(10));
      m_buttonPanel.add(m_scaleFontButton);

      logarithmic = new JPanel();
      logarithmic.setLayout(new BoxLayout(logarithmic, BoxLayout.X_AXIS));
      m_logarithmicBox = new JCheckBox(StringUtils.stripMnemonic(rBundle.getString("Logarithmic scale")));
      m_logarithmicBox.setName("AxisLogarithmicScale");
      m_logarithmicBox.setMnemonic(StringUtils.getMnemonicKeyCode(rBundle.getString("Logarithmic scale")));
      m_logarithmicBox.setForeground(m_label.getForeground());
      // The order of entries fixes the index mapping used elsewhere: 0 is base 2, 1 is e and 2 is
      // base 10.
      m_logChoice = new JComboBox(new String[] {rBundle.getString("2"), rBundle.getString("NaturalLog"), rBundle.getString("10")});
      m_logChoice.setName("AxisLogScaleBase");
      m_base = new JLabel(StringUtils.stripMnemonic(rBundle.getString("Base")));
      m_base.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(rBundle.getString("Base")));
      m_base.setLabelFor(m_logChoice);
      logarithmic.add(Box.createVerticalStrut(5));
      logarithmic.add(m_logarithmicBox);
      // These 24- and 12-pixel struts are added into the logarithmic row width in
      // calculatePanelSizes.
      logarithmic.add(Box.createHorizontalStrut(24));
      logarithmic.add(m_base);
      logarithmic.add(Box.createHorizontalStrut(12));
      logarithmic.add(m_logChoice);
      // Every row is left-aligned so that the vertical layout of m_mainPanel puts them on one
      // edge. With mixed alignments the rows would be offset from one another.
      minimum.setAlignmentX(Component.LEFT_ALIGNMENT);
      maximum.setAlignmentX(Component.LEFT_ALIGNMENT);
      increment.setAlignmentX(Component.LEFT_ALIGNMENT);
      baseline.setAlignmentX(Component.LEFT_ALIGNMENT);
      logarithmic.setAlignmentX(Component.LEFT_ALIGNMENT);
      
      // The rows are stacked in the same order in which calculatePreferredSize adds their heights.
      // The trailing glue absorbs any extra height.
      m_mainPanel.add(minimum);
      m_mainPanel.add(maximum);
      m_mainPanel.add(increment);
      m_mainPanel.add(baseline);
      m_mainPanel.add(logarithmic);
      m_mainPanel.add(Box.createVerticalStrut(15));
      m_mainPanel.add(m_buttonPanel);
      m_mainPanel.add(Box.createGlue());

      // Must be assigned before _init, which switches on it to pick the axis.
      m_componentID = componentID;

      // Item listeners are added before _init, so the setSelected and setSelectedIndex calls in
      // _init run itemStateChanged. At its end _init clears the change flags those calls may set.
      m_minimumBox.addItemListener(this);
      m_maximumBox.addItemListener(this);
      m_incrementBox.addItemListener(this);
      m_logarithmicBox.addItemListener(this);
      m_logChoice.addItemListener(this);

      // Fills every widget from the graph and fixes all sizes before any button or caret listener
      // exists.
      _init();

      // Action and caret listeners are added only after _init, so the caret moves caused by the
      // values and setCaretPosition calls in _init do not fire property-change events at
      // construction. Later _init calls through setGraph run with the caret listeners already
      // attached.
      m_referenceLineButton.addActionListener(this);
      m_scaleFontButton.addActionListener(this);

      m_minimumField.addCaretListener(this);
      m_maximumField.addCaretListener(this);
      m_incrementField.addCaretListener(this);
      m_baselineField.addCaretListener(this);
   }

   /**
    * Set the Graph for the ValueAxis. X1Axis is component ID 41, Y1Axis is 46 and Y2Axis is 51 (see below).
    * @param graph The Graph for the ValueAxis.
    * @param componentID  The componentID for the axis. (X1Axis is 41, Y1Axis is 46 and Y2Axis is 51).
    * @param errorTypes
    */
   public ValueAxis(Graph graph, int componentID, int errorTypes)
   {
      // Delegates all construction to the two-argument constructor, then stores the error-type
      // code that checkForBadInput turns into its error, warning and non-data switches.
      this(graph, componentID);
      m_errorTypes = errorTypes;
   }   
   
   /**
    * The Graph for the ValueAxis.
    * @param graph The Graph for the ValueAxis.
    */
   public void setGraph(Graph graph)
   {
      // The base class switches the graph first. The cached format dialog was loaded from the old
      // graph, so it is detached and disposed and the next label-format click builds a fresh one.
      // _init then reloads every widget from the new graph.
      super.setGraph(graph);
      if (m_formatDialog != null) {
         m_formatDialog.removePropertyChangeListener(this);
         m_formatDialog.dispose();
         m_formatDialog = null;
      }
      _init();
   }

   /**
    * Sets the color palette.
    * @param colorPalette
    */
   public void setColorPalette(Color[][] colorPalette) 
   {
      // Passes the palette on to a format dialog that already exists. A dialog built later
      // receives it in actionPerformed, but only when m_bColorPaletteSet is true.
      super.setColorPalette(colorPalette);
      if (m_formatDialog != null) {
         m_formatDialog.setColorPalette(m_colorPalette);
      }
   }


   /**
    * Set the repeat warning flag. 
    * If set to true, warning messages will be displayed every time an invalid input is made. 
    * Otherwise, they will be displayed only once for the same value.
    * @param repeat
    */
   public void setRepeatWarnings(boolean repeat) 
   {
      // Read by checkForBadInput. When false, the repeatable warnings appear only if the typed
      // value differs from the value the axis already holds.
      m_repeatWarnings = repeat;
   }

   /**
    * Returns the repeat warning flag. 
    * If set to true, warning messages will be displayed every time an invalid input is made. 
    * Otherwise, they will be displayed only once for the same value.
    */ 
   public boolean isRepeatWarnings() 
   {
      return m_repeatWarnings;
   }


   /**
    * Executes an action event for this component.
    * @param e the action event
    */
   public void actionPerformed(ActionEvent e)
   {
      // The base class handles its own buttons first. The two tests below match only the buttons
      // created in this class.
      super.actionPerformed(e);

      if (e.getSource() == m_referenceLineButton) {

         // The dialog is modal, so show() blocks until the user closes it. The dialog is then
         // disposed and the local reference dropped.
         ReferenceDialog d = createReferenceDialog(rBundle.getString("Reference Lines"), true, m_referenceLine, m_bHelpEnabled);

         d.show();
         
         m_referenceLine.resetFocus();

         d.dispose();
         d = null;
         
         // Set after every close of the dialog, whether by OK, Cancel or the close box. Cancel has
         // already restored the table, so applyAfterCheck then applies the restored values.
         m_bReferenceLineChanged = true;
      }

      if (e.getSource() == m_scaleFontButton) {
         // Built once per graph. The palette is copied only if the user set one, and this panel
         // registers as the dialog's property-change listener.
         if (m_formatDialog == null) {
            // The dialog is parented to the frame that contains this panel.
            m_formatDialog = new FormatButtonDialog(WindowUtils.parentFrame(this), m_graph, m_componentID);
            m_formatDialog.setCustomColorsEnabled(m_graph.isCustomColorsEnabled());
            if (m_bColorPaletteSet) m_formatDialog.setColorPalette(m_colorPalette);
            // initFontButton runs before _initFormatDialog, which then loads the edited axis's
            // tick-label settings into the dialog.
            initFontButton(m_formatDialog);
            _initFormatDialog();
            m_formatDialog.setForeground(m_label.getForeground());
            m_formatDialog.addPropertyChangeListener(this);
         }
         // initFontPane runs on every open, not only when the dialog is created, so the pane is
         // refreshed before each show.
         m_formatDialog.initFontPane();
         m_formatDialog.show();
      }
   }



   /**
    * The preferred dimensions.
    */
   public Dimension getPreferredSize()
   {
      // Returns prefSize, which calculatePreferredSize computed during the last _init, instead of
      // asking the layout manager. The page keeps that size whatever its children report.
      return prefSize;
   }
   
   /**
    * Maps an axis log base to a list entry: below e selects index 0, exactly e selects 1, above e
    * selects 2; for example, a base of 10 selects index 2. setSelectedIndex can run
    * itemStateChanged, which stores the entry's base. The assignment below then overwrites it with
    * the exact d, so a base of 5 shows the base-10 entry but keeps 5. m_oldLogBase is set to the
    * same value, so the next base event starts from d.
    */
   private void _setLogChoiceIndex(double d)
   {
           if (d < Math.E) {
              m_logChoice.setSelectedIndex(0);
           }
           else if (d == Math.E) {
              m_logChoice.setSelectedIndex(1);
           }
           else if (d > Math.E) {
              m_logChoice.setSelectedIndex(2);
           }
           
           m_currentLogBase = d;
           m_oldLogBase = m_currentLogBase;
   }

   /**
    * Returns true only for the four listed graph-type codes. For these types _init hides the whole
    * scale section, calculatePreferredSize drops its height, and the Y1 branch of applyAfterCheck
    * returns before any scale setting.
    */
   private boolean isPercentGraph() 
   {
      switch (m_graph.getGraphType()) {
         case 23:
         case 30:
         case 35:
         case 47:
            return true;
         default:
            return false;
      }
   }

   /**
    * Returns true only for the six listed graph-type codes. For these types _init hides the
    * minimum, maximum and logarithmic rows and an axis line panel, and calculatePreferredSize
    * subtracts the same rows.
    */
   private boolean isPieGraph() 
   {
      switch (m_graph.getGraphType()) {
         case 55:
         case 56:
         case 57:
         case 58:
         case 93:
         case 94:
            return true;
         default:
            return false;
      }
   }



   /**
    * Returns true only for the listed graph-type codes. The result decides whether the baseline
    * row is shown, whether its label width counts, whether apply writes the baseline, and whether
    * the baseline checks in checkForBadInput run.
    */
   private boolean isBaselineGraph() {
      switch (m_graph.getGraphType()) {
         case 17: 
         case 19:
         case 21:
         case 24: 
         case 26: 
         case 28:
         case 31:
         case 33:
         case 36: 
         case 38: 
         case 41:
         case 43: 
         case 45: 
         case 48: 
         case 50:
         case 52:
            return true;
         default: return false;

      }
   }


   /**
    * Loads the format dialog from the tick label of the edited axis: title, font, underline, color
    * and rotation. Underline is on when the graph font style value is 4 or more. For an ID other
    * than 41, 46 or 51, only the help provider is set.
    */
   private void _initFormatDialog() {
      m_formatDialog.setHelpProvider(getHelpProvider());
      switch (m_componentID) {
         case 41:
            m_formatDialog.setTitle(rBundle.getString("Format X1Axis Labels"));
            m_formatDialog.setComponentFont(m_graph.getX1TickLabel().getFont());
            m_formatDialog.setTextRotation(convertToFontButtonConstants(m_graph.getX1TickLabel().getTextRotation()));
            if (m_graph.getX1TickLabel().getGraphFont().getGraphFontStyle() >= 4) {
               m_formatDialog.setUnderlineStyle(true);
            }
            else {
               m_formatDialog.setUnderlineStyle(false);
            }
            m_formatDialog.setComponentForeground(m_graph.getX1TickLabel().getGraphFont().getGraphFontColor());
            break;
         case 46:
            m_formatDialog.setTitle(rBundle.getString("Format Y1Axis Labels"));
            m_formatDialog.setComponentFont(m_graph.getY1TickLabel().getFont());
            if (m_graph.getY1TickLabel().getGraphFont().getGraphFontStyle() >= 4) {
               m_formatDialog.setUnderlineStyle(true);
            }
            else {
               m_formatDialog.setUnderlineStyle(false);
            }
            m_formatDialog.setComponentForeground(m_graph.getY1TickLabel().getGraphFont().getGraphFontColor());
            m_formatDialog.setTextRotation(convertToFontButtonConstants(m_graph.getY1TickLabel().getTextRotation()));
            break;
         case 51:
            m_formatDialog.setTitle(rBundle.getString("Format Y2Axis Labels"));
            m_formatDialog.setComponentFont(m_graph.getY2TickLabel().getFont());
            if (m_graph.getY2TickLabel().getGraphFont().getGraphFontStyle() >= 4) {
               m_formatDialog.setUnderlineStyle(true);
            }
            else {
               m_formatDialog.setUnderlineStyle(false);
            }
            m_formatDialog.setComponentForeground(m_graph.getY2TickLabel().getGraphFont().getGraphFontColor());
            m_formatDialog.setTextRotation(convertToFontButtonConstants(m_graph.getY2TickLabel().getTextRotation()));
            break;
      }
   }

   /**
    * Remembers whether the increment box was checked before logarithmic scale forced it on, so
    * that clearing the log box can restore it. _init sets it from the axis.
    */
   protected boolean m_incrChecked;

   /**
    * Reloads every widget from the graph for the current component ID. It first re-enables all
    * fields and shows all scale rows, then fills the values of the chosen axis. After that it
    * applies the graph-type rules that hide rows, builds a new reference-line panel, clears the
    * change flags, fixes the sizes and adds tooltip listeners to the number fields.
    */
   private void _init()
   {
      baseline.setVisible(isBaselineGraph());

      //
      // make sure all fields and boxes are enabled
      //
      m_minimumField.setEnabled(true);
      m_maximumField.setEnabled(true);
      m_incrementField.setEnabled(true);
      m_baselineField.setEnabled(true);
      m_minimumBox.setEnabled(true);
      m_maximumBox.setEnabled(true);
      m_logarithmicBox.setEnabled(true);
      m_logChoice.setEnabled(true);
      m_incrementBox.setEnabled(true);
      // Rows are made visible again here so that hiding done for an earlier graph type does not
      // survive a setGraph call.
      minimum.setVisible(true);
      maximum.setVisible(true);
      increment.setVisible(true);
      logarithmic.setVisible(true);
      m_optionsLabelPanel.setVisible(true);
      
      switch (m_componentID) {
         case 41:
            setTitleText(rBundle.getString("X-Axis options"));
            m_showAxis.setText(StringUtils.stripMnemonic(rBundle.getString("Show X-Axis Title")));
            m_showAxis.setMnemonic(StringUtils.getMnemonicKeyCode(rBundle.getString("Show X-Axis Title")));
            m_lineLabel.setText(rBundle.getString("X-Axis line options"));

            // The title font button gets its text, mnemonic and dialog title from per-axis bundle
            // keys. On X1 its rotation mask is then set to 0.
            m_fontButton.setText(StringUtils.stripMnemonic(rBundle.getString("X-Title Font")));
            m_fontButton.setMnemonic(StringUtils.getMnemonicKeyCode(rBundle.getString("X-Title Font")));
            m_fontButton.setDialogTitle(rBundle.getString("X-Title Font For FontButton"));
            m_fontButton.setRotationButtonMask(0);

            m_scaleFontButton.setText(StringUtils.stripMnemonic(rBundle.getString("Format Axis Labels")));
            m_scaleFontButton.setMnemonic(StringUtils.getMnemonicKeyCode(rBundle.getString("Format Axis Labels")));

            // Snapshot of the axis's current title font, color, title text and line width. A
            // stored width of 0 is raised to 1.
            m_font = m_graph.getX1Title().getFont();
            m_oldAxisColor = m_graph.getX1Axis().getLineColor();
            m_oldAxisTitle = m_token.getTokenString(m_graph.getX1Title().getUnParseText());
            m_oldLineWidth = m_graph.getX1Axis().getLineWidth();
            if (m_oldLineWidth == 0) {
               m_oldLineWidth = 1;
            }
            m_oldMinimum = m_graph.getX1Axis().getAxisMinValue();
            m_oldMaximum = m_graph.getX1Axis().getAxisMaxValue();
            m_oldIncrement = m_graph.getX1Axis().getMajorTickStep();

            // The title is held in unparsed token form. getTokenString converts it for display,
            // and applyAfterCheck converts it back with getKeyString. Putting the caret at the end
            // brings the end of a long title into view.
            m_axisTitle.setText(m_token.getTokenString(m_graph.getX1Title().getUnParseText()));
            if (m_axisTitle.getText() != null) {
               m_axisTitle.setCaretPosition(m_axisTitle.getText().length());
            }
            m_showAxis.setSelected(m_graph.getX1Title().isVisible());
            m_fontButton.setComponentFont(m_graph.getX1Title().getFont());
            // A graph font style value of 4 or more is shown as underlined, both on the font
            // button and in the title preview.
            if (m_graph.getX1Title().getGraphFont().getGraphFontStyle() >= 4) {
               m_fontButton.setUnderlineStyle(true);
               m_axisTitle.setUnderline(true);
            }
            else {
               m_fontButton.setUnderlineStyle(false);
               m_axisTitle.setUnderline(false);
            }
            m_axisTitle.setHorizontalAlignment(m_graph.getX1Title().getHorizontalAlignment());
            m_fontButton.setPaneHorizontalAlignment(m_graph.getX1Title().getHorizontalAlignment());
            m_fontButton.setComponentForeground(m_graph.getX1Title().getGraphFont().getGraphFontColor());
            m_fontButton.setTextRotation(convertToFontButtonConstants(m_graph.getX1Title().getTextRotation()));

            Color color = m_graph.getX1Axis().getLineColor();

            //   > if palette was not set by the user
            //   > if selected color is not part of current palette
            //   > append selected color to current palette
            //   > make selected color current palette selection
            if (!m_bColorPaletteSet) {
               if (!(BIColorChoice.isColorInPalette(m_colorButton.getColorPalette(), color))) {
                  m_colorButton.setColorPalette(FontButton.getNewColorPalette(
                                                                              m_colorButton.getColorPalette(),
                                                                              color, m_bColorPaletteSet));
               }
               m_colorButton.setSelectedColor(color);
            }
            else {
               // if palette has been set by user 
               // do not update color palette and make nearest match in color palette current palette selection 
               m_colorButton.setSelectedColor(m_colorButton.getClosestColor(color));
            }
            // m_lColor keeps the axis's actual color even when the palette selection is only the
            // closest match.
            m_lColor = color;
            m_lineWidth.setLineWidth(m_graph.getX1Axis().getLineWidth());
            // The Automatic boxes are set before the fields. setSelected fires itemStateChanged
            // only when the state changes, so the explicit number and enable updates below cover a
            // box that was already in the right state.
            m_minimumBox.setSelected(m_graph.getX1Axis().isAxisMinAutoScaled());
            m_maximumBox.setSelected(m_graph.getX1Axis().isAxisMaxAutoScaled());
            m_incrementBox.setSelected(m_graph.getX1Axis().isMajorTickStepAutomatic());
            m_incrChecked = m_incrementBox.isSelected();
            // A selected box shows the axis's automatic value and an unselected one the fixed
            // value. Example: with auto minimum on and an automatic minimum of 0, the field shows
            // 0 and is then disabled.
            if (m_minimumBox.isSelected()) {
               m_minimumField.setNumber(m_graph.getX1Axis().getAxisMinAutoValue());
            }
            else {
               m_minimumField.setNumber(m_graph.getX1Axis().getAxisMinValue());
            }
            if (m_maximumBox.isSelected()) {
               m_maximumField.setNumber(m_graph.getX1Axis().getAxisMaxAutoValue());
            }
            else {
               m_maximumField.setNumber(m_graph.getX1Axis().getAxisMaxValue());
            }
            if (m_incrementBox.isSelected()) {
               m_incrementField.setNumber(m_graph.getX1Axis().getAutoMajorTickStep());
            }
            else {
               m_incrementField.setNumber(m_graph.getX1Axis().getMajorTickStep());
            }
            if (m_minimumBox.isSelected()) {
               m_minimumField.setEnabled(false);
            }
            if (m_maximumBox.isSelected()) {
               m_maximumField.setEnabled(false);
            }
            if (m_incrementBox.isSelected()) {
               m_incrementField.setEnabled(false);
            }
            
            
               // Selecting the log box here can run itemStateChanged, which forces the increment
               // box on. The base list is then matched to the axis base.
               m_logarithmicBox.setSelected(m_graph.getX1Axis().isScaledLogarithmic());
               _setLogChoiceIndex(m_graph.getX1Axis().getLogarithmicBase());
               
            // The base list and its label can be used only while logarithmic scale is on.
            m_logChoice.setEnabled(m_logarithmicBox.isSelected());
            m_base.setEnabled(m_logarithmicBox.isSelected());

            
            // For graph types 65 and 66 the X1 page hides the title, line-width and separator
            // panels. calculatePreferredSize subtracts the title panel height plus 15 to match.
            if ((m_graph.getGraphType() == 65) ||
               (m_graph.getGraphType() == 66))
            {
               m_axisLineSeparatorPanel.setVisible(false);
               m_axisTitlePanel.setVisible(false);
               m_lineWidthPanel.setVisible(false);
            } else if (isPieGraph())
            {
               m_axisLinePanel.setVisible(false);
               m_axisLineSeparatorPanel.setVisible(false);
            } else {
               m_axisTitlePanel.setVisible(true);
               m_lineWidthPanel.setVisible(true);
               m_axisLineSeparatorPanel.setVisible(true);
               m_axisLinePanel.setVisible(true);
            }
            break;
         case 46:
            setTitleText(rBundle.getString("Y1-Axis options"));
            m_showAxis.setText(StringUtils.stripMnemonic(rBundle.getString("Show Y1-Axis Title")));
            m_showAxis.setMnemonic(StringUtils.getMnemonicKeyCode(rBundle.getString("Show Y1-Axis Title")));
            m_lineLabel.setText(StringUtils.stripMnemonic(rBundle.getString("Y1-Axis line options")));
            
            m_fontButton.setText(StringUtils.stripMnemonic(rBundle.getString("Y1-Title Font")));
            m_fontButton.setMnemonic(StringUtils.getMnemonicKeyCode(rBundle.getString("Y1-Title Font")));
            m_fontButton.setDialogTitle(rBundle.getString("Y1-Title Font For FontButton"));
            m_scaleFontButton.setText(StringUtils.stripMnemonic(rBundle.getString("Format Axis Labels")));
            m_scaleFontButton.setMnemonic(StringUtils.getMnemonicKeyCode(rBundle.getString("Format Axis Labels")));

            m_font = m_graph.getY1Title().getFont();
            m_oldAxisColor = m_graph.getY1Axis().getLineColor();
            m_oldAxisTitle = m_token.getTokenString(m_graph.getY1Title().getUnParseText());
            m_oldLineWidth = m_graph.getY1Axis().getLineWidth();
            if (m_oldLineWidth == 0) {
               m_oldLineWidth = 1;
            }
            m_axisTitle.setText(m_token.getTokenString(m_graph.getY1Title().getUnParseText()));
            if (m_axisTitle.getText() != null) {
               m_axisTitle.setCaretPosition(m_axisTitle.getText().length());
            }
            m_showAxis.setSelected(m_graph.getY1Title().isVisible());
            m_fontButton.setComponentFont(m_graph.getY1Title().getFont());
            if (m_graph.getY1Title().getGraphFont().getGraphFontStyle() >= 4) {
               m_fontButton.setUnderlineStyle(true);
               m_axisTitle.setUnderline(true);
            }
            else {
               m_fontButton.setUnderlineStyle(false);
               m_axisTitle.setUnderline(false);
            }
            m_axisTitle.setHorizontalAlignment(m_graph.getY1Title().getHorizontalAlignment());
            m_fontButton.setPaneHorizontalAlignment(m_graph.getY1Title().getHorizontalAlignment());
            m_fontButton.setComponentForeground(m_graph.getY1Title().getGraphFont().getGraphFontColor());
            m_fontButton.setTextRotation(convertToFontButtonConstants(m_graph.getY1Title().getTextRotation()));
            m_lineWidth.setLineWidth(m_graph.getY1Axis().getLineWidth());
            color = m_graph.getY1Axis().getLineColor();

            //   > if palette was not set by the user
            //   > if selected color is not part of current palette
            //   > append selected color to current palette
            //   > make selected color current palette selection
            if (!m_bColorPaletteSet) {
               if (!(BIColorChoice.isColorInPalette(m_colorButton.getColorPalette(), color))) {
                  m_colorButton.setColorPalette(FontButton.getNewColorPalette(
                                                                              m_colorButton.getColorPalette(),
                                                                              color, m_bColorPaletteSet));
               }
               m_colorButton.setSelectedColor(color);
            }
            else {
               // if palette has been set by user 
               // do not update color palette and make nearest match in color palette current palette selection 
               m_colorButton.setSelectedColor(m_colorButton.getClosestColor(color));
            }
            m_lColor = color;
            // Y1 loads its baseline value even when the baseline row is hidden for this graph
            // type.
            m_baselineField.setNumber(m_graph.getY1BaseLine().getValue());
            m_minimumBox.setSelected(m_graph.getY1Axis().isAxisMinAutoScaled());
            m_maximumBox.setSelected(m_graph.getY1Axis().isAxisMaxAutoScaled());
            m_incrementBox.setSelected(m_graph.getY1Axis().isMajorTickStepAutomatic());
            m_incrChecked = m_incrementBox.isSelected();
            if (m_incrementBox.isSelected()) {
               m_incrementField.setNumber(m_graph.getY1Axis().getAutoMajorTickStep());
            }
            else {
               m_incrementField.setNumber(m_graph.getY1Axis().getMajorTickStep());
            }
            if (m_minimumBox.isSelected()) {
               m_minimumField.setNumber(m_graph.getY1Axis().getAxisMinAutoValue());
            }
            else {
               m_minimumField.setNumber(m_graph.getY1Axis().getAxisMinValue());
            }
            if (m_maximumBox.isSelected()) {
               m_maximumField.setNumber(m_graph.getY1Axis().getAxisMaxAutoValue());
            }
            else {
               m_maximumField.setNumber(m_graph.getY1Axis().getAxisMaxValue());
            }
            if (m_minimumBox.isSelected()) {
               m_minimumField.setEnabled(false);
            }
            if (m_maximumBox.isSelected()) {
               m_maximumField.setEnabled(false);
            }
            if (m_incrementBox.isSelected()) {
               m_incrementField.setEnabled(false);
            }

            // Type 96 hides the logarithmic row and leaves the log box unchanged. The base list is
            // still matched to the axis base below.
            if (m_graph.getGraphType() != 96) {
               logarithmic.setVisible(true);
               m_logarithmicBox.setSelected(m_graph.getY1Axis().isScaledLogarithmic());
            }
            else {
               logarithmic.setVisible(false);
            }
            _setLogChoiceIndex(
                               m_graph.getY1Axis().getLogarithmicBase());
            m_logChoice.setEnabled(m_logarithmicBox.isSelected());
            m_base.setEnabled(m_logarithmicBox.isSelected());

            // Graph types 0 to 14 and the isPieGraph types hide the Y1 axis line panel and its
            // separator. Any other type shows the line panel.
            if ((m_graph.getGraphType() >= 0 && m_graph.getGraphType() <= 14)
                || isPieGraph())
            {
               m_axisLineSeparatorPanel.setVisible(false);
               m_axisLinePanel.setVisible(false);
            } else {
               m_axisLinePanel.setVisible(true);
            }
            break;
         case 51:
            setTitleText(rBundle.getString("Y2-Axis options"));
            m_showAxis.setText(StringUtils.stripMnemonic(rBundle.getString("Show Y2-Axis Title")));
            m_showAxis.setMnemonic(StringUtils.getMnemonicKeyCode(rBundle.getString("Show Y2-Axis Title")));
            m_lineLabel.setText(StringUtils.stripMnemonic(rBundle.getString("Y2-Axis line options")));

            m_fontButton.setText(StringUtils.stripMnemonic(rBundle.getString("Y2-Title Font")));
            m_fontButton.setMnemonic(StringUtils.getMnemonicKeyCode(rBundle.getString("Y2-Title Font")));
            m_fontButton.setDialogTitle(rBundle.getString("Y2-Title Font For FontButton"));
            m_scaleFontButton.setText(StringUtils.stripMnemonic(rBundle.getString("Format Axis Labels")));
            m_scaleFontButton.setMnemonic(StringUtils.getMnemonicKeyCode(rBundle.getString("Format Axis Labels")));

            m_font = m_graph.getY2Title().getFont();
            m_oldAxisColor = m_graph.getY2Axis().getLineColor();
            m_oldAxisTitle = m_token.getTokenString(m_graph.getY2Title().getUnParseText());
            m_oldLineWidth = m_graph.getY2Axis().getLineWidth();
            if (m_oldLineWidth == 0) {
               m_oldLineWidth = 1;
            }

            m_axisTitle.setText(m_token.getTokenString(m_graph.getY2Title().getUnParseText()));
            if (m_axisTitle.getText() != null) {
               m_axisTitle.setCaretPosition(m_axisTitle.getText().length());
            }
            m_showAxis.setSelected(m_graph.getY2Title().isVisible());
            m_fontButton.setComponentFont(m_graph.getY2Title().getFont());
            if (m_graph.getY2Title().getGraphFont().getGraphFontStyle() >= 4) {
               m_fontButton.setUnderlineStyle(true);
               m_axisTitle.setUnderline(true);
            }
            else {
               m_fontButton.setUnderlineStyle(false);
               m_axisTitle.setUnderline(false);
            }
            m_axisTitle.setHorizontalAlignment(m_graph.getY2Title().getHorizontalAlignment());
            m_fontButton.setPaneHorizontalAlignment(m_graph.getY2Title().getHorizontalAlignment());
            m_fontButton.setComponentForeground(m_graph.getY2Title().getGraphFont().getGraphFontColor());
            m_fontButton.setTextRotation(convertToFontButtonConstants(m_graph.getY2Title().getTextRotation()));
            m_lineWidth.setLineWidth(m_graph.getY2Axis().getLineWidth());
            color = m_graph.getY2Axis().getLineColor();

            //   > if palette was not set by the user
            //   > if selected color is not part of current palette
            //   > append selected color to current palette
            //   > make selected color current palette selection
            if (!m_bColorPaletteSet) {
               if (!(BIColorChoice.isColorInPalette(m_colorButton.getColorPalette(), color))) {
                  m_colorButton.setColorPalette(FontButton.getNewColorPalette(
                                                                              m_colorButton.getColorPalette(),
                                                                              color, m_bColorPaletteSet));
               }
               m_colorButton.setSelectedColor(color);
            }
            else {
               // if palette has been set by user 
               // do not update color palette and make nearest match in color palette current palette selection 
               m_colorButton.setSelectedColor(m_colorButton.getClosestColor(color));
            }
            m_lColor = color;
            // Y2 follows the Y1 steps with two differences: m_incrChecked is read after the fields
            // are filled, and the base list is matched before the log box is set.
            m_baselineField.setNumber(m_graph.getY2BaseLine().getValue());
            m_minimumBox.setSelected(m_graph.getY2Axis().isAxisMinAutoScaled());
            m_maximumBox.setSelected(m_graph.getY2Axis().isAxisMaxAutoScaled());
            m_incrementBox.setSelected(m_graph.getY2Axis().isMajorTickStepAutomatic());
            if (m_incrementBox.isSelected()) {
               m_incrementField.setNumber(m_graph.getY2Axis().getAutoMajorTickStep());
            }
            else {
               m_incrementField.setNumber(m_graph.getY2Axis().getMajorTickStep());
            }
            if (m_minimumBox.isSelected()) {
               m_minimumField.setNumber(m_graph.getY2Axis().getAxisMinAutoValue());
            }
            else {
               m_minimumField.setNumber(m_graph.getY2Axis().getAxisMinValue());
            }
            if (m_maximumBox.isSelected()) {
               m_maximumField.setNumber(m_graph.getY2Axis().getAxisMaxAutoValue());
            }
            else {
               m_maximumField.setNumber(m_graph.getY2Axis().getAxisMaxValue());
            }
            if (m_minimumBox.isSelected()) {
               m_minimumField.setEnabled(false);
            }
            if (m_maximumBox.isSelected()) {
               m_maximumField.setEnabled(false);
            }
            if (m_incrementBox.isSelected()) {
               m_incrementField.setEnabled(false);
            }
            // Read before the log box is set, since setting that box can change the increment box
            // through itemStateChanged.
            m_incrChecked = m_incrementBox.isSelected();

            _setLogChoiceIndex(m_graph.getY2Axis().getLogarithmicBase());
            if (m_graph.getGraphType() != 96) {
               logarithmic.setVisible(true);
               m_logarithmicBox.setSelected(m_graph.getY2Axis().isScaledLogarithmic());
            }
            else {
               logarithmic.setVisible(false);
            }
            m_logChoice.setEnabled(m_logarithmicBox.isSelected());
            m_base.setEnabled(m_logarithmicBox.isSelected());

            if ((m_graph.getGraphType() >= 0 && m_graph.getGraphType() <= 14)
                || isPieGraph())
            {
               m_axisLineSeparatorPanel.setVisible(false);
               m_axisLinePanel.setVisible(false);
            } else {
               m_axisLinePanel.setVisible(true);
            }
            break;
      }

      // After the switch, the line-width preview takes the selected line color, and the title
      // preview takes the font button's color and typeface.
      m_lineWidth.setCellColor(m_colorButton.getSelectedColor());
      m_axisTitle.setForeground(m_fontButton.getComponentForeground());
      // Only the name and style come from the font button. The preview keeps its own point size.
      Font font = m_fontButton.getComponentFont();
      m_axisTitle.setFont(new Font(font.getName(), font.getStyle(), m_axisTitle.getFont().getSize()));

      // Logarithmic scale needs the automatic increment, so the box is forced on and locked.
      // itemStateChanged does the same when the user turns log scale on later.
      if (m_logarithmicBox.isSelected())
      {
         m_incrementBox.setSelected(true);
         m_incrementBox.setEnabled(false);
      }
        
      // For the isPercentGraph types the whole scale section is hidden, including the options
      // header and its separator.
      if (isPercentGraph()) {
         minimum.setVisible(false);
         maximum.setVisible(false);
         increment.setVisible(false);
         logarithmic.setVisible(false);
         m_optionsLabelPanel.setVisible(false);
         m_optionSeparatorPanel.setVisible(false);         
      }
      // Type 96 and the isPieGraph types hide the minimum and maximum rows. The log row is hidden
      // here only for the isPieGraph types.
      if ((m_graph.getGraphType() == 96) || isPieGraph()) {
         minimum.setVisible(false);
         maximum.setVisible(false);
         if (m_graph.getGraphType() != 96) {
            logarithmic.setVisible(false);
         }
      }

      // A new ReferenceLine panel is built on every call, so it reflects the current graph and
      // axis.
      m_referenceLine = new ReferenceLine(m_graph, m_componentID);

      // Cleared last, after every setSelected and setSelectedIndex call above that can set these
      // flags through itemStateChanged, so a freshly loaded page reports no pending changes.
      m_bLineWidthChanged = false;
      m_bLineColorChanged = false;
      m_bTitleTextChanged = false;
      m_bTitleVisibleChanged = false;
      m_bScaleLogarithmicChanged = false;
      m_bLogarithmicBaseChanged = false;

      // The reference-line button is hidden for type codes 55 to 60, 93 to 94, 0 to 14, 70 to 84
      // and 88, and shown for every other type.
      if (((m_graph.getGraphType() >= 55) && 
            (m_graph.getGraphType() <= 60)) ||
          ((m_graph.getGraphType() >= 93) &&
            (m_graph.getGraphType() <= 94)) ||
          ((m_graph.getGraphType() >= 0) &&
            (m_graph.getGraphType() <= 14)) ||
          ((m_graph.getGraphType() >= 70) &&
            (m_graph.getGraphType() <= 84)) ||
          (m_graph.getGraphType() == 88))
      {
         m_referenceLineButton.setVisible(false);
      } else {
         m_referenceLineButton.setVisible(true);
      }
        
        // Panel sizes are fixed first because calculatePreferredSize adds up their preferred
        // sizes.
        calculatePanelSizes();
        
        calculatePreferredSize();

      // The caret goes to 0 so the start of a long number is visible. The listener sets the full
      // text as a tooltip only while the text is wider than the field. Example: a value 130 pixels
      // wide in a 110-pixel field gets a tooltip, and one 90 pixels wide does not.
      m_maximumField.setCaretPosition(0);
      m_maximumField.addMouseListener(new MouseAdapter() {
         public void mouseEntered(MouseEvent e) {
            if (getToolkit().getFontMetrics(m_maximumField.getFont()).stringWidth(m_maximumField.getText()) > m_maximumField.getSize().width) {
               m_maximumField.setToolTipText(m_maximumField.getText());
            } else {
               m_maximumField.setToolTipText(null);
            }
         }

         // The tooltip exists only while the pointer is over the field. On the next entry the
         // width is measured again.
         public void mouseExited(MouseEvent e) {
            m_maximumField.setToolTipText(null);
         }
      });

      // Same caret and tooltip rule for the minimum field.
      m_minimumField.setCaretPosition(0);
      m_minimumField.addMouseListener(new MouseAdapter() {
         public void mouseEntered(MouseEvent e) {
            if (getToolkit().getFontMetrics(m_minimumField.getFont()).stringWidth(m_minimumField.getText()) > m_minimumField.getSize().width) {
               m_minimumField.setToolTipText(m_minimumField.getText());
            } else {
               m_minimumField.setToolTipText(null);
            }
         }

         public void mouseExited(MouseEvent e) {
            m_minimumField.setToolTipText(null);
         }
      });

      // Same caret and tooltip rule for the increment field.
      m_incrementField.setCaretPosition(0);
      m_incrementField.addMouseListener(new MouseAdapter() {
         public void mouseEntered(MouseEvent e) {
            if (getToolkit().getFontMetrics(m_incrementField.getFont()).stringWidth(m_incrementField.getText()) > m_incrementField.getSize().width) {
               m_incrementField.setToolTipText(m_incrementField.getText());
            } else {
               m_incrementField.setToolTipText(null);
            }
         }

         public void mouseExited(MouseEvent e) {
            m_incrementField.setToolTipText(null);
         }
      });

      // Same caret and tooltip rule for the baseline field.
      m_baselineField.setCaretPosition(0);
      m_baselineField.addMouseListener(new MouseAdapter() {
         public void mouseEntered(MouseEvent e) {
            if (getToolkit().getFontMetrics(m_baselineField.getFont()).stringWidth(m_baselineField.getText()) > m_baselineField.getSize().width) {
               m_baselineField.setToolTipText(m_baselineField.getText());
            } else {
               m_baselineField.setToolTipText(null);
            }
         }

         public void mouseExited(MouseEvent e) {
            m_baselineField.setToolTipText(null);
         }
      });
   }
   
	/**
	 * Pins each row's preferred, minimum and maximum size to one value, so the vertical BoxLayout
	 * neither stretches nor squeezes rows. All four row labels take the width of the widest label
	 * text, measured with font metrics, so the fields start at the same x. Example: label widths
	 * of 60, 70 and 55 on a graph that is not a baseline type give every label a width of 70.
	 */
	private void calculatePanelSizes() {
    
	    int pWidth, pHeight, minimumWidth, maximumWidth, incrementWidth, baselineWidth;
	    
	    // The axis line panel stacks its label, 5 pixels and the line panel. Its height is their
	    // sum and its width the wider of the two.
	    pWidth = Math.max(m_lineLabel.getPreferredSize().width, axisLinePanel.getPreferredSize().width);
        
	    pHeight = m_lineLabel.getPreferredSize().height + 5 + axisLinePanel.getPreferredSize().height;
    	
	    m_axisLinePanel.setPreferredSize(new Dimension(pWidth, pHeight));
    	m_axisLinePanel.setMinimumSize(m_axisLinePanel.getPreferredSize());
    	m_axisLinePanel.setMaximumSize(m_axisLinePanel.getPreferredSize());
 		
 		pWidth = m_optionsLabel.getPreferredSize().width;
 		
 		// The options header gets 5 pixels of space under its label.
 		pHeight = m_optionsLabel.getPreferredSize().height + 5;
 		
		m_optionsLabelPanel.setPreferredSize(new Dimension(pWidth, pHeight));
    	m_optionsLabelPanel.setMinimumSize(m_optionsLabelPanel.getPreferredSize());
    	m_optionsLabelPanel.setMaximumSize(m_optionsLabelPanel.getPreferredSize());
  
    	minimumWidth = getToolkit().getFontMetrics(minimumLabel.getFont()).stringWidth(minimumLabel.getText());
    	maximumWidth = getToolkit().getFontMetrics(maximumLabel.getFont()).stringWidth(maximumLabel.getText());
    	incrementWidth = getToolkit().getFontMetrics(incrementLabel.getFont()).stringWidth(incrementLabel.getText());
    	baselineWidth = getToolkit().getFontMetrics(baselineLabel.getFont()).stringWidth(baselineLabel.getText());
    	
    	if (isBaselineGraph()) {
    		// The baseline label counts toward the shared width only for the isBaselineGraph
    		// types, whose baseline row is visible.
    		pWidth = Math.max(Math.max(minimumWidth, maximumWidth), Math.max(incrementWidth, baselineWidth));
    	} else {
    		pWidth = Math.max(minimumWidth, Math.max(maximumWidth, incrementWidth));
    	}
    	
    	// The widest width is applied to all four labels, which keep the minimum label's preferred
    	// height.
    	minimumLabel.setPreferredSize(new Dimension(pWidth, minimumLabel.getPreferredSize().height));
		minimumLabel.setMinimumSize(minimumLabel.getPreferredSize());
		minimumLabel.setMaximumSize(minimumLabel.getPreferredSize());
    	
    	maximumLabel.setPreferredSize(minimumLabel.getPreferredSize());
		maximumLabel.setMinimumSize(minimumLabel.getPreferredSize());
		maximumLabel.setMaximumSize(minimumLabel.getPreferredSize());

    	incrementLabel.setPreferredSize(minimumLabel.getPreferredSize());
		incrementLabel.setMinimumSize(minimumLabel.getPreferredSize());
		incrementLabel.setMaximumSize(minimumLabel.getPreferredSize());
    	
    	baselineLabel.setPreferredSize(minimumLabel.getPreferredSize());
		baselineLabel.setMinimumSize(minimumLabel.getPreferredSize());
		baselineLabel.setMaximumSize(minimumLabel.getPreferredSize());
		
		// Each number field has a fixed 110 by 20 pixel size whatever its content. Longer values
		// are revealed through the tooltip added in _init.
		m_minimumField.setPreferredSize(new Dimension(110, 20));
		m_minimumField.setMinimumSize(m_minimumField.getPreferredSize());
		m_minimumField.setMaximumSize(m_minimumField.getPreferredSize());
		
		// Adds the label, the 12-pixel strut, the field, the 5-pixel strut and the box. Example: a
		// 70-pixel label and an 80-pixel box give 70 + 12 + 110 + 5 + 80 = 277.
		pWidth = minimumLabel.getPreferredSize().width + 12 + m_minimumField.getPreferredSize().width + 5 + m_minimumBox.getPreferredSize().width;
		pHeight = Math.max(minimumLabel.getPreferredSize().height, Math.max(m_minimumField.getPreferredSize().height, m_minimumBox.getPreferredSize().height));
		
		minimum.setPreferredSize(new Dimension(pWidth, pHeight));
		minimum.setMinimumSize(minimum.getPreferredSize());
		minimum.setMaximumSize(minimum.getPreferredSize());
		
		m_maximumField.setPreferredSize(new Dimension(110, 20));
		m_maximumField.setMinimumSize(m_maximumField.getPreferredSize());
		m_maximumField.setMaximumSize(m_maximumField.getPreferredSize());
		
		pWidth = maximumLabel.getPreferredSize().width + 12 + m_maximumField.getPreferredSize().width + 5 + m_maximumBox.getPreferredSize().width;
		// Unlike the minimum row, the height adds 5 for the vertical strut placed before the
		// label.
		pHeight = Math.max(maximumLabel.getPreferredSize().height, Math.max(m_maximumField.getPreferredSize().height, m_maximumBox.getPreferredSize().height)) + 5;
		
		maximum.setPreferredSize(new Dimension(pWidth, pHeight));
		maximum.setMinimumSize(maximum.getPreferredSize());
		maximum.setMaximumSize(maximum.getPreferredSize());

		m_incrementField.setPreferredSize(new Dimension(110, 20));
		m_incrementField.setMinimumSize(m_incrementField.getPreferredSize());
		m_incrementField.setMaximumSize(m_incrementField.getPreferredSize());
		
		pWidth = incrementLabel.getPreferredSize().width + 12 + m_incrementField.getPreferredSize().width + 5 + m_incrementBox.getPreferredSize().width;
		pHeight = Math.max(incrementLabel.getPreferredSize().height, Math.max(m_incrementField.getPreferredSize().height, m_incrementBox.getPreferredSize().height)) + 5;

		increment.setPreferredSize(new Dimension(pWidth, pHeight));
		increment.setMinimumSize(increment.getPreferredSize());
		increment.setMaximumSize(increment.getPreferredSize());
		
		m_baselineField.setPreferredSize(new Dimension(110, 20));
		m_baselineField.setMinimumSize(m_baselineField.getPreferredSize());
		m_baselineField.setMaximumSize(m_baselineField.getPreferredSize());
		
		// No box term here, because the baseline row holds only a label and a field.
		pWidth = baselineLabel.getPreferredSize().width + 12 + m_baselineField.getPreferredSize().width;
		pHeight = Math.max(baselineLabel.getPreferredSize().height, m_baselineField.getPreferredSize().height) + 5;

		baseline.setPreferredSize(new Dimension(pWidth, pHeight));
		baseline.setMinimumSize(baseline.getPreferredSize());
		baseline.setMaximumSize(baseline.getPreferredSize());
		
		// The base list gets a fixed 50 by 25 pixel size.
		m_logChoice.setPreferredSize(new Dimension(50, 25));
		m_logChoice.setMinimumSize(m_logChoice.getPreferredSize());
		m_logChoice.setMaximumSize(m_logChoice.getPreferredSize());
		
		pWidth = m_logarithmicBox.getPreferredSize().width + 24 + m_base.getPreferredSize().width + 12 + m_logChoice.getPreferredSize().width;
		pHeight = Math.max(m_logarithmicBox.getPreferredSize().height, Math.max(m_base.getPreferredSize().height, m_logChoice.getPreferredSize().height)) + 5;

		logarithmic.setPreferredSize(new Dimension(pWidth, pHeight));
		logarithmic.setMinimumSize(logarithmic.getPreferredSize());
		logarithmic.setMaximumSize(logarithmic.getPreferredSize());
	}
	   
   /**
    * Computes prefSize. The width is the widest row that can be visible plus 10 pixels on each
    * side. The height is the sum of all rows and fixed gaps, minus the rows that _init hides for
    * this axis and graph type. These subtractions must follow the visibility rules in _init
    * exactly.
    */
   private void calculatePreferredSize() {
        int maxWidth = 0, pWidth = 0, pHeight = 0;
        
        // maxWidth starts at 0 and is raised to each counted row's width.
        pWidth = m_axisTitlePanel.getPreferredSize().width;
        if (maxWidth < pWidth) maxWidth = pWidth;
        
        pWidth = m_axisLinePanel.getPreferredSize().width;
        if (maxWidth < pWidth) maxWidth = pWidth;
        
        // The scale rows count toward the width only when the scale section is shown.
        if (!isPercentGraph()) {
           pWidth = m_optionsLabelPanel.getPreferredSize().width;
           if (maxWidth < pWidth) maxWidth = pWidth;

           pWidth = minimum.getPreferredSize().width;
           if (maxWidth < pWidth) maxWidth = pWidth;

           pWidth = maximum.getPreferredSize().width;
           if (maxWidth < pWidth) maxWidth = pWidth;

           pWidth = increment.getPreferredSize().width;
           if (maxWidth < pWidth) maxWidth = pWidth;
        }
        // The baseline row counts only for the isBaselineGraph types.
        if (isBaselineGraph()) {
           pWidth = baseline.getPreferredSize().width;
           if (maxWidth < pWidth) maxWidth = pWidth;
        }

        pWidth = logarithmic.getPreferredSize().width;
        if (maxWidth < pWidth) maxWidth = pWidth;

        pWidth = m_buttonPanel.getPreferredSize().width;
        if (maxWidth < pWidth) maxWidth = pWidth;

        // setup defaults for all panels
        pWidth = maxWidth + 10 + 10; //add in the spacing to the left and right
        pHeight = 10 +                                                   // top spacing
                  m_label.getPreferredSize().height +                    // label
                  15 +                                                   // spacing
                  m_axisTitlePanel.getPreferredSize().height +           // title panel
                  15 +                                                   // spacing
                  m_axisLinePanel.getPreferredSize().height +            // line panel
                  15 +                                                   // spacing
                  m_optionsLabelPanel.getPreferredSize().height +        // option label
                  minimum.getPreferredSize().height +                    
                  maximum.getPreferredSize().height +
                  increment.getPreferredSize().height +
                  baseline.getPreferredSize().height +
                  logarithmic.getPreferredSize().height +
                  15 +                                                   // spacing
                  m_buttonPanel.getPreferredSize().height +              // button panel
                  10;                                                    // bottom spacing

        // for different types of value axis setups customize the sizes needed
        if (!isBaselineGraph()) pHeight -= baseline.getPreferredSize().height;
        // X1 drops the title panel and its 15-pixel gap for types 65 and 66, or the line panel and
        // its gap for the isPieGraph types. Y1 and Y2 drop the log row for type 96, and the line
        // panel with its gap for types 0 to 14 and the isPieGraph types.
        switch (m_componentID) {
           case 41:
              if ((m_graph.getGraphType() == 65) ||
                  (m_graph.getGraphType() == 66))
              {
                 pHeight -= m_axisTitlePanel.getPreferredSize().height + 15;
              } else if (isPieGraph()) {
                 pHeight -= 15 + m_axisLinePanel.getPreferredSize().height;
              }
              break;
           case 46:
           case 51:
              if (m_graph.getGraphType() == 96) {
                 pHeight -= logarithmic.getPreferredSize().height;
              }
              if (((m_graph.getGraphType() >= 0) && (m_graph.getGraphType() <= 14)) ||
                  isPieGraph())
              {
                 pHeight -= 15 + 
                            m_axisLinePanel.getPreferredSize().height;
              }
              break;
        }
        
        // The isPercentGraph types drop the header with its gap and every scale row except the
        // baseline. Example: a 20-pixel header and four 25-pixel rows remove 15 + 20 + 100 = 135
        // pixels.
        if (isPercentGraph()) {
           pHeight -= 15 + 
              m_optionsLabelPanel.getPreferredSize().height +
              minimum.getPreferredSize().height + maximum.getPreferredSize().height +
              increment.getPreferredSize().height + logarithmic.getPreferredSize().height;
        }

        // Type 96 and the isPieGraph types drop the minimum and maximum rows, and the isPieGraph
        // types also drop the log row, as in _init.
        if ((m_graph.getGraphType() == 96) ||
            isPieGraph()) {
           pHeight -= minimum.getPreferredSize().height + maximum.getPreferredSize().height;
           if (m_graph.getGraphType() != 96) {
              pHeight -= logarithmic.getPreferredSize().height;
           }
        }
        // Stored for getPreferredSize.
        prefSize = new Dimension(pWidth, pHeight);
    }
   

   /**
    * Apply the ValueAxis changes to the Graph.
    */
   public void apply()
   {
     // Discards the result of applyAfterCheck, so callers that need to know whether validation
     // stopped the apply must call applyAfterCheck directly.
     applyAfterCheck();
   }
   
   /**
    * Validates first and returns false without touching the graph when checkForBadInput rejects
    * the input. Otherwise it applies the reference lines if their dialog was opened, then the
    * title, line and label settings whose change flags are set. Scale values are compared against
    * the axis and written as needed, and the format dialog's view format is applied last.
    */
   public boolean applyAfterCheck()
   {
   	if (!checkForBadInput()) return false;
      
      if (m_bReferenceLineChanged)
      {
         // The reference-line panel writes its own table to the graph.
         m_referenceLine.apply();
      }

      switch (m_componentID)
      {
         // For graph types 65 and 66 the X1 title and line width are left unchanged. The line
         // color still applies.
         case 41:
            // graph types 65 and 66 get no axis title or line width changes
            if ((m_graph.getGraphType() != 65)
                && (m_graph.getGraphType() != 66)) {
               if (m_bTitleTextChanged) m_graph.getX1Title().setText(m_token.getKeyString(m_axisTitle.getText()));
               if (m_bTitleVisibleChanged) m_graph.getX1Title().setVisible(m_showAxis.isSelected());
               if (m_bTitleFontNameChanged) m_graph.getX1Title().getGraphFont().setGraphFontTypeface(m_fontButton.getComponentFont().getName());
               if (m_bTitleFontSizeChanged) m_graph.getX1Title().getGraphFont().setGraphFontSize(m_fontButton.getComponentFont().getSize());
               if (m_bTitleFontBoldChanged) m_graph.getX1Title().getGraphFont().setFontBold(m_fontButton.getComponentFont().isBold());
               if (m_bTitleFontItalicChanged) m_graph.getX1Title().getGraphFont().setFontItalic(m_fontButton.getComponentFont().isItalic());
               if (m_bTitleFontUnderlineChanged) {
                   m_graph.getX1Title().getGraphFont().setUnderline(m_fontButton.isUnderlineStyle());
               }
               if (m_bTitleRotationChanged) {
                  // A rotation that converts to -1 is not written, so the title keeps its
                  // rotation.
                  int rotation = convertFromFontButtonConstants(m_fontButton.getTextRotation());
                  if (rotation != -1) {
                     m_graph.getX1Title().setTextRotation(rotation);
                  }
               }
               if (m_bTitleAlignmentChanged) m_graph.getX1Title().setHorizontalAlignment(m_fontButton.getPaneHorizontalAlignment());
               if (m_bTitleFontColorChanged) m_graph.getX1Title().getGraphFont().setGraphFontColor(m_fontButton.getComponentForeground());
               if (m_bLineWidthChanged) m_graph.getX1Axis().setLineWidth(m_lineWidth.getLineWidth());
            }
            if (m_bLineColorChanged) m_graph.getX1Axis().setLineColor(m_colorButton.getSelectedColor());
            
            // The automatic tick-step flag is written on every apply, without a change flag.
            m_graph.getX1Axis().setMajorTickStepAutomatic(m_incrementBox.isSelected());
            // Scale changes are collected in a bit mask first: 0x01 means the max auto flag
            // changed, 0x02 the min auto flag changed, 0x04 a typed minimum exists, and 0x08 a
            // typed maximum differs from the axis.
            boolean applyChanges = false;
            int apply = 0;
            if (m_graph.getX1Axis().isAxisMaxAutoScaled() != m_maximumBox.isSelected()) {
               applyChanges = true;
               apply |= 0x01;
            }
            if (m_graph.getX1Axis().isAxisMinAutoScaled() != m_minimumBox.isSelected()) {
               applyChanges = true;
               apply |= 0x02;
            }
            // getNumber reads the field text, which for an automatic box holds the automatic value
            // shown to the user.
            Double min = m_minimumField.getNumber();
            // A typed minimum is written whenever auto is off. The maximum below is written only
            // when it differs from the axis value.
            if (!m_minimumBox.isSelected()) {
               if (min != null) {
                  applyChanges = true;
                  apply |= 0x04;
               }
            }
            Double max = m_maximumField.getNumber();
            if (!m_maximumBox.isSelected()) {
               if ((max != null) && 
                   (!(m_graph.getX1Axis().getAxisMaxValue() == max.doubleValue()))) {
                  applyChanges = true;
                  apply |= 0x08;
               }
            }
            // Auto flags are written before the values. Example: the user clears auto max and
            // types 200 over an axis maximum of 150. apply becomes 0x01 | 0x08 = 9, so
            // setAxisMaxAutoScaled(false) runs, then setAxisMaxValue(200).
            if (applyChanges) {
               if ((apply & 0x01) != 0) 
                  m_graph.getX1Axis().setAxisMaxAutoScaled(m_maximumBox.isSelected());
               if ((apply & 0x02) != 0) 
                  m_graph.getX1Axis().setAxisMinAutoScaled(m_minimumBox.isSelected());
               if ((apply & 0x04) != 0) 
                  m_graph.getX1Axis().setAxisMinValue(min);
               if ((apply & 0x08) != 0) 
                  m_graph.getX1Axis().setAxisMaxValue(max);
            }

            // An empty increment field gives null and leaves the axis step unchanged.
            if (!m_incrementBox.isSelected()) {
               Double incr = m_incrementField.getNumber();
               if (incr != null) {
                  m_graph.getX1Axis().setMajorTickStep(incr);
               }
            }

            if (m_bScaleLogarithmicChanged) m_graph.getX1Axis().setScaledLogarithmic(m_logarithmicBox.isSelected());
            // Tick-label settings are read from the format dialog only if that dialog has been
            // created.
            if (m_formatDialog != null) {
                if (m_bLabelFontNameChanged) m_graph.getX1TickLabel().getGraphFont().setGraphFontTypeface(m_formatDialog.getComponentFont().getName());
                if (m_bLabelFontSizeChanged) m_graph.getX1TickLabel().getGraphFont().setGraphFontSize(m_formatDialog.getComponentFont().getSize());
                if (m_bLabelFontBoldChanged) m_graph.getX1TickLabel().getGraphFont().setFontBold(m_formatDialog.getComponentFont().isBold());
                if (m_bLabelFontItalicChanged) m_graph.getX1TickLabel().getGraphFont().setFontItalic(m_formatDialog.getComponentFont().isItalic());
                if (m_bLabelFontUnderlineChanged) {
                    m_graph.getX1TickLabel().getGraphFont().setUnderline(m_formatDialog.isUnderlineStyle());
                }
                if (m_bLabelFontColorChanged) m_graph.getX1TickLabel().getGraphFont().setGraphFontColor(m_formatDialog.getComponentForeground());
                if (m_bLabelRotationChanged) {
                  m_graph.getX1TickLabel().setTextRotation(convertFromFontButtonConstants(m_formatDialog.getTextRotation()));
                }

            }

            // The base written is m_currentLogBase: 2, e or 10 from the list, or the exact base
            // loaded by _setLogChoiceIndex.
            if (m_bLogarithmicBaseChanged) m_graph.getX1Axis().setLogarithmicBase(m_currentLogBase);

            break;
         case 46:
            // Y1 writes title, line and label formatting before the scale. It has no graph-type
            // exception for the title.
            if (m_bTitleTextChanged) {
               m_graph.getY1Title().setText(m_token.getKeyString(m_axisTitle.getText()));
            }
            if (m_bTitleVisibleChanged) m_graph.getY1Title().setVisible(m_showAxis.isSelected());
            if (m_bTitleFontNameChanged) m_graph.getY1Title().getGraphFont().setGraphFontTypeface(m_fontButton.getComponentFont().getName());
            if (m_bTitleFontSizeChanged) m_graph.getY1Title().getGraphFont().setGraphFontSize(m_fontButton.getComponentFont().getSize());
            if (m_bTitleFontBoldChanged) m_graph.getY1Title().getGraphFont().setFontBold(m_fontButton.getComponentFont().isBold());
            if (m_bTitleFontItalicChanged) m_graph.getY1Title().getGraphFont().setFontItalic(m_fontButton.getComponentFont().isItalic());
            if (m_bTitleFontUnderlineChanged) {
                m_graph.getY1Title().getGraphFont().setUnderline(m_fontButton.isUnderlineStyle());
            }
            if (m_bTitleAlignmentChanged) m_graph.getY1Title().setHorizontalAlignment(m_fontButton.getPaneHorizontalAlignment());
            if (m_bTitleFontColorChanged) m_graph.getY1Title().getGraphFont().setGraphFontColor(m_fontButton.getComponentForeground());
            if (m_bTitleRotationChanged) {
               int rotation = convertFromFontButtonConstants(m_fontButton.getTextRotation());
               if (rotation != -1) {
                  m_graph.getY1Title().setTextRotation(rotation);
               }
            }
            if (m_bLineWidthChanged) m_graph.getY1Axis().setLineWidth(m_lineWidth.getLineWidth());
            if (m_bLineColorChanged) m_graph.getY1Axis().setLineColor(m_colorButton.getSelectedColor());
            if (m_formatDialog != null) {
                if (m_bLabelFontNameChanged) m_graph.getY1TickLabel().getGraphFont().setGraphFontTypeface(m_formatDialog.getComponentFont().getName());
                if (m_bLabelFontSizeChanged) m_graph.getY1TickLabel().getGraphFont().setGraphFontSize(m_formatDialog.getComponentFont().getSize());
                if (m_bLabelFontBoldChanged) m_graph.getY1TickLabel().getGraphFont().setFontBold(m_formatDialog.getComponentFont().isBold());
                if (m_bLabelFontItalicChanged) m_graph.getY1TickLabel().getGraphFont().setFontItalic(m_formatDialog.getComponentFont().isItalic());
                if (m_bLabelFontUnderlineChanged) {
                    m_graph.getY1TickLabel().getGraphFont().setUnderline(m_formatDialog.isUnderlineStyle());
                }
                if (m_bLabelFontColorChanged) m_graph.getY1TickLabel().getGraphFont().setGraphFontColor(m_formatDialog.getComponentForeground());
                if (m_bLabelRotationChanged) {
                  m_graph.getY1TickLabel().setTextRotation(convertFromFontButtonConstants(m_formatDialog.getTextRotation()));
                }
            }
            
            // For the isPercentGraph types Y1 returns true here. No scale setting below and no
            // applyViewFormat at the end is reached.
            if (isPercentGraph()) return true;
            
            m_graph.getY1Axis().setMajorTickStepAutomatic(m_incrementBox.isSelected());
            applyChanges = false;
            apply = 0;
            if (m_graph.getY1Axis().isAxisMaxAutoScaled() != m_maximumBox.isSelected()) {
               applyChanges = true;
               apply |= 0x01;
            }
            if (m_graph.getY1Axis().isAxisMinAutoScaled() != m_minimumBox.isSelected()) {
               applyChanges = true;
               apply |= 0x02;
            }
            // Same bit-mask steps as for X1, applied to the Y1 axis.
            min = m_minimumField.getNumber();
            if (!m_minimumBox.isSelected()) {
               if (min != null) {
                  applyChanges = true;
                  apply |= 0x04;
               }
            }
            max = m_maximumField.getNumber();
            if (!m_maximumBox.isSelected()) {
               if ((max != null) && 
                   (!(m_graph.getY1Axis().getAxisMaxValue() == max.doubleValue()))) {
                  applyChanges = true;
                  apply |= 0x08;
               }
            }
            if (applyChanges) {
               if ((apply & 0x01) != 0) 
                  m_graph.getY1Axis().setAxisMaxAutoScaled(m_maximumBox.isSelected());
               if ((apply & 0x02) != 0) 
                  m_graph.getY1Axis().setAxisMinAutoScaled(m_minimumBox.isSelected());
               if ((apply & 0x04) != 0) 
                  m_graph.getY1Axis().setAxisMinValue(min);
               if ((apply & 0x08) != 0) 
                  m_graph.getY1Axis().setAxisMaxValue(max);
            }

            if (!m_incrementBox.isSelected()) {
               Double incr = m_incrementField.getNumber();
               if (incr != null) {
                  m_graph.getY1Axis().setMajorTickStep(incr);
               }
            }
            // The baseline is written whenever the field holds a number and the graph is a
            // baseline type. It has no change flag.
            Double blY1 = m_baselineField.getNumber();
            if (blY1 != null && isBaselineGraph()) m_graph.getY1BaseLine().setValue(blY1.doubleValue());

            if (m_bScaleLogarithmicChanged) m_graph.getY1Axis().setScaledLogarithmic(m_logarithmicBox.isSelected());
            if (m_bLogarithmicBaseChanged) m_graph.getY1Axis().setLogarithmicBase(m_currentLogBase);
            break;
         case 51:
            if (m_bTitleTextChanged) {
               m_graph.getY2Title().setText(m_token.getKeyString(m_axisTitle.getText()));
            }
            if (m_bTitleVisibleChanged) m_graph.getY2Title().setVisible(m_showAxis.isSelected());
            if (m_bTitleFontNameChanged) m_graph.getY2Title().getGraphFont().setGraphFontTypeface(m_fontButton.getComponentFont().getName());
            if (m_bTitleFontSizeChanged) m_graph.getY2Title().getGraphFont().setGraphFontSize(m_fontButton.getComponentFont().getSize());
            if (m_bTitleFontBoldChanged) m_graph.getY2Title().getGraphFont().setFontBold(m_fontButton.getComponentFont().isBold());
            if (m_bTitleFontItalicChanged) m_graph.getY2Title().getGraphFont().setFontItalic(m_fontButton.getComponentFont().isItalic());
            if (m_bTitleFontUnderlineChanged) {
                m_graph.getY2Title().getGraphFont().setUnderline(m_fontButton.isUnderlineStyle());
            }
            if (m_bTitleAlignmentChanged) m_graph.getY2Title().setHorizontalAlignment(m_fontButton.getPaneHorizontalAlignment());
            if (m_bTitleFontColorChanged) m_graph.getY2Title().getGraphFont().setGraphFontColor(m_fontButton.getComponentForeground());
            if (m_bTitleRotationChanged) {
               int rotation = convertFromFontButtonConstants(m_fontButton.getTextRotation());
               if (rotation != -1) {
                  m_graph.getY2Title().setTextRotation(rotation);
               }
            }
            if (m_bLineWidthChanged) m_graph.getY2Axis().setLineWidth(m_lineWidth.getLineWidth());
            if (m_bLineColorChanged) m_graph.getY2Axis().setLineColor(m_colorButton.getSelectedColor());
            if (m_formatDialog != null) {
                if (m_bLabelFontNameChanged) m_graph.getY2TickLabel().getGraphFont().setGraphFontTypeface(m_formatDialog.getComponentFont().getName());
                if (m_bLabelFontSizeChanged) m_graph.getY2TickLabel().getGraphFont().setGraphFontSize(m_formatDialog.getComponentFont().getSize());
                if (m_bLabelFontBoldChanged) m_graph.getY2TickLabel().getGraphFont().setFontBold(m_formatDialog.getComponentFont().isBold());
                if (m_bLabelFontItalicChanged) m_graph.getY2TickLabel().getGraphFont().setFontItalic(m_formatDialog.getComponentFont().isItalic());
                if (m_bLabelFontUnderlineChanged) {
                    m_graph.getY2TickLabel().getGraphFont().setUnderline(m_formatDialog.isUnderlineStyle());
                }
                if (m_bLabelFontColorChanged) m_graph.getY2TickLabel().getGraphFont().setGraphFontColor(m_formatDialog.getComponentForeground());
                if (m_bLabelRotationChanged) {
                  m_graph.getY2TickLabel().setTextRotation(convertFromFontButtonConstants(m_formatDialog.getTextRotation()));
                }
            }

            // Y2 writes the tick step and baseline before the minimum and maximum, because type 96
            // returns right after them.
            m_graph.getY2Axis().setMajorTickStepAutomatic(m_incrementBox.isSelected());
            if (!m_incrementBox.isSelected()) {
               Double incr = m_incrementField.getNumber();
               if (incr != null) {
                  m_graph.getY2Axis().setMajorTickStep(incr);
               }
            }
            Double blY2 = m_baselineField.getNumber();
            if (blY2 != null && isBaselineGraph()) m_graph.getY2BaseLine().setValue(blY2.doubleValue());

            // Type 96 returns here, skipping the minimum, maximum, log settings and
            // applyViewFormat.
            if (m_graph.getGraphType() == 96) return true;
            
            applyChanges = false;
            apply = 0;
            // Same bit-mask steps as for X1, applied to the Y2 axis.
            if (m_graph.getY2Axis().isAxisMaxAutoScaled() != m_maximumBox.isSelected()) {
               applyChanges = true;
               apply |= 0x01;
            }
            if (m_graph.getY2Axis().isAxisMinAutoScaled() != m_minimumBox.isSelected()) {
               applyChanges = true;
               apply |= 0x02;
            }
            min = m_minimumField.getNumber();
            if (!m_minimumBox.isSelected()) {
               if (min != null) {
                  applyChanges = true;
                  apply |= 0x04;
               }
            }
            max = m_maximumField.getNumber();
            if (!m_maximumBox.isSelected()) {
               if ((max != null) && 
                   (!(m_graph.getY2Axis().getAxisMaxValue() == max.doubleValue()))) {
                  applyChanges = true;
                  apply |= 0x08;
               }
            }
            if (applyChanges) {
               if ((apply & 0x01) != 0) 
                  m_graph.getY2Axis().setAxisMaxAutoScaled(m_maximumBox.isSelected());
               if ((apply & 0x02) != 0) 
                  m_graph.getY2Axis().setAxisMinAutoScaled(m_minimumBox.isSelected());
               if ((apply & 0x04) != 0) 
                  m_graph.getY2Axis().setAxisMinValue(min);
               if ((apply & 0x08) != 0) 
                  m_graph.getY2Axis().setAxisMaxValue(max);
            }

            if (m_bLogarithmicBaseChanged) m_graph.getY2Axis().setLogarithmicBase(m_currentLogBase);
            if (m_bScaleLogarithmicChanged) m_graph.getY2Axis().setScaledLogarithmic(m_logarithmicBox.isSelected());
            break;
      }
      // Runs once after the switch, for whichever axis was edited.
      if (m_formatDialog != null) {
         m_formatDialog.applyViewFormat();
      }

      return true;
   }


   /**
    * Called when the text in a field changes.
    * @param e triggering event
    */
   public void caretUpdate(CaretEvent e)
   {
      // The base class handles its own fields first. Here each number edit is re-parsed; a number
      // fires a property-change event with the last sent value as the old value. An empty field
      // yields null and fires nothing, and text that does not parse to the end yields 0, which is
      // fired. The baseline field reaches this method but fires nothing here.
      super.caretUpdate(e);
      // double check to make sure that a change in a field resulted in a valid value
      if (e.getSource() == m_minimumField) {
         // The tooltip is cleared so that it does not show text from before the edit.
         m_minimumField.setToolTipText(null);
         Double d = null;
         try {
            d = m_minimumField.getNumber();
         }
         catch (NumberFormatException e1) {

         }
         if (d != null) {
            double newValue = d.doubleValue();
            // firePropertyChange sends nothing when the old and new values are equal, so caret
            // moves that leave the number unchanged raise no event. Example: typing 2 after 1
            // fires (1, 12), and m_oldMinimum becomes 12.
            firePropertyChange(PROPERTY_AXIS_MIN_VALUE, m_oldMinimum, newValue);
            m_oldMinimum = newValue;
         }
      }
      else if (e.getSource() == m_maximumField) {
         m_maximumField.setToolTipText(null);
         Double d = null;
            try {
               d = m_maximumField.getNumber();
            }
            catch (NumberFormatException e1) { 
            }
            
            if (d != null)
            {
               double newValue = d.doubleValue();
               firePropertyChange(PROPERTY_AXIS_MAX_VALUE, m_oldMaximum, newValue);
               m_oldMaximum = newValue;
            }
      }
      else if (e.getSource() == m_incrementField) {
         m_incrementField.setToolTipText(null);
         Double d = null;
         try {
            d = m_incrementField.getNumber();
         }
         catch (NumberFormatException e1) { 
         }
         
         if (d != null)
         {
            double newValue = d.doubleValue();
            firePropertyChange(PROPERTY_AXIS_MAJOR_TICK_STEP, m_oldIncrement, newValue);
            m_oldIncrement = newValue;
         }
      }
   }

   /**
    * Called when a checkbox changes.
    * @param e item event
    */
   public void itemStateChanged(ItemEvent e)
   {
      // Handles only SELECTED and DESELECTED. Selecting an Automatic box locks its field and fills
      // it with the axis's automatic value; clearing it unlocks the field and refills it from the
      // axis. Each change fires the matching property event, and the log controls also set the
      // flags that applyAfterCheck reads.
      super.itemStateChanged(e);
      if (e.getStateChange() == ItemEvent.SELECTED)
      {
         if (e.getSource() == m_minimumBox) {
            m_minimumField.setEnabled(false);
            m_minimumField.setEditable(false);
            // A locked field takes the panel's background. An unlocked field is painted white
            // below.
            m_minimumField.setBackground(getBackground());
            switch (m_componentID) {
               case 41:
                  m_minimumField.setNumber(m_graph.getX1Axis().getAxisMinAutoValue());
                  break;
               case 46:
                  m_minimumField.setNumber(m_graph.getY1Axis().getAxisMinAutoValue());
                  break;
               case 51:
                  m_minimumField.setNumber(m_graph.getY2Axis().getAxisMinAutoValue());
                  break;
            }
            // Fired with false as the old and true as the new auto state.
            firePropertyChange(PROPERTY_AXIS_AUTO_MIN, false, true);
         }
         else if (e.getSource() == m_maximumBox) {
            m_maximumField.setEnabled(false);
            m_maximumField.setEditable(false);
            m_maximumField.setBackground(getBackground());
            switch (m_componentID) {
               case 41:
                  m_maximumField.setNumber(m_graph.getX1Axis().getAxisMaxAutoValue());
                  break;
               case 46:
                  m_maximumField.setNumber(m_graph.getY1Axis().getAxisMaxAutoValue());
                  break;
               case 51:
                  m_maximumField.setNumber(m_graph.getY2Axis().getAxisMaxAutoValue());
                  break;
            }
            firePropertyChange(PROPERTY_AXIS_AUTO_MAX, false, true);
         }
         else if (e.getSource() == m_incrementBox) {
            m_incrementField.setEnabled(false);
            m_incrementField.setEditable(false);
            m_incrementField.setBackground(getBackground());
            switch (m_componentID) {
               case 41:
               {
                  double incr = m_graph.getX1Axis().getAutoMajorTickStep();
                  m_incrementField.setNumber(incr);
                  break;
               }
               case 46:
               {
                  double incr = m_graph.getY1Axis().getAutoMajorTickStep();
                  m_incrementField.setNumber(incr);
                  break;
               }
               case 51:
               {
                  double incr = m_graph.getY2Axis().getAutoMajorTickStep();
                  m_incrementField.setNumber(incr);
                  break;
               }
            }
            firePropertyChange(PROPERTY_AXIS_AUTO_TICK_STEP, false, true);
         }
         else if (e.getSource() == m_logarithmicBox) {
            // Saves the increment choice before forcing it on, so clearing log scale can restore
            // it. Forcing it on can itself re-enter this method for the increment box.
            m_incrChecked = m_incrementBox.isSelected();
            m_incrementBox.setSelected(true);
            m_incrementBox.setEnabled(false);
            
            // The base list and its label become usable only while log scale is on.
            firePropertyChange(PROPERTY_AXIS_LOG_SCALE, false, true);            
            m_logChoice.setEnabled(true);
            m_base.setEnabled(true);
            
            m_bScaleLogarithmicChanged = true;
         }
         else if (e.getSource() == m_logChoice) {
            // Turns the list index into a base: 0 gives 2, 1 gives e, 2 gives 10, and the default
            // of 10 covers any other index. The event carries the previous base, which is then
            // replaced.
            int index = m_logChoice.getSelectedIndex();
            double log = 10;
            switch (index) {
               case 0: log = 2; break;
               case 1: log = Math.E; break;
               case 2: log = 10; break;               
            }
            
            m_currentLogBase = log;
            firePropertyChange(PROPERTY_AXIS_LOG_BASE, m_oldLogBase, m_currentLogBase);
            m_oldLogBase = m_currentLogBase;
            
            m_bLogarithmicBaseChanged = true;
         }
      }
      else if (e.getStateChange() == ItemEvent.DESELECTED)
      {
         if (e.getSource() == m_minimumBox) {
            m_minimumField.setEnabled(true);
            m_minimumField.setEditable(true);
            // An unlocked field is painted white so it looks editable.
            m_minimumField.setBackground(Color.white);
            switch (m_componentID) {
               case 41:
                  m_minimumField.setNumber(m_graph.getX1Axis().getAxisMinValue());
                  break;
               case 46:
                  m_minimumField.setNumber(m_graph.getY1Axis().getAxisMinAutoValue());
                  break;
               case 51:
                  m_minimumField.setNumber(m_graph.getY2Axis().getAxisMinValue());
                  break;
            }
            firePropertyChange(PROPERTY_AXIS_AUTO_MIN, true, false);
         }
         else if (e.getSource() == m_maximumBox) {
            m_maximumField.setEnabled(true);
            m_maximumField.setEditable(true);
            m_maximumField.setBackground(Color.white);
            switch (m_componentID) {
               case 41:
                  m_maximumField.setNumber(m_graph.getX1Axis().getAxisMaxValue());
                  break;
               case 46:
                  m_maximumField.setNumber(m_graph.getY1Axis().getAxisMaxAutoValue());
                  break;
               case 51:
                  m_maximumField.setNumber(m_graph.getY2Axis().getAxisMaxValue());
                  break;
            }
            firePropertyChange(PROPERTY_AXIS_AUTO_MAX, true, false);
         }
         else if (e.getSource() == m_incrementBox) {
            m_incrementField.setEnabled(true);
            m_incrementField.setEditable(true);
            // The field keeps the automatic step it was showing, which becomes the starting fixed
            // value.
            m_incrementField.setBackground(Color.white);
            firePropertyChange(PROPERTY_AXIS_AUTO_TICK_STEP, true, false);
         }
         else if (e.getSource() == m_logarithmicBox) {
            // Puts the increment box back to its state before log scale was turned on, and unlocks
            // it.
            m_incrementBox.setSelected(m_incrChecked);
            m_incrementBox.setEnabled(true);

            firePropertyChange(PROPERTY_AXIS_LOG_SCALE, true, false);
            m_logChoice.setEnabled(false);
            m_base.setEnabled(false);
            
            m_bScaleLogarithmicChanged = true;
         }
      }
   }

   /**
    * Returns the helpContext id for this component.
    */
   public String getHelpContextID()  {
      // Derives the ID from the runtime class name, so a subclass reports its own name.
      return getClass().getName();
   }

   /**
    * Sets the helpContext id for this component
    */
   public void setHelpContextID(String strHelpContextID)
   {
      m_strHelpContextID = strHelpContextID;
   }

   /**
    * Set the custom HelpProvider for the ValueAxis.
    * @param helpProvider The HelpProvider for the ValueAxis.
    */
   public void setHelpProvider(HelpProvider helpProvider)
   {
      // Also passed to an existing format dialog and to the title font button. A format dialog
      // created later gets it through _initFormatDialog.
      m_helpProvider = helpProvider;

      if (m_formatDialog != null) {
         m_formatDialog.setHelpProvider(helpProvider);
      }
      m_fontButton.setHelpProvider(helpProvider);
   }

   /**
    * Get the custom HelpProvider for the ValueAxis.
    * @return The HelpProvider for the ValueAxis or null.
    */
   public HelpProvider getHelpProvider()
   {
      return m_helpProvider;
   }

   /**
    * Set whether or not to grey out the help button
    * @param bValue whether or not to enable the help button
    */
   public void setHelpEnabled(boolean bValue)
   {
      // Read when a reference dialog is created, so a change affects only dialogs opened
      // afterwards.
      m_bHelpEnabled = bValue;
   }

   /**
    * Get whether or not to grey out the help button
    * @return boolean  the whether or not help is enabled
    */
   public boolean isHelpEnabled()
   {
      return m_bHelpEnabled;
   }

   
   /**
    * Sets the max multiplier for the warnings.
    * @param multiplier
    */
   public void setMaxMultiplier(int  multiplier)
   {
     // Factor used by the far-below-data and far-above-data warnings in checkForBadInput. The
     // default is 10.
     m_multiplier = multiplier;
   }

   /**
    * Gets the max multiplier for the warnings.
    * @return The max multiplier for the warnings.
    */
   public int getMaxMultiplier()
   {
      return m_multiplier;
   }
   
   /**
    * Releases the listeners and fields held by the component.
    */
   public void cleanUp()
   {
      // Detaches this panel from every widget and dialog it listens to, then removes and clears
      // each number field. The fields are null afterwards, so no method that reads them may run
      // after this. The base class cleanup runs last.
      m_minimumBox.removeItemListener(this);
      m_maximumBox.removeItemListener(this);
      m_incrementBox.removeItemListener(this);
      m_logarithmicBox.removeItemListener(this);
      m_logChoice.removeItemListener(this);
      if (m_formatDialog != null) {
         m_formatDialog.removePropertyChangeListener(this);
      }
      m_minimumField.removeCaretListener(this);
      m_maximumField.removeCaretListener(this);
      m_incrementField.removeCaretListener(this);
      m_baselineField.removeCaretListener(this);

      minimum.remove(m_minimumField);
      minimumLabel.setLabelFor(null);
      m_minimumField.cleanUp();
      m_minimumField = null;

      maximum.remove(m_maximumField);
      maximumLabel.setLabelFor(null);
      m_maximumField.cleanUp();
      m_maximumField = null;

      increment.remove(m_incrementField);
      incrementLabel.setLabelFor(null);
      m_incrementField.cleanUp();
      m_incrementField = null;
      
      baseline.remove(m_baselineField);
      baselineLabel.setLabelFor(null);
      m_baselineField.cleanUp();
      m_baselineField = null;
      
      super.cleanUp();
   }
   
   /**
    * Checks the scale input in a fixed order and returns false at the first problem that is
    * reported by dialog and refused. Empty required fields stop the apply even when they are only
    * logged. Errors appear as stop dialogs and return false; when the matching flag is off, they
    * go to m_eh and checking goes on. Warnings are yes/no dialogs: No or closing the dialog
    * returns false, and Yes continues.
    */
   protected boolean checkForBadInput() {
      // Loads the axis's current fixed minimum, maximum and step. Automatic entries below use
      // these instead of the field text, and the repeat-warning tests compare against them.
      _initializeCurrentValues();
      boolean log = m_logarithmicBox.isSelected();
      boolean autoMin = m_minimumBox.isSelected();
      boolean autoMax = m_maximumBox.isSelected();
      boolean autoIncr = m_incrementBox.isSelected();

		// Set when both limits are automatic and max is not above min. Checking then ends early
		// with true.
		boolean pfjBug = false;
    boolean warnings = false;
    boolean errors = false;
    // The error-type code maps as follows: 65535 turns on errors and warnings, 1 errors only, 2
    // warnings only, 4 non-data errors only, and any other value none. nonDataErrors enables only
    // the range and sign errors that do not use data end points.
    boolean nonDataErrors = false;
     
 		// map the configured error types to the kinds of checks to report
		if (m_errorTypes == 65535)
		{
			warnings = true;
			errors = true;
		}
		else if (m_errorTypes == 1)
			errors = true;
		else if (m_errorTypes == 2)
			warnings = true;
		else if (m_errorTypes == 4)
			nonDataErrors = true;  

		// A baseline value is required only for the isBaselineGraph types.
		if (m_baselineField.getNumber() == null && isBaselineGraph()) {
			if (errors)
			{
				// Shows a modal stop dialog titled with m_applicationName. The accessible name
				// repeats the message text.
				ImageIcon icon = new ImageIcon(ImageUtils.getImageResource(ValueAxis.class, "images/stop.gif"));
				String text = rBundle.getString("Baseline value can't be empty");
      	JOptionPane jpane = new JOptionPane(text, JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION, icon);
        jpane.getAccessibleContext().setAccessibleName(text);
        JDialog tmpDialog = jpane.createDialog(this, m_applicationName);
      	tmpDialog.show();
      }
      else if (m_eh != null)
      	m_eh.log(rBundle.getString("Baseline value can't be empty"), getClass().getName(),
                 "checkForBadInput"); 
			
			return false;
		}
		
    // These empty-field checks return false even when the error is only logged, so the apply never
    // meets a missing fixed value.
    if (m_minimumField.getNumber() == null && !autoMin) {
      if (errors)
      {
         ImageIcon icon = new ImageIcon(ImageUtils.getImageResource(ValueAxis.class, "images/stop.gif"));
         String text = rBundle.getString("Min value can't be empty");
         JOptionPane jpane = new JOptionPane(text, JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION, icon);
         jpane.getAccessibleContext().setAccessibleName(text);
         JDialog tmpDialog = jpane.createDialog(this, m_applicationName);
         tmpDialog.show();
      }
      else if (m_eh != null)
         m_eh.log(rBundle.getString("min value can't be empty"), getClass().getName(),
          	  "checkForBadInput"); 

      return false;
    }

    if (m_maximumField.getNumber() == null && !autoMax) {
      if (errors)
      {
         ImageIcon icon = new ImageIcon(ImageUtils.getImageResource(ValueAxis.class, "images/stop.gif"));
      	 String text = rBundle.getString("Max value can't be empty");
      	 JOptionPane jpane = new JOptionPane(text, JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION, icon);
         jpane.getAccessibleContext().setAccessibleName(text);
         JDialog tmpDialog = jpane.createDialog(this, m_applicationName);
      	 tmpDialog.show();
      }
      else if (m_eh != null)
      	m_eh.log(rBundle.getString("Max value can't be empty"), getClass().getName(),	
                 "checkForBadInput"); 
			
      return false;
    }

    if (m_incrementField.getNumber() == null && !autoIncr) {
      if (errors)
      {
         ImageIcon icon = new ImageIcon(ImageUtils.getImageResource(ValueAxis.class, "images/stop.gif"));
      	 String text = rBundle.getString("Increment value can't be empty");
      	 JOptionPane jpane = new JOptionPane(text, JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION, icon);
         jpane.getAccessibleContext().setAccessibleName(text);
         JDialog tmpDialog = jpane.createDialog(this, m_applicationName);
      	 tmpDialog.show();
      }
      else if (m_eh != null)
      	m_eh.log(rBundle.getString("Increment value can't be empty"), getClass().getName(),
               "checkForBadInput"); 
			
      return false;
    }

    // Automatic entries take the axis's current fixed values. Example: auto minimum with an axis
    // minimum of 0 and a typed maximum of 50 gives min 0 and max 50.
    double min = 0;
   	if (!autoMin) min = m_minimumField.getNumber().doubleValue();
   	else min = m_currentMinValue;

    double max = 0;
   	if (!autoMax) max = m_maximumField.getNumber().doubleValue();
   	else max = m_currentMaxValue;

    double incr = 0;
   	if (!autoIncr) incr = m_incrementField.getNumber().doubleValue();
   	else incr = m_currentIncrValue;

   	// If the maximum is typed, the maximum message is shown; otherwise, if the minimum is typed,
   	// the minimum message. Example: a typed max of 10 with a typed min of 20 reports the maximum
   	// and selects both fields.
   	if (max <= min)
    {
      if (autoMin && autoMax) {
		   pfjBug = true;
      } else {
         ImageIcon icon = new ImageIcon(ImageUtils.getImageResource(ValueAxis.class, "images/stop.gif"));
         if (!autoMax) {
            if ((errors) || (nonDataErrors))
            {
                String text = rBundle.getString("Max must be greater than min");
                JOptionPane jpane = new JOptionPane(text, JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION, icon);
                jpane.getAccessibleContext().setAccessibleName(text);
                JDialog tmpDialog = jpane.createDialog(this, m_applicationName);
                tmpDialog.show();
                
                    // Focus is requested through invokeLater, so it runs after the current event
                    // handling, once the modal message has closed.
                    m_maximumField.selectAll();
                    SwingUtilities.invokeLater(new Runnable()
                    {
                        public void run()
                        {
                            m_maximumField.requestFocus();
                        }
                    });
                
                    // The minimum is also selected when it was typed. Its focus request is queued
                    // after the maximum's.
                    if (!autoMin) {
                       m_minimumField.selectAll();
                       SwingUtilities.invokeLater(new Runnable()
                       {
                           public void run()
                           {
                               m_minimumField.requestFocus();
                           }
                       });
                    }

                return false;
            }
            else if (m_eh != null)
               m_eh.log("Maximum value must be greater than minimum value.", getClass().getName(), "checkForBadInput"); 
         }
         else if (!autoMin) {
            if ((errors) || (nonDataErrors))
            {
                String text = rBundle.getString("Min must be less than max");
                JOptionPane jpane = new JOptionPane(text, JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION, icon);
                jpane.getAccessibleContext().setAccessibleName(text);
                JDialog tmpDialog = jpane.createDialog(this, m_applicationName);
		              tmpDialog.show();
                
                    m_minimumField.selectAll();
                    SwingUtilities.invokeLater(new Runnable()
                    {
                        public void run()
                        {
                            m_minimumField.requestFocus();
                        }
                    });
                return false;
            }
            else if (m_eh != null)
               m_eh.log("Minimum value must be less than maximum value.", getClass().getName(), "checkForBadInput"); 
         }
      }
   	}

	    if (pfjBug) {
	      return true;
	    }

    // Data end points are fetched only when errors or warnings are on. With ends null, every
    // data-based check below is skipped.
    double minDataValue = 0;
    double maxDataValue = 0;
    DataEndPoints ends = null;
    if ((errors) || (warnings))
    {
       switch (m_componentID)
       {
       case 41:
          ends = m_graph.getX1Axis().getDataEndPoints();
          break;
       case 46:
          ends = m_graph.getY1Axis().getDataEndPoints();
          break;
       case 51:
          ends = m_graph.getY2Axis().getDataEndPoints();
          break;
       }
       // Without end points the data range stays 0 to 0.
       if (ends != null) {
          minDataValue = ends.minimum;
          maxDataValue = ends.maximum;
       }
    }
   		// The checks in this block run only for a typed minimum.
   		if (!autoMin) {
   			// A typed minimum at or above the largest data value warns every time, with no repeat
   			// test. Message arguments are cut to whole numbers by longValue, so 2.7 shows as 2.
   			if (warnings && ends != null && min >= maxDataValue) {
               String [] args = 
                  {String.valueOf(((Double) min).longValue()), String.valueOf(((Double) maxDataValue).longValue())};
               String errorMsg = MessageFormat.format(rBundle.getString("Min greater than maxDataValue"), args);
               JOptionPane jpane = new   JOptionPane(errorMsg,  JOptionPane.WARNING_MESSAGE, JOptionPane.YES_NO_OPTION, new ImageIcon(ImageUtils.getImageResource(ValueAxis.class, "images/Warn.gif")));
               jpane.getAccessibleContext().setAccessibleName(errorMsg);
                JDialog tmpDialog = jpane.createDialog(this, m_applicationName);
      			tmpDialog.show();
      			// getValue is null when the dialog is closed without a button; that is treated
      			// like No.
      			Object val = jpane.getValue();
      			if (val == null || ((Integer) val).intValue() == JOptionPane.NO_OPTION)
      			{
      				m_minimumField.selectAll();
      				SwingUtilities.invokeLater(new Runnable()
      				{
      					public void run()
      					{
      						m_minimumField.requestFocus();
      					}
      				});
      				return false;
      			}	
            } else {
              // A typed minimum above the smallest data value warns only when repeats are on or
              // the typed value differs from the axis's current minimum. Example: axis minimum 5,
              // field 5, repeats off: no warning.
              if (warnings && ends != null && min > minDataValue) {
                if (m_repeatWarnings || 
                    !m_repeatWarnings && 
                    m_currentMinValue != m_minimumField.getNumber().doubleValue()) 
                {
                  String [] args = 
                    {String.valueOf(((Double) min).longValue()), String.valueOf(((Double) minDataValue).longValue())};
                  String errorMsg = MessageFormat.format(rBundle.getString("Min greater than minDataValue"), args);
                  JOptionPane jpane = new   JOptionPane(errorMsg,  JOptionPane.WARNING_MESSAGE, JOptionPane.YES_NO_OPTION, new ImageIcon(ImageUtils.getImageResource(ValueAxis.class, "images/Warn.gif")));
                  jpane.getAccessibleContext().setAccessibleName(errorMsg);
                   JDialog tmpDialog = jpane.createDialog(this, m_applicationName);
                  tmpDialog.show();
                  Object val = jpane.getValue();
                  if (val == null || ((Integer) val).intValue() == JOptionPane.NO_OPTION)
                  {
                    m_minimumField.selectAll();
                    SwingUtilities.invokeLater(new Runnable()
                    {
                      public void run()
                      {
                        m_minimumField.requestFocus();
                      }
                    });
                    return false;
                  }	
                }
              }
            }
         if ((warnings) && (ends != null)) {
           // A non-zero baseline below the minimum warns. A baseline of exactly 0 is never checked
           // here.
           if (isBaselineGraph() && 
               !(m_baselineField.getNumber().doubleValue() == 0) &&
               (m_baselineField.getNumber().doubleValue() < min)) {
               String [] args = 
                  {String.valueOf(((Double) min).longValue()), String.valueOf(((Double) minDataValue).longValue())};
               String errorMsg = MessageFormat.format(rBundle.getString("Base line less than min"), args);
               JOptionPane jpane = new   JOptionPane(errorMsg,  JOptionPane.WARNING_MESSAGE, JOptionPane.YES_NO_OPTION, new ImageIcon(ImageUtils.getImageResource(ValueAxis.class, "images/Warn.gif")));
               jpane.getAccessibleContext().setAccessibleName(errorMsg);
                JDialog tmpDialog = jpane.createDialog(this, m_applicationName);
                tmpDialog.show();
                Object val = jpane.getValue();
                if (val == null || ((Integer) val).intValue() == JOptionPane.NO_OPTION)
                {
                   m_baselineField.selectAll();
                   SwingUtilities.invokeLater(new Runnable()
                   {
                     public void run()
                     {
                       m_baselineField.requestFocus();
                     }
                   });
                   return false;
                }
              }
         }                
            // With a linear scale, warns when the minimum lies far below the data: min - minData <
            // multiplier × (minData - maxData). Example: data from 0 to 100 with a multiplier of
            // 10 gives a bound of -1000, so -1500 warns and -500 does not. Equal data ends skip
            // the test.
            if (!log) {
               if (warnings && ends != null && (min - minDataValue) <
                   (m_multiplier*(minDataValue - maxDataValue)) &&
                   minDataValue != maxDataValue) {
                 if (m_repeatWarnings || 
                     !m_repeatWarnings && m_currentMinValue != m_minimumField.getNumber().doubleValue()) 
                 {
                   String [] args = 
                      {String.valueOf(((Double) min).longValue()), String.valueOf(((Double) minDataValue).longValue())};
                   String errorMsg = MessageFormat.format(rBundle.getString("Min is much smaller than minDataValue"), args);
                   JOptionPane jpane = new   JOptionPane(errorMsg,  JOptionPane.WARNING_MESSAGE, JOptionPane.YES_NO_OPTION, new ImageIcon(ImageUtils.getImageResource(ValueAxis.class, "images/Warn.gif")));
                    jpane.getAccessibleContext().setAccessibleName(errorMsg);
                     JDialog tmpDialog = jpane.createDialog(this, m_applicationName);
      	      			tmpDialog.show();
      			          Object val = jpane.getValue();
                   if (val == null || ((Integer) val).intValue() == JOptionPane.NO_OPTION)
      			          {
      		                m_minimumField.selectAll(); 
      		                SwingUtilities.invokeLater(new Runnable()
      		                {
      			                   public void run()
      			                   {
      				                     m_minimumField.requestFocus();
      			                   }
      		                });
                      return false;
      		           }	
                 }
               }
            }
      	}

   // With a log scale a typed minimum must be above zero, and a baseline below zero draws a
   // warning.
   if (log)
      {
        if (!autoMin) {
          if (min <= 0) {
            if ((errors) || (nonDataErrors))
            {
                String text = rBundle.getString("Min must be greater than zero for log");
                JOptionPane jpane = new JOptionPane(text, JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION, new ImageIcon(ImageUtils.getImageResource(ValueAxis.class, "images/stop.gif")));
                jpane.getAccessibleContext().setAccessibleName(text);
                JDialog tmpDialog = jpane.createDialog(this, m_applicationName);
      	  			tmpDialog.show();
                
                    m_minimumField.selectAll();
                    SwingUtilities.invokeLater(new Runnable()
                    {
                        public void run()
                        {
                            m_minimumField.requestFocus();
                        }
                    });

      				return false;
            }
            else if (m_eh != null)
               m_eh.log("Minimum value must be greater than zero for logarithmic scale.", getClass().getName(), "checkForBadInput"); 
          }
        }
        // The baseline warning depends only on warnings being on and the end points existing,
        // whether or not the minimum is automatic.
        if (warnings && ends != null) {
           if (isBaselineGraph() &&
               (m_baselineField.getNumber().doubleValue() < 0)) 
           {
             String errorMsg = rBundle.getString("Base line log warning");
             JOptionPane jpane = new   JOptionPane(errorMsg,  JOptionPane.WARNING_MESSAGE, JOptionPane.YES_NO_OPTION, new ImageIcon(ImageUtils.getImageResource(ValueAxis.class, "images/Warn.gif")));
             jpane.getAccessibleContext().setAccessibleName(errorMsg);
             JDialog tmpDialog = jpane.createDialog(this, m_applicationName);
      	  			 tmpDialog.show();
             Object val = jpane.getValue();
             if (val == null || ((Integer) val).intValue() == JOptionPane.NO_OPTION)
      			    {
      		              m_baselineField.selectAll(); 
      		              SwingUtilities.invokeLater(new Runnable()
      		              {
      			                   public void run()
      			                   {
      				                     m_baselineField.requestFocus();
      			                   }
      		             });
                  return false;
      		      }	
           }                                
        }
   	}
   	// With a linear scale, warns when the maximum lies far above the data: max - maxData >
   	// multiplier × (maxData - minData). Example: data from 0 to 100 with a multiplier of 10 warns
   	// for 1200, since 1100 > 1000, but not for 900.
   	if (!autoMax) {
   		if (!log && warnings && ends != null && 
				      (max - maxDataValue) > (m_multiplier * (maxDataValue - minDataValue)) &&
					  	 maxDataValue != minDataValue) {
            if (m_repeatWarnings || 
                !m_repeatWarnings && m_currentMaxValue != m_maximumField.getNumber().doubleValue()) 
            {
               String [] args = 
                  {String.valueOf(((Double) max).longValue()), String.valueOf(((Double) maxDataValue).longValue())};
               String errorMsg = MessageFormat.format(rBundle.getString("Max is much greater than maxDataValue"), args);
               JOptionPane jpane = new   JOptionPane(errorMsg,  JOptionPane.WARNING_MESSAGE, JOptionPane.YES_NO_OPTION, new ImageIcon(ImageUtils.getImageResource(ValueAxis.class, "images/Warn.gif")));
               jpane.getAccessibleContext().setAccessibleName(errorMsg);
               JDialog tmpDialog = jpane.createDialog(this, m_applicationName);
               tmpDialog.show();
               Object val = jpane.getValue();
               if (val == null || ((Integer) val).intValue() == JOptionPane.NO_OPTION)
               {
                  m_maximumField.selectAll();
                  SwingUtilities.invokeLater(new Runnable()
                  {
                     public void run()
                     {
                        m_maximumField.requestFocus();
                     }
                  });
                  return false;
               }	
            }
         }
            // A maximum below the largest data value warns, subject to the same repeat test as the
            // minimum.
            if (warnings && ends != null && max < maxDataValue) {
                if (m_repeatWarnings || 
                    !m_repeatWarnings && m_currentMaxValue != m_maximumField.getNumber().doubleValue()) 
                {
                  String [] args = 
                    {String.valueOf(((Double) max).longValue()), String.valueOf(((Double) maxDataValue).longValue())};
                  String errorMsg = MessageFormat.format(rBundle.getString("Max is less than maxDataValue"), args);
                  JOptionPane jpane = new   JOptionPane(errorMsg,  JOptionPane.WARNING_MESSAGE, JOptionPane.YES_NO_OPTION, new ImageIcon(ImageUtils.getImageResource(ValueAxis.class, "images/Warn.gif")));
                  jpane.getAccessibleContext().setAccessibleName(errorMsg);
                  JDialog tmpDialog = jpane.createDialog(this, m_applicationName);
      	      	          tmpDialog.show();
                  Object val = jpane.getValue();
                  if (val == null || ((Integer) val).intValue() == JOptionPane.NO_OPTION)
      			      {
      				     m_maximumField.selectAll(); 
      				     SwingUtilities.invokeLater(new Runnable()
      				     {
                              public void run()
      					      {
      						     m_maximumField.requestFocus();
      					      }
      				     });
                    return false;
      			  }	
                }
            }

      if ((warnings) && (ends != null)) {
        // Mirrors the minimum case: a non-zero baseline above the maximum warns.
        if (isBaselineGraph() && 
            !(m_baselineField.getNumber().doubleValue() == 0)  &&
            (m_baselineField.getNumber() > max)) {
            String [] args = 
               {String.valueOf(((Double) max).longValue()), String.valueOf(((Double) maxDataValue).longValue())};
               String errorMsg = MessageFormat.format(rBundle.getString("Base line greater than max"), args);
               JOptionPane jpane = new   JOptionPane(errorMsg,  JOptionPane.WARNING_MESSAGE, JOptionPane.YES_NO_OPTION, new ImageIcon(ImageUtils.getImageResource(ValueAxis.class, "images/Warn.gif")));
               jpane.getAccessibleContext().setAccessibleName(errorMsg);
                JDialog tmpDialog = jpane.createDialog(this, m_applicationName);
                tmpDialog.show();
                Object val = jpane.getValue();
                if (val == null || ((Integer) val).intValue() == JOptionPane.NO_OPTION)
                {
                  m_baselineField.selectAll();
                  SwingUtilities.invokeLater(new Runnable()
                  {
                    public void run()
                    {
                      m_baselineField.requestFocus();
                    }
                  });
                  return false;
                }
              }
      }
   	}

   	// Typed steps must be positive and no larger than max - min. After that, an allowed band is
   	// built from the typed limits or the data limits, and the step must fall inside it.
   	if (!autoIncr) {
   	  // Example: a typed step of 0 or -5 stops here when errors or non-data errors are on.
   	  if (incr <= 0.0) {
        if ((errors) || (nonDataErrors))
        {
          String text = rBundle.getString("Increment value must be greater than zero.");
          JOptionPane jpane = new JOptionPane(text, JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION, new ImageIcon(ImageUtils.getImageResource(ValueAxis.class, "images/stop.gif")));
          jpane.getAccessibleContext().setAccessibleName(text);
          JDialog tmpDialog = jpane.createDialog(this, m_applicationName);
          tmpDialog.show();
                
          m_incrementField.selectAll();
          SwingUtilities.invokeLater(new Runnable()
          {
            public void run()
            {
              m_incrementField.requestFocus();
            }
          });

          return false;
        }
        else if (m_eh != null)
          m_eh.log("Increment value must be greater than zero.", getClass().getName(), "checkForBadInput"); 
   	  }
  	    // Example: min 0, max 50 and a step of 60 fail here.
  	    if (incr > (max - min) && !m_incrementBox.isSelected()) {
          if ((errors) || (nonDataErrors))
          {
            String text = rBundle.getString("Incr must not be greater than max-min");
            JOptionPane jpane = new   JOptionPane(text, JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION, new ImageIcon(ImageUtils.getImageResource(ValueAxis.class, "images/stop.gif")));
            jpane.getAccessibleContext().setAccessibleName(text);
            JDialog tmpDialog = jpane.createDialog(this, m_applicationName);
            tmpDialog.show();
                
            m_incrementField.selectAll();
            SwingUtilities.invokeLater(new Runnable()
            {
              public void run()
              {
                m_incrementField.requestFocus();
              }
            });

            return false;
          }
          else if (m_eh != null)
            m_eh.log("Increment value must not be greater than the difference between the maximum and the minimum.", getClass().getName(), "checkForBadInput"); 
        }
        {
  	  		// Builds the band [minIncr, maxIncr], from one hundredth of the span up to the whole
  	  		// span. The span uses typed limits or, where a limit is automatic, the data end
  	  		// points. displayBadIncr turns off when a needed end point is missing.
  	  		double minIncr = 0;
  	  		double maxIncr = 0;
            boolean displayBadIncr = true;
            
            int graphType = m_graph.getGraphType();
  	  		// Non-negative range with a positive maximum. Example: typed 0 to 100 gives a band of
  	  		// 1 to 100. With auto max the data maximum replaces max, except for types 96, 93 and
  	  		// 94.
  	  		if (max > 0 && min >= 0) {
                if (autoMax && ends != null && graphType != 96 && 
                        graphType != 93 && graphType != 94) 
                {
                    minIncr = (maxDataValue - min)/100;
                    maxIncr = maxDataValue - min;
                } else if (autoMax && ends == null) 
                { 
                      // With an automatic maximum and no end points the band cannot be built, so
                      // it is not checked.
                      displayBadIncr = false;
                } else if ((!autoMax) || graphType == 96 || 
                        graphType == 93 || graphType == 94)
                {
  	  			        minIncr = (max - min)/100;
  	  			        maxIncr = max - min;
                }
  	  		} else if (max <= 0 && min < 0) {
                // Non-positive range with a negative minimum. Example: typed -100 to 0 gives
                // minIncr = -((-100 - 0)/100) = 1 and maxIncr = 100. With auto min the data
                // minimum replaces min.
                if (autoMin && ends != null) 
                {
                      minIncr = -((minDataValue - max)/100);
                      maxIncr = -(minDataValue - max);
                } else if (autoMin && ends == null)
                {
                  displayBadIncr = false;
                } else if (!autoMin)
                { 
                  minIncr = -((min - max)/100);
                  maxIncr = max - min;
                }
  	  		} else {
                // Range crossing zero. The data end is used for each automatic limit, and a null
                // ends disables the test.
                if (ends == null) displayBadIncr = false;
                if (autoMin && autoMax && ends != null) {
                    minIncr = (maxDataValue - minDataValue)/100;
                    maxIncr = maxDataValue - minDataValue;
                } else if (!autoMax && !autoMin) {
  	  			    minIncr = (max - min)/100;
  	  			    maxIncr = max - min;
                    // With both limits typed, the check is enabled again even when ends is null.
                    displayBadIncr = true;
                } else if (autoMax && ends != null) {
                    minIncr = (maxDataValue - min)/100;
                    maxIncr = maxDataValue - min;
                } else if (autoMin && ends != null) {
                    minIncr = (max - minDataValue)/100;
                    maxIncr = max - minDataValue;
                }
  	  		}
  	    	// The band checks run only when errors are on. A step that is too small reports
  	    	// minIncr at full precision; one that is too large reports maxIncr as a whole number.
  	    	if (incr < minIncr && errors && displayBadIncr) {
   				String [] args = {Double.toString(minIncr)};
   				String errorMsg = MessageFormat.format(rBundle.getString("Too small increment"), args);
   				JOptionPane jpane = new JOptionPane(errorMsg, JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION, new ImageIcon(ImageUtils.getImageResource(ValueAxis.class, "images/stop.gif")));
   				jpane.getAccessibleContext().setAccessibleName(errorMsg);
                 JDialog tmpDialog = jpane.createDialog(this, m_applicationName);
    		  		tmpDialog.show();
                        m_incrementField.selectAll();
                        SwingUtilities.invokeLater(new Runnable()
                        {
                            public void run()
                            {
                                m_incrementField.requestFocus();
                            }
                        });

                return false;
    		  }
    		
          if (incr > maxIncr && errors && displayBadIncr) {
   				String [] args = {String.valueOf(((Double) maxIncr).longValue())};
   				String errorMsg = MessageFormat.format(rBundle.getString("Too large increment"), args);
   				JOptionPane jpane = new JOptionPane(errorMsg, JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION, new ImageIcon(ImageUtils.getImageResource(ValueAxis.class, "images/stop.gif")));
   				jpane.getAccessibleContext().setAccessibleName(errorMsg);
                 JDialog tmpDialog = jpane.createDialog(this, m_applicationName);
                 tmpDialog.show();
                        m_incrementField.selectAll();
                        SwingUtilities.invokeLater(new Runnable()
                        {
                            public void run()
                            {
                                m_incrementField.requestFocus();
                            }
                        });

				return false;    		  
          }
 		}

   	 }
     // Reached when every enabled check passed or the user accepted every warning.
     return true;
    
   }
   
   /**
    * Copies the fixed minimum, maximum and step of the edited axis into m_current*, even when
    * those limits are automatic. An unknown ID leaves the previous values.
    */
   private void _initializeCurrentValues() {
      switch (m_componentID)
      {
         case 41:
            m_currentMinValue = m_graph.getX1Axis().getAxisMinValue();
            m_currentMaxValue = m_graph.getX1Axis().getAxisMaxValue();
            m_currentIncrValue = m_graph.getX1Axis().getMajorTickStep();
            break;
         case 46:
            m_currentMinValue = m_graph.getY1Axis().getAxisMinValue();
            m_currentMaxValue = m_graph.getY1Axis().getAxisMaxValue();
            m_currentIncrValue = m_graph.getY1Axis().getMajorTickStep();
            break;
         case 51:
            m_currentMinValue = m_graph.getY2Axis().getAxisMinValue();
            m_currentMaxValue = m_graph.getY2Axis().getAxisMaxValue();
            m_currentIncrValue = m_graph.getY2Axis().getMajorTickStep();
            break;
      }   
   }   

  /**
   * Sets the decimal separator in a text field.
   */
   public void setDecimalSeparator(char decimalSeparator)
   {
       // Both the display format and the keystroke filter get the new symbol. The fields are then
       // refilled so existing numbers show it.
       m_minimumField.setDecimalSeparator(decimalSeparator);
       m_maximumField.setDecimalSeparator(decimalSeparator);
       m_incrementField.setDecimalSeparator(decimalSeparator);
       m_baselineField.setDecimalSeparator(decimalSeparator);
       updateNumbers();
   }

  /**
   * Sets the grouping separator in a text field.
   */
   public void setGroupingSeparator(char groupingSeparator)
   {
       // Also turns grouping on in both formats. Refilled numbers then contain separators; for
       // example, 12345.5 shows as 12,345.50 with a comma grouping separator and a period decimal
       // separator.
       m_minimumField.setGroupingSeparator(groupingSeparator);
       m_maximumField.setGroupingSeparator(groupingSeparator);
       m_incrementField.setGroupingSeparator(groupingSeparator);
       m_baselineField.setGroupingSeparator(groupingSeparator);
       updateNumbers();
   }
   
   // Make sure all fields display the right values
   // after setting the grouping and decimal separators.
   private void updateNumbers()
   {
       // Refills the minimum, maximum and step fields from the axis, using the automatic or fixed
       // value according to each box. Y1 and Y2 also refill the baseline.
       switch (m_componentID) 
       {
           case 41:
               if (m_minimumBox.isSelected()) {
                   m_minimumField.setNumber(m_graph.getX1Axis().getAxisMinAutoValue());
               }
               else {
                   m_minimumField.setNumber(m_graph.getX1Axis().getAxisMinValue());
               }

               if (m_maximumBox.isSelected()) {
                   m_maximumField.setNumber(m_graph.getX1Axis().getAxisMaxAutoValue());
               }
               else {
                   m_maximumField.setNumber(m_graph.getX1Axis().getAxisMaxValue());
               }

               if (m_incrementBox.isSelected()) {
                   m_incrementField.setNumber(m_graph.getX1Axis().getAutoMajorTickStep());
               }
               else {
                   m_incrementField.setNumber(m_graph.getX1Axis().getMajorTickStep());
               }
               break;
           case 46:
               if (m_minimumBox.isSelected()) {
                   m_minimumField.setNumber(m_graph.getY1Axis().getAxisMinAutoValue());
               }
               else {
                   m_minimumField.setNumber(m_graph.getY1Axis().getAxisMinValue());
               }

               if (m_maximumBox.isSelected()) {
                   m_maximumField.setNumber(m_graph.getY1Axis().getAxisMaxAutoValue());
               }
               else {
                   m_maximumField.setNumber(m_graph.getY1Axis().getAxisMaxValue());
               }

               if (m_incrementBox.isSelected()) {
                   m_incrementField.setNumber(m_graph.getY1Axis().getAutoMajorTickStep());
               }
               else {
                   m_incrementField.setNumber(m_graph.getY1Axis().getMajorTickStep());
               }

                m_baselineField.setNumber(m_graph.getY1BaseLine().getValue());
               break;
           case 51:
               if (m_minimumBox.isSelected()) {
                   m_minimumField.setNumber(m_graph.getY2Axis().getAxisMinAutoValue());
               }
               else {
                   m_minimumField.setNumber(m_graph.getY2Axis().getAxisMinValue());
               }

               if (m_maximumBox.isSelected()) {
                   m_maximumField.setNumber(m_graph.getY2Axis().getAxisMaxAutoValue());
               }
               else {
                   m_maximumField.setNumber(m_graph.getY2Axis().getAxisMaxValue());
               }

               if (m_incrementBox.isSelected()) {
                   m_incrementField.setNumber(m_graph.getY2Axis().getAutoMajorTickStep());
               }
               else {
                   m_incrementField.setNumber(m_graph.getY2Axis().getMajorTickStep());
               }

                m_baselineField.setNumber(m_graph.getY2BaseLine().getValue());
               break;
        }        
   }


   /**
    * Number text field (allows only number input).
    */
   protected class DoubleTextField extends JTextField
   {
      /**
       * The display format uses 2 to 10 fraction digits and no grouping, so 3 shows as 3.00 and
       * 1234.5 as 1234.50 with a period decimal separator. The NumberLocaleDocument filters
       * keystrokes with its own format built from the same locale.
       */
      public DoubleTextField(Locale loc)
      {
          // The cast assumes NumberFormat.getInstance returns a DecimalFormat for this locale.
          m_format = (DecimalFormat)NumberFormat.getInstance(loc);
          m_format.setMinimumFractionDigits(2);
          m_format.setMaximumFractionDigits(10);
          m_format.setGroupingUsed(false);
          m_document = new NumberLocaleDocument(this, loc);
          setDocument(m_document);
      }

      /**
       * Returns null for an empty field. A lone minus sign or decimal separator, which the
       * document allows as a first keystroke, reads as 0. Text the format cannot parse to the end
       * also reads as 0 rather than failing. Example: 12.5 gives 12.5, and a lone minus gives 0.
       */
      public Double getNumber()
      {
         String text = getText();
         if ((text == null) || (text.equals("")))
            return null;

         if (text.length() == 1) {
            char Minus = m_format.getDecimalFormatSymbols().getMinusSign();
            char Dec = m_format.getDecimalFormatSymbols().getDecimalSeparator();
            if (text.charAt(0) == Minus || text.charAt(0) == Dec)
               return Double.valueOf(0);
         }
                  
         ParsePosition pos = new ParsePosition(0);
         Number number = m_format.parse(text, pos);
         // Parsing with a ParsePosition does not throw. A stop before the end, even at index 0,
         // returns 0, so a null number is never dereferenced.
         if (pos.getIndex() != text.length())
            return Double.valueOf(0);
            
         return Double.valueOf(number.doubleValue());
      }

      /**
       * Expects a non-null number and formats it with the current symbols.
       */
      public void setNumber(Double number)
      {
         setText(m_format.format(number.doubleValue()));
      }
      
            
      /**
       * The symbols are fetched, changed and set back, because DecimalFormat hands out a copy. The
       * document filter is updated too, so typed text is checked with the same separator.
       */
      public void setDecimalSeparator(char decimalSeparator)
      {
         DecimalFormatSymbols formatSymbols = m_format.getDecimalFormatSymbols();
         formatSymbols.setDecimalSeparator(decimalSeparator);
         m_format.setDecimalFormatSymbols(formatSymbols);
         m_document.setDecimalSeparator(decimalSeparator);
      }

      public void setGroupingSeparator(char groupingSeparator)
      {
         DecimalFormatSymbols formatSymbols = m_format.getDecimalFormatSymbols();
         formatSymbols.setGroupingSeparator(groupingSeparator);
         // Grouping is switched on, so numbers formatted afterwards contain grouping separators.
         m_format.setGroupingUsed(true);
         m_format.setDecimalFormatSymbols(formatSymbols);
         m_document.setGroupingSeparator(groupingSeparator);
      }
   	  /**
   	   * Installs an empty document before dropping the number document, so the field no longer
   	   * refers to it. The field cannot parse or format after this.
   	   */
   	  public void cleanUp()
   	  {
       setDocument(new DefaultStyledDocument());
       m_document.cleanUp();
       m_document = null;
       m_format = null;
   	  }
      
      DecimalFormat m_format = null;
      NumberLocaleDocument m_document = null;
    }

   /**
    * Document that listens for illegal key strokes.
    */
   protected class NumberLocaleDocument extends PlainDocument
   {
       /**
        * Parser used to check keystrokes. Grouping starts off and is switched on by
        * setGroupingSeparator.
        */
       private DecimalFormat m_format;
       private JTextField m_text;
       /**
        * Symbols tested by insertString, refreshed whenever the matching separator is changed.
        */
       private char Minus;
       private char Dec;
       private char Group;
        
      public NumberLocaleDocument(JTextField text, Locale loc)
      {
          m_text = text;
          // A separate number format from the same locale; its symbols decide which characters are
          // accepted.
          m_format = (DecimalFormat)NumberFormat.getNumberInstance(loc);
          Minus = m_format.getDecimalFormatSymbols().getMinusSign();
          Dec = m_format.getDecimalFormatSymbols().getDecimalSeparator();
          Group = m_format.getDecimalFormatSymbols().getGroupingSeparator();        
          m_format.setGroupingUsed(false);
      }


      public void setDecimalSeparator(char decimalSeparator)
      {
         DecimalFormatSymbols formatSymbols = m_format.getDecimalFormatSymbols();
         formatSymbols.setDecimalSeparator(decimalSeparator);
         // Dec is read back from the symbols so insertString tests the new separator at once.
         Dec = formatSymbols.getDecimalSeparator();         
         m_format.setDecimalFormatSymbols(formatSymbols);
      }

      public void setGroupingSeparator(char groupingSeparator)
      {
         DecimalFormatSymbols formatSymbols = m_format.getDecimalFormatSymbols();
         formatSymbols.setGroupingSeparator(groupingSeparator);
         Group = formatSymbols.getGroupingSeparator();         
         m_format.setGroupingUsed(true);
         m_format.setDecimalFormatSymbols(formatSymbols);
      }

                        
      /**
       * Accepts an insertion only if the resulting text still parses to the end. The exceptions
       * are a lone minus or decimal separator typed into an empty field, and a decimal or grouping
       * separator at which the parse stops, with one decimal separator at most. Anything else, and
       * any exception, is dropped silently. Example: typing a into 12 gives 12a; the parse stops
       * at index 2, so nothing is inserted.
       */
      public void insertString(int offset, String insertion, AttributeSet attributes)
         throws BadLocationException
      { 
      	try {	
          // Only a single character typed at offset 0 into an empty field gets the lone-sign
          // exception.
          if (m_text.getText().length() == 0 && offset == 0 && insertion.length() == 1)
          {
              if (insertion.charAt(0) == Minus || insertion.charAt(0) == Dec) {
                super.insertString(offset, insertion, attributes);
                return;
            }
                        
          }
          // Tests the text as it would read after the insertion, not the insertion alone. Example:
          // inserting 5 at offset 0 into 12 tests 512.
          StringBuilder oldText = new StringBuilder(m_text.getText());
          oldText.insert(offset, insertion);
          ParsePosition pos = new ParsePosition(0);
          m_format.parse(oldText.toString(), pos);
          if (pos.getIndex() != oldText.length())
          {
              // A decimal separator at which the parse stops is accepted only if the field has
              // none yet, so a second separator is refused.
              if (pos.getIndex() == oldText.length()-1 && insertion.equals(new String(new char[]{Dec}))
              && (m_text.getText().indexOf(Dec) == -1)) {
                super.insertString(offset, insertion, attributes);                  
            } else if (pos.getIndex() == oldText.length()-1 && 
                        insertion.equals(new String(new char[]{Group}))) {
                super.insertString(offset, insertion, attributes);                  
            }
            // Any other partial parse is refused without inserting.
            return;
          }
         
          super.insertString(offset, insertion, attributes);        
         } catch (Exception eNumber) {
         }
                
      }
      /**
       * Drops the references. After this, insertString hits a null and its catch rejects all
       * input.
       */
      public void cleanUp()
      {
       m_format = null;
       m_text = null;
      }
        
    }
    
   /**
    * initializes the FontButton that is passed as the argument with the appropriate initialization
    * @param fontButton the FontButton to initalize
    */
   protected void initTitleFontButton(FontButton fontButton)
   {
      // Gives the title font button rotation mask 12 for graphs that are not horizontal and whose
      // type lies outside 0 to 14 and 65 to 69. Every other graph gets mask 0.
      super.initTitleFontButton(fontButton);
      
      if (!isGraphHorizontal() && 
           ((m_graph.getGraphType() < 0) || (m_graph.getGraphType() > 14)) &&
           ((m_graph.getGraphType() < 65)  || (m_graph.getGraphType() > 66)) &&
           ((m_graph.getGraphType() < 67)  || (m_graph.getGraphType() > 69))
         )
      {
         int rbutton = 12;
         fontButton.setRotationButtonMask(rbutton);
      } else {
         fontButton.setRotationButtonMask(0);
      }    
   }

   /**
    * Looks for an owner window, checking this panel first and then each window ancestor, and stops
    * at the first Dialog or Frame. The owner's type selects the matching ReferenceDialog
    * constructor, and with no owner the dialog is created with a null frame.
    */
   private ReferenceDialog createReferenceDialog(String title, boolean modal, 
                                                 JPanel p, 
                                                 boolean bHelpEnabled) {
      Component owner = this;
      ReferenceDialog d = null;
      
      for (; owner != null; owner = SwingUtilities.getWindowAncestor(owner)) {
         if (owner instanceof Dialog) {
            d = new ReferenceDialog((Dialog) owner, title, modal, p, bHelpEnabled);
            break;
         } else if (owner instanceof Frame) {
            d = new ReferenceDialog((Frame) owner, title, modal, p, bHelpEnabled);
            break;
         }
      }
      if (owner == null) {
         d = new ReferenceDialog((Frame) null, title, modal, p, bHelpEnabled);
      }  
      return d;    
   }
    

   /**
    * Modal wrapper around the reference-line panel with OK, Cancel and an optional Help button. It
    * copies the table when built, so Cancel, Escape and the close box restore it, while OK keeps
    * the edits.
    */
   class ReferenceDialog extends JDialog
      implements ActionListener, FocusListener, HelpContext {

      public ReferenceDialog(Frame parentFrame, 
                             String title, 
                             boolean modal, 
                             JPanel p, boolean bHelpEnabled) {
         super(parentFrame);
         _initDialog(title, modal, p, bHelpEnabled);
      }
            
      public ReferenceDialog(Dialog parentFrame, 
                             String title, 
                             boolean modal, 
                             JPanel p, boolean bHelpEnabled) {
         super(parentFrame);
         _initDialog(title, modal, p, bHelpEnabled);
      }
    
      /**
       * The table is copied before init and pack. The initial size is recorded only after pack;
       * until then init holds it at -1, and the resize listener does not clamp.
       */
      private void _initDialog(String title, 
                               boolean modal, 
                               JPanel panel, 
                               boolean bHelpEnabled)  {
      
        // Sets the dialog's own help flag, read by init when it builds the buttons.
        m_bHelpEnabled = bHelpEnabled;
        
        setTitle(title);
        setModal(modal);
        m_panel = panel;
        
        // The panel is expected to be a ReferenceLine; any other panel fails this cast.
        JTable table = ((ReferenceLine) m_panel).getTable();
        // Copies every cell value for resetValues to restore later.
        m_data = new Object[table.getRowCount()][table.getColumnCount()];
        for (int i = 0; i < table.getRowCount(); i++) {
           for (int j = 0; j < table.getColumnCount(); j++) {
              m_data[i][j] = table.getValueAt(i,j);
           }
        }              
        
        init();              
        pack();
        m_initialWidth = getWidth();
        m_initialHeight = getHeight();            
       
        // Positions the dialog relative to the button that opened it.
        setLocationRelativeTo(m_referenceLineButton);
        addWindowListener(new WindowAdapter() 
                          {
                              public void windowClosing(WindowEvent we)
                              {
                                  // Closing by the window's close box restores the copied table,
                                  // like Cancel.
                                  resetValues();
                              }
                          });        
        panel = null;
      }

      /**
       * Returns the helpContext id for this component.
       */
      public String getHelpContextID()  
      {
         return getClass().getName();
      }

      /**
       * Sets the helpContext id for this component
       */
      public void setHelpContextID(String strHelpContextID)
      {
         m_strHelpContextID = strHelpContextID;
      }


      /**
       * Set whether or not to grey out the help button
       * @param bValue whether or not to enable the help button
       */
      public void setHelpEnabled(boolean bValue)
      {
         m_bHelpEnabled = bValue;
      }

      /**
       * Get whether or not to grey out the help button
       * @return boolean  the whether or not help is enabled
       */
      public boolean isHelpEnabled()
      {
         return m_bHelpEnabled;
      }

      /**
       * Builds the content pane, the button bar and the resize limit.
       */
      private void init() 
      {
         m_initialWidth = -1;
         m_initialHeight = -1;
         
         JComponent content = (JComponent)this.getContentPane();
         content.setLayout(new BoxLayout(content, BoxLayout.Y_AXIS));
         
         content.setBorder(_sBorder);
         
         // pick the background from the current look and feel
         if (UIManager.getLookAndFeel() instanceof BrowserLookAndFeel) 
            content.setBackground(UIManager.getColor("MenuBar.background"));
         else if (UIManager.getLookAndFeel() instanceof OracleLookAndFeel) 
            content.setBackground(UIManager.getColor(ColorScheme.DARK_LOOK));
        
         // The reference-line panel is wrapped in a GrayPane and placed above the button bar.
         GrayPane gp = new GrayPane(m_panel);
         content.add(gp);
         
         DialogButtonBar buttonPanel = new DialogButtonBar();
         buttonPanel.setBorder(_sBorderButtons);

         // F1 is bound to the Help button for the whole window, so it works from any focused
         // control.
         if (m_bHelpEnabled) {
            String translatedText = rBundle.getString("Help");        
            helpButton = new JButton(StringUtils.stripMnemonic(translatedText));
            helpButton.setMnemonic(StringUtils.getMnemonicKeyCode(translatedText));
            buttonPanel.add(helpButton, DialogButtonBar.CONSTRAINT_HELP);        
            helpButton.addActionListener(this);
            helpButton.addFocusListener(this);
            helpButton.registerKeyboardAction(this, KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
         }
         

         new JPanel();
         okButton = new JButton(rBundle.getString("OK"));
         buttonPanel.add(okButton, DialogButtonBar.CONSTRAINT_YES);        
         okButton.addActionListener(this);
         okButton.addFocusListener(this);

         // make OK the default button
         getRootPane().setDefaultButton(okButton);

         cancelButton = new JButton(rBundle.getString("Cancel"));
         buttonPanel.add(cancelButton, DialogButtonBar.CONSTRAINT_CANCEL);
         cancelButton.addActionListener(this);
         cancelButton.addFocusListener(this);
         // Escape is bound for the whole window and reaches actionPerformed with the Cancel button
         // as source, so it acts as Cancel.
         cancelButton.registerKeyboardAction(this, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);


         getContentPane().add(buttonPanel);
         
             setResizable(true);
         // Keeps the packed size as a minimum: a smaller resize is set back to the larger of the
         // two. Example: a dialog packed at 400 by 300 and dragged to 350 by 320 becomes 400 by
         // 320.
         addComponentListener(new ComponentAdapter()
                              {
                                  public void componentResized(ComponentEvent e)
                                  {
                                      int originalWidth = getWidth();
                                      int width = originalWidth;
                                      int originalHeight = getHeight();
                                      int height = originalHeight;
                                      
                                      if (m_initialWidth != -1) {
                                          width = Math.max(m_initialWidth, width);
                                      }
                                      if (m_initialHeight != -1) {
                                          height = Math.max(m_initialHeight, height);
                                      }
                                      if (originalWidth != width || originalHeight != height) {
                                          setSize(width, height);
                                      }
                                      // The layout is revalidated after every resize, clamped or
                                      // not.
                                      ReferenceDialog.this.validate();
                                  }
                              });

      }


    /**
     * Cancel hides the dialog, repaints the owner and restores the copied table. OK only hides, so
     * the edits stay in the table. Hiding lets the caller's blocked show() return.
     */
    public void actionPerformed(ActionEvent e) 
    {
        if (e.getSource() == cancelButton) {
            setVisible(false);
            getParent().repaint();
            resetValues();
            m_referenceLine.resetFocus();
        }
        else if (e.getSource() == okButton) {
            setVisible(false);
            m_referenceLine.resetFocus();
        }
        else if (e.getSource() == helpButton) {
           try {
              // Help uses the outer panel's provider if set, else the default provider. An
              // unavailable-help error is ignored.
              if (getHelpProvider() != null) {
                 getHelpProvider().showHelp(this);
              } else
              if (HelpUtils.getDefaultHelpProvider() != null) {
                  HelpUtils.getDefaultHelpProvider().showHelp(this);
              }
           } catch (HelpUnavailableException huex) {
           }
      }
    }

   /**
    * When a button gains focus, the reference-line panel is told to reset its focus: resetFocus
    * for Cancel, resetFocusLast for OK and Help.
    */
   public void focusGained(FocusEvent e) 
   {
      if (e.getSource() == cancelButton) {
         m_referenceLine.resetFocus();
      } else if (e.getSource() == okButton) {
         m_referenceLine.resetFocusLast();
      } else if (e.getSource() == helpButton) {
         m_referenceLine.resetFocusLast();
      }
   }

    /**
     * Does nothing.
     */
    public void focusLost(FocusEvent e)
    {
    }

      /**
       * Cancels any cell edit in progress so its value is discarded. It then writes back every
       * saved cell, first columns 1 and up, then column 0.
       */
      public void resetValues() {
         // exit editing mode if editing;
         JTable table = ((ReferenceLine) m_panel).getTable();         
         if (table.isEditing()) {
            int row = table.getEditingRow();
            int col = table.getEditingColumn();
            if (row >= 0 && col >= 0)
               table.getCellEditor(row, col).cancelCellEditing();
         }
         for (int i = 0; i < table.getRowCount(); i++) {
            for (int j = 1; j < table.getColumnCount(); j++) {
               table.setValueAt(m_data[i][j], i,j);
            }
         }
         for (int i = 0; i < table.getRowCount(); i++) {
            table.setValueAt(m_data[i][0],i,0);
         }
      }

      /**
       * Starts as true; _initDialog replaces it with the caller's flag before init builds the
       * buttons.
       */
      private boolean m_bHelpEnabled = true;

      private JButton okButton;
      private JButton cancelButton;
      private JButton helpButton;

      protected JPanel m_panel;
      protected String m_strHelpContextID;
      private Object[][] m_data;
      /**
       * Packed size used as the resize minimum; -1 means no size has been recorded yet.
       */
      private int m_initialWidth;
      private int m_initialHeight; 

      private final Border _sBorder = new EmptyBorder(6,6,8,5);
      private final Border _sBorderButtons = new EmptyBorder(8,10,0,10);
   }
    
   /**
    * Defaults to showing the repeatable warnings on every apply.
    */
   protected boolean m_repeatWarnings = true;
   /**
    * Filled by _initializeCurrentValues at the start of every check.
    */
   protected double m_currentMaxValue, m_currentMinValue, m_currentIncrValue;
   protected double m_currentBaselineValue;
   /**
    * Default factor for the far-from-data warnings.
    */
   protected int m_multiplier = 10;
   protected ReferenceLine m_referenceLine;
   /**
    * Set by itemStateChanged and cleared by _init. applyAfterCheck writes the log scale or base
    * only while the matching flag is set.
    */
   protected boolean m_bScaleLogarithmicChanged = false;
   protected boolean m_bLogarithmicBaseChanged = false;
    /**
     * Set after the reference dialog has been opened and closed.
     */
    protected boolean m_bReferenceLineChanged = false;
    protected double autoTickStep;
   /**
    * Property name for axis maximum value change.
    */
   public static final String PROPERTY_AXIS_MAX_VALUE = "AxisMaxValue";

   /**
    * Property name for axis minimum value change.
    */
   public static final String PROPERTY_AXIS_MIN_VALUE = "AxisMinValue";
   
   /**
    * Property name for axis major tick step change. 
    */
   public static final String PROPERTY_AXIS_MAJOR_TICK_STEP = "AxisMajorTickStep";

   /**
    * Property name for axis auto max change. 
    */
   public static final String PROPERTY_AXIS_AUTO_MAX = "AxisAutoMax";
   
   /**
    * Property name for axis auto min change. 
    */
   public static final String PROPERTY_AXIS_AUTO_MIN = "AxisAutoMin";

   /**
    * Property name for axis auto tick step change. 
    */
   public static final String PROPERTY_AXIS_AUTO_TICK_STEP = "AxisAutoTickStep";
   /**
    * Property name for axis log scale change. 
    */
   public static final String PROPERTY_AXIS_LOG_SCALE = "AxisLogScale";

   /**
    * Property name for axis log base change. 
    */
   public static final String PROPERTY_AXIS_LOG_BASE = "AxisLogarithmicBase";
}
