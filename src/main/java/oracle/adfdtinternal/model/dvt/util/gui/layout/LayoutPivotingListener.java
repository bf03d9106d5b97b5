package oracle.adfdtinternal.model.dvt.util.gui.layout;

import java.util.EventListener;

/**
 * Notifies interested parties about changes in the orientation of layouts.
 * See "Observer pattern".
 */

public interface LayoutPivotingListener extends EventListener
{
  /**
   * Called while the drag gesture is still in progress.
   */
  public void layoutPivoting(LayoutPivotingEvent event);
  /**
   * Called after the drop has been performed.
   */
  public void layoutPivoted(LayoutPivotingEvent event);
}
