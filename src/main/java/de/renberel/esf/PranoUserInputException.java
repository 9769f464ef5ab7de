/*
 * Checked exception carrying a message text; callers must catch or declare it.
 */
package de.renberel.esf;

public class PranoUserInputException extends Exception {
    private static final long serialVersionUID = 1L;

    public PranoUserInputException(String msg) {
        super(msg);
    }

    /**
     * Gibt die unveränderte Fehlermeldung zurück
     */
    @Override
    public String getLocalizedMessage() {
        // Calling super.getMessage ignores any subclass override of getMessage and returns the
        // stored text.
        return super.getMessage();
    }
}
