/* Stand-in for the JavaFX 1.x runtime, which no registry serves (see README). */
package com.sun.javafx.runtime.location;

import java.util.ArrayList;
import java.util.List;

public class BooleanVariable extends AbstractVariable implements BooleanLocation {

    private final List<SBECL<?>> listeners = new ArrayList<>();
    private boolean value;

    public static BooleanVariable make() {
        return make(false);
    }

    public static BooleanVariable make(boolean value) {
        BooleanVariable variable = new BooleanVariable();
        variable.value = value;
        return variable;
    }

    public boolean getAsBoolean() {
        return value;
    }

    public boolean setAsBoolean(boolean newValue) {
        boolean oldValue = value;
        value = newValue;
        if (oldValue != newValue) {
            changed();
            for (SBECL<?> listener : new ArrayList<>(listeners)) {
                listener.onChange(oldValue, newValue);
            }
        }
        return newValue;
    }

    /**
     * Ignores lazy: the value is copied at once and on each change, whereas a JavaFX 1.x lazy bind
     * waits until the value is read.
     */
    public void bind(boolean lazy, BooleanLocation other) {
        follow(() -> setAsBoolean(other.getAsBoolean()), other);
    }

    public void addChangeListener(SBECL<?> listener) {
        listeners.add(listener);
    }

    @Override
    void push(Object pushed) {
        setAsBoolean((Boolean) pushed);
    }
}
