package oracle.adfdtinternal.model.dvt.util.gui.context;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * <p>Stores properties.</p>
 */
public class PropertyHashtable extends Hashtable
{

  /**
   * Demo harness that fills the table, prints it, removes one key, prints again, then clears it
   * and prints once more.
   */
  public static final boolean INCLUDE_MAIN_METHOD = true;

  /**
   * <p>Test harness to demonstrate the class features.</p>
   */
  public static void main(String[] strArguments)
  {
    PropertyHashtable propertyHashtable = new PropertyHashtable();
    propertyHashtable.setProperty("Property1",  new String("My first property"));
    propertyHashtable.setProperty("Property2",  Integer.valueOf("2"));
    propertyHashtable.setProperty("Property3",  Boolean.TRUE);

    System.out.println("Keys and Values");
    System.out.println("---------------");
    Object[] objPropertyKeys = propertyHashtable.getPropertyKeys();
    Object[] objPropertyValues = propertyHashtable.getPropertyValues();
    if (objPropertyKeys != null)
    {
      for (int nIndex = 0; nIndex < objPropertyKeys.length; nIndex++)
      {
        System.out.println(objPropertyKeys[nIndex].toString() + " " + objPropertyValues[nIndex].toString());
      }
    }

    propertyHashtable.remove("Property1");
    System.out.println();
    System.out.println("Keys and Values (remove Property1)");
    System.out.println("----------------------------------");
    objPropertyKeys = propertyHashtable.getPropertyKeys();
    objPropertyValues = propertyHashtable.getPropertyValues();
    if (objPropertyKeys != null)
    {
      for (int nIndex = 0; nIndex < objPropertyKeys.length; nIndex++)
      {
        System.out.println(objPropertyKeys[nIndex].toString() + " " + objPropertyValues[nIndex].toString());
      }
    }

    propertyHashtable.removeAll();
    System.out.println();
    System.out.println("Keys and Values (remove all Properties)");
    System.out.println("---------------------------------------");
    objPropertyKeys = propertyHashtable.getPropertyKeys();
    objPropertyValues = propertyHashtable.getPropertyValues();
    if (objPropertyKeys != null)
    {
      for (int nIndex = 0; nIndex < objPropertyKeys.length; nIndex++)
      {
        System.out.println(objPropertyKeys[nIndex].toString() + " " + objPropertyValues[nIndex].toString());
      }
    }
  }

  /**
   * <p>Set a property in the hashtable.</p>
   * @param objKey property key
   * @param objValue property value
   */
  public void setProperty(Object objKey, Object objValue)
  {
    // Hashtable rejects null keys and values with a NullPointerException; here such a pair is
    // silently dropped instead.
    if ((objKey != null) && (objValue != null))
    {
      put(objKey, objValue);
    }
  }

  /**
   * <p>Get a property from the hashtable.</p>
   * @param objKey property key
   * @return Object property
   */
  public Object getProperty(Object objKey)
  {
    // A null key still reaches Hashtable.get, which throws NullPointerException.
    return get(objKey);
  }

  /**
   * <p>Get a list of property keys from the hashtable.</p>
   * @return Object[] property keys
   */
  public Object[] getPropertyKeys()
  {
    // An empty table gives null, not an empty array, so callers must null-check as main does.
    if (size() == 0)
    {
      return null;
    }

    // main pairs keys and values by index, which works only if nothing changes the table between
    // this call and getPropertyValues.
    Object[] objects = new Object[size()];
    Enumeration enumKeys = keys();
    int nIndex = 0;
    while (enumKeys.hasMoreElements())
    {
      objects[nIndex++] = enumKeys.nextElement();
    }
    return objects;
  }

  /**
   * <p>Get a list of property values from the hashtable.</p>
   * <p>Can return null if no properties are set.</p>
   * @return Object[] property values
   */
  public Object[] getPropertyValues()
  {
    // Same null-on-empty rule as getPropertyKeys.
    if (size() == 0)
    {
      return null;
    }

    Object[] objects = new Object[size()];
    Enumeration enumValues = elements();
    int nIndex = 0;
    while (enumValues.hasMoreElements())
    {
      objects[nIndex++] = enumValues.nextElement();
    }
    return objects;
  }

  /**
   * <p>Remove all the properties from the hashtable.</p>
   */
  public void removeAll()
  {
    Enumeration enumKeys = this.keys();
    if (enumKeys != null)
    {
      while (enumKeys.hasMoreElements())
      {
        remove(enumKeys.nextElement());
      }
    }
  }
}
