/*
 * Builds a Swing panel that edits a ViewFormat. A category list on the left (Not Specified, None,
 * Default, Number, Currency, Percent, Custom) drives processCategory, which swaps the right side
 * between a description, a shared number/currency/percent control panel and a custom-pattern
 * editor. initialize creates every widget and then calls init, which copies an existing ViewFormat
 * into the widgets with m_sentPropertyChangeEvent cleared, so loading a format fires no property
 * changes; setViewFormat repeats that load, and setLocale rebuilds the whole UI from fresh
 * resource bundles. While the user edits, the listener methods keep cached flags and negative-type
 * indexes in step and fire named property change events, and apply() reads the widgets back into a
 * new ViewFormat for the chosen category and caches it as m_viewFormat. Category list indexes and
 * the NUMBER_FORMAT_TYPE constants differ by one, with Not Specified at list index 0 but constant
 * 6.
 */
package oracle.dss.dataView.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import oracle.adf.share.mt.util.MultiTenantStorage;
import oracle.adfdtinternal.model.dvt.util.gui.InsertButton;
import oracle.adfdtinternal.model.dvt.util.help.HelpContext;
import oracle.bali.ewt.graphics.ImageUtils;
import oracle.bali.ewt.spinBox.NumericSpinBox;
import oracle.bali.ewt.text.MultiLineLabel;
import oracle.bali.ewt.text.WordWrapper;
import oracle.bali.share.nls.StringUtils;
import oracle.dss.dataView.managers.ViewFormat;
import oracle.dss.util.ErrorHandler;

/**
 * Graphical User Interface component for formatting numbers.
 * <p>
 * Use this panel to give your users the ability to
 * specify the formatting of numbers such as the scale factor,
 * number of decimal places, currency symbol, etc.
 * 
 * <p>
 * The tasks that this panel can perform include:
 * <ul>
 * <li>Assigning the specified number format to the selected cells.
 * This panel does not provide a button for this function. Typically, this function is
 * accessed via a button that you place alongside the panel.
 * </ul>
 */
public class NumberFormatPanel extends JPanel
       implements ItemListener, PropertyChangeListener, ActionListener,
                   ChangeListener, ListSelectionListener, HelpContext
{ 
  /**
   * Constructor
   * 
   * @param viewformat Specify the number formatting.
   */
  public NumberFormatPanel(ViewFormat viewformat)
  {

  	
	// While this flag is false, setLocale only sets the locale. A call from the superclass
	// constructor arrives before the bundles and widgets exist, and the field's false initializer
	// runs after that call, so only this assignment enables the full rebuild.
	m_bSuperCalled = true;
	// Uses custom format type 1, the same value the field starts with.
	initConstructor(viewformat, 1);
  }

  /**
   * Constructor
   * 
   * @param viewformat Specify the number formatting.
   * @param  nCustomNumberFormatType the custom number format type used to
   * validate custom format strings.
   * 
   */
  public NumberFormatPanel(ViewFormat viewformat, int nCustomNumberFormatType)
  {
    m_bSuperCalled = true;
    // initConstructor loads the resource bundles before initialize, because initialize and
    // getPreferredSize both read rBundle.
    initConstructor(viewformat, nCustomNumberFormatType);
  }

  /**
   * Sets the error handler
   * 
   * @param eh the error handler
   */
  public void setErrorHandler(ErrorHandler eh)
  {
    m_eh = eh;  
  }
  
  /**
   * Returns the error handler
   * 
   * @return the error handler
   */
  public ErrorHandler getErrorHandler()
  {
    return m_eh;
  }
  
  /**
   * Set the custom number format type.
   *   
   * @param nCustomNumberFormatType Set the new custom number format type..
   * 
   */
  public void setCustomNumberFormatType(int nCustomNumberFormatType)
  {
    // The type is passed to validateFormatString and initWithString for custom patterns;
    // initialize and the currency symbol handler also read it, and a value of 2 leaves out the red
    // copies of the negative-format entries. Changing it does not rebuild the negative lists until
    // initialize runs again or the currency symbol changes.
    m_nCustomNumberFormatType = nCustomNumberFormatType;
  }

  /**
   * Return custom number format type.  
   *   
   * @return The custom number format type.
   * 
   */
  public int getCustomNumberFormatType()
  {
    return m_nCustomNumberFormatType;
  }

  /**
   * Changes the locale used by this panel.
   *
   * @param loc The locale to be set
   */
    public void setLocale(Locale loc)
    {
            // The superclass call comes first so getLocale() below, and in createViewFormat and
            // apply, already returns the new locale.
            super.setLocale(loc);
      // Skips the rebuild for calls made before a constructor body has run; see the constructors.
      if (!m_bSuperCalled)
        return;
            // Bundles are reloaded before initialize, which reads every caption from them.
            updateResourceBundle(loc);

            if (m_viewFormat != null)
            {
                    // The format's locale drives the grouping separator caption, the stored
                    // default currency symbol and the insert button locale during the rebuild.
                    m_viewFormat.setLocale(loc);
            }
      // If user doesn't set default format in this panel, use locale's default 
      // as default one.
      if (!m_defaultFormatSet)
      {
        // The locale's currency pattern decides which default string is used: a non-blank positive
        // prefix picks HEAD_CURR_DEFAULT_STR, otherwise a non-blank suffix picks
        // TAIL_CURR_DEFAULT_STR, and a pattern with neither falls back to the head string. A
        // default set through setDefaultFormat is never replaced here.
        DecimalFormat numFmt = (DecimalFormat) NumberFormat.getCurrencyInstance(getLocale());
        // Trimming drops spacing around the symbol, so a prefix made only of whitespace counts as
        // empty.
        String prefix = numFmt.getPositivePrefix().trim();
        String suffix = numFmt.getPositiveSuffix().trim();
        if (prefix!=null && prefix.length()>0)
          m_defaultFormat = HEAD_CURR_DEFAULT_STR;
        else if (suffix!=null && suffix.length()>0)
          m_defaultFormat = TAIL_CURR_DEFAULT_STR;
        else
          m_defaultFormat = HEAD_CURR_DEFAULT_STR;      
      }
            // Rebuilds every widget and reloads m_viewFormat into it, so edits not yet written
            // back by apply() are replaced; the custom pattern vector and cached flags are fields
            // and survive the rebuild.
            initialize(m_viewFormat);
    }

  /**
   *  Returns the Context-Sensitive Help ID string.
   *  @return the HelpContext  string
   */
  public String getHelpContextID()
  {
    // Built from the runtime class, so a subclass reports its own fully qualified name.
    return getClass().getName();
  }

  /**
       * Sets the HelpContext string for help.
       */
  public void setHelpContextID(String strHelpContextID)
  {
    m_strHelpContextID = strHelpContextID;
  }

  /**
   * Gets the ViewFormat that specifies the formatting for numbers
   * specified by the NumberFormatPanel user interface.
   *
   * @return ViewFormat The complete format information specifying the formatting
   * of numbers specified by this user interface.
   */
    public ViewFormat apply()
    {
            // Stays null only when building a custom format throws; Not Specified returns before
            // the cache update.
            ViewFormat viewFormat = null;

            // getFormatType turns the category list index into a NUMBER_FORMAT_TYPE constant, so
            // the branch follows the selected category, not the type stored in m_viewFormat.
            switch (getFormatType())
            {
                    case NUMBER_FORMAT_TYPE_NONE:

                            // For None a fresh format gets every Used flag switched on and no
                            // values set, so its number type and other values stay at ViewFormat's
                            // own defaults.
                            viewFormat = new ViewFormat();
                            viewFormat.setLocale(getLocale());
                            viewFormat.setLeadingZeroUsed(true);
                            viewFormat.setDecimalDigitUsed(true);
                            viewFormat.setPosNumFmtUsed(true);
                            viewFormat.setNegNumFmtUsed(true);
                            viewFormat.setPosCurFmtUsed(true);
                            viewFormat.setNegCurFmtUsed(true);
                            viewFormat.setScaleFactorUsed(true);
                            viewFormat.setThousandSeparatorUsed(true);
                            viewFormat.setScaleDownBillionsUsed(true);
                            viewFormat.setScaleDownMillionsUsed(true);
                            viewFormat.setScaleDownQuadrillionsUsed(true);
                            viewFormat.setScaleDownThousandsUsed(true);
                            viewFormat.setNumberTypeUsed(true);
                            break;
                    case NUMBER_FORMAT_TYPE_DEFAULT:

                            // Starts from createViewFormat and then initialises the format from
                            // the default format string with type 1, independent of
                            // m_nCustomNumberFormatType.
                            viewFormat = createViewFormat();
                            viewFormat.initWithString(getDefaultFormat(), 1);
                            break;
                    case NUMBER_FORMAT_TYPE_NUMBER:
                    case NUMBER_FORMAT_TYPE_CURRENCY:

                            viewFormat = createViewFormat();
                            // Number and currency share the control panel; setNumberFormat copies
                            // separator, scale, decimals and the negative setting, plus the symbol
                            // for currency.
                            setNumberFormat(viewFormat);
                            break;
                    case NUMBER_FORMAT_TYPE_PERCENT:

                            // Percent takes only the decimal places from the controls, plus number
                            // type 2.
                            viewFormat = getPercentageFormat();
                            break;

                    case NUMBER_FORMAT_TYPE_CUSTOM:
              try
              {
                // if the text field has something, add to the list of 
                // custom number formats
                String formatStr = m_customTypeTextField.getText();
                boolean formatSet = false;
                // An empty field goes straight to the list selection, so applying with nothing
                // typed uses the selected pattern.
                if (formatStr != null && formatStr.length() > 0)
                {
                  // Check if the formatStr is in the list. 
                  int index = m_customTypeVector.indexOf(formatStr);
                  // A typed pattern already in the list is just selected; a new one is validated
                  // against the custom number format type and, if valid, appended and selected. An
                  // invalid new pattern is skipped here without a message, unlike the Add button,
                  // which shows an error dialog.
                  if (index == -1)
                  {
                    // Add to vector only if:
                    // 1. Not already in vector
                    // 2. Valid format string.
                    ViewFormat tmp = new ViewFormat();
                    boolean valid = tmp.validateFormatString(m_customTypeTextField.getText(), getCustomNumberFormatType());
                    if (valid)
                    {
                      m_customTypeVector.addElement(formatStr);
                      m_customTypeList.setListData(m_customTypeVector);
                      m_customTypeList.setSelectedIndex(m_customTypeVector.size()-1);
                    }
                  }
                  else
                  {
                    m_customTypeList.setSelectedIndex(index);
                  }
                }
                // With no selection, as after deleting the last pattern, the previously applied
                // format is returned unchanged.
                if (m_customTypeList.getSelectedValue() != null)
                {
                  viewFormat = createViewFormat();
                              
                  // The selected pattern is parsed with the panel's custom format type; a parse
                  // exception is caught below.
                  viewFormat.initWithString(getCurrentCustomPatternString(), getCustomNumberFormatType());
                }
                else
                {
                  // Use the existing format so user does not see an error.
                  viewFormat = getViewFormat();
                } 
              }
              catch (Exception viewFormatException)
              {
                // Any exception while building the custom format yields null, and that null also
                // replaces the cached m_viewFormat below.
                viewFormat = null;
              }
              break;

                    case NUMBER_FORMAT_TYPE_NOT_SPECIFIED:
                            // Returns before the cache update, so m_viewFormat keeps the last
                            // applied format.
                            return null; // No change
            }

            if (viewFormat != null)
            {
                    int type = getFormatType();
                    // Only Number (2), Currency (3) and Percent (4) pass this test; subtracting 2
                    // gives the ViewFormat number type, e.g. Currency 3 - 2 = 1, the same values
                    // that init and setFormatType(ViewFormat) read back.
                    if ((type > NUMBER_FORMAT_TYPE_DEFAULT) && (type < NUMBER_FORMAT_TYPE_CUSTOM))
                    {
                            viewFormat.setNumberType(type - 2);
                    }
            }

            //  Update the local ViewFormat cache.
            m_viewFormat = viewFormat;

            // Callers receive the same object that getViewFormat returns from now on.
            return viewFormat;
    }
    
    /**
     * Size comes from two integer entries of the resource bundle, with 41 pixels added to the
     * width. initialize sizes the main, right and custom panels from it, so rBundle must be loaded
     * first and both entries must parse as integers, or NumberFormatException is thrown.
     */
    public Dimension getPreferredSize()

	{

    		int width = Integer.parseInt(rBundle.getString("NumberFormatPanelWidth")) + 41;

    		int height = Integer.parseInt(rBundle.getString("NumberFormatPanelHeight"));

		return new Dimension(width, height);

	}
    
    /**
     * Sets the name of the application launching this panel.
     * This name is used as the title of error dialogs.
     * @see #getApplicationName 
     * @param name The name of the application launching this panel.
     */     
    public void setApplicationName(String name) { m_applicationName = name; }
    
    /**
     * Returns the name of the application launching this panel.
     * This name is used as the title of error dialogs.
     * @see #setApplicationName 
     * @return The name of the application which opened this panel.
     */
    public String getApplicationName() { return m_applicationName; }

    /**
     * Minimum equals preferred, so layouts cannot shrink the panel below the bundle size.
     */
    public Dimension getMinimumSize() { return getPreferredSize(); }
    /**
     * Item and property change callbacks exist for the implemented interfaces but do nothing; this
     * class never registers itself for those events.
     */
    public void itemStateChanged (ItemEvent e)
    {
  
    }

    public void propertyChange (PropertyChangeEvent e)
    {

    }

    /**
     * Decimal place changes are forwarded only outside init. The old value -1 lies below the spin
     * box minimum of 0, so firePropertyChange never drops the event as unchanged.
     */
    public void stateChanged(ChangeEvent e)
    {
      if (e.getSource() == m_decimalSpinBox )
      {
        if (m_sentPropertyChangeEvent)
        {
          firePropertyChange (PROPERTY_DECIMAL_PLACES, -1,m_decimalSpinBox.getIntValue());
        }
      }
    }

  /**
   * add a string to the custom number type list. The pattern
   * number string should be valid.
   *  
   *  WARNING: The UI doesn't check if the pattern number string is duplicated or 
   *  required number string format
   * 
   * @param pattern custom pattern number string.
   */
  public void addCustomPatternString(String pattern)
  {
    // The list was built over this same vector, so the new entry shows after a repaint without
    // resetting list data; neither duplicates nor validity are checked.
    m_customTypeVector.addElement(pattern);
    m_customTypeList.repaint();
  }
  
  /**
   * Sets the current selected custom pattern number string. If the pattern 
   * number string is in list, set this string as current selected string. If the
   * pattern number string is not in list, it is added to the list and set as
   * the current selected pattern number string.
   * 
   * @param  pattern custom pattern number string.
   */
  public void setCurrentCustomPatternString(String pattern)
  {
    // An absent pattern is appended and the list data reset to the vector before selecting it;
    // setSelectedValue with true also scrolls it into view. A present pattern is only selected.
    if (!m_customTypeVector.contains(pattern))
    {
      m_customTypeVector.addElement(pattern);
      m_customTypeList.setListData(m_customTypeVector);
      m_customTypeList.setSelectedValue(pattern,true);
      m_customTypeList.repaint();
    }
    else
      m_customTypeList.setSelectedValue(pattern,true);    
  }
  
  /**
   * Sets the list of custom pattern number string. The first string in the list
   * is set as current selected value.
   * 
   * WARNING: DON'T check if the pattern number string is duplicated or required 
   * number string format.
   * 
   * @param patternVector The custom pattern number string list.
   */
  public void setCustomPatternStringList(Vector patternVector)
  {
    // A null vector leaves the current list untouched.
    if (patternVector==null)
      return;
    // The caller's vector itself becomes the backing list, so later Add, Delete and apply()
    // changes show up in it, and getCustomPatternStringList returns the same object.
    m_customTypeVector = patternVector;      
    m_customTypeList.setListData(m_customTypeVector);
    // Selects the first pattern; on an empty vector JList ignores the out-of-range index and
    // nothing is selected.
    m_customTypeList.setSelectedIndex(0);
    m_customTypeList.repaint();
  }
  
  /**
   * Gets the list of custom pattern number string.
   * 
   * @return the list of custom pattern number string.
   */
  public Vector getCustomPatternStringList()
  {
    // Returns the live vector, not a copy; caller edits change the list contents directly.
    return m_customTypeVector;
  }
  
  /**
   * Builds the mark checkbox caption for scale index 1 to 5, thousands to quadrillions; any other
   * value, including 0 when the scale combo has no selection, returns null.
   */
  protected String getScaleMarkString(int index)
  {
    String string = null;
    
    // Get mark rulers string from UtilBundle
    String args[] = new String[1];
    // Each case fetches the unit letter from the util bundle, wraps it in single quotes and
    // formats it into the localized caption pattern as argument 0. MessageFormat inserts String
    // arguments as they are, so the quotes appear in the caption.
    switch (index)
    {
      case 1:
        args[0] = rUtilBundle.getString("K"); 
        args[0] = "'" + args[0] + "'"; 
        string = rBundle.getString("Show 'K' for thousands");
        string = MessageFormat.format(string, args);
        break;
      case 2:
        args[0] = rUtilBundle.getString("M"); 
        args[0] = "'" + args[0] + "'"; 
        string = rBundle.getString("Show 'M' for millions");
        string = MessageFormat.format(string, args);
        break;
      case 3:
        args[0] = rUtilBundle.getString("B"); 
        args[0] = "'" + args[0] + "'"; 
        string = rBundle.getString("Show 'B' for billions");
        string = MessageFormat.format(string, args);
        break;
      case 4:
        args[0] = rUtilBundle.getString("T"); 
        args[0] = "'" + args[0] + "'"; 
        string = rBundle.getString("Show 'T' for trillions");
        string = MessageFormat.format(string, args);
        break;
      case 5:
        args[0] = rUtilBundle.getString("Q"); 
        args[0] = "'" + args[0] + "'"; 
        string = rBundle.getString("Show 'Q' for quadrillions");
        string = MessageFormat.format(string, args);
        break;
      default:
        break;
    }

    // Callers pass the result through StringUtils to split off the mnemonic.
    return string;
  }
           
  /**
   * Dispatches on the event source. Each branch first updates dependent widgets or cached flags
   * and then fires its property only when m_sentPropertyChangeEvent is set, so actions triggered
   * while init loads a format stay silent.
   */
  public void actionPerformed(ActionEvent e)
  {
    if (e.getSource() == m_defaultScaleMarkCheckBox)
    {
      if (m_sentPropertyChangeEvent)
      {
        // A checkbox action means its state has just toggled, so the negation of the new state
        // serves as the old value.
        firePropertyChange (PROPERTY_SCALE_SIGN, !m_defaultScaleMarkCheckBox.isSelected(),m_defaultScaleMarkCheckBox.isSelected());
      }
    }
    else if (e.getSource() == m_scaleComboBox)
    {
      // Relabels the mark checkbox with the letter of the newly chosen unit, e.g. combo index 1
      // gives scale factor 2 and the millions caption.
      String string = getScaleMarkString(getScaleFactor());
      m_defaultScaleMarkCheckBox.setText(StringUtils.stripMnemonic(string));
      m_defaultScaleMarkCheckBox.setMnemonic(StringUtils.getMnemonicKeyCode(string));
                  // With no combo selection getScaleFactor returns 0 and the mark box is disabled.
                  m_defaultScaleMarkCheckBox.setEnabled(getScaleFactor() != 0);
      if (m_sentPropertyChangeEvent)
      {
        // Old value -1 never equals a factor of 0 to 5, so the event is always delivered.
        firePropertyChange (PROPERTY_SCALE_FACTOR, -1, getScaleFactor());
      }
    }
    else if (e.getSource() == m_scaleCheckBox)
    {
      // Unit and mark controls are only usable while scaling is on.
      m_scaleComboBox.setEnabled(m_scaleCheckBox.isSelected());
      m_defaultScaleMarkCheckBox.setEnabled(m_scaleCheckBox.isSelected());
      if (m_sentPropertyChangeEvent)
      {
        firePropertyChange (PROPERTY_SCALE, !m_scaleCheckBox.isSelected(),m_scaleCheckBox.isSelected());
      }
    }
    else if (e.getSource() == m_use1000SeperatorCheckBox)
    {
      // This cached flag is what isShowThousandSeparator returns and what processCategory copies
      // back into the checkbox when Number or Currency is shown again.
      m_use1000Seperator = m_use1000SeperatorCheckBox.isSelected();
      if (m_sentPropertyChangeEvent)
      {
        firePropertyChange (PROPERTY_THOUSAND_SEPARATOR, !m_use1000SeperatorCheckBox.isSelected(), m_use1000SeperatorCheckBox.isSelected());
      }
    }
    else if (e.getSource() == m_currencySymbolCheckBox)
    {
      // Turning the symbol on enables the combo and reselects its entry, which runs the combo
      // branch below to refresh the positive format and the currency negative entries.
      if (m_currencySymbolCheckBox.isSelected())
      {
        m_dollarSignComboBox.setEnabled(true);
        
        // Reselect the current item so the combo box fires its update.
        m_dollarSignComboBox.setSelectedIndex(m_dollarSignComboBox.getSelectedIndex());
      }
      else
      {
        m_dollarSignComboBox.setEnabled(false);
      }
      // Cached for setCurrencySymbol, which writes an empty symbol into the format when the flag
      // is false.
      m_useCurrencySymbol = m_currencySymbolCheckBox.isSelected();
      if (m_sentPropertyChangeEvent)
      {
          firePropertyChange (PROPERTY_CURRENCY_SYMBOL_USED, !m_currencySymbolCheckBox.isSelected(),m_currencySymbolCheckBox.isSelected());
      }
    }
    else if (e.getSource() == m_dollarSignComboBox)
    {
      // Old values are null, so both events of this branch reach listeners even when the symbol
      // has not changed.
      String oldValue = null;
      String argND[] = new String[1];
      String translatedText;
      // head marks entries whose symbol precedes the digits; it chooses between the two mirror
      // positive formats in getPositiveFormat.
      boolean head = false;
      // Combo indexes follow the order of m_vectorDollarSign: 0 and 1 are the dollar sign before
      // and after the digits, 2 pound, 3 yen, 4 and 5 euro before and after, 6 to 9 the codes USD,
      // JPY, GBP and EUR, and 10 the first entry added after those. Cases 0 and 4 fall through to
      // 1 and 5 to share the symbol but keep head true.
      switch (m_dollarSignComboBox.getSelectedIndex())
      {
        case 0:
          head = true;
        case 1:
          argND[0] = Dollar;
          break;
        case 2:
          argND[0] = Pound;
          head = true;
          break;
        case 3:
          argND[0] = Yen;
          head = true;
          break;
        case 4:
          head = true;
        case 5:
          argND[0] = Euro;
          break;
        case 6:
          argND[0] = USD;
          break;
        case 7:
          argND[0] = JPY;
          break;
        case 8:
          argND[0] = GBP;
          break;
        case 9:
          argND[0] = EUR;
          break;
        case 10:
          argND[0] = (String)m_dollarSignComboBox.getSelectedItem();
          // For the added entry the side follows the default format: head when m_defaultFormat
          // equals HEAD_CURR_DEFAULT_STR.
          if (HEAD_CURR_DEFAULT_STR.equals(m_defaultFormat))
            head = true;
          break;
      }
      // Reports the positive currency format for the chosen side, mapped from the current positive
      // format of m_viewFormat.
      if (m_sentPropertyChangeEvent)
        firePropertyChange (PROPERTY_POSITIVE_FORMAT, null, Integer.valueOf(getPositiveFormat(m_viewFormat, head)));

      // The currency negative entries embed the symbol, so they are rebuilt for it; with the pound
      // entry, the template ({0}123) becomes the symbol followed by 123 in parentheses.
      m_negativeListVectorForCur = new Vector();
      translatedText = NegCur0;
      translatedText = MessageFormat.format (translatedText, argND);
      m_negativeListVectorForCur.addElement (translatedText);
      translatedText = NegCur1;
      translatedText = MessageFormat.format (translatedText, argND);
      m_negativeListVectorForCur.addElement (translatedText);
      translatedText = NegCur2;
      translatedText = MessageFormat.format (translatedText, argND);
      m_negativeListVectorForCur.addElement (translatedText);
      translatedText = NegCur3;
      translatedText = MessageFormat.format (translatedText, argND);
      m_negativeListVectorForCur.addElement (translatedText);
      translatedText = NegCur4;
      translatedText = MessageFormat.format (translatedText, argND);
      m_negativeListVectorForCur.addElement (translatedText);
      translatedText = NegCur5;
      translatedText = MessageFormat.format (translatedText, argND);
      m_negativeListVectorForCur.addElement (translatedText);
      translatedText = NegCur6;
      translatedText = MessageFormat.format (translatedText, argND);
      m_negativeListVectorForCur.addElement (translatedText);
      translatedText = NegCur7;
      translatedText = MessageFormat.format (translatedText, argND);
      m_negativeListVectorForCur.addElement (translatedText);
      // The second set of eight are the red variants, drawn red by the renderer from index 8, and
      // custom format type 2 leaves them out. Only in this branch is the rebuilt list pushed into
      // the negative list and the stored currency negative type reselected.
      if (getCustomNumberFormatType()!=2)
      {
        translatedText = NegCur0;
        translatedText = MessageFormat.format (translatedText, argND);
        m_negativeListVectorForCur.addElement (translatedText);
        translatedText = NegCur1;
        translatedText = MessageFormat.format (translatedText, argND);
        m_negativeListVectorForCur.addElement (translatedText);
        translatedText = NegCur2;
        translatedText = MessageFormat.format (translatedText, argND);
        m_negativeListVectorForCur.addElement (translatedText);
        translatedText = NegCur3;
        translatedText = MessageFormat.format (translatedText, argND);
        m_negativeListVectorForCur.addElement (translatedText);
        translatedText = NegCur4;
        translatedText = MessageFormat.format (translatedText, argND);
        m_negativeListVectorForCur.addElement (translatedText);
        translatedText = NegCur5;
        translatedText = MessageFormat.format (translatedText, argND);
        m_negativeListVectorForCur.addElement (translatedText);
        translatedText = NegCur6;
        translatedText = MessageFormat.format (translatedText, argND);
        m_negativeListVectorForCur.addElement (translatedText);
        translatedText = NegCur7;
        translatedText = MessageFormat.format (translatedText, argND);
        m_negativeListVectorForCur.addElement (translatedText);
        m_negativeList.setListData(m_negativeListVectorForCur);
        // Restores the stored selection, which already includes the red offset of 8.
        m_negativeList.setSelectedIndex(m_currencyNegativeType);
      }
      if (m_sentPropertyChangeEvent)
      {
        firePropertyChange(PROPERTY_DOLLAR_SIGN, oldValue,argND[0]);
      }
    }
    else if (e.getSource() == m_customInsert)
    {
            // The chosen token is inserted at the caret, so it lands where the user is editing
            // rather than at the end of the text.
            int oldPos = m_customTypeTextField.getCaretPosition();
            String insertString = null;
            // Indexes follow the order of the tmpInsert labels built in initialize; each label
            // maps to the single pattern character inserted.
            switch (m_customInsert.getSelectedIndex())
      {
        case 0: insertString = (","); break;
        case 1: insertString = ("."); break;
        case 2: insertString = ("$"); break;
        case 3: insertString = ("0"); break;
        case 4: insertString = ("9"); break;
        case 5: insertString = ("D"); break;
        case 6: insertString = ("S"); break;
        case 7: insertString = ("G"); break;
        case 8: insertString = ("C"); break;
        case 9: insertString = ("L"); break;
        case 10: insertString = ("U"); break;
      }
            try
            {
        // Exceptions from the document insert are swallowed and the action ends without further
        // change.
        m_customTypeTextField.getDocument().insertString(oldPos,insertString,null);
            }
      catch (Exception e1)
      {
      }
    }
    else if (e.getSource() == m_customAddButton)
    {
      // Add is enabled by the caret listener only while the text is non-blank; the typed pattern
      // is validated with the panel's custom format type before it is stored.
      if (m_customTypeTextField.getText() != null)
      {
        ViewFormat tmp = new ViewFormat();
        boolean valid = tmp.validateFormatString(m_customTypeTextField.getText(), getCustomNumberFormatType());
        if (!valid)
        {
          // An invalid pattern shows the NumberFormatError message from the bundle and returns,
          // keeping the text and putting focus back in the field for correction.
          displayErrorMessage("NumberFormatError");
          m_customTypeTextField.requestFocus();
          return;
        }
        // Duplicates are not checked here, so the same pattern can be added twice.
        m_customTypeVector.addElement(m_customTypeTextField.getText());
        // Select the added format string.
        m_customTypeList.setListData(m_customTypeVector);
        m_customTypeList.setSelectedIndex(m_customTypeVector.size()-1);
        m_customTypeTextField.setText("");
      }
    }
    else if (e.getSource() == m_customDeleteButton)
    {
      // Example: deleting index 2 of three patterns leaves two, so index 2 is out of range and
      // index 1 is selected; deleting the only pattern leaves no selection, and apply() then
      // returns the previous format.
      if (m_customTypeList.getSelectedIndex() > -1)
      {
        int index = m_customTypeList.getSelectedIndex();
        m_customTypeVector.removeElementAt(m_customTypeList.getSelectedIndex());
        m_customTypeList.setListData(m_customTypeVector);
        // Select the item now at the deleted position, or the one before it.
        if (index < m_customTypeVector.size())
          m_customTypeList.setSelectedIndex(index);
        else if (index>0)
          m_customTypeList.setSelectedIndex(index-1);
      }
    }
  }

  /**
   * Handles selection changes of the three lists. The negative list listener is added only after
   * initialize's init call, so loading a format never reaches the negative branch.
   */
  public void valueChanged(ListSelectionEvent e)
  {
    if (e.getSource() == m_customTypeList)
    {
      if (m_customTypeList.getSelectedIndex()>-1 )
      {
        // Old value null means every selection change, including intermediate adjusting events,
        // reaches listeners.
        if (m_sentPropertyChangeEvent && m_customTypeList.getSelectedValue() != null)
          firePropertyChange(PROPERTY_CUSTOM_TYPE_CHANGE, null, m_customTypeList.getSelectedValue());
      }
    }
    else if (e.getSource() == m_typeList)
    {
      // The lead index is the row just chosen; processCategory swaps the right panel for it.
      processCategory(m_typeList.getSelectionModel().getLeadSelectionIndex());
    }
    else if (e.getSource() == m_negativeList)    
    {
       // Replacing the list data clears the selection and reports index -1, which is ignored.
       if (m_negativeList.getSelectedIndex() == -1)
          return;
       // Types 2 and 3 are NUMBER_FORMAT_TYPE_NUMBER and CURRENCY; for any other category only the
       // event below is fired.
       int type = getFormatType();
      
       //Save the old selected negative number/currency type
       if (type == 2)  
       {
         // The previously stored index becomes the old value that typeChanged compares with the
         // new selection.
         m_oldSelectedNegativeType = m_numberNegativeType;
         //Update the current selected number negative type
         m_numberNegativeType = m_negativeList.getSelectedIndex();
         // Number entries 3 to 5 are the red copies of entries 0 to 2, so index 4 turns red on and
         // getNegativeFormat reports 4 - 3 = 1.
         if (m_negativeList.getSelectedIndex() >= 3)
           m_negativeRed = true;
         else
           m_negativeRed = false;
       }
       else if (type == 3)
       {
         m_oldSelectedNegativeType = m_currencyNegativeType;
         //Update the current selected currency negative type
         m_currencyNegativeType = m_negativeList.getSelectedIndex();
         // Currency entries 8 and up are the red copies of entries 0 to 7.
         if (m_negativeList.getSelectedIndex() >= 8)
           m_negativeRed = true;
         else
           m_negativeRed = false;
       }
       //Fire property change
       typeChanged(this.PROPERTY_NEGATIVENUMBER_TYPE_CHANGE,m_negativeList.getSelectedIndex()); 
    }
  }
  
  /**
   *  Sets whether the help button is enabled.
   *
   *  @param bValue <code>true</code> to enable the HELP button;
   *                <code>false</code> to disable it.
   */
  public void setHelpEnabled(boolean bValue)
  {
    m_bHelpEnabled = bValue;
  }

  /**
   *  Returns whether the help button is enabled.
   *
   *  @return <code>true</code> if the HELP button is enabled;
   *          <code>false</code> otherwise.
   */
  public boolean isHelpEnabled()
  {
    return m_bHelpEnabled;
  }

  /**
   * Sets the default format which belongs to default format type. If it is not
   * set before transferring to panel, current locale's default format will be
   * used as default one. For different locale, default format is different.
   * 
   * @param format The default format. Default value is "L999G999G999".
   */
  public void setDefaultFormat(String format)
  {
    // Marks the default as chosen by the caller so setLocale no longer replaces it with the
    // locale-derived string. The Default category's description shows the new value only when
    // processCategory runs that case again.
    m_defaultFormatSet = true;
    m_defaultFormat = format;
  }
  
  /**
   * Returns the default format which belongs to default format type.
   * Unless set by the user or by the locale, the return value is the default
   * value "L999G999G999".
   * 
   * @return The default format.
   */
  public String getDefaultFormat()
  {
    return m_defaultFormat;
  }
  
  /**
   * Returns the selected format type, one of the NUMBER_FORMAT_TYPE constants.
   *
   */
  public int getFormatType()
  {
    // List index n maps to constant n - 1 for indexes 1 to 6, e.g. index 4 (Currency) gives 3;
    // index 0 and no selection (-1) give NOT_SPECIFIED, which is 6.
    switch (m_typeList.getSelectedIndex())
    {
      case 1: return this.NUMBER_FORMAT_TYPE_NONE;
      case 2: return this.NUMBER_FORMAT_TYPE_DEFAULT;
      case 3: return this.NUMBER_FORMAT_TYPE_NUMBER;
      case 4: return this.NUMBER_FORMAT_TYPE_CURRENCY;
      case 5: return this.NUMBER_FORMAT_TYPE_PERCENT;
      case 6: return this.NUMBER_FORMAT_TYPE_CUSTOM;
      case 0:
      default: return this.NUMBER_FORMAT_TYPE_NOT_SPECIFIED;

    }
  }

  /**
   * Selects a formatting type from the categories list.
   *
   *
   */
  public void setFormatType(int formatType)
  {
    // Inverse of getFormatType: each constant selects list index constant + 1, written as NONE + k
    // since NONE is 0. The selection change reaches valueChanged on the category list and so
    // processCategory.
    switch (formatType)
    {
      case NUMBER_FORMAT_TYPE_NONE:
        m_typeList.setSelectedIndex(this.NUMBER_FORMAT_TYPE_NONE +1);

        break;
      case NUMBER_FORMAT_TYPE_DEFAULT:
        m_typeList.setSelectedIndex(this.NUMBER_FORMAT_TYPE_NONE +2);

        break;
      case NUMBER_FORMAT_TYPE_NUMBER:
        m_typeList.setSelectedIndex(this.NUMBER_FORMAT_TYPE_NONE +3);

        break;
      case NUMBER_FORMAT_TYPE_CURRENCY:
        m_typeList.setSelectedIndex(this.NUMBER_FORMAT_TYPE_NONE +4);

        break;
      case NUMBER_FORMAT_TYPE_PERCENT:
        m_typeList.setSelectedIndex(this.NUMBER_FORMAT_TYPE_NONE +5);

        break;
      case NUMBER_FORMAT_TYPE_CUSTOM:
        m_typeList.setSelectedIndex(this.NUMBER_FORMAT_TYPE_NONE +6);

        break;
      case NUMBER_FORMAT_TYPE_NOT_SPECIFIED:
        // NOT_SPECIFIED falls through to the default case; both select index 0.
        m_typeList.setSelectedIndex(0);
        
      default:
        m_typeList.setSelectedIndex(0);
        break;
    }

  }

  /**
   * Gets the value of the number of decimal places.
   *
   *
   * @return the number of decimal places.
   */
  public int getDecimalPlaces()
  {
    // The spin box was created with the range 0 to 50 in initialize.
    return  m_decimalSpinBox.getIntValue();
  }

  /**
   * Sets the number of decimal places in the panel as an integer.
   *
   *
   *
   */
  public void setDecimalPlaces(int value)
  {
    m_decimalSpinBox.setIntValue(value);
  }

  /**
   * Gets whether the  "Use 1,000 Separator"  check box is checked.
   *
   * @return <code>true</code> if check box is checked.
   */
  public boolean isShowThousandSeparator()
  {
    // Returns the cached flag, which can differ from the checkbox while neither Number nor
    // Currency is shown.
    return m_use1000Seperator;
  }

  /**
   * Sets whether the "Use 1,000 Separator"  check box is checked.
   *
   * @param show If <code>false</code>, the checkbox remains unchecked.
   */
  public void setShowThousandSeparator(boolean show)
  {
    m_use1000Seperator = show;
    // The flag is always stored, but the checkbox only changes while Number or Currency is shown;
    // otherwise processCategory copies the flag into it when one of them is selected.
    if (getFormatType() == this.NUMBER_FORMAT_TYPE_NUMBER || getFormatType() == this.NUMBER_FORMAT_TYPE_CURRENCY)
    {
      m_use1000SeperatorCheckBox.setSelected(show);
    }

  }

  /**
   * Returns whether the  "Use Currency Symbol" check box is checked.
   * If check box is checked, a currency symbol is displayed
   * on a view.
   *
   * @return <code>true</code> if check box is checked.
   */
  public boolean isShowCurrencySymbol()
  {
    return m_useCurrencySymbol;
  }

  /**
   * Sets whether the "Use Currency Symbol" check box is checked.
   * If check box is checked, a currency symbol is displayed on
   * a view.
   *
   * @param show If <code>false</code>, the checkbox remains unchecked.
   */
  public void setShowCurrencySymbol(boolean show)
  {
    // The symbol counts as used only while Currency is the selected category and init has loaded a
    // non-empty symbol into m_currencySymbol; any other call clears both the flag and the
    // checkbox.
    if (show && getFormatType() == this.NUMBER_FORMAT_TYPE_CURRENCY
        && m_currencySymbol != null && !m_currencySymbol.equals(""))
    {
      m_useCurrencySymbol = true;
    }
    else
    {
      m_useCurrencySymbol = false;
    }
    // setSelected fires no ActionEvent, so no PROPERTY_CURRENCY_SYMBOL_USED event follows.
    m_currencySymbolCheckBox.setSelected(m_useCurrencySymbol);
  }
  
  /**
   * Returns the currency symbol of current locale.
   * 
   * @return the currency symbol of current locale.
   */
  private String getCurrencySymbol()
  {
    // Reads the symbol that initialize stored for the format's locale in the static
    // MultiTenantStorage, which every initialize call overwrites.
    return (String)currencySymbol.get();
  }

  /**
   * Adds a "currency symbol" to the list of symbols that can be used as currency symbols.
   *
   * @param sign The string to use as a symbol, such as "$"
   */
  public void addDollarSign(String sign)
  {
    m_dollarSignComboBox.addItem(sign);
  }

  /**
   * Removes currency symbol from the list of symbols that can be used as currency symbols in a view.
   *
   *
   * @param sign The currency symbol to remove from the list.
   */
  public void removeDollarSign(String sign)
  {
    m_dollarSignComboBox.removeItem(sign);
  }

  /*
   * Returns the currency sign seleceted in the combo box.
   *
   * @return The currency symbol specified as the currency sign.
   */

  public String getDollarSign()
  {
    // Same index mapping as the combo handler, without the side: 0 and 1 give the dollar sign, 4
    // and 5 the euro sign, 10 the entry text, and -1 or indexes above 10 leave null.
    String cs = null;
    switch( m_dollarSignComboBox.getSelectedIndex() )
    {
      case 0:
      case 1:
        cs = Dollar;
        break;
      case 2:
        cs = Pound;
        break;
      case 3:
        cs = Yen;
        break;
      case 4:
      case 5:
        cs = Euro;
        break;
      case 6:
        cs = USD;
        break;
      case 7:
        cs = JPY;
        break;
      case 8:
        cs = GBP;
        break;
      case 9:
        cs = EUR;
        break;
      case 10:
        cs = (String)m_dollarSignComboBox.getSelectedItem();
        break;
    }
    return cs;
  }

  /**
   * Selects the given entry in the list of currency symbols.
   *
   */
  public void setDollarSign(String dollarSign)
  {
    // Matches entries by equals; the sign entries hold sample text such as "$ ($123)", so a bare
    // "$" matches nothing and JComboBox leaves the selection unchanged, while the four codes match
    // directly.
    m_dollarSignComboBox.setSelectedItem(dollarSign);
  }

  /**
   * Returns whether whether data is scaled
   *
   * @return <code>true</code> if "Scale to" checkbox is checked.
   */
  public boolean isScale()
  {
    return m_scaleCheckBox.isSelected();
  }

  /**
   * Sets whether data is scaled.
   * The proper data units are shown in the drop-down list.
   *
   * @param scale <code>true</code> means specify numbers in scaled
   * custom format.
   */
  public void setScale(boolean scale)
  {
    // setSelected fires no ActionEvent, so the unit and mark controls keep their enabled state
    // until the user toggles the box.
    m_scaleCheckBox.setSelected(scale);
  }

  /**
   * Sets the scale to a specified factor.
   *
   * @param factor An integer scaling factor to apply.
   */
  public void setScaleFactor(int factor)
  {
    // Factor 1 to 5 selects thousands to quadrillions and factor 0 clears the selection; the combo
    // fires an ActionEvent that relabels the mark checkbox.
    m_scaleComboBox.setSelectedIndex(factor-1);
  }

  /**
   * Gets whether the "Show [scale] for [data units]" check box is checked
   *
   * @return <code>true</code> means the check box is checked.
   */
  public boolean isShowScaleMark()
  {
    return m_defaultScaleMarkCheckBox.isSelected();
  }

  /**
   * Determines whether the "Show [scale] for [data units]" check box
   * is checked.
   *
   * @param show If <code>true</code>, "Show [scale] for [data units]" box is checked;
   * if <code>false</code>, the "Show [scale] for [data units]" box is not checked.
   */
  public void setShowScaleMark(boolean show)
  {
    m_defaultScaleMarkCheckBox.setSelected(show);
  }

  /**
   * Gets the ViewFormat object that specifies the formatting for numbers
   * specified by the NumberFormatPanel user interface.
   *
   * @return ViewFormat The complete format information specifying the
   * formatting of numbers specified by this user interface.
   */
  public ViewFormat getViewFormat()
  {
    // The format cached by setViewFormat or the last apply(); it can be null.
    return m_viewFormat;
  }

  /**
   * Specifies the ViewFormat that this number format dialog should edit.
   *
   * @param viewFormat The ViewFormat the number format dialog should
   * edit from now on.
   */
  public void setViewFormat(ViewFormat viewFormat)
  {
    // Stored before init, which reads and writes m_viewFormat while copying the new format into
    // the controls.
    m_viewFormat = viewFormat;
    // Events are muted so loading a format does not look like user edits to listeners.
    m_sentPropertyChangeEvent = false;
    init(viewFormat);
    m_sentPropertyChangeEvent = true;
  }

  /**
 * Returns the scale factor. Returns zero if no scale is
 * selected.
 *
 */
  public int getScaleFactor()
  {
    // Combo index 0 to 4 maps to scale factor 1 to 5, the numbering ViewFormat.setScaleFactor and
    // setScaleDownSymbol use; -1 gives 0.
    switch (m_scaleComboBox.getSelectedIndex())
    {
      case 0: return 1;
      case 1: return 2;
      case 2: return 3;
      case 3: return 4;
      case 4: return 5;
    }
    return 0;
  }

  /**
   *  Returns the formatting type selected in the negative format list,
   *  independent of whether the red variant is selected.
   *
   * @return The type of num format
   */
  public int getNegativeFormat()
  {
      // Removes the red offset: with the currency list (red index 8), selection 10 gives format 2,
      // and a selection below the red index is returned as is.
      if (m_negativeList.getSelectedIndex() >= m_negativeListCellRenderer.getRedIndex())
        return m_negativeList.getSelectedIndex()-m_negativeListCellRenderer.getRedIndex();
    else
      return m_negativeList.getSelectedIndex();
  }

  /**
   * Returns whether negative numbers are shown in red.
   *
   * @return <code>true</code> means negative numbers are shown in red.
   */
  public boolean isNegativeRed()
  {
    return m_negativeRed;
  }

  /**
   * Sets whether negative numbers are shown in red.
   *
   * @param red <code>true</code> means show negative list in red.
   */
  public void setNegativeRed(boolean red)
  {
    // Only the flag changes; init passes it to setNumberNegativeType or setCurrencyNegativeType,
    // so set it before setViewFormat to load a red variant.
    m_negativeRed = red;
  }

  /**
   * Sets the negative number type and red flag for the number format category.
   *
   * @param type The negative number type to display.
   * @param red If <code>true</code>, the negative numbers are shown in red color;
   * if <code>false</code>, the negative numbers are shown in the current color.
   */
  public void setNumberNegativeType(int type, boolean red)
  {
      // The stored value is a list index including the red offset of 3, e.g. type 1 in red is
      // stored as 4.
      if (red)
        m_numberNegativeType = type+3;
    else m_numberNegativeType = type;
      // Also becomes the old value for the next negative type change event.
      m_oldSelectedNegativeType = m_numberNegativeType;
  }

  /**
   * Sets the negative number type and red flag for the currency format category.
   *
   * @param type The negative currency type to display.
   * @param red If <code>true</code>, the negative numbers are shown in red color;
   * if <code>false</code>, the negative numbers are shown in the current color.
   */
  public void setCurrencyNegativeType(int type, boolean red)
  {
      // Same as the number case with the currency red offset of 8, e.g. type 2 in red becomes
      // index 10.
      if (red)
        m_currencyNegativeType = type+8;
    else m_currencyNegativeType = type;
      m_oldSelectedNegativeType = m_currencyNegativeType;
  }
  
  /**
   * Returns the current selected custom pattern number string. <br> If <br> There is
   * selected number string, the number string will be returned; <br> Otherwise
   * return the default format.
   * 
   * @return the current selected custom pattern number string.
   */
  public String getCurrentCustomPatternString()
  {
    // Falls back to the default format when nothing is selected, so apply() still gets a pattern
    // to parse.
    if (m_customTypeList.getSelectedValue() != null)
      return (String)m_customTypeList.getSelectedValue();
    else
      return getDefaultFormat();
  }

  // Clean up all the resources and references held by the panel
  public void cleanUp()
  {
    // Detaches this panel from the lists and the text field and drops the renderer and negative
    // list. Afterwards m_negativeList is null, so the panel must not be shown or used again.
    m_typeList.removeListSelectionListener(this);
    m_customTypeList.removeListSelectionListener(this);
    m_customTypeTextField.removeCaretListener(m_caretListener);
    m_caretListener = null;
    m_negativeLabel.setLabelFor(null);
    m_scrollPane.setViewportView(null);
    m_negativeList.setCellRenderer(null);
    m_negativeListCellRenderer = null;
    m_negativeList = null;
  }
  
  // This method processes the category items Not Specified, None, Default, Number,
  // Currency, Percent and Custom
  protected void processCategory(int iSelection)
  {
     // Later cases and init read m_viewFormat, so any category other than Not Specified gets an
     // empty ViewFormat when none was set.
     if (iSelection != 0 && m_viewFormat == null) {
          m_viewFormat = new ViewFormat(); 
     }

    // Cases are category list indexes; -1 from a cleared selection matches none.
    switch (iSelection)
    {
      case 0: //Number <Not Specified>
        // Every case empties the right panel and adds a blank label as top spacing before the
        // category content.
        m_rightPanel.removeAll();
        m_rightPanel.add(new JLabel("   "));
        // m_type, set by setViewType, picks between two Not Specified descriptions: 0 uses the
        // plain text, any other value the table text.
        if (m_type == 0)
          m_descriptionLabel.setText(rBundle.getString("NumberNotSpecifiedDesc"));
        else
          m_descriptionLabel.setText(rBundle.getString("NumberNotSpecifiedDescTable"));
        m_rightPanel.add(m_nonePanel);
        m_customTypeLabel.setVisible(false);
        m_nonePanel.validate();
        // typeChanged fires TypeChange only when the category differs from the last recorded one.
        typeChanged(this.PROPERTY_TYPE_CHANGE, this.NUMBER_FORMAT_TYPE_NOT_SPECIFIED);
        m_rightPanel.invalidate();
        m_rightPanel.validate();
        m_rightPanel.repaint();
        // Categories without the negative list reset the red flag, so isNegativeRed reports false.
        m_negativeRed = false;

        break;
      case 1: //Number None
        m_rightPanel.removeAll();
        m_rightPanel.add(new JLabel("   "));
        m_descriptionLabel.setText(rBundle.getString("Number Nono description"));
        m_rightPanel.add(m_nonePanel);
              m_customTypeLabel.setVisible(false);
        m_nonePanel.invalidate();
        m_nonePanel.validate();
        m_nonePanel.repaint();
        typeChanged(this.PROPERTY_TYPE_CHANGE, this.NUMBER_FORMAT_TYPE_NONE);
              m_rightPanel.invalidate();
              m_rightPanel.validate();
              m_rightPanel.repaint();
              m_negativeRed = false;


        break;
      case 2: //Number Default
              m_rightPanel.removeAll();
              m_rightPanel.add(new JLabel("   "));
        // The description ends with the current default format in double quotes.
        m_descriptionLabel.setText(rBundle.getString("Number Default description") + "\"" + m_defaultFormat + "\"");
        m_rightPanel.add(m_nonePanel);
              m_customTypeLabel.setVisible(false);
              m_nonePanel.invalidate();
        m_nonePanel.validate();
        m_nonePanel.repaint();
        typeChanged(this.PROPERTY_TYPE_CHANGE, this.NUMBER_FORMAT_TYPE_DEFAULT);
              m_rightPanel.invalidate();
              m_rightPanel.validate();
              m_rightPanel.repaint();
              m_negativeRed = false;

        break;
      case 3: //Number Number
      {
              m_rightPanel.removeAll();
              m_rightPanel.add(new JLabel("   "));
        // The separator caption is rebuilt for the grouping character of the format's locale, or
        // the JVM default, and sized to its measured text plus 22 pixels by 22 high.
        String translatedText = rBundle.getString("Separator");
        DecimalFormatSymbols symbols1;
        if (m_viewFormat != null && m_viewFormat.getLocale() != null)
        {
          symbols1 = new DecimalFormatSymbols(m_viewFormat.getLocale());
        }
        else
        {
          symbols1 = new DecimalFormatSymbols();
        }
        translatedText = translatedText + "(" + symbols1.getGroupingSeparator() + ") ";

        m_use1000SeperatorCheckBox.setText(StringUtils.stripMnemonic(translatedText));
        m_use1000SeperatorCheckBox.setMnemonic(StringUtils.getMnemonicKeyCode(translatedText));
        int width = getToolkit().getFontMetrics(m_use1000SeperatorCheckBox.getFont()).stringWidth((m_use1000SeperatorCheckBox.getText()));
        m_use1000SeperatorCheckBox.setPreferredSize(new Dimension (width + 22, 22));
        m_use1000SeperatorCheckBox.setMinimumSize (m_use1000SeperatorCheckBox.getPreferredSize());
        m_use1000SeperatorCheckBox.setMaximumSize (m_use1000SeperatorCheckBox.getPreferredSize());
        m_use1000SeperatorCheckBox.setVisible(true);
        // Number hides the currency checkbox and symbol combo but shows decimals, separator,
        // scale, mark and the negative list.
        m_currencySymbolCheckBox.setVisible(false);
              m_customTypeLabel.setVisible(false);
        m_dollarSignComboBox.setVisible(false);
              m_scaleCheckBox.setVisible(true);
              m_scaleComboBox.setVisible(true);
        m_defaultScaleMarkCheckBox.setVisible(true);
              m_negativeLabel.setVisible(true);
              // Shows the number negative entries with red starting at index 3 and reselects the
              // stored number negative type.
              m_negativeList.setListData(m_negativeListVector);
        m_negativeListCellRenderer.setRedIndex(3);
              m_negativeList.setSelectedIndex(m_numberNegativeType);
              m_scrollPane.setVisible(true);

              m_negativeList.setVisible(true);
              // Applies the cached separator flag, which setShowThousandSeparator may have changed
              // while another category was shown.
              m_use1000SeperatorCheckBox.setSelected(m_use1000Seperator);
              m_rightPanel.add(m_numberPanel);
              m_numberPanel.invalidate();
              m_numberPanel.validate();
              m_numberPanel.repaint();
              typeChanged(this.PROPERTY_TYPE_CHANGE, this.NUMBER_FORMAT_TYPE_NUMBER);
              m_rightPanel.invalidate();
              m_rightPanel.validate();
              m_rightPanel.repaint();
              break;
      }
      case 4: //Number Currency
      {
              m_rightPanel.removeAll();
              m_rightPanel.add(new JLabel("   "));
        String translatedText = rBundle.getString("Separator");
        DecimalFormatSymbols symbols;
        if (m_viewFormat != null && m_viewFormat.getLocale() != null)
        {
          symbols = new DecimalFormatSymbols(m_viewFormat.getLocale());
        }
        else
        {
          symbols = new DecimalFormatSymbols();
        }
        translatedText = translatedText + "(" + symbols.getGroupingSeparator() + ") ";
        m_use1000SeperatorCheckBox.setText(StringUtils.stripMnemonic(translatedText));
        m_use1000SeperatorCheckBox.setMnemonic(StringUtils.getMnemonicKeyCode(translatedText));
        int width =  getToolkit().getFontMetrics(m_use1000SeperatorCheckBox.getFont()).stringWidth((m_use1000SeperatorCheckBox.getText()));
        m_use1000SeperatorCheckBox.setPreferredSize(new Dimension (width + 22, 22));
        m_use1000SeperatorCheckBox.setMinimumSize (m_use1000SeperatorCheckBox.getPreferredSize());
        m_use1000SeperatorCheckBox.setMaximumSize (m_use1000SeperatorCheckBox.getPreferredSize());
        m_use1000SeperatorCheckBox.setVisible(true);
        // Currency also gives the symbol checkbox its own caption and mnemonic.
        m_currencySymbolCheckBox.setText(StringUtils.stripMnemonic(rBundle.getString("Use currency symbol")));
        m_currencySymbolCheckBox.setMnemonic(StringUtils.getMnemonicKeyCode(rBundle.getString("Use currency symbol")));
        width = getToolkit().getFontMetrics(m_use1000SeperatorCheckBox.getFont()).stringWidth((m_use1000SeperatorCheckBox.getText()));
        m_currencySymbolCheckBox.setPreferredSize(new Dimension (width + 22, 22));
        m_currencySymbolCheckBox.setMinimumSize (m_use1000SeperatorCheckBox.getPreferredSize());
        m_currencySymbolCheckBox.setMaximumSize (m_use1000SeperatorCheckBox.getPreferredSize());
              m_dollarSignComboBox.setVisible(true);
              m_customTypeLabel.setVisible(false);
              m_currencySymbolCheckBox.setVisible(true);
              m_scaleCheckBox.setVisible(true);
              m_scaleComboBox.setVisible(true);
              m_defaultScaleMarkCheckBox.setVisible(true);
              m_negativeLabel.setVisible(true);
              m_negativeList.setVisible(true);
              // Loads the currency entries, whose text holds the symbol from when they were last
              // built, sets red from index 8 and reselects the stored currency negative type.
              m_negativeList.setListData(m_negativeListVectorForCur);
        m_negativeListCellRenderer.setRedIndex(8);
              m_negativeList.setSelectedIndex(m_currencyNegativeType);
              m_negativeList.repaint();
              m_scrollPane.setVisible(true);
              if (m_viewFormat != null)
              {
                   // An empty symbol in the format unchecks the box; the combo is enabled only
                   // while the box is checked.
                   m_useCurrencySymbol = !m_viewFormat.getCurrencySymbol().equals("");
              }
              m_currencySymbolCheckBox.setSelected(m_useCurrencySymbol);
              m_dollarSignComboBox.setEnabled(m_currencySymbolCheckBox.isSelected());

              m_rightPanel.add(m_numberPanel);
              m_numberPanel.invalidate();
              m_numberPanel.validate();
              m_numberPanel.repaint();
              typeChanged(this.PROPERTY_TYPE_CHANGE, this.NUMBER_FORMAT_TYPE_CURRENCY);
              m_rightPanel.invalidate();
              m_rightPanel.validate();
              m_rightPanel.repaint();
              break;
      }
      case 5: //Number Percentage
              // Percent reuses the number panel but hides everything except the decimal places
              // row.
              m_rightPanel.removeAll();
              m_rightPanel.add(new JLabel("   "));
              m_dollarSignComboBox.setVisible(false);
              m_customTypeLabel.setVisible(false);
              m_use1000SeperatorCheckBox.setVisible(false);
              m_currencySymbolCheckBox.setVisible(false);
              m_scaleCheckBox.setVisible(false);
              m_scaleComboBox.setVisible(false);
              m_defaultScaleMarkCheckBox.setVisible(false);
              m_negativeLabel.setVisible(false);
              m_negativeList.setVisible(false);
              m_scrollPane.setVisible(false);
              m_rightPanel.add(m_numberPanel);
              m_numberPanel.invalidate();
              m_numberPanel.validate();
              m_numberPanel.repaint();
              typeChanged(this.PROPERTY_TYPE_CHANGE, this.NUMBER_FORMAT_TYPE_PERCENT);
              m_rightPanel.invalidate();
              m_rightPanel.validate();
              m_rightPanel.repaint();
              m_negativeRed = false;

              break;
      case 6: //Number Custom
        
              // Custom swaps in the pattern editor; the pattern list keeps its earlier selection.
              m_customTypeLabel.setVisible(true);
              m_rightPanel.removeAll();
              m_rightPanel.add(m_customPanel);
              m_customPanel.invalidate();
              m_customPanel.validate();
              m_customPanel.repaint();
              typeChanged(this.PROPERTY_TYPE_CHANGE, this.NUMBER_FORMAT_TYPE_CUSTOM);
              m_rightPanel.invalidate();
              m_rightPanel.validate();
              m_rightPanel.repaint();
              m_negativeRed = false;

              break;
    }
  }

  /**
   * Sets the view type.
   *
   * @param type The type of the view that this dialog is formatting.
   */
  void setViewType(int type)
  {
    m_type = type;
  }

  /**
   *  Returns the current group separator based on locale.
   *  @return the current group separator.
   */
  public char getGroupSeparator()
  {
    // Uses the format's locale when known, else the JVM default locale, as the separator caption
    // does.
    if (m_viewFormat != null && m_viewFormat.getLocale() != null)
    {
      DecimalFormatSymbols symbols = new DecimalFormatSymbols(m_viewFormat.getLocale());
      return symbols.getGroupingSeparator();
    }
    else
    {
      DecimalFormatSymbols symbols = new DecimalFormatSymbols();
      return symbols.getGroupingSeparator();
    }
  }

  /**
   * Tracks the last category and the last negative index, with -1 meaning nothing recorded, so the
   * first call only records. Example: Number (2) after -1 is recorded silently; a later Currency
   * (3) fires TypeChange with 2 and 3. Values are recorded even while events are muted.
   */
  protected void typeChanged(String eventType, int currentType)
  {
    if (eventType.equals(this.PROPERTY_TYPE_CHANGE))
    {
      if (m_oldSelectedType != currentType && m_oldSelectedType != -1)
      {
        if (m_sentPropertyChangeEvent)
          firePropertyChange (PROPERTY_TYPE_CHANGE,m_oldSelectedType,currentType);
      }
      m_oldSelectedType = currentType;
    }
    else if (eventType.equals(this.PROPERTY_NEGATIVENUMBER_TYPE_CHANGE))
    {
      if (m_oldSelectedNegativeType != currentType && m_oldSelectedNegativeType != -1)
      {
        if (m_sentPropertyChangeEvent)
          firePropertyChange (PROPERTY_NEGATIVENUMBER_TYPE_CHANGE,m_oldSelectedNegativeType,currentType);
      }
      m_oldSelectedNegativeType = currentType;
    }
  }

  // Maps the current positive currency format to the matching format with the
  // symbol in front (head) or behind the number.
  protected int getPositiveFormat(ViewFormat viewFormat, boolean head)
  {
    // Positive currency formats 0, 2, 4, 5 and 10 are treated as symbol-first, the same set
    // setCurrencyIndex uses, and 1, 3, 6, 7, 8, 9 and 11 as symbol-last. A format already on the
    // wanted side is kept; otherwise it moves to its partner: 0 and 1, 2 and 3, 4 and 6, 5 and 8,
    // 10 and 9. The 1 here is the result for any value outside the table when head is false.
    int position = 1;
    if (!head)
    {
      // Example: current format 2 with head false maps to 3, format 7 stays 7.
      int oldPos = viewFormat.getPosCurFmtValue();
      switch (oldPos)
      {
        case 0:
          position = 1;
          break;
        case 1:
        case 3:
        case 6:
        case 7:
        case 8:
        case 9:
        case 11:
          position = oldPos;
          break;
        case 2:
          position = 3;
          break;
        case 4:
          position = 6;
          break;
        case 5:
          position = 8;
          break;
        case 10:
          position = 9;
          break;
      }
    }
    else if (head)
    {
      // Symbol-first result for any value outside the table; e.g. 8 maps to 5, 3 to 2, and 7, 9
      // and 11 all map to 10.
      position = 0;
      int oldPos = viewFormat.getPosCurFmtValue();
      switch (oldPos)
      {
        case 0:
        case 2:
        case 4:
        case 5:
        case 10:
          position = oldPos;
          break;
        case 1:
          position = 0;
          break;
        case 3:
          position = 2;
          break;
        case 6:
          position = 4;
          break;
        case 7:
        case 9:
        case 11:
          position = 10;
          break;
        case 8:
          position = 5;
          break;
      }
    }
    return position;
  }

  /**
   * Selects the combo entry for a currency symbol and reports whether one matched. Dollar and euro
   * have two entries each, so the side is read from the format's positive format: for the dollar,
   * values 0, 2, 4, 5 and 10 select "$ ($123)" and others "$ (123$)". Pound and yen have one entry
   * each, codes select themselves, and any other symbol matches only if it equals the format's own
   * symbol; false tells init to add the symbol as a new entry.
   */
  protected boolean setCurrencyIndex(ViewFormat viewFormat, String currSym)
  {
    boolean head = false;
    
    if (currSym.equals(Dollar) || currSym.equals(Euro))
    {
      // Positive currency formats with the symbol in front of the number
      switch (viewFormat.getPosCurFmtValue())
      {
        case 0:
        case 2:
        case 4:
        case 5:
        case 10:
          head = true;
          break;
        default:
          head = false;
      }

      if (currSym.equals(Dollar))
      {
        if (head)
          m_dollarSignComboBox.setSelectedItem(DollarSign0);
        else
          m_dollarSignComboBox.setSelectedItem(DollarSign00);
      }
      else if (currSym.equals(Euro))
      {
        if (head)
          m_dollarSignComboBox.setSelectedItem(DollarSign3);
        else
          m_dollarSignComboBox.setSelectedItem(DollarSign33);
      }
    }
    else if (currSym.equals(Pound))
    {
      m_dollarSignComboBox.setSelectedItem(DollarSign1);
    }
    else if (currSym.equals(Yen))
    {
      m_dollarSignComboBox.setSelectedItem(DollarSign2);
    }
    else if (currSym.equals(USD))
    {
      m_dollarSignComboBox.setSelectedItem(USD);
    }
    else if (currSym.equals(JPY))
    {
      m_dollarSignComboBox.setSelectedItem(JPY);
    }
    else if (currSym.equals(GBP))
    {
      m_dollarSignComboBox.setSelectedItem(GBP);
    }
    else if (currSym.equals(EUR))
    {
      m_dollarSignComboBox.setSelectedItem(EUR);
    }
    else if (currSym.equals(viewFormat.getCurrencySymbol()))
    {
      m_dollarSignComboBox.setSelectedItem(viewFormat.getCurrencySymbol());
    }
    else
      return false;
    return true;
  }

  /**
   * Every applied format starts from the panel locale, leading zero on, the spin box decimals, no
   * scaling and number type 0; callers then overwrite what their category needs.
   */
  protected ViewFormat createViewFormat()
  {
    ViewFormat viewFormat = new ViewFormat();
    viewFormat.setLocale(getLocale());
    viewFormat.setLeadingZero(true);
    viewFormat.setDecimalDigit(m_decimalSpinBox.getIntValue());
    viewFormat.setScaleFactor(0);
    // just to be nice and put it in a known state
    viewFormat.setNumberType(0);
    return viewFormat;
  }

  /**
   * Percent is number type 2 on the base format; apply() sets the same type again afterwards.
   */
  protected ViewFormat getPercentageFormat()
  {
    ViewFormat viewFormat = createViewFormat();
    viewFormat.setNumberType(2);
    return viewFormat;
  }

  /**
   * Locale recorded by init when the loaded currency symbol matched none of the combo entries;
   * null until then.
   */
  protected Locale getCustomCurrencyLocale()
  {
    return m_customCurrencyLocale;
  }

  /**
   * Derives the category from a format: a percent flag wins, otherwise number type + 2, so type 0
   * gives NUMBER (2) and type 2 without the flag gives PERCENT (4); a null format selects Not
   * Specified.
   */
  protected void setFormatType (ViewFormat viewFormat)
  {
    if (viewFormat != null)
    {
      int nNumberFormatType;
      nNumberFormatType = viewFormat.isPercentUsed() ? NUMBER_FORMAT_TYPE_PERCENT : viewFormat.getNumberType() + NUMBER_FORMAT_TYPE_NUMBER;
      if (viewFormat.getNumberType() == 1)
        nNumberFormatType = NUMBER_FORMAT_TYPE_CURRENCY;

      setFormatType(nNumberFormatType);
    }
    else
    {
      m_typeList.setSelectedIndex(0);
    }
  }
  
  /**
   * Selects the list entry matching the number type of the current view format:
   * number (0), currency (1) or percent (2).
   * 
   */
  public void setGraphFormatType()
  {
    // Same mapping as setFormatType(ViewFormat) but without the percent flag: types 0, 1 and 2
    // select Number, Currency and Percent, any other type Number, and a null format Not Specified.
    int index = 0;
    if (m_viewFormat == null)
    {
      index = 0;
      System.out.println("null format");
    }
    else
    {
      switch (m_viewFormat.getNumberType())
      {
        case 0:
          index = 0;
          break;
        case 1:
          index = 1;
          break;
        case 2:
          index = 2;
          break;
        default:
          index=0;
      }
    }    
    setFormatType(m_viewFormat == null ? NUMBER_FORMAT_TYPE_NOT_SPECIFIED : index + NUMBER_FORMAT_TYPE_NUMBER);
  
  }

  /**
   * Order matters: the custom type is set before initialize builds the negative lists, and the
   * bundles for the default locale are loaded before initialize reads captions and
   * getPreferredSize.
   */
  private void initConstructor(ViewFormat viewformat, int nCustomNumberFormatType)
  {
    setCustomNumberFormatType(nCustomNumberFormatType);
    
	m_viewFormat = viewformat;
 	updateResourceBundle(null);
	initialize(viewformat);
  }
    
  /**
   * Builds the whole widget tree from scratch and then loads viewFormat into it. removeAll lets
   * setLocale call it again on a live panel, while fields such as the custom pattern vector,
   * cached flags and stored negative indexes carry over.
   */
  protected void initialize(ViewFormat viewFormat)
  {
        removeAll();
        setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));
        setBorder(new EmptyBorder(10, 10, 10, 10));
        String translatedText = rBundle.getString("NumberCategories");
        m_categoryLabel = new JLabel(StringUtils.stripMnemonic(translatedText));
        m_categoryLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(translatedText));
        m_categoryLabel.setAlignmentX (Component.LEFT_ALIGNMENT);
        JPanel mainPanel = new JPanel();
        mainPanel.setLayout (new BoxLayout (mainPanel, BoxLayout.X_AXIS));
        mainPanel.setPreferredSize(new Dimension(getPreferredSize().width,getPreferredSize().height-20));
        JPanel leftPanel = new JPanel();
        leftPanel.setLayout(new BoxLayout(leftPanel, BoxLayout.Y_AXIS));
        leftPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        // The left column is as wide as the widest of the category caption and the seven category
        // names plus 22 pixels, and as tall as the screen less 20.
        int maxCategoryWidth = getToolkit().getFontMetrics(m_categoryLabel.getFont()).stringWidth(m_categoryLabel.getText());
              // The order of these entries fixes the list indexes used by getFormatType,
              // setFormatType and processCategory.
              typeList =  new Vector();
              translatedText = rBundle.getString("NotSpecified");
        maxCategoryWidth= Math.max(maxCategoryWidth,getToolkit().getFontMetrics(m_categoryLabel.getFont()).stringWidth(translatedText));
              typeList.addElement (translatedText);
              translatedText = rBundle.getString("None");
        maxCategoryWidth= Math.max(maxCategoryWidth,getToolkit().getFontMetrics(m_categoryLabel.getFont()).stringWidth(translatedText));
        typeList.addElement (translatedText);
              translatedText = rBundle.getString("Default");
        maxCategoryWidth= Math.max(maxCategoryWidth,getToolkit().getFontMetrics(m_categoryLabel.getFont()).stringWidth(translatedText));
        typeList.addElement (translatedText);
              translatedText = rBundle.getString("Number");
        maxCategoryWidth= Math.max(maxCategoryWidth,getToolkit().getFontMetrics(m_categoryLabel.getFont()).stringWidth(translatedText));
        typeList.addElement (translatedText);
              translatedText = rBundle.getString("Currency");
        maxCategoryWidth= Math.max(maxCategoryWidth,getToolkit().getFontMetrics(m_categoryLabel.getFont()).stringWidth(translatedText));
        typeList.addElement (translatedText);
              translatedText = rBundle.getString("Percent");
        maxCategoryWidth= Math.max(maxCategoryWidth,getToolkit().getFontMetrics(m_categoryLabel.getFont()).stringWidth(translatedText));
        typeList.addElement (translatedText);
              translatedText = rBundle.getString("Custom");
        maxCategoryWidth= Math.max(maxCategoryWidth,getToolkit().getFontMetrics(m_categoryLabel.getFont()).stringWidth(translatedText));
        typeList.addElement (translatedText);
              m_typeList = new JList (typeList);
              m_typeList.setName("NumberCategories");
              m_typeList.setSelectionMode (ListSelectionModel.SINGLE_SELECTION);
              m_typeList.addListSelectionListener (this);
        m_typeList.setAlignmentX (Component.LEFT_ALIGNMENT);
              m_scrollPaneType = new JScrollPane (m_typeList);
              m_scrollPaneType.setVerticalScrollBarPolicy (JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
              m_scrollPaneType.setHorizontalScrollBarPolicy (JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
              m_scrollPaneType.setAlignmentX (Component.LEFT_ALIGNMENT);
              leftPanel.add (m_categoryLabel);
              leftPanel.add (Box.createVerticalStrut(3));
              leftPanel.add (m_scrollPaneType);
              m_categoryLabel.setLabelFor(m_typeList);
        leftPanel.setPreferredSize(new Dimension(maxCategoryWidth + 22,getToolkit().getScreenSize().height-20));
              leftPanel.setMinimumSize (leftPanel.getPreferredSize());
              leftPanel.setMaximumSize (leftPanel.getPreferredSize());
        // Right-side width is the preferred width less the left column and 30 pixels; the number,
        // decimal, separator, scale and mark rows all use it.
        int width = getPreferredSize().width - leftPanel.getPreferredSize().width - 30;
        
        m_rightPanel = new JPanel();
        m_rightPanel.setLayout (new BoxLayout (m_rightPanel, BoxLayout.Y_AXIS));
        m_rightPanel.setPreferredSize(new Dimension(width, leftPanel.getPreferredSize().height));
        m_rightPanel.setAlignmentX (Component.LEFT_ALIGNMENT);
        m_nonePanel = new JPanel();
        m_nonePanel.setLayout (new BoxLayout (m_nonePanel,BoxLayout.Y_AXIS));
              translatedText = rBundle.getString("NumberNotSpecifiedDesc");
        m_descriptionLabel = new MultiLineLabel(WordWrapper.getTextWrapper(),translatedText);
        m_nonePanel.add (m_descriptionLabel);
        m_numberPanel = new JPanel();
        m_numberPanel.setLayout (new BoxLayout (m_numberPanel, BoxLayout.Y_AXIS));
              m_numberPanel.setPreferredSize(new Dimension(width,m_numberPanel.getPreferredSize().height));
              m_numberPanel.setAlignmentX (Component.LEFT_ALIGNMENT);
              m_decimalPanel = new JPanel();
        m_decimalPanel.setLayout (new BoxLayout(m_decimalPanel, BoxLayout.X_AXIS));
              m_decimalPanel.setPreferredSize(new Dimension(width,22));
        m_decimalPanel.setAlignmentX (Component.LEFT_ALIGNMENT);
              translatedText = rBundle.getString("Decimal Places:");
              m_decimalLabel = new JLabel(StringUtils.stripMnemonic(translatedText));
              m_decimalLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(translatedText));
              m_decimalLabel.setAlignmentX (Component.LEFT_ALIGNMENT);
              // Decimal places are limited to 0 through 50.
              m_decimalSpinBox = new NumericSpinBox( 0, 50);
              m_decimalSpinBox.setName("DecimalPlaces");
              m_decimalSpinBox.setPreferredSize(new Dimension (50, 20));
              m_decimalSpinBox.setMinimumSize (m_decimalSpinBox.getPreferredSize());
              m_decimalSpinBox.setMaximumSize (m_decimalSpinBox.getPreferredSize());
              m_decimalSpinBox.setAlignmentX (Component.LEFT_ALIGNMENT);
              m_decimalLabel.setLabelFor(m_decimalSpinBox);
              m_decimalPanel.add (m_decimalLabel);
              m_decimalPanel.add (m_decimalSpinBox);
              JPanel separatorPanel = new JPanel();
              separatorPanel.setLayout (new BoxLayout (separatorPanel, BoxLayout.X_AXIS));
              separatorPanel.setPreferredSize (new Dimension (width, 22));
        separatorPanel.setAlignmentX (Component.LEFT_ALIGNMENT);
        // The caption includes the grouping separator of the format's locale, or of the JVM
        // default when there is none; processCategory later recomputes it with 22 pixels of
        // padding.
        translatedText = rBundle.getString("Separator");
        DecimalFormatSymbols symbols;
        if (m_viewFormat != null && m_viewFormat.getLocale() != null)
        {
          symbols = new DecimalFormatSymbols(m_viewFormat.getLocale());
        }
        else
        {
          symbols = new DecimalFormatSymbols();
        }
        translatedText = translatedText + "(" + symbols.getGroupingSeparator() + ") ";
        m_use1000SeperatorCheckBox = new JCheckBox(StringUtils.stripMnemonic(translatedText));
              m_use1000SeperatorCheckBox.setName("Use1000Separator");
        m_use1000SeperatorCheckBox.setMnemonic(StringUtils.getMnemonicKeyCode(translatedText));
        int separatorWidth = getToolkit().getFontMetrics(m_use1000SeperatorCheckBox.getFont()).stringWidth((m_use1000SeperatorCheckBox.getText()));
        m_use1000SeperatorCheckBox.setPreferredSize(new Dimension (separatorWidth + 15, 22));
        m_use1000SeperatorCheckBox.setMinimumSize (m_use1000SeperatorCheckBox.getPreferredSize());
        m_use1000SeperatorCheckBox.setMaximumSize (m_use1000SeperatorCheckBox.getPreferredSize());
        m_use1000SeperatorCheckBox.setAlignmentX (Component.LEFT_ALIGNMENT);
        // The currency checkbox starts with the separator caption; processCategory gives it the
        // currency caption when Currency is shown.
        m_currencySymbolCheckBox = new JCheckBox(StringUtils.stripMnemonic(translatedText));
        m_currencySymbolCheckBox.setName("UseCurrencySymbol");
        m_currencySymbolCheckBox.setMnemonic(StringUtils.getMnemonicKeyCode(translatedText));
        separatorWidth = getToolkit().getFontMetrics(m_currencySymbolCheckBox.getFont()).stringWidth((m_currencySymbolCheckBox.getText()));
        m_currencySymbolCheckBox.setPreferredSize(new Dimension (separatorWidth + 15, 22));
        m_currencySymbolCheckBox.setMinimumSize (m_currencySymbolCheckBox.getPreferredSize());
        m_currencySymbolCheckBox.setMaximumSize (m_currencySymbolCheckBox.getPreferredSize());
        m_currencySymbolCheckBox.setAlignmentX (Component.LEFT_ALIGNMENT);
        
        // The locale's currency symbol goes into the static MultiTenantStorage and is read back
        // just below.
        currencySymbol.set(symbols.getCurrencySymbol()); // save default currency symbol
        // Entry order fixes the indexes decoded by getDollarSign, setCurrencySymbol and the combo
        // handler: entries 0 to 9 are fixed, and entry 10 is the locale symbol when it is not one
        // of the four signs.
        m_vectorDollarSign = new Vector();
              m_vectorDollarSign.addElement(DollarSign0);
              m_vectorDollarSign.addElement(DollarSign00);
              m_vectorDollarSign.addElement(DollarSign1);
              m_vectorDollarSign.addElement(DollarSign2);
              m_vectorDollarSign.addElement(DollarSign3);
              m_vectorDollarSign.addElement(DollarSign33);
              m_vectorDollarSign.addElement(DollarSign4);
              m_vectorDollarSign.addElement(DollarSign5);
              m_vectorDollarSign.addElement(DollarSign6);
              m_vectorDollarSign.addElement(DollarSign7);
        // If the default currency symbol is not one of the symbols above, add it.
        if ( !currencySymbol.get().equals(Dollar) &&
             !currencySymbol.get().equals(Pound) &&
             !currencySymbol.get().equals(Yen) &&
             !currencySymbol.get().equals(Euro))
        {
           // A locale whose symbol is a code or another sign gets it as entry 10; a locale using
           // the dollar, pound, yen or euro sign adds nothing.
           m_vectorDollarSign.addElement(currencySymbol.get());
        }
        m_dollarSignComboBox = new JComboBox(m_vectorDollarSign);
        m_dollarSignComboBox.setName("CurrencySymbolCombo");
        m_dollarSignComboBox.setMinimumSize (m_dollarSignComboBox.getPreferredSize());
        m_dollarSignComboBox.setMaximumSize (m_dollarSignComboBox.getPreferredSize());
        m_dollarSignComboBox.setAlignmentX (Component.LEFT_ALIGNMENT);
        separatorPanel.add (m_currencySymbolCheckBox);
        separatorPanel.add (m_dollarSignComboBox);
        JPanel scalePanel = new JPanel();
        scalePanel.setLayout(new BoxLayout(scalePanel, BoxLayout.X_AXIS));
        scalePanel.setPreferredSize(new Dimension (width, 22));
        scalePanel.setAlignmentX (Component.LEFT_ALIGNMENT);
              translatedText = rBundle.getString("Scale");
        m_scaleCheckBox = new JCheckBox(StringUtils.stripMnemonic(translatedText));
              m_scaleCheckBox.setName("ScaleToCheckbox");
        m_scaleCheckBox.setMnemonic(StringUtils.getMnemonicKeyCode(translatedText));
        m_scaleCheckBox.setAlignmentX (Component.LEFT_ALIGNMENT);
              m_scaleVector =  new Vector();
              // Unit order matches getScaleFactor: entry 0, thousands, is factor 1, up to entry 4,
              // quadrillions, at factor 5.
              translatedText = rBundle.getString("Thousands");
              m_scaleVector.addElement (translatedText);
              translatedText = rBundle.getString("Millions");
              m_scaleVector.addElement (translatedText);
              translatedText = rBundle.getString("Billions");
              m_scaleVector.addElement (translatedText);
              translatedText = rBundle.getString("Trillions");
              m_scaleVector.addElement (translatedText);
              translatedText = rBundle.getString("Quadrillions");
              m_scaleVector.addElement (translatedText);
              m_scaleComboBox = new JComboBox (m_scaleVector);
              m_scaleComboBox.setName("ScaleToCombo");
              m_scaleComboBox.setPreferredSize(new Dimension(100,22));
              m_scaleComboBox.setMinimumSize(new Dimension(100,22));
              m_scaleComboBox.setMaximumSize(new Dimension(100,22));
              scalePanel.add (m_scaleCheckBox);
              scalePanel.add (m_scaleComboBox);
        JPanel markPanel = new JPanel ();
        markPanel.setLayout(new BoxLayout(markPanel,BoxLayout.X_AXIS));
        markPanel.setPreferredSize(new Dimension (width,22));
        markPanel.setAlignmentX (Component.LEFT_ALIGNMENT);
              String args[] =  new String[1];
              args[0] = rUtilBundle.getString("K");
              args[0] = "'" + args[0] + "'";
      // The mark checkbox starts with the thousands caption; the scale combo handler relabels it
      // for the chosen unit.
      translatedText = rBundle.getString("Show 'K' for thousands");
      translatedText = MessageFormat.format ( translatedText, args );
        m_defaultScaleMarkCheckBox = new JCheckBox(StringUtils.stripMnemonic(translatedText));
              m_defaultScaleMarkCheckBox.setName("ShowDefaultScaleMark");
        m_defaultScaleMarkCheckBox.setMnemonic(StringUtils.getMnemonicKeyCode(translatedText));
        m_defaultScaleMarkCheckBox.setAlignmentX (Component.LEFT_ALIGNMENT);
      markPanel.add (Box.createHorizontalStrut(17));
              markPanel.add (m_defaultScaleMarkCheckBox);
              JPanel negativePanel = new JPanel();
              negativePanel.setLayout(new BoxLayout(negativePanel, BoxLayout.X_AXIS));
              negativePanel.setPreferredSize(new Dimension(width, 22));
              negativePanel.setAlignmentX (Component.LEFT_ALIGNMENT);
              translatedText = rBundle.getString("Negative");
        m_negativeLabel = new JLabel (StringUtils.stripMnemonic(translatedText));
        m_negativeLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(translatedText));
        m_negativeLabel.setAlignmentX (Component.LEFT_ALIGNMENT);
              negativePanel.add(m_negativeLabel);
              JPanel negativeListPanel = new JPanel();
              negativeListPanel.setLayout(new BoxLayout(negativeListPanel, BoxLayout.X_AXIS));
        negativeListPanel.setAlignmentX (Component.LEFT_ALIGNMENT);
              m_negativeListVector = new Vector();
              // Number negative entries are listed as (123), -123, 123-; for any custom type other
              // than 2 the same three repeat as red variants at indexes 3 to 5.
              translatedText = Neg1;
              m_negativeListVector.addElement (translatedText);
              translatedText = Neg0;
              m_negativeListVector.addElement (translatedText);
              translatedText = Neg2;
              m_negativeListVector.addElement (translatedText);
        if (getCustomNumberFormatType()!=2)
        {
          translatedText = Neg1;
          m_negativeListVector.addElement (translatedText);
          translatedText = Neg0;
          m_negativeListVector.addElement (translatedText);
          translatedText = Neg2;
          m_negativeListVector.addElement (translatedText);
        }
              m_negativeListVectorForCur = new Vector();
        String argND[] = new String[1];
        // The currency entries embed the symbol of the current combo selection, e.g. selection 0
        // gives the dollar sign and -{0}123 becomes -$123.
        argND[0] = getDollarSign();
              translatedText = NegCur0;
        translatedText = MessageFormat.format (translatedText, argND);
        m_negativeListVectorForCur.addElement (translatedText);
              translatedText = NegCur1;
        translatedText = MessageFormat.format (translatedText, argND);
        m_negativeListVectorForCur.addElement (translatedText);
              translatedText = NegCur2;
        translatedText = MessageFormat.format (translatedText, argND);
        m_negativeListVectorForCur.addElement (translatedText);
              translatedText = NegCur3;
        translatedText = MessageFormat.format (translatedText, argND);
        m_negativeListVectorForCur.addElement (translatedText);
              translatedText = NegCur4;
        translatedText = MessageFormat.format (translatedText, argND);
        m_negativeListVectorForCur.addElement (translatedText);
              translatedText = NegCur5;
        translatedText = MessageFormat.format (translatedText, argND);
        m_negativeListVectorForCur.addElement (translatedText);
              translatedText = NegCur6;
        translatedText = MessageFormat.format (translatedText, argND);
        m_negativeListVectorForCur.addElement (translatedText);
              translatedText = NegCur7;
        translatedText = MessageFormat.format (translatedText, argND);
        m_negativeListVectorForCur.addElement (translatedText);
        // Indexes 8 to 15 repeat the eight templates as red variants unless the custom type is 2.
        if (getCustomNumberFormatType()!=2)
        {
          translatedText = NegCur0;
          translatedText = MessageFormat.format (translatedText, argND);
          m_negativeListVectorForCur.addElement (translatedText);
                translatedText = NegCur1;
          translatedText = MessageFormat.format (translatedText, argND);
          m_negativeListVectorForCur.addElement (translatedText);
                translatedText = NegCur2;
          translatedText = MessageFormat.format (translatedText, argND);
          m_negativeListVectorForCur.addElement (translatedText);
                translatedText = NegCur3;
          translatedText = MessageFormat.format (translatedText, argND);
          m_negativeListVectorForCur.addElement (translatedText);
                translatedText = NegCur4;
          translatedText = MessageFormat.format (translatedText, argND);
          m_negativeListVectorForCur.addElement (translatedText);
                translatedText = NegCur5;
          translatedText = MessageFormat.format (translatedText, argND);
          m_negativeListVectorForCur.addElement (translatedText);
                translatedText = NegCur6;
          translatedText = MessageFormat.format (translatedText, argND);
          m_negativeListVectorForCur.addElement (translatedText);
                translatedText = NegCur7;
          translatedText = MessageFormat.format (translatedText, argND);
          m_negativeListVectorForCur.addElement (translatedText);
        }
              // The list starts with the number entries; processCategory and init switch its data
              // and red index per category.
              m_negativeList = new JList (m_negativeListVector);
              m_negativeList.setName("NegativeNumbers");
              // One renderer serves every row; its red index decides which rows are drawn red.
              m_negativeListCellRenderer = new NegativeListCellRenderer();
              m_negativeList.setCellRenderer(m_negativeListCellRenderer);
              m_negativeList.setSelectionMode (ListSelectionModel.SINGLE_SELECTION);
        m_negativeList.setBorder(BorderFactory.createEtchedBorder());
              m_negativeList.setSelectedIndex(0);
              m_negativeLabel.setLabelFor(m_negativeList);
              m_scrollPane = new JScrollPane(m_negativeList);
              m_scrollPane.setPreferredSize(new Dimension(140,100));
              // Width is fixed at 140 pixels; the height may shrink to the smaller and grow to the
              // larger of the list's own size limits and the 100-pixel preferred height.
              int minHeight = Math.min(m_negativeList.getMinimumSize().height, m_scrollPane.getPreferredSize().height);
              int maxHeight = Math.max(m_negativeList.getMaximumSize().height, m_scrollPane.getPreferredSize().height);
              m_scrollPane.setMinimumSize(new Dimension(m_scrollPane.getPreferredSize().width, minHeight));
              m_scrollPane.setMaximumSize(new Dimension(m_scrollPane.getPreferredSize().width, maxHeight));
              m_scrollPane.setVerticalScrollBarPolicy (JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
              if (m_scrollPane.getVerticalScrollBar() != null)
                m_scrollPane.getVerticalScrollBar().setUnitIncrement(2);
              negativeListPanel.add (m_scrollPane);
              m_numberPanel.add (m_decimalPanel);
              m_numberPanel.add (Box.createVerticalStrut(3));
              m_numberPanel.add (m_use1000SeperatorCheckBox);
              m_numberPanel.add (Box.createVerticalStrut(3));
              m_numberPanel.add (separatorPanel);
        m_numberPanel.add (Box.createVerticalStrut(3));
              m_numberPanel.add (scalePanel);
              m_numberPanel.add (markPanel);
              m_numberPanel.add (Box.createVerticalStrut(25));
              m_numberPanel.add (Box.createVerticalGlue());
              m_numberPanel.add (negativePanel);
              m_numberPanel.add (negativeListPanel);

              int iCustomPanelWidth = getToolkit().getScreenSize().width-leftPanel.getPreferredSize().width - 10 - 20;
              int iCustomPanelHeight = getToolkit().getScreenSize().height-20;
              m_customPanel = new JPanel ();
              m_customPanel.setLayout(new BoxLayout(m_customPanel, BoxLayout.Y_AXIS));
        m_customPanel.setPreferredSize(new Dimension(iCustomPanelWidth,iCustomPanelHeight));
        JPanel customListPanel = new JPanel ();
        customListPanel.setLayout (new BoxLayout(customListPanel, BoxLayout.X_AXIS));
              // The list reads m_customTypeVector directly, so the default format added just below
              // appears, and patterns kept from an earlier initialize show again after a locale
              // change.
              m_customTypeList = new JList (m_customTypeVector);
              m_customTypeList.setName("NumberCustomType");
              // An empty pattern list gets the default format, so the list opens with one
              // selectable pattern.
              if (m_customTypeVector.size() == 0) {
              m_customTypeVector.addElement (getDefaultFormat());
              }
              m_customTypeList.setSelectionMode (ListSelectionModel.SINGLE_SELECTION);
              m_customTypeList.setSelectedIndex (0);
              JScrollPane scrollPane = new JScrollPane (m_customTypeList);
        // The pattern list takes the custom panel height less a fixed 100 pixels (7 + 24 + 16 + 24
        // + 7 + 22) for the rows beneath it.
        scrollPane.setPreferredSize (new Dimension (iCustomPanelWidth, iCustomPanelHeight-7-24-16-24-7-22));
              scrollPane.setVerticalScrollBarPolicy (JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
              customListPanel.add (scrollPane);
              customListPanel.setAlignmentX (Component.LEFT_ALIGNMENT);
              JPanel customDeletePanel = new JPanel ();
              customDeletePanel.setLayout (new BoxLayout (customDeletePanel,BoxLayout.X_AXIS));
              translatedText = rBundle.getString("Delete");
              m_customDeleteButton = new JButton (StringUtils.stripMnemonic(translatedText));
              m_customDeleteButton.setName("NumberCustomDelete");
              m_customDeleteButton.setMargin (new Insets(0,0,0,0));
              m_customDeleteButton.setMnemonic (StringUtils.getMnemonicKeyCode(translatedText));
              m_customDeleteButton.addActionListener (this);
        JPanel delBtnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
        delBtnPanel.add(m_customDeleteButton);
              customDeletePanel.add (delBtnPanel);
              customDeletePanel.setPreferredSize (new Dimension(m_rightPanel.getPreferredSize().width, m_customDeleteButton.getPreferredSize().height));
              customDeletePanel.setAlignmentX (Component.LEFT_ALIGNMENT);
              JPanel customInsertPanel = new JPanel ();
              customInsertPanel.setLayout (new BoxLayout (customInsertPanel, BoxLayout.X_AXIS));
              customInsertPanel.setPreferredSize (new Dimension(width, 24));
              translatedText = rBundle.getString("Edit Type");
              m_customEditTypeLabel = new JLabel (StringUtils.stripMnemonic(translatedText));
              m_customEditTypeLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(translatedText));
        m_customEditTypeLabel.setMinimumSize (m_customEditTypeLabel.getPreferredSize());
        m_customEditTypeLabel.setMaximumSize (m_customEditTypeLabel.getPreferredSize());
        m_customEditTypeLabel.setAlignmentX (Component.LEFT_ALIGNMENT);

    JPanel insLblPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    insLblPanel.add(m_customEditTypeLabel);    
    customInsertPanel.add (insLblPanel);
              translatedText = rBundle.getString("Insert");
              // Label order must match the switch in actionPerformed, which inserts one character
              // per index.
              Object tmpInsert[] = {
                                rBundle.getString("comma"),
                                rBundle.getString("."),
                                rBundle.getString("$"),
                                rBundle.getString("0"),
                                rBundle.getString("9"),
                                rBundle.getString("D"),
                                rBundle.getString("S"),
                                rBundle.getString("G"),
                                rBundle.getString("C"),
                                rBundle.getString("L"),
                                rBundle.getString("U")
                                   };
              m_customInsert = new InsertButton(tmpInsert) ;
              m_customInsert.setName("NumberCustomInsert");
        if (m_viewFormat != null && m_viewFormat.getLocale() != null)
        {
          m_customInsert.setLocale(m_viewFormat.getLocale());
        }
        else
        {
          m_customInsert.setLocale(Locale.getDefault());
        }
              m_customInsert.setMaximumRowCount(4);
        m_customInsert.setPreferredSize(new Dimension(m_customInsert.getPreferredSize().width,m_customInsert.getPreferredSize().height));
              m_customInsert.setMinimumSize(m_customInsert.getPreferredSize());
              m_customInsert.setMaximumSize(m_customInsert.getPreferredSize());
              m_customInsert.addActionListener (this);
              translatedText = rBundle.getString("Add");
              m_customAddButton = new JButton(StringUtils.stripMnemonic(translatedText));
              m_customAddButton.setName("NumberCustomAdd");
              m_customAddButton.setMnemonic(StringUtils.getMnemonicKeyCode(translatedText));
              // Add and Delete share the wider of their two preferred widths plus 18 pixels.
              int bthWidth = Math.max(m_customAddButton.getPreferredSize().width, m_customDeleteButton.getPreferredSize().width) + 18;
              m_customAddButton.setPreferredSize(new Dimension(bthWidth ,m_customAddButton.getPreferredSize().height));
              m_customAddButton.setMinimumSize(m_customAddButton.getPreferredSize());
              m_customAddButton.setMaximumSize(m_customAddButton.getPreferredSize());
              m_customDeleteButton.setPreferredSize(new Dimension(bthWidth ,m_customDeleteButton.getPreferredSize().height));
              m_customDeleteButton.setMinimumSize(m_customDeleteButton.getPreferredSize());
              m_customDeleteButton.setMaximumSize(m_customDeleteButton.getPreferredSize());
              m_customAddButton.addActionListener (this);
              m_customAddButton.setEnabled(false); // Default should be disabled
    customInsertPanel.add (insLblPanel);
    JPanel insBtnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
              insBtnPanel.add (m_customInsert);
              insBtnPanel.add (Box.createHorizontalStrut(10));
              insBtnPanel.add (m_customAddButton);
              customInsertPanel.add (insBtnPanel);
              customInsertPanel.setAlignmentX (Component.LEFT_ALIGNMENT);
        
        JPanel textFieldPanel = new JPanel ();
        textFieldPanel.setLayout (new BoxLayout (textFieldPanel, BoxLayout.X_AXIS));        
        textFieldPanel.setPreferredSize (new Dimension(getToolkit().getScreenSize().width-leftPanel.getPreferredSize().width - 30, 22));
        textFieldPanel.setMinimumSize (textFieldPanel.getPreferredSize());
        textFieldPanel.setMaximumSize (textFieldPanel.getPreferredSize());
              m_customTypeTextField = new JTextField();
              m_customTypeTextField.setName("NumberCustomEditType");
              m_customTypeTextField.setPreferredSize(new Dimension(width, 22));
              m_customTypeTextField.setText ("");
        m_customEditTypeLabel.setAlignmentX (Component.LEFT_ALIGNMENT);

              // Add a listener so we will know whether there is valid string to add.
              m_caretListener = new CaretListener () {
              public void caretUpdate(CaretEvent e) {
                // Add is enabled only while the trimmed text is non-empty, so whitespace alone
                // cannot be added.
                if (m_customTypeTextField.getText().trim().equals(""))
                  {
                    m_customAddButton.setEnabled(false);
                  }
                else
                  {
                    m_customAddButton.setEnabled(true);
                  }
              } };
              m_customTypeTextField.addCaretListener(m_caretListener);
        textFieldPanel.add (m_customTypeTextField);
        textFieldPanel.setAlignmentX (Component.LEFT_ALIGNMENT);
        m_customEditTypeLabel.setLabelFor(m_customTypeTextField);

              translatedText = rBundle.getString("NumberType");
              m_customTypeLabel = new JLabel (StringUtils.stripMnemonic(translatedText));
              m_customTypeLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(translatedText));
        m_customTypeLabel.setAlignmentX (Component.LEFT_ALIGNMENT);
              m_customTypeLabel.setLabelFor(m_customTypeList);
              m_customPanel.add (m_customTypeLabel);
              m_customPanel.add (Box.createVerticalStrut(3));
              m_customPanel.add (customListPanel);
              m_customPanel.add (Box.createVerticalStrut(7));
              m_customPanel.add (customDeletePanel);
              m_customPanel.add (Box.createVerticalStrut(16));
              m_customPanel.add (customInsertPanel);
        m_customPanel.add (Box.createVerticalStrut(7));
              m_customPanel.add (textFieldPanel);
        m_customPanel.add (Box.createVerticalGlue());

        mainPanel.add (leftPanel);
        mainPanel.add (Box.createHorizontalStrut(10));
              m_rightPanel.add (new JLabel("   "));
        m_rightPanel.add(Box.createVerticalStrut(3));
              m_rightPanel.add(m_numberPanel);
        m_rightPanel.add (Box.createVerticalGlue());
        mainPanel.add (m_rightPanel);
        add (mainPanel);
        add(Box.createVerticalGlue());

        // Handlers are registered after all widgets exist but before init, so widget changes made
        // by init reach actionPerformed while events are muted, which for example relabels the
        // mark checkbox for the loaded scale.
        m_scaleComboBox.addActionListener(this);
        m_dollarSignComboBox.addActionListener (this);
        m_defaultScaleMarkCheckBox.addActionListener(this);
        m_decimalSpinBox.addChangeListener(this);
        m_use1000SeperatorCheckBox.addActionListener(this);
        m_currencySymbolCheckBox.addActionListener(this);
        m_scaleCheckBox.addActionListener(this);
        m_customTypeList.addListSelectionListener(this);
        // Load the initial format without firing property change events.
        m_sentPropertyChangeEvent = false;
        init(viewFormat);
        m_sentPropertyChangeEvent = true;

        // Registered only now, so the negative selections made by init neither update the stored
        // negative types nor fire events.
        m_negativeList.addListSelectionListener(this);
  }

  /**
   * The message is looked up in rBundle by key and shown with a stop icon in a dialog titled with
   * the application name; createDialog returns a modal dialog, so show blocks until it is closed.
   */
  private void displayErrorMessage(String strMessage)
  {
            JDialog tmpDialog = new JOptionPane (rBundle.getString(strMessage),
                       JOptionPane.ERROR_MESSAGE,
                            JOptionPane.DEFAULT_OPTION,
                    new ImageIcon(ImageUtils.getImageResource(NumberFormatPanel.class,"images/stop.gif"))
                             ).createDialog (this, m_applicationName);

            tmpDialog.show();
  }

  /**
   * Writes the null character when the box is unchecked and '0' when it is checked; init treats
   * any value other than the null character as separator on.
   */
  private void setThousandSeparator(ViewFormat viewFormat)
  {
    if (viewFormat == null) return;
    
    if (!m_use1000SeperatorCheckBox.isSelected())
    {
      viewFormat.setThousandSeparator (EMPTY_CHARACTER);
    }
    else  viewFormat.setThousandSeparator ('0');
  }

  /**
   * Clears the symbol when it is not used; otherwise decodes the combo index as the combo handler
   * does and sets both the symbol and the positive format for its side, mapped from the format's
   * current positive format value.
   */
  private void setCurrencySymbol(ViewFormat viewFormat)
  {
    if (viewFormat == null) return;

    if (!m_useCurrencySymbol)
    {
      viewFormat.setCurrencySymbol("");
    }
    boolean head = false;

    if (m_useCurrencySymbol)
    {
      String strCurrencySymbol = null;
        switch( m_dollarSignComboBox.getSelectedIndex() )
      {
      case 0:
        head = true;
      case 1:
        strCurrencySymbol = Dollar;
        break;
      case 2:
        strCurrencySymbol = Pound;
        head = true;
        break;
      case 3:
        strCurrencySymbol = Yen;
        head = true;
        break;
      case 4:
        head = true;
      case 5:
        strCurrencySymbol = Euro;
        break;
      case 6:
        strCurrencySymbol = USD;
        break;
      case 7:
        strCurrencySymbol = JPY;
        break;
      case 8:
        strCurrencySymbol = GBP;
        break;
      case 9:
        strCurrencySymbol = EUR;
        break;
      case 10:
        strCurrencySymbol = (String)m_dollarSignComboBox.getSelectedItem();
        if (HEAD_CURR_DEFAULT_STR.equals(m_defaultFormat))
          head = true;
        break;
        }    
        viewFormat.setPosCurFmt(getPositiveFormat(viewFormat,head));
      viewFormat.setCurrencySymbol(strCurrencySymbol);
    }
  }

  /**
   * The used flag always follows the checkbox, while factor and mark are written only when scaling
   * is on. The mark is the fixed marker string when the mark box is checked, else empty, and init
   * reads a non-empty mark back as a checked box.
   */
  protected void setScaleFactor(ViewFormat viewFormat, int index)
  {
    if (viewFormat == null) return;
    
    viewFormat.setScaleFactorUsed(m_scaleCheckBox.isSelected());

    if (m_scaleCheckBox.isSelected())
    {
      viewFormat.setScaleFactor(index);
      String unit = null;
      if (m_defaultScaleMarkCheckBox.isSelected())
      {
        unit = "__sym_locale__";
      }
      else
      {
        unit = "";
      }
      setScaleDownSymbol (unit,viewFormat.getScaleFactor(),viewFormat);
    }
  }

  /**
   * Writes the negative number format with the red offset removed, the same computation as
   * getNegativeFormat.
   */
  private void setNegativeNumberFormat(ViewFormat viewFormat)
  {
    if (viewFormat == null) return;
    if (m_negativeList.getSelectedIndex() >= m_negativeListCellRenderer.getRedIndex())
        viewFormat.setNegNumFmt(m_negativeList.getSelectedIndex()-m_negativeListCellRenderer.getRedIndex());
    else
        viewFormat.setNegNumFmt(m_negativeList.getSelectedIndex());
  }

  /**
   * Writes the spin box value only when it differs from the format's.
   */
  protected void setDecimalDigit(ViewFormat viewFormat)
  {
    if (viewFormat == null) return;
    
    if (viewFormat.getDecimalDigit() != m_decimalSpinBox.getIntValue())
    {
      viewFormat.setDecimalDigit(m_decimalSpinBox.getIntValue());
    }
  }

  /**
   * Fills a format for Number or Currency: separator, scale and decimals first, then the number
   * type and, for Currency, the symbol; the negative choice goes to the number or currency
   * negative format with the red offset removed. Other categories get only the shared settings.
   */
  protected void setNumberFormat(ViewFormat viewFormat)
  {
    if (viewFormat == null) return;
    
    setThousandSeparator (viewFormat);
    setScaleFactor (viewFormat,getScaleFactor());
    setDecimalDigit (viewFormat);
    switch (getFormatType())
    {
      case NUMBER_FORMAT_TYPE_NUMBER:
        viewFormat.setNumberType(0);

        viewFormat.setNegNumFmt(getNegativeFormat());
        break;
      case NUMBER_FORMAT_TYPE_CURRENCY:
        viewFormat.setNumberType(1);

        setCurrencySymbol (viewFormat);
        viewFormat.setNegCurFmt(getNegativeFormat());
        break;
    }
  }

  /**
   * A null locale loads both bundles for the JVM default locale; each call replaces the bundles
   * used by later caption lookups.
   */
  protected void updateResourceBundle(Locale loc)
  {
	if (loc != null) {
		rBundle = ResourceBundle.getBundle("oracle.dss.dataView.gui.resource.DataviewGUIBundle", loc);
		rUtilBundle = ResourceBundle.getBundle("oracle.dss.util.resource.UtilBundle", loc);
	} else {
		rBundle = ResourceBundle.getBundle("oracle.dss.dataView.gui.resource.DataviewGUIBundle");
		rUtilBundle = ResourceBundle.getBundle("oracle.dss.util.resource.UtilBundle");
	}
  }
  
  /**
   * Stores the mark in the slot for scale factor 1 to 5; other factors are ignored.
   */
  protected void setScaleDownSymbol(String symbol, int scaleFactor, ViewFormat viewFormat)
  {
    switch(scaleFactor)
    {
      case 1:
        viewFormat.setScaleDownThousands(symbol);
        break;
      case 2:
        viewFormat.setScaleDownMillions(symbol);
        break;
      case 3:
        viewFormat.setScaleDownBillions(symbol);
        break;
      case 4:
        viewFormat.setScaleDownTrillions(symbol);
        break;
      case 5:
        viewFormat.setScaleDownQuadrillions(symbol);
        break;
    }
  }

  /**
   * Counterpart of setScaleDownSymbol; factors outside 1 to 5 give an empty string, which init
   * reads as no mark.
   */
  protected String getScaleDownSymbol(int scaleFactor, ViewFormat viewFormat)
  {
    switch(scaleFactor)
    {
      case 1:
        return viewFormat.getScaleDownThousands();
      case 2:
        return viewFormat.getScaleDownMillions();
      case 3:
        return viewFormat.getScaleDownBillions();
      case 4:
        return viewFormat.getScaleDownTrillions();
      case 5:
        return viewFormat.getScaleDownQuadrillions();
    }
    return "";
  }

  /**
   * Copies a format into the widgets. Order matters: negative list selection and red index first,
   * then decimals, flags, scale, currency and negative types, and finally setFormatType, whose
   * category selection runs processCategory to show the matching panel with these values.
   */
  protected void init(ViewFormat viewFormat)
    {
      if (viewFormat == null)
      {
        // No format given: select the Not Specified category.
        m_typeList.setSelectedIndex(0);
        return;
      }
    
            // Preselects the negative entry and red index for the format's type; types other than
            // 0 and 1 leave the list as it is.
            if (viewFormat.getNumberType() == 0)
            {
                    m_negativeList.setSelectedIndex(viewFormat.getNegNumFmtValue());
                    m_negativeListCellRenderer.setRedIndex(3);
            }
            else if  (viewFormat.getNumberType() == 1)
            {
                    m_negativeList.setSelectedIndex(viewFormat.getNegCurFmtValue());
                    m_negativeListCellRenderer.setRedIndex(8);
            }
            m_decimalSpinBox.setIntValue(viewFormat.getDecimalDigit());
            // Any separator character other than the null character counts as on, matching
            // setThousandSeparator.
            if (viewFormat.getThousandSeparator() !=EMPTY_CHARACTER)
            {
                m_use1000Seperator = true;
            }
            else
            {
                m_use1000Seperator = false;
            }
            if (!"".equals(viewFormat.getCurrencySymbol()))
            {
                m_useCurrencySymbol = true;
            }
            else
            {
                m_useCurrencySymbol = false;
            }
            // Copies the separator into m_viewFormat; the shown callers pass that same object as
            // viewFormat.
            m_viewFormat.setThousandSeparator(viewFormat.getThousandSeparator());

      // The mark checkbox reflects whether the slot for the format's scale factor holds a mark;
      // factor 0 reads an empty string and unchecks it.
      m_defaultScaleMarkCheckBox.setSelected(!getScaleDownSymbol(viewFormat.getScaleFactor(),viewFormat).equals(""));
      m_scaleCheckBox.setSelected(viewFormat.getScaleFactor() > 0);
      // Selecting the unit fires the combo action, which relabels the mark checkbox while events
      // are muted.
      if (viewFormat.getScaleFactor() > 0)
        setScaleFactor(viewFormat.getScaleFactor());


      if (viewFormat.getCurrencySymbol().length() >0)
      {
          String currSym = viewFormat.getCurrencySymbol();
        // A symbol no entry matches gets its own combo entry, and the format's locale is recorded
        // for getCustomCurrencyLocale.
        if (!setCurrencyIndex(viewFormat, currSym))
        {
          m_customCurrencyLocale = viewFormat.getLocale();
          m_dollarSignComboBox.addItem(viewFormat.getCurrencySymbol());
          m_dollarSignComboBox.setSelectedItem(viewFormat.getCurrencySymbol()) ;
        }
        m_currencySymbol = viewFormat.getCurrencySymbol();
        // Only currency formats enable the combo and mark the symbol as shown;
        // setShowCurrencySymbol also needs Currency to be the selected category, and
        // processCategory rereads the symbol when Currency is shown.
        if (viewFormat.getNumberType() == 1)
        {
          m_dollarSignComboBox.setEnabled(true);
          setShowCurrencySymbol(true);
        }
        else m_dollarSignComboBox.setEnabled(false);
      }
      else
      {
        // Without a symbol in the format, the combo still preselects the locale's default symbol,
        // so it is the one offered when the user turns the symbol on.
        DecimalFormatSymbols decFmtSym;
        if ( m_viewFormat.getLocale()!= null)
        {
          decFmtSym = new DecimalFormatSymbols(viewFormat.getLocale());
        }
        else
        {
          decFmtSym = new DecimalFormatSymbols();
        }
        String defCurrencySymbol = decFmtSym.getCurrencySymbol();
        if (!setCurrencyIndex(viewFormat, defCurrencySymbol))
        {
          // setSelectedItem leaves the selection unchanged when no entry equals the symbol; in
          // that case the symbol is added and selected.
          m_dollarSignComboBox.setSelectedItem(defCurrencySymbol);
          String currencySymbol = (String)m_dollarSignComboBox.getSelectedItem();
          if (!(currencySymbol.equals(defCurrencySymbol)))
          {
            m_customCurrencyLocale = viewFormat.getLocale();
            m_dollarSignComboBox.addItem(defCurrencySymbol);
            m_dollarSignComboBox.setSelectedItem(defCurrencySymbol) ;
          }
        }
        m_dollarSignComboBox.setEnabled(m_currencySymbolCheckBox.isSelected());
      }
        if (viewFormat.getThousandSeparator() != EMPTY_CHARACTER)
            m_use1000SeperatorCheckBox.setSelected(true);
        else
            m_use1000SeperatorCheckBox.setSelected(false);
    // The stored negative type is set from the format's value and the current red flag, so it may
    // include the red offset, while the list selection uses the raw value.
    if (viewFormat.getNumberType() ==  1)
    {
      setCurrencyNegativeType(viewFormat.getNegCurFmtValue(), m_negativeRed);
      m_negativeList.setSelectedIndex(viewFormat.getNegCurFmtValue());
    }
    else if (viewFormat.getNumberType() == 0)
    {
      setNumberNegativeType(viewFormat.getNegNumFmtValue(), m_negativeRed);
      m_negativeList.setSelectedIndex(viewFormat.getNegNumFmtValue());
    }
    // The category is chosen last, so the panel it shows already holds the loaded values.
    setFormatType (viewFormat);
  }

    /**
     * Draws each negative-format row as a label inside a panel; rows at or after the red index use
     * red text, and a selected red row keeps red text on the selection background.
     */
    class NegativeListCellRenderer extends JPanel implements ListCellRenderer
    {
      /**
       * The same label is reused for every row; JList paints the returned component once per cell.
       */
      public NegativeListCellRenderer ()
      {
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        add(m_label);
      }
      
      /**
       * 3 for the number list and 8 for the currency list; 0 would draw every row red.
       */
      public void setRedIndex(int redIndex)
      {
        m_redIndex = redIndex;
      }
      
      public int getRedIndex()
      {
        return m_redIndex;
      }

        public Component getListCellRendererComponent(JList list,Object value,int index,
                  boolean isSelected,boolean cellHasFocus)
      {
          if (index >= m_redIndex)
          {
            m_label.setForeground (Color.red);
            
          }
          else
          {
            m_label.setForeground(list.getForeground());
            
          }
          if (isSelected)
          {
              setBackground(list.getSelectionBackground());
              if (index < m_redIndex)

                m_label.setForeground (list.getSelectionForeground());              
          }
          else
          {
              setBackground(list.getBackground());
          }
          // Text and accessible name both come from the entry, so list values must be Strings.
          m_label.setText((String)value);
          getAccessibleContext().setAccessibleName((String)value);        
          return this;
      }

        private int m_redIndex = 0;
        private JLabel m_label = new JLabel ();
    }
    /**
     * Passed to validateFormatString and initWithString; a value of 2 also drops the red negative
     * entries.
     */
    private int m_nCustomNumberFormatType = 1;

    /**
     * Loaded by updateResourceBundle before initialize; every caption comes from it.
     */
    private ResourceBundle rBundle = null;
  private ResourceBundle rUtilBundle = null;
    private boolean isSetFocus = true;
    private  String m_applicationName;

    // Type Panel components

    private JLabel m_categoryLabel;
    protected JList m_typeList;
    protected JLabel m_decimalLabel;
    protected NumericSpinBox m_decimalSpinBox;
    private JCheckBox m_use1000SeperatorCheckBox;
    private JCheckBox m_currencySymbolCheckBox;
    /**
     * Cached separator and symbol flags survive category switches, while the checkboxes may show
     * other state.
     */
    private boolean m_use1000Seperator;
    private JComboBox m_dollarSignComboBox;
    private boolean m_useCurrencySymbol;
    protected JCheckBox m_scaleCheckBox;
    protected JComboBox m_scaleComboBox;
    protected JCheckBox m_defaultScaleMarkCheckBox = null;
    private JLabel m_negativeLabel;
    /**
     * Shows either m_negativeListVector or m_negativeListVectorForCur, depending on the category.
     */
    private JList m_negativeList;
    private JList m_negativeList1;
    private Vector m_negativeListVector;
    private Vector m_negativeListVectorForCur;
    private MultiLineLabel m_descriptionLabel;
    private JPanel m_nonePanel;
    private JPanel m_numberPanel;
    private JPanel m_rightPanel;
    private JPanel m_customPanel;
    private JLabel m_customTypeLabel;
    private JLabel m_customEditTypeLabel;
    private JList m_customTypeList;
    private JButton m_customDeleteButton;
    private JComboBox m_customInsertComboBox;
    private JButton m_customInsertButton;
    private InsertButton m_customInsert;
    private JButton m_customAddButton;
    private JTextField m_customTypeTextField;
    /**
     * Backing vector of the custom pattern list; kept across initialize calls and replaceable by
     * setCustomPatternStringList.
     */
    private    Vector m_customTypeVector = new Vector ();
    /**
     * Starts as the head string; setLocale or setDefaultFormat replace it.
     */
    private String m_defaultFormat=HEAD_CURR_DEFAULT_STR;
    private JScrollPane m_scrollPane;
  
    // Local copy of the format being edited
    private ViewFormat m_viewFormat = null;
    /**
     * -1 until typeChanged records a first value, for which no event fires.
     */
    private int m_oldSelectedType = -1;
    private int m_oldSelectedNegativeType = -1;
    private boolean m_negativeRed = false;
    /**
     * Stored list indexes including the red offset (3 for number, 8 for currency), restored when
     * the category is shown again.
     */
    private int m_numberNegativeType = 0;
    private int m_currencyNegativeType = 0;
    private NegativeListCellRenderer m_negativeListCellRenderer;
    private JScrollPane m_scrollPaneType;
  private Vector m_vectorDollarSign;
  private Locale m_customCurrencyLocale = null;
  /**
   * Cleared around init calls so property change events fire only for user edits.
   */
  protected boolean m_sentPropertyChangeEvent = true;
  /**
   * Set by setDefaultFormat; stops setLocale from deriving the default format.
   */
  private boolean m_defaultFormatSet = false;
  private CaretListener m_caretListener;
  /**
   * False until a constructor body runs; see setLocale.
   */
  private boolean m_bSuperCalled = false;
  protected Vector typeList;
  protected Vector m_scaleVector;
  protected JPanel m_decimalPanel;
  protected String m_currencySymbol;
  
  /**
   * Two default format strings with L first or last; setLocale chooses between them, and the
   * currency handlers treat the first as symbol-first.
   */
  public static final String HEAD_CURR_DEFAULT_STR = "L999G999G999";
  public static final String TAIL_CURR_DEFAULT_STR = "999G999G999L";
  
  /**
   * Currency negative templates, with {0} replaced by the symbol through MessageFormat; the
   * currency list shows them in this order, so list index n below 8 is template n.
   */
  private static final String NegCur0 = "({0}123)";
  private static final String NegCur1 = "-{0}123";
  private static final String NegCur2 = "{0}-123";
  private static final String NegCur3 = "{0}123-";
  private static final String NegCur4 = "(123{0})";
  private static final String NegCur5 = "-123{0}";
  private static final String NegCur6 = "123-{0}";
  private static final String NegCur7 = "123{0}-";
  /**
   * Number negative entries; initialize lists them as Neg1, Neg0, Neg2, so list index 0 shows
   * (123).
   */
  private static final String Neg0 = "-123";
  private static final String Neg1 = "(123)";
  private static final String Neg2 = "123-";
  
  /*
   * Default currency symbol of the current locale, kept in a
   * "MultiTenantStorage" instead of a plain static variable.
   */
  private static MultiTenantStorage<String> currencySymbol = new MultiTenantStorage<String>();
  
  /**
   * Combo entries show the sign with a sample placement; setCurrencyIndex selects them by this
   * exact text.
   */
  private static final String DollarSign0 = "$ ($123)";
  private static final String DollarSign00 = "$ (123$)";
  private static final String DollarSign1 = "\u00A3 (\u00A3123)";
  private static final String DollarSign2 = "\u00A5 (\u00A5123)";
  private static final String DollarSign3 = "\u20AC (\u20AC123)";
  private static final String DollarSign33 = "\u20AC (123\u20AC)";
  private static final String DollarSign4 = "USD";
  private static final String DollarSign5 = "JPY";
  private static final String DollarSign6 = "GBP";
  private static final String DollarSign7 = "EUR";
  /**
   * Bare symbols written into the format and used to fill the negative templates.
   */
  private static final String Dollar = "\u0024";
  private static final String Pound = "\u00A3";
  private static final String Yen = "\u00A5";
  private static final String Euro = "\u20AC";
  private static final String USD = "USD";
  private static final String JPY = "JPY";
  private static final String GBP = "GBP";
  private static final String EUR = "EUR";
  /**
   * The null character marks no thousands separator, as written by setThousandSeparator and read
   * by init.
   */
  private static final char EMPTY_CHARACTER = '\0';
  
  // Type of the view being formatted; selects the Not Specified description.
  private int m_type;
  protected boolean m_bHelpEnabled;
  protected ErrorHandler m_eh = null;
  protected String m_strHelpContextID;
  /**
   * The name of the type change property.
   *
   * @see #addPropertyChangeListener
   */
  public static final String PROPERTY_TYPE_CHANGE="TypeChange";

  /**
   * The name of the negative number type change property.
   *
   * @see #addPropertyChangeListener
   */
  public static final String PROPERTY_NEGATIVENUMBER_TYPE_CHANGE="NegativeNumberTypeChange";

  /**
   * The name of the custom type change property.
   * 
   * @see #addPropertyChangeListener 
   */
  public static final String PROPERTY_CUSTOM_TYPE_CHANGE="CustomTypeChange";
  
    /**
   * The name of the number of decimal places property.
   *
   * @see #addPropertyChangeListener
   */
  public static final String PROPERTY_DECIMAL_PLACES="DecimalPlaces";
  /**
   * The name of the thousand separator property.
   *
   * @see #addPropertyChangeListener
   */
  public static final String PROPERTY_THOUSAND_SEPARATOR="ThousandSeparator";
  /**
   * The name of the scale property.
   *
   * @see #addPropertyChangeListener
   */
  public static final String PROPERTY_SCALE="Scale";
  /**
   * The name of the scale factor property.
   *
   * @see #addPropertyChangeListener
   */
  public static final String PROPERTY_SCALE_FACTOR="ScaleFactor";
    /**
   * The name of the scale mark property.
   *
   * @see #addPropertyChangeListener
   */
  public static final String PROPERTY_SCALE_SIGN="ScaleSign";
    /**
   * The name of the negative format property.
   *
   * @see #addPropertyChangeListener
   */
  public static final String PROPERTY_NEGATIVE_FORMAT="NegativeFormat";
  /**
   * The name of the dollar sign property.
   *
   * @see #addPropertyChangeListener
   */
  public static final String PROPERTY_DOLLAR_SIGN="DollarSign";
  /**
   * The name of the positive format property.
   *
   *  @see #addPropertyChangeListener
   */
  public static final String PROPERTY_POSITIVE_FORMAT="PositiveFormat";
    /**
   * The name of the dollar sign used property.
   *
   * @see #addPropertyChangeListener
   */
  public static final String PROPERTY_CURRENCY_SYMBOL_USED="CurrencySymbolUsed";
  /**
   * The NumberFormat type has not been specified. When this type is
   * selected, apply() returns null and leaves the format unchanged.
   */
  public static final int NUMBER_FORMAT_TYPE_NOT_SPECIFIED = 6;
  /**
   * The NumberFormat is explicitly specified to be
   * none. This means the value is displayed as there is no
   * formatting applied.
   */
  public static final int NUMBER_FORMAT_TYPE_NONE = 0;
  /**
   * The NumberFormat is explicitly specified to be
   * the default format of this panel.
   */
  public static final int NUMBER_FORMAT_TYPE_DEFAULT = 1;
  /**
   * The NumberFormat is explicitly specified to be
   * of type number.
   */
  public static final int NUMBER_FORMAT_TYPE_NUMBER = 2;
  /**
   * The NumberFormat is explicitly specified to be
   * of type currency.
   */
  public static final int NUMBER_FORMAT_TYPE_CURRENCY = 3;
  /**
   * The NumberFormat is explicitly specified to be
   * of type percent.
   */
  public static final int NUMBER_FORMAT_TYPE_PERCENT = 4;
  /**
   * The NumberFormat is explicitly specified to be
   * of type custom.
   */
  public static final int NUMBER_FORMAT_TYPE_CUSTOM = 5;
  }
