/*
 * Stand-in for the BI beans' BIIOException: an error reading XML (not an
 * IOException).
 */
package oracle.dss.util.xml;

public class BIIOException extends Exception
{
}
