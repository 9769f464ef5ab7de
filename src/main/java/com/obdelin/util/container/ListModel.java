package com.obdelin.util.container;

import java.util.ArrayList;
import java.util.Iterator;

public class ListModel {
  /**
   * Container of the list entries.
   *
   */
  private ArrayList listEntry;

  private Object selectedValue = null;

  /**
   * Constructor
   *
   */
  public ListModel() {
    listEntry = new ArrayList();
  }

  /**
   * Gets the ArrayList containing the entries.
   *
   * @return The entries as an ArrayList
   *
   */
  public ArrayList getListEntry() {
    return listEntry;
  }

  /**
   * Sets the value.
   *
   * @param aListEntry The new list with entries
   *
   */
  public void setListEntry(ArrayList aListEntry) {
    listEntry = aListEntry;
  }

  /**
   * Gets the entry with the given index.
   *
   * @param index The index position of the entry
   *
   * @return The entry as ListEntry or null if the index is negative
   *
   */
  public ListEntry getEntry(int index) {
    if (index >= 0) {
      return (ListEntry) listEntry.get(index);
    } else {
      return null;
    }
  }

  /**
   * Gets the entries for the given value
   *
   * @param value The value to search for
   *
   * @return The matching entries, empty if none found
   *
   */
  public ListEntry[] getEntry(Object value) {
    Iterator iter = listEntry.iterator();
    ArrayList entries = new ArrayList();
    int i = 0;
    ListEntry entry;
    while (iter.hasNext()) {
      entry = (ListEntry) iter.next();
      if (entry.getValue().equals(value)) {
        entries.add(entry);
      }
    }
    ListEntry[] ret = new ListEntry[entries.size()];
    iter = entries.iterator();
    while (iter.hasNext()) {
      ret[i] = (ListEntry) iter.next();
      i++;
    }
    return ret;
  }

  /**
   * Gets the index of the given entry.
   *
   * @param entry The list-entry to search for
   *
   * @return The index of the entry or -1 if it is not found.
   *
   */
  public int getIndex(ListEntry entry) {
    return listEntry.indexOf(entry);
  }

  /**
   * Add the given entry to the list.
   *
   * @param entry The new entry as ListEntry
   *
   */
  public void addEntry(ListEntry entry) {
    listEntry.add(entry);
  }

  /**
   * Adds a new list entry ad a given position.
   *
   * @param entry The entry to add
   * @param index The index at which the entry should be added
   *
   */
  public void addEntry(ListEntry entry, int index) {
    listEntry.add(index, entry);
  }

  /**
   * Removes a list entry from the model.
   *
   * @param entry The entry to be removed
   *
   */
  public void removeEntry(ListEntry entry) {
    listEntry.remove(entry);
  }

  /**
   * Gets the size/length of the list.
   *
   * @return The size as int
   *
   */
  public int size() {
    return listEntry.size();
  }
  
  /**
   * Getter for property selectedValue.
   * @return Value of property selectedValue.
   */
  public Object getSelectedValue() {
      return selectedValue;
  }
  
  /**
   * Setter for property selectedValue.
   * @param selectedValue New value of property selectedValue.
   */
  public void setSelectedValue(Object selectedValue) {
      this.selectedValue = selectedValue;
  }
  
  @Override
  public String toString() {
    StringBuffer sb=new StringBuffer();
    for(int i=0;i<listEntry.size();i++) {
      sb.append((i>0?"\n":"")+listEntry.get(i));
    }
    return sb.toString();
  }
}
