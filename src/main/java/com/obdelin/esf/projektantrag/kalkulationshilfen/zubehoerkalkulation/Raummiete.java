package com.obdelin.esf.projektantrag.kalkulationshilfen.zubehoerkalkulation;

public class Raummiete extends com.obdelin.esf.projektantrag.kalkulationshilfen.Kostenposten {

	/**
	 * Ob bei der Anmietung von Räumen nur kurzfristigvorhanden ist
	 * oder die Angabe des Rauminhaltes bzw. der Grundfläche (bis zu 20 m² Grundfläche je VZÄ)
	 */
	private boolean kurzfristigeAnmietung;

	/** angemietete Grundfläche */
	private double raumgroesse;

	/** Monate */
	private double nutzungsdauer;

	public Raummiete() {
		this.kurzfristigeAnmietung = true;
	}

	public Raummiete(final Raummiete original) {
		super(original);
		if ( null != original ) {
			this.setKurzfristigeAnmietung(original.getKurzfristigeAnmietung());
			this.setNutzungsdauer(original.getNutzungsdauer());
			this.setRaumgroesse(original.getRaumgroesse());
		} else {
			this.kurzfristigeAnmietung = true;
		}
	}

	public boolean getKurzfristigeAnmietung() {
		return kurzfristigeAnmietung;
	}

	public void setKurzfristigeAnmietung(final boolean aKurzfristigeAnmietung) {
		this.kurzfristigeAnmietung = aKurzfristigeAnmietung;
	}

	public double getRaumgroesse() {
		return raumgroesse;
	}

	public void setRaumgroesse(final double aRaumgroesse) {
		this.raumgroesse = aRaumgroesse;
	}

	public double getNutzungsdauer() {
		return nutzungsdauer;
	}

	public void setNutzungsdauer(final double aNutzungsdauer) {
		this.nutzungsdauer = aNutzungsdauer;
	}


	/**
	 * Die Gesamtkosten
	 * Kosten= nutzungsdauer  * kosteneinheit * (belegungsgrad (Raumgroesse/20))
	 * @return Kosten
	 */
	@Override
	public double getKosten() {
		if ( kurzfristigeAnmietung ) // nur kurzfristige Anmietung betrachten
		{
			return calculator.multiply(true, this.nutzungsdauer, this.kostenEinheit);
		} else {
			return calculator.multiply(true, this.nutzungsdauer, this.kostenEinheit,
					calculator.divide(false, this.raumgroesse, 20.0));
		}
	}

	public boolean getNotKurzfristigeAnmietung() {
		return ! kurzfristigeAnmietung;
	}

}
