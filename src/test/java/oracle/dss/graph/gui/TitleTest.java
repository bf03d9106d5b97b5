/*
 * Tests the Title panel. Title text with an inserted token, subtitle visibility and the title font
 * must reach the Graph on apply, and a cancelled font dialog must not leak into a later OK on
 * another button. inFontDialog is shared with ValueAxisTest; it queues the pane choices on a
 * one-shot Timer because the font button opens a modal dialog that blocks until closed.
 */
package oracle.dss.graph.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.util.Locale;
import java.util.function.Consumer;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import oracle.adfdtinternal.model.dvt.util.gui.BIFontPane;
import oracle.adfdtinternal.model.dvt.util.gui.FontButton;
import oracle.dss.graph.Graph;
import oracle.dss.graph.GraphFont;

import org.junit.Test;

public class TitleTest
{
  @Test
  public void editedTitleReachesTheGraphOnApply() throws Exception
  {
    Graph graph = new Graph();
    graph.setLocale(Locale.US);
    graph.getTitle().setText("Old title");
    graph.getSubtitle().setText("Subtitle");
    SwingUtilities.invokeAndWait(() -> {
      Title title = new Title(graph);
      JFrame frame = new JFrame();
      frame.getContentPane().add(title);
      frame.pack();
      frame.setVisible(true);
      try
      {
        // This click must hide the subtitle, as the assertion after apply checks.
        title.m_shSubtitleCBox.doClick();
        // Selecting everything before replaceSelection removes the old text and leaves the caret
        // at the end, where the token is inserted.
        title.m_TitleTxt.selectAll();
        title.m_TitleTxt.replaceSelection("Sales 2026 ");
        title.m_InsertTitle.doClick();               // opens the token list
        title.m_InsertTitle.dispatchEvent(new KeyEvent(title.m_InsertTitle, KeyEvent.KEY_PRESSED,
            System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, KeyEvent.CHAR_UNDEFINED));  // first item: Date

        // in the font dialog: Bold + Underline, 14 pt, red, then OK
        inFontDialog(title.m_TitleFontButton, "OK", pane -> {
          pane.setFontStyle(GraphFont.BOLD | GraphFont.UNDERLINE);
          pane.setFontSize(14);
          pane.setFontColor(Color.red);
        });
        title.apply();
      }
      finally
      {
        frame.dispose();
      }
    });

    // getUnParseText returns the token as the markup <<Date>>, not as a formatted date.
    assertEquals("Sales 2026 <<Date>>", graph.getTitle().getUnParseText());
    assertTrue(graph.getTitle().isVisible());
    assertFalse(graph.getSubtitle().isVisible());
    GraphFont font = graph.getTitle().getGraphFont();
    assertEquals(GraphFont.BOLD | GraphFont.UNDERLINE, font.getGraphFontStyle());
    assertEquals(14, font.getGraphFontSize());
    assertEquals(Color.red, font.getGraphFontColor());
    // The AWT font of the title must follow the GraphFont style.
    assertTrue(graph.getTitle().getFont().isBold());
  }

  @Test
  public void aCancelledFontDialogLeavesNothingForTheNextOK() throws Exception
  {
    Graph graph = new Graph();
    graph.setLocale(Locale.US);
    // The starting sizes differ from the 36 chosen in the cancelled dialog, so a leak would show.
    graph.getSubtitle().getGraphFont().setGraphFontSize(10);
    graph.getFootnote().getGraphFont().setGraphFontSize(8);
    SwingUtilities.invokeAndWait(() -> {
      Title title = new Title(graph);
      // The footnote dialog is cancelled after choosing 36 pt bold blue, then the subtitle dialog
      // is OK'd unchanged. Neither font may pick up those choices: style 0, black, and sizes 10
      // and 8.
      inFontDialog(title.m_FootnoteFontButton, "Cancel", pane -> {
        pane.setFontSize(36);
        pane.setFontStyle(GraphFont.BOLD);
        pane.setFontColor(Color.blue);
      });
      inFontDialog(title.m_SubtitleFontButton, "OK", pane -> { });
      title.apply();
    });
    for (GraphFont font : new GraphFont[] {graph.getSubtitle().getGraphFont(), graph.getFootnote().getGraphFont()})
    {
      assertEquals(0, font.getGraphFontStyle());
      assertEquals(Color.black, font.getGraphFontColor());
    }
    assertEquals(10, graph.getSubtitle().getGraphFont().getGraphFontSize());
    assertEquals(8, graph.getFootnote().getGraphFont().getGraphFontSize());
  }

  /** Opens the button's font dialog, makes the choices in its pane and presses the dialog button. */
  static void inFontDialog(FontButton button, String dialogButton, Consumer<BIFontPane> choices)
  {
    Timer timer = new Timer(200, e -> {
      // The cast assumes the button's pane is a BIFontPane. The dialog button is found by its text
      // in the pane's window.
      BIFontPane pane = (BIFontPane)button.getFontPane();
      choices.accept(pane);
      PlotAreaTest.clickButton(SwingUtilities.getWindowAncestor(pane), dialogButton);
    });
    timer.setRepeats(false);
    timer.start();
    button.doClick();
  }
}
