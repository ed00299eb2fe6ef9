/* Stand-in for the JavaFX 1.x runtime, which no registry serves (see README). */
package com.sun.javafx.runtime.sequence;

import com.sun.javafx.runtime.location.IntLocation;
import com.sun.javafx.runtime.location.ObjectLocation;
import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.location.SequenceLocation;

public class BoundSequences {

    /** Follows sequence[index] as either changes. */
    public static <T> ObjectLocation<T> element(boolean lazy, SequenceLocation<T> sequence, IntLocation index) {
        ObjectVariable<T> element = ObjectVariable.make();
        Runnable update = () -> element.set(sequence.getAsSequence().get(index.getAsInt()));
        sequence.addDependent(update);
        index.addDependent(update);
        update.run();
        return element;
    }
}
