/*
 * Holds a Dozent's activity record: a qualification text, a Person, an employer Person and a list
 * of Stundenabrechnung entries. Setters ignore null and pass each replaced object to destroy
 * before registering the new one with addParentReference. The list feeds a table through
 * createRowStringOrNull, one row per entry, and a ListModel through displayTupelStundenabrechnung.
 * Entries are added and removed through ESFUtil. For missing rows, getStundenabrechnung returns a
 * fresh, unattached instance instead of null.
 */
package com.obdelin.esf.projektantrag.common;

import com.obdelin.esf.projektantrag.ESFUtil;
import com.obdelin.esf.projektantrag.validate.logger.IDFactory;
import com.obdelin.esf.projektantrag.vnutil.VNUtil;
import com.obdelin.ui.vn.TableListString;
import com.obdelin.util.container.ListModel;

import java.util.ArrayList;
import java.util.Vector;

public class TaetigkeitsnachweisDozenten extends DataContainer implements TableListString, DataContainer.GUIItem {

    public TaetigkeitsnachweisDozenten() {
        setPerson(new Person());
        setArbeitgeber(new Person());
        setListOfStundenabrechnung(new ArrayList());
    }

    public TaetigkeitsnachweisDozenten(TaetigkeitsnachweisDozenten original) {
        // Field initializers run before this body, so person, arbeitgeber and the list are still
        // null when first set, and destroy receives null. The Person copies are new objects, but
        // new ArrayList copies only references, so both records share the same Stundenabrechnung
        // entries.
        qualifikation = new String(original.getQualifikation());
        // copy object values (Person) instead of copy its reference
        setPerson(new Person(original.getPerson()));
        setArbeitgeber(new Person(original.getArbeitgeber()));
        // copy list content instead of reference
        setListOfStundenabrechnung(new ArrayList(original.getListOfStundenabrechnung()));
    }

    private String qualifikation = "";
    private Person person = null;
    private Person arbeitgeber = null;
    private ArrayList<Stundenabrechnung> listOfStundenabrechnung = null;

    public String getQualifikation() {
        return qualifikation;
    }

    public Person getPerson() {
        return person;
    }

    public Person getArbeitgeber() {
        return arbeitgeber;
    }

    public ArrayList<Stundenabrechnung> getListOfStundenabrechnung() {
        return listOfStundenabrechnung;
    }

    public ListModel displayTupelStundenabrechnung() {
        return super.displayTupel(this.getListOfStundenabrechnung());
    }

    public void setQualifikation(String newQualifikation) {
        if (newQualifikation == null) {
            return;
        }
        qualifikation = newQualifikation;
    }

    public void setPerson(Person newPerson) {
        if (newPerson == null) {
            return;
        }
        destroy(person);
        person = newPerson;
        addParentReference(person);
    }

    public void setArbeitgeber(Person newArbeitgeber) {
        if (newArbeitgeber == null) {
            return;
        }
        destroy(arbeitgeber);
        arbeitgeber = newArbeitgeber;
        addParentReference(arbeitgeber);
    }

    public void setListOfStundenabrechnung(ArrayList abrechnung) {
        if (abrechnung == null) {
            return;
        }
        destroy(listOfStundenabrechnung);
        listOfStundenabrechnung = abrechnung;
        addParentReference(listOfStundenabrechnung);
    }

    public int addStundenabrechnung(Stundenabrechnung newInstance) {
        return ESFUtil.add(getListOfStundenabrechnung(), newInstance, this);
    }

    public void removeStundenabrechnung(int index) {
        ESFUtil.remove(getListOfStundenabrechnung(), index);
    }

    @Override
    public String[] createRowStringOrNull(int line) {
        // A line at or past the list size returns null, which ends the table. Otherwise seven
        // cells are built: von, bis, the four hour values through formatCurrency, and inhalte.
        if (line >= getListOfStundenabrechnung().size()) return null;
        Stundenabrechnung ec = getStundenabrechnung(line);
        Vector v = new Vector();
        v.add(VNUtil.formatDate(ec.getDatum().getVon()));
        v.add(VNUtil.formatDate(ec.getDatum().getBis()));
        v.add(VNUtil.formatCurrency((new Double(ec.getStundenProjektVorbereitung())).doubleValue()));
        v.add(VNUtil.formatCurrency((new Double(ec.getStundenProjektDurchfuehrung())).doubleValue()));
        v.add(VNUtil.formatCurrency((new Double(ec.getStundenProjektNachbereitung())).doubleValue()));
        v.add(VNUtil.formatCurrency((new Double(ec.getStundenProjektSonstige())).doubleValue()));
        v.add(ec.getInhalte());
        String ls[] = new String[v.size()];
        // Each cell becomes its toString result, and a null result is replaced by an empty string.
        for (int i = 0; i < ls.length; i++) {
            String d = v.get(i).toString();
            ls[i] = null == d ? "" : d;
        }
        return ls;
    }

    @Override
    public String returnDisplayString() {
        // Shows the person's name with limit 20 via cutString. Both constructors set person and
        // setPerson ignores null.
        String display = VNUtil.cutString(getPerson().getName(), 20);

        return display;
    }

    @Override
    public int returnUniqueID() {
        // Uses the same ID scheme as Stundenabrechnung: -1 triggers a new IDFactory ID, which is
        // stored so it stays fixed.
        int id = getID();
        if (id == -1) {
            id = IDFactory.createNewUniqueID(this.getClass());
        }
        setID(id);
        return id;
    }

    public Stundenabrechnung getStundenabrechnung(int index) {
        if (listOfStundenabrechnung == null) {
            listOfStundenabrechnung = new ArrayList();
        }
        // An index past the end yields a new Stundenabrechnung that is not added to the list.
        // Example: with 2 entries, index 2 gives 2 < 3, so a fresh instance is returned. A null
        // slot also yields a fresh one, so callers never get null.
        if (listOfStundenabrechnung.size() < index + 1) {
            return new Stundenabrechnung();
        }
        Stundenabrechnung abrechnung = listOfStundenabrechnung.get(index);
        if (abrechnung != null) {
            return abrechnung;
        }
        return new Stundenabrechnung();
    }

}
