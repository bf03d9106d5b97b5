/*
 * Stand-in for the EWT toolkit's UIBorderFactory: the look and feel's borders.
 */
package oracle.bali.ewt.border;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

public class UIBorderFactory
{
  public static Border getLoweredBevelBorder()
  {
    return BorderFactory.createLoweredBevelBorder();
  }
}
