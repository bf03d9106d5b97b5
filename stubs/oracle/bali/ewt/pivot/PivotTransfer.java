/*
 * Stand-in for the EWT toolkit's PivotTransfer: what a pivot drag carries
 * (the source component and the dragged index), in a JVM-local flavour so a
 * drop gets back the same object.
 */
package oracle.bali.ewt.pivot;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

public class PivotTransfer implements Transferable
{
  public static final DataFlavor DATA_FLAVOR;

  static
  {
    try
    {
      DATA_FLAVOR = new DataFlavor(DataFlavor.javaJVMLocalObjectMimeType + ";class=" +
                                   PivotTransfer.class.getName(), "Pivot",
                                   PivotTransfer.class.getClassLoader());
    }
    catch (ClassNotFoundException e)
    {
      throw new ExceptionInInitializerError(e);
    }
  }

  private final Object m_source;
  private final int m_index;

  private PivotTransfer(Object source, int index)
  {
    m_source = source;
    m_index = index;
  }

  public static Transferable createTransferable(Object source, int index)
  {
    return new PivotTransfer(source, index);
  }

  public Object getSource() { return m_source; }
  public int getIndex() { return m_index; }

  public DataFlavor[] getTransferDataFlavors()
  {
    return new DataFlavor[] { DATA_FLAVOR };
  }

  public boolean isDataFlavorSupported(DataFlavor flavor)
  {
    return DATA_FLAVOR.equals(flavor);
  }

  public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException
  {
    if (!isDataFlavorSupported(flavor))
      throw new UnsupportedFlavorException(flavor);
    return this;
  }
}
