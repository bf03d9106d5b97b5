/*
 * An abstract base for graph editing panels. Within a 10-pixel empty border, it stacks a title
 * label, a 15-pixel strut, a main panel for subclasses to fill, a hidden status bar and glue. Two
 * listeners copy the title text into the status label: one on resize and one when an ancestor is
 * added. The status label's setText fires an accessible-name change. isShowing clears that label
 * each time it returns true. cleanUp must run last, since it detaches the listeners, nulls the
 * status label and cleans up every FontButton below the panel.
 */
package oracle.dss.graph.gui;

import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.accessibility.AccessibleContext;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

import oracle.adfdtinternal.model.dvt.util.gui.FontButton;
import oracle.bali.ewt.LWComponent;
import oracle.bali.ewt.border.BorderAdapter;
import oracle.bali.ewt.painter.SeparatorBorderPainter;
import oracle.bali.ewt.statusBar.StatusBar;
import oracle.bali.share.nls.LocaleUtils;
import oracle.dss.graph.Graph;

public abstract class BasePanel extends JPanel
{
  /**
   * Read by getOrientation for its locale and by the constructor; setGraph can replace it but
   * never with null.
   */
  protected Graph m_graph = null;
  protected JPanel m_mainPanel = null;
  protected JLabel m_label = null;
  protected JLabel m_statusLabel = null;
  protected StatusBar statusBar = null;
  protected ComponentAdapter m_componentListener;
  protected AncestorListener m_ancestorListener;

  /**
   * Spacing and size constants in pixels for subclasses; the constructor itself uses only the four
   * insets.
   */
  protected static final int INSET_TOP_SPACING = 10; 
  protected static final int INSET_LEFT_SPACING = 10; 
  protected static final int INSET_BOTTOM_SPACING = 10;  
  protected static final int INSET_RIGHT_SPACING = 10; 
  
  protected static final int PANELTEXT_CONTROL_VSPACING = 15; 
 
  protected static final int INTER_GROUP_HSPACING = 24; 
  protected static final int INTER_GROUP_VSPACING = 15; 

  protected static final int CONTROL_BUTTON_HSPACING = 12;

  protected static final int CONTROL_BUTTON_VSPACING = 5;

  protected static final int INTER_BUTTON_SPACING = 10; 

  protected static final int GROUPTEXT_CONTROL_VSPACING = 5; 
 
  protected static final int INDENT_SPACING = 24;  

  protected static final int LABEL_CONTROL_HSPACING = 12; 

  protected static final int COLUMN_HSPACING = 24;

  protected static final int CONTROL_VSPACING = 5; 
  protected static final int GROUP_BUTTON_VSPACING = 10;
  protected static final int PANEL_BUTTON_VSPACING = 15; 

  protected static final int CONTROL_CHECKBOX_HSPACING = 5;
 
  protected static final int DOUBLE_TEXT_FIELD_WIDTH = 110; 
  protected static final int DOUBLE_TEXT_FIELD_HEIGHT = 20; 

  protected static final int RADIOBUTTON_DIAMETER = 17; 


  protected static final int COMBOBOX_WIDTH = 50; 
  protected static final int COMBOBOX_HEIGHT = 25; 

  protected static final int TEXTFIELD_WIDTH = 400; 
  protected static final int TEXTFIELD_HEIGHT = 25; 

  protected static final int CHECKBOX_ICONTEXT_HSPACING = 4;

  public BasePanel(Graph g) 
  { 
    // set up the border and layout
    setLayout( new BoxLayout(this, BoxLayout.Y_AXIS)  );
    setBorder( BorderFactory.createEmptyBorder( INSET_TOP_SPACING, 
                                                INSET_LEFT_SPACING, 
                                                INSET_BOTTOM_SPACING, 
                                                INSET_RIGHT_SPACING  ) ); 
    m_graph = g;
    // initialize the label
    m_label = new JLabel();
    // initialize the status bar
    statusBar = new StatusBar();
    // we need the status label just for the status bar
    m_statusLabel = 
    new JLabel()
    {
      // Old text is read before super.setText so the event carries both old and new names; the
      // event fires only once the lazily created accessibleContext exists.
      public void setText(String str)
      {
        String oldName = getText();
        super.setText(str);
        if(accessibleContext != null) {
          accessibleContext.firePropertyChange(
                AccessibleContext.ACCESSIBLE_NAME_PROPERTY,
                oldName, str);
        }
      }
    };
    // set alignment in the BoxLayout
    m_label.setAlignmentX( Component.LEFT_ALIGNMENT );
    statusBar.setAlignmentX( Component.LEFT_ALIGNMENT );
    // set the size of the status bar
    statusBar.setPreferredSize(new Dimension(getToolkit().getScreenSize().width, 0));
    // Minimum and maximum equal the preferred size (screen width, zero height), so BoxLayout can
    // neither stretch nor shrink the bar.
    statusBar.setMinimumSize(statusBar.getPreferredSize());
    statusBar.setMaximumSize(statusBar.getPreferredSize());
    // add the label
    statusBar.add(m_statusLabel);
    // Hidden from the start; nothing in this class makes it visible.
    statusBar.setVisible(false);
    add(m_label);
    // add a vertical space
    add( Box.createVerticalStrut(15));
    // add the middle panel
    m_mainPanel  = new JPanel();
    m_mainPanel.setAlignmentX( Component.LEFT_ALIGNMENT );
    add(m_mainPanel);
    // add the status bar
    add(statusBar);
    // add a little unused space between the bottom and the buttons
    add(Box.createGlue());
    // we listen to changes of the dialog's size or parent.
    // in both case, we modify the status bar (message) accordingly
    m_componentListener = new ComponentAdapter() 
    { 
      public void componentResized(ComponentEvent e)
      {
        // A resize re-announces the current title through the status label.
        m_statusLabel.setText(m_label.getText());
      }
    };
    this.addComponentListener(m_componentListener);
    m_ancestorListener = new AncestorListener() {
      public void	ancestorAdded(AncestorEvent event)
      {
        // Being added under a new ancestor re-announces the title the same way; the move and
        // remove events are ignored.
        m_statusLabel.setText(m_label.getText());
      }
      public void	ancestorMoved(AncestorEvent event)
      {
   
      }
      public void	ancestorRemoved(AncestorEvent event)
      {
      }
    };
    this.addAncestorListener(m_ancestorListener);

    // If the graph is not showing then set the PFC bounds
    if (!m_graph.isShowing())
    {
      // When the graph is not on screen, the getThickPFJ component is placed at the origin and
      // sized to the minimum size reported by getPFJ.
      Dimension d = m_graph.getPFJ().getMinimumSize();
      ((Component)(Object)m_graph.getThickPFJ()).setBounds(0, 0, d.width, d.height);
    }
  }
 
  /**
   * Override the isShowing method to clear the message line when
   * the dialog is displayed again.
   *
   */
  public boolean isShowing()
  {
    // The status text is cleared on every call that returns true. The null check covers calls made
    // after cleanUp clears the field, or before the constructor assigns it.
    boolean showing = super.isShowing();
    if (showing)
    {
      if (m_statusLabel != null)
        m_statusLabel.setText("");
    }
    return showing;
  }
  
  // override this method
  public abstract void apply();
  

  /**
   * Builds a 2-pixel-high separator as wide as the screen, fixed through its minimum and maximum
   * sizes. It is left-aligned to match the other BoxLayout children.
   */
  public LWComponent createSeparator()
  {
    LWComponent c = new LWComponent();
    Border b = new BorderAdapter(new SeparatorBorderPainter(1,
                                                             false,
                                                             0));
    c.setBorder(b);
    c.setPreferredSize(new Dimension(getToolkit().getScreenSize().width, 2));
    c.setMinimumSize(c.getPreferredSize());
    c.setMaximumSize(c.getPreferredSize());
    c.setAlignmentX( Component.LEFT_ALIGNMENT );
    return c;
  }
  
  /**
   * The new text reaches the status label only on the next resize or ancestor-added event.
   */
  public void setTitleText(String str)
  {
    m_label.setText(str);
    m_label.setHorizontalAlignment(SwingConstants.LEFT);
  }

  
  /**
   * A null argument is ignored, so the previous graph stays in use.
   */
  public void setGraph(Graph g)
  {
    if (g != null)
      m_graph = g;
  }
  
  public void cleanUp()
  {
    // The listeners go first because both handlers dereference m_statusLabel, which is set to null
    // below.
    removeComponentListener(m_componentListener);
    m_componentListener = null;
    removeAncestorListener(m_ancestorListener);
    m_ancestorListener = null;
    statusBar.remove(m_statusLabel);
    m_statusLabel = null;
    cleanUpChildren(this);
    
 
  }
  
  /**
   * A depth-first walk over the container tree. A FontButton gets its own cleanUp and is not
   * descended into, because that branch is checked before the Container case.
   */
  private static void cleanUpChildren(Container parent)
  {
    for (int i = 0; i < parent.getComponentCount(); i++)
    {
      Component comp = parent.getComponent(i);
      if (comp instanceof FontButton)
        ((FontButton)comp).cleanUp();
      else if (comp instanceof Container)
        cleanUpChildren((Container)comp);
    }
  }

  /**
   * 
   * Get the correct Oriantation of the locale.
   * @return ComponentOrientation
   *
   */  
  protected ComponentOrientation getOrientation()
  {
    // The reading direction is looked up up to twice. Direction 2 gives RIGHT_TO_LEFT and 1 gives
    // LEFT_TO_RIGHT; any other value, for example 0, gives UNKNOWN.
    ComponentOrientation orientation = null;
    // reading direction 2 is right to left, 1 is left to right
    if (LocaleUtils.getReadingDirectionForLocale(m_graph.getLocale()) ==
        2)
    {
      orientation = ComponentOrientation.RIGHT_TO_LEFT;
    }
    else if (LocaleUtils.getReadingDirectionForLocale(m_graph.getLocale()) ==
        1)
    {
      orientation = ComponentOrientation.LEFT_TO_RIGHT;
    }
    else
    {
      orientation = ComponentOrientation.UNKNOWN;
    }
    return orientation;
  }
}
