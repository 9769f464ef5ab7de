/*
 * Holds a record with a Person, an employer Person, funktion and qualifikation texts, and a
 * protected, wildcard-typed list of TaetigkeitsnachweisVerwaltungElement entries. The no-argument
 * constructor fills these objects through the overridable init, while the copy constructor sets
 * them directly. Each list entry becomes one four-cell table row in createRowStringOrNull and one
 * ListModel entry in displayTupelElement. addElement and removeElement go through ESFUtil. Object
 * setters ignore null and pass the replaced value to destroy before registering the new one with
 * addParentReference.
 */
package com.obdelin.esf.projektantrag.common;

import com.obdelin.esf.projektantrag.ESFUtil;
import com.obdelin.esf.projektantrag.validate.logger.IDFactory;
import com.obdelin.esf.projektantrag.vnutil.VNUtil;
import com.obdelin.ui.vn.TableListString;
import com.obdelin.util.container.ListModel;

import java.util.ArrayList;
import java.util.Vector;

public class TaetigkeitsnachweisVerwaltung extends DataContainer implements TableListString, DataContainer.GUIItem {

    private Person arbeitgeber = null;
    private String funktion = "";
    protected ArrayList<? extends TaetigkeitsnachweisVerwaltungElement> listOfElement = null;
    private Person person = null;
    private String qualifikation = "";

    public TaetigkeitsnachweisVerwaltung() {
        init();
    }

    /**
     * Called from the constructor, so an override in a subclass runs before that subclass's own
     * field initializers.
     */
    protected void init() {
        setPerson(new Person());
        setArbeitgeber(new Person());
        setListOfElement(new ArrayList<>());
    }

    public TaetigkeitsnachweisVerwaltung(TaetigkeitsnachweisVerwaltung original) {
        // init is not called here. Field initializers still run first, so the setters below see
        // null fields. The Person objects are copied, but new ArrayList copies only references, so
        // both records share the same element objects.
        funktion = new String(original.getFunktion());
        qualifikation = new String(original.getQualifikation());
        // copy object values instead of copy its reference
        setPerson(new Person(original.getPerson()));
        setArbeitgeber(new Person(original.getArbeitgeber()));
        // copy list content instead of reference
        setListOfElement(new ArrayList(original.getListOfElement()));
    }

    /**
     * Generic, so any subtype of the element class can be passed. The return value is whatever
     * ESFUtil.add reports.
     */
    public <T extends TaetigkeitsnachweisVerwaltungElement> int addElement(T newInstance) {
        return ESFUtil.add(getListOfElement(), newInstance, this);
    }

    /**
     * Cell content for one table row: von, bis, stunden, einsatzbereich.
     *
     * @param line row index
     * @return the cell strings, or null if the row does not exist
     */
    @Override
    public String[] createRowStringOrNull(int line) {
        // Returning null for a line at or past the size marks the end of the table.
        if (line >= getListOfElement().size()) return null;
        TaetigkeitsnachweisVerwaltungElement ec = getElement(line);
        Vector v = new Vector();
        v.add(VNUtil.formatDate(ec.getVon()));
        v.add(VNUtil.formatDate(ec.getBis()));
        v.add(VNUtil.formatCurrency((new Double(ec.getStunden())).doubleValue()));
        v.add(ec.getEinsatzbereich());
        String ls[] = new String[v.size()];
        for (int i = 0; i < ls.length; i++) {
            String d = v.get(i).toString();
            ls[i] = null == d ? "" : d;
        }
        return ls;
    }

    public ListModel displayTupelElement() {
        return super.displayTupel(this.getListOfElement());
    }

    public Person getArbeitgeber() {
        return arbeitgeber;
    }

    public TaetigkeitsnachweisVerwaltungElement getElement(int index) {
        // The list is created here if still null. An index past the end, or a null slot, yields a
        // new element that is not stored, so the result is never null. The index must not be
        // negative: -1 passes the size check and get throws.
        if (listOfElement == null) {
            listOfElement = new ArrayList<>();
        }
        if (listOfElement.size() < index + 1) {
            return new TaetigkeitsnachweisVerwaltungElement();
        }
        TaetigkeitsnachweisVerwaltungElement element = listOfElement.get(index);
        if (element == null) {
            return new TaetigkeitsnachweisVerwaltungElement();
        }
        return element;
    }

    public String getFunktion() {
        return funktion;
    }

    public ArrayList<? extends TaetigkeitsnachweisVerwaltungElement> getListOfElement() {
        return listOfElement;
    }

    public Person getPerson() {
        return person;
    }

    public String getQualifikation() {
        return qualifikation;
    }

    public void removeElement(int index) {
        ESFUtil.remove(getListOfElement(), index);
    }

    @Override
    public String returnDisplayString() {
        String display = VNUtil.cutString(getPerson().getName(), 20);

        return display;
    }

    @Override
    public int returnUniqueID() {
        int id = getID();
        // -1 means no ID yet. A new one from IDFactory is stored with setID, so later calls return
        // it unchanged.
        if (id == -1) {
            id = IDFactory.createNewUniqueID(this.getClass());
        }
        setID(id);
        return id;
    }

    public void setArbeitgeber(Person newArbeitgeber) {
        if (newArbeitgeber != null) {
            destroy(arbeitgeber);
            arbeitgeber = newArbeitgeber;
            addParentReference(arbeitgeber);
        }
    }

    public void setFunktion(String newFunktion) {
        if (newFunktion != null) {
            funktion = newFunktion;
        }
    }

    /**
     * Accepts a list of any element subtype and stores it in the wildcard field. The old list goes
     * to destroy first.
     */
    public <T extends TaetigkeitsnachweisVerwaltungElement> void setListOfElement(ArrayList<T> newListOfElement) {
        if (newListOfElement != null) {
            destroy(listOfElement);
            listOfElement = newListOfElement;
            addParentReference(listOfElement);
        }
    }

    public void setPerson(Person newPerson) {
        if (newPerson != null) {
            destroy(person);
            person = newPerson;
            addParentReference(person);
        }
    }

    public void setQualifikation(String newQualifikation) {
        if (newQualifikation != null) {
            qualifikation = newQualifikation;
        }
    }

}
