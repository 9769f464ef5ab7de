/*
 * Validation contract: results go into a Messages sink and the boolean reports success, either for
 * all checks or for those selected by id.
 */
package com.obdelin.esf.projektantrag.validate;

public interface Validator {
	public static interface Messages {
		void addMessage(String qualifier, String msg, Exception e);
		void addMessage(String[] qualifiers, String msg, Exception e);
		void addError(String qualifier, String msg, Exception e);
		void addError(String[] qualifiers, String msg, Exception e);
	}
	
	boolean validateAll(Messages messages);
	
	boolean validate(String[] id, Messages messages);
}
