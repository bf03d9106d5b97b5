/*
 * Stand-in for the graph bean's legend text: the font and alignment of the
 * legend's entries.
 */
package oracle.dss.graph;

public class LegendText extends GraphText
{
  public LegendText()
  {
    super(10);
  }
}
