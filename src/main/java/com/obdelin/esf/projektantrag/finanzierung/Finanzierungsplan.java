/*
 * Holds the financing plan of a project application as a data container with three blocks: the
 * total figures, the eligible (zuwendungsfaehig) figures and the granted subsidy (Zuwendung), each
 * linked to this plan as parent. Most getters read one field from one block and round it through
 * the inherited calculator, giving the numbered form cells in total and eligible pairs. Derived
 * values chain through getAll_Personal_Zubehoer_Verwaltung, which adds personnel costs, material
 * costs and either the itemized administrative costs or the lump sum. Sales tax is then zero when
 * exempt, a user-entered value when its UserEdited flag is set, or the configured percentage of
 * that sum. Methods that need the maximum funding rate or participant hours cast parent() to
 * Antrag, so the plan must be attached to an application first; presetZuwendung copies the
 * eligible figures, scaled by that rate, into the subsidy block.
 */
package com.obdelin.esf.projektantrag.finanzierung;

import com.obdelin.esf.projektantrag.Antrag;
import com.obdelin.esf.projektantrag.common.DataContainer;
import com.obdelin.esf.projektantrag.teilnehmer.Teilnehmerangaben;
import com.obdelin.ui.UiBeanModification;

import java.util.Date;

/**
 * Finanzierungsplan eines Projektantrags
 */
public class Finanzierungsplan extends DataContainer {
	
	/**
	 * Static, so every Finanzierungsplan in the JVM shares this one value;
	 * setUmsatzsteuerbefreiung writes it together with the instance flag, and the last call from
	 * any instance wins.
	 */
	public static boolean IS_USTBEFREIT = false;
	
	private boolean gewerblichesUnternehmen;
	/**
	 * The constructor sets this to true, unlike the other flags here, which start as false.
	 */
	protected boolean gesamtausgabenOh;
	private boolean geordnetesRechnungswesen;
	private boolean grundlageKosten;
	private boolean grundfinanzierung;
	private boolean umsatzsteuerbefreiung; 

	/**
	 * These are the three blocks every sum in this class reads: total figures, eligible figures
	 * and the subsidy share. The constructor creates all three.
	 */
	protected EinnahmenAusgaben einnahmenAusgabenGesamt;
	protected EinnahmenAusgaben einnahmenAusgabenZwFaehig;
	protected Ausgaben zuwendung;
	

	/**
	 * When true, the administrative lump sum held in each Ausgaben block replaces the itemized
	 * administrative costs in the S4_36 and S4_37 getters and in every total built on
	 * getAll_Personal_Zubehoer_Verwaltung.
	 */
	private boolean sweepingAdministrativeCosts = false;
	
	private double sweepingAdministrativeCostsValue = 0d;
	
	private Date datumZuwendungsbescheid;
	
	public Date getDatumZuwendungsbescheid() {
		return datumZuwendungsbescheid;
	}

	public void setDatumZuwendungsbescheid(Date datumZuwBesch) {
		datumZuwendungsbescheid = datumZuwBesch;
	}

	/**
	 * Each manual tax value starts at -1 and is read only while its matching UserEdited flag is
	 * true. The value setters do not touch the flag, so a caller must set both for an entered
	 * amount to take effect.
	 */
	private double umsatzSteuerProjekt = -1;
	private boolean umsatzSteuerProjektUserEdited = false;

	private double umsatzSteuerZwFaehig = -1;
	private boolean umsatzSteuerZwFaehigUserEdited = false;

	private double umsatzSteuerZuwendung = -1;
	private boolean umsatzSteuerZuwendungUserEdited = false;
	
	/**
	 * Tax rate in percent for every computed sales tax in this class; it is 19 by default and
	 * setUmsatzSteuerProzent replaces it.
	 */
	private double umsatzSteuerProzent = 19;
	
	public Finanzierungsplan() {
		super();
		
		// Each block is registered through addParentReference right after it is created, which
		// links it to this plan; the setters below repeat that step for replacement blocks.
		einnahmenAusgabenGesamt = new EinnahmenAusgaben();
		addParentReference(einnahmenAusgabenGesamt);
		
		einnahmenAusgabenZwFaehig = new EinnahmenAusgaben();
		addParentReference(einnahmenAusgabenZwFaehig);
		
		zuwendung = new Ausgaben();
		addParentReference(zuwendung);
		
		gesamtausgabenOh = true;
	}
	
	public boolean getGewerblichesUnternehmen() {
		return gewerblichesUnternehmen;
	}
	
	public void setGewerblichesUnternehmen(boolean aGewerblichesUnternehmen) {
		gewerblichesUnternehmen = aGewerblichesUnternehmen;
	}
	
	public boolean getGesamtausgabenOh() {
		return gesamtausgabenOh;
	}
	
	public void setGesamtausgabenOh(boolean aGesamtausgabenOh) {
		gesamtausgabenOh = aGesamtausgabenOh;
	}
	
	public boolean getGeordnetesRechnungswesen() {
		return geordnetesRechnungswesen;
	}
	
	public void setGeordnetesRechnungswesen(boolean aGeordnetesRechnungswesen) {
		geordnetesRechnungswesen = aGeordnetesRechnungswesen;
	}
	
	public boolean getGrundlageKosten() {
		return grundlageKosten;
	}
	
	public void setGrundlageKosten(boolean aGrundlageKosten) {
		grundlageKosten = aGrundlageKosten;
	}
	
	public boolean getGrundfinanzierung() {
		return grundfinanzierung;
	}
	
	public void setGrundfinanzierung(boolean aGrundfinanzierung) {
		grundfinanzierung = aGrundfinanzierung;
	}

	public boolean getUmsatzsteuerbefreiung() {
		return umsatzsteuerbefreiung;
	}
	
	public void setUmsatzsteuerbefreiung(boolean aUmsatzsteuerbefreiung) {
		umsatzsteuerbefreiung = aUmsatzsteuerbefreiung;
		// The value is also mirrored into the static IS_USTBEFREIT, so code reading the static
		// field sees the state of whichever plan ran this setter last.
		Finanzierungsplan.IS_USTBEFREIT = aUmsatzsteuerbefreiung;
	}

	public EinnahmenAusgaben getEinnahmenAusgabenGesamt() {
		return einnahmenAusgabenGesamt;
	}
	
	/**
	 * Setzt den Einnahmen-Ausgaben-Block (Gesamt) und verknuepft ihn mit diesem Plan.
	 */
	public <T extends EinnahmenAusgaben> void setEinnahmenAusgabenGesamt(T aEinnahmenAusgabenGesamt) {
		einnahmenAusgabenGesamt = aEinnahmenAusgabenGesamt;
		// The link is registered again here because the new block replaces the one linked in the
		// constructor.
		addParentReference(einnahmenAusgabenGesamt);
	}
	
	public EinnahmenAusgaben getEinnahmenAusgabenZwFaehig() {
		return einnahmenAusgabenZwFaehig;
	}
	
	/**
	 * Setzt den Einnahmen-Ausgaben-Block (zuwendungsfaehig) und verknuepft ihn mit diesem Plan.
	 */
	public <T extends EinnahmenAusgaben> void setEinnahmenAusgabenZwFaehig(T aEinnahmenAusgabenZwFaehig) {
		einnahmenAusgabenZwFaehig = aEinnahmenAusgabenZwFaehig;
		addParentReference(einnahmenAusgabenZwFaehig);
	}
	
	public Ausgaben getZuwendung() {
		return zuwendung;
	}
	
	/**
	 * Accepts any Ausgaben subtype and links the new object to this plan, just like the blocks
	 * created in the constructor.
	 */
	public <T extends Ausgaben> void setZuwendung(T zuwendung) {
		this.zuwendung = zuwendung;
		addParentReference(zuwendung);
	}
	
	public void setUmsatzSteuerProzent(double steuer) {
		this.umsatzSteuerProzent  =  steuer;
	}
	
	public double getUmsatzSteuerProzent() {
		return this.umsatzSteuerProzent;
	}
	
	/**
	 * Negierte Getter
	 */
	public boolean getNotGewerblichesUnternehmen() {
		// Each negated getter calls the plain getter rather than reading the field, so a subclass
		// that overrides the getter also changes the negated result.
		return !getGewerblichesUnternehmen();
	}
	public boolean getNotGesamtausgabenOh() {
		return !getGesamtausgabenOh();
	}
	public boolean getNotGeordnetesRechnungswesen() {
		return !getGeordnetesRechnungswesen();
	}
	public boolean getNotGrundlageKosten() {
		return !getGrundlageKosten();
	}
	public boolean getNotGrundfinanzierung() {
		return !getGrundfinanzierung();
	}
	public boolean getNotUmsatzsteuerbefreiung() {
		return !getUmsatzsteuerbefreiung();
	}

	public double getBeantragteFoerderung() { // Beantragte Foerderung
		// Requested funding adds three parts: the subsidy block's total expenses, the subsidy's
		// share of sales tax, and the participant costs from the subsidy's attachment. The tax
		// part follows all override rules of getUmsatzSteuerZuwendung, so it needs an Antrag
		// parent.
		return calculator.sum( true,
				zuwendung.getGesamtAusgaben(),
				getUmsatzSteuerZuwendung(),
				
				// zusaetzlich die Teilnehmerkosten der Zuwendung
				zuwendung.getTeilnehmerLeistungen().getAnlageTeilnehmerKosten()
		);
	}
	
	@Deprecated
	public double getESFMittel() {
		// Returns 0 whatever the plan contains; getKofinanzierung below does the same.
		return 0;
	}
	
	@Deprecated
	public double getKofinanzierung() {
		return 0;
	}
	
	public double getPrivateMittel() { 	// Eigenanteil (private Mittel)
		// Income figures come only from the Einnahmen of the total and eligible blocks, each
		// rounded by the calculator; the subsidy block is not read for income.
		return calculator.round(einnahmenAusgabenGesamt.getEinnahmen().getPrivateMittel());
	}
	
	public double getPrivateMittelZwFaehig() { 
		return calculator.round(einnahmenAusgabenZwFaehig.getEinnahmen().getPrivateMittel());
	}
	
	public double getOeffentlicheMittel() { 			// Mittel aus anderen oeffentlichen Kassen
		return calculator.round(einnahmenAusgabenGesamt.getEinnahmen().getOeffentlicheMittel());
	}
	
	public double getOeffentlicheMittelZwFaehig() { 			
		return calculator.round(einnahmenAusgabenZwFaehig.getEinnahmen().getOeffentlicheMittel());
	}
	
	// S4_01	Personalausgaben
	// S4_02	Bezuege
	public double getPersonalausgaben_S4_2() {
		// Personnel getters come in pairs: the even cell number reads the total block and the next
		// odd number reads the eligible block, each value rounded by the calculator.
		return calculator.round(einnahmenAusgabenGesamt.getAusgaben().getPersonalausgaben().getBezuege());
	}
	public double getPersonalausgaben_S4_3() {
		return calculator.round(einnahmenAusgabenZwFaehig.getAusgaben().getPersonalausgaben().getBezuege());
	}
	// S4_04	Sozialabgaben
	public double getPersonalausgaben_S4_4() {
		return calculator.round(einnahmenAusgabenGesamt.getAusgaben().getPersonalausgaben().getSozialabgaben());
	}
	public double getPersonalausgaben_S4_5() {
		return calculator.round(einnahmenAusgabenZwFaehig.getAusgaben().getPersonalausgaben().getSozialabgaben());
	}
	// S4_06	Reisekosten
	public double getPersonalausgaben_S4_6() {
		return calculator.round(einnahmenAusgabenGesamt.getAusgaben().getPersonalausgaben().getReisekosten());
	}
	public double getPersonalausgaben_S4_7() {
		return calculator.round(einnahmenAusgabenZwFaehig.getAusgaben().getPersonalausgaben().getReisekosten());
	}
	// S4_08	Summe
	public double getPersonalausgaben_S4_8() {
		return calculator.round(einnahmenAusgabenGesamt.getAusgaben().getPersonalausgaben().getAll());
	}
	public double getPersonalausgaben_S4_9() {
		return calculator.round(einnahmenAusgabenZwFaehig.getAusgaben().getPersonalausgaben().getAll());
	}

	// S4_10	Ausgaben unter Inanspruchnahme von Fremdleistungen
	// S4_11	Fremdleistungen
	public double getFremdleistung_S4_10() {
		// The material cells follow the same pattern: the even number reads the total block and
		// the odd number reads the eligible block.
		return calculator.round(einnahmenAusgabenGesamt.getAusgaben().getZubehoer().getFremdleistungen());
	}
	public double getFremdleistung_S4_11() {
		return calculator.round(einnahmenAusgabenZwFaehig.getAusgaben().getZubehoer().getFremdleistungen());
	}
	// S4_12	Verbrauchsmaterial
	public double getFremdleistung_S4_12() {
		return calculator.round(einnahmenAusgabenGesamt.getAusgaben().getZubehoer().getVerbrauchsmaterial());
	}
	public double getFremdleistung_S4_13() {
		return calculator.round(einnahmenAusgabenZwFaehig.getAusgaben().getZubehoer().getVerbrauchsmaterial());
	}
	// S4_14	Ausstattung (Miete)
	public double getFremdleistung_S4_14() {
		return calculator.round(einnahmenAusgabenGesamt.getAusgaben().getZubehoer().getAusstattungMiete());
	}
	public double getFremdleistung_S4_15() {
		return calculator.round(einnahmenAusgabenZwFaehig.getAusgaben().getZubehoer().getAusstattungMiete());
	}
	// S4_16	Ausstattung (Abschreibung)
	public double getFremdleistung_S4_16() {
		return calculator.round(einnahmenAusgabenGesamt.getAusgaben().getZubehoer().getAustattungAbschreibung());
	}
	public double getFremdleistung_S4_17() {
		return calculator.round(einnahmenAusgabenZwFaehig.getAusgaben().getZubehoer().getAustattungAbschreibung());
	}
	// S4_18	Lizenzkosten
	public double getFremdleistung_S4_18() {
		return calculator.round(einnahmenAusgabenGesamt.getAusgaben().getZubehoer().getAusgabenLizenzen());
	}
	public double getFremdleistung_S4_19() {
		return calculator.round(einnahmenAusgabenZwFaehig.getAusgaben().getZubehoer().getAusgabenLizenzen());
	}
	// S4_20	Ausgaben fuer Teilnehmergewinnung
	public double getFremdleistung_S4_20() {
		return calculator.round(einnahmenAusgabenGesamt.getAusgaben().getZubehoer().getAusgabenTeilnehmergewinnung());
	}
	public double getFremdleistung_S4_21() {
		return calculator.round(einnahmenAusgabenZwFaehig.getAusgaben().getZubehoer().getAusgabenTeilnehmergewinnung());
	}
	// S4_22	Versicherungsausgaben
	public double getFremdleistung_S4_22() {
		return calculator.round(einnahmenAusgabenGesamt.getAusgaben().getZubehoer().getAusgabenVersicherung());
	}
	public double getFremdleistung_S4_23() {
		return calculator.round(einnahmenAusgabenZwFaehig.getAusgaben().getZubehoer().getAusgabenVersicherung());
	}
	// S4_24	Sonstiges
	public double getFremdleistung_S4_24() {
		return calculator.round(einnahmenAusgabenGesamt.getAusgaben().getZubehoer().getAusgabenSonstiges());
	}
	public double getFremdleistung_S4_25() {
		return calculator.round(einnahmenAusgabenZwFaehig.getAusgaben().getZubehoer().getAusgabenSonstiges());
	}
	// S4_26	Miete fuer Schulungsraeume
	public double getFremdleistung_S4_26() {
		return calculator.round(einnahmenAusgabenGesamt.getAusgaben().getZubehoer().getMieteSchulungsraeume());
	}
	public double getFremdleistung_S4_27() {
		return calculator.round(einnahmenAusgabenZwFaehig.getAusgaben().getZubehoer().getMieteSchulungsraeume());
	}

	// EFRE-Bestandteile
	public double getEfreGesamt() {
		// EFRE components have no cell number of their own but use the same total and eligible
		// pattern; whether they count toward the S4_28 sum depends on Zubehoer.getAll.
		return calculator.round(einnahmenAusgabenGesamt.getAusgaben().getZubehoer().getEfreBestandteile());
	}
	public double getEfreZwFaehig() {
		return calculator.round(einnahmenAusgabenZwFaehig.getAusgaben().getZubehoer().getEfreBestandteile());
	}
	// S4_28	Summe Zubehoer
	public double getFremdleistung_S4_28() {
		return calculator.round(einnahmenAusgabenGesamt.getAusgaben().getZubehoer().getAll());
	}
	public double getFremdleistung_S4_29() {
		return calculator.round(einnahmenAusgabenZwFaehig.getAusgaben().getZubehoer().getAll());
	}
	
	// S4_30	Verwaltungskosten
	// S4_31	Personal
	public double getVerwaltung_S4_30() {
		return calculator.round(einnahmenAusgabenGesamt.getAusgaben().getVerwaltungskosten().getPersonal());
	}
	public double getVerwaltung_S4_31() {
		return calculator.round(einnahmenAusgabenZwFaehig.getAusgaben().getVerwaltungskosten().getPersonal());
	}
	// S4_32	Reisekosten
	public double getVerwaltung_S4_32() {
		return calculator.round(einnahmenAusgabenGesamt.getAusgaben().getVerwaltungskosten().getReisekosten());
	}
	public double getVerwaltung_S4_33() {
		return calculator.round(einnahmenAusgabenZwFaehig.getAusgaben().getVerwaltungskosten().getReisekosten());
	}
	// S4_34	Sachkosten
	public double getVerwaltung_S4_34() {
		return calculator.round(einnahmenAusgabenGesamt.getAusgaben().getVerwaltungskosten().getSachkosten());
	}
	public double getVerwaltung_S4_35() {
		return calculator.round(einnahmenAusgabenZwFaehig.getAusgaben().getVerwaltungskosten().getSachkosten());
	}
	// S4_36	Summe (Gesamt)
	public double getVerwaltung_S4_36() {
		// With the lump-sum flag set, the total column shows the total block's lump sum instead of
		// the itemized sum. The itemized getters above keep returning their values either way.
		if (isSweepingAdministrativeCosts()) {
			return calculator.round(einnahmenAusgabenGesamt.getAusgaben().getVerwaltungskostenpauschale());
		}
		return calculator.round(einnahmenAusgabenGesamt.getAusgaben().getVerwaltungskosten().getAll());
	}
		public double getVerwaltungskostenpauschaleGesamt() {
			// Reads the lump sum whatever the flag says, so it returns a value even while itemized
			// costs are in use.
			return calculator.round(einnahmenAusgabenGesamt.getAusgaben().getVerwaltungskostenpauschale());
		}	
		public double getVerwaltungskostenpauschaleZwFaehig() {
			return calculator.round(einnahmenAusgabenZwFaehig.getAusgaben().getVerwaltungskostenpauschale());
		}
		// S4_37	Summe (Zuwendungsfaehig)
	public double getVerwaltung_S4_37() {
		// This is the eligible-column counterpart of S4_36 and makes the same choice between the
		// lump sum and the itemized sum.
		if (isSweepingAdministrativeCosts()) {
			return calculator.round(einnahmenAusgabenZwFaehig.getAusgaben().getVerwaltungskostenpauschale());
		}
		return calculator.round(einnahmenAusgabenZwFaehig.getAusgaben().getVerwaltungskosten().getAll());
	}
	
	/**
	 * Summe aus Personal-, Zubehoer- und Verwaltungskosten (Gesamt bzw. zuwendungsfaehig).
	 */
	public double getSumme_S4_44() { // S4_44 Gesamt
		// The helper builds its sum with false as the calculator's first argument. These getters
		// wrap that raw sum in calculator.round, while the tax and project-expense methods use the
		// same raw sum in their own calculations.
		return calculator.round(getAll_Personal_Zubehoer_Verwaltung(false));
	}
	public double getSumme_S4_45() { // S4_45 Zuwendungsfaehig
		return calculator.round(getAll_Personal_Zubehoer_Verwaltung(true));
	}
	/**
	 * @param zwFaehig true fuer die zuwendungsfaehigen Ausgaben, false fuer die Gesamtausgaben
	 * 
	 * Bei Verwaltungskostenpauschale wird die Pauschale statt der einzelnen Verwaltungskosten gezaehlt.
	 */
	private double getAll_Personal_Zubehoer_Verwaltung(boolean zwFaehig) {
		// Starts from the total block and switches to the eligible block only when zwFaehig is
		// true, so the subsidy block is never read here.
		Ausgaben ausg = einnahmenAusgabenGesamt.getAusgaben();
		if (zwFaehig) {
			ausg = einnahmenAusgabenZwFaehig.getAusgaben();
		}
		
		double zub = ausg.getZubehoer().getAll();
		double pers = ausg.getPersonalausgaben().getAll();
		// The lump-sum choice matches the S4_36 and S4_37 getters, so the displayed administrative
		// line and this total agree. Example: personnel 6000, material 3000 and a lump sum of 1000
		// with the flag set give 10000; the itemized administrative costs are ignored.
		if (isSweepingAdministrativeCosts()) {
			return calculator.sum(false, zub, pers, ausg.getVerwaltungskostenpauschale());
		}
		return calculator.sum(false, zub, pers, ausg.getVerwaltungskosten().getAll());
	}
	
	public double getUsteuer_S4_47() { // S4_47 Gesamt
		// Unlike getUSteuerProjekt, this cell ignores a manually entered tax value and computes
		// the tax from the current sum unless the plan is exempt.
		if (umsatzsteuerbefreiung) {
			return 0d;
		}
		return calculator.percentage(true, 
				getAll_Personal_Zubehoer_Verwaltung(false), 
				umsatzSteuerProzent
		); 
	}
	
	public double getUsteuer_S4_48() {  // S4_48 Zuwendungsfaehig
		// This is the eligible counterpart of S4_47 and likewise ignores
		// umsatzSteuerZwFaehigUserEdited.
		if (umsatzsteuerbefreiung) {
			return 0d;
		}
		return calculator.percentage(true, 
				getAll_Personal_Zubehoer_Verwaltung(true), 
				umsatzSteuerProzent
		);
	}
	
	/**
	 * Projektausgaben = Alle Personal-, Zubehoer- und Verwaltungskosten inkl. Umsatzsteuer (falls nicht von der Umsatzsteuer befreit)
	 */
	@Deprecated
	public double getProjektausgaben_S4_49() {
		return getProjektausgaben(false);
	}
	
	/**
	 * Projektausgaben = Alle Personal-, Zubehoer- und Verwaltungskosten inkl. Umsatzsteuer (falls nicht von der Umsatzsteuer befreit)
	 * Spalte 5
	 */
	public double getProjektausgaben_S4_50_S5_13() {
		return getProjektausgaben(true);
	}
	
	protected double getProjektausgaben(boolean zuwendungsfaehig) {
		// The checks run in this order: exemption first, then the user-entered tax for the
		// requested column, then the computed tax. Example: with 10000 eligible costs, no
		// exemption, no override and the default rate, and with calculator.percentage taking 19
		// percent, the result is 10000 + 1900 = 11900.
		double all = getAll_Personal_Zubehoer_Verwaltung(zuwendungsfaehig);
		
		if (umsatzsteuerbefreiung) {
			return calculator.round(all);
		}
		
		// manuell korrigierte Umsatzsteuer beruecksichtigen
		if (zuwendungsfaehig && umsatzSteuerZwFaehigUserEdited) {
			// Only the override for the requested column counts; an edited total-column tax has no
			// effect on the eligible result, and the reverse holds too.
			return calculator.sum( true, all, umsatzSteuerZwFaehig);
		}
		
		if (! zuwendungsfaehig && umsatzSteuerProjektUserEdited) {
			return calculator.sum( true, all, umsatzSteuerProjekt);
		}
		
		return calculator.sum( true, all, calculator.percentage(true, 
							all, 
							umsatzSteuerProzent)); 
	}
	
	
	/** S4_51 Teilnehmerleistungen.Uhg */
	public double getTeilnehmer_S4_51_52() {
		// The Uhg and SvAbgaben cells read only the total block and have no eligible-column getter
		// here, while the other participant items come in total and eligible pairs.
		return calculator.round(einnahmenAusgabenGesamt.getAusgaben().getTeilnehmerLeistungen().getUhg());
	}
	/** S4_53 Teilnehmerleistungen.SvAbgaben */
	public double getTeilnehmer_S4_53_54() {
		return calculator.round(einnahmenAusgabenGesamt.getAusgaben().getTeilnehmerLeistungen().getSvAbgaben());
	}
	// S4_55	Teilnehmerleistungen.Fahrtkosten taeglich
	public double getTeilnehmer_S4_55() {
		return calculator.round(einnahmenAusgabenGesamt.getAusgaben().getTeilnehmerLeistungen().getFahrtkostenTaeglich());
	}
	public double getTeilnehmer_S4_56() {
		return calculator.round(einnahmenAusgabenZwFaehig.getAusgaben().getTeilnehmerLeistungen().getFahrtkostenTaeglich());
	}
	// S4_57	Teilnehmerleistungen.Fahrtkosten Lehrgang
	public double getTeilnehmer_S4_57() {
		return calculator.round(einnahmenAusgabenGesamt.getAusgaben().getTeilnehmerLeistungen().getFahrtkostenLehrgang());
	}
	public double getTeilnehmer_S4_58() {
		return calculator.round(einnahmenAusgabenZwFaehig.getAusgaben().getTeilnehmerLeistungen().getFahrtkostenLehrgang());
	}
	// S4_59	Teilnehmerleistungen.Kinderbetreuung
	public double getTeilnehmer_S4_59() {
		return calculator.round(einnahmenAusgabenGesamt.getAusgaben().getTeilnehmerLeistungen().getKinderbetreuung());
	}
	public double getTeilnehmer_S4_60() {
		return calculator.round(einnahmenAusgabenZwFaehig.getAusgaben().getTeilnehmerLeistungen().getKinderbetreuung());
	}
	/**
	 * Participant sums use the block's own getAll, and no method in this class applies sales tax
	 * to them.
	 */
	public double getSummeTeilnehmer_S4_61() { // S4_61 Gesamt
		return calculator.round(einnahmenAusgabenGesamt.getAusgaben().getTeilnehmerLeistungen().getAll());
	}
	public double getSummeTeilnehmer_S4_62() { // S4_62 Zuwendungsfaehig
		return calculator.round(einnahmenAusgabenZwFaehig.getAusgaben().getTeilnehmerLeistungen().getAll());
	}
	/**
	 * Summe Gesamt aus: Direkte Projektausgaben und Teilnehmerkosten-Summe
	 */
	public double getSummeGesamt_S4_63() {						// GESAMT
		// The grand total adds project expenses including tax, with any override, to the unrounded
		// participant sum of the same column, and finishes both in one calculator.sum call.
		return calculator.sum( true,
				getProjektausgaben(false), 
				einnahmenAusgabenGesamt.getAusgaben().getTeilnehmerLeistungen().getAll());
	}
	public double getSummeGesamt_S4_64_S5_14() {				// ZUWENDUNGSFAEHIG
		return calculator.sum ( true,
				getProjektausgaben(true),
				einnahmenAusgabenZwFaehig.getAusgaben().getTeilnehmerLeistungen().getAll());
	}

	/**
	 * Teilnehmerstunden: Massnahmestunden gesamt mal Anzahl der Teilnehmer
	 */
	protected double getProduktTeilnehmerStunden() {
		// parent() must be an Antrag for this cast to work. Example: 200 measure hours and 12
		// participants give 2400 participant hours.
		Teilnehmerangaben tnAng 	= ((Antrag) parent()).getTeilnehmerangaben();
		return calculator.multiply( false, 
					tnAng.getMassnahmestundenGesamt(), tnAng.getAnzahlGesamt());
	}
	
	/**
	 * Zuwendungsfaehige Projektausgaben je Teilnehmerstunde
	 */
	public double get_S5_17() {
		// Eligible project expenses per participant hour, for example 11900 / 2400 ≈ 4.96. What
		// happens with zero hours or zero participants is decided by calculator.divide.
		return calculator.divide(true, getProjektausgaben(true), getProduktTeilnehmerStunden());
	}
	
	/**
	 * Zuwendungsfaehige Projektausgaben zzgl. Teilnehmerleistungen je Teilnehmerstunde
	 */
	public double get_S5_18() {
		// Adds the eligible participant sum to the eligible project expenses before dividing by
		// participant hours. The printed lines write the intermediate values to standard output,
		// and the returned value is computed again from both sums and the hours.
		double teilnehmerleistungen = einnahmenAusgabenZwFaehig.getAusgaben().getTeilnehmerLeistungen().getAll();
		System.out.println(".......A.teilnehmerleistungen: " + teilnehmerleistungen);
		System.out.println(".......B.getProjektausgaben(true): " + getProjektausgaben(true) );
		double both = calculator.sum( false, getProjektausgaben(true), teilnehmerleistungen);
		System.out.println(".......C=A+B.both: " + both);
		System.out.println(".......D.getProduktTeilnehmerStunden(): " + getProduktTeilnehmerStunden());
		System.out.println(".......C div D: " + calculator.divide(true, both, getProduktTeilnehmerStunden()));
				
		return calculator.divide( true, both, getProduktTeilnehmerStunden());
	}

	/**
	 * Anzeigetext zur Umsatzsteuer
	 */
	public String getUmsatzSteuer() {
		// Exemption takes precedence over the configured rate, so the text shows no percentage for
		// an exempt plan.
		if (umsatzsteuerbefreiung) {
			return "Umsatzsteuerbefreit";
		}
		return UiBeanModification.getDecimalFormat().format(umsatzSteuerProzent)+" % Umsatzsteuer";				
	}
	
	public double getUSteuerProjekt() {
		if (umsatzsteuerbefreiung) {
			return 0d;
		}
		
		// Returns the stored value as entered, without passing it through the calculator.
		if (umsatzSteuerProjektUserEdited) {
			return umsatzSteuerProjekt;
		}
		
		return calculator.percentage(true, 
				getAll_Personal_Zubehoer_Verwaltung(false), 
				umsatzSteuerProzent
		); 
	}
	
	public void setUSteuerProjekt(double steuer) {
		umsatzSteuerProjekt  =  steuer;
	}
	
	public void setUmsatzSteuerProjektUserEdited(boolean userEdited) {
		umsatzSteuerProjektUserEdited = userEdited;
	}
	
	public boolean getUmsatzSteuerProjektUserEdited() {
		return umsatzSteuerProjektUserEdited;
	}
	
	public double getUmsatzSteuerZwFaehig() {
		if (umsatzsteuerbefreiung) {
			return 0d;
		}
		
		if (umsatzSteuerZwFaehigUserEdited) {
			return umsatzSteuerZwFaehig;
		}
		
		return calculator.percentage(true, 
				getAll_Personal_Zubehoer_Verwaltung(true), 
				umsatzSteuerProzent
		); 
	}
	
	public void setUmsatzSteuerZwFaehig(double steuer) {
		umsatzSteuerZwFaehig  =  steuer;
	}
	
	public void setUmsatzSteuerZwFaehigUserEdited(boolean userEdited) {
		umsatzSteuerZwFaehigUserEdited = userEdited;
	}
	
	public boolean getUmsatzSteuerZwFaehigUserEdited() {
		return umsatzSteuerZwFaehigUserEdited;
	}
	
	public double getUmsatzSteuerZuwendung() {
		// The cast happens before the exemption check, so this method needs an Antrag parent even
		// when it would return 0.
		Antrag antrag = (Antrag) parent(); 
		if (umsatzsteuerbefreiung) {
			return 0d;
		}
		
		// The subsidy's own entered tax wins. Otherwise the eligible tax, entered or computed, is
		// scaled by the maximum funding rate.
		if (umsatzSteuerZuwendungUserEdited) {
			return umsatzSteuerZuwendung;
		}
		
		double umsSt = 0d;
		if (umsatzSteuerZwFaehigUserEdited) {
			umsSt = umsatzSteuerZwFaehig;
		} else {
			// The eligible tax is computed with false here, and only the final scaled value passes
			// true; getUmsatzSteuerZwFaehig passes true for the same figure.
			umsSt = calculator.percentage(
					false, 
					getAll_Personal_Zubehoer_Verwaltung(true), 
					umsatzSteuerProzent
			);
		}
		
		// Example: eligible costs of 10000 at 19 percent give 1900, and a maximum funding rate of
		// 50 then gives a subsidy tax of 950, with calculator.percentage taking the given percent
		// of its base.
		return calculator.percentage(true, 
				umsSt,
				antrag.getFoerderHoechstSatz());  
	}
	
	public void setUmsatzSteuerZuwendung(double steuer) {
		umsatzSteuerZuwendung  =  steuer;
	}
	
	public void setUmsatzSteuerZuwendungUserEdited(boolean userEdited) {
		umsatzSteuerZuwendungUserEdited = userEdited;
	}
	
	public boolean getUmsatzSteuerZuwendungUserEdited() {
		return umsatzSteuerZuwendungUserEdited;
	}
	
	/**
	 * Tatsaechlicher Foerdersatz der Projektausgaben
	 */
	public double getTatsFoerdersatzAllg() {
		// Compares the eligible direct expenses with the subsidy block's total expenses; the
		// eligible side excludes sales tax and participant costs.
		return calculator.inPercent( true, 
				getAll_Personal_Zubehoer_Verwaltung(true), 
				getZuwendung().getGesamtAusgaben());
	}
	
	/**
	 * Tatsaechlicher Foerdersatz der Teilnehmerkosten
	 */
	public double getTatsFoerdersatzTeilnehmer() {
		// Builds the same ratio for participant costs, setting the eligible participant sum,
		// already rounded via S4_62, against the subsidy's attached participant costs.
		return calculator.inPercent( true, 
				getSummeTeilnehmer_S4_62(), 
				getZuwendung().getTeilnehmerLeistungen().getAnlageTeilnehmerKosten());
	}
	
	
	/**
	 * Spezielle API Methoden fuer die Zuwendung:
	 */
	public double getUsteuer_S4_48_ZUW() {
		if (umsatzsteuerbefreiung) {
			return 0d;
		}
		// Bases the tax on the subsidy block's total expenses rather than the eligible sum, and
		// ignores every UserEdited flag.
		return calculator.percentage(true, 
				getZuwendung().getGesamtAusgaben(), 
				umsatzSteuerProzent
		);
	}
	
	/**
	 * Spezielle API Methoden fuer die Zuwendung:
	 * Projektausgaben = Alle Personal-, Zubehoer- und Verwaltungskosten inkl. Umsatzsteuer (falls nicht von der Umsatzsteuer befreit)
	 */
	@Deprecated
	public double getProjektausgaben_S4_50_S5_13_ZUW() {
		return calculator.sum(
				true, 
				getZuwendung().getProjektausgabenInternal(), 
				getUmsatzSteuerZuwendung());
	}
	
	/**
	 * Spezielle API Methoden fuer die Zuwendung, aus S5_14
	 */
	public double getSummeGesamt_S4_64_S5_14_ZUW() {
		// Adds the subsidy's internal project expenses, the subsidy tax from
		// getUmsatzSteuerZuwendung and all of the subsidy's participant benefits;
		// getBeantragteFoerderung uses GesamtAusgaben and the attached participant costs instead.
		return calculator.sum( true, 
				getZuwendung().getProjektausgabenInternal(),
				getUmsatzSteuerZuwendung(),
				getZuwendung().getTeilnehmerLeistungen().getAll());
	}
	
	public void presetZuwendung() {
		Ausgaben base = einnahmenAusgabenZwFaehig.getAusgaben();
		Ausgaben zuw = getZuwendung();
		// Requires an Antrag parent. A maximum funding rate of exactly 0 returns early and leaves
		// the subsidy block untouched rather than setting it to zero.
		double percent = ((Antrag) parent()).getFoerderHoechstSatz();
		
		if (percent == 0d) {
			return;
		}
			
		// Zuwendung mit dem Foerderhoechstsatz-Anteil der zuwendungsfaehigen Ausgaben vorbelegen
		zuw.getPersonalausgaben().setBezuege(calculator.percentage(false, base.getPersonalausgaben().getBezuege(), percent));
		zuw.getPersonalausgaben().setSozialabgaben(calculator.percentage(false, base.getPersonalausgaben().getSozialabgaben(), percent));
		zuw.getPersonalausgaben().setReisekosten(calculator.percentage(false, base.getPersonalausgaben().getReisekosten(), percent));
		
		zuw.getZubehoer().setFremdleistungen(calculator.percentage(false, base.getZubehoer().getFremdleistungen(), percent));
		zuw.getZubehoer().setVerbrauchsmaterial(calculator.percentage(false, base.getZubehoer().getVerbrauchsmaterial(), percent));
		zuw.getZubehoer().setAusstattungMiete(calculator.percentage(false, base.getZubehoer().getAusstattungMiete(), percent));
		zuw.getZubehoer().setAustattungAbschreibung(calculator.percentage(false, base.getZubehoer().getAustattungAbschreibung(), percent));
		zuw.getZubehoer().setAusgabenLizenzen(calculator.percentage(false, base.getZubehoer().getAusgabenLizenzen(), percent));
		zuw.getZubehoer().setAusgabenTeilnehmergewinnung(calculator.percentage(false, base.getZubehoer().getAusgabenTeilnehmergewinnung(), percent));
		zuw.getZubehoer().setAusgabenVersicherung(calculator.percentage(false, base.getZubehoer().getAusgabenVersicherung(), percent));
		zuw.getZubehoer().setAusgabenSonstiges(calculator.percentage(false, base.getZubehoer().getAusgabenSonstiges(), percent));
		zuw.getZubehoer().setMieteSchulungsraeume(calculator.percentage(false, base.getZubehoer().getMieteSchulungsraeume(), percent));
		zuw.getZubehoer().setEfreBestandteile(calculator.percentage(false, base.getZubehoer().getEfreBestandteile(), percent));
		
		zuw.getVerwaltungskosten().setPersonal(calculator.percentage(false, base.getVerwaltungskosten().getPersonal(), percent));
		zuw.getVerwaltungskosten().setReisekosten(calculator.percentage(false, base.getVerwaltungskosten().getReisekosten(), percent));
		zuw.getVerwaltungskosten().setSachkosten(calculator.percentage(false, base.getVerwaltungskosten().getSachkosten(), percent));
		// The lump sum is read from the eligible Ausgaben block but written into the subsidy's
		// Verwaltungskosten object, through its setVerwaltungskostenpauschale.
		zuw.getVerwaltungskosten().setVerwaltungskostenpauschale(calculator.percentage(false, base.getVerwaltungskostenpauschale(), percent));
				
		// Participant items are scaled with the same rate as the direct costs.
		zuw.getTeilnehmerLeistungen().setUhg(calculator.percentage(false, base.getTeilnehmerLeistungen().getUhg(), percent));
		zuw.getTeilnehmerLeistungen().setSvAbgaben(calculator.percentage(false, base.getTeilnehmerLeistungen().getSvAbgaben(), percent));
		zuw.getTeilnehmerLeistungen().setFahrtkostenTaeglich(calculator.percentage(false, base.getTeilnehmerLeistungen().getFahrtkostenTaeglich(), percent));
		zuw.getTeilnehmerLeistungen().setFahrtkostenLehrgang(calculator.percentage(false, base.getTeilnehmerLeistungen().getFahrtkostenLehrgang(), percent));
		zuw.getTeilnehmerLeistungen().setKinderbetreuung(calculator.percentage(false, base.getTeilnehmerLeistungen().getKinderbetreuung(), percent));
			
	}
	
	public boolean isSweepingAdministrativeCosts() {
		return sweepingAdministrativeCosts;
	}

	/**
	 * Negierter Getter
	 */
	public boolean getNotSweepingAdministrativeCosts() {
		// Reads the field directly, unlike the other negated getters, which go through their plain
		// getter.
		return ! sweepingAdministrativeCosts;
	}
	public void setSweepingAdministrativeCosts(boolean sweepingAdministrativeCosts) {
		// Changing this flag switches S4_36, S4_37, every total built on
		// getAll_Personal_Zubehoer_Verwaltung and the computed taxes at once.
		this.sweepingAdministrativeCosts = sweepingAdministrativeCosts;
	}

	public double getSweepingAdministrativeCostsValue() {
		return sweepingAdministrativeCostsValue;
	}

	public void setSweepingAdministrativeCostsValue(
			double sweepingAdministrativeCostsValue) {
		this.sweepingAdministrativeCostsValue = sweepingAdministrativeCostsValue;
	}

	//
	// Reset-Buttons fuer das UI (ohne eigene Logik)
	//
	
	public void getBtnResetUSteuerZuwendung() {
	}
	
	/**
	 * These empty methods appear as properties named after reset buttons and change nothing when
	 * called; the tax overrides they relate to are cleared only through the UserEdited setters
	 * above.
	 */
	public void getBtnResetUSteuerZwFaehig() {
	}
	
	public void getBtnResetUSteuerProjekt() {
	}
}
