/*
 * Stand-in for the BI beans' error handler interface: errors and log messages
 * reported by the panels.
 */
package oracle.dss.util;

public interface ErrorHandler
{
  void error(Throwable t, String className, String methodName);

  void log(String message, String className, String methodName);
}
