/* Stand-in for the JavaFX 1.x runtime, which no registry serves (see README). */
package javafx.animation;

import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.location.SequenceVariable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import javax.swing.Timer;

/**
 * Runs the actions of its key frames at their times, on the AWT event thread, cycle after cycle
 * until repeatCount cycles have run (INDEFINITE: until stopped).
 */
public class Timeline extends FXBase {

    public static int VOFF$repeatCount = 0;
    public static int VOFF$keyFrames = 1;
    private static int count = -1;

    private float repeatCount = 1.0F;
    private final SequenceVariable<KeyFrame> keyFrames = SequenceVariable.make(null);
    private final Timer timer = new Timer(0, event -> step());
    private final List<KeyFrame> frames = new ArrayList<>();
    private int next;
    private int cycles;

    public Timeline(boolean dummy) {
        super(dummy);
        timer.setRepeats(false);
        timer.setCoalesce(false);
    }

    public static int VCNT$() {
        if (count == -1) {
            count = FXBase.VCNT$() + 2;
            VOFF$repeatCount = count - 2;
            VOFF$keyFrames = count - 1;
        }
        return count;
    }

    @Override
    public int count$() {
        return VCNT$();
    }

    public static float get$INDEFINITE() {
        return -1.0F;
    }

    public float set$repeatCount(float value) {
        return repeatCount = value;
    }

    public SequenceVariable<KeyFrame> loc$keyFrames() {
        return keyFrames;
    }

    public boolean isRunning() {
        return timer.isRunning();
    }

    /** Starts from the beginning; a playing timeline goes on. */
    public void play() {
        if (timer.isRunning()) {
            return;
        }
        frames.clear();
        for (KeyFrame frame : keyFrames.getAsSequence()) {
            frames.add(frame);
        }
        frames.sort(Comparator.comparingDouble(frame -> frame.get$time().toMillis()));
        next = 0;
        cycles = 0;
        if (!frames.isEmpty()) {
            schedule(time(0));
        }
    }

    public void stop() {
        timer.stop();
    }

    private double time(int index) {
        return frames.get(index).get$time().toMillis();
    }

    private void schedule(double delay) {
        timer.setInitialDelay((int) Math.round(delay));
        timer.restart();
    }

    private void step() {
        KeyFrame frame = frames.get(next);
        double now = time(next);
        if (++next == frames.size()) {
            next = 0;
            cycles++;
            now -= time(frames.size() - 1);
        }
        if (repeatCount < 0 || cycles < repeatCount) {
            schedule(time(next) - now);
        }
        // Only the frame's action runs, since this stub tweens no key values, unlike the JavaFX
        // Timeline, which also interpolates each key frame's values over time.
        if (frame.get$action() != null) {
            frame.get$action().invoke();
        }
    }
}
