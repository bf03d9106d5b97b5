/*
 * Checks that BIFontPane and InsertButton relabel themselves when their locale is set to
 * Vietnamese. It also checks that the rotation buttons fire TEXT_ROTATION, and that the button
 * masks decide which controls are shown and which help context ID is reported. The tests read the
 * pane's package-visible fields directly.
 */
package oracle.adfdtinternal.model.dvt.util.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;

public class BIFontPaneTest
{
  @Test
  public void vietnameseLocaleShowsVietnameseLabels()
  {
    // A language-only locale with no country, so the Vietnamese resources are looked up by
    // language alone.
    Locale vi = new Locale("vi");
    BIFontPane pane = new BIFontPane();
    // Before setLocale the label is in English, which shows that the change below comes from
    // setLocale.
    assertEquals("Orientation", pane.rotationlabel.getText());
    pane.setLocale(vi);
    assertEquals("H\u01b0\u01a1\u0301ng", pane.rotationlabel.getText());
    assertEquals("T\u01b0\u0323 \u0111\u00f4\u0323ng", pane.auto.getText());
    // The rotation button is checked by its accessible name, which is also expected to follow the
    // locale.
    assertEquals("90 \u0111\u00f4\u0323", pane.rotate_90.getAccessibleContext().getAccessibleName());

    // as the Title panel does: set the locale, then the type
    InsertButton insert = new InsertButton(new Object[] { "<Date>" });
    // The locale is set before the type because setType is what picks the text and the mnemonic;
    // the order matches what the Title panel does.
    insert.setLocale(vi);
    insert.setType(InsertButton.DEFAULT_TYPE);
    assertEquals("Che\u0300n", insert.getText());
    assertEquals(KeyEvent.VK_C, insert.getMnemonic());
    insert.setType(InsertButton.R_TYPE);
    // R_TYPE takes its mnemonic from a character, so the expected value is the extended key code
    // of 'n' rather than a VK_ constant.
    assertEquals(KeyEvent.getExtendedKeyCodeForChar('n'), insert.getMnemonic());
  }

  @Test
  public void rotationButtonsFireTextRotationAndFollowTheirMask()
  {
    BIFontPane pane = new BIFontPane();
    final List<Object> rotations = new ArrayList<Object>();
    // The listener is registered for TEXT_ROTATION only and keeps each new value in order.
    pane.addPropertyChangeListener(BIFontPane.TEXT_ROTATION, e -> rotations.add(e.getNewValue()));
    pane.rotate_90.doClick();
    assertEquals(BIFontPane.ROTATE_90, pane.getTextRotation());
    pane.rotate_270.doClick();
    // One event for each click, in click order.
    assertEquals("[2, 3]", rotations.toString());
    pane.setTextRotation(BIFontPane.ROTATE_0);
    assertEquals(BIFontPane.ROTATE_0, pane.getTextRotation());

    // With mask 0 the whole rotation row is expected to be hidden.
    pane.setRotationButtonMask(0);
    assertFalse(pane.pane.isVisible());
    pane.setRotationButtonMask(BIFontPane.BUTTON_ROTATE_90 | BIFontPane.BUTTON_ROTATE_270);
    assertTrue(pane.pane.isVisible());
    // Only the buttons in the mask stay in the rotation bar; auto is outside the mask and is
    // expected to have no parent.
    assertEquals(pane.textRotationBar, pane.rotate_90.getParent());
    assertEquals(null, pane.auto.getParent());

    // The other masks are set first so that the two help IDs below differ only by the rotation
    // mask: nonzero gives _H and zero gives _D.
    pane.setStyleButtonMask(7);
    pane.setAlignmentButtonMask(14);
    pane.setColorComponentMask(1);
    assertEquals("oracle.dss.util.gui.BiFontPane_H", pane.getHelpContextID());
    pane.setRotationButtonMask(0);
    assertEquals("oracle.dss.util.gui.BiFontPane_D", pane.getHelpContextID());
  }
}
