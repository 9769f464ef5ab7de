/*
 * Holds fixed German user-facing texts as short titles and longer messages. They cover questions
 * before overwriting, deleting or exiting, success and failure reports for saving, loading and
 * releasing an application, and warnings about opening a local copy. Multi-part values are joined
 * with + from literals, which the compiler folds into one constant string that is inlined into any
 * class that reads it. Embedded \n characters split the text into lines, and \n\n leaves a blank
 * line.
 */
package com.obdelin.esf.projektantrag.vnutil;

public interface MessageIdentifier {

	
	public static final String TITLE_SAVE_DIALOG = "Antrag speichern";

	public static final String MESSAGE_SAVE_DIALOG = "Wollen Sie diesen Antrag überschreiben?";
	
	public static final String TITLE_DELETE_DIALOG = "Antrag Löschen";

	public static final String MESSAGE_DELETE_DIALOG = "Wollen Sie diesen Antrag wirklich löschen?";
	
	public static final String TITLE_KHTRANSFER_DIALOG = "Kalkulation übernehmen";

	public static final String MESSAGE_KHTRANSFER_DIALOG = "Wollen Sie die Kalkulationswerte übernehmen?";
	
	/**
	 * Same value "Hinweis" as TITLE_HINWEIS, so the two compare equal.
	 */
	public static final String TITLE_EXIT_DIALOG = "Hinweis";

	/**
	 * The \n after "Wollen" breaks the sentence mid-clause, producing two lines of the exit
	 * question.
	 */
	public static final String MESSAGE_EXIT_DIALOG = "Ihre Daten sind noch nicht gespeichert. Wollen\n" +
														"Sie die Anwendung trotzdem beenden?";
	
	public static final String TITLE_DELETE_JAHRESTABLEU_DIALOG = "Löschen";

	/**
	 * Joined from two literals; the space before \n is kept in the value.
	 */
	public static final String MESSAGE_DELETE_JAHRESTABLEU_DIALOG = "Einträge zum selektierten \n" +
																	"Monat zurücksetzen?";
	
	
	public static final String DIALOG_QUERY_APPLICATION_ID_TITLE = "Antragsnummer";
	
	public static final String INVALID_APPLICATION_ID_TITLE = "Fehler";
	public static final String INVALID_APPLICATION_ID_MESSAGE = "Ungültige Antragsnummer.";
	
	public static final String MESSAGE_SUCCESS_SAVE_ANTRAG_DIALOG = "Der Antrag wurde erfolgreich auf dem Portal gespeichert.";
	
	public static final String MESSAGE_SUCCESS_SAVE_BEARBEITUNGSANTRAG_DIALOG = "Der Bearbeitungs-Antrag wurde erfolgreich auf dem Portal gespeichert.";
	
	public static final String MESSAGE_UNSUCCESS_SAVE_ANTRAG_DIALOG = "Der Antrag wurde leider nicht erfolgreich auf dem Portal gespeichert.";
	
	/**
	 * Unlike its failure counterpart, this text ends with \n, so anything appended to it starts on
	 * a new line.
	 */
	public static final String MESSAGE_SUCCESS_LOAD_ANTRAG_DIALOG = "Der Antrag wurde erfolgreich vom Portal heruntergeladen.\n";
		
	public static final String MESSAGE_UNSUCCESS_LOAD_ANTRAG_DIALOG = "Der Antrag wurde leider nicht erfolgreich vom Portal heruntergeladen.";

	public static final String MESSAGE_SUCCESS_EDIT_ANTRAG_DIALOG = "Der Antrag wurde erfolgreich zur Bearbeitung freigegeben.";
	
	public static final String MESSAGE_UNSUCCESS_EDIT_ANTRAG_DIALOG = "Der Antrag wurde leider nicht erfolgreich zur Bearbeitung freigegeben.";
	
	public static final String MESSAGE_SUCCESS_CONSULT_ANTRAG_DIALOG = "Der Antrag wurde erfolgreich zur Beratung freigegeben.";
	
	public static final String MESSAGE_UNSUCCESS_CONSULT_ANTRAG_DIALOG = "Der Antrag wurde leider nicht erfolgreich zur Beratung freigegeben.";
	
	public static final String MESSAGE_UNSUCCESS_OPEN_ANTRAG_DIALOG = "Das Laden des Antrags war nicht erfolgreich.";
	
	public static final String MESSAGE_UNSUCCESS_COMMUNICATE_ANTRAG_DIALOG = "Bei der Serverkommunikation ist ein Fehler aufgetreten!";
	
	
	public static final String TITLE_LOAD_ANTRAG_DIALOG = "Antrag laden";
	
	public static final String TITLE_WEB_TRANSFER = "Web-Transfer";

	public static final String MESSAGE_VERBINDLICH_DIALOG = "Der Antrag wurde verbindich gemacht!";

	public static final String TITLE_HINWEIS = "Hinweis";

	public static final String MESSAGE_VALID_ANTRAG_DIALOG = "Der Antrag entspricht den aktuellen Gültigkeitsregeln.";
	
	/**
	 * The leading space is part of the title's value.
	 */
	public static final String TITLE_VALID_ANTRAG_DIALOG = " Prüfung auf Gültigkeit der Daten";
	
	/**
	 * Warns that the project title may hold at most 200 characters. The limit is only stated in
	 * text here, and nothing in this interface enforces it.
	 */
	public static final String MESSAGE_WIBO_INFO = "Der Titel des Projekts darf nicht mehr als 200 Zeichen haben,\n" +
															"da es sonst zu Problemen mit dem WIBO kommen kann!";
	public static final String MESSAGE_READ_HELP_INFO = "Bitte lesen Sie zur Hilfe das Benutzerhandbuch." +
			"Das Handbuch steht auf dem Portal im Menüpunkt KUNDENINFO unter ANWENDERHANDBUCH im PDF-Format zum Download bereit.";
	
	
	public static final String TITLE_HELP_HINWEIS = "Hinweis zur Hilfe";
	
	/**
	 * States that the opened local backup is outdated and that changes made in it cannot be
	 * submitted. The two constants below are the softer variant for the case where validity could
	 * not be checked.
	 */
	public static final String WARNING_OPEN_LOCAL_FILE_INVALID = "WARNUNG:\nSie haben eine Sicherungskopie Ihrer Projektdatei" +
					              	" aus einem lokalen Laufwerk geöffnet, die veraltet ist und somit nicht für" +
					              	" die Weiterbearbeitung mit anschließendem Speichern und/oder Verbindlichstellen" +
					              	" auf dem Portal der SAB verwendet werden kann.\n" +
					              	"Alle Änderungen, die Sie jetzt in dieser Datei vornehmen, können Sie nicht" +
					              	" an das Portal der SAB übermitteln. Nutzen Sie diese Datei ausschließlich für Test- oder Übungszwecke. \n\n" +
					              	"Laden Sie für die Weiterbearbeitung Ihres Projektes" +
					              	" immer die aktuelle Projektdatei aus dem Portal und speichern Sie diese nach Beendigung Ihrer Eingaben" +
					              	" wieder auf dem Portal. So stehen Ihnen immer die aktuellen und mit dem Portal kompatiblen Daten Ihres Projektes zur Verfügung.";
	
	/**
	 * This text reappears verbatim at the end of WARNING_OPEN_LOCAL_FILE_OFFLINE, which only
	 * prepends a connection-failure sentence. The two are separate literals, so a wording change
	 * must be applied to both.
	 */
	public static final String WARNING_OPEN_LOCAL_FILE = "WARNUNG:\n" +
			"Die Gültigkeitsprüfung dieser lokalen Antragskopie konnte nicht durchgeführt werden.\n\n" +
			"Sie haben eine Sicherungskopie Ihrer Projektdatei" +
			" aus einem lokalen Laufwerk geöffnet, die evtl. veraltet ist und somit ggf. nicht für" +
			" die Weiterbearbeitung mit anschließendem Speichern und/oder Verbindlichstellen" +
			" auf dem Portal der SAB verwendet werden kann.\n";
	
	public static final String WARNING_OPEN_LOCAL_FILE_OFFLINE = "Es konnte keine Verbindung zum ESF-Server aufgebaut werden.\n\n" +
													"WARNUNG:\n" +
												"Die Gültigkeitsprüfung dieser lokalen Antragskopie konnte nicht durchgeführt werden.\n\n" +
												"Sie haben eine Sicherungskopie Ihrer Projektdatei" +
												" aus einem lokalen Laufwerk geöffnet, die evtl. veraltet ist und somit ggf. nicht für" +
												" die Weiterbearbeitung mit anschließendem Speichern und/oder Verbindlichstellen" +
												" auf dem Portal der SAB verwendet werden kann.\n";
				
	
	public static final String WARNING_OPEN_LOCAL_FILE_NOT_FOUND = "Die Datei konnte nicht geöffnet werden.";
															

	/**
	 * Starts with the exact text of MESSAGE_UNSUCCESS_OPEN_ANTRAG_DIALOG, then adds a blank line
	 * and two possible causes: a wrong file or a wrong password.
	 */
	public static final String MESSAGE_UNSUCCESS_OPEN_ANTRAG_DIALOG_REASON = 
			"Das Laden des Antrags war nicht erfolgreich.\n\n" +
					"Mögliche Gründe könnten die Auswahl einer falschen Datei\n" +
					"bzw. ein falsches Paßwort sein.";
		
	/**
	 * Names the same two causes in short form: a wrong password, or a file that is not XML.
	 */
	public static final String ERROR_MESSAGE_FILENOTFOUND = "falsches Paßwort oder keine XML-Datei";
	
	/**
	 * Asks the user to check that the current program version is in use and points to the portal
	 * download.
	 */
	public static final String ERROR_MESSAGE_SAX_EXCEPTION = "Bitte prüfen Sie, ob Sie die aktuelle Prano Version verwenden.\n"+
		"Die aktuelle Version steht im ESF-Portal zum Download bereit.";
	
	public static final String MESSAGE_UNKNOWN_ERROR = "Unbekannter Fehler.";
	public static final String MESSAGE_CONNECTION_FAILED_ERROR = "Die Verbindung zum Portal konnte nicht hergestellt werden.";															
	
	/**
	 * Says the application being opened cannot be loaded in this program for the funding period
	 * named in the text.
	 */
	public static final String ERROR_NOT_FOR_FZR1420 = "Der zu öffnende Antrag kann nicht in Prano für den Förderzeitraum 2014-2020 geladen werden.";

														
}
