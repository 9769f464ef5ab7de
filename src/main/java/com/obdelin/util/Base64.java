package com.obdelin.util;

import java.nio.charset.StandardCharsets;

/**
 * Base64 coding of the encrypted document data (line breaks and white space are skipped on decoding).
 */
public class Base64 {

	public static char[] encode(byte[] data) {
		return java.util.Base64.getMimeEncoder().encodeToString(data).toCharArray();
	}

	public static byte[] decode(char[] data) {
		return java.util.Base64.getMimeDecoder().decode(new String(data));
	}

	public static String decodeString(String data) {
		return new String(decode(data.toCharArray()), StandardCharsets.ISO_8859_1);
	}
}
