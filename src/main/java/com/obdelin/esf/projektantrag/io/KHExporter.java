/*
 * Writes a project application's cost calculation into an Excel workbook that is created from a
 * template, with one sheet per calculation aid. export opens the workbook, then makes one exportTx
 * call per data type, each with a fixed sheet index and the same column/row pair, and closes the
 * workbook at the end. exportData, the overridden hook, switches on the data type, takes the
 * matching list or object out of the calculation and passes it to a private writer. Each writer
 * fills one spreadsheet row per entry from the given start row onward, using the inherited
 * addText, addNumber and addDate helpers with the hairline formats. Each writer returns the row
 * just after the last one it wrote. addSums is overridden as empty, so no sum rows are added.
 */
package com.obdelin.esf.projektantrag.io;

import com.obdelin.esf.projektantrag.kalkulationshilfen.Kostenposten;
import com.obdelin.esf.projektantrag.kalkulationshilfen.teilnehmerkalkulation.Berufsgenossenschaftsbeitrag;
import com.obdelin.esf.projektantrag.kalkulationshilfen.zubehoerkalkulation.MieteLeasingGegenstand;
import com.obdelin.esf.projektantrag.kalkulationshilfen.zubehoerkalkulation.Raummiete;

import de.renberel.esf.projektantrag.kalkulationshilfen.Projektantragkalkulation;
import de.renberel.esf.projektantrag.kalkulationshilfen.personalkalkulation.KalkulationProjektbezogen;
import de.renberel.esf.projektantrag.kalkulationshilfen.personalkalkulation.PersonalProjektbezogen;
import de.renberel.esf.projektantrag.kalkulationshilfen.personalkalkulation.Reisekosten;
import de.renberel.esf.projektantrag.kalkulationshilfen.teilnehmerkalkulation.Kinderbetreuungskosten;
import de.renberel.esf.projektantrag.kalkulationshilfen.teilnehmerkalkulation.TeilnehmerAuswaertigeKosten;
import de.renberel.esf.projektantrag.kalkulationshilfen.teilnehmerkalkulation.TeilnehmerReisekosten;
import de.renberel.esf.projektantrag.kalkulationshilfen.teilnehmerkalkulation.Unterhaltsgeld;
import de.renberel.esf.projektantrag.kalkulationshilfen.verwaltungskalkulation.Sachkostenkalkulation;
import de.renberel.esf.projektantrag.kalkulationshilfen.zubehoerkalkulation.Abschreibung;
import de.renberel.esf.projektantrag.kalkulationshilfen.zubehoerkalkulation.LehrgangExtern;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import jxl.read.biff.BiffException;
import jxl.write.WriteException;

import org.apache.log4j.Logger;

/**
 * Exportiert die Kalkulationshilfen in eine XLS-Datei.
 */
public class KHExporter extends ExcelExporter {
	/**  Logger */
	private static final Logger logger = Logger.getLogger(KHExporter.class);
	  
	/**
	 * Template path handed to openWorkbookConnection together with the target file name; the
	 * output workbook is built from this template.
	 */
	private static final String TEMPLATE_XLS = 
	    "/com/obdelin/esf/projektantrag/io/kalkulationshilfen.template.xls";
	
	/**
	 * Row and column pair passed unchanged to every exportTx call in export, so all 21 sheets get
	 * the same cell position for it.
	 */
	private static final int ROW_ANTRAGNR = 3;
	
	private static final int COL_ANTRAGNR = 0;
	
	public final static int ROW_HEADER_END = 9;

	/**
	 * Sheet indices 0 to 20, each used by exactly one exportTx call in export and paired there
	 * with the DatenTyp of the same suffix. If the template's sheet order changes, these must
	 * change with it.
	 */
	private static final int SHEET_KH11G          = 0;
	
	private static final int SHEET_KH11Z          = 1;
	
	private static final int SHEET_KH121          = 2;
	
	private static final int SHEET_KH122          = 3;
	  
	private static final int SHEET_KH21           = 4;
	
	private static final int SHEET_KH22           = 5;
	
  private static final int SHEET_KH231          = 6;
  
  private static final int SHEET_KH232          = 7;
  
  private static final int SHEET_KH24           = 8;

  private static final int SHEET_KH25           = 9;
  
  private static final int SHEET_KH26           = 10;

  private static final int SHEET_KH31G          = 11;
  
  private static final int SHEET_KH31Z          = 12;
  
  private static final int SHEET_KH321          = 13;
  
  private static final int SHEET_KH322          = 14;

  private static final int SHEET_KH33           = 15;

  private static final int SHEET_KH41           = 16;
  
  private static final int SHEET_KH42           = 17;
  
  private static final int SHEET_KH43           = 18;
  
  private static final int SHEET_KH44           = 19;
  
  private static final int SHEET_KH45           = 20;
  
	/**
	   * Exportiert den Datenblock des angegebenen Datentyps in das XLS.
	   * @param row Zeilennummer
	   * @param kalk die Projektantragkalkulation
	   * @param datentyp der zu exportierende Datenblock
	   * @return Zeilennummer, mit der der Export begonnen wurde
	   */
	@Override
	protected int exportData(int row, Projektantragkalkulation kalk, DatenTyp datentyp)
	  throws WriteException {
	  // Each case takes one block out of the calculation and writes it from the given row. A
	  // DatenTyp that has no case here writes nothing and still returns row.
	  switch (datentyp) {
      case KH11G: 
        exportDataKH_PersonalProjektbezogen11(row, kalk.getPersonalausgabenkalkulation().getPersonalProjektbezogenGesamt());
        break;
      case KH11Z: 
        exportDataKH_PersonalProjektbezogen11(row, kalk.getPersonalausgabenkalkulation().getPersonalProjektbezogenZwFaehig());
        break;
      case KH121:
        exportDataKH_Reisekosten(row, kalk.getPersonalausgabenkalkulation().getReisekosten());
        break;
      case KH122:
        // Two labeled blocks share one sheet. The Tagegeld label starts on the row the overnight
        // block returns. For example, if row is 10 and there are two overnight entries, the label
        // goes on row 10, the entries on 11 and 12, and the Tagegeld label on 13.
        int rowEnd = exportDataKH_UebernachtungTagegeld(row, kalk.getPersonalausgabenkalkulation().getUebernachtungskosten(), "Ausgaben für Übernachtung");
        rowEnd = exportDataKH_UebernachtungTagegeld(rowEnd, kalk.getPersonalausgabenkalkulation().getTagegeld(), "Tagegeld");
        break;
      case KH21:
        exportDataKH_Lehrgang(row, kalk.getZubehoerkalkulation().getLehrgang());
        break;
      case KH22:
        exportDataKH_Kostenposten(row, kalk.getZubehoerkalkulation().getVerbrauchsmaterial());
        break;
      case KH231:
        // Rent and leasing are chained the same way. The last argument selects which amount goes
        // into column 8: 0 writes getZwFaehig for rent, and 1 writes getZwKosten for leasing.
        int rowEnd1 = exportDataKH_MieteLeasing(row, kalk.getZubehoerkalkulation().getMiete(), "Miete", 0);
        rowEnd1 = exportDataKH_MieteLeasing(rowEnd1, kalk.getZubehoerkalkulation().getLeasing(), "Leasing", 1);
        break;
      case KH232:
        exportDataKH_Abschreibung(row, kalk.getZubehoerkalkulation().getAbschreibung());
        break;
      case KH24:
        // Four labeled Kostenposten blocks are stacked one below the other. Each block restarts
        // its running number at 1 beneath its own label.
        int rowEnd2 = exportDataKH_Kostenposten(row, kalk.getZubehoerkalkulation().getLizenz(), "Lizenzen, Nutzungsrechte, Dienste");
        rowEnd2 = exportDataKH_Kostenposten(rowEnd2, kalk.getZubehoerkalkulation().getTeilnehmergewinnung(), "Teilnehmergewinnung");
        rowEnd2 = exportDataKH_Kostenposten(rowEnd2, kalk.getZubehoerkalkulation().getVersicherung(), "Versicherung");
        rowEnd2 = exportDataKH_Kostenposten(rowEnd2, kalk.getZubehoerkalkulation().getSonstiges(), "Finanzierungsausgaben, Gebühren");
        break;
      case KH25:
        // Four labeled room-rent blocks are stacked one below the other. Every list must hold only
        // Raummiete objects, because exportDataKH_Raummiete casts each entry.
        int rowEnd3 = exportDataKH_Raummiete(row, kalk.getZubehoerkalkulation().getUnterweisungTheorieMiete(), "Theoretische Unterweisung");
        rowEnd3 = exportDataKH_Raummiete(rowEnd3, kalk.getZubehoerkalkulation().getUnterweisungPraxisMiete(), "Praktische Unterweisung");
        rowEnd3 = exportDataKH_Raummiete(rowEnd3, kalk.getZubehoerkalkulation().getVerkehrsflaechenmiete(), "Gemeinschafts- und Verkehrsflächen");
        rowEnd3 = exportDataKH_Raummiete(rowEnd3, kalk.getZubehoerkalkulation().getSonstigeRaummieten(), "Sonstiges");
        break;
      case KH26:
        // Reuses the depreciation layout from KH232 for a second list, so both sheets share the
        // same column order.
        exportDataKH_Abschreibung(row, kalk.getZubehoerkalkulation().getEfreBestandteileFZR1420());
        break;
      case KH31G: 
        // The administration-staff sheets use the 31 layout, which adds an activity-type column.
        // The KH11 cases use the 11 layout instead.
        exportDataKH_PersonalProjektbezogen31(row, kalk.getVerwaltungskostenkalkulation().getPersonalkalkulation().getPersonalProjektbezogenGesamt());
        break;
      case KH31Z: 
        exportDataKH_PersonalProjektbezogen31(row, kalk.getVerwaltungskostenkalkulation().getPersonalkalkulation().getPersonalProjektbezogenZwFaehig());
        break;
      case KH321:
        exportDataKH_Reisekosten(row, kalk.getVerwaltungskostenkalkulation().getPersonalkalkulation().getReisekosten());
        break;
      case KH322:
        int rowEnd5 = exportDataKH_UebernachtungTagegeld(row, kalk.getVerwaltungskostenkalkulation().getPersonalkalkulation().getUebernachtungskosten(), "Ausgaben für Übernachtung");
        rowEnd5 = exportDataKH_UebernachtungTagegeld(rowEnd5, kalk.getVerwaltungskostenkalkulation().getPersonalkalkulation().getTagegeld(), "Tagegeld");
        break;
      case KH33: 
        exportDataKH_Sachkostenkalkulation(row, kalk.getVerwaltungskostenkalkulation().getSachkostenkalkulation());
        break;
      case KH41:
        // Project start and end are read from the application's project and written into every
        // Unterhaltsgeld row, so all rows show the same period.
        exportDataKH_Unterhaltsgeld(row, kalk.getTeilnehmerkalkulation().getUnterhaltsgeld(),kalk.getAntrag().getProjekt().getProjektlaufzeitBeginn(), kalk.getAntrag().getProjekt().getProjektlaufzeitEnde());
        break;
      case KH42:
        exportDataKH_Sozialabgaben(row, kalk.getTeilnehmerkalkulation().getBerufsgenossenschaftsbeitrag(),kalk.getAntrag().getProjekt().getProjektlaufzeitBeginn(), kalk.getAntrag().getProjekt().getProjektlaufzeitEnde());
        break;
      case KH43:
        exportDataKH_TNReisekosten(row, kalk.getTeilnehmerkalkulation().getFahrtkostenTag());
        break;
      case KH44:
        exportDataKH_TNAuswaertigeKosten(row, kalk.getTeilnehmerkalkulation().getAuswaertigeKosten());
        break;
      case KH45:
        exportDataKH_Kinderbetreuungskosten(row, kalk.getTeilnehmerkalkulation().getKinderbetreuungskosten());
        break;
    }
	  // Returns the row it was given, not the end row. The end rows from the writers are used only
	  // to chain the labeled blocks inside a single case.
	  return row;
	}
	
  /**
   * Writes one row per KalkulationProjektbezogen entry and repeats the owning person's columns 0
   * to 13 on each of those rows. A person with an empty calculation list produces no row at all.
   * Returns the row after the last row written, for example 12 when starting at 10 with two
   * entries.
   */
  private int exportDataKH_PersonalProjektbezogen11(int row, ArrayList<PersonalProjektbezogen> pp)
    throws WriteException {
    Iterator<PersonalProjektbezogen> itPP = pp.iterator();
    while (itPP.hasNext()) {
      PersonalProjektbezogen entryPP = itPP.next();
      ArrayList<KalkulationProjektbezogen> kp = entryPP.getKalkulationProjektbezogen();
      Iterator<KalkulationProjektbezogen> itKP = kp.iterator();
      while (itKP.hasNext()) {
        KalkulationProjektbezogen entryKP = itKP.next();
        
        addText(0, row, entryPP.getName(), formatHairLeft);
        addText(1, row, entryPP.getTarif(), formatHairLeft);
        addText(2, row, entryPP.getQualifikation(), formatHairLeft);
        String personalUI = "";
        if (entryPP.getE()) {
          personalUI = "Eigenpersonal";
        }
        else {
          personalUI = "Fremdpersonal";
        }
        addText(3, row, personalUI, formatHairLeft);
        
        String personalArtUI = "";
        // A personalArt of 1 or 2 is shown as text. Any other value leaves column 4 empty.
        if (entryPP.getPersonalArt() == 1) {
          personalArtUI = "Stellenförderung";
        }
        else if (entryPP.getPersonalArt() == 2) {
          personalArtUI = "Pauschale";
        }
        addText(4, row, personalArtUI, formatHairLeft);
        
        String werkstudentUI = "";
        if (entryPP.getWerkstudent())
          werkstudentUI = "x";
        addText(5, row, werkstudentUI, formatHairCenter);
        
        addNumber(6, row, entryPP.getStundenWocheUnternehmen());
        addNumber(7, row, entryPP.getStellenanteil());
        addNumber(8, row, entryPP.getBruttobezugLetztesJahr());
        addNumber(9, row, entryPP.getBruttobezugDurchschnittMonat());
        // The social-contribution share wins when it is positive; otherwise the fixed amount is
        // written. For example, a share of 0.21 writes 0.21, while a share of 0 with a fixed
        // amount of 450 writes 450.
        double sozial;
        if (entryPP.getSozialabgabenAnteil() > 0)
          sozial = entryPP.getSozialabgabenAnteil();
        else
          sozial = entryPP.getSozialabgabenFestbetrag();
        addNumber(10, row, sozial);
        addNumber(11, row, entryPP.getZusatzleistungJahr());
        addNumber(12, row, entryPP.getStundensatzPauschale());
        addNumber(13, row, entryPP.getHonorarsatz());
        
        // Columns 14 to 21 come from the individual calculation entry, not from the person.
        addText(14, row, entryKP.getEinsatzinhalt(), formatHairLeft);
        addNumber(15, row, entryKP.getStelleMonate());
        addNumber(16, row, entryKP.getBetreuungsstunden());
        addNumber(17, row, entryKP.getAufbereitungszeit());
        addNumber(18, row, entryKP.getBezuege());
        addNumber(19, row, entryKP.getSozialabgaben());
        addNumber(20, row, entryKP.getPersonalAusgabenE());
        addNumber(21, row, entryKP.getPersonalkostenpauschaleP());
        row++;
      }
    }
    return row;
  } 
	
  /**
   * Same row-per-calculation-entry scheme as exportDataKH_PersonalProjektbezogen11. The activity
   * type is inserted at column 5, which shifts the person columns right by one. A single
   * getArbeitszeit column replaces Betreuungsstunden and Aufbereitungszeit, so both layouts still
   * end at column 21.
   */
  private int exportDataKH_PersonalProjektbezogen31(int row, ArrayList<PersonalProjektbezogen> pp)
    throws WriteException {
    Iterator<PersonalProjektbezogen> itPP = pp.iterator();
    while (itPP.hasNext()) {
      PersonalProjektbezogen entryPP = itPP.next();
      ArrayList<KalkulationProjektbezogen> kp = entryPP.getKalkulationProjektbezogen();
      Iterator<KalkulationProjektbezogen> itKP = kp.iterator();
      while (itKP.hasNext()) {
        KalkulationProjektbezogen entryKP = itKP.next();
        
        addText(0, row, entryPP.getName(), formatHairLeft);
        addText(1, row, entryPP.getTarif(), formatHairLeft);
        addText(2, row, entryPP.getQualifikation(), formatHairLeft);
        String personalUI = "";
        if (entryPP.getE()) {
          personalUI = "Eigenpersonal";
        }
        else {
          personalUI = "Fremdpersonal";
        }
        addText(3, row, personalUI, formatHairLeft);
        
        String personalArtUI = "";
        if (entryPP.getPersonalArt() == 1) {
          personalArtUI = "Stellenförderung";
        }
        else if (entryPP.getPersonalArt() == 2) {
          personalArtUI = "Pauschale";
        }
        addText(4, row, personalArtUI, formatHairLeft);
        
        // Activity types 1, 2 and 3 map to their short labels. Any other value leaves column 5
        // empty.
        String taetigkeitsArtUI = "";
        if (entryPP.getTaetigkeitArt() == 1) {
          taetigkeitsArtUI = "GF";
        }
        else if (entryPP.getTaetigkeitArt() == 2) {
          taetigkeitsArtUI = "gSB";
        }
        else if (entryPP.getTaetigkeitArt() == 3) {
          taetigkeitsArtUI = "SB";
        }
        addText(5, row, taetigkeitsArtUI, formatHairLeft);
        
        String werkstudentUI = "";
        if (entryPP.getWerkstudent())
          werkstudentUI = "x";
        addText(6, row, werkstudentUI, formatHairCenter);
        
        addNumber(7, row, entryPP.getStundenWocheUnternehmen());
        addNumber(8, row, entryPP.getStellenanteil());
        addNumber(9, row, entryPP.getBruttobezugLetztesJahr());
        addNumber(10, row, entryPP.getBruttobezugDurchschnittMonat());
        double sozial;
        if (entryPP.getSozialabgabenAnteil() > 0)
          sozial = entryPP.getSozialabgabenAnteil();
        else
          sozial = entryPP.getSozialabgabenFestbetrag();
        addNumber(11, row, sozial);
        addNumber(12, row, entryPP.getZusatzleistungJahr());
        addNumber(13, row, entryPP.getStundensatzPauschale());
        addNumber(14, row, entryPP.getHonorarsatz());
        
        addText(15, row, entryKP.getEinsatzinhalt(), formatHairLeft);
        addNumber(16, row, entryKP.getStelleMonate());
        addNumber(17, row, entryKP.getArbeitszeit());
        addNumber(18, row, entryKP.getBezuege());
        addNumber(19, row, entryKP.getSozialabgaben());
        addNumber(20, row, entryKP.getPersonalAusgabenE());
        addNumber(21, row, entryKP.getPersonalkostenpauschaleP());
        row++;
      }
    }
    return row;
  } 
  
	/**
	 * Writes one row per external course with a running number in column 0 and returns the next
	 * free row.
	 */
	private int exportDataKH_Lehrgang(int row, ArrayList<LehrgangExtern> list)
    throws WriteException {
	  Iterator<LehrgangExtern> it = list.iterator();
	  // The decrementer is set one below the start row, so the running number row -
	  // lfdNrDecrementer begins at 1. For example, with a start row of 10 the decrementer is 9, so
	  // the entries get 1, 2 and 3 on rows 10, 11 and 12.
	  int lfdNrDecrementer = row - 1;
	  while (it.hasNext()) {
	    LehrgangExtern entry = it.next();
	    addNumber(0, row, (row - lfdNrDecrementer), formatHairRight);
	    addText(1, row, entry.getTypUI(), formatHairLeft);
	    addText(2, row, entry.getBezeichnungEinrichtung(), formatHairLeft);
	    // Only the street of the institution's address is written. getAdresseEinrichtung must not
	    // return null, or the chained call throws.
	    addText(3, row, entry.getAdresseEinrichtung().getStrasse(), formatHairLeft);
	    
	    addNumber(4, row, entry.getAnzahlEinheiten(), formatHairRight);
	    addNumber(5, row, entry.getStundenanzahl());
	    addNumber(6, row, entry.getKostenEinheit());
	    addNumber(7, row, entry.getKosten());
	    addNumber(8, row, entry.getZwFaehig());
	    
	    addText(9, row, entry.getBezeichnung(), formatHairLeft);
      addText(10, row, entry.getZiel(), formatHairLeft);
      addText(11, row, entry.getZweck(), formatHairLeft);
      
	    row++;
	  }
	  return row;
	}
	
	/**
	 * Unlabeled variant of the Kostenposten writer used for KH22. Its running numbers start at 1
	 * on the start row itself.
	 */
	private int exportDataKH_Kostenposten(int row, ArrayList<Kostenposten> list)
    throws WriteException {
    Iterator<Kostenposten> it = list.iterator();
    int lfdNrDecrementer = row - 1;
    while (it.hasNext()) {
      Kostenposten entry = it.next();
      addNumber(0, row, (row - lfdNrDecrementer), formatHairRight);
      addText(1, row, entry.getZweck(), formatHairLeft);
      addText(2, row, entry.getBezeichnung(), formatHairLeft);
      addNumber(3, row, entry.getAnzahlEinheiten());
      addNumber(4, row, entry.getKostenEinheit());
      addNumber(5, row, entry.getKosten());
      addNumber(6, row, entry.getZwFaehig());
      row++;
    }
    return row;
  }
	
	/**
	 * Writes one row per entry and maps the venue code in column 6: 1 and 2 become text, and any
	 * other value leaves the cell empty.
	 */
	private int exportDataKH_TNAuswaertigeKosten(int row, ArrayList<TeilnehmerAuswaertigeKosten> list)
    throws WriteException {
    Iterator<TeilnehmerAuswaertigeKosten> it = list.iterator();
    int lfdNrDecrementer = row - 1;
    while (it.hasNext()) {
      TeilnehmerAuswaertigeKosten entry = it.next();
      addNumber(0, row, (row - lfdNrDecrementer), formatHairRight);
      addNumber(1, row, entry.getAnzahlTeilnehmer(), formatHairRight);
      addNumber(2, row, entry.getAnzahlTage(), formatHairRight);
      addNumber(3, row, entry.getKostenEinheit());
      addNumber(4, row, entry.getKosten());
      addNumber(5, row, entry.getZwFaehig());
      String durchfuehrungsortUI = "";
      if (entry.getDurchfuehrungsort() == 1) {
        durchfuehrungsortUI = "Vorhabensort";
      }
      else if (entry.getDurchfuehrungsort() == 2) {
        durchfuehrungsortUI = "auswärtige Lehrveranstaltung";
      }
      addText(6, row, durchfuehrungsortUI, formatHairLeft);
      addText(7, row, entry.getZweck(), formatHairLeft);
      
      row++;
    }
    return row;
  }
	
	/**
	 * Participant travel rows use the same running-number scheme and the same venue mapping as the
	 * away-cost writer, with the venue in column 11 and the purpose in column 12.
	 */
	private int exportDataKH_TNReisekosten(int row, ArrayList<TeilnehmerReisekosten> list)
    throws WriteException {
    Iterator<TeilnehmerReisekosten> it = list.iterator();
    int lfdNrDecrementer = row - 1;
    while (it.hasNext()) {
      TeilnehmerReisekosten entry = it.next();
      addNumber(0, row, (row - lfdNrDecrementer), formatHairRight);
      addNumber(1, row, entry.getAnzahlTeilnehmer(), formatHairRight);
      addNumber(2, row, entry.getAnzahlReisenTeilnehmer(), formatHairRight);
      addNumber(3, row, entry.getFahrtenGesamt(), formatHairRight);
      addText(4, row, entry.getVon(), formatHairLeft);
      addText(5, row, entry.getNach(), formatHairLeft);
      addNumber(6, row, entry.getGesamtstreckePkw());
      addNumber(7, row, entry.getKmKosten());
      addNumber(8, row, entry.getVmOeffentlichReise());
      addNumber(9, row, entry.getKosten());
      addNumber(10, row, entry.getZwFaehig());
      String durchfuehrungsortUI = "";
      if (entry.getDurchfuehrungsort() == 1) {
        durchfuehrungsortUI = "Vorhabensort";
      }
      else if (entry.getDurchfuehrungsort() == 2) {
        durchfuehrungsortUI = "auswärtige Lehrveranstaltung";
      }
      addText(11, row, durchfuehrungsortUI, formatHairLeft);
      addText(12, row, entry.getZweck(), formatHairLeft);
      
      row++;
    }
    return row;
  }
	
	/**
	 * von and bis are the project period, not values from the entry. They are repeated on every
	 * row.
	 */
	private int exportDataKH_Unterhaltsgeld(int row, ArrayList<Unterhaltsgeld> list, Date von, Date bis)
    throws WriteException {
    Iterator<Unterhaltsgeld> it = list.iterator();
    int lfdNrDecrementer = row - 1;
    while (it.hasNext()) {
      Unterhaltsgeld entry = it.next();
      addNumber(0, row, (row - lfdNrDecrementer), formatHairRight);
      addNumber(1, row, entry.getAnzahlTn(), formatHairRight);
      // A missing date still gets an empty cell with the date format, so the column keeps its
      // formatting.
      if (von != null)
        addDate(2, row, von);
      else
        addText(2, row, "", formatHairDate);
      if (bis != null)
        addDate(3, row, bis);
      else
        addText(3, row, "", formatHairDate);
      addNumber(4, row, entry.getStundenzahlTag(), formatHairRight);
      // Columns 5 and 6 act as a pair of checkboxes. A non-daily payment marks column 5, a daily
      // payment marks column 6, and the other column is left empty.
      addText(5, row, (entry.getZahlungTaeglich() ? "" : "X"), formatHairCenter);
      addText(6, row, (entry.getZahlungTaeglich() ? "X" : ""), formatHairCenter);
      addNumber(7, row, entry.getAnzahlEinheiten());
      addNumber(8, row, entry.getKostenEinheit());
      addNumber(9, row, entry.getSv());
      addNumber(10, row, entry.getUnterhaltsgeldGesamt());
      addNumber(11, row, entry.getSvGesamt());
      addText(12, row, entry.getZweck(), formatHairRight);
      row++;
    }
    return row;
  }
	
	/**
	 * Writes one numbered row per childcare entry, starting at 1 on the start row, and returns the
	 * next free row.
	 */
	private int exportDataKH_Kinderbetreuungskosten(int row, ArrayList<Kinderbetreuungskosten> list)
    throws WriteException {
    Iterator<Kinderbetreuungskosten> it = list.iterator();
    int lfdNrDecrementer = row - 1;
    while (it.hasNext()) {
      Kinderbetreuungskosten entry = it.next();
      addNumber(0, row, (row - lfdNrDecrementer), formatHairRight);
      addNumber(1, row, entry.getAnzahlTeilnehmer(), formatHairRight);
      addNumber(2, row, entry.getAnzahlEinheiten(), formatHairRight);
      addNumber(3, row, entry.getBetreuungszeitraum());
      addNumber(4, row, entry.getKostenEinheit());
      addNumber(5, row, entry.getKosten());
      addNumber(6, row, entry.getZwFaehig());
      row++;
    }
    return row;
  }
	
	/**
	 * Labeled variant used for stacked blocks. It writes the label in column 0 of the start row
	 * and then the entries below it. An empty list still takes one row for the label.
	 */
	private int exportDataKH_Kostenposten(int row, ArrayList<Kostenposten> list, String label)
    throws WriteException {
    Iterator<Kostenposten> it = list.iterator();
    // The decrementer equals the start row because the label occupies that row. The first entry on
    // row + 1 therefore gets number 1; for example, a label on row 20 puts entries 1 and 2 on rows
    // 21 and 22.
    int lfdNrDecrementer = row;
    addText(0, row, label, formatHairLeft);
    row++;
    while (it.hasNext()) {
      Kostenposten entry = it.next();
      addNumber(0, row, (row - lfdNrDecrementer), formatHairRight);
      addText(1, row, entry.getZweck(), formatHairLeft);
      addText(2, row, entry.getBezeichnung(), formatHairLeft);
      addNumber(3, row, entry.getAnzahlEinheiten());
      addNumber(4, row, entry.getKostenEinheit());
      addNumber(5, row, entry.getKosten());
      addNumber(6, row, entry.getZwFaehig());
      row++;
    }
    return row;
  }
	
	/**
	 * Writes a label row followed by numbered room-rent rows, using the same numbering as the
	 * labeled Kostenposten writer.
	 */
	private int exportDataKH_Raummiete(int row, ArrayList<Kostenposten> list, String label)
    throws WriteException {
    Iterator<Kostenposten> it = list.iterator();
    int lfdNrDecrementer = row;
    addText(0, row, label, formatHairLeft);
    row++;
    while (it.hasNext()) {
      // The list is typed as Kostenposten, but every element must be a Raummiete; any other
      // element throws ClassCastException.
      Raummiete entry = (Raummiete) it.next();
      addNumber(0, row, (row - lfdNrDecrementer), formatHairRight);
      addText(1, row, entry.getZweck(), formatHairLeft);
      addNumber(2, row, entry.getRaumgroesse());
      addNumber(3, row, entry.getNutzungsdauer());
      // Short-term rentals put the unit cost in column 4 and leave column 5 empty. Otherwise the
      // unit cost goes in column 5 and column 4 stays empty, so exactly one of the two cells holds
      // the amount.
      if(entry.getKurzfristigeAnmietung()) {
        addNumber(4, row, entry.getKostenEinheit());
      }
      else {
        addText(4, row, "", formatHairLeft);
      }
      if(entry.getKurzfristigeAnmietung()) {
        addText(5, row, "", formatHairLeft);
      }
      else {
        addNumber(5, row, entry.getKostenEinheit());
      }
      addNumber(6, row, entry.getKosten());
      addNumber(7, row, entry.getZwFaehig());
      row++;
    }
    return row;
  }
	
	/**
	 * Writes a label row followed by numbered rows for rented or leased items. Every element must
	 * be a MieteLeasingGegenstand, because each one is cast. flavor 0 writes getZwFaehig into
	 * column 8, and any other value writes getZwKosten.
	 */
	private int exportDataKH_MieteLeasing(int row, ArrayList<? extends Kostenposten> list, String label, int flavor)
    throws WriteException {
    Iterator<? extends Kostenposten> it = list.iterator();
    int lfdNrDecrementer = row;
    addText(0, row, label, formatHairLeft);
    row++;
    while (it.hasNext()) {
      MieteLeasingGegenstand entry = (MieteLeasingGegenstand) it.next();
      addNumber(0, row, (row - lfdNrDecrementer), formatHairRight);
      addText(1, row, entry.getBezeichnung(), formatHairLeft);
      if (entry.getVon() != null)
        addDate(2, row, entry.getVon());
      else
        addText(2, row, "", formatHairDate);
      if (entry.getBis() != null)
        addDate(3, row, entry.getBis());
      else
        addText(3, row, "", formatHairDate);
      addNumber(4, row, entry.getNutzungVorhaben());
      String zeiteinheitUI = "";
      // Time-unit codes 0, 1 and 2 become month, week and day text. Any other code leaves column 5
      // empty.
      switch (entry.getZeiteinheit()) {
        case 0: zeiteinheitUI = "Monate"; break;
        case 1: zeiteinheitUI = "Wochen"; break;
        case 2: zeiteinheitUI = "Tage"; break;
      }
      addText(5, row, zeiteinheitUI, formatHairLeft);
      addNumber(6, row, entry.getKostenEinheit());
      addNumber(7, row, entry.getKosten());
      if (flavor == 0)
        addNumber(8, row, entry.getZwFaehig());
      else
        addNumber(8, row, entry.getZwKosten());
      
      row++;
    }
    return row;
  }
	
	/**
	 * Writes one numbered depreciation row per entry, starting at 1 on the start row. A missing
	 * acquisition date becomes an empty cell with the date format.
	 */
	private int exportDataKH_Abschreibung(int row, ArrayList<Abschreibung> list)
    throws WriteException {
    Iterator<Abschreibung> it = list.iterator();
    int lfdNrDecrementer = row - 1;
    while (it.hasNext()) {
      Abschreibung entry = it.next();
      addNumber(0, row, (row - lfdNrDecrementer), formatHairRight);
      addText(1, row, entry.getBezeichnung(), formatHairLeft);
      addText(2, row, entry.getRechnungsnummer(), formatHairLeft);
      addNumber(3, row, entry.getKostenEinheit());
      if (entry.getAnschaffungsdatum() != null)
        addDate(4, row, entry.getAnschaffungsdatum());
      else
        addText(4, row, "", formatHairDate);
      addNumber(5, row, entry.getAbschreibungsdauer());
      addNumber(6, row, entry.getAbschreibungsbetragJahr());
      addNumber(7, row, entry.getNutzungsdauer());
      addNumber(8, row, entry.getAbschreibungsbetrag());
      addNumber(9, row, entry.getZwFaehig());
      row++;
    }
    return row;
  }

  /**
   * Writes the administrative cost calculation as a single row of three numbers and returns row +
   * 1.
   */
  private int exportDataKH_Sachkostenkalkulation(int row, Sachkostenkalkulation sk)
    throws WriteException {
    addNumber(0, row, sk.getPersonalstundenZwFaehig());
    addNumber(1, row, sk.getKostenpauschale());
    addNumber(2, row, sk.getVerwaltungsSachkostenZw());
    row++;
    return row;
  }
  
  /**
   * Writes one row per travel entry with no running number. Column 0 shows own staff or external
   * staff, taken from getE.
   */
  private int exportDataKH_Reisekosten(int row, ArrayList<Reisekosten> list)
    throws WriteException {
    Iterator<Reisekosten> it = list.iterator();
    while (it.hasNext()) {
      Reisekosten entry = it.next();
      String personalUI = "";
      if (entry.getE()) {
        personalUI = "Eigenpersonal";
      }
      else {
        personalUI = "Fremdpersonal";
      }
      addText(0, row, personalUI, formatHairLeft);
      addNumber(1, row, entry.getAnzahlEinheiten(), formatHairRight);
      addText(2, row, entry.getVon(), formatHairLeft);
      addText(3, row, entry.getNach(), formatHairLeft);
      addText(4, row, entry.getZweck(), formatHairLeft);
      addNumber(5, row, entry.getGesamtstreckePkw());
      addNumber(6, row, entry.getKmKosten());
      addNumber(7, row, entry.getVmOeffentlichReise());
      addNumber(8, row, entry.getKosten());
      addNumber(9, row, entry.getZwFaehig());
      row++;
    }
    return row;
  }
	
	/**
	 * Writes the label on the start row and then one row per entry beneath it. Column 0 of each
	 * entry row holds own staff or external staff, not a running number. Returns the row after the
	 * last entry, which is where a following block may put its label.
	 */
	private int exportDataKH_UebernachtungTagegeld(int row, ArrayList<Kostenposten> list, String label)
    throws WriteException {
    Iterator<Kostenposten> it = list.iterator();
    addText(0, row, label, formatHairLeft);
    row++;
    while (it.hasNext()) {
      Kostenposten entry = it.next();
      String personalUI = "";
      if (entry.getE()) {
        personalUI = "Eigenpersonal";
      }
      else {
        personalUI = "Fremdpersonal";
      }
      addText(0, row, personalUI, formatHairLeft);
      addNumber(1, row, entry.getAnzahlEinheiten(), formatHairRight);
      addNumber(2, row, entry.getKostenEinheit());
      addText(3, row, entry.getZweck(), formatHairLeft);
      addNumber(4, row, entry.getKosten());
      addNumber(5, row, entry.getZwFaehig());
      row++;
    }
    return row;
  }
	
	/**
	 * Writes one row for the single employers' liability insurance contribution, with the project
	 * period in columns 1 and 2. Empty date-formatted cells are used when a date is missing.
	 * Returns row + 1.
	 */
	private int exportDataKH_Sozialabgaben(int row, Berufsgenossenschaftsbeitrag bgb, Date von, Date bis)
    throws WriteException {
    addNumber(0, row, bgb.getAnzahlEinheiten(), formatHairRight);
    if (von != null)
      addDate(1, row, von);
    else
      addText(1, row, "", formatHairDate);
    if (bis != null)
      addDate(2, row, bis);
    else
      addText(2, row, "", formatHairDate);
    addNumber(3, row, bgb.getZeitraum(), formatHairRight);
    addNumber(4, row, bgb.getKostenEinheit());
    addText(5, row, bgb.getBezeichnung(), formatHairLeft);
    addNumber(6, row, bgb.getKosten());
    row++;
    return row;
  }
	
	@Override
	protected void addSums(int row) throws WriteException {
	  // Dieser Export schreibt keine Summenzeilen
	} 

	/**
	   * Speichert die übergebene Kalkulation (kalk) in die übergebene Excel-Datei (xls).
	   * Dabei wird als Template "/com/obdelin/esf/projektantrag/io/kalkulationshilfen.template.xls" verwendet.
	   * @param kalk Die Projektantragkalkulation
	   * @param xls Der vollständige Pfad mit Dateinamen für die Excel-Datei, in die die Kalkulation
	   * gespeichert werden soll.
	   * @exception IOException, WriteException, BiffException
	  */
	public void export(Projektantragkalkulation kalk, String xls)
	  throws IOException, WriteException, BiffException {
	  
	  // The workbook must be opened from the template before any exportTx call writes into it.
	  openWorkbookConnection(xls, TEMPLATE_XLS);
	
	  // One call per calculation aid, in sheet-index order. Each call pairs a DatenTyp with the
	  // sheet index of the same suffix and passes the shared column/row pair.
	  exportTx(kalk, DatenTyp.KH11G, SHEET_KH11G, COL_ANTRAGNR, ROW_ANTRAGNR);
	  
	  exportTx(kalk, DatenTyp.KH11Z, SHEET_KH11Z, COL_ANTRAGNR, ROW_ANTRAGNR);
	  
	  exportTx(kalk, DatenTyp.KH121, SHEET_KH121, COL_ANTRAGNR, ROW_ANTRAGNR);
	  
	  exportTx(kalk, DatenTyp.KH122, SHEET_KH122, COL_ANTRAGNR, ROW_ANTRAGNR);
	
	  exportTx(kalk, DatenTyp.KH21, SHEET_KH21, COL_ANTRAGNR, ROW_ANTRAGNR);
	
	  exportTx(kalk, DatenTyp.KH22, SHEET_KH22, COL_ANTRAGNR, ROW_ANTRAGNR);
	  
	  exportTx(kalk, DatenTyp.KH231, SHEET_KH231, COL_ANTRAGNR, ROW_ANTRAGNR);
	
	  exportTx(kalk, DatenTyp.KH232, SHEET_KH232, COL_ANTRAGNR, ROW_ANTRAGNR);
    
    exportTx(kalk, DatenTyp.KH24, SHEET_KH24, COL_ANTRAGNR, ROW_ANTRAGNR);
    
    exportTx(kalk, DatenTyp.KH25, SHEET_KH25, COL_ANTRAGNR, ROW_ANTRAGNR);
    
    exportTx(kalk, DatenTyp.KH26, SHEET_KH26, COL_ANTRAGNR, ROW_ANTRAGNR);
    
    exportTx(kalk, DatenTyp.KH31G, SHEET_KH31G, COL_ANTRAGNR, ROW_ANTRAGNR);
    
    exportTx(kalk, DatenTyp.KH31Z, SHEET_KH31Z, COL_ANTRAGNR, ROW_ANTRAGNR);
    
    exportTx(kalk, DatenTyp.KH321, SHEET_KH321, COL_ANTRAGNR, ROW_ANTRAGNR);
    
    exportTx(kalk, DatenTyp.KH322, SHEET_KH322, COL_ANTRAGNR, ROW_ANTRAGNR);
    
    exportTx(kalk, DatenTyp.KH33, SHEET_KH33, COL_ANTRAGNR, ROW_ANTRAGNR);
    
    exportTx(kalk, DatenTyp.KH41, SHEET_KH41, COL_ANTRAGNR, ROW_ANTRAGNR);
    
    exportTx(kalk, DatenTyp.KH42, SHEET_KH42, COL_ANTRAGNR, ROW_ANTRAGNR);
    
    exportTx(kalk, DatenTyp.KH43, SHEET_KH43, COL_ANTRAGNR, ROW_ANTRAGNR);
    
    exportTx(kalk, DatenTyp.KH44, SHEET_KH44, COL_ANTRAGNR, ROW_ANTRAGNR);
    
    exportTx(kalk, DatenTyp.KH45, SHEET_KH45, COL_ANTRAGNR, ROW_ANTRAGNR);
	  
	  // Closes the workbook once all 21 sheets are written. An exception from any earlier call
	  // leaves the method before this line runs.
	  closeWorkbookConnection();
	}
}
