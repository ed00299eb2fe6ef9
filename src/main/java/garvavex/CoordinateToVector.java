package garvavex;

import garvavex.model.Coordinate;
import garvavex.model.Vector;

import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.annotation.Public;

/**
 * Converts between tiles and pixels. Board implements it, and walls convert through it. It adds
 * no variables, so a subclass's variables follow FXBase's directly.
 */
@Public
public abstract class CoordinateToVector extends FXBase implements FXObject {

    public static int VCNT$ = -1;

    /** Returns the top-left pixel of a tile. */
    @Public
    public abstract Vector convert(final Coordinate coord);

    /** Returns the tile that holds a pixel. */
    @Public
    public abstract Coordinate convert(final Vector vector);

    public static int VCNT$() {
        if (VCNT$ == -1) {
            VCNT$ = FXBase.VCNT$();
        }
        return VCNT$;
    }

    public int count$() {
        return VCNT$();
    }

    public void initialize$() {
        addTriggers$();
        applyDefaults$();
        complete$();
    }

    public CoordinateToVector(final boolean dummy) {
        super(dummy);
    }
}
