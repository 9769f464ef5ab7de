/*
 * PortalStandIn: a small local STAND-IN for the ESF portal server that PRANO's PranoClient talks to.
 * It is not the real portal. It answers the requests that PranoClient sends on http://127.0.0.1:<port>/esf/prano/
 * {login,logout,upload,download,list,status,checkAntragVersion,version}, keeps the user accounts of a small file
 * (stubs/portal-users.properties: login = password,ROLE) and stores applications in a data dir
 * (<id>.gz = the gzipped document, <id>.properties = owner, status, dates, commits). Like the portal it stamps the
 * document with the program's own model: download and upload dates, and on a commit the binding ZVN/EVN and its entries.
 * Settings: stubs/portal.properties beside this build's target/ (port, data, users, portalVersion, consultOffices,
 * printQueueSeconds); a relative users file is looked up in stubs/.
 *
 *   java -cp target/prano.jar:target/lib/* de.renberel.esf.portalstub.PortalStandIn [--settings F] [--port N] [--data DIR]
 *   java -cp target/prano.jar:target/lib/* de.renberel.esf.portalstub.PortalStandIn [--data DIR] --create <antragsnummer> <owner>
 *
 * --create makes a new application for an applicant the way the portal does, with the program's own classes and mapping.
 */
package de.renberel.esf.portalstub;

import com.obdelin.esf.projektantrag.ESFUtil;
import com.obdelin.esf.projektantrag.Manager;
import com.obdelin.esf.projektantrag.kalkulationshilfen.Commit;
import com.obdelin.xmlMapping.XmlMapping;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import de.renberel.esf.EsfErrorCode;
import de.renberel.esf.ErrorCodes;
import de.renberel.esf.projektantrag.Antrag;
import de.renberel.esf.projektantrag.kalkulationshilfen.Projektantragkalkulation;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.Writer;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class PortalStandIn implements HttpHandler {
	private static final String COOKIE = "PRANOSESSION";
	private static final DateTimeFormatter ISO = DateTimeFormatter.ISO_LOCAL_DATE_TIME;

	private final Properties settings;
	private final Properties users;
	private final File data;
	private final Map<String, String> sessions = new ConcurrentHashMap<String, String>();
	private final SecureRandom random = new SecureRandom();

	/** an answer with a portal error code */
	static class PortalError extends Exception {
		private static final long serialVersionUID = 1L;
		final EsfErrorCode code;
		final int httpStatus;
		PortalError(EsfErrorCode code, int httpStatus) { super(code.name()); this.code = code; this.httpStatus = httpStatus; }
	}

	private static PortalError err(EsfErrorCode code) { return new PortalError(code, 200); }

	PortalStandIn(Properties settings) throws Exception {
		this.settings = settings;
		this.users = load(stubs().resolve(settings.getProperty("users", "portal-users.properties")).toFile());
		this.data = new File(settings.getProperty("data", "portal-data"));
		data.mkdirs();
	}

	public static void main(String[] args) throws Exception {
		start(args);
	}

	/** Starts the stand-in (returns the running server), or with --create makes one application and returns null. */
	public static HttpServer start(String... args) throws Exception {
		Properties s = new Properties();
		List<String> a = Arrays.asList(args);
		int i = a.indexOf("--settings");
		File file = i >= 0 ? new File(a.get(i + 1)) : stubs().resolve("portal.properties").toFile();
		if (file.exists())
			s.putAll(load(file));
		for (String key : new String[] {"port", "data", "users"}) {
			i = a.indexOf("--" + key);
			if (i >= 0)
				s.setProperty(key, a.get(i + 1));
		}
		PortalStandIn portal = new PortalStandIn(s);
		i = a.indexOf("--create");
		if (i >= 0) {
			portal.create(a.get(i + 1), a.get(i + 2));
			System.out.println("Created application " + a.get(i + 1) + " for " + a.get(i + 2) + " in " + portal.data);
			return null;
		}
		int port = Integer.parseInt(s.getProperty("port", "18080"));
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/esf/prano/", portal);
		server.setExecutor(Executors.newFixedThreadPool(4));
		server.start();
		System.out.println("ESF portal stand-in (version " + portal.portalVersion() + ") on http://127.0.0.1:"
				+ server.getAddress().getPort() + "/esf, data in " + portal.data.getAbsolutePath());
		return server;
	}

	private String portalVersion() {
		return settings.getProperty("portalVersion", "3.1.0").trim();
	}

	/** New application for an applicant, built like Manager.newAntrag and marshalled like PranoClient does. */
	void create(String id, String owner) throws Exception {
		if (new File(data, id + ".properties").exists())
			throw new IllegalArgumentException("existing application number: " + id);
		if (!"APPLICANT".equals(role(owner)))
			throw new IllegalArgumentException("not an applicant: " + owner);
		Projektantragkalkulation calc = new Projektantragkalkulation();
		calc.setAntrag(new Antrag());
		calc.getAntrag().setAntragsnummer(id);
		calc.clean4Store();
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		PrintWriter writer = new PrintWriter(bos);
		mapping().writeXml(calc, writer, true);
		writer.close();
		ByteArrayOutputStream gz = new ByteArrayOutputStream();
		GZIPOutputStream out = new GZIPOutputStream(gz);
		out.write(bos.toByteArray());
		out.close();
		Properties r = new Properties();
		r.setProperty("owner", owner);
		r.setProperty("status", "0");
		r.setProperty("created", now());
		r.setProperty("lastModified", now());
		save(id, r, gz.toByteArray());
	}

	public void handle(HttpExchange ex) throws IOException {
		byte[] body;
		int status = 200;
		try {
			synchronized (this) {
				body = answer(ex);
			}
		} catch (PortalError e) {
			status = e.httpStatus;
			body = error(ex, e.code);
		} catch (Exception e) {
			e.printStackTrace();
			status = 500;
			body = error(ex, EsfErrorCode.ERROR_1000);
		}
		System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + " -> " + status + " " + body.length + "b");
		ex.sendResponseHeaders(status, body.length);
		OutputStream os = ex.getResponseBody();
		os.write(body);
		os.close();
	}

	private byte[] error(HttpExchange ex, EsfErrorCode code) {
		ex.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
		ex.getResponseHeaders().remove("Content-Encoding");
		return xml("<error>[" + ErrorCodes.errorCodes.get(code) + "]</error><errorCode>" + code.name() + "</errorCode>");
	}

	private static byte[] xml(String content) {
		return ("<response>" + content + "</response>").getBytes(StandardCharsets.UTF_8);
	}

	private byte[] answer(HttpExchange ex) throws Exception {
		String name = ex.getRequestURI().getPath().substring(ex.getHttpContext().getPath().length());
		boolean post = name.equals("login") || name.equals("upload") || name.equals("checkAntragVersion");
		if (!Arrays.asList("login", "logout", "version", "checkAntragVersion", "upload", "download", "list", "status").contains(name))
			throw new PortalError(EsfErrorCode.ERROR_1200, 404);
		if (!ex.getRequestMethod().equals(post ? "POST" : "GET"))
			throw new PortalError(EsfErrorCode.ERROR_1200, 405);
		ex.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
		Map<String, String> p = params(ex);
		if (name.equals("version")) {
			ex.getResponseHeaders().set("Content-Type", "text/plain; charset=US-ASCII");
			return portalVersion().getBytes(StandardCharsets.US_ASCII);
		}
		if (name.equals("logout")) {
			String id = cookie(ex);
			if (id != null)
				sessions.remove(id);
			return xml("");
		}
		if (name.equals("login"))
			return login(ex, p);

		// version gate: every request that carries pranoVersion
		String v = p.get("pranoVersion");
		if (v == null || v.isEmpty())
			throw err(EsfErrorCode.ERROR_1204);
		if (!v.matches("\\d+\\.\\d+\\.\\d+"))
			throw err(EsfErrorCode.ERROR_1200);
		if (ESFUtil.compareVersions(portalVersion(), v, false) > 0)
			throw err(EsfErrorCode.ERROR_001);
		String usecase = p.get("case");
		if (usecase == null || usecase.isEmpty())
			throw err(EsfErrorCode.ERROR_1201);
		if (p.containsKey("antragsart") && !"2".equals(p.get("antragsart")))
			throw err(EsfErrorCode.ERROR_1200);
		if (name.equals("checkAntragVersion")) {
			expectCase(usecase, "checkAntragVersion");
			record(p.get("antragId"));
			document(p);
			return xml("<ok/>");
		}

		// session gate
		String id = cookie(ex);
		String login = id != null ? sessions.get(id) : null;
		if (login == null)
			throw err(EsfErrorCode.ERROR_200);
		String role = role(login);
		String b = p.get("benutzer");
		String customer = b == null || b.isEmpty() || b.equals(login) ? null : b;
		if (name.equals("upload"))
			return upload(p, login, role, customer, expectCase(usecase, "update", "commit").equals("commit"));
		if (name.equals("download"))
			return download(ex, p, login, role, customer, expectCase(usecase, "get"));
		if (name.equals("list"))
			return list(p, login, role, customer, expectCase(usecase, "list", "listRange", "listForBeratungAnfordern", "listForFreischaltung"));
		return status(ex, p, login, role, customer, expectCase(usecase, "statusUpdate", "statusDownload"));
	}

	private byte[] login(HttpExchange ex, Map<String, String> p) throws PortalError {
		String login = p.get("login");
		String entry = login != null ? users.getProperty(login) : null;
		if (entry == null)
			throw err(EsfErrorCode.ERROR_102);
		if (!entry.substring(0, entry.lastIndexOf(',')).trim().equals(p.get("passwort")))
			throw err(EsfErrorCode.ERROR_100);
		String id = new BigInteger(128, random).toString(16);
		sessions.put(id, login);
		ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + id + "; Path=/; HttpOnly");
		return xml("<login>ok</login>");
	}

	private byte[] upload(Map<String, String> p, String login, String role, String customer, boolean commit) throws Exception {
		String id = p.get("antragId");
		Properties r = record(id);
		byte[] doc = document(p);
		String mode = p.get("mode");
		int item = -1;
		if (commit) {
			if (mode == null || mode.isEmpty())
				throw err(EsfErrorCode.ERROR_1202);
			if (!mode.matches("antrag|zvn|evn"))
				throw err(EsfErrorCode.ERROR_1200);
			try {
				item = Integer.parseInt(p.get("itemIndex"));
			} catch (NumberFormatException e) {
				throw err(EsfErrorCode.ERROR_1211);
			}
		}
		int status = Integer.parseInt(r.getProperty("status"));
		if (role.equals("APPLICANT")) {
			if (customer != null || !login.equals(r.getProperty("owner")))
				throw err(commit ? EsfErrorCode.ERROR_203 : EsfErrorCode.ERROR_202);
			if (status == 2)
				throw err(EsfErrorCode.ERROR_303);
			if (status == 3)
				throw err(EsfErrorCode.ERROR_304);
			if (commit) {
				r.setProperty("commit." + r.stringPropertyNames().stream().filter(k -> k.startsWith("commit.")).count(),
						now() + "|" + mode + "|" + item + "|" + login);
				r.setProperty("printDoneAt", Long.toString(System.currentTimeMillis()
						+ 1000L * Long.parseLong(settings.getProperty("printQueueSeconds", "0").trim())));
			}
			r.setProperty("status", commit ? "3" : "1");
		} else if (role.equals("CONSULTER") || role.equals("STAFF")) {
			if (commit)
				throw err(EsfErrorCode.ERROR_203);
			if (customer != null && !customer.equals(r.getProperty("owner")))
				throw err(EsfErrorCode.ERROR_1101);
			if (status == 3)
				throw err(EsfErrorCode.ERROR_304);
			if (status != 2)
				throw err(EsfErrorCode.ERROR_302);
		} else {
			throw err(commit ? EsfErrorCode.ERROR_203 : EsfErrorCode.ERROR_202);
		}
		Projektantragkalkulation calc = read(doc);
		Date date = new Date();
		calc.getAntrag().setServerSaveDate(date);
		if (commit) {
			if (mode.equals("zvn"))
				calc.getAntrag().getZvn().makeVerbindlich(date);
			if (mode.equals("evn"))
				calc.getAntrag().getEvn().makeVerbindlich(date);
			calc.getMetaData().getCommits().add(new Commit(date, mode));
			calc.getMetaData().setLastCommit(new Commit(date, mode));
		}
		r.setProperty("lastModified", now());
		r.setProperty("lastModifiedBy", login);
		r.setProperty("lastUploadVersion", p.get("pranoVersion"));
		save(id, r, write(calc));
		return xml("<ok/><serverSaveDate>" + r.getProperty("lastModified") + "</serverSaveDate>");
	}

	private byte[] download(HttpExchange ex, Map<String, String> p, String login, String role, String customer, String usecase) throws Exception {
		transferMode(p);
		String id = p.get("antragId");
		Properties r = record(id);
		mayRead(r, login, role, customer, true);
		if (r.getProperty("status").equals("0") && login.equals(r.getProperty("owner")))
			r.setProperty("status", "1");
		r.setProperty("lastDownload", now());
		r.setProperty("lastDownloadBy", login);
		Projektantragkalkulation calc = read(Files.readAllBytes(new File(data, id + ".gz").toPath()));
		calc.getMetaData().setLastDownload(new Date());
		byte[] doc = write(calc);
		save(id, r, doc);
		ex.getResponseHeaders().set("Content-Type", "application/xml");
		ex.getResponseHeaders().set("Content-Encoding", "gzip");
		return doc;
	}

	private byte[] list(Map<String, String> p, String login, String role, String customer, String usecase) throws Exception {
		List<String> ids = new ArrayList<String>();
		boolean applicant = role.equals("APPLICANT");
		if (usecase.equals("list")) {
			transferMode(p);
			if (applicant && customer != null)
				throw err(EsfErrorCode.ERROR_200);
			String owner = customer != null ? customer : login;
			for (String id : ids()) {
				Properties r = record(id);
				int status = Integer.parseInt(r.getProperty("status"));
				if (r.getProperty("owner").equals(owner)
						&& (applicant ? status != 2 : !role.equals("CONSULTER") || customer == null || status == 2))
					ids.add(id);
			}
			if (ids.isEmpty())
				throw err(customer == null || !role.equals("CONSULTER") ? EsfErrorCode.ERROR_400 : EsfErrorCode.ERROR_404);
		} else if (usecase.equals("listRange")) {
			transferMode(p);
			if (applicant || role.equals("CONSULTER"))
				throw err(EsfErrorCode.ERROR_200);
			LocalDate from = date(p.get("bearbeitungFrom"), EsfErrorCode.ERROR_1212);
			LocalDate to = date(p.get("bearbeitungTo"), EsfErrorCode.ERROR_1213);
			for (String id : ids()) {
				LocalDate d = LocalDateTime.parse(record(id).getProperty("lastModified"), ISO).toLocalDate();
				if (!d.isBefore(from) && !d.isAfter(to))
					ids.add(id);
			}
			if (ids.isEmpty())
				throw err(EsfErrorCode.ERROR_401);
		} else if (usecase.equals("listForBeratungAnfordern")) {
			if (!applicant || customer != null)
				throw err(EsfErrorCode.ERROR_200);
			for (String id : ids()) {
				Properties r = record(id);
				if (r.getProperty("owner").equals(login) && r.getProperty("status").matches("[01]"))
					ids.add(id);
			}
			if (ids.isEmpty())
				throw err(EsfErrorCode.ERROR_402);
			return xml("<idList>" + String.join(" ", ids) + "</idList><consultOffices>" + settings.getProperty("consultOffices", "")
					+ "</consultOffices>");
		} else {
			if (!role.equals("CONSULTER") && !role.equals("STAFF"))
				throw err(EsfErrorCode.ERROR_204);
			String b = p.get("benutzer");
			if (b == null || b.isEmpty())
				throw err(EsfErrorCode.ERROR_1205);
			for (String id : ids()) {
				Properties r = record(id);
				if (r.getProperty("owner").equals(b) && r.getProperty("status").equals("2"))
					ids.add(id);
			}
			if (ids.isEmpty())
				throw err(EsfErrorCode.ERROR_403);
		}
		return xml("<idList>" + String.join(" ", ids) + "</idList>");
	}

	private byte[] status(HttpExchange ex, Map<String, String> p, String login, String role, String customer, String usecase) throws Exception {
		String id = p.get("antragId");
		Properties r = record(id);
		int current = Integer.parseInt(r.getProperty("status"));
		if (usecase.equals("statusDownload")) {
			mayRead(r, login, role, customer, false);
			ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
			return new byte[] {(byte) current};
		}
		String s = p.get("status");
		if (s == null || s.isEmpty())
			throw err(EsfErrorCode.ERROR_1208);
		if (s.equals("2")) {
			if (!role.equals("APPLICANT") || customer != null || !login.equals(r.getProperty("owner")))
				throw err(EsfErrorCode.ERROR_202);
			if (current == 2)
				throw err(EsfErrorCode.ERROR_303);
			if (current == 3)
				throw err(EsfErrorCode.ERROR_304);
			String office = p.get("beratungsstelle");
			if (office == null || office.isEmpty())
				throw err(EsfErrorCode.ERROR_1210);
			if (!Arrays.asList(settings.getProperty("consultOffices", "").split(";")).stream()
					.anyMatch(o -> o.indexOf(',') >= 0 && o.substring(o.indexOf(',') + 1).equals(office)))
				throw err(EsfErrorCode.ERROR_1200);
			if (p.get("nachricht") == null)
				throw err(EsfErrorCode.ERROR_1209);
			r.setProperty("consultOffice", office);
			r.setProperty("consultMessage", p.get("nachricht"));
			r.setProperty("consultSince", now());
		} else if (s.equals("1")) {
			if (!role.equals("CONSULTER") && !role.equals("STAFF"))
				throw err(EsfErrorCode.ERROR_204);
			String b = p.get("benutzer");
			if (b == null || b.isEmpty())
				throw err(EsfErrorCode.ERROR_1205);
			if (!b.equals(r.getProperty("owner")))
				throw err(EsfErrorCode.ERROR_1101);
			if (current != 2)
				throw err(EsfErrorCode.ERROR_403);
			r.remove("consultOffice");
			r.remove("consultMessage");
			r.remove("consultSince");
		} else {
			throw err(EsfErrorCode.ERROR_1200);
		}
		r.setProperty("status", s);
		save(id, r, null);
		return xml("<ok/>");
	}

	/** read access: the applicant only to his own (not while in consultation, for downloads), staff roles to any */
	private void mayRead(Properties r, String login, String role, String customer, boolean download) throws PortalError {
		if (role.equals("APPLICANT")) {
			if (customer != null || !login.equals(r.getProperty("owner")) || (download && r.getProperty("status").equals("2")))
				throw err(EsfErrorCode.ERROR_201);
		} else if (customer != null && !customer.equals(r.getProperty("owner"))) {
			throw err(EsfErrorCode.ERROR_1101);
		}
	}

	private static String expectCase(String usecase, String... allowed) throws PortalError {
		if (!Arrays.asList(allowed).contains(usecase))
			throw err(EsfErrorCode.ERROR_1200);
		return usecase;
	}

	private static void transferMode(Map<String, String> p) throws PortalError {
		String t = p.get("transferMode");
		if (t == null || t.isEmpty())
			throw err(EsfErrorCode.ERROR_1203);
		if (!t.equals("PRANO"))
			throw err(EsfErrorCode.ERROR_1200);
	}

	private static LocalDate date(String s, EsfErrorCode missing) throws PortalError {
		if (s == null || s.trim().isEmpty())
			throw err(missing);
		try {
			return LocalDate.parse(s.trim(), DateTimeFormatter.ofPattern("dd.MM.yyyy"));
		} catch (DateTimeParseException e) {
			throw err(EsfErrorCode.ERROR_1200);
		}
	}

	/** the uploaded gzip bytes */
	private static byte[] document(Map<String, String> p) throws PortalError {
		String a = p.get("antrag");
		if (a == null || a.isEmpty())
			throw err(EsfErrorCode.ERROR_1207);
		return a.getBytes(StandardCharsets.ISO_8859_1);
	}

	/** the document of gzip bytes, read with the program's own mapping; ISO-8859-1 keeps the client's bytes as they are */
	private Projektantragkalkulation read(byte[] gz) throws Exception {
		try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(gz))) {
			return (Projektantragkalkulation) mapping().readXml(new StringReader(new String(in.readAllBytes(), StandardCharsets.ISO_8859_1)));
		}
	}

	/** the document written with the program's own mapping, gzipped */
	private byte[] write(Projektantragkalkulation calc) throws Exception {
		ByteArrayOutputStream gz = new ByteArrayOutputStream();
		try (Writer writer = new OutputStreamWriter(new GZIPOutputStream(gz), StandardCharsets.ISO_8859_1)) {
			mapping().writeXml(calc, writer, true);
		}
		return gz.toByteArray();
	}

	private XmlMapping mapping() throws Exception {
		return new XmlMapping(new InputStreamReader(getClass().getResourceAsStream(Manager.MAPPING_FILE_NAME_XML)));
	}

	private String role(String login) {
		String entry = users.getProperty(login);
		return entry == null ? "" : entry.substring(entry.lastIndexOf(',') + 1).trim();
	}

	private static String cookie(HttpExchange ex) {
		List<String> headers = ex.getRequestHeaders().get("Cookie");
		if (headers != null)
			for (String h : headers)
				for (String c : h.split("[;,]")) {
					c = c.trim();
					if (c.startsWith(COOKIE + "="))
						return c.substring(COOKIE.length() + 1).replace("\"", "");
				}
		return null;
	}

	/** query decoded as UTF-8, form body as ISO-8859-1 (as PranoClient sends them), body values winning */
	private static Map<String, String> params(HttpExchange ex) throws IOException {
		Map<String, String> p = new HashMap<String, String>();
		split(ex.getRequestURI().getRawQuery(), "UTF-8", p);
		split(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1), "ISO-8859-1", p);
		return p;
	}

	private static void split(String s, String charset, Map<String, String> p) throws IOException {
		if (s == null || s.isEmpty())
			return;
		for (String pair : s.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				p.put(URLDecoder.decode(pair.substring(0, eq), charset), URLDecoder.decode(pair.substring(eq + 1), charset));
		}
	}

	private TreeSet<String> ids() {
		TreeSet<String> ids = new TreeSet<String>();
		for (String f : data.list())
			if (f.endsWith(".properties"))
				ids.add(f.substring(0, f.length() - ".properties".length()));
		return ids;
	}

	/** the record of an application; a commit's print queue ends printQueueSeconds after the commit */
	private Properties record(String id) throws PortalError, IOException {
		if (id == null || id.isEmpty())
			throw err(EsfErrorCode.ERROR_1206);
		File f = new File(data, id + ".properties");
		if (!f.exists())
			throw err(EsfErrorCode.ERROR_1101);
		Properties r = load(f);
		if (r.getProperty("status").equals("3") && System.currentTimeMillis() >= Long.parseLong(r.getProperty("printDoneAt", "0")))
			r.setProperty("status", "1");
		return r;
	}

	private void save(String id, Properties r, byte[] doc) throws PortalError {
		try {
			if (doc != null)
				Files.write(new File(data, id + ".gz").toPath(), doc);
			try (OutputStream out = new FileOutputStream(new File(data, id + ".properties"))) {
				r.store(out, "ESF portal stand-in: application " + id);
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw new PortalError(EsfErrorCode.ERROR_1001, 500);
		}
	}

	private static Properties load(File f) throws IOException {
		Properties p = new Properties();
		try (InputStream in = new FileInputStream(f)) {
			p.load(in);
		}
		return p;
	}

	/** stubs/ of this build: the stand-in runs from target/prano.jar or target/classes */
	private static Path stubs() throws URISyntaxException {
		return Paths.get(PortalStandIn.class.getProtectionDomain().getCodeSource().getLocation().toURI()).resolveSibling("../stubs").normalize();
	}

	private static String now() {
		return LocalDateTime.now().withNano(0).format(ISO);
	}
}
