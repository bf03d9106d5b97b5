/*
 * Stand-in for ADF's per-tenant storage: with a single tenant it holds one value,
 * created on first use by the overridable initialValue().
 */
package oracle.adf.share.mt.util;

public class MultiTenantStorage<T>
{
  private T m_value;
  private boolean m_set;

  protected T initialValue()
  {
    return null;
  }

  public synchronized T get()
  {
    if (!m_set)
    {
      m_value = initialValue();
      m_set = true;
    }
    return m_value;
  }

  public synchronized void set(T value)
  {
    m_value = value;
    m_set = true;
  }
}
