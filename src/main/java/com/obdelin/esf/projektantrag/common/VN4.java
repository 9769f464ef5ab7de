/*
 * Manages a list of EinnahmeChronologisch entries on top of Abrechnungsliste, giving access both
 * to the stored list and to the filtered display list, and totals their amounts per BETRAGSART.
 * Each read through retrieveView or getListOfEinnahmen first calls
 * EinnahmeChronologisch.resetKumulierteSummen, so every access, including those inside getSumme
 * and getEinnahmen, resets that class-wide state. initRanges builds the value ranges used for
 * filtering from both lists.
 */
package com.obdelin.esf.projektantrag.common;

import com.obdelin.esf.projektantrag.BETRAGSART;
import com.obdelin.esf.projektantrag.zwischenverwendungsnachweis.ZVN;
import com.obdelin.util.container.ListModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;

/**
 * VN 5: chronologische Einnahmenliste.
 */
public class VN4 extends Abrechnungsliste implements SummarizeAccountElements {

	public VN4() {
		this.setListOfEinnahmen(new ArrayList<EinnahmeChronologisch>());
	}

	/**
	 * Rows past the end of the view yield null, which lets a caller read rows until it gets null.
	 */
	public String[] createRowStringOrNull(int line) {
		if (line >= retrieveView().size())
			return null;
		return getEinnahmen(line).createRowString();
	}

	public ArrayList<EinnahmeChronologisch> retrieveView() {
		EinnahmeChronologisch.resetKumulierteSummen();
		return retrieveDisplayList();
	}

	public ArrayList<EinnahmeChronologisch> getListOfEinnahmen() {
		EinnahmeChronologisch.resetKumulierteSummen();
		return retrieveOriginalList();
	}

	public void setListOfEinnahmen(ArrayList newListOfEinnahmen) {
		super.storeOriginalList(newListOfEinnahmen);
	}

	/**
	 * Adds the selected amount over the unfiltered list through calculator.sum and rounds only
	 * once at the end; any art other than the three handled ones leaves the sum at 0.
	 */
	private double getSumme(BETRAGSART art) {
		double summe = 0;
		for (EinnahmeChronologisch einnahme : getListOfEinnahmen()) {
			if (art == BETRAGSART.GESAMT)
				summe = calculator.sum(false, summe, einnahme.getBetragGesamt());
			else if (art == BETRAGSART.PROJEKTBEZOGEN)
				summe = calculator.sum(false, summe, einnahme.getAusgabeProjektbezogenGesamt());
			else if (art == BETRAGSART.ZUWENDUNGSFAEHIG)
				summe = calculator.sum(false, summe, einnahme.getAusgabeProjektbezogenZuwFaehig());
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
	 * Indexes into the filtered view, not the stored list; an index at or beyond the view's size
	 * gives null.
	 */
	public EinnahmeChronologisch getEinnahmen(int index) {
		ArrayList<EinnahmeChronologisch> einnahmen = retrieveView();
		if (einnahmen != null && einnahmen.size() > index)
			return einnahmen.get(index);
		return null;
	}

	public int addEinnahmen(EinnahmeChronologisch newInstance) {
		return add(newInstance);
	}

	public void removeEinnahmen(int index) {
		remove(index);
	}

	public ListModel displayTupelEinnahmen() {
		return super.displayTupel(retrieveView());
	}

	/**
	 * Builds one Range for each of five fields: three amounts, the running number and the payment
	 * date. Displayed entries go through the minMax helpers, and when the view differs from the
	 * stored list every stored entry's value is also added. With zvn set, entries outside the ZVN
	 * are skipped in both passes.
	 */
	public HashSet<Range> initRanges(boolean reset, boolean zvn) {
		HashSet<Range> ranges = new HashSet<Range>();
		Range<Double> betragGesamt = new Range<Double>(AbrechnungsEintrag.FIELDS.BETRAGGESAMT);
		ranges.add(betragGesamt);
		Range<Double> betragProjektbezogen = new Range<Double>(AbrechnungsEintrag.FIELDS.BETRAGPROJEKT);
		ranges.add(betragProjektbezogen);
		Range<Double> betragZuwendungsfaehig = new Range<Double>(AbrechnungsEintrag.FIELDS.BETRAGZUWFAEHIG);
		ranges.add(betragZuwendungsfaehig);
		Range<Integer> lfdNr = new Range<Integer>(AbrechnungsEintrag.FIELDS.LFDNR);
		ranges.add(lfdNr);
		Range<Date> zahlDatum = new Range<Date>(AbrechnungsEintrag.FIELDS.ZAHLDATUM);
		ranges.add(zahlDatum);

		ZVN zvnObject = getAntrag().getZvn();

		// doFilter runs only once an earlier call has stored ranges, before the display list is
		// read.
		if (this.ranges != null)
			doFilter();

		// alle Werte, die angezeigt werden
		ArrayList<EinnahmeChronologisch> einnahmen = super.retrieveDisplayList();
		for (EinnahmeChronologisch einnahme : einnahmen) {
			if (zvn && !zvnObject.belongsToZVN(einnahme, false))
				continue;
			minMaxDouble(einnahme.getBetragGesamt(), betragGesamt);
			minMaxDouble(einnahme.getAusgabeProjektbezogenGesamt(), betragProjektbezogen);
			minMaxDouble(einnahme.getAusgabeProjektbezogenZuwFaehig(), betragZuwendungsfaehig);
			minMaxInt(einnahme.getLaufendeNummer(), lfdNr);
			minMaxDate(einnahme.getDatumEinzahlung(), zahlDatum);
		}
		// alle Werte, die in der Liste verfügbar sind
		ArrayList<EinnahmeChronologisch> alle = super.retrieveOriginalList();
		// The lists are compared element by element; when nothing is filtered out, the second pass
		// is skipped.
		if (!einnahmen.equals(alle))
			for (EinnahmeChronologisch einnahme : alle) {
				if (zvn && !zvnObject.belongsToZVN(einnahme, false))
					continue;
				betragGesamt.addValue(einnahme.getBetragGesamt());
				betragProjektbezogen.addValue(einnahme.getAusgabeProjektbezogenGesamt());
				betragZuwendungsfaehig.addValue(einnahme.getAusgabeProjektbezogenZuwFaehig());
				lfdNr.addValue(einnahme.getLaufendeNummer());
				zahlDatum.addValue(einnahme.getDatumEinzahlung());
			}

		// Only ranges with both bounds and at least one value are kept in the field, while the
		// returned set still holds all five, including empty ones.
		this.ranges = new HashSet<Range>();
		for (Range range : ranges) {
			if (range.getLowerBound() != null && range.getUpperBound() != null && range.getValues().size() > 0)
				this.ranges.add(range);
		}
		return ranges;
	}
}
