package com.obdelin.esf.security;

/**
 * A password hash together with the salt it was made with (both hex).
 */
public class SecurePassword {

	private final String hash;
	private final String salt;

	public SecurePassword(String hash, String salt) {
		this.hash = hash;
		this.salt = salt;
	}

	public String getHash() {
		return hash;
	}

	public String getSalt() {
		return salt;
	}
}
