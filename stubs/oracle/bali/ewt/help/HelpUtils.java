/*
 * Stand-in for the EWT toolkit's HelpUtils: a help provider kept per
 * component; no default help provider is set here.
 */
package oracle.bali.ewt.help;

import javax.swing.JComponent;

public class HelpUtils
{
  private static final String KEY = "oracle.bali.ewt.help.HelpProvider";

  public static HelpProvider getDefaultHelpProvider()
  {
    return null;
  }

  public static void setHelpProvider(JComponent component, HelpProvider provider)
  {
    component.putClientProperty(KEY, provider);
  }
}
