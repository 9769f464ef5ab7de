/*
 * Collects validation errors and informational messages in two separate lists, in the order they
 * are added. The list text puts all errors first and then all messages. containsErrorMsg searches
 * the errors only.
 */
package com.obdelin.esf.projektantrag.validate;

import java.util.Vector;

public class MyMessages implements Validator.Messages {

    /**
     * The single-qualifier constructor wraps its argument in a one-element array, so getQualifier
     * returns the first entry either way.
     */
    public class Message {
		private String[] qualifiers = null; 
		private String message = null; 
		private Exception exception = null;

		Message(String qualifier, String message, Exception x) {
			this(new String[]{qualifier}, message, x);
		}
		Message(String[] qualifiers, String message, Exception x) {
			this.qualifiers = qualifiers;
			this.message = message;
			this.exception = x;
		}
		
		public String getQualifier() {return null == qualifiers ? null : qualifiers[0];}
		public String[] getQualifiers() {return qualifiers;}
		public String getMessage() {return message;}
		public Exception getException() {return exception;}
	}

    private final Vector messages = new Vector();
    private final Vector errors = new Vector();

	    public MyMessages() {
	        super();
	    }

	    public Message[] getErrors() {
	    	return get(errors);
	    }
	    
	    public Message[] getMessages() {
	    	return get(messages); 
	    }	    
	    
		/**
		 * Returns a sized copy of the list, so later additions do not change an array already
		 * handed out.
		 */
		private Message[] get(Vector vector) {
			Message[] result = new Message[vector.size()];
			return (Message[]) vector.toArray(result); 
	    }	    

		/* (non-Javadoc)
		 * @see com.obdelin.esf.projektantrag.validate.Validator.Messages#addMessage(java.lang.String, java.lang.String, java.lang.Exception)
		 */
	    public void addMessage(String qualifier, String message, Exception x) {
			messages.add(new Message(qualifier, message, x));	    	
	    }
	    
		/* (non-Javadoc)
		 * @see com.obdelin.esf.projektantrag.validate.Validator.Messages#addMessage(java.lang.String[], java.lang.String, java.lang.Exception)
		 */
	    public void addMessage(String[] qualifiers, String message, Exception x) {
			messages.add(new Message(qualifiers, message, x));	    	
	    }
	    
		/* (non-Javadoc)
		 * @see com.obdelin.esf.projektantrag.validate.Validator.Messages#addError(java.lang.String, java.lang.String, java.lang.Exception)
		 */
	    public void addError(String qualifier, String message, Exception x) {
		   errors.add(new Message(qualifier, message, x));	    	
	    }
	    
		/* (non-Javadoc)
		 * @see com.obdelin.esf.projektantrag.validate.Validator.Messages#addError(java.lang.String[], java.lang.String, java.lang.Exception)
		 */
	    public void addError(String[] qualifiers, String message, Exception x) {
		   errors.add(new Message(qualifiers, message, x));	    	
	    }

        /**
         * For addError("Seite 9:", "text", null) the line is "x Seite 9: text"; messages get the
         * prefix "! " instead.
         */
        public String getStandardTextAsList() {
            StringBuffer buffer = new StringBuffer();
            appendMessages(buffer, getErrors(), "x ");
            appendMessages(buffer, getMessages(), "! "); 
            return buffer.toString();
        }
        
        /**
         * Matches when any qualifier of an error equals the given one and its text equals errorMsg
         * exactly. getErrors builds a new array on every call.
         */
        public boolean containsErrorMsg(String qualifier, String errorMsg) {
            boolean ret = false;
            for (int i=0; getErrors() != null && i < getErrors().length; i++) {
                Message msg = getErrors()[i];
                for (int j=0; msg.getQualifiers() != null && j < msg.getQualifiers().length; j++) {
                    if (msg.getQualifiers()[j].equals(qualifier) &&
                        msg.getMessage().equals(errorMsg)) {
                           return true; 
                        }
                }
            }
            return ret;
        }

        /**
         * A null qualifier or message is written out as the text "null".
         */
        private void appendMessages(StringBuffer buffer, Message[] messages, String prefix) {
			for (int i = 0; messages != null && i < messages.length; i++) {
				buffer.append(prefix);
				buffer.append(messages[i].getQualifier());
				buffer.append(' ');
				buffer.append(messages[i].getMessage());
				buffer.append('\n');
			}
        }        

	}
