/*
 * Keeps shared UI state for a chronological-lists dialog and its combobox as static boolean flags,
 * each holding its last written value for the whole program.
 */
package com.obdelin.esf.projektantrag.vnutil;

public final class PranoStatus {

	private static boolean _dialogChronologicalLists = false;
	private static boolean _changedComboboxSelection = false; // Auswahl (in der Combobox) der chr. Listen wurde umgewählt
	private static boolean _buildComboBoxMode = false;
	/**
	 * Starts false like the other flags, by Java's default for boolean fields.
	 */
	private static boolean _displayingChronologicalLists;

	/**
	 * Private so the class is never instantiated; all state is static.
	 */
	private PranoStatus(){}
	
	public static void setBuildComboboxMode(boolean on) {
		_buildComboBoxMode = on;	
	}
	
	public static void openDialogChronologischeListen() {
		_dialogChronologicalLists = true;
	}
	
	/**
	 * Clears only the dialog flag; the combobox and display flags keep their values.
	 */
	public static void closeDialog() {
		_dialogChronologicalLists = false;
	}
	
	public static boolean isBuildComboboxMode() {
		return _buildComboBoxMode;
	}
	
	public static void setChangedComboboxSelection(boolean on) {
		_changedComboboxSelection = on;
	}
	
	public static boolean isChangedComboboxSelection() {
		return _changedComboboxSelection;
	}

	public static void setDisplayingChronologicalLists(boolean on) {
		_displayingChronologicalLists= on;
	}
	
	public static boolean isDisplayingChronologicalLists() {
		return _displayingChronologicalLists;
	}
	
	public static boolean isDialogChronologicalLists() {
		return _dialogChronologicalLists;
	}
}
