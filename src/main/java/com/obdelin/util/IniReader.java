/*
 * Parses the whole reader once, in the constructor, into a map from section name to a key/value
 * map; lookups never touch the reader again, and a missing section or key yields the caller's
 * default.
 */
package com.obdelin.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads an ini file: <code>[section]</code> lines followed by <code>key=value</code> lines.
 */
public class IniReader {

	private final Map<String, Map<String, String>> sections = new HashMap<String, Map<String, String>>();

	public IniReader(Reader reader) throws IOException {
		BufferedReader in = new BufferedReader(reader);
		Map<String, String> section = null;
		// Key lines before the first section header are ignored, a repeated header replaces the
		// earlier section, and a repeated key keeps its last value.
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			line = line.trim();
			if (line.startsWith("[") && line.endsWith("]")) {
				section = new HashMap<String, String>();
				sections.put(line.substring(1, line.length() - 1).trim(), section);
			} else if (section != null && line.indexOf('=') > 0 && !line.startsWith(";")) {
				// Splits at the first '=': "a = b=c" gives key a and value b=c.
				int i = line.indexOf('=');
				section.put(line.substring(0, i).trim(), line.substring(i + 1).trim());
			}
		}
	}

	public boolean hasEntry(String section, String key) {
		return sections.containsKey(section) && sections.get(section).containsKey(key);
	}

	public String getPropertyString(String section, String key, String dflt) {
		return hasEntry(section, key) ? sections.get(section).get(key) : dflt;
	}
}
