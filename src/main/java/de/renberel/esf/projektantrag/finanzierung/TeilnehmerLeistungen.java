package de.renberel.esf.projektantrag.finanzierung;

import org.apache.log4j.Logger;

public class TeilnehmerLeistungen extends com.obdelin.esf.projektantrag.finanzierung.TeilnehmerLeistungen {

  private static Logger logger = Logger.getLogger(TeilnehmerLeistungen.class);

  private double auswaertigeKosten;
  private double fahrtkostenTaeglichEinzel;
  private double fahrtkostenTaeglichPauschal;
  private double uhgEinzel;
  private double uhgPauschal;

  @Override
  public double getAll() {
    return calculator.sum(false, getUhgEinzel(), getUhgPauschal(), getSvAbgaben(), getAuswaertigeKosten(),
        getFahrtkostenTaeglichEinzel(), getFahrtkostenTaeglichPauschal(), getKinderbetreuung());
  }

  /**
   * Getter for the property <tt>auswaertigeKosten</tt>.
   * @return Returns the auswaertigeKosten.
   */
  public double getAuswaertigeKosten() {
    return auswaertigeKosten;
  }

  /**
   * Setter for the property <tt>auswaertigeKosten</tt>.
   * @param aAuswaertigeKosten The auswaertigeKosten to set.
   */
  public void setAuswaertigeKosten(double aAuswaertigeKosten) {
    auswaertigeKosten = aAuswaertigeKosten;
  }

  /**
   * Getter for the property <tt>fahrtkostenTaeglich</tt>, replaced by the Einzel and Pauschal values.
   * @return Always 0.0.
   */
  @Override
  @Deprecated
  public double getFahrtkostenTaeglich() {
    return 0.0;
  }

  /**
   * Setter for the property <tt>fahrtkostenTaeglich</tt>, replaced by the Einzel and Pauschal values.
   * @param aFahrtkostenTaeglich Ignored, 0.0 is set instead.
   */
  @Override
  @Deprecated
  public void setFahrtkostenTaeglich(double aFahrtkostenTaeglich) {
    super.setFahrtkostenTaeglich(0.0);
  }

  /**
   * Getter for the property <tt>fahrtkostenTaeglichEinzel</tt>.
   * @return Returns the fahrtkostenTaeglichEinzel.
   */
  public double getFahrtkostenTaeglichEinzel() {
    return fahrtkostenTaeglichEinzel;
  }

  /**
   * Setter for the property <tt>fahrtkostenTaeglichEinzel</tt>.
   * @param aFahrtkostenTaeglichEinzel The fahrtkostenTaeglichEinzel to set.
   */
  public void setFahrtkostenTaeglichEinzel(double aFahrtkostenTaeglichEinzel) {
    fahrtkostenTaeglichEinzel = aFahrtkostenTaeglichEinzel;
  }

  /**
   * Getter for the property <tt>fahrtkostenTaeglichPauschal</tt>.
   * @return Returns the fahrtkostenTaeglichPauschal.
   */
  public double getFahrtkostenTaeglichPauschal() {
    return fahrtkostenTaeglichPauschal;
  }

  /**
   * Setter for the property <tt>fahrtkostenTaeglichPauschal</tt>.
   * @param aFahrtkostenTaeglichPauschal The fahrtkostenTaeglichPauschal to set.
   */
  public void setFahrtkostenTaeglichPauschal(double aFahrtkostenTaeglichPauschal) {
    fahrtkostenTaeglichPauschal = aFahrtkostenTaeglichPauschal;
  }

  /**
   * Getter for the property <tt>uhg</tt>, replaced by the Einzel and Pauschal values.
   * @return Always 0.0.
   */
  @Override
  @Deprecated
  public double getUhg() {
    return 0.0;
  }

  /**
   * Setter for the property <tt>uhg</tt>, replaced by the Einzel and Pauschal values.
   * @param aUhg Ignored, 0.0 is set instead.
   */
  @Override
  @Deprecated
  public void setUhg(double aUhg) {
    super.setUhg(0.0);
  }

  /**
   * Getter for the property <tt>uhgEinzel</tt>.
   * @return Returns the uhgEinzel.
   */
  public double getUhgEinzel() {
    return uhgEinzel;
  }

  /**
   * Setter for the property <tt>uhgEinzel</tt>.
   * @param aUhgEinzel The uhgEinzel to set.
   */
  public void setUhgEinzel(double aUhgEinzel) {
    uhgEinzel = aUhgEinzel;
  }

  /**
   * Getter for the property <tt>uhgPauschal</tt>.
   * @return Returns the uhgPauschal.
   */
  public double getUhgPauschal() {
    return uhgPauschal;
  }

  /**
   * Setter for the property <tt>uhgPauschal</tt>.
   * @param aUhPauschal The uhgPauschal to set.
   */
  public void setUhgPauschal(double aUhPauschal) {
    uhgPauschal = aUhPauschal;
  }

  /**
   * Remaining cost lump sum for the participant costs attachment.
   * @return Always 0.0.
   */
  public double getAnlageTeilnehmerKostenRestkostenpauschale() {
    return 0.0;
  }

}
