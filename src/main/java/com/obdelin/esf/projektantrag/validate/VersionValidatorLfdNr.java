/*
 * Checks whether calculation B is a valid new version of calculation A, and whether a single
 * calculation is consistent in itself. Findings go as German messages into an error list and a
 * warning list, which each public validate method creates anew. The version check pairs the
 * committed entries of the lists VN1 and VN2 by running number and compares them field by field.
 * New committed entries in B are allowed only under one new commit date that lies no earlier than
 * any commit date of A. The cancellation check pairs each cancelled entry with a counter entry of
 * negated running number and amounts, and the annual overview check confirms each valid day sits
 * under its own year and month.
 */
package com.obdelin.esf.projektantrag.validate;

import com.obdelin.esf.projektantrag.common.AbrechnungsEintrag;
import com.obdelin.esf.projektantrag.common.Abrechnungsliste;
import com.obdelin.esf.projektantrag.common.Ausgabe;
import com.obdelin.esf.projektantrag.common.AusgabenListe;
import com.obdelin.esf.projektantrag.common.Umlage;
import com.obdelin.esf.projektantrag.common.UmlageListe;
import com.obdelin.esf.projektantrag.kalkulationshilfen.ItemJahr;
import com.obdelin.esf.projektantrag.kalkulationshilfen.ItemMonat;
import com.obdelin.esf.projektantrag.kalkulationshilfen.ItemTag;
import com.obdelin.esf.projektantrag.kalkulationshilfen.Projektantragkalkulation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * Diese Klasse prüft, ob ein Projektantrag A versioniert wurde und ob das Ergebnis B valide ist. Dazu werden die
 * Beleglisten VN1 und VN2 verglichen sowie die Stornos und die Jahresübersicht validiert.
 */
public class VersionValidatorLfdNr {
    /**
     * Chooses which list validateListe iterates and which date counts as commit date: VN1 holds
     * Ausgabe entries, VN2 holds Umlage entries.
     */
    private enum ListenTyp {VN1, VN2}
    private static Logger logger = Logger.getLogger(VersionValidatorLfdNr.class);
    /**
     * Errors of the last run; null until a public validate method has been called. Each such call
     * assigns a new list, so a collection obtained earlier from getErrors keeps the messages of
     * the earlier run.
     */
    private ArrayList<String> msgError = null;
    /**
     * Warnings of the last run: missing input, mismatched comparison objects and inconsistencies
     * in the annual overview. A warning alone can still make the calling check return false.
     */
    private ArrayList<String> msgWarning = null;
    
    public VersionValidatorLfdNr() {
    }

    /**
     * Returns the live list, which is null before the first run.
     */
    public Collection<String> getErrors() { return msgError;   }
    public Collection<String> getWarnings() { return msgWarning; }

    /**
     * Validiert, ob Antrag B eine gültige Versionierung von A ist.
     */
    public boolean validate(Projektantragkalkulation documentA, Projektantragkalkulation documentB) {
        // New lists per run, so messages of an earlier call never mix into this result.
        msgError = new ArrayList<String>();
        msgWarning = new ArrayList<String>();

        // The three results are kept in separate variables before combining, so every check runs
        // and records its messages even when an earlier one failed; writing them inline with &&
        // would skip the later checks.
        boolean ret1 = validateBeleglisten(documentA, documentB);
        boolean ret2 = validateJahresuebersicht(documentB);
        boolean ret3 = validateStornos(documentB);

        return ret1 && ret2 && ret3;
    }

    /**
     * Same as validate(A, B) without the annual overview of B, so a missing overview gives neither
     * a warning nor false.
     */
    public boolean validateWithoutJahresuebersicht(Projektantragkalkulation documentA, Projektantragkalkulation documentB) {
        msgError = new ArrayList<String>();
        msgWarning = new ArrayList<String>();

        boolean ret1 = validateBeleglisten(documentA, documentB);
        boolean ret3 = validateStornos(documentB);

        return ret1 && ret3;
    }

    /**
     * Prüft den einzelnen Antrag
     */
    public boolean validate(Projektantragkalkulation document) {
        msgError = new ArrayList<String>();
        msgWarning = new ArrayList<String>();

        // A single document has nothing to compare against, so only the annual overview and the
        // cancellations are checked.
        boolean ret2 = validateJahresuebersicht(document);
        boolean ret3 = validateStornos(document);

        return ret2 && ret3;
    }

    /**
     * Prüft, ob jede stornierte Buchung in VN1 und VN2 durch eine betragsgleiche Gegenbuchung storniert wurde.
     */
    private boolean validateStornos(Projektantragkalkulation document) {
        boolean ret = true;
        
        // A null document adds a warning, not an error, but still makes the result false.
        if (document == null) {
            msgWarning.add("\nKeine Validierung der Stornos möglich. " + document);
            return false;
        }
        
        // VN1
        AusgabenListe ausgaben = document.getAntrag().getEvn().getVN1();
        HashMap<String, AbrechnungsEintrag> mapBuchung = new HashMap<String, AbrechnungsEintrag>();
        HashMap<String, AbrechnungsEintrag> mapStorno = new HashMap<String, AbrechnungsEintrag>();
        // Each entry is cast to AbrechnungsEintrag. A cancellation is tested first, so an entry
        // flagged both ways counts only as a cancellation, and entries with neither flag are
        // ignored.
        for (Iterator<? extends Ausgabe> itList = ausgaben.getListOfAusgabe().iterator(); itList.hasNext(); ) {
            AbrechnungsEintrag eintrag = (AbrechnungsEintrag) itList.next();
            if (eintrag.isCancellation()) {
                // A counter entry carries the negated running number of the booking it cancels, so
                // negating it again yields the shared key: counter entry -17 gets key "17", the
                // same key getKey gives booking 17. A second entry with the same key replaces the
                // first, which lowers the count below.
                mapStorno.put("" + (eintrag.getLaufendeNummer() * -1), eintrag);
            }
            else if (eintrag.isCancelled()) {
                mapBuchung.put("" + eintrag.getLaufendeNummer(), eintrag);
            }
        }

        // prüfen, ob die Anzahl stimmt: 
        if (mapBuchung.size() != mapStorno.size()) {
            msgError.add("\nVN1: Anzahl der Stornos " + mapStorno.size() + " entspricht nicht der Anzahl der stornierten Buchungen " + mapBuchung.size());
            ret = false;
        }
        
        for (Iterator<AbrechnungsEintrag> itBuchung = mapBuchung.values().iterator(); itBuchung.hasNext(); ) {
            Ausgabe elemBuchung = (Ausgabe) itBuchung.next();
            
            Ausgabe elemStorno = (Ausgabe) mapStorno.get("" + elemBuchung.getLaufendeNummer());
            if (elemStorno != null) {
                // Each amount must be the exact negation, compared as double without tolerance:
                // booking 250.5 / 200.0 / 180.0 needs counter entry -250.5 / -200.0 / -180.0, and
                // any rounding difference is reported.
                if ((elemStorno.getBetragGesamt() != (elemBuchung.getBetragGesamt() * -1.0)) ||
                    (elemStorno.getAusgabenProjektbezogenGesamt() != (elemBuchung.getAusgabenProjektbezogenGesamt() * -1.0)) ||
                    (elemStorno.getAusgabenZuwFaehig() != (elemBuchung.getAusgabenZuwFaehig() * -1.0))) {
                    msgError.add("\nVN1: fehlerhafte Stornierung für lfd_nr " + elemStorno.getLaufendeNummer() + ", " +
                                 "Buchung: " + elemBuchung.getBetragGesamt() + " / " + elemBuchung.getAusgabenProjektbezogenGesamt() + " / " + elemBuchung.getAusgabenZuwFaehig() + " " +
                                 "Storno: " + elemStorno.getBetragGesamt() + " / " + elemStorno.getAusgabenProjektbezogenGesamt() + " / " + elemStorno.getAusgabenZuwFaehig());
                    ret = false;
                }
            }
        }
        
        // VN2
        UmlageListe umlagen = document.getAntrag().getEvn().getVN2();
        // VN2 follows the same keying and counting scheme over the Umlage entries.
        HashMap<String, AbrechnungsEintrag> mapBuchung2 = new HashMap<String, AbrechnungsEintrag>();
        HashMap<String, AbrechnungsEintrag> mapStorno2 = new HashMap<String, AbrechnungsEintrag>();
        for (Iterator<? extends Umlage> itList2 = umlagen.getListOfUmlagenProjekt().iterator(); itList2.hasNext(); ) {
            AbrechnungsEintrag eintrag = (AbrechnungsEintrag) itList2.next();
            if (eintrag.isCancellation()) {
                mapStorno2.put("" + (eintrag.getLaufendeNummer() * -1), eintrag);
            }
            else if (eintrag.isCancelled()) {
                mapBuchung2.put("" + eintrag.getLaufendeNummer(), eintrag);
            }
        }

        // prüfen, ob die Anzahl stimmt: 
        if (mapBuchung2.size() != mapStorno2.size()) {
            msgError.add("\nVN2: Anzahl der Stornos " + mapStorno2.size() + " entspricht nicht der Anzahl der stornierten Buchungen " + mapBuchung2.size());
            ret = false;
        }
        
        for (Iterator<AbrechnungsEintrag> itBuchung2 = mapBuchung2.values().iterator(); itBuchung2.hasNext(); ) {
            Umlage elemBuchung = (Umlage) itBuchung2.next();
            
            Umlage elemStorno = (Umlage) mapStorno2.get("" + elemBuchung.getLaufendeNummer());
            if (elemStorno != null) {
                // For VN2 the two amounts cost and eligible share must each be the exact negation
                // of the booking's amounts.
                if ((elemStorno.getUmlageKostenProjekt() != (elemBuchung.getUmlageKostenProjekt() * -1.0)) ||
                    (elemStorno.getUmlageZuwFaehig() != (elemBuchung.getUmlageZuwFaehig() * -1.0))) {
                    msgError.add("\nVN2: fehlerhafte Stornierung für lfd_nr " + elemStorno.getLaufendeNummer() + ", " +
                                 "Buchung: " + elemBuchung.getUmlageKostenProjekt() + " / " + elemBuchung.getUmlageZuwFaehig() + " " +
                                 "Storno: " + elemStorno.getUmlageKostenProjekt() + " / " + elemStorno.getUmlageZuwFaehig());
                    ret = false;
                }
            }
        }
        
        return ret;
    }
    
    /**
     * Überprüft die Jahresübersicht: jeder gültige Tag muss im Jahr und Monat liegen, unter dem er eingeordnet ist.
     */ 
    private boolean validateJahresuebersicht(Projektantragkalkulation document) {
        // Without an overview nothing can be checked; this is a warning, not an error, but the
        // result is false.
        if (document == null || document.getJahresUebersicht() == null) {
            msgWarning.add("Keine Validierung der Jahresübersicht möglich. " + document);
            return false;
        }
        boolean ret = true;

        HashMap<Integer, ItemJahr> map = document.getJahresUebersicht();
        Iterator<Integer> it = document.getJahresUebersicht().keySet().iterator();
        // One calendar serves every day; setTime replaces its fields each time, and the default
        // time zone decides which year and month a date falls into.
        GregorianCalendar cal = new GregorianCalendar();
        while (it.hasNext()) {
            Integer year = it.next();
            ItemJahr elemYear = map.get(year);

            ItemMonat[] elemMonth = elemYear.getMonat();
            for (int i = 0; i < elemMonth.length; i++) {
                ItemTag[] elemDay = elemMonth[i].getTag();
                for (int j = 0; j < elemDay.length; j++) {
                    // Only days for which checkValid holds are checked; all others are skipped
                    // whatever date they carry.
                    if (elemDay[j].checkValid()) {
                        cal.setTime(elemDay[j].getDate());
                        // Calendar.MONTH counts from zero while getMonat counts from one: a day in
                        // the third month gives MONTH 2, which matches getMonat() 3 minus 1.
                        if (cal.get(GregorianCalendar.YEAR) != elemYear.getJahr() ||
                            cal.get(GregorianCalendar.MONTH) != (elemMonth[i].getMonat() - 1)) {
                            // Mismatches are recorded as warnings, yet the false result still
                            // makes the public validate methods fail.
                            msgWarning.add("\nInkonsistenz in der Jahresübersicht Jahr: " + elemYear.getJahr() + 
                                           ", Monat: " + elemMonth[i].getMonat() + 
                                           ", Tag: " + elemDay[j].getDate());
                            ret = false;
                        }
                    }
                }
            }
        }
        return ret;
    }

    /**
     * Prüft die Beleglisten VN1 und VN2 
     */
    private boolean validateBeleglisten(Projektantragkalkulation documentA, Projektantragkalkulation documentB) {
        // Without both documents no comparison is possible; this is a warning only, but the result
        // is false.
        if (documentA == null || documentB == null) {
            msgWarning.add("Kein Vergleich der Beleglisten möglich. A: " + documentA + ", B: " + documentB);
            return false;
        }
        AusgabenListe ausgabenA = documentA.getAntrag().getEvn().getVN1();
        AusgabenListe ausgabenB = documentB.getAntrag().getEvn().getVN1();
        
        // validateListe fills these sets with the commit dates of committed entries, and
        // validateNewBelege then reads them, removing A's dates from B's set.
        HashSet<Date> commitDatesSetA = new HashSet<Date>();
        HashSet<Date> commitDatesSetB = new HashSet<Date>();
        
        // validateListe must run first, because validateNewBelege only reads the date sets it has
        // filled.
        validateListe(ausgabenA, ausgabenB, msgError, msgWarning, ListenTyp.VN1, commitDatesSetA, commitDatesSetB);
        
        validateNewBelege(commitDatesSetA, commitDatesSetB, msgError, msgWarning, ListenTyp.VN1);
        
        UmlageListe umlagenA = documentA.getAntrag().getEvn().getVN2();
        UmlageListe umlagenB = documentB.getAntrag().getEvn().getVN2();

        // Cleared so that VN1 commit dates do not count as known dates for VN2.
        commitDatesSetA.clear();
        commitDatesSetB.clear();

        validateListe(umlagenA, umlagenB, msgError, msgWarning, ListenTyp.VN2, commitDatesSetA, commitDatesSetB);

        validateNewBelege(commitDatesSetA, commitDatesSetB, msgError, msgWarning, ListenTyp.VN2);

        // The result is read from the shared error list, not from the helpers. Both callers create
        // that list just before this method runs, so only errors from this comparison decide the
        // result.
        if (msgError.size() > 0)
            return false;
        return true;
    }

    /**
     * Compares the committed entries of one list type in A and B by running number, reports
     * duplicates and entries missing in B, and collects the commit dates of both sides.
     */
    private void validateListe(Abrechnungsliste ausgabenA, // Ausgaben in VN 
                               Abrechnungsliste ausgabenB, 
                               ArrayList<String> msgError, 
                               ArrayList<String> msgWarning, 
                               ListenTyp typ, 
                               HashSet<Date> commitDatesSetA, // Daten in VN verbindlich gestellt 
                               HashSet<Date> commitDatesSetB) {
        
        HashMap<String, AbrechnungsEintrag> mapA = new HashMap<String, AbrechnungsEintrag>();
        HashMap<String, AbrechnungsEintrag> mapB = new HashMap<String, AbrechnungsEintrag>();

        AbrechnungsEintrag eintrag;
        AbrechnungsEintrag eintragB;
        Iterator itA = null, itB = null;
        // ListenTyp has only two constants, so every call takes one of the two branches.
        switch (typ) {
            case VN1:
                itA = ((AusgabenListe) ausgabenA).getListOfAusgabe().iterator();
                itB = ((AusgabenListe) ausgabenB).getListOfAusgabe().iterator();
                break;
            case VN2:
                itA = ((UmlageListe) ausgabenA).getListOfUmlagenProjekt().iterator();
                itB = ((UmlageListe) ausgabenB).getListOfUmlagenProjekt().iterator();
                break;
            default:
                // nothing to do
        }
        while (itA.hasNext()) {
            eintrag = (AbrechnungsEintrag) itA.next();
            // Only committed entries take part, so entries not yet committed may differ freely
            // between A and B.
            if (eintrag.isVerbindlich()) { // Buchung wurde bereits verbindlich gestellt
                // For a duplicate running number the first entry is kept and compared; later ones
                // only produce this error, though their commit date is still collected.
                if (mapA.containsKey(getKey(eintrag))) { // Key ist lfd. Nr. bzw. Lfd. Nr in Belegliste
                    msgError.add("\nDie Id " + eintrag.getID() + " kommt doppelt in der " + typ + " des Antrags A vor.");
                }
                else {
                    mapA.put(getKey(eintrag), eintrag);
                }
                switch (typ) {
                    case VN1:
                        // VN1 uses getEingetragenAm as commit date and VN2 uses getBelegDatum, the
                        // same fields validateUserInput compares as Verbindlichstellungsdatum.
                        commitDatesSetA.add(((Ausgabe) eintrag).getEingetragenAm());
                        break;
                    case VN2:
                        commitDatesSetA.add(((Umlage) eintrag).getBelegDatum());
                        break;
                    default:
                        // nothing to do
                }
            }
        }
        while (itB.hasNext()) {
            eintrag = (AbrechnungsEintrag) itB.next();
            if (eintrag.isVerbindlich()) {
                if (mapB.containsKey(getKey(eintrag))) {
                    msgError.add("\nDie Id " + eintrag.getID() + " kommt doppelt in der " + typ + " des Antrags B vor.");
                }
                else {
                    mapB.put(getKey(eintrag), eintrag);
                }
                switch (typ) {
                    case VN1:
                        commitDatesSetB.add(((Ausgabe) eintrag).getEingetragenAm());
                        break;
                    case VN2:
                        commitDatesSetB.add(((Umlage) eintrag).getBelegDatum());
                        break;
                    default:
                        // nothing to do
                }
            }
        }
        
        // Every committed entry of A must reappear in B under the same running number with
        // unchanged data. Entries matched here are removed from mapB; entries new in B are not
        // reported here, since validateNewBelege judges them by their commit dates.
        itA = mapA.values().iterator();
        while (itA.hasNext()) {
            eintrag = (AbrechnungsEintrag) itA.next();
            eintragB = (AbrechnungsEintrag) mapB.get(getKey(eintrag));
            if (eintragB != null) {
                switch (typ) {
                    case VN1:
                        validateUserInput((Ausgabe) eintrag, (Ausgabe) eintragB, msgError, msgWarning);
                        break;
                    case VN2:
                        validateUserInput((Umlage) eintrag, (Umlage) eintragB, msgError, msgWarning);
                        break;
                    default:
                        // nothing to do
                }
                mapB.remove(getKey(eintragB));
            }
            else {
                // A committed entry of A that is absent from B is an error, so a new version may
                // not drop committed entries.
                msgError.add("\nDie Id " + eintrag.getID() + ", ldf Nr:" + eintrag.getLaufendeNummer() + " fehlt in der " + typ + " in Antrag B.");
            }
        }
    }
    
    /**
     * Prüft, ob neue Belege angefügt wurden, dass die Daten Kompatibel sind. 
     */
    private void validateNewBelege(HashSet<Date> commitDatesSetA, HashSet<Date> commitDatesSetB, ArrayList<String> msgError, ArrayList<String> msgWarning, ListenTyp typ) {
        // Changes the caller's set: afterwards it holds only dates not present in A. Dates match
        // through Date.equals, so they must agree to the millisecond.
        commitDatesSetB.removeAll(commitDatesSetA); // was übrig bleibt, ist neu
        StringBuffer msgEntry = new StringBuffer();
        // More than one new commit date is an error; the dates are listed in the set's iteration
        // order.
        if (commitDatesSetB.size() > 1) {
            msgEntry.append("\nAntrag B enthält in der " + typ + " mehrere neue Verbindlichstellungsdatümer:");
            Iterator<Date> itCommitDatesB = commitDatesSetB.iterator();
            while (itCommitDatesB.hasNext()) {
                Date dateB = itCommitDatesB.next();
                msgEntry.append(" " + dateB);
            }
            msgError.add(msgEntry.toString());
        }
        else if (commitDatesSetB.size() == 1) {
            Iterator<Date> itCommitDatesA = commitDatesSetA.iterator();
            if (itCommitDatesA.hasNext()) {
                Date dateB = commitDatesSetB.iterator().next();
                while (itCommitDatesA.hasNext()) {
                    Date dateA = itCommitDatesA.next();
                    if (dateB.before(dateA)) { // nicht kompatibel
                        msgError.add("\nAntrag B enthält in der " + typ + " ein ungültiges Verbindlichstellungsdatum: " + dateB);
                        // One message is enough, so the loop ends at the first later date of A.
                        return;
                    }
                }
            }
        }
    }
    
    /**
     * The running number as a decimal string, e.g. 17 becomes "17"; validateStornos builds its
     * keys in the same form.
     */
    private String getKey(AbrechnungsEintrag eintrag) {
        return "" + eintrag.getLaufendeNummer();
    }
    
    /**
     * Prüft die Eingabedaten in der Belegliste. 
     * @param ausgabeA is invalid or valid
     * @param ausgabeB is an copy of ausgabeA and has edited other user data.
     * @return value is invalid if user data has changed.
     */
    private boolean validateUserInput(Ausgabe ausgabeA, Ausgabe ausgabeB, ArrayList<String> msgError, ArrayList<String> msgWarning) {
        boolean ret = true;

        // validateListe pairs entries by running number only, so differing IDs can meet here; that
        // gives a warning and the comparison continues.
        if (ausgabeA.getID() != ausgabeB.getID() || ausgabeA.getLaufendeNummer() != ausgabeB.getLaufendeNummer()) {
            msgWarning.add("\nUngültige Vergleichsobjekte Ausgabe! ID und lfd Nr muss gleich sein. " +  
                           "ID A: " + ausgabeA.getID() + ", " + 
                           "ID B: " + ausgabeB.getID() + " " + 
                           "lfd Nr A: " + ausgabeA.getLaufendeNummer() + ", " + 
                           "lfd Nr B: " + ausgabeB.getLaufendeNummer());
        }

        // Dates go through the helper equals, so two missing dates count as equal and one missing
        // date as a difference.
        if (!equals(ausgabeA.getBestellDatum(), ausgabeB.getBestellDatum())) {
            msgError.add("\nDifferenz in VN1 bei ID " + ausgabeA.getID() + " für lfd. Nr: " + ausgabeA.getLaufendeNummer() + " für Bestelldatum A: " + ausgabeA.getBestellDatum() + ", B: " + ausgabeB.getBestellDatum());
            ret = false;
        }
        if (!equals(ausgabeA.getBelegDatum(), ausgabeB.getBelegDatum())) {
            msgError.add("\nDifferenz in VN1 bei ID " + ausgabeA.getID() + " für lfd. Nr: " + ausgabeA.getLaufendeNummer() + " für Belegdatum A: " + ausgabeA.getBelegDatum() + ", B: " + ausgabeB.getBelegDatum());
            ret = false;
        }
        if (!equals(ausgabeA.getZahlungsDatum(), ausgabeB.getZahlungsDatum())) {
            msgError.add("\nDifferenz in VN1 bei ID " + ausgabeA.getID() + " für lfd. Nr: " + ausgabeA.getLaufendeNummer() + " für Zahlungsdatum A: " + ausgabeA.getZahlungsDatum() + ", B: " + ausgabeB.getZahlungsDatum());
            ret = false;
        }

        // Amounts are compared as double without tolerance, so 100.0 against 100.00000001 is a
        // difference.
        if (ausgabeA.getBetragGesamt() != ausgabeB.getBetragGesamt()) {
            msgError.add("\nDifferenz in VN1 bei ID " + ausgabeA.getID() + " für lfd. Nr: " + ausgabeA.getLaufendeNummer() + " für Gesamtbetrag Rechnung A: " + ausgabeA.getBetragGesamt() + ", B: " + ausgabeB.getBetragGesamt());
            ret = false;
        }
        if (ausgabeA.getAusgabenProjektbezogenGesamt() != ausgabeB.getAusgabenProjektbezogenGesamt()) {
            msgError.add("\nDifferenz in VN1 bei ID " + ausgabeA.getID() + " für lfd. Nr: " + ausgabeA.getLaufendeNummer() + " für projektbez.Gesamtausgaben A: " + ausgabeA.getAusgabenProjektbezogenGesamt() + ", B: " + ausgabeB.getAusgabenProjektbezogenGesamt());
            ret = false;
        }
        if (ausgabeA.getAusgabenZuwFaehig() != ausgabeB.getAusgabenZuwFaehig()) {
            msgError.add("\nDifferenz in VN1 bei ID " + ausgabeA.getID() + " für lfd. Nr: " + ausgabeA.getLaufendeNummer() + " für zw. Ausgaben A: " + ausgabeA.getAusgabenZuwFaehig() + ", B: " + ausgabeB.getAusgabenZuwFaehig());
            ret = false;
        }

        if (ausgabeA.getBelegAnzahl() != ausgabeB.getBelegAnzahl()) {
            msgError.add("\nDifferenz in VN1 bei ID " + ausgabeA.getID() + " für lfd. Nr: " + ausgabeA.getLaufendeNummer() + " für Anzahl Belege A: " + ausgabeA.getBelegAnzahl() + ", B: " + ausgabeB.getBelegAnzahl());
            ret = false;
        }
        
        if (ausgabeA.getPostentyp() != ausgabeB.getPostentyp()) {
            msgError.add("\nDifferenz in VN1 bei ID " + ausgabeA.getID() + " für lfd. Nr: " + ausgabeA.getLaufendeNummer() + " für Pos. lt. FP A: " + ausgabeA.getPostentyp() + ", B: " + ausgabeB.getPostentyp());
            ret = false;
        }
        // The commit date is compared with equals called on A's value.
        if (!ausgabeA.getEingetragenAm().equals(ausgabeB.getEingetragenAm())) {
            msgError.add("\nDifferenz in VN1 bei ID " + ausgabeA.getID() + " für lfd. Nr: " + ausgabeA.getLaufendeNummer() + " für Verbindlichstellungsdatum A: " + ausgabeA.getEingetragenAm() + ", B: " + ausgabeB.getEingetragenAm());
            ret = false;
        }
                
        // The result reports whether any field differed; the messages in the lists are what the
        // validation outcome is built from.
        return ret;
    }
    
    /**
     * Both null are equal, one null differs from a set date, otherwise Date.equals applies, which
     * requires the same millisecond.
     */
    private boolean equals(Date dateA, Date dateB) {
        if (dateA == null && dateB == null) return true;
        if ((dateA == null) != (dateB == null)) return false;
        return dateA.equals(dateB);
    }
    
    private boolean validateUserInput(Umlage umlageA, Umlage umlageB, ArrayList<String> msgError, ArrayList<String> msgWarning) {
        boolean ret = true;

        // As for Ausgabe: a mismatch of ID or running number only adds a warning, and the field
        // comparison continues.
        if (umlageA.getID() != umlageB.getID() || umlageA.getLaufendeNummer() != umlageB.getLaufendeNummer()) {
            msgWarning.add("\nUngültige Vergleichsobjekte Umlage! " +  
                           "ID A: " + umlageA.getID() + ", " + 
                           "ID B: " + umlageB.getID() + " " + 
                           "lfd Nr A: " + umlageA.getLaufendeNummer() + ", " + 
                           "lfd Nr B: " + umlageB.getLaufendeNummer());
        }

        if (!equals(umlageA.getUmlageDatum(), umlageB.getUmlageDatum())) {
            // In these messages the running number is prefixed with "A".
            msgError.add("\nDifferenz in VN2 bei ID " + umlageA.getID() + " für lfd. Nr: "+"A" + umlageA.getLaufendeNummer() + " für Umlagedatum A: " + umlageA.getUmlageDatum() + ", B: " + umlageB.getUmlageDatum());
            ret = false;
        }
        if (umlageA.getUmlageKostenProjekt() != umlageB.getUmlageKostenProjekt()) {
            msgError.add("\nDifferenz in VN2 bei ID " + umlageA.getID() + " für lfd. Nr: "+"A" + umlageA.getLaufendeNummer() + " für Umlagekosten A: " + umlageA.getUmlageKostenProjekt() + ", B: " + umlageB.getUmlageKostenProjekt());
            ret = false;
        }
        if (umlageA.getUmlageZuwFaehig() != umlageB.getUmlageZuwFaehig()) {
            msgError.add("\nDifferenz in VN2 bei ID " + umlageA.getID() + " für lfd. Nr: "+"A" + umlageA.getLaufendeNummer() + " für zuw Umlage A: " + umlageA.getUmlageZuwFaehig() + ", B: " + umlageB.getUmlageZuwFaehig());
            ret = false;
        }

        if (umlageA.getBelegAnzahl() != umlageB.getBelegAnzahl()) {
            msgError.add("\nDifferenz in VN2 bei ID " + umlageA.getID() + " für lfd. Nr: "+"A" + umlageA.getLaufendeNummer() + " für Anzahl Belege A: " + umlageA.getBelegAnzahl() + ", B: " + umlageB.getBelegAnzahl());
            ret = false;
        }
        if (umlageA.getKostenTyp() != umlageB.getKostenTyp()) {
            msgError.add("\nDifferenz in VN2 bei ID " + umlageA.getID() + " für lfd. Nr: "+"A" + umlageA.getLaufendeNummer() + " für Pos. lt. FP A: " + umlageA.getKostenTyp() + ", B: " + umlageB.getKostenTyp());
            ret = false;
        }
        // For VN2 the Belegdatum serves as the commit date, the same date validateListe collects
        // for validateNewBelege.
        if (!equals(umlageA.getBelegDatum(), umlageB.getBelegDatum())) {
            msgError.add("\nDifferenz in VN2 bei ID " + umlageA.getID() + " für lfd. Nr: "+"A" + umlageA.getLaufendeNummer() + " für Verbindlichstellungsdatum A: " + umlageA.getBelegDatum() + ", B: " + umlageB.getBelegDatum());
            ret = false;
        }
        
        return ret;
    }
}
