package de.renberel.esf;

import java.util.EnumSet;
import java.util.Iterator;

/**
 * Definiert die verschiedenen Parametertypen, welche bei einem HTTPServlet-Request mitgegeben werden können:
 * - PARAM_CASE
 * - PARAM_ANTRAG_ID
 * - PARAM_PRANO_VERSION
 * - PARAM_STATUS
 * - PARAM_BENUTZER
 * - PARAM_MODUS
 * - PARAM_TRANSFER_MODUS
 * - PARAM_FROM
 * - PARAM_TO
 * - PARAM_MESSAGE
 * - PARAM_ITEM_INDEX
 * - PARAM_ANTRAG
 * - PARAM_CONSULTOFFICE
 * - PARAM_LOGIN
 * - PARAM_PASSWORT
 * - PARAM_LAST_COMMIT
 * - PARAM_ANTRAGSART
 */
public enum EsfHttpServletParameter
{
	/**
	 * Definiert welcher ESF-operation-case verwendet werden soll
	 */
	PARAM_CASE 				("case"),

	/**
	 * Definiert die Antrags-ID, welche verwendet werden soll
	 */
	PARAM_ANTRAG_ID			("antragId"),

	/**
	 * Definiert die verwendete Pranoversion
	 */
	PARAM_PRANO_VERSION		("pranoVersion"),


	PARAM_STATUS			("status"),
	PARAM_BENUTZER			("benutzer"),
	PARAM_MODUS				("mode"),
	PARAM_TRANSFER_MODUS	("transferMode"),
	PARAM_FROM				("bearbeitungFrom"),
	PARAM_TO				("bearbeitungTo"),
	PARAM_MESSAGE			("nachricht"),
	PARAM_ITEM_INDEX		("itemIndex"),
	PARAM_ANTRAG			("antrag"),
	PARAM_CONSULTOFFICE		("beratungsstelle"),

        /**
         * Login
         */
	PARAM_LOGIN             ("login"),

        /**
         * passwort
         */
	PARAM_PASSWORT          ("passwort"),

	PARAM_LAST_COMMIT		("lastCommit"),

	PARAM_ANTRAGSART		("antragsart");

	/**
	 * String welcher im HTTP-Request verwendet wird
	 */
	private final String url;

	/**
	 * Ein Enum-Set, welches alle Enum-Einträge von EsfHttpServletParameter enthält.
	 */
    private static EnumSet<EsfHttpServletParameter> mySet = EnumSet.allOf(EsfHttpServletParameter.class);

	/**
	 * dieser Konnstruktor erstellt einen neuen Enum-Eintrag
	 * @param _url String welcher im Request verwendet wird
	 */
    private EsfHttpServletParameter(String _url)
    {
        url = _url;
    }

    /**
	 * Gibt den String URL-String des Enum-Eintrags zurück
     * @return gespeicherten String
     */
    public String getUrlString()
    {
        return url;
    }

    /**
     * gibt den Enum-Eintrag anhand des übergebenen Url-Strings zurück
     * @param _url String der verwendeten Url
     * @return null falls kein Eintrag gefunden wurde, sonst der gefundene Eintrag
     */
    public static EsfHttpServletParameter getEnum(String _url)
    {
    	EsfHttpServletParameter ret = null;
    	Iterator<EsfHttpServletParameter> it = mySet.iterator();
    	while (it.hasNext())
    	{
    		EsfHttpServletParameter elem = it.next();
    		if (elem.url.equals(_url))
    			ret = elem;
    	}
    	return ret;
    }
}
