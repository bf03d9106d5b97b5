/*
 * Lets a component expose a settable help context identifier, held as a String.
 */
package oracle.adfdtinternal.model.dvt.util.help;

public interface HelpContext
{
  public String    getHelpContextID();
  public void      setHelpContextID( String value );
}
