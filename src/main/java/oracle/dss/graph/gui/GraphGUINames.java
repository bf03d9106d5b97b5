package oracle.dss.graph.gui;

import oracle.dss.dataView.gui.DataviewGUINames;

/**
 * String constants naming the controls of the graph dialog panels. The values are the control
 * names, so changing a value changes the name the control is found by. A constant declared here
 * with the same name as one in DataviewGUINames hides the inherited one when accessed through this
 * class.
 */
public class GraphGUINames extends DataviewGUINames
{

  //General Panel controls
  /**
  Combo box that lets you select a graph type.
  */
  public static final String TYPE_LISTBOX = "GraphType";

  /**
  Combo box that lets you select a style (standard or neon).
  */
  public static final String STYLE_COMBOBOX = "Style"; 
  /**
  Check box that lets you add a gradient effect to the graph.
  */
  public static final String GRADIENTEFFECT_CHECKBOX = "GradientEffect";

  /**
  Check box (only available for 2 plane rotation of 3-d graph types) that 
  lets you add a 3D effect to the graph.
  */
  public static final String THREEDEFFECT_CHECKBOX = "3DEffect";

  // Chart Options Panel
  /**
  Check box that lets you show the legend for the graph.
  */
  public static final String SHOWLEGEND_CHECKBOX = "showLegend";

  /**
  Combo box that lets you select the position of the legend for the graph.
  */
  public static final String LOCATION_COMBOBOX = "Location";

  /**
  Color swatches use to pick the background color of the legend.
  */
  public static final String BACKGROUNDCOLOR_COLORCHOICE = "BackgroundColor";

  /**
  Color swatches use to pick the border color of the legend.
  */
  public static final String BORDERCOLOR_COLORCHOICE = "BorderColor";

  /**
  Choose the font used for the legend.
  */
  public static final String FONT_BUTTON = "LegendFont";

  /**
  Check box that determines if horizontal gridlines appear on the graph.
  */
  public static final String SHOWHORIZGRID_CHECKBOX = "ShowHorizontalGridLinesCheck";

  /**
  Drop down list of options that determines if all, few, or auto skipped 
  horizontal gridlines appear on the graph
  */
  public static final String SHOWHORIZGRID_COMBOBOX = "ShowHorizontalGridLinesCombo";

  /**
  Check box that determines if vertical gridlines appear on the graph.
  */
  public static final String SHOWVERTGRID_CHECKBOX = "ShowVerticalGridLinesCheck";

  /**
  Drop down list of options that determines if all, few, or auto skipped 
  vertical gridlines appear on the graph
  */
  public static final String SHOWVERTGRID_COMBOBOX = "ShowVerticalGridLinesCombo";

  /**
  Check box that determines if data labels appear for the bars
  on the graph.
  */
  public static final String SHOWDATALABELS_CHECKBOX = "ShowDataLabelsForBars";

  /**
  Check box that determines if data tips will appear for the graph
  if the mouse hovers over a bar.
  */
  public static final String SHOWDATATIPSWHENMOUSEISOVERBARS_CHECKBOX = 
    "ShowDataTipsWhenMouseIsOverBars";

  /** Color swatch used to select the background color for the chart area */ 
  public static final String BACKGROUND_COLORCHOICE = "BackgroundColorChoice";

  /** Color swatch used to select the border color for the chart area */ 
  public static final String BORDER_COLORCHOICE = "BorderColorChoice";

  /** Color swatch used to select the color of horizontal grid lines of chart */ 
  public static final String HORIZGRIDLINES_COLORCHOICE = "HorizGridLinesColorChoice";

  /** Color swatch used to select the color of vertical grid lines of chart */ 
  public static final String VERTGRIDLINES_COLORCHOICE = "VertGridLinesColorChoice";

  /** Push button brings up a dialog containing GUI controls used to
   * distribute the data tags of the specified series per the selected format */ 
  public static final String DATALABELSOPTIONS_BUTTON = "DataLabelOptionsButton";

  /** Push button brings up a dialog containing GUI controls used to
   * distribute the data tips of the specified series per the selected format */ 
  public static final String DATATIPSOPTIONS_BUTTON = "DataTipsOptionsButton";

  /** Table that lists series and their colors */ 
  public static final String SERIES_TABLE = "SeriesTable";

  // Data Lablels dialog -----------------------------------------------------
  // Row group
  /** Combo box controls whether and how the data labels are displayed */ 
  public static final String LABELPOSITION_COMBOBOX = "LabelPosition";

  /** Radio button used to select whether data tags can display value */ 
  public static final String VALUE_RADIOBUTTON = "ValueRadioButton";
  
  /** Radio button used to select whether data tags can display percent value */ 
  public static final String PERCENTVALUE_RADIOBUTTON = "PercentValueRadioButton";

  /** Radio button used to select whether data tags can display series label */ 
  public static final String SERIESLABEL_RADIOBUTTON = "SeriesLabelRadionButton";
  
  /** Radio button used to select whether data tags can display series label and
   * percent value */ 
  public static final String SERIESLABELANDPERCENTVALUE_RADIOBUTTON = "SeriesLabelAndPercentValueRadioButton";
  
  /** Push button launches dialog used to select the number format of the
   * displayed data tags */
  public static final String FORMATDATALABELS_BUTTON = "FormatDataLabelsButton";
  
  /** Check box used to select to display all series or not */
  public static final String SERIESLABEL_CHECKBOX = "SeriesLabelCheckBox";
  
  /** Check box used to select to display all groups or not */
  public static final String GROUPLABEL_CHECKBOX = "GroupLabelCheckBox";
  
  /** Check box used to select to display value or not */
  public static final String VALUE_CHECKBOX = "ValueCheckBox";
  
  /** Check box used to select to display percent value or not */
  public static final String PERCENT_CHECKBOX = "PercentCheckBox";

  /** Pagination for series */
  public static final String SERIES_LAYOUTPAGINGCOMPONENT = "SeriesLayoutPagingComponent";

  /** Pagination for groups */
  public static final String GROUPS_LAYOUTPAGINGCOMPONENT = "GroupsLayoutPagingComponent";

  // Axes Panel --------------------------------------------------------------
  // X-axis -----------------------------------------------------------
  // Title group
  /** Check box used to select if the x-axis title is visible or not */ 
  public static final String AXISSHOWAXISTITLE_CHECKBOX = "ShowAxisTitle";

  /** Push button used to access pop up menu with Insert choices for the X-Axis title */ 
  public static final String AXISINSERT_BUTTON = "AxisInsert";

  /** Push button used to launch Font Chooser for the font the X-Axis title */ 
  public static final String AXISTITLEFONT_BUTTON = "AxisTitleFont";

  /** Edit box for setting the text of the X-Axis title */ 
  public static final String AXISTITLE_TEXTFIELD = "AxisTitleText";
  
  // Chart Area Line group
  /** Color swatch used to ectet the line color of the axis */ 
  public static final String AXISLINECOLOR_COLORCHOOSER = "AxisLineColor";

  /** Combo box used to set the axis line width */ 
  public static final String AXISWIDTH_COMBOBOX = "AxisWidth";
  
  // Labels group
  /** Radio button used to select whether all axis labels appear */ 
  public static final String AXISSHOWLABLESALL_RADIOBUTTON = "AxisLabelsAll";
  
  /** Radio button used to select whether only a few axis labels appear */ 
  public static final String AXISSHOWLABLESFEW_RADIOBUTTON = "AxisLabelsFew";
  
  /** Radio button used to select whether automatically skipped axis labels appear */ 
  public static final String AXISSHOWLABLESAUTO_RADIOBUTTON = "AxisLabelsAutoSkip";
  
  /** Radio button used to select whether all axis labels start with axis */ 
  public static final String AXISSTARTSHOWWITH_RADIOBUTTON = "StartWithLabel";
  
  /** Spin box used to select the starting axis labels will start of the axis */ 
  public static final String AXISSTARTTICKMARK_NUMSPINBOX = "TickMarkStart";
  
  /** Spin box used to specify the number of ticks to skip before next axis label is drawn */ 
  public static final String AXISSKIPTICKMARKS_NUMSPINBOX = "TickMarksSkip";
  
  /** Push button launches Font Chooser for the axis labels */ 
  public static final String AXISLABELFONT_BUTTON = "AxisLabelFont";

  // Y-axis ------------------------------------------------------------------
  // Scale range group
  /** Minimum value of the specified y-axis */ 
  public static final String AXISMINIMUM_TEXTFIELD = "AxisMinimumField";
  
  /** Check box indicating if the specified y-axis uses a value-dependent minimum value */ 
  public static final String AXISMINIMUMSETAUTO_CHECKBOX = "AxisMinimumSetAuto";
  
  /** Maximum value of the specified y-axis */ 
  public static final String AXISMAXIMUM_TEXTFIELD = "AxisMaximumField";
  
  /** Check box indicating if the specified y-axis uses a value-dependent maximum value */ 
  public static final String AXISMAXIMUMSETAUTO_CHECKBOX = "AxisMaximumSetAuto";
  
  /** Separation in between major ticks */ 
  public static final String AXISINCREMENT_TEXTFIELD = "AxisIncrementField";
  
  /** Check box indicating if the specified y-axis uses a value-dependent minor unit */ 
  public static final String AXISINCREMENTSETAUTO_CHECKBOX = "AxisIncrementSetAuto";

  // Scale group
  /** Baseline value of the specified y-axis */ 
  public static final String AXISBASELINE_TEXTFIELD = "AxisBaselineField";
  
  /** Check box for specifiying if the specified y-axis uses a logarithmic scale */ 
  public static final String AXISLOGARITHMICSCALE_CHECKBOX = "AxisLogarithmicScale";
  
  /** Combo box used to select the base used when a logarithmic scale is used */ 
  public static final String AXISLOGSCALEBASE_COMBOBOX = "AxisLogScaleBase";

  // Reference Lines group
  /** Push launches Reference Line dialog */ 
  public static final String AXISREFERENCELINE_BUTTON = "AxisReferenceLines";

  // Format group
  /** Push button launches Number Format dialog */ 
  public static final String AXISFORMATAXIS_BUTTON = "AxisFormatAxis";

}
