/*
 * Stand-in for the graph bean's value axes (X1, Y1, Y2): line, scale and
 * number format. While a scale value is automatic it is worked out from the
 * data end points of the series drawn against the axis.
 */
package oracle.dss.graph;

import java.awt.Color;

import oracle.dss.dataView.managers.ViewFormat;
import oracle.dss.util.SeriesOutOfRangeException;

public class Axis
{
  private final Graph m_graph;
  private Color m_lineColor = Color.black;
  private int m_lineWidth = 1;
  private boolean m_minAutoScaled = true;
  private boolean m_maxAutoScaled = true;
  private boolean m_tickStepAutomatic = true;
  private double m_minValue = 0;
  private double m_maxValue = 100;
  private double m_majorTickStep = 10;
  private boolean m_scaledLogarithmic = false;
  private double m_logarithmicBase = 10;
  private ViewFormat m_viewFormat = new ViewFormat();

  public Axis(Graph graph)
  {
    m_graph = graph;
  }

  public Color getLineColor() { return m_lineColor; }
  public void setLineColor(Color color) { m_lineColor = color; }

  public int getLineWidth() { return m_lineWidth; }
  public void setLineWidth(int lineWidth) { m_lineWidth = lineWidth; }

  public boolean isAxisMinAutoScaled() { return m_minAutoScaled; }
  /** Turning automatic off keeps the value in effect until another is set. */
  public void setAxisMinAutoScaled(boolean auto) { m_minValue = getAxisMinValue(); m_minAutoScaled = auto; }
  public boolean isAxisMaxAutoScaled() { return m_maxAutoScaled; }
  public void setAxisMaxAutoScaled(boolean auto) { m_maxValue = getAxisMaxValue(); m_maxAutoScaled = auto; }
  public boolean isMajorTickStepAutomatic() { return m_tickStepAutomatic; }
  public void setMajorTickStepAutomatic(boolean auto) { m_majorTickStep = getMajorTickStep(); m_tickStepAutomatic = auto; }

  /** The minimum in effect: the automatic one while auto-scaled. */
  public double getAxisMinValue() { return m_minAutoScaled ? getAxisMinAutoValue() : m_minValue; }
  public void setAxisMinValue(double value) { m_minValue = value; }
  public double getAxisMaxValue() { return m_maxAutoScaled ? getAxisMaxAutoValue() : m_maxValue; }
  public void setAxisMaxValue(double value) { m_maxValue = value; }
  public double getMajorTickStep() { return m_tickStepAutomatic ? getAutoMajorTickStep() : m_majorTickStep; }
  public void setMajorTickStep(double step) { m_majorTickStep = step; }

  public boolean isScaledLogarithmic() { return m_scaledLogarithmic; }
  public void setScaledLogarithmic(boolean log) { m_scaledLogarithmic = log; }
  /** 2, Math.E or 10. */
  public double getLogarithmicBase() { return m_logarithmicBase; }
  public void setLogarithmicBase(double base) { m_logarithmicBase = base; }

  public ViewFormat getViewFormat() { return m_viewFormat; }
  public void setViewFormat(ViewFormat viewFormat) { m_viewFormat = viewFormat != null ? viewFormat : new ViewFormat(); }

  /** The smallest and largest of the data values drawn against this axis, or null when it has none. */
  public DataEndPoints getDataEndPoints()
  {
    double[][] data = m_graph.getData();
    DataEndPoints ends = null;
    for (int s = 0; data != null && s < data.length; s++)
    {
      for (int g = 0; g < data[s].length; g++)
      {
        double d = data[s][g];
        if (!isDrawnAgainst(m_graph.isDataRowShownAsASeries() ? s : g))
          continue;
        if (ends == null)
          ends = new DataEndPoints(d, d);
        ends.minimum = Math.min(ends.minimum, d);
        ends.maximum = Math.max(ends.maximum, d);
      }
    }
    return ends;
  }

  /** On a dual-Y graph, Y2 draws the series assigned to it and Y1 the others; otherwise every axis draws all. */
  private boolean isDrawnAgainst(int series)
  {
    if (this == m_graph.getX1Axis() || !m_graph.isDualY())
      return true;
    try
    {
      return m_graph.getSeries().isAssignedToY2(series) == (this == m_graph.getY2Axis());
    }
    catch (SeriesOutOfRangeException e)
    {
      return true;
    }
  }

  /** A round step (1, 2 or 5 times a power of ten) giving about five steps from zero to the data. */
  public double getAutoMajorTickStep()
  {
    DataEndPoints ends = getDataEndPoints();
    double span = ends == null ? 0 : Math.max(0, ends.maximum) - Math.min(0, ends.minimum);
    if (span <= 0)
      return 1;
    double power = Math.pow(10, Math.floor(Math.log10(span / 5)));
    double f = span / 5 / power;
    return (f <= 1 ? 1 : f <= 2 ? 2 : f <= 5 ? 5 : 10) * power;
  }

  /** The data minimum (or zero, if lower) rounded down to a step. */
  public double getAxisMinAutoValue()
  {
    DataEndPoints ends = getDataEndPoints();
    double step = getAutoMajorTickStep();
    return ends == null ? 0 : Math.floor(Math.min(0, ends.minimum) / step) * step;
  }

  /** The data maximum (or zero, if higher) rounded up to a step. */
  public double getAxisMaxAutoValue()
  {
    DataEndPoints ends = getDataEndPoints();
    double step = getAutoMajorTickStep();
    return ends == null ? step * 5 : Math.ceil(Math.max(0, ends.maximum) / step) * step;
  }
}
