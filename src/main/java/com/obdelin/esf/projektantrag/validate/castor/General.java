/*
 * Holds an ordered list of Rule objects for Castor binding. The list is created once and never
 * replaced; every add, insert, set and remove works on it in place. getRule() returns a fresh
 * array copy, so changes to that array do not reach the list, and setRule with an array replaces
 * the whole content. The marshal, unmarshal and validate methods pass the object to Castor, which
 * maps it through GeneralDescriptor.
 */
package com.obdelin.esf.projektantrag.validate.castor;

import java.io.IOException;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Enumeration;
import java.util.Vector;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;
import org.exolab.castor.xml.Validator;
import org.xml.sax.ContentHandler;

public class General implements Serializable {
    private static final long serialVersionUID = 1L;
    private final Vector<Rule> _ruleList = new Vector<>();

    public void addRule(Rule vRule) throws IndexOutOfBoundsException {
        _ruleList.addElement(vRule);
    }

    /**
     * Vector.insertElementAt accepts indexes from 0 up to the count. For example, on [a, b],
     * addRule(1, c) gives [a, c, b].
     */
    public void addRule(int index, Rule vRule) throws IndexOutOfBoundsException {
        _ruleList.insertElementAt(vRule, index);
    }

    /**
     * The Enumeration reads the live list.
     */
    public Enumeration<Rule> enumerateRule() {
        return _ruleList.elements();
    }

    public Rule getRule(int index) throws IndexOutOfBoundsException {
        // Negative indexes and indexes above the count are rejected here; all others reach
        // Vector.elementAt.
        if (index < 0 || index > _ruleList.size()) {
            throw new IndexOutOfBoundsException();
        }
        return _ruleList.elementAt(index);
    }

    public Rule[] getRule() {
        int size = _ruleList.size();
        Rule[] mArray = new Rule[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = _ruleList.elementAt(index);
        }
        return mArray;
    }

    public int getRuleCount() {
        return _ruleList.size();
    }

    public void removeAllRule() {
        _ruleList.removeAllElements();
    }

    /**
     * Vector.remove shifts later rules down one place and returns the removed rule.
     */
    public Rule removeRule(int index) {
        return _ruleList.remove(index);
    }

    public void setRule(int index, Rule vRule) throws IndexOutOfBoundsException {
        if (index < 0 || index > _ruleList.size()) {
            throw new IndexOutOfBoundsException();
        }
        _ruleList.setElementAt(vRule, index);
    }

    public void setRule(Rule[] ruleArray) {
        // Because the list is cleared first, a null array throws NullPointerException with the
        // list already empty.
        _ruleList.removeAllElements();
        for (Rule element : ruleArray) {
            _ruleList.addElement(element);
        }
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
        return (Unmarshaller.unmarshal(General.class, reader));
    }

    public void validate() throws ValidationException {
        Validator validator = new Validator();
        validator.validate(this);
    }
}
