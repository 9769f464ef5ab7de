/*
 * Exposes one shared SecurityHelper plus static helpers for salts and hex text. toHex and fromHex
 * are inverses, so a generateSalt result can be stored as 32 hex characters and read back.
 */
package com.obdelin.esf.security;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * Singleton access to the password hashing and file encryption of {@link SecurityHelperBeforeJava8}
 * and the hex/salt helpers it uses.
 */
public class SecurityHelper extends SecurityHelperBeforeJava8 {

	private static final SecurityHelper instance = new SecurityHelper();

	public static SecurityHelper getInstance() {
		return instance;
	}

	public static byte[] generateSalt() throws NoSuchAlgorithmException {
		byte[] salt = new byte[16];
		SecureRandom.getInstance("SHA1PRNG").nextBytes(salt);
		return salt;
	}

	public static String toHex(byte[] array) {
		StringBuilder sb = new StringBuilder(array.length * 2);
		for (byte b : array) {
			// b & 0xff stops sign extension: byte -1 prints as ff, not ffffffff.
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}

	public static byte[] fromHex(String hex) throws NoSuchAlgorithmException {
		// An odd-length string drops its last character; a pair that is not hex throws
		// NumberFormatException.
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return bytes;
	}
}
