/*
 * Computes administrative material costs from a flat rate and the eligible staff hours, keeping
 * the rate, the hours and the resulting amount in lazily created DoubleValue holders. Changing the
 * rate or the hours through their setters reaches listeners that ask the amount holder to
 * recalculate. Every path to the amount goes through getCalculatedValueVerwaltungsSachkostenZw,
 * which also switches the inherited Einzelkalkulation flag. The calculated hour total reads the
 * personnel calculation through parent(), so the instance must be registered under a
 * Verwaltungskostenkalkulation.
 */
package de.renberel.esf.projektantrag.kalkulationshilfen.verwaltungskalkulation;

import de.renberel.esf.model.DoubleValue;
import de.renberel.esf.model.ValueChangeListener;
import de.renberel.esf.model.ValueChangedEvent;
import de.renberel.esf.projektantrag.kalkulationshilfen.personalkalkulation.PersonalProjektbezogen;
import de.renberel.esf.projektantrag.kalkulationshilfen.personalkalkulation.Personalausgabenkalkulation;

import java.util.ArrayList;

/**
 * Implementierung der Sachkostenkalkulation.
 *
 */
public class Sachkostenkalkulation
        extends com.obdelin.esf.projektantrag.kalkulationshilfen.verwaltungskalkulation.Sachkostenkalkulation {

    private DoubleValue verwaltungsSachkostenZw;
    private DoubleValue kostenpauschale;
    private DoubleValue personalstundenZwFaehig;

    public Sachkostenkalkulation() {
        super();
    }

    /*
     * Kopierkonstruktor
     */
    public Sachkostenkalkulation(Sachkostenkalkulation original) {
        super((com.obdelin.esf.projektantrag.kalkulationshilfen.verwaltungskalkulation.Sachkostenkalkulation) original);
    }

    /*
     * Summe der Arbeitszeit des zuwendungsfaehigen Eigenpersonals
     */
    @Override
    public double getPersonalstundenZwFaehigKalkuliert() {
        // Adds up getArbeitszeitCalculated of the eligible project staff, counting only entries
        // marked as own staff, so an empty list yields 0. The cast of parent() throws
        // ClassCastException unless the parent is a Verwaltungskostenkalkulation.
        double stundenZwFaehigKalkuliert = 0d;
        Verwaltungskostenkalkulation vwsachkk = (Verwaltungskostenkalkulation) parent();
        Personalausgabenkalkulation pausk = vwsachkk.getPersonalkalkulation();
        ArrayList<PersonalProjektbezogen> personalProjektbezogenList = pausk.getPersonalProjektbezogenZwFaehig();
        for (PersonalProjektbezogen personalProjektbezogen : personalProjektbezogenList) {
            if (personalProjektbezogen.getEigenpersonal()) {
                stundenZwFaehigKalkuliert = calculator.sum(false, stundenZwFaehigKalkuliert,
                        personalProjektbezogen.getArbeitszeitCalculated());
            }
        }
        return stundenZwFaehigKalkuliert;
    }

    /*
     * Kalkulierte Personalstunden, auf ganze Stunden abgeschnitten
     */
    public double getPersonalstundenK33ZwFaehigKalkuliert() {
        // The int cast drops the fraction toward zero, so 37.9 hours become 37.
        return (int) getPersonalstundenZwFaehigKalkuliert();
    }

    @Override
    public double getVerwaltungsSachkostenZw() {
        // Reads the holder rather than the superclass, so the result is whatever the rule method
        // last produced for this holder.
        return getVerwaltungsSachkostenZwValue().getValue();
    }

    public void setVerwaltungsSachkostenZw(double verwaltungsSachkostenZw) {
        // The given amount first passes through the rule with valueChanged false and is then
        // stored. Under the rate 4.33 a manual entry is kept only up to the cap; under other rates
        // it is replaced or set to zero.
        getVerwaltungsSachkostenZwValue()
                .setValue(getCalculatedValueVerwaltungsSachkostenZw(false, verwaltungsSachkostenZw));
    }

    @Override
    public double getKostenpauschale() {
        return getKostenpauschaleValue().getValue();
    }

    @Override
    public void setKostenpauschale(double aKostenpauschale) {
        super.setKostenpauschale(aKostenpauschale);
        // The superclass is updated first. Storing into the holder then reaches its listener,
        // which recalculates the amount, and the rule reads the new rate from this holder.
        getKostenpauschaleValue().setValue(aKostenpauschale);
    }

    /*
     * Personalstunden, auf ganze Stunden abgeschnitten
     */
    @Override
    public double getPersonalstundenZwFaehig() {
        // The truncation also feeds the cap in the rule method: with 100.7 stored hours the cap is
        // built from 100.
        return (int) super.getPersonalstundenZwFaehig();
    }

    @Override
    public void setPersonalstundenZwFaehig(double aPersonalstundenZwFaehig) {
        super.setPersonalstundenZwFaehig(aPersonalstundenZwFaehig);
        // The superclass is set before the holder so that, when the holder's listener recalculates
        // the amount, getPersonalstundenZwFaehig already returns the new hours.
        getPersonalstundenZwFaehigValue().setValue(aPersonalstundenZwFaehig);
    }

    protected double getCalculatedValueVerwaltungsSachkostenZw(boolean valueChanged, double value) {
        double kostenpauschale = getKostenpauschale();
        // The cap is the rate times the truncated eligible hours.
        double verwaltungsSachkostenZwMax = calculator.multiply(true, kostenpauschale, getPersonalstundenZwFaehig());
        // valueChanged true comes from the holder's recalculation hook and ignores the given
        // value; false comes from the setter and keeps the value under 4.33. For 3.31 or 3.03 both
        // paths return rate times hours with Einzelkalkulation off, and any other rate yields 0.
        if (valueChanged) {
            if (3.31d == kostenpauschale || 3.03d == kostenpauschale) {
                super.setEinzelkalkulation(false);
                return calculator.multiply(true, kostenpauschale, getPersonalstundenZwFaehig());
            } else if (4.33d == kostenpauschale) {
                // Under 4.33 Einzelkalkulation is switched on, and a recalculation resets the
                // amount to the cap.
                super.setEinzelkalkulation(true);
                return verwaltungsSachkostenZwMax;
            } else {
                super.setEinzelkalkulation(false);
                return 0d;
            }
        } else {
            if (3.31d == kostenpauschale || 3.03d == kostenpauschale) {
                super.setEinzelkalkulation(false);
                return calculator.multiply(true, kostenpauschale, getPersonalstundenZwFaehig());
            } else if (4.33d == kostenpauschale) {
                super.setEinzelkalkulation(true);
                // A manual value above the cap is clipped: rate 4.33 and 100 hours give a cap of
                // 433, so an entry of 500 becomes 433 while 300 stays.
                if (value > verwaltungsSachkostenZwMax) {
                    return verwaltungsSachkostenZwMax;
                } else {
                    return value;
                }
            } else {
                super.setEinzelkalkulation(false);
                return 0d;
            }
        }
    }

    /**
     * Created on first use; the anonymous subclass routes its getCalculatedValue hook to the rule
     * with valueChanged true.
     */
    private DoubleValue getVerwaltungsSachkostenZwValue() {
        if (null == verwaltungsSachkostenZw) {
            verwaltungsSachkostenZw = new DoubleValue() {

                @Override
                protected double getCalculatedValue(double value) {
                    return Sachkostenkalkulation.this.getCalculatedValueVerwaltungsSachkostenZw(true, value);
                }
            };
        }
        return verwaltungsSachkostenZw;
    }

    private DoubleValue getKostenpauschaleValue() {
        if (null == kostenpauschale) {
            kostenpauschale = new DoubleValue();
            // A rate change triggers calculateValue on the amount holder, so the amount follows
            // the rate.
            kostenpauschale.addValueChangeListener(new ValueChangeListener() {

                @Override
                public void valueChanged(ValueChangedEvent evt) {
                    getVerwaltungsSachkostenZwValue().calculateValue();
                }
            });
        }
        return kostenpauschale;
    }

    private DoubleValue getPersonalstundenZwFaehigValue() {
        if (null == personalstundenZwFaehig) {
            personalstundenZwFaehig = new DoubleValue();
            // A change of the hours likewise recalculates the amount.
            personalstundenZwFaehig.addValueChangeListener(new ValueChangeListener() {

                @Override
                public void valueChanged(ValueChangedEvent evt) {
                    getVerwaltungsSachkostenZwValue().calculateValue();
                }
            });
        }
        return personalstundenZwFaehig;
    }
}
