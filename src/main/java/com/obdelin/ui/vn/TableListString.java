package com.obdelin.ui.vn;

/**
 * Common interface for the Table list of String-Array
 */
public interface TableListString {

   String[] createRowStringOrNull(int iIter);

   public interface TableListStringItem {

      String[] createRowString();
   }

}
