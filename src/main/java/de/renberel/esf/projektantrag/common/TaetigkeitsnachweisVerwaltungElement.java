package de.renberel.esf.projektantrag.common;

import java.util.Date;

public class TaetigkeitsnachweisVerwaltungElement extends
		com.obdelin.esf.projektantrag.common.TaetigkeitsnachweisVerwaltungElement {

	/** C'tor. */
	public TaetigkeitsnachweisVerwaltungElement() {
	}

	/**
	 * Creates a copy of <code>original</code>, in particular it initializes all
	 * instance variables (no <code>null</code>s).
	 * <code>original</code> must not be <code>null</code>.
	 */
	public TaetigkeitsnachweisVerwaltungElement(
			final TaetigkeitsnachweisVerwaltungElement original) {
		if (original.getVon() != null) {
			this.setVon(new Date(original.getVon().getTime()));
		}
		this.setStunden(original.getStunden());
		this.setStundenReise(original.getStundenReise());
		this.setName(new String(original.getName()));
		this.setEinsatzbereich(new String(original.getEinsatzbereich()));
	}

	public double getStundenReise() {
		return this.stundenReise;
	}

	public void setStundenReise(final double newStundenReise) {
		this.stundenReise = newStundenReise;

	}


	/** Anzahl der Reisestunden. */
	private double stundenReise = 0.;


}
