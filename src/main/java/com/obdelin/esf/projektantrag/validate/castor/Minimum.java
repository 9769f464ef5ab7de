package com.obdelin.esf.projektantrag.validate.castor;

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

public class Minimum implements Serializable {
    private static final long serialVersionUID = 1L;
    private boolean _boolean;
    private boolean _has_boolean;
    private double _double;
    private boolean _has_double;
    private int _integer;
    private boolean _has_integer;
    private String _date;

    public void deleteBoolean() {
        this._has_boolean = false;
    }

    public boolean getBoolean() {
        return _boolean;
    }

    public boolean hasBoolean() {
        return _has_boolean;
    }

    public void setBoolean(boolean value) {
        this._boolean = value;
        this._has_boolean = true;
    }

    public void deleteDouble() {
        this._has_double = false;
    }

    public double getDouble() {
        return _double;
    }

    public boolean hasDouble() {
        return _has_double;
    }

    public void setDouble(double value) {
        this._double = value;
        this._has_double = true;
    }

    public void deleteInteger() {
        this._has_integer = false;
    }

    public int getInteger() {
        return _integer;
    }

    public boolean hasInteger() {
        return _has_integer;
    }

    public void setInteger(int value) {
        this._integer = value;
        this._has_integer = true;
    }

    public String getDate() {
        return _date;
    }

    public void setDate(String date) {
        this._date = date;
    }

    public boolean isValid() {
        try {
            validate();
        } catch (ValidationException vex) {
            return false;
        }
        return true;
    }

    public void marshal(Writer out) throws MarshalException, ValidationException {
        Marshaller.marshal(this, out);
    }

    public void marshal(ContentHandler handler) throws IOException, MarshalException, ValidationException {
        Marshaller.marshal(this, handler);
    }

    public static Object unmarshal(Reader reader) throws MarshalException, ValidationException {
        return (Unmarshaller.unmarshal(Minimum.class, reader));
    }

    public void validate() throws ValidationException {
        Validator validator = new Validator();
        validator.validate(this);
    }
}
