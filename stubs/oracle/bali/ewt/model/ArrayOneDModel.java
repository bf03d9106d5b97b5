/*
 * Stand-in for the EWT toolkit's ArrayOneDModel: a OneDModel kept in a list,
 * telling its listeners of added, removed and changed items.
 */
package oracle.bali.ewt.model;

import java.util.ArrayList;

public class ArrayOneDModel implements OneDModel
{
  private ArrayList<Object> m_items = new ArrayList<Object>();
  private ArrayList<OneDModelListener> m_listeners = new ArrayList<OneDModelListener>();

  public ArrayOneDModel(int count)
  {
    addItems(0, count);
  }

  public int getItemCount()
  {
    return m_items.size();
  }

  public Object getData(int index)
  {
    return m_items.get(index);
  }

  public void setData(int index, Object data)
  {
    m_items.set(index, data);
    for (OneDModelListener l : new ArrayList<OneDModelListener>(m_listeners))
      l.invalidateItems(new OneDModelEvent(this, index, 1));
  }

  /** adds count empty items at index */
  public void addItems(int index, int count)
  {
    addItems(index, new Object[count]);
  }

  public void addItems(int index, Object[] items)
  {
    if (items == null || items.length == 0)
      return;
    for (int i = 0; i < items.length; i++)
      m_items.add(index + i, items[i]);
    for (OneDModelListener l : new ArrayList<OneDModelListener>(m_listeners))
      l.itemsAdded(new OneDModelEvent(this, index, items.length));
  }

  public void removeItems(int index, int count)
  {
    if (count <= 0)
      return;
    m_items.subList(index, index + count).clear();
    for (OneDModelListener l : new ArrayList<OneDModelListener>(m_listeners))
      l.itemsRemoved(new OneDModelEvent(this, index, count));
  }

  public void addModelListener(OneDModelListener listener)
  {
    m_listeners.add(listener);
  }

  public void removeModelListener(OneDModelListener listener)
  {
    m_listeners.remove(listener);
  }
}
