/*
 * Stand-in for the EWT toolkit's exception thrown when no help can be shown.
 */
package oracle.bali.ewt.help;

public class HelpUnavailableException extends Exception
{
}
