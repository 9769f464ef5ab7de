/*
 * Computes the administrative material costs of a project in two parts: an eligible share tied to
 * eligible personnel hours and a non-eligible share summed from itemised entries. The hours come
 * from the parent object, which must be a Verwaltungskostenkalkulation, through its
 * Personalausgabenkalkulation. The eligible share is priced either at the flat rate
 * kostenpauschale per hour or, in itemised mode, by an entered amount capped at hours times
 * MAX_PAUSCHALE. Stored hours and itemised amounts use negative values to mean "not entered", so
 * their getters fall back to computed values.
 */
package com.obdelin.esf.projektantrag.kalkulationshilfen.verwaltungskalkulation;

import com.obdelin.esf.projektantrag.DoubleRefObject;
import com.obdelin.esf.projektantrag.ESFUtil;
import com.obdelin.esf.projektantrag.common.DataContainer;
import com.obdelin.esf.projektantrag.kalkulationshilfen.personalkalkulation.PersonalausgabenProjektbezogen;
import com.obdelin.esf.projektantrag.kalkulationshilfen.personalkalkulation.Personalausgabenkalkulation;
import com.obdelin.util.container.ListModel;

import java.util.ArrayList;

/**
 * Umlagef√§hige Gemeinkosten werden auf der Basis von Pauschalen auf das Projekt verf√ºgt; andere 
 * Verwaltungskosten werden mittels Beleg nachgewiesen
 *
 */
@SuppressWarnings("serial")
public class Sachkostenkalkulation extends DoubleRefObject
{
    /**
     * A negative value means "not entered"; getPersonalstundenZwFaehig then uses the calculated
     * hours.
     */
    private double personalstundenZwFaehig = -1;
    private double kostenpauschale;
    private boolean einzelkalkulation = false;

    private ArrayList<VerwaltungskostenNzwFaehig> verwaltungskostenNzwFaehig;

    /**
     * The same negative-means-unset rule applies here; getVerwaltungsSachkostenEinzelZw falls back
     * to the capped calculation.
     */
    private double verwaltungsSachkostenEinzelZw = -1;
    
    /**
     * Hourly cap for the itemised eligible costs.
     */
    private double MAX_PAUSCHALE = 4.33;

    public boolean getEinzelkalkulation()
    {
        return einzelkalkulation;
    }

    public void setEinzelkalkulation(boolean einzelkalkulation)
    {
        this.einzelkalkulation = einzelkalkulation;
    }


    /**
     * The list is registered with addParentReference so its entries get this object as parent.
     */
    public Sachkostenkalkulation()
    {
        verwaltungskostenNzwFaehig = new ArrayList<VerwaltungskostenNzwFaehig>();
        addParentReference(verwaltungskostenNzwFaehig);
    }

    public Sachkostenkalkulation(Sachkostenkalkulation original)
    {
        if (null != original)
        {
            // The list is copied entry by entry through the Creator, so the copy does not share
            // entries with the original.
            setVerwaltungskostenNzwFaehig(DataContainer.clone(original.getVerwaltungskostenNzwFaehig(), 
                    new DataContainer.Creator()
            {
                public Object clone(Object original)
                {
                    return new VerwaltungskostenNzwFaehig((VerwaltungskostenNzwFaehig)original);
                }
            }));
            // The private fields are read directly rather than through the getters, so a negative
            // "unset" marker stays unset in the copy instead of being frozen to a computed value.
            setPersonalstundenZwFaehig (original.personalstundenZwFaehig);
            setKostenpauschale         (original.getKostenpauschale());
            setVerwaltungsSachkostenEinzelZw(original.verwaltungsSachkostenEinzelZw);
            setEinzelkalkulation(original.getEinzelkalkulation());
        }
        else
        {
            // A null original still yields a usable object with an empty, registered list.
            verwaltungskostenNzwFaehig = new ArrayList<VerwaltungskostenNzwFaehig>();
            addParentReference(verwaltungskostenNzwFaehig);
        }
    }

    public double getKostenpauschale ()
    {
        return kostenpauschale;
    }

    public void setKostenpauschale (double aKostenpauschale)
    {
        kostenpauschale = aKostenpauschale;
    }

    /**
     * Sums hours over the eligible personnel entries whose getE() is true.
     */
    public double getPersonalstundenZwFaehigKalkuliert()
    {
        double stundenZwFaehigKalkuliert = 0;

        // The cast assumes the parent is a Verwaltungskostenkalkulation; any other parent throws
        // ClassCastException.
        Verwaltungskostenkalkulation vwsachkk = (Verwaltungskostenkalkulation)parent();
        Personalausgabenkalkulation pausk = vwsachkk.getPersonalkalkulation();

        ArrayList<? extends PersonalausgabenProjektbezogen> perssonalAusgabenZuwFaehig = 
            pausk.getPersonalausgabenZwFaehig();

        double hoursAvgMonth = pausk.getArbeitszeitDurchschnittMonat();

        for (PersonalausgabenProjektbezogen personalausgabe : perssonalAusgabenZuwFaehig)
        {
            if (personalausgabe.getE())
            {
                // Falls wir Stellenf√∂rderung haben, muss die Formel modifiziert werden!!!
                if (personalausgabe.getStellenfoerderung())
                {
                    // Formel: zw f√§hige Stundenzahl f√ºr Stellenf√∂rderung im Jahr = 
                    // Stellenanteil (Prozent) * durchschnittliche izw. Monatsstundenzahl * 
                    // Anzahl der Stellenmonate (z.B. 35.62 Std. * 85% * 8 Monate)
                    double anteil = calculator.divide(false, personalausgabe.getStelleAnteil(), 100);
                    
                    // Example: 160 average monthly hours, a 50 percent share giving 0.5, and 12
                    // months add 960 hours.
                    stundenZwFaehigKalkuliert = calculator.sum(false, stundenZwFaehigKalkuliert,
                        calculator.multiply(false, hoursAvgMonth, anteil, personalausgabe.getStelleMonate()));
                }
                else
                {
                    // Entries without Stellenfoerderung contribute their own working time
                    // unchanged.
                    stundenZwFaehigKalkuliert = calculator.sum(false, stundenZwFaehigKalkuliert, 
                            personalausgabe.getArbeitszeit());
                }
            }
        }
        return stundenZwFaehigKalkuliert;
    }
    
    public double getPersonalstundenZwFaehig ()
    {
        double stundenZwFaehigKalkuliert = getPersonalstundenZwFaehigKalkuliert();

        // The entered hours apply only when they are non-negative and no higher than the
        // calculation. For example, with 100 calculated hours, an entry of 120 returns 100, an
        // entry of 80 returns 80, and -1 returns 100.
        if (personalstundenZwFaehig < 0 || personalstundenZwFaehig > stundenZwFaehigKalkuliert)
        {
            return stundenZwFaehigKalkuliert;
        }
        else
        {
            return personalstundenZwFaehig;
        }
    }

    public void setPersonalstundenZwFaehig (double aPersonalstundenZwFaehig)
    {
        personalstundenZwFaehig = aPersonalstundenZwFaehig;
    }

    /**
     * Total working hours minus the eligible hours that are actually used.
     */
    public double getPersonalstundenZwFaehigDiff()
    {
        Verwaltungskostenkalkulation vwsachkk = (Verwaltungskostenkalkulation)parent();
        Personalausgabenkalkulation pausk = vwsachkk.getPersonalkalkulation();

        return calculator.subtract(true, pausk.getArbeitszeitGesamt(), getPersonalstundenZwFaehig());
    }

    /**
     * Hier werden die nicht mittels Pauschalen erfassten projektbezogenen Sachkosten f√ºr 
     * Verwaltung angegeben
     */
    public ArrayList<VerwaltungskostenNzwFaehig> getVerwaltungskostenNzwFaehig ()
    {
        // The list is registered again on every access, so entries added through the returned list
        // also receive the parent link.
        addParentReference(verwaltungskostenNzwFaehig);
        return verwaltungskostenNzwFaehig;
    }

    public void setVerwaltungskostenNzwFaehig(ArrayList<VerwaltungskostenNzwFaehig> aVerwaltungskostenNzwFaehig)
    {
        verwaltungskostenNzwFaehig = aVerwaltungskostenNzwFaehig;
        addParentReference(verwaltungskostenNzwFaehig);
    }
    
    public void setVerwaltungsSachkostenEinzelZw(double aVerwaltungsSachkostenZw) 
    {
    	verwaltungsSachkostenEinzelZw = aVerwaltungsSachkostenZw;
    }

    public double getVerwaltungsSachkostenEinzelZw() 
    {
        // Example: 100 eligible hours times 4.33 gives 433. An entered 500 returns 433, and an
        // entered 300 returns 300.
        double verwaltungsSachkostenEinzelZwKalkuliert = calculator.multiply(false, getPersonalstundenZwFaehig(), MAX_PAUSCHALE);

   		if (verwaltungsSachkostenEinzelZw < 0 || verwaltungsSachkostenEinzelZw > verwaltungsSachkostenEinzelZwKalkuliert)
        {
        	return verwaltungsSachkostenEinzelZwKalkuliert;
        }
   		else
   		{
   			return verwaltungsSachkostenEinzelZw;
   		}
    }

    /**
     * Flat-rate variant: rate per hour times eligible hours, with no upper cap in this method.
     */
    public double getVerwaltungsSachkostenPauschalZw()
    {
        return calculator.multiply(true, kostenpauschale, getPersonalstundenZwFaehig());
    }

    /**
     * The einzelkalkulation flag selects which of the two eligible amounts counts. The label from
     * getLabel313 follows the same flag.
     */
    public double getVerwaltungsSachkostenZw()
    {
    	return einzelkalkulation ? getVerwaltungsSachkostenEinzelZw() : getVerwaltungsSachkostenPauschalZw();
    }

    /**
     * Returns 0 for an empty list.
     */
    public double getVerwaltungsSachkostenNZw()
    {
        double ret = 0;
        for(VerwaltungskostenNzwFaehig k : getVerwaltungskostenNzwFaehig())
        {
        	ret = calculator.sum(false, ret, k.getKosten());
        }
        
        return ret;
    }

    public double getVerwaltungsSachkostenGesamt()
    {
        // Total administrative material costs, made of the eligible share for the current mode
        // plus the itemised non-eligible costs.
        return calculator.sum(true, getVerwaltungsSachkostenZw(), getVerwaltungsSachkostenNZw());
    }

    /**
     * Adding goes through the getter, so the list is parent-registered before ESFUtil.add receives
     * it.
     */
    public int addVerwaltungskostenNzwFaehig(VerwaltungskostenNzwFaehig entry)
    {
        return ESFUtil.add(getVerwaltungskostenNzwFaehig(), entry, this);        
    }

    public void setVerwaltungskostenNzwFaehigList(ListModel x)
    {
    }
    
    /**
     * Builds the display model for the UI from the current list.
     */
    public ListModel uiGetVerwaltungskostenNzwFaehigList()
    {
        return ESFUtil.get(getVerwaltungskostenNzwFaehig(), ESFUtil.guiVerwaltungskostenNzwFaehig);
    }

    public VerwaltungskostenNzwFaehig getVerwaltungskostenNzwFaehig(int index)
    {
        return (VerwaltungskostenNzwFaehig)ESFUtil.get(getVerwaltungskostenNzwFaehig(), index);
    }

    public void removeVerwaltungskostenNzwFaehig(int index)
    {
        ESFUtil.remove(getVerwaltungskostenNzwFaehig(), index);
    }
    
    /**
     * Section heading 3.1.3, labelled as itemised or flat rate to match the mode used in
     * getVerwaltungsSachkostenZw.
     */
    public String getLabel313()
    {
    	if (einzelkalkulation)
    	{
    		return "3.1.3 Sachkosten f. Verw. (Einzelkalkulation)";
    	}
    	
    	return "3.1.3 Sachkosten f. Verw. (pauschal)";
    }
}
