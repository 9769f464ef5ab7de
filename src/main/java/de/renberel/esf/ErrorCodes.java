/*
 * Maps error-code enum constants to German user-facing message texts in one shared static map,
 * filled once by a static initializer when the class is first initialized. Code elsewhere reads a
 * text by looking up an EsfErrorCode in the public map, and a constant with no entry yields null
 * from HashMap.get. The entries are grouped by the numeric block in the constant names. The map
 * stays writable, so a later put replaces or adds a text for every reader.
 */
package de.renberel.esf;

import java.util.HashMap;

/**
 * Error-Code/Message paare werden in einer HashMap gespeichert.
 *
 */
public class ErrorCodes {
	/**
	 * HashMap in welcher
	 * - key: Error-Code
	 * - value: Nachricht
	 * gespeichert werden
	 */
	public static HashMap<EsfErrorCode, String> errorCodes = new HashMap<EsfErrorCode, String>();
	static {
		// Runs before any reader can reach the map through this class; putting the same key twice
		// keeps only the last text.
		errorCodes.put(EsfErrorCode.ERROR_001, "Ihre Prano-Version ist veraltet, bitte laden Sie das aktuelle Prano vom Portal herunter.");

		// Login failures: wrong credentials, a temporary lock after failed attempts, and a missing
		// customer account.
		errorCodes.put(EsfErrorCode.ERROR_100, "Die Anmeldung ist fehlgeschlagen. Bitte melden Sie sich mit den korrekten Nutzerdaten an.");
		errorCodes.put(EsfErrorCode.ERROR_101, "Ihr Benutzerkonto wurde wegen Fehleingaben bei der Anmeldung für einige Stunden gesperrt.");
		errorCodes.put(EsfErrorCode.ERROR_102, "Der Kundenaccount existiert nicht.");

		// 200 is the general missing-permission text; 201 to 204 name the specific action that was
		// refused.
		errorCodes.put(EsfErrorCode.ERROR_200, "Fehlende Berechtigung.");
		errorCodes.put(EsfErrorCode.ERROR_201, "Fehlende Berechtigung den Antrag zu laden.");
		errorCodes.put(EsfErrorCode.ERROR_202, "Fehlende Berechtigung den Antrag zu ändern.");
		errorCodes.put(EsfErrorCode.ERROR_203, "Fehlende Berechtigung den Antrag verbindlich zu stellen.");
		errorCodes.put(EsfErrorCode.ERROR_204, "Fehlende Berechtigung den Antrag freizugeben.");

		// Texts for applications whose state forbids saving or changing, such as one not based on
		// the latest binding submission.
		errorCodes.put(EsfErrorCode.ERROR_300, "Dieser Antrag basiert nicht auf der letzten Verbindlichstellung. Eine Speicherung auf dem Portal ist nicht möglich.");
		errorCodes.put(EsfErrorCode.ERROR_301, "Der Antrag wurde noch nicht freigeschalten. Bitte wenden Sie sich an einen Berater der SAB.");
		errorCodes.put(EsfErrorCode.ERROR_302, "Der Antrag befindet sich im Status \"Bearbeitung durch Kunden\" und kann nur durch den Kunden geändert werden!");
		errorCodes.put(EsfErrorCode.ERROR_303, "Der Antrag befindet sich im Status \"Beratung\" und kann nicht geändert werden!");
		errorCodes.put(EsfErrorCode.ERROR_304, "Der Antrag befindet sich im Status \"verbindlich\" und kann nicht geändert werden!");

		// Texts for empty result lists, differing by which subset of applications was asked for.
		errorCodes.put(EsfErrorCode.ERROR_400, "Es liegen keine Anträge vor.");
		errorCodes.put(EsfErrorCode.ERROR_401, "Es liegen keine freigegeben Anträge ausserhalb des Archivs vor.");
		errorCodes.put(EsfErrorCode.ERROR_402, "Es liegen keine Anträge vor, die zur Beratung freigegeben werden können.");
		errorCodes.put(EsfErrorCode.ERROR_403, "Es liegen keine Anträge zur Freigabe vor.");
		errorCodes.put(EsfErrorCode.ERROR_404, "Es liegen keine freigegebenen Anträge vor.");

		errorCodes.put(EsfErrorCode.ERROR_500, "Sie haben einen Stichtag in der Zukunft angegeben, der ZN konnte nicht verbindlich gestellt werden.");
		errorCodes.put(EsfErrorCode.ERROR_501, "Der Antrag erfüllt nicht alle Plausiprüfungen.");

		// 1000 is the catch-all text; 1001 asks the user to save locally after a failed save.
		errorCodes.put(EsfErrorCode.ERROR_1000, "Es ist ein Fehler aufgetreten.");
		errorCodes.put(EsfErrorCode.ERROR_1001, "Das Speichern des Antrags ist fehlgeschlagen! Bitte speichern Sie Ihren Antrag lokal und melden Sie sich im Servicecenter ESF der SAB.");
		
		errorCodes.put(EsfErrorCode.ERROR_1101, "Antrag konnte nicht gefunden werden.");

		// 1200 covers any missing or invalid parameter; 1201 to 1214 each name one missing request
		// parameter in quotes.
		errorCodes.put(EsfErrorCode.ERROR_1200, "Fehlender oder ungültiger Parameter.");
		errorCodes.put(EsfErrorCode.ERROR_1201, "Fehlender Parameter \"case\".");
		errorCodes.put(EsfErrorCode.ERROR_1202, "Fehlender Parameter \"mode\".");
		errorCodes.put(EsfErrorCode.ERROR_1203, "Fehlender Parameter \"transferMode\".");
		errorCodes.put(EsfErrorCode.ERROR_1204, "Fehlender Parameter \"pranoVersion\".");
		errorCodes.put(EsfErrorCode.ERROR_1205, "Fehlender Parameter \"benutzer\".");
		errorCodes.put(EsfErrorCode.ERROR_1206, "Fehlender Parameter \"antragId\".");
		errorCodes.put(EsfErrorCode.ERROR_1207, "Fehlender Parameter \"antrag\".");
		errorCodes.put(EsfErrorCode.ERROR_1208, "Fehlender Parameter \"status\".");
		errorCodes.put(EsfErrorCode.ERROR_1209, "Fehlender Parameter \"nachricht\".");
		errorCodes.put(EsfErrorCode.ERROR_1210, "Fehlender Parameter \"beratungsstelle\".");
		errorCodes.put(EsfErrorCode.ERROR_1211, "Fehlender Parameter \"itemIndex\".");
		errorCodes.put(EsfErrorCode.ERROR_1212, "Fehlender Parameter \"bearbeitungFrom\".");
		errorCodes.put(EsfErrorCode.ERROR_1213, "Fehlender Parameter \"bearbeitungTo\".");
		errorCodes.put(EsfErrorCode.ERROR_1214, "Fehlender Parameter \"lastCommit\".");
	}
}
