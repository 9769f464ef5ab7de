package de.renberel.esf.model;

/**
 * Is send-event, after value has changed.
 *
 * @see ValueChangeListener
 */
public class ValueChangedEvent {
}
