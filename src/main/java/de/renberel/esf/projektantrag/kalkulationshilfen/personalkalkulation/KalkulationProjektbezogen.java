/*
 * Holds one person's project-related cost inputs (hours, months of employment) and derives pay,
 * social charges and a flat-rate allowance from settings on the parent PersonalProjektbezogen,
 * reached through parent(). The derived getters read the parent on every call, so they need the
 * object attached to such a parent first. The K3 accessors pick between stored and computed
 * working time depending on the parent's Stellenfoerderung flag.
 */
package de.renberel.esf.projektantrag.kalkulationshilfen.personalkalkulation;

import com.obdelin.esf.projektantrag.DoubleRefObject;

public class KalkulationProjektbezogen extends DoubleRefObject {

	public KalkulationProjektbezogen() {
		super();
	}

	/**
	 * Copies only the five input values, not the parent link. A null source leaves the defaults:
	 * null text and zero numbers.
	 */
	public KalkulationProjektbezogen(KalkulationProjektbezogen original) {
		super();
		if (null != original) {
			this.setEinsatzinhalt(original.getEinsatzinhalt());
			this.setBetreuungsstunden(original.getBetreuungsstunden());
			this.setAufbereitungszeit(original.getAufbereitungszeit());
			this.setArbeitszeit(original.getArbeitszeit());
			this.setStelleMonate(original.getStelleMonate());
		}
	}

	/**
	 * Einsatzinhalt comes from the source's person, so a source whose getPerson() returns null
	 * throws NullPointerException.
	 */
	public KalkulationProjektbezogen(PersonalausgabenProjektbezogen personalausgabenProjektbezogen) {
		super();
		if (null != personalausgabenProjektbezogen) {
			this.setEinsatzinhalt(personalausgabenProjektbezogen.getPerson().getEinsatzinhalt());
			this.setBetreuungsstunden(personalausgabenProjektbezogen.getBetreuungsstunden());
			this.setAufbereitungszeit(personalausgabenProjektbezogen.getAufbereitungszeit());
			this.setArbeitszeit(personalausgabenProjektbezogen.getArbeitszeit());
			this.setStelleMonate(personalausgabenProjektbezogen.getStelleMonate());
		}
	}

	private String einsatzinhalt = null;

	public String getEinsatzinhalt() {
		return einsatzinhalt;
	}

	public void setEinsatzinhalt(String einsatzinhalt) {
		this.einsatzinhalt = einsatzinhalt;
	}

	private double betreuungsstunden;

	public double getBetreuungsstunden() {
		return betreuungsstunden;
	}

	public void setBetreuungsstunden(double betreuungsstunden) {
		this.betreuungsstunden = betreuungsstunden;
	}

	private double aufbereitungszeit;

	public double getAufbereitungszeit() {
		return aufbereitungszeit;
	}

	public void setAufbereitungszeit(double aufbereitungszeit) {
		this.aufbereitungszeit = aufbereitungszeit;
	}

	private double arbeitszeit;

	public double getArbeitszeit() {
		return arbeitszeit;
	}

	public void setArbeitszeit(double arbeitszeit) {
		this.arbeitszeit = arbeitszeit;
	}

	/**
	 * With Stellenfoerderung the time is derived from months and Stellenanteil and the stored
	 * arbeitszeit is ignored. A missing parent throws NullPointerException here.
	 */
	public double getArbeitszeitK3() {
		// Arbeitszeit_bei_Stellenfoerderung = (143,33 * Stellen_Monate) * Stellenanteil / 100
		if (this.getPersonalProjektbezogen().getStellenfoerderung()) {
			return getArbeitszeitCalculated();
		} else {
			return this.getArbeitszeit();
		}
	}

	/**
	 * Writes are dropped when there is no parent or when Stellenfoerderung is set, because the
	 * value is then derived and not stored.
	 */
	public void setArbeitszeitK3(double arbeitszeit) {
		PersonalProjektbezogen personalProjektbezogen = this.getPersonalProjektbezogen();
		if (null != personalProjektbezogen) {
			if (!personalProjektbezogen.getStellenfoerderung()) {
				this.setArbeitszeit(arbeitszeit);
			}
		}
	}

	private double stelleMonate;

	public double getStelleMonate() {
		return stelleMonate;
	}

	public void setStelleMonate(double stelleMonate) {
		this.stelleMonate = stelleMonate;
	}

	/**
	 * getSozialabgaben recomputes getBezuege, so the pay formula runs twice per call.
	 */
	public double getPersonalAusgabenE() {
		return calculator.sum(true, getBezuege(), getSozialabgaben());
	}

	/**
	 * Throws ClassCastException if the parent is of another type.
	 */
	private PersonalProjektbezogen getPersonalProjektbezogen() {
		return (PersonalProjektbezogen)this.parent();		
	}
	
	/**
	 * Art 1 gives (Stellenanteil/100 × months) × (monthly gross + annual extra/12). For example,
	 * 50, 12 months, 3000 and 1200 give 6 × 3100 = 18600. Art 3 multiplies Honorarsatz by the
	 * three hour fields. Art 2 and unknown codes give 0.
	 */
	public double getBezuege() {
		double ret = 0;
		switch (getPersonalProjektbezogen().getPersonalArt()) {
		case 1:
			ret = calculator.multiply(true,
					calculator.multiply(false,	
							calculator.divide(false,this.getPersonalProjektbezogen().getStellenanteil(), 100),
							this.getStelleMonate()),
							calculator.sum(false, this.getPersonalProjektbezogen().getBruttobezugDurchschnittMonat(),
									calculator.divide(false, this.getPersonalProjektbezogen().getZusatzleistungJahr(), 12)));
			break;

		case 2:
			ret = 0.00d;
			break;

		case 3:
			ret = calculator.multiply(true, 
					this.getPersonalProjektbezogen().getHonorarsatz(),
					calculator.sum(false, this.getBetreuungsstunden(), this.getAufbereitungszeit(), this.getArbeitszeit()));
			break;

		default:
			break;
		}
		return ret;
	}

	public double getSozialabgaben() {
		if (!this.getPersonalProjektbezogen().getEigenpersonal()) return 0.00d; // Sozialabgaben nur bei Eigenpersonal
		return calculator.percentage(true, this.getBezuege(), this.getPersonalProjektbezogen().getSozialabgabenAnteil());
	}

	/**
	 * Multiplies Stundensatzpauschale by the same hour total used for Art 3 pay.
	 */
	public double getPersonalkostenpauschaleP() {
		if (!this.getPersonalProjektbezogen().getEigenpersonal() || this.getPersonalProjektbezogen().getStellenfoerderung()) return 0.00d; // Pauschale nur bei Eigenpersonal und nicht bei Stellenfoerderung
		return calculator.multiply(true, 
				this.getPersonalProjektbezogen().getStundensatzPauschale(),
				calculator.sum(false, this.getBetreuungsstunden(), this.getAufbereitungszeit(), this.getArbeitszeit()));
	}

	/**
	 * For example, 12 months at Stellenanteil 50 gives 143.33… × 12 = 1720 hours, then 50 percent
	 * of that, 860.
	 */
	public double getArbeitszeitCalculated() {
		double az = 0.00d;
		if (getPersonalProjektbezogen().getStellenfoerderung()) {
			az = calculator.percentage(false, 
					calculator.multiply(false, 143.33333333333334, getStelleMonate()),
					getPersonalProjektbezogen().getStellenanteil()); 
		} else {
			az = this.getArbeitszeit();
		}
		return az;
	}


}
