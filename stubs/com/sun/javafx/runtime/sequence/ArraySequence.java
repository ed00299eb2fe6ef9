/* Stand-in for the JavaFX 1.x runtime, which no registry serves (see README). */
package com.sun.javafx.runtime.sequence;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class ArraySequence<T> implements Sequence<T> {

    final List<T> items = new ArrayList<>();

    public T get(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    public int size() {
        return items.size();
    }

    public void incrementSharing() {
    }

    public Iterator<T> iterator() {
        return items.iterator();
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Sequence)) {
            return false;
        }
        Sequence<?> sequence = (Sequence<?>) other;
        if (sequence.size() != size()) {
            return false;
        }
        for (int i = 0; i < size(); i++) {
            if (!java.util.Objects.equals(get(i), sequence.get(i))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        return items.hashCode();
    }

    @Override
    public String toString() {
        return items.toString();
    }
}
