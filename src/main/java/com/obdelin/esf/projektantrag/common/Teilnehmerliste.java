package com.obdelin.esf.projektantrag.common;

import com.obdelin.esf.projektantrag.ESFUtil;
import com.obdelin.esf.projektantrag.vnutil.VNUtil;
import com.obdelin.ui.vn.TableListString;
import com.obdelin.util.container.ListModel;

import java.util.ArrayList;
import java.util.Vector;

/**
 * This Class contains a list of objects of the class Teilnehmer.
 */
public class Teilnehmerliste extends DataContainer implements TableListString {

    private ArrayList<Teilnehmer> listOfTeilnehmer = null;

    /**
     * Default-Konstruktor
     */
    public Teilnehmerliste() {
        setListOfTeilnehmer(new ArrayList<>());
    }

    /**
     * Copy-Konstruktor
     */
    public Teilnehmerliste(Teilnehmerliste original) {
        // copy list content instead of reference
        setListOfTeilnehmer(new ArrayList<>(original.getListOfTeilnehmer()));
    }

    /**
     * Get-Methode: ListOfTeilnehmer
     */
    public ArrayList getListOfTeilnehmer() {
        return listOfTeilnehmer;
    }

    /**
     * Set-Methode: ListOfTeilnehmer
     */
    public void setListOfTeilnehmer(ArrayList newListOfTeilnehmer) {
        if (null != newListOfTeilnehmer) {
            destroy(listOfTeilnehmer);
            listOfTeilnehmer = newListOfTeilnehmer;
            addParentReference(listOfTeilnehmer);
        }
    }

    /**
     * ListModel for the GUI.
     */
    public ListModel displayTupelTeilnehmer() {
        return super.displayTupel(this.getListOfTeilnehmer());
    }

    /**
     * Get-Methode: ListOfTeilnehmer(index)
     */
    public Teilnehmer getTeilnehmer(int index) {
        if (null != listOfTeilnehmer && listOfTeilnehmer.size() > index)
            return listOfTeilnehmer.get(index);
        return null;
    }

    /**
     * Add-Methode: Add <code>Teilnehmer</code> to ListOfTeilnehmer
     *
     * @param newInstance of the Teilnehmer Class.
     * @return int Index of the added Teilnehmer.
     */
    public int addTeilnehmer(Teilnehmer newInstance) {
        return ESFUtil.add(getListOfTeilnehmer(), newInstance, this);
    }

    /**
     * Remove-Methode: Remove <code>Teilnehmer</code> from ListOfTeilnehmer
     *
     * @param index of the Teilnehmer.
     */
    public void removeTeilnehmer(int index) {
        ESFUtil.remove(getListOfTeilnehmer(), index);
    }

    /**
     * Tabellenzeile: createRowStringOrNull
     */
    @Override
    public String[] createRowStringOrNull(int line) {
        if (getListOfTeilnehmer().size() > line)
        {
            Teilnehmer ec = getTeilnehmer(line);
            Vector v = new Vector();
            v.add(ec.getPerson().getName());
            v.add(ec.getPerson().getVorname());
            v.add(VNUtil.formatDate(ec.getDatumEintritt()));
            v.add(VNUtil.formatDate(ec.getDatumAustritt()));
            v.add(ec.getAngabenMassnahmespezifisch());
            String ls[] = new String[v.size()];
            for (int i = 0; i < ls.length; i++) {
                String d = v.get(i).toString();
                ls[i] = null == d ? "" : d;
            }
            return ls;
        }
        return null;
    }

}
