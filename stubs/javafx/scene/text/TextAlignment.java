/* Stand-in for the JavaFX 1.x scene graph, which no registry serves (see README). */
package javafx.scene.text;

/** Where the lines of a Text sit within its wrapping width. */
public enum TextAlignment {
    LEFT, CENTER, RIGHT, JUSTIFY
}
