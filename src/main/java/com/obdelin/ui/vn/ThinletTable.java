/*
 * Builds and fills a Thinlet table widget. The constructor either creates a new table component,
 * sized and spanned from its arguments, or wraps an existing one. addHeader then creates a header
 * with its columns, and addRow creates a row whose cells come from addCells and addCell. Columns,
 * cells and rows are also kept in Vectors, so they can be counted, looked up by position and later
 * removed from the widget.
 */
package com.obdelin.ui.vn;

import com.obdelin.ui.ThinletExtensions;

import java.util.Vector;

import org.apache.log4j.Logger;

import thinlet.Thinlet;

/**
 * Thinlet based table implementation.
 */
public class ThinletTable implements ThinletTableInterface {

   private static Logger logger = Logger.getLogger(ThinletTable.class);

   private Object table;
   private ThinletExtensions _thinlet = null;
   private Object header;
   private Vector columns;
   /**
    * Holds every cell of every row in one flat list, in insertion order; with two rows of three
    * cells, getCell(4) is the second cell of the second row.
    */
   private final Vector cells;

   /**
    * Internally store the rows so Thinlet can modify their columns.
    */
   private final Vector rows;

   /**
    * Heights below 250 are raised to 250, and a column count of zero or less becomes a colspan of
    * 1.
    */
   public ThinletTable(ThinletExtensions t, int width, int height, int cols) {

      _thinlet = t;

      if (width < 400) {
         width = 300;
      }

      if (height < 250) {
         height = 250;
      }

      if (cols <= 0) {
         cols = 1;
      }

      table = Thinlet.create("table");

      _thinlet.setInteger(table, "colspan", cols);

      _thinlet.setInteger(table, "width", width);
      _thinlet.setInteger(table, "height", height);

      columns = new Vector();
      cells = new Vector();
      rows = new Vector();
   }

   public ThinletTable(ThinletExtensions t, Object comp) {
      setTable(t, comp);
      columns = new Vector();
      cells = new Vector();
      rows = new Vector();
   }

   public void setTable(ThinletExtensions t, Object comp) {
      _thinlet = t;
      table = comp;
   }

   public void setTableModel(Object tableModel) {
      table = tableModel;
   }

   /**
    * Only the first call builds the header; later calls are ignored while header is set. Each
    * column gets width 300.
    */
   public void addHeader(String[] columns) {

      int defaultwidth = 300;
      if (header == null) {
         header = Thinlet.create("header");

         for (String column : columns) {

            addColumn(column, defaultwidth);
         }

         _thinlet.add(table, header);
      }
   }

   public Object getTable() {
      return table;
   }

   public Object getHeader() {
      return header;
   }

   /**
    * Does nothing when no table is set; any failure while building the row is logged and not
    * rethrown.
    */
   public void addRow(String[] cells) {

      if (null != table) {
         try {
            Object row = Thinlet.create("row");
            this.rows.add(row);

            addCells(row, cells);

            // add the row to the table.
            _thinlet.add(table, row);

         } catch (Throwable ex) {
            logger.error("Fehler während der Ausführung", ex);
         }
      }
   }

   public Object getRow(int pos) {
      // TODO IMPLEMENTIEREN
      return new Object();
   }

   /**
    * The header must already exist, since the column is added to it.
    */
   public void addColumn(String column, int width) {
      Object col = Thinlet.create("column");
      _thinlet.setString(col, "text", column);
      _thinlet.setInteger(col, "width", width);
      columns.add(col);
      _thinlet.add(header, col);
   }

   public Object getColumn(int pos) {
      return columns.get(pos);
   }

   public Object[] getColumns() {
      return columns.toArray();
   }

   /**
    * An amount such as "-1.234,56" matches the first pattern and is right-aligned; the second
    * pattern needs two, two and four digits, each group separated by one character.
    */
   public void addCell(Object parentrow, String text) {

      Object cell = Thinlet.create("cell");
      _thinlet.setString(cell, "text", text);

      // amounts are aligned right, dates centered
      if (text.matches("[-]?[0-9.]*[,][0-9]{2}")) {
         _thinlet.setChoice(cell, "alignment", "right");
      } else if (text.matches("[0-9]{2}.[0-9]{2}.[0-9]{4}")) {
         _thinlet.setChoice(cell, "alignment", "center");
      }

      cells.add(cell);
      _thinlet.add(parentrow, cell);
   }

   public void addCells(Object parentrow, String[] cells) {

      for (String cell : cells) {
         addCell(parentrow, cell);
      }
   }

   public Object getCell(int pos) {
      return cells.get(pos);
   }

   public int countRows() {
      return rows.size();
   }

   public int countColumns() {
      return columns.size();
   }

   /**
    * Columns and header are kept, so the table can be refilled with addRow.
    */
   public void removeAllRows() {

      while (0 < cells.size()) {
         _thinlet.remove(cells.remove(0));
      }
      
      while (0 < rows.size()) {
         _thinlet.remove(rows.remove(0));
      }
   }

}
