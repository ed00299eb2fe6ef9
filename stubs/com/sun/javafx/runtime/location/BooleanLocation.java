/* Stand-in for the JavaFX 1.x runtime, which no registry serves (see README). */
package com.sun.javafx.runtime.location;

public interface BooleanLocation extends Location {

    boolean getAsBoolean();
}
