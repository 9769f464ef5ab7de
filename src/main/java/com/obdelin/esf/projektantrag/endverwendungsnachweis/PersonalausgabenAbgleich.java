/*
 * Holds one person's salary figures: a running number, a name, average and eligible gross pay,
 * yearly extra payments with their eligible share, and vglMtl/vglJahr. It serves as a GUI item
 * labelled by the shortened name. A unique ID is assigned lazily from IDFactory the first time
 * either ID method is called, and is stored so later calls return the same value.
 */
package com.obdelin.esf.projektantrag.endverwendungsnachweis;

import com.obdelin.esf.projektantrag.common.DataContainer;
import com.obdelin.esf.projektantrag.validate.logger.IDFactory;
import com.obdelin.esf.projektantrag.vnutil.VNUtil;

public class PersonalausgabenAbgleich extends DataContainer implements DataContainer.GUIItem {


    /**
     * All numbers default to zero and the name to the empty string, so an unfilled row yields 0
     * and "" rather than null.
     */
    private int laufendeNummer                      = 0;
    private String name                             = "";
    private double bruttoGehaltDurchschnittlich     = 0.0;
    private double bruttoGehaltZuwFaehig            = 0.0;
    private double jaehrlicheZusatzleistung         = 0.0;
    private double jaehrlicheZusatzleistungZuwFaehig= 0.0;
    private double vglMtl                           = 0.0;
    private double vglJahr                          = 0.0;

    /**
     * An ID of -1 means none has been assigned yet. In that case a new per-class ID is drawn and
     * stored with setID, and every later call returns it. setID runs even when an ID already
     * exists, writing back the same value.
     */
    public int getUniqueID() {
        int nid = getID();
        if (nid == -1) {
            nid = IDFactory.createNewUniqueID(this.getClass());
        }
        setID(nid);
        return nid;
    }

    public int getLaufendeNummer() {
    	return laufendeNummer;
    }
    
    public String getName() {
    	return name;
    }
    
    public double getBruttoGehaltDurchschnittlich() {
    	return bruttoGehaltDurchschnittlich;
    }
    
    public double getBruttoGehaltZuwFaehig() {
    	return bruttoGehaltZuwFaehig;
    }
    
    public double getJaehrlicheZusatzleistung() {
    	return jaehrlicheZusatzleistung;
    }
    
    public double getJaehrlicheZusatzleistungZuwFaehig() {
    	return jaehrlicheZusatzleistungZuwFaehig;
    }
    
    public double getVglMtl() {
    	return vglMtl;
    }
    
    public double getVglJahr() {
    	return vglJahr;
    }
    
    public void setLaufendeNummer(int newLaufendeNummer) {
	laufendeNummer = newLaufendeNummer;
    }
    
    public void setName(String newName) {
        // A null name is ignored, so the name is never null and returnDisplayString always has a
        // string to shorten.
        if (null!=newName) {
            name = newName;
        }
    }
    
    public void setBruttoGehaltDurchschnittlich(double newBruttoGehaltDurchschnittlich) {
    	bruttoGehaltDurchschnittlich = newBruttoGehaltDurchschnittlich;
    }
    
    public void setBruttoGehaltZuwFaehig(double newBruttoGehaltZuwFaehig) {
    	bruttoGehaltZuwFaehig = newBruttoGehaltZuwFaehig;
    }
    
    public void setJaehrlicheZusatzleistung(double newJaehrlicheZusatzleistung) {
    	jaehrlicheZusatzleistung = newJaehrlicheZusatzleistung;
    }
    
    public void setJaehrlicheZusatzleistungZuwFaehig(double newJaehrlicheZusatzleistungZuwFaehig) {
    	jaehrlicheZusatzleistungZuwFaehig = newJaehrlicheZusatzleistungZuwFaehig;
    }
    
    public void setVglMtl(double newVglMtl) {
    	vglMtl = newVglMtl;
    }
    
    public void setVglJahr(double newVglJahr) {
    	vglJahr = newVglJahr;
    }

    @Override
    public String returnDisplayString() {
        // The GUI label depends on the name alone, shortened by VNUtil.cutString with a limit of
        // 20.
        return VNUtil.cutString(getName(),20);
    }

    @Override
    public int returnUniqueID() {
        // Repeats getUniqueID's logic. Both must stay in step so the GUI and other callers see the
        // same ID for one object.
        int nid = getID();
        if (nid == -1) {
            nid = IDFactory.createNewUniqueID(this.getClass());
        }
        setID(nid);
        return nid;
    }

}
