/*
 * Checks a funding application and its proof-of-use sections before they are declared binding,
 * appending German user messages to a caller-supplied list and returning true when at least one
 * problem was reported. validateAntrag runs the four list checks over the EVN sections VN1 to VN4
 * and the short-concept check, then tests the declaration flags. validateEVN runs the same four
 * list checks and then the project end date, and validateZVN checks only the cut-off date. Every
 * sub-check runs before the results are combined, so all messages are collected. The one shared
 * instance keeps no per-call state.
 */
package de.renberel.esf.projektantrag;

import com.obdelin.esf.projektantrag.PositionKosten;
import com.obdelin.esf.projektantrag.common.EinnahmeChronologisch;
import com.obdelin.esf.projektantrag.common.VN4;
import com.obdelin.esf.projektantrag.common.Zeitraum;
import com.obdelin.util.StringUtils;

import de.renberel.esf.projektantrag.anlagen.Anlage3;
import de.renberel.esf.projektantrag.common.Ausgabe;
import de.renberel.esf.projektantrag.common.AusgabenListe;
import de.renberel.esf.projektantrag.common.Pauschale;
import de.renberel.esf.projektantrag.common.PauschalenListe;
import de.renberel.esf.projektantrag.common.Umlage;
import de.renberel.esf.projektantrag.common.UmlageListe;
import de.renberel.esf.projektantrag.endverwendungsnachweis.EVN;
import de.renberel.esf.projektantrag.zwischenverwendungsnachweis.ZVN;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public class AntragValidator {

    private AntragValidator() {

    }

    public static AntragValidator getInstance() {
        return SINGLETON;
    }

    /**
     * Created eagerly; apart from constants the class has no fields, so one instance serves all
     * callers.
     */
    private static final AntragValidator SINGLETON = new AntragValidator();
    
    /**
     * Upper limit in characters for the Anlage3 short concept; the error text in
     * validateAnlage3Kurzkonzept spells the number out as 1500, so both have to change together.
     */
    public static final int MAX_LENGTH_KURZBESCHREIBUNG = 1500;

    /**
     * Each sub-result is stored in its own variable first so that every check runs and adds its
     * messages; writing the calls inline in one || chain would short-circuit after the first
     * failing check.
     */
    public boolean validateAntrag(Antrag antrag, ArrayList<String> errorMessages) {
        boolean ret = false;
        final boolean retVN1 = validateVN1(antrag.getEvn().getVN1(), errorMessages);
        final boolean retVN2 = validateVN2(antrag.getEvn().getVN2(), errorMessages);
        final boolean retVN3 = validateVN3(antrag.getEvn().getVN3(), errorMessages);
        final boolean retVN4 = validateVN4(antrag.getEvn().getVN4(), errorMessages);
        final boolean retKurzkonzept = validateAnlage3Kurzkonzept(antrag, errorMessages);
        ret = (retVN1 || retVN2 || retVN3 || retVN4 || retKurzkonzept);
        // A flag value of 0 counts as not declared; a missing declaration object skips this check
        // instead of reporting it.
        if((null != antrag.getErklaerungAntragsteller()) &&
           ((0 == antrag.getErklaerungAntragsteller().getKofinanzierung()) ||
            (0 == antrag.getErklaerungAntragsteller().getAnlagenAktualitaet()))) {
            errorMessages.add("Bitte erklären Sie sich zur Kofinanzierung und der Aktualität der Anlagen auf S.11 des Antrags.");
            ret = true;
        }
        return ret;
    }

    /**
     * Checks each expense entry on its own and may add up to three messages per entry: missing
     * plan position, missing or VOL/A procedure, and manually entered negative amounts.
     */
    public boolean validateVN1(AusgabenListe vn1, ArrayList<String> errorMessages) {
        boolean ret = false;
        Iterator<Ausgabe> it = vn1.getListOfAusgabe().iterator();
        while (it.hasNext()) {
            Ausgabe elem = it.next();
            if (elem.getPostentyp() == -1) {
                errorMessages.add("VN1: Fehlende Position lt. Ausgaben-/Kostenplan für Ausgabe-Beleg mit lfd. Nr. "
                    + elem.getLaufendeNummer());
                ret = true;
            }
            // Procedure checks apply only to non-binding entries with a running number above 0.
            // Empty and VOL/A are exclusive branches, so an entry gets at most one procedure
            // message.
            if (StringUtils.isEmpty(elem.getRelevanzVOB()) && !elem.isVerbindlich() && elem.getLaufendeNummer() > 0) {
                errorMessages.add("VN1: Fehlende Angabe für das wettbewerbliche Verfahren für Ausgabe-Beleg mit lfd. Nr. "
                    + elem.getLaufendeNummer());
                ret = true;
            } else if ("VOL/A".equals(elem.getRelevanzVOB()) && !elem.isVerbindlich() && elem.getLaufendeNummer() > 0) {
                errorMessages
                .add("VN1: Angabe VOL/A für das wettbewerbliche Verfahren ist ungültig für Ausgabe-Beleg mit lfd. Nr. "
                    + elem.getLaufendeNummer());
                ret = true;
            }
            // Negative amounts are accepted for cancellations, binding entries and the two salary
            // positions PERS_BEZUEGE_E and VERW_BEZUEGE_E. Example: a non-binding, non-cancelled
            // office expense with eligible amount -50 fails here, while the same entry on
            // PERS_BEZUEGE_E passes.
            if (!elem.isCancellation()
                && !elem.isVerbindlich()
                && !((elem.getPostentyp() == PositionKosten.PERS_BEZUEGE_E.getAccountTypeNr()) || (elem.getPostentyp() == PositionKosten.VERW_BEZUEGE_E
                .getAccountTypeNr()))
                && ((elem.getAusgabenProjektbezogenGesamt() < 0) || (elem.getAusgabenZuwFaehig() < 0) || (elem
                    .getBetragGesamt() < 0))) {
                errorMessages
                .add("VN1: Händische Erfassung eines Belegs mit negativen Ausgaben mit der lfd. Nr. "
                    + elem.getLaufendeNummer()
                    + ". Bitte Storno-Button nutzen. ");
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Same three checks as validateVN1 for flat-rate entries, but no position is exempt from the
     * sign check and the unit amount is tested instead of the gross amount.
     */
    public boolean validateVN3(PauschalenListe vn3, ArrayList<String> errorMessages) {
        boolean ret = false;
        Iterator<Pauschale> it = vn3.getListOfPauschale().iterator();
        while (it.hasNext()) {
            Pauschale elem = it.next();
            if (elem.getPostentyp() == -1) {
                errorMessages.add("VN3: Fehlende Position lt. Ausgaben-/Kostenplan für Pauschale-Beleg mit lfd. Nr. "
                    + elem.getLaufendeNummer());
                ret = true;
            }
            if (StringUtils.isEmpty(elem.getRelevanzVOB()) && !elem.isVerbindlich() && (elem.getLaufendeNummer() > 0)) {
                errorMessages.add("VN3: Fehlende Angabe für das wettbewerbliche Verfahren für Ausgabe-Beleg mit lfd. Nr. "
                    + elem.getLaufendeNummer());
                ret = true;
            } else if ("VOL/A".equals(elem.getRelevanzVOB()) && !elem.isVerbindlich() && (elem.getLaufendeNummer() > 0)) {
                errorMessages
                .add("VN3: Angabe VOL/A für das wettbewerbliche Verfahren ist ungültig für Ausgabe-Beleg mit lfd. Nr. "
                    + elem.getLaufendeNummer());
                ret = true;
            }
            if (!elem.isCancellation()
                && !elem.isVerbindlich()
                && ((elem.getPauschalenProjektbezogenGesamt() < 0) || (elem.getPauschalenZuwFaehig() < 0) || (elem
                    .getBetragEinheit() < 0))) {
                errorMessages
                .add("VN3: Händische Erfassung eines Belegs mit negativen Ausgaben mit der lfd. Nr. "
                    + elem.getLaufendeNummer() + ". Bitte Storno-Button nutzen. ");
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Same pattern for allocation entries: the plan position comes from getKostenTyp and only the
     * project and eligible allocation amounts are tested for negatives.
     */
    public boolean validateVN2(UmlageListe vn2, ArrayList<String> errorMessages) {
        boolean ret = false;
        Iterator<Umlage> it = vn2.getListOfUmlagenProjekt().iterator();
        while (it.hasNext()) {
            Umlage elem = it.next();
            if (elem.getKostenTyp() == -1) {
                errorMessages.add("VN2: Fehlende Position lt. Ausgaben-/Kostenplan für Umlage-Beleg mit lfd. Nr. "
                    + elem.getLaufendeNummer());
                ret = true;
            }
            if (StringUtils.isEmpty(elem.getRelevanzVOB()) && !elem.isVerbindlich() && (elem.getLaufendeNummer() > 0)) {
                errorMessages.add("VN2: Fehlende Angabe für das wettbewerbliche Verfahren für Ausgabe-Beleg mit lfd. Nr. "
                    + elem.getLaufendeNummer());
                ret = true;
            } else if ("VOL/A".equals(elem.getRelevanzVOB()) && !elem.isVerbindlich() && (elem.getLaufendeNummer() > 0)) {
                errorMessages
                .add("VN2: Angabe VOL/A für das wettbewerbliche Verfahren ist ungültig für Ausgabe-Beleg mit lfd. Nr. "
                    + elem.getLaufendeNummer());
                ret = true;
            }
            if (!elem.isCancellation()
                && !elem.isVerbindlich()
                && ((elem.getUmlageKostenProjekt() < 0) || (elem.getUmlageZuwFaehig() < 0))) {
                errorMessages
                .add("VN2: Händische Erfassung eines Belegs mit negativen Ausgaben mit der lfd. Nr. "
                    + elem.getLaufendeNummer() + ". Bitte Storno-Button nutzen. ");
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Income entries are checked only for a missing cost-plan position (-1); no procedure or sign
     * rules apply.
     */
    public boolean validateVN4(VN4 vn4, ArrayList<String> errorMessages) {
        boolean ret = false;
        Iterator<EinnahmeChronologisch> it = vn4.getListOfEinnahmen().iterator();
        while (it.hasNext()) {
            EinnahmeChronologisch elem = it.next();
            if (elem.getPostentyp() == -1) {
                errorMessages
                .add("VN4: Fehlende Position lt. Ausgaben-/Kostenplan für Einnahme-Beleg mit lfd. Nr. "
                    + elem.getLaufendeNummer());
                ret = true;
            }
        }
        return ret;
    }

    /**
     * The list messages are added first; the date checks then return true directly, so at most one
     * date message is added and the list results are dropped in favour of true.
     */
    public boolean validateEVN(EVN evn, ArrayList<String> errorMessages) {
        boolean ret = false;
        final boolean retVN1 = validateVN1(evn.getVN1(), errorMessages);
        final boolean retVN2 = validateVN2(evn.getVN2(), errorMessages);
        final boolean retVN3 = validateVN3(evn.getVN3(), errorMessages);
        final boolean retVN4 = validateVN4(evn.getVN4(), errorMessages);
        ret = (retVN1 || retVN2 || retVN3 || retVN4);
        Zeitraum projektLaufzeit = evn.getProjectLaufzeit();
        if(null == projektLaufzeit) {
            errorMessages.add("Der Endverwendungsnachweis kann noch nicht verbindlich gestellt werden. Die Vorhabenslaufzeit ist nicht ausgefüllt.");
            return true;
        }
        // Compared with the current system time including the time of day. Example: an end date
        // tomorrow blocks the binding declaration, while an end date earlier today already passes.
        Date ende = projektLaufzeit.getBis();
        if(null == ende) {
            errorMessages.add("Der Endverwendungsnachweis kann noch nicht verbindlich gestellt werden. Das Ende der Vorhabenslaufzeit ist nicht ausgefüllt.");
            return true;
        }
        else if (ende.after(new Date())) {
            errorMessages.add("Der Endverwendungsnachweis darf erst nach dem Ende der Laufzeit des Vorhabens für verbindlich erklärt werden.");
            return true;
        }
        return ret;
    }

    /**
     * Only the cut-off date is checked: a missing date gives one message, a date after now
     * another, and a date equal to or before now passes.
     */
    public boolean validateZVN(ZVN zvn, ArrayList<String> errorMessages) {
        boolean ret = false;
        if (null == zvn.getStichtagAbrechnungProjektfinanzierung()) {
            errorMessages.add("Es wurde kein Stichtag angegeben. Bitte tragen Sie den Stichtag auf Seite 2 des Zwischennachweises (Deckblatt ZN (2)) unter \"Abrechnung der Projekt- finanzierung zum Stichtag\" ein.");
            ret = true;
        }
        else if (zvn.getStichtagAbrechnungProjektfinanzierung().after(new Date())) {
            errorMessages.add("Der Stichtag darf nicht in der Zukunft liegen.");
            ret = true;
        }
        return ret;
    }
    
    /**
     * ret doubles as a guard: each later step runs only while no failure was found, which keeps a
     * null antrag, a null Anlage3 or a null text from being dereferenced. Every failure leads to
     * the same single message.
     */
    public boolean validateAnlage3Kurzkonzept(Antrag antrag, ArrayList<String> errorMessages) {
    	boolean ret = false;
        if(null == antrag) {
            ret = true;
        }
        // The ternary avoids calling getAnlage3 on a null antrag; anlage3 is then null and the
        // next check sets ret again.
        Anlage3 anlage3 = (!ret?antrag.getAnlage3():null);
        if(null == anlage3) {
        	ret = true;
        }
        if(!ret && (null == anlage3.getKurzkonzept())) {
        	ret = true;
        }
        // Length counts UTF-16 chars of the untrimmed text, so 1500 passes and 1501 fails.
        if(!ret && (anlage3.getKurzkonzept().length() > AntragValidator.MAX_LENGTH_KURZBESCHREIBUNG)) {
        	ret = true;
        }
        if(!ret) {
        	int counter = 0;
        	// Splitting on single spaces yields empty tokens for repeated spaces, and words joined
        	// only by tabs or newlines stay one token. Example: "ab  cde fgh" splits into ab,
        	// empty, cde and fgh, and cde and fgh make two qualifying words.
        	String[] words = anlage3.getKurzkonzept().split(" ");
        	if(words.length < 2) {
        		ret = true;
        	}
        	// at least two words with three or more characters are required
        	for(int i = 0;(i < words.length) && (counter < 2);i++) {
        		if(words[i].trim().length() >= 3) {
        			counter++;
        		}
        	}
        	if(counter < 2) {
        		ret = true;
        	}
        }
        if(ret) {
        	errorMessages.add("Das Antragsfeld \"Kurzbeschreibung Vorhaben\" in der Anlage 3-1 wurde nicht korrekt befüllt. Bitte ergänzen Sie eine nachvollziehbare Kurzbeschreibung im Umfang von max. 1500 Zeichen.");
        }
        return ret;
    }
}
