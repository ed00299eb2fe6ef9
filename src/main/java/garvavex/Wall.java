/*
 * Models a wall that grows across a tile grid. build starts it from one tile, advance pushes its
 * leading edge by velocity times delta, collide ends or removes it when hits arrive, and finish
 * reports the tiles it covers. The visible flag gates all four: build runs only while it is false,
 * advance and collide only while it is true, and both finish and the onDied path set it back to
 * false. boundingRect is the extent that advance grows and finish measures. nextBoundingRect,
 * grown by the same amount, is what safeEdgeHit tests hits against.
 */
package garvavex;

import garvavex.model.Coordinate;
import garvavex.model.Direction;
import garvavex.model.Hit;
import garvavex.model.HitType;
import garvavex.model.Rect;
import garvavex.model.Vector;

import com.sun.javafx.functions.Function0;
import com.sun.javafx.functions.Function1;
import com.sun.javafx.functions.Function2;
import com.sun.javafx.runtime.Checks;
import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.PublicInitable;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.location.BooleanVariable;
import com.sun.javafx.runtime.location.FloatVariable;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.location.SequenceVariable;
import com.sun.javafx.runtime.sequence.Sequence;
import com.sun.javafx.runtime.sequence.Sequences;

@Public public class Wall extends FXBase implements FXObject {
    /**
     * -1 means the slot count has not been worked out yet; VCNT$() fills it in on first call.
     */
    public static int VCNT$ = -1;
    /**
     * These starting offsets are overwritten by VCNT$() with absolute slot numbers placed after
     * the base class's slots, in this same order.
     */
    public static int VOFF$converter = 0;
    public static int VOFF$dir = 1;
    public static int VOFF$velocity = 2;
    public static int VOFF$boundingRect = 3;
    public static int VOFF$nextBoundingRect = 4;
    public static int VOFF$visible = 5;
    public static int VOFF$onStart = 6;
    public static int VOFF$onDied = 7;
    public static int VOFF$onFinished = 8;
    public static int VOFF$onNewBlock = 9;
    // one bit per attribute that has been explicitly set
    int VFLGS$0 = 0;

    /**
     * Converts in both directions: a Vector position gives the Coordinate of its tile, and a
     * Coordinate gives a Vector position.
     */
    @PublicInitable @ScriptPrivate
    @SourceName("converter")
    public CoordinateToVector $converter = null;
    /**
     * Direction of growth. advance and build treat any value other than UP, DOWN or LEFT,
     * including null, like RIGHT, while safeEdgeHit and finish put null with LEFT.
     */
    @PublicInitable @ScriptPrivate
    @SourceName("dir")
    public Direction $dir = null;
    /**
     * Distance per unit of delta; advance moves the edge by velocity * delta, so velocity 0.5 and
     * delta 20 move it 10.
     */
    @PublicInitable @ScriptPrivate
    @SourceName("velocity")
    public float $velocity = 0.0F;
    /**
     * Current extent of the wall; build sets it, advance grows it, and finish reads its two
     * corners.
     */
    @PublicInitable @ScriptPrivate
    @SourceName("boundingRect")
    public Rect $boundingRect = null;
    /**
     * Starts as a copy of boundingRect in build and is grown alongside it; safeEdgeHit reads its
     * leading edge.
     */
    @PublicInitable @ScriptPrivate
    @SourceName("nextBoundingRect")
    public Rect $nextBoundingRect = null;
    /**
     * Backing value used only until loc$visible is created; after that get$visible and set$visible
     * go through the location.
     */
    @Public
    @SourceName("visible")
    public boolean $visible = false;
    /**
     * Created lazily by loc$visible(); stays null until then.
     */
    @Public
    @SourceName("visible")
    public BooleanVariable loc$visible;
    /**
     * Callbacks run by build after the wall becomes visible.
     */
    @Public
    @SourceName("onStart")
    public SequenceVariable<Function0<Void>> loc$onStart = SequenceVariable.make(TypeInfo.getTypeInfo());
    /**
     * Callbacks run by collide when a ball touches the wall anywhere but its leading edge, just
     * before the wall is hidden.
     */
    @Public
    @SourceName("onDied")
    public SequenceVariable<Function0<Void>> loc$onDied = SequenceVariable.make(TypeInfo.getTypeInfo());
    /**
     * Callbacks run by finish with the begin and end tile Coordinates of the completed wall.
     */
    @Public
    @SourceName("onFinished")
    public SequenceVariable<Function2<Void, ? super Coordinate, ? super Coordinate>> loc$onFinished = SequenceVariable.make(TypeInfo.getTypeInfo());
    /**
     * Callbacks run by advance with the converted position of each new tile the leading edge
     * enters.
     */
    @Public
    @SourceName("onNewBlock")
    public SequenceVariable<Function1<Void, ? super Vector>> loc$onNewBlock = SequenceVariable.make(TypeInfo.getTypeInfo());
    
    /**
     * Handles hits in order. A TILE hit always finishes without shortening, and a WALL hit
     * finishes only when it touches the leading edge. A BALL hit on the leading edge finishes with
     * shortening only if its normal lies along the direction of travel; a BALL hit anywhere else
     * fires onDied and hides the wall. A hit that matches none of these is skipped.
     */
    @Public
    public void collide(final Sequence<? extends Hit> collisions) {
        // Marks the incoming sequence as shared before it is read.
        collisions.incrementSharing();
        if (!get$visible()) {
            return;
        }
        final int sz$ = Sequences.size(collisions);
        // The batch stops once a hit has called finish or hidden the wall.
        for (int index = 0; index < sz$ && get$visible(); index++) {
            Hit hit = collisions.get(index);
            // Hit type is read null-safely; a null hit has a null type and matches none of the
            // branches.
            if (Checks.equals( ( hit != null ? hit.get$type() : null ) , HitType.TILE )) {
                finish(false);
            } else if (Checks.equals( ( hit != null ? hit.get$type() : null ) , HitType.BALL )) {
                if (safeEdgeHit(( hit != null ? hit.get$boundingRect() : null ))) {
                    boolean vertical = false;
                    // Compares the normal's components to decide if it is vertical. For normal
                    // (0.2, -0.9), 0.2 < 0.9 makes it vertical, so an UP or DOWN wall finishes and
                    // a LEFT or RIGHT wall ignores the hit. A null normal reads as (0, 0), which
                    // is not vertical.
                    Vector normal = ( hit != null ? hit.get$normal() : null );
                    float absX = javafx.util.Math.abs(( normal != null ? normal.get$x() : 0.0F ));
                    vertical = absX < javafx.util.Math.abs(( normal != null ? normal.get$y() : 0.0F ));
                    if (vertical && ( Checks.equals(get$dir(), Direction.UP) || Checks.equals(get$dir(), Direction.DOWN) )) {
                        finish(true);
                    } else if (!vertical && ( Checks.equals(get$dir(), Direction.LEFT) || Checks.equals(get$dir(), Direction.RIGHT) )) {
                        finish(true);
                    } 
                } else {
                    // The ball touched the body rather than the leading edge: every non-null
                    // onDied callback runs before visible turns false, and that false ends the
                    // loop above.
                    Sequence<? extends Function0<Void>> funcs = loc$onDied().getAsSequence();
                    final int sz$1 = Sequences.size(funcs);
                    for (int funcIndex = 0; funcIndex < sz$1; funcIndex++) {
                        Function0<Void> func = funcs.get(funcIndex);
                        if (func != null) {
                            func.invoke();
                        } 
                    }
                    set$visible(false);
                } 
            } else if (Checks.equals( ( hit != null ? hit.get$type() : null ) , HitType.WALL )
                    && safeEdgeHit(( hit != null ? hit.get$boundingRect() : null ))) {
                finish(false);
            } 
        }
    }
    
    /**
     * Grows the leading edge of both rects by velocity * delta, then fires onNewBlock once if that
     * edge's tile changed. Only the tiles before and after the move are compared, so a jump across
     * several tiles fires once, with the last tile. Null Coordinates read as i = j = 0, so without
     * a converter no event fires.
     */
    @Public
    public void advance(final long delta) {
        if (!get$visible()) {
            return;
        } 
        Coordinate old = null;
        Coordinate c = null;
        // For each direction, old is the tile of the leading corner before the move and c the tile
        // after it: leftTop for UP and LEFT, leftBottom for DOWN, and rightBottom otherwise.
        if (Checks.equals( (get$dir()) , Direction.UP)) {
            Vector edge = ( get$boundingRect() != null ? get$boundingRect().get$leftTop() : null );
            old = ( get$converter() != null ? get$converter().convert(edge) : null );
            if (get$boundingRect() != null) {
                // UP subtracts from top and LEFT from left, while DOWN and the last branch add to
                // bottom and right; with velocity 0.1 and delta 16, top drops by 1.6.
                get$boundingRect().set$top((get$boundingRect() != null ? get$boundingRect().get$top() : 0.0F) - get$velocity() * delta);
            }
            if (get$nextBoundingRect() != null) {
                get$nextBoundingRect().set$top((get$nextBoundingRect() != null ? get$nextBoundingRect().get$top() : 0.0F) - get$velocity() * delta);
            }
            edge = ( get$boundingRect() != null ? get$boundingRect().get$leftTop() : null );
            c = ( get$converter() != null ? get$converter().convert(edge) : null );
        } else if (Checks.equals( (get$dir()) , Direction.DOWN)) {
            Vector edge = ( get$boundingRect() != null ? get$boundingRect().get$leftBottom() : null );
            old = ( get$converter() != null ? get$converter().convert(edge) : null );
            if (get$boundingRect() != null) {
                get$boundingRect().set$bottom((get$boundingRect() != null ? get$boundingRect().get$bottom() : 0.0F) + get$velocity() * delta);
            }
            if (get$nextBoundingRect() != null) {
                get$nextBoundingRect().set$bottom((get$nextBoundingRect() != null ? get$nextBoundingRect().get$bottom() : 0.0F) + get$velocity() * delta);
            }
            edge = ( get$boundingRect() != null ? get$boundingRect().get$leftBottom() : null );
            c = ( get$converter() != null ? get$converter().convert(edge) : null );
        } else if (Checks.equals( (get$dir()) , Direction.LEFT)) {
            Vector edge = ( get$boundingRect() != null ? get$boundingRect().get$leftTop() : null );
            old = ( get$converter() != null ? get$converter().convert(edge) : null );
            if (get$boundingRect() != null) {
                get$boundingRect().set$left((get$boundingRect() != null ? get$boundingRect().get$left() : 0.0F) - get$velocity() * delta);
            }
            if (get$nextBoundingRect() != null) {
                get$nextBoundingRect().set$left((get$nextBoundingRect() != null ? get$nextBoundingRect().get$left() : 0.0F) - get$velocity() * delta);
            }
            edge = ( get$boundingRect() != null ? get$boundingRect().get$leftTop() : null );
            c = ( get$converter() != null ? get$converter().convert(edge) : null );
        } else {
            Vector edge = ( get$boundingRect() != null ? get$boundingRect().get$rightBottom() : null );
            old = ( get$converter() != null ? get$converter().convert(edge) : null );
            if (get$boundingRect() != null) {
                get$boundingRect().set$right((get$boundingRect() != null ? get$boundingRect().get$right() : 0.0F) + get$velocity() * delta);
            }
            if (get$nextBoundingRect() != null) {
                get$nextBoundingRect().set$right((get$nextBoundingRect() != null ? get$nextBoundingRect().get$right() : 0.0F) + get$velocity() * delta);
            }
            edge = ( get$boundingRect() != null ? get$boundingRect().get$rightBottom() : null );
            c = ( get$converter() != null ? get$converter().convert(edge) : null );
        } 
        // the growing edge entered a new tile
        if (( old != null ? old.get$i() : 0 ) != ( c != null ? c.get$i() : 0 )
                || ( old != null ? old.get$j() : 0 ) != ( c != null ? c.get$j() : 0 )) {
            Vector v = null;
            // Turns the new tile back into a position, which each onNewBlock callback receives.
            v = ( get$converter() != null ? get$converter().convert(c) : null );
            Sequence<? extends Function1<Void, ? super Vector>> funcs = loc$onNewBlock().getAsSequence();
            final int sz$ = Sequences.size(funcs);
            for (int funcIndex = 0; funcIndex < sz$; funcIndex++) {
                Function1<Void, ? super Vector> func = funcs.get(funcIndex);
                if (func != null) {
                    func.invoke(v);
                } 
            }
        } 
    }
    
    /**
     * Starts a hidden wall at tile p and returns at once if it is already visible. Each direction
     * gives a rect one tile long lying along the tile's side. If TILE_SIZE were 32 and p converted
     * to (64, 96), UP would give (64,96)-(96,96), DOWN (64,97)-(96,97), LEFT (64,96)-(64,127), and
     * RIGHT (65,96)-(65,127).
     */
    @Public
    public void build(final Coordinate p) {
        if (get$visible()) {
            return;
        } 
        Vector v1 = null;
        Vector v2 = null;
        v1 = ( get$converter() != null ? get$converter().convert(p) : null );
        v2 = null;
        if (Checks.equals( (get$dir()) , Direction.UP)) {
            v2 = ( v1 != null ? v1.clone() : null );
            final float x$ = Board.get$TILE_SIZE();
            if (v2 != null) {
                v2.set$x((v2 != null ? v2.get$x() : 0.0F) + x$);
            }
        } else if (Checks.equals( (get$dir()) , Direction.DOWN)) {
            if (v1 != null) {
                // DOWN and the last branch move the start 1 unit into the tile along y or x before
                // building the second corner.
                v1.set$y((v1 != null ? v1.get$y() : 0.0F) + 1.0F);
            }
            v2 = ( v1 != null ? v1.clone() : null );
            final float x$1 = Board.get$TILE_SIZE();
            if (v2 != null) {
                v2.set$x((v2 != null ? v2.get$x() : 0.0F) + x$1);
            }
        } else if (Checks.equals( (get$dir()) , Direction.LEFT)) {
            v2 = ( v1 != null ? v1.clone() : null );
            // Vertical edges span TILE_SIZE - 1, while UP and DOWN span a full TILE_SIZE along x.
            final float y$ = Board.get$TILE_SIZE() - 1;
            if (v2 != null) {
                v2.set$y((v2 != null ? v2.get$y() : 0.0F) + y$);
            }
        } else {
            if (v1 != null) {
                v1.set$x((v1 != null ? v1.get$x() : 0.0F) + 1.0F);
            }
            v2 = ( v1 != null ? v1.clone() : null );
            final float y$1 = Board.get$TILE_SIZE() - 1;
            if (v2 != null) {
                v2.set$y((v2 != null ? v2.get$y() : 0.0F) + y$1);
            }
        } 
        if (get$boundingRect() != null) {
            get$boundingRect().set(v1, v2);
        }
        if (get$nextBoundingRect() != null) {
            // nextBoundingRect is set from boundingRect, so edge tests start from the same extent
            // the wall has.
            get$nextBoundingRect().set(get$boundingRect());
        }
        // Set before onStart runs, so callbacks already see the wall as visible, and further build
        // calls return early until it is hidden again.
        set$visible(true);
        Sequence<? extends Function0<Void>> funcs = loc$onStart().getAsSequence();
        final int sz$ = Sequences.size(funcs);
        for (int funcIndex = 0; funcIndex < sz$; funcIndex++) {
            Function0<Void> func = funcs.get(funcIndex);
            if (func != null) {
                func.invoke();
            } 
        }
    }
    
    // true if the rect touches the leading edge of the wall (either corner or its middle)
    @ScriptPrivate
    public boolean safeEdgeHit(final Rect hitRect) {
        // Picks the two corners of the leading side of nextBoundingRect: top for UP, right for
        // RIGHT, bottom for DOWN, and left otherwise. p is their midpoint, so corners (64,96) and
        // (96,96) give p = (80,96). A null hitRect always yields false.
        Vector v1 = null;
        Vector v2 = null;
        Vector p = Vector.of(0.0F, 0.0F);
        if (Checks.equals( (get$dir()) , Direction.UP)) {
            v1 = ( get$nextBoundingRect() != null ? get$nextBoundingRect().get$leftTop() : null );
            v2 = ( get$nextBoundingRect() != null ? get$nextBoundingRect().get$rightTop() : null );
        } else if (Checks.equals( (get$dir()) , Direction.RIGHT)) {
            v1 = ( get$nextBoundingRect() != null ? get$nextBoundingRect().get$rightTop() : null );
            v2 = ( get$nextBoundingRect() != null ? get$nextBoundingRect().get$rightBottom() : null );
        } else if (Checks.equals( (get$dir()) , Direction.DOWN)) {
            v1 = ( get$nextBoundingRect() != null ? get$nextBoundingRect().get$rightBottom() : null );
            v2 = ( get$nextBoundingRect() != null ? get$nextBoundingRect().get$leftBottom() : null );
        } else {
            v1 = ( get$nextBoundingRect() != null ? get$nextBoundingRect().get$leftBottom() : null );
            v2 = ( get$nextBoundingRect() != null ? get$nextBoundingRect().get$leftTop() : null );
        } 
        final float x$ = ( ( ( v1 != null ? v1.get$x() : 0.0F ) + ( v2 != null ? v2.get$x() : 0.0F )  ) / 2.0F );
        if (p != null) {
            p.set$x(x$);
        }
        final float y$ = ( ( ( v1 != null ? v1.get$y() : 0.0F ) + ( v2 != null ? v2.get$y() : 0.0F )  ) / 2.0F );
        if (p != null) {
            p.set$y(y$);
        }
        return ( hitRect != null && hitRect.contains(v1) ) || ( hitRect != null && hitRect.contains(v2) ) || ( hitRect != null && hitRect.contains(p) );
    }
    
    /**
     * Sets begin from boundingRect's leftTop plus half a tile and end from its rightBottom minus
     * half a tile, so each end is sampled inside its tile. With TILE_SIZE 32 and a rect
     * (64,96)-(96,200), the sampled points are (80,112) and (80,184). Returns whatever set$visible
     * reports.
     */
    @ScriptPrivate
    public boolean finish(final boolean shorten) {
        Coordinate begin = null;
        Coordinate end = null;
        // tile centres of the two ends of the wall
        final Vector v$ = Vector.of(Board.get$TILE_SIZE() / 2, Board.get$TILE_SIZE() / 2);
        Vector corner = ( get$boundingRect() != null ? get$boundingRect().get$leftTop() : null );
        corner = ( corner != null ? corner.clone() : null );
        corner = ( corner != null ? corner.add(v$) : null );
        begin = ( get$converter() != null ? get$converter().convert(corner) : null );
        final Vector negV$ = Vector.of(-Board.get$TILE_SIZE() / 2, -Board.get$TILE_SIZE() / 2);
        corner = ( get$boundingRect() != null ? get$boundingRect().get$rightBottom() : null );
        corner = ( corner != null ? corner.clone() : null );
        corner = ( corner != null ? corner.add(negV$) : null );
        end = ( get$converter() != null ? get$converter().convert(corner) : null );
        // Pulls the end on the side of travel back by one index, away from the ball: j + 1 for UP,
        // i - 1 for RIGHT, j - 1 for DOWN, and i + 1 for LEFT or a null dir.
        if (shorten) {
            if (Checks.equals( (get$dir()) , Direction.UP)) {
                if (begin != null) {
                    begin.set$j(( begin != null ? begin.get$j() : 0 ) + 1);
                }
            } else if (Checks.equals( (get$dir()) , Direction.RIGHT)) {
                if (end != null) {
                    end.set$i(( end != null ? end.get$i() : 0 ) - 1);
                }
            } else if (Checks.equals( (get$dir()) , Direction.DOWN)) {
                if (end != null) {
                    end.set$j(( end != null ? end.get$j() : 0 ) - 1);
                }
            } else if (begin != null) {
                begin.set$i(( begin != null ? begin.get$i() : 0 ) + 1);
            } 
        } 
        // Callbacks run before visible turns false, so get$visible() still reads true inside them;
        // collide's loop stops once this method returns.
        Sequence<? extends Function2<Void, ? super Coordinate, ? super Coordinate>> funcs = loc$onFinished().getAsSequence();
        final int sz$ = Sequences.size(funcs);
        for (int funcIndex = 0; funcIndex < sz$; funcIndex++) {
            Function2<Void, ? super Coordinate, ? super Coordinate> func = funcs.get(funcIndex);
            if (func != null) {
                func.invoke(begin, end);
            } 
        }
        return set$visible(false);
    }
    
    /**
     * Shows only the direction; an unset dir prints as "Wall null".
     */
    @Override
    @Public
    public String toString() {
        return String.format("Wall %s", get$dir());
    }
    
    /**
     * If the base class had 3 slots, VCNT$ would be 13, converter 3, and onNewBlock 12.
     */
    public static int VCNT$() {
        if (VCNT$ == -1) {
            VCNT$ = FXBase.VCNT$() + 10;
            VOFF$converter = VCNT$ - 10;
            VOFF$dir = VCNT$ - 9;
            VOFF$velocity = VCNT$ - 8;
            VOFF$boundingRect = VCNT$ - 7;
            VOFF$nextBoundingRect = VCNT$ - 6;
            VOFF$visible = VCNT$ - 5;
            VOFF$onStart = VCNT$ - 4;
            VOFF$onDied = VCNT$ - 3;
            VOFF$onFinished = VCNT$ - 2;
            VOFF$onNewBlock = VCNT$ - 1;
        }
        return VCNT$;
    }
    
    public int count$() {
        return VCNT$();
    }
    
    @PublicInitable @ScriptPrivate
    public CoordinateToVector get$converter() {
        return $converter;
    }
    
    /**
     * Each setter records its attribute in VFLGS$0: converter 1, dir 2, velocity 4, boundingRect
     * 8, nextBoundingRect 0x10, visible 0x20.
     */
    @PublicInitable @ScriptPrivate
    public CoordinateToVector set$converter(final CoordinateToVector $value) {
        $converter = $value;
        VFLGS$0 |= 1;
        return $converter;
    }
    
    /**
     * Built from the field's current value on each call; set$converter writes only the field and
     * does not touch this location. The same holds for dir, velocity and both rects.
     */
    @PublicInitable @ScriptPrivate
    public ObjectVariable<CoordinateToVector> loc$converter() {
        return ObjectVariable.<CoordinateToVector>make($converter);
    }
    
    @PublicInitable @ScriptPrivate
    public Direction get$dir() {
        return $dir;
    }
    
    @PublicInitable @ScriptPrivate
    public Direction set$dir(final Direction $value) {
        $dir = $value;
        VFLGS$0 |= 2;
        return $dir;
    }
    
    @PublicInitable @ScriptPrivate
    public ObjectVariable<Direction> loc$dir() {
        return ObjectVariable.<Direction>make($dir);
    }
    
    @PublicInitable @ScriptPrivate
    public float get$velocity() {
        return $velocity;
    }
    
    @PublicInitable @ScriptPrivate
    public float set$velocity(final float $value) {
        $velocity = $value;
        VFLGS$0 |= 4;
        return $velocity;
    }
    
    @PublicInitable @ScriptPrivate
    public FloatVariable loc$velocity() {
        return FloatVariable.make($velocity);
    }
    
    @PublicInitable @ScriptPrivate
    public Rect get$boundingRect() {
        return $boundingRect;
    }
    
    @PublicInitable @ScriptPrivate
    public Rect set$boundingRect(final Rect $value) {
        $boundingRect = $value;
        VFLGS$0 |= 8;
        return $boundingRect;
    }
    
    @PublicInitable @ScriptPrivate
    public ObjectVariable<Rect> loc$boundingRect() {
        return ObjectVariable.<Rect>make($boundingRect);
    }
    
    @PublicInitable @ScriptPrivate
    public Rect get$nextBoundingRect() {
        return $nextBoundingRect;
    }
    
    @PublicInitable @ScriptPrivate
    public Rect set$nextBoundingRect(final Rect $value) {
        $nextBoundingRect = $value;
        VFLGS$0 |= 0x10;
        return $nextBoundingRect;
    }
    
    @PublicInitable @ScriptPrivate
    public ObjectVariable<Rect> loc$nextBoundingRect() {
        return ObjectVariable.<Rect>make($nextBoundingRect);
    }
    
    @Public
    public boolean get$visible() {
        if (loc$visible != null) {
            return loc$visible.getAsBoolean();
        }
        return $visible;
    }
    
    /**
     * Sets the 0x20 flag on both paths; with a location it returns what setAsBoolean reports,
     * otherwise the stored field.
     */
    @Public
    public boolean set$visible(final boolean $value) {
        if (loc$visible != null) {
            final boolean $currentValue = loc$visible.setAsBoolean($value);
            VFLGS$0 |= 0x20;
            return $currentValue;
        }
        $visible = $value;
        VFLGS$0 |= 0x20;
        return $visible;
    }
    
    /**
     * The first call creates the location and keeps it. If visible was already set, it starts from
     * $visible; otherwise it starts from BooleanVariable's default. After that, $visible is
     * neither read nor written.
     */
    @Public
    public BooleanVariable loc$visible() {
        if (loc$visible != null) {
            return loc$visible;
        }
        loc$visible = (VFLGS$0 & 0x20) != 0 ? BooleanVariable.make($visible) : BooleanVariable.make();
        return loc$visible;
    }
    
    @Public
    public SequenceVariable<Function0<Void>> loc$onStart() {
        return loc$onStart;
    }
    
    @Public
    public SequenceVariable<Function0<Void>> loc$onDied() {
        return loc$onDied;
    }
    
    @Public
    public SequenceVariable<Function2<Void, ? super Coordinate, ? super Coordinate>> loc$onFinished() {
        return loc$onFinished;
    }
    
    @Public
    public SequenceVariable<Function1<Void, ? super Vector>> loc$onNewBlock() {
        return loc$onNewBlock;
    }
    
    /**
     * Turns the global slot into a local index from 0 to 9 and tests that bit of VFLGS$0; with
     * VCNT$ 13, slot 8 gives index 5, the visible bit 0x20. It reads the static VCNT$ directly, so
     * VCNT$() must already have filled it in.
     */
    @Override
    public boolean isInitialized$(int varNum$) {
        int varLocalNum$ = varNum$ - (VCNT$ - 10);
        if (varLocalNum$ < 0) {
            return super.isInitialized$(varNum$);
        }
        int varBit$ = varLocalNum$ & 0x1f;
        int varWord$ = VFLGS$0;
        return (varWord$ & 1 << varBit$) != 0;
    }
    
    /**
     * Fills only attributes that are still unset. converter, dir and velocity are set to their
     * current field values, which also marks them set. Both rects get a new Rect and visible
     * becomes false, while the four callback slots need nothing. Other slots go to the base class.
     */
    @Override
    public void applyDefaults$(int varNum$) {
        switch (varNum$ - VCNT$) {
            case -10:
                if ((VFLGS$0 & 1) == 0) {
                    set$converter($converter);
                }
                return;
            case -9:
                if ((VFLGS$0 & 2) == 0) {
                    set$dir($dir);
                }
                return;
            case -8:
                if ((VFLGS$0 & 4) == 0) {
                    set$velocity($velocity);
                }
                return;
            case -7:
                if ((VFLGS$0 & 8) == 0) {
                    set$boundingRect(new Rect());
                }
                return;
            case -6:
                if ((VFLGS$0 & 0x10) == 0) {
                    set$nextBoundingRect(new Rect());
                }
                return;
            case -5:
                if ((VFLGS$0 & 0x20) == 0) {
                    set$visible(false);
                }
                return;
            case -4:
                return;
            case -3:
                return;
            case -2:
                return;
            case -1:
                return;
            default:
                super.applyDefaults$(varNum$);
                return;
        }
    }
    
    /**
     * Maps each of the last ten slots to its location accessor, in VOFF$ order.
     */
    @Override
    public Location loc$(int varNum$) {
        switch (varNum$ - VCNT$) {
            case -10:
                return loc$converter();
            case -9:
                return loc$dir();
            case -8:
                return loc$velocity();
            case -7:
                return loc$boundingRect();
            case -6:
                return loc$nextBoundingRect();
            case -5:
                return loc$visible();
            case -4:
                return loc$onStart();
            case -3:
                return loc$onDied();
            case -2:
                return loc$onFinished();
            case -1:
                return loc$onNewBlock();
            default:
                return super.loc$(varNum$);
        }
    }
    
    /**
     * Runs triggers, then defaults, then completion, in that order.
     */
    public void initialize$() {
        addTriggers$();
        applyDefaults$();
        complete$();
    }
    
    /**
     * Full construction: attributes keep their field defaults and then receive applyDefaults$
     * values.
     */
    public Wall() {
        this(false);
        initialize$();
    }
    
    /**
     * Skips initialize$, so a caller can set attributes first; because the flags are set by then,
     * applyDefaults$ leaves those values alone once initialize$ runs.
     */
    public Wall(boolean dummy) {
        super(dummy);
    }
}
