/*
 * Abstract container showing a filtered, read-only excerpt of the accounting items supplied by a
 * ListHandler. comfortGetListOfItems copies the handler's list, keeping only the items the handler
 * accepts, and the sums and display tuples are rebuilt from that excerpt on every call. Call
 * listHandler first; until then the item list is null.
 */
package com.obdelin.esf.projektantrag.common;

import com.obdelin.esf.projektantrag.vnutil.AccountingItem;
import com.obdelin.util.container.ListModel;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class AuszugAccountingItemListe extends DataContainer 
implements SummarizeAccountElements  {

	private ListHandler listHandler = null;
	public double getBetragGesamtSumme() {
		return getSumme(AccountingItem.AmountType.GESAMT);
	}

	public ListModel displayTupelAusgabe() {
		return super.displayTupel( comfortGetListOfItems() );
	}

	public double getProjektbezogenGesamtSumme() {
		return getSumme(AccountingItem.AmountType.PROJEKTBEZOGEN);
	}

	public double getZuwFaehigSumme() {
		return getSumme(AccountingItem.AmountType.ZUWENDUNGSFAEHIG);
	}

	/**
	 * Adds each item's amount of the given type unrounded and rounds the result only once at the
	 * end.
	 */
	private double getSumme( AccountingItem.AmountType type ) {
		ArrayList< AccountingItem > items = comfortGetListOfItems();
		double summe = 0;
		for (AccountingItem accountingItem : items) {
			summe = calculator.sum(false,summe,accountingItem.returnAmount(type));
		}
		return calculator.round(summe);
	}

	/**
	 * The index refers to the filtered excerpt, not to the handler's full list.
	 */
	protected AccountingItem comfortGetAccountingItem( int index ){
		return (AccountingItem) comfortGetListOfItems().get(index);
	}
	
	@SuppressWarnings("unchecked")
	public ArrayList comfortGetListOfItems() {
		// Without a handler this returns null rather than an empty list.
		if( listHandler == null )
			return null;
		ArrayList original = listHandler.list();
		ArrayList auszug = new ArrayList();
		for( Iterator iterator = original.iterator(); iterator.hasNext(); ) {
			Object o = iterator.next();
			// Every element is cast to AccountingItem, so the handler's list must hold only such
			// items.
			if( listHandler.valid( (AccountingItem) o , false ) )
				auszug.add(o);
		}
		return auszug;
	}

	/**
	 * @deprecated da read only list
	 */
	@Deprecated
	public void comfortSetListOfItems(ArrayList newListOfAusgabe) {
	}

	public void listHandler( ListHandler handler ) {
		this.listHandler = handler;
	}
	
}
