/*
 * Stand-in for the BI beans' ObjectBinding: a stored object with its label
 * name (which may be a path, folders separated by '/').
 */
package oracle.dss.util.persistence;

public class ObjectBinding
{
  private final String m_labelName;
  private final Object m_object;

  public ObjectBinding(String labelName, Object object)
  {
    m_labelName = labelName;
    m_object = object;
  }

  public Object getObject() { return m_object; }
  public String getLabelName() { return m_labelName; }
}
