/*
 * Computes the figures of a cost-comparison sheet. It sums three entry lists, Ausgabe entries from
 * VN1, project Umlage entries from VN2 and Pauschale entries from VN3, filtered by numeric cost
 * type, and sets them against planned grant amounts read from FinanzierungsplanAbrechnung items.
 * Three loop methods walk the lists, and every cell, block and total method builds a set of type
 * codes and feeds it to one or more of them. Two flags from the Antrag's Finanzierungsplan steer
 * the block totals: the residual-cost mode counts only types 17 and 18 plus a percentage of them,
 * and the administrative flat-rate mode adds a percentage of a broad type set in place of types
 * 19–22, 25 and 26. Deviation cells compare planned and actual values through
 * calculator.inPercent. Apart from the three tax amounts, which callers set beforehand, every
 * figure is recomputed from the Antrag on each call.
 */
package de.renberel.esf.projektantrag.endverwendungsnachweis;

import com.obdelin.esf.Calculator;
import com.obdelin.esf.projektantrag.ui.AbstractUserInterface;
import com.obdelin.ui.UiBeanModification;

import de.renberel.esf.projektantrag.Antrag;
import de.renberel.esf.projektantrag.common.Ausgabe;
import de.renberel.esf.projektantrag.common.Pauschale;
import de.renberel.esf.projektantrag.common.Umlage;
import de.renberel.esf.projektantrag.vnutil.FinanzierungsplanAbrechnung;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Overrides the inherited block and total getters and adds per-type Pauschale cells and
 * residual-cost rows. getAntrag, isZuwendungsFaehig, isPauschalisierung, the single-type sum
 * overloads and the fields ausgabenSumme_UST_1 and umlagenSumme_UST_2 are inherited. Three
 * recurring type groups appear below: the core set 17, 18, 23, 24, 4, 31–36, 7; the rate-only
 * types 27, 28, 12, 29, 30, 14, 15; and the direct types 19–22, 25, 26.
 */
public class VN3_1 extends com.obdelin.esf.projektantrag.endverwendungsnachweis.VN3_1 {

    /**
     * Tax amount of the Pauschale column. It starts at 0, is written in this class only by its
     * setter, and is added unchanged to getSummeSummeGesamt_3, getPauschalenSummeGesamt_6 and the
     * two tax rows, so it must be set before those are read.
     */
    protected double pauschalenSumme_UST_6 = 0;

    /**
     * One Calculator instance shared by every method here for sums, percentages and truncation.
     * Running sums pass false as its first argument, while most final totals and deviation cells
     * pass true.
     */
    protected Calculator calculator = new Calculator();

    /**
     * Read from the Finanzierungsplan on every call, so changing the flag there switches every
     * block total at once. True selects the residual-cost mode, where only types 17 and 18 are
     * billed and the later blocks return 0.
     */
    private boolean isRestkostenpauschale() {
        return ((Antrag) getAntrag()).getFinanzierungsplan().isSweepingRestkosten();
    }

    /**
     * Administrative flat-rate value, treated as a whole-number percent: every caller divides it
     * by 100 before applying it to a base sum.
     */
    private double getProzentsatz() {
        return ((Antrag) getAntrag()).getFinanzierungsplan().getSweepingAdministrativeCostsValue();
    }

    /**
     * Residual-cost rate, passed to calculator.percentage by the four *_restkostenpauschale
     * methods and nowhere else.
     */
    private double getProzentsatzRestkostenpauschale() {
        return ((Antrag) getAntrag()).getFinanzierungsplan().getSweepingRestkostenValue();
    }

    /**
     * Ausgaben cells for single types 17 to 30 delegate to the inherited single-type overload. The
     * doubled-letter names hold the even types, so ww is 24, xx 26, yy 28 and zz 30. No mode flag
     * is checked, so each cell shows the raw column sum of its type.
     */
    public double getAusgaben_q1() {
        return this.getSummeAusgabe_1(17);
    }

    public double getAusgaben_r1() {
        return this.getSummeAusgabe_1(18);
    }

    public double getAusgaben_s1() {
        return this.getSummeAusgabe_1(19);
    }

    public double getAusgaben_t1() {
        return this.getSummeAusgabe_1(20);
    }

    public double getAusgaben_u1() {
        return this.getSummeAusgabe_1(21);
    }

    public double getAusgaben_v1() {
        return this.getSummeAusgabe_1(22);
    }

    public double getAusgaben_w1() {
        return this.getSummeAusgabe_1(23);
    }

    public double getAusgaben_ww1() {
        return this.getSummeAusgabe_1(24);
    }

    public double getAusgaben_x1() {
        return this.getSummeAusgabe_1(25);
    }

    public double getAusgaben_xx1() {
        return this.getSummeAusgabe_1(26);
    }

    public double getAusgaben_y1() {
        return this.getSummeAusgabe_1(27);
    }

    public double getAusgaben_yy1() {
        return this.getSummeAusgabe_1(28);
    }

    public double getAusgaben_z1() {
        return this.getSummeAusgabe_1(29);
    }

    public double getAusgaben_zz1() {
        return this.getSummeAusgabe_1(30);
    }

    /**
     * Umlagen cells for types 17 to 30, with the same letter-to-type mapping as the Ausgaben cells
     * above, delegating to the inherited single-type Umlage sum without any mode check.
     */
    public double getUmlagen_q2() {
        return this.getSummeUmlage_2(17);
    }

    public double getUmlagen_r2() {
        return this.getSummeUmlage_2(18);
    }

    public double getUmlagen_s2() {
        return this.getSummeUmlage_2(19);
    }

    public double getUmlagen_t2() {
        return this.getSummeUmlage_2(20);
    }

    public double getUmlagen_u2() {
        return this.getSummeUmlage_2(21);
    }

    public double getUmlagen_v2() {
        return this.getSummeUmlage_2(22);
    }

    public double getUmlagen_w2() {
        return this.getSummeUmlage_2(23);
    }

    public double getUmlagen_ww2() {
        return this.getSummeUmlage_2(24);
    }

    public double getUmlagen_x2() {
        return this.getSummeUmlage_2(25);
    }

    public double getUmlagen_xx2() {
        return this.getSummeUmlage_2(26);
    }

    public double getUmlagen_y2() {
        return this.getSummeUmlage_2(27);
    }

    public double getUmlagen_yy2() {
        return this.getSummeUmlage_2(28);
    }

    public double getUmlagen_z2() {
        return this.getSummeUmlage_2(29);
    }

    public double getUmlagen_zz2() {
        return this.getSummeUmlage_2(30);
    }

    /**
     * Row sums for types 17 to 30 add the Ausgaben, Umlagen and Pauschalen of one type. No flag is
     * checked, so a row keeps showing actual amounts even when a flat-rate mode drops that type
     * from the block totals.
     */
    public double getSumme_q3() {
        return this.getSummeAusgabe_1(17) +
                this.getSummeUmlage_2(17) +
                this.getSummePauschale_3(17);
    }

    public double getSumme_r3() {
        return this.getSummeAusgabe_1(18) +
                this.getSummeUmlage_2(18) +
                this.getSummePauschale_3(18);
    }

    public double getSumme_s3() {
        return this.getSummeAusgabe_1(19) +
                this.getSummeUmlage_2(19) +
                this.getSummePauschale_3(19);
    }

    public double getSumme_t3() {
        return this.getSummeAusgabe_1(20) +
                this.getSummeUmlage_2(20) +
                this.getSummePauschale_3(20);
    }

    public double getSumme_u3() {
        return this.getSummeAusgabe_1(21) +
                this.getSummeUmlage_2(21) +
                this.getSummePauschale_3(21);
    }

    public double getSumme_v3() {
        return this.getSummeAusgabe_1(22) +
                this.getSummeUmlage_2(22) +
                this.getSummePauschale_3(22);
    }

    public double getSumme_w3() {
        return this.getSummeAusgabe_1(23) +
                this.getSummeUmlage_2(23) +
                this.getSummePauschale_3(23);
    }

    public double getSumme_ww3() {
        return this.getSummeAusgabe_1(24) +
                this.getSummeUmlage_2(24) +
                this.getSummePauschale_3(24);
    }

    public double getSumme_x3() {
        return this.getSummeAusgabe_1(25) +
                this.getSummeUmlage_2(25) +
                this.getSummePauschale_3(25);
    }

    public double getSumme_xx3() {
        return this.getSummeAusgabe_1(26) +
                this.getSummeUmlage_2(26) +
                this.getSummePauschale_3(26);
    }

    public double getSumme_y3() {
        return this.getSummeAusgabe_1(27) +
                this.getSummeUmlage_2(27) +
                this.getSummePauschale_3(27);
    }

    public double getSumme_yy3() {
        return this.getSummeAusgabe_1(28) +
                this.getSummeUmlage_2(28) +
                this.getSummePauschale_3(28);
    }

    public double getSumme_z3() {
        return this.getSummeAusgabe_1(29) +
                this.getSummeUmlage_2(29) +
                this.getSummePauschale_3(29);
    }

    public double getSumme_zz3() {
        return this.getSummeAusgabe_1(30) +
                this.getSummeUmlage_2(30) +
                this.getSummePauschale_3(30);
    }

    /**
     * Block 1 of the Ausgaben column is types 17 and 18, with 23 and 24 joining outside the
     * residual-cost mode. Example: amounts of 100 for type 17, 50 for 18 and 30 for 23 give 150 in
     * residual mode and 180 otherwise.
     */
    @Override
    public double getAusgabenSumme_11() {

        // Capacity and load factor only size the set's table; adding more codes than the capacity
        // just lets the set grow, so these numbers never affect a result.
        HashSet<Integer> types = new HashSet<Integer>(4, 1f);
        types.add(17);
        types.add(18);
        // Returning here is what keeps 23 and 24 out in residual-cost mode; both later calls see
        // the same set object.
        if (isRestkostenpauschale())
        {
            return getSummeAusgabe_1(types);
        }
        types.add(23);
        types.add(24);
        return getSummeAusgabe_1(types);
    }

    /**
     * Walks the VN1 Ausgabe list once and, for each entry whose post type is in the set, adds
     * either the eligible amount or the project-related total. isZuwendungsFaehig chooses between
     * them and is asked again for every matching entry. An empty set or empty list yields 0, and
     * entries outside the set add nothing.
     */
    @Override
    protected double getSummeAusgabe_1(HashSet types) {
        // The list is fetched anew on each call, so results follow the current VN1 entries and
        // nothing is cached between cells.
        ArrayList<Ausgabe> ausgaben = ((Antrag) getAntrag()).getEvn().getVN1().getListOfAusgabe();
        Iterator it = ausgaben.iterator();
        double sum = 0;
        while (it.hasNext()) {
            Ausgabe ausg = (Ausgabe) it.next();
            if (types.contains(ausg.getPostentyp())) {
                if (isZuwendungsFaehig())
                    sum = calculator.sum(false, sum, ausg.getAusgabenZuwFaehig());
                else
                    sum = calculator.sum(false, sum, ausg.getAusgabenProjektbezogenGesamt());
            }
        }
        return sum;
    }

    /**
     * Block 1 of the Umlagen column, with the same type choice as getAusgabenSumme_11: types 17
     * and 18, plus 23 and 24 outside residual-cost mode.
     */
    @Override
    public double getUmlagenSumme_12() {

        HashSet<Integer> types = new HashSet<Integer>(4, 1f);
        types.add(17);
        types.add(18);
        if (isRestkostenpauschale())
        {
            return getSummeUmlage_2(types);
        }

        types.add(23);
        types.add(24);
        return getSummeUmlage_2(types);
    }


    /**
     * Same filter loop as the Ausgaben variant, but over the VN2 project Umlage list. It matches
     * on getKostenTyp and adds getUmlageZuwFaehig or getUmlageKostenProjekt depending on
     * isZuwendungsFaehig.
     */
    @Override
    protected double getSummeUmlage_2(HashSet types) {
        ArrayList umlagenProjekt = ((Antrag) getAntrag()).getEvn().getVN2().getListOfUmlagenProjekt();
        Iterator it = umlagenProjekt.iterator();
        double sum = 0;
        while (it.hasNext()) {
            Umlage uml = (Umlage) it.next();
            if (types.contains(uml.getKostenTyp())) {
                if (isZuwendungsFaehig())
                    sum = calculator.sum(false, sum, uml.getUmlageZuwFaehig());
                else
                    sum = calculator.sum(false, sum, uml.getUmlageKostenProjekt());
            }
        }
        return sum;
    }

    /**
     * Block 1 total over all three columns with the same type set as getAusgabenSumme_11. For the
     * same data it equals getAusgabenSumme_11 plus getUmlagenSumme_12 plus getPauschalenSumme_16.
     */
    @Override
    public double getSummeSumme_13() {

        HashSet<Integer> types = new HashSet<Integer>(4, 1f);
        types.add(17);
        types.add(18);
        if (isRestkostenpauschale())
        {
            return
                    getSummeUmlage_2(types) +
                            getSummeAusgabe_1(types) +
                            getSummePauschale_3(types);
        }
        types.add(23);
        types.add(24);
        return
                getSummeUmlage_2(types) +
                        getSummeAusgabe_1(types) +
                        getSummePauschale_3(types);
    }

    /**
     * Block 3 of the Ausgaben column. It is 0 in residual-cost mode. Under the administrative flat
     * rate it is the rate applied to the Ausgaben of the core set plus the rate-only types.
     * Otherwise it is the plain sum of the direct types 19–22, 25 and 26.
     */
    @Override
    public double getAusgabenSumme_31() {
        if (isRestkostenpauschale())
            return 0;

        if (isPauschalisierung())
        {
            HashSet<Integer> types = new HashSet<Integer>(13, 1f);
            types.add(17);
            types.add(18);
            types.add(23);
            types.add(24);
            // With this class's override returning false, type 3 stays out of the rate base.
            if(includeFremdleistungen_2_1_in_Pauschale())
                types.add(3);
            types.add(4);
            types.add(31); //ff
            types.add(32); //fff
            types.add(33); //gg
            types.add(34); //ggg
            types.add(35); //gggg
            types.add(36); //ggggg
            types.add(7);
            types.add(27);
            types.add(28);
            types.add(12);
            types.add(29); //z
            types.add(30); //zz
            types.add(14);
            types.add(15);

            // The base is computed once; the rate is divided by 100, multiplied by it and
            // truncated, so a rate of 15 on 2000 gives 300 before truncation.
            double all = getSummeAusgabe_1(types);
            return
                    calculator.truncate(
                            calculator.multiply(false, calculator.divide(false, getProzentsatz(), 100.0), all));
        }

        // Without the flat rate these six direct types are billed item by item; in flat-rate mode
        // they are replaced by the percentage above.
        HashSet<Integer> types = new HashSet<Integer>(5, 1f);
        types.add(19);
        types.add(20);
        types.add(25);
        types.add(26);
        types.add(21);
        types.add(22);

        return getSummeAusgabe_1(types);

    }

    /**
     * Umlagen counterpart of getAusgabenSumme_31, with the same three cases and the same type
     * sets, but summing the VN2 Umlage list.
     */
    @Override
    public double getUmlagenSumme_32() {
        if (isRestkostenpauschale())
            return 0;

        if (isPauschalisierung())
        {
            HashSet<Integer> types = new HashSet<Integer>();
            types.add(17);
            types.add(18);
            types.add(23);
            types.add(24);
            if(includeFremdleistungen_2_1_in_Pauschale())
                types.add(3);
            types.add(4);
            types.add(31); //ff
            types.add(32); //fff
            types.add(33); //gg
            types.add(34); //ggg
            types.add(35); //gggg
            types.add(36); //ggggg
            types.add(7);
            types.add(27);
            types.add(28);
            types.add(12);
            types.add(29); //z
            types.add(30); //zz
            types.add(14);
            types.add(15);

            return
                    calculator.truncate(
                            calculator.multiply(false, calculator.divide(false, getProzentsatz(), 100.0), getSummeUmlage_2(types)));
        }
        // Holds six codes despite the capacity hint of 3; the set simply grows.
        HashSet<Integer> types = new HashSet<Integer>(3, 1f);
        types.add(19);
        types.add(20);
        types.add(25);
        types.add(26);
        types.add(21);
        types.add(22);

        return getSummeUmlage_2(types);
    }

    /**
     * Block 3 over all three columns. In flat-rate mode the rate is applied once to the combined
     * base, so the result can differ slightly from the sum of getAusgabenSumme_31,
     * getUmlagenSumme_32 and getPauschalenSumme_36, each of which is truncated on its own.
     */
    @Override
    public double getSummeSumme_33() {
        if (isRestkostenpauschale())
            return 0;

        if (isPauschalisierung())
        {
            HashSet<Integer> types = new HashSet<Integer>(15, 1f);
            types.add(17);
            types.add(18);
            types.add(23);
            types.add(24);
            if(includeFremdleistungen_2_1_in_Pauschale())
                types.add(3);
            types.add(4);
            types.add(31); //ff
            types.add(32); //fff
            types.add(33); //gg
            types.add(34); //ggg
            types.add(35); //gggg
            types.add(36); //ggggg
            types.add(7);
            types.add(27);
            types.add(28);
            types.add(12);
            types.add(29); //z
            types.add(30); //zz
            types.add(14);
            types.add(15);

            double all =
                    getSummeUmlage_2(types) +
                            getSummeAusgabe_1(types) +
                            getSummePauschale_3(types);

            return
                    calculator.truncate(
                            calculator.multiply(false, calculator.divide(false, getProzentsatz(), 100.0), all));
        }

        HashSet<Integer> types = new HashSet<Integer>(3, 1f);
        types.add(19);
        types.add(20);
        types.add(25);
        types.add(26);
        types.add(21);
        types.add(22);

        // Non-flat case: the direct types are summed across all three columns with no percentage.
        return
                getSummeAusgabe_1(types) +
                        getSummeUmlage_2(types) +
                        getSummePauschale_3(types);
    }

    /**
     * Subtotal of blocks 1 to 3 for Ausgaben. Residual mode counts only types 17 and 18. In
     * flat-rate mode it is the core set plus 3 and 16, plus the rate applied to the core set
     * widened by the rate-only types. Otherwise it is the core set plus 3, 16 and the direct
     * types.
     */
    @Override
    public double getAusgabenSumme1_3_1() {

        HashSet<Integer> types = new HashSet<Integer>();
        types.add(17);
        types.add(18);
        if (isRestkostenpauschale())
        {
            return getSummeAusgabe_1(types);
        }

        // The core set shared by both later branches: the types billed as actual amounts in every
        // non-residual mode.
        types.add(23);
        types.add(24);
        types.add(4);
        types.add(31); //ff
        types.add(32); //fff
        types.add(33); //gg
        types.add(34); //ggg
        types.add(35); //gggg
        types.add(36); //ggggg
        types.add(7);
        if (isPauschalisierung())
        {
            // typesPauschal copies the core set before 3 and 16 join types. Those two codes are
            // billed as actual amounts but never enter the rate base, while the rate-only types
            // appear only in the base.
            HashSet<Integer> typesPauschal = new HashSet<Integer>(13, 1f);
            typesPauschal.addAll(types);
            typesPauschal.add(27);
            typesPauschal.add(28);
            typesPauschal.add(12);
            typesPauschal.add(29);
            typesPauschal.add(30);
            typesPauschal.add(14);
            typesPauschal.add(15);

            double pauschale =
                    calculator.truncate(
                            calculator.multiply(false, calculator.divide(false, getProzentsatz(), 100.0), getSummeAusgabe_1(typesPauschal)));

            // Added only after the copy was taken, which is what keeps 3 and 16 out of the
            // percentage base.
            types.add(3);
            types.add(16);
            return getSummeAusgabe_1(types) + pauschale;
        }

        types.add(3);
        types.add(19);
        types.add(20);
        types.add(25);
        types.add(26);
        types.add(21);
        types.add(22);
        types.add(16);
        return getSummeAusgabe_1(types);
    }

    /**
     * Umlagen version of getAusgabenSumme1_3_1 with the same branch structure and type sets,
     * except that type 3 may enter the rate base through includeFremdleistungen_2_1_in_Pauschale.
     */
    @Override
    public double getUmlagenSumme1_3_2() {
        HashSet<Integer> types = new HashSet<Integer>();
        types.add(17);
        types.add(18);
        if (isRestkostenpauschale())
        {
            return getSummeUmlage_2(types);
        }
        types.add(23);
        types.add(24);
        types.add(4);
        types.add(31); //ff
        types.add(32); //fff
        types.add(33); //gg
        types.add(34); //ggg
        types.add(35); //gggg
        types.add(36); //ggggg
        types.add(7);
        if (isPauschalisierung())
        {
            // Built from the core set before 3 and 16 are added to types, so both stay out of the
            // base unless the flag adds 3.
            HashSet<Integer> typesPauschal = new HashSet<Integer>();
            typesPauschal.addAll(types);
            if(includeFremdleistungen_2_1_in_Pauschale())
                typesPauschal.add(3);
            typesPauschal.add(27);
            typesPauschal.add(28);
            typesPauschal.add(12);
            typesPauschal.add(29);
            typesPauschal.add(30);
            typesPauschal.add(14);
            typesPauschal.add(15);

            double pauschale =
                    calculator.truncate(
                            calculator.multiply(false, calculator.divide(false, getProzentsatz(), 100.0), getSummeUmlage_2(typesPauschal)));

            types.add(3);
            types.add(16);
            return getSummeUmlage_2(types) + pauschale;
        }

        types.add(3);
        types.add(19);
        types.add(20);
        types.add(25);
        types.add(26);
        types.add(21);
        types.add(22);
        types.add(16);
        return getSummeUmlage_2(types);
    }

    /**
     * Three-column version of the blocks 1 to 3 subtotal. The flat-rate percentage is applied once
     * to the combined base of all three columns, and the actual sums of the core set, 3 and 16 are
     * added on top.
     */
    @Override
    public double getSummeSumme1_3_3() {
        HashSet<Integer> types = new HashSet<Integer>();
        types.add(17);
        types.add(18);
        if (isRestkostenpauschale())
        {
            return getSummeUmlage_2(types)
                    + getSummeAusgabe_1(types)
                    + getSummePauschale_3(types);
        }
        types.add(23);
        types.add(24);
        types.add(4);
        types.add(31); //ff
        types.add(32); //fff
        types.add(33); //gg
        types.add(34); //ggg
        types.add(35); //gggg
        types.add(36); //ggggg
        types.add(7);
        if (isPauschalisierung())
        {
            HashSet<Integer> typesPauschal = new HashSet<Integer>();
            typesPauschal.addAll(types);
            if(includeFremdleistungen_2_1_in_Pauschale())
                typesPauschal.add(3);
            typesPauschal.add(27);
            typesPauschal.add(28);
            typesPauschal.add(12);
            typesPauschal.add(29);
            typesPauschal.add(30);
            typesPauschal.add(14);
            typesPauschal.add(15);

            double all =
                    getSummeUmlage_2(typesPauschal)
                            + getSummeAusgabe_1(typesPauschal)
                            + getSummePauschale_3(typesPauschal);

            // For example, a combined base of 4000 at a rate of 10 adds 400 before truncation to
            // the actual sums returned below.
            double pauschale = calculator.truncate(calculator.multiply(false, calculator.divide(false, getProzentsatz(), 100.0), all));

            types.add(3);
            types.add(16);
            return getSummeUmlage_2(types)
                    + getSummeAusgabe_1(types)
                    + getSummePauschale_3(types)
                    + pauschale;
        }

        types.add(3);
        types.add(19);
        types.add(20);
        types.add(25);
        types.add(26);
        types.add(21);
        types.add(22);
        types.add(16);
        return getSummeUmlage_2(types)
                + getSummeAusgabe_1(types)
                + getSummePauschale_3(types);
    }

    /**
     * Planned grant for blocks 1 to 3. Residual mode uses items 101 and 102. Flat-rate mode adds
     * items 107, 108, 3 to 11 and Efre plus the planned administrative flat rate. Otherwise items
     * 103–106, 109 and 110 take the place of the planned flat rate.
     */
    @Override
    public double getAusgaben_ZuwendSumme3_1_4() {
        // Fetched once and reused for every item read in this method; each item's getZuwCosts is
        // read as is.
        FinanzierungsplanAbrechnung fplan = ((Antrag) getAntrag()).getFplan();

        if (isRestkostenpauschale())
        {
            return  fplan.getItem_101().getZuwCosts() + fplan.getItem_102().getZuwCosts();
        }

        if (isPauschalisierung())
        {
            return  fplan.getItem_101().getZuwCosts()
                    + fplan.getItem_102().getZuwCosts()
                    + fplan.getItem_107().getZuwCosts()
                    + fplan.getItem_108().getZuwCosts()
                    + fplan.getItem_3().getZuwCosts()
                    + fplan.getItem_4().getZuwCosts()
                    + fplan.getItem_5().getZuwCosts()
                    + fplan.getItem_6().getZuwCosts()
                    + fplan.getItem_7().getZuwCosts()
                    + fplan.getItem_8().getZuwCosts()
                    + fplan.getItem_9().getZuwCosts()
                    + fplan.getItem_10().getZuwCosts()
                    + fplan.getItem_11().getZuwCosts()
                    + fplan.getItem_Efre().getZuwCosts()
                    + getGeplanteVerwaltungsKostenPauschaleGesamtZeitraum();
        }

        return  fplan.getItem_101().getZuwCosts()
                + fplan.getItem_102().getZuwCosts()
                + fplan.getItem_107().getZuwCosts()
                + fplan.getItem_108().getZuwCosts()
                + fplan.getItem_3().getZuwCosts()
                + fplan.getItem_4().getZuwCosts()
                + fplan.getItem_5().getZuwCosts()
                + fplan.getItem_6().getZuwCosts()
                + fplan.getItem_7().getZuwCosts()
                + fplan.getItem_8().getZuwCosts()
                + fplan.getItem_9().getZuwCosts()
                + fplan.getItem_10().getZuwCosts()
                + fplan.getItem_11().getZuwCosts()
                + fplan.getItem_Efre().getZuwCosts()
                + fplan.getItem_103().getZuwCosts()
                + fplan.getItem_104().getZuwCosts()
                + fplan.getItem_109().getZuwCosts()
                + fplan.getItem_110().getZuwCosts()
                + fplan.getItem_105().getZuwCosts()
                + fplan.getItem_106().getZuwCosts();
    }

    /**
     * Grand total of the Ausgaben column. Residual mode returns types 17 and 18 plus the
     * residual-cost amount and skips the tax amount. The other modes start from the core set plus
     * the rate-only types, add 3, 16 and either the flat-rate percentage or the direct types, and
     * then add ausgabenSumme_UST_1.
     */
    @Override
    public double getAusgabenSummeGesamt_1() {

        HashSet<Integer> types = new HashSet<Integer>(17, 1f);
        types.add(17);
        types.add(18);
        if (isRestkostenpauschale())
        {
            // Early return: this branch never reaches the tax addition at the end of the method.
            return calculator.sum(true, getSummeAusgabe_1(types), getAusgaben_restkostenpauschale());
        }
        types.add(23);
        types.add(24);

        // Type 3 is part of the broad set only when it belongs to the rate base; with this class's
        // override it does not.
        if(includeFremdleistungen_2_1_in_Pauschale())
            types.add(3);

        types.add(4);
        types.add(31); //ff
        types.add(32); //fff
        types.add(33); //gg
        types.add(34); //ggg
        types.add(35); //gggg
        types.add(36); //ggggg
        types.add(7);
        types.add(27);
        types.add(28);
        types.add(12);
        types.add(29); //z
        types.add(30); //zz
        types.add(14);
        types.add(15);

        double result;
        if (isPauschalisierung())
        {
            result = getSummeAusgabe_1(types);

            double pauschale =
                    calculator.truncate(
                            calculator.multiply(false, calculator.divide(false, getProzentsatz(), 100.0), result));

            // The percentage is taken from the broad-set sum alone, so a base of 1000 at 20
            // percent yields 1200 before types 16 and 3 are added.
            result += pauschale;

            result += getSummeAusgabe_1(16);

            // The complement of the earlier check: type 3 is added here as an actual amount
            // exactly when it was kept out of the base, so it is counted once either way.
            if(!includeFremdleistungen_2_1_in_Pauschale())
                result += getSummeAusgabe_1(3);
        }
        else
        {
            // Same complement in the non-flat branch, so type 3 is summed once together with the
            // other listed types.
            if(!includeFremdleistungen_2_1_in_Pauschale())
                types.add(3);

            types.add(19);
            types.add(20);
            types.add(25);
            types.add(26);
            types.add(21);
            types.add(22);
            types.add(16);


            result = getSummeAusgabe_1(types);
        }
        // Added after both branches, so the tax amount is never multiplied by the flat rate.
        result += ausgabenSumme_UST_1;

        return result;

    }

    /**
     * Umlagen grand total with the same structure as getAusgabenSummeGesamt_1. It ends by adding
     * the inherited umlagenSumme_UST_2 in the non-residual branches only.
     */
    @Override
    public double getUmlagenSummeGesamt_2() {
        HashSet<Integer> types = new HashSet<Integer>();
        types.add(17);
        types.add(18);
        if (isRestkostenpauschale())
        {
            return calculator.sum(true, getSummeUmlage_2(types), getUmlagen_restkostenpauschale());
        }
        types.add(23);
        types.add(24);

        if(includeFremdleistungen_2_1_in_Pauschale())
            types.add(3);

        types.add(4);
        types.add(31); //ff
        types.add(32); //fff
        types.add(33); //gg
        types.add(34); //ggg
        types.add(35); //gggg
        types.add(36); //ggggg
        types.add(7);
        types.add(27);
        types.add(28);
        types.add(12);
        types.add(29); //z
        types.add(30); //zz
        types.add(14);
        types.add(15);

        double result;
        if (isPauschalisierung())
        {
            result = getSummeUmlage_2(types);
            // Reads the same value getProzentsatz returns, directly from the Finanzierungsplan.
            double prozentsatz = ((Antrag) getAntrag()).getFinanzierungsplan().getSweepingAdministrativeCostsValue();

            double pauschale =
                    calculator.truncate(
                            calculator.multiply(false, calculator.divide(false, prozentsatz, 100.0), result));

            result += pauschale;

            result += getSummeUmlage_2(16);
            if(!includeFremdleistungen_2_1_in_Pauschale())
                result += getSummeUmlage_2(3);

        }
        else
        {
            if(!includeFremdleistungen_2_1_in_Pauschale())
                types.add(3);

            types.add(19);
            types.add(20);
            types.add(25);
            types.add(26);
            types.add(21);
            types.add(22);
            types.add(16);

            result = getSummeUmlage_2(types);
        }

        // The tax amount is added once after the branch, outside the flat-rate base.
        return result + umlagenSumme_UST_2;
    }

    /**
     * Grand total across all three columns. Residual mode adds getSumme_restkostenpauschale to the
     * 17 and 18 sums. The other modes follow getAusgabenSummeGesamt_1 with all three columns and
     * finally add all three tax amounts.
     */
    @Override
    public double getSummeSummeGesamt_3()
    {
        HashSet<Integer> types = new HashSet<Integer>(12, 1f);
        types.add(17);
        types.add(18);
        if (isRestkostenpauschale())
        {
            return
            calculator.sum(true,
                    getSummeUmlage_2(types),
                    getSummeAusgabe_1(types),
                    getSummePauschale_3(types),
                     getSumme_restkostenpauschale()
            );
        }
        types.add(23);
        types.add(24);

        if(includeFremdleistungen_2_1_in_Pauschale())
            types.add(3);

        types.add(4);
        types.add(31); //ff
        types.add(32); //fff
        types.add(33); //gg
        types.add(34); //ggg
        types.add(35); //gggg
        types.add(36); //ggggg
        types.add(7);
        types.add(27);
        types.add(28);
        types.add(12);
        types.add(29); //z
        types.add(30); //zz
        types.add(14);
        types.add(15);

        double result;
        if (isPauschalisierung())
        {
            result = getSummeUmlage_2(types)
                    + getSummeAusgabe_1(types)
                    + getSummePauschale_3(types);

            // One percentage on the combined three-column base of the broad set, truncated once.
            double pauschale =
                    calculator.truncate(
                            calculator.multiply(false, calculator.divide(false, getProzentsatz(), 100.0), result));

            result += pauschale;

            // Type 16 is added in all three columns after the percentage, so it never carries the
            // flat rate.
            result += getSummeAusgabe_1(16)
                    + getSummeUmlage_2(16)
                    + getSummePauschale_3(16);
            if(!includeFremdleistungen_2_1_in_Pauschale())
            {
                result += getSummeAusgabe_1(3)
                        + getSummeUmlage_2(3)
                        + getSummePauschale_3(3);
            }
        }
        else
        {
            if(!includeFremdleistungen_2_1_in_Pauschale())
                types.add(3);

            types.add(19);
            types.add(20);
            types.add(25);
            types.add(26);
            types.add(21);
            types.add(22);
            types.add(16);

            result = getSummeUmlage_2(types)
                    + getSummeAusgabe_1(types)
                    + getSummePauschale_3(types);
        }
        // All three tax amounts are added after the branch, so they never carry the flat rate;
        // pauschalenSumme_UST_6 must have been set first.
        result += ausgabenSumme_UST_1 + umlagenSumme_UST_2 + pauschalenSumme_UST_6;
        return result;
    }

    /**
     * Planned grant per type: item number = type + 84, so type 17 maps to item 101 and type 30 to
     * item 114. This pairing matches the deviation cells further down.
     */
    public double getAusgaben_Zuwend_q4() {
        return ((Antrag) getAntrag()).getFplan().getItem_101().getZuwCosts();
    }

    public double getAusgaben_Zuwend_r4() {
        return ((Antrag) getAntrag()).getFplan().getItem_102().getZuwCosts();
    }

    /**
     * Direct-type cells (s, t, u, v, x, xx) return 0 under the administrative flat rate, in line
     * with the block-3 totals that drop these types there.
     */
    public double getAusgaben_Zuwend_s4() {
        if (isPauschalisierung())
            return 0;
        return ((Antrag) getAntrag()).getFplan().getItem_103().getZuwCosts();
    }

    public double getAusgaben_Zuwend_t4() {
        if (isPauschalisierung())
            return 0;
        return ((Antrag) getAntrag()).getFplan().getItem_104().getZuwCosts();
    }

    public double getAusgaben_Zuwend_u4() {
        if (isPauschalisierung())
            return 0;
        return ((Antrag) getAntrag()).getFplan().getItem_105().getZuwCosts();
    }

    public double getAusgaben_Zuwend_v4() {
        if (isPauschalisierung())
            return 0;
        return ((Antrag) getAntrag()).getFplan().getItem_106().getZuwCosts();
    }

    public double getAusgaben_Zuwend_w4() {
        return ((Antrag) getAntrag()).getFplan().getItem_107().getZuwCosts();
    }

    public double getAusgaben_Zuwend_ww4() {
        return ((Antrag) getAntrag()).getFplan().getItem_108().getZuwCosts();
    }

    public double getAusgaben_Zuwend_x4() {
        if (isPauschalisierung())
            return 0;
        return ((Antrag) getAntrag()).getFplan().getItem_109().getZuwCosts();
    }

    public double getAusgaben_Zuwend_xx4() {
        if (isPauschalisierung())
            return 0;
        return ((Antrag) getAntrag()).getFplan().getItem_110().getZuwCosts();
    }

    public double getAusgaben_Zuwend_y4() {
        return ((Antrag) getAntrag()).getFplan().getItem_111().getZuwCosts();
    }

    public double getAusgaben_Zuwend_yy4() {
        return ((Antrag) getAntrag()).getFplan().getItem_112().getZuwCosts();
    }

    public double getAusgaben_Zuwend_z4() {
        return ((Antrag) getAntrag()).getFplan().getItem_113().getZuwCosts();
    }

    public double getAusgaben_Zuwend_zz4() {
        return ((Antrag) getAntrag()).getFplan().getItem_114().getZuwCosts();
    }

    /**
     * Deviation cells pair the planned item with the three-column actual sum of its type through
     * calculator.inPercent. Unlike the planned cells above, none checks the flat-rate flag, so the
     * s, t, u, v, x and xx deviations still read their items in flat-rate mode.
     */
    public double getAusgaben_Abweichung_q5() {
        return calculator.inPercent(true,
                ((Antrag) getAntrag()).getFplan().getItem_101().getZuwCosts(),
                getSummeAusgabe_1(17)
                        + getSummeUmlage_2(17)
                        + getSummePauschale_3(17));
    }

    public double getAusgaben_Abweichung_r5() {
        return calculator.inPercent(true,
                ((Antrag) getAntrag()).getFplan().getItem_102().getZuwCosts(),
                getSummeAusgabe_1(18)
                        + getSummeUmlage_2(18)
                        + getSummePauschale_3(18));
    }

    public double getAusgaben_Abweichung_s5() {
        return calculator.inPercent(true,
                ((Antrag) getAntrag()).getFplan().getItem_103().getZuwCosts(),
                getSummeAusgabe_1(19)
                        + getSummeUmlage_2(19)
                        + getSummePauschale_3(19));
    }

    public double getAusgaben_Abweichung_t5() {
        return calculator.inPercent(true,
                ((Antrag) getAntrag()).getFplan().getItem_104().getZuwCosts(),
                getSummeAusgabe_1(20)
                        + getSummeUmlage_2(20)
                        + getSummePauschale_3(20));
    }

    public double getAusgaben_Abweichung_u5() {
        return calculator.inPercent(true,
                ((Antrag) getAntrag()).getFplan().getItem_105().getZuwCosts(),
                getSummeAusgabe_1(21)
                        + getSummeUmlage_2(21)
                        + getSummePauschale_3(21));
    }

    public double getAusgaben_Abweichung_v5() {
        return calculator.inPercent(true,
                ((Antrag) getAntrag()).getFplan().getItem_106().getZuwCosts(),
                getSummeAusgabe_1(22)
                        + getSummeUmlage_2(22)
                        + getSummePauschale_3(22));
    }

    public double getAusgaben_Abweichung_w5() {
        return calculator.inPercent(true,
                ((Antrag) getAntrag()).getFplan().getItem_107().getZuwCosts(),
                getSummeAusgabe_1(23)
                        + getSummeUmlage_2(23)
                        + getSummePauschale_3(23));
    }

    public double getAusgaben_Abweichung_ww5() {
        return calculator.inPercent(true,
                ((Antrag) getAntrag()).getFplan().getItem_108().getZuwCosts(),
                getSummeAusgabe_1(24)
                        + getSummeUmlage_2(24)
                        + getSummePauschale_3(24));
    }

    public double getAusgaben_Abweichung_x5() {
        return calculator.inPercent(true,
                ((Antrag) getAntrag()).getFplan().getItem_109().getZuwCosts(),
                getSummeAusgabe_1(25)
                        + getSummeUmlage_2(25)
                        + getSummePauschale_3(25));
    }

    public double getAusgaben_Abweichung_xx5() {
        return calculator.inPercent(true,
                ((Antrag) getAntrag()).getFplan().getItem_110().getZuwCosts(),
                getSummeAusgabe_1(26)
                        + getSummeUmlage_2(26)
                        + getSummePauschale_3(26));
    }

    public double getAusgaben_Abweichung_y5() {
        return calculator.inPercent(true,
                ((Antrag) getAntrag()).getFplan().getItem_111().getZuwCosts(),
                getSummeAusgabe_1(27)
                        + getSummeUmlage_2(27)
                        + getSummePauschale_3(27));
    }

    public double getAusgaben_Abweichung_yy5() {
        return calculator.inPercent(true,
                ((Antrag) getAntrag()).getFplan().getItem_112().getZuwCosts(),
                getSummeAusgabe_1(28)
                        + getSummeUmlage_2(28)
                        + getSummePauschale_3(28));
    }

    public double getAusgaben_Abweichung_z5() {
        return calculator.inPercent(true,
                ((Antrag) getAntrag()).getFplan().getItem_113().getZuwCosts(),
                getSummeAusgabe_1(29)
                        + getSummeUmlage_2(29)
                        + getSummePauschale_3(29));
    }

    public double getAusgaben_Abweichung_zz5() {
        return calculator.inPercent(true,
                ((Antrag) getAntrag()).getFplan().getItem_114().getZuwCosts(),
                getSummeAusgabe_1(30)
                        + getSummeUmlage_2(30)
                        + getSummePauschale_3(30));
    }


    /**
     * Deviation for blocks 1 to 3. Residual mode compares the two shown subtotals. The other modes
     * build basis as the planned grant and anteil as the actual amount inline and compare them
     * with inPercent. In flat-rate mode anteil includes the percentage on the core set widened by
     * the rate-only types.
     */
    @Override
    public double getAusgaben_AbweichungSumme3_1_5() {
        if (isRestkostenpauschale())
        {
            return calculator.inPercent(true, getAusgaben_ZuwendSumme3_1_4(), getSummeSumme1_3_3());
        }

        double basis;
        double anteil;
        FinanzierungsplanAbrechnung fplan = ((Antrag) getAntrag()).getFplan();

        HashSet<Integer> types = new HashSet<Integer>();
        types.add(17);
        types.add(18);
        if (isRestkostenpauschale())
            return 0;
        types.add(23);
        types.add(24);
        types.add(4);
        types.add(31); //ff
        types.add(32); //fff
        types.add(33); //gg
        types.add(34); //ggg
        types.add(35); //gggg
        types.add(36); //ggggg
        types.add(7);
        if (isPauschalisierung())
        {
            // Planned side in flat-rate mode: the same items as getAusgaben_ZuwendSumme3_1_4
            // there, including the planned administrative flat rate.
            basis = fplan.getItem_101().getZuwCosts()
                    + fplan.getItem_102().getZuwCosts()
                    + fplan.getItem_107().getZuwCosts()
                    + fplan.getItem_108().getZuwCosts()
                    + fplan.getItem_3().getZuwCosts()
                    + fplan.getItem_4().getZuwCosts()
                    + fplan.getItem_5().getZuwCosts()
                    + fplan.getItem_6().getZuwCosts()
                    + fplan.getItem_7().getZuwCosts()
                    + fplan.getItem_8().getZuwCosts()
                    + fplan.getItem_9().getZuwCosts()
                    + fplan.getItem_10().getZuwCosts()
                    + fplan.getItem_11().getZuwCosts()
                    + fplan.getItem_Efre().getZuwCosts()
                    + getGeplanteVerwaltungsKostenPauschaleGesamtZeitraum();
            // The copy is taken before 16 and 3 join types, so the percentage base is the core set
            // plus the rate-only types.
            HashSet<Integer> typesPauschal = new HashSet<Integer>(12, 1f);
            typesPauschal.addAll(types);
            if(includeFremdleistungen_2_1_in_Pauschale())
                types.add(3);
            typesPauschal.add(27);
            typesPauschal.add(28);
            typesPauschal.add(12);
            typesPauschal.add(29);
            typesPauschal.add(30);
            typesPauschal.add(14);
            typesPauschal.add(15);

            double all = getSummeUmlage_2(typesPauschal)
                    + getSummeAusgabe_1(typesPauschal)
                    + getSummePauschale_3(typesPauschal);

            double pauschale =
                    calculator.truncate(
                            calculator.multiply(false, calculator.divide(false, getProzentsatz(), 100.0), all));

            // 16 and 3 join only the actual part, after the percentage has been computed.
            types.add(16);
            types.add(3);
            anteil = getSummeAusgabe_1(types)
                    + getSummeUmlage_2(types)
                    + getSummePauschale_3(types)
                    + pauschale;
        }
        else
        {
            // Planned side without the flat rate: the direct-type items 103–106, 109 and 110 take
            // the place of the planned flat rate.
            basis = fplan.getItem_101().getZuwCosts()
                    + fplan.getItem_102().getZuwCosts()
                    + fplan.getItem_107().getZuwCosts()
                    + fplan.getItem_108().getZuwCosts()
                    + fplan.getItem_3().getZuwCosts()
                    + fplan.getItem_4().getZuwCosts()
                    + fplan.getItem_5().getZuwCosts()
                    + fplan.getItem_6().getZuwCosts()
                    + fplan.getItem_7().getZuwCosts()
                    + fplan.getItem_8().getZuwCosts()
                    + fplan.getItem_9().getZuwCosts()
                    + fplan.getItem_10().getZuwCosts()
                    + fplan.getItem_11().getZuwCosts()
                    + fplan.getItem_Efre().getZuwCosts()
                    + fplan.getItem_103().getZuwCosts()
                    + fplan.getItem_104().getZuwCosts()
                    + fplan.getItem_109().getZuwCosts()
                    + fplan.getItem_110().getZuwCosts()
                    + fplan.getItem_105().getZuwCosts()
                    + fplan.getItem_106().getZuwCosts();
            types.add(3);
            types.add(19);
            types.add(20);
            types.add(25);
            types.add(26);
            types.add(21);
            types.add(22);
            types.add(16);

            anteil = getSummeAusgabe_1(types)
                    + getSummeUmlage_2(types)
                    + getSummePauschale_3(types);
        }

        return calculator.inPercent(true, basis, anteil);
    }

    /**
     * Returns the project cost of one Umlage chosen by the UI bean being invoked. The bean's
     * "type" property is parsed as an index into the VN2 retrieveView list. With no UI instance,
     * or a bean that is not an Object[], it returns 0.
     */
    @Override
    public double getUmlagen() {
        AbstractUserInterface ui = AbstractUserInterface.getInstance();
        if (null == ui)
            return 0;
        Object label = UiBeanModification.getInvokedBean();
        if (label instanceof Object[]) {
            Object ltype = ui.getProperty(label, "type");

            // A non-numeric property makes Integer.parseInt throw NumberFormatException, and an
            // index outside the list makes ArrayList.get throw IndexOutOfBoundsException; neither
            // is caught here.
            int type = Integer.parseInt(ltype.toString());
            ArrayList<Umlage> umlagen = ((Antrag) getAntrag()).getEvn().getVN2().retrieveView();
            Umlage umlage = (Umlage) umlagen.get(type);
            return umlage.getUmlageKostenProjekt();
        } else {
            return 0;
        }
    }

    /**
     * Planned grant for block 1: items 101 and 102, plus 107 and 108 outside residual mode. These
     * mirror types 17, 18, 23 and 24 of the actual block.
     */
    @Override
    public double getAusgaben_ZuwendSumme_14() {
        FinanzierungsplanAbrechnung fplan = ((Antrag) getAntrag()).getFplan();
        if (isRestkostenpauschale())
        {
            return fplan.getItem_101().getZuwCosts() + fplan.getItem_102().getZuwCosts();

        }
        return fplan.getItem_101().getZuwCosts() + fplan.getItem_102().getZuwCosts()
                + fplan.getItem_107().getZuwCosts() + fplan.getItem_108().getZuwCosts();
    }

    /**
     * Block 1 deviation: the same planned items as getAusgaben_ZuwendSumme_14 against the
     * three-column sums of the matching type set, so planned and actual always cover the same
     * types.
     */
    @Override
    public double getAusgaben_AbweichungSumme_15() {
        FinanzierungsplanAbrechnung fplan = ((Antrag) getAntrag()).getFplan();
        HashSet<Integer> types = new HashSet<Integer>(4, 1f);
        types.add(17);
        types.add(18);
        if (isRestkostenpauschale())
        {
            return calculator.inPercent(true,
                    (fplan.getItem_101().getZuwCosts() + fplan.getItem_102().getZuwCosts()),
                    getSummeAusgabe_1(types)
                            + getSummeUmlage_2(types)
                            + getSummePauschale_3(types));
        }
        types.add(23);
        types.add(24);
        return
                calculator.inPercent(true,
                        (fplan.getItem_101().getZuwCosts()
                                + fplan.getItem_102().getZuwCosts()
                                + fplan.getItem_107().getZuwCosts()
                                + fplan.getItem_108().getZuwCosts()),
                        getSummeAusgabe_1(types)
                                + getSummeUmlage_2(types)
                                + getSummePauschale_3(types));
    }

    /**
     * Planned grant for block 3. It is 0 in residual mode. In flat-rate mode it is the planned
     * administrative flat rate alone. Otherwise it is the six direct-type items.
     */
    @Override
    public double getAusgaben_ZuwendSumme_34() {
        FinanzierungsplanAbrechnung fplan = ((Antrag) getAntrag()).getFplan();
        if (isRestkostenpauschale())
            return 0;
        if (isPauschalisierung())
        {
            return getGeplanteVerwaltungsKostenPauschaleGesamtZeitraum();
        }

        return fplan.getItem_103().getZuwCosts()
                + fplan.getItem_104().getZuwCosts()
                + fplan.getItem_109().getZuwCosts()
                + fplan.getItem_110().getZuwCosts()
                + fplan.getItem_105().getZuwCosts()
                + fplan.getItem_106().getZuwCosts();
    }

    /**
     * Block 3 deviation. Flat-rate mode compares the planned flat rate with the eligible flat rate
     * computed from all three columns and truncates the result. Otherwise the six direct-type
     * items are compared with the actual direct types.
     */
    @Override
    public double getAusgaben_AbweichungSumme_35() {
        FinanzierungsplanAbrechnung fplan = ((Antrag) getAntrag()).getFplan();
        if (isRestkostenpauschale())
            return 0;
        // Computed before the branch but used only in the non-flat case. There
        // getGeplanteVerwaltungsKostenPauschaleGesamtZeitraum returns 0, so the planned value is
        // just the six items.
        double ausgabenZuwendungsfaehig =
                fplan.getItem_103().getZuwCosts()
                        + fplan.getItem_104().getZuwCosts()
                        + fplan.getItem_109().getZuwCosts()
                        + fplan.getItem_110().getZuwCosts()
                        + fplan.getItem_105().getZuwCosts()
                        + fplan.getItem_106().getZuwCosts()
                        + getGeplanteVerwaltungsKostenPauschaleGesamtZeitraum();

        if (isPauschalisierung())
        {
            return calculator.truncate(
                    calculator.inPercent(false, getGeplanteVerwaltungsKostenPauschaleGesamtZeitraum(),
                            getVerwaltungsKostenPauschaleZwFaehigKosten()));
        }

        HashSet<Integer> types = new HashSet<Integer>(6, 1f);
        types.add(19);
        types.add(20);
        types.add(25);
        types.add(26);
        types.add(21);
        types.add(22);

        double basis = getSummeAusgabe_1(types)
                + getSummeUmlage_2(types)
                + getSummePauschale_3(types);

        return calculator.inPercent(true,
                ausgabenZuwendungsfaehig,
                basis);
    }

    /**
     * Planned grand total. Residual mode uses items 101, 102 and the residual-cost item. The other
     * modes add the block 1, 2 and 4 items and Gst_41, and then either the planned flat rate or
     * the direct-type items plus item 14.
     */
    @Override
    public double getAusgaben_ZuwendSummeGesamt_4() {
        FinanzierungsplanAbrechnung fplan = ((Antrag) getAntrag()).getFplan();
        if (isRestkostenpauschale())
        {
            return fplan.getItem_101().getZuwCosts()
                    + fplan.getItem_102().getZuwCosts()
                    + fplan.getItem_RestkostenPauschale().getZuwCosts();
        }
        if (isPauschalisierung())
        {
            return fplan.getItem_101().getZuwCosts()
                    + fplan.getItem_102().getZuwCosts()
                    + fplan.getItem_107().getZuwCosts()
                    + fplan.getItem_108().getZuwCosts()
                    + fplan.getItem_111().getZuwCosts()
                    + fplan.getItem_112().getZuwCosts()
                    + fplan.getItem_16().getZuwCosts()
                    + fplan.getItem_113().getZuwCosts()
                    + fplan.getItem_114().getZuwCosts()
                    + fplan.getItem_18().getZuwCosts()
                    + fplan.getItem_19().getZuwCosts()
                    + fplan.getItem_3().getZuwCosts()
                    + fplan.getItem_4().getZuwCosts()
                    + fplan.getItem_5().getZuwCosts()
                    + fplan.getItem_6().getZuwCosts()
                    + fplan.getItem_7().getZuwCosts()
                    + fplan.getItem_8().getZuwCosts()
                    + fplan.getItem_9().getZuwCosts()
                    + fplan.getItem_10().getZuwCosts()
                    + fplan.getItem_11().getZuwCosts()
                    + fplan.getItem_Efre().getZuwCosts()
                    + getGeplanteVerwaltungsKostenPauschaleGesamtZeitraum()
                    + fplan.getGst_41();
        }

        // Non-flat planned total: the flat-rate term is replaced by items 109, 110, 14 and
        // 103–106.
        return fplan.getItem_101().getZuwCosts()
                + fplan.getItem_102().getZuwCosts()
                + fplan.getItem_107().getZuwCosts()
                + fplan.getItem_108().getZuwCosts()
                + fplan.getItem_111().getZuwCosts()
                + fplan.getItem_112().getZuwCosts()
                + fplan.getItem_16().getZuwCosts()
                + fplan.getItem_113().getZuwCosts()
                + fplan.getItem_114().getZuwCosts()
                + fplan.getItem_18().getZuwCosts()
                + fplan.getItem_19().getZuwCosts()
                + fplan.getItem_3().getZuwCosts()
                + fplan.getItem_4().getZuwCosts()
                + fplan.getItem_5().getZuwCosts()
                + fplan.getItem_6().getZuwCosts()
                + fplan.getItem_7().getZuwCosts()
                + fplan.getItem_8().getZuwCosts()
                + fplan.getItem_9().getZuwCosts()
                + fplan.getItem_10().getZuwCosts()
                + fplan.getItem_11().getZuwCosts()
                + fplan.getItem_Efre().getZuwCosts()
                + fplan.getItem_109().getZuwCosts()
                + fplan.getItem_110().getZuwCosts()
                + fplan.getItem_14().getZuwCosts()
                + fplan.getItem_103().getZuwCosts()
                + fplan.getItem_104().getZuwCosts()
                + fplan.getItem_105().getZuwCosts()
                + fplan.getItem_106().getZuwCosts()
                + fplan.getGst_41();
    }

    /**
     * Eligible flat-rate amount on Ausgaben: 0 unless the flat rate is active. Otherwise the rate
     * is applied to the core set plus the rate-only types, without type 3.
     */
    @Override
    public double getVerwaltungsKostenPauschaleZwFaehigAusgaben() {
        if (!isPauschalisierung())
            return 0;
        HashSet<Integer> types = new HashSet<Integer>(15, 1f);
        types.add(17);
        types.add(18);
        types.add(23);
        types.add(24);
        types.add(4);
        types.add(31); //ff
        types.add(32); //fff
        types.add(33); //gg
        types.add(34); //ggg
        types.add(35); //gggg
        types.add(36); //ggggg
        types.add(7);
        types.add(27);
        types.add(28);
        types.add(12);
        types.add(29);
        types.add(30);
        types.add(14);
        types.add(15);

        double all = getSummeAusgabe_1(types);

        // Plain double arithmetic here instead of the calculator's divide and multiply. A rate of
        // 15 and a base of 2000 give 15 / 100.0 * 2000 = 300 before truncate.
        return
                calculator.truncate(
                        getProzentsatz() / 100.0 * all);
    }

    /**
     * Umlagen counterpart of getVerwaltungsKostenPauschaleZwFaehigAusgaben, using the same type
     * set and passing the rate through the calculator's divide and multiply before truncating.
     */
    @Override
    public double getVerwaltungsKostenPauschaleZwFaehigUmlagen() {
        if (!isPauschalisierung())
            return 0;

        HashSet<Integer> types = new HashSet<Integer>();
        types.add(17);
        types.add(18);
        types.add(23);
        types.add(24);
        types.add(4);
        types.add(31); //ff
        types.add(32); //fff
        types.add(33); //gg
        types.add(34); //ggg
        types.add(35); //gggg
        types.add(36); //ggggg
        types.add(7);
        types.add(27);
        types.add(28);
        types.add(12);
        types.add(29);
        types.add(30);
        types.add(14);
        types.add(15);

        return
                calculator.truncate(
                        calculator.multiply(false, calculator.divide(false, getProzentsatz(), 100.0), getSummeUmlage_2(types)));
    }

    /**
     * Eligible flat-rate amount over all three columns, truncated once on the combined base.
     * getAusgaben_AbweichungSumme_35 and the plan-usage percentage use this value as their actual
     * side.
     */
    @Override
    public double getVerwaltungsKostenPauschaleZwFaehigKosten() {
        if (!isPauschalisierung())
            return 0;

        HashSet<Integer> types = new HashSet<Integer>(15, 1f);
        types.add(17);
        types.add(18);
        types.add(23);
        types.add(24);
        types.add(4);
        types.add(31); //ff
        types.add(32); //fff
        types.add(33); //gg
        types.add(34); //ggg
        types.add(35); //gggg
        types.add(36); //ggggg
        types.add(7);
        types.add(27);
        types.add(28);
        types.add(12);
        types.add(29);
        types.add(30);
        types.add(14);
        types.add(15);

        double all = getSummeUmlage_2(types)
                + getSummeAusgabe_1(types)
                + getSummePauschale_3(types);

        return
                calculator.truncate(
                        calculator.multiply(false, calculator.divide(false, getProzentsatz(), 100.0), all));
    }

    /**
     * Planned administrative flat rate from the financing plan. It is 0 unless the flat rate is
     * active and residual-cost mode is off, which lets several planned totals add it without their
     * own checks.
     */
    @Override
    public double getGeplanteVerwaltungsKostenPauschaleGesamtZeitraum() {

        if (!isPauschalisierung() || isRestkostenpauschale())
            return 0;

        FinanzierungsplanAbrechnung fplan = ((Antrag) getAntrag()).getFplan();
        return fplan.getItem_VerwPauschale().getZuwCosts();
    }

    // Fremdleistungen (Typ 3) fließen nicht in die Pauschale ein
    @Override
    protected boolean includeFremdleistungen_2_1_in_Pauschale()
    {
        // Every guarded type-3 branch in this class follows this value, so a subclass that returns
        // true moves type 3 from the actual items into the flat-rate bases.
        return false;
    }

    /**
     * Pauschalen d6
     */
    public double getPauschalen_d6() {
        // Per-type Pauschale cells use the single-type loop below: d6 to h6 are types 3 to 7, Efre
        // is 16, m6, o6 and p6 are 12, 14 and 15, and q6 to zz6 are 17 to 30.
        return this.getSummePauschale_3(3);
    }

    /**
     * Pauschalen e6
     */
    public double getPauschalen_e6() {
        return this.getSummePauschale_3(4);
    }

    /**
     * Pauschalen f6
     */
    public double getPauschalen_f6() {
        return this.getSummePauschale_3(5);
    }

    /**
     * Pauschalen g6
     */
    public double getPauschalen_g6() {
        return this.getSummePauschale_3(6);
    }

    /**
     * Pauschalen h6
     */
    public double getPauschalen_h6() {
        return this.getSummePauschale_3(7);
    }

    /**
     * Pauschalen Efre
     */
    public double getPauschalen_Efre() {
        return this.getSummePauschale_3(16);
    }

    /**
     * Pauschalen m6
     */
    public double getPauschalen_m6() {
        return this.getSummePauschale_3(12);
    }

    /**
     * Pauschalen o6
     */
    public double getPauschalen_o6() {
        return this.getSummePauschale_3(14);
    }

    /**
     * Pauschalen p6
     */
    public double getPauschalen_p6() {
        return this.getSummePauschale_3(15);
    }

    /**
     * Pauschalen q6
     */
    public double getPauschalen_q6() {
        return this.getSummePauschale_3(17);
    }

    /**
     * Pauschalen r6
     */
    public double getPauschalen_r6() {
        return this.getSummePauschale_3(18);
    }

    /**
     * Pauschalen s6
     */
    public double getPauschalen_s6() {
        return this.getSummePauschale_3(19);
    }

    /**
     * Pauschalen t6
     */
    public double getPauschalen_t6() {
        return this.getSummePauschale_3(20);
    }

    /**
     * Pauschalen u6
     */
    public double getPauschalen_u6() {
        return this.getSummePauschale_3(21);
    }

    /**
     * Pauschalen v6
     */
    public double getPauschalen_v6() {
        return this.getSummePauschale_3(22);
    }

    /**
     * Pauschalen w6
     */
    public double getPauschalen_w6() {
        return this.getSummePauschale_3(23);
    }

    /**
     * Pauschalen ww6
     */
    public double getPauschalen_ww6() {
        return this.getSummePauschale_3(24);
    }

    /**
     * Pauschalen x6
     */
    public double getPauschalen_x6() {
        return this.getSummePauschale_3(25);
    }

    /**
     * Pauschalen xx6
     */
    public double getPauschalen_xx6() {
        return this.getSummePauschale_3(26);
    }

    /**
     * Pauschalen y6
     */
    public double getPauschalen_y6() {
        return this.getSummePauschale_3(27);
    }

    /**
     * Pauschalen yy6
     */
    public double getPauschalen_yy6() {
        return this.getSummePauschale_3(28);
    }

    /**
     * Pauschalen z6
     */
    public double getPauschalen_z6() {
        return this.getSummePauschale_3(29);
    }

    /**
     * Pauschalen zz6
     */
    public double getPauschalen_zz6() {
        return this.getSummePauschale_3(30);
    }

    /**
     * Single-type loop over the VN3 Pauschale list. It matches the post type with == and adds the
     * eligible or project-related total as isZuwendungsFaehig decides. A type with no entries
     * gives 0.
     */
    protected double getSummePauschale_3(int type) {
        ArrayList pauschalen = ((Antrag) getAntrag()).getEvn().getVN3().getListOfPauschale();
        Iterator it = pauschalen.iterator();
        double sum = 0;
        while (it.hasNext()) {
            Pauschale pausch = (Pauschale) it.next();
            if (pausch.getPostentyp() == type) {
                if (isZuwendungsFaehig())
                    sum = calculator.sum(false, sum, pausch.getPauschalenZuwFaehig());
                else
                    sum = calculator.sum(false, sum, pausch.getPauschalenProjektbezogenGesamt());
            }
        }
        return sum;
    }

    /**
     * Set-based variant of the same loop; the only difference is the membership test against the
     * given type set.
     */
    protected double getSummePauschale_3(HashSet types) {
        ArrayList pauschalen = ((Antrag) getAntrag()).getEvn().getVN3().getListOfPauschale();
        Iterator it = pauschalen.iterator();
        double sum = 0;
        while (it.hasNext()) {
            Pauschale pausch = (Pauschale) it.next();
            if (types.contains(pausch.getPostentyp())) {
                if (isZuwendungsFaehig())
                    sum = calculator.sum(false, sum, pausch.getPauschalenZuwFaehig());
                else
                    sum = calculator.sum(false, sum, pausch.getPauschalenProjektbezogenGesamt());
            }
        }
        return sum;
    }

    /**
     * Eligible flat-rate amount on the Pauschalen column alone, using the same type set and
     * truncation as the Ausgaben and Umlagen versions.
     */
    public double getVerwaltungsKostenPauschaleZwFaehigPauschalen() {
        if (!isPauschalisierung())
            return 0;
        HashSet<Integer> types = new HashSet<Integer>(15, 1f);
        types.add(17);
        types.add(18);
        types.add(23);
        types.add(24);
        types.add(4);
        types.add(31); //ff
        types.add(32); //fff
        types.add(33); //gg
        types.add(34); //ggg
        types.add(35); //gggg
        types.add(36); //ggggg
        types.add(7);
        types.add(27);
        types.add(28);
        types.add(12);
        types.add(29);
        types.add(30);
        types.add(14);
        types.add(15);
        double all = getSummePauschale_3(types);

        return
                calculator.truncate(
                        calculator.multiply(false, calculator.divide(false, getProzentsatz(), 100.0), all));
    }


    /**
     * Tax row total built from the three getters, so an overridden getter changes this sum.
     * getAusgaben_AbweichungSumme_UST_5 reads the fields directly instead.
     */
    @Override
    public double getSummeSumme_UST_3() {
        return this.getAusgabenSumme_UST_1() +
                this.getUmlagenSumme_UST_2() +
                this.getPauschalenSumme_UST_6();
    }

    @Override
    public double getAusgaben_AbweichungSumme_UST_5() {
        // Compares the planned tax amount Gst_41 with the sum of the three stored tax fields.
        return calculator.inPercent(true, ((Antrag) getAntrag()).getFplan().getGst_41(), ausgabenSumme_UST_1 + umlagenSumme_UST_2 + pauschalenSumme_UST_6);
    }

    public double getPauschalenSumme_UST_6() {
        return pauschalenSumme_UST_6;
    }

    /**
     * No check is made; whatever value is stored here is added unchanged to the totals that
     * include the Pauschalen tax amount.
     */
    public void setPauschalenSumme_UST_6(double pauschalenSumme_UST_6) {
        this.pauschalenSumme_UST_6 = pauschalenSumme_UST_6;
    }

    /**
     * Planned grant for block 4: items 111, 112, 16, 113, 114, 18 and 19. It is 0 in residual
     * mode, where block 4 is not billed.
     */
    @Override
    public double getAusgaben_ZuwendSumme_44() {
        if (isRestkostenpauschale())
            return 0;
        FinanzierungsplanAbrechnung fplan = ((Antrag) getAntrag()).getFplan();
        return fplan.getItem_111().getZuwCosts()
                + fplan.getItem_112().getZuwCosts()
                + fplan.getItem_16().getZuwCosts()
                + fplan.getItem_113().getZuwCosts()
                + fplan.getItem_114().getZuwCosts()
                + fplan.getItem_18().getZuwCosts()
                + fplan.getItem_19().getZuwCosts();
    }

    /**
     * Block 1 of the Pauschalen column, with the same type choice as getAusgabenSumme_11.
     */
    public double getPauschalenSumme_16() {
        HashSet<Integer> types = new HashSet<Integer>(4, 1f);
        types.add(17);
        types.add(18);
        if (isRestkostenpauschale())
        {
            return getSummePauschale_3(types);
        }
        types.add(23);
        types.add(24);
        return getSummePauschale_3(types);
    }

    /**
     * Row sums for types 3 to 7, 16, 12, 14 and 15: three-column totals of one type with no mode
     * check.
     */
    @Override
    public double getSumme_d3() {
        return this.getSummeAusgabe_1(3) +
                this.getSummeUmlage_2(3) +
                this.getSummePauschale_3(3);
    }

    @Override
    public double getSumme_e3() {
        return this.getSummeAusgabe_1(4) +
                this.getSummeUmlage_2(4) +
                this.getSummePauschale_3(4);
    }

    @Override
    public double getSumme_f3() {
        return this.getSummeAusgabe_1(5) +
                this.getSummeUmlage_2(5) +
                this.getSummePauschale_3(5);
    }

    @Override
    public double getSumme_g3() {
        return this.getSummeAusgabe_1(6) +
                this.getSummeUmlage_2(6) +
                this.getSummePauschale_3(6);
    }

    @Override
    public double getSumme_h3() {
        return this.getSummeAusgabe_1(7) +
                this.getSummeUmlage_2(7) +
                this.getSummePauschale_3(7);
    }

    @Override
    public double getSumme_Efre() {
        return this.getSummeAusgabe_1(16) +
                this.getSummeUmlage_2(16) +
                this.getSummePauschale_3(16);
    }

    @Override
    public double getSumme_m3() {
        return this.getSummeAusgabe_1(12) +
                this.getSummeUmlage_2(12) +
                this.getSummePauschale_3(12);
    }

    @Override
    public double getSumme_o3() {
        return this.getSummeAusgabe_1(14) +
                this.getSummeUmlage_2(14) +
                this.getSummePauschale_3(14);
    }

    @Override
    public double getSumme_p3() {
        return this.getSummeAusgabe_1(15) +
                this.getSummeUmlage_2(15) +
                this.getSummePauschale_3(15);
    }

    /**
     * Block 3 of the Pauschalen column, with the same three cases as getAusgabenSumme_31 but
     * applied to the VN3 list.
     */
    public double getPauschalenSumme_36() {
        if (isRestkostenpauschale())
            return 0;
        if (isPauschalisierung())
        {
            HashSet<Integer> types = new HashSet<Integer>(13, 1f);
            types.add(17);
            types.add(18);
            types.add(23);
            types.add(24);
            if(includeFremdleistungen_2_1_in_Pauschale())
                types.add(3);
            types.add(4);
            types.add(31); //ff
            types.add(32); //fff
            types.add(33); //gg
            types.add(34); //ggg
            types.add(35); //gggg
            types.add(36); //ggggg
            types.add(7);
            types.add(27);
            types.add(28);
            types.add(12);
            types.add(29);
            types.add(30);
            types.add(14);
            types.add(15);

            double all = getSummePauschale_3(types);
            return
                    calculator.truncate(
                            calculator.multiply(false, calculator.divide(false, getProzentsatz(), 100.0), all));
        }
        HashSet<Integer> types = new HashSet<Integer>(5, 1f);
        types.add(19);
        types.add(20);
        types.add(25);
        types.add(26);
        types.add(21);
        types.add(22);

        return getSummePauschale_3(types);
    }

    /**
     * Pauschalen Summe1_3_6
     */
    public double getPauschalenSumme1_3_6() {
        HashSet<Integer> types = new HashSet<Integer>();
        types.add(17);
        types.add(18);
        if (isRestkostenpauschale())
        {
            return getSummePauschale_3(types);
        }
        types.add(23);
        types.add(24);
        types.add(4);
        types.add(31); //ff
        types.add(32); //fff
        types.add(33); //gg
        types.add(34); //ggg
        types.add(35); //gggg
        types.add(36); //ggggg
        types.add(7);
        if (isPauschalisierung())
        {
            HashSet<Integer> typesPauschal = new HashSet<Integer>(13, 1f);
            typesPauschal.addAll(types);
            typesPauschal.add(27);
            typesPauschal.add(28);
            typesPauschal.add(12);
            typesPauschal.add(29);
            typesPauschal.add(30);
            typesPauschal.add(14);
            typesPauschal.add(15);

            // Same value as getProzentsatz, read directly from the Finanzierungsplan.
            double prozentsatz = ((Antrag) getAntrag()).getFinanzierungsplan().getSweepingAdministrativeCostsValue();
            double pauschale =
                    calculator.truncate(
                            calculator.multiply(false, calculator.divide(false, prozentsatz, 100.0), getSummePauschale_3(typesPauschal)));

            types.add(3);
            types.add(16);
            return getSummePauschale_3(types) + pauschale;
        }

        types.add(3);
        types.add(19);
        types.add(20);
        types.add(25);
        types.add(26);
        types.add(21);
        types.add(22);
        types.add(16);
        return getSummePauschale_3(types);
    }

    /**
     * Block 4 of the Ausgaben column is the rate-only types billed as plain amounts. It is 0 in
     * residual mode and is not affected by the flat-rate flag.
     */
    @Override
    public double getAusgabenSumme_41() {
        if (isRestkostenpauschale())
            return 0;

        HashSet<Integer> types = new HashSet<Integer>();
        types.add(27);
        types.add(28);
        types.add(12);
        types.add(29); //z
        types.add(30); //zz
        types.add(14);
        types.add(15);
        return getSummeAusgabe_1(types);
    }

    /**
     * Umlagen counterpart of block 4: the rate-only types summed directly, or 0 in residual mode.
     */
    @Override
    public double getUmlagenSumme_42() {
        if (isRestkostenpauschale())
            return 0;
        HashSet<Integer> types = new HashSet<Integer>();
        types.add(27);
        types.add(28);
        types.add(12);
        types.add(29); //z
        types.add(30); //zz
        types.add(14);
        types.add(15);
        return getSummeUmlage_2(types);
    }

    /**
     * Pauschalen counterpart of block 4: the rate-only types summed directly, or 0 in residual
     * mode.
     */
    public double getPauschalenSumme_46() {
        if (isRestkostenpauschale())
            return 0;
        HashSet<Integer> types = new HashSet<Integer>();
        types.add(27);
        types.add(28);
        types.add(12);
        types.add(29); //z
        types.add(30); //zz
        types.add(14);
        types.add(15);
        return getSummePauschale_3(types);
    }

    /**
     * Pauschalen grand total, built like getAusgabenSummeGesamt_1 but over the VN3 list. The tax
     * amount is added through getPauschalenSumme_UST_6 in the non-residual branches only.
     */
    public double getPauschalenSummeGesamt_6() {
        HashSet<Integer> types = new HashSet<Integer>(17, 1f);
        types.add(17);
        types.add(18);
        if (isRestkostenpauschale())
        {
            return calculator.sum(true, getSummePauschale_3(types), getPauschalen_restkostenpauschale());
        }
        types.add(23);
        types.add(24);

        if(includeFremdleistungen_2_1_in_Pauschale())
            types.add(3);

        types.add(4);
        types.add(31); //ff
        types.add(32); //fff
        types.add(33); //gg
        types.add(34); //ggg
        types.add(35); //gggg
        types.add(36); //ggggg
        types.add(7);
        types.add(27);
        types.add(28);
        types.add(12);
        types.add(29); //z
        types.add(30); //zz
        types.add(14);
        types.add(15);

        double result;
        if (isPauschalisierung())
        {
            result = getSummePauschale_3(types);

            double pauschale =
                    calculator.truncate(
                            calculator.multiply(false, calculator.divide(false, getProzentsatz(), 100.0), result));

            // The truncated percentage is added once, before types 16 and 3, so neither carries
            // the rate.
            result += pauschale;

            result += getSummePauschale_3(16);
            if(!includeFremdleistungen_2_1_in_Pauschale())
                result += getSummePauschale_3(3);
        }
        else
        {
            if(!includeFremdleistungen_2_1_in_Pauschale())
                types.add(3);

            types.add(19);
            types.add(20);
            types.add(25);
            types.add(26);
            types.add(21);
            types.add(22);
            types.add(16);

            result = getSummePauschale_3(types);
        }

        // Added after both branches, keeping the tax amount outside the percentage base.
        result += getPauschalenSumme_UST_6();

        return result;
    }

    /**
     * Block 2 of the Pauschalen column: types 3, 4, 31–36, 7 and 16, or 0 in residual mode. It
     * uses the same set as getAusgabenSumme_21.
     */
    public double getPauschalenSumme_26() {
        if (isRestkostenpauschale())
            return 0;
        HashSet<Integer> types = new HashSet<Integer>(6, 1f);
        types.add(3);
        types.add(4);
        types.add(31); //ff
        types.add(32); //fff
        types.add(33); //gg
        types.add(34); //ggg
        types.add(35); //gggg
        types.add(36); //ggggg
        types.add(7);
        types.add(16);
        return getSummePauschale_3(types);
    }

    /**
     * Block 4 over all three columns: the rate-only types summed directly, or 0 in residual mode.
     */
    @Override
    public double getSummeSumme_43() {

        if (isRestkostenpauschale())
            return 0;

        HashSet<Integer> types = new HashSet<Integer>();
        types.add(27);
        types.add(28);
        types.add(12);
        types.add(29); //z
        types.add(30); //zz
        types.add(14);
        types.add(15);

        return getSummeAusgabe_1(types) +
                getSummeUmlage_2(types) +
                getSummePauschale_3(types);
    }

    /**
     * Block 4 deviation: the planned items of getAusgaben_ZuwendSumme_44 against the three-column
     * sum of the rate-only types.
     */
    @Override
    public double getAusgaben_AbweichungSumme_45() {
        if (isRestkostenpauschale())
            return 0;

        FinanzierungsplanAbrechnung fplan = ((Antrag) getAntrag()).getFplan();
        double all = fplan.getItem_111().getZuwCosts()
                + fplan.getItem_112().getZuwCosts()
                + fplan.getItem_16().getZuwCosts()
                + fplan.getItem_113().getZuwCosts()
                + fplan.getItem_114().getZuwCosts()
                + fplan.getItem_18().getZuwCosts()
                + fplan.getItem_19().getZuwCosts();

        HashSet<Integer> types = new HashSet<Integer>(5, 1f);
        types.add(27);
        types.add(28);
        types.add(12);
        types.add(29); //z
        types.add(30); //zz
        types.add(14);
        types.add(15);

        return calculator.inPercent(true,
                all,
                getSummeAusgabe_1(types) + getSummeUmlage_2(types) + getSummePauschale_3(types));
    }

    /**
     * Umlagen ff2
     */
    public double getUmlagen_ff2() {
        // Umlagen cells for types 31 to 36, named ff, fff and gg to ggggg in that order.
        return this.getSummeUmlage_2(31);
    }

    /**
     * Umlagen fff2
     */
    public double getUmlagen_fff2() {
        return this.getSummeUmlage_2(32);
    }

    /**
     * Umlagen gg2
     */
    public double getUmlagen_gg2() {
        return this.getSummeUmlage_2(33);
    }

    /**
     * Umlagen ggg2
     */
    public double getUmlagen_ggg2() {
        return this.getSummeUmlage_2(34);
    }

    /**
     * Umlagen gggg2
     */
    public double getUmlagen_gggg2() {
        return this.getSummeUmlage_2(35);
    }

    /**
     * Umlagen ggggg2
     */
    public double getUmlagen_ggggg2() {
        return this.getSummeUmlage_2(36);
    }


    /**
     * Ausgaben ff1
     */
    public double getAusgaben_ff1() {
        // Ausgaben cells for types 31 to 36, with the same name-to-type order as the Umlagen
        // cells.
        return this.getSummeAusgabe_1(31);
    }

    /**
     * Ausgaben fff1
     */
    public double getAusgaben_fff1() {
        return this.getSummeAusgabe_1(32);
    }

    /**
     * Ausgaben gg1
     */
    public double getAusgaben_gg1() {
        return this.getSummeAusgabe_1(33);
    }

    /**
     * Ausgaben ggg1
     */
    public double getAusgaben_ggg1() {
        return this.getSummeAusgabe_1(34);
    }

    /**
     * Ausgaben gggg1
     */
    public double getAusgaben_gggg1() {
        return this.getSummeAusgabe_1(35);
    }

    /**
     * Ausgaben ggggg1
     */
    public double getAusgaben_ggggg1() {
        return this.getSummeAusgabe_1(36);
    }

    /**
     * Summe ff3
     */
    public double getSumme_ff3() {
        // Three-column row sums for types 31 to 36, with no mode check.
        return this.getSummeAusgabe_1(31) +
                this.getSummeUmlage_2(31) +
                this.getSummePauschale_3(31);
    }

    /**
     * Summe fff3
     */
    public double getSumme_fff3() {
        return this.getSummeAusgabe_1(32) +
                this.getSummeUmlage_2(32) +
                this.getSummePauschale_3(32);
    }

    /**
     * Planned grant for types 31 and 32 comes from items 115 and 116, following the same type + 84
     * pairing as types 17 to 30.
     */
    public double getAusgaben_Zuwend_ff4() {
        return ((Antrag) getAntrag()).getFplan().getItem_115().getZuwCosts();
    }

    public double getAusgaben_Zuwend_fff4() {
        return ((Antrag) getAntrag()).getFplan().getItem_116().getZuwCosts();
    }

    /**
     * Deviation cells for types 31 and 32 compare items 115 and 116 with the three-column sums of
     * those types.
     */
    public double getAusgaben_Abweichung_ff5() {
        FinanzierungsplanAbrechnung fplan = ((Antrag) getAntrag()).getFplan();
        return calculator.inPercent(true, fplan.getItem_115().getZuwCosts(),
                getSummeAusgabe_1(31)
                        + getSummeUmlage_2(31)
                        + getSummePauschale_3(31));
    }

    public double getAusgaben_Abweichung_fff5() {
        FinanzierungsplanAbrechnung fplan = ((Antrag) getAntrag()).getFplan();
        return calculator.inPercent(true, fplan.getItem_116().getZuwCosts(),
                getSummeAusgabe_1(32)
                        + getSummeUmlage_2(32)
                        + getSummePauschale_3(32));
    }

    public double getSumme_gg3() {
        return this.getSummeAusgabe_1(33) +
                this.getSummeUmlage_2(33) +
                this.getSummePauschale_3(33);
    }

    public double getSumme_ggg3() {
        return this.getSummeAusgabe_1(34) +
                this.getSummeUmlage_2(34) +
                this.getSummePauschale_3(34);
    }

    public double getSumme_gggg3() {
        return this.getSummeAusgabe_1(35) +
                this.getSummeUmlage_2(35) +
                this.getSummePauschale_3(35);
    }

    public double getSumme_ggggg3() {
        return this.getSummeAusgabe_1(36) +
                this.getSummeUmlage_2(36) +
                this.getSummePauschale_3(36);
    }

    /**
     * Planned grant for types 33 to 36 comes from items 117 to 120.
     */
    public double getAusgaben_Zuwend_gg4() {
        FinanzierungsplanAbrechnung fplan = ((Antrag) getAntrag()).getFplan();
        return fplan.getItem_117().getZuwCosts();
    }

    public double getAusgaben_Zuwend_ggg4() {
        FinanzierungsplanAbrechnung fplan = ((Antrag) getAntrag()).getFplan();
        return fplan.getItem_118().getZuwCosts();
    }

    public double getAusgaben_Zuwend_gggg4() {
        FinanzierungsplanAbrechnung fplan = ((Antrag) getAntrag()).getFplan();
        return fplan.getItem_119().getZuwCosts();
    }

    public double getAusgaben_Zuwend_ggggg4() {
        FinanzierungsplanAbrechnung fplan = ((Antrag) getAntrag()).getFplan();
        return fplan.getItem_120().getZuwCosts();
    }

    /**
     * Deviation cells for types 33 to 36 compare items 117 to 120 with the matching three-column
     * sums.
     */
    public double getAusgaben_Abweichung_gg5() {
        FinanzierungsplanAbrechnung fplan = ((Antrag) getAntrag()).getFplan();

        double basis = fplan.getItem_117().getZuwCosts();
        return calculator.inPercent(true, basis,
                getSummeAusgabe_1(33)
                        + getSummeUmlage_2(33)
                        + getSummePauschale_3(33));
    }

    public double getAusgaben_Abweichung_ggg5() {

        FinanzierungsplanAbrechnung fplan = ((Antrag) getAntrag()).getFplan();

        double basis = fplan.getItem_118().getZuwCosts();
        return calculator.inPercent(true, basis,
                getSummeAusgabe_1(34)
                        + getSummeUmlage_2(34)
                        + getSummePauschale_3(34));
    }

    public double getAusgaben_Abweichung_gggg5() {
        FinanzierungsplanAbrechnung fplan = ((Antrag) getAntrag()).getFplan();
        double basis = fplan.getItem_119().getZuwCosts();
        return calculator.inPercent(true, basis,
                getSummeAusgabe_1(35)
                        + getSummeUmlage_2(35)
                        + getSummePauschale_3(35));
    }

    public double getAusgaben_Abweichung_ggggg5() {
        FinanzierungsplanAbrechnung fplan = ((Antrag) getAntrag()).getFplan();
        double basis = fplan.getItem_120().getZuwCosts();
        return calculator.inPercent(true, basis,
                getSummeAusgabe_1(36)
                        + getSummeUmlage_2(36)
                        + getSummePauschale_3(36));
    }

    /**
     * Pauschalen ff6
     */
    public double getPauschalen_ff6() {
        // Pauschalen cells for types 31 to 36, delegating to the single-type loop.
        return this.getSummePauschale_3(31);
    }

    /**
     * Pauschalen fff6
     */
    public double getPauschalen_fff6() {
        return this.getSummePauschale_3(32);
    }

    /**
     * Pauschalen gg6
     */
    public double getPauschalen_gg6() {
        return this.getSummePauschale_3(33);
    }

    /**
     * Pauschalen ggg6
     */
    public double getPauschalen_ggg6() {
        return this.getSummePauschale_3(34);
    }

    /**
     * Pauschalen gggg6
     */
    public double getPauschalen_gggg6() {
        return this.getSummePauschale_3(35);
    }

    /**
     * Pauschalen ggggg6
     */
    public double getPauschalen_ggggg6() {
        return this.getSummePauschale_3(36);
    }


    /**
     * Zeile 21
     */
    @Override
    public double getAusgabenSumme_21() {
        // Block 2 of the Ausgaben column: types 3, 4, 31–36, 7 and 16, billed as plain amounts in
        // every mode except residual, where it is 0.
        if (isRestkostenpauschale())
            return 0;
        HashSet<Integer> types = new HashSet<Integer>(6, 1f);
        types.add(3);
        types.add(4);
        types.add(31); //ff
        types.add(32); //fff
        types.add(33); //gg
        types.add(34); //ggg
        types.add(35); //gggg
        types.add(36); //ggggg
        types.add(7);
        types.add(16);
        return getSummeAusgabe_1(types);
    }

    /**
     * Zeile 22
     */
    @Override
    public double getUmlagenSumme_22() {
        // Umlagen counterpart of block 2, using the same set and the same zero in residual mode.
        if (isRestkostenpauschale())
            return 0;
        HashSet<Integer> types = new HashSet<Integer>(6, 1f);
        types.add(3);
        types.add(4);
        types.add(31); //ff
        types.add(32); //fff
        types.add(33); //gg
        types.add(34); //ggg
        types.add(35); //gggg
        types.add(36); //ggggg
        types.add(7);
        types.add(16);
        return getSummeUmlage_2(types);
    }

    /**
     * Zeile 23
     */
    @Override
    public double getSummeSumme_23() {
        // Three-column block 2 total over the same set as getAusgabenSumme_21.
        if (isRestkostenpauschale())
            return 0;
        HashSet<Integer> types = new HashSet<Integer>(6, 1f);
        types.add(3);
        types.add(4);
        types.add(31); //ff
        types.add(32); //fff
        types.add(33); //gg
        types.add(34); //ggg
        types.add(35); //gggg
        types.add(36); //ggggg
        types.add(7);
        types.add(16);
        return getSummeUmlage_2(types) + getSummeAusgabe_1(types) + getSummePauschale_3(types);
    }

    /**
     * Zeile 25
     */
    @Override
    public double getAusgaben_AbweichungSumme_25() {
        // Block 2 deviation: planned items 3 to 11 and Efre, the same as
        // getAusgaben_ZuwendSumme_24, against the three-column sum of the block 2 types.
        if (isRestkostenpauschale())
            return 0;
        HashSet<Integer> types = new HashSet<Integer>();
        types.add(3);
        types.add(4);
        types.add(31); //ff
        types.add(32); //fff
        types.add(33); //gg
        types.add(34); //ggg
        types.add(35); //gggg
        types.add(36); //ggggg
        types.add(7);
        types.add(16);

        FinanzierungsplanAbrechnung fplan = ((Antrag) getAntrag()).getFplan();
        double all =
                fplan.getItem_3().getZuwCosts() +
                        fplan.getItem_4().getZuwCosts() +
                        fplan.getItem_5().getZuwCosts() +
                        fplan.getItem_6().getZuwCosts() +
                        fplan.getItem_7().getZuwCosts() +
                        fplan.getItem_8().getZuwCosts() +
                        fplan.getItem_9().getZuwCosts() +
                        fplan.getItem_10().getZuwCosts() +
                        fplan.getItem_11().getZuwCosts() +
                        fplan.getItem_Efre().getZuwCosts();

        return calculator.inPercent(true,
                all,
                getSummeAusgabe_1(types)
                        + getSummeUmlage_2(types)
                        + getSummePauschale_3(types));
    }

    /**
     * Residual-cost amount for Ausgaben: calculator.percentage with the residual-cost rate on the
     * sum of types 17 and 18, then truncated. Outside residual mode it is 0, which keeps the grand
     * totals unaffected.
     */
    public double getAusgaben_restkostenpauschale() {
        if (isRestkostenpauschale())
        {
            return calculator.truncate(
                    calculator.percentage(false,
                            calculator.sum(false,
                                    getSummeAusgabe_1(17),
                                    getSummeAusgabe_1(18)),
                            getProzentsatzRestkostenpauschale()));
        }
        return 0;
    }

    /**
     * Umlagen counterpart of the residual-cost amount, based on the Umlagen of types 17 and 18.
     */
    public double getUmlagen_restkostenpauschale() {
        if (isRestkostenpauschale())
        {
            return calculator.truncate(
                    calculator.percentage(false,
                            calculator.sum(false,
                                    getSummeUmlage_2(17),
                                    getSummeUmlage_2(18)),
                            getProzentsatzRestkostenpauschale()));
        }
        return 0;
    }

    /**
     * Pauschalen counterpart of the residual-cost amount, based on the Pauschalen of types 17 and
     * 18.
     */
    public double getPauschalen_restkostenpauschale() {
        if (isRestkostenpauschale())
        {
            return calculator.truncate(
                    calculator.percentage(false,
                            calculator.sum(false,
                                    getSummePauschale_3(17),
                                    getSummePauschale_3(18)),
                            getProzentsatzRestkostenpauschale()));
        }
        return 0;
    }

    /**
     * Residual-cost amount over all six sums in one percentage call with a single truncation. It
     * can therefore differ slightly from the sum of the three per-column amounts.
     */
    public double getSumme_restkostenpauschale() {
        if (isRestkostenpauschale())
        {
            return calculator.truncate(
                    calculator.percentage(false,
                            calculator.sum(false,
                                    getSummeAusgabe_1(17),
                                    getSummeAusgabe_1(18),
                                    getSummeUmlage_2(17),
                                    getSummeUmlage_2(18),
                                    getSummePauschale_3(17),
                                    getSummePauschale_3(18)),
                            getProzentsatzRestkostenpauschale()));
        }
        return 0;
    }

    /**
     * Planned residual-cost grant from its own financing-plan item, or 0 outside residual mode.
     */
    public double getAusgaben_Zuwend_restkostenpauschale() {
        if (isRestkostenpauschale())
            return ((Antrag) getAntrag()).getFplan().getItem_RestkostenPauschale().getZuwCosts();
        return 0;
    }

    /**
     * Compares the planned residual-cost grant with getSumme_restkostenpauschale, or returns 0
     * outside residual mode.
     */
    public double getAusgaben_Abweichung_restkostenpauschale() {
        if (isRestkostenpauschale())
            return calculator.inPercent(true,
                    getAusgaben_Zuwend_restkostenpauschale(),
                    getSumme_restkostenpauschale());
        return 0;
    }

    /**
     * Zeile 24
     */
    @Override
    public double getAusgaben_ZuwendSumme_24() {
        // Planned grant for block 2: items 3 to 11 and Efre, or 0 in residual mode.
        if (isRestkostenpauschale())
            return 0;
        FinanzierungsplanAbrechnung fplan = ((Antrag) getAntrag()).getFplan();
        return fplan.getItem_3().getZuwCosts()
                + fplan.getItem_4().getZuwCosts()
                + fplan.getItem_5().getZuwCosts()
                + fplan.getItem_6().getZuwCosts()
                + fplan.getItem_7().getZuwCosts()
                + fplan.getItem_8().getZuwCosts()
                + fplan.getItem_9().getZuwCosts()
                + fplan.getItem_10().getZuwCosts()
                + fplan.getItem_11().getZuwCosts()
                + fplan.getItem_Efre().getZuwCosts();
    }

    /**
     * Zeile 5
     */
    @Override
    public double getAusgaben_AbweichungSummeGesamt_5() {
        // Overall deviation of planned against actual grand totals. Residual mode calls inPercent
        // with false and truncates the result; the other modes call it with true and no extra
        // truncation.
        if (isRestkostenpauschale())
        {
            return calculator.truncate(
                    calculator.inPercent(false, getAusgaben_ZuwendSummeGesamt_4(), getSummeSummeGesamt_3())
            );
        }
        return calculator.inPercent(true, getAusgaben_ZuwendSummeGesamt_4(), getSummeSummeGesamt_3());
    }

    @Override
    public double getPlanausschoepfungVerwaltungsKostenPauschaleGesamtZeitraum() {
        // Usage of the planned flat rate: planned against eligible flat-rate amount, truncated.
        // Without the flat rate both arguments are 0.
        return
                calculator.truncate(
                        calculator.inPercent(false, getGeplanteVerwaltungsKostenPauschaleGesamtZeitraum(), getVerwaltungsKostenPauschaleZwFaehigKosten()));
    }
}
