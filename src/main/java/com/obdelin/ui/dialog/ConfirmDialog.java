/*
 * Builds a modal confirmation dialog from an XML layout, with one label per message line and a row
 * of buttons chosen by a bit mask. The constructor fills the "messageContainer" and
 * "buttonContainer" widgets of the layout. It does not call exec(), so the caller shows the dialog
 * and reads the inherited result afterwards.
 */
package com.obdelin.ui.dialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.StringTokenizer;

import thinlet.Thinlet;

/**
 * Bestätigungsdialog.
 * Generischer Bestätigungsdialog.
 */
public class ConfirmDialog extends ModalDialog {
	private static final long serialVersionUID = 1L;

	/** Schaltflächen (bitweise kombinierbar) */
	public static final int OK_BUTTON = 0x01;
	public static final int CANCEL_BUTTON = 0x02;
	public static final int YES_BUTTON = 0x04;
	public static final int NO_BUTTON = 0x08;
	public static final int ABORT_BUTTON = 0x10;
	/**
	 * Must be set before addLabels runs, because addLabels reads it from this field.
	 */
	private final String message;

	/**
	 * Benutzerdefinierte Nachricht anzeigen
	 * @param title Dialogtitel
	 * @param message Nachrichtentext
	 */
	public ConfirmDialog(String title, String message) throws IOException {
		this(DEFAULT_XML_FILE, title, message, OK_BUTTON);
	}

	/**
	 * Uses the standard confirmDialog.xml layout with the given button mask.
	 */
	public ConfirmDialog(String title, String message, int buttons) throws IOException {
		this(DEFAULT_XML_FILE, title, message, buttons);
	}

	/**
	 * The layout file must contain widgets named "messageContainer" and "buttonContainer", because
	 * find() is used to look up both.
	 */
	public ConfirmDialog(String xmlFile, String title, String message, int buttons) throws IOException {
		super(xmlFile, title);

		this.message = message;
		addLabels();

		// Number of columns for buttons
		int numColumns = (((buttons & YES_BUTTON) != 0) ? 1 : 0)
				+ (((buttons & NO_BUTTON) != 0) ? 1 : 0)
				+ (((buttons & OK_BUTTON) != 0) ? 1 : 0)
				+ (((buttons & CANCEL_BUTTON) != 0) ? 1 : 0)
				+ (((buttons & ABORT_BUTTON) != 0) ? 1 : 0);
		// Each set flag adds one column; YES_BUTTON | NO_BUTTON gives 2 columns, and a mask with
		// none of the five bits gives 0, which is rejected here.
		if (numColumns <= 0) {
			throw new IllegalArgumentException("Must at least specify one button for confirmation dialog.");
		}

		// Add button panel
		Object parent = find("buttonContainer");

		// An empty label with weight 1 in both directions fills the free space to the left, which
		// pushes the button panel to the right edge.
		Object label = Thinlet.create("label");
		setChoice(label, "alignment", "right");
		setInteger(label, "weightx", 1);
		setInteger(label, "weighty", 1);
		add(parent, label);

		Object buttonPanel = Thinlet.create("panel");
		setInteger(buttonPanel, "gap", 10);
		setInteger(buttonPanel, "colspan", 1);
		setInteger(buttonPanel, "columns", numColumns);

		if ((buttons & YES_BUTTON) != 0) {
			addButton(buttonPanel, "yesButton", "Ja", "onYes", "/icons/24x24/check2.png");
		}

		if ((buttons & NO_BUTTON) != 0) {
			addButton(buttonPanel, "noButton", "Nein", "onNo", "/icons/24x24/delete2.png");
			// Presets the inherited result to CANCEL. The Cancel and Abort branches that follow
			// also set it, and the last matching branch wins, so Abort overrides with ABORT.
			result = CANCEL;
		}

		if ((buttons & OK_BUTTON) != 0) {
			addButton(buttonPanel, "okButton", "OK", "onOK", "/icons/24x24/check2.png");
		}

		if ((buttons & CANCEL_BUTTON) != 0) {
			addButton(buttonPanel, "cancelButton", "Abbrechen", "onCancel", "/icons/24x24/exit.png");
			result = CANCEL;
		}

		if ((buttons & ABORT_BUTTON) != 0) {
			addButton(buttonPanel, "abortButton", "Abbrechen", "onAbort", "/icons/24x24/exit.png");
			result = ABORT;
		}

		add(parent, buttonPanel);
	}

    /**
     * Creates one button, binds the named action method to this dialog as its handler, and gives
     * it an icon loaded from the classpath path. The tooltip repeats the button text.
     */
    private void addButton(Object parent, String name, String text, String action, String iconPath) {
        Object button = Thinlet.create("button");
        setString(button, "text", text);
        setString(button, "name", name);
        setInteger(button, "weightx", 1);
        setMethod(button, "action", action, button, this);
		setIcon(button, "icon", getIcon(iconPath));
        setString(button, "tooltip", text);
        add(parent, button);
    }

	/**
	 * Splits the message at "\n" and adds one full-width label per piece, named message0, message1
	 * and so on. StringTokenizer skips empty tokens, so "A\n\nB" gives only two labels. A null
	 * message throws in the StringTokenizer constructor.
	 */
	private void addLabels() {
		Object panel = find("messageContainer");

		StringTokenizer tokenizer = new StringTokenizer(message, "\n");
		ArrayList<String> sa = new ArrayList<String>();
		while (tokenizer.hasMoreTokens()) {
			sa.add(tokenizer.nextToken());
		}

		for (int i = 0; i < sa.size(); ++i) {
			Object label = Thinlet.create("label");
			setString(label, "name", "message" + Integer.toString(i));
			setString(label, "text", sa.get(i));
			setInteger(label, "colspan", 2);
			setInteger(label, "weightx", 1);
			setInteger(label, "weighty", 1);
			add(panel, label);
		}
	}
	
	/**
	 * XML Layout Ressource
	 */
	public static final String DEFAULT_XML_FILE = "/com/obdelin/ui/dialog/confirmDialog.xml";
}
