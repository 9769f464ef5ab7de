/*
 * Holds a plan's funding sources as plain amounts: private sources, public sources, project
 * revenue and requested funding, plus a stored percentage. Getters and setters neither round nor
 * check; the derived sums go through the shared calculator. getSummeGesamt adds everything, but
 * when this object's parent is an EinnahmenAusgaben it takes the requested funding from the
 * enclosing Finanzierungsplan instead of its own field, so the result depends on where the object
 * is attached.
 */
package com.obdelin.esf.projektantrag.finanzierung;

import com.obdelin.esf.projektantrag.DoubleRefObject;

public class Geldmittel extends DoubleRefObject {
    private double erloeseAusProjekt;
    private double eigenmittelAntragsteller;
    private double teilnehmerbeitraege;
    private double drittleistungen;
    private double bA;
    private double andereBundesmittel;
    private double landesmittel;
    private double kommunaleMittel;
    private double andereEUMittel;
    private double sonstige;
    private double beantragteFoerderung;
    private double sonstigePrivateMittel;
    /**
     * The copy constructor does not set this field, so a copy starts with 0 here.
     */
    private double percentGiven;

    public Geldmittel() {
        super();
    }

    public Geldmittel(Geldmittel original) {
        super();
        // A null original leaves every amount at 0; otherwise twelve amounts are copied through
        // the setters.
        if (null != original) {

            setAndereBundesmittel(original.getAndereBundesmittel());
            setAndereEUMittel(original.getAndereEUMittel());
            setBA(original.getBA());
            setBeantragteFoerderung(original.getBeantragteFoerderung());
            setDrittleistungen(original.getDrittleistungen());
            setSonstigePrivateMittel(original.getSonstigePrivateMittel());
            setEigenmittelAntragsteller(original.getEigenmittelAntragsteller());
            setErloeseAusProjekt(original.getErloeseAusProjekt());
            setKommunaleMittel(original.getKommunaleMittel());
            setLandesmittel(original.getLandesmittel());
            setSonstige(original.getSonstige());
            setTeilnehmerbeitraege(original.getTeilnehmerbeitraege());
        }
    }

    public double getErloeseAusProjekt() {
        return erloeseAusProjekt;
    }

    public void setErloeseAusProjekt(double aErloeseAusProjekt) {
        erloeseAusProjekt = aErloeseAusProjekt;
    }

    public double getEigenmittelAntragsteller() {
        return eigenmittelAntragsteller;
    }

    public void setEigenmittelAntragsteller(double aEigenmittelAntragsteller) {
        eigenmittelAntragsteller = aEigenmittelAntragsteller;
    }

    public double getTeilnehmerbeitraege() {
        return teilnehmerbeitraege;
    }

    public void setTeilnehmerbeitraege(double aTeilnehmerbeitraege) {
        teilnehmerbeitraege = aTeilnehmerbeitraege;
    }

    public double getDrittleistungen() {
        return drittleistungen;
    }

    public void setDrittleistungen(double aDrittleistungen) {
        drittleistungen = aDrittleistungen;
    }

    public double getBA() {
        return bA;
    }

    public void setBA(double aBA) {
        bA = aBA;
    }

    public double getAndereBundesmittel() {
        return andereBundesmittel;
    }

    public void setAndereBundesmittel(double aAndereBundesmittel) {
        andereBundesmittel = aAndereBundesmittel;
    }

    public double getLandesmittel() {
        return landesmittel;
    }

    /**
     * Sums the same six public sources as getMittelOeffentlich, but with the calculator flag false
     * instead of true.
     */
    double getOeffentlicheMittel() {
        return calculator.sum(false, landesmittel,
                andereBundesmittel,
                bA,
                kommunaleMittel,
                andereEUMittel,
                sonstige);
    }

    /**
     * Same four private sources as getMittelPrivat, with the calculator flag false instead of
     * true.
     */
    double getPrivateMittel() {
        return calculator.sum(false, eigenmittelAntragsteller,
                teilnehmerbeitraege, drittleistungen, sonstigePrivateMittel);
    }

    public void setLandesmittel(double aLandesmittel) {
        landesmittel = aLandesmittel;
    }

    public double getKommunaleMittel() {
        return kommunaleMittel;
    }

    public void setKommunaleMittel(double aKommunaleMittel) {
        kommunaleMittel = aKommunaleMittel;
    }

    public double getAndereEUMittel() {
        return andereEUMittel;
    }

    public void setAndereEUMittel(double aAndereEUMittel) {
        andereEUMittel = aAndereEUMittel;
    }

    public double getSonstige() {
        return sonstige;
    }

    public void setSonstige(double aSonstige) {
        sonstige = aSonstige;
    }

    public double getBeantragteFoerderung() {
        return beantragteFoerderung;
    }

    public void setBeantragteFoerderung(double aBeantragteFoerderung) {
        beantragteFoerderung = aBeantragteFoerderung;


    }

    public void setSonstigePrivateMittel(double aSonstigePrivateMittel) {
        sonstigePrivateMittel = aSonstigePrivateMittel;
    }

    public double getSonstigePrivateMittel() {
        return sonstigePrivateMittel;
    }

    /**
     * Project revenue and requested funding belong to neither the private nor the public sum.
     */
    public double getMittelPrivat() {
        return calculator.sum(true,
                eigenmittelAntragsteller,
                teilnehmerbeitraege,
                drittleistungen,
                sonstigePrivateMittel);
    }

    public double getMittelOeffentlich() {
        return calculator.sum(true,
                bA,
                andereBundesmittel,
                landesmittel,
                kommunaleMittel,
                andereEUMittel,
                sonstige);
    }

    @Deprecated
    public double getZuwendungBeantragtEsf() {
        // Always 0; the requested amount is read through getZuwendungBeantragt.
        return 0;
    }

    @Deprecated
    public double getZuwendungBeantragtLm() {
        return 0;
    }

    public double getZuwendungBeantragt() {
        return beantragteFoerderung;
    }

    public double getSummeGesamt() {
        // als einnahmen ist parent() EinnahmenAusgaben und parent().parent() der finanzierungsplan,
        // dessen beantragte foerderung dann verwendet wird
        Object o = parent();
        // The parent is recognised by its class name suffix, so a subclass named differently falls
        // back to the own field; parent() must not be null, or getClass throws.
        String t = o.getClass().toString();
        double beantragt = beantragteFoerderung;
        if (t.endsWith("EinnahmenAusgaben")) {
            // The grandparent must be a Finanzierungsplan or the cast throws ClassCastException.
            // Example: own field 500, plan's requested funding 800, other amounts 1000 gives 1800
            // when nested in EinnahmenAusgaben and 1500 otherwise.
            beantragt = ((Finanzierungsplan) parent().parent()).getBeantragteFoerderung();
        }

        // Adds every stored amount except percentGiven and beantragteFoerderung, plus the
        // requested amount chosen above.
        return calculator.sum(true, eigenmittelAntragsteller,
                teilnehmerbeitraege,
                drittleistungen,
                sonstigePrivateMittel,
                bA,
                andereBundesmittel,
                landesmittel,
                kommunaleMittel,
                andereEUMittel,
                sonstige,
                erloeseAusProjekt,
                beantragt);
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
}
