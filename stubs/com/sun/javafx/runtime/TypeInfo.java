/* Stand-in for the JavaFX 1.x runtime, which no registry serves (see README). */
package com.sun.javafx.runtime;

import com.sun.javafx.runtime.sequence.ArraySequence;
import com.sun.javafx.runtime.sequence.ObjectArraySequence;

/** Element type of a sequence. The compiled code uses it raw, so one instance serves every type. */
public class TypeInfo<T> {

    public static final TypeInfo<Float> Float = new TypeInfo<>();
    private static final TypeInfo<Object> OBJECT = new TypeInfo<>();

    public final ArraySequence<T> emptySequence = new ObjectArraySequence<>(this);

    @SuppressWarnings("rawtypes")
    public static <T> TypeInfo getTypeInfo() {
        return OBJECT;
    }
}
