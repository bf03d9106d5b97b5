/*
 * Stand-in for the graph bean's view (the component that draws the graph): a
 * plain component that also gives the marker shape each series gets in turn.
 */
package oracle.dss.graph;

import javax.swing.JComponent;

public class PFJ extends JComponent
{
  /** The automatic marker shape of a series: the shapes 1..6 in turn. */
  public int getLoopedMarkerShape(int series)
  {
    return series % 6 + 1;
  }
}
