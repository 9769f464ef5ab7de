package de.renberel.esf.mapping.db;

/**
 * Error while talking to the database.
 */
public class DBException extends Exception {

	private static final long serialVersionUID = 1L;

	public DBException(String message) {
		super(message);
	}

	public DBException(String message, Throwable cause) {
		super(message, cause);
	}
}
