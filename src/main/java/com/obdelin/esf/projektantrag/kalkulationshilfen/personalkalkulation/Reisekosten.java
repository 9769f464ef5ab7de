/*
 * Models one travel cost item whose unit cost is rebuilt on every getKosten call from the public
 * transport costs plus the per-kilometre rate combined with the car distance, and then handed to
 * the inherited Kostenposten cost logic. The three numeric setters ignore values of zero or below,
 * so the reset methods are the only way to bring those fields back to 0. The copy constructor
 * copies every field through these setters.
 */
package com.obdelin.esf.projektantrag.kalkulationshilfen.personalkalkulation;

import com.obdelin.esf.projektantrag.kalkulationshilfen.Kostenposten;

public class Reisekosten extends Kostenposten {

    private String von;
    private String nach;
    private boolean pkwreise;
    private double gesamtstreckePkw;
    private double kmKosten;
    private double vmOeffentlichReise;

    public Reisekosten() {
        super();
    }

    public Reisekosten(Reisekosten original) {
        super(original);
        if (null != original) {
            setGesamtstreckePkw(original.getGesamtstreckePkw());
            setKmKosten(original.getKmKosten());
            setNach(original.getNach());
            setPkwreise(original.getPkwreise());
            setVmOeffentlichReise(original.getVmOeffentlichReise());
            setVon(original.getVon());

        }
    }

    public String getVon() {
        return von;
    }

    public void setVon(String aVon) {
        von = aVon;
    }

    public boolean getPkwreise() {
        return pkwreise;
    }

    public void setPkwreise(boolean aPkwreise) {
        pkwreise = aPkwreise;
    }

    public String getNach() {
        return nach;
    }

    public void setNach(String aNach) {
        nach = aNach;
    }

    public double getGesamtstreckePkw() {
        return gesamtstreckePkw;
    }

    /**
     * Non-positive input is silently dropped: after setGesamtstreckePkw(120), a later call with 0
     * or -5 keeps 120, so use resetGesamtstreckePkw to clear it.
     */
    public void setGesamtstreckePkw(double aGesamtstreckePkw) {
        if (aGesamtstreckePkw > 0) {
            gesamtstreckePkw = aGesamtstreckePkw;
        }
    }

    public double getKmKosten() {
        return kmKosten;
    }

    public void setKmKosten(double aKmKosten) {
        if (aKmKosten > 0) {
            kmKosten = aKmKosten;
        }
    }

    public double getVmOeffentlichReise() {
        return vmOeffentlichReise;
    }

    public void setVmOeffentlichReise(double aVmOeffentlichReise) {
        if (aVmOeffentlichReise > 0) {
            vmOeffentlichReise = aVmOeffentlichReise;
        }
    }

    /**
     * Die endgültigen Kosten. Vorsicht: Die Kosteneinheit wird hier
     * dynamisch gesetzt!
     *
     * @see #setKostenEinheit(double)
     * @return kosten
     */
    @Override
    public double getKosten() {
        // Both the public-transport part and the car part always enter the sum, and pkwreise is
        // not consulted. Storing the result through setKostenEinheit overwrites any unit cost a
        // caller set earlier, so the inherited getKosten only ever sees this derived value.
        double kosteneinheit = calculator.sum(true, vmOeffentlichReise, calculator.multiply(false, kmKosten, gesamtstreckePkw));
        setKostenEinheit(kosteneinheit);
        return super.getKosten();
    }

    /**
     * Die maximalen Kosten.
     *
     * @return immer 0
     */
    @Deprecated
    public double getKostenMax() {
        return 0;
    }

    public void resetVmOeffentlichReise() {
        vmOeffentlichReise = 0d;
    }

    public void resetGesamtstreckePkw() {
        gesamtstreckePkw = 0d;
    }

    public void resetKmKosten() {
        kmKosten = 0d;
    }
}
