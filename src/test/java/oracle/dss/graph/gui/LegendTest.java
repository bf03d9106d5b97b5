/*
 * Tests that the Legend panel copies its controls into the Graph's LegendArea and legend text only
 * when apply is called. The first test sets location, colours, border transparency and font
 * through the font dialog. The second checks that a graph of code 96 disables the controls, so
 * apply keeps the defaults. The third checks that setGraph drops changes made for the previous
 * graph. Font choices are queued on a Timer because the font button opens a modal dialog that
 * blocks until it closes.
 */
package oracle.dss.graph.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.util.Locale;
import java.util.function.Consumer;

import javax.swing.JFrame;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import oracle.bali.ewt.chooser.font.FontPane;
import oracle.dss.graph.Graph;
import oracle.dss.graph.GraphFont;
import oracle.dss.graph.LegendArea;

import org.junit.Test;

public class LegendTest
{
  @Test
  public void chosenLegendOptionsReachTheGraphOnApply() throws Exception
  {
    Graph graph = new Graph();
    graph.setLocale(Locale.US);
    // With auto layout on, the location combo starts at index 0.
    graph.setAutoLayout(1);                 // offers "Automatic" as a location
    SwingUtilities.invokeAndWait(() -> {
      Legend legend = new Legend(graph);
      JFrame frame = new JFrame();
      frame.getContentPane().add(legend);
      frame.pack();
      frame.setVisible(true);
      try
      {
        assertEquals(0, legend.m_locationComboBox.getSelectedIndex());   // Automatic
        // Clicking twice leaves the show-legend box as it started, so the legend must still be
        // visible after toggling off and back on.
        legend.m_shLegendCBox.doClick();
        legend.m_shLegendCBox.doClick();
        legend.m_locationComboBox.setSelectedItem("Left");
        legend.m_bgcbutton.setSelectedColor(Color.yellow);
        // The border colour is set by clicking the palette pane's button whose text is
        // "Transparent".
        PlotAreaTest.clickButton(legend.m_bcbutton.getColorPalettePane(), "Transparent");

        chooseInFontDialog(legend, pane -> {
          pane.setFontName("Serif");
          pane.setFontStyle(GraphFont.BOLD | GraphFont.ITALIC);
          pane.setFontSize(12);
        });
        legend.apply();
      }
      finally
      {
        frame.dispose();
      }
    });

    LegendArea area = graph.getLegendArea();
    assertTrue(area.isVisible());
    // Choosing "Left" is stored as position 3 and clears automatic placement to 0.
    assertEquals(3, area.getPosition());
    assertEquals(0, area.getAutomaticPlacement());
    assertEquals(Color.yellow, area.getFillColor());
    assertFalse(area.isFillTransparent());
    assertTrue(area.isBorderTransparent());
    GraphFont font = graph.getLegendText().getGraphFont();
    assertEquals("Serif", font.getGraphFontTypeface());
    assertEquals(GraphFont.BOLD | GraphFont.ITALIC, font.getGraphFontStyle());
    assertEquals(12, font.getGraphFontSize());
    // The AWT font taken from the legend text must follow the new GraphFont typeface as well.
    assertEquals("Serif", graph.getLegendText().getFont().getFamily());
  }

  @Test
  public void paretoGraphDisablesTheLegendAndApplyChangesNothing() throws Exception
  {
    Graph graph = new Graph();
    graph.setLocale(Locale.US);
    graph.setGraphType(96);
    SwingUtilities.invokeAndWait(() -> {
      Legend legend = new Legend(graph);
      // For code 96 the show-legend box and the location combo start disabled. The Left and yellow
      // choices made anyway must then be ignored by apply.
      assertFalse(legend.m_shLegendCBox.isEnabled());
      assertFalse(legend.m_locationComboBox.isEnabled());
      legend.m_locationComboBox.setSelectedItem("Left");
      legend.m_bgcbutton.setSelectedColor(Color.yellow);
      legend.apply();
    });
    LegendArea area = graph.getLegendArea();
    assertTrue(area.isVisible());
    // Position 2 and a white fill are what a new Graph reports, so the yellow and Left choices
    // were dropped.
    assertEquals(2, area.getPosition());
    assertEquals(Color.white, area.getFillColor());
  }

  @Test
  public void setGraphDiscardsTheChangesMadeForThePreviousGraph() throws Exception
  {
    Graph first = new Graph();
    first.setLocale(Locale.US);
    Graph second = new Graph();
    second.setLocale(Locale.US);
    // The second graph starts right-aligned, so a LEFT carried over from the first graph's dialog
    // would show.
    second.getLegendText().setHorizontalAlignment(SwingConstants.RIGHT);
    SwingUtilities.invokeAndWait(() -> {
      Legend legend = new Legend(first);
      chooseInFontDialog(legend, pane -> pane.setFontHorizontalAlignment(SwingConstants.LEFT));
      legend.setGraph(second);
      // The host's change made after setGraph must survive apply. Writing either the stale LEFT or
      // a RIGHT taken when the graph was set would fail the CENTER check.
      second.getLegendText().setHorizontalAlignment(SwingConstants.CENTER);  // set by the host
      legend.apply();
    });
    assertEquals(SwingConstants.CENTER, second.getLegendText().getHorizontalAlignment());
  }

  /** Opens the legend's font dialog, lets the user's choices be made in its pane, then presses OK. */
  private static void chooseInFontDialog(Legend legend, Consumer<FontPane> choices)
  {
    // doClick opens the modal font dialog and does not return until it closes, so the choices run
    // on a one-shot 200 ms Timer, which the modal dialog's event loop still fires.
    Timer timer = new Timer(200, e -> {
      FontPane pane = legend.m_fontbutton.getFontPane();
      choices.accept(pane);
      // Pressing OK in the pane's window closes the dialog and lets doClick return.
      PlotAreaTest.clickButton(SwingUtilities.getWindowAncestor(pane), "OK");
    });
    timer.setRepeats(false);
    timer.start();
    legend.m_fontbutton.doClick();
  }
}
