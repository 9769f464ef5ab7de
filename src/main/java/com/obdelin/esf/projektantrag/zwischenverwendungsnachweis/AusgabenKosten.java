/*
 * Holds one cost row: a position text and five amounts with plain getters and setters. It inherits
 * its ID from DataContainer, which VNUtil.getDataContainerWithMaxIDOrNull compares when picking
 * the row with the largest ID.
 */
package com.obdelin.esf.projektantrag.zwischenverwendungsnachweis;

import com.obdelin.esf.projektantrag.common.DataContainer;

public class AusgabenKosten extends DataContainer
{
	public String getPosition()
	{
		return position;
	}

	public double getAusgabenProjektGesamt()
	{
		return ausgabenProjektGesamt;
	}

	public double getAusgabenProjektZuwFaehig()
	{
		return ausgabenProjektZuwFaehig;
	}

	public double getStichtagGeplanteKostenZuwFaehig()
	{
		return stichtagGeplanteKostenZuwFaehig;
	}

	public double getGeplanteZuwFaehigeKostenGesamtzeitraum()
	{
		return geplanteZuwFaehigeKostenGesamtzeitraum;
	}

	public double getPlanAusschoepfungGesamtzeitraum()
	{
		return planAusschoepfungGesamtzeitraum;
	}

	public void setPosition(String newPosition)
	{
		// A null argument is ignored, so position keeps its last value and is never null; it
		// starts as the empty string.
		if(newPosition != null)
		{
			position = newPosition;
		}
	}

	/**
	 * The amount setters store any double unchanged, including negative values and NaN; every
	 * amount starts at 0.0.
	 */
	public void setAusgabenProjektGesamt(double newAusgabenProjektGesamt)
	{
		ausgabenProjektGesamt = newAusgabenProjektGesamt;
	}

	public void setAusgabenProjektZuwFaehig(double newAusgabenProjektZuwFaehig)
	{
		ausgabenProjektZuwFaehig = newAusgabenProjektZuwFaehig;
	}

	public void setStichtagGeplanteKostenZuwFaehig(double newStichtagGeplanteKostenZuwFaehig)
	{
		stichtagGeplanteKostenZuwFaehig = newStichtagGeplanteKostenZuwFaehig;
	}

	public void setGeplanteZuwFaehigeKostenGesamtzeitraum(double newGeplanteZuwFaehigeKostenGesamtzeitraum)
	{
		geplanteZuwFaehigeKostenGesamtzeitraum = newGeplanteZuwFaehigeKostenGesamtzeitraum;
	}

	public void setPlanAusschoepfungGesamtzeitraum(double newPlanAusschoepfungGesamtzeitraum)
	{
		planAusschoepfungGesamtzeitraum = newPlanAusschoepfungGesamtzeitraum;
	}

	// attributes
	private String position = "";
	private double ausgabenProjektGesamt = 0.0;
	private double ausgabenProjektZuwFaehig = 0.0;
	private double stichtagGeplanteKostenZuwFaehig = 0.0;
	private double geplanteZuwFaehigeKostenGesamtzeitraum = 0.0;
	private double planAusschoepfungGesamtzeitraum = 0.0;
}
