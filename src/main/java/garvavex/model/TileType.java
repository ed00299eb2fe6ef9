package garvavex.model;

/** The type of a logical tile */
public enum TileType {
    /** A free space */
    Free,
    /** A border */
    Border,
    /** A wall */
    Wall,
    /**
     * Ordinal 3, declared after Wall, since ordinals follow declaration order.
     */
    Temp
}
