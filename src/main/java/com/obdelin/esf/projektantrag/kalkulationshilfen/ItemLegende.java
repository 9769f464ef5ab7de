/*
 * Describes one legend entry: an identifying letter, a number of working hours and a description.
 */
package com.obdelin.esf.projektantrag.kalkulationshilfen;

import com.obdelin.esf.projektantrag.DoubleRefObject;

public class ItemLegende extends DoubleRefObject {
	/**
	 * Kennbuchstabe des Legendeneintrags
	 */
	private char bezeichnung;
	/**
	 * arbeitszeit
	 */
	private int stunden;
	/**
	 * erklärung
	 */
	private java.lang.String beschreibung;


	/**
	 * Marks an unset entry with a blank letter, -1 hours and a single-space description.
	 */
	public ItemLegende() {
		bezeichnung = ' ';
		stunden = -1;
		beschreibung = " ";
	}

	/**
	 * Leaves beschreibung null, so getBeschreibung reports "keine" until a description is set.
	 */
	public ItemLegende(char bezeichnung, int stunden) {
		this.bezeichnung = bezeichnung;
		this.stunden = stunden;
	}

	/**
	 * @return char
	 */
	public char getBezeichnung() {
		return bezeichnung;
	}

	/**
	 * @param bezeichnung
	 */
	public void setBezeichnung(char bezeichnung) {
		this.bezeichnung = bezeichnung;
	}

	/**
	 * @return int
	 */
	public int getStunden() {
		return stunden;
	}

	/**
	 * @param stunden
	 */
	public void setStunden(int stunden) {
		this.stunden = stunden;
	}

	/**
	 * @return java.lang.String
	 */
	public java.lang.String getBeschreibung() {
		// Returns "keine" in place of null; an empty string is returned as it is.
		return null == beschreibung ? "keine" : beschreibung;
	}

	/**
	 * @param beschreibung
	 */
	public void setBeschreibung(java.lang.String beschreibung) {
		this.beschreibung = beschreibung;
	}

}
