/*
 * Stand-in for the EWT toolkit's geometry manager: sizes and positions of
 * the items along one axis of a header or a grid (a grid and its header
 * share one).
 */
package oracle.bali.ewt.header;

import java.util.ArrayList;
import java.util.function.IntSupplier;

public class GeometryManager
{
  // sizes set for the first items, -1 for the default size
  private ArrayList<Integer> m_sizes = new ArrayList<Integer>();
  private int m_defaultSize;
  // the item count, read from the model shown
  private IntSupplier m_count;

  public GeometryManager(int defaultSize, IntSupplier count)
  {
    m_defaultSize = defaultSize;
    m_count = count;
  }

  public int getCount()
  {
    return m_count.getAsInt();
  }

  /** keeps the sizes set with their items when items are inserted */
  public void insert(int start, int count)
  {
    for (int i = 0; i < count && start < m_sizes.size(); i++)
      m_sizes.add(start, -1);
  }

  public void remove(int start, int count)
  {
    for (int i = 0; i < count && start < m_sizes.size(); i++)
      m_sizes.remove(start);
  }

  public int getDefaultSize()
  {
    return m_defaultSize;
  }

  public void setDefaultSize(int size)
  {
    m_defaultSize = size;
  }

  public int getSize(int index)
  {
    int size = (index >= 0 && index < m_sizes.size()) ? m_sizes.get(index) : -1;
    return (size < 0) ? m_defaultSize : size;
  }

  /** a negative size restores the default size */
  public void setSize(int index, int size)
  {
    while (m_sizes.size() <= index)
      m_sizes.add(-1);
    m_sizes.set(index, size);
  }

  public int getPosition(int index)
  {
    int position = 0;
    for (int i = 0; i < index; i++)
      position += getSize(i);
    return position;
  }

  public int getTotalSize()
  {
    return getPosition(getCount());
  }

  /** the item at a position, -1 outside the items */
  public int getIndexAt(int position)
  {
    if (position < 0)
      return -1;
    int end = 0;
    for (int i = 0; i < getCount(); i++)
    {
      end += getSize(i);
      if (position < end)
        return i;
    }
    return -1;
  }
}
