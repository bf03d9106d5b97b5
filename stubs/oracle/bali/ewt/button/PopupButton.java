/*
 * Stand-in for the EWT toolkit's PopupButton: a button with an icon; the
 * subclass keeps and shows its own popup menu.
 */
package oracle.bali.ewt.button;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPopupMenu;

public class PopupButton extends JButton
{
  public PopupButton(Icon icon)
  {
    super(icon);
  }

  /** Showing the menu is left to the subclass, so the button does not keep it. */
  public void setPopupMenu(JPopupMenu menu)
  {
  }
}
