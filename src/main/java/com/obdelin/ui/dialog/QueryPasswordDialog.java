/*
 * Asks for the password used to encrypt a local copy of an application, either when saving it or
 * when opening an encrypted file. The two static factories build the same dialog layout and then
 * differ in which fields they label, enable or hide, and each records its Mode for later checks.
 * While the dialog is open, enablePassword and passwordChanged re-run isPasswordValid and switch
 * the OK button on or off from the result. On close, the trimmed password is stored so that
 * getPassword and getVerschluesselung can be read after the dialog is gone.
 */
package com.obdelin.ui.dialog;

import com.obdelin.esf.portal.PasswordRules;

import java.io.IOException;
import java.util.ArrayList;

/**
 * A dialog to query a password.
 */
public class QueryPasswordDialog extends ConfirmDialog
{
    private static final long serialVersionUID = 1L;
    private static final String XML_FILE = "/com/obdelin/ui/dialog/passwordDialog.xml";

    private static final String TITLE = "Verschl\u00fcsselung";
    private static final String MESSAGE = "Wollen Sie die lokale Antragskopie verschl\u00fcsselt speichern?";
    private static final String PASSWORT_TEXT = "Passwort";
    private static final String PASSWORT_RE_TEXT = "Passwort wiederholen";
    private static final String VERSCHLUESSELT_TEXT = "Die Datei wurde verschl\u00fcsselt mit einem Passwort gespeichert.  Bitte geben Sie Ihr Passwort an.";
    private static final String OK_ICON = "/icons/24x24/check2.png";
    private static final String CANCEL_ICON = "/icons/24x24/exit.png";

    /**
     * Selects the validation rule in isPasswordValid: OPEN only needs a non-empty password, while
     * SAVE also checks the repeat field and the password rules.
     */
    enum Mode {
        OPEN,
        SAVE
    }
    
    /**
     * Starts as an empty string and is overwritten by close for every result, cancel included.
     */
    private String password;
    /**
     * Becomes true only through enablePassword(1), so in OPEN mode it always stays false.
     */
    private boolean verschluesselung;
    private final Mode mode;

    /**
     * Private so that instances come only from forSave or forOpenFile, which set up the fields to
     * match the mode.
     */
    private QueryPasswordDialog(Mode mode, String xmlFile, String title, String message, int buttons) throws IOException {
        super(xmlFile, title, message, buttons);
        this.password = "";
        verschluesselung = false;
        this.mode = mode;
    }
    
    /**
     * In SAVE mode the OK button and both password fields start disabled, so the dialog can be
     * confirmed only after enablePassword has been called.
     */
    public static QueryPasswordDialog forSave() throws IOException {
        QueryPasswordDialog dlg = new QueryPasswordDialog(Mode.SAVE, XML_FILE, TITLE, MESSAGE, 3);
        dlg.setString(dlg.find("passwordLabel"), "text", PASSWORT_TEXT);
        dlg.setString(dlg.find("passwordReLabel"), "text", PASSWORT_RE_TEXT);
        dlg.setIcon(dlg.find("okButton"), "icon", dlg.getIcon(OK_ICON));
        dlg.setIcon(dlg.find("cancelButton"), "icon", dlg.getIcon(CANCEL_ICON));
        dlg.setBoolean(dlg.find("okButton"), "enabled", false);
        dlg.setBoolean(dlg.find("passwordTxt"), "enabled", false);
        dlg.setBoolean(dlg.find("passwordReTxt"), "enabled", false);
        dlg.requestFocus(dlg.find("cancelButton"));
        return dlg;
    }

    /**
     * Only the single password field is enabled and shown; the encryption choice, the repeat field
     * and the error text are hidden, so validation rests on the first field alone.
     */
    public static QueryPasswordDialog forOpenFile() throws IOException {
        QueryPasswordDialog dlg = new QueryPasswordDialog(Mode.OPEN, XML_FILE, TITLE, VERSCHLUESSELT_TEXT, 3);
        dlg.setString(dlg.find("passwordLabel"), "text", PASSWORT_TEXT);
        dlg.setIcon(dlg.find("okButton"), "icon", dlg.getIcon(OK_ICON));
        dlg.setIcon(dlg.find("cancelButton"), "icon", dlg.getIcon(CANCEL_ICON));
        dlg.setBoolean(dlg.find("okButton"), "enabled", false);
        dlg.setBoolean(dlg.find("passwordTxt"), "enabled", true);
        dlg.setBoolean(dlg.find("verschluesselungAus"), "visible", false);
        dlg.setBoolean(dlg.find("verschluesselungAn"), "visible", false);
        dlg.setBoolean(dlg.find("verschluesselungHinweis"), "visible", false);
        dlg.setBoolean(dlg.find("passwordReLabel"), "visible", false);
        dlg.setBoolean(dlg.find("passwordReTxt"), "visible", false);
        dlg.setBoolean(dlg.find("errorMgsTxt"), "visible", false);
        dlg.requestFocus(dlg.find("cancelButton"));
        return dlg;
    }


    @Override
    protected void close(int result)
    {
        // Read the value of the textbox.
        password = getPasswordInternal();
        // The password is read before super.close so that the value is captured while the text
        // field can still be queried.
        super.close(result);
    }

    public String getPassword() {
        return password;
    }

    public boolean getVerschluesselung() {
        return verschluesselung;
    }

    /**
     * Enables the password-fields.
     * @param pEnabled 1 is enabled.
     */
    public void enablePassword(int pEnabled) {
        // Any value other than 1 counts as off: the fields are disabled and OK is enabled, so the
        // user can save without a password.
        if (1 == pEnabled) {
            setBoolean(find("passwordTxt"), "enabled", true);
            setBoolean(find("passwordReTxt"), "enabled", true);
            // When encryption is switched on, OK must reflect the text already in the fields
            // rather than simply being enabled.
            if (isPasswordValid()) {
                setBoolean(find("okButton"), "enabled", true);
            } else {
                setBoolean(find("okButton"), "enabled", false);
            }
            verschluesselung = true;
        } else {
            setBoolean(find("passwordTxt"), "enabled", false);
            setBoolean(find("passwordReTxt"), "enabled", false);
            setBoolean(find("okButton"), "enabled", true);
            verschluesselung = false;
        }
    }
    
    /**
     * Run on each edit of a password field; it also refreshes the error text in SAVE mode as a
     * side effect of isPasswordValid.
     */
    public void passwordChanged() {
        if (isPasswordValid()) {
            setBoolean(find("okButton"), "enabled", true);
        } else {
            setBoolean(find("okButton"), "enabled", false);
        }
    }

    /**
     * Reads the enterd password.
     * @return The password.
     */
    private String getPasswordInternal() {
        String password = this.getString(find("passwordTxt"), "text");
        // Trimming here means that " abc" and "abc" count as the same password, both for the match
        // check and for the stored value.
        return null != password ? password.trim() : null;
    }

    private String getPasswordReInternal() {
        String password = this.getString(find("passwordReTxt"), "text");
        return null != password ? password.trim() : null;
    }

    /**
     * Determines if the specified credentials are valid.
     * @return true if the entered password is valid.
     */
    private boolean isPasswordValid() {
        if (Mode.OPEN == mode) {
            String password = this.getPasswordInternal();
            return (null != password) && (password.trim().length() > 0);
        } else if (Mode.SAVE == mode) {
            String separator = System.getProperty("line.separator");
            StringBuilder errorMsgText = new StringBuilder();
            String password = this.getPasswordInternal();
            String passwordRe = this.getPasswordReInternal();
            // An empty password disables OK without writing an error message, so the error text
            // keeps whatever it showed before.
            if (0 == password.length()) {
                return false;
            } else if (!password.equals(passwordRe)) {
                errorMsgText.append("Das Passwort und Passwort wiederholen müssen übereinstimmen.");
                errorMsgText.append(separator);
            }
            // All messages are collected together. For example, password "abc" with repeat "abd"
            // gives the mismatch line plus any rule messages, each followed by the line separator.
            ArrayList<String> errorMsgList = PasswordRules.validate(password);
            if (null != errorMsgList) {
                for (String errorMsg : errorMsgList) {
                    errorMsgText.append(errorMsg);
                    errorMsgText.append(separator);
                }
            }
            
            // Any collected message both blocks OK and is shown. An empty result clears the error
            // text, so messages from earlier edits do not linger.
            if (errorMsgText.length() > 0) {
                this.setString(find("errorMgsTxt"), "text", errorMsgText.toString());
                return false;
            } else {
                this.setString(find("errorMgsTxt"), "text", "");
                return true;
            }
        } else {
            // Should never happen.
            return true;
        }

    }

}
