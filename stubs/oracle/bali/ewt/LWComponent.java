/*
 * Stand-in for the EWT toolkit's lightweight component base class.
 */
package oracle.bali.ewt;

import javax.swing.JComponent;

public class LWComponent extends JComponent
{
}
