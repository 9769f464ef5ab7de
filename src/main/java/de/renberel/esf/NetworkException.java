/*
 * Unchecked exception holding only a message, so throwing code needs no throws clause.
 */
package de.renberel.esf;

public class NetworkException extends RuntimeException
{
	private static final long serialVersionUID = 1L;

    public NetworkException(String message)
    {
        super(message);
    }
}
