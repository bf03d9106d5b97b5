/*
 * Stand-in for the EWT toolkit's pivot PageItem, which Layout still names
 * beside the project's own layout.PageItem: a labelled item.
 */
package oracle.bali.ewt.pivot;

import oracle.bali.ewt.LWComponent;

public abstract class PageItem extends LWComponent
{
  public abstract String getText();
}
