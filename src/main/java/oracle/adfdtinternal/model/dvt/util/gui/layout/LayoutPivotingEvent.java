package oracle.adfdtinternal.model.dvt.util.gui.layout;

import java.util.EventObject;

/**
 * Event posted while and after drag and drop gesture is performed on a 
 * layout.
 */

public class LayoutPivotingEvent extends EventObject
{
  /**
   * Creates an LayoutPivotingEvent
   * @param fromEdge - source edge.
   * @param toEdge - destination edge 
   * @param fromLayer - the index of the item being moved, within the source 
   * edge.
   * @param toLayer - the index where the item is headed to, with respect to 
   * the destination edge.
   * @param isSwap - true if cell is in a swap mode, false if cell is in a
   * move mode.
   */
  public LayoutPivotingEvent(Object source,
                             int fromEdge, int toEdge,
                             int fromLayer, int toLayer,
                             boolean isSwap)
  {
    // EventObject rejects a null source with IllegalArgumentException.
    super(source);
    m_sourceEdge = fromEdge;
    m_destinationEdge = toEdge;
    m_sourceLayer = fromLayer;
    m_destinationLayer = toLayer;
    m_bSwap = isSwap;
  }

  /**
    * Gets the edge of the source control.
    *
    * @return the source edge .
    */
  public int getSourceEdge()
  {
    return m_sourceEdge;
  }

  /**
    * Gets the edge of the destination control.
    *
    * @return the destination edge.
    */
  public int getDestinationEdge()
  {
    return m_destinationEdge;
  }

  /**
    * Returns the current position of the dragged layout relative to the source.
    *
    * @return the position of the dragged data in terms of layers
    */
  public int getSourceLayer()
  {
    return m_sourceLayer;
  }

  /**
    * Returns the current position of the dragged layout relative to the 
    * destination.
    *
    * @return the position where data is been transfered to in terms of layers
    */
  public int getDestinationLayer()
  {
    return m_destinationLayer;
  }

  /**
    * Indicates if the dragged layout is in the swap situation.
    *
    * @return if layout in the swap situation.
    */
  public boolean isSwap()
  {
    return m_bSwap;
  }

  /**
   * Marks the event as handled. The flag can only be set, never cleared, so later listeners can
   * check isConsumed() and skip it.
   */
  public void consume()
  {
    m_bConsumed = true;
  }

  public boolean isConsumed()
  {
    return m_bConsumed;
  }

  /**
   * Edges and layers are kept exactly as passed, with no validation.
   */
  private int m_sourceEdge;
  private int m_destinationEdge;
  private int m_sourceLayer;
  private int m_destinationLayer;
  private boolean m_bSwap = false;
  private boolean m_bConsumed = false;
}
