/*
 * Stand-in for the BI beans' DataSource: makes the director that pivots a layout.
 */
package oracle.dss.util;

public interface DataSource
{
  DataDirector createCubeDataDirector();
}
