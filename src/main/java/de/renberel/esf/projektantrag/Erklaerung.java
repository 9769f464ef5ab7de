package de.renberel.esf.projektantrag;

public class Erklaerung extends com.obdelin.esf.projektantrag.Erklaerung {

	private int kofinanzierung;
	private int anlagenAktualitaet;

	  
	/**
	 * @return the kofinanzierung
	 */
	public int getKofinanzierung() {
		return kofinanzierung;
	}

	/**
	 * @param newKofinanzierung the kofinanzierung to set
	 */
	public void setKofinanzierung(int newKofinanzierung) {
		this.kofinanzierung = newKofinanzierung;
	}

	/**
	 * @return the anlagenAktualitaet
	 */
	public int getAnlagenAktualitaet() {
		return anlagenAktualitaet;
	}

	/**
	 * @param newAnlagenAktualitaet the anlagenAktualitaet to set
	 */
	public void setAnlagenAktualitaet(int newAnlagenAktualitaet) {
		this.anlagenAktualitaet = newAnlagenAktualitaet;
	}
}
