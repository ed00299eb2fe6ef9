/* Stand-in for the JavaFX 1.x scene graph, which no registry serves (see README). */
package javafx.scene.transform;

import java.awt.geom.AffineTransform;

/** A change of a node's coordinates; only scaling is used. */
public class Transform {

    private final AffineTransform transform;

    private Transform(AffineTransform transform) {
        this.transform = transform;
    }

    public static Transform scale(float x, float y) {
        return new Transform(AffineTransform.getScaleInstance(x, y));
    }

    public AffineTransform toAffineTransform() {
        return new AffineTransform(transform);
    }
}
