/*
 * Asks for the application number as it appears on the grant notice by passing fixed German texts
 * and icons to the generic single-string query dialog.
 */
package com.obdelin.ui.dialog;

import java.io.IOException;

/**
 * A dialog to query a wibo number.
 */
public class QueryWiboNumberDialog extends QueryStringDialog
{
    private static final long serialVersionUID = 1L;
    
    private static final String TITLE = "Antragsnummer lt. Zuwendungsbescheid";
    private static final String MESSAGE = "Bitte geben Sie die Antragsnummer lt. Zuwendungsbescheid ein.";
    private static final String LABEL_TEXT = "Antragsnummer: ";
    private static final String ICON_PATH =  "/icons/24x24/document_certificate.png";
    
    private static final String OK_ICON_PATH = "/icons/24x24/check2.png";
    private static final String CANCEL_ICON_PATH = "/icons/24x24/exit.png";
    
    /** Constructor. */
    public QueryWiboNumberDialog() throws IOException 
    {
        // Only the icon paths and texts differ from the other QueryStringDialog subclasses;
        // reading and returning the input is inherited.
        super(TITLE, MESSAGE, LABEL_TEXT, ICON_PATH, OK_ICON_PATH, CANCEL_ICON_PATH);
        
    }
}
