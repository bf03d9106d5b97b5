/*
 * Stand-in for the EWT toolkit's PivotHeader look: the colours an item that a
 * drop would swap is drawn with (the appearance's selection colours).
 */
package oracle.bali.ewt.elaf;

import java.awt.Color;

import javax.swing.plaf.ComponentUI;

import oracle.bali.ewt.graphics.Appearance;
import oracle.bali.ewt.pivot.PivotHeader;

public class EWTPivotHeaderUI extends ComponentUI
{
  public Color getSwapForegroundColor(PivotHeader header, Appearance appearance)
  {
    return appearance.getSelectForeground();
  }

  public Color getSwapBackgroundColor(PivotHeader header, Appearance appearance)
  {
    return appearance.getSelectBackground();
  }
}
