/*
 * Stand-in for the EWT toolkit's TextPainter: paints the text that the
 * context gives for its data key (LABEL_KEY by default) in the context's font
 * and foreground, placed by the context's interior alignment.
 */
package oracle.bali.ewt.painter;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Toolkit;

public class TextPainter extends AbstractPainter
{
  private final Object m_key;

  public TextPainter()
  {
    this(PaintContext.LABEL_KEY);
  }

  public TextPainter(Object key)
  {
    m_key = key;
  }

  private String _getText(PaintContext context)
  {
    Object data = context.getPaintData(m_key);
    return data == null ? "" : data.toString();
  }

  public Dimension getMinimumSize(PaintContext context)
  {
    FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(context.getPaintFont());
    return new Dimension(fm.stringWidth(_getText(context)), fm.getHeight());
  }

  public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
  {
    g.setFont(context.getPaintFont());
    g.setColor(context.getPaintForeground());
    FontMetrics fm = g.getFontMetrics();
    String text = _getText(context);
    int left = x + (int) ((width - fm.stringWidth(text)) * context.getInteriorAlignmentX());
    int top = y + (int) ((height - fm.getHeight()) * context.getInteriorAlignmentY());
    g.drawString(text, left, top + fm.getAscent());
  }
}
