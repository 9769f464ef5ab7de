/*
 * Holds one project-related personnel cost entry and computes its total cost through getBezuege.
 * The entry is employed when e is true (monthly gross pay, yearly extras, social-contribution
 * percentage) and fee-based when e is false (hourly fee). A third mode, stellenfoerderung, bills a
 * share of a position over a number of months. The setters for e and stellenfoerderung zero the
 * fields of the mode not in use. The employed calculation reads average monthly hours from the
 * parent Personalausgabenkalkulation, so the object must be attached to a parent before getBezuege
 * is called.
 */
package com.obdelin.esf.projektantrag.kalkulationshilfen.personalkalkulation;

import com.obdelin.esf.projektantrag.DoubleRefObject;
import com.obdelin.esf.projektantrag.kalkulationshilfen.Projektantragkalkulation;

import java.math.BigDecimal;

import org.apache.log4j.Logger;

public class PersonalausgabenProjektbezogen extends DoubleRefObject {
	private static Logger logger = Logger.getLogger(PersonalausgabenProjektbezogen.class);
	private double bruttobezugDurchschnittMonat;
	private double sozialabgabenAnteil;
	private double zusatzleistungJahr;
	private double honorarsatz;
	private double arbeitszeit; // Arbeitszeit hier EIGENTLICH projektbezogene Arbeitszeit!
	private double aufbereitungszeit;
	private String bat;
	/**
	 * True selects the employed fields in getBezuege and getSozialabgaben; false selects
	 * honorarsatz.
	 */
	private boolean e;
	private double betreuungsstunden;
	protected Betreuer person;
	
	public PersonalausgabenProjektbezogen() {
		super();
		// init is protected, so a subclass can replace the default Betreuer set here.
		init();
	}
	
	protected void init() {
		setPerson(new Betreuer());
	}
	
	/**
	 * Copies every value field, including the position fields. It does not call init, so an
	 * overriding init is skipped for copies.
	 */
	public PersonalausgabenProjektbezogen(PersonalausgabenProjektbezogen original) {
		super();
		if (null != original) {
			this.arbeitszeit = original.arbeitszeit;
			this.aufbereitungszeit = original.aufbereitungszeit;
			this.bat = original.bat;
			this.betreuungsstunden = original.betreuungsstunden;
			this.bruttobezugDurchschnittMonat = original.bruttobezugDurchschnittMonat;
			this.e = original.e;
			
			this.sozialabgabenAnteil = original.sozialabgabenAnteil;
			this.honorarsatz = original.honorarsatz;
			this.zusatzleistungJahr = original.zusatzleistungJahr;
			
			this.stelleAnteil = original.stelleAnteil;
			this.stelleMonate = original.stelleMonate;
			this.stellenfoerderung = original.stellenfoerderung;
			// The Betreuer is copied through its own constructor rather than shared, and setPerson
			// then registers it as a child of this copy.
			this.setPerson(new Betreuer(original.getPerson()));
		}
		else {
			// A null original still yields an entry with a fresh Betreuer, so getPerson does not
			// return null for objects built here.
			setPerson(new Betreuer());
		}
	}

	public double getBruttobezugDurchschnittMonat() {
		return bruttobezugDurchschnittMonat;
	}

	public void setBruttobezugDurchschnittMonat(double aBruttobezugDurchschnittMonat) {
		this.bruttobezugDurchschnittMonat = aBruttobezugDurchschnittMonat;
	}

	/**
	 * Ohne Wirkung
	 */
	public void setBruttobezugDurchschnittMonatBAT(Double aBruttobezugDurchschnittMonatBAT) {
	}

	/**
	 * @return immer null
	 */
	public Double getBruttobezugDurchschnittMonatBAT() {
		return null;
	}
	
	public double getSozialabgabenAnteil() {
		return sozialabgabenAnteil;
	}

	public void setSozialabgabenAnteil(double aSozialabgabenAnteil) {
		this.sozialabgabenAnteil = aSozialabgabenAnteil;
	}

	public double getZusatzleistungJahr() {
		return zusatzleistungJahr;
	}

	public void setZusatzleistungJahr(double aZusatzleistungJahr) {
		this.zusatzleistungJahr = aZusatzleistungJahr;
	}

	/**
	 * @return immer null
	 */
	public Double getZusatzleistungJahrBAT() {
		return null;
	}

	/**
	 * Ohne Wirkung
	 */
	public void setZusatzleistungJahrBAT(Double aZusatzleistungJahrBAT) {
	}


	public double getHonorarsatz() {
		return honorarsatz;
	}

	public void setHonorarsatz(double aHonorarsatz) {
		this.honorarsatz = aHonorarsatz;
	}

	/**
	 * @return Arbeitszeit in Stunden für das ganze Projekt (nicht Monat!)
	 */
	public double getArbeitszeit() {
		return arbeitszeit;
	}
	
	/**
	 * 
	 * @param aArbeitszeit Stunden für das ganze Projekt (nicht Monat!)
	 */
	public void setArbeitszeit(double aArbeitszeit) {
		this.arbeitszeit = aArbeitszeit;
	}
	
	/**
	 * 
	 * @return Aufbereitungszeit in Stunden für das ganze Projekt (nicht Monat!)
	 */
	public double getAufbereitungszeit() {
		return aufbereitungszeit;
	}
	
	/**
	 * 
	 * @param aAufbereitungszeit Aufbereitungszeit in Stunden für das ganze Projekt (nicht Monat!)
	 */
	public void setAufbereitungszeit(double aAufbereitungszeit) {
		this.aufbereitungszeit = aAufbereitungszeit;
	}
	
	public String getBat() {
		return bat;
	}

	public void setBat(String aBat) {
		this.bat = aBat;
	}

	public boolean getE() {
		return e;
	}

	public void setE(boolean aE) {
		// Felder der jeweils anderen Beschäftigungsart auf 0 setzen
		if (aE) {
			this.honorarsatz = 0;
		}
		else {
			this.bruttobezugDurchschnittMonat = 0;
			this.sozialabgabenAnteil = 0;
			this.zusatzleistungJahr = 0;
			this.stelleMonate = 0;
			this.stelleAnteil = 0;

		}
		this.e = aE;
	}


	private boolean stellenfoerderung = false;
	private double stelleMonate;
	private double stelleAnteil;
	
	public boolean getStellenfoerderung() {
		return stellenfoerderung;
	}

	public void setStellenfoerderung(boolean stellenfoerderung) {
		// Enabling the position mode also forces e to true and clears hours and fee. Disabling it
		// clears only the position share and months.
		if (stellenfoerderung) {
			//auf angestellt normieren!
			this.honorarsatz = 0;
			this.betreuungsstunden = 0;
			this.aufbereitungszeit = 0;
			this.arbeitszeit = 0;
			this.e = true;
		}
		else {
			this.stelleMonate = 0;
			this.stelleAnteil = 0;
		}
		this.stellenfoerderung = stellenfoerderung;
	}

	public double getBetreuungsstunden() {
		return betreuungsstunden;
	}

	public void setBetreuungsstunden(double aBetreuungsstunden) {
		this.betreuungsstunden = aBetreuungsstunden;
	}

	public Betreuer getPerson() {
		return this.person;
	}

	public <T extends Betreuer> void setPerson(T aPerson) {
		this.person = aPerson;
		// Registers the person with this object through addParentReference.
		addParentReference(person);
	}
	
	/**
	 * @return sozialabgaben
	 */
	public double getSozialabgaben() {
		// Fee-based entries carry no social contributions. For employed entries it is
		// sozialabgabenAnteil percent of getBezuege.
		if (!this.e) {
			return 0;
		}
		return calculator.percentage(true, getBezuege(), (sozialabgabenAnteil));
	}


	private static final BigDecimal twelve = BigDecimal.valueOf(12);
	private static final BigDecimal hundred = BigDecimal.valueOf(100);
	/**
	 * 
	 * @return Personalausgaben des gesamten Projektes
	 */
	public double getBezuege() {
		if (stellenfoerderung) {
			try {
				// Example: a monthly gross of 3000 and a yearly extra of 1200 give (36000 + 1200)
				// / 12 = 3100 per month. With stelleAnteil 50 and stelleMonate 10, the result is
				// 0.5 × 10 × 3100 = 15500.
				double avgMonth = calculator.divide(false, calculator.sum(false, calculator.multiply(false, 12.0d, bruttobezugDurchschnittMonat), zusatzleistungJahr), 12.0d);
				return calculator.multiply(true, calculator.divide(false, stelleAnteil, 100.0d), stelleMonate, avgMonth);
			} 
			catch (ArithmeticException ae) {
				// Any arithmetic failure makes this entry count as zero cost instead of
				// propagating.
				ae.printStackTrace();
				return 0.0d;
			} 
		}
		Personalausgabenkalkulation ps = (Personalausgabenkalkulation) parent;
		double arbeitszeitDurchschnittMonat = 0.0d;
		// If the grandparent's class name ends in Verwaltungskostenkalkulation, the hours come
		// from the Personalausgabenkalkulation of the Projektantragkalkulation above it. Otherwise
		// they come from the direct parent.
		if (parent().parent().getClass().toString().endsWith("Verwaltungskostenkalkulation")) { 
			arbeitszeitDurchschnittMonat = ((Projektantragkalkulation) parent().parent().parent())
			.getPersonalausgabenkalkulation().getArbeitszeitDurchschnittMonat();
		}
		else {
			arbeitszeitDurchschnittMonat = ps.getArbeitszeitDurchschnittMonat();
		}
		if (e) {
			// Without positive average hours there is no hourly rate, so the entry costs 0 and no
			// division by zero happens.
			if (arbeitszeitDurchschnittMonat > 0) {
				// Example: a gross of 3000, an extra of 1200 and 160 hours give 37200 / 1920 =
				// 19.375 per hour.
				double avgHourlyIncome = calculator.divide(false
						, calculator.sum(false, calculator.multiply(false, 12.0d, bruttobezugDurchschnittMonat), zusatzleistungJahr)
						, calculator.multiply(false, 12.0d, arbeitszeitDurchschnittMonat)
						);
				// A positive arbeitszeit takes precedence. Otherwise betreuungsstunden plus
				// aufbereitungszeit is used.
				if (this.arbeitszeit > 0)
					return calculator.multiply(true, avgHourlyIncome, arbeitszeit);
				return calculator.multiply(true, avgHourlyIncome, calculator.sum(false, betreuungsstunden, aufbereitungszeit)); 
			}
			else 
				return 0.0d;
		}
		else {
			// Example: a fee of 40 with arbeitszeit 0, 30 support hours and 10 preparation hours
			// gives 40 × 40 = 1600.
			if (arbeitszeit > 0)
				return calculator.multiply(true, honorarsatz, arbeitszeit);
			return calculator.multiply(true, honorarsatz, calculator.sum(false,betreuungsstunden,aufbereitungszeit)); 
		}
	}

	public double getStelleMonate() {
		return stelleMonate;
	}

	public void setStelleMonate(double stelleMonate) {
		this.stelleMonate = stelleMonate;
	}

	public double getStelleAnteil() {
		return stelleAnteil;
	}

	public void setStelleAnteil(double stelleAnteil) {
		this.stelleAnteil = stelleAnteil;
	}
}
