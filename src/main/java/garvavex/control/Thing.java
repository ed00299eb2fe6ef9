/*
 * Base for objects that live in the physics simulation: subclasses supply a body definition and a
 * shape, userInit$ builds a body in Simulation's world from the initial position, angle and
 * velocities and adds the object to Simulation's things, and each update call copies the body's
 * state back or, once destroyed, removes the body. Each of the eight properties is held in a plain
 * field until its location is requested, after which a variable object holds it, and bits in flags
 * record which properties have been assigned. VCNT$() must run before the slot arithmetic in
 * isInitialized$, applyDefaults$ and loc$ refers to this class's properties.
 */
package garvavex.control;

import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.annotation.Protected;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.PublicInitable;
import com.sun.javafx.runtime.annotation.PublicReadable;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.location.BooleanVariable;
import com.sun.javafx.runtime.location.DoubleVariable;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;

import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.World;

@Public public abstract class Thing extends FXBase implements FXObject {
/**
 * Total slot count for this class and its superclass; stays -1 until VCNT$() computes it, and the
 * VOFF$ values below are only placeholders until then.
 */
public static int VCNT$ = -1;
public static int VOFF$body = 0;
public static int VOFF$pX = 1;
public static int VOFF$pY = 2;
public static int VOFF$vX = 3;
public static int VOFF$vY = 4;
public static int VOFF$pA = 5;
public static int VOFF$vA = 6;
public static int VOFF$destroyed = 7;
/**
 * Bit i is set once property i has been assigned: bit 0 is body, bits 1 to 6 are pX, pY, vX, vY,
 * pA and vA, and bit 7 is destroyed.
 */
int flags = 0;
@Protected @SourceName("body") 
public Body $body = null;
@Protected @SourceName("body") 
public ObjectVariable<Body> loc$body;
@PublicInitable @ScriptPrivate @SourceName("pX") 
public double $pX = 0.0;
@PublicInitable @ScriptPrivate @SourceName("pX") 
public DoubleVariable loc$pX;
@PublicInitable @ScriptPrivate @SourceName("pY") 
public double $pY = 0.0;
@PublicInitable @ScriptPrivate @SourceName("pY") 
public DoubleVariable loc$pY;
@PublicInitable @ScriptPrivate @SourceName("vX") 
public double $vX = 0.0;
@PublicInitable @ScriptPrivate @SourceName("vX") 
public DoubleVariable loc$vX;
@PublicInitable @ScriptPrivate @SourceName("vY") 
public double $vY = 0.0;
@PublicInitable @ScriptPrivate @SourceName("vY") 
public DoubleVariable loc$vY;
@PublicInitable @ScriptPrivate @SourceName("pA") 
public double $pA = 0.0;
@PublicInitable @ScriptPrivate @SourceName("pA") 
public DoubleVariable loc$pA;
@PublicInitable @ScriptPrivate @SourceName("vA") 
public double $vA = 0.0;
@PublicInitable @ScriptPrivate @SourceName("vA") 
public DoubleVariable loc$vA;
@PublicReadable @ScriptPrivate @SourceName("destroyed") 
public boolean $destroyed = false;
@PublicReadable @ScriptPrivate @SourceName("destroyed") 
public BooleanVariable loc$destroyed;
/**
 * Create a body for this object
 */
@Protected
    public abstract BodyDef createBodyDef() ;
/**
 * Create the shape on our body
 */
@Protected
    public abstract void createShape() ;
/**
 * Remove the body if destroyed, otherwise copy position and velocity from the body
 */
@Public
public void update() {
        // Teardown runs only while a body still exists; clearing body at the end keeps it from
        // running twice and also skips the copy block below.
        if (get$destroyed() && this.get$body() != null) {
            // Without a world the body is not destroyed there, but the object is still removed
            // from things.
            World world = Simulation.get$world();
            if (world != null) {
                world.destroyBody(this.get$body());
            }
            Simulation.loc$things().deleteValue(this);
            this.set$body(null);
        }
        if (this.get$body() != null) {
            Vec2 lv;
            Vec2 pos = null;
            // Box2D returns float vectors; each component is widened to double and falls back to 0
            // when no vector is available.
            pos = this.get$body() != null ? this.get$body().getPosition() : null;
            // These copies overwrite any value set from outside, so the initial pX, pY, vX, vY, pA
            // and vA only take effect in userInit$.
            this.set$pX(pos != null ? pos.x : 0.0F);
            this.set$pY(pos != null ? pos.y : 0.0F);
            lv = this.get$body() != null ? this.get$body().getLinearVelocity() : null;
            this.set$vX(lv != null ? lv.x : 0.0F);
            this.set$vY(lv != null ? lv.y : 0.0F);
            this.set$pA((double)(this.get$body() != null ? this.get$body().getAngle() : 0.0F));
            this.set$vA((double)(this.get$body() != null ? this.get$body().getAngularVelocity() : 0.0F));
        }
    }
/**
 * Remove this object from the simulation
 */
@Public
public void destroy() {
        // Only raises the flag; the body is removed and the object unregistered on the next update
        // call.
        this.set$destroyed(true);
    }
/**
 * We collide with something
 */
@Protected
    public void collide(Body other) {
    }
/**
 * This class's eight slots follow the superclass's. For example, if FXBase.VCNT$() returned 3,
 * VCNT$ becomes 11, body gets slot 3 and destroyed gets slot 10.
 */
public static int VCNT$() {
    if (VCNT$ == -1) {
        VCNT$ = FXBase.VCNT$() + 8;
        VOFF$body = VCNT$ - 8;
        VOFF$pX = VCNT$ - 7;
        VOFF$pY = VCNT$ - 6;
        VOFF$vX = VCNT$ - 5;
        VOFF$vY = VCNT$ - 4;
        VOFF$pA = VCNT$ - 3;
        VOFF$vA = VCNT$ - 2;
        VOFF$destroyed = VCNT$ - 1;
    }
    return VCNT$;
}
public int count$() { return VCNT$(); }
@Protected
public Body get$body() {
    // Once a location object exists it is the only source of the value, and the plain field is no
    // longer read.
    if (loc$body != null) {
        return (Body)loc$body.get( );
    }
    return $body;
}
@Protected
public Body set$body(Body newValue) {
    if (loc$body != null) {
        // Returns whatever the location's set returns, and marks body as assigned in both
        // branches.
        newValue = (Body)loc$body.set((Body)newValue);
        flags |= 1 << 0;
        return newValue;
    } else {
        $body = newValue;
        flags |= 1 << 0;
        return $body;
    }
}
@Protected
public ObjectVariable<Body> loc$body() {
    if (loc$body != null) {
        return loc$body;
    }
    // The new location starts from the current field value if body was assigned, otherwise from
    // its own default; the field is then cleared so the location is the only holder.
    loc$body = (flags & 1 << 0) != 0 ? ObjectVariable.<Body >make( $body) : ObjectVariable.<Body >make( );
    $body = null;
    return loc$body;
}
@PublicInitable @ScriptPrivate
public double get$pX() {
    if (loc$pX != null) {
        return loc$pX.getAsDouble();
    }
    return $pX;
}
@PublicInitable @ScriptPrivate
public double set$pX(double newValue) {
    if (loc$pX != null) {
        newValue = (double)loc$pX.setAsDouble( newValue);
        flags |= 1 << 1;
        return newValue;
    } else {
        $pX = newValue;
        flags |= 1 << 1;
        return $pX;
    }
}
@PublicInitable @ScriptPrivate
public DoubleVariable loc$pX() {
    if (loc$pX != null) {
        return loc$pX;
    }
    // Unlike body, the plain field is kept, but the getter stops reading it once this location
    // exists.
    loc$pX = (flags & 1 << 1) != 0 ? DoubleVariable.make( $pX) : DoubleVariable.make();
    return loc$pX;
}
@PublicInitable @ScriptPrivate
public double get$pY() {
    if (loc$pY != null) {
        return loc$pY.getAsDouble();
    }
    return $pY;
}
@PublicInitable @ScriptPrivate
public double set$pY(double newValue) {
    if (loc$pY != null) {
        newValue = (double)loc$pY.setAsDouble( newValue);
        flags |= 1 << 2;
        return newValue;
    } else {
        $pY = newValue;
        flags |= 1 << 2;
        return $pY;
    }
}
@PublicInitable @ScriptPrivate
public DoubleVariable loc$pY() {
    if (loc$pY != null) {
        return loc$pY;
    }
    loc$pY = (flags & 1 << 2) != 0 ? DoubleVariable.make( $pY) : DoubleVariable.make();
    return loc$pY;
}
@PublicInitable @ScriptPrivate
public double get$vX() {
    if (loc$vX != null) {
        return loc$vX.getAsDouble();
    }
    return $vX;
}
@PublicInitable @ScriptPrivate
public double set$vX(double newValue) {
    if (loc$vX != null) {
        newValue = (double)loc$vX.setAsDouble( newValue);
        flags |= 1 << 3;
        return newValue;
    } else {
        $vX = newValue;
        flags |= 1 << 3;
        return $vX;
    }
}
@PublicInitable @ScriptPrivate
public DoubleVariable loc$vX() {
    if (loc$vX != null) {
        return loc$vX;
    }
    loc$vX = (flags & 1 << 3) != 0 ? DoubleVariable.make( $vX) : DoubleVariable.make();
    return loc$vX;
}
@PublicInitable @ScriptPrivate
public double get$vY() {
    if (loc$vY != null) {
        return loc$vY.getAsDouble();
    }
    return $vY;
}
@PublicInitable @ScriptPrivate
public double set$vY(double newValue) {
    if (loc$vY != null) {
        newValue = (double)loc$vY.setAsDouble( newValue);
        flags |= 1 << 4;
        return newValue;
    } else {
        $vY = newValue;
        flags |= 1 << 4;
        return $vY;
    }
}
@PublicInitable @ScriptPrivate
public DoubleVariable loc$vY() {
    if (loc$vY != null) {
        return loc$vY;
    }
    loc$vY = (flags & 1 << 4) != 0 ? DoubleVariable.make( $vY) : DoubleVariable.make();
    return loc$vY;
}
@PublicInitable @ScriptPrivate
public double get$pA() {
    if (loc$pA != null) {
        return loc$pA.getAsDouble();
    }
    return $pA;
}
@PublicInitable @ScriptPrivate
public double set$pA(double newValue) {
    if (loc$pA != null) {
        newValue = (double)loc$pA.setAsDouble( newValue);
        flags |= 1 << 5;
        return newValue;
    } else {
        $pA = newValue;
        flags |= 1 << 5;
        return $pA;
    }
}
@PublicInitable @ScriptPrivate
public DoubleVariable loc$pA() {
    if (loc$pA != null) {
        return loc$pA;
    }
    loc$pA = (flags & 1 << 5) != 0 ? DoubleVariable.make( $pA) : DoubleVariable.make();
    return loc$pA;
}
@PublicInitable @ScriptPrivate
public double get$vA() {
    if (loc$vA != null) {
        return loc$vA.getAsDouble();
    }
    return $vA;
}
@PublicInitable @ScriptPrivate
public double set$vA(double newValue) {
    if (loc$vA != null) {
        newValue = (double)loc$vA.setAsDouble( newValue);
        flags |= 1 << 6;
        return newValue;
    } else {
        $vA = newValue;
        flags |= 1 << 6;
        return $vA;
    }
}
@PublicInitable @ScriptPrivate
public DoubleVariable loc$vA() {
    if (loc$vA != null) {
        return loc$vA;
    }
    loc$vA = (flags & 1 << 6) != 0 ? DoubleVariable.make( $vA) : DoubleVariable.make();
    return loc$vA;
}
@PublicReadable @ScriptPrivate
public boolean get$destroyed() {
    if (loc$destroyed != null) {
        return loc$destroyed.getAsBoolean();
    }
    return $destroyed;
}
@PublicReadable @ScriptPrivate
public boolean set$destroyed(boolean newValue) {
    if (loc$destroyed != null) {
        newValue = (boolean)loc$destroyed.setAsBoolean( newValue);
        flags |= 1 << 7;
        return newValue;
    } else {
        $destroyed = newValue;
        flags |= 1 << 7;
        return $destroyed;
    }
}
@PublicReadable @ScriptPrivate
public BooleanVariable loc$destroyed() {
    if (loc$destroyed != null) {
        return loc$destroyed;
    }
    loc$destroyed = (flags & 1 << 7) != 0 ? BooleanVariable.make( $destroyed) : BooleanVariable.make();
    return loc$destroyed;
}
public boolean isInitialized$(int varNum) {
    // off is the property's index within this class. With VCNT$ 11, varNum 4 gives off 1, which
    // tests bit 1 (pX); varNum 2 gives a negative off and is handed to the superclass.
    int off = varNum - (VCNT$ - 8);
    if (off < 0) {
        return super.isInitialized$(varNum);
    }
    int mask = 1 << (off & 31);
    int word = flags;
    return (word & mask) != 0;
}
public void applyDefaults$(int varNum) {
    // varNum minus VCNT$ runs from -8 for body to -1 for destroyed; any other slot goes to the
    // superclass.
    switch (varNum - VCNT$) {
        case -8: {
            // Defaults are applied only to properties never assigned; re-setting the field's own
            // value through the setter also marks the property assigned.
            if ((flags & 1 << 0) == 0) {
                if (loc$body != null) {
                    loc$body.setDefault();
                } else {
                    set$body($body);
                }
            }
        }
        break;
        case -7: {
            if ((flags & 1 << 1) == 0) {
                if (loc$pX != null) {
                    loc$pX.setDefault();
                } else {
                    set$pX($pX);
                }
            }
        }
        break;
        case -6: {
            if ((flags & 1 << 2) == 0) {
                if (loc$pY != null) {
                    loc$pY.setDefault();
                } else {
                    set$pY($pY);
                }
            }
        }
        break;
        case -5: {
            if ((flags & 1 << 3) == 0) {
                if (loc$vX != null) {
                    loc$vX.setDefault();
                } else {
                    set$vX($vX);
                }
            }
        }
        break;
        case -4: {
            if ((flags & 1 << 4) == 0) {
                if (loc$vY != null) {
                    loc$vY.setDefault();
                } else {
                    set$vY($vY);
                }
            }
        }
        break;
        case -3: {
            if ((flags & 1 << 5) == 0) {
                // pA and vA are reset to 0.0 through the setter even when a location exists,
                // rather than taking the location's own default.
                this.set$pA(0.0);
            }
        }
        break;
        case -2: {
            if ((flags & 1 << 6) == 0) {
                this.set$vA(0.0);
            }
        }
        break;
        case -1: {
            if ((flags & 1 << 7) == 0) {
                if (loc$destroyed != null) {
                    loc$destroyed.setDefault();
                } else {
                    set$destroyed($destroyed);
                }
            }
        }
        break;
        default: super.applyDefaults$(varNum); break;
    }
}
public Location loc$(int varNum) {
    // Requesting a location here creates it on first use, switching that property to
    // location-backed storage.
    switch (varNum - VCNT$) {
        case -8: return loc$body();
        case -7: return loc$pX();
        case -6: return loc$pY();
        case -5: return loc$vX();
        case -4: return loc$vY();
        case -3: return loc$pA();
        case -2: return loc$vA();
        case -1: return loc$destroyed();
        default: return super.loc$(varNum);
    }
}
public void initialize$() {
    // Triggers are installed before defaults are applied, and complete$ runs last.
    addTriggers$();
    applyDefaults$();
    complete$();
}
/**
 * The no-argument constructor runs the full initialization; the boolean constructor only builds
 * the superclass, leaving initialize$ for the caller to run.
 */
public Thing() {
    this(false);
    initialize$();
}
public Thing(boolean  dummy) {
    super(dummy);
}
public void userInit$() {
    {
        super.userInit$();
        BodyDef bdef;
        bdef = null;
        Vec2 p, lv;
        // The subclass definition is requested before any field is copied into it; if it returns
        // null, position, angle, sleeping state and user data are all left unset.
        bdef = this.createBodyDef();
        // Box2D works in floats, so the double fields are narrowed here.
        p = new Vec2((float)this.get$pX(), (float)this.get$pY());
        if (bdef != null) {
            bdef.position = p;
        }
        if (bdef != null) {
            bdef.angle = (float)this.get$pA();
        }
        if (bdef != null) {
            bdef.isSleeping = false;
        }
        if (bdef != null) {
            // userData lets code that sees only the Body find this object again.
            bdef.userData = this;
        }
        World world = Simulation.get$world();
        // With no world, body stays null, yet createShape below is still called, so subclasses
        // must cope with a null body.
        this.set$body(world != null ? world.createBody(bdef) : null);
        this.createShape();
        // Velocities are applied after the shape is created and only when a body exists.
        lv = new Vec2((float)this.get$vX(), (float)this.get$vY());
        if (this.get$body() != null) {
            this.get$body().setLinearVelocity(lv);
        }
        if (this.get$body() != null) {
            this.get$body().setAngularVelocity((float)this.get$vA());
        }
        // Registration comes last; update removes the object from things once it is destroyed.
        Simulation.loc$things().insert(this);
    }
}
}
