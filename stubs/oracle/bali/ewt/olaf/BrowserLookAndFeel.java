/*
 * Stand-in for the EWT toolkit's browser look and feel: the panels only test
 * whether it is installed.
 */
package oracle.bali.ewt.olaf;

public class BrowserLookAndFeel extends OracleLookAndFeel
{
}
