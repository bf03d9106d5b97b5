/*
 * Stand-in for the EWT toolkit's PopupButton: a button with an icon that keeps
 * a popup menu; showing the menu is left to the subclass.
 */
package oracle.bali.ewt.button;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPopupMenu;

public class PopupButton extends JButton
{
  private JPopupMenu m_popupMenu;

  public PopupButton(Icon icon)
  {
    super(icon);
  }

  public void setPopupMenu(JPopupMenu menu)
  {
    m_popupMenu = menu;
  }
}
