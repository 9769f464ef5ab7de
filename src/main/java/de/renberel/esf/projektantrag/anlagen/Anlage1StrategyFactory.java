/*
 * Declares how an application and its expenses decide which administrative and residual flat-rate
 * amounts actually apply.
 */
package de.renberel.esf.projektantrag.anlagen;

import de.renberel.esf.projektantrag.Antrag;
import de.renberel.esf.projektantrag.finanzierung.Ausgaben;

public abstract class Anlage1StrategyFactory {
    public abstract double getVerwaltungskostenpauschale(Antrag antrag, Ausgaben ausgaben, double verwaltungskostenpauschale);

    public abstract double getRestkostenpauschale(Antrag antrag, Ausgaben ausgaben, double restkostenpauschale);
}
