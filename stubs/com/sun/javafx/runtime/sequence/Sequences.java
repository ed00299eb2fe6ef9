/* Stand-in for the JavaFX 1.x runtime, which no registry serves (see README). */
package com.sun.javafx.runtime.sequence;

import com.sun.javafx.runtime.TypeInfo;

public class Sequences {

    public static int size(Sequence<?> sequence) {
        return sequence == null ? 0 : sequence.size();
    }

    public static <T> Sequence<T> singleton(TypeInfo<T> typeInfo, T value) {
        ObjectArraySequence<T> sequence = new ObjectArraySequence<>(typeInfo);
        sequence.add(value);
        return sequence;
    }

    /** The number of elements that a change put in at startIndex. */
    public static <T> int sizeOfNewElements(ArraySequence<T> buffer, int startIndex, Sequence<? extends T> newElements) {
        return size(newElements);
    }

    /** The k-th element that a change put in at startIndex. */
    public static <T> T getFromNewElements(ArraySequence<T> buffer, int startIndex, Sequence<? extends T> newElements, int k) {
        return newElements.get(k);
    }
}
