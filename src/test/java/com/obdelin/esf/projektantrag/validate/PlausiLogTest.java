package com.obdelin.esf.projektantrag.validate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.TreeSet;

import org.junit.Test;

import com.obdelin.esf.projektantrag.ui.ESFProjektantrag;
import com.obdelin.esf.projektantrag.validate.logger.LogObject;
import com.obdelin.esf.projektantrag.vnutil.PranoVNMain;

import de.renberel.esf.projektantrag.Antrag;

/**
 * The plausibility log written after a check (PranoVNMain.validate -> loggingMessages) under the menu key of the
 * open editor, with validate-config.xml / log_mapping.xml.
 */
public class PlausiLogTest {

    @Test
    public void failedRulesAreLoggedUnderTheMenuKeyOfTheOpenEditor() throws Exception {
        ESFProjektantrag esf = new ESFProjektantrag();
        esf.add(esf.parse("ESFProjektantrag.xml"));
        esf.getManager().newAntrag();
        esf.dialogOpen("menuitemFormular");
        Antrag antrag = esf.getManager().getAntrag();

        logCheck(esf, false);
        String key = "Antrag.menuitemFormular.%s." + antrag.getID();
        assertEquals(new TreeSet<>(Arrays.asList(String.format(key, "Seite 1"), String.format(key, "Seite 2"),
                String.format(key, "Seite 3"), String.format(key, "Seite 4"))), new TreeSet<>(antrag.getPlausiLoggingMap().keySet()));
        LogObject log = (LogObject) antrag.getPlausiLoggingMap().get(String.format(key, "Seite 3"));
        assertEquals("Seite 1#Seite 2#Seite 3#Seite 4@Bitte geben Sie die Bezeichnung des Antragstellers an."
                + "@Bitte geben Sie an, ob es sich um Ausbildungsbeihilfen handelt."
                + "@Bitte geben Sie Name und Vorname des Ansprechpartners an.@Bitte geben Sie den Titel des Projektes an.",
                log.getMessages());
        assertEquals(antrag.getID(), log.getID());

        // a check without errors removes the entry of the current tab ("Seite 3")
        Object tabbedpane = esf.find("antrag.ansprechpartner.name");
        while (!"tabbedpane".equals(ESFProjektantrag.getClass(tabbedpane))) {
            tabbedpane = esf.getParent(tabbedpane);
        }
        esf.setInteger(tabbedpane, "selected", 2);
        esf.giveTabState().setCurrentTab(esf, tabbedpane);
        antrag.getAnsprechpartner().setName("Muster");
        antrag.getAnsprechpartner().setVorname("Erika");
        antrag.setBezeichnungAntragsteller("Bildungswerk");
        antrag.getProjekt().setTitel("Qualifizierung");
        antrag.setAusbildungsBeihilfenState(0);
        logCheck(esf, true);
        assertEquals(new TreeSet<>(Arrays.asList(String.format(key, "Seite 1"), String.format(key, "Seite 2"),
                String.format(key, "Seite 4"))),
                new TreeSet<>(antrag.getPlausiLoggingMap().keySet()));

        // the chronological lists log under the EVN (ID type Text)
        assertSame(antrag.getEvn(), esf.returnContainerByMenuKeyOrNull("Abrechnung.chron"));
    }

    /** What PranoVNMain.validate(true) does after the errors dialog: check the document map, then log. */
    private static void logCheck(ESFProjektantrag esf, boolean expectedValid) throws Exception {
        MyValidator validator = new MyValidator(new InputStreamReader(
                PlausiLogTest.class.getResourceAsStream("/com/obdelin/esf/projektantrag/validate/rules.xml"), "UTF-8"));
        validator.setHashMap(esf.getDocumentMap());
        MyMessages messages = new MyMessages();
        assertEquals(expectedValid, validator.validateAll(messages));
        Method logging = PranoVNMain.class.getDeclaredMethod("loggingMessages", ValidatorScreen.class, MyMessages.class,
                boolean.class);
        logging.setAccessible(true);
        logging.invoke(esf, validator, messages, expectedValid);
    }
}
