package com.obdelin.esf.projektantrag.zwischenverwendungsnachweis;

import com.obdelin.esf.projektantrag.Antrag;
import com.obdelin.esf.projektantrag.common.Ausgabe;
import com.obdelin.esf.projektantrag.common.AuszugAusgabenliste;
import com.obdelin.esf.projektantrag.common.AuszugEinnahmenliste;
import com.obdelin.esf.projektantrag.common.AuszugUmlagenliste;
import com.obdelin.esf.projektantrag.common.DataContainer;
import com.obdelin.esf.projektantrag.common.Deckblatt;
import com.obdelin.esf.projektantrag.common.EinnahmeChronologisch;
import com.obdelin.esf.projektantrag.common.ListHandler;
import com.obdelin.esf.projektantrag.common.Sachbericht;
import com.obdelin.esf.projektantrag.common.Umlage;
import com.obdelin.esf.projektantrag.common.Zeitraum;
import com.obdelin.esf.projektantrag.endverwendungsnachweis.EVN;
import com.obdelin.esf.projektantrag.endverwendungsnachweis.StatusListe;
import com.obdelin.esf.projektantrag.vnutil.AccountingItem;
import com.obdelin.esf.projektantrag.vnutil.StatusInfo;
import com.obdelin.ui.vn.TableListString;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class ZVN extends DataContainer implements StatusInfo {
    
   /**
    * test whether the given date is the 31st of December
    * 
    * @param checkDate
    * @return true if the date is 31.12.yyyy
    */
   public boolean isDateLastDayOfYear(Date checkDate) {
       // A missing date is simply not a year end, so callers need no null check of their own.
       if (null == checkDate)
           return false;
       
       // Calendar.getInstance uses the default time zone, so the day and month are those of local
       // time.
       Calendar dateToCheck = Calendar.getInstance();
       dateToCheck.setTime(checkDate);
       // Calendar.MONTH counts from zero, so 11 is December; any Date falling on the 31st of
       // December in local time returns true, whatever the year or time of day.
       return ((31 == dateToCheck.get(Calendar.DAY_OF_MONTH)) && (11 == dateToCheck.get(Calendar.MONTH)));
   }
   
   /**
    * the project financing date up to which items are
    * relevant for this ZVN; defaults to today
    */
   private Date stichtagAbrechnungProjektfinanzierung = null;
   /**
    * the requested amount
    */
   private double angeforderterBetragEsf = 0.0d;
   /**
    * according to plan
    */
   private boolean planmaessigerVerlaufProjekt = false;
   /**
    * not according to plan
    */
   private boolean notPlanmaessigerVerlaufProjekt = false;
   /**
    * auflagen eingehalten
    */
   private boolean auflagenEingehalten = false;
   /**
    * auflagen nicht eingehalten
    */
   private boolean notAuflagenEingehalten = false;

   /**
    * Anlage 3.1
    */
   private ZN3_1 zN3_1 = null;

   /**
    * Anlage 5
    */
   private ZN5 zN5 = null;
   
   
   /**
    * der Sachbericht
    */
   private Sachbericht sachbericht = null;

   /**
    * the excerpt of the Ausgaben list
    */
   private AuszugAusgabenliste auszugAusgabenliste = null;
   
   /**
    * the excerpt of the Einnahmen list
    */
   private AuszugEinnahmenliste auszugEinnahmenliste = null;
   
   /**
    * the excerpt of the Umlagen list
    */
   private AuszugUmlagenliste auszugUmlagenliste = null;
   
   /**
    * the Deckblatt
    */
   private Deckblatt deckblatt = null;

   
   // getters/setters
   
   public Date getStichtagAbrechnungProjektfinanzierung() {
       // Default applied lazily: the first read fixes the stichtag to that moment, and later reads
       // keep that same value rather than the current time.
       if (null == stichtagAbrechnungProjektfinanzierung) {
           stichtagAbrechnungProjektfinanzierung = new Date();
       }
       return stichtagAbrechnungProjektfinanzierung;
   }
   
   public double getAngeforderterBetragEsf() {
       // Only the returned value is rounded, by the inherited calculator; the stored amount stays
       // as it was set.
       return calculator.round(angeforderterBetragEsf);
   }
   
   public boolean getPlanmaessigerVerlaufProjekt() {
       return planmaessigerVerlaufProjekt;
   }
   
   public boolean getNotPlanmaessigerVerlaufProjekt() {
       return notPlanmaessigerVerlaufProjekt;
   }
   
   public boolean getAuflagenEingehalten() {
       return auflagenEingehalten;
   }
   
   public boolean getNotAuflagenEingehalten() {
       return notAuflagenEingehalten;
   }
   
   public ZN3_1 getZN3_1() {
       return zN3_1;
   }

   public ZN5 getZN5() {
       return zN5;
   }
   
   public Sachbericht getZA2() {
       return sachbericht;
   }
   
   public AuszugAusgabenliste getAuszugAusgabenliste() {
       return auszugAusgabenliste;
   }
   
   public AuszugEinnahmenliste getAuszugEinnahmenliste() {
       return auszugEinnahmenliste;
   }
   
   public AuszugUmlagenliste getAuszugUmlagenliste() {
       return auszugUmlagenliste;
   }
   
   public Deckblatt getDeckblatt() {
       return deckblatt;
   }
   
   public void setAngeforderterBetragEsf(double newAngeforderterBetragEsf) {
       angeforderterBetragEsf = newAngeforderterBetragEsf;
   }
   
   public void setPlanmaessigerVerlaufProjekt(boolean newPlanmaessigerVerlaufProjekt) {
       planmaessigerVerlaufProjekt = newPlanmaessigerVerlaufProjekt;
   }
   
   public void setNotPlanmaessigerVerlaufProjekt(boolean newNotPlanmaessigerVerlaufProjekt) {
       notPlanmaessigerVerlaufProjekt = newNotPlanmaessigerVerlaufProjekt;
   }
   
   public void setAuflagenEingehalten(boolean newAuflagenEingehalten) {
       auflagenEingehalten = newAuflagenEingehalten;
   }
   
   public void setNotAuflagenEingehalten(boolean newNotAuflagenEingehalten) {
       notAuflagenEingehalten = newNotAuflagenEingehalten;
   }
   
   public <T extends ZN3_1> void setZN3_1(T newZN3_1) {
       // A null argument is ignored and the current child kept; otherwise the old child is
       // destroyed before the new one is stored and linked to this container.
       if (null != newZN3_1) {
       destroy(zN3_1);
       zN3_1 = newZN3_1;
       addParentReference(zN3_1);
       }
   }

   public <T extends ZN5> void setZN5(T newZN5) {
       if (null != newZN5) {
       destroy(zN5);
       zN5 = newZN5;
       addParentReference(zN5);
       }
   }

   public void setZA2(Sachbericht newZA2) {
       if (null != newZA2) {
       destroy(sachbericht);
       sachbericht = newZA2;
       addParentReference(sachbericht);
       }
   }
   
   public void setDeckblatt(Deckblatt newDeckblatt) {
       if (null != newDeckblatt) {
       destroy(deckblatt);
       deckblatt = newDeckblatt;
       addParentReference(deckblatt);
       }
   }

    /**
     * Ignoring the value keeps getZeitraum as the only source of the time range, which is derived
     * from the Bewilligungszeitraum and the stichtag.
     */
    @Override
    public void setZeitraum(Zeitraum newZeitraum) {
        // do nothing. the ZVN time range is derived in getZeitraum()
    }
    
    private static final Logger logger = Logger.getLogger(ZVN.class);

    
    /**
     * Subclasses supply only list(); validity always delegates to belongsToZVN with the caller's
     * flag, so every excerpt filters by this ZVN's stichtag and commit state.
     */
    public abstract class MyListHandler implements ListHandler {

        @Override
        public boolean valid(AccountingItem item, boolean calculateTotalUntilTranchenDate) {
            // filter the accounting items by this ZVN
            return belongsToZVN(item, calculateTotalUntilTranchenDate);
        }
        
    }
    public ZVN() {
        // init is protected and runs from the constructor, so an override in a subclass executes
        // before that subclass's own field initialisers.
        init();
    }
    
    protected void init() {
        setZN3_1(new ZN3_1());
        setZN5(new ZN5());
        setZA2(new Sachbericht());
        // The three excerpts are assigned directly rather than through their setters, so the
        // destroy and parent-reference steps of those setters do not run for them here.
        auszugAusgabenliste = new AuszugAusgabenliste();
        auszugAusgabenliste.listHandler(new MyListHandler() {

            @Override
            public ArrayList list() {
                // The list is looked up on each call, so the handler only works once this ZVN is
                // attached to an Antrag with an EVN.
                return getAntrag().getEvn().getVN1().getListOfAusgabe();
            }
        });
        auszugEinnahmenliste = new AuszugEinnahmenliste();
        getAuszugEinnahmenliste().listHandler(myGetListHandler4Einnahmen());
        auszugUmlagenliste = new AuszugUmlagenliste();
        getAuszugUmlagenliste().listHandler(myGetListHandler4Umlagen());
        setDeckblatt(new Deckblatt());
    }
    
    public void initDefaultValues() {
        // at least one value is always true
        if (   (false == getPlanmaessigerVerlaufProjekt())
            && (false == getNotPlanmaessigerVerlaufProjekt())) {
            setPlanmaessigerVerlaufProjekt(true);
        }
        
        // at least one value is always true
        if (   (false == getAuflagenEingehalten())
            && (false == getNotAuflagenEingehalten())) {
            setAuflagenEingehalten(true);
        }
        // ZN5 defaults are set last and need the ZN5 created in init.
        getZN5().initDefaultValues();  
    }

    /**
     * create a TableView for the gui TableModel
     */
    public TableListString createTableListString() {
        return new TableListString() {
            
            @Override
            public String[] createRowStringOrNull(int line) {
                return myCreateRowStringOrNull(line);
            }
        };
    }

    /**
     * Shared scan position into the source list, used by myCreateRowStringOrNull and the three
     * createRowStringOrNullFor methods alike; reading two tables interleaved moves the same
     * cursor.
     */
    protected int lineWithinOriginal = 0;
   
    protected String[] myCreateRowStringOrNull(int line) {
        if (0 == line) {
            lineWithinOriginal = 0;
        }
        ArrayList list = getAntrag().getEvn().getVN1().retrieveView();

        while (lineWithinOriginal < list.size()) {
            Ausgabe ausgabe = (Ausgabe) list.get(lineWithinOriginal++);
            if (belongsToZVN4display(ausgabe, false)) {
                return ausgabe.createRowString();
            }
        }
       
        return null;
   }

    /**
     * test whether the Ausgabe is relevant for display
     * @param item the testee
     * @param calculateTotalUntilTranchenDate passed on to belongsToZVN
     */
    public boolean belongsToZVN4display(Ausgabe item, boolean calculateTotalUntilTranchenDate) {
        // Uses the non-cumulative mode of belongsToZVN when called from myCreateRowStringOrNull,
        // and additionally hides items whose Postentyp is 10 or lower.
        return (   (belongsToZVN(item, calculateTotalUntilTranchenDate))
                // only Postentyp above 10
                && (10 < item.getPostentyp()));
    }

    /**
     * implementation of StatusInfo
     */
    @Override
    public double statusInfoGetDoubleValue() {
        // Status value is the Deckblatt's zuwendungsfähig expenditure, rounded by the inherited
        // calculator.
        return calculator.round(getDeckblatt().getAngefalleneAusgabenZuwFaehig());
    }
    
    /**
     * implementation of StatusInfo
     */
    @Override
    public Zeitraum statusInfoGetZeitraum() {
        return getZeitraum();
    }

    public void setStichtagAbrechnungProjektfinanzierung(Date stichtag) {
        // default is today
        Date now = new Date();
        if (stichtag == null) {
            stichtag = now;
        }
        // A future stichtag is logged as a warning but still accepted.
        if (stichtag.after(now)) {
            logger.warn("Stichtag > heute: " + stichtag + " > " + now);
        }
        stichtagAbrechnungProjektfinanzierung = stichtag;
        
        // The ZN5 getters are called only for their side effect, and their results are discarded;
        // without a parent the call is skipped.
        if (null != parent()) {
            // recalculate the Summen after stichtag was modified
            getZN5().getSummeEinnahmenProjektbezogen();
            getZN5().getSummeEinnahmenZuwFaehig();
        }
    }

    public void setAuszugAusgabenliste(AuszugAusgabenliste newAuszugAusgabenliste) {
        // A null argument keeps the current excerpt, but the handler is installed either way, so
        // the excerpt in use always filters VN1 Ausgaben through this ZVN.
        if (null != newAuszugAusgabenliste) {
        destroy(auszugAusgabenliste);
        auszugAusgabenliste = newAuszugAusgabenliste;
        addParentReference(auszugAusgabenliste);
        }
        auszugAusgabenliste.listHandler(new MyListHandler() {

            @Override
            public ArrayList list() {
                return getAntrag().getEvn().getVN1().getListOfAusgabe();
            }
        });
    }

    public void setAuszugEinnahmenliste(AuszugEinnahmenliste newAuszugEinnahmenliste) {
        if (null != newAuszugEinnahmenliste) {
        destroy(auszugEinnahmenliste);
        auszugEinnahmenliste = newAuszugEinnahmenliste;
        addParentReference(auszugEinnahmenliste);
        }
        // Same pattern as for Ausgaben: a replaced excerpt is given the VN4 Einnahmen handler.
        auszugEinnahmenliste.listHandler(myGetListHandler4Einnahmen());
   }
    
    public <T extends AuszugUmlagenliste> void setAuszugUmlagenliste(T newAuszugUmlagenliste) {
        if (null != newAuszugUmlagenliste) {
            destroy(auszugUmlagenliste);
            auszugUmlagenliste = newAuszugUmlagenliste;
            addParentReference(auszugUmlagenliste);
        }
        // Same pattern again, here with the VN2 Umlagen handler.
        auszugUmlagenliste.listHandler(myGetListHandler4Umlagen());
    }
    
    public Zeitraum getZeitraum() {
        // Returns null when this ZVN has no Antrag yet or the EVN has no Bewilligungszeitraum.
        Antrag antrag = getAntragOrNull();
        if (null == antrag) {
            return null;
        }
        Zeitraum bewilligungszeitraum = antrag.getEvn().getBewilligungsZeitraum();
        if (null == bewilligungszeitraum) {
            return null;
        }
        Date von = bewilligungszeitraum.getVon();
        
        // The end reads the stichtag through its getter, so asking for the Zeitraum fixes an unset
        // stichtag to the current moment.
        Date bis = getStichtagAbrechnungProjektfinanzierung();
        return new Zeitraum(von, bis);
    }


    /**
     * decide whether an item (Ausgabe, Einnahme, Umlage) should be considered to be part of the ZVN
     * @param item the accounting item
     * @param alleBisStichtag true if all items up to the stichtag belong; else the verbindlich date must match the commit date
     */
    public boolean belongsToZVN(AccountingItem item, boolean alleBisStichtag) {
        if (null == item) {
            return false;
        }
        
        // The stichtag's time of day takes part in every comparison below, because Date.after and
        // Date.before compare milliseconds.
        Date stichtag = getStichtagAbrechnungProjektfinanzierung(); 
        if (null == stichtag) {
            // take today's date
            stichtag = new Date();
        }
        
        // Cumulative mode: an item dated exactly at the stichtag counts, since only dates after it
        // are excluded; verbindlich and commit dates are not consulted.
        if (alleBisStichtag) {
            Date itemDate = item.returnRelevantDateForCalculation();
            // true when the item is not after the stichtag
            return (false == itemDate.after(stichtag));
        } else {

            /*
            special case:
            we have a 31.12. stichtag
            do we have an Umlage or Ausgabe?
            then it belongs to ZVN if stichtag >= its date
             */
            Date itemDate = item.returnRelevantDateForDisplay();
            // With a year-end stichtag, Ausgaben and Umlagen dated up to the stichtag belong
            // whether or not they are already verbindlich and whether or not this ZVN is
            // committed; Einnahmen go on to the general rules below.
            if (   isDateLastDayOfYear(stichtag)
                && ((item instanceof Umlage) || (item instanceof Ausgabe)) ) {
                return (false == stichtag.before(itemDate));
            }

            // True when the display date is not later than the stichtag.
            boolean vorStichtag = (false == stichtag.before(itemDate));
            Date verbindlichDateItem = item.returnVerbindlichDate();

            boolean belongs = false;
            if (null == commitDate) {
            // not yet committed:
            // a) the item is not yet verbindlich (no date or not after 12:00 on 1.1.1970)
            // b) the date must be not after the stichtag

                boolean nochOffen =  (null == verbindlichDateItem)
                                   || (verbindlichDateItem.getTime() <= 12*60*60*1000L);

                belongs = (nochOffen && vorStichtag);
            } else {
            // Einnahmen ignore the verbindlich date
                if (item instanceof EinnahmeChronologisch) {
                    belongs = vorStichtag;
                } else if (null != verbindlichDateItem) {
                // match the commit date to the verbindlich date of the item
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(commitDate);
                    int commitYear = cal.get(Calendar.YEAR);
                    int commitMonth = cal.get(Calendar.MONTH);
                    int commitDay = cal.get(Calendar.DAY_OF_MONTH);

                    cal.setTime(verbindlichDateItem);
                    int verbindlichItemYear = cal.get(Calendar.YEAR);
                    int verbindlichItemMonth = cal.get(Calendar.MONTH);
                    int verbindlichItemDay = cal.get(Calendar.DAY_OF_MONTH);

                    belongs = vorStichtag && (verbindlichItemDay == commitDay) && (verbindlichItemMonth == commitMonth) && (verbindlichItemYear == commitYear);
                }
            }
            return belongs;
       }
    }

    /**
     * Null while uncommitted; setting it switches belongsToZVN from the open-item rule to the
     * same-day rule.
     */
    private Date commitDate;
    public Date getCommitDate() {
        return commitDate;
    }

    public void setCommitDate(Date date) {
        commitDate = date;
        // The log line is written only when the ZVN is attached to an Antrag.
        if (null != getAntragOrNull())
            logger.info("ZVN for Antrag " + getAntragOrNull().getAntragsnummer() + " committed at " + commitDate);
    }
    
    /**
     * make all Ausgaben and Umlagen belonging to this ZVN verbindlich with
     * the given date
     * @param date the date of commitment of the ZVN
     */
    public void makeVerbindlich(Date date) {
        // Ausgaben in VN1
        EVN evn = getAntrag().getEvn();
        // Order matters: items are selected while commitDate is still unset, so on a first commit
        // the open-item rule (or the year-end rule) applies. setCommitDate comes after the loops,
        // and because the items now carry this date as their verbindlich date, they keep matching
        // under the same-day rule.
        Iterator it;
        // Only VN1 Ausgaben and VN2 Umlagen are marked; Einnahmen from VN4 get no verbindlich date
        // here.
        ArrayList ausgaben = evn.getVN1().getListOfAusgabe();
        it = ausgaben.iterator();
        while (it.hasNext()) {
            AccountingItem item = (AccountingItem) it.next();
            if (belongsToZVN(item, false)) {
                item.makeVerbindlich(date);
            }
        }
        // Umlagen in VN2
        ArrayList umlagen = evn.getVN2().getListOfUmlagenProjekt();
        it = umlagen.iterator();
        while (it.hasNext()) {
            AccountingItem item = (AccountingItem) it.next();
            if (belongsToZVN(item, false)) {
                item.makeVerbindlich(date);
            }
        }
        // register the ZVN as verbindlich in the Statusliste
        StatusListe statusliste = evn.getStatusListe();
        // The StatusListe records this ZVN with the commit date before the ZVN's own commit date
        // and the Deckblatt date are set.
        statusliste.makeVerbindlich(this, date);
        setCommitDate(date);
        getDeckblatt().setDatum(date);
    }
    
    /*
     * handlers for the tables
     */

    public TableListString myGetTableViewHandlerForAusgaben() {
        // All three table handlers read through the shared lineWithinOriginal cursor, so only one
        // of these tables can be filled at a time.
        return new TableListString() {
            @Override
            public String[] createRowStringOrNull(int line) {
                return createRowStringOrNullForAusgaben(line);
            }
        };
    }

    public TableListString myGetTableViewHandlerForEinnahmen() {
        return new TableListString() {
            @Override
            public String[] createRowStringOrNull(int line) {
                return createRowStringOrNullForEinnahmen(line);
            }
        };
    }

    public TableListString myGetTableViewHandlerForUmlagen() {
        return new TableListString() {
            @Override
            public String[] createRowStringOrNull(int line) {
                return createRowStringOrNullForUmlagen(line);
            }
        };
    }



    /**
     * Like myCreateRowStringOrNull, but without the Postentyp filter, so every Ausgabe accepted by
     * belongsToZVN in non-cumulative mode is listed.
     */
    public String[] createRowStringOrNullForAusgaben(int line) {
        if (0 == line) {
            lineWithinOriginal = 0;
        }
        ArrayList<? extends Ausgabe> list = getAntrag().getEvn().getVN1().retrieveView();
        while (lineWithinOriginal < list.size()) {
            Ausgabe ausgabe = list.get(lineWithinOriginal++);
            if (belongsToZVN(ausgabe, false)) {
                return ausgabe.createRowString();
            }
        }
        return null;
    }

    public String[] createRowStringOrNullForEinnahmen(int line) {
        if (0 == line) {
            lineWithinOriginal = 0;
        }
        // Einnahmen come from the VN4 view; after a commit they follow the stichtag rule only,
        // since verbindlich dates are ignored for EinnahmeChronologisch.
        ArrayList<EinnahmeChronologisch> list = getAntrag().getEvn().getVN4().retrieveView();
        while (lineWithinOriginal < list.size()) {
            EinnahmeChronologisch einnahme = list.get(lineWithinOriginal++);
            if (belongsToZVN(einnahme, false)) {
                return einnahme.createRowString();
            }
        }
        return null;
    }
    public String[] createRowStringOrNullForUmlagen(int line) {
        if (0 == line) {
            lineWithinOriginal = 0;
        }
        // Umlagen come from the VN2 view; with a year-end stichtag every Umlage dated up to it is
        // shown.
        ArrayList<? extends Umlage> list = getAntrag().getEvn().getVN2().retrieveView();
        while (lineWithinOriginal < list.size()) {
            Umlage umlage = list.get(lineWithinOriginal++);
            if (belongsToZVN(umlage, false)) {
                return umlage.createRowString();
            }
        }
        return null;
    }


    /**
     * Produces the same handler as the ones installed inline in init and setAuszugAusgabenliste.
     */
    public ListHandler myGetListHandler4Ausgaben() {
        return new MyListHandler() {

            @Override
            public ArrayList list() {
                return getAntrag().getEvn().getVN1().getListOfAusgabe();
            }
        };
    }
    
    public ListHandler myGetListHandler4Einnahmen() {
        return new MyListHandler() {

            @Override
            public ArrayList list() {
                return getAntrag().getEvn().getVN4().getListOfEinnahmen();
            }
        };
    }
    
    public ListHandler myGetListHandler4Umlagen() {
        return new MyListHandler() {

            @Override
            public ArrayList list() {
                return getAntrag().getEvn().getVN2().getListOfUmlagenProjekt();
            }
        };
    }

    /**
     * total sum of the Umlagen for Anlage 2
     */
    public double getUmlagenSummeAnlage2() {
        // Sums the filtered Umlagen excerpt for Anlage 2, using the full amount of each item.
        return getAuszugUmlagenliste().summeAnlage2(AccountingItem.AmountType.GESAMT);
    }
    
    /**
     * zuwendungsfaehig sum of the Umlagen for Anlage 2
     */
    public double getUmlagenZuwFaehigSummeAnlage2() {
        // Same sum over the same filtered items, using their zuwendungsfähig amounts instead of
        // the full amounts.
        return getAuszugUmlagenliste().summeAnlage2(AccountingItem.AmountType.ZUWENDUNGSFAEHIG);
    }
}
