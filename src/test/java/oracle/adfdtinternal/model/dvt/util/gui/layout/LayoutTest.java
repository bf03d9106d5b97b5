/*
 * Tests that items in a layout's paging component can be reordered by a simulated drag and drop,
 * and that a new Layout has its label texts. The static drop helper replays the gesture on the
 * target's drop target: a drag over, then the drop, both carrying one Transferable built from the
 * source item. GraphLayoutTest reuses the helper. Each test must lay out the target before
 * dropping, here by packing a frame, so that the drop point lands on a sized item.
 */
package oracle.adfdtinternal.model.dvt.util.gui.layout;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JFrame;

import oracle.adfdtinternal.model.dvt.util.gui.context.PropertyHashtable;
import oracle.bali.ewt.dnd.JFCSupport;
import oracle.bali.ewt.pivot.PivotTransfer;
import oracle.dss.util.LayoutContext;

import org.junit.Test;

public class LayoutTest
{
  /**
   * Drags item sourceIndex of a paging component and drops it at point p of
   * target, as the drag and drop system does: a drag over, then the drop.
   */
  public static void drop(PagingComponent source, int sourceIndex, JComponent target, Point p)
  {
    // The same Transferable backs both events, so the drop delivers exactly what the drag over
    // offered.
    final Transferable t = PivotTransfer.createTransferable(source, sourceIndex);
    DropTarget dt = JFCSupport.getEWTDropTarget(target);
    // The drag over comes before the drop, as in a real gesture. Its event is subclassed only to
    // report the transferable's flavors, because no drag source is active to supply them.
    dt.dragOver(new DropTargetDragEvent(dt.getDropTargetContext(), p, DnDConstants.ACTION_MOVE,
                                        DnDConstants.ACTION_MOVE)
    {
      public DataFlavor[] getCurrentDataFlavors() { return t.getTransferDataFlavors(); }
    });
    // The drop event overrides getTransferable so that the target reads t itself.
    dt.drop(new DropTargetDropEvent(dt.getDropTargetContext(), p, DnDConstants.ACTION_MOVE,
                                    DnDConstants.ACTION_MOVE)
    {
      public Transferable getTransferable() { return t; }
    });
  }

  @Test
  public void dragOnPlainLayoutPivotsTheDataAtOnce()
  {
    LayoutContext context = new LayoutContext(new String[][] {{"Time"}, {"Product"}, {"Geography", "Channel"}},
                                              "Measures", "Time", new String[] {"Sales"});
    Layout layout = new Layout(new PropertyHashtable());
    final List<LayoutPivotingEvent> pivoted = new ArrayList<LayoutPivotingEvent>();
    layout.addLayoutPivotingListener(new LayoutPivotingListener()
    {
      public void layoutPivoting(LayoutPivotingEvent e) { }
      public void layoutPivoted(LayoutPivotingEvent e) { pivoted.add(e); }
    });
    layout.setLayoutContext(context);
    LayoutPagingComponent page = layout.getLayoutPagingComponent();
    // Puts the layers of edge 2 of the context, Geography and Channel, into the page component, as
    // the next assertion checks.
    layout.addLayersToPagingComponent(page, 2, true, true);
    assertArrayEquals(new String[] {"Geography", "Channel"}, page.getItems());
    JFrame frame = new JFrame();
    frame.getContentPane().add(layout.getTopPanel());
    // Packing gives each item a size, so point (2, 2) falls inside item 0.
    frame.pack();

    // drop Channel on the left edge of Geography: before it
    drop(page, 1, page.getItem(0), new Point(2, 2));
    frame.dispose();

    // Edge 2 is now reordered. The listener received exactly one pivot, from layer 1 to layer 0 of
    // edge 2.
    assertArrayEquals(new String[] {"Channel", "Geography"}, layout.getLayoutAccess().getLayout()[2]);
    assertEquals(1, pivoted.size());
    assertEquals(2, pivoted.get(0).getSourceEdge());
    assertEquals(1, pivoted.get(0).getSourceLayer());
    assertEquals(0, pivoted.get(0).getDestinationLayer());
  }

  @Test
  public void aNewLayoutHasItsTextsBeforeAnyLocaleIsSet()
  {
    Layout layout = new Layout();
    assertEquals("Show Page Items", layout.m_showPageItemsChkBox.getText());
    assertEquals("Page items:", layout.m_pagingLabel.getText());
  }
}
