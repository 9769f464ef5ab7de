/*
 * Reuses the inherited expense-list extract unchanged under this package.
 */
package de.renberel.esf.projektantrag.common;

public class AuszugAusgabenliste
	extends com.obdelin.esf.projektantrag.common.AuszugAusgabenliste {
}
