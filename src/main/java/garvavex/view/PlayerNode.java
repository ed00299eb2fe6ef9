/*
 * Draws the player as a blue triangle that moves with the player's position times GameNode's scale
 * and turns with the player's angle. The player variable sits in a plain field until loc$player()
 * creates an ObjectVariable. After that, get, set and defaulting go through that location, with
 * flags bit 0 recording assignment. Construction runs addTriggers$, applyDefaults$ and complete$
 * in that order. create() builds its Polygon with the same sequence, binding position and rotation
 * but fixing shape and colour once.
 */
package garvavex.view;

import garvavex.control.Player;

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
import com.sun.javafx.runtime.location.SequenceVariable;
import com.sun.javafx.runtime.sequence.FloatArraySequence;
import com.sun.javafx.runtime.sequence.Sequence;

import javafx.scene.CustomNode;
import javafx.scene.Node;
import javafx.scene.paint.Color;
import javafx.scene.shape.Polygon;

@Public
public class PlayerNode extends CustomNode implements FXObject {

    /**
     * Slot count, -1 until VCNT$() computes it; player takes the last slot, VCNT$-1.
     */
    public static int VCNT$ = -1;

    public static int VOFF$player = 0;

    int flags = 0;

    @PublicInitable
    @ScriptPrivate
    @SourceName("player")
    public Player $player = null;

    @PublicInitable
    @ScriptPrivate
    @SourceName("player")
    public ObjectVariable<Player> loc$player;

    @Protected
    public Node create() {
        PlayerNode receiver = this;
        Polygon polygon = new Polygon(true);
        polygon.addTriggers$();
        int count = polygon.count$();
        short[] map = GETMAP$javafx$scene$shape$Polygon();
        // The map turns the five slots listed in GETMAP$javafx$scene$shape$Polygon into cases 1 to
        // 5, in the order listed; other slots take the polygon's defaults.
        for (int i = 0; i < count; i++) {
            switch (map[i]) {
            case 1:
                // With a null player, the binding reads a fixed 0.0 that a later assignment does
                // not change; otherwise pX 2.0 at scale 20 gives translateX 40.
                polygon.loc$translateX().bind(false,
                        new PlayerBinding(0, get$player() != null ? get$player().loc$pX() : DoubleVariable.make(0.0),
                        GameNode.loc$scale(), null, 3), new DependencySource[0]);
                break;
            case 2:
                polygon.loc$translateY().bind(false,
                        new PlayerBinding(1, get$player() != null ? get$player().loc$pY() : DoubleVariable.make(0.0),
                        GameNode.loc$scale(), null, 3), new DependencySource[0]);
                break;
            case 3:
                // Three chained bindings convert radians to degrees: id 3 gives pA*360, id 4 gives
                // 2*PI, and id 2 divides the first by the second, so pA 1.5708 gives
                // 1.5708*360/6.2832 = 90.
                polygon.loc$rotate().bind(false,
                        new PlayerBinding(2,
                        DoubleVariable.make(false,
                        new PlayerBinding(3, get$player() != null ? get$player().loc$pA() : DoubleVariable.make(0.0),
                        null, null, 1), new DependencySource[0]),
                        DoubleVariable.make(false, new PlayerBinding(4, javafx.util.Math.loc$PI(), null, null, 1),
                        new DependencySource[0]), null, 3), new DependencySource[0]);
                break;
            case 4:
                SequenceVariable variable = polygon.loc$points();
                // The six floats are three x,y vertices. At scale 20 they are (-6,0), (6,0) and
                // (0,-14): a base on the x axis and a tip at negative y. The scale is read once
                // here, so later scale changes do not reshape the triangle.
                FloatArraySequence points = new FloatArraySequence(6);
                points.add(-0.3F * GameNode.get$scale());
                points.add(0.0F);
                points.add(0.3F * GameNode.get$scale());
                points.add(0.0F);
                points.add(0.0F);
                points.add(-0.7F * GameNode.get$scale());
                variable.setAsSequence((Sequence) points);
                break;
            case 5:
                polygon.set$fill(Color.get$BLUE());
                break;
            default:
                polygon.applyDefaults$(i);
                break;
            }
        }
        polygon.complete$();
        return polygon;
    }

    /**
     * Lazily adds one slot to CustomNode's count; for example, a parent count of 40 gives VCNT$
     * 40+1 = 41 and VOFF$player 40.
     */
    public static int VCNT$() {
        if (VCNT$==-1) {
            VCNT$ = CustomNode.VCNT$()+1;
            VOFF$player = VCNT$-1;
        }
        return VCNT$;
    }

    public int count$() {
        return VCNT$();
    }

    @PublicInitable
    @ScriptPrivate
    public Player get$player() {
        // Once loc$player() has run, the field is null and only the location holds the value.
        if (loc$player!=null) {
            return loc$player.get();
        } else {
            return $player;
        }
    }

    @PublicInitable
    @ScriptPrivate
    public Player set$player(Player newValue) {
        // Both branches set bit 0, so applyDefaults$ treats the player as already assigned.
        if (loc$player!=null) {
            newValue = loc$player.set(newValue);
            flags |= 1;
            return newValue;
        } else {
            $player = newValue;
            flags |= 1;
        }
        return $player;
    }

    @PublicInitable
    @ScriptPrivate
    public ObjectVariable<Player> loc$player() {
        if (loc$player!=null) {
            return loc$player;
        }
        // The field's value moves into the new location only if it was assigned; then the field is
        // cleared.
        loc$player = ((flags &1) !=0)
                ? ObjectVariable.make($player)
                : ObjectVariable.<Player>make();
        $player = null;
        return loc$player;
    }

    @Override
    public boolean isInitialized$(int varNum) {
        // Player's slot, VCNT$-1, gives id 0, checked against flags bit 0; negative ids are
        // CustomNode's slots.
        int id = (varNum-(VCNT$-1));
        if (id<0) {
            return super.isInitialized$(varNum);
        }
        return (flags&(1<<(id&31))) != 0;
    }

    @Override
    public void applyDefaults$(int varNum) {
        PlayerNode receiver = this;
        // Case -1 is player's slot; only an unassigned player is defaulted, through the location
        // if one exists, or else through set$player, which also marks it assigned.
        switch (varNum-VCNT$) {
        case -1:
            if ((flags&1)==0) {
                if (loc$player!=null) {
                    loc$player.setDefault();
                } else {
                    set$player($player);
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
            return loc$player();
        default:
            return super.loc$(varNum);
        }
    }

    static short[] polygonMap;

    public static short[] GETMAP$javafx$scene$shape$Polygon() {
        // Built on the first call and cached in polygonMap for every later create().
        return (polygonMap == null)
                ? (polygonMap = FXBase.makeInitMap$(Polygon.VCNT$(), new int[] {
            Polygon.VOFF$translateX,
            Polygon.VOFF$translateY,
            Polygon.VOFF$rotate,
            Polygon.VOFF$points,
            Polygon.VOFF$fill
        }))
                : polygonMap;
    }

    public void initialize$() {
        addTriggers$();
        applyDefaults$();
        complete$();
    }

    /**
     * The boolean constructor skips initialize$, so player can be assigned before defaults are
     * applied.
     */
    public PlayerNode() {
        this(false);
        initialize$();
    }

    public PlayerNode(boolean dummy) {
        super(dummy);
    }


    // Bound expressions: scaled position and rotation derived from the player's angle.
    private static class PlayerBinding<T> extends SBECL<T> {
        /**
         * Ids 0, 1 and 2 push float results; ids 3 and 4 push doubles, which are wrapped in the
         * DoubleVariables that id 2 divides.
         */
        public void compute() {
            switch (id) {
            case 0:
                pushValue((float)(((DoubleLocation)arg$0).getAsDouble()*((IntLocation)arg$1).getAsInt()));
                break;
            case 1:
                pushValue((float)(((DoubleLocation)arg$0).getAsDouble()*((IntLocation)arg$1).getAsInt()));
                break;
            case 2:
                pushValue((float)(((DoubleLocation)arg$0).getAsDouble()/((DoubleLocation)arg$1).getAsDouble()));
                break;
            case 3:
                pushValue(((DoubleLocation)arg$0).getAsDouble()*360.0);
                break;
            case 4:
                pushValue(2.0*((DoubleLocation)arg$0).getAsDouble());
                break;
            default:
                break;
            }
        }
        private PlayerBinding(int id, Object arg$0, Object arg$1, Object[] moreArgs, int dependents) {
            super(id, arg$0, arg$1, moreArgs, dependents);
        }
    }

}
