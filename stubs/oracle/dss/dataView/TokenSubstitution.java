/*
 * Stand-in for the data view's TokenSubstitution: the tokens that a title can
 * hold, each with its list item, the form shown in a text field and the form
 * stored in the view.
 */
package oracle.dss.dataView;

public class TokenSubstitution
{
  // list item, token as shown, token as stored
  private final String[][] m_tokens = {
    {"Date", "&[Date]", "<<Date>>"},
    {"Time", "&[Time]", "<<Time>>"},
    {"Page Items", "&[Page Items]", "<<Page Items>>"}};

  /** The list items, a fresh array each call. */
  public String[] getListItems()
  {
    String[] items = new String[m_tokens.length];
    for (int i = 0; i < items.length; i++)
      items[i] = m_tokens[i][0];
    return items;
  }

  /** The token as shown for a list item (the item itself if it names none). */
  public String getToken(String item)
  {
    for (String[] token : m_tokens)
      if (token[0].equals(item))
        return token[1];
    return item;
  }

  /** Stored form to shown form. */
  public String getTokenString(String stored)
  {
    return replace(stored, 2, 1);
  }

  /** Shown form to stored form. */
  public String getKeyString(String shown)
  {
    return replace(shown, 1, 2);
  }

  private String replace(String text, int from, int to)
  {
    if (text == null)
      return null;
    for (String[] token : m_tokens)
      text = text.replace(token[from], token[to]);
    return text;
  }
}
