package oracle.adfdtinternal.model.dvt.util.gui.layout;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.JScrollPane;

/**
 * Scroll pane that paints a black bar as drop feedback while a drop location is set.
 */
public class CrosstabScrollPane extends JScrollPane
{
  /**
   * Create a new scroll pane
   * @param c the component
   */
  public CrosstabScrollPane(Component c)
  {
    // Defaults to horizontal feedback.
    this(c, true);
  }

  /**
   * Create a new scroll pane
   * @param c the component
   * @param f is the feedback horizontal or vertical
   */
  public CrosstabScrollPane(Component c, boolean f)
  {
    super(c);

    // horizontal feedback or vertical
    _horizontalFeedback = f;

    // initialize drop location
    _dropLocation = -1;
  }

  /**
   * Set the scroller drop location
   * @param si the scroll line index
   */
  public void setDropLocation(int si)
  {
    // Repaints only when the location changes; -1 removes the bar. paintImmediately paints on the
    // calling thread.
    if(si != _dropLocation)
    {
      _dropLocation = si;
      paintImmediately(0, 0, getWidth(), getHeight());
    }
  }

  /**
   * Is the root of the component creating the paint area. Return false
   * so that validation is passed on to the parent
   * @return false
   */
  public boolean isValidateRoot()
  {
      // Lets revalidate requests reach the enclosing Crosstab.
      return false;
  }

  /**
   * Paint the drop feedback
   * @param g the graphics context
   */
  public void paintComponent(Graphics g)
  {
    super.paintComponent(g);

    //
    // paint if required
    //
    if(_dropLocation != -1)
    {
      // get the graphics context
      Color oldColor = g.getColor();
      // Only whether the location is -1 matters here; the bar is drawn in a fixed place whatever
      // its value.
      g.setColor(Color.black);

      //
      // based on direction start in different places to avoid
      // the boundary
      //
      if(_horizontalFeedback)
        g.fillRect(0, 0, getWidth(), CrosstabScrollPane._FEEDBACK_SIZE);
      else
        g.fillRect(0, 11, getWidth(), CrosstabScrollPane._FEEDBACK_SIZE);

      // reset the color
      if(oldColor != null)
        g.setColor(oldColor);
    }
  }

  // feedback direction
  private boolean _horizontalFeedback;

  // width of feedback region
  private static final int _FEEDBACK_SIZE = 4;

  //
  // drop location
  //
  private int _dropLocation;
}
