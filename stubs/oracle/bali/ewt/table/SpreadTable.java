/*
 * Stand-in for the EWT toolkit's SpreadTable: a grid with a column header on
 * top and a row header on its left, made by the overridable createGrid,
 * createColumnHeader and createRowHeader; a column's width is set on the grid
 * and the column header together.
 */
package oracle.bali.ewt.table;

import java.awt.Dimension;

import oracle.bali.ewt.LWComponent;
import oracle.bali.ewt.grid.Grid;
import oracle.bali.ewt.header.Header;
import oracle.bali.ewt.model.OneDModel;
import oracle.bali.ewt.model.TwoDModel;

public class SpreadTable extends LWComponent
{
  private Grid m_grid;
  private Header m_columnHeader;
  private Header m_rowHeader;
  private int m_rowHeaderWidth = 30;

  public SpreadTable()
  {
    m_grid = createGrid(null);
    m_columnHeader = createColumnHeader(null);
    m_rowHeader = createRowHeader(null);
    add(m_columnHeader);
    add(m_rowHeader);
    add(m_grid);
  }

  public Grid createGrid(TwoDModel model)
  {
    return new Grid(model);
  }

  public Header createColumnHeader(OneDModel model)
  {
    return new Header(model, 0);
  }

  public Header createRowHeader(OneDModel model)
  {
    return new Header(model, 1);
  }

  public void setModels(TwoDModel gridModel, OneDModel columnModel, OneDModel rowModel)
  {
    m_grid.setModel(gridModel);
    m_columnHeader.setModel(columnModel);
    m_rowHeader.setModel(rowModel);
    revalidate();
  }

  public Grid getGrid()
  {
    return m_grid;
  }

  public Header getColumnHeader()
  {
    return m_columnHeader;
  }

  public Header getRowHeader()
  {
    return m_rowHeader;
  }

  public void setRowHeaderWidth(int width)
  {
    m_rowHeaderWidth = width;
    revalidate();
  }

  public int getDefaultRowHeight()
  {
    return m_grid.getDefaultRowHeight();
  }

  public void setColumnWidth(int column, int width)
  {
    m_grid.setColumnWidth(column, width);
    m_columnHeader.setItemSize(column, width);
  }

  public int getCanvasOriginX()
  {
    return m_grid.getCanvasOriginX();
  }

  /** 1 left to right, 2 right to left */
  public int getActualReadingDirection()
  {
    return getComponentOrientation().isLeftToRight() ? 1 : 2;
  }

  public Dimension layoutCanvas()
  {
    Dimension grid = m_grid.getPreferredSize();
    return new Dimension(m_rowHeaderWidth + grid.width,
                         m_columnHeader.getPreferredHeaderSize() + grid.height);
  }

  public Dimension getPreferredSize()
  {
    return isPreferredSizeSet() ? super.getPreferredSize() : layoutCanvas();
  }

  public void doLayout()
  {
    int top = m_columnHeader.getPreferredHeaderSize();
    m_columnHeader.setBounds(m_rowHeaderWidth, 0, getWidth() - m_rowHeaderWidth, top);
    m_rowHeader.setBounds(0, top, m_rowHeaderWidth, getHeight() - top);
    m_grid.setBounds(m_rowHeaderWidth, top, getWidth() - m_rowHeaderWidth, getHeight() - top);
  }
}
