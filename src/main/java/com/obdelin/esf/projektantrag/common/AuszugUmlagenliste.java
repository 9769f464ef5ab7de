/*
 * Treats the inherited accounting items as allocations (Umlage) and computes totals per financing
 * plan position; an item belongs to a position when its getKostenTyp equals one of the FPLAN_POS
 * codes. Each getSummePos and getSummeZuwPos getter passes one code and either GESAMT or
 * ZUWENDUNGSFAEHIG to getSummePosType. Position 3.2 is instead computed by getPauschale as a
 * percentage of several other positions, and only when the Antrag's financing plan enables the
 * flat rate. All additions go through the inherited calculator. It also finds the earliest and
 * latest allocation by date and totals their receipt counts.
 */
package com.obdelin.esf.projektantrag.common;

import static com.obdelin.esf.projektantrag.vnutil.AccountingItem.AmountType.GESAMT;
import static com.obdelin.esf.projektantrag.vnutil.AccountingItem.AmountType.ZUWENDUNGSFAEHIG;

import com.obdelin.esf.projektantrag.vnutil.AccountingItem.AmountType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;

public class AuszugUmlagenliste extends AuszugAccountingItemListe {
	public ArrayList getListOfUmlage() {
		return comfortGetListOfItems();
	}

	public void setListOfUmlage(ArrayList umlage) {
	}

	public ArrayList getFirstAndLastUmlage() {
		ArrayList<Umlage> ret = new ArrayList<Umlage>();
		ArrayList<Umlage> allItems = comfortGetListOfItems();

		if ((null != allItems) && (allItems.size() > 0)) {
			// An ascending sort by Umlagedatum puts the earliest allocation at index 0 and the
			// latest at the end; a single allocation appears twice in the result.
			Collections.sort(allItems, new UmlageUmlagedatumComparator());
			ret.add(allItems.get(0));
			ret.add(allItems.get(allItems.size() - 1));
		} 
		return ret;
	}

	public void setFirstAndLastUmlage(ArrayList items) {
	}

	//######################  Helfer #########################

	private class UmlageUmlagedatumComparator implements Comparator {
		public int compare(Object o1, Object o2) {
			Umlage obj1 = (Umlage) o1;
			Umlage obj2 = (Umlage) o2;
			return obj1.getUmlageDatum().compareTo(obj2.getUmlageDatum());
		}
	}

	
	/**
	 * Loops over all allocations and adds the requested amount of those whose getKostenTyp equals
	 * pos; if none match, the result stays 0.
	 */
	protected double getSummePosType(int pos, AmountType aType) {	
		ArrayList<Umlage> umlagen = comfortGetListOfItems();
		double result = 0;
		for (Umlage umlage : umlagen) {
			if (umlage.getKostenTyp() == pos) {
				result = calculator.sum(false, result, umlage.returnAmount(aType));
			}
		}		
		return result;
	}
	
	
	/**
	 * Works like getSummePosType but for a set of positions. Each allocation is counted at most
	 * once, since its single getKostenTyp either is in the set or is not.
	 */
	protected double getSumme(HashSet<Integer> positionen, AmountType type) {
		ArrayList<Umlage> umlagen = comfortGetListOfItems();
		double summe = 0;
		for (Umlage umlage : umlagen) {
			
			if ((positionen.contains(umlage.getKostenTyp()))) {
				summe = calculator.sum(false, summe, umlage.returnAmount(type));
			}
				
		}
		return summe;
	}
	
	/**
	 * The literal codes below are the values of FPLAN_POS_1_1 to FPLAN_POS_2_5 and of
	 * FPLAN_POS_4_1 to FPLAN_POS_4_5, so renumbering those constants means changing this list too.
	 * Codes 8 to 10 (3.1.x), 16 (2.6) and every code from 17 on stay out of the base.
	 */
	private double getPauschale(AmountType type) {
		HashSet<Integer> positionen = new HashSet<Integer>();
		positionen.add(0); // 1.1
		positionen.add(1); // 1.2
		positionen.add(2); // 1.3
		positionen.add(3); // 2.1
		positionen.add(4); // 2.2
		positionen.add(5); // 2.3
		positionen.add(6); // 2.4
		positionen.add(7); // 2.5
		positionen.add(11); // 4.1
		positionen.add(12); // 4.2
		positionen.add(13); // 4.3
		positionen.add(14); // 4.4
		positionen.add(15); // 4.5
		double summe = getSumme(positionen,type);
		// The percentage comes from the financing plan of the Antrag found by getAntrag; the sum
		// and this value are passed to calculator.percentage.
		double prozentPauschale = getAntrag().getFinanzierungsplan().
				getSweepingAdministrativeCostsValue();
		return calculator.percentage(true, summe, prozentPauschale); 
	}
	
	/**
	 * Covers 3.1.x, 2.6 and the _E/_P codes of 1.1, 3.1 and 3.3, but not the codes from 23 to 36
	 * and not the flat rate from getPauschale. An allocation with kostenTyp FPLAN_POS_1_2_E (23)
	 * therefore adds nothing here.
	 */
	public double summeAnlage2(AmountType type) {
		HashSet<Integer> positionen = new HashSet<Integer>();

		positionen.add(FPLAN_POS_1_1);
		positionen.add(FPLAN_POS_1_2);
		positionen.add(FPLAN_POS_1_3);
		positionen.add(FPLAN_POS_2_1_FREMDLEISTUNGEN);
		positionen.add(FPLAN_POS_2_2);
		positionen.add(FPLAN_POS_2_3);
		positionen.add(FPLAN_POS_2_4);
		positionen.add(FPLAN_POS_2_5);
		positionen.add(FPLAN_POS_2_6);
		positionen.add(FPLAN_POS_3_1_1);
		positionen.add(FPLAN_POS_3_1_2);
		positionen.add(FPLAN_POS_3_1_3);
		positionen.add(FPLAN_POS_4_1);
		positionen.add(FPLAN_POS_4_2);
		positionen.add(FPLAN_POS_4_3);
		positionen.add(FPLAN_POS_4_4);
		positionen.add(FPLAN_POS_4_5);
		positionen.add(FPLAN_POS_1_1_E);
		positionen.add(FPLAN_POS_1_1_P);
		positionen.add(FPLAN_POS_3_1_E);
		positionen.add(FPLAN_POS_3_1_P);
		positionen.add(FPLAN_POS_3_3_E);
		positionen.add(FPLAN_POS_3_3_P);
		
		return getSumme(positionen, type);
	}

	public double getSummePos11() {
		return getSummePosType(FPLAN_POS_1_1,GESAMT);
	}

	public double getSummePos12() {
		return getSummePosType(FPLAN_POS_1_2,GESAMT);
	}

	public double getSummePos13() {
		return getSummePosType(FPLAN_POS_1_3,GESAMT);
	}

	public double getSummePos21() {
		return getSummePosType(FPLAN_POS_2_1_FREMDLEISTUNGEN,GESAMT);
	}

	public double getSummePos22() {
		return getSummePosType(FPLAN_POS_2_2,GESAMT);
	}

	public double getSummePos23() {
		return getSummePosType(FPLAN_POS_2_3,GESAMT);
	}

	public double getSummePos24() {
		return getSummePosType(FPLAN_POS_2_4,GESAMT);
	}

	public double getSummePos25() {
		return getSummePosType(FPLAN_POS_2_5,GESAMT);
	}
	
	public double getSummePos26() {
		return getSummePosType(FPLAN_POS_2_6,GESAMT);
	}

	public double getSummePos311() {
		return getSummePosType(FPLAN_POS_3_1_1,GESAMT);
	}

	public double getSummePos312() {
		return getSummePosType(FPLAN_POS_3_1_2,GESAMT);
	}

	public double getSummePos313() {
		return getSummePosType(FPLAN_POS_3_1_3,GESAMT);
	}
	
	/**
	 * Reads the flat-rate switch from the financing plan on each call, so the position 3.2 getters
	 * follow the plan's current setting.
	 */
	private boolean isPauschalisierung() {
		return getAntrag().getFinanzierungsplan().isSweepingAdministrativeCosts();
	}

	/**
	 * Position 3.2 is not summed from the items: with the flat rate switched on it is getPauschale
	 * over the GESAMT amounts, otherwise it is 0.
	 */
	public double getSummePos32() {
		if (isPauschalisierung()) {
			return getPauschale(GESAMT);
		} else {
			return 0;
		}
	}

	public double getSummePos41() {
		return getSummePosType(FPLAN_POS_4_1,GESAMT);
	}

	public double getSummePos42() {
		return getSummePosType(FPLAN_POS_4_2,GESAMT);
	}

	public double getSummePos43() {
		return getSummePosType(FPLAN_POS_4_3,GESAMT);
	}

	public double getSummePos44() {
		return getSummePosType(FPLAN_POS_4_4,GESAMT);
	}
	
	public double getSummePos45() {
		return getSummePosType(FPLAN_POS_4_5,GESAMT);
	}


	/**
	 * These getters mirror the getSummePos getters, passing ZUWENDUNGSFAEHIG instead of GESAMT.
	 */
	public double getSummeZuwPos11() {
		return getSummePosType(FPLAN_POS_1_1,ZUWENDUNGSFAEHIG);
	}

	public double getSummeZuwPos12() {
		return getSummePosType(FPLAN_POS_1_2,ZUWENDUNGSFAEHIG);
	}

	public double getSummeZuwPos13() {
		return getSummePosType(FPLAN_POS_1_3,ZUWENDUNGSFAEHIG);
	}

	public double getSummeZuwPos21() {
		return getSummePosType(FPLAN_POS_2_1_FREMDLEISTUNGEN,ZUWENDUNGSFAEHIG);
	}

	public double getSummeZuwPos22() {
		return getSummePosType(FPLAN_POS_2_2,ZUWENDUNGSFAEHIG);
	}

	public double getSummeZuwPos23() {
		return getSummePosType(FPLAN_POS_2_3,ZUWENDUNGSFAEHIG);
	}

	public double getSummeZuwPos24() {
		return getSummePosType(FPLAN_POS_2_4,ZUWENDUNGSFAEHIG);
	}
	
	public double getSummeZuwPos25() {
		return getSummePosType(FPLAN_POS_2_5,ZUWENDUNGSFAEHIG);
	}

	public double getSummeZuwPos26() {
		return getSummePosType(FPLAN_POS_2_6,ZUWENDUNGSFAEHIG);
	}

	public double getSummeZuwPos311() {
		return getSummePosType(FPLAN_POS_3_1_1,ZUWENDUNGSFAEHIG);
	}

	public double getSummeZuwPos312() {
		return getSummePosType(FPLAN_POS_3_1_2,ZUWENDUNGSFAEHIG);
	}

	public double getSummeZuwPos313() {
		return getSummePosType(FPLAN_POS_3_1_3,ZUWENDUNGSFAEHIG);
	}	

	/**
	 * Same rule as getSummePos32, applied to the ZUWENDUNGSFAEHIG amounts.
	 */
	public double getSummeZuwPos32() {
		if (isPauschalisierung()) {
			return getPauschale(ZUWENDUNGSFAEHIG);
		} else {
			return 0;
		}
	}
	
	public double getSummeZuwPos41() {
		return getSummePosType(FPLAN_POS_4_1,ZUWENDUNGSFAEHIG);
	}

	public double getSummeZuwPos42() {
		return getSummePosType(FPLAN_POS_4_2,ZUWENDUNGSFAEHIG);
	}

	public double getSummeZuwPos43() {
		return getSummePosType(FPLAN_POS_4_3,ZUWENDUNGSFAEHIG);
	}

	public double getSummeZuwPos44() {
		return getSummePosType(FPLAN_POS_4_4,ZUWENDUNGSFAEHIG);
	}
	
	public double getSummeZuwPos45() {
		return getSummePosType(FPLAN_POS_4_5,ZUWENDUNGSFAEHIG);
	}
	
	/**
	 * Adds getBelegAnzahl of each allocation in the untyped list from getListOfUmlage; an empty
	 * list gives 0.
	 */
	public int getBelegAnzahlTotal() {
		int belegAnzahlTotal = 0;

		Iterator it = getListOfUmlage().iterator();

		while (it.hasNext()) {
			Umlage umlage = (Umlage) it.next();
			belegAnzahlTotal += umlage.getBelegAnzahl();
		}
		return belegAnzahlTotal;
	}
}
