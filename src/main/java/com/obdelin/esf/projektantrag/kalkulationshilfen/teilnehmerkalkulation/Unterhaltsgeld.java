/*
 * Holds one maintenance payment item for a group of participants and derives two totals from it.
 * The first is the inherited Kostenposten cost times the participant count. The second is an SV
 * amount built from the inherited unit count, the sv rate and the participant count. The dates,
 * daily hours and payment flag are stored and copied but are not used in these calculations.
 */
package com.obdelin.esf.projektantrag.kalkulationshilfen.teilnehmerkalkulation;

import com.obdelin.esf.projektantrag.kalkulationshilfen.Kostenposten;

import java.util.Date;

public class Unterhaltsgeld extends Kostenposten {

    private int anzahlTn;
    private Date von;
    private Date bis;
    private double stundenzahlTag;
    private boolean zahlungTaeglich;
    private double sv;

    public Unterhaltsgeld() {
        super();
    }

    public Unterhaltsgeld(Unterhaltsgeld original) {
        super(original);
        if (null != original) {
            setAnzahlTn(original.getAnzahlTn());
            // Dates pass through copyDate, while the other fields are plain values assigned
            // through their setters.
            setBis(copyDate(original.getBis()));
            setStundenzahlTag(original.getStundenzahlTag());
            setSv(original.getSv());
            setVon(copyDate(original.getVon()));
            setZahlungTaeglich(original.getZahlungTaeglich());
        }
    }

    public int getAnzahlTn() {
        return anzahlTn;
    }

    public void setAnzahlTn(int aAnzahlTn) {
        anzahlTn = aAnzahlTn;
    }

    public Date getVon() {
        return von;
    }

    public void setVon(Date aVon) {
        // Stores the given Date reference as is.
        von = aVon;
    }

    public Date getBis() {
        return bis;
    }

    public void setBis(Date aBis) {
        bis = aBis;
    }

    public double getStundenzahlTag() {
        return stundenzahlTag;
    }

    public void setStundenzahlTag(double aStundenzahlTag) {
        stundenzahlTag = aStundenzahlTag;
    }

    public boolean getZahlungTaeglich() {
        return zahlungTaeglich;
    }

    public void setZahlungTaeglich(boolean aZahlungTaeglich) {
        zahlungTaeglich = aZahlungTaeglich;
    }

    public double getSv() {
        return sv;
    }

    public void setSv(double aSv) {
        sv = aSv;
    }
    
    public double getUnterhaltsgeldGesamt() {
        return calculator.multiply(true, super.getKosten(), anzahlTn);
    }
    
    public double getSvGesamt() {
        // Reads the protected anzahlEinheiten field directly instead of the inherited cost, so the
        // unit cost plays no part in the SV total.
        return calculator.multiply(true, super.anzahlEinheiten, sv, anzahlTn);
    }
    
    public boolean getNotZahlungTaeglich(){
        return !getZahlungTaeglich();
    }
    
}
