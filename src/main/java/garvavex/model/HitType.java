/*
 * Kinds of thing a collision can involve: tile, wall or ball.
 */
package garvavex.model;

public enum HitType {
    TILE, WALL, BALL
}
