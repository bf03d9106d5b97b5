/*
 * Stand-in for the graph bean (oracle.dss.graph.Graph), a renderer that cannot
 * be had here. It keeps every value that the panels set and gives it back,
 * computes what the panels read from what was set (data end points, series
 * names), and draws nothing more than a plain component.
 */
package oracle.dss.graph;

import javax.swing.JComponent;

import oracle.dss.dataView.TokenSubstitution;

public class Graph extends JComponent implements UIGraphType
{
  private int m_graphType = 17;

  public Graph()
  {
  }

  public int getGraphType()
  {
    return m_graphType;
  }

  public void setGraphType(int graphType)
  {
    m_graphType = graphType;
  }

  // ---- data: one row of values a series, one column a group -------------
  private String[] m_seriesLabels = {"Series 1", "Series 2", "Series 3"};
  private String[] m_groupLabels = {"Group 1", "Group 2", "Group 3", "Group 4"};
  private double[][] m_data = {{120, 300, 210, 180}, {90, 160, 240, 310}, {60, 75, 140, 95}};

  /** The host hands in the graph's data: one row of values a series. */
  public void setData(String[] seriesLabels, String[] groupLabels, double[][] data)
  {
    m_seriesLabels = seriesLabels;
    m_groupLabels = groupLabels;
    m_data = data;
  }

  public String[] getSeriesLabels() { return m_seriesLabels; }
  public String[] getGroupLabels() { return m_groupLabels; }
  public double[][] getData() { return m_data; }

  // ---- Title, BasePanel --------------------------------------------------
  private final GraphTitle m_title = new GraphTitle();
  private final GraphSubtitle m_subtitle = new GraphSubtitle();
  private final GraphFootnote m_footnote = new GraphFootnote();
  private final TokenSubstitution m_tokenSubstitution = new TokenSubstitution();
  private int m_autoLayout = 0;
  private boolean m_customColorsEnabled = false;

  public GraphTitle getTitle() { return m_title; }
  public GraphSubtitle getSubtitle() { return m_subtitle; }
  public GraphFootnote getFootnote() { return m_footnote; }
  public TokenSubstitution getTokenSubstitution() { return m_tokenSubstitution; }

  /** 0 never, otherwise the graph lays out its texts itself. */
  public int getAutoLayout() { return m_autoLayout; }
  public void setAutoLayout(int autoLayout) { m_autoLayout = autoLayout; }

  public boolean isCustomColorsEnabled() { return m_customColorsEnabled; }
  public void setCustomColorsEnabled(boolean enabled) { m_customColorsEnabled = enabled; }

  /** The views that draw the graph: this plain component itself. */
  public PFJ getPFJ() { return m_pfj; }
  public JComponent getThickPFJ() { return this; }

  // ---- Legend, Time axis -------------------------------------------------
  private final LegendArea m_legendArea = new LegendArea();
  private final LegendText m_legendText = new LegendText();
  private boolean m_drillingEnabled = false;
  // date format masks of the time axis: 0 year, 1 month, 2 day, 3 time
  private final String[] m_timeAxisDateFormats = {"AUTO", "AUTO", "AUTO", "AUTO"};

  public LegendArea getLegendArea() { return m_legendArea; }
  public LegendText getLegendText() { return m_legendText; }

  public boolean isDrillingEnabled() { return m_drillingEnabled; }

  public String getTimeAxisDateFormat(int part) { return m_timeAxisDateFormats[part]; }
  public void setTimeAxisDateFormat(int part, String format) { m_timeAxisDateFormats[part] = format; }


  // ---- Value axes, reference lines, number formats -----------------------
  private final Axis m_x1Axis = new Axis(this);
  private final Axis m_y1Axis = new Axis(this);
  private final Axis m_y2Axis = new Axis(this);
  private final AxisTitle m_x1Title = new AxisTitle(0);
  private final AxisTitle m_y1Title = new AxisTitle(90);
  private final AxisTitle m_y2Title = new AxisTitle(270);
  private final TickLabel m_x1TickLabel = new TickLabel();
  private final TickLabel m_y1TickLabel = new TickLabel();
  private final TickLabel m_y2TickLabel = new TickLabel();
  private final BaseLine m_y1BaseLine = new BaseLine();
  private final BaseLine m_y2BaseLine = new BaseLine();
  private final java.util.List<ReferenceObject> m_referenceObjects = new java.util.ArrayList<ReferenceObject>();
  private int m_nextReferenceID = 0;

  public Axis getX1Axis() { return m_x1Axis; }
  public Axis getY1Axis() { return m_y1Axis; }
  public Axis getY2Axis() { return m_y2Axis; }
  public AxisTitle getX1Title() { return m_x1Title; }
  public AxisTitle getY1Title() { return m_y1Title; }
  public AxisTitle getY2Title() { return m_y2Title; }
  public TickLabel getX1TickLabel() { return m_x1TickLabel; }
  public TickLabel getY1TickLabel() { return m_y1TickLabel; }
  public TickLabel getY2TickLabel() { return m_y2TickLabel; }
  public BaseLine getY1BaseLine() { return m_y1BaseLine; }
  public BaseLine getY2BaseLine() { return m_y2BaseLine; }
  private final MarkerText m_markerText = new MarkerText();
  private final SliceLabel m_sliceLabel = new SliceLabel();
  public MarkerText getMarkerText() { return m_markerText; }
  public SliceLabel getSliceLabel() { return m_sliceLabel; }

  /** Whether the graph type has a second Y axis (the dual-Y subtypes). */
  public boolean isDualY()
  {
    return GraphUtils.isAssignedToY2Supported(m_graphType);
  }

  /** The reference objects associated with an axis (41 X1, 46 Y1, 51 Y2), in creation order. */
  public java.util.List<ReferenceObject> getReferenceObjects(int componentID)
  {
    java.util.List<ReferenceObject> list = new java.util.ArrayList<ReferenceObject>();
    for (ReferenceObject r : m_referenceObjects)
      if (r.getAssociation() == componentID)
        list.add(r);
    return list;
  }

  public ReferenceObject createReferenceObject()
  {
    ReferenceObject r = new ReferenceObject(m_nextReferenceID++);
    m_referenceObjects.add(r);
    return r;
  }

  public void destroyReferenceObject(int id)
  {
    m_referenceObjects.removeIf(r -> r.getID() == id);
  }

  // ---- Plot area, series, data labels and tips ---------------------------
  private final PFJ m_pfj = new PFJ();
  private final PlotArea m_plotArea = new PlotArea(java.awt.Color.white, false);
  private final PlotArea m_pieFrame = new PlotArea(java.awt.Color.white, true);
  private final PlotArea m_funnelFrame = new PlotArea(java.awt.Color.white, true);
  private final Floor m_3DFloor = new Floor();
  private final MajorTick m_x1MajorTick = new MajorTick();
  private final MajorTick m_y1MajorTick = new MajorTick();
  private final MajorTick m_y2MajorTick = new MajorTick();
  private final MajorTick m_o1MajorTick = new MajorTick();
  private final Slice m_slice = new Slice();
  private final Series m_series = new Series(this);
  private final ParetoLine m_paretoLine = new ParetoLine();
  private boolean m_markerDisplayed = true;

  public PlotArea getPlotArea() { return m_plotArea; }
  public PlotArea getPieFrame() { return m_pieFrame; }
  public PlotArea getFunnelFrame() { return m_funnelFrame; }
  public Floor get3DFloor() { return m_3DFloor; }
  public MajorTick getX1MajorTick() { return m_x1MajorTick; }
  public MajorTick getY1MajorTick() { return m_y1MajorTick; }
  public MajorTick getY2MajorTick() { return m_y2MajorTick; }
  public MajorTick getO1MajorTick() { return m_o1MajorTick; }
  public Slice getSlice() { return m_slice; }
  public Series getSeries() { return m_series; }
  public ParetoLine getParetoLine() { return m_paretoLine; }

  /** The graph as the type-independent part that GraphUtils reads. */
  public Graph getCommonGraph() { return this; }

  /** Horizontal bar (24-30), area (36-40) and line (48-54) graphs. */
  public boolean isHorizontal()
  {
    return (m_graphType >= 24 && m_graphType <= 30) || (m_graphType >= 36 && m_graphType <= 40)
        || (m_graphType >= 48 && m_graphType <= 54);
  }

  public boolean isMarkerDisplayed() { return m_markerDisplayed; }
  public void setMarkerDisplayed(boolean displayed) { m_markerDisplayed = displayed; }
  public void setLineDataLineDisplayed(boolean displayed) { m_lineDataLineDisplayed = displayed; }

  /** The number of series: the rows of the data, or its columns when they are the series. */
  public int getSeriesObjectCount() { return GraphUtils.getSeriesCount(this); }

  /** Whether tooltips name the other edge only: the data edge (1 rows, 0 columns) holds a single slice. */
  public boolean isGroupSeriesTooltipSupported(int edge)
  {
    return (edge == 1 ? m_seriesLabels : m_groupLabels).length == 1;
  }

  /** The "label" of a slice of a data edge: 0 the groups (columns), 1 the series (rows). */
  public Object getDataAccessSliceLabel(int edge, int slice, String type)
      throws oracle.dss.util.EdgeOutOfRangeException, oracle.dss.util.SliceOutOfRangeException
  {
    if (edge != 0 && edge != 1)
      throw new oracle.dss.util.EdgeOutOfRangeException(edge, 2);
    String[] labels = edge == 1 ? m_seriesLabels : m_groupLabels;
    if (slice < 0 || slice >= labels.length)
      throw new oracle.dss.util.SliceOutOfRangeException(slice, labels.length);
    return "label".equals(type) ? labels[slice] : null;
  }

  // ---- Graph type and style ----------------------------------------------
  private GraphTypeConverter m_graphTypeConverter = null;
  private String m_stylePath = null;
  private int m_seriesEffect = 0;
  private boolean m_3DEffect = false;
  private float m_fontSizeRatio = 1.0f;
  private int m_groupTooltipLabelType = 0;
  private int m_seriesTooltipLabelType = 0;
  private int m_markerTooltipType = 0;
  // the ordinal axis title (X1, Y1, Y2 titles)
  private final AxisTitle m_o1Title = new AxisTitle(0);

  public GraphTypeConverter getGraphTypeConverter() { return m_graphTypeConverter; }
  public void setGraphTypeConverter(GraphTypeConverter converter) { m_graphTypeConverter = converter; }

  /** The path of the graph's style (XML) file; the stand-in keeps it and applies nothing. */
  public String getStylePath() { return m_stylePath; }
  public void setStylePath(String path) throws java.io.IOException, oracle.dss.util.xml.BIParseException,
      oracle.dss.util.xml.BIIOException, oracle.dss.util.xml.BISAXException
  {
    m_stylePath = path;
  }

  /** 0 no effect, 2 gradient. */
  public int getSeriesEffect() { return m_seriesEffect; }
  public void setSeriesEffect(int effect) { m_seriesEffect = effect; }

  public boolean is3DEffect() { return m_3DEffect; }
  public void set3DEffect(boolean effect) { m_3DEffect = effect; }

  /** Scales every text of the graph by the ratio. */
  public void applyFontSizes(float ratio) { m_fontSizeRatio = ratio; }

  public int getGroupTooltipLabelType() { return m_groupTooltipLabelType; }
  public void setGroupTooltipLabelType(int type) { m_groupTooltipLabelType = type; }
  public int getSeriesTooltipLabelType() { return m_seriesTooltipLabelType; }
  public void setSeriesTooltipLabelType(int type) { m_seriesTooltipLabelType = type; }
  public int getMarkerTooltipType() { return m_markerTooltipType; }
  public void setMarkerTooltipType(int type) { m_markerTooltipType = type; }

  public AxisTitle getO1Title() { return m_o1Title; }

  // ---- Layout, paging, data filter ---------------------------------------
  private boolean m_pagingControlVisible = true;
  private boolean m_dataRowShownAsASeries = true;
  private boolean m_lineDataLineDisplayed = true;
  private final DataFilter m_dataFilter = new DataFilter();

  public boolean isPagingControlVisible() { return m_pagingControlVisible; }
  public void setPagingControlVisible(boolean visible) { m_pagingControlVisible = visible; }

  /** Whether the rows of the data (edge 1) are the series. */
  public boolean isDataRowShownAsASeries() { return m_dataRowShownAsASeries; }

  /** Whether line graphs join their data points with lines. */
  public boolean isLineDataLineDisplayed() { return m_lineDataLineDisplayed; }

  public DataFilter getDataFilter() { return m_dataFilter; }


}
