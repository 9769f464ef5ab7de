/*
 * Starts the program through ESFProjektantrag.main and checks the main window, the menu states,
 * the version check, the About dialog and the question asked on exit. The system property
 * url.pranoVersion steers the version check. A URL on a port with no listener gives the offline
 * start, and a local HttpServer gives a newer version. A modal dialog blocks the thread that opens
 * it, so such calls run on their own thread. Meanwhile awaitDialog polls the AWT windows and the
 * test answers on the event queue. cleanUp clears the property, stops the server and disposes the
 * frame after every test.
 */
package com.obdelin.esf.projektantrag.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.obdelin.esf.projektantrag.Manager;
import com.obdelin.esf.projektantrag.config.Config;
import com.obdelin.ui.dialog.DialogLauncher;
import com.obdelin.ui.dialog.ModalDialog;
import com.sun.net.httpserver.HttpServer;

import de.renberel.esf.model.PostUpdateModelEventHandler;
import de.renberel.esf.projektantrag.kalkulationshilfen.Projektantragkalkulation;
import de.renberel.esf.projektantrag.kalkulationshilfen.verwaltungskalkulation.Sachkostenkalkulation;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Window;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.After;
import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** Start-up of PRANO through ESFProjektantrag.main: main window, menu, version check, About, closing. */
public class StartTest {

	/**
	 * System property through which each test hands the version-check URL to the program; cleanUp
	 * clears it again after every test.
	 */
	private static final String VERSION_URL = "url.pranoVersion";

	/** The names the code enables/disables (activateMenu, deactivateMenu, handlePauschalen, initUI) and their state at start. */
	private static final String[] ENABLED_AT_START = {"openFile", "downloadFile", "loginStatus", "chron", "zvn", "evn",
			"menuitemVerbindlichAbrechnung", "menuitemAusgLehrgang", "menuitemAllgVerw", "menuitemTeilnehmer"};
	/**
	 * Every name in both lists must exist in the built window, since found fails the test
	 * otherwise.
	 */
	private static final String[] DISABLED_AT_START = {"importFile", "saveAntrag", "validate", "deleteFile", "closeFile",
			"Antrag", "Abrechnung", "Listen", "uploadFile", "verbindlichstellung", "sachbearbeitungsExportBeleglisten",
			"sachbearbeitungsExportEinnahmeliste", "sachbearbeitungsExportKHAntrag", "bearbeitungsUpload", "logout"};

	/**
	 * Created only by the newer-version test and null in the others, which cleanUp checks before
	 * stopping it.
	 */
	private HttpServer server;

	@After
	public void cleanUp() {
		System.clearProperty(VERSION_URL);
		if (server != null)
			server.stop(0);
		// The null checks cover a test that failed before an instance or its frame existed.
		ESFProjektantrag esf = (ESFProjektantrag) AbstractUserInterface.getInstance();
		if (esf != null && esf.getFrame() != null)
			esf.getFrame().dispose();
	}

	@Test
	public void startBuildsMainWindowAndMenuWithoutPortal() throws Exception {
		// every menu action names a public handler of ESFProjektantrag, as Thinlet resolves it
		List<String> dialogSenders = new ArrayList<String>();
		// Reads every element of the Thinlet view description; only elements carrying an action
		// attribute are checked below.
		NodeList items = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(getClass().getResourceAsStream("ESFProjektantrag.xml")).getElementsByTagName("*");
		// Group 1 is the handler name and group 2 the raw argument list; an action not of the form
		// name(args) fails the assertion below.
		Pattern call = Pattern.compile("(\\w+)\\((.*)\\)");
		for (int i = 0; i < items.getLength(); i++) {
			Element e = (Element) items.item(i);
			if (!e.hasAttribute("action"))
				continue;
			Matcher m = call.matcher(e.getAttribute("action"));
			assertTrue(e.getAttribute("action"), m.matches());
			List<Class<?>> types = new ArrayList<Class<?>>();
			// Maps each argument to a parameter type: an integer literal to int, anything else to
			// String, so an action dialogOpen(fplan) requires dialogOpen(String); an empty list
			// looks up a method without parameters.
			for (String arg : m.group(2).isEmpty() ? new String[0] : m.group(2).split(","))
				types.add(arg.trim().matches("-?\\d+") ? int.class : String.class);
			// getMethod throws NoSuchMethodException when no public method has this name and these
			// types, which fails the test.
			ESFProjektantrag.class.getMethod(m.group(1), types.toArray(new Class<?>[0]));
			// Senders that pass this.name are collected; once the window is built each of them
			// must carry a dialogView property.
			if (m.group(2).equals("this.name"))
				dialogSenders.add(e.getAttribute("name"));
		}

		// With nobody listening on the port the version check fails, so the title says the user
		// works offline and the label says there is no portal connection.
		ESFProjektantrag esf = startWithVersionURL(closedPortURL());

		Config cfg = Manager.getInstance().getConfig();
		assertEquals("Prano - Der ESF-Projektantrag Online, Version: " + cfg.getVersion() + " - Sie arbeiten offline",
				esf.getFrame().getTitle());
		assertEquals("Keine Verbindung zum ESF-Portal", esf.getString(versionLabel(esf), "text"));
		for (String name : ENABLED_AT_START)
			assertTrue(name, esf.getBoolean(found(esf, name), "enabled"));
		for (String name : DISABLED_AT_START)
			assertFalse(name, esf.getBoolean(found(esf, name), "enabled"));
		for (String sender : dialogSenders)
			assertNotNull(sender, esf.getProperty(found(esf, sender), "dialogView"));
		// the menu key of an editor is <menu name>.<sender>
		assertEquals("KHAntrag", esf.getString(esf.getParent(esf.find("menuitemPersonalausg")), "name"));
	}

	@Test
	public void newerPortalVersionTurnsTheLabelRedAndAsksForTheUpdate() throws Exception {
		// One major step above the program's own version, e.g. 3.2.1 becomes 4.0.0, so the served
		// version is newer whatever the current one is.
		String[] v = new Config().getVersionNumber().split("\\.");
		final String newer = (Integer.parseInt(v[0]) + 1) + ".0.0";
		// Port 0 lets the system pick a free port, which the property below reads back from the
		// server address.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/esf/prano/version", exchange -> {
			byte[] body = newer.getBytes("ISO-8859-1");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		System.setProperty(VERSION_URL, "http://127.0.0.1:" + server.getAddress().getPort() + "/esf/prano/version");

		// main blocks while the modal update dialog is open, so it runs on its own thread while
		// this thread finds and answers the dialog.
		Thread main = new Thread(() -> ESFProjektantrag.main(new String[0]));
		main.start();
		final ModalDialog dlg = awaitDialog("Bitte aktualisieren Sie Prano.");
		assertTrue(dlg.getString(dlg.find("message"), "text").contains("Software-Version " + newer + " erforderlich"));
		// The dialog is answered on the event dispatch thread; after that main must return within
		// 20 seconds.
		EventQueue.invokeAndWait(() -> dlg.onOK());
		main.join(20000);
		assertFalse(main.isAlive());

		// After the update prompt the label shows the portal's version in red.
		ESFProjektantrag esf = (ESFProjektantrag) AbstractUserInterface.getInstance();
		assertEquals(newer, esf.getString(versionLabel(esf), "text"));
		assertEquals(Color.RED, esf.getColor(versionLabel(esf), "foreground"));
	}

	@Test
	public void aboutShowsTheSettingsAndClosingADirtyDocumentAsksFirst() throws Exception {
		final ESFProjektantrag esf = startWithVersionURL(closedPortURL());
		Config cfg = Manager.getInstance().getConfig();

		// showAbout blocks while its modal dialog is open, hence the extra thread.
		Thread about = new Thread(() -> esf.showAbout());
		about.start();
		final ModalDialog dlg = awaitDialog("Programminformationen");
		assertEquals(cfg.getWebappURL(), dlg.getString(dlg.find("baseUrl"), "text"));
		assertEquals(cfg.getVersion(), dlg.getString(dlg.find("version"), "text"));
		assertEquals(System.getProperty("java.runtime.version"), dlg.getString(dlg.find("java"), "text"));
		EventQueue.invokeAndWait(() -> dlg.onOK());
		about.join(10000);
		assertFalse(about.isAlive());

		// Beenden (exit -> destroy) with unsaved data: "Nein" keeps the program open and working
		Projektantragkalkulation doc = new Projektantragkalkulation();
		esf.getManager().setDocument(doc);
		esf.getManager().setDirty();
		Thread close = new Thread(() -> esf.exit());
		close.start();
		final ModalDialog confirm = awaitDialog("Hinweis");
		assertTrue(confirm.getString(confirm.find("message0"), "text").startsWith("Ihre Daten sind noch nicht gespeichert"));
		EventQueue.invokeAndWait(() -> confirm.onNo());
		close.join(10000);
		assertFalse(close.isAlive());
		Sachkostenkalkulation sachkosten = doc.getVerwaltungskostenkalkulation().getSachkostenkalkulation();
		// With no lump sum set the administrative material costs start at 0; setting a
		// Kostenpauschale and firing the post-update events must leave Einzelkalkulation set.
		assertEquals(0, sachkosten.getVerwaltungsSachkostenZw(), 0);
		sachkosten.setKostenpauschale(4.33); // own calculation
		PostUpdateModelEventHandler.getInstance().fireEvents(); // as updateModel does after mapping the view
		assertTrue(sachkosten.getEinzelkalkulation());
		// Takes the document off the shared Manager again.
		esf.getManager().setDocument(null);
	}

	/**
	 * In the offline case main returns once start-up is done, so the singleton can be read right
	 * after it.
	 */
	private static ESFProjektantrag startWithVersionURL(String url) {
		System.setProperty(VERSION_URL, url);
		ESFProjektantrag.main(new String[0]);
		return (ESFProjektantrag) AbstractUserInterface.getInstance();
	}

	private static String closedPortURL() throws Exception {
		// Binds a free port and releases it on return, so the URL names a port with no listener.
		try (ServerSocket s = new ServerSocket(0)) {
			return "http://127.0.0.1:" + s.getLocalPort() + "/esf/prano/version";
		}
	}

	private static Object found(ESFProjektantrag esf, String name) {
		Object component = esf.find(name);
		assertNotNull(name, component);
		return component;
	}

	private static Object versionLabel(ESFProjektantrag esf) throws Exception {
		// The version label is only held in a private field, read here by reflection.
		Field f = ESFProjektantrag.class.getDeclaredField("applicationStatusVersionNumberLabel");
		f.setAccessible(true);
		return f.get(esf);
	}

	/** Waits for the modal dialog (DialogLauncher) with the given title and returns its Thinlet content. */
	private static ModalDialog awaitDialog(String title) throws InterruptedException {
		// Up to 200 polls with 100 ms pauses, about 20 seconds, before the test fails.
		for (int i = 0; i < 200; i++) {
			for (Window w : Window.getWindows())
				if (w instanceof DialogLauncher && w.isShowing() && title.equals(((DialogLauncher) w).getTitle())) {
					Thread.sleep(200); // Dialog.show misses a close before its modal loop has begun
					// The Thinlet content of the launcher is its first component.
					return (ModalDialog) ((DialogLauncher) w).getComponent(0);
				}
			Thread.sleep(100);
		}
		throw new AssertionError("no dialog '" + title + "'");
	}
}
