package com.obdelin.esf.projektantrag.kalkulationshilfen.zubehoerkalkulation;

import java.util.Date;

/**
 * Miete/Leasing für Gegenstände
 * auf Monate angewiesen
 * 	(kostenEinheit is used as Monatsbetrag)
 */
public class MieteLeasingGegenstand extends com.obdelin.esf.projektantrag.kalkulationshilfen.Kostenposten {

	/** monate in der projektlaufzeit */
	private double nutzungVorhaben; // monate fuer die projektlaufzeit

	private Date von;
	private Date bis;
	private int zeiteinheit;
	// in order to determine monthly rate
	private double handelswert; // Handelswert bei einer Kaufoption am Ende von Miete/Leasing
	private int nutzungsdauerNominativ; // Nutzungsdauer nominativ(von Monate : bis Monate)

	private double nutzungsdauerProjekt; // Nutzungsdauer Projekt (von Monate : bis Monate) effektiv benutzt

	public MieteLeasingGegenstand() {
	}

	public MieteLeasingGegenstand(final MieteLeasingGegenstand original) {
		super(original);
		if ( null != original ) {
			this.setAnzahlEinheiten(original.getAnzahlEinheiten());
			this.setBis(copyDate(original.getBis()));
			this.setHandelswert(original.getHandelswert());
			this.setNutzungsdauerNominativ(original.getNutzungsdauerNominativ());
			this.setNutzungsdauerProjekt(original.getNutzungsdauerProjekt());
			this.setNutzungVorhaben(original.getNutzungVorhaben());
			this.setVon(copyDate(original.getVon()));
			this.setZeiteinheit(original.getZeiteinheit());
		}
	}

	/**
	 * @return the nutzungVorhaben
	 */
	public double getNutzungVorhaben() {
		return nutzungVorhaben;
	}

	/**
	 * @param anutzungVorhaben the nutzungVorhaben to set
	 */
	public void setNutzungVorhaben(final double anutzungVorhaben) {
		this.nutzungVorhaben = anutzungVorhaben;
	}

	/**
	 * @return the von
	 */
	public Date getVon() {
		return von;
	}

	/**
	 * @param aVon to set
	 */
	public void setVon(final Date aVon) {
		this.von = aVon;
	}

	/**
	 * @return the bis
	 */
	public Date getBis() {
		return bis;
	}

	/**
	 * @param aBis the bis to set
	 */
	public void setBis(final Date aBis) {
		this.bis = aBis;
	}

	/**
	 * @return the zeiteinheit
	 */
	public int getZeiteinheit() {
		return zeiteinheit;
	}

	/**
	 * @param aZeiteinheit the zeiteinheit to set
	 */
	public void setZeiteinheit(final int aZeiteinheit) {
		this.zeiteinheit = aZeiteinheit;
	}

	/**
	 * @return the handelswert
	 */
	public double getHandelswert() {
		return handelswert;
	}

	/**
	 * @param aHandelswert the handelswert to set
	 */
	public void setHandelswert(final double aHandelswert) {
		this.handelswert = aHandelswert;
	}

	/**
	 * @return the nutzungsdauerNominativ
	 */
	public int getNutzungsdauerNominativ() {
		return nutzungsdauerNominativ;
	}

	/**
	 * @param aNutzungsdauerNominativ the nutzungsdauerNominativ to set
	 */
	public void setNutzungsdauerNominativ(final int aNutzungsdauerNominativ) {
		this.nutzungsdauerNominativ = aNutzungsdauerNominativ;
	}

	/**
	 * @return the nutzungsdauerProjekt
	 */
	public double getNutzungsdauerProjekt() {
		return nutzungsdauerProjekt;
	}

	/**
	 * @param aNutzungsdauerProjekt the nutzungsdauerProjekt to set
	 */
	public void setNutzungsdauerProjekt(final double aNutzungsdauerProjekt) {
		this.nutzungsdauerProjekt = aNutzungsdauerProjekt;
	}

	/**
	 * computes the monthly share of the Handelswert
	 * @return monthly rate
	 */
	public double getUmlageAnschaffungspreisMonat() {
		if ( this.nutzungsdauerNominativ <= 0 ) {
			return 0;
		}
		return calculator.divide(true, this.handelswert, this.nutzungsdauerNominativ);
	}

	/**
	 * computes the qualified expense from Anschaffungspreis for the project
	 * @return cost
	 */
	public double getAnrechenbarNutzungsdauerProjekt() {
		return calculator.multiply(true, this.getUmlageAnschaffungspreisMonat(), this.nutzungsdauerProjekt);
	}

	/**
	 * with reduction when required
	 * @return cost
	 */
	public double getZwKosten() {
		// begrenzt auf den anrechenbaren Anteil, falls dieser kleiner als die Kosten ist
		double anrechbnprj = getAnrechenbarNutzungsdauerProjekt();
		if ( anrechbnprj < this.getKosten() && anrechbnprj > 0) {
			return this.getAnrechenbarNutzungsdauerProjekt();
		} else {
			return this.getKosten();
		}
	}

	/**
	 * computed as Monatsbetrag * Monate
	 * @return cost
	 */
	@Override
	public double getKosten() {
		return calculator.multiply(true, this.getKostenEinheit(), this.getNutzungVorhaben());
	}

}
