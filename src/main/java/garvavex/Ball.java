package garvavex;

import garvavex.model.Hit;
import garvavex.model.Rect;
import garvavex.model.Vector;

import com.sun.javafx.functions.Function0;
import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.PublicInitable;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.location.FloatVariable;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.location.SequenceVariable;
import com.sun.javafx.runtime.sequence.Sequence;
import com.sun.javafx.runtime.sequence.Sequences;

/**
 * A ball that flies over the board and bounces off tiles, walls and other balls. pos is its
 * centre and velocity is in pixels per millisecond.
 */
@Public
public class Ball extends FXBase implements FXObject {

    public static int VCNT$ = -1;
    public static int VOFF$pos = 0;
    public static int VOFF$velocity = 1;
    public static int VOFF$radius = 2;
    public static int VOFF$nextBoundingRect = 3;
    public static int VOFF$onBounce = 4;

    /** One bit per variable in declaration order, set once the variable has been assigned. */
    int VFLGS$0 = 0;

    @PublicInitable
    @SourceName("pos")
    public Vector $pos = null;

    @PublicInitable
    @SourceName("velocity")
    public Vector $velocity = null;
    @PublicInitable
    @SourceName("velocity")
    public ObjectVariable<Vector> loc$velocity;

    @PublicInitable
    @SourceName("radius")
    public float $radius = 0.0F;
    @PublicInitable
    @SourceName("radius")
    public FloatVariable loc$radius;

    @Public
    @SourceName("nextBoundingRect")
    public Rect $nextBoundingRect = null;

    /** Run after a collision has turned the velocity. */
    @Public
    @SourceName("onBounce")
    public SequenceVariable<Function0<Void>> loc$onBounce = SequenceVariable.make(TypeInfo.getTypeInfo());

    /**
     * Moves pos in place by velocity * delta, so whoever follows the Vector's own x and y sees
     * the move. The next bounding rect is then the ball's square one more step of delta ahead.
     */
    @Public
    public void advance(final long delta) {
        final Vector step = get$velocity() != null ? get$velocity().clone().scale(delta) : null;
        if (get$pos() != null) {
            get$pos().add(step);
        }
        set$nextBoundingRect(squareAround(get$pos() != null ? get$pos().clone().add(step) : null));
    }

    /**
     * Turns the velocity away along each hit's normal: a positive x of the normal makes the x
     * velocity positive, a negative one negative, and 0 leaves it; the same for y. The onBounce
     * functions run once when the velocity changed.
     */
    @Public
    public void collide(final Sequence<? extends Hit> hits) {
        float x = get$velocity() != null ? get$velocity().get$x() : 0.0F;
        float y = get$velocity() != null ? get$velocity().get$y() : 0.0F;
        final int count = Sequences.size(hits);
        for (int index = 0; index < count; index++) {
            final Hit hit = hits.get(index);
            final Vector normal = hit != null ? hit.get$normal() : null;
            if (normal == null) {
                continue;
            }
            if (normal.get$x() != 0) {
                x = Math.copySign(x, normal.get$x());
            }
            if (normal.get$y() != 0) {
                y = Math.copySign(y, normal.get$y());
            }
        }
        if (x == (get$velocity() != null ? get$velocity().get$x() : 0.0F)
                && y == (get$velocity() != null ? get$velocity().get$y() : 0.0F)) {
            return;
        }
        set$velocity(Vector.of(x, y));
        Sequence<? extends Function0<Void>> funcs = loc$onBounce().getAsSequence();
        final int funcCount = Sequences.size(funcs);
        for (int funcIndex = 0; funcIndex < funcCount; funcIndex++) {
            Function0<Void> func = funcs.get(funcIndex);
            if (func != null) {
                func.invoke();
            }
        }
    }

    /** The square of side 2 * radius centred on p; a null p counts as (0, 0). */
    Rect squareAround(final Vector p) {
        final float x = p != null ? p.get$x() : 0.0F;
        final float y = p != null ? p.get$y() : 0.0F;
        return Rect.of(x - get$radius(), y - get$radius(), x + get$radius(), y + get$radius());
    }

    // The five variables take the last five numbers, pos first, after the superclass's.
    public static int VCNT$() {
        if (VCNT$ == -1) {
            VCNT$ = FXBase.VCNT$() + 5;
            VOFF$pos = VCNT$ - 5;
            VOFF$velocity = VCNT$ - 4;
            VOFF$radius = VCNT$ - 3;
            VOFF$nextBoundingRect = VCNT$ - 2;
            VOFF$onBounce = VCNT$ - 1;
        }
        return VCNT$;
    }

    public int count$() {
        return VCNT$();
    }

    @PublicInitable
    public Vector get$pos() {
        return $pos;
    }

    @PublicInitable
    public Vector set$pos(final Vector value) {
        $pos = value;
        VFLGS$0 |= 1;
        return $pos;
    }

    @PublicInitable
    public ObjectVariable<Vector> loc$pos() {
        // A new location holding the current Vector; later assignments do not reach it.
        return ObjectVariable.<Vector>make($pos);
    }

    @PublicInitable
    public Vector get$velocity() {
        if (loc$velocity != null) {
            return loc$velocity.get();
        }
        return $velocity;
    }

    @PublicInitable
    public Vector set$velocity(Vector value) {
        if (loc$velocity != null) {
            value = loc$velocity.set(value);
            VFLGS$0 |= 2;
            return value;
        }
        $velocity = value;
        VFLGS$0 |= 2;
        return $velocity;
    }

    @PublicInitable
    public ObjectVariable<Vector> loc$velocity() {
        // Created on first request, seeded with $velocity only if velocity was set. After that
        // every access goes through the location.
        if (loc$velocity != null) {
            return loc$velocity;
        }
        loc$velocity = (VFLGS$0 & 2) != 0 ? ObjectVariable.make($velocity) : ObjectVariable.<Vector>make();
        $velocity = null;
        return loc$velocity;
    }

    @PublicInitable
    public float get$radius() {
        if (loc$radius != null) {
            return loc$radius.getAsFloat();
        }
        return $radius;
    }

    @PublicInitable
    public float set$radius(final float value) {
        if (loc$radius != null) {
            final float current = loc$radius.setAsFloat(value);
            VFLGS$0 |= 4;
            return current;
        }
        $radius = value;
        VFLGS$0 |= 4;
        return $radius;
    }

    @PublicInitable
    public FloatVariable loc$radius() {
        if (loc$radius != null) {
            return loc$radius;
        }
        loc$radius = (VFLGS$0 & 4) != 0 ? FloatVariable.make($radius) : FloatVariable.make();
        return loc$radius;
    }

    @Public
    public Rect get$nextBoundingRect() {
        return $nextBoundingRect;
    }

    @Public
    public Rect set$nextBoundingRect(final Rect value) {
        $nextBoundingRect = value;
        VFLGS$0 |= 8;
        return $nextBoundingRect;
    }

    @Public
    public ObjectVariable<Rect> loc$nextBoundingRect() {
        return ObjectVariable.<Rect>make($nextBoundingRect);
    }

    @Public
    public SequenceVariable<Function0<Void>> loc$onBounce() {
        return loc$onBounce;
    }

    @Override
    public boolean isInitialized$(final int varNum) {
        // The local number is also the flag bit: 0 for pos up to 4 for onBounce.
        final int localNum = varNum - (VCNT$ - 5);
        if (localNum < 0) {
            return super.isInitialized$(varNum);
        }
        return (VFLGS$0 & (1 << (localNum & 31))) != 0;
    }

    @Override
    public void applyDefaults$(final int varNum) {
        switch (varNum - VCNT$) {
            case -5:
                if ((VFLGS$0 & 1) == 0) {
                    set$pos(Vector.of(0.0F, 0.0F));
                }
                return;
            case -4:
                if ((VFLGS$0 & 2) == 0) {
                    set$velocity(Vector.of(0.0F, 0.0F));
                }
                return;
            case -3:
                if ((VFLGS$0 & 4) == 0) {
                    set$radius($radius);
                }
                return;
            case -2:
                // pos and radius come first, so the rect starts around the ball itself.
                if ((VFLGS$0 & 8) == 0) {
                    set$nextBoundingRect(squareAround(get$pos()));
                }
                return;
            case -1:
                // onBounce starts as an empty sequence at construction.
                return;
            default:
                super.applyDefaults$(varNum);
                return;
        }
    }

    @Override
    public Location loc$(final int varNum) {
        switch (varNum - VCNT$) {
            case -5:
                return loc$pos();
            case -4:
                return loc$velocity();
            case -3:
                return loc$radius();
            case -2:
                return loc$nextBoundingRect();
            case -1:
                return loc$onBounce();
            default:
                return super.loc$(varNum);
        }
    }

    /**
     * Skips initialization, so a caller can set variables first, as Board.newLevel does.
     */
    public Ball(final boolean dummy) {
        super(dummy);
    }
}
