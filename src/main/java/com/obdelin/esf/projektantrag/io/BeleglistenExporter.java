/*
 * Writes the binding expense entries of an application into the Belegliste Excel template.
 * exportData fills rows with VN1 expenses, then VN2 allocations, then VN3 lump sums. Each method
 * takes the next free row from the one before and returns the row after its last entry. Every
 * written row gets a cell in each column 0 to 26. An entry whose type and running number already
 * appear in the shared sheet is skipped, as checked by isExported. addSums closes the block with
 * formulas over the rows from ROW_HEADER_END up to the row above the sum row, and cell writing and
 * formats come from the inherited ExcelExporter helpers.
 */
package com.obdelin.esf.projektantrag.io;

import com.obdelin.esf.projektantrag.PositionKosten;

import de.renberel.esf.projektantrag.Antrag;
import de.renberel.esf.projektantrag.common.Ausgabe;
import de.renberel.esf.projektantrag.common.AusgabenListe;
import de.renberel.esf.projektantrag.common.Pauschale;
import de.renberel.esf.projektantrag.common.PauschalenListe;
import de.renberel.esf.projektantrag.common.Umlage;
import de.renberel.esf.projektantrag.common.UmlageListe;
import de.renberel.esf.projektantrag.kalkulationshilfen.Projektantragkalkulation;

import java.io.IOException;
import java.util.Date;
import java.util.Iterator;

import jxl.Cell;
import jxl.CellView;
import jxl.read.biff.BiffException;
import jxl.write.Formula;
import jxl.write.WritableCellFormat;
import jxl.write.WriteException;

import org.apache.log4j.Logger;

public class BeleglistenExporter extends ExcelExporter {

    /**
     * Used only by isExported, to report a running-number cell that is not an integer.
     */
    private static final Logger logger = Logger.getLogger(BeleglistenExporter.class);
    
    /**
     * Index of the template sheet that receives the data; it is handed to the inherited export.
     */
    private static final int SHEET = 0;
    
    /**
     * These are 0-based column indexes of the template layout. isExported reads COL_LFDNR1 and
     * COL_TYP back from existing rows. addCheckedBelegAnzal hard-codes the letters D and F for
     * COL_GEPRUEFT_SAB (3) and COL_BELEGANZAHL (5), so moving a column means changing those places
     * as well.
     */
    public static final int COL_BEANSTAND_VORBEHALT = 0;
    public static final int COL_LFDNR1 = 1;
    public static final int COL_LFDNR_VKS = 2;
    public static final int COL_GEPRUEFT_SAB = 3;
    public static final int COL_TYP = 4;
    public static final int COL_BELEGANZAHL = 5;

    public static final int COL_RECHNUNGSGEGENSTAND = 6;
    public static final int COL_FINANZPOSITION = 7;
    public static final int COL_RECHNUNGSAUSSTELLER = 8;
    public static final int COL_BEMERKUNGEN = 9;
    public static final int COL_DOKU_SYSTEMFEHLER = 10;
    
    /**
     * Separator columns between the column blocks; each data row and the sum row fill them through
     * addSpace.
     */
    public static final int COL_SPACE1 = 11;

    public static final int COL_AUFTRAGSDATUM = 12;
    public static final int COL_RECHNUNGSDATUM = 13;
    public static final int COL_RECHNUNGSBETRAG = 14;
    
    public static final int COL_SPACE2 = 15;
    
    public static final int COL_PAUSCHALE_JE_EINHEIT = 16;
    public static final int COL_ANZAHL_EINHEITEN = 17;
    
    public static final int COL_SPACE3 = 18;
    
    public static final int COL_GESAMTAUSGABEN_TATSAECHLICH = 19;
    public static final int COL_ZW_FAEHIG = 20;

    public static final int COL_BEZAHLDATUM = 21;
    
    public static final int COL_SPACE4 = 22;
    
    public static final int COL_FACHLICH_ANERKANNT_SAB = 23;
    
    public static final int COL_SPACE5 = 24;
    
    public static final int COL_LFDNR2 = 25;
    public static final int COL_RELEVANZ_VOB_VOL_VOF = 26;
     
    
    /**
     * Classpath location of the template workbook, passed to the inherited export.
     */
    private static final String TEMPLATE_XLS = "/com/obdelin/esf/projektantrag/io/belegliste.template.xls";
    
    /**
     * Row and column (2, 5) passed to the inherited export together with the template path.
     */
    private static final int ROW_ANTRAGNR = 2;
    private static final int COL_ANTRAGNR = 5;
    /**
     * 0-based index of the first data row. isExported starts scanning here, and the sum formulas
     * start at Excel row ROW_HEADER_END + 1 = 12, which is the same row in Excel's 1-based
     * numbering.
     */
    public static final int ROW_HEADER_END = 11;

    @Override
    public int exportData(int row, Projektantragkalkulation kalk, DatenTyp datentyp) throws WriteException {
        
        // The three lists are written in the fixed order VN1, VN2, VN3, each continuing at the row
        // the previous one returned. The final value is the first free row after all three lists.
        row = exportVN1(row, kalk.getAntrag());
        row = exportVN2(row, kalk.getAntrag());
        row = exportVN3(row, kalk.getAntrag());
        
        return row;
    }
    
    /**
     * Export der Ausgaben (VN1)
     * @param row aktuelle Zeile
     * @param antrag Antrag
     * @return nächste freie Zeile 
     * @throws WriteException Excel
     */
    private int exportVN1(int row, final Antrag antrag) throws WriteException {
        
        AusgabenListe ausgaben = antrag.getEvn().getVN1();
        Iterator<Ausgabe> it = ausgaben.getListOfAusgabe().iterator();
        
        while (it.hasNext()) {
            
            Ausgabe ausgabe = it.next();
            
            // Only binding entries are exported; a non-binding entry produces no row and does not
            // advance row.
            if (ausgabe.isVerbindlich()) {
                
                // An entry whose type "VN1" and running number already sit in the sheet is
                // skipped, so the same expense is not listed twice.
                if (isExported("VN1", ausgabe.getLaufendeNummer()) == false) {
                
                    // Empty text cells still carry a format, so the row is complete even where no
                    // data exists. addCheckedBelegAnzal later sums column F only in rows where
                    // column D (COL_GEPRUEFT_SAB) holds "x".
                    addText(        COL_BEANSTAND_VORBEHALT,        row, "");
                    addNumber(      COL_LFDNR1,                     row, ausgabe.getLaufendeNummer(), formatHairRight);
                    addText(        COL_LFDNR_VKS,                  row, "");
                    addText(        COL_GEPRUEFT_SAB,               row, "", formatHairCenter);

                    addText(        COL_TYP,                        row, "VN1", formatHairCenter);
                    addNumber(      COL_BELEGANZAHL,                row, ausgabe.getBelegAnzahl(), formatHairRight);
                    addText(        COL_RECHNUNGSGEGENSTAND,        row, tidyString(ausgabe.getLeistungZahlungsgrund()), formatHairLeft);
                    
                    /* COL_FINANZPOSITION */     {
                        // A missing account type leaves the finance position blank instead of
                        // calling displayNomenklatur on null.
                        com.obdelin.esf.projektantrag.PositionKosten posKosten = ausgabe.returnAccountType();
                        addText(COL_FINANZPOSITION, row, posKosten == null ? "" : posKosten.displayNomenklatur(), formatHairCenter);                    
                    }
                    addText (COL_RECHNUNGSAUSSTELLER,               row, tidyString(ausgabe.getLeistungserbringer()), formatHairLeft);
                    addText(        COL_BEMERKUNGEN,                row, "", formatHairLeft);
                    addText(        COL_DOKU_SYSTEMFEHLER,          row, "");
                    
                    addSpace (COL_SPACE1, row);
                    
                    /* COL_AUFTRAGSDATUM */ {
                        // Without an order date, an empty text cell with the date format is
                        // written so the column keeps its formatting. The invoice and payment
                        // dates below are passed to addDate as they are.
                        java.util.Date bestellDatum = ausgabe.getBestellDatum();
                        if (bestellDatum != null) {
                            addDate(COL_AUFTRAGSDATUM,  row, ausgabe.getBestellDatum());
                        } else {
                            addText(COL_AUFTRAGSDATUM, row, "",formatHairDate);
                        } 
                    }
                    addDate(        COL_RECHNUNGSDATUM,             row, ausgabe.getBelegDatum());
                    addNumber(      COL_RECHNUNGSBETRAG,            row, ausgabe.getBetragGesamt());
                    
                    addSpace (COL_SPACE2, row);
                    
                    // Unit price and unit count are filled only for VN3 lump sums; here they stay
                    // empty.
                    addText(        COL_PAUSCHALE_JE_EINHEIT,       row, "");
                    addText(        COL_ANZAHL_EINHEITEN,           row, "");
                    
                    addSpace (COL_SPACE3, row);
                    
                    addNumber(      COL_GESAMTAUSGABEN_TATSAECHLICH,row, ausgabe.getAusgabenProjektbezogenGesamt());
                    addNumber(      COL_ZW_FAEHIG,                  row, ausgabe.getAusgabenZuwFaehig());
                    addDate(        COL_BEZAHLDATUM,                row, ausgabe.getZahlungsDatum());
                    
                    addSpace (COL_SPACE4, row);
                    
                    addText(        COL_FACHLICH_ANERKANNT_SAB,     row, "", formatHairRightGray);
                    
                    addSpace (COL_SPACE5, row);
                    
                    /* COL_LFDNR2 */         { 
                        // The running number is repeated at the right edge of the row.
                        addNumber  (COL_LFDNR2, row, ausgabe.getLaufendeNummer(), formatHairRight);
                    }
                    addText(        COL_RELEVANZ_VOB_VOL_VOF,       row, tidyString(ausgabe.getRelevanzprintable()), formatHairLeft);
                    // Advances only after a full row was written, so skipped entries leave no gap.
                    row++;
                }
            }
            
        }        
        
        return row;
        
    }

    /**
     * Export der Umlagen VN2
     * @param row aktuelle Zeile
     * @param antrag Antrag
     * @return nächste Zeile
     * @throws WriteException Excel
     */
    private int exportVN2(int row, final Antrag antrag) throws WriteException {
        
        // Uses the same layout as exportVN1, but the issuer and order date columns stay empty for
        // allocations.
        UmlageListe ausgaben = antrag.getEvn().getVN2();
        Iterator <Umlage> it = ausgaben.getListOfUmlagenProjekt().iterator();
        while (it.hasNext()) {
            Umlage umlage = it.next();
            if (umlage.isVerbindlich()) {
                if (isExported("VN2", umlage.getLaufendeNummer()) == false) {                
                    addText(        COL_BEANSTAND_VORBEHALT,        row, "");
                    addNumber(      COL_LFDNR1,                     row, umlage.getLaufendeNummer(), formatHairRight);
                    addText(        COL_LFDNR_VKS,                  row, "");
                    addText(        COL_GEPRUEFT_SAB,               row, "", formatHairCenter);

                    addText(        COL_TYP,                        row, "VN2", formatHairCenter);
                    addNumber(      COL_BELEGANZAHL,                row, umlage.getBelegAnzahl(), formatHairRight);
                    // The subject column is filled from the recipient's remarks.
                    addText(        COL_RECHNUNGSGEGENSTAND,        row, tidyString(umlage.getBemerkungenZuwendungsempfaenger()), formatHairLeft);
                  
                    /* COL_FINANZPOSITION */     {
                        com.obdelin.esf.projektantrag.PositionKosten posKosten = umlage.returnAccountType();
                        addText(COL_FINANZPOSITION, row, posKosten == null ? "" : posKosten.displayNomenklatur(), formatHairCenter);                    
                    }
                    
                    addText (COL_RECHNUNGSAUSSTELLER,               row, "", formatHairLeft);
                    addText(        COL_BEMERKUNGEN,                row, "", formatHairLeft);
                    addText(        COL_DOKU_SYSTEMFEHLER,          row, "");
                    
                    addSpace (COL_SPACE1, row);
                    
                    addText(COL_AUFTRAGSDATUM, row, "",formatHairDate);
                    
                    // The allocation date fills both the invoice date and the payment date column.
                    // The project cost fills both the invoice amount and the actual total, so
                    // these column pairs match on every VN2 row.
                    addDate(        COL_RECHNUNGSDATUM,             row, umlage.getUmlageDatum());
                    addNumber(      COL_RECHNUNGSBETRAG,            row, umlage.getUmlageKostenProjekt());
                    
                    addSpace (COL_SPACE2, row);
                    
                    addText(        COL_PAUSCHALE_JE_EINHEIT,       row, "");
                    addText(        COL_ANZAHL_EINHEITEN,           row, "");
                    
                    addSpace (COL_SPACE3, row);
                    
                    addNumber(      COL_GESAMTAUSGABEN_TATSAECHLICH,row, umlage.getUmlageKostenProjekt());
                    addNumber(      COL_ZW_FAEHIG,                  row, umlage.getUmlageZuwFaehig());
                    addDate(        COL_BEZAHLDATUM,                row, umlage.getUmlageDatum());
                    
                    addSpace (COL_SPACE4, row);
                    
                    addText(        COL_FACHLICH_ANERKANNT_SAB,     row, "", formatHairRightGray);
                    
                    addSpace (COL_SPACE5, row);
                    
                    addNumber(COL_LFDNR2, row, umlage.getLaufendeNummer(), formatHairRight);
                    addText(        COL_RELEVANZ_VOB_VOL_VOF,       row, tidyString(umlage.getRelevanzprintable()), formatHairLeft);
                    row++;
               } 
            }
        }
        
        return row;
        
    }

    /**
     * Export der Pauschalen VN3
     * @param row aktuelle Zeile
     * @param antrag Antrag
     * @return nächste Zeile
     * @throws WriteException Excel
     */
    private int exportVN3(int row, final Antrag antrag) throws WriteException {
        
        // Uses the same layout again; lump sums are the only type that fills the unit price and
        // unit count columns.
        PauschalenListe pauschalen = antrag.getEvn().getVN3();
        Iterator <Pauschale> it = pauschalen.getListOfPauschale().iterator();
        
        while (it.hasNext()) {
           
            Pauschale pauschale = it.next();
            if (pauschale.isVerbindlich()) {
                if (isExported("VN3", pauschale.getLaufendeNummer()) == false) {                
                    addText(        COL_BEANSTAND_VORBEHALT,        row, "");
                    addNumber(      COL_LFDNR1,                     row, pauschale.getLaufendeNummer(), formatHairRight);
                    addText(        COL_LFDNR_VKS,                  row, "");
                    addText(        COL_GEPRUEFT_SAB,               row, "", formatHairCenter);

                    addText(        COL_TYP,                        row, "VN3", formatHairCenter);
                    addNumber(      COL_BELEGANZAHL,                row, pauschale.getBelegAnzahl(), formatHairRight);
                    addText(        COL_RECHNUNGSGEGENSTAND,        row, tidyString(pauschale.getLeistungZahlungsgrund()), formatHairLeft);
                    
                    /* COL_FINANZPOSITION */     {
                        com.obdelin.esf.projektantrag.PositionKosten posKosten = pauschale.returnAccountType();
                        addText(COL_FINANZPOSITION, row, posKosten == null ? "" : posKosten.displayNomenklatur(), formatHairCenter);                    
                    }
                    
                    addText (COL_RECHNUNGSAUSSTELLER,               row, tidyString(pauschale.getLeistungserbringer()), formatHairLeft);
                    addText(        COL_BEMERKUNGEN,                row, "", formatHairLeft);
                    addText(        COL_DOKU_SYSTEMFEHLER,          row, "");
                    
                    addSpace (COL_SPACE1, row);
                    
                    addText(COL_AUFTRAGSDATUM, row, "",formatHairDate);
                    
                    addDate(        COL_RECHNUNGSDATUM,             row, pauschale.getBelegDatum());
                    // The project-related lump sum total goes into both the invoice amount and the
                    // actual total columns. The voucher date also serves as the payment date.
                    addNumber(      COL_RECHNUNGSBETRAG,            row, pauschale.getPauschalenProjektbezogenGesamt());
                    
                    addSpace (COL_SPACE2, row);
                    
                    addNumber(        COL_PAUSCHALE_JE_EINHEIT,       row, pauschale.getBetragEinheit());
                    addNumber(        COL_ANZAHL_EINHEITEN,           row, pauschale.getAnzahlEinheit());
                    
                    addSpace (COL_SPACE3, row);
                    
                    addNumber(      COL_GESAMTAUSGABEN_TATSAECHLICH,row, pauschale.getPauschalenProjektbezogenGesamt());
                    addNumber(      COL_ZW_FAEHIG,                  row, pauschale.getPauschalenZuwFaehig());
                    addDate(        COL_BEZAHLDATUM,                row, pauschale.getBelegDatum());
                    
                    addSpace (COL_SPACE4, row);
                    
                    addText(        COL_FACHLICH_ANERKANNT_SAB,     row, "", formatHairRightGray);
                
                    addSpace (COL_SPACE5, row);
                    
                    addNumber(      COL_LFDNR2,                     row, pauschale.getLaufendeNummer(), formatHairRight);
                    addText(        COL_RELEVANZ_VOB_VOL_VOF,       row, tidyString(pauschale.getRelevanzprintable()), formatHairLeft);
                    row++;
                }
            }
        }
        return row;
        
    }
        
    /**
     * Summenfunktion hinzufügen.
     * @param col für die Summe
     * @param row letzte Zeile die in die Summe einflißt
     * @param partial Summenfunktionstyp
     * @param format Zellformat
     * @throws WriteException Excel
     */
    private void addSum(final int col, final int row, final boolean partial, final WritableCellFormat format) throws WriteException {
        // Builds a German-locale formula: TEILERGEBNIS(9,…) is SUBTOTAL with function 9 (sum), and
        // SUMME is SUM. The range runs from Excel row ROW_HEADER_END + 1 to Excel row `row`, which
        // is the 0-based row just above the formula cell. Example: col 14 and row 15 give
        // "TEILERGEBNIS(9,O12:O15)", summing 0-based rows 11 to 14. The letter is 'A' + col, so
        // only columns 0 to 25 map to a single letter.
        String form = (partial ? "TEILERGEBNIS(9," : "SUMME(")
                    + new Character((char)('A' + col)).toString() + (ROW_HEADER_END + 1) +  ":"
                    + new Character((char)('A' + col)).toString() + row + ")";
    
        sheet.addCell(new Formula(col, row, form, format));
    }
    
    /**
     * Summe Belegliste Spalte F, wo Spalte D "x" enthält
     * @param row letzte Zeile
     * @throws WriteException Excel
     */
    private void addCheckedBelegAnzal(final int row) throws WriteException {
        // SUMIF in German: adds the receipt counts in column F of those data rows whose column D
        // equals "x", over the same row range as addSum. The result goes in column D of the sum
        // row. With row 15 the formula is SUMMEWENN(D12:D15, "x", F12:F15).
        String form = "SUMMEWENN(" + new Character('D').toString() + (ROW_HEADER_END + 1) +  ":"
                + new Character('D').toString() + row +  ", \"x\", "
                + new Character('F').toString() + (ROW_HEADER_END + 1) +  ":"
                + new Character('F').toString() + row + ")";

        sheet.addCell(new Formula(COL_GEPRUEFT_SAB, row, form, formatHairBold));
    }
    
    /**
     * Summenfunktion Teilergebnis hinzufügen.
     * @param col für die Summe
     * @param row letzte Zeile die in die Summe einflißt
     * @throws WriteException Excel
     */
    private void addSum(final int col, final int row) throws WriteException {
        // Every total in addSums except the receipt count and the checked count goes through this
        // subtotal form.
        addSum(col, row, true, formatHairBoldDouble);
    }
    
    /**
     * Test ob ein Datensatz schon exportiert ist
     * @param type Type Pauschale Umlage Ausgabe
     * @param lfdnr Lfd Nummer
     * @return true schon vorhanden
     */
    private boolean isExported(final String type, final int lfdnr) {
        
        // Scans from the first data row to the end of the sheet. A match needs both the running
        // number in COL_LFDNR1 and the type text in COL_TYP, so equal numbers under different
        // types count as different entries.
        for (int i = ROW_HEADER_END; i < sheet.getRows(); i++) {

            Cell[] row = sheet.getRow(i);
            
            try {
                int expLfdNr = Integer.parseInt(row[COL_LFDNR1].getContents());
                if (expLfdNr == lfdnr) {                    
                    if (row[COL_TYP].getContents().equals(type)) {
                        return true;
                    }
                }
                
            } catch (final NumberFormatException nfe) {
                logger.warn("Could not parse lfdNr from existing export file: "
                        + row[COL_LFDNR1].getContents(), nfe);
                return false;
            }

        }
        
        return false;
        
    }


    /**
     * Fills the Belegliste template with all three expense types (DatenTyp.VN123) on sheet 0. The
     * two trailing flags are passed as true, false, the reverse of EinnahmenExporter.
     */
    public void export(Projektantragkalkulation kalk, String xls) throws IOException, WriteException, BiffException {
        export(kalk, DatenTyp.VN123, xls, TEMPLATE_XLS, SHEET, COL_ANTRAGNR,
               ROW_ANTRAGNR, true, false);
    }
    
    @Override
    protected void addSums(final int row) throws WriteException {
        
        // `row` is the totals row itself; the formulas cover the rows above it, starting at
        // ROW_HEADER_END.
        addSpace( COL_BEANSTAND_VORBEHALT, row   );
        
        // Filler für Summierunglabel 
        addText ( COL_LFDNR1, row, "\u2211", formatHairBold);
        addSpace( COL_LFDNR_VKS, row);
        
        // With row equal to ROW_HEADER_END no entry lies above, and the ranges would run backwards
        // (for example O12:O11). In that case constant zeros are written instead of formulas.
        if (row > ROW_HEADER_END) {
            addCheckedBelegAnzal(row);
            // The receipt count uses plain SUMME with the normal bold format, while the money
            // columns and the SAB column use subtotals.
            addSum  ( COL_BELEGANZAHL, row, false, formatHairBold);
            addSpace( COL_SPACE1, row);
            addSum  ( COL_RECHNUNGSBETRAG, row);
            addSpace( COL_SPACE2, row);
            addSpace( COL_SPACE3, row);
            addSum  ( COL_GESAMTAUSGABEN_TATSAECHLICH, row);
            addSum  ( COL_ZW_FAEHIG, row);
            addSpace( COL_SPACE4, row);
            addSum  ( COL_FACHLICH_ANERKANNT_SAB, row);
        } else {
            addNumber  ( COL_GEPRUEFT_SAB, row, 0.0, formatHairBold);
            addNumber  ( COL_BELEGANZAHL, row, 0.0, formatHairBold);
            addSpace( COL_SPACE1, row);
            addNumber  ( COL_RECHNUNGSBETRAG, row, 0.0);
            addSpace( COL_SPACE2, row);
            addSpace( COL_SPACE3, row);
            addNumber  ( COL_GESAMTAUSGABEN_TATSAECHLICH, row, 0.0);
            addNumber  ( COL_ZW_FAEHIG, row, 0.0);
            addSpace( COL_SPACE4, row);
            addNumber  ( COL_FACHLICH_ANERKANNT_SAB, row, 0.0);
            
        }
        // This closing label mirrors the one in COL_LFDNR1 at the start of the row.
        addText ( COL_LFDNR2, row, "\u2211", formatHairBold);
        addText ( COL_RELEVANZ_VOB_VOL_VOF, row, "", formatHairBold);
        
    }
 
    @Override
    protected void setFormats() throws WriteException {
        // Runs the inherited format setup first, then requests autosize on the view of column 26,
        // which holds the relevance text.
        super.setFormats();
        CellView cellViewVOBusw = sheet.getColumnView(COL_RELEVANZ_VOB_VOL_VOF);
        cellViewVOBusw.setAutosize(true);
  }   
}
