package com.obdelin.ui.dialog;

import java.awt.Image;
import java.io.IOException;

/**
 * Superclass for dialogs to ask for a single string.
 */
public class QueryStringDialog extends ConfirmDialog
{
    private static final long serialVersionUID = 1L;

    private static final String XML_FILE = "/com/obdelin/ui/dialog/queryStringDialog.xml";

    /** The entered value. */
    private String value;

    /**
     * Constructor.
     */
    public QueryStringDialog(final String title, final String message, final String labelText,
            final String iconPath, final String okIconPath, final String cancelIconPath, String defaultValue)
            throws IOException
    {
        super(XML_FILE, title, message, 3);
        value = "";

        // Set the label text.
        setString(find("label"), "text", labelText);
        
        setString(find("value"), "text", defaultValue);
        
        // Load the icons and set them on the components.
        Image icon = getIcon(iconPath);
        setIcon(find("icon"), "icon", icon);
        
        Image okIcon = getIcon(okIconPath);
        setIcon(find("okButton"), "icon", okIcon);
        
        Image cancelIcon = getIcon(cancelIconPath);
        setIcon(find("cancelButton"), "icon", cancelIcon);
        
    }

    public QueryStringDialog(final String title, final String message, final String labelText,
            final String iconPath, final String okIconPath, final String cancelIconPath) throws IOException
    {
        this(title, message, labelText, iconPath, okIconPath, cancelIconPath, "");
    }
    
    
    @Override
    protected void close(int result)
    {
        // Read the value of the textbox.
        value = getString(find("value"), "text").trim();
        super.close(result);
    }

    /** Returns the read value. */
    public String getValue()
    {
        return value;
    }
}
