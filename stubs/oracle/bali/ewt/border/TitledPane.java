/*
 * Stand-in for the EWT toolkit's TitledPane: a title component over a separator
 * line, with the content below.
 */
package oracle.bali.ewt.border;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JSeparator;

public class TitledPane extends JPanel
{
  public TitledPane(Component title, Component content)
  {
    super(new BorderLayout());
    JPanel top = new JPanel(new BorderLayout(4, 0));
    top.add(title, BorderLayout.WEST);
    top.add(new JSeparator(), BorderLayout.CENTER);
    add(top, BorderLayout.NORTH);
    add(content, BorderLayout.CENTER);
    setBorder(BorderFactory.createEmptyBorder(4, 0, 4, 0));
  }
}
