/*
 * Opens the crosstab layout window of the example and drives it with real mouse drags from a
 * Robot, synthetic presses and keys, and popup menu clicks. assertEdges checks the items of the
 * column header, the row header and the data point grid. The LayoutContext changes only when the
 * default button applies the layout. Each action is followed by idle, which waits for the event
 * queue to drain before anything is read, and the Swing reads themselves run on the event thread.
 */
package oracle.adfdtinternal.model.dvt.util.gui.layout;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import example.CrosstabLayoutExample;

import oracle.dss.util.LayoutContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The crosstab layout window of the example: Product and Channel on rows,
 * Time on columns, Sales and Cost as data points (edge 3).
 */
public class CrosstabTest
{
  /**
   * Built in setUp, and also checked after the apply button to see what reached it.
   */
  private LayoutContext m_context;
  private JFrame m_frame;
  private Crosstab m_crosstab;

  @Before
  public void setUp() throws Exception
  {
    // The layout array is indexed by edge: 0 columns (Time), 1 rows (Product, Channel), 2 empty, 3
    // data points (Sales, Cost).
    m_context = new LayoutContext(new String[][] {{"Time"}, {"Product", "Channel"}, {}, {"Sales", "Cost"}},
                                  null, "Time", null);
    SwingUtilities.invokeAndWait(() -> {
      // Placed at the screen origin so that the Robot's screen coordinates fall on the window.
      m_frame = CrosstabLayoutExample.createWindow(m_context);
      m_frame.setLocation(0, 0);
      m_frame.setVisible(true);
      // The Crosstab is found by type, searching the window's component tree.
      m_crosstab = find(m_frame.getContentPane(), Crosstab.class);
    });
    idle();
  }

  @After
  public void tearDown() throws Exception
  {
    SwingUtilities.invokeAndWait(() -> {
      // Closes any popup left open by a test, so it does not carry over into the next one.
      MenuSelectionManager.defaultManager().clearSelectedPath();
      m_frame.dispose();
    });
  }

  @Test
  public void dragRowItemToColumnHeaderPivotsAndApplyHandsItOn() throws Exception
  {
    // The starting edges, taken from the context.
    assertEdges("[Time]", "[Product, Channel]", "[Sales, Cost]");
    // Channel (row 1 of the row header) to the lower half of Time
    drag(m_crosstab.getRowHeader().getGrid(), 50, 30, m_crosstab.getColumnHeader().getGrid(), 40, 17);
    // Dropping on the lower half of Time inserts Channel after it rather than swapping the two.
    assertEdges("[Time, Channel]", "[Product]", "[Sales, Cost]");
    // The context still holds the old layout, since a drag changes only the crosstab.
    assertArrayEquals(new String[] {"Time"}, m_context.getLayout()[0]);

    // The window's default button applies the layout to the context.
    SwingUtilities.invokeAndWait(() -> m_frame.getRootPane().getDefaultButton().doClick());
    assertArrayEquals(new String[] {"Time", "Channel"}, m_context.getLayout()[0]);
    assertArrayEquals(new String[] {"Product"}, m_context.getLayout()[1]);
  }

  @Test
  public void dropOnItemSwapsAndDoubleClicksMoveToAndFromDataPoints() throws Exception
  {
    // Product onto the middle of Time
    drag(m_crosstab.getRowHeader().getGrid(), 10, 10, m_crosstab.getColumnHeader().getGrid(), 40, 10);
    // Dropping on the middle of an item swaps the two: Product and Time change edges.
    assertEdges("[Product]", "[Time, Channel]", "[Sales, Cost]");

    // A double click on row 1 (Channel) moves it to the front of the data points.
    press(m_crosstab.getRowHeader().getGrid(), 50, 30, 2, MouseEvent.BUTTON1);
    assertEdges("[Product]", "[Time]", "[Channel, Sales, Cost]");

    // A double click on the data point at y 50, Cost according to the assert, moves it to the end
    // of the column edge.
    press(m_crosstab.getDataPointGrid(), 10, 50, 2, MouseEvent.BUTTON1);
    assertEdges("[Product, Cost]", "[Time]", "[Channel, Sales]");
  }

  @Test
  public void pivotMenuOfRowItemMovesAndSwaps() throws Exception
  {
    // A right press on Channel opens its pivot menu; the first entry is the Swap With submenu,
    // which lists the other header items.
    press(m_crosstab.getRowHeader().getGrid(), 50, 30, 1, MouseEvent.BUTTON3);
    JPopupMenu menu = showingMenu();
    JMenu swap = (JMenu)menu.getComponent(0);
    assertEquals("Swap With", swap.getText());
    assertEquals("Product", swap.getItem(0).getText());
    assertEquals("Time", swap.getItem(1).getText());
    // Move to Column puts Channel at the front of the column edge.
    click(menu, "Move to Column");
    assertEdges("[Channel, Time]", "[Product]", "[Sales, Cost]");

    Component grid = m_crosstab.getRowHeader().getGrid();
    // Shift+F10 opens the pivot menu from the keyboard for the row header's selection.
    SwingUtilities.invokeAndWait(() -> grid.dispatchEvent(
      new KeyEvent(grid, KeyEvent.KEY_PRESSED, 0, InputEvent.SHIFT_DOWN_MASK, KeyEvent.VK_F10,
                   KeyEvent.CHAR_UNDEFINED)));
    JMenu swapMenu = (JMenu)showingMenu().getComponent(0);
    // Item 1 of Swap With is expected to be Time here, given the edges asserted just after.
    SwingUtilities.invokeAndWait(() -> swapMenu.getItem(1).doClick());
    assertEdges("[Channel, Product]", "[Time]", "[Sales, Cost]");
  }

  @Test
  public void selectingOnePartClearsTheOthersAndFiresSelection() throws Exception
  {
    List<String> fired = new ArrayList<String>();
    m_crosstab.addPropertyChangeListener(Crosstab.PROPERTY_SELECTION, e -> fired.add(e.getPropertyName()));
    press(m_crosstab.getDataPointGrid(), 10, 10, 1, MouseEvent.BUTTON1);
    assertEquals(0, m_crosstab.getDataPointGrid().getSelectedIndex());
    // Identity comparison, because the selected axis is the grid object itself.
    assertTrue(m_crosstab.getSelectedAxis() == m_crosstab.getDataPointGrid());

    // Events fired so far are counted so the next check only needs at least one new event.
    int count = fired.size();
    press(m_crosstab.getRowHeader().getGrid(), 10, 10, 1, MouseEvent.BUTTON1);
    assertEquals(0, m_crosstab.getRowHeader().getSelectedIndex());
    // Selecting in the row header clears the selection in the other two parts, leaving index -1.
    assertEquals(-1, m_crosstab.getDataPointGrid().getSelectedIndex());
    assertEquals(-1, m_crosstab.getColumnHeader().getSelectedIndex());
    assertTrue(fired.size() > count);

    // At x 40, y 10 the column header holds its first item.
    press(m_crosstab.getColumnHeader().getGrid(), 40, 10, 1, MouseEvent.BUTTON1);
    assertEquals(0, m_crosstab.getColumnHeader().getSelectedIndex());
    assertEquals(-1, m_crosstab.getRowHeader().getSelectedIndex());
    assertTrue(m_crosstab.getSelectedAxis() == m_crosstab.getColumnHeader());
  }

  @Test
  public void firstClickOnUnfocusedHeaderSelectsTheClickedItemAndTabTheFirst() throws Exception
  {
    List<String> fired = new ArrayList<String>();
    m_crosstab.addPropertyChangeListener(Crosstab.PROPERTY_SELECTION, e -> fired.add(e.getPropertyName()));
    Component grid = m_crosstab.getRowHeader().getGrid();
    // The grid must not start with focus, because the first click on an unfocused header is the
    // case being tested.
    assertFalse(grid.isFocusOwner());
    press(grid, 50, 30, 1, MouseEvent.BUTTON1);
    assertTrue(grid.isFocusOwner());
    // The first click both focuses the grid and selects the clicked item at y 30, row 1, with
    // exactly one selection event.
    assertEquals(1, m_crosstab.getRowHeader().getSelectedIndex());
    assertEquals(1, fired.size());

    // out of the row header and Tab back into it
    SwingUtilities.invokeAndWait(grid::transferFocusBackward);
    // Focus changes are asynchronous, so the queue is drained before each next step.
    idle();
    SwingUtilities.invokeAndWait(m_crosstab.getColumnHeader().getGrid()::transferFocus);
    idle();
    assertTrue(grid.isFocusOwner());
    // Gaining focus by traversal selects the first item, unlike the click above.
    assertEquals(0, m_crosstab.getRowHeader().getSelectedIndex());
  }

  @Test
  public void cornerDrawsItsRightAndBottomLines() throws Exception
  {
    int[] rgb = new int[3];
    SwingUtilities.invokeAndWait(() -> {
      // The corner is read through its package-visible field and painted into an image of its own
      // size.
      Component corner = m_crosstab._corner;
      int w = corner.getWidth();
      int h = corner.getHeight();
      BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
      Graphics g = image.getGraphics();
      corner.paint(g);
      g.dispose();
      // The centre pixel is the background, the right edge tests the right line and the bottom
      // edge the bottom line.
      rgb[0] = image.getRGB(w / 2, h / 2);
      rgb[1] = image.getRGB(w - 1, h / 2);
      rgb[2] = image.getRGB(w / 2, h - 1);
    });
    assertNotEquals(rgb[0], rgb[1]);
    assertNotEquals(rgb[0], rgb[2]);
  }

  private void assertEdges(String columns, String rows, String dataPoints) throws Exception
  {
    // Drains pending events so that the effects of the last action are in place before the items
    // are read.
    idle();
    String[] edges = new String[3];
    SwingUtilities.invokeAndWait(() -> {
      edges[0] = Arrays.toString(m_crosstab.getColumnHeader().getItems());
      edges[1] = Arrays.toString(m_crosstab.getRowHeader().getItems());
      edges[2] = Arrays.toString(m_crosstab.getDataPointGrid().getItems());
    });
    assertArrayEquals(new String[] {columns, rows, dataPoints}, edges);
  }

  /** presses a mouse button on a point of a component, with a click count */
  private static void press(Component c, int x, int y, int clicks, int button) throws Exception
  {
    // The modifier mask matches the button, so listeners that test the button-down mask see it
    // pressed.
    int mask = (button == MouseEvent.BUTTON1) ? InputEvent.BUTTON1_DOWN_MASK : InputEvent.BUTTON3_DOWN_MASK;
    SwingUtilities.invokeAndWait(() -> c.dispatchEvent(
      new MouseEvent(c, MouseEvent.MOUSE_PRESSED, 0, mask, x, y, clicks, false, button)));
    // Lets any events posted by the press, such as popups or focus changes, finish before the
    // caller goes on.
    idle();
  }

  /** drags with the mouse from a point of one component to a point of another */
  static void drag(Component from, int x, int y, Component to, int toX, int toY) throws Exception
  {
    // A Robot moves the real pointer, so drags go through the full mouse and drag handling, and
    // needs a real display.
    Robot robot = new Robot();
    // 20 ms between each Robot event, giving drag recognition time to react.
    robot.setAutoDelay(20);
    Point[] p = new Point[2];
    SwingUtilities.invokeAndWait(() -> {
      // Screen positions are read on the event thread, then offset by the points within each
      // component.
      p[0] = from.getLocationOnScreen();
      p[1] = to.getLocationOnScreen();
    });
    p[0].translate(x, y);
    p[1].translate(toX, toY);
    robot.mouseMove(p[0].x, p[0].y);
    robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
    // Moves in 20 even steps with integer arithmetic. For example, from x 100 to x 140, step i
    // goes to 100 + 40 * i / 20 = 100 + 2i.
    for (int i = 1; i <= 20; i++)
      robot.mouseMove(p[0].x + (p[1].x - p[0].x) * i / 20, p[0].y + (p[1].y - p[0].y) * i / 20);
    robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
    idle();
  }

  /**
   * Must be called off the event thread, because Robot.waitForIdle does not allow calls from it.
   */
  static void idle() throws Exception
  {
    new Robot().waitForIdle();
    // An empty task flushes anything posted while waiting, so the queue holds nothing earlier than
    // this call.
    SwingUtilities.invokeAndWait(() -> { });
  }

  private static JPopupMenu showingMenu() throws Exception
  {
    idle();
    // When a popup menu is open, the first element of the selected path is the popup; with no menu
    // open the path is empty and indexing it throws.
    MenuElement[] path = MenuSelectionManager.defaultManager().getSelectedPath();
    return (JPopupMenu)path[0];
  }

  private static void click(JPopupMenu menu, String text) throws Exception
  {
    SwingUtilities.invokeAndWait(() -> {
      for (Component c : menu.getComponents())
        if (c instanceof JMenuItem && text.equals(((JMenuItem)c).getText()))
          ((JMenuItem)c).doClick();
      // Clears the menu selection after the click so that a later showingMenu call finds only a
      // newly opened menu.
      MenuSelectionManager.defaultManager().clearSelectedPath();
    });
  }

  static <T> T find(Container c, Class<T> type)
  {
    // Depth-first search in component order; returns the first match, or null when none is found.
    for (Component child : c.getComponents())
    {
      if (type.isInstance(child))
        return type.cast(child);
      T found = (child instanceof Container) ? find((Container)child, type) : null;
      if (found != null)
        return found;
    }
    return null;
  }
}
