/*
 * Holds process-wide static flags for reading, saving and uploading XML, read and changed only
 * through static methods since no instance is ever created.
 */
package com.nordelia.sab.prano.util;

public final class CurrentPranoStatus {

	private static boolean _isReadingXMLInput = false;
	private static boolean _isUploading = false;
	private static boolean _isSavingXML = false;

	private CurrentPranoStatus() {
	}
	
	/**
	 * Saving and uploading both count as exporting, so this is true while either flag is set; the
	 * reading flag plays no part.
	 */
	public static boolean isExportingXMLData() {
		return (_isSavingXML || _isUploading);
	}

	public static boolean isReadingXMLInput() {
		return _isReadingXMLInput;
	}

	public static void setReadingXMLInput( final boolean isReadingXMLInput ) {
		_isReadingXMLInput = isReadingXMLInput;
	}

	public static void setSavingXML( final boolean isSavingXML ) {
		_isSavingXML = isSavingXML;
	}

	public static void setUploading( final boolean isUploading ) {
		_isUploading = isUploading;
	}
}
