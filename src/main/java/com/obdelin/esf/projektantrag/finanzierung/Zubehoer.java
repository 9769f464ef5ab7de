package com.obdelin.esf.projektantrag.finanzierung;

import com.obdelin.esf.projektantrag.DoubleRefObject;

/**
 * Bei {@link #getAll} wird mit den Einzel-Positionen
 *  {@link #fremdleistungen}, {@link #verbrauchsmaterial}, 
 *  {@link #ausstattungMiete}, {@link #austattungAbschreibung} 
 *  {@link #ausgabenLizenzen}, {@link #ausgabenTeilnehmergewinnung},
 *  {@link #ausgabenVersicherung},  {@link #ausgabenSonstiges},
 *  {@link #mieteSchulungsraeume} und {@link #efreBestandteile} summiert.
 */
@SuppressWarnings("javadoc")
public class Zubehoer extends DoubleRefObject {
    private double fremdleistungen;
    
    private double verbrauchsmaterial;
    
    private double ausstattungMiete;
    
    private double austattungAbschreibung;
    
    private double ausgabenLizenzen;
    
    private double ausgabenTeilnehmergewinnung;
    
    private double ausgabenVersicherung;
    
    private double ausgabenSonstiges;
    
    private double mieteSchulungsraeume;
    
    private double efreBestandteile;
    
    /**
     * All positions start at 0.0, so getAll returns the calculator's sum of ten zeros until values
     * are set.
     */
    public Zubehoer() { }

    /**
     * Copy-Ctor
     * @param original original
     */
    public Zubehoer(final Zubehoer original) {
        // A null original leaves every position at 0.0, the same as the no-argument constructor.
        if (null != original) {
            // Copying goes through the getters, so the copy holds rounded values rather than the
            // original's raw ones, and its getAll can differ from the original's.
            this.setAusgabenLizenzen(original.getAusgabenLizenzen());
            this.setAusgabenSonstiges(original.getAusgabenSonstiges());
            this.setAusgabenTeilnehmergewinnung(original.getAusgabenTeilnehmergewinnung());
            this.setAusgabenVersicherung(original.getAusgabenVersicherung());
            this.setAusstattungMiete(original.getAusstattungMiete());
            this.setAustattungAbschreibung(original.getAustattungAbschreibung());
            this.setFremdleistungen(original.getFremdleistungen());
            this.setMieteSchulungsraeume(original.getMieteSchulungsraeume());
            this.setVerbrauchsmaterial(original.getVerbrauchsmaterial());
            this.setEfreBestandteile(original.getEfreBestandteile());
        }
    }
    
    /**
     * Summe aller Ausgaben
     * {@link #getAll} ist mit den Einzel-Positionen
     *  {@link #fremdleistungen}, {@link #verbrauchsmaterial}, 
     *  {@link #ausstattungMiete}, {@link #austattungAbschreibung} 
     *  {@link #ausgabenLizenzen}, {@link #ausgabenTeilnehmergewinnung},
     *  {@link #ausgabenVersicherung},  {@link #ausgabenSonstiges},
     *  {@link #mieteSchulungsraeume} und {@link #efreBestandteile}
     * @return Summe aller Ausgaben
     */
    public double getAll() {
        // This sums the raw fields, not the rounded getters, so getAll need not equal the sum of
        // the ten getter results. Any position added to the class must also be added here, in the
        // copy constructor and, if it counts there, in
        // ausgangsWertVerwaltungsKostenPauschalisierung.
        double summe = calculator.sum(false,
                                      this.ausgabenLizenzen,
                                      this.ausgabenSonstiges,
                                      this.ausgabenTeilnehmergewinnung,
                                      this.ausgabenVersicherung,
                                      this.ausstattungMiete,
                                      this.austattungAbschreibung,
                                      this.efreBestandteile,
                                      this.fremdleistungen,
                                      this.mieteSchulungsraeume,
                                      this.verbrauchsmaterial);
        return summe;
        
    }

    /**
     * @return gerundeter Wert
     */
    public double getFremdleistungen() {
        // Getters round on every read, while the field keeps the exact value last set.
        return this.calculator.round(this.fremdleistungen);
    }

    /**
     * @param aFremdleistungen Wert
     */
    public void setFremdleistungen(final double aFremdleistungen) {
        // Setters store the value unchanged. Negative values and fractions below the rounding
        // precision are accepted and still count in getAll.
        this.fremdleistungen = aFremdleistungen;
    }

    /**
     * @return gerundeter Wert
     */
    public double getVerbrauchsmaterial() {
        return this.calculator.round(this.verbrauchsmaterial);
    }

    /**
     * @param aVerbrauchsmaterial Wert
     */
    public void setVerbrauchsmaterial(final double aVerbrauchsmaterial) {
        this.verbrauchsmaterial = aVerbrauchsmaterial;
    }

    /**
     * @return gerundeter Wert
     */
    public double getAusstattungMiete() {
        return this.calculator.round(this.ausstattungMiete);
    }

    /**
     * @param aAusstattungMiete Wert
     */
    public void setAusstattungMiete(final double aAusstattungMiete) {
        this.ausstattungMiete = aAusstattungMiete;
    }

    /**
     * @return gerundeter Wert
     */
    public double getAustattungAbschreibung() {
        return this.calculator.round(this.austattungAbschreibung);
    }

    /**
     * @param aAustattungAbschreibung Wert
     */
    public void setAustattungAbschreibung(final double aAustattungAbschreibung) {
        this.austattungAbschreibung = aAustattungAbschreibung;
    }

    /**
     * @return gerundeter Wert
     */
    public double getAusgabenLizenzen() {
        return this.calculator.round(this.ausgabenLizenzen);
    }

    /**
     * @param aAusgabenLizenzen Wert
     */
    public void setAusgabenLizenzen(final double aAusgabenLizenzen) {
        this.ausgabenLizenzen = aAusgabenLizenzen;
    }

    /**
     * @return gerundeter Wert
     */
    public double getAusgabenTeilnehmergewinnung() {
        return this.calculator.round(this.ausgabenTeilnehmergewinnung);
    }

    /**
     * @param aAusgabenTeilnehmergewinnung Wert
     */
    public void setAusgabenTeilnehmergewinnung(final double aAusgabenTeilnehmergewinnung) {
        this.ausgabenTeilnehmergewinnung = aAusgabenTeilnehmergewinnung;
    }

    /**
     * @return gerundeter Wert
     */
    public double getAusgabenVersicherung() {
        return this.calculator.round(this.ausgabenVersicherung);
    }

    /**
     * @param aAusgabenVersicherung Wert
     */
    public void setAusgabenVersicherung(final double aAusgabenVersicherung) {
        this.ausgabenVersicherung = aAusgabenVersicherung;
    }

    /**
     * @return gerundeter Wert
     */
    public double getAusgabenSonstiges() {
        return this.calculator.round(this.ausgabenSonstiges);
    }

    /**
     * @param aAusgabenSonstiges Wert
     */
    public void setAusgabenSonstiges(final double aAusgabenSonstiges) {
        this.ausgabenSonstiges = aAusgabenSonstiges;
    }

    /**
     * @return gerundeter Wert
     */
    public double getMieteSchulungsraeume() {
        return this.calculator.round(this.mieteSchulungsraeume);
    }

    /**
     * @param aMieteSchulungsraeume Wert
     */
    public void setMieteSchulungsraeume(final double aMieteSchulungsraeume) {
        this.mieteSchulungsraeume = aMieteSchulungsraeume;
    }

    /**
     * @return gerundeter Wert
     */
    public double getEfreBestandteile() {
        return this.calculator.round(this.efreBestandteile);
    }

    /**
     * @param aEfreBestandteile Wert
     */
    public void setEfreBestandteile(final double aEfreBestandteile) {
        this.efreBestandteile = aEfreBestandteile;
    }


    /**
     * Gesamtkosten, gerundet
     * @return sum
     */
    public double getAnlageGesamtKosten() {
        // Rounding happens once, after summing the unrounded positions, so rounding differences of
        // the single positions do not add up in this total.
        return this.calculator.round(this.getAll());
    }

    /**
     * @param includeFremdleistungen falls {@code true} werden 
     *         die {@link #fremdleistungen} mit einbezogen
     * @return wert
     */
    public double ausgangsWertVerwaltungsKostenPauschalisierung(final boolean includeFremdleistungen) {
        // Only eight positions form this base. efreBestandteile is always left out, and
        // fremdleistungen is added below only on request, so the result is never larger than
        // getAll when no position is negative.
        double result = this.calculator.sum(false,
                                            this.ausgabenLizenzen,
                                            this.ausgabenSonstiges,
                                            this.ausgabenTeilnehmergewinnung,
                                            this.ausgabenVersicherung,
                                            this.ausstattungMiete,
                                            this.austattungAbschreibung,
                                            this.mieteSchulungsraeume,
                                            this.verbrauchsmaterial);
        // Fremdleistungen goes through a second sum call on the partial result instead of being
        // part of the first one. The result stays unrounded, as in getAll.
        if (includeFremdleistungen) {
            result = this.calculator.sum(false, result, this.fremdleistungen);
        }    
        return result;
    }
}
