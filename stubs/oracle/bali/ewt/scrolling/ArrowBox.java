/*
 * Stand-in for the EWT toolkit's ArrowBox: shows a component in a viewport
 * with arrow buttons that scroll it horizontally when it does not fit.
 */
package oracle.bali.ewt.scrolling;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JViewport;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicArrowButton;

public class ArrowBox extends JPanel
{
  private static final int _STEP = 20;

  private final JViewport m_viewport = new JViewport();

  public ArrowBox(Component c)
  {
    super(new BorderLayout());
    m_viewport.setView(c);
    add(_createArrow(SwingConstants.WEST, -_STEP), BorderLayout.WEST);
    add(m_viewport, BorderLayout.CENTER);
    add(_createArrow(SwingConstants.EAST, _STEP), BorderLayout.EAST);
  }

  private BasicArrowButton _createArrow(int direction, final int step)
  {
    BasicArrowButton b = new BasicArrowButton(direction);
    b.setFocusable(false);
    b.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        Point p = m_viewport.getViewPosition();
        int max = Math.max(0, m_viewport.getViewSize().width - m_viewport.getExtentSize().width);
        m_viewport.setViewPosition(new Point(Math.max(0, Math.min(max, p.x + step)), p.y));
      }
    });
    return b;
  }
}
