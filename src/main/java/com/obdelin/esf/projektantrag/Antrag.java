/*
 * Holds the data of one funding application and keeps the year-keyed records of its attachments in
 * step with the project's overall duration. Sub-objects are created in the constructor and
 * replaced through setters, each registered with addParentReference. The page-two questions are
 * stored as integer states with -1 meaning unanswered, and the boolean getters and setters
 * translate to and from those states. uiGetZuwendungsJahre works out the list of funding years
 * from the project's start and end dates, then moves or removes the records stored per year and
 * calls back into the parent, which must be a Projektantragkalkulation.
 */
package com.obdelin.esf.projektantrag;

import com.obdelin.esf.projektantrag.anlagen.Anlage1;
import com.obdelin.esf.projektantrag.anlagen.Anlage2;
import com.obdelin.esf.projektantrag.anlagen.Anlage3;
import com.obdelin.esf.projektantrag.auszahlungsantrag.AZA;
import com.obdelin.esf.projektantrag.finanzierung.Ausgaben;
import com.obdelin.esf.projektantrag.finanzierung.Finanzierungsplan;
import com.obdelin.esf.projektantrag.finanzierung.Geldmittel;
import com.obdelin.esf.projektantrag.kalkulationshilfen.Projektantragkalkulation;
import com.obdelin.esf.projektantrag.teilnehmer.AnzahlTeilnehmer;
import com.obdelin.esf.projektantrag.teilnehmer.Massnahmestunden;
import com.obdelin.esf.projektantrag.teilnehmer.Teilnehmerangaben;
import com.obdelin.esf.projektantrag.vnutil.AntragVN;
import com.obdelin.util.container.ListEntry;
import com.obdelin.util.container.ListModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public class Antrag extends AntragVN {
    // Seite 1
    // Erstantrag voreingestellt
    private boolean erstantrag = true;
    /**
     * Stored and returned unchanged; no code in this class reads or checks its value.
     */
    private int aenderungsantrag;
    protected String antragsnummer;
    private int massnahmeart;
    private int chancengleichheitFrauen;
    private String bezeichnungAntragsteller;
    protected Person ansprechpartner;
    protected Projekt projekt;
    protected Teilnehmerangaben teilnehmerangaben;
    protected Bankverbindung bankverbindung;
    protected Finanzierungsplan finanzierungsplan;
    protected Erklaerung erklaerungAntragsteller;
    protected Anlage1 anlage1a;
    protected Anlage1 anlage1b;
    protected Anlage1 anlage1c;
    protected Anlage2 anlage2;
    protected Anlage3 anlage3;
    protected Adresse adresseAntragsteller;

    // Seite 2: Manche Fragen sind optional. Wenn nicht gewählt ist Status -1
    private int ausbildungsBeihilfenState = -1;
    private int allgemeineMassnahmeState = -1;
    private int benachteiligteArbeitnehmerState = -1;
    private boolean anzahlBeschaeftigteKMU;
    // Unternehmen KMU
    private boolean kmuNachUmsatz;
    private boolean kmuNachBilanz;
    private boolean kmuNachBeteiligung;
    private double foerderHoechstSatz;
    
    /**
     * -1 means not chosen, 0 makes the company-size getters fall back to the general-measure
     * answer, and the values 1 to 4 are the UNT_ART constants below.
     */
    private int unternehmenArt = -1;
    
    // Mittlere Unternehmen
    private static final int UNT_ART_MITTEL = 4;
    // Kleine Unternehmen
    private static final int UNT_ART_KLEIN = 1;
    // Großunternehmen über 500 Beschäftigte
    private static final int UNT_ART_GU_UEBER_500 = 2;
    // Großunternehmen unter 500 Beschäftigte
    private static final int UNT_ART_GU_UNTER_500 = 3;

    /**
     * Written only by uiGetZuwendungsJahre, so it stays 0 until that method has run once.
     */
    protected int countOfYears = 0;

    protected String projektnummer;

    /**
     * Year list from the previous uiGetZuwendungsJahre call, used as the old state when the years
     * are recalculated; it is created lazily there and replaced after each call.
     */
    protected ListModel _jahrList = null;
    // das Datum, wann die Daten vom Antrag auf dem Server gespeichert worden sind
    private Date serverSaveDate;

    /*
     * Verwaltungskosten Sachkosten Mit dieser Variable wird entschieden ob die Verwaltungskosten Sachkosten per
     * Einzelkalkulation oder pauschal berechnet werden
     */
    private boolean verwaltungskostenSachkostenEinzelkalkulation = false;

    // Letzter gültige Tag für Berechnung der Zuwendungsbescheid ... wäre besser
    // mittels Key zu definieren.

    private static final GregorianCalendar calLastValidDate;

    static {
        // A new GregorianCalendar starts at the current moment in the default time zone, and
        // set(year, month, day) changes only the date fields, so the time of day in
        // LAST_VALID_DATE comes from when the class is loaded.
        calLastValidDate = new GregorianCalendar();
        calLastValidDate.set(2020, Calendar.DECEMBER, 31);
        LAST_VALID_DATE = calLastValidDate.getTime();
    }

    /**
     * Assigned in the static block above; that assignment is legal even though the declaration
     * comes later in the text, because it writes the field by its simple name.
     */
    private static final Date LAST_VALID_DATE;

    static public Date getLastValidDate() {
        return LAST_VALID_DATE;
    }

    /**
     * Creates every attached part so that getters never return null on a fresh object, and
     * registers each one with addParentReference, just as each setter does for a replacement.
     */
    public Antrag() {
        anlage1a = new Anlage1();
        addParentReference(anlage1a);
        anlage1b = new Anlage1();
        addParentReference(anlage1b);
        anlage1c = new Anlage1();
        addParentReference(anlage1c);
        anlage2 = new Anlage2();
        addParentReference(anlage2);
        anlage3 = new Anlage3();
        addParentReference(anlage3);
        erklaerungAntragsteller = new Erklaerung();
        addParentReference(erklaerungAntragsteller);
        finanzierungsplan = new Finanzierungsplan();
        addParentReference(finanzierungsplan);
        teilnehmerangaben = new Teilnehmerangaben();
        addParentReference(teilnehmerangaben);
        adresseAntragsteller = new Adresse();
        addParentReference(adresseAntragsteller);
        ansprechpartner = new Person();
        addParentReference(ansprechpartner);
        projekt = new Projekt();
        addParentReference(projekt);
        bankverbindung = new Bankverbindung();
        addParentReference(bankverbindung);

        // Default Werte
        antragsnummer = "";
        // Both numbers start as empty strings rather than null.
        projektnummer = "";
    }

    public boolean getErstantrag() {
        return erstantrag;
    }

    public void setErstantrag(boolean aErstantrag) {
        erstantrag = aErstantrag;
    }

    /**
     * @return the aenderungsantrag
     */
    public int getAenderungsantrag() {
        return aenderungsantrag;
    }

    /**
     * @param aAenderungsantrag
     *            the aenderungsantrag to set
     */
    public void setAenderungsantrag(int aAenderungsantrag) {
        aenderungsantrag = aAenderungsantrag;
    }

    @Override
    public String getAntragsnummer() {
        return antragsnummer;
    }

    public void setAntragsnummer(String aAntragsnummer) {
        antragsnummer = aAntragsnummer;
    }

    public String getProjektnummer() {
        return projektnummer;
    }

    public void setProjektnummer(String aProjektnummer) {
        projektnummer = aProjektnummer;
    }

    public int getMassnahmeart() {
        return massnahmeart;
    }

    public void setMassnahmeart(int aMassnahmeart) {
        massnahmeart = aMassnahmeart;
    }

    public int getChancengleichheitFrauen() {
        return chancengleichheitFrauen;
    }

    public void setChancengleichheitFrauen(int aChancengleichheitFrauen) {
        chancengleichheitFrauen = aChancengleichheitFrauen;
    }

    public String getBezeichnungAntragsteller() {
        return bezeichnungAntragsteller;
    }

    public void setBezeichnungAntragsteller(String aBezeichnungAntragsteller) {
        bezeichnungAntragsteller = aBezeichnungAntragsteller;
    }

    /**
     * Moves the first name and then the title into the name field and blanks both, so title T,
     * first name V and name N become name "T V N". A second call finds both fields empty and
     * changes nothing.
     */
    public Person getAnsprechpartner() {
        // Vorname und Titel werden in den Namen übernommen
        if (ansprechpartner != null) {
            if (ansprechpartner.getVorname() != null && ansprechpartner.getVorname().length() > 0) {
                ansprechpartner.setName(ansprechpartner.getVorname() + " " + ansprechpartner.getName());
                ansprechpartner.setVorname("");
            }
            if (ansprechpartner.getTitel() != null && ansprechpartner.getTitel().length() > 0) {
                ansprechpartner.setName(ansprechpartner.getTitel() + " " + ansprechpartner.getName());
                ansprechpartner.setTitel("");
            }
        }
        return ansprechpartner;
    }

    /**
     * Any Person subtype is accepted and registered as a child in the same way as the instance
     * made in the constructor.
     */
    public <T extends Person>void setAnsprechpartner(T aAnsprechpartner) {
        this.ansprechpartner = aAnsprechpartner;
        addParentReference(ansprechpartner);
    }

    public Projekt getProjekt() {
        return projekt;
    }

    public void setProjekt(Projekt aProjekt) {
        this.projekt = aProjekt;
        addParentReference(projekt);        
    }

    public Teilnehmerangaben getTeilnehmerangaben() {
        return teilnehmerangaben;
    }

    public void setTeilnehmerangaben(Teilnehmerangaben aTeilnehmerangaben) {
        this.teilnehmerangaben = aTeilnehmerangaben;
        addParentReference(teilnehmerangaben);
    }

    public Bankverbindung getBankverbindung() {
        return bankverbindung;
    }

    public void setBankverbindung(Bankverbindung aBankverbindung) {
        this.bankverbindung = aBankverbindung;
        addParentReference(bankverbindung);
    }

    public Finanzierungsplan getFinanzierungsplan() {
        return finanzierungsplan;
    }

    public <T extends Finanzierungsplan>void setFinanzierungsplan(T aFinanzierungsplan) {
        finanzierungsplan = aFinanzierungsplan;
        addParentReference(finanzierungsplan);
    }

    public Erklaerung getErklaerungAntragsteller() {
        return erklaerungAntragsteller;
    }

    public <T extends Erklaerung>void setErklaerungAntragsteller(T aErklaerungAntragsteller) {
        this.erklaerungAntragsteller = aErklaerungAntragsteller;
        addParentReference(erklaerungAntragsteller);
    }

    public Anlage1 getAnlage1a() {
        return anlage1a;
    }

    public <T extends Anlage1>void setAnlage1a(T aAnlage1a) {
        this.anlage1a = aAnlage1a;
        addParentReference(anlage1a);
    }

    public Anlage1 getAnlage1b() {
        return anlage1b;
    }

    public <T extends Anlage1>void setAnlage1b(T aAnlage1b) {
        anlage1b = aAnlage1b;
        addParentReference(anlage1b);
    }

    public Anlage1 getAnlage1c() {
        return anlage1c;
    }

    public <T extends Anlage1>void setAnlage1c(T aAnlage1c) {
        anlage1c = aAnlage1c;
        addParentReference(anlage1c);
    }

    public Anlage2 getAnlage2() {
        return anlage2;
    }

    public <T extends Anlage2>void setAnlage2(T aAnlage2) {
        anlage2 = aAnlage2;
        addParentReference(anlage2);
    }

    public Anlage3 getAnlage3() {
        return anlage3;
    }

    public <T extends Anlage3>void setAnlage3(T aAnlage3) {
        anlage3 = aAnlage3;
        addParentReference(anlage3);
    }

    public Adresse getAdresseAntragsteller() {
        return adresseAntragsteller;
    }

    public void setAdresseAntragsteller(Adresse aAdresseAntragsteller) {
        this.adresseAntragsteller = aAdresseAntragsteller;
        addParentReference(adresseAntragsteller);
    }

    /**
     * Returns true only for state 1, so an unanswered question reads as false here and also in
     * getNotAllgemeineMassnahme.
     */
    public boolean getAllgemeineMassnahme() {
        return allgemeineMassnahmeState == 1;
    }

    /**
     * Passing false leaves the state unchanged; only setAllgemeineMassnahmeState or
     * disableSeite2Antworten can return it to -1.
     */
    public void setAllgemeineMassnahme(boolean value) {
        if (value) {
            allgemeineMassnahmeState = 1;
        }
    }
    
    public void setNotAllgemeineMassnahme(boolean value) {
        if (value) {
            allgemeineMassnahmeState = 0;
        }
    }

    public void setAllgemeineMassnahmeState(int value) {
        allgemeineMassnahmeState = value;
    }

    public int getAllgemeineMassnahmeState() {
        return allgemeineMassnahmeState;
    }

    public boolean getNotAllgemeineMassnahme() {
        return (allgemeineMassnahmeState == 0);
    }

    /**
     * Unlike the tri-state answers, this flag is a plain boolean with no unanswered state, so
     * exactly one of the two getters returns true.
     */
    public boolean getNotAnzahlBeschaeftigteKMU() {
        return !anzahlBeschaeftigteKMU;
    }

    public boolean getAnzahlBeschaeftigteKMU() {
        return anzahlBeschaeftigteKMU;
    }

    public void setAnzahlBeschaeftigteKMU(boolean anzahlBeschaeftigteKMU) {
        this.anzahlBeschaeftigteKMU = anzahlBeschaeftigteKMU;
    }

    public boolean getAusbildungsBeihilfen() {
        return ausbildungsBeihilfenState == 1;
    }

    public void setAusbildungsBeihilfen(boolean value) {
        if (value) {
            setAusbildungsBeihilfenState(1);
        }
    }

    public void setNotAusbildungsBeihilfen(boolean value) {
        if (value) {
            setAusbildungsBeihilfenState(0);
        }
    }

    public boolean getNotAusbildungsBeihilfen() {
        return (ausbildungsBeihilfenState == 0);
    }

    public int getAusbildungsBeihilfenState() {
        return ausbildungsBeihilfenState;
    }

    /**
     * Every state change passes through here, including the ones from setAusbildungsBeihilfen and
     * setNotAusbildungsBeihilfen.
     */
    public void setAusbildungsBeihilfenState(int state) {
        this.ausbildungsBeihilfenState = state;
        // A "no" answer clears the dependent page-two answers, so company type, general measure
        // and disadvantaged workers all go back to unanswered.
        if (0 == state) {
            disableSeite2Antworten();
        }
    }

    /**
     * Resets the three dependent answers to their unanswered value -1; the support ceiling and the
     * KMU flags are left untouched.
     */
    public void disableSeite2Antworten() {
        setUnternehmenArt(-1);
        setAllgemeineMassnahmeState(-1);
        setBenachteiligteArbeitnehmerState(-1);
    }

    public double getFoerderHoechstSatz() {
        return foerderHoechstSatz;
    }

    public void setFoerderHoechstSatz(double foerderHoechstSatz) {
        this.foerderHoechstSatz = foerderHoechstSatz;
    }

    public boolean getBenachteiligteArbeitnehmer() {
        return benachteiligteArbeitnehmerState == 1;
    }

    public void setBenachteiligteArbeitnehmer(boolean value) {
        if (value) {
            benachteiligteArbeitnehmerState = 1;
        }
    }

    public void setNotBenachteiligteArbeitnehmer(boolean value) {
        if (value) {
            benachteiligteArbeitnehmerState = 0;
        }
    }

    public boolean getNotBenachteiligteArbeitnehmer() {
        return (benachteiligteArbeitnehmerState == 0);
    }

    public void setBenachteiligteArbeitnehmerState(int state) {
        benachteiligteArbeitnehmerState = state;
    }

    public int getBenachteiligteArbeitnehmerState() {
        return benachteiligteArbeitnehmerState;
    }

    /**
     * The private getter is read only through the public negated getter below.
     */
    @Deprecated
    private boolean getKmuNachBeteiligung() {
        return kmuNachBeteiligung;
    }

    @Deprecated
    public void setKmuNachBeteiligung(boolean kmuNachBeteiligung) {
        this.kmuNachBeteiligung = kmuNachBeteiligung;
    }

    @Deprecated
    public boolean getNotKmuNachBeteiligung() {
        return !getKmuNachBeteiligung();
    }

    @Deprecated
    private boolean getKmuNachBilanz() {
        return kmuNachBilanz;
    }

    @Deprecated
    public void setKmuNachBilanz(boolean kmuNachBilanz) {
        this.kmuNachBilanz = kmuNachBilanz;
    }

    @Deprecated
    public boolean getNotKmuNachBilanz() {
        return !getKmuNachBilanz();
    }

    @Deprecated
    private boolean getKmuNachUmsatz() {
        return kmuNachUmsatz;
    }

    @Deprecated
    public void setKmuNachUmsatz(boolean kmuNachUmsatz) {
        this.kmuNachUmsatz = kmuNachUmsatz;
    }

    @Deprecated
    public boolean getNotKmuNachUmsatz() {
        return !getKmuNachUmsatz();
    }

    // Bei unternehmenArt 0 entscheidet die allgemeine Maßnahme über die Unternehmensart
    public boolean getKleinUnternehmen() {
        // With type 0 the general-measure answer decides: state 1 counts as a small company, and
        // any other state, unanswered included, counts as a large one in getGrossunternehmen.
        if (unternehmenArt == 0) {
            return getAllgemeineMassnahme();
        } else {
            return unternehmenArt == UNT_ART_KLEIN;
        }
    }
    
    /**
     * Type 0 never counts as a medium company, because the fallback only separates small from
     * large.
     */
    public boolean getMittleresUnternehmen() {
        if (unternehmenArt == 0) {
            return false;
        } else {
            return unternehmenArt == UNT_ART_MITTEL;
        }
    }

    // "!getAllgemeineMassnahme()" ist eigentlich = "Großunternehmen"
    public boolean getGrossunternehmen() {
        // With type 0 this is the inverse of getKleinUnternehmen, so for that type exactly one of
        // the two returns true.
        if (unternehmenArt == 0) {
            return !getAllgemeineMassnahme();
        } else {
            return unternehmenArt == UNT_ART_GU_UEBER_500;
        }    	
        
    }
    
    /**
     * Type 0 never maps to the under-500 large-company category.
     */
    public boolean getGrossunternehmenUnter500() {
        if (unternehmenArt == 0) {
            return false;
        } else {
            return unternehmenArt == UNT_ART_GU_UNTER_500;
        }
    }
    
    /**
     * Like the other three setters, false is ignored, so the last call with true decides the type
     * until setUnternehmenArt or disableSeite2Antworten resets it.
     */
    public void setKleinUnternehmen(boolean klu) {
        if (klu)
            unternehmenArt = UNT_ART_KLEIN;
    }

    public void setMittleresUnternehmen(boolean klu) {
        if (klu)
            unternehmenArt = UNT_ART_MITTEL;
    }

    public void setGrossunternehmen(boolean klu) {
        if (klu)
            unternehmenArt = UNT_ART_GU_UEBER_500;
    }

    public void setGrossunternehmenUnter500(boolean klu) {
        if (klu)
            unternehmenArt = UNT_ART_GU_UNTER_500;
    }

    /**
     * Each call builds a fresh year list and has side effects. It rewrites the year-keyed maps,
     * prunes years outside the duration, calls the parent's cleanMonateUndTage and updates
     * countOfYears. Callers such as getZuwendungsJahr therefore set off that whole process again.
     */
    public ListModel uiGetZuwendungsJahre() {
        if (null == _jahrList) {
            this._jahrList = new ListModel();
        }

        ListModel result = new ListModel();
        int start = 0;
        int end = 0;

        // With no project or no start date, start and end stay 0 and the result is empty, so any
        // earlier years are removed below and countOfYears becomes 1.
        if (projekt != null && projekt.getGesamtlaufzeitBeginn() != null) {
            GregorianCalendar cal = new GregorianCalendar(Locale.GERMANY);
            cal.setTime(projekt.getGesamtlaufzeitBeginn());
            start = cal.get(Calendar.YEAR);

            // Start in year B and end in year B+2 give entries B, B+1 and B+2. An end date that is
            // missing, not after the start, or equal to it gives only the start year.
            if (projekt.getGesamtlaufzeitEnde() != null && projekt.getGesamtlaufzeitEnde().after(projekt.getGesamtlaufzeitBeginn())) {
                cal.setTime(projekt.getGesamtlaufzeitEnde());
                end = cal.get(Calendar.YEAR);
                for (int i = start; i <= end; i++) {
                    result.addEntry(new ListEntry(Integer.toString(i), new Integer(i)));
                }
            } else {
                // Setting end equal to start makes countOfYears come out as 1 for this case.
                end = start;
                result.addEntry(new ListEntry(Integer.toString(start), new Integer(start)));
            }
        }

        // wenn _jahresList leer ist, dann kann man davon ausgehen, dass die Gesamtlaufzeit nicht vorher
        // gesetzt worden ist
        if (_jahrList.size() != 0) {
            // Only the first old year is compared: a list of the same length that starts elsewhere
            // is treated as a shift, and any other change as additions or removals.
            Integer firstYear = (Integer) _jahrList.getEntry(0).getEntry();
            boolean isSame = firstYear.intValue() == start;

            // Example: old B, B+1, B+2 and new B+1, B+2, B+3 have the same size and a different
            // start, so the data moves one year forward instead of being dropped.
            if (_jahrList.size() == result.size() && !isSame) {
                moveYears(result);
            } else {
                removeYears(result);
            }
        }
        // The new list must become the old state only after moveYears or removeYears have read the
        // previous one.
        this._jahrList = result;
        // This runs after the moving step, so records under keys outside the new duration are
        // cleaned up even if the moving step left them behind.
        removeInvalidYears();
        ((Projektantragkalkulation) parent).cleanMonateUndTage();

        // For B to B+2 this gives 3, and for an empty result with start and end 0 it gives 1.
        countOfYears = (end - start) + 1;
        return result;
    }

    /**
     * Compares only calendar years, so any date within a year counts. It returns false for a null
     * year and whenever either duration date is missing.
     */
    private boolean isYearInLaufzeit(Integer year) {
        if (year == null)
            return false;
        final GregorianCalendar cal = new GregorianCalendar();
        final Date gesamtlaufzeitBeginn = this.getProjekt().getGesamtlaufzeitBeginn();
        final Date gesamtlaufzeitEnde = this.getProjekt().getGesamtlaufzeitEnde();
        // Without both dates no year is valid, so removeInvalidYears removes every Integer year
        // key in that case.
        if (null != gesamtlaufzeitBeginn && null != gesamtlaufzeitEnde) {
            cal.setTime(gesamtlaufzeitBeginn);
            int begin = cal.get(Calendar.YEAR);
            cal.setTime(gesamtlaufzeitEnde);
            int end = cal.get(Calendar.YEAR);
            return begin <= year && year <= end;
        } else {
            return false;
        }
    }

    /**
     * Takes one year's entries out of every year-keyed collection except Anlage1c. Unlike
     * removeYears, it neither zeroes the requested funding first nor touches the parent's yearly
     * summary.
     */
    protected void removeYearDependedObject(Object key) {
        getAnlage2().removeGeldmittel(key);
        getAnlage1a().removeAusgaben(key);
        getAnlage1b().removeAusgaben(key);
        getTeilnehmerangaben().removeMassnahmeStunden(key);
        getTeilnehmerangaben().removeAnzahlTeilnehmer(key);
    }

    /**
     * Gets its set of years from the keys of Anlage2's Geldmittel map only, so a year present only
     * in another map is not checked here.
     */
    protected void removeInvalidYears() {
        // Entfernen alle Jahre die außerhalb der Gesamtlaufzeit liegen.
        ArrayList<Integer> removableYears = new ArrayList<Integer>();
        // Years are gathered first and removed after the loop, because removing them here would
        // change the key set while it is being iterated.
        Iterator iter = getAnlage2().getGeldmittel().keySet().iterator();
        while (iter.hasNext()) {
            Object object = iter.next();
            if (object instanceof Integer) {
                Integer year = (Integer) object;
                if (!isYearInLaufzeit(year))
                    removableYears.add(year);
            }
        }

        // Each collected year is removed from all the year-keyed maps, not only from Geldmittel.
        for (Integer year2Removing : removableYears)
            removeYearDependedObject(year2Removing);

        // Delete n/a (Merke: n/a für alles)
        HashMap massnahmeStundenProTeilnehmer = getTeilnehmerangaben().getMassnahmeStundenProTeilnehmer();
        // The "n/a" entry is always dropped from the measure-hours map, whatever the duration is.
        Object object = massnahmeStundenProTeilnehmer.get("n/a");
        if (object != null)
            massnahmeStundenProTeilnehmer.remove("n/a");

    }


    /**
     * Moves each old year's records to the new year at the same position. HashMap.clone is
     * shallow, so the snapshots keep the original key-to-object links while the live maps are
     * rewritten. The record objects themselves are shared.
     */
    private void moveYears(ListModel result) {
        HashMap ausgabenMap = null;

        // Reading from these snapshots stops a step from picking up data that an earlier step has
        // already written into the live map; in the forward-shift example, old B+1 data would
        // otherwise be overwritten by old B data first.
        HashMap gmMapFromOriginal = (HashMap) getAnlage2().getGeldmittel().clone();
        HashMap ausgabenMap1aFromOriginal = (HashMap) getAnlage1a().getAusgaben().clone();
        HashMap ausgabenMap1bFromOriginal = (HashMap) getAnlage1b().getAusgaben().clone();
        HashMap teilnehmerMapFromOriginal = (HashMap) getTeilnehmerangaben().getAnzahlTeilnehmer().clone();
        HashMap massnahmeStundenMapFromOriginal = (HashMap) getTeilnehmerangaben().getMassnahmeStundenProTeilnehmer().clone();

        // Relies on _jahrList and result having the same size, which the caller checks before
        // calling this method.
        for (int i = 0; i < _jahrList.size(); i++) {
            HashMap geldmittelMap = getAnlage2().getGeldmittel();
            Geldmittel gm = (Geldmittel) gmMapFromOriginal.get(_jahrList.getEntry(i).getEntry());
            // Geldmittel darf nur verschoben und nicht gelöscht werden
            if (null != gm) {
            	// The moved Geldmittel object is shared with the snapshot, so this reset to 0 also
            	// changes it through the live map.
            	gm.setBeantragteFoerderung(new Double(0));
            }
            // If the old year had no entry, null is stored under the new year rather than the key
            // being left out.
            geldmittelMap.put(result.getEntry(i).getEntry(), gm);

            ausgabenMap = getAnlage1a().getAusgaben();
            Ausgaben ausgaben1a = (Ausgaben) ausgabenMap1aFromOriginal.get(_jahrList.getEntry(i).getEntry());
            ausgabenMap.put(result.getEntry(i).getEntry(), ausgaben1a);

            ausgabenMap = getAnlage1b().getAusgaben();
            Ausgaben ausgaben1b = (Ausgaben) ausgabenMap1bFromOriginal.get(_jahrList.getEntry(i).getEntry());
            ausgabenMap.put(result.getEntry(i).getEntry(), ausgaben1b);

            HashMap anzahlTeilnehmerMap = getTeilnehmerangaben().getAnzahlTeilnehmer();
            AnzahlTeilnehmer anzahlTeilnehmer = (AnzahlTeilnehmer) teilnehmerMapFromOriginal.get(_jahrList.getEntry(i).getEntry());
            anzahlTeilnehmerMap.put(result.getEntry(i).getEntry(), anzahlTeilnehmer);

            HashMap massnahmeStundenProTeilnehmerMap = getTeilnehmerangaben().getMassnahmeStundenProTeilnehmer();
            Massnahmestunden massnahmeStunden = (Massnahmestunden) massnahmeStundenMapFromOriginal.get(_jahrList.getEntry(i).getEntry());
            massnahmeStundenProTeilnehmerMap.put(result.getEntry(i).getEntry(), massnahmeStunden);

            // An old year that is still in the new list keeps its keys, which hold whatever this
            // loop wrote there. Only years that have dropped out of the list are removed.
            boolean isYearStillUsed = false;
            for (int j = 0; j < result.size(); j++) {
                Integer past = (Integer) _jahrList.getEntry(i).getEntry();
                Integer current = (Integer) result.getEntry(j).getEntry();
                isYearStillUsed = past.intValue() == current.intValue();
                if (isYearStillUsed)
                    break;
            }
            // In the forward-shift example, B is removed after its data has been copied to B+1,
            // while B+1 and B+2 remain.
            if (!isYearStillUsed) {
                removeYearDependedObject(_jahrList.getEntry(i).getEntry());
            }
        }
        // List order is ascending year, so index 0 and the last index give the old and new ranges
        // for the parent's yearly summary.
        Integer oldFirst = (Integer) _jahrList.getEntry(0).getEntry();
        Integer oldLast = (Integer) _jahrList.getEntry(_jahrList.size() - 1).getEntry();
        Integer newFirst = (Integer) result.getEntry(0).getEntry();
        Integer newLast = (Integer) result.getEntry(result.size() - 1).getEntry();
        ((Projektantragkalkulation) parent).moveJahresUebersicht(oldFirst, oldLast, newFirst, newLast);
    }

    /**
     * Removes every old year that no longer appears in the new list; years that appear in both
     * keep their data, and new years get no entries here.
     */
    private void removeYears(ListModel result) {
        boolean[] state = new boolean[_jahrList.size()];
        Arrays.fill(state, false);
        // Entries are matched by getValue(), while the map keys used below come from getEntry().
        // The nested loop costs old size times new size comparisons.
        for (int j = 0; j < result.size(); j++) {
            for (int i = 0; i < _jahrList.size(); i++) {
                if (_jahrList.getEntry(i).getValue().equals(result.getEntry(j).getValue())) {
                    state[i] = true;
                }
            }
        }
        // For each year that dropped out, the requested funding is zeroed and the year is removed
        // from every collection that removeYearDependedObject also clears. Integer keys are also
        // removed from the parent's yearly summary.
        for (int i = 0; i < state.length; i++) {
            if (!state[i]) {
                Object yearKey = _jahrList.getEntry(i).getEntry();
                Geldmittel gm = (Geldmittel) getAnlage2().getGeldmittel().get(yearKey);
                // Beantragte Förderung zurücksetzen, bevor die Geldmittel entfernt werden
                if (null != gm) {
                	gm.setBeantragteFoerderung(new Double(0));
                }
                getAnlage2().removeGeldmittel(yearKey);
                getAnlage1a().removeAusgaben(yearKey);
                getAnlage1b().removeAusgaben(yearKey);
                getTeilnehmerangaben().removeMassnahmeStunden(yearKey);
                getTeilnehmerangaben().removeAnzahlTeilnehmer(yearKey);
                if (yearKey instanceof Integer)
                    ((Projektantragkalkulation) this.parent).removeJahresUebersicht(((Integer) yearKey).intValue());
            }
        }
    }

    /**
     * Liefert das Zuwendungsjahr an der angegebenen Position oder <code>null</code>.
     */
    public Integer getZuwendungsJahr(int index) {
        // Recomputes the year list, with all of its side effects, on every call; an index past the
        // end gives null.
        ListModel model = uiGetZuwendungsJahre();
        if (model != null && index < model.size()) {
            ListEntry entry = model.getEntry(index);
            if (entry != null)
                return (Integer) entry.getEntry();
        }
        return null;
    }

    public boolean getNotErstantrag() {
        return !getErstantrag();
    }

    public double getTatsFoerdersatzGesamt() {
        // Tatsächlicher Fördersatz in Prozent
        if (getFinanzierungsplan().getSummeGesamt_S4_64_S5_14() > 0.00d) {
            // The funding total is divided by the overall total and rounded to a whole percent.
            // For example, 750 out of 1000 gives 75.0, and 2 out of 3 gives 67.0. A total of zero
            // or less returns 0.0 instead of dividing.
            return Math.round((getFinanzierungsplan().getSummeGesamt_S4_64_S5_14_ZUW() / getFinanzierungsplan().getSummeGesamt_S4_64_S5_14()) * 100);
        } else {
            return 0.0d;
        }
    }

    /**
     * Liefert den konkreten Text für die jeweilige Maßnahmeart. Default (für unbekannte Maßnahmeart) ist ein Leerstring.
     */
    public String getMassnahmeartBezeichnung() {
        // Codes with no case, including 0 for an unset field, return this empty string.
        String retValue = "";
        switch (massnahmeart) {
        case 1:
            return "Qualifizierung";
        case 2:
            return "Projektkoordinatoren";
        case 3:
            return "Studien und Konzepte";
        case 4:
            return "ESF-Richtlinie vom 16. Februar 2007 f\u00fcr den F\u00f6rderzeitraum 2000-2006";
        case 10:
            return "ESF-Richtlinie Berufliche Bildung und Fachkr\u00e4fteentwicklung";
        case 11:
            return "ESF-Richtlinie SMS/SMUL";
        case 12:
            return "ESF-Richtlinie Besch\u00e4ftigungsf\u00f6rderung";
        case 13:
            return "ESF-Richtlinie SMK";
        case 14:
            return "ESF-Richtlinie Qualifizierung Gefangener";
        case 15:
            return "ESF-Richtlinie Hochschule und Forschung";
        case 16:
            return "ESF-Richtlinie Unternehmensgr\u00fcndungen aus der Wissenschaft";
        case 20:
            return "ESF-Richtlinie Berufliche Bildung 2014";
        case 21:
            return "ESF-Richtlinie Unternehmensgr\u00fcndungen aus der Wissenschaft";
        case 22:
            return "ESF-Richtlinie SMS";
        case 23:
            return "ESF-Richtlinie SMI";
        case 24:
            return "ESF-Richtlinie SMWK";
        case 25:
            return "ESF-Richtlinie SMK";
        case 26:
            return "ESF-Richtlinie SMJus";
        case 27:
            return "ESF-Richtlinie Technologief\u00f6rderung 2014 - 2020";
        default:
            return retValue;
        }
    }

    /**
     * Codes 10 to 19 count as this funding period; codes 20 and above and those below 10 do not.
     */
    public boolean isFZR2007_2013() {
        return (massnahmeart >= 10 && massnahmeart < 20); // Konvention
    }
    
    /**
     * @return the unternehmenArt
     */
    public int getUnternehmenArt() {
        return unternehmenArt;
    }

    /**
     * @param unternehmenArt
     *            the unternehmenArt to set
     */
    public void setUnternehmenArt(int unternehmenArt) {
        // Writes the raw value with no range check, so any int, including 0 with its fallback
        // meaning, can be set here.
        this.unternehmenArt = unternehmenArt;
    }

    /**
     * anzahl der jahre in der Gesamtlaufzeit
     */
    public int getCountOfYears() {
        // Returns the value stored by the last uiGetZuwendungsJahre call without recalculating it.
        return countOfYears;
    }

    public Date getServerSaveDate() {
        return serverSaveDate;
    }

    public void setServerSaveDate(Date date) {
        serverSaveDate = date;
    }

    /**
     * The award date is not kept in this class; both accessors delegate to the financing plan.
     */
    public Date getDatumzuwendungsbescheid() {
        return getFinanzierungsplan().getDatumZuwendungsbescheid();
    }

    public void setDatumZuwendungsbescheid(Date wiboDate) {
        getFinanzierungsplan().setDatumZuwendungsbescheid(wiboDate);
    }	

    public AZA getAza() {
        return null;
    }

    public void setAza() {
    }


    /**
     * Liefert <code>true</code> wenn die Verwaltungskosten Sachkosten per Einzelkalkulation berechnet werden.
     */
    public boolean getVerwaltungskostenSachkostenEinzelkalkulation() {
        return verwaltungskostenSachkostenEinzelkalkulation;
    }

    public void setVerwaltungskostenSachkostenEinzelkalkulation(boolean verwaltungskostenSachkostenEinzelkalkulation) {
        this.verwaltungskostenSachkostenEinzelkalkulation = verwaltungskostenSachkostenEinzelkalkulation;
    }

    /**
     * Picks the row label for item 3.1.3 from the same flag that chooses between a detailed
     * calculation and a flat rate.
     */
    public String getLabel313() {
        if (verwaltungskostenSachkostenEinzelkalkulation) {
            return "3.1.3 Sachkosten f. Verw. (Einzelkalkulation)";
        } else {
            return "3.1.3 Sachkosten f. Verw. (pauschal)";
        }

    }

}
