/*
 * Tests that GraphStylePanel writes the chosen style and the gradient and 3D choices to its graph
 * on apply, writes to the graph set last, and lists the custom styles supplied by a custom object
 * manager. Each test runs through onScreen on the event dispatch thread with a new frame that is
 * disposed afterwards. The show helper places the panel in that frame over a graph built by
 * barGraph.
 */
package oracle.dss.graph.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.util.Locale;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import oracle.dss.graph.Graph;
import oracle.dss.util.CustomStyle;
import oracle.dss.util.persistence.ObjectBinding;

import org.junit.Test;

public class GraphStylePanelTest
{
  /**
   * Test body that receives the frame and may throw checked exceptions.
   */
  private interface Job
  {
    void run(JFrame frame) throws Exception;
  }

  /**
   * Checked exceptions are wrapped so they get through the Runnable, and the frame is disposed
   * even when the job fails.
   */
  private static void onScreen(Job job) throws Exception
  {
    SwingUtilities.invokeAndWait(() -> {
      JFrame frame = new JFrame();
      try
      {
        job.run(frame);
      }
      catch (Exception e)
      {
        throw new RuntimeException(e);
      }
      finally
      {
        frame.dispose();
      }
    });
  }

  private static Graph barGraph()
  {
    Graph graph = new Graph();
    graph.setLocale(Locale.US);
    graph.setGraphType(17);
    graph.set3DEffect(true);
    return graph;
  }

  private static GraphStylePanel show(JFrame frame, Graph graph)
  {
    GraphStylePanel panel = new GraphStylePanel(graph);
    frame.getContentPane().add(panel);
    frame.pack();
    frame.setVisible(true);
    return panel;
  }

  @Test
  public void chosenStyleAndEffectsReachTheGraphOnApply() throws Exception
  {
    onScreen(frame -> {
      Graph graph = barGraph();
      GraphStylePanel panel = show(frame, graph);
      // Entry 1 of the standard style list is expected to be the one named Neon.
      String neon = GraphStandardStyles.getStandardStyleList().getStyleListEntry(1).getStylePath();

      panel.m_styleList.setSelectedItem("Neon");
      panel.m_gradientEffect.doClick();
      panel.m_3DEffect.doClick();
      panel.apply();

      assertEquals(neon, graph.getStylePath());
      // The clicks turn the gradient on and turn off the 3D effect that barGraph set.
      assertEquals(2, graph.getSeriesEffect());
      assertFalse(graph.is3DEffect());
      assertEquals(neon, panel.m_sampleGraph.getStylePath());
    });
  }

  @Test
  public void applyWritesToTheGraphSetLast() throws Exception
  {
    onScreen(frame -> {
      Graph first = barGraph();
      Graph second = barGraph();
      GraphStylePanel panel = show(frame, first);
      panel.setGraph(second);
      panel.m_styleList.setSelectedItem("Neon");
      panel.apply();

      assertEquals(GraphStandardStyles.getStandardStyleList().getStyleListEntry(1).getStylePath(),
                   second.getStylePath());
      assertNull(first.getStylePath());
    });
  }

  @Test
  public void customStylesAreListedOnceAndApplyTheirPath() throws Exception
  {
    onScreen(frame -> {
      Graph graph = barGraph();
      GraphStylePanel panel = show(frame, graph);
      // Only the GraphStyle type yields bindings; any other type gets an empty Vector.
      panel.setCustomObjectManager(type -> {
        Vector bindings = new Vector();
        if ("GraphStyle".equals(type))
        {
          bindings.add(new ObjectBinding("styles/Corporate", style("custom/corporate.xml")));
          bindings.add(new ObjectBinding("Plain", style("custom/plain.xml")));
        }
        return bindings;
      });

      Vector<Object> shown = new Vector<Object>();
      for (int i = 0; i < panel.m_styleList.getItemCount(); i++)
        shown.add(panel.m_styleList.getItemAt(i));
      // The binding name styles/Corporate is listed as Corporate, after the standard styles.
      assertEquals("[Standard, Neon, Corporate, Plain]", shown.toString());

      panel.m_styleList.setSelectedItem("Plain");
      panel.apply();
      // The graph's style path becomes the XML text held by the chosen custom style.
      assertEquals("custom/plain.xml", graph.getStylePath());
    });
  }

  private static CustomStyle style(String path)
  {
    CustomStyle style = new CustomStyle();
    style.setXMLAsString(path);
    return style;
  }
}
