/*
 * Specializes the base Antrag so that the parts it holds, such as Anlagen 1a, 1b, 1c, 2 and 3,
 * Erklaerung, Finanzierungsplan, Person, ZVN, EVN, FinanzierungsplanAbrechnung, the
 * Taetigkeitsnachweise and the Projektantragkalkulation, are the subclasses from this package. The
 * constructor builds these parts and registers each with addParentReference. The overridden
 * setters reject instances of any other type, and the getters cast the superclass value back to
 * the local type. uiGetZuwendungsJahre derives the funding years from the project's start and end
 * dates, compares them with the previous year list, and then shifts or removes year-keyed data in
 * Anlage1a, Anlage1b, Anlage2, Teilnehmerangaben and the parent calculation. addNewZvn and
 * addNewEvn append status entries to the EVN status list, and the rest builds section labels, sums
 * travel hours and holds migration flags.
 */
package de.renberel.esf.projektantrag;

import com.obdelin.esf.projektantrag.Adresse;
import com.obdelin.esf.projektantrag.Bankverbindung;
import com.obdelin.esf.projektantrag.DoubleRefObject;
import com.obdelin.esf.projektantrag.Projekt;
import com.obdelin.esf.projektantrag.common.TaetigkeitsnachweisDozenten;
import com.obdelin.esf.projektantrag.common.Teilnehmerliste;
import com.obdelin.esf.projektantrag.endverwendungsnachweis.StatusElement;
import com.obdelin.esf.projektantrag.finanzierung.Geldmittel;
import com.obdelin.esf.projektantrag.teilnehmer.AnzahlTeilnehmer;
import com.obdelin.esf.projektantrag.teilnehmer.Massnahmestunden;
import com.obdelin.esf.projektantrag.teilnehmer.Teilnehmerangaben;
import com.obdelin.util.container.ListEntry;
import com.obdelin.util.container.ListModel;

import de.renberel.esf.Antragsart;
import de.renberel.esf.projektantrag.anlagen.Anlage1;
import de.renberel.esf.projektantrag.anlagen.Anlage1StrategyFactory;
import de.renberel.esf.projektantrag.anlagen.Anlage1cStrategyFactory;
import de.renberel.esf.projektantrag.anlagen.Anlage2;
import de.renberel.esf.projektantrag.anlagen.Anlage3;
import de.renberel.esf.projektantrag.common.TaetigkeitsnachweisVerwaltung;
import de.renberel.esf.projektantrag.common.TaetigkeitsnachweisVerwaltungElement;
import de.renberel.esf.projektantrag.endverwendungsnachweis.EVN;
import de.renberel.esf.projektantrag.finanzierung.Ausgaben;
import de.renberel.esf.projektantrag.finanzierung.Finanzierungsplan;
import de.renberel.esf.projektantrag.kalkulationshilfen.Projektantragkalkulation;
import de.renberel.esf.projektantrag.vnutil.FinanzierungsplanAbrechnung;
import de.renberel.esf.projektantrag.zwischenverwendungsnachweis.ZVN;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;

/**
 * Deprecation warnings are suppressed for the whole class, which covers the Integer constructor
 * used when the year list is built.
 */
@SuppressWarnings("deprecation")
public class Antrag extends com.obdelin.esf.projektantrag.Antrag {

    /**
     * Stays null when the no-argument constructor is used, until setAntragsart is called.
     */
    private de.renberel.esf.Antragsart antragsart;

    /**
     * Replaces every part created by super() with the local subclass, and registers each new part
     * through addParentReference so that it is linked to this Antrag.
     */
    public Antrag() {
        super();
        anlage1a = new de.renberel.esf.projektantrag.anlagen.Anlage1();
        this.addParentReference(anlage1a);
        anlage1b = new de.renberel.esf.projektantrag.anlagen.Anlage1();
        this.addParentReference(anlage1b);

        // Only Anlage1c receives the strategy factory. ANLAGE1_STRATEGY is static, so it is
        // already initialized before any constructor runs.
        anlage1c = new de.renberel.esf.projektantrag.anlagen.Anlage1();
        ((Anlage1) anlage1c).addAnlage1StrategyFactory(ANLAGE1_STRATEGY);
        this.addParentReference(anlage1c);

        anlage2 = new de.renberel.esf.projektantrag.anlagen.Anlage2();
        this.addParentReference(anlage2);
        anlage3 = new de.renberel.esf.projektantrag.anlagen.Anlage3();
        this.addParentReference(anlage3);
        erklaerungAntragsteller = new de.renberel.esf.projektantrag.Erklaerung();
        this.addParentReference(erklaerungAntragsteller);


        finanzierungsplan = new de.renberel.esf.projektantrag.finanzierung.Finanzierungsplan();
        this.addParentReference(finanzierungsplan);

        teilnehmerangaben = new Teilnehmerangaben();
        this.addParentReference(teilnehmerangaben);

        adresseAntragsteller = new Adresse();
        this.addParentReference(adresseAntragsteller);

        ansprechpartner = new de.renberel.esf.projektantrag.Person();
        this.addParentReference(ansprechpartner);

        projekt = new Projekt();
        this.addParentReference(projekt);

        bankverbindung = new Bankverbindung();
        this.addParentReference(bankverbindung);

        antragsnummer = "";
        projektnummer = "";

    }

    /**
     * Chaining to this() builds and registers all parts before the Antragsart is stored.
     */
    public Antrag(Antragsart antragsart) {
        this();
        this.antragsart = antragsart;
    }

    /**
     * Initialisiert die benotigten Objekte fur den Verwendungsnachweis
     */
    @Override
    protected void initAntragVN() {
        // Each call installs a fresh, empty container, so anything collected for a previous
        // Verwendungsnachweis is dropped. The Verbindlich value is reset to null rather than to an
        // empty object.
        setListOfTaetigkeitsnachweisDozentenPersonal(new ArrayList<TaetigkeitsnachweisDozenten>());
        setTeilnehmerliste(new Teilnehmerliste());
        setTaetigkeitsnachweisVerwaltung(new TaetigkeitsnachweisVerwaltung());
        setListOfTaetigkeitsnachweisVerwaltung(new ArrayList<TaetigkeitsnachweisVerwaltung>());
        setFplan(new FinanzierungsplanAbrechnung());
        setZvn(new ZVN());
        setEvn(new EVN());
        setVerbindlich(null);
        setPlausiLoggingMap(new HashMap());

    }

    public de.renberel.esf.Antragsart getAntragsart() {
        return antragsart;
    }

    public void setAntragsart(de.renberel.esf.Antragsart antragsart) {
        this.antragsart = antragsart;
    }

    @Override
    public Projektantragkalkulation getVNKHilfen() {
        // The calculation object is created lazily on first access and goes through setVNKHilfen,
        // so the type check there applies to it as well.
        if (null == this.vCalculation)
            this.setVNKHilfen(new de.renberel.esf.projektantrag.kalkulationshilfen.Projektantragkalkulation());
        return (Projektantragkalkulation) this.vCalculation;
    }

    @Override
    public <T extends com.obdelin.esf.projektantrag.kalkulationshilfen.Projektantragkalkulation> void setVNKHilfen(T pkalk) {
        // The same pattern guards every typed setter below. Only the local subclass passes to the
        // superclass, and any other subtype raises IllegalArgumentException with the expected and
        // actual class names. A null argument fails the instanceof test and then ends in a
        // NullPointerException from getClass().
        if (pkalk instanceof Projektantragkalkulation)
            super.setVNKHilfen((Projektantragkalkulation) pkalk);
        else {
            throw new IllegalArgumentException("Falscher Projektantragkalkulation-Typ. [expected="
                    + Projektantragkalkulation.class.getName() + ", actual=" + pkalk.getClass().getName() + "]");
        }

    }


    @Override
    public Anlage1 getAnlage1a() {
        // The cast holds because the setters only let the local Anlage1 through and the
        // constructor creates that type.
        return (Anlage1) super.getAnlage1a();
    }

    @Override
    public <T extends com.obdelin.esf.projektantrag.anlagen.Anlage1> void setAnlage1a(T aAnlage1a) {
        if (aAnlage1a instanceof Anlage1)
            super.setAnlage1a((Anlage1) aAnlage1a);
        else {
            throw new IllegalArgumentException("Falscher Anlage1-Typ. [expected=" + Anlage1.class.getName() + ", actual="
                    + aAnlage1a.getClass().getName() + "]");
        }
    }

    @Override
    public Anlage1 getAnlage1b() {
        return (Anlage1) super.getAnlage1b();
    }

    @Override
    public <T extends com.obdelin.esf.projektantrag.anlagen.Anlage1> void setAnlage1b(T aAnlage1b) {
        if (aAnlage1b instanceof Anlage1)
            super.setAnlage1b((Anlage1) aAnlage1b);
        else {
            throw new IllegalArgumentException("Falscher Anlage1-Typ. [expected=" + Anlage1.class.getName() + ", actual="
                    + aAnlage1b.getClass().getName() + "]");
        }
    }


    @Override
    public Anlage1 getAnlage1c() {
        return (Anlage1) super.getAnlage1c();
    }

    @Override
    public <T extends com.obdelin.esf.projektantrag.anlagen.Anlage1> void setAnlage1c(T aAnlage1c) {
        // A replacement Anlage1c is given the same shared strategy factory as the one built in the
        // constructor, before it is handed to the superclass.
        if (aAnlage1c instanceof Anlage1) {
            ((Anlage1) aAnlage1c).addAnlage1StrategyFactory(ANLAGE1_STRATEGY);
            super.setAnlage1c((Anlage1) aAnlage1c);
        } else {
            throw new IllegalArgumentException("Falscher Anlage1-Typ. [expected=" + Anlage1.class.getName() + ", actual="
                    + aAnlage1c.getClass().getName() + "]");
        }
    }

    @Override
    public Anlage2 getAnlage2() {
        return (Anlage2) super.getAnlage2();
    }

    @Override
    public <T extends com.obdelin.esf.projektantrag.anlagen.Anlage2> void setAnlage2(T aAnlage2) {
        if (aAnlage2 instanceof Anlage2)
            super.setAnlage2((Anlage2) aAnlage2);
        else {
            throw new IllegalArgumentException("Falscher Anlage2. [expected=" + Anlage2.class.getName() + ", actual="
                    + aAnlage2.getClass().getName() + "]");
        }
    }

    @Override
    public Anlage3 getAnlage3() {
        return (Anlage3) super.getAnlage3();
    }

    @Override
    public <T extends com.obdelin.esf.projektantrag.anlagen.Anlage3> void setAnlage3(T aAnlage3) {
        if (aAnlage3 instanceof Anlage3)
            super.setAnlage3((Anlage3) aAnlage3);
        else {
            throw new IllegalArgumentException("Falscher Anlage3-Typ. [expected=" + Anlage3.class.getName() + ", actual="
                    + aAnlage3.getClass().getName() + "]");
        }
    }

    @Override
    public Erklaerung getErklaerungAntragsteller() {
        return (Erklaerung) super.getErklaerungAntragsteller();
    }

    @Override
    public <T extends com.obdelin.esf.projektantrag.Erklaerung> void setErklaerungAntragsteller(T aErklaerung) {
        if (aErklaerung instanceof Erklaerung)
            super.setErklaerungAntragsteller((Erklaerung) aErklaerung);
        else {
            throw new IllegalArgumentException("Falscher Erklaerung-Typ. [expected=" + Erklaerung.class.getName()
                    + ", actual=" + aErklaerung.getClass().getName() + "]");
        }

    }

    @Override
    public Finanzierungsplan getFinanzierungsplan() {
        return (Finanzierungsplan) super.getFinanzierungsplan();
    }

    @Override
    public <T extends com.obdelin.esf.projektantrag.finanzierung.Finanzierungsplan> void setFinanzierungsplan(
            T aFinanzierungsplan) {
        if (aFinanzierungsplan instanceof de.renberel.esf.projektantrag.finanzierung.Finanzierungsplan)
            super.setFinanzierungsplan((de.renberel.esf.projektantrag.finanzierung.Finanzierungsplan) aFinanzierungsplan);
        else {
            throw new IllegalArgumentException(
                    "Falscher Finanzierungsplan-Typ. [expected=" + Finanzierungsplan.class.getName() + ", actual="
                            + aFinanzierungsplan.getClass().getName() + "]");
        }
    }

    @Override
    public EVN getEvn() {
        return (EVN) super.getEvn();
    }

    @Override
    public <T extends com.obdelin.esf.projektantrag.endverwendungsnachweis.EVN> void setEvn(T newEvn) {
        if (newEvn instanceof EVN)
            super.setEvn((EVN) newEvn);
        else {
            throw new IllegalArgumentException("Falscher EVN-Typ. [expected=" + EVN.class.getName() + ", actual="
                    + newEvn.getClass().getName() + "]");
        }
    }

    @Override
    public Person getAnsprechpartner() {
        // Reads the inherited field directly instead of calling the superclass getter. The cast
        // holds while only the local Person has been set.
        return (Person) ansprechpartner;
    }

    @Override
    public <T extends com.obdelin.esf.projektantrag.Person> void setAnsprechpartner(T newAnsprechpartner) {
        if (newAnsprechpartner instanceof Person)
            super.setAnsprechpartner((Person) newAnsprechpartner);
        else {
            throw new IllegalArgumentException("Falscher Person-Typ. [expected=" + Person.class.getName()
                    + ", actual=" + newAnsprechpartner.getClass().getName() + "]");
        }
    }


    @Override
    public ZVN getZvn() {
        return (de.renberel.esf.projektantrag.zwischenverwendungsnachweis.ZVN) super.getZvn();
    }

    @Override
    public <T extends com.obdelin.esf.projektantrag.zwischenverwendungsnachweis.ZVN> void setZvn(T newZvn) {
        if (newZvn instanceof de.renberel.esf.projektantrag.zwischenverwendungsnachweis.ZVN)
            super.setZvn((de.renberel.esf.projektantrag.zwischenverwendungsnachweis.ZVN) newZvn);
        else {
            throw new IllegalArgumentException(
                    "Falscher ZVN-Typ. [expected=" + ZVN.class.getName() + ", actual=" + newZvn.getClass().getName() + "]");
        }

    }

    @Override
    public void addNewEvn() {
        // Type 1 marks an EVN entry. The period and amount are read from the current EVN, and the
        // submission date is left pending.
        StatusElement evnStatusElem = new StatusElement();
        evnStatusElem.setStatusTyp(1);
        evnStatusElem.setZeitraum(getEvn().statusInfoGetZeitraum());
        evnStatusElem.setBetrag(getEvn().statusInfoGetDoubleValue());
        evnStatusElem.setEinreichungsDatumPending();

        // The entry is appended to the EVN's own status list, the same list that addNewZvn writes
        // to.
        getEvn().getStatusListe().addStatusElement(evnStatusElem);
    }


    /*
     * Trägt die Standardwerte des aktuellen ZVN einmalig ein.
     */
    private void initDefaultValues() {
        // Uses the inherited initialized flag, so the defaults of the ZVN that is current at the
        // first call are filled in only once for each Antrag.
        if (!initialized) {
            initialized = true;
            super.getZvn().initDefaultValues();
        }
    }


    @Override
    public void addNewZvn() {
        // The defaults of the outgoing ZVN are filled in first, so the Ort read on the next line
        // is the default when nothing was entered.
        initDefaultValues();

        String ort = getZvn().getDeckblatt().getOrt();

        // The old ZVN is destroyed before its replacement is set, and only the Ort value is
        // carried over to the new one.
        getZvn().destroy();
        ZVN newZVN = new ZVN();
        setZvn(newZVN);

        // Ort is restored after initDefaultValues, so the carried-over value is the one that
        // remains.
        getZvn().initDefaultValues();
        getZvn().getDeckblatt().setOrt(ort);

        StatusElement newZVNStatusElement = new StatusElement();
        // Type 2 marks a ZVN entry. Its amount is the total of the new ZVN's Ausgabenliste, and
        // the entry goes into the EVN status list rather than into the ZVN.
        newZVNStatusElement.setStatusTyp(2);
        newZVNStatusElement.setZeitraum(getZvn().getZeitraum());
        newZVNStatusElement.setBetrag(getZvn().getAuszugAusgabenliste().getBetragGesamtSumme());
        newZVNStatusElement.setEinreichungsDatumPending();

        getEvn().getStatusListe().addStatusElement(newZVNStatusElement);
    }

    /**
     * Searches upwards through the containment chain, level by level,
     * until an Antrag is found.
     * <p>If an Antrag is not the ultimate host, then <code>null</code> is returned.
     *
     * @return the containing Antrag, or null if no Antrag is found
     */
    @Override
    protected Antrag getAntragOrNull() {
        // Any instance of this class passes this check, so the method returns this object itself.
        if (this instanceof Antrag)
            return (Antrag) this;
        DoubleRefObject areYou = this;
        for (DoubleRefObject parent = areYou.parent(); null != parent; parent = parent.parent()) {
            if (parent instanceof de.renberel.esf.projektantrag.Antrag) {
                return (Antrag) parent;
            }
        }
        return null;
    }


    @Override
    public FinanzierungsplanAbrechnung getFplan() {
        return (FinanzierungsplanAbrechnung) super.getFplan();
    }

    @Override
    public <T extends com.obdelin.esf.projektantrag.vnutil.FinanzierungsplanAbrechnung> void setFplan(T newFplan) {
        if (newFplan instanceof de.renberel.esf.projektantrag.vnutil.FinanzierungsplanAbrechnung)
            super.setFplan((de.renberel.esf.projektantrag.vnutil.FinanzierungsplanAbrechnung) newFplan);
        else {
            throw new IllegalArgumentException("Falscher FinanzierungsplanAbrechnung-Typ. [expected="
                    + FinanzierungsplanAbrechnung.class.getName() + ", actual=" + newFplan.getClass().getName() + "]");
        }
    }


    /**
     * Produces a ListModel of valid Zuwendungsjahre.
     * Years that are not in the timerange of the project are removed from the year-dependent collections.
     *
     * @return models the years, for which the Antrag has Anlage1A pages
     */
    @Override
    public ListModel uiGetZuwendungsJahre() {

        // _jahrList keeps the year list from the previous call. It is only replaced at the end,
        // because the comparison below needs the old list.
        if (null == _jahrList)
            _jahrList = new ListModel();
        ListModel result = new ListModel();
        int start = 0;
        int end = 0;
        // Without a project or a start date, start and end stay 0 and the result is empty.
        // Example: a start in 2015 and an end in 2017 give the entries 2015, 2016 and 2017. An end
        // that is missing or not after the start gives only the start year.
        if ((projekt != null) && (projekt.getGesamtlaufzeitBeginn() != null)) {
            GregorianCalendar cal = new GregorianCalendar(Locale.GERMANY);

            //erzeugt die Auswahl für Mittel-, Einnahme- und Ausgabenjahre
            cal.setTime(projekt.getGesamtlaufzeitBeginn());
            start = (cal.get(Calendar.YEAR));
            if (projekt.getGesamtlaufzeitEnde() != null
                    && (projekt.getGesamtlaufzeitEnde().after(projekt.getGesamtlaufzeitBeginn()))) {
                cal.setTime(projekt.getGesamtlaufzeitEnde());
                end = (cal.get(Calendar.YEAR));
                for (int i = start; i <= end; i++) {
                    result.addEntry(new ListEntry(Integer.toString(i), new Integer(i)));
                }
            } else {
                end = start;
                result.addEntry(new ListEntry(Integer.toString(start), new Integer(start)));
            }

        }

        // jahreslisten vergleichen und anpassen


        if (_jahrList.size() != 0) {
            // Compares the new list with the previous one. If the sizes are equal but the first
            // year differs, the data is shifted, for example from 2015–2017 to 2016–2018.
            // Otherwise years missing from the new list are removed. When the size and the start
            // are both unchanged, removeYears finds every year and removes nothing.
            Integer firstYear = (Integer) _jahrList.getEntry(0).getEntry();
            boolean isSame = (firstYear.intValue() == start);
            if ((_jahrList.size() == result.size()) && !isSame) {
                moveYears(result);
            } else {
                removeYears(result);
            }

        }

        // Must follow moveYears and removeYears, since both read the old years from _jahrList.
        _jahrList = result;
        // Requires that parent is a Projektantragkalkulation. Otherwise this cast throws
        // ClassCastException.
        removeInvalidYears();
        ((Projektantragkalkulation) parent).cleanMonateUndTage();
        //countOfYears stores the number of existing pages in the Anlage1 section independent from _jahrList
        countOfYears = end - start + 1;
        // Counted from start and end rather than from result. With no start date, this gives 0 - 0
        // + 1 = 1 while the returned list is empty.
        return result;
    }

    /**
     * Removes data for the Ausgaben, Teilnehmer and Geldmittel objects containing Jahr-specific data
     * for Jahre that are no longer valid.
     *
     * @param result the new list of valid years
     */
    private void removeYears(ListModel result) {
        // state[i] becomes true when old year i appears anywhere in the new list. Entries are
        // matched by getValue, while the map key is taken from getEntry. Example: old 2015–2017
        // and new 2015–2016 give [true, true, false], so only 2017 is cleared.
        boolean[] state = new boolean[_jahrList.size()];
        Arrays.fill(state, false);

        for (int j = 0; j < result.size(); j++)
            for (int i = 0; i < _jahrList.size(); i++) {
                if (_jahrList.getEntry(i).getValue().equals(result.getEntry(j).getValue())) {
                    state[i] = true;
                }
            }

        for (int i = 0; i < state.length; i++) {
            if (!state[i]) {
                Object yearKey = _jahrList.getEntry(i).getEntry();

                //beantragte Förderung nullieren
                Geldmittel gm;
                // The requested funding of a dropped year is set to 0 before its Geldmittel is
                // removed from Anlage2.
                gm = (Geldmittel) getAnlage2().getGeldmittel().get(yearKey);
                if (null != gm)
                    gm.setBeantragteFoerderung(0d);


                getAnlage2().removeGeldmittel(yearKey);

                getAnlage1a().removeAusgaben(yearKey);

                getAnlage1b().removeAusgaben(yearKey);

                getTeilnehmerangaben().removeMassnahmeStunden(yearKey);

                getTeilnehmerangaben().removeAnzahlTeilnehmer(yearKey);

                // The yearly overview is keyed by int, so it is only removed when the key is an
                // Integer.
                if (yearKey instanceof Integer)
                    ((Projektantragkalkulation) parent).removeJahresUebersicht(((Integer) yearKey).intValue());
            }
        }

    }


    /**
     * Re-maps data for the Ausgaben, Teilnehmer and Geldmittel objects containing Jahr-specific data.
     *
     * @param result the new list of valid years
     */
    private void moveYears(ListModel result) {
        // Requires the old and new lists to have the same size, which the caller checks before
        // calling. Year i of the old list is mapped onto year i of the new list.
        HashMap ausgabenMap = null;
        //create clone of maps containing original data
        HashMap gmMapFromOriginal = (HashMap) getAnlage2().getGeldmittel().clone();
        HashMap ausgabenMap1aFromOriginal = (HashMap) getAnlage1a().getAusgaben().clone();
        HashMap ausgabenMap1bFromOriginal = (HashMap) getAnlage1b().getAusgaben().clone();
        HashMap teilnehmerMapFromOriginal = (HashMap) getTeilnehmerangaben().getAnzahlTeilnehmer().clone();
        HashMap massnahmeStundenMapFromOriginal =
                (HashMap) getTeilnehmerangaben().getMassnahmeStundenProTeilnehmer().clone();

        for (int i = 0; i < _jahrList.size(); i++) {
            // shift geldmittel map items
            HashMap geldmittelMap = getAnlage2().getGeldmittel();
            Geldmittel gm = (Geldmittel) gmMapFromOriginal.get(_jahrList.getEntry(i).getEntry());
            // Requested funding is zeroed for every moved Geldmittel. A year with no snapshot
            // entry is stored as a null value under its new key.
            if (null != gm)
                gm.setBeantragteFoerderung(0d);
            geldmittelMap.put(result.getEntry(i).getEntry(), gm);

            // shift ausgaben map items
            // Anlage1a
            ausgabenMap = getAnlage1a().getAusgaben();
            Ausgaben ausgaben1a = (Ausgaben) ausgabenMap1aFromOriginal.get(_jahrList.getEntry(i).getEntry());
            ausgabenMap.put(result.getEntry(i).getEntry(), ausgaben1a);
            // Anlage1b
            ausgabenMap = getAnlage1b().getAusgaben();
            Ausgaben ausgaben1b = (Ausgaben) ausgabenMap1bFromOriginal.get(_jahrList.getEntry(i).getEntry());
            ausgabenMap.put(result.getEntry(i).getEntry(), ausgaben1b);

            // shift teilnehmer data
            HashMap anzahlTeilnehmerMap = getTeilnehmerangaben().getAnzahlTeilnehmer();
            AnzahlTeilnehmer anzahlTeilnehmer =
                    (AnzahlTeilnehmer) teilnehmerMapFromOriginal.get(_jahrList.getEntry(i).getEntry());
            anzahlTeilnehmerMap.put(result.getEntry(i).getEntry(), anzahlTeilnehmer);

            HashMap massnahmeStundenProTeilnehmerMap = getTeilnehmerangaben().getMassnahmeStundenProTeilnehmer();
            Massnahmestunden massnahmeStunden =
                    (Massnahmestunden) massnahmeStundenMapFromOriginal.get(_jahrList.getEntry(i).getEntry());
            massnahmeStundenProTeilnehmerMap.put(result.getEntry(i).getEntry(), massnahmeStunden);

            // remove objects for all years that did not appear in the new yearlist
            boolean isYearStillUsed = false;
            // Checks whether old year i still occurs in the new list. In the 2015–2017 to
            // 2016–2018 example only 2015 is missing, so its entries are removed after its data
            // has been copied under 2016.
            for (int j = 0; j < result.size(); j++) {
                Integer past = (Integer) _jahrList.getEntry(i).getEntry();
                Integer current = (Integer) result.getEntry(j).getEntry();
                isYearStillUsed = (past.intValue() == current.intValue());
                if (isYearStillUsed)
                    break;

            }
            if (!isYearStillUsed)
                removeYearDependedObject(_jahrList.getEntry(i).getEntry());

        }

        // The parent calculation receives only the boundary years of both lists, for example
        // 2015/2017 and 2016/2018.
        Integer oldFirst = (Integer) _jahrList.getEntry(0).getEntry();
        Integer oldLast = (Integer) _jahrList.getEntry(_jahrList.size() - 1).getEntry();
        Integer newFirst = (Integer) result.getEntry(0).getEntry();
        Integer newLast = (Integer) result.getEntry(result.size() - 1).getEntry();


        ((Projektantragkalkulation) parent).moveJahresUebersicht(oldFirst, oldLast, newFirst, newLast);


    }


    /**
     * The flat-rate percentage from the Finanzierungsplan is shown in parentheses only when
     * flat-rate administrative costs are chosen.
     */
    public String getLabel34() {
        return getFinanzierungsplan().isSweepingAdministrativeCosts()
                ? ("3.4 Pauschale Verwaltungskosten (" + getFinanzierungsplan().getSweepingAdministrativeCostsValue()
                + "%)")
                : "3.4 Pauschale Verwaltungskosten";
    }

    /**
     * Same text as getLabel34, with " *" appended only in the percentage case.
     */
    public String getLabel34Stern() {
        return getFinanzierungsplan().isSweepingAdministrativeCosts() ? ("3.4 Pauschale Verwaltungskosten ("
                + getFinanzierungsplan().getSweepingAdministrativeCostsValue() + "%)" + " *")
                : "3.4 Pauschale Verwaltungskosten";
    }


    /**
     * Shows the flat-rate Restkosten percentage only when that option is set in the
     * Finanzierungsplan.
     */
    public String getLabel5() {
        return getFinanzierungsplan().isSweepingRestkosten()
                ? ("5. Pauschale Restkosten (" + getFinanzierungsplan().getSweepingRestkostenValue() + "%)")
                : "5. Pauschale Restkosten";
    }

    /**
     * Same text as getLabel5, with " *" appended only in the percentage case.
     */
    public String getLabel5Stern() {
        return getFinanzierungsplan().isSweepingRestkosten()
                ? ("5. Pauschale Restkosten (" + getFinanzierungsplan().getSweepingRestkostenValue() + "%)" + " *")
                : "5. Pauschale Restkosten";
    }

    @Override
    public boolean getAusbildungsBeihilfen() {
        // Returns false for every Antrag of this class, whatever data it holds.
        return false;
    }

    @Override
    public ArrayList<TaetigkeitsnachweisVerwaltung> getListOfTaetigkeitsnachweisVerwaltung() {
        return (ArrayList<TaetigkeitsnachweisVerwaltung>) super.getListOfTaetigkeitsnachweisVerwaltung();
    }


    @Override
    public TaetigkeitsnachweisVerwaltung getTaetigkeitsnachweisVerwaltung(int index) {
        // Returns null when there is no list or the index is not below its size. A negative index
        // is not caught here and is passed on to the superclass.
        if (getListOfTaetigkeitsnachweisVerwaltung() != null
                && getListOfTaetigkeitsnachweisVerwaltung().size() > index)
            return (TaetigkeitsnachweisVerwaltung) super.getTaetigkeitsnachweisVerwaltung(index);
        else
            return null;
    }

    @Override
    public TaetigkeitsnachweisVerwaltung getTaetigkeitsnachweisVerwaltung() {
        return (TaetigkeitsnachweisVerwaltung) super.getTaetigkeitsnachweisVerwaltung();
    }

    public int addTaetigkeitsnachweisVerwaltung(TaetigkeitsnachweisVerwaltung newInstance) {
        return super.addTaetigkeitsnachweisVerwaltung(newInstance);
    }

    public int addTaetigkeitsnachweisVerwaltungElementForCurrentVerwaltung(TaetigkeitsnachweisVerwaltungElement newInstance) {
        return super.addTaetigkeitsnachweisVerwaltungElementForCurrentVerwaltung(newInstance);
    }

    @Override
    public <T extends com.obdelin.esf.projektantrag.common.TaetigkeitsnachweisVerwaltung> void setTaetigkeitsnachweisVerwaltung(
            T nachweis) {
        if (nachweis instanceof TaetigkeitsnachweisVerwaltung)
            super.setTaetigkeitsnachweisVerwaltung((TaetigkeitsnachweisVerwaltung) nachweis);
        else {
            throw new IllegalArgumentException("Falscher TaetigkeitsnachweisVerwaltung-Typ. [expected="
                    + TaetigkeitsnachweisVerwaltung.class.getName() + ", actual=" + nachweis.getClass().getName() + "]");
        }
    }

    @Override
    public <T extends com.obdelin.esf.projektantrag.common.TaetigkeitsnachweisVerwaltung> void setListOfTaetigkeitsnachweisVerwaltung(
            ArrayList<T> nachweise) {
        // A null list is ignored and the current list stays in place. Only the first element's
        // type is checked, and an empty list passes.
        if (nachweise == null)
            return;
        if (nachweise.size() > 0 && !(nachweise.get(0) instanceof TaetigkeitsnachweisVerwaltung))
            throw new IllegalArgumentException("Falscher TaetigkeitsnachweisVerwaltung-Typ. [expected="
                    + TaetigkeitsnachweisVerwaltung.class.getName() + ", actual="
                    + nachweise.get(0).getClass().getName() + "]");
        super.setListOfTaetigkeitsnachweisVerwaltung(nachweise);
    }

    @Override
    public ArrayList<TaetigkeitsnachweisDozenten> getListOfTaetigkeitsnachweisDozentenPersonal() {
        return (ArrayList<TaetigkeitsnachweisDozenten>) super.getListOfTaetigkeitsnachweisDozentenPersonal();
    }

    @Override
    public TaetigkeitsnachweisDozenten getTaetigkeitsnachweisDozentenPersonal(int index) {
        // Same bounds rule as getTaetigkeitsnachweisVerwaltung(int): null for a missing list or an
        // index at or beyond its size.
        if (getListOfTaetigkeitsnachweisDozentenPersonal() != null
                && getListOfTaetigkeitsnachweisDozentenPersonal().size() > index)
            return (TaetigkeitsnachweisDozenten) super.getTaetigkeitsnachweisDozentenPersonal(index);
        else
            return null;
    }

    @Override
    public <T extends TaetigkeitsnachweisDozenten> void setListOfTaetigkeitsnachweisDozentenPersonal(
            ArrayList<T> nachweise) {
        // Same null and first-element rules as setListOfTaetigkeitsnachweisVerwaltung.
        if (nachweise == null)
            return;
        if (nachweise.size() > 0 && !(nachweise.get(0) instanceof TaetigkeitsnachweisDozenten))
            throw new IllegalArgumentException("Falscher TaetigkeitsnachweisDozenten-Typ. [expected="
                    + TaetigkeitsnachweisDozenten.class.getName() + ", actual="
                    + nachweise.get(0).getClass().getName() + "]");
        super.setListOfTaetigkeitsnachweisDozentenPersonal(nachweise);
    }

    @Override
    public int addTaetigkeitsnachweisDozentenPersonal(TaetigkeitsnachweisDozenten newInstance) {
        return super.addTaetigkeitsnachweisDozentenPersonal(newInstance);
    }

    //travel hours for current verwaltung
    public double getVerwaltunghoursReise() {
        // Returns 0 without a current Verwaltung. Otherwise the Reise hours of its elements are
        // added through the inherited calculator and the total is rounded once at the end. An
        // empty list gives the rounded value of 0.
        TaetigkeitsnachweisVerwaltung verwaltung = (TaetigkeitsnachweisVerwaltung) getCurrentVerwaltungOrNull();
        if (verwaltung == null)
            return 0;
        ArrayList<? extends TaetigkeitsnachweisVerwaltungElement> eintraege = verwaltung.getListOfElement();
        double hours = 0d;
        for (TaetigkeitsnachweisVerwaltungElement taetigkeitsnachweisVerwaltungElement : eintraege) {
            hours =
                    calculator.sum(false, hours, taetigkeitsnachweisVerwaltungElement.getStundenReise());
        }
        return calculator.round(hours);

    }

    @Override
    public double getTatsFoerdersatzGesamt() {
        // Returns the funded share as a percentage, and 0 when the total is not positive, which
        // avoids a division by zero. Example: 80000 funded out of 100000 in total gives 80000 /
        // 100000 * 100 = 80.
        return (getFinanzierungsplan().getSummeGesamt_S4_64_S5_14() > 0d) ? calculator.round(getFinanzierungsplan().getSummeGesamt_S4_64_S5_14_ZUW() / getFinanzierungsplan().getSummeGesamt_S4_64_S5_14() * 100) : 0;
    }

    /*
     * Diese Flag sagt aus, ob dieser Antrag per Migration erzeugt wurde.
     */
    public boolean isMigratedESF1419() {
        return migratedESF1419;
    }


    public void setMigratedESF1419(boolean migratedESF1419) {
        this.migratedESF1419 = migratedESF1419;
    }

    /**
     * Diese Flag sagt aus, ob dieser Antrag per Migration erzeugt wurde.
     */
    public boolean isMigratedESF1546() {
        return migratedESF1546;
    }

    public void setMigratedESF1546(boolean migratedESF1546) {
        this.migratedESF1546 = migratedESF1546;
    }


    public boolean isMigratedESF1636() {
        return migratedESF1636;
    }

    /**
     * Delegates to isMigratedESF1636, so the flag can also be read through a get-style accessor.
     */
    public boolean getMigratedESF1636() {
        return isMigratedESF1636();
    }

    public void setMigratedESF1636(boolean migratedESF1636) {
        this.migratedESF1636 = migratedESF1636;
    }


    /**
     * All three flags start as false and are changed only through their setters.
     */
    private boolean migratedESF1419 = false;
    private boolean migratedESF1546 = false;
    private boolean migratedESF1636 = false;

    /**
     * A single static factory instance shared by the Anlage1c of every Antrag, assigned both in
     * the constructor and in setAnlage1c.
     */
    private static final Anlage1StrategyFactory ANLAGE1_STRATEGY = new Anlage1cStrategyFactory();

}
