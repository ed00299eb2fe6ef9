/*
 * Runs the rules of a shooting game: it holds the balls, bullets and player, the score, extra
 * lives, level and status, and reacts to collisions that Simulation reports. Each property lives
 * in a plain field until its loc$ accessor is first called, then in a location object; bits of
 * VFLGS$0 record which properties have been set. Setting score, status or level runs a trigger,
 * either inline in the setter or through an _SBECL listener on the location. userInit$ hooks
 * collide2Way into Simulation, and pressSpace, pause and restart drive the status from outside.
 */
package garvavex.control;

import com.sun.javafx.functions.Function2;
import com.sun.javafx.runtime.Checks;
import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.Util;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.PublicReadable;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.location.IntVariable;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.location.SBECL;
import com.sun.javafx.runtime.location.SequenceVariable;
import com.sun.javafx.runtime.sequence.Sequence;
import com.sun.javafx.runtime.sequence.Sequences;

import java.util.Random;

import javafx.animation.Timeline;

/**
 * This class's variables take the last eight slots after the parent's, in VOFF$ order.
 * isInitialized$, applyDefaults$ and loc$ turn a slot number into an own index by subtracting
 * VCNT$ - 8.
 */
@Public
public class GameLogic extends FXBase implements FXObject {
    /**
     * One set-flag bit per own variable: 1 balls, 2 bullets, 4 player, 8 extraLifes, 16 score, 32
     * status, 64 level, 128 rnd. A clear bit makes applyDefaults$ assign the default and makes the
     * first setter call count as a change.
     */
    int VFLGS$0 = 0;

    /**
     * Live balls: createBall inserts, destroy deletes by value and reset empties them. collide
     * treats an empty sequence as the level being cleared.
     */
    @PublicReadable
    @ScriptPrivate
    @SourceName("balls")
    public SequenceVariable<Ball> loc$balls = SequenceVariable.make(TypeInfo.getTypeInfo());

    @PublicReadable
    @ScriptPrivate
    public SequenceVariable<Ball> loc$balls() {
        return loc$balls;
    }

    /**
     * Bullets in flight: fireBullet adds them, and destroy or reset removes them.
     */
    @PublicReadable
    @ScriptPrivate
    @SourceName("bullets")
    public SequenceVariable<Bullet> loc$bullets = SequenceVariable.make(TypeInfo.getTypeInfo());

    @PublicReadable
    @ScriptPrivate
    public SequenceVariable<Bullet> loc$bullets() {
        return loc$bullets;
    }

    /**
     * Location for player, null until loc$player() is first called; until then the value is held
     * in $player.
     */
    @PublicReadable
    @ScriptPrivate
    @SourceName("player")
    public ObjectVariable<Player> loc$player;

    @PublicReadable
    @ScriptPrivate
    public Player get$player() {
        return ((loc$player != null) ? loc$player.get() : $player);
    }

    @PublicReadable
    @ScriptPrivate
    public Player set$player(final Player _$value) {
        // Once a location exists it is the only store, and the flag is still set so that
        // applyDefaults$ skips this variable.
        if (loc$player != null) {
            final Player $value =
                    loc$player.set(_$value);
            VFLGS$0 |= 4;
            return $value;
        }
        final Player $value = _$value;
        VFLGS$0 |= 4;
        return ($player = $value);
    }
    @PublicReadable
    @ScriptPrivate
    @SourceName("player")
    public Player $player = null;

    /**
     * Creates the location on first request. It is seeded with $player only if that value was set
     * (bit 4), otherwise it starts unset. $player is then cleared because get$ and set$ read and
     * write the location from then on.
     */
    @PublicReadable
    @ScriptPrivate
    public ObjectVariable<Player> loc$player() {
        if (loc$player != null) {
            return loc$player;
        } else {
            loc$player =
                    ((VFLGS$0 & 4) != 0) ? ObjectVariable.<Player>make($player) : (ObjectVariable.<Player>make());
            $player = null;
            return loc$player;
        }
    }

    /**
     * Extra lives beyond the current one: restart sets 2, each positive multiple of 25 points adds
     * one, and a ball hitting the player spends one. A hit when the count is 0 ends the game.
     */
    @PublicReadable
    @ScriptPrivate
    @SourceName("extraLifes")
    public IntVariable loc$extraLifes;

    @PublicReadable
    @ScriptPrivate
    public int get$extraLifes() {
        return ((loc$extraLifes != null) ? loc$extraLifes.getAsInt() : $extraLifes);
    }

    @PublicReadable
    @ScriptPrivate
    public int set$extraLifes(final int _$value) {
        if (loc$extraLifes != null) {
            final int $value =
                    loc$extraLifes.setAsInt(_$value);
            VFLGS$0 |= 8;
            return $value;
        }
        final int $value = _$value;
        VFLGS$0 |= 8;
        return ($extraLifes = $value);
    }
    @PublicReadable
    @ScriptPrivate
    @SourceName("extraLifes")
    public int $extraLifes = 0;

    @PublicReadable
    @ScriptPrivate
    public IntVariable loc$extraLifes() {
        if (loc$extraLifes != null) {
            return loc$extraLifes;
        } else {
            // The migration matches loc$player, but $extraLifes keeps its old value, which is no
            // longer read once the location exists.
            loc$extraLifes =
                    ((VFLGS$0 & 8) != 0) ? IntVariable.make($extraLifes) : (IntVariable.make());
            return loc$extraLifes;
        }
    }

    /**
     * Points: one per bullet hit on a ball, set back to 0 by restart.
     */
    @PublicReadable
    @ScriptPrivate
    @SourceName("score")
    public IntVariable loc$score;

    @PublicReadable
    @ScriptPrivate
    public int get$score() {
        return ((loc$score != null) ? loc$score.getAsInt() : $score);
    }

    @PublicReadable
    @ScriptPrivate
    public int set$score(final int _$value) {
        // With a location present, the score trigger runs from listener 0, which loc$score()
        // attaches, and not here.
        if (loc$score != null) {
            final int $value =
                    loc$score.setAsInt(_$value);
            VFLGS$0 |= 16;
            return $value;
        } else {
            final int oldValue$score = $score;
            final int newValue$score =
                    _$value;
            // The first assignment always counts as a change, so the trigger runs even when the
            // value equals the old one. For example, set$score(0) on a fresh object runs the
            // check, which then does nothing because 0 is not above 0.
            boolean first$score = ((VFLGS$0 & 16) == 0);
            boolean eq$score = ((oldValue$score) == (newValue$score)) && !first$score;
            $score = newValue$score;
            VFLGS$0 |= 16;
            if (!eq$score) {
                final GameLogic self = GameLogic.this;
                // every 25 points earns an extra life
                if ((((get$score() % 25) == 0) && ((get$score()) > 0))) {
                    // Example: a hit that raises the score from 24 to 25 adds one life, and 50, 75
                    // and so on each add another.
                    int i = set$extraLifes(get$extraLifes() + 1) - 1;
                }
            }
            return $score;
        }
    }
    @PublicReadable
    @ScriptPrivate
    @SourceName("score")
    public int $score = 0;

    @PublicReadable
    @ScriptPrivate
    public IntVariable loc$score() {
        if (loc$score != null) {
            return loc$score;
        } else {
            loc$score =
                    ((VFLGS$0 & 16) != 0) ? IntVariable.make($score) : (IntVariable.make());
            // The listener repeats the life-granting check for every change made through the
            // location.
            loc$score().addChangeListener(new _SBECL<>(0, this, null, null));
            return loc$score;
        }
    }

    /**
     * Game phase. It guides pressSpace, and its trigger decides whether Simulation's timeline
     * plays or pauses.
     */
    @PublicReadable
    @ScriptPrivate
    @SourceName("status")
    public ObjectVariable<Status> loc$status;

    @PublicReadable
    @ScriptPrivate
    public Status get$status() {
        return ((loc$status != null) ? loc$status.get() : $status);
    }

    @PublicReadable
    @ScriptPrivate
    public Status set$status(final Status _$value) {
        // On the location path the timeline logic runs in listener 1.
        if (loc$status != null) {
            final Status $value =
                    loc$status.set(_$value);
            VFLGS$0 |= 32;
            return $value;
        } else {
            final Status oldValue$status = $status;
            final Status newValue$status =
                    _$value;
            boolean first$status = ((VFLGS$0 & 32) == 0);
            boolean eq$status = ((Util.isEqual(oldValue$status, newValue$status))) && !first$status;
            $status = newValue$status;
            VFLGS$0 |= 32;
            if (!eq$status) {
                final GameLogic self = GameLogic.this;
                // the simulation only runs while playing or on the game-over screen
                if (((!Checks.equals(get$status(), Status.RUNNING)) && (!Checks.equals(get$status(), Status.GAMEOVER)))) {
                    // Every other status, including LEVELUP, PAUSE and null, pauses the shared
                    // Timeline. The null check skips the call when Simulation holds no timeline.
                    Timeline toCheck = Simulation.get$simulation();
                    if (toCheck != null) {
                        toCheck.pause();
                    }
                } else {
                    Timeline toCheck = Simulation.get$simulation();
                    if (toCheck != null) {
                        toCheck.play();
                    }
                }
            }
            return $status;
        }
    }
    @PublicReadable
    @ScriptPrivate
    @SourceName("status")
    public Status $status = null;

    @PublicReadable
    @ScriptPrivate
    public ObjectVariable<Status> loc$status() {
        if (loc$status != null) {
            return loc$status;
        } else {
            loc$status =
                    ((VFLGS$0 & 32) != 0) ? ObjectVariable.<Status>make($status) : (ObjectVariable.<Status>make());
            // $status is cleared as for player, and listener 1 carries the timeline logic from
            // here on.
            $status = null;
            loc$status().addChangeListener(new _SBECL<>(1, this, null, null));
            return loc$status;
        }
    }

    /**
     * Current level: its trigger rebuilds the board whenever a positive value is set.
     */
    @PublicReadable
    @ScriptPrivate
    @SourceName("level")
    public IntVariable loc$level;

    @PublicReadable
    @ScriptPrivate
    public int get$level() {
        return ((loc$level != null) ? loc$level.getAsInt() : $level);
    }

    @PublicReadable
    @ScriptPrivate
    public int set$level(final int _$value) {
        if (loc$level != null) {
            final int $value =
                    loc$level.setAsInt(_$value);
            VFLGS$0 |= 64;
            return $value;
        } else {
            final int oldValue$level = $level;
            final int newValue$level =
                    _$value;
            boolean first$level = ((VFLGS$0 & 64) == 0);
            boolean eq$level = ((oldValue$level) == (newValue$level)) && !first$level;
            $level = newValue$level;
            VFLGS$0 |= 64;
            if (!eq$level) {
                final GameLogic self = GameLogic.this;
                // reset runs after $level already holds the new value, so it builds the board for
                // the new level. Level 0, which collide sets on game over, leaves the board as it
                // is.
                if (((get$level()) > 0)) {
                    reset();
                }
            }
            return $level;
        }
    }
    @PublicReadable
    @ScriptPrivate
    @SourceName("level")
    public int $level = 0;

    @PublicReadable
    @ScriptPrivate
    public IntVariable loc$level() {
        if (loc$level != null) {
            return loc$level;
        } else {
            loc$level =
                    ((VFLGS$0 & 64) != 0) ? IntVariable.make($level) : (IntVariable.make());
            // Listener 2 repeats the reset-on-positive-level trigger for changes made through the
            // location.
            loc$level().addChangeListener(new _SBECL<>(2, this, null, null));
            return loc$level;
        }
    }

    /**
     * Random source for ball placement. It has no stored location, and applyDefaults$ fills it
     * with a new Random unless it was set earlier.
     */
    @ScriptPrivate
    public Random get$garvavex$control$GameLogic$rnd() {
        return $garvavex$control$GameLogic$rnd;
    }

    @ScriptPrivate
    public Random set$garvavex$control$GameLogic$rnd(final Random _$value) {
        final Random $value = _$value;
        VFLGS$0 |= 128;
        return ($garvavex$control$GameLogic$rnd = $value);
    }
    @ScriptPrivate
    @SourceName("rnd")
    public Random $garvavex$control$GameLogic$rnd = null;

    @ScriptPrivate
    public ObjectVariable<Random> loc$garvavex$control$GameLogic$rnd() {
        // Each call wraps the current value in a new variable, while get$ keeps reading the field
        // itself.
        return ObjectVariable.<Random>make($garvavex$control$GameLogic$rnd);
    }

    /**
     * Runs collide with both argument orders, so a pair is handled whichever way Simulation
     * reports it. For (ball, bullet) the first call does nothing, and the second call, with the
     * bullet first, scores the hit.
     */
    @ScriptPrivate
    public void collide2Way(final Thing t1, final Thing t2) {
        final GameLogic self = this;
        collide(t1, t2);
        collide(t2, t1);
    }

    @ScriptPrivate
    public void collide(final Thing t1, final Thing t2) {
        final GameLogic self = this;
        // Acts only when the first thing is not yet destroyed, so something removed earlier cannot
        // score or kill again. A null first argument passes this test but matches none of the
        // instanceof branches below.
        if ((Checks.equals(t1, null)) || (!(Checks.equals((t1).get$destroyed(), (true))))) {
            if (t1 instanceof Bullet) {
                // A bullet is spent on any contact, before its target is examined.
                destroy(t1);
                if (t2 instanceof Ball) {
                    Ball b = null;
                    b = ((Ball) t2);
                    if (b != null) {
                        // Each hit costs the ball one health and earns one point, whether or not
                        // the ball dies. A ball of health 3 takes three hits and yields 3 points.
                        int i = (b).set$health(((b != null ? (b).get$health() : 0)) - (1)) - (-1);
                    }
                    int i = set$score(get$score() + 1) - 1;
                    if (((b != null ? (b).get$health() : 0)) <= (0)) {
                        // destroy removes the ball from balls, so the emptiness check right after
                        // sees the updated sequence. Raising the level then triggers reset for the
                        // next board.
                        destroy(t2);
                        // last ball gone: advance to the next level
                        if (Checks.equals(loc$balls().getAsSequence(), TypeInfo.getTypeInfo().emptySequence)) {
                            int previousLevel = set$level(get$level() + 1) - 1;
                        }
                    }
                }
            }
            // A ball touching the player ends that life. With no extra lives, status becomes
            // GAMEOVER and level 0, which does not reset the board. Otherwise one life is spent
            // and reset rebuilds the current level, since the level itself has not changed.
            if ((t1 instanceof Ball) && (t2 instanceof Player)) {
                destroy(t2);
                if (get$extraLifes() == 0) {
                    set$status(Status.GAMEOVER);
                    set$level(0);
                } else {
                    int i = set$extraLifes(get$extraLifes() - 1) - (-1);
                    reset();
                }
            }
        }
    }

    @ScriptPrivate
    public void destroy(final Thing t) {
        final GameLogic self = this;
        if (t != null) {
            (t).destroy();
        }
        if ((t instanceof Ball)) {
            loc$balls().deleteValue(((Ball) t));
        } else if ((t instanceof Bullet)) {
            loc$bullets().deleteValue(((Bullet) t));
        } else if ((t instanceof Player)) {
            set$player(null);
        }
    }

    @Public
    public void pressSpace() {
        final GameLogic self = this;
        if (Checks.equals(get$status(), Status.RUNNING)) {
            fireBullet();
        } else if ((Checks.equals(get$status(), Status.LEVELUP)) || (Checks.equals(get$status(), Status.PAUSE))) {
            set$status(Status.RUNNING);
        } else if (Checks.equals(get$status(), Status.GAMEOVER)) {
            restart();
        }
    }

    @Public
    public void pause() {
        final GameLogic self = this;
        if (Checks.equals(get$status(), Status.RUNNING)) {
            set$status(Status.PAUSE);
        }
    }

    @Public
    public void restart() {
        final GameLogic self = this;
        set$level(1);
        set$score(0);
        set$extraLifes(2);
        set$status(Status.LEVELUP);
    }

    @ScriptPrivate
    public void fireBullet() {
        final GameLogic self = this;
        Bullet bullet = null;
        final Bullet bulletLiteral = new Bullet(true);
        bulletLiteral.addTriggers$();
        int count = bulletLiteral.count$();
        short[] map = GETMAP$garvavex$control$Bullet();
        for (int index = 0; index < count; index++) {
            switch (map[index]) {
                case 1:
                    (bulletLiteral).set$pX((get$player() != null ? (get$player()).get$pX() : 0.0));
                    break;
                case 2:
                    (bulletLiteral).set$pY(9.2);
                    break;
                case 3:
                    (bulletLiteral).set$vX(0.0);
                    break;
                case 4:
                    (bulletLiteral).set$vY((-((30.0))));
                    break;
                default:
                    (bulletLiteral).applyDefaults$(index);
                    break;
            }
        }
        bulletLiteral.complete$();
        bullet = bulletLiteral;
        loc$bullets().insert(bullet);
    }

    @ScriptPrivate
    public void createBall(final int health) {
        final GameLogic self = this;
        Ball ball = null;
        final Ball ballLiteral = new Ball(true);
        ballLiteral.addTriggers$();
        int count = ballLiteral.count$();
        short[] map = GETMAP$garvavex$control$Ball();
        for (int index = 0; index < count; index++) {
            switch (map[index]) {
                case 1:
                    (ballLiteral).set$radius(0.3);
                    break;
                case 2:
                    (ballLiteral).set$health(health);
                    break;
                // Each draw is in [0, 1), giving pX in [0, 10), pY in [0, 4), vX in [-7.5, 7.5),
                // vY in (-5, 0] and vA in [0, 3). With rnd null every draw counts as 0.0, so vX
                // becomes (0 - 0.5) * 15 = -7.5.
                case 3:
                    (ballLiteral).set$pX((get$garvavex$control$GameLogic$rnd() != null ? get$garvavex$control$GameLogic$rnd().nextDouble() : 0.0) * 10.0);
                    break;
                case 4:
                    (ballLiteral).set$pY((get$garvavex$control$GameLogic$rnd() != null ? get$garvavex$control$GameLogic$rnd().nextDouble() : 0.0) * 4.0);
                    break;
                case 5:
                    (ballLiteral).set$vX((((get$garvavex$control$GameLogic$rnd() != null ? get$garvavex$control$GameLogic$rnd().nextDouble() : 0.0) - 0.5) * 15.0));
                    break;
                case 6:
                    (ballLiteral).set$vY(-((get$garvavex$control$GameLogic$rnd() != null ? get$garvavex$control$GameLogic$rnd().nextDouble() : 0.0)) * 5.0);
                    break;
                case 7:
                    (ballLiteral).set$vA((get$garvavex$control$GameLogic$rnd() != null ? get$garvavex$control$GameLogic$rnd().nextDouble() : 0.0) * 3.0);
                    break;
                default:
                    (ballLiteral).applyDefaults$(index);
                    break;
            }
        }
        ballLiteral.complete$();
        ball = ballLiteral;
        loc$balls().insert(ball);
    }

    @ScriptPrivate
    public void reset() {
        final GameLogic self = this;
        Sequence<? extends Ball> ballSeq$ = loc$balls().getAsSequence();
        int ballLimit$ = Sequences.size(ballSeq$);
        for (int ballIndex$ = 0; ballIndex$ < ballLimit$; ballIndex$++) {
            Ball b = ballSeq$.get(ballIndex$);
            if (b != null) {
                (b).destroy();
            }
        }
        Sequence<? extends Bullet> bulletSeq$ = loc$bullets().getAsSequence();
        int bulletLimit$ = Sequences.size(bulletSeq$);
        for (int bulletIndex$ = 0; bulletIndex$ < bulletLimit$; bulletIndex$++) {
            Bullet b = bulletSeq$.get(bulletIndex$);
            if (b != null) {
                (b).destroy();
            }
        }
        if (get$player() != null) {
            if (get$player() != null) {
                (get$player()).destroy();
            }
        }
        loc$balls().setAsSequence(TypeInfo.getTypeInfo().emptySequence);
        loc$bullets().setAsSequence(TypeInfo.getTypeInfo().emptySequence);
        // A new player is placed at (5, 10) using the same literal pattern, with every other slot
        // left at its default.
        final Player playerLiteral = new Player(true);
        playerLiteral.addTriggers$();
        int count = playerLiteral.count$();
        short[] map = GETMAP$garvavex$control$Player();
        for (int index = 0; index < count; index++) {
            switch (map[index]) {
                case 1:
                    (playerLiteral).set$pX(5.0);
                    break;
                case 2:
                    (playerLiteral).set$pY(10.0);
                    break;
                default:
                    (playerLiteral).applyDefaults$(index);
                    break;
            }
        }
        playerLiteral.complete$();
        set$player(playerLiteral);
        // LEVELUP leaves the simulation paused through the status trigger until pressSpace sets
        // RUNNING.
        set$status(Status.LEVELUP);
        // Level 1 gets three balls of health 1.
        if (Checks.equals(get$level(), 1)) {
            int lower$ = (1);
            int upper$ = (3);
            for (int i = lower$; i <= upper$; i += 1) {
                createBall(1);
            }
        } else {
            // split level + 2 health points into balls of health 1, 2, 3, ... plus a remainder ball
            int active = 0;
            int remaining = 0;
            remaining = ((get$level()) + (2));
            active = (1);
            // Example: level 2 gives remaining 4. Balls of health 1 and 2 leave 1, active 3
            // exceeds it, and a last ball of health 1 follows. Level 3 gives 5 and balls of health
            // 1, 2 and 2. The healths add up to level + 2.
            for (; active <= remaining; remaining -= active, active++) {
                createBall(active);
            }
            if (remaining > 0) {
                createBall(remaining);
            }
        }
    }

    /**
     * Computed on the first call: the parent's count plus eight, with this class's slots as the
     * last eight. isInitialized$, applyDefaults$ and loc$ read the static VCNT$ directly, so they
     * expect this method to have run; until then it is -1.
     */
    public static int VCNT$() {
        if (VCNT$ == -1) {
            VCNT$ = FXBase.VCNT$() + 8;
            VOFF$balls = VCNT$ - 8;
            VOFF$bullets = VCNT$ - 7;
            VOFF$player = VCNT$ - 6;
            VOFF$extraLifes = VCNT$ - 5;
            VOFF$score = VCNT$ - 4;
            VOFF$status = VCNT$ - 3;
            VOFF$level = VCNT$ - 2;
            VOFF$garvavex$control$GameLogic$rnd = VCNT$ - 1;
        }
        return VCNT$;
    }
    public static int VCNT$ = -1;
    public static int VOFF$balls = 0;
    public static int VOFF$bullets = 1;
    public static int VOFF$player = 2;
    public static int VOFF$extraLifes = 3;
    public static int VOFF$score = 4;
    public static int VOFF$status = 5;
    public static int VOFF$level = 6;
    public static int VOFF$garvavex$control$GameLogic$rnd = 7;

    public int count$() {
        return VCNT$();
    }
    /**
     * Caches for the literal maps, filled on first use by the GETMAP methods below.
     */
    static short[] MAP$garvavex$control$Bullet;
    static short[] MAP$garvavex$control$Ball;
    static short[] MAP$garvavex$control$Player;

    /**
     * Builds the map once and caches it. The order of offsets fixes the case numbers in
     * fireBullet: pX 1, pY 2, vX 3, vY 4.
     */
    public static short[] GETMAP$garvavex$control$Bullet() {
        return (MAP$garvavex$control$Bullet != null) ? MAP$garvavex$control$Bullet : (MAP$garvavex$control$Bullet = FXBase.makeInitMap$(Bullet.VCNT$(), new int[]{Bullet.VOFF$pX, Bullet.VOFF$pY, Bullet.VOFF$vX, Bullet.VOFF$vY}));
    }

    /**
     * The order of offsets sets the case numbers in createBall: radius 1, health 2, pX 3, pY 4, vX
     * 5, vY 6, vA 7.
     */
    public static short[] GETMAP$garvavex$control$Ball() {
        return (MAP$garvavex$control$Ball != null) ? MAP$garvavex$control$Ball : (MAP$garvavex$control$Ball = FXBase.makeInitMap$(Ball.VCNT$(), new int[]{Ball.VOFF$radius, Ball.VOFF$health, Ball.VOFF$pX, Ball.VOFF$pY, Ball.VOFF$vX, Ball.VOFF$vY, Ball.VOFF$vA}));
    }

    /**
     * In reset, case 1 is pX and case 2 is pY.
     */
    public static short[] GETMAP$garvavex$control$Player() {
        return (MAP$garvavex$control$Player != null) ? MAP$garvavex$control$Player : (MAP$garvavex$control$Player = FXBase.makeInitMap$(Player.VCNT$(), new int[]{Player.VOFF$pX, Player.VOFF$pY}));
    }

    @Override
    public boolean isInitialized$(int varNum) {
        // Slots below this class's first one are passed to the parent. Own slots test the matching
        // VFLGS$0 bit, so own index 4 (score) tests 1 << 4 = 16.
        final int VFLGSTART$ = VCNT$ - 8;
        if ((varNum -= VFLGSTART$) < 0) {
            return (super.isInitialized$(varNum + VFLGSTART$));
        } else {
            int count$ = (varNum & 0x1F);
            int flag$ = VFLGS$0;
            return ((flag$ & (1 << count$)) != 0);
        }
    }

    @Override
    public void applyDefaults$(final int varNum) {
        final GameLogic self = this;
        switch (varNum - VCNT$) {
            case -8:
                if ((VFLGS$0 & 1) == 0) {
                    self.loc$balls().setAsSequence(TypeInfo.getTypeInfo().emptySequence);
                }
                return;
            case -7:
                if ((VFLGS$0 & 2) == 0) {
                    self.loc$bullets().setAsSequence(TypeInfo.getTypeInfo().emptySequence);
                }
                return;
            case -6:
                if ((VFLGS$0 & 4) == 0) {
                    if (loc$player != null) {
                        loc$player.setDefault();
                    } else {
                        set$player($player);
                    }
                }
                return;
            case -5:
                if ((VFLGS$0 & 8) == 0) {
                    if (loc$extraLifes != null) {
                        loc$extraLifes.setDefault();
                    } else {
                        set$extraLifes($extraLifes);
                    }
                }
                return;
            case -4:
                if ((VFLGS$0 & 16) == 0) {
                    if (loc$score != null) {
                        loc$score.setDefault();
                    } else {
                        set$score($score);
                    }
                }
                return;
            case -3:
                if ((VFLGS$0 & 32) == 0) {
                    if (loc$status != null) {
                        loc$status.setDefault();
                    } else {
                        set$status($status);
                    }
                }
                return;
            case -2:
                if ((VFLGS$0 & 64) == 0) {
                    if (loc$level != null) {
                        loc$level.setDefault();
                    } else {
                        set$level($level);
                    }
                }
                return;
            case -1:
                if ((VFLGS$0 & 128) == 0) {
                    self.set$garvavex$control$GameLogic$rnd((new Random()));
                }
                return;
            default:
                super.applyDefaults$(varNum);
                return;
        }
    }

    @Override
    public Location loc$(int varNum) {
        switch (varNum -= (VCNT$ - 8)) {
            case 0:
                return loc$balls();
            case 1:
                return loc$bullets();
            case 2:
                return loc$player();
            case 3:
                return loc$extraLifes();
            case 4:
                return loc$score();
            case 5:
                return loc$status();
            case 6:
                return loc$level();
            case 7:
                return loc$garvavex$control$GameLogic$rnd();
            default:
                return super.loc$(varNum + (VCNT$ - 8));
        }
    }

    /**
     * The order is triggers first, then defaults for every slot, then completion.
     */
    public void initialize$() {
        addTriggers$();
        applyDefaults$();
        complete$();
    }

    /**
     * The no-argument constructor initialises at once. GameLogic(true) leaves that to the caller,
     * as this class's own literal code does for Bullet, Ball and Player.
     */
    public GameLogic() {
        this(false);
        initialize$();
    }

    public GameLogic(boolean dummy) {
        super(dummy);
    }

    @Override
    public void userInit$() {
        final GameLogic self = this;
        super.userInit$();
        (Simulation.loc$collisionListeners()).insert(new Function2<Void, Thing, Thing>() {
            public Void invoke(Thing first, Thing second) {
                collide2Way(first, second);
                return null;
            }
        });
    }

    /**
     * Change listener attached by loc$score, loc$status and loc$level. id selects the trigger (0
     * score, 1 status, 2 level), and arg$0 is the GameLogic passed as inst$. The bodies repeat the
     * plain-field setters' triggers, so behaviour is the same before and after a location exists.
     */
    private static class _SBECL<T> extends SBECL<T> {

        public void compute() {
        }

        @Override
        public void onChange(final int oldValue, final int newValue) {
            switch (id) {
                case 0:
                    GameLogic self = (GameLogic) (arg$0);
                    if ((((self.get$score() % 25) == 0) && ((self.get$score()) > 0))) {
                        int i = self.set$extraLifes(self.get$extraLifes() + 1) - 1;
                    }
                    break;
                case 2:
                    self = ((GameLogic) (arg$0));
                    if (((self.get$level()) > 0)) {
                        self.reset();
                    }
                    break;
                default:
                    super.onChange(oldValue, newValue);
                    break;
            }
        }

        @Override
        public void onChange(final T oldValue, final T newValue) {
            switch (id) {
                case 1:
                    final GameLogic self = ((GameLogic) (arg$0));
                    if (((!Checks.equals(self.get$status(), Status.RUNNING)) && (!Checks.equals(self.get$status(), Status.GAMEOVER)))) {
                        Timeline toCheck = Simulation.get$simulation();
                        if (toCheck != null) {
                            toCheck.pause();
                        }
                    } else {
                        Timeline toCheck = Simulation.get$simulation();
                        if (toCheck != null) {
                            toCheck.play();
                        }
                    }
                    break;
                default:
                    super.onChange(oldValue, newValue);
                    break;
            }
        }

        private _SBECL(final int id, final Object inst$, final Object dep$, final Object[] deps$) {
            super(id, inst$, dep$, deps$);
        }

    }

}
