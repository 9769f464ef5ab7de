/*
 * Describes one status entry: its type (EVN, ZVN or AZA), an amount, an open/closed/in-progress
 * flag, a submission date and an optional period. Static helpers turn type and flag numbers into
 * display texts. canBeMadeVerbindlich allows the step only while the flag is open.
 * setEinreichungsDatumPending swaps the date for a labelled placeholder.
 */
package com.obdelin.esf.projektantrag.endverwendungsnachweis;

import com.obdelin.esf.projektantrag.common.DataContainer;
import com.obdelin.esf.projektantrag.common.Zeitraum;

import java.util.Date;

public class StatusElement extends DataContainer {
	/**
	 * Defaults of 0 match ANTRAG_TYPE_AZA and STATUS_FLAG_OPEN. A new element therefore counts as
	 * AZA type and can be made binding until its flag changes.
	 */
	private int statusTyp               = 0;
	private double betrag               = 0.0;
	private int statusFlag              = 0;
	/**
	 * Captured when the element is created, so an element that is never given a date carries its
	 * construction time.
	 */
	private Date einreichungsDatum      = new Date(System.currentTimeMillis());
	private Zeitraum zeitraum           = null;

	// some defines to ease life ...
	public static final int ANTRAG_TYPE_EVN         = 1;
	public static final int ANTRAG_TYPE_ZVN         = 2;

    public static final int ANTRAG_TYPE_AZA         = 0;
	
	public static final int STATUS_FLAG_OPEN        = 0;
	public static final int STATUS_FLAG_CLOSED      = 1;
	public static final int STATUS_FLAG_WORKS       = 2;
	
	
	private static final String EVN_TEXT          = "Endverwendungsnachweis";
	private static final String ZVN_TEXT          = "Zwischenverwendungsnachweis";
    private static final String AZA_TEXT          = "Auszahlungsantrag (bis Version 2.3.0)";
	
	private static final String STATUS_OPEN_TEXT    = "offen";
	private static final String STATUS_CLOSED_TEXT  = "verbindlich gemacht";
	private static final String STATUS_WORKS_TEXT   = "in Arbeit";
	
    public StatusElement() {
        
    }
    
    public StatusElement(int type) {
        this.setStatusTyp(type);
    }
	
	/**
	 * The cases use literal values equal to the ANTRAG_TYPE_* constants, so both must change
	 * together. For example, 2 gives ZVN_TEXT and any unknown value gives "".
	 */
	public static synchronized String getHumanReadableType(int type) {
		switch (type) {
			case 2 : return ZVN_TEXT;
			case 1 : return EVN_TEXT;
            case 0 : return AZA_TEXT;
			default : return "";
		}
	}
	
	/**
	 * The literals match STATUS_FLAG_*: 1 is closed, 0 open, 2 in progress. Anything else yields
	 * "".
	 */
	public static synchronized String getHumanReadableStatusFlag(int status) {
		switch (status) {
			case 1 : return STATUS_CLOSED_TEXT;
			case 0 : return STATUS_OPEN_TEXT;
			case 2 : return STATUS_WORKS_TEXT;
			default : return "";
		}
	}
	
	/**
	 * Only EVN and ZVN have a short code. The AZA type 0 and unknown types both give "".
	 */
	public String getStatusTypeAsString() {
		switch (this.statusTyp) {
			case 2 : return "zvn";
			case 1 : return "evn";
			default : return "";
		}
	}
	
	/**
	 * Only STATUS_FLAG_OPEN qualifies, so an element that is closed or in progress cannot be made
	 * binding again.
	 */
	public boolean canBeMadeVerbindlich() {
		return (this.getStatusFlag() == STATUS_FLAG_OPEN);
	}
	
	/**
	 * getter for statusTyp
	 * @return int
	 */
	public int getStatusTyp() {
		return statusTyp;
	}
	
	/**
	 * getter for betrag
	 * @return double
	 */
	public double getBetrag() {
		return betrag;
	}
	
	/**
	 * getter for statusFlag
	 * @return int
	 */
	public int getStatusFlag() {
		return statusFlag;
	}
	
	/**
	 * getter for einreichungsdatum
	 * @return Date
	 */
	public Date getEinreichungsDatum() {
		return einreichungsDatum;
	}
	
	/**
	 * getter for zeitraum
	 * @return Zeitraum
	 */
	public Zeitraum getZeitraum() {
		return zeitraum;
	}
	
	/**
	 * setter for statusTyp
	 * @param statusTyp
	 */

	public void setStatusTyp(int statusTyp) {
		this.statusTyp = statusTyp;
	}
	
	/**
	 * setter for betrag
	 * @param betrag
	 */
	public void setBetrag(double betrag) {
		this.betrag = betrag;
	}
	
	/**
	 * setter for statusFlag
	 * @param statusFlag
	 */
	public void setStatusFlag(int statusFlag) {
		this.statusFlag = statusFlag;
	}
	
	/**
	 * setter for einreichungsDatum
	 * @param einreichungsDatum
	 */
	public void setEinreichungsDatum(Date einreichungsDatum) {
		// A null date keeps the previous one, initially the construction time.
		if (null != einreichungsDatum) {
		    this.einreichungsDatum = einreichungsDatum;
		}
	}

	public void setEinreichungsDatumPending() {
		// Uses the Date that getDummyDate returns for the label. If that is null,
		// setEinreichungsDatum keeps the old date.
		this.setEinreichungsDatum(getDummyDate(null,"wird vom Server gesetzt"));
	}
	
	/**
	 * setter for zeitraum
	 * @param zeitraum
	 */
	@Override
	public void setZeitraum(Zeitraum zeitraum) {
		// Null keeps the current period. Re-setting the same instance returns early, so destroy is
		// never called on the period that would otherwise be linked again straight away.
		if (null == zeitraum) {
		    return;
		}

		boolean isSame = this.zeitraum == zeitraum;
		if (isSame) {
		    return;
		}

		this.destroy(this.zeitraum);

		this.zeitraum = zeitraum;
		this.addParentReference(this.zeitraum);
	}
}
