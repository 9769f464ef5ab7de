/*
 * Modal login dialog that reads user name and password from the "user" and "password" fields as it
 * closes. Callers read them through the getters afterwards.
 */
package com.obdelin.ui.dialog;

import java.io.IOException;

/**
 * Zugangsdaten anfordern. Anzeige des Dialoges zur Eingabe von Benutzername und Kennwort.
 */
public class QueryLoginDialog extends ModalDialog {
	private static final long serialVersionUID = 1L;
	private static final String XML_FILE = "/com/obdelin/ui/dialog/loginDialog.xml";
	private static final String TITLE = "Login";
	private String username = "";
	/**
	 * Both stay "" until close runs, so the getters return empty strings if they are called
	 * earlier.
	 */
	private String password = "";

	public QueryLoginDialog() throws IOException
	{
		super(XML_FILE, TITLE);
	}

	@Override
	protected void close(int result)
	{
		// The values are read before super.close, while the widgets are still available, and are
		// trimmed at both ends.
		username = getString(find("user"), "text").trim();
		password = getString(find("password"), "text").trim();

		super.close(result);
	}

	public String getUsername() {
		return username;
	}

	public String getPassword() {
		return password;
	}
}
