/*
 * Stand-in for the BI beans' DataAvailableEvent: the data of a director is there.
 */
package oracle.dss.util;

import java.util.EventObject;

public class DataAvailableEvent extends EventObject
{
  private final DataAccess m_dataAccess;

  public DataAvailableEvent(Object source, DataAccess dataAccess)
  {
    super(source);
    m_dataAccess = dataAccess;
  }

  public DataAccess getDataAccess() { return m_dataAccess; }
}
