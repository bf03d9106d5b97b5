package oracle.adfdtinternal.model.dvt.util.gui.layout;

/**
 * Describes the common interface for all components that can be 
 * part of the Layout class. 
 */
public interface LayoutComponent {
  /**
   * Returns which edge this component represents in a Crosstab.
   */
  public int getEdge();
    
  /**
   * Sets which edge this component represents in a Crosstab.
   */
  public void setEdge(int edge);
    
  /**
   * Returns the items of this component.
   */
  public String[] getItems();
}
