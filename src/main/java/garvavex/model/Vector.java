/*
 * Defines a two-dimensional float vector with x and y fields that can be read and written either
 * directly or through lazily created FloatVariable locations. The static factories of, random and
 * normal build vectors. The instance operations set, add, scale and normalize change the receiver
 * in place and return it so calls can be chained. Each setter records in flags$ that its field was
 * assigned. The init map, applyDefaults$ and isInitialized$ use those bits, and the runtime's
 * numbering of variables, to decide which fields still need default values during construction.
 */
package garvavex.model;

import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.annotation.Static;
import com.sun.javafx.runtime.location.FloatVariable;
import com.sun.javafx.runtime.location.Location;

@Public 
public class Vector extends FXBase implements FXObject {

    /**
     * Holds -1 until VCNT$() first runs. Until then VOFF$x and VOFF$y keep their initial values of
     * 0 and 1.
     */
    public static int VCNT$ = -1;
    public static int VOFF$x = 0;
    public static int VOFF$y = 1;

    /**
     * Bit 1 is set once x has been assigned and bit 2 once y has, by any path through set$x or
     * set$y.
     */
    int flags$ = 0;

    @Public @SourceName("x")
    public float $x = 0.0f;
    /**
     * Once this is non-null, every get and set of x goes through it, and $x is no longer read.
     */
    @Public @SourceName("x")
    public com.sun.javafx.runtime.location.FloatVariable loc$x;

    @Public @SourceName("y")
    public float $y = 0.0f;
    @Public @SourceName("y")
    public com.sun.javafx.runtime.location.FloatVariable loc$y;

    @Static @Public
    public static garvavex.model.Vector of(final float x, final float y) {
        // The boolean constructor skips initialize$, so the trigger, init and complete steps below
        // must all run here, in this order.
        garvavex.model.Vector result = new garvavex.model.Vector(true);
        result.addTriggers$();
        int count = result.count$();
        short[] map = GETMAP$garvavex$model$Vector();
        for (int loop = 0;  loop < count;  loop++) {
            // Indices the map tags 1 or 2 receive the arguments; every other index, including
            // inherited variables, gets its default instead.
            switch (map[loop]) {
            case 1 /*INIT$x*/:
                result.set$x(x);
                break;
            case 2 /*INIT$y*/:
                result.set$y(y);
                break;
            default:
                result.applyDefaults$(loop);
                break;
            }
        }
        result.complete$();
        return result;
    }

    @Static @Public
    public static garvavex.model.Vector random(final float len) {
        double x = 0;
        double y = 0;
        x = (javafx.util.Math.random() * len);
        // Choosing y this way makes the length exactly len before the random sign flips. For
        // example, with len 5 and x 3, y is 4.
        y = (javafx.util.Math.sqrt((len * len) - (x * x)));
        if (javafx.util.Math.random() < 0.5) {
            x *= -1;
        }
        if (javafx.util.Math.random() < 0.5) {
            y *= -1;
        }
        return  of(
            (float)x,
            (float)y
        );
    }

    @Static @Public
    public static garvavex.model.Vector random(final garvavex.model.Rect within) {
        double x = 0;
        double y = 0;
        // Picks a point in [left, left+width) by [top, top+height). A null rect yields (0,0).
        x = ((javafx.util.Math.random() * ((within != null ? within.get$width() : 0.0))) + (within != null ? within.get$left() : 0.0));
        y = ((javafx.util.Math.random() * ((within != null ? within.get$height() : 0.0))) + (within != null ? within.get$top() : 0.0));
        return  of(
            (float)x,
            (float)y
        );
    }

    @Static @Public
    public static garvavex.model.Vector normal(final garvavex.model.Rect rect1, final garvavex.model.Rect rect2) {
        garvavex.model.Vector normal = null;
        normal = of(0, 0);
        // Each test adds -1 or +1 to one component, depending on which edge of rect1 lies strictly
        // inside rect2's span. For example, with rect1.bottom 10 and rect2 spanning 5 to 20, y
        // becomes -1. If both opposite edges are inside, the two steps cancel to 0.
        if ((rect1 != null ? rect1.get$bottom() : 0) > (rect2 != null ? rect2.get$top() : 0) && (rect1 != null ? rect1.get$bottom() : 0) < (rect2 != null ? rect2.get$bottom() : 0) && normal != null) {
            normal.set$y((normal != null ? normal.get$y() : 0)+(-1));
        }
        if ((rect1 != null ? rect1.get$top() : 0) < (rect2 != null ? rect2.get$bottom() : 0) && (rect1 != null ? rect1.get$top() : 0) > (rect2 != null ? rect2.get$top() : 0) && normal != null) {
            normal.set$y((normal != null ? normal.get$y() : 0)+(1));
        }
        if ((rect1 != null ? rect1.get$right() : 0) < (rect2 != null ? rect2.get$right() : 0) && (rect1 != null ? rect1.get$right() : 0) > (rect2 != null ? rect2.get$left() : 0) && normal != null) {
            normal.set$x((normal != null ? normal.get$x() : 0)+(-1));
        }
        if ((rect1 != null ? rect1.get$left() : 0) > (rect2 != null ? rect2.get$left() : 0) && (rect1 != null ? rect1.get$left() : 0) < (rect2 != null ? rect2.get$right() : 0) && normal != null) {
            normal.set$x((normal != null ? normal.get$x() : 0)+(1));
        }
        return  normal;
    }

    @Public
    public garvavex.model.Vector set(final float x, final float y) {
        final garvavex.model.Vector self = this;
        self.set$x(x );
        self.set$y(y );
        return  this;
    }

    @Public
    public garvavex.model.Vector add(final garvavex.model.Vector v) {
        final garvavex.model.Vector self = this;
        // A null argument adds zero, so the vector is left unchanged.
        self.set$x((self.get$x())+(v != null ? v.get$x() : 0));
        self.set$y((self.get$y())+(v != null ? v.get$y() : 0));
        return  this;
    }

    @Public
    public garvavex.model.Vector scale(final float s) {
        final garvavex.model.Vector self = this;
        self.set$x((self.get$x())*(s ));
        self.set$y((self.get$y())*(s ));
        return  this;
    }

    @Public
    public garvavex.model.Vector normalize() {
        final garvavex.model.Vector self = this;
        float len = 0;
        len = length();
        // A zero-length vector is returned as it is, which avoids dividing by zero.
        if (!(len == 0)) {
            scale(1.0f / len);
        }
        return  this;
    }

    @Public
    public float angle() {
        final garvavex.model.Vector self = this;
        double angle = 0;
        // Gives degrees rather than radians. (1,1) gives 45, and (-1,1) gives atan(-1) = -45 plus
        // 180 below, which is 135. Any vector with x of 0 gives 90.
        angle = (self.get$x() == 0 ? 90 : ((javafx.util.Math.atan( (self.get$y()) / (self.get$x()) ) * 180) / javafx.util.Math.get$PI()));
        if (self.get$x() < 0) {
            angle += 180;
        }
        return  (float)angle;
    }

    @Public
    public float length() {
        final garvavex.model.Vector self = this;
        return  (float)(javafx.util.Math.sqrt((lengthSquare())));
    }

    @Public
    public float lengthSquare() {
        final garvavex.model.Vector self = this;
        return  self.get$x() * self.get$x() + self.get$y() * self.get$y();
    }

    @Override @Public
    public garvavex.model.Vector clone() {
        final garvavex.model.Vector self = this;
        // Produces a new vector from the current values, so it shares no location objects with
        // this one.
        return  of(self.get$x(), self.get$y());
    }

    @Override @Public
    public java.lang.String toString() {
        final garvavex.model.Vector self = this;
        // The floats are boxed, so the output looks like (1.0,2.0).
        return  java.lang.String.format(  "(%s,%s)"  , new java.lang.Object[]{self.get$x(), self.get$y()});
    }

    @Public
    public float get(final char c) {
        final garvavex.model.Vector self = this;
        // The comparison ignores case, so 'X' and 'x' both select x. Any other character gives
        // NaN.
        if (java.lang.Character.toLowerCase(c) == "x".charAt(0)) {
            return  self.get$x();
        }
        if (java.lang.Character.toLowerCase(c) == "y".charAt(0)) {
            return  self.get$y();
        }
        return  java.lang.Float.NaN;
    }

    @Public
    public void set(final char c, final float v) {
        final garvavex.model.Vector self = this;
        if (java.lang.Character.toLowerCase(c) == "x".charAt(0)) {
            self.set$x(v);
        }
        if (java.lang.Character.toLowerCase(c) == "y".charAt(0)) {
            self.set$y(v);
        }
    }

    // Lazily computes the variable count and the offsets of x and y after the inherited ones.
    public static int VCNT$() {
        if (VCNT$ == -1) {
            VCNT$ = FXBase.VCNT$() + 2;
            VOFF$x = VCNT$ - 2;
            VOFF$y = VCNT$ - 1;
        }
        return VCNT$;
    }

    public int count$() {
        return VCNT$();
    }
    /**
     * Reads the bound location when one exists, otherwise the plain field.
     */
    @Public
    public float get$x() {
        if (loc$x != null) {
            return loc$x.getAsFloat();
        }
        return this.$x;
    }

    @Public
    public float set$x(final float newValue$) {
        if (loc$x != null) {
            float value;
            // Returns whatever the location reports back, not the argument.
            value = loc$x.setAsFloat(newValue$);
            flags$ |= 1;
            return value;
        }
        this.$x = newValue$;
        flags$ |= 1;
        return this.$x;
    }

    @Public
    public com.sun.javafx.runtime.location.FloatVariable loc$x() {
        if (this.loc$x != null) {
            return this.loc$x;
        }
        com.sun.javafx.runtime.location.FloatVariable loc;
        // The new location is seeded with $x only if x has already been assigned. Otherwise the
        // location is created without an initial value.
        loc = (flags$ & 1) != 0 ? FloatVariable.make($x) : FloatVariable.make();
        this.loc$x = loc;
        return this.loc$x;
    }

    @Public
    public float get$y() {
        if (loc$y != null) {
            return loc$y.getAsFloat();
        }
        return this.$y;
    }

    @Public
    public float set$y(final float newValue$) {
        if (loc$y != null) {
            float value;
            value = loc$y.setAsFloat(newValue$);
            flags$ |= 2;
            return value;
        }
        this.$y = newValue$;
        flags$ |= 2;
        return this.$y;
    }

    @Public
    public com.sun.javafx.runtime.location.FloatVariable loc$y() {
        if (this.loc$y != null) {
            return this.loc$y;
        }
        com.sun.javafx.runtime.location.FloatVariable loc;
        loc = (flags$ & 2) != 0 ? FloatVariable.make($y) : FloatVariable.make();
        this.loc$y = loc;
        return this.loc$y;
    }

    @Override
    public boolean isInitialized$(final int varNum) {
        // Converts the runtime index into a local position, 0 for x and 1 for y. This position is
        // the bit number tested in flags$. Negative positions belong to the superclass.
        int localNum = varNum - (VCNT$ - 2 );
        if (localNum < 0) {
            return super.isInitialized$(varNum);
        }
        final int bit = localNum & 31;
        final int word = flags$;
        return (word & (1 << bit)) != 0;
    }

    @Override
    public void applyDefaults$(final int varNum) {
        final garvavex.model.Vector self = this;
        // With x and y placed last, varNum - VCNT$ is -2 for x and -1 for y.
        switch (varNum - VCNT$) {
        case -2: {
            // A field that was already assigned keeps its value. Otherwise the location's default
            // applies, or the current field value is written back through the setter so that its
            // flag becomes set.
            if ((this.flags$ & 1) == 0) {
                if (self.loc$x != null) {
                    self.loc$x.setDefault();
                } else {
                    self.set$x(self.$x);
                }
            }
            return;
        }
        case -1: {
            if ((this.flags$ & 2) == 0) {
                if (self.loc$y != null) {
                    self.loc$y.setDefault();
                } else {
                    self.set$y(self.$y);
                }
            }
            return;
        }
        default:
            super.applyDefaults$(varNum);
            return;
        }
    }
    @Override
    public Location loc$(final int varNum) {
        // Uses the same -2 and -1 offsets as applyDefaults$, and creates the location on demand.
        switch (varNum - VCNT$) {
        case -2:
            return this.loc$x();
        case -1:
            return this.loc$y();
        default:
            return super.loc$(varNum);
        }
    }

    public static short[] GETMAP$garvavex$model$Vector() {
        // The map is built once and then cached in the static initMap, which every later
        // construction shares.
        return (initMap == null) ? (initMap = makeInitMap$(VCNT$(), new int[] {VOFF$x,
                                                                                            VOFF$y})) : initMap;
    }
    /**
     * Runs the full sequence that the no-argument constructor needs: add triggers, apply defaults
     * to every variable, then complete.
     */
    public void initialize$() {
        addTriggers$();
        applyDefaults$();
        complete$();
    }
    static short[] initMap;
    public Vector() {
        this(false);
        initialize$();
    }
    /**
     * Leaves the object uninitialised, so the caller must run the initialisation steps itself, as
     * of() does.
     */
    public Vector(final boolean dummy) {
        super(dummy);
    }
}
