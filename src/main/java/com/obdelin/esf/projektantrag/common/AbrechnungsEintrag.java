/*
 * The abstract base for accounting entries, holding a signed running number in which a negative
 * value marks a cancellation. It derives the binding status from a date that subclasses supply. A
 * receipt count is shared through a static field, which kumuliere writes before
 * getKumuliertBeleganzahl reads it.
 */
package com.obdelin.esf.projektantrag.common;

import com.obdelin.ui.vn.TableListString;

import java.util.Date;

public abstract class AbrechnungsEintrag extends DataContainer
   implements DataContainer.GUIItem, Cancelable, TableListString.TableListStringItem, IFilterable, Cloneable
{
   /**
    * Each constant carries the Java type of its value; POSITION uses Enum.class.
    */
   public enum FIELDS
   {
   	BETRAGGESAMT(double.class), BETRAGPROJEKT(double.class), BETRAGZUWFAEHIG(double.class), 
   	BELEGANZAHL(int.class), LFDNR(int.class), 
   	BELEGDATUM(java.util.Date.class), BESTELLDATUM(java.util.Date.class), ZAHLDATUM(java.util.Date.class), 
   	VERBINDLICHDATUM(java.util.Date.class), POSITION(Enum.class),
   	BETRAGEINHEIT(double.class), ANZAHLEINHEIT(double.class),
   	GESAMTAUSGABEN(double.class), ZWAUSGABEN(double.class);
   	
   	private Class type;
   	private FIELDS(Class type)
   	{
   		this.type = type;
   	}
   	public Class getType()
   	{
   		return type;
   	}
   }
	/**
	 * Static, so every entry shares this one value; the last kumuliere call on any entry decides
	 * it.
	 */
	protected static int _kumuliertBeleganzahl = 0;
	/**
	 * 0 means unset, because the setter refuses 0; a negative value marks a cancellation.
	 */
	private int _laufendeNummer = 0;
	
	protected AbrechnungsEintrag() {}
	/**
	 * Copies only the running number.
	 */
	protected AbrechnungsEintrag(AbrechnungsEintrag original)
	{
		this._laufendeNummer = original.getLaufendeNummer();
	}	
	public int getLaufendeNummer()
	{
		return _laufendeNummer;
	}
	public boolean isCancellation()
	{
		return getLaufendeNummer() < 0;
	}
	/**
	 * 0 throws, so an assigned number can't be reset through here; e.g. -3 is accepted and makes
	 * isCancellation true.
	 */
	public void setLaufendeNummer(int newLaufendeNummer)
	{
		if (newLaufendeNummer == 0)
			throw new RuntimeException();
		this._laufendeNummer = newLaufendeNummer;
	}
	public boolean isVerbindlich()
	{
		Date verbindlichDateItem = returnVerbindlichDate();
		// A null date, or one at or before 43200000 ms (12 hours) after the epoch, gives false.
		if (verbindlichDateItem != null
				&& verbindlichDateItem.getTime() > 43200000L)
			return true;
		return false;
	}
	public int 	getKumuliertBeleganzahl()
	{
		// Recomputes first, so the value returned comes from this entry's own kumuliere call.
		kumuliere();
		return _kumuliertBeleganzahl;
	}
   /**side effect: sets static Variable _kumuliertBeleganzahl*/
   public abstract void kumuliere();
   
   public Object clone()
   {
   	try
   	{
   		// Object.clone makes a field-by-field copy; the null in the catch is only reached if the
   		// copy is refused.
   		return super.clone();
   	}
   	catch(CloneNotSupportedException cnse)
   	{
   		return null;
   	}
   }
}
