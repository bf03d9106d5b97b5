/*
 * Stand-in for the BI beans' CustomObjectManager, which the host hands in: the
 * store of saved objects (such as graph styles) listed by kind.
 */
package oracle.dss.util.persistence;

import java.util.Vector;

public interface CustomObjectManager
{
  /** The ObjectBindings of every stored object of the kind, or null. */
  Vector listAllObjects(String objectType);
}
