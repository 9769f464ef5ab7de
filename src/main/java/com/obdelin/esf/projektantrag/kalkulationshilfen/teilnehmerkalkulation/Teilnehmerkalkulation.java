/*
 * Aggregates the participant-side cost items: lists of maintenance payments, daily travel costs,
 * away-from-home travel costs and childcare costs, plus one contribution item. Each child is
 * registered with addParentReference when it is created or set, and each list is registered again
 * every time its getter is called. All internal code reaches the lists through those getters.
 * Totals walk a list and fold each entry's value into a running result through calculator,
 * starting at 0. The copy constructor rebuilds every list through DataContainer.clone, using the
 * element copy constructors.
 */
package com.obdelin.esf.projektantrag.kalkulationshilfen.teilnehmerkalkulation;

import com.obdelin.esf.projektantrag.DoubleRefObject;
import com.obdelin.esf.projektantrag.ESFUtil;
import com.obdelin.esf.projektantrag.common.DataContainer;
import com.obdelin.util.container.ListModel;

import java.util.ArrayList;

public class Teilnehmerkalkulation extends DoubleRefObject {

    /**
     * The fields are wildcard-typed lists, so code holding them cannot add elements through the
     * typed reference. Additions go through ESFUtil.add in the add methods below.
     */
    protected ArrayList<? extends Unterhaltsgeld> unterhaltsgeld;
    protected Berufsgenossenschaftsbeitrag berufsgenossenschaftsbeitrag;
    protected ArrayList<? extends TeilnehmerReisekosten> fahrtkostenTag;
    protected ArrayList<? extends TeilnehmerReisekosten> fahrtkostenAuswaertigeBestandteile;
    protected ArrayList<? extends Kinderbetreuungskosten> kinderbetreuungskosten;

    /**
     * Starts with empty lists and a fresh contribution item, and registers each one as a child
     * right away.
     */
    public Teilnehmerkalkulation() {
        unterhaltsgeld = new ArrayList<Unterhaltsgeld>();
        addParentReference(unterhaltsgeld);
        berufsgenossenschaftsbeitrag = new Berufsgenossenschaftsbeitrag();
        addParentReference(berufsgenossenschaftsbeitrag);
        fahrtkostenTag = new ArrayList<TeilnehmerReisekosten>();
        addParentReference(fahrtkostenTag);
        fahrtkostenAuswaertigeBestandteile = new ArrayList<TeilnehmerReisekosten>();
        addParentReference(fahrtkostenAuswaertigeBestandteile);
        kinderbetreuungskosten = new ArrayList<Kinderbetreuungskosten>();
        addParentReference(kinderbetreuungskosten);
    }

    public Teilnehmerkalkulation(Teilnehmerkalkulation original) {
        // Each Creator turns one element into a new instance through that type's copy constructor,
        // so the copy holds its own element objects rather than the original's.
        if (null != original) {
            setUnterhaltsgeld(DataContainer.clone(original.getUnterhaltsgeld(), new DataContainer.Creator() {
                public Object clone(Object original) {
                    return new Unterhaltsgeld((Unterhaltsgeld) original);
                }
            }));
            setBerufsgenossenschaftsbeitrag(new Berufsgenossenschaftsbeitrag(original.getBerufsgenossenschaftsbeitrag()));
            setFahrtkostenTag(DataContainer.clone(original.getFahrtkostenTag(), new DataContainer.Creator() {
                public Object clone(Object original) {
                    return new TeilnehmerReisekosten((TeilnehmerReisekosten) original);
                }
            }));
            setFahrtkostenAuswaertigeBestandteile(DataContainer.clone(original.getFahrtkostenAuswaertigeBestandteile(), new DataContainer.Creator() {
                public Object clone(Object original) {
                    return new TeilnehmerReisekosten((TeilnehmerReisekosten) original);
                }
            }));
            setKinderbetreuungskosten(DataContainer.clone(original.getKinderbetreuungskosten(), new DataContainer.Creator() {
                public Object clone(Object original) {
                    return new Kinderbetreuungskosten((Kinderbetreuungskosten) original);
                }
            }));
        } else {
            unterhaltsgeld = new ArrayList<Unterhaltsgeld>();
            addParentReference(unterhaltsgeld);
            berufsgenossenschaftsbeitrag = new Berufsgenossenschaftsbeitrag();
            addParentReference(berufsgenossenschaftsbeitrag);
            fahrtkostenTag = new ArrayList<TeilnehmerReisekosten>();
            addParentReference(fahrtkostenTag);
            fahrtkostenAuswaertigeBestandteile = new ArrayList<TeilnehmerReisekosten>();
            addParentReference(fahrtkostenAuswaertigeBestandteile);
            kinderbetreuungskosten = new ArrayList<Kinderbetreuungskosten>();
            addParentReference(kinderbetreuungskosten);
        }
    }

    public ArrayList<? extends Unterhaltsgeld> getUnterhaltsgeld() {
        // The list is re-registered on every read. All aggregate and index methods below call this
        // getter, so they trigger the registration too.
        addParentReference(unterhaltsgeld);
        return unterhaltsgeld;
    }

    public <T extends Unterhaltsgeld> void setUnterhaltsgeld(ArrayList<T> aUnterhaltsgeld) {
        // Stores the caller's list instance itself, so changes the caller later makes to that list
        // show up here.
        unterhaltsgeld = aUnterhaltsgeld;
        addParentReference(unterhaltsgeld);
    }

    public Berufsgenossenschaftsbeitrag getBerufsgenossenschaftsbeitrag() {
        return berufsgenossenschaftsbeitrag;
    }

    public void setBerufsgenossenschaftsbeitrag(Berufsgenossenschaftsbeitrag aBerufsgenossenschaftsbeitrag) {
        // There is no null check here. getSvBeitraegeTN reads this field directly and calls
        // getKosten on whatever was stored.
        berufsgenossenschaftsbeitrag = aBerufsgenossenschaftsbeitrag;
        addParentReference(berufsgenossenschaftsbeitrag);
    }

    public ArrayList<? extends TeilnehmerReisekosten> getFahrtkostenTag() {
        addParentReference(fahrtkostenTag);
        return fahrtkostenTag;
    }

    public <T extends TeilnehmerReisekosten> void setFahrtkostenTag(ArrayList<T> aFahrtkostenTag) {
        fahrtkostenTag = aFahrtkostenTag;
        addParentReference(fahrtkostenTag);
    }

    public ArrayList<? extends TeilnehmerReisekosten> getFahrtkostenAuswaertigeBestandteile() {
        addParentReference(fahrtkostenAuswaertigeBestandteile);
        return fahrtkostenAuswaertigeBestandteile;
    }

    public <T extends TeilnehmerReisekosten> void setFahrtkostenAuswaertigeBestandteile(ArrayList<T> aFahrtkostenAuswaertigeBestandteile) {
        fahrtkostenAuswaertigeBestandteile = aFahrtkostenAuswaertigeBestandteile;
        addParentReference(fahrtkostenAuswaertigeBestandteile);
    }

    public ArrayList<? extends Kinderbetreuungskosten> getKinderbetreuungskosten() {
        addParentReference(kinderbetreuungskosten);
        return kinderbetreuungskosten;
    }

    public <T extends Kinderbetreuungskosten> void setKinderbetreuungskosten(ArrayList<T> aKinderbetreuungskosten) {
        kinderbetreuungskosten = aKinderbetreuungskosten;
        addParentReference(kinderbetreuungskosten);
    }

    @Deprecated
    public double getUnterhaltsgeldGesamt() {
        // Starts at 0 and adds each entry's getUnterhaltsgeldGesamt in list order, so with no
        // entries the result stays 0.
        double ret = 0;
        for (Unterhaltsgeld uhg : getUnterhaltsgeld()) {
            ret = calculator.sum(false, ret, uhg.getUnterhaltsgeldGesamt());
        }
        return ret;
    }

    @Deprecated
    public double getSvGesamt() {
        // Uses the same fold over each entry's getSvGesamt, which is built from that entry's unit
        // count, sv and anzahlTn.
        double ret = 0;
        for (Unterhaltsgeld uhg : getUnterhaltsgeld()) {
            ret = calculator.sum(false, ret, uhg.getSvGesamt());
        }
        return ret;
    }

   
    public double getSvBeitraegeTN() {
        // Combines the summed SV share of all maintenance entries with the cost of the single
        // contribution item, which is itself scaled by its zeitraum.
        return calculator.sum(true, getSvGesamt(), berufsgenossenschaftsbeitrag.getKosten());
    }

    @Deprecated
    public double getFahrtkostenTagGesamt() {
        double ret = 0;
        // Each tr.getKosten call rewrites that entry's unit count and unit cost before returning,
        // so summing also refreshes the stored state of every daily travel entry.
        for (TeilnehmerReisekosten tr : getFahrtkostenTag()) {
            ret = calculator.sum(false, ret, tr.getKosten());
        }
        return ret;
    }

    @Deprecated
    public double getFahrtkostenTagZwFaehig() {
        double ret = 0;
        for (TeilnehmerReisekosten tr : getFahrtkostenTag()) {
            ret = calculator.sum(false, ret, tr.getZwFaehig());
        }
        return ret;
    }

    
    public double getFahrtkostenAuswertigGesamt() {
        double ret = 0;
        // As with the daily list, reading costs here updates each entry's stored unit count and
        // unit cost.
        for (TeilnehmerReisekosten tr : getFahrtkostenAuswaertigeBestandteile()) {
            ret = calculator.sum(false, ret, tr.getKosten());
        }
        return ret;
    }

    
    public double getFahrtkostenAuswertigZwFaehig() {
        double ret = 0;
        // Sums each entry's getZwFaehig starting from 0. This loop does not call getKosten itself.
        for (TeilnehmerReisekosten tr : getFahrtkostenAuswaertigeBestandteile()) {
            ret = calculator.sum(false, ret, tr.getZwFaehig());
        }
        return ret;
    }

    
    public double getKinderbetreuungskostenGesamt() {
        double ret = 0;
        // Each entry contributes its base cost scaled by its own betreuungszeitraum, as computed
        // in Kinderbetreuungskosten.getKosten.
        for (Kinderbetreuungskosten kk : getKinderbetreuungskosten()) {
            ret = calculator.sum(false, ret, kk.getKosten());
        }
        return ret;
    }

    
    public double getKinderbetreuungskostenZwFaehig() {
        double ret = 0;
        for (Kinderbetreuungskosten kk : getKinderbetreuungskosten()) {
            ret = calculator.sum(false, ret, kk.getZwFaehig());
        }
        return ret;
    }
    
    //
    // Nonbeans from here.
    //

    public <T extends Unterhaltsgeld> int addUnterhaltsgeld(T entry) {
        // Passes this object to ESFUtil.add together with the list, and the int result is whatever
        // ESFUtil.add returns.
        return ESFUtil.add(getUnterhaltsgeld(), entry, this);
    }

    public ListModel uiGetUnterhaltsgeldList() {
        return ESFUtil.get(getUnterhaltsgeld(), ESFUtil.guiUnterhaltsgeld);
    }

    public Unterhaltsgeld getUnterhaltsgeld(int index) {
        // This overloads the list getter by index. The result of ESFUtil.get is cast back to the
        // element type.
        return (Unterhaltsgeld) ESFUtil.get(getUnterhaltsgeld(), index);
    }

    public void removeUnterhaltsgeld(int index) {
        ESFUtil.remove(getUnterhaltsgeld(), index);
    }

    public <T extends TeilnehmerReisekosten> int addFahrtkostenTag(T entry) {
        return ESFUtil.add(getFahrtkostenTag(), entry, this);
    }

    public ListModel uiGetFahrtkostenTagList() {
        // The daily and away-from-home travel lists both build their UI models with
        // ESFUtil.guiTeilnehmerReisekosten.
        return ESFUtil.get(getFahrtkostenTag(), ESFUtil.guiTeilnehmerReisekosten);
    }

    public TeilnehmerReisekosten getFahrtkostenTag(int index) {
        return (TeilnehmerReisekosten) ESFUtil.get(getFahrtkostenTag(), index);
    }

    public void removeFahrtkostenTag(int index) {
        // Removal goes through the getter, so the list is re-registered before ESFUtil.remove
        // runs.
        ESFUtil.remove(getFahrtkostenTag(), index);
    }

    public <T extends TeilnehmerReisekosten> int addFahrtkostenAuswaertigeBestandteile(T entry) {
        return ESFUtil.add(getFahrtkostenAuswaertigeBestandteile(), entry, this);
    }

    public ListModel uiGetFahrtkostenAuswaertigeBestandteileList() {
        return ESFUtil.get(getFahrtkostenAuswaertigeBestandteile(), ESFUtil.guiTeilnehmerReisekosten);
    }

    public TeilnehmerReisekosten getFahrtkostenAuswaertigeBestandteile(int index) {
        return (TeilnehmerReisekosten) ESFUtil.get(getFahrtkostenAuswaertigeBestandteile(), index);
    }

    public void removeFahrtkostenAuswaertigeBestandteile(int index) {
        ESFUtil.remove(getFahrtkostenAuswaertigeBestandteile(), index);
    }

    public <T extends Kinderbetreuungskosten> int addKinderbetreuungskosten(T entry) {
        // Childcare entries follow the same add, view, get and remove pattern as the other lists,
        // each routed through the registering getter.
        return ESFUtil.add(getKinderbetreuungskosten(), entry, this);
    }

    public ListModel uiGetKinderbetreuungskostenList() {
        return ESFUtil.get(getKinderbetreuungskosten(), ESFUtil.guiKinderbetreuungskosten);
    }

    public Kinderbetreuungskosten getKinderbetreuungskosten(int index) {
        return (Kinderbetreuungskosten) ESFUtil.get(getKinderbetreuungskosten(), index);
    }

    public void removeKinderbetreuungskosten(int index) {
        ESFUtil.remove(getKinderbetreuungskosten(), index);
    }
}
