/*
 * Models one cost item: the number of units times the cost per unit gives its total, and the
 * eligible share zwFaehig is capped at that total when it is read. The setters for units and unit
 * cost do not fail on out-of-range numbers; they keep the previous value. The total comes from the
 * calculator inherited from DoubleRefObject.
 */
package com.obdelin.esf.projektantrag.kalkulationshilfen;

import com.obdelin.esf.projektantrag.DoubleRefObject;

public class Kostenposten extends DoubleRefObject {
	protected double anzahlEinheiten;
	protected double kostenEinheit;
	protected boolean e;
	protected java.lang.String zweck;
	protected double zwFaehig;
	protected java.lang.String bezeichnung;
	protected java.lang.String finanzierung;


	public Kostenposten() {
		// default constructor
	};

	/**
	 * Copies through the getters, so the copy stores zwFaehig already capped at the original's
	 * total; for example, 200 against a total of 150 becomes 150. A null original leaves every
	 * field at its default.
	 */
	public Kostenposten(Kostenposten original) {
		// copy constructor
		if(null!=original) {
			this.setAnzahlEinheiten(original.getAnzahlEinheiten());
			this.setBezeichnung(original.getBezeichnung());
			this.setE(original.getE());
			this.setFinanzierung(original.getFinanzierung());
			this.setKostenEinheit(original.getKostenEinheit());
			this.setZweck(original.getZweck());
			this.setZwFaehig(original.getZwFaehig());
		}
	}

	public double getAnzahlEinheiten() {
		return anzahlEinheiten;
	}

	public void setAnzahlEinheiten(double aAnzahlEinheiten) {
		// Only positive counts are stored; 0 or a negative value is ignored without an error, so a
		// new item keeps 0 units.
		if(aAnzahlEinheiten > 0) {
			anzahlEinheiten = aAnzahlEinheiten;
		}
	}

	public double getKostenEinheit() {
		return kostenEinheit;
	}

	public void setKostenEinheit(double aKostenEinheit) {
		// Negative unit costs are ignored and the previous value stays.
		if(aKostenEinheit >= 0) { // 0 ist erlaubt
			kostenEinheit = aKostenEinheit;
		}
	}

	public java.lang.String getZweck() {
		return zweck;
	}

	public void setZweck(java.lang.String aZweck) {
		zweck = aZweck;
	}

	public double getZwFaehig() {
		// Caps at the current total: a stored 200 against a total of 150 returns 150. The stored
		// value itself stays 200 and is returned again once the total rises to 200 or more.
		double max = getKosten();

		if(zwFaehig > max)
			return max;

		return zwFaehig;
	}

	public void setZwFaehig(double aZwFaehig) {
		zwFaehig = aZwFaehig;
	}

	public java.lang.String getBezeichnung() {
		return bezeichnung;
	}

	public void setBezeichnung(java.lang.String aBezeichnung) {
		bezeichnung = aBezeichnung;
	}

	public java.lang.String getFinanzierung() {
		return finanzierung;
	}

	public void setFinanzierung(java.lang.String aFinanzierung) {
		finanzierung = aFinanzierung;
	}

	public boolean getE() {
		return e;
	}

	public void setE(boolean aE) {
		e = aE;
	}

	public double getKosten() {
		// The product of cost per unit and units is computed by calculator; the effect of the
		// boolean argument is defined there.
		return calculator.multiply(true, kostenEinheit, anzahlEinheiten);
	}
}
