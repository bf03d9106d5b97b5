/*
 * Stand-in for the EWT toolkit's NumberTextField: a text field whose text is
 * read as a number of the field's data type, in the field's locale.
 */
package oracle.bali.ewt.text;

import java.text.NumberFormat;
import java.text.ParsePosition;

import javax.swing.JTextField;

public class NumberTextField extends JTextField
{
  private Class<?> m_dataType = Double.class;

  public void setDataType(Class<?> dataType)
  {
    m_dataType = dataType;
  }

  /** The number the text holds, or null when the text is no number. */
  public Number getNumber()
  {
    String text = getText().trim();
    ParsePosition pos = new ParsePosition(0);
    Number n = NumberFormat.getInstance(getLocale()).parse(text, pos);
    if (n == null || pos.getIndex() != text.length())
      return null;
    return m_dataType == Double.class ? Double.valueOf(n.doubleValue()) : Long.valueOf(n.longValue());
  }
}
