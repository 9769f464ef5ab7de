package com.obdelin.esf.projektantrag.teilnehmer;

import com.obdelin.esf.projektantrag.DoubleRefObject;

public class Unternehmenangaben extends DoubleRefObject {
	private int wirtschaftszweig1;
	private int wirtschaftszweig2;
	private int wirtschaftszweig3;
	private int anzahl;
	private boolean unternehmenKlein;
	private boolean unternehmenKleinst;
	private boolean unternehmenMittel;
	private boolean unternehmenAllgemein;
	private boolean unternehmenGross;
	
	/**
	 * @return Returns the wirtschaftszweig1.
	 */
	public int getWirtschaftszweig1() {
		return wirtschaftszweig1;
	}
	
	/**
	 * @param aWirtschaftszweig1 The wirtschaftszweig1 to set.
	 */
	public void setWirtschaftszweig1(int aWirtschaftszweig1) {
		wirtschaftszweig1 = aWirtschaftszweig1;
	}
	
	/**
	 * @return Returns the wirtschaftszweig2.
	 */
	public int getWirtschaftszweig2() {
		return wirtschaftszweig2;
	}
	
	/**
	 * @param aWirtschaftszweig2 The wirtschaftszweig2 to set.
	 */
	public void setWirtschaftszweig2(int aWirtschaftszweig2) {
		wirtschaftszweig2 = aWirtschaftszweig2;
	}
	
	/**
	 * @return Returns the wirtschaftszweig3.
	 */
	public int getWirtschaftszweig3() {
		return wirtschaftszweig3;
	}
	
	/**
	 * @param aWirtschaftszweig3 The wirtschaftszweig3 to set.
	 */
	public void setWirtschaftszweig3(int aWirtschaftszweig3) {
		wirtschaftszweig3 = aWirtschaftszweig3;
	}
	
	/**
	 * @return Returns the anzahl.
	 */
	public int getAnzahl() {
		return anzahl;
	}
	
	/**
	 * @param aAnzahl The anzahl to set.
	 */
	public void setAnzahl(int aAnzahl) {
		anzahl = aAnzahl;
	}
	
	/**
	 * @return Returns the unternehmenKlein.
	 */
	public boolean getUnternehmenKlein() {
		return unternehmenKlein;
	}
	
	/**
	 * @param aUnternehmenKlein The unternehmenKlein to set.
	 */
	public void setUnternehmenKlein(boolean aUnternehmenKlein) {
		unternehmenKlein = aUnternehmenKlein;
	}
	
	/**
	 * @return Returns the unternehmenKleinst.
	 */
	public boolean getUnternehmenKleinst() {
		return unternehmenKleinst;
	}
	
	/**
	 * @param aUnternehmenKleinst The unternehmenKleinst to set.
	 */
	public void setUnternehmenKleinst(boolean aUnternehmenKleinst) {
		unternehmenKleinst = aUnternehmenKleinst;
	}
	
	/**
	 * @return Returns the unternehmenMittel.
	 */
	public boolean getUnternehmenMittel() {
		return unternehmenMittel;
	}
	
	/**
	 * @param aUnternehmenMittel The unternehmenMittel to set.
	 */
	public void setUnternehmenMittel(boolean aUnternehmenMittel) {
		unternehmenMittel = aUnternehmenMittel;
	}

	/**
	 * @return Returns the unternehmenAllgemein.
	 */
	public boolean getUnternehmenAllgemein() {
		return unternehmenAllgemein;
	}

	/**
	 * @param aUnternehmenAllgemein The unternehmenAllgemein to set.
	 */
	public void setUnternehmenAllgemein(boolean aUnternehmenAllgemein) {
		unternehmenAllgemein = aUnternehmenAllgemein;
	}

	/**
	 * @return Returns the unternehmenGross.
	 */
	public boolean getUnternehmenGross() {
		return unternehmenGross;
	}

	/**
	 * @param aUnternehmenGross The unternehmenGross to set.
	 */
	public void setUnternehmenGross(boolean aUnternehmenGross) {
		unternehmenGross = aUnternehmenGross;
	}

	
}
