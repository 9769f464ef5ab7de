/*
 * Opens the calculation aids of one shared ESFProjektantrag from their menu entries and works them
 * through the handler methods the views bind: newRecord, deleteRecord, changedSelection,
 * updateTabpane, copyRecord, copyKosten, refresh and updateModel. Each test starts from a fresh
 * document with applicant, title and matching total and project durations, and removes the dialogs
 * left on the desktop afterwards. The helpers find a list's buttons by position, select nested
 * tabs outermost first, and set combobox state before the handler runs, so view, document map and
 * model stay in step as after real clicks. Asserts read both the displayed text, in German number
 * format, and the model objects.
 */
package com.obdelin.esf.projektantrag.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

import de.renberel.esf.projektantrag.Antrag;
import de.renberel.esf.projektantrag.finanzierung.Ausgaben;
import de.renberel.esf.projektantrag.kalkulationshilfen.Projektantragkalkulation;
import de.renberel.esf.projektantrag.kalkulationshilfen.personalkalkulation.PersonalProjektbezogen;
import thinlet.Thinlet;

/**
 * The calculation aids (KH1-KH4 and the VN twins) driven through the program's own menu entries, list handlers,
 * view mapping and transfer, on one program instance.
 */
public class KalkulationshilfenTest {

    /**
     * Each test gets 60 seconds, so a blocking dialog fails the test instead of stalling the run.
     */
    @Rule
    public Timeout timeout = Timeout.seconds(60);

    private static ESFProjektantrag esf;
    private Projektantragkalkulation doc;

    @BeforeClass
    public static void startProgram() throws Exception {
        esf = new ESFProjektantrag();
        // Parsed once; all tests share this component tree.
        esf.add(esf.parse("ESFProjektantrag.xml"));
    }

    /** A document as it comes from a file: applicant, title and project dates set (the general rules need them). */
    @Before
    public void openDocument() throws Exception {
        // newAntrag replaces the Manager's document, and doc is taken after it so it points at the
        // new one.
        esf.getManager().newAntrag();
        doc = esf.getManager().getDocument();
        SimpleDateFormat df = new SimpleDateFormat("dd.MM.yyyy");
        Antrag antrag = doc.getAntrag();
        antrag.setBezeichnungAntragsteller("Bildungswerk");
        antrag.getProjekt().setTitel("Qualifizierung");
        antrag.getProjekt().setGesamtlaufzeitBeginn(df.parse("01.03.2024"));
        antrag.getProjekt().setGesamtlaufzeitEnde(df.parse("28.02.2025"));
        antrag.getProjekt().setProjektlaufzeitBeginn(df.parse("01.03.2024"));
        antrag.getProjekt().setProjektlaufzeitEnde(df.parse("28.02.2025"));
    }

    @After
    public void closeDialogs() {
        Object item;
        // Dialogs are removed from the front of the desktop only while its first item is a dialog;
        // tests also call this between two aids, so one aid is open at a time.
        while ((item = esf.getItem(esf.getDesktop(), 0)) != null && "dialog".equals(Thinlet.getClass(item))) {
            esf.remove(item);
        }
    }

    // ---- a person's actions, through the handlers the views bind ----

    private Object c(String name) {
        Object o = esf.find(name);
        // A missing component fails with its name instead of passing null to Thinlet.
        assertNotNull("component " + name, o);
        return o;
    }

    private static int indexOf(Object parent, Object item) {
        // -1 when the item is not a child of parent.
        return java.util.Arrays.asList(esf.getItems(parent)).indexOf(item);
    }

    private String text(String name) {
        return esf.getString(c(name), "text");
    }

    private void type(String name, String value) {
        // Sets only the text; the value reaches the model through refresh, updateModel or a
        // handler that reads the view.
        esf.setString(c(name), "text", value);
    }

    /** selects the (nested) tabs that hold the component, outermost first, as a click on each tab would */
    private void show(String name) {
        java.util.LinkedList<Object> tabs = new java.util.LinkedList<>();
        // Tabs are collected from the component upward and each is put in front, so the outermost
        // one comes first in the list.
        for (Object o = c(name); o != null; o = esf.getParent(o)) {
            if ("tab".equals(Thinlet.getClass(o))) {
                tabs.addFirst(o);
            }
        }
        for (Object tab : tabs) {
            Object pane = esf.getParent(tab);
            // Each level is selected and tabChanged runs before the next, inner level, as clicks
            // on the tabs from outside in would do.
            esf.setInteger(pane, "selected", indexOf(pane, tab));
            esf.tabChanged(pane);
        }
    }

    /** the button after the list (new = 0, delete = 1) */
    private Object button(String list, int i) {
        Object l = c(list);
        Object panel = esf.getParent(l);
        // The button panel is the list's next sibling in its parent, and i picks the button inside
        // it.
        return esf.getItem(esf.getItem(panel, indexOf(panel, l) + 1), i);
    }

    private void add(String list) {
        esf.newRecord(button(list, 0));
    }

    private void delete(String list) {
        esf.deleteRecord(button(list, 1));
    }

    private void select(String list, int index) {
        Object l = c(list);
        esf.setInteger(l, "selected", index);
        // The handler receives the list and its selected item, as on a user's selection.
        esf.changedSelection(l, esf.getSelectedItem(l));
    }

    /** selects a choice as a click on it would, before the combobox's action */
    private Object pick(String combobox, int index) {
        Object cb = c(combobox);
        // Sets only index and shown text; the caller decides which handler follows.
        esf.setInteger(cb, "selected", index);
        esf.setString(cb, "text", esf.getString(esf.getItem(cb, index), "text"));
        return cb;
    }

    private void choose(String combobox, int index) {
        esf.updateTabpane(pick(combobox, index));
    }

    /** pauschal: 0 = ja, 1 = nein */
    private void choosePauschal(String combobox, int index) {
        pick(combobox, index);
        esf.toggleUnterhaltsgeldPauschale();
    }

    private Ausgaben fplanGesamt() {
        return doc.getAntrag().getFinanzierungsplan().getEinnahmenAusgabenGesamt().getAusgaben();
    }

    @Test
    public void everyAidOpensFromItsMenuEntry() {
        String[][] entries = { { "menuitemPersonalausg", "KH1" }, { "menuitemAusgLehrgang", "KH2" }, { "menuitemAllgVerw", "KH3" },
                { "menuitemTeilnehmer", "KH4" }, { "menuitemVNPersonalausg", "KHVN1" }, { "menuitemVNAusgLehrgang", "KHVN2" },
                { "menuitemVNAllgVerw", "KHVN3" }, { "menuitemVNTeilnehmer", "KHVN4" } };
        for (String[] e : entries) {
            esf.dialogOpen(e[0]);
            // The opened aid is the desktop's first item, and its name is the expected KH code.
            assertEquals(e[1], esf.getString(esf.getItem(esf.getDesktop(), 0), "name"));
            // Right after opening, giveTabState must already report a current tab.
            assertNotNull(e[1] + " has a current tab", esf.giveTabState().getCurrentTab());
            closeDialogs();
        }
    }

    // ---- K1 ----

    @Test
    public void k1PersonsCalculationsAndSums() {
        esf.dialogOpen("menuitemPersonalausg");
        // With no person yet, the calculations tab is disabled.
        assertFalse("no person yet: calculations tab locked", esf.getBoolean(c("K_1_1_G_Kalkulationen"), "enabled"));

        add("personalausgabenGesamtList");
        type("personalausgabenGesamt.name", "Meier");
        type("personalausgabenGesamt.tarif", "TV-L E9");
        choose("personalausgabenGesamt.personalArt", 0); // Stellenförderung
        // First person: 50 % of a post, 3000 average monthly gross, 20 % social contributions.
        type("personalausgabenGesamt.stellenanteil", "50");
        type("personalausgabenGesamt.bruttobezugDurchschnittMonat", "3.000,00");
        type("personalausgabenGesamt.sozialabgabenAnteil", "20");
        add("personalausgabenGesamtList");
        type("personalausgabenGesamt.name", "Schulze");
        choose("personalausgabenGesamt.personalArt", 2); // Fremdpersonal
        // External staff are paid by hourly rate: the rate field is editable and the post share
        // locked; 45 per hour is entered.
        assertTrue(esf.getBoolean(c("personalausgabenGesamt.honorarsatz"), "editable"));
        assertFalse(esf.getBoolean(c("personalausgabenGesamt.stellenanteil"), "editable"));
        type("personalausgabenGesamt.honorarsatz", "45");
        // Persons are read from the model in the order they were added.
        PersonalProjektbezogen meier = doc.getPersonalausgabenkalkulation().getPersonalProjektbezogenGesamt(0);
        PersonalProjektbezogen schulze = doc.getPersonalausgabenkalkulation().getPersonalProjektbezogenGesamt(1);
        assertTrue(esf.getBoolean(c("K_1_1_G_Kalkulationen"), "enabled"));

        show("personalausgabenKalkulationGesamtList"); // person 2 is selected there too
        add("personalausgabenKalkulationGesamtList");
        type("personalausgabenKalkulationGesamt.einsatzinhalt", "Coaching");
        type("personalausgabenKalkulationGesamt.betreuungsstunden", "100");
        // Going back to the first person, who has no calculations, leaves none mapped, while the
        // second person keeps the new one: 100 hours at 45 gives 4500.
        select("personalausgabenGesamtList", 0); // person -> its calculations
        assertNull(esf.getDocumentMap().get("personalausgabenKalkulationGesamt"));
        assertEquals(1, schulze.getKalkulationProjektbezogen().size());
        assertEquals(4500.0, schulze.getPersonalAusgabenE(), 0.001);
        add("personalausgabenKalkulationGesamtList");
        // The first person is post-funded, so a new calculation takes months, not hours.
        assertTrue(esf.getBoolean(c("personalausgabenKalkulationGesamt.stelleMonate"), "editable"));
        assertFalse(esf.getBoolean(c("personalausgabenKalkulationGesamt.betreuungsstunden"), "editable"));
        type("personalausgabenKalkulationGesamt.stelleMonate", "12");
        select("personalausgabenGesamtList", 1);
        // Selecting the second person again maps that person's first calculation object itself,
        // not a copy.
        assertTrue(esf.getDocumentMap().get("personalausgabenKalkulationGesamt") == schulze.getKalkulationProjektbezogen(0));

        assertEquals(21600.0, meier.getPersonalAusgabenE(), 0.001); // 0.5 * 12 * 3000 * 1.2
        assertEquals("TV-L E9", meier.getTarif());
        show("kalk.personalausgabenkalkulation.personalAusgabenEGesamt");
        // Both persons together: 21600 + 4500 = 26100, shown as 26.100,00.
        assertEquals("26.100,00", text("kalk.personalausgabenkalkulation.personalAusgabenEGesamt"));

        show("personalausgabenZwFaehigList");
        assertTrue("usable while the list is empty", esf.getBoolean(copyButton("personalausgabenZwFaehigList"), "enabled"));
        // copyRecord copies both persons into the eligible list, which then shows the same total.
        esf.copyRecord(copyButton("personalausgabenZwFaehigList"));
        assertEquals(2, doc.getPersonalausgabenkalkulation().getPersonalProjektbezogenZwFaehig().size());
        assertEquals("26.100,00", text("kalk.personalausgabenkalkulation.personalAusgabenEZwFaehig"));

        show("personalausgabenGesamt.name");
        select("personalausgabenGesamtList", 0);
        // Two deletes with the first person selected leave the list empty.
        delete("personalausgabenGesamtList");
        delete("personalausgabenGesamtList");
        assertEquals(0, doc.getPersonalausgabenkalkulation().getPersonalProjektbezogenGesamt().size());
    }

    /** the button with a list type that sits in the same panel as the list (copyRecord) */
    private Object copyButton(String list) {
        for (Object b : esf.getItems(esf.getParent(c(list)))) {
            // The copy button differs from new and delete by having a type property.
            if ("button".equals(Thinlet.getClass(b)) && esf.getProperty(b, "type") != null) {
                return b;
            }
        }
        throw new AssertionError("no copy button next to " + list);
    }

    /** the copyKosten button of the tab that is shown */
    private Object copyKostenButton() {
        // The shown tab's first button whose text starts with Gesamtbetrag.
        return findButton(esf.giveTabState().getCurrentTab(), "Gesamtbetrag");
    }

    private Object findButton(Object parent, String textStart) {
        for (Object o : esf.getItems(parent)) {
            if ("button".equals(Thinlet.getClass(o)) && esf.getString(o, "text").startsWith(textStart)) {
                return o;
            }
            // Depth-first through every child, so a button inside nested panels is found too.
            Object r = findButton(o, textStart);
            if (r != null) {
                return r;
            }
        }
        return null;
    }

    @Test
    public void k1PartTimeBlockFollowsTheKindOfStaff() {
        esf.dialogOpen("menuitemPersonalausg");
        add("personalausgabenGesamtList");
        choose("personalausgabenGesamt.personalArt", 1); // Pauschale: part time possible
        assertTrue(esf.getBoolean(c("personalausgabenGesamt.teilzeit"), "visible"));
        assertFalse(esf.getBoolean(c("gesTeilzeitDummy"), "visible"));
        // The checkbox is selected directly and enableTeilzeit called, as its handler would be.
        esf.setBoolean(c("personalausgabenGesamt.teilzeit"), "selected", true);
        esf.enableTeilzeit("personalausgabenGesamt");
        assertTrue(esf.getBoolean(c("personalausgabenGesamt.arbeitszeitTeilzeit"), "enabled"));
        // While part time is on, the full-time gross field is disabled.
        assertFalse(esf.getBoolean(c("personalausgabenGesamt.bruttobezugLetztesJahr"), "enabled"));
        assertTrue(esf.getBoolean(c("personalausgabenGesamt.notTeilzeit"), "visible"));
        esf.disableTeilzeit("personalausgabenGesamt"); // "Teilzeit nein": full-time fields at once
        assertFalse(esf.getBoolean(c("personalausgabenGesamt.arbeitszeitTeilzeit"), "enabled"));
        assertTrue(esf.getBoolean(c("personalausgabenGesamt.bruttobezugLetztesJahr"), "enabled"));
        esf.enableTeilzeit("personalausgabenGesamt");
        // 20 of 40 weekly hours with a part-time gross of 20000 scales to 20000 * 40 / 20 = 40000
        // full-time gross.
        type("personalausgabenGesamt.stundenWocheUnternehmen", "40");
        type("personalausgabenGesamt.arbeitszeitTeilzeit", "20");
        type("personalausgabenGesamt.bruttobezugLetztesJahrTeilzeit", "20.000,00");
        esf.updateModel();
        PersonalProjektbezogen p = doc.getPersonalausgabenkalkulation().getPersonalProjektbezogenGesamt(0);
        assertTrue(p.getTeilzeit());
        assertEquals(40000.0, p.getBruttobezugLetztesJahr(), 0.001); // scaled to full time

        // Post funding clears the part-time flag and hours, hides the checkbox and shows the dummy
        // in its place.
        choose("personalausgabenGesamt.personalArt", 0); // Stellenförderung: no part time
        assertFalse(p.getTeilzeit());
        assertFalse(esf.getBoolean(c("personalausgabenGesamt.teilzeit"), "visible"));
        assertTrue(esf.getBoolean(c("gesTeilzeitDummy"), "visible"));
        assertFalse(esf.getBoolean(c("personalausgabenGesamt.notTeilzeit"), "visible"));
        assertEquals(0.0, p.getArbeitszeitTeilzeit(), 0.001);
    }

    @Test
    public void k1TravelCostsBlindFieldsAndCopyToZwFaehig() {
        esf.dialogOpen("menuitemPersonalausg");
        show("reisekostenList");
        add("reisekostenList");
        type("reisekosten.bezeichnung", "Fahrt 1");
        // Only the index is set, with no handler; the model flag is checked as set later, after
        // selecting this entry again.
        esf.setInteger(c("reisekosten.e"), "selected", 0); // Eigenpersonal
        choose("reisekosten.pkwreise", 0); // PKW
        // 200 km at 0.30 for 2 units gives 200 * 0.30 * 2 = 120.
        type("reisekosten.gesamtstreckePkw", "200");
        type("reisekosten.kmKosten", "0,30");
        type("reisekosten.anzahlEinheiten", "2");
        add("reisekostenList");
        type("reisekosten.bezeichnung", "Fahrt 2");
        choose("reisekosten.pkwreise", 1); // ÖVM: km fields zeroed and locked
        assertFalse(esf.getBoolean(c("reisekosten.kmKosten"), "editable"));
        assertTrue(esf.getBoolean(c("reisekosten.vmOeffentlichReise"), "editable"));
        // 50 per trip by public transport, 1 unit.
        type("reisekosten.vmOeffentlichReise", "50");
        type("reisekosten.anzahlEinheiten", "1");
        esf.refresh(); // "Berechnen"
        // copyKosten puts the shown entry's total, 50, into its eligible field.
        esf.copyKosten(copyKostenButton());
        assertEquals("50,00", text("reisekosten.zwFaehig"));

        // Back on the first trip, its fields show it again. Its 120 counts in the car-trip
        // lump-sum total, and the second trip's 50 in the eligible single-cost total.
        select("reisekostenList", 0);
        assertEquals("Fahrt 1", text("reisekosten.bezeichnung"));
        assertEquals("Eigenpersonal", text("reisekosten.e"));
        assertTrue(doc.getPersonalausgabenkalkulation().getReisekosten(0).getE());
        assertEquals(120.0, doc.getPersonalausgabenkalkulation().getReisekosten(0).getKosten(), 0.001);
        assertEquals("120,00", text("kalk.personalausgabenkalkulation.reisekostenPauschalGesamt"));
        assertEquals("50,00", text("kalk.personalausgabenkalkulation.reisekostenEinzelGesamtZwFaehig"));
        choose("reisekosten.pkwreise", 1); // switching to ÖVM resets the km values of the entry
        assertEquals(0.0, doc.getPersonalausgabenkalkulation().getReisekosten(0).getKmKosten(), 0.001);

        // Deleting the selected first trip leaves the second.
        delete("reisekostenList");
        assertEquals(1, doc.getPersonalausgabenkalkulation().getReisekosten().size());
        assertEquals("Fahrt 2", doc.getPersonalausgabenkalkulation().getReisekosten(0).getBezeichnung());
    }

    @Test
    public void k1YearCalendar() {
        esf.dialogOpen("menuitemPersonalausg");
        show("zuwendungsJahre");
        Object jahre = c("zuwendungsJahre");
        // The project spans two calendar years, so two years are offered.
        assertEquals(2, esf.getCount(jahre));
        esf.setInteger(jahre, "selected", 0);
        esf.setString(jahre, "text", esf.getString(esf.getItem(jahre, 0), "text"));
        // getMonthInYear runs after the year's index and text are set, filling the month box for
        // that year.
        esf.getMonthInYear();
        Object monat = c("DerMonat");
        assertEquals(10, esf.getCount(monat)); // March..December 2024
        esf.setInteger(monat, "selected", 0);
        // refreshMonth draws the month; the legend's first entry is code T, worth 8 hours.
        esf.refreshMonth();
        assertEquals("T", text("LB1"));
        assertEquals("8", text("LW1"));
        // 1 March 2024 is a Friday: week 1, day 5
        assertEquals("1", text("L15"));
        assertTrue(esf.getBoolean(c("T15"), "editable"));
        // Lowercase t is accepted and shown in upper case, and the month sums show one day with 8
        // hours.
        type("T15", "t");
        esf.changeDay(c("T15"));
        assertEquals("T", text("T15"));
        assertEquals("1", text("TT3"));
        assertEquals("8", text("TS3"));
        // Lowering the legend value to 6 and redrawing changes the hour sum to 6.
        type("LW1", "6");
        esf.changeLegendeWert(c("LW1"));
        esf.refreshMonth();
        assertEquals("6", text("TS3"));
        type("T21", "X"); // not in the legend: refused
        esf.changeDay(c("T21"));
        assertEquals("", text("T21"));
        // The model's year overview holds the 6 hours too.
        assertEquals(6, doc.getJahresUebersicht(2024).getSummeStunde());
    }

    // ---- K2, K3, K4 ----

    @Test
    public void k2CoursesSubcontractAndMaterial() {
        esf.dialogOpen("menuitemAusgLehrgang");
        show("lehrgangExternList");
        add("lehrgangExternList");
        choose("lehrgangExtern.typ", 0); // Teilnehmer
        // 10 units at 100 each give 1000.
        type("lehrgangExtern.anzahlEinheiten", "10");
        type("lehrgangExtern.kostenEinheit", "100");
        add("lehrgangExternList");
        choose("lehrgangExtern.typ", 2); // Unterauftrag: one unit, field locked
        assertFalse(esf.getBoolean(c("lehrgangExtern.anzahlEinheiten"), "editable"));
        assertEquals(1.0, doc.getZubehoerkalkulation().getLehrgang(1).getAnzahlEinheiten(), 0.001);
        type("lehrgangExtern.kostenEinheit", "500");
        // 1000 + 500 = 1500 for both external courses.
        esf.refresh();
        assertEquals("1.500,00", text("kalk.zubehoerkalkulation.lehrgangExternGesamt"));

        show("verbrauchsmaterialList");
        add("verbrauchsmaterialList");
        // 4 units at 12.50 give 50, and copyKosten copies that into the eligible amount.
        type("verbrauchsmaterial.anzahlEinheiten", "4");
        type("verbrauchsmaterial.kostenEinheit", "12,50");
        esf.refresh();
        esf.copyKosten(copyKostenButton());
        assertEquals(50.0, doc.getZubehoerkalkulation().getVerbrauchsmaterial(0).getZwFaehig(), 0.001);
        assertEquals("50,00", text("kalk.zubehoerkalkulation.verbrauchsmaterialGesamtZwFaehig"));
    }

    @Test
    public void k3StaffCopyAndMaterialCostRate() {
        esf.dialogOpen("menuitemAllgVerw");
        add("personalkalkulation_personalausgabenGesamtList");
        // A lump-sum person with 43000 gross and 20 % social contributions; 100 working hours are
        // expected to give a 3.000,00 staff lump sum.
        choose("personalkalkulation_personalausgabenGesamt.personalArt", 1); // Pauschale
        type("personalkalkulation_personalausgabenGesamt.bruttobezugLetztesJahr", "43.000,00");
        type("personalkalkulation_personalausgabenGesamt.sozialabgabenAnteil", "20");
        show("personalkalkulation_personalausgabenKalkulationGesamtList");
        add("personalkalkulation_personalausgabenKalkulationGesamtList");
        type("personalkalkulation_personalausgabenKalkulationGesamt.arbeitszeitK3", "100");
        esf.refresh();
        assertEquals("3.000,00", text("personalkalkulation_personalausgabenKalkulationGesamt.personalkostenpauschaleP"));

        show("personalkalkulation_personalausgabenZwFaehigList");
        // One person copied into the eligible list.
        esf.copyRecord(copyButton("personalkalkulation_personalausgabenZwFaehigList"));
        assertEquals(1, doc.getVerwaltungskostenkalkulation().getPersonalkalkulation().getPersonalProjektbezogenZwFaehig().size());

        show("kalk.verwaltungskostenkalkulation.sachkostenkalkulation.kostenpauschale");
        choose("kalk.verwaltungskostenkalkulation.sachkostenkalkulation.kostenpauschale", 2); // 4,33: own calculation
        // Only the rate chosen at index 2 opens the eligible field; index 1 locks it again.
        assertEquals(4.33, doc.getVerwaltungskostenkalkulation().getSachkostenkalkulation().getKostenpauschale(), 0.001);
        assertTrue(esf.getBoolean(c("kalk.verwaltungskostenkalkulation.sachkostenkalkulation.verwaltungsSachkostenZw"), "editable"));
        choose("kalk.verwaltungskostenkalkulation.sachkostenkalkulation.kostenpauschale", 1);
        assertFalse(esf.getBoolean(c("kalk.verwaltungskostenkalkulation.sachkostenkalkulation.verwaltungsSachkostenZw"), "editable"));
    }

    @Test
    public void k4MaintenanceLumpSumAndBerufsgenossenschaft() {
        esf.dialogOpen("menuitemTeilnehmer");
        assertFalse("no contribution yet: locked",
                esf.getBoolean(c("kalk.teilnehmerkalkulation.berufsgenossenschaftsbeitrag.kostenEinheit"), "enabled"));
        add("unterhaltsgeldList");
        // Not a lump sum, so the eligible amount is typed by hand.
        choosePauschal("unterhaltsgeld.pauschal", 1);
        assertTrue(esf.getBoolean(c("unterhaltsgeld.unterhaltsgeldZwFaehig"), "editable"));
        // 10 participants * 20 units * 5 = 1000.
        type("unterhaltsgeld.anzahlTn", "10");
        type("unterhaltsgeld.anzahlEinheiten", "20");
        type("unterhaltsgeld.kostenEinheit", "5");
        type("unterhaltsgeld.zweck", "UHG Kurs A");
        esf.refresh();
        assertEquals("1.000,00", text("unterhaltsgeld.unterhaltsgeldGesamt"));
        // The total is copied into the eligible amount.
        esf.copyKosten(copyKostenButton());
        assertEquals(1000.0, doc.getTeilnehmerkalkulation().getUnterhaltsgeld(0).getUnterhaltsgeldZwFaehig(), 0.001);
        // As a lump sum the eligible field is locked, and the amount counts in the lump-sum total
        // instead.
        choosePauschal("unterhaltsgeld.pauschal", 0);
        assertFalse(esf.getBoolean(c("unterhaltsgeld.unterhaltsgeldZwFaehig"), "editable"));
        esf.refresh();
        assertEquals("1.000,00", text("kalk.teilnehmerkalkulation.unterhaltsgeldPauschalGesamt"));
        // Adding and deleting an empty entry leaves the first; its list label is position and
        // purpose.
        add("unterhaltsgeldList");
        delete("unterhaltsgeldList");
        assertEquals(1, doc.getTeilnehmerkalkulation().getUnterhaltsgeld().size());
        assertEquals("1 - UHG Kurs A", esf.getString(esf.getItem(c("unterhaltsgeldList"), 0), "text"));
    }

    // ---- transfer into the application, copy into the VN aids ----

    private void fillPersonAndCourse() {
        // One external person at 50 per hour for 10 hours (500) and one leasing item at 100 used 6
        // times (600). updateModel runs before each close, so the typed values are in the model.
        esf.dialogOpen("menuitemPersonalausg");
        add("personalausgabenGesamtList");
        choose("personalausgabenGesamt.personalArt", 2); // Fremdpersonal
        type("personalausgabenGesamt.honorarsatz", "50");
        show("personalausgabenKalkulationGesamtList");
        add("personalausgabenKalkulationGesamtList");
        type("personalausgabenKalkulationGesamt.betreuungsstunden", "10");
        esf.updateModel();
        closeDialogs();
        esf.dialogOpen("menuitemAusgLehrgang");
        show("leasingList");
        add("leasingList");
        type("leasing.kostenEinheit", "100");
        type("leasing.nutzungVorhaben", "6");
        esf.updateModel();
        closeDialogs();
    }

    @Test
    public void transferIntoTheApplicationAndRestkostenpauschale() {
        fillPersonAndCourse();
        esf.uebertrageKalkulation(doc); // what "Kalkulation übernehmen" does after the confirmation
        // Personnel lands as single costs and leasing as equipment rent.
        assertEquals(500.0, fplanGesamt().getPersonalausgaben().getKostenEinzel(), 0.001);
        assertEquals(600.0, fplanGesamt().getZubehoer().getAusstattungMiete(), 0.001);

        // With the rest-cost lump sum, a new transfer keeps personnel and resets the other costs.
        doc.getAntrag().getFinanzierungsplan().setSweepingRestkosten(true);
        esf.uebertrageKalkulation(doc); // only personnel, the rest reset
        assertEquals(500.0, fplanGesamt().getPersonalausgaben().getKostenEinzel(), 0.001);
        assertEquals(0.0, fplanGesamt().getZubehoer().getAusstattungMiete(), 0.001);
        esf.dialogOpen("menuitemPersonalausg");
        assertFalse(esf.getBoolean(c("menuitem_KH_1_2_1"), "enabled"));
    }

    @Test
    public void copyIntoTheVnAidsAndEditThem() {
        fillPersonAndCourse();
        esf.dialogOpen("menuitemAusgLehrgang");
        show("lehrgangExternList");
        add("lehrgangExternList");
        type("lehrgangExtern.anzahlEinheiten", "10");
        esf.updateModel();
        closeDialogs();
        // After copying into the VN aids, refreshDocumentMap runs so the VN views opened next bind
        // to the copied objects.
        esf.copyProjektantragkalkulation();
        esf.refreshDocumentMap();
        Projektantragkalkulation vn = doc.getAntrag().getVNKHilfen();
        esf.dialogOpen("menuitemVNAusgLehrgang");
        show("leasingVNList");
        // The leasing entry arrives in the VN aid with its 600.
        assertEquals(1, esf.getCount(c("leasingVNList")));
        assertEquals("600,00", text("leasingVN.kosten"));
        show("lehrgangExternVNList");
        select("lehrgangExternVNList", 0);
        choose("lehrgangExternVN.typ", 2); // Unterauftrag changes the VN entry, not the application's
        // The copy has 1 unit and the original still 10, so the VN entry is a separate object.
        assertEquals(1.0, vn.getZubehoerkalkulation().getLehrgang(0).getAnzahlEinheiten(), 0.001);
        assertEquals(10.0, doc.getZubehoerkalkulation().getLehrgang(0).getAnzahlEinheiten(), 0.001);
        closeDialogs();
        esf.dialogOpen("menuitemVNTeilnehmer");
        add("unterhaltsgeldVNList");
        // 0 = ja locks the eligible field, 1 = nein opens it.
        choosePauschal("unterhaltsgeldVN.pauschal", 0);
        assertFalse(esf.getBoolean(c("unterhaltsgeldVN.unterhaltsgeldZwFaehig"), "editable"));
        choosePauschal("unterhaltsgeldVN.pauschal", 1);
        assertTrue(esf.getBoolean(c("unterhaltsgeldVN.unterhaltsgeldZwFaehig"), "editable"));
        closeDialogs();
        esf.dialogOpen("menuitemVNPersonalausg"); // personnel is not taken over
        assertEquals(0, doc.getAntrag().getVNKHilfen().getPersonalausgabenkalkulation().getPersonalProjektbezogenGesamt().size());
        add("personalausgabenGesamtVNList");
        type("personalausgabenGesamtVN.name", "Kurz");
        show("personalausgabenZwFaehigVNList");
        // copyRecord in the VN aid copies the person entered there into the VN eligible list.
        esf.copyRecord(copyButton("personalausgabenZwFaehigVNList"));
        assertEquals("Kurz", doc.getAntrag().getVNKHilfen().getPersonalausgabenkalkulation().getPersonalProjektbezogenZwFaehig(0).getName());
    }
}
