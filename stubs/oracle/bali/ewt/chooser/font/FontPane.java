/*
 * Stand-in for the EWT toolkit's FontPane: chooses a font name, style bits
 * (1 bold, 2 italic, 4 underline, 8 strikethrough), size, text and background
 * colours and horizontal / vertical alignment (SwingConstants values), each
 * part shown per its mask, with a preview and room for an extra component.
 * Every change fires a property change under the names below.
 */
package oracle.bali.ewt.chooser.font;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Arrays;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;

import oracle.bali.ewt.chooser.color.ColorChoice;

public class FontPane extends JPanel implements ActionListener, PropertyChangeListener
{
  private static final int[] STYLE_BITS = { 1, 2, 4, 8 };
  private static final String[] STYLE_NAMES = { "Bold", "Italic", "Underline", "Strikethrough" };
  private static final int[] ALIGN_BITS = { 0x2, 0x4, 0x8, 0x10, 0x20, 0x40, 0x80, 0x100 };
  private static final int[] ALIGN_VALUES = { SwingConstants.LEFT, SwingConstants.CENTER, SwingConstants.RIGHT,
    SwingConstants.LEADING, SwingConstants.TRAILING, SwingConstants.TOP, SwingConstants.CENTER, SwingConstants.BOTTOM };
  private static final String[] ALIGN_NAMES = { "Left", "Center", "Right", "Start", "End", "Top", "Middle", "Bottom" };

  private String[] m_fontNames = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
  private String m_fontName = Font.DIALOG;
  private int m_fontStyle = 0;
  private int m_fontSize = 12;
  private int m_horizontalAlignment = SwingConstants.CENTER;
  private int m_verticalAlignment = SwingConstants.CENTER;
  private int m_styleMask = 15;
  private int m_alignmentMask = 479;
  private int m_colorMask = 3;
  private boolean m_updating;

  private final JComboBox m_nameBox = new JComboBox(m_fontNames);
  private final JComboBox m_sizeBox = new JComboBox(new Object[] { 8, 9, 10, 11, 12, 14, 16, 18, 20, 24, 28, 36, 48, 72 });
  private final JCheckBox[] m_styleBoxes = new JCheckBox[4];
  private final ColorChoice m_colorChoice = new ColorChoice();
  private final ColorChoice m_backgroundChoice = new ColorChoice();
  private final JPanel m_colorRow = new JPanel(new FlowLayout(FlowLayout.LEFT));
  private final JToggleButton[] m_alignButtons = new JToggleButton[8];
  private final FontPreviewArea m_preview = new FontPreviewArea();
  private Component m_extra;

  public FontPane()
  {
    super(new BorderLayout(0, 6));
    JPanel controls = new JPanel();
    controls.setLayout(new BoxLayout(controls, BoxLayout.Y_AXIS));
    JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT));
    row.add(new JLabel("Font:"));
    row.add(m_nameBox);
    row.add(new JLabel("Size:"));
    m_sizeBox.setEditable(true);
    row.add(m_sizeBox);
    controls.add(row);
    row = new JPanel(new FlowLayout(FlowLayout.LEFT));
    for (int i = 0; i < 4; i++)
    {
      m_styleBoxes[i] = new JCheckBox(STYLE_NAMES[i]);
      m_styleBoxes[i].addActionListener(this);
      row.add(m_styleBoxes[i]);
    }
    controls.add(row);
    m_colorRow.add(new JLabel("Text color:"));
    m_colorRow.add(m_colorChoice);
    m_colorRow.add(new JLabel("Background:"));
    m_colorRow.add(m_backgroundChoice);
    controls.add(m_colorRow);
    row = new JPanel(new FlowLayout(FlowLayout.LEFT));
    ButtonGroup horizontal = new ButtonGroup(), vertical = new ButtonGroup();
    for (int i = 0; i < 8; i++)
    {
      m_alignButtons[i] = new JToggleButton(ALIGN_NAMES[i]);
      m_alignButtons[i].addActionListener(this);
      (i < 5 ? horizontal : vertical).add(m_alignButtons[i]);
      row.add(m_alignButtons[i]);
    }
    controls.add(row);
    add(controls, BorderLayout.NORTH);
    add(m_preview, BorderLayout.SOUTH);
    m_preview.setPreviewText("AaBbYyZz");
    m_preview.setFontPane(this);
    m_colorChoice.setSelectedColor(Color.black);
    m_backgroundChoice.setSelectedColor(Color.white);
    m_colorChoice.setCustomColorPaneSupported(true);
    m_backgroundChoice.setCustomColorPaneSupported(true);
    m_colorChoice.addPropertyChangeListener("selectedColor", this);
    m_backgroundChoice.addPropertyChangeListener("selectedColor", this);
    m_nameBox.addActionListener(this);
    m_sizeBox.addActionListener(this);
    _update();
  }

  /** Shows the pane in a modal OK / Cancel dialog: OK returns 0, Cancel or closing returns 2. The last argument is not used here. */
  public static int showDialog(Component parent, FontPane pane, String title, boolean flag)
  {
    JOptionPane optionPane = new JOptionPane(pane, JOptionPane.PLAIN_MESSAGE, JOptionPane.OK_CANCEL_OPTION);
    JDialog dialog = optionPane.createDialog(parent, title);
    dialog.setResizable(true);
    dialog.setVisible(true);
    dialog.dispose();
    Object value = optionPane.getValue();
    return Integer.valueOf(JOptionPane.OK_OPTION).equals(value) ? 0 : 2;
  }

  public ColorChoice getFontColorChoice() { return m_colorChoice; }
  public ColorChoice getFontBackgroundColorChoice() { return m_backgroundChoice; }

  public String[] getFontNames() { return m_fontNames.clone(); }

  public void setFontNames(String[] names)
  {
    m_fontNames = names.clone();
    m_updating = true;
    m_nameBox.removeAllItems();
    for (String name : m_fontNames)
      m_nameBox.addItem(name);
    m_updating = false;
    _update();
  }

  /** @throws IllegalArgumentException for a name that is not in the font names */
  public void setFontName(String name)
  {
    if (!Arrays.asList(m_fontNames).contains(name))
      throw new IllegalArgumentException("Unknown font name: " + name);
    String old = m_fontName;
    m_fontName = name;
    _update();
    firePropertyChange("fontName", old, name);
  }

  public int getFontStyle() { return m_fontStyle; }

  public void setFontStyle(int style)
  {
    int old = m_fontStyle;
    m_fontStyle = style;
    _update();
    firePropertyChange("fontStyle", old, style);
  }

  public void setFontSize(int size)
  {
    int old = m_fontSize;
    m_fontSize = size;
    _update();
    firePropertyChange("fontSize", old, size);
  }

  /** The chosen font, with only its BOLD and ITALIC style bits. */
  public Font getCurrentFont()
  {
    return new Font(m_fontName, m_fontStyle & (Font.BOLD | Font.ITALIC), m_fontSize);
  }

  public Color getFontColor() { return m_colorChoice.getSelectedColor(); }
  public void setFontColor(Color c) { m_colorChoice.setSelectedColor(c); }

  public Color getFontBackgroundColor() { return m_backgroundChoice.getSelectedColor(); }
  public void setFontBackgroundColor(Color c) { m_backgroundChoice.setSelectedColor(c); }

  public int getFontHorizontalAlignment() { return m_horizontalAlignment; }

  public void setFontHorizontalAlignment(int alignment)
  {
    int old = m_horizontalAlignment;
    m_horizontalAlignment = alignment;
    _update();
    firePropertyChange("fontHorizontalAlignment", old, alignment);
  }

  public int getFontVerticalAlignment() { return m_verticalAlignment; }

  public void setFontVerticalAlignment(int alignment)
  {
    int old = m_verticalAlignment;
    m_verticalAlignment = alignment;
    _update();
    firePropertyChange("fontVerticalAlignment", old, alignment);
  }

  public int getStyleButtonMask() { return m_styleMask; }
  public void setStyleButtonMask(int mask) { m_styleMask = mask; _update(); }

  /** Bits 2/4/8/0x10/0x20: left, center, right, leading, trailing; 0x40/0x80/0x100: top, center, bottom. */
  public int getAlignmentButtonMask() { return m_alignmentMask; }
  public void setAlignmentButtonMask(int mask) { m_alignmentMask = mask; _update(); }

  /** Bit 1: text colour, bit 2: background colour. */
  public int getColorComponentMask() { return m_colorMask; }
  public void setColorComponentMask(int mask) { m_colorMask = mask; _update(); }

  public void setPreviewAreaVisible(boolean visible) { m_preview.setVisible(visible); }

  public void setExtraComponent(Component c)
  {
    if (m_extra != null)
      remove(m_extra);
    m_extra = c;
    if (c != null)
      add(c, BorderLayout.CENTER);
    revalidate();
  }

  public void propertyChange(PropertyChangeEvent e)
  {
    firePropertyChange(e.getSource() == m_colorChoice ? "fontColor" : "fontBackgroundColor",
                       e.getOldValue(), e.getNewValue());
  }

  public void actionPerformed(ActionEvent e)
  {
    if (m_updating)
      return;
    Object source = e.getSource();
    if (source == m_nameBox && m_nameBox.getSelectedItem() != null)
      setFontName((String)m_nameBox.getSelectedItem());
    else if (source == m_sizeBox)
    {
      try
      {
        setFontSize(Integer.parseInt(String.valueOf(m_sizeBox.getSelectedItem()).trim()));
      }
      catch (NumberFormatException nfe)
      {
        _update();
      }
    }
    for (int i = 0; i < 4; i++)
      if (source == m_styleBoxes[i])
        setFontStyle(m_styleBoxes[i].isSelected() ? m_fontStyle | STYLE_BITS[i] : m_fontStyle & ~STYLE_BITS[i]);
    for (int i = 0; i < 8; i++)
      if (source == m_alignButtons[i])
      {
        if (i < 5)
          setFontHorizontalAlignment(ALIGN_VALUES[i]);
        else
          setFontVerticalAlignment(ALIGN_VALUES[i]);
      }
  }

  /** Shows the values and the parts that the masks allow. */
  private void _update()
  {
    m_updating = true;
    m_nameBox.setSelectedItem(m_fontName);
    m_sizeBox.setSelectedItem(m_fontSize);
    for (int i = 0; i < 4; i++)
    {
      m_styleBoxes[i].setSelected((m_fontStyle & STYLE_BITS[i]) != 0);
      m_styleBoxes[i].setVisible((m_styleMask & STYLE_BITS[i]) != 0);
    }
    for (int i = 0; i < 8; i++)
    {
      m_alignButtons[i].setVisible((m_alignmentMask & ALIGN_BITS[i]) != 0);
      m_alignButtons[i].setSelected(ALIGN_VALUES[i] == (i < 5 ? m_horizontalAlignment : m_verticalAlignment));
    }
    m_colorRow.getComponent(0).setVisible((m_colorMask & 1) != 0);
    m_colorChoice.setVisible((m_colorMask & 1) != 0);
    m_colorRow.getComponent(2).setVisible((m_colorMask & 2) != 0);
    m_backgroundChoice.setVisible((m_colorMask & 2) != 0);
    m_updating = false;
    revalidate();
  }
}
