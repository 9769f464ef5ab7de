package com.obdelin.esf.projektantrag.teilnehmer;

import com.obdelin.esf.projektantrag.DoubleRefObject;

public class Massnahmestunden extends DoubleRefObject {
	private double theorie;
	private double praxis;
	private double praktikum;
	private double coaching;
	private double exkursion;
	private double sonstiges;
	
	/**
	 * @return Returns the theorie.
	 */
	public double getTheorie() {
		return theorie;
	}
	/**
	 * @param aTheorie The theorie to set.
	 */
	public void setTheorie(double aTheorie) {
		theorie = aTheorie;
	}
	/**
	 * @return Returns the praxis.
	 */
	public double getPraxis() {
		return praxis;
	}
	/**
	 * @param aPraxis The praxis to set.
	 */
	public void setPraxis(double aPraxis) {
		praxis = aPraxis;
	}
	/**
	 * @return Returns the praktikum.
	 */
	public double getPraktikum() {
		return praktikum;
	}
	/**
	 * @param aPraktikum The praktikum to set.
	 */
	public void setPraktikum(double aPraktikum) {
		praktikum = aPraktikum;
	}
	/**
	 * @return Returns the coaching.
	 */
	public double getCoaching() {
		return coaching;
	}
	/**
	 * @param aCoaching The coaching to set.
	 */
	public void setCoaching(double aCoaching) {
		coaching = aCoaching;
	}
	/**
	 * @return Returns the exkursion.
	 */
	public double getExkursion() {
		return exkursion;
	}
	/**
	 * @param aExkursion The exkursion to set.
	 */
	public void setExkursion(double aExkursion) {
		exkursion = aExkursion;
	}
	/**
	 * @return Returns the sonstiges.
	 */
	public double getSonstiges() {
		return sonstiges;
	}
	/**
	 * @param aSonstiges The sonstiges to set.
	 */
	public void setSonstiges(double aSonstiges) {
		sonstiges = aSonstiges;
	}
	
	public double getGesamt() {
		return getSonstiges() + 
			   getExkursion() + 
			   getCoaching() + 
			   getPraktikum() + 
			   getPraxis() + 
			   getTheorie();
	}
}
