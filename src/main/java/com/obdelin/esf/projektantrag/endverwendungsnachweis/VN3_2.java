package com.obdelin.esf.projektantrag.endverwendungsnachweis;

import com.obdelin.esf.projektantrag.ESFUtil;
import com.obdelin.esf.projektantrag.common.DataContainer;
import com.obdelin.util.container.ListModel;

import java.util.ArrayList;

/**
 * Projektausgaben: förderfähige Ausgaben und Gesamtausgaben, je 17 Einträge.
 */
public class VN3_2 extends DataContainer {
    private java.util.ArrayList<AusgabenFoerderFaehig> arrayOfAFoerderung = null;
    private java.util.ArrayList<AusgabenGesamt> arrayOfAGesamt = null;

    /**
     * constructor Initialdaten
     */
    public VN3_2() {
        this.arrayOfAFoerderung = new ArrayList<AusgabenFoerderFaehig>(17);
        addParentReference(this.arrayOfAFoerderung);
        for (int i = 0; i < 17; i++) {
            ESFUtil.add(this.arrayOfAFoerderung, new AusgabenFoerderFaehig(), this);
        }
        this.arrayOfAGesamt = new ArrayList<AusgabenGesamt>(17);
        addParentReference(this.arrayOfAGesamt);
        for (int i = 0; i < 17; i++) {
            ESFUtil.add(this.arrayOfAGesamt, new AusgabenGesamt(), this);
        }
    }

    /** Liefert das ArrayList als ListModel->Tupel für JTable. */
    public ListModel displayTupelAFoerderung() {
        return super.displayTupel(this.arrayOfAFoerderung);
    }

    /** Liefert das ArrayList als ListModel->Tupel für JTable. */
    public ListModel displayTupelAGesamt() {
        return displayTupel(this.arrayOfAGesamt);
    }

    /**
     * Getter of the property <tt>aFoerderung_0</tt>
     *
     * @return Returns the aFoerderung_0.
     */
    public AusgabenFoerderFaehig getAFoerderung_0() {
        return this.arrayOfAFoerderung.get(0);
    }

    /**
     * Getter of the property <tt>aFoerderung_1</tt>
     *
     * @return Returns the aFoerderung_1.
     */
    public AusgabenFoerderFaehig getAFoerderung_1() {
        return this.arrayOfAFoerderung.get(1);
    }

    /**
     * Getter of the property <tt>aFoerderung_10</tt>
     *
     * @return Returns the aFoerderung_10.
     */
    public AusgabenFoerderFaehig getAFoerderung_10() {
        return this.arrayOfAFoerderung.get(10);
    }

    /**
     * Getter of the property <tt>aFoerderung_11</tt>
     *
     * @return Returns the aFoerderung_11.
     */
    public AusgabenFoerderFaehig getAFoerderung_11() {
        return this.arrayOfAFoerderung.get(11);
    }

    /**
     * Getter of the property <tt>aFoerderung_12</tt>
     *
     * @return Returns the aFoerderung_12.
     */
    public AusgabenFoerderFaehig getAFoerderung_12() {
        return this.arrayOfAFoerderung.get(12);
    }

    /**
     * Getter of the property <tt>aFoerderung_13</tt>
     *
     * @return Returns the aFoerderung_13.
     */
    public AusgabenFoerderFaehig getAFoerderung_13() {
        return this.arrayOfAFoerderung.get(13);
    }

    /**
     * Getter of the property <tt>aFoerderung_14</tt>
     *
     * @return Returns the aFoerderung_14.
     */
    public AusgabenFoerderFaehig getAFoerderung_14() {
        return this.arrayOfAFoerderung.get(14);
    }

    /**
     * Getter of the property <tt>aFoerderung_15</tt>
     *
     * @return Returns the aFoerderung_15.
     */
    public AusgabenFoerderFaehig getAFoerderung_15() {
        return this.arrayOfAFoerderung.get(15);
    }

    /**
     * Getter of the property <tt>aFoerderung_16</tt>
     *
     * @return Returns the aFoerderung_16.
     */
    public AusgabenFoerderFaehig getAFoerderung_16() {
        return this.arrayOfAFoerderung.get(16);
    }

    /**
     * Getter of the property <tt>aFoerderung_2</tt>
     *
     * @return Returns the aFoerderung_2.
     */
    public AusgabenFoerderFaehig getAFoerderung_2() {
        return this.arrayOfAFoerderung.get(2);
    }

    /**
     * Getter of the property <tt>aFoerderung_3</tt>
     *
     * @return Returns the aFoerderung_3.
     */
    public AusgabenFoerderFaehig getAFoerderung_3() {
        return this.arrayOfAFoerderung.get(3);
    }

    /**
     * Getter of the property <tt>aFoerderung_4</tt>
     *
     * @return Returns the aFoerderung_4.
     */
    public AusgabenFoerderFaehig getAFoerderung_4() {
        return this.arrayOfAFoerderung.get(4);
    }

    /**
     * Getter of the property <tt>aFoerderung_5</tt>
     *
     * @return Returns the aFoerderung_5.
     */
    public AusgabenFoerderFaehig getAFoerderung_5() {
        return this.arrayOfAFoerderung.get(5);
    }

    /**
     * Getter of the property <tt>aFoerderung_6</tt>
     *
     * @return Returns the aFoerderung_6.
     */
    public AusgabenFoerderFaehig getAFoerderung_6() {
        return this.arrayOfAFoerderung.get(6);
    }

    /**
     * Getter of the property <tt>aFoerderung_7</tt>
     *
     * @return Returns the aFoerderung_7.
     */
    public AusgabenFoerderFaehig getAFoerderung_7() {
        return this.arrayOfAFoerderung.get(7);
    }

    /**
     * Getter of the property <tt>aFoerderung_8</tt>
     *
     * @return Returns the aFoerderung_8.
     */
    public AusgabenFoerderFaehig getAFoerderung_8() {
        return this.arrayOfAFoerderung.get(8);
    }

    /**
     * Getter of the property <tt>aFoerderung_9</tt>
     *
     * @return Returns the aFoerderung_9.
     */
    public AusgabenFoerderFaehig getAFoerderung_9() {
        return this.arrayOfAFoerderung.get(9);
    }

    /**
     * Getter of the property <tt>aGesamt_0</tt>
     *
     * @return Returns the aGesamt_0.
     */
    public AusgabenGesamt getAGesamt_0() {
        return this.arrayOfAGesamt.get(0);
    }

    /**
     * Getter of the property <tt>aGesamt_1</tt>
     *
     * @return Returns the aGesamt_1.
     */
    public AusgabenGesamt getAGesamt_1() {
        return this.arrayOfAGesamt.get(1);
    }

    /**
     * Getter of the property <tt>aGesamt_10</tt>
     *
     * @return Returns the aGesamt_10.
     */
    public AusgabenGesamt getAGesamt_10() {
        return this.arrayOfAGesamt.get(10);
    }

    /**
     * Getter of the property <tt>aGesamt_11</tt>
     *
     * @return Returns the aGesamt_11.
     */
    public AusgabenGesamt getAGesamt_11() {
        return this.arrayOfAGesamt.get(11);
    }

    /**
     * Getter of the property <tt>aGesamt_12</tt>
     *
     * @return Returns the aGesamt_12.
     */
    public AusgabenGesamt getAGesamt_12() {
        return this.arrayOfAGesamt.get(12);
    }

    /**
     * Getter of the property <tt>aGesamt_13</tt>
     *
     * @return Returns the aGesamt_13.
     */
    public AusgabenGesamt getAGesamt_13() {
        return this.arrayOfAGesamt.get(13);
    }

    /**
     * Getter of the property <tt>aGesamt_14</tt>
     *
     * @return Returns the aGesamt_14.
     */
    public AusgabenGesamt getAGesamt_14() {
        return this.arrayOfAGesamt.get(14);
    }

    /**
     * Getter of the property <tt>aGesamt_15</tt>
     *
     * @return Returns the aGesamt_15.
     */
    public AusgabenGesamt getAGesamt_15() {
        return this.arrayOfAGesamt.get(15);
    }

    /**
     * Getter of the property <tt>aGesamt_16</tt>
     *
     * @return Returns the aGesamt_16.
     */
    public AusgabenGesamt getAGesamt_16() {
        return this.arrayOfAGesamt.get(16);
    }

    /**
     * Getter of the property <tt>aGesamt_2</tt>
     *
     * @return Returns the aGesamt_2.
     */
    public AusgabenGesamt getAGesamt_2() {
        return this.arrayOfAGesamt.get(2);
    }

    /**
     * Getter of the property <tt>aGesamt_3</tt>
     *
     * @return Returns the aGesamt_3.
     */
    public AusgabenGesamt getAGesamt_3() {
        return this.arrayOfAGesamt.get(3);
    }

    /**
     * Getter of the property <tt>aGesamt_4</tt>
     *
     * @return Returns the aGesamt_4.
     */
    public AusgabenGesamt getAGesamt_4() {
        return this.arrayOfAGesamt.get(4);
    }

    /**
     * Getter of the property <tt>aGesamt_5</tt>
     *
     * @return Returns the aGesamt_5.
     */
    public AusgabenGesamt getAGesamt_5() {
        return this.arrayOfAGesamt.get(5);
    }

    /**
     * Getter of the property <tt>aGesamt_6</tt>
     *
     * @return Returns the aGesamt_6.
     */
    public AusgabenGesamt getAGesamt_6() {
        return this.arrayOfAGesamt.get(6);
    }

    /**
     * Getter of the property <tt>aGesamt_7</tt>
     *
     * @return Returns the aGesamt_7.
     */
    public AusgabenGesamt getAGesamt_7() {
        return this.arrayOfAGesamt.get(7);
    }

    /**
     * Getter of the property <tt>aGesamt_8</tt>
     *
     * @return Returns the aGesamt_8.
     */
    public AusgabenGesamt getAGesamt_8() {
        return this.arrayOfAGesamt.get(8);
    }

    /**
     * Getter of the property <tt>aGesamt_9</tt>
     *
     * @return Returns the aGesamt_9.
     */
    public AusgabenGesamt getAGesamt_9() {
        return this.arrayOfAGesamt.get(9);
    }

    /**
     * Getter of the property <tt>arrayOfAFoerderung</tt>
     *
     * @return Returns the arrayOfAFoerderung.
     */
    public java.util.ArrayList<AusgabenFoerderFaehig> returnArrayOfAFoerderung() {
        return this.arrayOfAFoerderung;
    }

    /**
     * Getter of the property <tt>arrayOfAGesamt</tt>
     *
     * @return Returns the arrayOfAGesamt.
     */
    public java.util.ArrayList<AusgabenGesamt> returnArrayOfAGesamt() {
        return this.arrayOfAGesamt;
    }

    /**
     * Setter of the property <tt>aFoerderung_0</tt>
     *
     * @param newAFoerderung The aFoerderung_0 to set.
     */
    public void setAFoerderung_0(AusgabenFoerderFaehig newAFoerderung) {
        this.arrayOfAFoerderung.set(0, newAFoerderung);
    }

    /**
     * Setter of the property <tt>aFoerderung_1</tt>
     *
     * @param newAFoerderung The aFoerderung_1 to set.
     */
    public void setAFoerderung_1(AusgabenFoerderFaehig newAFoerderung) {
        this.arrayOfAFoerderung.set(1, newAFoerderung);
    }

    /**
     * Setter of the property <tt>aFoerderung_10</tt>
     *
     * @param newAFoerderung The aFoerderung_10 to set.
     */
    public void setAFoerderung_10(AusgabenFoerderFaehig newAFoerderung) {
        this.arrayOfAFoerderung.set(10, newAFoerderung);
    }

    /**
     * Setter of the property <tt>aFoerderung_11</tt>
     *
     * @param newAFoerderung The aFoerderung_11 to set.
     */
    public void setAFoerderung_11(AusgabenFoerderFaehig newAFoerderung) {
        this.arrayOfAFoerderung.set(11, newAFoerderung);
    }

    /**
     * Setter of the property <tt>aFoerderung_12</tt>
     *
     * @param newAFoerderung The aFoerderung_12 to set.
     */
    public void setAFoerderung_12(AusgabenFoerderFaehig newAFoerderung) {
        this.arrayOfAFoerderung.set(12, newAFoerderung);
    }

    /**
     * Setter of the property <tt>aFoerderung_13</tt>
     *
     * @param newAFoerderung The aFoerderung_13 to set.
     */
    public void setAFoerderung_13(AusgabenFoerderFaehig newAFoerderung) {
        this.arrayOfAFoerderung.set(13, newAFoerderung);
    }

    /**
     * Setter of the property <tt>aFoerderung_14</tt>
     *
     * @param newAFoerderung The aFoerderung_14 to set.
     */
    public void setAFoerderung_14(AusgabenFoerderFaehig newAFoerderung) {
        this.arrayOfAFoerderung.set(14, newAFoerderung);
    }

    /**
     * Setter of the property <tt>aFoerderung_15</tt>
     *
     * @param newAFoerderung The aFoerderung_15 to set.
     */
    public void setAFoerderung_15(AusgabenFoerderFaehig newAFoerderung) {
        this.arrayOfAFoerderung.set(15, newAFoerderung);
    }

    /**
     * Setter of the property <tt>aFoerderung_16</tt>
     *
     * @param newAFoerderung The aFoerderung_16 to set.
     */
    public void setAFoerderung_16(AusgabenFoerderFaehig newAFoerderung) {
        this.arrayOfAFoerderung.set(16, newAFoerderung);
    }

    /**
     * Setter of the property <tt>aFoerderung_2</tt>
     *
     * @param newAFoerderung The aFoerderung_2 to set.
     */
    public void setAFoerderung_2(AusgabenFoerderFaehig newAFoerderung) {
        this.arrayOfAFoerderung.set(2, newAFoerderung);
    }

    /**
     * Setter of the property <tt>aFoerderung_3</tt>
     *
     * @param newAFoerderung The aFoerderung_3 to set.
     */
    public void setAFoerderung_3(AusgabenFoerderFaehig newAFoerderung) {
        this.arrayOfAFoerderung.set(3, newAFoerderung);
    }

    /**
     * Setter of the property <tt>aFoerderung_4</tt>
     *
     * @param newAFoerderung The aFoerderung_4 to set.
     */
    public void setAFoerderung_4(AusgabenFoerderFaehig newAFoerderung) {
        this.arrayOfAFoerderung.set(4, newAFoerderung);
    }

    /**
     * Setter of the property <tt>aFoerderung_5</tt>
     *
     * @param newAFoerderung The aFoerderung_5 to set.
     */
    public void setAFoerderung_5(AusgabenFoerderFaehig newAFoerderung) {
        this.arrayOfAFoerderung.set(5, newAFoerderung);
    }

    /**
     * Setter of the property <tt>aFoerderung_6</tt>
     *
     * @param newAFoerderung The aFoerderung_6 to set.
     */
    public void setAFoerderung_6(AusgabenFoerderFaehig newAFoerderung) {
        this.arrayOfAFoerderung.set(6, newAFoerderung);
    }

    /**
     * Setter of the property <tt>aFoerderung_7</tt>
     *
     * @param newAFoerderung The aFoerderung_7 to set.
     */
    public void setAFoerderung_7(AusgabenFoerderFaehig newAFoerderung) {
        this.arrayOfAFoerderung.set(7, newAFoerderung);
    }

    /**
     * Setter of the property <tt>aFoerderung_8</tt>
     *
     * @param newAFoerderung The aFoerderung_8 to set.
     */
    public void setAFoerderung_8(AusgabenFoerderFaehig newAFoerderung) {
        this.arrayOfAFoerderung.set(8, newAFoerderung);
    }

    /**
     * Setter of the property <tt>aFoerderung_9</tt>
     *
     * @param newAFoerderung The aFoerderung_9 to set.
     */
    public void setAFoerderung_9(AusgabenFoerderFaehig newAFoerderung) {
        this.arrayOfAFoerderung.set(9, newAFoerderung);
    }

    /**
     * Setter of the property <tt>aGesamt_0</tt>
     *
     * @param newAGesamt The aGesamt_0 to set.
     */
    public void setAGesamt_0(AusgabenGesamt newAGesamt) {
        this.arrayOfAGesamt.set(0, newAGesamt);
    }

    /**
     * Setter of the property <tt>aGesamt_1</tt>
     *
     * @param newAGesamt The aGesamt_1 to set.
     */
    public void setAGesamt_1(AusgabenGesamt newAGesamt) {
        this.arrayOfAGesamt.set(1, newAGesamt);
    }

    /**
     * Setter of the property <tt>aGesamt_10</tt>
     *
     * @param newAGesamt The aGesamt_10 to set.
     */
    public void setAGesamt_10(AusgabenGesamt newAGesamt) {
        this.arrayOfAGesamt.set(10, newAGesamt);
    }

    /**
     * Setter of the property <tt>aGesamt_11</tt>
     *
     * @param newAGesamt The aGesamt_11 to set.
     */
    public void setAGesamt_11(AusgabenGesamt newAGesamt) {
        this.arrayOfAGesamt.set(11, newAGesamt);
    }

    /**
     * Setter of the property <tt>aGesamt_12</tt>
     *
     * @param newAGesamt The aGesamt_12 to set.
     */
    public void setAGesamt_12(AusgabenGesamt newAGesamt) {
        this.arrayOfAGesamt.set(12, newAGesamt);
    }

    /**
     * Setter of the property <tt>aGesamt_13</tt>
     *
     * @param newAGesamt The aGesamt_13 to set.
     */
    public void setAGesamt_13(AusgabenGesamt newAGesamt) {
        this.arrayOfAGesamt.set(13, newAGesamt);
    }

    /**
     * Setter of the property <tt>aGesamt_14</tt>
     *
     * @param newAGesamt The aGesamt_14 to set.
     */
    public void setAGesamt_14(AusgabenGesamt newAGesamt) {
        this.arrayOfAGesamt.set(14, newAGesamt);
    }

    /**
     * Setter of the property <tt>aGesamt_15</tt>
     *
     * @param newAGesamt The aGesamt_15 to set.
     */
    public void setAGesamt_15(AusgabenGesamt newAGesamt) {
        this.arrayOfAGesamt.set(15, newAGesamt);
    }

    /**
     * Setter of the property <tt>aGesamt_16</tt>
     *
     * @param newAGesamt The aGesamt_16 to set.
     */
    public void setAGesamt_16(AusgabenGesamt newAGesamt) {
        this.arrayOfAGesamt.set(16, newAGesamt);
    }

    /**
     * Setter of the property <tt>aGesamt_2</tt>
     *
     * @param newAGesamt The aGesamt_2 to set.
     */
    public void setAGesamt_2(AusgabenGesamt newAGesamt) {
        this.arrayOfAGesamt.set(2, newAGesamt);
    }

    /**
     * Setter of the property <tt>aGesamt_3</tt>
     *
     * @param newAGesamt The aGesamt_3 to set.
     */
    public void setAGesamt_3(AusgabenGesamt newAGesamt) {
        this.arrayOfAGesamt.set(3, newAGesamt);
    }

    /**
     * Setter of the property <tt>aGesamt_4</tt>
     *
     * @param newAGesamt The aGesamt_4 to set.
     */
    public void setAGesamt_4(AusgabenGesamt newAGesamt) {
        this.arrayOfAGesamt.set(4, newAGesamt);
    }

    /**
     * Setter of the property <tt>aGesamt_5</tt>
     *
     * @param newAGesamt The aGesamt_5 to set.
     */
    public void setAGesamt_5(AusgabenGesamt newAGesamt) {
        this.arrayOfAGesamt.set(5, newAGesamt);
    }

    /**
     * Setter of the property <tt>aGesamt_6</tt>
     *
     * @param newAGesamt The aGesamt_6 to set.
     */
    public void setAGesamt_6(AusgabenGesamt newAGesamt) {
        this.arrayOfAGesamt.set(6, newAGesamt);
    }

    /**
     * Setter of the property <tt>aGesamt_7</tt>
     *
     * @param newAGesamt The aGesamt_7 to set.
     */
    public void setAGesamt_7(AusgabenGesamt newAGesamt) {
        this.arrayOfAGesamt.set(7, newAGesamt);
    }

    /**
     * Setter of the property <tt>aGesamt_8</tt>
     *
     * @param newAGesamt The aGesamt_8 to set.
     */
    public void setAGesamt_8(AusgabenGesamt newAGesamt) {
        this.arrayOfAGesamt.set(8, newAGesamt);
    }

    /**
     * Setter of the property <tt>aGesamt_9</tt>
     *
     * @param newAGesamt The aGesamt_9 to set.
     */
    public void setAGesamt_9(AusgabenGesamt newAGesamt) {
        this.arrayOfAGesamt.set(9, newAGesamt);
    }
}
