package com.obdelin.ui.dialog;

import java.io.IOException;

/**
 * Anzeige von Statusinformationen.
 * Anzeige einfacher Nachrichtenfenster für Programmereignisse, Statusmeldungen.
 */
public class MessageBox extends ConfirmDialog {
	private static final long serialVersionUID = 1L;

	public MessageBox(String title, String message) throws IOException {
		super(title, message);
		exec();
	}
}
