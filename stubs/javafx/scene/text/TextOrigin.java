/* Stand-in for the JavaFX 1.x scene graph, which no registry serves (see README). */
package javafx.scene.text;

/** Which line of the first line of a Text its y gives. */
public enum TextOrigin {
    BASELINE, TOP, BOTTOM
}
