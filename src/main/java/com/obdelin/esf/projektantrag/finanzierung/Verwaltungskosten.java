/*
 * Holds entered administration costs and a stored flat-rate value; flat-rate mode is looked up
 * through getAntrag() on each call. In that mode the per-item getters return 0 and getAll returns
 * the stored value, while getAnlageVerwaltungsKosten has the parent Ausgaben compute the rate.
 */
package com.obdelin.esf.projektantrag.finanzierung;

import com.obdelin.esf.projektantrag.common.DataContainer;

public class Verwaltungskosten extends DataContainer {
    private double personal;
    private double reisekosten;
    private double sachkosten;

    /**
     * Gespeicherter Pauschalwert; wird bei Pauschalisierung von getAll() geliefert.
     */
    private double verwaltungskostenpauschale;


    public double getPersonal() {
        // Flat-rate mode hides the entered amount without clearing it, so it shows again once the
        // mode is off.
        if (isPauschalisierung()) return 0;
        return calculator.round(personal);
    }

    protected boolean isPauschalisierung() {
        // Requires getAntrag() to reach a Finanzierungsplan on every call.
        return getAntrag().getFinanzierungsplan().isSweepingAdministrativeCosts();
    }

    public void setPersonal(double aPersonal) {
        personal = aPersonal;
    }

    @Deprecated
    public double getReisekosten() {
        if (isPauschalisierung()) return 0;
        return calculator.round(reisekosten);
    }

    @Deprecated
    public void setReisekosten(double aReisekosten) {
        reisekosten = aReisekosten;
    }

    public double getSachkosten() {
        if (isPauschalisierung()) return 0;
        return calculator.round(sachkosten);
    }

    public double getAll() {
        // Returns the stored value, not a computed one; Ausgaben.getProjektausgabenInternal
        // replaces a 0 from here with its own computed rate.
        if (isPauschalisierung()) return getVerwaltungskostenpauschale();
        return calculator.sum(false,
                personal,
                reisekosten,
                sachkosten);
    }

    public void setSachkosten(double aSachkosten) {
        sachkosten = aSachkosten;
    }

    public double getAnlageVerwaltungsKosten() {
        if (isPauschalisierung()) {
            // The parent must be an Ausgaben, otherwise the cast throws ClassCastException.
            return ((Ausgaben) parent()).getVerwaltungskostenpauschale();
        }

        return calculator.round(getAll());
    }

    public double getVerwaltungskostenpauschale() {
        return verwaltungskostenpauschale;
    }

    public void setVerwaltungskostenpauschale(double verwaltungskostenpauschale) {
        this.verwaltungskostenpauschale = verwaltungskostenpauschale;
    }
}
