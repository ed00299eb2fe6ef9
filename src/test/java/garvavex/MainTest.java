/*
 * Starts the program as main does and checks the Stage title, the scene size and a board tile,
 * then doubles the scene and shows that Stage presses reach the board at half their coordinates:
 * the first press starts the game and the second grows a wall.
 */
package garvavex;

import static garvavex.GameLogicTest.onEventThread;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import garvavex.model.GameState;
import garvavex.model.Vector;
import garvavex.view.BoardNode;
import garvavex.view.GameNode;
import javafx.scene.Scene;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.stage.Stage;
import org.junit.jupiter.api.Test;

/** Starts the program as main does, headless, and presses through the Stage. */
class MainTest {

    @Test
    void startBuildsTheGameAndScaledPressesReachTheBoard() throws Exception {
        onEventThread(() -> {
            Stage stage = (Stage) Main.javafx$run$();
            assertEquals("garvavex", stage.get$title());
            Scene scene = stage.get$scene();
            GameNode node = (GameNode) scene.loc$content().getAsSequence().get(0);
            // The game view is 80 wider than the board, while the scene height equals the board's.
            assertEquals(Board.get$WIDTH() + 80, node.get$width());
            assertEquals(Board.get$HEIGHT(), scene.get$height());
            BoardNode board = (BoardNode) node.get$garvavex$view$GameNode$gameField();
            ImageView corner = board.loc$garvavex$view$BoardNode$fieldNodes().getAsSequence().get(0);
            assertEquals(16, corner.get$viewport().get$minX());

            // a resize to twice the size
            scene.set$width(2 * node.get$width());
            scene.set$height(2 * node.get$height());
            // At half scale this is board point (100, 100); a primary press before the first game
            // starts it.
            stage.press(new MouseEvent(200, 200, true, false));
            GameLogic game = node.get$garvavex$view$GameNode$gameLogic();
            assertEquals(GameState.Running, game.get$state());
            Ball ball = game.get$board().loc$balls().getAsSequence().get(0);
            // A fixed position and zero velocity keep the ball where the test puts it while the
            // wall below is started.
            ball.get$pos().set(100, 60);
            ball.set$velocity(Vector.of(0, 0));
            ball.advance(0);
            // scene (2 * 164, 2 * 84) is board pixel (164, 84), in tile (10, 5)
            stage.press(new MouseEvent(328, 168, true, false));
            Wall left = game.get$board().loc$walls().getAsSequence().get(2);
            assertTrue(left.get$visible());
            // With 16-pixel tiles, tile (10, 5) has its top-left corner at 10 * 16 = 160 and 5 *
            // 16 = 80.
            assertEquals(160, left.get$boundingRect().get$left());
            assertEquals(80, left.get$boundingRect().get$top());
        });
    }
}
