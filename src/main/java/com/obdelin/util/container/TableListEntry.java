package com.obdelin.util.container;

import java.util.ArrayList;

/**
 * <p>
 * Container for two objects, &quot;entry&quot; and &quot;value&quot;.
 * Usefull for list entries where a user-fiendly display name is to be stored
 * e.g. in the combo box and the entry delivers the internal name/id/whatever
 * it is.
 * </p>
 *
 */
public class TableListEntry extends ListEntry {
    private ArrayList value;

    /**
     * Constructor with params
     *
     * @param value The new value of the entry
     * @param entry The entry object containing the id/name
     *
     */
    public TableListEntry(ArrayList value, Object entry) {
        this.value=value;
        this.entry=entry;
    }
    public TableListEntry() {
    }
    
    /** Getter for property value.
     * @return Value of property value.
     *
     */
    @Override
    public Object getValue() {
        return value;
    }
    
    /** Setter for property value.
     * @param value New value of property value.
     *
     */
    public void setValue(ArrayList value) {
        this.value = value;
    }

    /**
     * Gets the entry.
     *
     * @return The entry id/name
     *
     */
    @Override
    public Object getEntry() {
        return entry;
    }
    
    /**
     * Sets the entry.
     *
     * @param entry The new entry
     *
     */
    @Override
    public void setEntry(Object entry) {
        this.entry=entry;
    }
    
    /**
     * Compares if the other entry is "the same" like this entry
     *
     * @param target The entry to compare
     *
     * @return True if the entry and the value are the same
     *
     */
    public boolean equals(TableListEntry target) {
        return getEntry().equals(target.getEntry())
                && getValue().equals(target.getValue());
    }
    /**
     * Describes the ListEntry.
     *
     * @return The description as a String.
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        for(int i=0;i<value.size();i++) {
            sb.append(((i>0)?" | ":"")+value.get(i));
        }
        
        return "ListEntry [" + getClass() + "]: "
                + "entry = \"" + getEntry() + "\", "
                + "value = \"" + sb+ "\"";
    }
}
