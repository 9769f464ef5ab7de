/*
 * Carries a free-text explanation tied to a sheet (blatt) and a position on it, with a copy
 * constructor for duplicating entries.
 */
package com.obdelin.esf.projektantrag.kalkulationshilfen;

import com.obdelin.esf.projektantrag.DoubleRefObject;

public class Erlaeuterung extends DoubleRefObject {
	private String blatt;
	private String position;
	private String erlaeuterung;

	public Erlaeuterung() {
		// default constructor
	}

	public Erlaeuterung(Erlaeuterung original) {
		// A null original gives an instance with all three fields null. The strings are shared
		// with the original, which is harmless because strings are immutable.
		if(null!=original) {
			this.setBlatt(original.getBlatt());
			this.setErlaeuterung(original.getErlaeuterung());
			this.setPosition(original.getPosition());
		}
	}

	public String getErlaeuterung() {
		return erlaeuterung;
	}
	public void setErlaeuterung(String aErlaeuterung) {
		erlaeuterung = aErlaeuterung;
	}

	public String getPosition() {
		return position;
	}
	public void setPosition(String aPosition) {
		position = aPosition;
	}

	public String getBlatt() {
		return blatt;
	}
	public void setBlatt(String aBlatt) {
		blatt = aBlatt;
	}
}
