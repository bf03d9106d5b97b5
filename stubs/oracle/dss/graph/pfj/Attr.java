/*
 * Stand-in for the graph bean's attribute table (oracle.dss.graph.pfj.Attr):
 * the default value of each graph attribute the panels read.
 */
package oracle.dss.graph.pfj;

import java.awt.Color;

public class Attr
{
  public static final Attr LineWidth = new Attr(Integer.valueOf(1));
  public static final Attr ReferenceColor = new Attr(Color.black);
  public static final Attr ReferenceLegendText = new Attr("");
  public static final Attr ReferenceLineValue = new Attr(Double.valueOf(0));

  /** Default fill colours of the first 30 series: hues spread round the colour wheel. */
  public static final Attr[] SeriesFillColor = new Attr[30];
  static
  {
    for (int i = 0; i < SeriesFillColor.length; i++)
      SeriesFillColor[i] = new Attr(Color.getHSBColor((i * 7 % 30) / 30f, i < 15 ? 0.8f : 0.5f, 0.9f));
  }

  private final Object m_default;

  private Attr(Object defaultValue)
  {
    m_default = defaultValue;
  }

  public Object getDefault()
  {
    return m_default;
  }
}
