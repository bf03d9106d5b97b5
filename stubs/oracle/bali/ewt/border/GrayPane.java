/*
 * Stand-in for the EWT toolkit's GrayPane: a panel with the control colour
 * around one optional child.
 */
package oracle.bali.ewt.border;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class GrayPane extends JPanel
{
  public GrayPane()
  {
    super(new BorderLayout());
    setBackground(UIManager.getColor("control"));
    setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
  }

  public GrayPane(Component content)
  {
    this();
    add(content, BorderLayout.CENTER);
  }
}
