/*
 * Round-trip tests for Manager's file storage. fill builds one document through the model API,
 * using non-ASCII text, dates and calculated items; the first test writes it, reads it back, and
 * assertFilled checks every value, including derived totals. The ESFProjektantrag and Manager are
 * static and created once for the class, so both tests share one Manager and each starts by
 * calling fill. The second test checks that ImportAntrag copies applicant data from another file
 * while the current number, title and calculation stay as they were.
 */
package com.nordelia.sab.prano.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.obdelin.esf.projektantrag.Manager;
import com.obdelin.esf.projektantrag.common.Zeitraum;
import com.obdelin.esf.projektantrag.endverwendungsnachweis.StatusElement;
import com.obdelin.esf.projektantrag.kalkulationshilfen.Kostenposten;
import com.obdelin.esf.projektantrag.kalkulationshilfen.zubehoerkalkulation.MieteLeasingGegenstand;
import com.obdelin.esf.projektantrag.ui.ESFProjektantrag;

import de.renberel.esf.DecryptionException;
import de.renberel.esf.projektantrag.Antrag;
import de.renberel.esf.projektantrag.common.Ausgabe;
import de.renberel.esf.projektantrag.kalkulationshilfen.Projektantragkalkulation;
import de.renberel.esf.projektantrag.kalkulationshilfen.personalkalkulation.KalkulationProjektbezogen;
import de.renberel.esf.projektantrag.kalkulationshilfen.personalkalkulation.PersonalProjektbezogen;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Local .esf files: save and open through Manager (default key, user password), import of the general data. */
public class LocalEsfFileTest {
	/**
	 * Password for encrypted files; "Falsch34CD" below is a different password of the same form,
	 * used as the wrong one.
	 */
	private static final String PASSWORD = "Geheim12AB";
	/**
	 * Shared by both tests; the document held by manager carries over from one test to the next.
	 */
	private static ESFProjektantrag esf;
	private static Manager manager;

	/**
	 * JUnit creates a new folder for each test and deletes it afterwards, so the file names cannot
	 * clash.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@BeforeClass
	public static void start() throws Exception {
		esf = new ESFProjektantrag();
		manager = esf.getManager();
	}

	/**
	 * Parses day.month.year in the default time zone; both the setters and the assertions use this
	 * helper, so the dates compare equal.
	 */
	private static Date date(String s) throws Exception {
		return new SimpleDateFormat("dd.MM.yyyy").parse(s);
	}

	/** A document as the jobs fill it: application, calculation aids, a ZVN status row and Sachbericht, a VN1 entry. */
	private static void fill(String nummer, String antragsteller) throws Exception {
		// Starts from a new document before filling it.
		manager.newAntrag();
		Projektantragkalkulation kalk = manager.getDocument();
		Antrag antrag = kalk.getAntrag();
		antrag.setAntragsnummer(nummer);
		antrag.setBezeichnungAntragsteller(antragsteller);
		antrag.getAdresseAntragsteller().setOrt("Dresden");
		antrag.getBankverbindung().setKreditinstitut("Ostsächsische Sparkasse");
		// A dash, a line break and the euro sign check that the text survives saving and reading
		// unchanged.
		antrag.getProjekt().setTitel("Qualifizierung – Pflege 2015\n(5 € je Stunde)");
		antrag.getProjekt().setProjektlaufzeitBeginn(date("01.03.2015"));
		antrag.getFinanzierungsplan().setUmsatzSteuerProzent(19.0);
		Kostenposten papier = new Kostenposten();
		papier.setBezeichnung("Papier");
		// 12 units at 2.5 each give the 30.0 that assertFilled expects from getKosten.
		papier.setAnzahlEinheiten(12);
		papier.setKostenEinheit(2.5);
		kalk.getZubehoerkalkulation().addVerbrauchsmaterial(papier);
		MieteLeasingGegenstand leasing = new MieteLeasingGegenstand();
		// 100 per unit over 6 units of use give the expected leasing cost of 600.0.
		leasing.setKostenEinheit(100);
		leasing.setNutzungVorhaben(6);
		kalk.getZubehoerkalkulation().addLeasing(leasing);
		PersonalProjektbezogen dozent = new PersonalProjektbezogen();
		dozent.setPersonalArt(3); // Fremdpersonal
		// A fee rate of 50 over 10 support hours gives the personnel total of 500.0 that
		// assertFilled checks.
		dozent.setHonorarsatz(50);
		KalkulationProjektbezogen einsatz = new KalkulationProjektbezogen();
		einsatz.setBetreuungsstunden(10);
		dozent.addKalkulationProjektbezogen(einsatz);
		kalk.getPersonalausgabenkalkulation().addPersonalProjektbezogenGesamt(dozent);
		// assertFilled expects status row 0 to be of type ZVN after this call.
		antrag.addNewZvn();
		antrag.getZvn().getZA2().setHinweise("Alles nach Plan.");
		antrag.getZvn().getZN5().getUebersichtEinnahmen_3().setEinnahmenProjektbezogen(55); // over the default
		antrag.getEvn().setBewilligungsZeitraum(new Zeitraum(date("01.01.2015"), date("31.12.2016")));
		// Row 0 is read back after the save, and its flag and submission date are compared.
		StatusElement zeile = antrag.getEvn().getStatusListe().getStatusElement(0);
		zeile.setStatusFlag(StatusElement.STATUS_FLAG_CLOSED);
		zeile.setEinreichungsDatum(date("15.06.2015"));
		// Created against this antrag; assertFilled expects running number 1 for this first entry.
		Ausgabe ausgabe = Ausgabe.create(antrag);
		ausgabe.setLeistungserbringer("Druckerei Ölsnitz");
		ausgabe.setBetragGesamt(1234.56);
		ausgabe.setBelegDatum(date("02.04.2015"));
		antrag.getEvn().getVN1().addAusgabe(ausgabe);
	}

	private static void assertFilled() throws Exception {
		Projektantragkalkulation kalk = manager.getDocument();
		Antrag antrag = kalk.getAntrag();
		// The number and applicant name must match the arguments that the first test passes to
		// fill.
		assertEquals("PRANO-4711", antrag.getAntragsnummer());
		assertEquals("Bildungswerk Müller & Söhne e.V.", antrag.getBezeichnungAntragsteller());
		assertEquals("Ostsächsische Sparkasse", antrag.getBankverbindung().getKreditinstitut());
		assertEquals("Qualifizierung – Pflege 2015\n(5 € je Stunde)", antrag.getProjekt().getTitel());
		assertEquals(date("01.03.2015"), antrag.getProjekt().getProjektlaufzeitBeginn());
		assertEquals(19.0, antrag.getFinanzierungsplan().getUmsatzSteuerProzent(), 0);
		Kostenposten papier = kalk.getZubehoerkalkulation().getVerbrauchsmaterial().get(0);
		assertEquals("Papier", papier.getBezeichnung());
		// Derived value: 12 × 2.5.
		assertEquals(30.0, papier.getKosten(), 0);
		assertEquals(600.0, kalk.getZubehoerkalkulation().getLeasing(0).getKosten(), 0.001);
		// Derived total: 50 × 10 hours for the one external lecturer.
		assertEquals(500.0, kalk.getPersonalausgabenkalkulation().getPersonalAusgabenEGesamt(), 0.001);
		assertEquals(1, kalk.getPersonalausgabenkalkulation().getPersonalProjektbezogenGesamt(0).getKalkulationProjektbezogen().size());
		assertEquals("Alles nach Plan.", antrag.getZvn().getZA2().getHinweise());
		assertEquals(55.0, antrag.getZvn().getZN5().getUebersichtEinnahmen_3().getEinnahmenProjektbezogen(), 0);
		assertEquals(date("31.12.2016"), antrag.getEvn().getBewilligungsZeitraum().getBis());
		StatusElement zeile = antrag.getEvn().getStatusListe().getStatusElement(0);
		assertEquals(StatusElement.ANTRAG_TYPE_ZVN, zeile.getStatusTyp());
		assertEquals(StatusElement.STATUS_FLAG_CLOSED, zeile.getStatusFlag());
		assertEquals(date("15.06.2015"), zeile.getEinreichungsDatum());
		Ausgabe ausgabe = antrag.getEvn().getVN1().getListOfAusgabe().get(0);
		assertEquals("Druckerei Ölsnitz", ausgabe.getLeistungserbringer());
		assertEquals(1234.56, ausgabe.getBetragGesamt(), 0);
		assertEquals(date("02.04.2015"), ausgabe.getBelegDatum());
		// The running number is assigned, not set by fill: the first entry in VN1 gets 1.
		assertEquals(1, ausgabe.getLaufendeNummer());
		// A freshly read document must not be marked as changed.
		assertFalse(manager.isDirty());
	}

	@Test
	public void saveAndOpenWithDefaultKeyAndWithPassword() throws Exception {
		File plain = tmp.newFile("a.esf");
		fill("PRANO-4711", "Bildungswerk Müller & Söhne e.V.");
		// A null password writes the file without a user password, so the readAntrag overload
		// without a password can open it.
		manager.writeAntrag(plain.getPath(), null);
		manager.readAntrag(plain, true);
		assertFilled();

		File locked = tmp.newFile("b.esf");
		// The same document is saved again, this time with the password.
		manager.writeAntrag(locked.getPath(), PASSWORD);
		try {
			// Opening without the password must fail with DecryptionException rather than return
			// data.
			manager.readAntrag(locked, true);
			fail("a file saved with a password opens only with it");
		} catch (DecryptionException expected) {
		}
		try {
			manager.readAntrag(locked, "Falsch34CD", true);
			fail("wrong password");
		} catch (DecryptionException expected) {
			// The error for a wrong password must mention the password, checked through the German
			// word in the message.
			assertTrue(expected.getMessage().contains("Passwort"));
		}
		// The right password restores every value, just as the unencrypted file did.
		manager.readAntrag(locked, PASSWORD, true);
		assertFilled();
	}

	@Test
	public void importTakesOverTheGeneralDataOnly() throws Exception {
		// Source file for the import, written with its own number and applicant.
		File other = tmp.newFile("anderer.esf");
		fill("PRANO-0815", "Verein Ärzte für Sachsen");
		// The contact name is set only on the source, so seeing it after the import proves it was
		// copied.
		manager.getDocument().getAntrag().getAnsprechpartner().setName("Özdemir");
		manager.writeAntrag(other.getPath(), PASSWORD);

		// The target document has a different number and a changed title, and both must survive
		// the import.
		fill("PRANO-4711", "Bildungswerk Müller & Söhne e.V.");
		manager.getDocument().getAntrag().getProjekt().setTitel("neuer Antrag");
		// Clears the flag, so the later assertTrue shows that the import itself marked the
		// document as changed.
		manager.setDirty(false);
		esf.setAntragFile(other);
		// The task reads the file set on esf in the line above.
		ImportAntrag task = new ImportAntrag(esf);
		// With no password for an encrypted file, the import returns false instead of throwing.
		assertFalse("asks for the password first", task.importFileWithPassword(null));
		assertTrue(task.importFileWithPassword(PASSWORD));

		Antrag antrag = manager.getAntrag();
		// The applicant name and contact come from the source file.
		assertEquals("Verein Ärzte für Sachsen", antrag.getBezeichnungAntragsteller());
		assertEquals("Özdemir", antrag.getAnsprechpartner().getName());
		// The number and title stay as they were in the target.
		assertEquals("PRANO-4711", antrag.getAntragsnummer());
		assertEquals("neuer Antrag", antrag.getProjekt().getTitel());
		// Still one consumables item, the target's own, so the import did not add the source's
		// calculation items.
		assertEquals(1, manager.getDocument().getZubehoerkalkulation().getVerbrauchsmaterial().size());
		assertTrue(manager.isDirty());
		try {
			// A wrong password throws DecryptionException, and the next assertion shows the
			// document kept its number.
			task.importFileWithPassword("Falsch34CD");
			fail("wrong password");
		} catch (DecryptionException expected) {
		}
		assertEquals("PRANO-4711", manager.getAntrag().getAntragsnummer());
	}
}
