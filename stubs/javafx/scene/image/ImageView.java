/* Stand-in for the JavaFX 1.x scene graph, which no registry serves (see README). */
package javafx.scene.image;

import com.sun.javafx.runtime.location.FloatVariable;
import com.sun.javafx.runtime.location.ObjectVariable;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import javafx.scene.Node;

/** Shows the viewport part of its image (all of it without one) at (x, y). */
public class ImageView extends Node {

    public static int VOFF$x = 0;
    public static int VOFF$y = 1;
    public static int VOFF$image = 2;
    public static int VOFF$viewport = 3;
    private static int count = -1;

    private final FloatVariable x = FloatVariable.make();
    private final FloatVariable y = FloatVariable.make();
    private final ObjectVariable<Image> image = ObjectVariable.make();
    private javafx.geometry.Rectangle2D viewport;

    public ImageView(boolean dummy) {
        super(dummy);
    }

    public static int VCNT$() {
        if (count == -1) {
            count = Node.VCNT$() + 4;
            VOFF$x = count - 4;
            VOFF$y = count - 3;
            VOFF$image = count - 2;
            VOFF$viewport = count - 1;
        }
        return count;
    }

    @Override
    public int count$() {
        return VCNT$();
    }

    public FloatVariable loc$x() {
        return x;
    }

    public FloatVariable loc$y() {
        return y;
    }

    public Image get$image() {
        return image.get();
    }

    public Image set$image(Image value) {
        return image.set(value);
    }

    public ObjectVariable<Image> loc$image() {
        return image;
    }

    public javafx.geometry.Rectangle2D get$viewport() {
        return viewport;
    }

    public javafx.geometry.Rectangle2D set$viewport(javafx.geometry.Rectangle2D value) {
        return viewport = value;
    }

    @Override
    protected void paintShape(Graphics2D g) {
        Image shown = image.get();
        if (shown == null || shown.picture() == null) {
            return;
        }
        Rectangle2D bounds = bounds();
        int left = viewport != null ? (int) viewport.get$minX() : 0;
        int top = viewport != null ? (int) viewport.get$minY() : 0;
        int x0 = (int) bounds.getX();
        int y0 = (int) bounds.getY();
        g.drawImage(shown.picture(), x0, y0, x0 + (int) bounds.getWidth(), y0 + (int) bounds.getHeight(), left, top,
                left + (int) bounds.getWidth(), top + (int) bounds.getHeight(), null);
    }

    @Override
    public Rectangle2D bounds() {
        if (viewport != null) {
            return new Rectangle2D.Float(x.getAsFloat(), y.getAsFloat(), viewport.get$width(), viewport.get$height());
        }
        Image shown = image.get();
        return new Rectangle2D.Float(x.getAsFloat(), y.getAsFloat(), shown != null ? shown.picture().getWidth() : 0,
                shown != null ? shown.picture().getHeight() : 0);
    }
}
