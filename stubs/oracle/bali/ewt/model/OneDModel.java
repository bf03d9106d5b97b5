/*
 * Stand-in for the EWT toolkit's one-dimensional data model.
 */
package oracle.bali.ewt.model;

public interface OneDModel
{
  int getItemCount();

  Object getData(int index);

  void addModelListener(OneDModelListener listener);

  void removeModelListener(OneDModelListener listener);
}
