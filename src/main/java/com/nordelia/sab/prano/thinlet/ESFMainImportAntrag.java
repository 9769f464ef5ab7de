/*
 * Runs the import of a stored application file and the saving of the current one for a main
 * window, keeping at most one import task and one save task in fields. An import starts from the
 * main menu, which warns that existing data is deleted, creates the import task and asks for a
 * local file. The file is first imported without a password, and only on a false result is a
 * password requested for a second attempt. Every path that ends an import calls
 * setImportTaskCompleted, which clears the task so the next import is allowed. The casts to
 * ESFProjektantrag require the subclass to be that type.
 */
package com.nordelia.sab.prano.thinlet;

import com.nordelia.sab.prano.io.ImportAntrag;
import com.nordelia.sab.prano.io.SaveAntrag;
import com.obdelin.esf.projektantrag.ui.ESFProjektantrag;
import com.obdelin.esf.projektantrag.validate.logger.IDFactory;
import com.obdelin.esf.projektantrag.vnutil.PranoVNMain;
import com.obdelin.ui.dialog.FileDialog;
import com.obdelin.ui.dialog.MessageBox;
import com.obdelin.ui.dialog.MessageDialog;
import com.obdelin.ui.dialog.QueryLoginDialog;

import de.renberel.esf.DecryptionException;

import java.io.File;
import java.io.IOException;

import org.apache.log4j.Logger;

public abstract class ESFMainImportAntrag extends PranoVNMain {

	private static final long serialVersionUID = 1L;

	private static Logger logger = Logger.getLogger(ESFMainImportAntrag.class);

	public static final String FAILED_TO_IMPORT = "Der ausgewählte Antrag konnte nicht erfolgreich importiert werden!";
	public static final String TITLE_IMPORT = "Import";

	public static final String DID_IMPORT = "Der Antrag wurde erfolgreich importiert.";

	private ImportAntrag _importTask = null;
	private SaveAntrag _saveTask = null;

	private File _antragFile;

	protected ESFMainImportAntrag() {
	}

	/**
	 * Returns false only when importFileWithPassword reports failure, and the task then stays set
	 * for the caller to handle. Exceptions are caught, logged and shown, and still return true, so
	 * the caller does not ask for a password after an error.
	 */
	private boolean importAntragWithPassword(final String password) throws IOException, DecryptionException {

		closePopUp();

		// Precondition: importAntragFromMainMenu must have created the task before any import
		// attempt.
		if(null == _importTask) {
			logger.error("_importTask is null");
			throw new IllegalStateException("Fehler bei Importieren.");
		}
		try {
			if(!_importTask.importFileWithPassword(password))
				return false;
			try {
				new MessageBox(TITLE_IMPORT, DID_IMPORT);
				setImportTaskCompleted();
			}
			catch (final IOException e) {
				logger.error("Fehler während der Ausführung", e);
			}
			catch (final Exception e) {
				logger.error("Fehler während der Ausführung", e);
			}
		}
		catch (final IOException ex) {
			setImportTaskCompleted();
			logger.error("Fehler während der Ausführung", ex);
			new MessageBox(TITLE_IMPORT, FAILED_TO_IMPORT);
		}
		catch (final Exception ex) {
			setImportTaskCompleted();
			logger.error("Fehler während der Ausführung", ex);
			getThis().showException(ex);
		}
		// reset the ID counters so that generated IDs start again from the same base value
		IDFactory.resetIDList();
		return true;
	}

	public void importAntragFromMainMenu() {
		try {
			// A task left from an unfinished import aborts the start, and the catch below then
			// clears it, so the next menu call can proceed.
			if(null != _importTask)
				throw new IllegalStateException("Fehler beim Importieren.");

			new MessageDialog("Hinweis",
					"Bitte beachten Sie, dass beim Import bestehende Daten gelöscht werden. Verwenden Sie die Importfunktion nur zur Übernahme von allgemeinen Angaben in einen neuen Antrag.");
			_importTask = new ImportAntrag(
					(ESFProjektantrag) this);

			if(getManager().isDirty())
				closePopUp();

			continueImportingWithLocalFileSelection();
		}
		catch (final Exception e) {
			setImportTaskCompleted();
			showException(e);
		}
	}

	public void continueImportingWithLocalFileSelection() throws IOException {
		final File file = FileDialog.openESF(TITLE_IMPORT, "Importieren",
				"Klicken Sie hier um zu importieren.");
		if(file != null) {
			((ESFProjektantrag) this).setAntragFile(file);

			if(null != ((ESFProjektantrag) this).getAntragFile()) {
				// A null password is tried first; a dialog result of 1 retries with the entered
				// password, and any other result ends the import.
				if(!importAntragWithPassword(null)) {
					final QueryLoginDialog dlg = new QueryLoginDialog();
					if(dlg.exec() == 1) {
						if(!importAntragWithPassword(dlg.getPassword()))
							setImportTaskCompleted();
					}
					else {
						setImportTaskCompleted();
					}
				}
			}
		}
		else {
			new MessageBox(TITLE_IMPORT, "Import durch Benutzer abgebrochen.");
			setImportTaskCompleted();
		}
	}

	/**
	 * Nulling the task releases the single-import guard in importAntragFromMainMenu.
	 */
	private void setImportTaskCompleted() {
		closePopUp();
		_importTask = null;
	}

	public void saveAntrag() {
		// save the project.
		try {
			// A previous save task is only logged and then replaced, not stopped.
			if(null != _saveTask)
				logger.error("An old save task exists?");
			_saveTask = new SaveAntrag(
					(ESFProjektantrag) this,
					getManager());
			_saveTask.startTask();
		}
		catch (final Exception ex) {
			showException(ex);
		}
	}

	/**
	 * Called when the save task has finished.
	 * 
	 * @param success
	 *            the result of the save task.
	 */
	public void setSaveTaskCompleted(final int success) {

		closePopUp();

		// Clearing the field keeps the next saveAntrag call from logging a leftover task.
		_saveTask = null;
	}

	public void setAntragFile(final File selectedFile) {
		_antragFile = selectedFile;
	}

	public File getAntragFile() {
		return _antragFile;
	}

}
