/* Stand-in for the JavaFX 1.x runtime, which no registry serves (see README). */
package com.sun.javafx.runtime;

import java.util.Objects;

public class Checks {

    /** Null-safe equality; sequences are equal when their elements are. */
    public static boolean equals(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
