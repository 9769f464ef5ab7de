/*
 * Models a maintenance allowance that adds a place of delivery, a flat-rate flag and an eligible
 * share to the inherited allowance data. The flag is worked out lazily from the inherited cost
 * unit. It then decides whether the eligible amount is the stored share or the whole total.
 */
package de.renberel.esf.projektantrag.kalkulationshilfen.teilnehmerkalkulation;

/**
 * Unterhaltsgeldkalkulation der Projektantrag-Kalkulationshilfen.
 *
 */
public class Unterhaltsgeld
        extends com.obdelin.esf.projektantrag.kalkulationshilfen.teilnehmerkalkulation.Unterhaltsgeld {

    /**
     * -1 marks a value as not set. Only the flat-rate flag is replaced automatically when it is
     * -1.
     */
    private int durchfuehrungsort = -1;
    private int pauschal = -1;
    private double unterhaltsgeldZwFaehig;

    /**
     * Standardkonstruktor.
     */
    public Unterhaltsgeld() {
        // no op
    }

    /**
     * Kopierkonstruktor
     */
    public Unterhaltsgeld(Unterhaltsgeld original) {
        // The cast picks the base copy constructor, and a null original is passed on to it.
        super((com.obdelin.esf.projektantrag.kalkulationshilfen.teilnehmerkalkulation.Unterhaltsgeld) original);
        if (null != original) {
            setDurchfuehrungsort(original.getDurchfuehrungsort());
            setPauschal(original.getPauschal());
            // The Init setter copies the raw share without capping it at the total.
            setUnterhaltsgeldZwFaehigInit(original.unterhaltsgeldZwFaehig);
        }
    }

    /*
     * Ist kein Wert vorgegeben, wird anhand der Kosteneinheit festgestellt, ob pauschal oder einzeln kalkuliert wird.
     */
    public int getPauschal() {
        // The result is cached on the first call, so later changes to kostenEinheit have no effect
        // unless -1 is set again. For example, a cost unit of 2.5 gives 1 and 3 gives 0.
        if(pauschal == -1) {
            if (kostenEinheit == 2.5d || kostenEinheit == 5d) {
                pauschal = 1;
            } else {
                pauschal = 0;
            }
        }
        return pauschal;
    }

    public void setPauschal(int pauschal) {
        this.pauschal = pauschal;
    }

    public int getDurchfuehrungsort() {
        return durchfuehrungsort;
    }

    public void setDurchfuehrungsort(int newDurchfuehrungsort) {
        durchfuehrungsort = newDurchfuehrungsort;
    }

    public boolean isPauschale() {
        return getPauschal() == 1;
    }

    public boolean isEinzel() {
        return getPauschal() == 0;
    }

    /**
     * Liefert den zuwendungsfaehigen Anteil; bei pauschaler Kalkulation das gesamte Unterhaltsgeld.
     *
     * @return zuwendungsfaehiges Unterhaltsgeld
     */
    public double getUnterhaltsgeldZwFaehig() {
        // Any flag other than 0, such as 2, returns the total.
        if (isEinzel()) {
            return unterhaltsgeldZwFaehig;
        } else {
            return getUnterhaltsgeldGesamt();
        }
    }

    /**
     * Setzt den zuwendungsfaehigen Anteil, hoechstens jedoch das gesamte Unterhaltsgeld.
     *
     * @param aZwFaehig
     */
    public void setUnterhaltsgeldZwFaehig(double aZwFaehig) {
        // Caps the share at the total, so with a total of 100 an input of 150 stores 100.
        if (aZwFaehig > getUnterhaltsgeldGesamt()) {
            unterhaltsgeldZwFaehig = getUnterhaltsgeldGesamt();
        } else {
            this.unterhaltsgeldZwFaehig = aZwFaehig;
        }
    }

    public void setUnterhaltsgeldZwFaehigInit(double aZwFaehig) {
        this.unterhaltsgeldZwFaehig = aZwFaehig;
    }

}
