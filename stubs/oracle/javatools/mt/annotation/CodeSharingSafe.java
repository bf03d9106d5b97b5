/*
 * Stand-in for JDeveloper's marker annotation for static fields that are safe
 * to share across tenants.
 */
package oracle.javatools.mt.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CodeSharingSafe
{
  String value();
}
