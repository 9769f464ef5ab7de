/*
 * Holds the applicant's declarations, two yes/no flags plus a place. It also offers negated
 * getters for both flags, and a date property that is never stored.
 */
package com.obdelin.esf.projektantrag;

import java.util.Date;

public class Erklaerung extends DoubleRefObject { 

    /**
     * Being primitive, these flags are left as they are by destroy().
     */
    private boolean kofinanzierungGesichert;

    private boolean anlagenAktuell;

    /**
     * Unlike the other model classes, this field starts as null rather than an empty string.
     */
    private String ort;

    public boolean getKofinanzierungGesichert() {
        return kofinanzierungGesichert;
    }

    public void setKofinanzierungGesichert(boolean aKofinanzierungGesichert) {
        this.kofinanzierungGesichert = aKofinanzierungGesichert;
    }

    public boolean getAnlagenAktuell() {
        return anlagenAktuell;
    }

    public void setAnlagenAktuell(boolean aAnlagenAktuell) {
        this.anlagenAktuell = aAnlagenAktuell;
    }

    public String getOrt() {
        return ort;
    }

    public void setOrt(String aOrt) {
        this.ort = aOrt;
    }

	// Das Datum wird nicht gespeichert
	public void setDatum(Date datum) {
	}

	/**
	 * Always null, because setDatum discards its argument.
	 */
	public Date getDatum() {
		return null;
	}

	/**
	 * The negated views, such as true when kofinanzierungGesichert is false, let callers test the
	 * "no" case without inverting the flag themselves.
	 */
	public boolean getNotKofinanzierungGesichert() {
		return !getKofinanzierungGesichert();
	}

	public boolean getNotAnlagenAktuell() {
		return !getAnlagenAktuell();
	}

 
}
