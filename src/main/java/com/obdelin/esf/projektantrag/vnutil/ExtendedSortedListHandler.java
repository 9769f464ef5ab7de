/*
 * Extends ExtendedListHandler with a lookup from an lfdNr to an int index.
 */
package com.obdelin.esf.projektantrag.vnutil;

public interface ExtendedSortedListHandler extends ExtendedListHandler {

	public int getIndexByLfdNr(int lfdNr);		
}
