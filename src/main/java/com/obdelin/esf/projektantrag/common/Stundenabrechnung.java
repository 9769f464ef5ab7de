/*
 * Holds one hour statement for a Dozent's activity record: four hour values (Vorbereitung,
 * Durchfuehrung, Nachbereitung, Sonstige), a name, a content text and a Zeitraum date range. The
 * constructor sets the Zeitraum and setDatum ignores null, so getDatum never returns null and
 * returnDisplayString can read its start date directly. returnUniqueID assigns an ID from
 * IDFactory on first use and stores it on the instance.
 */
package com.obdelin.esf.projektantrag.common;

import com.obdelin.esf.projektantrag.validate.logger.IDFactory;
import com.obdelin.esf.projektantrag.vnutil.VNUtil;

/**
 * Stundenabrechnung ist Bestandteil des Taetigkeitsnachweises fuer Dozenten.
 * Erweitert <code>DataContainer</code>
 */
public class Stundenabrechnung extends DataContainer implements DataContainer.GUIItem {

    /**
     * The setters do not check the hour values, so negative or fractional values are stored as
     * given.
     */
    private double stundenProjektVorbereitung = 0.0;
    private double stundenProjektDurchfuehrung = 0.0;
    private double stundenProjektNachbereitung = 0.0;
    private double stundenProjektSonstige = 0.0;
    /**
     * name and inhalte start as empty strings and their setters ignore null, so neither is ever
     * null.
     */
    private String name = "";
    private String inhalte = "";
    /**
     * The constructor replaces this null with a new Zeitraum, so null is only seen during
     * construction.
     */
    private Zeitraum datum = null;

    public Stundenabrechnung() {
        setDatum(new Zeitraum());
    }

    /**
     * Get-Methode: stundenProjektVorbereitung
     */
    public double getStundenProjektVorbereitung() {
        return stundenProjektVorbereitung;
    }

    /**
     * Get-Methode: stundenProjektDurchfuehrung
     */
    public double getStundenProjektDurchfuehrung() {
        return stundenProjektDurchfuehrung;
    }

    /**
     * Get-Methode: stundenProjektNachbereitung
     */
    public double getStundenProjektNachbereitung() {
        return stundenProjektNachbereitung;
    }

    /**
     * Get-Methode: stundenProjektSonstige
     */
    public double getStundenProjektSonstige() {
        return stundenProjektSonstige;
    }

    /**
     * Get-Methode: name
     */
    public String getName() {
        return name;
    }

    /**
     * Get-Methode: inhalte
     */
    public String getInhalte() {
        return inhalte;
    }

    /**
     * Set-Methode: stundenProjektVorbereitung
     */
    public void setStundenProjektVorbereitung(double newStundenProjektVorbereitung) {
        stundenProjektVorbereitung = newStundenProjektVorbereitung;
    }

    /**
     * Set-Methode: stundenProjektDurchführung
     */
    public void setStundenProjektDurchfuehrung(double newStundenProjektDurchfuehrung) {
        stundenProjektDurchfuehrung = newStundenProjektDurchfuehrung;
    }

    /**
     * Set-Methode: stundenProjektNachbereitung
     */
    public void setStundenProjektNachbereitung(double newStundenProjektNachbereitung) {
        stundenProjektNachbereitung = newStundenProjektNachbereitung;
    }

    /**
     * Set-Methode: stundenProjektSonstige
     */
    public void setStundenProjektSonstige(double newStundenProjektSonstige) {
        stundenProjektSonstige = newStundenProjektSonstige;
    }

    /**
     * Set-Methode: name
     */
    public void setName(String newName) {
        if (newName == null) {
            return;
        }
        name = newName;
    }

    /**
     * Set-Methode: inhalte
     */
    public void setInhalte(String newInhalte) {
        if (newInhalte == null) {
            return;
        }
        inhalte = newInhalte;
    }

    public void setDatum(Zeitraum zeitraum) {
        if (zeitraum == null) {
            return;
        }
        // The old Zeitraum goes to destroy before the new one is stored and registered with
        // addParentReference. On the first call, from the constructor, datum is still null.
        destroy(datum);
        datum = zeitraum;
        addParentReference(datum);
    }

    public Zeitraum getDatum() {
        return datum;
    }

    /**
     * GUIItem: returnDisplayString
     */
    @Override
    public String returnDisplayString() {
        // Passes inhalte with limit 14 to cutString, then adds two spaces and the formatted von
        // date of the range.
        String display = VNUtil.cutString(getInhalte(), 14) + "  ";
        display += VNUtil.formatDate(getDatum().getVon());

        return display;
    }

    @Override
    public int returnUniqueID() {
        // An ID of -1 means none has been assigned yet. A new one is taken from IDFactory for this
        // class and stored with setID, so later calls return the same value. Example: getID gives
        // -1, IDFactory gives n, setID(n) runs, and the next call returns n without asking
        // IDFactory.
        int id = getID();
        if (id == -1) {
            id = IDFactory.createNewUniqueID(this.getClass());
        }
        setID(id);
        return id;
    }


}
