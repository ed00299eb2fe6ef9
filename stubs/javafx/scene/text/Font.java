/* Stand-in for the JavaFX 1.x scene graph, which no registry serves (see README). */
package javafx.scene.text;

import com.sun.javafx.runtime.FXBase;

/** The default font at a size in points. */
public class Font extends FXBase {

    public static int VOFF$size = 0;
    private static int count = -1;

    private float size = 12.0F;

    public Font(boolean dummy) {
        super(dummy);
    }

    public static int VCNT$() {
        if (count == -1) {
            count = FXBase.VCNT$() + 1;
            VOFF$size = count - 1;
        }
        return count;
    }

    @Override
    public int count$() {
        return VCNT$();
    }

    public float set$size(float value) {
        return size = value;
    }

    public java.awt.Font toAwtFont() {
        return new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 1).deriveFont(size);
    }
}
