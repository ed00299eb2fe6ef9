/*
 * Records one collision as four values: its HitType, a normal Vector, a bounding Rect and a
 * velocity Vector. Each value has a plain getter and setter. The setter marks a bit in VFLGS$0 (1,
 * 2, 4, 8 in declaration order), and isInitialized$ and applyDefaults$ read those bits. The loc$
 * accessors do not store a location. Each call wraps the field's value at that moment, so no later
 * change links the field and the wrapper. Construction goes through the no-argument constructor,
 * which runs the full initialize$ sequence.
 */
package garvavex.model;

import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.PublicInitable;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;

@Public
public class Hit extends FXBase implements FXObject {
    /**
     * -1 marks the count as not yet computed; VCNT$() then sets it and all four offsets.
     */
    public static int VCNT$ = -1;
    public static int VOFF$type = 0;
    public static int VOFF$normal = 1;
    public static int VOFF$boundingRect = 2;
    public static int VOFF$velocity = 3;

    @Override
    @Public
    public String toString() {
        Hit instance$ = this;
        // The rect is printed before the normal, which differs from declaration order. An
        // untouched hit prints "Hitnull rect:null normal:null velocity: null".
        return String.format("Hit%s rect:%s normal:%s velocity: %s",
                instance$.get$type(),
                instance$.get$boundingRect(),
                instance$.get$normal(),
                instance$.get$velocity());
    }

    /**
     * Bit 1 is type, 2 normal, 4 boundingRect and 8 velocity.
     */
    int VFLGS$0 = 0;

    @PublicInitable
    @ScriptPrivate
    @SourceName("type")
    public HitType $type = null;

    @PublicInitable
    @ScriptPrivate
    public HitType get$type() {
        return $type;
    }

    @PublicInitable
    @ScriptPrivate
    public HitType set$type(HitType value) {
        // Assigning null still marks type as set.
        this.$type = value;
        VFLGS$0|=1;
        return this.$type;
    }

    @PublicInitable
    @ScriptPrivate
    public ObjectVariable<HitType> loc$type() {
        // The argument is the field's current value, so later set$type calls are not seen by the
        // returned variable.
        return ObjectVariable.make($type);
    }

    @PublicInitable
    @ScriptPrivate
    @SourceName("normal")
    public Vector $normal = null;

    @PublicInitable
    @ScriptPrivate
    public Vector get$normal() {
        return $normal;
    }

    @PublicInitable
    @ScriptPrivate
    public Vector set$normal(Vector value) {
        this.$normal = value;
        VFLGS$0|=2;
        return this.$normal;
    }

    @PublicInitable
    @ScriptPrivate
    public ObjectVariable<Vector> loc$normal() {
        // Same snapshot behaviour as loc$type: the returned variable is not tied to $normal.
        return ObjectVariable.make($normal);
    }

    @PublicInitable
    @ScriptPrivate
    @SourceName("boundingRect")
    public Rect $boundingRect = null;

    @PublicInitable
    @ScriptPrivate
    public Rect get$boundingRect() {
        return $boundingRect;
    }

    @PublicInitable
    @ScriptPrivate
    public Rect set$boundingRect(Rect value) {
        this.$boundingRect = value;
        VFLGS$0|=4;
        return this.$boundingRect;
    }

    @PublicInitable
    @ScriptPrivate
    public ObjectVariable<Rect> loc$boundingRect() {
        return ObjectVariable.make($boundingRect);
    }

    @PublicInitable
    @ScriptPrivate
    @SourceName("velocity")
    public Vector $velocity = null;

    @PublicInitable
    @ScriptPrivate
    public Vector get$velocity() {
        return $velocity;
    }

    @PublicInitable
    @ScriptPrivate
    public Vector set$velocity(Vector value) {
        this.$velocity = value;
        VFLGS$0|=8;
        return this.$velocity;
    }

    @PublicInitable
    @ScriptPrivate
    public ObjectVariable<Vector> loc$velocity() {
        return ObjectVariable.make($velocity);
    }

    public static int VCNT$() {
        if (VCNT$ == -1) {
            // The four fields take the last four numbers. If FXBase.VCNT$() returns 0, type is 0
            // and velocity is 3.
            VCNT$ = FXBase.VCNT$() + 4;
            VOFF$type = VCNT$ - 4;
            VOFF$normal = VCNT$ - 3;
            VOFF$boundingRect = VCNT$ - 2;
            VOFF$velocity = VCNT$ - 1;
        }
        return VCNT$;
    }

    @Override
    public int count$() {
        return VCNT$();
    }

    @Override
    public boolean isInitialized$(int varNum) {
        // Uses the static VCNT$, which must already be computed. It maps type through velocity to
        // 0 through 3, which tests bits 1, 2, 4 and 8.
        varNum -=(VCNT$ - 4);
        if (varNum < 0) return super.isInitialized$(varNum + (VCNT$ - 4));
        int pos = varNum & 31;
        return (VFLGS$0 &(1<<pos))!=0;
    }

    @Override
    public void applyDefaults$(int varNum) {
        Hit instance$ = this;
        // The offsets run from -4 for type to -1 for velocity. Each unset field is re-assigned its
        // current value, normally null. That marks it set, so repeating the call is harmless.
        switch (varNum -VCNT$) {
            case -4: {
                if ((VFLGS$0&1)==0) {
                    instance$.set$type(instance$.$type);
                }
            } break;
            case -3: {
                if ((VFLGS$0&2)==0) {
                    instance$.set$normal(instance$.$normal);
                }
            } break;
            case -2: {
                if ((VFLGS$0&4)==0) {
                    instance$.set$boundingRect(instance$.$boundingRect);
                }
            } break;
            case -1: {
                if ((VFLGS$0&8)==0) {
                    instance$.set$velocity(instance$.$velocity);
                }
            } break;
            default: super.applyDefaults$(varNum);
        }
    }

    @Override
    public Location loc$(int varNum) {
        // The case numbers match the offsets in applyDefaults$.
        switch (varNum -VCNT$) {
            case -4: return loc$type();
            case -3: return loc$normal();
            case -2: return loc$boundingRect();
            case -1: return loc$velocity();
            default: return super.loc$(varNum);
        }
    }

    /**
     * Triggers are added before defaults, and complete$ runs last.
     */
    public void initialize$() {
        this.addTriggers$();
        this.applyDefaults$();
        this.complete$();
    }

    public Hit() {
        this(false);
        initialize$();
    }
    
    /**
     * Skips initialize$, so whoever uses this must run that sequence itself.
     */
    public Hit(boolean dummy) {
        super(dummy);
    }
}
