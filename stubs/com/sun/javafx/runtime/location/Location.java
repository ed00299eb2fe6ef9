/* Stand-in for the JavaFX 1.x runtime, which no registry serves (see README). */
package com.sun.javafx.runtime.location;

/** A variable that others can follow. */
public interface Location {

    /** Runs the dependent after every change of the value. */
    void addDependent(Runnable dependent);

    void removeDependent(Runnable dependent);
}
