/*
 * Holds one financial plan line: project costs, eligible costs, grant and an integer cost type,
 * all starting at zero.
 */
package com.obdelin.esf.projektantrag.common;

public class FPlanItem extends DataContainer {
    private double projectCosts = 0.0;
    private double zuwCosts = 0.0;
    private double zuwendung = 0.0;
    private int kostentyp = 0;

    public FPlanItem() {
        super();

        projectCosts = 0;
        zuwCosts = 0;
        zuwendung = 0;
        kostentyp = 0;
    }

    /**
     * Copies only these four values, with no check on them; a null original throws
     * NullPointerException on the first getter call.
     */
    public FPlanItem(final FPlanItem original) {
        projectCosts = original.getProjectCosts();
        zuwCosts = original.getZuwCosts();
        zuwendung = original.getZuwendung();
        kostentyp = original.getKostentyp();
    }

    public double getProjectCosts() {
        return projectCosts;
    }

    public void setProjectCosts(final double newProjectCosts) {
        projectCosts = newProjectCosts;
    }

    public double getZuwCosts() {
        return zuwCosts;
    }

    public void setZuwCosts(final double newZuwCosts) {
        zuwCosts = newZuwCosts;
    }

    public double getZuwendung() {
        return zuwendung;
    }

    public void setZuwendung(final double newZuwendung) {
        zuwendung = newZuwendung;
    }

    public int getKostentyp() {
        return kostentyp;
    }

    /**
     * The cost type is stored as given, with no range check.
     */
    public void setKostentyp(final int newKostentyp) {
        kostentyp = newKostentyp;
    }

} // class FPlanItem extends DataContainer
