/*
 * Stand-in for the EWT toolkit's ColorGrid: the built-in colour palettes, and
 * a grid of colour swatches (one palette of a ColorChoice) that selects the
 * clicked colour.
 */
package oracle.bali.ewt.chooser.color;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

import oracle.bali.ewt.model.ArrayTwoDModel;
import oracle.bali.ewt.model.TwoDModel;

public class ColorGrid extends JComponent
{
  static final int CELL = 16;

  private static final Color[] BASIC = {
    Color.black, Color.darkGray, Color.gray, Color.lightGray,
    Color.white, Color.red, Color.green, Color.blue,
    Color.yellow, Color.cyan, Color.magenta, Color.orange,
    Color.pink, new Color(128, 0, 0), new Color(0, 128, 0), new Color(0, 0, 128)
  };

  /** Palette 0 has 2 rows, 1 has 4 and 2 has 6 rows of 8 colours; each call gives a new model. */
  public static TwoDModel getColorPalette(int palette)
  {
    int rows = 2 + 2 * Math.max(0, Math.min(palette, 2));
    float[][] tints = { { 0.25f, 1f }, { 0.5f, 1f }, { 1f, 0.75f }, { 1f, 0.5f } };
    ArrayTwoDModel model = new ArrayTwoDModel(8, rows);
    for (int row = 0; row < rows; row++)
      for (int col = 0; col < 8; col++)
        model.setData(col, row, row < 2 ? BASIC[row * 8 + col] :
                      Color.getHSBColor(col / 8f, tints[row - 2][0], tints[row - 2][1]));
    return model;
  }

  /** An empty row of custom colours as wide as the palette. */
  public static TwoDModel getDefaultCustomColorPalette(TwoDModel palette)
  {
    return new ArrayTwoDModel(palette.getColumnCount(), 1);
  }

  private final ColorChoice m_choice;
  private final boolean m_custom;

  ColorGrid(ColorChoice choice, boolean custom)
  {
    m_choice = choice;
    m_custom = custom;
    addMouseListener(new MouseAdapter()
    {
      public void mouseReleased(MouseEvent e)
      {
        TwoDModel model = getModel();
        int col = e.getX() / CELL, row = e.getY() / CELL;
        if (model != null && col < model.getColumnCount() && row < model.getRowCount()
            && model.getData(col, row) != null)
        {
          m_choice.hidePopup();
          m_choice.setSelectedColor((Color)model.getData(col, row));
        }
      }
    });
  }

  TwoDModel getModel()
  {
    return m_custom ? m_choice.getCustomColorPalette() : m_choice.getColorPalette();
  }

  public Dimension getPreferredSize()
  {
    TwoDModel model = getModel();
    return model == null ? new Dimension(0, 0) :
      new Dimension(model.getColumnCount() * CELL + 1, model.getRowCount() * CELL + 1);
  }

  protected void paintComponent(Graphics g)
  {
    TwoDModel model = getModel();
    if (model == null)
      return;
    for (int col = 0; col < model.getColumnCount(); col++)
      for (int row = 0; row < model.getRowCount(); row++)
      {
        Color c = (Color)model.getData(col, row);
        g.setColor(c == null ? getBackground() : c);
        g.fillRect(col * CELL + 2, row * CELL + 2, CELL - 3, CELL - 3);
        g.setColor(c != null && c.equals(m_choice.getSelectedColor()) ? Color.black : Color.gray);
        g.drawRect(col * CELL + 1, row * CELL + 1, CELL - 2, CELL - 2);
      }
  }
}
