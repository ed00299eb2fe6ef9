/* Stand-in for the JavaFX 1.x runtime, which no registry serves (see README). */
package com.sun.javafx.runtime.sequence;

import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.location.ObjectLocation;
import com.sun.javafx.runtime.location.SequenceLocation;
import com.sun.javafx.runtime.location.SequenceVariable;
import java.util.ArrayList;
import java.util.List;

/** Builds a sequence whose elements follow the locations added to it. */
public class BoundSequenceBuilder<T> {

    private final List<ObjectLocation<? extends T>> locations = new ArrayList<>();

    /**
     * All three arguments are ignored in this stub, so even a lazy bind is evaluated at once,
     * unlike the JavaFX runtime, which defers a lazy bind.
     */
    public BoundSequenceBuilder(boolean lazy, int size, TypeInfo<T> typeInfo) {
    }

    public void add(ObjectLocation<? extends T> location) {
        locations.add(location);
    }

    public SequenceLocation<T> toSequence() {
        SequenceVariable<T> sequence = SequenceVariable.make(null);
        ObjectArraySequence<T> elements = new ObjectArraySequence<>(null);
        for (int i = 0; i < locations.size(); i++) {
            ObjectLocation<? extends T> location = locations.get(i);
            elements.add(location.get());
            int index = i;
            location.addDependent(() -> sequence.set(index, location.get()));
        }
        sequence.setAsSequence(elements);
        return sequence;
    }
}
