/*
 * Supplies a FileSystemView that lists only the java.io.File roots, treats every directory as
 * traversable and creates new folders under a numbered default name.
 */
package com.obdelin.esf.projektantrag.ui;

import java.io.File;
import java.io.IOException;

import javax.swing.filechooser.FileSystemView;

/**
 * Dateisystemsicht für den Dateiauswahldialog, die ohne die Shell-Ordner der Plattform auskommt.
 */
public class RestrictedFileSystemView extends FileSystemView {

	public File createNewFolder(File containingDir) throws IOException {
		File folder = new File(containingDir, "Neuer Ordner");
		// Counts up from 2 until a name is free; for example, "Neuer Ordner (2)" when "Neuer
		// Ordner" already exists.
		for (int i = 2; folder.exists(); i++) {
			folder = new File(containingDir, "Neuer Ordner (" + i + ")");
		}
		if (!folder.mkdir()) {
			throw new IOException("Ordner " + folder + " konnte nicht angelegt werden.");
		}
		return folder;
	}

	public File[] getRoots() {
		return File.listRoots();
	}

	public Boolean isTraversable(File f) {
		return Boolean.valueOf(f.isDirectory());
	}
}
