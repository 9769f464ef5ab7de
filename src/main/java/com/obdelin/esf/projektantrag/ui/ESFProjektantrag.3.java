package com.obdelin.esf.projektantrag.ui;

import com.nordelia.sab.prano.thinlet.ESFMainImportAntrag;
import com.obdelin.esf.projektantrag.Manager;
import com.obdelin.esf.projektantrag.common.AbrechnungsEintrag;
import com.obdelin.esf.projektantrag.common.Abrechnungsliste;
import com.obdelin.esf.projektantrag.common.Ausgabe;
import com.obdelin.esf.projektantrag.common.AusgabenListe;
import com.obdelin.esf.projektantrag.common.DataContainer;
import com.obdelin.esf.projektantrag.common.EinnahmeChronologisch;
import com.obdelin.esf.projektantrag.common.Umlage;
import com.obdelin.esf.projektantrag.common.UmlageListe;
import com.obdelin.esf.projektantrag.common.VN4;
import com.obdelin.esf.projektantrag.validate.logger.castor.ID;
import com.obdelin.esf.projektantrag.validate.logger.castor.LogConfig;
import com.obdelin.esf.projektantrag.vnutil.DialogIdentifier;
import com.obdelin.esf.projektantrag.vnutil.MessageIdentifier;
import com.obdelin.ui.UiBeanModification;
import com.obdelin.ui.dialog.TableFilterDialog;
import com.obdelin.ui.vn.ThinletTable;
import com.obdelin.util.container.ListModel;
import de.renberel.esf.projektantrag.Antrag;
import de.renberel.esf.projektantrag.common.Pauschale;
import de.renberel.esf.projektantrag.common.PauschalenListe;
import de.renberel.esf.projektantrag.endverwendungsnachweis.EVN;
import java.awt.Font;
import java.io.IOException;
import java.util.ArrayList;
import org.apache.log4j.Logger;

public class ESFProjektantrag extends ESFMainImportAntrag
    implements DialogIdentifier, MessageIdentifier {
    private static Logger logger = Logger
        .getLogger(ESFProjektantrag.class);

    private Manager manager = null;

    /** Mindestanzahl der Spalten bei Anlage 2 */
    private static int MINCOLUMNS_ANLAGE = 6;

    /** Zwischengespeicherte LogConfig */
    private LogConfig _logConfig = null;

    private static final String NULL = null;

    public void openFilterDialogVN(String welcheListe) throws IOException {
        System.out.println("called VN");
        openFilterDialog(welcheListe, false);
    }

    private void openFilterDialog(String welcheListe, boolean zvn) throws IOException {
        Abrechnungsliste list = null;
        Abrechnungsliste listFiltered = null;

        if (welcheListe.equalsIgnoreCase("tableVN1")) {
            list = getAntrag().getEvn().getVN1();
            listFiltered = getAntrag().getEvn().getVN1Filtered();
        } else if (welcheListe.equalsIgnoreCase("tableVN4")) {
            list = getAntrag().getEvn().getVN4();
            listFiltered = getAntrag().getEvn().getVN4Filtered();
        } else if (welcheListe.equalsIgnoreCase("tableVN2")) {
            list = getAntrag().getEvn().getVN2();
            listFiltered = getAntrag().getEvn().getVN2Filtered();
        } else if (welcheListe.equalsIgnoreCase("tableVN3")) {
            list = getAntrag().getEvn().getVN3();
            listFiltered = getAntrag().getEvn().getVN3Filtered();
        } else {
            throw new IllegalArgumentException(welcheListe + " kann nicht gefiltert werden.");
        }

        TableFilterDialog filterDialog = new TableFilterDialog(list, zvn);
        int result = filterDialog.exec();
        if (result == 1 || result == 1 || result == 1) {
            refreshSortedAndFilteredTable(list, listFiltered, zvn);
            updateView();
        }
    }

    private void removeAllFilters() {

        Antrag antrag = getAntrag();
        if (antrag != null) {
            EVN evn = antrag.getEvn();
            if (evn != null) {
                AusgabenListe auli = evn.getVN1();
                if (auli != null) {
                    auli.doNotFilter();
                }
                VN4 eili = evn.getVN4();
                if (eili != null) {
                    eili.doNotFilter();
                }
                UmlageListe umli = evn.getVN2();
                if (umli != null) {
                    umli.doNotFilter();
                }
                PauschalenListe pauli = evn.getVN3();
                if (pauli != null) {
                    pauli.doNotFilter();
                }
            }
        }
    }

    public void removeFiltersVN(String welcheListe) {
        removeFilters(welcheListe, false);
    }

    public void removeFiltersZN(String welcheListe) {
        removeFilters(welcheListe, true);
    }

    private void removeFilters(String welcheListe, boolean zvn) {
        Abrechnungsliste list = null;
        Abrechnungsliste listFiltered = null;

        if (welcheListe.equalsIgnoreCase("tableVN1")) {
            list = getAntrag().getEvn().getVN1();
            listFiltered = getAntrag().getEvn().getVN1Filtered();
        } else if (welcheListe.equalsIgnoreCase("tableVN4")) {
            list = getAntrag().getEvn().getVN4();
            listFiltered = getAntrag().getEvn().getVN4Filtered();
        } else if (welcheListe.equalsIgnoreCase("tableVN2")) {
            list = getAntrag().getEvn().getVN2();
            listFiltered = getAntrag().getEvn().getVN2Filtered();
        } else if (welcheListe.equalsIgnoreCase("tableVN3")) {
            list = getAntrag().getEvn().getVN3();
            listFiltered = getAntrag().getEvn().getVN3Filtered();
        }

        if (list != null) {
            list.doNotFilter();
            refreshSortedAndFilteredTable(list, listFiltered, zvn);
            updateView();
        }
    }

    private void refreshSortedAndFilteredTable(Abrechnungsliste list,
        Abrechnungsliste listFiltered, boolean zvn) {

        Object component = giveTabState().getCurrentTab();
        String tableID = (String) getProperty(giveTabState().getCurrentTab(), "overview-table");

        if (tableID == null) {
            component = getItem(getDesktop(), 0);
            tableID = (String) getProperty(component, "overview-table");
        }

        ThinletTable table = getThinletTable(component, Integer.parseInt(tableID));

        table.removeAllRows();

        ArrayList<AbrechnungsEintrag> eintraege = list.retrieveDisplayList();
        listFiltered.clear();

        AbrechnungsEintrag eintrag;
        for (AbrechnungsEintrag element : eintraege) {
            eintrag = element;

            if (zvn) {
                if (getAntrag().getZvn().belongsToZVN(eintrag, false)) {
                    table.addRow(eintrag.createRowString());
                } else {
                    continue;
                }
            } else {
                table.addRow(eintrag.createRowString());
            }

            if (listFiltered instanceof AusgabenListe) {
                Ausgabe clone = (Ausgabe) ((Ausgabe) eintrag).clone();
                ((AusgabenListe) listFiltered).addAusgabe(clone);
            } else if (listFiltered instanceof PauschalenListe) {
                Pauschale clone = (Pauschale) ((Pauschale) eintrag).clone();
                ((PauschalenListe) listFiltered).addPauschale(clone);
            } else if (listFiltered instanceof UmlageListe) {
                Umlage clone = (Umlage) ((Umlage) eintrag).clone();
                ((UmlageListe) listFiltered).addUmlagenProjekt(clone);
            } else if (listFiltered instanceof VN4) {
                EinnahmeChronologisch clone = (EinnahmeChronologisch) ((EinnahmeChronologisch) eintrag)
                    .clone();
                ((VN4) listFiltered).addEinnahmen(clone);
            }
        }
    }

    @Override
    protected void refreshDocumentMap() {
        getDocumentMap().clear();
        getDocumentMap().put("kalk", manager.getDocument());
        Antrag antr = (null != manager.getDocument()) ? manager.getDocument().getAntrag()
            : new Antrag();
        if (manager.getDocument() != null) {
            if (antr != null) {
                getDocumentMap().put("antrag", antr);
                getDocumentMap().put("kalkVN", antr.getVNKHilfen());
                getDocumentMap().put("zuwendungsJahre", antr.uiGetZuwendungsJahre());
                fillComboboxZielgruppe(antr.getTeilnehmerangaben().getHauptzielrichtungArt());
            }
        }
        updateView();
    }

    private void estimateMenuKey(String sender) {
        if (sender != null) {
            Object found = find(sender);
            Object parent = getParent(found);
            if (parent != null) {
                String key = getString(parent, "name") + "." + sender;
                this.setCurrentMenuKey(key);
            }
        }
    }

    private void updateEnabledTextfield() {
        Object panel = find(giveTabState().getCurrentTab(), "actionPanel");
        if (panel != null) {
            comboboxHideAction(panel);
        }
    }

    @Override
    public DataContainer returnContainerByMenuKeyOrNull(String key) {
        if (_logConfig == null) {
            _logConfig = this.loadLogConfiguration();
        }
        LogConfig lg = _logConfig;

        DataContainer res = null;
        for (int i = 0; i < lg.getConfigScreenCount(); i++) {
            String menustr = lg.getConfigScreen(i).getMenu();
            if (menustr.equalsIgnoreCase(key)) {

                for (int j = 0; j < lg.getConfigScreen(i).getIDCount(); j++) {

                    ID id = lg.getConfigScreen(i).getID(j);
                    String value = id.getValue();
                    String type = id.getType();
                    if (type.equalsIgnoreCase("List")) {

                        res = (DataContainer) getDocumentMap().get(value);
                        return res;

                    } else if (type.equalsIgnoreCase("Text")) {
                        try {
                            res = (DataContainer) UiBeanModification.getValueWithType(this, value);
                            return res;

                        } catch (Throwable ex) {
                            logger.error("Fehler während der Ausführung", ex);
                        }
                    }
                }
            }
        }

        return res;
    }

    /**
     * Aktiviert den Button, sobald beide Textfelder Inhalt haben, und kuerzt
     * den Text des ersten Feldes auf dessen maximale Laenge.
     */
    public void textLength(String tf1, String tf2, String activateButtonName, String disableButton) {
        setBoolean(find(disableButton), "enabled", false);
        String textfield1 = getString(find(tf1), "text");
        String textfield2 = getString(find(tf2), "text");
        String tf1Length = (String) getProperty(find(tf1), "maxlength");
        int length = Integer.parseInt(tf1Length);
        if (textfield1.length() > 0 && textfield2.length() > 0) {
            activateButton(activateButtonName);
        } else {
            setBoolean(find(activateButtonName), "enabled", false);
        }
        if (textfield1.length() > length) {
            setString(find(tf1), "text", textfield1.substring(0, length));
        }
    }

    /**
     * Setzt Kategorie und Staatsangehoerigkeit der Hauptzielrichtungen zurueck
     * und fuellt die Comboboxen gemaess der Auswahl im Sender neu.
     */
    public void fillComboboxZielgruppe(String sender) {
        updateModel();

        Antrag antr = manager.getDocument().getAntrag();
        if (manager.getDocument() != null) {
            if (antr != null) {
                antr.getTeilnehmerangaben().getHauptzielrichtung1().setKategorie(-1);
                antr.getTeilnehmerangaben().getHauptzielrichtung2().setKategorie(-1);
                antr.getTeilnehmerangaben().getHauptzielrichtung3().setKategorie(-1);
                antr.getTeilnehmerangaben().getHauptzielrichtung1().setStaatsangehoerigkeit(-1);
                antr.getTeilnehmerangaben().getHauptzielrichtung2().setStaatsangehoerigkeit(-1);
                antr.getTeilnehmerangaben().getHauptzielrichtung3().setStaatsangehoerigkeit(-1);
            }
        }

        fillComboboxZielgruppe(getSelectedIndex(find(sender)));
    }

    /**
     * Fuellt die Kategorie-Comboboxen je nach gewaehlter Zielgruppe
     * (Arbeitslose, Beschaeftigte, Multiplikatoren, Sonstige) sowie die
     * Staatsangehoerigkeits-Comboboxen.
     */
    public void fillComboboxZielgruppe(int selectedIndex) {
        removeAll(find("antrag.teilnehmerangaben.hauptzielrichtung1.kategorie"));
        removeAll(find("antrag.teilnehmerangaben.hauptzielrichtung2.kategorie"));
        removeAll(find("antrag.teilnehmerangaben.hauptzielrichtung3.kategorie"));
        removeAll(find("antrag.teilnehmerangaben.hauptzielrichtung1.staatsangehoerigkeit"));
        removeAll(find("antrag.teilnehmerangaben.hauptzielrichtung2.staatsangehoerigkeit"));
        removeAll(find("antrag.teilnehmerangaben.hauptzielrichtung3.staatsangehoerigkeit"));

        try {
            if (selectedIndex == 1) {
                fillComboboxWithXmlList("antrag.teilnehmerangaben.hauptzielrichtung1.kategorie",
                    "hauptzielrichtungArbeitslose", NULL);
                fillComboboxWithXmlList("antrag.teilnehmerangaben.hauptzielrichtung2.kategorie",
                    "hauptzielrichtungArbeitslose", NULL);
                fillComboboxWithXmlList("antrag.teilnehmerangaben.hauptzielrichtung3.kategorie",
                    "hauptzielrichtungArbeitslose", NULL);
            } else if (selectedIndex == 2) {
                fillComboboxWithXmlList("antrag.teilnehmerangaben.hauptzielrichtung1.kategorie",
                    "hauptzielrichtungBeschaeftigte", NULL);
                fillComboboxWithXmlList("antrag.teilnehmerangaben.hauptzielrichtung2.kategorie",
                    "hauptzielrichtungBeschaeftigte", NULL);
                fillComboboxWithXmlList("antrag.teilnehmerangaben.hauptzielrichtung3.kategorie",
                    "hauptzielrichtungBeschaeftigte", NULL);
            } else if (selectedIndex == 3) {
                fillComboboxWithXmlList("antrag.teilnehmerangaben.hauptzielrichtung1.kategorie",
                    "hauptzielrichtungMultiplikatoren", NULL);
                fillComboboxWithXmlList("antrag.teilnehmerangaben.hauptzielrichtung2.kategorie",
                    "hauptzielrichtungMultiplikatoren", NULL);
                fillComboboxWithXmlList("antrag.teilnehmerangaben.hauptzielrichtung3.kategorie",
                    "hauptzielrichtungMultiplikatoren", NULL);
            } else if (selectedIndex == 4) {
                fillComboboxWithXmlList("antrag.teilnehmerangaben.hauptzielrichtung1.kategorie",
                    "hauptzielrichtungSonstige", NULL);
                fillComboboxWithXmlList("antrag.teilnehmerangaben.hauptzielrichtung2.kategorie",
                    "hauptzielrichtungSonstige", NULL);
                fillComboboxWithXmlList("antrag.teilnehmerangaben.hauptzielrichtung3.kategorie",
                    "hauptzielrichtungSonstige", NULL);
            }

            fillComboboxWithXmlList(
                "antrag.teilnehmerangaben.hauptzielrichtung1.staatsangehoerigkeit",
                "hauptzielrichtungStaatsangehoerigkeit", NULL);
            fillComboboxWithXmlList(
                "antrag.teilnehmerangaben.hauptzielrichtung2.staatsangehoerigkeit",
                "hauptzielrichtungStaatsangehoerigkeit", NULL);
            fillComboboxWithXmlList(
                "antrag.teilnehmerangaben.hauptzielrichtung3.staatsangehoerigkeit",
                "hauptzielrichtungStaatsangehoerigkeit", NULL);

        } catch (Throwable ex) {
            logger.debug("Exception: ", ex);
        }

        updateView();
    }

    /**
     * Setzt nach Aenderung einer Kategorie die Staatsangehoerigkeiten zurueck
     * und fuellt die zugehoerige Combobox neu.
     */
    public void changeComboboxZielgruppeKategorie(String sender) {
        Antrag antr = manager.getDocument().getAntrag();
        if (manager.getDocument() != null) {
            if (antr != null) {
                antr.getTeilnehmerangaben().getHauptzielrichtung1().setStaatsangehoerigkeit(-1);
                antr.getTeilnehmerangaben().getHauptzielrichtung2().setStaatsangehoerigkeit(-1);
                antr.getTeilnehmerangaben().getHauptzielrichtung3().setStaatsangehoerigkeit(-1);

                try {
                    if (sender
                        .equals("antrag.teilnehmerangaben.hauptzielrichtung1.kategorie")) {
                        removeAll(find(
                            "antrag.teilnehmerangaben.hauptzielrichtung1.staatsangehoerigkeit"));
                        fillComboboxWithXmlList(
                            "antrag.teilnehmerangaben.hauptzielrichtung1.staatsangehoerigkeit",
                            "hauptzielrichtungStaatsangehoerigkeit", NULL);
                    } else if (sender
                        .equals("antrag.teilnehmerangaben.hauptzielrichtung2.kategorie")) {
                        removeAll(find(
                            "antrag.teilnehmerangaben.hauptzielrichtung2.staatsangehoerigkeit"));
                        fillComboboxWithXmlList(
                            "antrag.teilnehmerangaben.hauptzielrichtung2.staatsangehoerigkeit",
                            "hauptzielrichtungStaatsangehoerigkeit", NULL);
                    } else if (sender
                        .equals("antrag.teilnehmerangaben.hauptzielrichtung3.kategorie")) {
                        removeAll(find(
                            "antrag.teilnehmerangaben.hauptzielrichtung3.staatsangehoerigkeit"));
                        fillComboboxWithXmlList(
                            "antrag.teilnehmerangaben.hauptzielrichtung3.staatsangehoerigkeit",
                            "hauptzielrichtungStaatsangehoerigkeit", NULL);
                    }

                } catch (Throwable ex) {
                    logger.debug("Exception: ", ex);
                }
            }
        }
        refresh();
    }

    /**
     * Fuellt Anlage 2
     */
    public void fillPanelAnlage2() {
        Font bold = new java.awt.Font("Sanserif", java.awt.Font.BOLD, 12);

        Antrag antrag = manager.getDocument().getAntrag();

        Object panel = find("panelAnlage2");

        ListModel getZuwendungsJahre = antrag.uiGetZuwendungsJahre();
        int years = getZuwendungsJahre.size();
        int columns = (years > 4) ? (years + 2) : 6;
        setInteger(panel, "columns", columns);

        // Header
        addEmptySpan(panel, 1);
        addLabel(panel, "", "Finanzierung des Projekts nach Jahren", 1, 1, "left", bold);
        addEmptySpan(panel, 2);
        // PRANO Nummer
        addRowText(panel, "PRANO-Nummer:", null);
        addTextfield(panel, "antrag.antragsnummer", 1, 1, false, "left", null);
        addEmptySpan(panel, columns - MINCOLUMNS_ANLAGE);
        addEmptySpan(panel, 1);
        addLabel(panel, "", "(bezogen auf die zuwendungsfähigen Kosten)", 1, 1, "left", null);
        addEmptySpan(panel, 4);
        addEmptySpan(panel, columns - MINCOLUMNS_ANLAGE);

        addEmptySpan(panel, 2);
        // Jahresaufzählung erzeugen
        addYearRow(panel, years);

        addRowOverYears(panel, "1. Erlöse aus dem Projekt", "antrag.anlage2.differenz_A2_F1",
            "antrag.anlage2.einnahmen", ".erloeseAusProjekt", false, years, false);
        addRowOverYears(panel, "2. private Mittel (Summe 2.1 bis 2.4)",
            "antrag.anlage2.differenz_A2_6", "antrag.anlage2.einnahmen", ".mittelPrivat", true,
            years, true);
        addRowOverYears(panel, "   2.1 Eigenmittel des Antragstellers",
            "antrag.anlage2.differenz_A2_F2", "antrag.anlage2.einnahmen", ".eigenmittelAntragsteller", false, years, false);
        addRowOverYears(panel, "   2.2 Teilnehmerbeiträge", "antrag.anlage2.differenz_A2_F3",
            "antrag.anlage2.einnahmen", ".teilnehmerbeitraege", false, years, false);
        addRowOverYears(panel, "   2.3 Unternehmensfinanzierung",
            "antrag.anlage2.differenz_A2_F4", "antrag.anlage2.einnahmen", ".drittleistungen", false, years, false);
        addRowOverYears(panel, "   2.4 Finanzierungsausgaben, Gebühren",
            "antrag.anlage2.differenz_A2_F4_b", "antrag.anlage2.einnahmen", ".sonstigePrivateMittel", false, years, false);
        addRowOverYears(panel, "3. öffentliche Mittel (Summe 3.1 bis 3.6)",
            "antrag.anlage2.differenz_A2_10", "antrag.anlage2.einnahmen", ".mittelOeffentlich", true, years, true);
        addRowOverYears(panel, "   3.1 Bundesanstalt für Arbeit",
            "antrag.anlage2.differenz_A2_F5", "antrag.anlage2.einnahmen", ".bA", false, years, false);
        addRowOverYears(panel, "   3.2 andere Bundesmittel", "antrag.anlage2.differenz_A2_F6",
            "antrag.anlage2.einnahmen", ".andereBundesmittel", false, years, false);
        addRowOverYears(panel, "   3.3 Landesmittel (außer ESF-Kofinanz.)",
            "antrag.anlage2.differenz_A2_F7", "antrag.anlage2.einnahmen", ".landesmittel", false, years, false);
        addRowOverYears(panel, "   3.4 Kommunale Mittel", "antrag.anlage2.differenz_A2_F8",
            "antrag.anlage2.einnahmen", ".kommunaleMittel", false, years, false);
        addRowOverYears(panel, "   3.5 andere EU-Mittel", "antrag.anlage2.differenz_A2_F9",
            "antrag.anlage2.einnahmen", ".andereEUMittel", false, years, false);
        addRowOverYears(panel, "   3.6 Sonstige", "antrag.anlage2.differenz_A2_F10",
            "antrag.anlage2.einnahmen", ".sonstige", false, years, false);
        addRowOverYears(panel, "4. beantragte Förderung", "antrag.anlage2.differenz_A2_F11",
            "antrag.anlage2.einnahmen", ".beantragteFoerderung", false, years, false);
        addRowOverYears(panel, "Summe 1. bis 4.", "antrag.anlage2.differenz_A2_22",
            "antrag.anlage2.einnahmen", ".summeGesamt", true, years, true);

        addSeparator(panel, years);

        addRowOverYears(panel, "berechnete Prozentwerte", "antrag.anlage2.percentCalculated_1",
            "antrag.anlage2.percentCalculated_", "", true, years, false);

        // Prozentwerte vorbelegen
        addEmptySpan(panel, 1);
        Object subPanel = addPanel(panel, 1, 1, 3, 0, 0, 0, 2, false);
        addButton(subPanel, "Prozentwerte vorbelegen", "percentGivenAction_A2", 1, 0,
            "percentGivenAction_A2");
        addEmptySpan(subPanel, 2);

        addEmptySpan(panel, 1);
        addPercentGivenRow(panel, years, "antrag.anlage2.einnahmen");

        addSeparator(panel, years);
        if (antrag.getFinanzierungsplan().isSweepingRestkosten()) {
            addRowOverYears(panel, "Summe zuwendungsfähige Ausgaben/Kosten",
                "antrag.anlage1b.differenz_A1b_14", "antrag.anlage1b.ausgaben",
                ".gesamtSummeRestkostenpauschale", true, years, false);
        } else {
            addRowOverYears(panel, "Summe zuwendungsfähige Ausgaben/Kosten",
                "antrag.anlage1b.differenz_A1b_14", "antrag.anlage1b.ausgaben", ".gesamtSumme", true, years, false);
        }
    }
}
