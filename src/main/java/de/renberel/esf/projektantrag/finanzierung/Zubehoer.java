/*
 * Extends the other package's Zubehoer, with getAnlageGesamtKostenRestkostenpauschale always
 * returning 0.0.
 */
package de.renberel.esf.projektantrag.finanzierung;

public class Zubehoer extends com.obdelin.esf.projektantrag.finanzierung.Zubehoer {

  public double getAnlageGesamtKostenRestkostenpauschale() {
    return 0.0;
  }
  
}
