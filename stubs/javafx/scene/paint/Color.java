/* Stand-in for the JavaFX 1.x scene graph, which no registry serves (see README). */
package javafx.scene.paint;

import com.sun.javafx.runtime.FXBase;

/** A colour of red, green and blue from 0 to 1, with an opacity from 0 to 1. */
public class Color extends Paint {

    public static int VOFF$red = 0;
    public static int VOFF$green = 1;
    public static int VOFF$blue = 2;
    public static int VOFF$opacity = 3;
    private static int count = -1;
    private static Color lightGray;

    private float red;
    private float green;
    private float blue;
    private float opacity = 1.0F;

    public Color(boolean dummy) {
        super(dummy);
    }

    public static int VCNT$() {
        if (count == -1) {
            count = FXBase.VCNT$() + 4;
            VOFF$red = count - 4;
            VOFF$green = count - 3;
            VOFF$blue = count - 2;
            VOFF$opacity = count - 1;
        }
        return count;
    }

    @Override
    public int count$() {
        return VCNT$();
    }

    public float set$red(float value) {
        return red = value;
    }

    public float set$green(float value) {
        return green = value;
    }

    public float set$blue(float value) {
        return blue = value;
    }

    public float set$opacity(float value) {
        return opacity = value;
    }

    public java.awt.Color toAwtColor() {
        return new java.awt.Color(red, green, blue, opacity);
    }

    /**
     * One shared instance is returned, and its set$ methods can still change it for every caller,
     * whereas in JavaFX a colour's components are public-init and fixed once made.
     */
    public static Color get$LIGHTGRAY() {
        if (lightGray == null) {
            lightGray = new Color(true);
            lightGray.red = lightGray.green = lightGray.blue = 211 / 255.0F;
        }
        return lightGray;
    }
}
