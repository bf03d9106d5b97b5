package oracle.dss.graph.gui;

import java.util.Locale;
import java.util.Vector;

/**
 * The list of graph styles that the Graph Style panel offers, in order.
 */
public class StyleList
{
    private Vector m_entries = new Vector();

    public StyleList()
    {
    }

    /**
     * Copies the entries of another list.
     */
    public StyleList(StyleList list)
    {
        for (int i = 0; i < list.size(); i++)
        {
            StyleListEntry entry = list.getStyleListEntry(i);
            addStyleListEntry(new StyleListEntry(entry.getStyleName(), entry.getStylePath()));
        }
    }

    public int size()
    {
        return m_entries.size();
    }

    public StyleListEntry getStyleListEntry(int index)
    {
        return (StyleListEntry)m_entries.elementAt(index);
    }

    public void addStyleListEntry(StyleListEntry entry)
    {
        m_entries.addElement(entry);
    }

    /**
     * Returns the index of the style with the path, or -1 when none has it.
     */
    public int getStyleIndex(String path)
    {
        for (int i = 0; i < size(); i++)
        {
            if (getStyleListEntry(i).getStylePath().equals(path))
                return i;
        }
        return -1;
    }

    /**
     * Adds each standard style that the list does not hold.
     */
    public void addRequiredStyles()
    {
        for (int i = 0; i < GraphStandardStyles.STYLES.length; i++)
        {
            String path = GraphStandardStyles.STYLES[i][1];
            if (getStyleIndex(path) == -1)
                addStyleListEntry(new StyleListEntry(GraphStandardStyles.getStyleName(path, null), path));
        }
    }

    /**
     * Names the standard styles in the locale.
     */
    public void setLocale(Locale loc)
    {
        for (int i = 0; i < size(); i++)
        {
            String name = GraphStandardStyles.getStyleName(getStyleListEntry(i).getStylePath(), loc);
            if (name != null)
                getStyleListEntry(i).setStyleName(name);
        }
    }
}
