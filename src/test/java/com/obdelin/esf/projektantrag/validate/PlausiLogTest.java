/*
 * Checks the plausibility log written by full validation. A new application is opened in the form
 * editor and validateAll is run twice: first with four duty fields empty, then after they are
 * filled in and the editor has moved to its third tab. A daemon thread records the errors or
 * message lines of each modal dialog in shown and answers with OK, so validateAll returns. The
 * test compares the log's key set and the joined messages of one entry, then checks which
 * container the chronological lists log under.
 */
package com.obdelin.esf.projektantrag.validate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.Dialog;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

import org.junit.Test;

import com.obdelin.esf.projektantrag.ui.ESFProjektantrag;
import com.obdelin.esf.projektantrag.validate.logger.LogObject;
import com.obdelin.ui.dialog.ModalDialog;

import de.renberel.esf.projektantrag.Antrag;

/**
 * The plausibility log written by Antrag > Gültigkeitsprüfung (validateAll -> validate(true) -> loggingMessages)
 * under the menu key of the open editor, with validate-config.xml / log_mapping.xml.
 */
public class PlausiLogTest {

    /**
     * Filled by the answerer thread and read by the test; cleared before the second validation.
     */
    private static final List<String> shown = Collections.synchronizedList(new ArrayList<String>());

    /**
     * The timeout fails the test instead of hanging if a dialog is never answered.
     */
    @Test(timeout = 60000)
    public void failedRulesAreLoggedUnderTheMenuKeyOfTheOpenEditor() throws Exception {
        ESFProjektantrag esf = new ESFProjektantrag();
        esf.add(esf.parse("ESFProjektantrag.xml"));
        // Started before the application is created, so dialogs raised from then on are answered
        // too.
        answerDialogsWithOK();
        esf.getManager().newAntrag();
        esf.dialogOpen("menuitemFormular");
        Antrag antrag = esf.getManager().getAntrag();

        esf.validateAll();
        assertEquals(Arrays.asList("Seite 1 Bitte geben Sie die Bezeichnung des Antragstellers an.",
                "Seite 2 Bitte geben Sie an, ob es sich um Ausbildungsbeihilfen handelt.",
                "Seite 3 Bitte geben Sie Name und Vorname des Ansprechpartners an.",
                "Seite 4 Bitte geben Sie den Titel des Projektes an."), shown);
        // The page name fills %s, followed by the application's ID.
        String key = "Antrag.menuitemFormular.%s." + antrag.getID();
        assertEquals(new TreeSet<>(Arrays.asList(String.format(key, "Seite 1"), String.format(key, "Seite 2"),
                String.format(key, "Seite 3"), String.format(key, "Seite 4"))), new TreeSet<>(antrag.getPlausiLoggingMap().keySet()));
        LogObject log = (LogObject) antrag.getPlausiLoggingMap().get(String.format(key, "Seite 3"));
        // Pages are joined by #, then each message is preceded by @; the entry for page 3 carries
        // all four messages.
        assertEquals("Seite 1#Seite 2#Seite 3#Seite 4@Bitte geben Sie die Bezeichnung des Antragstellers an."
                + "@Bitte geben Sie an, ob es sich um Ausbildungsbeihilfen handelt."
                + "@Bitte geben Sie Name und Vorname des Ansprechpartners an.@Bitte geben Sie den Titel des Projektes an.",
                log.getMessages());
        assertEquals(antrag.getID(), log.getID());

        // the duty fields filled in, the user goes on to Seite 3: each check without errors removes the entry of its tab
        esf.setString(esf.find("antrag.bezeichnungAntragsteller"), "text", "Bildungswerk");
        esf.setBoolean(esf.find("antrag.notAusbildungsBeihilfen"), "selected", true);
        esf.setString(esf.find("antrag.ansprechpartner.name"), "text", "Muster");
        esf.setString(esf.find("antrag.ansprechpartner.vorname"), "text", "Erika");
        esf.setString(esf.find("antrag.projekt.titel"), "text", "Qualifizierung");
        Object tabbedpane = esf.getParent(esf.getParent(esf.getParent(esf.find("antrag.ansprechpartner.name"))));
        // The tabbed pane is three levels above the field; index 2 selects the third tab before
        // tabChanged is called.
        esf.setInteger(tabbedpane, "selected", 2);
        shown.clear();
        esf.tabChanged(tabbedpane);
        esf.validateAll();
        assertEquals(Arrays.asList("Der Antrag entspricht den aktuellen G\u00fcltigkeitsregeln."), shown);
        // Four keys before, two after: the entries for pages 1 and 3 are gone, and those for pages
        // 2 and 4 stay.
        assertEquals(new TreeSet<>(Arrays.asList(String.format(key, "Seite 2"), String.format(key, "Seite 4"))),
                new TreeSet<>(antrag.getPlausiLoggingMap().keySet()));

        // the chronological lists log under the EVN (ID type Text)
        assertSame(antrag.getEvn(), esf.returnContainerByMenuKeyOrNull("Abrechnung.chron"));
    }

    /** Notes what each dialog shows (the listed errors or the lines of the message) and answers it with OK. */
    private static void answerDialogsWithOK() {
        // A window is answered on the second round it is seen, because !seen.add is true only when
        // the window is already in the set.
        java.util.Set<Window> seen = new java.util.HashSet<>();
        Thread answerer = new Thread(() -> {
            while (true) {
                for (Window w : Window.getWindows()) {
                    if (w instanceof Dialog && w.isVisible() && ((Dialog) w).getComponentCount() > 0 && ((Dialog) w).getComponent(0) instanceof ModalDialog && !seen.add(w)) { // answered when seen on an earlier round: Dialog.show misses a close before its modal loop has begun
                        ModalDialog dlg = (ModalDialog) ((Dialog) w).getComponent(0);
                        Object errors = dlg.find("errors");
                        // Reads the "errors" list if the dialog has one, otherwise the lines of
                        // the message container.
                        for (Object item : dlg.getItems(errors != null ? errors : dlg.find("messageContainer"))) {
                            shown.add(dlg.getString(item, "text"));
                        }
                        dlg.onOK();
                    }
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        answerer.setDaemon(true);
        answerer.start();
    }
}
