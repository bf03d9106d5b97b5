/*
 * The host's part for the crosstab layout: a Layout on an in-memory layout
 * and a Crosstab showing its row, column and data point edges; pivots by drag
 * and drop, double-click or the pivot menu go to the Layout, OK applies.
 */
package example;

import java.awt.BorderLayout;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import oracle.adfdtinternal.model.dvt.util.gui.layout.Crosstab;
import oracle.adfdtinternal.model.dvt.util.gui.layout.Layout;
import oracle.dss.util.LayoutContext;

public class CrosstabLayoutExample
{
  public static void main(String[] args)
  {
    // Each inner array is one edge, indexed by position: updateLayerDisplay shows edge 0 in the
    // column header, edge 1 in the row header and edge 3 in the data point grid, while edge 2,
    // empty here, goes to the paging component.
    LayoutContext context = new LayoutContext(
      new String[][] {{"Time"}, {"Product", "Channel"}, {}, {"Sales", "Cost"}}, null, "Time", null);
    // The window is built and shown on the event dispatch thread, where Swing components must be
    // created and used.
    SwingUtilities.invokeLater(() -> createWindow(context).setVisible(true));
  }

  /** The window; edge 3 holds the data points. */
  public static JFrame createWindow(LayoutContext context)
  {
    Crosstab crosstab = new Crosstab();
    // The grid is given edge 3, the same edge whose layers updateLayerDisplay puts into it.
    crosstab.getDataPointGrid().setEdge(3);
    // The anonymous subclass captures the crosstab, so every display update of the Layout is
    // copied into the Crosstab.
    Layout layout = new Layout()
    {
      // shows the layout's edges whenever its data changes
      protected void updateLayerDisplay()
      {
        // The Layout's own display is updated first, and then the crosstab copies the edges from
        // it.
        super.updateLayerDisplay();
        addLayersToPagingComponent(getLayoutPagingComponent(), 2, true, true);
        // toArray(new String[0]) returns a String[] sized to the edge, so an empty edge clears
        // that header.
        crosstab.getColumnHeader().setItems((String[])getEdgeLayers(0).toArray(new String[0]));
        crosstab.getRowHeader().setItems((String[])getEdgeLayers(1).toArray(new String[0]));
        crosstab.getDataPointGrid().setItems((String[])getEdgeLayers(3).toArray(new String[0]));
        // revalidate lays the headers out again for their new item counts, and repaint draws them.
        crosstab.revalidate();
        crosstab.repaint();
      }
    };
    ResourceBundle bundle = ResourceBundle.getBundle(
      "oracle.adfdtinternal.model.dvt.util.gui.resource.UtilGUIBundle");
    // One popup manager serves both the headers and the grid, so the pivot menu of either acts on
    // the same Layout.
    Layout.PopupManager popupManager = layout.getPopupManager();
    crosstab.setPopupManager(popupManager);
    crosstab.setGridPopupManager(popupManager);
    popupManager.setPageLayoutComponent(layout.getLayoutPagingComponent());
    // getString throws MissingResourceException when a key is absent from UtilGUIBundle, which
    // holds Row, Column, Measures and crosstabLayoutDesc.
    popupManager.setRowName(bundle.getString("Row"));
    popupManager.setColumnName(bundle.getString("Column"));
    popupManager.setMeasureName(bundle.getString("Measures"));
    // The listener is an inner instance bound to this layout and is registered with both the
    // crosstab and the popup manager, so drag and drop and menu pivots reach the same Layout.
    Layout.LayoutPivotListener pivotListener = layout.new LayoutPivotListener();
    crosstab.addPivotListener(pivotListener);
    popupManager.setPivotListener(pivotListener);
    layout.setDescriptionText(bundle.getString("crosstabLayoutDesc"));
    layout.setLocale(Locale.getDefault());
    // The context is set last, after the listener, popup wiring and locale are in place.
    layout.setLayoutContext(context);

    JFrame frame = new JFrame("Crosstab layout");
    frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    JButton ok = new JButton("OK");
    // The layout is applied only here; closing the window disposes it without calling apply.
    ok.addActionListener(e -> {
      layout.apply();
      frame.dispose();
    });
    frame.getContentPane().add(layout.getTopPanel(), BorderLayout.NORTH);
    frame.getContentPane().add(crosstab, BorderLayout.CENTER);
    frame.getContentPane().add(ok, BorderLayout.SOUTH);
    frame.getRootPane().setDefaultButton(ok);
    frame.setSize(500, 400);
    return frame;
  }
}
