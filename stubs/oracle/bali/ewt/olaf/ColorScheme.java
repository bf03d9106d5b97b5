/*
 * Stand-in for the EWT toolkit's colour scheme keys (UIManager colour names).
 */
package oracle.bali.ewt.olaf;

public class ColorScheme
{
  public static final String DARK_LOOK = "control";
}
