/*
 * Stand-in for the EWT toolkit's WordWrapper: wraps at spaces and line breaks;
 * a word wider than the width stands on a line of its own.
 */
package oracle.bali.ewt.text;

import java.awt.FontMetrics;
import java.util.ArrayList;
import java.util.List;

public class WordWrapper implements TextWrapper
{
  private static final WordWrapper s_wrapper = new WordWrapper();

  public static TextWrapper getTextWrapper()
  {
    return s_wrapper;
  }

  public String[] wrapText(String text, FontMetrics metrics, int width)
  {
    List<String> lines = new ArrayList<String>();
    if (text == null)
      return new String[0];
    for (String para : text.split("\n", -1))
    {
      StringBuilder line = new StringBuilder();
      for (String word : para.split(" "))
      {
        String candidate = line.length() == 0 ? word : line + " " + word;
        if (line.length() > 0 && width > 0 && metrics.stringWidth(candidate) > width)
        {
          lines.add(line.toString());
          line = new StringBuilder(word);
        }
        else
          line = new StringBuilder(candidate);
      }
      lines.add(line.toString());
    }
    return lines.toArray(new String[lines.size()]);
  }
}
