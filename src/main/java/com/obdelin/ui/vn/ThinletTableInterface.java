package com.obdelin.ui.vn;

public interface ThinletTableInterface {

   /**
    * Add header menuitems to table.
    * 
    * @param columns
    *           Name of the columns
    */
   void addHeader(String[] columns);

   /**
    * Get the thinlet ui table component
    * 
    * @return Table from thinlet lib.
    */
   Object getTable();

   /**
    * Get the thinlet ui header menuitem from the table
    * 
    * @return Thinlet menuitem object.
    */
   Object getHeader();

   /**
    * Add a row to the table.<br>
    * Format data inside, so they are displayed adjusted.
    * 
    * @param cells
    *           Array of cells (string).
    */
   void addRow(String[] cells);

   /**
    * Add a table column to the table
    * 
    * @param column
    *           Name of the column
    * @param width
    *           Width of the column
    */
   void addColumn(String column, int width);

   /**
    * Get the table menuitem for the given column position
    * 
    * @param pos
    *           Postion of the column
    * @return Object Menuitem object
    */
   Object getColumn(int pos);

   Object[] getColumns();

   /**
    * Add a cell object to a parent row
    * 
    * @param parentrow
    *           Row object, where the cell should be added.
    * @param text
    *           Text of the cell.
    */
   void addCell(Object parentrow, String text);

   /**
    * Add multiple cell to a parent row
    * 
    * @param parentrow
    *           Row object, where the cells should be added.
    * @param cells
    *           Array of cell strings
    */
   void addCells(Object parentrow, String[] cells);

   /**
    * Get a cell object
    * 
    * @param pos
    *           Position of the cell corresponding to its row
    * @return Object Cell object from table.
    */
   Object getCell(int pos);

   /**
    * Remove all rows from the table
    */
   void removeAllRows();

   /**
    * Returns the current number of rows in the table.
    * 
    * @return The current number of rows in the table.
    */
   int countRows();

   /**
    * Returns the current number of columns in the table.
    * 
    * @return int The current number of columns in the table.
    */
   int countColumns();
}
