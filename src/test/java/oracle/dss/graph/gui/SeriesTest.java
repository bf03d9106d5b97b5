/*
 * Tests the Series panel's table. Each row is a series, with row 0 as All Series when that row is
 * present, and the columns hold colour, Y axis, line width, marker type and marker shape. Cells
 * are edited as a user would edit them: edit sends a mouse press and release to start the cell
 * editor, choose picks from that editor's combo, and pickColor clicks the palette grid. The tests
 * cover per-series versus default values, editability by graph type, the two-row Pareto table, and
 * a mask that leaves out columns.
 */
package oracle.dss.graph.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import oracle.bali.ewt.chooser.color.ColorChoice;
import oracle.bali.ewt.model.TwoDModel;
import oracle.dss.graph.Graph;
import oracle.dss.graph.pfj.Attr;

import org.junit.Test;

public class SeriesTest
{
  @Test
  public void seriesTableChoicesReachTheirSeriesAndTheAllRowTheDefault() throws Exception
  {
    Graph graph = PlotAreaTest.graph(19);
    // Default Y2 assignment is cleared, so only the series chosen in the table may end up on Y2.
    graph.getSeries().setDefaultAssignedToY2(0);
    JFrame frame = new JFrame();
    Series[] series = new Series[1];
    SwingUtilities.invokeAndWait(() -> {
      series[0] = show(frame, graph);
      JTable table = series[0].m_table;
      assertEquals("All Series", table.getValueAt(0, 0));
      // Row 2 is Series 2, which is series index 1 in the Graph because row 0 is All Series. The
      // assertions below therefore check index 1.
      assertEquals("Series 2", table.getValueAt(2, 0));
      pickColor((ColorChoice)edit(series[0], 2, series[0].m_colorCol), Color.green);
    });
    // The colour is picked in one event-thread task and the next edits run in a later one, so the
    // colour editor has stopped before another cell starts editing.
    SwingUtilities.invokeAndWait(() -> {                 // after the colour editor has stopped
      choose(series[0], 2, series[0].m_yAxisCol, "Y2");
      // Line width 3 on the All Series row sets the default width and the width of series 0.
      choose(series[0], 0, series[0].m_lineCol, "3");
      series[0].apply();
      frame.dispose();
    });
    oracle.dss.graph.Series s = graph.getSeries();
    // Only series 1 changes colour and axis. Series 0 and 2 keep their attribute defaults and stay
    // on Y1.
    assertEquals(Color.green, s.getColor(1));
    assertTrue(s.isAssignedToY2(1));
    assertEquals(Attr.SeriesFillColor[0].getDefault(), s.getColor(0));
    assertEquals(Attr.SeriesFillColor[2].getDefault(), s.getColor(2));
    assertFalse(s.isAssignedToY2(0));
    assertFalse(s.isAssignedToY2(2));
    assertEquals(3, s.getDefaultLineWidth());
    assertEquals(3, s.getLineWidth(0));
  }

  @Test
  public void lineSeriesMarkerShapeAndGraphAsReachTheSeries() throws Exception
  {
    Graph graph = PlotAreaTest.graph(41);
    JFrame frame = new JFrame();
    SwingUtilities.invokeAndWait(() -> {
      Series series = show(frame, graph);
      // Row 1 is series 0, so the marker type and shape chosen there must land on series 0, which
      // reads back shape 3 and marker type 2.
      choose(series, 1, series.m_markerTypeCol, "Line");
      choose(series, 1, series.m_markerShapeCol, "3");      // Diamond
      series.apply();
      frame.dispose();
    });
    assertEquals(3, graph.getSeries().getMarkerShape(0));
    assertEquals(2, graph.getSeries().getMarkerType(0));
    assertEquals(2, graph.getSeries().getMarkerShape(1));  // the looped shape stays
    assertEquals(2, graph.getSeries().getMarkerType(1));
  }

  @Test
  public void seriesNotSetReadAsTheirGraphTypeDrawsThem() throws Exception
  {
    // For code 41 the first series reads Line and its width and shape cells can be edited. For 17
    // it reads Bar and both cells are locked.
    for (int type : new int[] {41, 17})
    {
      Graph graph = PlotAreaTest.graph(type);
      JFrame frame = new JFrame();
      SwingUtilities.invokeAndWait(() -> {
        Series series = show(frame, graph);
        JTable table = series.m_table;
        assertEquals(type == 41 ? "Line" : "Bar", table.getValueAt(1, series.m_markerTypeCol));
        assertEquals(type == 41, table.isCellEditable(1, series.m_lineCol));
        assertEquals(type == 41, table.isCellEditable(1, series.m_markerShapeCol));
        frame.dispose();
      });
    }
  }

  @Test
  public void paretoTableHasTheBarAndTheParetoLineWithNoAllRow() throws Exception
  {
    Graph graph = PlotAreaTest.graph(96);
    // Markers start hidden, so the isMarkerDisplayed check shows that editing the Pareto line's
    // shape turns them on.
    graph.setMarkerDisplayed(false);
    JFrame frame = new JFrame();
    SwingUtilities.invokeAndWait(() -> {
      Series series = show(frame, graph);
      // The table has two rows, the bar series and the Pareto line, and no All Series row. The bar
      // row's marker shape cell cannot be edited.
      assertEquals(2, series.m_table.getRowCount());
      assertEquals("Line", series.m_table.getValueAt(1, 0));
      assertFalse(series.m_table.isCellEditable(0, series.m_markerShapeCol));
      choose(series, 1, series.m_lineCol, "4");
      choose(series, 1, series.m_markerShapeCol, "5");
      series.apply();
      frame.dispose();
    });
    // Width and shape chosen on row 1 go to the graph's ParetoLine instead of a series.
    assertEquals(4, graph.getParetoLine().getWidth());
    assertEquals(5, graph.getParetoLine().getMarkerShape());
    assertTrue(graph.isMarkerDisplayed());
  }

  @Test
  public void aMaskLeavesOutTheColourAndMarkerColumns() throws Exception
  {
    Graph graph = PlotAreaTest.graph(41);
    JFrame frame = new JFrame();
    SwingUtilities.invokeAndWait(() -> {
      // Mask 1 | 4 builds the table without the colour and marker columns, but row 0's line cell
      // can still be edited. Choosing index 0 there turns data lines off.
      Series series = new Series(graph, 1 | 4);
      frame.getContentPane().add(series, BorderLayout.CENTER);
      frame.pack();
      frame.setVisible(true);
      JComboBox none = (JComboBox)edit(series, 0, series.m_lineCol);
      // The popup is opened and closed around the selection, as a user's pick would do.
      none.showPopup();
      none.setSelectedIndex(0);
      none.hidePopup();
      series.apply();
      frame.dispose();
    });
    assertFalse(graph.isLineDataLineDisplayed());
  }

  private static Series show(JFrame frame, Graph graph)
  {
    // Mask 0 builds the table with all columns.
    Series series = new Series(graph, 0);
    frame.getContentPane().add(series, BorderLayout.CENTER);
    frame.pack();
    frame.setVisible(true);
    return series;
  }

  /** Clicks the cell as a user does, which starts its editor, and gives the editor. */
  private static Component edit(Series series, int row, int column)
  {
    JTable table = series.m_table;
    // The click lands 4 pixels inside the cell's top-left corner. A press followed by a release
    // starts the JTable editor, so getEditorComponent then returns that editor, or null if no
    // editing started.
    Rectangle r = table.getCellRect(row, column, false);
    for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED})
      table.dispatchEvent(new MouseEvent(table, id, System.currentTimeMillis(), 0, r.x + 4, r.y + 4, 1, false,
                                         MouseEvent.BUTTON1));
    return table.getEditorComponent();
  }

  /** Picks an item in the drop-down list of a cell. */
  private static void choose(Series series, int row, int column, String item)
  {
    JComboBox combo = (JComboBox)edit(series, row, column);
    // The list is closed after the pick, as a user's selection leaves it.
    combo.setSelectedItem(item);
    combo.hidePopup();
  }

  /** Opens the colour chooser's popup and clicks the palette cell of the colour. */
  private static void pickColor(ColorChoice choice, Color color)
  {
    // A button-1 press opens the palette popup when it is not already showing.
    if (!choice.isPopupVisible())
      choice.dispatchEvent(new MouseEvent(choice, MouseEvent.MOUSE_PRESSED, 0, 0, 2, 2, 1, false, MouseEvent.BUTTON1));
    // The palette grid is the centre component of the palette pane. Cells are taken as 16 pixels
    // square, so a click at col*16+8, row*16+8 hits the middle of a cell; for example, column 2,
    // row 1 is clicked at (40, 24).
    Component grid = ((BorderLayout)choice.getColorPalettePane().getLayout()).getLayoutComponent(BorderLayout.CENTER);
    TwoDModel palette = choice.getColorPalette();
    // getData takes the column first, and every cell that equals the colour receives a release
    // event.
    for (int col = 0; col < palette.getColumnCount(); col++)
      for (int row = 0; row < palette.getRowCount(); row++)
        if (color.equals(palette.getData(col, row)))
          grid.dispatchEvent(new MouseEvent(grid, MouseEvent.MOUSE_RELEASED, 0, 0, col * 16 + 8, row * 16 + 8, 1,
                                            false, MouseEvent.BUTTON1));
  }
}
