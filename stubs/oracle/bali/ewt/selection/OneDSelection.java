/*
 * Stand-in for the EWT toolkit's OneDSelection: the selected item of a
 * one-dimensional component (empty, or a single item).
 */
package oracle.bali.ewt.selection;

public class OneDSelection
{
  private final int m_item;

  public OneDSelection()
  {
    this(-1);
  }

  public OneDSelection(int item)
  {
    m_item = item;
  }

  public boolean isEmpty()
  {
    return m_item < 0;
  }

  /** the selected item, -1 when nothing is selected */
  public int getSingleItem()
  {
    return m_item;
  }

  public boolean contains(int item)
  {
    return item >= 0 && item == m_item;
  }

  public boolean equals(Object o)
  {
    return (o instanceof OneDSelection) && ((OneDSelection)o).m_item == m_item;
  }

  public int hashCode()
  {
    return m_item;
  }
}
