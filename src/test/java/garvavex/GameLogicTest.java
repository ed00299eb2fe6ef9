/*
 * Exercises GameLogic end to end through its input methods and tick: starting a game, wall growth
 * and tile closing, ball bounces, lost lives, the clock, finishing a level and pausing. Each test
 * body runs inside onEventThread, and the helpers reach into the board's ball and wall sequences
 * so a test can pin a ball at a chosen place and speed before ticking. Positions use 16-pixel
 * tiles, so pixel 160 lands in tile 10. Walls 0 and 1 are the vertical halves, and walls 2 and 3
 * the horizontal ones, 2 growing left and 3 right.
 */
package garvavex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.javafx.functions.Function0;
import garvavex.model.GameState;
import garvavex.model.TileType;
import garvavex.model.Vector;
import java.awt.EventQueue;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.jupiter.api.Test;

/** Drives GameLogic as the program builds it, on the AWT event thread where its timeline runs. */
public class GameLogicTest {

    /**
     * Like Runnable but allowed to throw checked exceptions, so a test body can call methods
     * declared to throw.
     */
    public interface Job {
        void run() throws Exception;
    }

    public static void onEventThread(Job job) throws Exception {
        // One-slot arrays let the lambda, which may only capture effectively final locals, hand a
        // throwable back; invokeAndWait returns only after the job has ended, so the checks below
        // see what it stored.
        Exception[] failure = new Exception[1];
        Error[] error = new Error[1];
        EventQueue.invokeAndWait(() -> {
            // Catching here keeps the original type: an assertion failure is an Error, and
            // otherwise it would come out of invokeAndWait wrapped in an
            // InvocationTargetException.
            try {
                job.run();
            } catch (Exception e) {
                failure[0] = e;
            } catch (Error e) {
                error[0] = e;
            }
        });
        if (failure[0] != null) {
            throw failure[0];
        }
        if (error[0] != null) {
            throw error[0];
        }
    }

    /**
     * The first left click starts level 1 wherever it lands, as firstClickStartsLevelOne checks.
     */
    static GameLogic startedGame() {
        GameLogic game = new GameLogic();
        game.onLeftMousePressed(0, 0);
        return game;
    }

    static Ball ball(GameLogic game, int index) {
        // Looked up on every call rather than cached, so after newLevel a test gets that level's
        // balls.
        return game.get$board().loc$balls().getAsSequence().get(index);
    }

    /** Puts a ball at (x, y) with velocity (vx, vy); advance(0) moves its next rect there. */
    static void place(Ball ball, float x, float y, float vx, float vy) {
        // Moves the existing pos Vector rather than replacing it, the same way Ball.advance moves
        // it; velocity, by contrast, gets a new Vector through its setter.
        ball.get$pos().set(x, y);
        ball.set$velocity(Vector.of(vx, vy));
        // With zero delta pos stays put; without this call nextBoundingRect would still surround
        // the ball's old place.
        ball.advance(0);
    }

    static Wall wall(GameLogic game, int index) {
        return game.get$board().loc$walls().getAsSequence().get(index);
    }

    static void tickUntilWallsStop(GameLogic game) {
        // At most 400 ticks of 30 ms, 12 seconds of game time, so a wall that never ends cannot
        // hang the test; the loop stops once all four walls are hidden.
        for (int i = 0; i < 400 && (wall(game, 0).get$visible() || wall(game, 1).get$visible()
                || wall(game, 2).get$visible() || wall(game, 3).get$visible()); i++) {
            game.tick(30);
        }
    }

    static int count(GameLogic game, TileType type) {
        int n = 0;
        // Every tile in the board's sequence is counted, border tiles included.
        for (TileType tile : game.get$board().loc$tiles().getAsSequence()) {
            n += tile == type ? 1 : 0;
        }
        return n;
    }

    @Test
    void firstClickStartsLevelOne() throws Exception {
        onEventThread(() -> {
            GameLogic game = new GameLogic();
            assertEquals(GameState.BeforeFirstGame, game.get$state());
            game.onLeftMousePressed(100, 100);
            assertEquals(GameState.Running, game.get$state());
            assertEquals(1, game.get$level());
            assertEquals(1, game.get$board().loc$balls().getAsSequence().size());
            assertEquals(2, game.get$lives());
            assertEquals(90, game.get$time());
            assertTrue(game.get$garvavex$GameLogic$animator().isRunning());
        });
    }

    @Test
    void clickGrowsWallHalvesThatCloseTheEmptyPart() throws Exception {
        onEventThread(() -> {
            GameLogic game = startedGame();
            // The ball is parked still at tile (6, 3), above row 10, so the closed part is the
            // empty lower side.
            place(ball(game, 0), 100, 60, 0, 0);
            // tile (10, 10): the horizontal halves are LEFT and RIGHT
            game.onLeftMousePressed(160, 160);
            assertFalse(wall(game, 0).get$visible() || wall(game, 1).get$visible());
            assertTrue(wall(game, 2).get$visible() && wall(game, 3).get$visible());
            // After 300 ms both halves have grown past the clicked tile's edges at 160 and 176.
            game.tick(300);
            assertTrue(wall(game, 2).get$boundingRect().get$left() < 160);
            assertTrue(wall(game, 3).get$boundingRect().get$right() > 176);
            tickUntilWallsStop(game);
            // rows 10 to 18 are closed: 9 rows of 30 tiles, half of the 540
            assertEquals(270, count(game, TileType.Wall));
            // filled is a percentage: 270 of 540 tiles gives 50.
            assertEquals(50, game.get$filled());
            assertEquals(GameState.Running, game.get$state());

            // Right click returns true here and switches later walls to vertical, so the next
            // click grows walls 0 and 1.
            assertTrue(game.onRightMousePressed());
            game.onLeftMousePressed(320, 48);
            assertTrue(wall(game, 0).get$visible() && wall(game, 1).get$visible());
            tickUntilWallsStop(game);
            // the wall at column 20, rows 1 to 9, closes columns 20 to 30 above it
            assertEquals(270 + 11 * 9, count(game, TileType.Wall));
            // 369 of 540 is 68.3 percent, reported as 68.
            assertEquals(68, game.get$filled());
        });
    }

    @Test
    void ballBouncesOffBorderAndOtherBall() throws Exception {
        onEventThread(() -> {
            GameLogic game = startedGame();
            // Level 2 brings two balls; the same counter is hung on both, so bounces sums them.
            game.get$board().newLevel(2);
            Ball left = ball(game, 0);
            Ball right = ball(game, 1);
            AtomicInteger bounces = new AtomicInteger();
            Function0<Void> counter = () -> {
                bounces.incrementAndGet();
                return null;
            };
            left.loc$onBounce().insert(counter);
            right.loc$onBounce().insert(counter);
            // The left ball flies at the left border at 0.1 pixels per ms, 1 pixel per 10 ms tick,
            // while the right ball moves down, out of its way.
            place(left, 30, 100, -0.1F, 0);
            place(right, 300, 200, 0, 0.1F);
            for (int i = 0; i < 100 && left.get$velocity().get$x() < 0; i++) {
                game.tick(10);
            }
            // Only the sign changes, because collide copies the normal's sign onto the old speed,
            // and onBounce ran once.
            assertEquals(0.1F, left.get$velocity().get$x());
            assertEquals(1, bounces.get());

            // Now 40 pixels apart and closing at 0.2 pixels per ms, 2 pixels per tick; both turn,
            // each adding one bounce for 3 in total.
            place(left, 200, 100, 0.1F, 0);
            place(right, 240, 100, -0.1F, 0);
            for (int i = 0; i < 100 && left.get$velocity().get$x() > 0; i++) {
                game.tick(10);
            }
            assertEquals(-0.1F, left.get$velocity().get$x());
            // they turn apart before they overlap
            assertTrue(right.get$pos().get$x() - left.get$pos().get$x() > 2 * left.get$radius());
            assertEquals(0.1F, right.get$velocity().get$x());
            assertEquals(3, bounces.get());
        });
    }

    @Test
    void ballOnTheSideOfAGrowingWallCostsALife() throws Exception {
        onEventThread(() -> {
            GameLogic game = startedGame();
            place(ball(game, 0), 100, 60, 0, 0);
            // The game starts with 2 lives and each pass costs one.
            for (int life = 2; life > 0; life--) {
                game.onLeftMousePressed(160, 160);
                game.tick(1000);
                // the right half reaches x 261; the ball lands on its top side behind that edge
                place(ball(game, 0), 200, 158, 0, 0);
                game.tick(10);
                // The half that was hit is removed and a life taken.
                assertFalse(wall(game, 3).get$visible());
                assertEquals(life - 1, game.get$lives());
                // Moving the ball back above the wall lets the remaining half end without a second
                // loss in this pass.
                place(ball(game, 0), 100, 60, 0, 0);
                tickUntilWallsStop(game);
            }
            // With no lives left the game ends, nothing is paid into the score, and the animator
            // stops.
            assertEquals(GameState.GameOver, game.get$state());
            assertEquals(0, game.get$score());
            assertFalse(game.get$garvavex$GameLogic$animator().isRunning());
        });
    }

    @Test
    void timeCountsDownAndRunsOut() throws Exception {
        onEventThread(() -> {
            GameLogic game = startedGame();
            place(ball(game, 0), 100, 60, 0, 0);
            AtomicInteger ticks = new AtomicInteger();
            AtomicInteger timeOuts = new AtomicInteger();
            game.loc$onTimeTick().insert(() -> {
                ticks.incrementAndGet();
                return null;
            });
            game.loc$onTimeOut().insert(() -> {
                timeOuts.incrementAndGet();
                return null;
            });
            // 33 ticks of 30 ms make 990 ms, still under a second, so time stays 90; the 34th
            // brings it to 1020 ms, the clock drops to 89 and onTimeTick runs once.
            for (int i = 0; i < 33; i++) {
                game.tick(30);
            }
            assertEquals(90, game.get$time());
            game.tick(30);
            assertEquals(89, game.get$time());
            assertEquals(1, ticks.get());
            while (game.get$state() == GameState.Running) {
                game.tick(30);
            }
            // The count went from 90 down to 1: 89 onTimeTick calls, then onTimeOut once, and time
            // is left at 1 when the game ends.
            assertEquals(89, ticks.get());
            assertEquals(1, timeOuts.get());
            assertEquals(1, game.get$time());
            assertEquals(GameState.GameOver, game.get$state());
            // the lives left are paid for
            assertEquals(30, game.get$score());
        });
    }

    @Test
    void fillingThreeQuartersClosesTheLevel() throws Exception {
        onEventThread(() -> {
            GameLogic game = startedGame();
            // The ball sits at tile (2, 6), left of column 6, so the side to its right is the one
            // that closes.
            place(ball(game, 0), 40, 100, 0, 0);
            game.onRightMousePressed();
            game.onLeftMousePressed(96, 160);
            tickUntilWallsStop(game);
            // columns 6 to 30 are closed: 25 * 18 = 450 of 540 tiles
            assertEquals(83, game.get$board().get$filled());
            // 450 of 540 is 83.3, reported as 83; the bonus grows with the points above 75.
            assertEquals((83 - 75) * 2 * 6, game.get$bonus());
            // The score is that bonus plus 15 for each of the 2 lives left: 96 + 30 = 126.
            assertEquals(96 + 2 * 15, game.get$score());
            // level already reads 2 while the game waits between levels with the animator stopped.
            assertEquals(2, game.get$level());
            assertEquals(GameState.BetweenLevels, game.get$state());
            assertFalse(game.get$garvavex$GameLogic$animator().isRunning());

            // The next click starts level 2 with 2 balls, 3 lives, 120 seconds and nothing filled.
            game.onLeftMousePressed(0, 0);
            assertEquals(GameState.Running, game.get$state());
            assertEquals(2, game.get$board().loc$balls().getAsSequence().size());
            assertEquals(3, game.get$lives());
            assertEquals(120, game.get$time());
            assertEquals(0, game.get$filled());
        });
    }

    @Test
    void focusLossPausesAndClickGoesOn() throws Exception {
        onEventThread(() -> {
            GameLogic game = startedGame();
            // Pausing a running game stops the animator; a left click then resumes the same level
            // instead of starting a new game.
            game.setPaused(true);
            assertEquals(GameState.Paused, game.get$state());
            assertFalse(game.get$garvavex$GameLogic$animator().isRunning());
            game.onLeftMousePressed(100, 100);
            assertEquals(GameState.Running, game.get$state());
            assertTrue(game.get$garvavex$GameLogic$animator().isRunning());
            assertEquals(1, game.get$level());
        });
    }

    @Test
    void ballMovingAwayFromAHitKeepsItsVelocityAndRunsNoBounce() throws Exception {
        onEventThread(() -> {
            GameLogic game = startedGame();
            Ball ball = ball(game, 0);
            AtomicInteger bounces = new AtomicInteger();
            ball.loc$onBounce().insert(() -> {
                bounces.incrementAndGet();
                return null;
            });
            // its left edge lies in the border, but it already flies right
            place(ball, 20, 100, 0.1F, 0);
            // One 10 ms tick at 0.1 pixels per ms moves it 1 pixel to 21; collide finds the
            // velocity unchanged and returns before running onBounce.
            game.tick(10);
            assertEquals(0.1F, ball.get$velocity().get$x());
            assertEquals(0, bounces.get());
            assertEquals(21, ball.get$pos().get$x());
        });
    }

    @Test
    void wallsStartOnlyOnFreeTilesAndABallAheadEndsThemWithoutADeath() throws Exception {
        onEventThread(() -> {
            GameLogic game = startedGame();
            place(ball(game, 0), 100, 60, 0, 0);
            // (0, 100) lies in tile (0, 6), which is not free, so neither horizontal half appears.
            game.onLeftMousePressed(0, 100);
            assertFalse(wall(game, 2).get$visible() || wall(game, 3).get$visible());

            game.onLeftMousePressed(160, 160);
            // After 300 ms the halves are still growing, and right is the leading edge of the
            // right half.
            game.tick(300);
            float right = wall(game, 3).get$boundingRect().get$right();
            // a second click while the halves grow starts nothing new
            game.onLeftMousePressed(320, 160);
            assertEquals(right, wall(game, 3).get$boundingRect().get$right());
            // a ball just ahead of the right half's leading edge
            place(ball(game, 0), right + 5, 166, 0, 0);
            game.tick(10);
            assertFalse(wall(game, 3).get$visible());
            assertEquals(2, game.get$lives());
            // it stops one tile short of the ball, which stays in a free tile
            assertEquals(TileType.Wall, game.get$board().getTile(10, 10));
            assertEquals(TileType.Free, game.get$board().getTile(11, 10));
            assertEquals(TileType.Free, game.get$board().getTile(12, 10));
            // the left half reaches the border while a ball touches its top side
            GameLogic next = startedGame();
            place(ball(next, 0), 100, 60, 0, 0);
            next.onLeftMousePressed(160, 160);
            // Ticks until the left half's next rect reaches below x 16, into tile column 0, so it
            // is about to meet the border.
            for (int i = 0; i < 300 && wall(next, 2).get$nextBoundingRect().get$left() >= 16; i++) {
                next.tick(10);
            }
            // (80, 158) puts the ball against the top side of row 10, which starts at y 160.
            place(ball(next, 0), 80, 158, 0, 0);
            next.tick(10);
            // The half ends at the border, and no life is taken even though the ball touches it.
            assertFalse(wall(next, 2).get$visible());
            assertEquals(2, next.get$lives());
        });
    }

    @Test
    void onlyARunningGamePausesAndAClickAfterGameOverStartsAnew() throws Exception {
        onEventThread(() -> {
            GameLogic game = new GameLogic();
            // Pausing before the first game changes nothing.
            game.setPaused(true);
            assertEquals(GameState.BeforeFirstGame, game.get$state());
            game.onLeftMousePressed(0, 0);
            // Closing a running game pays for its 2 lives, 30 points; a second close and a pause
            // after game over change neither score nor state.
            game.closeGame();
            assertEquals(30, game.get$score());
            game.closeGame();
            game.setPaused(true);
            assertEquals(30, game.get$score());
            assertEquals(GameState.GameOver, game.get$state());
            // A click after game over starts over at level 1 with a score of 0.
            game.onLeftMousePressed(0, 0);
            assertEquals(GameState.Running, game.get$state());
            assertEquals(1, game.get$level());
            assertEquals(0, game.get$score());
        });
    }
}
