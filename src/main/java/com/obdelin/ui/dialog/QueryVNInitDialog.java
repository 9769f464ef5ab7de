/*
 * Shows an approval date and two date ranges (approval period and project period) as editable
 * text, so the user can confirm or change them. The constructor formats the given dates into
 * strings, postCreate copies those strings into the named fields, and close reads the trimmed
 * field texts back. The getters therefore return the user's edits after the dialog closes, or the
 * formatted input if it was never shown.
 */
package com.obdelin.ui.dialog;

import com.obdelin.esf.projektantrag.common.Zeitraum;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class QueryVNInitDialog extends ModalDialog {

    private static final long serialVersionUID = 1L;

    private static final String XML_FILE = "/com/obdelin/ui/dialog/vnInitDialog.xml";

    private static final String TITLE = "Bewilligung";

    /**
     * Each date is kept as text in day.month.four-digit-year form, or as an empty string when the
     * source date was null.
     */
    private String dateBewilligungsbescheid = "";
    private String dateFromBewilligungszeitraum = "";
    private String dateToBewilligungszeitraum = "";
    private String dateFromVorhabenszeitraum = "";
    private String dateToVorhabenszeitraum = "";
    /**
     * A single static formatter is used to format every date in every instance.
     */
    private static SimpleDateFormat myDateFormat = new SimpleDateFormat("dd.MM.yyyy");

    /** Constructor. */
    public QueryVNInitDialog(Date dateBewilligungsbescheid, Zeitraum bewilligungszeitraum, Zeitraum vorhabenszeitraum) throws IOException {
	super(XML_FILE, TITLE);

	// A null date becomes an empty field. The two Zeitraum arguments must not be null themselves,
	// because their getVon and getBis are called directly.
	this.dateBewilligungsbescheid = (dateBewilligungsbescheid != null) ? myDateFormat.format(dateBewilligungsbescheid) : "";

	this.dateFromBewilligungszeitraum = (bewilligungszeitraum.getVon() != null) ? myDateFormat.format(bewilligungszeitraum.getVon()) : "";

	this.dateToBewilligungszeitraum = (bewilligungszeitraum.getBis() != null) ? myDateFormat.format(bewilligungszeitraum.getBis()) : "";

	this.dateFromVorhabenszeitraum = (vorhabenszeitraum.getVon() != null) ? myDateFormat.format(vorhabenszeitraum.getVon()) : "";
	this.dateToVorhabenszeitraum = (vorhabenszeitraum.getBis() != null) ? myDateFormat.format(vorhabenszeitraum.getBis()) : "";
	doLayout();
	repaint();

    }

    /** {@inheritDoc} */
    @Override
    public void postCreate() {
	// Each component name has to match the layout file; the values come from the strings built in
	// the constructor or set later through the setters.
	setString(find("dateBewilligungsbescheid"), "text", dateBewilligungsbescheid);
	setString(find("dateFromBewilligungszeitraum"), "text", dateFromBewilligungszeitraum);
	setString(find("dateToBewilligungszeitraum"), "text", dateToBewilligungszeitraum);
	setString(find("dateFromVorhabenszeitraum"), "text", dateFromVorhabenszeitraum);
	setString(find("dateToVorhabenszeitraum"), "text", dateToVorhabenszeitraum);
    }// postCreate()

    @Override
    protected void close(int result) {
	// The texts are trimmed and then replace the stored strings for any close result, so after
	// cancel the getters still return what was typed.
	dateBewilligungsbescheid = getString(find("dateBewilligungsbescheid"), "text").trim();
	dateFromBewilligungszeitraum = getString(find("dateFromBewilligungszeitraum"), "text").trim();
	dateToBewilligungszeitraum = getString(find("dateToBewilligungszeitraum"), "text").trim();
	dateFromVorhabenszeitraum = getString(find("dateFromVorhabenszeitraum"), "text").trim();
	dateToVorhabenszeitraum = getString(find("dateToVorhabenszeitraum"), "text").trim();
	super.close(result);
    }

    /** Getters and Setters. */
    public String getDateBewilligungsbescheid() {
	return dateBewilligungsbescheid;
    }

    /**
     * Changes only the stored string; it reaches the dialog only if postCreate runs afterwards,
     * and close overwrites it.
     */
    public void setDateBewilligungsbescheid(String dateBewilligungsbescheid) {
	this.dateBewilligungsbescheid = dateBewilligungsbescheid;
    }

    public String getDateFromBewilligungszeitraum() {
	return dateFromBewilligungszeitraum;
    }

    public void setDateFromBewilligungszeitraum(String dateFromBewilligungszeitraum) {
	this.dateFromBewilligungszeitraum = dateFromBewilligungszeitraum;
    }

    public String getDateToBewilligungszeitraum() {
	return dateToBewilligungszeitraum;
    }

    public void setDateToBewilligungszeitraum(String dateToBewilligungszeitraum) {
	this.dateToBewilligungszeitraum = dateToBewilligungszeitraum;
    }

    public String getDateFromVorhabenszeitraum() {
	return dateFromVorhabenszeitraum;
    }

    public void setDateFromVorhabenszeitraum(String dateFromVorhabenszeitraum) {
	this.dateFromVorhabenszeitraum = dateFromVorhabenszeitraum;
    }

    public String getDateToVorhabenszeitraum() {
	return dateToVorhabenszeitraum;
    }

    public void setDateToVorhabenszeitraum(String dateToVorhabenszeitraum) {
	this.dateToVorhabenszeitraum = dateToVorhabenszeitraum;
    }

}
