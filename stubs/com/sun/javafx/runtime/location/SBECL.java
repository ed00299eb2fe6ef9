/* Stand-in for the JavaFX 1.x runtime, which no registry serves (see README). */
package com.sun.javafx.runtime.location;

import com.sun.javafx.runtime.sequence.ArraySequence;
import com.sun.javafx.runtime.sequence.Sequence;
import java.util.ArrayList;
import java.util.List;

/**
 * A bound expression or a change listener. As an expression, compute() reads arg$0 and arg$1 and
 * pushes the result into the bound variable; dependents is a bit mask of the arguments (1 for
 * arg$0, 2 for arg$1) whose changes make it compute again. As a listener, the variable calls
 * the onChange overload of its type.
 */
public abstract class SBECL<T> {

    protected final int id;
    protected final Object arg$0;
    protected final Object arg$1;
    protected final Object[] moreArgs;
    private final int dependents;
    AbstractVariable target;

    public SBECL(int id, Object arg$0, Object arg$1, Object[] moreArgs) {
        this(id, arg$0, arg$1, moreArgs, 3);
    }

    public SBECL(int id, Object arg$0, Object arg$1, Object[] moreArgs, int dependents) {
        this.id = id;
        this.arg$0 = arg$0;
        this.arg$1 = arg$1;
        this.moreArgs = moreArgs;
        this.dependents = dependents;
    }

    Location[] sources() {
        List<Location> sources = new ArrayList<>();
        if ((dependents & 1) != 0 && arg$0 instanceof Location) {
            sources.add((Location) arg$0);
        }
        if ((dependents & 2) != 0 && arg$1 instanceof Location) {
            sources.add((Location) arg$1);
        }
        return sources.toArray(new Location[0]);
    }

    public abstract void compute();

    protected void pushValue(int value) {
        target.push(value);
    }

    protected void pushValue(long value) {
        target.push(value);
    }

    protected void pushValue(float value) {
        target.push(value);
    }

    protected void pushValue(double value) {
        target.push(value);
    }

    protected void pushValue(Object value) {
        target.push(value);
    }

    public void onChange(int oldValue, int newValue) {
    }

    public void onChange(boolean oldValue, boolean newValue) {
    }

    public void onChange(T oldValue, T newValue) {
    }

    public void onChange(ArraySequence<T> buffer, Sequence<? extends T> oldValue, int startIndex, int lastIndex,
            Sequence<? extends T> newElements) {
    }
}
