/*
 * Shows line widths one to six in a fixed-size combo box whose list cells draw a sample line
 * tinted with a chosen color. Each time a cell is drawn, CellRenderer parses the item string into
 * a width and loads the matching Line<n>.gif. It then passes the image through Filter, which swaps
 * magenta placeholder pixels for the shared m_cellColor field that setCellColor writes.
 * getLineWidth and setLineWidth convert between widths and zero-based indexes. cleanUp detaches
 * the key listener, renderer and filter.
 */
package oracle.dss.graph.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageFilter;
import java.awt.image.ImageProducer;
import java.awt.image.RGBImageFilter;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import oracle.bali.ewt.graphics.ImageUtils;

public class LineWidth extends JComboBox {
  public LineWidth() {
    updateResourceBundle(null);
    // Until setCellColor is called, the tint used for the sample lines is the combo's own
    // background color.
    m_cellColor = getBackground();
    m_background = m_cellColor;
    // Item strings are "1" to "6", so index i holds width i + 1; getLineWidth and setLineWidth
    // both depend on that offset.
    for (int i = 1; i < 7; i++)
      addItem(Integer.toString(i));
    setMaximumRowCount(6);
    CellRenderer renderer = new CellRenderer();
    setRenderer(renderer);     
    putClientProperty("JComboBox.lightweightKeyboardNavigation", "Lightweight");
    getAccessibleContext().setAccessibleName(rBundle.getString("Line width"));
    setPreferredSize( new Dimension( 110, 25 ) );
    setMinimumSize(getPreferredSize());
    setMaximumSize(getPreferredSize());

    // Releasing Enter closes the popup, so the list goes away after a choice made with the arrow
    // keys.
    m_keyListener = new KeyAdapter()
    {
      public void keyReleased(KeyEvent e)
      {
        if (e.getKeyCode() == KeyEvent.VK_ENTER)
        {
          hidePopup();
        }
      }
    };

    addKeyListener(m_keyListener);

  }

  public void cleanUp()
  {
    removeKeyListener(m_keyListener);
    m_keyListener = null;
    setRenderer(null);
    _filter = null;
  }

  public void setEnabled(boolean b)
  {
    // The renderer's enabled state follows the combo's, so the cells draw in the matching enabled
    // or disabled style.
    super.setEnabled(b);
    ((CellRenderer)getRenderer()).setEnabled(b);
  }

  private void updateResourceBundle(Locale loc) {
    if (loc != null)
      rBundle = ResourceBundle.getBundle("oracle.dss.graph.gui.resource.GraphGUIBundle", loc);
    else
      rBundle = ResourceBundle.getBundle("oracle.dss.graph.gui.resource.GraphGUIBundle");
  }

  private Icon _getColorIcon(Image image) {
    // The color is read from m_cellColor on every call, so each cell drawn after setCellColor
    // picks up the new tint.
    _filter.setColor();
    Image newImage = _createFilteredImage(image, _filter);
    return new ImageIcon(newImage);
  }

  private static Image _createFilteredImage(Image baseImage,
                                            ImageFilter imageFilter)
  {
    ImageProducer prod = new FilteredImageSource(baseImage.getSource(), imageFilter);
    return Toolkit.getDefaultToolkit().createImage (prod);
  }

  // Replaces the magenta placeholder pixels with the current cell color
  private class Filter extends RGBImageFilter {
    public Filter() {
      // Lets the filter rewrite the palette of indexed-color images instead of each pixel, which
      // works because filterRGB ignores x and y.
      canFilterIndexColorModel = true;
    }

    public void setColor() {
      Color c = m_cellColor;
      // A null cell color maps to 0, which is fully transparent in ARGB.
      _color = c == null ? 0 : c.getRGB();
    }

    public int filterRGB(int x, int y, int rgb) {
      if (rgb == _sCOLOR)
        return _color;
      else
        return rgb;
    }

    private int _color;
    private int _sCOLOR = new Color(255, 0, 255).getRGB();
  }

  public void setLocale(Locale loc) {
    super.setLocale(loc);
    updateResourceBundle(loc);
  }

  public int getLineWidth() {
    return (getSelectedIndex() + 1);
  }

  public void setLineWidth(int lineWidth) {
    // Width w selects index w - 1, so 3 selects item "3"; zero selects the first item, and a
    // negative width leaves the selection unchanged.
    if (lineWidth > 0)
      setSelectedIndex(lineWidth - 1);
    else if (lineWidth == 0)
      setSelectedIndex(0);
  }
  
  public void setCellColor(Color c) 
  {  
    m_cellColor = c;    
    // Example: with a white background, asking for white stores black; with a black background,
    // asking for black stores white. Any other color is kept as given.
    if (getBackground() != null && getBackground().getRGB() == m_cellColor.getRGB())
    {
      if (getBackground().getRGB() != Color.black.getRGB())
        m_cellColor = Color.black;
      else
        m_cellColor = Color.white;
    }
    repaint();
  }

  // inner class for the cell renderer
  class CellRenderer extends JLabel implements ListCellRenderer {
    public CellRenderer() {
      setOpaque(true);
    }

    public Component getListCellRendererComponent(JList list, Object value,
      int index, boolean isSelected, boolean cellHasFocus)
    {
      if (isSelected) {
        setBackground(Color.blue);
      }
      else {
        setBackground(list.getBackground());
      }
      // An item "0" shows the localized None text with no icon.
      if (value.equals("0")) {
        setText(rBundle.getString("None"));
        setIcon(null);
        getAccessibleContext().setAccessibleName(rBundle.getString("None"));
      }
      else {
        String gifFileName = "";
        setText("");
        int line = 1;
        if ((value == null) || (value != ""))
        {
          if (value != null)
          {
            line = Integer.parseInt((String)value);
          }
          // The item string picks the image, so "4" loads images/Line4.gif, which is then tinted
          // through the filter.
          gifFileName = "images/Line" + line + ".gif";
          setIcon(_getColorIcon(ImageUtils.getImageResource(LineWidth.class, gifFileName)));
          
          // Width 1 is named Single pixel; larger widths fill the number into the pixels pattern
          // as argument {0}.
          if ( line == 1 )
            getAccessibleContext().setAccessibleName(rBundle.getString("Single pixel"));
          else
            getAccessibleContext().setAccessibleName(MessageFormat.format(rBundle.getString("pixels"), new Integer[] {Integer.valueOf(line)}));
        }
        else
        {
          setIcon(null);
        }
      }

      // Every cell is fixed at 100 pixels wide and keeps its natural height, which fits inside the
      // 110-pixel combo.
      setMinimumSize( new Dimension( 100, getMinimumSize().height ) );
      setPreferredSize( new Dimension( 100, getPreferredSize().height ) );
      setMaximumSize( new Dimension( 100, getMaximumSize().height ) );
      
      return this;
    }
  }


  private ResourceBundle rBundle = null;
  private Filter _filter = new Filter();
  private KeyListener m_keyListener = null;
  protected Color m_cellColor;
  protected Color m_background;
}
