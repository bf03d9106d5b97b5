/*
 * Stand-in for the Bali share ListenerManager: a list of listeners.
 */
package oracle.bali.share.event;

import java.util.Enumeration;
import java.util.Vector;

public class ListenerManager
{
  private final Vector<Object> m_listeners = new Vector<Object>();

  public synchronized void addListener(Object listener)
  {
    m_listeners.addElement(listener);
  }

  public synchronized void removeListener(Object listener)
  {
    m_listeners.removeElement(listener);
  }

  /** A snapshot of the listeners, or null if there are none. */
  public synchronized Enumeration getListeners()
  {
    return m_listeners.isEmpty() ? null : new Vector<Object>(m_listeners).elements();
  }
}
