package com.obdelin.esf.projektantrag.validate.logger;

import java.util.Hashtable;

import org.apache.commons.lang.Validate;

/**
 * Diese Klasse stellt eindeutige Id´s zur verfügung
 *
 */
public class IDFactory {
	private static Hashtable<Class<?>, Integer> ids = new Hashtable<Class<?>, Integer>();

	/**
	 * erzeugt eine eindeutige Id für die übergebene Klasse
	 * 
	 * @param clazz
	 * @return
	 */
	public static synchronized int createNewUniqueID(Class clazz) {
		Validate.notNull(clazz);
		int id=0;
				
		if (ids.get(clazz)!=null) {
			// Klasse ist bereits bekannt
			id=ids.get(clazz).intValue();
			id++;
		} else {
			// Klasse ist noch nicht bekannt
			id=1;
		}
		ids.put(clazz, id);
		return id;

	}

	/**
	 * Diese Methode überprüft die übergebene ID mit den vorhandenen Id´s
	 * ist die Übergebene ID größer als die bekannte (oder die Klasse noch nicht bekannt),
	 * wird die id in die Liste eingetragen
	 * @param id2Set
	 * @param clazz
	 */
	public static synchronized void updateUniqueID(int id2Set, Class clazz) {
		Validate.notNull(clazz);
		Integer id=ids.get(clazz);
		if (id==null || id.intValue()< id2Set) {
			id=new Integer(id2Set);
			ids.put(clazz,id);
		}
	}
	
	/**
	 * setzt die Liste zurück 
	 *
	 */
	public static synchronized void resetIDList() {
		ids = new Hashtable<Class<?>, Integer>();
	}
}
