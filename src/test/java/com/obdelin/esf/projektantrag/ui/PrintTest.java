/*
 * Tests that printing an editor tab writes exactly one new PDF into the temp folder, with the
 * entered values, the images and the draft mark, and how the print stylesheet is chosen. The start
 * helper starts a daemon thread that checks all AWT windows every 100 ms. It disposes any visible
 * dialog it has already seen on an earlier round and records that dialog's title in popups, so an
 * error dialog fails the test instead of blocking it. cleanUp stops that thread, clears the
 * stylesheet property and disposes the main frame after each test. text inflates the PDF's
 * compressed content streams and joins their string operands so the assertions can search the
 * shown text.
 */
package com.obdelin.esf.projektantrag.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obdelin.esf.projektantrag.Manager;

import de.renberel.esf.projektantrag.Antrag;
import de.renberel.esf.projektantrag.common.Ausgabe;

import java.awt.Dialog;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.Inflater;

import org.junit.After;
import org.junit.Test;

import thinlet.Thinlet;

/** Printing a tab (job I1): the editor's "Drucken" button writes a PDF holding the document's values. */
public class PrintTest {

	/**
	 * Titles of the dialogs the closer thread disposed. The list is synchronized because the
	 * closer thread appends while the test thread reads and prints it.
	 */
	private static final List<String> popups = Collections.synchronizedList(new ArrayList<String>());
	/**
	 * Interrupted in cleanUp, which makes its sleep throw so that the loop returns.
	 */
	private Thread closer;
	/**
	 * Kept in a field so cleanUp can dispose the frame even when an assertion has failed.
	 */
	private ESFProjektantrag esf;

	@After
	public void cleanUp() {
		// The stylesheet test sets this property, so clearing it keeps the lookup of later tests
		// on the standard stylesheet.
		System.clearProperty("fo.antrag");
		if (closer != null) {
			closer.interrupt();
		}
		if (esf != null && esf.getFrame() != null) {
			esf.getFrame().dispose();
		}
	}

	/**
	 * If a dialog or the print itself blocks, the test fails after two minutes instead of hanging
	 * the build.
	 */
	@Test(timeout = 120000)
	public void printingATabWritesThePdfWithTheValues() throws Exception {
		esf = start();
		esf.getManager().newAntrag();
		Antrag antrag = esf.getManager().getDocument().getAntrag();
		antrag.setAntragsnummer("PRANO-0815");
		antrag.getProjekt().setTitel("Grüne Werkstatt");
		antrag.getProjekt().setGesamtlaufzeitBeginn(new GregorianCalendar(2024, 0, 1).getTime());
		antrag.getProjekt().setGesamtlaufzeitEnde(new GregorianCalendar(2025, 11, 31).getTime());
		antrag.getProjekt().setProjektlaufzeitBeginn(new GregorianCalendar(2024, 0, 1).getTime());
		antrag.getProjekt().setProjektlaufzeitEnde(new GregorianCalendar(2025, 11, 31).getTime());
		Ausgabe ausgabe = Ausgabe.create(antrag);
		ausgabe.setLeistungZahlungsgrund("Flyer für die Werbung");
		ausgabe.setBetragGesamt(1234.5);
		antrag.getEvn().getVN1().addAusgabe(ausgabe);

		// Opens the form dialog so the Drucken button exists; button then climbs from the
		// Antragsnummer field to that dialog.
		esf.dialogOpen("menuitemFormular");
		Object button = button(esf, esf.find("antrag.antragsnummer"), "Drucken");
		File logo = new File(System.getProperty("java.io.tmpdir"), "SAB-Logo.jpg");
		// The logo is removed first, so the later isFile assertion shows that printing copied it.
		logo.delete();
		// Snapshot of the existing esf*.pdf files; removing them from the list after printing
		// leaves only the files this print wrote.
		List<File> before = pdfs();
		esf.printTab(button);
		List<File> written = pdfs();
		written.removeAll(before);
		assertEquals("one PDF, no error dialog " + popups, 1, written.size());
		assertTrue(popups.toString(), popups.isEmpty());

		assertTrue("the images are copied into the temp folder", logo.isFile());
		String raw = new String(Files.readAllBytes(written.get(0).toPath()), "ISO-8859-1");
		// split yields one piece more than there are matches, so three image objects give four
		// pieces, and subtracting 1 gives 3.
		assertEquals("SAB and ESF logos and the draft mark", 3, raw.split("/Subtype /Image").length - 1);
		String text = text(Files.readAllBytes(written.get(0).toPath()));
		for (String value : new String[] {"PRANO-0815", "Grüne Werkstatt", "01.01.2024", "Flyer für die Werbung", "Entwurf"}) {
			// Blanks are dropped because text() removes them, so "Grüne Werkstatt" is searched as
			// "GrüneWerkstatt".
			assertTrue(value + " in " + text, text.contains(value.replace(" ", "")));
		}
	}

	@Test
	public void theStylesheetIsLookedUpByScreenAndTabBeforeTheStandardOne() throws Exception {
		// If no instance exists yet, one is constructed so that the getInstance call below returns
		// a manager.
		if (Manager.getInstance() == null) {
			new Manager();
		}
		Manager manager = Manager.getInstance();
		// With no property set the standard stylesheet comes back; once fo.antrag is set, the tab
		// name "antrag" picks it up, while "default" still gets the standard one.
		assertEquals("com/obdelin/esf/printing/standard.xsl", manager.getPdfFO("Seite 1", "antrag"));
		System.setProperty("fo.antrag", "antrag.xsl");
		assertEquals("antrag.xsl", manager.getPdfFO("Seite 1", "antrag"));
		assertEquals("com/obdelin/esf/printing/standard.xsl", manager.getPdfFO("Seite 1", "default"));
	}

	/**
	 * Builds the user interface from its XML descriptor without going through main, and starts the
	 * dialog closer before any test step can open a dialog.
	 */
	private ESFProjektantrag start() throws Exception {
		ESFProjektantrag esf = new ESFProjektantrag();
		esf.add(esf.parse("ESFProjektantrag.xml"));
		// A dialog is closed only when add returns false, that is on the round after it was first
		// seen, which gives its modal loop time to start.
		java.util.Set<Window> seen = new java.util.HashSet<>();
		closer = new Thread(() -> {
			while (true) {
				for (Window w : Window.getWindows()) {
					if (w instanceof Dialog && w.isVisible() && !seen.add(w)) { // answered when seen on an earlier round: Dialog.show misses a close before its modal loop has begun
						popups.add(((Dialog) w).getTitle());
						w.dispose();
					}
				}
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					return;
				}
			}
		});
		// As a daemon thread it cannot keep the JVM alive if cleanUp never runs.
		closer.setDaemon(true);
		closer.start();
		return esf;
	}

	/** The button with this text in the dialog that holds the component. */
	private static Object button(Thinlet t, Object inDialog, String text) {
		Object dialog = inDialog;
		// Climbs the parents until it reaches the component whose Thinlet class is "dialog".
		while (!"dialog".equals(Thinlet.getClass(dialog))) {
			dialog = t.getParent(dialog);
		}
		// Breadth-first search: items are taken from the front and their children appended, so the
		// first matching button in level order is returned.
		List<Object> todo = new ArrayList<Object>(Arrays.asList(t.getItems(dialog)));
		while (!todo.isEmpty()) {
			Object c = todo.remove(0);
			if ("button".equals(Thinlet.getClass(c)) && text.equals(t.getString(c, "text"))) {
				return c;
			}
			todo.addAll(Arrays.asList(t.getItems(c)));
		}
		throw new AssertionError("no button " + text);
	}

	private static List<File> pdfs() {
		File[] files = new File(System.getProperty("java.io.tmpdir")).listFiles((d, n) -> n.startsWith("esf") && n.endsWith(".pdf"));
		return new ArrayList<File>(Arrays.asList(files));
	}

	/** The text shown by a PDF of FOP: the strings of its (Flate-compressed) content streams, without blanks. */
	static String text(byte[] pdf) throws Exception {
		// ISO-8859-1 maps each byte to one char, so match offsets in raw equal byte offsets in
		// pdf, which setInput relies on.
		String raw = new String(pdf, "ISO-8859-1");
		StringBuilder text = new StringBuilder();
		Matcher stream = Pattern.compile("/FlateDecode\\s*>>\\s*stream\r?\n").matcher(raw);
		while (stream.find()) {
			Inflater inflater = new Inflater();
			// The inflater gets every byte after the stream keyword. It stops at the end of the
			// deflate data, and inflate then returns 0, which ends the loop.
			inflater.setInput(pdf, stream.end(), pdf.length - stream.end());
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = inflater.inflate(buf)) > 0) {
				out.write(buf, 0, n);
			}
			// Matches a parenthesized literal string in which a backslash escapes the next char,
			// so an escaped ")" does not end the match.
			Matcher string = Pattern.compile("\\(((?:\\\\.|[^\\\\)])*)\\)").matcher(out.toString("ISO-8859-1"));
			while (string.find()) {
				Matcher esc = Pattern.compile("\\\\([0-7]{3}|.)").matcher(string.group(1));
				StringBuffer sb = new StringBuffer();
				while (esc.find()) {
					String e = esc.group(1);
					// A three-digit octal escape becomes its char, for example \374 gives 252,
					// which is 'ü'; any other escape keeps the escaped char, so \( gives "(".
					// quoteReplacement keeps "$" and "\" literal.
					esc.appendReplacement(sb, Matcher.quoteReplacement(e.length() == 3 ? String.valueOf((char) Integer.parseInt(e, 8)) : e));
				}
				esc.appendTail(sb);
				text.append(sb);
			}
		}
		// Spaces are removed so the result does not depend on how the words are split across
		// separate strings.
		return text.toString().replace(" ", "");
	}
}
