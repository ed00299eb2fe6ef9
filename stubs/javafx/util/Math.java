/* Stand-in for the JavaFX 1.x runtime, which no registry serves (see README). */
package javafx.util;

public class Math {

    public static double random() {
        return java.lang.Math.random();
    }

    public static double sqrt(double value) {
        return java.lang.Math.sqrt(value);
    }

    public static double atan(double value) {
        return java.lang.Math.atan(value);
    }

    public static float abs(float value) {
        return java.lang.Math.abs(value);
    }

    public static double get$PI() {
        return java.lang.Math.PI;
    }
}
