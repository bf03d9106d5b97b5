/*
 * Drives the modal font dialog of FontButton: a timer finds the showing dialog, edits its FontPane
 * and answers it. The tests check that OK applies the font, size and colour, and that Cancel
 * leaves them as they were. They also check how getNewColorPalette adds colours to an extra
 * palette row, and how setColorPalette reaches the colour choices of the dialog.
 */
package oracle.adfdtinternal.model.dvt.util.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Font;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import oracle.bali.ewt.chooser.color.ColorChoice;
import oracle.bali.ewt.chooser.color.ColorGrid;
import oracle.bali.ewt.chooser.font.FontPane;
import oracle.bali.ewt.model.TwoDModel;

import org.junit.Test;

public class FontButtonTest
{
  /** Waits for the font dialog, lets the user change the pane, then answers the dialog. */
  private static void answerDialog(final FontButton button, final Consumer<FontPane> user, final int option)
  {
    // A Swing timer fires on the event thread, which keeps pumping events while the modal dialog
    // blocks doClick. It must be started before the click, because invokeAndWait does not return
    // until the dialog is answered.
    final Timer timer = new Timer(50, null);
    timer.addActionListener(e -> {
      // Polls every 50 ms until a JDialog is showing, since the dialog appears only after doClick
      // has started.
      for (Window w : Window.getWindows())
        if (w instanceof JDialog && w.isShowing())
        {
          // Stops first so that a later tick cannot answer the same dialog twice, or answer a
          // dialog opened afterwards.
          timer.stop();
          // The user's edits go to the pane before the answer, so OK sees them.
          user.accept(button.getFontPane());
          ((JOptionPane)((JDialog)w).getContentPane().getComponent(0)).setValue(option);
        }
    });
    // Returns at once; the answer happens later on the event thread.
    timer.start();
  }

  @Test
  public void okAppliesTheFontDialogAndCancelChangesNothing() throws Exception
  {
    final FontButton button = new FontButton("Title Font");
    button.setComponentFont(new Font(Font.DIALOG, Font.PLAIN, 12));
    button.setComponentForeground(Color.black);
    final List<Object> cancelled = new ArrayList<Object>();
    final List<Object> sizes = new ArrayList<Object>();
    // PROPERTY_CANCELLED fires on each dialog close, with FALSE for OK and TRUE for Cancel, and
    // these are read by index below.
    button.addPropertyChangeListener(FontButton.PROPERTY_CANCELLED, e -> cancelled.add(e.getNewValue()));
    // Only fontSize changes are recorded here.
    button.addPropertyChangeListener("fontSize", e -> sizes.add(e.getNewValue()));

    answerDialog(button, pane -> {
      // The asserts below expect the font to keep only BOLD as its style, with the button
      // reporting underline style separately.
      pane.setFontStyle(Font.BOLD | 4);
      pane.setFontSize(14);
      pane.setFontColor(Color.red);
    }, JOptionPane.OK_OPTION);
    SwingUtilities.invokeAndWait(button::doClick);
    assertEquals(Boolean.FALSE, cancelled.get(0));
    assertEquals(14, sizes.get(0));
    assertEquals(Font.BOLD, button.getComponentFont().getStyle());
    assertEquals(14, button.getComponentFont().getSize());
    assertTrue(button.isUnderlineStyle());
    assertEquals(Color.red, button.getComponentForeground());
    // The button's text is expected to be the constructor label with "..." added.
    assertEquals("Title Font...", button.getText());

    // The second dialog changes style, size and colour but is cancelled; the asserts expect the
    // values from the first dialog to remain.
    answerDialog(button, pane -> {
      pane.setFontStyle(Font.ITALIC);
      pane.setFontSize(20);
      pane.setFontColor(Color.blue);
    }, JOptionPane.CANCEL_OPTION);
    SwingUtilities.invokeAndWait(button::doClick);
    assertEquals(Boolean.TRUE, cancelled.get(1));
    assertEquals(Font.BOLD, button.getComponentFont().getStyle());
    assertEquals(14, button.getComponentFont().getSize());
    assertEquals(Color.red, button.getComponentForeground());
  }

  @Test
  public void newColorPaletteAddsTheColourInAnExtraRowAndSurvivesCleanUp()
  {
    // Builds and cleans up a button before the palette calls, so the cached palette is expected to
    // survive cleanUp.
    new FontButton("Font").cleanUp();
    TwoDModel palette = ColorGrid.getColorPalette(2);
    Color c1 = new Color(1, 2, 3), c2 = new Color(4, 5, 6);
    // Passing false reuses one extended palette for the base palette. The first colour goes into a
    // new last row, at column 0.
    TwoDModel first = FontButton.getNewColorPalette(palette, c1, false);
    // The row count of the base palette is the index of the added row, for example 5 rows gives
    // row 5 in a palette of 6.
    int last = palette.getRowCount();
    assertEquals(last + 1, first.getRowCount());
    assertEquals(c1, first.getData(0, last));
    // Asking again for a colour already present returns the same model and adds nothing.
    assertSame(first, FontButton.getNewColorPalette(palette, c1, false));
    // A new colour with false fills the next column of the same extra row, so c2 lands at (1,
    // last).
    assertSame(first, FontButton.getNewColorPalette(palette, c2, false));
    assertEquals(c2, first.getData(1, last));

    // With true a new palette is built, and c2 starts its own extra row at column 0. The base
    // palette is still unchanged.
    TwoDModel created = FontButton.getNewColorPalette(palette, c2, true);
    assertNotSame(first, created);
    assertEquals(c2, created.getData(0, last));
    assertTrue(ColorChoice.isColorInPalette(created, c2));
    assertFalse(ColorChoice.isColorInPalette(palette, c2));
  }

  @Test
  public void aSetPaletteIsTheOneTheDialogChoicesOffer() throws Exception
  {
    FontButton button = new FontButton("Font");
    button.setComponentFont(new Font(Font.DIALOG, Font.PLAIN, 12));
    // The array is rows of columns, so red is row 1, column 0.
    button.setColorPalette(new Color[][] { { Color.white, Color.black }, { Color.red, Color.blue } });
    // The dialog is answered with no edits, only to make the button build its font pane and colour
    // choices.
    answerDialog(button, pane -> { }, JOptionPane.OK_OPTION);
    SwingUtilities.invokeAndWait(button::doClick);
    // palettes are addressed column first: colours[row][column]
    TwoDModel offered = button.getFontPane().getFontBackgroundColorChoice().getColorPalette();
    assertEquals(2, offered.getColumnCount());
    // Column first: (1, 1) is row 1, column 1, which is blue.
    assertEquals(Color.blue, offered.getData(1, 1));
    // getColorArray turns the palette back into rows of columns, so [1][0] is red again.
    assertEquals(Color.red, FontButton.getColorArray(button.getFontPane().getFontColorChoice().getColorPalette())[1][0]);
    // Null goes back to the default palette, which has as many rows as
    // ColorGrid.getColorPalette(2).
    button.setColorPalette((Color[][])null);
    assertEquals(ColorGrid.getColorPalette(2).getRowCount(), button.getColorPalette().length);
  }
}
