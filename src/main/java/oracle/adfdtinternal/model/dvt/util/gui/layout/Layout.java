package oracle.adfdtinternal.model.dvt.util.gui.layout;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.accessibility.AccessibleContext;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

import oracle.adfdtinternal.model.dvt.util.gui.context.PropertyHashtable;
import oracle.adfdtinternal.model.dvt.util.help.HelpContext;
import oracle.bali.ewt.pivot.PagingPivotEvent;
import oracle.bali.ewt.pivot.PagingPivotListener;
import oracle.bali.ewt.pivot.PivotEvent;
import oracle.bali.ewt.pivot.PivotListener;
import oracle.bali.ewt.scrolling.ArrowBox;
import oracle.bali.ewt.statusBar.StatusBar;
import oracle.bali.ewt.text.MultiLineLabel;
import oracle.bali.ewt.text.WordWrapper;
import oracle.bali.ewt.util.MenuUtils;
import oracle.bali.share.nls.StringUtils;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataAvailableEvent;
import oracle.dss.util.DataChangedEvent;
import oracle.dss.util.DataDirector;
import oracle.dss.util.DataDirectorListener;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.ErrorHandler;
import oracle.dss.util.LayerMetadataMap;
import oracle.dss.util.LayerOutOfRangeException;
import oracle.dss.util.LayoutAccess;
import oracle.dss.util.LayoutContext;
import oracle.dss.util.PollingRequiredEvent;
import oracle.dss.util.WaitDataAvailableEvent;

/**
 * Base panel for dimensional Swing components, with a description,
 * a paging control and pivot popup menus.
 * An ErrorHandler can be set with the <CODE>setErrorHandler</CODE> method.
 */
public class Layout extends javax.swing.JPanel implements DataDirectorListener, HelpContext
{
  //
  // CONSTRUCTORS
  //
  
  /**
   * Constructs a Layout
   */
  public Layout()
  {
    this(true);
  }
  
  /**
   * Constructs a Layout
   */
  public Layout(boolean bInit)
  {
    // Set before init so that setLocale calls from here on reload the resource bundle.
    m_bSuperCalled = true;
    if (bInit)
    {
      init();
    }
  }
  
  /**
   * Constructs a Layout
   */
  public Layout(boolean bInit, boolean bIsScrollingEnabled)
  {
    m_bSuperCalled = true;
    
    // Set before init, which reads it when building the paging panel.
    setScrollingEnabled(bIsScrollingEnabled);
    
    if (bInit)
    {
      init();
    }
  }
  
  public Layout(PropertyHashtable propertyHashtable)
  {
    // init has already run inside this(), so it never sees the property table.
    this();
    m_propertyHashtable = propertyHashtable;
  }
  
  //
  // CONFIGURATION
  //
  public PopupManager getPopupManager() { return m_popupManager; }
  
  /**
   * Returns whether scrolling is enabled
   * @return true if scrolling is enabled
   */
  public boolean isScrollingEnabled()
  {
    return m_bIsScrollingEnabled;
  }
  
  /**
   * Set the scrolling enabled flag
   */
  public void setScrollingEnabled(boolean bScrollingEnabled)
  {
    m_bIsScrollingEnabled = bScrollingEnabled;
  }

  /**
   * Returns whether the Data Point Grid is allowed
   */
  public boolean isAllowDataPointGrid()
  {
    return m_bIsAllowDataPointGrid;
  }
  
  /**
   * Sets/resets the ability to set Data Point Grid
   * 
   * @param bIsAllowDataPointGrid
   */
  public void setAllowDataPointGrid(boolean bIsAllowDataPointGrid)
  {
    m_bIsAllowDataPointGrid = bIsAllowDataPointGrid;
  }
  
  /**
   * Sets whether changes to the layout should be delayed in layout access
   * until the call to apply. 
   * 
   * @param delayChanges true will cause changes to layoutaccess to wait for
   * a call to apply
   */
  public void setDelayChangesToLayoutAccess(boolean delayChanges)
  {
    m_bDelayChangesToLayoutAccess = delayChanges;
  }

  /**
   * Gets the descriptive text
   */
  public String getDescriptionText()
  {
  	return m_strDescriptionText;
  }
  
  /**
   * Sets the descriptive text
   */
  public void setDescriptionText(String strDescriptionText)
  {
  	m_strDescriptionText = strDescriptionText;
  	
    if ( getMultiLineLabelDescription() != null )
    {
      getMultiLineLabelDescription().setText(strDescriptionText);
    }
  }

  /**
   * Sets the visibility for the paging control
   */
  public void setPagingControlVisible(boolean bIsVisible)
  {
  	m_bPagingControlVisible = bIsVisible;

  	showPagingControl(bIsVisible);
    
    // The old and new values always differ, so the event fires on every call, even when visibility
    // did not change.
    firePropertyChange(PAGEEDGEVISIBLE_CHANGED, !bIsVisible, bIsVisible);
  }
  
  /**
   * Gets the visibility for the paging control
   */
  public boolean isPagingControlVisible()
  {
  	return m_bPagingControlVisible;
  }
  
  /**
   * Sets whether hiding items is allowed.
   * 
   * If this is set to true, when the user right clicks on an item
   * in the page edge, they will be given the option to Hide that item.
   * 
   * @param hideAvailable whether to allow the Hide option. 
   */
  public void setHideAvailable(boolean hideAvailable)
  {
  	m_bHideAvailable = hideAvailable;
    
    // Before init has run there is no popup manager; init copies the stored flag into it.
    if (m_popupManager != null)    
    {
      m_popupManager.setShowHideMenuItem(hideAvailable);
    }
  }
  
  /**
   * Gets whether hiding items is allowed.
   * 
   * If this is set to true, when the user right clicks on an item
   * in the page edge, they will be given the option to Hide that item.
   * 
   * @return whether to allow the Hide option. 
   */
  public boolean isHideAvailable()
  {
  	return m_bHideAvailable;
  }

  /**
   * Sets the topPanel
   */
  public void setTopPanel(JPanel jPanelTop)
  {
  	m_jPanelTop = jPanelTop;
  }
  
  /**
   * Gets the topPanel
   */
  public JPanel getTopPanel()
  {
  	return m_jPanelTop;
  }
  
  /**
   * Sets the Paging Control Panel
   */
  public void setPagingControlPanel(JPanel jPanelPagingControl)
  {
  	m_jPanelPagingControl = jPanelPagingControl;
  }
  
  /**
   * Gets the Paging Control Panel
   */
  public JPanel getPagingControlPanel()
  {
  	return m_jPanelPagingControl;
  }

  /**
   * Sets the Paging Control Panel Options
   */
  public void setPagingControlPanelOptions(JPanel jPanelPagingControlOptions)
  {
  	m_jPanelPagingControlOptions = jPanelPagingControlOptions;
  }
  
  /**
   * Gets the Paging Control Panel Options
   */
  public JPanel getPagingControlPanelOptions()
  {
  	return m_jPanelPagingControlOptions;
  }

  /**
   * Sets the LayoutContext
   */
  public void setLayoutContext(LayoutContext lc)
  {
    m_layoutContext = lc;

    // Each call creates a new layout access and releases the previous one through setLayoutAccess.
    setLayoutAccess(m_layoutContext.createCubeLayoutAccess());
  }
  /**
   * Gets the LayoutContext
   */
  public LayoutContext getLayoutContext()
  {
    return m_layoutContext;
  }

  /**
   * Sets the LayoutAccess
   */
  public void setLayoutAccess(LayoutAccess layoutAccess)
  {
    // nothing to do if the layout access is unchanged
    if( m_layoutAccess == layoutAccess )
      return;

    // Release happens only after the same-instance check, so passing the current access again
    // never releases it.
    if( m_layoutAccess != null )
    {
      m_layoutAccess.release();
    }
    m_layoutAccess = layoutAccess;

    // The new access is used without a null check, so it must not be null.
    m_layoutAccess.setCursorEvaluation(false);
    
    if( m_layoutAccess.getDataSource() != null )
    {
      // The data director is replaced only when the new access has a data source. Otherwise the
      // previous director and its listener stay in place.
      m_dataDirector = m_layoutAccess.getDataSource().createCubeDataDirector();
      if( m_dataDirector != null )
      {
        // Removing first keeps this panel registered once, even if the director already had it.
        m_dataDirector.removeDataDirectorListener(this);
        m_dataDirector.addDataDirectorListener(this);
      }
    }
    
    // Before any data has arrived there is nothing to redisplay; setDataAccess refreshes the
    // display later.
    if (m_dataAccess == null)
      return;
    
    updateLayerDisplay();
  }
  /**
   * Gets the LayoutAccess
   */
  public LayoutAccess getLayoutAccess() { return m_layoutAccess; }

  /**
   * Applies this layout's LayoutAccess to the LayoutContext
   */
  public boolean apply()
  {
    if (m_layoutContext != null)
      return m_layoutContext.applyLayoutAccess(m_layoutAccess, true);
    else
      return false;
  }

  /**
   * Sets the ErrorHandler
   */
  public void setErrorHandler(ErrorHandler eh)
  {
    m_eh = eh;
  }
  
  /**
   * Sets the Locale
   */
  public void setLocale(Locale loc)
  {
    // need to call super
    super.setLocale(loc);
    
    // The flag is only set in the constructor body, so a call arriving while the superclass
    // constructor runs skips the bundle update. At that point init has not built the widgets the
    // update would touch.
    if (!m_bSuperCalled)
      return;
    
    updateResourceBundle(loc);
  }
  
  //
  // getters / setters to support pivoting by drag and drop
  //
  
  /**
  * Adds a <code>LayoutPivotingListener</code>. The
  * Layout fires a layoutPivoting event prior
  * to performing any pivot on the Layout. This gives the developer an opportunity
  * to interrupt the pivot prior to it happening. If the developer takes action
  * in the layoutPivoting event to interrupt the pivot, a layoutPivoted listener
  * will not be called for that event.
  *
  * The Layout also fires a layoutPivoted event at the end of
  * pivoting the Layout in response to the user clicking on the header item.
  *
  * @param l a LayoutPivotingListener object.
  * @see LayoutPivotingListener
  */
  public void addLayoutPivotingListener(LayoutPivotingListener l)
  {
    if (m_layoutPivotingListeners == null)
    {
      m_layoutPivotingListeners = new Vector();
    }
    m_layoutPivotingListeners.addElement(l);
  }

  /**
   * Removes a <code>layoutPivotingListener</code>.
   *
   * @param l a layoutPivotingListener object
   * @see LayoutPivotingListener
   */
  public void removeLayoutPivotingListener(LayoutPivotingListener l)
  {
    if (m_layoutPivotingListeners != null)
    {
      m_layoutPivotingListeners.removeElement(l);
    }
  }
  
  //---------------------------------------------------------------------------
  // HelpContext (Implementation)
  //---------------------------------------------------------------------------
  
  /**
   * Accessor for the help context identifier
   * 
   * @return an identifier for this component to retrieve help information
   */
  public String getHelpContextID()
  {
    // Base it on whether the paging control is visible
    if (m_bPagingControlVisible)
    {
      // The runtime class name is used, so each subclass gets its own pair of identifiers.
      return getClass().getName() + "_PageCtrl";
    }
    else
    {
      return getClass().getName() + "_NoPageCtrl";
    }
  }
  
  /**
   * Set the help context identifer
   * 
   * @param strHelpContextID the help context identifer
   */
  public void setHelpContextID(String strHelpContextID)
  {
    m_strHelpContextID = strHelpContextID;
  }
  
  /**
   * Enables/disables help
   * 
   * @param bValue - true if help is enabled, false otherwise
   */
  public void setHelpEnabled(boolean bValue)
  {
    m_bHelpEnabled = bValue;
  }
  
  /**
   * Returns whether help is enabled
   * 
   * @return true - help is enabled, false otherwise
   */
  public boolean isHelpEnabled()
  {
    return m_bHelpEnabled;
  }

  // data director
  public void viewDataChanged(DataChangedEvent e)
  {
    // Both data events replace the data access in the same way.
    setDataAccess(e.getDataAccess());
  }
  
  public void viewDataAvailable(DataAvailableEvent e)
  {
    setDataAccess(e.getDataAccess());
  }
  
  public void waitDataAvailable(WaitDataAvailableEvent e) { }
  public void pollingRequired(PollingRequiredEvent polling) { }

  //
  // Overrides / Event handlers
  //
  
  /**
   * Override to clear status label for accessibility
   * purpose
   */
  public boolean isShowing()
  {
    // Every call that finds the panel showing clears the label, so text copied in by the resize
    // and ancestor listeners stays only until the next such call.
    boolean b = super.isShowing();
    if(b && m_statusLabel != null)
      m_statusLabel.setText("");
    return b;
  }
  
  public void setMemberMetadataLabelType(String type)
  {
    // A null or unknown type is logged and ignored, keeping the previous value. Accepted values
    // are label, mediumName, value and shortName.
    boolean valid = _isMemberMetadataLabelTypeValid(type);
    
    if(!valid)
    {
      if (m_eh != null)
      {
        m_eh.log("invalid member metadata label type", getClass().getName(),
                 "public void setMemberMetadataLabelType(String type)");
      }
      
      return;
    }
    
    m_memberMetadataLabelType = type;

    if(m_dataAccess != null)
    {
      updateLayerDisplay();
    }
  }
  
  public String getMemberMetadataLabelType()
  {
    return m_memberMetadataLabelType;
  }
  
  public void setLayerMetadataLabelType(String type)
  {
    // A null or unknown type is logged and ignored, keeping the previous value. Accepted values
    // are layerLabel, dimMediumName, layerName and dimShortName.
    boolean valid = _isLayerMetadataLabelTypeValid(type);
    
    if(!valid)
    {
      if (m_eh != null)
      {
        m_eh.log("invalid layer metadata label type", getClass().getName(),
                 "public void setLayerMetadataLabelType(String type)");
      }
      
      return;
    }
    
    m_layerMetadataLabelType = type;

    if(m_dataAccess != null)
    {
      updateLayerDisplay();
    }    
  }
  
  public String getLayerMetadataLabelType()
  {
    return m_layerMetadataLabelType;
  }
  
  public void hidePagingControlOptions()
  {
  	// Set before hiding so createPopup drops the Move to entry for the paging component.
  	m_hidePagingControl = true;
  	showPagingControlOptions(false);
  }
  
  public void showPagingControl(boolean bVisible)
  {
  	if (getPagingControlPanel() != null)
  	{
  		getPagingControlPanel().setVisible(bVisible);
  	}
    
    revalidate();
  }

  public void showPagingControlOptions(boolean bVisible)
  {
  	if (getPagingControlPanelOptions() != null)
  	{
  		getPagingControlPanelOptions().setVisible(bVisible);
  	}
  	// This also sets the paging control visibility, which fires PAGEEDGEVISIBLE_CHANGED.
  	setPagingControlVisible(bVisible);
    
    revalidate();
  }

	public MultiLineLabel getMultiLineLabelDescription()
	{
		return m_multiLineLabelDescription;
	}

  public LayoutPagingComponent getLayoutPagingComponent()
	{
		return m_pageEdgeLayers;
	}

	protected void setMultiLineLabelDescription(MultiLineLabel multiLineLabelDescription)
	{
		m_multiLineLabelDescription = multiLineLabelDescription;
	}

  //
  // Utility methods
  //
  
  public void updateTextUsingCorrectLocale()
  {
    getMultiLineLabelDescription().setText(getDescriptionText());
    // The mnemonic marker is stripped for the text and turned into a key code separately, both
    // from the same bundle string.
    m_showPageItemsChkBox.setText(StringUtils.stripMnemonic(m_rBundle.getString("Show Page Items")));
    m_showPageItemsChkBox.setMnemonic(StringUtils.getMnemonicKeyCode(m_rBundle.getString("Show Page Items")));
    m_rPageItems = m_rBundle.getString("Page items:");
    m_pagingLabel.setText(StringUtils.stripMnemonic(m_rPageItems));
    m_pagingLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(m_rPageItems));
    
    m_popupManager.updateTextUsingCorrectLocale();
  }
  
  /**
   * Sets the rows for the description label
   */
  public void resizeDescriptionLabel()
  {
    FontMetrics fm = getToolkit().getFontMetrics(getMultiLineLabelDescription().getFont());
    int textwidth = fm.stringWidth(getMultiLineLabelDescription().getText());
    
    int rows = 1;

    // 20 pixels of the width are left unused for the text. Example: a 220 pixel panel and text 450
    // pixels wide give 450 / 200 = 2 with 50 left over, so 3 rows. Text 400 pixels wide gives
    // exactly 2.
    if (getSize().width < (textwidth + 20))
    {
      rows = (textwidth / (getSize().width - 20));

      // Determine whether it neatly went into the rows
      int mod = Math.abs(textwidth % (getSize().width - 20));
      int newRows = rows + 1;
      if (mod > 0)
      {
        rows = newRows;
      }
    }
    
    // Min, max and preferred rows are made equal so the label keeps exactly this many rows.
    getMultiLineLabelDescription().setPreferredRows(rows);
    getMultiLineLabelDescription().setMinimumRows(getMultiLineLabelDescription().getPreferredRows());
    getMultiLineLabelDescription().setMaximumRows(getMultiLineLabelDescription().getPreferredRows());
  }
  
  //
  // PROTECTED METHODS
  //
  protected boolean performPivot(int fromEdge, int toEdge, int fromLayer, int toLayer, boolean isPivot)
  {
    // pivot operation flags passed to the data director
    int flags = -1;
    
    // Chooses the flags value passed to pivotOK and pivot. A swap uses 1. A move within one edge
    // uses 3 when moving to a higher layer and 2 otherwise. A move to another edge uses 4 when the
    // target edge has no layers and the target is layer 0, 3 when appending past the last layer,
    // and 2 otherwise. Returns false when there is no data director, the pivot is refused, the
    // edge is out of range, or an exception is thrown.
    try
    {
      if(isPivot)
      {
        if(fromEdge == toEdge)
        {
          if(fromLayer < toLayer)
            flags = 3;
          else
            flags = 2;
        }
        else
        {
          // special case where target layer is paging hidden
          // (paging hidden table will have 0 dimensions)
          int layerCount = 0;

          // An edge index at or beyond the edge count leaves layerCount at 0, so that edge is
          // treated as having no layers.
          if( toEdge < m_dataAccess.getEdgeCount() )
          {
            try
            {
              layerCount = m_dataAccess.getLayerCount(toEdge);
            }
            catch(EdgeOutOfRangeException eoore)
            {
              return false;
            }
          }

          if( toLayer == 0 && layerCount == 0 )
            flags = 4;
          else if ( toLayer >= layerCount )
          {
            // adjust for appending on the far side, otherwise it adds one
            // then the pivot will try to remove one
            toLayer--;
            // Example: with 3 layers on the target edge and toLayer 3, toLayer becomes 2 and flags
            // 3.
            flags = 3;
          }
          else
            flags = 2;
        }
      }
      else
      {
        flags = 1;
      }
      if( m_dataDirector != null )
      {
        boolean pivotOK = m_dataDirector.pivotOK(fromEdge, toEdge, fromLayer, toLayer, flags);
        if(pivotOK)
        {
          return m_dataDirector.pivot(fromEdge, toEdge, fromLayer, toLayer, flags);
        }
        else
        {
          return false;
        }
      }
    }
    catch(Exception ex)
    {
      if( m_eh != null )
      {
        m_eh.error(ex, getClass().getName(), m_method_pPivot);
      }
    }
    
    return false;
  }
  
  protected void addLayersToPagingComponent(PagingComponent pagingComponent, int edge, boolean bRefresh, boolean bAddMeasureDimension)
  {
    addLayersToPagingComponent(pagingComponent, edge, bRefresh, bAddMeasureDimension, true);
  }

  protected void addLayersToPagingComponent(PagingComponent pagingComponent, int edge, boolean bRefresh, boolean bAddMeasureDimension, boolean bAddTimeDimension)
  {
    boolean bCheckForMeasureDimension = false;
    int measureLayer = 0;
  
    if (pagingComponent != null)
    {    	
      if (bRefresh)
      {
        pagingComponent.removeAll();
      }
      
      // Measure layers are left out only when the caller excludes them and this is the measure
      // edge.
      if ((bAddMeasureDimension == false) && (edge == m_layoutAccess.getMeasureEdge()))
        bCheckForMeasureDimension = true;

      String strLayer;
      Vector vLayers = getEdgeLayers(edge);
      int i = 0;
      
      // i advances in the loop header, so a skipped time or measure layer still moves it on. This
      // keeps i aligned with m_vLayerNames, which getEdgeLayers fills in step with vLayers.
      for(Enumeration layers = vLayers.elements(); layers.hasMoreElements(); i++)
      {
        strLayer = (String) layers.nextElement();
      
        try
        {
          if (bAddTimeDimension == false && m_layoutAccess.isSpecialDimension(edge, i, "time"))
          {
            continue;
          }
          
          if ((bCheckForMeasureDimension) && (m_layoutAccess.isSpecialDimension(edge, i, "measure")))
          {
            continue;
          }
          
          pagingComponent.add(new LayoutPageItem((String) m_vLayerNames.elementAt(i), strLayer));
        }
        catch(Throwable t)
        {
          if( m_eh != null )
          {
            m_eh.error(t, getClass().getName(), "addLayersToPagingComponent");
          }
        }
      }
    }
    
    // Scale the PageComponent panel
    if (m_pageEdgeLayers == null || m_pageEdgeLayers.getItems().length == 0)
    {
      // The sizing always uses m_pageEdgeLayers and the paging control panel, whatever component
      // was passed. With no page items the height is the label font height plus 5 and 18 pixels.
      // The width is the screen width so BoxLayout can stretch the row.
      getPagingControlPanel().setPreferredSize(new Dimension(getToolkit().getScreenSize().width,
            getToolkit().getFontMetrics(m_pagingLabel.getFont()).getHeight() + 5 + 18));
      getPagingControlPanel().setMaximumSize(getPagingControlPanel().getPreferredSize());
      getPagingControlPanel().setMinimumSize(getPagingControlPanel().getPreferredSize());
    }
    else
    {
      getPagingControlPanel().setPreferredSize(new Dimension(getToolkit().getScreenSize().width, 
            getPagingControlPanel().getPreferredSize().height));
      getPagingControlPanel().setMaximumSize(getPagingControlPanel().getPreferredSize());
      getPagingControlPanel().setMinimumSize(getPagingControlPanel().getPreferredSize());
    }
  }
  
  protected Vector getEdgeLayers(int edge)
  {
    // build vector of layers
    Vector vLayers = new Vector();
    
    try 
    {
      // With no data access the result is empty. m_vLayerNames is replaced on every call and holds
      // the layer names in the same order as the returned labels.
      int layerCount = (m_dataAccess == null ? 0 : m_dataAccess.getLayerCount(edge));
      m_vLayerNames = new Vector();
      
      for (int i = 0; i < layerCount; i++)
      {
        Object layerName = m_dataAccess.getLayerMetadata(edge, i, "layerName");
        Object layerLongLabel = m_dataAccess.getLayerMetadata(edge, i, getLayerMetadataLabelType());
      
        // A layer missing either value is left out of both vectors, so the two stay the same
        // length.
        if (layerName != null && layerLongLabel != null)
        {
          vLayers.addElement(layerLongLabel.toString());
          m_vLayerNames.addElement(layerName.toString());
        }
      }
    }
    catch(Throwable t)
    {
      // An exception ends the loop, and the layers read so far are returned.
      if( m_eh != null )
      {
        m_eh.error(t, getClass().getName(), m_method_getELayers);
      }
    }
    
    return vLayers;
  }

  protected void updateLayerDisplay()
  {
    initHiddenDimensions();
  }
  
  /**
   * Populates the list of hidden dimensions.
   */
  protected void initHiddenDimensions()
  {
    // Replaced before the null check, so with no data access the list is empty rather than left
    // from earlier data.
    m_hiddenDimensions = new Vector();
    
    if (m_dataAccess == null)
      return;
      
    int edgeCount = m_dataAccess.getEdgeCount();
    
    // initialize hidden dimensions list
    try
    {
      // Only read when the data access has an edge at HIDDEN_EDGE.
      if (HIDDEN_EDGE < edgeCount)
      {
        int layerCount = m_dataAccess.getLayerCount(HIDDEN_EDGE);
        
        for (int i = 0; i < layerCount; i++)
        {
          Object layerName = m_dataAccess.getLayerMetadata(HIDDEN_EDGE, i, "layerName");
          
          if (layerName != null)
            m_hiddenDimensions.addElement(new String(layerName.toString()));
        }
      }
    }
    catch( Exception e )
    {
      if( m_eh != null )
        m_eh.error(e, getClass().getName(), m_method_initHDims);
    }
  }
  
  /**
   * Creates a panel for a paging component with a label
   * 
   * @param pc the paging component
   * @param l the label
   * @param bEnableScrolling true/false
   * @return the panel
   */
  protected JPanel createPagingComponentPanel(PagingComponent pc, JLabel l, boolean bEnableScrolling)
  {
    JPanel p = new JPanel();
    
    p.setAlignmentX(0.0f);
    
    p.setLayout(new BoxLayout(p, BoxLayout.X_AXIS));
    
    // Ties the label's mnemonic to the paging component.
    l.setLabelFor(pc);
    
    p.add(l);
    p.add(Box.createHorizontalStrut(10));
    pc.setSwapAllowed(true);

    pc.addPivotListener(m_pageComponentListener);

    // When scrolling, the ArrowBox wraps the component and is added in its place. The arrowBox
    // field keeps only the latest one.
    if (bEnableScrolling)
    {
      arrowBox = new ArrowBox(pc);      
      p.add(arrowBox);
    }
    else
    {
      p.add(pc);
    }
    
    p.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    
    return p;
  }

  /**
   * Updates the resource bundle
   */
  protected void updateResourceBundle(Locale loc)
  {
    // With a non-null locale the widget text is refreshed as well, which needs init to have
    // created the widgets. The null branch only loads the bundle, and init refreshes the text
    // itself afterwards.
    if (loc != null)
    {
      m_rBundle = ResourceBundle.getBundle(
        "oracle.adfdtinternal.model.dvt.util.gui.resource.UtilGUIBundle",loc);
      
      updateTextUsingCorrectLocale();
    }
    else
    {
      // default Locale
      m_rBundle = ResourceBundle.getBundle(
        "oracle.adfdtinternal.model.dvt.util.gui.resource.UtilGUIBundle");
    }
  }

  /**
   * Fires the layout pivoting events and performs the pivot unless changes
   * to the layout access are delayed.
   * 
   * @return false if a listener cancelled the pivot
   */
  protected boolean processLayoutPivotingEvent(Object source, Object destination, int fromLayer, 
    int toLayer, boolean isPivot)
  {
    // Returns true whenever no listener consumed the event, including when the source is not a
    // LayoutComponent and nothing is done. The result of performPivot is not passed back.
    int fromEdge = -1;
    if(source != null && source instanceof LayoutComponent)
    {
      fromEdge = ((LayoutComponent)source).getEdge();
      
      // A destination that is not a LayoutComponent, including the null destination of the Hide
      // menu item, targets the hidden edge.
      int toEdge = HIDDEN_EDGE;
      
      if(destination != null && destination instanceof LayoutComponent)
      {
        toEdge = ((LayoutComponent)destination).getEdge();
      }
      
      // The last argument is true for a swap.
      LayoutPivotingEvent e = 
        new LayoutPivotingEvent(this, fromEdge, toEdge, fromLayer, toLayer, !isPivot);

      if(!fireLayoutPivotingEvent(e))
      {
        // cancelled
        return false;
      }
      else if(!m_bDelayChangesToLayoutAccess)
      {
        // With delayed changes the data director is not called here and layoutPivoted is not
        // fired.
        performPivot(fromEdge, toEdge, fromLayer, toLayer, isPivot);
        fireLayoutPivotedEvent(e);
      }
    }
    return true;
  }
  
  protected void fireLayoutPivotedEvent(LayoutPivotingEvent e)
  {
    if (m_layoutPivotingListeners != null)
    {
      LayoutPivotingListener l = null;
      Enumeration listeners = m_layoutPivotingListeners.elements();
      while (listeners.hasMoreElements())
      {
        l = (LayoutPivotingListener)listeners.nextElement();
        l.layoutPivoted(e);
      }
    }
  }

  protected boolean fireLayoutPivotingEvent(LayoutPivotingEvent e)
  {
    // Stops at the first listener that consumes the event, so later listeners never see a
    // cancelled pivot.
    if (m_layoutPivotingListeners != null)
    {
      LayoutPivotingListener l = null;
      Enumeration listeners = m_layoutPivotingListeners.elements();
      while (listeners.hasMoreElements())
      {
        l = (LayoutPivotingListener)listeners.nextElement();
        l.layoutPivoting(e);
        if(e.isConsumed())
        {
          return false;
        }
      }
    }
    return true;
  }

  protected int getCanPivot(int edge, int layer)
  {
    // Stays 1 when the data does not report dimCanPivot, or when the value is missing or not an
    // Integer. createPopup and getPivotInfoList treat 0 as not pivotable.
    int iPivotSupported = 1; //Default value of Can Pivot 
    
    if(m_bCanPivotSupported)
    {
      try
      {
        Object oPivotSupported = 
          m_dataAccess.getLayerMetadata(edge, layer, "dimCanPivot"); 

        if( oPivotSupported != null && oPivotSupported instanceof Integer )
          iPivotSupported = ((Integer)oPivotSupported).intValue();
      }
      catch(EdgeOutOfRangeException eoore)
      {
        if( m_eh != null )
        {
          m_eh.log("edge out of range when getting LAYER_METADATA_CANPIVOT", getClass().getName(), "createPopup");
        }
      }
      catch(LayerOutOfRangeException loore)
      {
        if( m_eh != null )
        {
          m_eh.log("layer out of range when getting LAYER_METADATA_CANPIVOT", getClass().getName(), "createPopup");
        }
      }
    }

    return iPivotSupported;
  }
  
  /**
   * LayoutPivotListener class that passes pivot and swap events
   * on to the layout pivoting handling.
   */
  public class LayoutPivotListener implements oracle.bali.ewt.pivot.PivotListener
  {
    public void pivot(oracle.bali.ewt.pivot.PivotEvent e)
    {
      processPivotEvent(e, true);
    }

    public void swap(oracle.bali.ewt.pivot.PivotEvent e)
    {
      processPivotEvent(e, false);
    }

    private void processPivotEvent(oracle.bali.ewt.pivot.PivotEvent e, boolean isPivot)
    {
      Object source = e.getSource();
      Object destination = e.getDestination();

      int fromLayer = e.getSourceIndex();
      int toLayer = e.getDestinationIndex();

      processLayoutPivotingEvent(source, destination, fromLayer, toLayer, isPivot);
    } 
  }

  //
  // PRIVATE METHODS
  //
  private void init()
  {
    // The bundle must be loaded first, because the PopupManager and updateTextUsingCorrectLocale
    // read it.
    updateResourceBundle(null);
  	
    // Created before the popup manager and the paging panel, both of which keep a reference to it.
    m_pageComponentListener = new PageComponentListener();
    m_popupManager = new PopupManager(m_pageComponentListener);
    m_popupManager.setShowHideMenuItem(isHideAvailable());

    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
      
    // Top control panel
    setTopPanel(new JPanel());
		getTopPanel().setLayout(new BoxLayout(getTopPanel(), BoxLayout.Y_AXIS));
		
		// Description 
		setMultiLineLabelDescription(new MultiLineLabel(WordWrapper.getTextWrapper(), null));
		getMultiLineLabelDescription().setPreferredAspectRatio(0.0f);

		getMultiLineLabelDescription().setAlignmentX(0.0f);
		
		getTopPanel().add(getMultiLineLabelDescription());
		getTopPanel().add(Box.createVerticalStrut(15));

		// Show Page Items		
    m_showPageItemsChkBox = new JCheckBox();
    m_showPageItemsChkBox.setName("ShowPageItems");

    m_showPageItemsChkBox.addItemListener(
      new ItemListener()
      {
        public void itemStateChanged(ItemEvent e)
        {
          setPagingControlVisible(e.getStateChange() == ItemEvent.SELECTED);
        }
      }
    );

    setPagingControlPanelOptions(new JPanel());
    getPagingControlPanelOptions().setLayout(new BoxLayout(getPagingControlPanelOptions(), BoxLayout.X_AXIS));
    // Using the screen width as preferred and maximum width lets BoxLayout stretch the row across
    // the panel. Making min, max and preferred equal fixes its height to the checkbox height.
    getPagingControlPanelOptions().setPreferredSize(new Dimension(getToolkit().getScreenSize().width, 
      m_showPageItemsChkBox.getPreferredSize().height));
    getPagingControlPanelOptions().setMaximumSize(getPagingControlPanelOptions().getPreferredSize());
    getPagingControlPanelOptions().setMinimumSize(getPagingControlPanelOptions().getPreferredSize());
    getPagingControlPanelOptions().add(m_showPageItemsChkBox);
    getPagingControlPanelOptions().setAlignmentX(0.0f);

		getTopPanel().add(getPagingControlPanelOptions());
      
    // page items
    m_pageEdgeLayers = new LayoutPagingComponent(2);
    
    m_pageEdgeLayers.setName("PageItems");

    // Paging Control label (page items)
    m_pagingLabel = new JLabel();
    setPagingControlPanel(createPagingComponentPanel(m_pageEdgeLayers, m_pagingLabel, isScrollingEnabled()));
    
    // register keyboard and mouse listeners on page control
    m_pageEdgeLayers.setKeyBoardActionListener(m_popupManager);
    m_pageEdgeLayers.setMouseListener(m_popupManager);
    
		// Show the paging control
		getTopPanel().add(getPagingControlPanel());

    // check it for the user
    m_showPageItemsChkBox.setSelected(true);
    // The setSelected call above fires the item listener, which shows the paging panel and fires a
    // property change. It therefore has to come after setPagingControlPanel.
    updateTextUsingCorrectLocale();

    //add the statusbar
    m_statusLabel = new JLabel() 
    {
      // Compares by reference, so only the very same String instance counts as unchanged. An equal
      // but distinct string still goes through and fires the event.
      public void setText(String text)
      {
        // if it hasn't changed, return
        if(text == getText())
          return;

        String oldName = getText();

        super.setText(text);
        // accessibleContext stays null until the accessible context has been requested, so until
        // then the name change is not fired.
        if(accessibleContext != null)
          accessibleContext.firePropertyChange(AccessibleContext.ACCESSIBLE_NAME_PROPERTY, oldName, text);
      }
    };

    statusBar = new StatusBar();
    statusBar.setAlignmentX(0.0f);
    // A zero size and no visibility keep the bar out of the visible layout while its label still
    // carries the description.
    statusBar.setPreferredSize(new Dimension(0, 0));
    statusBar.setMinimumSize(statusBar.getPreferredSize());
    statusBar.setMaximumSize(statusBar.getPreferredSize());
    statusBar.add(m_statusLabel);
    statusBar.setVisible(false);

    add(statusBar); 
    
	  ComponentListener m_componentListener = new ComponentAdapter()
    {
    	// Both listeners copy the description into the status label, when the panel is resized and
    	// when it is added to a parent.
    	public void componentResized(ComponentEvent e)
      {
        if (getDescriptionText() != null)
        {
          m_statusLabel.setText(getDescriptionText());
        }
      }
    };
		
		addComponentListener(m_componentListener);
    
    AncestorListener m_ancestorListener = new AncestorListener()
    {
      public void ancestorAdded(AncestorEvent event)
      {
        if (getDescriptionText() != null)
        {
          m_statusLabel.setText(getDescriptionText());
        }
      }
      public void ancestorMoved(AncestorEvent event) { }
      public void ancestorRemoved(AncestorEvent event) { }
    };
    addAncestorListener(m_ancestorListener);
  }

  private void setDataAccess(DataAccess da)
  {
    m_dataAccess = da;

    // With delayed changes the layer display is not rebuilt from the new data.
    if( !m_bDelayChangesToLayoutAccess )
      updateLayerDisplay();

    if( m_dataDirector != null )
    {
      // check to see if the map supports "dimCanPivot"
      LayerMetadataMap layerMap = m_dataDirector.getSupportedLayerMetadataMap();
      // If the director gives no map, the previous canpivot support flag is kept.
      if( layerMap != null )
        m_bCanPivotSupported = layerMap.contains("dimCanPivot");
    }
  }
  
  private boolean _isMemberMetadataLabelTypeValid(String type)
  {
    if(type == null)
      return false;
    
    return (type.equals("label") ||
            type.equals("mediumName") ||
            type.equals("value") ||
            type.equals("shortName"));
  }
  
  private boolean _isLayerMetadataLabelTypeValid(String type)
  {
    if(type == null)
      return false;
    
    return (type.equals("layerLabel") ||
            type.equals("dimMediumName") ||
            type.equals("layerName") ||
            type.equals("dimShortName"));
  }

  //
  // INNER CLASS
  //
  
  class PivotMenuItem extends JMenuItem
  {
    private Object m_pivotEvent = null;
    
    public PivotMenuItem(String text)
    {
      super(text);
    }
    
    public Object getPivotEvent()
    {
      return m_pivotEvent;
    }
    
    public void setPivotEvent(Object pe)
    {
      m_pivotEvent = pe;
    }
  }
  
  /**
   * Text and target index of one entry in the popup menus.
   */
  class PivotInfo
  {
    private String m_text;
    private int m_index;
    
    public String getText()
    {
      return m_text;
    }
    
    public void setText(String text)
    {
      m_text = text;
    }
    
    public int getIndex()
    {
      return m_index;
    }
    
    public void setIndex(int index)
    {
      m_index = index;
    }
  }
  
  /**
   * PopupManager gives out the PivotPopup menu by processing mouse
   * and keyboard events at the layout component item.
   */
  public class PopupManager extends MouseAdapter implements ActionListener
  {
    private String moveTo = "";
    private String moveAbove = "";
    private String moveBelow = "";
    private String moveLeft = "";
    private String moveRight = "";
    private String hide = "";
    private String swap = "";
    private Object[] lcs;
    private String[] lcNames;
    private oracle.bali.ewt.pivot.PagingPivotListener m_pagingPivotListener;
    private oracle.bali.ewt.pivot.PivotListener m_pivotListener;
    // whether to show the "Hide" menu item
    private boolean m_showHideMenuItem = true;
    
    /**
     * Updates the text of the PopupActions. This allows the menu items
     * to be updated when the locale is changed
     */
    public void updateTextUsingCorrectLocale()
    {
      moveTo = m_rBundle.getString("Move to");
      moveAbove = m_rBundle.getString("Move above");
      moveBelow = m_rBundle.getString("Move below");
      moveLeft = m_rBundle.getString("Move left");
      moveRight = m_rBundle.getString("Move right");
      hide = m_rBundle.getString("Hide");
      swap = m_rBundle.getString("Swap with");

      // This writes lcNames, so the arrays must already exist; the constructors allocate them
      // before anything else.
      setPageName(m_rBundle.getString("Page"));
    }
    
    /**
     * Sets whether the "Hide" menu item should be displayed on the menu.
     *  
     * @param b <code>true</code> if the "Hide" menu item should be displayed on the menu.
     */
    public void setShowHideMenuItem(boolean b)
    {
      m_showHideMenuItem = b;
    }

    /**
     * Returns whether the "Hide" menu item should be displayed on the menu.
     * @return <code>true</code> if the "Hide" menu item should be displayed on the menu. 
     */
    public boolean isShowHideMenuItem()
    {
      return m_showHideMenuItem;
    }

    /**
     * Sets an pivot listener to the popup manager class.
     */
    public void setPivotListener(oracle.bali.ewt.pivot.PivotListener pl)
    {
      m_pivotListener = pl;
    }
    
    /**
     * Slots follow the edge numbers: 0 page, 1 row, 2 column, 3 measure and HIDDEN_EDGE (4) for
     * hidden. lcNames uses the same slots.
     */
    public void setPageLayoutComponent(LayoutComponent lc)
    {
      lcs[0] = lc;
    }
    public void setRowLayoutComponent(LayoutComponent lc)
    {
      lcs[1] = lc;
    }
    public void setColumnLayoutComponent(LayoutComponent lc)
    {
      lcs[2] = lc;
    }
    public void setMeasureLayoutComponent(LayoutComponent lc)
    {
      lcs[3] = lc;
    }
    public void setHiddenLayoutComponent(LayoutComponent lc)
    {
      lcs[HIDDEN_EDGE] = lc;
    }
    
    public void setPageName(String name)
    {
      lcNames[0] = name;
    }
    public void setRowName(String name)
    {
      lcNames[1] = name;
    }
    public void setColumnName(String name)
    {
      lcNames[2] = name;
    }
    public void setMeasureName(String name)
    {
      lcNames[3] = name;
    }
    public void setHiddenName(String name)
    {
      lcNames[4] = name;
    }
    public PopupManager()
    {
      // Five slots, one per edge including HIDDEN_EDGE.
      lcs = new Object[5];
      lcNames = new String[5];
    }

    public PopupManager(oracle.bali.ewt.pivot.PagingPivotListener pagingPivotListener)
    {
      this();
      m_pagingPivotListener = pagingPivotListener;
    }

    /**
     * implements method in ActionListener interface to show the pop up menu
     * and to dispatch the pivot events of its menu items.
     */
    public void actionPerformed(ActionEvent e)
    {
      String command = e.getActionCommand();
      
      // SHOW_POPUP is the keyboard route, where the event source is the item itself.
      if (command.equals("SHOW_POPUP"))
      {
        Component component = (Component)e.getSource();
        
        LayoutComponent layoutComponent = getLayoutComponent(component);
        
        if (layoutComponent != null)
        {
          // Show the popup just below the component
          Point point = new Point(0, component.getHeight());
          
          if (component instanceof oracle.bali.ewt.pivot.PageItem)
          {
            oracle.bali.ewt.pivot.PageItem pi = (oracle.bali.ewt.pivot.PageItem)component;
              
            createPopup(
              layoutComponent, 
              pi.getText(), 
              pi,
              point);
          }
          else if (component instanceof LayoutPageItem)
          {
            LayoutPageItem lpi = (LayoutPageItem)component;
            
            createPopup(
              layoutComponent, 
              lpi.getText(), 
              lpi,
              point);
          }
        }
      }
      else if(e.getSource() instanceof PivotMenuItem)
      {
        Object event = ((PivotMenuItem)e.getSource()).getPivotEvent();
        if(event instanceof PagingPivotEvent)
        {
          PagingPivotEvent ppe = (PagingPivotEvent)event;
          // 2002 is dispatched as a swap and 2001 as a pivot; any other id is ignored. Paging
          // events need the listener given to the constructor, and plain events need
          // setPivotListener to have been called.
          if(ppe.getID() == 2002)
            m_pagingPivotListener.swap(ppe);
          else if(ppe.getID() == 2001)
            m_pagingPivotListener.pivot(ppe);
        }
        else if(event instanceof PivotEvent)
        {
          PivotEvent pe = (PivotEvent)event;
          if(pe.getID() == 2002)
            m_pivotListener.swap(pe);
          else if(pe.getID() == 2001)
            m_pivotListener.pivot(pe);
        }
      }
    }

    /**
     * 'right' mousePressed and showPopupMenu
     */
    public void mousePressed(MouseEvent mouseEvent)
    {
      // Determine if the 'right' mouse button was pushed
      if(SwingUtilities.isRightMouseButton(mouseEvent))
      {
        // The item is taken to be the parent of the pressed component.
        Component componentParent = ((Component)mouseEvent.getSource()).getParent();
        
        LayoutComponent layoutComponent = getLayoutComponent(componentParent);
        
        if (layoutComponent != null)
        {
          // Determine where the item was clicked
          Point point = new Point(mouseEvent.getX(), mouseEvent.getY());
          
          if (componentParent instanceof oracle.bali.ewt.pivot.PageItem)
          {
            oracle.bali.ewt.pivot.PageItem pi = (oracle.bali.ewt.pivot.PageItem)componentParent;
              
            createPopup(
              layoutComponent, 
              pi.getText(), 
              pi,
              point);
          }
          else if (componentParent instanceof LayoutPageItem)
          {
            LayoutPageItem lpi = (LayoutPageItem)componentParent;
              
            createPopup(
              layoutComponent, 
              lpi.getText(), 
              lpi,
              point);
          }
        }
      }
    }
    
    /**
     * Translates the layoutComponent for one of the following types:
     * PageItem, LayoutPageItem
     */
    public LayoutComponent getLayoutComponent(Component component)
    {
      // Returns null for anything but a PageItem or LayoutPageItem. The item's parent is cast to
      // LayoutComponent.
      LayoutComponent layoutComponent = null;

      if (component instanceof oracle.bali.ewt.pivot.PageItem)
      {
        oracle.bali.ewt.pivot.PageItem pi = (oracle.bali.ewt.pivot.PageItem) component;
        layoutComponent = (LayoutComponent) pi.getParent();
      }
      else if (component instanceof LayoutPageItem)
      {
        LayoutPageItem lpi = (LayoutPageItem) component;
        layoutComponent = (LayoutComponent) lpi.getParent();
      }
      return layoutComponent;
    }

    /**
     * Returns whether the paging control options have been hidden.
     */
    public boolean isHidePageControl()
    {
      return m_hidePagingControl;
    }

    /**
    * Builds and shows the popup menu for an item: a swap menu, the move
    * left/right/above/below menus, a move to entry for each other layout
    * component and an optional hide entry.
    */
    public void createPopup(LayoutComponent lc, String currentItem, JComponent sourceComponent, Point point)
    {
      String strDataLabels = m_rBundle != null ? m_rBundle.getString("Data Labels") : null;
      
      PivotInfo[] items = null;
      String[] layoutItems = null;
      String dimensionName = currentItem;
      JPopupMenu pm = new JPopupMenu();
      // This is a static Swing setting, so it also applies to every JPopupMenu created afterwards.
      JPopupMenu.setDefaultLightWeightPopupEnabled(false);
      
      layoutItems = lc.getItems();

      // Stays -1 when currentItem is not among the component's items.
      int sourceIndex = -1;

      int i;
      int j;
      for (i=0; i<layoutItems.length; i++)
      {
        if(layoutItems[i].equals(currentItem))
        {
          sourceIndex = i;
          break;
        }
      }

      // allow menu to pop up if canpivot is yes(1) or undefined
      if(getCanPivot(lc.getEdge(), sourceIndex) == 0)
        return;
        
      // Measure dimensions never get a Hide entry.
      boolean isMeasureDimension = false;
      if (m_layoutAccess != null)
      {
        try
        {
          if (lc != null && m_layoutAccess.isSpecialDimension(lc.getEdge(), sourceIndex, "measure"))
            isMeasureDimension = true;
        }
        catch(Exception e)
        {
          if (m_eh != null)
            m_eh.error(e, getClass().getName(), "createPopup");
        }
      }
      
      // Swap entries use event id 2002 and the unshifted indexes from getPivotInfoList.
      // actionPerformed sends 2002 to swap and 2001 to pivot.
      String st = swap;
      EnterToSpaceMenu subMenu = new EnterToSpaceMenu(st);
      
      for(j=0; j<lcs.length; j++)
      {
        if(lcs[j] != null)
        {
          // a source other than a data point grid can swap with headers,
          // paging components and spread tables; a data point grid is a target
          // for itself or when data point grid pivoting is allowed
          if ((!(lc instanceof DataPointGrid) &&
               (lcs[j] instanceof RowHeader ||
                lcs[j] instanceof ColumnHeader ||
                lcs[j] instanceof PagingComponent ||
                lcs[j] instanceof LayoutSpreadTable)) ||
               ((lcs[j] instanceof DataPointGrid) &&
                ((lcs[j] == lc) || isAllowDataPointGrid())))
          {
            items = getPivotInfoList(((LayoutComponent) lcs[j]).getEdge(), ((LayoutComponent)lcs[j]).getItems(), currentItem, false);
            
            for(i=0; items != null && i<items.length; i++)
            {
              Object event = null;
              // Paging targets get a PagingPivotEvent, so actionPerformed routes them to the
              // paging pivot listener; all others go to m_pivotListener.
              if(lcs[j] instanceof PagingComponent)
                event = new PagingPivotEvent(lc, 2002, lcs[j], sourceIndex, items[i].getIndex());
              else
                event = new PivotEvent(lc, 2002, lcs[j], sourceIndex, items[i].getIndex());
              
              // On the hidden edge, when data point grid pivoting is allowed, the Data Labels
              // entry is left out of the swap menu.
              if (!(lc.getEdge() == HIDDEN_EDGE && isAllowDataPointGrid() && strDataLabels.equals(items[i].getText())))
              {
                PivotMenuItem menuItem = new PivotMenuItem(items[i].getText());
                menuItem.setPivotEvent(event);
                menuItem.addActionListener(this);
                subMenu.add(menuItem);
              }
            }
          }
        }
      }
      
      // Add the swap menu if there are items in it.
      if(subMenu.getItemCount() > 0)
        pm.add(subMenu);
        
      // get left, right, top, bottom flat menu list
      String leftString = moveLeft;
      String rightString = moveRight;
      String aboveString = moveAbove;
      String belowString = moveBelow;
      EnterToSpaceMenu leftMenu = new EnterToSpaceMenu(leftString);
      EnterToSpaceMenu rightMenu = new EnterToSpaceMenu(rightString);
      EnterToSpaceMenu aboveMenu = new EnterToSpaceMenu(aboveString);
      EnterToSpaceMenu belowMenu = new EnterToSpaceMenu(belowString);
      boolean leftMenuHasItems = false;
      boolean rightMenuHasItems = false;
      boolean aboveMenuHasItems = false;
      boolean belowMenuHasItems = false;
      
      for(j=0; j<lcs.length; j++)
      {
        if(lcs[j] != null)
        {
          // components other than data point grids are targets for sources other
          // than data point grids; a data point grid is a target for itself or
          // when data point grid pivoting is allowed
          if (!((!(lc instanceof DataPointGrid) && !(lcs[j] instanceof DataPointGrid)) ||
                ((lcs[j] instanceof DataPointGrid) &&
                 ((lcs[j] == lc) || isAllowDataPointGrid()))))
          {
            continue;
          }
          
          // Row headers, spread tables and paging components offer left and right moves, and
          // column headers offer above and below. A data point grid follows its orientation: 0
          // gives left and right, 1 gives above and below. Left and above insert before the target
          // item, right and below after it (index + 1). An entry that would leave the item where
          // it is gets skipped.
          if ((lcs[j] instanceof RowHeader)||(lcs[j] instanceof LayoutSpreadTable))
          {
            //Display left and right side moves
            items = getPivotInfoList(((LayoutComponent) lcs[j]).getEdge(), ((LayoutComponent)lcs[j]).getItems(), currentItem, true);
            
            for(i=0; items != null && i<items.length; i++)
            {
              if(lcs[j] != lc || (sourceIndex != items[i].getIndex())) // Not equal to itself
              {
                leftMenuHasItems = true;
                PivotMenuItem menuItem = new PivotMenuItem(items[i].getText());
                Object event = new PivotEvent(lc, 2001, lcs[j], sourceIndex, items[i].getIndex());
                menuItem.setPivotEvent(event);
                menuItem.addActionListener(this);
                leftMenu.add(menuItem);
              }
            }
            
            items = getPivotInfoList(((LayoutComponent) lcs[j]).getEdge(), ((LayoutComponent)lcs[j]).getItems(), currentItem, true);
            
            for(i=0; items != null && i<items.length; i++)
            {
              if(lcs[j] != lc || (sourceIndex != items[i].getIndex()+1)) // Not equal to itself
              {
                rightMenuHasItems = true;
                PivotMenuItem menuItem = new PivotMenuItem(items[i].getText());
                Object event = new PivotEvent(lc, 2001, lcs[j], sourceIndex, items[i].getIndex()+1);
                menuItem.setPivotEvent(event);
                menuItem.addActionListener(this);
                rightMenu.add(menuItem);
              }
            }
          }
          else if (lcs[j] instanceof PagingComponent)
          {
            //Display left and right side moves
            items = getPivotInfoList(((LayoutComponent) lcs[j]).getEdge(), ((LayoutComponent)lcs[j]).getItems(), currentItem, true);
            
            for(i=0; items != null && i<items.length; i++)
            {
              if(lcs[j] != lc || (sourceIndex != items[i].getIndex())) // Not equal to itself
              {
                leftMenuHasItems = true;
                PivotMenuItem menuItem = new PivotMenuItem(items[i].getText());
                Object event = new PagingPivotEvent(lc, 2001, lcs[j], sourceIndex, items[i].getIndex());
                menuItem.setPivotEvent(event);
                menuItem.addActionListener(this);
                leftMenu.add(menuItem);
              }
            }
            
            items = getPivotInfoList(((LayoutComponent) lcs[j]).getEdge(), ((LayoutComponent)lcs[j]).getItems(), currentItem, true);
            
            for(i=0; items != null && i<items.length; i++)
            {
              if(lcs[j] != lc || (sourceIndex != items[i].getIndex()+1)) // Not equal to itself
              {
                rightMenuHasItems = true;
                PivotMenuItem menuItem = new PivotMenuItem(items[i].getText());
                Object event = new PagingPivotEvent(lc, 2001, lcs[j], sourceIndex, items[i].getIndex()+1);
                menuItem.setPivotEvent(event);
                menuItem.addActionListener(this);
                rightMenu.add(menuItem);
              }
            }
          }
          else if (lcs[j] instanceof ColumnHeader)
          {
            //Display top and bottom side moves
            items = getPivotInfoList(((LayoutComponent) lcs[j]).getEdge(), ((LayoutComponent)lcs[j]).getItems(), currentItem, true);
            
            for(i=0; items != null && i<items.length; i++)
            {
              if(lcs[j] != lc || (sourceIndex != items[i].getIndex())) // Not equal to itself
              {
                aboveMenuHasItems = true;
                PivotMenuItem menuItem = new PivotMenuItem(items[i].getText());
                Object event = new PivotEvent(lc, 2001, lcs[j], sourceIndex, items[i].getIndex());
                menuItem.setPivotEvent(event);
                menuItem.addActionListener(this);
                aboveMenu.add(menuItem);
              }
            }

            items = getPivotInfoList(((LayoutComponent) lcs[j]).getEdge(), ((LayoutComponent)lcs[j]).getItems(), currentItem, true);
            
            for(i=0; items != null && i<items.length; i++)
            {
              if(lcs[j] != lc || (sourceIndex != items[i].getIndex()+1)) // Not equal to itself
              {
                belowMenuHasItems = true;
                PivotMenuItem menuItem = new PivotMenuItem(items[i].getText());
                Object event = new PivotEvent(lc, 2001, lcs[j], sourceIndex, items[i].getIndex()+1);
                menuItem.setPivotEvent(event);
                menuItem.addActionListener(this);
                belowMenu.add(menuItem);
              }
            }
          }
          else if (lcs[j] instanceof DataPointGrid)
          {
            //Display according to DataPointGrid orientation
            DataPointGrid measureItems = (DataPointGrid)lcs[j];
            
            if(measureItems.getOrientation() == 0)
            {
              //Display left and right side moves
              items = getPivotInfoList(((LayoutComponent) lcs[j]).getEdge(), ((LayoutComponent)lcs[j]).getItems(), currentItem, true);
              
              for(i=0; items != null && i<items.length; i++)
              {
                if(lcs[j] != lc || (sourceIndex != items[i].getIndex())) // Not equal to itself
                {
                  leftMenuHasItems = true;
                  PivotMenuItem menuItem = new PivotMenuItem(items[i].getText());
                  Object event = new PivotEvent(lc, 2001, lcs[j], sourceIndex, items[i].getIndex());
                  menuItem.setPivotEvent(event);
                  menuItem.addActionListener(this);
                  leftMenu.add(menuItem);
                }
              }
              
              items = getPivotInfoList(((LayoutComponent) lcs[j]).getEdge(), ((LayoutComponent)lcs[j]).getItems(), currentItem, true);
              
              for(i=0; items != null && i<items.length; i++)
              {
                if(lcs[j] != lc || (sourceIndex != items[i].getIndex()+1)) // Not equal to itself
                {
                  rightMenuHasItems = true;
                  PivotMenuItem menuItem = new PivotMenuItem(items[i].getText());
                  Object event = new PivotEvent(lc, 2001, lcs[j], sourceIndex, items[i].getIndex()+1);
                  menuItem.setPivotEvent(event);
                  menuItem.addActionListener(this);
                  rightMenu.add(menuItem);
                }
              }
            }
            else if(measureItems.getOrientation() == 1)
            {
              //Display top and bottom side moves
              items = getPivotInfoList(((LayoutComponent) lcs[j]).getEdge(), ((LayoutComponent)lcs[j]).getItems(), currentItem, true);
              
              for(i=0; items != null && i<items.length; i++)
              {
                if(lcs[j] != lc || (sourceIndex != items[i].getIndex())) // Not equal to itself
                {
                  aboveMenuHasItems = true;
                  PivotMenuItem menuItem = new PivotMenuItem(items[i].getText());
                  Object event = new PivotEvent(lc, 2001, lcs[j], sourceIndex, items[i].getIndex());
                  menuItem.setPivotEvent(event);
                  menuItem.addActionListener(this);
                  aboveMenu.add(menuItem);
                }
              }
              items = getPivotInfoList(((LayoutComponent) lcs[j]).getEdge(), ((LayoutComponent)lcs[j]).getItems(), currentItem, true);
              
              for(i=0; items != null && i<items.length; i++)
              {
                if(lcs[j] != lc || (sourceIndex != items[i].getIndex()+1)) // Not equal to itself
                {
                  belowMenuHasItems = true;
                  PivotMenuItem menuItem = new PivotMenuItem(items[i].getText());
                  Object event = new PivotEvent(lc, 2001, lcs[j], sourceIndex, items[i].getIndex()+1);
                  menuItem.setPivotEvent(event);
                  menuItem.addActionListener(this);
                  belowMenu.add(menuItem);
                }
              }
            }
          }
        }
      }
      
      // Each direction menu is added only if it got at least one entry. Menus appear in the order
      // swap, left, right, above, below, move to, hide.
      if (leftMenuHasItems)
        pm.add(leftMenu);
      
      if (rightMenuHasItems)
        pm.add(rightMenu);
      
      if (aboveMenuHasItems)
        pm.add(aboveMenu);
      
      if (belowMenuHasItems)
        pm.add(belowMenu);
      
      boolean bSkipDataPointGrid = false;
      
      // add a move to entry for each other layout component
      for (j=0; j<lcs.length; j++)
      {
        if(lcs[j] != null)
        {
          // When data point grid pivoting is allowed the flag stays false, so no target is skipped
          // for it.
          if (!isAllowDataPointGrid())
            bSkipDataPointGrid = (lcs[j] instanceof DataPointGrid) && ((lc instanceof DataPointGrid));
          
          if(lcs[j] != lc && !bSkipDataPointGrid)
          {
            st = moveTo;
            // The Move to text is a MessageFormat pattern filled with the target component's name.
            st = MessageFormat.format(st, new String[]{ lcNames[j] }); 
            PivotMenuItem menuItem = new PivotMenuItem(st);

            if(lcs[j] instanceof PagingComponent)
            {
              // No Move to entry is offered for the paging component once the paging options are
              // hidden.
              if (isHidePageControl() == false)
              {
                // Move to always inserts at index 0 of the target.
                Object event = new PagingPivotEvent(lc, 2001, lcs[j], sourceIndex, 0);
                menuItem.setPivotEvent(event);
                menuItem.addActionListener(this);
                pm.add(menuItem);
              }
            }
            else
            {
              Object event = new PivotEvent(lc, 2001, lcs[j], sourceIndex, 0);
              menuItem.setPivotEvent(event);
              menuItem.addActionListener(this);
              pm.add(menuItem);
            }
          }
        }
      }

      // Add a hide menu item
      if (m_showHideMenuItem && !isMeasureDimension)
      {
        PivotMenuItem menuItem = new PivotMenuItem(hide);
        // The null destination makes processLayoutPivotingEvent target HIDDEN_EDGE.
        Object event = new PagingPivotEvent(lc, 2001, null, sourceIndex, 0);
        menuItem.setPivotEvent(event);
        menuItem.addActionListener(this);
        pm.add(menuItem);
      }
      
      MenuUtils.showPopupMenu(pm, sourceComponent, point.x, point.y);
    }
    
    /**
     * Lists the items of one component that the current item can be moved or swapped to. It leaves
     * out the current item itself and any item whose canpivot value is 0.
     */
    private PivotInfo[] getPivotInfoList(int edge, String[] items, String currentItem, boolean bForPivot)
    {
      int count = items.length, currentIndex = -1;
      int i = 0, pivotCount = 0, j=0;
      
      for (i=0; i<count; i++)
      {
        // There is no break here, so if currentItem appears more than once the last match becomes
        // currentIndex.
        if(currentItem.equals(items[i]))
          currentIndex = i;
        
        // default canpivot to yes(1) if missing
        if(getCanPivot(edge, i) == 1)
          pivotCount++;
      }
      
      //Both cases list the pivotable items other than the current item.
      //For the pivot case the indexes after the current item are shifted
      //down by one.
      int retindex=0;
      PivotInfo[] retList = null;
      
      // Example: items A,B,C,D with current item B and all of them pivotable. For a pivot the list
      // is A→0, C→1, D→2, because indexes after B drop by one once B is removed. For a swap it is
      // A→0, C→2, D→3.
      if( bForPivot )
      {
        if( currentIndex == -1 )
        {
          retList = new PivotInfo[pivotCount];
          
          for (i=0; i<count; i++)
          {
            if(getCanPivot(edge, i) != 0)
            {
              PivotInfo pivotInfo = new PivotInfo();
              pivotInfo.setText(items[i]);
              pivotInfo.setIndex(i);
              retList[retindex++] = pivotInfo; 
            }
          }
        }
        else
        {
          // The current item is counted in pivotCount when its canpivot value is 1, so one slot is
          // taken off for it.
          retList = new PivotInfo[pivotCount-1];
          for (i=0; i<count; i++)
          {
            if(getCanPivot(edge, i) != 0)
            {
              if (i != currentIndex)
              {
                PivotInfo pivotInfo = new PivotInfo();
                pivotInfo.setText(items[i]);
                
                // Make sure the correct index is placed in
                // the pivot info
                if (i < currentIndex)
                {
                  pivotInfo.setIndex(i);
                }
                else
                {
                  pivotInfo.setIndex(i - 1);
                }
                
                retList[retindex++] = pivotInfo;
              }
            }
          }
        }
      }
      else
      {
        if( currentIndex == -1 )
        {
          retList = new PivotInfo[pivotCount];
          for (i=0; i<count; i++)
          {
            if(getCanPivot(edge, i) != 0)
            {
              PivotInfo pivotInfo = new PivotInfo();
              pivotInfo.setText(items[i]);
              pivotInfo.setIndex(i);
              retList[retindex++] = pivotInfo;
            }
          }
        }
        else
        {
          retList = new PivotInfo[pivotCount-1];
          for(i=0,j=0; i<count; i++)
          {
            if(getCanPivot(edge, i) != 0)
            {
              if( i!=currentIndex )
              {
                PivotInfo pivotInfo = new PivotInfo();
                pivotInfo.setText(items[i]);
                pivotInfo.setIndex(i);
                retList[j] = pivotInfo;
                j++;
              }
            }
          }
          
          // For a swap an empty result becomes null, while the pivot branch returns an empty
          // array; callers check for null before looping.
          if( j==0 )
          {
            retList = null;
          }
        }
        
      }
      
      return retList;
    }
  }
  
  /**
   * PageComponentListener class to fire either the move or swap operation
   */
  public class PageComponentListener implements oracle.bali.ewt.pivot.PagingPivotListener
  {
    public void pivot(oracle.bali.ewt.pivot.PagingPivotEvent e)
    {
      processPagingPivotEvent(e, true);
    }

    public void swap(oracle.bali.ewt.pivot.PagingPivotEvent e)
    {
      processPagingPivotEvent(e, false);
    }

    private void processPagingPivotEvent(oracle.bali.ewt.pivot.PagingPivotEvent e, boolean isPivot)
    {
      // Only swap and pivot if the indexes are valid
      if(e.getSourceIndex() == -1 || e.getDestinationIndex() == -1)
      {
        return;
      }
      
      Object eventSource = e.getSource();
      Object eventDestination = e.getDestination();

      int fromLayer = e.getSourceIndex();
      int toLayer = e.getDestinationIndex();

      if(!processLayoutPivotingEvent(eventSource, eventDestination, fromLayer, toLayer, isPivot))
      {
        return;
      }
      else if( m_bDelayChangesToLayoutAccess )
      {
        // In delayed mode the paging components are updated here directly. Source and destination
        // are cast to PagingComponent.
        PagingComponent source = (PagingComponent)eventSource;
        PagingComponent destination = (PagingComponent)eventDestination;

        LayoutPageItem sourceItem = (LayoutPageItem)source.getItem(e.getSourceIndex());
        if(isPivot == true)
        {
          // The destination index is applied after the removal, matching the shifted indexes from
          // getPivotInfoList.
          source.remove(sourceItem);
          // A null destination, as sent by Hide, only removes the item.
          if (destination != null)
          {
            // reuse the item within the same paging component,
            // otherwise add a copy to the destination
            if (source == destination)
            {
              destination.add(sourceItem, e.getDestinationIndex());
            }
            else
            {
              // Items moved to another component are copied by name and text instead of reused.
              destination.add(new LayoutPageItem(sourceItem.getName(), sourceItem.getText()), e.getDestinationIndex());
            }
          }
        }
        else
        {
          LayoutPageItem destinationItem = (LayoutPageItem)destination.getItem(e.getDestinationIndex());
          source.remove(sourceItem);
          destination.remove(destinationItem);

          // if source and destination are different don't worry about ordering
          if (source != destination)
          {
            source.add(new LayoutPageItem(destinationItem.getName(), destinationItem.getText()), e.getSourceIndex());
            destination.add(new LayoutPageItem(sourceItem.getName(), sourceItem.getText()), e.getDestinationIndex());
          }
          else
          {
            // if source and destination are the same, order here to avoid ambiguity
            if(e.getSourceIndex() > e.getDestinationIndex())
            {
              destination.add(sourceItem, e.getDestinationIndex());
              source.add(destinationItem, e.getSourceIndex());
            }
            else
            {
              source.add(destinationItem, e.getSourceIndex());
              destination.add(sourceItem, e.getDestinationIndex());
            }
          }
        }
      }
    }
  }
  
  /**
   * A menu that rewrites Enter to space, so Enter is handled the way the menu handles space.
   */
  private class EnterToSpaceMenu extends JMenu
  {
    public EnterToSpaceMenu(String strText)
    {
      super(strText);
    }
    public void processKeyEvent(KeyEvent e)
    {
      if(e.getKeyCode() == KeyEvent.VK_ENTER)
      {
        e.setKeyCode(KeyEvent.VK_SPACE);
      }
      super.processKeyEvent(e);
    }
  }
  
  //
  // Protected constants
  //
  protected final static String m_method_pPivot = "performPivot";
  protected final static String m_method_getELayers = "getEdgeLayers";
  protected final static String m_method_initHDims = "initHiddenDimensions";
  
  //
  // PROTECTED VARIABLES
  //
  protected ResourceBundle m_rBundle = null;

  protected boolean m_hidePagingControl = false;
  protected MultiLineLabel m_multiLineLabelDescription = null;
  protected String m_strDescriptionText = null;
  
  //
  // PRIVATE VARIABLES
  //
  private StatusBar statusBar;
  
  protected ErrorHandler m_eh = null;
  
  protected boolean m_bIsScrollingEnabled = true;
  
  protected LayoutContext m_layoutContext = null;
  protected LayoutAccess m_layoutAccess = null;
  protected DataDirector m_dataDirector;
  protected DataAccess m_dataAccess;
  protected PageComponentListener m_pageComponentListener;

  protected Vector m_vLayerNames = null;
  
  protected boolean m_bPagingControlVisible = false;
  protected boolean m_bHideAvailable = false;

  /** help enablement */
  protected String m_strHelpContextID;
  /** help enablement */
  protected boolean m_bHelpEnabled;
  
  // Panels
  protected JPanel m_jPanelTop;
  protected JPanel m_jPanelPagingControlOptions;

  // show page items checkbox
  protected JCheckBox m_showPageItemsChkBox;

  protected JPanel m_jPanelPagingControl;
  protected JLabel m_pagingControlLabel;
  // the statusbar label holding the description to allow
  // screen accessibility apps to read the description
  private JLabel m_statusLabel;
  
  protected JLabel m_pagingLabel;
  protected String m_rPageItems = "";
  protected LayoutPagingComponent m_pageEdgeLayers;
  
  protected PopupManager m_popupManager;

  protected Vector m_hiddenDimensions;

  protected Vector m_layoutPivotingListeners;

  /** listener that listens for resize events */
  protected ComponentListener m_componentListener;
  
  /** constant for hidden edge */
  public final static int HIDDEN_EDGE = 4;
  /** constant for fire property change */
  public final static String PAGEEDGEVISIBLE_CHANGED = "PageEdgeVisibleChanged";

  // whether to delay changes to layout access until apply called
  protected boolean m_bDelayChangesToLayoutAccess = false;
  
  // boolean for if the map supports the "dimCanPivot" key
  protected boolean m_bCanPivotSupported = false;

  // boolean to make sure super was called
  protected boolean m_bSuperCalled = false;

  // meta data label type for members
  protected String m_memberMetadataLabelType = "label";
  // meta data label type for layers
  protected String m_layerMetadataLabelType = "layerLabel";
  
  private ArrowBox arrowBox;
  
  protected PropertyHashtable m_propertyHashtable = null;
  
  /** flag to enable/disable the Data Point Grid */
  protected boolean m_bIsAllowDataPointGrid = false;
}
