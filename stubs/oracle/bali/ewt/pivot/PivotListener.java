/*
 * Stand-in for the EWT toolkit's PivotListener.
 */
package oracle.bali.ewt.pivot;

import java.util.EventListener;

public interface PivotListener extends EventListener
{
  void pivot(PivotEvent e);

  void swap(PivotEvent e);
}
