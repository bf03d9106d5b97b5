/*
 * Stand-in for the EWT toolkit's util.LocaleUtils: a component's locale and
 * the alignment a reading direction implies (1 left to right -> 1 left,
 * 2 right to left -> 2 right).
 */
package oracle.bali.ewt.util;

import java.awt.Component;
import java.util.Locale;

public class LocaleUtils
{
  public static Locale getDefaultableLocale(Component c)
  {
    try
    {
      return c.getLocale();
    }
    catch (RuntimeException e)
    {
      return Locale.getDefault();
    }
  }

  public static int getAlignmentForReadingDirection(int direction)
  {
    return direction == 2 ? 2 : 1;
  }
}
