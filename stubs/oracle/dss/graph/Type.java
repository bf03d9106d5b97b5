/*
 * Stand-in for the graph bean's Type: one entry of the graph type list, with
 * its icon and Subtype list (the sample picture is not kept).
 */
package oracle.dss.graph;

import java.util.Vector;

public class Type
{
  public int id;
  public String name;
  public String fileName;
  public Vector subtypes;
  public boolean supports3D;
  public boolean supportsNon3D;

  public Type(int id, String name, String fileName, String sampleFileName,
              Vector subtypes, boolean supports3D, boolean supportsNon3D)
  {
    this.id = id;
    this.name = name;
    this.fileName = fileName;
    this.subtypes = subtypes;
    this.supports3D = supports3D;
    this.supportsNon3D = supportsNon3D;
  }
}
