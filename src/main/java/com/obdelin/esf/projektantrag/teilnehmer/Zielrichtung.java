package com.obdelin.esf.projektantrag.teilnehmer;

import com.obdelin.esf.projektantrag.DoubleRefObject;

public class Zielrichtung extends DoubleRefObject {
	private int kategorie;
	private int staatsangehoerigkeit;

	/**
	 * @return Returns the kategorie.
	 */
	public int getKategorie() {
		return kategorie;
	}
	
	/**
	 * @param aKategorie The kategorie to set.
	 */
	public void setKategorie(int aKategorie) {
		kategorie = aKategorie;
	}
	
	/**
	 * @return Returns the staatsangehoerigkeit.
	 */
	public int getStaatsangehoerigkeit() {
		return staatsangehoerigkeit;
	}
	
	/**
	 * @param aStaatsangehoerigkeit The staatsangehoerigkeit to set.
	 */
	public void setStaatsangehoerigkeit(int aStaatsangehoerigkeit) {
		staatsangehoerigkeit = aStaatsangehoerigkeit;
	}
}
