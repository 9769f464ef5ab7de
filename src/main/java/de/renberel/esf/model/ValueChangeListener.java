/*
 * Callback contract: implementers receive a value change as a ValueChangedEvent through
 * valueChanged.
 */
package de.renberel.esf.model;

public interface ValueChangeListener {

    void valueChanged(ValueChangedEvent event);

}
