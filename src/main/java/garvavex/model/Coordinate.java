/*
 * Holds an integer pair i and j that can be read and written as plain fields or through
 * IntVariable locations created on demand. Callers build one through `of` or the no-argument
 * constructor. Both run addTriggers$, then set or default each variable, then complete$. VCNT$0 is
 * a bit set that marks i (bit 1) and j (bit 2) as set; the default logic and the location creation
 * both read it. Variable numbers for i and j come after the inherited FXBase variables and are
 * computed once by VCNT$().
 */
package garvavex.model;

import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.annotation.Static;
import com.sun.javafx.runtime.location.IntVariable;
import com.sun.javafx.runtime.location.Location;

@Public
public class Coordinate extends FXBase implements FXObject {
    /**
     * -1 means VCNT$() has not run yet; VCNT$() then overwrites this and both offsets.
     */
    public static int VCNT$ = -1;
    public static int VOFF$i = 0;
    public static int VOFF$j = 1;

    @Static
    @Public
    public static Coordinate of(int i,int j) {
        // The boolean constructor skips initialize$, so the steps that follow must all run here,
        // in this order.
        Coordinate instance$ = new Coordinate(true);
        instance$.addTriggers$();
        int varCount$ = instance$.count$();
        // the init map tells which variables the literal sets; the rest get their defaults
        short[] varMap$ = GETMAP$garvavex$model$Coordinate();
        for (int varNum$ = 0; varNum$ < varCount$; varNum$++) {
            switch (varMap$[varNum$]) {
                case 1: instance$.set$i(i);
                    continue;
                case 2: instance$.set$j(j);
                    continue;
                // Any map entry that is neither 1 nor 2, such as an inherited variable, gets its
                // default instead of a literal value.
                default: instance$.applyDefaults$(varNum$);
            }
        }
        instance$.complete$();
        return instance$;
    }

    @Override
    @Public
    public String toString() {
        Coordinate instance$ = this;
        // For i = 3 and j = -1 this yields "(3:-1)".
        return String.format("(%s:%s)",
                instance$.get$i(),
                instance$.get$j());
    }

    /**
     * Bits are only ever set, never cleared, by the code here.
     */
    int VFLGS$0 = 0;

    @Public
    @SourceName("i")
    public int $i = 0;

    @Public
    @SourceName("i")
    public IntVariable loc$i;

    @Public
    public int get$i() {
        // Once loc$i exists it holds the value; set$i then stops updating $i, so $i can go stale
        // and must not be read directly.
        if (loc$i!=null) {
            return loc$i.getAsInt();
        } else {
            return $i;
        }
    }

    @Public
    public int set$i(int value) {
        if (loc$i!=null) {
            // Returns what setAsInt reports, not necessarily the argument.
            int $value = loc$i.setAsInt(value);
            VFLGS$0|=1;
            return $value;
        } else {
            this.$i = value;
            VFLGS$0|=1;
            return this.$i;
        }
    }

    @Public
    public IntVariable loc$i() {
        if (loc$i!=null) {
            return loc$i;
        }
        // Created at most once: seeded from $i if i was already set, otherwise left valueless;
        // afterwards every get and set goes through it.
        loc$i = (this.VFLGS$0&1)!=0? IntVariable.make($i) : IntVariable.make();
        return loc$i;
    }

    @Public
    @SourceName("j")
    public int $j = 0;

    @Public
    @SourceName("j")
    public IntVariable loc$j;

    @Public
    public int get$j() {
        if (loc$j!=null) {
            return loc$j.getAsInt();
        } else {
            return $j;
        }
    }

    @Public
    public int set$j(int value) {
        if (loc$j!=null) {
            int $value = loc$j.setAsInt(value);
            VFLGS$0|=2;
            return $value;
        } else {
            this.$j = value;
            VFLGS$0|=2;
            return this.$j;
        }
    }

    @Public
    public IntVariable loc$j() {
        if (loc$j!=null) {
            return loc$j;
        }
        loc$j = (this.VFLGS$0&2)!=0? IntVariable.make($j) : IntVariable.make();
        return loc$j;
    }

    public static int VCNT$() {
        // Example: if FXBase.VCNT$() returns 0, VCNT$ becomes 2, VOFF$i 0 and VOFF$j 1.
        if (VCNT$ == -1) {
            VCNT$ = FXBase.VCNT$() + 2;
            VOFF$i = VCNT$ - 2;
            VOFF$j = VCNT$ - 1;
        }
        return VCNT$;
    }

    @Override
    public int count$() {
        return VCNT$();
    }

    @Override
    public boolean isInitialized$(int varNum) {
        // Reads the static field, not VCNT$(), so VCNT$() must already have run. Example: j's
        // number VCNT$-1 becomes 1 and tests bit 2; inherited numbers go negative and are restored
        // for super.
        varNum -=(VCNT$ - 2);
        if (varNum < 0) return super.isInitialized$(varNum + (VCNT$ - 2));
        int pos = varNum & 31;
        return (VFLGS$0 &(1<<pos))!=0;
    }

    @Override
    public void applyDefaults$(int varNum) {
        Coordinate instance$ = this;
        // Only an unset variable gets a default; set$i($i) keeps the current value but sets bit 1,
        // so a second call does nothing.
        switch (varNum -VCNT$) {
            case -2: {
                if ((VFLGS$0&1)==0) {
                    if (loc$i!=null) loc$i.setDefault();
                    else set$i($i);
                }
            } break;
            case -1: {
                if ((VFLGS$0&2)==0) {
                    if (loc$j!=null) loc$j.setDefault();
                    else set$j($j);
                }
            } break;
            default: super.applyDefaults$(varNum);
        }
    }

    @Override
    public Location loc$(int varNum) {
        // Asking for a location creates it if needed, which switches that variable to
        // location-backed storage.
        switch (varNum -VCNT$) {
            case -2: return loc$i();
            case -1: return loc$j();
            default: return super.loc$(varNum);
        }
    }

    static short[] MAP$garvavex$model$Coordinate;
    public static short[] GETMAP$garvavex$model$Coordinate() {
        // Built on the first call and cached in the static field.
        return MAP$garvavex$model$Coordinate==null? MAP$garvavex$model$Coordinate = FXBase.makeInitMap$(VCNT$(), new int[] {VOFF$i,VOFF$j}) : MAP$garvavex$model$Coordinate;
    }

    public void initialize$() {
        this.addTriggers$();
        this.applyDefaults$();
        this.complete$();
    }

    /**
     * Fully initialised, with i and j at their defaults.
     */
    public Coordinate() {
        this(false);
        initialize$();
    }
    
    public Coordinate(boolean dummy) {
        super(dummy);
    }
}
