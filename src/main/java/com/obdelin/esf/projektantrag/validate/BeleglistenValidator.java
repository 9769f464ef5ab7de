/*
 * Checks the two entry lists VN1 and VN2 of a calculation document and collects one text message
 * for every rule an entry breaks. validate first resets the message list and then walks each list
 * once. During the walk, entries are split by the text of their ID into originals and stornos
 * (keys starting with a minus), repeated IDs are reported, and binding entries get their dates and
 * amounts checked. After the walk, every storno is paired with the original whose key is the same
 * without the minus, and it must mirror that original field by field. The result is true only when
 * no message was added, and getMessages returns the messages of the latest run.
 */
package com.obdelin.esf.projektantrag.validate;

import com.obdelin.esf.projektantrag.common.AbrechnungsEintrag;
import com.obdelin.esf.projektantrag.common.Abrechnungsliste;
import com.obdelin.esf.projektantrag.common.Ausgabe;
import com.obdelin.esf.projektantrag.common.AusgabenListe;
import com.obdelin.esf.projektantrag.common.Umlage;
import com.obdelin.esf.projektantrag.common.UmlageListe;
import com.obdelin.esf.projektantrag.kalkulationshilfen.Projektantragkalkulation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

public class BeleglistenValidator {

	/**
	 * Chooses which list is read and which cast and overload apply to its entries: VN1 entries are
	 * handled as Ausgabe, VN2 entries as Umlage.
	 */
	private enum ListenTyp {
		VN1, VN2
	};

	/**
	 * Date(0) is the instant zero milliseconds after the epoch, midnight UTC. equalsNullDate
	 * matches only this exact instant, so local midnight of 1.1.1970 in a zone other than UTC is
	 * not matched.
	 */
	private final Date NULL_DATE = new Date(0); // 1.1.1970
	/**
	 * Null until validate first runs, so getMessages returns null before that. Each validate call
	 * replaces it with a new empty list, so messages never carry over from one run to the next.
	 */
	private ArrayList<String> msg = null;

	public Collection<String> getMessages() {
		return msg;
	}

	/**
	 * Returns true only when no message was recorded. A null document gives false with a single
	 * message.
	 */
	public boolean validate(Projektantragkalkulation document) {

		// The reset has to happen before validateBeleglisten, because every helper appends to this
		// shared list.
		msg = new ArrayList<String>();

		return validateBeleglisten(document);
	}

	private boolean validateBeleglisten(Projektantragkalkulation document) {

		if (document == null) {
			msg.add("Kein Test der Beleglisten möglich. document is null");
			return false;
		}

		/**
		 * Liste VN1 validieren
		 */
		AusgabenListe ausgaben = document.getAntrag().getEvn().getVN1();
		// Both lists write into the same msg, so VN1 messages always come before VN2 messages.
		validateListe(ausgaben, msg, ListenTyp.VN1);

		/**
		 * Liste VN2 validieren
		 */
		UmlageListe umlagen = document.getAntrag().getEvn().getVN2();
		validateListe(umlagen, msg, ListenTyp.VN2);

		/**
		 * keine Fehler, wenn Liste leer
		 */
		if (msg.size() > 0) {
			// A message from either list, whether from duplicates, dates, amounts or stornos,
			// makes the whole result false.
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Validiert eine Abrechnungsliste (AusgabenListe oder UmlageListe)
	 */
	private void validateListe(Abrechnungsliste ausgaben, ArrayList<String> msg, BeleglistenValidator.ListenTyp typ) {

		// Both maps are keyed by the ID text. Only the first entry with a given key is stored, and
		// later storno matching uses that entry.
		HashMap<String, AbrechnungsEintrag> mapStornos = new HashMap<String, AbrechnungsEintrag>();
		HashMap<String, AbrechnungsEintrag> mapOriginale = new HashMap<String, AbrechnungsEintrag>();

		// Any exception in the walk, for example a failed cast when an entry is not of the class
		// the list type implies, is printed and ends this list. It adds no message, and the storno
		// check for this list is then not reached.
		try {
			Iterator it = null;

			/**
			 * Iterator über die passende Liste bauen
			 */
			switch (typ) {
			// The switch covers both enum values, so it is always set before the loop.
			case VN1:
				it = ((AusgabenListe) ausgaben).getListOfAusgabe().iterator();
				break;
			case VN2:
				it = ((UmlageListe) ausgaben).getListOfUmlagenProjekt().iterator();
				break;
			}

			/**
			 * über alle Eintraege der Liste iterieren
			 */
			while (it.hasNext()) {
				AbrechnungsEintrag eintrag = (AbrechnungsEintrag) it.next();
				String key = getKey(eintrag);

				/**
				 * auf mehrfache IDs (ohne Storno) prüfen
				 */
				if (key.startsWith("-")) {
					// Example: IDs 5, 5, -5 give one duplicate message for the second 5, while -5
					// goes into the storno map. A storno and its original have different keys, so
					// they never count as duplicates of each other.
					if (mapStornos.containsKey(key)) {
						msg.add("\nDie Id " + eintrag.getID() + " kommt doppelt in der " + typ + " des Antrags vor.");
					} else {
						mapStornos.put(key, eintrag);
					}
				} else {
					if (mapOriginale.containsKey(key)) {
						msg.add("\nDie Id " + eintrag.getID() + " kommt doppelt in der " + typ + " des Antrags vor.");
					} else {
						mapOriginale.put(key, eintrag);
					}
				}

				/**
				 * User Inputs prüfen
				 */
				if (eintrag.isVerbindlich()) {
					// Only binding entries get field checks. The duplicate and storno checks apply
					// to every entry.
					switch (typ) {
					case VN1: // Ausgaben(Zahlungen)
						validateUserInput((Ausgabe) eintrag, msg);
						break;
					case VN2: // Umlagen
						validateUserInput((Umlage) eintrag, msg);
						break;
					}
				}
			}

			/**
			 * Stornos prüfen
			 */
			validateStornos(mapStornos, mapOriginale, msg, typ);

		} catch (Exception ex) {
			// A printed exception leaves msg as it was, so the overall result depends only on
			// messages added before the failure.
			ex.printStackTrace();
		}
	}

	/**
	 * Stornos prüfen
	 */
	private void validateStornos(HashMap<String, AbrechnungsEintrag> mapStornos,
			HashMap<String, AbrechnungsEintrag> mapOriginale, ArrayList<String> msg, BeleglistenValidator.ListenTyp typ) {
		// Storno-Validierung
		Iterator<String> itStornos = mapStornos.keySet().iterator();
		// HashMap iteration order is unspecified, so storno messages can come in any order.
		while (itStornos.hasNext()) {
			String keyStorno = itStornos.next();
			AbrechnungsEintrag storno = mapStornos.get(keyStorno);
			// Example: storno key "-42" looks for original key "42".
			String keyOriginal = keyStorno.substring(1); // Minus abschneiden
			if (!mapOriginale.containsKey(keyOriginal)) { // kein passendes Original zu Storno
				msg.add("\nEs gibt keinen Originalbeleg zu Storno ID " + storno.getID() + " kommt doppelt in der " + typ
						+ " des Antrags vor.");
			} else { // Storno passt zu einem Original
				// The storno is passed as A and its original as B.
				AbrechnungsEintrag original = mapOriginale.get(keyOriginal);
				switch (typ) {
				case VN1: // Ausgaben (Zahlungen)
					validateStorno((Ausgabe) storno, (Ausgabe) original, msg);
					break;
				case VN2: // Umlagen
					validateStorno((Umlage) storno, (Umlage) original, msg);
					break;
				}
			}
		}
	}

	/**
	 * Validiert Nutzereingaben für eine Ausgabe
	 * 
	 * @return true falls Nutzereingaben in Ausgabe ok sind
	 */
	private boolean validateUserInput(Ausgabe ausgabe, ArrayList<String> msg) {

		// Every check runs even after one fails, so a single entry can add several messages.
		boolean ret = true;

		/**
		 * um null-Datum geschummelte Daten erkennen
		 */
		if (beforeIfComputable(ausgabe.getEingetragenAm(), ausgabe.getBestellDatum())) {
			// The binding date must not lie before the order, receipt or payment date. Example:
			// binding date 3 May with order date 10 May makes before true and is reported. A
			// missing date on either side skips that pair.
			msg.add("\nverb.Datum < Bestelldatum für Ausgabe! ID: " + ausgabe.getID() + ", lfd.Nr.: "
					+ ausgabe.getLaufendeNummer() + ", verb.Datum: " + ausgabe.getEingetragenAm() + ", Bestelldatum: "
					+ ausgabe.getBestellDatum());
			ret = false;
		}

		if (beforeIfComputable(ausgabe.getEingetragenAm(), ausgabe.getBelegDatum())) {
			msg.add("\nverb.Datum < Belegdatum für Ausgabe! ID: " + ausgabe.getID() + ", lfd.Nr.: "
					+ ausgabe.getLaufendeNummer() + ", verb.Datum: " + ausgabe.getEingetragenAm() + ", Belegdatum: "
					+ ausgabe.getBelegDatum());
			ret = false;
		}

		if (beforeIfComputable(ausgabe.getEingetragenAm(), ausgabe.getZahlungsDatum())) {
			msg.add("\nverb.Datum < Zahlungsdatum für Ausgabe! ID: " + ausgabe.getID() + ", lfd.Nr.: "
					+ ausgabe.getLaufendeNummer() + ", verb.Datum: " + ausgabe.getEingetragenAm() + ", Zahlungsdatum: "
					+ ausgabe.getZahlungsDatum());
			ret = false;
		}

		if (afterIfComputable(ausgabe.getBestellDatum(), ausgabe.getBelegDatum())) {
			// The order date must not lie after the receipt or payment date. Equal dates pass.
			msg.add("\nBestellDatum > Belegdatum für Ausgabe! ID: " + ausgabe.getID() + ", lfd.Nr.: "
					+ ausgabe.getLaufendeNummer() + ", BestellDatum: " + ausgabe.getBestellDatum() + ", Belegdatum: "
					+ ausgabe.getBelegDatum());
			ret = false;
		}

		if (afterIfComputable(ausgabe.getBestellDatum(), ausgabe.getZahlungsDatum())) {
			msg.add("\nBestellDatum > Zahlungsdatum für Ausgabe! ID: " + ausgabe.getID() + ", lfd.Nr.: "
					+ ausgabe.getLaufendeNummer() + ", BestellDatum: " + ausgabe.getBestellDatum() + ", Zahlungsdatum: "
					+ ausgabe.getZahlungsDatum());
			ret = false;
		}

		if (equalsNullDate(ausgabe.getBelegDatum())) {
			// Fields holding exactly the epoch instant are reported. Null dates pass these checks.
			msg.add("\nBelegDatum 01.01.1970 für Ausgabe! ID: " + ausgabe.getID() + ", lfd.Nr.: "
					+ ausgabe.getLaufendeNummer() + ", BelegDatum: " + ausgabe.getBelegDatum());
			ret = false;
		}

		if (equalsNullDate(ausgabe.getBestellDatum())) {
			msg.add("\nBestellDatum 01.01.1970 für Ausgabe! ID: " + ausgabe.getID() + ", lfd.Nr.: "
					+ ausgabe.getLaufendeNummer() + ", BestellDatum: " + ausgabe.getBestellDatum());
			ret = false;
		}

		if (equalsNullDate(ausgabe.getZahlungsDatum())) {
			msg.add("\nZahlungsDatum 01.01.1970 für Ausgabe! ID: " + ausgabe.getID() + ", lfd.Nr.: "
					+ ausgabe.getLaufendeNummer() + ", ZahlungsDatum: " + ausgabe.getZahlungsDatum());
			ret = false;
		}

		if (equalsNullDate(ausgabe.getEingetragenAm())) {
			msg.add("\nverb.Datum 01.01.1970 für Ausgabe! ID: " + ausgabe.getID() + ", lfd.Nr.: "
					+ ausgabe.getLaufendeNummer() + ", verb.Datum: " + ausgabe.getEingetragenAm());
			ret = false;
		}

		/**
		 * um VZ geschummelte Daten erkennen
		 */
		if (Math.abs(ausgabe.getAusgabenZuwFaehig()) > Math.abs(ausgabe.getAusgabenProjektbezogenGesamt())) {
			// The amounts are compared by absolute value, so sign does not matter and |zuw| <=
			// |proj.bez| <= |gesamt| must hold. Example: zuw 120 against proj.bez -100 compares
			// 120 > 100 and is reported.
			msg.add("\nzuw > proj.bez für Ausgabe! ID: " + ausgabe.getID() + ", lfd.Nr.: "
					+ ausgabe.getLaufendeNummer() + ", zuw: " + ausgabe.getAusgabenZuwFaehig() + ", proj.bez: "
					+ ausgabe.getAusgabenProjektbezogenGesamt());
			ret = false;
		}

		if (Math.abs(ausgabe.getAusgabenProjektbezogenGesamt()) > Math.abs(ausgabe.getBetragGesamt())) {
			msg.add("\nproj.bez > gesamt für Ausgabe! ID: " + ausgabe.getID() + ", lfd.Nr.: "
					+ ausgabe.getLaufendeNummer() + ", proj.bez: " + ausgabe.getAusgabenProjektbezogenGesamt()
					+ ", gesamt: " + ausgabe.getBetragGesamt());
			ret = false;
		}

		/**
		 * um 0-Beträge geschummelte Daten erkennen
		 */
		if (nearZero(ausgabe.getBetragGesamt())) {
			// Reports amounts whose size is below 0.5 but not exactly zero. A value of exactly 0
			// is not reported here.
			msg.add("\n0-naher Wert GesamtBetrag für Ausgabe! ID: " + ausgabe.getID() + ", lfd.Nr.: "
					+ ausgabe.getLaufendeNummer() + ", Betrag: " + ausgabe.getBetragGesamt());
			ret = false;
		}

		if (nearZero(ausgabe.getAusgabenProjektbezogenGesamt())) {
			msg.add("\n0-naher Wert ProjektbezogenerBetrag für Ausgabe! ID: " + ausgabe.getID() + ", lfd.Nr.: "
					+ ausgabe.getLaufendeNummer() + ", Betrag: " + ausgabe.getAusgabenProjektbezogenGesamt());
			ret = false;
		}

		if (nearZero(ausgabe.getAusgabenZuwFaehig())) {
			msg.add("\n0-naher Wert zuw. Betrag für Ausgabe ID: " + ausgabe.getID() + ", lfd.Nr.: "
					+ ausgabe.getLaufendeNummer() + ", Betrag: " + ausgabe.getAusgabenZuwFaehig());
			ret = false;
		}

		return ret;
	}

	/**
	 * Prüft ob dateA vor dateB liegt. Bei null in den Daten wird false geliefert.
	 */
	private boolean beforeIfComputable(Date dateA, Date dateB) {
		// Both dates must be present for the comparison. Otherwise the check counts as passed.
		if ((dateA != null) && (dateB != null)) {
			return dateA.before(dateB);
		} else {
			return false;
		}
	}

	/**
	 * Prüft ob dateA nach dateB liegt. Bei null in den Daten wird false geliefert.
	 */
	private boolean afterIfComputable(Date dateA, Date dateB) {
		if ((dateA != null) && (dateB != null)) {
			return dateA.after(dateB);
		} else {
			return false;
		}
	}

	/**
	 * Prüft ob date dem 01.01.1970 entspricht
	 */
	private boolean equalsNullDate(Date date) {
		// A missing date never counts as the null date.
		if (date == null) {
			return false;
		} else {
			return date.equals(NULL_DATE);
		}
	}

	/**
	 * Examples: 0.3 and -0.49 give true, while 0 and 0.5 give false.
	 */
	private boolean nearZero(double betrag) {
		return (betrag != 0) && (Math.abs(betrag) < 0.5);
	}

	/**
	 * Validiert Nutzereingaben für eine Umlage
	 * 
	 * @return true falls Nutzereingaben in Umlage ok sind
	 */
	private boolean validateUserInput(Umlage umlage, ArrayList<String> msg) {

		boolean ret = true;

		/**
		 * um null-Datum geschummelte Daten erkennen
		 */
		if (beforeIfComputable(umlage.getBelegDatum(), umlage.getUmlageDatum())) {
			// Reports an Umlage whose belegDatum lies before its umlageDatum. Both must be present
			// for the check.
			msg.add("\nVerb.datum > Umlagedatum für Umlage! ID: " + umlage.getID() + ", lfd.Nr.: "
					+ umlage.getLaufendeNummer() + ", verb.Datum: " + umlage.getBelegDatum() + ", Umlagedatum: "
					+ umlage.getUmlageDatum());
			ret = false;
		}

		if (equalsNullDate(umlage.getUmlageDatum())) {
			// The same epoch check as for Ausgabe, applied to both Umlage dates.
			msg.add("\nUmlagedatum 01.01.1970 für Umlage! ID: " + umlage.getID() + ", lfd.Nr.: "
					+ umlage.getLaufendeNummer() + ", Umlagedatum: " + umlage.getUmlageDatum());
			ret = false;
		}

		if (equalsNullDate(umlage.getBelegDatum())) {
			msg.add("\nVerb.datum 01.01.1970 für Umlage! ID: " + umlage.getID() + ", lfd.Nr.: "
					+ umlage.getLaufendeNummer() + ", verb.Datum: " + umlage.getBelegDatum());
			ret = false;
		}

		/**
		 * um Vorzeichen geschummelte Daten erkennen
		 */
		if (Math.abs(umlage.getUmlageZuwFaehig()) > Math.abs(umlage.getUmlageKostenProjekt())) {
			// Compared by absolute value: |zuw| must not exceed |UmlageKostenProjekt|.
			msg.add("\nzuw > proj.bez für Umlage! ID: " + umlage.getID() + ", lfd.Nr.: " + umlage.getLaufendeNummer()
					+ ", zuw: " + umlage.getUmlageZuwFaehig() + ", proj.bez: " + umlage.getUmlageKostenProjekt());
			ret = false;
		}

		/**
		 * um 0-Beträge geschummelte Daten erkennen
		 */
		if (nearZero(umlage.getUmlageKostenProjekt())) {
			// The same near-zero rule as for Ausgabe: nonzero amounts below 0.5 in size are
			// reported.
			msg.add("\n0-naher Wert UmlageKostenProjekt für Umlage! ID: " + umlage.getID() + ", lfd.Nr.: "
					+ umlage.getLaufendeNummer() + ", Betrag: " + umlage.getUmlageKostenProjekt());
			ret = false;
		}

		if (nearZero(umlage.getUmlageZuwFaehig())) {
			msg.add("\n0-naher Wert zuw. UmlageKostenProjekt für Umlage! ID: " + umlage.getID() + ", lfd.Nr.: "
					+ umlage.getLaufendeNummer() + ", Betrag: " + umlage.getUmlageZuwFaehig());
			ret = false;
		}

		return ret;
	}

	/**
	 * Validiert ein Storno einer Ausgabe. Erwartet zwei Ausgaben, deren Werte bis auf das Vorzeichen übereinstimmen.
	 * 
	 * @return true, falls valides Storno
	 */
	private boolean validateStorno(Ausgabe ausgabeA, Ausgabe ausgabeB, ArrayList<String> msg) {

		// A is the storno and B the original, as passed by validateStornos. All checks run and
		// each mismatch adds its own message.
		boolean ret = true;

		// The running number must be the exact negation. Example: storno -7 against original 7
		// passes, while -7 against 8 is reported.
		if ( ausgabeA.getLaufendeNummer() != (-ausgabeB.getLaufendeNummer()) ) {
			msg.add("\nDifferenz in VN1 bei ID " + ausgabeA.getID() + " für lfd. Nr. A: " + ausgabeA.getLaufendeNummer() + ", B: " + ausgabeB.getLaufendeNummer());
			ret = false;
		}
		
		// Dates must be identical rather than negated, compared with the null-aware equals below,
		// so two missing dates match.
		if (!equals(ausgabeA.getBestellDatum(), ausgabeB.getBestellDatum())) {
			msg.add("\nDifferenz in VN1 bei ID " + ausgabeA.getID() + " für lfd. Nr: " + ausgabeA.getLaufendeNummer() + " für Bestelldatum A: " + ausgabeA.getBestellDatum()
			+ ", B: " + ausgabeB.getBestellDatum());
			ret = false;
		}

		if (!equals(ausgabeA.getBelegDatum(), ausgabeB.getBelegDatum())) {
			msg.add("\nDifferenz in VN1 bei ID " + ausgabeA.getID() + " für lfd. Nr: " + ausgabeA.getLaufendeNummer() + " für Belegdatum A: " + ausgabeA.getBelegDatum()
			+ ", B: " + ausgabeB.getBelegDatum());
			ret = false;
		}
		
		if (!equals(ausgabeA.getZahlungsDatum(), ausgabeB.getZahlungsDatum())) {
			msg.add("\nDifferenz in VN1 bei ID " + ausgabeA.getID() + " für lfd. Nr: " + ausgabeA.getLaufendeNummer() + " für Zahlungsdatum A: " + ausgabeA.getZahlungsDatum()
			+ ", B: " + ausgabeB.getZahlungsDatum());
			ret = false;
		}	
		
		// Amounts must mirror exactly, with no tolerance. Example: -100.0 against 100.0 passes,
		// while -99.99 against 100.0 is reported.
		if (ausgabeA.getBetragGesamt() != (-ausgabeB.getBetragGesamt())) {
			msg.add("\nDifferenz in VN1 bei ID " + ausgabeA.getID() + " für lfd. Nr: " + ausgabeA.getLaufendeNummer() + " für Gesamtbetrag Rechnung A: " + ausgabeA.getBetragGesamt()
			+ ", B: " + ausgabeB.getBetragGesamt());
			ret = false;
		}	
		
		if (ausgabeA.getAusgabenProjektbezogenGesamt() != (-ausgabeB.getAusgabenProjektbezogenGesamt())) {
			msg.add("\nDifferenz in VN1 bei ID " + ausgabeA.getID() + " für lfd. Nr: " + ausgabeA.getLaufendeNummer() + " für projektbez.Gesamtausgaben A: " + ausgabeA.getAusgabenProjektbezogenGesamt()
			+ ", B: " + ausgabeB.getAusgabenProjektbezogenGesamt());
			ret = false;
		}	

		if (ausgabeA.getAusgabenZuwFaehig() != (-ausgabeB.getAusgabenZuwFaehig())) {
			msg.add("\nDifferenz in VN1 bei ID " + ausgabeA.getID() + " für lfd. Nr: " + ausgabeA.getLaufendeNummer() + " für zw. Ausgaben A: " + ausgabeA.getAusgabenZuwFaehig()
			+ ", B: " + ausgabeB.getAusgabenZuwFaehig());
			ret = false;
		}
		
		// The number of receipts is negated in the storno like the amounts.
		if (ausgabeA.getBelegAnzahl() != (-ausgabeB.getBelegAnzahl())) {
			msg.add("\nDifferenz in VN1 bei ID " + ausgabeA.getID() + " für lfd. Nr: " + ausgabeA.getLaufendeNummer() + " für Anzahl Belege A: " + ausgabeA.getBelegAnzahl()
			+ ", B: " + ausgabeB.getBelegAnzahl());
			ret = false;
		}
		
		// The position type must be the same in both entries, not negated.
		if (ausgabeA.getPostentyp() != (ausgabeB.getPostentyp())) {
			msg.add("\nDifferenz in VN1 bei ID " + ausgabeA.getID() + " für lfd. Nr: " + ausgabeA.getLaufendeNummer() + " für Pos. lt. FP A: " + ausgabeA.getPostentyp()
			+ ", B: " + ausgabeB.getPostentyp());
			ret = false;
		}
		
		if (!equals(ausgabeA.getEingetragenAm(), ausgabeB.getEingetragenAm())) {
			msg.add("\nDifferenz in VN1 bei ID " + ausgabeA.getID() + " für lfd. Nr: " + ausgabeA.getLaufendeNummer() + " für Verbindlichstellungsdatum A: " + ausgabeA.getEingetragenAm()
			+ ", B: " + ausgabeB.getEingetragenAm());
			ret = false;
		}
		
		return ret;
	}

	/**
	 * Validiert ein Storno einer Umlage
	 * 
	 * @return true, falls valides Storno
	 */
	private boolean validateStorno(Umlage umlageA, Umlage umlageB, ArrayList<String> msg) {

		boolean ret = true;

		// The same mirroring rules as for Ausgabe: number, amounts and receipt count are negated,
		// while date and cost type stay equal.
		if ( umlageA.getLaufendeNummer() != (-umlageB.getLaufendeNummer())) {
			msg.add("\nDifferenz in Storno VN2 bei ID " + umlageA.getID() + " für lfd. Nr. A: " + umlageA.getLaufendeNummer() + ", B: " + umlageB.getLaufendeNummer());
			ret = false;
		}
		
		if (!equals(umlageA.getUmlageDatum(), umlageB.getUmlageDatum())) {
			msg.add("\nDifferenz in VN2 bei ID " + umlageA.getID() + " für lfd. Nr: A" + umlageA.getLaufendeNummer() + " für Umlagedatum A: " + umlageA.getUmlageDatum()
			+ ", B: " + umlageB.getUmlageDatum());
			ret = false;
		}

		if (umlageA.getUmlageKostenProjekt() != (-umlageB.getUmlageKostenProjekt())) {
			msg.add("\nDifferenz in VN2 bei ID " + umlageA.getID() + " für lfd. Nr: A" + umlageA.getLaufendeNummer() + " für Umlagekosten A: " + umlageA.getUmlageKostenProjekt()
			+ ", B: " + umlageB.getUmlageKostenProjekt());
			ret = false;
		}

		if (umlageA.getUmlageZuwFaehig() != (-umlageB.getUmlageZuwFaehig())) {
			msg.add("\nDifferenz in VN2 bei ID " + umlageA.getID() + " für lfd. Nr: A" + umlageA.getLaufendeNummer() + " für zuw Umlage A: " + umlageA.getUmlageZuwFaehig()
			+ ", B: " + umlageB.getUmlageZuwFaehig());
			ret = false;
		}

		if (umlageA.getBelegAnzahl() != (-umlageB.getBelegAnzahl())) {
			msg.add("\nDifferenz in VN2 bei ID " + umlageA.getID() + " für lfd. Nr: A" + umlageA.getLaufendeNummer() + " für Anzahl Belege A: " + umlageA.getBelegAnzahl()
			+ ", B: " + umlageB.getBelegAnzahl());
			ret = false;
		}

		// The cost type must match unchanged between storno and original.
		if (umlageA.getKostenTyp() != (umlageB.getKostenTyp())) {
			msg.add("\nDifferenz in VN2 bei ID " + umlageA.getID() + " für lfd. Nr: A" + umlageA.getLaufendeNummer() + " für Pos. lt. FP A: " + umlageA.getKostenTyp()
			+ ", B: " + umlageB.getKostenTyp());
			ret = false;
		}

		if (!equals(umlageA.getBelegDatum(), umlageB.getBelegDatum())) {
			msg.add("\nDifferenz in VN2 bei ID " + umlageA.getID() + " für lfd. Nr: A" + umlageA.getLaufendeNummer() + " für Verbindlichstellungsdatum A: " + umlageA.getBelegDatum()
			+ ", B: " + umlageB.getBelegDatum());
			ret = false;
		}		
				
		return ret;
	}

	/**
	 * Prüft ob zwei Datumsangaben gleich sind. Zwei null-Werte gelten als gleich.
	 * 
	 * @param dateA ist ein Datum oder Zeit- bzw. Datumstempel
	 * @param dateB ist ein Datum oder Zeit- bzw. Datumstempel
	 */
	private boolean equals(Date dateA, Date dateB) {
		// Two missing dates count as equal.
		if ((dateA == null) && (dateB == null)) {
			return true;
		}
		// Exactly one missing date means unequal. This also keeps the call below from running on a
		// null dateA.
		if ((dateA == null) != (dateB == null)) {
			return false;
		}

		// Date.equals compares the millisecond values, so a difference in time of day alone makes
		// the dates unequal.
		return dateA.equals(dateB);
	}

	/**
	 * Ermittelt einen eindeutigen Key für den Eintrag.
	 */
	private String getKey(AbrechnungsEintrag eintrag) {
		// Turns the ID into text. A negative ID gives a key starting with "-", which marks the
		// entry as a storno.
		return "" + eintrag.getID();
	}

}
