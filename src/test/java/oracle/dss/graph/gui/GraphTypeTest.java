/*
 * Drives the GraphType panel on the event thread. It picks a type in the list and a subtype
 * button, applies, then checks the code written to the Graph and the property events the panel
 * fired. The frame is built and disposed inside invokeAndWait, so Swing is touched only on its own
 * thread.
 */
package oracle.dss.graph.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.JFrame;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

import oracle.dss.graph.Graph;

import org.junit.Test;

public class GraphTypeTest
{
  @Test
  public void choosingATypeAndSubtypeAppliesItsCodeAndTellsListeners() throws Exception
  {
    SwingUtilities.invokeAndWait(() -> {
      JFrame frame = new JFrame();
      try
      {
        chooseTypes(frame);
      }
      finally
      {
        frame.dispose();
      }
    });
  }

  private void chooseTypes(JFrame frame)
  {
    Graph graph = new Graph();
    graph.setLocale(Locale.US);
    // Code 17 draws series as bars, as SeriesTest reads it, so choosing Line below is a real type
    // change and must fire TYPE_CHANGED.
    graph.setGraphType(17);
    GraphType panel = new GraphType(graph);
    frame.getContentPane().add(panel);
    frame.pack();
    frame.setVisible(true);
    final List<String> events = new ArrayList<String>();
    // Only property names are collected, which is enough to check that the three event kinds
    // arrived.
    panel.addPropertyChangeListener(e -> events.add(e.getPropertyName()));

    assertEquals(12, panel.m_graphTypeList.getModel().getSize());
    panel.m_graphTypeList.setSelectedValue("Line", false);
    // Index 4 of m_imageButton is the Line subtype that the apply below must turn into code 42.
    JToggleButton stacked = (JToggleButton) panel.m_imageButton.elementAt(4);
    stacked.doClick();
    // A MOUSE_CLICKED event with a click count of 2 stands for a double-click on the subtype
    // button, which must fire DOUBLE_CLICK.
    stacked.dispatchEvent(new MouseEvent(stacked, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false));
    panel.apply();
    // LINE_VERT_STACK: the adapter maps it to code 42 (41 line, 42 stacked, 43 dual Y)
    assertEquals(42, graph.getGraphType());
    assertTrue(events.toString(), events.contains(GraphType.TYPE_CHANGED));
    assertTrue(events.toString(), events.contains(GraphType.SUBTYPE_CHANGED));
    assertTrue(events.toString(), events.contains(GraphType.DOUBLE_CLICK));

    // Choosing Pie and its first subtype button gives code 55, the code the pie data-label test in
    // PlotAreaTest builds its graph with.
    panel.m_graphTypeList.setSelectedValue("Pie", false);
    ((JToggleButton) panel.m_imageButton.elementAt(0)).doClick();
    panel.apply();
    assertEquals(55, graph.getGraphType());
  }
}
