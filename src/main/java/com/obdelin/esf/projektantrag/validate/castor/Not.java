/*
 * Negation node of the rule tree, holding one nested Rule and an error message. Both are plain
 * bean properties that NotDescriptor's field handlers read and write while Castor marshals.
 * Validation and XML reading and writing go through Castor's static API, so the checks come from
 * the descriptor. isValid reports whether validate threw a ValidationException.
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

public class Not extends Rule implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * The one child rule; it stays null until it is set or unmarshalled.
     */
    private Rule _rule;
    /**
     * Carried in XML as the attribute "errormessage".
     */
    private String _errormessage;

    public String getErrormessage() {
        return _errormessage;
    }

    public void setErrormessage(String errormessage) {
        this._errormessage = errormessage;
    }

    public Rule getRule() {
        return _rule;
    }

    public void setRule(Rule rule) {
        this._rule = rule;
    }

    @Override
    public boolean isValid() {
        try {
            // Only a ValidationException is turned into false.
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

    public static Object unmarshal(Reader reader) throws MarshalException, ValidationException {
        // Returns Object; callers must cast it to Not.
        return (Unmarshaller.unmarshal(Not.class, reader));
    }

    @Override
    public void validate() throws ValidationException {
        // A new Validator is built on each call and driven by NotDescriptor's field descriptors.
        Validator validator = new Validator();
        validator.validate(this);
    }
}
