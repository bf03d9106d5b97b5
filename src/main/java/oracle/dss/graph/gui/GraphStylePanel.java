/*
 * Provides a Swing panel for picking a graph style, previewing it on a disabled sample Graph, and
 * writing the choice back to the target Graph. _initialize builds the panel: it loads locale
 * strings, fills two parallel vectors from the StyleList, builds the combo box and the gradient
 * and 3D checkboxes, and then draws the first preview. itemStateChanged updates only the sample
 * graph and sets change flags. apply() later reads those flags to decide which settings to copy to
 * m_Graph. The style combo box, m_UIStyleVector and m_styleVector are kept aligned by index.
 */
package oracle.dss.graph.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

import oracle.adfdtinternal.model.dvt.util.help.HelpContext;
import oracle.bali.ewt.help.HelpProvider;
import oracle.bali.share.nls.StringUtils;
import oracle.dss.graph.Graph;
import oracle.dss.graph.GraphUtils;
import oracle.dss.graph.Type;
import oracle.dss.util.CustomStyle;
import oracle.dss.util.ErrorHandler;
import oracle.dss.util.persistence.CustomObjectManager;
import oracle.dss.util.persistence.ObjectBinding;
import oracle.dss.util.xml.BIIOException;
import oracle.dss.util.xml.BIParseException;
import oracle.dss.util.xml.BISAXException;

/**
  *  This class is the Java Bean implementation of the Graph Style panel. 
	*  It displays a drop down list of style names and a sample graph. When the 
	*  user selects different style names from the drop down list, the 
	*  sample graph displayed will use that newly selected Graph 
	*  style. The style initially selected in the list is the style of the 
	*  Graph component being passed into this component. 
 **/
public class GraphStylePanel extends BasePanel implements ItemListener, HelpContext {

    //
    // - PROTECTED INSTANCE VARIABLES - //
    //
    protected Graph                     m_Graph;
    /**
     * Source list of style names and paths. It is filled lazily with the standard styles by
     * getCustomStyleList and is re-read on every _initialize.
     */
    protected StyleList                 m_styleList1;
    /**
     * Index of the target graph's current style path in m_styleList1. _init treats a negative
     * value as 0, while the combo box is given the value as is.
     */
    protected int                       m_iInitToIndex;
    protected Locale                    m_locale;
    /**
     * Disabled preview graph. Every style, type and effect change is tried here first and reaches
     * m_Graph only through apply().
     */
    protected Graph                     m_sampleGraph        = new Graph();
    protected String                    m_applicationName;
    protected boolean                   m_bHelpEnabled;
    protected ErrorHandler              m_eh                 = null;
    protected JPanel                    m_samplePanel;
    protected JComboBox                 m_styleList;
    /**
     * Display titles, one per style, in the same order as m_UIStyleVector. The combo box is built
     * from a clone of this vector.
     */
    protected Vector                    m_styleVector        = new Vector();
    /**
     * Style wrappers holding each CustomStyle, index-aligned with m_styleVector and the combo box
     * items.
     */
    protected Vector                    m_UIStyleVector      = new Vector();
    protected CustomObjectManager        m_customObjectManager  = null;
    protected String                    m_strHelpContextID;
    /**
     * Last style picked in the combo box, set by itemStateChanged.
     */
    protected CustomStyle                m_customStyle        = null;
    protected HelpProvider              m_helpProvider;
    /**
     * Graph type last copied to the sample graph. It starts at -1, which lies outside the 0..14
     * range updateSampleGraph checks.
     */
    protected int                       m_graphType          = -1;
		protected boolean										isThreeDSetting	 = false;
		protected JCheckBox									m_3DEffect;
		protected JCheckBox									m_gradientEffect;
		
    //
    // - PRIVATE INSTANCE VARIABLES - //
    // 
		private ResourceBundle							rBundle = null;
		private boolean 									isSetFocus					= true;
		private boolean 									propertyChnageFlag	= true;
		private JPanel 										samplePanel;
		private JPanel 					  				superRightPanel;
		private FocusListener               m_focusListener;
		private ListCellRenderer            m_styleListCellRenderer;
		private ComponentAdapter            m_compListener;
		private AncestorListener            m_ancestorListener;
		/**
		 * These three flags are set only by itemStateChanged. apply() copies a setting to m_Graph
		 * only when its flag is set, so untouched controls never overwrite the graph.
		 */
		private boolean                     m_b3DEffectChanged = false;
		private boolean                     m_bGradientEffectChanged = false;
    private boolean                     m_bStyleChanged = false;

   /**
    *  Class constructor specifies the Graph component whose style will be 
    *  modified. 
    *  @param graph The Graph component whose style will be modified.
    */
    public GraphStylePanel(Graph graph) {
			// The panel is built right away from the given graph. _initialize calls getStylePath
			// on it, so the graph must not be null.
			super(graph);
			m_Graph = graph;
			_initialize( graph );
    }

   /**
    *  Specifies the Graph component whose style will be modified or viewed.
    *  @param graph The Graph Component to be modified.
    */
    public void setGraph(Graph graph) {
			super.setGraph(graph);
			m_Graph = graph;
			// Clears the old controls before _initialize rebuilds the panel for the new graph.
			m_mainPanel.removeAll();
			_initialize( graph );
    }
    
   /**
    *  Returns the Graph component that will be modified or displayed.
    *  @return The Graph component that will be modified or displayed.
    */
    public Graph getGraph() {
			return m_Graph;
    }
    
    public void setErrorHandler( ErrorHandler eh ) {
			m_eh = eh;
    }

    public ErrorHandler getErrorHandler() {
			return m_eh;
    }

    public void cleanUp() {
			super.cleanUp();
 			// Detaches the listeners added in _initialize and empties the preview area. Call this
 			// only after _initialize has run, because m_styleList and m_samplePanel are
 			// dereferenced directly.
 			m_styleList.removeFocusListener( m_focusListener );
  		m_focusListener = null;
			removeComponentListener( m_compListener );
			m_compListener = null;
			removeAncestorListener( m_ancestorListener );
			m_ancestorListener = null;
 			m_samplePanel.removeAll();
		}

   /**
    *  Returns the standard list of Graph styles available in the current 
    *  locale. 
    *  @return The list of standard Graph styles.
    */

    public StyleList getStandardStyleList() {
			return GraphStandardStyles.getStandardStyleList();
    }

    /**
     * Resets the sample graph to a fixed, non-interactive look: tooltip types set to 0, every
     * title and axis title filled from the resource bundle and made visible, and its type and
     * subtype copied from m_graph. It runs again after each style load, so the sample keeps these
     * texts under every previewed style.
     */
    private void _initSampleGraph() {
			m_sampleGraph.setEnabled(false);
			m_sampleGraph.setGroupTooltipLabelType(0);
			m_sampleGraph.setSeriesTooltipLabelType(0);
			m_sampleGraph.setMarkerTooltipType(0);

			m_sampleGraph.getTitle().setText(rBundle.getString("sampleTitle"));
			m_sampleGraph.getSubtitle().setText(rBundle.getString("sampleSubtitle"));
			m_sampleGraph.getFootnote().setText(rBundle.getString("sampleFootnote"));
			m_sampleGraph.getO1Title().setText(rBundle.getString("sampleO1AxisTitle"));
			m_sampleGraph.getX1Title().setText(rBundle.getString("sampleX1AxisTitle"));
			String str = rBundle.getString("sampleY1AxisTitle");
			m_sampleGraph.getY1Title().setText(str);
			m_sampleGraph.getY2Title().setText(rBundle.getString("sampleY2AxisTitle"));
			m_sampleGraph.getTitle().setVisible(true);
			m_sampleGraph.getSubtitle().setVisible(true);
			m_sampleGraph.getFootnote().setVisible(true);
			m_sampleGraph.getO1Title().setVisible(true);
			m_sampleGraph.getX1Title().setVisible(true);
			m_sampleGraph.getY1Title().setVisible(true);
			m_sampleGraph.getY2Title().setVisible(true);
			
			// Installs a GraphTypeConverterAdapter on m_graph when it has no type converter. The
			// cast in _initialize relies on this.
			if (m_graph.getGraphTypeConverter() == null) {
					GraphTypeConverterAdapter graphTypeConverterAdapter = new GraphTypeConverterAdapter();
					m_graph.setGraphTypeConverter(graphTypeConverterAdapter);
					graphTypeConverterAdapter.setLocale(m_graph.getLocale());
			}
			
			// The sample graph takes the same type and subtype as m_graph, so the preview shows
			// the user's own chart kind.
			m_graph.getGraphTypeConverter().setTypeAndSubtype(m_sampleGraph,
				m_graph.getGraphTypeConverter().getTypeAndSubtype(m_graph));
    }

    /**
     * Builds the whole panel. The order matters: locale and resource bundle first, because every
     * label reads rBundle. Then the sample graph and style vectors, then the combo box and
     * checkboxes. Last comes _init, which needs both checkboxes to exist for updateSampleGraph.
     */
    private void _initialize( Graph graph ) {
			
			// Repeated here so the constructor path also starts from an empty main panel.
			m_mainPanel.removeAll();

			// we set our locale to be that of the Graph we are styling
			if (graph != null)
				setLocale(graph.getLocale());
			else
				updateResourceBundle(null);
			
			// Must follow the locale set-up above, since the sample titles are read from rBundle.
			_initSampleGraph();

			// Gets the current list with its locale refreshed, then rebuilds both parallel vectors
			// from it.
			m_styleList1 = getCustomStyleList();
			_initStyleVectors( m_styleList1 );
			// Finds the target graph's current style so the combo box can start on it.
			m_iInitToIndex = m_styleList1.getStyleIndex( graph.getStylePath() );

			m_mainPanel.setLayout( new BoxLayout( m_mainPanel, BoxLayout.Y_AXIS ) );

			String translatedText = rBundle.getString("base title");
			setTitleText( translatedText );
			// The width is read from the resource bundle values in getPreferredSize.
			int iPanelWidth = getPreferredSize().width;

			JPanel mainPanel = new JPanel();
			mainPanel.setLayout( new BoxLayout( mainPanel, BoxLayout.Y_AXIS ) );
			mainPanel.setAlignmentX( JPanel.LEFT_ALIGNMENT );
			
			JPanel stylePanel = new JPanel();
			stylePanel.setLayout( new BoxLayout( stylePanel, BoxLayout.X_AXIS ) );
			stylePanel.setAlignmentX( JPanel.LEFT_ALIGNMENT );
			// label
			translatedText = rBundle.getString("style");
			JLabel styleLabel = new JLabel( StringUtils.stripMnemonic(translatedText) );
			styleLabel.setDisplayedMnemonic (StringUtils.getMnemonicKeyCode (translatedText));
				
			styleLabel.setAlignmentX( JLabel.LEFT_ALIGNMENT );
			
			// list
			m_styleList = new JComboBox( (Vector) m_styleVector.clone() );
			m_styleList.setName("Style");
			// Selected before the item listener is added, so setting the initial value does not
			// mark the style as changed. An index of -1 leaves the combo box with no selection.
			m_styleList.setSelectedIndex( m_iInitToIndex);
				
			m_styleList.setAlignmentX (JComboBox.LEFT_ALIGNMENT);
			styleLabel.setLabelFor(m_styleList);

			// Fixing min and max to the preferred size stops BoxLayout from stretching the combo
			// box across the row.
			m_styleList.setMinimumSize(m_styleList.getPreferredSize());
			m_styleList.setMaximumSize(m_styleList.getPreferredSize());

			// Registered only after the initial selection has been set.
			m_styleList.addItemListener(this);
		
			stylePanel.add(styleLabel);
			stylePanel.add(Box.createHorizontalStrut(5));
			stylePanel.add(m_styleList);
		
			// Sample CHart
			//
			samplePanel = new JPanel();
			samplePanel.setAlignmentX(JPanel.LEFT_ALIGNMENT);
			samplePanel.setLayout (new BoxLayout(samplePanel, BoxLayout.X_AXIS));

			// Label
			translatedText = rBundle.getString("styleSample");
			JLabel sampleLabel = new JLabel( StringUtils.stripMnemonic(translatedText) );

			JPanel sampleLabelPanel = new JPanel();
			sampleLabelPanel.setAlignmentX(JPanel.LEFT_ALIGNMENT);
			sampleLabelPanel.setLayout (new BoxLayout(sampleLabelPanel, BoxLayout.Y_AXIS));

			sampleLabelPanel.add(sampleLabel);
			sampleLabelPanel.add(Box.createVerticalGlue());

			//Ensures both labels are the same width.
			int width = Math.max(styleLabel.getPreferredSize().width, sampleLabel.getPreferredSize().width);
	
			// Both labels take the wider width so the combo box and the sample line up. For
			// example, label widths 40 and 55 both become 55.
			styleLabel.setPreferredSize(new Dimension(width, styleLabel.getPreferredSize().height) );
			styleLabel.setMinimumSize(styleLabel.getPreferredSize());
			styleLabel.setMaximumSize(styleLabel.getPreferredSize());

			sampleLabel.setPreferredSize(new Dimension(width, sampleLabel.getPreferredSize().height) );
			sampleLabel.setMinimumSize(sampleLabel.getPreferredSize());
			sampleLabel.setMaximumSize(sampleLabel.getPreferredSize());
			
			m_samplePanel = new JPanel();
			m_samplePanel.setAlignmentX(JPanel.LEFT_ALIGNMENT);
			m_samplePanel.setLayout (new java.awt.BorderLayout());
			
			//Adds the sample graph to the panel.
			m_samplePanel.setBackground(Color.white);
			m_samplePanel.add(m_sampleGraph, java.awt.BorderLayout.CENTER);
			
			samplePanel.add(sampleLabelPanel);
			samplePanel.add(Box.createHorizontalStrut (5));
			samplePanel.add(m_samplePanel);
		
			mainPanel.add(stylePanel);
			mainPanel.add(Box.createVerticalStrut (5));
			mainPanel.add(samplePanel);
		
			JPanel tmpPanel = new JPanel();
			tmpPanel.setLayout (new BoxLayout(tmpPanel, BoxLayout.X_AXIS));
			// Indents the checkbox by label width plus the 5-pixel gap, placing it under the combo
			// box. With width 55 the strut is 60.
			tmpPanel.add(Box.createHorizontalStrut(width + 5));
			tmpPanel.setAlignmentX( JPanel.LEFT_ALIGNMENT );
		
			translatedText = rBundle.getString("Gradient Effect");
			m_gradientEffect = new JCheckBox( StringUtils.stripMnemonic(translatedText) );
			m_gradientEffect.setName("GradientEffect");
			m_gradientEffect.setMnemonic (StringUtils.getMnemonicKeyCode (translatedText));
			m_gradientEffect.setAlignmentX( JCheckBox.LEFT_ALIGNMENT);
		
			// A series effect of 0 shows as unchecked. Any other value shows as checked.
			if(m_graph.getSeriesEffect() == 0)
				m_gradientEffect.setSelected(false);
			else
				m_gradientEffect.setSelected(true);
			
			// Hidden when GraphUtils reports that gradients are disabled for m_graph.
			m_gradientEffect.setVisible(!GraphUtils.isGradientDisabled(m_graph));
			m_gradientEffect.addItemListener(this);
			// Sets Tab order from the style combo box to the gradient checkbox.
			m_styleList.setNextFocusableComponent(m_gradientEffect);
			tmpPanel.add(m_gradientEffect);
			mainPanel.add(tmpPanel);

			tmpPanel = new JPanel();
			tmpPanel.setLayout (new BoxLayout(tmpPanel, BoxLayout.X_AXIS));
			tmpPanel.add(Box.createHorizontalStrut(width + 5));
			tmpPanel.setAlignmentX(JPanel.LEFT_ALIGNMENT);
		
			translatedText = rBundle.getString("3D Effect");
			m_3DEffect = new JCheckBox( StringUtils.stripMnemonic(translatedText) );
			m_3DEffect.setName("3DEffect");
			m_3DEffect.setMnemonic (StringUtils.getMnemonicKeyCode (translatedText));
			m_3DEffect.setAlignmentX(JCheckBox.LEFT_ALIGNMENT);
			m_3DEffect.setSelected( m_graph.is3DEffect() );

			// The cast requires m_graph's converter to be a GraphTypeConverterAdapter.
			// _initSampleGraph installs one when the converter is null.
			int type = m_graph.getGraphTypeConverter().getTypeAndSubtype(m_graph).type;
			Type graphType = ((GraphTypeConverterAdapter)m_graph.getGraphTypeConverter()).getType(type);
			// The 3D checkbox is shown only when the type supports both 3D and non-3D
			// rendering and the graph is not one of graph types 67 and 69
			if(graphType.supports3D && graphType.supportsNon3D
				&& m_graph.getGraphType() != 67 && m_graph.getGraphType() != 69)
				m_3DEffect.setVisible(true);
		  else
				m_3DEffect.setVisible(false);

			// Cleared before the listener is attached, so the setSelected call above is not
			// recorded as a user change.
			m_b3DEffectChanged = false;
			m_3DEffect.addItemListener(this);
			tmpPanel.add(m_3DEffect);

			mainPanel.add(tmpPanel);
			m_mainPanel.add(mainPanel);

			// Draws the first preview. It must run after both checkboxes exist, because
			// updateSampleGraph reads their states.
			_init();

			// Resizing the panel rescales the sample graph's fonts to the new height.
			m_compListener = new ComponentAdapter() {
				public void componentResized(ComponentEvent e) {
					setScaledFontSizes();
				}
			};
			addComponentListener( m_compListener );

			// Fonts are also rescaled when the panel is added to or moved within a container,
			// because its size can change then.
			m_ancestorListener = new AncestorListener() {
				public void ancestorAdded(AncestorEvent event) {
					setScaledFontSizes();
				}
				public void ancestorMoved(AncestorEvent event) {
					setScaledFontSizes();
				}
				public void ancestorRemoved(AncestorEvent event) {
				}
			};
			addAncestorListener( m_ancestorListener );
    }

    /**
     * Scales sample fonts by the preview area's height against 400 pixels. A 200-pixel panel gives
     * a ratio of 0.5 and a 600-pixel panel gives 1.5. Before layout the height is 0, so the ratio
     * is 0 until a resize or ancestor event runs this again.
     */
    protected void setScaledFontSizes() {
        // size text items based on the graph's size
        //
			float h = m_samplePanel.getSize().height;
			// Float division keeps fractional ratios. For example, 300 / 400 gives 0.75.
			float fontRatio = h / 400.0F;
			m_sampleGraph.applyFontSizes( fontRatio );
    }

	/**
	 * Stores the locale and loads the GUI resource bundle for it.
	 */
	private void updateResourceBundle (Locale loc) {
		m_locale = loc;
		
		// With a null locale, the one-argument getBundle uses the JVM default locale.
		if (loc != null)
			rBundle = ResourceBundle.getBundle(
					"oracle.dss.graph.gui.resource.GraphGUIBundle", loc);
		else
			rBundle = ResourceBundle.getBundle(
					"oracle.dss.graph.gui.resource.GraphGUIBundle");
	}

  /**
   * Previews the initially selected style, or the first style when the graph's style was not
   * found. Nothing is drawn when no styles are loaded.
   */
  private void _init() {
		if (!m_UIStyleVector.isEmpty()) {  
			// A negative m_iInitToIndex (style not in list) falls back to entry 0.
			Style tmpStyle = (Style) m_UIStyleVector.elementAt(m_iInitToIndex < 0? 0 : m_iInitToIndex);
			CustomStyle customStyle = tmpStyle.style;
      
			updateSampleGraph (customStyle);
		}
  }

	/**
	 * Rebuilds both parallel vectors from the StyleList, one entry per position. Each CustomStyle
	 * gets the entry's name as its title and the entry's path as its XML string. A null list
	 * leaves the current vectors unchanged.
	 */
	private void _initStyleVectors( StyleList styleList ) {
			if( styleList == null )
				return;
			// Both vectors are cleared together so their indexes stay aligned.
			m_UIStyleVector.removeAllElements();
			m_styleVector.removeAllElements();
			for( int i = 0; i < styleList.size(); i++ ) {
			
				String strName = "";
				String strPath = "";
			
				StyleListEntry entry = styleList.getStyleListEntry( i );
				// A new CustomStyle is made for each entry, so later edits do not touch the
				// StyleList.
				CustomStyle cusStyle = new CustomStyle();
				strName = entry.getStyleName() ;
				cusStyle.setTitle(strName);
				strPath = entry.getStylePath(); 
				// The entry's style path is stored as the style's XML string. apply() and
				// updateSampleGraph read it back as a style path.
				cusStyle.setXMLAsString(strPath);
				m_UIStyleVector.addElement( new Style( cusStyle, 0 ) );
				m_styleVector.addElement( strName );
			}
	}

   /**
    *  Sets the GUI component locale for multilingual ops.
    *  @param loc The locale to use in this component.
    */
    public void setLocale(Locale loc) {
			// The bundle and the sample graph follow the same locale as the panel.
			super.setLocale(loc);
			updateResourceBundle(loc);

			// the sample graph uses the new locale
			m_sampleGraph.setLocale(loc);
    }

    /**
     *  Applies the changes to the Graph component.
     */

     
    public void apply() {
      // Copies the user's choices to m_Graph. The style path is set first, and then each effect is
      // either set from its checkbox or restored to the value read before the style was applied.
      // Parsing and IO failures from loading the style are printed to standard output and not
      // rethrown.
      try {
        
        // These values are saved before setting the style path, so they can be put back if
        // applying the style changes them.
        boolean threeDEffect = m_Graph.is3DEffect();
        int gradientEffect =	m_Graph.getSeriesEffect();


        // The selected combo index is used directly into m_UIStyleVector, which relies on the two
        // staying aligned.
        if( m_bStyleChanged && !m_UIStyleVector.isEmpty() ) {
          Style tmpStyle = (Style) m_UIStyleVector.elementAt(m_styleList.getSelectedIndex());
          CustomStyle customStyle = tmpStyle.style;
          String strPath = customStyle.getXMLAsString();
          m_Graph.setStylePath(strPath);
        }
        // A toggled checkbox wins. Otherwise, if only the style changed and it altered the 3D
        // setting, the earlier value is restored.
        if (m_b3DEffectChanged) {
          m_Graph.set3DEffect( m_3DEffect.isSelected() );
        } else if( m_bStyleChanged && (m_Graph.is3DEffect() != threeDEffect) ) {
          m_Graph.set3DEffect( threeDEffect );
        }
          
        
        
        // Checked maps to series effect 2 and unchecked to 0, as in itemStateChanged. When the box
        // was not touched, the series effect saved before the style change is restored.
        if (m_bGradientEffectChanged) {
				  if (m_gradientEffect.isSelected()==true)
				  	m_Graph.setSeriesEffect(2);
				  else
				  	m_Graph.setSeriesEffect(0);
          
        } else if( m_bStyleChanged && ( m_Graph.getSeriesEffect() != gradientEffect) ) {
          m_Graph.setSeriesEffect(gradientEffect);
        }
          
		  } catch (java.io.IOException x) {
				// Errors are reported on standard output and then dropped, so apply() returns
				// normally.
				System.out.println("error "+x.toString());    
			} catch (BIParseException x) {
				System.out.println("LineNumber "+x.getLineNumber());    
				System.out.println("ColumnNumber "+x.getColumnNumber());    
				System.out.println("error "+x.toString());    
			} catch (BIIOException x) {
	 	    System.out.println("error "+x.toString());        
			} catch (BISAXException x) {
        System.out.println("SAX error in the XML "+x.toString());
      }
		}

   /**
    *  Adds a style to the list of style names to be accessed by 
    *  the user.
    *  @param style The style to add.
    */
		private void addStyleToList( CustomStyle style ) {
			// Adds the style with type 0.
			addStyleToList( style, 0 );
		}
		
		/**
		 * Appends to both vectors and the combo box together, keeping all three aligned. A null
		 * style is ignored.
		 */
		private void addStyleToList( CustomStyle style, int type ) {
			if( style == null )
				return;
			m_UIStyleVector.addElement( new Style(style,type));
			m_styleVector.addElement( style.getTitle()  );
			m_styleList.addItem( style.getTitle() );
		}

		/**
		 * Inserts at the same index in both vectors and the combo box, with type 0. A null style
		 * is ignored.
		 */
		private void insertStyleInList( CustomStyle style, int index ) {
      if( style == null )
				return;
			m_UIStyleVector.insertElementAt( new Style( style, 0 ), index );
			m_styleVector.insertElementAt( style.getTitle(), index );
			m_styleList.insertItemAt( style.getTitle(), index );
		}

		/**
		 * Removes the entry at index from all three lists. An index at or past the end does
		 * nothing.
		 */
		private void removeStyleFromList( int index ) {
			if( index >= m_UIStyleVector.size() ) return;
			m_UIStyleVector.removeElementAt( index );
			m_styleVector.removeElementAt( index );
			m_styleList.removeItemAt( index );
		}
		
		/**
		 * Returns the CustomStyle at index, or null when the index is at or past the end.
		 */
		private CustomStyle getStyleFromList( int index ) {
				if( index >= m_UIStyleVector.size() ) return null;
				Style tmpStyle = (Style) m_UIStyleVector.elementAt(index);
				CustomStyle customStyle = tmpStyle.style;
				return customStyle;
		}
    
   /**
	  *  Assigns the CustomObjectManager, customObjectManager, to set the 
	  *  gallery of styles available in this Java bean.
	  *  @param customObjectManager The Custom object manager object to use for 
	  *  storing proprietary Oracle objects. 
	  */
    public void setCustomObjectManager( CustomObjectManager customObjectManager ) {
			// Lists stored objects of kind "GraphStyle" and appends each one to the style list.
			// Its title is set from the binding's label after the last "/". For example,
			// "folder/MyStyle" becomes "MyStyle". Both branches run this same loop.
			m_customObjectManager = customObjectManager;

	if( m_customStyle != null ) {

		// A null result adds nothing.
		Vector vector = customObjectManager.listAllObjects( "GraphStyle" );
	
		if( vector != null ) {
			
	CustomStyle tmpUIStyle = null;
	String objectName = null;
	
	for( int i = 0; i < vector.size(); i++ ) {
		tmpUIStyle = 
		(CustomStyle) ((ObjectBinding) vector.elementAt(i)).getObject();
		objectName = 
		((ObjectBinding) vector.elementAt(i)).getLabelName();
		
		// A label with no "/" is used whole as the title.
		if(objectName.indexOf("/") != -1)
			tmpUIStyle.setTitle(objectName.substring(objectName.lastIndexOf("/")+1,objectName.length()));
		else
			tmpUIStyle.setTitle(objectName);

		addStyleToList( tmpUIStyle );
	}
		}
	} else {
		Vector vector = customObjectManager.listAllObjects( "GraphStyle" );
	
		if( vector != null ) {
			
	CustomStyle tmpUIStyle = null;
	String objectName = null;
	
	for( int i = 0; i < vector.size(); i++ ) {
		tmpUIStyle = 
		(CustomStyle) ((ObjectBinding) vector.elementAt(i)).getObject();
		objectName = 
		((ObjectBinding) vector.elementAt(i)).getLabelName();
		
		if(objectName.indexOf("/") != -1)
			tmpUIStyle.setTitle(objectName.substring(objectName.lastIndexOf("/")+1,objectName.length()));
		else
			tmpUIStyle.setTitle(objectName);

		addStyleToList( tmpUIStyle );
	}
		}
	}
    }

   /**
	  *  Returns the CustomObjectManager object, which is used for storing proprietary 
    *  objects in XML format.
    *
    *  @return The CustomObjectManager object, which stores proprietary objects.
    */
    public CustomObjectManager getCustomObjectManager() {
			return m_customObjectManager;
    }

    /**
     * Returns the preferred size read from the resource bundle.
     */
    public Dimension getPreferredSize() {
			
			// Size comes from integer strings in the resource bundle. A non-numeric value makes
			// parseInt throw NumberFormatException, and rBundle must already be loaded.
			int iWidth = Integer.parseInt(rBundle.getString("GraphStylePanelWidth"));
			int iHeight = Integer.parseInt(rBundle.getString("GraphStylePanelHeight"));
				
			return new Dimension( iWidth, iHeight );
    }
    
		
   /**
    * @exclude
    */
		public void setApplicationName(String name) {
			m_applicationName = name;
		}
    
   /**
    * @exclude
    */
		public String getApplicationName() {
			return m_applicationName;
    }
    
    /**
     * Returns the minimum size of the panel.
     * @return The minimum size of the panel is the preferred size of the panel.
     */
    public Dimension getMinimumSize() {
			// The minimum size equals the preferred size, so the panel cannot be shrunk below the
			// bundle values.
			return getPreferredSize();
    }
		
   /**
    * @exclude
    */
		public void itemStateChanged (ItemEvent e) {
			// Changes here affect only the preview and the change flags. m_Graph changes only in
			// apply().
			if (e.getSource() == m_styleList) {
        m_bStyleChanged = true;
        // The selected index is used directly into m_UIStyleVector, which is aligned with the
        // combo box items.
        int i = m_styleList.getSelectedIndex();
        if (!m_UIStyleVector.isEmpty()) {  
          Style tmpStyle = (Style) m_UIStyleVector.elementAt(i);
          CustomStyle customStyle = tmpStyle.style;
          m_customStyle = customStyle;
          // A style with no CustomStyle, or an empty style list, replaces the preview with a "No
          // Sample" label.
          if (m_customStyle == null) {
            m_samplePanel.removeAll();
            JLabel tmpLabel = new JLabel(rBundle.getString("No Sample"));
            m_samplePanel.add(tmpLabel, java.awt.BorderLayout.CENTER);
          } else
            updateSampleGraph(customStyle);
        } else {
          m_samplePanel.removeAll();
          JLabel tmpLabel = new JLabel(rBundle.getString("No Sample"));
          m_samplePanel.add(tmpLabel, java.awt.BorderLayout.CENTER);
        }
			} else if (e.getSource() == m_3DEffect) {
  			// Marks 3D as user-set so apply() copies the checkbox value.
  			m_b3DEffectChanged = true;
				m_sampleGraph.set3DEffect( m_3DEffect.isSelected() );
			} else {
  			// Any other source is the gradient checkbox. Checked gives series effect 2 and
  			// unchecked gives 0.
  			m_bGradientEffectChanged = true;
				if(m_gradientEffect.isSelected()==true)
				{
					m_sampleGraph.setSeriesEffect( 2 );
				}	else {
					m_sampleGraph.setSeriesEffect( 0 );
				}
			}
		}
		
   /**
    * @exclude
    */
		public void setHelpEnabled(boolean bValue) {
			m_bHelpEnabled = bValue;
    }
		
   /**
    * @exclude
    */
		public boolean isHelpEnabled() {
			return m_bHelpEnabled;
    }
		
   /**
    * @exclude
    */
 		public String getHelpContextID() {
			return "oracle.dss.graph.gui.GraphStylePanel";
		}
		
   /**
    * @exclude
    */
		public void setHelpContextID(String strHelpContextID) {
			m_strHelpContextID = strHelpContextID;
    }
		
    /**
     * Assigns the HelpProvider, helpProvider, to enable context-sensitive help for 
     * this Java bean.
     * @param helpProvider The HelpProvider object to use fo context-sensitive 
     * help.
     */
		public void setHelpProvider(HelpProvider helpProvider) {
			m_helpProvider = helpProvider;
    }
		
   /**
    * @exclude
    */
		public HelpProvider getHelpProvider() {
			return m_helpProvider;
    }		
		
	/**
	 *  Returns the current graph style list.
	 *  @return The graph style list to be used by this object
	 */

	public StyleList getCustomStyleList() {
			
			// On first use the list is filled with the standard styles. Each call refreshes the
			// list's locale before returning it.
			if (m_styleList1 == null) {
				// initialize with standard Graph style list
				m_styleList1 = GraphStandardStyles.getStandardStyleList();
			}

			updateCustomStyleList();
			return (m_styleList1);
		}
		
	/**
	 *  Assings the current StyleList to be used in the list of styles
	 *  for this panel.
	 *  @param map The new StyleList to use in this object.
	 */
	
	public void setCustomStyleList(StyleList map) {
			// Keeps a new StyleList built from map with the required styles added. The combo box
			// is not rebuilt here; the list is read on the next _initialize.
			m_styleList1 = new StyleList(map);
			m_styleList1.addRequiredStyles();
			updateCustomStyleList();
		}

	/**
	 *  Updates our graph style list with our current locale
	 */
	
	private void updateCustomStyleList() {
			// Does nothing until a list exists.
			if (m_styleList1 != null) {
				m_styleList1.setLocale(m_locale);
			}
		}
		
    /**
     * Loads the style into the sample graph and rescales fonts. It then reapplies the sample
     * set-up, because loading a style can replace titles and types. Next it syncs both effects
     * with the checkboxes, and for graph types 0..14 it hides the Y1 title. Load errors are
     * printed and dropped.
     */
    private void updateSampleGraph( CustomStyle customStyle ) {
      try {
        String strPath = customStyle.getXMLAsString();
        // The CustomStyle's XML string is used as the style path, the same way apply() uses it.
        m_sampleGraph.setStylePath( strPath );
        setScaledFontSizes();
        // When the sample's type differs from the cached value, the cache and the sample take
        // m_Graph's current type.
        if( m_sampleGraph.getGraphType() != m_graphType ) {
          m_graphType = m_Graph.getGraphType();
          m_sampleGraph.setGraphType( m_graphType );
        }
        // Restores the sample titles and m_graph's type and subtype after the style load.
        _initSampleGraph();
        m_sampleGraph.set3DEffect( m_3DEffect.isSelected() );
        if(m_gradientEffect.isSelected()==true)
        {
          m_sampleGraph.setSeriesEffect( 2 );
        }	else {
          m_sampleGraph.setSeriesEffect( 0 );
        }
        boolean visible = true;
        // Graph types 0 through 14, inclusive, hide the Y1 axis title. Every other type, including
        // -1, leaves it shown.
        if( m_graphType >= 0 && m_graphType <= 14 ){
        visible = false;
        }
        m_sampleGraph.getY1Title().setVisible(visible);

      } catch (java.io.IOException x) {
        System.out.println("error "+x.toString());    
      } catch (BIParseException x) {
        System.out.println("LineNumber "+x.getLineNumber());    
        System.out.println("ColumnNumber "+x.getColumnNumber());    
        System.out.println("error "+x.toString());    
      } catch (BIIOException x) {
        System.out.println("error "+x.toString());        
      } catch (BISAXException x) {
        System.out.println("SAX error in the XML "+x.toString());
      }
    }
		
  /**
   * Pairs a CustomStyle with an integer type. Entries built in this class use type 0 unless
   * addStyleToList is given another value.
   */
  class Style {
    CustomStyle style;
    int type = 0;

    public Style( CustomStyle style, int type ) {
      this.style = style;
      this.type = type;
    }
  }

	/**
	 * Renders each list cell as a panel holding one label showing the item's string.
	 */
	class StyleListCellRenderer extends JPanel implements ListCellRenderer {
		public StyleListCellRenderer() {
			// Just initializes a cell renderer
			//
			setLayout(new BoxLayout(this, BoxLayout.X_AXIS));		
			add( m_label );
		}
		
		/**
		 * Preferred width is the label's text width plus 20 pixels, and the height is fixed at 18.
		 * For example, text 80 pixels wide gives a cell of 100 by 18. Selected cells take the
		 * list's selection colors. The text is also set as the accessible name.
		 */
		public Component getListCellRendererComponent(JList list,
			Object value,              // value to display
			int index,                 // cell index
			boolean isSelected,        // is the cell selected
			boolean cellHasFocus)      // does the cell have focus
		{
			// text width plus 20 pixels padding
			setPreferredSize( new Dimension( (getToolkit().getFontMetrics(m_label.getFont())).stringWidth((String)value)+20, 18 ) );

			if ( isSelected ) {
				setBackground(list.getSelectionBackground());
				m_label.setForeground(list.getSelectionForeground());
			}
			else {
				setBackground(list.getBackground());
				m_label.setForeground(list.getForeground());
			}
			
			m_label.setText( (String)value );

			getAccessibleContext().setAccessibleName( (String)value );
			return this;
		}

		private JLabel    m_label = new JLabel();
	}
}
