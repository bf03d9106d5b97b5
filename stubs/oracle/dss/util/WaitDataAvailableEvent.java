/*
 * Stand-in for the BI beans' WaitDataAvailableEvent; the in-memory data never waits.
 */
package oracle.dss.util;

import java.util.EventObject;

public class WaitDataAvailableEvent extends EventObject
{
  public WaitDataAvailableEvent(Object source)
  {
    super(source);
  }
}
