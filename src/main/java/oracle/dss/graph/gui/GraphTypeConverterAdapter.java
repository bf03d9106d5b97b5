/*
 * Translates between the integer graph-type codes a UIGraphType holds and the type/subtype pairs
 * of a graph-type selection dialog, and keeps the list of Type and Subtype entries that dialog
 * offers. getTypeAndSubtype runs the graph's code through initialize to get a pair.
 * setTypeAndSubtype sends a pair through prepareToApply back to a code, which apply writes only
 * when it differs. The type list is built lazily by the first getTypes call, which then fills
 * every name and description from a ResourceBundle chosen by the constructor or setLocale. The
 * m_isThin flag selects alternate name keys, and cleanUp empties the list and drops the bundle.
 */
package oracle.dss.graph.gui;

import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import oracle.dss.graph.GraphTypeAndSubtype;
import oracle.dss.graph.GraphTypeConverter;
import oracle.dss.graph.Subtype;
import oracle.dss.graph.Type;
import oracle.dss.graph.UIGraphType;

/**
 * The GraphTypeConverterAdapter class translates the algorithm for determining which type and subtype in the Graph Type
 * Selection dialog box correspond with a particular graph type.
 */
public class GraphTypeConverterAdapter implements GraphTypeConverter
{

    /** constant indicating Bar type */
    public static final int TYPE_BAR                = 0;

    /** constant indicating Horizontal Bar type */
    public static final int TYPE_HORIZONTAL_BAR     = 1;

    /** constant indicating Line type */
    public static final int TYPE_LINE               = 2;

    /** constant indicating Horizontal Line type */
    public static final int TYPE_HORIZONTAL_LINE    = 3;

    /** constant indicating Area type */
    public static final int TYPE_AREA               = 5;

    /** constant indicating Horizontal Area type */
    public static final int TYPE_HORIZONTAL_AREA    = 6;

    /** constant indicating Combination type */
    public static final int TYPE_COMBINATION        = 7;

    /** constant indicating Pareto type */
    public static final int TYPE_PARETO             = 8;

    /** constant indicating Pie type */
    public static final int TYPE_PIE                = 9;

    /** constant indicating Stock type */
    public static final int TYPE_STOCK              = 14;

    /** constant indicating ThreeD type */
    public static final int TYPE_THREED             = 15;

    /** constant indicating Histogram type */
    public static final int TYPE_HISTOGRAM          = 16;

    /** constant indicating Spectral type */
    public static final int TYPE_SPECTRAL           = 17;    

    /** constant indicating Circular type */
    public static final int TYPE_CIRCULAR           = 18;

    /** constant indicating Scatter/Bubble type */
    public static final int TYPE_SCATTER_BUBBLE               = 19;

    /** constant indicating Select a Point type */
    public static final int TYPE_LINE_SELECT_POINT  = 20;    

    /** constant indicating Funnel type */
    public static final int TYPE_FUNNEL             = 21;    
     
    /** constant indicating Maximum type number */
    protected static final int MAX_TYPE             = TYPE_FUNNEL; 

    /** constant indicating vertical bar Clustered subtype */
    public static final int BAR_VERT_CLUST          = 0;

    /** constant indicating vertical bar Dual Axes subtype */
    public static final int BAR_VERT_CLUST2Y        = 1;

    /** constant indicating vertical bar Split Dual Axes subtype */
    public static final int BAR_VERT_CLUST_SPLIT2Y  = 2;

    /** constant indicating vertical bar Percent subtype */
    public static final int BAR_VERT_PERCENT        = 3;

    /** constant indicating vertical bar Stacked subtype */
    public static final int BAR_VERT_STACK          = 4;

    /** constant indicating vertical bar Stacked Dual Axes subtype */
    public static final int BAR_VERT_STACK2Y        = 5;

    /** constant indicating vertical bar Split Stacked Dual Axes subtype */
    public static final int BAR_VERT_STACK_SPLIT2Y  = 6;

    /** constant indicating horizontal bar Clustered subtype */
    public static final int BAR_HORIZ_CLUST         = 7;

    /** constant indicating horizontal bar Dual Axes subtype */
    public static final int BAR_HORIZ_CLUST_2Y      = 8;

    /** constant indicating horizontal bar Split Dual Axes subtype */
    public static final int BAR_HORIZ_CLUST_SPLIT2Y= 9;

    /** constant indicating horizontal bar Percent subtype */
    public static final int BAR_HORIZ_PERCENT       = 10;

    /** constant indicating horizontal bar Stacked subtype */
    public static final int BAR_HORIZ_STACK         = 11;

    /** constant indicating horizontal bar Stacked Dual Axes subtype */
    public static final int BAR_HORIZ_STACK_2Y      = 12;

    /** constant indicating horizontal bar Split Stacked Dual Axes subtype */
    public static final int BAR_HORIZ_STACK_SPLIT2Y= 13;

    /** constant indicating vertical line Real subtype */
    public static final int LINE_VERT_ABS           = 14;

    /** constant indicating vertical line Dual Axes subtype */
    public static final int LINE_VERT_ABS_2Y        = 15;

    /** constant indicating vertical line Split Dual Axes subtype */
    public static final int LINE_VERT_ABS_SPLIT2Y   = 16;

    /** constant indicating vertical line Percent subtype */
    public static final int LINE_VERT_PERCENT       = 17;

    /** constant indicating vertical line Stacked subtype */
    public static final int LINE_VERT_STACK         = 18;

    /** constant indicating vertical line Stacked Dual Axes subtype */
    public static final int LINE_VERT_STACK_2Y      = 19;

    /** constant indicating vertical line Split Stacked Dual Axes subtype */
    public static final int LINE_VERT_STACK_SPLIT2Y= 20;

    /** constant indicating horizontal line Real subtype */
    public static final int LINE_HORIZ_ABS            = 21;

    /** constant indicating horizontal line Dual Axes subtype */
    public static final int LINE_HORIZ_ABS_2Y         = 22;

    /** constant indicating horizontal line Split Dual Axes subtype */
    public static final int LINE_HORIZ_ABS_SPLIT2Y    = 23;

    /** constant indicating horizontal line Percent subtype */
    public static final int LINE_HORIZ_PERCENT        = 24;

    /** constant indicating horizontal line Stacked subtype */
    public static final int LINE_HORIZ_STACK          = 25;

    /** constant indicating horizontal line Stacked Dual Axes subtype */
    public static final int LINE_HORIZ_STACK_2Y       = 26;

    /** constant indicating horizontal line Split Stacked Dual Axes subtype */
    public static final int LINE_HORIZ_STACK_SPLIT2Y       = 27;

    /** constant indicating vertical area Real subtype */
    public static final int AREA_VERT_ABS           = 31;

    /** constant indicating vertical area Split Dual Axes subtype */
    public static final int AREA_VERT_ABS_SPLIT2Y        = 32;

    /** constant indicating vertical area Percent subtype */
    public static final int AREA_VERT_PERCENT                = 33;

    /** constant indicating vertical area Stacked subtype */
    public static final int AREA_VERT_STACK                  = 34;

    /** constant indicating vertical area Split Stacked Dual Axes subtype */
    public static final int AREA_VERT_STACK_SPLIT2Y       = 35;


    /** constant indicating horizontal area Real subtype */
    public static final int AREA_HORIZ_ABS                      = 36;

    /** constant indicating horizontal area Split Dual Axes subtype */
    public static final int AREA_HORIZ_ABS_SPLIT2Y              = 37;

    /** constant indicating horizontal area Percent subtype */
    public static final int AREA_HORIZ_PERCENT              = 38;

    /** constant indicating horizontal area Stacked subtype */
    public static final int AREA_HORIZ_STACK                    = 39;

    /** constant indicating horizontal area Split Stacked Dual Axes subtype */
    public static final int AREA_HORIZ_STACK_SPLIT2Y       = 40;


    /** constant indicating Combination subtype */
    public static final int COMBO_GRAPH                                 = 41;

    /** constant indicating Combination Dual Axes subtype */
    public static final int COMBO_GRAPH_2Y                      = 42;

    /** constant indicating Pareto subtype */
    public static final int PARETO                              = 43;

    /** constant indicating Pie Real subtype */
    public static final int PIE                                     = 44;

    /** constant indicating Pie Multi Real subtype */
    public static final int PIE_MULTI                       = 45;

    /** constant indicating Pie Bar Real subtype */
    public static final int PIE_BAR                         = 46;

    /** constant indicating Pie Ring Real subtype */
    public static final int RING                            = 47;

    /** constant indicating Pie Ring Multi Real subtype */
    public static final int RING_MULTI                      = 48;

    /** constant indicating Pie Ring Bar Real subtype */
    public static final int RING_BAR                                    = 49;

    /** constant indicating Pie Multi Percent subtype */
    public static final int PIE_MULTI_PROP              = 50;

    /** constant indicating Pie Ring Multi Percent subtype */
    public static final int RING_MULTI_PROP             = 51;

    /** constant indicating Circular Polar Real subtype */
    public static final int POLAR                               = 52;

    /** constant indicating Circular Dual Axes subtype */
    public static final int POLAR_2Y                            = 53;

    /** constant indicating Radar Real subtype */
    public static final int RADAR_LINE                  = 54;

    /** constant indicating Radar Area subtype */
    public static final int RADAR_AREA                  = 55;

    /** constant indicating Radar Dual Axes subtype */
    public static final int RADAR_LINE_2Y               = 56;

    /** constant indicating Scatter Real subtype */
    public static final int SCATTER                         = 57;

    /** constant indicating Scatter Dual Axes subtype */
    public static final int SCATTER_2Y                  = 58;

    /** constant indicating Scatter with Label Real subtype */
    public static final int SCATTER_LABELS             = 59;

    /** constant indicating Scatter with Label Dual Axes subtype */
    public static final int SCATTER_LABELS_2Y        = 60;

    /** constant indicating Bubble Real subtype */
    public static final int BUBBLE                              = 61;

    /** constant indicating Bubble Dual Axes subtype */
    public static final int BUBBLE_2Y                   = 62;

    /** constant indicating Bubble with Label Real subtype */
    public static final int BUBBLE_LABELS                       = 63;

    /** constant indicating Bubble with Label Dual Axes subtype */
    public static final int BUBBLE_LABELS_2Y            = 64;

    /** constant indicating Stock HiLo, Close Real subtype */
    public static final int STOCK_HILO_CLOSE            = 65;

    /** constant indicating Stock HiLo, Close, Volume Real subtype */
    public static final int STOCK_HILO_CLOSE_VOLUME     = 66;

    /** constant indicating Stock OHLC Candles subtype */
    public static final int STOCK_OHLC_CANDLE                   = 67;

    /** constant indicating Stock OHLC Candles Volume subtype */
    public static final int STOCK_OHLC_CANDLE_VOLUME    = 68;

    /** constant indicating Stock Open HiLo, Close subtype */
    public static final int STOCK_OPEN_HILO_CLOSE       = 69;

    /** constant indicating Stock Real Dual Axes subtype */
    public static final int STOCK_2Y                            = 70;

    /** constant indicating Stock Open Close Candles subtype */
    public static final int STOCK_CANDLE                        = 71;

    /** constant indicating Stock Open Close Candles Volume subtype */
    public static final int STOCK_CANDLE_VOLUME         = 72;

    /** constant indicating Stock HiLo subtype */
    public static final int STOCK_HILO                      = 73;

    /** constant indicating Stock HiLo Dual Axes subtype */
    public static final int STOCK_HILO_2Y               = 74;

    /** constant indicating Stock HiLo, Close Dual Axes subtype */
    public static final int STOCK_HILO_CLOSE2Y                  = 75;

    /** constant indicating Stock HiLo, Close Split Dual Axes subtype */
    public static final int STOCK_HILO_CLOSE_SPLIT2Y           = 76;

    /** constant indicating Stock HiLo, Split Dual Axes subtype */
    public static final int STOCK_HILO_SPLIT2Y          = 77;

    /** constant indicating Stock HiLo, Volume subtype */
    public static final int STOCK_HILO_VOLUME           = 78;

    /** constant indicating Stock Split Dual Axes subtype */
    public static final int STOCK_SPLIT_2Y              = 79;

    /** constant indicating Stock Volume subtype */
    public static final int STOCK_VOLUME                        = 80;

    /** constant indicating 3D Bar subtype */
    public static final int THREED_BAR                      = 81;
    
    /** constant indicating 3D Cube Real subtype */
    public static final int THREED_CUBE                 = 82;

    /** constant indicating 3D Area Series subtype */
    public static final int THREED_AREA_SERIES              = 83;

    /** constant indicating 3D Ribbon Series subtype */
    public static final int THREED_RIBBON_SERIES            = 84;

    /** constant indicating 3D Surface Real subtype */
    public static final int THREED_SURFACE                  = 85;

    /** constant indicating 3D Surface Sides Real subtype */
    public static final int THREED_SURFACE_SIDES    = 86;

    /** constant indicating 3D Area Group subtype */
    public static final int THREED_AREA_GROUP              = 87;

    /** constant indicating 3D Diamond subtype */
    public static final int THREED_DIAMOND                      = 88;

    /** constant indicating 3D Octagon subtype */
    public static final int THREED_OCTAGON                  = 89;

    /** constant indicating 3D Pyramid subtype */
    public static final int THREED_PYRAMID                  = 90;

    /** constant indicating 3D Ribbon Group Real subtype */
    public static final int THREED_RIBBON_GROUP                = 91;

    /** constant indicating 3D Surface HoneyComb subtype */
    public static final int THREED_SURFACE_HONEYCOMB    = 92;

    /** constant indicating Horizontal Histogram Real subtype */
    public static final int HIST_HORIZ              = 93;

    /** constant indicating Vertical Histogram Real subtype */
    public static final int HIST_VERT               = 94;

    /** constant indicating Spectral subtype */
    public static final int SPECTRAL                = 95; 

    /** constant indicating Bar Vertical FLoating Stacked subtype */
    public static final int BAR_VERT_FLOAT_STACK     = 96;

    /** constant indicating Line Select a Point subtype */
    public static final int LINE_SELECT_POINT                   = 97;

    /** constant indicating Funnel subtype */
    public static final int FUNNEL                      = 98;
 
    /** constant indicating Maximum subtype number */
    protected static final int MAX_SUBTYPE              = FUNNEL;    

    /**
     * Selectors passed to getTypeResource and getSubtypeResource. RESOURCE_SUBTYPE_NAME is defined
     * as RESOURCE_TYPE_NAME, so both are 0. getSubtypeResource returns the name key for 0 and the
     * description key for any other value, so 1 here is just the first value that is not the name
     * selector. getTypeResource never reads its selector, because each type has only one string.
     */
    protected static final int RESOURCE_TYPE_NAME       = 0;
    protected static final int RESOURCE_SUBTYPE_NAME    = RESOURCE_TYPE_NAME;
    protected static final int RESOURCE_SUBTYPE_DESC    = 1;

    /**
     * The constructor method for the GraphTypeConverterAdapter class.
     */
    public GraphTypeConverterAdapter()
    {
        // Loads the bundle for the JVM default locale so that rBundle is set before any getTypes
        // call needs it. The type list itself is not built here; it is created on first use.
        updateResourceBundle(null);
    }

    /**
     * This method returns a GraphTypeAndSubtype object that specifies the type and subtype for the Graph Type Selection 
     * dialog box to highlight according to the graph's type.
     * @param g The graph for which you want to determine the type.
     *
     * @return The type-subtype combination in the GraphTypeAndSubtype object.
     */
    @Override
    public GraphTypeAndSubtype getTypeAndSubtype(UIGraphType g)
    {
        // initialize reads the graph's current code on every call, and nothing is cached, so the
        // pair always reflects the graph as it is now. A code with no case, such as 3, comes back
        // as (0, 0), which equals TYPE_BAR with BAR_VERT_CLUST. That is the same pair code 17
        // yields.
        GraphTypeAndSubtype    types = initialize(g);
        return types;
    }

    /**
     * This method sets a GraphTypeAndSubtype object that specifies the type and subtype
     * for the graph to change to.
     * @param g The graph you want to change.
     * @param types The type and subtype the graph should get.
     *
     */
    @Override
    public void setTypeAndSubtype(UIGraphType g, GraphTypeAndSubtype types)
    {
        // The pair is read straight from the public fields of types. A null types throws
        // NullPointerException before the graph is touched.
        int     type = 0;
        int     subtype = 0;
        type = types.type;
        subtype = types.subtype;
        // apply converts the pair and updates the graph. A pair prepareToApply does not recognise
        // becomes code 0, which initialize reads back as TYPE_THREED with THREED_BAR, so an
        // invalid pair does not round-trip.
        apply(g, type, subtype);
    }


    /**
     * Adds a Type object to the list of types.
     * @param newType    The type you want to add.
     */
    public void addType(Type newType)
    {
        // Goes through getTypes, so the built-in list is created and named first if it does not
        // exist yet; the new entry lands after the 12 built-ins. Strings are not reloaded here, so
        // the new Type keeps the name it was given. Only a later setLocale on the built list
        // re-reads strings, and it renames only ids that have a case in the resource switches.
        getTypes().addElement(newType);
    }


    /**
     * Adds a Type object after the type specified.
     * @param newType    The type you want to add.
     * @param afterType    The type location after which you want to insert this type.
     * Specify a type constant to insert a new type after another. Inserts the type at the start of the
     * type list if you specify a -1 or a type that is not in the list.
     */
    public void addType(Type newType, int  afterType)
    {
        // The default position is the front of the list. For an afterType of -1 or below, index
        // stays 0. For an id not in the list, getTypeIndex returns -1 and index becomes 0 as well.
        // Example: with the built-in order BAR, HORIZONTAL_BAR, PIE, ..., an afterType of
        // TYPE_HORIZONTAL_BAR is found at 1, so the new type is inserted at 2, just before PIE.
        int    index = 0;
        if (afterType > -1)
            index = getTypeIndex(afterType) + 1;
        if (index == -1)
            getTypes().addElement(newType);
        else
            getTypes().insertElementAt(newType, index);
    }

    /**
     * Deletes a type from the list of types.
     * @param typeID    The type you want to remove. You can remove a custom or built-in type.
     */
    public void removeType(int typeID)
    {
        // getTypeIndex returns the first match, so if two entries share an id, each call removes
        // only the earlier one. An id that is not present leaves the list unchanged. Built-in
        // types can be removed the same way, and getTypeAndSubtype can still report a removed
        // type, because initialize never consults the list.
        int    index = getTypeIndex(typeID);
        if ( index > -1 )
            getTypes().removeElementAt(index);
    }

    /**
     * Finds the Type object for a type  and returns the Type
     * object.
     * @param typeID    The type you want to return.
     * @return  The Type object associated with a type.
     */
    public Type getType(int typeID)
    {
        // Returns the stored Type reference held in the Vector. Changes to its fields or its
        // subtype Vector are therefore seen by every user of this list. An id that is not in the
        // list yields null. This includes types such as TYPE_HORIZONTAL_LINE, which initialize can
        // report but the built-in list never contains.
        int    index = getTypeIndex(typeID);
        if (index == -1)
        {
            return null;
        }
        else
            return (Type)getTypes().elementAt(index);
    }

    
     /**
     * Returns the number of types in the list of types
     * that this object stores.
     * @return The number of types in the list of types.
     */
    public int getNumberOfTypes()
    {
        // Counting forces the lazy build, so the result is at least 12 on a fresh object unless
        // built-ins have been removed.
        return getTypes().size();
    }

    /**
     * Returns the list of types that this object stores.
     * @return The Vector containing this object's list of types.
     */
    @Override
    public Vector getTypes()
    {
        // Lazy construction: the list is made once and then reused. initializeTypeList assigns
        // m_types before loadStringResources runs, so the getTypes call inside loadStringResources
        // sees a non-null list and returns it instead of building again. After cleanUp sets
        // m_types to null, the next call builds fresh Type and Subtype objects.
        if (m_types == null)
        {
            initializeTypeList();
            loadStringResources();
        }
        // Returns the live Vector itself. Callers that add, remove or reorder elements change this
        // object's list directly, and addType, removeType and getTypeIndex all operate on that
        // same Vector.
        return m_types;
    }

    /**
     * Swaps the bundle for loc, or for the default locale when loc is null. If the list is already
     * built, names and descriptions are reloaded in place. If not, the new bundle is simply used
     * when getTypes first builds it. This is also the way to refresh names after setThin, since
     * setThin alone reloads nothing.
     */
    public void setLocale(Locale loc)
    {
        updateResourceBundle(loc);
        if (m_types != null)
        {
            loadStringResources();
        }
    }

    /**
     * Creates the built-in catalogue: one Vector of Subtype per dialog type, then 12 Type entries
     * in the order the dialog lists them, each holding its Vector. Subtype names, descriptions and
     * Type names are passed as null and filled afterwards by loadStringResources. Each Subtype and
     * Type also gets two image paths. The two trailing Type booleans are true for most types, but
     * the first is false for TYPE_STOCK and the second is false for TYPE_THREED and TYPE_FUNNEL.
     */
    protected void initializeTypeList()
    {

        // Entries follow dialog order, not constant order. BAR_VERT_FLOAT_STACK, valued 96, comes
        // last, after the seven subtypes valued 0 to 6.
        Vector    bar = new Vector();
        bar.addElement(new Subtype(BAR_VERT_CLUST, null, null, "images/BAR_VERT_CLUST_3D.gif", "images/bar_large.png"));
        bar.addElement(new Subtype(BAR_VERT_CLUST2Y, null, null, "images/BAR_VERT_CLUST2Y_3D.gif", "images/bar_dual_Y.png"));
        bar.addElement(new Subtype(BAR_VERT_CLUST_SPLIT2Y, null, null, "images/BAR_VERT_CLUST_SPLIT2Y_3D.gif", "images/bar_split_dual_Y.png"));
        bar.addElement(new Subtype(BAR_VERT_PERCENT, null, null, "images/BAR_VERT_PERCENT_3D.gif", "images/bar_percent.png"));
        bar.addElement(new Subtype(BAR_VERT_STACK, null, null, "images/BAR_VERT_STACK_3D.gif", "images/bar_stacked.png"));
        bar.addElement(new Subtype(BAR_VERT_STACK2Y, null, null,    "images/BAR_VERT_STACK2Y_3D.gif", "images/bar_stacked_dual_y.png"));
        bar.addElement(new Subtype(BAR_VERT_STACK_SPLIT2Y, null, null, "images/BAR_VERT_STACK_SPLIT2Y_3D.gif", "images/bar_split_dual_y_stacked.png"));
        bar.addElement(new Subtype(BAR_VERT_FLOAT_STACK, null, null, "images/BAR_VERT_FLOAT_STACK.gif", "images/bar_floating_stacked.png"));

        // Horizontal bar offers seven subtypes, matching the vertical ones except that it has no
        // floating stacked entry.
        Vector    hbar = new Vector();
        hbar.addElement(new Subtype(BAR_HORIZ_CLUST, null, null, "images/BAR_HORIZ_CLUST_3D.gif", "images/horz_bar.png"));
        hbar.addElement(new Subtype(BAR_HORIZ_CLUST_2Y, null, null, "images/BAR_HORIZ_CLUST2Y_3D.gif", "images/horz_bar_dual_y.png"));
        hbar.addElement(new Subtype(BAR_HORIZ_CLUST_SPLIT2Y, null, null, "images/BAR_HORIZ_CLUST_SPLIT2Y_3D.gif", "images/horz_bar_split_dual_y.png"));
        hbar.addElement(new Subtype(BAR_HORIZ_PERCENT, null, null, "images/BAR_HORIZ_PERCENT_3D.gif", "images/horz_bar_percent.png"));
        hbar.addElement(new Subtype(BAR_HORIZ_STACK, null, null, "images/BAR_HORIZ_STACK_3D.gif", "images/horz_bar_stacked.png"));
        hbar.addElement(new Subtype(BAR_HORIZ_STACK_2Y, null, null, "images/BAR_HORIZ_STACK2Y_3D.gif", "images/horz_bar_stacked_dual_y.png"));
        hbar.addElement(new Subtype(BAR_HORIZ_STACK_SPLIT2Y, null, null, "images/BAR_HORIZ_STACK_SPLIT2Y_3D.gif", "images/horz_bar_split_dual_y.png"));

        // Only vertical line subtypes appear here. The LINE_HORIZ constants and
        // TYPE_HORIZONTAL_LINE are never added, although initialize and prepareToApply still map
        // them.
        Vector    line = new Vector();
        line.addElement(new Subtype(LINE_VERT_ABS, null, null, "images/LINE_VERT_ABS_3D.gif", "images/line_large.png"));
        line.addElement(new Subtype(LINE_VERT_ABS_2Y, null, null, "images/LINE_VERT_ABS_2Y_3D.gif", "images/line_dual_y.png"));
        line.addElement(new Subtype(LINE_VERT_ABS_SPLIT2Y, null, null, "images/LINE_VERT_ABS_SPLIT2Y_3D.gif", "images/line_split_dual_y.png"));
        line.addElement(new Subtype(LINE_VERT_PERCENT, null, null, "images/LINE_VERT_PERCENT_3D.gif", "images/line_percent.png"));
        line.addElement(new Subtype(LINE_VERT_STACK, null, null, "images/LINE_VERT_STACK_3D.gif", "images/line_stacked.png"));
        line.addElement(new Subtype(LINE_VERT_STACK_2Y, null, null, "images/LINE_VERT_STACK_2Y_3D.gif", "images/line_dual_Y_stacked.png"));
        line.addElement(new Subtype(LINE_VERT_STACK_SPLIT2Y, null, null,    "images/LINE_VERT_STACK_SPLIT2Y_3D.gif", "images/line_split_dual_y_stacked.png"));

        // Vertical area lists five subtypes. The horizontal area constants are handled by both
        // converters but are not offered in this list.
        Vector    area = new Vector();
        area.addElement(new Subtype(AREA_VERT_ABS, null, null, "images/AREA_VERT_ABS_3D.gif", "images/area_large.png"));
        area.addElement(new Subtype(AREA_VERT_ABS_SPLIT2Y, null, null, "images/AREA_VERT_ABS_SPLIT2Y_3D.gif", "images/area_split_y.png"));
        area.addElement(new Subtype(AREA_VERT_PERCENT, null, null, "images/AREA_VERT_PERCENT_3D.gif", "images/area_percent.png"));
        area.addElement(new Subtype(AREA_VERT_STACK, null, null, "images/AREA_VERT_STACK_3D.gif", "images/area_stack.png"));
        area.addElement(new Subtype(AREA_VERT_STACK_SPLIT2Y, null, null, "images/AREA_VERT_STACK_SPLIT2Y_3D.gif", "images/area_split_y_stack.png"));

        // Combination has a plain and a dual-axes entry, matching graph codes 97 and 98 in the
        // converters.
        Vector    combination = new Vector();
        combination.addElement(new Subtype(COMBO_GRAPH, null, null, "images/COMBO_GRAPH_3D.gif", "images/combo.png"));
        combination.addElement(new Subtype(COMBO_GRAPH_2Y, null, null, "images/COMBO_GRAPH_2Y_3D.gif", "images/dual_y_combo.png"));

        Vector    pareto = new Vector();
        pareto.addElement(new Subtype(PARETO, null, null, "images/THREED_PARETO.gif", "images/pareto.png"));

        // The pie list holds six subtypes. PIE_MULTI_PROP and RING_MULTI_PROP, which initialize
        // returns for codes 59 and 60, are not among them.
        Vector    pie = new Vector();
        pie.addElement(new Subtype(PIE, null, null, "images/PIE_3D.gif", "images/pie_large.png"));
        pie.addElement(new Subtype(PIE_MULTI, null, null, "images/PIE_MULTI_3D.gif", "images/pie_multi.png"));
        pie.addElement(new Subtype(PIE_BAR, null, null, "images/PIE_BAR_3D.gif", "images/pie_bar.png"));
        pie.addElement(new Subtype(RING, null, null, "images/RING_3D.gif", "images/pie_ring.png"));
        pie.addElement(new Subtype(RING_MULTI, null, null, "images/RING_MULTI_3D.gif", "images/pie_ring_multi.png"));
        pie.addElement(new Subtype(RING_BAR, null, null, "images/RING_BAR_3D.gif", "images/pie_ring_bar.png"));

        // Circular offers only POLAR and RADAR_LINE. POLAR_2Y, RADAR_AREA and RADAR_LINE_2Y are
        // reachable through the converters but have no entry here. A graph with code 66 therefore
        // maps to a subtype this Vector does not contain.
        Vector    circular = new Vector();
        circular.addElement(new Subtype(POLAR, null, null, "images/POLAR_3D.gif", "images/circular_polar.png"));
        circular.addElement(new Subtype(RADAR_LINE, null, null, "images/RADAR_LINE.gif", "images/circular_radar.png"));

        // Scatter/bubble offers four subtypes. The label variants returned for codes 63, 64, 90
        // and 92 have no entry.
        Vector    scatterBubble = new Vector();
        scatterBubble.addElement(new Subtype(SCATTER, null, null, "images/SCATTER_3D.gif", "images/scatter.png"));
        scatterBubble.addElement(new Subtype(SCATTER_2Y, null, null, "images/SCATTER_2Y_3D.gif", "images/dual_scatter.png"));
        scatterBubble.addElement(new Subtype(BUBBLE, null, null, "images/BUBBLE_3D.gif", "images/bubble.png"));
        scatterBubble.addElement(new Subtype(BUBBLE_2Y, null, null, "images/BUBBLE_2Y_3D.gif", "images/bubble_dual_y.png"));

        // Eight stock subtypes, in dialog order rather than constant order; STOCK_VOLUME, valued
        // 80, sits fourth. Stock codes such as 73, which initialize maps to STOCK_HILO, resolve to
        // subtypes not listed here.
        Vector    stockmkt = new Vector();
        stockmkt.addElement(new Subtype(STOCK_HILO_CLOSE, null, null, "images/STOCK_HILO_CLOSE.gif", "images/hi_low_close.png"));
        stockmkt.addElement(new Subtype(STOCK_HILO_CLOSE_VOLUME, null, null, "images/STOCK_HILO_CLOSE_VOLUME.gif", "images/hi_lo_close_w_volume.png"));
        stockmkt.addElement(new Subtype(STOCK_OPEN_HILO_CLOSE, null, null, "images/STOCK_OPEN_HILO_CLOSE.gif", "images/open_hi_lo_close.png"));
        stockmkt.addElement(new Subtype(STOCK_VOLUME, null, null, "images/STOCK_VOLUME.gif", "images/open_hi_lo_close_w_vol.png"));
        stockmkt.addElement(new Subtype(STOCK_CANDLE, null, null, "images/STOCK_CANDLE.gif", "images/open_close_candle.png"));
        stockmkt.addElement(new Subtype(STOCK_CANDLE_VOLUME, null, null, "images/STOCK_CANDLE_VOLUME.gif", "images/open_close_candle_w_vol.png"));
        stockmkt.addElement(new Subtype(STOCK_OHLC_CANDLE, null, null, "images/STOCK_OHLC_CANDLE.gif", "images/open_hi_lo_close_candle.png"));
        stockmkt.addElement(new Subtype(STOCK_OHLC_CANDLE_VOLUME, null, null, "images/STOCK_OHLC_CANDLE_VOLUME.gif", "images/open_hi_lo_close_candle_w_vol.png"));

        // Five of the twelve 3D subtypes that initialize can return are offered. Pyramid, octagon,
        // diamond, the two group forms and the sides and honeycomb surfaces are not.
        Vector    threeD = new Vector();
        threeD.addElement(new Subtype(THREED_BAR, null, null, "images/THREED_BAR.gif", "images/3d_bar.png"));
        threeD.addElement(new Subtype(THREED_CUBE, null, null, "images/THREED_CUBE.gif", "images/3d_cube.png"));
        threeD.addElement(new Subtype(THREED_AREA_SERIES, null, null, "images/THREED_AREA_SERIES.gif", "images/3d_area.png"));
        threeD.addElement(new Subtype(THREED_RIBBON_SERIES, null, null, "images/THREED_RIBBON_SERIES.gif", "images/3d_ribbon.png"));
        threeD.addElement(new Subtype(THREED_SURFACE, null, null, "images/THREED_SURFACE.gif", "images/3d_surface.png"));
        
        // Funnel has a single subtype, paired with graph code 100 in the converters.
        Vector funnel = new Vector();
        funnel.addElement(new Subtype(FUNNEL, null, null, "images/FUNNEL.gif", "images/funnel_large.png"));

        // The outer list is assigned only after every subtype Vector exists, and this is the field
        // getTypes tests for null. Histogram, spectral, horizontal line, horizontal area and
        // select-a-point types have constants and conversions but no Type here, so getType returns
        // null for them.
        m_types = new Vector();
        m_types.addElement(new Type(TYPE_BAR, null, "images/bar.png", new String("images/es_bar_vert_clust.gif"), bar, true, true));
        m_types.addElement(new Type(TYPE_HORIZONTAL_BAR, null, "images/horizontalbar.png", "images/es_bar_horiz_clust.gif", hbar, true, true));
        m_types.addElement(new Type(TYPE_PIE, null, "images/pie.png", "images/es_pie.gif", pie, true, true));
        m_types.addElement(new Type(TYPE_LINE, null, "images/line.png", "images/es_line_vert_abs.gif", line, true, true));
        m_types.addElement(new Type(TYPE_AREA, null, "images/area.png", "images/es_area_vert_abs.gif", area, true, true));
        m_types.addElement(new Type(TYPE_COMBINATION, null, "images/combination.png", "images/es_combo_graph.gif", combination, true, true));

        m_types.addElement(new Type(TYPE_SCATTER_BUBBLE, null, "images/scatterbubble.png", "images/es_scatter_bubble.gif", scatterBubble, true, true));
        m_types.addElement(new Type(TYPE_STOCK, null, "images/stockgraph.png", "images/es_stock_hilo_close.gif", stockmkt, false, true));
        m_types.addElement(new Type(TYPE_CIRCULAR, null, "images/circular.png", "images/es_circular.gif", circular, true, true));
        m_types.addElement(new Type(TYPE_PARETO, null, "images/paretograph.png", "images/es_pareto.gif", pareto, true, true));
        m_types.addElement(new Type(TYPE_THREED, null, "images/3Dbargraph.png", "images/es_threed_bar.gif", threeD, true, false));
        m_types.addElement(new Type(TYPE_FUNNEL, null, "images/funnel.png", "images/es_funnel.gif", funnel, true, false));
    }

    /**
     * Walks every Type and each of its Subtypes and overwrites the name and description with
     * bundle text. A null lookup leaves the existing value, which is how ids with no case, such as
     * custom types added through addType, keep their own names. Every built-in type and subtype
     * has a case, so all built-in strings are replaced. ResourceBundle.getString throws
     * MissingResourceException for an absent key, which stops the pass part way. rBundle must be
     * non-null.
     */
    protected void loadStringResources()
    {
        // This getTypes call does not recurse, because both callers invoke this method only after
        // m_types has been assigned.
        Vector    typeList = getTypes(), subtypeList;
        Type    type;
        Subtype    subtype;
        int        t, st;
        String    resource;

        for (t = 0; t < typeList.size(); t++)
        {
            type = (Type)typeList.elementAt(t);
            // Type names use one key per type; the selector passed here has no effect on the
            // result.
            resource = getTypeResource(type.id, RESOURCE_TYPE_NAME);
            if (resource != null)
                type.name = resource;
            // type.subtypes is dereferenced without a check, so every Type in the list, custom
            // ones included, needs a non-null subtype Vector.
            for (st = 0; st < type.subtypes.size(); st++)
            {
                subtype = (Subtype)type.subtypes.elementAt(st);
                // Names and descriptions are looked up separately. RESOURCE_SUBTYPE_NAME is 0, so
                // this call gets the name key and the next call gets the description key.
                resource = getSubtypeResource(subtype.id, RESOURCE_SUBTYPE_NAME);
                if (resource != null) 
                    subtype.name = resource;
                resource = getSubtypeResource(subtype.id, RESOURCE_SUBTYPE_DESC);
                if (resource != null)
                    subtype.description = resource;
            }
        }
    }

    /**
     * Returns the bundle text for a type's display name, or null for an id with no case. For
     * TYPE_CIRCULAR and TYPE_SCATTER_BUBBLE, the key depends on m_isThin at the moment of the
     * call. The thin text therefore appears only when strings are loaded after setThin(true).
     */
    protected String getTypeResource(int typeID, int resourceType)
    {
        String    resource = null;

        switch (typeID)
        {
        case TYPE_BAR:
                resource = rBundle.getString("GraphTypeBar");
                break;
        case TYPE_HORIZONTAL_BAR:
                resource = rBundle.getString("Horizontal Bar");
                break;
        case TYPE_LINE:
        resource = rBundle.getString("GraphTypeLine");
                break;
        case TYPE_AREA:
            resource = rBundle.getString("GraphTypeArea");
            break;
        case TYPE_COMBINATION:
            resource = rBundle.getString("Combination");
            break;
        case TYPE_PIE:
            resource = rBundle.getString("Pie");
            break;
        case TYPE_STOCK:
            resource = rBundle.getString("Stock Market");
            break;
        case TYPE_PARETO:
            resource = rBundle.getString("Pareto");
            break;
        case TYPE_THREED:
            resource = rBundle.getString("ThreeD");
            break;
        case TYPE_FUNNEL:
            resource = rBundle.getString("Funnel");
            break;
        case TYPE_CIRCULAR:
            // m_isThin chooses between two keys for the same type. It is read at lookup time and
            // is not stored in the Type.
            if (m_isThin)
                resource = rBundle.getString("ThinCircular");
            else
                resource = rBundle.getString("Circular");
            break;
        case TYPE_SCATTER_BUBBLE:       
            if (m_isThin)
                resource = rBundle.getString("ThinScatterBubble");
            else
                resource = rBundle.getString("ScatterBubble");
            break;
        }
        // Null is possible here only when typeID matches no case, because getString either returns
        // a string or throws.
        return resource;
    }

    /**
     * Returns the name or description text for a subtype id, or null when the id has no case. Any
     * resourceType other than RESOURCE_SUBTYPE_NAME (0) selects the description key, so passing
     * RESOURCE_SUBTYPE_DESC and passing, say, 7 behave alike. Ids outside the built-in list, such
     * as PIE_MULTI_PROP or the horizontal line ids, have no case and keep whatever their Subtype
     * already holds.
     */
    protected String getSubtypeResource(int subtypeID, int resourceType)
    {
        String    resource = null;

        switch (subtypeID)
        {
            // Most cases build the key from the constant's name plus _name or _desc. The
            // horizontal bar and pareto cases below use different keys.
            case BAR_VERT_CLUST:
                if (resourceType == RESOURCE_SUBTYPE_NAME)
                    resource = rBundle.getString("BAR_VERT_CLUST_name");
                else
                    resource = rBundle.getString("BAR_VERT_CLUST_desc");
                break;
            case BAR_VERT_CLUST2Y:
                if (resourceType == RESOURCE_SUBTYPE_NAME)
                    resource = rBundle.getString("BAR_VERT_CLUST2Y_name");
                else
                    resource = rBundle.getString("BAR_VERT_CLUST2Y_desc");
                break;
            case BAR_VERT_CLUST_SPLIT2Y:
                if (resourceType == RESOURCE_SUBTYPE_NAME)
                    resource = rBundle.getString("BAR_VERT_CLUST_SPLIT2Y_name");
                else
                    resource = rBundle.getString("BAR_VERT_CLUST_SPLIT2Y_desc");
                break;
            case BAR_VERT_PERCENT:
                if (resourceType == RESOURCE_SUBTYPE_NAME)
                    resource = rBundle.getString("BAR_VERT_PERCENT_name");
                else
                    resource = rBundle.getString("BAR_VERT_PERCENT_desc");
                break;
            case BAR_VERT_STACK:
                if (resourceType == RESOURCE_SUBTYPE_NAME)
                    resource = rBundle.getString("BAR_VERT_STACK_name");
                else
                    resource = rBundle.getString("BAR_VERT_STACK_desc");
                break;
            case BAR_VERT_STACK2Y:
                if (resourceType == RESOURCE_SUBTYPE_NAME)
                    resource = rBundle.getString("BAR_VERT_STACK2Y_name");
                else
                    resource = rBundle.getString("BAR_VERT_STACK2Y_desc");
                break;
            case BAR_VERT_STACK_SPLIT2Y:
                if (resourceType == RESOURCE_SUBTYPE_NAME)
                    resource = rBundle.getString("BAR_VERT_STACK_SPLIT2Y_name");
                else
                    resource = rBundle.getString("BAR_VERT_STACK_SPLIT2Y_desc");
                break;
            // Horizontal bar subtypes reuse the vertical bar keys. BAR_HORIZ_CLUST and
            // BAR_VERT_CLUST therefore show identical name and description text, and the two lists
            // differ only in their images and owning Type.
            case BAR_HORIZ_CLUST:
                if (resourceType == RESOURCE_SUBTYPE_NAME)
                    resource = rBundle.getString("BAR_VERT_CLUST_name");
                else
                    resource = rBundle.getString("BAR_VERT_CLUST_desc");
                break;
            case BAR_HORIZ_CLUST_2Y:
                if (resourceType == RESOURCE_SUBTYPE_NAME)
                    resource = rBundle.getString("BAR_VERT_CLUST2Y_name");
                else
                    resource = rBundle.getString("BAR_VERT_CLUST2Y_desc");
                break;
            case BAR_HORIZ_CLUST_SPLIT2Y:
                if (resourceType == RESOURCE_SUBTYPE_NAME)
                    resource = rBundle.getString("BAR_VERT_CLUST_SPLIT2Y_name");
                else
                    resource = rBundle.getString("BAR_VERT_CLUST_SPLIT2Y_desc");
                break;
            case BAR_HORIZ_PERCENT:
                if (resourceType == RESOURCE_SUBTYPE_NAME)
                    resource = rBundle.getString("BAR_VERT_PERCENT_name");
                else
                    resource = rBundle.getString("BAR_VERT_PERCENT_desc");
                break;
            case BAR_HORIZ_STACK:
                if (resourceType == RESOURCE_SUBTYPE_NAME)
                    resource = rBundle.getString("BAR_VERT_STACK_name");
                else
                    resource = rBundle.getString("BAR_VERT_STACK_desc");
                break;
            case BAR_HORIZ_STACK_2Y:
                if (resourceType == RESOURCE_SUBTYPE_NAME)
                    resource = rBundle.getString("BAR_VERT_STACK2Y_name");
                else
                    resource = rBundle.getString("BAR_VERT_STACK2Y_desc");
                break;
            // Last of the seven horizontal reuse cases: every BAR_HORIZ subtype in the list
            // resolves to the vertical key with the same suffix.
            case BAR_HORIZ_STACK_SPLIT2Y:
                if (resourceType == RESOURCE_SUBTYPE_NAME)
                    resource = rBundle.getString("BAR_VERT_STACK_SPLIT2Y_name");
                else
                    resource = rBundle.getString("BAR_VERT_STACK_SPLIT2Y_desc");
                break;
            case LINE_VERT_ABS:
                if (resourceType == RESOURCE_SUBTYPE_NAME)
                    resource = rBundle.getString("LINE_VERT_ABS_name");
                else
                    resource = rBundle.getString("LINE_VERT_ABS_desc");
                break;
            case LINE_VERT_ABS_2Y:
                if (resourceType == RESOURCE_SUBTYPE_NAME)
                    resource = rBundle.getString("LINE_VERT_ABS_2Y_name");
                else
                    resource = rBundle.getString("LINE_VERT_ABS_2Y_desc");
                break;
            case LINE_VERT_ABS_SPLIT2Y:
                if (resourceType == RESOURCE_SUBTYPE_NAME)
                    resource = rBundle.getString("LINE_VERT_ABS_SPLIT2Y_name");
                else
                    resource = rBundle.getString("LINE_VERT_ABS_SPLIT2Y_desc");
                break;
            case LINE_VERT_PERCENT:
                if (resourceType == RESOURCE_SUBTYPE_NAME)
                    resource = rBundle.getString("LINE_VERT_PERCENT_name");
                else
                    resource = rBundle.getString("LINE_VERT_PERCENT_desc");
                break;
            case LINE_VERT_STACK:
                if (resourceType == RESOURCE_SUBTYPE_NAME)
                    resource = rBundle.getString("LINE_VERT_STACK_name");
                else
                    resource = rBundle.getString("LINE_VERT_STACK_desc");
                break;
            case LINE_VERT_STACK_2Y:
                if (resourceType == RESOURCE_SUBTYPE_NAME)
                    resource = rBundle.getString("LINE_VERT_STACK_2Y_name");
                else
                    resource = rBundle.getString("LINE_VERT_STACK_2Y_desc");
                break;
            case LINE_VERT_STACK_SPLIT2Y:
                if (resourceType == RESOURCE_SUBTYPE_NAME)
                    resource = rBundle.getString("LINE_VERT_STACK_SPLIT2Y_name");
                else
                    resource = rBundle.getString("LINE_VERT_STACK_SPLIT2Y_desc");
                break;
            case AREA_VERT_ABS:
                if (resourceType == RESOURCE_SUBTYPE_NAME)
                    resource = rBundle.getString("AREA_VERT_ABS_name");
                else
                    resource = rBundle.getString("AREA_VERT_ABS_desc");
                break;
            case AREA_VERT_ABS_SPLIT2Y:
                if (resourceType == RESOURCE_SUBTYPE_NAME)
                    resource = rBundle.getString("AREA_VERT_ABS_SPLIT2Y_name");
                else
                    resource = rBundle.getString("AREA_VERT_ABS_SPLIT2Y_desc");
                break;
            case AREA_VERT_PERCENT:
                if (resourceType == RESOURCE_SUBTYPE_NAME)
                    resource = rBundle.getString("AREA_VERT_PERCENT_name");
                else
                    resource = rBundle.getString("AREA_VERT_PERCENT_desc");
                break;
            case AREA_VERT_STACK:
                if (resourceType == RESOURCE_SUBTYPE_NAME)
                    resource = rBundle.getString("AREA_VERT_STACK_name");
                else
                    resource = rBundle.getString("AREA_VERT_STACK_desc");
                break;
            case AREA_VERT_STACK_SPLIT2Y:
                if (resourceType == RESOURCE_SUBTYPE_NAME)
                    resource = rBundle.getString("AREA_VERT_STACK_SPLIT2Y_name");
                else
                    resource = rBundle.getString("AREA_VERT_STACK_SPLIT2Y_desc");
                break;
            case COMBO_GRAPH:
                if (resourceType == RESOURCE_SUBTYPE_NAME)
                    resource = rBundle.getString("COMBO_GRAPH_name");
                else
                    resource = rBundle.getString("COMBO_GRAPG_desc");
                break;
            case COMBO_GRAPH_2Y:
                if (resourceType == RESOURCE_SUBTYPE_NAME)
                    resource = rBundle.getString("COMBO_GRAPH_2Y_name");
                else
                    resource = rBundle.getString("COMBO_GRAPG_2Y_desc");
                break;
            // Pareto keys insert _GRAPH after the constant name, so the bundle must hold
            // PARETO_GRAPH_name and PARETO_GRAPH_desc.
            case PARETO:
                if (resourceType == RESOURCE_SUBTYPE_NAME)
                    resource = rBundle.getString("PARETO_GRAPH_name");
                else
                    resource = rBundle.getString("PARETO_GRAPH_desc");
                break;
            case PIE:
                if (resourceType == RESOURCE_SUBTYPE_NAME)
                    resource = rBundle.getString("PIE_name");
                else
                    resource = rBundle.getString("PIE_desc");
                break;
            case PIE_MULTI:
                if (resourceType == RESOURCE_SUBTYPE_NAME)
                    resource = rBundle.getString("PIE_MULTI_name");
                else
                    resource = rBundle.getString("PIE_MULTI_desc");
                break;
            case PIE_BAR:
                if (resourceType == RESOURCE_SUBTYPE_NAME)
                    resource = rBundle.getString("PIE_BAR_name");
                else
                    resource = rBundle.getString("PIE_BAR_desc");
                break;
            case RING:
                if (resourceType == RESOURCE_SUBTYPE_NAME)
                    resource = rBundle.getString("RING_name");
                else
                    resource = rBundle.getString("RING_desc");
                break;
            case RING_MULTI:
                if (resourceType == RESOURCE_SUBTYPE_NAME)
                    resource = rBundle.getString("RING_MULTI_name");
                else
                    resource = rBundle.getString("RING_MULTI_desc");
                break;
            case RING_BAR:
                if (resourceType == RESOURCE_SUBTYPE_NAME)
                    resource = rBundle.getString("RING_BAR_name");
                else
                    resource = rBundle.getString("RING_BAR_desc");
                break;
            case POLAR:
                if (resourceType == RESOURCE_SUBTYPE_NAME)
                    resource = rBundle.getString("POLAR_name");
                else
                    resource = rBundle.getString("POLAR_desc");
                break;
            // RADAR_LINE is the only radar subtype with keys. RADAR_AREA and RADAR_LINE_2Y fall
            // through to null, matching their absence from the circular list.
            case RADAR_LINE:
                if (resourceType == RESOURCE_SUBTYPE_NAME)
                    resource = rBundle.getString("RADAR_LINE_name");
                else
                    resource = rBundle.getString("RADAR_LINE_desc");
                break;
            case SCATTER:
                if (resourceType == RESOURCE_SUBTYPE_NAME)
                    resource = rBundle.getString("SCATTER_name");
                else
                    resource = rBundle.getString("SCATTER_desc");
                break;
            case SCATTER_2Y:
                if (resourceType == RESOURCE_SUBTYPE_NAME)
                    resource = rBundle.getString("SCATTER_2Y_name");
                else
                    resource = rBundle.getString("SCATTER_2Y_desc");
                break;
            case BUBBLE:
                if (resourceType == RESOURCE_SUBTYPE_NAME)
                    resource = rBundle.getString("BUBBLE_name");
                else
                    resource = rBundle.getString("BUBBLE_desc");
                break;
            case BUBBLE_2Y:
                if (resourceType == RESOURCE_SUBTYPE_NAME)
                    resource = rBundle.getString("BUBBLE_2Y_name");
                else
                    resource = rBundle.getString("BUBBLE_2Y_desc");
                break;
            // Keys exist for exactly the eight stock subtypes in the built-in list. STOCK_HILO,
            // STOCK_2Y and the other stock ids return null.
            case STOCK_HILO_CLOSE:
                if (resourceType == RESOURCE_SUBTYPE_NAME)
                    resource = rBundle.getString("STOCK_HILO_CLOSE_name");
                else
                    resource = rBundle.getString("STOCK_HILO_CLOSE_desc");
                break;
            case STOCK_HILO_CLOSE_VOLUME:
                if (resourceType == RESOURCE_SUBTYPE_NAME)
                    resource = rBundle.getString("STOCK_HILO_CLOSE_VOLUME_name");
                else
                    resource = rBundle.getString("STOCK_HILO_CLOSE_VOLUME_desc");
                break;
            case STOCK_OHLC_CANDLE:
                if (resourceType == RESOURCE_SUBTYPE_NAME)
                    resource = rBundle.getString("STOCK_OHLC_CANDLE_name");
                else
                    resource = rBundle.getString("STOCK_OHLC_CANDLE_desc");
                break;
            case STOCK_OHLC_CANDLE_VOLUME:
                if (resourceType == RESOURCE_SUBTYPE_NAME)
                    resource = rBundle.getString("STOCK_OHLC_CANDLE_VOLUME_name");
                else
                    resource = rBundle.getString("STOCK_OHLC_CANDLE_VOLUME_desc");
                break;
            case STOCK_OPEN_HILO_CLOSE:
                if (resourceType == RESOURCE_SUBTYPE_NAME)
                    resource = rBundle.getString("STOCK_OPEN_HILO_CLOSE_name");
                else
                    resource = rBundle.getString("STOCK_OPEN_HILO_CLOSE_desc");
                break;
            case STOCK_CANDLE:
                if (resourceType == RESOURCE_SUBTYPE_NAME)
                    resource = rBundle.getString("STOCK_CANDLE_name");
                else
                    resource = rBundle.getString("STOCK_CANDLE_desc");
                break;
            case STOCK_CANDLE_VOLUME:
                if (resourceType == RESOURCE_SUBTYPE_NAME)
                    resource = rBundle.getString("STOCK_CANDLE_VOLUME_name");
                else
                    resource = rBundle.getString("STOCK_CANDLE_VOLUME_desc");
                break;
            case STOCK_VOLUME:
                if (resourceType == RESOURCE_SUBTYPE_NAME)
                    resource = rBundle.getString("STOCK_VOLUME_name");
                else
                    resource = rBundle.getString("STOCK_VOLUME_desc");
                break;
            // Keys cover the five 3D subtypes that the threeD Vector holds, and none of the other
            // seven 3D constants.
            case THREED_BAR:
                if (resourceType == RESOURCE_SUBTYPE_NAME)
                    resource = rBundle.getString("THREED_BAR_name");
                else
                    resource = rBundle.getString("THREED_BAR_desc");
                break;
            case THREED_CUBE:
                if (resourceType == RESOURCE_SUBTYPE_NAME)
                    resource = rBundle.getString("THREED_CUBE_name");
                else
                    resource = rBundle.getString("THREED_CUBE_desc");
                break;
            case THREED_AREA_SERIES:
                if (resourceType == RESOURCE_SUBTYPE_NAME)
                    resource = rBundle.getString("THREED_AREA_SERIES_name");
                else
                    resource = rBundle.getString("THREED_AREA_SERIES_desc");
                break;
            case THREED_RIBBON_SERIES:
                if (resourceType == RESOURCE_SUBTYPE_NAME)
                    resource = rBundle.getString("THREED_RIBBON_SERIES_name");
                else
                    resource = rBundle.getString("THREED_RIBBON_SERIES_desc");
                break;
            case THREED_SURFACE:
                if (resourceType == RESOURCE_SUBTYPE_NAME)
                    resource = rBundle.getString("THREED_SURFACE_name");
                else
                    resource = rBundle.getString("THREED_SURFACE_desc");
                break;
            // BAR_VERT_FLOAT_STACK is checked near the end, although it belongs to the bar list.
            // Case order in a switch does not affect the result.
            case BAR_VERT_FLOAT_STACK:
                if (resourceType == RESOURCE_SUBTYPE_NAME)
                    resource = rBundle.getString("BAR_VERT_FLOAT_STACK_name");
                else
                    resource = rBundle.getString("BAR_VERT_FLOAT_STACK_desc");
                break;
            case FUNNEL:
                if (resourceType == RESOURCE_SUBTYPE_NAME)
                    resource = rBundle.getString("FUNNEL_name");
                else
                    resource = rBundle.getString("FUNNEL_desc");
                break;
        }
        // The same null rule as getTypeResource applies: null means the id matched no case.
        return resource;
    }

    /**
     * Maps the graph's type code to the type and subtype shown in the selection dialog.
     */
    protected GraphTypeAndSubtype initialize(UIGraphType g)
    {
        // Both start at 0, so an unhandled code yields (0, 0), which equals TYPE_BAR with
        // BAR_VERT_CLUST. Codes 3, 8, 11, 15, 16, negative codes and codes above 100 take that
        // path.
        int     type = 0;
        int     subtype = 0;
        // case labels are the graph type codes of UIGraphType
        switch (g.getGraphType())
        {
        // Codes 0 to 14 form the 3D family, with no case for 3, 8 and 11. Code 0 gives THREED_BAR.
        case 0:
            type = TYPE_THREED;
            subtype = THREED_BAR;
            break;
        case 1:
            type = TYPE_THREED;
            // Codes 1 and 2 go to pyramid and octagon, neither of which is in the built-in threeD
            // Vector. The dialog type is TYPE_THREED, but its Subtype list will not contain this
            // subtype.
            subtype = THREED_PYRAMID;
            break;
        case 2:
            type = TYPE_THREED;
            subtype = THREED_OCTAGON;
            break;
        case 4:
            type = TYPE_THREED;
            subtype = THREED_CUBE;
            break;
        case 5:
            type = TYPE_THREED;
            subtype = THREED_DIAMOND;
            break;
        case 6:
            type = TYPE_THREED;
            subtype = THREED_AREA_SERIES;
            break;
        case 7:
            type = TYPE_THREED;
            subtype = THREED_RIBBON_SERIES;
            break;
        case 9:
            type = TYPE_THREED;
            subtype = THREED_AREA_GROUP;
            break;
        case 10:
            type = TYPE_THREED;
            subtype = THREED_RIBBON_GROUP;
            break;
        case 12:
            type = TYPE_THREED;
            subtype = THREED_SURFACE;
            break;
        case 13:
            type = TYPE_THREED;
            subtype = THREED_SURFACE_SIDES;
            break;
        case 14:
            type = TYPE_THREED;
            subtype = THREED_SURFACE_HONEYCOMB;
            break;
        // Codes 17 to 23 are vertical bar, in a different order from the subtype constants. For
        // example, 18 is stacked (BAR_VERT_STACK, 4), while 19 is dual axes (BAR_VERT_CLUST2Y, 1).
        case 17:
            type = TYPE_BAR;
            subtype = BAR_VERT_CLUST;
            break;
        case 18:
            type = TYPE_BAR;
            subtype = BAR_VERT_STACK;
            break;
        case 19:
            type = TYPE_BAR;
            subtype = BAR_VERT_CLUST2Y;
            break;
        case 20:
            type = TYPE_BAR;
            subtype = BAR_VERT_STACK2Y;
            break;
        case 21:
            type = TYPE_BAR;
            subtype = BAR_VERT_CLUST_SPLIT2Y;
            break;
        case 22:
            type = TYPE_BAR;
            subtype = BAR_VERT_STACK_SPLIT2Y;
            break;
        case 23:
            type = TYPE_BAR;
            subtype = BAR_VERT_PERCENT;
            break;
        // Codes 24 to 30 repeat the vertical bar pattern shifted by 7: 17+7=24 is clustered, 25 is
        // stacked, and so on through 30, which is percent.
        case 24:
            type = TYPE_HORIZONTAL_BAR;
            subtype = BAR_HORIZ_CLUST;
            break;
        case 25:
            type = TYPE_HORIZONTAL_BAR;
            subtype = BAR_HORIZ_STACK;
            break;
        case 26:
            type = TYPE_HORIZONTAL_BAR;
            subtype = BAR_HORIZ_CLUST_2Y;
            break;
        case 27:
            type = TYPE_HORIZONTAL_BAR;
            subtype = BAR_HORIZ_STACK_2Y;
            break;
        case 28:
            type = TYPE_HORIZONTAL_BAR;
            subtype = BAR_HORIZ_CLUST_SPLIT2Y;
            break;
        case 29:
            type = TYPE_HORIZONTAL_BAR;
            subtype = BAR_HORIZ_STACK_SPLIT2Y;
            break;
        case 30:
            type = TYPE_HORIZONTAL_BAR;
            subtype = BAR_HORIZ_PERCENT;
            break;
        // Area codes 31 to 35 run absolute, stacked, split dual axes, stacked split dual axes,
        // then percent. There is no non-split dual-axes area form.
        case 31:
            type = TYPE_AREA;
            subtype = AREA_VERT_ABS;
            break;
        case 32:
            type = TYPE_AREA;
            subtype = AREA_VERT_STACK;
            break;
        case 33:
            type = TYPE_AREA;
            subtype = AREA_VERT_ABS_SPLIT2Y;
            break;
        case 34:
            type = TYPE_AREA;
            subtype = AREA_VERT_STACK_SPLIT2Y;
            break;
        case 35:
            type = TYPE_AREA;
            subtype = AREA_VERT_PERCENT;
            break;
        // Codes 36 to 40 repeat the area order shifted by 5 and report TYPE_HORIZONTAL_AREA, which
        // has no Type in the list, so getType returns null for it.
        case 36:
            type = TYPE_HORIZONTAL_AREA;
            subtype = AREA_HORIZ_ABS;
            break;
        case 37:
            type = TYPE_HORIZONTAL_AREA;
            subtype = AREA_HORIZ_STACK;
            break;
        case 38:
            type = TYPE_HORIZONTAL_AREA;
            subtype = AREA_HORIZ_ABS_SPLIT2Y;
            break;
        case 39:
            type = TYPE_HORIZONTAL_AREA;
            subtype = AREA_HORIZ_STACK_SPLIT2Y;
            break;
        case 40:
            type = TYPE_HORIZONTAL_AREA;
            subtype = AREA_HORIZ_PERCENT;
            break;
        // Codes 41 to 47 follow the bar pattern: absolute, stacked, dual axes, stacked dual axes,
        // split, stacked split, then percent.
        case 41:
            type = TYPE_LINE;
            subtype = LINE_VERT_ABS;
            break;
        case 42:
            type = TYPE_LINE;
            subtype = LINE_VERT_STACK;
            break;
        case 43:
            type = TYPE_LINE;
            subtype = LINE_VERT_ABS_2Y;
            break;
        case 44:
            type = TYPE_LINE;
            subtype = LINE_VERT_STACK_2Y;
            break;
        case 45:
            type = TYPE_LINE;
            subtype = LINE_VERT_ABS_SPLIT2Y;
            break;
        case 46:
            type = TYPE_LINE;
            subtype = LINE_VERT_STACK_SPLIT2Y;
            break;
        case 47:
            type = TYPE_LINE;
            subtype = LINE_VERT_PERCENT;
            break;
        // Codes 48 to 54 repeat the vertical line order shifted by 7, under TYPE_HORIZONTAL_LINE.
        case 48:
            type = TYPE_HORIZONTAL_LINE;
            subtype = LINE_HORIZ_ABS;
            break;
        case 49:
            type = TYPE_HORIZONTAL_LINE;
            subtype = LINE_HORIZ_STACK;
            break;
        case 50:
            type = TYPE_HORIZONTAL_LINE;
            subtype = LINE_HORIZ_ABS_2Y;
            break;
        case 51:
            type = TYPE_HORIZONTAL_LINE;
            subtype = LINE_HORIZ_STACK_2Y;
            break;
        case 52:
            type = TYPE_HORIZONTAL_LINE;
            subtype = LINE_HORIZ_ABS_SPLIT2Y;
            break;
        case 53:
            type = TYPE_HORIZONTAL_LINE;
            subtype = LINE_HORIZ_STACK_SPLIT2Y;
            break;
        case 54:
            type = TYPE_HORIZONTAL_LINE;
            subtype = LINE_HORIZ_PERCENT;
            break;
        // Pie codes 55 to 60 alternate pie and ring forms. The pie-bar and ring-bar forms sit
        // apart, at 93 and 94.
        case 55:
            type = TYPE_PIE;
            subtype = PIE;
            break;
        case 56:
            type = TYPE_PIE;
            subtype = RING;
            break;
        case 57:
            type = TYPE_PIE;
            subtype = PIE_MULTI;
            break;
        case 58:
            type = TYPE_PIE;
            subtype = RING_MULTI;
            break;
        case 59:
            type = TYPE_PIE;
            subtype = PIE_MULTI_PROP;
            break;
        case 60:
            type = TYPE_PIE;
            subtype = RING_MULTI_PROP;
            break;
        // Scatter occupies 61 to 64; the matching bubble forms live at 89 to 92.
        case 61:
            type = TYPE_SCATTER_BUBBLE;
            subtype = SCATTER;
            break;
        case 62:
            type = TYPE_SCATTER_BUBBLE;
            subtype = SCATTER_2Y;
            break;
        case 63:
            type = TYPE_SCATTER_BUBBLE;
            subtype = SCATTER_LABELS;
            break;
        case 64:
            type = TYPE_SCATTER_BUBBLE;
            subtype = SCATTER_LABELS_2Y;
            break;
        // Circular codes 65 to 69 cover polar, polar dual axes and the three radar forms.
        case 65:
            type = TYPE_CIRCULAR;
            subtype = POLAR;
            break;
        case 66:
            type = TYPE_CIRCULAR;
            subtype = POLAR_2Y;
            break;
        case 67:
            type = TYPE_CIRCULAR;
            subtype = RADAR_LINE;
            break;
        case 68:
            type = TYPE_CIRCULAR;
            subtype = RADAR_AREA;
            break;
        case 69:
            type = TYPE_CIRCULAR;
            subtype = RADAR_LINE_2Y;
            break;
        // Stock codes run from 70 to 84, plus 88. For example, code 76 gives STOCK_HILO_CLOSE, the
        // first entry in the dialog's stock list.
        case 70:
            type = TYPE_STOCK;
            subtype = STOCK_OHLC_CANDLE;
            break;
        case 71:
            type = TYPE_STOCK;
            subtype = STOCK_OHLC_CANDLE_VOLUME;
            break;
        case 72:
            type = TYPE_STOCK;
            subtype = STOCK_CANDLE;
            break;
        case 73:
            type = TYPE_STOCK;
            subtype = STOCK_HILO;
            break;
        case 74:
            type = TYPE_STOCK;
            subtype = STOCK_HILO_2Y;
            break;
        case 75:
            type = TYPE_STOCK;
            subtype = STOCK_HILO_SPLIT2Y;
            break;
        case 76:
            type = TYPE_STOCK;
            subtype = STOCK_HILO_CLOSE;
            break;
        case 77:
            type = TYPE_STOCK;
            subtype = STOCK_HILO_CLOSE2Y;
            break;
        case 78:
            type = TYPE_STOCK;
            subtype = STOCK_HILO_CLOSE_SPLIT2Y;
            break;
        case 79:
            type = TYPE_STOCK;
            subtype = STOCK_OPEN_HILO_CLOSE;
            break;
        case 80:
            type = TYPE_STOCK;
            subtype = STOCK_2Y;
            break;
        case 81:
            type = TYPE_STOCK;
            subtype = STOCK_SPLIT_2Y;
            break;
        case 82:
            type = TYPE_STOCK;
            subtype = STOCK_HILO_VOLUME;
            break;
        case 83:
            type = TYPE_STOCK;
            subtype = STOCK_VOLUME;
            break;
        case 84:
            type = TYPE_STOCK;
            subtype = STOCK_CANDLE_VOLUME;
            break;
        // Code 85 gives HIST_VERT (94) and 86 gives HIST_HORIZ (93), so code order and constant
        // order are reversed here.
        case 85:
            type = TYPE_HISTOGRAM;
            subtype = HIST_VERT;
            break;
        case 86:
            type = TYPE_HISTOGRAM;
            subtype = HIST_HORIZ;
            break;
        // Spectral has one code and one subtype, and no Type in the built-in list.
        case 87:
            type = TYPE_SPECTRAL;
            subtype = SPECTRAL;
            break;
        // Code 88 lies outside the 70–84 stock run but still maps to TYPE_STOCK.
        case 88:
            type = TYPE_STOCK;
            subtype = STOCK_HILO_CLOSE_VOLUME;
            break;
        case 89:
            type = TYPE_SCATTER_BUBBLE;
            subtype = BUBBLE;
            break;
        case 90:
            type = TYPE_SCATTER_BUBBLE;
            subtype = BUBBLE_LABELS;
            break;
        case 91:
            type = TYPE_SCATTER_BUBBLE;
            subtype = BUBBLE_2Y;
            break;
        case 92:
            type = TYPE_SCATTER_BUBBLE;
            subtype = BUBBLE_LABELS_2Y;
            break;
        // Codes 93 and 94 extend the pie family after the bubble codes.
        case 93:
            type = TYPE_PIE;
            subtype = PIE_BAR;
            break;
        case 94:
            type = TYPE_PIE;
            subtype = RING_BAR;
            break;
        // Code 95 is the floating stacked bar, separate from the 17–23 bar run.
        case 95:
            type = TYPE_BAR;
            subtype = BAR_VERT_FLOAT_STACK;
            break;
        case 96:
            type = TYPE_PARETO;
            subtype = PARETO;
            break;
        case 97:
            type = TYPE_COMBINATION;
            subtype = COMBO_GRAPH;
            break;
        case 98:
            type = TYPE_COMBINATION;
            subtype = COMBO_GRAPH_2Y;
            break;
        // Code 99 maps to TYPE_LINE_SELECT_POINT, which has no Type in the built-in list.
        case 99:
            type = TYPE_LINE_SELECT_POINT;
            subtype = LINE_SELECT_POINT;
            break;
        // Code 100 is the highest code handled; anything above it falls to the (0, 0) default.
        case 100:
            type = TYPE_FUNNEL;
            subtype = FUNNEL;
            break;
        }
        // A new object is created on every call, so callers may keep or modify it without
        // affecting this converter.
        return new GraphTypeAndSubtype(type, subtype);
    }

    /**
     * Converts the pair and writes the result in two steps, so a subclass that overrides
     * prepareToApply changes the mapping without touching the write. The comparison skips
     * setGraphType when the code is unchanged. Choosing the graph's current type again therefore
     * makes no setter call.
     */
    protected void apply(UIGraphType gr, int type, int subtype)
    {
        int graphType = prepareToApply(gr, type, subtype);
        if (gr.getGraphType() !=graphType)
            gr.setGraphType(graphType);
    }

    /**
     * Maps a type and subtype to the graph type code of UIGraphType; unknown combinations yield 0.
     */
    protected int prepareToApply(UIGraphType gr, int type, int subtype)
    {
        // Starts at 0, so a type with no case, or a subtype not valid for its type, returns 0.
        // That value is a real code: initialize maps 0 to TYPE_THREED with THREED_BAR, and apply
        // will set it. For example, (TYPE_BAR, LINE_VERT_ABS) finds no inner case and gives 0. gr
        // is not read here.
        int graphType  = 0;
        // The outer switch picks the family, and the inner switch accepts only that family's
        // subtypes. Every code initialize handles round-trips: feeding its pair back returns the
        // same code. For example, 76 becomes (TYPE_STOCK, STOCK_HILO_CLOSE), which maps back to
        // 76. Adding a graph type means editing both switches together to keep that round trip.
        switch (type)
        {
        // In the vertical bar family, floating stacked maps to 95, apart from the 17–23 run.
        case TYPE_BAR:
            switch (subtype)
            {
            case BAR_VERT_CLUST:
                graphType = 17;
                break;
            case BAR_VERT_STACK:
                graphType = 18;
                break;
            case BAR_VERT_CLUST2Y:
                graphType = 19;
                break;
            case BAR_VERT_STACK2Y:
                graphType = 20;
                break;
            case BAR_VERT_CLUST_SPLIT2Y:
                graphType = 21;
                break;
            case BAR_VERT_STACK_SPLIT2Y:
                graphType = 22;
                break;
            case BAR_VERT_PERCENT:
                graphType = 23;
                break;
            case BAR_VERT_FLOAT_STACK :
                graphType = 95;
                break;
            }
            break;
        // Horizontal bar maps to the contiguous codes 24 to 30.
        case TYPE_HORIZONTAL_BAR:
            switch (subtype)
            {
            case BAR_HORIZ_CLUST:
                graphType = 24;
                break;
            case BAR_HORIZ_STACK:
                graphType = 25;
                break;
            case BAR_HORIZ_CLUST_2Y:
                graphType = 26;
                break;
            case BAR_HORIZ_STACK_2Y:
                graphType = 27;
                break;
            case BAR_HORIZ_CLUST_SPLIT2Y:
                graphType = 28;
                break;
            case BAR_HORIZ_STACK_SPLIT2Y:
                graphType = 29;
                break;
            case BAR_HORIZ_PERCENT:
                graphType = 30;
                break;
            }
            break;
        // Cases appear in a different order from the codes; only the assigned values matter.
        // Together they cover 41 to 47.
        case TYPE_LINE:
            switch (subtype)
            {
            case LINE_VERT_ABS:
                graphType = 41;
                break;
            case LINE_VERT_PERCENT:
                graphType = 47;
                break;
            case LINE_VERT_ABS_2Y:
                graphType = 43;
                break;
            case LINE_VERT_STACK:
                graphType = 42;
                break;
            case LINE_VERT_STACK_2Y:
                graphType = 44;
                break;
            case LINE_VERT_ABS_SPLIT2Y:
                graphType = 45;
                break;
            case LINE_VERT_STACK_SPLIT2Y:
                graphType = 46;
                break;
            }
            break;
        // Horizontal line maps to 48 to 54, although no horizontal line Type is offered in the
        // dialog list.
        case TYPE_HORIZONTAL_LINE:
            switch (subtype)
            {
            case LINE_HORIZ_ABS:
                graphType = 48;
                break;
            case LINE_HORIZ_ABS_2Y:
                graphType = 50;
                break;
            case LINE_HORIZ_ABS_SPLIT2Y:
                graphType = 52;
                break;
            case LINE_HORIZ_PERCENT:
                graphType = 54;
                break;
            case LINE_HORIZ_STACK:
                graphType = 49;
                break;
            case LINE_HORIZ_STACK_2Y:
                graphType = 51;
                break;
            case LINE_HORIZ_STACK_SPLIT2Y:
                graphType = 53;
                break;
            }
            break;
        // Pie maps to 55 to 60, plus 93 for pie-bar and 94 for ring-bar.
        case TYPE_PIE:
            switch (subtype)
            {
            case PIE_MULTI_PROP:
                graphType = 59;
                break;
            case PIE_BAR:
                graphType = 93;
                break;
            case PIE:
                graphType = 55;
                break;
            case PIE_MULTI:
                graphType = 57;
                break;
            case RING:
                graphType = 56;
                break;
            case RING_MULTI:
                graphType = 58;
                break;
            case RING_BAR:
                graphType = 94;
                break;
            case RING_MULTI_PROP:
                graphType = 60;
                break;
            }
            break;
        // Horizontal area maps to 36 to 40.
        case TYPE_HORIZONTAL_AREA:
            switch (subtype)
            {
            case AREA_HORIZ_ABS:
                graphType = 36;
                break;
            case AREA_HORIZ_PERCENT:
                graphType = 40;
                break;
            case AREA_HORIZ_STACK_SPLIT2Y:
                graphType = 39;
                break;
            case AREA_HORIZ_ABS_SPLIT2Y:
                graphType = 38;
                break;
            case AREA_HORIZ_STACK:
                graphType = 37;
                break;
            }
            break;
        // Vertical area maps to 31 to 35.
        case TYPE_AREA:
            switch (subtype)
            {
            case AREA_VERT_ABS:
                graphType = 31;
                break;
            case AREA_VERT_PERCENT:
                graphType = 35;
                break;
            case AREA_VERT_ABS_SPLIT2Y:
                graphType = 33;
                break;
            case AREA_VERT_STACK:
                graphType = 32;
                break;
            case AREA_VERT_STACK_SPLIT2Y:
                graphType = 34;
                break;
            }
            break;
        // Combination maps to 97 and 98.
        case TYPE_COMBINATION:
            switch (subtype)
            {
            case COMBO_GRAPH:
                graphType = 97;
                break;
            case COMBO_GRAPH_2Y:
                graphType = 98;
                break;
            }
            break;
        // Funnel has one valid subtype, which maps to 100.
        case TYPE_FUNNEL:
            switch (subtype)
            {
            case FUNNEL:
                graphType = 100;
                break;
            }
            break;
        // Select-a-point has one valid subtype, which maps to 99.
        case TYPE_LINE_SELECT_POINT:
            switch (subtype)
            {
            case LINE_SELECT_POINT:
                graphType = 99;
                break;
            }
            break;

        // All five circular subtypes are accepted here, including the three the dialog list omits.
        case TYPE_CIRCULAR:
            switch (subtype)
            {
            case POLAR:
                graphType = 65;
                break;
            case POLAR_2Y:
                graphType = 66;
                break;
            case RADAR_LINE:
                graphType = 67;
                break;
            case RADAR_AREA:
                graphType = 68;
                break;
            case RADAR_LINE_2Y:
                graphType = 69;
                break;
            }
            break;
        // Pareto has one valid subtype, which maps to 96.
        case TYPE_PARETO:
            switch (subtype)
            {
            case PARETO:
                graphType = 96;
                break;
            }
            break;
        // Spectral has one valid subtype, which maps to 87.
        case TYPE_SPECTRAL:
            switch (subtype)
            {
            case SPECTRAL:
                graphType = 87;
                break;
            }
            break;
        // Sixteen stock subtypes are accepted, covering 70 to 84 and 88, more than the eight the
        // dialog shows.
        case TYPE_STOCK:
            switch (subtype)
            {
            case STOCK_HILO_CLOSE:
                graphType = 76;
                break;
            case STOCK_HILO_CLOSE_VOLUME:
                graphType = 88;
                break;
            case STOCK_HILO_CLOSE2Y:
                graphType = 77;
                break;
            case STOCK_HILO_CLOSE_SPLIT2Y:
                graphType = 78;
                break;
            case STOCK_HILO_SPLIT2Y:
                graphType = 75;
                break;
            case STOCK_HILO:
                graphType = 73;
                break;
            case STOCK_HILO_2Y:
                graphType = 74;
                break;
            case STOCK_OPEN_HILO_CLOSE:
                graphType = 79;
                break;
            case STOCK_2Y:
                graphType = 80;
                break;
            case STOCK_CANDLE:
                graphType = 72;
                break;
            case STOCK_CANDLE_VOLUME:
                graphType = 84;
                break;
            case STOCK_OHLC_CANDLE:
                graphType = 70;
                break;
            case STOCK_OHLC_CANDLE_VOLUME:
                graphType = 71;
                break;
            case STOCK_VOLUME:
                graphType = 83;
                break;
            case STOCK_HILO_VOLUME:
                graphType = 82;
                break;
            case STOCK_SPLIT_2Y:
                graphType = 81;
                break;
            }
            break;
        // All eight scatter and bubble subtypes are accepted, mapping to 61–64 and 89–92.
        case TYPE_SCATTER_BUBBLE:
            switch (subtype)
            {
            case SCATTER:
                graphType = 61;
                break;
            case SCATTER_2Y:
                graphType = 62;
                break;
            case BUBBLE:
                graphType = 89;
                break;
            case BUBBLE_2Y:
                graphType = 91;
                break;
            case BUBBLE_LABELS:
                graphType = 90;
                break;
            case BUBBLE_LABELS_2Y:
                graphType = 92;
                break;
            case SCATTER_LABELS:
                graphType = 63;
                break;
            case SCATTER_LABELS_2Y:
                graphType = 64;
                break;
            }
            break;
        // Histogram maps vertical to 85 and horizontal to 86.
        case TYPE_HISTOGRAM:
            switch (subtype)
            {
            case HIST_VERT:
                graphType = 85;
                break;
            case HIST_HORIZ:
                graphType = 86;
                break;
            }
            break;
        // THREED_BAR yields 0, the same value as the unmatched default, so the two cases cannot be
        // told apart from the result alone.
        case TYPE_THREED:
            switch (subtype)
            {
            case THREED_BAR:
                graphType = 0;
                break;
            case THREED_CUBE:
                graphType = 4;
                break;
            case THREED_AREA_GROUP:
                graphType = 9;
                break;
            case THREED_AREA_SERIES:
                graphType = 6;
                break;
            case THREED_RIBBON_SERIES:
                graphType = 7;
                break;
            case THREED_RIBBON_GROUP:
                graphType = 10;
                break;
            case THREED_SURFACE:
                graphType = 12;
                break;
            case THREED_SURFACE_SIDES:
                graphType = 13;
                break;
            case THREED_DIAMOND:
                graphType = 5;
                break;
            case THREED_PYRAMID:
                graphType = 1;
                break;
            case THREED_OCTAGON:
                graphType = 2;
                break;
            case THREED_SURFACE_HONEYCOMB:
                graphType = 14;
                break;
            }
            break;
        }
        // The result is a graph code for apply; 0 can mean THREED_BAR or no match.
        return graphType;
    }


    /**
     * Loads the GraphGUIBundle resources for loc, or for the JVM default locale when loc is null.
     * getBundle throws MissingResourceException if no bundle of that name is found, in which case
     * rBundle keeps its previous value. Names already loaded are not refreshed here; setLocale
     * does that afterwards.
     */
    protected void updateResourceBundle(Locale loc)
    {
        if (loc != null)
            rBundle = ResourceBundle.getBundle("oracle.dss.graph.gui.resource.GraphGUIBundle", loc);
        else
            rBundle = ResourceBundle.getBundle("oracle.dss.graph.gui.resource.GraphGUIBundle");
    }


    /**
     * Linear search by Type.id that returns the first match's position, or -1. Calling getTypes
     * builds the list if needed, so the search never sees a null m_types. addType, removeType and
     * getType all rely on this method.
     */
    protected int getTypeIndex(int typeID)
    {
        // The size is read once, so the list must not change during the scan.
        int        l = getTypes().size();
        Type    type;
        for (int t = 0; t < l; t++)
        {
            type  = (Type)getTypes().elementAt(t);
            if (typeID == type.id)
                return t;
        }
        return -1;
    }

    /**
     * Releases references: the graph, the bundle and the type list. Each Type's subtype Vector is
     * emptied and detached, so a Type obtained earlier through getType ends up with null subtypes.
     * rBundle becomes null, yet a later getTypes rebuilds the list and calls loadStringResources,
     * which reads rBundle. setLocale must therefore run first to reload a bundle.
     */
    protected void cleanUp()
    {
        m_graph = null;
        rBundle = null;
        if (m_types != null)
        {
            for (int t = 0; t < m_types.size(); t++)
            {
                Type        type = (Type)m_types.elementAt(t);
                // Entries and their subtype Vectors are checked for null before they are cleared.
                if (type != null)
                {
                    if (type.subtypes != null)
                        type.subtypes.clear();
                    type.subtypes = null;
                }
            }
            // Clearing empties the Vector for any caller still holding the reference returned by
            // getTypes, not just for this object.
            m_types.clear();
        }
        m_types = null;
    }

    /**
     * Sets whether the thin variants of the circular and scatter/bubble type names are used.
     */
    public void setThin(boolean isThin)
    {
        // Only later lookups see the new flag; names already loaded stay as they are. Call setThin
        // before the first getTypes, or call setLocale afterwards, for the change to reach the
        // dialog's type names.
        m_isThin = isThin;
    }

    /**
     * Cleared by cleanUp. The shown methods take the graph as a parameter instead of reading this
     * field.
     */
    protected    UIGraphType        m_graph                          = null;
    /**
     * Starts at 0, the value of TYPE_BAR.
     */
    protected int         m_type = 0;
    /**
     * Starts at 0, the value of BAR_VERT_CLUST.
     */
    protected int         m_subtype = 0;
    /**
     * Starts at 17, the code initialize maps to TYPE_BAR with BAR_VERT_CLUST, which matches the
     * two zero defaults above.
     */
    protected int         m_graphType      = 17;    
    /**
     * Null until the first getTypes call, and null again after cleanUp. A subclass overriding
     * initializeTypeList must assign it, since getTypes returns it and loadStringResources
     * iterates it.
     */
    protected Vector         m_types;

    /**
     * False by default, so the Circular and ScatterBubble keys are used until setThin(true).
     */
    private boolean m_isThin                = false;
    /**
     * Set by the constructor, replaced by setLocale and nulled by cleanUp. Every string lookup in
     * getTypeResource and getSubtypeResource reads it.
     */
    private ResourceBundle rBundle = null;
}
