/*
 * Financing plan for a project application. It puts its own subtypes in place of the inherited
 * total (Gesamt) and eligible (ZwFaehig) revenue/expense objects and the grant (Zuwendung) object,
 * then derives rounded form values from them. The S4_1xx getters read single cost fields from
 * those objects. presetZuwendung fills the grant object as a percentage of the eligible expenses,
 * using the parent application's maximum funding rate. When the sweepingRestkosten flag is set,
 * many inherited S4/S5 totals count only personnel costs plus a flat residual-cost amount, and the
 * other category totals report 0.
 */
package de.renberel.esf.projektantrag.finanzierung;

import com.obdelin.esf.projektantrag.Antrag;

import org.apache.log4j.Logger;

public class Finanzierungsplan extends com.obdelin.esf.projektantrag.finanzierung.Finanzierungsplan
{

	private static Logger logger = Logger.getLogger(Finanzierungsplan.class);

	/**
	 * Flag exposed through getSaechsRKG and its negation getNotSaechsRKG; the constructor sets it
	 * to false.
	 */
	private boolean saechsRKG;

	/**
	 * Default Constructor
	 */
	public Finanzierungsplan()
	{
		// super() runs first and may fill the inherited fields with base-class objects; the lines
		// below then overwrite them with local subtypes.
		super();
		// Die Instanzen der sachsspezifischen Entities einsetzen:
		einnahmenAusgabenGesamt = new EinnahmenAusgaben();
		// Each replacement object is passed to addParentReference right after it is created, so
		// the new object is registered, not the one it replaced.
		addParentReference(einnahmenAusgabenGesamt);
		einnahmenAusgabenZwFaehig = new EinnahmenAusgaben();
		addParentReference(einnahmenAusgabenZwFaehig);
		zuwendung = new Ausgaben();
		addParentReference(zuwendung);
		// Gesamtausgaben 0H einsetzen
		gesamtausgabenOh = true;
		// RKG einsetzen
		saechsRKG = false;
	}

	@Override
	public EinnahmenAusgaben getEinnahmenAusgabenGesamt()
	{
		// This cast holds only because the constructor and setEinnahmenAusgabenGesamt store
		// nothing but the local EinnahmenAusgaben subtype in this field.
		return (EinnahmenAusgaben) einnahmenAusgabenGesamt;
	}

	@Override
	public EinnahmenAusgaben getEinnahmenAusgabenZwFaehig()
	{
		return (EinnahmenAusgaben) einnahmenAusgabenZwFaehig;
	}

	@Override
	public <T extends com.obdelin.esf.projektantrag.finanzierung.EinnahmenAusgaben> void setEinnahmenAusgabenGesamt(T einnahmenAusgabenGesamt)
	{
		// checking cast:
		if (!(einnahmenAusgabenGesamt instanceof EinnahmenAusgaben))
			throw new IllegalArgumentException("Falscher EinnahmenAusgaben-Typ. [expected=" + EinnahmenAusgaben.class.getName() + ", actual="
				+ einnahmenAusgabenGesamt.getClass().getName() + "]");
		// The instanceof check above keeps the casts in the getters valid. Any other subtype gets
		// IllegalArgumentException. A null argument fails instanceof, and building the message
		// then throws NullPointerException on getClass().
		super.setEinnahmenAusgabenGesamt((EinnahmenAusgaben) einnahmenAusgabenGesamt);
	}

	@Override
	public <T extends com.obdelin.esf.projektantrag.finanzierung.EinnahmenAusgaben> void setEinnahmenAusgabenZwFaehig(T einnahmenAusgabenZwFaehig)
	{
		// checking cast:
		if (!(einnahmenAusgabenZwFaehig instanceof EinnahmenAusgaben))
			throw new IllegalArgumentException("Falscher EinnahmenAusgaben-Typ. [expected=" + EinnahmenAusgaben.class.getName() + ", actual="
				+ einnahmenAusgabenZwFaehig.getClass().getName() + "]");
		// Same guard as setEinnahmenAusgabenGesamt: only the local subtype reaches the inherited
		// field, so getEinnahmenAusgabenZwFaehig can cast.
		super.setEinnahmenAusgabenZwFaehig((EinnahmenAusgaben) einnahmenAusgabenZwFaehig);
	}

	@Override
	public Ausgaben getZuwendung()
	{
		return (Ausgaben) zuwendung;
	}

	/**
	 * Form-cell getters: each reads one field from the total or the eligible expenses and passes
	 * it through calculator.round. In most pairs the even number reads Gesamt and the odd number
	 * reads ZwFaehig; here 100 is total and 101 is eligible.
	 */
	public double getPersonalausgaben_S4_100()
	{
		return calculator.round(getEinnahmenAusgabenGesamt().getAusgaben().getPersonalausgaben().getKostenEinzel());
	}

	public double getPersonalausgaben_S4_101()
	{
		return calculator.round(getEinnahmenAusgabenZwFaehig().getAusgaben().getPersonalausgaben().getKostenEinzel());
	}

	public double getPersonalausgaben_S4_102()
	{
		return calculator.round(getEinnahmenAusgabenGesamt().getAusgaben().getPersonalausgaben().getKostenPauschal());
	}

	public double getPersonalausgaben_S4_103()
	{
		return calculator.round(getEinnahmenAusgabenZwFaehig().getAusgaben().getPersonalausgaben().getKostenPauschal());
	}

	public double getPersonalausgaben_S4_114()
	{
		return calculator.round(getEinnahmenAusgabenGesamt().getAusgaben().getPersonalausgaben().getReisekostenEinzel());
	}

	public double getPersonalausgaben_S4_115()
	{
		return calculator.round(getEinnahmenAusgabenZwFaehig().getAusgaben().getPersonalausgaben().getReisekostenEinzel());
	}

	public double getPersonalausgaben_S4_116()
	{
		return calculator.round(getEinnahmenAusgabenGesamt().getAusgaben().getPersonalausgaben().getReisekostenPauschal());
	}

	public double getPersonalausgaben_S4_117()
	{
		return calculator.round(getEinnahmenAusgabenZwFaehig().getAusgaben().getPersonalausgaben().getReisekostenPauschal());
	}

	public double getVerwaltung_S4_104()
	{
		return calculator.round(getEinnahmenAusgabenGesamt().getAusgaben().getVerwaltungskosten().getKostenEinzel());
	}

	public double getVerwaltung_S4_105()
	{
		return calculator.round(getEinnahmenAusgabenZwFaehig().getAusgaben().getVerwaltungskosten().getKostenEinzel());
	}

	public double getVerwaltung_S4_106()
	{
		return calculator.round(getEinnahmenAusgabenGesamt().getAusgaben().getVerwaltungskosten().getKostenPauschal());
	}

	public double getVerwaltung_S4_107()
	{
		return calculator.round(getEinnahmenAusgabenZwFaehig().getAusgaben().getVerwaltungskosten().getKostenPauschal());
	}

	public double getVerwaltung_S4_118()
	{
		return calculator.round(getEinnahmenAusgabenGesamt().getAusgaben().getVerwaltungskosten().getReisekostenEinzel());
	}

	public double getVerwaltung_S4_119()
	{
		return calculator.round(getEinnahmenAusgabenZwFaehig().getAusgaben().getVerwaltungskosten().getReisekostenEinzel());
	}

	public double getVerwaltung_S4_120()
	{
		return calculator.round(getEinnahmenAusgabenGesamt().getAusgaben().getVerwaltungskosten().getReisekostenPauschal());
	}

	public double getVerwaltung_S4_121()
	{
		return calculator.round(getEinnahmenAusgabenZwFaehig().getAusgaben().getVerwaltungskosten().getReisekostenPauschal());
	}

	public double getVerwaltung_S4_108()
	{
		return calculator.round(getEinnahmenAusgabenGesamt().getAusgaben().getVerwaltungskosten().getSachEinzel());
	}

	public double getVerwaltung_S4_109()
	{
		return calculator.round(getEinnahmenAusgabenZwFaehig().getAusgaben().getVerwaltungskosten().getSachEinzel());
	}

	public double getVerwaltung_S4_110()
	{
		return calculator.round(getEinnahmenAusgabenGesamt().getAusgaben().getVerwaltungskosten().getSachPauschal());
	}

	public double getVerwaltung_S4_111()
	{
		return calculator.round(getEinnahmenAusgabenZwFaehig().getAusgaben().getVerwaltungskosten().getSachPauschal());
	}

	public double getTeilnehmer_S4_112()
	{
		return calculator.round(getEinnahmenAusgabenGesamt().getAusgaben().getTeilnehmerLeistungen().getAuswaertigeKosten());
	}

	public double getTeilnehmer_S4_113()
	{
		return calculator.round(getEinnahmenAusgabenZwFaehig().getAusgaben().getTeilnehmerLeistungen().getAuswaertigeKosten());
	}

	/**
	 * The participant pairs break the even/odd pattern: 122 and 123 read total values, while 128
	 * and 129 are their eligible counterparts.
	 */
	public double getTeilnehmer_S4_122()
	{
		return calculator.round(getEinnahmenAusgabenGesamt().getAusgaben().getTeilnehmerLeistungen().getUhgEinzel());
	}

	public double getTeilnehmer_S4_128()
	{
		return calculator.round(getEinnahmenAusgabenZwFaehig().getAusgaben().getTeilnehmerLeistungen().getUhgEinzel());
	}

	public double getTeilnehmer_S4_123()
	{
		return calculator.round(getEinnahmenAusgabenGesamt().getAusgaben().getTeilnehmerLeistungen().getUhgPauschal());
	}

	public double getTeilnehmer_S4_129()
	{
		return calculator.round(getEinnahmenAusgabenZwFaehig().getAusgaben().getTeilnehmerLeistungen().getUhgPauschal());
	}

	public double getTeilnehmer_S4_124()
	{
		return calculator.round(getEinnahmenAusgabenGesamt().getAusgaben().getTeilnehmerLeistungen().getFahrtkostenTaeglichEinzel());
	}

	public double getTeilnehmer_S4_125()
	{
		return calculator.round(getEinnahmenAusgabenZwFaehig().getAusgaben().getTeilnehmerLeistungen().getFahrtkostenTaeglichEinzel());
	}

	public double getTeilnehmer_S4_126()
	{
		return calculator.round(getEinnahmenAusgabenGesamt().getAusgaben().getTeilnehmerLeistungen().getFahrtkostenTaeglichPauschal());
	}

	public double getTeilnehmer_S4_127()
	{
		return calculator.round(getEinnahmenAusgabenZwFaehig().getAusgaben().getTeilnehmerLeistungen().getFahrtkostenTaeglichPauschal());
	}

	// vorbelegung der Zuwendung

	@Override
	public void presetZuwendung()
	{
		// Reads the eligible expenses, not the totals; every grant field below is derived from
		// this base.
		Ausgaben base = getEinnahmenAusgabenZwFaehig().getAusgaben();
		Ausgaben zuw = getZuwendung();
		// Assumes parent() is an Antrag; any other parent type throws ClassCastException here,
		// before anything is written.
		double percent = ((Antrag) parent()).getFoerderHoechstSatz();

		// sicherheitshalber:
		if (percent == 0d)
		{
			// nix machen
			return;
		}

		// Personalausgaben:
		zuw.getPersonalausgaben().setKostenEinzel(calculator.percentage(false, base.getPersonalausgaben().getKostenEinzel(), percent));
		// Each grant field is calculator.percentage(false, eligible field, percent). If percent is
		// exactly 0 the method has already returned, so earlier grant values stay as they were
		// instead of being zeroed.
		zuw.getPersonalausgaben().setKostenPauschal(calculator.percentage(false, base.getPersonalausgaben().getKostenPauschal(), percent));
		zuw.getPersonalausgaben().setReisekostenEinzel(calculator.percentage(false, base.getPersonalausgaben().getReisekostenEinzel(), percent));
		zuw.getPersonalausgaben().setReisekostenPauschal(
			calculator.percentage(false, base.getPersonalausgaben().getReisekostenPauschal(), percent));

		// Zubehör:
		zuw.getZubehoer().setFremdleistungen(calculator.percentage(false, base.getZubehoer().getFremdleistungen(), percent));
		zuw.getZubehoer().setVerbrauchsmaterial(calculator.percentage(false, base.getZubehoer().getVerbrauchsmaterial(), percent));
		zuw.getZubehoer().setAusstattungMiete(calculator.percentage(false, base.getZubehoer().getAusstattungMiete(), percent));
		zuw.getZubehoer().setAustattungAbschreibung(calculator.percentage(false, base.getZubehoer().getAustattungAbschreibung(), percent));
		zuw.getZubehoer().setAusgabenLizenzen(calculator.percentage(false, base.getZubehoer().getAusgabenLizenzen(), percent));
		zuw.getZubehoer().setAusgabenTeilnehmergewinnung(
			calculator.percentage(false, base.getZubehoer().getAusgabenTeilnehmergewinnung(), percent));
		zuw.getZubehoer().setAusgabenVersicherung(calculator.percentage(false, base.getZubehoer().getAusgabenVersicherung(), percent));
		zuw.getZubehoer().setAusgabenSonstiges(calculator.percentage(false, base.getZubehoer().getAusgabenSonstiges(), percent));

		// Mieten / Pachten (Sachsen zusatz)
		zuw.getZubehoer().setMieteSchulungsraeume(calculator.percentage(false, base.getZubehoer().getMieteSchulungsraeume(), percent));

		// EFRE-Bestandteile (Sachsen zusatz)
		zuw.getZubehoer().setEfreBestandteile(calculator.percentage(false, base.getZubehoer().getEfreBestandteile(), percent));

		// Verwaltung:
		zuw.getVerwaltungskosten().setKostenEinzel(calculator.percentage(false, base.getVerwaltungskosten().getKostenEinzel(), percent));
		zuw.getVerwaltungskosten().setKostenPauschal(calculator.percentage(false, base.getVerwaltungskosten().getKostenPauschal(), percent));
		zuw.getVerwaltungskosten().setReisekostenEinzel(
			calculator.percentage(false, base.getVerwaltungskosten().getReisekostenEinzel(), percent));
		zuw.getVerwaltungskosten().setReisekostenPauschal(
			calculator.percentage(false, base.getVerwaltungskosten().getReisekostenPauschal(), percent));
		zuw.getVerwaltungskosten().setSachEinzel(calculator.percentage(false, base.getVerwaltungskosten().getSachEinzel(), percent));
		zuw.getVerwaltungskosten().setSachPauschal(calculator.percentage(false, base.getVerwaltungskosten().getSachPauschal(), percent));
		// Unlike its neighbours, this source value comes from the Ausgaben object itself
		// (base.getVerwaltungskostenpauschale()), not from its Verwaltungskosten part. The result
		// is stored in the grant's Verwaltungskosten part.
		zuw.getVerwaltungskosten().setVerwaltungskostenpauschale(
			calculator.percentage(false, base.getVerwaltungskostenpauschale(), percent));

		// Teilnehmer:
		zuw.getTeilnehmerLeistungen().setUhgEinzel(calculator.percentage(false, base.getTeilnehmerLeistungen().getUhgEinzel(), percent));
		zuw.getTeilnehmerLeistungen().setUhgPauschal(calculator.percentage(false, base.getTeilnehmerLeistungen().getUhgPauschal(), percent));
		zuw.getTeilnehmerLeistungen().setSvAbgaben(calculator.percentage(false, base.getTeilnehmerLeistungen().getSvAbgaben(), percent));
		zuw.getTeilnehmerLeistungen().setFahrtkostenTaeglichEinzel(
			calculator.percentage(false, base.getTeilnehmerLeistungen().getFahrtkostenTaeglichEinzel(), percent));
		zuw.getTeilnehmerLeistungen().setFahrtkostenTaeglichPauschal(
			calculator.percentage(false, base.getTeilnehmerLeistungen().getFahrtkostenTaeglichPauschal(), percent));
		zuw.getTeilnehmerLeistungen().setAuswaertigeKosten(
			calculator.percentage(false, base.getTeilnehmerLeistungen().getAuswaertigeKosten(), percent));
		zuw.getTeilnehmerLeistungen().setKinderbetreuung(
			calculator.percentage(false, base.getTeilnehmerLeistungen().getKinderbetreuung(), percent));

		// Writes the residual flat rate into the grant Ausgaben object. This is separate from this
		// class's own restkostenpauschale field, which resetRestkostenpauschale sets and the
		// sweeping grant totals read.
		zuw.setRestkostenpauschale(calculator.percentage(false, base.getRestkostenpauschale(), percent));

	}

	public boolean getSaechsRKG()
	{
		return saechsRKG;
	}

	/**
	 * Negated form of saechsRKG, for callers that need the inverse flag as a property.
	 */
	public boolean getNotSaechsRKG()
	{
		return !saechsRKG;
	}

	/**
	 * @param saechsRKG
	 *            the saechsRKG to set
	 */
	public void setSaechsRKG(boolean saechsRKG)
	{
		this.saechsRKG = saechsRKG;
	}

	/**
	 * @return the sweepingRestkosten
	 */
	public boolean isSweepingRestkosten()
	{
		return sweepingRestkosten;
	}

	/**
	 * @param sweepingRestkosten
	 *            the sweepingRestkosten to set
	 */
	public void setSweepingRestkosten(boolean sweepingRestkosten)
	{
		this.sweepingRestkosten = sweepingRestkosten;
	}

	/**
	 * @return the sweepingRestkostenValue
	 */
	public double getSweepingRestkostenValue()
	{
		return sweepingRestkostenValue;
	}

	/**
	 * @param sweepingRestkostenValue
	 *            the sweepingRestkostenValue to set
	 */
	public void setSweepingRestkostenValue(double sweepingRestkostenValue)
	{
		this.sweepingRestkostenValue = sweepingRestkostenValue;
	}

	/**
	 * Negated form of sweepingRestkosten.
	 */
	public boolean getNotSweepingRestkosten()
	{
		return !sweepingRestkosten;
	}

	public double getRestkostenpauschaleGesamt()
	{
		// Casts to the local Ausgaben because the residual flat rate exists only on that subtype.
		// This is the total-side source used in getSummeGesamt_S4_63.
		return ((Ausgaben) einnahmenAusgabenGesamt.getAusgaben()).getRestkostenpauschale();
	}

	public double getRestkostenpauschaleZwFaehig()
	{
		// Eligible-side residual flat rate; resetRestkostenpauschale and the sweeping S4_64/S5_14
		// and S4_50/S5_13 sums use it.
		return ((Ausgaben) einnahmenAusgabenZwFaehig.getAusgaben()).getRestkostenpauschale();
	}

	/**
	 * @return the restkostenpauschale
	 */
	public double getRestkostenpauschale()
	{
		return restkostenpauschale;
	}

	/**
	 * @param restkostenpauschale
	 *            the restkostenpauschale to set
	 */
	public void setRestkostenpauschale(double restkostenpauschale)
	{
		this.restkostenpauschale = restkostenpauschale;
	}

	public void getBtnResetRestkostenZuwendung()
	{
		// Nur die GUI - Component

	}
	
	
	/**
	 * Recomputes this class's restkostenpauschale field from the eligible residual flat rate and
	 * the application's maximum funding rate. It reads the rate through getAntrag(), not parent()
	 * as presetZuwendung does.
	 */
	public void resetRestkostenpauschale()
	{

		// A rate of exactly 0 stores 0 explicitly instead of calling percentage, so a stale value
		// does not survive a rate reset to 0.
		if (getAntrag().getFoerderHoechstSatz() == 0d)
		{
			setRestkostenpauschale(0d);
		} else
		{
			setRestkostenpauschale(calculator.percentage(false, getRestkostenpauschaleZwFaehig(), getAntrag().getFoerderHoechstSatz()));
		}
	}	

	// Eigene Berechnungen
	// Verwendung der Sweeping - Option bei Restkostenpauschale

	@Override
	public double getFremdleistung_S4_28()
	{
		// In sweeping mode the inherited external-services, administration and participant
		// subtotals (S4_28/29, S4_36/37, S4_61/62) all report 0, because the residual flat rate is
		// meant to cover them.
		if (isSweepingRestkosten())
		{
			return 0;
		}

		return super.getFremdleistung_S4_28();
	}

	@Override
	public double getFremdleistung_S4_29()
	{
		if (isSweepingRestkosten())
		{
			return 0;
		}

		return super.getFremdleistung_S4_29();
	}

	@Override
	public double getVerwaltung_S4_36()
	{
		if (isSweepingRestkosten())
		{
			return 0;
		}

		return super.getVerwaltung_S4_36();
	}

	@Override
	public double getVerwaltung_S4_37()
	{
		if (isSweepingRestkosten())
		{
			return 0;
		}

		return super.getVerwaltung_S4_37();
	}

	@Override
	public double getSummeTeilnehmer_S4_61()
	{
		if (isSweepingRestkosten())
		{
			return 0;
		}

		return super.getSummeTeilnehmer_S4_61();
	}

	@Override
	public double getSummeTeilnehmer_S4_62()
	{
		if (isSweepingRestkosten())
		{
			return 0;
		}

		return super.getSummeTeilnehmer_S4_62();
	}

	@Override
	public double getPersonalausgaben_S4_8()
	{
		if (isSweepingRestkosten())
		{
			// In sweeping mode only kostenEinzel + kostenPauschal count; the travel fields are
			// left out. Example: total personnel 1000 single and 200 flat, with 50 travel, gives
			// 1200 here.
			Personalausgaben pa = getEinnahmenAusgabenGesamt().getAusgaben().getPersonalausgaben();
			return calculator.round(calculator.sum(false, pa.getKostenEinzel(), pa.getKostenPauschal()));
		}

		return super.getPersonalausgaben_S4_8();
	}

	@Override
	public double getPersonalausgaben_S4_9()
	{
		if (isSweepingRestkosten())
		{
			Personalausgaben pa = getEinnahmenAusgabenZwFaehig().getAusgaben().getPersonalausgaben();
			return calculator.round(calculator.sum(false, pa.getKostenEinzel(), pa.getKostenPauschal()));
		}

		return super.getPersonalausgaben_S4_9();
	}

	@Override
	public double getSumme_S4_44()
	{
		if (isSweepingRestkosten())
		{	
			// The sum line S4_44 reduces to the personnel value in sweeping mode. Because this
			// calls the overridden getPersonalausgaben_S4_8, the travel-free figure from above is
			// used.
			return getPersonalausgaben_S4_8();
		}

		return super.getSumme_S4_44();
	}

	@Override
	public double getSumme_S4_45()
	{
		if (isSweepingRestkosten())
		{
			return getPersonalausgaben_S4_9();
		}

		return super.getSumme_S4_45();
	}

	@Override
	public double getSummeGesamt_S4_63()
	{
		if (isSweepingRestkosten())
		{
			// Sweeping total: rounded sum of total personnel single and flat costs plus the total
			// residual flat rate. Example: 1000 + 200 + 300 gives 1500.
			return calculator.round(calculator.sum(false, getPersonalausgaben_S4_100(), getPersonalausgaben_S4_102(), getRestkostenpauschaleGesamt()));
		}

		return super.getSummeGesamt_S4_63();
	}

	@Override
	public double getSummeGesamt_S4_64_S5_14()
	{
		if (isSweepingRestkosten())
		{
			// Same structure on the eligible side. getProjektausgaben_S4_50_S5_13 uses the
			// identical formula, so in sweeping mode both report the same figure.
			return calculator.round(calculator.sum(false, getPersonalausgaben_S4_101(), getPersonalausgaben_S4_103(),
				getRestkostenpauschaleZwFaehig()));
		}

		return super.getSummeGesamt_S4_64_S5_14();
	}

	
	
	
	// in Anlage 4
	public double getAnlagePersonalGesamtKosten()
	{
		if (isSweepingRestkosten())
		{
			// Grant-side annex figure: in sweeping mode only the personnel single and flat costs
			// count, via getAnlageGesamtKostenRestkostenpauschale. The other annex categories
			// below report 0.
			return getZuwendung().getPersonalausgaben().getAnlageGesamtKostenRestkostenpauschale();
		}
		return (getZuwendung().getPersonalausgaben().getAnlageGesamtKosten());
	}

	public double getAnlageZubehoerGesamtKosten()
	{
		if (isSweepingRestkosten())
		{
			return 0d;
		}
		return getZuwendung().getZubehoer().getAnlageGesamtKosten();
	}

	public double getAnlageVerwaltungsKosten()
	{
		if (isSweepingRestkosten())
		{
			return 0d;
		}

		return getZuwendung().getVerwaltungskosten().getAnlageVerwaltungsKosten();
	}

	public double getAnlageTeilnehmerKosten()
	{
		if (isSweepingRestkosten())
		{
			return 0d;
		}

		return getZuwendung().getTeilnehmerLeistungen().getAnlageTeilnehmerKosten();
	}

	// zusätzliche Zeile
	public double getGesamtAusgaben()
	{
		if (isSweepingRestkosten())
		{
			// Sweeping grant expenses take only the two grant personnel fields, leave out the
			// residual flat rate and are not passed through calculator.round.
			return calculator.sum(false, getZuwendung().getPersonalausgaben().getKostenEinzel(), getZuwendung().getPersonalausgaben().getKostenPauschal()); 
		}

		return getZuwendung().getGesamtAusgaben();
	}

	// in Anlage 5

	@Override
	public double getSummeGesamt_S4_64_S5_14_ZUW()
	{
		if (isSweepingRestkosten())
		{
			// Adds this class's restkostenpauschale field (set by resetRestkostenpauschale or
			// setRestkostenpauschale), not the grant object's own residual flat rate that
			// presetZuwendung writes. No rounding is applied, unlike getBeantragteFoerderung.
			return calculator.sum(false, getZuwendung().getPersonalausgaben().getKostenEinzel(), getZuwendung().getPersonalausgaben().getKostenPauschal() , getRestkostenpauschale()); 
		}

		return super.getSummeGesamt_S4_64_S5_14_ZUW();
	}

	@Override
	public double getProjektausgaben_S4_50_S5_13()
	{
		if (isSweepingRestkosten())
		{
			return calculator.round(calculator.sum(false, getPersonalausgaben_S4_101(), getPersonalausgaben_S4_103(),
				getRestkostenpauschaleZwFaehig()));
		}

		return super.getProjektausgaben_S4_50_S5_13();
	}

	@Override
	public double getBeantragteFoerderung()
	{
		if (isSweepingRestkosten())
		{
			// Same three terms as getSummeGesamt_S4_64_S5_14_ZUW in sweeping mode, but rounded.
			// Until restkostenpauschale is set, the field defaults to 0 and adds nothing.
			return calculator.round(calculator.sum(false, getZuwendung().getPersonalausgaben().getKostenEinzel(),
				getZuwendung().getPersonalausgaben().getKostenPauschal(), getRestkostenpauschale()));
		}

		return super.getBeantragteFoerderung();
	}
	
	@Override
	public double getVerwaltungskostenpauschaleGesamt() {
		// Reads the flat administration rate from the Ausgaben level of the total expenses;
		// presetZuwendung uses the same source on the eligible side.
		return einnahmenAusgabenGesamt.getAusgaben().getVerwaltungskostenpauschale();
	}
	
	@Override
	public double getVerwaltungskostenpauschaleZwFaehig() {
		return einnahmenAusgabenZwFaehig.getAusgaben().getVerwaltungskostenpauschale();
	}
	
	

	@Override
	public double get_S5_18()
	{
		// Divides the eligible total by the product of participant hours.
		// this.getSummeGesamt_S4_64_S5_14 dispatches to the override above, so sweeping mode
		// changes the numerator too.
		return calculator.divide(true, this.getSummeGesamt_S4_64_S5_14(), getProduktTeilnehmerStunden());
	}	
	// Variabeln für die Sweeping Funktionalität	
	private boolean sweepingRestkosten = false;
	/**
	 * Held only through its getter and setter; no calculation in this class reads it.
	 */
	private double sweepingRestkostenValue = 0d;
	
	/**
	 * Grant-side residual flat rate used by the sweeping grant totals; it stays 0.0 until
	 * resetRestkostenpauschale or the setter assigns it.
	 */
	private double restkostenpauschale;
}
