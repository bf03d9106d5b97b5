/*
 * Builds a Swing panel for editing the reference lines of one graph component as a table of three
 * fixed rows, with columns for show, color, thickness, label and cross-at value. _initialize
 * copies the graph's reference objects into a 3x5 data array, and initAll builds the table on it
 * with its own editors, renderers and key bindings. Editors set the shared _flag on real user
 * input, and ReferenceJTable.tableChanged turns a flagged change into a per-row change mark. apply
 * then creates, destroys or updates reference objects on the graph and rebuilds the table. The
 * fields m_focusOut, m_rowToSelect/m_colToSelect and the two space flags coordinate focus and key
 * handling between the table and its editor components.
 */
package oracle.dss.graph.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageFilter;
import java.awt.image.ImageProducer;
import java.awt.image.RGBImageFilter;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultCellEditor;
import javax.swing.FocusManager;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.text.Document;

import oracle.adfdtinternal.model.dvt.util.gui.BIColorChoice;
import oracle.adfdtinternal.model.dvt.util.gui.FontButton;
import oracle.adfdtinternal.model.dvt.util.gui.LimitedTextDocument;
import oracle.bali.ewt.graphics.ImageUtils;
import oracle.bali.ewt.model.ArrayTwoDModel;
import oracle.bali.ewt.text.NumberTextField;
import oracle.bali.share.nls.StringUtils;
import oracle.dss.graph.Graph;
import oracle.dss.graph.ReferenceObject;
import oracle.dss.graph.pfj.Attr;

/**
 * The panel owns one ReferenceJTable at a time and its five TableColumn objects; initAll replaces
 * all of them, so nested editors and renderers always reach the current table through the m_table
 * field rather than keeping their own reference.
 */
public class ReferenceLine extends JPanel
{
   
   /**
    * Both fields must be set before initAll, because it reads the graph's locale and the reference
    * objects associated with m_componentID.
    */
   public ReferenceLine (Graph graph, int componentID)
   {
      m_graph = graph;
      m_componentID = componentID;
      initAll();
   }
   
   /**
    * Only the resource bundle and number format are replaced here; the table is not rebuilt, so
    * headers and values already shown keep the previous locale until initAll runs again through
    * setGraph or apply.
    */
   public void setLocale(Locale loc)
   {
       super.setLocale(loc);
       updateResourceBundle(loc);
       if( loc != null )
           m_numberFormat = NumberFormat.getInstance(loc);
       else
           m_numberFormat = NumberFormat.getInstance();
   
       // Grouping is off so a value is formatted as "1234.5" rather than with separators; the same
       // format parses the value column back in apply and re-formats editor input in
       // TextFieldEditor.getCellEditorValue.
       m_numberFormat.setGroupingUsed(false);
   }
   
   public JTable getTable()
   {
      return m_table;
   }

   /**
    * Order matters: the number format and bundle must exist before _initialize, which formats
    * values and reads bundle strings, and _initialize must run before the table is built from
    * m_data and m_names; columns are then configured by index 0 to 4 in m_names order.
    */
   private void initAll()
   {
   
      // initAll is re-run by setGraph and apply, so the previous label and scroll pane are removed
      // first to keep them from stacking in the BoxLayout.
      removeAll();
      if ( m_graph.getLocale() != null )
      {
         m_numberFormat = NumberFormat.getInstance( m_graph.getLocale() );
      }
      else
      {
         m_numberFormat = NumberFormat.getInstance();
      }
      m_numberFormat.setGroupingUsed( false );
      
      updateResourceBundle(m_graph.getLocale());
      setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
      setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
   
      String translatedText=rBundle.getString( "ReferenceLinePanelLabel");
      JLabel label = new JLabel(StringUtils.stripMnemonic(translatedText));
      label.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(translatedText));
      // The mnemonic key code of the panel label is kept so the table can bind Alt plus that key
      // and let it through its own key filtering in ReferenceJTable.processKeyEvent.
      tableMnemonicKey=StringUtils.getMnemonicKeyCode(translatedText);
      label.setAlignmentX(Component.LEFT_ALIGNMENT);
      add(label);
      add(Box.createVerticalStrut(3));
   
      _initialize();
      m_table = new ReferenceJTable (m_data, m_names);
      label.setLabelFor(m_table);
      m_table.setAlignmentX(Component.LEFT_ALIGNMENT);
      m_table.setRowHeight(24);
      m_table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
      m_table.setCellSelectionEnabled(true);
      // Cell (0,0) is selected up front so the anchor indices read by F2, Tab handling and the
      // editors are valid before the user has clicked anything.
      m_table.getSelectionModel().setSelectionInterval(0,0);
      m_table.getColumnModel().getSelectionModel().setSelectionInterval(0,0);
   
      // F2 starts editing at the anchor cell and hands focus to the editor component; when
      // editCellAt creates no editor, focus is kept on the table instead.
      editAction = new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            ListSelectionModel rsm = m_table.getSelectionModel();
            int anchorRow = rsm.getAnchorSelectionIndex();
            ListSelectionModel csm = m_table.getColumnModel().getSelectionModel();
            int anchorColumn = csm.getAnchorSelectionIndex();
            m_table.editCellAt(anchorRow, anchorColumn);
            Component editor = m_table.getEditorComponent();
            if (editor != null) {
               editor.requestFocus();
            } else {
               m_table.requestFocus();
            }
         }
      };
      // Registered for WHEN_ANCESTOR_OF_FOCUSED_COMPONENT so F2 also works while an editor inside
      // the table holds focus.
      m_table.registerKeyboardAction(editAction, KeyStroke.getKeyStroke (KeyEvent.VK_F2, 0), WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
   
      // Sets value of Enter key, so it activates default button, instead of moving focus
      Object actionKey = new Object();
      AbstractAction ignoreKeyAction = new AbstractAction() {
         public void actionPerformed(ActionEvent e) {
            if (getRootPane().getDefaultButton() != null) {
               //The following steps make sure that the press event is given to the default button
               getRootPane().getDefaultButton().requestFocus();
               // Focus is moved to the default button before a synthetic Enter press is dispatched
               // to the table's parent; when the root pane has no default button, Enter does
               // nothing, since this binding takes the place of the table's own Enter handling.
               m_table.getParent().dispatchEvent(new KeyEvent(m_table,java.awt.event.KeyEvent.KEY_PRESSED, 
                                                              System.currentTimeMillis(),0, KeyEvent.VK_ENTER,
                                                              KeyEvent.CHAR_UNDEFINED));
            }
         }
      };
      m_table.getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), actionKey);
      m_table.getActionMap().put(actionKey, ignoreKeyAction);
   
      // A fresh key object keeps the mnemonic action from overwriting the Enter action stored in
      // the same action map.
      actionKey = new Object();
      // Alt plus the label mnemonic cancels any edit in progress (the editing cell when focus is
      // elsewhere, the selected cell when the table has focus), focuses the table, and resets both
      // the selection and the restore target to cell (0,0).
      AbstractAction tableMnemonicAction = new AbstractAction()
      {
       public void actionPerformed (ActionEvent e)
       {
           if ( ! m_table.hasFocus() )
           {
             int row = m_table.getEditingRow();
             int col = m_table.getEditingColumn();
             if ( row >= 0 && col >= 0 )
               m_table.getCellEditor(row, col).cancelCellEditing();
             m_table.requestFocus();
           }
           else
           {
             int selectedCol = m_table.getSelectedColumn();
             int selectedRow = m_table.getSelectedRow();
             if ( selectedCol >= 0 && selectedCol < m_table.getColumnCount() && selectedRow >= 0 && selectedRow < m_table.getRowCount() )
                m_table.getCellEditor(selectedRow, selectedCol).cancelCellEditing();
           }
           m_table.setRowSelectionInterval( 0, 0 );
           m_table.setColumnSelectionInterval( 0, 0 );
           m_rowToSelect = 0;
           m_colToSelect = 0;
     }
      };
      // Bound for the whole window so the mnemonic reaches the table from any component, and also
      // for WHEN_FOCUSED so it works while the table itself has focus.
      m_table.getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(tableMnemonicKey,KeyEvent.ALT_MASK), actionKey);
      m_table.getInputMap(WHEN_FOCUSED).put(KeyStroke.getKeyStroke(tableMnemonicKey,KeyEvent.ALT_MASK), actionKey);                                                    
      m_table.getActionMap().put(actionKey, tableMnemonicAction);
   
      // Columns are taken by position; ReferenceJTable disables header reordering, so view index 0
      // to 4 stays equal to the model index used in m_names and m_data.
      m_itemColumn = m_table.getColumnModel().getColumn(0);
 	
      _setupItemColumn();
      
      m_colorColumn = m_table.getColumnModel().getColumn(1);
      
      _setupColorColumn();
   
      m_lineColumn = m_table.getColumnModel().getColumn(2);
      _setupLineWidthColumn();
      
      m_labelColumn = m_table.getColumnModel().getColumn(3);
      
      _setupLabelColumn();
      
      m_valueColumn = m_table.getColumnModel().getColumn(4);
      _setupValueColumn();
   
      m_scrollPane = new JScrollPane(m_table);
      m_scrollPane.setAlignmentX(Component.LEFT_ALIGNMENT);
      // The preferred height is table plus header plus a few pixels, so all three rows show
      // without scrolling; making that the minimum keeps the BoxLayout from shrinking the scroll
      // pane.
      m_scrollPane.setPreferredSize(new Dimension(m_table.getPreferredSize().width+5, m_table.getPreferredSize().height+m_table.getTableHeader().getPreferredSize().height + 4));
      m_scrollPane.setMinimumSize(m_scrollPane.getPreferredSize());
      add(m_scrollPane);
      // The extra 20 pixels cover the 10-pixel empty border on each side set above.
      setMinimumSize(new Dimension(m_scrollPane.getMinimumSize().width+20, getPreferredSize().height));
   }
   
   /**
    * Sets the Graph object that is currently being used by the Reference Line panel.
    */
   public void setGraph (Graph graph)
   {
      // m_table is dropped and resetFocus marks the next focus gain, so the rebuilt table selects
      // (0,0) when it first receives focus.
      m_graph = graph;
   
      removeAll();
      m_table = null;   
   
      resetFocus();
   
      initAll();
   }
   
   /**
    * Clears the bindings and detaches the table; afterwards m_table is null, so apply,
    * resetFocusLast and the editors that read m_table must not run until setGraph rebuilds the
    * panel.
    */
   public void cleanUp()
   {
   
      m_table.getInputMap().clear();
      m_table.getActionMap().clear();
      m_table.unregisterKeyboardAction(KeyStroke.getKeyStroke (KeyEvent.VK_F2, 0));
      editAction = null;
      m_scrollPane.setViewportView(null);
      m_table = null;
   
   }
   
   /**
    * The raw array is kept for getColorPalette and converted to a model for the color button;
    * passing null clears m_bColorPaletteSet, which makes ColorEditor extend the default palette
    * with unknown cell colors instead of snapping to the nearest color.
    */
   public void setColorPalette( Color[][] colors )
   {
       m_colors = colors;
       if( m_colors != null )
       {
           m_colorPalette = FontButton.getArrayTwoDModel(colors);
           m_bColorPaletteSet = true;
       }
       else
       {
           m_bColorPaletteSet = false;
           m_colorPalette = null;
       }
   
       if( button != null )
       {
           // The selected color is taken from entry (0,0) of the button's current palette, read
           // before the new palette is installed.
           button.setSelectedColor( (Color)button.getColorPalette().getData(0,0) );
           button.setColorPalette( m_colorPalette );
       }
   }
   
   /**
    * Precedence is the explicitly set array, then the live palette of the color button, then the
    * default array from FontButton.
    */
   public Color[][] getColorPalette()
   {
       if( m_colors != null )
           return m_colors;
       else if( button != null )
       {
           return FontButton.getColorArray( button.getColorPalette() );
       }
       else
           return FontButton.getDefaultColorArray();
   }
   
   /**
    * Unlike the array overload, this one leaves m_colors untouched, so getColorPalette keeps
    * returning an array set earlier through the other overload.
    */
   public void setColorPalette( ArrayTwoDModel model )
   {
       if( model == null )
           m_bColorPaletteSet = false;
       else
           m_bColorPaletteSet = true;
       m_colorPalette = model;
       if( button != null )
       {
           button.setSelectedColor( (Color)button.getColorPalette().getData(0,0) );
           button.setColorPalette( m_colorPalette );
       }
   }
   
   /**
    * Setting m_focusOut makes ReferenceJTable.processFocusEvent cancel any stale edit and select
    * (m_rowToSelect, m_colToSelect) on the table's next focus gain; this variant targets cell
    * (0,0).
    */
   protected void resetFocus()
   {
      m_focusOut = true;      
      m_colToSelect = 0;
      m_rowToSelect = 0;
   }
   
   /**
    * Same as resetFocus but targets the last cell, (2,4) with three rows and five columns; it
    * reads m_table, so the table must exist.
    */
   protected void resetFocusLast()
   {
       m_focusOut = true;      
       m_colToSelect = m_table.getColumnCount()-1;
       m_rowToSelect = m_table.getRowCount()-1;
   }
   
   private void updateResourceBundle(Locale loc)
   {
       if( loc != null )
           rBundle = ResourceBundle.getBundle("oracle.dss.graph.gui.resource.GraphGUIBundle",loc);
       else
           rBundle = ResourceBundle.getBundle("oracle.dss.graph.gui.resource.GraphGUIBundle");
   }
   
   /**
    * The width is the larger of the header width and each row name width plus 20 for the check box
    * glyph, then plus 10; for example a header of 90 and names of 70 give max(90, 90) + 10 = 100,
    * and the column is fixed at that width.
    */
   private void _setupItemColumn()
   {
      int length = getToolkit().getFontMetrics(m_table.getFont()).stringWidth(m_names[0]);
      for ( int i = 0; i < NUMBER_OF_REFERENCE_LINE; i ++)
      {
         int newLength = getToolkit().getFontMetrics(m_table.getFont()).stringWidth(m_referenceNames[i]) + 20;
         if ( newLength > length )
            length = newLength;
      
      }
      length += 10;
   
      m_itemColumn.setPreferredWidth(length);
      m_itemColumn.setMinWidth(m_itemColumn.getPreferredWidth());
      m_itemColumn.setMaxWidth(m_itemColumn.getPreferredWidth());
      m_itemColumn.setResizable(false);
   
   
      // One check box and one CheckBoxEditor serve every row of the column; the editor resets its
      // state and text per row.
      TabCheckBox m_checkBox = new TabCheckBox();
      m_itemColumn.setCellEditor(new CheckBoxEditor(m_checkBox));   
   	
      itemLabelRenderer = new CheckBoxRenderer();
      m_itemColumn.setCellRenderer(itemLabelRenderer);
   	
   }
   
   /**
    * The combo box is kept in the lineWidth field because LineWidthEditor reads its background
    * when choosing the tint for each row.
    */
   private void _setupLineWidthColumn()
   {
   		
      lineWidth = new LightLineWidth();
      lineWidth.setCellColor(Color.black);
      m_lineColumn.setCellEditor(new LineWidthEditor( lineWidth ));   	
   
      LineWidthRenderer renderer = new LineWidthRenderer(true);
   
      m_lineColumn.setCellRenderer( renderer );
   	
   	
      m_lineColumn.setPreferredWidth(80);
      m_lineColumn.setMinWidth(m_lineColumn.getPreferredWidth());
      m_lineColumn.setMaxWidth(m_lineColumn.getPreferredWidth());
      m_lineColumn.setResizable(false);
   }
   
   /**
    * The color button is kept in the button field so setColorPalette can update it later; a custom
    * palette is only installed when one has been set explicitly.
    */
   private void _setupColorColumn()
   {
   
      button = new BIColorChoice();
      button.setCustomColorsEnabled( m_graph.isCustomColorsEnabled() );      
      if( m_bColorPaletteSet )
      {
          button.setColorPalette( m_colorPalette );
      }
      colorEditor = new ColorEditor(button);
      m_colorColumn.setCellEditor( colorEditor);
   	
      colorRenderer = new ColorRenderer(true);
      m_colorColumn.setCellRenderer(colorRenderer);
   	
      // Header width plus 10 pixels, fixed so the color swatch column never resizes.
      m_colorColumn.setPreferredWidth(getToolkit().getFontMetrics(m_table.getFont()).stringWidth(m_names[1]) + 10);
      m_colorColumn.setMinWidth(m_colorColumn.getPreferredWidth());
      m_colorColumn.setMaxWidth(m_colorColumn.getPreferredWidth());
      m_colorColumn.setResizable(false);   		
   }
   
   private void _setupLabelColumn()
   {
   
      // Editor text field for the label column, built on a LimitedTextDocument constructed with
      // 1024.
      LimitedTextDocument ltd = new LimitedTextDocument( 1024 );
      TabTextField label = new TabTextField (ltd,"",0);
      m_labelColumn.setCellEditor(new TextFieldEditor(label));
   	
      m_labelColumn.setCellRenderer(new LabelRenderer());
   	
      // Min and max widths start equal to the header width plus 30, but
      // TextFieldEditor.caretUpdate later raises the max width as longer text is typed.
      m_labelColumn.setPreferredWidth(getToolkit().getFontMetrics(m_table.getFont()).stringWidth(m_names[3])+30);
      m_labelColumn.setMinWidth(m_labelColumn.getPreferredWidth());
      m_labelColumn.setMaxWidth(m_labelColumn.getPreferredWidth());
      m_labelColumn.setResizable(false);   			  		
   }
   
   private void _setupValueColumn()
   {
      // Number field configured for Double values in the graph's locale; TextFieldEditor converts
      // what is typed back to a string formatted with m_numberFormat.
      TabNumberTextField cross = new TabNumberTextField();
      if ( m_graph.getLocale() != null )
      {
         cross.setLocale ( m_graph.getLocale() );
      }
      cross.setDataType( Double.class );
      m_valueColumn.setCellEditor(new TextFieldEditor(cross));
      m_valueColumn.setCellRenderer(new LabelRenderer());
   
      m_valueColumn.setPreferredWidth(getToolkit().getFontMetrics(m_table.getFont()).stringWidth(m_names[4])+20);
      m_valueColumn.setMinWidth(m_valueColumn.getPreferredWidth());
      m_valueColumn.setMaxWidth(m_valueColumn.getPreferredWidth());
      m_valueColumn.setResizable(false);   
   
   }
   
   private ImageIcon _getImageIcon (String imageName)
   {
      // The image is loaded as a resource relative to the Series class rather than this class.
      Image image = ImageUtils.getImageResource (Series.class, imageName);
      return new ImageIcon (image);
   }
   
   /**
    * Per-row display names shown next to each check box by CheckBoxRenderer and CheckBoxEditor;
    * rebuilt on each _initialize.
    */
   protected String m_referenceNames[];
   
   /**
    * The local arrays named with an m_ prefix are separate from the fields; in particular the
    * local m_colors is one color per row, not the palette field. The fields m_objID, m_visibleInit
    * and the four change arrays are re-created here, so every change mark starts false after each
    * rebuild.
    */
   private void _initialize()
   {
   
     m_referenceNames = new String[NUMBER_OF_REFERENCE_LINE];
     Boolean m_referenceShow[] = new Boolean[NUMBER_OF_REFERENCE_LINE]; 
     Integer m_lineWidths[] = new Integer[NUMBER_OF_REFERENCE_LINE];
     Color m_colors[] = new Color[NUMBER_OF_REFERENCE_LINE];
     String m_labels[] = new String[NUMBER_OF_REFERENCE_LINE];
     String m_value[] = new String[NUMBER_OF_REFERENCE_LINE];
   
     m_objID = new int[NUMBER_OF_REFERENCE_LINE];
     m_visibleInit = new boolean[NUMBER_OF_REFERENCE_LINE];
     m_lineColorChanged = new boolean[NUMBER_OF_REFERENCE_LINE];
     m_lineWidthChanged = new boolean[NUMBER_OF_REFERENCE_LINE];
     m_textChanged = new boolean[NUMBER_OF_REFERENCE_LINE];
     m_valueChanged  = new boolean[NUMBER_OF_REFERENCE_LINE];
   
     for (Integer i = 0; i < NUMBER_OF_REFERENCE_LINE; i++)
     {
        // The zero-based row index is passed as a string argument to the "Reference Line" pattern,
        // so row 0 is formatted with "0".
        m_referenceNames[i] = new String(MessageFormat.format(rBundle.getString( "Reference Line"), new String[]{i.toString()}));
        // -1 marks a row with no reference object on the graph; apply passes the stored ID to
        // destroyReferenceObject only for rows that were checked initially.
        m_objID[i] = -1;
     }
   
   
      java.util.List rl = m_graph.getReferenceObjects(m_componentID);
   
         
      if(rl != null )
      {
          
              // The row count is capped at three; for example five reference objects fill rows 0
              // to 2 from list indices 0 to 2, and apply later matches rows to the same indices.
              int size = (rl.size() <= NUMBER_OF_REFERENCE_LINE)?rl.size():NUMBER_OF_REFERENCE_LINE;
   
          for(int i = 0; i < size; i ++)
          {
                 
                 ReferenceObject r = (ReferenceObject)rl.get( i );
                 m_objID[i] = r.getID();
                 m_visibleInit[i] = true;
                 m_referenceShow[i] = true; 
                 m_lineWidths[i] = r.getLineWidth();
                 m_colors[i] = r.getColor();
                 m_labels[i] = r.getText();
                 // Values are shown as locale strings without grouping, because the value column
                 // holds strings, not numbers.
                 m_value[i] = m_numberFormat.format(r.getLineValue() );
                 
          }
   
             
         // Rows without a graph object are unchecked and filled with the Attr defaults, the same
         // defaults apply gives a newly created object.
         for( int j = size; j < NUMBER_OF_REFERENCE_LINE; j ++ )
         {
             m_referenceShow[j] = false; 
             m_visibleInit[j] = false;
             m_lineWidths[j] = (Integer)Attr.LineWidth.getDefault();         
             m_colors[j] = (Color)Attr.ReferenceColor.getDefault();
             m_labels[j] = (String)Attr.ReferenceLegendText.getDefault();
             m_value[j] = m_numberFormat.format( ((Double)Attr.ReferenceLineValue.getDefault()).doubleValue() );
         }
      }
      else
      {      
          for( int j = 0; j < NUMBER_OF_REFERENCE_LINE; j ++ )
          {
              m_referenceShow[j] = Boolean.FALSE; 
              m_visibleInit[j] = false;
              m_lineWidths[j] = (Integer)Attr.LineWidth.getDefault();
              m_colors[j] = (Color)Attr.ReferenceColor.getDefault();
              m_labels[j] = (String)Attr.ReferenceLegendText.getDefault();
              m_value[j] = m_numberFormat.format( ((Double)Attr.ReferenceLineValue.getDefault()).doubleValue() );
          }
      }
      
   
      // The order of m_names fixes the column indices used throughout: 0 show, 1 color, 2
      // thickness, 3 label, 4 cross-at value.
      m_names = new String[5];
      m_names[0] = rBundle.getString("ShowRefrenceLine");
      m_names[1] = rBundle.getString("Color");
      m_names[2] = rBundle.getString("Thickness");
      m_names[3] = rBundle.getString("ReferenceLineLabel");
      m_names[4] = rBundle.getString("ReferenceLineCrossAt");
  
      // The table model is built from this 3x5 array; each row mirrors one reference line.
      m_data = new Object[NUMBER_OF_REFERENCE_LINE][5];
       
      for (int i = 0; i < NUMBER_OF_REFERENCE_LINE; i++)
      {
         m_data[i][0] = m_referenceShow[i];
         m_data[i][1] = m_colors[i];         
         m_data[i][2] = m_lineWidths[i];
         m_data[i][3] = m_labels[i];
         m_data[i][4] = m_value[i];
      }
   }
   
   /**
    * The one shared Filter is set to the color of the given row before filtering, so the two steps
    * must stay together; for example a red row turns the marker pixels of the line image red.
    */
   private Icon _getColorIcon(Image image, int i)
   {
      _filter.setColor(i);
      Image newImage = _createFilteredImage(image, _filter);
      return new ImageIcon(newImage);
   }
   
   private static Image _createFilteredImage(Image baseImage, ImageFilter imageFilter)
   {
   
      // The filter is applied lazily through a FilteredImageSource, producing a new image and
      // leaving the base image unchanged.
      ImageProducer prod = new FilteredImageSource(baseImage.getSource(), imageFilter);
      return Toolkit.getDefaultToolkit().createImage(prod);
   
   }
   
   /**
    * Null until updateResourceBundle runs from initAll or setLocale; every bundle lookup in this
    * panel depends on it.
    */
   private ResourceBundle rBundle = null;
   /**
    * One filter instance is shared by every line-width cell; its color is changed for each row
    * just before use.
    */
   private Filter _filter = new Filter();  
   /**
    * Check box editor that reports user input: a mouse press or any key other than Tab sets _flag,
    * and Tab runs the table's cell navigation before normal key processing.
    */
   private class TabCheckBox extends JCheckBox
   {
      public TabCheckBox()
      {
      }
      public void processMouseEvent (MouseEvent e)
      {
         super.processMouseEvent ( e );
         if ( e.getID() == MouseEvent.MOUSE_PRESSED )
            _flag = true;
      
      }
      public void processKeyEvent (KeyEvent e)
      {
         if ( e.getKeyCode () ==  KeyEvent.VK_TAB )
         {
            _processTabKey ( e );
         }
         else
         {
            _flag = true;
         }
         super.processKeyEvent( e );
      }
   }
   
   /**
    * Text editor for the label column that sets _flag only once the user has really typed, so
    * merely opening the editor is not recorded as a change.
    */
   private class TabTextField extends JTextField implements FocusListener
   {
       public TabTextField()
       {
             addFocusListener(this);
       }
   
       public TabTextField( Document doc, String text, int columns )
       {
             super( doc, text, columns );
             addFocusListener(this);
   
       }
   
        public void focusLost(FocusEvent e)
        {
        }
        /**
         * Each focus gain starts a fresh edit session with no typing seen and _flag cleared.
         */
        public void focusGained(FocusEvent e)
        {
           keyTyped = false;
           _flag = false;
           startEditing = false;
        }
   
        public void processMouseEvent(MouseEvent e)
    {
        // A mouse press counts as starting the edit, so a later space is treated as typing rather
        // than as the key that opened the editor.
        startEditing = true;
    super.processMouseEvent(e);
    }
   
    /**
     * KEY_PRESSED carries the key code and arrives before its KEY_TYPED; for example the first
     * space only sets startEditing, so its typed character is swallowed and the text selected,
     * while a second space sets keyTyped and is inserted. Modifier, action and Enter keys never
     * count as typing.
     */
    public void processKeyEvent(KeyEvent e)
    {
       if (e.getKeyCode() == KeyEvent.VK_TAB) {
           _processTabKey(e);
       }
       else
       // key-typed events carry no key code; before any edit they only select the text
       if( e.getKeyCode() == KeyEvent.VK_UNDEFINED )
       {
           if( !keyTyped )
           {
               this.selectAll();
               return;
           }
       }
       else
       if( e.getKeyCode() == KeyEvent.VK_SPACE )
       {
           if( startEditing )
               keyTyped = true;
           else
               startEditing = true;
       }
       else
       if( !( e.isActionKey() ||
              e.getKeyCode() == KeyEvent.VK_CONTROL ||
              e.getKeyCode() == KeyEvent.VK_SHIFT ||
              e.getKeyCode() == KeyEvent.VK_ALT ||
              e.getKeyCode() == KeyEvent.VK_ENTER ) )
           keyTyped = true;
       // _flag mirrors keyTyped, so tableChanged records this column only after a real edit.
       _flag = keyTyped;
       super.processKeyEvent( e );
    }
        private boolean keyTyped = false;
    private boolean startEditing = false;
   }
   
   /**
    * Number editor for the cross-at column; focus gain clears keyTyped and _flag, and validation
    * runs on Tab and on permanent focus loss.
    */
   private class TabNumberTextField extends NumberTextField implements FocusListener
   {
    public boolean keyTyped = false;
       public TabNumberTextField()
       {
             addFocusListener(this);
       }
   
        public void focusLost(FocusEvent e)
        {
        }
   
        public void focusGained(FocusEvent e)
        {
           keyTyped = false;
           _flag = false;
        }
   
        /**
         * Only a lone "-", "+" or "." is rejected here; any other text, including an empty field,
         * passes this check.
         */
        public boolean isValidValue()
        {
          // a lone sign or decimal point is not a valid number
          if(getText().equals( "-" ) || getText().equals( "+" ) || getText().equals( "." ))
          {
             return false;
          }
          return true;
        }
   
        /**
         * createDialog gives a modal dialog, so show blocks until it is closed; focus is requested
         * afterwards through invokeLater so it lands after the dialog's own focus handling, and
         * the text is selected for retyping.
         */
        public void showErrorDialog()
        {
            String errorMsg = MessageFormat.format(rBundle.getString("WrongCrossAtValue"), new String[]{getText()});
            JOptionPane jpane = new JOptionPane(errorMsg, JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION, new ImageIcon(ImageUtils.getImageResource(ReferenceLine.class, "images/stop.gif")));
            jpane.getAccessibleContext().setAccessibleName(errorMsg); 
            JDialog tmpDialog=jpane.createDialog(m_table,rBundle.getString("Graph"));
            
            tmpDialog.show();
            SwingUtilities.invokeLater(new Runnable() {
                           public void run() {
                              TabNumberTextField.this.requestFocus();
                           }
                        });
            selectAll();
        }
   
        /**
         * Tab with an invalid value shows the error and swallows the key so the cell is not left;
         * a valid Tab navigates first and then still goes to normal processing.
         */
        public void processKeyEvent(KeyEvent e)
        {
          if (e.getKeyCode() == KeyEvent.VK_TAB) {
             if (!isValidValue()) {
                showErrorDialog();
                return;
             }
                 _processTabKey(e);
          }
   
          // Signs, the decimal point, space and modifier keys do not count as typing, so for
          // example pressing "-" alone does not mark the value as changed.
          if( !( e.isActionKey() ||
              e.getKeyCode() == KeyEvent.VK_CONTROL ||
           e.getKeyCode() == KeyEvent.VK_SHIFT ||
           e.getKeyCode() == KeyEvent.VK_ALT ||
              e.getKeyCode() == KeyEvent.VK_ENTER ||
          e.getKeyCode() == KeyEvent.VK_UNDEFINED ||
           e.getKeyCode() == KeyEvent.VK_SPACE 
          || e.getKeyCode() == KeyEvent.VK_ADD
          || e.getKeyCode() == KeyEvent.VK_MINUS
          || e.getKeyCode() == KeyEvent.VK_PERIOD
             ) )
             keyTyped = true;
              _flag = keyTyped;
          super.processKeyEvent( e );
        }
   }
   
   /**
    * Shared Tab handling for every editor, acting on the anchor cell: the edit is stopped first so
    * the typed value reaches the model, then Ctrl+Tab leaves the table, Tab at the last cell or
    * Shift+Tab at the first cell leaves it, and any other Tab moves one cell with row wrap.
    */
   private void _processTabKey( KeyEvent e )
   {
      int anchorRow = m_table.getSelectionModel().getAnchorSelectionIndex();
      int anchorColumn = m_table.getColumnModel().getSelectionModel().getAnchorSelectionIndex();
   
      if (e.isControlDown())
      {
         m_table.getCellEditor(anchorRow, anchorColumn).stopCellEditing();
         if( !e.isShiftDown() )
          FocusManager.getCurrentManager().focusNextComponent(m_table);
            else
          FocusManager.getCurrentManager().focusPreviousComponent(m_table);
              // Leaving with Ctrl+Tab resets the restore target, so the next entry into the table
              // starts at (0,0).
              resetFocus();
      }
      else
      if( !e.isShiftDown() )
      {
         m_table.getCellEditor(anchorRow, anchorColumn).stopCellEditing();
         // With three rows and five columns the last cell is (2,4); only there does a forward Tab
         // move focus out of the table.
         if( (anchorRow == (m_table.getRowCount()-1)) && (anchorColumn == (m_table.getColumnCount()-1)) )
         {
            if (FocusManager.isFocusManagerEnabled())
            {
               FocusManager.getCurrentManager().focusNextComponent(m_table);
       e.consume();
     }
         }
         else
            m_table.moveRight();
      }
      else
      {
         m_table.getCellEditor(anchorRow, anchorColumn).stopCellEditing();
         if ((anchorRow == 0)&&(anchorColumn== 0))
         {
            if (FocusManager.isFocusManagerEnabled())
            {
               FocusManager.getCurrentManager().focusPreviousComponent(m_table);
       e.consume();
     }
         }
         else
           m_table.moveLeft();
      }
   }
   
   /**
    * For each row the current check box is compared with m_visibleInit: newly unchecked destroys
    * the stored object, newly checked creates one with defaults, rows unchecked both times are
    * skipped, and rows checked both times update the list object at the same index. Only fields
    * whose change mark is set are written.
    */
   public void apply()
   {
      // The list is read once before any create or destroy, so index j always refers to the
      // objects loaded by _initialize.
      java.util.List rl = m_graph.getReferenceObjects(m_componentID);
      for( int j = 0; j < NUMBER_OF_REFERENCE_LINE; j ++ )
      {
         boolean visible = ((Boolean)m_table.getValueAt(j, 0)).booleanValue();
         ReferenceObject r = null;
         if( m_visibleInit[j] != visible )
         {
            if( !visible )
            {
               m_graph.destroyReferenceObject(m_objID[j]);
               continue;
            }
            // A new object gets the Attr defaults first; the changed cells below then overwrite
            // them, so untouched fields keep defaults that match what the unchecked row displayed.
            r = m_graph.createReferenceObject();
            r.setAssociation(m_componentID);
            r.setDisplayedInLegend(true);
            r.setLineWidth((Integer)Attr.LineWidth.getDefault());
            r.setColor((Color)Attr.ReferenceColor.getDefault());
            r.setText((String)Attr.ReferenceLegendText.getDefault());
            r.setLineValue((Double)Attr.ReferenceLineValue.getDefault());
         }
         else
         {
            if( !visible )
               continue;
            if( rl != null && rl.size() > j )
               r = (ReferenceObject)rl.get(j);
         }
   
         if( r != null )
         {
            r.setDisplayedInLegend(visible);
            if( m_lineColorChanged[j] )
            {
               Color color = (Color)m_table.getValueAt(j, 1);
               r.setColor(color);
            }
            if( m_lineWidthChanged[j] )
            {
               // The cell may hold an Integer from _initialize or an item chosen in the combo, so
               // it goes through toString before parsing.
               int lineWidth = Integer.parseInt(m_table.getValueAt(j, 2).toString());
               r.setLineWidth(lineWidth);
            }
            if( m_textChanged[j] )
            {
               String text = new String((String)m_table.getValueAt(j, 3));
               r.setText(text);
            }
            if( m_valueChanged[j] )
            {
               double d = 0.0;
               try
               {
                  // If the string does not parse in the current locale, d stays 0.0 and the line
                  // is set to 0.
                  d = m_numberFormat.parse((String)m_table.getValueAt(j, 4)).doubleValue();
               }
               catch( Exception e )
               {
               }
               r.setLineValue(d);
            }
         }
      }
      // Rebuilding reloads IDs, initial visibility and cleared change marks from the graph, so a
      // second apply only acts on later edits.
      initAll();
   }
   
   /**
    * Line-width combo used as the thickness editor: Tab goes to table navigation, and any other
    * key except Escape while the popup is closed returns focus to the table and is dropped.
    */
   private class LightLineWidth extends LineWidth implements ActionListener
   {
      public LightLineWidth()
      {
         super();
         this.putClientProperty("JComboBox.lightweightKeyboardNavigation","Lightweight");
      }
      public void processKeyEvent( KeyEvent e )
      {
   	 if (e.getKeyCode() ==  KeyEvent.VK_TAB) 
      		_processTabKey( e );
       	 else if (e.getKeyCode() != KeyEvent.VK_ESCAPE && !isPopupVisible())
         {
	    m_table.requestFocus();
	    return;
	 }
       	 else
	 {
           // A space arriving while the popup is open is dropped once when the table has just used
           // that same space to open the editor, which keeps the popup from toggling closed at
           // once.
           if( e.getKeyCode() == KeyEvent.VK_SPACE )
	   {
	     spacePressedInEditor = true;
             if( spacePressedInTable )
		   {
               spacePressedInTable = false;
               return;
		   }
	   }
	   else
	     spacePressedInEditor = false;
	 }
         super.processKeyEvent( e );
      }
   }
   
   /**
    * Recolors the line images: every pixel equal to the magenta marker becomes the row's line
    * color, all others pass through.
    */
   private class Filter extends RGBImageFilter
   {
      private int _color;
   
      public Filter()
      {
         // Allows the filter to run on index color model palette entries rather than on each
         // pixel.
         canFilterIndexColorModel = true;
      }
      public void setColor(int i)
      {
         // A white line color is drawn as black so the line stays visible on the white cell.
         Color c = (Color)m_table.getValueAt(i, 1);
         if (c.getRGB() == Color.white.getRGB())
             c = Color.black;
         _color = c == null ? 0 : c.getRGB();
      }
   	
      public int filterRGB(int x, int y, int rgb)
      {
         if (rgb == _sCOLOR)
            return _color;
         else
            return rgb;
      }
   
      /**
       * Marker color whose pixels in the line images are replaced by the row color.
       */
      private final int _sCOLOR = new Color(255, 0, 255).getRGB();
   }
   
   /**
    * Table whose tableChanged turns flagged user edits into per-row change marks, and whose key
    * and focus handling implement the cell navigation shared with the editors.
    */
   protected class ReferenceJTable extends JTable implements TableModelListener
   {
   
      private boolean helpKey = false;
      public ReferenceJTable(Object[][] rowData, Object[] columnNames)
      {
         super(rowData, columnNames);
         getTableHeader().setReorderingAllowed(false);
      }
   
      /**
       * Installing a new editor clears _flag, so each edit session starts unflagged until its
       * editor component sets the flag on real input.
       */
      public void setCellEditor(TableCellEditor editor) 
      {
          super.setCellEditor(editor);
          if( editor != null )
          _flag = false;
      }
   
      /**
       * Changes are counted only while _flag is set. Editing a later column marks that row and
       * checks its box; for example changing the color of unchecked row 1 sets
       * m_lineColorChanged[1] and stores TRUE in column 0, whose nested event only clears the
       * flag.
       */
      public void tableChanged(TableModelEvent e)
      {
         super.tableChanged(e);
         int column = e.getColumn();
         
         int row = e.getFirstRow();
         // Events with a negative first row, such as header or whole-structure events, carry no
         // cell and are ignored.
         if( row < 0 )
        	 return;
         
         if( !_flag )
            return;
   	 
         // Check box changes are not marked here; apply reads column 0 directly and compares it
         // with m_visibleInit.
         if (column == 0)
         {
            _flag = false;
            return;
         }
         else
         if (column == 1) 
             m_lineColorChanged[row] = true;
         else
         if(column == 2) 
             m_lineWidthChanged[row] = true;
         else
         if(column == 3) 
            m_textChanged[row] = true;
         else 
         if(column == 4) 
            m_valueChanged[row] = true;       
                             
         if (((Boolean)getValueAt(row, 0)).booleanValue() == false)
             setValueAt(Boolean.TRUE, row, 0);
   
         _flag = false;
      }
          /**
           * Moves the selection one cell back with wrap-around: from (1,0) to (0,4), and from
           * (0,0) to (2,4); _flag is cleared because a selection move is not an edit.
           */
          public void moveLeft()
   		{
   	   		requestFocus();   	
   		   int row = getSelectionModel().getAnchorSelectionIndex();
   		   int column = getColumnModel().getSelectionModel().getAnchorSelectionIndex();
   		   if( (row == 0) && (column == 0) )
   		      changeSelection(getRowCount()-1, getColumnCount()-1, false, false);
   		   else if( column == 0 )
   		      changeSelection(row-1, getColumnCount()-1, false, false);
   		   else
   		      changeSelection(row, column-1, false, false);
   	   		_flag = false;
   		}
   
          /**
           * Moves one cell forward with wrap-around: from (0,4) to (1,0), and from (2,4) back to
           * (0,0).
           */
          public void moveRight()
   		{
   	   		requestFocus();   	
   		   int row = getSelectionModel().getAnchorSelectionIndex();
   		   int column = getColumnModel().getSelectionModel().getAnchorSelectionIndex();
   		   if( (row == getRowCount()-1) && (column == getColumnCount()-1) )
   		      changeSelection(0, 0, false, false);
   		   else if( column  == (getColumnCount()-1) )
   		      changeSelection(row+1, 0, false, false);
   		   else
   		      changeSelection(row, column+1, false, false);
   		   _flag = false;
   		}
   
          /**
           * When column margins change, for example when TextFieldEditor widens a text column
           * while typing, the editor's current value is written into the model and the table
           * re-laid out without ending the edit.
           */
          public void columnMarginChanged(ChangeEvent e)
         {
            if( isEditing() )
            {
                TableCellEditor editor = getCellEditor();
                if( editor != null )
                {
                    Object value = editor.getCellEditorValue();
                    setValueAt( value, getEditingRow(), getEditingColumn());
                }
            }
            resizeAndRepaint();
         }
   	  
          /**
           * Filters keys on the anchor cell before JTable sees them. KEY_RELEASED events are
           * ignored by the Tab and Alt+Down branches so one keystroke acts once, and the text
           * columns 3 and 4 drop plain keys when not editing, so typing does not start an edit
           * there; Enter and Alt plus the table mnemonic still pass.
           */
          protected void processKeyEvent(KeyEvent e)
          {
             int anchorRow = getSelectionModel().getAnchorSelectionIndex();
             int anchorColumn = getColumnModel().getSelectionModel().getAnchorSelectionIndex();
   	  
             if(   (e.getKeyCode() == KeyEvent.VK_TAB) || 
                   (e.getKeyCode() == KeyEvent.VK_UP) ||
                   (e.getKeyCode() == KeyEvent.VK_DOWN) ||
                   (e.getKeyCode() == KeyEvent.VK_LEFT) ||
                   (e.getKeyCode() == KeyEvent.VK_RIGHT)  )
             {
                if( e.getKeyCode() == KeyEvent.VK_TAB)
   	        {
                   if( e.isControlDown() )
     		   {
                      // Ctrl+Tab leaves the table in either direction and resets the restore
                      // target, mirroring _processTabKey for when no editor is active.
                      if( e.getID() != KeyEvent.KEY_RELEASED )
                      {
                         getCellEditor(anchorRow, anchorColumn).stopCellEditing();
                         if( !e.isShiftDown() )
                            FocusManager.getCurrentManager().focusNextComponent(m_table);
                         else
                            FocusManager.getCurrentManager().focusPreviousComponent(m_table);
                         resetFocus();
                      }
                   }
                   else
                   if( (anchorColumn == (getColumnCount()-1)) && (anchorRow == (getRowCount()-1)) && 
                       !e.isShiftDown() && (e.getID() != KeyEvent.KEY_RELEASED) )
                   {
                      getCellEditor(anchorRow, anchorColumn).stopCellEditing();
                      if (FocusManager.isFocusManagerEnabled())
                      {
                         FocusManager.getCurrentManager().focusNextComponent(m_table);
                    e.consume();
                  }
                      return;
                   }
                   else
                   if( (anchorColumn == 0 ) && (anchorRow == 0 ) && e.isShiftDown() && (e.getID() != KeyEvent.KEY_RELEASED) )
                   {
                      if (FocusManager.isFocusManagerEnabled())
                      {
                         FocusManager.getCurrentManager().focusPreviousComponent(m_table);
       	   e.consume();
       	   }
                      return;
                   }
             }
                else
                if( (e.getKeyCode() == KeyEvent.VK_DOWN) && (e.isAltDown()) && (e.getID() != KeyEvent.KEY_RELEASED) )
                if( (anchorColumn == 1) || (anchorColumn == 2) )
                {
                   editCellAt(anchorRow,anchorColumn);
                    _flag = false; 
   	       getEditorComponent().requestFocus();
                    if (getEditorComponent() instanceof JComboBox) {
                       getEditorComponent().setVisible(true);
                       ((JComboBox)getEditorComponent()).showPopup();
                   }
                }
   	   }
   	   else 
             if( e.getKeyCode() == KeyEvent.VK_SPACE )
   	     {
               // Space on any column but the check box opens the editor; a space already handled
               // by LightLineWidth is not reused to reopen it, and spacePressedInTable tells that
               // editor to drop the same space.
               if (anchorColumn != 0)
   	       {
   		 if( !spacePressedInEditor )
   		 {
   	         editCellAt(anchorRow,anchorColumn);
                     _flag = false; 
                     getEditorComponent().requestFocus();
   	         if (getEditorComponent() instanceof JComboBox){
   	            getEditorComponent().setVisible(true);
   	            ((JComboBox)getEditorComponent()).showPopup();
   	         }
   		   spacePressedInTable = true;
   		 }
   		 else
   	           spacePressedInEditor = false;
               }
             }
             else
             if( e.getKeyCode() == KeyEvent.VK_H )
             {
                // Alt+H only sets helpKey, so the focus loss that follows cancels editing; a plain
                // H on the text columns is dropped like other keys there.
                if( e.isAltDown() && e.getID() != KeyEvent.KEY_RELEASED )
                    helpKey = true;
                else
                if( (anchorColumn == 3) || (anchorColumn == 4) )
                    return;
             }
             else
             if( ((anchorColumn == 3) || (anchorColumn == 4)) && !isEditing() &&
                 (e.getKeyCode() != KeyEvent.VK_ENTER) )
             {
                // Without an active edit, columns 3 and 4 drop every key except Enter and Alt plus
                // the mnemonic.
                if( !e.isAltDown() || (e.getKeyCode() != tableMnemonicKey))
                {
                  return;
              }
            }
          super.processKeyEvent( e );
         }
   
          protected void processFocusEvent( FocusEvent e ) 
          {
              // On the first focus gain after resetFocus, any stale edit is cancelled and the
              // stored target cell selected; editors clear m_focusOut when they gain focus, so
              // moving focus between the table and its editors does not reset the selection.
              if( e.getID() == FocusEvent.FOCUS_GAINED )
              {
                 
                  if( m_focusOut)
                  {
                  int selectedCol = getSelectedColumn();
                      int selectedRow = getSelectedRow();
                      if ( selectedCol >= 0 && selectedCol < getColumnCount() && selectedRow >= 0 && selectedRow < getRowCount() )
                      getCellEditor(selectedRow, selectedCol).cancelCellEditing();
                    setRowSelectionInterval( m_rowToSelect, m_rowToSelect );
                      setColumnSelectionInterval( m_colToSelect, m_colToSelect );
                      m_focusOut = false;
                  }
              } 
              else
              if( e.getID() == FocusEvent.FOCUS_LOST )
              {            
                  // A focus loss after Alt+H cancels the selected cell's edit instead of leaving
                  // it open behind a help window.
                  if( helpKey )
                  {
                      int selectedCol = getSelectedColumn();
                      int selectedRow = getSelectedRow();
                      if ( selectedCol >= 0 && selectedCol < getColumnCount() && selectedRow >= 0 && selectedRow < getRowCount() )
                      getCellEditor(selectedRow, selectedCol).cancelCellEditing();
                      helpKey = false;
                  }
              }
              super.processFocusEvent( e );
          }
   }//CLASS END
   
   /**
    * Paints the cell's color as a swatch; a value that is not a Color shows white, and a null
    * value returns the component unchanged from the previous cell.
    */
   class ColorRenderer extends JLabel implements TableCellRenderer {
   
      Border unselectedBorder = null;
      Border selectedBorder = null;
      boolean isBordered = true;
   
      public ColorRenderer(boolean isBordered)
      {
         this.isBordered = isBordered;
         setOpaque(true);
      }
   
      public Component getTableCellRendererComponent(JTable table, Object value,
              boolean isSelected, boolean hasFocus, int row, int column) 
      {
         if (value == null)
          return this;
         setText("");
         if( value instanceof Color )
            setBackground((Color)value);
         else
            setBackground(Color.white);
      
         if (isBordered)
         {
            // The black border shows only when the cell is both selected and focused, because the
            // no-focus check below replaces it with a border in the table background color.
            if (isSelected)
            {
               if (selectedBorder == null)
                  selectedBorder = BorderFactory.createMatteBorder(2,2,2,2, Color.black);
               setBorder(selectedBorder);
            } 
            else
            {
               if (unselectedBorder == null)
                  unselectedBorder = BorderFactory.createMatteBorder(2,2,2,2, table.getBackground());
               setBorder(unselectedBorder);
            }
         }
      
         if (!hasFocus)
   	 setBorder(BorderFactory.createMatteBorder(2,2,2,2, table.getBackground()));	
         return this;
      }
   
      /**
       * Drops the cached borders so they are recreated from the table background on the next
       * paint.
       */
      public void cleanUp()
      {
      
         setBorder(null);
         unselectedBorder=null;
         selectedBorder=null;
      }
   
   }
   
   /**
    * Shows the line image for the thickness, tinted with the row color, and sets a spoken name for
    * accessibility.
    */
   class LineWidthRenderer extends JLabel implements TableCellRenderer {
   
      Border unselectedBorder = null;
      Border selectedBorder = null;
      boolean isBordered = true;
   
      public LineWidthRenderer(boolean isBordered)
      {
         this.isBordered = isBordered;
         
         setBackground(Color.white);
         setOpaque(true);
      }
   
      public Component getTableCellRendererComponent(JTable table, Object value,
              boolean isSelected, boolean hasFocus, int row, int column) 
      {
         // The width is read from the table rather than from the value argument and parsed as an
         // integer; for example 3 loads "images/Line3.gif" and formats the "pixels" pattern with
         // 3, while 1 uses the "Single pixel" text.
         int width = Integer.parseInt(table.getValueAt(row,column).toString());
     
         setIcon(_getColorIcon(ImageUtils.getImageResource(LineWidthRenderer.class, "images/Line" + width + ".gif"), row));
      	if( width == 1 )
          getAccessibleContext().setAccessibleName(rBundle.getString("Single pixel"));
      	else
      	 getAccessibleContext().setAccessibleName(MessageFormat.format(rBundle.getString("pixels"), new Integer[]{Integer.valueOf(width)}));
     
         if (isBordered)
         {
            if (isSelected)
            {
               if (selectedBorder == null)
                  selectedBorder = BorderFactory.createMatteBorder(2,2,2,2, Color.black);
               setBorder(selectedBorder);
            } 
            else
            {
               if (unselectedBorder == null)
                  unselectedBorder = BorderFactory.createMatteBorder(2,2,2,2, table.getBackground());
               setBorder(unselectedBorder);
            }
         }
         if( !hasFocus )
            setBorder(BorderFactory.createMatteBorder(2,2,2,2, table.getBackground()));
         return this;
      }
   
   }
   
   /**
    * Plain text renderer for the label and value cells with black text on white and an accessible
    * name taken from the cell value.
    */
   private class LabelRenderer extends DefaultTableCellRenderer
   {
       public LabelRenderer()
       {
       super(); 
   	}
   
   	public Component getTableCellRendererComponent(JTable table,Object value, boolean isSelected, boolean hasFocus, int row, int column)
   	{
   	    Component renderer = super.getTableCellRendererComponent(table,value,isSelected,hasFocus,row,column);
      if( value != null )
      	 getAccessibleContext().setAccessibleName(value.toString());
   	    renderer.setBackground(Color.white);
   	    renderer.setForeground(Color.black);
   	    // DefaultTableCellRenderer returns itself, so setBorder here styles the returned renderer;
   	    // the black border appears only when the cell is selected and focused.
   	    if (isSelected)
    	       setBorder(BorderFactory.createMatteBorder(2,2,2,2, Color.black));
         else
                       setBorder(BorderFactory.createMatteBorder(2,2,2,2, table.getBackground()));
   
          if (!hasFocus)
           setBorder(BorderFactory.createMatteBorder(2,2,2,2, table.getBackground()));
   					
   	    return renderer;
   	}
   }
   
   /**
    * Renders column 0 as a check box labelled with the row's reference name inside a white panel.
    */
   private class CheckBoxRenderer extends JPanel implements TableCellRenderer  
   {
   
   
     JCheckBox checkBox;
      
      public CheckBoxRenderer()
         {
               
         setOpaque(true);
                  
          setBackground(Color.white);
          setForeground(Color.black);
               
         setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
   
         checkBox = new JCheckBox();
   
         checkBox.setBackground(Color.white);   	  
         checkBox.setForeground(Color.black);   	  
         add(checkBox);
   
           checkBox.setAlignmentX(Component.LEFT_ALIGNMENT);   	  
               
   
        }
        
      public Component getTableCellRendererComponent(JTable table, Object value,
             boolean isSelected, boolean hasFocus, int row, int column) 
         {
   		
   	      if( value != null )
              checkBox.setSelected( ((Boolean)value).booleanValue() );
            // The label comes from m_referenceNames by row, not from the model, so it follows the
            // current locale after each rebuild.
            checkBox.setText(m_referenceNames[row]);   
   
         getAccessibleContext().setAccessibleName(checkBox.getText());
   		
             if (isSelected)
       	          setBorder(BorderFactory.createLineBorder(Color.black,2));
             else
                  setBorder(BorderFactory.createLineBorder(getBackground(),2));
   	  
             if(   !hasFocus  )
                 setBorder(BorderFactory.createLineBorder(getBackground(),2));
            return this;
               
         }
   }
   
   /*****************************************************************
   *
   * custom editors   
   *
   *****************************************************************/
   class ColorEditor extends DefaultCellEditor implements PropertyChangeListener {
      Color currentColor = null;
   	
      /**
       * DefaultCellEditor needs a component, so a placeholder check box is passed and then
       * replaced by the color choice; one click starts editing and Escape cancels.
       */
      public ColorEditor( BIColorChoice b)
      {
         super(new JCheckBox());
         editorComponent = b;
         setClickCountToStart(1);
         editorComponent.addPropertyChangeListener( this );
         editorComponent.addKeyListener(new KeyAdapter()
         {
            public void keyPressed( KeyEvent e )
            {
               if (e.getKeyCode() ==  KeyEvent.VK_ESCAPE)
                  fireEditingCanceled();
            }
         });
   
      }
   
      /**
       * Picking a color commits at once: _flag is set so tableChanged records the change, then
       * editing stops.
       */
      public void propertyChange( PropertyChangeEvent e )
      {
         if( e.getPropertyName().equals("selectedColor") )
         {
            _flag = true;
            fireEditingStopped();
         }
      }
   
      /**
       * The selected color is captured before listeners run, because getCellEditorValue returns
       * currentColor rather than reading the button.
       */
      public void fireEditingStopped()
      {
         currentColor = ((BIColorChoice)editorComponent).getSelectedColor();
         super.fireEditingStopped();
      }
   
      /**
       * Clearing _flag keeps a cancelled edit from being recorded.
       */
      public void fireEditingCanceled()
      {
         _flag = false;
         super.fireEditingCanceled();
      }
   
      public Object getCellEditorValue() {
   
         return(Object)currentColor;
   	
      }
   	
      public Component getTableCellEditorComponent(JTable table,
            Object value,
            boolean isSelected,
            int row,
            int column)
      {
         // Without a custom palette, a cell color missing from the palette is added to it so it
         // can be shown as selected; with a custom palette the nearest palette color is selected
         // instead.
         BIColorChoice choice = (BIColorChoice)editorComponent;
         if( !m_bColorPaletteSet )
         {
             if (!BIColorChoice.isColorInPalette(choice.getColorPalette(),
                                                (Color)value))
             {
                 choice.setColorPalette
                     (FontButton.getNewColorPalette
                         (choice.getColorPalette(), 
                          (Color)value, m_bColorPaletteSet));
             }
              choice.setSelectedColor( (Color)value );
         }
         else
         {
                 choice.setSelectedColor( choice.getClosestColor((Color)value) );
         }
         // currentColor starts as the cell's own value, so getCellEditorValue returns that value
         // until the editor stops.
         currentColor = (Color)value;
   	  
         return( Component )(editorComponent);
      }
   		   	
   }
   
   private class LineWidthEditor extends  ComboBoxCellEditor
   {
   
         public LineWidthEditor( JComboBox cb )
         {
             super(cb);
         }
   
      public Component getTableCellEditorComponent(JTable table, 
                 Object value, 
                 boolean isSelected, 
                 int row, 
                 int column) 
         {
   
                // The cell value is passed as a string to the delegate, which sets it as the
                // combo's selected item.
                delegate.setValue(value.toString());
   	 LineWidth lw = (LineWidth)editorComponent;
           // The combo items are tinted with the row color, with white switched to black when the
           // combo background is also white so the lines stay visible.
           if( lineWidth.getBackground().getRGB() == Color.white.getRGB() &&
               ((Color)m_table.getValueAt(row,1)).getRGB() == Color.white.getRGB() )
              lw.setCellColor( Color.black );
         else
   	      lw.setCellColor( (Color)m_table.getValueAt(row,1) );
              return editorComponent;
         }
   
   }
   private class ComboBoxCellEditor extends DefaultCellEditor implements FocusListener
   {
   		/**
   		 * Armed after the first combo action and on permanent focus loss; while false, an action
   		 * event does not end the edit.
   		 */
   		boolean stopEditing = false;
       public ComboBoxCellEditor( JComboBox comboBox )
       {
          super( comboBox );
          comboBox.addFocusListener( this );
          // A replacement delegate: an item change sets _flag and commits immediately, and an
          // action commits only after the first one since the last focus gain.
          delegate = new EditorDelegate() 
         {
            public void setValue(Object value) 
    		{
               comboBox.setSelectedItem(value);
            }
            public Object getCellEditorValue() 
    		{
               return comboBox.getSelectedItem();
            }
            public void actionPerformed(ActionEvent e)  
    		{
               if( stopEditing )  //Check to see whether the edit is stopped by actionPerformed or not  
               	fireEditingStopped();
               else 
  		  			stopEditing = true; //don't stop editing on the first time.
   			
            }
            public void itemStateChanged(ItemEvent e) 
    	    	{     
                   _flag = true; 
                   fireEditingStopped();
    	   	}
            
         };
         comboBox.addItemListener(delegate);
      }
   	/**
   	 * Clearing _flag keeps a cancelled thickness edit from being marked as changed.
   	 */
   	public void fireEditingCanceled()
   	{
              _flag = false;
   		super.fireEditingCanceled();
   	}
   	/**
   	 * Clearing m_focusOut stops the table's next focus gain from resetting the selection while
   	 * focus moves between the table and this combo.
   	 */
   	public void focusGained(FocusEvent e)
   	{
   		stopEditing = false; //set to false when focus is gained
   		m_focusOut = false;
   	}
   
   	public void focusLost(FocusEvent e)
   	{
       		// Temporary focus loss, such as moving into the popup, does not arm stopEditing.
       		if( !e.isTemporary() )  //Check to see if the the focus is temporary
       			stopEditing = true;  //If focus is stopping because of something other than moving to popup, stop
   	}
   }
   
   class CheckBoxEditor extends DefaultCellEditor implements ItemListener, FocusListener 
   {
      /**
       * The listener is removed before being added so it is registered once; any toggle then ends
       * editing at once with the new Boolean as the value.
       */
      public CheckBoxEditor( JCheckBox c )
      {
         super(c);
       c.removeItemListener(this);
       editorComponent = c;
       c.addItemListener(this);
       c.addFocusListener( this );
         setClickCountToStart(1);
       
      }
   
   	  
         public Object getCellEditorValue() {
   	
            return ((JCheckBox)editorComponent).isSelected();
   	
         }
   
      public void itemStateChanged( ItemEvent e )
      {
         fireEditingStopped();
      }
   
      public void focusGained(FocusEvent e)
      {
        m_focusOut = false;
      }
      public void focusLost(FocusEvent e)
      {
      }
      /**
       * The shared check box is loaded with the row's state and reference name each time it starts
       * editing a cell.
       */
      public Component getTableCellEditorComponent( JTable table,
                                               Object value,
                                               boolean isSelected,
                                               int row,
                                               int column)
      {
   
           ((JCheckBox)editorComponent).setSelected( ((Boolean)value).booleanValue() );
           ((JCheckBox)editorComponent).setText( m_referenceNames[row] );      
   
                 
           return( Component )(editorComponent );
         	
      }
   
   }
   
   /**
    * Text editor for the label and value columns that widens its column while typing, validates
    * numbers before stopping, and restores the edit when focus returns to it.
    */
   class TextFieldEditor extends DefaultCellEditor implements FocusListener, CaretListener
   {
         private JTextField textField;
   
      private int rowEdited;
      private int columnEdited;
            
      public TextFieldEditor( JTextField t )
      {
         super(t);
         textField = t;   
         setClickCountToStart(1);
               
         textField.addFocusListener(this);   		 
         textField.addCaretListener(this);   		 
      }
      
      /**
       * The editing column's max width grows to its longest text: the header width plus 20, or any
       * row's text width, using the live text for the editing row, then plus 10; for example a
       * header of 60 gives 80, and texts of 50, 120 and 30 give 120 + 10 = 130.
       */
      public void caretUpdate(CaretEvent e)
      {
         textField.getText();
         int column = m_table.getEditingColumn();
         if ( column < 0 )
            return;
         int length = getToolkit().getFontMetrics(m_table.getFont()).stringWidth(m_names[column]) + 20;
         for ( int i = 0; i < 3; i ++)
         {
            int newLength = 0;
            if ( i ==  m_table.getEditingRow() )
                newLength = getToolkit().getFontMetrics(m_table.getFont()).stringWidth(textField.getText()); 
            else
                newLength = getToolkit().getFontMetrics(m_table.getFont()).stringWidth(m_table.getValueAt(i, column).toString()); 
            if ( newLength > length )
               length = newLength;
         }      
         length += 10;  
         if ( column == 3 )
            m_labelColumn.setMaxWidth(length);
         else
            m_valueColumn.setMaxWidth(length);
         m_table.revalidate();
      }
   
      /**
       * If focus arrives without an active edit, editing restarts at rowEdited/columnEdited; the
       * field is then named after its column header, its text selected, and m_focusOut cleared.
       */
      public void focusGained(FocusEvent e)
      {
           if( !m_table.isEditing() )
              m_table.editCellAt(rowEdited, columnEdited);
           if( m_table.getEditingColumn() != -1 )
           {
              String name = m_names[m_table.getEditingColumn()]; 
                textField.getAccessibleContext().setAccessibleName(name);
           }
           textField.selectAll();
           m_focusOut = false;
      }
   	
      /**
       * On permanent focus loss a valid number or any plain text is committed; an invalid number
       * instead shows the error dialog if the field is still on screen.
       */
      public void focusLost(FocusEvent e)
      {
           if( !e.isTemporary() )
           {
              if (textField instanceof TabNumberTextField)
              {
                    TabNumberTextField numTextField = (TabNumberTextField)textField;
                    if( numTextField.isValidValue())
                    {
                       fireEditingStopped();
                    }
                    else if( numTextField.isShowing() )
                       numTextField.showErrorDialog();
                   }
              else
                   fireEditingStopped();
              }	   
      }
      /**
       * For the number field, empty text keeps the existing cell value, a parsed number is
       * re-formatted with m_numberFormat (for example "2.50" becomes "2.5" in an English locale),
       * and text with no number is returned as typed.
       */
      public Object getCellEditorValue() 
      {
  	if ( textField instanceof NumberTextField )
  	{
  	    if( textField.getText().length() == 0 ) 
  		return m_table.getValueAt(m_table.getEditingRow(),m_table.getEditingColumn()); 
  	    else if ( ((NumberTextField)textField).getNumber() != null )
  	    {
  		String val = m_numberFormat.format( ((NumberTextField)textField).getNumber().doubleValue() );
  		return (Object)val;
  	    }
  	    else
  		return textField.getText();
  	 }
         else
               return (Object)textField.getText(); 
           }
   
      /**
       * Returning false while the text is a lone sign or point keeps the editor open on that cell.
       */
      public boolean stopCellEditing()
        {
                 if( textField instanceof TabNumberTextField )
                 {
                          TabNumberTextField numTextField = (TabNumberTextField)textField;
                          if( !numTextField.isValidValue() )
                           return false;
                 }
                 return super.stopCellEditing();
         }
   
              /**
               * Clearing _flag keeps a cancelled text edit from being marked as changed.
               */
              public void fireEditingCanceled()
   	{
              _flag = false;
   		super.fireEditingCanceled();
   	}
   }     
   
   /**
    * Drops the first character and parses the rest as hexadecimal; for example "#FF0000" gives
    * 16711680, while an empty string throws.
    */
   static protected int hexStringToInt(String str) 
   {
       String noPound = str.substring(1);
       return Integer.parseInt(noPound, 16);
   }
   
   
/*****************************************************************
*
* Data members
*
*****************************************************************/
   private static final int NUMBER_OF_REFERENCE_LINE = 3;
 
   protected Graph m_graph;  
   /**
    * Component whose reference objects are listed, and the association given to newly created
    * objects in apply.
    */
   protected int m_componentID;
   /**
    * Graph object ID per row, or -1 when the row had no object at load time.
    */
   protected int m_objID[];
   protected int m_graphType;
   
   protected TableColumn m_itemColumn;
   protected TableColumn m_colorColumn;
   protected TableColumn m_lineColumn;
   protected TableColumn m_labelColumn;
   protected TableColumn m_valueColumn;
   
   /**
    * Initial 3x5 cell values from _initialize, handed to the table constructor.
    */
   protected Object m_data[][];
   /**
    * Column headers; the index of each entry is the column index used by the editors and apply.
    */
   protected String m_names[];   
   
   private int oldAnchorRow;
   private int oldAnchorColumn;
   /**
    * Replaced by each initAll and set to null by setGraph and cleanUp.
    */
   protected ReferenceJTable m_table;  

   protected JScrollPane m_scrollPane;

   /**
    * Thickness combo shared by the column editor; LineWidthEditor reads its background.
    */
   protected LineWidth lineWidth;

   /**
    * Custom palette model for the color button, valid only while m_bColorPaletteSet is true.
    */
   protected ArrayTwoDModel m_colorPalette = null;
   protected boolean m_bColorPaletteSet = false;  
  
   private boolean editorFocus;
   
   protected CheckBoxEditor checkBoxEditor;

   protected ActionListener editAction;

   protected ColorEditor colorEditor;   
   protected ColorRenderer colorRenderer;
   protected CheckBoxRenderer itemLabelRenderer;   
   protected LabelRenderer lineWidthRenderer;   
   protected LabelRenderer labelRenderer;   
   protected LabelRenderer crossRenderer;   
   
   
 
   /**
    * Check box state of each row at load time; apply compares it with the current state to decide
    * between create, destroy and update.
    */
   protected boolean[] m_visibleInit;
   /**
    * Per-row change marks set by tableChanged and read by apply; the next arrays do the same for
    * thickness, label and value.
    */
   protected boolean[] m_lineColorChanged;
   protected boolean[] m_lineWidthChanged;
   protected boolean[] m_textChanged;
   protected boolean[] m_valueChanged;
   
   /**
    * When true, the next table focus gain cancels any edit and selects (m_rowToSelect,
    * m_colToSelect); editors clear it when they gain focus.
    */
   private boolean m_focusOut = true;
   /**
    * Set by editors on real user input and cleared after each recorded change, navigation, new
    * editor or cancel; tableChanged marks a row only while it is set.
    */
   private boolean _flag = false;
   /**
    * Locale number format without grouping, used both to show and to parse cross-at values.
    */
   private NumberFormat m_numberFormat;
   /**
    * Color choice used by the color column editor; setColorPalette updates it once the table
    * exists.
    */
   protected BIColorChoice button;
   /**
    * Target cell selected on the next focus gain while m_focusOut is set.
    */
   private int m_colToSelect = 0;
   private int m_rowToSelect = 0;
   /**
    * Key code of the panel label's mnemonic, bound with Alt to the table.
    */
   private int tableMnemonicKey;
   /**
    * Palette array given through setColorPalette; null when none was set that way.
    */
   protected Color[][] m_colors; 
   /**
    * These two flags hand off one space press between ReferenceJTable and LightLineWidth so it
    * opens the editor without also toggling the popup.
    */
   private boolean spacePressedInEditor = false;
   private boolean spacePressedInTable = false;
}
