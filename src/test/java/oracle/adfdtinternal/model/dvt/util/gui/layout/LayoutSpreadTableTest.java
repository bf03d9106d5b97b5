/*
 * Fills a LayoutSpreadTable with three column items in a frame and drags its column header items
 * with the Robot helpers from CrosstabTest. A listener turns each pivot and swap event into text
 * so the expected source and destination indexes can be compared. A second test presses the right
 * button past the only column and passes when the press does not throw.
 */
package oracle.adfdtinternal.model.dvt.util.gui.layout;

import static org.junit.Assert.assertEquals;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import oracle.bali.ewt.header.Header;
import oracle.bali.ewt.pivot.PivotEvent;
import oracle.bali.ewt.pivot.PivotListener;

import org.junit.Test;

public class LayoutSpreadTableTest
{
  @Test
  public void dragsOfColumnItemsReachThePivotListener() throws Exception
  {
    // Written by the listener on the event thread and read after the drags.
    List<String> events = new ArrayList<String>();
    LayoutSpreadTable table = new LayoutSpreadTable();
    JFrame frame = new JFrame();
    SwingUtilities.invokeAndWait(() -> {
      table.setItems(new String[] {"Product", "Channel", "Time"});
      table.addPivotListener(new PivotListener()
      {
        public void pivot(PivotEvent e) { events.add(_text("pivot", e, table)); }
        public void swap(PivotEvent e) { events.add(_text("swap", e, table)); }
      });
      frame.getContentPane().add(table);
      frame.setBounds(0, 0, 400, 200);
      frame.setVisible(true);
    });
    try
    {
      // Waits until the frame is laid out, so header positions and sizes are real.
      CrosstabTest.idle();
      Header header = table.getColumnHeader();
      // The centre of each item. For example, position 100 and size 80 give 140.
      int[] middle = new int[3];
      for (int i = 0; i < 3; i++)
        middle[i] = header.getItemPosition(i) + header.getItemSize(i) / 2;
      // Three pixels inside the right end of the third item, so the drop lands in its right half.
      int end = header.getItemPosition(2) + header.getItemSize(2) - 3;

      // the first after the right half of the third, then the second onto the third
      CrosstabTest.drag(header, middle[0], 8, header, end, 8);
      // Dropping on the middle of an item is expected to swap the two, whereas the first drag,
      // ending in the right half, moves the item after it.
      CrosstabTest.drag(header, middle[1], 8, header, middle[2], 8);
      // No " elsewhere" suffix, because both drags start and end in the same table.
      assertEquals(Arrays.asList("pivot 0 2", "swap 1 2"), events);
    }
    finally
    {
      SwingUtilities.invokeAndWait(frame::dispose);
    }
  }

  @Test
  public void rightClickPastTheLastColumnIsIgnored() throws Exception
  {
    LayoutSpreadTable table = new LayoutSpreadTable();
    JFrame frame = new JFrame();
    SwingUtilities.invokeAndWait(() -> {
      table.setItems(new String[] {"Product"});
      frame.getContentPane().add(table);
      frame.setBounds(0, 0, 400, 200);
      frame.setVisible(true);
      Header header = table.getColumnHeader();
      try
      {
        // A right-button press, marked as a popup trigger, 5 pixels before the header's right end,
        // past its only item.
        header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
                                            InputEvent.BUTTON3_DOWN_MASK, header.getWidth() - 5, 8, 1, true,
                                            MouseEvent.BUTTON3));
      }
      finally
      {
        // The frame is disposed in finally on the event thread whether the press throws or not.
        frame.dispose();
      }
    });
  }

  private static String _text(String kind, PivotEvent e, Object table)
  {
    // True only when both source and destination are this table; otherwise " elsewhere" is added
    // to the text.
    boolean ownItems = e.getSource() == table && e.getDestination() == table;
    return kind + " " + e.getSourceIndex() + " " + e.getDestinationIndex() + (ownItems ? "" : " elsewhere");
  }
}
