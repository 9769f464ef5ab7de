package de.renberel.esf.projektantrag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Test;

import com.obdelin.esf.projektantrag.Manager;
import com.obdelin.esf.projektantrag.net.PranoClient;

import de.renberel.esf.projektantrag.common.Ausgabe;

/**
 * An expense entered without a procurement procedure (Vergabeverfahren): opening the document (PranoClient.migrate)
 * and the check before making the application binding (AntragValidator) must report it, not fail on it.
 */
public class AntragValidatorTest {

    @Test
    public void expenseWithoutProcurementProcedure() throws Exception {
        Manager manager = new Manager();
        manager.newAntrag();
        Antrag antrag = manager.getAntrag();
        Ausgabe ausgabe = Ausgabe.create(antrag);
        antrag.getEvn().getVN1().addAusgabe(ausgabe);
        antrag.getEvn().getVN1().addAusgabe((Ausgabe) ausgabe.createStorno());

        // Migration must run over the document with the incomplete expense without throwing.
        PranoClient.getInstance().migrate();

        ArrayList<String> errors = new ArrayList<>();
        // The check still returns true; the missing procedure only adds a message.
        assertTrue(AntragValidator.getInstance().validateVN1(antrag.getEvn().getVN1(), errors));
        assertTrue(errors.toString(), errors.contains(
                "VN1: Fehlende Angabe f\u00fcr das wettbewerbliche Verfahren f\u00fcr Ausgabe-Beleg mit lfd. Nr. 1"));
        // Exactly one procurement message, although the expense and its storno both sit in VN1.
        assertEquals(errors.toString(), 1, errors.stream().filter(e -> e.contains("wettbewerbliche")).count());
    }
}
