/*
 * Handles the client's HTTP traffic with the portal: it logs in, lists application numbers,
 * downloads, checks, uploads and commits applications, changes their status and logs out again.
 * Each public operation builds a new HttpClient, so the session cookie from portalLogin exists
 * only in that client. That is why login, the actual request and portalLogout run on one client
 * and in that order. Applications travel as XML produced by XmlMapping: GZIP-compressed on upload,
 * and on download GZIP- or Base64-encoded or plain. The shared Manager singleton supplies config
 * and credentials, holds the current document and its dirty flag, and migrate updates loaded data
 * in place.
 */
package com.obdelin.esf.projektantrag.net;

import com.obdelin.esf.projektantrag.Manager;
import com.obdelin.esf.projektantrag.common.AbrechnungsEintrag;
import com.obdelin.esf.projektantrag.config.Config;
import com.obdelin.esf.projektantrag.endverwendungsnachweis.StatusElement;
import com.obdelin.esf.projektantrag.ui.AbstractUserInterface;
import com.obdelin.esf.projektantrag.vnutil.VNUtil;
import com.obdelin.net.TransferMode;
import com.obdelin.util.Base64;
import com.obdelin.util.container.ListEntry;
import com.obdelin.util.container.ListModel;
import com.obdelin.xmlMapping.XmlMapping;

import de.renberel.esf.Antragsart;
import de.renberel.esf.EsfHttpServletParameter;
import de.renberel.esf.NetworkException;
import de.renberel.esf.PranoCase;
import de.renberel.esf.PranoMode;
import de.renberel.esf.PranoState;
import de.renberel.esf.projektantrag.Antrag;
import de.renberel.esf.projektantrag.common.Ausgabe;
import de.renberel.esf.projektantrag.common.Pauschale;
import de.renberel.esf.projektantrag.common.Umlage;
import de.renberel.esf.projektantrag.kalkulationshilfen.Projektantragkalkulation;
import de.renberel.esf.projektantrag.kalkulationshilfen.personalkalkulation.PersonalProjektbezogen;
import de.renberel.esf.projektantrag.kalkulationshilfen.teilnehmerkalkulation.Unterhaltsgeld;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.Writer;
import java.net.ConnectException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.commons.httpclient.Credentials;
import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.NTCredentials;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.log4j.Logger;

/**
 * The only state kept between calls is the singleton; URLs, version and proxy settings are read
 * from the Manager's Config on every call, so changed settings apply from the next operation on.
 */
public class PranoClient {
	private static final Logger	logger = Logger.getLogger(PranoClient.class);
	// Trenner für Beratungsstellen-Liste
	private static final String TRENNER_BERATUNGSSTELLEN_LISTE = ";";
	// Trenner zwischen Bezeichnung und E-Mail-Adresse einer Beratungsstelle
	private static final String TRENNER_BERATUNGSSTELLEN_BEZ_EMAIL = ",";

	/**
	 * Created lazily by getInstance on its first call and returned unchanged afterwards; the
	 * private constructor allows no other instance.
	 */
	private static PranoClient instance;
	
	public static PranoClient getInstance()	{
		if (instance == null) {
			instance = new PranoClient();
		}
		return instance;
	}
	
	private PranoClient() {

	}

	/**
	 * Builds the form fields of an upload POST: the use case, the application number taken from
	 * the document's Antrag, the client version, the mode, the status item index and the
	 * compressed XML. A null mode is sent as an empty value. Plain updates pass -1 as the index,
	 * while commits pass the caller's index.
	 */
	private NameValuePair[] makeUploadRequestBody(Projektantragkalkulation document, PranoCase usecase, PranoMode mode, int statusItemIndex) throws Exception {
		Config cfg = Manager.getInstance().getConfig(); 
		return new NameValuePair[] {
				new NameValuePair(EsfHttpServletParameter.PARAM_CASE.getUrlString(), usecase.toString()),
				new NameValuePair(EsfHttpServletParameter.PARAM_ANTRAG_ID.getUrlString(), document.getAntrag().getAntragsnummer()),
				new NameValuePair(EsfHttpServletParameter.PARAM_PRANO_VERSION.getUrlString(), cfg.getVersionNumber()),
				new NameValuePair(EsfHttpServletParameter.PARAM_MODUS.getUrlString(), mode != null ? mode.toString() : ""),
				new NameValuePair(EsfHttpServletParameter.PARAM_ITEM_INDEX.getUrlString(), Integer.toString(statusItemIndex)),
				new NameValuePair(EsfHttpServletParameter.PARAM_ANTRAG.getUrlString(), compressDocument(document))
		};
	}
	
	/**
	 * Same fields as the upload body without mode and item index; the whole compressed document is
	 * sent, not only its metadata.
	 */
	private NameValuePair[] makeCheckApplicationRequestBody(Projektantragkalkulation document, PranoCase usecase) throws Exception {
		Config cfg = Manager.getInstance().getConfig();
		
		return new NameValuePair[] {
				new NameValuePair(EsfHttpServletParameter.PARAM_CASE.getUrlString(), usecase.toString()),
				new NameValuePair(EsfHttpServletParameter.PARAM_ANTRAG_ID.getUrlString(), document.getAntrag().getAntragsnummer()),
				new NameValuePair(EsfHttpServletParameter.PARAM_PRANO_VERSION.getUrlString(), cfg.getVersionNumber()),
				new NameValuePair(EsfHttpServletParameter.PARAM_ANTRAG.getUrlString(), compressDocument(document))
		};
	}
	
	/**
	 * Posts the Manager's current document to the check URL without logging in. It returns
	 * normally only on status 200 with no error element in the body; otherwise a NetworkException
	 * carries the response body as its message. The connection is released on every path.
	 */
	private void checkApplicationToServer(PranoCase usecase) throws Exception {
		PostMethod method = null;
		try {
			Manager manager = Manager.getInstance();
			Config cfg = manager.getConfig();

			// get HTTP client object
			HttpClient client = getHttpClient();
			// The client version travels twice, in the query string here and as a form field in
			// the body.
			method = new PostMethod(cfg.getCheckAntragVersionURL() + "?pranoVersion=" + cfg.getVersionNumber());
			method.getParams().setCookiePolicy("compatibility");
			Projektantragkalkulation documentMetaOnly = new Projektantragkalkulation();
			documentMetaOnly.setMetaData(manager.getDocument().getMetaData());

			method.setRequestBody(makeCheckApplicationRequestBody(manager.getDocument(), usecase));

			int httpStatus;
			try {
				httpStatus = client.executeMethod(method);
			} catch (HttpException httpe) {
				logger.error("---------------- HttpException");
				throw httpe;
			} catch (IOException ioe) {
				logger.error("---------------- IOException");
				throw ioe;
			}
			// A 200 answer still counts as failure when isPortalError finds an error element in
			// the body.
			if (httpStatus != 200 || isPortalError(method.getResponseBodyAsString())) {
				logger.error("Check failed: " + method.getStatusCode() + ", " + method.getStatusLine() + ", " + method.getStatusText());
				throw new NetworkException(method.getResponseBodyAsString());
			}

		} finally {
			if (method != null) {
				method.releaseConnection();
			}
		}
	}
	
	/**
	 * Uploads the Manager's current document under the user and password stored in the Manager,
	 * which downloadAntrag sets after a successful download; without them this throws before any
	 * network call. A non-null consultedUser is added to the upload URL as the user parameter,
	 * inserted as given.
	 */
	private void uploadToServer(PranoCase usecase, PranoMode mode, int statusItemIndex, String consultedUser) throws Exception {
		PostMethod method = null;
		try {
			Manager manager = Manager.getInstance();
			Config cfg = manager.getConfig();

			if (manager.getUser() == null || manager.getUser().isEmpty() || manager.getPasswd() == null || manager.getPasswd().isEmpty()) {
				throw new Exception("No username and / or password set.");
			}

			HttpClient client = getHttpClient();
			// Login and upload share this client, so the upload request carries the session cookie
			// set by the login.
			portalLogin(client, manager.getUser(), manager.getPasswd(), cfg.getVersion());
			method = new PostMethod(cfg.getUploadURL() + 
					"?pranoVersion=" + cfg.getVersionNumber() +
					(consultedUser != null ? "&" + EsfHttpServletParameter.PARAM_BENUTZER.getUrlString() + "=" + consultedUser : ""));
			method.getParams().setCookiePolicy("compatibility");
			
			// Runs on the document before it is serialised, so whatever it changes is part of the
			// uploaded XML.
			manager.getDocument().clean4Store();
			method.setRequestBody(makeUploadRequestBody(manager.getDocument(), usecase, mode, statusItemIndex));
			
			int httpStatus = client.executeMethod(method);
				
			if(httpStatus != 200 || isPortalError(method.getResponseBodyAsString())) {
				logger.error("Upload failed: " + method.getStatusCode() + ", " + method.getStatusLine() + ", " + method.getStatusText());
				System.out.println("!!!!!!!!!!!!!!!ERROR: " + method.getResponseBodyAsString());
				throw new NetworkException(method.getResponseBodyAsString());
			}
			
			// Cleared only after the server accepted the upload; every failure above leaves the
			// dirty flag as it was.
			manager.setDirty(false);

			// After a commit the application is downloaded again, which replaces the Manager's
			// document. A new ZVN or EVN is then added to the reloaded Antrag, depending on the
			// mode. The null user argument leaves the user parameter out of that download request.
			if(usecase.equals(PranoCase.CASE_COMMIT)) {
				portalDownloadAntrag(client, manager.getAntrag().getAntragsnummer(), null);
				if(mode == PranoMode.MODE_ZVN)
					manager.getAntrag().addNewZvn();
				if(mode == PranoMode.MODE_EVN)
					manager.getAntrag().addNewEvn();
			}
			
			// Reached only when all steps above succeeded; an exception leaves through the finally
			// block without a logout request.
			portalLogout(client);
			
		} finally {
			if (method != null)
				method.releaseConnection();
		}
	}
	
	/**
	 * Commits the current document with the given mode and status item index.
	 */
	public void uploadAndCommit(PranoMode mode, int statusItemIndex) throws Exception {
		uploadToServer(PranoCase.CASE_COMMIT, mode, statusItemIndex, null);
	}
	
	/**
	 * Asks the server to check the current document; no credentials are needed for this.
	 */
	public void checkApplication() throws Exception {
		checkApplicationToServer(PranoCase.CASE_CHECK_ANTRAG_VERSON);
	}

	/**
	 * Stores the current document on the server without committing it; no mode and an index of -1
	 * are sent.
	 */
	public void uploadApplication() throws Exception {
		uploadToServer(PranoCase.CASE_UPDATE, null, -1, null);
	}
	/**
	 * Same as uploadApplication, but the upload URL names consultedUser.
	 */
	public void uploadApplicationConsulter(String consultedUser) throws Exception {
		uploadToServer(PranoCase.CASE_UPDATE, null, -1, consultedUser);
	}
	
	/**
	 * Serialises the document to XML using the mapping file on the classpath. The PrintWriter uses
	 * the platform default charset. Closing it flushes everything into bos before the bytes are
	 * taken.
	 */
	private byte[] marshalDocument(Projektantragkalkulation document) throws Exception
	{
		Manager.getInstance();
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		Writer xmlwriter = new PrintWriter(bos);
		// XmlMapping generieren
		XmlMapping xmlMapping = new XmlMapping(new InputStreamReader(getClass().getResourceAsStream("/com/obdelin/esf/projektantrag/mappings/projektantragMapping.xml")));
		xmlMapping.writeXml(document, xmlwriter, true);
		xmlwriter.close();
		byte[] bytes = bos.toByteArray(); 
		return bytes; 
	}
	
	// marshal document and compress it with GZIP
	private String compressDocument(Projektantragkalkulation document) throws Exception
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] bytes = marshalDocument(document);
		// The uncompressed size serves as the GZIP buffer size, so the whole input fits into one
		// buffer.
		GZIPOutputStream gz = new GZIPOutputStream(out, bytes.length);
		gz.write(bytes);
		// Closing a ByteArrayOutputStream has no effect, so the following gz.close still writes
		// the remaining compressed data and the GZIP trailer into out.
		out.close();
		gz.close();
		// The last figure is the integer quotient of the two sizes; for example, 10000 b
		// compressed to 2000 b logs 5.
		logger.debug("compressed application:" + bytes.length + "b => " + out.size() + "b " + bytes.length / out.size() + "%");

		// ISO-8859-1 maps each byte to exactly one char of the same value, so the binary GZIP data
		// fits into a form field and turns back into the same bytes.
		String compressed = new String(out.toByteArray(), "ISO-8859-1");
		return compressed;
		
	}
	
    /**
     * Returns a new client on every call. A proxy is set only when a non-empty proxy server is
     * configured, and credentials only when both proxy user and password are set. The NTLM
     * credentials take the proxy server name as host and an empty domain, are registered for any
     * realm of that host, and are sent preemptively instead of after a challenge.
     */
    protected HttpClient getHttpClient(){
        HttpClient client = new HttpClient();
		Config cfg = Manager.getInstance().getConfig();
		
        if (cfg.getProxyServer() != null && cfg.getProxyServer().length() > 0) {
            client.getHostConfiguration().setProxy(cfg.getProxyServer(), cfg.getProxyPort());
            Credentials credentials = null;
            if (cfg.getProxyUser() != null && cfg.getProxyPasswd() != null) {
                credentials = new NTCredentials(cfg.getProxyUser(), cfg.getProxyPasswd(), cfg.getProxyServer(), "");
                client.getState().setProxyCredentials(null, cfg.getProxyServer(), credentials);
                client.getState().setAuthenticationPreemptive(true);
            }
        }
        return client;
    }
	
    /**
     * Logs in, loads application antragsId into the Manager, logs out and then keeps user and
     * password in the Manager for later uploads. The application is requested for
     * benutzerInBeratung when that is given, otherwise for the logged-in user. Afterwards a new
     * ZVN and a new EVN are added unless the status list already holds an open one of that kind,
     * and migrate updates the loaded data.
     */
    public void downloadAntrag(String user, String passwd, String antragsId, String benutzerInBeratung) throws Exception {
		Manager manager = Manager.getInstance();
		Config cfg = manager.getConfig();
		
        HttpClient client = getHttpClient();

        portalLogin(client, user, passwd, cfg.getVersion());
        
        portalDownloadAntrag(client, antragsId, benutzerInBeratung == null ? user : benutzerInBeratung);
        portalLogout(client);

        // Not reached when login or download throws, so only credentials that worked are kept.
        manager.setUser(user);
        manager.setPasswd(passwd);
        
        logger.info("downloaded Antrag: User - " + user + ", Antragsnummer - " + antragsId + ", Beratung fuer - " + benutzerInBeratung);
        
        Antrag antrag = manager.getDocument().getAntrag();
		ArrayList<StatusElement> statusElements = antrag.getEvn().getStatusListe().getListOfStatusElement();
		boolean hasOpenZVN = false;
		boolean hasOpenEVN = false;
		Date latestZVN = new Date(0);
		// Example with (type, flag) pairs: elements (2,0) and (1,1) give an open ZVN but no open
		// EVN, so only addNewEvn runs below.
		for(int i=0; i<statusElements.size(); i++) {
			StatusElement element = statusElements.get(i);
			// Statustyp 2 = ZVN, 1 = EVN; Statusflag 0 = offen
			if(element.getStatusTyp() == 2) {
				if(element.getStatusFlag() == 0) {
					hasOpenZVN = true;
				} else {
					latestZVN = VNUtil.maximum(latestZVN, element.getEinreichungsDatum());
				}
			}
			if(element.getStatusTyp() == 1 && element.getStatusFlag() == 0) {
				hasOpenEVN = true;
			}
		}
		if(!hasOpenZVN) {
			antrag.addNewZvn();
		}
		if(!hasOpenEVN) {
			antrag.addNewEvn();
		}
		migrate();
    }
    
    /**
     * Applies all migrations to the Manager's document and does nothing when there is no document
     * or no Antrag. Three of the four steps check a migrated flag on the Antrag and set it when
     * done, so they act only once per Antrag. The VOB relabelling has no flag, but running it
     * again changes nothing because it matches only the old value.
     */
    public void migrate() {
		Manager manager = Manager.getInstance();
		if(manager.getDocument() == null || manager.getDocument().getAntrag() == null)
			return;
    	migrateESF1316(manager.getDocument().getAntrag());
		migrateESF1419(manager.getDocument().getAntrag());		
		migrateESF1546(manager.getDocument());
		migrateESF1636(manager.getDocument());
	}

    /**
     * Relevanz VOB von VOL/A auf VOL / VOF
     */
	private void migrateESF1316(Antrag antrag) {
		// Walks six lists: VN1, VN2 and VN3 and the filtered form of each. The old value is
		// replaced only in entries that are not binding and have a running number above 0; all
		// other entries keep their value. Elements are cast to Ausgabe, Umlage or Pauschale by
		// list, so an element of another type throws ClassCastException.
		String MIGRATE_FROM = "VOL/A";
		String MIGRATE_TO = "VOL / VOF";
		Iterator<AbrechnungsEintrag> it = antrag.getEvn().getVN1().retrieveOriginalList().iterator();
		while (it.hasNext()) {
			Ausgabe ausgabe = (Ausgabe) it.next();
			if (!ausgabe.isVerbindlich() && MIGRATE_FROM.equals(ausgabe.getRelevanzVOB())
					&& ausgabe.getLaufendeNummer() > 0) {
				ausgabe.setRelevanzVOB(MIGRATE_TO);
			}
		}
		// gefilterte Liste
		it = antrag.getEvn().getVN1Filtered().retrieveOriginalList().iterator();
		while (it.hasNext()) {
			Ausgabe ausgabe = (Ausgabe) it.next();
			if (!ausgabe.isVerbindlich() && MIGRATE_FROM.equals(ausgabe.getRelevanzVOB())
					&& ausgabe.getLaufendeNummer() > 0) {
				ausgabe.setRelevanzVOB(MIGRATE_TO);
			}
		}
		// VN2
		it = antrag.getEvn().getVN2().retrieveOriginalList().iterator();
		while (it.hasNext()) {
			Umlage umlage = (Umlage) it.next();
			if (!umlage.isVerbindlich() && MIGRATE_FROM.equals(umlage.getRelevanzVOB())
					&& umlage.getLaufendeNummer() > 0) {
				umlage.setRelevanzVOB(MIGRATE_TO);
			}
		}
		// gefilterte Liste
		it = antrag.getEvn().getVN2Filtered().retrieveOriginalList().iterator();
		while (it.hasNext()) {
			Umlage umlage = (Umlage) it.next();
			if (!umlage.isVerbindlich() && MIGRATE_FROM.equals(umlage.getRelevanzVOB())
					&& umlage.getLaufendeNummer() > 0) {
				umlage.setRelevanzVOB(MIGRATE_TO);
			}
		}
		// VN3
		it = antrag.getEvn().getVN3().retrieveOriginalList().iterator();
		while (it.hasNext()) {
			Pauschale pauschale = (Pauschale) it.next();
			if (!pauschale.isVerbindlich() && MIGRATE_FROM.equals(pauschale.getRelevanzVOB())
					&& pauschale.getLaufendeNummer() > 0) {
				pauschale.setRelevanzVOB(MIGRATE_TO);
			}
		}
		// gefilterte Liste
		it = antrag.getEvn().getVN3Filtered().retrieveOriginalList().iterator();
		while (it.hasNext()) {
			Pauschale pauschale = (Pauschale) it.next();
			if (!pauschale.isVerbindlich() && MIGRATE_FROM.equals(pauschale.getRelevanzVOB())
					&& pauschale.getLaufendeNummer() > 0) {
				pauschale.setRelevanzVOB(MIGRATE_TO);
			}
		}
		
	}
	
	/**
	 * Calls the financing plan's administration flat rate migration and then sets the flag, so
	 * later calls skip this step.
	 */
	private void migrateESF1419(Antrag antrag) {
		if(!antrag.isMigratedESF1419()) {
			antrag.getFplan().migrateVerwaltungsPauschale();
			antrag.getFplan().migrateVerwaltungsPauschale();
			antrag.setMigratedESF1419(true);
			logger.info("Migration ESF-1419 - Werte übernommen");
		}
	}

	/**
	 * Covers part-time entries of personnel type 2 in four lists: total and eligible project
	 * personnel, once in the personnel cost calculation and once in the personnel of the
	 * administration cost calculation. Full-time entries and other types are left unchanged, and
	 * the flag makes the step run once.
	 */
	private void migrateESF1546(Projektantragkalkulation kh) {
		if (!kh.getAntrag().isMigratedESF1546()) {
			// Wochenstundenzahl wird auf 38 gesetzt
			Iterator<PersonalProjektbezogen> it = kh.getPersonalausgabenkalkulation().getPersonalProjektbezogenGesamt()
					.iterator();
			while (it.hasNext()) {
				PersonalProjektbezogen pp = it.next();
				if (pp.getPersonalArt() == 2 && pp.getTeilzeit()) {
					pp.setStundenWocheUnternehmen(38d);
				}
			}
			it = kh.getPersonalausgabenkalkulation().getPersonalProjektbezogenZwFaehig().iterator();
			while (it.hasNext()) {
				PersonalProjektbezogen pp = it.next();
				if (pp.getPersonalArt() == 2 && pp.getTeilzeit()) {
					pp.setStundenWocheUnternehmen(38d);
				}
			}
			it = kh.getVerwaltungskostenkalkulation().getPersonalkalkulation().getPersonalProjektbezogenGesamt()
					.iterator();
			while (it.hasNext()) {
				PersonalProjektbezogen pp = it.next();
				if (pp.getPersonalArt() == 2 && pp.getTeilzeit()) {
					pp.setStundenWocheUnternehmen(38d);
				}
			}
			it = kh.getVerwaltungskostenkalkulation().getPersonalkalkulation().getPersonalProjektbezogenZwFaehig()
					.iterator();
			while (it.hasNext()) {
				PersonalProjektbezogen pp = it.next();
				if (pp.getPersonalArt() == 2 && pp.getTeilzeit()) {
					pp.setStundenWocheUnternehmen(38d);
				}
			}
			kh.getAntrag().setMigratedESF1546(true);
			logger.info("Migration ESF-1546 - Werte übernommen");
		}
	}
	
	/**
	 * Example: an entry with total 1200 and eligible 900 ends with eligible 1200; every entry is
	 * overwritten, and the flag prevents a second run.
	 */
	private void migrateESF1636(Projektantragkalkulation kh) {
		if (!kh.getAntrag().isMigratedESF1636()) {
			// zuwendungsfähiges Unterhaltsgeld = Gesamtbetrag
			Iterator<Unterhaltsgeld> it = kh.getTeilnehmerkalkulation().getUnterhaltsgeld().iterator();
			while (it.hasNext()) {
				Unterhaltsgeld uhg = it.next();
				uhg.setUnterhaltsgeldZwFaehig(uhg.getUnterhaltsgeldGesamt());
			}
			kh.getAntrag().setMigratedESF1636(true);
			logger.info("Migration ESF-1636 - Werte übernommen");
		}
	}
	
	/**
	 * Opens its own login session, fetches the application numbers, optionally for
	 * benutzerInBeratung, and logs out.
	 */
	public ListModel listAntragIds(String user, String passwd, String benutzerInBeratung) throws Exception {
		Config cfg = Manager.getInstance().getConfig();
		ListModel res = null;
        HttpClient client = getHttpClient();
        portalLogin(client, user, passwd, cfg.getVersion());
        res = portalGetAntragIds(client, benutzerInBeratung);
        portalLogout(client);
        return res;
	}

	// Freigabe von-bis
	public ListModel listAntragIds(String user, String passwd, String bearbeitungVon, String bearbeitungBis) throws Exception {
		Config cfg = Manager.getInstance().getConfig();
		ListModel res = null;
        HttpClient client = getHttpClient();
        portalLogin(client, user, passwd, cfg.getVersion());
        res = portalGetAntragIds(client, bearbeitungVon, bearbeitungBis);
        portalLogout(client);
        return res;
	}

	/**
	 * Returns two lists from one server answer: index 0 holds the application numbers, index 1 the
	 * consult office entries.
	 */
	public ListModel[] listAntragIdsForBeratungAnfordern(String user, String passwd, String benutzerInBeratung) throws Exception {
		Config cfg = Manager.getInstance().getConfig();
		ListModel[] res = null;
        HttpClient client = getHttpClient();
        portalLogin(client, user, passwd, cfg.getVersion());
        res = portalGetAntragIdsForBeratungAnfordern(client, benutzerInBeratung);
        portalLogout(client);
        return res;
	}

	/**
	 * Lists the application numbers that the server returns for the Freischaltung case, in its own
	 * login session.
	 */
	public ListModel listAntragIdsForFreischaltung(String user, String passwd, String benutzerInBeratung) throws Exception {
		Config cfg = Manager.getInstance().getConfig();
		ListModel res = null;
        HttpClient client = getHttpClient();
        portalLogin(client, user, passwd, cfg.getVersion());
        res = portalGetAntragIdsForFreischaltung(client, benutzerInBeratung);
        portalLogout(client);
        return res;
	}
	/**
	 * When the application being changed is the one open in the Manager, it is uploaded first, so
	 * the server has its current state before the status switches to used-by-consulter. That
	 * upload goes through uploadApplication, which logs in again on its own client with the
	 * Manager's stored credentials. This client's session serves only the status change, which
	 * sends office and message URL-encoded.
	 */
	public void setBeratungsStatusAndUploadIfCurrentlyOpen(String user, String passwd, String antragId, String beratungsstelle, String nachricht) throws Exception {
		Manager manager = Manager.getInstance();
		Config cfg = manager.getConfig();
        HttpClient client = getHttpClient();
        portalLogin(client, user, passwd, cfg.getVersion());
        if(manager.getDocument() != null && manager.getDocument().getAntrag().getAntragsnummer().equals(antragId)) {
        	uploadApplication();
        }

		portUpdateStatus(client, antragId, beratungsstelle, nachricht,
				PranoState.STATUS_USED_BY_CONSULTER, null);
        portalLogout(client);
	}

	/**
	 * Sets the status to used-by-applicant for benutzerId; neither consult office nor message is
	 * sent.
	 */
	public void setBearbeitungsStatus(String user, String passwd, String benutzerId, String antragId) throws Exception {
		Config cfg = Manager.getInstance().getConfig();
        HttpClient client = getHttpClient();
        portalLogin(client, user, passwd, cfg.getVersion());
        
		portUpdateStatus(client, antragId, PranoState.STATUS_USED_BY_APPLICANT, benutzerId);
        portalLogout(client);
	}

	/**
	 * Posts user and password as form fields to the login URL. A non-200 answer or an error
	 * element in the body counts as failure. Any exception first resets the Manager's login data
	 * and is then rethrown; on success setUserTitle receives the credentials.
	 */
	protected void portalLogin(HttpClient client, String user, String passwd, String version) throws Exception {
		Manager manager = Manager.getInstance();
		
		PostMethod method = null;
		try {
			Config cfg = manager.getConfig();
			
			method = new PostMethod(cfg.getLoginURL());
	        method.setRequestBody(new NameValuePair[] { 
	        		new NameValuePair(EsfHttpServletParameter.PARAM_LOGIN.getUrlString(), user), 
					new NameValuePair(EsfHttpServletParameter.PARAM_PASSWORT.getUrlString(), passwd) });
			// Browser-compatible cookie handling, set on every request of this class, lets the
			// session cookie from this login be kept in the client and sent with the later
			// requests on it.
			method.getParams().setCookiePolicy("compatibility");
			logger.info("Login: User - " + user + ", Adresse - " + method.getURI());
	        if (client.executeMethod(method) != 200 || isPortalError(method.getResponseBodyAsString())) {
				throw new NetworkException(method.getResponseBodyAsString());
	        }
	        manager.setUserTitle(user, passwd);
		} catch (Exception e) {
			manager.resetLogin();
			throw e;
		} finally {
			if (method != null)
				method.releaseConnection();
		}
	}

	/**
	 * Ends the session of this client; the response status is not checked, only transport errors
	 * propagate.
	 */
	protected void portalLogout(HttpClient client) throws Exception {
		Config cfg = Manager.getInstance().getConfig();

		GetMethod method = null;
		try {
			method = new GetMethod(cfg.getLogoutURL());
			method.getParams().setCookiePolicy("compatibility");
			client.executeMethod(method);

		} finally {
			if (method != null)
				method.releaseConnection();
		}
	}

	// getting List of Antrag IDs from portal
	private ListModel portalGetAntragIds(HttpClient client, String benutzerInBeratung) throws Exception {
		GetMethod method = null;
		ListModel res = null;
		try {
			Config cfg = Manager.getInstance().getConfig();
			// The user parameter appears only when benutzerInBeratung is set and is inserted as
			// given; the application type and PRANO transfer mode are always sent.
			String request = cfg.getListURL() + "?" 
						+ EsfHttpServletParameter.PARAM_CASE.getUrlString() + "=" + PranoCase.CASE_LIST.toString()
						+ (benutzerInBeratung != null ? ("&" + EsfHttpServletParameter.PARAM_BENUTZER.getUrlString() + "=" + benutzerInBeratung) : "")
						+ "&" + EsfHttpServletParameter.PARAM_PRANO_VERSION.getUrlString() + "=" + cfg.getVersionNumber()
						+ "&" + EsfHttpServletParameter.PARAM_TRANSFER_MODUS.getUrlString() + "=" + TransferMode.PRANO.name()
						+ "&" + EsfHttpServletParameter.PARAM_ANTRAGSART.getUrlString() + "=" + Antragsart.FZR1420.getId();

			method = new GetMethod(request);
			method.getParams().setCookiePolicy("compatibility");
			final int executeMethod = client.executeMethod(method);
			// The checked and parsed text is prefixed with the HTTP method name and the request
			// URL, so an error message names the failing request. Parsing still finds the id list
			// because it searches for the tags.
			final String content = method.getName() + " " + request + " " + method.getResponseBodyAsString();
			if (executeMethod != 200 || isPortalError(content)) {
				throw new NetworkException(content);
			}
			res = getAntragsNummernFromResponse(content);
		} finally {
			if (method != null)
				method.releaseConnection();
		}
		return res;
	}
	
	// getting List of Antrag IDs from portal, Freigabe von-bis
	private ListModel portalGetAntragIds(HttpClient client, String bearbeitungVon, String bearbeitungBis) throws Exception {
		GetMethod method = null;
		ListModel res = null;
		try {
			Config cfg = Manager.getInstance().getConfig();
			String request = cfg.getListURL() + "?" 
						+ EsfHttpServletParameter.PARAM_CASE.getUrlString() + "=" + PranoCase.CASE_LIST_RANGE
						+ (bearbeitungVon != null ? ("&" + EsfHttpServletParameter.PARAM_FROM.getUrlString() + "=" + bearbeitungVon) : "")
						+ (bearbeitungBis != null ? ("&" + EsfHttpServletParameter.PARAM_TO.getUrlString() + "=" + bearbeitungBis) : "")
						+ "&" + EsfHttpServletParameter.PARAM_PRANO_VERSION.getUrlString() + "=" + cfg.getVersionNumber()
						+ "&" + EsfHttpServletParameter.PARAM_TRANSFER_MODUS.getUrlString() + "=" + TransferMode.PRANO.name()
						+ "&" + EsfHttpServletParameter.PARAM_ANTRAGSART.getUrlString() + "=" + Antragsart.FZR1420.getId();

			method = new GetMethod(request);
			method.getParams().setCookiePolicy("compatibility");
			final int executeMethod = client.executeMethod(method);
			final String errMsg = method.getName() + " " + request + " " + method.getResponseBodyAsString();
			if (executeMethod != 200 || isPortalError(errMsg)) {
				throw new NetworkException(errMsg);
			}
			// Unlike the other variant, only the error check includes method and URL; the id list
			// is parsed from the raw body decoded with the platform default charset.
			final String s = new String(method.getResponseBody());
			res = getAntragsNummernFromResponse(s);
		} finally {
			if (method != null)
				method.releaseConnection();
		}
		return res;
	}
	
	// getting Lists of all Antrag IDs and Beratungsstellen from portal
	private ListModel[] portalGetAntragIdsForBeratungAnfordern(HttpClient client, String benutzerInBeratung) throws Exception {
		GetMethod method = null;
		ListModel[] res = new ListModel[2];
		try {
			Config cfg = Manager.getInstance().getConfig();
			String request = cfg.getListURL() + "?" 
						+ EsfHttpServletParameter.PARAM_CASE.getUrlString() + "=" + PranoCase.CASE_LIST_4_BERATUNG_ANFORDERN
						+ (benutzerInBeratung != null ? ("&" + EsfHttpServletParameter.PARAM_BENUTZER.getUrlString() + "=" + benutzerInBeratung) : "")
						+ "&" + EsfHttpServletParameter.PARAM_PRANO_VERSION.getUrlString() + "=" + cfg.getVersionNumber()
						+ "&" + EsfHttpServletParameter.PARAM_ANTRAGSART.getUrlString() + "=" + Antragsart.FZR1420.getId();
			ListModel resAntragsNummern = null;
			ListModel resBeratungsstellen = null;

			method = new GetMethod(request);
			method.getParams().setCookiePolicy("compatibility");
			final int executeMethod = client.executeMethod(method);
			if (executeMethod != 200 || isPortalError(method.getResponseBodyAsString())) {
				throw new NetworkException(method.getResponseBodyAsString());
			}
			// One body is searched twice, for the idList element and for the consultOffices
			// element; if either is missing, its parser throws.
			final String s = new String(method.getResponseBody());
			resAntragsNummern = getAntragsNummernFromResponse(s);
			resBeratungsstellen = getBeratungsstellenFromResponse(s);
			method.releaseConnection();

			res[0] = resAntragsNummern;
			res[1] = resBeratungsstellen;
		} finally {
			if (method != null)
				method.releaseConnection();
		}
		return res;
	}

	/**
	 * Takes the text between the first consultOffices tags, splits it at ';' and keeps the text
	 * after the first ',' of each part as both key and label. Example: "Office A,mailA;Office B"
	 * yields one entry, mailA; parts without a comma are dropped and empty parts never appear.
	 * Missing tags give invalid substring bounds and throw StringIndexOutOfBoundsException.
	 */
	private ListModel getBeratungsstellenFromResponse(final String s) {
		final ListModel resBeratungsstellen = new ListModel();
		final int startTagConsultoffices = s.indexOf("<consultOffices>");
		final int endTagConsultoffices = s.indexOf("</consultOffices>");
		final String listeBeratungsstellen = s.substring(startTagConsultoffices
				+ "<consultOffices>".length(), endTagConsultoffices);
		final StringTokenizer stBeratungsstellen = new StringTokenizer(
				listeBeratungsstellen, TRENNER_BERATUNGSSTELLEN_LISTE);
		while (stBeratungsstellen.hasMoreTokens()) {
			final String value = stBeratungsstellen.nextToken();
			String eMailAdresse = null;
			final int offset = value.indexOf(TRENNER_BERATUNGSSTELLEN_BEZ_EMAIL);
			if (offset != -1) {
				eMailAdresse = value.substring(offset + 1, value.length());
				// TODO Entscheiden, ob Klartext angezeigt werden soll, oder Kürzel
				final ListEntry entry = new ListEntry(eMailAdresse, eMailAdresse);
				resBeratungsstellen.addEntry(entry);
			}
		}
		return resBeratungsstellen;
	}

	/**
	 * Takes the text between the first idList tags and splits it at spaces; each number becomes an
	 * entry with itself as key and label. Example: "<idList>A-1  B-2</idList>" gives A-1 and B-2,
	 * with no empty entry for the double space, and an empty element gives an empty model. Without
	 * both tags the substring bounds are invalid and StringIndexOutOfBoundsException is thrown.
	 */
	private ListModel getAntragsNummernFromResponse(final String s) {
		final ListModel resAntragsNummern = new ListModel();
		final int startTagIdList = s.indexOf("<idList>");
		final int endTagIdList = s.indexOf("</idList>");
		final String listeAntragsnummern = s.substring(startTagIdList
				+ "<idList>".length(), endTagIdList);
		final StringTokenizer stAntragsNummern = new StringTokenizer(
				listeAntragsnummern, " ");
		while (stAntragsNummern.hasMoreTokens()) {
			final String value = stAntragsNummern.nextToken();
			final ListEntry entry = new ListEntry(value, value);
			resAntragsNummern.addEntry(entry);
		}
		return resAntragsNummern;
	}

	// getting List of Antrag IDs from portal
	private ListModel portalGetAntragIdsForFreischaltung(HttpClient client, String benutzerInBeratung) throws Exception {
		GetMethod method = null;
		ListModel res = null;
		try {
			Config cfg = Manager.getInstance().getConfig();
			String request = cfg.getListURL() + "?" 
						+ EsfHttpServletParameter.PARAM_CASE.getUrlString() + "=" + PranoCase.CASE_LIST_4_FREISCHALTUNG
						+ (benutzerInBeratung != null ? ("&" + EsfHttpServletParameter.PARAM_BENUTZER.getUrlString() + "=" + benutzerInBeratung) : "")
						+ "&" + EsfHttpServletParameter.PARAM_PRANO_VERSION.getUrlString() + "=" + cfg.getVersionNumber()
						+ "&" + EsfHttpServletParameter.PARAM_ANTRAGSART.getUrlString() + "=" + Antragsart.FZR1420.getId(); 

			method = new GetMethod(request);
			method.getParams().setCookiePolicy("compatibility");
			final int executeMethod = client.executeMethod(method);
			if (executeMethod != 200 || isPortalError(method.getResponseBodyAsString())) {
				throw new NetworkException(method.getResponseBodyAsString());
			}
			// Same request shape as the other list queries, but with the Freischaltung case and no
			// transfer mode; the list is parsed from the raw body.
			final String s = new String(method.getResponseBody());
			res = getAntragsNummernFromResponse(s);
		} finally {
			if (method != null)
				method.releaseConnection();
		}
		return res;
	}

	// compress a string document with GZIP
	protected String compressAntrag(String content) throws Exception
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Characters outside ISO-8859-1 become '?' in this encoding, so only Latin-1 text survives
		// the compression.
		byte[] bytes = content.getBytes("ISO-8859-1");
		GZIPOutputStream gz = new GZIPOutputStream(out, bytes.length);
		gz.write(bytes);
		out.close();
		gz.close();
		logger.debug("compressed application:" + bytes.length + "b => " + out.size() + "b " + bytes.length / out.size() + "%");
		// Returned in the same way as in compressDocument, one char per compressed byte.
		String compressed = new String(out.toByteArray(), "ISO-8859-1");
		
		return compressed;
	}
	

	/**
	 * Collects every X-ESF-Note response header, URL-decodes each with the platform default
	 * charset and joins them with line breaks. The result is shown once in a dialog titled
	 * "Hinweis"; without such a header nothing is shown.
	 */
	private void displayNotes(HttpMethod method) throws IOException {
		String notes = "";
		for(Header header : method.getResponseHeaders()) {
			if(header.getName().equals("X-ESF-Note")) {
				notes += (notes.length() > 0 ? "\n" : "") + URLDecoder.decode(header.getValue());
			}
		}
		if(!notes.isEmpty())
			AbstractUserInterface.getInstance().showMessage(notes, "Hinweis");
	}
	
	/**
	 * Requests application antragsId and replaces the Manager's document with the object read from
	 * the answer. A gzip Content-Encoding, in any letter case, is inflated here. A body that does
	 * not begin with an XML declaration is taken as Base64 and decoded. If reading fails, the text
	 * is saved for inspection and the exception is rethrown; conversion, dirty flag and notes
	 * follow only on success.
	 */
	private void portalDownloadAntrag(HttpClient client, String antragsId, String benutzerInBeratung) throws Exception {
		GetMethod method = null;
		GZIPInputStream gzStream = null;
		ByteArrayOutputStream stream = null;
		InputStreamReader reader = null;
		try {
			Manager manager = Manager.getInstance();
			Config cfg = manager.getConfig();
			String benutzer = benutzerInBeratung != null ? 
					"&" + EsfHttpServletParameter.PARAM_BENUTZER.getUrlString() + "=" + benutzerInBeratung : "";
			String request = cfg.getDownloadURL() + "?" 
						+ EsfHttpServletParameter.PARAM_CASE.getUrlString() + "=" + PranoCase.CASE_GET
						+ "&" + EsfHttpServletParameter.PARAM_ANTRAG_ID.getUrlString() + "=" + antragsId
						+ benutzer
						+ "&" + EsfHttpServletParameter.PARAM_PRANO_VERSION.getUrlString() + "=" + cfg.getVersionNumber()
						+ "&" + EsfHttpServletParameter.PARAM_TRANSFER_MODUS.getUrlString() + "=" + TransferMode.PRANO.name()
						+ "&" + EsfHttpServletParameter.PARAM_ANTRAGSART.getUrlString() + "=" + Antragsart.FZR1420.getId();
			method = new GetMethod(request);
			method.getParams().setCookiePolicy("compatibility");
			final int executeMethod = client.executeMethod(method);
			if (executeMethod != 200 || isPortalError(method.getResponseBodyAsString())) {
				throw new NetworkException(method.getResponseBodyAsString());
			}
			String xml;
			//im Falle von GZIP encoding entkomprimieren
			Header encodingHeader = method.getResponseHeader("Content-Encoding");
			if(encodingHeader != null && encodingHeader.getValue().equalsIgnoreCase("gzip")) {
				gzStream = new GZIPInputStream(method.getResponseBodyAsStream());
				stream = new ByteArrayOutputStream();
				int len = 0;
				byte[] tmp = new byte[16384];
				// Copies in 16 KB chunks until read returns 0 or -1; the bytes are then decoded
				// with the platform default charset.
				while ((len = gzStream.read(tmp)) > 0) {
					stream.write(tmp, 0, len);
				}
				xml = stream.toString();
			}
			else {
				// no gzip encoding -> get data directly
				xml = method.getResponseBodyAsString();
			}

			reader = new InputStreamReader(getClass().getResourceAsStream("/com/obdelin/esf/projektantrag/mappings/projektantragMapping.xml"));
			XmlMapping mapping = new XmlMapping(reader);
			try {
				// An empty body is only reported on stderr, and processing goes on with the empty
				// text.
				if (xml.length() == 0) {
					System.err.println("antragsdatei ist leer");
				}
				if (!xml.startsWith("<?xml")) {
					xml = Base64.decodeString(xml);
				}
				
				//Vergleichsdatei schreiben
				final File tmpDir = new File("tmp");
		        if(!tmpDir.exists()){
		        	tmpDir.mkdir();
		        }
				File vgl = new File("tmp/originalDownload.xml");
				vgl.deleteOnExit();
				BufferedWriter bw = null;
				try {
					vgl.createNewFile();
					bw = new BufferedWriter(new FileWriter(vgl));
					bw.write(xml);
					bw.flush();
				} catch (IOException e1) {
					logger.error("Fehler beim Schreiben der Vergleichsdatei", e1);
				} finally {
					if(bw  != null)
						bw.close();
				}
				// readXml runs before setDocument, so a parse error never replaces the Manager's
				// document.
				manager.setDocument((Projektantragkalkulation) mapping.readXml(new StringReader(xml)));
			} catch (Exception e) {
				logger.error(antragsId, e);
				//Schreiben der fehlerhaften Antragsdatei
				final File tmpDir = new File("tmp");
		        if(!tmpDir.exists()){
		        	tmpDir.mkdir();
		        }
				File defectAntrag = new File("tmp/antrag_inconsistent.xml");
				// An older defect file is removed first, so only the latest failing text is kept.
				if(defectAntrag.exists())
					defectAntrag.delete();
				BufferedWriter bw = null;
				try {
					defectAntrag.createNewFile();
					bw = new BufferedWriter(new FileWriter(defectAntrag));
					bw.write(xml);
					bw.flush();
				} catch (IOException e1) {
					logger.error("Fehler beim Schreiben fehlerhafter Antragsdatei", e1);
				} finally {
					if(bw  != null)
						bw.close();
				}
				throw e;
			}

			manager.convertMisc();
			manager.setDirty();

			displayNotes(method);
		} finally {
			if (method != null)
				method.releaseConnection();
			if(gzStream != null)
				gzStream.close();
			if(stream != null)
				stream.close();
			if(reader != null)
				reader.close();
		}
	}
    
	/**
	 * Sets the status on the server, reads it back in a second request and returns the last byte
	 * of that answer as an int. Example: a body ending in the character '3' returns 51, its byte
	 * value, and bytes above 127 come back negative. An empty body gives index -1 and throws
	 * ArrayIndexOutOfBoundsException. Office and message are URL-encoded as UTF-8, all other
	 * values go in as given.
	 */
	private int portUpdateStatus(HttpClient client, String antragsId, String beratungsstelleEMail, String nachricht, PranoState status, String benutzerId) throws Exception {
		int ret = 0;
		GetMethod method = null;
		try {
			Manager manager = Manager.getInstance();
			Config cfg = manager.getConfig();
			String url = cfg.getStatusURL() + "?" 
						+ EsfHttpServletParameter.PARAM_CASE.getUrlString() + "=" + PranoCase.CASE_UPDATE_STATUS
						+ "&" + EsfHttpServletParameter.PARAM_ANTRAG_ID.getUrlString() + "=" + antragsId
						+ "&" + EsfHttpServletParameter.PARAM_STATUS.getUrlString() + "=" + status.getState()
						+ (benutzerId != null ? ("&" + EsfHttpServletParameter.PARAM_BENUTZER.getUrlString() + "=" + benutzerId) : "")
						+ "&" + EsfHttpServletParameter.PARAM_CONSULTOFFICE.getUrlString() + "=" + URLEncoder.encode(beratungsstelleEMail, "UTF-8")
						+ "&" + EsfHttpServletParameter.PARAM_MESSAGE.getUrlString() + "=" + URLEncoder.encode(nachricht, "UTF-8")
						+ "&" + EsfHttpServletParameter.PARAM_PRANO_VERSION.getUrlString() + "=" + cfg.getVersionNumber()
						+ "&" + EsfHttpServletParameter.PARAM_ANTRAGSART.getUrlString() + "=" + Antragsart.FZR1420.getId();
			method = new GetMethod(url);
			method.getParams().setCookiePolicy("compatibility");
			
			if (client.executeMethod(method) != 200 || isPortalError(method.getResponseBodyAsString())) {
				throw new NetworkException(method.getResponseBodyAsString());
			}
			// Released before the variable is reused, because the finally block releases only the
			// last request.
			method.releaseConnection();
			
			// TODO riskant ... wir gehen davon aus, dass es auch funktioniert hat
			method = new GetMethod(cfg.getStatusURL() + "?" 
					+ EsfHttpServletParameter.PARAM_CASE.getUrlString() + "=" + PranoCase.CASE_DOWNLOAD_STATUS
					+ "&" + EsfHttpServletParameter.PARAM_ANTRAG_ID.getUrlString() + "=" + antragsId
					+ "&" + EsfHttpServletParameter.PARAM_PRANO_VERSION.getUrlString() + "=" + cfg.getVersionNumber());
			method.getParams().setCookiePolicy("compatibility");
			
			if (client.executeMethod(method) != 200 || isPortalError(method.getResponseBodyAsString())) {
				throw new NetworkException(method.getResponseBodyAsString());
			}
			ret = method.getResponseBody()[method.getResponseBody().length - 1];
		}
		finally {
			if (method != null)
				method.releaseConnection();
		}
		
		
		return ret;
	}
	
	/**
	 * Same two-step update and read-back as the other overload, without consult office and
	 * message; the user id is added only when it is not null.
	 */
	private int portUpdateStatus(HttpClient client, String antragsId, PranoState status, String benutzerId) throws Exception {
		int ret = 0;
		GetMethod method = null;
		try {
			Manager manager = Manager.getInstance();
			Config cfg = manager.getConfig();
			final String s = benutzerId != null ? ("&" + EsfHttpServletParameter.PARAM_BENUTZER.getUrlString() + "=" + benutzerId) : "";
			String request = cfg.getStatusURL() + "?" 
						+ EsfHttpServletParameter.PARAM_CASE.getUrlString() + "=" + PranoCase.CASE_UPDATE_STATUS
						+ "&" + EsfHttpServletParameter.PARAM_ANTRAG_ID.getUrlString() + "=" + antragsId
						+ "&" + EsfHttpServletParameter.PARAM_STATUS.getUrlString()	+ "=" + status.getState()
						+ s
						+ "&" + EsfHttpServletParameter.PARAM_PRANO_VERSION.getUrlString() + "=" + cfg.getVersionNumber()
						+ "&" + EsfHttpServletParameter.PARAM_ANTRAGSART.getUrlString() + "=" + Antragsart.FZR1420.getId();
			method = new GetMethod(request);
			method.getParams().setCookiePolicy("compatibility");
			
			if (client.executeMethod(method) != 200 || isPortalError(method.getResponseBodyAsString())) {
				throw new NetworkException(method.getResponseBodyAsString());
			}
			method.releaseConnection();
			
			// TODO riskant ... wir gehen davon aus, dass es auch funktioniert hat
			method = new GetMethod(cfg.getStatusURL() + "?" 
					+ EsfHttpServletParameter.PARAM_CASE.getUrlString() + "=" + PranoCase.CASE_DOWNLOAD_STATUS
					+ "&" + EsfHttpServletParameter.PARAM_ANTRAG_ID.getUrlString() + "=" + antragsId
					+ "&" + EsfHttpServletParameter.PARAM_PRANO_VERSION.getUrlString() + "=" + cfg.getVersionNumber());
			method.getParams().setCookiePolicy("compatibility");
			
			if (client.executeMethod(method) != 200 || isPortalError(method.getResponseBodyAsString())) {
				throw new NetworkException(method.getResponseBodyAsString());
			}
			ret = method.getResponseBody()[method.getResponseBody().length - 1];
		}
		finally {
			if (method != null)
				method.releaseConnection();
		}
		return ret;
	}

	/**
	 * Reads the newest client version from the configured URL without logging in and returns it
	 * trimmed. A non-200 answer or an error element raises a ConnectException without message.
	 */
	public String getLatestAvailablePranoVersion() throws ConnectException, IOException, HttpException {
		GetMethod method = null;
		try {
			Config cfg = Manager.getInstance().getConfig();
			HttpClient client = getHttpClient();
			method = new GetMethod(cfg.getPranoVersionURL());
			method.getParams().setCookiePolicy("compatibility");
			if (client.executeMethod(method) != 200 || isPortalError(method.getResponseBodyAsString())) {
				throw new ConnectException();
			}

			String vn = method.getResponseBodyAsString();
			return vn.trim();
			
		} finally {
			if (method != null)
				method.releaseConnection();
		}
	}

	/**
	 * Case-insensitive check that is true only when "<error>" occurs and the first "</error>" lies
	 * after it. Example: "<Error>x</ERROR>" gives true, and "</error><error>" gives false because
	 * the closing tag comes first. A null input throws NullPointerException.
	 */
	public static boolean isPortalError(String input) {
		int start = input.toLowerCase().indexOf("<error>");
		int ende = input.toLowerCase().indexOf("</error>");
		if(start >= 0 && ende >= 0 && ende > start)
			return true;
		else
			return false;
	}

}
