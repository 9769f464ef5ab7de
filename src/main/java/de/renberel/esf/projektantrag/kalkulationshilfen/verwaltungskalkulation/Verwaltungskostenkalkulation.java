/*
 * Holds one personnel calculation and one material cost calculation and registers both as children
 * through addParentReference. The material cost calculation depends on this, because it casts
 * parent() to this class to read the personnel data. The typed getters and setters narrow the
 * inherited fields to the implementations in this package and reject other subtypes.
 */
package de.renberel.esf.projektantrag.kalkulationshilfen.verwaltungskalkulation;

import de.renberel.esf.projektantrag.kalkulationshilfen.personalkalkulation.Personalausgabenkalkulation;

/**
 * Implementierung der Verwaltungskostenkalkulation.
 *
 */
public class Verwaltungskostenkalkulation
        extends com.obdelin.esf.projektantrag.kalkulationshilfen.verwaltungskalkulation.Verwaltungskostenkalkulation {

    public Verwaltungskostenkalkulation() {
        super();
    }

    @Override
    protected void init() {
        // Each child is registered right after being set, since Sachkostenkalkulation casts
        // parent() to this class when it sums hours.
        setPersonalkalkulation(new Personalausgabenkalkulation());
        addParentReference(personalkalkulation);

        setSachkostenkalkulation(new Sachkostenkalkulation());
        addParentReference(sachkostenkalkulation);
    }

    /*
     * Kopierkonstruktor
     */
    public Verwaltungskostenkalkulation(Verwaltungskostenkalkulation original) {
        if (null != original) {
            // With an original, both children are built through their copy constructors and stored
            // through the type-checking setters.
            setPersonalkalkulation(new Personalausgabenkalkulation(original.getPersonalkalkulation()));
            setSachkostenkalkulation(new Sachkostenkalkulation(original.getSachkostenkalkulation()));
        } else {
            // Without an original, the fields are assigned directly and registered, as init does.
            personalkalkulation = new Personalausgabenkalkulation();
            addParentReference(personalkalkulation);

            sachkostenkalkulation = new Sachkostenkalkulation();
            addParentReference(sachkostenkalkulation);
        }
    }

    @Override
    public Personalausgabenkalkulation getPersonalkalkulation() {
        // The cast holds for values stored through the setter below, which admits only this
        // package's Personalausgabenkalkulation.
        return (Personalausgabenkalkulation) super.getPersonalkalkulation();
    }

    @Override
    public <T extends com.obdelin.esf.projektantrag.kalkulationshilfen.personalkalkulation.Personalausgabenkalkulation> void
    setPersonalkalkulation(T aPersonalkalkulation) {
        // Any other subtype of the inherited type is rejected with an IllegalArgumentException
        // that names both classes.
        if (!(aPersonalkalkulation instanceof Personalausgabenkalkulation)) {
            throw new IllegalArgumentException("Falscher Personalausgabenkalkulation-Typ. [expected="
                    + Personalausgabenkalkulation.class.getName() + ", actual="
                    + aPersonalkalkulation.getClass().getName() + "]");
        }

        super.setPersonalkalkulation((Personalausgabenkalkulation) aPersonalkalkulation);
    }

    @Override
    public Sachkostenkalkulation getSachkostenkalkulation() {
        return (Sachkostenkalkulation) super.getSachkostenkalkulation();
    }

    @Override
    public <T extends com.obdelin.esf.projektantrag.kalkulationshilfen.verwaltungskalkulation.Sachkostenkalkulation> void
    setSachkostenkalkulation(T aSachkostenkalkulation) {
        // Same check as for the personnel calculation: only this package's Sachkostenkalkulation
        // is accepted.
        if (!(aSachkostenkalkulation instanceof Sachkostenkalkulation)) {
            throw new IllegalArgumentException("Falscher Sachkostenkalkulationn-Typ. [expected="
                    + Sachkostenkalkulation.class.getName() + ", actual=" + aSachkostenkalkulation.getClass().getName()
                    + "]");
        }

        super.setSachkostenkalkulation((Sachkostenkalkulation) aSachkostenkalkulation);
    }
}
