/*
 * Builds a Swing panel where the user arranges a graph's dimensions into page, series and group
 * pivot areas, and picks which measure feeds each role of the graph type. setGraph stores the
 * graph, derives its category through convertGraphTypeToType, chooses the preview image and help
 * id, and wires the pivot components to the inherited popup manager. setLayoutContext then fetches
 * a fresh layout access and checks that enough measures exist. Each time updateLayerDisplay runs,
 * it rebuilds the inner panels through createInnerPanel. applyChangesToLayoutAccess writes the
 * pivot areas and measure combo boxes back into a dimension array and the graph's data filter.
 * Captions come from a resource bundle that updateResourceBundle loads and
 * updateTextUsingCorrectLocale reads, and m_type steers layout, validation and applying alike.
 */
package oracle.dss.graph.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.text.ChoiceFormat;
import java.text.Format;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

import oracle.adfdtinternal.model.dvt.util.gui.layout.Layout;
import oracle.adfdtinternal.model.dvt.util.gui.layout.LayoutPageItem;
import oracle.adfdtinternal.model.dvt.util.gui.layout.LayoutPagingComponent;
import oracle.adfdtinternal.model.dvt.util.gui.layout.PagingComponent;
import oracle.adfdtinternal.model.dvt.util.help.HelpContext;
import oracle.bali.ewt.graphics.ImageUtils;
import oracle.bali.ewt.help.HelpProvider;
import oracle.bali.ewt.scrolling.ArrowBox;
import oracle.bali.share.nls.StringUtils;
import oracle.dss.graph.Graph;
import oracle.dss.util.ErrorHandler;
import oracle.dss.util.LayoutAccess;
import oracle.dss.util.LayoutContext;

/**
 * Layout panel for graphs. It shows the measure list next to an image
 * representing the graph type, and below them the series and group
 * pivot areas.
 */
public class GraphLayout extends Layout implements HelpContext {
	// *****************************************************
	// Constructor
	// *****************************************************
	/**
	 * The constructor creates panels to hold various components and connects
	 * the components together and the listeners.
	 */
	public GraphLayout() {
		// Builds the fixed panel skeleton first, then loads every caption and the numeric measure
		// panel width and height from the bundle, which later layout steps read.
		init();
		updateTextUsingCorrectLocale();
	}

	private void init() {
		// Vertical box, so the glue that createInnerPanel adds above and below the image centres
		// it in the strip.
		m_imagePanel = new JPanel();
		m_imagePanel.setLayout(new BoxLayout(m_imagePanel, BoxLayout.Y_AXIS));

		// This BorderLayout is temporary: createInnerPanel replaces the measure panel's layout
		// with a vertical box each time it rebuilds.
		m_measurePanel = new JPanel(new BorderLayout());

		m_middlePanel = new JPanel();
		m_middlePanel.setAlignmentX(0.0f);
		m_middlePanel.setLayout(new BoxLayout(m_middlePanel, BoxLayout.X_AXIS));
		m_middlePanel.add(m_measurePanel);
		m_middlePanel.add(m_imagePanel);
		// Preferred width is the full screen width and height is 190 pixels; pinning minimum,
		// maximum and preferred to the same size stops a layout that honours those limits from
		// stretching or squeezing this strip.
		m_middlePanel.setPreferredSize(
			new Dimension(getToolkit().getScreenSize().width,190));
		m_middlePanel.setMaximumSize(m_middlePanel.getPreferredSize());
		m_middlePanel.setMinimumSize(m_middlePanel.getPreferredSize());

		m_southPanel = new JPanel();
		m_southPanel.setLayout(new BoxLayout(m_southPanel, BoxLayout.Y_AXIS));

		add(m_middlePanel);
		add(m_southPanel);

		// These first components put series on edge 1 and groups on edge 0; createInnerPanel later
		// replaces both with components whose edges follow the graph's data-row setting.
		m_seriesEdgeLayers = new LayoutPagingComponent(1);
		m_seriesEdgeLayers.setName("SeriesLayoutPagingComponent");
		m_groupEdgeLayers = new LayoutPagingComponent(0);
		m_groupEdgeLayers.setName("GroupsLayoutPagingComponent");

		setDelayChangesToLayoutAccess(true);

		// Resize the description label whenever this panel is resized
		m_componentListener = new ComponentAdapter() {
			// The inherited resizeDescriptionLabel runs on every size change of this panel, so the
			// description text follows the current width.
			public void componentResized(ComponentEvent e) {
				resizeDescriptionLabel();
			}
		};

		addComponentListener(m_componentListener);

		// Delay changes to the layout access while showing; stop delaying
		// once removed from the ancestor.
		m_ancestorListener = new AncestorListener() {
			public void ancestorAdded(AncestorEvent event) {
				if (isShowing()) {
					setDelayChangesToLayoutAccess(true);
				}
			}

			public void ancestorMoved(AncestorEvent event) {
				if (isShowing()) {
					setDelayChangesToLayoutAccess(true);
				}
			}

			public void ancestorRemoved(AncestorEvent event) {
				setDelayChangesToLayoutAccess(false);
			}
		};

		addAncestorListener(m_ancestorListener);
	}

	/**
	 * This is text describing the Layout panel, for example in the
	 * InternalFrame title.
	 * @return the text describing the layout panel
	 */
	public String getDescriptionText() {
		// The description comes from the bundle key "change Layout items", so it follows whatever
		// locale rBundle was last loaded for.
		return rBundle.getString("change Layout items");
	}

	// *****************************************************
	// public methods
	// *****************************************************
	/**
	 * Since graphLayout can be used for other type of applications, some text
	 * may be appear better if the application name is changed.
	 * @param str String represents the name of the application to change into
	 */
	public void setApplicationName(String str) {
		// The name becomes the title of both error dialogs; updateTextUsingCorrectLocale resets it
		// to the bundle's "Graph" string, so a custom name must be set again after a locale
		// update.
		m_applicationName = str;
	}

	/**
	 * retrieves the application name
	 * @return the application name
	 */
	public String getApplicationName() {
		return m_applicationName;
	}

	/**
	 * Set the Graph object that that this layout panel will modify the
	 * layout for.  This Object is used to set the image icon for the graph
	 * and the pivot values based on the graph type.
	 * @param graph the Graph object
	 */
	public void setGraph(Graph graph) {
		// Must be called before setLayoutContext, createInnerPanel and the update methods, since
		// they all read m_graph; a null graph fails at once on getGraphType.
		m_graph = graph;
		// m_type is assigned only here, and every later branch that separates list-style measure
		// panels from role combo boxes reads it.
		m_type = convertGraphTypeToType(graph.getGraphType());
		// The inherited checkbox starts out matching the graph's paging control;
		// applyChangesToLayoutAccess later writes its state back to the graph.
		m_showPageItemsChkBox.setSelected(m_graph.isPagingControlVisible());

		// Must precede createInnerPanel, because the image label is built from m_imageFile.
		updateImageFileAndHelpID();

		// The popup manager learns all three pivot components, and the series and group components
		// forward their key and mouse events to it.
		m_popupManager.setPageLayoutComponent(m_pageEdgeLayers);
		m_popupManager.setRowLayoutComponent(m_seriesEdgeLayers);
		m_popupManager.setColumnLayoutComponent(m_groupEdgeLayers);

		m_seriesEdgeLayers.setKeyBoardActionListener(m_popupManager);
		m_groupEdgeLayers.setKeyBoardActionListener(m_popupManager);

		m_seriesEdgeLayers.setMouseListener(m_popupManager);
		m_groupEdgeLayers.setMouseListener(m_popupManager);

		// setLocale also refreshes the series and group captions for this graph type through
		// updatePopupManagerRowAndColumnNames.
		setLocale(m_graph.getLocale());

		revalidate();
	}

	/**
	 * Get an LayoutAccess object with information on the current user
	 * selections.
	 * @return LayoutAccess object
	 */
	public LayoutAccess getLayoutAccess() {
		// Pending edits are applied first, but the boolean result is ignored, so the returned
		// object holds whatever was written before any failure.
		applyChangesToLayoutAccess();
		return m_layoutAccess;
	}

	/**
	 * Returns false without touching the context when applying fails, either from a duplicate
	 * measure choice or a caught exception; otherwise the layout access goes to the context, if
	 * one is set.
	 */
	public boolean apply() {
		if (applyChangesToLayoutAccess() == false)
			return false;

		if (m_layoutContext != null)
			m_layoutContext.applyLayoutAccess(m_layoutAccess, true);

		return true;
	}


	/**
	 * Set the context which contains data access, layout access, and cube
	 * access interfaces for work every data provider should do.
	 * @param layoutContext the layout context containing the context
	 */
	public void setLayoutContext(LayoutContext layoutContext) {
		// Convenience form: a failed measure check shows the dialog with no owner component.
		setLayoutContext(layoutContext, true,null);
	}

	public boolean setLayoutContext(LayoutContext layoutContext,
														boolean showDialog, Component owner) {
		// Stores the context, replaces the layout access with a fresh cube layout access, and then
		// checks the measure count. m_graph must already be set, and a null layout access skips
		// the check and returns true.
		m_layoutContext = layoutContext;
		LayoutAccess layoutAccess = m_layoutContext.createCubeLayoutAccess();
		setLayoutAccess(layoutAccess);
		if ( null != layoutAccess ) {
			String[] val_str = m_layoutAccess.getMeasures("value");
			// A null measure array counts as zero measures, so the check below still runs.
			int iMeasureCount = (val_str == null) ? 0 : val_str.length;
			// -1 means the graph type has no minimum. Each listed count equals the number of role
			// combo boxes MeasurePanel.createMeasureList builds for that code; for example, 71
			// gets Open, High, Low, Close and Volume and needs 5.
			int iNumRequired = -1;
			switch (m_graph.getGraphType()) {
			case 61:
			case 62:
			case 65:
			case 66:
			case 72:
			case 73:
			case 74:
			case 75:
				iNumRequired = 2;
				break;
			case 63:
			case 64:
			case 76:
			case 77:
			case 78:
			case 82:
			case 84:
			case 89:
			case 91:
				iNumRequired = 3;
				break;
			case 70:
			case 79:
			case 80:
			case 81:
			case 88:
			case 90:
			case 92:
				iNumRequired = 4;
				break;
			case 71:
			case 83:
				iNumRequired = 5;
				break;
			}

			// Example: a type needing 3 measures with 1 available fails here; 3 or more available
			// passes.
			if (iNumRequired != -1 && iMeasureCount < iNumRequired) {
				if (showDialog) {
					// Choice limits: 0 picks the plural word, 1 the singular word, and 2 or more
					// the plural word again.
					double[] filelimit = { 0, 1, 2 };
					String[] filepart = { m_rMeasures, m_rMeasure,m_rMeasures };
					ChoiceFormat fileform = new ChoiceFormat(filelimit, filepart);
					String pattern = m_rInsufficient;
					MessageFormat messageForm = new MessageFormat(pattern);
					// Only argument 2 goes through the choice format. With required 3 and
					// available 1, {0} prints 3, {1} prints 1 and {2} prints the singular word.
					Format[] formats = { null, null, fileform };
					messageForm.setFormats(formats);
					Object[] messageArguments = {iNumRequired,iMeasureCount,iMeasureCount};
					String resMsg = messageForm.format(messageArguments);

					JOptionPane jop = new JOptionPane(resMsg,
																						JOptionPane.ERROR_MESSAGE,
																						JOptionPane.DEFAULT_OPTION,
																						new ImageIcon(ImageUtils.getImageResource(
						GraphLayout.class, "images/stop.gif")));

					// JOptionPane.createDialog returns a modal dialog, so show blocks until the
					// user closes it before false is returned.
					JDialog tmpDialog = jop.createDialog(owner, m_applicationName);
					tmpDialog.show();
				}
				// The result is false whether or not the dialog was shown, so callers passing
				// showDialog false get a silent failure.
				return false;
			}
		}
		return true;
	}


	/**
	 * This method sets the text for the m_measureLabel.
	 * @param str the text String
	 */
	public void setMeasureText(String str) {
		// A non-null text replaces the bundle's measures caption in createInnerPanel,
		// updateTextUsingCorrectLocale and MeasurePanel; null restores the default.
		m_measureText = str;
	}

	/**
	 *retrieves the text which is used for the measure label
	 **/
	public String getMeasureText(){
		return m_measureText;
	}

	public String getErrorString() {
		// Holds the uniqueness message after MeasurePanel.checkSelection rejects a duplicate
		// measure choice.
		return m_errorString;
	}

	// ----------------------------------------------------------------
	// ActionComponent

	/**
	 * Set the ErrorHandler object that will handle displaying error messages
	 * and message information.
	 * @param errorHandler ErrorHandler object
	 */
	public void setErrorHandler(ErrorHandler errorHandler) {
		// Used only when applyChangesToLayoutAccess catches an exception; without a handler the
		// stack trace is printed instead.
		m_eh = errorHandler;
	}

	/**
	 * Retrieve the ErrorHandler object.
	 * @return ErrorHandler object
	 */
	public ErrorHandler getErrorHandler() {
		return m_eh;
	}

	/**
	 * Set the JComponent to be used to display the state of the current
	 * data pivot.
	 * @param comp a component that extends JComponent
	 */
	public void setImageComponent(JComponent comp) {
		// When non-null, createInnerPanel shows this component instead of building a
		// GraphImageLabel; the change appears on the next rebuild.
		m_imageComponent = comp;
	}


	// ---------------------------------------------------
	// Locale helper methods
	// ---------------------------------------------------
	public void setLocale(Locale l) {
		super.setLocale(l);
		// Returns right after the superclass step while the inherited m_bSuperCalled flag is
		// false, so captions and image locale update only once it is set.
		if (m_bSuperCalled == false)
			return;
		// Captions depend on the graph type, so they are rebuilt here rather than only on
		// setGraph.
		updatePopupManagerRowAndColumnNames();

		// m_image exists only after createInnerPanel has built the default image label.
		if (m_image != null) {
			m_image.setLocale(l);
		}
	}

  /**
   * Rebuilds the pivot components, captions, image strip and measure area from scratch. It reads
   * m_graph, m_layoutAccess, m_imageFile and the inherited popup manager, so setGraph and
   * setLayoutContext must have run first.
   */
  protected void createInnerPanel() {
		int seriesInDataRowEdge;
		int groupsInDataRowEdge;

		// When the data row is shown as a series, series sit on edge 1 and groups on edge 0;
		// otherwise the edges swap, and applyChangesToLayoutAccess writes each area to the slot of
		// its edge.
		if (m_graph.isDataRowShownAsASeries()) {
			seriesInDataRowEdge = 1;
			groupsInDataRowEdge = 0;
		} else {
			seriesInDataRowEdge = 0;
			groupsInDataRowEdge = 1;
		}

		// New components replace the previous ones on every rebuild, so the popup manager is
		// pointed at them and their listeners are wired again.
		m_seriesEdgeLayers = new LayoutPagingComponent(seriesInDataRowEdge);
		m_seriesEdgeLayers.setName("SeriesLayoutPagingComponent");
		m_popupManager.setRowLayoutComponent(m_seriesEdgeLayers);
		m_groupEdgeLayers = new LayoutPagingComponent(groupsInDataRowEdge);
		m_groupEdgeLayers.setName("GroupsLayoutPagingComponent");
		m_popupManager.setColumnLayoutComponent(m_groupEdgeLayers);
		m_seriesEdgeLayers.setKeyBoardActionListener(m_popupManager);
		m_groupEdgeLayers.setKeyBoardActionListener(m_popupManager);
		m_seriesEdgeLayers.setMouseListener(m_popupManager);
		m_groupEdgeLayers.setMouseListener(m_popupManager);

		// The default image label is built only when no custom image component was supplied, and
		// it takes the graph's locale.
		if (m_imageComponent == null) {
			m_image = new GraphImageLabel(m_imageFile,rBundle);
			m_image.setLocale(m_graph.getLocale());
		}
		if (m_seriesLabel == null) {
			m_seriesLabel = new JLabel();
		}
		if (m_groupLabel == null) {
			m_groupLabel = new JLabel();
		}

		// Only the stripped text is set here; the displayed mnemonic set by
		// updatePopupManagerRowAndColumnNames stays on the label.
		m_seriesLabel.setText(StringUtils.stripMnemonic(m_seriesTxt));

		m_groupLabel.setText(StringUtils.stripMnemonic(m_groupTxt));

		m_seriesPanel = createPagingComponentPanel(m_seriesEdgeLayers, m_seriesLabel);
		m_groupPanel  = createPagingComponentPanel(m_groupEdgeLayers,  m_groupLabel);

		// update the isSerieVisible and isGroupVisible flags now that we have
		// called create the components
		m_bSeriesVisible = true;
		m_bGroupVisible = true;

		if (m_bSeriesVisible == false)
			m_seriesPanel.setVisible(false);

		if (m_bGroupVisible == false)
			m_groupPanel.setVisible(false);

		// Each container is emptied before refilling so repeated rebuilds do not stack duplicate
		// children.
		m_imagePanel.removeAll();

    // Glue above and below the image centres it vertically in the image panel.
    m_imagePanel.add(Box.createVerticalGlue());

		if (m_imageComponent == null) {
			m_imagePanel.add(m_image, "North");
		} else {
			m_imagePanel.add(m_imageComponent, "North");
		}
    m_imagePanel.add(Box.createVerticalGlue());

		m_southPanel.removeAll();

		m_southPanel.add(m_seriesPanel);
		m_southPanel.add(m_groupPanel);

		m_measurePanel.removeAll();
		m_measurePanel.setLayout(new BoxLayout(m_measurePanel, BoxLayout.Y_AXIS));
		m_measurePanel.setAlignmentX(0.0f);
		m_measurePanel.add(Box.createVerticalGlue());

		// find the longest measure, so that I can resize the whole panel
		String[] s = m_layoutAccess.getMeasures(getMemberMetadataLabelType());
		// The longest measure is picked by character count, not pixel width; ties keep the first
		// one because the test is strict. For {"Sales", "Revenue"} it picks "Revenue".
		int iMaxLength = 0;
		String maxMeasure = new String("");
		for (int i = 0; i < s.length; i++) {
			if (iMaxLength < s[i].length()) {
				maxMeasure = s[i];
				iMaxLength = s[i].length();
			}
		}

		JLabel maxMeasureLabel = new JLabel(maxMeasure);

		// The pixel width of that name, never less than m_measurePanelWidth, later caps how wide
		// the header row, scroll pane and MeasurePanel may grow.
		m_maxMeasureWidth = getToolkit().getFontMetrics(maxMeasureLabel.getFont()).stringWidth(maxMeasureLabel.getText());
		if ( m_maxMeasureWidth < m_measurePanelWidth )
			m_maxMeasureWidth = m_measurePanelWidth;
		// The literals 0 and 5 equal DEFAULT and PIE; only these categories get this header row
		// and a scrolling plain list, while the others get role combo boxes whose header
		// MeasurePanel builds itself.
		if ( 0 == m_type || 5 == m_type) {
			JPanel measureRow = new JPanel();
			measureRow.setLayout(new BoxLayout(measureRow, BoxLayout.X_AXIS));

			if (m_measureLabel == null) {
				m_measureLabel = new JLabel();
			}
			if (m_measureText == null)
				m_measureLabel.setText(m_rMeasuresColon);
			else
				m_measureLabel.setText(m_measureText);

			measureRow.add(m_measureLabel);

			// Header row is fixed at 15 pixels high and may grow up to the longest measure width
			// plus 20.
			measureRow.setPreferredSize(new Dimension(m_measurePanelWidth, 15));
			measureRow.setMinimumSize(measureRow.getPreferredSize());
			measureRow.setMaximumSize(new Dimension(m_maxMeasureWidth + 20, 15));

			m_measurePanel.add(measureRow);
		}

		// Built from the same array s, so combo box indices line up with positions in s.
		m_innerMeasurePanel = new MeasurePanel(m_graph.getGraphType(), s);
		if ( 0 == m_type || 5 == m_type) {
			m_scrollPane = new JScrollPane(m_innerMeasurePanel);
			m_scrollPane.setBorder(BorderFactory.createCompoundBorder(new TitledBorder(""),
				BorderFactory.createEmptyBorder(0, 1, 0, 0)));
			m_measurePanel.add(m_scrollPane);
			int labelHeight = maxMeasureLabel.getPreferredSize().height;
			// Caps the height at one label height per measure plus 20. With 16-pixel labels and 4
			// measures the cap is 84, so a stored 120 becomes 84. The field itself is overwritten,
			// so later rebuilds keep or lower it until updateTextUsingCorrectLocale reloads it.
			if (m_measurePanelHeight > ( maxMeasureLabel.getPreferredSize().height * s.length + 20 ))
				m_measurePanelHeight = maxMeasureLabel.getPreferredSize().height * s.length + 20 ;
			m_scrollPane.setPreferredSize(new Dimension(m_measurePanelWidth, m_measurePanelHeight));
			m_scrollPane.setMaximumSize(new Dimension(m_maxMeasureWidth+20, m_measurePanelHeight));
		} else {
			// Role combo boxes are added directly, with no scroll pane.
			m_measurePanel.add(m_innerMeasurePanel);
		}

		// Trailing glue pairs with the leading glue so the measure content sits centred
		// vertically.
		m_measurePanel.add(Box.createVerticalGlue());
	}

/**
 * Rebuilds the inner panels and lays out the Pivot Items of the page,
 * series and group pivot zones.
 */
	protected void updateLayerDisplay() {
		// createInnerPanel runs after the superclass step and before any layers are added, since
		// the add calls below target the components it just created.
		super.updateLayerDisplay();
		createInnerPanel();
		// The measure dimension enters the pivot areas only for DEFAULT and PIE; other categories
		// assign measures through the role combo boxes instead.
		boolean bAddMeasureDimension = true;
		if (0 == m_type || 5 == m_type)
			bAddMeasureDimension = true;
		else
			bAddMeasureDimension = false;

		// Time is kept out of the pivot areas for STOCK because applyChangesToLayoutAccess appends
		// the time dimension to the group edge itself.
		boolean bAddTimeDimension = true;
		// Stock graphs do not add the time dimension to the pivot zones.
		if ( STOCK == m_type ) {
			bAddTimeDimension = false;
		}

		// Edge 2 is the page edge, the same slot applyChangesToLayoutAccess fills from
		// m_pageEdgeLayers.
		addLayersToPagingComponent(m_pageEdgeLayers, 2, true,bAddMeasureDimension,bAddTimeDimension);

		// A hidden series or group area sends its edge's layers to the page component, passing
		// false instead of true.
		if (m_bSeriesVisible)
			addLayersToPagingComponent(m_seriesEdgeLayers, m_seriesEdgeLayers.getEdge(), true,bAddMeasureDimension,bAddTimeDimension);
		else
			addLayersToPagingComponent(m_pageEdgeLayers, m_seriesEdgeLayers.getEdge(), false, bAddMeasureDimension,bAddTimeDimension);

		if (m_bGroupVisible)
			addLayersToPagingComponent(m_groupEdgeLayers, m_groupEdgeLayers.getEdge(), true, bAddMeasureDimension, bAddTimeDimension);
		else
			addLayersToPagingComponent(m_pageEdgeLayers, m_groupEdgeLayers.getEdge(), false, bAddMeasureDimension, bAddTimeDimension);

		// Non-empty areas keep their current height at full screen width. Empty ones are sized to
		// the label font height plus 23, so a 15-pixel font gives 38 and the area stays visible as
		// a drop target.
		if ( null != m_seriesPanel ) {
			if ( null != m_seriesEdgeLayers && m_seriesEdgeLayers.getItems().length != 0 ) {
				m_seriesPanel.setPreferredSize(new Dimension(getToolkit().getScreenSize().width,m_seriesPanel.getPreferredSize().height));
				m_seriesPanel.setMaximumSize(m_seriesPanel.getPreferredSize());
				m_seriesPanel.setMinimumSize(m_seriesPanel.getPreferredSize());
			}
			else {
				m_seriesPanel.setPreferredSize(new Dimension(
					getToolkit().getScreenSize().width,
					getToolkit().getFontMetrics(m_seriesLabel.getFont()).getHeight()+23));
				m_seriesPanel.setMaximumSize(m_seriesPanel.getPreferredSize());
				m_seriesPanel.setMinimumSize(m_seriesPanel.getPreferredSize());
			}
		}

		if ( null != m_groupPanel ) {
			if ( null != m_groupEdgeLayers && m_groupEdgeLayers.getItems().length != 0) {
				m_groupPanel.setPreferredSize(new Dimension(getToolkit().getScreenSize().width,m_groupPanel.getPreferredSize().height));
				m_groupPanel.setMaximumSize(m_groupPanel.getPreferredSize());
				m_groupPanel.setMinimumSize(m_groupPanel.getPreferredSize());
			}
			else {
				m_groupPanel.setPreferredSize(new Dimension(
					getToolkit().getScreenSize().width,
					getToolkit().getFontMetrics(m_groupLabel.getFont()).getHeight()+23));
				m_groupPanel.setMaximumSize(m_groupPanel.getPreferredSize());
				m_groupPanel.setMinimumSize(m_groupPanel.getPreferredSize());
			}
		}
	}


	/**
	 * Returns true if the current chart should be drawn as points,
	 * false, if lines.
	 */
	protected boolean isPointType() {
		// Point style is reported whenever the graph does not display data lines.
		return !m_graph.isLineDataLineDisplayed();
	}

	/**
	 * Picks the preview image path and help id for the current graph type code. Unlisted codes
	 * fall to the default bar image and HELP_OTHER. Must run before createInnerPanel reads
	 * m_imageFile.
	 */
	protected void updateImageFileAndHelpID() {
// initialization of image
		switch (m_graph.getGraphType()) {
		case 0:
			m_imageFile = "images/46_3-D_bar.gif";
			m_helpID = HELP_3D_BAR;
			break;
		case 1:
			m_imageFile = "images/46_3-D_bar.gif";
			m_helpID = HELP_OTHER;
			break;
		case 2:
			m_imageFile = "images/46_3-D_bar.gif";
			m_helpID = HELP_OTHER;
			break;
		case 4:
			m_imageFile = "images/46_3-D_cubes.gif";
			m_helpID = HELP_3D_CUBE;
			break;
		case 5:
			m_imageFile = "images/46_3-D_cubes.gif";
			m_helpID = HELP_OTHER;
			break;
		case 6:
			m_imageFile = "images/46_3-D_area.gif";
			m_helpID = HELP_3D_AREA;
			break;
		case 7:
			m_imageFile = "images/46_3-D_ribbon.gif";
			m_helpID = HELP_3D_RIBBON;
			break;
		case 9:
			m_imageFile = "images/46_3-D_area.gif";
			m_helpID = HELP_OTHER;
			break;
		case 10:
			m_imageFile = "images/46_3-D_ribbon.gif";
			m_helpID = HELP_OTHER;
			break;
		case 12:
		case 13:
		case 14:
			m_imageFile = "images/46_3-D_surface.gif";
			m_helpID = HELP_3D_SURFACE;
			break;
		case 17:
			m_imageFile = "images/06_bar.gif";
			m_helpID = HELP_BAR_CLUST;
			break;
		case 18:
			m_imageFile = "images/10_stacked_bar.gif";
			m_helpID = HELP_BAR_STACK;
			break;
		case 19:
			m_imageFile = "images/07_dual-y_bar.gif";
			m_helpID = HELP_BAR_CLUST;
			break;
		case 20:
			m_imageFile = "images/11_dual-y_stacked_bar.gif";
			m_helpID = HELP_BAR_STACK;
			break;
		case 21:
			m_imageFile = "images/08_split_dual-y_bar.gif";
			m_helpID = HELP_BAR_CLUST;
			break;
		case 22:
			m_imageFile = "images/08b_split_dual-y_stack_bar.gif";
			m_helpID = HELP_BAR_STACK;
			break;
		case 23:
			m_imageFile = "images/09_percent_bar.gif";
			m_helpID = HELP_BAR_STACK;
			break;
		case 24:
			m_imageFile = "images/12_horiz_bar.gif";
			m_helpID = HELP_BAR_CLUST;
			break;
		case 25:
			m_imageFile = "images/16_stacked_horiz_bar.gif";
			m_helpID = HELP_BAR_STACK;
			break;
		case 26:
			m_imageFile = "images/13_dual-y_horiz_bar.gif";
			m_helpID = HELP_BAR_CLUST;
			break;
		case 27:
			m_imageFile = "images/17_dual-y_stacked_horiz_bar.gif";
			m_helpID = HELP_BAR_STACK;
			break;
		case 28:
			m_imageFile = "images/14_split_dual-y_horiz_bar.gif";
			m_helpID = HELP_BAR_CLUST;
			break;
		case 29:
			m_imageFile = "images/18_split_dual-y_stacked_horiz_bar.gif";
			m_helpID = HELP_BAR_STACK;
			break;
		case 30:
			m_imageFile = "images/15_percent_horiz_bar.gif";
			m_helpID = HELP_BAR_STACK;
			break;
		case 31:
		case 36:
			m_imageFile = "images/01_area_and_stacked_area.gif";
			m_helpID = HELP_AREA;
			break;
		case 32:
		case 37:
			m_imageFile = "images/01_area_and_stacked_area.gif";
			m_helpID = HELP_AREA;
			break;
		case 33:
		case 38:
			m_imageFile = "images/02_dual-y_and_dual-y_stacked_area.gif";
			m_helpID = HELP_AREA;
			break;
		case 34:
		case 39:
			m_imageFile = "images/02_dual-y_and_dual-y_stacked_area.gif";
			m_helpID = HELP_AREA;
			break;
		case 35:
		case 40:
			m_imageFile = "images/03_percent_area.gif";
			m_helpID = HELP_AREA;
			break;
		case 41:
		case 48:
			// These codes switch between point and line images through isPointType, so the result
			// follows the graph's line setting at the time this runs.
			if ( isPointType() ){
				m_imageFile = "images/42_point.gif";
				m_helpID = HELP_POINT;
			} else {
				m_imageFile = "images/19_line_and_stacked_line.gif";
				m_helpID = HELP_LINE;
			}
			break;
		case 42:
		case 49:
	    m_imageFile = "images/19_line_and_stacked_line.gif";
			m_helpID = HELP_LINE;
			break;
		case 43:
		case 50:
			if ( isPointType() ){
				m_imageFile = "images/43_dual-y_point.gif";
				m_helpID = HELP_POINT;
			} else {
			  m_imageFile = "images/20_dual-y_and_dual-y_stacked_line.gif";
			  m_helpID = HELP_LINE;
			}
			break;
		case 44:
		case 51:
	    m_imageFile = "images/20_dual-y_and_dual-y_stacked_line.gif";
			m_helpID = HELP_LINE;
				break;
		case 45:
		case 52:
			if ( isPointType() ){
				m_imageFile = "images/44_split_dual-y_point.gif";
				m_helpID = HELP_POINT;
			} else {
			  m_imageFile = "images/21_split_and_stacked_split_dual-y_line.gif";
			  m_helpID = HELP_LINE;
			}
			break;
		case 46:
		case 53:
			m_imageFile = "images/21_split_and_stacked_split_dual-y_line.gif";
			m_helpID = HELP_LINE;
			break;
		case 47:
		case 54:
      m_imageFile = "images/22_percent_line.gif";
			m_helpID = HELP_LINE;
			break;
		case 55:
			m_imageFile = "images/26_pie.gif";
			m_helpID = HELP_PIE_RING;
			break;
		case 56:
			m_imageFile = "images/29_ring.gif";
			m_helpID = HELP_PIE_RING;
			break;
		case 57:
		case 59:
			m_imageFile = "images/27_multiple_pie.gif";
			m_helpID = HELP_MULTI_PIE;
			break;
		case 58:
		case 60:
			m_imageFile = "images/30_multiple_ring.gif";
			m_helpID = HELP_MULTI_RING;
			break;
		case 61:
		case 63:
			m_imageFile = "images/34_scatter.gif";
			m_helpID = HELP_SCATTER;
			break;
		case 62:
		case 64:
			m_imageFile = "images/35_dual-y_scatter.gif";
			m_helpID = HELP_SCATTER;
			break;
		case 65:
		case 66:
			m_imageFile = "images/32_polar.gif";
			m_helpID = HELP_POLAR;
			break;
		case 67:
		case 68:
		case 69:
			m_imageFile = "images/33_radar.gif";
			m_helpID = HELP_RADAR;
			break;
		case 70:
			// Codes 70 and 72 also set the group caption; updatePopupManagerRowAndColumnNames
			// assigns the same m_rGroups value for them, so call order does not change the text.
			m_groupTxt = m_rGroups;
			m_imageFile = "images/ohlc_candle.gif";
			m_helpID = HELP_STOCK_OHLC_CANDLE;
			break;
		case 71:
			m_imageFile = "images/ohlc_v_candle.gif";
			m_helpID = HELP_STOCK_OHLC_CANDLE_VOLUME;
			break;
		case 72:
			m_groupTxt = m_rGroups;
			m_imageFile = "images/oc_candle.gif";
			m_helpID = HELP_STOCK_OHLC_CANDLE;
			break;
		case 73:
		case 74:
		case 75:
		case 77:
		case 78:
		case 80:
		case 81:
			m_imageFile = "images/38_stock.gif";
			m_helpID = HELP_STOCK_HILO_CLOSE;
			break;
		case 76:
			m_imageFile = "images/hlc.gif";
			m_helpID = HELP_STOCK_HILO_CLOSE;
			break;
		case 79:
			m_imageFile = "images/ohlc.gif";
			m_helpID = HELP_STOCK_HILO_CLOSE;
			break;
		case 82:
			m_imageFile = "images/39_stock+vol.gif";
			m_helpID = HELP_STOCK_HILO_CLOSE_VOLUME;
			break;
		case 83:
			m_imageFile = "images/ohlc_v.gif";
			m_helpID = HELP_STOCK_HILO_CLOSE_VOLUME;
			break;
		case 84:
			m_imageFile = "images/oc_v_candle.gif";
			m_helpID = HELP_STOCK_OHLC_CANDLE_VOLUME;
			break;
		case 88:
			m_imageFile = "images/hlc_v.gif";
			m_helpID = HELP_STOCK_HILO_CLOSE_VOLUME;
			break;
		case 89:
		case 90:
			m_imageFile = "images/36_bubble.gif";
			m_helpID = HELP_BUBBLE;
			break;
		case 91:
		case 92:
			m_imageFile = "images/37_dual-y_bubble.gif";
			m_helpID = HELP_BUBBLE;
			break;
		case 93:
			m_imageFile = "images/28_pie-bar.gif";
			m_helpID = HELP_PIE_RING_BAR;
			break;
		case 94:
			m_imageFile = "images/31_ring-bar.gif";
			m_helpID = HELP_PIE_RING_BAR;
			break;
		case 96:
			m_imageFile = "images/48_pareto.gif";
			m_helpID = HELP_PARETO;
			break;
		case 97:
			m_imageFile = "images/45_combination.gif";
			m_helpID = HELP_COMBINATION;
			break;
		case 98:
			m_imageFile = "images/45_combination_dual-y.gif";
			m_helpID = HELP_COMBINATION;
			break;
		default:
			// Any code without a case, including gaps in the numbering, gets the plain bar image.
			m_imageFile = "images/06_bar.gif";
			m_helpID = HELP_OTHER;
		}
	}

	protected void updatePopupManagerRowAndColumnNames() {
		// Chooses the area caption and popup name pairs for the graph type, then pushes the popup
		// names to the popup manager and refreshes both labels. Unlisted codes get the series and
		// groups pair.
		switch (m_graph.getGraphType()) {
		case 0:
			m_seriesTxt = m_rBars;
			m_seriesPopupTxt = m_pBars;
			m_groupTxt = m_rGroups;
			m_groupPopupTxt = m_pGroups;
			break;
		case 1:
			m_seriesTxt = m_rPyramids;
			m_seriesPopupTxt = m_pPyramids;
			m_groupTxt = m_rGroups;
			m_groupPopupTxt = m_pGroups;
			break;
		case 2:
			m_seriesTxt = m_rOctagons;
			m_seriesPopupTxt = m_pOctagons;
			m_groupTxt = m_rGroups;
			m_groupPopupTxt = m_pGroups;
			break;
		case 4:
			m_seriesTxt = m_rCubes;
			m_seriesPopupTxt = m_pCubes;
			m_groupTxt = m_rGroups;
			m_groupPopupTxt = m_pGroups;
			break;
		case 5:
			m_seriesTxt = m_rDiamonds;
			m_seriesPopupTxt = m_pDiamonds;
			m_groupTxt = m_rGroups;
			m_groupPopupTxt = m_pGroups;
			break;
		case 6:
			m_seriesTxt = m_rAreas;
			m_seriesPopupTxt = m_pAreas;
			m_groupTxt = m_rGroups;
			m_groupPopupTxt = m_pGroups;
			break;
		case 7:
			m_seriesTxt = m_rRibbons;
			m_seriesPopupTxt = m_pRibbons;
			m_groupTxt = m_rGroups;
			m_groupPopupTxt = m_pGroups;
			break;
		case 9:
			m_seriesTxt = m_rSeries;
			m_seriesPopupTxt = m_pSeries;
			m_groupTxt = m_rAreas;
			m_groupPopupTxt = m_pAreas;
			break;
		case 10:
			m_seriesTxt = m_rSeries;
			m_seriesPopupTxt = m_pSeries;
			m_groupTxt = m_rRibbons;
			m_groupPopupTxt = m_pRibbons;
			break;
		case 12:
		case 13:
		case 14:
			m_seriesTxt = m_rSeries;
			m_seriesPopupTxt = m_pSeries;
			m_groupTxt = m_rGroups;
			m_groupPopupTxt = m_pGroups;
			break;
		case 17:
			m_seriesTxt = m_rBars;
			m_seriesPopupTxt = m_pBars;
			m_groupTxt = m_rGroups;
			m_groupPopupTxt = m_pGroups;
			break;
		case 18:
		case 20:
		case 21:
		case 22:
		case 23:
		case 24:
		case 25:
		case 26:
		case 27:
		case 28:
		case 29:
		case 30:
			m_seriesTxt = m_rBars;
			m_seriesPopupTxt = m_pBars;
			m_groupTxt = m_rGroups;
			m_groupPopupTxt = m_pGroups;
			break;
		case 19:
			m_seriesTxt = m_rBars;
			m_seriesPopupTxt = m_pBars;
			m_groupTxt = m_rGroups;
			m_groupPopupTxt = m_pGroups;
			break;
		case 31:
		case 32:
		case 33:
		case 34:
		case 35:
		case 36:
		case 37:
		case 38:
		case 39:
		case 40:
			m_seriesTxt = m_rAreas;
			m_seriesPopupTxt = m_pAreas;
			m_groupTxt = m_rGroups;
			m_groupPopupTxt = m_pGroups;
			break;
		case 41:
		case 43:
		case 45:
		case 48:
		case 50:
		case 52:
		case 67:
		case 68:
		case 69:
			// The same isPointType test as in updateImageFileAndHelpID keeps the captions
			// consistent with the chosen image.
			if (isPointType()) {
				m_seriesTxt = m_rPoints;
				m_seriesPopupTxt = m_pPoints;
			} else {
				m_seriesTxt = m_rLines;
				m_seriesPopupTxt = m_pLines;
			}
			m_groupTxt = m_rGroups;
			m_groupPopupTxt = m_pGroups;
			break;
		case 42:
		case 44:
		case 46:
		case 47:
		case 49:
		case 51:
		case 53:
		case 54:
			m_seriesTxt = m_rLines;
			m_seriesPopupTxt = m_pLines;
			m_groupTxt = m_rGroups;
			m_groupPopupTxt = m_pGroups;
			break;
		case 55:
			m_seriesTxt = m_rSlices;
			m_seriesPopupTxt = m_pSlices;
			m_groupTxt = m_rGroups;
			m_groupPopupTxt = m_pGroups;
			break;
		case 56:
			m_seriesTxt = m_rSlices;
			m_seriesPopupTxt = m_pSlices;
			m_groupTxt = m_rGroups;
			m_groupPopupTxt = m_pGroups;
			break;
		case 57:
		case 59:
			m_seriesTxt = m_rSlices;
			m_seriesPopupTxt = m_pSlices;
			m_groupTxt = m_rPies;
			m_groupPopupTxt = m_pPies;
			break;
		case 58:
		case 60:
			m_seriesTxt = m_rSlices;
			m_seriesPopupTxt = m_pSlices;
			m_groupTxt = m_rRings;
			m_groupPopupTxt = m_pRings;
			break;
		case 61:
		case 62:
		case 63:
		case 64:
		case 65:
		case 66:
			m_seriesTxt = m_rPoints;
			m_seriesPopupTxt = m_pPoints;
			m_groupTxt = m_rGroups;
			m_groupPopupTxt = m_pGroups;
			break;
		case 70:
		case 72:
			m_seriesTxt = m_rSeries;
			m_seriesPopupTxt = m_pSeries;
			m_groupTxt = m_rGroups;
			m_groupPopupTxt = m_pGroups;
			break;
		case 71:
		case 84:
			m_seriesTxt = m_rSeries;
			m_seriesPopupTxt = m_pSeries;
			m_groupTxt = m_rGroups;
			m_groupPopupTxt = m_pGroups;
			break;
		case 73:
		case 74:
		case 75:
		case 76:
		case 77:
		case 78:
		case 79:
		case 80:
		case 81:
			m_seriesTxt = m_rSeries;
			m_seriesPopupTxt = m_pSeries;
			m_groupTxt = m_rGroups;
			m_groupPopupTxt = m_pGroups;
			break;
		case 82:
		case 83:
		case 88:
			m_seriesTxt = m_rSeries;
			m_seriesPopupTxt = m_pSeries;
			m_groupTxt = m_rGroups;
			m_groupPopupTxt = m_pGroups;
			break;
		case 89:
		case 90:
			m_seriesTxt = m_rBubbles;
			m_seriesPopupTxt = m_pBubbles;
			m_groupTxt = m_rGroups;
			m_groupPopupTxt = m_pGroups;
			break;
		case 91:
		case 92:
			m_seriesTxt = m_rBubbles;
			m_seriesPopupTxt = m_pBubbles;
			m_groupTxt = m_rGroups;
			m_groupPopupTxt = m_pGroups;
			break;
		case 93:
			m_seriesTxt = m_rSlices;
			m_seriesPopupTxt = m_pSlices;
			m_groupTxt = m_rBars;
			m_groupPopupTxt = m_pBars;
			break;
		case 94:
			m_seriesTxt = m_rSlices;
			m_seriesPopupTxt = m_pSlices;
			m_groupTxt = m_rBars;
			m_groupPopupTxt = m_pBars;
			break;
		case 96:
			m_seriesTxt = m_rBars;
			m_seriesPopupTxt = m_pBars;
			m_groupTxt = m_rGroups;
			m_groupPopupTxt = m_pGroups;
			break;
		case 97:
			m_seriesTxt = m_rSeries;
			m_seriesPopupTxt = m_pSeries;
			m_groupTxt = m_rGroups;
			m_groupPopupTxt = m_pGroups;
			break;
		case 98:
			m_seriesTxt = m_rSeries;
			m_seriesPopupTxt = m_pSeries;
			m_groupTxt = m_rGroups;
			m_groupPopupTxt = m_pGroups;
			break;
		default:
			m_seriesTxt = m_rSeries;
			m_seriesPopupTxt = m_pSeries;
			m_groupTxt = m_rGroups;
			m_groupPopupTxt = m_pGroups;
		}

		// The popup manager gets the "ForPopup" variants, while the on-screen labels get the
		// colon-ended variants.
		String rowName = m_seriesPopupTxt;
		String columnName = m_groupPopupTxt;
		m_popupManager.setRowName(rowName);
		m_popupManager.setColumnName(columnName);

		// Labels are created on demand because setLocale can reach this before createInnerPanel
		// has run.
		if (m_seriesLabel == null) {
			m_seriesLabel = new JLabel();
		}
		// The label shows the caption passed through StringUtils.stripMnemonic and takes its
		// displayed mnemonic from the same caption string.
		m_seriesLabel.setText(StringUtils.stripMnemonic(m_seriesTxt));
		m_seriesLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(m_seriesTxt));
		if (m_groupLabel == null) {
			m_groupLabel = new JLabel();
		}
		m_groupLabel.setText(StringUtils.stripMnemonic(m_groupTxt));
		m_groupLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(m_groupTxt));
	}

	// ----------------------------------------------------------------
	// Localized data

	/**
	 * updateTextUsingCorrectLocale calls the superclass
	 * updateTextUsingCorrectLocale to update the base class text, and then
	 * updates itself to match the current locale.
	 */
	public void updateTextUsingCorrectLocale() {
		super.updateTextUsingCorrectLocale();
		m_rPoints = rBundle.getString("Points:");
		m_rLines = rBundle.getString("Lines:");
		m_rGroups = rBundle.getString("Groups:");
		m_rBars = rBundle.getString("Bars:");
		m_rSlices = rBundle.getString("Slices:");
		m_rPies = rBundle.getString("Pies:");
		m_rRings = rBundle.getString("Rings:");
		m_rBubbles = rBundle.getString("Bubbles:");
		m_rOctagons = rBundle.getString("Octagons:");
		m_rCubes = rBundle.getString("Cubes:");
		m_rDiamonds = rBundle.getString("Diamonds:");
		m_rAreas = rBundle.getString("Areas:");
		m_rSeries = rBundle.getString("Series:");
		m_rRibbons = rBundle.getString("Ribbons:");
		m_rPyramids = rBundle.getString("Pyramids:");
		// m_rMeasuresColon and m_pMeasuresColon both read the key "MeasuresForPopup", so the list
		// header and the popup share one text.
		m_rMeasuresColon = rBundle.getString("MeasuresForPopup");
		m_pPoints = rBundle.getString("PointsForPopup");
		m_pLines = rBundle.getString("LinesForPopup");
		m_pGroups = rBundle.getString("GroupsForPopup");
		m_pBars = rBundle.getString("BarsForPopup");
		m_pSlices = rBundle.getString("SlicesForPopup");
		m_pPies = rBundle.getString("PiesForPopup");
		m_pRings = rBundle.getString("RingsForPopup");
		m_pBubbles = rBundle.getString("BubblesForPopup");
		m_pOctagons = rBundle.getString("OctagonsForPopup");
		m_pCubes = rBundle.getString("CubesForPopup");
		m_pDiamonds = rBundle.getString("DiamondsForPopup");
		m_pAreas = rBundle.getString("AreasForPopup");
		m_pSeries = rBundle.getString("SeriesForPopup");
		m_pRibbons = rBundle.getString("RibbonsForPopup");
		m_pPyramids = rBundle.getString("PyramidsForPopup");
		m_pMeasuresColon = rBundle.getString("MeasuresForPopup");

		m_rMeasures = rBundle.getString("measures");
		m_rMeasure = rBundle.getString("measure");
		m_rInsufficient = rBundle.getString("Insufficient measures");
		m_rUnique = rBundle.getString("Selection should be Unique");
		m_rPanelWidth = rBundle.getString("GraphLayoutPanelWidth");
		m_rHidePaging = rBundle.getString("PanelHeightHidePagingControl");
		m_rShowPaging = rBundle.getString("PanelHeightWithPagingControl");

		// An existing measure panel is rebuilt so its role labels pick up the newly loaded
		// strings.
		if ( null != m_innerMeasurePanel )
			m_innerMeasurePanel.init();

		if (m_measureLabel == null)
			m_measureLabel = new JLabel();
		if (m_measureText == null)
			m_measureLabel.setText(m_rMeasuresColon);
		else
			m_measureLabel.setText(m_measureText);
		// This overwrites any name given earlier through setApplicationName.
		m_applicationName = rBundle.getString("Graph");
		// Integer.parseInt throws NumberFormatException if either bundle value is not an integer.
		// Reloading also restores a height that createInnerPanel had capped.
		m_measurePanelWidth = Integer.parseInt(rBundle.getString("MeasurePanelWidth"));
		m_measurePanelHeight = Integer.parseInt(rBundle.getString("MeasurePanelHeight"));
	}


	protected void updateResourceBundle(Locale locale) {
		// Loads the bundle for the given locale, or for the default locale when null; rBundle is
		// assigned before the superclass step runs.
		if (locale != null)
			rBundle = ResourceBundle.getBundle("oracle.dss.graph.gui.resource.GraphGUIBundle", locale);
		else
			rBundle = ResourceBundle.getBundle("oracle.dss.graph.gui.resource.GraphGUIBundle");

		super.updateResourceBundle(locale);
	}

	// ----------------------------------------------------------------
	// Update methods
	protected boolean applyChangesToLayoutAccess() {
		// Writes the user's choices back in two steps: measure roles go into the graph's data
		// filter, then all pivot areas go into one dimension array for setLayout. Returns false on
		// a duplicate measure choice or any caught exception. For other types the measure
		// dimension is appended to the group edge.
		if (m_type != 0 && m_type != 5) {
			// null means two combo boxes share a measure; the error dialog is owned by the measure
			// panel, sized 400 by 200, and nothing is written before returning false.
			String[] selectedMeasureList = m_innerMeasurePanel.getSelectedMeasureList();
			if (null == selectedMeasureList) {
				JOptionPane jop = new JOptionPane(m_rUnique,
																					JOptionPane.ERROR_MESSAGE,
																					JOptionPane.DEFAULT_OPTION,
																					new ImageIcon(ImageUtils.getImageResource(
					GraphLayout.class, "images/stop.gif")));
				JDialog tmpDialog = jop.createDialog(m_innerMeasurePanel, m_applicationName);
				tmpDialog.setSize(400, 200);
				tmpDialog.show();
				return false;
			}
			String[] originalMeasureList = m_innerMeasurePanel.getOriginalMeasureList();
			// Maps each chosen name to its position in the original list. With original {Sales,
			// Cost, Units} and selected {Cost, Sales}, the result is {1, 0}. A name that matches
			// nothing stays 0, and with repeated names the last match wins because the inner loop
			// never breaks.
			int[] measuresArray = new int[selectedMeasureList.length];
			for (int i = 0; i < selectedMeasureList.length; i++) {
				for (int j = 0; j < originalMeasureList.length; j++) {
					if (selectedMeasureList[i].equals(originalMeasureList[j]))
						measuresArray[i] = j;
				}
			}
			// The second argument passes the total number of available measures alongside the
			// chosen indices.
			m_graph.getDataFilter().setMeasures(measuresArray, originalMeasureList.length);
		}

		// Written before the try block, so the paging state is saved even if building the
		// dimension array later fails.
		m_graph.setPagingControlVisible(m_showPageItemsChkBox.isSelected());

		try {
			String[][] dimensions;

			// Hidden dimensions need slot 4, so the array grows to five edges; otherwise it has
			// four. Slot 3 is never filled and stays null.
			if (m_hiddenDimensions != null && m_hiddenDimensions.size() != 0) {
				dimensions = new String[5][];

				dimensions[4] = new String[m_hiddenDimensions.size()];
				for (int i = 0; i < m_hiddenDimensions.size(); i++)
					dimensions[4][i] = (String) m_hiddenDimensions.elementAt(i);
			} else {
				dimensions = new String[4][];
			}

			// Slot 2 holds the page edge, filled with the names of its items in display order.
			int count = m_pageEdgeLayers.getComponentCount();
			dimensions[2] = new String[count];

			int i;
			for (i = 0; i < count; i++) {
				LayoutPageItem c = (LayoutPageItem) m_pageEdgeLayers.getComponent(i);
				dimensions[2][i] = c.getName();
			}

			count = m_groupEdgeLayers.getComponentCount();
			// Group slot sizes: STOCK reserves two extra entries for time and measure, DEFAULT and
			// PIE take the items alone, and every other category reserves one entry for the
			// measure dimension.
			if ( STOCK == m_type ) {
				dimensions[m_groupEdgeLayers.getEdge()] = new String[count + 2];
			} else if ( 0 == m_type || 5 == m_type) {
				dimensions[m_groupEdgeLayers.getEdge()] = new String[count];
			} else {
				dimensions[m_groupEdgeLayers.getEdge()] = new String[count + 1];
			}
			for (i = 0; i < count; i++) {
				LayoutPageItem c = (LayoutPageItem) m_groupEdgeLayers.getComponent(i);
				dimensions[m_groupEdgeLayers.getEdge()][i] = c.getName();
			}

			Object timeDimensionName = null;
			if ( STOCK == m_type) {
			  // find time dimension
			  boolean bFoundTimeDim = false;
			  int iEdge = -1,iLayer = -1;
			  // Scans edges in ascending order, then layers, and stops at the first layer the
			  // layout access flags as the "time" special dimension.
			  for ( int j=0; j<m_dataAccess.getEdgeCount() && bFoundTimeDim == false ; ++j ) {
				  int iLayerCount = m_dataAccess.getLayerCount(j);
				  for ( int k=0; k<iLayerCount && bFoundTimeDim == false; ++k ) {
					  if ( m_layoutAccess.isSpecialDimension(j, k, "time")) {
							iEdge = j;
							iLayer = k;
							bFoundTimeDim = true;
					  }
				  }
			  }
			  if ( iEdge != -1 && iLayer != -1 )
					timeDimensionName = (String)m_dataAccess.getLayerMetadata(iEdge, iLayer,
						"layerName");
				// The time name fills the first reserved entry at index count; without one, that
				// entry stays null until the measure step below.
				if ( null != timeDimensionName ) {
		      dimensions[m_groupEdgeLayers.getEdge()][count] = timeDimensionName.toString();
				}
			}

			// Types other than default and pie add the measure dimension
			// to the group edge.
			if ( m_type != 0 && m_type != 5 ) {
				// The measure dimension's position comes from the layout access, and its name from
				// the "layerName" metadata; a null name adds nothing.
				int iMeasureDimensionEdge = m_layoutAccess.getMeasureEdge();
				int iMeasureDimensionLayer = m_layoutAccess.getMeasureLayer();
				Object dimensionToSet = (String)m_dataAccess.getLayerMetadata(iMeasureDimensionEdge, iMeasureDimensionLayer,
					"layerName");

				if (dimensionToSet != null) {
					if ( STOCK == m_type && null != timeDimensionName ) {
				    // stock graphs with a time dimension place the measure dimension after it
				    dimensions[m_groupEdgeLayers.getEdge()][count + 1] = dimensionToSet.toString();
				  }
				  else {
						// otherwise append the measure dimension at the end
						String[] dimensionArray = new String[count + 1];
						// The measure name lands at index count, then the slot is copied into a
						// fresh array of exactly count + 1. For STOCK without a time dimension
						// this trims the reserved second entry; for example, two group items
						// become [a, b, measure].
						dimensions[m_groupEdgeLayers.getEdge()][count] = dimensionToSet.toString();
						for (int j = 0; j < count + 1; j++) {
							dimensionArray[j] = dimensions[m_groupEdgeLayers.getEdge()][j];
						}

						dimensions[m_groupEdgeLayers.getEdge()] = new String[count + 1];
						for (int j = 0; j < count + 1; j++) {
							dimensions[m_groupEdgeLayers.getEdge()][j] = dimensionArray[j];
						}
					}
				}
			}

			// Series are written last; the series and group edges are always the opposite pair 0
			// and 1, so neither slot overwrites the other.
			count = m_seriesEdgeLayers.getComponentCount();
			dimensions[m_seriesEdgeLayers.getEdge()] = new String[count];
			for (i = 0; i < count; i++) {
				LayoutPageItem c = (LayoutPageItem) m_seriesEdgeLayers.getComponent(i);
				dimensions[m_seriesEdgeLayers.getEdge()][i] = c.getName();
			}
			// All edges are handed over in one setLayout call, so a failure anywhere above leaves
			// the layout access unchanged.
			m_layoutAccess.setLayout(dimensions);

			return true;
		} catch (Exception e) {
			// The log entry carries a fixed message and no exception details; either way the
			// method falls through to return false.
			if (m_eh != null)
				m_eh.log("Error applying changes to layout access", this.getClass().getName(), "applyChangesToLayoutAccess");
			else
				e.printStackTrace();
		}
		return false;
	}

	// ----------------------------------------------------------------
	// Layout interface methods
	// Implementation of Container methods
	public Dimension getPreferredSize() {
		// Size is parsed from bundle strings on every call; the inherited m_hidePagingControl flag
		// picks the shorter or taller height.
		int w = Integer.parseInt(m_rPanelWidth);
		int h;
		if (m_hidePagingControl) {
			h = Integer.parseInt(m_rHidePaging);
		} else {
			h = Integer.parseInt(m_rShowPaging);
		}

		return new Dimension(w, h);
	}

	public Dimension getMinimumSize() {
		// Minimum equals preferred, so a parent that honours minimum sizes cannot shrink this
		// panel below the bundle-defined size.
		return getPreferredSize();
	}

	/**
 * Determine a unique help ID which will be sent along as the context of the
 * help component we are providing help for.
 * @return s String representing the help context ID for this component
 */
	public String getHelpContextID() {
		// The ID joins the fully qualified class name, m_helpID and a paging suffix; with help id
		// "Line" and the paging option shown it ends in "_Line_PageOpt". Before setGraph, m_helpID
		// is null and the text "null" appears instead.
		if (m_hidePagingControl){
			if ( m_bPagingControlVisible){
				return this.getClass().getName() +"_"+ m_helpID+"_NoPageOpt_PageCtrl";
		   }else{
				return this.getClass().getName() +"_"+ m_helpID+"_NoPageOpt_NoPageCtrl";
		   }
		}else{
			return this.getClass().getName() +"_"+ m_helpID+"_PageOpt";
		}
	}

	/**
	 * Set the helpContext ID which the help provider will display.
	 * @param strHelpContextID String representation of the help context ID
	 */
	public void setHelpContextID(String strHelpContextID) {
		m_strHelpContextID = strHelpContextID;
	}

	/**
	 * Set the HelpProvider that provides the help.
	 * @param helpProvider The help provider.
	 * @see HelpProvider
	 */
	public void setHelpProvider(HelpProvider helpProvider) {
		m_helpProvider = helpProvider;
	}

	/**
	 * Retrieve the HelpProvider that provides the help.
	 * @return theHelpProvider help provider.
	 * @see HelpProvider
	 */
	public HelpProvider getHelpProvider() {
		return m_helpProvider;
	}

	/**
	 * This method'll enable or disable the help for this component.
	 * @param enabled indicate if help will be enabled or disabled
	 */
	public void setHelpEnabled(boolean enabled) {
		m_bHelpEnabled = enabled;
	}

	/**
	 * This method should be called to determine if the help is currently
	 * enabled or disabled for this HelpContext component.
	 * @return enabled true if help is returned, false otherwise
	 */
	public boolean isHelpEnabled() {
		return m_bHelpEnabled;
	}

	public void cleanUp() {
		// Detaches both listeners, releases the measure panel, disposes all three paging
		// components and unregisters from the data director. Afterwards m_innerMeasurePanel is
		// null, so createInnerPanel must run again before applying measure choices.
		removeComponentListener(m_componentListener);
		m_componentListener = null;
		removeAncestorListener(m_ancestorListener);
		m_ancestorListener = null;

		// For DEFAULT and PIE the measure panel lives inside the scroll pane's viewport, otherwise
		// directly in m_measurePanel, so it is detached from wherever it sits.
		if ( 0 == m_type || 5 == m_type ) {
			if ( null != m_scrollPane )
				m_scrollPane.setViewportView(null);
		} else {
			m_measurePanel.remove(m_innerMeasurePanel);
		}
		m_innerMeasurePanel = null;

		m_pageEdgeLayers.dispose();
		m_seriesEdgeLayers.dispose();
		m_groupEdgeLayers.dispose();

		// The inherited data director is unregistered only when one is set.
		if (m_dataDirector != null) {
			m_dataDirector.removeDataDirectorListener(this);
		}
	}

	private void setErrorString(String errStr) {
		// Private, but MeasurePanel reaches it as an inner class to record the uniqueness message.
		m_errorString = errStr;
	}

	private int convertGraphTypeToType( int iGraphType ) {
		// Groups graph type codes into the categories that drive measure handling: 55 and 56 are
		// PIE, 61 to 64 SCATTER, 65 and 66 POLAR, 70 to 84 plus 88 STOCK, 89 to 92 BUBBLE. Every
		// other code, 57 or 67 for example, becomes DEFAULT.
		switch (iGraphType) {
			case 55:
			case 56:
				return PIE;
			case 61:
			case 62:
			case 63:
			case 64:
				return SCATTER;
			case 65:
			case 66:
				return POLAR;
			case 70:
			case 71:
			case 72:
			case 73:
			case 74:
			case 75:
			case 76:
			case 77:
			case 78:
			case 79:
			case 80:
			case 81:
			case 82:
			case 83:
			case 84:
			case 88:
				return STOCK;
			case 89:
			case 90:
			case 91:
			case 92:
				return BUBBLE;
			default:
				return DEFAULT;
		}
	}

	protected JPanel createPagingComponentPanel(PagingComponent pc, JLabel l) {
		// Builds one pivot row: caption label, a strut padding it to the widest caption, and the
		// paging component inside an ArrowBox, with 5-pixel margins.
		JPanel p = new JPanel();
		p.setAlignmentX(0.0f);
		p.setLayout(new BoxLayout(p, BoxLayout.X_AXIS));
		l.setLabelFor(pc);
		// The widest of the page items, bars and groups captions sets the padding; if the widest
		// is 80 pixels and this label is 50, the strut is 30 + 10 = 40, so all rows start their
		// pivot areas at the same x.
		int labelLength = m_rPageItems.length();
		String longestString = m_rPageItems;
		if (m_rBars != null && m_rBars.length() > labelLength) {
			labelLength = m_rBars.length();
			longestString = m_rBars;
		}
		if (m_rGroups != null && m_rGroups.length() > labelLength) {
			labelLength = m_rGroups.length();
			longestString = m_rGroups;
		}
		// pad the label so that all pivot areas line up with the longest label
		int strutLength = getToolkit().getFontMetrics(l.getFont()).stringWidth(longestString)
				- getToolkit().getFontMetrics(l.getFont()).stringWidth(l.getText());
		p.add(l);
		p.add(Box.createHorizontalStrut(strutLength + 10));
		pc.setSwapAllowed(true);
		// Removing before adding keeps a component passed here twice from holding the pivot
		// listener twice.
		pc.removePivotListener(m_pageComponentListener);
		pc.addPivotListener(m_pageComponentListener);
		ArrowBox arrowBox = new ArrowBox(pc);
		p.add(arrowBox);
		p.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		return p;
	}

	/**
	 * Panel that lays out a label with its combo box to the right. Its
	 * preferred size is the sum of the label and combo box widths plus the gap.
	 */
	class LabelComboPanel extends JPanel {
		JLabel m_label;
		JComboBox m_combo;

		/**
		 * Stores the pair and links the label to the combo box for accessibility, with a 5-pixel
		 * gap between them.
		 */
		LabelComboPanel(JLabel label, JComboBox combo) {
			setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
			m_label = label;
			m_combo = combo;
			m_label.setLabelFor(m_combo);
			add(m_label);
			add(Box.createHorizontalStrut(5));
			add(combo);
		}

		JLabel getLabel() {
			return m_label;
		}

		JComboBox getComboBox() {
			return m_combo;
		}

		void setLabelText(String labelText) {
			m_label.setText(labelText);
		}

		public Dimension getPreferredSize() {
			// Width sums label, combo box and the 5-pixel strut. With a 60-pixel label and a
			// 135-pixel combo box this gives 200, matching the m_measurePanelWidth that
			// updateLabelAndPreferredSize sizes combos against. Height follows the combo box
			// alone.
			int w = m_label.getPreferredSize().width + m_combo.getPreferredSize().width + 5;
			int h = m_combo.getPreferredSize().height;

			return new Dimension(w, h);
		}
	}

	/**
	 * Panel showing the measures: a plain list for default and pie graphs,
	 * otherwise one combo box per measure role of the graph type.
	 */
	class MeasurePanel extends JPanel {
		private int m_graphType;
		private String[] m_measures;
		/**
		 * Holds one LabelComboPanel per measure role, in role order; the selection, validation and
		 * sizing loops all walk it.
		 */
		Vector labelCompbo;
		private JLabel measureLabel = null;
		private JLabel space = null;

		MeasurePanel(int graphType, String[] measures) {
			m_graphType = graphType;
			m_measures = measures;

			// Construction builds the content immediately; updateTextUsingCorrectLocale calls init
			// again to refresh it for a new bundle.
			init();
		}

		/**
		 * Returns the array given at construction, whose positions are the indices written to the
		 * data filter.
		 */
		public String[] getOriginalMeasureList() {
			return m_measures;
		}

		public String[] getSelectedMeasureList() {
			// Returns chosen names in role order, or null when two roles share a measure.
			if (checkSelection()) {
				String[] selectedMeasures = new String[labelCompbo.size()];
				for (int i = 0; i < labelCompbo.size(); i++)
					selectedMeasures[i] = (String) ((LabelComboPanel) labelCompbo.elementAt(i)).getComboBox().getSelectedItem();

				return selectedMeasures;
			} else
				return null;
		}

		private boolean checkSelection() {
			// Walks the combo boxes in order, remembering each selection; the first one already
			// seen records the uniqueness message and fails the check.
			Vector seen = new Vector();

			for (int i = 0; i < labelCompbo.size(); i++) {
				boolean bFound = false;
				String selected = (String) ((LabelComboPanel) labelCompbo.elementAt(i)).getComboBox().getSelectedItem();
				for (int j = 0; j < seen.size(); j++) {
					if (selected == (String) seen.elementAt(j)) {
						bFound = true;
						break;
					}
				}
				if (bFound) {
					setErrorString(m_rUnique);
					return false;
				}
				seen.addElement(selected);
			}
			return true;
		}

		private String[] createMeasureList() {
			// Always five slots, one per possible role. Every branch fills them from index 0
			// upward without gaps, which updateLabelAndPreferredSize relies on when it indexes
			// labels by combo position.
			String[] labels = new String[5];

			for (int i = 0; i < 5; i++)
				labels[i] = null;

			if (m_type == POLAR) {
				labels[0] = rBundle.getString("Angle:");
				labels[1] = rBundle.getString("Distance:");
			} else if (m_type == SCATTER || m_type == BUBBLE ) {
				labels[0] = rBundle.getString("X-Axis:");
				labels[1] = rBundle.getString("Y-Axis:");
				// Bubble types add a third role; codes 63 and 64 add Labels as the third role,
				// while 90 and 92 add Labels as a fourth after Size.
				if ( m_type == BUBBLE )
					labels[2] = rBundle.getString("Size:");
				if (m_graphType == 63 || m_graphType == 64 )
					labels[2] = rBundle.getString("Labels:");
				if (m_graphType == 90 || m_graphType == 92 )
					labels[3] = rBundle.getString("Labels:");
			} else if (m_type == STOCK) {
				// Every STOCK code that convertGraphTypeToType produces has a case here, so no
				// stock type ends up with zero roles.
				switch (m_graphType) {
					case 70:
					case 79:
					case 80:
					case 81:
						labels[0] = rBundle.getString("Open:");
						labels[1] = rBundle.getString("High:");
						labels[2] = rBundle.getString("Low:");
						labels[3] = rBundle.getString("Close:");
						break;
					case 71:
					case 83:
						labels[0] = rBundle.getString("Open:");
						labels[1] = rBundle.getString("High:");
						labels[2] = rBundle.getString("Low:");
						labels[3] = rBundle.getString("Close:");
						labels[4] = rBundle.getString("Volume:");
						break;
					case 72:
						labels[0] = rBundle.getString("Open:");
						labels[1] = rBundle.getString("Close:");
						break;
					case 73:
					case 74:
					case 75:
						labels[0] = rBundle.getString("High:");
						labels[1] = rBundle.getString("Low:");
						break;
					case 76:
					case 77:
					case 78:
						labels[0] = rBundle.getString("High:");
						labels[1] = rBundle.getString("Low:");
						labels[2] = rBundle.getString("Close:");
						break;
					case 82:
						labels[0] = rBundle.getString("High:");
						labels[1] = rBundle.getString("Low:");
						labels[2] = rBundle.getString("Volume:");
						break;
					case 84:
						labels[0] = rBundle.getString("Open:");
						labels[1] = rBundle.getString("Close:");
						labels[2] = rBundle.getString("Volume:");
						break;
					case 88:
						labels[0] = rBundle.getString("High:");
						labels[1] = rBundle.getString("Low:");
						labels[2] = rBundle.getString("Close:");
						labels[3] = rBundle.getString("Volume:");
						break;
				}
			}

			return labels;
		}

		/**
		 * Sizes rows so labels share one width and combo boxes fill the rest of
		 * m_measurePanelWidth, then sizes the panel from the row count.
		 */
		private void updateLabelAndPreferredSize(String[] labels) {
			int iMaximumLabelWidth = 0;
			int labelWidth = 0;
			int labelHeight = 0;
			int i=0;

			// Iterate performed on labelCombo, which controls the number elements.
			for (i = 0; i < labelCompbo.size(); i++) {
				LabelComboPanel labelComboPanel = (LabelComboPanel) labelCompbo.elementAt(i);
				JLabel itemLabel = labelComboPanel.getLabel();
				itemLabel.setText( StringUtils.stripMnemonic(labels[i]));
				itemLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(labels[i]));
				// Each row adds its label height plus 12 pixels. Three rows of 16-pixel labels
				// give 84, and the panel height below becomes 99.
				labelHeight = labelHeight + itemLabel.getPreferredSize().height + 7 + 5;
				labelWidth = getToolkit().getFontMetrics(itemLabel.getFont()).stringWidth(itemLabel.getText());
				if (labelWidth > iMaximumLabelWidth)
					iMaximumLabelWidth = labelWidth;
			}

			int measurePanelHeight = labelHeight + 15;

			for ( i = 0; i < labelCompbo.size(); i++) {
				JLabel pairLabel = ((LabelComboPanel) labelCompbo.elementAt(i)).getLabel();

				int height = pairLabel.getPreferredSize().height;
				pairLabel.setPreferredSize(new Dimension(iMaximumLabelWidth, height));

				JComboBox comboBox = ((LabelComboPanel) labelCompbo.elementAt(i)).getComboBox();
				height = comboBox.getPreferredSize().height;
				// Combo width is the panel width minus the widest label minus 5; a 200-pixel panel
				// with a 60-pixel label gives 135.
				comboBox.setPreferredSize(new Dimension(m_measurePanelWidth - iMaximumLabelWidth - 5, height));
			}

			if ( null == space )
				space = new JLabel(" ");
			// This height, from the blank spacer label, is also reused for the measure header
			// label below.
			int height = space.getPreferredSize().height;
			space.setPreferredSize(new Dimension(iMaximumLabelWidth, height));
			space.setMaximumSize(space.getPreferredSize());
			space.setMinimumSize(space.getPreferredSize());

			if (measureLabel == null) {
				measureLabel = new JLabel();
			}
			if (m_measureText == null)
				measureLabel.setText(m_rMeasuresColon);
			else
				measureLabel.setText(m_measureText);
			measureLabel.setPreferredSize(new Dimension(m_measurePanelWidth - iMaximumLabelWidth - 5, height));

			measureLabel.setMinimumSize(measureLabel.getPreferredSize());
			measureLabel.setMaximumSize(new Dimension(m_maxMeasureWidth + 25, height));

			// Maximum width allows the longest measure name plus the widest label plus 30, so the
			// panel can widen inside a wide parent.
			setPreferredSize(new Dimension(m_measurePanelWidth, measurePanelHeight));
			setMinimumSize(getPreferredSize());
			setMaximumSize(new Dimension(m_maxMeasureWidth+iMaximumLabelWidth+30, measurePanelHeight));
		}

		private void init() {
			// The role list and children are reset, so a second init replaces the content instead
			// of appending to it.
			labelCompbo = new Vector();

			removeAll();
			setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
			// Only categories other than DEFAULT and PIE get a header and role combo boxes; those
			// two show a plain list of names.
			if ( GraphLayout.this.m_type != GraphLayout.DEFAULT && GraphLayout.this.m_type != 5 ) {
				int numMeasures = m_measures.length;
				JPanel measureRow = new JPanel();
				measureRow.setLayout(new BoxLayout(measureRow, BoxLayout.X_AXIS));

				// add blank spaces to equal length of labels
				space = new JLabel(" ");
				measureRow.add(space);
				measureRow.add(Box.createHorizontalStrut(5));

				measureLabel = new JLabel();
				if (m_measureText == null)
					measureLabel.setText(m_rMeasuresColon);
				else
					measureLabel.setText(m_measureText);

				measureRow.add(measureLabel);
				add(measureRow);

				String[] labels = createMeasureList();
				int i = 0;
				for (i = 0; i < 5; i++) {
					if (labels[i] != null) {
						JLabel label = new JLabel();
						JComboBox combo = new JComboBox(m_measures);

						// Initial choice: the data filter's saved index for this role when it fits
						// the combo box. With saved {2, 0} and three measures, role 0 shows index
						// 2, role 1 index 0, and role 2 falls back to its own position 2.
						int[] measuresArray = m_graph.getDataFilter().getMeasures();
						if ( null != measuresArray && i < measuresArray.length && measuresArray[i] < combo.getItemCount()) {
							combo.setSelectedIndex(measuresArray[i]);
						} else {
							// A role position beyond the measure count leaves the combo box at its
							// default selection.
							if (i < numMeasures)
								combo.setSelectedIndex(i);
						}

						LabelComboPanel labelComboPanel = new LabelComboPanel(label, combo);
						add(labelComboPanel);
						labelCompbo.addElement(labelComboPanel);
						add(Box.createVerticalStrut(5));
					}
				}
				updateLabelAndPreferredSize(labels);
			} else {
				int size = m_measures.length;
				// An empty measure list leaves the panel with no children.
				if (size == 0) return;
				for (int i = 0; i < size; i++) {
					JLabel label = new JLabel(m_measures[i]);
					add(label);
				}
			}
		}
	}

// ----------------------------------------------------------------
// Fields

	protected Graph m_graph = null;

	// pivots
	protected LayoutPagingComponent m_seriesEdgeLayers = null;
	protected LayoutPagingComponent m_groupEdgeLayers = null;

	// measures in grey area
	protected JPanel m_measurePanel = null;
	/**
	 * Set only for DEFAULT and PIE, where the measure list scrolls; cleanUp checks this pair of
	 * categories before touching it.
	 */
	protected JScrollPane m_scrollPane = null;
	protected JLabel m_measureLabel = null;
	protected MeasurePanel m_innerMeasurePanel = null;

	// picture
	protected JPanel m_imagePanel = null;

	protected JPanel m_southPanel = null;
	protected JPanel m_middlePanel = null;
	protected JPanel m_seriesPanel = null;
	protected JPanel m_groupPanel = null;
	protected JLabel m_image = null;
	protected JComponent m_imageComponent = null;

	/**
	 * Pixel width of the longest measure name, at least m_measurePanelWidth; set by
	 * createInnerPanel and read by MeasurePanel for maximum sizes.
	 */
	protected int m_maxMeasureWidth;
	protected int m_measurePanelWidth;
	/**
	 * Read from the bundle, then possibly lowered by createInnerPanel to fit the measure count
	 * until the next bundle reload.
	 */
	protected int m_measurePanelHeight;

	/**
	 * Both flags are set to true in createInnerPanel; updateLayerDisplay reads them to decide
	 * whether an edge's layers go to its own area or to the page area.
	 */
	protected boolean m_bSeriesVisible = true;
	protected boolean m_bGroupVisible = true;

	protected JLabel m_seriesLabel = null;
	protected JLabel m_groupLabel = null;

	// to create area labels
	protected String m_seriesTxt = new String();
	/**
	 * Area captions as shown on the labels; the popup variants below go to the popup manager.
	 */
	protected String m_groupTxt = new String();

	// to popup labels
	protected String m_seriesPopupTxt = new String();
	protected String m_groupPopupTxt = new String();

	protected String m_imageFile = new String();

	protected String m_errorString = new String();

	/**
	 * When null, the bundle's measures caption is used instead.
	 */
	protected String m_measureText = null;

	/**
	 * Loaded by updateResourceBundle and read by every caption lookup, including MeasurePanel's
	 * role labels.
	 */
	private ResourceBundle rBundle;
	protected String m_applicationName;

	/**
	 * Set by updateImageFileAndHelpID and joined into the help context ID.
	 */
	protected String m_helpID = null;

	protected String m_rPoints = "";
	protected String m_rLines = "";
	protected String m_rGroups = "";
	protected String m_rBars = "";
	protected String m_rSlices = "";
	protected String m_rPies = "";
	protected String m_rRings = "";
	protected String m_rBubbles = "";
	protected String m_rOctagons = "";
	protected String m_rCubes = "";
	protected String m_rDiamonds = "";
	protected String m_rAreas = "";
	protected String m_rSeries = "";
	protected String m_rRibbons = "";
	protected String m_rPyramids = "";
	protected String m_rMeasuresColon = "";
	protected String m_rMeasures = "";
	protected String m_rMeasure = "";
	protected String m_rInsufficient = "";
	protected String m_rUnique = "";
	protected String m_rPanelWidth = "";
	protected String m_rHidePaging = "";
	protected String m_rShowPaging = "";

	protected String m_pPoints = "";
	protected String m_pLines = "";
	protected String m_pGroups = "";
	protected String m_pBars = "";
	protected String m_pSlices = "";
	protected String m_pPies = "";
	protected String m_pRings = "";
	protected String m_pBubbles = "";
	protected String m_pOctagons = "";
	protected String m_pCubes = "";
	protected String m_pDiamonds = "";
	protected String m_pAreas = "";
	protected String m_pSeries = "";
	protected String m_pRibbons = "";
	protected String m_pPyramids = "";
	protected String m_pMeasuresColon = "";

	// Miscellaneous
	protected ErrorHandler m_eh = null;

	protected boolean m_bHelpEnabled = true;
	protected HelpProvider m_helpProvider;
	protected String m_strHelpContextID;

	private AncestorListener m_ancestorListener;

	// Graph categories that decide how the measure panel is laid out
	public static final int DEFAULT = 0;
	public static final int POLAR = 1;
	public static final int SCATTER = 2;
	public static final int BUBBLE = 3;
	public static final int STOCK = 4;
	public static final int PIE = 5;

	/**
	 * One of the category constants above, derived from the graph type code in setGraph.
	 */
	private int m_type;

	// ----------------------------------------------------------------
	// HelpID Constants
	private static final String HELP_BAR_CLUST = "BarClust";
	private static final String HELP_BAR_STACK = "BarStack";
	private static final String HELP_LINE = "Line";
	private static final String HELP_POINT = "Point";
	private static final String HELP_AREA = "Area";
	private static final String HELP_COMBINATION = "Combination";
	private static final String HELP_PARETO = "Pareto";
	private static final String HELP_PIE_RING = "PieRing";
	private static final String HELP_PIE_RING_BAR = "PieRingBar";
	private static final String HELP_MULTI_PIE = "MultiPie";
	private static final String HELP_MULTI_RING = "MultiRing";
	private static final String HELP_POLAR = "Polar";
	private static final String HELP_RADAR = "Radar";
	private static final String HELP_SCATTER = "Scatter";
	private static final String HELP_BUBBLE = "Bubble";
	private static final String HELP_STOCK_HILO_CLOSE = "Stock_HILO_Close";
	private static final String HELP_STOCK_HILO_CLOSE_VOLUME = "Stock_HILO_Close_Volume";
	private static final String HELP_STOCK_OHLC_CANDLE = "Stock_OHLC_Candle";
	private static final String HELP_STOCK_OHLC_CANDLE_VOLUME = "Stock_OHLC_Candle_Volume";
	private static final String HELP_3D_BAR = "ThreeD_Bar";
	private static final String HELP_3D_CUBE = "ThreeD_Cube";
	private static final String HELP_3D_AREA = "ThreeD_Area";
	private static final String HELP_3D_RIBBON = "ThreeD_Ribbon";
	private static final String HELP_3D_SURFACE = "ThreeD_Surface";
	private static final String HELP_OTHER = "Other";

	// convenience constants
	private static final String m_applyChangesToLayoutAccess = "applyChangesToLayoutAccess";
}
