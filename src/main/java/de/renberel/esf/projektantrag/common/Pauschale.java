/*
 * Models one flat-rate booking: an amount per unit times a number of units, plus receipt data, a
 * cost position and the date on which the entry became binding. The amounts reach the accounting
 * interface through returnAmount, returnField and the table row from createRowString. A
 * cancellation is built as a mirrored entry whose id, running number, unit count and receipt count
 * are negated. Static running totals are shared by all instances: resetKumulierteSummen clears
 * them and kumuliere adds one entry, so callers must reset before walking a list in order.
 */
package de.renberel.esf.projektantrag.common;

import com.obdelin.esf.projektantrag.PositionKosten;
import com.obdelin.esf.projektantrag.common.AbrechnungsEintrag;
import com.obdelin.esf.projektantrag.common.Cancelable;
import com.obdelin.esf.projektantrag.common.DataContainer;
import com.obdelin.esf.projektantrag.vnutil.AccountingItem;
import com.obdelin.esf.projektantrag.vnutil.VNUtil;

import de.renberel.esf.projektantrag.Antrag;

import java.util.ArrayList;
import java.util.Date;

public class Pauschale extends AbrechnungsEintrag {

    public static final String DUMMY_DATE_TEXT = "offen";

    /**
     * Static running totals shared by every instance; they only mean something between a
     * resetKumulierteSummen call and the kumuliere calls of one pass over a list.
     */
    private static double _kumPauschalenZuwFaehig = 0.0; // fuer die kumulierte
                                                         // Ausgabe
    private static double _kumPauschalenProjektbezogenGesamt = 0.0; // fuer die
                                                                    // kumulierte
                                                                    // Ausgabe
    private static double _kumBetragGesamt = 0.0; // fuer die kumulierte Ausgabe

    /**
     * Entry added most recently to the running totals; kumuliere compares against it so that
     * calling several getKum getters on the same entry in a row adds it only once.
     */
    private static Pauschale _latestKumPauschale = null;

    // additional parameters
    private Date belegDatum = new Date(System.currentTimeMillis());
    /**
     * This current-time default is replaced at once by the constructor, which passes null through
     * setEingetragenAm.
     */
    private Date eingetragenAm = new Date(System.currentTimeMillis());

    private int belegAnzahl = 1;
    private String leistungserbringer = "";
    private String leistungZahlungsgrund = "";

    /**
     * When non-zero this overrides the computed project total; zero means the total is derived
     * from betragEinheit and anzahlEinheit.
     */
    private double pauschalenProjektbezogenGesamt = 0.0d; // in case that the
                                                          // value has to be
                                                          // directly set
    private double pauschalenZuwFaehig = 0.0d;

    private double betragEinheit = 0.0d;
    private double anzahlEinheit = 0.0d;

    public Pauschale() {
        // The stored value comes from the inherited getSetDummyDate for null, not from the field
        // initializer; makeVerbindlich later treats null or a time within one day after
        // DataContainer.EPOCH as not yet binding.
        setEingetragenAm(null);
    }

    private String relevanzVOB = null;

    PositionKosten positionKosten;

    public void setRelevanzVOB(String rel) {
        relevanzVOB = rel;
    }

    public String getRelevanzVOB() {
        return relevanzVOB;
    }

    /**
     * A null relevance is shown as the fixed text "keine Angabe" rather than an empty cell.
     */
    public String getRelevanzprintable() {
        if (relevanzVOB == null) {
            return "keine Angabe";
        } else {
            return relevanzVOB;
        }
    }

    /**
     * get the string for the jlist
     * 
     * @see com.obdelin.esf.projektantrag.common.AbrechnungsEintrag#returnDisplayString()
     */
    @Override
    public String returnDisplayString() {
        // The list label is the payment reason cut to 18 characters by VNUtil.cutString.
        return VNUtil.cutString(getLeistungZahlungsgrund(), 18);
    }

    /**
     * unique ID fuer die JList
     * 
     * @see com.obdelin.esf.projektantrag.common.AbrechnungsEintrag#returnUniqueID()
     */
    @Override
    public int returnUniqueID() {
        return getID();
    }

    /*
     * @see com.obdelin.esf.projektantrag.common.AbrechnungsEintrag#createRowString()
     */
    @Override
    public String[] createRowString() {
        // Twelve columns in fixed order; column 11 holds the cost position's nomenclature, or an
        // empty string when no position is set.
        String[] row = new String[12];

        row[0] = Integer.toString(getLaufendeNummer()); // lfd Nr
        row[1] = getLeistungZahlungsgrund();
        row[2] = getLeistungserbringer();
        row[3] = Integer.toString(getBelegAnzahl());
        row[4] = VNUtil.formatDate(getBelegDatum());
        row[5] = getRelevanzprintable();
        row[6] = VNUtil.formatCurrency(getBetragEinheit());
        row[7] = VNUtil.formatDecimal(getAnzahlEinheit());
        Date date = getEingetragenAm();
        // A time of exactly zero marks the placeholder date, which is shown through its own
        // toString instead of being formatted as a date.
        row[8] = (0L == date.getTime()) ? date.toString() : VNUtil
                .formatDate(getEingetragenAm());
        row[9] = VNUtil
                .formatCurrency(getPauschalenProjektbezogenGesamt());
        row[10] = VNUtil.formatCurrency(getPauschalenZuwFaehig());
        if (positionKosten == null) {
            row[11] = "";
        } else {
            row[11] = positionKosten.displayNomenklatur();
        }
        return row;
    }

    /**
     * @return the value of the corresponding Finanzplan
     */
    public double getFinanzplanValueByPostenTyp() {
        // Without a cost position there is no financial plan line to look up, so 0.0 is returned.
        if (positionKosten == null) {
            return 0.0;
        }
        return getAntrag().getFplan().getZuwendungByPostenType(positionKosten);
    }

    @Override
    public Date returnRelevantDateForDisplay() {
        return getBelegDatum();
    }

    @Override
    public Date returnRelevantDateForCalculation() {
        return getBelegDatum();
    }

    @Override
    public double returnAmount(AccountingItem.AmountType type) {
        // Any amount type other than these two yields 0.0.
        if (type == AccountingItem.AmountType.PROJEKTBEZOGEN) {
            return getPauschalenProjektbezogenGesamt();
        } else if (type == AccountingItem.AmountType.ZUWENDUNGSFAEHIG) {
            return getPauschalenZuwFaehig();
        }
        return 0.0;
    }

    @Override
    public PositionKosten returnAccountType() {

        return positionKosten;
    }

    @Override
    public void makeVerbindlich(Date date) {
        // The date is only set while none is stored or the stored time lies no more than one day
        // (86400000 ms) after DataContainer.EPOCH; once a real date is stored, later calls leave
        // it unchanged.
        if (eingetragenAm == null
                || eingetragenAm.getTime() <= (DataContainer.EPOCH.getTime() + 86400000L)) {
            eingetragenAm = date;
        }
        // nicht verbindlich machen, falls das Objekt bereits einmal verbindlich
        // gemacht wurde
    }

    @Override
    public Date returnVerbindlichDate() {
        return getEingetragenAm();
    }

    /**
     * Synchronized on the class because the totals are static; it also clears the receipt counter
     * inherited from AbrechnungsEintrag.
     */
    public static synchronized void resetKumulierteSummen() {
        Pauschale._kumPauschalenProjektbezogenGesamt = 0.0;
        Pauschale._kumPauschalenZuwFaehig = 0.0;
        Pauschale._kumBetragGesamt = 0.0;
        Pauschale._latestKumPauschale = null;

        AbrechnungsEintrag._kumuliertBeleganzahl = 0;
    }

    /*
     * @see com.obdelin.esf.projektantrag.common.AbrechnungsEintrag#kumuliere()
     */
    @Override
    public void kumuliere() {
        // Repeated calls for the same entry return here, so each getKum getter can call kumuliere
        // without counting the entry twice.
        if (this == Pauschale._latestKumPauschale) {
            return;
        }
        Pauschale._latestKumPauschale = this;

        // Both totals grow through calculator.sum; a cancellation entry carries negated amounts
        // and so lowers them.
        Pauschale._kumPauschalenProjektbezogenGesamt = calculator.sum(false,
                Pauschale._kumPauschalenProjektbezogenGesamt,
                getPauschalenProjektbezogenGesamt());
        Pauschale._kumPauschalenZuwFaehig = calculator.sum(false,
                Pauschale._kumPauschalenZuwFaehig, getPauschalenZuwFaehig());

        // Receipt counts are added as stored, so a cancellation with a negative count reduces the
        // running count.
        AbrechnungsEintrag._kumuliertBeleganzahl += this.belegAnzahl;
    }

    public double getKumPauschalenProjektbezogenGesamt() {
        kumuliere();

        return Pauschale._kumPauschalenProjektbezogenGesamt;
    }

    public double getKumPauschalenZuwFaehig() {
        kumuliere();

        return Pauschale._kumPauschalenZuwFaehig;
    }

    public double getKumBetragGesamt() {
        kumuliere();

        return Pauschale._kumBetragGesamt;
    }

    /**
     * Draws a new id from the list returned by antrag.getEvn().getVN3() and sets the running
     * number to id + 1, e.g. id 4 gives number 5; the entry is not added to that list here.
     */
    public static synchronized Pauschale create(Antrag antrag) {
        Pauschale instance = new Pauschale();

        // neue ID wird erzeugt
        int newID = antrag.getEvn().getVN3().createID();
        instance.setID(newID);

        // Laufende Nummer startet bei 1
        instance.setLaufendeNummer(newID + 1);

        return instance;
    }

    public Date getBelegDatum() {
        return belegDatum;
    }

    /**
     * Setter of the property <tt>belegDatum</tt>
     * 
     * @param newBelegDatum
     *            The belegDatum to set.
     * @uml.property name="belegDatum"
     */
    public void setBelegDatum(Date newBelegDatum) {
        // A null argument is ignored and the previous receipt date kept.
        if (newBelegDatum != null)
            belegDatum = newBelegDatum;
    }

    public Date getEingetragenAm() {
        // The stored date passes through getDummyDate with the text "offen" before it is returned.
        return getDummyDate(eingetragenAm, DUMMY_DATE_TEXT);
    }

    /**
     * Setter of the property <tt>eingetragenAm</tt>
     * 
     * @param newEingetragenAm
     *            The eingetragenAm to set.
     * @uml.property name="eingetragenAm"
     */
    public void setEingetragenAm(Date newEingetragenAm) {
        this.eingetragenAm = getSetDummyDate(newEingetragenAm,
                DUMMY_DATE_TEXT);
    }

    public String getLeistungserbringer() {
        return leistungserbringer;
    }

    /**
     * Setter of the property <tt>leistungserbringer</tt>
     * 
     * @param newLeistungserbringer
     *            The leistungserbringer to set.
     * @uml.property name="leistungserbringer"
     */
    public void setLeistungserbringer(String newLeistungserbringer) {
        if (newLeistungserbringer != null)
            leistungserbringer = newLeistungserbringer;
    }

    public String getLeistungZahlungsgrund() {
        return leistungZahlungsgrund;
    }

    /**
     * Setter of the property <tt>leistungZahlungsgrund</tt>
     * 
     * @param newLeistungZahlungsgrund
     *            The leistungZahlungsgrund to set.
     * @uml.property name="leistungZahlungsgrund"
     */
    public void setLeistungZahlungsgrund(String newLeistungZahlungsgrund) {
        if (newLeistungZahlungsgrund != null)
            leistungZahlungsgrund = newLeistungZahlungsgrund;
    }

    public double getPauschalenProjektbezogenGesamt() {
        // Exact comparison with 0.0: any non-zero value, including the negated total a
        // cancellation receives, wins. Example: unit amount 12.5, count 4 and no override returns
        // the product from calculator.multiply of 12.5 and 4.
        if (0.0d != pauschalenProjektbezogenGesamt) { // manually set by a data
                                                      // import
            return pauschalenProjektbezogenGesamt;
        }

        return getPauschalenZuwFaehig();
    }

    public double getPauschalenZuwFaehig() {
        // Computed on every call from the unit amount and unit count; nothing is cached.
        return calculator.multiply(true, betragEinheit, anzahlEinheit);
    }

    public int getPostentyp() {
        // -1 stands for no cost position; setPostentyp treats -1 as a no-op, so copying a missing
        // position keeps it missing.
        if (positionKosten == null)
            return -1;
        return positionKosten.getAccountTypeNr();
    }

    public PositionKosten retrievePositionKosten() {
        return positionKosten;
    }

    /**
     * Setter of the property <tt>positionKosten</tt>
     * 
     * @param newPostentyp
     *            The positionKosten to set.
     * @uml.property name="positionKosten"
     */
    public void setPostentyp(int newPostentyp) {
        // -1 leaves the current position unchanged rather than clearing it; otherwise the first
        // enum constant with a matching account number is taken, and an unknown number throws
        // IllegalArgumentException.
        if (newPostentyp == -1)
            return;
        // abfrage
        PositionKosten[] positionen = PositionKosten.values();
        for (int i = 0; i < positionen.length; i++) {
            if (positionen[i].getAccountTypeNr() == newPostentyp) {
                positionKosten = positionen[i];
                return;
            }
        }

        throw new IllegalArgumentException("Postentyp " + newPostentyp
                + " ist keine gültige Kostenposition.");
    }

    /**
     * Getter of the property <tt>belegAnzahl</tt>
     * 
     * @return Returns the belegAnzahl.
     * @uml.property name="belegAnzahl"
     */
    public int getBelegAnzahl() {
        return belegAnzahl;
    }

    /**
     * Setter of the property <tt>belegAnzahl</tt>
     * 
     * @param belegAnzahl
     *            The belegAnzahl to set.
     * @uml.property name="belegAnzahl"
     */
    public void setBelegAnzahl(int belegAnzahl) {
        this.belegAnzahl = belegAnzahl;
    }

    /**
     * Erzeuge ein Storno fuer diese Pauschale
     * 
     * @return
     */
    @Override
    public Cancelable createStorno() {
        // isCancelled needs the application, so this only works on an entry attached to one.
        if (isCancelled()) {
            throw new IllegalArgumentException("Diese Pauschale wurde bereits storniert.");
        }

        // Unit amount stays positive while unit count is negated, so the computed product flips
        // sign; the project total is set explicitly to the negated original total. Example:
        // running number 7 yields a cancellation numbered -7 with reason "Storno 7: …".
        Pauschale storno = new Pauschale();
        storno.setBelegAnzahl(-getBelegAnzahl());
        storno.setBelegDatum(getBelegDatum());
        storno.setBetragEinheit(getBetragEinheit());
        storno.setAnzahlEinheit(-getAnzahlEinheit());
        // das Storno bekommt die negierte ID des Originals
        storno.setID(-getID());
        storno.setLaufendeNummer(-getLaufendeNummer());
        storno.setLeistungserbringer(getLeistungserbringer());
        storno.setLeistungZahlungsgrund("Storno " + getLaufendeNummer() + ": "
                + getLeistungZahlungsgrund());
        // If the original has no position, -1 is passed and the cancellation also has none.
        storno.setPostentyp(getPostentyp());
        storno.setRelevanzVOB(getRelevanzVOB());
        storno.setPauschalenProjektbezogenGesamt(-getPauschalenProjektbezogenGesamt());

        return storno;
    }

    /**
     * Wurde dieser Eintrag bereits storniert?
     * 
     * @return
     */
    @Override
    public boolean isCancelled() {
        // An entry counts as cancelled when the original list holds another entry whose running
        // number is its negation, found by a linear scan.
        PauschalenListe pauschalenliste = getAntrag().getEvn().getVN3();

        // prüfe, ob es einen passenden Eintrag mit negativer LFD nummer gibt
        ArrayList<AbrechnungsEintrag> alle = pauschalenliste.retrieveOriginalList();
        for (AbrechnungsEintrag listentry : alle) {
            if (listentry.getLaufendeNummer() == -this.getLaufendeNummer()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Liefert den Wert des angegebenen Feldes, z. B. fuer das Filtern.
     * 
     * @see com.obdelin.esf.projektantrag.common.AbrechnungsEintrag#returnField(java.lang.Enum)
     */
    @Override
    public Object returnField(Enum whichField) {
        // Primitive fields are returned boxed; an unlisted field yields null. VERBINDLICHDATUM
        // returns the raw stored date, not the value from getEingetragenAm.
        if (whichField == FIELDS.BELEGANZAHL) {
            return belegAnzahl;
        } else if (whichField == FIELDS.BELEGDATUM) {
            return belegDatum;
        } else if (whichField == FIELDS.BETRAGEINHEIT) {
            return betragEinheit;
        } else if (whichField == FIELDS.ANZAHLEINHEIT) {
            return anzahlEinheit;
        } else if (whichField == FIELDS.GESAMTAUSGABEN) {
            return getPauschalenProjektbezogenGesamt();
        } else if (whichField == FIELDS.ZWAUSGABEN) {
            return getPauschalenZuwFaehig();
        } else if (whichField == FIELDS.LFDNR) {
            return getLaufendeNummer();
        } else if (whichField == FIELDS.POSITION) {
            return positionKosten;
        } else if (whichField == FIELDS.VERBINDLICHDATUM) {
            return eingetragenAm;
        }

        return null;
    }

    /**
     * @return Returns the betragEinheit.
     */
    public double getBetragEinheit() {
        return betragEinheit;
    }

    /**
     * @param betragEinheit
     *            The betragEinheit to set.
     */
    public void setBetragEinheit(double betragEinheit) {
        this.betragEinheit = betragEinheit;
    }

    /**
     * @return Returns the anzahlEinheit.
     */
    public double getAnzahlEinheit() {
        return anzahlEinheit;
    }

    /**
     * @param anzahlEinheit
     *            The anzahlEinheit to set.
     */
    public void setAnzahlEinheit(double anzahlEinheit) {
        this.anzahlEinheit = anzahlEinheit;
    }

    public void setPauschalenProjektbezogenGesamt(double pauschalenProjektbezogenGesamt) {
        this.pauschalenProjektbezogenGesamt = pauschalenProjektbezogenGesamt;
    }

    @Override
    protected Antrag getAntrag() {
        // Narrowed to this package's Antrag so getFplan and getEvn are available to the methods
        // above.
        return (Antrag) super.getAntrag();
    }
}
