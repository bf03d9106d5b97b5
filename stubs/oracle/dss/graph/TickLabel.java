/*
 * Stand-in for the graph bean's axis tick labels; text rotation -1 is automatic.
 */
package oracle.dss.graph;

public class TickLabel extends GraphText
{
  public TickLabel()
  {
    super(10);
    setTextRotation(-1);
  }
}
