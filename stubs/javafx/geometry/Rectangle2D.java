/* Stand-in for the JavaFX 1.x scene graph, which no registry serves (see README). */
package javafx.geometry;

import com.sun.javafx.runtime.FXBase;

/** A rectangle from (minX, minY), width by height. */
public class Rectangle2D extends FXBase {

    public static int VOFF$minX = 0;
    public static int VOFF$minY = 1;
    public static int VOFF$width = 2;
    public static int VOFF$height = 3;
    private static int count = -1;

    private float minX;
    private float minY;
    private float width;
    private float height;

    public Rectangle2D(boolean dummy) {
        super(dummy);
    }

    public static int VCNT$() {
        if (count == -1) {
            count = FXBase.VCNT$() + 4;
            VOFF$minX = count - 4;
            VOFF$minY = count - 3;
            VOFF$width = count - 2;
            VOFF$height = count - 1;
        }
        return count;
    }

    @Override
    public int count$() {
        return VCNT$();
    }

    public float get$minX() {
        return minX;
    }

    public float set$minX(float value) {
        return minX = value;
    }

    public float get$minY() {
        return minY;
    }

    public float set$minY(float value) {
        return minY = value;
    }

    public float get$width() {
        return width;
    }

    public float set$width(float value) {
        return width = value;
    }

    public float get$height() {
        return height;
    }

    public float set$height(float value) {
        return height = value;
    }
}
