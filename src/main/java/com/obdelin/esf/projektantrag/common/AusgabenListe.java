package com.obdelin.esf.projektantrag.common;

import com.obdelin.esf.projektantrag.BETRAGSART;
import com.obdelin.esf.projektantrag.PositionKosten;
import com.obdelin.esf.projektantrag.zwischenverwendungsnachweis.ZVN;
import com.obdelin.ui.vn.TableListString;
import com.obdelin.util.container.ListModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;

public class AusgabenListe extends Abrechnungsliste implements
		SummarizeAccountElements {
	public AusgabenListe() {
		// Starts with an empty original list, so the sums below have no entries to add until some
		// are stored.
		this.setListOfAusgabe(new ArrayList<Ausgabe>());
	}

	public double getZuwFaehigSumme() {
		return this.getAusgabeBetrag(BETRAGSART.ZUWENDUNGSFAEHIG);
	}

	public double getBetragGesamtSumme() {
		return this.getAusgabeBetrag(BETRAGSART.GESAMT);
	}

	public double getProjektbezogenGesamtSumme() {
		return this.getAusgabeBetrag(BETRAGSART.PROJEKTBEZOGEN);
	}

	/**
	 * Adds one amount per entry, chosen by art; any other art adds nothing. Intermediate sums go
	 * through calculator.sum unrounded, and only the final total is rounded, e.g. GESAMT over 10.0
	 * and 5.5 gives round(15.5).
	 */
	private double getAusgabeBetrag(BETRAGSART art) {
		double betrag = 0.0;
		ArrayList<? extends Ausgabe> ausgaben = this.getListOfAusgabe();
		for (Ausgabe ausgabe : ausgaben) {
			if (art == BETRAGSART.GESAMT)
				betrag = calculator.sum(false, betrag, ausgabe.getBetragGesamt());
			else if (art == BETRAGSART.PROJEKTBEZOGEN)
				betrag = calculator.sum(false, betrag, ausgabe
						.getAusgabenProjektbezogenGesamt());
			else if (art == BETRAGSART.ZUWENDUNGSFAEHIG)
				betrag = calculator.sum(false, betrag, ausgabe.getAusgabenZuwFaehig());
		}
		return calculator.round( betrag );
	}

	public String[] createRowStringOrNull(int line) {
		return myCreateRowStringOrNull(line, false);
	}

	// Tabellenzeilen nur fuer Ausgaben, deren Nomenklatur mit 4 beginnt
	public TableListString createReducedTo4TableListString() {
		return new TableListString() {

			public String[] createRowStringOrNull(int line) {
				return AusgabenListe.this.myCreateRowStringOrNull(line, true);
			}
		};
	}

	
	/**
	 * Index of the next view entry to inspect; it outlives single calls so that skipped entries
	 * are not counted as table lines.
	 */
	private int lineWithinOriginal = 0;
	protected String[] myCreateRowStringOrNull(int line, boolean reducedTo4) {
		if( 0 == line )
			lineWithinOriginal = 0;
		Ausgabe ausgabe;
		ArrayList<? extends Ausgabe> list = retrieveView();
		while (lineWithinOriginal < list.size()) {
			ausgabe = list.get(lineWithinOriginal++);
			// In reduced mode, entries whose nomenklatur does not start with 4 are skipped without
			// using up a line number.
			if (reducedTo4 && ausgabe.retrievePositionKosten().getNomenklatur()[0] != 4)
				continue;
			return ausgabe.createRowString();
		}
		return null;
	}

	public ArrayList<? extends Ausgabe> retrieveView() {
		Ausgabe.resetKumulierteSummen();
		return retrieveDisplayList();
	}

	public ArrayList<? extends Ausgabe> getListOfAusgabe() {
		Ausgabe.resetKumulierteSummen();
		return retrieveOriginalList();
	}

	public void setListOfAusgabe(ArrayList newListOfAusgabe) {
		super.storeOriginalList(newListOfAusgabe);
	}

	/**
	 * The index refers to the filtered view, not the original list; a too-large index gives null
	 * instead of an exception.
	 */
	public Ausgabe getAusgabe(int index) {
		ArrayList<? extends Ausgabe> ausgaben = retrieveView();
		if (ausgaben != null && ausgaben.size() > index)
			return ausgaben.get(index);
		return null;
	}

	public <T extends Ausgabe> int addAusgabe(T newInstance) {
		return add( newInstance );
	}

	public void removeAusgabe(int index) {
		remove(index);
	}

	public ListModel displayTupelAusgabe() {
		return super.displayTupel( retrieveView() );
	}

	/**
	 * Counts receipts over the full original list, ignoring any active filter.
	 */
	public int getBelegAnzahlTotal() {
		int belegAnzahlTotal = 0;
		Iterator<Ausgabe> iterator = (Iterator<Ausgabe>) this.getListOfAusgabe().iterator();
		while (iterator.hasNext()) {
			Ausgabe ausgabe = iterator.next();
			belegAnzahlTotal += ausgabe.getBelegAnzahl();
		}
		return belegAnzahlTotal;
	}

	@Override
	public HashSet<Abrechnungsliste.Range> initRanges(boolean reset, boolean zvn) {
		HashSet<Abrechnungsliste.Range> ranges = new HashSet<Abrechnungsliste.Range>();

		Range<Double> betragGesamt = new Range<Double>( AbrechnungsEintrag.FIELDS.BETRAGGESAMT );
	 	ranges.add( betragGesamt );
	 	Range<Double> betragProjektbezogen = new Range<Double>( AbrechnungsEintrag.FIELDS.BETRAGPROJEKT );
	 	ranges.add( betragProjektbezogen );
	 	Range<Double> betragZuwendungsfaehig = new Range<Double>( AbrechnungsEintrag.FIELDS.BETRAGZUWFAEHIG );
	 	ranges.add( betragZuwendungsfaehig  );  
	 	Range<Integer> beleganzahl = new Range<Integer>( AbrechnungsEintrag.FIELDS.BELEGANZAHL);
	 	ranges.add( beleganzahl );	
	 	Range<Integer>	lfdNr = new Range<Integer>( AbrechnungsEintrag.FIELDS.LFDNR);
	 	ranges.add( lfdNr );
	 	Range<Date>	belegDatum = new Range<Date>( AbrechnungsEintrag.FIELDS.BELEGDATUM);
	 	ranges.add( belegDatum );
	 	Range<Date>	bestellDatum = new Range<Date>( AbrechnungsEintrag.FIELDS.BESTELLDATUM); 
	 	ranges.add( bestellDatum );
	 	Range<Date>	zahlDatum = new Range<Date>( AbrechnungsEintrag.FIELDS.ZAHLDATUM); 
	 	ranges.add( zahlDatum );
	 	Range<Date> 	verbindlichDatum = new Range<Date>( AbrechnungsEintrag.FIELDS.VERBINDLICHDATUM); 
	 	ranges.add(verbindlichDatum);
	 	Range<PositionKosten> 	pos = new Range<PositionKosten>( AbrechnungsEintrag.FIELDS.POSITION );
	 	ranges.add( pos );
	 	
	 	ZVN zvnObject = this.getAntrag().getZvn();
		
		// Reapplies the existing filter first, so the display list read below matches the current
		// ranges.
		if( this.ranges != null )
			doFilter();

		ArrayList<Ausgabe> ausgaben= super.retrieveDisplayList();
		for (Ausgabe ausgabe : ausgaben) {
			if( zvn && ! zvnObject.belongsToZVN( ausgabe , false ))
				continue;
			minMaxDouble(ausgabe.getBetragGesamt(), betragGesamt );	
			minMaxDouble(ausgabe.getAusgabenProjektbezogenGesamt(), betragProjektbezogen );
			minMaxDouble(ausgabe.getAusgabenZuwFaehig(),betragZuwendungsfaehig);
			minMaxInt(ausgabe.getBelegAnzahl(), beleganzahl);
			minMaxInt(ausgabe.getLaufendeNummer(),lfdNr );
			minMaxDate(ausgabe.getBelegDatum(), belegDatum );
			minMaxDate(ausgabe.getBestellDatum(), bestellDatum );
			minMaxDate(ausgabe.getEingetragenAm(), verbindlichDatum);
			minMaxDate(ausgabe.getZahlungsDatum(), zahlDatum );
			minMaxPos(ausgabe.retrievePositionKosten(), pos );
		}
		ArrayList<Ausgabe> alle = super.retrieveOriginalList();
		// bei gefilterter Sicht alle moeglichen Werte aus der Gesamtliste sammeln
		if( ! ausgaben.equals( alle ) )
			for (Ausgabe ausgabe : alle) {
				if( zvn && ! zvnObject.belongsToZVN( ausgabe, false ) )
					continue;
				betragGesamt.addValue( ausgabe.getBetragGesamt() );	
				betragProjektbezogen.addValue( ausgabe.getAusgabenProjektbezogenGesamt());
				betragZuwendungsfaehig.addValue( ausgabe.getAusgabenZuwFaehig() );
				beleganzahl.addValue( ausgabe.getBelegAnzahl() );
				lfdNr.addValue(ausgabe.getLaufendeNummer());
		 		belegDatum.addValue( ausgabe.getBelegDatum() );
		 		bestellDatum.addValue( ausgabe.getBestellDatum() );
		 		verbindlichDatum.addValue(ausgabe.getEingetragenAm());
		 		zahlDatum.addValue(ausgabe.getZahlungsDatum());
		 		pos.addValue(ausgabe.retrievePositionKosten());
			}

		// A range whose bounds were never set, or which collected no values, is left out of the
		// result.
		this.ranges = new HashSet<Range>();
		for (Range range : ranges ) {
			if( range.getLowerBound() == null || range.getUpperBound() == null ||
					range.getValues().size() <= 0 )
				continue;
			this.ranges.add( range );
		}
			
		return this.ranges;
	}

	/**
	 * Sums over the original list, counting only entries whose position is in types and, if zvn is
	 * given, that belong to it. Every art other than ZUWENDUNGSFAEHIG sums the project-related
	 * amount, and unlike getAusgabeBetrag the result is not rounded.
	 */
	public double getSumme( HashSet<PositionKosten> types , 
			BETRAGSART art , ZVN zvn ) {
		ArrayList<Ausgabe> ausgaben = (ArrayList<Ausgabe>) getListOfAusgabe();
		double sum = 0;
		for (Ausgabe ausg : ausgaben) {
			if( ( zvn != null && ! zvn.belongsToZVN(ausg, true) ) ||
					! types.contains( ausg.retrievePositionKosten() ) )	{
				continue;
			}
			if( art == BETRAGSART.ZUWENDUNGSFAEHIG)
				sum = calculator.sum(false, sum,ausg.getAusgabenZuwFaehig());
			else
				sum = calculator.sum(false, sum,ausg.getAusgabenProjektbezogenGesamt());
		}
		return sum;
	}

	/**
	 * Matches the position by reference (!=), whereas the set variant uses contains, which relies
	 * on equals and hashCode; an equal but distinct PositionKosten instance matches there but not
	 * here.
	 */
	public double getSumme( PositionKosten type , 
			BETRAGSART art , ZVN zvn ) {
		ArrayList<Ausgabe> ausgaben = (ArrayList<Ausgabe>) getListOfAusgabe();
		double sum = 0;
		for (Ausgabe ausg : ausgaben) {
			if( ( zvn != null && ! zvn.belongsToZVN(ausg, true) ) ||
					ausg.retrievePositionKosten() != type )	{
				continue;
			}
			if( art == BETRAGSART.ZUWENDUNGSFAEHIG)
				sum = calculator.sum(false, sum,ausg.getAusgabenZuwFaehig());
			else
				sum = calculator.sum(false, sum,ausg.getAusgabenProjektbezogenGesamt());
		}
		return sum;
	}

}
