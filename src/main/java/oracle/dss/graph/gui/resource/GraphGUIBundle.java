package oracle.dss.graph.gui.resource;

import java.util.ListResourceBundle;

public class GraphGUIBundle extends ListResourceBundle {

  public Object[][] getContents() {
    return _resources;
  }

  static final Object[][] _resources = {

    // BasePanel, Title

    // Legend, TimeAxis, LineWidth

    // BaseAxis, ValueAxis, ReferenceLine, FormatButtonDialog

    // PlotArea, Series

    // GraphType, GraphTypeConverterAdapter, GraphStylePanel

    // GraphLayout, GraphImageLabel

  };
}
