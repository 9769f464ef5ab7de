/*
 * Collects compile-time constants: an int width of 600 and height of 300, plus string keys that
 * are mostly short camel-case tokens, with a few dotted field paths. Implementing classes can use
 * the names unqualified. Every value is a constant expression, so the compiler copies it into each
 * class that reads it, and those classes must be rebuilt when a value changes. All string values
 * are distinct except one pair, noted where it occurs.
 */
package com.obdelin.esf.projektantrag.vnutil;

public interface DialogIdentifier {
	
	/**
	 * Plain ints with no unit fixed here; the width is exactly twice the height.
	 */
	public static final int DIALOG_WIDTH = 600;
	public static final int DIALOG_HEIGHT = 300;
	
	/**
	 * The value is "loginStatus", so string comparisons match that token, whatever the constant is
	 * called.
	 */
	public final static String DIALOG_ID_MENU_CONSULT = "loginStatus";
	public final static String DIALOG_ID_MENU_CONSULT_UPLOAD = "bearbeitungsUpload";
	public final static String DIALOG_ID_MENU_UPLOAD = "uploadFile";
	
	public final static String DIALOG_ID_MENUITEM_FORMULAR = "menuitemFormular";
	public final static String DIALOG_ID_MENUITEM_ANLAGEN = "menuitemAnlagen";
	public final static String DIALOG_ID_MENUITEM_PERSONALAUSG = "menuitemPersonalausg";
	
	public final static String DIALOG_ID_MENU_SAVEFILE = "saveAntrag";
	public final static String DIALOG_ID_MENU_VALIDATE = "validate";
	public final static String DIALOG_ID_MENU_DELETEFILE = "deleteFile";
	public final static String DIALOG_ID_MENU_NEWFILEHULL = "newFileHull";
	public final static String DIALOG_ID_MENU_IMPORTFILE = "importFile";
	public final static String DIALOG_ID_MENU_OPENFILE = "openFile";
	public final static String DIALOG_ID_MENU_LOGOUT = "logout";
	public final static String DIALOG_ID_MENU_CLOSEFILE = "closeFile";
	public final static String DIALOG_ID_MENU_DOWNLOADFILE = "downloadFile";
	public final static String DIALOG_ID_MENU_FORMULAR = "Antrag";
	public final static String DIALOG_ID_MENU_KHANTRAG = "KHAntrag";
	public final static String DIALOG_ID_MENU_KHVN = "KHVN";
	public final static String DIALOG_ID_MENU_ABRECHNUNG = "Abrechnung";
	public final static String DIALOG_ID_MENU_PERSONEN_LISTEN = "Listen";
	public final static String DIALOG_ID_MENU_VERBINDLICHSTELLUNG = "verbindlichstellung";
	public final static String DIALOG_ID_MENU_VERBINDLICHSTELLUNG_ANTRAG = "verbindlichstellungAntrag";
	public final static String DIALOG_ID_MENU_VERBINDLICHSTELLUNG_ABRECHNUNG = "verbindlichstellungAbrechnung";
	
	public final static String DIALOG_ID_MENU_EXPORT_BELEGLISTEN = "sachbearbeitungsExportBeleglisten";
	public final static String DIALOG_ID_MENU_EXPORT_EINNAHMELISTE = "sachbearbeitungsExportEinnahmeliste";
	public final static String DIALOG_ID_MENU_EXPORT_KHANTRAG = "sachbearbeitungsExportKHAntrag";
	
	
	public final static String DIALOG_ID_POPUPMENU_TIMESPAN_INPUT = "timespanInput";
	public final static String DIALOG_ID_POPUPMENU_POS_FP_INPUT = "posFPInput";
	
	/**
	 * The three paths differ only in the digit after hauptzielrichtung, 1 to 3. The STAATSZUGEH
	 * set below repeats that pattern but ends in staatsangehoerigkeit instead of kategorie.
	 */
	public final static String FORMULAR_ID_HAUPTZIEL1 = "antrag.teilnehmerangaben.hauptzielrichtung1.kategorie";
	public final static String FORMULAR_ID_HAUPTZIEL2 = "antrag.teilnehmerangaben.hauptzielrichtung2.kategorie";
	public final static String FORMULAR_ID_HAUPTZIEL3 = "antrag.teilnehmerangaben.hauptzielrichtung3.kategorie";
	
	public final static String FORMULAR_ID_STAATSZUGEH1 = "antrag.teilnehmerangaben.hauptzielrichtung1.staatsangehoerigkeit";
	public final static String FORMULAR_ID_STAATSZUGEH2 = "antrag.teilnehmerangaben.hauptzielrichtung2.staatsangehoerigkeit";
	public final static String FORMULAR_ID_STAATSZUGEH3 = "antrag.teilnehmerangaben.hauptzielrichtung3.staatsangehoerigkeit";
	public final static String FORMULAR_ID_PERSONALAUSGABEN_ZUW_LIST = "personalausgabenZwFaehigList";
	/**
	 * Equals the value of FORMULAR_ID_PERSONALAUSGABEN_ZUW_LIST prefixed with
	 * "personalkalkulation_". The VN pair below follows the same rule, and each of them inserts
	 * "VN" before "List".
	 */
	public final static String FORMULAR_ID_VERWALTUNG_PERSONALAUSGABEN_ZUW_LIST = "personalkalkulation_personalausgabenZwFaehigList";
	
	public final static String FORMULAR_ID_VN_PERSONALAUSGABEN_ZUW_LIST = "personalausgabenZwFaehigVNList";
	public final static String FORMULAR_ID_VN_VERWALTUNG_PERSONALAUSGABEN_ZUW_LIST = "personalkalkulation_personalausgabenZwFaehigVNList";
	
	/**
	 * Holds "menuitemPersonalausg", the same value as DIALOG_ID_MENUITEM_PERSONALAUSG, so equals
	 * cannot tell the two apart and a string switch cannot list both as case labels.
	 */
	public final static String DIALOG_ID_MENU_KH1 = "menuitemPersonalausg";
	public final static String DIALOG_ID_MENU_KH1_2_1 = "menuitem_KH_1_2_1";
	public final static String DIALOG_ID_MENU_KH1_2_2 = "menuitem_KH_1_2_2";
	public final static String DIALOG_ID_MENU_KH1_2_3 = "menuitem_KH_1_2_3";
	public final static String DIALOG_ID_MENU_KH2 = "menuitemAusgLehrgang";
	public final static String DIALOG_ID_MENU_KH3 = "menuitemAllgVerw";
	public final static String DIALOG_ID_MENU_KH4 = "menuitemTeilnehmer";
	
	
}
