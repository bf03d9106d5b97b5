/*
 * A button showing a bundle-supplied label beside an arrow icon that, when pressed, drops a list
 * popup of items below itself, built as a BasicComboPopup over a JComboBox that is never added to
 * a layout. Picking an item by mouse or Enter stores its index and text, then re-fires an
 * ActionEvent to every ActionListener on the button. Callers read the pick once through
 * getSelectedItem and getSelectedIndex. The popup width is fixed at the first sizing, and the
 * height is recorded for all items, then clipped at show time to the room below the button. Arrow
 * keys move the highlight, and Escape or a permanent focus loss closes the popup.
 */
package oracle.adfdtinternal.model.dvt.util.gui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Arrays;
import java.util.EventListener;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JScrollBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicComboPopup;

import oracle.bali.ewt.button.PopupButton;
import oracle.bali.ewt.graphics.ImageUtils;
import oracle.bali.ewt.olaf.OracleLookAndFeel;
import oracle.bali.share.nls.StringUtils;

/**
 * This class is an action button with a popup menu, minimum functionality like combo box.
 * User can select an item from popup menu like combo box.
 */
public class InsertButton extends PopupButton implements ActionListener, FocusListener {

  /**
   * Builds the button with no items and then disables it, overriding the enabling done by the item
   * constructor; setItems enables it again once items are supplied.
   */
  public InsertButton()
  {
    this(new Object[0]);
    this.setEnabled(false);
  }
  
  /**
   * Creates the Insert Button.
   * 
   * @param name The items in the popup menu.
   */
  public InsertButton(Object[] name)
  {
    super(new ImageIcon(ImageUtils.getImageResource(InsertButton.class,
                                                    "images/PopupButtonArrow.gif")));
    // Field initializers run only after the superclass constructor, so a setLocale call made from
    // inside super() sees false and returns before touching the not-yet-loaded bundle.
    m_bSuperCalled = true;
    // The default-locale bundle must be loaded before _setPreferredSize and setType, since both
    // read labels from rBundle.
    updateResourceBundle(null);
    _setPreferredSize();
    this.setEnabled(true);
    setType(m_type);
    
    if (m_Vector != null)
      m_Vector.removeAllElements();
    
    /** Create combo box. */
    m_jComboBox = new JComboBox();
    m_jComboBox.setName(UtilGUINames.INSERT_COMBO);
    for (int y = 0; y < name.length; y++)
    {
      m_jComboBox.addItem(name[y]);
      /**
       * Add menu item to the vector to get the size
       */
        m_Vector.addElement((String)name[y]);
    }
    int count = m_Vector.size();
    // Example: with 10 items and the default cap of 4, count becomes 4 and the scrollbar width is
    // saved so the popup is made wide enough for a scrollbar beside the items.
    if(count > m_maximumRowCount)
    {
        count = m_maximumRowCount;
        // save the width of the scrollbar
        _saveVerticalScrollbarWidth();
    }
    
    m_jComboBox.setMaximumRowCount(count);
    m_jComboBox.putClientProperty("JComboBox.lightweightKeyboardNavigation", "Lightweight");

    /** Implement action listener for sub-class. */
    m_actionListener = new ActionListener()  {
      /**
       * @param e event.
       */
      public void actionPerformed(ActionEvent e) 
      {
        // Runs when the combo selection changes by mouse; index and item are stored before
        // notifying so listeners and the getters see them. The popup is hidden after notifying
        // because this button is itself a registered listener and the event source is this button,
        // so its actionPerformed reopens the popup.
        m_selectedIndex = m_jComboBox.getSelectedIndex();    
        m_selectedItem = (String)m_jComboBox.getSelectedItem();
        /** Fire the event. */
        notifyActionListeners();
        /** Hide the popup menu. */
        m_basicComboPopup.setVisible(false);
      }
    };
    
    /** Add the action listener for sub-class. */
    m_jComboBox.addActionListener(m_actionListener);
    m_basicComboPopup = new MyBasicComboPopup(m_jComboBox);
    m_basicComboPopup.setName(UtilGUINames.INSERT_COMBOPOPUP);    
    if (UIManager.getLookAndFeel() instanceof OracleLookAndFeel)
    {
        // Under the Oracle look and feel the popup gets a button border, and MyBasicComboPopup
        // adds 4 pixels of height for it.
        m_basicComboPopup.setBorder(UIManager.getBorder("Button.border"));
    }    
    // This first sizing call fixes the popup width, including any saved scrollbar width;
    // setMaxPopupHeight then raises the row count to every item to record the full height.
    setMaximumRowCount(count);
    setMaxPopupHeight();
    
    setPopupMenu(m_basicComboPopup);
    
    /** Add the action listener for itself. */
    this.addActionListener(this);
    // Key handling goes through internalKeyPressed, so arrows, Escape and Enter drive the popup
    // while focus stays on the button.
    addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e)
            {
                internalKeyPressed(e);
            }
    });
    
    this.addFocusListener(this);
  }  
  
  /**
   * Sets the row count to the full item count and records the resulting preferred popup height as
   * the upper bound that actionPerformed clips against; with m_Vector null both are left
   * unchanged.
   */
  private void setMaxPopupHeight() {
      if (m_Vector != null)
      {
          this.setMaximumRowCount(m_Vector.size());
          m_maxPopupHeight = m_basicComboPopup.getPreferredSize().height;
      }      
  }
  
  public void focusGained(FocusEvent e)
  {
      
  }
         
  public void focusLost(FocusEvent e) 
  {
    try 
    {
      // Only a permanent focus loss closes the popup; temporary losses leave it open, and any
      // exception while hiding is swallowed.
      if (!e.isTemporary())
      {
          if(m_basicComboPopup.isVisible())
          {
              m_basicComboPopup.setVisible(false);              
          }
      }            
    }
    catch(Exception e1)
    {
        
    }
  }

  
  /**
   * The actionListener for this class.
   * @param e event.
   */
  public void actionPerformed(ActionEvent e) 
  {
      // Only events whose source is this button are handled: the popup is shown right-aligned
      // under the button with its height clipped to the room left in the window.
      int iButtonWidth = 0;
      int iPopupWidth = 0;
      int x = 0;
      /** Show the popup menu if the insert button is pressed. */
      if(e.getSource() == this)
      {
          iButtonWidth = this.getPreferredSize().width;
          iPopupWidth = m_basicComboPopup.getPreferredSize().width;
          // Example: a button 100 wide and a popup 160 wide give x = -60, so the right edges line
          // up and the popup extends to the left.
          x = iButtonWidth - iPopupWidth;
          if (this.isShowing()) 
          {
            Component parentWindow = SwingUtilities.getRoot(this);
            Point compLocation = SwingUtilities.convertPoint(this, 0, 0, parentWindow);
            // Room below the button inside the root: root height 600, button top at 500 and height
            // 26 leave 74, so a stored maximum of 120 is cut to 74 while 60 would be used as is.
            int newHeight = parentWindow.getSize().height - 
                                (compLocation.y + this.getPreferredSize().height);
            if (m_maxPopupHeight > newHeight)
            {                
                m_basicComboPopup.setPreferredSize(
                    new Dimension(m_basicComboPopup.getPreferredSize().width, newHeight));
            }
            else
            {
                m_basicComboPopup.setPreferredSize(
                    new Dimension(m_basicComboPopup.getPreferredSize().width, m_maxPopupHeight));                
            }
            m_basicComboPopup.show(this, x, this.getPreferredSize().height);
          }        
          // If the popup did not open, any leftover selection is cleared so the getters report
          // none.
          if (!m_basicComboPopup.isVisible())
          {
              m_selectedItem = null;
              m_selectedIndex = -1;
          }
      }
  }

  /**
   * Sets label of Insert Button using the type ( Insert / Insert-S / Insert-R )
   *
   * @param type - type of label. It could be DEFAULT_TYPE or S_TYPE or R_TYPE 
   * 
   */
  public void setType( int type )
  {
    // The type is kept so setItems can reapply the label later.
    m_type = type;
    String key;
    if ( m_type == DEFAULT_TYPE )
    {
      key = "Insert";
    }
    else if ( m_type == S_TYPE )
    {
      key = "Insert-S";
    }
    else if ( m_type == R_TYPE )
    {
      key = "Insert-R";
    }
    else
    {
      // Unknown type values fall back to the plain Insert label.
      key = "Insert";
    }
    String translatedText = rBundle.getString( key );
    // The bundle text carries a mnemonic marker, which is stripped for display, and its key code
    // becomes the button mnemonic.
    setText(StringUtils.stripMnemonic(translatedText));
    setMnemonic(StringUtils.getMnemonicKeyCode(translatedText));
    setHorizontalTextPosition(SwingConstants.LEFT);
  }

  public void setLocale(Locale loc)
  {
    super.setLocale(loc);
    // After construction, a locale change reloads the bundle and resizes; the label text itself
    // changes only when setType is next called.
    if (!m_bSuperCalled)
      return;
    updateResourceBundle(loc);
    _setPreferredSize();
  }
  
  public void setModel(ComboBoxModel comboBoxModel)
  {
    // Replaces only the combo model; m_Vector and the popup heights stay as they were, and
    // setItems updates those as well.
    m_jComboBox.setModel(comboBoxModel);
  }

  /**
   * Get the selected item when Action event fired.
   */
  public String getSelectedItem()
  {
    // Read-once: returns the item stored by the last pick and clears it, so a second call returns
    // null until another pick.
    String strTemp = m_selectedItem;
    m_selectedItem = null;
    return strTemp;
  }
  
  /**
   * Get the selected index.
   */
  public int getSelectedIndex()
  {
    // Read-once like getSelectedItem: a second call returns -1 until another pick.
    int iTemp = m_selectedIndex;
    m_selectedIndex = -1;
    return iTemp;
  }
  
  /**
   * Set the menu list items.
   */
  public void setItems(Object[] name)
  {
    setModel(new DefaultComboBoxModel(name));
    /** Keep the menu list to size the popup menu. */
    m_Vector = new Vector(Arrays.asList(name));
    setMaxPopupHeight();
    this.setType(m_type);
    this.setEnabled(true);
  } 
  
  
  /**
   * Notifies all registered ActionListeners by calling their actionPerformed methods.
   */
  public void notifyActionListeners()
  {
      EventListener[] eventListeners 
                  = getListeners(ActionListener.class);
      for(int nIndex=0;nIndex<eventListeners.length;nIndex++)
      {
        ActionListener actionListener = 
                                (ActionListener)eventListeners[nIndex];
        // The event id carries the selected index and the action command carries the selected
        // item, so listeners read them through getID and getActionCommand.
        ActionEvent actionEvent = new ActionEvent(this,m_selectedIndex,
                                                        m_selectedItem);
        actionListener.actionPerformed(actionEvent);
      }
  }
  
  /**
   * Sets up the maximumRowCount.
   * 
   * @param iRowCount - number of rows in the Combo
   */
  public void setMaximumRowCount(int iRowCount)
  {
    // The value is stored even before the combo exists; the popup is updated only once the combo
    // has been created.
    m_maximumRowCount = iRowCount;
    if (m_jComboBox != null)
      m_basicComboPopup.setMaximumRowCount(m_maximumRowCount);
  }

    /**
   * Update resource bundle based on the current/specified locale.
   */  
  protected void updateResourceBundle(Locale loc)
  {
    if (loc != null)
    {
      // Uses the given locale, or the default locale when loc is null.
      rBundle = ResourceBundle.getBundle("oracle.adfdtinternal.model.dvt.util.gui.resource.UtilGUIBundle",loc);
    }
    else
    {
      rBundle = ResourceBundle.getBundle("oracle.adfdtinternal.model.dvt.util.gui.resource.UtilGUIBundle");
    }
  }
  
  /**
   * Set preferred size of the Insert Button.
   */
  private void _setPreferredSize() 
  {
    // The width comes from the Insert-R label for every type, so the button keeps one size when
    // setType switches labels; e.g. text 50 px and icon 10 px give 100 x 26.
    String strTemp = rBundle.getString( "Insert-R" );
    JLabel insertLabel = new JLabel( StringUtils.stripMnemonic(strTemp) );
    FontMetrics fm = this.getToolkit().getFontMetrics(insertLabel.getFont());
    int width = fm.stringWidth(insertLabel.getText());
    Icon icon = this.getIcon();
    int iconWidth = icon.getIconWidth();
    this.setPreferredSize(new Dimension(width + iconWidth + 40 , 26));
    // Minimum and maximum equal the preferred size, so layout managers do not stretch or shrink
    // the button.
    this.setMinimumSize(this.getPreferredSize());
    this.setMaximumSize(this.getPreferredSize());
  }

  /**
   * Popup whose setMaximumRowCount also resizes the popup; it works through the outer
   * m_basicComboPopup and m_saveVerticalScrollbarWidth fields.
   */
  public class MyBasicComboPopup extends BasicComboPopup
  {
        JComboBox comboBox;
        int m_basicComboPopupHeight = 0;
        int m_basicComboPopupWidth = 0;

        public MyBasicComboPopup(JComboBox cBox) {
          super(cBox);
          comboBox = cBox;         
          m_basicComboPopupHeight = getPopupHeightForRowCount(comboBox.getMaximumRowCount());
        }
        
        public void setMaximumRowCount(int iRowCount) 
        {
          comboBox.setMaximumRowCount(iRowCount);
          m_basicComboPopupHeight = getPopupHeightForRowCount(comboBox.getMaximumRowCount());
          if (UIManager.getLookAndFeel() instanceof OracleLookAndFeel)
              m_basicComboPopupHeight += 4;                       
         // The width is computed only while it is still 0, so it is fixed at the first call and
         // later row-count changes alter only the height, which gets 2 more pixels.
         if (m_basicComboPopupWidth == 0)
         {
             m_basicComboPopupWidth = m_basicComboPopup.getPreferredSize().width + 
                                                   m_saveVerticalScrollbarWidth ;
         }
          m_basicComboPopup.setPreferredSize(new Dimension(m_basicComboPopupWidth, m_basicComboPopupHeight + 2));          
        }

  }
  
  // Save the width of the scrollbar(vertical) for later use
  private void _saveVerticalScrollbarWidth()
  {
      // This scratch scrollbar is created only to read the default vertical scrollbar width.
      JScrollBar scrollbar = new JScrollBar();
      
      if (m_Vector != null)
      {
          int count = m_Vector.size();
          // The width is stored only when the items exceed the row cap; otherwise it stays 0 and
          // no extra width is added.
          if(count > m_maximumRowCount)
          {
              m_saveVerticalScrollbarWidth = scrollbar.getPreferredSize().width;
          }          
      }
  }
  
  private void internalKeyPressed(KeyEvent e)
  {
          // Escape closes an open popup and consumes the key so it goes no further.
          if ((e.getKeyCode() == KeyEvent.VK_ESCAPE) && m_basicComboPopup.isVisible())
          {
                  m_basicComboPopup.setVisible(false);
                  e.consume();
          }
          if ((e.getKeyCode() == KeyEvent.VK_DOWN) || (e.getKeyCode() == KeyEvent.VK_RIGHT))
          {
                  // Moves the highlight down unless it is already on the last item.
                  if (m_basicComboPopup.isVisible() &&
                      m_jComboBox.getSelectedIndex() <  m_jComboBox.getItemCount() -1)
                  {
                    // The selection listener is removed around the change, so an arrow move only
                    // highlights the item without recording it, notifying listeners or closing the
                    // popup.
                    m_jComboBox.removeActionListener(m_actionListener);
                    m_jComboBox.setSelectedIndex(m_jComboBox.getSelectedIndex() + 1 );
                    m_jComboBox.addActionListener(m_actionListener);
                  }
          }         	
          if ((e.getKeyCode() == KeyEvent.VK_UP) || (e.getKeyCode() == KeyEvent.VK_LEFT))
          {
              // Moves the highlight up unless it is already on the first item.
              if(m_basicComboPopup.isVisible() && m_jComboBox.getSelectedIndex() != 0)
              {
                  m_jComboBox.removeActionListener(m_actionListener);
                  m_jComboBox.setSelectedIndex(m_jComboBox.getSelectedIndex() - 1 );
                  m_jComboBox.addActionListener(m_actionListener);

              }              
          }
          if (e.getKeyCode() == KeyEvent.VK_ENTER)
          {
              // Enter commits the highlighted item only while the popup is open.
              if (m_basicComboPopup.isVisible())
                  {
                          m_selectedIndex = m_jComboBox.getSelectedIndex();
                          m_selectedItem = (String)m_jComboBox.getSelectedItem();
                          notifyActionListeners();                          
                  }
                  
          }
  }
  
  /**
   * Holds the item texts so counts and heights can be taken without the combo model.
   */
  protected Vector m_Vector = new Vector();    ///< Menu list.
  protected boolean m_insertAdded = false;
  protected JComboBox m_jComboBox = null;
  protected MyBasicComboPopup m_basicComboPopup = null;   ///< Popup items.
  protected String m_selectedItem = null;      ///< Item selected.
  protected int    m_selectedIndex = -1;      ///< Index of item selected.
  /** 
   * Number of rows of the total number of menu items that are shown in the
   * popup menu list by default
   */
  protected int m_maximumRowCount = 4;
  protected ActionListener m_actionListener;                  ///< ActionListener for sub-class.
  /**
   * Set once the superclass constructor has returned; setLocale checks it.
   */
  protected boolean m_bSuperCalled = false;
  protected ActionListener m_editAction; 
  /**
   * Extra popup width for a scrollbar; it stays 0 unless the constructor saw more items than the
   * row cap.
   */
  protected int m_saveVerticalScrollbarWidth = 0;
  
  /** Resource bundle holding the button labels. */
  private ResourceBundle rBundle = null;  
  /** Type label. */
  private int m_type = DEFAULT_TYPE;
  /** 
   * Types
   */
  public static final int DEFAULT_TYPE = 0;
  /**
   * S_TYPE selects the Insert-S label and R_TYPE the Insert-R label.
   */
  public static final int S_TYPE = 1;
  public static final int R_TYPE = 2;
  private KeyListener m_keyListener;
  /**
   * Preferred popup height with every item shown, used by actionPerformed as the ceiling before
   * clipping to the window.
   */
  private int m_maxPopupHeight;
}
