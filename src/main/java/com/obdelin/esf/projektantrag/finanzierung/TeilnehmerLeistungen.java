/*
 * Holds five participant benefit amounts without rounding or checks; getAll sums them through the
 * calculator and getAnlageTeilnehmerKosten rounds that sum.
 */
package com.obdelin.esf.projektantrag.finanzierung;

import com.obdelin.esf.projektantrag.DoubleRefObject;

public class TeilnehmerLeistungen extends DoubleRefObject {
    private double uhg;
    private double svAbgaben;
    private double fahrtkostenTaeglich;
    private double fahrtkostenLehrgang;
    private double kinderbetreuung;

    public double getAll() {
        // The deprecated Uhg and daily travel amounts still count, so values left in them change
        // the total; Uhg 100 and Kinderbetreuung 50 give 150.
        return calculator.sum(false,
                uhg,
                svAbgaben,
                fahrtkostenLehrgang,
                fahrtkostenTaeglich,
                kinderbetreuung);
    }

    @Deprecated
    public double getUhg() {
        return uhg;
    }

    @Deprecated
    public void setUhg(double aUhg) {
        uhg = aUhg;
    }

    /**
     * @return Sozialversicherungsabgaben
     */
    public double getSvAbgaben() {
        return svAbgaben;
    }

    public void setSvAbgaben(double aSvAbgaben) {
        svAbgaben = aSvAbgaben;
    }

    @Deprecated
    public double getFahrtkostenTaeglich() {
        return fahrtkostenTaeglich;
    }

    @Deprecated
    public void setFahrtkostenTaeglich(double aFahrtkostenTaeglich) {
        fahrtkostenTaeglich = aFahrtkostenTaeglich;
    }

    /**
     * @return Fahrtkosten
     */

    public double getFahrtkostenLehrgang() {
        return fahrtkostenLehrgang;
    }

    public void setFahrtkostenLehrgang(double aFahrtkostenLehrgang) {
        fahrtkostenLehrgang = aFahrtkostenLehrgang;
    }

    public double getKinderbetreuung() {
        return kinderbetreuung;
    }

    public void setKinderbetreuung(double aKinderbetreuung) {
        kinderbetreuung = aKinderbetreuung;
    }

    public double getAnlageTeilnehmerKosten() {
        // getAll itself stays unrounded for Ausgaben, whose getGesamtSumme rounds at its own
        // level.
        return calculator.round(getAll());
    }
}
