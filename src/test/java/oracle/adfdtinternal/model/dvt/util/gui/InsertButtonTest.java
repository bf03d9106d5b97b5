/*
 * Tests InsertButton, a button that opens a combo popup of items, by showing it in a frame and
 * driving it on the Swing event thread with clicks, key presses and selection changes. Each test
 * records its action events in a list and compares the whole list, so both the order and the count
 * of events are checked. The frame field lets tearDown dispose whichever window the test built.
 */
package oracle.adfdtinternal.model.dvt.util.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

public class InsertButtonTest
{
  /**
   * Created on the event thread by each test and disposed in tearDown.
   */
  private JFrame m_frame;

  @After
  public void tearDown() throws Exception
  {
    // Runs on the event thread and waits, so the window is gone before the next test builds its
    // own.
    SwingUtilities.invokeAndWait(() -> m_frame.dispose());
  }

  private static void key(InsertButton button, int code)
  {
    // Sends a key press with no modifiers straight to the button; dispatchEvent handles it at
    // once, so the next statement sees its effect.
    button.dispatchEvent(new KeyEvent(button, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, code,
                                      KeyEvent.CHAR_UNDEFINED));
  }

  @Test
  public void choosingAnItemFiresItAndEscapeClosesWithNothingChosen() throws Exception
  {
    final InsertButton button = new InsertButton(new Object[] { "<Date>", "<Time>", "<Page>" });
    final List<String> commands = new ArrayList<String>();
    // as the panels do, the listener takes the chosen item from the button
    button.addActionListener(e -> commands.add(e.getActionCommand() + ":" + button.getSelectedItem()));
    SwingUtilities.invokeAndWait(() -> {
      m_frame = new JFrame();
      m_frame.add(button);
      m_frame.setSize(300, 300);
      m_frame.setVisible(true);
    });
    assertEquals("Insert", button.getText());
    assertEquals(KeyEvent.VK_I, button.getMnemonic());

    SwingUtilities.invokeAndWait(() -> {
      // The click alone fires one event with command Insert and no selected item, the first entry
      // of the expected list.
      button.doClick();
      assertTrue(button.m_basicComboPopup.isVisible());
      // the user moves down one item and presses Enter, then picks another with the mouse
      key(button, KeyEvent.VK_DOWN);
      key(button, KeyEvent.VK_ENTER);
      button.m_jComboBox.setSelectedIndex(2);
    });
    // Down then Enter fires <Time>, and setting index 2 fires <Page>; each fired item is also its
    // own action command.
    assertEquals("[Insert:null, <Time>:<Time>, <Page>:<Page>]", commands.toString());
    assertFalse(button.m_basicComboPopup.isVisible());

    commands.clear();
    SwingUtilities.invokeAndWait(() -> {
      button.doClick();
      // Only the click's event is recorded, so Escape closes the popup without firing anything.
      key(button, KeyEvent.VK_ESCAPE);
    });
    assertEquals("[Insert:null]", commands.toString());
    assertFalse(button.m_basicComboPopup.isVisible());
  }

  @Test
  public void aButtonMadeEmptyAndFilledLaterShowsAndFiresItsItems() throws Exception
  {
    final Object[] items = { "<Date>", "<Time>", "<Page>" };
    final InsertButton button = new InsertButton();
    // Built with no items, the button starts disabled, and setItems enables it.
    assertFalse(button.isEnabled());
    button.setItems(items);
    assertTrue(button.isEnabled());
    final List<String> commands = new ArrayList<String>();
    button.addActionListener(e -> commands.add(e.getActionCommand()));
    SwingUtilities.invokeAndWait(() -> {
      m_frame = new JFrame();
      m_frame.add(button);
      m_frame.setSize(300, 300);
      m_frame.setVisible(true);
      button.doClick();
      // the popup is as tall as one made with the items from the start
      assertEquals(new InsertButton(items).m_basicComboPopup.getPreferredSize().height,
                   button.m_basicComboPopup.getHeight());
      // Selecting index 1 fires <Time>, after the Insert event from the click.
      button.m_jComboBox.setSelectedIndex(1);
    });
    assertEquals("[Insert, <Time>]", commands.toString());
  }
}
