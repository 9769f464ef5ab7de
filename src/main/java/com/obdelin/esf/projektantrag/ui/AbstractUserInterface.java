/*
 * Thinlet-based base class for the user interface that keeps one shared instance, stored by
 * setUserInterfaceInstance and returned by getInstance, along with a per-instance map of document
 * properties; subclasses must implement showMessage.
 */
package com.obdelin.esf.projektantrag.ui;

import java.io.IOException;
import java.util.HashMap;

import thinlet.Thinlet;

public abstract class AbstractUserInterface extends Thinlet {
    private static final long serialVersionUID = 1L;
    /**
     * Stays null until setUserInterfaceInstance is called, so getInstance returns null before
     * then; each later call replaces the stored instance.
     */
    private static AbstractUserInterface instance;
    private HashMap<String, Object> _documentMap;
        
    public static AbstractUserInterface getInstance() {
        return instance;
    }
    
    public static void setUserInterfaceInstance(AbstractUserInterface ui) {
        instance = ui;
    }
    
    public abstract void showMessage(String name, String message) throws IOException;
    
    /**
     * Die HashMap enthält die Eigenschaften des Dokuments. Sie wird beim
     * ersten Zugriff angelegt.
     */
    public HashMap<String, Object> getDocumentMap() {
        if(null == this._documentMap) {
            this._documentMap = new HashMap<String, Object>();
        }
        return this._documentMap;
    }
}
