package de.renberel.esf.projektantrag.common;

import com.obdelin.esf.Calculator;

import java.util.ArrayList;

/**
 * 
 * Diese Klasse haelt einen Stundennachweis von einem Verwaltungsmitarbeiter.
 *
 */
public class MonatsabrechnungVerwaltung {

	protected Calculator calculator = new Calculator();

	/**
	 * die einzelnen Einträge fuer ein Monat
	 */
	private ArrayList<TaetigkeitsnachweisVerwaltungElement> eintraege = new ArrayList<TaetigkeitsnachweisVerwaltungElement>();

	/**
	 * Der von der Oberflaeche vordefinierte Displayname
	 */
	private String displayName;

	public ArrayList<TaetigkeitsnachweisVerwaltungElement> getEintraege() {
		return eintraege;
	}

	public void addEintrag(TaetigkeitsnachweisVerwaltungElement newEintrag) {
		eintraege.add(newEintrag);
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setEintraege(ArrayList<TaetigkeitsnachweisVerwaltungElement> eintraege) {
		this.eintraege = eintraege;
	}

	/**
	 * Summiere alle Verwaltungsabrechnungen auf, fuer Stunden ProjektVerwaltung
	 * 
	 * @return Summe Stunden ProjektVerwaltung
	 */
	public double getSummeStunden() {
		double ret = 0d;
		for (TaetigkeitsnachweisVerwaltungElement elem : getEintraege()) {
			ret = calculator.sum(false, ret, elem.getStunden());
		}
		return ret;
	}

	/**
	 * Summiere alle Verwaltungsabrechnungen auf, fuer Stunden Reise
	 * 
	 * @return Summe Stunden Reise
	 */
	public double getSummeStundenReise() {
		double ret = 0d;
		for (TaetigkeitsnachweisVerwaltungElement elem : getEintraege()) {
			ret = calculator.sum(false, ret, elem.getStundenReise());
		}
		return ret;
	}

}
