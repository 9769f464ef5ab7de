/*
 * Holds a project's title, its overall runtime and project runtime as start/end date pairs, and
 * the address where it is carried out. Each address the object holds is registered through
 * addParentReference from DoubleRefObject.
 */
package com.obdelin.esf.projektantrag;

import java.util.Date;

public class Projekt extends DoubleRefObject {
	private String titel;
	private Date gesamtlaufzeitBeginn, gesamtlaufzeitEnde;
	private Date projektlaufzeitBeginn, projektlaufzeitEnde;
 	private Adresse durchfuehrungsort = new Adresse();


	public Projekt() {
		// Registers the default address created by the field initializer, so the link exists from
		// construction on.
		addParentReference(durchfuehrungsort);
	}
	
	public String getTitel() {
		return titel;
	}
	public void setTitel(String aTitel) {
		this.titel = aTitel;
	}	
	
	public Date getGesamtlaufzeitBeginn() {
		return gesamtlaufzeitBeginn;
	}
	public void setGesamtlaufzeitBeginn(Date aGesamtlaufzeitBeginn) {
		this.gesamtlaufzeitBeginn = aGesamtlaufzeitBeginn;
	}
	
	public Date getGesamtlaufzeitEnde() {
		return gesamtlaufzeitEnde;
	}

	
	public void setGesamtlaufzeitEnde(Date aGesamtlaufzeitEnde) {
		this.gesamtlaufzeitEnde = aGesamtlaufzeitEnde;
	}
	
	public Date getProjektlaufzeitBeginn() {
		return projektlaufzeitBeginn;	
	}
	
	public void setProjektlaufzeitBeginn(Date aProjektlaufzeitBeginn) {
		this.projektlaufzeitBeginn = aProjektlaufzeitBeginn;
	}
	
	public Date getProjektlaufzeitEnde() {
		return projektlaufzeitEnde;
	}
	
	public	void setProjektlaufzeitEnde(Date aProjektlaufzeitEnde) {
		this.projektlaufzeitEnde = aProjektlaufzeitEnde;
	}
	
	public Adresse getDurchfuehrungsort() {
		return durchfuehrungsort;	
	}
	
	public void setDurchfuehrungsort(Adresse aDurchfuehrungsort) {
		this.durchfuehrungsort = aDurchfuehrungsort;
		// The replacement address is registered as well; this setter does not remove the previous
		// one.
		addParentReference(durchfuehrungsort);
	}
	
	public int getTitelLength() {
		// Throws NullPointerException while no title has been set.
		return getTitel().length();
	}
	
	
}
