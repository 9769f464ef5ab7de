package de.renberel.esf.projektantrag.common;

import com.obdelin.esf.projektantrag.BETRAGSART;
import com.obdelin.esf.projektantrag.PositionKosten;
import com.obdelin.esf.projektantrag.common.AbrechnungsEintrag;
import com.obdelin.esf.projektantrag.common.Abrechnungsliste;
import com.obdelin.esf.projektantrag.common.SummarizeAccountElements;
import com.obdelin.esf.projektantrag.zwischenverwendungsnachweis.ZVN;
import com.obdelin.ui.vn.TableListString;
import com.obdelin.util.container.ListModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;

public class PauschalenListe extends Abrechnungsliste implements
		SummarizeAccountElements {

	public PauschalenListe() {
		super(); // init super
		setListOfPauschale(new ArrayList<Pauschale>());
	}

	/*
	 * @see com.obdelin.esf.projektantrag.common.Abrechnungsliste#getZuwFaehigSumme()
	 */
	@Override
	public double getZuwFaehigSumme() {
		return getPauschaleBetrag(BETRAGSART.ZUWENDUNGSFAEHIG);
	}

	/*
	 * @see com.obdelin.esf.projektantrag.common.Abrechnungsliste#getBetragGesamtSumme()
	 */
	@Override
	public double getBetragGesamtSumme() {
		return getPauschaleBetrag(BETRAGSART.GESAMT);
	}

	/*
	 * @see com.obdelin.esf.projektantrag.common.Abrechnungsliste#getProjektbezogenGesamtSumme()
	 */
	@Override
	public double getProjektbezogenGesamtSumme() {
		return getPauschaleBetrag(BETRAGSART.PROJEKTBEZOGEN);
	}

	/**
	 * Only PROJEKTBEZOGEN and ZUWENDUNGSFAEHIG add anything; for any other art the loop adds
	 * nothing and the rounded 0 is returned.
	 */
	private double getPauschaleBetrag(BETRAGSART art) {
		double betrag = 0d;
		// Fetching the list also resets Pauschale's static running totals; filters do not affect
		// these sums.
		ArrayList<Pauschale> pauschalen = getListOfPauschale();
		for (Pauschale pauschale : pauschalen) {
			if (art == BETRAGSART.PROJEKTBEZOGEN) {
				betrag = calculator.sum(false, betrag, pauschale
						.getPauschalenProjektbezogenGesamt());
			} else if (art == BETRAGSART.ZUWENDUNGSFAEHIG) {
				betrag = calculator.sum(false, betrag, pauschale
						.getPauschalenZuwFaehig());
			}
		}
		// Rounding happens once on the final sum, unlike getSumme, which returns the unrounded
		// sum.
		return calculator.round(betrag);
	}

	/*
	 * @see
	 * com.obdelin.ui.vn.TableListString#createRowStringOrNull(int)
	 */
	@Override
	public String[] createRowStringOrNull(int line) {
		return myCreateRowStringOrNull(line, false);
	}

	/**
	 * The anonymous row source shares the lineWithinOriginal cursor with this list, so
	 * interleaving its calls with createRowStringOrNull disturbs both sequences.
	 */
	public TableListString createReducedTo4TableListString() {
		return new TableListString() {
			/*
			 * @see
			 * com.obdelin.ui.vn.TableListString#createRowStringOrNull(int)
			 */
			@Override
			public String[] createRowStringOrNull(int line) {
				return myCreateRowStringOrNull(line, true);
			}
		};
	}

	/**
	 * Index into the view of the next entry to examine; it survives between calls.
	 */
	private int lineWithinOriginal = 0;

	/**
	 * 
	 * @param line
	 *            die Zeile in der View (ohne Filter, aber ggf. mit
	 *            Sortiervorgang)
	 * @param reducedTo4
	 *            nur Eintraege liefern, deren Nomenklatur mit 4 beginnt
	 * @return
	 */
	protected String[] myCreateRowStringOrNull(int line, boolean reducedTo4) {
		if (0 == line) {
			lineWithinOriginal = 0;
		}

		ArrayList<Pauschale> list = retrieveView(); // stelle sicher, dass die
		// List fertig sortiert und
		// gefiltert ist

		while (lineWithinOriginal < list.size()) {
			Pauschale pauschale = list.get(lineWithinOriginal++);
			// With reducedTo4 every entry examined needs a cost position, since its nomenclature
			// is read directly.
			if (!reducedTo4
					|| pauschale.retrievePositionKosten().getNomenklatur()[0] == 4) { // Zeile 4
				return pauschale.createRowString();
			}
		}

		// Null tells the table that no rows are left.
		return null;
	}

	public ArrayList<Pauschale> retrieveView() {
		// Resets the static running totals before the display list is handed out, so rows built
		// from it accumulate from zero.
		Pauschale.resetKumulierteSummen();
		return (ArrayList<Pauschale>) super.retrieveDisplayList();
	}

	/**
	 * Getter of the property <tt>listOfPauschale</tt>
	 * 
	 * @return Returns the listOfPauschale.
	 * @uml.property name="listOfPauschale"
	 */
	public ArrayList<Pauschale> getListOfPauschale() {
		Pauschale.resetKumulierteSummen();
		return (ArrayList<Pauschale>) super.retrieveOriginalList();
	}

	/**
	 * Setter of the property <tt>listOfPauschale</tt>
	 * 
	 * @param newListOfPauschale
	 *            The listOfPauschale to set.
	 * @uml.property name="listOfPauschale"
	 */
	public void setListOfPauschale(ArrayList newListOfPauschale) {
		super.storeOriginalList(newListOfPauschale);
	}

	/**
	 * Getter of the property <tt>pauschale</tt>. Returns the nth Element of the
	 * list
	 * 
	 * @return Returns the nth Pauschale in the List
	 * @uml.property name="pauschale"
	 */
	public Pauschale getPauschale(int index) {
		// Indexes the filtered, sorted view, not the original list; an index at or beyond its size
		// yields null, and the index must not be negative.
		ArrayList<Pauschale> pauschalen = retrieveView();
		if (pauschalen != null && pauschalen.size() > index) {
			return pauschalen.get(index);
		}
		return null;
	}

	public int addPauschale(Pauschale newInstance) {
		return add(newInstance);
	}

	/**
	 * entferne die n-te Pauschale
	 * 
	 * @param index
	 */
	public void removePauschale(int index) {
		remove(index);
	}

	/**
	 * fuer die Steuerung in der GUI
	 * 
	 * @return
	 */
	public ListModel displayTupelPauschale() {
		return super.displayTupel(retrieveView());
	}

	/**
	 * Liefert die Gesamtanzahl der Belege
	 * 
	 * @return
	 */
	public int getBelegAnzahlTotal() {
		// Cancellation entries carry negative counts, so an original with 3 receipts and its
		// cancellation together add 0.
		int belegAnzahlTotal = 0;
		Iterator<Pauschale> it = this.getListOfPauschale().iterator();
		while (it.hasNext()) {
			Pauschale pauschale = it.next();
			belegAnzahlTotal += pauschale.getBelegAnzahl();
		}
		return belegAnzahlTotal;
	}

	/*
	 * @see com.obdelin.esf.projektantrag.common.Abrechnungsliste#initRanges(boolean, boolean)
	 */
	@Override
	public HashSet<Range> initRanges(boolean reset, boolean zvn) {
		// One range per filterable field; each collects the values the entries offer for that
		// field.
		HashSet<Range> ranges = new HashSet<Range>();
		Range<Integer> beleganzahl = new Range<Integer>(AbrechnungsEintrag.FIELDS.BELEGANZAHL);
		ranges.add(beleganzahl);
		Range<Integer> lfdNr = new Range<Integer>(AbrechnungsEintrag.FIELDS.LFDNR);
		ranges.add(lfdNr);
		Range<Date> belegDatum = new Range<Date>(AbrechnungsEintrag.FIELDS.BELEGDATUM);
		ranges.add(belegDatum);
		Range<Double> betragEinheit = new Range<Double>(AbrechnungsEintrag.FIELDS.BETRAGEINHEIT);
		ranges.add(betragEinheit);
		Range<Double> anzahlEinheit = new Range<Double>(AbrechnungsEintrag.FIELDS.ANZAHLEINHEIT);
		ranges.add(anzahlEinheit);
		Range<Date> verbindlichDatum = new Range<Date>(AbrechnungsEintrag.FIELDS.VERBINDLICHDATUM);
		ranges.add(verbindlichDatum);
		Range<PositionKosten> pos = new Range<PositionKosten>(AbrechnungsEintrag.FIELDS.POSITION);
		ranges.add(pos);

		ZVN zvnObject = getAntrag().getZvn();

		// An existing filter is applied again so the display list read next matches it.
		if (this.ranges != null) {
			doFilter();
		}
        //now use filtered list to add values to ranges
        ArrayList<Pauschale> pauschalen = super.retrieveDisplayList();
        // Bounds come only from entries passing the current filter, so they follow the active
        // filter.
        for (Pauschale pauschale : pauschalen) {
            // In ZVN mode entries that belongsToZVN rejects with false contribute nothing to any
            // range.
            if (zvn && !zvnObject.belongsToZVN(pauschale, false)) {
                //do not add pseudo/wrong pauschalen to range
                continue;
            }
            minMaxDouble(pauschale.getBetragEinheit(), betragEinheit);
            minMaxDouble(pauschale.getAnzahlEinheit(), anzahlEinheit);
            minMaxInt(pauschale.getBelegAnzahl(), beleganzahl);
            minMaxInt(pauschale.getLaufendeNummer(), lfdNr);
            minMaxDate(pauschale.getBelegDatum(), belegDatum);
            minMaxDate(pauschale.getEingetragenAm(), verbindlichDatum);
            minMaxPos(pauschale.retrievePositionKosten(), pos);
        }   
        //now add the other values...
        ArrayList<Pauschale> alle = super.retrieveOriginalList();
        // When the filter hides entries, all original entries still contribute values through
        // addValue, but not through the minMax helpers.
        if (!pauschalen.equals(alle)) {
            for (Pauschale pauschale : alle) {
                if (zvn && !zvnObject.belongsToZVN(pauschale, false)) {
                    //do not add pseudo/wrong pauschalen to range
                    continue;
                }
                betragEinheit.addValue(pauschale.getBetragEinheit());
                anzahlEinheit.addValue(pauschale.getAnzahlEinheit());
                beleganzahl.addValue(pauschale.getBelegAnzahl());
                lfdNr.addValue(pauschale.getLaufendeNummer());
                belegDatum.addValue(pauschale.getBelegDatum());
                verbindlichDatum.addValue(pauschale.getEingetragenAm());
                pos.addValue(pauschale.retrievePositionKosten());
            }
        }   
	
		// The field is replaced; a range whose bounds stayed null or that collected no values is
		// dropped, so with no matching entries the returned set is empty.
		this.ranges = new HashSet<Range>();
		for (Range range : ranges) {
			// only add it if relevant
			if (range.getLowerBound() != null
					&& range.getUpperBound() != null
					&& range.getValues().size() > 0) {
				this.ranges.add(range);
			}
		}
		return this.ranges;
	}

	/**
	 * A null zvn disables the ZVN check; any art other than ZUWENDUNGSFAEHIG adds the project
	 * total, and entries without a position count only if types contains null. The sum is not
	 * rounded.
	 */
	public double getSumme(HashSet<PositionKosten> types, BETRAGSART art, ZVN zvn) {
		ArrayList<Pauschale> pauschalen = getListOfPauschale();
		double sum = 0d;
		for (Pauschale ausg : pauschalen) {
			if (zvn != null) {
				if (!zvn.belongsToZVN(ausg, true)) {
					continue;
				}
			}

			// ggf. ist der richtige Postentyp enthalten
			if (!types.contains(ausg.retrievePositionKosten())) {
				continue;
			}

			if (art == BETRAGSART.ZUWENDUNGSFAEHIG) {
				sum = calculator
					.sum(false, sum, ausg
							.getPauschalenZuwFaehig());
			} else {

				sum = calculator
					.sum(false, sum, ausg
							.getPauschalenProjektbezogenGesamt());

			}
		}

		return sum;
	}

	/**
	 * Positions are compared by identity, so a null type selects exactly the entries without a
	 * cost position; otherwise this matches the set variant.
	 */
	public double getSumme(PositionKosten type, BETRAGSART art, ZVN zvn) {
		ArrayList<Pauschale> pauschalen = this.getListOfPauschale();
		double sum = 0d;

		for (Pauschale ausg : pauschalen) {
			if (zvn != null) {
				if (!zvn.belongsToZVN(ausg, true)) {
					continue;
				}
			}
			// ggf. ist der richtige Postentyp enthalten
			if (ausg.retrievePositionKosten() != type) {
				continue;
			}

			if (art == BETRAGSART.ZUWENDUNGSFAEHIG) {
				sum = calculator.sum(false, sum, ausg.getPauschalenZuwFaehig());

			} else {
				sum = calculator
					.sum(false, sum, ausg
							.getPauschalenProjektbezogenGesamt());

			}
		}

		return sum;
	}

}
