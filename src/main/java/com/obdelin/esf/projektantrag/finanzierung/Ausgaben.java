/*
 * Groups the expense blocks of a financing plan (Personalausgaben, Zubehoer, Verwaltungskosten,
 * TeilnehmerLeistungen) with an Umsatzsteuer amount, a funding source text and a stored
 * percentage, and derives totals from them. Each block is attached through a setter that passes it
 * to addParentReference, and init creates empty blocks. Flat-rate administration mode is read from
 * the application's Finanzierungsplan on each call, so every total depends on that shared state.
 * The flat rate is derived from staff costs, a Zubehoer base chosen by whether the grant notice
 * predates a cut-off day, and participant benefits.
 */
package com.obdelin.esf.projektantrag.finanzierung;

import com.obdelin.esf.projektantrag.common.DataContainer;

import java.util.Calendar;
import java.util.Date;

public class Ausgaben extends DataContainer {
    protected Personalausgaben personalausgaben;
    protected Zubehoer zubehoer;
    protected Verwaltungskosten verwaltungskosten;
    protected TeilnehmerLeistungen teilnehmerLeistungen;
    private String foerderquelle;
    private double percentGiven;
    private double uSteuer;

    /**
     * Generating initial object
     */
    public Ausgaben() {
        init();
    }

    /**
     * The generic setters let a subclass overriding init supply subtypes of each block.
     */
    protected void init() {
        setVerwaltungskosten(new Verwaltungskosten());
        setZubehoer(new Zubehoer());
        setPersonalausgaben(new Personalausgaben());
        setTeilnehmerLeistungen(new TeilnehmerLeistungen());
        setFoerderquelle("");
    }


    public double getGesamtAusgaben() {
        return calculator.round(getProjektausgabenInternal());
    }


    /**
     * Die Umsatzsteuer wird hier nicht hinzuaddiert.
     * Deshalb ist ein eigener Getter implementiert worden.
     */
    public double getProjektausgabenInternal() {
        double verwKosten = verwaltungskosten.getAll();
        // Only when the entered administration costs are exactly 0 and flat-rate mode is on is the
        // computed rate used. In that mode Verwaltungskosten.getAll returns its stored
        // Pauschalwert, so the computed rate only steps in while that stored value is 0. Example:
        // staff 1000, Zubehoer 200, administration 0 gives 1200 plus the flat rate.
        if (verwKosten == 0 && getAntrag().getFinanzierungsplan().isSweepingAdministrativeCosts()) {
            verwKosten = getVerwaltungskostenpauschale();
        }
        // Participant benefits and Umsatzsteuer are not part of this total.
        return calculator.sum(false, personalausgaben.getAll(), zubehoer.getAll(), verwKosten);
    }

    /**
     * @return Projektausgaben einschliesslich Umsatzsteuer.
     */
    public double getProjektausgaben() {
        // Adds Umsatzsteuer on top, passing true as the first calculator.sum flag where the
        // internal sum passes false.
        return calculator.sum(true, getProjektausgabenInternal(), getUSteuer());
    }

    public double getUSteuer() {
        // The static flag on Finanzierungsplan forces 0 whatever amount is stored.
        if (Finanzierungsplan.IS_USTBEFREIT) return 0d;
        return calculator.round(uSteuer);
    }

    public void setUSteuer(double steuer) {
        uSteuer = steuer;
    }

    public double getGesamtSumme() {
        return calculator.round(getAll());
    }

    /**
     * Addiert die Sätze aller "Sub"Sätze auf
     */
    public double getAll() {
        // Unlike getProjektausgabenInternal, this includes participant benefits and Umsatzsteuer,
        // and in flat-rate mode it takes the computed rate even when Verwaltungskosten holds a
        // nonzero stored Pauschalwert.
        if (getAntrag().getFinanzierungsplan().isSweepingAdministrativeCosts()) {
            return calculator.sum(false,
                    getPersonalausgaben().getAll(),
                    getZubehoer().getAll(),
                    getVerwaltungskostenpauschale(),
                    getUSteuer(),
                    getTeilnehmerLeistungen().getAll());
        } else {
            return calculator.sum(false,
                    getPersonalausgaben().getAll(),
                    getZubehoer().getAll(),
                    getVerwaltungskosten().getAll(),
                    getUSteuer(),
                    getTeilnehmerLeistungen().getAll());
        }
    }

    public Personalausgaben getPersonalausgaben() {
        return personalausgaben;
    }

    public <T extends Personalausgaben> void setPersonalausgaben(T aPersonalausgaben) {
        personalausgaben = aPersonalausgaben;
        addParentReference(personalausgaben);
    }

    public Zubehoer getZubehoer() {
        return zubehoer;
    }

    public <T extends Zubehoer> void setZubehoer(T aZubehoer) {
        zubehoer = aZubehoer;
        addParentReference(zubehoer);
    }

    public Verwaltungskosten getVerwaltungskosten() {
        return verwaltungskosten;
    }

    public <T extends Verwaltungskosten> void setVerwaltungskosten(T aVerwaltungskosten) {
        verwaltungskosten = aVerwaltungskosten;
        addParentReference(verwaltungskosten);
    }

    public TeilnehmerLeistungen getTeilnehmerLeistungen() {
        return teilnehmerLeistungen;
    }


    public <T extends TeilnehmerLeistungen> void setTeilnehmerLeistungen(T aTeilnehmerLeistungen) {
        teilnehmerLeistungen = aTeilnehmerLeistungen;
        addParentReference(teilnehmerLeistungen);
    }

    public void setFoerderquelle(String fq) {
        foerderquelle = fq;
    }

    public String getFoerderquelle() {
        return foerderquelle;
    }

    /*
     * dieser wert wird hier nicht berechnet, sondern nur gespeichert
     */

    public double getPercentGiven() {
        return percentGiven;
    }

    /*
     * dieser wert wird hier nicht berechnet, sondern nur gespeichert
     */
    public void setPercentGiven(double percentGiven) {
        this.percentGiven = percentGiven;
    }

    /**
     * @return Verwaltungskostenpauschale, 0 wenn keine Pauschalisierung gewaehlt ist
     */
    public double getVerwaltungskostenpauschale() {
        Finanzierungsplan fp = getAntrag().getFinanzierungsplan();
        // Outside flat-rate mode it returns 0, so getAll can add it without a separate check.
        if (!fp.isSweepingAdministrativeCosts()) return 0d;

        // Ausgangswert: Personalausgaben, Zubehoer (abhaengig vom Stichtag) und Teilnehmerleistungen
        final double zubehoerwerte = zubehoer.ausgangsWertVerwaltungsKostenPauschalisierung(vorStichtag());

        // Administration costs are not part of the base.
        final double ausgangswert = calculator.sum(false, personalausgaben.getAll(), zubehoerwerte, teilnehmerLeistungen.getAll());

        // The Finanzierungsplan's configured value is applied to the base by calculator.percentage
        // with its first flag true.
        return calculator.percentage(true, ausgangswert, fp.getSweepingAdministrativeCostsValue());
    }

    /**
     * @return true, wenn der Zuwendungsbescheid vor dem 25.11.2009 datiert
     */
    protected boolean vorStichtag() {
        Date dateZuwBesch = getAntrag().getFinanzierungsplan().getDatumZuwendungsbescheid();
        Calendar cal = Calendar.getInstance();
        // clear() zeroes all fields, so the cut-off is the start of that day in the default time
        // zone; before is strict, so a notice dated on that day gives false, and a missing date
        // also gives false.
        cal.clear();
        cal.set(2009, Calendar.NOVEMBER, 25);
        if (null != dateZuwBesch && dateZuwBesch.before(cal.getTime())) {
            return true;
        }

        return false;
    }
}
