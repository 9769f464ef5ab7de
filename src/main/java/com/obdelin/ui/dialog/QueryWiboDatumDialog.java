/*
 * Asks for a single string with a caller-supplied title, message and label, using fixed
 * certificate and OK/cancel icons, by delegating to QueryStringDialog.
 */
package com.obdelin.ui.dialog;

import java.io.IOException;

public class QueryWiboDatumDialog extends QueryStringDialog
{
    private static final long serialVersionUID = 1L;
    
    private static final String ICON_PATH =  "/icons/24x24/document_certificate.png";
    
    private static final String OK_ICON_PATH = "/icons/24x24/check2.png";
    private static final String CANCEL_ICON_PATH = "/icons/24x24/exit.png";
    
    /** Constructor. */
    public QueryWiboDatumDialog(String title, String message, String label_text) throws IOException 
    {
        super(title, message, label_text, ICON_PATH, OK_ICON_PATH, CANCEL_ICON_PATH);
        
    }
    
	
}
