/*
 * Extends the base PDF generation container with an export date and the project application
 * version, each stored as given and null until its setter is called.
 */
package com.obdelin.esf.projektantrag.xmlMapping;

import java.util.Date;

public class PdfGenerationContainer extends com.obdelin.xmlMapping.PdfGenerationContainer
{

	public Date getDatumExport()
	{
		return datumExport;
	}

	public void setDatumExport(Date datumExport)
	{
		this.datumExport = datumExport;
	}

	public String getPranoVersion()
	{
		return pranoVersion;
	}

	public void setPranoVersion(String pranoVersion)
	{
		this.pranoVersion = pranoVersion;
	}

	private Date datumExport = null;
	// Version des Projektantrags
	private String pranoVersion = null;

}
