/*
 * Stand-in for the EWT look and feel delegate of page items: the drop-down,
 * check and grippy images and the swap colours. Loading it installs the
 * UIManager defaults page items read.
 */
package oracle.bali.ewt.elaf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

import oracle.bali.ewt.graphics.Appearance;
import oracle.bali.ewt.painter.AbstractPainter;
import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.painter.Painter;
import oracle.bali.ewt.util.ImmInsets;

public class EWTPageItemUI extends ComponentUI
{
  static
  {
    UIManager.put("PageItem.DefaultAppearance",
                  new Appearance(UIManager.getFont("Label.font"), Color.black, new Color(0xF0F0F0),
                                 Color.white, new Color(0x3366CC), new ImmInsets(1, 1, 1, 1)));
    UIManager.put("PageItem.disabledBackground", new Color(0xE0E0E0));
    UIManager.put("PageItem.inactiveSelectedBackground", new Color(0xC0C0C0));
    UIManager.put("PivotPopupMenu.background", Color.white);
    UIManager.put("EWTPivotPivotGrippy.background", Color.white);
    UIManager.put("EWTPivotPivotGrippy.border", Color.gray);
    UIManager.put("PivotTable.darkGrippy", Color.darkGray);
    UIManager.put("EWTDialog.background", UIManager.getColor("Panel.background"));
  }

  private static final Icon _DROP_DOWN = new ArrowIcon();

  private static final Painter _GRIPPY = new AbstractPainter()
  {
    public Dimension getMinimumSize(PaintContext context)
    {
      return new Dimension(12, 4);
    }

    public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
    {
    }
  };

  public static ComponentUI createUI(JComponent c)
  {
    return new EWTPageItemUI();
  }

  public Icon getDropDownIcon(JComponent item)
  {
    return _DROP_DOWN;
  }

  /** The mark beside the selected value of a drop-down. */
  public Icon getSelectedIcon(JComponent item)
  {
    return _DROP_DOWN;
  }

  public Painter getGrippyPainter(JComponent item)
  {
    return _GRIPPY;
  }

  public Color getSwapForegroundColor(JComponent item, Appearance appearance)
  {
    return appearance.getSelectForeground();
  }

  public Color getSwapBackgroundColor(JComponent item, Appearance appearance)
  {
    return appearance.getSelectBackground();
  }

  // a small downward arrow
  private static class ArrowIcon implements Icon
  {
    public int getIconWidth() { return 9; }
    public int getIconHeight() { return 5; }

    public void paintIcon(Component c, Graphics g, int x, int y)
    {
      g.setColor(Color.darkGray);
      g.fillPolygon(new int[] { x, x + 9, x + 4 }, new int[] { y, y, y + 5 }, 3);
    }
  }
}
