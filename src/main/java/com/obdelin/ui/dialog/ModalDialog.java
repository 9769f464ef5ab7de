package com.obdelin.ui.dialog;

import com.obdelin.esf.projektantrag.ui.AbstractUserInterface;
import com.obdelin.esf.projektantrag.ui.ESFProjektantrag;

import java.io.IOException;

/**
 * Umsetzung eines modalen Dialogs mit generischen Parametern.
 */
public class ModalDialog extends AbstractDialog
{
	private static final long serialVersionUID = 1L;

	/** Schaltflächentypen */
	public static final int CANCEL = 0;
	public static final int NO = CANCEL;
	public static final int OK = 1;
	public static final int YES = OK;
	public static final int APPLY = OK;
	public static final int ABORT = 2;

	private final String title;
	private Object dialog;
	private DialogLauncher launcher;

	/** Button pressed */
	protected int result = CANCEL;

	/**
	 * Konstruktor
	 * @param xmlFile XML Layout Datei
	 * @param title Dialogtitel
	 */
	public ModalDialog(String xmlFile, String title) throws IOException {
		super();

		this.title = title;
		dialog = parse(xmlFile);
		add(dialog);
	}

	/**
	 * Dialog in Fenster anzeigen
	 * @return Rückgabewert des Dialoges
	 */
	public int exec() {
		new DialogLauncher(this, ((ESFProjektantrag) AbstractUserInterface.getInstance()).getFrame(), title, this);
		return result;
	}

	/**
	 * Dialog schliessen
	 * @param result Rückgabewert an Programm: OK, CANCEL oder ABORT
	 */
	protected void close(int result) {
		this.result = result;
		launcher.dispose();
		launcher = null;
	}

	/**
	 * DialogLauncher setzen
	 * @param launcher Fenster (DialogLauncher)
	 */
	public void setLauncher(DialogLauncher launcher) {
		this.launcher = launcher;
	}

	/**
	 * DialogLauncher liefern
	 * @return Fenster (DialogLauncher)
	 */
	public DialogLauncher getLauncher() {
		return launcher;
	}

	public void postCreate() {/* do nothing */}

	/**
	 * Dialog der Thinlet-GUI-Klasse liefern
	 * @return dialog dialog
	 */
	public Object getComponent() {
		return dialog;
	}

	/**
	 * Thinlet-Komponente im Dialog mit gegebenen Namen finden
	 * @param name gesuchter Komponentenname
	 * @return Thinlet-Komponente, null wenn nicht gefunden
	 */
	@Override
	public Object find(String name) {
		return find(dialog, name);
	}

    /**
     * Dialog durch OK schließen.
     */
	public void onOK() {
		close(OK);
	}

    /**
     * Dialog durch Abbrechen schließen.
     */
	public void onCancel() {
		close(CANCEL);
	}

    /**
     * Dialog durch Ja schließen.
     */
	public void onYes() {
		close(YES);
	}

    /**
     * Dialog durch Übernehmen schließen.
     */
	public void onApply() {
		close(APPLY);
	}

    /**
     * Dialog durch Nein schließen.
     */
	public void onNo() {
		close(NO);
	}

    /**
     * Dialog durch Abbrechen schließen.
     */
	public void onAbort() {
		close(ABORT);
	}

    /**
     * Dialog löschen.
     * Freigabe der Ressourcen.
     */
	@Override
	public boolean destroy()
	{
		remove(dialog);
		dialog = null;
		return super.destroy();
	}
}
