/*
 * Stand-in for the graph bean's Subtype: one subtype of a Type, with its name,
 * description and plain picture (the 3-D picture is not kept).
 */
package oracle.dss.graph;

public class Subtype
{
  public int id;
  public String name;
  public String description;
  public String non_3D_fileName;

  public Subtype(int id, String name, String description, String file3D, String non_3D_fileName)
  {
    this.id = id;
    this.name = name;
    this.description = description;
    this.non_3D_fileName = non_3D_fileName;
  }
}
