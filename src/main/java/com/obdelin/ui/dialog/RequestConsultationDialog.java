/*
 * Lets the user pick an application number and a counselling office from two lists and write a
 * message. The list models are bound to the view in the constructor, enableOkButton keeps OK
 * enabled only while both selections have text, and close copies the three texts into fields that
 * the getters return.
 */
package com.obdelin.ui.dialog;

import com.obdelin.util.container.ListModel;

import java.io.IOException;
import java.util.HashMap;

public class RequestConsultationDialog extends ModalDialog {

    private static final long serialVersionUID = 1L;

    private static final String XML_FILE = "/com/obdelin/ui/dialog/requestConsultationDialog.xml";

    private static final String TITLE = "Antragsnummer ausw\u00e4hlen";

    private String applicationID;
    private String consulterEMail;
    private String consulterMessage;

    public RequestConsultationDialog(ListModel antragsnummern, ListModel beratungsstellen) throws IOException {
        super(XML_FILE, TITLE);

        // Die Antragsnummer- und Beratungsstellen-ListBox mit Daten füllen.
        HashMap<String, ListModel> map = new HashMap<String, ListModel>();
        map.put("antragId", antragsnummern);
        map.put("beratungsstelle", beratungsstellen);
        mapBeansToView(this.getComponent(), map);

        this.applicationID = "";
        this.consulterEMail = "";
        this.consulterMessage = "";
    }

    public void enableOkButton(String textAntrag, String textBeratungsstelle) {
        // Enabled only when both texts are non-empty; for example, a chosen number with an empty
        // office leaves OK disabled.
        setBoolean(find("okButton"), "enabled", ((textAntrag.length() != 0) && (textBeratungsstelle.length() != 0)));
        repaint();
    }

    public String getApplicationID() {
        return applicationID;
    }

    public String getConsulterEMail() {
        return consulterEMail;
    }

    public String getConsulterMessage() {
        return consulterMessage;
    }

    @Override
    protected void close(int result) {
        // Read for every close result; the office is taken from the text of the "beratungsstelle"
        // component and returned as getConsulterEMail.
        applicationID = getString(find("antragId"), "text");
        consulterEMail = getString(find("beratungsstelle"), "text");
        consulterMessage = getString(find("nachricht"), "text");
        super.close(result);
    }
}
