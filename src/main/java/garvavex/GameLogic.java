/*
 * Runs the rules of a wall-building game. A timeline calls gameStep every STEP_SIZE, which
 * measures real elapsed time and hands it to tick. tick advances the board and counts the level's
 * seconds down, firing onTimeTick callbacks each second, and onTimeOut plus closeGame when the
 * last second runs out. Mouse input is dispatched by the current GameState, and the board's fill
 * percentage is bound into filled, whose change listener can end the level. Each variable lives
 * either in a plain field or, once its location has been requested, in a location object, and
 * construction runs addTriggers$, applyDefaults$ and complete$ in that order.
 */
package garvavex;

import garvavex.model.GameState;
import garvavex.model.Vector;

import com.sun.javafx.functions.Function0;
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
import com.sun.javafx.runtime.location.BooleanVariable;
import com.sun.javafx.runtime.location.IntVariable;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.LongVariable;
import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.location.SBECL;
import com.sun.javafx.runtime.location.SequenceVariable;
import com.sun.javafx.runtime.sequence.ObjectArraySequence;
import com.sun.javafx.runtime.sequence.Sequence;
import com.sun.javafx.runtime.sequence.Sequences;

import javafx.animation.KeyFrame;
import javafx.animation.Timeline;
import javafx.lang.Duration;

/**
 * Holds one game session: the board, the level counters, score and lives, the state machine, and
 * the timeline that drives play.
 */
@Public
public class GameLogic extends FXBase implements FXObject {
    /**
     * -1 marks the variable count as not yet computed; VCNT$() fills it in on first use together
     * with every VOFF$ number.
     */
    public static int VCNT$ = -1;
    /**
     * These starting numbers are placeholders that VCNT$() overwrites, so read them only after
     * VCNT$() has run.
     */
    public static int VOFF$board = 0;
    public static int VOFF$bonus = 1;
    public static int VOFF$level = 2;
    public static int VOFF$lives = 3;
    public static int VOFF$time = 4;
    public static int VOFF$vertical = 5;
    public static int VOFF$score = 6;
    public static int VOFF$filled = 7;
    public static int VOFF$state = 8;
    public static int VOFF$onTimeOut = 9;
    public static int VOFF$onTimeTick = 10;
    public static int VOFF$garvavex$GameLogic$animator = 11;
    public static int VOFF$garvavex$GameLogic$lastTime = 12;
    public static int VOFF$garvavex$GameLogic$millisLeftInSecond = 13;
    /**
     * Bit n is set once the setter of the variable with local number n has run. applyDefaults$
     * skips defaults for set variables, loc$X() seeds a new location from the field only if the
     * bit is set, and isInitialized$ reports it.
     */
    int VFLGS$0 = 0;
    @Def
    @PublicReadable
    @ScriptPrivate
    @SourceName("board")
    public Board $board = null;
    /**
     * Once non-null, this location holds the board and $board is ignored; loc$board() clears
     * $board when it creates the location.
     */
    @Def
    @PublicReadable
    @ScriptPrivate
    @SourceName("board")
    public ObjectVariable<Board> loc$board;
    /** Bonus received at the end of completed level */
    @PublicReadable
    @ScriptPrivate
    @SourceName("bonus")
    public int $bonus = 0;
    /**
     * Same scheme as board for every int variable below: the getter prefers the location when it
     * exists, otherwise the plain field.
     */
    @PublicReadable
    @ScriptPrivate
    @SourceName("bonus")
    public IntVariable loc$bonus;
    /** Current level number */
    @PublicReadable
    @ScriptPrivate
    @SourceName("level")
    public int $level = 0;
    @PublicReadable
    @ScriptPrivate
    @SourceName("level")
    public IntVariable loc$level;
    /** Current number of lives */
    @PublicReadable
    @ScriptPrivate
    @SourceName("lives")
    public int $lives = 0;
    @PublicReadable
    @ScriptPrivate
    @SourceName("lives")
    public IntVariable loc$lives;
    /** Remaining time in seconds */
    @PublicReadable
    @ScriptPrivate
    @SourceName("time")
    public int $time = 0;
    @PublicReadable
    @ScriptPrivate
    @SourceName("time")
    public IntVariable loc$time;
    /** Vertical (horizontal by default) wall building mode */
    @PublicReadable
    @ScriptPrivate
    @SourceName("vertical")
    public boolean $vertical = false;
    @PublicReadable
    @ScriptPrivate
    @SourceName("vertical")
    public BooleanVariable loc$vertical;
    /** Total accumulated score */
    @PublicReadable
    @ScriptPrivate
    @SourceName("score")
    public int $score = 0;
    @PublicReadable
    @ScriptPrivate
    @SourceName("score")
    public IntVariable loc$score;
    /** Current filled percentage */
    @PublicReadable
    @ScriptPrivate
    @SourceName("filled")
    public IntVariable loc$filled = IntVariable.make();
    /** Current state of the game */
    @PublicReadable
    @ScriptPrivate
    @SourceName("state")
    public GameState $state = null;
    /**
     * Created on first request by loc$state(), which then clears $state so only the location holds
     * the value.
     */
    @PublicReadable
    @ScriptPrivate
    @SourceName("state")
    public ObjectVariable<GameState> loc$state;
    /**
     * Callbacks invoked in order when the countdown reaches its final second; null entries are
     * skipped.
     */
    @Public
    @SourceName("onTimeOut")
    public SequenceVariable<Function0<Void>> loc$onTimeOut = SequenceVariable.make(TypeInfo.getTypeInfo());
    /**
     * Callbacks invoked once per elapsed second while time is still above 1, before time is
     * decremented.
     */
    @Public
    @SourceName("onTimeTick")
    public SequenceVariable<Function0<Void>> loc$onTimeTick = SequenceVariable.make(TypeInfo.getTypeInfo());
    /**
     * Built by applyDefaults$ and only ever played or stopped by newLevel, setPaused and
     * closeLevel.
     */
    @Def
    @ScriptPrivate
    @SourceName("animator")
    public Timeline $garvavex$GameLogic$animator = null;
    /**
     * Wall-clock time of the previous gameStep in ms; -1 means the clock must be re-synced before
     * the next delta is measured.
     */
    @ScriptPrivate
    @SourceName("lastTime")
    public long $garvavex$GameLogic$lastTime = 0L;
    /**
     * Milliseconds until the next one-second countdown step; tick lowers it by each delta and
     * refills it to 1000.
     */
    @ScriptPrivate
    @SourceName("millisLeftInSecond")
    public int $garvavex$GameLogic$millisLeftInSecond = 0;
    /**
     * Interval between timeline frames; the static initializer sets it to 30 ms.
     */
    @Static
    @Def
    @ScriptPrivate
    @SourceName("STEP_SIZE")
    public static Duration $STEP_SIZE = Duration.valueOf(0.0);
    /**
     * Percentage of the board that must be filled to finish a level; also the base of the bonus
     * formula.
     */
    @Static
    @Def
    @Public
    @SourceName("MIN_FILL_PERCENT")
    public static int $MIN_FILL_PERCENT = 0;
    /**
     * Static and shared by all instances; null until loc$MIN_FILL_PERCENT() is first called.
     */
    @Static
    @Def
    @Public
    @SourceName("MIN_FILL_PERCENT")
    public static IntVariable loc$MIN_FILL_PERCENT;
    /**
     * Points added to the score for each life left when a level closes.
     */
    @Static
    @Def
    @Public
    @SourceName("POINTS_FOR_LIFE")
    public static int $POINTS_FOR_LIFE = 0;
    @Static
    @Def
    @Public
    @SourceName("POINTS_FOR_LIFE")
    public static IntVariable loc$POINTS_FOR_LIFE;
    /**
     * Cached maps from Timeline and KeyFrame variable numbers to the branches used when building
     * the animator; null until the GETMAP$ methods first run.
     */
    static short[] MAP$javafx$animation$Timeline;
    static short[] MAP$javafx$animation$KeyFrame;

    static {
        // Duration.valueOf takes milliseconds, so frames are 30 ms apart, roughly 33 steps per
        // second.
        set$STEP_SIZE(Duration.valueOf(30.0F));
        set$MIN_FILL_PERCENT(75);
        // A location exists here only if one was requested earlier; if so, it is initialized with
        // the value just stored.
        if (loc$MIN_FILL_PERCENT != null) {
            loc$MIN_FILL_PERCENT.initialize();
        }
        set$POINTS_FOR_LIFE(15);
        if (loc$POINTS_FOR_LIFE != null) {
            loc$POINTS_FOR_LIFE.initialize();
        }
    }

    /**
     * Converts timeline frames into real elapsed milliseconds, so game speed does not depend on
     * how evenly frames arrive.
     */
    @ScriptPrivate
    public void gameStep() {
        long delta = 0L;
        long now = 0L;
        // A negative last time means the clock has just been (re)started
        if (get$garvavex$GameLogic$lastTime() < 0L) {
            set$garvavex$GameLogic$lastTime(System.currentTimeMillis());
            return;
        }
        now = System.currentTimeMillis();
        // Example: lastTime 10000 and now 10031 give tick(31), and lastTime becomes 10031.
        delta = now - get$garvavex$GameLogic$lastTime();
        set$garvavex$GameLogic$lastTime(now);
        tick(delta);
    }

    /**
     * Advances the board by delta milliseconds and runs the one-second countdown. With 30 ms steps,
     * millisLeftInSecond reaches zero after 34 ticks.
     */
    @ScriptPrivate
    public void tick(long delta) {
        // The board receives the raw delta, while the countdown below only works in whole seconds.
        if (get$board() != null) {
            get$board().tick(delta);
        }
        set$garvavex$GameLogic$millisLeftInSecond(get$garvavex$GameLogic$millisLeftInSecond() - (int) delta);
        // Once a full second has elapsed, count the remaining time down
        if (get$garvavex$GameLogic$millisLeftInSecond() <= 0) {
            // Time 1 means the second that just ended was the last. Example: time 2 fires
            // onTimeTick and drops to 1; one second later onTimeOut fires and the game closes with
            // time left at 1.
            if (get$time() == 1) {
                // The callbacks are read as a sequence once, so the loop walks the list as it
                // stood when the second ended.
                Sequence<? extends Function0<Void>> callbacks = loc$onTimeOut().getAsSequence();
                int count = Sequences.size(callbacks);
                for (int index = 0; index < count; index++) {
                    Function0<Void> callback = callbacks.get(index);
                    if (callback != null) {
                        callback.invoke();
                    }
                }
                // Callbacks run before closeGame, so they still see the state the game had while
                // running.
                closeGame();
            } else {
                Sequence<? extends Function0<Void>> callbacks = loc$onTimeTick().getAsSequence();
                int count = Sequences.size(callbacks);
                for (int index = 0; index < count; index++) {
                    Function0<Void> callback = callbacks.get(index);
                    if (callback != null) {
                        callback.invoke();
                    }
                }
                set$time(get$time() - 1);
            }
            // Any overshoot is dropped rather than carried over: after 34 ticks of 30 ms the
            // counter is at -20, and it restarts at 1000, not 980.
            set$garvavex$GameLogic$millisLeftInSecond(1000);
        }
    }

    /**
     * Ends a game in progress; it does nothing in BeforeFirstGame or GameOver, so repeated calls
     * cannot add the level score twice.
     */
    @ScriptPrivate
    public void closeGame() {
        if (!Checks.equals(get$state(), GameState.BeforeFirstGame) && !Checks.equals(get$state(), GameState.GameOver)) {
            // closeLevel runs first so the bonus and the remaining lives are scored before the
            // state becomes GameOver.
            closeLevel();
            set$state(GameState.GameOver);
        }
    }

    /**
     * Starts a game from level 1 with score 0 and returns the new level's time in seconds, as set
     * by newLevel.
     */
    @ScriptPrivate
    public int newGame() {
        // Ending any current game first stops the animator; newLevel then restarts it.
        closeGame();
        set$level(1);
        set$score(0);
        return newLevel();
    }

    /**
     * Acts only on Paused-to-Running and Running-to-Paused; any other state, or a request matching
     * the current one, is ignored.
     */
    @Public
    public void setPaused(boolean paused) {
        if (Checks.equals(get$state(), GameState.Paused) && !paused) {
            // Re-syncing the clock means the next gameStep only records the time, so the pause
            // length is never passed to tick.
            set$garvavex$GameLogic$lastTime(-1L);
            if (get$garvavex$GameLogic$animator() != null) {
                get$garvavex$GameLogic$animator().play();
            }
            set$state(GameState.Running);
        } else if (Checks.equals(get$state(), GameState.Running) && paused) {
            if (get$garvavex$GameLogic$animator() != null) {
                get$garvavex$GameLogic$animator().stop();
            }
            set$state(GameState.Paused);
        }
    }

    /**
     * Called by the change listener on filled whenever the bound fill percentage changes.
     */
    @ScriptPrivate
    public void onFillChanged() {
        // Example: filled 80 with level 2 calls closeLevel, giving bonus (80-75)*2*(2+5) = 70, and
        // only then raises level to 3, so the bonus uses the level just finished.
        if (get$filled() >= get$MIN_FILL_PERCENT()) {
            closeLevel();
            set$level(get$level() + 1);
            // BetweenLevels makes the next left click call newLevel.
            set$state(GameState.BetweenLevels);
        }
    }

    /**
     * Called through the onDied callbacks that postInit$ attaches to each wall.
     */
    @ScriptPrivate
    public void onWallDied() {
        set$lives(get$lives() - 1);
        // Using <= 0 also ends the game if lives were already at zero; lives at zero add nothing
        // in closeLevel.
        if (get$lives() <= 0) {
            closeGame();
        }
    }

    /**
     * Toggles the orientation used by the next wall and returns the new value, true meaning
     * vertical.
     */
    @Public
    public boolean onRightMousePressed() {
        return set$vertical(!get$vertical());
    }

    /**
     * Dispatches a click by state: Running builds a wall at (x, y) in the current orientation,
     * BetweenLevels starts the next level, Paused resumes, and BeforeFirstGame or GameOver starts
     * a new game.
     */
    @Public
    public void onLeftMousePressed(float x, float y) {
        if (Checks.equals(get$state(), GameState.Running)) {
            Vector position = Vector.of(x, y);
            if (get$board() != null) {
                get$board().buildWall(position, get$vertical());
            }
        } else if (Checks.equals(get$state(), GameState.BetweenLevels)) {
            newLevel();
        } else if (!Checks.equals(get$state(), GameState.BeforeFirstGame)
                && !Checks.equals(get$state(), GameState.GameOver)) {
            // Running and BetweenLevels were handled above, so in practice only Paused reaches
            // here; a null state also lands in this branch and does nothing.
            if (Checks.equals(get$state(), GameState.Paused)) {
                setPaused(false);
            }
        } else {
            newGame();
        }
    }

    /**
     * Adds the level's score and stops the animator. Example: filled 80, level 1 and 2 lives give
     * bonus (80-75)*2*6 = 60, and the score rises by 60 + 15*2 = 90.
     */
    @ScriptPrivate
    public void closeLevel() {
        // bonus is reset first, so a level below the fill threshold shows a bonus of 0 rather than
        // a stale value.
        set$bonus(0);
        // Without a board the fill counts as 0, which is below the threshold, so no bonus is
        // given.
        if ((get$board() != null ? get$board().get$filled() : 0) >= get$MIN_FILL_PERCENT()) {
            set$bonus(((get$board() != null ? get$board().get$filled() : 0) - get$MIN_FILL_PERCENT()) * 2
                    * (get$level() + 5));
        }
        set$score(get$score() + get$bonus());
        set$score(get$score() + get$POINTS_FOR_LIFE() * get$lives());
        if (get$garvavex$GameLogic$animator() != null) {
            get$garvavex$GameLogic$animator().stop();
        }
    }

    /**
     * Starts the current level number and returns its time limit. Example: level 1 gets 2 lives
     * and 30*3 = 90 seconds; level 3 gets 4 lives and 150 seconds.
     */
    @ScriptPrivate
    public int newLevel() {
        set$state(GameState.Running);
        // Both clock markers are reset before play starts, so the first frame only syncs the clock
        // and the first second is a full 1000 ms.
        set$garvavex$GameLogic$lastTime(-1L);
        set$garvavex$GameLogic$millisLeftInSecond(1000);
        if (get$garvavex$GameLogic$animator() != null) {
            get$garvavex$GameLogic$animator().play();
        }
        if (get$board() != null) {
            get$board().newLevel(get$level());
        }
        set$bonus(0);
        set$lives(get$level() + 1);
        return set$time(30 * (get$level() + 2));
    }

    /**
     * Numbers this class's variables once, after the superclass's. The 14 variables take the last
     * 14 numbers in declaration order. applyDefaults$, loc$ and isInitialized$ all rely on varNum
     * - VCNT$ running from -14 for board to -1 for millisLeftInSecond, so these must change
     * together.
     */
    public static int VCNT$() {
        if (VCNT$ == -1) {
            VCNT$ = FXBase.VCNT$() + 14;
            VOFF$board = VCNT$ - 14;
            VOFF$bonus = VCNT$ - 13;
            VOFF$level = VCNT$ - 12;
            VOFF$lives = VCNT$ - 11;
            VOFF$time = VCNT$ - 10;
            VOFF$vertical = VCNT$ - 9;
            VOFF$score = VCNT$ - 8;
            VOFF$filled = VCNT$ - 7;
            VOFF$state = VCNT$ - 6;
            VOFF$onTimeOut = VCNT$ - 5;
            VOFF$onTimeTick = VCNT$ - 4;
            VOFF$garvavex$GameLogic$animator = VCNT$ - 3;
            VOFF$garvavex$GameLogic$lastTime = VCNT$ - 2;
            VOFF$garvavex$GameLogic$millisLeftInSecond = VCNT$ - 1;
        }
        return VCNT$;
    }

    /**
     * Instance form of VCNT$(), the total variable count including inherited ones, used when
     * walking an object's variables during setup, as done below for Timeline and KeyFrame.
     */
    public int count$() {
        return VCNT$();
    }

    @Def
    @PublicReadable
    @ScriptPrivate
    public Board get$board() {
        // Once a location exists it alone holds the value; the field is no longer updated.
        if (loc$board != null) {
            return loc$board.get();
        }
        return $board;
    }

    @Def
    @PublicReadable
    @ScriptPrivate
    public Board set$board(Board varNewValue$) {
        if (loc$board != null) {
            // The location's set result is returned, so callers get whatever value the location
            // actually stored.
            varNewValue$ = loc$board.set(varNewValue$);
            // Bit 1 is board's flag, set on both paths so isInitialized$ and applyDefaults$ see
            // the assignment.
            VFLGS$0 |= 1;
            return varNewValue$;
        }
        $board = varNewValue$;
        VFLGS$0 |= 1;
        return $board;
    }

    @Def
    @PublicReadable
    @ScriptPrivate
    public ObjectVariable<Board> loc$board() {
        if (loc$board != null) {
            return loc$board;
        }
        // The location is seeded with the field only if a setter already ran; otherwise it starts
        // empty. Either way the field is cleared, so only the location holds the board afterwards.
        loc$board = (VFLGS$0 & 1) != 0 ? ObjectVariable.make($board) : ObjectVariable.make();
        $board = null;
        return loc$board;
    }

    @PublicReadable
    @ScriptPrivate
    public int get$bonus() {
        if (loc$bonus != null) {
            return loc$bonus.getAsInt();
        }
        return $bonus;
    }

    @PublicReadable
    @ScriptPrivate
    public int set$bonus(int varNewValue$) {
        // Same pattern as set$board with bit 2; loc$bonus() below keeps the old int field but
        // never reads it again once the location exists.
        if (loc$bonus != null) {
            varNewValue$ = loc$bonus.setAsInt(varNewValue$);
            VFLGS$0 |= 2;
            return varNewValue$;
        }
        $bonus = varNewValue$;
        VFLGS$0 |= 2;
        return $bonus;
    }

    @PublicReadable
    @ScriptPrivate
    public IntVariable loc$bonus() {
        if (loc$bonus != null) {
            return loc$bonus;
        }
        loc$bonus = (VFLGS$0 & 2) != 0 ? IntVariable.make($bonus) : IntVariable.make();
        return loc$bonus;
    }

    @PublicReadable
    @ScriptPrivate
    public int get$level() {
        if (loc$level != null) {
            return loc$level.getAsInt();
        }
        return $level;
    }

    @PublicReadable
    @ScriptPrivate
    public int set$level(int varNewValue$) {
        // Bit 4 is level's flag, local number 2.
        if (loc$level != null) {
            varNewValue$ = loc$level.setAsInt(varNewValue$);
            VFLGS$0 |= 4;
            return varNewValue$;
        }
        $level = varNewValue$;
        VFLGS$0 |= 4;
        return $level;
    }

    @PublicReadable
    @ScriptPrivate
    public IntVariable loc$level() {
        if (loc$level != null) {
            return loc$level;
        }
        loc$level = (VFLGS$0 & 4) != 0 ? IntVariable.make($level) : IntVariable.make();
        return loc$level;
    }

    @PublicReadable
    @ScriptPrivate
    public int get$lives() {
        if (loc$lives != null) {
            return loc$lives.getAsInt();
        }
        return $lives;
    }

    @PublicReadable
    @ScriptPrivate
    public int set$lives(int varNewValue$) {
        // Bit 8 is lives' flag, local number 3.
        if (loc$lives != null) {
            varNewValue$ = loc$lives.setAsInt(varNewValue$);
            VFLGS$0 |= 8;
            return varNewValue$;
        }
        $lives = varNewValue$;
        VFLGS$0 |= 8;
        return $lives;
    }

    @PublicReadable
    @ScriptPrivate
    public IntVariable loc$lives() {
        if (loc$lives != null) {
            return loc$lives;
        }
        loc$lives = (VFLGS$0 & 8) != 0 ? IntVariable.make($lives) : IntVariable.make();
        return loc$lives;
    }

    @PublicReadable
    @ScriptPrivate
    public int get$time() {
        if (loc$time != null) {
            return loc$time.getAsInt();
        }
        return $time;
    }

    @PublicReadable
    @ScriptPrivate
    public int set$time(int varNewValue$) {
        // Bit 0x10 is time's flag, local number 4.
        if (loc$time != null) {
            varNewValue$ = loc$time.setAsInt(varNewValue$);
            VFLGS$0 |= 0x10;
            return varNewValue$;
        }
        $time = varNewValue$;
        VFLGS$0 |= 0x10;
        return $time;
    }

    @PublicReadable
    @ScriptPrivate
    public IntVariable loc$time() {
        if (loc$time != null) {
            return loc$time;
        }
        loc$time = (VFLGS$0 & 0x10) != 0 ? IntVariable.make($time) : IntVariable.make();
        return loc$time;
    }

    @PublicReadable
    @ScriptPrivate
    public boolean get$vertical() {
        if (loc$vertical != null) {
            return loc$vertical.getAsBoolean();
        }
        return $vertical;
    }

    @PublicReadable
    @ScriptPrivate
    public boolean set$vertical(boolean varNewValue$) {
        // Bit 0x20 is vertical's flag, local number 5.
        if (loc$vertical != null) {
            varNewValue$ = loc$vertical.setAsBoolean(varNewValue$);
            VFLGS$0 |= 0x20;
            return varNewValue$;
        }
        $vertical = varNewValue$;
        VFLGS$0 |= 0x20;
        return $vertical;
    }

    @PublicReadable
    @ScriptPrivate
    public BooleanVariable loc$vertical() {
        if (loc$vertical != null) {
            return loc$vertical;
        }
        loc$vertical = (VFLGS$0 & 0x20) != 0 ? BooleanVariable.make($vertical) : BooleanVariable.make();
        return loc$vertical;
    }

    @PublicReadable
    @ScriptPrivate
    public int get$score() {
        if (loc$score != null) {
            return loc$score.getAsInt();
        }
        return $score;
    }

    @PublicReadable
    @ScriptPrivate
    public int set$score(int varNewValue$) {
        // Bit 0x40 is score's flag, local number 6.
        if (loc$score != null) {
            varNewValue$ = loc$score.setAsInt(varNewValue$);
            VFLGS$0 |= 0x40;
            return varNewValue$;
        }
        $score = varNewValue$;
        VFLGS$0 |= 0x40;
        return $score;
    }

    @PublicReadable
    @ScriptPrivate
    public IntVariable loc$score() {
        if (loc$score != null) {
            return loc$score;
        }
        loc$score = (VFLGS$0 & 0x40) != 0 ? IntVariable.make($score) : IntVariable.make();
        return loc$score;
    }

    /**
     * filled always lives in its location, which is created with the object, because
     * applyDefaults$ binds it to the board.
     */
    @PublicReadable
    @ScriptPrivate
    public int get$filled() {
        return loc$filled.getAsInt();
    }

    @PublicReadable
    @ScriptPrivate
    public int set$filled(int varNewValue$) {
        varNewValue$ = loc$filled.setAsInt(varNewValue$);
        // Bit 0x80 is filled's flag, local number 7; when it is set, applyDefaults$ does not set
        // up the board binding.
        VFLGS$0 |= 0x80;
        return varNewValue$;
    }

    @PublicReadable
    @ScriptPrivate
    public IntVariable loc$filled() {
        return loc$filled;
    }

    @PublicReadable
    @ScriptPrivate
    public GameState get$state() {
        if (loc$state != null) {
            return loc$state.get();
        }
        return $state;
    }

    @PublicReadable
    @ScriptPrivate
    public GameState set$state(GameState varNewValue$) {
        // Bit 0x100 is state's flag, local number 8.
        if (loc$state != null) {
            varNewValue$ = loc$state.set(varNewValue$);
            VFLGS$0 |= 0x100;
            return varNewValue$;
        }
        $state = varNewValue$;
        VFLGS$0 |= 0x100;
        return $state;
    }

    @PublicReadable
    @ScriptPrivate
    public ObjectVariable<GameState> loc$state() {
        if (loc$state != null) {
            return loc$state;
        }
        // Like board, the object field is cleared once the location takes over.
        loc$state = (VFLGS$0 & 0x100) != 0 ? ObjectVariable.make($state) : ObjectVariable.make();
        $state = null;
        return loc$state;
    }

    /**
     * The sequence location always exists, so listeners may add callbacks at any time before the
     * countdown fires them.
     */
    @Public
    public SequenceVariable<Function0<Void>> loc$onTimeOut() {
        return loc$onTimeOut;
    }

    @Public
    public SequenceVariable<Function0<Void>> loc$onTimeTick() {
        return loc$onTimeTick;
    }

    /**
     * animator, lastTime and millisLeftInSecond are held only in plain fields; no lasting location
     * is ever kept for them.
     */
    @Def
    @ScriptPrivate
    public Timeline get$garvavex$GameLogic$animator() {
        return $garvavex$GameLogic$animator;
    }

    @Def
    @ScriptPrivate
    public Timeline set$garvavex$GameLogic$animator(Timeline varNewValue$) {
        $garvavex$GameLogic$animator = varNewValue$;
        // Bit 0x800 is animator's flag, local number 11.
        VFLGS$0 |= 0x800;
        return $garvavex$GameLogic$animator;
    }

    @Def
    @ScriptPrivate
    public ObjectVariable<Timeline> loc$garvavex$GameLogic$animator() {
        // Each call returns a new location holding the current timeline, and later assignments to
        // the field do not reach it. lastTime, millisLeftInSecond and STEP_SIZE behave the same.
        return ObjectVariable.make($garvavex$GameLogic$animator);
    }

    @ScriptPrivate
    public long get$garvavex$GameLogic$lastTime() {
        return $garvavex$GameLogic$lastTime;
    }

    @ScriptPrivate
    public long set$garvavex$GameLogic$lastTime(long varNewValue$) {
        $garvavex$GameLogic$lastTime = varNewValue$;
        // Bit 0x1000 is lastTime's flag, local number 12.
        VFLGS$0 |= 0x1000;
        return $garvavex$GameLogic$lastTime;
    }

    @ScriptPrivate
    public LongVariable loc$garvavex$GameLogic$lastTime() {
        return LongVariable.make($garvavex$GameLogic$lastTime);
    }

    @ScriptPrivate
    public int get$garvavex$GameLogic$millisLeftInSecond() {
        return $garvavex$GameLogic$millisLeftInSecond;
    }

    @ScriptPrivate
    public int set$garvavex$GameLogic$millisLeftInSecond(int varNewValue$) {
        $garvavex$GameLogic$millisLeftInSecond = varNewValue$;
        // Bit 0x2000 is millisLeftInSecond's flag, local number 13.
        VFLGS$0 |= 0x2000;
        return $garvavex$GameLogic$millisLeftInSecond;
    }

    @ScriptPrivate
    public IntVariable loc$garvavex$GameLogic$millisLeftInSecond() {
        return IntVariable.make($garvavex$GameLogic$millisLeftInSecond);
    }

    @Static
    @Def
    @ScriptPrivate
    public static Duration get$STEP_SIZE() {
        return $STEP_SIZE;
    }

    @Static
    @Def
    @ScriptPrivate
    public static Duration set$STEP_SIZE(Duration varNewValue$) {
        // Static variables keep no initialization flags, so this setter only stores the value.
        $STEP_SIZE = varNewValue$;
        return varNewValue$;
    }

    @Static
    @Def
    @ScriptPrivate
    public static ObjectVariable<Duration> loc$STEP_SIZE() {
        return ObjectVariable.make($STEP_SIZE);
    }

    @Static
    @Def
    @Public
    public static int get$MIN_FILL_PERCENT() {
        // The static location, once created, is shared by every instance and takes precedence over
        // the field.
        if (loc$MIN_FILL_PERCENT != null) {
            return loc$MIN_FILL_PERCENT.getAsInt();
        }
        return $MIN_FILL_PERCENT;
    }

    @Static
    @Def
    @Public
    public static int set$MIN_FILL_PERCENT(int varNewValue$) {
        if (loc$MIN_FILL_PERCENT != null) {
            // With a location present the field is not updated; the location's stored value is
            // returned.
            return loc$MIN_FILL_PERCENT.setAsInt(varNewValue$);
        }
        $MIN_FILL_PERCENT = varNewValue$;
        return varNewValue$;
    }

    @Static
    @Def
    @Public
    public static IntVariable loc$MIN_FILL_PERCENT() {
        if (loc$MIN_FILL_PERCENT != null) {
            return loc$MIN_FILL_PERCENT;
        }
        // Unlike instance variables, the location is always seeded with the current field value,
        // which the static initializer has already set.
        loc$MIN_FILL_PERCENT = IntVariable.make($MIN_FILL_PERCENT);
        return loc$MIN_FILL_PERCENT;
    }

    @Static
    @Def
    @Public
    public static int get$POINTS_FOR_LIFE() {
        if (loc$POINTS_FOR_LIFE != null) {
            return loc$POINTS_FOR_LIFE.getAsInt();
        }
        return $POINTS_FOR_LIFE;
    }

    @Static
    @Def
    @Public
    public static int set$POINTS_FOR_LIFE(int varNewValue$) {
        // Same precedence rule as MIN_FILL_PERCENT: the location wins once it exists.
        if (loc$POINTS_FOR_LIFE != null) {
            return loc$POINTS_FOR_LIFE.setAsInt(varNewValue$);
        }
        $POINTS_FOR_LIFE = varNewValue$;
        return varNewValue$;
    }

    @Static
    @Def
    @Public
    public static IntVariable loc$POINTS_FOR_LIFE() {
        if (loc$POINTS_FOR_LIFE != null) {
            return loc$POINTS_FOR_LIFE;
        }
        loc$POINTS_FOR_LIFE = IntVariable.make($POINTS_FOR_LIFE);
        return loc$POINTS_FOR_LIFE;
    }

    @Override
    public boolean isInitialized$(int varNum$) {
        // varLocalNum$ is the position within this class, 0 for board up to 13 for
        // millisLeftInSecond. It matches the bit its setter sets: score is 6, and 0x40 is bit 6.
        int varLocalNum$ = varNum$ - (VCNT$ - 14);
        // A negative local number belongs to an inherited variable and is answered by the
        // superclass.
        if (varLocalNum$ < 0) {
            return super.isInitialized$(varNum$);
        }
        // Masking to 5 bits keeps the shift within one int word; all 14 local numbers fit in
        // VFLGS$0.
        int varBit$ = varLocalNum$ & 0x1f;
        int varWord$ = VFLGS$0;
        return (varWord$ & 1 << varBit$) != 0;
    }

    @Override
    public void applyDefaults$(int varNum$) {
        // Each case sets one variable's default when called with its number; numbers outside this
        // class go to the superclass.
        switch (varNum$ - VCNT$) {
            case -14:
                {
                    // board is replaced with a new Board without checking its flag.
                    set$board(new Board());
                    return;
                }
            case -13:
                // Each guarded case applies its default only if no setter ran before
                // initialization, so values assigned earlier survive.
                if ((VFLGS$0 & 2) == 0) {
                    set$bonus(0);
                }
                return;
            case -12:
                if ((VFLGS$0 & 4) == 0) {
                    set$level(0);
                }
                return;
            case -11:
                if ((VFLGS$0 & 8) == 0) {
                    set$lives(0);
                }
                return;
            case -10:
                if ((VFLGS$0 & 0x10) == 0) {
                    set$time(0);
                }
                return;
            case -9:
                if ((VFLGS$0 & 0x20) == 0) {
                    set$vertical(false);
                }
                return;
            case -8:
                if ((VFLGS$0 & 0x40) == 0) {
                    set$score(0);
                }
                return;
            case -7:
                // filled follows the board's fill percentage
                if ((VFLGS$0 & 0x80) == 0) {
                    // The board is read when the binding is made, so filled tracks the board
                    // present at that moment; without a board it is bound to a constant 0.
                    loc$filled()
                            .bind(false, get$board() != null ? get$board().loc$filled() : IntVariable.make(0));
                }
                return;
            case -6:
                if ((VFLGS$0 & 0x100) == 0) {
                    // BeforeFirstGame makes the first left click start a new game.
                    set$state(GameState.BeforeFirstGame);
                }
                return;
            case -5:
                if ((VFLGS$0 & 0x200) == 0) {
                    loc$onTimeOut().setAsSequence(TypeInfo.getTypeInfo().emptySequence);
                }
                return;
            case -4:
                if ((VFLGS$0 & 0x400) == 0) {
                    loc$onTimeTick().setAsSequence(TypeInfo.getTypeInfo().emptySequence);
                }
                return;
            case -3:
                {
                    // Endless timeline calling gameStep() every STEP_SIZE
                    Timeline timeline = new Timeline(true);
                    // The timeline is assembled with the same sequence this class uses for itself:
                    // triggers, then each variable's value, then complete$.
                    timeline.addTriggers$();
                    int count = timeline.count$();
                    // The map gives 1 for repeatCount and 2 for keyFrames; every other timeline
                    // variable falls to default and gets its own default value.
                    short[] map = GETMAP$javafx$animation$Timeline();
                    for (int index = 0; index < count; index++) {
                        switch (map[index]) {
                            case 1:
                                {
                                    timeline.set$repeatCount(Timeline.get$INDEFINITE());
                                    break;
                                }
                            case 2:
                                {
                                    SequenceVariable keyFrames = timeline.loc$keyFrames();
                                    ObjectArraySequence<KeyFrame> frames = new ObjectArraySequence(1,
                                            TypeInfo.getTypeInfo());
                                    // A single key frame at STEP_SIZE, marked canSkip, whose
                                    // action calls gameStep on this instance.
                                    KeyFrame keyFrame = new KeyFrame(true);
                                    keyFrame.addTriggers$();
                                    int frameCount = keyFrame.count$();
                                    short[] frameMap = GETMAP$javafx$animation$KeyFrame();
                                    for (int frameIndex = 0; frameIndex < frameCount; frameIndex++) {
                                        switch (frameMap[frameIndex]) {
                                            case 1:
                                                {
                                                    keyFrame.set$time(get$STEP_SIZE());
                                                    break;
                                                }
                                            case 2:
                                                {
                                                    keyFrame.set$canSkip(true);
                                                    break;
                                                }
                                            case 3:
                                                {
                                                    keyFrame.set$action(new Function0<Void>() {
                                                        public Void invoke() {
                                                            GameLogic.this.gameStep();
                                                            return null;
                                                        }
                                                    });
                                                    break;
                                                }
                                            default:
                                                keyFrame.applyDefaults$(frameIndex);
                                                break;
                                        }
                                    }
                                    keyFrame.complete$();
                                    frames.add(keyFrame);
                                    // The one-element frame sequence becomes the timeline's
                                    // keyFrames, replacing its default list.
                                    keyFrames.setAsSequence(frames);
                                    break;
                                }
                            default:
                                timeline.applyDefaults$(index);
                                break;
                        }
                    }
                    timeline.complete$();
                    // The timeline is stored but not started; newLevel and setPaused start it.
                    set$garvavex$GameLogic$animator(timeline);
                    return;
                }
            case -2:
                if ((VFLGS$0 & 0x1000) == 0) {
                    // Starting at -1 makes the very first gameStep only record the time.
                    set$garvavex$GameLogic$lastTime(-1L);
                }
                return;
            case -1:
                if ((VFLGS$0 & 0x2000) == 0) {
                    // The first countdown second is a full 1000 ms.
                    set$garvavex$GameLogic$millisLeftInSecond(1000);
                }
                return;
            default:
                super.applyDefaults$(varNum$);
                return;
        }
    }

    @Override
    public Location loc$(int varNum$) {
        // Returns the location for a variable number, creating it on demand; for animator,
        // lastTime and millisLeftInSecond it returns a new one-off location each time.
        switch (varNum$ - VCNT$) {
            case -14:
                return loc$board();
            case -13:
                return loc$bonus();
            case -12:
                return loc$level();
            case -11:
                return loc$lives();
            case -10:
                return loc$time();
            case -9:
                return loc$vertical();
            case -8:
                return loc$score();
            case -7:
                return loc$filled();
            case -6:
                return loc$state();
            case -5:
                return loc$onTimeOut();
            case -4:
                return loc$onTimeTick();
            case -3:
                return loc$garvavex$GameLogic$animator();
            case -2:
                return loc$garvavex$GameLogic$lastTime();
            case -1:
                return loc$garvavex$GameLogic$millisLeftInSecond();
            default:
                return super.loc$(varNum$);
        }
    }

    /**
     * Built once and cached in the static field. The array is indexed by Timeline variable number
     * and, for the two numbers listed, holds their position in the list plus one, matching cases 1
     * and 2 above.
     */
    public static short[] GETMAP$javafx$animation$Timeline() {
        return MAP$javafx$animation$Timeline == null
                ? (MAP$javafx$animation$Timeline = FXBase.makeInitMap$(Timeline.VCNT$(),
                new int[]{Timeline.VOFF$repeatCount, Timeline.VOFF$keyFrames})) : MAP$javafx$animation$Timeline;
    }

    /**
     * Same cache for KeyFrame, where time, canSkip and action map to cases 1, 2 and 3.
     */
    public static short[] GETMAP$javafx$animation$KeyFrame() {
        return MAP$javafx$animation$KeyFrame == null
                ? (MAP$javafx$animation$KeyFrame = FXBase.makeInitMap$(KeyFrame.VCNT$(),
                new int[]{KeyFrame.VOFF$time, KeyFrame.VOFF$canSkip, KeyFrame.VOFF$action}))
                : MAP$javafx$animation$KeyFrame;
    }

    public void initialize$() {
        // Triggers come before defaults, so the filled listener is in place when applyDefaults$
        // creates the binding and fill changes reach onFillChanged.
        addTriggers$();
        applyDefaults$();
        complete$();
    }

    /**
     * The public constructor performs the full setup; the boolean constructor leaves it to the
     * caller.
     */
    public GameLogic() {
        this(false);
        initialize$();
    }

    @Override
    public void addTriggers$() {
        super.addTriggers$();
        // Id 0 selects the onFillChanged branch in _SBECL.onChange; this is the only listener that
        // ends a level.
        loc$filled().addChangeListener(new _SBECL<>(0, this, null, null));
    }

    /**
     * Leaves the object unset; the caller must run addTriggers$, set each variable, and then call
     * complete$, as done above for Timeline and KeyFrame.
     */
    public GameLogic(boolean dummy) {
        super(dummy);
    }

    @Override
    public void postInit$() {
        // Wires the walls present in the board's walls sequence at this point, each to onWallDied.
        super.postInit$();
        // Every wall of the board reports its death back to the game
        Sequence<? extends Wall> walls = get$board() != null ? get$board().loc$walls().getAsSequence()
                : TypeInfo.getTypeInfo().emptySequence;
        int count = Sequences.size(walls);
        for (int index = 0; index < count; index++) {
            // setAsSequence replaces the wall's onDied list with a single callback, so earlier
            // callbacks on that wall are dropped. For a null wall the callback goes into a
            // throwaway variable, so it is effectively skipped.
            Wall wall = walls.get(index);
            (wall != null ? wall.loc$onDied()
                    : SequenceVariable.make(TypeInfo.getTypeInfo(), TypeInfo.getTypeInfo().emptySequence))
                    .setAsSequence(Sequences.singleton(TypeInfo.getTypeInfo(), new Function0<Void>() {
                public Void invoke() {
                    GameLogic.this.onWallDied();
                    return null;
                }
            }));
        }
    }

    /**
     * Change listener that dispatches on its id and keeps the target object in arg$0.
     */
    private static class _SBECL<T> extends SBECL<T> {
        public void compute() {}

        /**
         * The old and new values are ignored; onFillChanged reads filled again and compares it
         * with the threshold.
         */
        @Override
        public void onChange(int $oldValue, int $newValue) {
            switch (id) {
                case 0:
                    {
                        GameLogic game = (GameLogic) arg$0;
                        game.onFillChanged();
                        break;
                    }
                // Ids other than 0 fall back to the superclass behaviour.
                default:
                    super.onChange($oldValue, $newValue);
                    break;
            }
        }

        private _SBECL(int id, Object arg$0, Object arg$1, Object[] moreArgs) {
            super(id, arg$0, arg$1, moreArgs);
        }
    }
}
