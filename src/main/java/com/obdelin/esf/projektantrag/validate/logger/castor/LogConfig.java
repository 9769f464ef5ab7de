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
 * Class LogConfig.
 *
 */
public class LogConfig implements Serializable {

	private static final long serialVersionUID = 1L;
	private final java.util.Vector _configScreenList;

	public LogConfig() {
		super();
		_configScreenList = new Vector();
	}

	/**
	 *
	 *
	 * @param vConfigScreen
	 * @throws IndexOutOfBoundsException if index < 0
	 *         || index > size
	 */
	public void addConfigScreen(final ConfigScreen vConfigScreen) throws IndexOutOfBoundsException {
		_configScreenList.addElement(vConfigScreen);
	}

	/**
	 *
	 *
	 * @param index
	 * @param vConfigScreen
	 * @throws IndexOutOfBoundsException if index < 0
	 *         || index > size
	 */
	public void addConfigScreen(final int index, final ConfigScreen vConfigScreen)
			throws IndexOutOfBoundsException {
		_configScreenList.insertElementAt(vConfigScreen, index);
	}

	/**
	 * Method enumerateConfigScreen.
	 *
	 * @return an Enumeration over all ConfigScreen elements
	 */
	public Enumeration enumerateConfigScreen() {
		return _configScreenList.elements();
	}

	/**
	 * Method getConfigScreen.
	 *
	 * @param index
	 * @return the value of the ConfigScreen at the given index
	 * @throws IndexOutOfBoundsException if index < 0
	 *         || index > size
	 */
	public ConfigScreen getConfigScreen(final int index) throws IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index > _configScreenList.size()) {
			throw new IndexOutOfBoundsException();
		}
		return (ConfigScreen) _configScreenList.elementAt(index);
	}

	/**
	 * Method getConfigScreen.
	 *
	 * @return an array of all ConfigScreen elements
	 */
	public ConfigScreen[] getConfigScreen() {
		int size = _configScreenList.size();
		ConfigScreen[] mArray = new ConfigScreen[size];
		for (int index = 0; index < size; index++) {
			mArray[index] = (ConfigScreen) _configScreenList.elementAt(index);
		}
		return mArray;
	}

	/**
	 * Method getConfigScreenCount.
	 *
	 * @return the size of this collection
	 */
	public int getConfigScreenCount() {
		return _configScreenList.size();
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
	 *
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

	/**
	 * Removes all ConfigScreen elements.
	 */
	public void removeAllConfigScreen() {
		_configScreenList.removeAllElements();
	}

	/**
	 * Method removeConfigScreen.
	 *
	 * @param index
	 * @return the element removed from the collection
	 */
	public ConfigScreen removeConfigScreen(final int index) {
		Object obj = _configScreenList.elementAt(index);
		_configScreenList.removeElementAt(index);
		return (ConfigScreen) obj;
	}

	/**
	 *
	 *
	 * @param index
	 * @param vConfigScreen
	 * @throws IndexOutOfBoundsException if index < 0
	 *         || index > size
	 */
	public void setConfigScreen(final int index, final ConfigScreen vConfigScreen)
			throws IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index > _configScreenList.size()) {
			throw new IndexOutOfBoundsException();
		}
		_configScreenList.setElementAt(vConfigScreen, index);
	}

	/**
	 *
	 *
	 * @param configScreenArray
	 */
	public void setConfigScreen(final ConfigScreen[] configScreenArray) {
		// -- copy array
		_configScreenList.removeAllElements();
		for (ConfigScreen element : configScreenArray) {
			_configScreenList.addElement(element);
		}
	}

	/**
	 * Method unmarshal.
	 *
	 * @param reader
	 * @throws MarshalException if object is null or if any SAXException is thrown during marshaling
	 * @throws ValidationException if this object is an invalid instance according to the schema
	 * @return the unmarshaled LogConfig
	 */
	public static Object unmarshal(final Reader reader) throws MarshalException, ValidationException {
		return Unmarshaller.unmarshal(LogConfig.class,reader);
	}

	/**
	 *
	 * @throws ValidationException if this object is an invalid instance according to the schema
	 */
	public void validate() throws ValidationException {
		Validator validator = new Validator();
		validator.validate(this);
	}

}
