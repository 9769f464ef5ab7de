package de.renberel.esf.projektantrag.common;

import com.obdelin.esf.Calculator;
import com.obdelin.esf.projektantrag.common.Stundenabrechnung;

import java.util.ArrayList;

/**
 * 
 * Diese Klasse haelt einen Stundennachweis für jeden Dozenten.
 *
 */
public class MonatsabrechnungDozenten {
	
	protected Calculator calculator = new Calculator();
	
	/**
	 * die eigentliche Monatsuebersicht.
	 * Jeder Eintrag der ArrayList ist ein Dozent.
	 */
	private ArrayList<Stundenabrechnung> eintraege = new ArrayList<Stundenabrechnung>();
	
	/**
	 * Der von der Oberflaeche vordefinierte Displayname
	 */
	private String displayName;

	public ArrayList<Stundenabrechnung> getEintraege() {
		return eintraege;
	}
	
	public void addEintrag(Stundenabrechnung newEintrag) {
		eintraege.add(newEintrag);
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setEintraege(ArrayList<Stundenabrechnung> eintraege) {
		this.eintraege = eintraege;
	}
	
	/**
	 * Summiere alle Dozentenabrechnungen auf, fuer Projektdurchführung
	 * @return Summe Stunden Projektdurchfuehrung
	 */
	public double getSummeStundenProjektDurchfuehrung() {
		double ret = 0d;
		for(Stundenabrechnung elem: getEintraege()) {
			ret = calculator.sum(false, ret, elem.getStundenProjektDurchfuehrung() );
		}
		return ret;
	}
	
	/**
	 * Summiere alle Dozentenabrechnungen auf, fuer Projektvorbereitung
	 * @return Summe Projektvorbereitung
	 */
	public double getSummeStundenProjektVorbereitung() {
		double ret = 0d;
		for(Stundenabrechnung elem: getEintraege()) {
			ret = calculator.sum(false, ret, elem.getStundenProjektVorbereitung() );
		}
		return ret;
	}
	
	/**
	 * Summiere alle Dozentenabrechnungen auf, für Projektnachbereitung
	 * @return Summe Projektnachbereitung
	 */
	public double getSummeStundenProjektNachbereitung() {
		double ret = 0d;
		for(Stundenabrechnung elem: getEintraege()) {
			ret = calculator.sum(false, ret, elem.getStundenProjektNachbereitung() );
		}
		return ret;
	}
	
	/**
	 * Summiere alle Dozentenabrechnungen auf, fuer Stunden Projekt Sonstiges
	 * @return Summe Stunden Projekt Sonstiges
	 */
	public double getSummeStundenProjektSonstige() {
		double ret = 0d;
		for(Stundenabrechnung elem: getEintraege()) {
			ret = calculator.sum(false, ret, elem.getStundenProjektSonstige() );
		}
		return ret;
	}
	
}
