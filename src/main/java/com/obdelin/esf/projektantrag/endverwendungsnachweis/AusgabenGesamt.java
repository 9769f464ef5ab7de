/*
 * Holds three double amounts, ausgaben, umlagen and position, each starting at 0.0 and read or
 * replaced only through its own getter and setter; nothing here derives one amount from another.
 */
package com.obdelin.esf.projektantrag.endverwendungsnachweis;

import com.obdelin.esf.projektantrag.common.DataContainer;

public class AusgabenGesamt extends DataContainer {

    
    /**
     * Because every amount defaults to 0.0, an amount that was never set cannot be told apart from
     * one set to zero.
     */
    private double ausgaben     = 0.0;
    private double umlagen      = 0.0;
    private double position     = 0.0;
    

    public double getAusgaben() {
        return this.ausgaben;
    }

    public double getUmlagen() {
        return this.umlagen;
    }

    public double getPosition() {
        return this.position;
    }

    public void setAusgaben(double ausgaben) {
        this.ausgaben = ausgaben;
    }

    public void setUmlagen(double umlagen) {
        this.umlagen = umlagen;
    }

    public void setPosition(double position) {
        this.position = position;
    }
}
