package de.renberel.esf.projektantrag.finanzierung;

public class Verwaltungskosten extends com.obdelin.esf.projektantrag.finanzierung.Verwaltungskosten {

  private double kostenEinzel;
  private double kostenPauschal;
  private double reisekostenEinzel;
  private double reisekostenPauschal;
  private double sachEinzel;
  private double sachPauschal;

  /**
   * Getter for the property <tt>kostenEinzel</tt>.
   * @return Returns the kostenEinzel.
   */
  public double getKostenEinzel() {
    if (isPauschalisierung()) {
      return 0.0;
    }
    return calculator.round(kostenEinzel);
  }

  /**
   * Setter for the property <tt>kostenEinzel</tt>.
   * @param aKostenEinzel The kostenEinzel to set.
   */
  public void setKostenEinzel(double aKostenEinzel) {
    kostenEinzel = aKostenEinzel;
  }

  /**
   * Getter for the property <tt>kostenPauschal</tt>.
   * @return Returns the kostenPauschal.
   */
  public double getKostenPauschal() {
    if (isPauschalisierung()) {
      return 0.0;
    }
    return calculator.round(kostenPauschal);
  }

  /**
   * Setter for the property <tt>kostenPauschal</tt>.
   * @param aKostenPauschal The kostenPauschal to set.
   */
  public void setKostenPauschal(double aKostenPauschal) {
    kostenPauschal = aKostenPauschal;
  }

  /**
   * Getter for the property <tt>sachEinzel</tt>.
   * @return Returns the sachEinzel.
   */
  public double getSachEinzel() {
    if (isPauschalisierung()) {
      return 0.0;
    }
    return calculator.round(sachEinzel);
  }

  /**
   * Setter for the property <tt>sachEinzel</tt>.
   * @param aSachEinzel The sachEinzel to set.
   */
  public void setSachEinzel(double aSachEinzel) {
    sachEinzel = aSachEinzel;
  }

  /**
   * Getter for the property <tt>sachPauschal</tt>.
   * @return Returns the sachPauschal.
   */
  public double getSachPauschal() {
    if (isPauschalisierung()) {
      return 0.0;
    }
    return calculator.round(sachPauschal);
  }

  /**
   * Setter for the property <tt>sachPauschal</tt>.
   * @param aSachPauschal The sachPauschal to set.
   */
  public void setSachPauschal(double aSachPauschal) {
    sachPauschal = aSachPauschal;
  }

  /**
   * Getter for the property <tt>reisekosten</tt>, replaced by the Einzel and Pauschal values.
   * @return Always 0.0.
   */
  @Override
  @Deprecated
  public double getReisekosten() {
    return 0.0;
  }

  /**
   * Setter for the property <tt>reisekosten</tt>, replaced by the Einzel and Pauschal values.
   * @param aReisekosten Ignored, 0.0 is set instead.
   */
  @Override
  @Deprecated
  public void setReisekosten(double aReisekosten) {
    super.setReisekosten(0.0);
  }

  /**
   * Getter for the property <tt>reisekostenEinzel</tt>.
   * @return Returns the reisekostenEinzel.
   */
  public double getReisekostenEinzel() {
    if (isPauschalisierung()) {
      return 0.0;
    }
    return calculator.round(reisekostenEinzel);
  }

  /**
   * Setter for the property <tt>reisekostenEinzel</tt>.
   * @param aReisekostenEinzel The reisekostenEinzel to set.
   */
  public void setReisekostenEinzel(double aReisekostenEinzel) {
    reisekostenEinzel = aReisekostenEinzel;
  }

  /**
   * Getter for the property <tt>reisekostenPauschal</tt>.
   * @return Returns the reisekostenPauschal.
   */
  public double getReisekostenPauschal() {
    if (isPauschalisierung()) {
      return 0.0;
    }
    return calculator.round(reisekostenPauschal);
  }

  /**
   * Setter for the property <tt>reisekostenPauschal</tt>.
   * @param aReisekostenPauschal The reisekostenPauschal to set.
   */
  public void setReisekostenPauschal(double aReisekostenPauschal) {
    reisekostenPauschal = aReisekostenPauschal;
  }

  @Override
  public double getAll() {
    if (isPauschalisierung()) {
      boolean isZuwendung = ((Ausgaben) parent).parent() instanceof Finanzierungsplan;
      if (isZuwendung) {
        return getVerwaltungskostenpauschale();
      } else {
        return ((Ausgaben) parent).getVerwaltungskostenpauschale();
      }
    }
    return calculator.sum(false, kostenEinzel, kostenPauschal, reisekostenEinzel, reisekostenPauschal, sachEinzel, sachPauschal);
  }

  @Override
  public double getAnlageVerwaltungsKosten() {
    return calculator.round(getAll());
  }

  /**
   * Remaining cost lump sum for the administration costs attachment.
   * @return Always 0.0.
   */
  public double getAnlageVerwaltungsKostenRestkostenpauschale() {
    return 0.0;
  }

}
