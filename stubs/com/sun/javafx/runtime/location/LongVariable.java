/* Stand-in for the JavaFX 1.x runtime, which no registry serves (see README). */
package com.sun.javafx.runtime.location;

public class LongVariable extends AbstractVariable {

    private long value;

    public static LongVariable make() {
        return make(0L);
    }

    public static LongVariable make(long value) {
        LongVariable variable = new LongVariable();
        variable.value = value;
        return variable;
    }

    public long getAsLong() {
        return value;
    }

    public long setAsLong(long newValue) {
        long oldValue = value;
        value = newValue;
        if (oldValue != newValue) {
            changed();
        }
        return newValue;
    }

    /**
     * Ignores lazy and deps and computes at once, unlike a lazy JavaFX 1.x bind.
     */
    public void bind(boolean lazy, SBECL<?> expression, DependencySource... deps) {
        follow(expression);
    }

    @Override
    void push(Object pushed) {
        setAsLong(((Number) pushed).longValue());
    }
}
