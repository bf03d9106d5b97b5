/*
 * Stand-in for the EWT toolkit's WrappingTextPainter: paints its text wrapped
 * to the width by a TextWrapper, as many lines as the height holds; a cut text
 * ends with "...". Each line is drawn by the overridable paintText.
 */
package oracle.bali.ewt.painter;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Toolkit;

import oracle.bali.ewt.text.TextWrapper;

public class WrappingTextPainter implements Painter
{
  private final TextWrapper m_wrapper;

  public WrappingTextPainter(TextWrapper wrapper)
  {
    m_wrapper = wrapper;
  }

  /** The text to paint: the context's LABEL_KEY data. */
  protected String getStringData(PaintContext context)
  {
    Object data = context.getPaintData(PaintContext.LABEL_KEY);
    return data == null ? "" : data.toString();
  }

  public Dimension getPreferredSize(PaintContext context)
  {
    FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(context.getPaintFont());
    String[] lines = m_wrapper.wrapText(getStringData(context), fm, 0);
    int width = 0;
    for (String line : lines)
      width = Math.max(width, fm.stringWidth(line));
    return new Dimension(width, lines.length * fm.getHeight());
  }

  public Dimension getMinimumSize(PaintContext context)
  {
    return new Dimension(0, Toolkit.getDefaultToolkit().getFontMetrics(context.getPaintFont()).getHeight());
  }

  public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
  {
    g.setFont(context.getPaintFont());
    g.setColor(context.getPaintForeground());
    FontMetrics fm = g.getFontMetrics();
    String[] lines = m_wrapper.wrapText(getStringData(context), fm, width);
    int rows = Math.min(lines.length, Math.max(1, height / fm.getHeight()));
    for (int i = 0; i < rows; i++)
    {
      String line = lines[i];
      if (i == rows - 1 && rows < lines.length)
      {
        // the text is cut: end the last line shown with "..."
        while (line.length() > 0 && fm.stringWidth(line + "...") > width)
          line = line.substring(0, line.length() - 1);
        line = line + "...";
      }
      paintText(context, g, fm, line, x, y + i * fm.getHeight(), width, context.getInteriorAlignmentX(), -1);
    }
  }

  /**
   * Paints one line from its top left corner, placed in the wrap width by
   * alignmentX (0 leading, 1 trailing); returns the width painted.
   */
  protected int paintText(PaintContext context, Graphics g, FontMetrics metrics,
                          String text, int startX, int startY, int wrapWidth,
                          float alignmentX, int mnemonicIndex)
  {
    int textWidth = metrics.stringWidth(text);
    g.drawString(text, startX + (int) ((wrapWidth - textWidth) * alignmentX),
                 startY + metrics.getAscent());
    return textWidth;
  }
}
