/*
 * Stand-in for the EWT toolkit's NumericSpinBox: a spinner of whole numbers
 * between a minimum and a maximum; change events have the spin box as source.
 */
package oracle.bali.ewt.spinBox;

import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

public class NumericSpinBox extends JSpinner
{
  private final int m_min;
  private final int m_max;

  public NumericSpinBox(int min, int max)
  {
    super(new SpinnerNumberModel(min, min, max, 1));
    m_min = min;
    m_max = max;
  }

  public int getIntValue()
  {
    return ((Number)getValue()).intValue();
  }

  public void setIntValue(int value)
  {
    setValue(Integer.valueOf(Math.max(m_min, Math.min(m_max, value))));
  }
}
