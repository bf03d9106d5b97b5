/*
 * Tests GraphLayout shown in a frame over a small cube. The tests check which items land on which
 * edges, pivots made by drag and by the Swap with menu, hiding, vetoes from listeners, and measure
 * choice for graph types that need several measures. The show helper builds a new layout on the
 * shared Graph in a new frame, and the @After method disposes the last frame. Pivots change only
 * the on-screen items until apply writes them to the LayoutContext. Popup menus and message
 * dialogs are driven through the menu and closeMessage helpers, and each test runs its body on the
 * event dispatch thread.
 */
package oracle.dss.graph.gui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import oracle.adfdtinternal.model.dvt.util.gui.layout.LayoutPageItem;
import oracle.adfdtinternal.model.dvt.util.gui.layout.LayoutPagingComponent;
import oracle.adfdtinternal.model.dvt.util.gui.layout.LayoutPivotingEvent;
import oracle.adfdtinternal.model.dvt.util.gui.layout.LayoutPivotingListener;
import oracle.adfdtinternal.model.dvt.util.gui.layout.LayoutTest;
import oracle.adfdtinternal.model.dvt.util.gui.layout.PagingComponent;
import oracle.dss.graph.Graph;
import oracle.dss.util.LayoutContext;

import org.junit.After;
import org.junit.Test;

public class GraphLayoutTest
{
  /**
   * Supplies menu entry texts such as Swap with and Hide, read in US English.
   */
  private static final ResourceBundle UTIL =
    ResourceBundle.getBundle("oracle.adfdtinternal.model.dvt.util.gui.resource.UtilGUIBundle", Locale.US);

  /**
   * One Graph per test instance; the scatter test calls show twice on it.
   */
  private final Graph m_graph = new Graph();
  private GraphLayout m_layout;
  private JFrame m_frame;

  /**
   * Puts Time on edge 0, Product and Measures on edge 1, and Geography on edge 2, with the given
   * measure names.
   */
  private static LayoutContext cube(String... measures)
  {
    return new LayoutContext(new String[][] {{"Time"}, {"Product", "Measures"}, {"Geography"}},
                             "Measures", "Time", measures);
  }

  // shows a GraphLayout over the cube as a host does, with its page items panel
  private boolean show(int graphType, LayoutContext context)
  {
    m_graph.setLocale(Locale.US);
    m_graph.setGraphType(graphType);
    m_layout = new GraphLayout();
    m_layout.setGraph(m_graph);
    m_frame = new JFrame();
    // Returns false when the layout refuses the context, as the scatter test shows with a single
    // measure.
    boolean ok = m_layout.setLayoutContext(context, true, m_frame);
    JPanel page = new JPanel(new BorderLayout());
    page.add(m_layout.getTopPanel(), BorderLayout.NORTH);
    page.add(m_layout, BorderLayout.CENTER);
    m_frame.getContentPane().add(page);
    m_frame.pack();
    m_frame.setVisible(true);
    return ok;
  }

  @After
  public void dispose()
  {
    if (m_frame != null)
      m_frame.dispose();
  }

  /**
   * Finds a page item by its text. It throws AssertionError instead of returning null, so a
   * missing item fails the test with its name.
   */
  private static LayoutPageItem item(PagingComponent pc, String text)
  {
    for (int i = 0; i < pc.getComponentCount(); i++)
      if (text.equals(pc.getItem(i).getText()))
        return (LayoutPageItem) pc.getItem(i);
    throw new AssertionError(text + " not found");
  }

  // right-clicks an item and clicks the menu entry at the path of texts
  private static void menu(LayoutPageItem item, String... path)
  {
    // The press goes to the item's first child and is flagged as a popup trigger; the popup is
    // then expected to be open when dispatchEvent returns.
    Component label = item.getComponent(0);
    label.dispatchEvent(new MouseEvent(label, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
                                       InputEvent.BUTTON3_DOWN_MASK, 3, 3, 1, true, MouseEvent.BUTTON3));
    // The open popup is taken as the first element of the menu selection path.
    MenuElement[] shown = MenuSelectionManager.defaultManager().getSelectedPath();
    JPopupMenu popup = (JPopupMenu) shown[0];
    try
    {
      Component[] entries = popup.getComponents();
      for (String text : path)
      {
        JMenuItem found = null;
        // If two entries share a text, the last one wins. A JMenu replaces the entries searched
        // for the next text; any other item is clicked.
        for (Component c : entries)
          if (c instanceof JMenuItem && text.equals(((JMenuItem) c).getText()))
            found = (JMenuItem) c;
        if (found == null)
          throw new AssertionError(text + " not in the menu");
        if (found instanceof JMenu)
          entries = ((JMenu) found).getMenuComponents();
        else
          found.doClick(0);
      }
    }
    finally
    {
      // Hides the popup even when an entry is not found.
      popup.setVisible(false);
    }
  }

  // runs the call and closes the message dialog it opens; gives the message
  private static String closeMessage(Runnable call)
  {
    // An array so the lambda can store the message; it stays null if no dialog appears.
    final String[] message = new String[1];
    // The call is expected to block while its dialog shows. Every 100 ms the timer runs on the
    // event dispatch thread, reads the JOptionPane message of any showing JDialog and disposes it,
    // which lets the call return.
    Timer timer = new Timer(100, e -> {
      for (Window w : Window.getWindows())
        if (w instanceof JDialog && w.isShowing())
        {
          message[0] = String.valueOf(((JOptionPane) ((JDialog) w).getContentPane().getComponent(0)).getMessage());
          w.dispose();
        }
    });
    timer.start();
    try
    {
      call.run();
    }
    finally
    {
      // Stopped in finally, so a call that fails or shows no dialog leaves no timer running.
      timer.stop();
    }
    return message[0];
  }

  @Test
  public void barGraphShowsItemsOnTheirEdgesAndItsIllustration() throws Exception
  {
    SwingUtilities.invokeAndWait(() -> {
      // With two measures, the paging component holds edge 2, the series edge holds edge 1 and the
      // group edge holds edge 0.
      assertTrue(show(17, cube("Sales", "Cost")));
      assertArrayEquals(new String[] {"Geography"}, m_layout.getLayoutPagingComponent().getItems());
      assertArrayEquals(new String[] {"Product", "Measures"}, m_layout.m_seriesEdgeLayers.getItems());
      assertArrayEquals(new String[] {"Time"}, m_layout.m_groupEdgeLayers.getItems());
      assertTrue(m_layout.getLayoutPagingComponent().isShowing());

      JLabel image = m_layout.m_image;
      assertTrue(image.isShowing());
      // Every label placed over the illustration must fit within the icon's bounds.
      Rectangle area = new Rectangle(0, 0, image.getIcon().getIconWidth(), image.getIcon().getIconHeight());
      List<String> texts = new ArrayList<String>();
      for (Component c : image.getComponents())
      {
        texts.add(((JLabel) c).getText());
        assertTrue(c.getBounds() + " outside the image", area.contains(c.getBounds()));
      }
      assertEquals(List.of("Bars", "Bars", "Bars", "Groups"), texts);
    });
  }

  @Test
  public void dragAndSwapReachTheContextOnApply() throws Exception
  {
    LayoutContext context = cube("Sales", "Cost");
    SwingUtilities.invokeAndWait(() -> {
      show(17, context);
      LayoutPagingComponent series = m_layout.m_seriesEdgeLayers;
      // Dropping Geography at the left edge of Product inserts it before Product.
      LayoutTest.drop(m_layout.getLayoutPagingComponent(), 0, item(series, "Product"), new Point(2, 2));
      assertArrayEquals(new String[] {"Geography", "Product", "Measures"}, series.getItems());

      menu(item(series, "Product"), UTIL.getString("Swap with"), "Time");
      assertArrayEquals(new String[] {"Geography", "Time", "Measures"}, series.getItems());
      // The pivots have not yet reached the context. Its layout is reported with five edges, the
      // last two empty.
      assertArrayEquals(new String[][] {{"Time"}, {"Product", "Measures"}, {"Geography"}, {}, {}},
                        context.getLayout());

      assertTrue(m_layout.apply());
    });
    // After apply, Product, swapped with Time, is on edge 0, edge 1 holds the new series order,
    // and edge 2 is empty.
    assertArrayEquals(new String[][] {{"Product"}, {"Geography", "Time", "Measures"}, {}, {}, {}},
                      context.getLayout());
  }

  @Test
  public void hiddenItemIsInTheHiddenRowOfTheAppliedLayout() throws Exception
  {
    LayoutContext context = cube("Sales", "Cost");
    SwingUtilities.invokeAndWait(() -> {
      show(17, context);
      m_layout.setHideAvailable(true);
      menu(item(m_layout.getLayoutPagingComponent(), "Geography"), UTIL.getString("Hide"));
      assertEquals(0, m_layout.getLayoutPagingComponent().getComponentCount());
      m_layout.apply();
    });
    // Row 4 of the applied layout holds the hidden item.
    assertArrayEquals(new String[] {"Geography"}, context.getLayout()[4]);
  }

  @Test
  public void consumedPivotingEventVetoesThePivot() throws Exception
  {
    SwingUtilities.invokeAndWait(() -> {
      show(17, cube("Sales", "Cost"));
      final List<LayoutPivotingEvent> pivoted = new ArrayList<LayoutPivotingEvent>();
      m_layout.addLayoutPivotingListener(new LayoutPivotingListener()
      {
        // Consuming each pivoting event vetoes both the drop and the swap, so no layoutPivoted
        // arrives and every edge keeps its items.
        public void layoutPivoting(LayoutPivotingEvent e) { e.consume(); }
        public void layoutPivoted(LayoutPivotingEvent e) { pivoted.add(e); }
      });
      LayoutPagingComponent series = m_layout.m_seriesEdgeLayers;
      LayoutTest.drop(m_layout.getLayoutPagingComponent(), 0, item(series, "Product"), new Point(2, 2));
      menu(item(series, "Product"), UTIL.getString("Swap with"), "Time");
      assertArrayEquals(new String[] {"Geography"}, m_layout.getLayoutPagingComponent().getItems());
      assertArrayEquals(new String[] {"Product", "Measures"}, series.getItems());
      assertArrayEquals(new String[] {"Time"}, m_layout.m_groupEdgeLayers.getItems());
      assertTrue(pivoted.isEmpty());
    });
  }

  @Test
  public void scatterGraphNeedsTwoDistinctMeasures() throws Exception
  {
    SwingUtilities.invokeAndWait(() -> {
      boolean[] ok = new boolean[1];
      // With one measure, show returns false and a message dialog explains why.
      String message = closeMessage(() -> ok[0] = show(61, cube("Sales")));
      assertFalse(ok[0]);
      assertEquals("This graph type needs at least 2 measures; the data has 1 measure.", message);
      // Disposed here because the next show replaces m_frame, and the @After method disposes only
      // the last frame.
      m_frame.dispose();

      assertTrue(show(61, cube("Sales", "Cost")));
      GraphLayout.LabelComboPanel x = (GraphLayout.LabelComboPanel) m_layout.m_innerMeasurePanel.labelCompbo.get(0);
      GraphLayout.LabelComboPanel y = (GraphLayout.LabelComboPanel) m_layout.m_innerMeasurePanel.labelCompbo.get(1);
      assertEquals(2, m_layout.m_innerMeasurePanel.labelCompbo.size());
      // Both roles now name Sales, which apply refuses without setting the filter's measures.
      y.getComboBox().setSelectedItem("Sales");
      message = closeMessage(() -> ok[0] = m_layout.apply());
      assertFalse(ok[0]);
      assertEquals("Choose a different measure for each role.", message);
      assertNull(m_graph.getDataFilter().getMeasures());

      x.getComboBox().setSelectedItem("Cost");
      assertTrue(m_layout.apply());
      // Roles x = Cost and y = Sales become indices 1 and 0 into the measures Sales, Cost.
      assertArrayEquals(new int[] {1, 0}, m_graph.getDataFilter().getMeasures());
    });
  }

  @Test
  public void measuresChosenForATwoMeasureGraphStartTheBubbleGraphsThree() throws Exception
  {
    SwingUtilities.invokeAndWait(() -> {
      // The filter already holds indices 1 and 0 for two roles. The third role of graph type 89
      // takes the remaining measure, Profit.
      m_graph.getDataFilter().setMeasures(new int[] {1, 0}, 2);  // as a scatter graph applied them
      assertTrue(show(89, cube("Sales", "Cost", "Profit")));
      List<String> chosen = new ArrayList<String>();
      for (Object panel : m_layout.m_innerMeasurePanel.labelCompbo)
        chosen.add((String) ((GraphLayout.LabelComboPanel) panel).getComboBox().getSelectedItem());
      assertEquals(List.of("Cost", "Sales", "Profit"), chosen);
    });
  }
}
