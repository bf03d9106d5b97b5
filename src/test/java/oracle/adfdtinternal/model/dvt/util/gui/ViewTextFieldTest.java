/*
 * Paints a ViewTextField twice into an image, once plain and once with underline, double underline
 * or strikethrough set, and compares the two pictures row by row. Each row where any pixel differs
 * is reported relative to the text baseline, so the asserts can check where each line is drawn.
 */
package oracle.adfdtinternal.model.dvt.util.gui;

import static org.junit.Assert.assertEquals;

import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingConstants;

import org.junit.Test;

public class ViewTextFieldTest
{
  /** The rows, measured from the baseline, where the adorned field differs from a plain one. */
  private static List<Integer> adornedRows(boolean underline, boolean doubleUnderline, boolean strikeThrough)
  {
    // Index 0 holds the plain picture and index 1 the adorned one.
    int[][] pixels = new int[2][];
    int baseline = 0;
    for (int i = 0; i < 2; i++)
    {
      ViewTextField field = new ViewTextField("Sales 2026");
      // Left alignment and a fixed 200 by 40 size make both paints place the text at the same
      // spot, so only the adornment differs.
      field.setHorizontalAlignment(SwingConstants.LEFT);
      field.setSize(200, 40);
      if (i == 1)
      {
        field.setUnderline(underline);
        field.setDoubleUnderline(doubleUnderline);
        field.setStrikeThrough(strikeThrough);
      }
      // An RGB image of the same size as the field, so each pixel index maps to y * 200 + x.
      BufferedImage image = new BufferedImage(200, 40, BufferedImage.TYPE_INT_RGB);
      Graphics2D g = image.createGraphics();
      field.paint(g);
      g.dispose();
      pixels[i] = image.getRGB(0, 0, 200, 40, null, 0, 200);
      FontMetrics fm = field.getFontMetrics(field.getFont());
      Insets insets = field.getBorder().getBorderInsets(field);
      // The baseline is the vertically centred text's ascent. For example, top and bottom insets
      // 2, height 16 and ascent 12 give 2 + (40 - 2 - 2 - 16) / 2 + 12 = 24.
      baseline = insets.top + (40 - insets.top - insets.bottom - fm.getHeight()) / 2 + fm.getMaxAscent();
    }
    List<Integer> rows = new ArrayList<Integer>();
    for (int y = 0; y < 40; y++)
      for (int x = 0; x < 200; x++)
        if (pixels[0][y * 200 + x] != pixels[1][y * 200 + x])
        {
          rows.add(y - baseline);
          // Stops at the first differing pixel so that each row is listed once.
          break;
        }
    return rows;
  }

  @Test
  public void underlineDoubleUnderlineAndStrikethroughAreDrawn()
  {
    // An underline is expected 2 rows below the baseline, and a double underline at 2 and 4.
    assertEquals("[2]", adornedRows(true, false, false).toString());
    assertEquals("[2, 4]", adornedRows(false, true, false).toString());
    // Strikethrough is expected as a single row above the baseline, so its offset is negative.
    List<Integer> strike = adornedRows(false, false, true);
    assertEquals(1, strike.size());
    assertEquals(true, strike.get(0) < 0);
  }
}
