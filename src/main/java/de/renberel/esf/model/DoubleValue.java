/*
 * Holds a double that is computed lazily on first read unless it was set first; getCalculatedValue
 * returns 0 here and is the hook subclasses override. A setValue that changes the number queues an
 * event on the shared post-update handler, and listeners are notified only when fireEvents runs.
 */
package de.renberel.esf.model;

import java.util.ArrayList;
import java.util.List;

public class DoubleValue {
    private double value;
    private boolean initialized;

    public DoubleValue() {
        value = -1;
        initialized = false;
    }

    public double getValue() {
        if (!initialized) {
            calculateValue();
            initialized = true;
        }
        return value;
    }

    public void setValue(final double value) {
        final double oldValue = this.value;
        this.value = value;
        if (oldValue != value) {
            // The handler drops this event unless it is active; the listeners list is read when
            // the event executes, not now.
            PostUpdateModelEventHandler.getInstance().addEvent(new PostUpdateModelEvent() {
                @Override
                public void execute() {
                    for (ValueChangeListener listener : listeners) {
                        listener.valueChanged(new ValueChangedEvent());
                    }
                }
            });

        }
        initialized = true;
    }

    public void calculateValue() {
        value = getCalculatedValue(value);
    }

    protected double getCalculatedValue(double value) {
        return 0;
    }

    public void addValueChangeListener(ValueChangeListener listener) {
        listeners.add(listener);
    }

    private List<ValueChangeListener> listeners = new ArrayList<>();
}
