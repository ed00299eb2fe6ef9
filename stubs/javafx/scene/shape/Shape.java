/* Stand-in for the JavaFX 1.x scene graph, which no registry serves (see README). */
package javafx.scene.shape;

import javafx.scene.Node;
import javafx.scene.paint.Color;
import javafx.scene.paint.Paint;

/** A node drawn as a filled shape. */
public abstract class Shape extends Node {

    public static int VOFF$fill = 0;
    private static int count = -1;

    private Paint fill;

    public Shape(boolean dummy) {
        super(dummy);
    }

    public static int VCNT$() {
        if (count == -1) {
            count = Node.VCNT$() + 1;
            VOFF$fill = count - 1;
        }
        return count;
    }

    @Override
    public int count$() {
        return VCNT$();
    }

    public Paint set$fill(Paint value) {
        return fill = value;
    }

    /** The fill as a Java2D colour; black when none is set. */
    protected java.awt.Color awtFill() {
        return fill instanceof Color ? ((Color) fill).toAwtColor() : java.awt.Color.BLACK;
    }
}
