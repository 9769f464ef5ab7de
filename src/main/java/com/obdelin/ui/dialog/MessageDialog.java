/*
 * Shows a modal dialog from messageDialog.xml with the given title, puts the message into the
 * "message" widget and calls exec(), so creating an instance displays it.
 */
package com.obdelin.ui.dialog;

import java.io.IOException;

/**
 * Anzeige von Statusinformationen.
 * Anzeige einfacher Nachrichtenfenster für Programmereignisse, Statusmeldungen.
 */
public class MessageDialog extends ModalDialog {
	private static final long serialVersionUID = 1L;

	private static final String XML_FILE = "/com/obdelin/ui/dialog/messageDialog.xml";

	public MessageDialog(String title, String message) throws IOException {
		super(XML_FILE, title);

		setString(find("message"), "text", message);

		exec();
	}
}
