/*
 * Stand-in for the EWT toolkit's AbstractTwoDModel: a TwoDModel that tells
 * its listeners (the grids showing it) of inserted and removed columns and
 * rows.
 */
package oracle.bali.ewt.model;

import java.util.ArrayList;

public abstract class AbstractTwoDModel implements TwoDModel
{
  /** what a component showing the model implements */
  public interface Listener
  {
    void modelChanged(int id, int start, int count);
  }

  private ArrayList<Listener> m_listeners = new ArrayList<Listener>();

  public void addModelListener(Listener l)
  {
    m_listeners.add(l);
  }

  public void removeModelListener(Listener l)
  {
    m_listeners.remove(l);
  }

  /** id 2001/2002 columns inserted/removed, 2004/2005 rows inserted/removed */
  protected void fireModelEvent(int id, int start, int count)
  {
    for (Listener l : new ArrayList<Listener>(m_listeners))
      l.modelChanged(id, start, count);
  }
}
