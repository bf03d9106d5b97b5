/*
 * Checks that the fourth LineWidth item means width 4 and that its renderer paints the width icon
 * in the cell colour, with nothing else drawn.
 */
package oracle.dss.graph.gui;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;

import org.junit.Test;

public class LineWidthTest
{
  @Test
  public void fourthEntryIsWidthFourAndCellColorPaintsTheLines()
  {
    LineWidth lineWidth = new LineWidth();
    lineWidth.setSelectedIndex(3);
    assertEquals(4, lineWidth.getLineWidth());

    lineWidth.setCellColor(Color.blue);
    // A fresh JList is enough for the renderer, since only the returned label's icon is used.
    Component cell = lineWidth.getRenderer().getListCellRendererComponent(
        new JList<>(), lineWidth.getItemAt(3), 3, false, false);
    Icon icon = ((JLabel) cell).getIcon();
    BufferedImage image = new BufferedImage(icon.getIconWidth(), icon.getIconHeight(),
                                            BufferedImage.TYPE_INT_ARGB);
    Graphics g = image.getGraphics();
    icon.paintIcon(cell, g, 0, 0);
    g.dispose();

    // The scan runs down the middle column of the icon. Each blue pixel is one row of the line,
    // and every other pixel must have alpha 0, so width 4 gives exactly four blue rows.
    int lineRows = 0;
    for (int y = 0; y < image.getHeight(); y++)
    {
      int rgb = image.getRGB(image.getWidth() / 2, y);
      if (rgb == Color.blue.getRGB())
        lineRows++;
      else
        assertEquals("only the line is coloured", 0, rgb >>> 24);
    }
    assertEquals(4, lineRows);
  }
}
