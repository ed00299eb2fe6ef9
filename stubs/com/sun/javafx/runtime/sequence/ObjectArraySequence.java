/* Stand-in for the JavaFX 1.x runtime, which no registry serves (see README). */
package com.sun.javafx.runtime.sequence;

import com.sun.javafx.runtime.TypeInfo;

/** A sequence built by add(); a SequenceVariable copies it when it takes it. */
public class ObjectArraySequence<T> extends ArraySequence<T> {

    public ObjectArraySequence(TypeInfo<T> typeInfo) {
    }

    public ObjectArraySequence(int initialSize, TypeInfo<T> typeInfo) {
    }

    public void add(T value) {
        items.add(value);
    }
}
