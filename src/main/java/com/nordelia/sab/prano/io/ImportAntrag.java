package com.nordelia.sab.prano.io;

import com.obdelin.esf.projektantrag.Manager;
import com.obdelin.esf.projektantrag.ui.ESFProjektantrag;

import de.renberel.esf.DecryptionException;
import de.renberel.esf.projektantrag.Antrag;
import de.renberel.esf.projektantrag.kalkulationshilfen.Projektantragkalkulation;

/**
 * Übernimmt die allgemeinen Angaben (Antragsteller, Anschrift, Ansprechpartner, Bankverbindung)
 * aus einer anderen lokalen .esf-Datei in den geöffneten Antrag.
 */
public class ImportAntrag {

	private final ESFProjektantrag esf;

	public ImportAntrag(ESFProjektantrag esf) {
		this.esf = esf;
	}

	/**
	 * @param password das Passwort der Datei oder <code>null</code> für den Standardschlüssel
	 * @return <code>false</code>, wenn die Datei ohne Passwort nicht zu lesen ist
	 * @throws DecryptionException wenn das angegebene Passwort nicht passt
	 */
	public boolean importFileWithPassword(String password) throws Exception {
		// readAntrag replaces the manager's document, so the open one is kept aside here and put
		// back in the finally block on every path, even after a wrong password or a read error.
		Manager manager = esf.getManager();
		Projektantragkalkulation current = manager.getDocument();
		Projektantragkalkulation imported;
		try {
			if (password == null) {
				manager.readAntrag(esf.getAntragFile(), false);
			} else {
				manager.readAntrag(esf.getAntragFile(), password, false);
			}
			imported = manager.getDocument();
		} catch (DecryptionException e) {
			if (password != null) {
				// falsches Passwort: der Aufrufer zeigt die Meldung und beendet den Import
				throw e;
			}
			// Without a password, a file that needs one yields false, so the caller can ask for a
			// password and call again.
			return false;
		} finally {
			manager.setDocument(current);
		}
		// Only applicant name, address, contact person and bank details are copied; all other
		// parts of the open Antrag stay as they were.
		Antrag from = imported.getAntrag();
		Antrag to = current.getAntrag();
		to.setBezeichnungAntragsteller(from.getBezeichnungAntragsteller());
		to.setAdresseAntragsteller(from.getAdresseAntragsteller());
		to.setAnsprechpartner(from.getAnsprechpartner());
		to.setBankverbindung(from.getBankverbindung());
		// Marks the open Antrag as changed so the copied details get saved.
		manager.setDirty(true);
		return true;
	}
}
