/*
 * Phases a game passes through, from before the first game to game over.
 */
package garvavex.model;

public enum GameState {
    BeforeFirstGame,
    Running,
    BetweenLevels,
    Paused,
    GameOver
}
