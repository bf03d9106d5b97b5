/*
 * Stand-in for the EWT toolkit's oracle.bali.share.nls.StringUtils:
 * mnemonic handling, where '&' marks the mnemonic character and "&&" is a literal '&'.
 */
package oracle.bali.share.nls;

import java.awt.event.KeyEvent;

public class StringUtils
{
  public static String stripMnemonic(String s)
  {
    if (s == null)
      return null;
    StringBuilder sb = new StringBuilder(s.length());
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      if (c == '&' && i + 1 < s.length())
        c = s.charAt(++i);
      else if (c == '&')
        continue;
      sb.append(c);
    }
    return sb.toString();
  }

  public static int getMnemonicKeyCode(String s)
  {
    if (s != null)
    {
      for (int i = 0; i + 1 < s.length(); i++)
      {
        if (s.charAt(i) != '&')
          continue;
        char c = s.charAt(i + 1);
        if (c != '&')
          return KeyEvent.getExtendedKeyCodeForChar(c);
        i++;
      }
    }
    return 0;
  }
}
