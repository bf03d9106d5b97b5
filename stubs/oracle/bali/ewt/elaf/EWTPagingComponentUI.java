/*
 * Stand-in for the EWT look and feel delegate of paging components; it adds
 * nothing to the component's own painting.
 */
package oracle.bali.ewt.elaf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

public class EWTPagingComponentUI extends ComponentUI
{
  public static ComponentUI createUI(JComponent c)
  {
    return new EWTPagingComponentUI();
  }
}
