/*
 * Holds the fourteen income rows of this section as EinnahmeFinanzierungsplan objects and
 * computes, for each row, a booked amount (Vorgabe) and a planned amount, plus their ratio via
 * calculator.inPercent. Booked amounts come from the chronological income list of the Antrag's
 * VN4. Planned amounts come from the Antrag's financing plan. Rows 0 and 13 stand alone, while
 * rows 1 and 6 are group rows covering rows 2–5 and 7–12. Nothing is cached: every getter walks
 * back through getAntrag(), so results always reflect the current VN4 and plan, and an Antrag with
 * Evn, VN4 and Fplan set must be reachable.
 */
package com.obdelin.esf.projektantrag.endverwendungsnachweis;

import com.obdelin.esf.projektantrag.Antrag;
import com.obdelin.esf.projektantrag.ESFUtil;
import com.obdelin.esf.projektantrag.PositionEinnahme;
import com.obdelin.esf.projektantrag.common.DataContainer;
import com.obdelin.esf.projektantrag.common.EinnahmeChronologisch;
import com.obdelin.esf.projektantrag.vnutil.AccountingItem;
import com.obdelin.esf.projektantrag.vnutil.FinanzierungsplanAbrechnung;
import com.obdelin.esf.projektantrag.zwischenverwendungsnachweis.ZVN;
import com.obdelin.util.container.ListModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

/**
 * einnahmen müssen 14 nur sein.
 */
public class VN5 extends DataContainer {

    /**
     * Flag values for getVorgabe. GESAMT (false) makes it add getAusgabeProjektbezogenGesamt, and
     * ZUWENDUNGSFAEHIG (true) makes it add getAusgabeProjektbezogenZuwFaehig.
     */
    public static final boolean GESAMT = false;
    public static final boolean ZUWENDUNGSFAEHIG = true;

    //Attributes
    private ArrayList<EinnahmeFinanzierungsplan> arrayOfEinnahmen = null;

    //Accessor-Methods for einnahmen
    public ArrayList<EinnahmeFinanzierungsplan> returnArrayOfEinnahmen() {
        // Returns the live list, not a copy, so a caller's add, remove or set changes this
        // object's rows directly and can break the fixed size of fourteen that the indexed
        // accessors rely on.
        return arrayOfEinnahmen;
    }

    public EinnahmeFinanzierungsplan getEinnahmen_0() {
        // The indexed getters and setters map the row numbers 0–13 straight onto list positions.
        // They throw IndexOutOfBoundsException if the list holds fewer entries than the index.
        return arrayOfEinnahmen.get(0);
    }

    public EinnahmeFinanzierungsplan getEinnahmen_1() {
        return arrayOfEinnahmen.get(1);
    }

    public EinnahmeFinanzierungsplan getEinnahmen_2() {
        return arrayOfEinnahmen.get(2);
    }

    public EinnahmeFinanzierungsplan getEinnahmen_3() {
        return arrayOfEinnahmen.get(3);
    }

    public EinnahmeFinanzierungsplan getEinnahmen_4() {
        return arrayOfEinnahmen.get(4);
    }

    public EinnahmeFinanzierungsplan getEinnahmen_5() {
        return arrayOfEinnahmen.get(5);
    }

    public EinnahmeFinanzierungsplan getEinnahmen_6() {
        return arrayOfEinnahmen.get(6);
    }

    public EinnahmeFinanzierungsplan getEinnahmen_7() {
        return arrayOfEinnahmen.get(7);
    }

    public EinnahmeFinanzierungsplan getEinnahmen_8() {
        return arrayOfEinnahmen.get(8);
    }

    public EinnahmeFinanzierungsplan getEinnahmen_9() {
        return arrayOfEinnahmen.get(9);
    }

    public EinnahmeFinanzierungsplan getEinnahmen_10() {
        return arrayOfEinnahmen.get(10);
    }

    public EinnahmeFinanzierungsplan getEinnahmen_11() {
        return arrayOfEinnahmen.get(11);
    }

    public EinnahmeFinanzierungsplan getEinnahmen_12() {
        return arrayOfEinnahmen.get(12);
    }

    public EinnahmeFinanzierungsplan getEinnahmen_13() {
        return arrayOfEinnahmen.get(13);
    }

    public ListModel displayTupelEinnahmen() {
        // Hands the row list to the inherited displayTupel, which builds the ListModel; the list
        // order 0–13 is the row order it receives.
        return super.displayTupel(arrayOfEinnahmen);
    }

    public void setEinnahmen_0(EinnahmeFinanzierungsplan newEinnahmen) {
        // Replaces the entry in place, so the list size stays at fourteen; the new object is
        // stored without any further call on it here.
        arrayOfEinnahmen.set(0, newEinnahmen);
    }

    public void setEinnahmen_1(EinnahmeFinanzierungsplan newEinnahmen) {
        arrayOfEinnahmen.set(1, newEinnahmen);
    }

    public void setEinnahmen_2(EinnahmeFinanzierungsplan newEinnahmen) {
        arrayOfEinnahmen.set(2, newEinnahmen);
    }

    public void setEinnahmen_3(EinnahmeFinanzierungsplan newEinnahmen) {
        arrayOfEinnahmen.set(3, newEinnahmen);
    }

    public void setEinnahmen_4(EinnahmeFinanzierungsplan newEinnahmen) {
        arrayOfEinnahmen.set(4, newEinnahmen);
    }

    public void setEinnahmen_5(EinnahmeFinanzierungsplan newEinnahmen) {
        arrayOfEinnahmen.set(5, newEinnahmen);
    }

    public void setEinnahmen_6(EinnahmeFinanzierungsplan newEinnahmen) {
        arrayOfEinnahmen.set(6, newEinnahmen);
    }

    public void setEinnahmen_7(EinnahmeFinanzierungsplan newEinnahmen) {
        arrayOfEinnahmen.set(7, newEinnahmen);
    }

    public void setEinnahmen_8(EinnahmeFinanzierungsplan newEinnahmen) {
        arrayOfEinnahmen.set(8, newEinnahmen);
    }

    public void setEinnahmen_9(EinnahmeFinanzierungsplan newEinnahmen) {
        arrayOfEinnahmen.set(9, newEinnahmen);
    }

    public void setEinnahmen_10(EinnahmeFinanzierungsplan newEinnahmen) {
        arrayOfEinnahmen.set(10, newEinnahmen);
    }

    public void setEinnahmen_11(EinnahmeFinanzierungsplan newEinnahmen) {
        arrayOfEinnahmen.set(11, newEinnahmen);
    }

    public void setEinnahmen_12(EinnahmeFinanzierungsplan newEinnahmen) {
        arrayOfEinnahmen.set(12, newEinnahmen);
    }

    public void setEinnahmen_13(EinnahmeFinanzierungsplan newEinnahmen) {
        arrayOfEinnahmen.set(13, newEinnahmen);
    }

    //constructors
    public VN5() {
        // The capacity of 14 only sizes the backing array; the list is still empty until the loop
        // below fills it.
        arrayOfEinnahmen = new ArrayList<EinnahmeFinanzierungsplan>(14);
        // The list is registered with the DataContainer base before any row is added.
        addParentReference(arrayOfEinnahmen);
        //fill with positions
        for (int i = 0; i < 14; i++) {
            // Each of the fourteen fresh rows goes through ESFUtil.add together with this
            // container, rather than a plain list add, so the helper sees the owning VN5.
            ESFUtil.add(arrayOfEinnahmen, new EinnahmeFinanzierungsplan(), this);
        }
    }

    public VN5(VN5 original) {
        // Deep-copies the rows: each of the fourteen entries of original is passed to the
        // EinnahmeFinanzierungsplan copy constructor, so original must hold at least fourteen rows
        // or its getters throw.
        arrayOfEinnahmen = new ArrayList<EinnahmeFinanzierungsplan>(14);
        addParentReference(arrayOfEinnahmen);
        //reserve the 14 slots so the setters below can replace them
        for (int i = 0; i < 14; i++) {
            // Without these placeholders the list would be empty and every set call below would
            // throw IndexOutOfBoundsException.
            arrayOfEinnahmen.add(null);
        }
        //fill with positions
        setEinnahmen_0(new EinnahmeFinanzierungsplan(original.getEinnahmen_0()));
        setEinnahmen_1(new EinnahmeFinanzierungsplan(original.getEinnahmen_1()));
        setEinnahmen_2(new EinnahmeFinanzierungsplan(original.getEinnahmen_2()));
        setEinnahmen_3(new EinnahmeFinanzierungsplan(original.getEinnahmen_3()));
        setEinnahmen_4(new EinnahmeFinanzierungsplan(original.getEinnahmen_4()));
        setEinnahmen_5(new EinnahmeFinanzierungsplan(original.getEinnahmen_5()));
        setEinnahmen_6(new EinnahmeFinanzierungsplan(original.getEinnahmen_6()));
        setEinnahmen_7(new EinnahmeFinanzierungsplan(original.getEinnahmen_7()));
        setEinnahmen_8(new EinnahmeFinanzierungsplan(original.getEinnahmen_8()));
        setEinnahmen_9(new EinnahmeFinanzierungsplan(original.getEinnahmen_9()));
        setEinnahmen_10(new EinnahmeFinanzierungsplan(original.getEinnahmen_10()));
        setEinnahmen_11(new EinnahmeFinanzierungsplan(original.getEinnahmen_11()));
        setEinnahmen_12(new EinnahmeFinanzierungsplan(original.getEinnahmen_12()));
        setEinnahmen_13(new EinnahmeFinanzierungsplan(original.getEinnahmen_13()));
    }

    //calculations of values
    public double getVorgabe(PositionEinnahme type, boolean zuwendungsfaehig) {
        // Scans the whole VN4 income list on every call and adds the amounts of entries whose
        // account type matches, so the cost grows with the list length. An empty list returns 0.
        ArrayList<EinnahmeChronologisch> einnahmen = getAntrag().getEvn().getVN4().getListOfEinnahmen();
        Iterator<EinnahmeChronologisch> it = einnahmen.iterator();
        double result = 0;
        while (it.hasNext()) {
            EinnahmeChronologisch einnahme = it.next();
            // Matches by reference identity, so only the exact PositionEinnahme constant counts.
            // An entry whose account type is null never matches a non-null type.
            if (einnahme.returnAccountType() == type) {
                // The flag picks which of the two amounts is added for every matching entry. The
                // same choice applies to the whole pass, not per entry.
                if (zuwendungsfaehig) {
                    result += einnahme.getAusgabeProjektbezogenZuwFaehig();
                }
                else {
                    result += einnahme.getAusgabeProjektbezogenGesamt();
                }
            }
        }
        return result;
    }

    private double sum(HashSet<PositionEinnahme> positions) {
        Antrag antrag = getAntrag();
        ZVN zvn = antrag.getZvn();
        ArrayList<EinnahmeChronologisch> einnahmen = antrag.getEvn().getVN4().getListOfEinnahmen();
        double result = 0.0;
        AccountingItem.AmountType sumType = AccountingItem.AmountType.PROJEKTBEZOGEN;
        sumType = AccountingItem.AmountType.ZUWENDUNGSFAEHIG;
        for (AccountingItem einnahme : einnahmen) {
            if (positions.contains(einnahme.returnAccountType())) {
                if (zvn.belongsToZVN(einnahme, true)) {
                    calculator.sum(false, result, einnahme.returnAmount(sumType));
                }
            }
        }
        return result;
    }

    /**
     * Set variant of getVorgabe, used for group rows and totals. Because each VN4 entry is tested
     * once against the set, an entry is added at most once however many types the set holds.
     */
    private double getVorgabe(HashSet<PositionEinnahme> types, boolean zuwendungsfaehig) {
        ArrayList<EinnahmeChronologisch> einnahmen = getAntrag().getEvn().getVN4().getListOfEinnahmen();
        Iterator<EinnahmeChronologisch> it = einnahmen.iterator();
        double result = 0;
        while (it.hasNext()) {
            EinnahmeChronologisch einnahme = it.next();
            // Membership uses the HashSet's equals/hashCode lookup. Example: for the set
            // {EIGENMITTEL_2_1, SONSTIGE_2_4} and entries of 40 (EIGENMITTEL_2_1), 10 (BUND_3_2)
            // and 5 (SONSTIGE_2_4), the result is 45.
            if (types.contains(einnahme.returnAccountType())) {
                if (zuwendungsfaehig) {
                    result += einnahme.getAusgabeProjektbezogenZuwFaehig();
                }
                else {
                    result += einnahme.getAusgabeProjektbezogenGesamt();
                }
            }
        }
        return result;
    }

    //-- value for GESAMT:
    public double getVorgabeGesamt_0() {
        return getVorgabe(PositionEinnahme.PROJEKT_1, GESAMT);
    }

    public double getVorgabeGesamt_1() {
        // Group row 1 covers exactly the four types of rows 2–5, so its value equals the sum of
        // getVorgabeGesamt_2 through _5.
        HashSet<PositionEinnahme> types = new HashSet<PositionEinnahme>();
        types.add(PositionEinnahme.EIGENMITTEL_2_1);
        types.add(PositionEinnahme.TNBEITRAEGE_2_2);
        types.add(PositionEinnahme.UNTERNEHMEN_2_3);
        types.add(PositionEinnahme.SONSTIGE_2_4);
        return getVorgabe(types, GESAMT);
    }

    public double getVorgabeGesamt_2() {
        return getVorgabe(PositionEinnahme.EIGENMITTEL_2_1, GESAMT);
    }

    public double getVorgabeGesamt_3() {
        return getVorgabe(PositionEinnahme.TNBEITRAEGE_2_2, GESAMT);
    }

    public double getVorgabeGesamt_4() {
        return getVorgabe(PositionEinnahme.UNTERNEHMEN_2_3, GESAMT);
    }

    public double getVorgabeGesamt_5() {
        return getVorgabe(PositionEinnahme.SONSTIGE_2_4, GESAMT);
    }

    public double getVorgabeGesamt_6() {
        // Group row 6 covers exactly the six types of rows 7–12, so its value equals the sum of
        // getVorgabeGesamt_7 through _12.
        HashSet<PositionEinnahme> types = new HashSet<PositionEinnahme>();
        types.add(PositionEinnahme.BFA_3_1);
        types.add(PositionEinnahme.BUND_3_2);
        types.add(PositionEinnahme.LAND_3_3);
        types.add(PositionEinnahme.KOMMUNAL_3_4);
        types.add(PositionEinnahme.EU_3_5);
        types.add(PositionEinnahme.SONSTIGE_3_6);
        return getVorgabe(types, GESAMT);
    }

    public double getVorgabeGesamt_7() {
        return getVorgabe(PositionEinnahme.BFA_3_1, GESAMT);
    }

    public double getVorgabeGesamt_8() {
        return getVorgabe(PositionEinnahme.BUND_3_2, GESAMT);
    }

    public double getVorgabeGesamt_9() {
        return getVorgabe(PositionEinnahme.LAND_3_3, GESAMT);
    }

    public double getVorgabeGesamt_10() {
        return getVorgabe(PositionEinnahme.KOMMUNAL_3_4, GESAMT);
    }

    public double getVorgabeGesamt_11() {
        return getVorgabe(PositionEinnahme.EU_3_5, GESAMT);
    }

    public double getVorgabeGesamt_12() {
        return getVorgabe(PositionEinnahme.SONSTIGE_3_6, GESAMT);
    }

    public double getVorgabeGesamt_13() {
        // Row 13 is the only row for ESF_4, and no group row includes it.
        return getVorgabe(PositionEinnahme.ESF_4, GESAMT);
    }

    //-- value for ZUWENDUNGSFAEHIG
    public double getVorgabeZuwFaehig_0() {
        return getVorgabe(PositionEinnahme.PROJEKT_1, ZUWENDUNGSFAEHIG);
    }

    public double getVorgabeZuwFaehig_1() {
        HashSet<PositionEinnahme> types = new HashSet<PositionEinnahme>();
        types.add(PositionEinnahme.EIGENMITTEL_2_1);
        types.add(PositionEinnahme.TNBEITRAEGE_2_2);
        types.add(PositionEinnahme.UNTERNEHMEN_2_3);
        types.add(PositionEinnahme.SONSTIGE_2_4);
        return getVorgabe(types, ZUWENDUNGSFAEHIG);
    }

    public double getVorgabeZuwFaehig_2() {
        return getVorgabe(PositionEinnahme.EIGENMITTEL_2_1, ZUWENDUNGSFAEHIG);
    }

    public double getVorgabeZuwFaehig_3() {
        return getVorgabe(PositionEinnahme.TNBEITRAEGE_2_2, ZUWENDUNGSFAEHIG);
    }

    public double getVorgabeZuwFaehig_4() {
        return getVorgabe(PositionEinnahme.UNTERNEHMEN_2_3, ZUWENDUNGSFAEHIG);
    }

    public double getVorgabeZuwFaehig_5() {
        return getVorgabe(PositionEinnahme.SONSTIGE_2_4, ZUWENDUNGSFAEHIG);
    }

    public double getVorgabeZuwFaehig_6() {
        HashSet<PositionEinnahme> types = new HashSet<PositionEinnahme>();
        types.add(PositionEinnahme.BFA_3_1);
        types.add(PositionEinnahme.BUND_3_2);
        types.add(PositionEinnahme.LAND_3_3);
        types.add(PositionEinnahme.KOMMUNAL_3_4);
        types.add(PositionEinnahme.EU_3_5);
        types.add(PositionEinnahme.SONSTIGE_3_6);
        return getVorgabe(types, ZUWENDUNGSFAEHIG);
    }

    public double getVorgabeZuwFaehig_7() {
        return getVorgabe(PositionEinnahme.BFA_3_1, ZUWENDUNGSFAEHIG);
    }

    public double getVorgabeZuwFaehig_8() {
        return getVorgabe(PositionEinnahme.BUND_3_2, ZUWENDUNGSFAEHIG);
    }

    public double getVorgabeZuwFaehig_9() {
        return getVorgabe(PositionEinnahme.LAND_3_3, ZUWENDUNGSFAEHIG);
    }

    public double getVorgabeZuwFaehig_10() {
        return getVorgabe(PositionEinnahme.KOMMUNAL_3_4, ZUWENDUNGSFAEHIG);
    }

    public double getVorgabeZuwFaehig_11() {
        return getVorgabe(PositionEinnahme.EU_3_5, ZUWENDUNGSFAEHIG);
    }

    public double getVorgabeZuwFaehig_12() {
        return getVorgabe(PositionEinnahme.SONSTIGE_3_6, ZUWENDUNGSFAEHIG);
    }

    public double getVorgabeZuwFaehig_13() {
        return getVorgabe(PositionEinnahme.ESF_4, ZUWENDUNGSFAEHIG);
    }

    //Summe der Vorgabe:
    public double getSummeVorgabeGesamt() {
        // Only the standalone rows 0 and 13 and the group rows 1 and 6 are added; adding rows 2–5
        // or 7–12 as well would count their amounts twice. Example: entries PROJEKT_1 100,
        // EIGENMITTEL_2_1 50, BUND_3_2 30 and ESF_4 200 give 100 + 50 + 30 + 200 = 380.
        return getVorgabeGesamt_0() + getVorgabeGesamt_1() + getVorgabeGesamt_6() + getVorgabeGesamt_13();
    }

    public double getSummeVorgabeZuwFaehig() {
        // Takes one pass over all twelve account types instead of adding the row getters. This
        // yields the same total as the Gesamt variant's four-row sum, applied to the eligible
        // amounts.
        HashSet<PositionEinnahme> types = new HashSet<PositionEinnahme>();
        types.add(PositionEinnahme.PROJEKT_1);
        types.add(PositionEinnahme.EIGENMITTEL_2_1);
        types.add(PositionEinnahme.TNBEITRAEGE_2_2);
        types.add(PositionEinnahme.UNTERNEHMEN_2_3);
        types.add(PositionEinnahme.SONSTIGE_2_4);
        types.add(PositionEinnahme.BFA_3_1);
        types.add(PositionEinnahme.BUND_3_2);
        types.add(PositionEinnahme.LAND_3_3);
        types.add(PositionEinnahme.KOMMUNAL_3_4);
        types.add(PositionEinnahme.EU_3_5);
        types.add(PositionEinnahme.SONSTIGE_3_6);
        types.add(PositionEinnahme.ESF_4);
        return getVorgabe(types, ZUWENDUNGSFAEHIG);
    }

    public double getSummeEinnahmenProjektbezogenZuwFaehig() {
        // Both of these totals return exactly getSummeVorgabeZuwFaehig, so they always agree with
        // each other.
        return getSummeVorgabeZuwFaehig();
    }

    public double getSummeEinnahmenZuwFaehig() {
        return getSummeVorgabeZuwFaehig();
    }

    //Values for Finanzierungsplan
    //--Werte für ZUWENDUNGSFAEHIG   
    public double getEinnahmenZuwFPlan_0() {
        // The plan's income items are numbered one above the row index for rows 0–5: row 0 reads
        // item 1, and rows 2–5 read items 2–5.
        return getAntrag().getFplan().getEinnahmeItem_1().getZuwCosts();
    }

    public double getPlanausschoepfung_0() {
        // Each Planausschoepfung getter passes the planned eligible amount first and the booked
        // eligible Vorgabe of the same row second, with true as the leading flag.
        return calculator.inPercent(true, getAntrag().getFplan().getEinnahmeItem_1().getZuwCosts(),
                getVorgabeZuwFaehig_0());
    }

    public double getEinnahmenZuwFPlan_1() {
        FinanzierungsplanAbrechnung fplan = getAntrag().getFplan();
        //get planned Einnahmen 
        double value = fplan.getEinnahmeItem_2().getZuwCosts();
        value += fplan.getEinnahmeItem_3().getZuwCosts();
        value += fplan.getEinnahmeItem_4().getZuwCosts();
        value += fplan.getEinnahmeItem_5().getZuwCosts();
        return value;
    }

    public double getPlanausschoepfung_1() {
        return calculator.inPercent(true, getEinnahmenZuwFPlan_1(), getVorgabeZuwFaehig_1());
    }

    public double getEinnahmenZuwFPlan_2() {
        return getAntrag().getFplan().getEinnahmeItem_2().getZuwCosts();
    }

    public double getPlanausschoepfung_2() {
        return calculator.inPercent(true, getAntrag().getFplan().getEinnahmeItem_2().getZuwCosts(),
                getVorgabe(PositionEinnahme.EIGENMITTEL_2_1, ZUWENDUNGSFAEHIG));
    }

    public double getEinnahmenZuwFPlan_3() {
        return getAntrag().getFplan().getEinnahmeItem_3().getZuwCosts();
    }

    public double getPlanausschoepfung_3() {
        return calculator.inPercent(true, getAntrag().getFplan().getEinnahmeItem_3().getZuwCosts(),
                getVorgabe(PositionEinnahme.TNBEITRAEGE_2_2, ZUWENDUNGSFAEHIG));
    }

    public double getEinnahmenZuwFPlan_4() {
        return getAntrag().getFplan().getEinnahmeItem_4().getZuwCosts();
    }

    public double getPlanausschoepfung_4() {
        return calculator.inPercent(true, getEinnahmenZuwFPlan_4(),
                getVorgabe(PositionEinnahme.UNTERNEHMEN_2_3, ZUWENDUNGSFAEHIG));
    }

    public double getEinnahmenZuwFPlan_5() {
        return getAntrag().getFplan().getEinnahmeItem_5().getZuwCosts();
    }

    public double getPlanausschoepfung_5() {
        return calculator.inPercent(true, getEinnahmenZuwFPlan_5(),
                getVorgabe(PositionEinnahme.SONSTIGE_2_4, ZUWENDUNGSFAEHIG));
    }

    public double getEinnahmenZuwFPlan_6() {
        FinanzierungsplanAbrechnung fplan = getAntrag().getFplan();
        // Planned value of group row 6, formed from plan items 6–11, which back rows 7–12
        // one-to-one.
        double value = fplan.getEinnahmeItem_6().getZuwCosts();
        value += fplan.getEinnahmeItem_7().getZuwCosts();
        value += fplan.getEinnahmeItem_8().getZuwCosts();
        value += fplan.getEinnahmeItem_9().getZuwCosts();
        value += fplan.getEinnahmeItem_10().getZuwCosts();
        value += fplan.getEinnahmeItem_11().getZuwCosts();
        return value;
    }

    public double getPlanausschoepfung_6() {
        return calculator.inPercent(true, getEinnahmenZuwFPlan_6(), getVorgabeZuwFaehig_6());
    }

    public double getEinnahmenZuwFPlan_7() {
        // From row 7 on, the plan item number is one below the row index: row 7 reads item 6, and
        // so on up to row 12, which reads item 11.
        return getAntrag().getFplan().getEinnahmeItem_6().getZuwCosts();
    }

    public double getPlanausschoepfung_7() {
        return calculator.inPercent(true, getEinnahmenZuwFPlan_7(), getVorgabe(PositionEinnahme.BFA_3_1, ZUWENDUNGSFAEHIG));
    }

    public double getEinnahmenZuwFPlan_8() {
        return getAntrag().getFplan().getEinnahmeItem_7().getZuwCosts();
    }

    public double getPlanausschoepfung_8() {
        return calculator.inPercent(true, getEinnahmenZuwFPlan_8(), getVorgabe(PositionEinnahme.BUND_3_2, ZUWENDUNGSFAEHIG));
    }

    public double getEinnahmenZuwFPlan_9() {
        return getAntrag().getFplan().getEinnahmeItem_8().getZuwCosts();
    }

    public double getPlanausschoepfung_9() {
        return calculator.inPercent(true, getEinnahmenZuwFPlan_9(), getVorgabe(PositionEinnahme.LAND_3_3, ZUWENDUNGSFAEHIG));
    }

    public double getEinnahmenZuwFPlan_10() {
        return getAntrag().getFplan().getEinnahmeItem_9().getZuwCosts();
    }

    public double getPlanausschoepfung_10() {
        return calculator.inPercent(true, getEinnahmenZuwFPlan_10(),
                getVorgabe(PositionEinnahme.KOMMUNAL_3_4, ZUWENDUNGSFAEHIG));
    }

    public double getEinnahmenZuwFPlan_11() {
        return getAntrag().getFplan().getEinnahmeItem_10().getZuwCosts();
    }

    public double getPlanausschoepfung_11() {
        return calculator.inPercent(true, getEinnahmenZuwFPlan_11(), getVorgabe(PositionEinnahme.EU_3_5, ZUWENDUNGSFAEHIG));
    }

    public double getEinnahmenZuwFPlan_12() {
        return getAntrag().getFplan().getEinnahmeItem_11().getZuwCosts();
    }

    public double getPlanausschoepfung_12() {
        return calculator.inPercent(true, getEinnahmenZuwFPlan_12(), getVorgabe(PositionEinnahme.SONSTIGE_3_6, ZUWENDUNGSFAEHIG));
    }

    public double getEinnahmenZuwFPlan_13() {
        // Row 13 has no numbered plan item; its planned value is the requested ESF-and-Land
        // eligible funding from the plan.
        return getAntrag().getFplan().getBeantragteFoerderungEsfUndLandZwFaehig();
    }

    public double getPlanausschoepfung_13() {
        // Same computation as getVorgabeZuwFaehig_13, held in a local before the percentage call.
        double esf_zuwf = getVorgabe(PositionEinnahme.ESF_4, ZUWENDUNGSFAEHIG);
        return calculator.inPercent(true, getEinnahmenZuwFPlan_13(), esf_zuwf);
    }

    //Werte für SUMMEN
    public double getSummeEinnahmenZuwFPlan() {
        FinanzierungsplanAbrechnung fplan = getAntrag().getFplan();
        // Adds plan items 1–11 and the requested ESF-and-Land funding, which is the same as adding
        // the planned values of rows 0, 1, 6 and 13, so group and detail rows are not counted
        // twice.
        double value = fplan.getEinnahmeItem_1().getZuwCosts();
        value += fplan.getEinnahmeItem_2().getZuwCosts();
        value += fplan.getEinnahmeItem_3().getZuwCosts();
        value += fplan.getEinnahmeItem_4().getZuwCosts();
        value += fplan.getEinnahmeItem_5().getZuwCosts();
        value += fplan.getEinnahmeItem_6().getZuwCosts();
        value += fplan.getEinnahmeItem_7().getZuwCosts();
        value += fplan.getEinnahmeItem_8().getZuwCosts();
        value += fplan.getEinnahmeItem_9().getZuwCosts();
        value += fplan.getEinnahmeItem_10().getZuwCosts();
        value += fplan.getEinnahmeItem_11().getZuwCosts();
        value += fplan.getBeantragteFoerderungEsfUndLandZwFaehig();
        return value;
    }

    public double getPlanausschoepfungGesamt() {
        // Overall ratio built from the two totals rather than from the per-row percentages, so it
        // is weighted by amount. Example: totals of 300 planned and 150 booked feed the same call
        // as any single row would.
        return calculator.inPercent(true, getSummeEinnahmenZuwFPlan(), getSummeVorgabeZuwFaehig());
    }

    public double getSummeEinnahmenProjektbezogenGesamt() {
        // Reads the rows returned by getGesamt5() of the Evn, not this instance's own rows, so
        // edits to this object's list do not change this total unless both are the same list.
        ArrayList<EinnahmeFinanzierungsplan> einnahmen = getAntrag().getEvn().getGesamt5().returnArrayOfEinnahmen();
        Iterator<EinnahmeFinanzierungsplan> it = einnahmen.iterator();
        double result = 0.0;
        while (it.hasNext()) {
            // Adds getSummeEinnahmenProjektbezogen of every entry in that list. An empty list
            // yields 0.0, and a null entry would throw NullPointerException.
            result += it.next().getSummeEinnahmenProjektbezogen();
        }
        return result;
    }
}
