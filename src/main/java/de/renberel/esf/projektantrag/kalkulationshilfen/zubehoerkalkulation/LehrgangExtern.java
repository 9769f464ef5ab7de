/*
 * Adds to the external course item a readable label for its numeric type.
 */
package de.renberel.esf.projektantrag.kalkulationshilfen.zubehoerkalkulation;

/**
 * Implementierung von LehrgangExtern. Beinhaltet spezielle Logik für Kalkulationshilfen.
 *
 *
 */
public class LehrgangExtern extends com.obdelin.esf.projektantrag.kalkulationshilfen.zubehoerkalkulation.LehrgangExtern {

    public LehrgangExtern() {
    }

    /*
     * Kopierkonstruktor
     */
    public LehrgangExtern(LehrgangExtern original) {
        super((com.obdelin.esf.projektantrag.kalkulationshilfen.zubehoerkalkulation.LehrgangExtern) original);
    }

    public String getTypUI() {
        // Types 1, 2 and 3 map to Teilnehmer, Lehrpersonal and Unterauftrag; any other value
        // returns the empty string.
        String ret = "";
        switch (getTyp()) {
        case 1:
            ret = "Teilnehmer";
            break;
        case 2:
            ret = "Lehrpersonal";
            break;
        case 3:
            ret = "Unterauftrag";
            break;
        default:
            break;
        }
        return ret;
    }
}
