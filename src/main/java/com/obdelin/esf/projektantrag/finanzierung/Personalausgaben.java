/*
 * Holds three staff cost amounts; each getter rounds its own value, while getAll sums the raw
 * stored values and getAnlageGesamtKosten rounds that sum.
 */
package com.obdelin.esf.projektantrag.finanzierung;

import com.obdelin.esf.projektantrag.DoubleRefObject;

public class Personalausgaben extends DoubleRefObject {
    private double bezuege;
    private double sozialabgaben;
    private double reisekosten;

    public Personalausgaben() {
        super();
    }

    public Personalausgaben(Personalausgaben original) {
        super();
        if (null != original) {
            // Copies through the rounding getters, so the copy receives values as calculator.round
            // returns them, not the raw stored ones; a null original leaves all at 0.
            setBezuege(original.getBezuege());
            setReisekosten(original.getReisekosten());
            setSozialabgaben(original.getSozialabgaben());
        }
    }

    public double getBezuege() {
        return calculator.round(bezuege);
    }

    public void setBezuege(double aBezuege) {
        bezuege = aBezuege;
    }

    public double getSozialabgaben() {
        return calculator.round(sozialabgaben);
    }

    public void setSozialabgaben(double aSozialabgaben) {
        sozialabgaben = aSozialabgaben;
    }

    @Deprecated
    public double getReisekosten() {
        return calculator.round(reisekosten);
    }

    public double getAll() {
        // Deprecated travel costs still count in this total.
        return calculator.sum(false,
                bezuege,
                sozialabgaben,
                reisekosten);
    }

    @Deprecated
    public void setReisekosten(double aReisekosten) {
        reisekosten = aReisekosten;
    }

    public double getAnlageGesamtKosten() {
        return calculator.round(getAll());
    }
}
