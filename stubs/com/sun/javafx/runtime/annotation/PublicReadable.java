/* Stand-in for the JavaFX 1.x runtime, which no registry serves (see README). */
package com.sun.javafx.runtime.annotation;

/** Marker kept from the compiled JavaFX Script. */
public @interface PublicReadable {
}
