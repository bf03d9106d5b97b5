package oracle.dss.graph.gui;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * The standard graph styles: their GraphGUIBundle name keys and the paths of
 * their XML files (under src/main/resources).
 */
public class GraphStandardStyles
{
    // name key, path
    static final String[][] STYLES = {
        {"styleStandard", "oracle/dss/graph/gui/styles/standard.xml"},
        {"styleNeon", "oracle/dss/graph/gui/styles/neon.xml"}
    };

    /**
     * Returns a new list of the standard styles.
     */
    public static StyleList getStandardStyleList()
    {
        StyleList list = new StyleList();
        list.addRequiredStyles();
        return list;
    }

    /**
     * Returns the name of the standard style with the path in the locale (the
     * default locale when null), or null when the path is no standard style's.
     */
    static String getStyleName(String path, Locale loc)
    {
        for (int i = 0; i < STYLES.length; i++)
        {
            if (STYLES[i][1].equals(path))
                return ResourceBundle.getBundle("oracle.dss.graph.gui.resource.GraphGUIBundle",
                        loc == null ? Locale.getDefault() : loc).getString(STYLES[i][0]);
        }
        return null;
    }
}
