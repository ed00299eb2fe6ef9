/* Stand-in for the JavaFX 1.x runtime, which no registry serves (see README). */
package com.sun.javafx.runtime.location;

import java.util.ArrayList;
import java.util.List;

public class IntVariable extends AbstractVariable implements IntLocation {

    private final List<SBECL<?>> listeners = new ArrayList<>();
    private int value;

    public static IntVariable make() {
        return make(0);
    }

    public static IntVariable make(int value) {
        IntVariable variable = new IntVariable();
        variable.value = value;
        return variable;
    }

    public static IntVariable make(boolean lazy, SBECL<?> expression, DependencySource... deps) {
        IntVariable variable = make();
        variable.follow(expression);
        return variable;
    }

    public int getAsInt() {
        return value;
    }

    public int setAsInt(int newValue) {
        int oldValue = value;
        value = newValue;
        if (oldValue != newValue) {
            changed();
            for (SBECL<?> listener : new ArrayList<>(listeners)) {
                listener.onChange(oldValue, newValue);
            }
        }
        return newValue;
    }

    /** Keeps the value the variable was made with. */
    public void setDefault() {
    }

    public void initialize() {
    }

    /**
     * Ignores lazy: the value is copied at once and on every change, whereas a JavaFX 1.x lazy
     * bind defers until the value is read.
     */
    public void bind(boolean lazy, IntLocation other) {
        follow(() -> setAsInt(other.getAsInt()), other);
    }

    public void addChangeListener(SBECL<?> listener) {
        listeners.add(listener);
    }

    @Override
    void push(Object pushed) {
        setAsInt(((Number) pushed).intValue());
    }
}
