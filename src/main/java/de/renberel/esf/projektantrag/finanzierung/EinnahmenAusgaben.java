/*
 * Pairs a base Geldmittel for income with this package's Ausgaben for expenses, both created in
 * init. setAusgaben accepts only that Ausgaben subclass, and getAusgaben casts back to it, so
 * callers reach this variant's extra totals and flat rates without casting.
 */
package de.renberel.esf.projektantrag.finanzierung;

import com.obdelin.esf.projektantrag.finanzierung.Geldmittel;

public class EinnahmenAusgaben extends com.obdelin.esf.projektantrag.finanzierung.EinnahmenAusgaben
/*
 * bundeslandspezifischer EinnahmenAusgaben-Teil mit autocast-Getters
 */
{
	@Override
	protected void init()
	{
		setEinnahmen( new Geldmittel() );
		setAusgaben( new Ausgaben() );
	}
	
	// Casted Getters
	// ===============
	@Override
	public Ausgaben getAusgaben()
	{
		return (Ausgaben)ausgaben;
	}
	
    @Override
    public <T extends com.obdelin.esf.projektantrag.finanzierung.Ausgaben> 
    void setAusgaben( final T aAusgaben )
    	{
    		if( !(aAusgaben instanceof Ausgaben) )
    		{
    			throw new IllegalArgumentException( "Falscher Ausgaben-Typ. "
    					+ "[expected=" + Ausgaben.class.getName()
    					+ ", actual="  + aAusgaben.getClass().getName() + "]" );
    		}
    		
    		super.setAusgaben( (Ausgaben )aAusgaben );
    	}
}
