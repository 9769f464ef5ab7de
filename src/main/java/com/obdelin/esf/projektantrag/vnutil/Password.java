/*
 * Holds a user and a password. The two-argument password call sets both, plus the flag that
 * hasPassword returns, and reset clears all three.
 */
package com.obdelin.esf.projektantrag.vnutil;

public class Password {

	private String password = "";
	private boolean wasSetSpecifically = false;
	private String user = null;
	
	public Password() {
		reset();
	}
	
	public String password() {
		return password;
	}

	public void password(final String u, final String p) {
		// Only a null password is rejected; a null user is stored as is.
		if (null==p) {
			throw new IllegalStateException("password was null");
		}
		password = p;
		user=u;
		wasSetSpecifically = true;
	}
	
	public boolean hasPassword() {
		return wasSetSpecifically;
	}

	public String user() {
		return user;
	}
	
	public void reset() {		
		user = null;
		password = "";
		wasSetSpecifically = false;
	}	
}
