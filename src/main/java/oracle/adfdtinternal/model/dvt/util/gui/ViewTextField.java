/*
 * Text field that paints underline, double-underline and strike-through lines over its text after
 * the normal painting, each switched on by its own flag. paintComponent finds the border insets
 * and the text's vertical position. drawAlignedString then shifts the start point for center or
 * right alignment. drawEnhancedAdornments draws the lines across the measured text width. The
 * setters only store a flag and do not request a repaint.
 */
package oracle.adfdtinternal.model.dvt.util.gui;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.text.Document;

/**
 * A JTextField instance that can paint its text underlined, double underlined, or struck through.
 */

public class ViewTextField extends JTextField
{

  protected boolean m_Underline;
  protected boolean m_DoubleUnderline;
  protected boolean m_StrikeThrough;
  /**
   * Font metrics saved by paintComponent and read by drawAlignedString, so drawAlignedString needs
   * a paint to have run first.
   */
  protected FontMetrics m_fm;
  /**
   * Maximum ascent of the font, added to the text's top to get the baseline.
   */
  protected int m_baseline;

  public ViewTextField()
  {
    init();
  }


  public ViewTextField( String text )
  {
    super( text );
    init();
  }


  public ViewTextField( int columns )
  {
    super( columns );
    init();
  }


  public ViewTextField( String text, int columns )
  {
    super( text, columns );
    init();
  }


  public ViewTextField( Document doc, String text, int columns )
  {
    super( doc, text, columns );
    init();
  }


  private void init()
  {
    setUnderline( false );
    setDoubleUnderline( false );
    setStrikeThrough( false );
  }


  public void paintComponent( Graphics g )
  {
    super.paintComponent ( g );

    // Nothing extra is drawn when all three flags are off.
    if ( isUnderline() || isDoubleUnderline() || isStrikeThrough() )
    {
      String strTxt = getText();

      Border b = getBorder();

      Insets insets;

      if ( b != null )
      {
        insets = b.getBorderInsets( this );
      }
      else
      {
        // Without a border, the text box spans the whole component.
        insets = new Insets( 0, 0, 0, 0 );
      }

      //get the appropriate font
      m_fm = getToolkit().getFontMetrics( getFont() );

      // The baseline is measured from the top of the text box
      m_baseline = m_fm.getMaxAscent();

      //Now draw the text, vertically centered, with the appropriate horizontal alignment

      int x = insets.left;
      int y = insets.top;
      int boundx = getWidth() - insets.right - insets.left;
      int boundy = getHeight() - insets.bottom - insets.top;

      // Centers one font-height line in the space inside the insets. A 26-pixel field with 3-pixel
      // top and bottom insets and a 16-pixel font gives y = 3 + (20 - 16) / 2 = 5.
      y = insets.top + ( boundy - m_fm.getHeight() ) / 2;

      //Now draw the adornments as required
      drawAlignedString( g, strTxt, insets.left, y, boundx );
    }
  }


  /**
  * Draws the adornments for the string at the position given by the horizontal alignment.
  */
  protected void drawAlignedString( Graphics g,
                                    String s,
                                    int x,
                                    int y,
                                    int width )
  {
    // LEFT, and any value other than CENTER or RIGHT such as LEADING or TRAILING, leaves x at the
    // left inset. With a width of 100 and text 40 wide, CENTER moves x right by 30 and RIGHT by
    // 60.
    int sw = m_fm.stringWidth( s );

    // Left alignment needs no shift
    if ( getHorizontalAlignment() != SwingConstants.LEFT )
    {
      // Center alignment
      if ( getHorizontalAlignment() == SwingConstants.CENTER )
      {
        x += ( width - sw ) / 2;
      }
      // Right alignment
      else if ( getHorizontalAlignment() == SwingConstants.RIGHT )
      {
        x = x + width - sw;
      }
    }

  // Passes the baseline, which is y plus the maximum ascent; with the numbers above and an ascent
  // of 13 it is 18.
  drawEnhancedAdornments( m_fm, g, x, y + m_baseline, sw, isUnderline(), isDoubleUnderline(), isStrikeThrough() );
  }


  /**
  * Draw underline, double underline, and strikethrough
  */
  protected void drawEnhancedAdornments( FontMetrics metrics,
                                         Graphics g,
                                         int x,
                                         int y,
                                         int sw,
                                         boolean underline,
                                         boolean doubleUnderline,
                                         boolean strikeThrough )
  {
    // Underline wins over double underline when both are set, while strike-through is independent.
    // The underlines sit 2 and 4 pixels below the baseline, and the strike-through sits half the
    // ascent above it.
    if ( underline )
    {
      g.drawLine( x, y + 2, x + sw, y + 2 );
    }
    else if ( doubleUnderline )
    {
      g.drawLine( x, y + 2, x + sw, y + 2 );
      g.drawLine( x, y + 2 + 2, x + sw, y + 2 + 2 );
    }

    if ( strikeThrough )
    {
      g.drawLine( x, y - metrics.getAscent() / 2, x + sw, y - metrics.getAscent() / 2 );
    }
  }


  public boolean isUnderline()
  {
    return m_Underline;
  }


  public boolean isDoubleUnderline()
  {
    return m_DoubleUnderline;
  }


  public boolean isStrikeThrough()
  {
    return m_StrikeThrough;
  }


  public void setUnderline( boolean b )
  {
    m_Underline = b;
  }


  public void setDoubleUnderline( boolean b )
  {
    m_DoubleUnderline = b;
  }


  public void setStrikeThrough( boolean b )
  {
    m_StrikeThrough = b;
  }
}
