/*
 * Shows a modal dialog with the web application URL and product version from the shared
 * configuration and the Java runtime version of the running JVM. The constructor loads the XML
 * layout, fills the three named text widgets and then calls exec(), so creating an instance
 * displays the dialog.
 */
package com.obdelin.ui.dialog;

import com.obdelin.esf.projektantrag.Manager;
import com.obdelin.esf.projektantrag.config.Config;

import java.io.IOException;

/** 
 * Programminformationen anzeigen.
 * Anzeige von Webanwendungs-URL, Produktversion und Java-Version.
 */
public class AboutDialog extends ModalDialog {
	private static final long serialVersionUID = 1L;

	private static final String XML_FILE = "/com/obdelin/ui/dialog/aboutDialog.xml";
	private static final String TITLE = "Programminformationen";

	/**
	 * Programminformationen anzeigen
	 */
	public AboutDialog() throws IOException {
		super(XML_FILE, TITLE);

		Config cfg = Manager.getInstance().getConfig();
		setString(find("baseUrl"), "text", cfg.getWebappURL());
		setString(find("version"), "text", cfg.getVersion());
		setString(find("java"), "text", System.getProperty("java.runtime.version"));

		exec();
	}
}
