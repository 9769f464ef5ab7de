package com.obdelin.esf.projektantrag.ui.listener;

/**
 * Beschreibt eine Bedingung, meist innerhalb eines EventListeners.
 */
public interface Condition {
	/**
	 * Liefert wahr wenn die Bedingung zu ueberpruefen ist.
	 * 
	 * @return wahr wenn die Bedingung erfuellt ist
	 */
	boolean isTrue();
}
