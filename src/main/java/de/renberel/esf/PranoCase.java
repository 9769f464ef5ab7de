package de.renberel.esf;

import java.util.EnumSet;
import java.util.Iterator;

/**
 * Enthält alle verfügbaren Verwaltungs-Funktionen des verwendeten ESF-Servlets
 *
 */
public enum PranoCase {
	/**
	 * Enum-Eintrag, um den Antrag verbindlich zu stellen
	 */
	CASE_COMMIT ("commit"),

	/**
	 * Enum-Eintrag, um einen existierenden Antrag zu aktualisiern
	 */
	CASE_UPDATE ("update"),

	/**
	 * Enum-Eintrag um einen bestimmten Status mit dem ESF-Servlet auf einem Antrag zu setzen
	 */
	CASE_UPDATE_STATUS ("statusUpdate"),

	/**
	 * Enum-Eintrag um einen bestimmten Status vom ESF-Servlet anzufordern
	 */
	CASE_DOWNLOAD_STATUS ("statusDownload"),

	/**
	 * Enum-Eintrag um einen Antrag mit einer bestimmten ID anzufordern.
	 */
	CASE_GET ("get"),

	/**
	 * Enum-Eintrag um alle Anträge anzufordern
	 */
	CASE_LIST ("list"),

	/**
	 * Enum-Eintrag um einen Bereich aller Anträge anzufordern.
	 */
	CASE_LIST_RANGE ("listRange"),

	/**
	 * Enum-Eintrag um einen Bereich aller Anträge anzufordern, welche für Freischaltung vorliegen
	 */
	CASE_LIST_4_FREISCHALTUNG ("listForFreischaltung"),

	/**
	 * Enum-Eintrag um einen Bereich aller Anträge anzufordern, welche für Beratung anfordern vorliegen
	 */
	CASE_LIST_4_BERATUNG_ANFORDERN ("listForBeratungAnfordern"),

	/**
	 * Enum-Eintrag, welcher die Version des Anträges von Portal überprüft mit Prano
	 */
	CASE_CHECK_ANTRAG_VERSON ("checkAntragVersion");

	/**
	 * String welcher im HTTP-Request verwendet wird
	 */
	private final String url;

	/**
	 * Ein Enum-Set, welches alle Enum-Einträge von PranoCase enthält.
	 */
    private static EnumSet<PranoCase> mySet = EnumSet.allOf(PranoCase.class);

    /**
	 * Konstruktor, welcher einen Enum-Eintrag anlegt
     * @param _url String welcher im Request verwendet wird
     */
    private PranoCase(String _url)
    {
        url = _url;
    }

    /**
	 * gibt den Url-String des Enum-Eintrags zurück
     */
    @Override
    public String toString()
    {
        return url;
    }

    /**
     * gibt den Enum-Eintrag anhand des übergebenen Url-Strings zurück
     * @param _url String der verwendeten Url
     * @return null falls kein Eintrag gefunden wurde, sonst der gefundene Eintrag
     */
    public static PranoCase get(String _url)
    {
    	PranoCase ret = null;
    	Iterator<PranoCase> it = mySet.iterator();
    	while (it.hasNext())
    	{
    		PranoCase elem = it.next();
    		if (elem.url.equals(_url))
    			ret = elem;
    	}
    	return ret;
    }
}
