/*
 * Stand-in for the EWT toolkit's GeneralHeaderSelectionManager: a header
 * that has one selects the single item pressed (the mode the callers use).
 */
package oracle.bali.ewt.header;

public class GeneralHeaderSelectionManager
{
  public GeneralHeaderSelectionManager(int mode)
  {
  }
}
