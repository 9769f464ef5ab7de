package com.obdelin.esf.projektantrag.endverwendungsnachweis;

import com.obdelin.esf.projektantrag.common.DataContainer;

public class AusgabenFoerderFaehig extends DataContainer {

    
    private double ausgabenZuwFaehig        = 0.0;
    private double abweichungPlanansatz     = 0.0;
    private double ausgabenFoerderFaehig    = 0.0;
    
    public AusgabenFoerderFaehig() {
    }
    
    public AusgabenFoerderFaehig(AusgabenFoerderFaehig source) {
        this.ausgabenZuwFaehig = source.getAusgabenZuwFaehig();
        this.abweichungPlanansatz = source.getAbweichungPlanansatz();
        this.ausgabenFoerderFaehig = source.getAusgabenFoerderFaehig();
    }
    
    /**
     * Returns the ausgabenZuwFaehig.
     * @return double
     */
    public double getAusgabenZuwFaehig() {
        return ausgabenZuwFaehig;
    }

    /**
     * Returns the abweichungPlanansatz.
     * @return double
     */
    public double getAbweichungPlanansatz() {
        return abweichungPlanansatz;
    }

    /**
     * Returns the ausgabenFoerderFaehig.
     * @return double
     */
    public double getAusgabenFoerderFaehig() {
        return ausgabenFoerderFaehig;
    }

    /**
     * Sets the ausgabenZuwFaehig.
     * @param ausgabenZuwFaehig The ausgabenZuwFaehig to set
     */
    public void setAusgabenZuwFaehig(double ausgabenZuwFaehig) {
        this.ausgabenZuwFaehig = ausgabenZuwFaehig;
    }

    /**
     * Sets the abweichungPlanansatz.
     * @param abweichungPlanansatz The abweichungPlanansatz to set
     */
    public void setAbweichungPlanansatz(double abweichungPlanansatz) {
        this.abweichungPlanansatz = abweichungPlanansatz;
    }

    /**
     * Sets the ausgabenFoerderFaehig.
     * @param ausgabenFoerderFaehig The ausgabenFoerderFaehig to set
     */
    public void setAusgabenFoerderFaehig(double ausgabenFoerderFaehig) {
        this.ausgabenFoerderFaehig = ausgabenFoerderFaehig;
    }

}
