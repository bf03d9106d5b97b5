package oracle.adfdtinternal.model.dvt.util.gui.layout;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseListener;

import javax.swing.JComponent;
import javax.swing.KeyStroke;

import oracle.javatools.mt.annotation.CodeSharingSafe;

/**
 * Paging component allows paging between groups of similar "PageItems".
 */

public class LayoutPagingComponent
  
  extends PagingComponent
  implements LayoutComponent, FocusListener
{
  /**
   * The edge is stored as given, with no range check.
   */
  public LayoutPagingComponent(int edge)
  {
    super();
    m_edge = edge;
  }

  public int getEdge()
  {
    return m_edge;
  }

  /**
   * Sets the edge of the control.
   * @param edge the edge of the control.
   */
  public void setEdge(int edge)
  {
    m_edge = edge;
  }

  /**
   * Returns the item texts in child order. The array length always equals getComponentCount(), so
   * an empty component yields an empty array.
   */
  public String [] getItems()
  {
    int size = getComponentCount();
    String [] items = new String[size];
    for (int i=0; i<size; i++)
    {
      items[i] = getItem(i).getText();
    }
    
    return items;
  }

  public void setKeyBoardActionListener(ActionListener l)
  {
    m_keyBoardActionListener = l;
  }
  
  public ActionListener getKeyBoardActionListener()
  {
    return m_keyBoardActionListener;
  }
  
  /**
   * Sets the MouseListener used to register mouse events on this component.
   * It is registered on the children of each PageItem added afterwards.
   */
  public void setMouseListener(MouseListener ml)
  {
    m_mouseListener = ml;
  }
  
  /**
   * Temporary focus changes are ignored. The source is cast to PageItem, so this listener must be
   * registered only on PageItems, which addImpl does.
   */
  public void focusGained(FocusEvent e)
  {
  	if(!e.isTemporary())
  	{
      PageItem sourcePageItem = (PageItem)e.getSource();
      int index = this.getIndex(sourcePageItem);
      
      if(index == -1) //focus came from outside the items, set focus on the lastIndex item
      {
        int lastIndex = getLastSelectedIndex();
        // -1 means no item has lost focus yet, so there is no item to restore.
        if(lastIndex != -1)
        {
          int count = this.getComponentCount();
          if(count > 0)
          {
            //if size has decreased in the meantime,
            //set focus back to last component
            PageItem pi = null;
            if(lastIndex > count - 1)
              pi = getItem(count - 1);
            else
              pi = getItem(lastIndex);
            // The accessible text is rebuilt from the item's current text on every focus arrival.
            // For example, "Sales" with description "page" gives "Sales page". An empty
            // description leaves a trailing space.
            pi.getAccessibleContext().setAccessibleName(pi.getText()+" "+ this.m_accessibilityDescription);
            pi.getAccessibleContext().setAccessibleDescription(pi.getText()+" "+ this.m_accessibilityDescription);
            pi.requestFocus();
          }
          else
            this.transferFocus();
        }
      }
      else
      {
        //append the accessibility description to the item's text
        String accessibilityName = sourcePageItem.getText();
        String accessibilityDesc = sourcePageItem.getText();
        sourcePageItem.getAccessibleContext().setAccessibleName(accessibilityName+" "+ this.m_accessibilityDescription);
        sourcePageItem.getAccessibleContext().setAccessibleDescription(accessibilityDesc+" "+ this.m_accessibilityDescription);
      }
  	}
  }

  public void setAccessibilityDescriptionString(String s)
  {
    m_accessibilityDescription = s;
  }
  
  public String getAccessibilityDescriptionString()
  {
    return m_accessibilityDescription;
  }
  
  /**
   * Records the index of the item losing focus, so that focus arriving later from outside returns
   * to it. The event is then passed to this component's own focus handling.
   */
  public void focusLost(FocusEvent e)
  {
    PageItem pageItem = (PageItem)e.getSource();
    this.setLastSelectedIndex(this.getIndex(pageItem));
    this.processFocusEvent(e);
  }
  
  
  /**
   * Overriden to attach the proper keyboard action to the PageItem. In this
   * case, Shift + F10 is used for this. Also to register any mouse events
   * on an added PageItem.
   */
  protected void addImpl(Component comp, Object constraints, int index)
  {
    // The base add runs first, so the child is already in place before listeners are attached.
    super.addImpl(comp, constraints, index);
    JComponent jc = null;
    if (comp instanceof JComponent)
    {
      jc = (JComponent) comp;
      // The Shift+F10 popup command is bound to every JComponent child, using whatever keyboard
      // listener is set at the time of the add.
      jc.registerKeyboardAction(
         m_keyBoardActionListener, COMMAND_POPUP, _KEY_STROKE_SHIFT_F10, JComponent.WHEN_FOCUSED);
      // Focus tracking and mouse listening are enabled only when a mouse listener was set before
      // the add. Only children the PageItem already holds receive the mouse listener.
      if(comp instanceof PageItem && m_mouseListener != null)
      {
        PageItem pageItem = (PageItem)comp;
        pageItem.addFocusListener(this);
        int size = pageItem.getComponentCount();
        for(int i = 0; i < size; i++)
          pageItem.getComponent(i).addMouseListener(m_mouseListener);
      }
    }
  }
  
  private void setLastSelectedIndex(int index)
  {
    this.lastIndex = index;
  }
  
  private int getLastSelectedIndex()
  {
    return this.lastIndex;
  }
  
  public static final String COMMAND_POPUP = "SHOW_POPUP"; //$NON-NLS-1$
  protected int lastIndex = -1;
  private int m_edge; 

  private ActionListener m_keyBoardActionListener = null;
  private MouseListener m_mouseListener = null;
  private String m_accessibilityDescription = "";

  @CodeSharingSafe("StaticField")
  private static final KeyStroke _KEY_STROKE_SHIFT_F10 =
    KeyStroke.getKeyStroke(KeyEvent.VK_F10, InputEvent.SHIFT_MASK);
}
