/*
 * Stand-in for the BI beans' BISAXException: a SAX error in XML.
 */
package oracle.dss.util.xml;

public class BISAXException extends Exception
{
}
