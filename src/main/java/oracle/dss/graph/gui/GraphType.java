package oracle.dss.graph.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.Enumeration;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;
import javax.swing.JToolTip;
import javax.swing.KeyStroke;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.plaf.basic.BasicToolTipUI;

import oracle.adfdtinternal.model.dvt.util.help.HelpContext;
import oracle.bali.ewt.graphics.ImageUtils;
import oracle.bali.ewt.help.HelpProvider;
import oracle.bali.ewt.olaf.OracleLookAndFeel;
import oracle.bali.ewt.painter.NullPainter;
import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.painter.Painter;
import oracle.bali.ewt.painter.PainterComponent;
import oracle.bali.ewt.painter.WrappingTextPainter;
import oracle.bali.ewt.text.MultiLineLabel;
import oracle.bali.ewt.text.TextWrapper;
import oracle.bali.ewt.text.WordWrapper;
import oracle.bali.share.nls.StringUtils;
import oracle.dss.graph.Graph;
import oracle.dss.graph.GraphTypeAndSubtype;
import oracle.dss.graph.Subtype;
import oracle.dss.graph.Type;

public class GraphType extends BasePanel implements ListSelectionListener,
        HelpContext {

    public GraphType(Graph graph) {
        super(graph);

        updateResourceBundle(graph.getLocale());

        // Create a new graph type converter if none exist
        if (m_graph.getGraphTypeConverter() == null) {
            GraphTypeConverterAdapter graphTypeConverterAdapter = new GraphTypeConverterAdapter();
            m_graph.setGraphTypeConverter(graphTypeConverterAdapter);
            graphTypeConverterAdapter.setLocale(graph.getLocale());
        }

        setTitleText(rBundle.getString("create graph type"));
        m_mainPanel.setLayout(new BorderLayout(10, 0));

        _initialiseGraphTypeList();

        // Fix the width of the type list to its preferred width
        m_graphTypeScrollPane = new JScrollPane(m_graphTypeList);
        // The width is pinned to the list's preferred width, so the WEST region neither grows nor
        // shrinks. Height is left to BorderLayout, which stretches the WEST component vertically.
        Dimension dim = new Dimension(
                m_graphTypeScrollPane.getPreferredSize().width, -1);
        m_graphTypeScrollPane.setPreferredSize(dim);
        m_graphTypeScrollPane.setMaximumSize(dim);
        m_graphTypeScrollPane.setMinimumSize(dim);

        _initialiseGraphSubtypeListPanel();

        m_graphSubtypeScrollPane = new JScrollPane(m_graphSubtypeListPanel);

        // A vertical scroll bar that Tab skips, so keyboard focus goes from the type list straight
        // to the selected subtype button.
        m_graphSubtypeScrollPane.setVerticalScrollBar(new JScrollBar() {
            public boolean isFocusTraversable() {
                return false;
            }
        });

        m_graphSubtypeScrollPane
                .setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        m_subtypeDescriptionLabel = new MyPainterButton(
                new MyWrappingTextPainter(WordWrapper.getTextWrapper(), ""));

        m_subtypeDescriptionLabelPanel = new JPanel();
        m_subtypeDescriptionLabelPanel.setBorder(new TitledBorder(rBundle
                .getString("Description")));
        // The description area is held at 100 pixels high, with an 80 pixel label inside it, so
        // the subtype area takes all other vertical space.
        m_subtypeDescriptionLabelPanel.setMinimumSize(new Dimension(
                m_subtypeDescriptionLabelPanel.getMinimumSize().width, 100));
        m_subtypeDescriptionLabelPanel.setMaximumSize(new Dimension(
                m_subtypeDescriptionLabelPanel.getMaximumSize().width, 100));
        m_subtypeDescriptionLabelPanel.setPreferredSize(new Dimension(
                m_subtypeDescriptionLabelPanel.getPreferredSize().width, 100));

        m_subtypeDescriptionLabelPanel.setLayout(new BoxLayout(
                m_subtypeDescriptionLabelPanel, BoxLayout.X_AXIS));

        m_subtypeDescriptionLabel.setMinimumSize(new Dimension(
                m_subtypeDescriptionLabelPanel.getMinimumSize().width, 80));
        m_subtypeDescriptionLabel.setMaximumSize(new Dimension(
                m_subtypeDescriptionLabelPanel.getMaximumSize().width, 80));
        m_subtypeDescriptionLabel.setPreferredSize(new Dimension(
                m_subtypeDescriptionLabelPanel.getPreferredSize().width, 80));
        m_subtypeDescriptionLabelPanel.add(m_subtypeDescriptionLabel);

        // Also make this BoxLayout with right alignment
        m_graphSubtypePanel = new JPanel();
        m_graphSubtypePanel.setLayout(new BoxLayout(m_graphSubtypePanel,
                BoxLayout.Y_AXIS));
        m_graphSubtypePanel.add(m_graphSubtypeScrollPane);
        m_graphSubtypePanel.add(m_subtypeDescriptionLabelPanel);
        m_graphSubtypeScrollPane.setAlignmentX(Component.RIGHT_ALIGNMENT);
        m_subtypeDescriptionLabelPanel
                .setAlignmentX(Component.RIGHT_ALIGNMENT);

        // Add the graph type scroll pane and label in the west
        JPanel graphTypePanel = new JPanel();
        graphTypePanel.setLayout(new BorderLayout());
        graphTypePanel.add(m_graphTypeScrollPane, BorderLayout.CENTER);

        String translatedText = rBundle.getString("Graph type");
        m_graphTypeLabel = new JLabel(StringUtils
                .stripMnemonic(translatedText));
        m_graphTypeLabel.setDisplayedMnemonic(StringUtils
                .getMnemonicKeyCode(translatedText));
        m_graphTypeLabel.setLabelFor(m_graphTypeList);
        graphTypePanel.add(m_graphTypeLabel, BorderLayout.NORTH);

        // Add the graph subtype scroll pane and label in the center panel
        JPanel graphSubtypePanel = new JPanel();
        graphSubtypePanel.setLayout(new BorderLayout());
        graphSubtypePanel.add(m_graphSubtypePanel, BorderLayout.CENTER);

        translatedText = rBundle.getString("Graph sub type");
        JLabel subTypeLabel = new JLabel(StringUtils
                .stripMnemonic(translatedText));
        subTypeLabel.setDisplayedMnemonic(StringUtils
                .getMnemonicKeyCode(translatedText));
        graphSubtypePanel.add(subTypeLabel, BorderLayout.NORTH);

        // Add the two halves into the center of our panel
        m_mainPanel.add(graphTypePanel, BorderLayout.WEST);
        m_mainPanel.add(graphSubtypePanel, BorderLayout.CENTER);

        // A resize changes how many subtypes fit on a row, so the rows and the scroll position are
        // recomputed.
        m_componentListener = new ComponentAdapter() {
            public void componentResized(ComponentEvent e) {
                _adjustScrollBar();
                m_graphSubtypeListPanel.invalidate();
                m_graphSubtypeListPanel.validate();
                m_graphTypeScrollPane.invalidate();
                m_graphTypeScrollPane.validate();
            }
        };

        m_mainPanel.addComponentListener(m_componentListener);

        // set up everything else
        refresh();

        // -refresh for current type...
        refreshCurrentType();
    }

    /**
     * Sets the graph for this step.
     *
     * @param graph
     *            the graph to use
     */
    public void setGraph(Graph graph) {
        super.setGraph(graph);
        refresh();
    }

    /**
     * Releases the resources held by this panel.
     *
     * @precondition None.
     * @postcondition Resources for this object are deallocated.
     */
    public void cleanUp() {
        super.cleanUp();

        m_mainPanel.removeComponentListener(m_componentListener);
        m_componentListener = null;
        m_graphTypeLabel.setLabelFor(null);
        m_cellRenderer.cleanUp();
        m_cellRenderer = null;
        m_graphTypeScrollPane.setViewportView(null);
        m_graphTypeList.removeListSelectionListener(this);
        m_graphTypeList.setCellRenderer(null);
        m_graphTypeList = null;
        m_graphSubtypeListPanel.unregisterKeyboardAction(m_keyStroke);

        JNoTabToggleButton button;
        InnerSubTypePanel panel;

        // Both vectors always hold the same number of entries, so they are emptied together. After
        // cleanUp this object is no longer usable.
        while (m_innerSubTypePanel.size() > 0) {
            button = (JNoTabToggleButton) m_imageButton.elementAt(0);
            m_imageButton.removeElementAt(0);
            m_group.remove(button);
            button.cleanUp();
            button = null;

            panel = (InnerSubTypePanel) m_innerSubTypePanel.elementAt(0);
            m_graphSubtypeListPanel.remove(panel);
            m_innerSubTypePanel.removeElementAt(0);
            panel.cleanUp();
            panel = null;
        }

        m_subtypeDescriptionLabelPanel.remove(m_subtypeDescriptionLabel);
        m_subtypeDescriptionLabel.cleanUp();
        m_subtypeDescriptionLabel = null;
    }

    /**
     * Update this Resource bundle.
     *
     * @param loc
     *            new Locale
     */
    private void updateResourceBundle(Locale loc) {
        // A null locale falls back to the default locale's bundle.
        if (loc != null)
            rBundle = ResourceBundle.getBundle(
                    "oracle.dss.graph.gui.resource.GraphGUIBundle", loc);
        else
            rBundle = ResourceBundle
                    .getBundle("oracle.dss.graph.gui.resource.GraphGUIBundle");
    }

    /*
     * Sets up the current subtype.
     */
    private void _setupSubtype() {
        m_subtype = (Subtype) ((Type) m_type.elementAt(m_currentType)).subtypes
                .elementAt(m_currentSubtype);
        m_subtypeDescriptionLabel.setText(m_subtype.description);

        // Set the tool tip here
        m_toolTip = m_subtype.description;

        _adjustScrollBar();
    }

    /*
     * Helper method for getting the graph type information.
     */
    private void _initialiseGraphTypeList() {
        // note: m_type is required by InnerSubTypePanel

        m_type = (Vector) m_graph.getGraphTypeConverter().getTypes().clone();

        // The list shows type names in the order of m_type. CellRenderer uses the row index to
        // look up the icon in m_type, so the two must stay aligned.
        Vector v = new Vector();
        for (int i = 0; i < m_type.size(); i++)
            v.addElement(((Type) m_type.elementAt(i)).name);

        // Create the graph type list
        m_graphTypeList = new JList();

        // Give the graph type list a name
        m_graphTypeList.setName("GraphType");

        // Only support single selection for JList
        m_graphTypeList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        m_graphTypeList.setListData(v);
        // Every row is one reference icon height plus 5 pixels.
        m_graphTypeList.setFixedCellHeight(_getImageIcon(
                "images/S_BAR_VERT_CLUST.gif").getIconHeight() + 5);

        // Use a custom cell renderer to show icons
        m_cellRenderer = new CellRenderer();
        m_graphTypeList.setCellRenderer(m_cellRenderer);
    }

    /*
     * Helper method for adding keyboard action to the contents panel
     */
    private void _initialiseGraphSubtypeListPanel() {
        m_graphSubtypeListPanel = new JPanel();
        // Alt plus the mnemonic of the "Graph sub type" label selects the current subtype.
        // WHEN_IN_FOCUSED_WINDOW makes it work wherever focus is in the window.
        m_keyStroke = KeyStroke.getKeyStroke(StringUtils
                .getMnemonicKeyCode(rBundle.getString("Graph sub type")),
                KeyEvent.ALT_MASK);

        m_graphSubtypeListPanel.registerKeyboardAction(
                new GraphSubtypeKeyListener(), m_keyStroke,
                JComponent.WHEN_IN_FOCUSED_WINDOW);

        m_graphSubtypeListPanel.setBackground(Color.white);
        m_graphSubtypeListPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

        m_graphSubtypeListPanel.setBorder(new BevelBorder(BevelBorder.LOWERED));
        // Only display the maximum set of sub types required for
        // all defined types
        int maxPanels = ((Type) m_type.elementAt(0)).subtypes.size();

        // Needs at least one type. An empty type list fails at elementAt(0) above.
        for (int i = 1; i < m_type.size(); i++) {
            if (((Type) m_type.elementAt(i)).subtypes.size() > maxPanels) {
                maxPanels = ((Type) m_type.elementAt(i)).subtypes.size();
            }
        }

        m_imageButton = new Vector();
        m_group = new ButtonGroup();
        m_innerSubTypePanel = new Vector();
        // At least one panel must exist, because its label font is read below and _adjustScrollBar
        // measures the first panel.
        for (int i = 0; i < maxPanels; i++) {
            m_imageButton.addElement(new JNoTabToggleButton());
            m_group.add((JNoTabToggleButton) m_imageButton.elementAt(i));
            m_innerSubTypePanel.addElement(new InnerSubTypePanel(
                    (JNoTabToggleButton) m_imageButton.elementAt(i)));
        }

        // Picks up font of first inner subtype panel,
        // therefore it is important that innerSubTypePanel is created before.
        InnerSubTypePanel tempPanel = (InnerSubTypePanel) m_innerSubTypePanel
                .elementAt(0);
        m_innerFont = tempPanel.getLabelFont();
    }

    private ImageIcon _getImageIcon(String imageName) {
        return new ImageIcon(ImageUtils.getImageResource(GraphType.class,
                imageName));
    }

    // Adjusts the preferred height of the subtype list panel and scrolls
    // to the row of the current subtype
    private void _adjustScrollBar() {
        int noOfSubtypes = ((Type) m_type.elementAt(m_currentType)).subtypes
                .size();
        // Starting estimate of one row per subtype, used as is when no whole item fits on a row.
        // InnerSubTypePanel.getHeight() is overridden to return the computed panel height, not the
        // laid-out height, so this works before the first layout.
        int height = (((FlowLayout) m_graphSubtypeListPanel.getLayout())
                .getVgap() + ((InnerSubTypePanel) m_innerSubTypePanel
                .elementAt(0)).getHeight())
                * noOfSubtypes;

        // Attempt to calculate exactly how many panels should be visible
        int width = m_graphSubtypeScrollPane.getViewport().getWidth();
        // getWidth() is not overridden, so it is the laid-out width and stays 0 until the subtype
        // panels have been laid out at least once.
        int widthOfItem = ((InnerSubTypePanel) m_innerSubTypePanel.elementAt(0))
                .getWidth();
        int heightOfItem = ((InnerSubTypePanel) m_innerSubTypePanel.elementAt(0))
                .getHeight();

        // How many items can go on a given row?
        int itemsInRow = 1;
        int gapWidth = ((FlowLayout) m_graphSubtypeListPanel.getLayout())
                .getHgap();
        if (widthOfItem != 0) {
            // Integer division already truncates, so Math.floor changes nothing. For example, a
            // viewport 400 wide, a gap of 5 and items 80 wide give (400 - 5 + 1) / (80 + 5) = 396
            // / 85 = 4 items per row.
            itemsInRow = (int) ((Math.floor((width - gapWidth + 1)
                    / (widthOfItem + gapWidth))));
        }

        // A viewport narrower than one item plus gaps gives 0 items per row. The
        // one-row-per-subtype height is then kept and the division below is skipped.
        if (itemsInRow != 0) {
            // Rows are rounded up. For example, 10 subtypes at 4 per row give 3 rows, each as tall
            // as one panel plus the vertical gap.
            height = (((FlowLayout) m_graphSubtypeListPanel.getLayout())
                    .getVgap() + ((InnerSubTypePanel) m_innerSubTypePanel
                    .elementAt(0)).getHeight())
                    * ((int) Math.ceil(noOfSubtypes / (double) itemsInRow));
        }

        // The preferred width is the viewport width, so FlowLayout wraps at the visible edge and
        // the scroll pane never needs to scroll sideways.
        m_graphSubtypeListPanel.setPreferredSize(new Dimension(width, height));
        m_graphSubtypeScrollPane.invalidate();
        m_graphSubtypeScrollPane.validate();

        int y;
        if (itemsInRow != 0) {
            // Scrolls to the top of the current subtype's row. With 4 per row, subtype 9 is on row
            // 9 / 4 = 2.
            y = (((FlowLayout) m_graphSubtypeListPanel.getLayout()).getVgap() + ((InnerSubTypePanel) m_innerSubTypePanel
                    .elementAt(0)).getHeight())
                    * (int) Math.floor(m_currentSubtype / itemsInRow);
        } else {
            y = (((FlowLayout) m_graphSubtypeListPanel.getLayout()).getVgap());
        }

        // When the last row is already visible, the scroll bar clamps this value to its maximum.
        if (m_graphSubtypeScrollPane.getVerticalScrollBar() != null)
            m_graphSubtypeScrollPane.getVerticalScrollBar().setValue(y);
    }

    /*
     *
     * Gets the current selected graph type.
     *
     * @return Returns the current selected graph type. @precondition The
     * current selected graph type is a non negative integer. @postcondition The
     * current selected graph type is a non negative integer.
     *
     * @see getCurrentSubtype()
     */
    public int getCurrentType() {
        return m_currentType;
    }

    /**
     * Gets the current selected graph subtype.
     *
     * @return Returns the current selected subtype. @precondition The current
     *         selected graph type specified by getCurrentType() is valid.
     *         @postcondition None.
     *
     * @see getCurrentType()
     */
    public int getCurrentSubtype() {
        return m_currentSubtype;
    }

    /**
     * Causes the internal state of the <code>GraphType</code> object to be
     * re-read from the graph.
     *
     * @precondition None.
     * @postcondition None.
     * @see #refreshCurrentType
     */
    public void refresh() {
        // Create a new graph type converter if none exist
        if (m_graph.getGraphTypeConverter() == null) {
            GraphTypeConverterAdapter graphTypeConverterAdapter = new GraphTypeConverterAdapter();
            m_graph.setGraphTypeConverter(graphTypeConverterAdapter);
            graphTypeConverterAdapter.setLocale(m_graph.getLocale());
        }

        // Need to remove this listener when clearing the selection
        m_graphTypeList.removeListSelectionListener(this);
        // The listener is detached at this point. Otherwise clearing the selection and replacing
        // the list data would run refreshCurrentType against the old m_type.
        m_graphTypeList.clearSelection();

        // Vector.clone is shallow. The Type objects are shared with the converter, and only the
        // list itself is private.
        m_type = (Vector) m_graph.getGraphTypeConverter().getTypes().clone();

        Vector v = new Vector();
        for (int i = 0; i < m_type.size(); i++)
            v.addElement(((Type) m_type.elementAt(i)).name);

        m_graphTypeList.setListData(v);
        // Re-attached before the selection is restored, so setting the index runs
        // refreshCurrentType and rebuilds the subtype panels. m_currentType already holds that
        // index, so TYPE_CHANGED is not fired by that run.
        m_graphTypeList.addListSelectionListener(this);

        // An ID with no match falls back to index 0, so an unknown type or subtype shows the first
        // entry rather than failing.
        m_currentType = getTypeIndex(m_graph.getGraphTypeConverter()
                .getTypeAndSubtype(m_graph).type);

        m_currentSubtype = getSubtypeIndex(m_currentType, m_graph
                .getGraphTypeConverter().getTypeAndSubtype(m_graph).subtype);

        // Update the selection in the graph types list
        m_graphTypeList.setSelectedIndex(m_currentType);

        // Requires m_currentSubtype to be a valid index in the subtypes of m_currentType.
        _setupSubtype();

        repaint();
    }

    /**
     * Given an ID for a graph type, find the index into the list of graph types
     * that corresponds to that type.
     *
     * @param typeID
     *            the ID of the graph type to look up
     * @return the index into the list of graph types, or 0 if no match was
     *         found
     */
    protected int getTypeIndex(int typeID) {
        int length = m_type.size();
        for (int i = 0; i < length; i++) {
            Type type = (Type) m_type.elementAt(i);
            if (typeID == type.id)
                return i;
        }

        return 0;
    }

    /**
     * Given the index for a graph type in the list of graph types, and an ID
     * for a subtype, find the index into the list of subtypes of that graph
     * type that corresponds to that subtype.
     *
     * @param typeIndex
     *            the index of the graph type, in the list of graph types being
     *            managed by this object.
     * @param subtypeID
     *            the ID of the subtype to look up
     * @return the index into the list of subtypes, or 0 if no match was found
     */
    protected int getSubtypeIndex(int typeIndex, int subtypeID) {
        Type t = (Type) m_type.elementAt(typeIndex);
        int length = t.subtypes.size();
        for (int j = 0; j < length; j++) {
            Subtype s = (Subtype) t.subtypes.elementAt(j);
            if (subtypeID == s.id)
                return j;
        }

        return 0;
    }

    /*
     * Implements the ListSelectionListener interface, sets the current type.
     */
    public void valueChanged(ListSelectionEvent e) {
        if (e.getSource() == m_graphTypeList) {
            refreshCurrentType();
        }
    }

    /*
     * Remove and re-add precanned panels, hiding those which should not be
     * visible.
     */
    protected void refreshCurrentType() {
        int toggleIndex = 0;
        int oldType = 0;

        // First remove all sub panels, we will add them in later.
        m_graphSubtypeListPanel.removeAll();

        // Remove all of the previous subtypes from groups etc
        JNoTabToggleButton button;
        InnerSubTypePanel panel;

        // This empties both vectors, so the loop further down always builds a fresh button and
        // panel for every subtype of the selected type. Buttons and panels are always added in
        // pairs, so both vectors keep the same length.
        while (m_innerSubTypePanel.size() > 0) {
            button = (JNoTabToggleButton) m_imageButton.elementAt(0);
            m_imageButton.removeElementAt(0);
            m_group.remove(button);

            panel = (InnerSubTypePanel) m_innerSubTypePanel.elementAt(0);
            m_graphSubtypeListPanel.remove(panel);
            m_innerSubTypePanel.removeElementAt(0);
        }

        oldType = m_currentType;
        int oldSubtype = m_currentSubtype;
        // A selection cleared by refresh() or by setListData reads as -1 here.
        m_currentType = m_graphTypeList.getSelectedIndex();

        // When no graph type is selected,
        // reset to previous selected graph type.
        if (m_currentType == -1) {
            m_currentType = oldType;
            // Reselecting notifies this object as the list's listener, so refreshCurrentType runs
            // once more, nested, for the restored index.
            m_graphTypeList.setSelectedIndex(m_currentType);
        } else if (m_currentType != oldType) {
            // reset when we choose another type
            m_currentSubtype = 0;
        }

        // TYPE_CHANGED is fired before SUBTYPE_CHANGED, so listeners see the new type before the
        // subtype reset to 0.
        if (oldType != m_currentType) {
            firePropertyChange(TYPE_CHANGED, oldType, m_currentType);
        }

        if (oldSubtype != m_currentSubtype) {
            firePropertyChange(SUBTYPE_CHANGED, oldSubtype, m_currentSubtype);
        }

        Type currType = ((Type) m_type.elementAt(m_currentType));

        // Resolve type for subtype count
        int noOfSubtypes = ((Type) m_type.elementAt(m_currentType)).subtypes
                .size();
        // After the loop above this is always true for a type with subtypes. A type with no
        // subtypes leaves the panel empty, and the element lookups below then fail.
        if (noOfSubtypes > m_innerSubTypePanel.size()) {
            for (int i = m_innerSubTypePanel.size(); i < noOfSubtypes; i++) {
                m_imageButton.addElement(new JNoTabToggleButton());
                m_group.add((JNoTabToggleButton) m_imageButton.elementAt(i));
                m_innerSubTypePanel
                        .addElement(new InnerSubTypePanel(
                                (JNoTabToggleButton) m_imageButton.elementAt(i)));
            }
        }

        // The first pass finds the largest line count of any name in this type. The second pass
        // needs that maximum to pad each panel to the same height, so the two passes cannot be
        // merged or reordered.
        m_numLinesInName = 0;
        int currentCount = 0;
        // from model.
        for (int i = 0; i < noOfSubtypes; i++) {
            Type type = (Type) m_type.elementAt(m_currentType);
            Subtype stype = (Subtype) type.subtypes.elementAt(i);

            InnerSubTypePanel innerStp = (InnerSubTypePanel) m_innerSubTypePanel
                    .elementAt(i);

            innerStp.updatePanel(stype);

            m_graphSubtypeListPanel.add(innerStp);

            // We compute number of lines by just using the 2D icon since it's
            // more wide.
            ImageIcon icon = _getImageIcon(stype.non_3D_fileName);
            // Measured against the 2D icon width, the same width that resizeInnerSubtypePanel
            // gives the panel.
            currentCount = innerStp.getLineCount(icon);

            if (currentCount > m_numLinesInName)
                m_numLinesInName = currentCount;
        }

        // Now adjust the sizes
        for (int i = 0; i < noOfSubtypes; i++) {
            Type type = (Type) m_type.elementAt(m_currentType);
            Subtype stype = (Subtype) type.subtypes.elementAt(i);

            InnerSubTypePanel innerStp = (InnerSubTypePanel) m_innerSubTypePanel
                    .elementAt(i);

            // Pads the panel with (m_numLinesInName - own lines) empty lines, so every panel in
            // the row has the same height.
            innerStp.resizeInnerSubtypePanel(stype);
        }

        // The vectors must already hold panels here, because _adjustScrollBar reads the height of
        // the first one.
        _setupSubtype();

        // keep scrollbar to top when we change type.
        if (m_graphSubtypeScrollPane.getVerticalScrollBar() != null)
            m_graphSubtypeScrollPane.getVerticalScrollBar().setValue(0);

        // keep scrollbar to leftmost when we change type.
        if (m_graphSubtypeScrollPane.getHorizontalScrollBar() != null)
            m_graphSubtypeScrollPane.getHorizontalScrollBar().setValue(0);

        // select current sub type's button when we select a new type.
        JNoTabToggleButton curtb = ((JNoTabToggleButton) m_imageButton
                .elementAt(m_currentSubtype));
        // Clicking an unselected button runs itemStateChanged. That highlights the panel, lets the
        // ButtonGroup deselect the others, and stores the subtype index. A button that is already
        // selected fires nothing, so the click is skipped.
        if (!curtb.isSelected())
            curtb.doClick();

        // Force a repaint
        repaint();
    }

    /**
     * Sets the locale of this composite.
     *
     * @param loc
     *            a locale object
     */
    public void setLocale(Locale loc) {
        super.setLocale(loc);
        updateResourceBundle(loc);
    }

    /**
     * Place the changes made using UI in this composite into the graph.
     */
    public void apply() {
        // Converts the selected indices back to IDs. The indices must be valid for the current
        // m_type.
        Type type = (Type) m_type.elementAt(m_currentType);
        int typeID = type.id;
        int subtypeID = ((Subtype) type.subtypes.elementAt(m_currentSubtype)).id;

        m_graph.getGraphTypeConverter().setTypeAndSubtype(m_graph,
                new GraphTypeAndSubtype(typeID, subtypeID));
    }

    public Dimension getPreferredSize() {
        // Both keys must hold integers. A missing key or a non-numeric value throws here.
        int width = Integer.parseInt(rBundle.getString("GraphTypePanelWidth"));
        int height = Integer
                .parseInt(rBundle.getString("GraphTypePanelHeight"));
        return new Dimension(width, height);
    }

    // Override getMinimumSize
    public Dimension getMinimumSize() {
        // The minimum equals the preferred size, so layouts never shrink this panel below the
        // bundle size.
        return getPreferredSize();
    }

    /**
     * Returns the help context ID for this object.
     * <p>
     *
     * @return the unique ID for this help context
     */
    public String getHelpContextID() {
        return this.getClass().getName();
    }

    /**
     * Sets the help context ID for this object.
     * <p>
     *
     * @param strHelpContextID
     *            the unique ID for this help context
     */
    public void setHelpContextID(String strHelpContextID) {
        m_strHelpContextID = strHelpContextID;
    }

    /**
     * Sets the help provider for this object.
     * <p>
     *
     * @param helpProvider
     *            the help provider for this help context
     */
    public void setHelpProvider(HelpProvider helpProvider) {
        m_helpProvider = helpProvider;
    }

    /**
     * Returns the help provider for this object.
     * <p>
     *
     * @return the help provider for this help context
     */
    public HelpProvider getHelpProvider() {
        return m_helpProvider;
    }

    /**
     * Indicates whether this object has help enabled.
     * <p>
     *
     * The default is <em>true</em>.
     *
     * @param bValue
     *            true if enabled and false otherwise
     */
    public void setHelpEnabled(boolean bValue) {
        m_bHelpEnabled = bValue;
    }

    /**
     * Returns whether this object has help enabled.
     * <p>
     *
     * @return true if enabled and false otherwise
     */
    public boolean isHelpEnabled() {
        return m_bHelpEnabled;
    }

    /**
     * KeyListener used to move focus to GraphSubtypePanel
     */
    class GraphSubtypeKeyListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            ((InnerSubTypePanel) m_innerSubTypePanel.elementAt(m_currentSubtype))
                    .doSelect();
        }
    }

    class CellRenderer extends JLabel implements ListCellRenderer {
        /**
         * Default constructor
         */
        public CellRenderer() {
            // So that we can change the background color
            setOpaque(true);
        }

        public Component getListCellRendererComponent(JList list, Object value,
                int index, boolean isSelected, boolean cellHasFocus) {

            String s = value.toString();
            setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
            setIcon(_getImageIcon(((Type) m_type.elementAt(index)).fileName));
            setText(s);
            setToolTipText(s + " " + rBundle.getString("graph"));

            if (isSelected) {
                setBackground(highlightColor);
                setForeground(Color.white);
            } else {
                setBackground(Color.white);
                setForeground(Color.black);
            }

            return this;
        }

        public void cleanUp() {
            setIcon(null);
        }

        // Custom dark blue highlight color
        protected Color highlightColor = new Color(0, 0, 128);
    }

    class InnerSubTypePanel extends JPanel implements ItemListener {
        /**
         * Constructor
         */
        public InnerSubTypePanel(JNoTabToggleButton button) {
            setLayout(new BorderLayout());
            setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
            setBackground(Color.white);
            bottomPanel.setBackground(Color.white);

            // Add new image radio-button which has no focus
            toggleButton = button;
            toggleButton.setBackground(Color.white);

            // Set the same border as a Label
            toggleButton.setBorder(UIManager.getBorder("Label.border"));

            buttonPanel.setLayout(new BorderLayout());
            buttonPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
            buttonPanel.setBackground(Color.white);
            buttonPanel.add(toggleButton);
            label = new NoTabMultiLineLabel();

            label.setTextWrapper(WordWrapper.getTextWrapper());

            label.setAlignment(3);
            oldBackgroundColor = this.getBackground();
            oldForegroundColor = label.getForeground();

            add(buttonPanel, BorderLayout.NORTH);
            add(label, BorderLayout.CENTER);
            add(bottomPanel, BorderLayout.SOUTH);
            toggleButton.addItemListener(this);

            mouse = new InnerMouseAdapter();
            addMouseListener(mouse);
            toggleButton.addMouseListener(mouse);

            keyAdapter = new InnerKeyAdapter();
            addKeyListener(keyAdapter);
            toggleButton.addKeyListener(keyAdapter);
        }

        /**
         * Get the minimum possible height of this inner subtype panel. 5
         * represents standard padding of this panel and 6 is the padding of
         * the toggle button.
         */

        public int getHeight() {
            // Adds the icon height, name lines times font height, the 5 and 6 of panel and button
            // padding, and 5 more. For example, an icon 40 high, 2 lines and a font 15 high give
            // 40 + 30 + 11 + 5 = 86. m_numLinesInName is shared, so all subtype panels report the
            // same height.
            int height = toggleButton.getIcon().getIconHeight();

            height += m_numLinesInName
                    * getToolkit().getFontMetrics(label.getFont()).getHeight()
                    + 5 + 6;
            height += 5;

            return height;
        }

        // When the selection state of the inner panel changes
        // this will alter this panel's display accordingly
        // and we will also fire an event to our listeners.
        public void itemStateChanged(ItemEvent e) {
            if (e.getSource() == toggleButton) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    // Highlight the panel and toggle button
                    setBackground(highlightColor);
                    buttonPanel.setBackground(highlightColor);
                    bottomPanel.setBackground(Color.white);
                    label.setForeground(Color.white);
                    toggleButton.setFocusTraversable(true);

                    // Unselecting the previously selected panel is done by
                    // the ButtonGroup.

                    // Set the current sub type
                    for (int i = 0; i < m_imageButton.size(); i++)
                        if (((JNoTabToggleButton) m_imageButton.elementAt(i))
                                .isSelected()) {
                            // The index in m_imageButton equals the subtype index, because
                            // refreshCurrentType builds buttons in subtype order.
                            int oldSubtype = m_currentSubtype;
                            m_currentSubtype = i; // the absolute i is as this
                            // represents the
                            // entire model

                            Type currType = ((Type) m_type
                                    .elementAt(m_currentType));
                            int subtypeID = ((Subtype) currType.subtypes
                                    .elementAt(m_currentSubtype)).id;

                            // Finally fire the event
                            GraphType.this.firePropertyChange(SUBTYPE_CHANGED, oldSubtype,
                                    m_currentSubtype);

                            break; // we stop at the first selected button
                            // -- At most one can be selected
                        }

                    // This runs after m_currentSubtype is updated, so the description and tool tip
                    // show the newly selected subtype.
                    _setupSubtype();
                } else {
                    // Unhighlight the panel and toggle button
                    setBackground(oldBackgroundColor);
                    buttonPanel.setBackground(oldBackgroundColor);
                    label.setForeground(oldForegroundColor);
                    toggleButton.setFocusTraversable(false);
                }
            }
        }

        public void doSelect() {
            toggleButton.requestFocus();
            toggleButton.setSelected(true);
            setBackground(highlightColor);
            buttonPanel.setBackground(highlightColor);
            label.setForeground(Color.white);
            bottomPanel.setBackground(Color.white);
            scrollRectToVisible(new Rectangle(0, 0, getSize().width,
                    getSize().height));
        }

        public void updatePanel(Subtype subtype) {
            int iHeight = 0;

            ImageIcon icon = _getImageIcon(subtype.non_3D_fileName);

            // Size button to fit icon
            Dimension d = new Dimension(icon.getIconWidth() + 5,
                    icon.getIconHeight() + 6);

            toggleButton.setIcon(icon);
            toggleButton.setMinimumSize(d);
            toggleButton.setMaximumSize(d);
            toggleButton.setPreferredSize(d);
            // for accessibility
            toggleButton.getAccessibleContext().setAccessibleName(
                    StringUtils.stripMnemonic(rBundle
                            .getString("Graph sub type"))
                            + subtype.name
                            + rBundle.getString("Description")
                            + subtype.description);

            label.setText(subtype.name);
            // Append the "graph" suffix for component tooltips.
            this.setToolTipText(subtype.name + " " + rBundle.getString("graph"));
            // For accessibility
            this.getAccessibleContext().setAccessibleName(
                    toggleButton.getAccessibleContext().getAccessibleName());

            // The tooltip here is the sub type name with the "graph" suffix
            toggleButton.setToolTipText(subtype.name + " "
                    + rBundle.getString("graph"));
        }

        // Given the extra space to add a line of text in this panel,
        // compute how many line this string might take in the given
        // icon dimension (width)
        public int getLineCount(ImageIcon icon) {
            String text = label.getText();
            String lineStr;
            String currentWord = null;
            // The 20 pixels match the panel width set in resizeInnerSubtypePanel, which is the
            // icon width plus 20. For example, an icon 60 wide allows lines up to 80 pixels.
            int lineMaxWidth = icon.getIconWidth() + 20;
            int wordIndex;
            int currentIndex = 0;
            int lastIndex = text.length();

            // Split the string into words by spaces
            int lineCount = 1;
            lineStr = "";

            int width; // width of the string with wordStr added

            while (currentIndex < lastIndex) {
                wordIndex = text.indexOf(' ', currentIndex);

                // A name with no spaces counts as one line whatever its width, because it cannot
                // be wrapped. An empty name skips the loop and also gives 1.
                if (wordIndex == -1 && currentIndex == 0) { // !found no spaces
                    lineCount = 1;
                    break;
                } else if (wordIndex == -1) { // !found reached end of string
                    // Every word after the first is taken with its leading space, so the measured
                    // width includes the gap.
                    currentWord = text
                            .substring(currentIndex - 1, lastIndex - 0);
                    wordIndex = lastIndex;
                } else if (currentIndex > 0) {
                    // word with its leading space
                    currentWord = text.substring(currentIndex - 1, wordIndex);
                } else {
                    // first word
                    currentWord = text.substring(currentIndex, wordIndex);
                }
                // Add this word to the line
                lineStr = lineStr + currentWord;

                // Check to see if we have exceeded our bounds
                FontMetrics fm = getToolkit().getFontMetrics(label.getFont());
                width = fm.stringWidth(lineStr);
                if (width > lineMaxWidth) {
                    lineCount++;
                    // The new line starts with the word that overflowed, minus its leading space.
                    lineStr = currentWord.substring(1, currentWord.length());
                }

                currentIndex = wordIndex + 1;
            }

            return lineCount;
        }

        public void resizeInnerSubtypePanel(Subtype subtype) {
            int iHeight = 0;

            ImageIcon icon = _getImageIcon(subtype.non_3D_fileName);

            // Compute number of lines by just using the 2D icon since it's
            // more wide.
            int iLineCount = getLineCount(icon);

            // Compute height for the empty panel
            FontMetrics fm = getToolkit().getFontMetrics(label.getFont());
            int fontHeight = fm.getHeight();

            // Needs m_numLinesInName to be at least this panel's line count. Otherwise the height
            // is negative. For example, a maximum of 3 lines, this name at 1 line and a font 15
            // high give 30 pixels of padding.
            iHeight = (m_numLinesInName - iLineCount) * fontHeight;

            // Resize the bottom panel to fill the lines this name does not use
            Dimension d1 = new Dimension(icon.getIconWidth() + 20, iHeight);

            bottomPanel.setMinimumSize(d1);
            bottomPanel.setMaximumSize(d1);
            bottomPanel.setPreferredSize(d1);

            // Resize the toggle panel
            Dimension d = new Dimension(icon.getIconWidth() + 20, getHeight());
            // Fixing minimum, maximum and preferred size stops FlowLayout from giving any panel a
            // different size.
            setMinimumSize(d);
            setMaximumSize(d);
            setPreferredSize(d);
        }

        public void cleanUp() {
            remove(label);
            label = null;

            toggleButton.setIcon(null);
            toggleButton.removeItemListener(this);

            removeKeyListener(keyAdapter);
            toggleButton.removeKeyListener(keyAdapter);
            keyAdapter = null;

            toggleButton.removeMouseListener(mouse);
            removeMouseListener(mouse);
            mouse = null;

            buttonPanel.remove(toggleButton);
            toggleButton.cleanUp();
            toggleButton = null;
        }

        public Font getLabelFont() {
            return label.getFont();
        }

        class InnerMouseAdapter extends MouseAdapter {
            public void mousePressed(MouseEvent e) {
                // doSelect makes this panel's button selected, so m_currentSubtype now points at
                // this panel and the focus request goes to it.
                doSelect();
                ((InnerSubTypePanel) m_innerSubTypePanel
                        .elementAt(m_currentSubtype)).requestFocus();
            }

            public void mouseClicked(MouseEvent e) {
                // Only a DOUBLE_CLICK notification with the values false and true is fired.
                // Listeners read the chosen type and subtype from getCurrentType and
                // getCurrentSubtype.
                if (e.getClickCount() >= 2) {
                    // double clicks listened.
                    GraphType.this.firePropertyChange(DOUBLE_CLICK, false, true);
                }
            }
        }

        // Supports keyboard navigation between subtypes
        class InnerKeyAdapter extends KeyAdapter {
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_LEFT
                        || e.getKeyCode() == KeyEvent.VK_UP) {
                    if (m_currentSubtype > 0) {
                        // select previous, if possible
                        m_currentSubtype--;
                        ((InnerSubTypePanel) m_innerSubTypePanel
                                .elementAt(m_currentSubtype)).doSelect();
                        // doSelect already ran itemStateChanged after m_currentSubtype was moved,
                        // so that event has equal old and new values. This call reports the actual
                        // move.
                        GraphType.this.firePropertyChange(SUBTYPE_CHANGED,
                                m_currentSubtype + 1, m_currentSubtype);
                        ((InnerSubTypePanel) m_innerSubTypePanel
                                .elementAt(m_currentSubtype)).requestFocus();
                    }
                }

                if (e.getKeyCode() == KeyEvent.VK_RIGHT
                        || e.getKeyCode() == KeyEvent.VK_DOWN) {
                    int noOfSubtypes = ((Type) m_type.elementAt(m_currentType)).subtypes
                            .size();
                    // Stops at the last subtype of the current type. More panels than that are
                    // never used here.
                    if (m_currentSubtype < noOfSubtypes - 1) {
                        // select next, if possible
                        m_currentSubtype++;
                        ((InnerSubTypePanel) m_innerSubTypePanel
                                .elementAt(m_currentSubtype)).doSelect();

                        GraphType.this.firePropertyChange(SUBTYPE_CHANGED,
                                m_currentSubtype - 1, m_currentSubtype);
                        ((InnerSubTypePanel) m_innerSubTypePanel
                                .elementAt(m_currentSubtype)).requestFocus();
                    }
                }
            }
        }

        protected MultiLineLabel label;
        protected JNoTabToggleButton toggleButton;
        protected JPanel bottomPanel = new JPanel();
        protected JPanel buttonPanel = new JPanel();
        // Custom dark blue highlight color
        protected Color highlightColor = new Color(0, 0, 128);
        protected Color oldBackgroundColor;
        protected Color oldForegroundColor;
        protected InnerMouseAdapter mouse = null;
        protected InnerKeyAdapter keyAdapter = null;
    }

    class JNoTabToggleButton extends JToggleButton {

        // method override is required for disable focus
        // traversal for the toggle button for the graphsubtype panel
        public boolean isFocusTraversable() {
            return m_focusTraversable; // override the default which ignores the
            // flag
        }

        /**
         * Set true only while the button is selected, so Tab stops on the selected subtype alone.
         * The arrow keys move between subtypes.
         */
        public void setFocusTraversable(boolean value) {
            m_focusTraversable = value;
        }

        public AccessibleContext getAccessibleContext() {
            if (accessibleContext == null) {
                accessibleContext = new AccessibleJNoTabToggleButton();
            }
            return accessibleContext;
        }

        public void cleanUp() {
            accessibleContext = null;
        }

        /**
         * Accessibility support for the <code>JNoTabToggleButton</code>
         * class, reporting an unknown accessible role.
         */
        protected class AccessibleJNoTabToggleButton extends
                AccessibleJToggleButton {

            protected AccessibleJNoTabToggleButton() {
                super();
            }

            public AccessibleRole getAccessibleRole() {
                return AccessibleRole.UNKNOWN;
            }
        }

        // supports focus traversal access
        protected boolean m_focusTraversable = false;
    }

    class NoTabMultiLineLabel extends MultiLineLabel {
        // override so we can prevent tab traversal
        public boolean isFocusTraversable() {
            return false;
        }
    }

    class MyPainterButton extends PainterComponent {
        Painter _painter;

        public MyPainterButton(Painter painter) {
            super(painter);
            _painter = painter;
            setAlignmentX(LEFT_ALIGNMENT);
            setAlignmentY(TOP_ALIGNMENT);
        }

        public void setText(String str) {
            ((MyWrappingTextPainter) this._painter).setText(str);
            // The painter is set again after the text changes, so the component picks up the new
            // content before repaint and validate.
            setPainter(this._painter);
            repaint();
            validate();
        }

        public void updateUI() {
            // Nothing to update
        }

        /**
         * Returns the tool tip for this component.
         *
         * @return the tool tip for this component
         */
        public JToolTip createToolTip() {
            MultiLineToolTip tip = new MultiLineToolTip();
            tip.setComponent(this);
            return tip;
        }

        public void cleanUp() {
            setPainter(new NullPainter());
            this._painter = null;
        }
    }

    /**
     * Wrapping text painter that paints the stored text and shows the full
     * description as a multi-line tool tip when the text is truncated.
     * <p>
     */
    class MyWrappingTextPainter extends WrappingTextPainter {
        public MyWrappingTextPainter(TextWrapper wrapper, String str) {
            super(wrapper);
        }

        String text = "";

        public void setText(String str) {
            this.text = new String(str);
        }

        protected String getStringData(PaintContext context) {
            return new String(this.text);
        }

        /**
         * Sets the tool tip when the painted text is truncated, then paints
         * the text.
         */
        protected int paintText(PaintContext context, Graphics g,
                FontMetrics metrics, String text, int startX, int startY,
                int wrapWidth, float alignmentX, int mnemonicIndex) {
            // The painter ends truncated text with "...". Only then does the description get a
            // tool tip, and the tool tip is cleared otherwise.
            if (text.endsWith("...")) {
                // Built from m_toolTip, which holds the full subtype description, not the
                // truncated text being painted.
                StringBuilder stringBuffer = new StringBuilder(m_toolTip);

                int i;
                int index;
                int length = stringBuffer.length();
                int line;
                line = 1;
                // Break the tool tip at the next space after every 20 characters
                for (i = 20; i < length; i = index + 20) {
                    // Starting at character 20, searches for the next space and inserts a line
                    // break before it. The next search starts 20 characters past that break.
                    // length is not updated after inserts.
                    for (index = i + (line++) - 1; index < length; index++) {
                        if (stringBuffer.charAt(index) == ' ')
                            break;
                    }
                    if (index < length)
                        stringBuffer = stringBuffer.insert(index, '\n');
                }

                m_subtypeDescriptionLabel
                        .setToolTipText(stringBuffer.toString());
            } else
                m_subtypeDescriptionLabel.setToolTipText(null);

            return super.paintText(context, g, metrics, text, startX, startY,
                    wrapWidth, alignmentX, mnemonicIndex);
        }
    }

    /**
     * Custom UI for multi-line tool tips.
     */
    class MultiLineToolTipUI extends BasicToolTipUI {

        public void paint(Graphics g2d, JComponent c) {
            FontMetrics metrics = getToolkit().getFontMetrics(g2d.getFont());
            Dimension size = c.getSize();
            g2d.setColor(c.getBackground());
            g2d.fillRect(0, 0, size.width, size.height);
            g2d.setColor(c.getForeground());
            if (strs != null) {
                for (int i = 0; i < strs.length; i++) {
                    // Each baseline is one font height lower than the one before, 3 pixels in from
                    // the left.
                    g2d.drawString(strs[i], 3, (metrics.getHeight()) * (i + 1));
                }
            }
        }

        /**
         * Splits the tip at line breaks and caches the lines in strs for paint(), so paint draws
         * what the last size query found. For example, 3 lines with the widest 120 pixels and a
         * font 15 high give 126 x 49.
         */
        public Dimension getPreferredSize(JComponent c) {
            FontMetrics metrics = getToolkit().getFontMetrics(c.getFont());
            int maxWidth = 0;
            int lines = 0;
            int height;
            String tipText = ((JToolTip) c).getTipText();
            if (tipText == null) {
                tipText = "";
            }
            BufferedReader br = new BufferedReader(new StringReader(tipText));
            String line;
            int width;
            Vector v = new Vector();
            try {
                while ((line = br.readLine()) != null) {
                    width = SwingUtilities.computeStringWidth(metrics, line);
                    maxWidth = (maxWidth < width) ? width : maxWidth;
                    v.addElement(line);
                }

            } catch (IOException ex) {
                ex.printStackTrace();
            }
            lines = v.size();
            // An empty tip still reserves one line of height. paint() then draws only the
            // background.
            if (lines < 1) {
                strs = null;
                lines = 1;
            } else {
                strs = new String[lines];
                int i = 0;
                for (Enumeration e = v.elements(); e.hasMoreElements(); i++) {
                    strs[i] = (String) e.nextElement();
                }
            }
            height = metrics.getHeight() * lines;
            this.maxWidth = maxWidth;
            return new Dimension(maxWidth + 6, height + 4);
        }

        private String[] strs;

        private int maxWidth = 0;
    }

    /**
     * This class installs a custom multi-line tool tip.
     * <p>
     */
    class MultiLineToolTip extends JToolTip {

        MultiLineToolTip() {
            // We want multi-line tooltips for this component
            if (!(UIManager.getLookAndFeel() instanceof OracleLookAndFeel)) {
                // Under OracleLookAndFeel the look and feel's own tool tip UI is kept.
                setUI((javax.swing.plaf.ToolTipUI) new MultiLineToolTipUI());
            }
        }

    }

    private ResourceBundle rBundle = null;
    private JLabel m_graphTypeLabel;

    Font m_innerFont;

    /**
     * Starts at 2 until the first refreshCurrentType recomputes it, and getHeight uses it for all
     * panels.
     */
    protected int m_numLinesInName = 2;
    protected JList m_graphTypeList;
    protected MyPainterButton m_subtypeDescriptionLabel;
    protected JPanel m_subtypeDescriptionLabelPanel;
    protected JPanel m_graphSubtypeListPanel; // panel with the subtype
    // toggle buttons
    protected JPanel m_graphSubtypePanel;
    protected Subtype m_subtype;
    protected Vector m_type;
    /**
     * Kept index-aligned with m_innerSubTypePanel. Element i is the toggle button inside panel i.
     */
    protected Vector m_imageButton; // this image button is a convenience alias
    // for its non-tab toggle equivalent
    protected Vector m_innerSubTypePanel;
    protected ButtonGroup m_group;

    /**
     * Both are indices into m_type and into that type's subtypes list, not type or subtype IDs.
     */
    protected int m_currentType;
    protected int m_currentSubtype;
    protected JScrollPane m_graphTypeScrollPane;
    protected JScrollPane m_graphSubtypeScrollPane;
    protected String m_toolTip = null;

    protected boolean m_bHelpEnabled = true;
    protected HelpProvider m_helpProvider;
    protected String m_strHelpContextID;

    protected ComponentAdapter m_componentListener;
    protected ItemListener m_itemListener;
    protected CellRenderer m_cellRenderer = null;
    protected KeyStroke m_keyStroke = null;

    /**
     * Property names passed to firePropertyChange. Listeners must match these strings exactly.
     */
    public final static String DOUBLE_CLICK = "DoubleClickHappend";
    public final static String SUBTYPE_CHANGED = "SubtypeChanged";
    public final static String TYPE_CHANGED = "TypeChanged";
}
