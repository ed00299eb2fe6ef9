/* Stand-in for the JavaFX 1.x runtime, which no registry serves (see README). */
package com.sun.javafx.runtime.location;

/** A value that never changes. */
public class ObjectConstant<T> implements ObjectLocation<T> {

    private final T value;

    private ObjectConstant(T value) {
        this.value = value;
    }

    public static <T> ObjectConstant<T> make(T value) {
        return new ObjectConstant<>(value);
    }

    public T get() {
        return value;
    }

    public void addDependent(Runnable dependent) {
    }

    public void removeDependent(Runnable dependent) {
    }
}
