/*
 * Holds a report entry with a date, notes, a place and three option flags; the texts start empty
 * and the date at creation time.
 */
package com.obdelin.esf.projektantrag.common;

import java.util.Date;

public class Sachbericht extends DataContainer {
    private Date datum;
    private String hinweise;
    private boolean option1;
    private boolean option2;
    private boolean option3;
    private String ort;

    public Sachbericht() {
        super();

        datum = new Date();
        hinweise = "";
        option1 = false;
        option2 = false;
        option3 = false;
        ort = "";
    }

    /**
     * The copy takes over only the notes and the three options; the date is set to now and the
     * place to empty instead of being copied.
     */
    public Sachbericht(final Sachbericht original) {
        datum = new Date();
        ort = "";
        hinweise = new String(original.getHinweise());
        option1 = original.getOption1();
        option2 = original.getOption2();
        option3 = original.getOption3();
    }

    public Date getDatum() {
        return datum;
    }

    public String getHinweise() {
        return hinweise;
    }

    public boolean getOption1() {
        return option1;
    }

    public boolean getOption2() {
        return option2;
    }

    public boolean getOption3() {
        return option3;
    }

    public String getOrt() {
        return ort;
    }

    /**
     * Unlike setHinweise, this accepts null, so getDatum may return null afterwards; setOrt does
     * the same for the place.
     */
    public void setDatum(final Date newDatum) {
        datum = newDatum;
    }

    public void setHinweise(final String newHinweise) {
        if (null != newHinweise) {
            hinweise = newHinweise;
        }
    }

    public void setOption1(final boolean newOption1) {
        option1 = newOption1;
    }

    public void setOption2(final boolean newOption2) {
        option2 = newOption2;
    }

    public void setOption3(final boolean newOption3) {
        option3 = newOption3;
    }

    public void setOrt(final String newOrt) {
        ort = newOrt;
    }

} // class Sachbericht extends DataContainer
