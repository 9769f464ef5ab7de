/*
 * Unchecked exception that carries only a message, so callers need not declare it.
 */
package de.renberel.esf;

public class DecryptionException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public DecryptionException(String message) {
        super(message);
    }
}
