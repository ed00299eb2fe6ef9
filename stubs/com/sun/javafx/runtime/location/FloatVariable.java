/* Stand-in for the JavaFX 1.x runtime, which no registry serves (see README). */
package com.sun.javafx.runtime.location;

public class FloatVariable extends AbstractVariable implements FloatLocation {

    private float value;

    public static FloatVariable make() {
        return make(0.0F);
    }

    public static FloatVariable make(float value) {
        FloatVariable variable = new FloatVariable();
        variable.value = value;
        return variable;
    }

    public static FloatVariable make(boolean lazy, SBECL<?> expression, DependencySource... deps) {
        FloatVariable variable = make();
        variable.follow(expression);
        return variable;
    }

    public float getAsFloat() {
        return value;
    }

    public float setAsFloat(float newValue) {
        float oldValue = value;
        value = newValue;
        if (Float.compare(oldValue, newValue) != 0) {
            changed();
        }
        return newValue;
    }

    /** Keeps the value the variable was made with. */
    public void setDefault() {
    }

    public void bind(boolean lazy, FloatLocation other) {
        follow(() -> setAsFloat(other.getAsFloat()), other);
    }

    /**
     * Ignores lazy and deps: the expression computes at once and on each argument change, not on
     * first read as a JavaFX 1.x lazy bind does.
     */
    public void bind(boolean lazy, SBECL<?> expression, DependencySource... deps) {
        follow(expression);
    }

    @Override
    void push(Object pushed) {
        setAsFloat(((Number) pushed).floatValue());
    }
}
