/*
 * Stand-in for the EWT toolkit's lightweight component base class: events go
 * through the overridable processEventImpl, paintOverChildren paints after the
 * children, getPaintContext() hands painters the component's colours, font and
 * its overridable getPaintData; repaints can be frozen. Loading it registers
 * the EWT look and feel extensions with UIManager.
 */
package oracle.bali.ewt;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.Dictionary;

import javax.swing.JComponent;
import javax.swing.UIDefaults;
import javax.swing.UIManager;

import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.util.ImmInsets;

public class LWComponent extends JComponent
{
  static
  {
    UIManager.put("EWTPageItemUI", "oracle.bali.ewt.elaf.EWTPageItemUI");
    UIManager.put("EWTPagingComponentUI", "oracle.bali.ewt.elaf.EWTPagingComponentUI");
    UIManager.put("normalIntensity", UIManager.getColor("controlShadow"));
  }

  private int m_freezeCount;
  private PaintContext m_paintContext;

  /** The data a painter asks for by key; none by default. */
  public Object getPaintData(Object key)
  {
    return null;
  }

  public PaintContext getPaintContext()
  {
    if (m_paintContext == null)
    {
      m_paintContext = new PaintContext()
      {
        public int getPaintState() { return isEnabled() ? 0 : STATE_DISABLED; }
        public Object getPaintData(Object key) { return LWComponent.this.getPaintData(key); }
        public Color getPaintForeground() { return getForeground(); }
        public Color getPaintBackground() { return getBackground(); }
        public Font getPaintFont() { return getFont(); }
        public UIDefaults getPaintUIDefaults() { return UIManager.getDefaults(); }
      };
    }
    return m_paintContext;
  }

  protected PaintContext getPrintPaintContext(Graphics g)
  {
    return getPaintContext();
  }

  /** The bounds inside the border, in the component's coordinates. */
  public Rectangle getInnerBounds()
  {
    Insets i = getInsets();
    return new Rectangle(i.left, i.top, getWidth() - i.left - i.right,
                         getHeight() - i.top - i.bottom);
  }

  public ImmInsets getBorderInsets()
  {
    Insets i = getInsets();
    return new ImmInsets(i.top, i.left, i.bottom, i.right);
  }

  protected void processEvent(AWTEvent e)
  {
    processEventImpl(e);
  }

  protected void processEventImpl(AWTEvent e)
  {
    super.processEvent(e);
  }

  protected void paintChildren(Graphics g)
  {
    super.paintChildren(g);
    paintOverChildren(g);
  }

  /** Paints over the children; nothing by default. */
  protected void paintOverChildren(Graphics g)
  {
  }

  public void freezeRepaints()
  {
    m_freezeCount++;
  }

  public void unfreezeRepaints()
  {
    if (m_freezeCount > 0 && --m_freezeCount == 0)
      repaint();
  }

  public void repaint(long tm, int x, int y, int width, int height)
  {
    if (m_freezeCount == 0)
      super.repaint(tm, x, y, width, height);
  }

  public void paintImmediateInterior()
  {
    paintImmediately(0, 0, getWidth(), getHeight());
  }

  public void printPage(PaintContext context, Dictionary printProperties, Graphics g)
  {
    print(g);
  }

  public Dimension getDocumentSize(PaintContext context, Dictionary printProperties)
  {
    return getPreferredSize();
  }
}
