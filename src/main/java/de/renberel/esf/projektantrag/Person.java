package de.renberel.esf.projektantrag;

/**
 * Extends a Person
 * with information needed to complete filling out the Antrag.
 */
public class Person extends com.obdelin.esf.projektantrag.Person {

    private String umsatzSteuerIdent;

    /**
     * Instantiates an empty Person.
     */
    public Person() { }

    /**
     * Instantiates a Person taking over the Umsatzsteueridentifikationsnummer of the given Person.
     *
     * @param original The Person to take the value from.
     */
    public Person(Person original) {
        if(null != original) {
            setUmsatzSteuerIdent(original.getUmsatzSteuerIdent());
        }
    }
    
    /**
     * Getter.
     *
     * @return The current Umsatzsteueridentifikationsnummer.
     */
    public String getUmsatzSteuerIdent() {
        return umsatzSteuerIdent;
    }

    /**
     * Setter.
     *
     * @param aUmsatzSteuerIdent The Umsatzsteueridentifikationsnummer to set.
     */
    public void setUmsatzSteuerIdent(String aUmsatzSteuerIdent) {
        this.umsatzSteuerIdent = aUmsatzSteuerIdent;
    }
    
}
