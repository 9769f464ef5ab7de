package com.obdelin.ui.dialog;

import com.obdelin.util.container.ListModel;

import java.awt.Image;
import java.io.IOException;
import java.util.HashMap;

/**
 * Superclass for a dialog to select an entry from a list.
 */
public class SelectFromListDialog extends ModalDialog {

    private static final long serialVersionUID = 1L;

    private static final String XML_FILE = "/com/obdelin/ui/dialog/selectFromListDialog.xml";

    /**
     * The selected item.
     */
    private String selectedItemText;

    /**
     * Constructor.
     *
     * @param title
     *            The title of the dialog.
     * @param message
     *            The message.
     * @param listLabel
     *            The texst of the label above the list.
     * @param listIconPath
     *            The path to the list icon.
     * @param okIconPath
     *            The path to the ok icon.
     * @param cancelIconPath
     *            The path to the cancel icon.
     * @param items
     *            The texts of the listitmes to show.
     * @throws IOException
     *             If the icons cannot be loaded.
     */
    public SelectFromListDialog(final String title, final String message,
            final String listLabel, final String listIconPath, final String okIconPath,
            final String cancelIconPath,
            ListModel items) throws IOException
    {
        super(XML_FILE, title);
        selectedItemText = "";

        // Load icons...
        Image listIcon = getIcon(listIconPath);
        Image okIcon = getIcon(okIconPath);
        Image cancelIcon = getIcon(cancelIconPath);

        // Set message and label texts.
        setString(find("message"), "text", message);
        setString(find("listLabel"), "text", listLabel);

        // Set icons on components
        setIcon(find("listIcon"), "icon", listIcon);
        setIcon(find("okButton"), "icon", okIcon);
        setIcon(find("cancelButton"), "icon", cancelIcon);

        HashMap<String, ListModel> map = new HashMap<String, ListModel>();
        map.put("items", items);
        mapBeansToView(this.getComponent(), map);

    }

    public void enableOkButton(String text) {
        setBoolean(find("okButton"), "enabled", text.length() != 0);
        repaint();
    }

    /**
     * Returns the selected item.
     *
     * @return The selected item or the empty string.
     */
    public String getSelectedItemText() {
        return selectedItemText;
    }

    @Override
    protected void close(int result) {
        // Read the value of the textbox.
        selectedItemText = getString(find("items"), "text");
        super.close(result);
    }
}
