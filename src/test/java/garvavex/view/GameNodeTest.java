/*
 * Builds a GameNode in a Scene of its own size and drives it through the board's onMousePressed
 * handler and direct tick calls. It then reads the results back from the node tree: tile picture
 * offsets, ball and wall nodes, the info column texts and the status panels. The static helpers
 * hold every path into that tree, so a change to GameNode's layout only needs them updated.
 */
package garvavex.view;

import static garvavex.GameLogicTest.onEventThread;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.javafx.runtime.sequence.Sequences;
import garvavex.Board;
import garvavex.GameLogic;
import garvavex.model.GameState;
import garvavex.model.TileType;
import garvavex.model.Vector;
import javafx.scene.Cursor;
import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Tile;
import javafx.scene.text.Text;
import org.junit.jupiter.api.Test;

/** Drives the views as the program builds them, pressing the board through its onMousePressed. */
class GameNodeTest {

    /** A GameNode of the board and info column's size, alone in a Scene of that size. */
    static GameNode gameNode() {
        GameNode node = new GameNode();
        node.set$width(Board.get$WIDTH() + 80);
        node.set$height(Board.get$HEIGHT());
        Scene scene = new Scene(true);
        // The scene has exactly the node's size, so press coordinates are board coordinates with
        // no scaling, unlike in MainTest.
        scene.set$width(node.get$width());
        scene.set$height(node.get$height());
        scene.loc$content().insert(node);
        return node;
    }

    static GameLogic game(GameNode node) {
        return node.get$garvavex$view$GameNode$gameLogic();
    }

    static BoardNode board(GameNode node) {
        return (BoardNode) node.get$garvavex$view$GameNode$gameField();
    }

    static StatusNode status(GameNode node) {
        return (StatusNode) node.get$garvavex$view$GameNode$status();
    }

    static void press(GameNode node, float x, float y, boolean primary) {
        // The secondary flag is always the opposite of primary, so each press counts as exactly
        // one button.
        board(node).get$onMousePressed().invoke(new MouseEvent(x, y, primary, !primary));
    }

    /** The text of info box i of the column: Level, Score, Filled, Lives, Time. */
    static String info(GameNode node, int i) {
        Group content = (Group) node.children().get(0);
        // Child 3 of the node's first child is taken as the info column, so reordering GameNode's
        // children breaks every info lookup.
        Tile column = (Tile) content.loc$content().getAsSequence().get(3);
        return ((InfoNode) column.loc$content().getAsSequence().get(i)).get$text();
    }

    static float viewport(GameNode node, int i, int j) {
        // Field nodes are stored row by row, so tile (i, j) is at index i + j * TILE_NUM_W.
        ImageView field = board(node).loc$garvavex$view$BoardNode$fieldNodes().getAsSequence()
                .get(i + j * Board.get$TILE_NUM_W());
        return field.get$viewport().get$minX();
    }

    static void placeBall(GameNode node, float x, float y) {
        garvavex.Ball ball = game(node).get$board().loc$balls().getAsSequence().get(0);
        // With zero velocity, later ticks leave the ball where the test put it, so the test
        // decides which side of a new wall the ball is on.
        ball.get$pos().set(x, y);
        ball.set$velocity(Vector.of(0, 0));
        ball.advance(0);
    }

    @Test
    void beforeTheFirstGameTheBoardAndWelcomeShow() throws Exception {
        onEventThread(() -> {
            GameNode node = gameNode();
            // Before any game, all 640 tile pictures already exist: edge tiles show offset 16 and
            // inner tiles 0, and the level box reads 0.
            assertEquals(640, Sequences.size(board(node).loc$garvavex$view$BoardNode$fieldNodes().getAsSequence()));
            assertEquals(16, viewport(node, 0, 0));
            assertEquals(16, viewport(node, 31, 19));
            assertEquals(0, viewport(node, 1, 1));
            assertTrue(status(node).get$garvavex$view$StatusNode$beforeGame().get$visible());
            assertEquals("0", info(node, 0));
        });
    }

    @Test
    void primaryPressStartsTheGame() throws Exception {
        onEventThread(() -> {
            GameNode node = gameNode();
            press(node, 100, 100, true);
            // The first primary press starts level 1 with one ball, 2 lives and a 90-second clock,
            // and it hides the welcome panel.
            assertEquals(1, Sequences.size(board(node).loc$garvavex$view$BoardNode$ballNodes().getAsSequence()));
            assertFalse(status(node).get$garvavex$view$StatusNode$beforeGame().get$visible());
            assertEquals("1", info(node, 0));
            assertEquals("2", info(node, 3));
            assertEquals("90s", info(node, 4));
        });
    }

    @Test
    void wallGrowsAndItsAreaTurnsToWallPicture() throws Exception {
        onEventThread(() -> {
            GameNode node = gameNode();
            press(node, 0, 0, true);
            placeBall(node, 100, 60);
            // With the ball parked near the top left, this press at tile (10, 10) starts a wall;
            // the test watches wall node 3.
            press(node, 160, 160, true);
            WallNode right = board(node).loc$garvavex$view$BoardNode$wallNodes().getAsSequence().get(3);
            javafx.scene.shape.Rectangle shown = (javafx.scene.shape.Rectangle) right.children().get(0);
            assertTrue(shown.get$visible());
            game(node).tick(300);
            assertEquals(new java.awt.geom.Rectangle2D.Float(161, 160, 30, 15), shown.bounds());
            assertEquals(0, viewport(node, 5, 15));
            // The loop stops as soon as the wall is finished. The 200-tick cap turns a wall that
            // never finishes into a failed assertion instead of an endless test.
            for (int i = 0; i < 200 && shown.get$visible(); i++) {
                game(node).tick(30);
            }
            assertFalse(shown.get$visible());
            assertEquals(TileType.Wall, game(node).get$board().getTile(5, 15));
            // Once the wall closes, tile (5, 15) turns to wall with picture offset 32, tile (5, 5)
            // stays open at 0, and half of the board counts as filled.
            assertEquals(32, viewport(node, 5, 15));
            assertEquals(0, viewport(node, 5, 5));
            assertEquals("50%", info(node, 2));
        });
    }

    @Test
    void secondaryPressTurnsTheCursor() throws Exception {
        onEventThread(() -> {
            GameNode node = gameNode();
            // Each secondary press turns the wall direction, which the cursor shows: the first
            // press gives vertical resize and the second horizontal.
            press(node, 0, 0, false);
            assertEquals(Cursor.get$V_RESIZE(), node.get$cursor());
            press(node, 0, 0, false);
            assertEquals(Cursor.get$H_RESIZE(), node.get$cursor());
        });
    }

    @Test
    void panelsFollowPauseGameOverAndLevelEnd() throws Exception {
        onEventThread(() -> {
            GameNode node = gameNode();
            StatusNode status = status(node);
            press(node, 0, 0, true);
            // Focus is set to true first because the variable notifies only on a real change; the
            // drop to false is what pauses the game.
            node.loc$focused().setAsBoolean(true);
            node.loc$focused().setAsBoolean(false);
            assertEquals(GameState.Paused, game(node).get$state());
            assertTrue(status.get$garvavex$view$StatusNode$pause().get$visible());

            press(node, 0, 0, true);
            assertFalse(status.get$garvavex$view$StatusNode$pause().get$visible());
            placeBall(node, 40, 100);
            // The ball is parked near the left edge and the wall is turned before the press at
            // (96, 160), so the closed area ends the level.
            press(node, 0, 0, false);
            press(node, 96, 160, true);
            for (int i = 0; i < 200 && game(node).get$state() == GameState.Running; i++) {
                game(node).tick(30);
            }
            assertTrue(status.get$garvavex$view$StatusNode$next().get$visible());
            Text summary = (Text) status.get$garvavex$view$StatusNode$next().loc$content().getAsSequence().get(1);
            // With 2 lives left, the life bonus is 2 * 15 = 30 points.
            assertTrue(summary.get$content().contains("30 points: 15 points per remaining life\n96 points: Bonus\n"),
                    summary.get$content());

            game(node).closeGame();
            assertTrue(status.get$garvavex$view$StatusNode$gameOver().get$visible());
            assertFalse(status.get$garvavex$view$StatusNode$next().get$visible());
        });
    }
}
