/* Stand-in for the JavaFX 1.x runtime, which no registry serves (see README). */
package com.sun.javafx.functions;

public interface Function2<R, A1, A2> {
    R invoke(A1 a1, A2 a2);
}
