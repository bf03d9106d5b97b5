/*
 * Stand-in for the EWT toolkit's FontPreviewArea: paints its preview text in
 * the font, colours, underline and strikethrough chosen in a FontPane.
 */
package oracle.bali.ewt.chooser.font;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.UIManager;

public class FontPreviewArea extends JComponent
{
  private FontPane m_pane;
  private String m_text = "";
  private final PropertyChangeListener m_listener = new PropertyChangeListener()
  {
    public void propertyChange(PropertyChangeEvent e)
    {
      _update();
    }
  };

  public FontPreviewArea()
  {
    setOpaque(true);
    setFont(UIManager.getFont("Label.font"));
    setBorder(BorderFactory.createLoweredBevelBorder());
  }

  public void setFontPane(FontPane pane)
  {
    if (m_pane != null)
      m_pane.removePropertyChangeListener(m_listener);
    m_pane = pane;
    if (pane != null)
      pane.addPropertyChangeListener(m_listener);
    _update();
  }

  public void setPreviewText(String text)
  {
    m_text = text == null ? "" : text;
    revalidate();
    repaint();
  }

  private void _update()
  {
    if (m_pane != null)
    {
      setFont(m_pane.getCurrentFont());
      Color c = m_pane.getFontColor(), bg = m_pane.getFontBackgroundColor();
      setForeground(c == null ? Color.black : c);
      setBackground(bg == null ? Color.white : bg);
    }
    revalidate();
    repaint();
  }

  public Dimension getPreferredSize()
  {
    if (isPreferredSizeSet())
      return super.getPreferredSize();
    FontMetrics fm = getFontMetrics(getFont());
    return new Dimension(fm.stringWidth(m_text) + 20, fm.getHeight() + 20);
  }

  protected void paintComponent(Graphics g)
  {
    g.setColor(getBackground());
    g.fillRect(0, 0, getWidth(), getHeight());
    g.setFont(getFont());
    g.setColor(getForeground());
    FontMetrics fm = g.getFontMetrics();
    int w = fm.stringWidth(m_text);
    int x = (getWidth() - w) / 2, y = (getHeight() - fm.getHeight()) / 2 + fm.getAscent();
    g.drawString(m_text, x, y);
    int style = m_pane == null ? 0 : m_pane.getFontStyle();
    if ((style & 4) != 0)
      g.drawLine(x, y + 2, x + w, y + 2);
    if ((style & 8) != 0)
      g.drawLine(x, y - fm.getAscent() / 3, x + w, y - fm.getAscent() / 3);
  }
}
