/*
 * Treats the inherited accounting-item list as a list of Pauschale entries and derives totals and
 * boundary entries from it. The receipt total adds each entry's count. The first/last getters sort
 * the item list and pick its two ends.
 */
package de.renberel.esf.projektantrag.common;

import com.obdelin.esf.projektantrag.common.AuszugAccountingItemListe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

public class AuszugPauschalenliste
    extends AuszugAccountingItemListe {
    

    public int getBelegAnzahlTotal() {
        // An empty list yields 0.
        int belegAnzahlTotal = 0;
        Iterator<Pauschale> it = getListOfPauschale().iterator();
        while(it.hasNext()) {
            Pauschale pauschale = it.next();
            belegAnzahlTotal += pauschale.getBelegAnzahl();
        }
        return belegAnzahlTotal;
    }
    
    public void setFirstAndLastBeleg(ArrayList<Pauschale> items) {
    }
    
    public ArrayList<Pauschale> getFirstAndLastBeleg() {
        ArrayList<Pauschale> ret = new ArrayList<Pauschale>();
        ArrayList<Pauschale> allItems = (ArrayList<Pauschale>)comfortGetListOfItems();       
        // A null or empty list returns an empty result; a single entry appears twice, as both
        // first and last.
        if(allItems != null && allItems.size() > 0) {
            // Sorting happens on the list returned by comfortGetListOfItems, so every item needs a
            // non-null Belegdatum for compareTo.
            Collections.sort(allItems, new PauschaleBelegdatumComparator());
            ret.add( allItems.get(0) );
            ret.add( allItems.get( allItems.size() - 1 ) );
        }       
        return ret;       
    }
    
    /**
     * Orders Pauschale entries by ascending Belegdatum; objects that are not Pauschale cause a
     * ClassCastException.
     */
    private class PauschaleBelegdatumComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            Pauschale obj1 = (Pauschale)o1;
            Pauschale obj2 = (Pauschale)o2;
            return obj1.getBelegDatum().compareTo( obj2.getBelegDatum() );
        }
    }
    
    public void setFirstAndLastZahlung(ArrayList<Pauschale> items) {
    }
    
    public ArrayList<Pauschale> getFirstAndLastZahlung() {
        ArrayList<Pauschale> ret = new ArrayList<Pauschale>();
        ArrayList<Pauschale> allItems = (ArrayList<Pauschale>)comfortGetListOfItems();       
        // This has the same result shape as getFirstAndLastBeleg: empty for no items, else the two
        // ends after sorting with PauschaleZahlungsdatumComparator.
        if(allItems != null && allItems.size() > 0) {
            Collections.sort(allItems, new PauschaleZahlungsdatumComparator());
            ret.add( allItems.get(0) );
            ret.add( allItems.get( allItems.size() - 1 ) );
        }       
        return ret;       
    }
    
    private class PauschaleZahlungsdatumComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            Pauschale obj1 = (Pauschale)o1;
            Pauschale obj2 = (Pauschale)o2;
            return obj1.getBelegDatum().compareTo( obj2.getBelegDatum() );
        }
    }
    
    @SuppressWarnings("unchecked")
    public ArrayList<Pauschale> getListOfPauschale() {
        // The cast is unchecked, so every item must be a Pauschale for callers that iterate with
        // that type.
        return (ArrayList<Pauschale>) comfortGetListOfItems();
    }

   
    public void setListOfPauschale(ArrayList<Pauschale> newListOfPauschale) {
    }
	
}
