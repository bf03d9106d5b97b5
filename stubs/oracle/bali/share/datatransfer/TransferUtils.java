/*
 * Stand-in for the Bali share TransferUtils.
 */
package oracle.bali.share.datatransfer;

import java.awt.datatransfer.DataFlavor;

public class TransferUtils
{
  /** Whether an offered flavour is the wanted one. */
  public static boolean supportsDataFlavor(DataFlavor offered, DataFlavor wanted)
  {
    return offered != null && offered.equals(wanted);
  }
}
