package com.obdelin.esf.projektantrag.validate.logger;

import com.obdelin.esf.projektantrag.common.DataContainer;
import com.obdelin.esf.projektantrag.validate.castor.Screen;

/**
 * Ein LogObjekt beinhaltete alle Informationen die in eine Log-Datei geschrieben werden.
 * 
 *
 */
public class LogObject extends DataContainer {
	// ScreenName
	private String screenName;
	// Message
	private String message;
	// id des protokollierenden Elementes
	private int id;
	// Element aus dem DataContainer
	private DataContainer con;

	
	/**
	 *Construktor der leere LogObjekte erzeugt
	 *
	 */
	public LogObject() {

	}

	/**
	 * erzeugt ein Log-Objekt
	 * 
	 * @param c der DataContainer welchen protokolliert werden soll.
	 */
	public LogObject(DataContainer c){
		con=c;
	}
	
	/**
	 * @param sn Screen in welchem das Protokollelement liegt
	 * @param message die Message, welche in die Protokolldatei geschrieben werden soll
	 * @param c
	 */
	public LogObject(Screen sn, String message, DataContainer c) {
		this.makeScreenName(sn.getName());
		this.setMessages(message);
		this.makeDataContainer(c);
	}

	/**
	 * Methode setzt den zu protokollierenden DataContainer
	 * @param c DataContainer, dessen ID übernommen wird, falls er nicht null ist
	 */
	public void makeDataContainer(DataContainer c) {
		con = c;
		if(null!=c){
			this.setID(c.getID());
		}
	}

	public DataContainer returnDataContainer() {
		return con;
	}

	/**
	 * setzt den Screen-Namen
	 * 
	 * @param string
	 */
	public void makeScreenName(String string) {
		screenName = string;
	}

	public String returnScreenName() {
		return screenName;
	}

	/**
	 * String Messages werden in interne Message-Konstante kopiert
	 * 
	 * @param string
	 */
	public void setMessages(String string) {
		message = string;
	}

	public String getMessages() {
		return message;
	}

	/* (non-Javadoc)
	 * @see com.obdelin.esf.projektantrag.common.DataContainer#setID(int)
	 */
	public void setID(int d) {
		id = d;
	}

	/* (non-Javadoc)
	 * @see com.obdelin.esf.projektantrag.common.DataContainer#getID()
	 */
	public int getID() {
		return id;
	}

	public String toString()
	{
		return (""+	((GUIItem)con).returnUniqueID()+" - "+((GUIItem)con).returnDisplayString());
	}
}
