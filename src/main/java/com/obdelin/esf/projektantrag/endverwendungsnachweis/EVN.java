/*
 * Assembles the parts of an EVN: expense list VN1, levy list VN2, their filtered counterparts,
 * VN3_1/VN3_2/VN4/VN5/VN6 sections, cover sheet, report, extract and status list. The constructor
 * calls initEVN, which installs a fresh object in each slot through the setters. Every setter that
 * is given a non-null child passes the old child to destroy and links the new one with
 * addParentReference. Several getters do more than read: they create empty objects lazily,
 * reassert flags, or refresh the cover sheet's income sums from the Antrag's EVN. makeVerbindlich
 * stamps undated entries and the status list with one commit date. The ListHandler and StatusInfo
 * methods expose VN1's expenses, an expense filter, the cover sheet value and the approval period.
 */
package com.obdelin.esf.projektantrag.endverwendungsnachweis;

import com.obdelin.esf.projektantrag.Antrag;
import com.obdelin.esf.projektantrag.common.Abrechnungsliste;
import com.obdelin.esf.projektantrag.common.Ausgabe;
import com.obdelin.esf.projektantrag.common.AusgabenListe;
import com.obdelin.esf.projektantrag.common.AuszugAusgabenliste;
import com.obdelin.esf.projektantrag.common.DataContainer;
import com.obdelin.esf.projektantrag.common.Deckblatt;
import com.obdelin.esf.projektantrag.common.ListHandler;
import com.obdelin.esf.projektantrag.common.Sachbericht;
import com.obdelin.esf.projektantrag.common.Umlage;
import com.obdelin.esf.projektantrag.common.UmlageListe;
import com.obdelin.esf.projektantrag.common.VN4;
import com.obdelin.esf.projektantrag.common.Zeitraum;
import com.obdelin.esf.projektantrag.vnutil.AccountingItem;
import com.obdelin.esf.projektantrag.vnutil.StatusInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public class EVN extends DataContainer implements StatusInfo, ListHandler {

    /**
     * Returned as-is by getAntragsnummerNaming. The trailing space lets a caller append the number
     * directly.
     */
    private static final String antragsnummerNaming = "Zuwendungsbescheidnummer: ";

    public static String getAntragsnummerNaming() {
        return antragsnummerNaming;
    }

    /**
     * Starts as the empty string, and setAntragsnummer ignores null, so getAntragsnummer never
     * returns null.
     */
    private String   antragsnummer          = "";
    /**
     * Stays null until setCommitDate or makeVerbindlich assigns it.
     */
    private Date     commitDate;
    private AuszugAusgabenliste auszugAusgabenliste    = null;

    private Deckblatt deckblatt             = null;
 	private VN3_1 gesamt31                  = null;
	private VN5 gesamt5                      = null;
	
    private Sachbericht sachbericht             = null;
	private int status                      = 0;
    private StatusListe statusListe             = null;

	/**
	 * The *Filtered fields are separate containers of the same types as vN1, vN2 and vN4. Nothing
	 * in this class copies entries from the full lists into them.
	 */
	private AusgabenListe        vN1 = null;
    private AusgabenListe        vN1Filtered = null;
    private UmlageListe          vN2 = null;
    private UmlageListe          vN2Filtered = null;
    private VN3_2                     vN3_2 = null;
	private VN4                       vN4 = null;
    private VN4                       vN4Filtered = null;
	private VN5                       vN5 = null;
	private VN6                       vN6 = null;
	
    /**
     * Both periods start null. Their getters create an empty Zeitraum on first read, and their
     * setters only accept periods whose datesSet() is true.
     */
    private Zeitraum zeitraumBewilligung;
    private Zeitraum zeitraumProjekt;
    
	/**
	 * zuwendung31 and gesamt31 are both VN3_1 and differ only in the zuwendungsfaehig flag.
	 * initEVN sets that flag, and the getters set it again on every read.
	 */
	private VN3_1 zuwendung31                = null;
	private VN5 zuwendung5                    = null;

    public EVN() {
        super();
        this.initEVN();

    }

    /**
     * Supplies the starting objects that getters without a null check rely on, such as getVN1,
     * getVN2, getVN5, getGesamt31 and getStatusListe. Calling one of those getters before this has
     * run would throw NullPointerException.
     */
    protected void initEVN() {
        this.setVN1( new AusgabenListe());
        this.setVN1Filtered( new AusgabenListe());
        this.setAuszugAusgabenliste( new AuszugAusgabenliste() );

        this.setVN4(new VN4());
        this.setVN4Filtered(new VN4());

        Deckblatt deckBlatt = new Deckblatt();
        deckBlatt.setToEvn(true);
        this.setDeckblatt(deckBlatt);
        
        this.setSachbericht( new Sachbericht() );

        this.setVN3_2    (new VN3_2());

        this.setVN6      (new VN6());

        // Each VN3_1 gets its flag right after construction. getGesamt31 and getZuwendung31 later
        // force the same values again, so a flag changed elsewhere is restored on the next read.
        this.setGesamt31 (new VN3_1());
        getGesamt31().setZuwendungsfaehig(false);
        this.setZuwendung31(new VN3_1());
        getZuwendung31().setZuwendungsfaehig(true);

        this.setGesamt5 (new VN5());
        this.setZuwendung5(new VN5());

        this.setStatusListe( new StatusListe() );

        this.setVN2(new UmlageListe());
        this.setVN2Filtered(new UmlageListe());

        this.setVN5(new VN5());

    }

    /**
     * getter for antragsnummer
     * @return String
     */
    public String getAntragsnummer() {
        return antragsnummer;
    }

    /**
     * getter for auszugAusgabenliste
     * @return AuszugAusgabenliste
     */
    public AuszugAusgabenliste getAuszugAusgabenliste() {
        return auszugAusgabenliste;
    }

    /**
     * getter for bewilligungszeitraum
     * @return Zeitraum
     */
    public Zeitraum getBewilligungsZeitraum() {
        // The lazily created Zeitraum is kept in the field, so repeated calls return the same
        // object until a setter replaces it with a period that has its dates set.
        if (zeitraumBewilligung!=null) {
            return zeitraumBewilligung;
        }

        zeitraumBewilligung = new Zeitraum();

        return zeitraumBewilligung;
    }
    /**
     * getter for commitDate
     * @return Date
     */
    public Date getCommitDate() {
        return commitDate;
    }

    /**
     * getter for deckblatt
     * @return Deckblatt
     */
    public Deckblatt getDeckblatt() {
        // The income sums come from the EVN that the owning Antrag currently returns, which need
        // not be this instance, and from its full VN4 rather than the filtered one. Without an
        // Antrag, or with no EVN on it, the sheet is returned without that refresh.
        Antrag hulu = this.getAntrag();
        if (hulu!=null) {
            EVN evnAkt = hulu.getEvn();
            if (evnAkt!=null) {

                VN4 einAkt = evnAkt.getVN4();

                if (deckblatt != null && einAkt != null) {
                    deckblatt.setEinnahmenGesamt( einAkt.getProjektbezogenGesamtSumme() );
                    deckblatt.setEinnahmenZuwFaehig( einAkt.getZuwFaehigSumme() );
                }
            }
        }
        // toEvn is forced on every read, as in setDeckblatt and initEVN.
        if (deckblatt!=null) {
            deckblatt.setToEvn(true);
        }

        return deckblatt;
    }

    /**
     * getter for gesamt31
     * @return VN3_1
     */
    public VN3_1 getGesamt31() {
        // A getter with a side effect: it resets the flag to false on each call, so callers always
        // see the non-eligible variant.
        gesamt31.setZuwendungsfaehig(false);
        return gesamt31;
    }

    /**
     * getter for gesamt5
     * @return VN5
     */
    public VN5 getGesamt5() {
        return gesamt5;
    }

    /**
     * getter for laufzeit
     * @return Zeitraum
     */
    public Zeitraum getProjectLaufzeit() {
        if (zeitraumProjekt!=null) {
            return zeitraumProjekt;
        }

        zeitraumProjekt = new Zeitraum();

        return zeitraumProjekt;
    }

    /**
     * getter for sachbericht
     * @return Sachbericht
     */
    public Sachbericht getSachbericht() {
        return sachbericht;
    }

    /**
     * getter for status
     * @return int
     */
    public int getStatus() {
        return status;
    }

    /**
     * getter for statusliste
     * @return StatusListe
     */
    public StatusListe getStatusListe() {
        // An empty list is seeded with two elements, ZVN first and then EVN. As a result the list
        // is never handed out empty, and later calls add nothing while it has entries.
        if (0==statusListe.getListOfStatusElement().size()) {
            statusListe.addStatusElement(new StatusElement(StatusElement.ANTRAG_TYPE_ZVN));
            statusListe.addStatusElement(new StatusElement(StatusElement.ANTRAG_TYPE_EVN));
        }
        return statusListe;
    }

    /**
     * Both Anlage2 sums read the full VN2 list, not getVN2Filtered.
     */
    public double getUmlagenSummeAnlage2() {
        return getVN2().getProjektbezogenGesamtSumme();
    }

    public double getUmlagenZuwFaehigSummeAnlage2() {
        return getVN2().getZuwFaehigSumme();
    }

    /**
     * getter for vn1
     * @return AusgabenListe
     */
    public AusgabenListe getVN1() {
        return vN1;
    }

    /**
     * getter for vn1Filtered
     * 
     * @return Abrechnungsliste
     */
    public Abrechnungsliste getVN1Filtered() {
        // setVN1Filtered accepts null, unlike setVN1. This getter therefore recreates an empty
        // AusgabenListe when the field is null, so callers never receive null.
        if (vN1Filtered == null) {
            vN1Filtered = new AusgabenListe();
        }
        return vN1Filtered;
    }

    /**
     * getter for vn2
     * @return UmlageListe
     */
    public UmlageListe getVN2() {
        return vN2;
    }

    /**
     * getter for vn2Filtered
     * 
     * @return Abrechnungsliste
     */
    public Abrechnungsliste getVN2Filtered() {
        // Same lazy recreation as getVN1Filtered, because setVN2Filtered also accepts null.
        if (vN2Filtered == null) {
            vN2Filtered = new UmlageListe();
        }
        return vN2Filtered;
    }
    
    /**
     * getter for vn3_2
     * @return VN3_2
     */
    public VN3_2 getVN3_2() {
        return vN3_2;
    }

    /**
     * getter for vn4
     * @return VN4
     */
    public VN4 getVN4() {
        return vN4;
    }

    /**
     * getter for vn4Filtered
     * 
     * @return Abrechnungsliste
     */
    public Abrechnungsliste getVN4Filtered() {
        // Same lazy recreation, because setVN4Filtered also accepts null.
        if (vN4Filtered == null) {
            vN4Filtered = new VN4();
        }
        return vN4Filtered;
    }

    /**
     * getter for vn5
     * @return VN5
     */
    public VN5 getVN5() {
        return vN5;
    }

    /**
     * getter for vn6
     * @return VN6
     */
    public VN6 getVN6() {
        return vN6;
    }

    /**
     * getter for zuwendung31
     * @return VN3_1
     */
    public VN3_1 getZuwendung31() {
        // Forces the eligible flag to true on each call, mirroring getGesamt31.
        zuwendung31.setZuwendungsfaehig(true);
        return zuwendung31;
    }

    /**
     * getter for zuwendung5
     * @return VN5
     */
    public VN5 getZuwendung5() {
        return zuwendung5;
    }

    @Override
    public ArrayList list() {
        return this.getVN1().getListOfAusgabe();
    }

    /**
     * Walks only the full VN1 and VN2 lists; the filtered lists are not touched. It then records
     * the commit date and stamps the cover sheet. Passing the sheet through getDeckblatt refreshes
     * its income sums first. Finally the status list is made binding, after being seeded if it was
     * empty.
     */
    public void makeVerbindlich(Date commitDate) {
        
        // set commit date for all lines which do not have
        // a value set so far
        Iterator ausgaben = getVN1().getListOfAusgabe().iterator();
        while (ausgaben.hasNext()) {
            Ausgabe currentAusgabe = (Ausgabe)ausgaben.next();
            // A date with getTime()==0 counts as unset just like null. An Ausgabe dated new
            // Date(0) gets commitDate, while one with any other date keeps it.
            if (currentAusgabe.getEingetragenAm()==null ||
                    currentAusgabe.getEingetragenAm().getTime()==0) {
                currentAusgabe.setEingetragenAm(commitDate);
            }
        }
        
        Iterator umlagen = getVN2().getListOfUmlagenProjekt().iterator();
        while (umlagen.hasNext()) {
            Umlage currentUmlage = (Umlage)umlagen.next();
            // Same rule for levies: a null or zero-millisecond Belegdatum is replaced, any other
            // is kept.
            if (currentUmlage.getBelegDatum()==null ||
                    currentUmlage.getBelegDatum().getTime()==0) {
                currentUmlage.setBelegDatum(commitDate);
            }
        }

        this.setCommitDate(commitDate);
        this.getDeckblatt().setDatum(commitDate);

        this.getStatusListe().makeVerbindlich(null,commitDate);

    }

    /**
     * setter for antragsnummer
     * @param antragsnummer
     */
    public void setAntragsnummer(String antragsnummer) {
        // A null argument keeps the previous number, so the field is never null.
        if (null==antragsnummer) {
            return;
        }

        this.antragsnummer = antragsnummer;
    }

    /**
     * setter for auszugAusgabenliste
     * @param auszugAusgabenliste
     */
    public void setAuszugAusgabenliste(AuszugAusgabenliste auszugAusgabenliste) {
        // Like the other child setters, null is ignored and the current child stays. The old
        // extract is passed to destroy before the new one is linked.
        if (auszugAusgabenliste==null)  {
            return;
        }
        this.destroy(this.auszugAusgabenliste);

        this.auszugAusgabenliste = auszugAusgabenliste;
        this.addParentReference(this.auszugAusgabenliste);
        // Hands this EVN to the extract as its list handler, making list() and valid() available
        // to it.
        this.auszugAusgabenliste.listHandler(this);
    }

    /**
     * setter for bewilligungszeitraum
     * @param bewilligungszeitraum
     */
    public void setBewilligungsZeitraum(Zeitraum bewilligungszeitraum) {
        if (null == bewilligungszeitraum) {
            return;
        }

        // A period whose datesSet() is false is dropped silently, so the previous or lazily
        // created period remains.
        if (bewilligungszeitraum.datesSet()) {
            this.zeitraumBewilligung = bewilligungszeitraum;
        }
    }
    /**
     * setter for commitDate
     * @param commitDate
     */
    public void setCommitDate(Date commitDate) {
        this.commitDate = commitDate;
    }

    /**
     * setter for deckblatt
     * @param deckblatt
     */
    public void setDeckblatt(Deckblatt deckblatt) {
        if (null == deckblatt) {
            return;
        }
        this.destroy(this.deckblatt);

        this.deckblatt = deckblatt;
        this.addParentReference(this.deckblatt);
        // toEvn is forced no matter how the sheet arrives, so every installed Deckblatt carries
        // it.
        this.deckblatt.setToEvn(true);
    }

    /**
     * setter für gesamt31
     * @param gesamt31
     */
    public <T extends VN3_1> void setGesamt31(T gesamt31) {
        if (null == gesamt31) {
            return;
        }
        this.destroy(this.gesamt31);

        this.gesamt31 = gesamt31;
        this.addParentReference(this.gesamt31);
    }

    /**
     * setter for gesamt5
     * @param gesamt5
     */
    public <T extends VN5> void setGesamt5(T gesamt5) {
        if (null == gesamt5) {
            return;
        }
        this.destroy(this.gesamt5);

        this.gesamt5 = gesamt5;
        this.addParentReference(this.gesamt5);
    }

    /**
     * setter for laufzeit
     * @param laufzeit
     */
    public void setProjectLaufzeit(Zeitraum laufzeit) {
        if (null == laufzeit) {
            return;
        }

        if (laufzeit.datesSet()) {
            this.zeitraumProjekt = laufzeit;
        }
    }

    /**
     * setter for sachbericht
     * @param sachbericht
     */
    public void setSachbericht(Sachbericht sachbericht) {
        if (null==sachbericht) {
            return;
        }
        this.destroy(this.sachbericht);

        this.sachbericht = sachbericht;
        this.addParentReference(sachbericht);
    }

    /**
     * setter for status
     * @param status
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * setter for statusliste
     * @param statusliste
     */
    public void setStatusListe(StatusListe statusliste) {
        if (statusliste==null) {
            return;
        }
        this.destroy(this.statusListe);

        this.statusListe = statusliste;
        this.addParentReference(statusliste);
    }

    /**
     * setter for vn1
     * @param vn1
     */
    public <T extends AusgabenListe> void setVN1(T vn1) {
        if (vn1==null) {
            return;
        }
        this.destroy(this.vN1);

        this.vN1 = vn1;
        this.addParentReference(vn1);
    }

    /**
     * setter for vn1Filtered
     * @param vn1
     */
    public <T extends AusgabenListe> void setVN1Filtered( T vn1) {
        // Unlike setVN1 there is no null check, so null clears the field. getVN1Filtered then
        // supplies a fresh empty list.
        this.destroy(this.vN1Filtered);

        this.vN1Filtered = vn1;
        this.addParentReference(vn1);
    }

    /**
     * setter for vn2
     * @param vn2
     */
    public <T extends UmlageListe> void setVN2(T vn2) {
        if (vn2 == null) {
            return;
        }
        this.destroy(this.vN2);

        this.vN2 = vn2;
        this.addParentReference(vn2);
    }

    /**
     * setter for vn2Filtered
     * @param vn2Filtered
     */
    public <T extends UmlageListe> void setVN2Filtered(T vn2Filtered) {
        // Accepts null like setVN1Filtered; getVN2Filtered recreates an empty list in that case.
        this.destroy(this.vN2Filtered);

        this.vN2Filtered = vn2Filtered;
        this.addParentReference(vn2Filtered);
    }

    /**
     * setter for vn3_2
     * @param vn3_2
     */
    public void setVN3_2(VN3_2 vn3_2) {
        if (vn3_2==null) {
            return;
        }
        this.destroy(this.vN3_2);

        this.vN3_2 = vn3_2;
        this.addParentReference(vn3_2);
    }

    /**
     * setter for vn4
     * @param vn4
     */
    public void setVN4(VN4 vn4) {
        if (null==vn4) {
            return;
        }
        this.destroy(this.vN4);

        this.vN4 = vn4;
        this.addParentReference(vn4);
    }

    /**
     * setter for vn4Filtered
     * @param vn4Filtered
     */
    public void setVN4Filtered(VN4 vn4Filtered) {
        // Accepts null; getVN4Filtered recreates an empty VN4 in that case.
        this.destroy(this.vN4Filtered);

        this.vN4Filtered = vn4Filtered;
        this.addParentReference(vn4Filtered);
    }

    /**
     * setter for vn5
     * @param vn5
     */
    public <T extends VN5> void setVN5(T vn5) {
        if (vn5==null) {
            return;
        }
        this.destroy(this.vN5);

        this.vN5 = vn5;
        this.addParentReference(vn5);
    }

    /**
     * setter for vn6
     * @param vn6
     */
    public <T extends VN6> void setVN6(T vn6) {
        if (vn6==null) {
            return;
        }
        this.destroy(this.vN6);

        this.vN6 = vn6;
        this.addParentReference(vn6);

    }

    /**
     * setter for zuwendung31
     * @param zuwendung31
     */
    public <T extends VN3_1> void setZuwendung31(T zuwendung31) {
        if (zuwendung31 == null) {
            return;
        }

        this.destroy(this.zuwendung31);

        this.zuwendung31    =   zuwendung31;
        this.addParentReference(zuwendung31);
    }

    /**
     * setter for zuwendung5
     * @param zuwendung5
     */
    public <T extends VN5> void setZuwendung5(T zuwendung5) {
        if (zuwendung5 == null) {
            return;
        }

        this.destroy(this.zuwendung5);

        this.zuwendung5 = zuwendung5;
        this.addParentReference(zuwendung5);
    }

    @Override
    public double statusInfoGetDoubleValue() {
        // Reads through getDeckblatt, so the income sums are refreshed from the Antrag's EVN
        // before the eligible expenses are read.
        return this.getDeckblatt().getAngefalleneAusgabenZuwFaehig();
    }

    @Override
    public Zeitraum statusInfoGetZeitraum() {
        return this.getBewilligungsZeitraum();
    }

    @Override
    public boolean valid(AccountingItem po, boolean checkAll) {
        if (po instanceof Ausgabe) {
            Ausgabe fako = (Ausgabe)po;
            return (fako.getPostentyp() > 10);
        }
        
        return true;
    }

}
