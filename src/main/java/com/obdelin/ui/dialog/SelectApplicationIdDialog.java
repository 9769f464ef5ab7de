/*
 * Lets the user choose one PRANO number from a supplied list by passing fixed German texts and
 * icons to the generic list-selection dialog. Selection handling and the result come from
 * SelectFromListDialog.
 */
package com.obdelin.ui.dialog;

import com.obdelin.util.container.ListModel;

import java.io.IOException;

/**
 * Dialog to select an application.
 */
public class SelectApplicationIdDialog extends SelectFromListDialog {

    private static final long serialVersionUID = 1L;

    private static final String TITLE = "PRANO-Nummer ausw\u00e4hlen";

    private static final String MESSAGE = "W\u00e4hlen Sie bitte eine PRANO-Nummer aus der Liste aus.";

    private static final String LIST_LABEL = "PRANO-Nummer";

    private static final String LIST_ICON_PATH = "/icons/24x24/document_certificate.png";

    private static final String OK_ICON_PATH = "/icons/24x24/check2.png";
    private static final String CANCEL_ICON_PATH = "/icons/24x24/exit.png";

    /** Constructor. */
    public SelectApplicationIdDialog(ListModel items) throws IOException {
	// The caller's ListModel is handed on unchanged as the list of choices.
	super(TITLE, MESSAGE, LIST_LABEL, LIST_ICON_PATH, OK_ICON_PATH, CANCEL_ICON_PATH, items);
    }

}
