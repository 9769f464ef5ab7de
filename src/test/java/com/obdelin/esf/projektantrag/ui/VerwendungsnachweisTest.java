/*
 * Drives the proof-of-use dialogs of one ESFProjektantrag built from ESFProjektantrag.xml,
 * checking both the views and the Antrag model behind them. Helpers such as click, type, choose
 * and tab run the bound handlers through Thinlet's private invoke method, as user input would.
 * Modal dialogs are answered by a daemon thread. A test queues answers with answer before the
 * action that opens the dialogs. Each new dialog takes the next answer or is cancelled, and its
 * title and texts are recorded in seen. Each test starts on a new Antrag; afterwards the recorded
 * texts are checked and leftover dialogs removed.
 */
package com.obdelin.esf.projektantrag.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.obdelin.esf.projektantrag.common.Zeitraum;
import com.obdelin.esf.projektantrag.vnutil.ListHandlerIDs;
import com.obdelin.ui.dialog.DialogLauncher;
import com.obdelin.ui.dialog.ModalDialog;
import com.obdelin.ui.dialog.TableFilterDialog;

import de.renberel.esf.projektantrag.Antrag;
import de.renberel.esf.projektantrag.common.Ausgabe;

import java.awt.Window;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import thinlet.Thinlet;

/**
 * Proof of use (Verwendungsnachweis): the Bewilligung dialog, the chronological lists VN 1-3/5, the cost plan of the
 * accounting, the ZVN/EVN forms and the lists of participants and activity records, driven through the menu items,
 * the handlers bound in the views (fired as a click would) and the program's view mapping.
 */
public class VerwendungsnachweisTest {

    /**
     * Shared by all tests: built once in start, while openDocument gives it a new document before
     * each test.
     */
    private static ESFProjektantrag esf;
    private static Thread responder;
    /** title and texts of every modal dialog that came up */
    private static final List<String> seen = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Launchers already answered; add returns false for a known window, so each dialog is answered
     * only once, and weak keys let disposed windows be collected.
     */
    private static final java.util.Set<Window> handled = Collections.newSetFromMap(new java.util.WeakHashMap<Window, Boolean>());
    /** answers for the next modal dialogs, in order; without one a dialog is cancelled */
    private static final LinkedList<Consumer<ModalDialog>> answers = new LinkedList<Consumer<ModalDialog>>();

    @BeforeClass
    public static void start() throws Exception {
        // Built straight from the XML rather than through main.
        esf = new ESFProjektantrag();
        esf.add(esf.parse("ESFProjektantrag.xml"));
        responder = new Thread() {
            public void run() {
                while (true) {
                    for (Window w : Window.getWindows()) {
                        // handled.add comes last in the condition so that only visible launchers
                        // are marked as answered.
                        if (w instanceof DialogLauncher && w.isVisible() && handled.add(w)) try {
                            Thread.sleep(200); // Dialog.show misses a close before its modal loop has begun
                            ModalDialog dlg = (ModalDialog) ((DialogLauncher) w).getComponent(0);
                            // Records the title plus every label and textarea text; tests look
                            // these up by index in the order the dialogs appeared.
                            seen.add(((DialogLauncher) w).getTitle() + ": " + texts(dlg, dlg.getComponent()));
                            Consumer<ModalDialog> answer;
                            // The test thread adds answers at the same time, and LinkedList is not
                            // synchronized itself.
                            synchronized (answers) {
                                answer = answers.poll();
                            }
                            if (answer == null) {
                                dlg.onCancel();
                            } else {
                                answer.accept(dlg);
                            }
                        } catch (Throwable e) {
                            seen.add("Ausnahmefehler im Test: " + e);
                            w.dispose();
                        }
                    }
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        };
        responder.setDaemon(true);
        responder.start();
    }

    @AfterClass
    public static void stop() {
        responder.interrupt(); // the test classes after this one answer their dialogs themselves
    }

    @Before
    public void openDocument() throws Exception {
        // Each test gets a new Antrag with applicant, project title and number set; the first test
        // clears the number again to get the dialog that asks for it.
        esf.getManager().newAntrag();
        antrag().setBezeichnungAntragsteller("Bildungswerk");
        antrag().getProjekt().setTitel("Qualifizierung");
        antrag().getEvn().setAntragsnummer("4711");
        // Cleared so that indexes into seen count from this test's first dialog and no queued
        // answer carries over.
        seen.clear();
        answers.clear();
    }

    @After
    public void noErrorAndNoDialogLeft() {
        for (String s : seen) {
            // Fails on a recorded test exception or on any dialog text containing the fragment
            // ltigkeitsregeln.
            assertFalse(s, s.startsWith("Ausnahmefehler") || s.contains("ltigkeitsregeln"));
        }
        // Removes desktop items from the top for as long as they are dialogs, stopping at the
        // first item that is not.
        for (Object o = esf.getItem(esf.getDesktop(), 0); "dialog".equals(Thinlet.getClass(o)); o = esf.getItem(esf.getDesktop(), 0)) {
            esf.remove(o);
        }
    }

    @Test
    public void bewilligungDatesAreCheckedBeforeTheListsOpen() throws Exception {
        // Opening the lists then raises seven dialogs in turn. Entry 0 asks for the number. Entry
        // 1 is a Bewilligung with a notice date in 2099, and entry 2 its error. Entry 3 starts the
        // project on 01.12.2023, before the approval period begins on 01.01.2024, and entry 4 is
        // its error. Entry 5 gives valid dates, and entry 6 says the cost plan has no positions.
        antrag().getEvn().setAntragsnummer("");
        answer(d -> { d.setString(d.find("value"), "text", "ZW-2024-0815"); d.onOK(); });
        answer(bewilligung("01.01.2099", "01.01.2024", "31.12.2025", "01.02.2024", "30.11.2025"));
        answer(ModalDialog::onOK);
        answer(bewilligung("10.01.2024", "01.01.2024", "31.12.2025", "01.12.2023", "30.11.2025"));
        answer(ModalDialog::onOK);
        answer(bewilligung("10.01.2024", "01.01.2024", "31.12.2025", "01.02.2024", "30.11.2025"));
        answer(ModalDialog::onOK); // no positions in the cost plan yet
        esf.dialogOpenReq("chron");

        assertEquals("ZW-2024-0815", antrag().getEvn().getAntragsnummer());
        assertTrue(seen.get(2), seen.get(2).contains("Das Datum des Zuwendungsbescheids darf nicht in der Zukunft liegen."));
        assertTrue(seen.get(4), seen.get(4).contains("Die Projektlaufzeit muss innerhalb des Bewilligungszeitraumes liegen."));
        assertTrue(seen.get(6), seen.get(6).startsWith("Zuerst bitte den Ausgaben-/Kostenplan"));
        // Only the third, valid set of dates reaches the model; with no plan positions the
        // new-expense button stays disabled.
        assertEquals(date("10.01.2024"), antrag().getDatumzuwendungsbescheid());
        assertEquals(date("01.02.2024"), antrag().getEvn().getProjectLaufzeit().getVon());
        assertEquals(date("31.12.2025"), antrag().getEvn().getBewilligungsZeitraum().getBis());
        assertFalse("no position, no new expense", esf.getBoolean(esf.find("neueAusgabe"), "enabled"));
    }

    @Test
    public void costPlanGivesThePositionsOfTheLists() throws Exception {
        // Total income 300 and eligible income 100 in the application's finance plan, which the
        // cost plan must show on row einnahmeItem_3.
        antrag().getFinanzierungsplan().getEinnahmenAusgabenGesamt().getEinnahmen().setTeilnehmerbeitraege(300);
        antrag().getFinanzierungsplan().getEinnahmenAusgabenZwFaehig().getEinnahmen().setTeilnehmerbeitraege(100);
        // Valid approval data are set directly on the model.
        approval();
        esf.dialogOpen("fplan");
        // the application's plan is taken over, each income with its own eligible amount
        assertEquals("300,00", text("antrag.fplan.einnahmeItem_3.projectCosts"));
        assertEquals("100,00", text("antrag.fplan.einnahmeItem_3.zuwCosts"));
        assertTrue(esf.getBoolean(esf.find("antrag.fplan.gst_41"), "editable"));
        // Project costs 10.000 + 2.000 + 5.000 give the total 17.000,00 after Übernehmen.
        type("antrag.fplan.item_3.projectCosts", "10.000,00");
        type("antrag.fplan.item_3.zuwCosts", "8.000,00");
        type("antrag.fplan.item_115.projectCosts", "2.000,00");
        type("antrag.fplan.item_102.projectCosts", "5.000,00");
        click(button("\u00dcbernehmen"));
        assertEquals("17.000,00", text("antrag.fplan.summe_71"));
        close();
        // After closing, the typed eligible amount 8.000,00 is in the model as 8000.
        assertEquals(8000, antrag().getFplan().getItem_3().getZuwCosts(), 0.001);

        // With three filled positions the lists offer two expense types, one allocation type and
        // one lump-sum type, and new expenses are enabled.
        openLists();
        assertEquals(2, esf.getCount(esf.find("chronologischeausgaben.postentyp"))); // 2.1, 2.3.1
        assertEquals(1, esf.getCount(esf.find("umlagen.kostenTyp")));
        assertEquals(1, esf.getCount(esf.find("chronologischepauschalen.postentyp")));
        assertTrue(esf.getBoolean(esf.find("neueAusgabe"), "enabled"));
    }

    @Test
    public void expensesAreAddedSummedDeletedFilteredAndCancelled() throws Exception {
        plan();
        openLists();
        // Three expenses, eligible 800, 150 and 50, so the VN1 eligible sum below is 1.000,00.
        addAusgabe("Dozentenhonorar", "1.000,00", "800,00");
        addAusgabe("Lehrmaterial", "200,00", "150,00");
        addAusgabe("Raummiete", "50,00", "50,00");
        assertEquals(3, antrag().getEvn().getVN1().getListOfAusgabe().size());
        assertEquals(3, esf.getCount(esf.find("tableVN1")));
        assertFalse("an open entry is not cancelled", esf.getBoolean(esf.find("Storno"), "enabled"));
        assertEquals("1.000,00", text("antrag.evn.vN1.zuwFaehigSumme"));
        assertEquals("Lehrmaterial", antrag().getEvn().getVN1().getAusgabe(1).getLeistungZahlungsgrund());
        // The first expense type of the combo is stored as Postentyp 3.
        assertEquals(3, antrag().getEvn().getVN1().getAusgabe(1).getPostentyp());

        // the upper bound 31.03. moved to February stops at its last day
        antrag().getEvn().getVN1().getAusgabe(0).setBelegDatum(date("15.02.2024"));
        antrag().getEvn().getVN1().getAusgabe(1).setBelegDatum(date("01.03.2024"));
        antrag().getEvn().getVN1().getAusgabe(2).setBelegDatum(date("31.03.2024"));
        // Beleg dates are 15.02., 01.03. and 31.03.2024. Setting the upper month to 2 and spinning
        // moves the bound to 29.02.2024, 2024 being a leap year, so only the first entry passes.
        answer(d -> {
            Object belegdatum = d.find("BELEGDATUM"), monat = d.find(belegdatum, "bisMonat");
            d.setString(monat, "text", "2");
            ((TableFilterDialog) d).spinned(belegdatum, monat);
            d.onApply();
        });
        click(button("Filtern ..."));
        assertEquals("Belege bis 29.02.2024", 1, esf.getCount(esf.find("tableVN1")));
        click(button("Filter aufheben"));
        // Selects the third entry; its delete confirmation is seen entry 1, after the filter
        // dialog at entry 0.
        choose("chronologischeausgabenList", 2);

        answer(d -> d.onYes());
        click(button("L\u00f6schen"));
        assertEquals(2, antrag().getEvn().getVN1().getListOfAusgabe().size());
        assertTrue(seen.toString(), seen.get(1).contains("Wollen Sie den Eintrag 3 wirklich l\u00f6schen?"));

        // Picks index 1 in the running-number from-field; with entries 1 and 2 left only number 2
        // passes, and as an open entry it cannot be cancelled.
        answer(d -> { Object von = d.find(d.find("LFDNR"), "von"); d.setInteger(von, "selected", 1); d.onApply(); });
        click(button("Filtern ..."));
        assertEquals("only lfd. Nr. 2", 1, esf.getCount(esf.find("tableVN1")));
        assertFalse(esf.getBoolean(esf.find("Storno"), "enabled"));
        click(button("Filter aufheben"));
        assertEquals(2, esf.getCount(esf.find("tableVN1")));

        Ausgabe first = antrag().getEvn().getVN1().getAusgabe(0);
        first.makeVerbindlich(date("01.03.2024")); // as a commit on the portal does
        // A binding entry can be cancelled but no longer edited.
        choose("chronologischeausgabenList", 0);
        assertTrue(esf.getBoolean(esf.find("Storno"), "enabled"));
        assertFalse("a binding entry is read-only", esf.getBoolean(esf.find("chronologischeausgaben.betragGesamt"), "enabled"));
        answer(d -> d.onYes());
        click(esf.find("Storno"));
        // The cancellation adds a third entry with running number -1 and takes the first expense's
        // 800 out of the eligible sum: 800 + 150 = 950, minus 800 gives 150.
        assertEquals(-1, antrag().getEvn().getVN1().getAusgabe(2).getLaufendeNummer());
        assertEquals("150,00", text("antrag.evn.vN1.zuwFaehigSumme"));
        assertFalse(esf.getBoolean(esf.find("Storno"), "enabled"));
    }

    @Test
    public void allocationsLumpSumsAndIncomeKeepTheirListsAndSums() throws Exception {
        plan();
        openLists();
        tab("Umlageliste");
        // One allocation of 300 project costs, 250 of them eligible; the VN2 sum shows the
        // eligible part.
        click(esf.find("neueUmlage"));
        type("umlagen.bemerkungenZuwendungsempfaenger", "Mietanteil");
        type("umlagen.umlageKostenProjekt", "300,00");
        type("umlagen.umlageZuwFaehig", "250,00");
        choose("umlagen.kostenTyp", 0);
        click(button("\u00dcbernehmen"));
        assertEquals("250,00", text("antrag.evn.vN2.zuwFaehigSumme"));
        assertEquals(1, esf.getCount(esf.find("tableVN2")));

        tab("chronologischePauschalen");
        click(esf.find("neuePauschale"));
        // 25,00 per unit times 4 units gives 100,00 eligible, both in the entry and in the VN3
        // sum.
        type("chronologischepauschalen.betragEinheit", "25,00");
        type("chronologischepauschalen.anzahlEinheit", "4,00");
        choose("chronologischepauschalen.postentyp", 0);
        click(button("\u00dcbernehmen"));
        assertEquals("100,00", text("chronologischepauschalen.pauschalenZuwFaehig"));
        assertEquals("100,00", text("antrag.evn.vN3.zuwFaehigSumme"));

        tab("chronologischeEinnahmen");
        click(button("Neue Einnahme"));
        type("chronologischeeinnahmen.einzahler", "Landkreis");
        type("chronologischeeinnahmen.betragGesamt", "500,00");
        type("chronologischeeinnahmen.ausgabeProjektbezogenZuwFaehig", "400,00");
        choose("chronologischeeinnahmen.postentyp", 8); // 3.4 Kommunale Mittel
        click(button("\u00dcbernehmen"));
        // Combo index 8 is stored as Postentyp 7.
        assertEquals(7, antrag().getEvn().getVN4().getEinnahmen(0).getPostentyp());
        assertEquals("400,00", text("antrag.evn.vN4.zuwFaehigSumme"));
        assertEquals(1, esf.getCount(esf.find("tableVN4")));
        answer(d -> d.onYes());
        click(button("L\u00f6schen"));
        assertEquals(0, antrag().getEvn().getVN4().getListOfEinnahmen().size());
    }

    @Test
    public void zvnFormSwitchesAndItsListViews() throws Exception {
        plan();
        // With sweeping rest costs on, items 65 and 66 beside the operating-cost amount show the
        // Restkostenpauschale label and a visible neighbour; the EVN test sees that neighbour
        // hidden without it.
        antrag().getFinanzierungsplan().setSweepingRestkosten(true);
        openLists();
        addAusgabe("Dozentenhonorar", "1.000,00", "800,00");
        close();
        esf.dialogOpen("zvn");
        Object betrag = esf.find("antrag.zvn.betriebsKostenBetrag");
        assertEquals("Restkostenpauschale", esf.getString(esf.getItem(esf.getParent(betrag), 65), "text"));
        assertTrue(esf.getBoolean(esf.getItem(esf.getParent(betrag), 66), "visible"));
        // The net income amount stays disabled until its checkbox is clicked.
        assertFalse(esf.getBoolean(esf.find("antrag.zvn.nettoEinnahmenBetrag"), "enabled"));
        click(esf.find("antrag.zvn.nettoEinnahmen"));
        type("antrag.zvn.nettoEinnahmenBetrag", "120,00");
        click(esf.find("antrag.zvn.betriebsKosten"));
        type("antrag.zvn.betriebsKostenBetrag", "20,00");
        // Clicking elektronischeBelege0 and then elektronischeBelege1 must leave the second one
        // set, as the model check below asserts.
        click(esf.find("antrag.zvn.elektronischeBelege0"));
        click(esf.find("antrag.zvn.elektronischeBelege1"));
        // The first instalment typed here is read back from the model as the requested ESF amount.
        type("antrag.zvn.betragRate1", "300,00");
        type("antrag.zvn.stichtagAbrechnungProjektfinanzierung", "30.06.2024");
        click(esf.find("antrag.zvn.saechsRKG"));
        tab("zvnEinnahmen");
        // Checks that the sibling fields keep their input over a refresh before the real value is
        // typed.
        keepsInput("antrag.zvn.zN5.uebersichtEinnahmen_0.einnahmenProjektbezogen");
        type("antrag.zvn.zN5.uebersichtEinnahmen_0.einnahmenProjektbezogen", "70,00");
        // Copies the project-related income 70,00 into the eligible column, read back from the
        // model below.
        click(button("Zuwendungsf\u00e4hig = projektbezogen"));
        tab("zvnAusgaben");
        assertEquals(1, esf.getCount(esf.find("tableVN1")));
        tab("zvnSachbericht");
        type("antrag.zvn.zA2.hinweise", "Alles nach Plan.");
        close();

        de.renberel.esf.projektantrag.zwischenverwendungsnachweis.ZVN zvn = antrag().getZvn();
        assertEquals(120, zvn.getNettoEinnahmenBetrag(), 0.001);
        assertEquals(20, zvn.getBetriebsKostenBetrag(), 0.001);
        assertTrue(zvn.getElektronischeBelege1() && zvn.getSaechsRKG());
        assertEquals(300, zvn.getAngeforderterBetragEsf(), 0.001);
        assertEquals(date("30.06.2024"), zvn.getStichtagAbrechnungProjektfinanzierung());
        assertEquals(70, zvn.getZN5().getUebersichtEinnahmen_0().getEinnahmenZuwFaehig(), 0.001);
        assertEquals("Alles nach Plan.", zvn.getZA2().getHinweise());
    }

    @Test
    public void evnFormSachberichtStatusAndAllocationList() throws Exception {
        plan();
        openLists();
        tab("Umlageliste");
        click(esf.find("neueUmlage"));
        type("umlagen.umlageKostenProjekt", "300,00");
        // The two clicks on neueUmlage leave two allocations, which the list dialog below shows.
        click(esf.find("neueUmlage"));
        close();
        esf.dialogOpen("evn");
        Object betrag = esf.find("antrag.evn.betriebsKostenBetrag");
        assertEquals("Restkostenpauschale", esf.getString(esf.getItem(esf.getParent(betrag), 57), "text"));
        assertFalse("no rest-cost lump sum", esf.getBoolean(esf.getItem(esf.getParent(betrag), 58), "visible"));
        // elektronischeBelege2 becomes enabled only once elektronischeBelege0 is clicked.
        assertFalse(esf.getBoolean(esf.find("antrag.evn.elektronischeBelege2"), "enabled"));
        click(esf.find("antrag.evn.elektronischeBelege0"));
        assertTrue(esf.getBoolean(esf.find("antrag.evn.elektronischeBelege2"), "enabled"));
        click(esf.find("antrag.evn.entgeldFZ"));

        click(button("Umlageliste anzeigen ..."));
        // The allocation list opens as a dialog on top of the desktop, item 0.
        Object list = esf.getItem(esf.getDesktop(), 0);
        assertEquals(2, esf.getCount(esf.find(list, "tableVN2")));
        // The queued filter answer keeps only running number 2 of the two allocations; the filter
        // dialog is this test's seen entry 0.
        answer(d -> { Object von = d.find(d.find("LFDNR"), "von"); d.setInteger(von, "selected", 1); d.onApply(); });
        menu(list, "filterdialogmenuitem");
        assertTrue("the filter dialog", seen.get(0).contains("von (Tag, Monat, Jahr)"));
        assertEquals("only lfd. Nr. 2", 1, esf.getCount(esf.find(list, "tableVN2")));
        menu(list, "removefiltersmenuitem");
        assertEquals(2, esf.getCount(esf.find(list, "tableVN2")));
        // The same 600 ms pause as in close(), before the list dialog's close button fires.
        Thread.sleep(600);
        click(closeButton(list));
        type("antrag.evn.deckblatt.ort", "Dresden");

        tab("evnEinnahmen");
        keepsInput("antrag.evn.gesamt5.einnahmen_0.vorgabeProjektbezogen");
        type("antrag.evn.gesamt5.einnahmen_0.vorgabeProjektbezogen", "90,00");
        // Taking over the defaults copies the 90,00 into the sum of project-related income.
        click(button("Vorgaben \u00fcbernehmen"));
        assertEquals("90,00", text("antrag.evn.gesamt5.einnahmen_0.summeEinnahmenProjektbezogen"));

        tab("evnSachbericht");
        type("antrag.evn.sachbericht.hinweise", "Ziele erreicht.");
        click(esf.find("antrag.evn.sachbericht.option2"));
        // The hints dialog is closed again; the Sachbericht tab must still be current afterwards.
        click(button("Hinweise zum Sachbericht ..."));
        Thread.sleep(600);
        click(closeButton(esf.getItem(esf.getDesktop(), 0)));
        assertEquals("the Sachbericht tab stays current", "Sachbericht", esf.giveTabState().getCurrentTabText());

        tab("evnStatus");
        // One table row per status element of the EVN.
        assertEquals(antrag().getEvn().getStatusListe().getListOfStatusElement().size(), esf.getCount(esf.find("tableStatus")));
        close();
        assertEquals("Ziele erreicht.", antrag().getEvn().getSachbericht().getHinweise());
        assertTrue(antrag().getEvn().getSachbericht().getOption2() && antrag().getEvn().getEntgeldFZ());
        assertTrue(antrag().getEvn().getElektronischeBelege0());
        assertEquals("Dresden", antrag().getEvn().getDeckblatt().getOrt());
        assertEquals(90, antrag().getEvn().getGesamt5().getEinnahmen_0().getSummeEinnahmenProjektbezogen(), 0.001);
    }

    @Test
    public void participantsActivityRecordsAndPersonnelCosts() throws Exception {
        // A participant added through the list, with name and entry date read back from the model
        // after close.
        esf.dialogOpen("menuitemTeilnehmerliste");
        click(button("Neu"));
        type("teilnehmerliste.person.name", "Muster");
        type("teilnehmerliste.datumEintritt", "01.02.2024");
        close();
        assertEquals("Muster", antrag().getTeilnehmerliste().getTeilnehmer(0).getPerson().getName());
        assertEquals(date("01.02.2024"), antrag().getTeilnehmerliste().getTeilnehmer(0).getDatumEintritt());

        esf.dialogOpen("menuitemListeVerwaltung");
        // Opening the list raises a dialog whose text contains VD-Nr. 60879 as seen entry 0; the
        // teacher list's dialog follows as entry 1.
        assertTrue(seen.toString(), seen.get(0).contains("VD-Nr. 60879"));
        // The tab holds several Neu buttons, told apart by the list handler ID in their type
        // property: one for the person and one for the hour rows.
        click(newButton(ListHandlerIDs.ID_VN_TNVERWALTUNG));
        type("tnverwaltung.person.name", "Schulz");
        click(newButton(ListHandlerIDs.ID_VN_TNVERWALTUNG_STD));
        type("tnverwaltung_std.stunden", "6,50");
        type("tnverwaltung_std.einsatzbereich", "Abrechnung");
        click(newButton(ListHandlerIDs.ID_VN_TNVERWALTUNG_STD));
        // Two hour rows after the second Neu; only the first one was given 6,50 hours.
        assertEquals(2, esf.getCount(esf.find("tableVerwaltung")));
        close();
        assertEquals("Schulz", antrag().getTaetigkeitsnachweisVerwaltung(0).getPerson().getName());
        assertEquals(6.5, antrag().getTaetigkeitsnachweisVerwaltung(0).getElement(0).getStunden(), 0.001);

        esf.dialogOpen("menuitemListeDozenten");
        assertTrue(seen.toString(), seen.get(1).contains("VD-Nr. 60878"));
        click(newButton(ListHandlerIDs.ID_VN_TNDOZENTPERSON));
        type("tndozentperson.person.name", "Weber");
        click(newButton(ListHandlerIDs.ID_VN_TNDOZENT));
        type("tndozent.datum.von", "05.03.2024");
        type("tndozent.stundenProjektDurchfuehrung", "8,00");
        click(newButton(ListHandlerIDs.ID_VN_TNDOZENT));
        assertEquals(2, esf.getCount(esf.find("tableDozenten")));
        close();
        assertEquals(8, antrag().getTaetigkeitsnachweisDozentenPersonal(0).getStundenabrechnung(0).getStundenProjektDurchfuehrung(), 0.001);

        esf.dialogOpen("menuitemVN6");
        click(button("Neu"));
        type("verwendungsnachweis6.name", "Schulz");
        type("verwendungsnachweis6.bruttoGehaltDurchschnittlich", "3.000,00");
        click(esf.find("antrag.evn.vN6.tarifregel"));
        // The second Neu leaves two entries in VN6, while the gross total shows the first entry's
        // 3.000,00.
        click(button("Neu"));
        assertEquals("3.000,00", text("antrag.evn.vN6.bruttoGesamt"));
        close();
        assertEquals(2, antrag().getEvn().getVN6().getListOfAusgabe().size());
        assertTrue(antrag().getEvn().getVN6().getTarifregel());
    }

    // --- document and user actions -------------------------------------------------------------

    private static Antrag antrag() {
        return esf.getManager().getAntrag();
    }

    /** cost plan and approval data as the Bewilligung dialog and the cost plan view leave them */
    private static void plan() throws Exception {
        // Writes the three positions the cost-plan test types, straight into the model without
        // opening its view.
        Antrag a = approval();
        a.getFplan().getItem_3().setProjectCosts(10000);
        a.getFplan().getItem_115().setProjectCosts(2000);
        a.getFplan().getItem_102().setProjectCosts(5000);
    }

    private static Antrag approval() throws Exception {
        Antrag a = antrag();
        // Valid dates: notice on 10.01.2024, approval period 2024 to 2025, project term lying
        // inside it.
        a.setDatumZuwendungsbescheid(date("10.01.2024"));
        a.getEvn().setBewilligungsZeitraum(new Zeitraum(date("01.01.2024"), date("31.12.2025")));
        a.getEvn().setProjectLaufzeit(new Zeitraum(date("01.02.2024"), date("30.11.2025")));
        return a;
    }

    /**
     * dialogOpenReq runs the Bewilligung and cost-plan checks first; the expense list must exist
     * afterwards.
     */
    private static void openLists() throws Exception {
        esf.dialogOpenReq("chron");
        assertNotNull(esf.find("chronologischeausgabenList"));
    }

    /**
     * One expense with fixed dates 15.03. and 20.03.2024, the first expense type and relevance
     * option 1, taken over at the end.
     */
    private static void addAusgabe(String grund, String betrag, String zuw) throws Exception {
        click(esf.find("neueAusgabe"));
        type("chronologischeausgaben.leistungZahlungsgrund", grund);
        type("chronologischeausgaben.betragGesamt", betrag);
        type("chronologischeausgaben.ausgabenProjektbezogenGesamt", betrag);
        type("chronologischeausgaben.ausgabenZuwFaehig", zuw);
        type("chronologischeausgaben.belegDatum", "15.03.2024");
        type("chronologischeausgaben.zahlungsDatum", "20.03.2024");
        choose("chronologischeausgaben.postentyp", 0);
        choose("chronologischeausgaben.relevanzVOB", 1);
        click(button("\u00dcbernehmen"));
    }

    /**
     * Answer for the Bewilligung dialog: fills its five date fields, then presses OK.
     */
    private static Consumer<ModalDialog> bewilligung(String bescheid, String von, String bis, String pvon, String pbis) {
        return d -> {
            d.setString(d.find("dateBewilligungsbescheid"), "text", bescheid);
            d.setString(d.find("dateFromBewilligungszeitraum"), "text", von);
            d.setString(d.find("dateToBewilligungszeitraum"), "text", bis);
            d.setString(d.find("dateFromVorhabenszeitraum"), "text", pvon);
            d.setString(d.find("dateToVorhabenszeitraum"), "text", pbis);
            d.onOK();
        };
    }

    private static void answer(Consumer<ModalDialog> a) {
        synchronized (answers) {
            answers.add(a);
        }
    }

    /**
     * Depth first, so the texts follow the order of the component tree.
     */
    private static String texts(Thinlet t, Object c) {
        StringBuilder sb = new StringBuilder();
        for (Object o : t.getItems(c)) {
            String cl = Thinlet.getClass(o);
            if ("label".equals(cl) || "textarea".equals(cl)) {
                sb.append(t.getString(o, "text")).append(' ');
            }
            sb.append(texts(t, o));
        }
        return sb.toString();
    }

    private static Date date(String s) throws Exception {
        return new SimpleDateFormat("dd.MM.yyyy").parse(s);
    }

    private static String text(String name) {
        return esf.getString(esf.find(name), "text");
    }

    private static void type(String name, String text) {
        Object field = esf.find(name);
        assertNotNull(name, field);
        esf.setString(field, "text", text);
    }

    /** the button with this text (and list handler type) on the current tab, else in the topmost dialog */
    private static Object button(String text) {
        // The current tab is searched first, so a button there wins over one with the same text in
        // a dialog.
        Object b = find(esf.giveTabState().getCurrentTab(), text, null);
        return b != null ? b : find(esf.getItem(esf.getDesktop(), 0), text, null);
    }

    private static Object newButton(int type) {
        // The type property holds the list handler ID as text.
        return find(esf.giveTabState().getCurrentTab(), "Neu", String.valueOf(type));
    }

    private static Object closeButton(Object dialog) {
        return find(dialog, "Schlie\u00dfen", null);
    }

    /**
     * Depth-first search that returns the first button with this text and, if a type is given,
     * that type; a null container gives null.
     */
    private static Object find(Object c, String text, String type) {
        for (Object o : c == null ? new Object[0] : esf.getItems(c)) {
            if ("button".equals(Thinlet.getClass(o)) && text.equals(esf.getString(o, "text"))
                    && (type == null || type.equals(esf.getProperty(o, "type")))) {
                return o;
            }
            Object f = find(o, text, type);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    /** A click: a radio deselects its group, a checkbox toggles; then the bound action is fired. */
    private static void click(Object c) throws Exception {
        assertNotNull(c);
        // The selection is set here before the handler runs, as a click would set it; a checkbox
        // with a group behaves as a radio button.
        if ("checkbox".equals(Thinlet.getClass(c))) {
            String group = esf.getString(c, "group");
            if (group == null) {
                esf.setBoolean(c, "selected", !esf.getBoolean(c, "selected"));
            } else {
                for (Object o : esf.getItems(esf.getParent(c))) {
                    if (group.equals(esf.getString(o, "group"))) {
                        esf.setBoolean(o, "selected", false);
                    }
                }
                esf.setBoolean(c, "selected", true);
            }
        }
        fire(c, null, "action");
    }

    /** A menu item of the dialog's menu bar: the menu opens, the item fires, the menu closes. */
    private static void menu(Object dialog, String name) throws Exception {
        Object item = esf.find(dialog, name);
        // Thinlet's private set, popupMenu and closeup are reached by reflection.
        Method set = Thinlet.class.getDeclaredMethod("set", Object.class, Object.class, Object.class);
        Method popup = Thinlet.class.getDeclaredMethod("popupMenu", Object.class);
        Method closeup = Thinlet.class.getDeclaredMethod("closeup");
        set.setAccessible(true);
        popup.setAccessible(true);
        closeup.setAccessible(true);
        esf.setSize(1000, 720); // the menu opens below its laid-out menu bar
        esf.dispatchEvent(new java.awt.event.ComponentEvent(esf, java.awt.event.ComponentEvent.COMPONENT_RESIZED));
        // Painting once onto an off-screen image lays out the menu bar, so the popup gets its
        // position.
        java.awt.Graphics g = new java.awt.image.BufferedImage(1000, 720, java.awt.image.BufferedImage.TYPE_INT_RGB).getGraphics();
        g.setClip(0, 0, 1000, 720);
        esf.paint(g);
        // Marks the item's menu as selected in its menu bar, opens the popup, fires the item and
        // closes the popup again.
        set.invoke(null, esf.getParent(esf.getParent(item)), "selected", esf.getParent(item));
        popup.invoke(esf, esf.getParent(esf.getParent(item)));
        fire(item, null, "action");
        closeup.invoke(esf);
    }

    /** every editable field beside this one keeps what is typed into it when the view is taken over and shown again */
    private static void keepsInput(String name) {
        // Only editable text fields in the same parent are checked: each gets 1,00, and after
        // refresh each must still show it.
        Object[] fields = esf.getItems(esf.getParent(esf.find(name)));
        for (Object f : fields) {
            if ("textfield".equals(Thinlet.getClass(f)) && esf.getBoolean(f, "editable")) {
                esf.setString(f, "text", "1,00");
            }
        }
        esf.refresh();
        for (Object f : fields) {
            if ("textfield".equals(Thinlet.getClass(f)) && esf.getBoolean(f, "editable")) {
                assertEquals(esf.getString(f, "name"), "1,00", esf.getString(f, "text"));
            }
        }
    }

    private static void choose(String name, int index) throws Exception {
        Object combo = esf.find(name);
        // The selected index is set first, then the action fires with the chosen item as its part.
        esf.setInteger(combo, "selected", index);
        fire(combo, esf.getItem(combo, index), "action");
    }

    private static void tab(String name) throws Exception {
        Object tab = esf.find(name);
        Object pane = esf.getParent(tab);
        // The pane's selected index is the tab's position among the pane's items.
        int index = java.util.Arrays.asList(esf.getItems(pane)).indexOf(tab);
        esf.setInteger(pane, "selected", index);
        fire(pane, tab, "action");
    }

    private static void close() throws Exception {
        Thread.sleep(600); // closeDialog ignores a second close within 500 ms
        esf.closeDialog();
    }

    private static void fire(Object component, Object part, String event) throws Exception {
        // Thinlet's private invoke(component, part, event) runs the handler bound in the XML for
        // that event, as user input would.
        Method invoke = Thinlet.class.getDeclaredMethod("invoke", Object.class, Object.class, String.class);
        invoke.setAccessible(true);
        invoke.invoke(esf, component, part, event);
    }
}
