/*
 * Computes the part of a depreciation that falls inside the project period. The monthly rate is
 * the unit cost spread over the depreciation years counted in months. It is charged for the usage
 * months, capped by the days in which the depreciation span and the project period overlap. The
 * pool flag is touched only by the copy constructor and its accessors.
 */
package de.renberel.esf.projektantrag.kalkulationshilfen.zubehoerkalkulation;

import com.obdelin.esf.projektantrag.common.Zeitraum;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Implementierung der Abschreibung für die Kalkulationshilfen.
 *
 */
public class Abschreibung extends com.obdelin.esf.projektantrag.kalkulationshilfen.zubehoerkalkulation.Abschreibung {

    private boolean pool;

    public Abschreibung() {
    }

    public Abschreibung(Abschreibung original) {
        super((com.obdelin.esf.projektantrag.kalkulationshilfen.zubehoerkalkulation.Abschreibung) original);

        if (null != original ) {
        	setPool(original.getPool());
        }
    }
    
    public boolean getPool() {
    	return pool;
    }
    
    public void setPool(boolean pool) {
    	this.pool = pool;
    }

    @Override
    public double getAbschreibungsbetrag() {
        // A missing purchase date, zero cost, zero depreciation years or zero usage months each
        // give 0 before any date work.
        if (getAnschaffungsdatum() == null || kostenEinheit == 0d || getAbschreibungsdauer() == 0
                || getNutzungsdauer() == 0d) {
            return 0d;
        } else {
            Zeitraum vorhabenslaufzeit = retrieveVorhabenslaufzeit();
            if (vorhabenslaufzeit == null) {
                return 0d;
            }
            if (null == vorhabenslaufzeit.getVon() || null == vorhabenslaufzeit.getBis()) {
                return 0d;
            }
            if (getAnschaffungsdatum().after(vorhabenslaufzeit.getBis())) {
                return 0d;
            }
            GregorianCalendar cal = new GregorianCalendar();
            cal.setTime(getAnschaffungsdatum());
            // A purchase on the 31st is handled as the 30th. The end date is then the day before
            // the same date getAbschreibungsdauer years later.
            if (31 == cal.get(Calendar.DAY_OF_MONTH)) {
                cal.set(Calendar.DAY_OF_MONTH, 30);
            }
            cal.roll(Calendar.YEAR, getAbschreibungsdauer());
            cal.add(Calendar.DAY_OF_YEAR, -1);
            Date endAbschreibung = cal.getTime();
            if (endAbschreibung.before(vorhabenslaufzeit.getVon())) {
                return 0d;
            }

            // Day count between the later of purchase date and project start and the earlier of
            // depreciation end and project end.
            int daysAbschreibdauer =
                    AbschreibungHelper.getDiffInTage(new AbschreibungHelper.Tag(
                            getAnschaffungsdatum().after(vorhabenslaufzeit.getVon()) ? getAnschaffungsdatum() //
                                    : vorhabenslaufzeit.getVon()),
                            new AbschreibungHelper.Tag(endAbschreibung.before(vorhabenslaufzeit.getBis()) ? //
                                    endAbschreibung : vorhabenslaufzeit.getBis()));

            // Usage months count as 30 days each and are capped at the overlap.
            double daysNutzung = calculator.multiply(false, 30d, getNutzungsdauer());
            if (daysNutzung > daysAbschreibdauer) {
                daysNutzung = daysAbschreibdauer;
            }
            // Example: a cost of 3600 over 3 years gives 100 per month. Six usage months give 180
            // days and 600, but an overlap of 90 days cuts this to 3 months and 300.
            return calculator.multiply(true, calculator.divide(false, daysNutzung, 30d),
                    calculator.divide(false, kostenEinheit, calculator.multiply(false, 12d, getAbschreibungsdauer())));
        }
    }
}
