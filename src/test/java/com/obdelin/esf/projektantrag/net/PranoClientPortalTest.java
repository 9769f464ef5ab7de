package com.obdelin.esf.projektantrag.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.obdelin.esf.projektantrag.Manager;
import com.obdelin.esf.projektantrag.ui.ESFProjektantrag;
import com.obdelin.util.container.ListModel;
import com.sun.net.httpserver.HttpServer;

import de.renberel.esf.ErrorCodes;
import de.renberel.esf.EsfErrorCode;
import de.renberel.esf.NetworkException;
import de.renberel.esf.PranoMode;
import de.renberel.esf.portalstub.PortalStandIn;

import java.io.File;
import java.io.FileInputStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.zip.GZIPInputStream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Every PranoClient operation through the program's own client against the portal stand-in of stubs/. */
public class PranoClientPortalTest {
	private static HttpServer server;
	private static File data;
	private static PranoClient client;
	private static Manager manager;

	@BeforeClass
	public static void startPortal() throws Exception {
		File dir = Files.createTempDirectory("portal").toFile();
		data = new File(dir, "data");
		File settings = new File(dir, "portal.properties");
		Files.write(settings.toPath(), ("portalVersion=3.1.0\nusers=stubs/portal-users.properties\nprintQueueSeconds=3600\n"
				+ "consultOffices=SAB Dresden,beratung-dd@example.org\n").getBytes(StandardCharsets.ISO_8859_1));
		int port;
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		server = PortalStandIn.start("--settings", settings.getPath(), "--port", "" + port, "--data", data.getPath());
		for (String id : new String[] {"T-1", "T-2", "T-3"})
			PortalStandIn.start("--settings", settings.getPath(), "--data", data.getPath(), "--create", id, "antragsteller");
		System.setProperty("webapp.url", "http://127.0.0.1:" + port + "/esf");
		new ESFProjektantrag();
		manager = Manager.getInstance();
		client = PranoClient.getInstance();
	}

	@AfterClass
	public static void stopPortal() {
		server.stop(0);
	}

	@Test
	public void versionAndRefusals() throws Exception {
		assertEquals("3.1.0", client.getLatestAvailablePranoVersion());
		expect(EsfErrorCode.ERROR_100, () -> client.listAntragIds("antragsteller", "falsch", null));
		expect(EsfErrorCode.ERROR_102, () -> client.listAntragIds("niemand", "x", null));
		manager.getConfig().setVersion("3.0.9");
		try {
			expect(EsfErrorCode.ERROR_001, () -> client.listAntragIds("antragsteller", "antrag1", null));
		} finally {
			manager.getConfig().setVersion("3.1.0");
		}
		expect(EsfErrorCode.ERROR_201, () -> client.downloadAntrag("antragsteller", "antrag1", "T-1", "berater"));
	}

	@Test
	public void uploadThenDownloadReturnsSameDocument() throws Exception {
		assertTrue(ids(client.listAntragIds("antragsteller", "antrag1", null)).contains("T-1"));
		client.downloadAntrag("antragsteller", "antrag1", "T-1", null);
		assertEquals("T-1", manager.getAntrag().getAntragsnummer());
		manager.getAntrag().setBezeichnungAntragsteller("Bildungswerk Süd e.V.");
		client.uploadApplication();
		client.checkApplication();
		client.downloadAntrag("antragsteller", "antrag1", "T-1", null);
		assertEquals("Bildungswerk Süd e.V.", manager.getAntrag().getBezeichnungAntragsteller());
		try (GZIPInputStream in = new GZIPInputStream(new FileInputStream(new File(data, "T-1.gz")))) {
			assertEquals(new String(in.readAllBytes()), new String(Files.readAllBytes(new File("tmp/originalDownload.xml").toPath())));
		}
		manager.getAntrag().setAntragsnummer("T-9");
		expect(EsfErrorCode.ERROR_1101, () -> client.checkApplication());
	}

	@Test
	public void commitPutsApplicationIntoPrintQueue() throws Exception {
		client.downloadAntrag("antragsteller", "antrag1", "T-2", null);
		client.uploadAndCommit(PranoMode.MODE_ANTRAG, 0);
		assertEquals("T-2", manager.getAntrag().getAntragsnummer());
		Properties r = record("T-2");
		assertEquals("3", r.getProperty("status"));
		assertTrue(r.getProperty("commit.0").endsWith("|antrag|0|antragsteller"));
		expect(EsfErrorCode.ERROR_304, () -> client.uploadApplication());
		client.downloadAntrag("mitarbeiter", "mitarb1", "T-2", null);
		expect(EsfErrorCode.ERROR_203, () -> client.uploadAndCommit(PranoMode.MODE_ZVN, 1));
	}

	@Test
	public void consultationListsAndRelease() throws Exception {
		ListModel[] lists = client.listAntragIdsForBeratungAnfordern("antragsteller", "antrag1", null);
		assertTrue(ids(lists[0]).contains("T-3"));
		assertEquals(List.of("beratung-dd@example.org"), ids(lists[1]));
		client.setBeratungsStatusAndUploadIfCurrentlyOpen("antragsteller", "antrag1", "T-3", "beratung-dd@example.org", "Bitte prüfen");
		assertEquals("2", record("T-3").getProperty("status"));
		assertEquals("Bitte prüfen", record("T-3").getProperty("consultMessage"));
		expect(EsfErrorCode.ERROR_201, () -> client.downloadAntrag("antragsteller", "antrag1", "T-3", null));

		assertEquals(List.of("T-3"), ids(client.listAntragIds("berater", "berat1", "antragsteller")));
		assertEquals(List.of("T-3"), ids(client.listAntragIdsForFreischaltung("berater", "berat1", "antragsteller")));
		client.downloadAntrag("berater", "berat1", "T-3", "antragsteller");
		client.uploadApplicationConsulter("antragsteller");
		client.setBearbeitungsStatus("berater", "berat1", "antragsteller", "T-3");
		assertEquals("1", record("T-3").getProperty("status"));
		expect(EsfErrorCode.ERROR_403, () -> client.listAntragIdsForFreischaltung("berater", "berat1", "antragsteller"));

		assertEquals(List.of("T-1", "T-2", "T-3"), ids(client.listAntragIds("sachbearbeiter", "sach1", "antragsteller")));
		String today = new SimpleDateFormat("dd.MM.yyyy").format(new Date());
		assertEquals(List.of("T-1", "T-2", "T-3"), ids(client.listAntragIds("itsupport", "support1", today, today)));
		expect(EsfErrorCode.ERROR_401, () -> client.listAntragIds("itsupport", "support1", "01.01.2000", "31.12.2000"));
		client.downloadAntrag("sachbearbeiter", "sach1", "T-3", null);
		expect(EsfErrorCode.ERROR_202, () -> client.uploadApplication());
	}

	private interface Call {
		void run() throws Exception;
	}

	private static void expect(EsfErrorCode code, Call call) throws Exception {
		try {
			call.run();
			fail("expected " + code);
		} catch (NetworkException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("<error>[" + ErrorCodes.errorCodes.get(code) + "]</error>"));
		}
	}

	private static List<String> ids(ListModel list) {
		List<String> ids = new ArrayList<String>();
		for (int i = 0; i < list.size(); i++)
			ids.add((String) list.getEntry(i).getValue());
		return ids;
	}

	private static Properties record(String id) throws Exception {
		Properties p = new Properties();
		try (FileInputStream in = new FileInputStream(new File(data, id + ".properties"))) {
			p.load(in);
		}
		return p;
	}
}
