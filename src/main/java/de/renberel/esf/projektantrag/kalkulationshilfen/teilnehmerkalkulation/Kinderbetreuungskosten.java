/*
 * Gives the childcare cost entry a type in this package, with a copy constructor that passes the
 * original to the base class.
 */
package de.renberel.esf.projektantrag.kalkulationshilfen.teilnehmerkalkulation;

public class Kinderbetreuungskosten extends com.obdelin.esf.projektantrag.kalkulationshilfen.teilnehmerkalkulation.Kinderbetreuungskosten{

	public Kinderbetreuungskosten(){
	}
	
	public Kinderbetreuungskosten(Kinderbetreuungskosten original) {
		super(original);
	}
}
