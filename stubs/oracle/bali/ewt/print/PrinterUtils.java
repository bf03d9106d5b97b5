/*
 * Stand-in for the EWT toolkit's PrinterUtils.
 */
package oracle.bali.ewt.print;

import java.util.Dictionary;

public class PrinterUtils
{
  /** A boolean print property, or the default when it is not set. */
  public static boolean getPrinterProperty(Dictionary properties, Object key, boolean defaultValue)
  {
    Object value = properties == null ? null : properties.get(key);
    return value instanceof Boolean ? ((Boolean) value).booleanValue() : defaultValue;
  }
}
