/*
 * Swing FileFilter that keeps directories visible and accepts files by extension, ignoring case;
 * the constructor builds both the lowercase lookup set and the description shown to the user.
 */
package com.obdelin.ui;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import javax.swing.filechooser.FileFilter;

/**
 * Dateifilter für den Dateiauswahldialog: Verzeichnisse und Dateien mit einer der Endungen (ohne Punkt).
 */
public class HashFileFilter extends FileFilter {

	private final Set<String> extensions = new HashSet<String>();
	private final String description;

	public HashFileFilter(String[] extensions, String description) {
		// Example: extensions {"txt", "CSV"} with description "Texte" give "Texte (*.txt, *.CSV)";
		// a null description leaves just the bracketed list.
		StringBuilder text = new StringBuilder(description == null ? "" : description).append(" (");
		for (int i = 0; i < extensions.length; i++) {
			this.extensions.add(extensions[i].toLowerCase());
			text.append(i > 0 ? ", " : "").append("*.").append(extensions[i]);
		}
		this.description = text.append(")").toString();
	}

	public boolean accept(File file) {
		if (file.isDirectory()) {
			return true;
		}
		String name = file.getName();
		int dot = name.lastIndexOf('.');
		// dot > 0 rejects names without a dot and names like .ini whose only dot comes first.
		return dot > 0 && extensions.contains(name.substring(dot + 1).toLowerCase());
	}

	public String getDescription() {
		return description;
	}
}
