/*
 * Drives the application form, Anlagen and Finanzierungsplan dialogs of one shared
 * ESFProjektantrag acting as a user: typing into fields, choosing combobox items, clicking radios
 * and buttons, and switching tabs. Each action fires the handler bound in the XML through
 * Thinlet's private invoke. A daemon thread closes any AWT Dialog that pops up and records its
 * title, so warnings can be asserted without blocking the test. Each test starts from a new
 * document with set project and total durations, title and applicant. A dialog left open is
 * removed afterwards, so the next dialogOpen starts clean.
 */
package com.obdelin.esf.projektantrag.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obdelin.esf.projektantrag.Projekt;

import de.renberel.esf.projektantrag.Antrag;

import java.awt.Dialog;
import java.awt.Window;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import thinlet.Thinlet;

/**
 * The application form, Anlagen and Finanzierungsplan editors, driven through the program's own
 * menu items, view mapping and handlers (the handlers bound in the XML are fired as a click would).
 */
public class AntragEditorsTest {

    private static ESFProjektantrag esf;
    private static Thread closer;
    /**
     * Titles of the dialogs the closer dismissed; synchronized because the closer thread adds to
     * it while the test thread reads and clears it.
     */
    private static final List<String> popups = Collections.synchronizedList(new ArrayList<String>());
    private static final String G = "antrag.finanzierungsplan.einnahmenAusgabenGesamt.ausgaben.";

    @BeforeClass
    public static void start() throws Exception {
        esf = new ESFProjektantrag();
        // The UI definition is parsed and added once, and every test reuses these components.
        esf.add(esf.parse("ESFProjektantrag.xml"));
        // Windows the closer has already seen; only the closer thread touches this set.
        final java.util.Set<Window> seen = new java.util.HashSet<Window>();
        closer = new Thread() {
            public void run() {
                while (true) {
                    for (Window w : Window.getWindows()) {
                        if (w instanceof Dialog && w.isVisible() && !seen.add(w)) { // answered when seen on an earlier round: Dialog.show misses a close before its modal loop has begun
                            popups.add(((Dialog) w).getTitle());
                            w.dispose();
                        }
                    }
                    // An interrupt during the sleep ends the loop; stop() sends it after the last
                    // test.
                    try { Thread.sleep(100); } catch (InterruptedException e) { return; }
                }
            }
        };
        // A daemon thread cannot keep the JVM alive if stop() never runs.
        closer.setDaemon(true);
        closer.start();
    }

    @AfterClass
    public static void stop() {
        closer.interrupt();
    }

    @Before
    public void openDocument() throws Exception {
        // Each test gets a fresh document. Project and total durations are set to the same span,
        // so a later project date outside it can be detected and rolled back.
        esf.getManager().newAntrag();
        Projekt p = antrag().getProjekt();
        p.setGesamtlaufzeitBeginn(date("01.01.2024"));
        p.setGesamtlaufzeitEnde(date("31.12.2025"));
        p.setProjektlaufzeitBeginn(date("01.01.2024"));
        p.setProjektlaufzeitEnde(date("31.12.2025"));
        p.setTitel("Projekt");
        antrag().setBezeichnungAntragsteller("Träger");
        // Popups raised during setup are dropped, so each test sees only its own.
        popups.clear();
    }

    @After
    public void removeLeftDialog() {
        // The application-number field exists only while the form dialog is open; walking up from
        // it to the enclosing dialog and removing that closes a dialog a failed test left behind.
        Object c = esf.find("antrag.antragsnummer");
        while (c != null && !"dialog".equals(Thinlet.getClass(c))) {
            c = esf.getParent(c);
        }
        if (c != null) {
            esf.remove(c);
        }
    }

    @Test
    public void formularValuesReachTheDocument() throws Exception {
        esf.dialogOpen("menuitemFormular");
        type("antrag.bezeichnungAntragsteller", "Bildungswerk Muster e.V.");
        // Choices are picked by their item name, not by their shown text.
        choose("antrag.massnahmeart", "20");
        // While Erstantrag is selected, the change-request number field stays disabled.
        assertFalse(esf.getBoolean(esf.find("antrag.aenderungsantrag"), "enabled"));
        // With a null value, the first radio of that name among its siblings is taken.
        click(radio("antrag.notErstantrag", null));
        tab(3); // refused: an Aenderungsantrag needs its number, which the page now offers
        assertTrue(esf.getBoolean(esf.find("antrag.aenderungsantrag"), "enabled"));
        type("antrag.aenderungsantrag", "2");
        tab(3);
        type("antrag.projekt.titel", "Fachkräfte für die Region");
        // focuslost is fired by hand because setting text moves no focus; the stored title is then
        // expected to end in a space, as the assertion below shows.
        fire(esf.find("antrag.projekt.titel"), null, "focuslost");
        tab(4);
        type("antrag.teilnehmerangaben.anzahlGesamt", "20");
        type("antrag.teilnehmerangaben.anzahlWeiblich", "12");
        choose("antrag.teilnehmerangaben.hauptzielrichtungArt", "2");
        choose("antrag.teilnehmerangaben.hauptzielrichtung1.kategorie", "1");
        tab(6);
        // German number format, dot for thousands and comma for decimals; stored as 12345.67.
        type(G + "personalausgaben.kostenEinzel", "12.345,67");
        tab(10);
        click(radio("antrag.erklaerungAntragsteller.kofinanzierung", "1"));
        type("antrag.erklaerungAntragsteller.ort", "Dresden");
        close();
        // The form is gone once the application-number field can no longer be found; popups are in
        // the message to show why it might have stayed open.
        assertNull("dialog closed " + popups, esf.find("antrag.antragsnummer"));

        Antrag a = antrag();
        assertEquals("Bildungswerk Muster e.V.", a.getBezeichnungAntragsteller());
        assertEquals(20, a.getMassnahmeart());
        assertFalse(a.getErstantrag());
        assertEquals(2, a.getAenderungsantrag());
        assertEquals("Fachkräfte für die Region ", a.getProjekt().getTitel());
        // The male count is derived: 20 in total minus 12 women gives 8.
        assertEquals(8, a.getTeilnehmerangaben().getMaennlich());
        assertEquals(2, a.getTeilnehmerangaben().getHauptzielrichtungArt());
        assertEquals(1, a.getTeilnehmerangaben().getHauptzielrichtung1().getKategorie());
        assertEquals(12345.67, a.getFinanzierungsplan().getEinnahmenAusgabenGesamt().getAusgaben().getPersonalausgaben().getKostenEinzel(), 0.001);
        assertEquals(1, a.getErklaerungAntragsteller().getKofinanzierung());
        assertEquals("Dresden", a.getErklaerungAntragsteller().getOrt());
    }

    @Test
    public void anlagenPercentagesDistributeThePlanOverTheYears() throws Exception {
        // Set in the model before the Anlagen open, so they start from 10000 personnel costs and
        // 1000 administration costs, of which 800 are eligible.
        antrag().getFinanzierungsplan().getEinnahmenAusgabenGesamt().getAusgaben().getPersonalausgaben().setKostenEinzel(10000);
        antrag().getFinanzierungsplan().getEinnahmenAusgabenGesamt().getAusgaben().getVerwaltungskosten().setSachEinzel(1000);
        antrag().getFinanzierungsplan().getEinnahmenAusgabenZwFaehig().getAusgaben().getVerwaltungskosten().setSachEinzel(800);
        esf.dialogOpen("menuitemAnlagen");
        // 1c distributes the eligible amount
        assertEquals("800,00", esf.getString(esf.find("antrag.anlage1c.differenz_A1c_F104"), "text"));
        assertNotNull("fillPanelAnlage1a_1 built the second year", esf.find("antrag.anlage1a.ausgaben2.personalausgaben.kostenEinzel"));
        // 40 % for the second year (index 1) of the 10000 personnel costs gives 4000, and the
        // difference shown falls to 10000 minus 4000 = 6000.
        type("antrag.anlage1a.ausgaben2.percentGiven", "40,00");
        click(esf.find("percentGivenAction_A1a"));
        assertEquals(4000, antrag().getAnlage1a().getAusgaben(1).getPersonalausgaben().getKostenEinzel(), 0.001);
        assertEquals("6.000,00", esf.getString(esf.find("antrag.anlage1a.differenz_A1a_F100"), "text"));

        // A share above 100 % is refused, and the given percentage of that year returns to 0.
        type("antrag.anlage1a.ausgaben2.percentGiven", "140,00");
        click(esf.find("percentGivenAction_A1a"));
        assertEquals("over 100 % resets the given percentages", 0, antrag().getAnlage1a().getAusgaben(1).getPercentGiven(), 0.001);

        type("antrag.anlage1c.ausgabenQuelle2.personalausgaben.kostenEinzel", "500,00");
        // Switches to the tab whose action panel has the Neu button that adds a teaching measure.
        tab(8);
        click(button(esf.find("actionPanel"), "Neu"));
        choose("lehrmassnahme.typ", "Theorie");
        assertFalse("Lehrstunden are computed for Theorie", esf.getBoolean(esf.find("lehrmassnahme.gesamtLehrstunden"), "editable"));
        type("lehrmassnahme.bezeichnung", "Grundlagen");
        // 10 hours per participant times 2 groups gives the 20 total teaching hours that the model
        // holds after closing.
        type("lehrmassnahme.stundenBezugTeilnehmer", "10");
        type("lehrmassnahme.anzahlGruppen", "2");
        close();
        assertNull("dialog closed " + popups, esf.find("antrag.antragsnummer"));
        assertEquals(20, antrag().getAnlage3().getLehrmassnahme(0).getGesamtLehrstunden());
        assertEquals(500, antrag().getAnlage1c().getAusgabenQuelle2().getPersonalausgaben().getKostenEinzel(), 0.001);
    }

    @Test
    public void lumpSumsOfTheFinanzierungsplan() throws Exception {
        esf.dialogOpen("menuitemFormular");
        tab(5);
        click(radio("antrag.finanzierungsplan.sweepingAdministrativeCosts", null));
        // With a 15 % administrative lump sum, the base is 10000 + 1000 = 11000, and 15 % of it
        // gives 1650.
        type("antrag.finanzierungsplan.sweepingAdministrativeCostsValue", "15,00");
        type(G + "personalausgaben.kostenEinzel", "10.000,00");
        type(G + "zubehoer.fremdleistungen", "2.000,00");
        type(G + "zubehoer.verbrauchsmaterial", "1.000,00");
        // Typed text reaches the model through updateModel, so totals are read only after it.
        esf.updateModel();
        // 15 % of personnel and material costs; external services are not part of the base
        assertEquals(1650, antrag().getFinanzierungsplan().getVerwaltungskostenpauschaleGesamt(), 0.001);

        // A value is typed into the grant's lump-sum field first, to show that switching the lump
        // sum off clears it in both model and view.
        type(esf.find("antrag.finanzierungsplan.zuwendung.verwaltungskosten.verwaltungskostenpauschale"), "99,00");
        click(radio("antrag.finanzierungsplan.notSweepingAdministrativeCosts", null));
        assertEquals(0, antrag().getFinanzierungsplan().getZuwendung().getVerwaltungskosten().getVerwaltungskostenpauschale(), 0.001);
        assertEquals("0,00", esf.getString(esf.find("antrag.finanzierungsplan.zuwendung.verwaltungskosten.verwaltungskostenpauschale"), "text"));

        // Choosing the rest-cost lump sum enables its reset button, locks the VAT exemption and
        // shows the rest-cost row.
        click(radio("antrag.finanzierungsplan.sweepingRestkosten", null));
        assertTrue(esf.getBoolean(esf.find("btnResetRestkostenZuwendung"), "enabled"));
        assertEquals("zurücksetzen", esf.getString(esf.find("btnResetRestkostenZuwendung"), "text"));
        assertFalse("VAT exemption is locked", esf.getBoolean(esf.find("antrag.finanzierungsplan.umsatzsteuerbefreiung"), "enabled"));
        assertTrue("rest-cost row shown", esf.getBoolean(esf.getParent(esf.find("antrag.finanzierungsplan.restkostenpauschale")), "visible"));
        // 40 % of the 10000 personnel costs gives the 4000 rest-cost lump sum.
        type("antrag.finanzierungsplan.sweepingRestkostenValue", "40,00");
        esf.updateModel();
        assertEquals(4000, antrag().getFinanzierungsplan().getRestkostenpauschaleGesamt(), 0.001);

        click(radio("antrag.finanzierungsplan.notSweepingRestkosten", null));
        assertTrue(esf.getBoolean(esf.find("antrag.finanzierungsplan.umsatzsteuerbefreiung"), "enabled"));
        // Marking the project as VAT-exempt locks the VAT field and its reset button and sets
        // project VAT to 0.
        click(radio("antrag.finanzierungsplan.umsatzsteuerbefreiung", null));
        assertFalse("VAT fields locked when exempt", esf.getBoolean(esf.find("antrag.finanzierungsplan.uSteuerProjekt"), "enabled"));
        assertFalse(esf.getBoolean(esf.find("btnResetUSteuerProjekt"), "enabled"));
        assertEquals("zurücksetzen", esf.getString(esf.find("btnResetUSteuerProjekt"), "text"));
        assertEquals(0, antrag().getFinanzierungsplan().getUSteuerProjekt(), 0.001);
    }

    @Test
    public void projectDatesOutsideTheTotalDurationAreRolledBack() throws Exception {
        esf.dialogOpen("menuitemFormular");
        tab(3);
        // A project start before the total-duration start must raise a Hinweis dialog. Both
        // project dates are then restored, including the end that on its own would have been
        // valid.
        type("antrag.projekt.projektlaufzeitBeginn", "01.06.2023");
        type("antrag.projekt.projektlaufzeitEnde", "30.06.2025");
        esf.updateModel();
        assertTrue(popups.toString(), popups.contains("Hinweis"));
        assertEquals(date("01.01.2024"), antrag().getProjekt().getProjektlaufzeitBeginn());
        assertEquals(date("31.12.2025"), antrag().getProjekt().getProjektlaufzeitEnde());
        assertEquals("01.01.2024", esf.getString(esf.find("antrag.projekt.projektlaufzeitBeginn"), "text"));

        // The end alone, inside the total duration, is accepted without a popup.
        popups.clear();
        type("antrag.projekt.projektlaufzeitEnde", "30.06.2025");
        esf.updateModel();
        assertTrue(popups.toString(), popups.isEmpty());
        assertEquals(date("30.06.2025"), antrag().getProjekt().getProjektlaufzeitEnde());
    }

    // --- user actions ---------------------------------------------------------------------------

    private static Antrag antrag() {
        return esf.getManager().getAntrag();
    }

    private static java.util.Date date(String s) throws Exception {
        // Same pattern as the dates shown in the form.
        return new SimpleDateFormat("dd.MM.yyyy").parse(s);
    }

    private static void type(String name, String text) {
        type(esf.find(name), text);
    }

    private static void type(Object field, String text) {
        // Refuses a disabled or read-only field, so the test fails where a user could not have
        // typed.
        assertTrue("a user can type into it", esf.getBoolean(field, "enabled") && esf.getBoolean(field, "editable"));
        esf.setString(field, "text", text);
    }

    private static Object radio(String name, String value) {
        // Searches only the siblings of the first component found by that name, matching the name
        // and, if given, the value property.
        for (Object c : esf.getItems(esf.getParent(esf.find(name)))) {
            if (name.equals(esf.getString(c, "name")) && (value == null || value.equals(esf.getProperty(c, "value")))) {
                return c;
            }
        }
        throw new AssertionError(name);
    }

    /** A click: a radio deselects its group and fires its action, a button fires its action. */
    private static void click(Object c) throws Exception {
        assertTrue("a user can click it", esf.getBoolean(c, "enabled"));
        // Thinlet's radios are checkboxes with a group: the others of the same group in the same
        // parent are cleared before this one is selected, as a real click would do.
        if ("checkbox".equals(Thinlet.getClass(c))) {
            String group = esf.getString(c, "group");
            for (Object o : esf.getItems(esf.getParent(c))) {
                if ("checkbox".equals(Thinlet.getClass(o)) && group != null && group.equals(esf.getString(o, "group"))) {
                    esf.setBoolean(o, "selected", false);
                }
            }
            esf.setBoolean(c, "selected", true);
        }
        // The action fires for checkboxes and buttons alike, after any selection change.
        fire(c, null, "action");
    }

    private static void choose(String name, String choiceName) throws Exception {
        Object combo = esf.find(name);
        assertTrue(name + " can be chosen", esf.getBoolean(combo, "enabled"));
        Object[] items = esf.getItems(combo);
        for (int i = 0; i < items.length; i++) {
            // Index, displayed text and then the action with the chosen item are set in this
            // order, so the handler sees the combobox as after a user's pick.
            if (choiceName.equals(esf.getString(items[i], "name"))) {
                esf.setInteger(combo, "selected", i);
                esf.setString(combo, "text", esf.getString(items[i], "text"));
                fire(combo, items[i], "action");
                return;
            }
        }
        throw new AssertionError(name + " has no choice " + choiceName);
    }

    private static void tab(int index) throws Exception {
        // The tab pane is found from the application-number field, so this works only while the
        // form dialog is open.
        Object pane = esf.getParent(tabOf(esf.find("antrag.antragsnummer")));
        esf.setInteger(pane, "selected", index);
        // The pane's action gets the new tab as its part, so the handler can accept or refuse the
        // switch.
        fire(pane, esf.getItem(pane, index), "action");
    }

    private static Object tabOf(Object c) {
        while (c != null && !"tab".equals(Thinlet.getClass(c))) {
            c = esf.getParent(c);
        }
        return c;
    }

    private static Object button(Object parent, String text) {
        for (Object c : esf.getItems(parent)) {
            // Depth-first: a button with exactly this text is returned, otherwise its children are
            // searched; null when nothing matches.
            Object found = "button".equals(Thinlet.getClass(c)) && text.equals(esf.getString(c, "text")) ? c : button(c, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void close() throws Exception {
        Thread.sleep(600); // closeDialog ignores a second close within 500 ms
        esf.closeDialog();
    }

    private static void fire(Object component, Object part, String event) throws Exception {
        // Thinlet.invoke is private, so reflection calls it; the handler the XML names for that
        // event runs with the component and its part, such as an item or tab, as with a real
        // event.
        Method invoke = Thinlet.class.getDeclaredMethod("invoke", Object.class, Object.class, String.class);
        invoke.setAccessible(true);
        invoke.invoke(esf, component, part, event);
    }
}
