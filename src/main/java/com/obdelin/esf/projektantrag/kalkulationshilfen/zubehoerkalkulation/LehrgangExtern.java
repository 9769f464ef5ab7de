/*
 * A cost item for an external course of one of three kinds, whose cost and fundable amount depend
 * on the kind. getKosten multiplies unit cost by unit count, except for TYP_UA, where it returns
 * the unit cost alone. For TYP_LP, getEigenbeteiligung takes the rate's percentage of that cost,
 * and getZwFaehig stores cost minus that share in the superclass before returning it. The rate
 * falls back to a static rate shared by all instances, or else 20.
 */
package com.obdelin.esf.projektantrag.kalkulationshilfen.zubehoerkalkulation;

public class LehrgangExtern extends com.obdelin.esf.projektantrag.kalkulationshilfen.Kostenposten {
	public static final int TYP_TN = 1; // default
	public static final int TYP_LP = 2;
	public static final int TYP_UA = 3;

	private int typ; // combo TYP_TN, TYP_LP, TYP_UA

	/** Bezeichnung der Maßnahmen (Einrichtung) */
	private String bezeichnungEinrichtung;

	/** Adresse des Traegers */
	private com.obdelin.esf.projektantrag.Adresse adresseEinrichtung;

	/** wievieele Stunden */
	private int stundenanzahl;

	/**
	 * Shared by all instances: an in-range rate set on any one becomes the fallback for every
	 * instance whose own rate is out of range; 0 means none has been set yet.
	 */
	private static double EIGENBETEILIGUNGSSATZ_AKTUELL = 0;
	private static final double EIGENBETEILIGUNGSSATZ_DEFAULT = 20;

	/** nur bei TYP_LP verwendet */
	private double eigenbeteiligungsSatz;

	/** kurze Darstellung der erzielten Ergebnisse
	 *  bei Fort- und Weiterbildungsmaßnahmen Ausbildungsziel und Ergebnisse */
	private String ziel;

	/**
	 * initializes an empty adresseEinrichtung
	 */
	public LehrgangExtern() {
		this.adresseEinrichtung = new com.obdelin.esf.projektantrag.Adresse();
		// The address is registered through addParentReference here and in setAdresseEinrichtung,
		// so every assigned address gets this object as parent.
		this.addParentReference(this.adresseEinrichtung);
		this.typ = TYP_TN;
	}

	public LehrgangExtern(final LehrgangExtern original) {
		super(original);
		if ( null != original ) {
			// The address is copied into a new Adresse instead of being shared with the original.
			this.setAdresseEinrichtung(new com.obdelin.esf.projektantrag.Adresse(original.getAdresseEinrichtung()));
			this.setBezeichnungEinrichtung(original.getBezeichnungEinrichtung());
			// Because this goes through the setter, copying an in-range rate also overwrites the
			// shared fallback rate.
			this.setEigenbeteiligungsSatz(original.getEigenbeteiligungsSatz());
			this.setStundenanzahl(original.getStundenanzahl());
			this.setTyp(original.getTyp());
			this.setZiel(original.getZiel());
		} else {
			this.adresseEinrichtung = new com.obdelin.esf.projektantrag.Adresse();
			this.addParentReference(this.adresseEinrichtung);
			this.typ = TYP_TN;
		}
	}

	public int getTyp() {
		return typ;
	}

	public void setTyp(final int atyp) {
		this.typ = atyp;
	}

	public String getBezeichnungEinrichtung() {
		return bezeichnungEinrichtung;
	}

	public void setBezeichnungEinrichtung(final String aBezeichnungEinrichtung) {
		this.bezeichnungEinrichtung = aBezeichnungEinrichtung;
	}

	public int getStundenanzahl() {
		return stundenanzahl;
	}

	public void setStundenanzahl(final int aStundenanzahl) {
		this.stundenanzahl = aStundenanzahl;
	}

	public double getEigenbeteiligung() {
		if ( this.typ != TYP_LP ) {
			return 0;
		}
		return calculator.percentage(true, this.getKosten(), this.getEigenbeteiligungsSatz());
	}

	public double getEigenbeteiligungsSatz() {
		// For example, a stored rate of 0 or 150 yields the last shared rate, or 20 if none was
		// ever set.
		if ( (this.eigenbeteiligungsSatz <= 0) || (this.eigenbeteiligungsSatz > 100) ) {
			if ( EIGENBETEILIGUNGSSATZ_AKTUELL > 0 ) {
				return EIGENBETEILIGUNGSSATZ_AKTUELL;
			} else {
				return EIGENBETEILIGUNGSSATZ_DEFAULT;
			}
		}
		return this.eigenbeteiligungsSatz;
	}

	public void setEigenbeteiligung(final double aEingenbeteiligung) {
	}

	public void setEigenbeteiligungsSatz(final double eigenbeteiligungsSatz) {
		// Only values in (0, 100] update the shared fallback, but the field keeps any value, and
		// the getter replaces out-of-range ones.
		if ( (eigenbeteiligungsSatz > 0) && (eigenbeteiligungsSatz <= 100) ) {
			EIGENBETEILIGUNGSSATZ_AKTUELL = eigenbeteiligungsSatz;
		}
		this.eigenbeteiligungsSatz = eigenbeteiligungsSatz;
	}

	public String getZiel() {
		return ziel;
	}

	public void setZiel(final String aZiel) {
		this.ziel = aZiel;
	}

	public com.obdelin.esf.projektantrag.Adresse getAdresseEinrichtung() {
		return adresseEinrichtung;
	}

	public void setAdresseEinrichtung(final com.obdelin.esf.projektantrag.Adresse aAdresseEinrichtung) {
		this.adresseEinrichtung = aAdresseEinrichtung;
		this.addParentReference(this.adresseEinrichtung);
	}

	/**
	 * Die Gesamtkosten; bei TYP_UA nur die Kosten je Einheit
	 * @return Kosten
	 */
	@Override
	public double getKosten() {
		// For example, with unit cost 50 and 4 units, TYP_TN and TYP_LP give 200, while TYP_UA
		// gives 50.
		if ( this.getTyp() == TYP_UA ) {
			return this.kostenEinheit;
		} else {
			return calculator.multiply(true, this.kostenEinheit, this.anzahlEinheiten);
		}
	}

	/**
	 * with reduction when TYP_LP
	 * @return Kosten
	 */
	@Override
	public double getZwFaehig() {
		if ( this.typ == TYP_LP ) {
			// The value is recomputed on each call so it tracks the current cost and rate; the
			// other kinds return whatever the superclass holds.
			super.setZwFaehig(calculator.subtract(true, this.getKosten(), this.getEigenbeteiligung()));
		}
		return super.getZwFaehig();
	}

}
