/*
 * Anlage2 keeps one Geldmittel per funding year in a map. The key is the parent Antrag's
 * Zuwendungsjahr for a year index, or "n/a" when that year is null. The parent must be an Antrag,
 * and the calculator is inherited from DoubleRefObject. The Differenz methods start from a total
 * in the Finanzierungsplan's zuwendungsfähige Einnahmen (or its Beantragte Förderung) and subtract
 * the values of years 1 to count-1; the single-field variants then write the remainder into year
 * 0. The percent methods fill years 1 onward as shares of the plan totals, check those shares, or
 * report one year's share of the total.
 */
package com.obdelin.esf.projektantrag.anlagen;

import com.obdelin.esf.projektantrag.Antrag;
import com.obdelin.esf.projektantrag.DoubleRefObject;
import com.obdelin.esf.projektantrag.finanzierung.Finanzierungsplan;
import com.obdelin.esf.projektantrag.finanzierung.Geldmittel;

import java.util.HashMap;
import java.util.Set;

/**
 * 
 * Berechnet die Daten für Anlage 2
 */
public class Anlage2 extends DoubleRefObject {

	/**
	 * Keys come from getZuwendungsJahr or the fallback string "n/a". Only Integer keys count in
	 * getZuwendungGesamt, so an "n/a" entry never adds to that total.
	 */
	private HashMap<Object, Geldmittel> geldmittel = new HashMap<Object, Geldmittel>();

	public Anlage2() {
		// Registers the map with the parent-reference mechanism; each setter repeats this because
		// the map or its contents may have changed.
		addParentReference(geldmittel);
	}

	/**
	 * Die HashMap enthält alle Geldmittel der einzelnen Jahren. Der Key
	 * entspricht jeweils dem Jahr.
	 * @return HashMap
	 */
	public HashMap<Object, Geldmittel> getGeldmittel() {
		addParentReference(geldmittel);
		return geldmittel;
	}

	public void setGeldmittel(HashMap<Object, Geldmittel> aGeldmittel) {
		geldmittel = aGeldmittel;
		addParentReference(geldmittel);
	}

	/**
	 * Gibt das Geldmitteln des Jahres <code>jahr</code> zurück.
	 * @return Geldmittel
	 */
	public Geldmittel getGeldmittel(int jahr) {
		// The int is boxed to an Integer key, so this finds entries only when the stored key is an
		// equal Integer; unlike getEinnahmen, it returns null for a missing year instead of
		// creating one.
		return geldmittel.get(jahr);
	}

	public void setGeldmittel(int jahr, Geldmittel aGeldmittel) {
		// An existing entry for the year is replaced. Only the map is registered here;
		// getEinnahmen registers the Geldmittel itself later if its parent is still unset.
		geldmittel.put(jahr, aGeldmittel);
		addParentReference(geldmittel);
	}

	/**
	 *
	 * @deprecated Platzhalter
	 */
	@Deprecated
	public double getZuwendungBeantragtEsfGesamt() {
		return 0;
	}

	/**
	 *
	 * @deprecated Platzhalter
	 */
	@Deprecated
	public double getZuwendungBeantragtLmGesamt() {
		return 0;
	}

	/**
	 * Summiert die beantragte Zuwendung über alle Jahre mit Integer-Key.
	 */
	public double getZuwendungGesamt() {
		// Adds without rounding and rounds once at the end. Example: key 1 with 100.25, key 2 with
		// 50.5 and "n/a" with 30 gives 150.75 before rounding, because the "n/a" entry is skipped.
		double result = 0;
		HashMap<Object, Geldmittel> geldmittel2 = getGeldmittel();
		Set<Object> keys = geldmittel2.keySet();
		for (Object object : keys) {
			if (object instanceof Integer) {
				result = calculator.sum(false, result, geldmittel2.get(object).getZuwendungBeantragt());
			}
		}
		return calculator.round(result);
	}

	public void removeGeldmittel(Object key) {
		// A null key maps to "n/a", the same fallback getEinnahmen uses, so removing null removes
		// the entry created for a year without a Zuwendungsjahr.
		if (key == null) {
			key = "n/a";
		}
		geldmittel.remove(key);
	}

	/**
	 * Gibt Einnahmen der Anlage 2 für das ZuwendungsJahr zurück und legt sie bei Bedarf an.
	 */
	public Geldmittel getEinnahmen(int index) {
		// Index 0 is the first year. A missing entry is created on access, so every caller that
		// loops over indices also fills the map with empty Geldmittel.
		Object key = ((Antrag) parent()).getZuwendungsJahr(index);
		if (key == null) {
			key = "n/a";
		}
		Geldmittel ausg = geldmittel.get(key);
		if (null == ausg) {
			ausg = new Geldmittel();
			addParentReference(ausg);
			geldmittel.put(key, ausg);
		}
		else if (null == ausg.parent()) {
			addParentReference(ausg);
		}
		return ausg;
	}

	/**
	 * Supplies the plan totals from which every single-field difference starts.
	 */
	private Geldmittel getFPlanZuwEinnahmen() {
		return ((Antrag) parent()).getFinanzierungsplan().getEinnahmenAusgabenZwFaehig().getEinnahmen();
	}

	/**
	 * Loops run from 1 to count-1, so with one year (or none) nothing is subtracted and the full
	 * plan value is the result.
	 */
	private int getYears() {
		return ((Antrag) parent()).getCountOfYears();
	}

	// Wert aus dem Finanzierungsplan abzüglich der Folgejahre; der Rest wird dem ersten Jahr zugewiesen
	public double getDifferenz_A2_F1() {
		// Despite the getter name, this overwrites year 0 on every call. Example: plan 1000 with
		// three years, year 1 = 300 and year 2 = 200, gives a remainder of 500; that value is
		// stored in year 0's ErloeseAusProjekt and returned rounded.
		double difference = getFPlanZuwEinnahmen().getErloeseAusProjekt();
		for (int i = 1; i < getYears(); i++) {
			difference = calculator.subtract(false, difference, getEinnahmen(i).getErloeseAusProjekt());
		}
		getEinnahmen(0).setErloeseAusProjekt(difference);
		return calculator.round(difference);
	}

	public double getDifferenz_A2_6() {
		Geldmittel fplanZuwEinnahmen = getFPlanZuwEinnahmen();
		// Subtotal of the four private-funding fields, with later years subtracted per field.
		// Unlike getDifferenz_A2_F2 to F4_b, the remainder is only returned and is not written to
		// year 0.
		double difference = calculator.sum(false,
		        fplanZuwEinnahmen.getEigenmittelAntragsteller(),
		        fplanZuwEinnahmen.getTeilnehmerbeitraege(),
		        fplanZuwEinnahmen.getDrittleistungen(),
		        fplanZuwEinnahmen.getSonstigePrivateMittel());
		for (int i = 1; i < getYears(); i++) {
			Geldmittel anlEinnahmen = getEinnahmen(i);
			difference = calculator.subtract(false,
			        difference,
			        anlEinnahmen.getEigenmittelAntragsteller(),
			        anlEinnahmen.getTeilnehmerbeitraege(),
			        anlEinnahmen.getDrittleistungen(),
			        anlEinnahmen.getSonstigePrivateMittel());
		}
		return calculator.round(difference);
	}

	/**
	 * Same remainder pattern as getDifferenz_A2_F1, but for EigenmittelAntragsteller; it also
	 * stores the value in year 0.
	 */
	public double getDifferenz_A2_F2() {
		double difference = getFPlanZuwEinnahmen().getEigenmittelAntragsteller();
		for (int i = 1; i < getYears(); i++) {
			difference = calculator.subtract(false, difference, getEinnahmen(i).getEigenmittelAntragsteller());
		}
		getEinnahmen(0).setEigenmittelAntragsteller(difference);
		return calculator.round(difference);
	}

	/**
	 * Same remainder pattern for Teilnehmerbeitraege; it overwrites year 0's value.
	 */
	public double getDifferenz_A2_F3() {
		double difference = getFPlanZuwEinnahmen().getTeilnehmerbeitraege();
		for (int i = 1; i < getYears(); i++) {
			difference = calculator.subtract(false, difference, getEinnahmen(i).getTeilnehmerbeitraege());
		}
		getEinnahmen(0).setTeilnehmerbeitraege(difference);
		return calculator.round(difference);
	}

	/**
	 * Same remainder pattern for Drittleistungen; it overwrites year 0's value.
	 */
	public double getDifferenz_A2_F4() {
		double difference = getFPlanZuwEinnahmen().getDrittleistungen();
		for (int i = 1; i < getYears(); i++) {
			difference = calculator.subtract(false, difference, getEinnahmen(i).getDrittleistungen());
		}
		getEinnahmen(0).setDrittleistungen(difference);
		return calculator.round(difference);
	}

	/**
	 * Same remainder pattern for SonstigePrivateMittel; it overwrites year 0's value.
	 */
	public double getDifferenz_A2_F4_b() {
		double difference = getFPlanZuwEinnahmen().getSonstigePrivateMittel();
		for (int i = 1; i < getYears(); i++) {
			difference = calculator.subtract(false, difference, getEinnahmen(i).getSonstigePrivateMittel());
		}
		getEinnahmen(0).setSonstigePrivateMittel(difference);
		return calculator.round(difference);
	}

	public double getDifferenz_A2_10() {
		Geldmittel fplanZuwFEinnahmen = getFPlanZuwEinnahmen();
		// Subtotal of the six public-funding fields, from BA to Sonstige, with later years
		// subtracted field by field. The result is only returned; year 0 is left untouched.
		double difference = calculator.sum(false,
		        fplanZuwFEinnahmen.getBA(),
		        fplanZuwFEinnahmen.getAndereBundesmittel(),
		        fplanZuwFEinnahmen.getLandesmittel(),
		        fplanZuwFEinnahmen.getKommunaleMittel(),
		        fplanZuwFEinnahmen.getAndereEUMittel(),
		        fplanZuwFEinnahmen.getSonstige());

		for (int i = 1; i < getYears(); i++) {
			Geldmittel anlEinnahmen = getEinnahmen(i);
			difference = calculator.subtract(false,
			        difference,
			        anlEinnahmen.getBA(),
			        anlEinnahmen.getAndereBundesmittel(),
			        anlEinnahmen.getLandesmittel(),
			        anlEinnahmen.getKommunaleMittel(),
			        anlEinnahmen.getAndereEUMittel(),
			        anlEinnahmen.getSonstige());
		}
		return calculator.round(difference);
	}

	/**
	 * F5 to F10 each apply the same remainder pattern to one public-funding field and store the
	 * result in year 0.
	 */
	public double getDifferenz_A2_F5() {
		double difference = getFPlanZuwEinnahmen().getBA();
		for (int i = 1; i < getYears(); i++) {
			difference = calculator.subtract(false, difference, getEinnahmen(i).getBA());
		}
		getEinnahmen(0).setBA(difference);
		return calculator.round(difference);
	}

	public double getDifferenz_A2_F6() {
		double difference = getFPlanZuwEinnahmen().getAndereBundesmittel();
		for (int i = 1; i < getYears(); i++) {
			difference = calculator.subtract(false, difference, getEinnahmen(i).getAndereBundesmittel());
		}
		getEinnahmen(0).setAndereBundesmittel(difference);
		return calculator.round(difference);
	}

	public double getDifferenz_A2_F7() {
		double difference = getFPlanZuwEinnahmen().getLandesmittel();
		for (int i = 1; i < getYears(); i++) {
			difference = calculator.subtract(false, difference, getEinnahmen(i).getLandesmittel());
		}
		getEinnahmen(0).setLandesmittel(difference);
		return calculator.round(difference);
	}

	public double getDifferenz_A2_F8() {
		double difference = getFPlanZuwEinnahmen().getKommunaleMittel();
		for (int i = 1; i < getYears(); i++) {
			difference = calculator.subtract(false, difference, getEinnahmen(i).getKommunaleMittel());
		}
		getEinnahmen(0).setKommunaleMittel(difference);
		return calculator.round(difference);
	}

	public double getDifferenz_A2_F9() {
		double difference = getFPlanZuwEinnahmen().getAndereEUMittel();
		for (int i = 1; i < getYears(); i++) {
			difference = calculator.subtract(false, difference, getEinnahmen(i).getAndereEUMittel());
		}
		getEinnahmen(0).setAndereEUMittel(difference);
		return calculator.round(difference);
	}

	public double getDifferenz_A2_F10() {
		double difference = getFPlanZuwEinnahmen().getSonstige();
		for (int i = 1; i < getYears(); i++) {
			difference = calculator.subtract(false, difference, getEinnahmen(i).getSonstige());
		}
		getEinnahmen(0).setSonstige(difference);
		return calculator.round(difference);
	}

	public double getDifferenz_A2_F11() {
		// Unlike the other fields, the starting value comes from the Finanzierungsplan itself and
		// not from its Einnahmen Geldmittel.
		double difference = ((Antrag) parent()).getFinanzierungsplan().getBeantragteFoerderung();
		for (int i = 1; i < getYears(); i++) {
			difference = calculator.subtract(false, difference, getEinnahmen(i).getBeantragteFoerderung());
		}
		getEinnahmen(0).setBeantragteFoerderung(difference);
		return calculator.round(difference);
	}

	@Deprecated
	public double getDifferenz_A2_14() {
		return 0;
	}

	@Deprecated
	public double getDifferenz_A2_18() {
		return 0;
	}

	public double getDifferenz_A2_22() {
		Geldmittel fplanZuwEinnahmen = getFPlanZuwEinnahmen();
		// Grand total over all twelve fields, including Beantragte Förderung. This is the only sum
		// here called with true as the first argument. The remainder is returned but not stored.
		double difference = calculator.sum(true,
		        fplanZuwEinnahmen.getErloeseAusProjekt(),
		        fplanZuwEinnahmen.getEigenmittelAntragsteller(),
		        fplanZuwEinnahmen.getTeilnehmerbeitraege(),
		        fplanZuwEinnahmen.getDrittleistungen(),
		        fplanZuwEinnahmen.getSonstigePrivateMittel(),
		        fplanZuwEinnahmen.getBA(),
		        fplanZuwEinnahmen.getAndereBundesmittel(),
		        fplanZuwEinnahmen.getLandesmittel(),
		        fplanZuwEinnahmen.getKommunaleMittel(),
		        fplanZuwEinnahmen.getAndereEUMittel(),
		        fplanZuwEinnahmen.getSonstige(),
		        ((Antrag) parent()).getFinanzierungsplan().getBeantragteFoerderung());
		for (int i = 1; i < getYears(); i++) {
			Geldmittel anlEinnahmen = getEinnahmen(i);
			difference = calculator.subtract(false,
			        difference,
			        anlEinnahmen.getErloeseAusProjekt(),
			        anlEinnahmen.getEigenmittelAntragsteller(),
			        anlEinnahmen.getTeilnehmerbeitraege(),
			        anlEinnahmen.getDrittleistungen(),
			        anlEinnahmen.getSonstigePrivateMittel(),
			        anlEinnahmen.getBA(),
			        anlEinnahmen.getAndereBundesmittel(),
			        anlEinnahmen.getLandesmittel(),
			        anlEinnahmen.getKommunaleMittel(),
			        anlEinnahmen.getAndereEUMittel(),
			        anlEinnahmen.getSonstige(),
			        anlEinnahmen.getBeantragteFoerderung());
		}
		return calculator.round(difference);
	}

	public double getPercentCalculated_(int index) {
		double result = 0;

		// Returns 0 without touching the map when the index has no Zuwendungsjahr.
		Antrag antrag = (Antrag) parent();
		if (antrag.getZuwendungsJahr(index) == null) {
			return result;
		}

		double anteil = 0;
		Geldmittel fplanEinnahmen = antrag.getFinanzierungsplan().getEinnahmenAusgabenZwFaehig().getEinnahmen();

		// For year 0 the share is the unrounded grand-total remainder, the same value
		// getDifferenz_A2_22 computes. Example: if the twelve plan fields add to 1000 and years 1
		// and 2 add to 250 and 150, the share is 600.
		if (index == 0) {
			anteil = calculator.sum(false,
				fplanEinnahmen.getErloeseAusProjekt(),
			    fplanEinnahmen.getEigenmittelAntragsteller(),
			    fplanEinnahmen.getTeilnehmerbeitraege(),
			    fplanEinnahmen.getDrittleistungen(),
		        fplanEinnahmen.getSonstigePrivateMittel(),
		        fplanEinnahmen.getBA(),
		        fplanEinnahmen.getAndereBundesmittel(),
		        fplanEinnahmen.getLandesmittel(),
		        fplanEinnahmen.getKommunaleMittel(),
			    fplanEinnahmen.getAndereEUMittel(),
			    fplanEinnahmen.getSonstige(),
			    antrag.getFinanzierungsplan().getBeantragteFoerderung());

			for (int i = 1; i < antrag.getCountOfYears(); i++) {
				Geldmittel anlEinnahmen = getEinnahmen(i);
				anteil = calculator.subtract(false,
					anteil,
				    anlEinnahmen.getErloeseAusProjekt(),
				    anlEinnahmen.getEigenmittelAntragsteller(),
				    anlEinnahmen.getTeilnehmerbeitraege(),
				    anlEinnahmen.getDrittleistungen(),
				    anlEinnahmen.getSonstigePrivateMittel(),
				    anlEinnahmen.getBA(),
				    anlEinnahmen.getAndereBundesmittel(),
				    anlEinnahmen.getLandesmittel(),
				    anlEinnahmen.getKommunaleMittel(),
				    anlEinnahmen.getAndereEUMittel(),
				    anlEinnahmen.getSonstige(),
				    anlEinnahmen.getBeantragteFoerderung());
			}
		}
		else {
			// Later years use the year's own getSummeGesamt as their share.
			anteil = getEinnahmen(index).getSummeGesamt();
		}
		// The share is compared with the plan Einnahmen's getSummeGesamt, the same base that
		// getGesamtsummeEinnahmenZw returns.
		result = calculator.inPercent(true, fplanEinnahmen.getSummeGesamt(), anteil);
		return result;
	}

	/**
	 * Befüllt alle Jahres Anlage 2 mit Provisorischen Einnahmen gemäss ihrer Anteil, vom beantragter Gesamtsumme Finanzierungsplan aus (Anlage 1).
	 */
	public void percentGivenAction() {
		// Stops at the first index without a Zuwendungsjahr rather than at getCountOfYears. It
		// starts at 1 because year 0 gets the remainder through the Differenz methods.
		for (int index = 1; (((Antrag) parent()).getZuwendungsJahr(index)) != null; index++) {
			getPercentGiven_A2(index);
		}
	}

	/**
	 * Für das Befüllen von Anlage 2(x) der Jahren 2,3,4... Die Einnahmen sind gemäss ihre
	 * Prozentwert gegeben, jedes Jahr für sich, auf Anlage 1 (aktuelle Summen).
	 */
	public void getPercentGiven_A2(int index) {
		Finanzierungsplan fplan = ((Antrag) parent()).getFinanzierungsplan();
		Geldmittel geld = fplan.getEinnahmenAusgabenZwFaehig().getEinnahmen();
		Geldmittel einnahmen = getEinnahmen(index);

		// getEinnahmen returns the same cached object as einnahmen, so the percent is read from
		// the year it is applied to.
		double howManyPercent = getEinnahmen(index).getPercentGiven();

		// Each of the twelve fields is overwritten from the matching plan value, so amounts
		// entered by hand for this year are lost.
		einnahmen.setErloeseAusProjekt(calculator.percentage(false, geld.getErloeseAusProjekt(), howManyPercent));
		einnahmen.setEigenmittelAntragsteller(calculator.percentage(false, geld.getEigenmittelAntragsteller(), howManyPercent));
		einnahmen.setTeilnehmerbeitraege(calculator.percentage(false, geld.getTeilnehmerbeitraege(), howManyPercent));
		einnahmen.setDrittleistungen(calculator.percentage(false, geld.getDrittleistungen(), howManyPercent));
		einnahmen.setSonstigePrivateMittel(calculator.percentage(false, geld.getSonstigePrivateMittel(), howManyPercent));
		einnahmen.setBA(calculator.percentage(false, geld.getBA(), howManyPercent));
		einnahmen.setAndereBundesmittel(calculator.percentage(false, geld.getAndereBundesmittel(), howManyPercent));
		einnahmen.setLandesmittel(calculator.percentage(false, geld.getLandesmittel(), howManyPercent));
		einnahmen.setKommunaleMittel(calculator.percentage(false, geld.getKommunaleMittel(), howManyPercent));
		einnahmen.setAndereEUMittel(calculator.percentage(false, geld.getAndereEUMittel(), howManyPercent));
		einnahmen.setSonstige(calculator.percentage(false, geld.getSonstige(), howManyPercent));
		// The base here is the plan's Beantragte Förderung and not a field of the Einnahmen
		// Geldmittel, matching getDifferenz_A2_F11.
		einnahmen.setBeantragteFoerderung(calculator.percentage(false, fplan.getBeantragteFoerderung(), howManyPercent));
	}

	public double getGesamtsummeEinnahmenZw() {
		return ((Antrag) parent()).getFinanzierungsplan().getEinnahmenAusgabenZwFaehig().getEinnahmen().getSummeGesamt();
	}

	public boolean isCorrectPercentGiven() {
		double result = 0;
		Antrag antrag = (Antrag) parent;
		int countOfYears = antrag.getCountOfYears();
		// Only years 1 to count-1 are checked, because year 0 takes the remainder. The check fails
		// on any negative percent or as soon as the running total passes 100. Example: 40, 50 and
		// 20 give running totals of 40, 90 and 110, so it returns false at the third year. With
		// one year or fewer it returns true.
		for (int i = 1; i < countOfYears; i++) {
			double percentGiven = getEinnahmen(i).getPercentGiven();
			result = calculator.sum(false, result, percentGiven);
			if (percentGiven < 0 || result > 100)
				return false;
		}
		return true;
	}

	public void setAllPercentGivenToZero() {
		int countOfYears = ((Antrag) parent).getCountOfYears();

		// Only the percent is reset; amounts already filled by getPercentGiven_A2 stay. Years
		// without an entry get an empty one created first.
		for (int i = 1; i < countOfYears; i++) {
			getEinnahmen(i).setPercentGiven(0);
		}
	}
}
