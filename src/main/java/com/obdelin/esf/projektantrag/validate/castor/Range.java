/*
 * Range is an XML-bound validation rule that ties one field name to a Minimum and a Maximum bound,
 * plus an error message and a description. Values are set through the setters, or filled in by
 * Castor when unmarshal reads a range element. validate hands the whole object to Castor's
 * Validator, and isValid turns that check into a boolean. The marshal overloads write the current
 * state back out as XML.
 */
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

public class Range extends Rule implements Serializable {
    private static final long serialVersionUID = 1L;
    private String _field;
    private Minimum _minimum;
    private Maximum _maximum;
    private String _errormessage;
    private String _description;

    @Override
    public String getDescription() {
        return _description;
    }

    public String getErrormessage() {
        return _errormessage;
    }

    public String getField() {
        return _field;
    }

    public Maximum getMaximum() {
        return _maximum;
    }

    public Minimum getMinimum() {
        return _minimum;
    }

    /**
     * Any ValidationException from validate becomes false, so callers see a plain yes or no and
     * lose the failure message.
     */
    @Override
    public boolean isValid() {
        try {
            validate();
        } catch (ValidationException vex) {
            return false;
        }
        return true;
    }

    @Override
    public void marshal(Writer out) throws MarshalException, ValidationException {
        Marshaller.marshal(this, out);
    }

    @Override
    public void marshal(ContentHandler handler) throws IOException, MarshalException, ValidationException {
        Marshaller.marshal(this, handler);
    }

    @Override
    public void setDescription(String description) {
        this._description = description;
    }

    public void setErrormessage(String errormessage) {
        this._errormessage = errormessage;
    }

    public void setField(String field) {
        this._field = field;
    }

    public void setMaximum(Maximum maximum) {
        this._maximum = maximum;
    }

    public void setMinimum(Minimum minimum) {
        this._minimum = minimum;
    }

    /**
     * The result is typed as Object, so callers must cast it to Range.
     */
    public static Object unmarshal(Reader reader) throws MarshalException, ValidationException {
        return (Unmarshaller.unmarshal(Range.class, reader));
    }

    /**
     * The new Validator checks this object against the field rules in its Castor class descriptor
     * and throws on the first violation.
     */
    @Override
    public void validate() throws ValidationException {
        Validator validator = new Validator();
        validator.validate(this);
    }
}
