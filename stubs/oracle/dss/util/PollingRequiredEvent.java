/*
 * Stand-in for the BI beans' PollingRequiredEvent; the in-memory data never polls.
 */
package oracle.dss.util;

import java.util.EventObject;

public class PollingRequiredEvent extends EventObject
{
  public PollingRequiredEvent(Object source)
  {
    super(source);
  }
}
