/*
 * Subclass of the base Umlage that renders an entry as a nine-cell table row, creates new entries
 * with IDs from the VN2 list of an Antrag, and builds cancellation entries. A storno from
 * createStorno carries the negated ID, laufende Nummer, Beleg count and amounts of the original.
 * relevanzVOB, positionKosten and belegAnzahl come from the base class.
 */
package de.renberel.esf.projektantrag.common;

import com.obdelin.esf.projektantrag.common.Cancelable;
import com.obdelin.esf.projektantrag.vnutil.VNUtil;

import de.renberel.esf.projektantrag.Antrag;

import java.util.Date;

public class Umlage extends com.obdelin.esf.projektantrag.common.Umlage {

	public Umlage() {
		super();
		// Leaves the Beleg date null after base construction.
		this.setBelegDatum(null);
	}

	public Umlage(final Umlage original) {
		super(original);
	}

	/**
	 * Use the precondition for this method to avoid NPEs.
	 * @see com.obdelin.esf.projektantrag.common.Umlage#getRelevanzVOB() 
	 */
	@Override
	public String getRelevanzVOB() {
		if (relevanzVOB == null)
			return null;
		else
			return relevanzVOB.toString();
	}

	
	/**
	 * Use the precondition for this method to avoid NPEs.
	 * @see com.obdelin.esf.projektantrag.common.Umlage#getRelevanzprintable()
	 */
	@Override
	public String getRelevanzprintable() {
		// Unlike getRelevanzVOB, a missing value yields the display text "keine Angabe" instead of
		// null.
		if (relevanzVOB == null)
			return "keine Angabe";
		else
			return relevanzVOB.toString();
	}

	@Override
	public String[] createRowString() {
		final String[] row = new String[9];
		row[0] = Integer.toString(this.getLaufendeNummer());
		row[1] = this.getBemerkungenZuwendungsempfaenger();
		row[2] = VNUtil.formatDate(this.getUmlageDatum());
		
		Date date = this.getBelegDatum();
		// A Beleg date at epoch zero is written with Date.toString instead of VNUtil.formatDate.
		if (0L == date.getTime())
			row[3] = date.toString();
		else
			row[3] = VNUtil.formatDate(this.getBelegDatum());

		row[4] = VNUtil.formatCurrency(this.getUmlageKostenProjekt());
		row[5] = VNUtil.formatCurrency(this.getUmlageZuwFaehig());
		row[6] = this.getRelevanzprintable();
		// Without a cost position the nomenclature cell is empty.
		if (positionKosten == null) {
			row[7] = "";
		} else {
			row[7] = positionKosten.displayNomenklatur();
		}
		row[8] = Integer.toString(getBelegAnzahl());
		return row;
	}

	/**
	 * Erzeugt eine neue Umlage-Instanz mit einer ID aus der VN2-Liste.
	 * 
	 * @return Referenz auf die neue Instanz
	 */
	public static synchronized Umlage create(final Antrag antrag) {
		
		final Umlage instance = new Umlage();

		// create is synchronized on the Umlage class, so concurrent calls run one after the other.
		// The laufende Nummer is the ID plus one; for example, ID 4 gives number 5.
		final int newID = antrag.getEvn().getVN2().createID();
		instance.setID(newID);
		instance.setLaufendeNummer(newID + 1);

		return (instance);
	}

	@Override
	public Cancelable createStorno() {
		// An entry already marked cancelled cannot be cancelled a second time.
		if (this.isCancelled()) {
			throw new IllegalArgumentException("Diese Umlage wurde bereits storniert.");
		}
		final Umlage storno = new Umlage();
		// For example, number 5 with 120.0 project costs and 2 Belege yields number -5, -120.0 and
		// -2, with the remark "Storno 5: " followed by the original remark.
		storno.belegAnzahl = -this.getBelegAnzahl();
		storno.setBemerkungenZuwendungsempfaenger("Storno " + this.getLaufendeNummer() + ": " + this.getBemerkungenZuwendungsempfaenger());
		storno.setID(-this.getID());
		storno.setKostenTyp(this.getKostenTyp());
		storno.setLaufendeNummer(-this.getLaufendeNummer());
		// The Umlage date is copied. The Beleg date is not, so it stays null from the constructor.
		storno.setUmlageDatum(this.getUmlageDatum());
		storno.setUmlageKostenProjekt(-this.getUmlageKostenProjekt());
		storno.setUmlageZuwFaehig(-this.getUmlageZuwFaehig());
		// RelevanzVOB is copied without a sign change.
		storno.setRelevanzVOB(this.getRelevanzVOB()); // Kein Storno-Vorzeichen

		return storno;
	}

	/**
	 * @return Gibt die Zuwendung des Finanzplans zur Kostenposition dieser Umlage zurück, ohne Kostenposition 0.
	 */
	@Override
	public double getFinanzplanValueByKostenTyp() {
		// Without a cost position, 0 is returned instead of asking the Antrag's Finanzplan.
		if (positionKosten == null) {
			return 0.;
		} else {
			return getAntrag().getFplan().getZuwendungByPostenType(positionKosten);
		}
	} 

}
