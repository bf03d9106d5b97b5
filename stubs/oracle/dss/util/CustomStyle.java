/*
 * Stand-in for the BI beans' CustomStyle: a named graph style held as a
 * string (the style's XML, or the path of its XML file).
 */
package oracle.dss.util;

public class CustomStyle
{
  private String m_title;
  private String m_xml;

  public String getTitle() { return m_title; }
  public void setTitle(String title) { m_title = title; }

  public String getXMLAsString() { return m_xml; }
  public void setXMLAsString(String xml) { m_xml = xml; }
}
