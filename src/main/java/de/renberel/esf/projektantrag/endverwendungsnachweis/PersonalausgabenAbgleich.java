/*
 * Adds a tarif string, null until set, to the inherited PersonalausgabenAbgleich through a plain
 * getter and setter.
 */
package de.renberel.esf.projektantrag.endverwendungsnachweis;

public class PersonalausgabenAbgleich extends
		com.obdelin.esf.projektantrag.endverwendungsnachweis.PersonalausgabenAbgleich {
	
	/**
	 * @return Returns the tarif.
	 */
	public java.lang.String getTarif() {
		return this.tarif;
	}

	/**
	 * @param tarif
	 */
	public void setTarif(final java.lang.String tarif) {
		this.tarif = tarif;
	}

	private String tarif = null;
	 

}
