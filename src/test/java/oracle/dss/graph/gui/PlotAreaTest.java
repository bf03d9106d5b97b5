/*
 * Exercises the PlotArea panel: fill and border colours, horizontal and vertical grid lines, data
 * labels, data tips, and their options dialogs, each checked on the Graph after apply. The static
 * helpers graph, inDialog and clickButton are shared with the other panel tests. Option dialogs
 * are modal and block the click that opens them, so inDialog polls with a Timer for the dialog of
 * a given title and works inside it before pressing its button.
 */
package oracle.dss.graph.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Window;
import java.util.Locale;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import oracle.dss.graph.Graph;
import oracle.dss.graph.MajorTick;

import org.junit.Test;

public class PlotAreaTest
{
  @Test
  public void plotAreaGridLinesAndLabelsReachTheGraphOnApply() throws Exception
  {
    Graph graph = graph(17);
    graph.getPlotArea().setBorderColor(Color.blue);
    // Starting with horizontal grid lines hidden makes the click on m_horzBox turn them on.
    graph.getY1MajorTick().setTickStyle(6);           // horizontal grid lines hidden
    graph.getO1MajorTick().setTickStyle(0);           // vertical grid lines shown
    SwingUtilities.invokeAndWait(() -> {
      PlotArea panel = new PlotArea(graph);
      panel.m_backgroundColor.setSelectedColor(Color.lightGray);
      panel.m_borderColor.setSelectedColor(Color.black);
      panel.m_horzBox.doClick();
      panel.m_horzLineWidth.setLineWidth(2);
      panel.m_horzColor.setSelectedColor(Color.red);
      panel.m_vertBox.doClick();
      panel.m_dataLabelBox.doClick();
      panel.apply();
    });
    assertEquals(Color.lightGray, graph.getPlotArea().getFillColor());
    assertFalse(graph.getPlotArea().isFillTransparent());
    assertEquals(Color.black, graph.getPlotArea().getBorderColor());
    // Ticking horizontal lines writes style 5, width 2 and red to both the Y1 and Y2 major ticks.
    for (MajorTick tick : new MajorTick[] {graph.getY1MajorTick(), graph.getY2MajorTick()})
    {
      assertEquals(5, tick.getTickStyle());
      assertEquals(2, tick.getLineWidth());
      assertEquals(Color.red, tick.getLineColor());
    }
    // After the vertical box is clicked, X1 must read style 6 and O1 style 5.
    assertEquals(6, graph.getX1MajorTick().getTickStyle());
    assertEquals(5, graph.getO1MajorTick().getTickStyle());
    assertTrue(graph.getMarkerText().isVisible());
  }

  @Test
  public void dataTipChoicesReachTheGraphAndNoneUnticksShowTips() throws Exception
  {
    Graph graph = graph(17);
    // centres is filled inside the dialog callback, while the dialog is showing, so the positions
    // can be compared after the frame is gone.
    Point[] centres = new Point[3];
    onFrame(graph, panel -> {
      panel.m_dataTipsBox.doClick();
      // inDialog is armed before the click that opens the modal dialog, since doClick does not
      // return until that dialog closes.
      inDialog("Data Tip Options", "OK", d -> {
        panel.m_dataTip.group.doClick();
        centres[0] = centre(d);
        centres[1] = centre(panel.m_dataTipsOption);
        centres[2] = centre(panel.m_dataLabelOption);
      });
      panel.m_dataTipsOption.doClick();
      assertTrue(panel.m_dataTip.value.isSelected());        // ticked for a graph with no tips yet
      panel.apply();
    });
    // Ticking group in the dialog, added to the value that is already ticked, gives marker tooltip
    // type 1 | 8, group label type 1 and series label type 0.
    assertEquals(1 | 8, graph.getMarkerTooltipType());
    assertEquals(1, graph.getGroupTooltipLabelType());
    assertEquals(0, graph.getSeriesTooltipLabelType());
    // The dialog must open nearer the tips option button than the label option button.
    assertTrue("placed by the tips button", centres[0].distance(centres[1]) < centres[0].distance(centres[2]));

    // The second round reopens the panel on the same graph, so the tips box starts ticked from the
    // stored tips. Unticking both value and group leaves no kind of tip, which unticks
    // m_dataTipsBox and writes 0.
    onFrame(graph, panel -> {
      assertTrue(panel.m_dataTipsBox.isSelected());
      inDialog("Data Tip Options", "OK", d -> {
        panel.m_dataTip.value.doClick();
        panel.m_dataTip.group.doClick();
      });
      panel.m_dataTipsOption.doClick();
      assertFalse(panel.m_dataTipsBox.isSelected());
      panel.apply();
    });
    assertEquals(0, graph.getMarkerTooltipType());
  }

  @Test
  public void pieDataLabelTextTypeAndPositionReachTheGraph() throws Exception
  {
    // Code 55 is the pie code from GraphTypeTest. Data label choices go to the slice label and
    // slice: percent gives text type 1, and position index 1 gives label position 2.
    Graph graph = graph(55);
    onFrame(graph, panel -> {
      inDialog("Data Label Options", "OK", d -> {
        panel.m_dataLabel.percent.doClick();
        panel.m_dataLabel.position.setSelectedIndex(1);
      });
      panel.m_dataLabelOption.doClick();
      panel.apply();
    });
    assertEquals(1, graph.getSliceLabel().getTextType());
    assertEquals(2, graph.getSlice().getLabelPosition());
  }

  @Test
  public void cancellingOneOptionsDialogKeepsTheOtherDialogsChoices() throws Exception
  {
    Graph graph = graph(17);
    // Labels and tips start on, so both option buttons work on existing settings.
    graph.getMarkerText().setVisible(true);
    graph.setMarkerTooltipType(1);
    onFrame(graph, panel -> {
      inDialog("Data Label Options", "OK", d -> panel.m_dataLabel.position.setSelectedIndex(1));
      panel.m_dataLabelOption.doClick();
      inDialog("Data Tip Options", "OK", d -> panel.m_dataTip.group.doClick());
      panel.m_dataTipsOption.doClick();
      // Cancelling each dialog after an earlier OK must keep the OK'd choices: label position
      // index 1 becomes place 4, and tips stay 1 | 8.
      inDialog("Data Label Options", "Cancel", d -> { });
      panel.m_dataLabelOption.doClick();
      inDialog("Data Tip Options", "Cancel", d -> { });
      panel.m_dataTipsOption.doClick();
      panel.apply();
    });
    assertEquals(4, graph.getMarkerText().getMarkerTextPlace());
    assertEquals(1 | 8, graph.getMarkerTooltipType());
  }

  @Test
  public void settingAColorPaletteKeepsThePlotAreaBackground() throws Exception
  {
    Graph graph = graph(17);
    graph.getPlotArea().setFillColor(Color.orange);
    SwingUtilities.invokeAndWait(() -> {
      PlotArea panel = new PlotArea(graph);
      // A null palette must leave the plot area fill as it was.
      panel.setColorPalette(null);
      panel.apply();
    });
    assertEquals(Color.orange, graph.getPlotArea().getFillColor());
  }

  /**
   * Builds a US-locale graph of the given type code, so panel texts read in English. SeriesTest
   * uses it as well.
   */
  static Graph graph(int type)
  {
    Graph graph = new Graph();
    graph.setLocale(Locale.US);
    graph.setGraphType(type);
    return graph;
  }

  /** Runs the steps on a Plot Area panel shown in a frame, then disposes the frame. */
  private static void onFrame(Graph graph, Consumer<PlotArea> steps) throws Exception
  {
    SwingUtilities.invokeAndWait(() -> {
      PlotArea panel = new PlotArea(graph);
      JFrame frame = new JFrame();
      frame.getContentPane().add(panel);
      frame.pack();
      frame.setVisible(true);
      try
      {
        steps.accept(panel);
      }
      finally
      {
        // The frame is disposed in finally, so a failed assertion does not leave a window open for
        // the next test.
        frame.dispose();
      }
    });
  }

  /** Once the modal dialog of that title shows, makes the user's choices in it and presses the button. */
  static void inDialog(String title, String button, Consumer<JDialog> choices)
  {
    // The listener refers to the timer, so the Timer is created first and the listener added
    // afterwards. Every 100 ms it looks for a showing JDialog with the title, stops once one is
    // found, and presses the button in finally, so choices that throw still close the dialog and
    // let the blocked click return.
    Timer timer = new Timer(100, null);
    timer.addActionListener(e -> {
      for (Window w : Window.getWindows())
        if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog)w).getTitle()))
        {
          timer.stop();
          try
          {
            choices.accept((JDialog)w);
          }
          finally
          {
            clickButton(w, button);
          }
        }
    });
    timer.start();
  }

  /**
   * Returns the component's centre in screen coordinates. The component must be showing, which is
   * why it is called inside the dialog callback.
   */
  private static Point centre(Component c)
  {
    Point p = c.getLocationOnScreen();
    return new Point(p.x + c.getWidth() / 2, p.y + c.getHeight() / 2);
  }

  /**
   * Searches depth-first and clicks every AbstractButton whose text equals text. It does not stop
   * at the first match, and it does not search inside a matching button.
   */
  static void clickButton(Container c, String text)
  {
    for (Component child : c.getComponents())
    {
      if (child instanceof AbstractButton && text.equals(((AbstractButton)child).getText()))
        ((AbstractButton)child).doClick();
      else if (child instanceof Container)
        clickButton((Container)child, text);
    }
  }
}
