/*
 * Normalises possibly-null text: null becomes the empty string, otherwise the ends are trimmed and
 * every whitespace run becomes one space.
 */
package com.nordelia.sab.prano.util;

import java.util.regex.Pattern;

public final class TextUtil {
	private TextUtil() {
	}
	
	private static final Pattern anyWhitespace = Pattern.compile("\\s+");
	private static final String whitespace = " ";
	private static final String empty = "";

	public synchronized static String unNullRemoveDoubleWhitespace(String original) {
		if(null == original)
			return empty;
		
		// Example: "  a \t\n b  " trims to "a \t\n b" and then becomes "a b".
		original = original.trim();
		return anyWhitespace.matcher(original).replaceAll(whitespace);
	}

	public synchronized static String replaceXMLinitialSpaceLeftovers(final String text) {
		return unNullRemoveDoubleWhitespace(text);
	}
}
