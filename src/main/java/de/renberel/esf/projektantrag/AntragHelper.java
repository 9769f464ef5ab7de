/*
 * Determines the Antragsart of a calculation or application object through a stateless singleton
 * obtained from getInstance. Both overloads test for the de.renberel subtype first and read the
 * type from its Antrag, while other instances of the com.obdelin base type get the fixed FZR0713.
 */
package de.renberel.esf.projektantrag;

import com.obdelin.esf.projektantrag.kalkulationshilfen.Projektantragkalkulation;

import de.renberel.esf.Antragsart;

public final class AntragHelper {

    private AntragHelper() {

    }

    /**
     * Singleton instance
     *
     * @return AntragHelper instance
     */
    public static AntragHelper getInstance() {
        return SINGLETON;
    }

    public <T extends Projektantragkalkulation> Antragsart getAntragsart(T projektantragkalkulationObj) {
        // The de.renberel type is tested first, so only objects failing this test fall through to
        // the fixed FZR0713 branch.
        if (projektantragkalkulationObj instanceof de.renberel.esf.projektantrag.kalkulationshilfen.Projektantragkalkulation) {
            de.renberel.esf.projektantrag.kalkulationshilfen.Projektantragkalkulation projektantragkalkulation =
                (de.renberel.esf.projektantrag.kalkulationshilfen.Projektantragkalkulation) projektantragkalkulationObj;
            // A calculation without an Antrag is rejected here instead of being dereferenced.
            if(null == projektantragkalkulation.getAntrag()) {
                throw new IllegalArgumentException("Antrag is NULL!");
            }
            return projektantragkalkulation.getAntrag().getAntragsart();
        }
        else if (projektantragkalkulationObj instanceof Projektantragkalkulation) {
            return Antragsart.FZR0713;
        } else {
            // A null argument fails both instanceof checks and lands here, reported as NULL in the
            // message.
            throw new IllegalArgumentException("Expected argument type: com.obdelin.esf.projektantrag.kalkulationshilfen.Projektantragkalkulation or de.renberel.esf.projektantrag.kalkulationshilfen.Projektantragkalkulation, actual: "+(null != projektantragkalkulationObj?projektantragkalkulationObj.getClass().getName():"NULL")+"!");
        }
    }
    
    public <T extends com.obdelin.esf.projektantrag.Antrag> Antragsart getAntragsart(T antragObj) {
        // Unqualified Antrag is the de.renberel.esf.projektantrag type of this package.
        if (antragObj instanceof Antrag) {
        	Antrag antrag = (Antrag) antragObj;
            return antrag.getAntragsart();
        }
        else if (antragObj instanceof com.obdelin.esf.projektantrag.Antrag) {
            // Mirrors the calculation overload: other com.obdelin applications yield FZR0713.
            return Antragsart.FZR0713;
        } else {
            throw new IllegalArgumentException("Expected argument type: com.obdelin.esf.projektantrag.Antrag or de.renberel.esf.projektantrag.Antrag, actual: "+(null != antragObj?antragObj.getClass().getName():"NULL")+"!");
        }
    }

    /**
     * Singleton instance
     */
    private static final AntragHelper SINGLETON = new AntragHelper();

}
