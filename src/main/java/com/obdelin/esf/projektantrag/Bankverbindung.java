/*
 * Holds a bank connection in three string fields that start empty rather than null. It can be
 * copied from another instance, and as a DoubleRefObject it can get a parent and be cleared by
 * destroy().
 */
package com.obdelin.esf.projektantrag;

public class Bankverbindung extends DoubleRefObject {

    private String kreditinstitut = "";

    private String blz = "";

    private String kontonummer = "";

    public Bankverbindung() {
    }
    
    /**
     * Copies only the three strings; the new object's parent stays null.
     */
    public Bankverbindung(Bankverbindung b) {
    	this.blz = b.blz;
    	this.kontonummer = b.kontonummer;
    	this.kreditinstitut = b.kreditinstitut;
    }

    public String getKreditinstitut() {
        return kreditinstitut;
    }

    public void setKreditinstitut(String aKreditinstitut) {
        this.kreditinstitut = aKreditinstitut;
    }

    public String getBlz() {
        return blz;
    }

    public void setBlz(String aBlz) {
        this.blz = aBlz;
    }

    public String getKontonummer() {
        return kontonummer;
    }

    public void setKontonummer(String aKontonummer) {
        this.kontonummer = aKontonummer;
    }
}
