/*
 * Personnel expenses with four local cost fields (single and flat costs, single and flat travel).
 * Setters store raw values and getters round on each read, and the inherited single travel-cost
 * property is made inert.
 */
package de.renberel.esf.projektantrag.finanzierung;

public class Personalausgaben extends com.obdelin.esf.projektantrag.finanzierung.Personalausgaben
{
	private double kostenEinzel;
	private double kostenPauschal;
	private double reisekostenEinzel;
	private double reisekostenPauschal;

	public Personalausgaben()
	{
		super();
	}

	public Personalausgaben(Personalausgaben original)
	{
		super();
		// A null original leaves all four fields at their default 0.0, the same as the no-argument
		// constructor.
		if (null != original)
		{
			setKostenEinzel(original.getKostenEinzel());
			setKostenPauschal(original.getKostenPauschal());
			setReisekostenEinzel(original.getReisekostenEinzel());
			setReisekostenPauschal(original.getReisekostenPauschal());
		}
	}

	public double getKostenEinzel()
	{
		// Only the returned value is rounded; the stored value stays raw, so repeated reads never
		// compound rounding.
		return calculator.round(kostenEinzel);
	}

	public void setKostenEinzel(double aKostenEinzel)
	{
		kostenEinzel = aKostenEinzel;
	}

	public double getKostenPauschal()
	{
		return calculator.round(kostenPauschal);
	}

	public void setKostenPauschal(double aKostenPauschal)
	{
		kostenPauschal = aKostenPauschal;
	}

	public double getReisekostenEinzel()
	{
		return calculator.round(reisekostenEinzel);
	}

	public void setReisekostenEinzel(double aReisekostenEinzel)
	{
		reisekostenEinzel = aReisekostenEinzel;
	}

	public double getReisekostenPauschal()
	{
		return calculator.round(reisekostenPauschal);
	}

	public void setReisekostenPauschal(double aReisekostenPauschal)
	{
		reisekostenPauschal = aReisekostenPauschal;
	}

	/**
	 * @deprecated es wird nicht mehr geführt!
	 */
	@Deprecated
	@Override
	public double getReisekosten()
	{
		// Always reports 0, so totals that still read the old travel property get nothing from it.
		return 0;
	}

	/**
	 * @deprecated es wird nicht mehr geführt!
	 */
	@Deprecated
	@Override
	public void setReisekosten(double aReisekosten)
	{
		super.setBezuege(0);
	}

	@Override
	public double getAll()
	{
		// Adds the two cost fields unrounded and the two travel fields through their rounding
		// getters; the sum itself is not rounded.
		double ret = calculator.sum(false, kostenEinzel, kostenPauschal, getReisekostenEinzel(), getReisekostenPauschal());
		return  ret;

	}
	
	
	public double getAnlageGesamtKostenRestkostenpauschale()
	{
		// Leaves out both travel fields and rounds once after summing. Finanzierungsplan uses this
		// as the personnel annex figure in sweeping mode.
		return calculator.round(calculator.sum(false, kostenEinzel, kostenPauschal));
	}		// getAnlageGesamtKostenRestkostenpauschale
	
}
