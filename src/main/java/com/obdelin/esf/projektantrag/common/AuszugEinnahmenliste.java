/*
 * Exposes the inherited accounting items as an untyped income (Einnahme) list.
 */
package com.obdelin.esf.projektantrag.common;

import java.util.ArrayList;

public class AuszugEinnahmenliste extends AuszugAccountingItemListe{

	public ArrayList getListOfEinnahme() {
		return comfortGetListOfItems();
	}

	public void setListOfEinnahme(ArrayList newListOfEinnahme) {
	}

}
