/*
 * Accounting items that track cancellation and can create a further Cancelable through
 * createStorno.
 */
package com.obdelin.esf.projektantrag.common;

import com.obdelin.esf.projektantrag.vnutil.AccountingItem;

public interface  Cancelable extends AccountingItem{

	boolean isCancelled();
  
  Cancelable createStorno();
  
  boolean isCancellation();
	
}
