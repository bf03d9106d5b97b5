/*
 * Stand-in for the EWT toolkit's DialogButtonBar: a row of dialog buttons
 * placed by constraint (help on the left, the others on the right).
 */
package oracle.bali.ewt.button;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.JPanel;

public class DialogButtonBar extends JPanel
{
  public static final Object CONSTRAINT_YES = "yes";
  public static final Object CONSTRAINT_NO = "no";
  public static final Object CONSTRAINT_CANCEL = "cancel";
  public static final Object CONSTRAINT_HELP = "help";

  private final JPanel m_left = new JPanel(new FlowLayout(FlowLayout.LEFT));
  private final JPanel m_right = new JPanel(new FlowLayout(FlowLayout.RIGHT));

  public DialogButtonBar()
  {
    super(new BorderLayout());
    super.addImpl(m_left, BorderLayout.WEST, -1);
    super.addImpl(m_right, BorderLayout.EAST, -1);
  }

  protected void addImpl(Component comp, Object constraints, int index)
  {
    (CONSTRAINT_HELP.equals(constraints) ? m_left : m_right).add(comp);
  }
}
