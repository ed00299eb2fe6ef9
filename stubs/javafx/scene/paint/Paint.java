/* Stand-in for the JavaFX 1.x scene graph, which no registry serves (see README). */
package javafx.scene.paint;

import com.sun.javafx.runtime.FXBase;

/** What a shape is filled with. */
public abstract class Paint extends FXBase {

    public Paint(boolean dummy) {
        super(dummy);
    }
}
