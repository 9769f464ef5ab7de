/*
 * Holds the answers for point 6 of the report: two yes/no flags, a tariff rule name and a list of
 * per-person salary comparisons. setListOfAusgabe manages the list: it hands the old list to
 * destroy and passes the new one to addParentReference. ESFUtil performs additions and removals.
 * createRowStringOrNull turns each entry into a table row. The total getters fold one chosen
 * amount over the entries of the VN6 reached through getAntrag().
 */
package com.obdelin.esf.projektantrag.endverwendungsnachweis;

import com.obdelin.esf.projektantrag.ESFUtil;
import com.obdelin.esf.projektantrag.common.DataContainer;
import com.obdelin.esf.projektantrag.vnutil.VNUtil;
import com.obdelin.ui.vn.TableListString;
import com.obdelin.util.container.ListModel;

import java.util.ArrayList;
import java.util.Vector;

/**
 *  Beinhaltet Daten und Methoden für Punkt 6 EVN (Abgleich der Personalausgaben).
 */

public class VN6 extends DataContainer implements TableListString {
    private boolean tarifregel = false;
    private boolean ueberwiegend = false;
    /**
     * Never null: it starts empty, and the setter ignores null.
     */
    private String benennungTarifregel = "";
    /**
     * The wildcard element type lets callers store lists of a PersonalausgabenAbgleich subtype;
     * both constructors set a list.
     */
    protected ArrayList<? extends PersonalausgabenAbgleich> listOfAusgabe = null;

    public boolean getTarifregel() {
        return tarifregel;
    }

    public boolean getUeberwiegend() {
        return ueberwiegend;
    }

    public String getBenennungTarifregel() {
        return benennungTarifregel;
    }

    public ArrayList<? extends PersonalausgabenAbgleich> getListOfAusgabe() {
        return listOfAusgabe;
    }

    public PersonalausgabenAbgleich getAusgabe(int index) {
        // Returns null instead of throwing when no list is set or the index is at or past the end;
        // index 3 on a three-entry list yields null.
        if (listOfAusgabe != null && listOfAusgabe.size() > index) return listOfAusgabe.get(index);
        return null;
    }

    public ListModel displayTupelAusgabe() {
        return super.displayTupel(getListOfAusgabe());
    }

    public void setTarifregel(boolean newTarifregel) {
        tarifregel = newTarifregel;
    }


    public void setUeberwiegend(boolean newUeberwiegend) {
        ueberwiegend = newUeberwiegend;
    }

    public void setBenennungTarifregel(String regel) {
        // A null name is ignored, so the previous value stays.
        if (regel == null) return;
        benennungTarifregel = regel;
    }

    public void setListOfAusgabe(ArrayList liste) {
        // A null list is ignored and the current list kept; otherwise the old list goes to destroy
        // before the reference is replaced, and only then is the new list passed to
        // addParentReference.
        if (liste == null) return;
        destroy(listOfAusgabe);
        listOfAusgabe = liste;
        addParentReference(listOfAusgabe);
    }

    public <T extends PersonalausgabenAbgleich> int addAusgabe(T newInstance) {
        return ESFUtil.add(getListOfAusgabe(), newInstance, this);
    }


    public void removeAusgabe(int index) {
        ESFUtil.remove(listOfAusgabe, index);
    }


    /****
     *
     * minimal init
     *
     */

    public VN6() {
        setListOfAusgabe(new ArrayList<PersonalausgabenAbgleich>());

    }

    public VN6(VN6 original) {
        this.tarifregel = original.getTarifregel();
        this.ueberwiegend = original.getUeberwiegend();
        this.benennungTarifregel = new String(original.getBenennungTarifregel());
        // The ArrayList copy constructor copies element references, so the copy has its own list
        // but shares the PersonalausgabenAbgleich entries with the original.
        this.setListOfAusgabe(new ArrayList<PersonalausgabenAbgleich>(original.getListOfAusgabe()));
    }

    @Override
    public String[] createRowStringOrNull(int line) {
        // Any line at or past the entry count yields null.
        if (line >= listOfAusgabe.size()) return null;
        PersonalausgabenAbgleich ec = getAusgabe(line);
        Vector v = new Vector();
        v.add(Integer.toString(line + 1));
        v.add(ec.returnDisplayString());
        v.add(VNUtil.formatCurrency(ec.getBruttoGehaltDurchschnittlich()));
        v.add(VNUtil.formatCurrency(ec.getVglMtl()  ));
        v.add(VNUtil.formatCurrency(ec.getBruttoGehaltZuwFaehig()));
        v.add(VNUtil.formatCurrency(ec.getJaehrlicheZusatzleistung())  );
        v.add(VNUtil.formatCurrency(ec.getVglJahr())                    );
        v.add(VNUtil.formatCurrency(ec.getJaehrlicheZusatzleistungZuwFaehig()));

        String[] ls = new String[v.size()];
        for (int i = 0; i < ls.length; i++) {
            String d = v.get(i).toString();
            ls[i] = null == d ? "null" : d;
        }
        return ls;
    }

    enum ART {BRUTTODURCHSCHNITT, VGLMONAT, ZUSATZ, VGLJAHR}


    private double getSumme(ART art) {
        // Sums the list of the VN6 reached through getAntrag().getEvn(), not this object's field
        // directly; amounts accumulate through calculator.sum and are rounded once at the end, so
        // an empty list gives the rounded value of 0.
        final ArrayList<? extends PersonalausgabenAbgleich> liste = getAntrag().getEvn().getVN6().getListOfAusgabe();
        double summe = 0;
        for (PersonalausgabenAbgleich personalausgabenAbgleich : liste) {
            double betrag = 0;
            // Only four amounts can be totalled; the ZuwFaehig amounts shown in the table have no
            // ART value.
            if (art == ART.BRUTTODURCHSCHNITT) betrag = personalausgabenAbgleich.getBruttoGehaltDurchschnittlich();
            else if (art == ART.VGLJAHR) betrag = personalausgabenAbgleich.getVglJahr();
            else if (art == ART.VGLMONAT) betrag = personalausgabenAbgleich.getVglMtl();
            else if (art == ART.ZUSATZ) betrag = personalausgabenAbgleich.getJaehrlicheZusatzleistung();
            summe = calculator.sum(false, summe, betrag);
        }
        return calculator.round(summe);
    }

    public double getBruttoGesamt() {
        return getSumme(ART.BRUTTODURCHSCHNITT);
    }

    /**
     * Despite the Bat name, this totals the monthly comparison value getVglMtl;
     * getZusatzleistungBatGesamt likewise totals getVglJahr.
     */
    public double getBruttoBatGesamt() {
        return getSumme(ART.VGLMONAT);
    }

    public double getZusatzleistungGesamt() {
        return getSumme(ART.ZUSATZ);
    }

    public double getZusatzleistungBatGesamt() {
        return getSumme(ART.VGLJAHR);
    }

    public boolean getNotUeberwiegend() {
        return !getUeberwiegend();
    }

    public boolean getNotTarifregel() {
        return !getTarifregel();
    }

}
