/*
 * Makes a crosstab scroll pane and its row and column headers accept pivot drags, by registering
 * this listener on DropTargets for the pane, its viewport, and each header viewport and its view.
 * During a drag, the scroll pane's drop location is set to 0 while a PivotTransfer flavor is
 * offered and is cleared to -1 when the drag exits or drops. A drop asks the Crosstab to fire a
 * pivot event from the transfer's source and index to the main viewport's view at index 0. cleanup
 * deactivates and detaches every target and drops all references, so it must be the last call.
 */
package oracle.adfdtinternal.model.dvt.util.gui.layout;

import java.awt.Component;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.io.IOException;

import javax.swing.JViewport;

import oracle.bali.ewt.dnd.DropTarget;
import oracle.bali.ewt.dnd.DropTargetDragEvent;
import oracle.bali.ewt.dnd.DropTargetDropEvent;
import oracle.bali.ewt.dnd.DropTargetEvent;
import oracle.bali.ewt.dnd.DropTargetListener;
import oracle.bali.ewt.pivot.PivotTransfer;
import oracle.bali.share.datatransfer.TransferUtils;

public class ScrollPaneDropAdapter implements DropTargetListener
{
  public ScrollPaneDropAdapter(CrosstabScrollPane scrollPane, Crosstab crosstab)
  {
    _scrollPane = scrollPane;
    _crosstab = crosstab;

    _paneViewTarget = new DropTarget(_scrollPane, this);

    JViewport viewPort = _scrollPane.getViewport();
    _paneViewportTarget = new DropTarget(viewPort, this);
    Component c = viewPort.getView();

    // Header targets are created only for headers that exist, which is why each target field may
    // stay null and cleanup checks each one.
    viewPort = _scrollPane.getColumnHeader();
    if (viewPort != null)
    {
      _columnViewportTarget = new DropTarget(viewPort, this);
      c = viewPort.getView();

      if (c != null)
        _columnViewTarget = new DropTarget(c, this);
    }

    viewPort = _scrollPane.getRowHeader();
    if (viewPort != null)
    {
      _rowViewportTarget = new DropTarget(viewPort, this);
      c = viewPort.getView();

      if (c != null)
        _rowViewTarget = new DropTarget(c, this);
    }
  }

  public void cleanup()
  {
    if (_paneViewTarget != null)
    {
      _paneViewTarget.setActive(false);
      _paneViewTarget.setComponent(null);
    }
    if (_paneViewportTarget != null)
    {
      _paneViewportTarget.setActive(false);
      _paneViewportTarget.setComponent(null);
    }
    if (_columnViewTarget != null)
    {
      _columnViewTarget.setActive(false);
      _columnViewTarget.setComponent(null);
    }
    if (_columnViewportTarget != null)
    {
      _columnViewportTarget.setActive(false);
      _columnViewportTarget.setComponent(null);
    }
    if (_rowViewTarget != null)
    {
      _rowViewTarget.setActive(false);
      _rowViewTarget.setComponent(null);
    }
    if (_rowViewportTarget != null)
    {
      _rowViewportTarget.setActive(false);
      _rowViewportTarget.setComponent(null);
    }
    
    _paneViewTarget = null;
    _paneViewportTarget = null;
    _columnViewTarget = null;
    _columnViewportTarget = null;
    _rowViewTarget = null;
    _rowViewportTarget = null;
    _scrollPane = null;
    _crosstab = null;
  }
  
  public void dragEnter(DropTargetDragEvent e)
  {
  }

  public void dragOver(DropTargetDragEvent e)
  {
    // Only drags that offer the pivot flavor are accepted here; a drag that offers none of it is
    // rejected on every move.
    if (!_acceptDrag(e))
    {
      e.rejectDrag();
    }
    else
    {
      _setDropLocation(0);
    }
  }

  public void dragScroll(DropTargetDragEvent e)
  {
  }

  public void dragExit(DropTargetEvent e)
  {
    _setDropLocation(-1);
  }

  public void dropActionChanged(DropTargetDragEvent e)
  {
  }

  public void drop(DropTargetDropEvent e)
  {
    // The drop is accepted as a copy before the data is read, so a failed read still reaches
    // dropComplete, and then reports false.
    e.acceptDrop(DnDConstants.ACTION_COPY);
    _setDropLocation(-1);

    Transferable transfer = e.getTransferable();
    Object data = null;
    try
    {
      // Both a missing flavor and an I/O failure leave data null, so the drop fires no pivot
      // event.
      data = transfer.getTransferData(PivotTransfer.DATA_FLAVOR);
    }
    catch (UnsupportedFlavorException ufe)
    {
      data = null;
    }
    catch (IOException ioe)
    {
      data = null;
    }

    if (data != null && data instanceof PivotTransfer)
    {
      PivotTransfer layoutTransfer = (PivotTransfer) data;
      Object source = layoutTransfer.getSource();
      int sourceIndex = layoutTransfer.getIndex();
      // The destination is always the main viewport's view at index 0, whichever of the registered
      // targets received the drop.
      Object destination = _scrollPane.getViewport().getView();
      int destinationIndex = 0;
      _crosstab.firePivotEvent(source, sourceIndex, destination,
                               destinationIndex);
    }

    e.dropComplete(data != null);
  }

  private void _setDropLocation(int index)
  {
    _scrollPane.setDropLocation(index);
  }

  /**
   * Check if the proposed drop (DataFlavor) is supported by this DropTarget.
   */
  private boolean _acceptDrag(DropTargetDragEvent dtde)
  {
    DataFlavor[] flavors = dtde.getCurrentDataFlavors();
    // A null flavor list counts as unsupported.
    if (flavors == null)
      return false;

    for (int i = 0; i < flavors.length; ++i)
    {
      if (TransferUtils.supportsDataFlavor(flavors[i],
                                           PivotTransfer.DATA_FLAVOR))
        return true;
    }
    return false;
  }

  private CrosstabScrollPane _scrollPane;
  private Crosstab _crosstab;

  private DropTarget _paneViewTarget;
  private DropTarget _paneViewportTarget;
  private DropTarget _columnViewTarget;
  private DropTarget _columnViewportTarget;
  private DropTarget _rowViewTarget;
  private DropTarget _rowViewportTarget;
}
