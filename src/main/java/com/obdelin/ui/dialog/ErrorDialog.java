/*
 * Shows a modal dialog for an exception, with a short message, hideable details, a clipboard copy
 * and a mail report. The constructor formats the exception once with ErrorFormatter and then calls
 * exec(). The handlers read the rendered "details" text or the stored formatter while the dialog
 * is open.
 */
package com.obdelin.ui.dialog;

import com.obdelin.exception.ErrorFormatter;
import com.obdelin.exception.ErrorMailer;

import java.awt.Image;
import java.awt.datatransfer.StringSelection;
import java.io.IOException;

import org.apache.log4j.Logger;

/** 
 * Ausnahmefehleranzeige. Anzeige von Exceptions mit der Möglichkeit, sie per eMail zu versenden.
 */
public class ErrorDialog extends ModalDialog {
	private static final long serialVersionUID = 1L;

	private static final Logger logger = Logger.getLogger(ErrorDialog.class);
	private static final String XML_FILE = "/com/obdelin/ui/dialog/exceptionDialog.xml";
	private static final String TITLE = "Ausnahmefehler";

	/**
	 * Kept after construction so that sendMail can pass the same formatted error on to
	 * ErrorMailer.
	 */
	ErrorFormatter errorFormatter;

	public ErrorDialog(Exception ex) throws IOException {
		super(XML_FILE, TITLE);

		errorFormatter = new ErrorFormatter(ex);
		setString(find("message"), "text", errorFormatter.getMessage());
		setString(find("details"), "text", errorFormatter.getDetails());

		exec();
	}

    /**
     * Details ein- bzw. ausblenden
     */
    public void toggleDetails() {
        // The button's "selected" state decides the outcome, so the details area always matches
        // the toggle rather than flipping from its own previous state.
        Object toggleButton = find("toggleDetails");
        boolean visible = getBoolean(toggleButton, "selected");

        // Show/hide details
        setBoolean(find("details"), "visible", visible);

        // Update button text and icon
        Image icon;
        String caption;
        if (visible) {
	        // When details are shown, the caption offers to hide them, and the reverse when they
	        // are hidden.
	        icon = getIcon("/icons/24x24/arrow_down_blue.png");
	        caption = "Details ausblenden";
        } else {
	        icon = getIcon("/icons/24x24/arrow_up_blue.png");
	        caption = "Details einblenden";
        }
        setString(toggleButton, "text", caption);
        setIcon(toggleButton, "icon", icon);
	}

	public void copyToClipboard() {
		// Copies the text currently in the details widget, not a fresh formatting of the
		// exception.
		StringSelection selection = new StringSelection(getString(find("details"), "text"));
		getToolkit().getSystemClipboard().setContents(selection, null);
	}

	/**
	 * Asks the user for a description first. If that dialog returns anything other than OK, or
	 * throws, nothing is mailed; exceptions are only logged.
	 */
	public void sendMail() {
		String userMessage;

		try {
			// Fehlerbeschreibung vom Benutzer abfragen
			QueryTextDialog dlg = new QueryTextDialog("Fehlerbeschreibung",
					"Bitte beschreiben Sie kurz, was Sie getan haben bevor der Fehler auftrat.",
					"", true);
			if (dlg.exec() != OK) {
				return;
			}
			userMessage = dlg.getValue();
		} catch (Exception ex) {
				logger.error("Error", ex);
				return;
		}

		// The user's text and the stored formatter are handed to a new ErrorMailer.
		new ErrorMailer(userMessage, errorFormatter);
	}
}
