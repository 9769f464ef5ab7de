package de.renberel.esf;

import java.util.EnumSet;
import java.util.Iterator;

/**
 * Die Unterschiedenen Antragsarten:
 * - FZR0713
 * - FZR1420
 *
 */
public enum Antragsart {
	FZR0713 (1),
	FZR1420 (2);


	/**
	 * ID zur Unterscheidung der Antragsarten
	 */
	private final int id;

	/**
	 * Ein Set, dass alle Elemente dieser enumeration beinhaltet
	 */
	private static EnumSet<Antragsart> mySet = EnumSet.allOf(Antragsart.class);
	/**
	 * Erstellt eine neue Antragsart-enum mit der übergebenen id
	 * @param _id die ID wird verwendet, um bei der get-Methode unterschiedliche rückgaben zu ermöglichen
	 */
	private Antragsart(int _id) {
		id = _id;
	}

	/**
	 * gibt den Parameter der Antragsart anhand der übergebenen ID zurück
	 * @param id ID der Antragsart
	 * @return null falls kein Parameter gefunden wurde, sonst der  Parameter
	 */
	public static Antragsart get(int id) {
		Antragsart ret = null;
		Iterator<Antragsart> it = mySet.iterator();
		while (it.hasNext()) {
			Antragsart elem = it.next();
			if (elem.id == id)
				ret = elem;
		}
		return ret;
	}

	/**
	 * Gibt die ID des Parameters der Antragsart zurück
	 * @return id Antragsart
	 */
	public int getId() {
		return id;
	}

	/**
	 * Das Object wird zum String konvertiert
	 * @return ID Antragsart (String)
	 */
	@Override
	public String toString() {
		return id + "";
	}
}
