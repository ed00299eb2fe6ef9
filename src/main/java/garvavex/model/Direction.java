/*
 * Four movement directions, each flagged as vertical or not.
 */
package garvavex.model;

public enum Direction { UP(true), DOWN(true), LEFT(false), RIGHT(false) ;
public final boolean vertical;
Direction(boolean vertical) { this.vertical = vertical; }
	}
