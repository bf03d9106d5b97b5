/*
 * Stand-in for the graph bean's ReferenceObject: a reference line drawn across
 * the axis it is associated with (component id 41 X1, 46 Y1, 51 Y2).
 */
package oracle.dss.graph;

import java.awt.Color;

public class ReferenceObject
{
  private final int m_id;
  private int m_association = 46;
  private boolean m_displayedInLegend = false;
  private int m_lineWidth = 1;
  private Color m_color = Color.black;
  private String m_text = "";
  private double m_lineValue = 0;

  ReferenceObject(int id)
  {
    m_id = id;
  }

  public int getID() { return m_id; }

  public int getAssociation() { return m_association; }
  public void setAssociation(int componentID) { m_association = componentID; }

  public void setDisplayedInLegend(boolean displayed) { m_displayedInLegend = displayed; }

  /** 1 to 6 pixels. */
  public int getLineWidth() { return m_lineWidth; }
  public void setLineWidth(int lineWidth) { m_lineWidth = lineWidth; }

  public Color getColor() { return m_color; }
  public void setColor(Color color) { m_color = color; }

  public String getText() { return m_text; }
  public void setText(String text) { m_text = text; }

  public double getLineValue() { return m_lineValue; }
  public void setLineValue(double value) { m_lineValue = value; }
}
