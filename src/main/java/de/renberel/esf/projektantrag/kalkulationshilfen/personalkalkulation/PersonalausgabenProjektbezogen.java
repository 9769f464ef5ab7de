/*
 * Computes project-related staff costs for one person, adding last year's gross pay, a fixed
 * monthly social-contribution amount and a personnel-type code to the base class. setPersonalArt
 * sets the flags E and Stellenfoerderung from the code. The code and those flags pick the
 * formulas: getBezuege gives salary or fee costs, while getStundensatzPauschale and
 * getPersonalkostenpauschaleP give an hourly flat rate and its total. The person is held as this
 * package's Betreuer.
 */
package de.renberel.esf.projektantrag.kalkulationshilfen.personalkalkulation;

import org.apache.log4j.Logger;

public class PersonalausgabenProjektbezogen extends
		com.obdelin.esf.projektantrag.kalkulationshilfen.personalkalkulation.PersonalausgabenProjektbezogen {
	private double bruttobezugLetztesJahr;
	private double sozialabgabenFestbetrag;
	private int personalArt;
	private int taetigkeitArt;

	public PersonalausgabenProjektbezogen() {
	}

	@Override
	protected void init() {
		// Replaces the base person with this package's Betreuer so that the cast in getPerson
		// holds.
		this.setPerson(new Betreuer());
	}
	
	/**
	 * Copies each field and deep-copies the person. Setter order matters: setE(false) clears last
	 * year's gross pay, and setPersonalArt then overwrites E and Stellenfoerderung for codes 1 to
	 * 3.
	 */
	public PersonalausgabenProjektbezogen(PersonalausgabenProjektbezogen original) {
		if (null != original) {
			this.setArbeitszeit(original.getArbeitszeit());
			this.setAufbereitungszeit(original.getAufbereitungszeit());
			this.setBat(original.getBat());
			this.setBetreuungsstunden(original.getBetreuungsstunden());
			this.setBruttobezugDurchschnittMonat(original.getBruttobezugDurchschnittMonat());
			// This value survives only if the original's E is true and its code is not 3, because
			// the later setE and setPersonalArt calls can clear it.
			this.setBruttobezugLetztesJahr(original.getBruttobezugLetztesJahr());
			this.setE(original.getE());
			this.setSozialabgabenAnteil(original.getSozialabgabenAnteil());
			this.setHonorarsatz(original.getHonorarsatz());
			this.setZusatzleistungJahr(original.getZusatzleistungJahr());
			this.setStelleAnteil(original.getStelleAnteil());
			this.setStelleMonate(original.getStelleMonate());
			this.setStellenfoerderung(original.getStellenfoerderung());
			this.setPersonalArt(original.getPersonalArt());
			this.setSozialabgabenFestbetrag(original.getSozialabgabenFestbetrag());
			this.setPerson(new Betreuer(original.getPerson()));
			this.setTaetigkeitArt(original.getTaetigkeitArt());
		} else {
			this.setPerson(new Betreuer());
		}
	}

	@Override
	public Betreuer getPerson() {
		return (Betreuer) super.getPerson();
	}

	@Override
	public <T extends com.obdelin.esf.projektantrag.kalkulationshilfen.personalkalkulation.Betreuer> void setPerson(
			T aPerson) {
		// The cast throws ClassCastException for a Betreuer that is not of this package's
		// subclass.
		super.setPerson((Betreuer) aPerson);
	}

	public double getBruttobezugLetztesJahr() {
		return bruttobezugLetztesJahr;
	}

	public void setBruttobezugLetztesJahr(double aBruttobezugLetztesJahr) {
		this.bruttobezugLetztesJahr = aBruttobezugLetztesJahr;
	}

	public double getSozialabgabenFestbetrag() {
		return sozialabgabenFestbetrag;
	}

	public void setSozialabgabenFestbetrag(double newSozialabgabenFestbetrag) {
		sozialabgabenFestbetrag = newSozialabgabenFestbetrag;
	}

	@Override
	public void setE(boolean aE) {
		super.setE(aE);
		// Switching E off zeroes last year's gross pay; a later setter call can set it again.
		if (!aE) {
			setBruttobezugLetztesJahr(0);
		}
	}

	public int getPersonalArt() {
		return personalArt;
	}

	public void setPersonalArt(int newPersonalArt) {
		this.personalArt = newPersonalArt;
		// Code 1 sets both flags, code 2 sets E only, and code 3 clears both. Any other code is
		// stored but leaves the flags as they were.
		switch (newPersonalArt) {
		case 1:
			setE(true);
			setStellenfoerderung(true);
			break;
		case 2:
			setE(true);
			setStellenfoerderung(false);
			break;
		case 3:
			setE(false);
			setStellenfoerderung(false);
			break;
		default:
			break;
		}
	}

	public double getStundensatzPauschale() {
		// Nonzero only for code 2. The annual base is last year's gross pay if positive, else
		// getJahresbrutto. Social costs add twelve times the fixed amount if that is positive,
		// else the percentage share. The sum is divided by 1720. Example: 34400 with 20 percent
		// gives 34400 × 1.2 / 1720 = 24.
		double ret = 0;
		if (this.getPersonalArt() == 2) {
			if (getBruttobezugLetztesJahr() > 0) {

				if (getSozialabgabenFestbetrag() > 0) {
					ret = calculator.divide(false, calculator.sum(false, this.getBruttobezugLetztesJahr(),
							calculator.multiply(false, 12.0, this
									.getSozialabgabenFestbetrag())), 1720.0);
				} else {
					ret = calculator.divide(false, calculator.multiply(false, this
							.getBruttobezugLetztesJahr(), calculator.sum(false, 1.0,
							calculator.divide(false, this.getSozialabgabenAnteil(),
									100.0))), 1720.0);
				}
			} else {
				if (getSozialabgabenFestbetrag() > 0) {

					ret = calculator.divide(false, calculator.sum(false, this.getJahresbrutto(),
							calculator.multiply(false, this
									.getSozialabgabenFestbetrag(), 12.0)), 1720.0);
				} else {
					ret = calculator.divide(false, calculator.multiply(false, this
							.getJahresbrutto(), calculator.sum(false, 1.0, calculator
							.divide(false, this.getSozialabgabenAnteil(), 100.0))), 1720.0);
				}
			}
		}

		return calculator.round(ret);
	}

	@Override
	public double getBezuege() {
		// Code 1 is (share/100 × months) × (monthly gross + yearly extra/12); 50, 12, 3000 and
		// 1200 give 6 × 3100 = 18600. Code 3 is the fee rate times the sum of the three hour
		// fields. Code 2 and unknown codes give 0.
		double ret = 0;
		switch (this.getPersonalArt()) {
		case 1:
			ret = calculator.multiply(true, calculator.multiply(false, calculator
					.divide(false, this.getStelleAnteil(), 100.0), this.getStelleMonate()),
					calculator.sum(false, this.getBruttobezugDurchschnittMonat(),
							calculator.divide(false, getZusatzleistungJahr(), 12.0)));

			break;
		case 2:
			ret = 0;
			break;
		case 3:
			ret = calculator.multiply(true, this.getHonorarsatz(), calculator.sum(false, this
					.getBetreuungsstunden(),
					this.getAufbereitungszeit(), this.getArbeitszeit()));
			break;
		}
		return ret;
	}

	public double getPersonalAusgabenE() {
		return calculator.sum(true, this.getBezuege(), this.getSozialabgaben());
	}

	public double getPersonalkostenpauschaleP() {
		// Requires E without Stellenfoerderung, the state that code 2 sets. With any other code
		// the hourly rate is 0, so the result is 0 anyway.
		if (this.getE() && !this.getStellenfoerderung()) {
			return calculator.multiply(true, this.getStundensatzPauschale(),
					calculator.sum(false, this.getBetreuungsstunden(), this.getAufbereitungszeit(),
							this.getArbeitszeit()));
		} else {
			return 0;
		}
	}

	private double getJahresbrutto() {
		return calculator.sum(false, calculator.multiply(false, this.getBruttobezugDurchschnittMonat(), 12.0),
				this.getZusatzleistungJahr());
	}

	public double getJahresbruttoAllgemein() {
		// Prefers last year's actual gross pay if positive; otherwise uses the same
		// twelve-months-plus-extra sum as getJahresbrutto.
		if (this.getBruttobezugLetztesJahr() > 0) {
			return this.getBruttobezugLetztesJahr();
		} else {
			return calculator.sum(false, calculator.multiply(false, this.getBruttobezugDurchschnittMonat(), 12.0),
					this.getZusatzleistungJahr());
		}
	}

	/**
	 * @return the taetigkeitArt
	 */
	public int getTaetigkeitArt() {
		return taetigkeitArt;
	}

	/**
	 * @param taetigkeitArt
	 *            the taetigkeitArt to set
	 */
	public void setTaetigkeitArt(int taetigkeitArt) {
		this.taetigkeitArt = taetigkeitArt;
	}

	private static Logger logger = Logger
			.getLogger(PersonalausgabenProjektbezogen.class);
}
