package com.obdelin.esf.projektantrag.validate.logger.castor;

import java.io.IOException;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Enumeration;
import java.util.Vector;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;
import org.exolab.castor.xml.Validator;
import org.xml.sax.ContentHandler;

/**
 * Class ConfigScreen.
 * Configuration for Objects which should be logged
 *
 * 	
 */
public class ConfigScreen implements Serializable {


	private static final long serialVersionUID = 1L;

	private String _name;

	private String _menu;

	private final java.util.Vector _IDList;


	public ConfigScreen() {
		super();
		_IDList = new Vector();
	}

	/**
	 *
	 *
	 * @param vID
	 * @throws IndexOutOfBoundsException if index < 0 || index > size
	 */
	public void addID(final ID vID) throws IndexOutOfBoundsException {
		_IDList.addElement(vID);
	}

	/**
	 *
	 *
	 * @param index
	 * @param vID
	 * @throws IndexOutOfBoundsException if index < 0 || index > size
	 */
	public void addID(final int index, final ID vID)
	throws IndexOutOfBoundsException {
		_IDList.insertElementAt(vID, index);
	}

	/**
	 * Method enumerateID.
	 *
	 * @return an Enumeration over all ID elements
	 */
	public Enumeration enumerateID() {
		return _IDList.elements();
	}

	/**
	 * Method getID.
	 *
	 * @param index
	 * @return the value of the ID at the given index
	 * @throws IndexOutOfBoundsException if index < 0 || index > size
	 */
	public ID getID(final int index) throws IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index > _IDList.size()) {
			throw new IndexOutOfBoundsException();
		}

		return (ID) _IDList.elementAt(index);
	}

	/**
	 * Method getID.
	 *
	 * @return an array of all ID elements
	 */
	public ID[] getID() {
		int size = _IDList.size();
		ID[] mArray = new ID[size];
		for (int index = 0; index < size; index++) {
			mArray[index] = (ID) _IDList.elementAt(index);
		}
		return mArray;
	}

	/**
	 * Method getIDCount.
	 *
	 * @return the size of this collection
	 */
	public int getIDCount() {
		return _IDList.size();
	}

	/**
	 * Method getMenu.
	 *
	 * @return the value of field 'menu'.
	 */
	public String getMenu() {
		return _menu;
	}

	/**
	 * Method getName.
	 *
	 * @return the value of field 'name'.
	 */
	public String getName() {
		return _name;
	}

	/**
	 * Method isValid.
	 *
	 * @return true if this object is valid according to the schema
	 */
	public boolean isValid() {
		try {
			validate();
		} catch (ValidationException vex) {
			return false;
		}
		return true;
	}

	/**
	 * Method marshal.
	 * @param out
	 * @throws MarshalException if object is null or if any SAXException is thrown during marshaling
	 * @throws ValidationException if this object is an invalid instance according to the schema
	 */
	public void marshal(final Writer out) throws MarshalException, ValidationException {
		Marshaller.marshal(this, out);
	}

	/**
	 *
	 * @param handler
	 * @throws IOException if an IOException occurs during marshaling
	 * @throws ValidationException if this object is an invalid instance according to the schema
	 * @throws MarshalException if object is null or if any SAXException is thrown during marshaling
	 */
	public void marshal(final ContentHandler handler)
			throws IOException, MarshalException, ValidationException {
		Marshaller.marshal(this, handler);
	}

	public void removeAllID() {
		_IDList.removeAllElements();
	}

	/**
	 * Method removeID.
	 *
	 * @param index
	 * @return the element removed from the collection
	 */
	public ID removeID(final int index) {
		Object obj = _IDList.elementAt(index);
		_IDList.removeElementAt(index);
		return (ID) obj;
	}

	/**
	 *
	 *
	 * @param index
	 * @param vID
	 * @throws IndexOutOfBoundsException if index < 0 || index > size
	 */
	public void setID(final int index, final ID vID) throws IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index > _IDList.size()) {
			throw new IndexOutOfBoundsException();
		}
		_IDList.setElementAt(vID, index);
	}

	/**
	 *
	 *
	 * @param IDArray
	 */
	public void setID(final ID[] IDArray) {
		// -- copy array
		_IDList.removeAllElements();
		for (ID element : IDArray) {
			_IDList.addElement(element);
		}
	}

	/**
	 * Sets the value of field 'menu'.
	 *
	 * @param menu the value of field 'menu'.
	 */
	public void setMenu(final String menu) {
		_menu = menu;
	}

	/**
	 * Sets the value of field 'name'.
	 *
	 * @param name the value of field 'name'.
	 */
	public void setName(final String name) {
		_name = name;
	}

	/**
	 * Method unmarshal.
	 *
	 * @param reader
	 * @throws MarshalException if object is null or if any SAXException is thrown during marshaling
	 * @throws ValidationException if this object is an invalid instance according to the schema
	 * @return the unmarshaled ConfigScreen
	 */
	public static Object unmarshal(final Reader reader) throws MarshalException, ValidationException {
		return Unmarshaller.unmarshal(ConfigScreen.class, reader);
	}

	/**
	 *
	 *
	 * @throws ValidationException if this object is an invalid instance according to the schema
	 */
	public void validate() throws ValidationException {
		Validator validator = new Validator();
		validator.validate(this);
	}

}
