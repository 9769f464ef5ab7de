package com.obdelin.esf.projektantrag.validate;

import static org.junit.Assert.assertEquals;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import de.renberel.esf.projektantrag.Antrag;
import de.renberel.esf.projektantrag.common.Ausgabe;
import de.renberel.esf.projektantrag.common.Pauschale;

/**
 * The rules of rules.xml, read by Castor and evaluated by MyValidator/BasisValidator on the program's beans.
 */
public class ValidationRulesTest {

    private static final String RULES = "/com/obdelin/esf/projektantrag/validate/rules.xml";
    private static final String VN1 = "chronologische Ausgaben (VN 1)";

    private Antrag antrag;
    private Ausgabe ausgabe;
    private final HashMap<String, Object> documentMap = new HashMap<>();

    /** A document that keeps every rule. */
    @Before
    public void validDocument() {
        antrag = new Antrag();
        antrag.setBezeichnungAntragsteller("Bildungswerk");
        // the form takes a title of 6 lines of 90 characters and an IBAN in "IBAN / Kontonummer"
        antrag.getProjekt().setTitel(String.join("\n", Collections.nCopies(6, String.join("", Collections.nCopies(9, "Qualifizie")))));
        antrag.getBankverbindung().setKontonummer("DE89 3704 0044 0532 0130 00");
        antrag.getAnsprechpartner().setName("Muster");
        antrag.getAnsprechpartner().setVorname("Erika");
        // 0 answers the Beihilfen question; the test below shows that -1 counts as unanswered.
        antrag.setAusbildungsBeihilfenState(0);
        ausgabe = new Ausgabe();
        // Total and eligible amounts are equal, the edge that still passes. The rule fails only
        // once the eligible amount exceeds the total, as 120 or 100.05 do below.
        ausgabe.setAusgabenProjektbezogenGesamt(100);
        ausgabe.setAusgabenZuwFaehig(100);
        ausgabe.setLaufendeNummer(1);
        antrag.getEvn().getVN1().addAusgabe(ausgabe);
        documentMap.put("antrag", antrag);
        // The keys name the beans the rules are evaluated on. Each put replaces the earlier bean,
        // so calling this method again also resets the map.
        documentMap.put("chronologischeausgaben", ausgabe);
        documentMap.put("chronologischepauschalen", new Pauschale());
    }

    /**
     * Without tabs every rule is checked, otherwise only the screens named. Each error comes back
     * as "qualifier: message".
     */
    private List<String> errors(String... tabs) throws Exception {
        MyValidator validator = new MyValidator(new InputStreamReader(getClass().getResourceAsStream(RULES), "UTF-8"));
        validator.setHashMap(documentMap);
        MyMessages messages = new MyMessages();
        boolean valid = tabs.length == 0 ? validator.validateAll(messages) : validator.validate(tabs, messages);
        List<String> result = new ArrayList<>();
        for (MyMessages.Message message : messages.getErrors()) {
            result.add(message.getQualifier() + ": " + message.getMessage());
        }
        // The validator's result must agree with its messages: valid exactly when none was
        // reported. The list is the failure text.
        assertEquals(result.toString(), result.isEmpty(), valid);
        return result;
    }

    private void assertBreaks(Runnable change, String expected) throws Exception {
        // @Before runs once per test, but one test breaks several rules in turn, so each change
        // starts again from a valid document.
        validDocument();
        change.run();
        // Exactly one message is expected, so each change must break one rule only.
        assertEquals(Arrays.asList(expected), errors());
    }

    @Test
    public void eachRuleKindReportsOnlyItsMessage() throws Exception {
        // The untouched document must pass, or every check below would see extra messages.
        assertEquals(Collections.emptyList(), errors());
        // duty, also on a field that was never set
        assertBreaks(() -> antrag.getProjekt().setTitel(null), "Seite 4: Bitte geben Sie den Titel des Projektes an.");
        // condition against an integer constant: the Beihilfen question must be answered
        assertBreaks(() -> antrag.setAusbildungsBeihilfenState(-1),
                "Seite 2: Bitte geben Sie an, ob es sich um Ausbildungsbeihilfen handelt.");
        // and of two duties
        assertBreaks(() -> antrag.getAnsprechpartner().setVorname(""),
                "Seite 3: Bitte geben Sie Name und Vorname des Ansprechpartners an.");
        // xor of a boolean and an integer condition: an Erstantrag must not carry an Aenderungsnummer
        assertBreaks(() -> antrag.setAenderungsantrag(2),
                "Seite 1: Ein Antrag ist entweder ein Erstantrag oder ein \u00c4nderungsantrag mit einer Nummer gr\u00f6\u00dfer 0.");
        // condition against another field (doubles) and against a double constant
        assertBreaks(() -> ausgabe.setAusgabenZuwFaehig(120),
                VN1 + ": Die Gesamtausgaben d\u00fcrfen die zuwendungsf\u00e4higen Ausgaben nicht unterschreiten!");
        // by value: 100,05 starts like 100,0 but still exceeds it
        assertBreaks(() -> ausgabe.setAusgabenZuwFaehig(100.05),
                VN1 + ": Die Gesamtausgaben d\u00fcrfen die zuwendungsf\u00e4higen Ausgaben nicht unterschreiten!");
        // -1 stays below the total of 100, so only the non-negative rule fires.
        assertBreaks(() -> ausgabe.setAusgabenZuwFaehig(-1),
                VN1 + ": Die zuwendungsf\u00e4higen Ausgaben d\u00fcrfen nicht kleiner als 0 sein!");
        // a cancellation (Storno) is negative by design and passes the amount rules
        validDocument();
        // The storno goes under the same key, so the amount rules are evaluated on it in place of
        // the original expense.
        Ausgabe storno = (Ausgabe) ausgabe.createStorno();
        antrag.getEvn().getVN1().addAusgabe(storno);
        documentMap.put("chronologischeausgaben", storno);
        assertEquals(Collections.emptyList(), errors());
    }

    @Test
    public void onlyTheScreenOfTheTabTextIsChecked() throws Exception {
        // Both fields are emptied, yet naming Seite 4 gives only the title message and Sachbericht
        // gives none.
        antrag.setBezeichnungAntragsteller(null);
        antrag.getProjekt().setTitel(null);
        assertEquals(Arrays.asList("Seite 4: Bitte geben Sie den Titel des Projektes an."), errors("Seite 4"));
        assertEquals(Collections.emptyList(), errors("Sachbericht"));
    }
}
