/*
 * Asks for a PRANO number by configuring the generic string query dialog with a fixed title,
 * prompt, field label and icons. All behaviour comes from QueryStringDialog through its
 * six-argument constructor.
 */
package com.obdelin.ui.dialog;

import java.io.IOException;

/**
 * PRANO-Nummer anfordern. Anzeige des Dialoges zur Eingabe der PRANO-Nummer.
 */
public class QueryApplicationIdDialog extends QueryStringDialog {
	private static final long serialVersionUID = 1L;
	private static final String TITLE = "PRANO-Nummer";
	private static final String MESSAGE = "Geben Sie bitte eine PRANO-Nummer in das Textfeld ein.";
	private static final String LABEL_TEXT = "PRANO-Nummer";
	private static final String ICON_PATH = "/icons/24x24/document_certificate.png";
	private static final String OK_ICON_PATH = "/icons/24x24/check2.png";
	private static final String CANCEL_ICON_PATH = "/icons/24x24/exit.png";

	public QueryApplicationIdDialog() throws IOException {
		// Argument order follows the superclass: title, message, label, dialog icon, OK icon,
		// cancel icon.
		super(TITLE, MESSAGE, LABEL_TEXT, ICON_PATH, OK_ICON_PATH, CANCEL_ICON_PATH);
	}
}
