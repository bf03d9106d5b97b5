/*
 * Stand-in for oracle.bali.share.nls.LocaleUtils: the reading direction of a
 * locale (1 left to right, 2 right to left, 0 unknown).
 */
package oracle.bali.share.nls;

import java.awt.ComponentOrientation;
import java.util.Locale;

public class LocaleUtils
{
  public static int getReadingDirectionForLocale(Locale locale)
  {
    if (locale == null)
      return 0;
    return ComponentOrientation.getOrientation(locale).isLeftToRight() ? 1 : 2;
  }
}
