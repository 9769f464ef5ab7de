/*
 * Validator built only from a Reader, with all behaviour inherited from BasisValidator.
 */
package com.obdelin.esf.projektantrag.validate;

import java.io.Reader;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;

public class MyValidator extends BasisValidator implements Validator {

	public MyValidator(Reader reader) throws MarshalException, ValidationException {
		super(reader);
	}

}
