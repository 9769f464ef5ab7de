/*
 * Extends the base Dozenten activity record with table-row rendering and a month-by-month grouping
 * of its Stundenabrechnung entries. createRowStringOrNull turns one entry into display strings.
 * getMonatsabrechnungDozenten sorts the entries by start date with DateVonComparator and splits
 * them into MonatsabrechnungDozenten groups keyed by the "MM/yyyy" text that date2String produces.
 * Both read the entries from getListOfStundenabrechnung.
 */
package de.renberel.esf.projektantrag.common;

import com.obdelin.esf.projektantrag.common.Stundenabrechnung;
import com.obdelin.esf.projektantrag.vnutil.VNUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Vector;

public class TaetigkeitsnachweisDozenten extends com.obdelin.esf.projektantrag.common.TaetigkeitsnachweisDozenten{

	public TaetigkeitsnachweisDozenten() {
		super();
	}
	
	/**
	 * Copy constructor; what gets copied is decided by the superclass.
	 */
	public TaetigkeitsnachweisDozenten(TaetigkeitsnachweisDozenten original) {
		super(original);
	}

    /*
     * @see com.obdelin.ui.vn.TableListString#createRowStringOrNull(int)
     */
    @Override
    public  String[] createRowStringOrNull(int line) {
    	// The table may ask for rows past the last entry; null tells it there is no such row.
    	if (line >= getListOfStundenabrechnung().size()) {
    		return null; //ueberzaehlige zeile
    	}
        Stundenabrechnung ec = getStundenabrechnung(line);
        
        // Column order is start date, then preparation, execution, follow-up and other hours (each
        // formatted via formatCurrency), then the content text.
        Vector v = new Vector();
        v.add(VNUtil.formatDate(ec.getDatum().getVon()));
        
        v.add(VNUtil.formatCurrency(Double.valueOf(ec.getStundenProjektVorbereitung()).doubleValue()));
		v.add(VNUtil.formatCurrency(Double.valueOf(ec.getStundenProjektDurchfuehrung()).doubleValue()));
		v.add(VNUtil.formatCurrency(Double.valueOf(ec.getStundenProjektNachbereitung()).doubleValue()));
		v.add(VNUtil.formatCurrency(Double.valueOf(ec.getStundenProjektSonstige()).doubleValue()));
		v.add(ec.getInhalte());
		String[] ls = new String[v.size()];
		// Copies the values into the array and turns nulls into empty strings, so the table never
		// receives a null cell.
		for (int i = 0; i < ls.length; i++) {
			Object value = v.get(i);
			String d = (null == value) ? null : value.toString();
			ls[i] = (null == d) ? "" : d;
		}
		return ls;
    }
    
    public ArrayList<MonatsabrechnungDozenten> getMonatsabrechnungDozenten() {
    	ArrayList<Stundenabrechnung> elems = getListOfStundenabrechnung();
    	if (elems == null || elems.isEmpty()) {
    		return null;
    	}
    	//Sortieren...
    	Collections.sort(elems, new TaetigkeitsnachweisDozenten.DateVonComparator());
    	ArrayList<MonatsabrechnungDozenten> monatsabrechnung = new ArrayList<MonatsabrechnungDozenten>();
    	//Monatsweise einsortieren...
    	String datumNeu;
    	// Seeding datumAlt from the first entry keeps that entry from triggering a second,
    	// duplicate group.
    	String datumAlt = date2String(elems.get(0).getDatum().getVon(), "MM/yyyy");
    	MonatsabrechnungDozenten monat = new MonatsabrechnungDozenten();
    	// The init flag adds the first group and names it from the first entry before the
    	// month-change check runs.
    	boolean init = true;
    	for (Stundenabrechnung elem : elems) {
    		datumNeu = date2String(elem.getDatum().getVon(), "MM/yyyy");
    		if (init) {
    			monatsabrechnung.add( monat);
    			monat.setDisplayName(datumNeu);
    			init = false;
    		}
    		// Example: two entries in one month followed by one in the next month yield two
    		// groups, holding two entries and one. When the month text is null, a fresh group is
    		// opened for each such entry.
    		if (datumNeu == null || !datumNeu.equals(datumAlt)) {
    			monat = new MonatsabrechnungDozenten();
    			monat.setDisplayName(datumNeu);
    			monatsabrechnung.add(monat);
    			datumAlt = datumNeu;
    		}
    		monat.addEintrag(elem);
    	}
    	
    	return monatsabrechnung;
    }
    
    
    public void setMonatsabrechnungDozenten( ArrayList<MonatsabrechnungDozenten> monatsabrechnungDozenten ) {
    	
    }
    
    /**
     * Comparator for sorting according to date von
     *
     */
    private final class DateVonComparator implements Comparator<Stundenabrechnung> {
        public DateVonComparator() {
        }
        @Override
        public int compare(Stundenabrechnung elem1, Stundenabrechnung elem2) {
            // Entries without a start date sort after all dated ones.
            if (elem1 == null || elem1.getDatum() == null || elem1.getDatum().getVon() == null) {
                return 1; //put in the back
            } else if (elem2 == null || elem2.getDatum() == null || elem2.getDatum().getVon() == null) {
                return -1;
            } else if (elem1.getDatum().getVon().equals(elem2.getDatum().getVon())) {
                return 0;
            } else if (elem1.getDatum().getVon().after(elem2.getDatum().getVon())) {
                return 1;
            } else {
                return -1;
            }
        }
    }
	
	
    /**
     * Formatiert das Datum; liefert null, falls das nicht moeglich ist.
     */
    public static String date2String(  Date date, String dateFormatString )
	{
	    // Stays null when formatting throws, for example with a pattern SimpleDateFormat rejects.
	    String ret = null;
	    try
	    {
	        SimpleDateFormat df = new SimpleDateFormat( dateFormatString );
	        ret = df.format( date );
	    }
	    catch ( Exception e )
	    {
	    }
	    return ret;
	}
}
