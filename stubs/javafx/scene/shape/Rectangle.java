/* Stand-in for the JavaFX 1.x scene graph, which no registry serves (see README). */
package javafx.scene.shape;

import com.sun.javafx.runtime.location.FloatVariable;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;

/** A rectangle from (x, y), width by height, its corners rounded by arcWidth and arcHeight. */
public class Rectangle extends Shape {

    public static int VOFF$x = 0;
    public static int VOFF$y = 1;
    public static int VOFF$width = 2;
    public static int VOFF$height = 3;
    public static int VOFF$arcWidth = 4;
    public static int VOFF$arcHeight = 5;
    private static int count = -1;

    private final FloatVariable x = FloatVariable.make();
    private final FloatVariable y = FloatVariable.make();
    private final FloatVariable width = FloatVariable.make();
    private final FloatVariable height = FloatVariable.make();
    /**
     * The arcs are plain fields with no loc$ accessor, so nothing can bind to them, unlike in
     * JavaFX, where every var of Rectangle can be bound.
     */
    private float arcWidth;
    private float arcHeight;

    public Rectangle(boolean dummy) {
        super(dummy);
    }

    public static int VCNT$() {
        if (count == -1) {
            count = Shape.VCNT$() + 6;
            VOFF$x = count - 6;
            VOFF$y = count - 5;
            VOFF$width = count - 4;
            VOFF$height = count - 3;
            VOFF$arcWidth = count - 2;
            VOFF$arcHeight = count - 1;
        }
        return count;
    }

    @Override
    public int count$() {
        return VCNT$();
    }

    public float set$x(float value) {
        return x.setAsFloat(value);
    }

    public FloatVariable loc$x() {
        return x;
    }

    public float set$y(float value) {
        return y.setAsFloat(value);
    }

    public FloatVariable loc$y() {
        return y;
    }

    public float set$width(float value) {
        return width.setAsFloat(value);
    }

    public FloatVariable loc$width() {
        return width;
    }

    public float set$height(float value) {
        return height.setAsFloat(value);
    }

    public FloatVariable loc$height() {
        return height;
    }

    public float set$arcWidth(float value) {
        return arcWidth = value;
    }

    public float set$arcHeight(float value) {
        return arcHeight = value;
    }

    @Override
    public Rectangle2D bounds() {
        return new Rectangle2D.Float(x.getAsFloat(), y.getAsFloat(), width.getAsFloat(), height.getAsFloat());
    }

    @Override
    protected void paintShape(Graphics2D g) {
        g.setColor(awtFill());
        g.fill(new RoundRectangle2D.Float(x.getAsFloat(), y.getAsFloat(), width.getAsFloat(), height.getAsFloat(),
                arcWidth, arcHeight));
    }
}
