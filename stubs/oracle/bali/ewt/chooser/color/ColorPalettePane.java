/*
 * Stand-in for the EWT toolkit's colour palette pane, the content of a
 * ColorChoice's popup: the palette, the custom colour row, the "Custom..."
 * edit button and the automatic / transparent choices.
 */
package oracle.bali.ewt.chooser.color;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JPanel;

public class ColorPalettePane extends JPanel implements ActionListener
{
  private final ColorChoice m_choice;
  private final ColorGrid m_custom;
  private final JButton m_automatic = new JButton("Automatic");
  private final JButton m_transparent = new JButton("Transparent");
  private final JButton m_edit = new JButton("Custom...");
  private boolean m_customColorsVisible = true;
  private boolean m_editVisible = true;

  ColorPalettePane(ColorChoice choice)
  {
    super(new BorderLayout(0, 4));
    m_choice = choice;
    m_custom = new ColorGrid(choice, true);
    JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
    top.add(m_automatic);
    top.add(m_transparent);
    JPanel bottom = new JPanel();
    bottom.setLayout(new BoxLayout(bottom, BoxLayout.Y_AXIS));
    bottom.add(m_custom);
    bottom.add(m_edit);
    add(top, BorderLayout.NORTH);
    add(new ColorGrid(choice, false), BorderLayout.CENTER);
    add(bottom, BorderLayout.SOUTH);
    setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
    m_automatic.addActionListener(this);
    m_transparent.addActionListener(this);
    m_edit.addActionListener(this);
  }

  public void setCustomColorsVisible(boolean visible)
  {
    m_customColorsVisible = visible;
  }

  public void setEditVisible(boolean visible)
  {
    m_editVisible = visible;
  }

  /** Shows the parts that the choice's current settings allow. */
  void update()
  {
    m_automatic.setVisible(m_choice.isAutomaticAllowed());
    m_transparent.setVisible(m_choice.isTransparentAllowed());
    m_custom.setVisible(m_customColorsVisible && m_choice.getCustomColorPalette() != null);
    m_edit.setVisible(m_editVisible && m_choice.isEditAllowed());
    revalidate();
  }

  public void actionPerformed(ActionEvent e)
  {
    m_choice.hidePopup();
    if (e.getSource() == m_automatic)
      m_choice.setAutomaticSelected(true);
    else if (e.getSource() == m_transparent)
      m_choice.setSelectedColor(null);
    else
    {
      Color c = JColorChooser.showDialog(m_choice, m_edit.getText(), m_choice.getSelectedColor());
      if (c != null)
        m_choice.setSelectedColor(c);
    }
  }
}
