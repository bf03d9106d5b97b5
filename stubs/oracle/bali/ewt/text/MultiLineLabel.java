/*
 * Stand-in for the EWT toolkit's MultiLineLabel: a label that wraps its text
 * with a TextWrapper and sizes itself by rows.
 */
package oracle.bali.ewt.text;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

public class MultiLineLabel extends JComponent
{
  private String m_text;
  private TextWrapper m_wrapper;
  private int m_preferredRows = 0;
  private int m_minimumRows = 1;
  private int m_maximumRows = Integer.MAX_VALUE;
  private float m_aspectRatio = 0.0f;
  private int m_alignment = SwingConstants.LEADING;

  public MultiLineLabel()
  {
    this(null, null);
  }

  public MultiLineLabel(TextWrapper wrapper, String text)
  {
    m_wrapper = wrapper == null ? WordWrapper.getTextWrapper() : wrapper;
    m_text = text;
    setFont(UIManager.getFont("Label.font"));
    setForeground(UIManager.getColor("Label.foreground"));
  }

  public String getText()
  {
    return m_text;
  }

  public void setText(String text)
  {
    m_text = text;
    revalidate();
    repaint();
  }

  public void setTextWrapper(TextWrapper wrapper)
  {
    m_wrapper = wrapper;
    revalidate();
    repaint();
  }

  public int getPreferredRows()
  {
    return m_preferredRows;
  }

  public void setPreferredRows(int rows)
  {
    m_preferredRows = rows;
    revalidate();
  }

  public void setMinimumRows(int rows)
  {
    m_minimumRows = rows;
    revalidate();
  }

  public void setMaximumRows(int rows)
  {
    m_maximumRows = rows;
    revalidate();
  }

  public void setPreferredAspectRatio(float ratio)
  {
    m_aspectRatio = ratio;
  }

  public void setAlignment(int alignment)
  {
    m_alignment = alignment;
    repaint();
  }

  protected String[] getLines(int width)
  {
    FontMetrics fm = getFontMetrics(getFont());
    return m_wrapper.wrapText(m_text == null ? "" : m_text, fm, width);
  }

  private Dimension sizeFor(int rows)
  {
    FontMetrics fm = getFontMetrics(getFont());
    Insets in = getInsets();
    int width = getWidth() > 0 ? getWidth() - in.left - in.right : 300;
    String[] lines = getLines(width);
    int maxWidth = 0;
    for (String line : lines)
      maxWidth = Math.max(maxWidth, fm.stringWidth(line));
    if (rows <= 0)
      rows = Math.max(m_minimumRows, Math.min(m_maximumRows, lines.length));
    return new Dimension(maxWidth + in.left + in.right,
                         rows * fm.getHeight() + in.top + in.bottom);
  }

  public Dimension getPreferredSize()
  {
    return isPreferredSizeSet() ? super.getPreferredSize() : sizeFor(m_preferredRows);
  }

  public Dimension getMinimumSize()
  {
    return isMinimumSizeSet() ? super.getMinimumSize() : new Dimension(0, sizeFor(m_minimumRows).height);
  }

  public Dimension getMaximumSize()
  {
    if (isMaximumSizeSet() || m_maximumRows == Integer.MAX_VALUE)
      return super.getMaximumSize();
    return new Dimension(Short.MAX_VALUE, sizeFor(m_maximumRows).height);
  }

  protected void paintComponent(Graphics g)
  {
    if (isOpaque())
    {
      g.setColor(getBackground());
      g.fillRect(0, 0, getWidth(), getHeight());
    }
    Insets in = getInsets();
    int width = getWidth() - in.left - in.right;
    g.setFont(getFont());
    g.setColor(isEnabled() ? getForeground() : UIManager.getColor("Label.disabledForeground"));
    FontMetrics fm = g.getFontMetrics();
    int y = in.top + fm.getAscent();
    for (String line : getLines(width))
    {
      int x = in.left;
      if (m_alignment == SwingConstants.CENTER)
        x += (width - fm.stringWidth(line)) / 2;
      else if (m_alignment == SwingConstants.RIGHT || m_alignment == SwingConstants.TRAILING)
        x += width - fm.stringWidth(line);
      g.drawString(line, x, y);
      y += fm.getHeight();
    }
  }
}
