package com.obdelin.ui.dialog;

import com.obdelin.esf.projektantrag.Manager;
import com.obdelin.esf.projektantrag.ui.ESFProjektantrag;
import com.obdelin.esf.projektantrag.ui.RestrictedFileSystemView;
import com.obdelin.ui.HashFileFilter;

import java.io.File;

import javax.swing.JFileChooser;

import org.apache.log4j.Logger;

/**
 * Native Standarddateidialoge anzeigen.
 * ProgrammDateiDialog mit Anzeigefiltern f&uuml;r verschiedene Dateitypen.
 */
public class FileDialog {
	private static final Logger logger = Logger.getLogger(ESFProjektantrag.class);

	private static final String DEFAULT_OK_BUTTON = "Öffnen";
	private static final String DEFAULT_OK_BUTTON_TIP = "Ausgewählte Datei öffnen.";

	private JFileChooser fileChooser;

	/**
	 * Konstruktor mit vollem Parameterumfang
	 * @param caption Überschrift
	 * @param extensions Dateierweiterungen, Eingabe ohne führende Punkte (z.B. "pdf", "zip", ...)
	 * @param description Filterbeschreibung
	 * @param approveButtonText OK-Schaltflächenbeschriftung
	 * @param approveButtonTip OK-Schaltflächenhilfe
	 * @param selectedFile vorausgewählte Datei
	 * @param currentDir Startverzeichnis, bei null das Arbeitsverzeichnis
	 * @param setWorkingDir Setzen des Arbeitsverzeichnisses auf Erfolg
	 */
	public FileDialog(String caption, String[] extensions, String description, String approveButtonText, String approveButtonTip, File selectedFile, File currentDir, boolean setWorkingDir)
	{
		Manager manager = Manager.getInstance();

		// Schlägt das Erzeugen des Dateidialogs fehl, wird auf eine eingeschränkte Dateisystemansicht ausgewichen
		try {
			fileChooser = new JFileChooser(currentDir != null ? currentDir : manager.getWorkingDirectory());
		} catch (RuntimeException e) {
			logger.warn("Using fallback file chooser.");
			fileChooser = new JFileChooser(currentDir != null ? currentDir : manager.getWorkingDirectory(), new RestrictedFileSystemView());
		}
		HashFileFilter filter = new HashFileFilter(extensions, description);
		fileChooser.addChoosableFileFilter(filter);
		fileChooser.setApproveButtonText(approveButtonText);
		fileChooser.setApproveButtonToolTipText(approveButtonTip);

		if (selectedFile != null) {
			fileChooser.setSelectedFile(selectedFile);
		}

		if (fileChooser.showDialog(null, caption) == JFileChooser.APPROVE_OPTION) {
			// Durch Benutzer ausgewählte Datei global merken
			if (setWorkingDir) {
				manager.setWorkingDirectory(fileChooser.getSelectedFile());
			}
		} else {
			fileChooser = null;
		}
	}

	/**
	 * Konstruktor
	 * @param caption Überschrift
	 * @param extensions Dateierweiterungen, Eingabe ohne führende Punkte (z.B. "pdf", "zip", ...)
	 * @param description Filterbeschreibung
	 */
	public FileDialog(String caption, String[] extensions, String description) {
		this(caption, extensions, description, DEFAULT_OK_BUTTON, DEFAULT_OK_BUTTON_TIP, null, null, true);
	}

	/**
	 * ausgewählte Datei
	 * @return Datei
	 */
	public File getSelectedFile() {
		return fileChooser != null ? fileChooser.getSelectedFile() : null;
	}

	/**
	 * Datei öffnen
	 * @param caption Fenstertitel
	 * @param approveButtonText Schaltflächenbeschriftung
	 * @param approveButtonTip Schaltflächentip
	 * @return gewählte Datei
	 */
	public static File openESF(String caption, String approveButtonText, String approveButtonTip) {
		return new FileDialog(caption, new String[] { "esf" }, "ESF-Projektantragsdateien", approveButtonText, approveButtonTip, null, null, true).getSelectedFile();
	}

	/**
	 * Datei öffnen
	 * @param caption Fenstertitel
	 * @return gewählte Datei
	 */
	public static File openESF(String caption) {
		return new FileDialog(caption, new String[] { "esf" }, "ESF-Projektantragsdateien").getSelectedFile();
	}

	/**
	 * Datei zum Speichern auswählen
	 * @param caption Fenstertitel
	 * @return gewählte Datei
	 */
	public static File saveESF(String caption) {
		return new FileDialog(caption, new String[] { "esf" }, "ESF-Projektantragsdateien", "Speichern", "Datei speichern.", null, null, true).getSelectedFile();
	}

	/**
	 * Datei mit saveDialog wählen
	 */
	public static File savePDF(String caption, String selectedFilename) {
		return new FileDialog(caption, new String[] { "pdf" }, "PDF-Dateien",
				"Speichern", "Datei speichern.",
				(null != selectedFilename ? new File(selectedFilename) : null), null, true).getSelectedFile();
	}
}
