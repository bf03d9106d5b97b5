/*
 * A Swing button that opens a reusable font dialog (a BIFontPane shown through
 * FontPane.showDialog) when clicked. The dialog is prefilled from formatting state kept on the
 * button: font, underline and strikethrough, colors, alignment, rotation and button masks. When
 * the dialog closes without being cancelled, the button copies the pane's values back into that
 * state. While the dialog is open, the pane's property changes are re-fired from the button, and a
 * change of the PROPERTY_CANCELLED flag reports whether the dialog was cancelled. Color palettes
 * are kept per tenant in static storage: either a caller-supplied palette or an extended palette
 * with one extra row of custom colors.
 */
package oracle.adfdtinternal.model.dvt.util.gui;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.ImageIcon;
import javax.swing.JButton;

import oracle.adf.share.mt.util.MultiTenantStorage;
import oracle.bali.ewt.chooser.color.ColorChoice;
import oracle.bali.ewt.chooser.font.FontPane;
import oracle.bali.ewt.help.HelpProvider;
import oracle.bali.ewt.help.HelpUtils;
import oracle.bali.ewt.model.ArrayTwoDModel;
import oracle.bali.ewt.model.TwoDModel;
import oracle.javatools.mt.annotation.CodeSharingSafe;

public class FontButton extends JButton implements ActionListener, PropertyChangeListener
{
  /**
   * Used by setText to format the button label; updateResourceBundle replaces it when the pane
   * locale changes.
   */
  private ResourceBundle rBundle =
    ResourceBundle.getBundle("oracle.adfdtinternal.model.dvt.util.gui.resource.UtilGUIBundle");
  protected JButton m_fontButton;
  protected Font m_font = null;
  protected int m_horizontalAlignment;
  protected int m_verticalAlignment;
  /**
   * Created on the first click and reused for later clicks. Until then it is null, so the color
   * setters and setColorPalette leave the pane alone, and applyFontPane must not be called.
   */
  protected BIFontPane m_fontPane = null;
  protected boolean m_underline = false;
  protected boolean m_strikethrough = false;
  protected Color m_foreground = Color.black;
  protected Color m_background = Color.white;
  protected String m_faceStr;
  protected int m_visibleStyle = 15;
  protected int m_visibleAlignment = 479;
  protected int m_visibleColor = 7;
  protected int m_textRotation = 0;
  protected int m_textRotationMask = 0;
  protected Locale m_locale = null;
  protected HelpProvider m_helpProvider;
  protected boolean m_customColorsEnabled = false;
  public static final String PROPERTY_CANCELLED = "fontDialogCancelled";
  /**
   * Per-tenant palette built by getNewColorPalette: a copy of a choice's palette plus one extra
   * row that holds custom colors. cleanUp clears it.
   */
  private static MultiTenantStorage<ArrayTwoDModel> m_colorPalette = 
    new MultiTenantStorage<ArrayTwoDModel>();
  /**
   * Filled once by getDefaultColorArray and then shared by every instance in every tenant, because
   * it is a plain static field rather than tenant storage.
   */
  @CodeSharingSafe("StaticField")
  private static Color[][] m_defaultColorArray = null;
  /**
   * Per-tenant column in the extra palette row where getNewColorPalette writes its next custom
   * color; it starts at 0.
   */
  private static MultiTenantStorage<AtomicInteger> m_currentColumn = new MultiTenantStorage<AtomicInteger>() {
          @Override
          protected AtomicInteger initialValue() {
              return new AtomicInteger(0);
          }
      };
  /**
   * The array last passed to setColorPalette(Color[][]). getColorPalette returns it as it is,
   * without copying.
   */
  private Color[][] m_colors;
  /**
   * Caller-supplied palette model, stored per tenant. Because the field is static, it is shared by
   * all FontButtons in one tenant, while m_bColorPaletteSet belongs to each instance.
   */
  private static MultiTenantStorage<ArrayTwoDModel> m_cPalette = new MultiTenantStorage<ArrayTwoDModel>();
  /**
   * When true, colors are matched to the nearest palette entry. When false, colors missing from
   * the palette are added to it.
   */
  private boolean m_bColorPaletteSet = false;
  private String m_dialogTitle = "";
  /**
   * Set while the dialog is showing so a second click does nothing.
   */
  private boolean panelShow = false;

  public FontButton(ImageIcon icon, String text)
  {
    // The text is passed as null and then set through setText, which formats it with the bundle's
    // pattern.
    super(null, icon);
    setText(text);
    this.addActionListener(this);
  }

  public FontButton(String faceStr)
  {
    // The no-argument constructor registers the click listener. The face name is kept so
    // setPaneLocale can rebuild the label later.
    this();
    this.m_faceStr = faceStr;
    setText(m_faceStr);
  }

  public FontButton()
  {
    this.addActionListener(this);
    
  }

  /** Sets the color palette used by the font and background color choices. */
  public void setColorPalette(Color[][] colors)
  {
    // A null array clears the palette. Any other array becomes a model whose rows match the
    // array's rows; getArrayTwoDModel fails on an empty array.
    m_colors = colors;
    if (m_colors != null)
    {
        m_cPalette.set(getArrayTwoDModel(colors));
        m_bColorPaletteSet = true;
    }
    else
    { 
        m_bColorPaletteSet = false;
        m_cPalette.set(null);
    }
    // If the pane already exists, the new palette is applied right away; otherwise it is applied
    // when the pane is created.
    if (m_fontPane != null)
        setColorPaletteOnChoices();
  }
  
  public Color[][] getColorPalette()
  {
      // Lookup order: the array given to setColorPalette(Color[][]), then the pane's font-color
      // palette, then the shared default palette.
      if (m_colors != null)
          return m_colors;      
      if (m_fontPane != null)
      {
        return getColorArray(m_fontPane.getFontColorChoice().getColorPalette());
      }
      return getDefaultColorArray();
  }
  
  public void setColorPalette(ArrayTwoDModel model)
  {
    if (model == null)
      m_bColorPaletteSet = false;
    else    
      m_bColorPaletteSet = true;      
    // This overload leaves m_colors unchanged, so getColorPalette can still return an array set
    // earlier.
    m_cPalette.set(model);    
    if (m_fontPane != null)
        setColorPaletteOnChoices();
  }
  
  /**
   * Maps codes 2, 4 and 10 to themselves and any other code to 0; for example, 7 becomes 0.
   */
  protected int convertBaliHAlignmentToSwing(int baliAlignment)
  {
    int alignment = 0;
    switch (baliAlignment)
    {
      case 2:
        alignment = 2;
        break;
      case 4:
        alignment = 4;
        break;
      case 10:
        alignment = 10;
        break;
      default:
        alignment = 0;
        break;
    }
    return alignment;
  }
  
  /**
   * Maps codes 1 and 3 to themselves and any other code to 0.
   */
  protected int convertBaliVAlignmentToSwing(int baliAlignment)
  {
    int alignment = 0;
    switch (baliAlignment) 
    {
      case 1:
        alignment = 1;
        break;
      case 3:
        alignment = 3;
        break;
      default:
        alignment = 0;
        break;
    }
    return alignment;
  }
  
  public void setHelpProvider(HelpProvider helpProvider)
  {
    m_helpProvider = helpProvider;
  }
  
  public HelpProvider getHelpProvider()
  {
    return m_helpProvider;
  }
  
  @Override
  public void setText(String faceName)
  {
    // The face name is passed as argument {0} of the bundle's "ellipses" pattern.
    String text = MessageFormat.format(rBundle.getString("ellipses"), 
                                       new String[] { faceName });
    super.setText(text);
  }
  
  public void setDialogTitle(String title) {
      this.m_dialogTitle = title;
  }
  
  public FontPane getFontPane() {
    return m_fontPane;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    if (panelShow) {
        return;
    }
    // prevents opening the dialog again while it is showing
    panelShow = true;
    
    
    // the pane is only created the first time the dialog is shown
    if (m_fontPane == null)
    {
      m_fontPane = new BIFontPane();
      m_fontPane.setCustomColorsEnabled(m_customColorsEnabled); 
      //set color palette if enabled
      if (this.m_bColorPaletteSet)
        setColorPaletteOnChoices();
      
      // On first creation without a caller palette, the current background color is added to the
      // palette if it is missing and then selected. With a caller palette, the nearest palette
      // color is selected instead.
      ColorChoice choice = m_fontPane.getFontBackgroundColorChoice();
      
      if (!m_bColorPaletteSet) { 
          if (!ColorChoice.isColorInPalette(choice.getColorPalette(), m_background))
            choice.setColorPalette(getNewColorPalette(choice.getColorPalette(), m_background, m_bColorPaletteSet));
          choice.setSelectedColor(m_background);
      } else {
          choice.setSelectedColor(choice.getClosestColor(m_background));
      }
      
      if (!m_bColorPaletteSet) { 
          choice = m_fontPane.getFontColorChoice();          
          if (!ColorChoice.isColorInPalette(choice.getColorPalette(), m_foreground))
              choice.setColorPalette(getNewColorPalette(choice.getColorPalette(), m_foreground, m_bColorPaletteSet));
          choice.setSelectedColor(m_foreground);
      } else {
          choice.setSelectedColor(choice.getClosestColor(m_foreground));
      }
    }    
    // The help provider, masks and locale are applied on every click, so changes made between
    // clicks take effect.
    HelpUtils.setHelpProvider(m_fontPane, getHelpProvider());
    m_fontPane.setStyleButtonMask(m_visibleStyle);
    m_fontPane.setAlignmentButtonMask(m_visibleAlignment);
    m_fontPane.setColorComponentMask(m_visibleColor);
    m_fontPane.setRotationButtonMask(m_textRotationMask);
    if (m_locale != null) { 
        m_fontPane.setLocale(m_locale);
    }
    // Pushes the button's current font, colors, alignment and rotation into the pane before it is
    // shown.
    _initFontPane();
    // Listens only while the dialog is open; the listener is removed below, so the reused pane
    // does not collect duplicate listeners.
    m_fontPane.addPropertyChangeListener(this);
    
    int state = FontPane.showDialog(this,
                                    m_fontPane,
                                    m_dialogTitle,
                                    false);
    
    // 2 is returned when the dialog was cancelled
    if (state == 2) 
    {
      firePropertyChange(PROPERTY_CANCELLED, false, true);
    } 
    else 
    {
      // Values are copied back before the event fires, so listeners that read the getters see the
      // new state.
      applyFontPane();
      firePropertyChange(PROPERTY_CANCELLED, true, false);
    }
    
    // Clearing panelShow last allows the next click to open the dialog again.
    m_fontPane.removePropertyChangeListener(this);
    panelShow = false;
  }

  @Override
  public void propertyChange(PropertyChangeEvent e)
  {
    String propertyName = e.getPropertyName();
    // Alignment events are passed through the mapping before they are re-fired. JComponent's int
    // form of firePropertyChange sends nothing when the mapped old and new values are equal.
    if (propertyName == "fontHorizontalAlignment")
    {
      int oldAlignment =
        convertBaliHAlignmentToSwing(((Integer)e.getOldValue()).intValue());
      int newAlignment =
        convertBaliHAlignmentToSwing(((Integer)e.getNewValue()).intValue());
      firePropertyChange(propertyName, 
                         oldAlignment, newAlignment);
    }
    else if (propertyName == "fontVerticalAlignment")
    {
      int oldAlignment =
        convertBaliVAlignmentToSwing(((Integer)e.getOldValue()).intValue());
      int newAlignment =
        convertBaliVAlignmentToSwing(((Integer)e.getNewValue()).intValue());
      firePropertyChange(propertyName, 
                         oldAlignment, newAlignment);
    }
    else
    {
        // All other pane properties are forwarded with their values unchanged.
        firePropertyChange(propertyName, e.getOldValue(), e.getNewValue());
    }
  }

  public void setRotationButtonMask(int buttonMask)
  {
    m_textRotationMask = buttonMask;
  }

  public void setStyleButtonMask(int style)
  {
    m_visibleStyle = style;
  }

  public void setAlignmentButtonMask(int alignment)
  {
    m_visibleAlignment = alignment;
  }

  public void setColorComponentMask(int buttons)
  {
    m_visibleColor = buttons;
  }

  public int getTextRotation() { return m_textRotation; }
  public void setTextRotation(int rotation)
  {
    m_textRotation = rotation;
  }
  
  public Color getComponentForeground() { return m_foreground; }
  
  public void setComponentForeground(Color c)
  {
    // Without a caller palette, a color missing from the palette is added and then selected. With
    // a caller palette, the pane shows the nearest palette color.
    if (m_fontPane != null)
    {
      ColorChoice choice = m_fontPane.getFontColorChoice();
      if (!m_bColorPaletteSet) {        
          if (!ColorChoice.isColorInPalette(choice.getColorPalette(), c))
              choice.setColorPalette(getNewColorPalette(choice.getColorPalette(), c, m_bColorPaletteSet));
          choice.setSelectedColor(c);
      } else {
          m_foreground = choice.getClosestColor(c);
          choice.setSelectedColor(m_foreground);
      }
    }
    // The field ends up holding c exactly as passed, even when the pane shows a nearest match.
    m_foreground = c;
  }
  public Color getComponentBackground()
  {
    return m_background;
  }

  public void setComponentBackground(Color c)
  {
    // Same handling as setComponentForeground, applied to the background choice.
    if (m_fontPane != null)
    {
      ColorChoice choice = m_fontPane.getFontBackgroundColorChoice();      
      if (!m_bColorPaletteSet) {
          if (!ColorChoice.isColorInPalette(choice.getColorPalette(), c))
              choice.setColorPalette(getNewColorPalette(choice.getColorPalette(), c, m_bColorPaletteSet));
          choice.setSelectedColor(c);
      } else {
          m_background = choice.getClosestColor(c);
          choice.setSelectedColor(m_background);
      }
    }
    m_background = c;
  }
  public Font getComponentFont()
  {
    return m_font;
  }

  public void setComponentFont(Font f)
  {
    m_font = f;
  }

  public boolean isUnderlineStyle()
  {
    return m_underline;
  }

  public void setUnderlineStyle(boolean yesNo)
  {
    m_underline = yesNo;
  }

  public boolean isStrikeThroughStyle()
  {
    return m_strikethrough;
  }

  public void setStrikeThroughStyle(boolean yesNo)
  {
    m_strikethrough = yesNo;
  }

  public int getPaneHorizontalAlignment()
  {
    return m_horizontalAlignment;
  }

  public void setPaneHorizontalAlignment(int alignment)
  {
    m_horizontalAlignment = alignment;
  }

  public int getPaneVerticalAlignment()
  {
    return m_verticalAlignment;
  }

  public void setPaneVerticalAlignment(int alignment)
  {
    m_verticalAlignment = alignment;
  }

  /**
   * Requires the pane to exist. Colors, font, rotation and both alignments are copied from the
   * pane.
   */
  public void applyFontPane() 
  {
    if (!m_foreground.equals(m_fontPane.getFontColor()))
      m_foreground = m_fontPane.getFontColor();
    if (!m_background.equals(m_fontPane.getFontBackgroundColor()))
      m_background = m_fontPane.getFontBackgroundColor();
    if (m_font == null || !m_font.equals(m_fontPane.getCurrentFont()))
      m_font = m_fontPane.getCurrentFont();
    if (m_textRotation != m_fontPane.getTextRotation())
      m_textRotation = m_fontPane.getTextRotation();
    m_horizontalAlignment = convertBaliHAlignmentToSwing(m_fontPane.getFontHorizontalAlignment());
    m_verticalAlignment = convertBaliVAlignmentToSwing(m_fontPane.getFontVerticalAlignment());
    
    // The pane's style holds bits 4 and 8 on top of the Font style, which _initFontPane sets.
    // Example: a bold font (style 1) with pane style 5 gives a difference of 4, so underline only;
    // pane style 13 gives 12, so both flags are set.
    if ((m_fontPane.getFontStyle() - m_font.getStyle()) == 4)
      m_underline = true;
    else 
      m_underline = false;
    
    if ((m_fontPane.getFontStyle() - m_font.getStyle()) == 8)
      m_strikethrough = true;
    else 
      m_strikethrough = false;
      
   if ((m_fontPane.getFontStyle() - m_font.getStyle()) == 12)
   { 
      m_strikethrough = true;  
      m_underline = true;
    }
  }

  /**
   * Reloads the bundle for the locale and rebuilds the label from the stored face name.
   */
  public void setPaneLocale(Locale locale)
  {
    m_locale = locale;
    updateResourceBundle(m_locale);
    setText(m_faceStr);
  }
  /**
   * Copies the model into a new one with an extra white row, unless a tenant palette already
   * exists. With createNew, the color goes in column 0 of that row and the model is returned
   * without being stored. Every call in this class passes false.
   */
  public static TwoDModel getNewColorPalette(TwoDModel model, Color c, boolean createNew)
  { 
    int rowCount = model.getRowCount();
    int columnCount = model.getColumnCount();
    if ((m_colorPalette.get() == null)|| createNew)
    {
      ArrayTwoDModel colorPalette = new ArrayTwoDModel(columnCount, rowCount + 1);      
      for (int j = 0; j < rowCount; j++) {
          for (int i = 0; i < columnCount; i++) {
              colorPalette.setData(i, j, model.getData(i, j));
          }
      }
      for (int k = 0; k < columnCount; k++)
        colorPalette.setData(k, rowCount, Color.white);
      if (createNew) {
          colorPalette.setData(0, colorPalette.getRowCount()-1, c);
          return colorPalette;
      } else {
          m_colorPalette.set(colorPalette);
      }
    }
    // A color already in the custom row is returned as is, so no duplicate is added.
    for (int j = 0; j < m_colorPalette.get().getColumnCount(); j++) {
        if (c.equals(m_colorPalette.get().getData(j, m_colorPalette.get().getRowCount() - 1)))
            return m_colorPalette.get();
    }
    // Round-robin: with 5 columns, the sixth custom color wraps the index back to 0 and overwrites
    // column 0.
    if (m_currentColumn.get().get()==columnCount)
        m_currentColumn.set(new AtomicInteger(0));
    int currCol = (m_currentColumn.get()).get();
    (m_colorPalette.get()).setData(currCol, m_colorPalette.get().getRowCount() - 1, c);
    m_currentColumn.set(new AtomicInteger(currCol + 1));
    return m_colorPalette.get();
  }
    
  /**
   * colors[row][col] goes to setData(col, row). The column count comes from the first row, so a
   * shorter later row throws.
   */
  public static ArrayTwoDModel getArrayTwoDModel(Color[][] colors) {
      int rows = colors.length;
      int columns = colors[0].length;
      ArrayTwoDModel cp = new ArrayTwoDModel(columns, rows);
      for (int j = 0; j < rows; j++)
          for (int i = 0 ; i < columns; i++)
              cp.setData(i, j, colors[j][i]);
      return cp;
  }
  
  /**
   * The inverse of getArrayTwoDModel: cell (col, row) of the model becomes colors[row][col].
   */
  public static Color[][] getColorArray(TwoDModel model)
  {
      Color[][] colors = new Color[model.getRowCount()][model.getColumnCount()];
      for (int i = 0; i < model.getRowCount(); i++)
          for (int j = 0; j < model.getColumnCount(); j++)
              colors[i][j] = (Color)model.getData(j, i);
      return colors;
  }

  /**
   * Built once from a new ColorChoice's palette. Every call returns the same array object.
   */
  public static Color[][] getDefaultColorArray()  {
      if (m_defaultColorArray == null) {
        ColorChoice choice = new ColorChoice();
        m_defaultColorArray = getColorArray(choice.getColorPalette());
        choice = null;
      }
      return m_defaultColorArray;
  }

  /**
   * Clears both palettes for the current tenant only. The column index, the shared default array
   * and m_bColorPaletteSet stay as they are.
   */
  public void cleanUp()
  {
    m_colorPalette.set(null);
    m_cPalette.set(null);
  }
  
  public void setCustomColorsEnabled(boolean enabled) {
      m_customColorsEnabled = enabled;
  }
  
  protected void updateResourceBundle(Locale locale)
  {
    // A null locale falls back to the default locale.
    if (locale != null)
      this.rBundle = 
          ResourceBundle.getBundle("oracle.adfdtinternal.model.dvt.util.gui.resource.UtilGUIBundle", locale);
    else
      this.rBundle = 
          ResourceBundle.getBundle("oracle.adfdtinternal.model.dvt.util.gui.resource.UtilGUIBundle");
  }
  
  /**
   * For each choice, the top-left color of the current palette is selected before the palette is
   * replaced. Then the caller's palette, which may be null, is installed and the button's color is
   * either added and selected or matched to its nearest entry.
   */
  private void setColorPaletteOnChoices() {          
      ColorChoice choice = m_fontPane.getFontColorChoice();
      if (m_foreground != null) {
          Color c = (Color)choice.getColorPalette().getData(0, 0);
          choice.setSelectedColor(c);
          choice.setColorPalette(m_cPalette.get());
          if (!this.m_bColorPaletteSet) {
              if (!ColorChoice.isColorInPalette(choice.getColorPalette(), m_foreground))
                  choice.setColorPalette(getNewColorPalette(choice.getColorPalette(), m_foreground, m_bColorPaletteSet));
              choice.setSelectedColor(m_foreground);
          }
          else {
              choice.setSelectedColor(choice.getClosestColor(m_foreground));
          }
      } else{
          choice.setColorPalette(m_cPalette.get());
      }
    
      choice = m_fontPane.getFontBackgroundColorChoice();
      if (m_background != null) {
          Color c = (Color)choice.getColorPalette().getData(0, 0);
          choice.setSelectedColor(c);
          choice.setColorPalette(m_cPalette.get());
          if (!this.m_bColorPaletteSet) {
              if (!ColorChoice.isColorInPalette(choice.getColorPalette(), m_background))
                choice.setColorPalette(getNewColorPalette(choice.getColorPalette(), m_background, m_bColorPaletteSet));
              choice.setSelectedColor(m_background);
          } else {
              choice.setSelectedColor(choice.getClosestColor(m_background));
          }
      }
      else {
          choice.setColorPalette(m_cPalette.get());
      }
    
  }

  private void _initFontPane()
  {
    if (m_font != null)
    {
      try {
        // The pane throws IllegalArgumentException when the name is not in its list. The name is
        // then merged into the list in sorted order, which assumes the list is sorted ascending.
        // Example: Arial, Serif plus Dialog gives Arial, Dialog, Serif.
        m_fontPane.setFontName(m_font.getName());
      } catch (IllegalArgumentException iae) {  
        // if the font is no longer valid, add it to the list
        String[] oldFontNames = m_fontPane.getFontNames();
        String[] newFontNames = new String[oldFontNames.length + 1];        
        boolean bDoneSorting = false;
        for (int i = 0, j = 0; j < newFontNames.length; j++) {
          if (bDoneSorting || (i < oldFontNames.length && 
              m_font.getName().compareTo(oldFontNames[i]) > 0)) 
          {
            newFontNames[j] = oldFontNames[i]; 
            i++;
          } else {
            newFontNames[j] = m_font.getName();
            bDoneSorting = true;
          }
        }
        m_fontPane.setFontNames(newFontNames);
        // can only set the font once it's been added
        m_fontPane.setFontName(m_font.getName());
      }
      // Underline (4) and strikethrough (8) are ORed onto the style bits; applyFontPane decodes
      // them from the same values.
      m_fontPane.setFontStyle(m_font.getStyle());
      if (m_underline)
        m_fontPane.setFontStyle(m_fontPane.getFontStyle() | 4);
      if (m_strikethrough)
        m_fontPane.setFontStyle(m_fontPane.getFontStyle() | 8);

      m_fontPane.setFontSize(m_font.getSize());
    }
    if (m_foreground != null)
      m_fontPane.setFontColor(m_foreground);
    if (m_background != null)
      m_fontPane.setFontBackgroundColor(m_background);
      
    // Same mapping as convertBaliHAlignmentToSwing.
    int alignment;
    switch (m_horizontalAlignment)
    {
      case 2:
        alignment = 2;
        break;
      case 4:
        alignment = 4;
        break;
      case 10:
        alignment = 10;
        break;
      default:
        alignment = 0;
        break;
    }
    m_fontPane.setFontHorizontalAlignment(alignment);

    // Same mapping as convertBaliVAlignmentToSwing.
    switch (m_verticalAlignment)
    {
      case 1:
        alignment = 1;
        break;
      case 3:
        alignment = 3;
        break;
      default:
        alignment = 0;
        break;
    }
    m_fontPane.setFontVerticalAlignment(alignment);
    m_fontPane.setTextRotation(m_textRotation);      
  }
}
