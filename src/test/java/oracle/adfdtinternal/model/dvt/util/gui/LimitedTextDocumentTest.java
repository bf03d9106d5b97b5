package oracle.adfdtinternal.model.dvt.util.gui;

import static org.junit.Assert.assertEquals;

import javax.swing.JTextField;
import javax.swing.text.Document;

import org.junit.Test;

public class LimitedTextDocumentTest
{
  @Test
  public void typingStopsAtTheLimitAndAPasteIsCutAtTheLastTokenOrSpace() throws Exception
  {
    // Limit of 10 characters. Twelve typed characters leave ten, because each insert past the
    // limit is dropped.
    JTextField field = new JTextField(new LimitedTextDocument(10), "", 10);
    Document doc = field.getDocument();
    for (char c : "abcdefghijkl".toCharArray())
      doc.insertString(doc.getLength(), String.valueOf(c), null);
    assertEquals("abcdefghij", field.getText());

    field = new JTextField(new LimitedTextDocument(10, new String[] { "<Date>" }), "", 10);
    // The first 10 characters would be "A<Date>BCD", which has no space, so the text is cut after
    // the last whole token, at 7.
    field.replaceSelection("A<Date>BCDEFGH");
    assertEquals("A<Date>", field.getText());

    field = new JTextField(new LimitedTextDocument(10, new String[] { "<Date>" }), "", 10);
    // The first 10 characters would be "Sales of <" and split the token, so the text is cut at the
    // last space, at 8.
    field.replaceSelection("Sales of <Date>");
    assertEquals("Sales of", field.getText());
  }

  @Test
  public void cutRules()
  {
    // a space right after the limit keeps the whole limit
    JTextField field = new JTextField(new LimitedTextDocument(5), "", 10);
    field.replaceSelection("Sales report");
    assertEquals("Sales", field.getText());
    // no space: the text is cut at the limit
    field = new JTextField(new LimitedTextDocument(5), "", 10);
    field.replaceSelection("Salesreport");
    assertEquals("Sales", field.getText());
    // a space after the last token wins over the token
    field = new JTextField(new LimitedTextDocument(12, new String[] { "<Date>" }), "", 10);
    field.replaceSelection("Hi <Date> and more");
    assertEquals("Hi <Date>", field.getText());
    // a document that already holds text refuses a paste past the limit
    field = new JTextField(new LimitedTextDocument(10), "", 10);
    field.replaceSelection("Sales");
    // "Sales" plus " of the year" is 5 + 12 = 17, over 10, so the whole paste is refused rather
    // than cut.
    field.replaceSelection(" of the year");
    assertEquals("Sales", field.getText());
  }
}
