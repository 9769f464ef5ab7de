/*
 * Holds the settlement view of a project's financing plan: cost positions keyed by
 * PositionFinanzplan in mapKosten, thirteen income items, stored VAT amounts and two requested
 * funding totals, where each FPlanItem carries project costs, fundable costs and a grant amount.
 * setOriginal resets the map and copies every value from the application's Finanzierungsplan,
 * reached through getAntrag(). The protected summe helper adds one of the three amounts over a
 * static group of positions, and the numbered getSumme and getPercentage methods build group
 * subtotals, grand totals and income totals from it. VAT is added unless the application is
 * flagged as VAT-exempt, a flag read fresh on every call.
 */
package com.obdelin.esf.projektantrag.vnutil;

import com.obdelin.esf.projektantrag.BETRAGSART;
import com.obdelin.esf.projektantrag.PositionKosten;
import com.obdelin.esf.projektantrag.common.DataContainer;
import com.obdelin.esf.projektantrag.common.FPlanItem;
import com.obdelin.esf.projektantrag.finanzierung.Ausgaben;
import com.obdelin.esf.projektantrag.finanzierung.Finanzierungsplan;
import com.obdelin.esf.projektantrag.finanzierung.Geldmittel;
import com.obdelin.esf.projektantrag.finanzierung.Personalausgaben;
import com.obdelin.esf.projektantrag.finanzierung.TeilnehmerLeistungen;
import com.obdelin.esf.projektantrag.finanzierung.Verwaltungskosten;
import com.obdelin.esf.projektantrag.finanzierung.Zubehoer;
import com.obdelin.esf.projektantrag.zwischenverwendungsnachweis.PositionFinanzplan;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.TreeSet;

public class FinanzierungsplanAbrechnung extends DataContainer {

	/**
	 * Reports the flag that setOriginal sets once it has copied the application values; nothing in
	 * this class reads it, so callers decide whether copying is still needed.
	 */
	public boolean getAlreadyCopied() {
		return alreadyCopied;
	}

	/**
	 * The requested funding totals are not computed here; they are only stored through the setters
	 * and added as the last term of getSumme_80 and getSumme_81 respectively.
	 */
	public double getBeantragteFoerderungEsfUndLandGesamt() {
		return beantragteFoerderungEsfUndLandGesamt;
	}

	public double getBeantragteFoerderungEsfUndLandZwFaehig() {
		return beantragteFoerderungEsfUndLandZwFaehig;
	}

	// Getter der Einnahmen
	public FPlanItem getEinnahmeItem_1() {
		// Income items 1 to 11 are filled by setOriginal and feed getSumme_74 to getSumme_81;
		// items 12 and 13 are only stored and returned through their accessors and enter no sum.
		return einnahmeItem_1;
	}

	public FPlanItem getEinnahmeItem_10() {
		return einnahmeItem_10;
	}

	public FPlanItem getEinnahmeItem_11() {
		return einnahmeItem_11;
	}

	public FPlanItem getEinnahmeItem_12() {
		return einnahmeItem_12;
	}

	public FPlanItem getEinnahmeItem_13() {
		return einnahmeItem_13;
	}

	public FPlanItem getEinnahmeItem_2() {
		return einnahmeItem_2;
	}

	public FPlanItem getEinnahmeItem_3() {
		return einnahmeItem_3;
	}

	public FPlanItem getEinnahmeItem_4() {
		return einnahmeItem_4;
	}

	public FPlanItem getEinnahmeItem_5() {
		return einnahmeItem_5;
	}

	public FPlanItem getEinnahmeItem_6() {
		return einnahmeItem_6;
	}

	public FPlanItem getEinnahmeItem_7() {
		return einnahmeItem_7;
	}

	public FPlanItem getEinnahmeItem_8() {
		return einnahmeItem_8;
	}

	public FPlanItem getEinnahmeItem_9() {
		return einnahmeItem_9;
	}

	/**
	 * Reads the VAT-exemption flag from the application's financing plan on every call, so the VAT
	 * getters follow later changes to that flag without a copy step; getAntrag() and its plan must
	 * be non-null.
	 */
	private boolean isUmsatzsteuerfrei() {
		return getAntrag().getFinanzierungsplan().getUmsatzsteuerbefreiung();
	}

	/**
	 * Returns 0 while the application is VAT-exempt, otherwise the value stored by setGst_41; the
	 * stored value is kept, so clearing the exemption brings it back. It is the VAT added to
	 * fundable costs in getSumme_52, getSumme_72 and the whole passed in getPercentage1.
	 */
	public double getGst_41() {
		if (isUmsatzsteuerfrei()) {
			return 0.0;
		}
		return umsatzSteuerZwFaehig;
	}

	/**
	 * Same exemption rule as getGst_41, for the value stored by setGst_42; it is added to the
	 * grant amounts in getSumme_53, getSumme_73 and the fraction passed in getPercentage1.
	 */
	public double getGst_42() {
		if (isUmsatzsteuerfrei()) {
			return 0.0;
		}
		return umsatzSteuerZuwendung;
	}

	// Jetzt die Getter für die Kostenpositionen
	public FPlanItem getItem_0() {
		// The numbered item getters map fixed indices to PositionFinanzplan keys and return null
		// when no entry exists yet, for instance before setOriginal has run; only the EFRE and
		// flat-rate administration getters create a missing entry.
		return mapKosten.get(PositionFinanzplan.PERSONAL);
	}

	public FPlanItem getItem_1() {
		return mapKosten.get(PositionFinanzplan.SOZIAL);
	}

	public FPlanItem getItem_10() {
		return mapKosten.get(PositionFinanzplan.GEBUEHR);
	}

	public FPlanItem getItem_11() {
		return mapKosten.get(PositionFinanzplan.MIETE);
	}

	public FPlanItem getItem_12() {
		return mapKosten.get(PositionFinanzplan.VERW_PERSONAL);
	}

	public FPlanItem getItem_13() {
		return mapKosten.get(PositionFinanzplan.VERW_REISE);
	}

	public FPlanItem getItem_14() {
		return mapKosten.get(PositionFinanzplan.VERW_SACH);
	}

	public FPlanItem getItem_15() {
		return mapKosten.get(PositionFinanzplan.TEILN_AUFW);
	}

	public FPlanItem getItem_16() {
		return mapKosten.get(PositionFinanzplan.TEILN_SOZIAL);
	}

	public FPlanItem getItem_17() {
		return mapKosten.get(PositionFinanzplan.TEILN_FAHRT_TGL);
	}

	public FPlanItem getItem_18() {
		return mapKosten.get(PositionFinanzplan.TEILN_FAHRT_AUSW);
	}

	public FPlanItem getItem_19() {
		return mapKosten.get(PositionFinanzplan.TEILN_KINDER);
	}

	public FPlanItem getItem_2() {
		return mapKosten.get(PositionFinanzplan.REISE);
	}

	public FPlanItem getItem_20() {
		return null;
	}

	public FPlanItem getItem_3() {
		return mapKosten.get(PositionFinanzplan.FREMD);
	}

	public FPlanItem getItem_4() {
		return mapKosten.get(PositionFinanzplan.VERBRAUCH);
	}

	public FPlanItem getItem_5() {
		return mapKosten.get(PositionFinanzplan.MIETELEASING);
	}

	public FPlanItem getItem_6() {
		return mapKosten.get(PositionFinanzplan.ABSCHREIBUNG);
	}

	public FPlanItem getItem_7() {
		return mapKosten.get(PositionFinanzplan.LIZENZEN);
	}

	public FPlanItem getItem_8() {
		return mapKosten.get(PositionFinanzplan.WERBUNG);
	}

	public FPlanItem getItem_9() {
		return mapKosten.get(PositionFinanzplan.VERSICHERUNG);
	}

	// Besonders fürs EFRE
	public FPlanItem getItem_Efre() {
		// Creates and stores an empty item when the EFRE key is missing, so callers always receive
		// an item they can write into. As a side effect the key enters the map, which makes
		// isEmpty false and puts the item into the loops of getSumme_71 to getSumme_73 and
		// retrievePositionen.
		FPlanItem efre = mapKosten.get(PositionFinanzplan.EFRE);
		if (efre == null) {
			mapKosten.put(PositionFinanzplan.EFRE, new FPlanItem());
		}
		return mapKosten.get(PositionFinanzplan.EFRE);
	}

	// Und noch für die Verwaltungspauschale
	public FPlanItem getItem_VerwPauschale() {
		// Lazily creates the flat-rate administration item the same way; setOriginal fills only
		// its project and fundable costs, so its grant amount stays whatever a new FPlanItem
		// holds.
		FPlanItem verwPauschale = mapKosten.get(PositionFinanzplan.VERW_PAUSCHAL);
		if (verwPauschale == null) {
			mapKosten.put(PositionFinanzplan.VERW_PAUSCHAL, new FPlanItem());
		}
		return mapKosten.get(PositionFinanzplan.VERW_PAUSCHAL);
	}

	/**
	 * Compares, over COLL_1_BIS_3, the grant amounts plus getGst_42 (fraction) with the fundable
	 * costs plus getGst_41 (whole); calculator.inPercent receives the whole before the fraction.
	 * Under VAT exemption both VAT terms are 0, so only the plain group sums are compared.
	 */
	public double getPercentage1() {
		double fraction = calculator.sum(false, summe(COLL_1_BIS_3, BETRAGSART.GESAMT),getGst_42());
		double whole = calculator.sum(false, summe(COLL_1_BIS_3, BETRAGSART.ZUWENDUNGSFAEHIG),getGst_41());
		return calculator.inPercent(true, whole, fraction);
	}

	/**
	 * Same comparison for the participant group COLL_TEILN, without any VAT term.
	 */
	public double getPercentage2() {
		double fraction = summe(COLL_TEILN, BETRAGSART.GESAMT);
		double whole = summe(COLL_TEILN, BETRAGSART.ZUWENDUNGSFAEHIG);
		return calculator.inPercent(true, whole, fraction);
	}

	/**
	 * The getSumme_XY getters follow one scheme: X picks the group (1 COLL_PERSONAL, 2
	 * COLL_AUSSTATTUNG, 3 COLL_VERWALTUNG, 4 COLL_1_BIS_3, 6 COLL_TEILN) and Y the amount (1
	 * project costs, 2 fundable costs, 3 grant amounts), because summe maps PROJEKTBEZOGEN,
	 * ZUWENDUNGSFAEHIG and GESAMT to those three FPlanItem values.
	 */
	public double getSumme_11() {
		return summe(COLL_PERSONAL, BETRAGSART.PROJEKTBEZOGEN);
	}

	public double getSumme_12() {
		return summe(COLL_PERSONAL, BETRAGSART.ZUWENDUNGSFAEHIG);
	}

	public double getSumme_13() {
		return summe(COLL_PERSONAL, BETRAGSART.GESAMT);
	}

	public double getSumme_21() {
		return summe(COLL_AUSSTATTUNG, BETRAGSART.PROJEKTBEZOGEN);
	}

	public double getSumme_22() {
		return summe(COLL_AUSSTATTUNG, BETRAGSART.ZUWENDUNGSFAEHIG);
	}

	public double getSumme_23() {
		return summe(COLL_AUSSTATTUNG, BETRAGSART.GESAMT);
	}

	public double getSumme_31() {
		return summe(COLL_VERWALTUNG, BETRAGSART.PROJEKTBEZOGEN);
	}

	public double getSumme_32() {
		return summe(COLL_VERWALTUNG, BETRAGSART.ZUWENDUNGSFAEHIG);
	}

	public double getSumme_33() {
		return summe(COLL_VERWALTUNG, BETRAGSART.GESAMT);
	}

	public double getSumme_41() {
		return summe(COLL_1_BIS_3, BETRAGSART.PROJEKTBEZOGEN);
	}

	public double getSumme_42() {
		return summe(COLL_1_BIS_3, BETRAGSART.ZUWENDUNGSFAEHIG);
	}

	public double getSumme_43() {
		return summe(COLL_1_BIS_3, BETRAGSART.GESAMT);
	}

	/**
	 * Group 5 is group 4 plus VAT: project VAT from getUsteuerProjekt here, fundable VAT from
	 * getGst_41 and grant VAT from getGst_42 below, each 0 under VAT exemption. Unlike summe,
	 * these calls pass true as the first calculator.sum argument.
	 */
	public double getSumme_51() {
		return calculator.sum(true, summe(COLL_1_BIS_3, BETRAGSART.PROJEKTBEZOGEN),getUsteuerProjekt());
	}

	public double getSumme_52() {
		return calculator.sum(true, summe(COLL_1_BIS_3, BETRAGSART.ZUWENDUNGSFAEHIG),getGst_41());
	}

	public double getSumme_53() {
		return calculator.sum(true, summe(COLL_1_BIS_3, BETRAGSART.GESAMT),getGst_42());
	}

	public double getSumme_61() {
		return summe(COLL_TEILN, BETRAGSART.PROJEKTBEZOGEN);

	}

	public double getSumme_62() {
		return summe(COLL_TEILN, BETRAGSART.ZUWENDUNGSFAEHIG);
	}

	public double getSumme_63() {
		return summe(COLL_TEILN, BETRAGSART.GESAMT);
	}

	/**
	 * Grand total over every entry in mapKosten rather than a fixed group, so participant
	 * positions and any lazily created EFRE or flat-rate entry are included; it starts from the
	 * project VAT and rounds once at the end. Example: VAT 19, PERSONAL 100 and TEILN_AUFW 50 give
	 * 169 before rounding. Every map value must be non-null.
	 */
	public double getSumme_71() {
		double projKost = getUsteuerProjekt();
		for (Iterator<FPlanItem> iterator = mapKosten.values().iterator(); iterator.hasNext();) {
			FPlanItem item = iterator.next();
			projKost = calculator.sum(false, projKost,item.getProjectCosts());
		}
		return calculator.round(projKost);
	}

	/**
	 * Same loop over fundable costs, starting from getGst_41 instead of the project VAT.
	 */
	public double getSumme_72() {
		double zuwfKost = getGst_41();
		for (Iterator<FPlanItem> iterator = mapKosten.values().iterator(); iterator.hasNext();) {
			FPlanItem item = iterator.next();
			zuwfKost = calculator.sum(false, zuwfKost,item.getZuwCosts());
		}
		return calculator.round(zuwfKost);
	}

	/**
	 * Same loop over grant amounts, starting from getGst_42.
	 */
	public double getSumme_73() {
		double zuwendung = getGst_42();
		for (Iterator<FPlanItem> iterator = mapKosten.values().iterator(); iterator.hasNext();) {
			FPlanItem item = iterator.next();
			zuwendung = calculator.sum(false, zuwendung,item.getZuwendung());
		}
		return calculator.round(zuwendung);
	}

	/**
	 * Adds income items 2 to 5 only; item 1 and the requested funding appear only in getSumme_80
	 * and getSumme_81. Each item must be non-null, which holds unless a setter stored null.
	 */
	public double getSumme_74() {
		return calculator.sum(true, einnahmeItem_2.getProjectCosts(),einnahmeItem_3.getProjectCosts(),einnahmeItem_4.getProjectCosts(),einnahmeItem_5.getProjectCosts());
	}

	public double getSumme_75() {
		return calculator.sum(true, einnahmeItem_2.getZuwCosts(),einnahmeItem_3.getZuwCosts(),einnahmeItem_4.getZuwCosts(),einnahmeItem_5.getZuwCosts());
	}

	/**
	 * Adds income items 6 to 11, the block not covered by getSumme_74; getSumme_77 does the same
	 * for fundable amounts.
	 */
	public double getSumme_76() {
		return calculator.sum(true, einnahmeItem_6.getProjectCosts(),einnahmeItem_7.getProjectCosts(),einnahmeItem_8.getProjectCosts(),einnahmeItem_9.getProjectCosts(), einnahmeItem_10.getProjectCosts(), einnahmeItem_11.getProjectCosts());
	}

	public double getSumme_77() {
		return calculator.sum(true, einnahmeItem_6.getZuwCosts(),einnahmeItem_7.getZuwCosts(),einnahmeItem_8.getZuwCosts(),einnahmeItem_9.getZuwCosts(), einnahmeItem_10.getZuwCosts(), einnahmeItem_11.getZuwCosts());
	}

	/**
	 * Total of all eleven copied income items plus the requested funding total, added term by term
	 * rather than through getSumme_74 and getSumme_76. Example: item 1 = 10, items 2 to 5 = 20
	 * together, items 6 to 11 = 30 together and funding 40 give 100.
	 */
	public double getSumme_80() {
		return calculator.sum(true, einnahmeItem_1.getProjectCosts(),einnahmeItem_2.getProjectCosts(),einnahmeItem_3.getProjectCosts(),einnahmeItem_4.getProjectCosts(),einnahmeItem_5.getProjectCosts(),einnahmeItem_6.getProjectCosts(),einnahmeItem_7.getProjectCosts(),einnahmeItem_8.getProjectCosts(),einnahmeItem_9.getProjectCosts(),einnahmeItem_10.getProjectCosts(),einnahmeItem_11.getProjectCosts(),beantragteFoerderungEsfUndLandGesamt);
	}

	public double getSumme_81() {		
		return calculator.sum(true, einnahmeItem_1.getZuwCosts(),einnahmeItem_2.getZuwCosts(),einnahmeItem_3.getZuwCosts(),einnahmeItem_4.getZuwCosts(),einnahmeItem_5.getZuwCosts(),einnahmeItem_6.getZuwCosts(),einnahmeItem_7.getZuwCosts(),einnahmeItem_8.getZuwCosts(),einnahmeItem_9.getZuwCosts(),einnahmeItem_10.getZuwCosts(),einnahmeItem_11.getZuwCosts(),beantragteFoerderungEsfUndLandZwFaehig);
	}

	/**
	 * Same exemption rule as the Gst getters, but reads the flag directly instead of through
	 * isUmsatzsteuerfrei; the stored value comes from setUsteuerProjekt.
	 */
	public double getUsteuerProjekt() {
		if (getAntrag().getFinanzierungsplan().getUmsatzsteuerbefreiung()) {
			return 0.0;
		}
		return uSteuerProjekt;
	}

	/**
	 * Adds the grant amount of each finance-plan position the cost position maps to. Unlike
	 * geplanteKostenZuwfaehig it walks the raw array, so a position listed twice counts twice, and
	 * the result is not rounded; every mapped position needs an entry in mapKosten or the lookup
	 * yields null and the call throws.
	 */
	public double getZuwendungByPostenType(PositionKosten pos) {
		PositionFinanzplan[] fplanPos = pos.getFPlanPos();
		double res = 0;
		for (int i = 0; i < fplanPos.length; i++) {
			res = calculator.sum(false, res, mapKosten.get(fplanPos[i]).getZuwendung());
		}
		return res;
	}

	public void setBeantragteFoerderungEsfUndLandGesamt(double d) {
		this.beantragteFoerderungEsfUndLandGesamt = d;
	}

	public void setAlreadyCopied(boolean alreadyCopied) {
		this.alreadyCopied = alreadyCopied;
	}

	public void setBeantragteFoerderungEsfUndLandZwFaehig(double d) {
		this.beantragteFoerderungEsfUndLandZwFaehig = d;
	}

	public void setEinnahmeItem_1(FPlanItem item) {
		this.einnahmeItem_1 = item;
	}

	public void setEinnahmeItem_10(FPlanItem item) {
		this.einnahmeItem_10 = item;
	}

	public void setEinnahmeItem_11(FPlanItem item) {
		this.einnahmeItem_11 = item;
	}

	public void setEinnahmeItem_12(FPlanItem item) {
		this.einnahmeItem_12 = item;

	}

	public void setEinnahmeItem_13(FPlanItem item) {
		this.einnahmeItem_13 = item;
	}

	public void setEinnahmeItem_2(FPlanItem item) {
		this.einnahmeItem_2 = item;
	}

	public void setEinnahmeItem_3(FPlanItem item) {
		this.einnahmeItem_3 = item;
	}

	public void setEinnahmeItem_4(FPlanItem item) {
		this.einnahmeItem_4 = item;
	}

	public void setEinnahmeItem_5(FPlanItem item) {
		this.einnahmeItem_5 = item;
	}

	public void setEinnahmeItem_6(FPlanItem item) {
		this.einnahmeItem_6 = item;
	}

	public void setEinnahmeItem_7(FPlanItem item) {
		this.einnahmeItem_7 = item;
	}

	public void setEinnahmeItem_8(FPlanItem item) {
		this.einnahmeItem_8 = item;
	}

	public void setEinnahmeItem_9(FPlanItem item) {
		this.einnahmeItem_9 = item;
	}

	/**
	 * Stores the fundable-cost VAT in umsatzSteuerZwFaehig; exemption is applied only when
	 * reading, so a value set while exempt is kept for later.
	 */
	public void setGst_41(double d) {
		umsatzSteuerZwFaehig = d;
	}

	/**
	 * Stores the grant VAT in umsatzSteuerZuwendung, read back through getGst_42.
	 */
	public void setGst_42(double d) {
		umsatzSteuerZuwendung = d;
	}

	// Für die Kostenpositionen
	public void setItem_0(FPlanItem item) {
		// Each item setter replaces the whole map entry, so an item obtained earlier from a getter
		// is no longer the one the sums read; passing null stores a null entry that summe and the
		// getSumme_7x loops will dereference.
		mapKosten.put(PositionFinanzplan.PERSONAL, item);
	}

	public void setItem_1(FPlanItem item) {
		mapKosten.put(PositionFinanzplan.SOZIAL, item);
	}

	public void setItem_10(FPlanItem item) {
		mapKosten.put(PositionFinanzplan.GEBUEHR, item);
	}

	public void setItem_11(FPlanItem item) {
		mapKosten.put(PositionFinanzplan.MIETE, item);
	}

	public void setItem_12(FPlanItem item) {
		mapKosten.put(PositionFinanzplan.VERW_PERSONAL, item);
	}

	public void setItem_13(FPlanItem item) {
		mapKosten.put(PositionFinanzplan.VERW_REISE, item);
	}

	public void setItem_14(FPlanItem item) {
		mapKosten.put(PositionFinanzplan.VERW_SACH, item);
	}

	public void setItem_15(FPlanItem item) {
		mapKosten.put(PositionFinanzplan.TEILN_AUFW, item);
	}

	public void setItem_16(FPlanItem item) {
		mapKosten.put(PositionFinanzplan.TEILN_SOZIAL, item);
	}

	public void setItem_17(FPlanItem item) {
		mapKosten.put(PositionFinanzplan.TEILN_FAHRT_TGL, item);
	}

	public void setItem_18(FPlanItem item) {
		mapKosten.put(PositionFinanzplan.TEILN_FAHRT_AUSW, item);
	}

	public void setItem_19(FPlanItem item) {
		mapKosten.put(PositionFinanzplan.TEILN_KINDER, item);
	}

	public void setItem_2(FPlanItem item) {
		mapKosten.put(PositionFinanzplan.REISE, item);
	}

	public void setItem_20(FPlanItem item) {
	}

	public void setItem_3(FPlanItem item) {
		mapKosten.put(PositionFinanzplan.FREMD, item);
	}

	public void setItem_4(FPlanItem item) {
		mapKosten.put(PositionFinanzplan.VERBRAUCH, item);
	}

	public void setItem_5(FPlanItem item) {
		mapKosten.put(PositionFinanzplan.MIETELEASING, item);
	}

	public void setItem_6(FPlanItem item) {
		mapKosten.put(PositionFinanzplan.ABSCHREIBUNG, item);
	}

	public void setItem_7(FPlanItem item) {
		mapKosten.put(PositionFinanzplan.LIZENZEN, item);
	}

	public void setItem_8(FPlanItem item) {
		mapKosten.put(PositionFinanzplan.WERBUNG, item);
	}

	public void setItem_9(FPlanItem item) {
		mapKosten.put(PositionFinanzplan.VERSICHERUNG, item);
	}

	// Besonders für das EFRE
	public void setItem_Efre(FPlanItem item) {
		mapKosten.put(PositionFinanzplan.EFRE, item);
	}

	// Besonders für die Verwaltungspauschale
	public void setItem_VerwPauschale(FPlanItem item) {
		mapKosten.put(PositionFinanzplan.VERW_PAUSCHAL, item);
	}

	/**
	 * Static groups of positions that summe totals over; they are shared by all instances, filled
	 * once by the static block below, which must stay after these declarations, and being sets
	 * they ignore order and duplicates.
	 */
	private static Collection<PositionFinanzplan> COLL_PERSONAL = new HashSet<PositionFinanzplan>();
	private static Collection<PositionFinanzplan> COLL_AUSSTATTUNG = new HashSet<PositionFinanzplan>();

	private static Collection<PositionFinanzplan> COLL_VERWALTUNG = new HashSet<PositionFinanzplan>();
	private static Collection<PositionFinanzplan> COLL_TEILN = new HashSet<PositionFinanzplan>();
	private static Collection<PositionFinanzplan> COLL_1_BIS_3 = new HashSet<PositionFinanzplan>();

	static {
		// Personal einbeziehen
		COLL_PERSONAL.add(PositionFinanzplan.PERSONAL);
		COLL_PERSONAL.add(PositionFinanzplan.SOZIAL);
		COLL_PERSONAL.add(PositionFinanzplan.REISE);

		// Ausstattung einbeziehen
		COLL_AUSSTATTUNG.add(PositionFinanzplan.FREMD);
		COLL_AUSSTATTUNG.add(PositionFinanzplan.VERBRAUCH);
		COLL_AUSSTATTUNG.add(PositionFinanzplan.MIETELEASING);
		COLL_AUSSTATTUNG.add(PositionFinanzplan.ABSCHREIBUNG);
		COLL_AUSSTATTUNG.add(PositionFinanzplan.LIZENZEN);
		COLL_AUSSTATTUNG.add(PositionFinanzplan.WERBUNG);
		COLL_AUSSTATTUNG.add(PositionFinanzplan.VERSICHERUNG);
		COLL_AUSSTATTUNG.add(PositionFinanzplan.GEBUEHR);
		COLL_AUSSTATTUNG.add(PositionFinanzplan.MIETE);
		// EFRE belongs to COLL_AUSSTATTUNG, so it counts in getSumme_2x as well as in groups 4 and
		// 5.
		COLL_AUSSTATTUNG.add(PositionFinanzplan.EFRE);

		// Verwaltungsposten einbeziehen
		COLL_VERWALTUNG.add(PositionFinanzplan.VERW_PERSONAL);
		COLL_VERWALTUNG.add(PositionFinanzplan.VERW_REISE);
		COLL_VERWALTUNG.add(PositionFinanzplan.VERW_SACH);

		// The flat-rate administration position is grouped with the other administration
		// positions, so getSumme_3x includes it.
		COLL_VERWALTUNG.add(PositionFinanzplan.VERW_PAUSCHAL);

		// Jetzt die Hauptposten 1-3
		COLL_1_BIS_3.addAll(COLL_PERSONAL);
		// COLL_1_BIS_3 becomes the union of the three groups filled above; with 3 + 10 + 4
		// distinct positions it holds 17.
		COLL_1_BIS_3.addAll(COLL_AUSSTATTUNG);
		COLL_1_BIS_3.addAll(COLL_VERWALTUNG);

		// Jetzt die Posten der Teilnehmer:
		COLL_TEILN.add(PositionFinanzplan.TEILN_AUFW);
		// Participant positions stay outside COLL_1_BIS_3, so they enter only getSumme_6x,
		// getPercentage2 and the getSumme_7x grand totals.
		COLL_TEILN.add(PositionFinanzplan.TEILN_FAHRT_AUSW);
		COLL_TEILN.add(PositionFinanzplan.TEILN_FAHRT_TGL);
		COLL_TEILN.add(PositionFinanzplan.TEILN_KINDER);
		COLL_TEILN.add(PositionFinanzplan.TEILN_SOZIAL);

	}

	/**
	 * Initialisiert alle Werte auf die Werte des originalen Finanzierungsplans
	 * der Antragsversion
	 */
	public void setOriginal() {

		// Replaces every map entry with a fresh FPlanItem for each PositionFinanzplan value, so
		// items handed out earlier are discarded and every mapKosten.get below finds an item; this
		// is what gives summe a complete map.
		PositionFinanzplan[] pos = PositionFinanzplan.values();
		for (int i = 0; i < pos.length; i++) {
			mapKosten.put(pos[i], new FPlanItem());
		}

		// Each cost position takes project and fundable costs from the plan's numbered getters and
		// its grant amount from the matching part of the plan's Ausgaben; the plan and all these
		// parts must be non-null.
		Finanzierungsplan original = getAntrag().getFinanzierungsplan();
		Ausgaben zuwendung = original.getZuwendung();
		Personalausgaben personalAusg = zuwendung.getPersonalausgaben();
		Zubehoer zub = zuwendung.getZubehoer();
		Verwaltungskosten verw = zuwendung.getVerwaltungskosten();
		TeilnehmerLeistungen teiln = zuwendung.getTeilnehmerLeistungen();

		// PERSONALAUSGABEN
		mapKosten.get(PositionFinanzplan.PERSONAL).setProjectCosts(original.getPersonalausgaben_S4_2());
		mapKosten.get(PositionFinanzplan.PERSONAL).setZuwCosts(original.getPersonalausgaben_S4_3());
		mapKosten.get(PositionFinanzplan.PERSONAL).setZuwendung(personalAusg.getBezuege());

		mapKosten.get(PositionFinanzplan.SOZIAL).setProjectCosts(original.getPersonalausgaben_S4_4());
		mapKosten.get(PositionFinanzplan.SOZIAL).setZuwCosts(original.getPersonalausgaben_S4_5());
		mapKosten.get(PositionFinanzplan.SOZIAL).setZuwendung(personalAusg.getSozialabgaben());

		mapKosten.get(PositionFinanzplan.REISE).setProjectCosts(original.getPersonalausgaben_S4_6());
		mapKosten.get(PositionFinanzplan.REISE).setZuwCosts(original.getPersonalausgaben_S4_7());
		mapKosten.get(PositionFinanzplan.REISE).setZuwendung(personalAusg.getReisekosten());

		// FREMDLEISTUNGEN
		mapKosten.get(PositionFinanzplan.FREMD).setProjectCosts(original.getFremdleistung_S4_10());
		mapKosten.get(PositionFinanzplan.FREMD).setZuwCosts(original.getFremdleistung_S4_11());
		mapKosten.get(PositionFinanzplan.FREMD).setZuwendung(zub.getFremdleistungen());

		mapKosten.get(PositionFinanzplan.VERBRAUCH).setProjectCosts(original.getFremdleistung_S4_12());
		mapKosten.get(PositionFinanzplan.VERBRAUCH).setZuwCosts(original.getFremdleistung_S4_13());
		mapKosten.get(PositionFinanzplan.VERBRAUCH).setZuwendung(zub.getVerbrauchsmaterial());

		mapKosten.get(PositionFinanzplan.MIETELEASING).setProjectCosts(original.getFremdleistung_S4_14());
		mapKosten.get(PositionFinanzplan.MIETELEASING).setZuwCosts(original.getFremdleistung_S4_15());
		mapKosten.get(PositionFinanzplan.MIETELEASING).setZuwendung(zub.getAusstattungMiete());

		mapKosten.get(PositionFinanzplan.ABSCHREIBUNG).setProjectCosts(original.getFremdleistung_S4_16());
		mapKosten.get(PositionFinanzplan.ABSCHREIBUNG).setZuwCosts(original.getFremdleistung_S4_17());
		mapKosten.get(PositionFinanzplan.ABSCHREIBUNG).setZuwendung(zub.getAustattungAbschreibung());

		mapKosten.get(PositionFinanzplan.LIZENZEN).setProjectCosts(original.getFremdleistung_S4_18());
		mapKosten.get(PositionFinanzplan.LIZENZEN).setZuwCosts(original.getFremdleistung_S4_19());
		mapKosten.get(PositionFinanzplan.LIZENZEN).setZuwendung(zub.getAusgabenLizenzen());

		mapKosten.get(PositionFinanzplan.WERBUNG).setProjectCosts(original.getFremdleistung_S4_20());
		mapKosten.get(PositionFinanzplan.WERBUNG).setZuwCosts(original.getFremdleistung_S4_21());
		mapKosten.get(PositionFinanzplan.WERBUNG).setZuwendung(zub.getAusgabenTeilnehmergewinnung());

		mapKosten.get(PositionFinanzplan.VERSICHERUNG).setProjectCosts(original.getFremdleistung_S4_22());
		mapKosten.get(PositionFinanzplan.VERSICHERUNG).setZuwCosts(original.getFremdleistung_S4_23());
		mapKosten.get(PositionFinanzplan.VERSICHERUNG).setZuwendung(zub.getAusgabenVersicherung());

		mapKosten.get(PositionFinanzplan.GEBUEHR).setProjectCosts(original.getFremdleistung_S4_24());
		mapKosten.get(PositionFinanzplan.GEBUEHR).setZuwCosts(original.getFremdleistung_S4_25());
		mapKosten.get(PositionFinanzplan.GEBUEHR).setZuwendung(zub.getAusgabenSonstiges());

		mapKosten.get(PositionFinanzplan.MIETE).setProjectCosts(original.getFremdleistung_S4_26());
		mapKosten.get(PositionFinanzplan.MIETE).setZuwCosts(original.getFremdleistung_S4_27());
		mapKosten.get(PositionFinanzplan.MIETE).setZuwendung(zub.getMieteSchulungsraeume());

		// EFRE
		mapKosten.get(PositionFinanzplan.EFRE).setProjectCosts(original.getEfreGesamt());
		mapKosten.get(PositionFinanzplan.EFRE).setZuwCosts(original.getEfreZwFaehig());
		mapKosten.get(PositionFinanzplan.EFRE).setZuwendung(zub.getEfreBestandteile());

		mapKosten.get(PositionFinanzplan.VERW_PERSONAL).setProjectCosts(original.getVerwaltung_S4_30());
		mapKosten.get(PositionFinanzplan.VERW_PERSONAL).setZuwCosts(original.getVerwaltung_S4_31());
		mapKosten.get(PositionFinanzplan.VERW_PERSONAL).setZuwendung(verw.getPersonal());

		mapKosten.get(PositionFinanzplan.VERW_REISE).setProjectCosts(original.getVerwaltung_S4_32());
		mapKosten.get(PositionFinanzplan.VERW_REISE).setZuwCosts(original.getVerwaltung_S4_33());
		mapKosten.get(PositionFinanzplan.VERW_REISE).setZuwendung(verw.getReisekosten());

		mapKosten.get(PositionFinanzplan.VERW_SACH).setProjectCosts(original.getVerwaltung_S4_34());
		mapKosten.get(PositionFinanzplan.VERW_SACH).setZuwCosts(original.getVerwaltung_S4_35());
		mapKosten.get(PositionFinanzplan.VERW_SACH).setZuwendung(verw.getSachkosten());

		// Verwaltungspauschale
		mapKosten.get(PositionFinanzplan.VERW_PAUSCHAL).setProjectCosts(original.getVerwaltungskostenpauschaleGesamt());
		// The flat-rate administration position gets no grant amount here, so GESAMT sums see only
		// what a new FPlanItem holds for it.
		mapKosten.get(PositionFinanzplan.VERW_PAUSCHAL).setZuwCosts(original.getVerwaltungskostenpauschaleZwFaehig());

		// TEILNEHMER LEISTUNGEN
		mapKosten.get(PositionFinanzplan.TEILN_AUFW).setProjectCosts(original.getTeilnehmer_S4_51_52());
		// Project and fundable costs come from the same getter here, as for TEILN_SOZIAL below, so
		// both amounts are equal right after copying.
		mapKosten.get(PositionFinanzplan.TEILN_AUFW).setZuwCosts(original.getTeilnehmer_S4_51_52());
		mapKosten.get(PositionFinanzplan.TEILN_AUFW).setZuwendung(teiln.getUhg());

		mapKosten.get(PositionFinanzplan.TEILN_SOZIAL).setProjectCosts(original.getTeilnehmer_S4_53_54());
		mapKosten.get(PositionFinanzplan.TEILN_SOZIAL).setZuwCosts(original.getTeilnehmer_S4_53_54());
		mapKosten.get(PositionFinanzplan.TEILN_SOZIAL).setZuwendung(teiln.getSvAbgaben());

		mapKosten.get(PositionFinanzplan.TEILN_FAHRT_TGL).setProjectCosts(original.getTeilnehmer_S4_55());
		mapKosten.get(PositionFinanzplan.TEILN_FAHRT_TGL).setZuwCosts(original.getTeilnehmer_S4_56());
		mapKosten.get(PositionFinanzplan.TEILN_FAHRT_TGL).setZuwendung(teiln.getFahrtkostenTaeglich());

		mapKosten.get(PositionFinanzplan.TEILN_FAHRT_AUSW).setProjectCosts(original.getTeilnehmer_S4_57());
		mapKosten.get(PositionFinanzplan.TEILN_FAHRT_AUSW).setZuwCosts(original.getTeilnehmer_S4_58());
		mapKosten.get(PositionFinanzplan.TEILN_FAHRT_AUSW).setZuwendung(teiln.getFahrtkostenLehrgang());

		mapKosten.get(PositionFinanzplan.TEILN_KINDER).setProjectCosts(original.getTeilnehmer_S4_59());
		mapKosten.get(PositionFinanzplan.TEILN_KINDER).setZuwCosts(original.getTeilnehmer_S4_60());
		mapKosten.get(PositionFinanzplan.TEILN_KINDER).setZuwendung(teiln.getKinderbetreuung());
		
		// Einnahmen
		Geldmittel einnahmengesamt = original.getEinnahmenAusgabenGesamt().getEinnahmen();
		// Income items are written in place, not replaced, so items stored earlier through
		// setEinnahmeItem_x are modified; items 12 and 13 are left unchanged, and fundable values
		// follow from the separate fundable income below.
		einnahmeItem_1.setProjectCosts(einnahmengesamt.getErloeseAusProjekt());
		einnahmeItem_2.setProjectCosts(einnahmengesamt.getEigenmittelAntragsteller());
		einnahmeItem_3.setProjectCosts(einnahmengesamt.getTeilnehmerbeitraege());
		einnahmeItem_4.setProjectCosts(einnahmengesamt.getDrittleistungen());
		einnahmeItem_5.setProjectCosts(einnahmengesamt.getSonstigePrivateMittel());
		einnahmeItem_6.setProjectCosts(einnahmengesamt.getBA());
		einnahmeItem_7.setProjectCosts(einnahmengesamt.getAndereBundesmittel());
		einnahmeItem_8.setProjectCosts(einnahmengesamt.getLandesmittel());
		einnahmeItem_9.setProjectCosts(einnahmengesamt.getKommunaleMittel());
		einnahmeItem_10.setProjectCosts(einnahmengesamt.getAndereEUMittel());
		einnahmeItem_11.setProjectCosts(einnahmengesamt.getSonstige());

		// und jetzt die zuwendungsfaehigen Einnahmen
		Geldmittel einnahmenZwFaehig = original.getEinnahmenAusgabenZwFaehig().getEinnahmen();
		einnahmeItem_1.setZuwCosts(einnahmenZwFaehig.getErloeseAusProjekt());
		einnahmeItem_2.setZuwCosts(einnahmenZwFaehig.getEigenmittelAntragsteller());
		einnahmeItem_3.setZuwCosts(einnahmenZwFaehig.getTeilnehmerbeitraege());
		einnahmeItem_4.setZuwCosts(einnahmenZwFaehig.getDrittleistungen());
		einnahmeItem_5.setZuwCosts(einnahmenZwFaehig.getSonstigePrivateMittel());
		einnahmeItem_6.setZuwCosts(einnahmenZwFaehig.getBA());
		einnahmeItem_7.setZuwCosts(einnahmenZwFaehig.getAndereBundesmittel());
		einnahmeItem_8.setZuwCosts(einnahmenZwFaehig.getLandesmittel());
		einnahmeItem_9.setZuwCosts(einnahmenZwFaehig.getKommunaleMittel());
		einnahmeItem_10.setZuwCosts(einnahmenZwFaehig.getAndereEUMittel());
		einnahmeItem_11.setZuwCosts(einnahmenZwFaehig.getSonstige());

		// Set only after every copy succeeded; an exception earlier leaves the flag false while
		// the map has already been reset to fresh items.
		this.alreadyCopied = true;

	}

	/**
	 * Stores the project VAT that getUsteuerProjekt returns, used as the start value of
	 * getSumme_71 and added in getSumme_51.
	 */
	public void setUsteuerProjekt(double d) {
		uSteuerProjekt = d;
	}

	/**
	 * Adds one amount per position: ZUWENDUNGSFAEHIG picks fundable costs, PROJEKTBEZOGEN project
	 * costs and GESAMT the grant amount; any other BETRAGSART adds nothing, and an empty
	 * collection yields 0. Every position must have a non-null entry in mapKosten, otherwise the
	 * item access throws. Example: COLL_PERSONAL with fundable costs 100, 20 and 5 returns 125.
	 */
	protected double summe(Collection<PositionFinanzplan> pos, BETRAGSART art) {
		double summe = 0;

		for (Iterator<PositionFinanzplan> iter = pos.iterator(); iter.hasNext();) {
			PositionFinanzplan p = iter.next();
			FPlanItem item = mapKosten.get(p);
			if (art == BETRAGSART.ZUWENDUNGSFAEHIG) {
				summe = calculator.sum(false, summe, item.getZuwCosts());
			} else if (art == BETRAGSART.PROJEKTBEZOGEN) {
				summe = calculator.sum(false, summe, item.getProjectCosts());
			} else if (art == BETRAGSART.GESAMT) {
				summe = calculator.sum(false, summe,item.getZuwendung());
			}
		}
		return summe;
	}

	/**
	 * Collects the cost position's mapped positions into a set so duplicates count once, then sums
	 * their fundable costs.
	 */
	public double geplanteKostenZuwfaehig(PositionKosten poko) {
		PositionFinanzplan[] pos = poko.getFPlanPos();
		Collection<PositionFinanzplan> collPos = new HashSet<PositionFinanzplan>();
		for (int i = 0; i < pos.length; i++) {
			collPos.add(pos[i]);
		}
		return summe(collPos,BETRAGSART.ZUWENDUNGSFAEHIG);
	}

	/**
	 * Takes the union over all given cost positions before summing, so a shared finance-plan
	 * position counts once: if A maps to X and Y and B to Y, with X = 10 and Y = 5, the result is
	 * 15, not 20.
	 */
	public double geplanteKostenZuwfaehig(Collection<PositionKosten> pokos) {
		Collection<PositionFinanzplan> collPos = new HashSet<PositionFinanzplan>();
		for (Iterator<PositionKosten> iterator = pokos.iterator(); iterator.hasNext();) {
			PositionKosten poko = iterator.next();
			PositionFinanzplan[] pos = poko.getFPlanPos();
			for (int i = 0; i < pos.length; i++) {
				collPos.add(pos[i]);
			}
		}
		return summe(collPos,BETRAGSART.ZUWENDUNGSFAEHIG);
	}

	/**
	 * Written by setOriginal and its setter; protected, so subclasses can also access it directly.
	 */
	protected boolean alreadyCopied = false;

	/**
	 * Requested funding totals, set only from outside and consumed by getSumme_80 and getSumme_81.
	 */
	private double beantragteFoerderungEsfUndLandGesamt;
	private double beantragteFoerderungEsfUndLandZwFaehig;

	// einnahmen
	private FPlanItem einnahmeItem_1 = new FPlanItem();
	/**
	 * Every income item starts as its own new FPlanItem, so the income sums and setOriginal can
	 * dereference them unless a setter stored null.
	 */
	private FPlanItem einnahmeItem_10 = new FPlanItem();
	private FPlanItem einnahmeItem_11 = new FPlanItem();
	private FPlanItem einnahmeItem_12 = new FPlanItem();
	private FPlanItem einnahmeItem_13 = new FPlanItem();
	private FPlanItem einnahmeItem_2 = new FPlanItem();
	private FPlanItem einnahmeItem_3 = new FPlanItem();
	private FPlanItem einnahmeItem_4 = new FPlanItem();
	private FPlanItem einnahmeItem_5 = new FPlanItem();
	private FPlanItem einnahmeItem_6 = new FPlanItem();
	private FPlanItem einnahmeItem_7 = new FPlanItem();
	private FPlanItem einnahmeItem_8 = new FPlanItem();
	private FPlanItem einnahmeItem_9 = new FPlanItem();
	/**
	 * Stored VAT values; their getters return them only while the application is not VAT-exempt.
	 */
	private double umsatzSteuerZuwendung;
	private double umsatzSteuerZwFaehig;
	private double uSteuerProjekt;
	/**
	 * Empty until setOriginal, an item setter or a lazy getter adds entries; values are the live
	 * items the sums read, so changing an item returned by a getter changes later totals.
	 */
	protected HashMap<PositionFinanzplan, FPlanItem> mapKosten = new HashMap<PositionFinanzplan, FPlanItem>();

	/**
	 * True only while no cost entry exists; income items and VAT values are not considered.
	 */
	public boolean isEmpty() {
		return mapKosten.isEmpty();
	}
	
	/**
	 * Returns null rather than an empty array when the map has no entries. Otherwise each key with
	 * positive project costs selects every PositionKosten whose getFPlanPos lists that key; the
	 * TreeSet drops repeats and orders the result by PositionKosten's natural ordering. If no item
	 * has positive project costs the array is empty.
	 */
	public PositionKosten[] retrievePositionen() {
		
		if (mapKosten == null || 
			mapKosten.isEmpty()) {
				return null;
		}
		
		TreeSet<PositionKosten> pokos = new TreeSet<PositionKosten>();
		for (Iterator<PositionFinanzplan> iter = mapKosten.keySet().iterator(); iter.hasNext();) {
			PositionFinanzplan key = iter.next();
			FPlanItem item = mapKosten.get(key);
			// Zero or negative project costs exclude the position; fundable costs and grant
			// amounts play no part in the selection.
			if (item.getProjectCosts() > 0) {
				for (PositionKosten p : PositionKosten.values()) {
					for (PositionFinanzplan pfpl : p.getFPlanPos()) {
						// A cost position reached through several qualifying keys is added more
						// than once, but the set keeps a single copy.
						if (pfpl == key) {
							pokos.add(p);
						}
					}
				}
			}
		}

		return pokos.toArray(new PositionKosten[pokos.size()]);
	}
}
