/*
 * Holds the expense breakdowns (Ausgaben) of an Antrag, per funding year and per co-financing
 * source, and checks them against the parent's Finanzierungsplan. All entries live in one map. A
 * year's key is the Zuwendungsjahr of its index, and the three sources use "kofi1".."kofi3". Any
 * lookup creates a missing entry, so even getters can grow the map. The A1a methods compare plan
 * totals with the sum of years 1 onward, the A1b methods do the same with the zuwendungsfähig
 * columns (the F variants also write the remainder into year 0), and the A1c methods compare
 * zuwendungsfähig totals with the three sources. The percentage methods spread plan amounts into
 * years or sources, or divide by a base kept in a shared field that one of the 1a/1b/1c methods
 * must set first.
 */
package com.obdelin.esf.projektantrag.anlagen;

import com.obdelin.esf.projektantrag.Antrag;
import com.obdelin.esf.projektantrag.DoubleRefObject;
import com.obdelin.esf.projektantrag.finanzierung.Ausgaben;
import com.obdelin.esf.projektantrag.finanzierung.Finanzierungsplan;
import com.obdelin.esf.projektantrag.finanzierung.Personalausgaben;
import com.obdelin.esf.projektantrag.finanzierung.TeilnehmerLeistungen;
import com.obdelin.esf.projektantrag.finanzierung.Verwaltungskosten;
import com.obdelin.esf.projektantrag.finanzierung.Zubehoer;

import java.util.HashMap;

import org.apache.log4j.Logger;

/**
 * Uses parent(), the parent field, addParentReference and calculator, which it does not declare
 * and so inherits. Every plan lookup casts the parent to Antrag, so the parent must be one, or
 * each such call throws a ClassCastException.
 */
public class Anlage1 extends DoubleRefObject
{
    /**
     * Used once, to warn when getAusgabenFromYearAndCategory gets a category key it has no branch
     * for.
     */
    private static Logger logger = Logger.getLogger(Anlage1.class);
    
    /**
     * Category keys that getAusgabenFromYearAndCategory compares with equals. A key added here
     * also needs a branch there; without one, that method logs a warning and adds nothing for the
     * key.
     */
    protected final static String PERSONALAUSGABEN_BEZUEGE = "PERSONALAUSGABEN_BEZUEGE";
    protected final static String PERSONALAUSGABEN_SOZIALABGABEN = "PERSONALAUSGABEN_SOZIALABGABEN";
    protected final static String PERSONALAUSGABEN_REISEKOSTEN = "PERSONALAUSGABEN_REISEKOSTEN";
    protected final static String PERSONALAUSGABEN_ANLAGEGESAMTKOSTEN = "PERSONALAUSGABEN_ANLAGEGESAMTKOSTEN";
    protected final static String ZUBEHOER_FREMDLEISTUNGEN = "ZUBEHOER_FREMDLEISTUNGEN";
    protected final static String ZUBEHOER_VERBRAUCHSMATERIAL = "ZUBEHOER_VERBRAUCHSMATERIAL";
    protected final static String ZUBEHOER_AUSSTATTUNGMIETE = "ZUBEHOER_AUSSTATTUNGMIETE";
    protected final static String ZUBEHOER_AUSTATTUNGABSCHREIBUNG = "ZUBEHOER_AUSTATTUNGABSCHREIBUNG";
    protected final static String ZUBEHOER_AUSGABENLIZENZEN = "ZUBEHOER_AUSGABENLIZENZEN";
    protected final static String ZUBEHOER_AUSGABENTEILNEHMERGEWINNUNG = "ZUBEHOER_AUSGABENTEILNEHMERGEWINNUNG";
    protected final static String ZUBEHOER_AUSGABENVERSICHERUNG = "ZUBEHOER_AUSGABENVERSICHERUNG";
    protected final static String ZUBEHOER_AUSGABENSONSTIGES = "ZUBEHOER_AUSGABENSONSTIGES";
    protected final static String ZUBEHOER_MIETESCHULUNGSRAEUME = "ZUBEHOER_MIETESCHULUNGSRAEUME";
    protected final static String ZUBEHOER_EFREBESTANDTEILE = "ZUBEHOER_EFREBESTANDTEILE";
    protected final static String ZUBEHOER_ANLAGEGESAMTKOSTEN = "ZUBEHOER_ANLAGEGESAMTKOSTEN";
    protected final static String VERWALTUNGSKOSTEN_PERSONAL = "VERWALTUNGSKOSTEN_PERSONAL";
    protected final static String VERWALTUNGSKOSTEN_REISEKOSTEN = "VERWALTUNGSKOSTEN_REISEKOSTEN";
    protected final static String VERWALTUNGSKOSTEN_SACHKOSTEN = "VERWALTUNGSKOSTEN_SACHKOSTEN";
    protected final static String VERWALTUNGSKOSTEN_ANLAGEVERWALTUNGSKOSTEN = "VERWALTUNGSKOSTEN_ANLAGEVERWALTUNGSKOSTEN";
    protected final static String VERWALTUNGSKOSTEN_VERWALTUNGSKOSTNPAUSCHALE = "VERWALTUNGSKOSTEN_VERWALTUNGSKOSTNPAUSCHALE";
    protected final static String TEILNEHMERLEISTUNGEN_UHG = "TEILNEHMERLEISTUNGEN_UHG";
    protected final static String TEILNEHMERLEISTUNGEN_SVABGABEN = "TEILNEHMERLEISTUNGEN_SVABGABEN";
    protected final static String TEILNEHMERLEISTUNGEN_FAHRTKOSTENTAEGLICH = "TEILNEHMERLEISTUNGEN_FAHRTKOSTENTAEGLICH";
    protected final static String TEILNEHMERLEISTUNGEN_FAHRTKOSTENLEHRGANG = "TEILNEHMERLEISTUNGEN_FAHRTKOSTENLEHRGANG";
    protected final static String TEILNEHMERLEISTUNGEN_KINDERBETREUUNG = "TEILNEHMERLEISTUNGEN_KINDERBETREUUNG";
    protected final static String TEILNEHMERLEISTUNGEN_ANLAGETEILNEHMERKOSTEN = "TEILNEHMERLEISTUNGEN_ANLAGETEILNEHMERKOSTEN";
    protected final static String GESAMTAUSGABEN = "GESAMTAUSGABEN";
    protected final static String GESAMTSUMME = "GESAMTSUMME";
    protected final static String USTEUER = "USTEUER";
    protected final static String PROJEKTAUSGABEN = "PROJEKTAUSGABEN";
    protected final static String PERCENTGIVEN = "PERCENTGIVEN";
    
    // keyed by Zuwendungsjahr, or "kofi1".."kofi3" for the co-financing sources
    protected HashMap<Object, ? extends Ausgaben> ausgaben;

    /**
     * Percentages for the co-financing sources kofi1, kofi2 and kofi3. The suffixes 2, 3 and 4
     * follow the Quelle numbering. getPercent_A1c reads them and the setters write them. As Java
     * fields they start at 0.0.
     */
    private double percentGiven_2_1c;
    private double percentGiven_3_1c;
    private double percentGiven_4_1c;
    /**
     * Denominator for getPercentTo100. Only getPercentCalculated_1a, _1b and _1c write it. The
     * other percent-calculated methods read whatever was stored last, so the call order decides
     * their base. Until one of the three runs, it is 0.0.
     */
    protected double _percent_base_value;
    
    /**
     * Goes through setAusgaben so the fresh map is also passed to addParentReference.
     */
    public Anlage1()
    {
    	setAusgaben(new HashMap<Object,Ausgaben>());
    }
    
    public HashMap<Object, ? extends Ausgaben> getAusgaben()
    {
    	return ausgaben;
    }

    /**
     * Replaces the whole map and registers it with addParentReference. Entries the new map lacks
     * are created on the next lookup.
     */
    public void setAusgaben(HashMap<Object, ? extends Ausgaben> aAusgaben)
    {
    	ausgaben = aAusgaben;
    	addParentReference(ausgaben);
    }
    
    /**
     * Turns the index into a map key through Antrag.getZuwendungsJahr. A null year becomes the key
     * "n/a", so every index without a year shares one entry. A missing entry is created,
     * registered and stored, so the result is never null, and reading a year can add it to the
     * map.
     */
    public Ausgaben getAusgaben(int index)
    {
    	Object key = ((Antrag)parent()).getZuwendungsJahr(index); 
    	if (key == null)
    		key = "n/a";
    	Ausgaben ausg = ausgaben.get(key);
    	if (ausg == null)
    	{
    		ausg = new Ausgaben();
    		addParentReference(ausg);
    		((HashMap)ausgaben).put(key, ausg);
    	}
    	return  ausg;
    }

    /**
     * Takes the map key itself (a Zuwendungsjahr), not a year index. A null key maps to "n/a" as
     * in getAusgaben. The next lookup of a removed year recreates it empty.
     */
    public void removeAusgaben(Object key)
    {
    	if (key == null)
    		key = "n/a";
    	ausgaben.remove(key);
    }

    /**
     * Same lazy creation as getAusgaben, but the caller gives the key directly. The Quelle
     * accessors pass "kofi1".."kofi3".
     */
    private Ausgaben getAusgabenQuelle(String index)
    {
    	if (index == null)
    		index = "n/a";
    	Ausgaben ausg = ausgaben.get(index);
    	if (ausg == null)
    	{
    		ausg = new Ausgaben();
    		addParentReference(ausg);
    		((HashMap)ausgaben).put(index, ausg);
    	}
    	return  ausg;
    }
    
    /**
     * May create the year's entry as a side effect of the lookup.
     */
    public double getGesamtKosten(int index) {
        return getAusgaben(index).getGesamtAusgaben();
    }

    /**
     * Same as removeAusgaben, for the string keys of the co-financing sources.
     */
    public void removeAusgabenQuelle(String key)
    {
    	if (key == null)
    		key = "n/a";
    	ausgaben.remove(key);
    }
    
	/**
	 * The numbering is shifted by one: Quelle2 is kofi1, Quelle3 is kofi2 and Quelle4 is kofi3.
	 * The A1c percentage index 1..3 follows the kofi numbers.
	 */
	public Ausgaben getAusgabenQuelle2() {
		return getAusgabenQuelle("kofi1");
	}

	public Ausgaben getAusgabenQuelle3() {
		return getAusgabenQuelle("kofi2");
	}

	public Ausgaben getAusgabenQuelle4() {
		return getAusgabenQuelle("kofi3");
	}

	public double getGesamtKostenQuelle2() {
		return getAusgabenQuelle2().getGesamtAusgaben();
	}

	public double getGesamtKostenQuelle3() {
		return getAusgabenQuelle3().getGesamtAusgaben();
	}

	public double getGesamtKostenQuelle4() {
		return getAusgabenQuelle4().getGesamtAusgaben();
	}

	/**
	 * If the plan is marked tax-exempt (Umsatzsteuerbefreiung), the tax is 0. Otherwise it is
	 * calculator.percentage of the source's GesamtAusgaben at the plan's UmsatzSteuerProzent.
	 */
	public double getUSteuerQuelle2() {
		Finanzierungsplan finanzierungsplan = ((Antrag)parent()).getFinanzierungsplan();
		if (finanzierungsplan.getUmsatzsteuerbefreiung())
			return 0.0;
		else
			return calculator.percentage(false, getGesamtKostenQuelle2(), finanzierungsplan.getUmsatzSteuerProzent());
	}

	/**
	 * Same tax rule as getUSteuerQuelle2, applied to kofi2.
	 */
	public double getUSteuerQuelle3() {
		Finanzierungsplan finanzierungsplan = ((Antrag)parent()).getFinanzierungsplan();
		if (finanzierungsplan.getUmsatzsteuerbefreiung())
			return 0.0;
		else
			return calculator.percentage(false, getGesamtKostenQuelle3(), finanzierungsplan.getUmsatzSteuerProzent());
	}

	/**
	 * Same tax rule as getUSteuerQuelle2, applied to kofi3.
	 */
	public double getUSteuerQuelle4() {
		Finanzierungsplan finanzierungsplan = ((Antrag)parent()).getFinanzierungsplan();
		if (finanzierungsplan.getUmsatzsteuerbefreiung())
			return 0.0;
		else
			return calculator.percentage(false, getGesamtKostenQuelle4(), finanzierungsplan.getUmsatzSteuerProzent());
	}
	
	/**
	 * Repeats the tax rule inline instead of calling getUSteuerQuelle2. If exempt, the result is
	 * GesamtKosten alone; otherwise it is GesamtKosten plus tax, the same as Quelle3 and Quelle4
	 * get by adding their getUSteuer. Any change to the tax rule has to be made here as well.
	 */
	public double getProjektausgabenQuelle2() {
		Finanzierungsplan finanzierungsplan = ((Antrag)parent()).getFinanzierungsplan();
		if (finanzierungsplan.getUmsatzsteuerbefreiung())
			return getGesamtKostenQuelle2();
		else
		{
			double uSteuer = calculator.percentage(false, getGesamtKostenQuelle2(), finanzierungsplan.getUmsatzSteuerProzent());
			return calculator.sum(false, getGesamtKostenQuelle2(), uSteuer);
		}
	}

	/**
	 * Tax-exempt plans make getUSteuerQuelle3 return 0, so this reduces to the GesamtKosten of
	 * kofi2.
	 */
	public double getProjektausgabenQuelle3() {
		return calculator.sum(false, getGesamtKostenQuelle3(), getUSteuerQuelle3());
	}

	public double getProjektausgabenQuelle4() {
		return calculator.sum(false, getGesamtKostenQuelle4(), getUSteuerQuelle4());
	}

	/**
	 * Adds the source's participant costs (AnlageTeilnehmerKosten) to its project expenses
	 * including tax.
	 */
	public double getGesamtSummeQuelle2() {
		return calculator.sum(false, getAusgabenQuelle2().getTeilnehmerLeistungen().getAnlageTeilnehmerKosten(), getProjektausgabenQuelle2());
	}

	public double getGesamtSummeQuelle3() {
		return calculator.sum(false, getAusgabenQuelle3().getTeilnehmerLeistungen().getAnlageTeilnehmerKosten(), getProjektausgabenQuelle3());
	}

	public double getGesamtSummeQuelle4() {
		return calculator.sum(false, getAusgabenQuelle4().getTeilnehmerLeistungen().getAnlageTeilnehmerKosten(), getProjektausgabenQuelle4());
	}
	
    /**
     * Runs every A1b difference that writes a result. Each one takes a zuwendungsfähig plan
     * amount, subtracts the sum of that category over years 1 onward, and stores the remainder in
     * the matching field of year 0. The return values are dropped. The aggregate A1b differences
     * (_6, _7, _8, _10 to _14) write nothing, so they are left out.
     */
    public void init()
    {
    	getDifferenz_A1b_F1();
    	getDifferenz_A1b_F2();
    	getDifferenz_A1b_F3();
		getDifferenz_A1b_F4();
		getDifferenz_A1b_F5();
		getDifferenz_A1b_F6();
		getDifferenz_A1b_F7();
		getDifferenz_A1b_F8();
		getDifferenz_A1b_F9();
		getDifferenz_A1b_F10();
		getDifferenz_A1b_F11();
		getDifferenz_A1b_F12();
		getDifferenzEfreZw();
		getDifferenz_A1b_F13();
		getDifferenz_A1b_F14();
		getDifferenz_A1b_F15();
		getDifferenz_A1b_8();
		getDifferenz_A1b_F18();
		getDifferenz_A1b_F19();
		getDifferenz_A1b_F20();
		getDifferenz_A1b_F21();
		getDifferenz_A1b_F22();
    }

    
    /**
     * Zuwendungsfähig Bezüge of the plan (S4_3) minus the Bezüge of years 1 onward. The result
     * becomes year 0's Bezüge and is also returned, so calling it again gives the same value as
     * long as years 1 onward are unchanged.
     */
    public double getDifferenz_A1b_F1()
    {
        double res = calculator.subtract(false, getSumme_A1c_2(), getAusgabenFromYearAndCategory(1, PERSONALAUSGABEN_BEZUEGE));
		getAusgaben(0).getPersonalausgaben().setBezuege(res);
    	return res;
    }
    
    /**
     * Same pattern for Sozialabgaben, using plan column S4_5.
     */
    public double getDifferenz_A1b_F2()
    {
        double res = calculator.subtract(false, getSumme_A1c_3(), getAusgabenFromYearAndCategory(1, PERSONALAUSGABEN_SOZIALABGABEN));
		getAusgaben(0).getPersonalausgaben().setSozialabgaben(res);
    	return res;
    }
	
    /**
     * Same pattern for Personal-Reisekosten, using plan column S4_7.
     */
    public double getDifferenz_A1b_F3()
    {
        double res = calculator.subtract(false, getSumme_A1c_4(), getAusgabenFromYearAndCategory(1, PERSONALAUSGABEN_REISEKOSTEN));
		getAusgaben(0).getPersonalausgaben().setReisekosten(res);
    	return res;
    }
    
	/**
	 * Personnel block total: zuwendungsfähig Bezüge, Sozialabgaben and Reisekosten (Summe_A1c_9)
	 * minus the years' AnlageGesamtKosten for personnel. Only returns, writes nothing.
	 */
	public double getDifferenz_A1b_6() {
        return calculator.subtract(false, getSumme_A1c_9(), getAusgabenFromYearAndCategory(1, PERSONALAUSGABEN_ANLAGEGESAMTKOSTEN));
	}

	/**
	 * Writes year 0's Fremdleistungen from plan column S4_11. The following Zubehör differences
	 * use the odd columns S4_13 to S4_25 in the same way.
	 */
	public double getDifferenz_A1b_F4() {
		double res = calculator.subtract(false, getSumme_A1c_10(), getAusgabenFromYearAndCategory(1, ZUBEHOER_FREMDLEISTUNGEN));
		getAusgaben(0).getZubehoer().setFremdleistungen(res);
		return res;
	}

	public double getDifferenz_A1b_F5() {
		double res = calculator.subtract(false, getSumme_A1c_11(), getAusgabenFromYearAndCategory(1, ZUBEHOER_VERBRAUCHSMATERIAL));
		getAusgaben(0).getZubehoer().setVerbrauchsmaterial(res);
		return res;
	}

	public double getDifferenz_A1b_F6() {
		double res = calculator.subtract(false, getSumme_A1c_12(), getAusgabenFromYearAndCategory(1, ZUBEHOER_AUSSTATTUNGMIETE));
		getAusgaben(0).getZubehoer().setAusstattungMiete(res);
		return res;
	}

	public double getDifferenz_A1b_F7() {
		double res = calculator.subtract(false, getSumme_A1c_13(), getAusgabenFromYearAndCategory(1, ZUBEHOER_AUSTATTUNGABSCHREIBUNG));
		getAusgaben(0).getZubehoer().setAustattungAbschreibung(res);
		return res;
	}

	public double getDifferenz_A1b_F8() {
		double res = calculator.subtract(false, getSumme_A1c_14(), getAusgabenFromYearAndCategory(1, ZUBEHOER_AUSGABENLIZENZEN));
		getAusgaben(0).getZubehoer().setAusgabenLizenzen(res);
		return res;
	}

	public double getDifferenz_A1b_F9() {
		double res = calculator.subtract(false, getSumme_A1c_15(), getAusgabenFromYearAndCategory(1, ZUBEHOER_AUSGABENTEILNEHMERGEWINNUNG));
		getAusgaben(0).getZubehoer().setAusgabenTeilnehmergewinnung(res);
		return res;

	}

	public double getDifferenz_A1b_F10() {
		double res = calculator.subtract(false, getSumme_A1c_16(), getAusgabenFromYearAndCategory(1, ZUBEHOER_AUSGABENVERSICHERUNG));
		getAusgaben(0).getZubehoer().setAusgabenVersicherung(res);
		return res;
	}

	public double getDifferenz_A1b_F11() {
		double res = calculator.subtract(false, getSumme_A1c_17(), getAusgabenFromYearAndCategory(1, ZUBEHOER_AUSGABENSONSTIGES));
		getAusgaben(0).getZubehoer().setAusgabenSonstiges(res);
		return res;
	}

	/**
	 * Uses plan column S4_27 for the rent of training rooms.
	 */
	public double getDifferenz_A1b_F12() {
		double res = 0;
		
		res = calculator.subtract(false, getSumme_A1c_18(), getAusgabenFromYearAndCategory(1, ZUBEHOER_MIETESCHULUNGSRAEUME));
		getAusgaben(0).getZubehoer().setMieteSchulungsraeume(res);
		return res;
	}

	/**
	 * EFRE share: zuwendungsfähig EFRE from the plan minus the years' EfreBestandteile, written to
	 * year 0. init calls it between F12 and F13.
	 */
	public double getDifferenzEfreZw() {
		double res = calculator.subtract(false, getSummeA1cEfre(), getAusgabenFromYearAndCategory(1, ZUBEHOER_EFREBESTANDTEILE));
		getAusgaben(0).getZubehoer().setEfreBestandteile(res);
		return res;
		
	}

	/**
	 * Zubehör block total, EFRE included (Summe_A1c_23), minus the years' Zubehör
	 * AnlageGesamtKosten. Writes nothing.
	 */
	public double getDifferenz_A1b_7()
	{
        return calculator.subtract(false, getSumme_A1c_23(), getAusgabenFromYearAndCategory(1, ZUBEHOER_ANLAGEGESAMTKOSTEN));
	}
	
	/**
	 * Verwaltung columns S4_31, S4_33 and S4_35 feed F13 to F15 the same way.
	 */
	public double getDifferenz_A1b_F13() {
		double res = calculator.subtract(false, getSumme_A1c_24(), getAusgabenFromYearAndCategory(1, VERWALTUNGSKOSTEN_PERSONAL));
		getAusgaben(0).getVerwaltungskosten().setPersonal(res);
		return res;
	}
	
	public double getDifferenz_A1b_F14() {
		double res = calculator.subtract(false, getSumme_A1c_25(), getAusgabenFromYearAndCategory(1, VERWALTUNGSKOSTEN_REISEKOSTEN));
		getAusgaben(0).getVerwaltungskosten().setReisekosten(res);
		return res;
	}

	public double getDifferenz_A1b_F15() {
		double res = calculator.subtract(false, getSumme_A1c_26(), getAusgabenFromYearAndCategory(1, VERWALTUNGSKOSTEN_SACHKOSTEN));
		getAusgaben(0).getVerwaltungskosten().setSachkosten(res);
		return res;
	}
	
	/**
	 * Summe_A1c_31 includes the zuwendungsfähig Verwaltungskostenpauschale, so this total covers
	 * more than F13 to F15 together.
	 */
	public double getDifferenz_A1b_8() {
        return calculator.subtract(false, getSumme_A1c_31(), getAusgabenFromYearAndCategory(1, VERWALTUNGSKOSTEN_ANLAGEVERWALTUNGSKOSTEN));
	}
	
    /**
     * Total of personnel, Zubehör and Verwaltung (Summe_A1c_43) minus the years' GesamtAusgaben.
     */
    public double getDifferenz_A1b_10()
    {
		return calculator.subtract(false, getSumme_A1c_43(), getAusgabenFromYearAndCategory(1, GESAMTAUSGABEN));
	}

    /**
     * Zuwendungsfähig Umsatzsteuer of the plan minus the tax booked in years 1 onward.
     */
    public double getDifferenz_A1b_11()
    {
        return calculator.subtract(false, ((Antrag)parent()).getFinanzierungsplan().getUmsatzSteuerZwFaehig(), getAusgabenFromYearAndCategory(1, USTEUER));
	}

	
    /**
     * Expenses plus tax (Summe_A1c_54) minus the years' Projektausgaben.
     */
    public double getDifferenz_A1b_12()
    {
       return calculator.subtract(false, getSumme_A1c_54(), getAusgabenFromYearAndCategory(1, PROJEKTAUSGABEN));
    }
    
	/**
	 * Participant rows UHG and SV-Abgaben read the same plan columns (S4_51_52, S4_53_54) as A1a.
	 * The travel and childcare rows use the zuwendungsfähig columns S4_56, S4_58 and S4_60.
	 */
	public double getDifferenz_A1b_F18() {
		double res = calculator.subtract(false, getSumme_A1c_55(), getAusgabenFromYearAndCategory(1, TEILNEHMERLEISTUNGEN_UHG));
		getAusgaben(0).getTeilnehmerLeistungen().setUhg(res);
		return res;
	}
	
	public double getDifferenz_A1b_F19() {
		double res = calculator.subtract(false, getSumme_A1c_56(), getAusgabenFromYearAndCategory(1, TEILNEHMERLEISTUNGEN_SVABGABEN));
		getAusgaben(0).getTeilnehmerLeistungen().setSvAbgaben(res);
		return res;
	}
	
	public double getDifferenz_A1b_F20() {
		double res = calculator.subtract(false, getSumme_A1c_57(), getAusgabenFromYearAndCategory(1, TEILNEHMERLEISTUNGEN_FAHRTKOSTENTAEGLICH));
		getAusgaben(0).getTeilnehmerLeistungen().setFahrtkostenTaeglich(res);
		return res;
	}
	
	public double getDifferenz_A1b_F21() {
		double res = calculator.subtract(false, getSumme_A1c_58(), getAusgabenFromYearAndCategory(1, TEILNEHMERLEISTUNGEN_FAHRTKOSTENLEHRGANG));
		getAusgaben(0).getTeilnehmerLeistungen().setFahrtkostenLehrgang(res);
		return res;
	}
	
    public double getDifferenz_A1b_F22()
    {
		double res = calculator.subtract(false, getSumme_A1c_59(), getAusgabenFromYearAndCategory(1, TEILNEHMERLEISTUNGEN_KINDERBETREUUNG));
		getAusgaben(0).getTeilnehmerLeistungen().setKinderbetreuung(res);
		return res;
    }
    
	/**
	 * Participant total (Summe_A1c_64) minus the years' AnlageTeilnehmerKosten.
	 */
	public double getDifferenz_A1b_13() {
		return calculator.subtract(false, getSumme_A1c_64(), getAusgabenFromYearAndCategory(1, TEILNEHMERLEISTUNGEN_ANLAGETEILNEHMERKOSTEN));
	}
	
	public double getDifferenz_A1b_14() {
		// Overall sum, participants plus project including tax, minus the years' GesamtSumme. It
		// uses plain subtraction instead of the calculator.
		return getSumme_A1c_69() -  getAusgabenFromYearAndCategory(1, GESAMTSUMME);
	}
	
	//
	// A1a Differenzen
	//
	
	public double getDifferenz_A1a_F1() {
		// Plain subtraction, and unlike A1b nothing is written back. Example: plan Bezüge (S4_2)
		// 12000 with years 1 and 2 holding 5000 and 4000 gives 3000. It is negative when the years
		// exceed the plan. Year 0 is not in the sum.
		double res = ((Antrag)parent()).getFinanzierungsplan().getPersonalausgaben_S4_2() 
						- getAusgabenFromYearAndCategory(1, PERSONALAUSGABEN_BEZUEGE);
		return res;
	}

	public double getDifferenz_A1a_F2() {
		double res = ((Antrag)parent()).getFinanzierungsplan().getPersonalausgaben_S4_4() 
		- getAusgabenFromYearAndCategory(1, PERSONALAUSGABEN_SOZIALABGABEN);
		return res;
	}

	public double getDifferenz_A1a_F3() {
		double res = ((Antrag)parent()).getFinanzierungsplan().getPersonalausgaben_S4_6() 
       				 - getAusgabenFromYearAndCategory(1, PERSONALAUSGABEN_REISEKOSTEN);
		return res;
	}

	public double getDifferenz_A1a_6() {
        // Personnel total of the plan (S4_8) against the years' personnel AnlageGesamtKosten,
        // using the calculator.
        return calculator.subtract(true, ((Antrag)parent()).getFinanzierungsplan().getPersonalausgaben_S4_8(), getAusgabenFromYearAndCategory(1, PERSONALAUSGABEN_ANLAGEGESAMTKOSTEN));
	}

	public double getDifferenz_A1a_F4() {
		// The A1a Zubehör differences use the even plan columns S4_10 to S4_26, where A1b uses the
		// odd ones.
		double res = ((Antrag)parent()).getFinanzierungsplan().getFremdleistung_S4_10() 
						- getAusgabenFromYearAndCategory(1, ZUBEHOER_FREMDLEISTUNGEN);
		return res;
	}

	public double getDifferenz_A1a_F5() {
		double res = ((Antrag)parent()).getFinanzierungsplan().getFremdleistung_S4_12() 
				- getAusgabenFromYearAndCategory(1, ZUBEHOER_VERBRAUCHSMATERIAL);
		return res;
	}

	public double getDifferenz_A1a_F6() {
		double res = ((Antrag)parent()).getFinanzierungsplan().getFremdleistung_S4_14() 
		- getAusgabenFromYearAndCategory(1, ZUBEHOER_AUSSTATTUNGMIETE);
		return res;
	}

	public double getDifferenz_A1a_F7() {
		double res = ((Antrag)parent()).getFinanzierungsplan().getFremdleistung_S4_16() 
		- getAusgabenFromYearAndCategory(1, ZUBEHOER_AUSTATTUNGABSCHREIBUNG);
		return res;
	}

	public double getDifferenz_A1a_F8() {
		double res = ((Antrag)parent()).getFinanzierungsplan().getFremdleistung_S4_18() 
		- getAusgabenFromYearAndCategory(1, ZUBEHOER_AUSGABENLIZENZEN);
		return res;
	}

	public double getDifferenz_A1a_F9() {
		double res = ((Antrag)parent()).getFinanzierungsplan().getFremdleistung_S4_20()
		- getAusgabenFromYearAndCategory(1, ZUBEHOER_AUSGABENTEILNEHMERGEWINNUNG);
		return res;
	}

	public double getDifferenz_A1a_F10() {
		double res = ((Antrag)parent()).getFinanzierungsplan().getFremdleistung_S4_22() 
		- getAusgabenFromYearAndCategory(1, ZUBEHOER_AUSGABENVERSICHERUNG);
		return res;
	}

	public double getDifferenz_A1a_F11() {
		double res = ((Antrag)parent()).getFinanzierungsplan().getFremdleistung_S4_24() 
		- getAusgabenFromYearAndCategory(1, ZUBEHOER_AUSGABENSONSTIGES);
		return res;
	}

	public double getDifferenz_A1a_F12() {
		double res = ((Antrag)parent()).getFinanzierungsplan().getFremdleistung_S4_26() 
		- getAusgabenFromYearAndCategory(1, ZUBEHOER_MIETESCHULUNGSRAEUME);
		return res;
	}

	public double getDifferenzEfre() {
		// Uses the plan's total EFRE amount (getEfreGesamt), while getDifferenzEfreZw uses the
		// zuwendungsfähig one.
		double res = ((Antrag)parent()).getFinanzierungsplan().getEfreGesamt()
						- getAusgabenFromYearAndCategory(1, ZUBEHOER_EFREBESTANDTEILE);
		return res;
		
	}

	public double getDifferenz_A1a_7() {
        return calculator.subtract(true, ((Antrag)parent()).getFinanzierungsplan().getFremdleistung_S4_28(), getAusgabenFromYearAndCategory(1, ZUBEHOER_ANLAGEGESAMTKOSTEN));
	}
	
	public double getDifferenz_A1a_F13() {
		double res = ((Antrag)parent()).getFinanzierungsplan().getVerwaltung_S4_30() 
		- getAusgabenFromYearAndCategory(1, VERWALTUNGSKOSTEN_PERSONAL);
		return res;
	}
	
	public double getDifferenz_A1a_F14() {
		double res = ((Antrag)parent()).getFinanzierungsplan().getVerwaltung_S4_32() 
		- getAusgabenFromYearAndCategory(1, VERWALTUNGSKOSTEN_REISEKOSTEN);
		return res;
	}

	public double getDifferenz_A1a_F15() {
		double res = ((Antrag)parent()).getFinanzierungsplan().getVerwaltung_S4_34() 
		- getAusgabenFromYearAndCategory(1, VERWALTUNGSKOSTEN_SACHKOSTEN);
		return res;
	}
	
	//VKPS
	public double getDifferenz_VerwaltungsKostenPauschaleGesamt() {
		// This one and the next subtract the same yearly Verwaltungskostenpauschale sum. This one
		// uses the plan's total pauschale, the next the zuwendungsfähig one.
		double res = ((Antrag)parent()).getFinanzierungsplan().getVerwaltungskostenpauschaleGesamt()
				- getAusgabenFromYearAndCategory(1, VERWALTUNGSKOSTEN_VERWALTUNGSKOSTNPAUSCHALE);
		return res;
		
	}
	
	public double getDifferenz_VerwaltungsKostenPauschaleZwFaehig() {
		double res = ((Antrag)parent()).getFinanzierungsplan().getVerwaltungskostenpauschaleZwFaehig()
				- getAusgabenFromYearAndCategory(1, VERWALTUNGSKOSTEN_VERWALTUNGSKOSTNPAUSCHALE);
		return res;
		
	}
	
	public double getDifferenz_A1a_8() {
		// Verwaltung total of the plan (S4_36) minus the years' AnlageVerwaltungsKosten.
		double res = ((Antrag)parent()).getFinanzierungsplan().getVerwaltung_S4_36() 
				- getAusgabenFromYearAndCategory(1, VERWALTUNGSKOSTEN_ANLAGEVERWALTUNGSKOSTEN);
		return res;
	}
	
	public double getDifferenz_A1a_10() {
	       // Sum of the personnel, Zubehör and Verwaltung differences. The first two are computed
	       // inline, the same as getDifferenz_A1a_6 and _7; the third comes from
	       // getDifferenz_A1a_8.
	       return calculator.sum(true, 
	    		   calculator.subtract(false, ((Antrag)parent()).getFinanzierungsplan().getPersonalausgaben_S4_8(), getAusgabenFromYearAndCategory(1, PERSONALAUSGABEN_ANLAGEGESAMTKOSTEN)),
	    		   calculator.subtract(true, ((Antrag)parent()).getFinanzierungsplan().getFremdleistung_S4_28(), getAusgabenFromYearAndCategory(1, ZUBEHOER_ANLAGEGESAMTKOSTEN)),
	    		   getDifferenz_A1a_8());
	}
	
	public double getDifferenz_A1a_11() {
		// Project Umsatzsteuer of the plan (getUSteuerProjekt) minus the tax booked in years 1
		// onward.
		double res = calculator.subtract(true, ((Antrag)parent()).getFinanzierungsplan().getUSteuerProjekt(), getAusgabenFromYearAndCategory(1, USTEUER));
		return res;
	}
	
	/**
	 * Builds the same three block differences as getDifferenz_A1a_10 from local values and adds
	 * the tax difference, giving the project expense difference including Umsatzsteuer.
	 */
	public double getDifferenz_A1a_12() {
		Antrag antrag = (Antrag)this.parent;
		Finanzierungsplan fplan = antrag.getFinanzierungsplan();
		
		double persAusgGesamt = getAusgabenFromYearAndCategory(1, PERSONALAUSGABEN_ANLAGEGESAMTKOSTEN);
		double zubehoerGesamt = getAusgabenFromYearAndCategory(1, ZUBEHOER_ANLAGEGESAMTKOSTEN);
		double umsatzsteuer = getAusgabenFromYearAndCategory(1, USTEUER);
		
		double planPersonal = fplan.getPersonalausgaben_S4_8();
		double planFremdleistung = fplan.getFremdleistung_S4_28();
		double planUSt = fplan.getUSteuerProjekt();
		
		return calculator.sum(true, calculator.sum(false, calculator.subtract(false, planPersonal, persAusgGesamt), 
		                                     calculator.subtract(false, planFremdleistung, zubehoerGesamt), 
		                                     getDifferenz_A1a_8()),
		                      calculator.subtract(false, planUSt, umsatzsteuer));
		
	}
	
	public double getDifferenz_A1a_F18() {
		// The participant differences use the plan columns S4_51_52, S4_53_54, S4_55, S4_57 and
		// S4_59.
		double res = ((Antrag)parent()).getFinanzierungsplan().getTeilnehmer_S4_51_52() 
		- getAusgabenFromYearAndCategory(1, TEILNEHMERLEISTUNGEN_UHG);
		return res;
	}
	
	public double getDifferenz_A1a_F19() {
		double res = ((Antrag)parent()).getFinanzierungsplan().getTeilnehmer_S4_53_54()
		- getAusgabenFromYearAndCategory(1, TEILNEHMERLEISTUNGEN_SVABGABEN);
		return res;
	}
	
	public double getDifferenz_A1a_F20() {
		double res = ((Antrag)parent()).getFinanzierungsplan().getTeilnehmer_S4_55() 
		- getAusgabenFromYearAndCategory(1, TEILNEHMERLEISTUNGEN_FAHRTKOSTENTAEGLICH);
		return res;
	}
	
	public double getDifferenz_A1a_F21() {
		double res = ((Antrag)parent()).getFinanzierungsplan().getTeilnehmer_S4_57() 
		- getAusgabenFromYearAndCategory(1, TEILNEHMERLEISTUNGEN_FAHRTKOSTENLEHRGANG);
		return res;
	}
	
	public double getDifferenz_A1a_F22() {
		double res = ((Antrag)parent()).getFinanzierungsplan().getTeilnehmer_S4_59() 
		- getAusgabenFromYearAndCategory(1, TEILNEHMERLEISTUNGEN_KINDERBETREUUNG);
		return res;
	}
	
	public double getDifferenz_A1a_13() {
		double res = ((Antrag)parent()).getFinanzierungsplan().getSummeTeilnehmer_S4_61() 
		 - getAusgabenFromYearAndCategory(1, TEILNEHMERLEISTUNGEN_ANLAGETEILNEHMERKOSTEN);
		return res;
	}

	public double getDifferenz_A1a_14() {
		// Project difference including tax plus participant difference, the A1a counterpart of the
		// overall difference getDifferenz_A1b_14.
		double summeTraegerSeitigeProjektAusgaben = getDifferenz_A1a_12();
		double sum4 = getDifferenz_A1a_13();
		return summeTraegerSeitigeProjektAusgaben + sum4;
	}
	
	//
	// A1c Summen
	//
	
	public double getSumme_A1c_2() {
		// The A1c sums pass the zuwendungsfähig plan columns through unchanged. The composite sums
		// below add them up by block.
		return ((Antrag)parent()).getFinanzierungsplan().getPersonalausgaben_S4_3();
	}

	public double getSumme_A1c_3() {
		return ((Antrag)parent()).getFinanzierungsplan().getPersonalausgaben_S4_5();
	}

	public double getSumme_A1c_4() {
		return ((Antrag)parent()).getFinanzierungsplan().getPersonalausgaben_S4_7();
	}

	public double getSumme_A1c_9() {
		// Personnel block: rows 2, 3 and 4.
		return getSumme_A1c_2() + getSumme_A1c_3() + getSumme_A1c_4();
	}

	public double getSumme_A1c_10() {
		return ((Antrag)parent()).getFinanzierungsplan().getFremdleistung_S4_11();
	}

	public double getSumme_A1c_11() {
		return ((Antrag)parent()).getFinanzierungsplan().getFremdleistung_S4_13();
	}

	public double getSumme_A1c_12() {
		return ((Antrag)parent()).getFinanzierungsplan().getFremdleistung_S4_15();
	}

	public double getSumme_A1c_13() {
		return ((Antrag)parent()).getFinanzierungsplan().getFremdleistung_S4_17();
	}

	public double getSumme_A1c_14() {
		return ((Antrag)parent()).getFinanzierungsplan().getFremdleistung_S4_19();
	}

	public double getSumme_A1c_15() {
		return ((Antrag)parent()).getFinanzierungsplan().getFremdleistung_S4_21();
	}

	public double getSumme_A1c_16() {
		return ((Antrag)parent()).getFinanzierungsplan().getFremdleistung_S4_23();
	}

	public double getSumme_A1c_17() {
		return ((Antrag)parent()).getFinanzierungsplan().getFremdleistung_S4_25();
	}

	public double getSumme_A1c_18() {
		return ((Antrag)parent()).getFinanzierungsplan().getFremdleistung_S4_27();
	}

	public double getSummeA1cEfre() {
		return ((Antrag)parent()).getFinanzierungsplan().getEfreZwFaehig();
	}

	public double getSumme_A1c_23() {
		// Zubehör block: rows 10 to 18 plus the zuwendungsfähig EFRE amount.
		return getSumme_A1c_10() + getSumme_A1c_11() + getSumme_A1c_12() + getSumme_A1c_13() + getSumme_A1c_14()
				+ getSumme_A1c_15() + getSumme_A1c_16() + getSumme_A1c_17() + getSumme_A1c_18() + getSummeA1cEfre();
	}
	
	public double getSumme_A1c_24() {
		return ((Antrag)parent()).getFinanzierungsplan().getVerwaltung_S4_31();
	}

	public double getSumme_A1c_25() {
		return ((Antrag)parent()).getFinanzierungsplan().getVerwaltung_S4_33();
	}

	public double getSumme_A1c_26() {
		return ((Antrag)parent()).getFinanzierungsplan().getVerwaltung_S4_35();
	}

	//VKPS
	public double getSumme_VerwaltungskostenpauschaleZwFaehig() {
		return ((Antrag)parent()).getFinanzierungsplan().getVerwaltungskostenpauschaleZwFaehig();
	}
	
	public double getDifferenz_VerwaltungskostenpauschaleZwFaehig1c() {
		// Zuwendungsfähig Verwaltungskostenpauschale minus the pauschale held by kofi1, kofi2 and
		// kofi3. Reading the sources creates them if missing.
		return getSumme_VerwaltungskostenpauschaleZwFaehig() - getAusgabenQuelle2().getVerwaltungskostenpauschale()
													  - getAusgabenQuelle3().getVerwaltungskostenpauschale()
													  - getAusgabenQuelle4().getVerwaltungskostenpauschale();
	}
	
	public double getSumme_A1c_31() {
		// Verwaltung block: rows 24 to 26 plus the zuwendungsfähig pauschale.
		return getSumme_A1c_24() + getSumme_A1c_25() + getSumme_A1c_26() + getSumme_VerwaltungskostenpauschaleZwFaehig();
	}	
	
	public double getSumme_A1c_43() {
		// Personnel, Zubehör and Verwaltung blocks together.
		return getSumme_A1c_9() + getSumme_A1c_23() + getSumme_A1c_31();
	}
	
	public double getSumme_A1c_49() {
		double res = 0;
			// getDifferenz_A1c_45 already subtracts these three source taxes from the plan's
			// zuwendungsfähig Umsatzsteuer, so adding them back gives that plan value again, apart
			// from floating-point rounding.
			res = getDifferenz_A1c_45() + getAusgabenQuelle2().getUSteuer() 
									    + getAusgabenQuelle3().getUSteuer() 
									    + getAusgabenQuelle4().getUSteuer();
		return res;
	}

	public double getSumme_A1c_54() {
		// Expenses plus tax. getDifferenz_A1b_12 compares this with the years' Projektausgaben.
		return getSumme_A1c_49() + getSumme_A1c_43();
	}

	public double getSumme_A1c_55() {
		return ((Antrag)parent()).getFinanzierungsplan().getTeilnehmer_S4_51_52();
    }

	public double getSumme_A1c_56() {
		return ((Antrag)parent()).getFinanzierungsplan().getTeilnehmer_S4_53_54();
    }

	public double getSumme_A1c_57() {
		// Reads S4_56, while getDifferenz_A1a_F20 reads S4_55 for the same row. The next two sums
		// use S4_58 and S4_60 in the same way.
		return ((Antrag)parent()).getFinanzierungsplan().getTeilnehmer_S4_56();
    }

	public double getSumme_A1c_58() {
		return ((Antrag)parent()).getFinanzierungsplan().getTeilnehmer_S4_58();
    }

	public double getSumme_A1c_59() {
		return ((Antrag)parent()).getFinanzierungsplan().getTeilnehmer_S4_60();
    }
	
	public double getSumme_A1c_64() {
		// Participant rows 55 to 59 together.
		return getSumme_A1c_55() + getSumme_A1c_56() + getSumme_A1c_57() + getSumme_A1c_58() + getSumme_A1c_59();
	}

	public double getSumme_A1c_69() {
		// Participants plus expenses plus tax; getDifferenz_A1b_14 compares this with the years'
		// GesamtSumme.
		return getSumme_A1c_64() + getSumme_A1c_54();
	}
	
	//
	// A1c Differenzen
	//
	
	public double getDifferenz_A1c_F1()
	{
		// Amount of a zuwendungsfähig row not yet assigned to any co-financing source. Example:
		// Summe_A1c_2 = 9000 with kofi1 2000, kofi2 3000 and kofi3 1000 gives 3000. The years are
		// not involved. Each source is created if missing.
		return getSumme_A1c_2() - (getAusgabenQuelle2().getPersonalausgaben().getBezuege()
								 + getAusgabenQuelle3().getPersonalausgaben().getBezuege()
								 + getAusgabenQuelle4().getPersonalausgaben().getBezuege());
	}
	
	public double getDifferenz_A1c_F2()
	{
		return getSumme_A1c_3() - (getAusgabenQuelle2().getPersonalausgaben().getSozialabgaben()
								 + getAusgabenQuelle3().getPersonalausgaben().getSozialabgaben()
								 + getAusgabenQuelle4().getPersonalausgaben().getSozialabgaben());
	}
	
	public double getDifferenz_A1c_F3()
	{
		return getSumme_A1c_4() -  (getAusgabenQuelle2().getPersonalausgaben().getReisekosten()
								  + getAusgabenQuelle3().getPersonalausgaben().getReisekosten()
								  + getAusgabenQuelle4().getPersonalausgaben().getReisekosten());
	}
	
	public double getDifferenz_A1c_5()
	{
	    // Personnel block against the sources' AnlageGesamtKosten; getPercentCalculated_1c adds
	    // this to the Zubehör difference.
	    return getSumme_A1c_9() -  (getAusgabenQuelle2().getPersonalausgaben().getAnlageGesamtKosten()
	    			            + getAusgabenQuelle3().getPersonalausgaben().getAnlageGesamtKosten()
	    			            + getAusgabenQuelle4().getPersonalausgaben().getAnlageGesamtKosten());
    }
	
	public double getDifferenz_A1c_F4()
	{
        return getSumme_A1c_10() - (getAusgabenQuelle2().getZubehoer().getFremdleistungen()
							      + getAusgabenQuelle3().getZubehoer().getFremdleistungen()
				                  + getAusgabenQuelle4().getZubehoer().getFremdleistungen());
	}
	
	public double getDifferenz_A1c_F5()
	{
        return getSumme_A1c_11()-  (getAusgabenQuelle2().getZubehoer().getVerbrauchsmaterial()
				                  + getAusgabenQuelle3().getZubehoer().getVerbrauchsmaterial()
				                  + getAusgabenQuelle4().getZubehoer().getVerbrauchsmaterial());
	}
	
	public double getDifferenz_A1c_F6()
	{
        return getSumme_A1c_12() -  (getAusgabenQuelle2().getZubehoer().getAusstattungMiete()
	                               + getAusgabenQuelle3().getZubehoer().getAusstattungMiete()
	                               + getAusgabenQuelle4().getZubehoer().getAusstattungMiete());
	}
	
	public double getDifferenz_A1c_F7()
	{
        return getSumme_A1c_13() -  ( getAusgabenQuelle2().getZubehoer().getAustattungAbschreibung()
						            + getAusgabenQuelle3().getZubehoer().getAustattungAbschreibung()
				                    + getAusgabenQuelle4().getZubehoer().getAustattungAbschreibung());
	}
	
	public double getDifferenz_A1c_F8()
	{
	    return getSumme_A1c_14() -  (getAusgabenQuelle2().getZubehoer().getAusgabenLizenzen()
		 	                       + getAusgabenQuelle3().getZubehoer().getAusgabenLizenzen()
		 	                       + getAusgabenQuelle4().getZubehoer().getAusgabenLizenzen());
	}
	
	public double getDifferenz_A1c_F9()
	{
        return getSumme_A1c_15() -  (getAusgabenQuelle2().getZubehoer().getAusgabenTeilnehmergewinnung()
 	                               + getAusgabenQuelle3().getZubehoer().getAusgabenTeilnehmergewinnung()
 	                               + getAusgabenQuelle4().getZubehoer().getAusgabenTeilnehmergewinnung());
   	}
	
	public double getDifferenz_A1c_F10()
	{
        return getSumme_A1c_16() -  (getAusgabenQuelle2().getZubehoer().getAusgabenVersicherung()
 	                               + getAusgabenQuelle3().getZubehoer().getAusgabenVersicherung()
 	                               + getAusgabenQuelle4().getZubehoer().getAusgabenVersicherung());
	}
	
	public double getDifferenz_A1c_F11()
	{
        return getSumme_A1c_17() -  (getAusgabenQuelle2().getZubehoer().getAusgabenSonstiges()
	       	                       + getAusgabenQuelle3().getZubehoer().getAusgabenSonstiges()
	       	                       + getAusgabenQuelle4().getZubehoer().getAusgabenSonstiges());
	}
	
	public double getDifferenz_A1c_F12()
	{
        return getSumme_A1c_18() -  (getAusgabenQuelle2().getZubehoer().getMieteSchulungsraeume()
	       	                       + getAusgabenQuelle3().getZubehoer().getMieteSchulungsraeume()
	       	                       + getAusgabenQuelle4().getZubehoer().getMieteSchulungsraeume());
	}
	
	public double getDifferenz_A1c_Efre()
	{
        return getSummeA1cEfre() -  (getAusgabenQuelle2().getZubehoer().getEfreBestandteile()
	                               + getAusgabenQuelle3().getZubehoer().getEfreBestandteile()
	                               + getAusgabenQuelle4().getZubehoer().getEfreBestandteile());
	}
	
	public double getDifferenz_A1c_19()
	{
		// Zubehör block, EFRE included, against the sources' Zubehör AnlageGesamtKosten.
		return getSumme_A1c_23() - (getAusgabenQuelle2().getZubehoer().getAnlageGesamtKosten()
				                  + getAusgabenQuelle3().getZubehoer().getAnlageGesamtKosten()
				                  + getAusgabenQuelle4().getZubehoer().getAnlageGesamtKosten());
	}
	
	public double getDifferenz_A1c_F13()
	{
		return getSumme_A1c_24() - (getAusgabenQuelle2().getVerwaltungskosten().getPersonal()
								  + getAusgabenQuelle3().getVerwaltungskosten().getPersonal()
								  + getAusgabenQuelle4().getVerwaltungskosten().getPersonal());
	}
	
	public double getDifferenz_A1c_F14()
	{
		return getSumme_A1c_25() - (getAusgabenQuelle2().getVerwaltungskosten().getReisekosten()
								  + getAusgabenQuelle3().getVerwaltungskosten().getReisekosten()
								  + getAusgabenQuelle4().getVerwaltungskosten().getReisekosten());
	}
	
	public double getDifferenz_A1c_F15()
	{
		return getSumme_A1c_26() - (getAusgabenQuelle2().getVerwaltungskosten().getSachkosten()
				                  + getAusgabenQuelle3().getVerwaltungskosten().getSachkosten()
				                  + getAusgabenQuelle4().getVerwaltungskosten().getSachkosten());
	}

	//VKPS
	public double getDifferenz_A1c_27()
	{
		// Summe_A1c_31 includes the pauschale, so the sources' AnlageVerwaltungsKosten are
		// compared against Verwaltung plus pauschale.
		return getSumme_A1c_31() - (getAusgabenQuelle2().getVerwaltungskosten().getAnlageVerwaltungsKosten()
				                  + getAusgabenQuelle3().getVerwaltungskosten().getAnlageVerwaltungsKosten()
								  + getAusgabenQuelle4().getVerwaltungskosten().getAnlageVerwaltungsKosten());
	}

	public double getDifferenz_A1c_39()
	{
	    // Expense total against the sources' GesamtAusgaben.
	    return getSumme_A1c_43() - (getAusgabenQuelle2().getGesamtAusgaben()
                                  + getAusgabenQuelle3().getGesamtAusgaben()
                                  + getAusgabenQuelle4().getGesamtAusgaben());
	}
	
	public double getDifferenz_A1c_45() {
		// Zuwendungsfähig Umsatzsteuer not yet spread over the three sources.
		double res = ((Antrag)parent()).getFinanzierungsplan().getUmsatzSteuerZwFaehig()
		             - getAusgabenQuelle2().getUSteuer() - getAusgabenQuelle3().getUSteuer() - getAusgabenQuelle4().getUSteuer();
		return res;
	}

	public double getDifferenz_A1c_50()
	{
		// Open expenses plus open tax.
		return getDifferenz_A1c_39() + getDifferenz_A1c_45();
	}
	
	public double getDifferenz_A1c_F18()
	{
		return getSumme_A1c_55() - (getAusgabenQuelle2().getTeilnehmerLeistungen().getUhg()
								  + getAusgabenQuelle3().getTeilnehmerLeistungen().getUhg()
								  + getAusgabenQuelle4().getTeilnehmerLeistungen().getUhg());
	}

	public double getDifferenz_A1c_F19()
	{
		return getSumme_A1c_56() - (getAusgabenQuelle2().getTeilnehmerLeistungen().getSvAbgaben()
				                  + getAusgabenQuelle3().getTeilnehmerLeistungen().getSvAbgaben()
				                  + getAusgabenQuelle4().getTeilnehmerLeistungen().getSvAbgaben());
	}

	public double getDifferenz_A1c_F20()
	{
		return getSumme_A1c_57() - (getAusgabenQuelle2().getTeilnehmerLeistungen().getFahrtkostenTaeglich()
                                  + getAusgabenQuelle3().getTeilnehmerLeistungen().getFahrtkostenTaeglich()
                                  + getAusgabenQuelle4().getTeilnehmerLeistungen().getFahrtkostenTaeglich());
	}

	public double getDifferenz_A1c_F21()
	{
		return getSumme_A1c_58() - (getAusgabenQuelle2().getTeilnehmerLeistungen().getFahrtkostenLehrgang()
				                  + getAusgabenQuelle3().getTeilnehmerLeistungen().getFahrtkostenLehrgang()
				                  + getAusgabenQuelle4().getTeilnehmerLeistungen().getFahrtkostenLehrgang());
	}

	public double getDifferenz_A1c_F22()
	{
		return getSumme_A1c_59() - (getAusgabenQuelle2().getTeilnehmerLeistungen().getKinderbetreuung()
				                  + getAusgabenQuelle3().getTeilnehmerLeistungen().getKinderbetreuung()
				                  + getAusgabenQuelle4().getTeilnehmerLeistungen().getKinderbetreuung());
	}

	public double getDifferenz_A1c_60()
	{
	    // Participant total against the sources' AnlageTeilnehmerKosten.
	    return getSumme_A1c_64() - (getAusgabenQuelle2().getTeilnehmerLeistungen().getAnlageTeilnehmerKosten()
                                  + getAusgabenQuelle3().getTeilnehmerLeistungen().getAnlageTeilnehmerKosten()
                                  + getAusgabenQuelle4().getTeilnehmerLeistungen().getAnlageTeilnehmerKosten());
	}

	public double getDifferenz_A1c_65()
	{
		// Overall open amount across participants, expenses and tax.
		return getDifferenz_A1c_60() + getDifferenz_A1c_50();
	}
	
	//
	// percent calculated
	//

	public double getPercentCalculated_1a() {
		// Stores the base before dividing; getPercentTo100 reads it from the field. Example: base
		// 200000 and getDifferenz_A1a_14 of 50000 give 25.
		_percent_base_value = ((Antrag)parent()).getFinanzierungsplan().getSummeGesamt_S4_63();
		return getPercentTo100(getDifferenz_A1a_14());
	}

	public double getPercentCalculated_1b() {
		// Same as 1a, with base S4_64_S5_14 and the A1b overall difference.
		_percent_base_value = ((Antrag)parent()).getFinanzierungsplan().getSummeGesamt_S4_64_S5_14();
		return getPercentTo100(getDifferenz_A1b_14());
	}

	public double getPercentCalculated_1c() {
		// The base covers only the personnel and Zubehör blocks, and so does the value
		// (differences 5 and 19). The _2c to _4c methods compare the same two blocks of each
		// source.
		_percent_base_value = getSumme_A1c_9() + getSumme_A1c_23();
		double result = getPercentTo100(getDifferenz_A1c_5() + getDifferenz_A1c_19());
		return result;
	}
	
	public double getPercentCalculated_(int index) {
		// Does not set the base, so it divides the year's GesamtSumme by whichever base 1a, 1b or
		// 1c stored last.
		return getPercentTo100(getAusgaben(index).getGesamtSumme());
	}

	public double getPercentCalculated_2c() {
		Ausgaben ausg = getAusgabenQuelle2();
		// Also relies on an earlier base. After getPercentCalculated_1c this gives kofi1's share
		// of the zuwendungsfähig personnel and Zubehör blocks.
		double result = getPercentTo100(ausg.getPersonalausgaben().getAnlageGesamtKosten() + ausg.getZubehoer().getAnlageGesamtKosten());
		return result;
	}
	
	public double getPercentCalculated_3c() {
		Ausgaben ausg = getAusgabenQuelle3();
		double result = getPercentTo100(ausg.getPersonalausgaben().getAnlageGesamtKosten() + ausg.getZubehoer().getAnlageGesamtKosten());
		return result;
	}
	
	public double getPercentCalculated_4c() {
		Ausgaben ausg = getAusgabenQuelle4();
		double result = getPercentTo100(ausg.getPersonalausgaben().getAnlageGesamtKosten() + ausg.getZubehoer().getAnlageGesamtKosten());
		return result;
	}

	
	//
	// percent given
	//
	
	public double getPercentGiven_2_1c() {
		return percentGiven_2_1c;
	}

	public double getPercentGiven_3_1c() {
		return percentGiven_3_1c;
	}

	public double getPercentGiven_4_1c() {
		return percentGiven_4_1c;
	}

	public void setPercentGiven_4_1c(double percent) {
		percentGiven_4_1c = percent;
	}
	
	public void setPercentGiven_3_1c(double percent) {
		percentGiven_3_1c = percent;
	}

	public void setPercentGiven_2_1c(double percent) {
    	percentGiven_2_1c = percent;
	}

	
	public void percentGivenAction(int value) 
	{
		// Stops at the first index with no Zuwendungsjahr instead of using getCountOfYears as the
		// other loops do. Starts at 1, so year 0 is never distributed.
		for (int index = 1; ((Antrag)parent()).getZuwendungsJahr(index) != null; index++)
		{
			// Value 1 spreads the total plan columns and value 2 the zuwendungsfähig ones. Any
			// other value goes through the loop without changing anything.
			switch (value) {
				case 1: // Anlage 1a
					getPercentGiven_A1a(index);
					break;
				case 2: // Anlage 1b
					getPercentGiven_A1b(index);
					break;
			}
		}
	}
	
	// distributes the Finanzierungsplan amounts to the given year by its percentage
	public void getPercentGiven_A1a(int index) {
		
		Finanzierungsplan fplan = ((Antrag)parent()).getFinanzierungsplan();

		// Despite the name, it writes: every category of this year is overwritten with a plan
		// amount scaled by the year's own percentGiven.
		Ausgaben ausg = getAusgaben(index);
		
		Personalausgaben ppers = ausg.getPersonalausgaben();
		Zubehoer zub = ausg.getZubehoer();
		Verwaltungskosten verw = ausg.getVerwaltungskosten();
		TeilnehmerLeistungen tlnr = ausg.getTeilnehmerLeistungen();
		
		// Example: plan Bezüge 12000 and percentGiven 25 give 12000 × 25 / 100 = 3000. The
		// pauschale and the AnlageGesamtKosten fields are not set here.
		ppers.setBezuege(getPercent(fplan.getPersonalausgaben_S4_2(), index));
		ppers.setSozialabgaben(getPercent(fplan.getPersonalausgaben_S4_4(), index));
		ppers.setReisekosten(getPercent(fplan.getPersonalausgaben_S4_6(), index));
		zub.setFremdleistungen(getPercent(fplan.getFremdleistung_S4_10(), index));
		zub.setVerbrauchsmaterial(getPercent(fplan.getFremdleistung_S4_12(), index));	
		zub.setAusstattungMiete(getPercent(fplan.getFremdleistung_S4_14(), index));
		zub.setAustattungAbschreibung(getPercent(fplan.getFremdleistung_S4_16(), index));
		zub.setAusgabenLizenzen(getPercent(fplan.getFremdleistung_S4_18(), index));
		zub.setAusgabenTeilnehmergewinnung(getPercent(fplan.getFremdleistung_S4_20(), index));
		zub.setAusgabenVersicherung(getPercent(fplan.getFremdleistung_S4_22(), index));
		zub.setAusgabenSonstiges(getPercent(fplan.getFremdleistung_S4_24(), index));
		zub.setMieteSchulungsraeume(getPercent(fplan.getFremdleistung_S4_26(), index));
		zub.setEfreBestandteile(getPercent(fplan.getEfreGesamt(), index));
		verw.setPersonal(getPercent(fplan.getVerwaltung_S4_30(), index));
		verw.setReisekosten(getPercent(fplan.getVerwaltung_S4_32(), index));
		verw.setSachkosten(getPercent(fplan.getVerwaltung_S4_34(), index));
		// Uses the project tax of the plan (getUSteuerProjekt), matching the A1a comparison in
		// getDifferenz_A1a_11.
		ausg.setUSteuer(getPercent(fplan.getUSteuerProjekt(), index));
		tlnr.setUhg(getPercent(fplan.getTeilnehmer_S4_51_52(), index));
		tlnr.setSvAbgaben(getPercent(fplan.getTeilnehmer_S4_53_54(), index));
		tlnr.setFahrtkostenTaeglich(getPercent(fplan.getTeilnehmer_S4_55(), index));
		tlnr.setFahrtkostenLehrgang(getPercent(fplan.getTeilnehmer_S4_57(), index));
		tlnr.setKinderbetreuung(getPercent(fplan.getTeilnehmer_S4_59(), index));
	}
	
	// distributes the zuwendungsfaehig amounts to the given year by its percentage
	public void getPercentGiven_A1b(int index) {
		
		// Mirrors getPercentGiven_A1a, but with the zuwendungsfähig columns, EfreZwFaehig and
		// UmsatzSteuerZwFaehig, so each year matches what the A1b differences compare.
		Ausgaben ausg = getAusgaben(index);
		Finanzierungsplan fplan = ((Antrag)parent()).getFinanzierungsplan();

		Personalausgaben ppers = ausg.getPersonalausgaben();
		Zubehoer zub = ausg.getZubehoer();
		Verwaltungskosten verw = ausg.getVerwaltungskosten();
		TeilnehmerLeistungen tlnr = ausg.getTeilnehmerLeistungen();

		ppers.setBezuege(getPercent(fplan.getPersonalausgaben_S4_3(), index));
		ppers.setSozialabgaben(getPercent(fplan.getPersonalausgaben_S4_5(), index));
		ppers.setReisekosten(getPercent(fplan.getPersonalausgaben_S4_7(), index));
		zub.setFremdleistungen(getPercent(fplan.getFremdleistung_S4_11(), index));
		zub.setVerbrauchsmaterial(getPercent(fplan.getFremdleistung_S4_13(), index));	
		zub.setAusstattungMiete(getPercent(fplan.getFremdleistung_S4_15(), index));
		zub.setAustattungAbschreibung(getPercent(fplan.getFremdleistung_S4_17(), index));
		zub.setAusgabenLizenzen(getPercent(fplan.getFremdleistung_S4_19(), index));
		zub.setAusgabenTeilnehmergewinnung(getPercent(fplan.getFremdleistung_S4_21(), index));
		zub.setAusgabenVersicherung(getPercent(fplan.getFremdleistung_S4_23(), index));
		zub.setAusgabenSonstiges(getPercent(fplan.getFremdleistung_S4_25(), index));
		zub.setMieteSchulungsraeume(getPercent(fplan.getFremdleistung_S4_27(), index));
		zub.setEfreBestandteile(getPercent(fplan.getEfreZwFaehig(), index));
		verw.setPersonal(getPercent(fplan.getVerwaltung_S4_31(), index));
		verw.setReisekosten(getPercent(fplan.getVerwaltung_S4_33(), index));
		verw.setSachkosten(getPercent(fplan.getVerwaltung_S4_35(), index));
		ausg.setUSteuer(getPercent(fplan.getUmsatzSteuerZwFaehig(), index));
		// The UHG and SV-Abgaben rows use the same columns in A1a and A1b. Only the travel and
		// childcare rows switch to S4_56, S4_58 and S4_60.
		tlnr.setUhg(getPercent(fplan.getTeilnehmer_S4_51_52(), index));
		tlnr.setSvAbgaben(getPercent(fplan.getTeilnehmer_S4_53_54(), index));
		tlnr.setFahrtkostenTaeglich(getPercent(fplan.getTeilnehmer_S4_56(), index));
		tlnr.setFahrtkostenLehrgang(getPercent(fplan.getTeilnehmer_S4_58(), index));
		tlnr.setKinderbetreuung(getPercent(fplan.getTeilnehmer_S4_60(), index));
	}
	
	// distributes the zuwendungsfaehig amounts to the co-financing source 1..3 by its percentage
	public void getPercentGiven_A1c(int index) {
		
		Ausgaben ausg;

		// Index 1, 2 and 3 choose kofi1, kofi2 and kofi3. Any other index chooses the year 0
		// entry, and because getPercent_A1c returns 0 for such an index, every field set below on
		// year 0 becomes 0.
		switch (index) {
		case 1:
			ausg = getAusgabenQuelle2();
			break;
		case 2:
			ausg = getAusgabenQuelle3();
			break;
		case 3:
			ausg = getAusgabenQuelle4();
			break;
		default:
			ausg = getAusgaben(0);
		}

		Finanzierungsplan fplan = ((Antrag)parent()).getFinanzierungsplan();

		Personalausgaben ppers = ausg.getPersonalausgaben();
		Zubehoer zub = ausg.getZubehoer();
		Verwaltungskosten verw = ausg.getVerwaltungskosten();
		TeilnehmerLeistungen tlnr = ausg.getTeilnehmerLeistungen();

		// Each field becomes calculator.percentage of the zuwendungsfähig plan column at the
		// source's stored percentage, from the percentGiven fields.
		ppers.setBezuege(getPercent_A1c(fplan.getPersonalausgaben_S4_3(), index));
		ppers.setSozialabgaben(getPercent_A1c(fplan.getPersonalausgaben_S4_5(), index));
		ppers.setReisekosten(getPercent_A1c(fplan.getPersonalausgaben_S4_7(), index));
		zub.setFremdleistungen(getPercent_A1c(fplan.getFremdleistung_S4_11(), index));
		zub.setVerbrauchsmaterial(getPercent_A1c(fplan.getFremdleistung_S4_13(), index));	
		zub.setAusstattungMiete(getPercent_A1c(fplan.getFremdleistung_S4_15(), index));
		zub.setAustattungAbschreibung(getPercent_A1c(fplan.getFremdleistung_S4_17(), index));
		zub.setAusgabenLizenzen(getPercent_A1c(fplan.getFremdleistung_S4_19(), index));
		zub.setAusgabenTeilnehmergewinnung(getPercent_A1c(fplan.getFremdleistung_S4_21(), index));
		zub.setAusgabenVersicherung(getPercent_A1c(fplan.getFremdleistung_S4_23(), index));
		zub.setAusgabenSonstiges(getPercent_A1c(fplan.getFremdleistung_S4_25(), index));
		zub.setMieteSchulungsraeume(getPercent_A1c(fplan.getFremdleistung_S4_27(), index));
		zub.setEfreBestandteile(getPercent_A1c(fplan.getEfreZwFaehig(), index));
		verw.setPersonal(getPercent_A1c(fplan.getVerwaltung_S4_31(), index));
		verw.setReisekosten(getPercent_A1c(fplan.getVerwaltung_S4_33(), index));
		verw.setSachkosten(getPercent_A1c(fplan.getVerwaltung_S4_35(), index));
		ausg.setUSteuer(getPercent_A1c(fplan.getUmsatzSteuerZwFaehig(), index));
		tlnr.setUhg(getPercent_A1c(fplan.getTeilnehmer_S4_51_52(), index));
		tlnr.setSvAbgaben(getPercent_A1c(fplan.getTeilnehmer_S4_53_54(), index));
		tlnr.setFahrtkostenTaeglich(getPercent_A1c(fplan.getTeilnehmer_S4_56(), index));
		tlnr.setFahrtkostenLehrgang(getPercent_A1c(fplan.getTeilnehmer_S4_58(), index));
		tlnr.setKinderbetreuung(getPercent_A1c(fplan.getTeilnehmer_S4_60(), index));
	}
	
	protected double getPercentTo100(double percentValue)
	{
		// A base of 0.0 makes this double division return Infinity, or NaN when the value is also
		// 0.
		return percentValue / _percent_base_value * 100;
	}
	
	private double getPercent(double value, int index)
	{
		// Multiplies before dividing by 100, using the year's percentGiven. Reading it through
		// getAusgaben may create the year's entry.
		value *= getAusgaben(index).getPercentGiven();
		return value / 100;
	}
	
	private double getPercent_A1c(double value, int index) {
		// Picks the stored percentage for kofi1, kofi2 or kofi3 by index; any other index yields
		// 0.
		if (index == 1)
			return calculator.percentage(false, value, getPercentGiven_2_1c());
		else if (index == 2)
			return calculator.percentage(false, value, getPercentGiven_3_1c());
		else if (index == 3)
			return calculator.percentage(false, value, getPercentGiven_4_1c());
		
		return 0;
	}
	
	// sums the given category over all years from index up to the last year
	protected double getAusgabenFromYearAndCategory(int index, String category)
	{
		// The upper bound is getCountOfYears, exclusive, so an index at or past the count returns
		// 0. Every caller here passes 1, which leaves year 0 out of the sum.
		double result = 0;
		Antrag antrag = (Antrag)this.parent;
		int countOfYears = antrag.getCountOfYears();
		for (int i = index; i < countOfYears; i++)
		{
			// Looks each year up through getAusgaben, so summing creates any missing year entries.
			Ausgaben ausg = getAusgaben(i);
			// The equals chain runs once per year. An unknown key logs a warning on every pass and
			// adds nothing.
			if (category.equals(PERSONALAUSGABEN_BEZUEGE))
				result += ausg.getPersonalausgaben().getBezuege();
			else if (category.equals(PERSONALAUSGABEN_SOZIALABGABEN))
				result += ausg.getPersonalausgaben().getSozialabgaben();
			else if (category.equals(PERSONALAUSGABEN_REISEKOSTEN))
				result += ausg.getPersonalausgaben().getReisekosten();
			else if(category.equals(ZUBEHOER_FREMDLEISTUNGEN))
				result += ausg.getZubehoer().getFremdleistungen();
			else if (category.equals(ZUBEHOER_VERBRAUCHSMATERIAL))
				result += ausg.getZubehoer().getVerbrauchsmaterial();
			else if (category.equals(ZUBEHOER_AUSSTATTUNGMIETE))
				result += ausg.getZubehoer().getAusstattungMiete();
			else if (category.equals(ZUBEHOER_AUSTATTUNGABSCHREIBUNG))
				result += ausg.getZubehoer().getAustattungAbschreibung();
			else if (category.equals(ZUBEHOER_AUSGABENLIZENZEN))
				result += ausg.getZubehoer().getAusgabenLizenzen();
			else if (category.equals(ZUBEHOER_AUSGABENTEILNEHMERGEWINNUNG))
				result += ausg.getZubehoer().getAusgabenTeilnehmergewinnung();
			else if (category.equals(ZUBEHOER_AUSGABENVERSICHERUNG))
				result += ausg.getZubehoer().getAusgabenVersicherung();
			else if (category.equals(ZUBEHOER_AUSGABENSONSTIGES))
				result += ausg.getZubehoer().getAusgabenSonstiges();
			else if (category.equals(ZUBEHOER_MIETESCHULUNGSRAEUME))
				result += ausg.getZubehoer().getMieteSchulungsraeume();
			else if (category.equals(ZUBEHOER_EFREBESTANDTEILE))
				result += ausg.getZubehoer().getEfreBestandteile();
			else if (category.equals(VERWALTUNGSKOSTEN_PERSONAL))
				result += ausg.getVerwaltungskosten().getPersonal();
			else if (category.equals(VERWALTUNGSKOSTEN_REISEKOSTEN))
				result += ausg.getVerwaltungskosten().getReisekosten();
			else if (category.equals(VERWALTUNGSKOSTEN_SACHKOSTEN))
				result += ausg.getVerwaltungskosten().getSachkosten();
			else if (category.equals(TEILNEHMERLEISTUNGEN_UHG))
				result += ausg.getTeilnehmerLeistungen().getUhg();
			else if (category.equals(TEILNEHMERLEISTUNGEN_SVABGABEN))
				result += ausg.getTeilnehmerLeistungen().getSvAbgaben();
			else if (category.equals(TEILNEHMERLEISTUNGEN_FAHRTKOSTENTAEGLICH))
				result += ausg.getTeilnehmerLeistungen().getFahrtkostenTaeglich();
			else if (category.equals(TEILNEHMERLEISTUNGEN_FAHRTKOSTENLEHRGANG))
				result += ausg.getTeilnehmerLeistungen().getFahrtkostenLehrgang();
			else if (category.equals(TEILNEHMERLEISTUNGEN_KINDERBETREUUNG))
				result += ausg.getTeilnehmerLeistungen().getKinderbetreuung();
			else if (category.equals(PERSONALAUSGABEN_ANLAGEGESAMTKOSTEN))
				result += ausg.getPersonalausgaben().getAnlageGesamtKosten();
			else if (category.equals(TEILNEHMERLEISTUNGEN_ANLAGETEILNEHMERKOSTEN))
				result += ausg.getTeilnehmerLeistungen().getAnlageTeilnehmerKosten();
			else if (category.equals(VERWALTUNGSKOSTEN_ANLAGEVERWALTUNGSKOSTEN))
				result += ausg.getVerwaltungskosten().getAnlageVerwaltungsKosten();
			else if (category.equals(ZUBEHOER_ANLAGEGESAMTKOSTEN))
				result += ausg.getZubehoer().getAnlageGesamtKosten();
			else if (category.equals(GESAMTAUSGABEN))
				result += ausg.getGesamtAusgaben();
			else if (category.equals(GESAMTSUMME))
				result += ausg.getGesamtSumme();
			else if (category.equals(USTEUER))
				result += ausg.getUSteuer();
			else if (category.equals(PROJEKTAUSGABEN))
				result += ausg.getProjektausgaben();
			else if (category.equals(PERCENTGIVEN))
				result += ausg.getPercentGiven();
			else if (category.equals(VERWALTUNGSKOSTEN_VERWALTUNGSKOSTNPAUSCHALE))
				result += ausg.getVerwaltungskostenpauschale();
			else
				logger.warn(category+" wurde nicht gefunden in den Ausgaben der Anlage1.");
		}
		return result;
	}

	public boolean isCorrectPercentGiven()
	{
		// Adds up the percentages of years 1 onward. Year 0 is not checked.
		double result = 0;
		Antrag antrag = (Antrag)this.parent;
		int countOfYears = antrag.getCountOfYears();
		for (int i = 1; i < countOfYears; i++)
		{
			Ausgaben ausg = getAusgaben(i);
			double percent = ausg.getPercentGiven();
			result += percent;
			// Fails on the first negative percentage or as soon as the running total goes above
			// 100. Example: 40, 50, 20 gives running totals 40, 90, 110, so false at the third
			// year. A total of exactly 100, or any total below it, passes.
			if (percent < 0 || result > 100)
				return false; 
		}
		return true;
	}
	
	public void setAllPercentGivenToZero()
	{
		Antrag antrag = (Antrag)this.parent;
		int countOfYears = antrag.getCountOfYears();
		// Resets years 1 onward; year 0 keeps its percentage. Missing year entries are created on
		// the way.
		for (int i = 1; i < countOfYears; i++)
		{
			getAusgaben(i).setPercentGiven(0);
		}
	}
}
