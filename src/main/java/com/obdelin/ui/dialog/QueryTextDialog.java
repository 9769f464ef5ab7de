package com.obdelin.ui.dialog;

import java.io.IOException;

public class QueryTextDialog extends ConfirmDialog {

    private static final long serialVersionUID = 1L;

    private static final String XML_FILE = "/com/obdelin/ui/dialog/queryTextDialog.xml";

    private final boolean mandatoryValue;

    /**
     * The read text.
     */
    private String text;

    /**
     * Constructor, creates a dialog.
     *
     * @param mandatoryValue
     *            Whether the ok button requires a non-empty value.
     * @throws IOException
     *             If the dialog cannot be loaded.
     */
    public QueryTextDialog(final String title, final String message, final String defaultValue, final boolean mandatoryValue)
            throws IOException {
        super(XML_FILE, title, message, 3);
        text = "";
        this.mandatoryValue = mandatoryValue;
        setString(find("value"), "text", defaultValue);

        enableOkButton();
    }

    @Override
    protected void close(int result) {
        // Read the value of the textbox.
        text = getString(find("value"), "text");
        super.close(result);
    }

    /**
     * Returns the read value.
     *
     * @return The read value.
     */
    public String getValue() {
        return text;
    }

    public void enableOkButton() {
        if (mandatoryValue) {
            setBoolean(find("okButton"), "enabled", !getString(find("value"), "text").isEmpty());
        }
    }
}
