/*
 * Checks two pairs of financing totals for page 9 of the application against each other and
 * records an error for each pair that differs. The data comes from the map given to the
 * constructor. Both validate entry points funnel into the same private check.
 */
package com.obdelin.esf.projektantrag.validate;

import java.io.Reader;
import java.util.HashMap;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;

public class DummyValidator extends BasisValidator implements Validator {

	/**
	 * Passes a null Reader to the superclass and then supplies the data map through setHashMap, so
	 * the values read later come from dataMap.
	 */
	public DummyValidator(HashMap dataMap) throws MarshalException, ValidationException {
		super((Reader)null);
		setHashMap(dataMap);
	}
	/* (non-Javadoc)
	 * @see com.obdelin.esf.projektantrag.validate.Validator#validate(java.lang.String[], com.obdelin.esf.projektantrag.validate.Validator.Messages)
	 */
	public boolean validate(String[] qualifiers, Messages messages) {
		// Runs the page 9 check only when the first qualifier is exactly "Seite 9"; a null or
		// empty array, or any other page, passes with true.
		return qualifiers != null && qualifiers.length > 0 && "Seite 9".equals(qualifiers[0]) ? testSeite9(messages) : true;
	}

	/* (non-Javadoc)
	 * @see com.obdelin.esf.projektantrag.validate.Validator#validateAll(com.obdelin.esf.projektantrag.validate.Validator.Messages)
	 */
	public boolean validateAll(Messages messages) {
		return testSeite9(messages);
	}

	private boolean testSeite9(Messages messages) {
		boolean isvalid = true;
		// Gesamtsumme der mit dem Projekt zusammenhängenden Kosten muß
		// mit der Finanzierungssumme bezogen auf Gesamtkosten übereinstimmen.
		DataExtractor.Value eins = getExtractor().getValue("antrag.finanzierungsplan.einnahmenAusgabenGesamt.einnahmen.summeGesamt");
		DataExtractor.Value zwei = getExtractor().getValue("antrag.finanzierungsplan.summeGesamt_S4_63");
		// The doubles are compared exactly, so 100.0 against 100.001 fails. Each failure adds
		// three error entries, the last one blank as a spacer line.
		if (eins.getDouble() != zwei.getDouble()) {
			messages.addError("Seite 9:", "Die Gesamtsumme der mit dem Projekt zusammenhängenden Kosten/Ausgaben (Seite 8) muß", null);
			messages.addError("             ", "mit der Finanzierungssumme bezogen auf die Gesamtkosten übereinstimmen !", null);
			messages.addError("", "", null);
			isvalid = false;
		}
		// Gesamtsumme der zuwendungsfähigen Kosten muß mit der Finanzierungssumme bezogen auf Zuwendungsfähigen Kosten übereinstimmen.
		eins = getExtractor().getValue("antrag.finanzierungsplan.einnahmenAusgabenZwFaehig.einnahmen.summeGesamt");
		zwei = getExtractor().getValue("antrag.finanzierungsplan.summeGesamt_S4_64_S5_14");
		// This check runs even if the first one failed, so both errors can be reported in one
		// pass.
		if (eins.getDouble() != zwei.getDouble()) {
			messages.addError("Seite 9:", "Die Gesamtsumme der zuwendungsfähigen Kosten/Ausgaben (Seite 8) muß mit der", null);
			messages.addError("              ", "Finanzierungssumme bezogen auf die zuwendungsfähigen Kosten übereinstimmen !", null);
			messages.addError("", "", null);
			isvalid = false;
		}
		return isvalid;
	}
}
