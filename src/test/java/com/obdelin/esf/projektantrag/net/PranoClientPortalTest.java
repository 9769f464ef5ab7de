package com.obdelin.esf.projektantrag.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.obdelin.esf.projektantrag.Manager;
import com.obdelin.esf.projektantrag.endverwendungsnachweis.StatusElement;
import com.obdelin.esf.projektantrag.ui.ESFProjektantrag;
import com.obdelin.util.container.ListModel;
import com.sun.net.httpserver.HttpServer;

import de.renberel.esf.ErrorCodes;
import de.renberel.esf.EsfErrorCode;
import de.renberel.esf.NetworkException;
import de.renberel.esf.PranoMode;
import de.renberel.esf.portalstub.PortalStandIn;
import de.renberel.esf.projektantrag.Antrag;
import de.renberel.esf.projektantrag.common.Ausgabe;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** What the program's PranoClient gets back from the portal (the stand-in of stubs/ with its own settings). */
public class PranoClientPortalTest {
	private static HttpServer server;
	private static PranoClient client;
	private static Manager manager;

	@BeforeClass
	public static void startPortal() throws Exception {
		String data = Files.createTempDirectory("portal").toString();
		int port;
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		server = PortalStandIn.start("--port", "" + port, "--data", data);
		// A second call with --create and no --port writes the application into the same data
		// directory, where the running server is expected to find it.
		PortalStandIn.start("--data", data, "--create", "T-1", "antragsteller");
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
	public void uploadedDocumentComesBackWithThePortalsDates() throws Exception {
		// The listing holds the one created application, and its entry value is the application
		// number.
		ListModel ids = client.listAntragIds("antragsteller", "antrag1", null);
		assertEquals(1, ids.size());
		assertEquals("T-1", ids.getEntry(0).getValue());
		client.downloadAntrag("antragsteller", "antrag1", "T-1", null);
		assertEquals("T-1", manager.getAntrag().getAntragsnummer());
		assertNotNull(manager.getDocument().getMetaData().getLastDownload());
		// Umlauts, ß and a non-ASCII dash check that text comes back unchanged from an upload
		// followed by a download.
		manager.getAntrag().setBezeichnungAntragsteller("Bildungswerk Süd e.V. – Straße");
		client.uploadApplication();
		client.downloadAntrag("antragsteller", "antrag1", "T-1", null);
		assertEquals("Bildungswerk Süd e.V. – Straße", manager.getAntrag().getBezeichnungAntragsteller());
		assertNotNull(manager.getAntrag().getServerSaveDate());
		try {
			// A wrong password must raise a NetworkException whose message contains the text
			// mapped to ERROR_100.
			client.downloadAntrag("antragsteller", "falsch", "T-1", null);
			fail("wrong password accepted");
		} catch (NetworkException e) {
			assertTrue(e.getMessage(), e.getMessage().contains(ErrorCodes.errorCodes.get(EsfErrorCode.ERROR_100)));
		}
	}

	@Test
	public void committedZvnComesBackBinding() throws Exception {
		client.downloadAntrag("antragsteller", "antrag1", "T-1", null);
		Antrag antrag = manager.getDocument().getAntrag();
		Ausgabe ausgabe = Ausgabe.create(antrag);
		// Paid one day (86,400,000 ms) before now, so the payment lies before the cut-off date set
		// to now below.
		ausgabe.setZahlungsDatum(new Date(System.currentTimeMillis() - 86400000L));
		ausgabe.setBetragGesamt(100);
		antrag.getEvn().getVN1().addAusgabe(ausgabe);
		antrag.getZvn().setStichtagAbrechnungProjektfinanzierung(new Date());
		List<StatusElement> rows = antrag.getEvn().getStatusListe().getListOfStatusElement();
		// The first open ZVN row (status type 2, flag 0) is the one committed; count keeps the
		// list size from before the commit.
		int row = openZvn(rows).get(0), count = rows.size();
		// Now cut to whole seconds, so a commit time stored without milliseconds still counts as
		// not earlier.
		long before = System.currentTimeMillis() / 1000 * 1000;
		client.uploadAndCommit(PranoMode.MODE_ZVN, row);

		// Read again from the Manager instead of reusing the old reference, so the assertions see
		// what the Manager holds after the commit.
		antrag = manager.getDocument().getAntrag();
		rows = antrag.getEvn().getStatusListe().getListOfStatusElement();
		String today = day(new Date());
		// Flag 1 marks the committed row; its submission day and the expense's entry day must both
		// be today.
		assertEquals(1, rows.get(row).getStatusFlag());
		assertEquals(today, day(rows.get(row).getEinreichungsDatum()));
		assertEquals(today, day(antrag.getEvn().getVN1().getAusgabe(0).getEingetragenAm()));
		assertTrue("with its time", manager.getDocument().getMetaData().getLastCommit().getDatum().getTime() >= before);
		// The commit adds one status row, and afterwards the only open ZVN row is that new one, at
		// the old size as index.
		assertEquals(count + 1, rows.size());
		assertEquals(List.of(count), openZvn(rows));
	}

	private static List<Integer> openZvn(List<StatusElement> rows) {
		// Returns indexes rather than elements, because the test compares positions before and
		// after the commit.
		return IntStream.range(0, rows.size()).filter(i -> rows.get(i).getStatusTyp() == 2 && rows.get(i).getStatusFlag() == 0)
				.boxed().collect(Collectors.toList());
	}

	private static String day(Date date) {
		// Only the day is compared, so times within the same day match.
		return new SimpleDateFormat("dd.MM.yyyy").format(date);
	}
}
