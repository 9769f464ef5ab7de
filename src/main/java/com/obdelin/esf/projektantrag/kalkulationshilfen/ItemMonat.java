package com.obdelin.esf.projektantrag.kalkulationshilfen;

import com.obdelin.esf.projektantrag.DoubleRefObject;

public class ItemMonat extends DoubleRefObject {
	/**
	 * month 1...12, -1 if not set
	 */
	private int monat = -1;
	/**
	 * array of days tag(1...31)
	 */
	private ItemTag[] tag;

	public ItemMonat() {
		// default constructor
	}

	public ItemMonat(int jahr, int monat) {
		tag = new ItemTag[31];
		this.monat = monat;
		for(int t = 0; t < 31; t++) {
			tag[t] = new ItemTag(jahr, monat, t+1);
		}
		addParentReference(tag);
	}
	/**
	 * @return int
	 */
	public int getMonat() {
		return monat;
	}
	/**
	 * @param monat
	 */

	public void setMonat(int monat) {
		this.monat = monat;
	}
	/**
	 * @return ItemTag[]
	 */
	public ItemTag[] getTag() {
		return tag;
	}
	/**
	 * @param tage
	 */

	public void setTag(ItemTag[] tage) {
		tag = tage;
		addParentReference(tage);
	}

	/**
	 * Methode zu berechnung der Summe der Tage mit Eintrag
	 */
	public int getSummeTage() {
		int summe = 0;
		for(ItemTag element : tag) {
			if(null != element && element.getWertT() != null && element.getWertT().length() > 0) {
				summe++;
			}
		}
		return summe;
	}


	public int getSummeStunden() {
		int summe = 0;
		for(ItemTag element : tag) {
			if(element != null)
				summe += element.getWertH();
		}

		return summe;
	}
}
