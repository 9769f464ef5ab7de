/*
 * Pairs an income block (Geldmittel) with an expense block (Ausgaben); init creates both empty,
 * and each setter passes the new block to addParentReference, which Geldmittel.getSummeGesamt
 * depends on when it climbs two levels up to the Finanzierungsplan.
 */
package com.obdelin.esf.projektantrag.finanzierung;

import com.obdelin.esf.projektantrag.DoubleRefObject;

public class EinnahmenAusgaben extends DoubleRefObject {
    private Geldmittel einnahmen;
    protected Ausgaben ausgaben;

    public EinnahmenAusgaben() {
        init();
    }

    protected void init() {
        setEinnahmen(new Geldmittel());
        setAusgaben(new Ausgaben());
    }

    public Geldmittel getEinnahmen() {
        return einnahmen;
    }

    public void setEinnahmen(Geldmittel aEinnahmen) {
        einnahmen = aEinnahmen;
        addParentReference(einnahmen);
    }

    public Ausgaben getAusgaben() {
        return ausgaben;
    }


    public <T extends Ausgaben> void setAusgaben(T aAusgaben) {
        ausgaben = aAusgaben;
        addParentReference(ausgaben);
    }
}
