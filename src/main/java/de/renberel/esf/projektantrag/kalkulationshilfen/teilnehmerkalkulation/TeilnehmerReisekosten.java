/*
 * Travel-cost entry for participants that adds a location code (defaulting to -1) and splits
 * entries by the Pkwreise flag.
 */
package de.renberel.esf.projektantrag.kalkulationshilfen.teilnehmerkalkulation;

public class TeilnehmerReisekosten extends
		com.obdelin.esf.projektantrag.kalkulationshilfen.teilnehmerkalkulation.TeilnehmerReisekosten {
	private int durchfuehrungsort = -1;

	public TeilnehmerReisekosten() {
	}

	public TeilnehmerReisekosten(TeilnehmerReisekosten original) {
		super(original);
		if (null != original) {
			this.setDurchfuehrungsort(original.getDurchfuehrungsort());
		}
	}

	public int getDurchfuehrungsort() {
		return durchfuehrungsort;
	}

	public void setDurchfuehrungsort(int newDurchfuehrungsort) {
		durchfuehrungsort = newDurchfuehrungsort;
	}

	/**
	 * isEinzel and isPauschal are exact opposites, so each entry falls into exactly one of the two
	 * totals in Teilnehmerkalkulation.
	 */
	public boolean isEinzel() {
		return !getPkwreise();
	}

	public boolean isPauschal() {
		return getPkwreise();
	}

}
