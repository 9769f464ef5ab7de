/*
 * Adds a size query to the ESFProjektantrag.CellListInstance contract that implementers fulfil.
 */
package com.obdelin.esf.projektantrag.vnutil;

import com.obdelin.esf.projektantrag.ui.ESFProjektantrag;

public interface ExtendedListHandler extends ESFProjektantrag.CellListInstance {
	
	public int size();
	
}
