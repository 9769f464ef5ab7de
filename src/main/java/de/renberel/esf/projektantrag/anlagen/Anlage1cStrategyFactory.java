/*
 * Passes each flat rate through unchanged when the application's financing plan opts into it, and
 * yields zero otherwise; the expenses argument plays no part in either decision.
 */
package de.renberel.esf.projektantrag.anlagen;

import de.renberel.esf.projektantrag.Antrag;
import de.renberel.esf.projektantrag.finanzierung.Ausgaben;

public class Anlage1cStrategyFactory extends Anlage1StrategyFactory {


    @Override
    public double getVerwaltungskostenpauschale(Antrag antrag, Ausgaben ausgaben, double verwaltungskostenpauschale) {
        // Example: a rate of 1500.0 comes back as 1500.0 when this flag is set, else as 0.0.
        if (antrag.getFinanzierungsplan().isSweepingAdministrativeCosts()) {
            return verwaltungskostenpauschale;
        }
        else{
            return 0.0;
        }
    }

    @Override
    public double getRestkostenpauschale(Antrag antrag, Ausgaben ausgaben, double restkostenpauschale) {
        if(antrag.getFinanzierungsplan().isSweepingRestkosten()){
            return restkostenpauschale;
        }
        else{
            return 0.0;
        }
    }

}
