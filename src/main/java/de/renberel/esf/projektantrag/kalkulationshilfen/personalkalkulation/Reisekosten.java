/*
 * Adds two complementary views of the inherited Pkwreise flag: a car trip counts as a flat rate,
 * and anything else counts as an itemised cost.
 */
package de.renberel.esf.projektantrag.kalkulationshilfen.personalkalkulation;

public class Reisekosten extends com.obdelin.esf.projektantrag.kalkulationshilfen.personalkalkulation.Reisekosten {
	public Reisekosten() {
	}

	public Reisekosten(Reisekosten original) {
		super(original);
	}

	public boolean isEinzel() {
		return !getPkwreise();
	}

	public boolean isPauschal() {
		return getPkwreise();
	}
}
