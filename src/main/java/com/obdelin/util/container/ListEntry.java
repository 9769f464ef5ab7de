package com.obdelin.util.container;

/**
 * <p>
 * Container for two objects, &quot;entry&quot; and &quot;value&quot;.
 * Usefull for list entries where a user-fiendly display name is to be stored
 * e.g. in the combo box and the entry delivers the internal name/id/whatever
 * it is.
 * </p>
 *
 */
public class ListEntry {
    protected Object value;
    protected Object entry;
    
    /**
     * Constructor with params
     *
     * @param value The new value of the entry
     * @param entry The entry object containing the id/name
     *
     */
    public ListEntry(Object value, Object entry) {
        // Arguments come value first, then entry.
        this.value = value;
        this.entry = entry;
    }
    public ListEntry() {
    }
    
    /** Getter for property value.
     * @return Value of property value.
     *
     */
    public Object getValue() {
        return value;
    }
    
    /** Setter for property value.
     * @param aValue New value of property value.
     *
     */
    public void setValue(Object aValue) {
        value = aValue;
    }
    
    /**
     * Gets the entry.
     *
     * @return The entry id/name
     *
     */
    public Object getEntry() {
        return entry;
    }
    
    /**
     * Sets the entry.
     *
     * @param aEntry The new entry
     *
     */
    public void setEntry(Object aEntry) {
        entry = aEntry;
    }
    
    /**
     * Compares if the other entry is "the same" like this entry
     *
     * @param target The entry to compare
     *
     * @return True if the entry and the value are the same
     *
     */
    public boolean equals(ListEntry target) {
        // Calling this overload directly with null throws NullPointerException. The Object
        // overload guards against that.
        return same(getEntry(), target.getEntry())
        && same(getValue(), target.getValue());
    }

    @Override
    public boolean equals(Object target) {
        // Null or non-ListEntry targets give false, because instanceof fails for them.
        return target instanceof ListEntry && equals((ListEntry) target);
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal entries hash alike. For example, entry hash
        // 2 and value hash 5 give 67.
        return 31 * (getEntry() == null ? 0 : getEntry().hashCode())
                + (getValue() == null ? 0 : getValue().hashCode());
    }

    private static boolean same(Object a, Object b) {
        // Two nulls count as the same.
        return a == null ? b == null : a.equals(b);
    }
    /**
     * Describes the ListEntry.
     *
     * @return The description as a String.
     */
    @Override
    public String toString() {
        return "ListEntry [" + getClass() + "]: "
                + "entry = \"" + getEntry() + "\", "
                + "value = \"" + getValue() + "\"";
    }
}
