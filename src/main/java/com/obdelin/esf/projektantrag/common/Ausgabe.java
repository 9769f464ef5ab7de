/*
 * Models one expense entry of an application: document, payment and order dates, payee, reason,
 * three amounts (total, project-related, eligible), a document count and a cost position.
 * createRowString turns the entry into a 13-column table row, while returnAmount and
 * returnAccountType let generic accounting code read it. kumuliere adds the entry's amounts to
 * static running totals shared by every instance, so resetKumulierteSummen must run before each
 * new pass over a list. createStorno builds a negated counter-entry whose running number is the
 * negative of the original, and isCancelled finds such an entry by scanning the owning
 * application's expense list.
 */
package com.obdelin.esf.projektantrag.common;

import com.obdelin.esf.projektantrag.Antrag;
import com.obdelin.esf.projektantrag.PositionKosten;
import com.obdelin.esf.projektantrag.vnutil.AccountingItem;
import com.obdelin.esf.projektantrag.vnutil.VNUtil;

import java.util.ArrayList;
import java.util.Date;

public class Ausgabe extends AbrechnungsEintrag {
	public static final String DUMMY_DATE_TEXT = "offen";
	
	/**
	 * The document and payment dates default to the moment the object is built; their setters
	 * ignore null, so these dates are never null.
	 */
	private Date belegDatum = new Date(System.currentTimeMillis());
	private Date zahlungsDatum = new Date(System.currentTimeMillis());
	private Date eingetragenAm = new Date(System.currentTimeMillis());

	private int belegAnzahl = 1;
	private String leistungserbringer = "";
	private String leistungZahlungsgrund = "";
	private double betragGesamt = 0.0;

	private double ausgabenProjektbezogenGesamt = 0.0;

	private double ausgabenZuwFaehig = 0.0;

	/**
	 * Passes null through getSetDummyDate with the placeholder text, so the "verbindlich" date
	 * starts as whatever that helper yields for null rather than the current time.
	 */
	public Ausgabe() {
		this.setEingetragenAm(null);
	}
	
	protected String relevanzVOB = null;
	public void setRelevanzVOB( String rel ) {
		relevanzVOB = rel;
	}
	
	/**
	 * Returns the stored relevance only if it starts with "VO"; any other value, including an
	 * empty string, is reported as null.
	 */
	public String getRelevanzVOB() {
		if( relevanzVOB != null && relevanzVOB.startsWith("VO") )
			return relevanzVOB;
		return null;
	}

	/**
	 * Same test as getRelevanzVOB, but falls back to the display text "keine Angabe" instead of
	 * null.
	 */
	public String getRelevanzprintable() {
		if( relevanzVOB != null && relevanzVOB.startsWith("VO") )
			return relevanzVOB;
		return "keine Angabe";
	}

	public String returnDisplayString() {
		// Short label for lists: the payment reason cut by VNUtil.cutString with a limit of 18.
		return VNUtil.cutString(this.getLeistungZahlungsgrund(), 18);
	}

	public int returnUniqueID() {
		return this.getID();
	}

	public String[] createRowString() {
		String[] row = new String[13];
		// laufende Nr
		row[0] = Integer.toString(this.getLaufendeNummer());
		// hier als Bestelldatum anzeigen
		row[1] = VNUtil.formatDate(this.getBestellDatum());
		// An unset order date can come back from formatDate as null or as the text "null"; both
		// become an empty cell.
		if(row[1]== null || row[1].equals("null"))
			row[1] = "";
		
		// Leistungserbringer
		row[2] = this.getLeistungserbringer();
		row[3] = this.getLeistungZahlungsgrund();
		// RelevanzVOB
		row[4] = this.getRelevanzprintable();
		// Betrag gesamt
		row[5] = VNUtil.formatCurrency(this.getBetragGesamt());
		// Belegdatum
		row[6] = VNUtil.formatDate(this.getBelegDatum());
		// Zahlungsdatum
		row[7] = VNUtil.formatDate(this.getZahlungsDatum());
		// verbindlich seit (bei Zeitwert 0 den Platzhaltertext anzeigen)
		Date date = this.getEingetragenAm();
		row[8] = 0 == date.getTime() ? date.toString() : VNUtil
				.formatDate(this.getEingetragenAm());
		row[9] = VNUtil.formatCurrency(this.getAusgabenProjektbezogenGesamt());
		row[10] = VNUtil.formatCurrency(this.getAusgabenZuwFaehig());
		// An entry with no cost position gets an empty cell in column 11.
		if (positionKosten == null)
			row[11] = "";
		else
			row[11] = positionKosten.displayNomenklatur();
			
		row[12] = Integer.toString(this.getBelegAnzahl());
		return row;
	}

	/**
	 * Needs an attached application; looks up the financial plan's grant figure for this entry's
	 * cost position.
	 */
	public double getFinanzplanValueByPostenTyp() {
		return this.getAntrag().getFplan()
				.getZuwendungByPostenType(this.positionKosten);
	}

	public Date returnRelevantDateForDisplay() {
		return this.getZahlungsDatum();
	}

	/**
	 * Calculations use the payment date, the same date shown for display.
	 */
	public Date returnRelevantDateForCalculation() {
		return this.getZahlungsDatum();
	}

	/**
	 * Any type other than the three handled ones yields 0.0.
	 */
	public double returnAmount(AccountingItem.AmountType type) {
		if (type == AccountingItem.AmountType.GESAMT) {
			return this.getBetragGesamt();
		} else if (type == AccountingItem.AmountType.PROJEKTBEZOGEN) {
			return this.getAusgabenProjektbezogenGesamt();
		} else if (type == AccountingItem.AmountType.ZUWENDUNGSFAEHIG) {
			return this.getAusgabenZuwFaehig();
		}
		return 0.0;
	}

	public PositionKosten returnAccountType() {
		return this.positionKosten;
	}

	public void makeVerbindlich(Date date) {
		// Overwrites only a missing date or one no more than one day (86,400,000 ms) after EPOCH,
		// so a date already set later than that is kept.
		if (this.eingetragenAm == null || this.eingetragenAm.getTime() <= DataContainer.EPOCH.getTime() + 24*3600*1000)
			this.eingetragenAm = date;
	}

	public Date returnVerbindlichDate() {
		return getEingetragenAm();
	}

	/**
	 * Running totals are static, so all Ausgabe instances share one set of sums.
	 */
	private static double _kumAusgabenProjektbezogenGesamt = 0.0;

	/**
	 * Also clears the last-accumulated marker, so the first entry of the next pass is counted even
	 * if it was the last one before.
	 */
	public static synchronized void resetKumulierteSummen() {
		_kumAusgabenProjektbezogenGesamt = 0.0;
		_kumAusgabenZuwFaehig = 0.0;
		_kumBetragGesamt = 0;
		_latestKumAusgabe = null;
		AbrechnungsEintrag._kumuliertBeleganzahl = 0;
	}

	private static Ausgabe _latestKumAusgabe = null;

	/**
	 * The three getKum getters each call this, so the guard makes one entry add its amounts only
	 * once per row. Only the directly preceding entry is recognised: entries must be visited once,
	 * in order, after a reset. Example: A with total 10 then B with 5 gives running totals 10 and
	 * then 15.
	 */
	public void kumuliere() {
		if (this == _latestKumAusgabe)
			return;

		_latestKumAusgabe = this;

		_kumAusgabenProjektbezogenGesamt = calculator.sum(false, _kumAusgabenProjektbezogenGesamt,
				this.ausgabenProjektbezogenGesamt);
		_kumAusgabenZuwFaehig = calculator.sum(false, _kumAusgabenZuwFaehig, this.ausgabenZuwFaehig);
		_kumBetragGesamt = calculator.sum(false, _kumBetragGesamt, this.betragGesamt);
		// The document count total lives in the base class and is shared the same way.
		AbrechnungsEintrag._kumuliertBeleganzahl += this.belegAnzahl;
	}

	public double getKumAusgabenProjektbezogenGesamt() {
		this.kumuliere();
		return _kumAusgabenProjektbezogenGesamt;
	}

	private static double _kumAusgabenZuwFaehig = 0.0;

	public double getKumAusgabenZuwFaehig() {
		this.kumuliere();
		return _kumAusgabenZuwFaehig;
	}

	private static double _kumBetragGesamt = 0;

	public double getKumBetragGesamt() {
		this.kumuliere();
		return _kumBetragGesamt;
	}

	/**
	 * Draws a new ID from the application's expense list; the running number is ID + 1, so ID 4
	 * becomes number 5.
	 */
	public static synchronized Ausgabe create(Antrag antrag) {
		Ausgabe instance = new Ausgabe();
		int newID = antrag.getEvn().getVN1().createID();
		instance.setID(newID);
		instance.setLaufendeNummer(newID + 1);
		return instance;
	}

	public Date getBestellDatum() {
		return bestellDatum;
	}

	public void setBestellDatum(Date bestellDatum) {
		this.bestellDatum = bestellDatum;
	}

	protected Date bestellDatum;

	public Date getBelegDatum() {
		return this.belegDatum;
	}

	/**
	 * A null date is ignored and the previous value stays.
	 */
	public void setBelegDatum(Date newBelegDatum) {
		if (newBelegDatum != null) {
			this.belegDatum = newBelegDatum;
		}
	}

	public Date getZahlungsDatum() {
		return this.zahlungsDatum;
	}

	public void setZahlungsDatum(Date newZahlungsDatum) {
		if (newZahlungsDatum != null) {
			this.zahlungsDatum = newZahlungsDatum;
		}
	}

	/**
	 * Read through getDummyDate with the placeholder text; returnField gives the raw field
	 * instead.
	 */
	public Date getEingetragenAm() {
		return (Date) getDummyDate(this.eingetragenAm,
				DUMMY_DATE_TEXT);
	}

	public void setEingetragenAm(Date newEingetragenAm) {
		this.eingetragenAm = (Date) getSetDummyDate(newEingetragenAm,
				DUMMY_DATE_TEXT);
	}

	public String getLeistungserbringer() {
		return this.leistungserbringer;
	}

	/**
	 * A null text is ignored, so the field is never null.
	 */
	public void setLeistungserbringer(String newLeistungserbringer) {
		if (newLeistungserbringer != null) {
			this.leistungserbringer = newLeistungserbringer;
		}
	}

	public String getLeistungZahlungsgrund() {
		return this.leistungZahlungsgrund;
	}

	public void setLeistungZahlungsgrund(String newLeistungZahlungsgrund) {
		if (newLeistungZahlungsgrund != null) {
			this.leistungZahlungsgrund = newLeistungZahlungsgrund;
		}
	}

	public double getBetragGesamt() {
		return this.betragGesamt;
	}

	public void setBetragGesamt(double newBetragGesamt) {
		this.betragGesamt = newBetragGesamt;
	}

	public double getAusgabenProjektbezogenGesamt() {
		return this.ausgabenProjektbezogenGesamt;
	}

	public void setAusgabenProjektbezogenGesamt(
			double newAusgabenProjektbezogenGesamt) {
		this.ausgabenProjektbezogenGesamt = newAusgabenProjektbezogenGesamt;
	}

	public double getAusgabenZuwFaehig() {
		return this.ausgabenZuwFaehig;
	}

	public void setAusgabenZuwFaehig(double newAusgabenZuwFaehig) {
		this.ausgabenZuwFaehig = newAusgabenZuwFaehig;
	}

	/**
	 * -1 means no cost position; setPostentyp treats -1 as "leave unchanged", so the value
	 * round-trips.
	 */
	public int getPostentyp() {
		if (positionKosten == null)
			return -1;
		return positionKosten.getAccountTypeNr();
	}

	public PositionKosten retrievePositionKosten() {
		return positionKosten;
	}

	protected PositionKosten positionKosten;

	/**
	 * Linear search of all PositionKosten constants for a matching account type number; an unknown
	 * number throws IllegalArgumentException and keeps the old position.
	 */
	public void setPostentyp(int newPostentyp) {
		if (newPostentyp == -1)
			return;
		PositionKosten[] positionen = PositionKosten.values();
		for (int i = 0; i < positionen.length; i++)
			if (positionen[i].getAccountTypeNr() == newPostentyp) {
				positionKosten = positionen[i];
				return;
			}
		throw new IllegalArgumentException("Postentyp " + newPostentyp
				+ " ist keine g\u00fcltige Kostenposition.");
	}

	public int getBelegAnzahl() {
		return belegAnzahl;
	}

	public void setBelegAnzahl(int belegAnzahl) {
		this.belegAnzahl = belegAnzahl;
	}

	@Override
	public Cancelable createStorno() {
		if (this.isCancelled()) {
			throw new IllegalArgumentException(
					"Diese Ausgabe wurde bereits storniert.");
		}
		
		Ausgabe storno = new Ausgabe();

		storno.setAusgabenProjektbezogenGesamt(this
				.getAusgabenProjektbezogenGesamt() * -1.0);
		storno.setAusgabenZuwFaehig(this.getAusgabenZuwFaehig() * -1.0);
		storno.setBelegAnzahl(this.getBelegAnzahl() * -1);
		storno.setBelegDatum(this.getBelegDatum());
		storno.setBestellDatum(this.bestellDatum);
		storno.setBetragGesamt(this.getBetragGesamt() * -1.0);
		storno.setID(this.getID() * -1);
		storno.setLaufendeNummer(this.getLaufendeNummer() * -1);
		storno.setLeistungserbringer(this.getLeistungserbringer());
		storno.setLeistungZahlungsgrund("Storno " + this.getLaufendeNummer()
				+ ": " + this.getLeistungZahlungsgrund());
		storno.setPostentyp(this.getPostentyp());
		storno.setZahlungsDatum(this.getZahlungsDatum());
		return storno;
	}

	@Override
	public boolean isCancelled() {
		AusgabenListe ausgabenliste = this.getAntrag().getEvn().getVN1();

		ArrayList<AbrechnungsEintrag> alle = ausgabenliste.retrieveOriginalList();

		for (AbrechnungsEintrag listentry : alle) {
			if (listentry.getLaufendeNummer() == -this.getLaufendeNummer()) {
				return true;
			}
		}

		return false;
	}

	@Override
	public Object returnField(Enum whichField) {
		if( whichField == FIELDS.BELEGANZAHL)
			return belegAnzahl;
		if( whichField == FIELDS.BELEGDATUM)  
			return belegDatum;
		if( whichField == FIELDS.BESTELLDATUM) 
			return bestellDatum;
		if( whichField == FIELDS.BETRAGGESAMT)  
			return betragGesamt;
		if( whichField == FIELDS.BETRAGPROJEKT)
			return ausgabenProjektbezogenGesamt;
		if( whichField == FIELDS.BETRAGZUWFAEHIG)
			return ausgabenZuwFaehig;
		if( whichField == FIELDS.LFDNR)
			return this.getLaufendeNummer();
		if( whichField == FIELDS.POSITION)
			return positionKosten;
		if( whichField == FIELDS.VERBINDLICHDATUM)
			return eingetragenAm;
		if( whichField == FIELDS.ZAHLDATUM)
			return zahlungsDatum;	
		return null;
	}
}
