/*
 * Stand-in for the EWT toolkit's help provider interface.
 */
package oracle.bali.ewt.help;

import java.awt.Component;

public interface HelpProvider
{
  void showHelp(Component component) throws HelpUnavailableException;
}
