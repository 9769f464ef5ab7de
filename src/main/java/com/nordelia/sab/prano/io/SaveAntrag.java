/*
 * Asks for a target file, appends .esf if it is missing, asks for an optional password only when
 * the configuration enables encryption, and passes file and password to the window's save routine.
 * Every exit reports to setSaveTaskCompleted: 0 on cancel or when the document is still dirty
 * after saving, 1 otherwise.
 */
package com.nordelia.sab.prano.io;

import com.obdelin.esf.projektantrag.Manager;
import com.obdelin.esf.projektantrag.ui.ESFProjektantrag;
import com.obdelin.ui.dialog.FileDialog;
import com.obdelin.ui.dialog.QueryPasswordDialog;

import java.io.File;
import java.io.IOException;

/**
 * Speichert den geöffneten Antrag in eine lokale .esf-Datei, auf Wunsch mit Passwort verschlüsselt.
 */
public class SaveAntrag {

	private final ESFProjektantrag esf;
	private final Manager manager;

	public SaveAntrag(ESFProjektantrag esf, Manager manager) {
		this.esf = esf;
		this.manager = manager;
	}

	public void startTask() throws IOException {
		File file = FileDialog.saveESF("Speichern");
		if (file == null) {
			esf.setSaveTaskCompleted(0);
			return;
		}
		// The check ignores case, so "Antrag.ESF" stays as it is while "Antrag" becomes
		// "Antrag.esf".
		if (!file.getName().toLowerCase().endsWith(".esf")) {
			file = new File(file.getPath() + ".esf");
		}
		String password = null;
		// ohne Verschlüsselung (Config) schreibt Manager.writeAntrag Klartext, ein Passwort wäre wirkungslos
		if (manager.getConfig().useEncryption()) {
			QueryPasswordDialog dlg = QueryPasswordDialog.forSave();
			if (dlg.exec() != 1) {
				esf.setSaveTaskCompleted(0);
				return;
			}
			if (dlg.getVerschluesselung()) {
				password = dlg.getPassword();
			}
		}
		esf.setAntragFile(file);
		esf.saveFileWithPassword(password);
		esf.setSaveTaskCompleted(manager.isDirty() ? 0 : 1);
	}
}
