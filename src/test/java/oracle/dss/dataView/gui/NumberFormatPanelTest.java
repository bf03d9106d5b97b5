/*
 * Exercises the number format panel through its named child components, checking both the text its
 * preview shows and the ViewFormat that apply() returns. Each test runs its body on the event
 * dispatch thread through onEdt. It finds controls by name with the recursive find and drives them
 * with the choose, click and select helpers. The Preview subclass records the last text it was
 * given, so a test can read what the panel sent to it. The default locale is set to US for the
 * whole class and restored afterwards, so the expected commas, dots and symbols do not depend on
 * the machine.
 */
package oracle.dss.dataView.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import oracle.adfdtinternal.model.dvt.util.gui.BIFontPane;
import oracle.dss.dataView.managers.ViewFormat;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Drives the number format panel and its preview through their components.
 */
public class NumberFormatPanelTest
{
  /**
   * Default locale in effect before the class ran, put back by restoreLocale.
   */
  private static Locale s_locale;

  /** The preview, remembering the text it was last given to show. */
  static class Preview extends FormatPreviewArea
  {
    /**
     * Last text passed to setPreviewText, or null until the preview is first given a text.
     */
    String m_shown;

    Preview(BIFontPane fontPane, NumberFormatPanel panel)
    {
      super(fontPane, panel);
    }

    /**
     * Stores the text before delegating, so tests see exactly what the superclass received.
     */
    public void setPreviewText(String text)
    {
      m_shown = text;
      super.setPreviewText(text);
    }
  }

  /**
   * Like Runnable but allowed to throw checked exceptions, so test bodies can be passed to onEdt.
   */
  interface Job
  {
    void run() throws Exception;
  }

  @BeforeClass
  public static void useUsLocale()
  {
    s_locale = Locale.getDefault();
    Locale.setDefault(Locale.US);
  }

  @AfterClass
  public static void restoreLocale()
  {
    Locale.setDefault(s_locale);
  }

  /**
   * Runs job synchronously on the event dispatch thread. Checked exceptions are wrapped in
   * RuntimeException to get through the Runnable, and invokeAndWait reports any throwable as an
   * InvocationTargetException. A cause that is an Error, such as a failed JUnit assertion, is
   * rethrown unwrapped so the test reports the real failure. Any other cause leaves the wrapper to
   * be rethrown.
   */
  private static void onEdt(final Job job) throws Exception
  {
    try
    {
      SwingUtilities.invokeAndWait(() -> {
        try
        {
          job.run();
        }
        catch (Exception e)
        {
          throw new RuntimeException(e);
        }
      });
    }
    catch (InvocationTargetException e)
    {
      if (e.getCause() instanceof Error)
        throw (Error)e.getCause();
      throw e;
    }
  }

  /**
   * Depth-first search of c's descendants for the first one with the given name. Each child is
   * checked before its own children, and null means no match. The cast is unchecked, so a wrong
   * expected type fails with ClassCastException at the caller.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Component> T find(Container c, String name)
  {
    for (Component child : c.getComponents())
    {
      if (name.equals(child.getName()))
        return (T)child;
      if (child instanceof Container)
      {
        T found = find((Container)child, name);
        if (found != null)
          return found;
      }
    }
    return null;
  }

  private static NumberFormatPanel newPanel()
  {
    ViewFormat format = new ViewFormat();
    format.setLocale(Locale.US);
    return new NumberFormatPanel(format);
  }

  /**
   * Selects a category by its index in the categories list, then sets the decimals spinner if one
   * is found. When no spinner is present, the decimals argument is ignored.
   */
  private static void choose(NumberFormatPanel panel, int category, int decimals)
  {
    ((JList)find(panel, DataviewGUINames.NUMBERCATEGORIES_LIST)).setSelectedIndex(category);
    JSpinner spinner = find(panel, DataviewGUINames.DECIMALPLACES_NUMERICSPINBOX);
    if (spinner != null)
      spinner.setValue(decimals);
  }

  private static void click(NumberFormatPanel panel, String name)
  {
    ((AbstractButton)find(panel, name)).doClick();
  }

  /**
   * Selects by index in either a list or a combo box, whichever the named control is.
   */
  private static void select(NumberFormatPanel panel, String name, int index)
  {
    Component c = find(panel, name);
    if (c instanceof JList)
      ((JList)c).setSelectedIndex(index);
    else
      ((JComboBox)c).setSelectedIndex(index);
  }

  /** Types a custom mask and applies the panel, as the dialog's OK button does. */
  private static ViewFormat applyMask(NumberFormatPanel panel, String mask)
  {
    ((JTextField)find(panel, DataviewGUINames.NUMBERCUSTOMEDITTYPE_TEXTFIELD)).setText(mask);
    return panel.apply();
  }

  // ---- jobs ----

  @Test
  public void numberWithTwoDecimalsAndSeparator() throws Exception
  {
    onEdt(() -> {
      NumberFormatPanel panel = newPanel();
      Preview preview = new Preview(null, panel);
      choose(panel, 3, 2);
      click(panel, DataviewGUINames.USE1000SEPARATOR_CHECKBOX);
      // The preview sample is -1234.5, as the category test shows, so two decimals and separators
      // give -1,234.50.
      assertEquals("-1,234.50", preview.m_shown);
      // The applied format rounds 1234567.891 to two decimals and groups by thousands.
      assertEquals("1,234,567.89", panel.apply().DoubleToString(1234567.891));
    });
  }

  @Test
  public void currencyInRedParenthesesAfterAndBeforeTheNumber() throws Exception
  {
    onEdt(() -> {
      NumberFormatPanel panel = newPanel();
      BIFontPane fontPane = new BIFontPane();
      Preview preview = new Preview(fontPane, panel);
      choose(panel, 4, 2);
      click(panel, DataviewGUINames.USECURRENCYSYMBOL_CHECKBOX);
      click(panel, DataviewGUINames.USE1000SEPARATOR_CHECKBOX);
      select(panel, DataviewGUINames.CURRENCYSYMBOL_COMBO, 1);      // $ (123$)
      select(panel, DataviewGUINames.NEGATIVENUMBERS_LIST, 12);     // (123$) in red
      assertEquals("(1,234.50$)", preview.m_shown);
      // The applied format must render -1234.5 exactly as the preview did.
      assertEquals(preview.m_shown, panel.apply().DoubleToString(-1234.5));
      // Choice 12 is one of the red variants, which the preview shows through its foreground
      // color.
      assertEquals(Color.red, preview.getForeground());

      select(panel, DataviewGUINames.CURRENCYSYMBOL_COMBO, 0);      // $ ($123)
      select(panel, DataviewGUINames.NEGATIVENUMBERS_LIST, 8);      // ($123) in red
      assertEquals("($1,234.50)", preview.m_shown);
      assertEquals(preview.m_shown, panel.apply().DoubleToString(-1234.5));
      assertEquals(Color.red, preview.getForeground());

      select(panel, DataviewGUINames.NEGATIVENUMBERS_LIST, 0);      // ($123), not red
      // A non-red choice returns the foreground to the font pane's color.
      assertEquals(fontPane.getFontColor(), preview.getForeground());
    });
  }

  @Test
  public void scaleToMillionsWithTheMark() throws Exception
  {
    onEdt(() -> {
      NumberFormatPanel panel = newPanel();
      choose(panel, 3, 2);
      click(panel, DataviewGUINames.SCALETO_CHECKBOX);
      select(panel, DataviewGUINames.SCALETOCOMBO_COMBO, 1);
      click(panel, DataviewGUINames.SHOWDEFAULTSCALEMARK_CHECKBOX);
      // Scale index 1 divides by a million, so 1234567 becomes 1.23 with two decimals, followed by
      // the M mark.
      assertEquals("1.23M", panel.apply().DoubleToString(1234567));
    });
  }

  @Test
  public void customMaskIsAddedAndABadOneRefused() throws Exception
  {
    // Declared outside the job, so the assertions after onEdt can check what the timer recorded.
    final List<String> errors = new ArrayList<String>();
    onEdt(() -> {
      NumberFormatPanel panel = newPanel();
      Preview preview = new Preview(null, panel);
      choose(panel, 6, 0);
      JList list = find(panel, DataviewGUINames.NUMBERCUSTOMTYPE_LIST);
      JTextField field = find(panel, DataviewGUINames.NUMBERCUSTOMEDITTYPE_TEXTFIELD);
      field.setText("L999G999D99");
      click(panel, DataviewGUINames.NUMBERCUSTOMADD_BUTTON);
      assertEquals("L999G999D99", list.getSelectedValue());
      assertEquals("-$1,234.50", preview.m_shown);
      assertEquals("$1,234,567.89", panel.apply().DoubleToString(1234567.891));

      int size = list.getModel().getSize();
      // The Add click with a bad mask is expected to show a message dialog and not return until it
      // closes. Every 50 ms this timer looks for a showing JDialog on the event dispatch thread,
      // records its JOptionPane message, stops itself and disposes the dialog, which lets the
      // click return.
      final Timer closer = new Timer(50, null);
      closer.addActionListener(e -> {
        for (Window w : Window.getWindows())
          if (w instanceof JDialog && w.isShowing())
          {
            closer.stop();
            errors.add(((JOptionPane)((JDialog)w).getContentPane().getComponent(0)).getMessage().toString());
            w.dispose();
          }
      });
      closer.start();
      field.setText("99X9");
      click(panel, DataviewGUINames.NUMBERCUSTOMADD_BUTTON);
      // A refused mask leaves the list size unchanged and keeps the typed text in the field.
      assertEquals(size, list.getModel().getSize());
      assertEquals("99X9", field.getText());
    });
    assertEquals(1, errors.size());
    assertEquals("The number format is not valid.", errors.get(0));
  }

  @Test
  public void notSpecifiedAppliesNoFormat() throws Exception
  {
    onEdt(() -> {
      NumberFormatPanel panel = newPanel();
      choose(panel, 3, 2);
      choose(panel, 0, 2);
      // Category 0 makes apply return null, even after another category was chosen first.
      assertNull(panel.apply());
      Preview preview = new Preview(null, null);
      // A preview built without a panel gets it attached afterwards, and then shows the
      // unformatted sample.
      preview.setNumberFormatPanel(panel);          // the dialog's "same as Y1" switch
      assertEquals("-1234.5", preview.m_shown);
      assertNull(panel.apply());
    });
  }

  // ---- rules the jobs rest on ----

  @Test
  public void eachCategoryShowsItsFormatInThePreview() throws Exception
  {
    onEdt(() -> {
      ViewFormat format = new ViewFormat();
      format.setDecimalDigit(2);
      format.setThousandSeparator('0');
      NumberFormatPanel panel = new NumberFormatPanel(format);
      Preview preview = new Preview(null, panel);
      // The preview is filled as soon as it is built, from the two-decimal format that was passed
      // in.
      assertEquals("the preview formats the sample from the start", "-1,234.50", preview.m_shown);
      // Index 0 is unused because the loop starts at category 1. Each entry is the sample -1234.5
      // as that category shows it with one decimal asked for. Category 2 shows no decimals
      // (-$1,235), and category 5 multiplies by 100 (-123450.0%).
      String[] shown = {null, "-1234.5", "-$1,235", "-1,234.5", "(1,234.5)", "-123450.0%"};
      for (int category = 1; category <= 5; category++)
      {
        choose(panel, category, 1);
        assertEquals("category " + category, shown[category], preview.m_shown);
      }
      assertEquals("-123450.0%", panel.apply().DoubleToString(-1234.5));
    });
  }

  @Test
  public void negativeFormatsAndTheirRedVariants() throws Exception
  {
    onEdt(() -> {
      NumberFormatPanel panel = newPanel();
      Preview preview = new Preview(null, panel);
      choose(panel, 3, 2);
      // Six choices: three styles, then the same three in red, so i % 3 picks the text and i >= 3
      // the color.
      String[] number = {"(1234.50)", "-1234.50", "1234.50-"};
      for (int i = 0; i < 6; i++)
      {
        select(panel, DataviewGUINames.NEGATIVENUMBERS_LIST, i);
        assertEquals("number " + i, number[i % 3], preview.m_shown);
        assertEquals(preview.m_shown, panel.apply().DoubleToString(-1234.5));
        assertEquals("number " + i, i >= 3, Color.red.equals(preview.getForeground()));
      }

      choose(panel, 4, 0);
      click(panel, DataviewGUINames.USECURRENCYSYMBOL_CHECKBOX);
      // Sixteen currency choices: eight placements, then their red variants. With zero decimals,
      // 1234.5 rounds to 1235.
      String[] currency = {"($1235)", "-$1235", "$-1235", "$1235-", "(1235$)", "-1235$", "1235-$", "1235$-"};
      for (int i = 0; i < 16; i++)
      {
        select(panel, DataviewGUINames.NEGATIVENUMBERS_LIST, i);
        assertEquals("currency " + i, currency[i % 8], preview.m_shown);
        assertEquals(preview.m_shown, panel.apply().DoubleToString(-1234.5));
        assertEquals("currency " + i, i >= 8, Color.red.equals(preview.getForeground()));
      }
    });
  }

  @Test
  public void currencySymbolsAndTheirPlace() throws Exception
  {
    onEdt(() -> {
      NumberFormatPanel panel = newPanel();
      choose(panel, 4, 2);
      // Until the currency symbol checkbox is clicked, category 4 formats like a plain number.
      assertEquals("no symbol until it is chosen", "1234.50", panel.apply().DoubleToString(1234.5));
      click(panel, DataviewGUINames.USECURRENCYSYMBOL_CHECKBOX);
      // Expected text for each of the ten symbol entries in combo order. Each entry fixes both the
      // symbol and whether it goes before or after the number.
      String[] shown = {"$1234.50", "1234.50$", "\u00A31234.50", "\u00A51234.50", "\u20AC1234.50",
                        "1234.50\u20AC", "1234.50USD", "1234.50JPY", "1234.50GBP", "1234.50EUR"};
      for (int i = 0; i < shown.length; i++)
      {
        select(panel, DataviewGUINames.CURRENCYSYMBOL_COMBO, i);
        assertEquals("symbol " + i, shown[i], panel.apply().DoubleToString(1234.5));
      }

      // reopened, the symbol is found in the list again
      select(panel, DataviewGUINames.CURRENCYSYMBOL_COMBO, 3);
      // A panel built from the applied format must select the same symbol index and must not add a
      // duplicate entry to the combo.
      NumberFormatPanel reopened = new NumberFormatPanel(panel.apply());
      JComboBox symbols = find(reopened, DataviewGUINames.CURRENCYSYMBOL_COMBO);
      assertEquals(3, symbols.getSelectedIndex());
      assertEquals(shown.length, symbols.getItemCount());

      // without the symbol, reloading leaves the symbol list disabled
      click(panel, DataviewGUINames.USECURRENCYSYMBOL_CHECKBOX);
      click(panel, DataviewGUINames.USE1000SEPARATOR_CHECKBOX);
      panel.setViewFormat(panel.apply());
      assertFalse(find(panel, DataviewGUINames.CURRENCYSYMBOL_COMBO).isEnabled());
    });
  }

  @Test
  public void everyScaleAndItsMarkSurviveReopening() throws Exception
  {
    onEdt(() -> {
      NumberFormatPanel panel = newPanel();
      Preview preview = new Preview(null, panel);
      choose(panel, 3, 2);
      click(panel, DataviewGUINames.SCALETO_CHECKBOX);
      // The sample 1234567891234567 divided by a thousand, million, billion, trillion and
      // quadrillion, each shown with two decimals and its mark.
      String[] shown = {"1234567891234.57K", "1234567891.23M", "1234567.89B", "1234.57T", "1.23Q"};
      for (int i = 0; i < shown.length; i++)
      {
        select(panel, DataviewGUINames.SCALETOCOMBO_COMBO, i);
        AbstractButton mark = find(panel, DataviewGUINames.SHOWDEFAULTSCALEMARK_CHECKBOX);
        // The mark checkbox must be enabled, and its label must quote the mark letter, taken from
        // the last character of the expected text.
        assertTrue(mark.getText(), mark.isEnabled() && mark.getText().contains("'" + shown[i].charAt(shown[i].length() - 1) + "'"));
        // The checkbox keeps its state across scale selections, so it is clicked only when not yet
        // checked.
        if (!mark.isSelected())
          mark.doClick();
        ViewFormat format = panel.apply();
        assertEquals(shown[i], format.DoubleToString(1234567891234567.0));

        NumberFormatPanel reopened = new NumberFormatPanel(format);
        // A scaled format must reopen as the number type and format the same value identically.
        assertEquals(NumberFormatPanel.NUMBER_FORMAT_TYPE_NUMBER, reopened.getFormatType());
        assertEquals(shown[i], reopened.apply().DoubleToString(1234567891234567.0));
      }
      select(panel, DataviewGUINames.SCALETOCOMBO_COMBO, 0);
      // The sample -1234.5 scaled to thousands is -1.23K; unchecking the mark then drops the K.
      assertEquals("-1.23K", preview.m_shown);
      click(panel, DataviewGUINames.SHOWDEFAULTSCALEMARK_CHECKBOX);
      assertEquals("-1.23", preview.m_shown);
      assertEquals("1234567891234.57", panel.apply().DoubleToString(1234567891234567.0));
    });
  }

  @Test
  public void customMasksAreCheckedElementByElement() throws Exception
  {
    onEdt(() -> {
      NumberFormatPanel panel = newPanel();
      choose(panel, 6, 0);
      JList list = find(panel, DataviewGUINames.NUMBERCUSTOMTYPE_LIST);
      // Each pair is a mask and the text the applied format produces for -1234.5.
      String[][] valid = {
        {"999,999.99", "-1,234.50"}, {"0999D9", "-1234.5"}, {"S9G999", "-1,235"}, {"9999S", "1235-"},
        {"$9999", "-$1235"}, {"9999LS", "1235$-"}, {"C9999", "-USD1235"}, {"U9999", "-\u20AC1235"}, {"9999.99S", "1234.50-"}};
      for (String[] mask : valid)
        assertEquals(mask[0], mask[1], applyMask(panel, mask[0]).DoubleToString(-1234.5));
      int size = list.getModel().getSize();
      // After each invalid mask, including the empty one, the last valid mask 9999.99S stays in
      // force, so -1234 renders as 1234.00-.
      String[] invalid = {"", "99X9", "L", "9.9.9", "9D9G9", "G999", "9S9", "SS99", "LL999", "9L9", "9999$L"};
      for (String mask : invalid)
      {
        assertEquals(mask, "1234.00-", applyMask(panel, mask).DoubleToString(-1234));
        // Applying an invalid mask does not add it to the custom list.
        assertEquals(mask, size, list.getModel().getSize());
      }
    });
  }

  @Test
  public void reopeningSelectsTheFormatsCategory() throws Exception
  {
    onEdt(() -> {
      // Number types 0, 1 and 2 are expected to select these category names, in order.
      String[] category = {"Number", "Currency", "Percent"};
      for (int type = 0; type < 3; type++)
      {
        ViewFormat format = new ViewFormat();
        format.setNumberType(type);
        NumberFormatPanel panel = new NumberFormatPanel(format);
        JList list = find(panel, DataviewGUINames.NUMBERCATEGORIES_LIST);
        assertEquals(category[type], list.getSelectedValue());
        // setGraphFormatType must keep the category that the format selected.
        panel.setGraphFormatType();
        assertEquals(category[type], list.getSelectedValue());
      }
      // A panel built with no format still applies to null after setGraphFormatType.
      NumberFormatPanel panel = new NumberFormatPanel(null);
      panel.setGraphFormatType();
      assertNull(panel.apply());
    });
  }
}
