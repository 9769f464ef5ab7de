/*
 * Asks for a from date, a to date and a set of application IDs as free text. The values are read
 * only when the dialog closes, trimmed, and then returned by the getters as plain strings with no
 * date or ID parsing.
 */
package com.obdelin.ui.dialog;

import java.io.IOException;

public class QueryVonBisDialog extends ModalDialog {

    private static final long serialVersionUID = 1L;

    private static final String XML_FILE = "/com/obdelin/ui/dialog/dateFromToDialog.xml";

    private static final String TITLE = "Zeitraum";

    /** The read from and to date and the application ids. */
    private String from = "";
    private String to = "";
    private String antragsIds = "";

    /** Constructor. */
    public QueryVonBisDialog() throws IOException {
	super(XML_FILE, TITLE);
    }

    @Override
    protected void close(int result) {
	// Captured for every close result; until close runs, all three getters return empty strings.
	this.from = this.getString(find("from"), "text").trim();
	this.to = this.getString(find("to"), "text").trim();
	this.antragsIds = this.getString(find("antragsIds"), "text").trim();
	super.close(result);
    }

    /** Getters. */
    public String getFrom() {
	return from;
    }

    public String getTo() {
	return to;
    }

    public String getAntragsIds() {
	return antragsIds;
    }

}
