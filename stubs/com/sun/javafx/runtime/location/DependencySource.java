/* Stand-in for the JavaFX 1.x runtime, which no registry serves (see README). */
package com.sun.javafx.runtime.location;

/** The last argument of every binding; no source is ever passed. */
public interface DependencySource {
}
