/* Stand-in for the JavaFX 1.x runtime, which no registry serves (see README). */
package javafx.animation;

import com.sun.javafx.functions.Function0;
import com.sun.javafx.runtime.FXBase;
import javafx.lang.Duration;

/** An action that its Timeline runs at time into each cycle. */
public class KeyFrame extends FXBase {

    public static int VOFF$time = 0;
    public static int VOFF$canSkip = 1;
    public static int VOFF$action = 2;
    private static int count = -1;

    private Duration time = Duration.valueOf(0.0);
    /**
     * Never read here, so every action runs; in JavaFX 1.x a true canSkip lets a late timeline
     * skip it.
     */
    private boolean canSkip;
    private Function0<Void> action;

    public KeyFrame(boolean dummy) {
        super(dummy);
    }

    public static int VCNT$() {
        if (count == -1) {
            count = FXBase.VCNT$() + 3;
            VOFF$time = count - 3;
            VOFF$canSkip = count - 2;
            VOFF$action = count - 1;
        }
        return count;
    }

    @Override
    public int count$() {
        return VCNT$();
    }

    public Duration get$time() {
        return time;
    }

    public Duration set$time(Duration value) {
        return time = value;
    }

    public boolean set$canSkip(boolean value) {
        return canSkip = value;
    }

    public Function0<Void> get$action() {
        return action;
    }

    public Function0<Void> set$action(Function0<Void> value) {
        return action = value;
    }
}
