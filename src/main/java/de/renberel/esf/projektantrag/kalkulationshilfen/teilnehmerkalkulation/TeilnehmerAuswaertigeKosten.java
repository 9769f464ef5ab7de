/*
 * Holds a cost item for participants away from home, made of participant count, day count and a
 * location code that defaults to -1. getKosten derives the base unit count from these fields
 * before delegating, so the base price logic sees participant-days.
 */
package de.renberel.esf.projektantrag.kalkulationshilfen.teilnehmerkalkulation;

import com.obdelin.esf.projektantrag.kalkulationshilfen.Kostenposten;

public class TeilnehmerAuswaertigeKosten extends Kostenposten {

	private int anzahlTeilnehmer = 0;

	private int anzahlTage = 0;

	private int durchfuehrungsort = -1;

	public TeilnehmerAuswaertigeKosten() {
	}

	public TeilnehmerAuswaertigeKosten(TeilnehmerAuswaertigeKosten original) {
		// The base class copies its part first; the three own fields are copied only for a
		// non-null original.
		super(original);
		if (null != original) {
			this.setAnzahlTeilnehmer(original.getAnzahlTeilnehmer());
			this.setAnzahlTage(original.getAnzahlTage());
			this.setDurchfuehrungsort(original.getDurchfuehrungsort());
		}
	}

	public int getAnzahlTeilnehmer() {
		return anzahlTeilnehmer;
	}

	public void setAnzahlTeilnehmer(int newAnzahlTeilnehmer) {
		anzahlTeilnehmer = newAnzahlTeilnehmer;
	}

	public int getAnzahlTage() {
		return anzahlTage;
	}

	public void setAnzahlTage(int newAnzahlTage) {
		anzahlTage = newAnzahlTage;
	}

	public int getDurchfuehrungsort() {
		return durchfuehrungsort;
	}

	public void setDurchfuehrungsort(int newDurchfuehrungsort) {
		durchfuehrungsort = newDurchfuehrungsort;
	}

	private int getTageGesamt() {
		return this.getAnzahlTeilnehmer() * this.getAnzahlTage();
	}

	@Override
	public double getKosten() {
		// Overwrites any stored unit count on each call. For example, 5 participants × 3 days
		// gives 15 units. The int product can overflow for very large inputs.
		this.setAnzahlEinheiten(this.getTageGesamt());
		return super.getKosten();
		
	}

}
