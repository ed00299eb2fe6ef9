package garvavex;

import garvavex.view.GameNode;

import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.Static;

import java.awt.EventQueue;

import javafx.scene.Scene;
import javafx.stage.Stage;

/**
 * The start: one window titled garvavex whose scene holds the game, sized to the board and the
 * info column beside it.
 */
@Public
public class Main implements FXObject {

    static short[] stageMap;
    static short[] sceneMap;
    static short[] gameNodeMap;

    /**
     * Builds the Stage, its Scene and the GameNode. Scene and GameNode are both WIDTH + 80 by
     * HEIGHT, since the info column's boxes end 80 pixels right of the board.
     */
    @Static
    @Public
    public static Object javafx$run$() {
        final Stage stage = new Stage(true);
        stage.addTriggers$();
        final int stageCount = stage.count$();
        final short[] stageMapping = GETMAP$javafx$stage$Stage();
        for (int stageIndex = 0; stageIndex < stageCount; stageIndex++) {
            switch (stageMapping[stageIndex]) {
                case 1:
                    stage.set$title("garvavex");
                    break;
                case 2: {
                    final Scene scene = new Scene(true);
                    scene.addTriggers$();
                    final int sceneCount = scene.count$();
                    final short[] sceneMapping = GETMAP$javafx$scene$Scene();
                    for (int sceneIndex = 0; sceneIndex < sceneCount; sceneIndex++) {
                        switch (sceneMapping[sceneIndex]) {
                            case 1:
                                scene.set$width(Board.get$WIDTH() + 80);
                                break;
                            case 2:
                                scene.set$height(Board.get$HEIGHT());
                                break;
                            case 3: {
                                final GameNode gameNode = new GameNode(true);
                                gameNode.addTriggers$();
                                final int gameNodeCount = gameNode.count$();
                                final short[] gameNodeMapping = GETMAP$garvavex$view$GameNode();
                                for (int gameNodeIndex = 0; gameNodeIndex < gameNodeCount; gameNodeIndex++) {
                                    switch (gameNodeMapping[gameNodeIndex]) {
                                        case 1:
                                            gameNode.set$width(Board.get$WIDTH() + 80);
                                            break;
                                        case 2:
                                            gameNode.set$height(Board.get$HEIGHT());
                                            break;
                                        default:
                                            gameNode.applyDefaults$(gameNodeIndex);
                                            break;
                                    }
                                }
                                gameNode.complete$();
                                scene.loc$content().insert(gameNode);
                                break;
                            }
                            default:
                                scene.applyDefaults$(sceneIndex);
                                break;
                        }
                    }
                    scene.complete$();
                    stage.set$scene(scene);
                    break;
                }
                default:
                    stage.applyDefaults$(stageIndex);
                    break;
            }
        }
        stage.complete$();
        return stage;
    }

    /**
     * Case 1 is title and case 2 is scene.
     */
    public static short[] GETMAP$javafx$stage$Stage() {
        return stageMap != null ? stageMap
                : (stageMap = FXBase.makeInitMap$(Stage.VCNT$(), new int[] { Stage.VOFF$title, Stage.VOFF$scene }));
    }

    /**
     * Cases 1 to 3 are width, height and content.
     */
    public static short[] GETMAP$javafx$scene$Scene() {
        return sceneMap != null ? sceneMap : (sceneMap = FXBase.makeInitMap$(Scene.VCNT$(),
                new int[] { Scene.VOFF$width, Scene.VOFF$height, Scene.VOFF$content }));
    }

    /**
     * Cases 1 and 2 are width and height; every other variable takes its default.
     */
    public static short[] GETMAP$garvavex$view$GameNode() {
        return gameNodeMap != null ? gameNodeMap : (gameNodeMap = FXBase.makeInitMap$(GameNode.VCNT$(),
                new int[] { GameNode.VOFF$width, GameNode.VOFF$height }));
    }

    /**
     * Runs the script on the AWT event thread, where the game's timeline and input also run.
     */
    public static void main(final String[] args) {
        EventQueue.invokeLater(Main::javafx$run$);
    }
}
