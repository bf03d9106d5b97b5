/*
 * Shows a chart-type preview picture as a fixed-size JLabel and lays gray, localized caption
 * labels over it at pixel positions read from a resource bundle. The constructor loads the icon,
 * pins every size to it, switches to absolute layout and calls drawText. setLocale reloads the
 * bundle, removes all overlay labels and calls drawText again. drawText picks a branch by
 * comparing the image path while ignoring case, reads caption texts and coordinates from bundle
 * keys, and places each label through getLabelBounds, which turns an anchor point into a
 * rectangle; the horizontal-bar branches also stack an uppercase group caption one letter per
 * label through drawVerticalText. Fonts come from getLabelFont, which keeps one cached font name
 * and style shared by all instances and takes the size from the bundle.
 */
package oracle.dss.graph.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

import oracle.adf.share.mt.util.MultiTenantStorage;
import oracle.bali.ewt.graphics.ImageUtils;

/**
 * A JLabel whose icon is the preview picture and whose children are the caption JLabels; because
 * the layout is null, those children appear only where drawText and drawVerticalText set their
 * bounds.
 */
class GraphImageLabel extends JLabel
{
  /**
   * These four values equal the anchor codes that getLabelBounds tests: 0 centers the label on the
   * point, 1 sets it above the point, 2 starts it at the point and 3 ends it at the point.
   * drawText passes the literal numbers rather than these names.
   */
  static final int CENTER = 0;
  static final int SOUTH = 1;
  static final int WEST = 2;
  static final int EAST = 3;
  /**
   * Image path given to the constructor. drawText compares it to a fixed list of paths, ignoring
   * case, to choose which captions to lay out, so any other path yields the picture with no
   * captions.
   */
  private String m_imageFile;
  /**
   * Static, so every instance reads and fills the same slot through get and set. getLabelFont
   * fills it once from a plain JLabel's default font and afterwards takes only its name and style.
   */
  private static MultiTenantStorage<Font> m_labelFont = new MultiTenantStorage();
  /**
   * Source of every caption text, every coordinate and the font size. The constructor keeps the
   * bundle it is handed, and each setLocale call after construction replaces it with a fresh
   * lookup of the GraphGUIBundle base name.
   */
  private ResourceBundle rBundle;
  /**
   * Stays false while the JLabel superclass constructor runs, because field initializers run only
   * after super returns. setLocale checks it so that a call made in that phase never reaches
   * drawText while rBundle and m_imageFile are still null.
   */
  private boolean m_bSuperCalled = false;
  
  public GraphImageLabel(String imageFile, ResourceBundle rb)
  {
    // The icon must exist before the size lines below, which read its width and height; the image
    // is fetched through ImageUtils with GraphLayout.class passed as the reference class.
    super(new ImageIcon(ImageUtils.getImageResource(GraphLayout.class, imageFile)));
    // From here on, setLocale is allowed to reload the bundle and rebuild the captions.
    m_bSuperCalled = true;
    this.rBundle = rb;
    m_imageFile = imageFile;
    // With no layout manager, the caption children keep the rectangles given by setBounds instead
    // of being rearranged by a layout.
    setLayout(null);
    
    // Preferred, minimum and maximum size all equal the icon size, so a parent layout cannot
    // stretch or shrink the label and the pixel coordinates from the bundle stay aligned with the
    // picture. A 120 by 90 icon gives a fixed 120 by 90 component.
    setPreferredSize(new Dimension(getIcon().getIconWidth(), getIcon().getIconHeight()));
    setMinimumSize(getPreferredSize());
    setMaximumSize(getPreferredSize());
    
    // Runs last because it reads both rBundle and m_imageFile, which are assigned just above.
    drawText();
  }
  
  /**
   * Keeps the JLabel locale handling. Once construction is past super, it also reloads the bundle
   * for the new locale and rebuilds every caption, so texts, positions and font size all follow
   * that locale's bundle.
   */
  @Override
  public void setLocale(Locale loc)
  {
    super.setLocale(loc);
    // During super construction the fields are not assigned yet, so only the superclass step runs.
    if (!m_bSuperCalled) {
      return;
    }
    updateResourceBundle(loc);
    // Drops the previous caption children first. Without this, each call would stack a second set
    // of labels over the first.
    removeAll();
    drawText();
  }
  
  /**
   * Replaces rBundle for the given locale, so after the first call the bundle passed to the
   * constructor is never used again. A missing bundle makes getBundle throw
   * MissingResourceException.
   */
  protected void updateResourceBundle(Locale loc)
  {
    if (loc != null) {
      rBundle = ResourceBundle.getBundle("oracle.dss.graph.gui.resource.GraphGUIBundle", loc);
    } else {
      // A null locale falls back to getBundle's default-locale lookup.
      rBundle = ResourceBundle.getBundle("oracle.dss.graph.gui.resource.GraphGUIBundle");
    }
  }
  
  /**
   * Builds the caption font. The size is parsed from the FontSize key on each call, while the name
   * and style come from the shared cached font, so a new locale can change the size but not the
   * face.
   */
  private Font getLabelFont()
  {
    // Parsed before the cache check so that every call, not only the first, uses the current
    // bundle's size. A non-integer value throws NumberFormatException out through drawText.
    int fontSize = Integer.parseInt(rBundle.getString("FontSize"));
    if (m_labelFont.get() == null)
    {
      // A throwaway JLabel supplies the look-and-feel default font, whose name and style become
      // the shared base.
      JLabel l = new JLabel("");
      String fontName = l.getFont().getName();
      int fontStyle = l.getFont().getStyle();
      m_labelFont.set(new Font(fontName, fontStyle, fontSize));
    }
    // Returns a new Font on each call rather than the cached one, since the cached size may come
    // from an earlier bundle. For example, a cached 12-point base and a FontSize of 10 yield a
    // 10-point font with the same face and style.
    return new Font(((Font)m_labelFont.get()).getName(), ((Font)m_labelFont.get()).getStyle(), fontSize);
  }
  
  /**
   * Adds the gray caption labels for the current picture. Each branch fills three parallel arrays,
   * caption l, anchor x and anchor y, from bundle keys, then sets each label's font and color,
   * sizes it through getLabelBounds with an anchor code and adds it. A missing key throws
   * MissingResourceException and a non-numeric coordinate throws NumberFormatException; any labels
   * added before the failure stay in place.
   */
  private void drawText()
  {
    JLabel[] l = null;
    int[] x = null;
    int[] y = null;
    int numLabels = 0;
    
    // The area and dual-y area pictures share one set of captions and coordinate keys.
    if ((m_imageFile.equalsIgnoreCase("images/01_area_and_stacked_area.gif")) || (m_imageFile.equalsIgnoreCase("images/02_dual-y_and_dual-y_stacked_area.gif")))
    {
      numLabels = 4;
      l = new JLabel[numLabels];
      x = new int[numLabels];
      y = new int[numLabels];
      
      // Texts and coordinates are separate bundle keys, so a translation can move a caption as
      // well as reword it.
      l[0] = new JLabel(rBundle.getString("Area 1"));
      x[0] = Integer.parseInt(rBundle.getString("01 area Area 1 x"));
      y[0] = Integer.parseInt(rBundle.getString("01 area Area 1 y"));
      
      l[1] = new JLabel(rBundle.getString("Area 2"));
      x[1] = Integer.parseInt(rBundle.getString("01 area Area 1 x"));
      y[1] = Integer.parseInt(rBundle.getString("01 area Area 2 y"));
      
      l[2] = new JLabel(rBundle.getString("Area 3"));
      x[2] = Integer.parseInt(rBundle.getString("01 area Area 1 x"));
      y[2] = Integer.parseInt(rBundle.getString("01 area Area 3 y"));
      
      l[3] = new JLabel(rBundle.getString("Groups"));
      x[3] = Integer.parseInt(rBundle.getString("01 area Area 1 x"));
      y[3] = Integer.parseInt(rBundle.getString("01 area Groups y"));
      // Every area caption uses anchor code 0, which centers the label on its point.
      for (int i = 0; i < numLabels; i++)
      {
        l[i].setForeground(Color.gray);
        l[i].setFont(getLabelFont());
        // The font is set before getLabelBounds because the bounds are measured from the label's
        // font and text.
        l[i].setBounds(getLabelBounds(x[i], y[i], l[i], 0));
        add(l[i]);
      }
    }
    else if (m_imageFile.equalsIgnoreCase("images/03_percent_area.gif"))
    {
      // Percent area picture, laid out like the area pictures but with its own coordinate keys.
      numLabels = 4;
      l = new JLabel[numLabels];
      x = new int[numLabels];
      y = new int[numLabels];
      
      l[0] = new JLabel(rBundle.getString("Area 1"));
      x[0] = Integer.parseInt(rBundle.getString("03 percent Area 1 x"));
      y[0] = Integer.parseInt(rBundle.getString("03 percent Area 1 y"));
      
      l[1] = new JLabel(rBundle.getString("Area 2"));
      x[1] = Integer.parseInt(rBundle.getString("03 percent Area 1 x"));
      y[1] = Integer.parseInt(rBundle.getString("03 percent Area 2 y"));
      
      l[2] = new JLabel(rBundle.getString("Area 3"));
      x[2] = Integer.parseInt(rBundle.getString("03 percent Area 1 x"));
      y[2] = Integer.parseInt(rBundle.getString("03 percent Area 3 y"));
      
      l[3] = new JLabel(rBundle.getString("Groups"));
      x[3] = Integer.parseInt(rBundle.getString("03 percent Area 1 x"));
      y[3] = Integer.parseInt(rBundle.getString("03 percent Groups y"));
      for (int i = 0; i < numLabels; i++)
      {
        // Here the font is set before the color, which changes nothing; only font-before-bounds
        // matters.
        l[i].setFont(getLabelFont());
        l[i].setForeground(Color.gray);
        l[i].setBounds(getLabelBounds(x[i], y[i], l[i], 0));
        add(l[i]);
      }
    }
    else if ((m_imageFile.equalsIgnoreCase("images/06_bar.gif")) || (m_imageFile.equalsIgnoreCase("images/07_dual-y_bar.gif")))
    {
      // Vertical bar pictures: three series captions, each showing the same Bars text at its own
      // point, followed by one Groups caption.
      numLabels = 4;
      l = new JLabel[numLabels];
      x = new int[numLabels];
      y = new int[numLabels];
      
      l[0] = new JLabel(rBundle.getString("Bars"));
      x[0] = Integer.parseInt(rBundle.getString("06 bar Bars 1 x"));
      y[0] = Integer.parseInt(rBundle.getString("06 bar Bars 1 y"));
      
      l[1] = new JLabel(rBundle.getString("Bars"));
      x[1] = Integer.parseInt(rBundle.getString("06 bar Bars 2 x"));
      y[1] = Integer.parseInt(rBundle.getString("06 bar Bars 2 y"));
      
      l[2] = new JLabel(rBundle.getString("Bars"));
      x[2] = Integer.parseInt(rBundle.getString("06 bar Bars 3 x"));
      y[2] = Integer.parseInt(rBundle.getString("06 bar Bars 3 y"));
      
      // Groups is stored last because the loop below treats index numLabels - 1 as the group
      // caption.
      l[3] = new JLabel(rBundle.getString("Groups"));
      x[3] = Integer.parseInt(rBundle.getString("06 bar Groups x"));
      y[3] = Integer.parseInt(rBundle.getString("06 bar Groups y"));
      
      // Code 1 sets each bar caption above its point, centered on x; the last label, Groups,
      // switches to 0 and is centered instead. With width 40 and height 16 at (100, 50), code 1
      // gives a rectangle at (80, 34).
      int flag = 1;
      for (int i = 0; i < numLabels; i++)
      {
        // Index numLabels - 1 is the Groups entry in this branch.
        if (i == numLabels - 1) {
          flag = 0;
        }
        l[i].setFont(getLabelFont());
        l[i].setForeground(Color.gray);
        l[i].setBounds(getLabelBounds(x[i], y[i], l[i], flag));
        add(l[i]);
      }
    }
    else if (m_imageFile.equalsIgnoreCase("images/08_split_dual-y_bar.gif"))
    {
      // Split dual-y bar picture, same anchor scheme as the plain bar case with its own coordinate
      // keys.
      numLabels = 4;
      l = new JLabel[numLabels];
      x = new int[numLabels];
      y = new int[numLabels];
      
      l[0] = new JLabel(rBundle.getString("Bars"));
      x[0] = Integer.parseInt(rBundle.getString("08 split dual-y bar Bars 1 x"));
      y[0] = Integer.parseInt(rBundle.getString("08 split dual-y bar Bars 1 y"));
      
      l[1] = new JLabel(rBundle.getString("Bars"));
      x[1] = Integer.parseInt(rBundle.getString("08 split dual-y bar Bars 2 x"));
      y[1] = Integer.parseInt(rBundle.getString("08 split dual-y bar Bars 2 y"));
      
      l[2] = new JLabel(rBundle.getString("Bars"));
      x[2] = Integer.parseInt(rBundle.getString("08 split dual-y bar Bars 3 x"));
      y[2] = Integer.parseInt(rBundle.getString("08 split dual-y bar Bars 3 y"));
      
      l[3] = new JLabel(rBundle.getString("Groups"));
      x[3] = Integer.parseInt(rBundle.getString("08 split dual-y bar Groups x"));
      y[3] = Integer.parseInt(rBundle.getString("08 split dual-y bar Groups y"));
      
      int flag = 1;
      for (int i = 0; i < numLabels; i++)
      {
        if (i == numLabels - 1) {
          flag = 0;
        }
        l[i].setFont(getLabelFont());
        l[i].setForeground(Color.gray);
        l[i].setBounds(getLabelBounds(x[i], y[i], l[i], flag));
        add(l[i]);
      }
    }
    else if (m_imageFile.equalsIgnoreCase("images/08b_split_dual-y_stack_bar.gif"))
    {
      // Split dual-y stacked bar picture, same scheme again with its own keys.
      numLabels = 4;
      l = new JLabel[numLabels];
      x = new int[numLabels];
      y = new int[numLabels];
      
      l[0] = new JLabel(rBundle.getString("Bars"));
      x[0] = Integer.parseInt(rBundle.getString("08b split dual-y stack bar Bars 1 x"));
      y[0] = Integer.parseInt(rBundle.getString("08b split dual-y stack bar Bars 1 y"));
      
      l[1] = new JLabel(rBundle.getString("Bars"));
      x[1] = Integer.parseInt(rBundle.getString("08b split dual-y stack bar Bars 2 x"));
      y[1] = Integer.parseInt(rBundle.getString("08b split dual-y stack bar Bars 2 y"));
      
      l[2] = new JLabel(rBundle.getString("Bars"));
      x[2] = Integer.parseInt(rBundle.getString("08b split dual-y stack bar Bars 3 x"));
      y[2] = Integer.parseInt(rBundle.getString("08b split dual-y stack bar Bars 3 y"));
      
      l[3] = new JLabel(rBundle.getString("Groups"));
      x[3] = Integer.parseInt(rBundle.getString("08b split dual-y stack bar Groups x"));
      y[3] = Integer.parseInt(rBundle.getString("08b split dual-y stack bar Groups y"));
      
      int flag = 1;
      for (int i = 0; i < numLabels; i++)
      {
        if (i == numLabels - 1) {
          flag = 0;
        }
        l[i].setFont(getLabelFont());
        l[i].setForeground(Color.gray);
        l[i].setBounds(getLabelBounds(x[i], y[i], l[i], flag));
        add(l[i]);
      }
    }
    else if (m_imageFile.equalsIgnoreCase("images/09_percent_bar.gif"))
    {
      // Percent bar picture, same scheme with its own keys.
      numLabels = 4;
      l = new JLabel[numLabels];
      x = new int[numLabels];
      y = new int[numLabels];
      
      l[0] = new JLabel(rBundle.getString("Bars"));
      x[0] = Integer.parseInt(rBundle.getString("09 percent bar Bars 1 x"));
      y[0] = Integer.parseInt(rBundle.getString("09 percent bar Bars 1 y"));
      
      l[1] = new JLabel(rBundle.getString("Bars"));
      x[1] = Integer.parseInt(rBundle.getString("09 percent bar Bars 2 x"));
      y[1] = Integer.parseInt(rBundle.getString("09 percent bar Bars 2 y"));
      
      l[2] = new JLabel(rBundle.getString("Bars"));
      x[2] = Integer.parseInt(rBundle.getString("09 percent bar Bars 3 x"));
      y[2] = Integer.parseInt(rBundle.getString("09 percent bar Bars 3 y"));
      
      l[3] = new JLabel(rBundle.getString("Groups"));
      x[3] = Integer.parseInt(rBundle.getString("09 percent bar Groups x"));
      y[3] = Integer.parseInt(rBundle.getString("09 percent bar Groups y"));
      
      int flag = 1;
      for (int i = 0; i < numLabels; i++)
      {
        if (i == numLabels - 1) {
          flag = 0;
        }
        l[i].setFont(getLabelFont());
        l[i].setForeground(Color.gray);
        l[i].setBounds(getLabelBounds(x[i], y[i], l[i], flag));
        add(l[i]);
      }
    }
    else if ((m_imageFile.equalsIgnoreCase("images/10_stacked_bar.gif")) || (m_imageFile.equalsIgnoreCase("images/11_dual-y_stacked_bar.gif")))
    {
      // Stacked and dual-y stacked bar pictures share these keys and the same scheme.
      numLabels = 4;
      l = new JLabel[numLabels];
      x = new int[numLabels];
      y = new int[numLabels];
      
      l[0] = new JLabel(rBundle.getString("Bars"));
      x[0] = Integer.parseInt(rBundle.getString("10 stacked bar Bars 1 x"));
      y[0] = Integer.parseInt(rBundle.getString("10 stacked bar Bars 1 y"));
      
      l[1] = new JLabel(rBundle.getString("Bars"));
      x[1] = Integer.parseInt(rBundle.getString("10 stacked bar Bars 2 x"));
      y[1] = Integer.parseInt(rBundle.getString("10 stacked bar Bars 2 y"));
      
      l[2] = new JLabel(rBundle.getString("Bars"));
      x[2] = Integer.parseInt(rBundle.getString("10 stacked bar Bars 3 x"));
      y[2] = Integer.parseInt(rBundle.getString("10 stacked bar Bars 3 y"));
      
      l[3] = new JLabel(rBundle.getString("Groups"));
      x[3] = Integer.parseInt(rBundle.getString("10 stacked bar Groups x"));
      y[3] = Integer.parseInt(rBundle.getString("10 stacked bar Groups y"));
      
      int flag = 1;
      for (int i = 0; i < numLabels; i++)
      {
        if (i == numLabels - 1) {
          flag = 0;
        }
        l[i].setFont(getLabelFont());
        l[i].setForeground(Color.gray);
        l[i].setBounds(getLabelBounds(x[i], y[i], l[i], flag));
        add(l[i]);
      }
    }
    else if ((m_imageFile.equalsIgnoreCase("images/12_horiz_bar.gif")) || (m_imageFile.equalsIgnoreCase("images/13_dual-y_horiz_bar.gif")))
    {
      // Horizontal bar pictures place three captions here; Groups is not in the array but is drawn
      // afterwards as a column of letters.
      numLabels = 3;
      l = new JLabel[numLabels];
      x = new int[numLabels];
      y = new int[numLabels];
      
      l[0] = new JLabel(rBundle.getString("Bars"));
      x[0] = Integer.parseInt(rBundle.getString("12 horiz bar Bars 1 x"));
      y[0] = Integer.parseInt(rBundle.getString("12 horiz bar Bars 1 y"));
      
      l[1] = new JLabel(rBundle.getString("Bars"));
      x[1] = Integer.parseInt(rBundle.getString("12 horiz bar Bars 2 x"));
      y[1] = Integer.parseInt(rBundle.getString("12 horiz bar Bars 2 y"));
      
      l[2] = new JLabel(rBundle.getString("Bars"));
      x[2] = Integer.parseInt(rBundle.getString("12 horiz bar Bars 3 x"));
      y[2] = Integer.parseInt(rBundle.getString("12 horiz bar Bars 3 y"));
      
      // Code 2 starts each caption at x and centers it on y, so the text runs rightward from its
      // point; with width 40 and height 16 at (100, 50) the rectangle starts at (100, 42).
      int flag = 2;
      for (int i = 0; i < numLabels; i++)
      {
        l[i].setFont(getLabelFont());
        l[i].setForeground(Color.gray);
        l[i].setBounds(getLabelBounds(x[i], y[i], l[i], flag));
        add(l[i]);
      }
      // Anchor for the vertical Groups text, which is the center of the letter column.
      int tempx = Integer.parseInt(rBundle.getString("12 horiz bar Groups x"));
      int tempy = Integer.parseInt(rBundle.getString("12 horiz bar Groups y"));
      // Upper-cased with the bundle's own locale, so case rules follow the language of the
      // captions rather than the default locale.
      String tempStr = rBundle.getString("Groups").toUpperCase(rBundle.getLocale());
      
      // Adds one label per character; setLocale clears these along with the others through
      // removeAll.
      drawVerticalText(tempx, tempy, tempStr);
    }
    else if (m_imageFile.equalsIgnoreCase("images/14_split_dual-y_horiz_bar.gif"))
    {
      // Split dual-y horizontal bar picture, same steps as the plain horizontal bar with its own
      // keys.
      numLabels = 3;
      l = new JLabel[numLabels];
      x = new int[numLabels];
      y = new int[numLabels];
      
      l[0] = new JLabel(rBundle.getString("Bars"));
      x[0] = Integer.parseInt(rBundle.getString("14 split dual-y horiz bar Bars 1 x"));
      y[0] = Integer.parseInt(rBundle.getString("14 split dual-y horiz bar Bars 1 y"));
      
      l[1] = new JLabel(rBundle.getString("Bars"));
      x[1] = Integer.parseInt(rBundle.getString("14 split dual-y horiz bar Bars 2 x"));
      y[1] = Integer.parseInt(rBundle.getString("14 split dual-y horiz bar Bars 2 y"));
      
      l[2] = new JLabel(rBundle.getString("Bars"));
      x[2] = Integer.parseInt(rBundle.getString("14 split dual-y horiz bar Bars 3 x"));
      y[2] = Integer.parseInt(rBundle.getString("14 split dual-y horiz bar Bars 3 y"));
      
      int flag = 2;
      for (int i = 0; i < numLabels; i++)
      {
        l[i].setFont(getLabelFont());
        l[i].setForeground(Color.gray);
        l[i].setBounds(getLabelBounds(x[i], y[i], l[i], flag));
        add(l[i]);
      }
      int tempx = Integer.parseInt(rBundle.getString("14 split dual-y horiz bar Groups x"));
      int tempy = Integer.parseInt(rBundle.getString("14 split dual-y horiz bar Groups y"));
      String tempStr = rBundle.getString("Groups").toUpperCase(rBundle.getLocale());
      
      drawVerticalText(tempx, tempy, tempStr);
    }
    else if (m_imageFile.equalsIgnoreCase("images/15_percent_horiz_bar.gif"))
    {
      // Percent horizontal bar picture, same steps with its own keys.
      numLabels = 3;
      l = new JLabel[numLabels];
      x = new int[numLabels];
      y = new int[numLabels];
      
      l[0] = new JLabel(rBundle.getString("Bars"));
      x[0] = Integer.parseInt(rBundle.getString("15 percent horiz bar Bars 1 x"));
      y[0] = Integer.parseInt(rBundle.getString("15 percent horiz bar Bars 1 y"));
      
      l[1] = new JLabel(rBundle.getString("Bars"));
      x[1] = Integer.parseInt(rBundle.getString("15 percent horiz bar Bars 2 x"));
      y[1] = Integer.parseInt(rBundle.getString("15 percent horiz bar Bars 2 y"));
      
      l[2] = new JLabel(rBundle.getString("Bars"));
      x[2] = Integer.parseInt(rBundle.getString("15 percent horiz bar Bars 3 x"));
      y[2] = Integer.parseInt(rBundle.getString("15 percent horiz bar Bars 3 y"));
      
      int flag = 2;
      for (int i = 0; i < numLabels; i++)
      {
        l[i].setFont(getLabelFont());
        l[i].setForeground(Color.gray);
        l[i].setBounds(getLabelBounds(x[i], y[i], l[i], flag));
        add(l[i]);
      }
      int tempx = Integer.parseInt(rBundle.getString("15 percent horiz bar Groups x"));
      int tempy = Integer.parseInt(rBundle.getString("15 percent horiz bar Groups y"));
      String tempStr = rBundle.getString("Groups").toUpperCase(rBundle.getLocale());
      drawVerticalText(tempx, tempy, tempStr);
    }
    else if ((m_imageFile.equalsIgnoreCase("images/16_stacked_horiz_bar.gif")) || (m_imageFile.equalsIgnoreCase("images/17_dual-y_stacked_horiz_bar.gif")))
    {
      // Stacked and dual-y stacked horizontal bar pictures share these keys.
      numLabels = 3;
      l = new JLabel[numLabels];
      x = new int[numLabels];
      y = new int[numLabels];
      
      l[0] = new JLabel(rBundle.getString("Bars"));
      x[0] = Integer.parseInt(rBundle.getString("16 stacked horiz bar Bars 1 x"));
      y[0] = Integer.parseInt(rBundle.getString("16 stacked horiz bar Bars 1 y"));
      
      l[1] = new JLabel(rBundle.getString("Bars"));
      x[1] = Integer.parseInt(rBundle.getString("16 stacked horiz bar Bars 2 x"));
      y[1] = Integer.parseInt(rBundle.getString("16 stacked horiz bar Bars 2 y"));
      
      l[2] = new JLabel(rBundle.getString("Bars"));
      x[2] = Integer.parseInt(rBundle.getString("16 stacked horiz bar Bars 3 x"));
      y[2] = Integer.parseInt(rBundle.getString("16 stacked horiz bar Bars 3 y"));
      
      int flag = 2;
      for (int i = 0; i < numLabels; i++)
      {
        l[i].setFont(getLabelFont());
        l[i].setForeground(Color.gray);
        l[i].setBounds(getLabelBounds(x[i], y[i], l[i], flag));
        add(l[i]);
      }
      int tempx = Integer.parseInt(rBundle.getString("16 stacked horiz bar Groups x"));
      int tempy = Integer.parseInt(rBundle.getString("16 stacked horiz bar Groups y"));
      String tempStr = rBundle.getString("Groups").toUpperCase(rBundle.getLocale());
      
      drawVerticalText(tempx, tempy, tempStr);
    }
    else if (m_imageFile.equalsIgnoreCase("images/18_split_dual-y_stacked_horiz_bar.gif"))
    {
      // Split dual-y stacked horizontal bar picture, same steps with its own keys.
      numLabels = 3;
      l = new JLabel[numLabels];
      x = new int[numLabels];
      y = new int[numLabels];
      
      l[0] = new JLabel(rBundle.getString("Bars"));
      x[0] = Integer.parseInt(rBundle.getString("18 split dual-y stacked horiz bar Bars 1 x"));
      y[0] = Integer.parseInt(rBundle.getString("18 split dual-y stacked horiz bar Bars 1 y"));
      
      l[1] = new JLabel(rBundle.getString("Bars"));
      x[1] = Integer.parseInt(rBundle.getString("18 split dual-y stacked horiz bar Bars 2 x"));
      y[1] = Integer.parseInt(rBundle.getString("18 split dual-y stacked horiz bar Bars 2 y"));
      
      l[2] = new JLabel(rBundle.getString("Bars"));
      x[2] = Integer.parseInt(rBundle.getString("18 split dual-y stacked horiz bar Bars 3 x"));
      y[2] = Integer.parseInt(rBundle.getString("18 split dual-y stacked horiz bar Bars 3 y"));
      
      int flag = 2;
      for (int i = 0; i < numLabels; i++)
      {
        l[i].setFont(getLabelFont());
        l[i].setForeground(Color.gray);
        l[i].setBounds(getLabelBounds(x[i], y[i], l[i], flag));
        add(l[i]);
      }
      int tempx = Integer.parseInt(rBundle.getString("18 split dual-y stacked horiz bar Groups x"));
      int tempy = Integer.parseInt(rBundle.getString("18 split dual-y stacked horiz bar Groups y"));
      String tempStr = rBundle.getString("Groups").toUpperCase(rBundle.getLocale());
      
      drawVerticalText(tempx, tempy, tempStr);
    }
    else if ((m_imageFile.equalsIgnoreCase("images/19_line_and_stacked_line.gif")) || (m_imageFile.equalsIgnoreCase("images/20_dual-y_and_dual-y_stacked_line.gif")))
    {
      // Line and stacked line pictures: one caption per line placed with code 2, then Groups
      // centered.
      numLabels = 4;
      l = new JLabel[numLabels];
      x = new int[numLabels];
      y = new int[numLabels];
      
      l[0] = new JLabel(rBundle.getString("Line 1"));
      x[0] = Integer.parseInt(rBundle.getString("19 line Line 1 x"));
      y[0] = Integer.parseInt(rBundle.getString("19 line Line 1 y"));
      
      l[1] = new JLabel(rBundle.getString("Line 2"));
      x[1] = Integer.parseInt(rBundle.getString("19 line Line 2 x"));
      y[1] = Integer.parseInt(rBundle.getString("19 line Line 2 y"));
      
      l[2] = new JLabel(rBundle.getString("Line 3"));
      x[2] = Integer.parseInt(rBundle.getString("19 line Line 3 x"));
      y[2] = Integer.parseInt(rBundle.getString("19 line Line 3 y"));
      
      l[3] = new JLabel(rBundle.getString("Groups"));
      x[3] = Integer.parseInt(rBundle.getString("19 line Groups x"));
      y[3] = Integer.parseInt(rBundle.getString("19 line Groups y"));
      
      // Starts at 2 for the three line captions; the check below changes it to 0 for the Groups
      // caption.
      int flag = 2;
      for (int i = 0; i < numLabels; i++)
      {
        if (i == numLabels - 1) {
          flag = 0;
        }
        l[i].setFont(getLabelFont());
        l[i].setForeground(Color.gray);
        l[i].setBounds(getLabelBounds(x[i], y[i], l[i], flag));
        add(l[i]);
      }
    }
    else if (m_imageFile.equalsIgnoreCase("images/21_split_and_stacked_split_dual-y_line.gif"))
    {
      // Split dual-y line picture, placed with the same anchor codes as the other line pictures.
      numLabels = 4;
      l = new JLabel[numLabels];
      x = new int[numLabels];
      y = new int[numLabels];
      
      l[0] = new JLabel(rBundle.getString("Line 2"));
      x[0] = Integer.parseInt(rBundle.getString("21 split dual-y line Line 1 x"));
      y[0] = Integer.parseInt(rBundle.getString("21 split dual-y line Line 1 y"));
      
      l[1] = new JLabel(rBundle.getString("Line 3"));
      x[1] = Integer.parseInt(rBundle.getString("21 split dual-y line Line 2 x"));
      y[1] = Integer.parseInt(rBundle.getString("21 split dual-y line Line 2 y"));
      
      l[2] = new JLabel(rBundle.getString("Line 1"));
      x[2] = Integer.parseInt(rBundle.getString("21 split dual-y line Line 3 x"));
      y[2] = Integer.parseInt(rBundle.getString("21 split dual-y line Line 3 y"));
      
      l[3] = new JLabel(rBundle.getString("Groups"));
      x[3] = Integer.parseInt(rBundle.getString("21 split dual-y line Groups x"));
      y[3] = Integer.parseInt(rBundle.getString("21 split dual-y line Groups y"));
      
      int flag = 2;
      for (int i = 0; i < numLabels; i++)
      {
        if (i == numLabels - 1) {
          flag = 0;
        }
        l[i].setFont(getLabelFont());
        l[i].setForeground(Color.gray);
        l[i].setBounds(getLabelBounds(x[i], y[i], l[i], flag));
        add(l[i]);
      }
    }
    else if (m_imageFile.equalsIgnoreCase("images/22_percent_line.gif"))
    {
      // Percent line picture, same anchor codes with its own keys.
      numLabels = 4;
      l = new JLabel[numLabels];
      x = new int[numLabels];
      y = new int[numLabels];
      
      l[0] = new JLabel(rBundle.getString("Line 1"));
      x[0] = Integer.parseInt(rBundle.getString("22 percent line Line 1 x"));
      y[0] = Integer.parseInt(rBundle.getString("22 percent line Line 1 y"));
      
      l[1] = new JLabel(rBundle.getString("Line 2"));
      x[1] = Integer.parseInt(rBundle.getString("22 percent line Line 2 x"));
      y[1] = Integer.parseInt(rBundle.getString("22 percent line Line 2 y"));
      
      l[2] = new JLabel(rBundle.getString("Line 3"));
      x[2] = Integer.parseInt(rBundle.getString("22 percent line Line 3 x"));
      y[2] = Integer.parseInt(rBundle.getString("22 percent line Line 3 y"));
      
      l[3] = new JLabel(rBundle.getString("Groups"));
      x[3] = Integer.parseInt(rBundle.getString("22 percent line Groups x"));
      y[3] = Integer.parseInt(rBundle.getString("22 percent line Groups y"));
      
      int flag = 2;
      for (int i = 0; i < numLabels; i++)
      {
        if (i == numLabels - 1) {
          flag = 0;
        }
        l[i].setFont(getLabelFont());
        l[i].setForeground(Color.gray);
        l[i].setBounds(getLabelBounds(x[i], y[i], l[i], flag));
        add(l[i]);
      }
    }
    else if (m_imageFile.equalsIgnoreCase("images/26_pie.gif"))
    {
      // Single pie: three slice captions and one group caption, all centered on their points with
      // code 0.
      numLabels = 4;
      l = new JLabel[numLabels];
      x = new int[numLabels];
      y = new int[numLabels];
      
      l[0] = new JLabel(rBundle.getString("Slice 1"));
      x[0] = Integer.parseInt(rBundle.getString("26 pie Slice 1 x"));
      y[0] = Integer.parseInt(rBundle.getString("26 pie Slice 1 y"));
      
      l[1] = new JLabel(rBundle.getString("Slice 2"));
      x[1] = Integer.parseInt(rBundle.getString("26 pie Slice 2 x"));
      y[1] = Integer.parseInt(rBundle.getString("26 pie Slice 2 y"));
      
      l[2] = new JLabel(rBundle.getString("Slice 3"));
      x[2] = Integer.parseInt(rBundle.getString("26 pie Slice 3 x"));
      y[2] = Integer.parseInt(rBundle.getString("26 pie Slice 3 y"));
      
      l[3] = new JLabel(rBundle.getString("Group A"));
      x[3] = Integer.parseInt(rBundle.getString("26 pie Group A x"));
      y[3] = Integer.parseInt(rBundle.getString("26 pie Group A y"));
      
      int flag = 0;
      for (int i = 0; i < numLabels; i++)
      {
        l[i].setFont(getLabelFont());
        l[i].setForeground(Color.gray);
        l[i].setBounds(getLabelBounds(x[i], y[i], l[i], flag));
        add(l[i]);
      }
    }
    else if (m_imageFile.equalsIgnoreCase("images/27_multiple_pie.gif"))
    {
      // Two pies, so each slice text appears twice, once per pie under its A or B position keys,
      // followed by the two pie titles; all eight labels are centered.
      numLabels = 8;
      l = new JLabel[numLabels];
      x = new int[numLabels];
      y = new int[numLabels];
      
      l[0] = new JLabel(rBundle.getString("Slice 1"));
      x[0] = Integer.parseInt(rBundle.getString("27 multiple pie Slice 1 A x"));
      y[0] = Integer.parseInt(rBundle.getString("27 multiple pie Slice 1 A y"));
      
      l[1] = new JLabel(rBundle.getString("Slice 2"));
      x[1] = Integer.parseInt(rBundle.getString("27 multiple pie Slice 2 A x"));
      y[1] = Integer.parseInt(rBundle.getString("27 multiple pie Slice 2 A y"));
      
      l[2] = new JLabel(rBundle.getString("Slice 3"));
      x[2] = Integer.parseInt(rBundle.getString("27 multiple pie Slice 3 A x"));
      y[2] = Integer.parseInt(rBundle.getString("27 multiple pie Slice 3 A y"));
      
      l[3] = new JLabel(rBundle.getString("Slice 1"));
      x[3] = Integer.parseInt(rBundle.getString("27 multiple pie Slice 1 B x"));
      y[3] = Integer.parseInt(rBundle.getString("27 multiple pie Slice 1 B y"));
      
      l[4] = new JLabel(rBundle.getString("Slice 2"));
      x[4] = Integer.parseInt(rBundle.getString("27 multiple pie Slice 2 B x"));
      y[4] = Integer.parseInt(rBundle.getString("27 multiple pie Slice 2 B y"));
      
      l[5] = new JLabel(rBundle.getString("Slice 3"));
      x[5] = Integer.parseInt(rBundle.getString("27 multiple pie Slice 3 B x"));
      y[5] = Integer.parseInt(rBundle.getString("27 multiple pie Slice 3 B y"));
      
      l[6] = new JLabel(rBundle.getString("Pie A"));
      x[6] = Integer.parseInt(rBundle.getString("27 multiple pie Group A x"));
      y[6] = Integer.parseInt(rBundle.getString("27 multiple pie Group A y"));
      
      l[7] = new JLabel(rBundle.getString("Pie B"));
      x[7] = Integer.parseInt(rBundle.getString("27 multiple pie Group B x"));
      y[7] = Integer.parseInt(rBundle.getString("27 multiple pie Group B y"));
      
      int flag = 0;
      for (int i = 0; i < numLabels; i++)
      {
        l[i].setFont(getLabelFont());
        l[i].setForeground(Color.gray);
        l[i].setBounds(getLabelBounds(x[i], y[i], l[i], flag));
        add(l[i]);
      }
    }
    else if (m_imageFile.equalsIgnoreCase("images/30_multiple_ring.gif"))
    {
      // Two rings, laid out with the same eight keys as the two-pie picture.
      numLabels = 8;
      l = new JLabel[numLabels];
      x = new int[numLabels];
      y = new int[numLabels];
      
      l[0] = new JLabel(rBundle.getString("Slice 1"));
      x[0] = Integer.parseInt(rBundle.getString("30 multiple ring Slice 1 A x"));
      y[0] = Integer.parseInt(rBundle.getString("30 multiple ring Slice 1 A y"));
      
      l[1] = new JLabel(rBundle.getString("Slice 2"));
      x[1] = Integer.parseInt(rBundle.getString("30 multiple ring Slice 2 A x"));
      y[1] = Integer.parseInt(rBundle.getString("30 multiple ring Slice 2 A y"));
      
      l[2] = new JLabel(rBundle.getString("Slice 3"));
      x[2] = Integer.parseInt(rBundle.getString("30 multiple ring Slice 3 A x"));
      y[2] = Integer.parseInt(rBundle.getString("30 multiple ring Slice 3 A y"));
      
      l[3] = new JLabel(rBundle.getString("Slice 1"));
      x[3] = Integer.parseInt(rBundle.getString("30 multiple ring Slice 1 B x"));
      y[3] = Integer.parseInt(rBundle.getString("30 multiple ring Slice 1 B y"));
      
      l[4] = new JLabel(rBundle.getString("Slice 2"));
      x[4] = Integer.parseInt(rBundle.getString("30 multiple ring Slice 2 B x"));
      y[4] = Integer.parseInt(rBundle.getString("30 multiple ring Slice 2 B y"));
      
      l[5] = new JLabel(rBundle.getString("Slice 3"));
      x[5] = Integer.parseInt(rBundle.getString("30 multiple ring Slice 3 B x"));
      y[5] = Integer.parseInt(rBundle.getString("30 multiple ring Slice 3 B y"));
      
      l[6] = new JLabel(rBundle.getString("Ring A"));
      x[6] = Integer.parseInt(rBundle.getString("30 multiple ring Group A x"));
      y[6] = Integer.parseInt(rBundle.getString("30 multiple ring Group A y"));
      
      l[7] = new JLabel(rBundle.getString("Ring B"));
      x[7] = Integer.parseInt(rBundle.getString("30 multiple ring Group B x"));
      y[7] = Integer.parseInt(rBundle.getString("30 multiple ring Group B y"));
      
      // Unlike the two-pie case, every label here, titles included, starts at its point with code
      // 2.
      int flag = 2;
      for (int i = 0; i < numLabels; i++)
      {
        l[i].setFont(getLabelFont());
        l[i].setForeground(Color.gray);
        l[i].setBounds(getLabelBounds(x[i], y[i], l[i], flag));
        add(l[i]);
      }
    }
    else if (m_imageFile.equalsIgnoreCase("images/29_ring.gif"))
    {
      // Single ring: three slice captions and a group caption, all centered.
      numLabels = 4;
      l = new JLabel[numLabels];
      x = new int[numLabels];
      y = new int[numLabels];
      
      l[0] = new JLabel(rBundle.getString("Slice 1"));
      x[0] = Integer.parseInt(rBundle.getString("29 ring Slice 1 x"));
      y[0] = Integer.parseInt(rBundle.getString("29 ring Slice 1 y"));
      
      l[1] = new JLabel(rBundle.getString("Slice 2"));
      x[1] = Integer.parseInt(rBundle.getString("29 ring Slice 2 x"));
      y[1] = Integer.parseInt(rBundle.getString("29 ring Slice 2 y"));
      
      l[2] = new JLabel(rBundle.getString("Slice 3"));
      x[2] = Integer.parseInt(rBundle.getString("29 ring Slice 3 x"));
      y[2] = Integer.parseInt(rBundle.getString("29 ring Slice 3 y"));
      
      l[3] = new JLabel(rBundle.getString("Group A"));
      x[3] = Integer.parseInt(rBundle.getString("29 ring Group A x"));
      y[3] = Integer.parseInt(rBundle.getString("29 ring Group A y"));
      
      int flag = 0;
      for (int i = 0; i < numLabels; i++)
      {
        l[i].setFont(getLabelFont());
        l[i].setForeground(Color.gray);
        l[i].setBounds(getLabelBounds(x[i], y[i], l[i], flag));
        add(l[i]);
      }
    }
    else if (m_imageFile.equalsIgnoreCase("images/28_Pie-bar.gif"))
    {
      // Pie-with-bar picture adds a Bars caption to the three slices and the group caption; all
      // five are centered.
      numLabels = 5;
      l = new JLabel[numLabels];
      x = new int[numLabels];
      y = new int[numLabels];
      
      l[0] = new JLabel(rBundle.getString("Slice 1"));
      x[0] = Integer.parseInt(rBundle.getString("29 Pie-bar Slice 1 x"));
      y[0] = Integer.parseInt(rBundle.getString("29 Pie-bar Slice 1 y"));
      
      l[1] = new JLabel(rBundle.getString("Slice 2"));
      x[1] = Integer.parseInt(rBundle.getString("29 Pie-bar Slice 2 x"));
      y[1] = Integer.parseInt(rBundle.getString("29 Pie-bar Slice 2 y"));
      
      l[2] = new JLabel(rBundle.getString("Slice 3"));
      x[2] = Integer.parseInt(rBundle.getString("29 Pie-bar Slice 3 x"));
      y[2] = Integer.parseInt(rBundle.getString("29 Pie-bar Slice 3 y"));
      
      l[3] = new JLabel(rBundle.getString("Bars"));
      x[3] = Integer.parseInt(rBundle.getString("29 Pie-bar Bars x"));
      y[3] = Integer.parseInt(rBundle.getString("29 Pie-bar Bars y"));
      
      l[4] = new JLabel(rBundle.getString("Group A"));
      x[4] = Integer.parseInt(rBundle.getString("29 Pie-bar Group A x"));
      y[4] = Integer.parseInt(rBundle.getString("29 Pie-bar Group A y"));
      
      int flag = 0;
      for (int i = 0; i < numLabels; i++)
      {
        l[i].setFont(getLabelFont());
        l[i].setForeground(Color.gray);
        l[i].setBounds(getLabelBounds(x[i], y[i], l[i], flag));
        add(l[i]);
      }
    }
    else if (m_imageFile.equalsIgnoreCase("images/31_ring-bar.gif"))
    {
      // Ring-with-bar picture, same five captions and centering as the pie-with-bar case.
      numLabels = 5;
      l = new JLabel[numLabels];
      x = new int[numLabels];
      y = new int[numLabels];
      
      l[0] = new JLabel(rBundle.getString("Slice 1"));
      x[0] = Integer.parseInt(rBundle.getString("29 ring-bar Slice 1 x"));
      y[0] = Integer.parseInt(rBundle.getString("29 ring-bar Slice 1 y"));
      
      l[1] = new JLabel(rBundle.getString("Slice 2"));
      x[1] = Integer.parseInt(rBundle.getString("29 ring-bar Slice 2 x"));
      y[1] = Integer.parseInt(rBundle.getString("29 ring-bar Slice 2 y"));
      
      l[2] = new JLabel(rBundle.getString("Slice 3"));
      x[2] = Integer.parseInt(rBundle.getString("29 ring-bar Slice 3 x"));
      y[2] = Integer.parseInt(rBundle.getString("29 ring-bar Slice 3 y"));
      
      l[3] = new JLabel(rBundle.getString("Bars"));
      x[3] = Integer.parseInt(rBundle.getString("29 ring-bar Bars x"));
      y[3] = Integer.parseInt(rBundle.getString("29 ring-bar Bars y"));
      
      l[4] = new JLabel(rBundle.getString("Group A"));
      x[4] = Integer.parseInt(rBundle.getString("29 ring-bar Group A x"));
      y[4] = Integer.parseInt(rBundle.getString("29 ring-bar Group A y"));
      
      int flag = 0;
      for (int i = 0; i < numLabels; i++)
      {
        l[i].setFont(getLabelFont());
        l[i].setForeground(Color.gray);
        l[i].setBounds(getLabelBounds(x[i], y[i], l[i], flag));
        add(l[i]);
      }
    }
    else if (m_imageFile.equalsIgnoreCase("images/33_radar.gif"))
    {
      // Radar shows only the Groups caption, centered on its point.
      numLabels = 1;
      l = new JLabel[numLabels];
      x = new int[numLabels];
      y = new int[numLabels];
      
      l[0] = new JLabel(rBundle.getString("Groups"));
      x[0] = Integer.parseInt(rBundle.getString("33 radar Groups x"));
      y[0] = Integer.parseInt(rBundle.getString("33 radar Groups y"));
      
      int flag = 0;
      for (int i = 0; i < numLabels; i++)
      {
        l[i].setFont(getLabelFont());
        l[i].setForeground(Color.gray);
        l[i].setBounds(getLabelBounds(x[i], y[i], l[i], flag));
        add(l[i]);
      }
    }
    else if ((m_imageFile.equalsIgnoreCase("images/38_stock.gif")) || (m_imageFile.equalsIgnoreCase("images/39_stock+vol.gif")) || (m_imageFile.equalsIgnoreCase("images/40_stock+open.gif")) || (m_imageFile.equalsIgnoreCase("images/41_stock+open+vol.gif")) || (m_imageFile.equalsIgnoreCase("images/42_point.gif")) || (m_imageFile.equalsIgnoreCase("images/43_dual-y_point.gif")) || (m_imageFile.equalsIgnoreCase("images/44_split_dual-y_point.gif")))
    {
      // Stock and point pictures share a single Groups caption and the same coordinate keys, so
      // each of these seven paths puts it in the same place.
      numLabels = 1;
      l = new JLabel[numLabels];
      x = new int[numLabels];
      y = new int[numLabels];
      
      l[0] = new JLabel(rBundle.getString("Groups"));
      x[0] = Integer.parseInt(rBundle.getString("38 stock Groups x"));
      y[0] = Integer.parseInt(rBundle.getString("38 stock Groups y"));
      
      int flag = 0;
      for (int i = 0; i < numLabels; i++)
      {
        l[i].setFont(getLabelFont());
        l[i].setForeground(Color.gray);
        l[i].setBounds(getLabelBounds(x[i], y[i], l[i], flag));
        add(l[i]);
      }
    }
    else if ((m_imageFile.equalsIgnoreCase("images/45_combination.gif")) || (m_imageFile.equalsIgnoreCase("images/45_combination_dual-y.gif")))
    {
      // Combination picture mixes a line, a bar and an area caption, each started at its point
      // with code 2, then centers Groups.
      numLabels = 4;
      l = new JLabel[numLabels];
      x = new int[numLabels];
      y = new int[numLabels];
      
      l[0] = new JLabel(rBundle.getString("Line 1"));
      x[0] = Integer.parseInt(rBundle.getString("45 combination Line 1 x"));
      y[0] = Integer.parseInt(rBundle.getString("45 combination Line 1 y"));
      
      l[1] = new JLabel(rBundle.getString("Bars"));
      x[1] = Integer.parseInt(rBundle.getString("45 combination Bars x"));
      y[1] = Integer.parseInt(rBundle.getString("45 combination Bars y"));
      
      l[2] = new JLabel(rBundle.getString("Area 3"));
      x[2] = Integer.parseInt(rBundle.getString("45 combination Area 3 x"));
      y[2] = Integer.parseInt(rBundle.getString("45 combination Area 3 y"));
      
      l[3] = new JLabel(rBundle.getString("Groups"));
      x[3] = Integer.parseInt(rBundle.getString("45 combination Groups x"));
      y[3] = Integer.parseInt(rBundle.getString("45 combination Groups y"));
      
      int flag = 2;
      for (int i = 0; i < numLabels; i++)
      {
        if (i == numLabels - 1) {
          flag = 0;
        }
        l[i].setFont(getLabelFont());
        l[i].setForeground(Color.gray);
        l[i].setBounds(getLabelBounds(x[i], y[i], l[i], flag));
        add(l[i]);
      }
    }
    else if ((m_imageFile.equalsIgnoreCase("images/46_3-D_bar.gif")) || (m_imageFile.equalsIgnoreCase("images/46_3-D_cubes.gif")) || (m_imageFile.equalsIgnoreCase("images/46_3-D_ribbon.gif")) || (m_imageFile.equalsIgnoreCase("images/46_3-D_surface.gif")) || (m_imageFile.equalsIgnoreCase("images/46_3-D_area.gif")))
    {
      // 3-D pictures choose their series texts by picture type and share one set of six coordinate
      // keys.
      String[] seriesLabels = new String[3];
      // Each path accepted by the outer test matches one of these inner tests, so every slot of
      // seriesLabels is assigned before use.
      if (m_imageFile.equalsIgnoreCase("images/46_3-D_bar.gif"))
      {
        seriesLabels[0] = rBundle.getString("Bar 1");
        seriesLabels[1] = rBundle.getString("Bar 2");
        seriesLabels[2] = rBundle.getString("Bar 3");
      }
      else if (m_imageFile.equalsIgnoreCase("images/46_3-D_cubes.gif"))
      {
        seriesLabels[0] = rBundle.getString("Cube 1");
        seriesLabels[1] = rBundle.getString("Cube 2");
        seriesLabels[2] = rBundle.getString("Cube 3");
      }
      else if (m_imageFile.equalsIgnoreCase("images/46_3-D_ribbon.gif"))
      {
        seriesLabels[0] = rBundle.getString("Ribbon 1");
        seriesLabels[1] = rBundle.getString("Ribbon 2");
        seriesLabels[2] = rBundle.getString("Ribbon 3");
      }
      else if (m_imageFile.equalsIgnoreCase("images/46_3-D_area.gif"))
      {
        seriesLabels[0] = rBundle.getString("Area 1");
        seriesLabels[1] = rBundle.getString("Area 2");
        seriesLabels[2] = rBundle.getString("Area 3");
      }
      else if (m_imageFile.equalsIgnoreCase("images/46_3-D_surface.gif"))
      {
        seriesLabels[0] = "";
        seriesLabels[1] = "";
        seriesLabels[2] = "";
      }
      // Three series captions followed by three group captions, A to C.
      numLabels = 6;
      l = new JLabel[numLabels];
      x = new int[numLabels];
      y = new int[numLabels];
      
      l[0] = new JLabel(seriesLabels[0]);
      x[0] = Integer.parseInt(rBundle.getString("46 3-D Series 1 x"));
      y[0] = Integer.parseInt(rBundle.getString("46 3-D Series 1 y"));
      
      l[1] = new JLabel(seriesLabels[1]);
      x[1] = Integer.parseInt(rBundle.getString("46 3-D Series 2 x"));
      y[1] = Integer.parseInt(rBundle.getString("46 3-D Series 2 y"));
      
      l[2] = new JLabel(seriesLabels[2]);
      x[2] = Integer.parseInt(rBundle.getString("46 3-D Series 3 x"));
      y[2] = Integer.parseInt(rBundle.getString("46 3-D Series 3 y"));
      
      l[3] = new JLabel(rBundle.getString("Group A"));
      x[3] = Integer.parseInt(rBundle.getString("46 3-D Group A x"));
      y[3] = Integer.parseInt(rBundle.getString("46 3-D Group A y"));
      
      l[4] = new JLabel(rBundle.getString("Group B"));
      x[4] = Integer.parseInt(rBundle.getString("46 3-D Group B x"));
      y[4] = Integer.parseInt(rBundle.getString("46 3-D Group B y"));
      
      l[5] = new JLabel(rBundle.getString("Group C"));
      x[5] = Integer.parseInt(rBundle.getString("46 3-D Group C x"));
      y[5] = Integer.parseInt(rBundle.getString("46 3-D Group C y"));
      
      // Code 3 ends each series caption at x, so it sits left of its point: width 40 and height 16
      // at (100, 50) give a rectangle at (60, 42). From index 3 on, the group captions switch to
      // code 2 and start at their point.
      int flag = 3;
      for (int i = 0; i < numLabels; i++)
      {
        if (i >= 3) {
          flag = 2;
        }
        l[i].setFont(getLabelFont());
        l[i].setForeground(Color.gray);
        l[i].setBounds(getLabelBounds(x[i], y[i], l[i], flag));
        add(l[i]);
      }
    }
  }
  
  // flag picks the anchor: 1 = bottom center, 2 = left middle, 3 = right middle, otherwise center
  private Rectangle getLabelBounds(int x, int y, JLabel l, int flag)
  {
    int width = 0;
    int height = 0;
    // Width is the pixel width of the text in the label's current font, which is why every caller
    // sets the font first.
    width = getToolkit().getFontMetrics(l.getFont()).stringWidth(l.getText());
    
    // Height is the label's preferred height, which Swing derives from its current font and text.
    height = l.getPreferredSize().height;
    // With width 40 and height 16 at (100, 50): code 1 gives (80, 34), code 2 gives (100, 42),
    // code 3 gives (60, 42) and any other code gives (80, 42). width / 2 uses integer division, so
    // a width of 41 gives x - 20, leaving one more pixel to the right of x than to the left.
    if (flag == 1) {
      return new Rectangle(x - width / 2, y - height, width, height);
    }
    if (flag == 2) {
      return new Rectangle(x, y - height / 2, width, height);
    }
    if (flag == 3) {
      return new Rectangle(x - width, y - height / 2, width, height);
    }
    return new Rectangle(x - width / 2, y - height / 2, width, height);
  }
  
  /**
   * Draws text as a column of single-character labels centered on (x, y). Each character is
   * centered horizontally on x, and rows are spaced by one fixed row height. Empty text adds
   * nothing, since the loop never runs.
   */
  private void drawVerticalText(int x, int y, String text)
  {
    int xLeft = 0;
    int width = 0;
    int yTop = 0;
    int height = 0;
    
    int length = text.length();
    // A sample label supplies the row height once, so every character gets the same height
    // whatever its shape.
    JLabel l = new JLabel("temp");
    // Two pixels are trimmed from each row, so the stacked letters sit closer than a full label
    // height apart.
    height = l.getPreferredSize().height - 2;
    
    // Centers the column on y. For GROUPS, 6 characters with a row height of 16, yTop = y - 16 * 6
    // / 2 = y - 48 and the last row ends at y + 48; the product is divided after multiplying, so
    // an odd product is truncated.
    yTop = y - height * length / 2;
    for (int i = 0; i < length; i++)
    {
      // Takes one UTF-16 unit per label, so a character outside the basic plane is split across
      // two labels.
      String subText = text.substring(i, i + 1);
      
      l = new JLabel(subText);
      width = getToolkit().getFontMetrics(l.getFont()).stringWidth(subText);
      // Left edge at half the character's width before x, so each letter is centered on the
      // column's axis.
      xLeft = x - width / 2;
      
      l.setFont(getLabelFont());
      l.setForeground(Color.gray);
      // Row i starts i row heights below yTop, stacking the letters top to bottom in reading
      // order.
      l.setBounds(xLeft, yTop + i * height, width, height);
      add(l);
    }
  }
}
