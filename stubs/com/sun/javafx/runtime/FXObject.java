/* Stand-in for the JavaFX 1.x runtime, which no registry serves (see README). */
package com.sun.javafx.runtime;

/** Marks a class compiled from JavaFX Script. */
public interface FXObject {
}
