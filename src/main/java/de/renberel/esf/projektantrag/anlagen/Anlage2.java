/*
 * Reuses the inherited attachment unchanged under this package's name.
 */
package de.renberel.esf.projektantrag.anlagen;

public class Anlage2 extends com.obdelin.esf.projektantrag.anlagen.Anlage2 {

}
