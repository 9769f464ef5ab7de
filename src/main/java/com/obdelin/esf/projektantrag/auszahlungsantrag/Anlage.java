/*
 * A deprecated data container that exposes a fixed set of double getters for one Anlage. The
 * getters are grouped by subject: Ausgaben per category, Einnahmen, Erloese, OeffentlicheMittel
 * per source, Planauschoepfung, PrivateMittel per source, and Umsatz. Most groups come in Ist and
 * Soll variants, and the Einnahmen, Erloese and Mittel groups add a Plan variant. Every getter
 * returns the constant 0 regardless of the object's state. The class has no setters and no fields,
 * so callers always read 0.
 */
package com.obdelin.esf.projektantrag.auszahlungsantrag;

import com.obdelin.esf.projektantrag.common.DataContainer;

@Deprecated
public class Anlage extends DataContainer

{
   /**
    * The Ausgaben groups have Ist and Soll variants only; the four categories Personal,
    * Teilnehmer, Fremdleistung and Verwaltung each get a pair.
    */
   public double getAusgabenGesamtIst() { return 0; }
   
   public double getAusgabenGesamtSoll() { return 0; }

   public double getAusgabenZwFaehigPersonalIst() { return 0;}
   public double getAusgabenZwFaehigPersonalSoll() { return 0;}

   public double getAusgabenZwFaehigTeilnehmerIst() { return 0;}
   public double getAusgabenZwFaehigTeilnehmerSoll() { return 0;}

  public double getAusgabenZwFaehigFremdleistungIst() { return 0;}
  public double getAusgabenZwFaehigFremdleistungSoll() { return 0;}

  public double getAusgabenZwFaehigVerwaltungIst() { return 0;}
  public double getAusgabenZwFaehigVerwaltungSoll() { return 0;}
 
  /**
   * Einnahmen and Erloese add a Plan variant next to Ist and Soll.
   */
  public double getEinnahmenGesamtIst() { return 0;}
  public double getEinnahmenGesamtPlan() { return 0;}
  public double getEinnahmenGesamtSoll() { return 0;}

  public double getErloesePlan() { return 0;}
  public double getErloeseProjektIst() { return 0;}
  public double getErloeseProjektSoll() { return 0;} 

    /**
     * Each OeffentlicheMittel source (Argentur, Bund, Eu, Foerderung, Kommunal, Land, Sonstige)
     * has Ist, Plan and Soll getters, all returning 0.
     */
    public double getOeffentlicheMittelArgenturIst() { return 0;}
    public double getOeffentlicheMittelArgenturPlan() { return 0;}
    public double getOeffentlicheMittelArgenturSoll() { return 0;}

    public double getOeffentlicheMittelBundIst() { return 0;}
    public double getOeffentlicheMittelBundPlan() { return 0;}
    public double getOeffentlicheMittelBundSoll() { return 0;}
    
    public double getOeffentlicheMittelEuIst() { return 0;}
    public double getOeffentlicheMittelEuPlan() { return 0;}
    public double getOeffentlicheMittelEuSoll() { return 0;}
    
    public double getOeffentlicheMittelFoerderungIst() { return 0;}
    public double getOeffentlicheMittelFoerderungPlan() { return 0;}
    public double getOeffentlicheMittelFoerderungSoll() { return 0;}

    /**
     * The Gesamt getters add up none of the per-source getters and return their own constant 0; a
     * sum over the other getters would also give 0.
     */
    public double getOeffentlicheMittelGesamtIst() { return 0;}
    public double getOeffentlicheMittelGesamtPlan() { return 0;}
    public double getOeffentlicheMittelGesamtSoll() { return 0;}

    public double getOeffentlicheMittelKommunalIst() { return 0;}
    public double getOeffentlicheMittelKommunalPlan() { return 0;}
    public double getOeffentlicheMittelKommunalSoll() { return 0;}

    public double getOeffentlicheMittelLandIst() { return 0;}
    public double getOeffentlicheMittelLandPlan() { return 0;}
    public double getOeffentlicheMittelLandSoll() { return 0;}

    public double getOeffentlicheMittelSonstigeIst() { return 0;}
    public double getOeffentlicheMittelSonstigePlan() { return 0;}
    public double getOeffentlicheMittelSonstigeSoll() { return 0;}

    /**
     * These getters carry no Ist, Plan or Soll suffix; there is one per Ausgaben category plus
     * Gesamt.
     */
    public double getPlanauschoepfungFremdleistung() { return 0;}
    public double getPlanauschoepfungGesamt() { return 0;}
    public double getPlanauschoepfungPersonal() { return 0;}
    public double getPlanauschoepfungTeilnehmer() { return 0;}
    public double getPlanauschoepfungVerwaltung() { return 0;}


    /**
     * PrivateMittel mirrors the OeffentlicheMittel layout, with the sources Beitraege, Dritter,
     * Eigenmittel and Sonstige plus Gesamt, each in Ist, Plan and Soll.
     */
    public double getPrivateMittelBeitraegeIst() { return 0;}
    public double getPrivateMittelBeitraegePlan() { return 0;}
    public double getPrivateMittelBeitraegeSoll() { return 0;}
    
    public double getPrivateMittelDritterIst() { return 0;}
    public double getPrivateMittelDritterPlan() { return 0;}
    public double getPrivateMittelDritterSoll() { return 0;}
    
    public double getPrivateMittelEigenmittelIst() { return 0;}
    public double getPrivateMittelEigenmittelPlan() { return 0;}
    public double getPrivateMittelEigenmittelSoll() { return 0;}

    public double getPrivateMittelGesamtIst() { return 0;}
    public double getPrivateMittelGesamtPlan() { return 0;}
    public double getPrivateMittelGesamtSoll() { return 0;}

    public double getPrivateMittelSonstigeIst() { return 0;}
    public double getPrivateMittelSonstigePlan() { return 0;}
    public double getPrivateMittelSonstigeSoll() { return 0;}

    /**
     * Umsatz has Ist and Soll only.
     */
    public double getUmsatzIst() { return 0;}
    public double getUmsatzSoll() { return 0;}



}
