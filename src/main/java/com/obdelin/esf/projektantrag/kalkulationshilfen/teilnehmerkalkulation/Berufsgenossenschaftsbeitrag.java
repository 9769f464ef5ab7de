/*
 * Holds a contribution cost item whose total is the inherited Kostenposten cost scaled by a period
 * count. The fields von and bis are stored and copied but do not enter the calculation.
 */
package com.obdelin.esf.projektantrag.kalkulationshilfen.teilnehmerkalkulation;

import com.obdelin.esf.projektantrag.kalkulationshilfen.Kostenposten;

public class Berufsgenossenschaftsbeitrag extends Kostenposten {

    private double von;
    private double bis;
    private int zeitraum;

    public Berufsgenossenschaftsbeitrag() {
        super();
    }

    public Berufsgenossenschaftsbeitrag(Berufsgenossenschaftsbeitrag original) {
        super(original);
        if (null != original) {
            setBis(original.getBis());
            setVon(original.getVon());
            setZeitraum(original.getZeitraum());
        }
    }

    public double getVon() {
        return von;
    }

    public void setVon(double aVon) {
        von = aVon;
    }

    public double getBis() {
        return bis;
    }

    public void setBis(double aBis) {
        bis = aBis;
    }

    public int getZeitraum() {
        return zeitraum;
    }

    public void setZeitraum(int aZeitraum) {
        zeitraum = aZeitraum;
    }

    @Override
    public double getKosten() {
        // The result is not cached, so changing zeitraum changes it on the next call.
        // super.getKosten supplies the per-period base.
        return calculator.multiply(true, super.getKosten(), zeitraum);
    }
}
