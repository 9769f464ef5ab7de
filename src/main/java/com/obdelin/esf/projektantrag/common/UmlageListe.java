/*
 * Keeps a list of Umlage entries through the inherited original and display lists, and derives
 * table rows, totals, receipt counts and filter ranges from it. retrieveView and
 * getListOfUmlagenProjekt reset the cumulative sums held at Umlage class level before returning a
 * list, so every pass over the entries starts its accumulation afresh. The totals add amounts
 * through the inherited calculator over the original, unfiltered list. initRanges applies any
 * stored filters first, then builds bounds from the displayed entries and value sets from all
 * entries, and keeps only the complete ranges in the field for later filtering.
 */
package com.obdelin.esf.projektantrag.common;

import com.obdelin.esf.projektantrag.BETRAGSART;
import com.obdelin.esf.projektantrag.PositionKosten;
import com.obdelin.esf.projektantrag.zwischenverwendungsnachweis.ZVN;
import com.obdelin.util.container.ListModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;

public class UmlageListe extends Abrechnungsliste implements SummarizeAccountElements {
	
    /**
     * Returns null once line reaches the size of the display list, which lets a caller stop asking
     * for rows. getUmlagenProjekt calls retrieveView again, so the cumulative sums are reset
     * before the row strings are built.
     */
    public String[] createRowStringOrNull(int line) {
    	if (line >= retrieveView().size())
    		return null;
    	String[] ls = getUmlagenProjekt(line).createRowString();
		return ls;
	}

    /**
     * Hilfsmethode. Markiert den Anfang einer Serie von Kumulations-Methoden-Aufrufen,
     * bei denen von einem Start-Wert aus aufsummiert wird.
     */
	public ArrayList<? extends Umlage> retrieveView() {
		Umlage.resetKumulierteSummen();
    	return retrieveDisplayList();
    }
    /**
     * Hilfsmethode. Markiert den Anfang einer Serie von Kumulations-Methoden-Aufrufen,
     * bei denen von einem Start-Wert aus aufsummiert wird.
     */
	public ArrayList<? extends Umlage> getListOfUmlagenProjekt() {
		Umlage.resetKumulierteSummen();
    	return retrieveOriginalList();
    }
    
	/**
	 * Walks the original list, so display filters do not change these totals. GESAMT and
	 * PROJEKTBEZOGEN both read the project cost, and any other art adds 0. The sum is rounded once
	 * after the loop, not per entry.
	 */
	private double getSumme(BETRAGSART art)
	{
		ArrayList<Umlage> umlagen = retrieveOriginalList();
		double summe = 0;
		for (Umlage umlage : umlagen) {
			double betrag = 0.0;
			if (art == BETRAGSART.GESAMT)
				betrag = umlage.getUmlageKostenProjekt();
			else
				if (art == BETRAGSART.PROJEKTBEZOGEN)
					betrag = umlage.getUmlageKostenProjekt();
				else
					if (art == BETRAGSART.ZUWENDUNGSFAEHIG)
						betrag = umlage.getUmlageZuwFaehig();
			summe = calculator.sum(false, summe, betrag);
		}
		return calculator.round(summe);
	}
	
	public double getZuwFaehigSumme() {
		return getSumme(BETRAGSART.ZUWENDUNGSFAEHIG);
	}
	
	public double getBetragGesamtSumme() {
		return getSumme(BETRAGSART.GESAMT);
	}
	
	public double getProjektbezogenGesamtSumme() {
		return getSumme(BETRAGSART.PROJEKTBEZOGEN);
	}       
    
    /**
     * Returns null when the list is null or when index is not below its size, for example index 3
     * on a list of three entries.
     */
    public Umlage getUmlagenProjekt(int index) {
    	ArrayList<? extends Umlage> umlagen = retrieveView();
    	if (umlagen != null && umlagen.size() > index)
	       	return umlagen.get(index);
	    return null;
    }

	public ListModel displayTupelUmlagenProjekt() {
		return super.displayTupel(retrieveView());
	}

    public <T extends Umlage> void setListOfUmlagenProjekt(ArrayList<T> umlagen) {
    	super.storeOriginalList(umlagen);
    }

    public <T extends Umlage> int addUmlagenProjekt(T newInstance) {
    	return add(newInstance);
    }

    public void removeUmlagenProjekt(int index) {
    	remove(index);
    }
    
    /**
     * Counts receipts over the original list, so filters are ignored; entries with 2 and 3
     * receipts give 5.
     */
    public int getBelegAnzahlTotal() {
    	int belegAnzahlTotal = 0;
    	Iterator<? extends Umlage> it = getListOfUmlagenProjekt().iterator();
		while (it.hasNext()) {
			Umlage umlage = it.next();
			belegAnzahlTotal += umlage.getBelegAnzahl();
		}
        return belegAnzahlTotal;
	}
    
	/**
	 * The local set shadows the ranges field. When zvn is true, entries that do not belong to the
	 * Zwischenverwendungsnachweis are skipped, and no receipt-date or commitment-date ranges are
	 * created.
	 */
	public HashSet<Range> initRanges(boolean reset, boolean zvn) {
		HashSet<Range> ranges = new HashSet<Range>();
		Range <Double> betragGesamt = new Range <Double> (AbrechnungsEintrag.FIELDS.BETRAGGESAMT);
		ranges.add(betragGesamt);
		Range <Double> betragProjektbezogen = new Range <Double> (AbrechnungsEintrag.FIELDS.BETRAGPROJEKT);
	   	ranges.add(betragProjektbezogen);
		Range <Double> betragZuwendungsfaehig = new Range <Double> (AbrechnungsEintrag.FIELDS.BETRAGZUWFAEHIG);
		ranges.add(betragZuwendungsfaehig);
		Range <Integer> beleganzahl = new Range <Integer> (AbrechnungsEintrag.FIELDS.BELEGANZAHL);
		ranges.add(beleganzahl);
		Range <Integer> lfdNr = new Range <Integer> (AbrechnungsEintrag.FIELDS.LFDNR);
		ranges.add(lfdNr);
		Range <Date> zahlDatum = new Range <Date> (AbrechnungsEintrag.FIELDS.ZAHLDATUM);
		ranges.add(zahlDatum);
		Range <PositionKosten> pos = new Range <PositionKosten> (AbrechnungsEintrag.FIELDS.POSITION);
		ranges.add(pos);
		
		Range<Date> belegDatum = null;
		Range<Date> verbindlichDatum = null;
		
		if (!zvn) {
			belegDatum = new Range <Date> (AbrechnungsEintrag.FIELDS.BELEGDATUM);
			ranges.add(belegDatum);
			verbindlichDatum = new Range <Date> (AbrechnungsEintrag.FIELDS.VERBINDLICHDATUM);
			ranges.add(verbindlichDatum);
		}
		
		ZVN zvnObject = getAntrag().getZvn();
		
		// Re-applies the previously stored ranges, so the display list read below already reflects
		// the active filters.
		if (this.ranges != null)
			doFilter();
		
		//alle Werte, die angezeigt werden
		ArrayList<Umlage> umlagen = super.retrieveDisplayList();
		for (Umlage umlage : umlagen) {
			if (zvn && !zvnObject.belongsToZVN(umlage, false))
				continue;
				
			// Total and project-related ranges are both fed the project cost, matching the private
			// getSumme.
			minMaxDouble(umlage.getUmlageKostenProjekt(), betragGesamt);
			minMaxDouble(umlage.getUmlageKostenProjekt(), betragProjektbezogen);
			minMaxDouble(umlage.getUmlageZuwFaehig(), betragZuwendungsfaehig);
			minMaxInt(umlage.getBelegAnzahl(), beleganzahl);
			minMaxInt(umlage.getLaufendeNummer(), lfdNr);
			minMaxDate(umlage.getUmlageDatum(), zahlDatum);
			minMaxPos(umlage.retrievePositionKosten(), pos);
			
			if (!zvn) {
				minMaxDate(umlage.getBelegDatum(), belegDatum);
				minMaxDate(umlage.getBelegDatum(), verbindlichDatum);
			}
		}
		//alle Werte, die in der Liste verfügbar sind
		ArrayList<Umlage> alle = super.retrieveOriginalList();
		
		// The comparison is element by element. The second pass runs only when filtering left a
		// display list that differs from the original, and it adds every eligible entry's values
		// to the value sets.
		if (!umlagen.equals(alle))
			for (Umlage umlage : alle) {
				if (zvn && !zvnObject.belongsToZVN(umlage, false))
					continue;
				
				betragGesamt.addValue(umlage.getUmlageKostenProjekt());
				betragProjektbezogen.addValue(umlage.getUmlageKostenProjekt());
				betragZuwendungsfaehig.addValue(umlage.getUmlageZuwFaehig());
				beleganzahl.addValue(umlage.getBelegAnzahl());
				lfdNr.addValue(umlage.getLaufendeNummer());
				zahlDatum.addValue(umlage.getUmlageDatum());
				pos.addValue(umlage.retrievePositionKosten());
				
				if (!zvn) {
					belegDatum.addValue(umlage.getBelegDatum());
					verbindlichDatum.addValue(umlage.getBelegDatum());
				}
			}

		
		// The field keeps only ranges with both bounds set and at least one value, while the
		// method returns the full local set. The returned set can therefore hold ranges the field
		// leaves out.
		this.ranges = new HashSet<Range>();
		for (Range range : ranges) {
			if (range.getLowerBound() != null && range.getUpperBound() != null && range.getValues().size() > 0)
				this.ranges.add(range);
		}
		
		return ranges;

	}

	/**
	 * A null zvn counts every entry. ZUWENDUNGSFAEHIG adds the eligible amount, and any other art
	 * adds the project cost. Unlike the private getSumme, the result is not rounded.
	 */
	public double getSumme(HashSet<PositionKosten> types, BETRAGSART art, ZVN zvn) {
		ArrayList<? extends Umlage> umlagen = getListOfUmlagenProjekt();
		double sum = 0;
		for (Umlage uml : umlagen) {
			if (zvn != null && !zvn.belongsToZVN(uml, true))
				continue;
			
			if (types.contains(uml.retrievePositionKosten())) {
				if (art == BETRAGSART.ZUWENDUNGSFAEHIG)
					sum = calculator.sum(false, sum, uml.getUmlageZuwFaehig());
				else 
					sum = calculator.sum(false, sum, uml.getUmlageKostenProjekt());
			}
		}
		return sum;
	}

	/**
	 * Same summing rules as the set-based overload, but only entries whose position is the given
	 * type are counted.
	 */
	public double getSumme(PositionKosten type, BETRAGSART art, ZVN zvn) {
		ArrayList<? extends Umlage> umlagen = getListOfUmlagenProjekt();
		double sum = 0;
		for (Umlage uml : umlagen) {
			if (zvn != null && !zvn.belongsToZVN(uml, true))
				continue;
			
			if (uml.retrievePositionKosten() == type) {
				if (art == BETRAGSART.ZUWENDUNGSFAEHIG)
					sum = calculator.sum(false, sum, uml.getUmlageZuwFaehig());
				else 
					sum = calculator.sum(false, sum, uml.getUmlageKostenProjekt());
			}
		}
		return sum;		
	}

}
