/*
 * Extends the base Betreuer with a tarif string; the copy constructor copies it only when the
 * source is itself this subclass, and otherwise tarif stays null.
 */
package de.renberel.esf.projektantrag.kalkulationshilfen.personalkalkulation;

public class Betreuer extends com.obdelin.esf.projektantrag.kalkulationshilfen.personalkalkulation.Betreuer {
	private String tarif;

	public Betreuer() {
		super();
	}

	public Betreuer(com.obdelin.esf.projektantrag.kalkulationshilfen.personalkalkulation.Betreuer original) {
		super(original);
		if (original instanceof Betreuer) {
			setTarif(((Betreuer) original).getTarif());
		}
	}

	/**
	 * @return the tarif
	 */
	public String getTarif() {
		return tarif;
	}

	/**
	 * @param aTarif the tarif to set
	 */
	public void setTarif(String aTarif) {
		this.tarif = aTarif;
	}
}
