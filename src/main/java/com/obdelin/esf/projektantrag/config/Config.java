/*
 * Reads config.properties once at construction and answers each setting through get, where a
 * system property with the same key wins and blank values become null. Portal URLs use a url.<key>
 * entry when one exists and otherwise fall back to the webapp URL plus "/prano/" and a path.
 */
package com.obdelin.esf.projektantrag.config;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Einstellungen des Programms: Version, Adressen des ESF-Portals, Proxy, Verschlüsselung,
 * Druckvorlagen (XSL-FO) und Exportpfad. Gelesen aus <code>config.properties</code> neben
 * <code>antragTemplate.xml</code>; Systemeigenschaften gleichen Namens haben Vorrang.
 */
public class Config {

	/**
	 * Matches the first dotted triple anywhere in the version; for example, "prano-1.4.2-SNAPSHOT"
	 * gives "1.4.2".
	 */
	private static final Pattern VERSION_NUMBER = Pattern.compile("\\d+\\.\\d+\\.\\d+");

	private final Properties properties = new Properties();
	private String version;

	public Config() throws IOException {
		// The resource is resolved relative to Config's package; the finally block closes the
		// stream even if load throws.
		InputStream in = getClass().getResourceAsStream("config.properties");
		try {
			properties.load(in);
		} finally {
			in.close();
		}
		version = get("prano.version");
	}

	private String get(String key) {
		// The file value serves only as the default for the system property; for example, " 8080 "
		// becomes "8080" and "   " becomes null.
		String value = System.getProperty(key, properties.getProperty(key));
		return value == null || value.trim().length() == 0 ? null : value.trim();
	}

	private String getURL(String key, String path) {
		String url = get("url." + key);
		// With webapp.url set to W and no url.login entry, the login URL is W + "/prano/login".
		return url != null ? url : getWebappURL() + "/prano/" + path;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	/** Die Versionsnummer major.minor.patch aus der Version, sonst die Version selbst. */
	public String getVersionNumber() {
		Matcher m = VERSION_NUMBER.matcher(version);
		return m.find() ? m.group() : version;
	}

	public String getWebappURL() {
		return get("webapp.url");
	}

	public String getLoginURL() {
		return getURL("login", "login");
	}

	public String getLogoutURL() {
		return getURL("logout", "logout");
	}

	public String getUploadURL() {
		return getURL("upload", "upload");
	}

	public String getDownloadURL() {
		return getURL("download", "download");
	}

	public String getListURL() {
		return getURL("list", "list");
	}

	public String getStatusURL() {
		return getURL("status", "status");
	}

	public String getCheckAntragVersionURL() {
		return getURL("checkAntragVersion", "checkAntragVersion");
	}

	public String getPranoVersionURL() {
		return getURL("pranoVersion", "version");
	}

	public String getProxyServer() {
		return get("proxy.server");
	}

	public int getProxyPort() {
		String port = get("proxy.port");
		// An unset port gives 0; a non-numeric value makes parseInt throw NumberFormatException.
		return port == null ? 0 : Integer.parseInt(port);
	}

	public String getProxyUser() {
		return get("proxy.user");
	}

	public String getProxyPasswd() {
		return get("proxy.passwd");
	}

	public boolean useEncryption() {
		// Encryption stays on unless the value is "false" in any letter case, so an unset or
		// misspelled value keeps it enabled.
		return !"false".equalsIgnoreCase(get("encryption"));
	}

	/** @return die XSL-FO-Vorlage zum Schlüssel oder <code>null</code> */
	public String getFO(String key) {
		return get("fo." + key);
	}

	public String getStandardFO() {
		return get("fo.standard");
	}

	public String getBelegListeDefaultPath() {
		String path = get("belegliste.defaultPath");
		// Without a configured path, the default is Belegliste.xls in the user's home directory.
		return path != null ? path : System.getProperty("user.home") + "/Belegliste.xls";
	}
}
