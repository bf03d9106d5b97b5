/*
 * Stand-in for the EWT toolkit's PagingPivotEvent: a PivotEvent of a paging
 * component's items.
 */
package oracle.bali.ewt.pivot;

public class PagingPivotEvent extends PivotEvent
{
  public PagingPivotEvent(Object source, int id, Object destination, int sourceIndex, int destinationIndex)
  {
    super(source, id, destination, sourceIndex, destinationIndex);
  }
}
