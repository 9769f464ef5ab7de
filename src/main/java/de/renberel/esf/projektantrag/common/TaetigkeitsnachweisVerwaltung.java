/*
 * Keeps a person, an employer and a list of entries, each with a start date, hours, travel hours
 * and an area of work, on top of the inherited base class. It renders each entry as a table row of
 * text, sums both kinds of hours, and groups the entries into monthly records.
 * getMonatsabrechnungVerwaltung sorts the held list in place before grouping, so the entry order
 * seen by other callers changes after it runs.
 */
package de.renberel.esf.projektantrag.common;

import com.obdelin.esf.projektantrag.common.Person;
import com.obdelin.esf.projektantrag.vnutil.VNUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Vector;

public class TaetigkeitsnachweisVerwaltung extends
		com.obdelin.esf.projektantrag.common.TaetigkeitsnachweisVerwaltung {
	/**
	 * Leerer C'tor.
	 */
	public TaetigkeitsnachweisVerwaltung() {
	}

	@Override
	protected void init() {
		// Starts with empty persons and an empty list, so the getters used below return non-null
		// values from the first call.
		setPerson(new Person());
		setArbeitgeber(new Person());
		setListOfElement(new ArrayList<TaetigkeitsnachweisVerwaltungElement>());
	}


    /**
     * Erzeugt eine Kopie des Ursprungs, insb. werden sämtliche Instanzvariablen (keine null).
     * <code>original</code> darf nicht <code>null</code> sein.
     */
	public TaetigkeitsnachweisVerwaltung(final TaetigkeitsnachweisVerwaltung original) {
		this.setFunktion(new String(original.getFunktion()));
		this.setQualifikation(new String(original.getQualifikation()));
		this.setPerson(new Person(original.getPerson()));
		this.setArbeitgeber(new Person(original.getArbeitgeber()));
		this.setListOfElement(new ArrayList<TaetigkeitsnachweisVerwaltungElement>());
		// Each entry is copied through its own copy constructor, so changes to the copy's entries
		// leave the original's entries untouched.
		for (final TaetigkeitsnachweisVerwaltungElement element : original.getListOfElement())
			this.addElement(new TaetigkeitsnachweisVerwaltungElement(element));
	}
	
  public int addElement(final TaetigkeitsnachweisVerwaltungElement newInstance) {
		return super.addElement(newInstance);
	}

	@Override
	public String[] createRowStringOrNull(final int line) {
		// Abbruchbedingung
		if (line >= this.getListOfElement().size())
			return null;

		final TaetigkeitsnachweisVerwaltungElement ec = this.getElement(line);
		final Vector<String> v = new Vector<String>();

		v.add(VNUtil.formatDate(ec.getVon()));
		v.add(VNUtil.formatCurrency(new Double(ec.getStunden()).doubleValue()));
		v.add(VNUtil.formatCurrency(new Double(ec.getStundenReise()).doubleValue()));
		v.add(ec.getEinsatzbereich());

		final String ls[] = new String[v.size()];

		for (int i = 0; i < ls.length; i++) {
			final String d = v.get(i);
			ls[i] = (null == d) ? "" : d;
		}
		
		return ls;
	}
	@Override
	public ArrayList<TaetigkeitsnachweisVerwaltungElement> getListOfElement() {
		return (ArrayList<TaetigkeitsnachweisVerwaltungElement>) super.getListOfElement();
	}

	@Override
	public TaetigkeitsnachweisVerwaltungElement getElement(final int index) {
		if(listOfElement == null){
			listOfElement = new ArrayList<TaetigkeitsnachweisVerwaltungElement>();
		}
		// An index past the end, such as 3 in a list of size 3, gives a new empty entry that is
		// not stored in the list.
		if (listOfElement.size() < (index +1)){
			return new TaetigkeitsnachweisVerwaltungElement();
		}
		final TaetigkeitsnachweisVerwaltungElement element = (TaetigkeitsnachweisVerwaltungElement)(listOfElement.get(index));
		if(element == null) {
			return new TaetigkeitsnachweisVerwaltungElement();
		}
		return element;
	}
	

	@Override
	  public <T extends com.obdelin.esf.projektantrag.common.TaetigkeitsnachweisVerwaltungElement> void setListOfElement(ArrayList<T> newListOfElement)
	    {
		// A null list is ignored, so the current list is kept.
		if(newListOfElement == null) return;
		// Only the first element's type is checked.
		if ((newListOfElement.size() > 0) && !(newListOfElement.get(0) instanceof TaetigkeitsnachweisVerwaltungElement)) {
	      throw new IllegalArgumentException("Falscher TaetigkeitsnachweisVerwaltung-Typ. [expected=" + TaetigkeitsnachweisVerwaltungElement.class.getName() + ", actual=" + newListOfElement.get(0).getClass().getName() + "]");
	    }
	    super.setListOfElement(newListOfElement);
	    
	    }
	
	
	
	
	/**
	 * Berechnet die Summe der Stunden.
	 */
	public double getSummeStunden() {
		// Starts at zero, so an empty list sums to 0.0. Each entry's hours are added through
		// calculator.sum.
		double ret = 0.;
		for (TaetigkeitsnachweisVerwaltungElement elem: (ArrayList<TaetigkeitsnachweisVerwaltungElement>) (ArrayList) this.listOfElement)
			ret = calculator.sum(false, ret, elem.getStunden());
		return ret;
	}
	/**
	 * Berechnet die Summe der Reisestunden.
	 */
	public double getSummeStundenReise() {
		double ret = 0.;
		for (TaetigkeitsnachweisVerwaltungElement elem: (ArrayList<TaetigkeitsnachweisVerwaltungElement>) (ArrayList) this.listOfElement)
			ret = calculator.sum(false, ret, elem.getStundenReise());
		return ret;
	}
	/**
	 * Get Method for Monatsabrechnung
	 * 
	 */
	public ArrayList<MonatsabrechnungVerwaltung> getMonatsabrechnungVerwaltung(){
		final ArrayList<TaetigkeitsnachweisVerwaltungElement> elems = this.getListOfElement();
		if(elems == null || elems.isEmpty())
			return null;
		// Grouping below only joins entries that are next to each other, so the sort by start date
		// must come first.
		Collections.sort(elems, new DateVonComparator());
		final ArrayList<MonatsabrechnungVerwaltung> monatsabrechnung = new ArrayList<MonatsabrechnungVerwaltung>();
		// Each key is the month and four-digit year of the start date, separated by a slash.
		// Entries whose date cannot be formatted get a null key.
		String datumAlt = date2String(elems.get(0).getVon(),"MM/yyyy");
		MonatsabrechnungVerwaltung monat = new MonatsabrechnungVerwaltung();
		boolean init = true;
		for(final TaetigkeitsnachweisVerwaltungElement elem : elems){
			final String datumNeu = date2String(elem.getVon(),"MM/yyyy");
			// On the first pass, the first month record is registered and named.
			if(init){
				monatsabrechnung.add(monat);
				monat.setDisplayName(datumNeu);
				init = false;
			}
			// A null or changed key opens a new month record. For entries in months A, A, B, this
			// gives two records holding two entries and one entry.
			if(datumNeu == null || !datumNeu.equals(datumAlt)){
				monat = new MonatsabrechnungVerwaltung();
				monat.setDisplayName(datumNeu);
				monatsabrechnung.add(monat);
				datumAlt = datumNeu;
			}
			monat.addEintrag(elem);
		}
		return monatsabrechnung;
	}
	

	  /**
	   * SetMethode ohne Wirkung.
	   */
	  public void setMonatsabrechnungVerwaltung(final ArrayList<MonatsabrechnungVerwaltung> monatsabrechnungVerwaltung ) {
	  }


	  private final class DateVonComparator implements Comparator<TaetigkeitsnachweisVerwaltungElement> {
	    /** C'tor * */
	    public DateVonComparator() {
	    }

	    /**
	     * Compares its two arguments for order. Returns a negative integer, zero, or a positive integer as the first argument is less than, equal to,
	     * or greater than the second.
	     */
	    @Override
	    public int compare(final TaetigkeitsnachweisVerwaltungElement elem1, final TaetigkeitsnachweisVerwaltungElement elem2) {
	      // Null entries and entries without a start date sort after all dated ones. For start
	      // dates March, null, January, the order becomes January, March, null.
	      if ((elem1 == null) || (elem1.getVon() == null))
	        return 1;
	      if ((elem2 == null) || (elem2.getVon() == null))
	        return -1;
	      if (elem1.getVon().equals(elem2.getVon()))
	        return 0;
	      if (elem1.getVon().after(elem2.getVon()))
	        return 1;
	      return -1;
	    }
	  }
	  /**
	   * Returns null instead of throwing when formatting fails, for example for a null date,
	   * because any exception is caught and dropped.
	   */
	  public static String date2String(Date date, String dateFormatString){
			String ret = null;
			try {
				SimpleDateFormat df = new SimpleDateFormat(dateFormatString);
				ret = df.format(date);
			} catch (Exception e) {
			}
			return ret;
		}
}
