/*
 * Stand-in for the EWT toolkit's OneDModelListener.
 */
package oracle.bali.ewt.model;

import java.util.EventListener;

public interface OneDModelListener extends EventListener
{
  void itemsAdded(OneDModelEvent e);

  void itemsRemoved(OneDModelEvent e);

  void invalidateItems(OneDModelEvent e);
}
