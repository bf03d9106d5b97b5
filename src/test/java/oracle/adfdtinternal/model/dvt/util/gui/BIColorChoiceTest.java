/*
 * Opens a BIColorChoice in a frame, picks a palette swatch with a synthetic mouse release and
 * checks the popup, the fired property changes and the selected colour. It also checks that
 * setting the same colour again fires again, and that a custom colour is kept in the custom
 * palette only. All Swing work runs through invokeAndWait, so each assertion after such a call
 * sees the finished result.
 */
package oracle.adfdtinternal.model.dvt.util.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import oracle.bali.ewt.chooser.color.ColorChoice;
import oracle.bali.ewt.chooser.color.ColorGrid;
import oracle.bali.ewt.model.TwoDModel;

import org.junit.After;
import org.junit.Test;

public class BIColorChoiceTest
{
  /**
   * Null when the test fails before the frame is built on the event thread, which tearDown allows
   * for.
   */
  private JFrame m_frame;

  @After
  public void tearDown() throws Exception
  {
    if (m_frame != null)
      SwingUtilities.invokeAndWait(() -> m_frame.dispose());
  }

  private static void mouse(Component c, int id, int x, int y)
  {
    // Modifiers 0, click count 1 and no popup trigger. dispatchEvent hands the event to the
    // component's own listeners on the calling thread, so it must run on the event thread.
    c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), 0, x, y, 1, false, MouseEvent.BUTTON1));
  }

  @Test
  public void pickingAColourFiresSelectedColorAndCustomColoursAreAdded() throws Exception
  {
    final BIColorChoice choice = new BIColorChoice();
    final List<String> events = new ArrayList<String>();
    // Records each property change as "name=value", so the asserts can look for strings such as
    // "selectedColor=" plus the colour.
    choice.addPropertyChangeListener(e -> events.add(e.getPropertyName() + "=" + e.getNewValue()));
    SwingUtilities.invokeAndWait(() -> {
      m_frame = new JFrame();
      m_frame.add(choice);
      m_frame.pack();
      m_frame.setVisible(true);
    });
    final TwoDModel palette = choice.getColorPalette();
    SwingUtilities.invokeAndWait(() -> {
      // A press near the top-left corner of the choice is expected to open its popup and fire
      // popupVisible=true.
      mouse(choice, MouseEvent.MOUSE_PRESSED, 5, 5);
      assertTrue(choice.isPopupVisible());
      assertTrue(events.contains("popupVisible=true"));
      // the user clicks the swatch of column 2, row 1 of the palette grid
      ColorGrid grid = null;
      for (Component c : choice.getColorPalettePane().getComponents())
        if (c instanceof ColorGrid)
          grid = (ColorGrid)c;
      Dimension cells = grid.getPreferredSize();
      // The size of one cell comes from the grid's preferred size, split evenly. For example, a
      // grid 160 pixels wide with 8 columns gives w = 20, so x = 2 * 20 + 10 = 50, the centre of
      // column 2.
      int w = cells.width / palette.getColumnCount(), h = cells.height / palette.getRowCount();
      events.clear();
      mouse(grid, MouseEvent.MOUSE_RELEASED, 2 * w + w / 2, h + h / 2);
    });
    // Palettes are read column first, so (2, 1) is the swatch that was clicked.
    Color picked = (Color)palette.getData(2, 1);
    assertFalse(choice.isPopupVisible());
    assertTrue(events.toString(), events.contains("selectedColor=" + picked));
    assertEquals(picked, choice.getSelectedColor());

    // picking the same colour again still fires
    events.clear();
    // The list is cleared first, so exactly one event is expected, even though the colour does not
    // change.
    choice.setSelectedColor(picked);
    assertEquals("[selectedColor=" + picked + "]", events.toString());

    Color custom = new Color(1, 2, 3);
    choice.setCustomColorsEnabled(true);
    choice.setSelectedColor(custom);
    assertEquals(custom, choice.getSelectedColor());
    // With custom colours enabled, a colour that is not in the palette goes into the custom
    // palette and leaves the standard one as it was.
    assertTrue(ColorChoice.isColorInPalette(choice.getCustomColorPalette(), custom));
    assertFalse(ColorChoice.isColorInPalette(choice.getColorPalette(), custom));
  }
}
