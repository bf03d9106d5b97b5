/*
 * Stand-in for the EWT toolkit's Oracle look and feel: the panels only test
 * whether it is installed.
 */
package oracle.bali.ewt.olaf;

import javax.swing.plaf.metal.MetalLookAndFeel;

public class OracleLookAndFeel extends MetalLookAndFeel
{
}
