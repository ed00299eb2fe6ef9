/* Stand-in for the JavaFX 1.x scene graph, which no registry serves (see README). */
package javafx.scene.input;

/** A mouse press at a point of the scene, in scene pixels. */
public class MouseEvent {

    private final float sceneX;
    private final float sceneY;
    private final boolean primaryButtonDown;
    private final boolean secondaryButtonDown;

    public MouseEvent(float sceneX, float sceneY, boolean primaryButtonDown, boolean secondaryButtonDown) {
        this.sceneX = sceneX;
        this.sceneY = sceneY;
        this.primaryButtonDown = primaryButtonDown;
        this.secondaryButtonDown = secondaryButtonDown;
    }

    public float get$sceneX() {
        return sceneX;
    }

    public float get$sceneY() {
        return sceneY;
    }

    public boolean get$primaryButtonDown() {
        return primaryButtonDown;
    }

    public boolean get$secondaryButtonDown() {
        return secondaryButtonDown;
    }
}
