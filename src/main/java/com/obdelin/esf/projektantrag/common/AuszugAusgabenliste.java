/*
 * Reads the inherited accounting items as expenses (Ausgabe), adds up their receipt counts and
 * picks the earliest and latest expense by either receipt date or payment date. Both pick methods
 * fetch the items through comfortGetListOfItems, sort them with one of the two private comparators
 * and take the first and the last element.
 */
package com.obdelin.esf.projektantrag.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

public class AuszugAusgabenliste extends AuszugAccountingItemListe {

	public ArrayList<Ausgabe> getListOfAusgabe() {
		return comfortGetListOfItems();
	}

	public void setListOfAusgabe(ArrayList<Ausgabe> newListOfAusgabe) {
	}

	public void setFirstAndLastBeleg(ArrayList<Ausgabe> items) {
	}

	public void setFirstAndLastZahlung(ArrayList<Ausgabe> items) {
	}

	//        ##################################################################
	//                         business
	//        ##################################################################

	public int getBelegAnzahlTotal() {
		// Adds getBelegAnzahl of each expense, so expenses with 2 and 3 receipts give 5; an empty
		// list gives 0.
		int belegAnzahlTotal = 0;

		Iterator it = getListOfAusgabe().iterator();

		while (it.hasNext()) {
			Ausgabe ausgabe = (Ausgabe) it.next();
			belegAnzahlTotal += ausgabe.getBelegAnzahl();
		}
		return belegAnzahlTotal;
	}

	public ArrayList<Ausgabe> getFirstAndLastBeleg() {
		ArrayList<Ausgabe> ret = new ArrayList<Ausgabe>();
		ArrayList<Ausgabe> allItems = comfortGetListOfItems();

		if (allItems != null && allItems.size() > 0) {
			// After the ascending sort by Belegdatum, index 0 is the earliest expense and the last
			// index the latest. With a single expense the result holds that same item twice. Every
			// item needs a non-null Belegdatum for the comparison.
			Collections.sort(allItems, new AusgabeBelegdatumComparator());
			ret.add(allItems.get(0));
			ret.add(allItems.get(allItems.size() - 1));
		} 
		return ret;
	}

	public ArrayList<Ausgabe> getFirstAndLastZahlung() {
		ArrayList<Ausgabe> ret = new ArrayList<Ausgabe>();
		ArrayList<Ausgabe> allItems = comfortGetListOfItems();

		if (allItems != null && allItems.size() > 0) {
			// Same scheme as getFirstAndLastBeleg, ordered by Zahlungsdatum instead.
			Collections.sort(allItems, new AusgabeZahlungsdatumComparator());
			ret.add(allItems.get(0));
			ret.add(allItems.get(allItems.size() - 1));
		} 
		return ret;
	}

	//######################  Helfer #########################
	
	private class AusgabeBelegdatumComparator implements Comparator {
		public int compare(Object o1, Object o2) {
			Ausgabe obj1 = (Ausgabe) o1;
			Ausgabe obj2 = (Ausgabe) o2;
			return obj1.getBelegDatum().compareTo(obj2.getBelegDatum());
		}
	}

	private class AusgabeZahlungsdatumComparator implements Comparator {
		public int compare(Object o1, Object o2) {
			Ausgabe obj1 = (Ausgabe) o1;
			Ausgabe obj2 = (Ausgabe) o2;
			return obj1.getZahlungsDatum().compareTo(obj2.getZahlungsDatum());
		}
	}


}
