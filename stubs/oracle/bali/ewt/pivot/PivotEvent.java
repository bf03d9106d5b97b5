/*
 * Stand-in for the EWT toolkit's PivotEvent: an item moved (id 2001, pivot)
 * or swapped (id 2002) from an index of a source to an index of a destination.
 */
package oracle.bali.ewt.pivot;

import java.awt.AWTEvent;

public class PivotEvent extends AWTEvent
{
  private final Object m_destination;
  private final int m_sourceIndex;
  private final int m_destinationIndex;

  public PivotEvent(Object source, int id, Object destination, int sourceIndex, int destinationIndex)
  {
    super(source, id);
    m_destination = destination;
    m_sourceIndex = sourceIndex;
    m_destinationIndex = destinationIndex;
  }

  public Object getDestination() { return m_destination; }
  public int getSourceIndex() { return m_sourceIndex; }
  public int getDestinationIndex() { return m_destinationIndex; }
}
