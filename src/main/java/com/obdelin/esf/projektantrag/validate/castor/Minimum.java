/*
 * Range bound read from a "minimum" element; it reuses Constant's value fields, and this class
 * only fixes the unmarshal target.
 */
package com.obdelin.esf.projektantrag.validate.castor;

import java.io.Reader;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;

/** Bound of a range: a value like {@link Constant}. */
public class Minimum extends Constant {
    private static final long serialVersionUID = 1L;

    public static Object unmarshal(Reader reader) throws MarshalException, ValidationException {
        // Returns Object; callers must cast it to Minimum.
        return (Unmarshaller.unmarshal(Minimum.class, reader));
    }
}
