/*
 * Holds one calendar day of a month grid: a text entry and an hour count that the month sums up,
 * plus a date checked at construction. Days that do not exist in the month keep a null date, so
 * checkValid must be true before the eval methods, getDate or getWeekDay are called.
 */
package com.obdelin.esf.projektantrag.kalkulationshilfen;

import com.obdelin.esf.projektantrag.DoubleRefObject;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class ItemTag extends DoubleRefObject {
	private static final java.lang.String[] weekdays = {"So", "Mo", "Di", "Mi", "Do", "Fr", "Sa"};
	GregorianCalendar date = null;

	java.lang.String wertT = "";
	int wertH = 0;


	public ItemTag() {
		// default constructor
	}

	/**
	 * Months are 1-based here but 0-based in Calendar; for example, 2023, 2, 31 rolls over to 3
	 * March, the month check fails and date becomes null.
	 */
	public ItemTag(int jahr, int mon, int tag) {
		this();

		date = new GregorianCalendar(jahr, mon -1, tag);

		// invalid dates (e.g. 31.02.) are rolled over by the calendar and marked as null
		if(date.get(Calendar.DATE) != tag ||
				date.get(Calendar.MONTH) != mon -1 ||
			date.get(Calendar.YEAR) != jahr) {
			date = null;
		}
	}

	public boolean checkValid() {
		return ((date != null));
	}

	/**
	 * DAY_OF_WEEK runs from Sunday=1 to Saturday=7; minus one with 0 moved to 7 gives Monday=1
	 * through Sunday=7.
	 */
	public int evalWochentag() {
		int wochentag = date.get(Calendar.DAY_OF_WEEK) - 1;

		if(wochentag == 0) 	{
			// Sonntag sollte 7 sein
			wochentag = 7;
		}

		return wochentag;
	}

	public int evalMonat() {
		// returns from JAN=0 to DEC=11
		return date.get(Calendar.MONTH);
	}

	public int evalTag() {
		return date.get(Calendar.DATE);
	}

	public int evalKW() {
		return date.get(Calendar.WEEK_OF_YEAR);
	}
	
	public Date getDate() {
		return date.getTime();
	}

	/**
	 * Any date set here is non-null, so checkValid then returns true.
	 */
	public void setDate(Date newdate) {
		date = new GregorianCalendar();
		date.setTime(newdate);
	}

	/**
	 * @return int
	 */
	public int getWertH() {
		return wertH;
	}

	/**
	 * @param w stunden
	 */
	public void setWertH(int w) {
		wertH = w;
	}

	/**
	 * @return java.lang.String
	 */
	public java.lang.String getWertT() {
		return wertT;
	}

	/**
	 * @param w text
	 */
	public void setWertT(java.lang.String w) {
		wertT = w;
	}

	public java.lang.String getWeekDay() {
		// Sunday=1 minus one selects index 0, "So".
		return weekdays[date.get(Calendar.DAY_OF_WEEK)-1];
	}
}
