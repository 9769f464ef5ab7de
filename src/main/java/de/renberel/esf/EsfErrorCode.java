package de.renberel.esf;

/**
 * Alle möglichen Error-Codes.
 *
 *
 */
public enum EsfErrorCode {
	//Error-Code, wenn Prano-Version veraltet ist
	ERROR_001,

	//Errorcodes für den Login
	ERROR_100,
	ERROR_101,
	ERROR_102,

	//Fehlende Berechtigungen
	ERROR_200,
	ERROR_201,
	ERROR_202,
	ERROR_203,
	ERROR_204,

	//Speicher-, Ladefehler, Anträge-Status
	ERROR_300,
	ERROR_301,
	ERROR_302,
	ERROR_303,
	ERROR_304,

	//Keine passenden Anträge vorhanden
	ERROR_400,
	ERROR_401,
	ERROR_402,
	ERROR_403,
	ERROR_404,

	//Verbindliche Fehler beim stellen des Antrags (ZN nicht verbindlich gestellt, etc.)
	ERROR_500,
	ERROR_501,

	//Allgemeine Fehlermeldungen
	ERROR_1000,
	ERROR_1001,

	//Antrag nicht gefunden
	ERROR_1101,

	//Fehlender Parameter
	ERROR_1200,
	ERROR_1201,
	ERROR_1202,
	ERROR_1203,
	ERROR_1204,
	ERROR_1205,
	ERROR_1206,
	ERROR_1207,
	ERROR_1208,
	ERROR_1209,
	ERROR_1210,
	ERROR_1211,
	ERROR_1212,
	ERROR_1213,
	ERROR_1214,
}
