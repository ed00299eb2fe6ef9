/* Stand-in for the JavaFX 1.x runtime, which no registry serves (see README). */
package com.sun.javafx.runtime.sequence;

/** An ordered list of values; get out of range gives null. */
public interface Sequence<T> extends Iterable<T> {

    T get(int index);

    int size();

    /** Marks the sequence as shared by another holder. Sequences here never change once held. */
    void incrementSharing();
}
