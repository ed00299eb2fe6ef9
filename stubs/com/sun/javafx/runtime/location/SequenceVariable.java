/* Stand-in for the JavaFX 1.x runtime, which no registry serves (see README). */
package com.sun.javafx.runtime.location;

import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.sequence.ArraySequence;
import com.sun.javafx.runtime.sequence.ObjectArraySequence;
import com.sun.javafx.runtime.sequence.Sequence;
import com.sun.javafx.runtime.sequence.Sequences;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds a sequence that never changes once held: every change builds a new one and tells the
 * listeners which slice of the old sequence [startIndex, lastIndex) now holds which elements.
 */
public class SequenceVariable<T> extends AbstractVariable implements SequenceLocation<T> {

    private final List<SBECL<T>> listeners = new ArrayList<>();
    private ArraySequence<T> value = new ObjectArraySequence<>(null);

    public static <T> SequenceVariable<T> make(TypeInfo<T> typeInfo) {
        return new SequenceVariable<>();
    }

    public static <T> SequenceVariable<T> make(TypeInfo<T> typeInfo, Sequence<? extends T> initial) {
        SequenceVariable<T> variable = new SequenceVariable<>();
        variable.setAsSequence(initial);
        return variable;
    }

    public Sequence<? extends T> getAsSequence() {
        return value;
    }

    public Sequence<? extends T> setAsSequence(Sequence<? extends T> sequence) {
        replaceSlice(0, value.size(), sequence);
        return value;
    }

    public void insert(T element) {
        replaceSlice(value.size(), value.size(), Sequences.singleton(null, element));
    }

    public T set(int index, T element) {
        replaceSlice(index, index + 1, Sequences.singleton(null, element));
        return element;
    }

    /** Puts the elements of sequence in place of the old elements from .. toExclusive - 1. */
    public void replaceSlice(int from, int toExclusive, Sequence<? extends T> sequence) {
        ArraySequence<T> oldValue = value;
        int size = Sequences.size(sequence);
        boolean same = toExclusive - from == size;
        for (int k = 0; same && k < size; k++) {
            same = oldValue.get(from + k) == sequence.get(k);
        }
        if (same) {
            return;
        }
        ObjectArraySequence<T> newValue = new ObjectArraySequence<>(null);
        ObjectArraySequence<T> newElements = new ObjectArraySequence<>(null);
        for (int i = 0; i < from; i++) {
            newValue.add(oldValue.get(i));
        }
        for (int k = 0; k < size; k++) {
            newValue.add(sequence.get(k));
            newElements.add(sequence.get(k));
        }
        for (int i = toExclusive; i < oldValue.size(); i++) {
            newValue.add(oldValue.get(i));
        }
        value = newValue;
        changed();
        for (SBECL<T> listener : new ArrayList<>(listeners)) {
            listener.onChange(newValue, oldValue, from, toExclusive, newElements);
        }
    }

    /** Takes the other sequence now, then each slice that changes in it. */
    @SuppressWarnings("unchecked")
    public void bind(boolean lazy, SequenceLocation<? extends T> other) {
        SBECL<T> slices = new SBECL<T>(0, null, null, null) {
            public void compute() {
            }

            @Override
            public void onChange(ArraySequence<T> buffer, Sequence<? extends T> oldValue, int startIndex, int lastIndex,
                    Sequence<? extends T> newElements) {
                replaceSlice(startIndex, lastIndex, newElements);
            }
        };
        SequenceVariable<T> source = (SequenceVariable<T>) other;
        setAsSequence(source.getAsSequence());
        source.addSequenceChangeListener(slices);
    }

    public void addSequenceChangeListener(SBECL<T> listener) {
        listeners.add(listener);
    }

    public void initialize() {
    }

    @Override
    @SuppressWarnings("unchecked")
    void push(Object pushed) {
        setAsSequence((Sequence<? extends T>) pushed);
    }
}
