package com.obdelin.util;

/** Provide settings/behavior for table content retrieval
 *
 */
public interface TableListString {
    String[] getRowString(int row);
}
