/* Stand-in for the JavaFX 1.x scene graph, which no registry serves (see README). */
package javafx.scene;

import com.sun.javafx.functions.Function1;
import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.location.BooleanVariable;
import com.sun.javafx.runtime.location.FloatVariable;
import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.location.SequenceVariable;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Collections;
import java.util.List;
import javafx.scene.input.MouseEvent;
import javafx.scene.transform.Transform;

/**
 * A node of the scene graph. Its own coordinates are moved into its parent's by layout (Tile),
 * translateX/Y, rotate about the centre of its bounds and its transforms, in that order.
 */
public abstract class Node extends FXBase {

    public static int VOFF$translateX = 0;
    public static int VOFF$translateY = 1;
    public static int VOFF$rotate = 2;
    public static int VOFF$visible = 3;
    public static int VOFF$cursor = 4;
    public static int VOFF$onMousePressed = 5;
    public static int VOFF$cache = 6;
    public static int VOFF$transforms = 7;
    public static int VOFF$focused = 8;
    public static int VOFF$scene = 9;
    private static int count = -1;

    private final FloatVariable translateX = FloatVariable.make();
    private final FloatVariable translateY = FloatVariable.make();
    private final FloatVariable rotate = FloatVariable.make();
    private final BooleanVariable visible = BooleanVariable.make(true);
    private final ObjectVariable<Cursor> cursor = ObjectVariable.make();
    private Function1<Void, ? super MouseEvent> onMousePressed;
    private final SequenceVariable<Transform> transforms = SequenceVariable.make(null);
    private final BooleanVariable focused = BooleanVariable.make();
    final ObjectVariable<Scene> scene = ObjectVariable.make();
    double layoutX;
    double layoutY;

    public Node(boolean dummy) {
        super(dummy);
    }

    public static int VCNT$() {
        if (count == -1) {
            count = FXBase.VCNT$() + 10;
            VOFF$translateX = count - 10;
            VOFF$translateY = count - 9;
            VOFF$rotate = count - 8;
            VOFF$visible = count - 7;
            VOFF$cursor = count - 6;
            VOFF$onMousePressed = count - 5;
            VOFF$cache = count - 4;
            VOFF$transforms = count - 3;
            VOFF$focused = count - 2;
            VOFF$scene = count - 1;
        }
        return count;
    }

    @Override
    public int count$() {
        return VCNT$();
    }

    public float set$translateX(float value) {
        return translateX.setAsFloat(value);
    }

    public float set$translateY(float value) {
        return translateY.setAsFloat(value);
    }

    public FloatVariable loc$translateX() {
        return translateX;
    }

    public FloatVariable loc$translateY() {
        return translateY;
    }

    public FloatVariable loc$rotate() {
        return rotate;
    }

    public float set$rotate(float value) {
        return rotate.setAsFloat(value);
    }

    public boolean get$visible() {
        return visible.getAsBoolean();
    }

    public boolean set$visible(boolean value) {
        return visible.setAsBoolean(value);
    }

    public BooleanVariable loc$visible() {
        return visible;
    }

    public Cursor get$cursor() {
        return cursor.get();
    }

    public Cursor set$cursor(Cursor value) {
        return cursor.set(value);
    }

    public ObjectVariable<Cursor> loc$cursor() {
        return cursor;
    }

    public Function1<Void, ? super MouseEvent> get$onMousePressed() {
        return onMousePressed;
    }

    public Function1<Void, ? super MouseEvent> set$onMousePressed(Function1<Void, ? super MouseEvent> value) {
        return onMousePressed = value;
    }

    /** Caching is a renderer hint; nothing is cached here. */
    public boolean set$cache(boolean value) {
        return value;
    }

    public SequenceVariable<Transform> loc$transforms() {
        return transforms;
    }

    public boolean get$focused() {
        return focused.getAsBoolean();
    }

    public BooleanVariable loc$focused() {
        return focused;
    }

    public Scene get$scene() {
        return scene.get();
    }

    public ObjectVariable<Scene> loc$scene() {
        return scene;
    }

    /** Where a layout puts the node in its parent. */
    protected static void placeAt(Node node, double x, double y) {
        node.layoutX = x;
        node.layoutY = y;
    }

    /** The nodes this one shows, in drawing order. */
    public List<Node> children() {
        return Collections.emptyList();
    }

    /** The bounds in the node's own coordinates: those of its children, or of its shape. */
    public Rectangle2D bounds() {
        Rectangle2D bounds = null;
        for (Node child : children()) {
            Rectangle2D childBounds = child.boundsInParent();
            if (bounds == null) {
                bounds = childBounds;
            } else {
                bounds.add(childBounds);
            }
        }
        return bounds != null ? bounds : new Rectangle2D.Double();
    }

    public Rectangle2D boundsInParent() {
        return transform().createTransformedShape(bounds()).getBounds2D();
    }

    /** Moves the node's own coordinates into its parent's. */
    public AffineTransform transform() {
        AffineTransform transform = AffineTransform.getTranslateInstance(layoutX + translateX.getAsFloat(),
                layoutY + translateY.getAsFloat());
        if (rotate.getAsFloat() != 0) {
            Rectangle2D bounds = bounds();
            transform.rotate(Math.toRadians(rotate.getAsFloat()), bounds.getCenterX(), bounds.getCenterY());
        }
        for (Transform each : transforms.getAsSequence()) {
            if (each != null) {
                transform.concatenate(each.toAffineTransform());
            }
        }
        return transform;
    }

    /** Paints the node and its children, moved by its transform; a hidden node paints nothing. */
    public void paint(Graphics2D g) {
        if (!get$visible()) {
            return;
        }
        AffineTransform saved = g.getTransform();
        g.transform(transform());
        paintShape(g);
        for (Node child : children()) {
            child.paint(g);
        }
        g.setTransform(saved);
    }

    /** Paints what the node itself shows, in its own coordinates. */
    protected void paintShape(Graphics2D g) {
    }

    /**
     * The topmost visible node at a point of the parent's coordinates that has an onMousePressed,
     * this one or one below it; nodes without one let the press through.
     */
    public Node pressedNodeAt(Point2D point) {
        if (!get$visible()) {
            return null;
        }
        Point2D local;
        try {
            local = transform().inverseTransform(point, null);
        } catch (NoninvertibleTransformException e) {
            return null;
        }
        List<Node> children = children();
        for (int i = children.size() - 1; i >= 0; i--) {
            Node hit = children.get(i).pressedNodeAt(local);
            if (hit != null) {
                return hit;
            }
        }
        return onMousePressed != null && bounds().contains(local) ? this : null;
    }
}
