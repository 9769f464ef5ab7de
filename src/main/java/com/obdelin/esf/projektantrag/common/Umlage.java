/*
 * Models one allocation (Umlage) entry with a project cost amount, a fundable amount, a remark, a
 * cost position, an allocation date, a receipt date and a receipt count. It renders itself as a
 * nine-column table row and answers amount and field queries by type. It can produce a storno
 * entry whose ID, running number, amounts and receipt count are negated. Running totals live in
 * static fields shared by every instance: resetKumulierteSummen clears them before a pass, and
 * kumuliere adds entries in order. An entry counts as cancelled when the Antrag's list holds an
 * entry with its negated running number.
 */
package com.obdelin.esf.projektantrag.common;

import com.obdelin.esf.projektantrag.Antrag;
import com.obdelin.esf.projektantrag.PositionKosten;
import com.obdelin.esf.projektantrag.validate.logger.IDFactory;
import com.obdelin.esf.projektantrag.vnutil.AccountingItem;
import com.obdelin.esf.projektantrag.vnutil.PranoStatus;
import com.obdelin.esf.projektantrag.vnutil.VNUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

public class Umlage extends AbrechnungsEintrag {

	public final static String DUMMY_DATE_TEXT = "offen";
	/**
	 * Running totals shared by all instances; they keep growing across kumuliere calls until
	 * resetKumulierteSummen zeroes them.
	 */
	private static double _kumUmlagenZuwFaehig;
	private static double _kumUmlagenProjektbezogenGesamt;
	/**
	 * Last entry added by kumuliere; it only stops the same entry from being added twice in a row.
	 */
	private static Umlage _latestKumUmlage = null;

	private double umlageKostenProjekt;
	private double umlageZuwFaehig;
	private String bemerkungenZuwendungsempfaenger;

	private Date umlageDatum;
	private Date belegDatum;
	protected int belegAnzahl = 1;

	protected String relevanzVOB;

	public void setRelevanzVOB(String rel) {
		this.relevanzVOB = rel;
	}
	public String getRelevanzVOB() {
		// Any value not starting with "VO" is reported as absent (null), and getRelevanzprintable
		// shows it as "keine Angabe".
		if (relevanzVOB != null && relevanzVOB.startsWith("VO"))
			return this.relevanzVOB;
		return null;
	}
	public String getRelevanzprintable() {
		if (relevanzVOB != null && relevanzVOB.startsWith("VO"))
			return this.relevanzVOB;
		return "keine Angabe";
	}
	
	@Override
	public String[] createRowString() {
		String[] row = new String[9];

		row[0] = Integer.toString(getLaufendeNummer());
		row[1] = VNUtil.formatDate(getUmlageDatum());
		Date date = getBelegDatum();
		// A receipt date at time zero is printed with Date.toString instead of the VNUtil date
		// format.
		row[2] = 0 == date.getTime() ? date.toString() : VNUtil.formatDate(getBelegDatum());
		row[3] = VNUtil.formatCurrency(getUmlageKostenProjekt());
		row[4] = VNUtil.formatCurrency(getUmlageZuwFaehig());
		row[5] = getBemerkungenZuwendungsempfaenger();

		row[6] = getRelevanzprintable();

		// The position stays null until setKostenTyp finds a match, so the column is left empty.
		if (positionKosten == null)
			row[7] = "";
		else
			row[7] = positionKosten.displayNomenklatur();

		row[8] = Integer.toString(getBelegAnzahl());

		return row;
	}
	@Override
	public String returnDisplayString() {
		return VNUtil.cutString(getBemerkungenZuwendungsempfaenger(), 18);
	}
	@Override
	public int returnUniqueID() {
		int id = getID();

		// While chronological lists are shown outside combobox building, every call assigns a
		// fresh ID; otherwise a new ID is drawn only when none is set yet (-1).
		if (PranoStatus.isDisplayingChronologicalLists() && !PranoStatus.isBuildComboboxMode()) {
			id = IDFactory.createNewUniqueID(getClass());
			setID(id);
		} else if (id == -1) {
			id = IDFactory.createNewUniqueID(getClass());
			setID(id);
		}

		return id;
	}
	@Override
	public Date returnRelevantDateForDisplay() {
		return getUmlageDatum();
	}
	@Override
	public Date returnRelevantDateForCalculation() {
		return getUmlageDatum();
	}
	@Override
	public double returnAmount(AccountingItem.AmountType type) {
		// GESAMT and PROJEKTBEZOGEN both yield the project cost; any other type throws.
		if (type == AccountingItem.AmountType.GESAMT)
			return getUmlageKostenProjekt();
		else if (type == AccountingItem.AmountType.PROJEKTBEZOGEN)
			return getUmlageKostenProjekt();
		else if (type == AccountingItem.AmountType.ZUWENDUNGSFAEHIG)
			return getUmlageZuwFaehig();
		else
			throw new IllegalArgumentException("unexpected amount type");
	}
	@Override
	public PositionKosten returnAccountType() {
		return positionKosten;
	}


	/**
	 * Sets the given date as Belegdatum if none is set yet or it lies within one day after the epoch.
	 */
	@Override
	public void makeVerbindlich(Date date) {
		// 86400000 ms is one day: a receipt date at EPOCH plus 12 hours is replaced, one at EPOCH
		// plus two days is kept.
		if (belegDatum == null || belegDatum.getTime() <= DataContainer.EPOCH.getTime() + 86400000L) {
			belegDatum = date;
		}
	}
	@Override
	public Date returnVerbindlichDate() {
		return getBelegDatum();
	}

	public synchronized static void resetKumulierteSummen() {
		_kumUmlagenProjektbezogenGesamt = 0.0;
		_kumUmlagenZuwFaehig = 0.0;
		_latestKumUmlage = null;
		// The receipt count total lives in the base class and must be cleared with the other
		// totals.
		AbrechnungsEintrag._kumuliertBeleganzahl = 0;
	}
	@Override
	public void kumuliere() {
		// Calling A, A adds A once; calling A, B, A adds A twice, because only the most recent
		// entry is remembered.
		if (this != _latestKumUmlage) {
			_latestKumUmlage = this;

			_kumUmlagenProjektbezogenGesamt += this.getUmlageKostenProjekt();
			_kumUmlagenZuwFaehig += this.getUmlageZuwFaehig();
			_kumuliertBeleganzahl += this.getBelegAnzahl();
		}
	}
	public double getKumUmlagenProjektbezogenGesamt()
	{
		// kumuliere runs first so the total includes this entry; calling both getters on one entry
		// adds it only once.
		kumuliere();
		return _kumUmlagenProjektbezogenGesamt;
	}
	public double getKumUmlagenZuwFaehig()
	{
		kumuliere();
		return _kumUmlagenZuwFaehig;
	}

	/**
	 * Creates a new entry whose ID is taken from the Antrag's Umlage list.
	 */
	public synchronized static Umlage create(Antrag antrag) {
		Umlage instance = new Umlage();
		// The list supplies the ID and the running number is one higher, e.g. ID 4 gives number 5.
		int newID = antrag.getEvn().getVN2().createID();
		instance.setID(newID);
		instance.setLaufendeNummer(newID+1);
		return instance;
	}

	protected PositionKosten positionKosten;

	/**
	 * Creates an empty instance.
	 */
	public Umlage() {
		super();

		this.umlageKostenProjekt = 0.0;
		this.umlageZuwFaehig = 0.0;
		this.bemerkungenZuwendungsempfaenger = "";
		this.umlageDatum = new Date(System.currentTimeMillis());
		this.belegDatum = new Date(System.currentTimeMillis());
		this.belegAnzahl = 1;

		// The receipt date set just above is replaced with whatever getSetDummyDate yields for
		// null.
		this.setBelegDatum(null);
	}

	/**
	 * Creates a copy of the supplied instance's amounts, remark, position and dates.
	 */
	public Umlage(Umlage original) {
		super(original);
		this.umlageKostenProjekt = original.getUmlageKostenProjekt();
		this.umlageZuwFaehig = original.getUmlageZuwFaehig();
		// The position is shared, while the dates are copied into new Date objects so changes to
		// the original's dates do not reach the copy.
		this.bemerkungenZuwendungsempfaenger = new String(original
				.getBemerkungenZuwendungsempfaenger());

		this.positionKosten = original.positionKosten;
		this.belegAnzahl = original.belegAnzahl;
		this.relevanzVOB = original.relevanzVOB;

		this.umlageDatum = new Date(original.getUmlageDatum().getTime());
		// This copies what getBelegDatum returns, which passes through getDummyDate, not
		// necessarily the raw field.
		this.belegDatum = new Date(original.getBelegDatum().getTime());
	}


	public double getFinanzplanValueByKostenTyp() {
		return getAntrag().getFplan().getZuwendungByPostenType(positionKosten);
	}

	public double getUmlageKostenProjekt() {
		return this.umlageKostenProjekt;
	}

    public void setUmlageKostenProjekt(double newUmlageKostenProjekt) {
		BigDecimal myDec = BigDecimal.valueOf(newUmlageKostenProjekt);
		// ROUND_DOWN truncates toward zero, so 12.349 becomes 12.34 and -12.349 becomes -12.34;
		// negated storno amounts mirror the originals exactly.
		myDec = myDec.setScale(2, BigDecimal.ROUND_DOWN);
		this.umlageKostenProjekt = myDec.doubleValue();
	}

	public double getUmlageZuwFaehig() {
		return this.umlageZuwFaehig;
	}

    public void setUmlageZuwFaehig(double newUmlageZuwFaehig) {
		BigDecimal myDec = BigDecimal.valueOf(newUmlageZuwFaehig);
		myDec = myDec.setScale(2, BigDecimal.ROUND_DOWN);
    	this.umlageZuwFaehig = myDec.doubleValue();
	}

	public String getBemerkungenZuwendungsempfaenger() {
		return bemerkungenZuwendungsempfaenger;
	}

	public void setBemerkungenZuwendungsempfaenger(
			String newBemerkungenZuwendungsempfaenger) {
		// A null remark is ignored and the previous text stays.
		if (null != newBemerkungenZuwendungsempfaenger)
			this.bemerkungenZuwendungsempfaenger = newBemerkungenZuwendungsempfaenger;
	}

	public PositionKosten retrievePositionKosten() {
		return positionKosten;
	}

	public int getKostenTyp() {
		// -1 is the code for no position, which setKostenTyp in turn skips.
		if (positionKosten == null)
			return -1;
		return positionKosten.getAccountTypeNr();
	}

    public void setKostenTyp(int newKostenTyp) {
    	if (newKostenTyp == -1)
    		return;
    	// Linear search over all positions by account type number; an unknown number throws rather
    	// than clearing the position.
    	PositionKosten[] positionen = PositionKosten.values();
    	for (int i=0; i<positionen.length; i++)
    	{
    		if (positionen[i].getAccountTypeNr() == newKostenTyp)
    		{
    			this.positionKosten = positionen[i];
    			return;
    		}
    	}
    	throw new IllegalArgumentException("Postentyp " + newKostenTyp + " ist keine gültige Kostenposition.");
	}

	public Date getUmlageDatum() {
		return this.umlageDatum;
	}

	public void setUmlageDatum(Date newUmlageDatum) {
		// A null date is ignored and the previous date stays.
		if (null != newUmlageDatum)
			this.umlageDatum = newUmlageDatum;
	}

	public Date getBelegDatum() {
		return getDummyDate(belegDatum, DUMMY_DATE_TEXT);
	}

	public void setBelegDatum(Date newBelegDatum) {
		belegDatum = getSetDummyDate(newBelegDatum, DUMMY_DATE_TEXT);
	}

	public int getBelegAnzahl() {
		return belegAnzahl;
	}
	public void setBelegAnzahl(int value) {
		belegAnzahl = value;
	}

	/**
	 * Call this method to create a storno entry for a given Umlage.
	 * @throws IllegalArgumentException if this Umlage already contains a storno negation
	 */
	@Override
	public Cancelable createStorno() throws IllegalArgumentException {
		if (this.isCancelled())
			throw new IllegalArgumentException("Diese Umlage wurde bereits storniert.");

		// The storno uses the plain constructor, not create, so it draws no new list ID and keeps
		// the constructor's receipt date. For entry 7 it gets number -7, ID minus the original's,
		// and the remark "Storno 7: " followed by the original remark.
		Umlage storno = new Umlage();
		storno.belegAnzahl = -this.getBelegAnzahl();
		storno.setBemerkungenZuwendungsempfaenger("Storno " + this.getLaufendeNummer() + ": " + this.getBemerkungenZuwendungsempfaenger());
		storno.setID(-this.getID());
		storno.setKostenTyp(this.getKostenTyp());
		storno.setLaufendeNummer(-this.getLaufendeNummer());
		storno.setUmlageDatum(this.getUmlageDatum());
		storno.setUmlageKostenProjekt(-this.getUmlageKostenProjekt());
		storno.setUmlageZuwFaehig(-this.getUmlageZuwFaehig());
		return storno;
	}

	@Override
	public boolean isCancelled() {
		// Linear scan of the whole original list for an entry with the negated running number.
		UmlageListe umlagenliste = getAntrag().getEvn().getVN2();
		ArrayList<AbrechnungsEintrag> alle = umlagenliste.retrieveOriginalList();
		for (AbrechnungsEintrag listentry: alle) {
			if (listentry.getLaufendeNummer() == -this.getLaufendeNummer())
				return true;
		}
		return false;
	}

	@Override
	public Object returnField(Enum whichField) {
		// BELEGDATUM and VERBINDLICHDATUM return the raw field, not getBelegDatum's value.
		// BESTELLDATUM throws, and unknown fields return null.
		if (whichField == FIELDS.BELEGANZAHL)
			return belegAnzahl;
		else if (whichField == FIELDS.BELEGDATUM)
			return belegDatum;
		else if (whichField == FIELDS.BESTELLDATUM)
			throw new IllegalArgumentException("Umlagen haben kein Bestelldatum.");
		else if (whichField == FIELDS.BETRAGGESAMT)
			return umlageKostenProjekt;
		else if (whichField == FIELDS.BETRAGPROJEKT)
			return umlageKostenProjekt;
		else if (whichField == FIELDS.BETRAGZUWFAEHIG)
			return umlageZuwFaehig;
		else if (whichField == FIELDS.LFDNR)
			return getLaufendeNummer();
		else if (whichField == FIELDS.POSITION)
			return positionKosten;
		else if (whichField == FIELDS.VERBINDLICHDATUM)
			return belegDatum;
		else if (whichField == FIELDS.ZAHLDATUM)
			return umlageDatum;
		else return null;
	}

	
}
