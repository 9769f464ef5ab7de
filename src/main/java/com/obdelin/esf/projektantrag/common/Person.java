/*
 * Holds a contact person: name parts, title, phone, fax, email, a boolean gender flag and an
 * address the person owns. The address is registered with addParentReference whenever it is
 * created or replaced, and setAdresse destroys the old one first, so the person keeps one
 * registered address. The text setters ignore null, so text fields set after construction stay
 * non-null.
 */
package com.obdelin.esf.projektantrag.common;

import com.obdelin.esf.projektantrag.Adresse;
import com.obdelin.esf.projektantrag.validate.logger.IDFactory;
import com.obdelin.esf.projektantrag.vnutil.VNUtil;

public class Person extends DataContainer implements DataContainer.GUIItem {
    private String name;
    private Adresse adresse;
    private String email;
    private String fax;
    private boolean geschlecht;
    private String telefon;
    private String titel;
    private String vorname;

    /**
     * A new person starts with empty texts, gender flag false and a fresh registered address.
     */
    public Person() {
        super();

        adresse = new Adresse();
        addParentReference(adresse);
        email = "";
        fax = "";
        geschlecht = false;
        name = "";
        telefon = "";
        titel = "";
        vorname = "";
    }

    /**
     * Deep copy: each text and the address get new objects, and the new address is registered
     * under the copy; only the person's own fields are taken over, and a null original throws.
     */
    public Person(final Person original) {
        geschlecht = original.getGeschlecht();
        titel = new String(original.getTitel());
        name = new String(original.getName());
        vorname = new String(original.getVorname());
        telefon = new String(original.getTelefon());
        fax = new String(original.getFax());
        email = new String(original.getEmail());
        adresse = new Adresse(original.getAdresse());
        addParentReference(adresse);
    }

    public Adresse getAdresse() {
        return adresse;
    }

    public String getEmail() {
        return email;
    }

    public String getFax() {
        return fax;
    }

    public boolean getGeschlecht() {
        return geschlecht;
    }

    public String getName() {
        return name;
    }

    public String getTelefon() {
        return telefon;
    }

    public String getTitel() {
        return titel;
    }

    public String getVorname() {
        return vorname;
    }

    @Override
    public String returnDisplayString() {
        return VNUtil.cutString(getName(), 20);
    }

    // erzeugt nur dann eine neue ID, wenn noch keine vergeben ist
    @Override
    public int returnUniqueID() {
        int id = getID();
        if (id == -1) {
            id = IDFactory.createNewUniqueID(this.getClass());
        }
        // The ID is stored even when unchanged, so after the first call getID no longer returns -1
        // and later calls reuse it.
        setID(id);
        return id;
    }

    /**
     * Null keeps the current address; otherwise the old address is destroyed before the new one is
     * adopted and registered.
     */
    public void setAdresse(final Adresse newAdresse) {
        if (newAdresse == null) {
            return;
        }
        destroy(adresse);
        adresse = newAdresse;
        addParentReference(adresse);
    }

    /**
     * Null is ignored here, as in the other text setters, and the previous value stays.
     */
    public void setEmail(final String newEmail) {
        if (newEmail != null) {
            email = newEmail;
        }
    }

    public void setFax(final String newFax) {
        if (newFax != null) {
            fax = newFax;
        }
    }

    public void setGeschlecht(final boolean newGeschlecht) {
        geschlecht = newGeschlecht;
    }

    public void setName(final String newName) {
        if (newName != null) {
            name = newName;
        }
    }

    public void setTelefon(final String newTelefon) {
        if (newTelefon != null) {
            telefon = newTelefon;
        }
    }

    public void setTitel(final String newTitel) {
        if (newTitel != null) {
            titel = newTitel;
        }
    }

    public void setVorname(final String newVorname) {
        if (newVorname != null) {
            vorname = newVorname;
        }
    }

} // class Person extends DataContainer
