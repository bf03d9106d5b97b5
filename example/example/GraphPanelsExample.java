/*
 * The host's part: creates a stand-in Graph with its data, shows the graph
 * panels as pages of a window, and calls their apply() on OK or Apply.
 */
package example;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import oracle.dss.graph.Graph;
import oracle.dss.graph.GraphUtils;
import oracle.dss.graph.gui.GraphLayout;
import oracle.dss.graph.gui.GraphStylePanel;
import oracle.dss.graph.gui.GraphType;
import oracle.dss.graph.gui.Legend;
import oracle.dss.graph.gui.PlotArea;
import oracle.dss.graph.gui.TimeAxis;
import oracle.dss.graph.gui.Title;
import oracle.dss.graph.gui.ValueAxis;
import oracle.dss.util.LayoutContext;

public class GraphPanelsExample
{
  /**
   * m_pages and m_appliers grow together in addPage, so tab i and applier i belong to the same
   * page and appliers run in page order.
   */
  private final JTabbedPane m_pages = new JTabbedPane();
  private final List<Runnable> m_appliers = new ArrayList<Runnable>();

  public static void main(String[] args)
  {
    SwingUtilities.invokeLater(() -> new GraphPanelsExample().show());
  }

  /** Adds a page; apply runs when OK or Apply is pressed. */
  private void addPage(String name, JComponent page, Runnable apply)
  {
    m_pages.addTab(name, page);
    m_appliers.add(apply);
  }

  private void show()
  {
    Graph graph = new Graph();
    // The value matrix has one row per first label and one column per second label, so East in
    // 2025 is 260.
    graph.setData(new String[] {"East", "West"}, new String[] {"2024", "2025", "2026"},
                  new double[][] {{210, 260, 340}, {150, 190, 230}});
    graph.getTitle().setText("Sales by Region");
    graph.getSubtitle().setText("All products, <<Date>>");
    graph.getFootnote().setText("Source: sample data");

    Title title = new Title(graph);
    addPage("Titles", title, title::apply);
    // pages of the other panels are added here
    GraphType type = new GraphType(graph);
    addPage("Type", type, type::apply);
    GraphStylePanel style = new GraphStylePanel(graph);
    addPage("Style", style, style::apply);
    Legend legend = new Legend(graph);
    addPage("Legend", legend, legend::apply);
    ValueAxis y1Axis = new ValueAxis(graph, 46);
    addPage("Y1 Axis", y1Axis, y1Axis::apply);
    ValueAxis x1Axis = new ValueAxis(graph, 41);
    // the X axis holds values only in scatter and bubble graphs
    addPage("X1 Axis", x1Axis, () -> { if (GraphUtils.isScatterGraph(graph.getGraphType())) x1Axis.apply(); });
    TimeAxis timeAxis = new TimeAxis(graph);
    addPage("Time Axis", timeAxis, timeAxis::apply);
    PlotArea plotArea = new PlotArea(graph);
    addPage("Plot Area", plotArea, plotArea::apply);
    GraphLayout layout = new GraphLayout();
    layout.setGraph(graph);
    // The layout page receives the tabbed pane itself along with its context.
    layout.setLayoutContext(new LayoutContext(new String[][] {{"Time"}, {"Product", "Measures"}, {"Geography"}},
                                              "Measures", "Time", new String[] {"Sales", "Cost"}), true, m_pages);
    // The layout's top panel goes above the layout component, the same arrangement the crosstab
    // window uses.
    JPanel layoutPage = new JPanel(new BorderLayout());
    layoutPage.add(layout.getTopPanel(), BorderLayout.NORTH);
    layoutPage.add(layout, BorderLayout.CENTER);
    addPage("Layout", layoutPage, layout::apply);

    JFrame frame = new JFrame("Graph panels");
    frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    JButton ok = new JButton("OK");
    JButton apply = new JButton("Apply");
    JButton cancel = new JButton("Cancel");
    apply.addActionListener(e -> {
      // Every page's applier runs, in the order the pages were added.
      m_appliers.forEach(Runnable::run);
      System.out.println("Applied; title: " + graph.getTitle().getUnParseText());
    });
    ok.addActionListener(e -> {
      // OK reuses the Apply button through doClick, so it runs the same appliers and printout
      // before closing the window.
      apply.doClick();
      frame.dispose();
    });
    // Cancel closes the window without running any applier, so edits made in the panels are not
    // applied to the graph.
    cancel.addActionListener(e -> frame.dispose());
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    buttons.add(ok);
    buttons.add(apply);
    buttons.add(cancel);
    frame.getContentPane().add(m_pages, BorderLayout.CENTER);
    frame.getContentPane().add(buttons, BorderLayout.SOUTH);
    // Enter anywhere in the window presses OK.
    frame.getRootPane().setDefaultButton(ok);
    // pack sizes the frame to the preferred size of its largest page, and
    // setLocationRelativeTo(null) centers it on the screen.
    frame.pack();
    frame.setLocationRelativeTo(null);
    frame.setVisible(true);
  }
}
