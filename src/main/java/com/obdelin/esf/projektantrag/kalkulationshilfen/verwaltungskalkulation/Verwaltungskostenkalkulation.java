/*
 * Groups a personnel cost calculation and a material cost calculation into one administrative cost
 * calculation. Each child is created or replaced along a path that also hands it to
 * addParentReference, so every constructor ends with both fields set and passed there; the copy
 * constructor builds fresh children from the original's children through their own copy
 * constructors.
 */
package com.obdelin.esf.projektantrag.kalkulationshilfen.verwaltungskalkulation;

import com.obdelin.esf.projektantrag.DoubleRefObject;
import com.obdelin.esf.projektantrag.kalkulationshilfen.personalkalkulation.Personalausgabenkalkulation;

@SuppressWarnings("serial")
public class Verwaltungskostenkalkulation extends DoubleRefObject
{
    protected Personalausgabenkalkulation personalkalkulation;
    protected Sachkostenkalkulation sachkostenkalkulation;
    
    public Verwaltungskostenkalkulation()
    {
        init();
    }

    protected void init()
    {
        personalkalkulation = new Personalausgabenkalkulation();
        addParentReference(personalkalkulation);

        sachkostenkalkulation = new Sachkostenkalkulation();
        addParentReference(sachkostenkalkulation);
    }
       
    public Verwaltungskostenkalkulation(Verwaltungskostenkalkulation original)
    {
        // The copy path does not call init() because the setters already pass the copied children
        // to addParentReference; a null original falls back to the same empty children that init()
        // creates.
        if (null != original)
        {
            setPersonalkalkulation(new Personalausgabenkalkulation(original.getPersonalkalkulation()));
            setSachkostenkalkulation(new Sachkostenkalkulation(original.getSachkostenkalkulation()));
        }
        else
        {
            personalkalkulation = new Personalausgabenkalkulation();
            addParentReference(personalkalkulation);

            sachkostenkalkulation = new Sachkostenkalkulation();
            addParentReference(sachkostenkalkulation);
        }
    }
    
    public Personalausgabenkalkulation getPersonalkalkulation()
    {
        return personalkalkulation;
    }

    /**
     * The type parameter lets callers pass subclasses, which are stored under the base field type.
     */
    public <T extends Personalausgabenkalkulation>
    void setPersonalkalkulation(T aPersonalkalkulation)
    {
        this.personalkalkulation = aPersonalkalkulation;
        addParentReference(personalkalkulation);
    }

    public Sachkostenkalkulation getSachkostenkalkulation()
    {
        return sachkostenkalkulation;
    }

    public <T extends Sachkostenkalkulation>
    void setSachkostenkalkulation(T aSachkostenkalkulation)
    {
        this.sachkostenkalkulation = aSachkostenkalkulation;
        addParentReference(sachkostenkalkulation);
    }
}
