/*
 * Abstract base for rules with a free-text description, giving subclasses Castor marshalling to a
 * Writer or SAX ContentHandler and validation through Castor's Validator.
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

public abstract class Rule implements Serializable {
    private static final long serialVersionUID = 1L;
    private String _description;

    public String getDescription() {
        return _description;
    }

    public void setDescription(String description) {
        this._description = description;
    }

    public boolean isValid() {
        try {
            // Failures are swallowed and reported as false; call validate to get the
            // ValidationException and its message.
            validate();
        } catch (ValidationException vex) {
            return false;
        }
        return true;
    }

    public void marshal(Writer out) throws MarshalException, ValidationException {
        // this is the runtime subclass instance, so the XML written is that of the concrete rule,
        // not of Rule.
        Marshaller.marshal(this, out);
    }

    public void marshal(ContentHandler handler) throws IOException, MarshalException, ValidationException {
        Marshaller.marshal(this, handler);
    }

    public void validate() throws ValidationException {
        Validator validator = new Validator();
        validator.validate(this);
    }
}
