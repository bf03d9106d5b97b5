/*
 * Stand-in for the BI beans' ViewFormat: the number format of a view. It holds
 * the settings the format panels edit and formats numbers by them with
 * java.text.DecimalFormat; Oracle-style masks (elements , . $ 0 9 D S G C L U)
 * are read into the same settings.
 * Number type 0 number, 1 currency, 2 percent. Decimal digits -1 means as many
 * as the value needs. Thousand separator '\0' means none, a digit the locale's
 * grouping symbol, any other char that char. Scale factor 0 none, 1..5
 * thousands..quadrillions; a scale-down mark "__sym_locale__" stands for the
 * locale's mark. Negative number formats 0 (123), 1 -123, 2 123-; negative
 * currency formats 0 ($123), 1 -$123, 2 $-123, 3 $123-, 4 (123$), 5 -123$,
 * 6 123-$, 7 123$-; positive currency formats 0, 2, 4, 5, 10 put the symbol
 * first, the others after the number.
 */
package oracle.dss.dataView.managers;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashSet;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Set;

public class ViewFormat implements Cloneable
{
  private static final String SYM_LOCALE = "__sym_locale__";
  private static final String ISO_LOCALE = "__iso_locale__";
  private static final String[] SCALE_KEYS = {"K", "M", "B", "T", "Q"};
  private static final String[] NEG_NUM = {"(%1$s)", "-%1$s", "%1$s-"};
  private static final String[] NEG_CUR = {"(%2$s%1$s)", "-%2$s%1$s", "%2$s-%1$s", "%2$s%1$s-",
                                           "(%1$s%2$s)", "-%1$s%2$s", "%1$s-%2$s", "%1$s%2$s-"};

  private Locale m_locale;
  private int m_numberType = 0;
  private int m_decimalDigit = -1;
  private char m_thousandSeparator = '\0';
  private char m_decimalSeparator = '\0';
  private boolean m_leadingZero = true;
  private String m_currencySymbol = "";
  private int m_posCurFmt = 0;
  private int m_negNumFmt = 1;
  private int m_negCurFmt = 1;
  private int m_scaleFactor = 0;
  private String[] m_scaleDown = {"", "", "", "", ""};
  private String m_oracleDateFormat;
  private Set<String> m_used = new HashSet<String>();

  public ViewFormat()
  {
  }

  public ViewFormat(String mask, int type)
  {
    initWithString(mask, type);
  }

  public Object clone()
  {
    try
    {
      ViewFormat vf = (ViewFormat)super.clone();
      vf.m_scaleDown = m_scaleDown.clone();
      vf.m_used = new HashSet<String>(m_used);
      return vf;
    }
    catch (CloneNotSupportedException e)
    {
      throw new InternalError(e.toString());
    }
  }

  public Locale getLocale() { return m_locale; }
  public void setLocale(Locale locale) { m_locale = locale; }
  public int getNumberType() { return m_numberType; }
  public void setNumberType(int type) { m_numberType = type; }
  public boolean isPercentUsed() { return m_numberType == 2; }
  public int getDecimalDigit() { return m_decimalDigit; }
  public void setDecimalDigit(int digits) { m_decimalDigit = digits; }
  public char getThousandSeparator() { return m_thousandSeparator; }
  public void setThousandSeparator(char separator) { m_thousandSeparator = separator; }
  public void setLeadingZero(boolean leadingZero) { m_leadingZero = leadingZero; }
  public int getPosCurFmtValue() { return m_posCurFmt; }
  public void setPosCurFmt(int format) { m_posCurFmt = format; }
  public int getNegNumFmtValue() { return m_negNumFmt; }
  public void setNegNumFmt(int format) { m_negNumFmt = format; }
  public int getNegCurFmtValue() { return m_negCurFmt; }
  public void setNegCurFmt(int format) { m_negCurFmt = format; }
  public int getScaleFactor() { return m_scaleFactor; }
  public void setScaleFactor(int factor) { m_scaleFactor = factor; }
  public void setOracleDateFormat(String format) { m_oracleDateFormat = format; }

  public String getCurrencySymbol()
  {
    DecimalFormatSymbols symbols = new DecimalFormatSymbols(locale());
    if (SYM_LOCALE.equals(m_currencySymbol))
      return symbols.getCurrencySymbol();
    return ISO_LOCALE.equals(m_currencySymbol) ? symbols.getInternationalCurrencySymbol() : m_currencySymbol;
  }

  public void setCurrencySymbol(String symbol) { m_currencySymbol = symbol == null ? "" : symbol; }

  public String getScaleDownThousands() { return m_scaleDown[0]; }
  public String getScaleDownMillions() { return m_scaleDown[1]; }
  public String getScaleDownBillions() { return m_scaleDown[2]; }
  public String getScaleDownTrillions() { return m_scaleDown[3]; }
  public String getScaleDownQuadrillions() { return m_scaleDown[4]; }
  public void setScaleDownThousands(String mark) { m_scaleDown[0] = mark; }
  public void setScaleDownMillions(String mark) { m_scaleDown[1] = mark; }
  public void setScaleDownBillions(String mark) { m_scaleDown[2] = mark; }
  public void setScaleDownTrillions(String mark) { m_scaleDown[3] = mark; }
  public void setScaleDownQuadrillions(String mark) { m_scaleDown[4] = mark; }

  // Whether each setting is given here rather than left to the view's default
  public void setNumberTypeUsed(boolean used) { setUsed("NumberType", used); }
  public void setDecimalDigitUsed(boolean used) { setUsed("DecimalDigit", used); }
  public void setThousandSeparatorUsed(boolean used) { setUsed("ThousandSeparator", used); }
  public void setLeadingZeroUsed(boolean used) { setUsed("LeadingZero", used); }
  public void setCurrencySymbolUsed(boolean used) { setUsed("CurrencySymbol", used); }
  public void setPosNumFmtUsed(boolean used) { setUsed("PosNumFmt", used); }
  public void setNegNumFmtUsed(boolean used) { setUsed("NegNumFmt", used); }
  public void setPosCurFmtUsed(boolean used) { setUsed("PosCurFmt", used); }
  public void setNegCurFmtUsed(boolean used) { setUsed("NegCurFmt", used); }
  public void setScaleFactorUsed(boolean used) { setUsed("ScaleFactor", used); }
  public void setScaleDownThousandsUsed(boolean used) { setUsed("ScaleDownThousands", used); }
  public void setScaleDownMillionsUsed(boolean used) { setUsed("ScaleDownMillions", used); }
  public void setScaleDownBillionsUsed(boolean used) { setUsed("ScaleDownBillions", used); }
  public void setScaleDownQuadrillionsUsed(boolean used) { setUsed("ScaleDownQuadrillions", used); }

  private void setUsed(String name, boolean used)
  {
    if (used)
      m_used.add(name);
    else
      m_used.remove(name);
  }

  private Locale locale()
  {
    return m_locale != null ? m_locale : Locale.getDefault();
  }

  /**
   * Formats a value by the settings of this format.
   */
  public String DoubleToString(double value)
  {
    DecimalFormatSymbols symbols = new DecimalFormatSymbols(locale());
    if (m_thousandSeparator != '\0' && !Character.isDigit(m_thousandSeparator))
      symbols.setGroupingSeparator(m_thousandSeparator);
    if (m_decimalSeparator != '\0')
      symbols.setDecimalSeparator(m_decimalSeparator);
    DecimalFormat df = new DecimalFormat("0", symbols);
    df.setRoundingMode(RoundingMode.HALF_UP);
    df.setGroupingUsed(m_thousandSeparator != '\0');
    df.setGroupingSize(3);
    df.setMinimumIntegerDigits(m_leadingZero ? 1 : 0);
    df.setMinimumFractionDigits(Math.max(m_decimalDigit, 0));
    df.setMaximumFractionDigits(m_decimalDigit < 0 ? 15 : m_decimalDigit);

    String mark = "";
    if (m_scaleFactor > 0 && m_scaleFactor <= 5)
    {
      value /= Math.pow(1000, m_scaleFactor);
      mark = m_scaleDown[m_scaleFactor - 1];
      if (SYM_LOCALE.equals(mark))
        mark = ResourceBundle.getBundle("oracle.dss.util.resource.UtilBundle", locale()).getString(SCALE_KEYS[m_scaleFactor - 1]);
    }
    if (m_numberType == 2)
      value *= 100;
    String digits = df.format(Math.abs(value)) + mark
                    + (m_numberType == 2 ? String.valueOf(symbols.getPercent()) : "");

    if (m_numberType == 1)
    {
      String symbol = getCurrencySymbol();
      if (value < 0)
        return String.format(NEG_CUR[m_negCurFmt], digits, symbol);
      boolean head = m_posCurFmt == 0 || m_posCurFmt == 2 || m_posCurFmt == 4 || m_posCurFmt == 5 || m_posCurFmt == 10;
      return head ? symbol + digits : digits + symbol;
    }
    return value < 0 ? String.format(NEG_NUM[m_negNumFmt], digits) : digits;
  }

  /**
   * Whether the mask is a valid Oracle-style number format made of the
   * elements , . $ 0 9 D S G C L U (the only mask type the stand-in reads).
   */
  public boolean validateFormatString(String mask, int type)
  {
    if (mask == null || mask.length() == 0)
      return false;
    int first = firstDigit(mask), last = lastDigit(mask);
    if (first < 0)
      return false;                                   // no digit
    int decimal = -1, currency = -1, sign = -1;
    for (int i = 0; i < mask.length(); i++)
    {
      char c = mask.charAt(i);
      if ("09".indexOf(c) >= 0)
        continue;
      if (c == '.' || c == 'D')
      {
        if (decimal >= 0)
          return false;                               // a second decimal marker
        decimal = i;
      }
      else if (c == ',' || c == 'G')
      {
        if (decimal >= 0 || i < first || i > last)
          return false;                               // group separator outside the integer digits
      }
      else if ("$CLU".indexOf(c) >= 0)
      {
        if (currency >= 0 || (i > first && i < last))
          return false;                               // a second symbol, or one inside the digits
        currency = i;
      }
      else if (c == 'S')
      {
        if (sign >= 0 || (i != 0 && i != mask.length() - 1))
          return false;                               // the sign goes first or last
        sign = i;
      }
      else
        return false;                                 // not a mask element
    }
    return true;
  }

  /**
   * Sets this format from an Oracle-style mask.
   *
   * @throws IllegalArgumentException if the mask is not valid
   */
  public void initWithString(String mask, int type)
  {
    if (!validateFormatString(mask, type))
      throw new IllegalArgumentException("Invalid number format: " + mask);
    int first = firstDigit(mask), last = lastDigit(mask);
    int decimal = Math.max(mask.indexOf('.'), mask.indexOf('D'));
    String integer = mask.substring(0, decimal < 0 ? last + 1 : decimal);
    m_decimalDigit = 0;
    for (int i = decimal + 1; decimal >= 0 && i <= last; i++)
      m_decimalDigit += "09".indexOf(mask.charAt(i)) >= 0 ? 1 : 0;
    m_decimalSeparator = decimal >= 0 && mask.charAt(decimal) == '.' ? '.' : '\0';
    m_thousandSeparator = integer.indexOf(',') >= 0 ? ',' : integer.indexOf('G') >= 0 ? '0' : '\0';
    m_leadingZero = integer.indexOf('0') >= 0;
    m_scaleFactor = 0;

    int sign = mask.indexOf('S');
    boolean signAfter = sign > last;
    int currency = -1;
    for (int i = 0; i < mask.length() && currency < 0; i++)
      currency = "$CLU".indexOf(mask.charAt(i)) >= 0 ? i : -1;
    if (currency < 0)
    {
      m_numberType = 0;
      m_currencySymbol = "";
      m_negNumFmt = signAfter ? 2 : 1;
      return;
    }
    m_numberType = 1;
    char c = mask.charAt(currency);
    m_currencySymbol = c == '$' ? "$" : c == 'L' ? SYM_LOCALE : c == 'C' ? ISO_LOCALE : "\u20AC";
    boolean head = currency < first;
    m_posCurFmt = head ? 0 : 1;
    m_negCurFmt = head ? (signAfter ? 3 : 1) : (signAfter ? 7 : 5);
  }

  private static int firstDigit(String mask)
  {
    for (int i = 0; i < mask.length(); i++)
      if ("09".indexOf(mask.charAt(i)) >= 0)
        return i;
    return -1;
  }

  private static int lastDigit(String mask)
  {
    for (int i = mask.length() - 1; i >= 0; i--)
      if ("09".indexOf(mask.charAt(i)) >= 0)
        return i;
    return -1;
  }
}
