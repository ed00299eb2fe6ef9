/*
 * Keeps a grid of tiles plus balls, walls and tick listeners, and runs the game state of one board
 * on it. It converts between tile coordinates and pixel vectors, and it tests each ball and
 * visible wall against the tiles and against the other objects. When a wall finishes, it turns the
 * wall's tiles and every free area no ball can reach into wall tiles, then recomputes the filled
 * percentage. Setup runs in this order: the constructor calls initialize$, and applyDefaults$
 * creates all-free tiles and one wall per direction. postInit$ then draws the border and
 * subscribes to each wall's onFinished. After that, newLevel places balls and tick drives
 * collision checks, movement and listeners.
 */
package garvavex;

import garvavex.model.Coordinate;
import garvavex.model.Direction;
import garvavex.model.Hit;
import garvavex.model.HitType;
import garvavex.model.Rect;
import garvavex.model.TileType;
import garvavex.model.Vector;

import com.sun.javafx.functions.Function1;
import com.sun.javafx.functions.Function2;
import com.sun.javafx.runtime.Checks;
import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.annotation.Def;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.PublicReadable;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.annotation.Static;
import com.sun.javafx.runtime.location.FloatVariable;
import com.sun.javafx.runtime.location.IntVariable;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.SequenceVariable;
import com.sun.javafx.runtime.sequence.ObjectArraySequence;
import com.sun.javafx.runtime.sequence.Sequence;

import javafx.lang.Builtins;

/**
 * Walls get this board as their converter in applyDefaults$, so the two convert overrides below
 * are what walls use to map between tiles and pixels.
 */
@Public
public class Board extends CoordinateToVector implements FXObject {
    /**
     * A value of -1 means the count is not yet known. VCNT$() replaces it with the parent's count
     * plus five on first use.
     */
    public static int VCNT$ = -1;

    /**
     * VCNT$() reassigns these five offsets to absolute numbers placed after the parent's vars.
     * Until it runs, they hold the local offsets 0 to 4.
     */
    public static int VOFF$tiles = 0;

    public static int VOFF$filled = 1;

    public static int VOFF$balls = 2;

    public static int VOFF$walls = 3;

    public static int VOFF$onTick = 4;

    /**
     * Maps an absolute var number to this class's local offset 0 to 4, and a negative result means
     * a parent var. With a parent count of N, VCNT$ is N+5, so varNum N+1 gives offset 1 (filled).
     * VCNT$() must have run for this to be right.
     */
    final private int getOffset$(int varNum) {
        return varNum - (VCNT$ - 5);
    }

    /**
     * Holds one bit per var in local-offset order: 0x1 tiles, 0x2 filled, 0x4 balls, 0x8 walls,
     * 0x10 onTick. A set bit makes applyDefaults$ skip that var and makes isInitialized$ report
     * true.
     */
    int varFlags = 0;

    @ScriptPrivate
    @PublicReadable
    @SourceName("tiles")
    public SequenceVariable<TileType> loc$tiles = SequenceVariable.<TileType>make(TypeInfo.<TileType>getTypeInfo());

    @ScriptPrivate
    @PublicReadable
    public SequenceVariable<TileType> loc$tiles() {
        return loc$tiles;
    }

    @ScriptPrivate
    @PublicReadable
    @SourceName("filled")
    public int $filled = 0;

    @ScriptPrivate
    @PublicReadable
    @SourceName("filled")
    public IntVariable loc$filled;

    @ScriptPrivate
    @PublicReadable
    public int get$filled() {
        // Reads through the location once loc$filled() has created one, so both access paths see
        // the same value.
        if (loc$filled != null) {
            return loc$filled.getAsInt();
        }
        return $filled;
    }

    @ScriptPrivate
    @PublicReadable
    public int set$filled(int newValue) {
        // Either branch sets bit 0x2, which marks filled as initialized so applyDefaults$ will not
        // reset it to 0.
        if (loc$filled != null) {
            newValue = loc$filled.setAsInt(newValue);
            varFlags |= 0x2;
            return newValue;
        }
        $filled = newValue;
        varFlags |= 0x2;
        return $filled;
    }

    @ScriptPrivate
    @PublicReadable
    public IntVariable loc$filled() {
        if (loc$filled != null) {
            return loc$filled;
        }
        // Creates the location lazily. It copies $filled only if a value was explicitly set,
        // otherwise it starts from the location's default.
        loc$filled = (varFlags & 0x2) != 0 ? IntVariable.make($filled)
                                           : IntVariable.make();
        return loc$filled;
    }

    @ScriptPrivate
    @PublicReadable
    @SourceName("balls")
    public SequenceVariable<Ball> loc$balls = SequenceVariable.<Ball>make(TypeInfo.<Ball>getTypeInfo());

    @ScriptPrivate
    @PublicReadable
    public SequenceVariable<Ball> loc$balls() {
        return loc$balls;
    }

    @ScriptPrivate
    @PublicReadable
    @SourceName("walls")
    public SequenceVariable<Wall> loc$walls = SequenceVariable.<Wall>make(TypeInfo.<Wall>getTypeInfo());

    @ScriptPrivate
    @PublicReadable
    public SequenceVariable<Wall> loc$walls() {
        return loc$walls;
    }

    /**
     * Holds callbacks that tick invokes with the elapsed delta, after all balls and walls have
     * advanced.
     */
    @Public
    @SourceName("onTick")
    public SequenceVariable<Function1<Void, ? super Long>> loc$onTick = SequenceVariable.<Function1<Void, ? super Long>>make(TypeInfo.<Function1<Void, ? super Long>>getTypeInfo());

    @Public
    public SequenceVariable<Function1<Void, ? super Long>> loc$onTick() {
        return loc$onTick;
    }

    @Public
    @Def
    @Static
    @SourceName("TILE_NUM_H")
    public static int $TILE_NUM_H = 0;

    @Public
    @Def
    @Static
    public static int get$TILE_NUM_H() {
        return $TILE_NUM_H;
    }

    @Public
    @Def
    @Static
    public static int set$TILE_NUM_H(final int newValue) {
        $TILE_NUM_H = newValue;
        return newValue;
    }

    @Public
    @Def
    @Static
    public static IntVariable loc$TILE_NUM_H() {
        // The location is built from the current int value, so writing to it cannot change
        // $TILE_NUM_H. The other static loc$ methods behave the same way.
        return IntVariable.make($TILE_NUM_H);
    }

    @Public
    @Def
    @Static
    @SourceName("TILE_NUM_W")
    public static int $TILE_NUM_W = 0;

    @Public
    @Def
    @Static
    public static int get$TILE_NUM_W() {
        return $TILE_NUM_W;
    }

    @Public
    @Def
    @Static
    public static int set$TILE_NUM_W(final int newValue) {
        $TILE_NUM_W = newValue;
        return newValue;
    }

    @Public
    @Def
    @Static
    public static IntVariable loc$TILE_NUM_W() {
        return IntVariable.make($TILE_NUM_W);
    }

    @Public
    @Def
    @Static
    @SourceName("TILE_SIZE")
    public static int $TILE_SIZE = 0;

    @Public
    @Def
    @Static
    public static int get$TILE_SIZE() {
        return $TILE_SIZE;
    }

    @Public
    @Def
    @Static
    public static int set$TILE_SIZE(final int newValue) {
        $TILE_SIZE = newValue;
        return newValue;
    }

    @Public
    @Def
    @Static
    public static IntVariable loc$TILE_SIZE() {
        return IntVariable.make($TILE_SIZE);
    }

    /**
     * Set in the static block to TILE_NUM_W * TILE_SIZE, which is 32 * 16 = 512.
     */
    @Public
    @Def
    @Static
    @SourceName("WIDTH")
    public static int $WIDTH = 0;

    @Public
    @Def
    @Static
    public static int get$WIDTH() {
        return $WIDTH;
    }

    @Public
    @Def
    @Static
    public static int set$WIDTH(final int newValue) {
        $WIDTH = newValue;
        return newValue;
    }

    @Public
    @Def
    @Static
    public static IntVariable loc$WIDTH() {
        return IntVariable.make($WIDTH);
    }

    /**
     * Set in the static block to TILE_NUM_H * TILE_SIZE, which is 20 * 16 = 320.
     */
    @Public
    @Def
    @Static
    @SourceName("HEIGHT")
    public static int $HEIGHT = 0;

    @Public
    @Def
    @Static
    public static int get$HEIGHT() {
        return $HEIGHT;
    }

    @Public
    @Def
    @Static
    public static int set$HEIGHT(final int newValue) {
        $HEIGHT = newValue;
        return newValue;
    }

    @Public
    @Def
    @Static
    public static IntVariable loc$HEIGHT() {
        return IntVariable.make($HEIGHT);
    }

    /**
     * Given to every wall as its velocity when applyDefaults$ builds the walls.
     */
    @ScriptPrivate
    @Def
    @Static
    @SourceName("WALL_VELOCITY")
    public static float $WALL_VELOCITY = 0.0f;

    @ScriptPrivate
    @Def
    @Static
    public static float get$WALL_VELOCITY() {
        return $WALL_VELOCITY;
    }

    @ScriptPrivate
    @Def
    @Static
    public static float set$WALL_VELOCITY(final float newValue) {
        $WALL_VELOCITY = newValue;
        return newValue;
    }

    @ScriptPrivate
    @Def
    @Static
    public static FloatVariable loc$WALL_VELOCITY() {
        return FloatVariable.make($WALL_VELOCITY);
    }

    @ScriptPrivate
    @Def
    @Static
    @SourceName("BALL_RADIUS")
    public static int $BALL_RADIUS = 0;

    @ScriptPrivate
    @Def
    @Static
    public static int get$BALL_RADIUS() {
        return $BALL_RADIUS;
    }

    @ScriptPrivate
    @Def
    @Static
    public static int set$BALL_RADIUS(final int newValue) {
        $BALL_RADIUS = newValue;
        return newValue;
    }

    @ScriptPrivate
    @Def
    @Static
    public static IntVariable loc$BALL_RADIUS() {
        return IntVariable.make($BALL_RADIUS);
    }

    /**
     * Scales each velocity component of a new ball. Math.random() * 2 - 1 lies in [-1, 1), so each
     * component lies in [-0.15, 0.15).
     */
    @ScriptPrivate
    @Def
    @Static
    @SourceName("BALL_VELOCITY")
    public static float $BALL_VELOCITY = 0.0f;

    @ScriptPrivate
    @Def
    @Static
    public static float get$BALL_VELOCITY() {
        return $BALL_VELOCITY;
    }

    @ScriptPrivate
    @Def
    @Static
    public static float set$BALL_VELOCITY(final float newValue) {
        $BALL_VELOCITY = newValue;
        return newValue;
    }

    @ScriptPrivate
    @Def
    @Static
    public static FloatVariable loc$BALL_VELOCITY() {
        return FloatVariable.make($BALL_VELOCITY);
    }

    @Override
    @Public
    public Vector convert(final Coordinate coord) {
        Vector v = null;
        // Returns the pixel position of the tile's top-left corner: (3, 2) gives (48, 32). A null
        // coordinate yields (0, 0).
        v = Vector.of((coord != null ? coord.get$i() : 0) * get$TILE_SIZE(),
                      (coord != null ? coord.get$j() : 0) * get$TILE_SIZE());
        return v;
    }

    @Override
    @Public
    public Coordinate convert(final Vector vector) {
        Coordinate c = null;
        // Divides by TILE_SIZE and truncates toward zero, so (40.5, 31.9) gives tile (2, 1). A
        // small negative such as -5 also gives 0, and a null vector gives (0, 0).
        c = Coordinate.of((int) ((vector != null ? vector.get$x() : 0.0f) / get$TILE_SIZE()),
                          (int) ((vector != null ? vector.get$y() : 0.0f) / get$TILE_SIZE()));
        return c;
    }

    @Public
    public Sequence<? extends Ball> newLevel(int level) {
        Board $receiver$ = this;
        Rect ballRect = null;
        // clear() rewrites every tile to border or free and resets filled to 0, so nothing from
        // the previous level survives.
        $receiver$.clear();
        // With the default sizes the values passed are 64, 64, 448 and 256. These are derived from
        // a four-tile margin on each side of the grid.
        ballRect = Rect.of(4 * get$TILE_SIZE(),
                           4 * get$TILE_SIZE(),
                           (get$TILE_NUM_W() - 4) * get$TILE_SIZE(),
                           (get$TILE_NUM_H() - 4) * get$TILE_SIZE());
        // Hiding every wall is what lets buildWall start a new wall, since it requires both halves
        // of a pair to be invisible.
        for (Wall wall : $receiver$.loc$walls().getAsSequence()) {
            if (wall != null) {
                wall.set$visible(false);
            }
        }
        SequenceVariable<Ball> balls = $receiver$.loc$balls();
        ObjectArraySequence<Ball> newBalls = new ObjectArraySequence<Ball>(TypeInfo.<Ball>getTypeInfo());
        // Creates one ball per level number. A level of 0 or less creates none, and the balls
        // sequence is then set to empty.
        for (int i = 0; i < level; ++i) {
            Ball ball = null;
            {
                // Building with true skips automatic init. The steps must then run in this order:
                // triggers, then each var set or defaulted, then complete$.
                ball = new Ball(true);
                ball.addTriggers$();
                final int count = ball.count$();
                final short[] setDefaults$map = GETMAP$garvavex$Ball();
                // Vars given a value here map to cases 1 to 3, in the order their offsets are
                // passed to makeInitMap$ in GETMAP$garvavex$Ball. Every other var gets its
                // default, so the two orders must stay in step.
                for (int varNum = 0; varNum < count; varNum++) {
                    switch (setDefaults$map[varNum]) {
                        case 1:
                            ball.set$pos(Vector.random(ballRect));
                            break;

                        case 2:
                            ball.set$velocity(Vector.of((float) ((javafx.util.Math.random() * 2.0 - 1.0) * get$BALL_VELOCITY()),
                                                        (float) ((javafx.util.Math.random() * 2.0 - 1.0) * get$BALL_VELOCITY())));
                            break;

                        case 3:
                            ball.set$radius(get$BALL_RADIUS());
                            break;

                        default:
                            {
                                ball.applyDefaults$(varNum);
                                break;
                            }
                    }
                }
                ball.complete$();
            }
            Builtins.println(String.format("new ball %s %s",
                                           ball.get$pos(),
                                           ball.get$velocity()));
            newBalls.add(ball);
        }
        // Replaces the whole balls sequence at once rather than appending, so balls from earlier
        // levels are dropped.
        return balls.setAsSequence(newBalls);
    }

    @Public
    public void buildWall(final Vector v, final boolean vertical) {
        Board $receiver$ = this;
        Coordinate p = null;
        // Adding half a tile (8, 8) before converting picks the tile whose top-left corner is
        // nearest to v. For example, v = (23, 10) becomes (31, 18), which is tile (1, 1).
        final Vector offset = Vector.of(get$TILE_SIZE() / 2,
                                        get$TILE_SIZE() / 2);
        p = $receiver$.convert(v != null ? v.add(offset) : null);
        // Refuses points outside the grid or on any non-free tile. A null v converts to tile (0,
        // 0), which clear() made a border tile, so it is refused too.
        if ((p != null ? p.get$i() : 0) < 0 ||
            (p != null ? p.get$i() : 0) >= get$TILE_NUM_W() ||
            (p != null ? p.get$j() : 0) < 0 ||
            (p != null ? p.get$j() : 0) >= get$TILE_NUM_H() ||
            !Checks.equals($receiver$.getTile(p), TileType.Free)) {
            return;
        }
        // Both halves of a wall start together, and only if neither half is still growing
        if (vertical) {
            // Walls are looked up by Direction ordinal because applyDefaults$ adds one wall per
            // Direction.values() entry, in that same order.
            if (!($receiver$.loc$walls().getAsSequence().get(Direction.UP.ordinal()) != null ? $receiver$.loc$walls().getAsSequence().get(Direction.UP.ordinal()).get$visible() : false) &&
                !($receiver$.loc$walls().getAsSequence().get(Direction.DOWN.ordinal()) != null ? $receiver$.loc$walls().getAsSequence().get(Direction.DOWN.ordinal()).get$visible() : false)) {
                if ($receiver$.loc$walls().getAsSequence().get(Direction.UP.ordinal()) != null) {
                    $receiver$.loc$walls().getAsSequence().get(Direction.UP.ordinal()).build(p);
                }
                if ($receiver$.loc$walls().getAsSequence().get(Direction.DOWN.ordinal()) != null) {
                    $receiver$.loc$walls().getAsSequence().get(Direction.DOWN.ordinal()).build(p);
                }
            }
        } else {
            if (!($receiver$.loc$walls().getAsSequence().get(Direction.LEFT.ordinal()) != null ? $receiver$.loc$walls().getAsSequence().get(Direction.LEFT.ordinal()).get$visible() : false) &&
                !($receiver$.loc$walls().getAsSequence().get(Direction.RIGHT.ordinal()) != null ? $receiver$.loc$walls().getAsSequence().get(Direction.RIGHT.ordinal()).get$visible() : false)) {
                if ($receiver$.loc$walls().getAsSequence().get(Direction.LEFT.ordinal()) != null) {
                    $receiver$.loc$walls().getAsSequence().get(Direction.LEFT.ordinal()).build(p);
                }
                if ($receiver$.loc$walls().getAsSequence().get(Direction.RIGHT.ordinal()) != null) {
                    $receiver$.loc$walls().getAsSequence().get(Direction.RIGHT.ordinal()).build(p);
                }
            }
        }
    }

    @ScriptPrivate
    public TileType getTile(final Coordinate p) {
        Board $receiver$ = this;
        // A null coordinate reads tile (0, 0).
        return $receiver$.getTile(p != null ? p.get$i() : 0,
                                  p != null ? p.get$j() : 0);
    }

    @ScriptPrivate
    public TileType getTile(final int x, final int y) {
        Board $receiver$ = this;
        // Callers must keep x in [0, TILE_NUM_W). An out-of-range x lands in a neighbouring row:
        // (32, 0) reads index 32, which is tile (0, 1).
        return $receiver$.loc$tiles().getAsSequence().get(x + y * get$TILE_NUM_W());
    }

    @ScriptPrivate
    public TileType setTile(final int x, final int y, final TileType val) {
        Board $receiver$ = this;
        // Uses the same row-major index as getTile, so the same range rule holds.
        return $receiver$.loc$tiles().set(x + y * get$TILE_NUM_W(),
                                          val);
    }

    @ScriptPrivate
    public Sequence<? extends Hit> checkCollision(final Object object, final Rect rect) {
        Board $receiver$ = this;
        Hit h = null;
        final SequenceVariable<Hit> collisions = SequenceVariable.<Hit>make(TypeInfo.<Hit>getTypeInfo());
        collisions.setAsSequence(TypeInfo.<Hit>getTypeInfo().emptySequence);
        // At most one tile hit is added, since checkCollisionTiles merges all four corners into a
        // single Hit.
        h = $receiver$.checkCollisionTiles(rect);
        if (h != null) {
            collisions.insert(h);
        }
        for (Wall wall : $receiver$.loc$walls().getAsSequence()) {
            // The identity test keeps a wall from colliding with itself, and invisible walls are
            // ignored.
            if (!Builtins.isSameObject(object, wall) &&
                wall != null &&
                wall.get$visible()) {
                // Tests against the wall's next bounding rect rather than its current one.
                final Rect nr = wall.get$nextBoundingRect();
                if (rect != null ? rect.intersects(nr) : false) {
                    // Hit map slots 1 to 3 are type, boundingRect and normal, matching the offset
                    // order in GETMAP$garvavex$model$Hit.
                    h = new Hit(true);
                    h.addTriggers$();
                    final int count = h.count$();
                    final short[] setDefaults$map = GETMAP$garvavex$model$Hit();
                    for (int varNum = 0; varNum < count; varNum++) {
                        switch (setDefaults$map[varNum]) {
                            case 1:
                                h.set$type(HitType.WALL);
                                break;

                            case 2:
                                h.set$boundingRect(wall.get$nextBoundingRect());
                                break;

                            case 3:
                                h.set$normal(Vector.normal(rect,
                                                           wall.get$nextBoundingRect()));
                                break;

                            default:
                                {
                                    h.applyDefaults$(varNum);
                                    break;
                                }
                        }
                    }
                    h.complete$();
                    collisions.insert(h);
                }
            }
        }
        // Balls are not filtered by visibility, only by identity with the object being tested.
        for (Ball ball : $receiver$.loc$balls().getAsSequence()) {
            if (!Builtins.isSameObject(object, ball)) {
                final Rect nr = ball != null ? ball.get$nextBoundingRect() : null;
                if (rect != null ? rect.intersects(nr) : false) {
                    h = new Hit(true);
                    h.addTriggers$();
                    final int count = h.count$();
                    final short[] setDefaults$map = GETMAP$garvavex$model$Hit();
                    for (int varNum = 0; varNum < count; varNum++) {
                        switch (setDefaults$map[varNum]) {
                            case 1:
                                h.set$type(HitType.BALL);
                                break;

                            case 2:
                                h.set$boundingRect(ball != null ? ball.get$nextBoundingRect() : null);
                                break;

                            case 3:
                                h.set$normal(Vector.normal(rect,
                                                           ball != null ? ball.get$nextBoundingRect() : null));
                                break;

                            default:
                                {
                                    h.applyDefaults$(varNum);
                                    break;
                                }
                        }
                    }
                    h.complete$();
                    collisions.insert(h);
                }
            }
        }
        return collisions.getAsSequence();
    }

    @ScriptPrivate
    public Hit checkCollisionTiles(final Rect rect) {
        Board $receiver$ = this;
        Vector p = null;
        boolean hit = false;
        float inset = 0.0f;
        Vector normal = null;
        normal = Vector.of(0.0f, 0.0f);
        inset = 0.01f;
        hit = false;
        // Each corner is moved slightly inward before looking up its tile
        p = (rect != null ? rect.get$leftTop() : null) != null ? rect.get$leftTop().clone() : null;
        if (p != null) {
            p.set$x(p.get$x() + inset);
        }
        if (p != null) {
            p.set$y(p.get$y() + inset);
        }
        // The inset of 0.01 keeps a corner that lies exactly on a tile edge in its own tile. A
        // right edge at x = 32.0 tests 31.99, which is tile 1, not tile 2.
        if (!Checks.equals(getTile(convert(p)), TileType.Free)) {
            final Vector offset = Vector.of(1.0f, 1.0f);
            if ((normal) != null) {
                (normal).add(offset);
            }
            hit = true;
        }
        p = (rect != null ? rect.get$rightTop() : null) != null ? rect.get$rightTop().clone() : null;
        if (p != null) {
            p.set$x(p.get$x() - inset);
        }
        if (p != null) {
            p.set$y(p.get$y() + inset);
        }
        if (!Checks.equals(getTile(convert(p)), TileType.Free)) {
            final Vector offset = Vector.of(-1.0f, 1.0f);
            if ((normal) != null) {
                (normal).add(offset);
            }
            hit = true;
        }
        p = (rect != null ? rect.get$rightBottom() : null) != null ? rect.get$rightBottom().clone() : null;
        if (p != null) {
            p.set$x(p.get$x() - inset);
        }
        if (p != null) {
            p.set$y(p.get$y() - inset);
        }
        if (!Checks.equals(getTile(convert(p)), TileType.Free)) {
            final Vector offset = Vector.of(-1.0f, -1.0f);
            if ((normal) != null) {
                (normal).add(offset);
            }
            hit = true;
        }
        p = (rect != null ? rect.get$leftBottom() : null) != null ? rect.get$leftBottom().clone() : null;
        if (p != null) {
            p.set$x(p.get$x() + inset);
        }
        if (p != null) {
            p.set$y(p.get$y() - inset);
        }
        if (!Checks.equals(getTile(convert(p)), TileType.Free)) {
            final Vector offset = Vector.of(1.0f, -1.0f);
            if ((normal) != null) {
                (normal).add(offset);
            }
            hit = true;
        }
        // Only type and normal are set here. Slot 2, boundingRect, falls to the default branch and
        // gets Hit's default.
        if (hit) {
            final Hit h = new Hit(true);
            h.addTriggers$();
            final int count = h.count$();
            final short[] setDefaults$map = GETMAP$garvavex$model$Hit();
            for (int varNum = 0; varNum < count; varNum++) {
                switch (setDefaults$map[varNum]) {
                    case 1:
                        h.set$type(HitType.TILE);
                        break;

                    case 3:
                        h.set$normal(normal);
                        break;

                    default:
                        {
                            h.applyDefaults$(varNum);
                            break;
                        }
                }
            }
            h.complete$();
            return h;
        } else {
            // A null result makes checkCollision add no tile hit.
            return null;
        }
    }

    @ScriptPrivate
    public void checkCollisions() {
        Board $receiver$ = this;
        for (Wall wall : $receiver$.loc$walls().getAsSequence()) {
            // Uses a fresh sequence per object so that hits from one object never carry over to
            // the next.
            SequenceVariable<Hit> collisions = SequenceVariable.<Hit>make(TypeInfo.<Hit>getTypeInfo());
            if (wall != null &&
                wall.get$visible()) {
                final Rect nr = wall.get$nextBoundingRect();
                collisions.setAsSequence($receiver$.checkCollision(wall,
                                                                   nr != null ? nr.clone() : null));
                wall.collide(collisions.getAsSequence());
            }
        }
        for (Ball ball : $receiver$.loc$balls().getAsSequence()) {
            SequenceVariable<Hit> collisions = SequenceVariable.<Hit>make(TypeInfo.<Hit>getTypeInfo());
            final Rect nr = ball != null ? ball.get$nextBoundingRect() : null;
            collisions.setAsSequence($receiver$.checkCollision(ball,
                                                               nr != null ? nr.clone() : null));
            if (ball != null)
                ball.collide(collisions.getAsSequence());
        }
    }

    @Public
    public void tick(long delta) {
        Board $receiver$ = this;
        // Collisions are resolved before anything advances, so each object reacts using the rects
        // it is about to move into.
        $receiver$.checkCollisions();
        for (Ball ball : $receiver$.loc$balls().getAsSequence()) {
            if (ball != null)
                ball.advance(delta);
        }
        for (Wall wall : $receiver$.loc$walls().getAsSequence()) {
            if (wall != null)
                wall.advance(delta);
        }
        // Listeners run last, after every ball and wall has moved for this delta.
        for (Function1<Void, ? super Long> onTick : $receiver$.loc$onTick().getAsSequence()) {
            if (onTick != null)
                onTick.invoke(Long.valueOf(delta));
        }
    }

    @ScriptPrivate
    public void onWallFinished(final Coordinate min, final Coordinate max) {
        Board $receiver$ = this;
        int filled = 0;
        for (int x = (min != null ? min.get$i() : 0), maxX = (max != null ? max.get$i() : 0); x <= maxX; ++x) {
            for (int y = (min != null ? min.get$j() : 0), maxY = (max != null ? max.get$j() : 0); y <= maxY; ++y) {
                $receiver$.setTile(x, y, TileType.Wall);
            }
        }
        // Mark every area reachable by a ball; the remaining free tiles are closed off
        for (Ball ball : $receiver$.loc$balls().getAsSequence()) {
            Coordinate p = null;
            p = $receiver$.convert(ball != null ? ball.get$pos() : null);
            // Starts the fill from the ball's tile. If that tile is not free, fill returns at once
            // and marks nothing.
            $receiver$.fill(p != null ? p.get$i() : 0,
                            p != null ? p.get$j() : 0);
        }
        filled = 0;
        // In one pass, free tiles that no fill reached become wall, and Temp tiles go back to
        // free. Wall tiles are counted afterwards, so the count includes the ones just converted.
        for (int i = 0, tileCount = get$TILE_NUM_W() * get$TILE_NUM_H(); i < tileCount; ++i) {
            if (Checks.equals($receiver$.loc$tiles().getAsSequence().get(i), TileType.Free)) {
                $receiver$.loc$tiles().set(i, TileType.Wall);
            } else if (Checks.equals($receiver$.loc$tiles().getAsSequence().get(i), TileType.Temp)) {
                $receiver$.loc$tiles().set(i, TileType.Free);
            }
            if (Checks.equals($receiver$.loc$tiles().getAsSequence().get(i), TileType.Wall)) {
                filled++;
            }
        }
        // Divides by the interior size (32 - 2) * (20 - 2) = 540 tiles, and border tiles are not
        // counted because they hold Border, not Wall. For example, 54 wall tiles give 10, and 53
        // give 9 because of integer division.
        $receiver$.set$filled(filled * 100 / ((get$TILE_NUM_W() - 2) * (get$TILE_NUM_H() - 2)));
    }

    @ScriptPrivate
    public int clear() {
        Board $receiver$ = this;
        int index = 0;
        for (int i = 0, width = get$TILE_NUM_W(); i < width; ++i) {
            $receiver$.loc$tiles().set(i, TileType.Border);
        }
        index += get$TILE_NUM_W();
        for (int j = 1, lastRow = get$TILE_NUM_H() - 1; j < lastRow; ++j) {
            $receiver$.loc$tiles().set(index, TileType.Border);
            for (int i = 1, lastColumn = get$TILE_NUM_W() - 1; i < lastColumn; ++i) {
                $receiver$.loc$tiles().set(index + i, TileType.Free);
            }
            index += get$TILE_NUM_W();
            // index has already moved to the next row, so index - 1 is the last column of the row
            // just written.
            $receiver$.loc$tiles().set(index - 1, TileType.Border);
        }
        for (int i = 0, width = get$TILE_NUM_W(); i < width; ++i) {
            $receiver$.loc$tiles().set(index + i, TileType.Border);
        }
        return $receiver$.set$filled(0);
    }

    // Flood fill that marks free tiles as Temp
    @ScriptPrivate
    public void fill(final int x, final int y) {
        Board $receiver$ = this;
        if (!Checks.equals($receiver$.getTile(x, y), TileType.Free)) {
            return;
        }
        $receiver$.setTile(x, y, TileType.Temp);
        if (y > 0) {
            $receiver$.fill(x, y - 1);
        }
        if (x < get$TILE_NUM_W() - 1) {
            $receiver$.fill(x + 1, y);
        }
        if (y < get$TILE_NUM_H() - 1) {
            $receiver$.fill(x, y + 1);
        }
        if (x > 0) {
            $receiver$.fill(x - 1, y);
        }
    }

    public static int VCNT$() {
        // Computes the count once, then places this class's five vars after the parent's. With a
        // parent count of N, tiles is N and onTick is N + 4.
        if (VCNT$ == -1) {
            VCNT$ = CoordinateToVector.VCNT$() + 5;
            VOFF$tiles = VCNT$ - 5;
            VOFF$filled = VCNT$ - 4;
            VOFF$balls = VCNT$ - 3;
            VOFF$walls = VCNT$ - 2;
            VOFF$onTick = VCNT$ - 1;
        }
        return VCNT$;
    }

    @Override
    public int count$() {
        return VCNT$();
    }

    @Override
    public boolean isInitialized$(int varNum) {
        final int offset = getOffset$(varNum);
        if (offset < 0) {
            return super.isInitialized$(varNum);
        }
        // The local offset picks the bit, so offsets 0 to 4 read flags 0x1 to 0x10. Negative
        // offsets defer to the parent.
        final int bit = offset & 0x1f;
        final int w = varFlags;
        return (w & (1 << bit)) != 0;
    }

    @Override
    public void applyDefaults$(final int varNum) {
        final Board $receiver$ = this;
        switch (getOffset$(varNum)) {
            case /* tiles */0:
                if ((varFlags & 0x1) == 0) {
                    // Creates TILE_NUM_H * TILE_NUM_W free tiles. The border is not drawn here;
                    // postInit$ draws it by calling clear().
                    ObjectArraySequence<TileType> tiles = new ObjectArraySequence<TileType>(TypeInfo.<TileType>getTypeInfo());
                    for (int i = 0, tileCount = get$TILE_NUM_H() * get$TILE_NUM_W(); i < tileCount; i++) {
                        tiles.add(TileType.Free);
                    }
                    $receiver$.loc$tiles().setAsSequence(tiles);
                }
                break;
            case /* filled */1:
                if ((varFlags & 0x2) == 0) $receiver$.set$filled(0);
                break;
            case /* balls */2:
                if ((varFlags & 0x4) == 0) $receiver$.loc$balls().setAsSequence(TypeInfo.<Ball>getTypeInfo().emptySequence);
                break;
            case /* walls */3:
                if ((varFlags & 0x8) == 0) {
                    // The walls are built in Direction.values() order, which buildWall relies on
                    // when it indexes by ordinal. Each wall gets WALL_VELOCITY, its direction and
                    // this board as converter.
                    ObjectArraySequence<Wall> walls = new ObjectArraySequence<Wall>(TypeInfo.<Wall>getTypeInfo());
                    for (Direction dir : Direction.values()) {
                        Wall wall = new Wall(true);
                        wall.addTriggers$();
                        final int count = wall.count$();
                        final short[] setDefaults$map = GETMAP$garvavex$Wall();
                        for (int wallVarNum = 0; wallVarNum < count; wallVarNum++) {
                            switch (setDefaults$map[wallVarNum]) {
                                case 1:
                                    wall.set$velocity(get$WALL_VELOCITY());
                                    break;

                                case 2:
                                    wall.set$dir(dir);
                                    break;

                                case 3:
                                    wall.set$converter(this);
                                    break;

                                default:
                                    wall.applyDefaults$(wallVarNum);
                                    break;
                            }
                        }
                        wall.complete$();
                        walls.add(wall);
                    }
                    $receiver$.loc$walls().setAsSequence(walls);
                }
                break;
            case /* onTick */4:
                if ((varFlags & 0x10) == 0) $receiver$.loc$onTick().setAsSequence(TypeInfo.<Function1<Void, ? super Long>>getTypeInfo().emptySequence);
                break;
            default:
                super.applyDefaults$(varNum);
                break;
        }
    }

    @Override
    public Location loc$(final int varNum) {
        switch (getOffset$(varNum)) {
            case /* tiles */0:
                return loc$tiles();
            case /* filled */1:
                return loc$filled();
            case /* balls */2:
                return loc$balls();
            case /* walls */3:
                return loc$walls();
            case /* onTick */4:
                return loc$onTick();
            default:
                return super.loc$(varNum);
        }
    }

    /**
     * Built once on first request and shared by all boards. Map values 1 to 3 follow the offset
     * order type, boundingRect, normal.
     */
    static short[] hitMap;

    public static short[] GETMAP$garvavex$model$Hit() {
        if (hitMap == null) {
            hitMap = FXBase.makeInitMap$(Hit.VCNT$(),
                                         new int[] { Hit.VOFF$type, Hit.VOFF$boundingRect, Hit.VOFF$normal });
            return hitMap;
        }
        return hitMap;
    }

    static short[] wallMap;

    /**
     * Map values 1 to 3 follow velocity, dir, converter, which are the cases used in
     * applyDefaults$.
     */
    public static short[] GETMAP$garvavex$Wall() {
        if (wallMap == null) {
            wallMap = FXBase.makeInitMap$(Wall.VCNT$(),
                                          new int[] { Wall.VOFF$velocity, Wall.VOFF$dir, Wall.VOFF$converter });
            return wallMap;
        }
        return wallMap;
    }

    static short[] ballMap;

    /**
     * Map values 1 to 3 follow pos, velocity, radius, which are the cases used in newLevel.
     */
    public static short[] GETMAP$garvavex$Ball() {
        if (ballMap == null) {
            ballMap = FXBase.makeInitMap$(Ball.VCNT$(),
                                          new int[] { Ball.VOFF$pos, Ball.VOFF$velocity, Ball.VOFF$radius });
            return ballMap;
        }
        return ballMap;
    }

    @Override
    public void initialize$() {
        // applyDefaults$ needs the triggers in place first, and complete$ runs last, which leads
        // on to postInit$.
        addTriggers$();
        applyDefaults$();
        complete$();
    }

    /**
     * Skips initialize$. A caller using this constructor must run addTriggers$, the defaults and
     * complete$ itself.
     */
    public Board(boolean dummy) {
        super(dummy);
    }

    public Board() {
        this(false);
        initialize$();
    }

    @Override
    public void postInit$() {
        final Board $receiver$ = this;
        // The parent's post-init runs first. clear() then puts the border on the all-free tiles
        // made by applyDefaults$.
        super.postInit$();
        $receiver$.clear();
        for (Wall wall : $receiver$.loc$walls().getAsSequence()) {
            (wall != null ? wall.loc$onFinished() : SequenceVariable.<Function2<Void, Coordinate, Coordinate>>make(TypeInfo.<Function2<Void, Coordinate, Coordinate>>getTypeInfo(),
                                                                                                                   TypeInfo.<Function2<Void, Coordinate, Coordinate>>getTypeInfo().emptySequence)).insert(new Function2<Void, Coordinate, Coordinate>() {
                public Void invoke(final Coordinate min, final Coordinate max) {
                    // Each finished wall reports its tile span here, which triggers the area fill
                    // and the filled update.
                    $receiver$.onWallFinished(min, max);
                    return null;
                }
            });
        }
    }

    static {
        // Order matters here: WIDTH and HEIGHT are computed from the tile values set just above,
        // giving 512 and 320.
        set$TILE_NUM_H(20);
        set$TILE_NUM_W(32);
        set$TILE_SIZE(16);
        set$WIDTH(get$TILE_NUM_W() * get$TILE_SIZE());
        set$HEIGHT(get$TILE_NUM_H() * get$TILE_SIZE());
        set$WALL_VELOCITY(0.1f);
        set$BALL_RADIUS(6);
        set$BALL_VELOCITY(0.15f);
    }
}
