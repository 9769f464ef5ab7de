/*
 * Holds one commitment entry, made of a timestamp and a type string, and gives display forms of
 * both.
 */
package com.obdelin.esf.projektantrag.kalkulationshilfen;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Commit {
	private Date datum;
	private String type;
	
	/**
	 * Shared by all instances; it formats day.month.year with a 24-hour time to the second.
	 */
	private static final SimpleDateFormat myDateFormat = new SimpleDateFormat( "dd.MM.yyyy HH:mm:ss");
	
	public Commit()  {
	}
	
	public Commit(Date datum, String type) {
		this.datum = datum;
		this.type = type;
	}
	
	public Date getDatum() {
		return datum;
	}
	public String getDatumFormatted() {
		// datum must be set, because the default constructor leaves it null.
		return myDateFormat.format(datum);
	}
	public void setDatum(Date datum) {
		this.datum = datum;
	}
	public String getType() {
		return type;
	}
	public String getTypeFormatted() {
		// type must be set; the result is upper case in the default locale.
		return type.toUpperCase();
	}
	public void setType(String type) {
		this.type = type;
	}
}
