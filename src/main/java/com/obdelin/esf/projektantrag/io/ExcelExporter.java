/*
 * Writes a Projektantragkalkulation into an Excel sheet with the jxl library and leaves the
 * writing of the actual rows to subclasses through exportData and addSums. export does a whole run
 * in one call. It opens either the existing target file or a classpath template, writes the
 * application number into a given cell, lets the subclass write from the first empty row,
 * optionally adds sums, then writes and closes the book. openWorkbookConnection, any number of
 * exportTx calls and closeWorkbookConnection split that run so several sheets can be filled before
 * a single write. The fields book and sheet carry the open workbook and current sheet between
 * these calls, and the add helpers use formats that only exist after setFormats has run.
 */
package com.obdelin.esf.projektantrag.io;

import de.renberel.esf.projektantrag.kalkulationshilfen.Projektantragkalkulation;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.regex.Pattern;

import jxl.Workbook;
import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.Colour;
import jxl.format.VerticalAlignment;
import jxl.read.biff.BiffException;
import jxl.write.DateFormat;
import jxl.write.DateTime;
import jxl.write.Label;
import jxl.write.NumberFormat;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

import org.apache.log4j.Logger;

public abstract class ExcelExporter {
	/**
	 * Matches runs of spaces and line feeds only, not tabs or carriage returns, so "a \r\n b"
	 * becomes "a \r b".
	 */
	private static final Pattern TIDY_PATTERN = Pattern.compile("[ \n]+");

	/**
	 * Workbook being written; it is set by export and openWorkbookConnection and closed by export
	 * or closeWorkbookConnection.
	 */
	protected WritableWorkbook book = null;
	/**
	 * Sheet that every add helper writes into; export and exportTx select it by index.
	 */
	protected WritableSheet sheet = null;

	/**
	 * All formats stay null until setFormats runs, so the add helpers must not be called before
	 * it.
	 */
	protected WritableCellFormat formatSpace;
	protected WritableCellFormat formatHairLeft;
	protected WritableCellFormat formatHairRight;
	protected WritableCellFormat formatHairRightGray;
	protected WritableCellFormat formatHairCenter;
	protected WritableCellFormat formatHairCenterGray;
	protected WritableCellFormat formatHairBold;
	protected WritableCellFormat formatHairDate;
	protected WritableCellFormat formatHairDouble;
	protected WritableCellFormat formatHairBoldDouble;
	private static final Logger logger = Logger
	.getLogger(ExcelExporter.class);

	/**
	 * Needs sheet to be set by export or exportTx first.
	 */
	protected void addNumber(int col, int row, double number, WritableCellFormat format) throws WriteException {
		jxl.write.Number cell = new jxl.write.Number(col, row, number, format);
		sheet.addCell(cell);
	}

	protected void addNumber(int col, int row, double number) throws WriteException {
		// The default format shows two decimals, right aligned with a hairline border.
		addNumber(col, row, number, formatHairDouble);
	}

	protected void addText(int col, int row, String text, WritableCellFormat format) throws WriteException {
		Label cell = new Label(col, row, text, format);
		sheet.addCell(cell);
	}

	protected void addDate(int col, int row, Date date) throws WriteException {
		// The date is shown as day.month.year and centred.
		DateTime cell = new DateTime(col, row, date, formatHairDate);
		sheet.addCell(cell);
	}

	protected void addText(int col, int row, String text) throws WriteException {
		// Plain text defaults to right alignment, a hairline border, top alignment and wrapping.
		addText(col, row, text, formatHairRight);
	}

	protected void addSpace(int col, int row) throws WriteException {
		// An empty label on a white background with no border.
		Label cell = new Label(col, row, "", formatSpace);
		sheet.addCell(cell);
	}

	/**
	 * Expects a non-null string; for example "Kosten\n  Miete" yields "Kosten Miete".
	 */
	protected String tidyString(String str) {
		// collapse runs of spaces and line breaks into a single space
		return TIDY_PATTERN.matcher(str).replaceAll(" ");
	}

	/**
	 * Variants are built by copying and then changing one property. The gray formats add a 25%
	 * gray fill, Left copies Right, Center copies Left, and the bold formats swap in a bold Arial
	 * 10 font. The date and number formats are built with their own display patterns and repeat
	 * the border, alignment and wrap settings.
	 */
	protected void setFormats() throws WriteException {
		WritableFont arial10 = new WritableFont(WritableFont.ARIAL, 10);
		WritableFont arial10Bold = new WritableFont(WritableFont.ARIAL, 10);
		arial10Bold.setBoldStyle(WritableFont.BOLD);

		formatSpace = new WritableCellFormat();
		formatSpace.setBackground(Colour.WHITE);

		formatHairRight = new WritableCellFormat(arial10);
		formatHairRight.setAlignment(Alignment.RIGHT);
		formatHairRight.setBorder(Border.ALL, BorderLineStyle.HAIR);
		formatHairRight.setVerticalAlignment(VerticalAlignment.TOP);
		formatHairRight.setWrap(true);

		formatHairRightGray = new WritableCellFormat(formatHairRight);
		formatHairRightGray.setBackground(Colour.GRAY_25);

		formatHairLeft = new WritableCellFormat(formatHairRight);
		formatHairLeft.setAlignment(Alignment.LEFT);

		formatHairCenter = new WritableCellFormat(formatHairLeft);
		formatHairCenter.setAlignment(Alignment.CENTRE);

		formatHairCenterGray = new WritableCellFormat(formatHairCenter);
		formatHairCenterGray.setBackground(Colour.GRAY_25);

		formatHairBold = new WritableCellFormat(formatHairRight);
		formatHairBold.setFont(arial10Bold);

		formatHairDate = new WritableCellFormat(new DateFormat("dd.MM.yyyy"));
		formatHairDate.setAlignment(Alignment.CENTRE);
		formatHairDate.setBorder(Border.ALL, BorderLineStyle.HAIR);
		formatHairDate.setVerticalAlignment(VerticalAlignment.TOP);
		formatHairDate.setWrap(true);

		// Thousands grouping with two decimals; for example 1234.5 shows as 1,234.50 with English
		// separators.
		formatHairDouble = new WritableCellFormat(arial10, new NumberFormat("###,0.00"));
		formatHairDouble.setAlignment(Alignment.RIGHT);
		formatHairDouble.setBorder(Border.ALL, BorderLineStyle.HAIR);
		formatHairDouble.setVerticalAlignment(VerticalAlignment.TOP);
		formatHairDouble.setWrap(true);

		formatHairBoldDouble = new WritableCellFormat(formatHairDouble);
		formatHairBoldDouble.setFont(arial10Bold);
	}

	/**
	 * The subclass writes rows for the given type, starting at the first empty row, and returns
	 * the row that export passes on to addSums.
	 */
	protected abstract int exportData(int row, Projektantragkalkulation kalk, DatenTyp typ) throws WriteException;
	protected abstract void addSums(int row) throws WriteException;

	/**
	 * sheet is a sheet index, and colIdent and rowIdent locate the cell for the application
	 * number. sum requests addSums. clearBeforeFilling forces a fresh start from the template even
	 * when xls already exists.
	 */
	protected void export(Projektantragkalkulation kalk, DatenTyp datentyp, String xls, String templatePath, int sheet, int colIdent, int rowIdent, boolean sum, boolean clearBeforeFilling)
	throws IOException, WriteException, BiffException {
		Workbook template = null;

		try {
			File xlsFile = new File(xls);
			boolean append;

			// Appending uses the existing file as its own template, so earlier rows are kept.
			if(xlsFile.exists() && !clearBeforeFilling) {
				template = Workbook.getWorkbook(xlsFile);
				append = true;
			} else {
				InputStream strm = this.getClass().getResourceAsStream(templatePath);
				if(strm == null) {
					throw new IOException("Could not open XLS template resource '" + templatePath + "'.");
				}
				template = Workbook.getWorkbook(strm);
				append = false;
			}

			// The template is copied into a writable book bound to xlsFile and closed at once;
			// setting it to null keeps the finally block from closing it a second time.
			book = Workbook.createWorkbook(xlsFile, template);
			template.close();
			template = null;
			this.sheet = book.getSheet(sheet);

			// This removes the current last row before getRows is read, so the new data starts one
			// row higher and addSums writes after it.
			if(sum && append) {
				// drop the last row of the existing sheet before appending
				this.sheet.removeRow(this.sheet.getRows() -1);
			}

			setFormats();

			// copy the format for projektantrag number
			// make sure the cell is not merged!
			WritableCellFormat anrFormat = new WritableCellFormat(this.sheet.getCell(colIdent, rowIdent).getCellFormat());
			addText(colIdent, rowIdent, kalk.getAntrag().getAntragsnummer(), anrFormat);

			// getRows ends at the last used row, so exportData starts directly below the existing
			// content.
			int row = this.sheet.getRows();

			logger.info("ExcelExporter export call  "+ datentyp);

			row = exportData(row, kalk, datentyp);

			if(sum) {
				addSums(row);
			}

			// The file is written only when the run gets this far; on any exception the finally
			// block only closes the book.
			book.write();
		} catch(FileNotFoundException e) {
			throw new IOException("Datei konnte nicht zum Schreiben ge\u00f6ffnet werden. Bitte stellen Sie sicher, dass diese nicht bereits in Excel ge\u00f6ffnet ist und dass sie Schreibrechte im Zielverzeichnis haben.", e);
		} finally {
			if(template != null) {
				template.close();
			}

			if(book != null) {
				book.close();
			}
		}
	}
	
	// exports into a sheet of the workbook opened by openWorkbookConnection()
	protected void exportTx(Projektantragkalkulation kalk, DatenTyp datentyp, int sheet, int colIdent, int rowIdent)
			throws IOException, WriteException, BiffException {
				
					// Relies on book from openWorkbookConnection. Nothing is summed or written
					// here; closeWorkbookConnection writes the book.
					this.sheet = book.getSheet(sheet);
					logger.info("exportTx this.sheet is "+ this.sheet);
				
					// copy the format for projektantrag number
					// make sure the cell is not merged!
					WritableCellFormat anrFormat = new WritableCellFormat(this.sheet.getCell(colIdent, rowIdent).getCellFormat());
					addText(colIdent, rowIdent, kalk.getAntrag().getAntragsnummer(), anrFormat);
		
					// Data starts at the first row below the sheet's current content.
					int row = this.sheet.getRows();
					logger.info("ExcelExporter export call  "+ datentyp);
					row = exportData(row, kalk, datentyp);

				}

	/**
	 * Always starts from the classpath template, so anything already in xls is replaced when the
	 * book is written.
	 */
	protected void openWorkbookConnection(String xls, String templatePath)
	throws BiffException, IOException, WriteException {
		// opens the workbook for several exportTx calls, finished by closeWorkbookConnection()
		Workbook template = null;
		try {
			File xlsFile = new File(xls);
			InputStream strm = this.getClass().getResourceAsStream(templatePath);
			if(strm == null) {
					throw new IOException("Could not open XLS template resource '" + templatePath + "'.");
				}
			template = Workbook.getWorkbook(strm);
			book = Workbook.createWorkbook(xlsFile, template);
			template.close();
			template = null;
		
			setFormats();
		
			} catch(FileNotFoundException e) {
					// Closes a partly created book before rethrowing the error with the user
					// message.
					if(book != null) {
							 book.close();
							}
					throw new IOException("Datei konnte nicht zum Schreiben ge\u00f6ffnet werden. Bitte stellen Sie sicher, dass diese nicht bereits in Excel ge\u00f6ffnet ist und dass sie Schreibrechte im Zielverzeichnis haben.", e);
					}finally {
							if(template != null) {
									template.close();
									}
							}
	}

	/**
	 * Writes the book to disk and closes it; does nothing when no book was opened.
	 */
	protected void closeWorkbookConnection() throws  WriteException, IOException {

			try {		
					if(book != null) {
							book.write(); 
							book.close();
					} 
				} catch(FileNotFoundException e) {
						if(book != null) {
								book.close();
						}
						throw new IOException("Datei konnte nicht zum Schreiben ge\u00f6ffnet werden. Bitte stellen Sie sicher, dass diese nicht bereits in Excel ge\u00f6ffnet ist und dass sie Schreibrechte im Zielverzeichnis haben.", e);
				} 
			}

}
