/*
 * Adds the short concept's character count; the concept must be non-null.
 */
package de.renberel.esf.projektantrag.anlagen;

public class Anlage3 extends com.obdelin.esf.projektantrag.anlagen.Anlage3 {

	public int getKurzkonzeptLength(){
		return getKurzkonzept().length();
	}

}
