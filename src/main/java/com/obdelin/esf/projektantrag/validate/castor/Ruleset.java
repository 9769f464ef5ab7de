/*
 * Ruleset is the root object of the validation rules: one General block and an ordered list of
 * Screen entries, bound to XML through Castor. When reading XML, RulesetDescriptor calls addScreen
 * once per screen element, so the list keeps the document's order. When writing XML, the
 * descriptor reads the whole list through getScreen(). The Vector is the only store of screens,
 * and every accessor reads or changes it in place. validate and isValid check the object against
 * the descriptor's field rules.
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

public class Ruleset implements Serializable {
    private static final long serialVersionUID = 1L;
    private General _general;
    /**
     * The list is final and created here, so it is never null; an empty list means the XML had no
     * screen elements.
     */
    private final Vector<Screen> _screenList = new Vector<>();

    public void addScreen(Screen vScreen) throws IndexOutOfBoundsException {
        _screenList.addElement(vScreen);
    }

    /**
     * The index may be anywhere from 0 to the current size. For example, with two screens, index 2
     * appends and index 0 inserts in front.
     */
    public void addScreen(int index, Screen vScreen) throws IndexOutOfBoundsException {
        _screenList.insertElementAt(vScreen, index);
    }

    public Enumeration<Screen> enumerateScreen() {
        return _screenList.elements();
    }

    public General getGeneral() {
        return _general;
    }

    public Screen getScreen(int index) throws IndexOutOfBoundsException {
        if (index < 0 || index > _screenList.size()) {
            throw new IndexOutOfBoundsException();
        }
        return (Screen) _screenList.elementAt(index);
    }

    /**
     * The screens are copied into a new array, so resizing or reordering the array leaves the list
     * unchanged. The Screen objects themselves are shared, not copied.
     */
    public Screen[] getScreen() {
        int size = _screenList.size();
        Screen[] mArray = new Screen[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = _screenList.elementAt(index);
        }
        return mArray;
    }

    public int getScreenCount() {
        return _screenList.size();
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

    public void removeAllScreen() {
        _screenList.removeAllElements();
    }

    /**
     * The element is read before it is removed so it can be returned. An index outside the list
     * makes Vector throw ArrayIndexOutOfBoundsException.
     */
    public Screen removeScreen(int index) {
        Object obj = _screenList.elementAt(index);
        _screenList.removeElementAt(index);
        return (Screen) obj;
    }

    public void setGeneral(General general) {
        this._general = general;
    }

    public void setScreen(int index, Screen vScreen) throws IndexOutOfBoundsException {
        if (index < 0 || index > _screenList.size()) {
            throw new IndexOutOfBoundsException();
        }
        _screenList.setElementAt(vScreen, index);
    }

    /**
     * The old contents are cleared first, so afterwards the list holds exactly the array's
     * elements in array order. A null array throws NullPointerException from the loop after the
     * list has already been emptied.
     */
    public void setScreen(Screen[] screenArray) {
        _screenList.removeAllElements();
        for (Screen element : screenArray) {
            _screenList.addElement(element);
        }
    }

    public static Object unmarshal(Reader reader) throws MarshalException, ValidationException {
        return (Unmarshaller.unmarshal(Ruleset.class, reader));
    }

    public void validate() throws ValidationException {
        Validator validator = new Validator();
        validator.validate(this);
    }
}
