package com.obdelin.esf.projektantrag.validate.logger.castor;

import java.io.IOException;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;
import org.exolab.castor.xml.Validator;
import org.xml.sax.ContentHandler;

/**
 * Class ID.
 *
 * 	
 */
public class ID implements Serializable {

	private static final long serialVersionUID = 1L;

	private short _prio;

	private boolean _has_prio;

	private String _value;

	private String _name;

	private String _type;

	public ID() { super(); }

	/**
	 * Marks the field 'prio' as not set.
	 */
	public void deletePrio() {
		this._has_prio= false;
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
	 * Method getPrio.
	 *
	 * @return the value of field 'prio'.
	 */
	public short getPrio() {
		return _prio;
	}

	/**
	 * Method getType.
	 *
	 * @return the value of field 'type'.
	 */
	public String getType() {
		return _type;
	}

	/**
	 * Method getValue.
	 *
	 * @return the value of field 'value'.
	 */
	public String getValue() {
		return _value;
	}


	/**
	 * Method hasPrio.
	 *
	 * @return true if the field 'prio' has been set
	 */
	public boolean hasPrio() {
		return this._has_prio;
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
	 * Sets the value of field 'name'.
	 *
	 * @param name the value of field 'name'.
	 */
	public void setName(final String name) {
		_name = name;
	}

	/**
	 * Sets the value of field 'prio'.
	 *
	 * @param prio the value of field 'prio'.
	 */
	public void setPrio(final short prio) {
		_prio = prio;
		_has_prio = true;
	}

	/**
	 * Sets the value of field 'type'.
	 *
	 * @param type the value of field 'type'.
	 */
	public void setType(final String type) {
		_type = type;
	}

	/**
	 * Sets the value of field 'value'.
	 *
	 * @param value the value of field 'value'.
	 */
	public void setValue(final String value) {
		_value = value;
	}


	/**
	 * Method unmarshal.
	 *
	 * @param reader
	 * @throws MarshalException if object is null or if any SAXException is thrown during marshaling
	 * @throws ValidationException if this object is an invalid instance according to the schema
	 * @return the unmarshaled ID
	 */
	public static Object unmarshal(final Reader reader) throws MarshalException, ValidationException {
		return Unmarshaller.unmarshal(ID.class, reader);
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
