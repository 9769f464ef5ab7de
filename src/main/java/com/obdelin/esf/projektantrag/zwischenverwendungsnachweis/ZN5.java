/*
 * Builds a fourteen-row income summary for one Antrag and sets the recorded income against the
 * financing plan. The constructor creates the fourteen UebersichtEinnahmen rows, and
 * initDefaultValues later fills each row's project-related and eligible amounts from the
 * getVorgabeGesamt_N and getVorgabeZuwFaehig_N getters. Those getters all end in sum, which walks
 * the VN4 income list of the Antrag and keeps only entries whose position is requested and that
 * belong to the Antrag's ZVN. The getEinnahmenZuwFPlan_N getters read the matching financing-plan
 * items, and getPlanausschoepfung_N hands plan and actual values to calculator.inPercent. Nothing
 * is cached, so every getter reflects the Antrag as it is at call time.
 */
package com.obdelin.esf.projektantrag.zwischenverwendungsnachweis;

import com.obdelin.esf.projektantrag.Antrag;
import com.obdelin.esf.projektantrag.ESFUtil;
import com.obdelin.esf.projektantrag.PositionEinnahme;
import com.obdelin.esf.projektantrag.common.DataContainer;
import com.obdelin.esf.projektantrag.common.EinnahmeChronologisch;
import com.obdelin.esf.projektantrag.vnutil.AccountingItem;
import com.obdelin.esf.projektantrag.vnutil.AccountingItem.AmountType;
import com.obdelin.esf.projektantrag.vnutil.FinanzierungsplanAbrechnung;
import com.obdelin.util.container.ListModel;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Row indices follow a fixed layout: rows 0 and 13 are single positions, row 1 is the total of
 * rows 2 to 5, and row 6 is the total of rows 7 to 12. The _N suffix of every getter and setter
 * names that row.
 */
public class ZN5 extends DataContainer {
	   
	/**
	 * @element-type UebersichtEinnahmen  
	 */     
	private ArrayList<UebersichtEinnahmen> arrayOfUebersichtEinnahmen = null;

	/**
	 * Return the value associated with arrayOfUebersichtEinnahmen
	 */
	public ArrayList<UebersichtEinnahmen> returnArrayOfUebersichtEinnahmen() {
		// Hands out the field itself rather than a copy, so a caller's changes alter this
		// container's rows directly; the constructor also fills the list through this method.
		return arrayOfUebersichtEinnahmen;
	}

	/**
	 * Return the value associated with arrayOfUebersichtEinnahmen
	 */
	public UebersichtEinnahmen getUebersichtEinnahmen_0() {
		// The indexed accessors rely on the constructor having filled exactly 14 rows, so valid
		// suffixes are 0 to 13; ArrayList.get throws IndexOutOfBoundsException for anything past
		// the list size.
		return arrayOfUebersichtEinnahmen.get(0);
	}

	/**
	 * Return the value associated with arrayOfUebersichtEinnahmen
	 */
	public UebersichtEinnahmen getUebersichtEinnahmen_1() {
		return arrayOfUebersichtEinnahmen.get(1);
	}

	/**
	 * Return the value associated with arrayOfUebersichtEinnahmen
	 */
	public UebersichtEinnahmen getUebersichtEinnahmen_2() {
		return arrayOfUebersichtEinnahmen.get(2);
	}

	/**
	 * Return the value associated with arrayOfUebersichtEinnahmen
	 */
	public UebersichtEinnahmen getUebersichtEinnahmen_3() {
		return arrayOfUebersichtEinnahmen.get(3);
	}

	/**
	 * Return the value associated with arrayOfUebersichtEinnahmen
	 */
	public UebersichtEinnahmen getUebersichtEinnahmen_4() {
		return arrayOfUebersichtEinnahmen.get(4);
	}

	/**
	 * Return the value associated with arrayOfUebersichtEinnahmen
	 */
	public UebersichtEinnahmen getUebersichtEinnahmen_5() {
		return arrayOfUebersichtEinnahmen.get(5);
	}

	/**
	 * Return the value associated with arrayOfUebersichtEinnahmen
	 */
	public UebersichtEinnahmen getUebersichtEinnahmen_6() {
		return arrayOfUebersichtEinnahmen.get(6);
	}

	/**
	 * Return the value associated with arrayOfUebersichtEinnahmen
	 */
	public UebersichtEinnahmen getUebersichtEinnahmen_7() {
		return arrayOfUebersichtEinnahmen.get(7);
	}

	/**
	 * Return the value associated with arrayOfUebersichtEinnahmen
	 */
	public UebersichtEinnahmen getUebersichtEinnahmen_8() {
		return arrayOfUebersichtEinnahmen.get(8);
	}

	/**
	 * Return the value associated with arrayOfUebersichtEinnahmen
	 */
	public UebersichtEinnahmen getUebersichtEinnahmen_9() {
		return arrayOfUebersichtEinnahmen.get(9);
	}

	/**
	 * Return the value associated with arrayOfUebersichtEinnahmen
	 */
	public UebersichtEinnahmen getUebersichtEinnahmen_10() {
		return arrayOfUebersichtEinnahmen.get(10);
	}

	/**
	 * Return the value associated with arrayOfUebersichtEinnahmen
	 */
	public UebersichtEinnahmen getUebersichtEinnahmen_11() {
		return arrayOfUebersichtEinnahmen.get(11);
	}

	/**
	 * Return the value associated with arrayOfUebersichtEinnahmen
	 */
	public UebersichtEinnahmen getUebersichtEinnahmen_12() {
		return arrayOfUebersichtEinnahmen.get(12);
	}

	/**
	 * Return the value associated with arrayOfUebersichtEinnahmen
	 */
	public UebersichtEinnahmen getUebersichtEinnahmen_13() {
		return arrayOfUebersichtEinnahmen.get(13);
	}

	/**
	 * Return the display tuples of arrayOfUebersichtEinnahmen
	 */
	public ListModel displayTupelUebersichtEinnahmen() {
		// Delegates to the DataContainer base, which builds the ListModel from the current row
		// list.
		return super.displayTupel(arrayOfUebersichtEinnahmen);
	}
	           
	/**
	 * Set a value associated with arrayOfUebersichtEinnahmen
	 */
	public void setUebersichtEinnahmen_0(UebersichtEinnahmen newUebersichtEinnahmen) {
		// ArrayList.set replaces the element in place, so the list keeps its 14 entries and the
		// other rows keep their indices.
		arrayOfUebersichtEinnahmen.set(0, newUebersichtEinnahmen);	
	}

	/**
	 * Set a value associated with arrayOfUebersichtEinnahmen
	 */
	public void setUebersichtEinnahmen_1(UebersichtEinnahmen newUebersichtEinnahmen) {
		arrayOfUebersichtEinnahmen.set(1, newUebersichtEinnahmen);	
	}

	/**
	 * Set a value associated with arrayOfUebersichtEinnahmen
	 */
	public void setUebersichtEinnahmen_2(UebersichtEinnahmen newUebersichtEinnahmen) {
		arrayOfUebersichtEinnahmen.set(2, newUebersichtEinnahmen);	
	}

	/**
	 * Set a value associated with arrayOfUebersichtEinnahmen
	 */
	public void setUebersichtEinnahmen_3(UebersichtEinnahmen newUebersichtEinnahmen) {
		arrayOfUebersichtEinnahmen.set(3, newUebersichtEinnahmen);	
	}

	/**
	 * Set a value associated with arrayOfUebersichtEinnahmen
	 */
	public void setUebersichtEinnahmen_4(UebersichtEinnahmen newUebersichtEinnahmen) {
		arrayOfUebersichtEinnahmen.set(4, newUebersichtEinnahmen);	
	}

	/**
	 * Set a value associated with arrayOfUebersichtEinnahmen
	 */
	public void setUebersichtEinnahmen_5(UebersichtEinnahmen newUebersichtEinnahmen) {
		arrayOfUebersichtEinnahmen.set(5, newUebersichtEinnahmen);	
	}

	/**
	 * Set a value associated with arrayOfUebersichtEinnahmen
	 */
	public void setUebersichtEinnahmen_6(UebersichtEinnahmen newUebersichtEinnahmen) {
		arrayOfUebersichtEinnahmen.set(6, newUebersichtEinnahmen);	
	}

	/**
	 * Set a value associated with arrayOfUebersichtEinnahmen
	 */
	public void setUebersichtEinnahmen_7(UebersichtEinnahmen newUebersichtEinnahmen) {
		arrayOfUebersichtEinnahmen.set(7, newUebersichtEinnahmen);	
	}

	/**
	 * Set a value associated with arrayOfUebersichtEinnahmen
	 */
	public void setUebersichtEinnahmen_8(UebersichtEinnahmen newUebersichtEinnahmen) {
		arrayOfUebersichtEinnahmen.set(8, newUebersichtEinnahmen);	
	}

	/**
	 * Set a value associated with arrayOfUebersichtEinnahmen
	 */
	public void setUebersichtEinnahmen_9(UebersichtEinnahmen newUebersichtEinnahmen) {
		arrayOfUebersichtEinnahmen.set(9, newUebersichtEinnahmen);	
	}

	/**
	 * Set a value associated with arrayOfUebersichtEinnahmen
	 */
	public void setUebersichtEinnahmen_10(UebersichtEinnahmen newUebersichtEinnahmen) {
		arrayOfUebersichtEinnahmen.set(10, newUebersichtEinnahmen);	
	}

	/**
	 * Set a value associated with arrayOfUebersichtEinnahmen
	 */
	public void setUebersichtEinnahmen_11(UebersichtEinnahmen newUebersichtEinnahmen) {
		arrayOfUebersichtEinnahmen.set(11, newUebersichtEinnahmen);	
	}

	/**
	 * Set a value associated with arrayOfUebersichtEinnahmen
	 */
	public void setUebersichtEinnahmen_12(UebersichtEinnahmen newUebersichtEinnahmen) {
		arrayOfUebersichtEinnahmen.set(12, newUebersichtEinnahmen);	
	}

	/**
	 * Set a value associated with arrayOfUebersichtEinnahmen
	 */
	public void setUebersichtEinnahmen_13(UebersichtEinnahmen newUebersichtEinnahmen) {
		arrayOfUebersichtEinnahmen.set(13, newUebersichtEinnahmen);	
	}

	public ZN5() {
		// The capacity only pre-sizes the backing array; the list is still empty until the loop
		// below adds the rows.
		arrayOfUebersichtEinnahmen = new ArrayList<UebersichtEinnahmen>(14);
		// Registers the list with the DataContainer base before any row is added to it.
		addParentReference(arrayOfUebersichtEinnahmen);
		// Exactly 14 rows are created, one for each getter/setter suffix 0 to 13.
		for (int i = 0; i < 14; i++) {
			// Each row goes in through ESFUtil.add, with this container passed as the third
			// argument, rather than through a plain ArrayList.add.
			ESFUtil.add(returnArrayOfUebersichtEinnahmen(), new UebersichtEinnahmen(), this);		
		}
	}
	
	
	/**
	 * Overwrites both amount columns of every row with freshly computed sums, so values already
	 * stored in the rows are lost. Each getter rescans the income list, and the group getters call
	 * their sub-row getters, so one call scans the list many times.
	 */
	public boolean initDefaultValues() {
		// Project-related amounts come first; each row takes the getter with the same suffix, e.g.
		// row 6 gets the total of positions 3_1 to 3_6.
		getUebersichtEinnahmen_0().setEinnahmenProjektbezogen(getVorgabeGesamt_0());
		getUebersichtEinnahmen_1().setEinnahmenProjektbezogen(getVorgabeGesamt_1());
		getUebersichtEinnahmen_2().setEinnahmenProjektbezogen(getVorgabeGesamt_2());
		getUebersichtEinnahmen_3().setEinnahmenProjektbezogen(getVorgabeGesamt_3());
		
		getUebersichtEinnahmen_4().setEinnahmenProjektbezogen(getVorgabeGesamt_4());
		getUebersichtEinnahmen_5().setEinnahmenProjektbezogen(getVorgabeGesamt_5());
		getUebersichtEinnahmen_6().setEinnahmenProjektbezogen(getVorgabeGesamt_6());
		getUebersichtEinnahmen_7().setEinnahmenProjektbezogen(getVorgabeGesamt_7());
		getUebersichtEinnahmen_8().setEinnahmenProjektbezogen(getVorgabeGesamt_8());
		getUebersichtEinnahmen_9().setEinnahmenProjektbezogen(getVorgabeGesamt_9());
		getUebersichtEinnahmen_10().setEinnahmenProjektbezogen(getVorgabeGesamt_10());
		getUebersichtEinnahmen_11().setEinnahmenProjektbezogen(getVorgabeGesamt_11());
		getUebersichtEinnahmen_12().setEinnahmenProjektbezogen(getVorgabeGesamt_12());
		getUebersichtEinnahmen_13().setEinnahmenProjektbezogen(getVorgabeGesamt_13());
		
		// Second pass with the eligible amounts, which use AmountType.ZUWENDUNGSFAEHIG instead of
		// PROJEKTBEZOGEN.
		getUebersichtEinnahmen_0().setEinnahmenZuwFaehig(getVorgabeZuwFaehig_0());
		getUebersichtEinnahmen_1().setEinnahmenZuwFaehig(getVorgabeZuwFaehig_1());
		getUebersichtEinnahmen_2().setEinnahmenZuwFaehig(getVorgabeZuwFaehig_2());
		getUebersichtEinnahmen_3().setEinnahmenZuwFaehig(getVorgabeZuwFaehig_3());
		
		getUebersichtEinnahmen_4().setEinnahmenZuwFaehig(getVorgabeZuwFaehig_4());
		getUebersichtEinnahmen_5().setEinnahmenZuwFaehig(getVorgabeZuwFaehig_5());
		getUebersichtEinnahmen_6().setEinnahmenZuwFaehig(getVorgabeZuwFaehig_6());
		getUebersichtEinnahmen_7().setEinnahmenZuwFaehig(getVorgabeZuwFaehig_7());
		getUebersichtEinnahmen_8().setEinnahmenZuwFaehig(getVorgabeZuwFaehig_8());
		getUebersichtEinnahmen_9().setEinnahmenZuwFaehig(getVorgabeZuwFaehig_9());
		getUebersichtEinnahmen_10().setEinnahmenZuwFaehig(getVorgabeZuwFaehig_10());
		getUebersichtEinnahmen_11().setEinnahmenZuwFaehig(getVorgabeZuwFaehig_11());
		getUebersichtEinnahmen_12().setEinnahmenZuwFaehig(getVorgabeZuwFaehig_12());
		getUebersichtEinnahmen_13().setEinnahmenZuwFaehig(getVorgabeZuwFaehig_13());
		
		// Returns true unconditionally; no path reports a failure.
		return true;
		
	}
	
	
	/**
	 * Totals every PositionEinnahme constant in one pass over the income list, then rounds the
	 * result with calculator.round.
	 */
	public double getSummeEinnahmenProjektbezogen() {
		HashSet<PositionEinnahme> pos = new HashSet<PositionEinnahme>();
		// The enum values are copied into a HashSet because sum accepts only a HashSet of
		// positions.
		PositionEinnahme[] alle = PositionEinnahme.values();
		for (int i = 0; i < alle.length ; i++ ) {
			pos.add(alle[i]);
		}
		return calculator.round(sum(pos, AmountType.PROJEKTBEZOGEN));
	}
	
	/**
	 * Adds only rows 0, 1, 6 and 13, because rows 1 and 6 already contain rows 2 to 5 and 7 to 12.
	 * With row 0 = 1000, row 1 = 175, row 6 = 300 and row 13 = 500 the result is 1975; adding rows
	 * 2 to 5 as well would count the 175 a second time.
	 */
	public double getSummeEinnahmenZuwFaehig() {
		return getVorgabeZuwFaehig_0() + getVorgabeZuwFaehig_1() + getVorgabeZuwFaehig_6() + getVorgabeZuwFaehig_13();
	}
	
	/**
	 * Row 0: project-related amount of position PROJEKT_1 alone, unrounded.
	 */
	public double getVorgabeGesamt_0() {
		return sumPosition(PositionEinnahme.PROJEKT_1, AmountType.PROJEKTBEZOGEN);
	}
	
	/**
	 * Row 1 is computed in one pass over all four 2_x positions, and the total is passed through
	 * calculator.round.
	 */
	public double getVorgabeGesamt_1() {
		HashSet<PositionEinnahme> positions = new HashSet<PositionEinnahme>();
		positions.add(PositionEinnahme.EIGENMITTEL_2_1);
		positions.add(PositionEinnahme.TNBEITRAEGE_2_2);
		positions.add(PositionEinnahme.UNTERNEHMEN_2_3);
		positions.add(PositionEinnahme.SONSTIGE_2_4);
		return calculator.round(sum(positions, AmountType.PROJEKTBEZOGEN));
	}
	
	public double getVorgabeGesamt_2() {
		return sumPosition(PositionEinnahme.EIGENMITTEL_2_1, AmountType.PROJEKTBEZOGEN);
	}
	
	public double getVorgabeGesamt_3() {
		return sumPosition(PositionEinnahme.TNBEITRAEGE_2_2, AmountType.PROJEKTBEZOGEN);
	}
	
	public double getVorgabeGesamt_4() {
		return sumPosition(PositionEinnahme.UNTERNEHMEN_2_3, AmountType.PROJEKTBEZOGEN);
	}
	
	public double getVorgabeGesamt_5() {
		return sumPosition(PositionEinnahme.SONSTIGE_2_4, AmountType.PROJEKTBEZOGEN);
	}
	
	/**
	 * Row 6 collects all six 3_x positions in a single scan; the sum is returned as is, without
	 * calculator.round.
	 */
	public double getVorgabeGesamt_6() {
		HashSet<PositionEinnahme> positions = new HashSet<PositionEinnahme>();
		positions.add(PositionEinnahme.BFA_3_1);
		positions.add(PositionEinnahme.BUND_3_2);
		positions.add(PositionEinnahme.LAND_3_3);
		positions.add(PositionEinnahme.KOMMUNAL_3_4);
		positions.add(PositionEinnahme.EU_3_5);
		positions.add(PositionEinnahme.SONSTIGE_3_6);
		return sum(positions, AmountType.PROJEKTBEZOGEN);
	}
	
	public double getVorgabeGesamt_7() {
		return sumPosition(PositionEinnahme.BFA_3_1, AmountType.PROJEKTBEZOGEN);
	}
	
	public double getVorgabeGesamt_8() {
		return sumPosition(PositionEinnahme.BUND_3_2, AmountType.PROJEKTBEZOGEN);
	}
	
	public double getVorgabeGesamt_9() {
		return sumPosition(PositionEinnahme.LAND_3_3, AmountType.PROJEKTBEZOGEN);
	}
	
	public double getVorgabeGesamt_10() {
		return sumPosition(PositionEinnahme.KOMMUNAL_3_4, AmountType.PROJEKTBEZOGEN);
	}
	
	public double getVorgabeGesamt_11() {
		return sumPosition(PositionEinnahme.EU_3_5, AmountType.PROJEKTBEZOGEN);
	}
	
	public double getVorgabeGesamt_12() {
		return sumPosition(PositionEinnahme.SONSTIGE_3_6, AmountType.PROJEKTBEZOGEN);
	}
	
	/**
	 * Row 13 covers position ESF_4 only.
	 */
	public double getVorgabeGesamt_13() {
		return sumPosition(PositionEinnahme.ESF_4, AmountType.PROJEKTBEZOGEN);
	}
	
	/**
	 * Eligible counterpart of getVorgabeGesamt_0, taking each entry's ZUWENDUNGSFAEHIG amount.
	 */
	public double getVorgabeZuwFaehig_0() {
		return sumPosition(PositionEinnahme.PROJEKT_1, AmountType.ZUWENDUNGSFAEHIG);
	}
	
	/**
	 * Unlike getVorgabeGesamt_1, the group value is the sum of the four sub-row getters, each of
	 * which scans the list again. With rows 2 to 5 at 100, 50, 0 and 25 the result is 175.
	 */
	public double getVorgabeZuwFaehig_1() {
		return getVorgabeZuwFaehig_2() + getVorgabeZuwFaehig_3() + getVorgabeZuwFaehig_4() + getVorgabeZuwFaehig_5();
	}
	
	public double getVorgabeZuwFaehig_2() {
		return sumPosition(PositionEinnahme.EIGENMITTEL_2_1, AmountType.ZUWENDUNGSFAEHIG);
	}
	
	public double getVorgabeZuwFaehig_3() {
		return sumPosition(PositionEinnahme.TNBEITRAEGE_2_2, AmountType.ZUWENDUNGSFAEHIG);
	}
	
	public double getVorgabeZuwFaehig_4() {
		return sumPosition(PositionEinnahme.UNTERNEHMEN_2_3, AmountType.ZUWENDUNGSFAEHIG);
	}
	
	/**
	 * Row 6 eligible total is built from rows 7 to 12 in the same way as row 1 is built from rows
	 * 2 to 5.
	 */
	public double getVorgabeZuwFaehig_6() {
		return getVorgabeZuwFaehig_7() + getVorgabeZuwFaehig_8() + getVorgabeZuwFaehig_9() + getVorgabeZuwFaehig_10() +
				getVorgabeZuwFaehig_11() + getVorgabeZuwFaehig_12();
	}
	
	public double getVorgabeZuwFaehig_5() {
		return sumPosition(PositionEinnahme.SONSTIGE_2_4, AmountType.ZUWENDUNGSFAEHIG);
	}
	
	public double getVorgabeZuwFaehig_7() {
		return sumPosition(PositionEinnahme.BFA_3_1, AmountType.ZUWENDUNGSFAEHIG);
	}
	
	public double getVorgabeZuwFaehig_8() {
		return sumPosition(PositionEinnahme.BUND_3_2, AmountType.ZUWENDUNGSFAEHIG);
	}
	
	public double getVorgabeZuwFaehig_9() {
		return sumPosition(PositionEinnahme.LAND_3_3, AmountType.ZUWENDUNGSFAEHIG);
	}
	
	public double getVorgabeZuwFaehig_10() {
		return sumPosition(PositionEinnahme.KOMMUNAL_3_4, AmountType.ZUWENDUNGSFAEHIG);
	}
	
	public double getVorgabeZuwFaehig_11() {
		return sumPosition(PositionEinnahme.EU_3_5, AmountType.ZUWENDUNGSFAEHIG);
	}
	
	public double getVorgabeZuwFaehig_12() {
		return sumPosition(PositionEinnahme.SONSTIGE_3_6, AmountType.ZUWENDUNGSFAEHIG);
	}
	
	public double getVorgabeZuwFaehig_13() {
		return sumPosition(PositionEinnahme.ESF_4, AmountType.ZUWENDUNGSFAEHIG);
	}
	
	/**
	 * Wraps one position in a set of initial capacity 1 and load factor 1 so that it can reuse
	 * sum; the result is not rounded.
	 */
	private double sumPosition(PositionEinnahme position, AmountType sumType) {
		HashSet<PositionEinnahme> positions = new HashSet<PositionEinnahme>(1,1);
		positions.add(position);
		return sum(positions, sumType);
	}
	
	/**
	 * Adds up the chosen amount type over every income entry whose position is in positions and
	 * that the Antrag's ZVN accepts. An empty income list, or no match, gives 0.
	 */
	private double sum(HashSet<PositionEinnahme> positions, AmountType sumType) {
		// The Antrag, its ZVN and the VN4 income list are read anew on each call, so the result
		// tracks the current data.
		Antrag antrag = getAntrag();
		ZVN zvn = antrag.getZvn();
		ArrayList<EinnahmeChronologisch> einnahmen = antrag.getEvn().getVN4().getListOfEinnahmen();
		// sums all incomes of the given positions that belong to this ZVN
		double result = 0d;
		for(AccountingItem einnahme : einnahmen) {
			// Both filters must hold: the entry's account type is one of the requested positions,
			// and belongsToZVN, called with the flag true, accepts it.
			if (positions.contains(einnahme.returnAccountType()) && zvn.belongsToZVN(einnahme, true)) {
				// Accumulates through calculator.sum with the flag false rather than plain
				// addition, taking the entry's amount for the requested type.
				result = calculator.sum(false, result, einnahme.returnAmount(sumType));
			}
		}
		return result;
	}
	
	/**
	 * Plan value for row 0 is the eligible cost of financing-plan income item 1.
	 */
	public double getEinnahmenZuwFPlan_0() {
		return getAntrag().getFplan().getEinnahmeItem_1().getZuwCosts();
	}
	
	/**
	 * Row 0 plan usage: calculator.inPercent is given the plan value and the recorded eligible
	 * value for the same row.
	 */
	public double getPlanausschoepfung_0() {
		return calculator.inPercent(true, getEinnahmenZuwFPlan_0(), getVorgabeZuwFaehig_0());
	}
	
	/**
	 * Group plan value for row 1: the eligible costs of plan items 2 to 5, matching rows 2 to 5.
	 */
	public double getEinnahmenZuwFPlan_1() {
		double value = 0;
		FinanzierungsplanAbrechnung fplan = getAntrag().getFplan();
		value += fplan.getEinnahmeItem_2().getZuwCosts();
		value += fplan.getEinnahmeItem_3().getZuwCosts();
		value += fplan.getEinnahmeItem_4().getZuwCosts();
		value += fplan.getEinnahmeItem_5().getZuwCosts();
		return value;
	}
	
	public double getPlanausschoepfung_1() {
		return calculator.inPercent(true, getEinnahmenZuwFPlan_1(), getVorgabeZuwFaehig_1());
	}
	
	/**
	 * For rows 2 to 5 the plan item number equals the row number.
	 */
	public double getEinnahmenZuwFPlan_2() {
		return getAntrag().getFplan().getEinnahmeItem_2().getZuwCosts();
	}
	
	public double getPlanausschoepfung_2() {
		return calculator.inPercent(true, getEinnahmenZuwFPlan_2(), getVorgabeZuwFaehig_2());
	}
	
	public double getEinnahmenZuwFPlan_3() {
		return getAntrag().getFplan().getEinnahmeItem_3().getZuwCosts();
	}
	
	public double getPlanausschoepfung_3() {
		return calculator.inPercent(true, getEinnahmenZuwFPlan_3(), getVorgabeZuwFaehig_3());
	}
	
	public double getEinnahmenZuwFPlan_4() {
		return getAntrag().getFplan().getEinnahmeItem_4().getZuwCosts();
	}
	
	public double getPlanausschoepfung_4() {
		return calculator.inPercent(true, getEinnahmenZuwFPlan_4(), getVorgabeZuwFaehig_4());
	}
	
	public double getEinnahmenZuwFPlan_5() {
		return getAntrag().getFplan().getEinnahmeItem_5().getZuwCosts();
	}
	
	public double getPlanausschoepfung_5() {
		return calculator.inPercent(true, getEinnahmenZuwFPlan_5(), getVorgabeZuwFaehig_5());
	}
	
	/**
	 * Group plan value for row 6: the eligible costs of plan items 6 to 11, which back rows 7 to
	 * 12.
	 */
	public double getEinnahmenZuwFPlan_6() {
		double value = 0;
		FinanzierungsplanAbrechnung fplan = getAntrag().getFplan();
		value += fplan.getEinnahmeItem_6().getZuwCosts();
		value += fplan.getEinnahmeItem_7().getZuwCosts();
		value += fplan.getEinnahmeItem_8().getZuwCosts();
		value += fplan.getEinnahmeItem_9().getZuwCosts();
		value += fplan.getEinnahmeItem_10().getZuwCosts();
		value += fplan.getEinnahmeItem_11().getZuwCosts();
		
		return value;
	}
	
	/**
	 * Compares the group plan total of row 6 with the eligible total that getVorgabeZuwFaehig_6
	 * builds from rows 7 to 12.
	 */
	public double getPlanausschoepfung_6() {
		return calculator.inPercent(true, getEinnahmenZuwFPlan_6(), getVorgabeZuwFaehig_6());
	}
	
	/**
	 * From row 7 on, the plan item number is one less than the row, so row 7 reads item 6 and row
	 * 12 reads item 11.
	 */
	public double getEinnahmenZuwFPlan_7() {
		return getAntrag().getFplan().getEinnahmeItem_6().getZuwCosts();
	}
	
	public double getPlanausschoepfung_7() {
		return calculator.inPercent(true, getEinnahmenZuwFPlan_7(), getVorgabeZuwFaehig_7());
	}
	
	public double getEinnahmenZuwFPlan_8() {
		return getAntrag().getFplan().getEinnahmeItem_7().getZuwCosts();
	}
	
	public double getPlanausschoepfung_8() {
		return calculator.inPercent(true, getEinnahmenZuwFPlan_8(), getVorgabeZuwFaehig_8());
	}
	
	public double getEinnahmenZuwFPlan_9() {
		return getAntrag().getFplan().getEinnahmeItem_8().getZuwCosts();
	}
	
	public double getPlanausschoepfung_9() {
		return calculator.inPercent(true, getEinnahmenZuwFPlan_9(), getVorgabeZuwFaehig_9());
	}
	
	public double getEinnahmenZuwFPlan_10() {
		return getAntrag().getFplan().getEinnahmeItem_9().getZuwCosts();
	}
	
	public double getPlanausschoepfung_10() {
		return calculator.inPercent(true, getEinnahmenZuwFPlan_10(), getVorgabeZuwFaehig_10());
	}
	
	public double getEinnahmenZuwFPlan_11() {
		return getAntrag().getFplan().getEinnahmeItem_10().getZuwCosts();
	}
	
	public double getPlanausschoepfung_11() {
		return calculator.inPercent(true, getEinnahmenZuwFPlan_11(), getVorgabeZuwFaehig_11());
	}
	
	public double getEinnahmenZuwFPlan_12() {
		return getAntrag().getFplan().getEinnahmeItem_11().getZuwCosts();
	}
	
	public double getPlanausschoepfung_12() {
		return calculator.inPercent(true, getEinnahmenZuwFPlan_12(), getVorgabeZuwFaehig_12());
	}
	
	/**
	 * Row 13 takes its plan value from getBeantragteFoerderungEsfUndLandZwFaehig instead of a
	 * numbered income item.
	 */
	public double getEinnahmenZuwFPlan_13() {
		return getAntrag().getFplan().getBeantragteFoerderungEsfUndLandZwFaehig();
	}
	
	public double getPlanausschoepfung_13() {
		return calculator.inPercent(true, getEinnahmenZuwFPlan_13(), getVorgabeZuwFaehig_13());
	}
	
	/**
	 * Uses the same rows as getSummeEinnahmenZuwFaehig (0, 1, 6 and 13), so plan items 2 to 11 are
	 * each counted once, through the group rows.
	 */
	public double getSummeEinnahmenZuwFPlan() {
		return getEinnahmenZuwFPlan_0() + getEinnahmenZuwFPlan_1() + getEinnahmenZuwFPlan_6() + getEinnahmenZuwFPlan_13();
	}

	/**
	 * Overall plan usage, computed from the two totals and not as an average of the per-row
	 * percentages.
	 */
	public double getPlanausschoepfungGesamt() {
		return calculator.inPercent(true, getSummeEinnahmenZuwFPlan(), getSummeEinnahmenZuwFaehig());
	}
	
}
