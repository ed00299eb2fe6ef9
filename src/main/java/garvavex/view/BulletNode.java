/*
 * Draws a bullet as a small black circle whose centre tracks the bullet's position multiplied by
 * GameNode's scale. The bullet variable is held in a plain field until loc$bullet() creates an
 * ObjectVariable. After that, the getter, the setter and defaulting all go through that location.
 * Construction runs addTriggers$, applyDefaults$ and complete$ in that order, and create() builds
 * its Circle with the same sequence.
 */
package garvavex.view;

import garvavex.control.Bullet;

import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.annotation.Protected;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.PublicInitable;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.location.DependencySource;
import com.sun.javafx.runtime.location.DoubleLocation;
import com.sun.javafx.runtime.location.DoubleVariable;
import com.sun.javafx.runtime.location.IntLocation;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.location.SBECL;

import javafx.scene.CustomNode;
import javafx.scene.Node;
import javafx.scene.paint.Color;
import javafx.scene.shape.Circle;

@Public
public class BulletNode extends CustomNode implements FXObject {

    /**
     * Slot count, -1 until VCNT$() computes it; bullet takes the last slot, VCNT$-1.
     */
    public static int VCNT$ = -1;

    public static int VOFF$bullet = 0;

    /**
     * Bit 0 marks bullet as assigned, which stops applyDefaults$ from overwriting it and lets
     * loc$bullet() carry its value over.
     */
    int flags = 0;

    @PublicInitable
    @ScriptPrivate
    @SourceName("bullet")
    public Bullet $bullet = null;

    @PublicInitable
    @ScriptPrivate
    @SourceName("bullet")
    public ObjectVariable<Bullet> loc$bullet;

    @Protected
    public Node create() {
        BulletNode receiver = this;
        Circle circle = new Circle(true);
        circle.addTriggers$();
        // The map turns the four slots listed in GETMAP$javafx$scene$shape$Circle into cases 1 to
        // 4, in the order listed; every other slot takes the circle's default.
        int count = circle.count$();
        short[] map = GETMAP$javafx$scene$shape$Circle();
        for (int i = 0; i < count; i++) {
            switch (map[i]) {
            case 1:
                // A null bullet at this point binds to a fixed 0.0 that a later assignment will
                // not change; otherwise pX 3.5 at scale 20 gives centerX 70.
                circle.loc$centerX().bind(false,
                        new BulletBinding(0, get$bullet() != null ? get$bullet().loc$pX() : DoubleVariable.make(0.0),
                        GameNode.loc$scale(), null, 3), new DependencySource[0]);
                break;
            case 2:
                circle.loc$centerY().bind(false,
                        new BulletBinding(1, get$bullet() != null ? get$bullet().loc$pY() : DoubleVariable.make(0.0),
                        GameNode.loc$scale(), null, 3), new DependencySource[0]);
                break;
            case 3:
                // Computed once rather than bound: scale 20 gives radius 1.0, and a later scale
                // change leaves the radius as it is.
                circle.set$radius(0.05F * GameNode.get$scale());
                break;
            case 4:
                circle.set$fill(Color.get$BLACK());
                break;
            default:
                circle.applyDefaults$(i);
                break;
            }
        }
        circle.complete$();
        return circle;
    }

    /**
     * Lazily adds one slot to CustomNode's count; for example, a parent count of 40 gives VCNT$ 41
     * and VOFF$bullet 40.
     */
    public static int VCNT$() {
        if (VCNT$==-1) {
            VCNT$ = CustomNode.VCNT$()+1;
            VOFF$bullet = VCNT$-1;
        }
        return VCNT$;
    }

    public int count$() {
        return VCNT$();
    }

    @PublicInitable
    @ScriptPrivate
    public Bullet get$bullet() {
        if (loc$bullet!=null) {
            return loc$bullet.get();
        } else {
            return $bullet;
        }
    }

    @PublicInitable
    @ScriptPrivate
    public Bullet set$bullet(Bullet newValue) {
        // Both branches set bit 0, so the value counts as assigned.
        if (loc$bullet!=null) {
            newValue = loc$bullet.set(newValue);
            flags |= 1;
            return newValue;
        } else {
            $bullet = newValue;
            flags |= 1;
        }
        return $bullet;
    }

    @PublicInitable
    @ScriptPrivate
    public ObjectVariable<Bullet> loc$bullet() {
        if (loc$bullet!=null) {
            return loc$bullet;
        }
        // The old value is kept only if it was assigned; nulling the field leaves the location as
        // the only storage.
        loc$bullet = ((flags &1) !=0)
                ? ObjectVariable.make($bullet)
                : ObjectVariable.<Bullet>make();
        $bullet = null;
        return loc$bullet;
    }

    @Override
    public boolean isInitialized$(int varNum) {
        // Bullet's slot, VCNT$-1, gives id 0 and is read from flags bit 0; lower indexes belong to
        // CustomNode.
        int id = (varNum-(VCNT$-1));
        if (id<0) {
            return super.isInitialized$(varNum);
        }
        return (flags&(1<<(id&31))) != 0;
    }

    @Override
    public void applyDefaults$(int varNum) {
        BulletNode receiver = this;
        // Case -1 is bullet's slot; an unassigned bullet gets the location default, or set$bullet
        // with the current field value, which also marks it assigned.
        switch (varNum-VCNT$) {
        case -1:
            if ((flags&1)==0) {
                if (loc$bullet!=null) {
                    loc$bullet.setDefault();
                } else {
                    set$bullet($bullet);
                }
            }
            return;
        default:
            super.applyDefaults$(varNum);
            return;
        }
    }

    @Override
    public Location loc$(int varNum) {
        switch (varNum-VCNT$) {
        case -1:
            return loc$bullet();
        default:
            return super.loc$(varNum);
        }
    }

    static short[] circleMap;

    public static short[] GETMAP$javafx$scene$shape$Circle() {
        return (circleMap == null)
                ? (circleMap = FXBase.makeInitMap$(Circle.VCNT$(), new int[] {
            Circle.VOFF$centerX,
            Circle.VOFF$centerY,
            Circle.VOFF$radius,
            Circle.VOFF$fill
        }))
                : circleMap;
    }

    public void initialize$() {
        addTriggers$();
        applyDefaults$();
        complete$();
    }

    /**
     * The boolean constructor skips this step, so bullet can be assigned before initialize$
     * applies defaults.
     */
    public BulletNode() {
        this(false);
        initialize$();
    }

    public BulletNode(boolean dummy) {
        super(dummy);
    }


    // Bound expressions: bullet position multiplied by the game scale.
    private static class BulletBinding<T> extends SBECL<T> {
        /**
         * Ids 0 and 1 both push the double coordinate times the integer scale, narrowed to float.
         */
        public void compute() {
            switch (id) {
            case 0:
                pushValue((float)(((DoubleLocation)arg$0).getAsDouble()*((IntLocation)arg$1).getAsInt()));
                break;
            case 1:
                pushValue((float)(((DoubleLocation)arg$0).getAsDouble()*((IntLocation)arg$1).getAsInt()));
                break;
            default:
                break;
            }
        }
        private BulletBinding(int id, Object arg$0, Object arg$1, Object[] moreArgs, int dependents) {
            super(id, arg$0, arg$1, moreArgs, dependents);
        }
    }

}
