/*
 * Stand-in for the EWT toolkit's ColorUtils: blends a colour over a base.
 */
package oracle.bali.ewt.graphics;

import java.awt.Color;

public class ColorUtils
{
  /** The colour seen when color, of opacity alpha (0..255), is laid over base. */
  public static Color getTransparentColor(Color base, Color color, int alpha)
  {
    return new Color((color.getRed() * alpha + base.getRed() * (255 - alpha)) / 255,
                     (color.getGreen() * alpha + base.getGreen() * (255 - alpha)) / 255,
                     (color.getBlue() * alpha + base.getBlue() * (255 - alpha)) / 255);
  }
}
