package com.obdelin.esf.projektantrag.kalkulationshilfen.verwaltungskalkulation;

import com.obdelin.esf.projektantrag.DoubleRefObject;

/**
 * Gibt es Gemeinkosten, die nicht unmittelbar dem Projekt zugeordnet werden k√∂nnen, dann hier 
 * angeben
 *
 */
@SuppressWarnings("serial")
public class Kostenumlage extends DoubleRefObject
{
    private String objekt;

    private double gemeinkostenGesamt;
    private double gemeinkostenUmlagefaehig;
    private double anteilGeschaeftsbereich;

    private String bezugsgroesseUmlage;
    private int einheitBezugsgroesse;
    private int bezugsgroesseGesamt;

    private double projektanteilBezugsgroesse;
    private double zwFaehig;

    public Kostenumlage()
    {
    }

    public Kostenumlage(Kostenumlage original)
    {
        if (null != original)
        {
            setAnteilGeschaeftsbereich (original.getAnteilGeschaeftsbereich());
            setBezugsgroesseGesamt     (original.getBezugsgroesseGesamt());
            setBezugsgroesseUmlage     (original.getBezugsgroesseUmlage());
            setEinheitBezugsgroesse    (original.getEinheitBezugsgroesse());
            setGemeinkostenGesamt      (original.getGemeinkostenGesamt());
            setGemeinkostenUmlagefaehig(original.getGemeinkostenUmlagefaehig());
            setObjekt                  (original.getObjekt());
            setProjektanteilBezugsgroesse (original.getProjektanteilBezugsgroesse());
            setZwFaehig (original.getZwFaehig());
        }
    }

    /**
     * Bezeichnung des konkreten zu Buche stehenden Objekts, z.B. ein Gebaeude
     */
    public String getObjekt ()
    {
        return objekt;
    }

    public void setObjekt (String aObjekt)
    {
        objekt = aObjekt;
    }

    /**
     * Gesamtbetrag der Gemeinkosten innerhalb der Periode
     */
    public double getGemeinkostenGesamt ()
    {
        return gemeinkostenGesamt;
    }

    public void setGemeinkostenGesamt (double aGemeinkostenGesamt)
    {
        gemeinkostenGesamt = aGemeinkostenGesamt;
    }

    /**
     * Von den insgesamt anfallenden Gemeinkosten (siehe oben) sind (im Allgemeinen nicht alle) 
     * umlagef√§hig
     */
    public double getGemeinkostenUmlagefaehig ()
    {
        return gemeinkostenUmlagefaehig;
    }

    public void setGemeinkostenUmlagefaehig (double aGemeinkostenUmlagefaehig)
    {
        gemeinkostenUmlagefaehig = aGemeinkostenUmlagefaehig;
    }

    /**
     * Da die umlagef√§higen Gemeinkosten unterschiedlichen Bezugsgr√∂√üen unterliegen, muss der mit 
     * der Bezugsgr√∂√üe erfasste GB-Anteil f√ºr dieses Projekt erfasst werden
     */
    public double getAnteilGeschaeftsbereich ()
    {
        return anteilGeschaeftsbereich;
    }

    public void setAnteilGeschaeftsbereich (double aAnteilGeschaeftsbereich)
    {
        anteilGeschaeftsbereich = aAnteilGeschaeftsbereich;
    }

    /**
     * Zur Umlegung der Gemeinkosten auf das Projekt muss eine geeignete Bezugsgr√∂√üe gew√§hlt werden, 
     * z.B. Schulunterricht in DS
     */
    public String getBezugsgroesseUmlage ()
    {
        return bezugsgroesseUmlage;
    }

    public void setBezugsgroesseUmlage (String aBezugsgroesseUmlage)
    {
        bezugsgroesseUmlage = aBezugsgroesseUmlage;
    }

    /**
     * Die Einheit gibt an, mit wieviel Bezugsgr√∂√üe das Projekt gemeinkostentechnisch belastet 
     * wird, z.B. Projekt mit 5 DS
     */
    public int getEinheitBezugsgroesse ()
    {
        return einheitBezugsgroesse;
    }

    public void setEinheitBezugsgroesse (int aEinheitBezugsgroesse)
    {
        einheitBezugsgroesse = aEinheitBezugsgroesse;
    }

    /**
     * Da i.A. nicht nur das betrachtete Projekt Anlass zu Gemeinkosten innerhalb des Tr√§gers gibt, 
     * muss der Gesamtumfang der Bezugsgr√∂√üe angegeben werden, z.B. 150 DS
     */
    public int getBezugsgroesseGesamt ()
    {
        return bezugsgroesseGesamt;
    }

    public void setBezugsgroesseGesamt (int aBezugsgroesseGesamt)
    {
        bezugsgroesseGesamt = aBezugsgroesseGesamt;
    }

    /**
     * Aus den Zahlenwerten von Bezugsgr√∂√üe errechnet sich der Anteil der gesamten 
     * projektzugeschnittenen Gemeinkosten f√ºr das betrachtete Projekt
     */
    public double getProjektanteilBezugsgroesse ()
    {
        return projektanteilBezugsgroesse;
    }

    public void setProjektanteilBezugsgroesse (double aProjektanteilBezugsgroesse)
    {
        projektanteilBezugsgroesse = aProjektanteilBezugsgroesse;
    }

    /**
     * Projektzuschnittene umlagef√§hige Gemeinkosten
     */
    public double getZwFaehig ()
    {
        return zwFaehig;
    }

    public void setZwFaehig (double aZwFaehig)
    {
        zwFaehig = aZwFaehig;
    }

    public double getAnteilGeschaeftsbereichAbsolut()
    {
        double absolut = calculator.multiply(false, gemeinkostenUmlagefaehig, anteilGeschaeftsbereich);
        return calculator.divide(true, absolut, 100);
    }

    public double getGemeinkostenUmlagefaehigEinheit()
    {
        return calculator.divide(true, getAnteilGeschaeftsbereichAbsolut(), bezugsgroesseGesamt);
    }

    public double getProjektanteilUmlagefaehig()
    {
        return calculator.multiply(true, getGemeinkostenUmlagefaehigEinheit(), einheitBezugsgroesse);
    }
}
