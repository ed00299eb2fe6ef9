/* Stand-in for the JavaFX 1.x runtime, which no registry serves (see README). */
package com.sun.javafx.runtime.location;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ObjectVariable<T> extends AbstractVariable implements ObjectLocation<T> {

    private final List<SBECL<T>> listeners = new ArrayList<>();
    private T value;

    public static <T> ObjectVariable<T> make() {
        return make(null);
    }

    public static <T> ObjectVariable<T> make(T value) {
        ObjectVariable<T> variable = new ObjectVariable<>();
        variable.value = value;
        return variable;
    }

    /** Starts at the default, then follows the expression. */
    public static <T> ObjectVariable<T> make(T defaultValue, boolean lazy, SBECL<?> expression, DependencySource... deps) {
        ObjectVariable<T> variable = make(defaultValue);
        variable.follow(expression);
        return variable;
    }

    public static <T> ObjectVariable<T> makeWithDefault(T defaultValue) {
        return make(defaultValue);
    }

    public static <T> ObjectVariable<T> makeWithDefault(T defaultValue, T value) {
        return make(value);
    }

    public T get() {
        return value;
    }

    public T set(T newValue) {
        T oldValue = value;
        value = newValue;
        if (!Objects.equals(oldValue, newValue)) {
            changed();
            for (SBECL<T> listener : new ArrayList<>(listeners)) {
                listener.onChange(oldValue, newValue);
            }
        }
        return newValue;
    }

    /** Keeps the value the variable was made with. */
    public void setDefault() {
    }

    public void bind(boolean lazy, ObjectLocation<? extends T> other) {
        follow(() -> set(other.get()), other);
    }

    /**
     * Ignores lazy and deps: the expression computes immediately and again on each argument
     * change, whereas a JavaFX 1.x lazy bind computes only when read.
     */
    public void bind(boolean lazy, SBECL<?> expression, DependencySource... deps) {
        follow(expression);
    }

    public void addChangeListener(SBECL<T> listener) {
        listeners.add(listener);
    }

    @Override
    @SuppressWarnings("unchecked")
    void push(Object pushed) {
        set((T) pushed);
    }
}
