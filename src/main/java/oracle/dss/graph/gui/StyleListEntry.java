package oracle.dss.graph.gui;

/**
 * One graph style of a StyleList: the name shown for the style and the path
 * of its XML file.
 */
public class StyleListEntry
{
    private String m_styleName;
    private String m_stylePath;

    public StyleListEntry(String styleName, String stylePath)
    {
        m_styleName = styleName;
        m_stylePath = stylePath;
    }

    public String getStyleName()
    {
        return m_styleName;
    }

    void setStyleName(String styleName)
    {
        m_styleName = styleName;
    }

    public String getStylePath()
    {
        return m_stylePath;
    }
}
