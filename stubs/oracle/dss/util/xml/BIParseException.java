/*
 * Stand-in for the BI beans' BIParseException: an XML parse error at a line
 * and column.
 */
package oracle.dss.util.xml;

public class BIParseException extends Exception
{
  private final int m_line;
  private final int m_column;

  public BIParseException(String message, int line, int column)
  {
    super(message);
    m_line = line;
    m_column = column;
  }

  public int getLineNumber() { return m_line; }
  public int getColumnNumber() { return m_column; }
}
