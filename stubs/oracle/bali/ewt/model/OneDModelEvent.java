/*
 * Stand-in for the EWT toolkit's OneDModelEvent: a change of count items from
 * startIndex.
 */
package oracle.bali.ewt.model;

import java.util.EventObject;

public class OneDModelEvent extends EventObject
{
  private final int m_startIndex;
  private final int m_itemCount;

  public OneDModelEvent(Object source, int startIndex, int itemCount)
  {
    super(source);
    m_startIndex = startIndex;
    m_itemCount = itemCount;
  }

  public int getStartIndex() { return m_startIndex; }
  public int getItemCount() { return m_itemCount; }
}
