/*
 * Stand-in for the EWT toolkit's SingleAppearanceManager: one Appearance for
 * all the cells of a grid.
 */
package oracle.bali.ewt.grid;

import javax.swing.UIManager;

import oracle.bali.ewt.graphics.Appearance;
import oracle.bali.ewt.util.ImmInsets;

public class SingleAppearanceManager
{
  private Appearance m_appearance = new Appearance(null, UIManager.getColor("textText"),
    UIManager.getColor("text"), UIManager.getColor("textHighlightText"),
    UIManager.getColor("textHighlight"), new ImmInsets(1, 2, 1, 2));

  public Appearance getAppearance()
  {
    return m_appearance;
  }
}
