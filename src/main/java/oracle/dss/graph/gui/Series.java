/*
 * Shows an editable table of per-series graph settings and writes edited cells back to a Graph.
 * _initialize reads the graph's series values into m_data and decides which columns exist. initAll
 * builds the SeriesJTable with an editor and renderer per column, and apply pushes to the graph
 * only the cells flagged in m_dataChanged. When the graph type supports it, row 0 is an All Series
 * row. SeriesJTable.tableChanged copies an edit of row 0 down into the series rows and rebuilds
 * row 0 after a series edit, with _flag and _flag2 keeping the two directions from retriggering
 * each other.
 */
package oracle.dss.graph.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageFilter;
import java.awt.image.ImageProducer;
import java.awt.image.RGBImageFilter;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.EventObject;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultCellEditor;
import javax.swing.FocusManager;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import oracle.adfdtinternal.model.dvt.util.gui.BIColorChoice;
import oracle.adfdtinternal.model.dvt.util.gui.FontButton;
import oracle.bali.ewt.graphics.ImageUtils;
import oracle.bali.ewt.model.ArrayTwoDModel;
import oracle.bali.ewt.model.TwoDModel;
import oracle.bali.ewt.util.WindowUtils;
import oracle.bali.share.util.IntegerUtils;
import oracle.dss.graph.Graph;
import oracle.dss.graph.GraphUtils;
import oracle.dss.graph.pfj.Attr;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.SeriesOutOfRangeException;
import oracle.dss.util.SliceOutOfRangeException;
import oracle.javatools.mt.annotation.CodeSharingSafe;

/**
 * <p>The Series class provides access to the Graph Wizard Series tab.
 */

public class Series extends   JPanel

{

	protected   Graph m_graph;

	/**
	 * Graph type captured by initAll. The GraphUtils support checks, setDataMarkerEnabled and
	 * apply read this cached value, while isCellEditable and the Pareto tests in _initialize ask
	 * the graph directly.
	 */
	protected   int m_graphType;

	/**
	 * Row labels of the table, one per row. When an All Series row exists its label sits at index
	 * 0 and series i sits at i + 1; for Pareto graphs the two rows are labelled Bar and Line.
	 */
	protected   String[]   m_seriesList;

	protected   int   m_seriesCount;

	protected   TableColumn   m_seriesline, m_color, m_marker, m_yAxis, m_type,m_fitline;

	protected   TableColumn m_typeLine, m_typeArea;

	/**
	 * Column-present flags set in _initialize. Each is true only when the constructor mask allows
	 * the column and the current graph supports it, and together they fix both the column count
	 * and which setup method initAll runs for each column position.
	 */
	protected   boolean   m_isLine , m_isLineType, m_isArea , m_isMarker , m_isDualY , m_isCombination, m_isFitline ;

	/**
	 * m_assignToY2 holds 1 for Y2 and 0 for Y1; any other value, such as a stored default of 2, is
	 * shown as Auto by _initialize.
	 */
	protected   int[] m_assignToY2;

	/**
	 * Per-row values read from the graph in _initialize, indexed like table rows, so series i is
	 * stored at i plus the All Series offset and index 0 holds the graph defaults when that row
	 * exists.
	 */
	protected   Integer[] m_lineWidth, m_markerType, m_markerShape,  m_fitlineType;

	protected Color[] m_seriesColor;

	protected Integer[] m_lineType, m_areaType;

	/**
	 * Current All Series value of each column. Each is read from row 0 at the end of initAll and
	 * replaced in tableChanged whenever row 0 is set or rebuilt; apply converts them into the
	 * graph's default series settings.
	 */
	protected   Object    m_defaultMarkerShape, m_defaultColor, m_defaultLineWidth, m_defaultYAxis, m_defaultMarkerType, m_defaultFitline;

	protected Object m_defaultLineType, m_defaultAreaType;

	/**
	 * Table contents, rows by columns, with column 0 holding the row labels. The
	 * JTable(Object[][], Object[]) model reads and writes this array directly, so setValueAt on
	 * the table changes it and fires a single-cell update.
	 */
	protected   Object[][]  m_data;

	/**
	 * True for a cell whose value apply must write. tableChanged sets it on each single-cell
	 * update and clears it on the series rows it overwrites from row 0, so those propagated values
	 * reach the graph through the default rather than one by one.
	 */
	protected   boolean[][]  m_dataChanged;

	/**

	 * Constructor for the class.

	 */

	public Series(Graph graph, int mask)
	{
		// The mask must be applied before initAll, because _initialize reads the column flags that
		// _excludeColumns clears.
		m_graph = graph;
		setLayout(new BorderLayout());
		_excludeColumns(mask);
		initAll();
	}

	/**

	 * Constructor for the class.

	 */

	public Series(Graph graph, int mask, String accessibleName)
	{
		this(graph, mask);
		// m_table exists only after initAll has run through the other constructor, so the
		// accessible name can only be set here.
		m_table.getAccessibleContext().setAccessibleName(accessibleName);
	}


	/**

	 * Overriden to make it to use newly set Locale of Graph object.

	 * @param IN Locale object that is set

	 */

	public void setLocale(Locale loc)
	{
		// Reloads the bundle and number format for the new locale. Labels already placed in the
		// table, including m_auto and the Y axis labels, are only re-read when _initialize runs
		// again, for example from setGraph.
		super.setLocale(loc);
		updateResourceBundle(loc);
	}

	/**

	 * set the selected series.

	 * @param int value of the series.

	 */
	public void setSelectedSeries(int series)
	{
		// Takes a series index counted from 0 and turns it into a table row by skipping the All
		// Series row when it exists, so series 2 becomes row 3. Selection is set on both the row
		// and the column models, making the label cell of that row the anchor, and then the row is
		// scrolled into view. Indices at or beyond the row count are ignored.
		int rowCount = m_table.getRowCount();
		if( series >= rowCount)
			return ;

		m_table.setCellSelectionEnabled(true);
		if (_isAllSeriesSupported())
			series = series + 1;

		m_table.getSelectionModel().setSelectionInterval(series,series);
		m_table.getColumnModel().getSelectionModel().setSelectionInterval(0,0);
		Rectangle rowRect = m_table.getCellRect(series, 0, false);
		m_table.scrollRectToVisible(rowRect);
	}

	/**

	 * Get the selected series.

	 * @return int value of the series.

	 */

	public int getSelectedSeries()
	{
		// Returns the selected row as JTable counts it. When an All Series row exists, that row is
		// 0 and series rows start at 1. The result is -1 when there is no table, for example after
		// cleanUp.
		if (m_table != null)
			return m_table.getSelectedRow();
		return -1;
	}

	/**
	 * Initializes the GUI for the Series Tab.
	 */
	private void initAll()
	{
		// The bundle must load first because _initialize reads its labels. m_graphType must be set
		// before _initialize because the column support checks use it. A GraphTypeConverterAdapter
		// is installed only when the graph has none.
		updateResourceBundle(m_graph.getLocale());
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		if(m_graph.getGraphTypeConverter() == null)
		{
			GraphTypeConverterAdapter graphTypeConverterAdapter = new GraphTypeConverterAdapter();
			m_graph.setGraphTypeConverter(graphTypeConverterAdapter);
			graphTypeConverterAdapter.setLocale(m_graph.getLocale());
		}
		m_graphType = m_graph.getGraphType();
		_initialize();
		// The table is built over m_data and m_names as filled by _initialize. A row height of 24
		// and no auto-resize let the fixed column widths chosen by the setup methods hold.
		m_table = new SeriesJTable(m_data, m_names);

		m_table.setName("SeriesTable");
		m_table.setRowHeight(24);
		m_table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);


		// Adding Key Bindings for Edit

		 editAction = new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Space and F2 start editing at the anchor cell of the row and column selection,
				// then move focus into the editor, or back to the table when no editor opened.
				// editCellAt goes through SeriesJTable, which refuses to edit while editorFocus is
				// false.
				ListSelectionModel  rsm = m_table.getSelectionModel();
				int anchorRow = rsm.getAnchorSelectionIndex();
				ListSelectionModel csm = m_table.getColumnModel().getSelectionModel();
				int anchorColumn = csm.getAnchorSelectionIndex();
				m_table.editCellAt(anchorRow, anchorColumn);
				Component editor = m_table.getEditorComponent();
				if (editor != null)
					editor.requestFocus();
				else
					m_table.requestFocus();
			}
		};

		m_table.registerKeyboardAction(editAction,
				KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0),
				JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		m_table.registerKeyboardAction(editAction,
				KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0),
				JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

		Object actionKey = new Object();
		AbstractAction ignoreKeyAction = new AbstractAction()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Enter on the table is redirected. When the root pane has a default button, focus
				// moves to it and a synthetic Enter key press is sent to the table's parent; with
				// no default button the key does nothing here.
				if (getRootPane().getDefaultButton() != null)
				{
					getRootPane().getDefaultButton().requestFocus();
					m_table.getParent().dispatchEvent(new KeyEvent(m_table,KeyEvent.KEY_PRESSED,System.currentTimeMillis(),0,KeyEvent.VK_ENTER, KeyEvent.CHAR_UNDEFINED));
				}
			}
		};
		// Enter behaves like Ok
		m_table.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0),
				actionKey);
		m_table.getActionMap().put(actionKey, ignoreKeyAction);
		// Column positions are taken in the same order _initialize filled the data columns: color,
		// graph as, area type, line type, line width, marker, Y axis, fitline. This keeps each
		// editor on the values under its header, and changing one order without the other would
		// put editors on the wrong data.
		_setupItemColumn();

		int column = 0;
		if (m_colorColumn)
		{
			column++;
			m_color = m_table.getColumnModel().getColumn(column);
			_setupColorColumn(column);
		}

		if (m_isCombination)
		{
			column++;
			m_type = m_table.getColumnModel().getColumn(column);
			_setupMarkerTypeColumn(column);
		}

		if (m_isArea)
		{
			column++;
			m_typeArea = m_table.getColumnModel().getColumn(column);
			_setupAreaTypeColumn(column);
		}


		if (m_isLineType)
		{
			column++;
			m_typeLine = m_table.getColumnModel().getColumn(column);
			_setupLineTypeColumn(column);

		}


		if (m_isLine)
		{
			column++;
			m_seriesline = m_table.getColumnModel().getColumn(column);
			_setupLineWidthColumn(column);
		}

		if (m_isMarker)
		{
			column++;
			m_marker = m_table.getColumnModel().getColumn(column);
			_setupMarkerShapeColumn(column);
		}

		if (m_isDualY)
		{
			column++;
			m_yAxis = m_table.getColumnModel().getColumn(column);
			_setupAssignToY2Column(column);
		}

		if (m_isFitline)
		{
			column++;
			m_fitline = m_table.getColumnModel().getColumn(column);
			_setupFitlineColumn(column);
		}


		// The preferred size is the table plus its header plus 5 pixels each way, so the scroll
		// pane needs no bars at that size.
		m_scrollPane = new JScrollPane(m_table);
		add(m_scrollPane);

		m_scrollPane.setPreferredSize
		(new Dimension(m_table.getPreferredSize().width+5,m_table.getPreferredSize().height + m_table.getTableHeader().getPreferredSize().height+5));
		setPreferredSize( m_scrollPane.getPreferredSize() );

		m_componentListener = new ComponentAdapter()
		{
			public void componentResized(ComponentEvent e)
			{
				// Widens or heightens the maximum size by a scrollbar's thickness when the panel
				// is smaller than the scroll pane wants in the other direction. For example, with
				// a preferred size of 300 by 200 and a panel 250 wide and 150 high, the limit
				// becomes 300 plus the vertical bar width by 200 plus the horizontal bar height.
				// The preferred size follows, and revalidate lays out again.
				int w = m_scrollPane.getPreferredSize().width;
				int h = m_scrollPane.getPreferredSize().height;

				// Add vertical scrollbar if and only if the panel height is less than scroll pane's preferred height.
				int maxWidth = (getHeight() < h) ? w + m_scrollPane.getVerticalScrollBar().getPreferredSize().width : w;
				// Add horizontal scrollbar if and only if the panel width is less than scroll pane's preferred width.
				int maxHeight = (getWidth() < w) ? h + m_scrollPane.getHorizontalScrollBar().getPreferredSize().height : h;

				setMaximumSize(new Dimension(maxWidth, maxHeight));
				setPreferredSize(getMaximumSize());

				// revalidate so that the scrollbars are shown or hidden
				revalidate();
			}
		};
		addComponentListener(m_componentListener);

		// this listener gives focus to the table whenever
		//this panel is reached by tabbing and table has
		//focus every time.
		 m_focusListener = new FocusListener()
		{
			public void focusGained(FocusEvent e)
			{
				m_table.requestFocus();
			}

			public void focusLost(FocusEvent e){}
		};
		addFocusListener(m_focusListener);
		// With an All Series row the index -1 becomes row 0, so that row is selected; otherwise -1
		// is passed on to the selection models unchanged.
		setSelectedSeries(-1);

		// Each row 0 value is saved as the column default before the loop below may blank row 0.
		// The loop then checks each data column: a column whose series differ gets a blank All
		// Series cell, and an automatic pattern keeps its Auto cell. Writing "" into row 0 fires
		// tableChanged, which returns early for a blank row 0, so nothing is copied into the
		// series rows.
		if (_isAllSeriesSupported())
		{
			if (m_colorColumn)
				m_defaultColor = m_table.getValueAt(0,m_colorCol);
			if (m_isCombination)
				m_defaultMarkerType = m_table.getValueAt(0,m_markerTypeCol);

			if (m_isMarker)
				m_defaultMarkerShape = m_table.getValueAt(0,m_markerShapeCol);

			if (m_isArea)
				m_defaultAreaType = m_table.getValueAt(0,m_areaTypeCol);

			if (m_isLineType)
				m_defaultLineType = m_table.getValueAt(0,m_lineTypeCol);

			if (m_isLine)
				m_defaultLineWidth = m_table.getValueAt(0,m_lineCol);

			if (m_isDualY)
				m_defaultYAxis = m_table.getValueAt(0,m_yAxisCol);

			if (m_isFitline)
				m_defaultFitline = m_table.getValueAt(0,m_fitlineCol);

			int value;
			// Starts at 1 to skip the label column.
			for (int i  = 1 ;i < m_table.getColumnCount() ;i++)
			{
				value = _areSeriesSameValueOrAuto(i);

				// An automatic color pattern turns on the Automatic choice of autoColor, which
				// ColorRenderer reads to show Auto for a null row 0; such a null cell is left as
				// it is.
				if (i == m_colorCol)
				{
					if (value == AUTOMATIC)
						autoColor.setAutomaticSelected(true);
					if (m_table.getValueAt(0, m_colorCol) == null && value == AUTOMATIC )
						continue;
				}

				else if (i == m_yAxisCol)
				{
					// An automatic axis pattern keeps the Auto label in row 0. When every series
					// shares one axis, the Auto label no longer describes the rows and row 0 is
					// blanked.
					if ( (value == AUTOMATIC) && (m_table.getValueAt(0, m_yAxisCol).equals(m_auto)) )
						continue;
					if ( (value == SAME) && (m_table.getValueAt(0, m_yAxisCol).equals(m_auto)) )
						m_table.setValueAt("", 0, i);
				}
				else if (i == m_markerTypeCol)
				{
					if (value == AUTOMATIC && m_table.getValueAt(0, m_markerTypeCol).equals(m_auto))
						continue;
				}
				else if (i == m_markerShapeCol)
				{
					// Marker shape -1 in row 0 is the Auto value, kept when the series follow the
					// looped shapes.
					if (value == AUTOMATIC && Integer.parseInt(m_table.getValueAt(0, m_markerShapeCol).toString()) == AUTOMATIC )
						continue;
				}

				// BLANK means at least two series differ, so row 0 shows no value.
				if (value == BLANK)
						m_table.setValueAt("", 0, i);
			}
		}
		// _setupMarkerShapeColumn may have written row 0 of the marker column, which tableChanged
		// then marked as edited. Clearing the flag keeps apply from writing that setup value as a
		// new default unless the user changes it.
		if (m_isMarker)
		   m_dataChanged[0][m_markerShapeCol] = false;


		// Drops any Escape binding registered on this panel with registerKeyboardAction.
		unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0));
	}

	/**

	 * Sets the graph to <i>graph</i>, and reinitialize the GUI based on <i>graph</i>.

	 */

	public void setGraph(Graph graph)
	{
		// Rebuilds the whole tab for a new graph. Column indices go back to -1 first because the
		// setup methods only assign indices for columns that exist. A stale index would make
		// tableChanged, getCellEditor and the renderers treat an absent column as present.
		m_graph = graph;
		removeAll();
		m_table = null;
		removeComponentListener(m_componentListener);
		//reset the column indices for the new graph type
		m_colorCol = -1;
		m_lineCol = -1;
		m_markerTypeCol = -1;
		m_markerShapeCol = -1;
		m_fitlineCol = -1;
		m_yAxisCol = -1;
		m_lineTypeCol = -1;
		m_areaTypeCol = -1;
		initAll();
	}

	/**
	 * Enables or disables markers on the graph (if the graph type selected
	 * supports markers).
	 *
	 * @param b  true = enable markers false = disable markers.
	 * @see Series#isDataMarkerEnabled
	 */

	public void setDataMarkerEnabled(boolean b)
	{
		// Graph types 61 through 66 keep markers enabled whatever b is. The flag drives
		// MarkerShapeRenderer and isCellEditable, so a repaint is only needed when the marker
		// column is shown.
		if(((m_graphType >= 61) && (m_graphType <= 64)) ||
				((m_graphType >= 65) && (m_graphType <= 66)))
			m_showDataMarker = true;
		else
			m_showDataMarker = b;

		if (m_isMarker)
			repaint();
	}

	/**
	 * Returns true if markers are enabled.
	 *
	 * @return  true  enable markers false = disable markers.
	 * @see Series#setDataMarkerEnabled
	 * @see Series#isDataMarkerEnabled
	 */

	public boolean isDataMarkerEnabled()
	{
		return m_showDataMarker;
	}

	/**
	 * Clean up listeners.
	 */
	public void cleanUp()
	{
		// Detaches listeners, key bindings, editors and renderers and drops the references to
		// them. It uses m_table and m_scrollPane directly, so initAll must have run before it.
		// Afterwards m_table is null, so it must not be called again without a new initAll.
		removeComponentListener(m_componentListener);
		m_componentListener = null;

		removeFocusListener(m_focusListener);
		m_focusListener = null;

		m_table.getInputMap().clear();
		m_table.getActionMap().clear();
		m_table.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0));
		m_table.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0));

		editAction = null;

		if (markers != null)
		{
			m_marker.setCellEditor(null);
			markers.cleanUp();
			markers = null;
		}

		if (yAxis != null)
		{
			m_yAxis.setCellEditor(null);
			yAxis.cleanUp();
			yAxis = null;

			m_yAxis.setCellRenderer(null);
			yAxisLabelRenderer = null;
		}

		if (fitline != null)
		{
			m_fitline.setCellEditor(null);
			fitline.cleanUp();
			fitline = null;

			m_fitline.setCellRenderer(null);
			fitlineLabelRenderer = null;
		}


		if (type != null)
		{
			m_type.setCellEditor(null);
			type.cleanUp();
			type = null;

			m_type.setCellRenderer(null);
			typeLabelRenderer = null;
		}

		if (m_colorColumn)
		{
			m_color.setCellEditor(null);
			colorEditor = null;

			m_color.setCellRenderer(null);
			colorRenderer.cleanUp();
			colorRenderer = null;
		}

		if (item != null)
		{
			item.setCellRenderer(null);
			itemLabelRenderer = null;
		}


		m_scrollPane.setViewportView(null);
		m_table = null;
	}
	/**
	 *
	 * This method is used to set the color palette for this color choice to
	 * <i>colorPalette</i>.
	 *
	 * @param colors  The color list of color palette
	 * @see Series#setColorPalette
	 * @see Series#getColorPalette
	 *
	 */

	public void setColorPalette(Color[][] colors)
	{
		 // A null array clears m_bColorPaletteSet and the model; otherwise the array is converted
		 // to an ArrayTwoDModel. The flag is read by _setupColorColumn and by ColorEditor when it
		 // extends the palette. An existing series color button gets the new model at once, while
		 // the All Series autoColor chooser is not touched here.
		 m_colors = colors;
		 if(m_colors != null)
		 {
			m_colorPalette = FontButton.getArrayTwoDModel(m_colors);
			m_bColorPaletteSet = true;
		 }
		 else
		 {
			 m_bColorPaletteSet = false;
			 m_colorPalette = null;
		 }
		if(button != null)
		{
			// The selected color in the palette must be set the first color in the
			// palette. No need to reset it back later since the stored palette must not
			// be modified.
			button.setSelectedColor((Color) button.getColorPalette().getData(0, 0));
			button.setColorPalette(m_colorPalette);
		}
	}

	/**
	 * Returns the color palette used by the color column.
	 *
	 * @see Series#setColorPalette
	 * @see Series#getColorPalette
	 */

	public Color[][] getColorPalette()
	{
		// The explicitly set array comes first. If there is none, the series color button's
		// palette is converted back to an array. Otherwise the default palette of FontButton is
		// returned.
		if (m_colors != null)
			return m_colors;
		if(button != null)
			return FontButton.getColorArray(button.getColorPalette());

		return FontButton.getDefaultColorArray();

	}

	/**
	 * This method is used to set the color palette for this color choice to
	 * <i>model</i>.
	 *
	 * @param model the color palette
	 * @see Series#setColorPalette
	 * @see Series#getColorPalette
	 *
	 */
	public void setColorPalette(ArrayTwoDModel model)
	{
		// Takes the model directly, so getColorPalette keeps returning any array set earlier
		// through the other overload.
		if(model == null)
			m_bColorPaletteSet = false;
		else
			m_bColorPaletteSet = true;
		m_colorPalette = model;
		if(button != null)
		{
			button.setSelectedColor((Color)button.getColorPalette().getData(0, 0));
			button.setColorPalette(m_colorPalette);
		}
	}

	/**
	 * Strings longer than 30 characters keep their first 26 and end in "...)", which gives exactly
	 * 30 characters and keeps a closing parenthesis as in the "Y1(title)" labels. For example, a
	 * 40 character label becomes 26 characters plus "...)". A null value is returned unchanged.
	 */
	private String _truncateText(String t)
	{
		if (t == null)
		{
			return t;
		}
		String str = new String(t);
		int length = 30;
		if (str.length() > length)
			str = str.substring(0,length-4) + "...)";
		return str;
	}

	// needed by the default row of the marker shape column.

	String _getMarkerShape(int shape)
	{
		// Maps shapes 1 to 6 to localized names in the same order as m_icons, so shape 3 gives
		// Diamond and icon m_icons[2]. Any other value, including 0 and -1, gives None. The
		// renderers use it for accessible names.
		String str = rBundle.getString("None");
		switch (shape)
		{
		case 1 : str = rBundle.getString("Square");
		break;
		case 2 : str = rBundle.getString("Circle");
		break;
		case 3 : str = rBundle.getString("Diamond");
		break;
		case 4 : str = rBundle.getString("Plus");
		break;
		case 5 : str  = rBundle.getString("Triangle Down");
		break;
		case 6 : str  = rBundle.getString("Triangle Up");
		break;
		}
		return str;
	}

	/**
	 * Turns a localized graph-as label back into its marker type code, from Default 0 through
	 * CenteredSteppedLine 6, matching _getMarkerTypeString. An unknown string, such as a blank
	 * cell, gives 0. Callers compare the result with 1 and 3 to find bar and area series.
	 */
	int _getMarkerType(String str)
	{
		int type = 0;
		if (str.equals(rBundle.getString("Default")))
			type  = 0;

		else if (str.equals( rBundle.getString("SeriesBar")))
			type = 1;

		else if (str.equals(rBundle.getString("SeriesLine")))
			type  = 2;

		else if (str.equals(rBundle.getString("SeriesArea")))
			type  = 3;

		else if (str.equals(rBundle.getString("CurveLine")))
			type  = 4;

		else if (str.equals(rBundle.getString("SteppedLine")))
			type = 5;

		else if (str.equals( rBundle.getString("CenteredSteppedLine") ))
			type = 6;

		return type;
	}

	/**
	 * Inverse of _getMarkerType for codes 0 to 6; any other code falls back to Default.
	 */
	String _getMarkerTypeString(int type)
	{
		switch (type)
		{
			case 0:
				return rBundle.getString("Default");
			case 1:
				return rBundle.getString("SeriesBar");
			case 2:
				return rBundle.getString("SeriesLine");
			case 3:
				return rBundle.getString("SeriesArea");
			case 4:
				return rBundle.getString("CurveLine");
			case 5:
				return rBundle.getString("SteppedLine");
			case 6:
				return rBundle.getString("CenteredSteppedLine");
			default:
				return rBundle.getString("Default");
		}
	}

	int _getAreaType( String str )
	{
		int type = 0 ;
		if (str.equals(rBundle.getString("CurveLine")))
			type  = 4;
		return type;
	}

	String _getAreaTypeString(int type)
	{
		switch (type)
		{
			case 7:
			 	return rBundle.getString("CurveArea");
			default:
				 	return rBundle.getString("SeriesArea");
		}
	}

	/**
	 * Converts a marker type code to a position in the Line Type list: 4 to 1, 5 to 2, 6 to 3,
	 * anything else 0. This matches the switch that fills that column in _initialize.
	 */
	int _getLineType(int  markerType)
	{
		int type = 0;
		switch (markerType)
		{

			case 4:
				type = 1 ;
				break;

			case 5:
				type = 2 ;
				break;

			case 6:
				type = 3 ;
			break;
		}
		return type;
	}

	/**
	 * Unlike the int overload, this returns a marker type code (4, 5 or 6), not a list position;
	 * any other label, including the plain line label, gives 0. apply passes the result to
	 * setMarkerType and setDefaultMarkerType.
	 */
	int _getLineType( String str )
	{
			int type = 0 ;
			if (str.equals(rBundle.getString("CurveLine")))
				type  = 4;

			else if (str.equals(rBundle.getString("SteppedLine")))
				type = 5 ;

			else if (str.equals( rBundle.getString("CenteredSteppedLine") ))
				type = 6;

			return type;
	}

	/**
	 * Takes marker type codes 4 to 6, the values returned by the String overload of _getLineType;
	 * every other code is shown as the plain line label.
	 */
	String _getLineTypeString(int type)
	{
		switch (type)
		{
			case 4:
					return rBundle.getString("CurveLine");
			case 5:
				 return rBundle.getString("SteppedLine");
			case 6:
				 return rBundle.getString("CenteredSteppedLine");
			default:
						return rBundle.getString("SeriesLine");
		}
	}

	/**
	 * Maps the fitline labels to codes: None 0, Linear 1, Logarithmic 5, Exponential 8. These are
	 * the codes _initialize shows, and an unknown label gives 0.
	 */
	int _getFitlineType(String str)
	{
		int type = 0;
		if (str.equals(rBundle.getString("None")))
			type = 0;
		else if (str.equals(rBundle.getString("Linear")))
			type = 1;
		else if (str.equals( rBundle.getString("Logarithmic") ))
			type = 5;
		else if (str.equals( rBundle.getString("Exponential") ))
			type = 8;

		return type;
	}


	/**
	 * Each set bit hides columns: 1 color, 2 both line width and line type, 4 marker shape, 0x10 Y
	 * axis, 0x20 graph as, 0x40 fitline. For example, a mask of 0x21 hides color and graph as.
	 */
	private void _excludeColumns(int mask)
	{
		if ((mask & 1) == 1)
		{
			m_colorColumn = false;
		}
		if ((mask & 2) == 2)
		{
			m_lineColumn = false;
			m_lineTypeColumn = false;
		}
		if ((mask & 4) == 4)
		{
			m_markerShapeColumn = false;
		}
		if ((mask & 0x10) == 0x10)
		{
			m_yAxisColumn = false;
		}
		if ((mask & 0x20) == 0x20)
		{
			m_markerTypeColumn = false;
		}
		if ((mask & 0x40) == 0x40)
		{
			m_fitlineColumn = false;
		}
	}

	/**
	 * Column 0 holds the row labels. Its fixed width is the widest of the header text and every
	 * row label in the table font, plus 10 pixels of padding.
	 */
	private void _setupItemColumn()
	{
		item = m_table.getColumnModel().getColumn(0);
		int length ;
		length = getToolkit().getFontMetrics(m_table.getFont()).stringWidth(m_names[0]);

		for (int i = 0; i < m_seriesList.length; i++)
		{
			int newLength = getToolkit().getFontMetrics(m_table.getFont()).stringWidth(m_seriesList[i]);
			if (newLength > length)
				length = newLength;
		}

		length = length + 10;
		item.setPreferredWidth(length);
		item.setMinWidth(item.getPreferredWidth());
		item.setMaxWidth(item.getPreferredWidth());
		item.setResizable(false);
		itemLabelRenderer = new LabelRenderer();
		item.setCellRenderer(itemLabelRenderer);
	}

	// Set up Resource Bundle for i18n support.
	private void updateResourceBundle(Locale loc)
	{
		// for global language support
		if(loc != null)
		{
			// A null locale falls back to the default locale for both the bundle and the number
			// format. Two fraction digits are fixed either way.
			rBundle = ResourceBundle.getBundle("oracle.dss.graph.gui.resource.GraphGUIBundle",loc);
			m_numFormat = NumberFormat.getNumberInstance(loc);
		}
		else
		{
			rBundle = ResourceBundle.getBundle("oracle.dss.graph.gui.resource.GraphGUIBundle");
			m_numFormat = NumberFormat.getNumberInstance();
		}
		m_numFormat.setMinimumFractionDigits(2);
		m_numFormat.setMaximumFractionDigits(2);
	}

	private void _setupAreaTypeColumn(int column)
	{
	}


	private void _setupLineWidthColumn(int column)
	{
		// The series rows edit with lineWidth. Row 0 gets defaultLineCellEditor, built on
		// lineWidthNone, whose extra first entry "0" means None; getCellEditor picks between the
		// two by row.
		m_lineCol = column;

		lineWidth = new LineWidthWithBlank();

		lineWidth.setCellColor(Color.black);

		final LineWidthWithBlankAndNone lineWidthNone = new LineWidthWithBlankAndNone();
		lineWidthNone.setCellColor(Color.black);

		// Without data lines, row 0 starts as None and m_lineNone disables the series line cells.
		// Through tableChanged, this write also copies "0" into every series row when an All
		// Series row exists.
		if (!m_graph.isLineDataLineDisplayed())
		{
			m_table.setValueAt(Integer.toString(0), 0, m_lineCol);
			m_lineNone = true;
		}
		else
			m_lineNone = false;

		ItemListener itemListener1 = new ItemListener()
		{
			public void itemStateChanged(ItemEvent e)
			{
				// Reacts only while the popup of the All Series combo is open, so values set by
				// the editor's setValue do not trigger it. Picking None takes "0" out of the
				// series marker combo once, tracked by m_noneMissingInMarkerRows, so series cannot
				// choose no marker while there is no line. Picking a width puts "0" back.
				if (e.getStateChange() == ItemEvent.SELECTED)
				{
					if (lineWidthNone.isPopupVisible())
					{
						if (lineWidthNone.getSelectedIndex() == 0)
						{
							if (m_markerShapeCol > -1 && !m_noneMissingInMarkerRows)
							{
								markers.removeItemAt(0);
								m_noneMissingInMarkerRows = true;
							}
							m_lineNone = true;

							//without a line, markers set to none get their looped shape back
							if (m_markerShapeCol > -1)
							{
							// A None marker in row 0 becomes -1, Auto.
							String strTemp = m_table.getValueAt(0,m_markerShapeCol).toString();
							if (strTemp.equals("0"))
								m_table.setValueAt(Integer.toString(-1), 0, m_markerShapeCol);
							else if (strTemp.equals(""))
							{
								// When row 0 is blank, each series row set to no marker gets the
								// looped shape ((i - 1) % 6) + 1, so row 1 gets 1, Square, and row
								// 7 gets 1 again. The All Series default becomes -1 and is marked
								// for apply.
								for (int i = 1; i < m_table.getRowCount(); i++)
								{
									int tmpShape = Integer.parseInt(m_table.getValueAt(i, m_markerShapeCol).toString());
									if (tmpShape == 0)
									{
										m_table.setValueAt(Integer.toString(((i-1) % 6)+1), i, m_markerShapeCol);
										m_dataChanged[i][m_markerShapeCol] = false;
									}
									m_defaultMarkerShape = -1;
									m_dataChanged[0][m_markerShapeCol] = true;
								}
							}
							}
							repaint();
						}
						else
						{
							if (m_noneMissingInMarkerRows)
							{
								markers.insertItemAt(Integer.toString(0), 0);
								m_noneMissingInMarkerRows = false;
							}
							m_lineNone = false;

						}
					}
				}
			}
		};

		lineWidthNone.addItemListener(itemListener1);
		LineWidthCellRenderer lineWidthRenderer = new LineWidthCellRenderer(true);
		lineWidth.setRenderer(lineWidthRenderer);
		// defaultLineCellEditor is not attached to the column; SeriesJTable.getCellEditor returns
		// it for row 0.
		defaultLineCellEditor = new ComboBoxCellEditor(lineWidthNone);
		m_seriesline.setCellEditor(new ComboBoxCellEditor(lineWidth));

		LineWidthRenderer renderer = new LineWidthRenderer(true);
		m_seriesline.setCellRenderer(renderer);
		m_seriesline.setPreferredWidth(80);
		m_seriesline.setMinWidth(m_seriesline.getPreferredWidth());
		m_seriesline.setMaxWidth(m_seriesline.getPreferredWidth());
		m_seriesline.setResizable(false);
	}

	private boolean isAnyMarkerRowNone()
	{
		// True when any series row (row 0 excluded) has marker shape 0; false when there is no
		// marker column. Every row is scanned even after a match.
		boolean bReturn = false;
		if (m_markerShapeCol > -1)
		{
			for (int i = 1; i < m_table.getRowCount(); i++)
			{
				int tmpShape = Integer.parseInt(m_table.getValueAt(i, m_markerShapeCol).toString());
				if (tmpShape == 0)
					bReturn = true;
			}
		}
		return bReturn;
	}

	private boolean isAnyLineRowNone()
	{
		// The same scan over the line width column: true when any series row has width 0. The
		// defaultmarkers listener uses it so that no series is left with neither a marker nor a
		// line.
		boolean bReturn = false;
		if (m_lineCol > -1)
		{

			for (int i = 1; i < m_table.getRowCount(); i++)
			{
				int tmpLine = Integer.parseInt(m_table.getValueAt(i, m_lineCol).toString());
				if (tmpLine == 0)
					bReturn = true;
			}
		}
		return bReturn;
	}

	private void _setupColorColumn(int column)
	{
		// button edits series colors, while autoColor edits row 0 through defaultColorEditor. Only
		// autoColor allows the Automatic choice, whose selected state ColorRenderer and
		// tableChanged read. A palette set earlier through setColorPalette is applied to button
		// only. The width fits the header or the Auto label, whichever is wider, plus 10 pixels.
		m_colorCol = column;
		button = new BIColorChoice();
		button.setCustomColorsEnabled(m_graph.isCustomColorsEnabled());

		if(m_bColorPaletteSet)
			button.setColorPalette(m_colorPalette);
		colorEditor = new ColorEditor(button);
		m_color.setCellEditor(colorEditor);
		autoColor = new  BIColorChoice();
		autoColor.setCustomColorsEnabled(m_graph.isCustomColorsEnabled());
		autoColor.setAutomaticAllowed( true );
		autoColor.setAutomaticSelected(false);
		autoColor.setSelectedColor(Color.red);
		autoColor.setLocale(m_graph.getLocale());
		defaultColorEditor  = new ColorEditor(autoColor);
		colorRenderer = new ColorRenderer(true);
		m_color.setCellRenderer(colorRenderer);
		int length = Math.max(getToolkit().getFontMetrics(m_table.getFont()).stringWidth(m_names[column]),
				getToolkit().getFontMetrics(m_table.getFont()).stringWidth(m_auto));
		m_color.setPreferredWidth(length + 10 );
		m_color.setMinWidth(m_color.getPreferredWidth());
		m_color.setMaxWidth(m_color.getPreferredWidth());
		m_color.setResizable(false);
	}


	private void _setupMarkerShapeColumn(int column)
	{

		m_markerShapeCol = column;
		// With markers hidden on a graph that supports lines, the first editable row shows None:
		// row 0, or row 1, the line row, for Pareto.
		if ((!m_graph.isMarkerDisplayed() && _isLineSupported()) )
		{
			if (!m_isPareto)
				m_table.setValueAt(Integer.toString(0), 0, column);
			else
				m_table.setValueAt(Integer.toString(0), 1, column);
		}

		// markers edits the series rows and defaultmarkers edits row 0 through
		// defaultMarkerCellEditor.
		markers = new LightCombo();
		defaultmarkers = new LightCombo();

		ItemListener itemListener1 = new ItemListener()
		{
			public void itemStateChanged(ItemEvent e)
			{
				if (e.getStateChange() == ItemEvent.SELECTED)
				{
					// Picking None in the All Series marker popup while some series has no line
					// sets row 0 of the line column to width 3, which tableChanged copies to every
					// series. m_lineNone is also cleared, so no series is left with neither marker
					// nor line.
					if (defaultmarkers.isPopupVisible())
					{
						Object item = defaultmarkers.getSelectedItem();
						if (item != null && !item.equals("") )
						{
							int itemVal = Integer.parseInt(item.toString());
							if (itemVal == 0)
							{
								if (isAnyLineRowNone())
								{
									m_table.setValueAt(Integer.toString(3), 0, m_lineCol);
									m_lineNone = false;
									repaint();
								}
							}
						}
					}
				}
			}
		};
		defaultmarkers.addItemListener(itemListener1);

		// Only the All Series combo offers -1, shown as Auto.
		defaultmarkers.addItem(Integer.toString(-1));

		// Adds shapes 0 to 6 as strings. For a dot graph type with no series at shape 0, 0 is left
		// out of both combos. Otherwise the series combo gets 0 only when data lines are shown,
		// and m_noneMissingInMarkerRows records its absence. For example, a non-dot graph without
		// data lines gives markers 1 to 6 and defaultmarkers -1, 0 and 1 to 6.
		for (int i = 0; i < 7; i++)
			if (!(i == 0 && !m_isMSNone && GraphUtils.isDotType(m_graphType)))
			{
				if (i == 0)
				{
					//We must make sure that we don't have a "0" in the marker combobox unless there is a line.
					if (m_graph.isLineDataLineDisplayed())
					{
						m_noneMissingInMarkerRows = false;
						markers.addItem(Integer.toString(i));
					}
					else
						m_noneMissingInMarkerRows = true;
				}
				else
					markers.addItem(Integer.toString(i));

				defaultmarkers.addItem(Integer.toString(i));
			}
		// m_isMSNone was set by _initialize when a series had shape 0 and is only needed for the
		// check above.
		m_isMSNone = false;

		MarkerShapeEditor editor = new MarkerShapeEditor();
		MarkerShapeEditor defaultEditorRenderer = new MarkerShapeEditor();

		markers.setRenderer(editor);
		defaultmarkers.setRenderer(defaultEditorRenderer);
		defaultMarkerCellEditor = new ComboBoxCellEditor(defaultmarkers);

		m_marker.setCellEditor( new  ComboBoxCellEditor( markers ) );
		MarkerShapeRenderer renderer = new MarkerShapeRenderer(true);
		m_marker.setCellRenderer(renderer);
		int length = Math.max(getToolkit().getFontMetrics(m_table.getFont()).stringWidth(m_names[column]),
				getToolkit().getFontMetrics(m_table.getFont()).stringWidth(m_auto));

		m_marker.setPreferredWidth(length + 10);
		m_marker.setMinWidth(m_marker.getPreferredWidth());
		m_marker.setMaxWidth(m_marker.getPreferredWidth());
		m_marker.setResizable(false);
	}
	private void _setupLineTypeColumn(int column)
	{
		// Lists the four line type labels in the order the int overload of _getLineType indexes.
		// The column width fits the longest label or the header, plus 10 pixels.
		m_lineTypeCol = column;
		String str[] = { rBundle.getString("SeriesLine"), rBundle.getString("CurveLine"), rBundle.getString("SteppedLine") , rBundle.getString("CenteredSteppedLine") };

		int length = getToolkit().getFontMetrics(m_table.getFont()).stringWidth(m_names[column]);

		for (int i = 0; i < str.length; i++)
		{
			int newLength = getToolkit().getFontMetrics(m_table.getFont()).stringWidth(str[i]);
			if (newLength > length)
				length = newLength;
		}

		length = length+10;

		typeLine = new LightCombo( str );
		defaultTypeLine = new LightCombo( str );
		defaultLineTypeEditor = new ComboBoxCellEditor(defaultTypeLine);
		m_typeLine.setCellEditor(new ComboBoxCellEditor(typeLine));
		typeLineLabelRenderer = new LabelRenderer();
		m_typeLine.setCellRenderer(typeLineLabelRenderer);
		m_typeLine.setPreferredWidth(length);
		m_typeLine.setMinWidth(m_typeLine.getPreferredWidth());
		m_typeLine.setMaxWidth(m_typeLine.getPreferredWidth());
		m_typeLine.setResizable(false);
	}
	private void _setupMarkerTypeColumn(int column)
	{
		// The graph-as choices leave out the Default label of code 0. Row 0 also offers Auto at
		// the top, which tableChanged turns into the repeating bar, line, area pattern.
		m_markerTypeCol = column;
		String str[] = { rBundle.getString("SeriesBar"), rBundle.getString("SeriesLine"), rBundle.getString("SeriesArea"), rBundle.getString("CurveLine"), rBundle.getString("SteppedLine") , rBundle.getString("CenteredSteppedLine") };

		int length = getToolkit().getFontMetrics(m_table.getFont()).stringWidth(m_names[column]);

		for (int i = 0; i < str.length; i++)
		{
			int newLength = getToolkit().getFontMetrics(m_table.getFont()).stringWidth(str[i]);
			if (newLength > length)
				length = newLength;
		}
		length = length+10;

		type = new LightCombo( str );
		defaultType = new LightCombo( str );
		defaultType.insertItemAt(m_auto, 0);
		defaultMarkerTypeEditor = new ComboBoxCellEditor(defaultType);
		m_type.setCellEditor(new ComboBoxCellEditor(type));
		typeLabelRenderer = new LabelRenderer();
		m_type.setCellRenderer(typeLabelRenderer);
		m_type.setPreferredWidth(length);
		m_type.setMinWidth(m_type.getPreferredWidth());
		m_type.setMaxWidth(m_type.getPreferredWidth());
		m_type.setResizable(false);
	}

	private void _setupAssignToY2Column(int column)
	{
		// The choices are the m_y1 and m_y2 labels built in _initialize, so this must run after
		// it. Widths use the truncated text that YAxisLabelRenderer draws, and row 0 also offers
		// Auto.
		m_yAxisCol = column;
		String[] str = { m_y1, m_y2 };

		int length = getToolkit().getFontMetrics(m_table.getFont()).stringWidth(m_names[column]);

		for (int i = 0; i < str.length; i++)
		{
			int newLength = getToolkit().getFontMetrics(m_table.getFont()).stringWidth(_truncateText( str[i] ));
			if (newLength > length)
				length = newLength;
		}

		length = length + 10;

		yAxis = new LightCombo(str);
		defaultYAxis = new LightCombo(str);
		defaultYAxis.insertItemAt(m_auto, 0);
		defaultYAxisEditor = new ComboBoxCellEditor (defaultYAxis);
		m_yAxis.setCellEditor(new ComboBoxCellEditor(yAxis));
		yAxisLabelRenderer = new YAxisLabelRenderer();
		m_yAxis.setCellRenderer(yAxisLabelRenderer);
		m_yAxis.setPreferredWidth(length);
		m_yAxis.setMinWidth(m_yAxis.getPreferredWidth());
		m_yAxis.setMaxWidth(m_yAxis.getPreferredWidth());
		m_yAxis.setResizable(false);
	}

	private void _setupFitlineColumn(int column)
	{
		// Fitline has a single combo, so row 0 edits with the same list as the series rows.
		m_fitlineCol = column;
		String[] str = {rBundle.getString("None"),rBundle.getString("Linear"), rBundle.getString("Logarithmic"), rBundle.getString("Exponential") };

		int length = getToolkit().getFontMetrics(m_table.getFont()).stringWidth(m_names[column]);

		for (int i = 0; i < str.length; i++)
		{
			int newLength = getToolkit().getFontMetrics(m_table.getFont()).stringWidth(str[i]);
			if (newLength > length)
				length = newLength;
		}

		length = length + 10;
		fitline = new LightCombo(str);
		m_fitline.setCellEditor(new ComboBoxCellEditor( fitline ));
		fitlineLabelRenderer = new LabelRenderer();
		m_fitline.setCellRenderer(fitlineLabelRenderer);
		m_fitline.setPreferredWidth(length);
		m_fitline.setMinWidth(m_fitline.getPreferredWidth());
		m_fitline.setMaxWidth(m_fitline.getPreferredWidth());
		m_fitline.setResizable(false);
	}
	private ImageIcon _getImageIcon(String imageName)
	{
		// Loads an image resource relative to this class through ImageUtils.
		return (new ImageIcon(ImageUtils.getImageResource(Series.class, imageName)));
	}


	/**

	 * Tells whether the graph type has an All Series row.

	 */

	private   boolean _isAllSeriesSupported()
	{
		// Depends only on m_graphType, so the row offset it implies stays fixed until setGraph
		// runs initAll again.
		return(  GraphUtils.isAllSeriesSupported( m_graphType ) );
	}


	/**

	 * Tells whether Marker shape is supported by the graph.

	 */

	private  boolean _isMarkerSupported()
	{
		return(  GraphUtils.isMarkerShapeSupported(m_graphType) );
	}

	/**

	 * Tells whether Series lines is supported.

	 */

	private   boolean _isLineSupported()
	{
		// Unlike the other checks, this one asks about the graph object itself, not only the
		// cached type.
		return(  GraphUtils.isLineSupported( m_graph.getCommonGraph() ) );
	}

	/**

	 * Tells whether Fitline is supported by the to Graph

	 */

	private boolean _isFitlineSupported()
	{
		return( GraphUtils.isFitlineSupported(m_graphType) );
	}
	/**

	 * Tells whether Area Type  is supported by the to Graph

	 */

	private boolean _isAreaTypeSupported()
	{
		return false;
	}


	/**

	 * Initializes the class data

	 */

	private   void _initialize()
	{
		// Reads the graph into the per-row arrays and works out which columns are present. It then
		// fills m_names, m_data and m_dataChanged in the column order that initAll walks.
		final int ALL_SERIES = 0;

		m_auto = rBundle.getString("Auto");
		m_icons = new ImageIcon[]

				{
						_getImageIcon("images/Square.gif"),

						_getImageIcon("images/Circle.gif"),

						_getImageIcon("images/Diamond.gif"),

						_getImageIcon("images/Plus.gif"),

						_getImageIcon("images/TriangleDown.gif"),

						_getImageIcon("images/TriangleUp.gif")

				};

		m_seriesCount = GraphUtils.getSeriesCount( m_graph.getCommonGraph() );
		// offset is 1 when row 0 is the All Series row, so every per-row array has one more entry
		// than there are series.
		final int offset    = _isAllSeriesSupported() ? 1 : 0;

		m_seriesList = new String[m_seriesCount + offset];

		// Type 96 is handled as Pareto below, with exactly two rows.
		if( m_graph.getGraphType() != 96)

		{

			// The All Series label goes into index 0 first; when offset is 0, the loop below
			// overwrites it with the first series label.
			m_seriesList[ALL_SERIES] = new String( rBundle.getString("All Series") );

			try

			{

				// Series labels come from edge 1 when data rows are shown as series and from edge
				// 0 otherwise. An out-of-range slice or edge ends the loop and leaves the
				// remaining labels null.
				if( m_graph.isDataRowShownAsASeries())

				for( int i = 0; i < m_seriesCount; i++ )

					m_seriesList[i+offset] = (String) m_graph.getDataAccessSliceLabel( 1, i, "label" );

				else

				for( int i = 0; i < m_seriesCount; i++ )

					m_seriesList[i+offset] = (String) m_graph.getDataAccessSliceLabel( 0, i, "label" );

			}

			catch( SliceOutOfRangeException e 	){ }

			catch( EdgeOutOfRangeException e 	){ }

		}

		else // Pareto Series - Bar and Line

		{

			m_seriesList[0]   = rBundle.getString("Bar");

			m_seriesList[1]   = rBundle.getString("Line");

		}

		m_assignToY2  = new int[ m_seriesCount + offset ];

		m_lineWidth   = new Integer[ m_seriesCount + offset ];

		m_markerType  = new Integer[ m_seriesCount + offset ];

		m_markerShape = new Integer[ m_seriesCount + offset ];

		m_seriesColor = new Color[ m_seriesCount + offset ];

		m_fitlineType = new Integer[m_seriesCount + offset ];

		m_lineType = new Integer[m_seriesCount + offset ];

		m_areaType = new Integer[m_seriesCount + offset ];

		try

		{

			if( m_graph.getGraphType() != 96)

			{

				// Set the All Series defaults

				if( _isAllSeriesSupported())

				{

					// Row 0 takes the graph defaults. The default marker type feeds three columns:
					// as is for graph as, through _getLineType as a Line Type position, and as 1
					// or 0 for area type depending on whether it equals 7.
					m_markerType[ALL_SERIES]  = m_graph.getSeries().getDefaultMarkerType();

					int lineType= _getLineType(m_graph.getSeries().getDefaultMarkerType());

					m_lineType[ALL_SERIES] = lineType;

					int areaType = m_graph.getSeries().getDefaultMarkerType();

					areaType = ( areaType  == 7 ) ? 1 : 0;

					m_areaType[ALL_SERIES] = areaType;

					// A graph that hides data lines shows width 0, None, whatever width is stored.
					if( !m_graph.isLineDataLineDisplayed())

						m_lineWidth[ALL_SERIES]   = 0;

					else

						m_lineWidth[ALL_SERIES]   = m_graph.getSeries().getDefaultLineWidth();

					// Check for dual axes

					m_assignToY2[ALL_SERIES] = m_graph.getSeries().getDefaultAssignedToY2();

					// Hidden markers on a line-capable graph show shape 0, None.
					if( !m_graph.isMarkerDisplayed()  &&  _isLineSupported())

						m_markerShape[ALL_SERIES] = 0;

					else

						m_markerShape[ALL_SERIES] = m_graph.getSeries().getDefaultMarkerShape();

					// Set color

					m_seriesColor[ALL_SERIES] = m_graph.getSeries().getDefaultColor();

					// Set Fitline

					m_fitlineType[ALL_SERIES]=m_graph.getSeries().getDefaultFitlineType();

				}

				for( int i = 0; i < m_seriesCount; i++ )

				{

					// Check for marker

					if( m_markerTypeColumn )

					{

						int markerType = m_graph.getSeries().getMarkerType( i );

						// A series marker type of 0 is shown as the bar type, code 1, so only row
						// 0 can display Auto in the graph-as column.
						if(markerType == 0)

							markerType = 1;   // default is SERIES BAR

						m_markerType[i+offset] = markerType;

					}

					if( m_lineTypeColumn )

					{
						int lineType = _getLineType(m_graph.getSeries().getMarkerType( i ));
						m_lineType[i+offset] = lineType;
					}

					if( m_areaTypeColumn )

					{
						int areaType = m_graph.getSeries().getMarkerType( i );
						areaType = ( areaType == 7 ) ? 1 : 0;
						m_areaType[i+offset] = areaType;
					}

					if( m_lineColumn )

					{

						if( !m_graph.isLineDataLineDisplayed())

							m_lineWidth[i+offset]   = 0;

						else

							m_lineWidth[i+offset]   = m_graph.getSeries().getLineWidth( i );

					}

					if( m_yAxisColumn )

					{

						if( m_graph.getSeries().isAssignedToY2( i ))

							m_assignToY2[i+offset] = 1;

						else

							m_assignToY2[i+offset] = 0;

					}

					if( m_markerShapeColumn )

					{

						int mShape = m_graph.getSeries().getMarkerShape( i );

						// Records that at least one series uses no marker, which keeps 0 in the
						// marker combos of dot graph types.
						if (mShape == 0)

							m_isMSNone = true;

						m_markerShape[i+offset] = mShape;

					}

					if( m_colorColumn )

						m_seriesColor[i+offset] = m_graph.getSeries().getColor( i );

					if( m_fitlineColumn )

						m_fitlineType[i+offset] = m_graph.getSeries().getFitlineType( i );

				}

				m_isPareto = false;

			}

			else

			{

				// Pareto: row 0 is the bar, row 1 the pareto line.

				m_markerShape[0] = 0;

				// For Pareto, row 0 takes its color from series 0 and has no line or marker. Row 1
				// takes color, width and marker from the Pareto line and sits on Y2.
				m_markerShape[1] = m_graph.getParetoLine().getMarkerShape();



				// Set color

				m_seriesColor[0] = m_graph.getSeries().getColor( 0 );

				m_seriesColor[1] = m_graph.getParetoLine().getColor();



				// Set line width

				m_lineWidth[0] = 0;

				m_lineWidth[1] = m_graph.getParetoLine().getWidth();



				// Set assign to Y2

				m_assignToY2[0] = 0;

				m_assignToY2[1] = 1;



				// Set isPareto

				m_isPareto = true;

			}

		}

		catch( SeriesOutOfRangeException e )

		{

		}

		// Each column is shown only when both its mask flag and the graph's support allow it.
		if(m_lineColumn )

			m_isLine = _isLineSupported();

		else

			m_isLine = false;



		if( m_lineTypeColumn )

			m_isLineType = ( _isLineSupported() && !GraphUtils.isMarkerTypeSupported(m_graphType) && m_graphType != 96 );

		else

			m_isLineType = false;



		if( m_markerShapeColumn )

			m_isMarker = _isMarkerSupported();

		else

			m_isMarker = false;



		if( m_yAxisColumn )

			m_isDualY  = GraphUtils.isAssignedToY2Supported(m_graphType );

		else

			m_isDualY = false;



		if( m_markerTypeColumn )

			m_isCombination = GraphUtils.isMarkerTypeSupported( m_graphType );

		else

			m_isCombination = false;



		if ( m_fitlineColumn )

			m_isFitline = _isFitlineSupported();

		else

			m_isFitline = false;

		if ( m_areaTypeColumn )

			m_isArea = _isAreaTypeSupported();

		else

			m_isArea = false;



		// Counts the label column plus every present column. The total sizes m_names, m_data,
		// m_dataChanged and m_previousData, and isCellEditable refuses columns at or beyond it.
		int noOfColumns = 1; // for the item column

		int column = 0;



		if (m_colorColumn)

			noOfColumns++;



		if (m_isLine)

			noOfColumns++;



		if (m_isMarker)

			noOfColumns++;



		if (m_isDualY)

			noOfColumns++;



		if (m_isCombination)

			noOfColumns++;

		if (m_isFitline)

			noOfColumns++;

		if (m_isLineType)

			noOfColumns++;

		if (m_isArea)

			noOfColumns++;



		m_numUsedCols = noOfColumns;



		m_names = new String[noOfColumns];

		m_names[column] = rBundle.getString("Item");



		// Each row of m_data and m_dataChanged is a table row. The flags start false and are
		// mostly set later by tableChanged.
		m_data = new Object[m_seriesList.length][noOfColumns];

		m_dataChanged = new boolean[m_seriesList.length][noOfColumns];

		m_previousData = new Object[noOfColumns];



		for (int i = 0; i < m_seriesList.length; i++)

		{

			m_data[i][column] = m_seriesList[i];

		}



		column++;



		if (m_colorColumn)

		{

			m_names[column] = rBundle.getString("Color");

			for (int i = 0; i < m_seriesColor.length; i++)

			{

				m_data[i][column] = m_seriesColor[i];

			}

			column++;

		}

		if( m_isCombination)

		{

			m_names[column] = rBundle.getString("Graph As");



			for (int i = 0; i < m_markerType.length; i++)

			{
				// Codes without a case leave the cell null; code 0 appears only in row 0, as Auto.
				switch (m_markerType[i])
				{

					case 0 :
										m_data[i][column] = m_auto;
										break;
					case 1 :
										m_data[i][column] = rBundle.getString("SeriesBar");
										break;
					case 2 :
										 m_data[i][column] = rBundle.getString("SeriesLine");
										 break;
					case 3 :
										m_data[i][column] = rBundle.getString("SeriesArea");
										break;
					case 4 :
										 m_data[i][column] = rBundle.getString("CurveLine");
										 break;
					case 5 :
										m_data[i][column] = rBundle.getString("SteppedLine");
										break;
					case 6 :
												m_data[i][column] = rBundle.getString("CenteredSteppedLine");
												break;
				}

			}
			column++;

		}


		if( m_isArea)

		{

			m_names[column] = rBundle.getString("Area Type");

			for (int i = 0; i < m_areaType.length; i++)

			{
				if ( m_areaType[i].intValue() == 0 )
				                                m_data[i][column] = rBundle.getString("SeriesArea");
				else
				                                m_data[i][column] = rBundle.getString("CurveArea");
			}
			column++;



		}





		if (m_isLineType)

		{

			m_names[column] = rBundle.getString("Line Type");

			for (int i = 0; i < m_lineType.length; i++)

			{
				// m_lineType holds positions from the int overload of _getLineType, so 0 to 3 map
				// onto the four labels here.
				switch (m_lineType[i])
				{
					case 0 :
										m_data[i][column] = rBundle.getString("SeriesLine");
										break;
					case 1 :
										 m_data[i][column] = rBundle.getString("CurveLine");
										 break;
					case 2 :
										 m_data[i][column] = rBundle.getString("SteppedLine");
										 break;
					case 3 :
											 m_data[i][column] = rBundle.getString("CenteredSteppedLine");
											 break;
				}
			}
			column++;



		}

		if (m_isLine)

		{

			m_names[column] = rBundle.getString("SeriesLine");

			for (int i = 0; i < m_lineWidth.length; i++)

			{

				m_data[i][column] = m_lineWidth[i];

			}

			column++;

		}

		if (m_isMarker)

		{

			m_names[column] = rBundle.getString("Marker");

			for (int i = 0; i < m_markerShape.length; i++)

			{

				m_data[i][column] = m_markerShape[i];

			}

			column++;

		}

		if (m_isDualY)

		{

			// The axis labels read "Y1" or "Y1(title)", and likewise for Y2, with the title added
			// only when it is visible and not empty. apply and tableChanged compare cell text
			// against these exact strings.
			m_names[column] = rBundle.getString("Y-Axis");

			char cNumSeperator = ( ((DecimalFormat)m_numFormat).getDecimalFormatSymbols().getDecimalSeparator() == ',' ) ? ';' : ',';



			// Set Y-axis labels where assignedToY2

			if( m_graph.getY1Title().getText().equals("") || !m_graph.getY1Title().isVisible())

				m_y1 = rBundle.getString("Y1");

			else

				m_y1 = rBundle.getString("Y1")  + "(" + m_graph.getY1Title().getText() + ")";



			// Set Y-axis labels where assignedToY2 is true.

			if( m_graph.getY2Title().getText().equals("") || !m_graph.getY2Title().isVisible())

				m_y2 = rBundle.getString("Y2");

			else

				m_y2 = rBundle.getString("Y2")  + "(" + m_graph.getY2Title().getText() + ")";



			for (int i = 0; i < m_assignToY2.length; i++)

			{



				if ( m_assignToY2[i] == 1 )

					m_data[i][column]= m_y2;



				else if ( m_assignToY2[i] == 0 )

					m_data[i][column] = m_y1;



				else   // Auto

					m_data[i][column] = m_auto;

			}

			column++;

		}



		if (m_isFitline)

		{

			m_names[column] = rBundle.getString("Fitline");

			for (int i = 0; i < m_fitlineType.length; i++)

			{
				// Fitline codes without a case leave the cell null.
				switch (m_fitlineType[i])
				{

					case    0 :
														 m_data[i][column] =  rBundle.getString("None");
														 break;
					case    1 :
														 m_data[i][column] =  rBundle.getString("Linear");
														 break;
					case    5 :
														 m_data[i][column] =  rBundle.getString("Logarithmic");
														 break;
					case    8 :
														 m_data[i][column] =  rBundle.getString("Exponential");
														 break;
				}
			}

		}

	}
	/**
	 * Recolors an image by replacing its magenta pixels with the filter color, black; used for the
	 * line width icons.
	 */
	private Icon _getColorIcon(Image image)
	{
		_filter.setColor( );
		Image   newImage = _createFilteredImage(image, _filter);
		return new ImageIcon(newImage);
	}
	/**
	 * Wraps the image source in the filter and lets the default Toolkit build the new image from
	 * it.
	 */
	private static Image _createFilteredImage(Image baseImage, ImageFilter imageFilter)
	{
		ImageProducer  prod = new FilteredImageSource(baseImage.getSource(), imageFilter);
		return Toolkit.getDefaultToolkit().createImage(prod);
	}
	/**
	 * Classifies one column across all series. It returns SAME when every series holds one value,
	 * BLANK when two differ, and AUTOMATIC when the values follow the column's automatic pattern.
	 * Series i in the table comes from row i + 1, and series beyond the table are read from the
	 * graph. With no series it returns SAME, and any exception ends the check with the result so
	 * far.
	 */
	private int _areSeriesSameValueOrAuto(int column)
	{
		int valueSame =SAME;
		if ( m_seriesCount == 0)
			return valueSame;
		// When row 0 was edited, only the series shown in the table are compared; otherwise the
		// graph's full series object count is used.
		int count = (m_dataChanged[0][column] == true) ? m_seriesCount : m_graph.getSeriesObjectCount();
		try
		{
			if (column == m_colorCol)
			{
				// Walks neighbouring pairs and stops at the first difference; for example, colors
				// red, red, blue break at the second pair and give BLANK.
				Color tmpColor1 = (Color)m_table.getValueAt(1, m_colorCol);
				for(int i = 0; i < (count-1); i++)
				{
					Color tmpColor2;
					if ((i+1) < m_seriesCount)
						tmpColor2 = (Color)m_table.getValueAt(i+2, m_colorCol);
					else
						tmpColor2 = m_graph.getSeries().getColor(i+1);
					if (tmpColor1 != tmpColor2)
					{
						valueSame = BLANK;
						break;
					}
					tmpColor1 = tmpColor2;
				}
				// Differing colors count as AUTOMATIC when each series i has the default fill
				// color of Attr.SeriesFillColor[i % 30], the same sequence tableChanged assigns
				// for Auto.
				if (valueSame == BLANK)
				{
					int i = 0;
					for(i = 0; i < count; i++)
					{
						Color color;
						if (i < m_seriesCount)
							color = (Color)m_table.getValueAt(i+1, m_colorCol);
						else
							color = m_graph.getSeries().getColor(i);
						if (color.getRGB() != ((Color)Attr.SeriesFillColor[i % 30].getDefault()).getRGB())
							break;
					}
					if (i == count)
						valueSame = AUTOMATIC;
				}
			}
			else if (column == m_lineCol)
			{
				int tmpWidth1 = Integer.parseInt(m_table.getValueAt(1, m_lineCol).toString());
				for(int i = 0; i < (count-1); i++)
				{
					int tmpWidth2;
					if ((i+1) < m_seriesCount)
						tmpWidth2 = Integer.parseInt(m_table.getValueAt(i+2, m_lineCol).toString());
					else
						tmpWidth2 = m_graph.getSeries().getLineWidth(i+1);
					if (tmpWidth1 != tmpWidth2)
					{
						valueSame = BLANK;
						break;
					}
					tmpWidth1 = tmpWidth2;
				}
			}
			else if (column == m_lineTypeCol)
			{
				int tmpType1 = _getLineType(m_table.getValueAt(1, m_lineTypeCol).toString());
				for(int i = 0; i < (count-1); i++)
				{
					int tmpType2;
					if ((i+1) < m_seriesCount)
						tmpType2 = _getLineType(m_table.getValueAt(i+2, m_lineTypeCol).toString());
					else
						tmpType2 = m_graph.getSeries().getMarkerType(i+1);
					if (tmpType1 != tmpType2)
					{
						valueSame = BLANK;
						break;
					}
					tmpType1 = tmpType2;
				}
			}
			else if (column == m_areaTypeCol)
			{
				int tmpType1 = _getAreaType(m_table.getValueAt(1, m_areaTypeCol).toString());
				for(int i = 0; i < (count-1); i++)
				{
					int tmpType2;
					if ((i+1) < m_seriesCount)
						tmpType2 = _getAreaType(m_table.getValueAt(i+2, m_areaTypeCol).toString());
					else
						tmpType2 = m_graph.getSeries().getMarkerType(i+1);
					if (tmpType1 != tmpType2)
					{
						valueSame = BLANK;
						break;
					}
					tmpType1 = tmpType2;
				}
			}
			else if (column == m_markerTypeCol)
			{
				int tmpType1 = _getMarkerType(m_table.getValueAt(1, m_markerTypeCol).toString());
				for(int i = 0; i < (count-1); i++)
				{
					int tmpType2;
					if ((i+1) < m_seriesCount)
						tmpType2 = _getMarkerType(m_table.getValueAt(i+2, m_markerTypeCol).toString());
					else
						tmpType2 = m_graph.getSeries().getMarkerType(i+1);
					if (tmpType1 != tmpType2)
					{
						valueSame = BLANK;
						break;
					}
					tmpType1 = tmpType2;
				}
				// Differing types count as AUTOMATIC when series i holds markerTypes[i % 3], for
				// example 1, 2, 3, 1 for four series.
				if (valueSame == BLANK)
				{
					int tmpMarkerType;
					int i = 0;
					for(i = 0; i < count; i++)
					{
						if (i < m_seriesCount)
							tmpMarkerType = _getMarkerType(m_table.getValueAt(i+1, m_markerTypeCol).toString());
						else
							tmpMarkerType = m_graph.getSeries().getMarkerType(i);

						if (tmpMarkerType != markerTypes[i % 3])
							break;
					}
					if (i == count)
						valueSame = AUTOMATIC;
				}
			}
			else if (column == m_markerShapeCol)
			{
				int tmpShape1 = Integer.parseInt(m_table.getValueAt(1, m_markerShapeCol).toString());
				for(int i = 0; i < (count-1); i++)
				{
					int tmpShape2;
					if ((i+1) < m_seriesCount)
						tmpShape2 = Integer.parseInt(m_table.getValueAt(i+2, m_markerShapeCol).toString());
					else
						tmpShape2 = m_graph.getSeries().getMarkerShape(i+1);
					if (tmpShape1 != tmpShape2)
					{
						valueSame = BLANK;
						break;
					}
					tmpShape1 = tmpShape2;
				}

				// This check runs even when all shapes are equal, so a uniform column still
				// becomes AUTOMATIC when every series matches getLoopedMarkerShape.
				int tmpShape;
				int j = 0;
				for(j = 0; j < count; j++)
				{
					if (j < m_seriesCount)
						tmpShape = Integer.parseInt(m_table.getValueAt(j+1, m_markerShapeCol).toString());
					else
						tmpShape = m_graph.getSeries().getMarkerShape(j);
					if (tmpShape != m_graph.getPFJ().getLoopedMarkerShape(j))
						break;
				}
				if (j == count)
					valueSame = AUTOMATIC;
			}
			else if (column == m_fitlineCol)
			{
				int tmpType1 = _getFitlineType(m_table.getValueAt(1, m_fitlineCol).toString());
				for(int i = 0; i < (count-1); i++)
				{
					int tmpType2;
					if ((i+1) < m_seriesCount)
						tmpType2 = _getFitlineType(m_table.getValueAt(i+2, m_fitlineCol).toString());
					else
						tmpType2 = m_graph.getSeries().getFitlineType(i+1);
					if (tmpType1 != tmpType2)
					{
						valueSame = BLANK;
						break;
					}
					tmpType1 = tmpType2;
				}
			}
			else if (column == m_yAxisCol)
			{
				boolean tmpAxis1 = m_table.getValueAt(1, m_yAxisCol).toString().equals(m_y2);
				for(int i = 0; i < (count-1); i++)
				{
					boolean  tmpAxis2;
					if ((i+1) < m_seriesCount)
						tmpAxis2 = m_table.getValueAt(i+2, m_yAxisCol).toString().equals(m_y2);
					else
						tmpAxis2 = m_graph.getSeries().isAssignedToY2(i+1);
					if (tmpAxis1 != tmpAxis2)
					{
						valueSame = BLANK;
						break;
					}
					tmpAxis1 = tmpAxis2;
				}

				// Differing axes count as AUTOMATIC when only series 1 is on Y2, the same layout
				// tableChanged writes when row 0 is set to Auto.
				if (valueSame == BLANK)
				{
					boolean tmpAxis;
					int j = 0;
					for(j = 0; j < count; j++)
					{
						if (j < m_seriesCount)
							tmpAxis = m_table.getValueAt(j+1, m_yAxisCol).toString().equals(m_y2);
						else
							tmpAxis = m_graph.getSeries().isAssignedToY2(j);

						if ( ( (j == 1) && (!tmpAxis))
								||
								((j != 1) && (tmpAxis)) )
							break;
					}
					if (j == count)
						valueSame = AUTOMATIC;
				}
			}
		}
		catch (Exception e)
		{
		}
		return valueSame;
	}

	/**
	 * Applies the series tab options to the graph.
	 */
	public void apply()
	{
		// For each present column, an edited row 0 is written as the graph's default. Per-series
		// values are written only when there is no All Series row or row 0 is blank, meaning the
		// series differ. Either way, only cells flagged in m_dataChanged are written, and a
		// SeriesOutOfRangeException stops the remaining writes.
		try
		{
			ImageIcon icon = null;

			if( !m_isPareto)
			{
				boolean allSeries = _isAllSeriesSupported();
				final int offset    = allSeries ? 1 : 0;
				if (allSeries)
				{
					if (m_colorColumn && m_dataChanged[0][m_colorCol])
						m_graph.getSeries().setDefaultColor( (Color) m_defaultColor);
				}
				// With an All Series row, series colors are written only when row 0 holds the
				// blank string; a null row 0 skips them.
				if (m_colorColumn && (!allSeries || ((m_table.getValueAt(0, m_colorCol) != null) && (m_table.getValueAt(0, m_colorCol).toString() == "")))) // Set individual colors
				{
					for (int i = 0; i < m_seriesCount; i++)
					{
						if (m_dataChanged[i+offset][m_colorCol])
							m_graph.getSeries().setColor( (Color)m_table.getValueAt(i+offset, m_colorCol), i);
					}
				}
				if (m_isLineType)
				{
					String str = m_table.getValueAt(0, m_lineTypeCol).toString();
					if (allSeries)
					{
						// The line type default is stored as a marker type code through the String
						// overload of _getLineType.
						if (m_dataChanged[0][m_lineTypeCol])
							m_graph.getSeries().setDefaultMarkerType(_getLineType(m_defaultLineType.toString()));
                      }
					if (!allSeries || str == "") // Set individual line types
                      {
						for (int i = 0; i < m_seriesCount; i++)
                              {
							if (m_dataChanged[i+offset][m_lineTypeCol])
							{
								String str1 = m_table.getValueAt(i+offset, m_lineTypeCol).toString();
								m_graph.getSeries().setMarkerType( (_getLineType(str1)), i);
                                              }
                                        }
                                  }
                            }
				if ( m_isLine )
				{

					if(allSeries)
					{
						if (m_dataChanged[0][m_lineCol])
						{
							// Width 0 in the All Series row turns data lines off instead of
							// storing a width. Any other width turns them on and becomes the
							// default.
							if(Integer.parseInt( m_defaultLineWidth.toString() ) == 0)
								m_graph.setLineDataLineDisplayed(false);
							else
							{
								m_graph.setLineDataLineDisplayed(true);
								m_graph.getSeries().setDefaultLineWidth( Integer.parseInt( m_defaultLineWidth.toString() ) );
							}
						}

					}

					if (!allSeries || m_table.getValueAt(0, m_lineCol).toString() == "") // Set individual line widths
					{
						for (int i = 0; i < m_seriesCount; i++)
						{
							if (m_dataChanged[i+offset][m_lineCol])
								m_graph.getSeries().setLineWidth (Integer.parseInt( m_table.getValueAt(i+offset, m_lineCol).toString()), i);
						}
					}
				}
				if (m_isArea)
				{
					String str = m_table.getValueAt(0, m_areaTypeCol).toString();

					if (allSeries)
					{
						if (m_dataChanged[0][m_areaTypeCol])
							m_graph.getSeries().setDefaultMarkerType( (_getAreaType(m_defaultAreaType.toString())));
					}

					if (!allSeries || str == "") // Set individual area types
					{
						for (int i = 0; i < m_seriesCount; i++)
						{
							if (m_dataChanged[i+offset][m_areaTypeCol])
							{
								String str1 = m_table.getValueAt(i+offset, m_areaTypeCol).toString();
								m_graph.getSeries().setMarkerType( (_getAreaType(str1)), i);
							}
						}
					}
				}

				if ( m_isMarker )
				{

					if (allSeries )
					{
						if (m_dataChanged[0][m_markerShapeCol])
						{
							// A None default hides markers on graph types 41 to 54, 67 and
							// combination graphs, and any other value shows them. The stored
							// default shape is still written, -1 for Auto.
							if ( (m_table.getValueAt(0, m_markerShapeCol).toString().equals("0")   ) &&
									( ( ( m_graphType >= 41 )  && ( m_graphType <= 54) ) ||
											( m_graphType == 67  ) || m_isCombination)
							)
								m_graph.setMarkerDisplayed( false );
							else
								m_graph.setMarkerDisplayed( true );

							m_graph.getSeries().setDefaultMarkerShape( Integer.parseInt( m_defaultMarkerShape.toString() ) );
						}
					}

					if (!allSeries || m_table.getValueAt(0, m_markerShapeCol).toString() == "") // Set individual marker shapes
					{
						// Per-series shapes need markers displayed, so on the same graph types the
						// display is switched back on before the shapes are written.
						if( !m_graph.isMarkerDisplayed() && ( ( ( m_graphType >= 41 ) &&
								( m_graphType <= 54) ) || ( m_graphType == 67 ) || m_isCombination ) )
							m_graph.setMarkerDisplayed( true );
						for (int i = 0; i < m_seriesCount; i++)
						{
							if (m_dataChanged[i+offset][m_markerShapeCol])
								m_graph.getSeries().setMarkerShape (Integer.parseInt( m_table.getValueAt(i+offset, m_markerShapeCol).toString()), i);

						}
					}

				}

				if ( m_isDualY )
				{

					if (allSeries )
					{
						if (m_dataChanged[0][m_yAxisCol])
						{
							// Auto is stored as 2, Y1 as 0 and Y2 as 1.
							if( m_defaultYAxis.toString().equals( m_auto ))
								m_graph.getSeries().setDefaultAssignedToY2( 2 );
							else if( m_defaultYAxis.toString().equals( m_y1 ))
								m_graph.getSeries().setDefaultAssignedToY2( 0 );
							else
								m_graph.getSeries().setDefaultAssignedToY2( 1 );
						}
					}

					if (!allSeries || m_table.getValueAt(0, m_yAxisCol).toString() == "") // Set individual axes
					{
						for (int i = 0; i < m_seriesCount; i++)
						{
							if (m_dataChanged[i+offset][m_yAxisCol])
							{
								if ( m_table.getValueAt(i+offset, m_yAxisCol).toString().equals( m_y1 ))
									m_graph.getSeries().setAssignedToY2 (false, i);
								else
									m_graph.getSeries().setAssignedToY2 (true, i);
							}
						}
					}

				}
				if ( m_isCombination )
				{

					String str = m_table.getValueAt(0, m_markerTypeCol).toString();
					if (allSeries)
					{
						if (m_dataChanged[0][m_markerTypeCol])
						{
							// Auto: reset the default marker type and store the looped
							// bar/line/area types on every series.
							if (m_defaultMarkerType.toString() == m_auto)
							{
								m_graph.getSeries().setDefaultMarkerType(0);
								// For example, five series objects get 1, 2, 3, 1, 2; the loop
								// covers every series object in the graph, not only the table
								// rows.
								for( int i = 0; i < m_graph.getSeriesObjectCount(); i++)
									m_graph.getSeries().setMarkerType((markerTypes[i%3]),i);
							}
							else
								m_graph.getSeries().setDefaultMarkerType( (_getMarkerType(m_defaultMarkerType.toString())));
                          }
					}
					if (!allSeries || str == "") // Set individual marker types
                      {
						for (int i = 0; i < m_seriesCount; i++)
                              {
							if (m_dataChanged[i+offset][m_markerTypeCol])
							{
								String str1 = m_table.getValueAt(i+offset, m_markerTypeCol).toString();
								m_graph.getSeries().setMarkerType( (_getMarkerType(str1)), i);
                                              }
                                        }
                                  }
                            }
                      if ( m_isFitline )
                      {
					if (allSeries)
					{
						if (m_dataChanged[0][m_fitlineCol])
							m_graph.getSeries().setDefaultFitlineType(_getFitlineType(m_defaultFitline.toString()));
                          }

					if (!allSeries || m_table.getValueAt(0, m_fitlineCol).toString() == "") // Set individual fitlines
                      {
						for (int i = 0; i < m_seriesCount; i++)
                              {
							if (m_dataChanged[i+offset][m_fitlineCol])
							{
								String str = m_table.getValueAt(i+offset, m_fitlineCol).toString();
								m_graph.getSeries().setFitlineType( _getFitlineType(str), i);
							}
						}
					}

				}
			}
			else
			{
				// Pareto writes color and width without checking flags, taking column 1 as the
				// color column: row 0 goes to series 0 and row 1 to the Pareto line. Only the
				// line's marker waits on its changed flag, and a marker of 0 hides markers on the
				// whole graph.
				m_graph.getSeries().setColor( (Color)m_table.getValueAt( 0, 1 ), 0 );
				m_graph.getParetoLine().setColor( (Color)m_table.getValueAt( 1, 1 ) );
				if (m_lineCol != -1)
					m_graph.getParetoLine().setWidth( Integer.parseInt( m_table.getValueAt(1, m_lineCol).toString()) );
				if (m_markerShapeCol != -1)
				{
					if (m_dataChanged[1][m_markerShapeCol])
					{
						if (m_table.getValueAt(1, this.m_markerShapeCol).toString().equals("0"))
							m_graph.setMarkerDisplayed( false );
						else
						{
							m_graph.setMarkerDisplayed( true );
							m_graph.getParetoLine().setMarkerShape( Integer.parseInt(m_table.getValueAt(1, m_markerShapeCol).toString()) );
						}
					}
				}
			}
		}
		catch( SeriesOutOfRangeException e)
		{
		}
	}


	/**
	 * Line width combo for row 0, with entry "0", None, placed first.
	 */
	private class LineWidthWithBlankAndNone extends LineWidthWithBlank
	{
		public LineWidthWithBlankAndNone()
		{
			super();
			super.insertItemAt(Integer.toString(0),0);
		}
	}

	private class LineWidthWithBlank extends LineWidth
	{
		/**
		 * Returns "" instead of null when nothing is selected, so the editor stores a blank cell
		 * that the renderers draw empty.
		 */
		public Object getSelectedItem()
		{
			if (getSelectedIndex() == -1)
				return "";
			return super.getSelectedItem();
		}
	}

	/**
	 * Combo used for the text columns and marker shapes; like LineWidthWithBlank, it reports ""
	 * when nothing is selected.
	 */
	private class LightCombo extends JComboBox
	{
		private ActionListener enterAction;
		public LightCombo()
		{
			_init();
		}
		public LightCombo( String[] str )
		{
			super(str);
			_init();
		}

		public Object getSelectedItem()
		{
			if (getSelectedIndex() == -1)
				return "";
			return super.getSelectedItem();
		}
		private void _init()
		{
			// Enter is bound to an empty action on the combo, so the key is consumed by the
			// combo's own binding.
			putClientProperty("JComboBox.lightweightKeyboardNavigation", "Lightweight");
			// override the Enter key behavior
			enterAction = new ActionListener()
			{
				public void actionPerformed(ActionEvent e){}
			};
			registerKeyboardAction( enterAction,
					KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0),
					JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		}
		/**
		 * Removes that Enter binding; Series.cleanUp calls it for the combos it still holds.
		 */
		public void cleanUp()
		{
			unregisterKeyboardAction(KeyStroke.getKeyStroke( KeyEvent.VK_ENTER,0));
			enterAction = null;
		}
	}


	/**
	 * Combo editor that commits as soon as an item is chosen and stops editing when the combo
	 * loses permanent focus after having gained it. The stock delegate is swapped for one that
	 * turns Integer cell values into the strings the combos hold and maps "" to no selection.
	 */
	private class ComboBoxCellEditor extends DefaultCellEditor implements FocusListener
	{
		public ComboBoxCellEditor(final JComboBox comboBox)
		{
			super(comboBox);
			comboBox.addFocusListener(this);
			comboBox.removeActionListener(delegate);

			delegate = new EditorDelegate()
			{
				public void actionPerformed(ActionEvent e)
				{
					// Choosing an item asks the table to edit the label cell of row 0, which is
					// never editable; when editorFocus is set, JTable first stops the edit in
					// progress. Editing stopped is then fired as well.
					m_table.editCellAt(0,0);
					fireEditingStopped();
				}

				public void setValue(Object value)
				{
					if (value instanceof Integer)
						value = value.toString();
					if (value == "")
						comboBox.setSelectedIndex(-1);
					else
						comboBox.setSelectedItem(value);
				}

				public Object getCellEditorValue()
				{
					return comboBox.getSelectedItem();
				}

			};
			comboBox.addActionListener(delegate);
		}

		public Component getTableCellEditorComponent(JTable table,
				Object value, boolean isSelected, int row, int column)
		{
			// For series rows, the value shown before editing is kept in m_previousData so
			// tableChanged can tell whether a pick changed anything.
			if ((_isAllSeriesSupported()) && row != 0)
				m_previousData[column] = value;
			delegate.setValue(value);
			return editorComponent;
		}

		/**
		 * editorFocus is shared with SeriesJTable, which refuses to start editing while it is
		 * false; it is set on a permanent focus gain.
		 */
		public void focusGained(FocusEvent e)
		{
			if (!e.isTemporary())
				editorFocus = true;

		}

		public void focusLost(FocusEvent e)
		{
			if ((!e.isTemporary()) && (editorFocus))
			{
				editorFocus = false;
				stopCellEditing();
			}
		}
	}

	/**
	 * Pixel filter that swaps one exact ARGB value, opaque magenta, for _color.
	 * canFilterIndexColorModel lets RGBImageFilter filter an indexed image's color table instead
	 * of each pixel, which fits because filterRGB ignores x and y.
	 */
	private class Filter extends RGBImageFilter
	{
		public  Filter()
		{
			super();
			canFilterIndexColorModel = true;
		}

		public  void  setColor()
		{
			Color c = Color.black;
			_color = (c == null ? 0 : c.getRGB());
		}

		public  int  filterRGB(int x, int y, int rgb)
		{
			if( rgb == _sCOLOR)
				return( _color);
			else
				return rgb;
		}

		private   final   int   _sCOLOR   = new Color( 255, 0, 255) .getRGB();

		private   int   _color;
	}

	/**
	 * Draws a marker shape cell from its integer or string value: -1 as Auto, 0 as None, and 1 to
	 * 6 as the icons in m_icons. The cell is drawn disabled and grey when the row's graph-as type
	 * is bar (code 1) or area (code 3), matching isCellEditable.
	 */
	class MarkerShapeRenderer extends JLabel implements TableCellRenderer
	{
		Border unselectedBorder = null;
		Border selectedBorder = null;
		boolean isBordered = true;

		public MarkerShapeRenderer(boolean isBordered)
		{
			this.isBordered = isBordered;
			setBackground(Color.white);
			setOpaque(true);
		}

		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
				boolean hasFocus, int row, int column)
		{
			// Starts from the data marker flag; the graph-as check below can override it either
			// way.
			setEnabled(m_showDataMarker);
			if (isBordered)
			{
				if (isSelected)
				{
					if (selectedBorder == null)
					{
						selectedBorder = BorderFactory.createMatteBorder(2,2,2,2, Color.black);
					}
					setBorder(selectedBorder);
				}
				else
				{
					if (unselectedBorder == null)
					{
						unselectedBorder = BorderFactory.createMatteBorder(2,2,2,2, table.getBackground());
					}
					setBorder(unselectedBorder);
				}
			}

			if ((value != null) && (value != ""))
			{
				int shape = Integer.parseInt(value.toString());
				if (shape == -1)
				{
					setText(m_auto);
					setIcon(null);
				}
				else if (shape == 0)
				{
					setText(rBundle.getString("None"));
					setIcon(null);
				}
				else
				{
					setText("");
					setIcon(m_icons[shape-1]);
					getAccessibleContext().setAccessibleName(_getMarkerShape(shape));
				}
				if (m_markerTypeCol != -1)
				{
					int markerType = _getMarkerType(m_table.getValueAt(row, m_markerTypeCol).toString());
					if ((markerType == 1) || (markerType == 3))
					{
						setEnabled(false);
						setBackground(m_table.getTableHeader().getBackground());
					}
					else
					{
						setEnabled(true);
						setBackground(Color.white);

					}

				}
				// Without focus, the border is replaced by one in the background color, so only
				// the focused selected cell shows the black frame.
				if (!hasFocus)
					this.setBorder(BorderFactory.createMatteBorder(2,2,2,2, this.getBackground()));

				return this;
			}
			else
			{
				setText("");
				setIcon(null);
				setBackground(Color.white);
				return this;
			}
		}
	}
	/**
	 * List renderer for the marker combos: "-1" shows Auto, "0" None, and 1 to 6 their icons, with
	 * each entry 50 pixels wide. "" shows an empty entry.
	 */
	class MarkerShapeEditor extends JLabel implements ListCellRenderer
	{
		public MarkerShapeEditor()
		{
			super();
			setOpaque(true);
		}

		public Component getListCellRendererComponent(JList list,
				Object value, int  index, boolean isSelected, boolean cellHasFocus )
		{
			if( isSelected )
				setBackground( Color.blue );

			else
				setBackground(list.getBackground());

			if (value == "")
			{
				setText("");
				setIcon(null);
			}
			else if (value.equals("-1"))
			{
				setText(m_auto);
				setIcon(null);
				getAccessibleContext().setAccessibleName(m_auto);
			}
			else if( value.equals("0"))
			{
				setText( rBundle.getString("None"));
				setIcon(null);
				getAccessibleContext().setAccessibleName(rBundle.getString("None"));
			}
			else
			{
				String gifFileName = "";
				int shape = Integer.parseInt((String)value);
				setText("");
				setIcon(m_icons[shape-1]);
				getAccessibleContext().setAccessibleName(_getMarkerShape(shape));
			}

			setMinimumSize(new Dimension(50, this.getMinimumSize().height));
			setPreferredSize(new Dimension(50, this.getPreferredSize().height));
			setMaximumSize(new Dimension(50, this.getMaximumSize().height));
			return this;
		}

	}

	/**
	 * Draws a line width cell: blank as empty, 0 as None, and any other width n as the image
	 * Line<n>.gif recolored to black. For example, width 2 loads images/Line2.gif and gets an
	 * accessible name formatted from the pixels pattern with 2.
	 */
	class LineWidthRenderer extends JLabel implements TableCellRenderer
	{
		Border unselectedBorder = null;
		Border selectedBorder = null;
		boolean isBordered = true;

		public LineWidthRenderer(boolean isBordered)
		{
			this.isBordered = isBordered;
			setBackground(Color.white);
			setOpaque(true);
		}

		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
				boolean hasFocus, int row, int column)
		{
			if (isBordered)
			{
				if(isSelected)
				{
					if (selectedBorder == null)
					{
						selectedBorder = BorderFactory.createMatteBorder(2,2,2,2, Color.black);
					}
					setBorder(selectedBorder);
				}
				else
				{
					if (unselectedBorder == null)
					{
						unselectedBorder = BorderFactory.createMatteBorder(2,2,2,2, table.getBackground());
					}
					setBorder(unselectedBorder);
				}
			}
			if ((table.getValueAt(row,column) != null) && (table.getValueAt(row,column).toString() == ""))
			{
				setText("");
				setIcon(null);
				setBackground(Color.white);
				return this;
			}
			else
			{
				int width = Integer.parseInt(table.getValueAt(row,column).toString());
				if ( width == 0 )
				{
					setText( rBundle.getString("None"));
					setIcon(null);
					getAccessibleContext().setAccessibleName(rBundle.getString("None"));
				}
				else
				{
					setIcon(_getColorIcon(ImageUtils.getImageResource(LineWidthRenderer.class, "images/Line" + (width) + ".gif")));
					if (width == 1)
						getAccessibleContext().setAccessibleName(rBundle.getString("Single pixel"));
					else
						getAccessibleContext().setAccessibleName(MessageFormat.format(rBundle.getString("pixels"), new Integer[] { width }));
				}

				// Series rows are drawn disabled while the All Series width is None, and any row
				// whose graph-as type is bar or area is disabled too. Disabled cells take the
				// header background.
				if (row > 0)
				{
					if(m_lineNone)
					{
						setEnabled(false);
					}
					else
						setEnabled(true);
				}
				else
					setEnabled(true);

				if (m_markerTypeCol != -1)
				{
					int markerType = _getMarkerType(m_table.getValueAt(row, m_markerTypeCol).toString());
					if ((markerType == 1) || (markerType == 3))
						setEnabled(false);
				}

				if ( this.isEnabled() )
					setBackground(Color.white);
				else
					setBackground(m_table.getTableHeader().getBackground());
				if (!hasFocus)
					this.setBorder(BorderFactory.createMatteBorder(2,2,2,2, this.getBackground()));
				return this;
			}
		}
	}

	/**
	 * List renderer for the line width combos, using the same icons and None text as
	 * LineWidthRenderer; the value is parsed as an integer first.
	 */
	class LineWidthCellRenderer extends JLabel implements ListCellRenderer
	{
		Border unselectedBorder = null;
		Border selectedBorder = null;
		boolean isBordered = true;

		public LineWidthCellRenderer(boolean isBordered)
		{
			this.isBordered = isBordered;
			setBackground(Color.white);
			setOpaque(true);
		}
		public Component getListCellRendererComponent(JList list, Object value,
				int  index, boolean isSelected, boolean cellHasFocus )
		{
			int width = Integer.parseInt(value.toString());
			if( isSelected )
				setBackground( Color.blue );

			else
				setBackground(list.getBackground());
			if (value == "")
			{
				setText("");
				setIcon(null);
			}
			else if ( width == 0 )
			{
				setText( rBundle.getString("None"));
				setIcon(null);
				getAccessibleContext().setAccessibleName(rBundle.getString("None"));
			}
			else
			{
				setIcon(_getColorIcon(ImageUtils.getImageResource(LineWidthRenderer.class, "images/Line" + (width) + ".gif")));
				if (width == 1)
					getAccessibleContext().setAccessibleName(rBundle.getString("Single pixel"));
				else
					getAccessibleContext().setAccessibleName(MessageFormat.format(rBundle.getString("pixels"), new Integer[] { width }));
			}

			if (isBordered)
			{
				if (isSelected)
				{
					if (selectedBorder == null)
						selectedBorder = BorderFactory.createMatteBorder(2,2,2,2,Color.black);
					setBorder(selectedBorder);
				}
				else
				{
					if (unselectedBorder == null)
						unselectedBorder = BorderFactory.createMatteBorder(2,2,2,2,this.getBackground());
					setBorder(unselectedBorder);
				}
			}

			if (!cellHasFocus)
				this.setBorder(BorderFactory.createMatteBorder(2,2,2,2, this.getBackground()));

			return this;
		}
	}

	/**
	 * Draws a color cell as a swatch with a black inner frame. A null value shows Auto only when
	 * autoColor has Automatic selected, and a non-color value such as "" draws white. Accessible
	 * names use the Color Rendered pattern with red, green and blue, or 255 for each when the cell
	 * is white.
	 */
	class ColorRenderer extends JLabel implements TableCellRenderer
	{

		Border unselectedBorder = null;
		Border selectedBorder = null;
		boolean isBordered = true;

		public ColorRenderer(boolean isBordered)
		{
			this.isBordered = isBordered;
			setOpaque(true);
		}
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
				boolean hasFocus, int row, int column)
		{
			String renderedColor = rBundle.getString("Color Rendered");
			MessageFormat mf = new MessageFormat (renderedColor);
			if (value == null)
			{
				if (autoColor.isAutomaticSelected())
				{
					setText(m_auto);
					getAccessibleContext().setAccessibleName(getText());
				}
				else
				{
					setText("");
					Object []args = {IntegerUtils.getInteger(0xFF), IntegerUtils.getInteger(0xFF), IntegerUtils.getInteger(0xFF)};
					getAccessibleContext().setAccessibleName(mf.format(args));
				}
				setBackground(Color.white);
				setBorder(BorderFactory.createMatteBorder(2,2,2,2, table.getBackground()));
			}
			else
			{
				setText("");
				CompoundBorder border  = new CompoundBorder(BorderFactory.createMatteBorder(2,2,2,2, table.getBackground()),
						BorderFactory.createMatteBorder(1,1,1,1, Color.black));
				if (value instanceof Color)
				{
					Color colorRendered= (Color)value;
					setBackground(colorRendered);
					Object []args = {IntegerUtils.getInteger(colorRendered.getRed()), IntegerUtils.getInteger(colorRendered.getGreen()), IntegerUtils.getInteger(colorRendered.getBlue())};
					getAccessibleContext().setAccessibleName(mf.format(args));
					setBorder(border);
				}
				else
				{
					setBackground(Color.white);
					Object []args = {IntegerUtils.getInteger(0xFF), IntegerUtils.getInteger(0xFF), IntegerUtils.getInteger(0xFF)};
					getAccessibleContext().setAccessibleName(mf.format(args));
					setBorder(null);
				}
			}

			if(isBordered)
			{
				if(isSelected)
				{
					if (selectedBorder == null)
					{
						selectedBorder = BorderFactory.createMatteBorder(2,2,2,2,Color.black);
					}
					this.setBorder(selectedBorder);
				}
			}
			return this;
		}

		/**
		 * Drops the cached borders; Series.cleanUp calls it before releasing the renderer.
		 */
		public void cleanUp()
		{
			setBorder(null);
			unselectedBorder = null;
			selectedBorder = null;
		}
	}

	/**
	 * Text renderer with a white background and black text. A selected cell also gets a 2 pixel
	 * black border on top of the stock renderer's setup.
	 */
	private class LabelRenderer extends DefaultTableCellRenderer
	{
		public Component getTableCellRendererComponent(JTable table, Object value,boolean isSelected, boolean hasFocus, int row, int column)
		{
			Component renderer = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			renderer.setBackground(Color.white);
			renderer.setForeground(Color.black);
			if(isSelected)
			{
				this.setBorder(new LineBorder(Color.black,2));
			}
			return renderer;
		}
	}

	/**
	 * Draws Y axis labels shortened by _truncateText, the same length used for the column width.
	 */
	private class YAxisLabelRenderer extends LabelRenderer
	{

		private YAxisLabelRenderer()
		{
			super();
		}
		public Component getTableCellRendererComponent(JTable table, Object value,boolean isSelected, boolean hasFocus, int row, int column)
		{

			JLabel renderer = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

			if (value != null)
				renderer.setText(_truncateText(value.toString()));
			return renderer;
		}
	}


	/**
	 * Color cell editor around a BIColorChoice. DefaultCellEditor needs a component, so a
	 * throwaway JCheckBox is passed and then replaced by the chooser; editing starts on one click.
	 * The chosen color is taken from the chooser's property changes, and editing stops once its
	 * popup has closed.
	 */
	class ColorEditor extends DefaultCellEditor implements PropertyChangeListener, FocusListener
	{
		BIColorChoice colorChoice;
		Color currentColor = null;
		boolean lookForSelectionEvent;

		public ColorEditor(BIColorChoice b)
		{
			super(new JCheckBox());
			editorComponent = b;
			colorChoice = b;
			setClickCountToStart(1);
			b.addPropertyChangeListener(this);
			b.addFocusListener(this);

		}
		/**
		 * A color change counts only after the popup has been shown, so setting the color in
		 * getTableCellEditorComponent does not end the edit.
		 */
		public void propertyChange(PropertyChangeEvent e)
		{
			if (e.getPropertyName().equals("popupVisible") && e.getNewValue().equals(Boolean.TRUE))
				lookForSelectionEvent = true;
			if (lookForSelectionEvent && (e.getPropertyName().equals( "selectedColor") || e.getPropertyName().equals("selectedColor")) )
			{
				currentColor = colorChoice.getSelectedColor();
				_stopCellEditing();
			}
		}

		private void _stopCellEditing()
		{
			// Runs later on the event queue so the check sees the popup's final state. The
			// component that owned focus in the chooser's window gets it back after editing stops.
			SwingUtilities.invokeLater(new Runnable()
			{
				public void run()
				{
					if (!colorChoice.isPopupVisible())
					{
						Component c = SwingUtilities.findFocusOwner(WindowUtils.getWindow(colorChoice));
						stopCellEditing();
						if ((c != null) && (c.isShowing()))
							c.requestFocus();
					}
				}
			});
		}
		/**
		 * The color captured from the chooser, or null when the cell was blank and nothing was
		 * picked.
		 */
		public Object getCellEditorValue()
		{
			return currentColor;
		}

		public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
				int row, int column)
		{
			// Returns null when there is no chooser; a blank cell edits as null, meaning no color.
			if (colorChoice == null)
				return null;
			if ((value != null) && (value.toString() == "") )
				value = null;
			if (_isAllSeriesSupported() && row != 0)
				m_previousData[column] = value;
			currentColor =  (value instanceof Color) ? (Color)value : null;

			// A color missing from the chooser's palette gets a new palette built by FontButton so
			// it can be shown as selected; m_bColorPaletteSet is passed along.
			if( (BIColorChoice.isColorInPalette(colorChoice.getColorPalette(), currentColor)) == false )
			{
				TwoDModel colorPalette =
				FontButton.getNewColorPalette(colorChoice.getColorPalette(), currentColor, m_bColorPaletteSet );

				colorChoice.setColorPalette(colorPalette);
			}
			colorChoice.setSelectedColor( currentColor );

			return colorChoice;
		}

		/**
		 * Drag events do not select the cell.
		 */
		public boolean shouldSelectCell(EventObject e)
		{
			if ((e instanceof MouseEvent) &&
					(((MouseEvent)e).getID() == MouseEvent.MOUSE_DRAGGED))
			{
				return false;
			}
			return true;
		}

		/**
		 * The selection watch ends only when the edit actually stopped.
		 */
		public boolean stopCellEditing()
		{
			boolean stopEditing = super.stopCellEditing();
			if (stopEditing)
				lookForSelectionEvent = false;

			return stopEditing;
		}
		public void focusGained(FocusEvent e)
		{
			if (!e.isTemporary())
				editorFocus = true;
		}
		public void focusLost(FocusEvent e)
		{
			if ((!e.isTemporary()) && (editorFocus))
			{
				editorFocus = false;
				_stopCellEditing();
			}
		}
	}

	/**
	 * True while "0" has been taken out of the series marker combo because the All Series row has
	 * no line.
	 */
	protected  boolean m_noneMissingInMarkerRows = false;
	/**
	 * True while the All Series line width is None; series line cells are then drawn disabled and
	 * refuse edits.
	 */
	protected boolean m_lineNone = false;
	/**
	 * Per column, the value a series cell held when its editor last opened; tableChanged reads it
	 * to tell a real change from re-picking the same value.
	 */
	protected Object[] m_previousData;

	/**
	 * Column headers, in the order _initialize builds them.
	 */
	protected String[] m_names;

	protected SeriesJTable m_table;

	protected ImageIcon[] m_icons;
	protected String m_y1, m_y2;
	/**
	 * Localized Auto label; several checks compare cell values against this exact object or its
	 * text.
	 */
	protected   String      m_auto;

	/**
	 * Mask flags cleared by _excludeColumns; a column also needs graph support to be shown.
	 */
	protected boolean m_colorColumn = true;
	protected boolean m_lineColumn = true;
	protected boolean m_markerShapeColumn = true;
	protected boolean m_yAxisColumn = true;
	protected boolean m_markerTypeColumn = true;
	protected boolean  m_fitlineColumn = true;
	protected boolean m_lineTypeColumn = true;
	protected boolean m_areaTypeColumn = true;


	/**
	 * Table column index of each column, -1 while the column is absent. Comparisons against these
	 * decide which branch tableChanged, getCellEditor and the renderers take.
	 */
	protected int m_markerShapeCol = -1 , m_colorCol  = -1, m_lineCol  = -1, m_yAxisCol  = -1, m_markerTypeCol  = -1, m_fitlineCol  = -1;
	protected int m_lineTypeCol = - 1, m_areaTypeCol  = -1;

	protected LineWidthWithBlank lineWidth;
	protected LightCombo fitline, type, defaultType, typeLine, defaultTypeLine,  typeArea, defaultTypeArea, markers, defaultmarkers;
	protected ComboBoxCellEditor defaultLineCellEditor, defaultMarkerCellEditor , defaultMarkerTypeEditor , defaultLineTypeEditor , defaultAreaTypeEditor , defaultYAxisEditor;
	protected LightCombo defaultYAxis, yAxis;

	protected ColorEditor colorEditor, defaultColorEditor;
	protected BIColorChoice autoColor;

	protected ColorRenderer colorRenderer;

	protected  TableColumn item;
	protected LabelRenderer itemLabelRenderer, fitlineLabelRenderer, typeLabelRenderer,typeLineLabelRenderer, typeAreaLabelRenderer, yAxisLabelRenderer;
	protected  BIColorChoice button;

	protected  Color[][]  m_colors;

	protected ArrayTwoDModel m_colorPalette = null;
	protected boolean		 m_bColorPaletteSet = false;
	protected boolean m_isMSNone = false;
	protected     NumberFormat    m_numFormat;
	protected     boolean         m_isPareto = false;

	protected  boolean  m_showDataMarker = true;
	protected int m_numUsedCols;
	protected JScrollPane    m_scrollPane;
	protected ActionListener editAction;
	protected ComponentListener   m_componentListener;
	protected FocusListener m_focusListener;



	/**
	 * JTable over m_data that enforces the editing rules and keeps the All Series row and the
	 * series rows in step. Column reordering is off because every column index in Series is fixed
	 * at setup.
	 */
	protected class SeriesJTable extends JTable implements TableModelListener
	{
		public SeriesJTable(Object[][] rowData, Object[] columnNames)
		{
			super(rowData, columnNames);
			getTableHeader().setReorderingAllowed(false);
		}
		/**
		 * Refuses to start editing unless editorFocus is set, which the key handling and the
		 * editors' focus listeners control.
		 */
		public boolean editCellAt(int row, int column)
		{
			if (!editorFocus)
				return false;
			return super.editCellAt(row, column);
		}

		public boolean isCellEditable(int row, int column)
		{
			// The label column and columns beyond m_numUsedCols are read only. The marker column
			// is locked while data markers are off, and series line widths are locked while the
			// All Series width is None. Pareto graphs lock the Y axis column and row 0 line and
			// marker, and rows graphed as bar or area lock their marker and line width.
			if((column == 0) || (column > m_numUsedCols-1))
				return false;
			else if (!m_showDataMarker && (column == m_markerShapeCol))
				return false;
			else if (column == m_lineCol && row > 0 && m_lineNone)
			{
				return false;
			}
			else if ( (m_graph.getGraphType() == 96) &&
					(column == 0 || column == m_yAxisCol ||
					 (row == 0 && ( column == m_lineCol || column == m_markerShapeCol)))
			)     // not editable for Pareto
				return false;
			else if ((m_markerTypeCol != -1) && ((column == m_markerShapeCol) || (column == m_lineCol)))
			{
				int markerType = _getMarkerType(m_table.getValueAt(row, m_markerTypeCol).toString());
				if ((markerType == 1) || (markerType == 3))
					return false;
			}
			return true;
		}
		public TableCellEditor getCellEditor(int row, int col)
		{
			// With an All Series row, row 0 of the marker, line width, graph-as, color and Y axis
			// columns gets the separate editor built for it; every other cell uses the column
			// editor.
			if (!_isAllSeriesSupported())
				return super.getCellEditor(row, col);
			if ((col == m_markerShapeCol) && (row == 0))
				return defaultMarkerCellEditor;
			if ((col == m_lineCol) && (row == 0))
				return defaultLineCellEditor;
			if ((col == m_markerTypeCol) && (row == 0))
				return defaultMarkerTypeEditor;
			if ((col == m_colorCol) && (row == 0))
				return defaultColorEditor;
			if ((col == m_yAxisCol) && (row == 0))
				return defaultYAxisEditor;
			return super.getCellEditor(row, col);
		}

		/**
		 * Only single-cell updates, which the model's setValueAt fires, are handled. Without an
		 * All Series row, the cell is just flagged. An edit of row 0 is copied into every series
		 * row, whose flags are then cleared so apply writes only the default. An edit of a series
		 * row flags it and then rewrites row 0 from _areSeriesSameValueOrAuto: blank when the
		 * series differ, the shared value when they agree.
		 */
		public void tableChanged(TableModelEvent e)
		{
			super.tableChanged(e);
			if (e.getFirstRow() != e.getLastRow()) return;
			if (e.getColumn() < 0) return;
			if (!_isAllSeriesSupported())
			{
				m_dataChanged[e.getFirstRow()][e.getColumn()] = true;
				return;
			}
			if (e.getFirstRow() == 0)
			{
				// _flag2 is false while a series edit is rewriting row 0, so that write is not
				// copied back down; a blank row 0 is never copied either.
				if (!_flag2)
					return;
				if ((getValueAt(0,e.getColumn()) == ""))
					return;
				m_dataChanged[e.getFirstRow()][e.getColumn()] = true;
				// _flag is false so the series-row events fired by the copies below do not rebuild
				// row 0.
				_flag = false;
				if (e.getColumn() == m_markerShapeCol)
				{
					// -1 (auto) gives every series its looped default shape
					m_defaultMarkerShape = getValueAt(0, m_markerShapeCol);
					// For example, -1 gives row 1 getLoopedMarkerShape(0) and row 2
					// getLoopedMarkerShape(1); any other shape is copied as is.
					if (Integer.parseInt((String)getValueAt(0, m_markerShapeCol)) != -1)
					{
						for (int i = 1; i < getRowCount(); i++)
						{
							setValueAt(getValueAt(0, m_markerShapeCol), i, m_markerShapeCol);
							m_dataChanged[i][m_markerShapeCol] = false;
						}
					}
					else
					{
						for (int i = 1; i < getRowCount(); i++)
						{
							setValueAt(m_graph.getPFJ().getLoopedMarkerShape(i-1), i, m_markerShapeCol);
							m_dataChanged[i][m_markerShapeCol] = false;
						}
					}
				}
				else if (e.getColumn() == m_colorCol)
				{
					m_defaultColor = getValueAt(0,m_colorCol);
					// A color is copied to every row. With Automatic selected, each row i gets the
					// default fill color of Attr.SeriesFillColor[(i - 1) % 30], so row 31 starts
					// over at index 0. Otherwise row 0 is blanked.
					if (getValueAt(0,m_colorCol) instanceof Color)
					{
						for (int i = 1; i < getRowCount(); i++)
						{
							setValueAt((Color)getValueAt(0,m_colorCol), i, m_colorCol);
							m_dataChanged[i][m_colorCol] = false;
						}
					}
					else if( autoColor.isAutomaticSelected() )
					{
						for (int i = 1; i < getRowCount(); i++)
						{
							setValueAt((Color)Attr.SeriesFillColor[(i-1) % 30].getDefault(), i, m_colorCol);
							m_dataChanged[i][m_colorCol] = false;
						}
					}
					else
						setValueAt("", 0, m_colorCol);
				}
				else if (e.getColumn() == m_markerTypeCol)
				{
					m_defaultMarkerType = getValueAt(0,m_markerTypeCol);
					// Auto gives rows 1, 2, 3 and 4 the bar, line, area and bar labels from
					// markerTypes; any other label is copied to every row.
					if (getValueAt(0,m_markerTypeCol) != m_auto)
					{
						for (int i = 1; i < getRowCount(); i++)
						{
							setValueAt(getValueAt(0,m_markerTypeCol), i, m_markerTypeCol);
							m_dataChanged[i][m_markerTypeCol] = false;
						}
					}
					else
					{
						for (int i = 1; i < getRowCount(); i++)
						{
							setValueAt(_getMarkerTypeString(markerTypes[(i-1) % 3]), i, m_markerTypeCol);
							m_dataChanged[i][m_markerTypeCol] = false;
						}
					}
					repaint();
				}
				else if (e.getColumn() == m_yAxisCol)
				{
					m_defaultYAxis = getValueAt(0,m_yAxisCol);
					// Auto puts row 2, the second series, on Y2 and every other row on Y1.
					if (getValueAt(0,m_yAxisCol) == m_auto)
					{
						for (int i = 1; i < getRowCount(); i++)
						{
							if (i == 2)
								setValueAt(m_y2, i, m_yAxisCol);
							else
								setValueAt(m_y1, i, m_yAxisCol);
							m_dataChanged[i][m_yAxisCol] = false;
						}
					}
					else
					{
						for (int i = 1; i < getRowCount(); i++)
						{
							setValueAt(getValueAt(0,m_yAxisCol), i, m_yAxisCol);
							m_dataChanged[i][m_yAxisCol] = false;
						}
					}
				}
				else if (e.getColumn() == m_lineTypeCol)
				{
					m_defaultLineType = getValueAt(0,m_lineTypeCol);
					for (int i = 1; i < getRowCount(); i++)
					{
						setValueAt(getValueAt(0,m_lineTypeCol), i, m_lineTypeCol);
						m_dataChanged[i][m_lineTypeCol] = false;
					}
				}
				else if (e.getColumn() == m_areaTypeCol)
				{
					m_defaultAreaType = getValueAt(0,m_areaTypeCol);
					for (int i = 1; i < getRowCount(); i++)
					{
						setValueAt(getValueAt(0,m_areaTypeCol), i, m_areaTypeCol);
						m_dataChanged[i][m_areaTypeCol] = false;
					}
				}
				else if (e.getColumn() == m_lineCol)
				{
					for (int i = 1; i < getRowCount(); i++)
					{
						setValueAt(getValueAt(0,m_lineCol), i, m_lineCol);
						m_dataChanged[i][m_lineCol] = false;
					}
					m_defaultLineWidth = getValueAt(0,m_lineCol);
				}
				else if (e.getColumn() == m_fitlineCol)
				{
					for (int i = 1; i < getRowCount(); i++)
					{
						setValueAt(getValueAt(0,m_fitlineCol), i, m_fitlineCol);
						m_dataChanged[i][m_fitlineCol] = false;
					}
					m_defaultFitline = getValueAt(0,m_fitlineCol);
				}
				_flag = true;

			}
			else
			{
				// Each series edit is flagged before the _flag check, so values copied from row 0
				// are flagged here and then cleared by the copying loop.
				if (!_isAllSeriesSupported()) return;
				m_dataChanged[e.getFirstRow()][e.getColumn()] = true;
				if (!_flag) return;
				_flag2 = false;

				int value = _areSeriesSameValueOrAuto(e.getColumn());
				if (value == BLANK)
				{
					setValueAt("",0, e.getColumn());
					if ((e.getColumn() == m_colorCol) && (autoColor.isAutomaticSelected()))
						autoColor.setAutomaticSelected(false);
				}
				else
				{
					if (value == AUTOMATIC)
					{
						// An AUTOMATIC result keeps row 0 only when the edit re-picked the value
						// the cell had when its editor opened. A changed value blanks row 0, and
						// for color it also clears the Automatic choice.
						if (!((m_previousData[e.getColumn()] != null) && (getValueAt(e.getFirstRow(), e.getColumn()).toString().equals(m_previousData[e.getColumn()].toString()))))
						{
							setValueAt("",0, e.getColumn());

							if (e.getColumn() == m_colorCol)
								autoColor.setAutomaticSelected(false);
						}
					}
					else
					{
						// A shared value normally becomes the new default: row 1's value is copied
						// into row 0 and flagged. When row 1 differs from the current default and
						// the graph holds more series objects than the table shows, row 0 is
						// blanked instead. The same rule repeats for each column below.
						if (e.getColumn() == m_colorCol)
						{
							if ((getValueAt(1, m_colorCol) != m_defaultColor) && m_graph.getSeriesObjectCount() > m_seriesCount)
							{
								setValueAt("",0, m_colorCol);
							}
							else
							{
								m_defaultColor = getValueAt(1, m_colorCol);
								setValueAt(m_defaultColor,0, m_colorCol);
								m_dataChanged[0][m_colorCol] = true;
							}
						}
						else if (e.getColumn() == m_markerTypeCol)
						{
							if ((!getValueAt(1, m_markerTypeCol).toString().equals(m_defaultMarkerType.toString())) && m_graph.getSeriesObjectCount() > m_seriesCount)
							{
								setValueAt("",0, m_markerTypeCol);
							}
							else
							{
								m_defaultMarkerType = getValueAt(1, m_markerTypeCol);
								setValueAt(m_defaultMarkerType,0, m_markerTypeCol);
								m_dataChanged[0][m_markerTypeCol] = true;
							}
						}
						else if (e.getColumn() == m_lineTypeCol)
						{
							if ((!getValueAt(1, m_lineTypeCol).toString().equals(m_defaultLineType.toString())) && m_graph.getSeriesObjectCount() > m_seriesCount)
							{
								setValueAt("",0, m_lineTypeCol);
							}
							else
							{
								m_defaultLineType = getValueAt(1, m_lineTypeCol);
								setValueAt(m_defaultLineType,0, m_lineTypeCol);
								m_dataChanged[0][m_lineTypeCol] = true;
							}
						}
						else if (e.getColumn() == m_areaTypeCol)
						{
							if ((!getValueAt(1, m_areaTypeCol).toString().equals(m_defaultAreaType.toString())) && m_graph.getSeriesObjectCount() > m_seriesCount)
							{
								setValueAt("",0, m_areaTypeCol);
							}
							else
							{
								m_defaultAreaType = getValueAt(1, m_areaTypeCol);
								setValueAt(m_defaultAreaType,0, m_areaTypeCol);
								m_dataChanged[0][m_areaTypeCol] = true;
							}
						}
						else if (e.getColumn() == m_markerShapeCol)
						{
							if ((!getValueAt(1, m_markerShapeCol).toString().equals(m_defaultMarkerShape.toString())) && m_graph.getSeriesObjectCount() > m_seriesCount)
							{
								setValueAt("",0, m_markerShapeCol);
							}
							else
							{
								m_defaultMarkerShape = getValueAt(1, m_markerShapeCol);
								setValueAt(m_defaultMarkerShape,0, m_markerShapeCol);
								m_dataChanged[0][m_markerShapeCol] = true;
							}
						}
						else if (e.getColumn() == m_lineCol)
						{
							if ((!getValueAt(1, m_lineCol).toString().equals(m_defaultLineWidth.toString()) && m_graph.getSeriesObjectCount() > m_seriesCount))
							{
								setValueAt("",0, m_lineCol);
							}
							else
							{
								m_defaultLineWidth = getValueAt(1, m_lineCol);
								setValueAt(m_defaultLineWidth,0, m_lineCol);
								m_dataChanged[0][m_lineCol] = true;
							}
						}
						else if (e.getColumn() == m_fitlineCol)
						{
							if ((!getValueAt(1, m_fitlineCol).toString().equals(m_defaultFitline.toString()) && m_graph.getSeriesObjectCount() > m_seriesCount))
							{
								setValueAt("",0, m_fitlineCol);
							}
							else
							{
								m_defaultFitline = getValueAt(1, m_fitlineCol);
								setValueAt(m_defaultFitline,0, m_fitlineCol);
								m_dataChanged[0][m_fitlineCol] = true;
							}
						}
						else if (e.getColumn() == m_yAxisCol)
						{
							if ((!getValueAt(1, m_yAxisCol).toString().equals(m_defaultYAxis.toString()) && m_graph.getSeriesObjectCount() > m_seriesCount))
							{
								setValueAt("",0, m_yAxisCol);
							}
							else
							{
								m_defaultYAxis = getValueAt(1, m_yAxisCol);
								setValueAt(m_defaultYAxis,0, m_yAxisCol);
								m_dataChanged[0][m_yAxisCol] = true;
							}

						}
					}
				}
				// Repaint so the marker and line cells follow the new marker type.
				if( e.getColumn() == m_markerTypeCol ) {   
         repaint();
				}
				
				// Row 0 updates from series edits resume only after the rewrite above is finished.
				_flag2 = true;
			}
		}

		/**
		 * Tab from the last cell without Shift stops editing and moves focus to the next
		 * component, and Shift-Tab from the first cell moves focus back; both skip JTable's own
		 * handling. Space on an editable non-label cell sets editorFocus, opens the editor,
		 * focuses it and shows a combo's popup, then passes the event on to JTable.
		 */
		protected void processKeyEvent(KeyEvent e)
		{
			int anchorRow = getSelectionModel().getAnchorSelectionIndex();
			int anchorColumn = getColumnModel().getSelectionModel().getAnchorSelectionIndex();
			if (e.getKeyCode() == KeyEvent.VK_TAB ||
					e.getKeyCode() == KeyEvent.VK_UP ||
					e.getKeyCode() == KeyEvent.VK_DOWN ||
					e.getKeyCode() == KeyEvent.VK_LEFT ||
					e.getKeyCode() == KeyEvent.VK_RIGHT )
			{
				if (e.getKeyCode() == KeyEvent.VK_TAB)
				{
					if ((anchorColumn == (getColumnCount()-1)) && (anchorRow == (getRowCount()-1 )) && !e.isShiftDown() && (e.getID() != KeyEvent.KEY_RELEASED))
					{
						getCellEditor(anchorRow, anchorColumn).stopCellEditing();
						requestFocus();
						if ( FocusManager.isFocusManagerEnabled())
						{
							FocusManager.getCurrentManager().focusNextComponent(this);
							e.consume();
						}
						return;
					}
					if ( (anchorColumn == 0) && (anchorRow == 0) && (e.isShiftDown()) && (e.getID() != KeyEvent.KEY_RELEASED))
					{
						if ( FocusManager.isFocusManagerEnabled())
						{
							FocusManager.getCurrentManager().focusPreviousComponent(this);
							e.consume();
						}
						return;
					}
				}
			}
			else if ((e.getKeyCode() == KeyEvent.VK_SPACE) && (anchorColumn != 0) )
			{
				if ( isCellEditable(anchorRow, anchorColumn))
				{
					{
						editorFocus = true;
						editCellAt(anchorRow, anchorColumn);
						getEditorComponent().requestFocus();
						if (getEditorComponent() instanceof JComboBox)
						{
							getEditorComponent().setVisible(true);
							((JComboBox)getEditorComponent()).showPopup();
						}
					}
				}
			}
			super.processKeyEvent(e);
		}
		/**
		 * A permanent focus loss by the table clears editorFocus, so later editCellAt calls are
		 * refused until an editor gains focus or Space is pressed.
		 */
		protected void processFocusEvent(FocusEvent e)
		{
			if ((e.getID() == FocusEvent.FOCUS_LOST) && (!e.isTemporary()) && (editorFocus) )
				editorFocus = false;

			super.processFocusEvent( e );
		}
	}
	private ResourceBundle rBundle = null;
	private Filter _filter = new Filter();
	private final int MAX_COL = 7;
	/**
	 * _flag is false while row 0 is being copied into the series rows, and _flag2 is false while a
	 * series edit is rewriting row 0; each stops tableChanged from reacting to the other's writes.
	 */
	private boolean _flag = true;
	private boolean _flag2 = true;
	/**
	 * Shared between the editors and SeriesJTable: true after an editor gains permanent focus or
	 * Space is pressed, false after a permanent focus loss.
	 */
	private boolean editorFocus = false;
	/**
	 * Codes of the Auto graph-as cycle, which _getMarkerTypeString names bar, line and area;
	 * series i takes markerTypes[i % 3].
	 */
	@CodeSharingSafe("StaticField")
	private static final int[] markerTypes={1, 2, 3};
	/**
	 * Results of _areSeriesSameValueOrAuto.
	 */
	private static final int AUTOMATIC = -1;
	private static final int BLANK = 0;
	private static final int SAME = 1;
}
