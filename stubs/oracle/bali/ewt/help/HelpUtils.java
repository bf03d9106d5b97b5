/*
 * Stand-in for the EWT toolkit's HelpUtils: a default help provider and a help
 * provider kept per component.
 */
package oracle.bali.ewt.help;

import javax.swing.JComponent;

public class HelpUtils
{
  private static final String KEY = "oracle.bali.ewt.help.HelpProvider";
  private static HelpProvider s_default;

  public static HelpProvider getDefaultHelpProvider()
  {
    return s_default;
  }

  public static void setDefaultHelpProvider(HelpProvider provider)
  {
    s_default = provider;
  }

  public static void setHelpProvider(JComponent component, HelpProvider provider)
  {
    component.putClientProperty(KEY, provider);
  }
}
