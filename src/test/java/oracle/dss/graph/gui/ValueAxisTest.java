/*
 * Tests the ValueAxis page for Y1 (component 46) and, in one case, for the axis whose component is
 * 51, which gets the Y2 series' scale. The tests cover manual and logarithmic scale, title and
 * axis line, reference lines, label number formats, and the validation messages that
 * applyAfterCheck shows or logs. onAxis shows each page on the event thread and disposes the frame
 * afterwards. Dialogs opened by a click are modal, so whenShown and answer act on them from
 * Timers. A failure inside such a Timer is stored in s_failure and rethrown by onAxis after the
 * job, because the exception would otherwise be lost on the event thread.
 */
package oracle.dss.graph.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.text.MessageFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import oracle.adfdtinternal.model.dvt.util.gui.BIColorChoice;
import oracle.bali.ewt.spinBox.NumericSpinBox;
import oracle.dss.graph.Axis;
import oracle.dss.graph.Graph;
import oracle.dss.graph.ReferenceObject;

import org.junit.Test;

public class ValueAxisTest
{
  /**
   * Messages and button labels come from the GUI's US bundle, so the assertions match the text the
   * page shows.
   */
  private static final ResourceBundle BUNDLE =
      ResourceBundle.getBundle("oracle.dss.graph.gui.resource.GraphGUIBundle", Locale.US);

  /**
   * Works like Runnable but may throw checked exceptions.
   */
  private interface Job
  {
    void run(ValueAxis axis) throws Exception;
  }

  /**
   * Written by whenShown's Timer and read by onAxis. It is reset at the start of each onAxis, so
   * only one page may be under test at a time.
   */
  private static Throwable s_failure;

  /** Shows a ValueAxis page of the graph in a frame on the event thread and runs the job on it. */
  private static void onAxis(Graph graph, int componentID, Job job) throws Exception
  {
    s_failure = null;
    SwingUtilities.invokeAndWait(() -> {
      ValueAxis axis = new ValueAxis(graph, componentID);
      JFrame frame = new JFrame();
      frame.getContentPane().add(axis);
      frame.pack();
      frame.setVisible(true);
      try
      {
        job.run(axis);
        // Checked after the job, so an assertion that failed inside a dialog Timer fails the test.
        if (s_failure != null)
          throw new AssertionError(s_failure);
      }
      catch (Exception e)
      {
        // The Runnable passed to invokeAndWait cannot throw checked exceptions, so they are
        // wrapped.
        throw new RuntimeException(e);
      }
      finally
      {
        frame.dispose();
      }
    });
  }

  private static Graph graph()
  {
    Graph graph = new Graph();
    graph.setLocale(Locale.US);
    return graph;
  }

  /** Answers the option panes that come up, in turn, and collects their messages. */
  private static void answer(List<String> messages, Object... answers)
  {
    // Answers are given out in order. On each 100 ms tick, every showing option pane found takes
    // the next answer. The Timer stops once the answers run out, or after 5 seconds if fewer panes
    // appear.
    Deque<Object> queue = new ArrayDeque<>(Arrays.asList(answers));
    long end = System.currentTimeMillis() + 5000;
    Timer timer = new Timer(100, null);
    timer.addActionListener(e -> {
      for (Window w : Window.getWindows())
      {
        // find with null text returns the first JOptionPane inside the dialog.
        JOptionPane pane = w.isShowing() && w instanceof JDialog ? find((JDialog) w, JOptionPane.class, null) : null;
        if (pane != null && !queue.isEmpty())
        {
          messages.add(String.valueOf(pane.getMessage()));
          // Setting the pane's value closes its dialog with that answer, for example OK_OPTION.
          pane.setValue(queue.poll());
        }
      }
      if (queue.isEmpty() || System.currentTimeMillis() > end)
        timer.stop();
    });
    timer.start();
  }

  /** Runs the action once the modal dialog opened next is up; a failure closes the dialog. */
  private static void whenShown(Runnable action)
  {
    // Runs once after 300 ms. On a failure it records the throwable and hides every JDialog, so
    // the blocked click returns and onAxis can rethrow it.
    Timer timer = new Timer(300, e -> {
      try
      {
        action.run();
      }
      catch (Throwable t)
      {
        s_failure = t;
        for (Window w : Window.getWindows())
          if (w instanceof JDialog)
            w.setVisible(false);
      }
    });
    timer.setRepeats(false);
    timer.start();
  }

  /**
   * Searches depth-first and returns the first component of the type whose name, or whose text for
   * a button, equals text. A null text matches any component of the type, and null is returned
   * when nothing matches.
   */
  private static <T extends Component> T find(Container c, Class<T> type, String text)
  {
    for (Component child : c.getComponents())
    {
      if (type.isInstance(child) && (text == null || text.equals(child.getName())
          || (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText()))))
        return type.cast(child);
      if (child instanceof Container)
      {
        T t = find((Container) child, type, text);
        if (t != null)
          return t;
      }
    }
    return null;
  }

  /**
   * On a new graph all three are automatic, so each click switches one off and makes its field
   * count.
   */
  private static void untickAutomatic(ValueAxis axis)
  {
    axis.m_minimumBox.doClick();
    axis.m_maximumBox.doClick();
    axis.m_incrementBox.doClick();
  }

  private static void enter(ValueAxis axis, String min, String max, String incr)
  {
    axis.m_minimumField.setText(min);
    axis.m_maximumField.setText(max);
    axis.m_incrementField.setText(incr);
  }

  // ---- jobs -------------------------------------------------------------

  @Test
  public void manualY1ScaleAndLogarithmicBaseReachTheGraph() throws Exception
  {
    Graph graph = graph();
    onAxis(graph, 46, axis -> {
      untickAutomatic(axis);
      enter(axis, "0", "500", "100");
      // A true result means the input passed the checks. The rejection tests show that false
      // leaves the axis unchanged.
      assertTrue(axis.applyAfterCheck());
    });
    Axis y1 = graph.getY1Axis();
    assertFalse(y1.isAxisMinAutoScaled());
    assertFalse(y1.isAxisMaxAutoScaled());
    assertFalse(y1.isMajorTickStepAutomatic());
    assertEquals(0, y1.getAxisMinValue(), 0);
    assertEquals(500, y1.getAxisMaxValue(), 0);
    assertEquals(100, y1.getMajorTickStep(), 0);

    Graph logGraph = graph();
    // Base 2 is set first, so choosing index 2 in m_logChoice is a visible change to base 10.
    logGraph.getY1Axis().setLogarithmicBase(2);
    onAxis(logGraph, 46, axis -> {
      axis.m_logarithmicBox.doClick();
      axis.m_logChoice.setSelectedIndex(2);
      assertTrue(axis.applyAfterCheck());
    });
    assertTrue(logGraph.getY1Axis().isScaledLogarithmic());
    assertEquals(10, logGraph.getY1Axis().getLogarithmicBase(), 0);
    assertTrue(logGraph.getY1Axis().isMajorTickStepAutomatic());
  }

  @Test
  public void eachDualYAxisScalesToTheSeriesDrawnAgainstIt() throws Exception
  {
    Graph graph = graph();
    graph.setGraphType(19);
    // East runs from 210 to 340 and West from 2 to 9, and West is moved to Y2. Axis 51 must then
    // read 0 to 10 with step 2, and axis 46 must read 0 to 400 with step 100, each shown with two
    // decimals.
    graph.setData(new String[] {"East", "West"}, new String[] {"Q1", "Q2", "Q3"},
                  new double[][] {{210, 260, 340}, {2, 5, 9}});
    graph.getSeries().setAssignedToY2(true, 1);
    List<String> scales = new ArrayList<>();
    for (int axisID : new int[] {51, 46})
      onAxis(graph, axisID, axis -> scales.add(axis.m_minimumField.getText() + " / "
          + axis.m_maximumField.getText() + " / " + axis.m_incrementField.getText()));
    assertEquals(Arrays.asList("0.00 / 10.00 / 2.00", "0.00 / 400.00 / 100.00"), scales);
  }

  @Test
  public void titleTextVisibilityAndAxisLineReachTheGraph() throws Exception
  {
    Graph graph = graph();
    graph.getY1Title().setVisible(false);
    onAxis(graph, 46, axis -> {
      axis.m_showAxis.doClick();
      axis.m_axisTitle.setText("Revenue");
      // Index 2 of the width list gives line width 3.
      axis.m_lineWidth.setSelectedIndex(2);
      axis.m_colorButton.setSelectedColor(Color.blue);
      assertTrue(axis.applyAfterCheck());
    });
    assertTrue(graph.getY1Title().isVisible());
    assertEquals("Revenue", graph.getY1Title().getText());
    assertEquals(3, graph.getY1Axis().getLineWidth());
    assertEquals(Color.blue, graph.getY1Axis().getLineColor());
  }

  @Test
  public void referenceLinesAreCreatedAndDestroyed() throws Exception
  {
    Graph graph = graph();
    List<String> messages = new ArrayList<>();
    onAxis(graph, 46, axis -> {
      whenShown(() -> {
        JTable table = axis.m_referenceLine.getTable();
        // Rows 0 and 1 become reference lines. Row 2 stays unticked and only tests the cross-at
        // editor.
        editRow(table, 0, Color.red, "Target", "250");
        editRow(table, 1, Color.blue, "Limit", "400");
        // a lone minus is no cross-at value: Tab shows the error and keeps the editor
        table.editCellAt(2, 4);
        JTextField cross = (JTextField) table.getEditorComponent();
        cross.setText("");
        for (char c : "7k5".toCharArray())
          cross.replaceSelection(String.valueOf(c));     // typed: the letter is not entered
        assertEquals("75", cross.getText());
        cross.setText("-");
        // answer is armed before Tab, since the error message for "-" comes up modally.
        answer(messages, JOptionPane.OK_OPTION);
        press(cross, KeyEvent.VK_TAB);
        // The bad value keeps the editor open, so stopCellEditing returns false. Cancelling drops
        // the value before the dialog's OK.
        assertFalse(table.getCellEditor().stopCellEditing());
        table.getCellEditor().cancelCellEditing();
        clickOK(axis.m_referenceLine);
      });
      axis.m_referenceLineButton.doClick();
      assertTrue(axis.applyAfterCheck());
      // Reference lines are read back by association 46, in row order.
      List<ReferenceObject> refs = graph.getReferenceObjects(46);
      assertEquals(2, refs.size());
      assertReference(refs.get(0), Color.red, "Target", 250);
      assertReference(refs.get(1), Color.blue, "Limit", 400);

      whenShown(() -> {
        JTable table = axis.m_referenceLine.getTable();
        // Unticking row 1 removes the Limit line on the next apply, leaving only Target.
        table.editCellAt(1, 0);
        ((JCheckBox) table.getEditorComponent()).doClick();
        clickOK(axis.m_referenceLine);
      });
      axis.m_referenceLineButton.doClick();
      assertTrue(axis.applyAfterCheck());
      refs = graph.getReferenceObjects(46);
      assertEquals(1, refs.size());
      assertReference(refs.get(0), Color.red, "Target", 250);
    });
    // Exactly one message came up: the WrongCrossAtValue text formatted with "-".
    assertEquals(Arrays.asList(MessageFormat.format(BUNDLE.getString("WrongCrossAtValue"), "-")), messages);
  }

  private static void assertReference(ReferenceObject r, Color color, String text, double value)
  {
    assertEquals(46, r.getAssociation());
    assertEquals(color, r.getColor());
    assertEquals(text, r.getText());
    assertEquals(value, r.getLineValue(), 0);
  }

  /** Ticks a row and edits its colour, label and cross-at value through the cell editors. */
  private static void editRow(JTable table, int row, Color color, String label, String value)
  {
    table.editCellAt(row, 0);
    ((JCheckBox) table.getEditorComponent()).doClick();
    table.editCellAt(row, 1);
    ((BIColorChoice) table.getEditorComponent()).setSelectedColor(color);
    // Columns 3 and 4 hold the label and the cross-at value. Each is edited, a key press is sent
    // to the field, its text is set, and stopCellEditing commits it.
    for (int col = 3; col <= 4; col++)
    {
      table.editCellAt(row, col);
      JTextField field = (JTextField) table.getEditorComponent();
      press(field, KeyEvent.VK_1);
      field.setText(col == 3 ? label : value);
      table.getCellEditor().stopCellEditing();
    }
  }

  private static void press(Component c, int keyCode)
  {
    // redispatchEvent delivers the key press straight to the component, without the focus manager
    // retargeting it to the focus owner.
    KeyboardFocusManager.getCurrentKeyboardFocusManager().redispatchEvent(c,
        new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, keyCode, KeyEvent.CHAR_UNDEFINED));
  }

  private static void clickOK(Component inDialog)
  {
    // The OK button is found by its label from the bundle.
    find(SwingUtilities.getWindowAncestor(inDialog), AbstractButton.class, BUNDLE.getString("OK")).doClick();
  }

  @Test
  public void formatAxisLabelsSetsCurrencyAndTickLabelFont() throws Exception
  {
    Graph graph = graph();
    graph.getY1TickLabel().getGraphFont().setGraphFontSize(8);
    // The format locale is set to US, so 1234 formats as $1,234.
    graph.getY1Axis().getViewFormat().setLocale(Locale.US);
    onAxis(graph, 46, axis -> {
      formatAsCurrency(axis, true);
      assertTrue(axis.applyAfterCheck());
      axis.m_formatDialog.dispose();
    });
    // Currency with no decimals, a thousands separator and a symbol gives $1,234. The tick label
    // must also turn bold at 10 pt, replacing the 8 pt set above.
    assertEquals("$1,234", graph.getY1Axis().getViewFormat().DoubleToString(1234));
    assertTrue(graph.getY1TickLabel().getFont().isBold());
    assertEquals(10, graph.getY1TickLabel().getFont().getSize());
  }

  /** Opens Format Axis Labels, picks Currency with 0 decimals, symbol and separator (and bold 10 pt), OK. */
  private static void formatAsCurrency(ValueAxis axis, boolean font)
  {
    whenShown(() -> {
      FormatButtonDialog dialog = axis.m_formatDialog;
      // Controls are found by component name, and category index 4 is the Currency entry this
      // helper selects.
      find(dialog, JList.class, "NumberCategories").setSelectedIndex(4);
      find(dialog, NumericSpinBox.class, "DecimalPlaces").setIntValue(0);
      // Each box is clicked only when it is unticked, so both end up ticked whatever their
      // starting state.
      for (String box : new String[] {"Use1000Separator", "UseCurrencySymbol"})
        if (!find(dialog, JCheckBox.class, box).isSelected())
          find(dialog, JCheckBox.class, box).doClick();
      if (font)
      {
        dialog.m_fontPane.setFontStyle(1);
        dialog.m_fontPane.setFontSize(10);
      }
      clickOK(dialog.getContentPane());
    });
    axis.m_scaleFontButton.doClick();
  }

  @Test
  public void notSpecifiedLeavesTheAxisAFormatAndTheDialogReopens() throws Exception
  {
    Graph graph = graph();
    // The page is opened twice on the same graph, so the second run reopens the dialog after "not
    // specified" was saved. The value must still print plain as 1234.5.
    for (int open = 0; open < 2; open++)
      onAxis(graph, 46, axis -> {
        whenShown(() -> {
          find(axis.m_formatDialog, JList.class, "NumberCategories").setSelectedIndex(0);
          clickOK(axis.m_formatDialog.getContentPane());
        });
        axis.m_scaleFontButton.doClick();
        assertTrue(axis.applyAfterCheck());
        axis.m_formatDialog.dispose();
      });
    assertEquals("1234.5", graph.getY1Axis().getViewFormat().DoubleToString(1234.5));
  }

  @Test
  public void formatDialogFollowsTheGraphAndThePalette() throws Exception
  {
    Graph first = graph();
    Graph second = graph();
    Color[][] palette = {{Color.red, Color.green}, {Color.blue, Color.yellow}};
    onAxis(first, 46, axis -> {
      axis.setColorPalette(palette);
      whenShown(() -> {
        // The dialog must hold the palette that was given to the page.
        assertTrue(Arrays.deepEquals(palette, axis.m_formatDialog.getColorPalette()));
        clickOK(axis.m_formatDialog.getContentPane());
      });
      axis.m_scaleFontButton.doClick();
      // After setGraph, the currency format must go to the second graph only: number type 1 there
      // and 0 on the first.
      axis.setGraph(second);
      formatAsCurrency(axis, false);
      assertTrue(axis.applyAfterCheck());
      axis.m_formatDialog.dispose();
    });
    assertEquals(1, second.getY1Axis().getViewFormat().getNumberType());
    assertEquals(0, first.getY1Axis().getViewFormat().getNumberType());
  }

  @Test
  public void cancelledLabelFontIsNotAppliedByTheTitleFontsOK() throws Exception
  {
    Graph graph = graph();
    onAxis(graph, 46, axis -> {
      whenShown(() -> {
        axis.m_formatDialog.m_fontPane.setFontStyle(1);
        axis.m_formatDialog.m_fontPane.setFontColor(Color.blue);
        // The label format dialog is cancelled, then the title font dialog is OK'd. The cancelled
        // bold and blue must not reach the axis title field.
        find(axis.m_formatDialog.getContentPane(), AbstractButton.class, BUNDLE.getString("Cancel")).doClick();
      });
      axis.m_scaleFontButton.doClick();
      TitleTest.inFontDialog(axis.m_fontButton, "OK", pane -> { });
      assertFalse(axis.m_axisTitle.getFont().isBold());
      assertFalse(Color.blue.equals(axis.m_axisTitle.getForeground()));
    });
  }

  // ---- validation rules ---------------------------------------------------

  private interface Input
  {
    /**
     * Enters input that must raise one validation message.
     */
    void enter(ValueAxis axis);
  }

  /** Enters bad input, answers the dialog that comes up, and checks the message and that nothing was applied. */
  private static void assertRejected(Input input, Object answer, String message) throws Exception
  {
    // Each case uses a new graph, so the final checks expect the untouched automatic, linear
    // scale.
    Graph graph = graph();
    List<String> messages = new ArrayList<>();
    onAxis(graph, 46, axis -> {
      input.enter(axis);
      // answer is armed before applyAfterCheck, because the message box is modal.
      answer(messages, answer);
      assertFalse(axis.applyAfterCheck());
    });
    assertEquals(Arrays.asList(message), messages);
    Axis y1 = graph.getY1Axis();
    assertTrue(y1.isAxisMinAutoScaled() && y1.isAxisMaxAutoScaled() && y1.isMajorTickStepAutomatic());
    assertFalse(y1.isScaledLogarithmic());
  }

  @Test
  public void badScaleInputShowsItsErrorAndIsNotApplied() throws Exception
  {
    // The cases are: min 200 above max 100; increment 0; increment 500 against the automatic
    // range; increment 1 on 0 to 500, which gives the too-small message naming 5.0; an empty min;
    // and min 0 on a logarithmic axis.
    Integer ok = JOptionPane.OK_OPTION;
    assertRejected(a -> { untickAutomatic(a); enter(a, "200", "100", "10"); }, ok,
                   BUNDLE.getString("Max must be greater than min"));
    assertRejected(a -> { a.m_incrementBox.doClick(); a.m_incrementField.setText("0"); }, ok,
                   BUNDLE.getString("Increment value must be greater than zero."));
    assertRejected(a -> { a.m_incrementBox.doClick(); a.m_incrementField.setText("500"); }, ok,
                   BUNDLE.getString("Incr must not be greater than max-min"));
    assertRejected(a -> { untickAutomatic(a); enter(a, "0", "500", "1"); }, ok,
                   MessageFormat.format(BUNDLE.getString("Too small increment"), "5.0"));
    assertRejected(a -> { a.m_minimumBox.doClick(); a.m_minimumField.setText(""); }, ok,
                   BUNDLE.getString("Min value can't be empty"));
    assertRejected(a -> { a.m_logarithmicBox.doClick(); a.m_minimumBox.doClick(); a.m_minimumField.setText("0"); }, ok,
                   BUNDLE.getString("Min must be greater than zero for log"));
  }

  @Test
  public void minimumAboveTheDataAsksAndNoKeepsTheScale() throws Exception
  {
    // the data run from 60 to 310
    assertRejected(a -> { a.m_minimumBox.doClick(); a.m_minimumField.setText("350"); }, JOptionPane.NO_OPTION,
                   MessageFormat.format(BUNDLE.getString("Min greater than maxDataValue"), "350", "310"));
  }

  @Test
  public void errorsGoToTheErrorHandlerWhenOnlyWarningsAreShown() throws Exception
  {
    Graph graph = graph();
    List<String> logged = new ArrayList<>();
    onAxis(graph, 46, axis -> {
      // With only warnings shown, the empty-min error is not shown in a dialog. It goes to the
      // handler's log with the text of the lower-case bundle key.
      axis.setErrorTypes(BaseAxis.WARNINGS);
      axis.setErrorHandler(new oracle.dss.util.ErrorHandler() {
        public void error(Throwable t, String className, String methodName) { }
        public void log(String message, String className, String methodName) { logged.add(message); }
      });
      axis.m_minimumBox.doClick();
      axis.m_minimumField.setText("");
      assertFalse(axis.applyAfterCheck());
    });
    assertEquals(Arrays.asList(BUNDLE.getString("min value can't be empty")), logged);
  }
}
