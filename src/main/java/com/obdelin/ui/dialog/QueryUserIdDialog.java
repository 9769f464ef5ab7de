/*
 * Asks for a user ID by supplying a fixed title, prompt, label and icons to the generic
 * single-string query dialog.
 */
package com.obdelin.ui.dialog;

import java.io.IOException;

public class QueryUserIdDialog extends QueryStringDialog
{
    private static final long serialVersionUID = 1L;
    
    private static final String TITLE = "Benutzernummer";
    private static final String MESSAGE = "Geben Sie die Benutzer-ID ein.";
    private static final String LABEL_TEXT = "Benutzer-ID";
    private static final String ICON_PATH =  "/icons/24x24/user1.png";
    
    private static final String OK_ICON_PATH = "/icons/24x24/check2.png";
    private static final String CANCEL_ICON_PATH = "/icons/24x24/exit.png";
    
    /** Constructor. */
    public QueryUserIdDialog() throws IOException 
    {
        // All input handling comes from QueryStringDialog; this class only fixes the texts and
        // icon paths.
        super(TITLE, MESSAGE, LABEL_TEXT, ICON_PATH, OK_ICON_PATH, CANCEL_ICON_PATH);
        
    }
    
	
}
