/*
 * Holds a postal address in four string fields that start empty rather than null. An address can
 * be copied from another one, and as a DoubleRefObject it can get a parent and be cleared by
 * destroy().
 */
package com.obdelin.esf.projektantrag;

public class Adresse extends DoubleRefObject {

    private String strasse = "";

    private String ort = "";

    private String plz = "";
    
    private String rb = "";

    public Adresse() {
    }
    
    /**
     * Copies just the four strings, so the copy starts with no parent.
     */
    public Adresse(Adresse adr) {
    	this.strasse = adr.strasse;
    	this.ort = adr.ort;
    	this.plz = adr.plz;
    	this.rb = adr.rb;
    }

    public String getStrasse() {
        return strasse;
    }

    public void setStrasse(String aStrasse) {
        this.strasse = aStrasse;
    }

    public String getOrt() {
        return ort;
    }

    public void setOrt(String aOrt) {
        this.ort = aOrt;
    }

    public String getPlz() {
        return plz;
    }

    public void setPlz(String aPlz) {
        this.plz = aPlz;
    }

	public void setRb(String rb) {
		this.rb = rb;
	}

	public String getRb() {
		return rb;
	}
}
