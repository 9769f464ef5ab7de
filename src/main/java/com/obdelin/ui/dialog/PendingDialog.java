/*
 * Builds a notice dialog from pendingDialog.xml with one label per message line and no buttons of
 * its own. The constructor does not call exec(), so the caller decides when it is shown and
 * closed.
 */
package com.obdelin.ui.dialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.StringTokenizer;

import thinlet.Thinlet;

/**
 * Hinweisdialog.
 * Generischer Bestätigungs- und Hinweisdialog.
 */
public class PendingDialog extends ModalDialog {
	private static final long serialVersionUID = 1L;

	private final String message;

	/**
	 * Benutzerdefinierte Nachricht anzeigen
	 *
	 * @param title Dialogtitel
	 * @param message Nachrichtentext
	 */
	public PendingDialog(String title, String message) throws IOException {
		super(DEFAULT_XML_FILE, title);
		// Assigned before addLabels, which reads this field.
		this.message = message;
		addLabels();
	}

	/**
	 * Splits the message at "\n" and adds a label for each non-empty piece, named message0,
	 * message1 and so on. For example, "A\n\nB" gives two labels because StringTokenizer skips
	 * empty tokens. A null message throws in the StringTokenizer constructor.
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
	public static final String DEFAULT_XML_FILE = "/com/obdelin/ui/dialog/pendingDialog.xml";
}
