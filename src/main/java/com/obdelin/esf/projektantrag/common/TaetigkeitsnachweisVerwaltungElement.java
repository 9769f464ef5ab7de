/*
 * Holds one entry of an activity record: an area of work (einsatzbereich), a name, hours and start
 * and end dates, with extra legacy fields. A GUI list shows the entry by its shortened area text
 * and identifies it by an ID that is issued the first time one is asked for. The string and date
 * setters ignore null, so a value, once set, can only be replaced. The copy constructor copies the
 * dates and strings into new objects.
 */
package com.obdelin.esf.projektantrag.common;

import com.obdelin.esf.projektantrag.validate.logger.IDFactory;
import com.obdelin.esf.projektantrag.vnutil.VNUtil;

import java.util.Date;

public class TaetigkeitsnachweisVerwaltungElement extends DataContainer implements DataContainer.GUIItem {

    @Deprecated
    private final Person arbeitgeber = null;

    @Deprecated
    private Date bis;
    private String einsatzbereich = "";

    @Deprecated
    private final String funktion = null;
    private String name = "";

    @Deprecated
    private final Person person = null;

    @Deprecated
    private final String qualifikation = null;
    private double stunden = 0.0;
    /**
     * Starts as null, and setVon skips null, so getVon returns null until a start date has been
     * set and can never be cleared afterwards.
     */
    private Date von;
    @Deprecated
    private final Date zeitpunkt = new Date(System.currentTimeMillis());

    public TaetigkeitsnachweisVerwaltungElement() {
        super();
    }

    public TaetigkeitsnachweisVerwaltungElement(TaetigkeitsnachweisVerwaltungElement original) {
        // Builds a new Date from the millisecond value, so changing a copy's date later does not
        // change the original's; a null date stays null.
        von = original.getVon() == null ? null : new Date(original.getVon().getTime());
        bis = original.getBis() == null ? null : new Date(original.getBis().getTime());
        stunden = original.getStunden();
        // name and einsatzbereich start as "" and their setters skip null, so these copies get
        // non-null strings to work on.
        name = new String(original.getName());
        einsatzbereich = new String(original.getEinsatzbereich());
    }

    @Deprecated
    public Person getArbeitgeber() {
        return arbeitgeber;
    }

    @Deprecated
    public Date getBis() {
        return bis;
    }

    public String getEinsatzbereich() {
        return einsatzbereich;
    }

    @Deprecated
    public String getFunktion() {
        return funktion;
    }

    public String getName() {
        return name;
    }

    @Deprecated
    public Person getPerson() {
        return person;
    }

    @Deprecated
    public String getQualifikation() {
        return qualifikation;
    }

    public double getStunden() {
        return stunden;
    }

    public Date getVon() {
        return von;
    }

    @Deprecated
    public Date getZeitpunkt() {
        return zeitpunkt;
    }

    @Override
    public String returnDisplayString() {
        // The list label is the area text shortened by VNUtil.cutString to a length of 20, so two
        // entries can show the same label.
        String display = VNUtil.cutString(getEinsatzbereich(), 20);

        return display;
    }

    @Override
    public int returnUniqueID() {
        // getID gives -1 while no ID has been assigned; only then does IDFactory issue a new one
        // for this runtime class, and setID stores it so that every later call returns the same
        // number.
        int id = getID();
        if (id == -1) {
            id = IDFactory.createNewUniqueID(this.getClass());
        }
        setID(id);
        return id;
    }

    @Deprecated
    public void setArbeitgeber(Person newArbeitgeber) {
        // nicht verwenden: leer
    }

    @Deprecated
    public void setBis(Date newBis) {
        // A null argument leaves the current end date unchanged.
        if (newBis == null) {
            return;
        }
        bis = newBis;
    }

    public void setEinsatzbereich(String newEinsatzbereich) {
        if (newEinsatzbereich == null) {
            return;
        }
        einsatzbereich = newEinsatzbereich;
    }

    @Deprecated
    public void setFunktion(String newFunktion) {
        // nicht verwenden: leer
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

    @Deprecated
    public void setPerson(Person newPerson) {
        // nicht verwenden: leer
    }

    @Deprecated
    public void setQualifikation(String newQualifikation) {
        // nicht verwenden: leer
    }

    /**
     * Any double is taken as it is, negative values and zero included.
     */
    public void setStunden(double newStunden) {
        stunden = newStunden;
    }

    /**
     * Set-Methode: von
     */
    public void setVon(Date newVon) {
        if (newVon == null) {
            return;
        }
        von = newVon;
    }

    @Deprecated
    public void setZeitpunkt(Date newZeitpunkt) {
        // nicht verwenden: leer
    }
}
