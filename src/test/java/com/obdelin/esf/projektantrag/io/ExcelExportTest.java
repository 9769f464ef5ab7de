/*
 * Runs the three spreadsheet exporters on a fresh document from the shared Manager singleton, then
 * reads the written .xls files back with jxl to check header cells, row counts and chosen columns.
 * The builders add entries to the EVN's VN sections with one fixed timestamp. The temp-file helper
 * hands out a path that does not exist yet, and row() joins chosen cells into one pipe-separated
 * string so a single assertion covers a whole row. The last test runs the same exports through the
 * clerk menu methods on a background thread, while the test thread answers their modal dialogs on
 * the AWT event queue.
 */
package com.obdelin.esf.projektantrag.io;

import static org.junit.Assert.assertEquals;

import com.obdelin.esf.projektantrag.Manager;
import com.obdelin.esf.projektantrag.common.EinnahmeChronologisch;
import com.obdelin.esf.projektantrag.ui.ESFProjektantrag;
import com.obdelin.ui.dialog.DialogLauncher;
import com.obdelin.ui.dialog.ModalDialog;

import de.renberel.esf.projektantrag.Antrag;
import de.renberel.esf.projektantrag.common.Ausgabe;
import de.renberel.esf.projektantrag.common.Pauschale;
import de.renberel.esf.projektantrag.common.Umlage;
import de.renberel.esf.projektantrag.kalkulationshilfen.Projektantragkalkulation;
import de.renberel.esf.projektantrag.kalkulationshilfen.zubehoerkalkulation.Abschreibung;

import java.awt.EventQueue;
import java.awt.Window;
import java.io.File;
import java.util.Date;
import java.util.GregorianCalendar;

import jxl.Cell;
import jxl.NumberCell;
import jxl.Sheet;
import jxl.Workbook;

import org.junit.BeforeClass;
import org.junit.Test;

/** The clerk's three Excel exports (jobs J1-J3), read back with jxl. */
public class ExcelExportTest {

	/**
	 * One fixed timestamp serves as every receipt, payment and binding date, so exported dates and
	 * the binding state do not depend on when the test runs; GregorianCalendar months are
	 * zero-based.
	 */
	private static final Date BINDING = new GregorianCalendar(2023, 10, 14, 12, 0).getTime();

	@BeforeClass
	public static void manager() throws Exception {
		// Manager is reached as a singleton, so it is built only when no earlier test in the same
		// JVM has already created it.
		if (Manager.getInstance() == null) {
			new Manager();
		}
	}

	static Projektantragkalkulation document() {
		// newAntrag replaces the singleton's current document, so each test starts from an empty
		// application; the number set here is what every export writes into its header cell.
		Manager.getInstance().newAntrag();
		Projektantragkalkulation kalk = Manager.getInstance().getDocument();
		kalk.getAntrag().setAntragsnummer("PRANO-4711");
		return kalk;
	}

	/**
	 * The total, project share and eligible share of the expense all get the given amount, and it
	 * is registered under VN1. It is made binding only when verbindlich is true, and the
	 * Beleglisten test expects non-binding entries to stay out of the list.
	 */
	static Ausgabe ausgabe(Antrag antrag, String grund, double betrag, boolean verbindlich) {
		Ausgabe a = Ausgabe.create(antrag);
		a.setLeistungZahlungsgrund(grund);
		a.setLeistungserbringer("Druckerei Meier");
		a.setBelegAnzahl(1);
		a.setBelegDatum(BINDING);
		a.setZahlungsDatum(BINDING);
		a.setBetragGesamt(betrag);
		a.setAusgabenProjektbezogenGesamt(betrag);
		a.setAusgabenZuwFaehig(betrag);
		if (verbindlich) {
			a.makeVerbindlich(BINDING);
		}
		antrag.getEvn().getVN1().addAusgabe(a);
		return a;
	}

	static File xls(String name) throws Exception {
		// createTempFile reserves a unique name; deleting the file at once leaves only the path,
		// so an exporter that extends an existing list starts as on first use, with no file.
		File f = File.createTempFile(name, ".xls");
		f.delete();
		// Registered although the file is gone now, so whatever the exporter later writes at this
		// path is removed when the JVM exits.
		f.deleteOnExit();
		return f;
	}

	@Test
	public void beleglistenHoldOnlyBindingEntriesAndAppendOnlyNewOnes() throws Exception {
		Projektantragkalkulation kalk = document();
		Antrag antrag = kalk.getAntrag();
		// One binding and one non-binding expense: only the first may reach the list.
		ausgabe(antrag, "Flyer", 100.5, true);
		ausgabe(antrag, "Entwurf", 7, false);
		Umlage u = Umlage.create(antrag);
		u.setBemerkungenZuwendungsempfaenger("Miete anteilig");
		u.setUmlageDatum(BINDING);
		// Project costs 50, of which 40 eligible; the exported row is expected to carry the
		// eligible 40.
		u.setUmlageKostenProjekt(50);
		u.setUmlageZuwFaehig(40);
		u.makeVerbindlich(BINDING);
		antrag.getEvn().getVN2().addUmlagenProjekt(u);
		Pauschale p = Pauschale.create(antrag);
		p.setLeistungZahlungsgrund("Fahrten");
		p.setBelegDatum(BINDING);
		// 0.3 per unit times 10 units gives the 3 expected in the exported row.
		p.setBetragEinheit(0.3);
		p.setAnzahlEinheit(10);
		p.makeVerbindlich(BINDING);
		antrag.getEvn().getVN3().addPauschale(p);

		File file = xls("beleg");
		new BeleglistenExporter().export(kalk, file.getPath());
		Sheet sheet = read(file);
		assertEquals("PRANO-4711", sheet.getCell(5, 2).getContents());
		// Header rows plus three binding entries (expense, Umlage, Pauschale) plus one sum row;
		// the non-binding expense adds no row.
		assertEquals(BeleglistenExporter.ROW_HEADER_END + 4, sheet.getRows());
		// Columns 1, 4 and 6 hold the entry's position in its own VN list, its section and its
		// reason, so all three rows start with 1. The amount column differs by section: 14 for
		// VN1, 20 for VN2, 19 for VN3.
		assertEquals("1|VN1|Flyer|100.5", row(sheet, 11, 1, 4, 6, 14));
		assertEquals("1|VN2|Miete anteilig|40", row(sheet, 12, 1, 4, 6, 20));
		assertEquals("1|VN3|Fahrten|3", row(sheet, 13, 1, 4, 6, 19));
		assertEquals("\u2211", sheet.getCell(1, 14).getContents());

		// the second export appends what became binding since, nothing twice, one sum row at the end
		ausgabe(antrag, "Plakate", 20, true);
		// Exporting again into the existing file: the earlier rows must stay, the new binding
		// entry takes the old sum row's place, and a single sum row follows it.
		new BeleglistenExporter().export(kalk, file.getPath());
		sheet = read(file);
		assertEquals(BeleglistenExporter.ROW_HEADER_END + 5, sheet.getRows());
		assertEquals("1|VN3|Fahrten", row(sheet, 13, 1, 4, 6));
		// The new expense is the third one added to VN1, after the first binding one and the
		// non-binding one, so its position column reads 3.
		assertEquals("3|VN1|Plakate", row(sheet, 14, 1, 4, 6));
		assertEquals("\u2211", sheet.getCell(1, 15).getContents());
	}

	@Test
	public void einnahmenListHoldsTheIncomeAndIsRewrittenEachTime() throws Exception {
		Projektantragkalkulation kalk = document();
		Antrag antrag = kalk.getAntrag();
		EinnahmeChronologisch e = EinnahmeChronologisch.create(antrag);
		e.setEinzahler("Stadt Leipzig");
		e.setZahlungsgrund("Kofinanzierung");
		e.setDatumEinzahlung(BINDING);
		e.setBetragGesamt(1234.5);
		antrag.getEvn().getVN4().addEinnahmen(e);

		File file = xls("einnahmen");
		// Exported twice into the same file; the row count below shows that the second run rewrote
		// the list instead of adding to it.
		new EinnahmenExporter().export(kalk, file.getPath());
		new EinnahmenExporter().export(kalk, file.getPath());
		Sheet sheet = read(file);
		assertEquals("PRANO-4711", sheet.getCell(0, 3).getContents());
		// Header rows plus the single income entry.
		assertEquals(EinnahmenExporter.ROW_HEADER_END + 1, sheet.getRows());
		// Columns 0 to 5 hold position, section, payment day in dd.MM.yyyy form, payer, reason and
		// amount.
		assertEquals("1|VN4|14.11.2023|Stadt Leipzig|Kofinanzierung|1234.5", row(sheet, 9, 0, 1, 2, 3, 4, 5));
	}

	@Test
	public void kalkulationshilfenFillTheirSheets() throws Exception {
		Projektantragkalkulation kalk = document();
		Abschreibung ab = new Abschreibung();
		ab.setBezeichnung("Beamer");
		ab.setRechnungsnummer("R-17");
		kalk.getZubehoerkalkulation().addAbschreibung(ab);

		File file = xls("kalk");
		new KHExporter().export(kalk, file.getPath());
		Workbook book = Workbook.getWorkbook(file);
		try {
			// The calculation-aid workbook has 21 sheets and KH45 is the last; the other sheets
			// are looked up by name, so their order does not matter here.
			assertEquals(21, book.getNumberOfSheets());
			assertEquals("KH45", book.getSheet(20).getName());
			Sheet sheet = book.getSheet("KH232");
			assertEquals("PRANO-4711", sheet.getCell(0, 3).getContents());
			// The first depreciation entry starts at row 9 with its position, name and invoice
			// number.
			assertEquals("1|Beamer|R-17", row(sheet, 9, 0, 1, 2));
			// KH21 lists nothing in this document, so it ends after its nine header rows, where
			// KH232's first entry begins.
			assertEquals(9, book.getSheet("KH21").getRows());
		} finally {
			book.close();
		}
	}

	@Test(timeout = 120000)
	public void clerkMenuExportsIntoTheFileChosenInThePathDialog() throws Exception {
		ESFProjektantrag esf = new ESFProjektantrag();
		// One binding expense, so the Beleglisten export has a row to write.
		ausgabe(document().getAntrag(), "Flyer", 100.5, true);
		// Each job pairs a public no-argument clerk method with the word that names its file in
		// the path dialog's title.
		String[][] jobs = {{"clerkExportBeleglisten", "Beleglisten-Datei"}, {"clerkExportEinnahmeliste", "Einnahmelisten-Datei"},
				{"clerkExportKHAntrag", "Kalkulationshilfen-Datei"}};
		for (String[] job : jobs) {
			File file = xls("clerk");
			// The clerk method blocks in its modal dialogs, so it runs on its own thread while
			// this thread finds and answers them; reflective failures are rethrown unchecked
			// because the lambda cannot throw checked exceptions.
			Thread clerk = new Thread(() -> {
				try {
					ESFProjektantrag.class.getMethod(job[0]).invoke(esf);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			});
			clerk.start();
			ModalDialog query = awaitDialog(job[1] + " ausw\u00e4hlen");
			// For all three jobs the path field is expected to start with the configured
			// Beleglisten default path.
			assertEquals(Manager.getInstance().getConfig().getBelegListeDefaultPath(), query.getString(query.find("path"), "text"));
			// Dialog fields are changed and confirmed on the event dispatch thread; invokeAndWait
			// returns only once that is done.
			EventQueue.invokeAndWait(() -> {
				// The path is typed without .xls, and the file is read back under its .xls name,
				// so the export is expected to add the extension itself.
				query.setString(query.find("path"), "text", file.getPath().replaceAll("\\.xls$", ""));
				query.onOK();
			});
			ModalDialog done = awaitDialog("Export erfolgreich");
			EventQueue.invokeAndWait(() -> done.onOK());
			// Waits at most ten seconds for the clerk thread; the assertion that follows fails if
			// no file was written.
			clerk.join(10000);
			// The Beleglisten export puts the application number at column 5, row 2; the other two
			// put it at column 0, row 3.
			assertEquals(job[0], "PRANO-4711", read(file).getCell(job[0].endsWith("Beleglisten") ? 5 : 0, job[0].endsWith("Beleglisten") ? 2 : 3).getContents());
		}
		if (esf.getFrame() != null) {
			esf.getFrame().dispose();
		}
	}

	/** Waits for the modal dialog (DialogLauncher) with the given title and returns its Thinlet content. */
	private static ModalDialog awaitDialog(String title) throws InterruptedException {
		// Polls up to 200 times at 100 ms, about twenty seconds. The first DialogLauncher found
		// showing must carry the expected title, so a wrong dialog fails at once instead of being
		// skipped.
		for (int i = 0; i < 200; i++) {
			for (Window w : Window.getWindows()) {
				if (w instanceof DialogLauncher && w.isShowing()) {
					assertEquals(title, ((DialogLauncher) w).getTitle());
					Thread.sleep(200); // Dialog.show misses a close before its modal loop has begun
					// The launcher's first child is the ModalDialog whose fields and onOK the
					// caller uses.
					return (ModalDialog) ((DialogLauncher) w).getComponent(0);
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no dialog '" + title + "'");
	}

	private static Sheet read(File file) throws Exception {
		// Only the first sheet is returned; the workbook stays open because the Sheet reads its
		// cells from it.
		Workbook book = Workbook.getWorkbook(file);
		return book.getSheet(0);
	}

	/**
	 * Cells of one row are joined with '|'. A number cell is printed from its double with a
	 * trailing .0 cut off, so 40.0 becomes 40 and 100.5 stays as is; any other cell gives its
	 * displayed text.
	 */
	private static String row(Sheet sheet, int row, int... cols) {
		StringBuilder sb = new StringBuilder();
		for (int c : cols) {
			Cell cell = sheet.getCell(c, row);
			sb.append(sb.length() == 0 ? "" : "|");
			sb.append(cell instanceof NumberCell ? String.valueOf(((NumberCell) cell).getValue()).replaceAll("\\.0$", "") : cell.getContents());
		}
		return sb.toString();
	}
}
