/*
 * Stand-in for the EWT toolkit's ColorChoice: a colour swatch button that opens
 * a popup with the colour palette (a TwoDModel of Colors addressed column
 * first), an optional row of custom colours and automatic / transparent
 * choices, which give a null colour.
 */
package oracle.bali.ewt.chooser.color;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.UIManager;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import oracle.bali.ewt.model.TwoDModel;

public class ColorChoice extends JComponent
{
  private TwoDModel m_palette = ColorGrid.getColorPalette(2);
  private TwoDModel m_customPalette;
  private int m_nextCustom;
  private Color m_selectedColor = (Color)m_palette.getData(0, 0);
  private boolean m_automaticAllowed;
  private boolean m_automaticSelected;
  private boolean m_transparentAllowed;
  private boolean m_editAllowed;
  private boolean m_customColorPaneSupported;
  private final JPopupMenu m_popup = new JPopupMenu();
  private final ColorPalettePane m_pane = new ColorPalettePane(this);

  public ColorChoice()
  {
    setFocusable(true);
    setBorder(UIManager.getBorder("TextField.border"));
    m_popup.add(m_pane);
    m_popup.addPopupMenuListener(new PopupMenuListener()
    {
      public void popupMenuWillBecomeVisible(PopupMenuEvent e)
      {
        firePropertyChange("popupVisible", false, true);
      }

      public void popupMenuWillBecomeInvisible(PopupMenuEvent e)
      {
        firePropertyChange("popupVisible", true, false);
      }

      public void popupMenuCanceled(PopupMenuEvent e)
      {
      }
    });
    addMouseListener(new MouseAdapter()
    {
      public void mousePressed(MouseEvent e)
      {
        requestFocusInWindow();
        if (isPopupVisible())
          hidePopup();
        else
          showPopup();
      }
    });
    addKeyListener(new KeyAdapter()
    {
      public void keyPressed(KeyEvent e)
      {
        int key = e.getKeyCode();
        if (key == KeyEvent.VK_SPACE || key == KeyEvent.VK_ENTER || key == KeyEvent.VK_DOWN)
          showPopup();
      }
    });
  }

  /** Null restores the default palette. */
  public void setColorPalette(TwoDModel palette)
  {
    m_palette = palette == null ? ColorGrid.getColorPalette(2) : palette;
    m_pane.revalidate();
    repaint();
  }

  public TwoDModel getColorPalette()
  {
    return m_palette;
  }

  public void setCustomColorPalette(TwoDModel palette)
  {
    m_customPalette = palette;
    m_nextCustom = 0;
  }

  public TwoDModel getCustomColorPalette()
  {
    return m_customPalette;
  }

  public ColorPalettePane getColorPalettePane()
  {
    return m_pane;
  }

  /** A null colour is transparent. A colour outside the palettes is added to the custom colours when editing is allowed. */
  public void setSelectedColor(Color c)
  {
    Color old = m_selectedColor;
    m_selectedColor = c;
    m_automaticSelected = false;
    if (c != null && m_editAllowed && m_customPalette != null &&
        !isColorInPalette(m_palette, c) && !isColorInPalette(m_customPalette, c))
      _addCustomColor(c);
    repaint();
    if (old == null ? c != null : !old.equals(c))
      firePropertyChange("selectedColor", old, c);
  }

  public Color getSelectedColor()
  {
    return m_selectedColor;
  }

  /** The palette colour nearest to the given one. */
  public Color getClosestColor(Color c)
  {
    if (c == null)
      return null;
    Color best = null;
    long bestDistance = Long.MAX_VALUE;
    for (int col = 0; col < m_palette.getColumnCount(); col++)
      for (int row = 0; row < m_palette.getRowCount(); row++)
      {
        Color p = (Color)m_palette.getData(col, row);
        if (p == null)
          continue;
        long dr = p.getRed() - c.getRed(), dg = p.getGreen() - c.getGreen(), db = p.getBlue() - c.getBlue();
        long distance = dr * dr + dg * dg + db * db;
        if (distance < bestDistance)
        {
          bestDistance = distance;
          best = p;
        }
      }
    return best;
  }

  /** A null colour counts as in the palette. */
  public static boolean isColorInPalette(TwoDModel palette, Color c)
  {
    if (c == null)
      return true;
    for (int col = 0; col < palette.getColumnCount(); col++)
      for (int row = 0; row < palette.getRowCount(); row++)
        if (c.equals(palette.getData(col, row)))
          return true;
    return false;
  }

  public void setAutomaticAllowed(boolean allowed) { m_automaticAllowed = allowed; }
  public boolean isAutomaticAllowed() { return m_automaticAllowed; }

  /** Selecting automatic selects a null colour. */
  public void setAutomaticSelected(boolean selected)
  {
    if (selected)
      setSelectedColor(null);
    m_automaticSelected = selected;
    repaint();
  }

  public boolean isAutomaticSelected() { return m_automaticSelected; }

  public void setTransparentAllowed(boolean allowed) { m_transparentAllowed = allowed; }
  public boolean isTransparentAllowed() { return m_transparentAllowed; }

  public void setEditAllowed(boolean allowed) { m_editAllowed = allowed; }
  public boolean isEditAllowed() { return m_editAllowed && m_customColorPaneSupported; }

  public void setCustomColorPaneSupported(boolean supported) { m_customColorPaneSupported = supported; }

  public boolean isPopupVisible()
  {
    return m_popup.isVisible();
  }

  void showPopup()
  {
    if (!isEnabled() || !isShowing())
      return;
    m_pane.update();
    m_popup.pack();
    m_popup.show(this, 0, getHeight());
  }

  void hidePopup()
  {
    m_popup.setVisible(false);
  }

  private void _addCustomColor(Color c)
  {
    int columns = m_customPalette.getColumnCount(), cells = columns * m_customPalette.getRowCount();
    for (int i = 0; i < cells; i++)
      if (m_customPalette.getData(i % columns, i / columns) == null)
      {
        m_customPalette.setData(i % columns, i / columns, c);
        return;
      }
    if (cells > 0)
      m_customPalette.setData(m_nextCustom % columns, (m_nextCustom++ % cells) / columns, c);
  }

  public Dimension getPreferredSize()
  {
    return isPreferredSizeSet() ? super.getPreferredSize() : new Dimension(48, 22);
  }

  protected void paintComponent(Graphics g)
  {
    int w = getWidth(), h = getHeight();
    g.setColor(isEnabled() ? Color.white : getBackground());
    g.fillRect(0, 0, w, h);
    if (m_selectedColor != null)
    {
      g.setColor(m_selectedColor);
      g.fillRect(4, 4, w - 20, h - 8);
    }
    g.setColor(isEnabled() ? Color.black : Color.gray);
    g.drawRect(4, 4, w - 20, h - 8);
    if (m_selectedColor == null && !m_automaticSelected)
      g.drawLine(4, h - 4, w - 16, 4);
    int x = w - 12, y = h / 2 - 2;
    g.fillPolygon(new int[] { x, x + 7, x + 3 }, new int[] { y, y, y + 4 }, 3);
  }
}
