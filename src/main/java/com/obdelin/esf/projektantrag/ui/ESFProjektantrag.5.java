package com.obdelin.esf.projektantrag.ui;

import com.nordelia.sab.prano.thinlet.ESFMainImportAntrag;
import com.obdelin.esf.projektantrag.Manager;
import com.obdelin.esf.projektantrag.vnutil.DialogIdentifier;
import com.obdelin.esf.projektantrag.vnutil.MessageIdentifier;
import com.obdelin.util.container.ListModel;
import de.renberel.esf.projektantrag.Antrag;
import de.renberel.esf.projektantrag.finanzierung.Finanzierungsplan;
import java.awt.Font;

import thinlet.Thinlet;

public class ESFProjektantrag extends ESFMainImportAntrag
	implements DialogIdentifier, MessageIdentifier
{

        private Manager manager = null;
    private static int MINCOLUMNS_ANLAGE = 6;

    public void fillPanelAnlage1b_2()
    {
        Antrag antrag = manager.getDocument().getAntrag();
        Object panel = find("panelAnlage1b-2");
        ListModel getZuwendungsJahre = antrag.uiGetZuwendungsJahre();
        int years = getZuwendungsJahre.size();
        int columns = 6;
        if (years > 4)
            columns = years + 2;
        setInteger(panel, "columns", columns);

        addEmptySpan(panel, 4);
        addRowText(panel, "PRANO-Nummer:", null);
        addTextfield(panel, "antrag.antragsnummer", 1, 1, false, "left", null);
        addEmptySpan(panel, columns - MINCOLUMNS_ANLAGE);
        addEmptySpan(panel, 2);

        addYearRow(panel, years);
        addEmptySpan(panel, 1);
        addRowText(panel, "3. Ausgaben/Kosten f\u00fcr allgemeine Verwaltung", null);
        addEmptySpan(panel, columns - MINCOLUMNS_ANLAGE + 4);

        addRowOverYears(panel, "3.1.E Bez\u00fcge Stellenf\u00f6rd. / Fremdpers. f\u00fcr Verwaltungspersonal", "antrag.anlage1b.differenz_A1b_F108", "antrag.anlage1b.ausgaben", ".verwaltungskosten.kostenEinzel", isPauschalisierung(), years, false);
        addRowOverYears(panel, "3.1.P Personalkostenpauschale f\u00fcr Verwaltungspersonal", "antrag.anlage1b.differenz_A1b_F109", "antrag.anlage1b.ausgaben", ".verwaltungskosten.kostenPauschal", isPauschalisierung(), years, false);
        addRowOverYears(panel, "3.2.E Reisekosten Verwaltungspersonal (Einzelbeleg)", "antrag.anlage1b.differenz_A1b_F116", "antrag.anlage1b.ausgaben", ".verwaltungskosten.reisekostenEinzel", isPauschalisierung(), years, false);
        addRowOverYears(panel, "3.2.P Reisekosten Verwaltungspersonal (km-Pauschale)", "antrag.anlage1b.differenz_A1b_F117", "antrag.anlage1b.ausgaben", ".verwaltungskosten.reisekostenPauschal", isPauschalisierung(), years, false);
        addRowOverYears(panel, "3.3.E Sachausgaben/-kosten f\u00fcr Verwaltung (Einzelkalkulation)", "antrag.anlage1b.differenz_A1b_F110", "antrag.anlage1b.ausgaben", ".verwaltungskosten.sachEinzel", isPauschalisierung(), years, false);
        addRowOverYears(panel, "3.3.P Sachausgaben/-kosten f\u00fcr Verwaltung (Pauschale je Std.)", "antrag.anlage1b.differenz_A1b_F111", "antrag.anlage1b.ausgaben", ".verwaltungskosten.sachPauschal", isPauschalisierung(), years, false);
        addRowOverYears(panel, getAntrag().getLabel34(), "antrag.anlage1b.differenz_VerwaltungsKostenPauschaleZwFaehig", "antrag.anlage1b.ausgaben", ".verwaltungskostenpauschale", true, years, false);
        if (antrag.getFinanzierungsplan().isSweepingRestkosten())
        {
            addRowOverYears(panel, "Summe 3", "antrag.anlage1b.differenz_A1b_8", "antrag.anlage1b.ausgaben", ".verwaltungskosten.anlageVerwaltungsKostenRestkostenpauschale", true, years, true);
        }
        else
        {
            addRowOverYears(panel, "Summe 3", "antrag.anlage1b.differenz_A1b_8", "antrag.anlage1b.ausgaben", ".verwaltungskosten.anlageVerwaltungsKosten", true, years, true);
        }
        if (antrag.getFinanzierungsplan().isSweepingRestkosten())
        {
            addRowOverYears(panel, "Summe 1. bis 3.", "antrag.anlage1b.differenz_A1b_10", "antrag.anlage1b.gesamtKostenRestkostenpauschale", "", true, years, true);
        }
        else
        {
            addRowOverYears(panel, "Summe 1. bis 3.", "antrag.anlage1b.differenz_A1b_10", "antrag.anlage1b.gesamtKosten", "", true, years, true);
        }
        boolean isUstbefreit = Finanzierungsplan.IS_USTBEFREIT;
        String ustBezeichnungUustIsOptional = getAntrag().getFinanzierungsplan().getUmsatzSteuer();
        addRowOverYears(panel, ustBezeichnungUustIsOptional, "antrag.anlage1b.differenz_A1b_11", "antrag.anlage1b.ausgaben", ".uSteuer", isUstbefreit, years, false);

        addEmptySpan(panel, columns - MINCOLUMNS_ANLAGE + 6);
        addEmptySpan(panel, 1);
        addRowText(panel, "4. Leistungen an Teilnehmer", null);
        addEmptySpan(panel, columns - MINCOLUMNS_ANLAGE + 4);

        addRowOverYears(panel, "4.1.E Aufwandsentsch\u00e4digung/Personalausgaben (Einzelbeleg)", "antrag.anlage1b.differenz_A1b_F118", "antrag.anlage1b.ausgaben", ".teilnehmerLeistungen.uhgEinzel", false, years, false);
        addRowOverYears(panel, "4.1.P Aufwandsentsch\u00e4digung/Personalausgaben (Pauschale)", "antrag.anlage1b.differenz_A1b_F119", "antrag.anlage1b.ausgaben", ".teilnehmerLeistungen.uhgPauschal", false, years, false);
        addRowOverYears(panel, "4.2 Sozialabgaben", "antrag.anlage1b.differenz_A1b_F19", "antrag.anlage1b.ausgaben", ".teilnehmerLeistungen.svAbgaben", false, years, false);
        addRowOverYears(panel, "4.3.E Fahrtausgaben (Einzelbeleg)", "antrag.anlage1b.differenz_A1b_F120", "antrag.anlage1b.ausgaben", ".teilnehmerLeistungen.fahrtkostenTaeglichEinzel", false, years, false);
        addRowOverYears(panel, "4.3.P Fahrtausgaben (km-Pauschale)", "antrag.anlage1b.differenz_A1b_F121", "antrag.anlage1b.ausgaben", ".teilnehmerLeistungen.fahrtkostenTaeglichPauschal", false, years, false);
        addRowOverYears(panel, "4.4 Unterkunfts- u. Verpflegungsausg. bei ausw\u00e4rtigen Lehrg\u00e4ngen", "antrag.anlage1b.differenz_A1b_F113", "antrag.anlage1b.ausgaben", ".teilnehmerLeistungen.auswaertigeKosten", false, years, false);
        addRowOverYears(panel, "4.5 Ausgaben f\u00fcr Kinderbetreuung", "antrag.anlage1b.differenz_A1b_F22", "antrag.anlage1b.ausgaben", ".teilnehmerLeistungen.kinderbetreuung", false, years, false);

        if (antrag.getFinanzierungsplan().isSweepingRestkosten())
        {
            addRowOverYears(panel, "Summe 4", "antrag.anlage1b.differenz_A1b_13", "antrag.anlage1b.ausgaben", ".teilnehmerLeistungen.anlageTeilnehmerKostenRestkostenpauschale", true, years, true);
        }
        else
        {
            addRowOverYears(panel, "Summe 4", "antrag.anlage1b.differenz_A1b_13", "antrag.anlage1b.ausgaben", ".teilnehmerLeistungen.anlageTeilnehmerKosten", true, years, true);
        }
        addRowOverYears(panel, getAntrag().getLabel5(), "antrag.anlage1b.differenz_A1b_Restkostenpauschale", "antrag.anlage1b.ausgaben", ".restkostenpauschale", true, years, false);
        addEmptySpan(panel, columns - MINCOLUMNS_ANLAGE + 6);

        if (antrag.getFinanzierungsplan().isSweepingRestkosten())
        {
            addRowOverYears(panel, "Gesamtsumme", "antrag.anlage1b.differenz_A1b_14", "antrag.anlage1b.ausgaben", ".gesamtSummeRestkostenpauschale", true, years, true);
        }
        else
        {
            addRowOverYears(panel, "Gesamtsumme", "antrag.anlage1b.differenz_A1b_14", "antrag.anlage1b.ausgaben", ".gesamtSumme", true, years, true);
        }
        addSeparator(panel, years);
        addRowOverYears(panel, "berechnete Prozentwerte", "antrag.anlage1b.percentCalculated_1b", "antrag.anlage1b.percentCalculated_", "", true, years, false);

    }

    public void fillPanelAnlage1c_1()
    {
        Font bold = new Font("Sanserif", Font.BOLD, 12);
        Antrag antrag = manager.getDocument().getAntrag();
        Object panel = find("panelAnlage1c-1");
        addEmptySpan(panel, 1);
        addLabel(panel, "", "Aufteilung der zuwendungsf\u00e4higen Ausgaben / -kosten nach Quellen", 1, 3, "left", bold);
        addLabel(panel, "", "PRANO-Nummer:", 1, 2, "left", null);
        addTextfield(panel, "antrag.antragsnummer", 1, 1, false, "right", null);
        addEmptySpan(panel, 2);
        addLabel(panel, "", "Zuwendung", 1, 1, "center", null);
        addLabel(panel, "", "K o f i n a n z i e r u n g", 1, 3, "center", null);
        addLabel(panel, "", "Summe", 1, 1, "center", null);
        addEmptySpan(panel, 2);
        addLabel(panel, "", "EU/LM", 1, 1, "center", null);
        addTextfield(panel, "antrag.anlage1c.ausgabenQuelle2.foerderquelle", 1, 1, true, "right", null);
        addTextfield(panel, "antrag.anlage1c.ausgabenQuelle3.foerderquelle", 1, 1, true, "right", null);
        addTextfield(panel, "antrag.anlage1c.ausgabenQuelle4.foerderquelle", 1, 1, true, "right", null);
        addEmptySpan(panel, 1);

        addEmptySpan(panel, 1);
        addLabel(panel, "", "1. Personalausgaben/-kosten (direkt projektbezogen)", 1, 1, null, null);
        addEmptySpan(panel, 5);

        addRowOverQuellen(panel, "", "1.1.E Bez\u00fcge Eigenpersonal mit Stellenf\u00f6rd. / Fremdpersonal", "differenz_A1c_F100", "personalausgaben.kostenEinzel", "summe_A1c_106");
        addRowOverQuellen(panel, "", "1.1.P Personalkostenpauschale\t", "differenz_A1c_F101", "personalausgaben.kostenPauschal", "summe_A1c_107");
        addRowOverQuellen(panel, "", "1.2.E Reise- und Dienstreiseausgaben f\u00fcr Personal (Einzelbeleg) ", "differenz_A1c_F114", "personalausgaben.reisekostenEinzel", "summe_A1c_114");
        addRowOverQuellen(panel, "", "1.2.P Reise- und Dienstreiseausgaben f\u00fcr Personal (km-Pauschale)", "differenz_A1c_F115", "personalausgaben.reisekostenPauschal", "summe_A1c_115");
        addSummeOverQuellen(panel, "Summe 1", "differenz_A1c_5", "personalausgaben.anlageGesamtKosten", "summe_A1c_9", antrag);

        addEmptySpan(panel, 1);
        addLabel(panel, "", "2. Fremdleistungen, Verbrauchsg\u00fcter, Ausstattungsgegenst.", 1, 1, null, null);
        addEmptySpan(panel, 5);

        addRowOverQuellen(panel, "", "2.1 Fremdleistungen/Unterauftr\u00e4ge", "differenz_A1c_F4", "zubehoer.fremdleistungen", "summe_A1c_10");
        addRowOverQuellen(panel, "", "2.2 Verbrauchsmaterial (projektbezogen)", "differenz_A1c_F5", "zubehoer.verbrauchsmaterial", "summe_A1c_11");
        addRowOverQuellen(panel, "", "2.3.1 Miete /Leasing", "differenz_A1c_F6", "zubehoer.ausstattungMiete", "summe_A1c_12");
        addRowOverQuellen(panel, "", "2.3.2 Abschreibungen", "differenz_A1c_F7", "zubehoer.austattungAbschreibung", "summe_A1c_13");
        addRowOverQuellen(panel, "", "2.4.1 Lizenzen, Nutzungsrechte, Dienste", "differenz_A1c_F8", "zubehoer.ausgabenLizenzen", "summe_A1c_14");
        addRowOverQuellen(panel, "", "2.4.2 Teilnehmergewinnung", "differenz_A1c_F9", "zubehoer.ausgabenTeilnehmergewinnung", "summe_A1c_15");
        addRowOverQuellen(panel, "", "2.4.3 Versicherung", "differenz_A1c_F10", "zubehoer.ausgabenVersicherung", "summe_A1c_16");
        addRowOverQuellen(panel, "", "2.4.4 Finanzierungsausgaben, Geb\u00fchren", "differenz_A1c_F11", "zubehoer.ausgabenSonstiges", "summe_A1c_17");
        addRowOverQuellen(panel, "", "2.5 Ausgaben f\u00fcr R\u00e4ume zur Durchf\u00fchrung des Vorhabens", "differenz_A1c_F12", "zubehoer.mieteSchulungsraeume", "summe_A1c_18");
        addRowOverQuellen(panel, "", "2.6 Investive F\u00f6rderung ", "differenz_A1c_Efre", "zubehoer.efreBestandteile", "summeA1cEfre");
        addSummeOverQuellen(panel, "Summe 2", "differenz_A1c_19", "zubehoer.anlageGesamtKosten", "summe_A1c_23", antrag);

        addSimpleSeparator(panel, 7);
        addEmptySpan(panel, 1);

        addLabel(panel, "", "berechnete Prozentwerte", 1, 1, null, null);
        addTextfield(panel, "antrag.anlage1c.percentCalculated_1c", 1, 1, false, "right", null);
        addTextfield(panel, "antrag.anlage1c.percentCalculated_2c", 1, 1, false, "right", null);
        addTextfield(panel, "antrag.anlage1c.percentCalculated_3c", 1, 1, false, "right", null);
        addTextfield(panel, "antrag.anlage1c.percentCalculated_4c", 1, 1, false, "right", null);
        addEmptySpan(panel, 1);

        Object part1 = addPanel(panel, 2, 1, 3, 0, 0, 0, 2, false);
        addButton(part1, "Prozentwerte vorbelegen", "percentGivenAction_A1c", 1, 0, "percentGivenAction_A1c");
        addEmptySpan(part1, 2);
        addEmptySpan(panel, 1);
        addTextfield(panel, "antrag.anlage1c.percentGiven_2_1c", 1, 1, true, "right", null);
        addTextfield(panel, "antrag.anlage1c.percentGiven_3_1c", 1, 1, true, "right", null);
        addTextfield(panel, "antrag.anlage1c.percentGiven_4_1c", 1, 1, true, "right", null);
    }

    public void fillPanelAnlage1c_2()
    {
        Font bold = new Font("Sanserif", Font.BOLD, 12);
        Antrag antrag = manager.getDocument().getAntrag();
        Object panel = find("panelAnlage1c-2");
        addEmptySpan(panel, 4);

        addLabel(panel, "", "PRANO-Nummer:", 1, 2, "left", null);
        addTextfield(panel, "antrag.antragsnummer", 1, 1, false, "right", null);
        addEmptySpan(panel, 2);
        addLabel(panel, "", "Zuwendung", 1, 1, "center", null);
        addLabel(panel, "", "K o f i n a n z i e r u n g", 1, 3, "center", null);
        addLabel(panel, "", "Summe", 1, 1, "center", null);

        addEmptySpan(panel, 2);
        addLabel(panel, "", "EU/LM", 1, 1, "center", null);
        addTextfield(panel, "antrag.anlage1c.ausgabenQuelle2.foerderquelle", 1, 1, false, "right", null);
        addTextfield(panel, "antrag.anlage1c.ausgabenQuelle3.foerderquelle", 1, 1, false, "right", null);
        addTextfield(panel, "antrag.anlage1c.ausgabenQuelle4.foerderquelle", 1, 1, false, "right", null);
        addEmptySpan(panel, 1);

        addEmptySpan(panel, 1);
        addLabel(panel, "", "3. Ausgaben/Kosten f\u00fcr allgemeine Verwaltung ", 1, 1, null, null);
        addEmptySpan(panel, 5);

        addRowOverQuellen(panel, "", "3.1.E Bez\u00fcge Stellenf\u00f6rd. / Fremdpers. f\u00fcr Verwaltungspersonal", "differenz_A1c_F102", "verwaltungskosten.kostenEinzel", "summe_A1c_108");
        addRowOverQuellen(panel, "", "3.1.P Personalkostenpauschale f\u00fcr Verwaltungspersonal", "differenz_A1c_F103", "verwaltungskosten.kostenPauschal", "summe_A1c_109");
        addRowOverQuellen(panel, "", "3.2.E Reisekosten Verwaltungspersonal (Einzelbeleg)", "differenz_A1c_F116", "verwaltungskosten.reisekostenEinzel", "summe_A1c_116");
        addRowOverQuellen(panel, "", "3.2.P Reisekosten Verwaltungspersonal (km-Pauschale)", "differenz_A1c_F117", "verwaltungskosten.reisekostenPauschal", "summe_A1c_117");
        addRowOverQuellen(panel, "", "3.3.E Sachausgaben/-kosten f\u00fcr Verwaltung (Einzelkalkulation)", "differenz_A1c_F104", "verwaltungskosten.sachEinzel", "summe_A1c_110");
        addRowOverQuellen(panel, "", "3.3.P Sachausgaben/-kosten f\u00fcr Verwaltung (Pauschale je Std.)", "differenz_A1c_F105", "verwaltungskosten.sachPauschal", "summe_A1c_111");

        addRowOverQuellen(panel, "antrag.label34", "", "differenz_VerwaltungskostenpauschaleZwFaehig1c", "verwaltungskostenpauschale", "summe_VerwaltungskostenpauschaleZwFaehig");
        addSummeOverQuellen(panel, "Summe 3", "differenz_A1c_27", "verwaltungskosten.anlageVerwaltungsKosten", "summe_A1c_31", antrag);

        addSummeOverQuellen(panel, "Summe 1. bis 3.", "differenz_A1c_39", "gesamtAusgaben", "summe_A1c_43", antrag);
        addRowOverQuellen(panel, "antrag.finanzierungsplan.umsatzSteuer", "Umsatzst.", "differenz_A1c_45", "uSteuer", "summe_A1c_49");
        
        addEmptySpan(panel, 1);
        addLabel(panel, "", "4. Leistungen an Teilnehmer", 1, 1, null, null);
        addEmptySpan(panel, 5);

        addRowOverQuellen(panel, "", "4.1.E Aufwandsentsch\u00e4digung/Personalausgaben (Einzelbeleg)", "differenz_A1c_F118", "teilnehmerLeistungen.uhgEinzel", "summe_A1c_118");
        addRowOverQuellen(panel, "", "4.1.P Aufwandsentsch\u00e4digung/Personalausgaben (Pauschale)", "differenz_A1c_F119", "teilnehmerLeistungen.uhgPauschal", "summe_A1c_119");
        addRowOverQuellen(panel, "", "4.2 Sozialabgaben", "differenz_A1c_F19", "teilnehmerLeistungen.svAbgaben", "summe_A1c_56");
        addRowOverQuellen(panel, "", "4.3.E Fahrtausgaben (Einzelbeleg)", "differenz_A1c_F120", "teilnehmerLeistungen.fahrtkostenTaeglichEinzel", "summe_A1c_120");
        addRowOverQuellen(panel, "", "4.3.P Fahrtausgaben (km-Pauschale)", "differenz_A1c_F121", "teilnehmerLeistungen.fahrtkostenTaeglichPauschal", "summe_A1c_121");
        addRowOverQuellen(panel, "", "4.4 Unterkunfts- u. Verpflegungsausg. bei ausw\u00e4rtigen Lehrg\u00e4ngen", "differenz_A1c_F113", "teilnehmerLeistungen.auswaertigeKosten", "summe_A1c_113");
        addRowOverQuellen(panel, "", "4.5 Ausgaben f\u00fcr Kinderbetreuung", "differenz_A1c_F22", "teilnehmerLeistungen.kinderbetreuung", "summe_A1c_59");
        addSummeOverQuellen(panel, "Summe 4", "differenz_A1c_60", "teilnehmerLeistungen.anlageTeilnehmerKosten", "summe_A1c_64", antrag);

        addRowOverQuellen(panel, "antrag.label5", "", "differenz_A1c_Restkostenpauschale", "restkostenpauschale", "summe_A1c_Restkostenpauschale");
        addEmptySpan(panel, 7);
        addSummeOverQuellen(panel, "Gesamtsumme", "differenz_A1c_65", "gesamtSumme", "summe_A1c_69", antrag);


        addSimpleSeparator(panel, 7);
        addEmptySpan(panel, 1);

        addLabel(panel, "", "berechnete Prozentwerte", 1, 1, null, null);
        addTextfield(panel, "antrag.anlage1c.percentCalculated_1c", 1, 1, false, "right", null);
        addTextfield(panel, "antrag.anlage1c.percentCalculated_2c", 1, 1, false, "right", null);
        addTextfield(panel, "antrag.anlage1c.percentCalculated_3c", 1, 1, false, "right", null);
        addTextfield(panel, "antrag.anlage1c.percentCalculated_4c", 1, 1, false, "right", null);
        addEmptySpan(panel, 1);


    }

    private void addPercentGivenRow(Object panel, int years, String name)
    {
        int i = 1;
        while (i < years)
        {
            i++;
            addTextfield(panel, name + String.valueOf(i) + ".percentGiven", 1, 1, true, "left", null);
        }
        fillWithEmptyLabels(panel, i);

    }

    private void addButton(Object pTtarget, String text, String name, int colspan, int weightx, String handle)
    {
        Object button = Thinlet.create("button");
        setString(button, "text", text);
        setString(button, "name", name);
        setInteger(button, "colspan", colspan);
        setInteger(button, "weightx", weightx);
        setMethod(button, "action", handle, button, this);
        add(pTtarget, button);
    }

	}
