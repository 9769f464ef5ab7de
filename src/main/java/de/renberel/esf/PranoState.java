package de.renberel.esf;

import java.util.EnumSet;
import java.util.Iterator;

public enum PranoState
{
	/**
	 * Neuer Antrag
	 */
	STATUS_NEW(0),
	/**
	 * Antrag wird vom Antragsteller bearbeitet
	 */
	STATUS_USED_BY_APPLICANT(1),
	/**
	 * Antrag wird vom Berater bearbeitet
	 */
	STATUS_USED_BY_CONSULTER(2),
	/**
	 * Antrag wurde verbindlich gestellt und liegt in der Druckwarteschlange
	 */
	STATUS_DEFINITE_IN_PRINT_QUEUE(3);

	/**
	 * Status als INT
	 */
	private final int state;

	/**
	 * Enthält alle Status
	 */
    private static EnumSet<PranoState> mySet = EnumSet.allOf(PranoState.class);

	/**
	 * Erstellt einen system-state aus dem übergebenen Int
	 * @param _state Int des Antragstatus mit ID
	 */
	private PranoState(int _state)
	{
		state = _state;
	}

	/**
	 *
	 * @return den Int des Status
	 */
	public int getState()
	{
		return state;
	}
	/**
	 * @return Status Int
	 */
	@Override
	public String toString()
	{
		return state + "";
	}

	/**
	 *
	 * @param _state Status als Int
	 * @return den Antragsstatus, null falls keiner gefunden wurde
	 */
    public static PranoState get(int _state)
    {
        PranoState ret = null;
        Iterator<PranoState> it = mySet.iterator();
        while (it.hasNext())
        {
            PranoState elem = it.next();
            if (elem.state == _state)
                ret = elem;
        }
        return ret;
    }


}
