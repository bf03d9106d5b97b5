/*
 * Stand-in for the EWT toolkit's TextWrapper: splits a text into the lines
 * that fit a width.
 */
package oracle.bali.ewt.text;

import java.awt.FontMetrics;

public interface TextWrapper
{
  String[] wrapText(String text, FontMetrics metrics, int width);
}
