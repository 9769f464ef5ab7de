package com.obdelin.esf.projektantrag.kalkulationshilfen.personalkalkulation;

import com.obdelin.esf.projektantrag.Person;

public class Betreuer extends Person {
	private String qualifikation;
	private String einsatzinhalt;
	
	public Betreuer() {
		super();
	}
	
	public Betreuer(Betreuer original) {
		super(original);
		if (null == original) {
			return;
		}
		setEinsatzinhalt(original.getEinsatzinhalt());
		setQualifikation(original.getQualifikation());
	}
	
	/**
	 * @return the qualifikation
	 */
	public String getQualifikation() {
		return qualifikation;
	}
	/**
	 * @param aQualifikation the qualifikation to set
	 */
	public void setQualifikation(String aQualifikation) {
		this.qualifikation = aQualifikation;
	}
	/**
	 * @return the einsatzinhalt
	 */
	public String getEinsatzinhalt() {
		return einsatzinhalt;
	}
	/**
	 * @param aEinsatzinhalt the einsatzinhalt to set
	 */
	public void setEinsatzinhalt(String aEinsatzinhalt) {
		this.einsatzinhalt = aEinsatzinhalt;
	}
	
	
}
