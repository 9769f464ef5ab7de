package de.renberel.esf;

import java.util.EnumSet;
import java.util.Iterator;

/**
 *
 * Die Auswahl Antrag, AZA, ZVN und EVN
 */
public enum PranoMode
{
	MODE_ANTRAG ("antrag"),
    MODE_AZA("aza"),
	MODE_ZVN("zvn"),
	MODE_EVN("evn");

	/**
	 * Name des Modes als String
	 */
	private final String url;

	/**
	 * Set welches alle Modus enhält (PranoModus)
	 */
    private static EnumSet<PranoMode> mySet = EnumSet.allOf(PranoMode.class);

    /**
     * Legt einen neuen Mode an
     * @param _url String welcher im Request verwendet wird
     */
    private PranoMode(String _url)
    {
        url = _url;
    }

    /**
     * @return Url-Name des Modes
     */
    @Override
    public String toString()
    {
        return url;
    }

    /**
     * gibt den PranoMode zurück, welcher über die übergebene URL geortet wurde
     * @param _url Url des gesuchten Modes
     * @return den gesuchten Modus, wenn nicht gefunden null
     */
    public static PranoMode get(String _url)
    {
        PranoMode ret = null;
        Iterator<PranoMode> it = mySet.iterator();
        while (it.hasNext())
        {
            PranoMode elem = it.next();
            if (elem.url.equals(_url))
                ret = elem;
        }
        return ret;
    }
}
