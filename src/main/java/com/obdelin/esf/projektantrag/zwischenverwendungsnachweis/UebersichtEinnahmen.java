/*
 * Holds one income row: a position text and two amounts with plain getters and setters, plus a
 * deprecated remarks property.
 */
package com.obdelin.esf.projektantrag.zwischenverwendungsnachweis;

import com.obdelin.esf.projektantrag.common.DataContainer;

public class UebersichtEinnahmen extends DataContainer
{
	public String getPosition()
	{
		return position;
	}

	public double getEinnahmenProjektbezogen()
	{
		return einnahmenProjektbezogen;
	}

	public double getEinnahmenZuwFaehig()
	{
		return einnahmenZuwFaehig;
	}

	@Deprecated
	public String getBemerkungen()
	{
		return bemerkungen;
	}

	public void setPosition(String newPosition)
	{
		// A null argument is ignored, so position stays non-null; it starts as the empty string.
		if(newPosition != null)
		{
			position = newPosition;
		}
	}

	public void setEinnahmenProjektbezogen(double newEinnahmenProjektbezogen)
	{
		einnahmenProjektbezogen = newEinnahmenProjektbezogen;
	}

	public void setEinnahmenZuwFaehig(double newEinnahmenZuwFaehig)
	{
		einnahmenZuwFaehig = newEinnahmenZuwFaehig;
	}

	@Deprecated
	public void setBemerkungen(String newBemerkungen)
	{
	}

	// attributes
	private String position = "";
	private double einnahmenProjektbezogen = 0.0;
	private double einnahmenZuwFaehig = 0.0;
	/**
	 * The field is final and null, so getBemerkungen always returns null whatever setBemerkungen
	 * receives.
	 */
	private final String bemerkungen = null;
}
