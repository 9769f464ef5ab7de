/*
 * Holds the participant data of an application: head counts, target-group codes, three
 * Zielrichtung objects, company data and two maps with per-year participant counts and per-year
 * measure hours. Each child object or map this class stores is passed to addParentReference from
 * DoubleRefObject. The Anlage3 getters go the other way, casting parent() to Antrag, so they need
 * this object to sit under an Antrag. The Massnahmestunden totals add up every entry of the hours
 * map, whatever its key.
 */
package com.obdelin.esf.projektantrag.teilnehmer;

import com.obdelin.esf.projektantrag.Antrag;
import com.obdelin.esf.projektantrag.DoubleRefObject;
import com.obdelin.esf.projektantrag.anlagen.Lehrmassnahme;

import java.util.HashMap;
import java.util.Iterator;

public class Teilnehmerangaben extends DoubleRefObject {
	private int anzahlGesamt;
	private int anzahlWeiblich;
	private int alterZielgruppe;
	private int geschlechtZielgruppe;
	private int hauptzielrichtungArt;
	private int lzaAnteil;
	private String zugangsvoraussetzung;
	private int seminargruppenAnzahl;
	private boolean sozialpaedBetreuung;
	/**
	 * Keys are Objects so that the Integer years used by the int overloads and the "n/a" String
	 * used by removeAnzahlTeilnehmer can both be passed.
	 */
	private HashMap<Object, AnzahlTeilnehmer> anzahlTeilnehmer = new HashMap<Object, AnzahlTeilnehmer>();
	private Zielrichtung hauptzielrichtung1;
	private Zielrichtung hauptzielrichtung2;
	private Zielrichtung hauptzielrichtung3;
	private Unternehmenangaben unternehmenangaben;
	/**
	 * Filled by the int setter with Integer keys and by getMassnahmeStunden with whatever
	 * getZuwendungsJahr returns, or "n/a" when that is null.
	 */
	private HashMap<Object, Massnahmestunden> massnahmeStundenProTeilnehmer;
	
	/**
	 * Creates every child object and map up front, so these getters return non-null values until a
	 * setter replaces them, and hands each one to addParentReference.
	 */
	public Teilnehmerangaben() {
		addParentReference(anzahlTeilnehmer);
		this.massnahmeStundenProTeilnehmer = new HashMap<Object, Massnahmestunden>();
		addParentReference(this.massnahmeStundenProTeilnehmer);
		this.hauptzielrichtung1 = new Zielrichtung();
		addParentReference(this.hauptzielrichtung1);
		this.hauptzielrichtung2 = new Zielrichtung();
		addParentReference(this.hauptzielrichtung2);		
		this.hauptzielrichtung3 = new Zielrichtung();
		addParentReference(this.hauptzielrichtung3);
		this.unternehmenangaben = new Unternehmenangaben();
		addParentReference(this.unternehmenangaben);
	}
	
	/**
	 * @return Returns the anzahlGesamt.
	 */
	public int getAnzahlGesamt() {
		return anzahlGesamt;
	}
	/**
	 * @param aAnzahlGesamt The anzahlGesamt to set.
	 */
	public void setAnzahlGesamt(int aAnzahlGesamt) {
		anzahlGesamt = aAnzahlGesamt;
	}
	/**
	 * @return Returns the anzahlWeiblich.
	 */
	public int getAnzahlWeiblich() {
		return anzahlWeiblich;
	}
	/**
	 * @param aAnzahlWeiblich The anzahlWeiblich to set.
	 */
	public void setAnzahlWeiblich(int aAnzahlWeiblich) {
		anzahlWeiblich = aAnzahlWeiblich;
	}
	/**
	 * @return Returns the alterZielgruppe.
	 */
	public int getAlterZielgruppe() {
		return alterZielgruppe;
	}
	/**
	 * @param aAlterZielgruppe The alterZielgruppe to set.
	 */
	public void setAlterZielgruppe(int aAlterZielgruppe) {
		alterZielgruppe = aAlterZielgruppe;
	}
	/**
	 * @return Returns the geschlechtZielgruppe.
	 */
	public int getGeschlechtZielgruppe() {
		return geschlechtZielgruppe;
	}
	/**
	 * @param aGeschlechtZielgruppe The geschlechtZielgruppe to set.
	 */
	public void setGeschlechtZielgruppe(int aGeschlechtZielgruppe) {
		geschlechtZielgruppe = aGeschlechtZielgruppe;
	}
	/**
	 * @return Returns the hauptzielrichtungArt.
	 */
	public int getHauptzielrichtungArt() {
		return hauptzielrichtungArt;
	}
	/**
	 * @param aHauptzielrichtungArt The hauptzielrichtungArt to set.
	 */
	public void setHauptzielrichtungArt(int aHauptzielrichtungArt) {
		hauptzielrichtungArt = aHauptzielrichtungArt;
	}
	/**
	 * @return Returns the lzaAnteil.
	 */
	public int getLzaAnteil() {
		return lzaAnteil;
	}
	/**
	 * @param aLzaAnteil The lzaAnteil to set.
	 */
	public void setLzaAnteil(int aLzaAnteil) {
		lzaAnteil = aLzaAnteil;
	}
	/**
	 * @return Returns the zugangsvoraussetzung.
	 */
	public String getZugangsvoraussetzung() {
		return zugangsvoraussetzung;
	}
	/**
	 * @param aZugangsvoraussetzung The zugangsvoraussetzung to set.
	 */
	public void setZugangsvoraussetzung(String aZugangsvoraussetzung) {
		zugangsvoraussetzung = aZugangsvoraussetzung;
	}
	/**
	 * @return Returns the seminargruppenAnzahl.
	 */
	public int getSeminargruppenAnzahl() {
		return seminargruppenAnzahl;
	}
	/**
	 * @param aSeminargruppenAnzahl The seminargruppenAnzahl to set.
	 */
	public void setSeminargruppenAnzahl(int aSeminargruppenAnzahl) {
		seminargruppenAnzahl = aSeminargruppenAnzahl;
	}
	/**
	 * @return Returns the sozialpaedBetreuung.
	 */
	public boolean getSozialpaedBetreuung() {
		return sozialpaedBetreuung;
	}
	/**
	 * @param aSozialpaedBetreuung The sozialpaedBetreuung to set.
	 */
	public void setSozialpaedBetreuung(boolean aSozialpaedBetreuung) {
		sozialpaedBetreuung = aSozialpaedBetreuung;
	}
	/**
	 * @return Returns the hauptzielrichtung1.
	 */
	public Zielrichtung getHauptzielrichtung1() {
		return hauptzielrichtung1;
	}
	/**
	 * @param aHauptzielrichtung1 The hauptzielrichtung1 to set.
	 */
	public void setHauptzielrichtung1(Zielrichtung aHauptzielrichtung1) {
		// The replacement is handed to addParentReference as well, the same as the object the
		// constructor created.
		hauptzielrichtung1 = aHauptzielrichtung1;
		addParentReference(this.hauptzielrichtung1);
	}
	/**
	 * Returns the live map, not a copy, so changes made by the caller change this object;
	 * addParentReference is called again on each access.
	 */
	public HashMap<Object, AnzahlTeilnehmer> getAnzahlTeilnehmer() {
		addParentReference(this.anzahlTeilnehmer);
		return this.anzahlTeilnehmer;
	}
	public AnzahlTeilnehmer getAnzahlTeilnehmer(int jahr) {
		addParentReference(this.anzahlTeilnehmer);
		// The year is boxed to an Integer, and Integer equality compares values, so a fresh
		// Integer finds an entry stored under the same year; a year never set returns null.
		return (AnzahlTeilnehmer) this.anzahlTeilnehmer.get(new Integer(jahr));
	}
	public void setAnzahlTeilnehmer(HashMap<Object, AnzahlTeilnehmer> aAnzahlTeilnehmer) {
		this.anzahlTeilnehmer = aAnzahlTeilnehmer;
		addParentReference(this.anzahlTeilnehmer);
	}
	/**
	 * A null value is replaced by a new empty AnzahlTeilnehmer, so this overload never stores
	 * null; an existing entry for the same year is overwritten.
	 */
	public void setAnzahlTeilnehmer(int jahr, AnzahlTeilnehmer value) {
		if (value == null) {
			value = new AnzahlTeilnehmer();
		}
		this.anzahlTeilnehmer.put(new Integer(jahr), value);
		addParentReference(value);
	}
	/**
	 * @return Returns the hauptzielrichtung2.
	 */
	public Zielrichtung getHauptzielrichtung2() {
		return hauptzielrichtung2;
	}
	/**
	 * @param aHauptzielrichtung2 The hauptzielrichtung2 to set.
	 */
	public void setHauptzielrichtung2(Zielrichtung aHauptzielrichtung2) {
		hauptzielrichtung2 = aHauptzielrichtung2;
		addParentReference(this.hauptzielrichtung2);
	}
	/**
	 * @return Returns the hauptzielrichtung3.
	 */
	public Zielrichtung getHauptzielrichtung3() {
		return hauptzielrichtung3;
	}
	/**
	 * @param aHauptzielrichtung3 The hauptzielrichtung3 to set.
	 */
	public void setHauptzielrichtung3(Zielrichtung aHauptzielrichtung3) {
		hauptzielrichtung3 = aHauptzielrichtung3;
		addParentReference(this.hauptzielrichtung3);
	}
	
	/**
	 * @return Returns the unternehmenangaben.
	 */
	public Unternehmenangaben getUnternehmenangaben() {
		return unternehmenangaben;
	}
	/**
	 * @param aUnternehmenangaben The unternehmenangaben to set.
	 */
	public void setUnternehmenangaben(Unternehmenangaben aUnternehmenangaben) {
		unternehmenangaben = aUnternehmenangaben;
		addParentReference(this.unternehmenangaben );
	}
	
	/**
	 * Returns the live hours map; the summing methods and getMassnahmeStunden all reach the map
	 * through this getter.
	 */
	public HashMap<Object, Massnahmestunden> getMassnahmeStundenProTeilnehmer() {
		addParentReference(this.anzahlTeilnehmer);
		return massnahmeStundenProTeilnehmer;
	}
	public void setMassnahmeStundenProTeilnehmer(HashMap<Object, Massnahmestunden> aMassnahmeStundenProTeilnehmer) {
		this.massnahmeStundenProTeilnehmer = aMassnahmeStundenProTeilnehmer;
		addParentReference(this.massnahmeStundenProTeilnehmer);
	}
	public void setMassnahmeStundenProTeilnehmer(int jahr, Massnahmestunden aMassnahmeStundenProTeilnehmer) {
		// Unlike setAnzahlTeilnehmer, the value is stored as given, null included; a null entry
		// makes the summing methods throw NullPointerException when the loop reaches it.
		this.massnahmeStundenProTeilnehmer.put(new Integer(jahr), aMassnahmeStundenProTeilnehmer);
		addParentReference(aMassnahmeStundenProTeilnehmer);
	}
	/**
	 * Plain lookup that returns null for a missing year, unlike getMassnahmeStunden, which creates
	 * the entry.
	 */
	public Massnahmestunden getMassnahmestundenProTeilnehmer(int jahr) {
		return (Massnahmestunden) getMassnahmeStundenProTeilnehmer().get(new Integer(jahr));
	}
	public int getMaennlich() {
		// Derived, not stored: with anzahlGesamt 20 and anzahlWeiblich 8 this returns 12; nothing
		// checks the inputs, so weiblich above gesamt gives a negative result.
		return getAnzahlGesamt() - getAnzahlWeiblich();
	}
	
	public int getAnlage3GesamtTheorie() {
		// Needs parent() to be an Antrag: another type throws ClassCastException and a null parent
		// throws NullPointerException; the Lehrmassnahme constant picks which hour category
		// Anlage3 adds up.
		return ((Antrag) parent()).getAnlage3().getStunden(Lehrmassnahme.TYP_DEF_01);
	}
	public int getAnlage3GesamtPraxis() {
		return ((Antrag) parent()).getAnlage3().getStunden(Lehrmassnahme.TYP_DEF_02);
	}
	public int getAnlage3GesamtPraktikum() {
		return ((Antrag) parent()).getAnlage3().getStunden(Lehrmassnahme.TYP_DEF_03);
	}
	public int getAnlage3GesamtCoaching() {
		return ((Antrag) parent()).getAnlage3().getStunden(Lehrmassnahme.TYP_DEF_04);
	}
	public int getAnlage3GesamtExkursion() {
		return ((Antrag) parent()).getAnlage3().getStunden(Lehrmassnahme.TYP_DEF_05);
	}
	public int getAnlage3GesamtSonstiges() {
		return ((Antrag) parent()).getAnlage3().getStunden(Lehrmassnahme.TYP_DEF_06);
	}
	/**
	 * The overall total comes from Anlage3's own getSummeTeilnehmerStunden, not from adding the
	 * six category getters here.
	 */
	public int getAnlage3Gesamt() {
		return ((Antrag) parent()).getAnlage3().getSummeTeilnehmerStunden();
	}
	
	/**
	 * Adds the theory hours of every map entry; an empty map gives 0.0, and two years with 40 and
	 * 25 hours give 65.0.
	 */
	public double getMassnahmestundenGesamtTheorie() {
		double result = 0.0;
		Iterator<Massnahmestunden> iter = getMassnahmeStundenProTeilnehmer().values().iterator();
		while (iter.hasNext()) {
			Massnahmestunden m = (Massnahmestunden) iter.next();
			result = result + m.getTheorie();
		}
		return result;
	}
	/**
	 * Same loop as the theory total, reading the practice hours of each entry instead.
	 */
	public double getMassnahmestundenGesamtPraxis() {
		double result = 0.0;
		Iterator<Massnahmestunden> iter = getMassnahmeStundenProTeilnehmer().values().iterator();
		while (iter.hasNext()) {
			Massnahmestunden m = (Massnahmestunden) iter.next();
			result = result + m.getPraxis();
		}
		return result;
	}
	public double getMassnahmestundenGesamtPraktikum() {
		double result = 0.0;
		Iterator<Massnahmestunden> iter = getMassnahmeStundenProTeilnehmer().values().iterator();
		while (iter.hasNext()) {
			Massnahmestunden m = (Massnahmestunden) iter.next();
			result = result + m.getPraktikum();
		}
		return result;
	}
	public double getMassnahmestundenGesamtCoaching() {
		double result = 0.0;
		Iterator<Massnahmestunden> iter = getMassnahmeStundenProTeilnehmer().values().iterator();
		while (iter.hasNext()) {
			Massnahmestunden m = (Massnahmestunden) iter.next();
			result = result + m.getCoaching();
		}
		return result;
	}
	/**
	 * Same loop again; the order of a HashMap is not fixed, but it does not change a sum of whole
	 * hours.
	 */
	public double getMassnahmestundenGesamtExkursion() {
		double result = 0.0;
		Iterator<Massnahmestunden> iter = getMassnahmeStundenProTeilnehmer().values().iterator();
		while (iter.hasNext()) {
			Massnahmestunden m = (Massnahmestunden) iter.next();
			result = result + m.getExkursion();
		}
		return result;
	}
	public double getMassnahmestundenGesamtSonstiges() {
		double result = 0.0;
		Iterator<Massnahmestunden> iter = getMassnahmeStundenProTeilnehmer().values().iterator();
		while (iter.hasNext()) {
			Massnahmestunden m = (Massnahmestunden) iter.next();
			result = result + m.getSonstiges();
		}
		return result;
	}
	
	/**
	 * Adds each entry's own getGesamt value rather than the six category totals above, so it
	 * follows however Massnahmestunden works out its total.
	 */
	public double getMassnahmestundenGesamt() {
		double result = 0.0;
		Iterator<Massnahmestunden> iter = getMassnahmeStundenProTeilnehmer().values().iterator();
		while (iter.hasNext()) {
			Massnahmestunden m = (Massnahmestunden) iter.next();
			result = result + m.getGesamt();
		}
		return result;
	}

	/**
	 * Get-or-create: the key is the funding year that the Antrag returns for this index, or "n/a"
	 * when there is none, and a missing entry is created, handed to addParentReference and stored,
	 * so repeated calls return the same object. An entry stored by the int setter is found only
	 * when the returned key equals that Integer.
	 */
	public Massnahmestunden getMassnahmeStunden(int index) {
		Object key = ((Antrag)parent()).getZuwendungsJahr(index);
		Massnahmestunden mas = null;
		if(key == null)key = new String("n/a");		
		mas=(Massnahmestunden)this.getMassnahmeStundenProTeilnehmer().get(key);
		if(mas == null) {
			mas = new Massnahmestunden();
			addParentReference(mas);
			getMassnahmeStundenProTeilnehmer().put(key, mas);		
		}
		return mas;	
	}

	public void removeMassnahmeStunden(Object key) {
		// Uses the same "n/a" substitute as getMassnahmeStunden, so a null key removes the entry
		// that method created for a missing year.
		if(key == null)key = new String("n/a");
		getMassnahmeStundenProTeilnehmer().remove(key);
	}
	/**
	 * Year entries were stored under Integer keys, so the key must be an Integer of equal value to
	 * match; null is mapped to "n/a" as for the hours map.
	 */
	public void removeAnzahlTeilnehmer(Object key) {
		if(key == null)key = new String("n/a");
		getAnzahlTeilnehmer().remove(key);
	}

}
