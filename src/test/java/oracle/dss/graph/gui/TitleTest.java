package oracle.dss.graph.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.util.Locale;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import oracle.adfdtinternal.model.dvt.util.gui.BIFontPane;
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
        title.m_shSubtitleCBox.doClick();
        title.m_TitleTxt.selectAll();
        title.m_TitleTxt.replaceSelection("Sales 2026 ");
        title.m_InsertTitle.doClick();               // opens the token list
        title.m_InsertTitle.dispatchEvent(new KeyEvent(title.m_InsertTitle, KeyEvent.KEY_PRESSED,
            System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, KeyEvent.CHAR_UNDEFINED));  // first item: Date

        // in the font dialog: Bold + Underline, 14 pt, red, then OK
        Timer timer = new Timer(200, e -> {
          BIFontPane pane = (BIFontPane)title.m_TitleFontButton.getFontPane();
          pane.setFontStyle(GraphFont.BOLD | GraphFont.UNDERLINE);
          pane.setFontSize(14);
          pane.setFontColor(Color.red);
          PlotAreaTest.clickButton(SwingUtilities.getWindowAncestor(pane), "OK");
        });
        timer.setRepeats(false);
        timer.start();
        title.m_TitleFontButton.doClick();
        title.apply();
      }
      finally
      {
        frame.dispose();
      }
    });

    assertEquals("Sales 2026 <<Date>>", graph.getTitle().getUnParseText());
    assertTrue(graph.getTitle().isVisible());
    assertFalse(graph.getSubtitle().isVisible());
    GraphFont font = graph.getTitle().getGraphFont();
    assertEquals(GraphFont.BOLD | GraphFont.UNDERLINE, font.getGraphFontStyle());
    assertEquals(14, font.getGraphFontSize());
    assertEquals(Color.red, font.getGraphFontColor());
    assertTrue(graph.getTitle().getFont().isBold());
  }
}
