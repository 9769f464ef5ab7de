package com.obdelin.esf.projektantrag.kalkulationshilfen.zubehoerkalkulation;

import com.obdelin.esf.projektantrag.Antrag;
import com.obdelin.esf.projektantrag.common.Zeitraum;
import com.obdelin.esf.projektantrag.endverwendungsnachweis.EVN;
import com.obdelin.esf.projektantrag.kalkulationshilfen.Kostenposten;
import com.obdelin.esf.projektantrag.kalkulationshilfen.Projektantragkalkulation;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/********************************************************************************************************************************
 * Abschreibungen zählen nur im begrenzten Umfang zu den zuwendungsfähigen Vorhabens-ausgaben:
 * Die Kosten für eine Anschaffung bzw. Herstellung eines Wirtschaftsgutes des Anlagevermögens sind für eine Geräteanschaffung
 *  entsprechend der steuerrechtlichen Abschreibungstabellen (AfA -Tabellen) nur in Höhe der jährlichen Abschreibungsbeträge
 * zuwendungsfähig. Dabei darf für das Jahr der Anschaffung nur die zeitanteilige Abschreibung angesetzt werden. Anhaltspunkt
 * sind Neuanschaffungswerte. Als zeitanteiliger Satz für die Nutzungszeit wird für die Abrechnungspraxis die
 * Monatsgenauigkeit festgelegt.
 *
 */
public class Abschreibung extends Kostenposten {

	/** Rechnungsnummer/Datum des Anschaffungsbelegs */
	private String rechnungsnummer;

	 /** Anschaffungszeitpunkt */
	private Date anschaffungsdatum;

	/** verbleibende Nutzungsdauer in Monaten */
	private double nutzungsdauer;

	/** gesamte Abschreibungsdauer in Jahren  */
	private int abschreibungsdauer;


	public Abschreibung() {
		this.rechnungsnummer = null;
		this.anschaffungsdatum = null;
		this.nutzungsdauer = 0;
		this.abschreibungsdauer = 0;
	}

	public Abschreibung(final Abschreibung original) {
		super(original);
		if ( null != original ) {
			this.setAbschreibungsdauer(original.getAbschreibungsdauer());
			this.setAnschaffungsdatum(copyDate(original.getAnschaffungsdatum()));
			this.setNutzungsdauer(original.getNutzungsdauer());
			this.setRechnungsnummer(original.getRechnungsnummer());
		}
	}

	public String getRechnungsnummer() {
		return rechnungsnummer;
	}

	public void setRechnungsnummer(final String aRechnungsnummer) {
		this.rechnungsnummer = aRechnungsnummer;
	}

	public Date getAnschaffungsdatum() {
		return anschaffungsdatum;
	}

	public void setAnschaffungsdatum(final Date aAnschaffungsdatum) {
		this.anschaffungsdatum = aAnschaffungsdatum;
	}

	public double getNutzungsdauer() {
		return nutzungsdauer;
	}

	public void setNutzungsdauer(final double aNutzungsdauer) {
		if ( aNutzungsdauer > 0 ) {
			this.nutzungsdauer = aNutzungsdauer;
		}
	}

	public int getAbschreibungsdauer() {
		return abschreibungsdauer;
	}

	public void setAbschreibungsdauer(final int aAbschreibungsdauer) {
		if ( aAbschreibungsdauer > 0 ) {
			this.abschreibungsdauer = aAbschreibungsdauer;
		}
	}

	/**
	 * computes a regular yearly rate (depreciation)
	 * @return depreciation
	 */
	public double getAbschreibungsbetragJahr() {
		if ( this.abschreibungsdauer == 0 ) {
			return 0;
		}
		return calculator.divide(true, this.kostenEinheit, this.abschreibungsdauer);
	}

	/**
	 * Prüfen, ob für das Gerät bereits vollstaendige Abschreibung genutzt wurde
	 * @return true, wenn die Abschreibungsdauer seit dem Anschaffungsdatum abgelaufen ist
	 */
	private boolean isDateabgeschrieben() {
		if (this.anschaffungsdatum != null) {

			GregorianCalendar dc = new GregorianCalendar();
			GregorianCalendar asDate = new GregorianCalendar();
			asDate.setTime(this.anschaffungsdatum);

			int years =  this.abschreibungsdauer;

			if ( (dc.get(Calendar.YEAR) - asDate.get(Calendar.YEAR) >= years) &&
					(dc.get(Calendar.MONTH) - asDate.get(Calendar.MONTH) >= 0) &&
					(dc.get(Calendar.DAY_OF_MONTH) - asDate.get(Calendar.DAY_OF_MONTH) >= 0)
					) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Prüfen, ob Abschreibung im Vorhabenantrag oder in der Endverwendungsnachweis (Verwendungsnachweis)
	 * @param projantrkalk
	 * @return true, wenn Endverwendungsnachweis Abrechnung
	 */
	private boolean isVN(Projektantragkalkulation projantrkalk) {
		return ( projantrkalk.parent() != null );
	}

	/**
	 * vorhabenslaufzeit wiederbekommen in abhängig von EVN oder nicht
	 * @return projectvorhabenslaufzeit
	 */
	protected com.obdelin.esf.projektantrag.common.Zeitraum retrieveVorhabenslaufzeit() {
		com.obdelin.esf.projektantrag.common.Zeitraum zeitraum;
		Projektantragkalkulation projantrkalk = (Projektantragkalkulation)this.parent.parent();

		Antrag antrag = projantrkalk.getAntrag();
		if ( antrag == null ) {
			antrag = (Antrag)projantrkalk.parent();
		}

		if ( isVN(projantrkalk) ) {
			EVN evn = antrag.getEvn();
			if (evn == null) {
				return null;
			}
			zeitraum = evn.getProjectLaufzeit();
			return zeitraum;
		} else {
			zeitraum = new com.obdelin.esf.projektantrag.common.Zeitraum(
					antrag.getProjekt().getProjektlaufzeitBeginn(),
					antrag.getProjekt().getProjektlaufzeitEnde()
					);
			return zeitraum;
		}
	}

	/**
	 * computes the depreciation amount attributable to the project period
	 * @return depreciation
	 */
	public double getAbschreibungsbetrag() {
		if ( this.anschaffungsdatum == null ||
				this.kostenEinheit == 0 ||
				this.abschreibungsdauer == 0 ||
				this.nutzungsdauer == 0 ) {
			return 0;
		}

		com.obdelin.esf.projektantrag.common.Zeitraum vorhabenslaufzeit = retrieveVorhabenslaufzeit();
		if (vorhabenslaufzeit == null) {
			return 0;
		}

		// Ermitteln des Zeitraums des Abschreibungsendes
		GregorianCalendar cal = new GregorianCalendar();
		cal.setTime(this.anschaffungsdatum);
		cal.roll(Calendar.YEAR, this.abschreibungsdauer);
		Date endAbschreibung = cal.getTime();

		// ueberschneidung zwischen Vorhabenslaufzeit und Abschreibungsdauer
		com.obdelin.esf.projektantrag.common.Zeitraum ueberschneidungsZeitraum = vorhabenslaufzeit.overlap(
				new com.obdelin.esf.projektantrag.common.Zeitraum(this.anschaffungsdatum, endAbschreibung)
		);

		if (ueberschneidungsZeitraum == null) {
			return 0;
		} else {
			// Tage berechnen im Abschreibungdauer
			cal.setTime(ueberschneidungsZeitraum.getVon());

			int daysAbschreibdauer = 0;
			while (!cal.getTime().after(ueberschneidungsZeitraum.getBis())) {
				cal.add(Calendar.DAY_OF_MONTH, 1);
				daysAbschreibdauer++;
			}

			// Tage berechnen bei der Nutzungsdauer 30 Tage / M
			double daysNutzung = calculator.multiply(false, 30, this.nutzungsdauer);

			if (daysNutzung > daysAbschreibdauer) {
				daysNutzung = daysAbschreibdauer;
			}

			// Abschreibungsbetrag berechnen
			// Nutzungstage / 30 * (Preis / (Jahre * 12 Monate))
			return calculator.multiply(true,
					calculator.divide(false, daysNutzung, 30),
					calculator.divide(false, this.kostenEinheit, calculator.multiply(false, 12, this.abschreibungsdauer))
			);
		}
	}

	/**
	 * determines the cost fuer this article of expense
	 * @return zwFaehig, hoechstens der Abschreibungsbetrag
	 */
	@Override
	public double getZwFaehig() {
		double max = this.getAbschreibungsbetrag();
		if ( this.zwFaehig <= max ) {
			return this.zwFaehig;
		} else {
			return max;
		}
	}

	/**
	 * may be used to enter a corrected value (for example from Ausgabenkalkulation)
	 */
	@Override
	public void setZwFaehig(final double aZwFaehig) {
		this.zwFaehig = aZwFaehig;
	}

	/**
	 * computes if the depreciation period is exceeded and no more depreciation is calculated
	 * @param daysAbschreibdauer
	 * @param abschreibungsdauer
	 * @return true, wenn vollstaendige Abschreibung genommen wurde
	 */
	public static boolean isVollstaendigeAbschreibung(int daysAbschreibdauer, int abschreibungsdauer) {
		if (daysAbschreibdauer > (abschreibungsdauer * 12 * 30)) {
			return true;
		} else {
			return false;
		}
	}

}
