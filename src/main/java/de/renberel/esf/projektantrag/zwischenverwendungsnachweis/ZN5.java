/*
 * Extends ZN5 with a total that adds the Vorgabe totals at indices 0, 1, 6 and 13.
 */
package de.renberel.esf.projektantrag.zwischenverwendungsnachweis;

public class ZN5 extends com.obdelin.esf.projektantrag.zwischenverwendungsnachweis.ZN5
{
	public ZN5()
	{
		super();
	}
	
	public double getSummeVorgabeGesamt()
	{
		return getVorgabeGesamt_0() + getVorgabeGesamt_1() + getVorgabeGesamt_6() + getVorgabeGesamt_13();
	}
	
	
}
