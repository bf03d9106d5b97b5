/*
 * Stand-in for the BI beans' DataDirectorListener: told when a data director's
 * data is available or has changed.
 */
package oracle.dss.util;

import java.util.EventListener;

public interface DataDirectorListener extends EventListener
{
  void viewDataChanged(DataChangedEvent e);

  void viewDataAvailable(DataAvailableEvent e);

  void waitDataAvailable(WaitDataAvailableEvent e);

  void pollingRequired(PollingRequiredEvent e);
}
