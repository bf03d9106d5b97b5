/*
 * Stand-in for the BI beans' DataChangedEvent: the data of a director changed
 * (after a pivot).
 */
package oracle.dss.util;

public class DataChangedEvent extends DataAvailableEvent
{
  public DataChangedEvent(Object source, DataAccess dataAccess)
  {
    super(source, dataAccess);
  }
}
