/*
 * Holds one administrative cost item as a label, a financing source and an amount, with plain
 * getters and setters and a copy constructor that takes over all three values through the setters.
 */
package com.obdelin.esf.projektantrag.kalkulationshilfen.verwaltungskalkulation;

import com.obdelin.esf.projektantrag.DoubleRefObject;

@SuppressWarnings("serial")
public class VerwaltungskostenNzwFaehig extends DoubleRefObject
{
    private String bezeichnung;
    private String finanzierung;
    private double kosten;

    public VerwaltungskostenNzwFaehig()
    {
    }

    public VerwaltungskostenNzwFaehig(VerwaltungskostenNzwFaehig original)
    {
        // A null original is allowed and leaves a blank item: both strings stay null and kosten
        // stays 0.0.
        if (null != original)
        {
            // String values are immutable, so sharing their references does not tie the copy to
            // the original.
            setBezeichnung(original.getBezeichnung());
            setFinanzierung(original.getFinanzierung());
            setKosten(original.getKosten());
        }
    }

    /**
     * Kurzbezeichnung der Kostenart (z.B. Miete, Nebenkosten, ‚ÄöInternet)
     */
    public String getBezeichnung ()
    {
        return bezeichnung;
    }

    public void setBezeichnung (String aBezeichnung)
    {
        bezeichnung = aBezeichnung;
    }

    /**
     * Finanzierung der Kostenart (z.B. ESF, Eigenmittel, Spenden etc.)
     */
    public String getFinanzierung ()
    {
        return finanzierung;
    }

    public void setFinanzierung (String aFinanzierung)
    {
        finanzierung = aFinanzierung;
    }

    /**
     * Hohe des Kosten im Berichtsjahr
     */
    public double getKosten ()
    {
        return kosten;
    }

    public void setKosten (double aKosten)
    {
        kosten = aKosten;
    }
}
