/*
 * Stand-in for the EWT toolkit's NumberTextField: a text field whose text is
 * read as a number of the field's data type, in the field's locale. It lets
 * through only what can make a number: digits, one leading sign, the locale's
 * decimal and grouping separators.
 */
package oracle.bali.ewt.text;

import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.regex.Pattern;

import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

public class NumberTextField extends JTextField
{
  private Class<?> m_dataType = Double.class;

  public NumberTextField()
  {
    ((AbstractDocument)getDocument()).setDocumentFilter(new DocumentFilter()
    {
      @Override
      public void insertString(FilterBypass fb, int offset, String text, AttributeSet attr)
        throws BadLocationException
      {
        replace(fb, offset, 0, text, attr);
      }

      /** Keeps, one by one, the characters of the new text that leave something that can make a number. */
      @Override
      public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attr)
        throws BadLocationException
      {
        String old = fb.getDocument().getText(0, fb.getDocument().getLength());
        String before = old.substring(0, offset);
        String after = old.substring(offset + length);
        StringBuilder kept = new StringBuilder();
        for (char c : (text == null ? "" : text).toCharArray())
        {
          if (canMakeNumber(before + kept + c + after))
            kept.append(c);
        }
        fb.replace(offset, length, kept.toString(), attr);
      }
    });
  }

  private boolean canMakeNumber(String text)
  {
    DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(getLocale());
    String digits = "[0-9" + Pattern.quote(String.valueOf(symbols.getGroupingSeparator())) + "]*";
    return text.matches("[+-]?" + digits + "(" + Pattern.quote(String.valueOf(symbols.getDecimalSeparator())) + digits + ")?");
  }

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
