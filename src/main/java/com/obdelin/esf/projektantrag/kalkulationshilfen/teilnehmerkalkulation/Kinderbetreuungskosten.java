/*
 * Holds a childcare cost item whose total is the inherited Kostenposten cost scaled by the care
 * period. anzahlTeilnehmer is kept and copied but does not enter getKosten.
 */
package com.obdelin.esf.projektantrag.kalkulationshilfen.teilnehmerkalkulation;

import com.obdelin.esf.projektantrag.kalkulationshilfen.Kostenposten;

public class Kinderbetreuungskosten extends Kostenposten {

    private int anzahlTeilnehmer;
    private double betreuungszeitraum;

    public Kinderbetreuungskosten() {
        super();
    }

    public Kinderbetreuungskosten(Kinderbetreuungskosten original) {
        super(original);
        if (null != original) {
            // After super(original), the inherited unit count is copied again through its setter,
            // alongside the two fields declared here.
            setAnzahlEinheiten(original.getAnzahlEinheiten());
            setAnzahlTeilnehmer(original.getAnzahlTeilnehmer());
            setBetreuungszeitraum(original.getBetreuungszeitraum());
        }
    }

    public int getAnzahlTeilnehmer() {
        return anzahlTeilnehmer;
    }

    public void setAnzahlTeilnehmer(int aAnzahlTeilnehmer) {
        anzahlTeilnehmer = aAnzahlTeilnehmer;
    }

    public double getBetreuungszeitraum() {
        return betreuungszeitraum;
    }

    public void setBetreuungszeitraum(double aBetreuungszeitraum) {
        betreuungszeitraum = aBetreuungszeitraum;
    }

    @Override
    public double getKosten() {
        // Because betreuungszeitraum is a double, a fractional period such as 1.5 is passed to the
        // calculator as is.
        return calculator.multiply(true, super.getKosten(), betreuungszeitraum);
    }
}
