/* Stand-in for the JavaFX 1.x runtime, which no registry serves (see README). */
package com.sun.javafx.runtime.annotation;

/** The JavaFX Script name of a compiled variable. */
public @interface SourceName {
    String value();
}
