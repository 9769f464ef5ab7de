package com.obdelin.esf.projektantrag.ui;

import com.nordelia.sab.prano.thinlet.ESFMainImportAntrag;
import com.obdelin.esf.projektantrag.Manager;
import com.obdelin.esf.projektantrag.vnutil.DialogIdentifier;
import com.obdelin.esf.projektantrag.vnutil.MessageIdentifier;
import com.obdelin.util.container.ListModel;
import de.renberel.esf.projektantrag.Antrag;
import de.renberel.esf.projektantrag.finanzierung.Finanzierungsplan;
import java.awt.Font;

/**
 * <b>Klasse zur grafischen Ausgabe des Projektantrages in PRANO</b><p>
 * Füllt die Dialogseiten des Projektantrages (u.a. Anlage 1a und 1b).
 *
 */
public class ESFProjektantrag extends ESFMainImportAntrag implements DialogIdentifier, MessageIdentifier {

  // Variables
  private Manager manager = null;

//  Mindestanzahl von Spalten einer Anlage-Seite; weitere Spalten werden für die Darstellung der Jahre benötigt
  private static int MINCOLUMNS_ANLAGE = 6;

  /**
   * Füllt die Dialogseite Anlage 1a-1 (Aufstellung der Gesamtausgaben/-kosten auf die Jahre)
   */
  public void fillPanelAnlage1a_1() {

    // Variables
    Font bold = new Font("Sanserif", Font.BOLD, 12);

    Antrag antrag = this.manager.getDocument().getAntrag();

    // Panel suchen
    Object target = find("panelAnlage1a-1");

    // Jahre finden, auf die sich der Antrag bezieht
    ListModel zuwendungsJahre = antrag.uiGetZuwendungsJahre();
    int numberOfZuwJahre = zuwendungsJahre.size(); // Anzahl Zuwendungsjahre des Projektes

    // Breite des Panels anpassen...
    int panelColumns = 6; // Default
    if (numberOfZuwJahre > 4) {
      panelColumns = numberOfZuwJahre + 2;
    }
    setInteger(target, "columns", panelColumns );

    // 1. Überschrift
    addEmptySpan(target, 1);
    addLabel(target, "", "Aufteilung der Gesamtausgaben / -kosten auf die Jahre", 1, 1, "left", bold);

    // 2. Prano-Nummer
    addEmptySpan(target, 2);
    addRowText(target, "PRANO-Nummer:", null);
    addTextfield(target, "antrag.antragsnummer", 1, 1, false, "left", null);
    addEmptySpan(target, panelColumns - MINCOLUMNS_ANLAGE);
    addEmptySpan(target, 2);

    // 3. Jahresreihe
    addYearRow(target, numberOfZuwJahre);

    // 4. Ausgabenarten

    // 4.1 Personalausgaben
    addEmptySpan(target, 1);
    addRowText(target, "1. Personalausgaben/-kosten (direkt projektbezogen)", null);

    // 4.1.1
    addEmptySpan(target, panelColumns - MINCOLUMNS_ANLAGE + 4);
    addRowOverYears(target, "1.1.E Bezüge Eigenpersonal mit Stellenförd. / Fremdpersonal", "antrag.anlage1a.differenz_A1a_F100", "antrag.anlage1a.ausgaben", ".personalausgaben.kostenEinzel", false, numberOfZuwJahre, false);
    addRowOverYears(target, "1.1.P Personalkostenpauschale", "antrag.anlage1a.differenz_A1a_F101", "antrag.anlage1a.ausgaben", ".personalausgaben.kostenPauschal", false, numberOfZuwJahre, false);
    addRowOverYears(target, "1.2.E Reise- und Dienstreiseausgaben für Personal (Einzelbeleg)", "antrag.anlage1a.differenz_A1a_F114", "antrag.anlage1a.ausgaben", ".personalausgaben.reisekostenEinzel", false, numberOfZuwJahre, false);
    addRowOverYears(target, "1.2.P Reise- und Dienstreiseausgaben für Personal (km-Pauschale)", "antrag.anlage1a.differenz_A1a_F115", "antrag.anlage1a.ausgaben", ".personalausgaben.reisekostenPauschal", false, numberOfZuwJahre, false);
    if (antrag.getFinanzierungsplan().isSweepingRestkosten() ) {
    	addRowOverYears(target, "Summe 1", "antrag.anlage1a.differenz_A1a_6", "antrag.anlage1a.ausgaben", ".personalausgaben.anlageGesamtKostenRestkostenpauschale", true, numberOfZuwJahre, true);
    }
    else {
    	addRowOverYears(target, "Summe 1", "antrag.anlage1a.differenz_A1a_6", "antrag.anlage1a.ausgaben", ".personalausgaben.anlageGesamtKosten", true, numberOfZuwJahre, true);
    }

    // 4.2 Fremdleistungen
    addEmptySpan(target, 1);
    addRowText(target, "2. Fremdleistungen, Verbrauchsgüter, Ausstattungsgegenst.", null);
    addEmptySpan(target, panelColumns - MINCOLUMNS_ANLAGE + 4);
    addRowOverYears(target, "2.1 Fremdleistungen / Unteraufträge", "antrag.anlage1a.differenz_A1a_F4", "antrag.anlage1a.ausgaben", ".zubehoer.fremdleistungen", false, numberOfZuwJahre, false);
    addRowOverYears(target, "2.2 Verbrauchsmaterial (projektbezogen)", "antrag.anlage1a.differenz_A1a_F5", "antrag.anlage1a.ausgaben", ".zubehoer.verbrauchsmaterial", false, numberOfZuwJahre, false);
    addRowOverYears(target, "2.3.1 Miete /Leasing", "antrag.anlage1a.differenz_A1a_F6", "antrag.anlage1a.ausgaben", ".zubehoer.ausstattungMiete", false, numberOfZuwJahre, false);
    addRowOverYears(target, "2.3.2 Abschreibungen", "antrag.anlage1a.differenz_A1a_F7", "antrag.anlage1a.ausgaben", ".zubehoer.austattungAbschreibung", false, numberOfZuwJahre, false);
    addRowOverYears(target, "2.4.1 Lizenzen, Nutzungsrechte, Dienste", "antrag.anlage1a.differenz_A1a_F8", "antrag.anlage1a.ausgaben", ".zubehoer.ausgabenLizenzen", false, numberOfZuwJahre, false);
    addRowOverYears(target, "2.4.2 Teilnehmergewinnung", "antrag.anlage1a.differenz_A1a_F9", "antrag.anlage1a.ausgaben", ".zubehoer.ausgabenTeilnehmergewinnung", false, numberOfZuwJahre, false);
    addRowOverYears(target, "2.4.3 Versicherung", "antrag.anlage1a.differenz_A1a_F10", "antrag.anlage1a.ausgaben", ".zubehoer.ausgabenVersicherung", false, numberOfZuwJahre, false);
    addRowOverYears(target, "2.4.4 Finanzierungsausgaben, Gebühren", "antrag.anlage1a.differenz_A1a_F11", "antrag.anlage1a.ausgaben", ".zubehoer.ausgabenSonstiges", false, numberOfZuwJahre, false);
    addRowOverYears(target, "2.5 Ausgaben für Räume zur Durchführung des Vorhabens", "antrag.anlage1a.differenz_A1a_F12", "antrag.anlage1a.ausgaben", ".zubehoer.mieteSchulungsraeume", false, numberOfZuwJahre, false);
    addRowOverYears(target, "2.6 Investive Förderung", "antrag.anlage1a.differenzEfre", "antrag.anlage1a.ausgaben", ".zubehoer.efreBestandteile", false, numberOfZuwJahre, false);
    if (antrag.getFinanzierungsplan().isSweepingRestkosten() ) {
    	addRowOverYears(target, "Summe 2", "antrag.anlage1a.differenz_A1a_7", "antrag.anlage1a.ausgaben", ".zubehoer.anlageGesamtKostenRestkostenpauschale", true, numberOfZuwJahre, true);
    }
    else {
    	addRowOverYears(target, "Summe 2", "antrag.anlage1a.differenz_A1a_7", "antrag.anlage1a.ausgaben", ".zubehoer.anlageGesamtKosten", true, numberOfZuwJahre, true);
    }

    // Prozentwerte
    addSeparator(target, numberOfZuwJahre);
    addRowOverYears(target, "berechnete Prozentwerte", "antrag.anlage1a.percentCalculated_1a", "antrag.anlage1a.percentCalculated_", "", true, numberOfZuwJahre, false);
    addEmptySpan(target, 1);
    Object hplPanel = addPanel(target, 1, 1, 3, 0, 0, 0, 2, false
    ); // => gap=2
    addButton(hplPanel, "Prozentwerte vorbelegen", "percentGivenAction_A1a", 1, 0,"percentGivenAction_A1a");
    addEmptySpan(hplPanel, 2);
    addEmptySpan(target, 1);
    addPercentGivenRow(target, numberOfZuwJahre,"antrag.anlage1a.ausgaben"); // gleiche Werte wie oben nur ohne berechnete...

  }


  /**
   * Füllt die Dialogseite Anlage 1a-2 (Aufstellung der Gesamtausgaben/-kosten auf die Jahre, Fortsetzung)
   *
   */
  public void fillPanelAnlage1a_2() {

    Antrag antrag = this.manager.getDocument().getAntrag();

    // Panel suchen
    Object target = find("panelAnlage1a-2");

    // Jahre finden, auf die sich der Antrag bezieht
    ListModel zuwendungsJahre = antrag.uiGetZuwendungsJahre();
    int numberOfZuwJahre = zuwendungsJahre.size(); // Anzahl Zuwendungsjahre des Projektes

    // Breite des Panels anpassen...
    int panelColumns = 6; // Default
    if (numberOfZuwJahre > 4) {
      panelColumns = numberOfZuwJahre + 2;
    }
    setInteger(target, "columns", panelColumns);

    // 5. Ausgabenarten, Fortsetzung
    addEmptySpan(target, 4);
    addRowText(target, "PRANO-Nummer:", null);
    addTextfield(target, "antrag.antragsnummer", 1, 1, false, "left", null);
    addEmptySpan(target, panelColumns - MINCOLUMNS_ANLAGE); //Lass hier Trennspalte zw. Datenspalten und Summenspalte...
    addEmptySpan(target, 2);
    addYearRow(target, numberOfZuwJahre);
    addEmptySpan(target, 1);

    // 5.1 Ausgaben für allgemeine Verwaltung
    addRowText(target, "3. Ausgaben/Kosten für allg. Verwaltung", null);

    // 5.1.1
    addEmptySpan(target, panelColumns - MINCOLUMNS_ANLAGE + 4);
    addRowOverYears(target, "3.1.E Bezüge Stellenförd. / Fremdpers. für Verwaltungspersonal", "antrag.anlage1a.differenz_A1a_F102", "antrag.anlage1a.ausgaben", ".verwaltungskosten.kostenEinzel", isPauschalisierung(), numberOfZuwJahre, false);
    addRowOverYears(target, "3.1.P Personalkostenpauschale für Verwaltungspersonal", "antrag.anlage1a.differenz_A1a_F103", "antrag.anlage1a.ausgaben", ".verwaltungskosten.kostenPauschal", isPauschalisierung(), numberOfZuwJahre, false);
    addRowOverYears(target, "3.2.E Reisekosten Verwaltungspersonal (Einzelbeleg)", "antrag.anlage1a.differenz_A1a_F116", "antrag.anlage1a.ausgaben", ".verwaltungskosten.reisekostenEinzel", isPauschalisierung(), numberOfZuwJahre, false);
    addRowOverYears(target, "3.2.P Reisekosten Verwaltungspersonal (km-Pauschale)", "antrag.anlage1a.differenz_A1a_F117", "antrag.anlage1a.ausgaben", ".verwaltungskosten.reisekostenPauschal", isPauschalisierung(), numberOfZuwJahre, false);
    addRowOverYears(target, "3.3.E Sachausgaben/-kosten für Verwaltung (Einzelkalkulation)", "antrag.anlage1a.differenz_A1a_F104", "antrag.anlage1a.ausgaben", ".verwaltungskosten.sachEinzel", isPauschalisierung(), numberOfZuwJahre, false);
    addRowOverYears(target, "3.3.P Sachausgaben/-kosten für Verwaltung (Pauschale je Std.)","antrag.anlage1a.differenz_A1a_F105", "antrag.anlage1a.ausgaben", ".verwaltungskosten.sachPauschal", isPauschalisierung(), numberOfZuwJahre, false);

    addRowOverYears(target, getAntrag().getLabel34(), "antrag.anlage1a.differenz_VerwaltungsKostenPauschaleGesamt", "antrag.anlage1a.ausgaben", ".verwaltungskostenpauschale", true, numberOfZuwJahre, false);
    if (antrag.getFinanzierungsplan().isSweepingRestkosten() ) {
    	addRowOverYears(target, "Summe 3", "antrag.anlage1a.differenz_A1a_8", "antrag.anlage1a.ausgaben", ".verwaltungskosten.anlageVerwaltungsKostenRestkostenpauschale", true, numberOfZuwJahre, true);
    }
    else {
    	addRowOverYears(target, "Summe 3", "antrag.anlage1a.differenz_A1a_8", "antrag.anlage1a.ausgaben", ".verwaltungskosten.anlageVerwaltungsKosten", true, numberOfZuwJahre, true);
    }

    // 5.1.2 Summe 1. bis 3.
    if (antrag.getFinanzierungsplan().isSweepingRestkosten() ) {
    	addRowOverYears(target, "Summe 1. bis 3.", "antrag.anlage1a.differenz_A1a_10", "antrag.anlage1a.gesamtKostenRestkostenpauschale", "", true, numberOfZuwJahre, true);
    }
    else {
    	addRowOverYears(target, "Summe 1. bis 3.", "antrag.anlage1a.differenz_A1a_10", "antrag.anlage1a.gesamtKosten", "", true, numberOfZuwJahre, true);
    }
    
    // 5.1.3 Umsatzsteuer
    String umsatzSteuer = getAntrag().getFinanzierungsplan().getUmsatzSteuer();
    boolean isNotEditable = Finanzierungsplan.IS_USTBEFREIT;
    addRowOverYears(target, umsatzSteuer, "antrag.anlage1a.differenz_A1a_11", "antrag.anlage1a.ausgaben", ".uSteuer", isNotEditable, numberOfZuwJahre, false);
    
    // 5.2 Leistungen an Teilnehmer
    addEmptySpan(target, panelColumns - MINCOLUMNS_ANLAGE + 6);
    addEmptySpan(target, 1);
    addRowText(target, "4. Leistungen an Teilnehmer", null);
    addEmptySpan(target, panelColumns - MINCOLUMNS_ANLAGE + 4);
    addRowOverYears(target, "4.1.E Aufwandsentschädigung / Personalausgaben (Einzelbeleg)", "antrag.anlage1a.differenz_A1a_F118", "antrag.anlage1a.ausgaben", ".teilnehmerLeistungen.uhgEinzel", false, numberOfZuwJahre, false);
    addRowOverYears(target, "4.1.P Aufwandsentschädigung / Personalausgaben (Pauschale)", "antrag.anlage1a.differenz_A1a_F119", "antrag.anlage1a.ausgaben", ".teilnehmerLeistungen.uhgPauschal", false, numberOfZuwJahre, false);
    addRowOverYears(target, "4.2 Sozialabgaben", "antrag.anlage1a.differenz_A1a_F19", "antrag.anlage1a.ausgaben", ".teilnehmerLeistungen.svAbgaben", false, numberOfZuwJahre, false);
    addRowOverYears(target, "4.3.E Fahrtausgaben (Einzelbeleg)", "antrag.anlage1a.differenz_A1a_F120", "antrag.anlage1a.ausgaben", ".teilnehmerLeistungen.fahrtkostenTaeglichEinzel", false, numberOfZuwJahre, false);
    addRowOverYears(target, "4.3.P Fahrtausgaben (km-Pauschale)", "antrag.anlage1a.differenz_A1a_F121", "antrag.anlage1a.ausgaben", ".teilnehmerLeistungen.fahrtkostenTaeglichPauschal", false, numberOfZuwJahre, false);
    addRowOverYears(target, "4.4 Unterkunfts- u. Verpflegungsausg. bei auswärtigen Lehrgängen", "antrag.anlage1a.differenz_A1a_F113", "antrag.anlage1a.ausgaben", ".teilnehmerLeistungen.auswaertigeKosten", false, numberOfZuwJahre, false);
    addRowOverYears(target, "4.5 Ausgaben für Kinderbetreuung", "antrag.anlage1a.differenz_A1a_F22", "antrag.anlage1a.ausgaben", ".teilnehmerLeistungen.kinderbetreuung", false, numberOfZuwJahre, false);
    if (antrag.getFinanzierungsplan().isSweepingRestkosten() ) {
    	addRowOverYears(target, "Summe 4", "antrag.anlage1a.differenz_A1a_13", "antrag.anlage1a.ausgaben", ".teilnehmerLeistungen.anlageTeilnehmerKostenRestkostenpauschale", true, numberOfZuwJahre, true);
    }
    else {
    	addRowOverYears(target, "Summe 4", "antrag.anlage1a.differenz_A1a_13", "antrag.anlage1a.ausgaben", ".teilnehmerLeistungen.anlageTeilnehmerKosten", true, numberOfZuwJahre, true);
    }
    addRowOverYears(target, getAntrag().getLabel5(), "antrag.anlage1a.differenz_A1a_Restkostenpauschale", "antrag.anlage1a.ausgaben", ".restkostenpauschale", true, numberOfZuwJahre, false);

    addEmptySpan(target, panelColumns - MINCOLUMNS_ANLAGE + 6);

	// 5.2.1 Gesamtsumme
	if (antrag.getFinanzierungsplan().isSweepingRestkosten() ) {
		addRowOverYears(target, "Gesamtsumme", "antrag.anlage1a.differenz_A1a_14", "antrag.anlage1a.ausgaben", ".gesamtSummeRestkostenpauschale", true, numberOfZuwJahre, true);
	}
	else {
		addRowOverYears(target, "Gesamtsumme", "antrag.anlage1a.differenz_A1a_14", "antrag.anlage1a.ausgaben", ".gesamtSumme", true, numberOfZuwJahre, true);
	}

    // Prozentwerte
    addSeparator(target, numberOfZuwJahre);
    addRowOverYears(target, "berechnete Prozentwerte", "antrag.anlage1a.percentCalculated_1a", "antrag.anlage1a.percentCalculated_", "", true, numberOfZuwJahre, false);

  }


  /**
   * Füllt die Dialogseite Anlage 1b-1 (Aufstellung der zuwendungsfähigen Ausgaben/-kosten auf die Jahre)
   */
  public void fillPanelAnlage1b_1(){

    // Variables
    Font bold = new Font("Sanserif", Font.BOLD, 12);

    Antrag antrag = this.manager.getDocument().getAntrag();

    // Panel suchen
    Object target = find("panelAnlage1b-1");


    // Jahre finden, auf die sich der Antrag bezieht
    ListModel zuwendungsJahre = antrag.uiGetZuwendungsJahre();
    int numberOfZuwJahre = zuwendungsJahre.size(); // Anzahl Zuwendungsjahre des Projektes

    // Breite des Panels anpassen...
    int panelColumns = 6; // Default
    if (numberOfZuwJahre > 4) {
      panelColumns = numberOfZuwJahre + 2;
    }
    setInteger(target, "columns", panelColumns );

    // 1. Überschrift
    addEmptySpan(target, 1);
    addLabel(target, "", "Aufteilung der zuwendungsfähigen Ausgaben / -kosten auf die Jahre", 1, 1, "left", bold);

    // 2. Prano-Nummer
    addEmptySpan(target, 2);
    addRowText(target, "PRANO-Nummer:", null);
    addTextfield(target, "antrag.antragsnummer", 1, 1, false, "left", null);
    addEmptySpan(target, panelColumns - MINCOLUMNS_ANLAGE);
    addEmptySpan(target, 2);

    // 3. Jahresreihe
    addYearRow(target, numberOfZuwJahre);

    // 4. Ausgabenarten

    // 4.1 Personalausgaben
    addEmptySpan(target, 1);
    addRowText(target, "1. Personalausgaben/-kosten (direkt projektbezogen)", null);

    // 4.1.1
    addEmptySpan(target, panelColumns - MINCOLUMNS_ANLAGE + 4);
    addRowOverYears(target, "1.1.E Bezüge Eigenpersonal mit Stellenförd. / Fremdpersonal", "antrag.anlage1b.differenz_A1b_F106", "antrag.anlage1b.ausgaben", ".personalausgaben.kostenEinzel", false, numberOfZuwJahre, false);
    addRowOverYears(target, "1.1.P Personalkostenpauschale", "antrag.anlage1b.differenz_A1b_F107", "antrag.anlage1b.ausgaben", ".personalausgaben.kostenPauschal", false, numberOfZuwJahre, false);
    addRowOverYears(target, "1.2.E Reise- und Dienstreiseausgaben für Personal (Einzelbeleg)", "antrag.anlage1b.differenz_A1b_F114", "antrag.anlage1b.ausgaben", ".personalausgaben.reisekostenEinzel", false, numberOfZuwJahre, false);
    addRowOverYears(target, "1.2.P Reise- und Dienstreiseausgaben für Personal (km-Pauschale)", "antrag.anlage1b.differenz_A1b_F115", "antrag.anlage1b.ausgaben", ".personalausgaben.reisekostenPauschal", false, numberOfZuwJahre, false);
    if (antrag.getFinanzierungsplan().isSweepingRestkosten() ) {
    	addRowOverYears(target, "Summe 1", "antrag.anlage1b.differenz_A1b_6", "antrag.anlage1b.ausgaben", ".personalausgaben.anlageGesamtKostenRestkostenpauschale", true, numberOfZuwJahre, true);
    }
    else {
    	addRowOverYears(target, "Summe 1", "antrag.anlage1b.differenz_A1b_6", "antrag.anlage1b.ausgaben", ".personalausgaben.anlageGesamtKosten", true, numberOfZuwJahre, true);
    }

    // 4.2 Fremdleistungen
    addEmptySpan(target, 1);
    addRowText(target, "2. Fremdleistungen, Verbrauchsgüter, Ausstattungsgegenst.", null);
    addEmptySpan(target, panelColumns - MINCOLUMNS_ANLAGE  + 4);
    addRowOverYears(target, "2.1 Fremdleistungen / Unteraufträge", "antrag.anlage1b.differenz_A1b_F4", "antrag.anlage1b.ausgaben", ".zubehoer.fremdleistungen", false, numberOfZuwJahre, false);
    addRowOverYears(target, "2.2 Verbrauchsmaterial (projektbezogen)", "antrag.anlage1b.differenz_A1b_F5", "antrag.anlage1b.ausgaben", ".zubehoer.verbrauchsmaterial", false, numberOfZuwJahre, false);
    addRowOverYears(target, "2.3.1 Miete /Leasing", "antrag.anlage1b.differenz_A1b_F6", "antrag.anlage1b.ausgaben", ".zubehoer.ausstattungMiete", false, numberOfZuwJahre, false);
    addRowOverYears(target, "2.3.2 Abschreibungen", "antrag.anlage1b.differenz_A1b_F7", "antrag.anlage1b.ausgaben", ".zubehoer.austattungAbschreibung", false, numberOfZuwJahre, false);
    addRowOverYears(target, "2.4.1 Lizenzen, Nutzungsrechte, Dienste", "antrag.anlage1b.differenz_A1b_F8", "antrag.anlage1b.ausgaben", ".zubehoer.ausgabenLizenzen", false, numberOfZuwJahre, false);
    addRowOverYears(target, "2.4.2 Teilnehmergewinnung", "antrag.anlage1b.differenz_A1b_F9", "antrag.anlage1b.ausgaben", ".zubehoer.ausgabenTeilnehmergewinnung", false, numberOfZuwJahre, false);
    addRowOverYears(target, "2.4.3 Versicherung", "antrag.anlage1b.differenz_A1b_F10", "antrag.anlage1b.ausgaben", ".zubehoer.ausgabenVersicherung", false, numberOfZuwJahre, false);
    addRowOverYears(target, "2.4.4 Finanzierungsausgaben, Gebühren", "antrag.anlage1b.differenz_A1b_F11", "antrag.anlage1b.ausgaben", ".zubehoer.ausgabenSonstiges", false, numberOfZuwJahre, false);
    addRowOverYears(target, "2.5 Ausgaben für Räume zur Durchführung des Vorhabens", "antrag.anlage1b.differenz_A1b_F12", "antrag.anlage1b.ausgaben", ".zubehoer.mieteSchulungsraeume", false, numberOfZuwJahre, false);
    addRowOverYears(target, "2.6 Investive Förderung ", "antrag.anlage1b.differenzEfreZw", "antrag.anlage1b.ausgaben", ".zubehoer.efreBestandteile", false, numberOfZuwJahre, false);
    if (antrag.getFinanzierungsplan().isSweepingRestkosten() ) {
    	addRowOverYears(target, "Summe 2", "antrag.anlage1b.differenz_A1b_7", "antrag.anlage1b.ausgaben", ".zubehoer.anlageGesamtKostenRestkostenpauschale", true, numberOfZuwJahre, true);
    }
    else {
    	addRowOverYears(target, "Summe 2", "antrag.anlage1b.differenz_A1b_7", "antrag.anlage1b.ausgaben", ".zubehoer.anlageGesamtKosten", true, numberOfZuwJahre, true);
    }

// Prozentwerte
    addSeparator(target, numberOfZuwJahre);
    addRowOverYears(target, "berechnete Prozentwerte", "antrag.anlage1b.percentCalculated_1b", "antrag.anlage1b.percentCalculated_", "", true, numberOfZuwJahre, false);
    addEmptySpan(target, 1);
    Object p_panelAnlage1b = addPanel(target, 1, 1, 3, 0, 0, 0, 2, false
    ); // => gap=2
    addButton(p_panelAnlage1b, "Prozentwerte vorbelegen", "percentGivenAction_A1b", 1, 0,"percentGivenAction_A1b");
    addEmptySpan(p_panelAnlage1b, 2);
    addEmptySpan(target, 1);
    addPercentGivenRow(target, numberOfZuwJahre,"antrag.anlage1b.ausgaben"); // gleiche Werte wie oben nur ohne berechnete...

  }

}
