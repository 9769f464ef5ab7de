/*
 * Or is the Castor-bound form of CombinationType: it writes itself as XML to a Writer or SAX
 * ContentHandler, is read back by the static unmarshal, and validates through Castor's Validator,
 * with isValid turning a failed validate into false.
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

public class Or extends CombinationType implements Serializable {
    private static final long serialVersionUID = 1L;

    @Override
    public boolean isValid() {
        try {
            // A ValidationException is swallowed here, so callers get only false; call validate to
            // see the reason.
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
        // Returns Object, so callers cast the result to Or themselves.
        return (Unmarshaller.unmarshal(Or.class, reader));
    }

    @Override
    public void validate() throws ValidationException {
        Validator validator = new Validator();
        validator.validate(this);
    }
}
