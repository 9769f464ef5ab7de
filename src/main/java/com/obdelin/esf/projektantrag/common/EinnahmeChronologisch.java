/*
 * Models one income entry of a chronological accounting list: payment date, payer, payment reason,
 * notes, a total plus a project-related and an eligible amount, and an optional income position
 * found by account type number. Running totals live in static fields shared by every instance: a
 * pass calls resetKumulierteSummen, then the getKum getters row by row, each of which adds its row
 * through kumuliere. Cancelling works in pairs: createStorno builds a negated counter-entry, and
 * isCancelled looks for the negated running number in the VN4 original list.
 */
package com.obdelin.esf.projektantrag.common;

import com.obdelin.esf.projektantrag.Antrag;
import com.obdelin.esf.projektantrag.PositionEinnahme;
import com.obdelin.esf.projektantrag.validate.logger.IDFactory;
import com.obdelin.esf.projektantrag.vnutil.AccountingItem;
import com.obdelin.esf.projektantrag.vnutil.PranoStatus;
import com.obdelin.esf.projektantrag.vnutil.VNUtil;

import java.util.ArrayList;
import java.util.Date;

public class EinnahmeChronologisch extends AbrechnungsEintrag {

    private Date datumEinzahlung;
    private String einzahler;
    private double betragGesamt;
    private String bemerkungen;
    private double ausgabeProjektbezogenGesamt;
    private double ausgabeProjektbezogenZuwFaehig;
    private String zahlungsgrund;

    private PositionEinnahme position;

    /**
     * Running sums shared by all instances, not kept per entry; they grow with each kumuliere
     * call, and only resetKumulierteSummen sets them back to zero.
     */
    private static double _kumEinnahmenZuwFaehig;
    private static double _kumEinnahmenProjektbezogenGesamt;
    private static double _kumBetragGesamt;

    public EinnahmeChronologisch() {
        super();

        datumEinzahlung = new Date();
        einzahler = "";
        betragGesamt = 0;
        bemerkungen = "";
        ausgabeProjektbezogenGesamt = 0;
        ausgabeProjektbezogenZuwFaehig = 0;
        zahlungsgrund = "";
    }

    public Date getDatumEinzahlung() {
        return datumEinzahlung;
    }

    public String getEinzahler() {
        return einzahler;
    }

    public double getBetragGesamt() {
        return betragGesamt;
    }

    public String getBemerkungen() {
        return bemerkungen;
    }

    public double getAusgabeProjektbezogenGesamt() {
        return ausgabeProjektbezogenGesamt;
    }

    public double getAusgabeProjektbezogenZuwFaehig() {
        return ausgabeProjektbezogenZuwFaehig;
    }

    public int getPostentyp() {
        // Without a position this yields -1, the value setPostentyp treats as no change, so the
        // value survives the copy in createStorno.
        if (position == null) {
            return -1;
        }
        return position.getAccountTypeNr();
    }

    public String getZahlungsgrund() {
        return zahlungsgrund;
    }

    public void setDatumEinzahlung(final Date newDatumEinzahlung) {
        if (newDatumEinzahlung != null) {
            datumEinzahlung = newDatumEinzahlung;
        }
    }

    public void setEinzahler(final String newEinzahler) {
        einzahler = newEinzahler;
    }

    public void setBetragGesamt(final double newBetragGesamt) {
        betragGesamt = newBetragGesamt;
    }

    public void setBemerkungen(final String newBemerkungen) {
        bemerkungen = newBemerkungen;
    }

    public void setAusgabeProjektbezogenGesamt(final double newAusgabeProjektbezogenGesamt) {
        ausgabeProjektbezogenGesamt = newAusgabeProjektbezogenGesamt;
    }

    public void setAusgabeProjektbezogenZuwFaehig(final double newAusgabeProjektbezogenZuwFaehig) {
        ausgabeProjektbezogenZuwFaehig = newAusgabeProjektbezogenZuwFaehig;
    }

    /**
     * Finds the PositionEinnahme by a linear search over all values, and the first match wins; -1
     * returns early and leaves any earlier position in place, while any other unknown number
     * throws IllegalArgumentException.
     */
    public void setPostentyp(final int newPostentyp) {
        // -1 steht fuer keine Position

        if (newPostentyp == -1) {
            return;
        }

        // schauen, welche position denn diese Nummer hatte
        final PositionEinnahme[] positionen = PositionEinnahme.values();

        for (int i = 0; i < positionen.length; i++) {
            if (positionen[i].getAccountTypeNr() == newPostentyp) {
                position = positionen[i];
                return;
            }
        }

        throw new IllegalArgumentException("Postentyp " + newPostentyp + " ist keine g\u00fcltige Einnahmeposition.");
    } // public void setPostentyp(int newPostentyp)

    public void setZahlungsgrund(final String newZahlungsgrund) {
        if (null != newZahlungsgrund) {
            zahlungsgrund = newZahlungsgrund;
        }
    } // public void setZahlungsgrund(String newZahlungsgrund)

    /**
     * Marks the entry whose amounts were added last, so repeated getter calls on that same row do
     * not add it again.
     */
    private static EinnahmeChronologisch _latestKumEinnahme = null; // objekt, das die kumulierten summen zuletzt in sich trug

    @Override
    public String returnDisplayString() {
        return VNUtil.cutString(getZahlungsgrund(), 18);
    } // public String returnDisplayString()

    @Override
    public int returnUniqueID() {
        int id = getID();

        // In chronological list display, except while combo boxes are built, every call draws and
        // stores a fresh ID, so one entry may get several IDs; otherwise an ID is drawn only while
        // it is still -1 and is then kept.
        if (PranoStatus.isDisplayingChronologicalLists() && !PranoStatus.isBuildComboboxMode()) {
            // in chronologischen Listen immer eine neue ID erzeugen
            id = IDFactory.createNewUniqueID(this.getClass());
            setID(id);

        } else if (id == -1) {
            // sonst nur, wenn noch keine ID vergeben ist
            id = IDFactory.createNewUniqueID(this.getClass());
            setID(id);
        }

        return id;
    } // public int returnUniqueID()

    @Override
    public String[] createRowString() {
        // Eight display columns: running number, payment date, payer, reason, the three amounts
        // formatted as currency, and then the position label, or an empty string when there is no
        // position.
        final String[] row = new String[8];
        row[0] = Integer.toString(getLaufendeNummer());
        row[1] = VNUtil.formatDate(getDatumEinzahlung());
        row[2] = getEinzahler();
        row[3] = getZahlungsgrund();
        row[4] = VNUtil.formatCurrency(getBetragGesamt());
        row[5] = VNUtil.formatCurrency(getAusgabeProjektbezogenGesamt());
        row[6] = VNUtil.formatCurrency(getAusgabeProjektbezogenZuwFaehig());
        if (position == null) {
            row[7] = "";
        } else {
            row[7] = position.displayNomenklatur();
        }
        return row;
    } // public String[] createRowString()

    @Override
    public Date returnRelevantDateForDisplay() {
        return getDatumEinzahlung();
    } // public Date returnRelevantDateForDisplay()

    @Override
    public Date returnRelevantDateForCalculation() {
        // zur Berechnung wird das Belegdatum verwendet
        return getDatumEinzahlung();
    }

    @Override
    public double returnAmount(final AccountingItem.AmountType type) {
        // GESAMT, PROJEKTBEZOGEN and ZUWENDUNGSFAEHIG map to the total, project-related and
        // eligible amounts; any other type, null included, throws.
        if (type == AccountingItem.AmountType.GESAMT) {
            return getBetragGesamt();
        } else if (type == AccountingItem.AmountType.PROJEKTBEZOGEN) {
            return getAusgabeProjektbezogenGesamt();
        } else if (type == AccountingItem.AmountType.ZUWENDUNGSFAEHIG) {
            return getAusgabeProjektbezogenZuwFaehig();
        }

        throw new IllegalArgumentException("unexpected amount type");
    } // public double returnAmount(AmountType type)

    @Override
    public PositionEinnahme returnAccountType() {
        return position;
    }

    /**
     * Income entries are never binding: this does nothing, isVerbindlich returns false and the
     * binding date is fixed at time value zero.
     */
    @Override
    public void makeVerbindlich(final Date date) {
    } // public void makeVerbindlich(Date date)

    @Override
    public Date returnVerbindlichDate() {
        return new Date(0); // 01.01.1970
    } // public Date returnVerbindlichDate()

    /**
     * Starts a new accumulation pass; clearing the marker as well makes the first row count even
     * if it was the last row added in the previous pass.
     */
    public static synchronized void resetKumulierteSummen() {
        _kumEinnahmenProjektbezogenGesamt = 0;
        _kumEinnahmenZuwFaehig = 0;
        _kumBetragGesamt = 0;
        _latestKumEinnahme = null;
    }

    // addiert die Betraege dieses Eintrags auf die statischen kumulierten Summen
    @Override
    public void kumuliere() {
        // nur kumulieren, wenn nicht dieses Objekt zuletzt kumuliert wurde
        if (this != _latestKumEinnahme) {
            // Only a direct repeat is skipped: rows A (100) then B (50) give totals 100 then 150,
            // but calling A again afterwards adds 100 once more and gives 250, so each row has to
            // be accumulated once, in list order.
            _latestKumEinnahme = this;

            _kumEinnahmenProjektbezogenGesamt += getAusgabeProjektbezogenGesamt();
            _kumEinnahmenZuwFaehig += getAusgabeProjektbezogenZuwFaehig();
            _kumBetragGesamt += getBetragGesamt();
        }
    } // public void kumuliere()

    /**
     * Each getter accumulates this row first, so the three getters on one row can be called in any
     * order and yield totals up to and including this row.
     */
    public double getKumEinnahmenProjektbezogenGesamt() {
        kumuliere();
        return _kumEinnahmenProjektbezogenGesamt;
    }

    public double getKumEinnahmenZuwFaehig() {
        kumuliere();
        return _kumEinnahmenZuwFaehig;
    }

    public double getKumBetragGesamt() {
        kumuliere();
        return _kumBetragGesamt;
    }

    /**
     * The ID comes from the VN4 of the Antrag, and the running number is one higher: ID 4 gives
     * number 5.
     */
    public static synchronized EinnahmeChronologisch create(final Antrag antrag) {
        final EinnahmeChronologisch instance = new EinnahmeChronologisch();
        final int newID = antrag.getEvn().getVN4().createID();
        instance.setID(newID);
        instance.setLaufendeNummer(newID + 1);

        return instance;
    } // public static EinnahmeChronologisch create(Antrag antrag)

    @Override
    public Cancelable createStorno() {
        // An entry that already has a counter-entry cannot be cancelled again; isCancelled decides
        // this.
        if (isCancelled()) {
            throw new IllegalArgumentException("Die Einnahme wurde bereits storniert.");
        }

        // The counter-entry negates the ID, the running number and all three amounts, and copies
        // date, payer, notes and position, so together with the original its amounts sum to zero.
        final EinnahmeChronologisch storno = new EinnahmeChronologisch();
        storno.setID(-getID());
        storno.setLaufendeNummer(-getLaufendeNummer());
        storno.setBetragGesamt(-getBetragGesamt());
        storno.setAusgabeProjektbezogenGesamt(-getAusgabeProjektbezogenGesamt());
        storno.setAusgabeProjektbezogenZuwFaehig(-getAusgabeProjektbezogenZuwFaehig());
        storno.setBemerkungen(getBemerkungen());
        storno.setDatumEinzahlung(getDatumEinzahlung());
        storno.setEinzahler(getEinzahler());
        storno.setPostentyp(getPostentyp());
        // For number 5 and reason Miete, the reason becomes "Storno 5: Miete", while the storno's
        // own number is -5.
        storno.setZahlungsgrund("Storno " + getLaufendeNummer() + ": " + getZahlungsgrund());

        return storno;
    } // public Cancelable createStorno()

    @Override
    public boolean isCancelled() {
        // Looks for the negated running number: number 5 counts as cancelled once -5 is in the
        // list, and a storno numbered -5 also counts as cancelled while its original 5 is there; a
        // storno only takes effect once it is in that list.
        final VN4 vn4 = getAntrag().getEvn().getVN4();
        final ArrayList<AbrechnungsEintrag> alle = vn4.retrieveOriginalList();

        for (final AbrechnungsEintrag listentry : alle) {
            if (listentry.getLaufendeNummer() == -getLaufendeNummer()) {
                return true;
            }
        }

        return false;
    } // public boolean isCancelled()

    @Override
    public boolean isVerbindlich() {
        return false;
    }

    @Override
    public Object returnField(final Enum whichField) {
        // BELEGDATUM and ZAHLDATUM both return the payment date; the amounts and the running
        // number come back boxed, and unknown fields come back as null.
        if (whichField == FIELDS.BELEGDATUM) {
            return datumEinzahlung;
        } else if (whichField == FIELDS.BETRAGGESAMT) {
            return betragGesamt;
        } else if (whichField == FIELDS.BETRAGPROJEKT) {
            return ausgabeProjektbezogenGesamt;
        } else if (whichField == FIELDS.BETRAGZUWFAEHIG) {
            return ausgabeProjektbezogenZuwFaehig;
        } else if (whichField == FIELDS.LFDNR) {
            return getLaufendeNummer();
        } else if (whichField == FIELDS.POSITION) {
            return position;
        } else if (whichField == FIELDS.ZAHLDATUM) {
            return datumEinzahlung;
        }
        return null;
    } // public Object returnField(Enum whichField)

} // class EinnahmeChronologisch extends AbrechnungsEintrag
