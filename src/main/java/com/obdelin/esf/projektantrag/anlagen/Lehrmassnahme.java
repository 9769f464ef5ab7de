package com.obdelin.esf.projektantrag.anlagen;

import com.obdelin.esf.projektantrag.common.DataContainer;
import com.obdelin.esf.projektantrag.validate.logger.IDFactory;
import com.obdelin.esf.projektantrag.vnutil.PranoStatus;
import com.obdelin.esf.projektantrag.vnutil.VNUtil;

public class Lehrmassnahme extends DataContainer implements DataContainer.GUIItem {
	
	/**
	 * Alle vordefinierten Typen
	 */
	public static String TYP_DEF_01 = "Theorie";
	public static String TYP_DEF_02 = "Praxis";
	public static String TYP_DEF_03 = "Arbeitserfahrung";
	public static String TYP_DEF_04 = "Coaching";
	public static String TYP_DEF_05 = "Exkursion";
	public static String TYP_DEF_06 = "Sonstige";
	public static String TYP_DEF_07 = "spBetreuung";

	private String typ;
	private String bezeichnung;
	private int stundenBezugTeilnehmer;
	private int anzahlGruppen;
	private int gesamtLehrstunden;
	/**
	 * Flag für direkte Eingabe der Lehrstunden, ohne Berechnung aus den Teilnehmerstunden
	 * und der Anzahl der Gruppen
	 */
	private boolean direktEingabeLehrstunden = false;

	public boolean isDirektEingabeLehrstunden() {
		return direktEingabeLehrstunden;
	}

	/**
	 * Setzt das Flag für direkte Eingabe der Lehrstunden.<br>
	 * Ist das Flag gesetz, so können für die Typen "Sonstige" und "spBetreuung" die Lehrstunden
	 * direkt eingegeben werden.<br>
	 * Ist es nicht gesetzt, so setzt sich der Wert aus den Teilnehmerstunden und den Gruppen zusammen.
	 */
	public void setDirektEingabeLehrstunden(boolean direktEingabeLehrstunden) {
		this.direktEingabeLehrstunden = direktEingabeLehrstunden;
	}

	public Lehrmassnahme() {
		super();
	}

	public int getStundenBezugTeilnehmer() {
		return stundenBezugTeilnehmer;
	}

	public void setStundenBezugTeilnehmer(int aStundenBezugTeilnehmer) {
		stundenBezugTeilnehmer = aStundenBezugTeilnehmer;
	}

	public int getAnzahlGruppen() {
		return anzahlGruppen;
	}

	public void setAnzahlGruppen(int aAnzahlGruppen) {
		anzahlGruppen = aAnzahlGruppen;
	}

	public String getBezeichnung() {
		return bezeichnung;
	}

	public void setBezeichnung(String bezeichnung) {
		this.bezeichnung = bezeichnung;
	}

	public String getTyp() {
		return typ;
	}

	public void setTyp(String typ) {
		this.typ = typ;
	}

	public int getLaufendeNr() {
		return getID() + 1;
	}

	/**
	 * Liefert Anzahl der Gesamtlehrstunden.<br>
	 * Liefert das Produkt aus Teilnehmerstunden und der Anzahl der Gruppen nur für den
	 * Typ != "Sonstige" bzw. "spBetreuung" oder nicht gesetzten Flag <code>direktEingabeLehrstunden</code>. <br>
	 * Ist dieses Flag <code>direktEingabeLehrstunden</code> gesetze und handelt es sich
	 * bei Typ um "Sonstige" bzw "spBetreuung" wird der Wert von <code>gesamtLehrstunden</code> zurückgegeben.
	 *  
	 * @return Anzahl der Gesamtlehrstunden
	 */
	public int getGesamtLehrstunden() {
		if (isDirektEingabeLehrstunden() 
				&& (typ.equals(TYP_DEF_06) || typ.equals(TYP_DEF_07))) {
			return gesamtLehrstunden;
		} else {
			return stundenBezugTeilnehmer * anzahlGruppen;
		}
	}

	public void setGesamtLehrstunden(int gesamtLehrstunden) {
		this.gesamtLehrstunden = gesamtLehrstunden;
	}
	
	/* -----------------------------------------------------------------------------
	 * Spezielle returnDisplayString()-Implementierung fuer die Zuordnungs-Tables
	 * ---------------------------------------------------------------------------*/

	@Override
	public String returnDisplayString() {
		return VNUtil.cutString(getBezeichnung(), 20);
	}
	
	@Override
	public int returnUniqueID() {
		int id;
		id = getID();
		if (PranoStatus.isDisplayingChronologicalLists() && !PranoStatus.isBuildComboboxMode()) {
			id = IDFactory.createNewUniqueID(getClass());
			setID(id);
		} else if (id==-1) {
			id = IDFactory.createNewUniqueID(getClass());
			setID(id);
		}
		return id;
	}
}
