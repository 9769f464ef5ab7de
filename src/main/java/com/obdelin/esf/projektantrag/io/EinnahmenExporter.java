/*
 * Writes every income entry of the application's VN4 list into the Einnahmen template, one row per
 * entry in list order. It starts at the row handed to exportData and returns the next free row.
 * Unlike the Belegliste export, there is no binding filter and no duplicate check against the
 * sheet. addSums does nothing, so no totals row is written.
 */
package com.obdelin.esf.projektantrag.io;

import com.obdelin.esf.projektantrag.PositionEinnahme;
import com.obdelin.esf.projektantrag.common.EinnahmeChronologisch;
import com.obdelin.esf.projektantrag.common.VN4;

import de.renberel.esf.projektantrag.kalkulationshilfen.Projektantragkalkulation;

import java.io.IOException;
import java.util.Date;
import java.util.Iterator;

import jxl.read.biff.BiffException;
import jxl.write.WriteException;

import org.apache.log4j.Logger;

public class EinnahmenExporter extends ExcelExporter {

    /**
     * Type text written in COL_TYP of each row.
     */
    private static final String TYPE_VN4 = "VN4";
    private static final int SHEET = 0;
    private static final Logger logger = Logger.getLogger(EinnahmenExporter.class);
    
    /**
     * 0-based template columns; each exported row writes all ten of them.
     */
    public static final int COL_LFDNR1 = 0;
    public static final int COL_TYP = 1;
    public static final int COL_DATUM_EINZAHLUNG = 2;
    public static final int COL_EINZAHLER = 3;
    public static final int COL_ZAHLUNGSGRUND = 4;
    public static final int COL_RECHNUNGSBETRAG = 5;
    public static final int COL_BEMERKUNGEN = 6;
    public static final int COL_PRJ_GESAMT = 7;
    public static final int COL_PRJ_ZW_FAEHIG = 8;
    public static final int COL_FINANZPOSITION = 9;
     
    private static final String TEMPLATE_XLS = "/com/obdelin/esf/projektantrag/io/einnahmen.template.xls";
    
    /**
     * Row 3, column 0 is passed to the inherited export together with the template path.
     */
    private static final int ROW_ANTRAGNR = 3;
    private static final int COL_ANTRAGNR = 0;
    public static final int ROW_HEADER_END = 9;


    @Override
    protected int exportData(int row, final Projektantragkalkulation kalk, final DatenTyp datentyp) throws WriteException {

        VN4 einnahmen = kalk.getAntrag().getEvn().getVN4();
        Iterator<EinnahmeChronologisch> it = einnahmen.getListOfEinnahmen().iterator();

        while (it.hasNext()) {
            EinnahmeChronologisch einnahme = it.next();

            addNumber ( COL_LFDNR1, row, einnahme.getLaufendeNummer(), formatHairRight);
            addText(    COL_TYP, row, TYPE_VN4, formatHairCenter);

            // A missing payment date yields an empty text cell that still carries the date format.
            Date datumEinzahlung = einnahme.getDatumEinzahlung();
            if (datumEinzahlung != null) {
                addDate ( COL_DATUM_EINZAHLUNG, row, datumEinzahlung);
            } else {
                addText(COL_DATUM_EINZAHLUNG, row, "", formatHairDate);
            }

            addText (   COL_EINZAHLER, row, tidyString(einnahme.getEinzahler()), formatHairLeft);
            addText (   COL_ZAHLUNGSGRUND, row,  tidyString(einnahme.getZahlungsgrund()), formatHairLeft);
            
            addNumber ( COL_RECHNUNGSBETRAG, row, einnahme.getBetragGesamt());
            // Remarks are written unchanged, while the payer and the payment reason pass through
            // tidyString.
            addText(    COL_BEMERKUNGEN, row, einnahme.getBemerkungen(), formatHairLeft);
            addNumber(  COL_PRJ_GESAMT, row, einnahme.getAusgabeProjektbezogenGesamt());
            addNumber(  COL_PRJ_ZW_FAEHIG, row, einnahme.getAusgabeProjektbezogenZuwFaehig());

            // Finanzposition
            com.obdelin.esf.projektantrag.PositionEinnahme posKosten = einnahme.returnAccountType();
            // A null income position leaves the column blank.
            addText(COL_FINANZPOSITION, row, posKosten == null ? "" : posKosten.displayNomenklatur(), formatHairCenter);                    
            row++;
        }

        return row;
        
    }

    
    /**
     * Export an file
     * @param kalk Kalkulation
     * @param xls filename
     * @throws IOException
     * @throws WriteException
     * @throws BiffException
     */
    public void export(final Projektantragkalkulation kalk, final String xls) throws IOException, WriteException, BiffException {
        // Exports only VN4 data on sheet 0 with the flags false, true, the reverse of
        // BeleglistenExporter.
        export(kalk, DatenTyp.VN4, xls, TEMPLATE_XLS, SHEET, COL_ANTRAGNR, ROW_ANTRAGNR, false, true);
    }

    
    /**
     * Left empty, so this export ends without a totals row.
     */
    @Override
    protected void addSums(final int row) throws WriteException {
        // nicht notwendig
    }

    }
