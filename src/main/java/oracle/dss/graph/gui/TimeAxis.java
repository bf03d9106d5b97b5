/*
 * Builds a panel that edits the four date-format slots of a Graph's time axis, with one combo box
 * per slot: 0 for year, 1 for month, 2 for day and 3 for time. The constructor lays out the panel
 * and then calls _init, which reads each slot's format string from the graph and selects the
 * matching combo item; setGraph repeats only that second step. itemStateChanged records which
 * combo boxes fired events. apply writes a format string back to the graph only for the slots
 * flagged that way. Combo item order, the strings matched in _init and the strings written in
 * apply must stay aligned slot by slot.
 */
package oracle.dss.graph.gui;

import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import oracle.adfdtinternal.model.dvt.util.help.HelpContext;
import oracle.bali.ewt.help.HelpProvider;
import oracle.bali.ewt.text.MultiLineLabel;
import oracle.bali.ewt.text.WordWrapper;
import oracle.bali.share.nls.StringUtils;
import oracle.dss.graph.Graph;

public class TimeAxis extends JPanel implements HelpContext, ItemListener {
  /**
   * The graph must be set before constructPanel runs, because the layout reads the graph's locale
   * and _init reads its formats.
   */
  public TimeAxis(Graph graph) {
    m_graph = graph;
    constructPanel();
    _init();
  }

  public void setGraph(Graph graph) {
    // Only the selections are refreshed from the new graph; labels and items built in the first
    // graph's locale are kept.
    m_graph = graph;
    _init();
  }

  /* 
   * Implementation of HelpContext interface.
   */
  public String getHelpContextID() {
    // When no ID has been set, the fully qualified class name serves as the help context.
    if (m_strHelpContextID == null)
      return getClass().getName();

    return m_strHelpContextID;
  }

  /* 
   * Implementation of HelpContext interface.
   */
  public void setHelpContextID(String strHelpContextID) {
    m_strHelpContextID = strHelpContextID;
  }

  public void setHelpProvider(HelpProvider helpProvider) {
    m_helpProvider = helpProvider;
  }

  public HelpProvider getHelpProvider() {
    return m_helpProvider;
  }

  public void setLocale(Locale loc) {
    super.setLocale(loc);
    // The bundle loaded here is read only by constructPanel, which runs once from the constructor,
    // so text already on screen keeps its language.
    updateResourceBundle(loc);
  }

  // implement ItemListener interface
  public void itemStateChanged(ItemEvent e) {
    // A flag is set by any item event from its combo, including events fired when _init changes a
    // selection. No flag is ever cleared, so apply writes every slot touched since construction.
    if (e.getSource() == m_yearComboBox)
      m_bYearFormatChanged = true;
    else if (e.getSource() == m_monthComboBox)
      m_bMonthFormatChanged = true;
    else if (e.getSource() == m_dayComboBox)
      m_bDayFormatChanged = true;
    else if (e.getSource() == m_timeComboBox)
      m_bTimeFormatChanged = true;
  }
  
  // Format slots: 0 = year, 1 = month, 2 = day, 3 = time
  public void apply() {
    // Each block maps a combo index to the format string for its slot. Indexes 0 and 1 are AUTO
    // and NONE in every slot, and an index with no case, such as -1 when nothing is selected,
    // writes nothing.
    int index = 0;
    if (m_bYearFormatChanged) {
      index = m_yearComboBox.getSelectedIndex();
      switch(index) {
        case 0:
          m_graph.setTimeAxisDateFormat(0, "AUTO");
          break;
        case 1:
          m_graph.setTimeAxisDateFormat(0, "NONE");
          break;
        case 2:
          m_graph.setTimeAxisDateFormat(0, "YYYY");
          break;
        case 3:
          m_graph.setTimeAxisDateFormat(0, "Y,YYY");
          break;
        case 4:
          m_graph.setTimeAxisDateFormat(0, "YY");
          break;
        case 5:
          m_graph.setTimeAxisDateFormat(0, "'YY");
          break;
        default:
          break;
      }
    }

    // Example: month index 3 writes Mon to slot 1, and index 5 writes MM.
    if (m_bMonthFormatChanged) {
      index = m_monthComboBox.getSelectedIndex();
      switch(index) {
        case 0:
          m_graph.setTimeAxisDateFormat(1, "AUTO");
          break;
        case 1:
          m_graph.setTimeAxisDateFormat(1, "NONE");
          break;
        case 2:
          m_graph.setTimeAxisDateFormat(1, "Month");
          break;
        case 3:
          m_graph.setTimeAxisDateFormat(1, "Mon");
          break;
        case 4:
          m_graph.setTimeAxisDateFormat(1, "M");
          break;
        case 5:
          m_graph.setTimeAxisDateFormat(1, "MM");
          break;
        default:
          break;
      }
    }

    // The day list has seven entries, so its cases run from 0 to 6.
    if (m_bDayFormatChanged) {
      index = m_dayComboBox.getSelectedIndex();
      switch(index) {
        case 0:
          m_graph.setTimeAxisDateFormat(2, "AUTO");
          break;
        case 1:
          m_graph.setTimeAxisDateFormat(2, "NONE");
          break;
        case 2:
          m_graph.setTimeAxisDateFormat(2, "DD");
          break;
        case 3:
          m_graph.setTimeAxisDateFormat(2, "Day");
          break;
        case 4:
          m_graph.setTimeAxisDateFormat(2, "Dy");
          break;
        case 5:
          m_graph.setTimeAxisDateFormat(2, "DS");
          break;
        case 6:
          m_graph.setTimeAxisDateFormat(2, "D");
          break;
        default:
          break;
      }
    }

    // The time list has eight entries; from index 2 on, even indexes give the 12-hour HH forms and
    // odd indexes the matching HH24 forms.
    if (m_bTimeFormatChanged) {
      index = m_timeComboBox.getSelectedIndex();
      switch(index) {
        case 0:
          m_graph.setTimeAxisDateFormat(3, "AUTO");
          break;
        case 1:
          m_graph.setTimeAxisDateFormat(3, "NONE");
          break;
        case 2:
          m_graph.setTimeAxisDateFormat(3, "HH");
          break;
        case 3:
          m_graph.setTimeAxisDateFormat(3, "HH24");
          break;
        case 4:
          m_graph.setTimeAxisDateFormat(3, "HH:MI");
          break;
        case 5:
          m_graph.setTimeAxisDateFormat(3, "HH24:MI");
          break;
        case 6:
          m_graph.setTimeAxisDateFormat(3, "HH:MI:SS");
          break;
        case 7:
          m_graph.setTimeAxisDateFormat(3, "HH24:MI:SS");
          break;
        default:
          break;
      }
    }
  }

  public void cleanUp() {
  }
  
  // ------------------       Private methods       --------------------------
  private void constructPanel() {
    String translatedText;
    // Earlier content is removed first so the panel is always built from an empty container.
    removeAll();
    // Texts are taken from the graph's locale, so m_graph must not be null here.
    updateResourceBundle(m_graph.getLocale());
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));    
    setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    translatedText = rBundle.getString("TimeAxisLabel");
    // The intro text is shown without its mnemonic marker, in a word-wrapping label whose row
    // count is fixed further down.
    MultiLineLabel label = new MultiLineLabel();
    label.setTextWrapper(WordWrapper.getTextWrapper());
    label.setText(StringUtils.stripMnemonic(translatedText));
    label.setAlignmentX(LEFT_ALIGNMENT);
    add(label);
    add(Box.createVerticalStrut(10));

    translatedText = rBundle.getString("TimeAxisYear");
    JLabel yearLabel = new JLabel(StringUtils.stripMnemonic(translatedText));
    yearLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(translatedText));
    yearLabel.setAlignmentX(LEFT_ALIGNMENT);
    
    // maxWidth first tracks the widest of the four label texts, so every label can be given that
    // width and the combo boxes start in one column.
    int maxWidth = yearLabel.getPreferredSize().width;
    translatedText = rBundle.getString("TimeAxisMonth");
    JLabel monthLabel = new JLabel(StringUtils.stripMnemonic(translatedText));
    monthLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(translatedText));
    monthLabel.setAlignmentX(LEFT_ALIGNMENT);
    
    if (monthLabel.getPreferredSize().width > maxWidth)
      maxWidth = monthLabel.getPreferredSize().width;

    translatedText = rBundle.getString("TimeAxisDay");
    JLabel dayLabel = new JLabel(StringUtils.stripMnemonic(translatedText));
    dayLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(translatedText));
    dayLabel.setAlignmentX(LEFT_ALIGNMENT);
    
    if (dayLabel.getPreferredSize().width > maxWidth)
      maxWidth = dayLabel.getPreferredSize().width;

    translatedText = rBundle.getString("TimeAxisHour");
    JLabel timeLabel = new JLabel(StringUtils.stripMnemonic(translatedText));
    timeLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(translatedText));
    timeLabel.setAlignmentX(LEFT_ALIGNMENT);

    if (timeLabel.getPreferredSize().width > maxWidth)
      maxWidth = timeLabel.getPreferredSize().width;

    JPanel yearPanel = new JPanel();
    yearPanel.setLayout(new BoxLayout(yearPanel, BoxLayout.X_AXIS));
    // Setting the preferred, maximum and minimum sizes to the same value keeps BoxLayout from
    // stretching or shrinking the label.
    yearLabel.setPreferredSize(new Dimension(maxWidth, yearLabel.getPreferredSize().height));
    yearLabel.setMaximumSize(yearLabel.getPreferredSize());
    yearLabel.setMinimumSize(yearLabel.getPreferredSize());
    yearPanel.add(Box.createHorizontalStrut(6));
    yearPanel.add(yearLabel);
    yearPanel.setAlignmentX(LEFT_ALIGNMENT);
    // Item order must match the index cases in apply and _init: Automatic, None, then the year
    // formats YYYY, Y,YYY, YY and 'YY.
    String[] yearItems = new String[6];
    yearItems[0] = rBundle.getString("TimeAxisAutomatic");
    yearItems[1] = rBundle.getString("TimeAxisNone");
    yearItems[2] = rBundle.getString("YearLong");
    yearItems[3] = rBundle.getString("YearLongComma");
    yearItems[4] = rBundle.getString("YearShort");
    yearItems[5] = rBundle.getString("YearShortApostrophe");
    m_yearComboBox = new JComboBox(yearItems);
    // setLabelFor ties the label's mnemonic to the combo, so pressing the mnemonic key moves focus
    // to the combo.
    yearLabel.setLabelFor(m_yearComboBox);
    yearPanel.add(Box.createHorizontalStrut(6));
    yearPanel.add(m_yearComboBox);

    JPanel monthPanel = new JPanel();
    monthPanel.setLayout(new BoxLayout(monthPanel, BoxLayout.X_AXIS));
    monthLabel.setPreferredSize(new Dimension(maxWidth, monthLabel.getPreferredSize().height));
    monthLabel.setMaximumSize(monthLabel.getPreferredSize());
    monthLabel.setMinimumSize(monthLabel.getPreferredSize());
    monthPanel.add(Box.createHorizontalStrut(6));
    monthPanel.add(monthLabel);
    monthPanel.setAlignmentX(LEFT_ALIGNMENT);
    String[] monthItems = new String[6];
    monthItems[0] = rBundle.getString("TimeAxisAutomatic");
    monthItems[1] = rBundle.getString("TimeAxisNone");
    monthItems[2] = rBundle.getString("MonthLong");
    monthItems[3] = rBundle.getString("MonthShort");
    monthItems[4] = rBundle.getString("MonthSingleLetter");
    monthItems[5] = rBundle.getString("MonthNumber");
    m_monthComboBox = new JComboBox(monthItems);
    monthLabel.setLabelFor(m_monthComboBox);
    monthPanel.add(Box.createHorizontalStrut(6));
    monthPanel.add(m_monthComboBox);

    JPanel dayPanel = new JPanel();
    dayPanel.setLayout(new BoxLayout(dayPanel, BoxLayout.X_AXIS));
    dayLabel.setPreferredSize(new Dimension(maxWidth, dayLabel.getPreferredSize().height));
    dayLabel.setMaximumSize(dayLabel.getPreferredSize());
    dayLabel.setMinimumSize(dayLabel.getPreferredSize());
    dayPanel.add(Box.createHorizontalStrut(6));
    dayPanel.add(dayLabel);
    dayPanel.setAlignmentX(LEFT_ALIGNMENT);
    // The day list holds seven items, one more than year and month, and ends with the week-number
    // entry that apply maps to D.
    String[] dayItems = new String[7];
    dayItems[0] = rBundle.getString("TimeAxisAutomatic");
    dayItems[1] = rBundle.getString("TimeAxisNone");
    dayItems[2] = rBundle.getString("DayMonth");
    dayItems[3] = rBundle.getString("DayWeek");
    dayItems[4] = rBundle.getString("DayWeekAbbr");
    dayItems[5] = rBundle.getString("DaySingleLetter");
    dayItems[6] = rBundle.getString("DayWeekNumber");
    m_dayComboBox = new JComboBox(dayItems);
    dayLabel.setLabelFor(m_dayComboBox);
    dayPanel.add(Box.createHorizontalStrut(6));
    dayPanel.add(m_dayComboBox);

    JPanel timePanel = new JPanel();
    timePanel.setLayout(new BoxLayout(timePanel, BoxLayout.X_AXIS));
    timeLabel.setPreferredSize(new Dimension(maxWidth, timeLabel.getPreferredSize().height));
    timeLabel.setMaximumSize(timeLabel.getPreferredSize());
    timeLabel.setMinimumSize(timeLabel.getPreferredSize());
    timePanel.add(Box.createHorizontalStrut(6));
    timePanel.add(timeLabel);
    timePanel.setAlignmentX(LEFT_ALIGNMENT);
    // Eight time items alternate 12-hour and 24-hour forms after Automatic and None, matching the
    // cases in apply.
    String[] timeItems = new String[8];
    timeItems[0] = rBundle.getString("TimeAxisAutomatic");
    timeItems[1] = rBundle.getString("TimeAxisNone");
    timeItems[2] = rBundle.getString("Hour");
    timeItems[3] = rBundle.getString("Hour24");
    timeItems[4] = rBundle.getString("HourMinute");
    timeItems[5] = rBundle.getString("Hour24Minute");
    timeItems[6] = rBundle.getString("HourMinuteSec");
    timeItems[7] = rBundle.getString("Hour24MinuteSec");
    m_timeComboBox = new JComboBox(timeItems);
    timeLabel.setLabelFor(m_timeComboBox);
    timePanel.add(Box.createHorizontalStrut(6));
    timePanel.add(m_timeComboBox);

    add(yearPanel);
    // maxWidth is reused here for the widest row panel. Each row is then fixed to that width so
    // all four rows share the same outer edge.
    maxWidth = yearPanel.getPreferredSize().width;
    add(Box.createVerticalStrut(6));
    add(monthPanel);    
    maxWidth = Math.max(maxWidth, monthPanel.getPreferredSize().width);
    add(Box.createVerticalStrut(6));
    add(dayPanel);    
    maxWidth = Math.max(maxWidth, dayPanel.getPreferredSize().width);
    add(Box.createVerticalStrut(6));    
    maxWidth = Math.max(maxWidth, timePanel.getPreferredSize().width);    
    add(timePanel);

    yearPanel.setPreferredSize(new Dimension(maxWidth, yearPanel.getPreferredSize().height));
    yearPanel.setMaximumSize(yearPanel.getPreferredSize());
    yearPanel.setMinimumSize(yearPanel.getPreferredSize());
    monthPanel.setPreferredSize(new Dimension(maxWidth, monthPanel.getPreferredSize().height));
    monthPanel.setMaximumSize(monthPanel.getPreferredSize());
    monthPanel.setMinimumSize(monthPanel.getPreferredSize());
    dayPanel.setPreferredSize(new Dimension(maxWidth, dayPanel.getPreferredSize().height));
    dayPanel.setMaximumSize(dayPanel.getPreferredSize());
    dayPanel.setMinimumSize(dayPanel.getPreferredSize());
    timePanel.setPreferredSize(new Dimension(maxWidth, timePanel.getPreferredSize().height));
    timePanel.setMaximumSize(timePanel.getPreferredSize());
    timePanel.setMinimumSize(timePanel.getPreferredSize());
    
    // The row count comes from the text's full pixel width divided by the row width plus 10.
    // Example: text 500 pixels wide with maxWidth 240 gives ceil(500 / 250) = 2 rows.
    double textwidth = getToolkit().getFontMetrics(label.getFont()).stringWidth(label.getText());
    int rows = (int) Math.ceil(textwidth / (maxWidth + 10));
    label.setPreferredRows(rows);
    label.setMinimumRows(rows);
    label.setMaximumRows(rows);
    
    // 20 covers the 10-pixel top and bottom border and 10 the strut under the label. Each of the
    // four rows adds the year row's height plus a 6-pixel strut, minus one strut after the last
    // row. Example: a 32-pixel label and 25-pixel rows give 20 + 32 + 10 + 124 - 6 = 180. The
    // width adds 30 to the widest row.
    int height = 20 + label.getPreferredSize().height + 10
      + (yearPanel.getPreferredSize().height + 6) * 4 - 6;
    setPreferredSize(new Dimension(maxWidth + 30, height));

    // Listeners are attached after the items exist but before _init runs, so selections made by
    // _init reach itemStateChanged.
    m_yearComboBox.addItemListener(this);
    m_monthComboBox.addItemListener(this);
    m_dayComboBox.addItemListener(this);
    m_timeComboBox.addItemListener(this);
  }

  private void _init() {
    // Each slot's string is compared exactly with the strings apply writes. A string with no match
    // leaves that combo as it was: the first item after construction, or the previous graph's
    // choice after setGraph.
    String year = m_graph.getTimeAxisDateFormat(0);
    if (year.equals("AUTO")) 
      m_yearComboBox.setSelectedIndex(0);
    else if(year.equals("NONE")) 
      m_yearComboBox.setSelectedIndex(1);
    else if(year.equals("YYYY")) 
      m_yearComboBox.setSelectedIndex(2);
    else if(year.equals("Y,YYY")) 
      m_yearComboBox.setSelectedIndex(3);
    else if(year.equals("YY")) 
      m_yearComboBox.setSelectedIndex(4);
    else if(year.equals("'YY")) 
      m_yearComboBox.setSelectedIndex(5);
    
    String month = m_graph.getTimeAxisDateFormat(1);
    if (month.equals("AUTO"))
      m_monthComboBox.setSelectedIndex(0);
    else if(month.equals("NONE")) 
      m_monthComboBox.setSelectedIndex(1);
    else if(month.equals("Month")) 
      m_monthComboBox.setSelectedIndex(2);
    else if(month.equals("Mon")) 
      m_monthComboBox.setSelectedIndex(3);
    else if(month.equals("M")) 
      m_monthComboBox.setSelectedIndex(4);
    else if(month.equals("MM")) 
      m_monthComboBox.setSelectedIndex(5);
    
    String day = m_graph.getTimeAxisDateFormat(2);
    if (day.equals("AUTO"))
      m_dayComboBox.setSelectedIndex(0);
    else if(day.equals("NONE")) 
      m_dayComboBox.setSelectedIndex(1);
    else if(day.equals("DD")) 
      m_dayComboBox.setSelectedIndex(2);
    else if(day.equals("Day")) 
      m_dayComboBox.setSelectedIndex(3);
    else if(day.equals("Dy")) 
      m_dayComboBox.setSelectedIndex(4);
    else if(day.equals("DS")) 
      m_dayComboBox.setSelectedIndex(5);
    else if(day.equals("D")) 
      m_dayComboBox.setSelectedIndex(6);
    
    String time = m_graph.getTimeAxisDateFormat(3);
    if (time.equals("AUTO"))
      m_timeComboBox.setSelectedIndex(0);
    else if(time.equals("NONE")) 
      m_timeComboBox.setSelectedIndex(1);
    else if(time.equals("HH")) 
      m_timeComboBox.setSelectedIndex(2);
    else if(time.equals("HH24")) 
      m_timeComboBox.setSelectedIndex(3);
    else if(time.equals("HH:MI")) 
      m_timeComboBox.setSelectedIndex(4);
    else if(time.equals("HH24:MI")) 
      m_timeComboBox.setSelectedIndex(5);
    else if(time.equals("HH:MI:SS")) 
      m_timeComboBox.setSelectedIndex(6);
    else if(time.equals("HH24:MI:SS")) 
      m_timeComboBox.setSelectedIndex(7);
  }

  /**
   * Without a locale, the bundle for the default locale is loaded.
   */
  private void updateResourceBundle(Locale loc) {
    if (loc != null)
      rBundle = ResourceBundle.getBundle("oracle.dss.graph.gui.resource.GraphGUIBundle", loc);
    else
      rBundle = ResourceBundle.getBundle("oracle.dss.graph.gui.resource.GraphGUIBundle");
  }

  protected HelpProvider m_helpProvider = null;
  protected String m_strHelpContextID = null;
  protected Graph m_graph;
  protected JComboBox m_yearComboBox;
  protected JComboBox m_monthComboBox;
  protected JComboBox m_dayComboBox;
  protected JComboBox m_timeComboBox;
  private ResourceBundle rBundle;
  /**
   * These flags mark the slots apply must write; they start false and only itemStateChanged sets
   * them.
   */
  private boolean m_bYearFormatChanged = false;
  private boolean m_bMonthFormatChanged = false;
  private boolean m_bDayFormatChanged = false;
  private boolean m_bTimeFormatChanged = false;
}
