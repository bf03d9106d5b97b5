/*
 * Stand-in for the EWT toolkit's StatusBar: a row that holds status items
 * (labels) at the bottom of a panel.
 */
package oracle.bali.ewt.statusBar;

import java.awt.FlowLayout;

import javax.swing.JPanel;

public class StatusBar extends JPanel
{
  public StatusBar()
  {
    super(new FlowLayout(FlowLayout.LEADING, 2, 0));
  }
}
