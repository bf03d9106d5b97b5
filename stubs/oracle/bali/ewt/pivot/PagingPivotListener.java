/*
 * Stand-in for the EWT toolkit's PagingPivotListener.
 */
package oracle.bali.ewt.pivot;

import java.util.EventListener;

public interface PagingPivotListener extends EventListener
{
  void pivot(PagingPivotEvent e);

  void swap(PagingPivotEvent e);
}
