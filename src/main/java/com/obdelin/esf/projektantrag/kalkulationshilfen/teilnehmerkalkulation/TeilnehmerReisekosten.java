/*
 * Extends the travel cost item with participant counts. Each getKosten call first sets the
 * inherited unit count to trips per participant times participants, and then lets Reisekosten
 * derive the unit cost and the total.
 */
package com.obdelin.esf.projektantrag.kalkulationshilfen.teilnehmerkalkulation;

import com.obdelin.esf.projektantrag.kalkulationshilfen.personalkalkulation.Reisekosten;

public class TeilnehmerReisekosten extends Reisekosten {

    private int anzahlTeilnehmer;
    private int anzahlReisenTeilnehmer;

    public TeilnehmerReisekosten() {
        super();
    }

    public TeilnehmerReisekosten(TeilnehmerReisekosten original) {
        super(original);
        if (null != original) {
            setAnzahlReisenTeilnehmer(original.getAnzahlReisenTeilnehmer());
            setAnzahlTeilnehmer(original.getAnzahlTeilnehmer());
        }
    }

    public int getAnzahlTeilnehmer() {
        return anzahlTeilnehmer;
    }

    public void setAnzahlTeilnehmer(int aAnzahlTeilnehmer) {
        anzahlTeilnehmer = aAnzahlTeilnehmer;
    }

    public int getAnzahlReisenTeilnehmer() {
        return anzahlReisenTeilnehmer;
    }

    public void setAnzahlReisenTeilnehmer(int aAnzahlReisenTeilnehmer) {
        anzahlReisenTeilnehmer = aAnzahlReisenTeilnehmer;
    }

    public int getFahrtenGesamt() {
        // This is a plain int product: 4 trips per participant for 12 participants gives 48, and
        // it is 0 if either count is 0.
        return anzahlReisenTeilnehmer * anzahlTeilnehmer;
    }

    @Override
    public double getKosten() {
        // Overwrites any unit count set from outside, so calling setAnzahlEinheiten on this type
        // does not change what getKosten returns.
        setAnzahlEinheiten(getFahrtenGesamt());
        return super.getKosten();
    }
}
