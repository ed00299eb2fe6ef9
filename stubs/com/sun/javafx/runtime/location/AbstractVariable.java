/* Stand-in for the JavaFX 1.x runtime, which no registry serves (see README). */
package com.sun.javafx.runtime.location;

import java.util.ArrayList;
import java.util.List;

/** What every variable shares: its dependents and the binding that drives it. */
abstract class AbstractVariable implements Location {

    private final List<Runnable> dependents = new ArrayList<>();
    private Runnable unbind;

    public void addDependent(Runnable dependent) {
        dependents.add(dependent);
    }

    public void removeDependent(Runnable dependent) {
        dependents.remove(dependent);
    }

    /** Tells every dependent that the value changed. */
    void changed() {
        for (Runnable dependent : new ArrayList<>(dependents)) {
            dependent.run();
        }
    }

    /** Stores a value that a binding expression computed. */
    abstract void push(Object value);

    /** Runs update now and again whenever one of the sources changes; drops an earlier binding. */
    void follow(Runnable update, Location... sources) {
        if (unbind != null) {
            unbind.run();
        }
        for (Location source : sources) {
            source.addDependent(update);
        }
        unbind = () -> {
            for (Location source : sources) {
                source.removeDependent(update);
            }
        };
        update.run();
    }

    /** Follows a binding expression: it computes now and whenever one of its arguments changes. */
    void follow(SBECL<?> expression) {
        expression.target = this;
        follow(expression::compute, expression.sources());
    }
}
